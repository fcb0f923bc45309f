/*
 * Runs a per-tick automation routine for the current player. update first handles the blocked
 * state, then may use up to four listed items, then either runs a three-phase routine or travels
 * toward a map chosen from the player's level. The phase, waiting and pending flags are public
 * statics, so every instance and any outside caller share the same progress. handleState completes
 * phase1Done, phase2Done and phase3Done strictly in that order, each on its own map. Most numeric
 * values come from the constants table, which the static initializer fills, so the table must
 * exist before any method runs.
 */
package game2;

public class AutoPilot extends Action
{
    /**
     * Every write shown here sets this to false, because constants[0] is 0 and so constants[0] !=
     * 0 is false.
     */
    public static boolean ready;
    private long startTime;
    /**
     * Time of the last logged flush in handleState; it starts at 0, so the first 30-second check
     * passes at once.
     */
    private long lastActionTime;
    /**
     * Progress through the three phases of handleState; each is set only after its predecessor,
     * and all are cleared together.
     */
    public static boolean phase1Done, phase2Done, phase3Done;
    /**
     * Set once a tier-19 mover has been seen on that phase's map, so that mover's later absence
     * ends the phase.
     */
    public static boolean waitingA, waitingB, waitingC;
    /**
     * Requests read by flushPending and finishPending; while both are set, neither method acts.
     */
    public static boolean pendingJoin, pendingLeave;
    
    /**
     * Index 0 holds 0 and index 20 holds 1, so constants[0] != 0 is always false and constants[20]
     * != 0 is always true.
     */
    private static int[] constants;
    
    // Initialize static block
    static {
        Static.regClass(95);
        // Builds the table right away; until it exists, any access to constants throws
        // NullPointerException.
        cinitclone();
    }
    
    /**
     * Rebuilds the table and clears ready, so it can be called again after clears has nulled the
     * table.
     */
    public static void cinitclone() {
        initConstants();
        ready = constants[0] != 0;
    }
    
    /**
     * Ranges are tested in order: 30–39 gives 91, 40–49 gives 94, 50–59 gives 105, 60–69 gives
     * 114, 70–89 gives 125, 90 and above gives 157, and below 30 gives -1. For example, level 45
     * fails the first test, matches 40–49 and returns 94.
     */
    public static int getLevel()
    {
        // Pick the target map from the player's level range
        if (Player.current().level >= constants[1] && Player.current().level <= constants[2]) return constants[3];
        if (Player.current().level >= constants[4] && Player.current().level <= constants[5]) return constants[6];
        if (Player.current().level >= constants[7] && Player.current().level <= constants[8]) return constants[9];
        if (Player.current().level >= constants[10] && Player.current().level <= constants[11]) return constants[12];
        if (Player.current().level >= constants[13] && Player.current().level <= constants[14]) return constants[15];
        // 157 is also phase 1's map, and update compares getLevel against it to route players of
        // level 90 and above into handleState.
        if (Player.current().level >= constants[16]) return constants[17]; 
        return constants[18];
    }
    
    /**
     * Uses the same ranges as getLevel but returns a short decoded string for each range; below
     * level 30 it returns an empty string.
     */
    public static String getLevelKey()
    {
        if (Player.current().level >= constants[1] && Player.current().level <= constants[2]) 
            return StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[24] });
        if (Player.current().level >= constants[4] && Player.current().level <= constants[5]) 
            return StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[25], (byte) constants[0], (byte) constants[24] });
        if (Player.current().level >= constants[7] && Player.current().level <= constants[8]) 
            return StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[24] });
        if (Player.current().level >= constants[10] && Player.current().level <= constants[11]) 
            return StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[24] });
        if (Player.current().level >= constants[13] && Player.current().level <= constants[14]) 
            return StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[24] });
        if (Player.current().level >= constants[16]) 
            return StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[28], (byte) constants[0], (byte) constants[24] });
        return "";
    }
    
    /**
     * Caches the level-based map in mapId, sets targetZone to -2, and clears ready plus all six
     * phase and waiting flags, so handleState restarts at phase 1. pendingJoin and pendingLeave
     * are left as they are.
     */
    public void initState()
    {
        super.reset();
        mapId = getLevel();
        water = TileMap.isWaterTile(getLevel());
        targetZone = constants[29];
        ready = constants[0] != 0;
        startTime = System.currentTimeMillis();
        phase1Done = constants[0] != 0;
        phase2Done = constants[0] != 0;
        phase3Done = constants[0] != 0;
        waitingA = constants[0] != 0;
        waitingB = constants[0] != 0;
        waitingC = constants[0] != 0;
    }
    
    @Override
    protected void update()
    {
        // The blocked state takes priority and ends the tick.
        if (isBlocked(Player.current()))
        {
            handleBlocked(constants[0] != 0);
            return;
        }
        
        // With more than one entry in Viewport.requests, a simple packet is sent, and the tick
        // still continues.
        if (Viewport.requests.size() > constants[20]) PacketSender.getInstance().sendSimpleI();
        
        // Item ids 275, 276, 277 and 278 are tried in order. If useItem fails and a unit with that
        // id exists, an attack-target packet is sent with that unit's level, then a 200 ms sleep,
        // one retry of the use, and the tick ends; otherwise the next id is tried.
        if (SettingsForm8.useItems)
        {
            if (!useItem(ItemRegistry.find((short) constants[30])) && GameLoop.findUnitById(constants[30]) != null)
            {
                PacketSender.getInstance().sendAttackTarget(GameLoop.findUnitById(constants[30]).level);
                GameUtil.sleepFor(200L);
                useItem(ItemRegistry.find((short) constants[30]));
                return;
            }
            if (!useItem(ItemRegistry.find((short) constants[31])) && GameLoop.findUnitById(constants[31]) != null)
            {
                PacketSender.getInstance().sendAttackTarget(GameLoop.findUnitById(constants[31]).level);
                GameUtil.sleepFor(200L);
                useItem(ItemRegistry.find((short) constants[31]));
                return;
            }
            if (!useItem(ItemRegistry.find((short) constants[32])) && GameLoop.findUnitById(constants[32]) != null)
            {
                PacketSender.getInstance().sendAttackTarget(GameLoop.findUnitById(constants[32]).level);
                GameUtil.sleepFor(200L);
                useItem(ItemRegistry.find((short) constants[32]));
                return;
            }
            if (!useItem(ItemRegistry.find((short) constants[33])) && GameLoop.findUnitById(constants[33]) != null)
            {
                PacketSender.getInstance().sendAttackTarget(GameLoop.findUnitById(constants[33]).level);
                GameUtil.sleepFor(200L);
                useItem(ItemRegistry.find((short) constants[33]));
                return;
            }
        }
        
        // Level 90 and above hands the whole tick to the phased routine.
        if (getLevel() == constants[17])
        {
            handleState();
            return;
        }
        
        // Already on the cached map: step is set to -1 and the player walks to the location built
        // from Player.lastMap, lastX and lastY.
        if (TileMap.currentLevel == mapId)
        {
            setStep(constants[18]);
            walkTo(constants[18], locate(Player.lastMap, Player.lastX, Player.lastY), constants[0] != 0);
            return;
        }
        
        // Travels to mapId as cached by initState, not a fresh getLevel result, so a level change
        // takes effect only after initState runs again.
        travelTo(mapId, targetZone, constants[18], constants[18]);
    }
    
    /**
     * Handles one step of the cycle over maps 157, 158 and 159. In each phase the player reaches
     * the map and walks to a spot (199, 200 or 198) while no tier-19 mover exists. It sets the
     * waiting flag and targets movers while one does, and ends the phase once it is gone after
     * waiting was set.
     */
    private void handleState()
    {
        // Scheduler fields 11 and 12, compared below with SettingsForm8.joinHour and joinMinute.
        int timeA = Scheduler.getTimeField(constants[34]);
        int timeB = Scheduler.getTimeField(constants[35]);
        
        // Reset logic if resources are 0
        if ((TileMap.currentLevel == constants[17] || 
             TileMap.currentLevel == constants[36] || 
             TileMap.currentLevel == constants[37]) && 
             Player.resourceCount == 0) {
            // On any phase map with resourceCount 0, all six flags are cleared and mapId becomes
            // 157, which restarts the cycle. The inner test skips the rewrite when no flag is set.
            if (phase1Done || phase2Done || phase3Done || waitingA || waitingB || waitingC) {
                phase1Done = constants[0] != 0;
                phase2Done = constants[0] != 0;
                phase3Done = constants[0] != 0;
                waitingA = constants[0] != 0;
                waitingB = constants[0] != 0;
                waitingC = constants[0] != 0;
                mapId = constants[17];
            }
        }
        
        if (!phase1Done && !phase2Done && !phase3Done)
        {
            if (TileMap.currentLevel == constants[17])
            {
                // Waiting was set on an earlier call and the mover is now gone, so phase 1 ends,
                // followed by a 250 ms pause.
                if (!hasBlockingEntry() && waitingA) {
                    phase1Done = constants[20] != 0;
                    GameUtil.sleepFor(250L);
                    return;
                }
                
                // No mover yet: walk to 199 and check again on later calls.
                if (!waitingA && !hasBlockingEntry())
                {
                    walkTo(constants[38], constants[18], constants[0] != 0);
                    return;
                }
                
                // A mover is present: record waiting and target the nearest eligible mover; this
                // repeats on every call while it remains.
                if (hasBlockingEntry())
                {
                    waitingA = constants[20] != 0;
                    selectNearestTarget();
                    return;
                }
                return;
            }
            // Not on map 157 yet: travel there with zone -2.
            travelTo(constants[17], constants[29], constants[18], constants[18]);
            return;
        }
        
        if (phase1Done && !phase2Done && !phase3Done)
        {
            // Same pattern as phase 1, on map 158 with walk target 200.
            if (TileMap.currentLevel == constants[36])
            {
                if (!hasBlockingEntry() && waitingB) {
                    phase2Done = constants[20] != 0;
                    GameUtil.sleepFor(250L);
                    return;
                }
                
                if (!waitingB && !hasBlockingEntry())
                {
                    walkTo(constants[39], constants[18], constants[0] != 0);
                    return;
                }
                
                if (hasBlockingEntry())
                {
                    waitingB = constants[20] != 0;
                    selectNearestTarget();
                    return;
                }
                return;
            }
            travelTo(constants[36], constants[29], constants[18], constants[18]);
            return;
        }
        
        if (phase1Done && phase2Done && !phase3Done)
        {
            // Same pattern on map 159, with a time window and a resource check added before the
            // walk.
            if (TileMap.currentLevel == constants[37])
            {
                if (waitingC && !hasBlockingEntry()) {
                    phase3Done = constants[20] != 0;
                    GameUtil.sleepFor(250L);
                    return;
                }
                
                // Example: with joinHour 23, the window holds when timeA is 23, or when timeA is 0
                // and timeB is below joinMinute, because (23 + 1) % 24 is 0.
                if (!waitingC && !hasBlockingEntry())
                {
                    // Condition: timeA == joinHour OR (timeA == joinHour+1, wrapping past midnight, AND timeB < joinMinute)
                    if (timeA == SettingsForm8.joinHour || (timeA == (SettingsForm8.joinHour + constants[20]) % 24 && timeB < SettingsForm8.joinMinute))
                    {
                        // Inside the window with fewer than 61 resources, the player keeps walking
                        // to 198 instead of flushing.
                        if (Player.resourceCount < constants[40]) {
                            walkTo(constants[41], constants[18], constants[0] != 0);
                            return;
                        }
                        
                        // Limits the log and the pending-request handling to once per 30000 ms.
                        if (System.currentTimeMillis() - lastActionTime >= 30000L)
                        {
                            GameLoop.log(StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[57], (byte) constants[0], (byte) constants[44], (byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[67], (byte) constants[0], (byte) constants[67] }));
                            
                            lastActionTime = System.currentTimeMillis();
                            // flushPending runs first; a leave is handled by finishPending only
                            // when no join is pending.
                            flushPending();
                            finishPending();
                        }
                    }
                    else
                    {
                        // Outside the window: walk to 198 and wait.
                        walkTo(constants[41], constants[18], constants[0] != 0);
                    }
                }
                
                // Also reached after the window branch, which does not return, so hasBlockingEntry
                // is checked again here.
                if (hasBlockingEntry())
                {
                    waitingC = constants[20] != 0;
                    selectNearestTarget();
                    return;
                }
                return;
            }
            travelTo(constants[37], constants[29], constants[18], constants[18]);
            return;
        }
        
        // With all phases done, the player stays on any phase map, logging and retrying pending
        // requests every 30 seconds; from anywhere else it travels back to 157.
        if (phase1Done && phase2Done && phase3Done)
        {
            if (TileMap.currentLevel == constants[17] || 
                TileMap.currentLevel == constants[36] || 
                TileMap.currentLevel == constants[37])
            {
                if (System.currentTimeMillis() - lastActionTime >= 30000L)
                {
                    GameLoop.log(StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[57], (byte) constants[0], (byte) constants[44], (byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[62] }));
                    
                    lastActionTime = System.currentTimeMillis();
                    flushPending();
                    finishPending();
                }
                return;
            }
            travelTo(constants[17], constants[29], constants[18], constants[18]);
        }
    }
    
    /**
     * Acts only when a join is pending without a leave, timeA is one past joinHour (wrapping past
     * midnight) and timeB is 1.
     * It clears pendingJoin after sending, so the send happens once per request.
     */
    public static void flushPending()
    {
        // Reads fields 11 and 12 again on each call instead of taking handleState's values.
        int timeA = Scheduler.getTimeField(constants[34]);
        int timeB = Scheduler.getTimeField(constants[35]);
        
        if (pendingJoin && !pendingLeave)
        {
            // Example: joinHour 7 needs timeA 8 and timeB 1; joinHour 23 needs timeA 0. When
            // called from phase 3's window, this also needs 1 to be below joinMinute.
            if (timeA == (SettingsForm8.joinHour + constants[20]) % 24 && timeB == constants[20])
            {
                ItemList playerList = new ItemList();
                playerList.addElement(Player.current());
                // Sends an empty list and a list holding only the current player, with the value
                // 2.
                PacketSender.getInstance().sendTwoLists(new ItemList(), playerList, constants[22]);
                pendingJoin = constants[0] != 0;
                GameLoop.pop();
                return;
            }
        }
    }
    
    /**
     * Acts on a leave only when no join is pending: pop, wait 1000 ms, refresh the display, then
     * clear the flag. Because the flag is cleared last, an exception in these calls leaves it set
     * for the next attempt.
     */
    public static void finishPending()
    {
        if (pendingLeave && !pendingJoin)
        {
            GameLoop.pop();
            GameUtil.sleepFor(1000L);
            GameUtil.updateDisplay();
            pendingLeave = constants[0] != 0;
        }
    }
    
    /**
     * True as soon as any mover's owner.tier is 19.
     */
    public static boolean hasBlockingEntry()
    {
        // Scans Viewport.movers by index; an empty list returns false.
        for (int i = constants[0]; i < Viewport.movers.size(); i++)
        {
            Mover mover = (Mover)Viewport.movers.elementAt(i);
            if (mover.owner.tier == constants[61])
            {
                return constants[20] != 0;
            }
        }
        return constants[0] != 0;
    }
    
    /**
     * Finds the closest mover the player may pick and sends its type; if none qualifies, nothing
     * is sent.
     */
    public static void selectNearestTarget()
    {
        // Starts the bound at 115, so only movers closer than 115 count; each accepted mover
        // lowers the bound to its own distance.
        int bestDist = constants[62];
        Mover bestMover = null;
        Player player = Player.current();
        
        for (int i = constants[0]; i < Viewport.movers.size(); i++)
        {
            Mover mover = (Mover)Viewport.movers.elementAt(i);
            int dist = approxDistance(player.x, player.y, mover.x, mover.y);
            
            if (bestDist == constants[18] || dist < bestDist)
            {
                // Check GameLoop.shouldPick or the special unit for tier-1 classes
                boolean pushed = GameLoop.shouldPick(mover.owner);
                // Tier-1 player classes also accept the mover whose owner id is 218, even when
                // shouldPick refuses it.
                if (pushed || (player.classInfo.tier == constants[20] && mover.owner.id == constants[70]))
                {
                    // Check slots constraints
                    if (GameLoop.freeBagSlots() > constants[22] || mover.owner.tier == constants[61] || (mover.owner.stackable && GameLoop.hasItem(mover.owner.id)))
                    {
                        // Accepted only with more than 2 free bag slots, a tier-19 owner, or a
                        // stackable owner already held; the strict comparison keeps the earlier
                        // mover on ties.
                        bestDist = dist;
                        bestMover = mover;
                    }
                }
            }
        }
        
        if (bestMover != null)
        {
            // Sends the chosen mover's type field, not its owner's id.
            PacketSender.getInstance().sendShortIndexed(bestMover.type);
        }
    }
    
    // Integer square root of the squared distance (Newton iteration)
    public static int approxDistance(int x1, int y1, int x2, int y2)
    {
        int dx = x1 - x2;
        int dy = y1 - y2;
        // dx and dy products are summed in int; any sum of 0 or less returns 0 through the check
        // below.
        int sumSq = dx * dx + dy * dy;
        
        if (sumSq <= 0) return constants[0];
        
        // Starts at (sumSq + 1) / 2 and repeats guess / 2 + sumSq / (2 * guess) until consecutive
        // guesses differ by at most 1. Example: dx 3, dy 4 gives sumSq 25 and guesses 13, 6, 5,
        // returning 5; sumSq 1 returns 0, since the first step gives 0 and the loop stops on a
        // difference of 1.
        int guess = (sumSq + constants[20]) / constants[22];
        int prevGuess;
        do
        {
            prevGuess = guess;
            guess = guess / constants[22] + sumSq / (guess << constants[20]);
        }
        while (Math.abs(prevGuess - guess) > constants[20]);
        return guess;
    }

    
    /**
     * Appends getLevelKey to a fixed decoded prefix, so the label follows the player's level and
     * gets no suffix below level 30.
     */
    @Override
    public String toString()
    {
        return new StringBuilder(StringDecoder.decodePairs(new byte[] {
            (byte) constants[0], (byte) constants[71], 
            (byte) constants[0], (byte) constants[72], 
            (byte) constants[0], (byte) constants[73], 
            (byte) constants[0], (byte) constants[44], 
            (byte) constants[0], (byte) constants[52], 
            (byte) constants[0], (byte) constants[74], 
            (byte) constants[0], (byte) constants[75], 
            (byte) constants[0], (byte) constants[46], 
            (byte) constants[0], (byte) constants[49], 
            (byte) constants[0], (byte) constants[52], 
            (byte) constants[20], (byte) constants[59], 
            (byte) constants[1], (byte) constants[76], 
            (byte) constants[0], (byte) constants[46], 
            (byte) constants[0], (byte) constants[49], 
            (byte) constants[0], (byte) constants[52]
        })).append(getLevelKey()).toString();
    }
    
    /**
     * Several entries are shared: map ids 157, 158 and 159 at 17, 36 and 37, and -1 at 18, are
     * used by getLevel, handleState and the travel calls, so changing one changes every use.
     */
    private static void initConstants() {
        constants = new int[80];
        constants[0] = 0;
        constants[1] = 30;
        constants[2] = 39;
        constants[3] = 91;
        constants[4] = 40;
        constants[5] = 49;
        constants[6] = 94;
        constants[7] = 50;
        constants[8] = 59;
        constants[9] = 105;
        constants[10] = 60;
        constants[11] = 69;
        constants[12] = 114;
        constants[13] = 70;
        constants[14] = 89;
        constants[15] = 125;
        constants[16] = 90;
        constants[17] = 157;
        constants[18] = -1;
        constants[19] = 4;
        constants[20] = 1;
        constants[21] = 51;
        constants[22] = 2;
        constants[23] = 3;
        constants[24] = 53;
        constants[25] = 52;
        constants[26] = 54;
        constants[27] = 55;
        constants[28] = 57;
        constants[29] = -2;
        constants[30] = 275;
        constants[31] = 276;
        constants[32] = 277;
        constants[33] = 278;
        constants[34] = 11;
        constants[35] = 12;
        constants[36] = 158;
        constants[37] = 159;
        constants[38] = 199;
        constants[39] = 200;
        constants[40] = 61;
        constants[41] = 198;
        constants[42] = 26;
        constants[43] = 88;
        constants[44] = 111;
        constants[45] = 5;
        constants[46] = 110;
        constants[47] = 6;
        constants[48] = 7;
        constants[49] = 103;
        constants[50] = 8;
        constants[51] = 9;
        constants[52] = 32;
        // Subtraction binds tighter than shift, so this is (80 - 75) << 1, which is 10.
        constants[53] = 80 - 75 << 1;
        constants[54] = 13;
        constants[55] = 14;
        constants[56] = 15;
        constants[57] = 98;
        constants[58] = 16;
        constants[59] = 17;
        constants[60] = 18;
        constants[61] = 19;
        constants[62] = 115;
        // Evaluates to 25 - 5, which is 20.
        constants[63] = 25 - (69 - 64);
        constants[64] = 21;
        constants[65] = 22;
        constants[66] = 23;
        constants[67] = 33;
        constants[68] = 24;
        constants[69] = 25;
        constants[70] = 218;
        constants[71] = 65;
        constants[72] = 117;
        constants[73] = 116;
        constants[74] = 104;
        constants[75] = 97;
        constants[76] = -39;
        constants[77] = 27;
        constants[78] = 28;
        constants[79] = 29;
    }
    
    /**
     * Sets every shared flag to false and drops the table; any later read of constants, including
     * in update or getLevel, throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        AutoPilot.ready = false;
        AutoPilot.phase1Done = false;
        AutoPilot.phase2Done = false;
        AutoPilot.phase3Done = false;
        AutoPilot.waitingA = false;
        AutoPilot.waitingB = false;
        AutoPilot.waitingC = false;
        AutoPilot.pendingJoin = false;
        AutoPilot.pendingLeave = false;
        constants = null;
    }
}
