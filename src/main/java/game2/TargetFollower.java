/*
 * Follows the spawn link returned by Player.findLink. enter and refresh resolve the link, and each
 * update tick waits for a link, travels to the link's map and zone, or keeps walking and using
 * items until the link's count reaches its itemIndex, then logs and pops. The slot, mapId and
 * targetZone fields are copied from the link and feed walkTo and travelTo. The tick returns early
 * at most stages, so travel, recovery and item use fall on separate ticks. All logic indexes the
 * static constants array, which initConstants fills and clears drops.
 */
package game2;

public final class TargetFollower extends Action
{
    /**
     * Link from Player.findLink(1). Null means none yet, and update keeps polling for one.
     */
    private SpawnDefinition target;
    /**
     * Copied from the link's minValue and passed to walkTo as its first argument.
     */
    public int slot;
    public static boolean paused;
    public static long lastTick;
    private static int[] constants;
    
    /**
     * Without a link, only targetZone is set and mapId keeps the value left by reset(). The
     * current zone is kept only when already on the link's map and flagA is a multiple of
     * constants[1].
     */
    public final void enter() {
        super.reset();
        this.target = Player.findLink(TargetFollower.constants[0]);
        if (this.target == null) {
            this.targetZone = TargetFollower.constants[1];
        }
        else {
            this.slot = this.target.minValue;
            this.mapId = this.target.maxValue;
            // With constants[1] at 5, a flagByteA of 10 is kept, while 7 resets the zone to 5.
            if (TileMap.currentLevel == this.target.maxValue && TileMap.flagByteA % TargetFollower.constants[1] == 0) {
                this.targetZone = TileMap.flagByteA;
            }
            else {
                this.targetZone = TargetFollower.constants[1];
            }
        }
    }
    
    @Override
    public void refresh() {
        // Re-resolves the link first, so the cached target is current before the base refresh
        // runs.
        this.target = Player.findLink(TargetFollower.constants[0]);
        super.refresh();
    }
    
    @Override
    public final void update() {
        // No link yet: on a walkable level the tick sets a viewport cell and waits two seconds
        // before looking again.
        if (this.target == null) {
            if (TileMap.isWalkable(TileMap.currentLevel)) {
                // The arguments are constants[2], [3] and [4], which evaluate to 25, 2 and 0.
                Viewport.setCell(TargetFollower.constants[2], TargetFollower.constants[3], TargetFollower.constants[4]);
                GameUtil.sleepFor(2000L);
                this.target = Player.findLink(TargetFollower.constants[0]);
                // If there is still no link, the tick ends. With a link, the fields are copied as
                // in enter, except that targetZone keeps its old value when the zone test fails.
                if (this.target == null) {
                    return;
                }
                this.slot = this.target.minValue;
                this.mapId = this.target.maxValue;
                if (TileMap.currentLevel == this.target.maxValue && TileMap.flagByteA % TargetFollower.constants[1] == 0) {
                    this.targetZone = TileMap.flagByteA;
                }
                return;
            }
            // On a non-walkable level the tick travels toward map 1 and zone -2. There is no
            // return here, so it goes on to the checks below with target still null.
            this.travelTo(TargetFollower.constants[0], TargetFollower.constants[5], TargetFollower.constants[6], TargetFollower.constants[6]);
        }
        // A negative mapId ends the state.
        if (this.mapId < 0) {
            GameLoop.pop();
            return;
        }
        // A blocked player ends the tick whether or not recovery is attempted. Recovery runs only
        // when GameLoop.autoRevive is set.
        if (Action.isBlocked(Player.current())) {
            if (GameLoop.autoRevive) {
                Action.handleBlocked(TargetFollower.constants[0] != 0);
            }
            return;
        }
        if (TileMap.currentLevel != this.mapId || TileMap.flagByteA != this.targetZone) {
            // posX and posY come from the base class and are passed unchanged to travelTo.
            this.travelTo(this.mapId, this.targetZone, this.posX, posY);
            return;
        }
        // Until the link's count reaches itemIndex, or while no link is known, the tick walks and
        // tops up. Reaching it falls through to the finish below.
        if (this.target == null || this.target.count < this.target.itemIndex) {
            // constants[16] is 8 and constants[4] is 0, so the flag passed is false.
            this.walkTo(this.slot, TargetFollower.constants[16], TargetFollower.constants[4] != 0);
            // Item 17 is used when mp falls below mpPercent of maxMp. With maxMp 2000 and
            // mpPercent 30 the limit is 600, since constants[35] is 100.
            if (Player.current().mp < Player.current().maxMp * Player.mpPercent / TargetFollower.constants[35]) {
                Player.current().useItem(TargetFollower.constants[28]);
            }
            if (Player.current().hp < Player.current().maxHp * Player.hpPercent / TargetFollower.constants[35]) {
                // Current time in whole seconds, compared against each effect's level.
                final int sec = (int)(System.currentTimeMillis() / 1000L);
                for (int index = TargetFollower.constants[4]; index < Player.current().effects.size(); ++index) {
                    final SpawnInfo skillSlot = (SpawnInfo)Player.current().effects.elementAt(index);
                    // An effect with tileId 21 whose remaining time, delay minus the seconds since
                    // level, is still at least 2 skips the heal. Delay 10, level 100 and sec 105
                    // leave 5, so the method returns.
                    if (skillSlot.template.tileId == TargetFollower.constants[33] && skillSlot.delay - (sec - skillSlot.level) >= TargetFollower.constants[3]) {
                        return;
                    }
                }
                // Item 16 is used only when no such effect was found.
                Player.current().useItem(TargetFollower.constants[27]);
            }
            return;
        }
        // Finished: logs a message decoded from a 22-byte table and leaves the state.
        final byte[] encoded = new byte[TargetFollower.constants[7]];
        encoded[TargetFollower.constants[4]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[0]] = (byte)TargetFollower.constants[8];
        encoded[TargetFollower.constants[3]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[9]] = (byte)TargetFollower.constants[10];
        encoded[TargetFollower.constants[11]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[1]] = (byte)TargetFollower.constants[12];
        encoded[TargetFollower.constants[13]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[14]] = (byte)TargetFollower.constants[15];
        encoded[TargetFollower.constants[16]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[17]] = (byte)TargetFollower.constants[18];
        encoded[TargetFollower.constants[19]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[20]] = (byte)TargetFollower.constants[21];
        encoded[TargetFollower.constants[22]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[23]] = (byte)TargetFollower.constants[24];
        encoded[TargetFollower.constants[25]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[26]] = (byte)TargetFollower.constants[18];
        encoded[TargetFollower.constants[27]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[28]] = (byte)TargetFollower.constants[21];
        encoded[TargetFollower.constants[29]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[30]] = (byte)TargetFollower.constants[31];
        encoded[TargetFollower.constants[32]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[33]] = (byte)TargetFollower.constants[34];
        GameLoop.log(StringDecoder.decodePairs(encoded));
        GameLoop.pop();
    }
    
    /**
     * Label decoded from its own 22-byte table on each call.
     */
    @Override
    public final String toString() {
        final byte[] encoded = new byte[TargetFollower.constants[7]];
        encoded[TargetFollower.constants[4]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[0]] = (byte)TargetFollower.constants[36];
        encoded[TargetFollower.constants[3]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[9]] = (byte)TargetFollower.constants[37];
        encoded[TargetFollower.constants[11]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[1]] = (byte)TargetFollower.constants[38];
        encoded[TargetFollower.constants[13]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[14]] = (byte)TargetFollower.constants[10];
        encoded[TargetFollower.constants[16]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[17]] = (byte)TargetFollower.constants[18];
        encoded[TargetFollower.constants[19]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[20]] = (byte)TargetFollower.constants[21];
        encoded[TargetFollower.constants[22]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[23]] = (byte)TargetFollower.constants[24];
        encoded[TargetFollower.constants[25]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[26]] = (byte)TargetFollower.constants[18];
        encoded[TargetFollower.constants[27]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[28]] = (byte)TargetFollower.constants[21];
        encoded[TargetFollower.constants[29]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[30]] = (byte)TargetFollower.constants[31];
        encoded[TargetFollower.constants[32]] = (byte)TargetFollower.constants[4];
        encoded[TargetFollower.constants[33]] = (byte)TargetFollower.constants[34];
        return StringDecoder.decodePairs(encoded);
    }
    
    /**
     * Fills 39 entries used as link id, zone divisor, item ids, percent base and byte-table
     * values. It must run before enter or update index them.
     */
    private static void initConstants() {
        (TargetFollower.constants = new int[39])[0] = " ".length();
        TargetFollower.constants[1] = 0x5F ^ 0x5A;
        TargetFollower.constants[2] = 0x48 ^ 0x51;
        TargetFollower.constants[3] = " ".length() << " ".length();
        TargetFollower.constants[4] = "   ".length() & ~"   ".length();
        TargetFollower.constants[5] = -"  ".length();
        TargetFollower.constants[6] = -" ".length();
        TargetFollower.constants[7] = (0x6E ^ 0x65) << " ".length();
        TargetFollower.constants[8] = (0x1B ^ 0x10) << "   ".length();
        TargetFollower.constants[9] = "   ".length();
        TargetFollower.constants[10] = 0x30 ^ 0x5F;
        TargetFollower.constants[11] = " ".length() << (" ".length() << " ".length());
        TargetFollower.constants[12] = (0xBD ^ 0x8A) << " ".length();
        TargetFollower.constants[13] = "   ".length() << " ".length();
        TargetFollower.constants[14] = 0x4 ^ 0x3;
        TargetFollower.constants[15] = 0x1A ^ 0x7D;
        TargetFollower.constants[16] = " ".length() << "   ".length();
        TargetFollower.constants[17] = 0x1F ^ 0x16;
        TargetFollower.constants[18] = " ".length() << (0x8B ^ 0x8E);
        TargetFollower.constants[19] = (0xB4 ^ 0xB1) << " ".length();
        TargetFollower.constants[20] = 0x95 ^ 0x9E;
        TargetFollower.constants[21] = (0x95 ^ 0x80) << (" ".length() << " ".length());
        TargetFollower.constants[22] = "   ".length() << (" ".length() << " ".length());
        TargetFollower.constants[23] = 0xAA ^ 0xA7;
        TargetFollower.constants[24] = -(0x45 ^ 0x65);
        TargetFollower.constants[25] = (0x97 ^ 0x90) << " ".length();
        TargetFollower.constants[26] = 0xB2 ^ 0xBD;
        TargetFollower.constants[27] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        TargetFollower.constants[28] = 0xA9 ^ 0xB8;
        TargetFollower.constants[29] = (0x84 ^ 0x8D) << " ".length();
        TargetFollower.constants[30] = 0x82 ^ 0x91;
        TargetFollower.constants[31] = (0x26 ^ 0x2B) << "   ".length();
        TargetFollower.constants[32] = (0x1E ^ 0x1B) << (" ".length() << " ".length());
        TargetFollower.constants[33] = 0x81 ^ 0x94;
        TargetFollower.constants[34] = -(0xAD ^ 0xAB);
        TargetFollower.constants[35] = (0x16 ^ 0xF) << (" ".length() << " ".length());
        TargetFollower.constants[36] = 0x2F ^ 0x6E;
        TargetFollower.constants[37] = 0x74 ^ 0x1;
        TargetFollower.constants[38] = (0x54 ^ 0x49) << (" ".length() << " ".length());
    }
    
    static {
        // Registers id 84 and builds the constants at class load.
        Static.regClass(84);
        cinitclone();
    }
    
    public static void cinitclone() {
        initConstants();
    }
    
    /**
     * Resets paused and lastTick and drops the constants, so cinitclone must run again before any
     * instance is used.
     */
    public static void clears() {
        TargetFollower.paused = false;
        TargetFollower.lastTick = 0L;
        TargetFollower.constants = null;
    }
}
