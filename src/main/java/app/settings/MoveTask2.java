/*
 * Moves the player to a stored map and flag, and in one mode to a stored tile, resting first
 * whenever health falls to a set percentage. start or setPosition records the target after calling
 * reset. update is the override of Task that runs each step: it stops on blocking, handles
 * resting, then either calls onArrived or hands off to travelTo. The move mode lives in the static
 * SettingsForm.moveMode, so start on any instance changes how every instance updates and describes
 * itself. Every numeric literal is read from the static constants array, which the static
 * initializer fills before any instance exists.
 */
package app.settings;

public class MoveTask2 extends Task {
    /**
     * Target tile coordinates. update only walks to them when moveMode equals constants[2], which
     * is 2; otherwise they are just passed on to travelTo.
     */
    private int x;
    private int y;
    /**
     * True while the task is resting for health. The initializer reads constants[0], which
     * evaluates to 0, so a new task starts false. This only works because the static block has
     * already filled constants by the time an instance is built.
     */
    private boolean waiting = constants[0] != 0;

    // Integer constants used by this class, filled in by initConstants()
    private static int[] constants;

    static {
        Static.regClass(148);
        // Must finish before any instance is created, since the field initializer of waiting and
        // every method index into constants.
        cinitclone();
    }

    /**
     * Targets the player's current map and flag, and sets the shared move mode. In mode 2 it also
     * targets the player's current tile.
     */
    public void start(int mode) {
        reset();
        this.mapId = TileMap.currentMapId;
        this.flagId = TileMap.currentFlagId;
        // constants[1] evaluates to -1, so both coordinates stay -1 unless the mode check below
        // replaces them.
        this.x = constants[1];
        this.y = constants[1];
        // Static field, so this also changes the mode seen by update and toString on every other
        // instance.
        SettingsForm.moveMode = mode;
        // constants[2] is 2. Only in this mode is the player's present tile captured, so a later
        // update walks back to that exact spot.
        if (SettingsForm.moveMode == constants[2]) {
            this.x = Game.getPlayer().x;
            this.y = Game.getPlayer().y;
        }
        // Clears any rest in progress, so a restarted task moves at once, unless health is already
        // at or below the threshold.
        this.waiting = constants[0] != 0;
    }

    /**
     * Changes only the target map and flag after reset. x and y keep whatever an earlier start
     * left in them, which is -1 unless that start ran in mode 2.
     */
    public void setPosition(int map, int flag) {
        reset();
        this.mapId = map;
        this.flagId = flag;
    }

    /**
     * Returns a as a whole percentage of b, rounded down. For example, 37 of 120 gives 3700.0 /
     * 120 = 30.83, floored to 30.
     */
    public static int percent(int a, int b) {
        if (b <= 0) {
            // A divisor of zero or less throws IllegalArgumentException. Its message is assembled
            // byte by byte from constants and converted to text by StringDecoder.bytesToString.
            byte[] bytes = new byte[constants[3]];
            bytes[constants[0]] = (byte) constants[0];
            bytes[constants[4]] = (byte) constants[5];
            bytes[constants[2]] = (byte) constants[0];
            bytes[constants[6]] = (byte) constants[7];
            bytes[constants[8]] = (byte) constants[0];
            bytes[constants[9]] = (byte) constants[10];
            bytes[constants[11]] = (byte) constants[0];
            bytes[constants[12]] = (byte) constants[13];
            bytes[constants[14]] = (byte) constants[0];
            bytes[constants[15]] = (byte) constants[16];
            bytes[constants[17]] = (byte) constants[0];
            bytes[constants[18]] = (byte) constants[19];
            bytes[constants[20]] = (byte) constants[0];
            bytes[constants[21]] = (byte) constants[13];
            bytes[constants[22]] = (byte) constants[0];
            bytes[constants[23]] = (byte) constants[24];
            bytes[constants[25]] = (byte) constants[0];
            bytes[constants[26]] = (byte) constants[27];
            bytes[constants[28]] = (byte) constants[0];
            bytes[constants[29]] = (byte) constants[30];
            bytes[constants[31]] = (byte) constants[0];
            bytes[constants[32]] = (byte) constants[33];
            bytes[constants[34]] = (byte) constants[0];
            bytes[constants[35]] = (byte) constants[13];
            bytes[constants[36]] = (byte) constants[0];
            bytes[constants[37]] = (byte) constants[38];
            bytes[constants[39]] = (byte) constants[0];
            bytes[constants[40]] = (byte) constants[41];
            bytes[constants[42]] = (byte) constants[0];
            bytes[constants[43]] = (byte) constants[13];
            bytes[constants[44]] = (byte) constants[0];
            bytes[constants[45]] = (byte) constants[46];
            bytes[constants[13]] = (byte) constants[0];
            bytes[constants[47]] = (byte) constants[48];
            bytes[constants[49]] = (byte) constants[0];
            bytes[constants[50]] = (byte) constants[41];
            bytes[constants[51]] = (byte) constants[0];
            bytes[constants[52]] = (byte) constants[7];
            bytes[constants[53]] = (byte) constants[0];
            bytes[constants[54]] = (byte) constants[33];
            bytes[constants[55]] = (byte) constants[0];
            bytes[constants[56]] = (byte) constants[41];
            bytes[constants[57]] = (byte) constants[0];
            bytes[constants[58]] = (byte) constants[48];
            bytes[constants[59]] = (byte) constants[0];
            bytes[constants[60]] = (byte) constants[13];
            bytes[constants[61]] = (byte) constants[0];
            bytes[constants[62]] = (byte) constants[33];
            bytes[constants[63]] = (byte) constants[0];
            bytes[constants[64]] = (byte) constants[65];
            bytes[constants[66]] = (byte) constants[0];
            bytes[constants[67]] = (byte) constants[7];
            bytes[constants[68]] = (byte) constants[0];
            bytes[constants[69]] = (byte) constants[70];
            bytes[constants[71]] = (byte) constants[0];
            bytes[constants[72]] = (byte) constants[13];
            bytes[constants[73]] = (byte) constants[0];
            bytes[constants[74]] = (byte) constants[63];
            throw new IllegalArgumentException(StringDecoder.bytesToString(bytes));
        }
        // Multiplying by 100.0 keeps the arithmetic in double, so a * 100 cannot overflow int.
        // Math.floor rounds negatives downward, so -1 of 3 gives -34, not -33.
        return (int) Math.floor(a * 100.0 / b);
    }

    @Override
    protected void update() {
        // Checked before anything else, so a blocked player gets no refresh, no rest handling and
        // no movement on this step.
        if (isBlocked(Game.getPlayer())) {
            if (Game.stopWhenBlocked) {
                // constants[4] is 1, so this calls finish(true). Without stopWhenBlocked the task
                // just skips the step and tries again next time.
                finish(constants[4] != 0);
            }
            return;
        }
        // Sent on every step that is not blocked, whether the task then rests, travels or arrives.
        GameEngine.sendRefresh();
        // A threshold of 0 or less turns resting off entirely, and percent is then never called.
        if (SettingsForm.restHpPercent > 0) {
            if (waiting) {
                // Rest until health is full again
                if (Game.getPlayer().hp >= Game.getPlayer().maxHp) {
                    this.waiting = constants[0] != 0;
                    return;
                }
                // Calls stepPath with constants[0], which is 0, then waits 200 ms through
                // GameSession and 200 ms through TileMap before returning.
                TileMap.stepPath(constants[0]);
                GameSession.sleepFor(200L);
                TileMap.waitMillis(200L);
                return;
            }
            // With restHpPercent 30, hp 36 and maxHp 120, percent gives 30. Since 30 <= 30,
            // resting starts. A maxHp of 0 makes percent throw here.
            if (percent(Game.getPlayer().hp, Game.getPlayer().maxHp) <= SettingsForm.restHpPercent && !waiting) {
                // constants[4] is 1, so waiting becomes true. The early return means the rest
                // branch above runs from the next update onward.
                this.waiting = constants[4] != 0;
                return;
            }
        }

        // Arrival needs both ids to match. Matching only the map while the flag differs still goes
        // through travelTo.
        if (TileMap.currentMapId == this.mapId && TileMap.currentFlagId == this.flagId) {
            // Only mode 2 walks to the stored tile before arriving. Other modes count reaching the
            // map and flag as arrival.
            if (SettingsForm.moveMode == constants[2]) {
                Game.walkTo(this.x, this.y);
            }

            onArrived();
        } else {
            // x and y are passed even when they are -1, that is, in any mode other than 2.
            travelTo(this.mapId, this.flagId, this.x, this.y);
        }
    }

    @Override
    public String toString() {
        String label;
        if (SettingsForm.moveMode == 0) {
            byte[] bytes = new byte[constants[14]];
            bytes[constants[0]] = (byte) constants[0];
            bytes[constants[4]] = (byte) constants[75];
            bytes[constants[2]] = (byte) constants[0];
            bytes[constants[6]] = (byte) constants[41];
            bytes[constants[8]] = (byte) constants[0];
            bytes[constants[9]] = (byte) constants[76];
            bytes[constants[11]] = (byte) constants[0];
            bytes[constants[12]] = (byte) constants[41];
            label = StringDecoder.bytesToString(bytes);
        } else if (SettingsForm.moveMode == constants[2]) {
            byte[] bytes = new byte[constants[34]];
            bytes[constants[0]] = (byte) constants[0];
            bytes[constants[4]] = (byte) constants[77];
            bytes[constants[2]] = (byte) constants[0];
            bytes[constants[6]] = (byte) constants[65];
            bytes[constants[8]] = (byte) constants[0];
            bytes[constants[9]] = (byte) constants[78];
            bytes[constants[11]] = (byte) constants[0];
            bytes[constants[12]] = (byte) constants[79];
            bytes[constants[14]] = (byte) constants[0];
            bytes[constants[15]] = (byte) constants[13];
            bytes[constants[17]] = (byte) constants[0];
            bytes[constants[18]] = (byte) constants[80];
            bytes[constants[20]] = (byte) constants[44];
            bytes[constants[21]] = (byte) constants[81];
            bytes[constants[22]] = (byte) constants[0];
            bytes[constants[23]] = (byte) constants[13];
            bytes[constants[25]] = (byte) constants[0];
            bytes[constants[26]] = (byte) constants[33];
            bytes[constants[28]] = (byte) constants[0];
            bytes[constants[29]] = (byte) constants[48];
            bytes[constants[31]] = (byte) constants[0];
            bytes[constants[32]] = (byte) constants[82];
            label = StringDecoder.bytesToString(bytes);
        } else {
            byte[] bytes = new byte[constants[28]];
            bytes[constants[0]] = (byte) constants[0];
            bytes[constants[4]] = (byte) constants[83];
            bytes[constants[2]] = (byte) constants[0];
            bytes[constants[6]] = (byte) constants[84];
            bytes[constants[8]] = (byte) constants[0];
            bytes[constants[9]] = (byte) constants[13];
            bytes[constants[11]] = (byte) constants[0];
            bytes[constants[12]] = (byte) constants[85];
            bytes[constants[14]] = (byte) constants[0];
            bytes[constants[15]] = (byte) constants[65];
            bytes[constants[17]] = (byte) constants[0];
            bytes[constants[18]] = (byte) constants[27];
            bytes[constants[20]] = (byte) constants[0];
            bytes[constants[21]] = (byte) constants[86];
            bytes[constants[22]] = (byte) constants[44];
            bytes[constants[23]] = (byte) constants[87];
            bytes[constants[25]] = (byte) constants[0];
            bytes[constants[26]] = (byte) constants[70];
            label = StringDecoder.bytesToString(bytes);
        }

        // The prefix is built the same way whatever the mode, and goes in front of the chosen
        // label.
        byte[] prefix = new byte[constants[31]];
        prefix[constants[0]] = (byte) constants[0];
        prefix[constants[4]] = (byte) constants[88];
        prefix[constants[2]] = (byte) constants[0];
        prefix[constants[6]] = (byte) constants[27];
        prefix[constants[8]] = (byte) constants[0];
        prefix[constants[9]] = (byte) constants[33];
        prefix[constants[11]] = (byte) constants[0];
        prefix[constants[12]] = (byte) constants[78];
        prefix[constants[14]] = (byte) constants[0];
        prefix[constants[15]] = (byte) constants[13];
        prefix[constants[17]] = (byte) constants[0];
        prefix[constants[18]] = (byte) constants[19];
        prefix[constants[20]] = (byte) constants[0];
        prefix[constants[21]] = (byte) constants[77];
        prefix[constants[22]] = (byte) constants[0];
        prefix[constants[23]] = (byte) constants[3];
        prefix[constants[25]] = (byte) constants[0];
        prefix[constants[26]] = (byte) constants[13];
        prefix[constants[28]] = (byte) constants[0];
        prefix[constants[29]] = (byte) constants[55];
        StringBuilder builder = new StringBuilder(StringDecoder.bytesToString(prefix)).append(label);
        // A two-element array, since constants[2] is 2, decoded into the text appended after the
        // label.
        byte[] suffix = new byte[constants[2]];
        suffix[constants[0]] = (byte) constants[0];
        suffix[constants[4]] = (byte) constants[56];
        return builder.append(StringDecoder.bytesToString(suffix)).toString();
    }

    /**
     * Public entry to initConstants. Calling it again builds a fresh array, which restores the
     * class after clears.
     */
    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        // Each entry is built from XOR and shifts of string lengths, where " ".length() is 1 and "
        // ".length() is 3. For example, constants[2] = 1 << 1 = 2. constants[0] = (0x11 << 2) &
        // ~(0x11 << 2) = 0x44 & ~0x44 = 0.
        constants = new int[89];
        constants[0] = (0 ^ 0x11) << (" ".length() << " ".length()) & ~((0x5e ^ 0x4f) << (" ".length() << " ".length()));
        constants[1] = -" ".length();
        constants[2] = " ".length() << " ".length();
        constants[3] = (0x4d ^ 0x50) << " ".length();
        constants[4] = " ".length();
        constants[5] = 0 ^ 0x4d;
        constants[6] = "   ".length();
        constants[7] = 0x67 ^ 6;
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xac ^ 0xa9;
        constants[10] = (0x73 ^ 0x7c) << "   ".length();
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0xf ^ 8;
        constants[13] = " ".length() << (2 ^ 7);
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0x68 ^ 0x61;
        constants[16] = (0x9c ^ 0x95) << "   ".length();
        constants[17] = (0x6d ^ 0x68) << " ".length();
        constants[18] = 8 ^ 3;
        constants[19] = (0xbc ^ 0xb9) << (" ".length() << (" ".length() << " ".length()));
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x44 ^ 0x49;
        constants[22] = (0x91 ^ 0x96) << " ".length();
        constants[23] = 0x83 ^ 0x8c;
        constants[24] = 0xf7 ^ 0x9a;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0x78 ^ 0x69;
        constants[27] = 0xe2 ^ 0x97;
        constants[28] = (0x47 ^ 0x4e) << " ".length();
        constants[29] = 0x39 ^ 0x2a;
        constants[30] = 0x13 ^ 0x60;
        constants[31] = (0x15 ^ 0x10) << (" ".length() << " ".length());
        constants[32] = 0x92 ^ 0x87;
        constants[33] = (0x7e ^ 0x63) << (" ".length() << " ".length());
        constants[34] = (0x4d ^ 0x46) << " ".length();
        constants[35] = 0x3c ^ 0x2b;
        constants[36] = "   ".length() << "   ".length();
        constants[37] = 0x1b ^ 2;
        constants[38] = (0x39 ^ 8) << " ".length();
        constants[39] = (0xa2 ^ 0xaf) << " ".length();
        constants[40] = 0x8a ^ 0x91;
        constants[41] = 0x2b ^ 0x4e;
        constants[42] = (0x90 ^ 0x97) << (" ".length() << " ".length());
        constants[43] = 0x18 ^ 5;
        constants[44] = (0x4c ^ 0x43) << " ".length();
        constants[45] = 0x1a ^ 5;
        constants[46] = 0x7d ^ 0x1a;
        constants[47] = 0x67 ^ 0x46;
        constants[48] = (0x1e ^ 0x27) << " ".length();
        constants[49] = (0x8c ^ 0x9d) << " ".length();
        constants[50] = 0x76 ^ 0x55;
        constants[51] = (0x8a ^ 0x83) << (" ".length() << " ".length());
        constants[52] = 0xe0 ^ 0xc5;
        constants[53] = (0x20 ^ 0x33) << " ".length();
        constants[54] = 0x2e ^ 9;
        constants[55] = (0x3a ^ 0x3f) << "   ".length();
        constants[56] = 0x3a ^ 0x13;
        constants[57] = (0x62 ^ 0x77) << " ".length();
        constants[58] = 0xaf ^ 0x84;
        constants[59] = (0x93 ^ 0x98) << (" ".length() << " ".length());
        constants[60] = 0x60 ^ 0x4d;
        constants[61] = (0xb2 ^ 0xa5) << " ".length();
        constants[62] = 0xb4 ^ 0x9b;
        constants[63] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[64] = 0x14 ^ 0x25;
        constants[65] = (0x64 ^ 0x69) << "   ".length();
        constants[66] = (0x47 ^ 0x5e) << " ".length();
        constants[67] = 0x6b ^ 0x58;
        constants[68] = (0x6b ^ 0x66) << (" ".length() << " ".length());
        constants[69] = 0x85 ^ 0xb0;
        constants[70] = (0xa9 ^ 0x9e) << " ".length();
        constants[71] = (0x47 ^ 0x5c) << " ".length();
        constants[72] = 0x56 ^ 0x61;
        constants[73] = (0x7d ^ 0x7a) << "   ".length();
        constants[74] = 0xaa ^ 0x93;
        constants[75] = (0x77 ^ 0x62) << (" ".length() << " ".length());
        constants[76] = (0xb2 ^ 0xa9) << (" ".length() << " ".length());
        constants[77] = 0xc4 ^ 0x8f;
        constants[78] = 0xd4 ^ 0xbb;
        constants[79] = -(0xd9 ^ 0xc6);
        constants[80] = (0xff ^ 0xc4) << " ".length();
        constants[81] = -(0x31 ^ 4);
        constants[82] = -(0x79 ^ 0x6a);
        constants[83] = (0x5d ^ 0x4c) << (" ".length() << " ".length());
        constants[84] = 0x40 ^ 0x29;
        constants[85] = 0xee ^ 0x8d;
        constants[86] = 0xfb ^ 0x82;
        constants[87] = -(0xac ^ 0x91);
        constants[88] = 0x41 ^ 0;
    }

    public static void clears() {
        // After this, start, update, percent, toString and any new instance throw
        // NullPointerException as soon as they read constants, until cinitclone runs again.
        constants = null;
    }
}
