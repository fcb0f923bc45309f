/**
 * Moves the player toward a target map id and flag one step per update() call, which overrides
 * Actor3. start() or setTarget() first call reset() and record the target; start() also takes the
 * current map and flag as the target and stores its mode in the static Settings.unusedCount. Each
 * update stops if interrupted, rests while points recover once their percentage falls to
 * Settings.countValue, finishes when GameMap reports the target map and flag, or else calls walkTo
 * again. Numbers and text come from the constants table, which the static initializer fills
 * through cinitclone() before any instance can be built and which clears() drops.
 */
public class WalkTask extends Actor3 {
    /**
     * Saved position passed to walkTo and Player.moveTo. It stays 0 until start() runs, then holds
     * constants[1] or, in the mode equal to constants[2], the player's posX; y below follows the
     * same rule with posY.
     */
    private int x;
    private int y;
    /**
     * Whether the task is resting until points reach maxPoints. It is switched between the values
     * derived from constants[0] and constants[4], and only update() reads it.
     */
    private boolean waiting;
    /**
     * Shared by every instance and filled by initConstants(). Every index and every byte written
     * into the label arrays is read from it, so it must be populated before any other member runs,
     * and it is null after clears().
     */
    private static int[] constants;

    static {
        // Registers the class with Static under 148 before the table below is built.
        Static.regClass(148);
        // Builds the constants table during class initialization, so the constructor and every
        // method can read it.
        cinitclone();
    }

    public WalkTask() {
        // Starts waiting at the constants[0]-derived value, the same value start() and update()
        // assign when a rest ends.
        this.waiting = WalkTask.constants[0] != 0;
    }

    public void start(final int mode) {
        // reset() runs first, so the target and position assignments below are the last writes
        // this method makes.
        this.reset();
        this.targetMapId = GameMap.currentMapId;
        this.targetFlag = GameMap.flagA;
        // Both coordinates start at the same constants[1] value, and only the branch below
        // replaces them.
        this.x = WalkTask.constants[1];
        this.y = WalkTask.constants[1];
        // Settings.unusedCount is static, so the mode set here is shared by every WalkTask. It is
        // read again in update() and toString(), so starting a second task also changes how an
        // earlier one arrives and how it is labelled.
        Settings.unusedCount = mode;
        // Only in the mode equal to constants[2] is the player's current position saved. update()
        // later hands that position to Player.moveTo when the target is reached.
        if (Settings.unusedCount == WalkTask.constants[2]) {
            this.x = Player.getInstance().posX;
            this.y = Player.getInstance().posY;
        }
        // Puts waiting back to the constructor's value, so a restart does not carry over a rest
        // begun during an earlier run.
        this.waiting = (WalkTask.constants[0] != 0);
    }

    /**
     * Changes only the target. x, y, the shared mode and waiting keep their values, apart from
     * whatever reset() alters.
     */
    public void setTarget(final int targetMapId, final int targetFlag) {
        this.reset();
        this.targetMapId = targetMapId;
        this.targetFlag = targetFlag;
    }

    /**
     * Integer percentage of value over total, rounded down with Math.floor on a double. For
     * example, value 30 and total 200 give floor(3000.0 / 200) = 15. A value above total gives
     * more than 100, and a negative value rounds toward negative infinity, so -1 over 3 gives -34.
     */
    public static int percent(final int value, final int total) {
        // A zero or negative total is refused with IllegalArgumentException, so the division below
        // never sees a zero divisor.
        if (total <= 0) {
            // The exception message is built from constants into a byte array and turned into text
            // by StringDecoder.toStringFromPairs. The array is built only on this failure path.
            byte[] bs = new byte[constants[3]];
            bs[constants[0]] = (byte) constants[0];
            bs[constants[4]] = (byte) constants[5];
            bs[constants[2]] = (byte) constants[0];
            bs[constants[6]] = (byte) constants[7];
            bs[constants[8]] = (byte) constants[0];
            bs[constants[9]] = (byte) constants[10];
            bs[constants[11]] = (byte) constants[0];
            bs[constants[12]] = (byte) constants[13];
            bs[constants[14]] = (byte) constants[0];
            bs[constants[15]] = (byte) constants[16];
            bs[constants[17]] = (byte) constants[0];
            bs[constants[18]] = (byte) constants[19];
            bs[constants[20]] = (byte) constants[0];
            bs[constants[21]] = (byte) constants[13];
            bs[constants[22]] = (byte) constants[0];
            bs[constants[23]] = (byte) constants[24];
            bs[constants[25]] = (byte) constants[0];
            bs[constants[26]] = (byte) constants[27];
            bs[constants[28]] = (byte) constants[0];
            bs[constants[29]] = (byte) constants[30];
            bs[constants[31]] = (byte) constants[0];
            bs[constants[32]] = (byte) constants[33];
            bs[constants[34]] = (byte) constants[0];
            bs[constants[35]] = (byte) constants[13];
            bs[constants[36]] = (byte) constants[0];
            bs[constants[37]] = (byte) constants[38];
            bs[constants[39]] = (byte) constants[0];
            bs[constants[40]] = (byte) constants[41];
            bs[constants[42]] = (byte) constants[0];
            bs[constants[43]] = (byte) constants[13];
            bs[constants[44]] = (byte) constants[0];
            bs[constants[45]] = (byte) constants[46];
            bs[constants[13]] = (byte) constants[0];
            bs[constants[47]] = (byte) constants[48];
            bs[constants[49]] = (byte) constants[0];
            bs[constants[50]] = (byte) constants[41];
            bs[constants[51]] = (byte) constants[0];
            bs[constants[52]] = (byte) constants[7];
            bs[constants[53]] = (byte) constants[0];
            bs[constants[54]] = (byte) constants[33];
            bs[constants[55]] = (byte) constants[0];
            bs[constants[56]] = (byte) constants[41];
            bs[constants[57]] = (byte) constants[0];
            bs[constants[58]] = (byte) constants[48];
            bs[constants[59]] = (byte) constants[0];
            bs[constants[60]] = (byte) constants[13];
            bs[constants[61]] = (byte) constants[0];
            bs[constants[62]] = (byte) constants[33];
            bs[constants[63]] = (byte) constants[0];
            bs[constants[64]] = (byte) constants[65];
            bs[constants[66]] = (byte) constants[0];
            bs[constants[67]] = (byte) constants[7];
            bs[constants[68]] = (byte) constants[0];
            bs[constants[69]] = (byte) constants[70];
            bs[constants[71]] = (byte) constants[0];
            bs[constants[72]] = (byte) constants[13];
            bs[constants[73]] = (byte) constants[0];
            bs[constants[74]] = (byte) constants[63];
            throw new IllegalArgumentException(StringDecoder.toStringFromPairs(bs));
        }
        // Multiplying by 100.0 first moves the arithmetic into double, so 100 * value cannot
        // overflow int and the fraction survives until floor.
        return (int) Math.floor(100.0 * value / total);
    }

    @Override
    protected void update() {
        // An interrupted task does nothing else this tick. It calls stop only when Player.autoStop
        // is set; otherwise nothing happens until the next update.
        if (this.isInterrupted(Player.getInstance())) {
            if (Player.autoStop)
                this.stop(WalkTask.constants[4] != 0);
        }
        else {
            // Runs on every tick that is not interrupted, before the rest and arrival checks,
            // including ticks spent resting.
            GameLoop.periodicPing();
            // rest until fully recovered once the percentage drops to the configured threshold
            if (Settings.countValue > 0) {
                // While resting, each tick calls moveAlongPath with constants[0], passes 200L to
                // both sleepFor and waitFor, and returns before any walking. The walk therefore
                // pauses until points reach maxPoints.
                if (this.waiting) {
                    if (Player.getInstance().points < Player.getInstance().maxPoints) {
                        GameMap.moveAlongPath(WalkTask.constants[0]);
                        GameUtil.sleepFor(200L);
                        GameMap.waitFor(200L);
                        return;
                    }
                    // Points have reached maxPoints, so resting ends. This tick still returns, and
                    // walking resumes on the next update.
                    this.waiting = (WalkTask.constants[0] != 0);
                    return;
                }
                else if (percent(Player.getInstance().points, Player.getInstance().maxPoints) <= Settings.countValue && !this.waiting) {
                    this.waiting = (WalkTask.constants[4] != 0);
                    return;
                }
            }
            // Arrival is judged by map id and flag alone; x and y play no part in it.
            if (GameMap.currentMapId == this.targetMapId && GameMap.flagA == this.targetFlag) {
                // In the mode that saved the player's position, the player is sent back to that x
                // and y before finish().
                if (Settings.unusedCount == WalkTask.constants[2])
                    Player.moveTo(this.x, this.y);
                this.finish();
            }
            else {
                // Not there yet, so walkTo receives the target with the current x and y. These are
                // 0 if start() never ran, or constants[1] after start() in any mode other than
                // constants[2].
                this.walkTo(this.targetMapId, this.targetFlag, this.x, this.y);
            }
        }
    }

    @Override
    public String toString() {
        // Picks one of three byte tables by the shared mode: constants[0], constants[2], or any
        // other value. Each table is turned into text by StringDecoder.toStringFromPairs.
        String modeLabel;
        if (Settings.unusedCount == WalkTask.constants[0]) {
            byte[] bs = new byte[constants[14]];
            bs[constants[0]] = (byte) constants[0];
            bs[constants[4]] = (byte) constants[75];
            bs[constants[2]] = (byte) constants[0];
            bs[constants[6]] = (byte) constants[41];
            bs[constants[8]] = (byte) constants[0];
            bs[constants[9]] = (byte) constants[76];
            bs[constants[11]] = (byte) constants[0];
            bs[constants[12]] = (byte) constants[41];
            modeLabel = StringDecoder.toStringFromPairs(bs);
        }
        else if (Settings.unusedCount == WalkTask.constants[2]) {
            byte[] bs = new byte[constants[34]];
            bs[constants[0]] = (byte) constants[0];
            bs[constants[4]] = (byte) constants[77];
            bs[constants[2]] = (byte) constants[0];
            bs[constants[6]] = (byte) constants[65];
            bs[constants[8]] = (byte) constants[0];
            bs[constants[9]] = (byte) constants[78];
            bs[constants[11]] = (byte) constants[0];
            bs[constants[12]] = (byte) constants[79];
            bs[constants[14]] = (byte) constants[0];
            bs[constants[15]] = (byte) constants[13];
            bs[constants[17]] = (byte) constants[0];
            bs[constants[18]] = (byte) constants[80];
            bs[constants[20]] = (byte) constants[44];
            bs[constants[21]] = (byte) constants[81];
            bs[constants[22]] = (byte) constants[0];
            bs[constants[23]] = (byte) constants[13];
            bs[constants[25]] = (byte) constants[0];
            bs[constants[26]] = (byte) constants[33];
            bs[constants[28]] = (byte) constants[0];
            bs[constants[29]] = (byte) constants[48];
            bs[constants[31]] = (byte) constants[0];
            bs[constants[32]] = (byte) constants[82];
            modeLabel = StringDecoder.toStringFromPairs(bs);
        }
        else {
            byte[] bs = new byte[constants[28]];
            bs[constants[0]] = (byte) constants[0];
            bs[constants[4]] = (byte) constants[83];
            bs[constants[2]] = (byte) constants[0];
            bs[constants[6]] = (byte) constants[84];
            bs[constants[8]] = (byte) constants[0];
            bs[constants[9]] = (byte) constants[13];
            bs[constants[11]] = (byte) constants[0];
            bs[constants[12]] = (byte) constants[85];
            bs[constants[14]] = (byte) constants[0];
            bs[constants[15]] = (byte) constants[65];
            bs[constants[17]] = (byte) constants[0];
            bs[constants[18]] = (byte) constants[27];
            bs[constants[20]] = (byte) constants[0];
            bs[constants[21]] = (byte) constants[86];
            bs[constants[22]] = (byte) constants[44];
            bs[constants[23]] = (byte) constants[87];
            bs[constants[25]] = (byte) constants[0];
            bs[constants[26]] = (byte) constants[70];
            modeLabel = StringDecoder.toStringFromPairs(bs);
        }
        // The chosen label is joined below between a prefix from a further table and a suffix from
        // a two-entry table sized by constants[2].
        final String label = modeLabel;
        byte[] bs = new byte[constants[31]];
        bs[constants[0]] = (byte) constants[0];
        bs[constants[4]] = (byte) constants[88];
        bs[constants[2]] = (byte) constants[0];
        bs[constants[6]] = (byte) constants[27];
        bs[constants[8]] = (byte) constants[0];
        bs[constants[9]] = (byte) constants[33];
        bs[constants[11]] = (byte) constants[0];
        bs[constants[12]] = (byte) constants[78];
        bs[constants[14]] = (byte) constants[0];
        bs[constants[15]] = (byte) constants[13];
        bs[constants[17]] = (byte) constants[0];
        bs[constants[18]] = (byte) constants[19];
        bs[constants[20]] = (byte) constants[0];
        bs[constants[21]] = (byte) constants[77];
        bs[constants[22]] = (byte) constants[0];
        bs[constants[23]] = (byte) constants[3];
        bs[constants[25]] = (byte) constants[0];
        bs[constants[26]] = (byte) constants[13];
        bs[constants[28]] = (byte) constants[0];
        bs[constants[29]] = (byte) constants[55];
        byte[] suffix = new byte[constants[2]];
        suffix[constants[0]] = (byte) constants[0];
        suffix[constants[4]] = (byte) constants[56];
        return new StringBuilder(StringDecoder.toStringFromPairs(bs)).append(label).append(StringDecoder.toStringFromPairs(suffix)).toString();
    }

    /**
     * Fills the table. The static initializer calls it, and calling it again recomputes the same
     * values, so it can rebuild the table after clears().
     */
    public static void cinitclone() {
        initConstants();
    }

    /**
     * Each of the 89 entries is computed from XOR, shifts and string lengths when the class
     * initializes. Every index used elsewhere in the class must fall within 0 to 88.
     */
    private static void initConstants() {
        (constants = new int[89])[0] = (0x11 ^ 0x0) << (" ".length() << " ".length()) & ~((0x5E ^ 0x4F) << (" ".length() << " ".length()));
        WalkTask.constants[1] = -" ".length();
        WalkTask.constants[2] = " ".length() << " ".length();
        WalkTask.constants[3] = (0x4D ^ 0x50) << " ".length();
        WalkTask.constants[4] = " ".length();
        WalkTask.constants[5] = 0 ^ 0x4D;
        WalkTask.constants[6] = "   ".length();
        WalkTask.constants[7] = 0x67 ^ 6;
        WalkTask.constants[8] = " ".length() << (" ".length() << " ".length());
        WalkTask.constants[9] = 0xAC ^ 0xA9;
        WalkTask.constants[10] = (0x73 ^ 0x7C) << "   ".length();
        WalkTask.constants[11] = "   ".length() << " ".length();
        WalkTask.constants[12] = 0xF ^ 8;
        WalkTask.constants[13] = " ".length() << (2 ^ 7);
        WalkTask.constants[14] = " ".length() << "   ".length();
        WalkTask.constants[15] = 0x68 ^ 0x61;
        WalkTask.constants[16] = (0x9C ^ 0x95) << "   ".length();
        WalkTask.constants[17] = (0x6D ^ 0x68) << " ".length();
        WalkTask.constants[18] = 8 ^ 3;
        WalkTask.constants[19] = (0xBC ^ 0xB9) << (" ".length() << (" ".length() << " ".length()));
        WalkTask.constants[20] = "   ".length() << (" ".length() << " ".length());
        WalkTask.constants[21] = 0x44 ^ 0x49;
        WalkTask.constants[22] = (0x91 ^ 0x96) << " ".length();
        WalkTask.constants[23] = 0x83 ^ 0x8C;
        WalkTask.constants[24] = 0xF7 ^ 0x9A;
        WalkTask.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        WalkTask.constants[26] = 0x78 ^ 0x69;
        WalkTask.constants[27] = 0xE2 ^ 0x97;
        WalkTask.constants[28] = (0x47 ^ 0x4E) << " ".length();
        WalkTask.constants[29] = 0x39 ^ 0x2A;
        WalkTask.constants[30] = 0x13 ^ 0x60;
        WalkTask.constants[31] = (0x15 ^ 0x10) << (" ".length() << " ".length());
        WalkTask.constants[32] = 0x92 ^ 0x87;
        WalkTask.constants[33] = (0x7E ^ 0x63) << (" ".length() << " ".length());
        WalkTask.constants[34] = (0x4D ^ 0x46) << " ".length();
        WalkTask.constants[35] = 0x3C ^ 0x2B;
        WalkTask.constants[36] = "   ".length() << "   ".length();
        WalkTask.constants[37] = 0x1B ^ 2;
        WalkTask.constants[38] = (0x39 ^ 8) << " ".length();
        WalkTask.constants[39] = (0xA2 ^ 0xAF) << " ".length();
        WalkTask.constants[40] = 0x8A ^ 0x91;
        WalkTask.constants[41] = 0x2B ^ 0x4E;
        WalkTask.constants[42] = (0x90 ^ 0x97) << (" ".length() << " ".length());
        WalkTask.constants[43] = 0x18 ^ 5;
        WalkTask.constants[44] = (0x4C ^ 0x43) << " ".length();
        WalkTask.constants[45] = 0x1A ^ 5;
        WalkTask.constants[46] = 0x7D ^ 0x1A;
        WalkTask.constants[47] = 0x67 ^ 0x46;
        WalkTask.constants[48] = (0x1E ^ 0x27) << " ".length();
        WalkTask.constants[49] = (0x8C ^ 0x9D) << " ".length();
        WalkTask.constants[50] = 0x76 ^ 0x55;
        WalkTask.constants[51] = (0x8A ^ 0x83) << (" ".length() << " ".length());
        WalkTask.constants[52] = 0xE0 ^ 0xC5;
        WalkTask.constants[53] = (0x20 ^ 0x33) << " ".length();
        WalkTask.constants[54] = 0x2E ^ 9;
        WalkTask.constants[55] = (0x3A ^ 0x3F) << "   ".length();
        WalkTask.constants[56] = 0x3A ^ 0x13;
        WalkTask.constants[57] = (0x62 ^ 0x77) << " ".length();
        WalkTask.constants[58] = 0xAF ^ 0x84;
        WalkTask.constants[59] = (0x93 ^ 0x98) << (" ".length() << " ".length());
        WalkTask.constants[60] = 0x60 ^ 0x4D;
        WalkTask.constants[61] = (0xB2 ^ 0xA5) << " ".length();
        WalkTask.constants[62] = 0xB4 ^ 0x9B;
        WalkTask.constants[63] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        WalkTask.constants[64] = 0x14 ^ 0x25;
        WalkTask.constants[65] = (0x64 ^ 0x69) << "   ".length();
        WalkTask.constants[66] = (0x47 ^ 0x5E) << " ".length();
        WalkTask.constants[67] = 0x6B ^ 0x58;
        WalkTask.constants[68] = (0x6B ^ 0x66) << (" ".length() << " ".length());
        WalkTask.constants[69] = 0x85 ^ 0xB0;
        WalkTask.constants[70] = (0xA9 ^ 0x9E) << " ".length();
        WalkTask.constants[71] = (0x47 ^ 0x5C) << " ".length();
        WalkTask.constants[72] = 0x56 ^ 0x61;
        WalkTask.constants[73] = (0x7D ^ 0x7A) << "   ".length();
        WalkTask.constants[74] = 0xAA ^ 0x93;
        WalkTask.constants[75] = (0x77 ^ 0x62) << (" ".length() << " ".length());
        WalkTask.constants[76] = (0xB2 ^ 0xA9) << (" ".length() << " ".length());
        WalkTask.constants[77] = 0xC4 ^ 0x8F;
        WalkTask.constants[78] = 0xD4 ^ 0xBB;
        WalkTask.constants[79] = -(0xD9 ^ 0xC6);
        WalkTask.constants[80] = (0xFF ^ 0xC4) << " ".length();
        WalkTask.constants[81] = -(0x31 ^ 4);
        WalkTask.constants[82] = -(0x79 ^ 0x6A);
        WalkTask.constants[83] = (0x5D ^ 0x4C) << (" ".length() << " ".length());
        WalkTask.constants[84] = 0x40 ^ 0x29;
        WalkTask.constants[85] = 0xEE ^ 0x8D;
        WalkTask.constants[86] = 0xFB ^ 0x82;
        WalkTask.constants[87] = -(0xAC ^ 0x91);
        WalkTask.constants[88] = 0x41 ^ 0;
    }

    /**
     * After this the constructor, start() and toString() throw NullPointerException, as do the
     * update() branches that read the table, until cinitclone() runs again.
     */
    public static void clears() {
        WalkTask.constants = null;
    }
}
