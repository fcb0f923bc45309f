package app.settings;

/**
 * Automated walking task built on Task: tick is the per-step entry point, it uses consumable
 * items, then either travels toward a level-based map or drives the staged sequence in
 * updateState. Every constant it compares against or sends comes from intTable, so the table must
 * be built before any method here runs.
 */
public class AutoWalker extends Task {

    /**
     * Shared run flag: cinitclone and init set it from table entry 0, and clears resets it to
     * false.
     */
    public static boolean active;
    /**
     * Set to the current time in init.
     */
    private long lastUpdateTime;
    /**
     * Last time the stage-three or final-stage message was logged. Those branches only log again
     * once 30000 ms have passed since this value. It starts at zero, so the first check passes.
     */
    private long lastSendTime;

    /**
     * Progress through the three stage maps. updateState chooses its branch from the combination
     * of these flags, and they only become set in order: one, then two, then three. They are
     * static, so every instance shares them.
     */
    public static boolean stageOne, stageTwo, stageThree;
    /**
     * Set when a matching projectile is seen on a stage map. Once set and no matching projectile
     * remains, the matching stage flag is raised on the next call.
     */
    public static boolean waitingOne, waitingTwo, waitingThree;
    /**
     * startPending acts only when pendingStart is set and pendingFinish is not, and finishPending
     * only in the opposite case. If both are set, neither one acts.
     */
    public static boolean pendingStart, pendingFinish;

    /**
     * Holds every constant this class reads. initConstants fills it. clears sets it to null, after
     * which any reader throws NullPointerException until cinitclone rebuilds it.
     */
    private static int[] intTable;
    
    static {
		// Runs before the table is built, so nothing in this call can depend on intTable.
		Static.regClass(95);
		cinitclone();
	}

    /**
     * Rebuilds the table first, because the next line already reads entry 0 from it.
     */
    public static void cinitclone() {
        initConstants();
        active = intTable[0] != 0;
    }

    /**
     * Maps the player level to an id using inclusive ranges stored as table pairs (1,2), (4,5),
     * (7,8), (10,11) and (13,14). The first range that contains the level wins. A level at or
     * above entry 16 returns entry 17, and any other level falls through to entry 18. getPlayer is
     * called again for every comparison.
     */
    public static int zoneId() {
        if (Game.getPlayer().level >= intTable[1] && Game.getPlayer().level <= intTable[2]) return intTable[3];
        if (Game.getPlayer().level >= intTable[4] && Game.getPlayer().level <= intTable[5]) return intTable[6];
        if (Game.getPlayer().level >= intTable[7] && Game.getPlayer().level <= intTable[8]) return intTable[9];
        if (Game.getPlayer().level >= intTable[10] && Game.getPlayer().level <= intTable[11]) return intTable[12];
        if (Game.getPlayer().level >= intTable[13] && Game.getPlayer().level <= intTable[14]) return intTable[15];
        if (Game.getPlayer().level >= intTable[16]) return intTable[17];
        return intTable[18];
    }

    /**
     * Uses the same level ranges and order as zoneId but returns a decoded four-byte name for
     * each. Every name has entry 0 in its first and third bytes and entry 24 in its last byte.
     * When no range matches it returns an empty string, unlike zoneId, which returns entry 18.
     */
    public static String zoneName() {
        if (Game.getPlayer().level >= intTable[1] && Game.getPlayer().level <= intTable[2]) return StringCodec.decode(new byte[]{
            (byte)intTable[0], (byte)intTable[21], (byte)intTable[0], (byte)intTable[24]
        });
        if (Game.getPlayer().level >= intTable[4] && Game.getPlayer().level <= intTable[5]) return StringCodec.decode(new byte[]{
            (byte)intTable[0], (byte)intTable[25], (byte)intTable[0], (byte)intTable[24]
        });
        if (Game.getPlayer().level >= intTable[7] && Game.getPlayer().level <= intTable[8]) return StringCodec.decode(new byte[]{
            (byte)intTable[0], (byte)intTable[24], (byte)intTable[0], (byte)intTable[24]
        });
        if (Game.getPlayer().level >= intTable[10] && Game.getPlayer().level <= intTable[11]) return StringCodec.decode(new byte[]{
            (byte)intTable[0], (byte)intTable[26], (byte)intTable[0], (byte)intTable[24]
        });
        if (Game.getPlayer().level >= intTable[13] && Game.getPlayer().level <= intTable[14]) return StringCodec.decode(new byte[]{
            (byte)intTable[0], (byte)intTable[27], (byte)intTable[0], (byte)intTable[24]
        });
        if (Game.getPlayer().level >= intTable[16]) return StringCodec.decode(new byte[]{
            (byte)intTable[0], (byte)intTable[28], (byte)intTable[0], (byte)intTable[24]
        });
        return "";
    }

    /**
     * Prepares a run. It resets the base state, points targetMap at the level-based id and looks
     * up that map's name. It then takes the zone from entry 29 and resets the stage and waiting
     * flags from entry 0. pendingStart and pendingFinish are left as they are; only clears resets
     * them.
     */
    public void init() {
        super.resetState();
        targetMap = zoneId();
        targetName = TileMap.getMapName(zoneId());
        targetZone = intTable[29];
        active = intTable[0] != 0;
        lastUpdateTime = System.currentTimeMillis();

        stageOne = intTable[0] != 0;
        stageTwo = intTable[0] != 0;
        stageThree = intTable[0] != 0;
        waitingOne = intTable[0] != 0;
        waitingTwo = intTable[0] != 0;
        waitingThree = intTable[0] != 0;
    }

    @Override
    protected void tick() {
        // Once the player meets the stop condition, the task stops itself and does nothing else
        // this tick.
        if (shouldStop(Game.getPlayer())) {
            setRunning(intTable[0] != 0);
            return;
        }
        // Sends an empty packet whenever the member list grows past entry 20.
        if (World.members.size() > intTable[20]) {
            PacketSender.getInstance().sendEmptyP();
        }
        // Checks the four item ids in the order entries 30, 31, 32, 33. The first item whose
        // effect is not active and which is found in the inventory gets its slot selected. The
        // code then waits 200 ms, checks the effect again and ends the tick. So at most one item
        // is used per tick, and movement waits until every listed effect is active or the item is
        // missing.
        if (SettingsForm6.useItems) {
            if (!checkItemEffect(ItemRegistry.find((short) intTable[30])) && PageNavigator.findItem(intTable[30]) != null) {
                PacketSender.getInstance().sendSlotSelect(PageNavigator.findItem(intTable[30]).slotIndex);
                GameSession.sleepFor(200L);
                checkItemEffect(ItemRegistry.find((short) intTable[30]));
                return;
            }
            if (!checkItemEffect(ItemRegistry.find((short) intTable[31])) && PageNavigator.findItem(intTable[31]) != null) {
                PacketSender.getInstance().sendSlotSelect(PageNavigator.findItem(intTable[31]).slotIndex);
                GameSession.sleepFor(200L);
                checkItemEffect(ItemRegistry.find((short) intTable[31]));
                return;
            }
            if (!checkItemEffect(ItemRegistry.find((short) intTable[32])) && PageNavigator.findItem(intTable[32]) != null) {
                PacketSender.getInstance().sendSlotSelect(PageNavigator.findItem(intTable[32]).slotIndex);
                GameSession.sleepFor(200L);
                checkItemEffect(ItemRegistry.find((short) intTable[32]));
                return;
            }
            if (!checkItemEffect(ItemRegistry.find((short) intTable[33])) && PageNavigator.findItem(intTable[33]) != null) {
                PacketSender.getInstance().sendSlotSelect(PageNavigator.findItem(intTable[33]).slotIndex);
                GameSession.sleepFor(200L);
                checkItemEffect(ItemRegistry.find((short) intTable[33]));
                return;
            }
        }
        // The level bracket that yields entry 17 runs the staged sequence. Entry 17 is also the
        // map id of stage one in updateState.
        if (zoneId() == intTable[17]) {
            updateState();
        } else {
            // On the target map the task walks to the saved map position. Elsewhere it travels to
            // targetMap in targetZone.
            if (TileMap.currentMapId == targetMap) {
                setStep(intTable[18]);
                walkToPoint(intTable[18], findPoint(Game.savedMapId, Game.savedX, Game.savedY), intTable[0] != 0);
            } else {
                goToMap(targetMap, targetZone, intTable[18], intTable[18]);
            }
        }
    }

    /**
     * Runs three stages on the maps in entries 17, 36 and 37. Each stage follows the same order on
     * its own map. If it was waiting and no matching projectile is left, it marks the stage done.
     * If it is not waiting and there is none, it walks to the stage NPC. If one exists, it sets
     * waiting and targets the nearest eligible unit. When not on the stage map, it travels there.
     */
    private void updateState() {
        // Read on every call, but only the stage-three time window uses them.
        int hour = ScheduledTask.getField(intTable[34]);
        int minute = ScheduledTask.getField(intTable[35]);
        // On any stage map with zero energy and any progress flag set, all six flags are cleared
        // and targetMap returns to stage one. There is no return, so the stage-one branch below
        // runs in the same call.
        if ((TileMap.currentMapId == intTable[17] || TileMap.currentMapId == intTable[36] || TileMap.currentMapId == intTable[37])
                && Game.energy == 0 && (stageOne || stageTwo || stageThree
                || waitingOne || waitingTwo || waitingThree)) {
            stageOne = intTable[0] != 0; stageTwo = intTable[0] != 0;
            stageThree = intTable[0] != 0; waitingOne = intTable[0] != 0;
            waitingTwo = intTable[0] != 0; waitingThree = intTable[0] != 0;
            targetMap = intTable[17];
        }
        if (!stageOne && !stageTwo && !stageThree) {
            if (TileMap.currentMapId == intTable[17]) {
                // The done check comes before the walk check. Without it, a finished stage would
                // keep sending the player back to the NPC.
                if (!hasPendingEntry() && waitingOne) {
                    stageOne = intTable[20] != 0;
                    GameSession.sleepFor(250L);
                    return;
                }
                if (!waitingOne && !hasPendingEntry()) {
                    walkToNpc(intTable[38], intTable[18], intTable[0] != 0);
                    return;
                }
                if (hasPendingEntry()) {
                    waitingOne = intTable[20] != 0;
                    selectNearest();
                    return;
                }
            } else {
                goToMap(intTable[17], intTable[29], intTable[18], intTable[18]);
            }
        } else if (stageOne && !stageTwo && !stageThree) {
            if (TileMap.currentMapId == intTable[36]) {
                if (!hasPendingEntry() && waitingTwo) {
                    stageTwo = intTable[20] != 0;
                    GameSession.sleepFor(250L);
                    return;
                }
                if (!waitingTwo && !hasPendingEntry()) {
                    walkToNpc(intTable[39], intTable[18], intTable[0] != 0);
                    return;
                }
                if (hasPendingEntry()) {
                    waitingTwo = intTable[20] != 0;
                    selectNearest();
                    return;
                }
            } else {
                goToMap(intTable[36], intTable[29], intTable[18], intTable[18]);
            }
        } else if (stageOne && stageTwo && !stageThree) {
            if (TileMap.currentMapId == intTable[37]) {
                if (waitingThree && !hasPendingEntry()) {
                    stageThree = intTable[20] != 0;
                    GameSession.sleepFor(250L);
                    return;
                }
                if (!waitingThree && !hasPendingEntry()) {
                    // Inside the window, which is eventHour at any minute, or the hour that is
                    // entry 20 past eventHour while minute is below eventMinute. For example, with
                    // eventMinute 15, minute 14 of that later hour qualifies and minute 15 does
                    // not. Outside the window the player only walks to the NPC at entry 41.
                    if (hour == SettingsForm6.eventHour
                            || (hour == SettingsForm6.eventHour + intTable[20]
                            && minute < SettingsForm6.eventMinute)) {
                        // Below the energy threshold in entry 40, the player walks to the NPC and
                        // the tick ends before any message is sent.
                        if (Game.energy < intTable[40]) {
                            walkToNpc(intTable[41], intTable[18], intTable[0] != 0);
                            return;
                        }
                        // Throttled to one message every 30 s. The same throttled call is the only
                        // place the pending steps run from this stage.
                        if (System.currentTimeMillis() - lastSendTime >= 30000L) {
                            PageNavigator.logMessage(StringCodec.decode(new byte[]{
                                (byte)intTable[0], (byte)intTable[43], (byte)intTable[0], (byte)intTable[44],
                                (byte)intTable[0], (byte)intTable[46], (byte)intTable[0], (byte)intTable[49],
                                (byte)intTable[0], (byte)intTable[52], (byte)intTable[0], (byte)intTable[21],
                                (byte)intTable[0], (byte)intTable[52], (byte)intTable[0], (byte)intTable[57],
                                (byte)intTable[0], (byte)intTable[44], (byte)intTable[0], (byte)intTable[62],
                                (byte)intTable[0], (byte)intTable[62], (byte)intTable[0], (byte)intTable[67],
                                (byte)intTable[0], (byte)intTable[67]
                            }));
                            lastSendTime = System.currentTimeMillis();
                            startPending();
                            finishPending();
                        }
                    } else {
                        walkToNpc(intTable[41], intTable[18], intTable[0] != 0);
                    }
                }
                // Also reached after the walk or log branches above fall through without a return.
                if (hasPendingEntry()) {
                    waitingThree = intTable[20] != 0;
                    selectNearest();
                    return;
                }
            } else {
                goToMap(intTable[37], intTable[29], intTable[18], intTable[18]);
            }
        } else if (stageOne && stageTwo && stageThree) {
            if (TileMap.currentMapId != intTable[17] && TileMap.currentMapId != intTable[36] && TileMap.currentMapId != intTable[37]) {
                goToMap(intTable[17], intTable[29], intTable[18], intTable[18]);
                return;
            }
            // Same 30 s throttle as stage three, with a message two bytes shorter that otherwise
            // matches the stage-three one.
            if (System.currentTimeMillis() - lastSendTime >= 30000L) {
                PageNavigator.logMessage(StringCodec.decode(new byte[]{
                    (byte)intTable[0], (byte)intTable[43], (byte)intTable[0], (byte)intTable[44],
                    (byte)intTable[0], (byte)intTable[46], (byte)intTable[0], (byte)intTable[49],
                    (byte)intTable[0], (byte)intTable[52], (byte)intTable[0], (byte)intTable[21],
                    (byte)intTable[0], (byte)intTable[52], (byte)intTable[0], (byte)intTable[57],
                    (byte)intTable[0], (byte)intTable[44], (byte)intTable[0], (byte)intTable[62],
                    (byte)intTable[0], (byte)intTable[62]
                }));
                lastSendTime = System.currentTimeMillis();
                startPending();
                finishPending();
            }
        }
    }

    /**
     * Acts only when the hour is entry 20 past eventHour and the minute equals entry 20. Because
     * callers run it only inside the 30 s throttle, that minute must line up with one of the
     * throttled calls. It sends an update that pairs an empty list with a list holding the player,
     * clears pendingStart and closes the top screen.
     */
    public static void startPending() {
        int hour = ScheduledTask.getField(intTable[34]);
        int minute = ScheduledTask.getField(intTable[35]);
        if (pendingStart && !pendingFinish) {
            if (hour == SettingsForm6.eventHour + intTable[20]
                    && minute == intTable[20]) {
                ItemList list = new ItemList();
                list.addElement(Game.getPlayer());
                PacketSender.getInstance().sendInventoryUpdate(new ItemList(), list, intTable[22]);
                pendingStart = intTable[0] != 0;
                PageNavigator.popScreen();
            }
        }
    }

    /**
     * Closes the top screen, waits one second, then refreshes or restarts the session before
     * clearing its own flag.
     */
    public static void finishPending() {
        if (pendingFinish && !pendingStart) {
            PageNavigator.popScreen();
            GameSession.sleepFor(1000L);
            GameSession.refreshOrRestart();
            pendingFinish = intTable[0] != 0;
        }
    }

    /**
     * Linear scan that returns true at the first projectile whose template type equals entry 61.
     * It returns false for an empty list.
     */
    public static boolean hasPendingEntry() {
        for (int i = intTable[0]; i < World.projectiles.size(); i++) {
            Projectile unit2;
            if ((unit2 = (Projectile) World.projectiles.elementAt(i)).template.type == intTable[61]) {
                return intTable[20] != 0;
            }
        }
        return intTable[0] != 0;
    }

    /**
     * Picks the closest projectile that passes the eligibility test and targets it. When none
     * qualifies, nothing is sent.
     */
    public static void selectNearest() {
        int minDist = intTable[62];
        Projectile nearest = null;
        Game player = Game.getPlayer();
        for (int i = intTable[0]; i < World.projectiles.size(); i++) {
            Projectile unit = (Projectile) World.projectiles.elementAt(i);
            int dist = distance(player.posX, player.posY, unit.posX, unit.posY);
            // The comparison is strict, so on equal distances the earlier projectile in the list
            // is kept.
            if (minDist == intTable[18] || dist < minDist) {
                // A unit is eligible when its template is accepted, or the player's group type
                // matches entry 20 and the template id is entry 70. It also needs one of three
                // things: more free slots than entry 22, template type entry 61, or a special
                // template whose id is accepted.
                if ((PageNavigator.accepts(unit.template) || (player.group.type == intTable[20] 
                        && unit.template.id == intTable[70])) && (PageNavigator.freeSlotCount() > intTable[22] 
                        || unit.template.type == intTable[61] || (unit.template.special && PageNavigator.acceptsId(unit.template.id)))) {
                    minDist = dist;
                    nearest = unit;
                }
            }
        }
        if (nearest != null) {
            PacketSender.getInstance().sendTarget(nearest.id);
        }
    }

    /**
     * Returns the rounded-down straight-line distance using integer arithmetic only. The squared
     * coordinate differences are summed in an int, so the sum must fit in an int.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int n = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        // A zero squared distance returns entry 0 directly, which also keeps the iteration below
        // from starting at n = 0.
        if (n <= intTable[0]) return intTable[0];
        // integer square root of the squared distance by Newton iteration
        int m = (n + intTable[20]) / intTable[22];
        int m2;
        do {
            m2 = m;
            m = m / intTable[22] + n / (m << intTable[20]);
        } while (Math.abs(m2 - m) > intTable[20]);
        return m;
    }

    @Override
    public String toString() {
        return StringCodec.decode(new byte[]{
            (byte)intTable[0], (byte)intTable[71], (byte)intTable[0], (byte)intTable[72],
            (byte)intTable[0], (byte)intTable[73], (byte)intTable[0], (byte)intTable[44],
            (byte)intTable[0], (byte)intTable[52], (byte)intTable[0], (byte)intTable[74],
            (byte)intTable[0], (byte)intTable[75], (byte)intTable[0], (byte)intTable[46],
            (byte)intTable[0], (byte)intTable[49], (byte)intTable[0], (byte)intTable[52],
            (byte)intTable[20], (byte)intTable[59], (byte)intTable[1], (byte)intTable[76],
            (byte)intTable[0], (byte)intTable[46], (byte)intTable[0], (byte)intTable[49],
            (byte)intTable[0], (byte)intTable[52]
        }) + zoneName();
    }

    /**
     * Allocates all 80 entries and assigns each one from a fixed constant expression. Every reader
     * in this class depends on it running first, through cinitclone.
     */
    private static void initConstants() {
        intTable = new int[80];
        intTable[0] = (0xa8 ^ 0x83) & ~(0x79 ^ 0x52);
        intTable[1] = (7 ^ 8) << " ".length();
        intTable[2] = 0x53 ^ 0x74;
        intTable[3] = 0x5c ^ 7;
        intTable[4] = (0xc6 ^ 0xc3) << "   ".length();
        intTable[5] = 0x3d ^ 0xc;
        intTable[6] = (0xc ^ 0x23) << " ".length();
        intTable[7] = (0x7c ^ 0x65) << " ".length();
        intTable[8] = 0x8c ^ 0xb7;
        intTable[9] = 0xfd ^ 0x94;
        intTable[10] = (0x48 ^ 0x47) << (" ".length() << " ".length());
        intTable[11] = 9 ^ 0x4c;
        intTable[12] = (0x4f ^ 0x76) << " ".length();
        intTable[13] = (0xaa ^ 0x89) << " ".length();
        intTable[14] = 0x72 ^ 0x2b;
        intTable[15] = 0x55 ^ 0x28;
        intTable[16] = (0x22 ^ 0xf) << " ".length();
        intTable[17] = 110 + 127 - 222 + 142;
        intTable[18] = -" ".length();
        intTable[19] = " ".length() << (" ".length() << " ".length());
        intTable[20] = " ".length();
        intTable[21] = 0x7f ^ 0x4c;
        intTable[22] = " ".length() << " ".length();
        intTable[23] = "   ".length();
        intTable[24] = 0xb0 ^ 0x85;
        intTable[25] = (0x8c ^ 0x81) << (" ".length() << " ".length());
        intTable[26] = (0x9c ^ 0x87) << " ".length();
        intTable[27] = 0x61 ^ 0x56;
        intTable[28] = 0x35 ^ 0xc;
        intTable[29] = -"  ".length();
        intTable[30] = 90 + 75 - -63 + 47;
        intTable[31] = (0xf9 ^ 0xbc) << (" ".length() << " ".length());
        intTable[32] = 73 + 63 - -62 + 79;
        intTable[33] = 130 + 98 - 89 + 0 << " ".length();
        intTable[34] = 0xc8 ^ 0xc3;
        intTable[35] = "   ".length() << (" ".length() << " ".length());
        intTable[36] = (0x3b ^ 0x74) << " ".length();
        intTable[37] = 140 + 20 - 93 + 92;
        intTable[38] = 55 + 37 - 17 + 124;
        intTable[39] = (0x3c ^ 0x25) << "   ".length();
        intTable[40] = 0x6d ^ 0x50;
        intTable[41] = (0xee ^ 0x8d) << " ".length();
        intTable[42] = (0x55 ^ 0x58) << " ".length();
        intTable[43] = (0x5b ^ 0x50) << "   ".length();
        intTable[44] = 0x41 ^ 0x2e;
        intTable[45] = 0x5f ^ 0x5a;
        intTable[46] = (0x7e ^ 0x49) << " ".length();
        intTable[47] = "   ".length() << " ".length();
        intTable[48] = 0x85 ^ 0x82;
        intTable[49] = 0xa7 ^ 0xc0;
        intTable[50] = " ".length() << "   ".length();
        intTable[51] = 0x94 ^ 0x9d;
        intTable[52] = " ".length() << (0x3c ^ 0x39);
        intTable[53] = (0x78 ^ 0x7d) << " ".length();
        intTable[54] = 0x55 ^ 0x58;
        intTable[55] = (0xb2 ^ 0xb5) << " ".length();
        intTable[56] = 0x1f ^ 0x10;
        intTable[57] = (0xa0 ^ 0x91) << " ".length();
        intTable[58] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        intTable[59] = 0x7c ^ 0x6d;
        intTable[60] = (0x19 ^ 0x10) << " ".length();
        intTable[61] = 0x89 ^ 0x9a;
        intTable[62] = 0x55 ^ 0x26;
        intTable[63] = (0x90 ^ 0x95) << (" ".length() << " ".length());
        intTable[64] = 0x44 ^ 0x51;
        intTable[65] = (0x9e ^ 0x95) << " ".length();
        intTable[66] = 0x38 ^ 0x2f;
        intTable[67] = 0x8c ^ 0xad;
        intTable[68] = "   ".length() << "   ".length();
        intTable[69] = 0x24 ^ 0x3d;
        intTable[70] = (0x41 ^ 0x2c) << " ".length();
        intTable[71] = 0xec ^ 0xad;
        intTable[72] = 0xf4 ^ 0x81;
        intTable[73] = (0x2e ^ 0x33) << (" ".length() << " ".length());
        intTable[74] = (0x8f ^ 0x82) << "   ".length();
        intTable[75] = 0x5c ^ 0x3d;
        intTable[76] = -(0x57 ^ 0x70);
        intTable[77] = 0xde ^ 0xc5;
        intTable[78] = (0x86 ^ 0x81) << (" ".length() << " ".length());
        intTable[79] = 0x2f ^ 0x32;
    }
    /**
     * Resets every static flag and drops the table. Instance fields such as lastSendTime keep
     * their values. Calling any table-reading method afterwards throws until cinitclone runs
     * again.
     */
    public static void clears() {
		
		active = false;
		stageOne = false;
		stageTwo = false;
		stageThree = false;
		 waitingOne = false;
		 waitingTwo = false;
		waitingThree = false;
		 pendingStart = false;
		 pendingFinish = false;
		 intTable = null;
		
	}
    
}
