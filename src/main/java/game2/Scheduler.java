/*
 * Drives a timed routine tied to one level and zone. init records the target level, zone flag,
 * target id and whether the level is water. Each update handles a blocked player, checks the wall
 * clock against the join and item times in SettingsForm8, sends item and count requests for the
 * player's cells, and then either walks toward the saved point in Player.lastMap/lastX/lastY or
 * travels back to the target level. canRefresh and canUse filter cells using a five-second
 * cooldown on lastSeenMs that update also stamps. The static pending flag carries an item request
 * from one tick to the next.
 */
package game2;

import java.util.Calendar;
import java.util.TimeZone;

public class Scheduler extends Action {
    /**
     * Index into Actor.frames that toString uses for the name; update also passes it to walkTo as
     * the first argument.
     */
    public int targetId;
    /**
     * Set after an item request is sent. On the next update with timedItem on, that tick clears it
     * and pushes the resume screen instead of doing the cell and movement work. It starts false,
     * and clears resets it.
     */
    public static boolean pending;
    /**
     * 53 entries, filled by initTable at class load and set to null by clears.
     */
    private static int[] constTable;
    
    static {
        Static.regClass(54);
        initStatics();
    }
    
    /**
     * The table is built first because pending's initial value is read from it: constTable[0] is
     * 0, so pending starts false.
     */
    public static void initStatics() {
        initTable();
        pending = constTable[0] != 0;
    }
    
    /**
     * Leaves Player.lastMap/lastX/lastY alone; update walks to whatever spot those already hold.
     */
    public void init(final int targetId, final int mapId, final int flagValue) {
        super.reset();
        this.mapId = mapId;
        this.targetZone = flagValue;
        this.targetId = targetId;
        this.water = TileMap.isWaterTile(mapId);
    }
    
    // Reads a calendar field in the time zone whose id is decoded from the array.
    public static int getTimeField(final int n) {
        final Calendar instance = Calendar.getInstance();
        final byte[] array = new byte[constTable[1]];
        array[constTable[0]] = (byte)constTable[0];
        array[constTable[2]] = (byte)constTable[3];
        array[constTable[4]] = (byte)constTable[0];
        array[constTable[5]] = (byte)constTable[6];
        array[constTable[7]] = (byte)constTable[0];
        array[constTable[8]] = (byte)constTable[9];
        array[constTable[10]] = (byte)constTable[0];
        array[constTable[11]] = (byte)constTable[12];
        array[constTable[13]] = (byte)constTable[0];
        array[constTable[14]] = (byte)constTable[15];
        array[constTable[16]] = (byte)constTable[0];
        array[constTable[17]] = (byte)constTable[18];
        array[constTable[19]] = (byte)constTable[0];
        array[constTable[20]] = (byte)constTable[21];
        array[constTable[22]] = (byte)constTable[0];
        array[constTable[23]] = (byte)constTable[24];
        array[constTable[25]] = (byte)constTable[0];
        array[constTable[26]] = (byte)constTable[27];
        array[constTable[28]] = (byte)constTable[0];
        array[constTable[29]] = (byte)constTable[30];
        array[constTable[31]] = (byte)constTable[0];
        array[constTable[32]] = (byte)constTable[9];
        array[constTable[33]] = (byte)constTable[0];
        array[constTable[34]] = (byte)constTable[24];
        array[constTable[35]] = (byte)constTable[0];
        array[constTable[36]] = (byte)constTable[37];
        array[constTable[38]] = (byte)constTable[0];
        array[constTable[39]] = (byte)constTable[9];
        array[constTable[40]] = (byte)constTable[0];
        array[constTable[41]] = (byte)constTable[42];
        array[constTable[43]] = (byte)constTable[0];
        array[constTable[44]] = (byte)constTable[30];
        instance.setTimeZone(TimeZone.getTimeZone(StringDecoder.decodePairs(array)));
        // The zone is set before get, so the field is computed in the decoded zone rather than the
        // JVM default. A new Calendar and a new array are built on each call.
        return instance.get(n);
    }
    
    @Override
    protected void update() {
        // While the player is blocked and autoRevive is off, this tick does nothing.
        if (isBlocked(Player.current())) {
            if (GameLoop.autoRevive) {
                this.handleBlocked(constTable[2] != 0);
            }
        }
        else {
            if (SettingsForm8.timedJoin) {
                // constTable[17] is 11 and constTable[19] is 12, which Calendar.get reads as
                // HOUR_OF_DAY and MINUTE. This fires when the clock matches joinHour:joinMinute
                // exactly.
                if (getTimeField(constTable[17]) == SettingsForm8.joinHour && getTimeField(constTable[19]) == SettingsForm8.joinMinute) {
                    // The flags (join true, leave false) are set only at level 157. At any other
                    // level the resume screen is still pushed and the flags keep their values.
                    if (AutoPilot.getLevel() == constTable[45]) {
                        AutoPilot.pendingJoin = (constTable[2] != 0);
                        AutoPilot.pendingLeave = (constTable[0] != 0);
                    }
                    // Returning after the push skips the item, cell and movement steps for this
                    // tick.
                    GameLoop.resumeState.initState();
                    GameLoop.pushScreen(GameLoop.resumeState);
                    return;
                }
                // This matches one hour and two minutes after the first check, wrapping past the
                // hour and past midnight, and only at level 157. It sets the opposite join/leave
                // flags.
                if (getTimeField(constTable[17]) * 60 + getTimeField(constTable[19]) == ((SettingsForm8.joinHour + constTable[2]) * 60 + SettingsForm8.joinMinute + constTable[4]) % 1440 && AutoPilot.getLevel() == constTable[45]) {
                    AutoPilot.pendingJoin = (constTable[0] != 0);
                    AutoPilot.pendingLeave = (constTable[2] != 0);
                    GameLoop.resumeState.initState();
                    GameLoop.pushScreen(GameLoop.resumeState);
                    return;
                }
                // Item timing spans two ticks. The tick that matches itemHour:itemMinute sends the
                // request and sets pending; the next tick clears pending and pushes the resume
                // screen.
                if (SettingsForm8.timedItem) {
                    if (Scheduler.pending) {
                        Scheduler.pending = (constTable[0] != 0);
                        GameLoop.resumeState.initState();
                        GameLoop.pushScreen(GameLoop.resumeState);
                        return;
                    }
                    if (getTimeField(constTable[17]) == SettingsForm8.itemHour && getTimeField(constTable[19]) == SettingsForm8.itemMinute && GameLoop.hasItem(constTable[46]) && !Scheduler.pending) {
                        // The request uses the level of the unit with id 280 (constTable[46]);
                        // hasItem on the same id is checked just before.
                        PacketSender.getInstance().sendAttackTarget(GameLoop.findUnitById(constTable[46]).level);
                        Scheduler.pending = (constTable[2] != 0);
                        // Blocks the calling thread for 200 ms after the send.
                        GameUtil.sleepFor(200L);
                    }
                }
            }
            // Unless stopOnEnd is set, an idle player stops this action before any cell or
            // movement work.
            if (!Action.stopOnEnd && Player.current().idle) {
                this.stop();
                return;
            }
            // discardMode 3 (constTable[5]) enables both cell passes below.
            if (GameLoop.discardMode == constTable[5]) {
                for (int i = constTable[0]; i < Player.current().cells.length; ++i) {
                    final Reminder unit = Player.current().cells[i];
                    // canRefresh already rejects active cells and requires kind 5. Using a cell
                    // stamps lastSeenMs, so the second pass skips it in the same tick: its
                    // five-second check sees about 0 ms elapsed.
                    if (canRefresh(unit) && !unit.active) {
                        unit.lastSeenMs = System.currentTimeMillis();
                        PacketSender.getInstance().sendUseItem(unit.level);
                    }
                }
            }
            // The second pass runs only where isBlockingTile or isWalkable holds for the current
            // level. It calls sendRequestCount with 1 for each cell that qualifies.
            if (GameLoop.discardMode == constTable[5] && (TileMap.isBlockingTile(TileMap.currentLevel) || TileMap.isWalkable(TileMap.currentLevel))) {
                for (int j = constTable[0]; j < Player.current().cells.length; ++j) {
                    final Reminder unit2 = Player.current().cells[j];
                    // Owner tier must be 0..9 (constTable[14]) and cost below 780 (constTable[47]). Units
                    // are null-checked here, but owner is not.
                    if (unit2 != null && unit2.owner.tier >= 0 && unit2.owner.tier <= constTable[14] && unit2.owner.cost < constTable[47] && unit2.score <= 0 && System.currentTimeMillis() - unit2.lastSeenMs >= 5000L) {
                        // The stamp is written before the send, which starts the five-second
                        // cooldown. This pass therefore requests a given cell at most once every
                        // five seconds.
                        unit2.lastSeenMs = System.currentTimeMillis();
                        PacketSender.getInstance().sendRequestCount(unit2.level, constTable[2]);
                    }
                }
            }
            if (this.mapId == TileMap.currentLevel && this.targetZone == TileMap.flagByteA) {
                if (Player.inCombat || GameLoop.assistEnabled) {
                    // Here the action finishes when all of these hold: item 37 is held, there are
                    // five or fewer free bag slots (constTable[8]), and the current level is not a
                    // door, blocking or walkable tile.
                    if (GameLoop.hasItem(37) && GameLoop.freeBagSlots() <= constTable[8] && !TileMap.isDoorTile(TileMap.currentLevel) && !TileMap.isBlockingTile(TileMap.currentLevel) && !TileMap.isWalkable(TileMap.currentLevel)) {
                        Action.finish();
                        return;
                    }
                }
                // The same exit applies when canRetreat is set, using item 35 instead of 37.
                if (Player.canRetreat && GameLoop.hasItem(35) && GameLoop.freeBagSlots() <= constTable[8] && !TileMap.isDoorTile(TileMap.currentLevel) && !TileMap.isBlockingTile(TileMap.currentLevel) && !TileMap.isWalkable(TileMap.currentLevel)) {
                    Action.finish();
                    return;
                }
                // The step is set to -1 before walking: constTable[48] is (-1 - 8) >> 8 = -9 >> 8
                // = -1. The walk then targets targetId at the saved spot, with false as the third
                // argument.
                this.setStep(constTable[48]);
                this.walkTo(this.targetId, this.locate(Player.lastMap, Player.lastX, Player.lastY), constTable[0] != 0);
            }
            else {
                // Unlike IdleScheduler, this travel back does not wait for autoRevive.
                this.travelTo(this.mapId, this.targetZone, this.posX, this.posY);
            }
        }
    }
    
    /**
     * Same gate as canUse except that it requires kind == 5. refreshStatus is reached only after
     * every cheaper check passes, so its side effect happens only for eligible units.
     */
    public static boolean canRefresh(final Reminder unit) {
        if (unit == null) {
            return constTable[0] != 0;
        }
        if (unit.active) {
            return constTable[0] != 0;
        }
        // A flagged cell, or one stamped less than 5000 ms ago, is rejected; update writes that
        // stamp before each send.
        if (unit.flagged || System.currentTimeMillis() - unit.lastSeenMs < 5000L) {
            return constTable[0] != 0;
        }
        // unit.owner must be non-null here. Tier 0..9 and cost below 780 are the same limits as in
        // update's second pass.
        if (unit.owner.tier >= 0 && unit.owner.tier <= constTable[14] && unit.owner.cost < constTable[47] && unit.kind == constTable[8]) {
            if (!unit.refreshStatus()) {
                return constTable[0] != 0;
            }
            return constTable[2] != 0;
        }
        else {
            return constTable[0] != 0;
        }
    }
    
    /**
     * Mirror of canRefresh for units whose kind is not 5. Null, active, flagged or recently
     * seen units give false without calling refreshStatus.
     */
    public static boolean canUse(final Reminder unit) {
        if (unit == null) {
            return constTable[0] != 0;
        }
        if (unit.active) {
            return constTable[0] != 0;
        }
        if (unit.flagged || System.currentTimeMillis() - unit.lastSeenMs < 5000L) {
            return constTable[0] != 0;
        }
        // Because kind 5 is excluded here and required in canRefresh, a cell can pass at most one
        // of the two methods.
        if (unit.owner.tier >= 0 && unit.owner.tier <= constTable[14] && unit.owner.cost < constTable[47] && unit.kind != constTable[8]) {
            if (!unit.refreshStatus()) {
                return constTable[0] != 0;
            }
            return constTable[2] != 0;
        }
        else {
            return constTable[0] != 0;
        }
    }
    
    @Override
    public String toString() {
        // The bounds check guards the Actor.frames index. Id 0, negative ids and ids past the end
        // get the short text with no name.
        if (this.targetId <= 0 || this.targetId >= Actor.frames.length) {
            final byte[] array = new byte[constTable[22]];
            array[constTable[0]] = (byte)constTable[0];
            array[constTable[2]] = (byte)constTable[49];
            array[constTable[4]] = (byte)constTable[0];
            array[constTable[5]] = (byte)constTable[50];
            array[constTable[7]] = (byte)constTable[0];
            array[constTable[8]] = (byte)constTable[42];
            array[constTable[10]] = (byte)constTable[0];
            array[constTable[11]] = (byte)constTable[1];
            array[constTable[13]] = (byte)constTable[0];
            array[constTable[14]] = (byte)constTable[6];
            array[constTable[16]] = (byte)constTable[0];
            array[constTable[17]] = (byte)constTable[51];
            array[constTable[19]] = (byte)constTable[0];
            array[constTable[20]] = (byte)constTable[52];
            return StringDecoder.decodePairs(array);
        }
        // 16 bytes (constTable[25]): the first 14 assignments match the short form, two more
        // follow, and the frame's name is appended to the decoded text.
        final byte[] array2 = new byte[constTable[25]];
        array2[constTable[0]] = (byte)constTable[0];
        array2[constTable[2]] = (byte)constTable[49];
        array2[constTable[4]] = (byte)constTable[0];
        array2[constTable[5]] = (byte)constTable[50];
        array2[constTable[7]] = (byte)constTable[0];
        array2[constTable[8]] = (byte)constTable[42];
        array2[constTable[10]] = (byte)constTable[0];
        array2[constTable[11]] = (byte)constTable[1];
        array2[constTable[13]] = (byte)constTable[0];
        array2[constTable[14]] = (byte)constTable[6];
        array2[constTable[16]] = (byte)constTable[0];
        array2[constTable[17]] = (byte)constTable[51];
        array2[constTable[19]] = (byte)constTable[0];
        array2[constTable[20]] = (byte)constTable[52];
        array2[constTable[22]] = (byte)constTable[0];
        array2[constTable[23]] = (byte)constTable[1];
        return new StringBuilder(StringDecoder.decodePairs(array2)).append(Actor.frames[this.targetId].name).toString();
    }
    
    // Fills the table of obfuscated integer constants used throughout this class.
    private static void initTable() {
        // Entry 0 is 10 & ~10 = 0, so every constTable[0] != 0 test yields false. Entry 19 is 3 <<
        // (2 | (75 & -76)) = 3 << 2 = 12, and entry 47 is (40 + 128 - 109 + 136) << 2 = 195 << 2 =
        // 780.
        Scheduler.constTable = new int[53];
        Scheduler.constTable[0] = (0x6a ^ 0x6f) << " ".length() & ~((0xa6 ^ 0xa3) << " ".length());
        Scheduler.constTable[1] = " ".length() << (0xc ^ 9);
        Scheduler.constTable[2] = " ".length();
        Scheduler.constTable[3] = 0x70 ^ 0x31;
        Scheduler.constTable[4] = " ".length() << " ".length();
        Scheduler.constTable[5] = "   ".length();
        Scheduler.constTable[6] = 0x62 ^ 0x11;
        Scheduler.constTable[7] = " ".length() << (" ".length() << " ".length());
        Scheduler.constTable[8] = 0x1f ^ 0x1a;
        Scheduler.constTable[9] = 0x7f ^ 0x16;
        Scheduler.constTable[10] = "   ".length() << " ".length();
        Scheduler.constTable[11] = 0x6a ^ 0x6d;
        Scheduler.constTable[12] = 0x1e ^ 0x7f;
        Scheduler.constTable[13] = " ".length() << "   ".length();
        Scheduler.constTable[14] = 0xa8 ^ 0xa1;
        Scheduler.constTable[15] = 0x76 ^ 0x59;
        Scheduler.constTable[16] = (0x11 ^ 0x14) << " ".length();
        Scheduler.constTable[17] = 0x26 ^ 0x2d;
        Scheduler.constTable[18] = (0x46 ^ 0x4f) << "   ".length();
        Scheduler.constTable[19] = "   ".length() << (" ".length() << " ".length() | 75 & -76);
        Scheduler.constTable[20] = 0x98 ^ 0x95;
        Scheduler.constTable[21] = 0xd ^ 0x62;
        Scheduler.constTable[22] = (0x96 ^ 0x91) << " ".length();
        Scheduler.constTable[23] = 0x23 ^ 0x2c;
        Scheduler.constTable[24] = 0xfa ^ 0xa5;
        Scheduler.constTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Scheduler.constTable[26] = 0xb0 ^ 0xa1;
        Scheduler.constTable[27] = 0xe7 ^ 0xa4;
        Scheduler.constTable[28] = (0xc8 ^ 0xc1) << " ".length();
        Scheduler.constTable[29] = 0x6b ^ 0x78;
        Scheduler.constTable[30] = (7 ^ 0xa) << "   ".length();
        Scheduler.constTable[31] = (0x87 ^ 0x82) << (" ".length() << " ".length());
        Scheduler.constTable[32] = 1 ^ 0x14;
        Scheduler.constTable[33] = (0xaa ^ 0xa1) << " ".length();
        Scheduler.constTable[34] = 0x6e ^ 0x79;
        Scheduler.constTable[35] = "   ".length() << "   ".length();
        Scheduler.constTable[36] = 0x7d ^ 0x64;
        Scheduler.constTable[37] = 0x2d ^ 0x60;
        Scheduler.constTable[38] = (0xbc ^ 0xb1) << " ".length();
        Scheduler.constTable[39] = 0x41 ^ 0x5a;
        Scheduler.constTable[40] = (0x16 ^ 0x11) << (" ".length() << " ".length());
        Scheduler.constTable[41] = 0x9d ^ 0x80;
        Scheduler.constTable[42] = (0x81 ^ 0xb6) << " ".length();
        Scheduler.constTable[43] = (9 ^ 6) << " ".length();
        Scheduler.constTable[44] = 0x68 ^ 0x77;
        // 8 + 54 + 81 + 14 = 157, the level both join checks compare against.
        Scheduler.constTable[45] = 8 + 54 - -81 + 14;
        Scheduler.constTable[46] = (0x49 ^ 0x6a) << "   ".length();
        Scheduler.constTable[47] = 40 + 128 - 109 + 136 << (" ".length() << " ".length());
        Scheduler.constTable[48] = -" ".length() - (" ".length() << "   ".length()) >> 8;
        Scheduler.constTable[49] = (0xd5 ^ 0xc0) << (" ".length() << " ".length());
        Scheduler.constTable[50] = -(0x5e ^ 0x7e);
        Scheduler.constTable[51] = -(0x80 ^ 0x9f);
        Scheduler.constTable[52] = (0xbe ^ 0xa3) << (" ".length() << " ".length());
    }
    
    /**
     * Resets pending and drops the table. initStatics must run again before update, getTimeField,
     * canRefresh, canUse or toString, since each of them reads constTable.
     */
    public static void clears() {
        Scheduler.pending = false;
        Scheduler.constTable = null;
    }
}
