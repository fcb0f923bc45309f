/*
 * Keeps the player parked at a remembered spot. capture stores the current level, zone flag and
 * player coordinates on the action and copies them to Player.lastMap/lastX/lastY. Each update then
 * does one of three things: it hands a blocked player to handleBlocked, walks back to the saved
 * point while still on the captured level and zone, or, with autoRevive on, travels back to the
 * captured level. Every numeric constant is read from lookupTable, which initStatics must fill
 * first.
 */
package game2;

public class IdleScheduler extends Action
{
    /**
     * Shared by all instances. The static block fills it through initStatics and clears sets it to
     * null; after clears, update and toString throw NullPointerException until initStatics runs
     * again.
     */
    private static int[] lookupTable;
    
    static {
        // Class loading registers the class under 117 and then fills lookupTable, so the table is
        // ready before any instance exists.
        Static.regClass(117);
        initStatics();
    }
    
    /**
     * The travelTo in update uses these captured values, so capture must run before the first
     * update. The spot is also the saved point (Player.lastMap, lastX, lastY) that update walks
     * back to.
     */
    public final void capture() {
        // super.reset() runs before the writes below, so nothing it clears can erase the freshly
        // captured spot.
        super.reset();
        this.mapId = TileMap.currentLevel;
        this.targetZone = TileMap.flagByteA;
        this.posX = Player.current().x;
        this.posY = Player.current().y;
        // The spot is mirrored into the Player statics because update builds its walk target from
        // Player.lastMap/lastX/lastY, not from these fields.
        Player.lastMap = this.mapId;
        Player.lastX = this.posX;
        Player.lastY = this.posY;
    }
    
    @Override
    public final void update() {
        // lookupTable[0] is 1, so handleBlocked receives true.
        if (isBlocked(Player.current())) {
            if (GameLoop.autoRevive) {
                this.handleBlocked(IdleScheduler.lookupTable[0] != 0);
            }
        }
        else if (this.mapId == TileMap.currentLevel && this.targetZone == TileMap.flagByteA) {
            this.walkTo(IdleScheduler.lookupTable[1], this.locate(Player.lastMap, Player.lastX, Player.lastY), IdleScheduler.lookupTable[2] != 0);
            this.setStep(IdleScheduler.lookupTable[1]);
        }
        else if (GameLoop.autoRevive) {
            this.travelTo(this.mapId, this.targetZone, this.posX, this.posY);
        }
    }
    
    @Override
    protected final Actor resolve(final Player player, final int index, final int currentX, final Player other, final boolean retarget, final boolean checkFirst) {
        // selectTarget runs only when autoPlay is set and the current level has entries.
        // slotsA must have an entry at currentLevel. Both branches return the node at the
        // player's position.
        if (GameLoop.autoPlay && GameLoop.slotsA[TileMap.currentLevel].size() > 0) {
            this.selectTarget(currentX, retarget);
            return Action.nodeAt(player.x, player.y);
        }
        return Action.nodeAt(player.x, player.y);
    }
    
    @Override
    public final String toString() {
        // The array length is lookupTable[3], which is 14, and the indices filled below cover 0
        // through 13, so no slot keeps its default.
        final byte[] array = new byte[IdleScheduler.lookupTable[3]];
        array[IdleScheduler.lookupTable[2]] = (byte)IdleScheduler.lookupTable[2];
        array[IdleScheduler.lookupTable[0]] = (byte)IdleScheduler.lookupTable[4];
        array[IdleScheduler.lookupTable[5]] = (byte)IdleScheduler.lookupTable[6];
        array[IdleScheduler.lookupTable[7]] = (byte)IdleScheduler.lookupTable[8];
        array[IdleScheduler.lookupTable[9]] = (byte)IdleScheduler.lookupTable[2];
        array[IdleScheduler.lookupTable[10]] = (byte)IdleScheduler.lookupTable[11];
        array[IdleScheduler.lookupTable[12]] = (byte)IdleScheduler.lookupTable[0];
        array[IdleScheduler.lookupTable[13]] = (byte)IdleScheduler.lookupTable[14];
        array[IdleScheduler.lookupTable[15]] = (byte)IdleScheduler.lookupTable[2];
        array[IdleScheduler.lookupTable[16]] = (byte)IdleScheduler.lookupTable[17];
        array[IdleScheduler.lookupTable[18]] = (byte)IdleScheduler.lookupTable[2];
        array[IdleScheduler.lookupTable[19]] = (byte)IdleScheduler.lookupTable[20];
        array[IdleScheduler.lookupTable[21]] = (byte)IdleScheduler.lookupTable[2];
        array[IdleScheduler.lookupTable[22]] = (byte)IdleScheduler.lookupTable[23];
        return StringDecoder.decodePairs(array);
    }
    
    public static void initStatics() {
        initLookup();
    }
    
    // Fills the table of obfuscated integer constants used throughout this class.
    private static void initLookup() {
        // Values come from string lengths, XORs and shifts. For example, entry 2 is (0x20 ^ 0x0f)
        // & ~(0x8f ^ 0xa0) = 0x2f & ~0x2f = 0, and entry 3 is (0x6e ^ 0x69) << 1 = 7 << 1 = 14.
        IdleScheduler.lookupTable = new int[24];
        IdleScheduler.lookupTable[0] = " ".length();
        IdleScheduler.lookupTable[1] = -" ".length();
        IdleScheduler.lookupTable[2] = (0x20 ^ 0xf) & ~(0x8f ^ 0xa0);
        IdleScheduler.lookupTable[3] = (0x6e ^ 0x69) << " ".length();
        IdleScheduler.lookupTable[4] = (0x9a ^ 0x8f) << (" ".length() << " ".length());
        IdleScheduler.lookupTable[5] = " ".length() << " ".length();
        IdleScheduler.lookupTable[6] = (0x62 ^ 0x6d) << " ".length();
        IdleScheduler.lookupTable[7] = "   ".length();
        IdleScheduler.lookupTable[8] = -(0x71 ^ 0x7e);
        IdleScheduler.lookupTable[9] = " ".length() << (" ".length() << " ".length());
        IdleScheduler.lookupTable[10] = 0x51 ^ 0x54;
        IdleScheduler.lookupTable[11] = " ".length() << (0x71 ^ 0x74);
        IdleScheduler.lookupTable[12] = "   ".length() << " ".length();
        IdleScheduler.lookupTable[13] = 0x20 ^ 0x27;
        IdleScheduler.lookupTable[14] = 0x45 ^ 0x54;
        IdleScheduler.lookupTable[15] = " ".length() << "   ".length();
        IdleScheduler.lookupTable[16] = 0x68 ^ 0x61;
        IdleScheduler.lookupTable[17] = -(0xd9 ^ 0xc6);
        IdleScheduler.lookupTable[18] = (0x43 ^ 0x46) << " ".length();
        IdleScheduler.lookupTable[19] = 0x44 ^ 0x4f;
        IdleScheduler.lookupTable[20] = (0x75 ^ 0x42) << " ".length();
        IdleScheduler.lookupTable[21] = "   ".length() << (" ".length() << " ".length());
        IdleScheduler.lookupTable[22] = 8 ^ 5;
        IdleScheduler.lookupTable[23] = (0x4b ^ 0x46) << "   ".length();
    }
    
    /**
     * Drops the table; initStatics must run again before update or toString index it.
     */
    public static void clears() {
        IdleScheduler.lookupTable = null;
    }
}
