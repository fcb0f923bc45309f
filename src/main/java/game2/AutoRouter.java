/*
 * Runs a per-tick loop that, unless the current level is a water tile, checks the experience
 * percentage and then hunts at the hunt zone, rests at the rest zone, or logs a message and
 * leaves. The hunt and rest legs follow the same sequence: recover if blocked, travel to routeMap
 * and the leg's zone, walk to the spot in SettingsForm8 that both legs share, then act. The
 * waiting flag carries the choice between legs from tick to tick, and the static lastActionTime
 * spaces out attacks for every instance. Every method reads the constants array, so initConstants
 * must have run before an instance is built or a tick runs.
 */
package game2;

/**
 * Drives the player between a hunt spot and a rest spot on SettingsForm8.routeMap, switching on
 * supplyCount. It leaves the state once experience for the level passes the percent limit.
 */
public class AutoRouter extends Action
{
    /**
     * Time of the last attack packet in milliseconds. It is static, so all instances share the 300
     * ms spacing, and it starts at zero so the first eligible tick attacks at once.
     */
    private static long lastActionTime;
    /**
     * Starts false because constants[0] evaluates to 0. While it is true the hunt leg is skipped
     * even when supplyCount is low enough, and only the rest leg changes it.
     */
    private boolean waiting = AutoRouter.constants[0] != 0;
    /**
     * Screen installed in place of a pop when the state leaves; it is used once and then cleared.
     */
    public static Action pendingTarget;
    private static int[] constants;
    
    /**
     * Resets the base state, then sets the rest zone on the route map. update reads the
     * SettingsForm8 values directly, not these fields.
     */
    public void enter() {
        super.reset();
        this.targetZone = SettingsForm8.restZone;
        this.mapId = SettingsForm8.routeMap;
    }
    
    @Override
    protected void update() {
        // On a water tile level the tick only refreshes the display and returns, so no movement or
        // attack happens there.
        if (TileMap.isWaterTile(TileMap.currentLevel)) {
            GameUtil.updateDisplay();
            return;
        }
        // experience against the current level's table entry, in percent
        final long expPercent = ((Player.current().exp > 0L) ? Player.current().exp : Player.current().storedExp) * 100L / Viewport.expTable[Player.current().level];
        // The state continues when exp is positive and at most 15 percent, or whenever exp is not
        // positive, because the absolute value is at least zero for almost any percent. Exp 300 at
        // 30 percent falls to the else branch and leaves.
        if ((Player.current().exp > 0L && Math.abs(expPercent) <= 15L) || (Player.current().exp <= 0L && Math.abs(expPercent) >= 0L)) {
            // Hunt leg: it runs only while supplyCount is at most 10 (constants[16]) and no rest
            // is pending.
            if (Player.current().supplyCount <= AutoRouter.constants[16] && !this.waiting) {
                if (this.isBlocked(Player.current())) {
                    // constants[2] is 1, so recovery is always requested with true.
                    this.handleBlocked(AutoRouter.constants[2] != 0);
                    return;
                }
                if (TileMap.currentLevel != SettingsForm8.routeMap || TileMap.flagByteA != SettingsForm8.huntZone) {
                    // constants[35] evaluates to -1 and is passed for both coordinates.
                    this.travelTo(SettingsForm8.routeMap, SettingsForm8.huntZone, AutoRouter.constants[35], AutoRouter.constants[35]);
                    return;
                }
                if (Player.current().x != SettingsForm8.spotX || Player.current().y != SettingsForm8.spotY) {
                    // Sends constants[5], which is 3, before each walking step.
                    PacketSender.getInstance().sendByteC(AutoRouter.constants[5]);
                    // A spot of -1 on either axis means unset. The first arrival then records the
                    // current position as the spot for both legs, and later ticks walk to it.
                    if (SettingsForm8.spotX == AutoRouter.constants[35] || SettingsForm8.spotY == AutoRouter.constants[35]) {
                        SettingsForm8.spotX = Player.current().x;
                        SettingsForm8.spotY = Player.current().y;
                    }
                    else {
                        Player.moveTo(SettingsForm8.spotX, SettingsForm8.spotY);
                    }
                    // Half-second pause, after which the next tick checks the position again.
                    GameUtil.sleepFor(500L);
                    return;
                }
                // Attacks go out at most once per 300 ms; between them the tick only sleeps.
                if (System.currentTimeMillis() - AutoRouter.lastActionTime >= 300L) {
                    final ItemList nearby = new ItemList();
                    // Every entry in Viewport.players is cast to Player, so the vector must hold
                    // only Player objects.
                    for (int i = AutoRouter.constants[0]; i < Viewport.players.size(); ++i) {
                        final Player player = (Player)Viewport.players.elementAt(i);
                        // A target must have hp above zero and lie within 50 (constants[34]) on
                        // both x and y. The size check runs before the add, so a scrollX of 2 lets
                        // the list reach 3 entries.
                        if (player.hp > 0 && Math.abs(Player.current().x - player.x) <= AutoRouter.constants[34] && Math.abs(Player.current().y - player.y) <= AutoRouter.constants[34] && nearby.size() <= this.getCountdown().scrollX) {
                            nearby.addElement(player);
                        }
                    }
                    if (nearby.size() > 0) {
                        // One attack goes out carrying every target gathered. It restamps
                        // lastActionTime.
                        PacketSender.getInstance().sendTwoLists(new ItemList(), nearby, AutoRouter.constants[4]);
                        AutoRouter.lastActionTime = System.currentTimeMillis();
                    }
                }
                // Short pause after every hunt tick, whether or not an attack went out.
                GameUtil.sleepFor(100L);
                return;
            }
            // This sets the rest hysteresis. Once supplyCount passes 10, waiting becomes true and
            // stays true while supplyCount is above 6 (constants[10]). At 8 the player keeps
            // resting. At 6 waiting clears, this tick still finishes the rest leg, and the next
            // tick hunts.
            this.waiting = ((Player.current().supplyCount > AutoRouter.constants[10]) ? ((AutoRouter.constants[2] & 0x1) != 0x0) : ((AutoRouter.constants[0] & 0x1) != 0x0));
            if (this.isBlocked(Player.current())) {
                this.handleBlocked(AutoRouter.constants[2] != 0);
                return;
            }
            // The rest leg repeats the hunt leg's recovery, travel and spot logic, aimed at
            // restZone.
            if (TileMap.currentLevel != SettingsForm8.routeMap || TileMap.flagByteA != SettingsForm8.restZone) {
                this.travelTo(SettingsForm8.routeMap, SettingsForm8.restZone, AutoRouter.constants[35], AutoRouter.constants[35]);
                return;
            }
            if (Player.current().x != SettingsForm8.spotX || Player.current().y != SettingsForm8.spotY) {
                PacketSender.getInstance().sendByteC(AutoRouter.constants[5]);
                if (SettingsForm8.spotX == AutoRouter.constants[35] || SettingsForm8.spotY == AutoRouter.constants[35]) {
                    SettingsForm8.spotX = Player.current().x;
                    SettingsForm8.spotY = Player.current().y;
                }
                else {
                    Player.moveTo(SettingsForm8.spotX, SettingsForm8.spotY);
                }
                GameUtil.sleepFor(500L);
                return;
            }
            // Once at the spot, the rest leg only runs the loop's periodic sync each tick.
            GameLoop.periodicSync();
        }
        else {
            // Leaving: sends constants[0], then logs a message decoded from the byte table built
            // below.
            PacketSender.getInstance().sendByteC(AutoRouter.constants[0]);
            final byte[] encoded = new byte[AutoRouter.constants[1]];
            encoded[AutoRouter.constants[0]] = (byte)AutoRouter.constants[2];
            encoded[AutoRouter.constants[2]] = (byte)AutoRouter.constants[3];
            encoded[AutoRouter.constants[4]] = (byte)AutoRouter.constants[0];
            encoded[AutoRouter.constants[5]] = (byte)AutoRouter.constants[6];
            encoded[AutoRouter.constants[7]] = (byte)AutoRouter.constants[0];
            encoded[AutoRouter.constants[8]] = (byte)AutoRouter.constants[9];
            encoded[AutoRouter.constants[10]] = (byte)AutoRouter.constants[0];
            encoded[AutoRouter.constants[11]] = (byte)AutoRouter.constants[12];
            encoded[AutoRouter.constants[13]] = (byte)AutoRouter.constants[0];
            encoded[AutoRouter.constants[14]] = (byte)AutoRouter.constants[15];
            encoded[AutoRouter.constants[16]] = (byte)AutoRouter.constants[0];
            encoded[AutoRouter.constants[17]] = (byte)AutoRouter.constants[9];
            encoded[AutoRouter.constants[18]] = (byte)AutoRouter.constants[0];
            encoded[AutoRouter.constants[19]] = (byte)AutoRouter.constants[20];
            encoded[AutoRouter.constants[21]] = (byte)AutoRouter.constants[0];
            encoded[AutoRouter.constants[22]] = (byte)AutoRouter.constants[23];
            encoded[AutoRouter.constants[3]] = (byte)AutoRouter.constants[0];
            encoded[AutoRouter.constants[24]] = (byte)AutoRouter.constants[25];
            encoded[AutoRouter.constants[26]] = (byte)AutoRouter.constants[0];
            encoded[AutoRouter.constants[27]] = (byte)AutoRouter.constants[28];
            encoded[AutoRouter.constants[29]] = (byte)AutoRouter.constants[0];
            encoded[AutoRouter.constants[30]] = (byte)AutoRouter.constants[31];
            encoded[AutoRouter.constants[32]] = (byte)AutoRouter.constants[0];
            encoded[AutoRouter.constants[33]] = (byte)AutoRouter.constants[31];
            GameLoop.log(StringDecoder.decodePairs(encoded));
            // A pending screen takes the place of a pop, and clearing it makes the handoff
            // one-shot.
            if (AutoRouter.pendingTarget != null) {
                GameLoop.currentScreen = AutoRouter.pendingTarget;
                AutoRouter.pendingTarget = null;
                return;
            }
            GameLoop.pop();
        }
    }
    
    /**
     * Builds its label the same way, decoding a fresh byte table on each call.
     */
    @Override
    public String toString() {
        final byte[] encoded = new byte[AutoRouter.constants[29]];
        encoded[AutoRouter.constants[0]] = (byte)AutoRouter.constants[0];
        encoded[AutoRouter.constants[2]] = (byte)AutoRouter.constants[36];
        encoded[AutoRouter.constants[4]] = (byte)AutoRouter.constants[0];
        encoded[AutoRouter.constants[5]] = (byte)AutoRouter.constants[37];
        encoded[AutoRouter.constants[7]] = (byte)AutoRouter.constants[0];
        encoded[AutoRouter.constants[8]] = (byte)AutoRouter.constants[38];
        encoded[AutoRouter.constants[10]] = (byte)AutoRouter.constants[0];
        encoded[AutoRouter.constants[11]] = (byte)AutoRouter.constants[23];
        encoded[AutoRouter.constants[13]] = (byte)AutoRouter.constants[0];
        encoded[AutoRouter.constants[14]] = (byte)AutoRouter.constants[9];
        encoded[AutoRouter.constants[16]] = (byte)AutoRouter.constants[0];
        encoded[AutoRouter.constants[17]] = (byte)AutoRouter.constants[12];
        encoded[AutoRouter.constants[18]] = (byte)AutoRouter.constants[0];
        encoded[AutoRouter.constants[19]] = (byte)AutoRouter.constants[15];
        encoded[AutoRouter.constants[21]] = (byte)AutoRouter.constants[0];
        encoded[AutoRouter.constants[22]] = (byte)AutoRouter.constants[9];
        encoded[AutoRouter.constants[3]] = (byte)AutoRouter.constants[0];
        encoded[AutoRouter.constants[24]] = (byte)AutoRouter.constants[39];
        encoded[AutoRouter.constants[26]] = (byte)AutoRouter.constants[0];
        encoded[AutoRouter.constants[27]] = (byte)AutoRouter.constants[40];
        return StringDecoder.decodePairs(encoded);
    }
    
    /**
     * Fills all 41 entries. Some are byte-table indices and values; others are thresholds such as
     * constants[16] (10), constants[34] (50) and constants[35] (-1).
     */
    private static void initConstants() {
        (AutoRouter.constants = new int[41])[0] = (0x75 ^ 0x16) & ~(0xC7 ^ 0xA4);
        AutoRouter.constants[1] = "   ".length() << "   ".length();
        AutoRouter.constants[2] = " ".length();
        AutoRouter.constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        AutoRouter.constants[4] = " ".length() << " ".length();
        AutoRouter.constants[5] = "   ".length();
        AutoRouter.constants[6] = -(0x71 ^ 0x6C);
        AutoRouter.constants[7] = " ".length() << (" ".length() << " ".length());
        AutoRouter.constants[8] = 0x8 ^ 0xD;
        AutoRouter.constants[9] = " ".length() << (0x1E ^ 0x1B);
        AutoRouter.constants[10] = "   ".length() << " ".length();
        AutoRouter.constants[11] = 0xAE ^ 0xA9;
        AutoRouter.constants[12] = (0x4 ^ 0x3) << (" ".length() << (" ".length() << " ".length()));
        AutoRouter.constants[13] = " ".length() << "   ".length();
        AutoRouter.constants[14] = 0x3D ^ 0x34;
        AutoRouter.constants[15] = 0x71 ^ 0x1A;
        AutoRouter.constants[16] = (0x3D ^ 0x38) << " ".length();
        AutoRouter.constants[17] = 0xCE ^ 0xC5;
        AutoRouter.constants[18] = "   ".length() << (" ".length() << " ".length());
        AutoRouter.constants[19] = 0x80 ^ 0x8D;
        AutoRouter.constants[20] = (0x60 ^ 0x6F) << "   ".length();
        AutoRouter.constants[21] = (0x82 ^ 0x85) << " ".length();
        AutoRouter.constants[22] = 0x29 ^ 0x26;
        AutoRouter.constants[23] = 0xE6 ^ 0x89;
        AutoRouter.constants[24] = 0xA7 ^ 0xB6;
        AutoRouter.constants[25] = (0xBE ^ 0x89) << " ".length();
        AutoRouter.constants[26] = (0x35 ^ 0x3C) << " ".length();
        AutoRouter.constants[27] = 0x67 ^ 0x74;
        AutoRouter.constants[28] = 0x6 ^ 0x61;
        AutoRouter.constants[29] = (0xBD ^ 0xB8) << (" ".length() << " ".length());
        AutoRouter.constants[30] = 0xB4 ^ 0xA1;
        AutoRouter.constants[31] = 0x54 ^ 0x75;
        AutoRouter.constants[32] = (0xBB ^ 0xB0) << " ".length();
        AutoRouter.constants[33] = 0x18 ^ 0xF;
        AutoRouter.constants[34] = (0x15 ^ 0xC) << " ".length();
        AutoRouter.constants[35] = -" ".length();
        AutoRouter.constants[36] = 0xD0 ^ 0x91;
        AutoRouter.constants[37] = 0xDF ^ 0xAA;
        AutoRouter.constants[38] = (0x87 ^ 0x9A) << (" ".length() << " ".length());
        AutoRouter.constants[39] = -(0x97 ^ 0x89);
        AutoRouter.constants[40] = 0xB ^ 0x66;
    }
    
    static {
        // Registers the class with id 113, then builds the constants and zeroes the attack timer.
        Static.regClass(113);
        cinitclone();
    }
    
    /**
     * Rebuilds the constants and zeroes lastActionTime. It must run again after clears before any
     * instance is made or ticked.
     */
    public static void cinitclone() {
        initConstants();
        AutoRouter.lastActionTime = 0L;
    }
    
    /**
     * Drops all static state, including the constants array that every method and the waiting
     * initializer index into.
     */
    public static void clears() {
        AutoRouter.lastActionTime = 0L;
        AutoRouter.pendingTarget = null;
        AutoRouter.constants = null;
    }
}
