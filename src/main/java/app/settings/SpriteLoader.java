/*
 * Runs a repeating task that, while the game is not ready, keeps the player on a saved level and,
 * depending on mode, either selects a slot or loads a sprite at the game's target. init records
 * the level index and flag from TileMap, and each update compares them with the current values,
 * calling setViewport to go back when they differ. When empty slots run low, it first sends
 * packets for visible units whose ids appear in GameEngine.ignoredIds. Every index, threshold and
 * byte value comes from the constants table built at class load, which clears drops.
 */
package app.settings;

public class SpriteLoader extends Task {

    /**
     * Cell type passed to GameEngine.hasCellWithType and findCell in update.
     */
    private int pageIndex;
    /**
     * Shared ItemList that cinitclone creates and clears releases.
     */
    static ItemList assetCache;
    /**
     * 0 selects the load branch, the constants[1] value selects the branch that only selects the
     * slot, and any other value does nothing while on the saved level.
     */
    private int mode;
    /**
     * Static actor type that findSelected matches against and that update passes to loadSprite;
     * every instance shares it.
     */
    public static int selectedId;
    public static boolean ready;
    public static boolean paused;
    /**
     * Table of 77 ints from initConstants that holds every index, threshold and byte value this
     * class uses.
     */
    private static int[] constants;

    static {
        // Class registration, then cinitclone, so constants exists before any instance method
        // reads it.
        Static.regClass(7);
        cinitclone();
    }

    public static void cinitclone() {
        // initConstants runs before anything that reads the table.
        initConstants();
        assetCache = new ItemList();
    }

    /**
     * Calls super.init first, then snapshots TileMap.levelIndex and flagL into savedLevelIndex and
     * savedFlag; update treats any later difference as having left the level.
     */
    public void init(int pageIndex, int mode) {
        super.init();
        this.pageIndex = pageIndex;
        savedLevelIndex = TileMap.levelIndex;
        savedFlag = TileMap.flagL;
        this.mode = mode;
    }

    /**
     * Checks every unit against every ignoredIds entry; each pairing of a positive id equal to a
     * visible unit's info.id sends that unit's power with sendByteValueG, so a unit listed twice
     * is sent twice.
     */
    void evictLoaded() {
        final Game game = Game.getInstance();
        int i = constants[0];

        while (i < game.units.length) {
            final Item2 unit = game.units[i];
            int j = constants[0];

            while (j < GameEngine.ignoredIds.length) {
                if (unit != null && GameEngine.ignoredIds[j] > 0 && unit.info.id == GameEngine.ignoredIds[j] && !unit.hidden) {
                    final PacketSender packetSender;
                    (packetSender = PacketSender.getInstance()).sendByteValueG(unit.power);
                    // The pause follows every packet, so three matching units block the calling
                    // thread for at least 150 ms.
                    GameSession.sleepFor(50L);
                }
                j++;
            }
            i++;
        }
    }

    /**
     * Applies exactly the test evictLoaded uses and stops at the first match, so update evicts and
     * waits only when at least one packet would be sent.
     */
    boolean hasPendingLoad() {
        final Game game = Game.getInstance();
        int i = constants[0];

        while (i < game.units.length) {
            final Item2 unit = game.units[i];
            int j = constants[0];

            while (j < GameEngine.ignoredIds.length) {
                if (unit != null && GameEngine.ignoredIds[j] > 0 && unit.info.id == GameEngine.ignoredIds[j] && !unit.hidden) {
                    return constants[1] != 0;
                }
                j++;
            }
            i++;
        }
        return constants[0] != 0;
    }

    // returns the last matching actor of the selected type whose state is neither 0 nor 1
    private static Actor findSelected() {
        Actor actor1 = null;
        int i = constants[0];

        // Returns null when World.actors is empty or no element passes; the cast assumes every
        // element is an Actor.
        while (i < World.actors.size()) {
            final Actor candidate;
            if ((candidate = (Actor) World.actors.elementAt(i)).state != 0 && candidate.state != constants[1] && candidate.typeId == SpriteLoader.selectedId) {
                actor1 = candidate;
            }
            i++;
        }
        return actor1;
    }

    /**
     * Runs each tick. When isReady is true, the task only deactivates itself, and only if
     * Game.autoPause is set. Otherwise it leaves a finished game when autoLeave is on, returns to
     * the saved level if that changed, or runs the mode branch while enough slots are free.
     */
    @Override
    protected void update() {
        if (isReady(Game.getInstance())) {
            if (Game.autoPause) {
                // Passes the boolean constants[0] != 0; with autoPause off, the task stays active.
                this.setActive(constants[0] != 0);
            }
        }
        else {
            // Leaving takes priority over all slot and level handling and ends this tick.
            if (Game.getInstance().finished && Game.autoLeave) {
                this.leaveGame();
                return;
            }
            // The level index and the flag must both match the values init saved; a change in
            // either goes to the setViewport call.
            if (savedLevelIndex == TileMap.levelIndex && savedFlag == TileMap.flagL) {
                // At or below the constants[2] threshold of free slots, nothing is selected or
                // loaded this tick; matching units are evicted first and a 200 ms wait follows,
                // and with no match the tick returns at once.
                if (GameEngine.countEmptySlots() <= constants[2]) {
                    if (this.hasPendingLoad()) {
                        this.evictLoaded();
                        GameSession.sleepFor(200L);
                    }
                    return;
                }
                if (this.mode == 0) {
                    // hasCellWithType guards findCell, so findCell is called only when a cell of
                    // pageIndex's type exists.
                    if (GameEngine.hasCellWithType(this.pageIndex)) {
                        // With no selected actor yet, the slot of that cell is selected and the
                        // tick waits 300 ms, so loading happens on a later tick.
                        if (findSelected() == null) {
                            PacketSender.getInstance().sendSlotSelect(GameEngine.findCell(this.pageIndex).power);
                            GameSession.sleepFor(300L);
                        }
                        else {
                            // An actor of the selected type exists, so loadSprite gets selectedId,
                            // the location pickTarget derives from Game.targetX, targetY and
                            // targetZ, and the boolean constants[0] != 0.
                            loadSprite(SpriteLoader.selectedId, pickTarget(Game.targetX, Game.targetY, Game.targetZ), constants[0] != 0);
                        }
                    }
                    else {
                        // With no cell of that type, the message is built from a byte array filled
                        // entry by entry from constants and passed through
                        // StringDecoder.bytesToString; it is logged and currentScreen is cleared.
                        final byte[] bytes;
                        (bytes = new byte[constants[3]])[constants[0]] = (byte)constants[1];
                        bytes[constants[1]] = (byte)constants[4];
                        bytes[constants[5]] = (byte)constants[0];
                        bytes[constants[6]] = (byte)constants[7];
                        bytes[constants[8]] = (byte)constants[0];
                        bytes[constants[2]] = (byte)constants[9];
                        bytes[constants[10]] = (byte)constants[0];
                        bytes[constants[11]] = (byte)constants[12];
                        bytes[constants[13]] = (byte)constants[14];
                        bytes[constants[15]] = (byte)constants[16];
                        bytes[constants[17]] = (byte)constants[0];
                        bytes[constants[18]] = (byte)constants[19];
                        bytes[constants[20]] = (byte)constants[0];
                        bytes[constants[21]] = (byte)constants[9];
                        bytes[constants[22]] = (byte)constants[0];
                        bytes[constants[23]] = (byte)constants[24];
                        bytes[constants[4]] = (byte)constants[14];
                        bytes[constants[25]] = (byte)constants[26];
                        bytes[constants[27]] = (byte)constants[0];
                        bytes[constants[28]] = (byte)constants[19];
                        bytes[constants[29]] = (byte)constants[0];
                        bytes[constants[30]] = (byte)constants[9];
                        bytes[constants[31]] = (byte)constants[0];
                        bytes[constants[32]] = (byte)constants[33];
                        bytes[constants[34]] = (byte)constants[0];
                        bytes[constants[35]] = (byte)constants[12];
                        bytes[constants[36]] = (byte)constants[14];
                        bytes[constants[37]] = (byte)constants[38];
                        bytes[constants[39]] = (byte)constants[0];
                        bytes[constants[40]] = (byte)constants[41];
                        bytes[constants[14]] = (byte)constants[0];
                        bytes[constants[42]] = (byte)constants[9];
                        bytes[constants[9]] = (byte)constants[0];
                        bytes[constants[43]] = (byte)constants[44];
                        bytes[constants[45]] = (byte)constants[14];
                        bytes[constants[46]] = (byte)constants[47];
                        bytes[constants[48]] = (byte)constants[0];
                        bytes[constants[49]] = (byte)constants[50];
                        bytes[constants[51]] = (byte)constants[0];
                        bytes[constants[52]] = (byte)constants[9];
                        bytes[constants[53]] = (byte)constants[0];
                        bytes[constants[54]] = (byte)constants[55];
                        bytes[constants[56]] = (byte)constants[14];
                        bytes[constants[57]] = (byte)constants[58];
                        bytes[constants[59]] = (byte)constants[0];
                        bytes[constants[60]] = (byte)constants[9];
                        bytes[constants[61]] = (byte)constants[0];
                        bytes[constants[62]] = (byte)constants[63];
                        bytes[constants[64]] = (byte)constants[14];
                        bytes[constants[65]] = (byte)constants[66];
                        bytes[constants[67]] = (byte)constants[0];
                        bytes[constants[68]] = (byte)constants[50];
                        bytes[constants[69]] = (byte)constants[0];
                        bytes[constants[70]] = (byte)constants[71];
                        GameEngine.logMessage(StringDecoder.bytesToString(bytes));
                        GameEngine.currentScreen = null;
                    }
                }
                // This is a separate if rather than else-if after the mode 0 branch; both branches
                // run for the same mode only if constants[1] is 0.
                if (this.mode == constants[1]) {
                    if (GameEngine.hasCellWithType(this.pageIndex)) {
                        // This mode selects the slot again on every tick with a 25 ms wait and
                        // never calls loadSprite.
                        PacketSender.getInstance().sendSlotSelect(GameEngine.findCell(this.pageIndex).power);
                        GameSession.sleepFor(25L);
                    }
                    else {
                        // The array is built exactly as in the mode 0 branch, so both branches log
                        // the same text and a change to one must be copied to the other.
                        final byte[] bytes2;
                        (bytes2 = new byte[constants[3]])[constants[0]] = (byte)constants[1];
                        bytes2[constants[1]] = (byte)constants[4];
                        bytes2[constants[5]] = (byte)constants[0];
                        bytes2[constants[6]] = (byte)constants[7];
                        bytes2[constants[8]] = (byte)constants[0];
                        bytes2[constants[2]] = (byte)constants[9];
                        bytes2[constants[10]] = (byte)constants[0];
                        bytes2[constants[11]] = (byte)constants[12];
                        bytes2[constants[13]] = (byte)constants[14];
                        bytes2[constants[15]] = (byte)constants[16];
                        bytes2[constants[17]] = (byte)constants[0];
                        bytes2[constants[18]] = (byte)constants[19];
                        bytes2[constants[20]] = (byte)constants[0];
                        bytes2[constants[21]] = (byte)constants[9];
                        bytes2[constants[22]] = (byte)constants[0];
                        bytes2[constants[23]] = (byte)constants[24];
                        bytes2[constants[4]] = (byte)constants[14];
                        bytes2[constants[25]] = (byte)constants[26];
                        bytes2[constants[27]] = (byte)constants[0];
                        bytes2[constants[28]] = (byte)constants[19];
                        bytes2[constants[29]] = (byte)constants[0];
                        bytes2[constants[30]] = (byte)constants[9];
                        bytes2[constants[31]] = (byte)constants[0];
                        bytes2[constants[32]] = (byte)constants[33];
                        bytes2[constants[34]] = (byte)constants[0];
                        bytes2[constants[35]] = (byte)constants[12];
                        bytes2[constants[36]] = (byte)constants[14];
                        bytes2[constants[37]] = (byte)constants[38];
                        bytes2[constants[39]] = (byte)constants[0];
                        bytes2[constants[40]] = (byte)constants[41];
                        bytes2[constants[14]] = (byte)constants[0];
                        bytes2[constants[42]] = (byte)constants[9];
                        bytes2[constants[9]] = (byte)constants[0];
                        bytes2[constants[43]] = (byte)constants[44];
                        bytes2[constants[45]] = (byte)constants[14];
                        bytes2[constants[46]] = (byte)constants[47];
                        bytes2[constants[48]] = (byte)constants[0];
                        bytes2[constants[49]] = (byte)constants[50];
                        bytes2[constants[51]] = (byte)constants[0];
                        bytes2[constants[52]] = (byte)constants[9];
                        bytes2[constants[53]] = (byte)constants[0];
                        bytes2[constants[54]] = (byte)constants[55];
                        bytes2[constants[56]] = (byte)constants[14];
                        bytes2[constants[57]] = (byte)constants[58];
                        bytes2[constants[59]] = (byte)constants[0];
                        bytes2[constants[60]] = (byte)constants[9];
                        bytes2[constants[61]] = (byte)constants[0];
                        bytes2[constants[62]] = (byte)constants[63];
                        bytes2[constants[64]] = (byte)constants[14];
                        bytes2[constants[65]] = (byte)constants[66];
                        bytes2[constants[67]] = (byte)constants[0];
                        bytes2[constants[68]] = (byte)constants[50];
                        bytes2[constants[69]] = (byte)constants[0];
                        bytes2[constants[70]] = (byte)constants[71];
                        GameEngine.logMessage(StringDecoder.bytesToString(bytes2));
                        GameEngine.currentScreen = null;
                    }
                }
            }
            else {
                // Off the saved level, setViewport gets savedLevelIndex and savedFlag, with
                // constants[72] for both remaining arguments.
                this.setViewport(savedLevelIndex, savedFlag, constants[72], constants[72]);
            }
        }
    }

    /**
     * Returns the text StringDecoder.bytesToString produces from a byte array of length
     * constants[27], set entry by entry from the table; it does not depend on instance state.
     */
    @Override
    public String toString() {
        final byte[] bytes = new byte[constants[27]];
        bytes[constants[0]] = (byte)constants[0];
        bytes[constants[1]] = (byte)constants[73];
        bytes[constants[5]] = (byte)constants[0];
        bytes[constants[6]] = (byte)constants[74];
        bytes[constants[8]] = (byte)constants[0];
        bytes[constants[2]] = (byte)constants[19];
        bytes[constants[10]] = (byte)constants[0];
        bytes[constants[11]] = (byte)constants[75];
        bytes[constants[13]] = (byte)constants[0];
        bytes[constants[15]] = (byte)constants[9];
        bytes[constants[17]] = (byte)constants[0];
        bytes[constants[18]] = (byte)constants[24];
        bytes[constants[20]] = (byte)constants[0];
        bytes[constants[21]] = (byte)constants[33];
        bytes[constants[22]] = (byte)constants[0];
        bytes[constants[23]] = (byte)constants[55];
        bytes[constants[4]] = (byte)constants[0];
        bytes[constants[25]] = (byte)constants[76];
        return StringDecoder.bytesToString(bytes);
    }

    /**
     * Assigns all 77 entries; update and toString index arrays and pick byte values through these
     * entries, so changing one alters every position or byte that reads it.
     */
    private static void initConstants() {
        (SpriteLoader.constants = new int[77])[0] = (0x32 ^ 0x37) & ~(0x82 ^ 0x87);
        SpriteLoader.constants[1] = " ".length();
        SpriteLoader.constants[2] = 0x11 ^ 0x14;
        SpriteLoader.constants[3] = (0xBD ^ 0xA6) << " ".length();
        SpriteLoader.constants[4] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SpriteLoader.constants[5] = " ".length() << " ".length();
        SpriteLoader.constants[6] = "   ".length();
        SpriteLoader.constants[7] = -(0x4B ^ 0x56);
        SpriteLoader.constants[8] = " ".length() << (" ".length() << " ".length());
        SpriteLoader.constants[9] = " ".length() << (0xE ^ 0xB);
        SpriteLoader.constants[10] = "   ".length() << " ".length();
        SpriteLoader.constants[11] = 0x46 ^ 0x41;
        SpriteLoader.constants[12] = (0x7B ^ 0x76) << "   ".length();
        SpriteLoader.constants[13] = " ".length() << "   ".length();
        SpriteLoader.constants[14] = (0x3F ^ 0x30) << " ".length();
        SpriteLoader.constants[15] = 0xAF ^ 0xA6;
        SpriteLoader.constants[16] = -(0xEC ^ 0xAD);
        SpriteLoader.constants[17] = (0x6C ^ 0x69) << " ".length();
        SpriteLoader.constants[18] = 0x28 ^ 0x23;
        SpriteLoader.constants[19] = (0x8C ^ 0x91) << (" ".length() << " ".length());
        SpriteLoader.constants[20] = "   ".length() << (" ".length() << " ".length());
        SpriteLoader.constants[21] = 3 ^ 0xE;
        SpriteLoader.constants[22] = (0x69 ^ 0x6E) << " ".length();
        SpriteLoader.constants[23] = 0xCD ^ 0xC2;
        SpriteLoader.constants[24] = (0x22 ^ 0x19) << " ".length();
        SpriteLoader.constants[25] = 0x34 ^ 0x25;
        SpriteLoader.constants[26] = -(0xC7 ^ 0x94);
        SpriteLoader.constants[27] = (0x39 ^ 0x30) << " ".length();
        SpriteLoader.constants[28] = 0x88 ^ 0x9B;
        SpriteLoader.constants[29] = (0xA5 ^ 0xA0) << (" ".length() << " ".length());
        SpriteLoader.constants[30] = 0x5C ^ 0x49;
        SpriteLoader.constants[31] = (0xA8 ^ 0xA3) << " ".length();
        SpriteLoader.constants[32] = 0x2E ^ 0x39;
        SpriteLoader.constants[33] = (0x80 ^ 0x87) << (" ".length() << (" ".length() << " ".length()));
        SpriteLoader.constants[34] = "   ".length() << "   ".length();
        SpriteLoader.constants[35] = 0x9F ^ 0x86;
        SpriteLoader.constants[36] = (0x6E ^ 0x63) << " ".length();
        SpriteLoader.constants[37] = 0x4C ^ 0x57;
        SpriteLoader.constants[38] = -(0x47 ^ 0x10);
        SpriteLoader.constants[39] = (0x30 ^ 0x37) << (" ".length() << " ".length());
        SpriteLoader.constants[40] = 0x3C ^ 0x21;
        SpriteLoader.constants[41] = 0x47 ^ 0x2A;
        SpriteLoader.constants[42] = 0xAB ^ 0xB4;
        SpriteLoader.constants[43] = 0xA8 ^ 0x89;
        SpriteLoader.constants[44] = 0x79 ^ 0x1A;
        SpriteLoader.constants[45] = (0x61 ^ 0x70) << " ".length();
        SpriteLoader.constants[46] = 0x67 ^ 0x44;
        SpriteLoader.constants[47] = -(0xF1 ^ 0xA8);
        SpriteLoader.constants[48] = (0xBC ^ 0xB5) << (" ".length() << " ".length());
        SpriteLoader.constants[49] = 0xA0 ^ 0x85;
        SpriteLoader.constants[50] = (0xA8 ^ 0x9F) << " ".length();
        SpriteLoader.constants[51] = (0x69 ^ 0x7A) << " ".length();
        SpriteLoader.constants[52] = 0x86 ^ 0xA1;
        SpriteLoader.constants[53] = (0xAA ^ 0xAF) << "   ".length();
        SpriteLoader.constants[54] = 0x4F ^ 0x66;
        SpriteLoader.constants[55] = 0xC6 ^ 0xB5;
        SpriteLoader.constants[56] = (0xB4 ^ 0xA1) << " ".length();
        SpriteLoader.constants[57] = 0xB ^ 0x20;
        SpriteLoader.constants[58] = -(0xB7 ^ 0xA4);
        SpriteLoader.constants[59] = (0x28 ^ 0x23) << (" ".length() << " ".length());
        SpriteLoader.constants[60] = 0x45 ^ 0x68;
        SpriteLoader.constants[61] = (5 ^ 0x12) << " ".length();
        SpriteLoader.constants[62] = 0x60 ^ 0x4F;
        SpriteLoader.constants[63] = (0xD9 ^ 0xC0) << (" ".length() << " ".length());
        SpriteLoader.constants[64] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SpriteLoader.constants[65] = 021 ^ 48;
        SpriteLoader.constants[66] = -(0x11 ^ 0xA);
        SpriteLoader.constants[67] = (0x94 ^ 0x8D) << " ".length();
        SpriteLoader.constants[68] = 0x2C ^ 0x1F;
        SpriteLoader.constants[69] = (0x1A ^ 0x17) << (" ".length() << " ".length());
        SpriteLoader.constants[70] = 0x87 ^ 0xB2;
        SpriteLoader.constants[71] = 0x40 ^ 0x27;
        SpriteLoader.constants[72] = -" ".length();
        SpriteLoader.constants[73] = 0x13 ^ 0x52;
        SpriteLoader.constants[74] = 0x71 ^ 4;
        SpriteLoader.constants[75] = 0x15 ^ 0x7A;
        SpriteLoader.constants[76] = 55 ^ 92;
    }

    /**
     * Resets the statics to their defaults and nulls constants; after that, update, toString and
     * the eviction checks throw NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        assetCache = null;
        SpriteLoader.selectedId = 0;
        SpriteLoader.ready = false;
        SpriteLoader.paused = false;
        SpriteLoader.constants = null;
    }
}
