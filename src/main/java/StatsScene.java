/**
 * Scene actor that records the player's tile, walks back to the return point and queues attacks on
 * the player's tile.
 */
public class StatsScene extends Actor3 {

    private static int[] constants;

    static {
        Static.regClass(117);
        cinitclone();
    }

    /**
     * The current map, zone and tile become the position that update() moves back to.
     */
    public final void prepare() {
        super.reset();

        mapId = GameMap.currentMapId;
        zoneId = GameMap.currentZoneId;
        targetX = Player.current().tileX;
        targetY = Player.current().tileY;
    }

    @Override
    public final void update() {

        if (shouldRetreat(Player.current())) {
            if (Player.autoRetreat) {
                retreat(constants[0] != 0);
            }
        } else if (this.mapId == GameMap.currentMapId
                && this.zoneId == GameMap.currentZoneId) {
            // constants[1] is -1 and constants[2] is 0, so this travels with type -1 and false,
            // then sets phase -1.
            travel(constants[1],
                    locate(Player.returnMapId,
                            Player.returnX, Player.returnY),
                    constants[2] != 0);
            setPhase(constants[1]);
        } else if (Player.autoRetreat) {
            moveTo(this.mapId, this.zoneId, this.targetX,
                    this.targetY);
        }
    }

    @Override
    protected final Creature selectTarget(Player player, int kind, int targetIndex, Player other, boolean force,
            boolean silent) {

        // targetLists is indexed by the current map id, which must be within its bounds. The
        // attack is queued only when that list is non-empty; either way the creature on the
        // player's tile is returned.
        if (GameLoop.autoTarget
                && GameLoop.targetLists[GameMap.currentMapId]
                        .size() > 0) {
            queueAttack(targetIndex, force);
            return Actor3.creatureAt(
                    player.tileX, player.tileY);
        }
        return Actor3.creatureAt(player.tileX, player.tileY);
    }

    @Override
    final public String toString() {
        byte[] b = new byte[constants[3]];
        b[constants[2]] = (byte) constants[2];
        b[constants[0]] = (byte) constants[4];
        b[constants[5]] = (byte) constants[6];
        b[constants[7]] = (byte) constants[8];
        b[constants[9]] = (byte) constants[2];

        b[constants[10]] = (byte) constants[11];
        b[constants[12]] = (byte) constants[0];
        b[constants[13]] = (byte) constants[14];
        b[constants[15]] = (byte) constants[2];

        b[constants[16]] = (byte) constants[17];
        b[constants[18]] = (byte) constants[2];
        b[constants[19]] = (byte) constants[20];
        b[constants[21]] = (byte) constants[2];
        b[constants[22]] = (byte) constants[23];

        return StringDecoder.toStringFromPairs(b);
    }

    public static void cinitclone() {
        buildConstants();
    }

    private static void buildConstants() {
        constants = new int[24];
        constants[0] = " ".length();
        constants[1] = -" ".length();
        constants[2] = (0x20 ^ 0xf) & ~(0x8f ^ 0xa0);
        constants[3] = (0x6e ^ 0x69) << " ".length();
        constants[4] = (0x9a ^ 0x8f) << (" ".length() << " ".length());
        constants[5] = " ".length() << " ".length();
        constants[6] = (0x62 ^ 0x6d) << " ".length();
        constants[7] = "   ".length();
        constants[8] = -(0x71 ^ 0x7e);
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = 0x51 ^ 0x54;
        constants[11] = " ".length() << (0x71 ^ 0x74);
        constants[12] = "   ".length() << " ".length();
        constants[13] = 0x20 ^ 0x27;
        constants[14] = 0x45 ^ 0x54;
        constants[15] = " ".length() << "   ".length();
        constants[16] = 0x68 ^ 0x61;
        constants[17] = -(0xd9 ^ 0xc6);
        constants[18] = (0x43 ^ 0x46) << " ".length();
        constants[19] = 0x44 ^ 0x4f;
        constants[20] = (0x75 ^ 0x42) << " ".length();
        constants[21] = "   ".length() << (" ".length() << " ".length());
        constants[22] = 8 ^ 5;
        constants[23] = (0x4b ^ 0x46) << "   ".length();
    }

    /**
     * As in TimedEventState, later use of constants throws NullPointerException until cinitclone()
     * runs again.
     */
    public static void clears() {
        constants = null;
    }

}
