/*
 * Walks the player back to a stored level and flag, one step per game-loop tick, as an Action
 * driven through update(). init() captures the current level and flag as the target and, in mode
 * constants[2], the player's position; setPosition() sets the target directly. Each unblocked tick
 * syncs, may pause for hit-point recovery against the SettingsForm.secondNumber percentage, calls
 * travelTo() until level and flag match, then optionally moves to the saved position and calls
 * GameLoop.pop(). The walk mode lives in the static SettingsForm.reservedValue, so it is shared
 * with every walker and with toString(). All numeric choices read the static constants table,
 * which must be filled before any instance exists.
 */
package game2;

/**
 * This actor handles automatic walking behaviour.
 *
 */
public class AutoWalker extends Action {
    /**
     * Set when the hit-point percentage drops to the threshold and cleared when hp reaches maxHp;
     * while set, update() does recovery ticks instead of travelling. The field initializer reads
     * the table, so it depends on the static block having run first.
     */
    private boolean recovering = constants[0] != 0;
    /**
     * Position to return to on arrival, recorded by init() only in mode constants[2]; on a walker
     * built only through setPosition() these stay at Java's default 0.
     */
    private int x, y;
    /**
     * Shared lookup table read by every method for indices, sizes, modes and byte values; it is
     * null after clears() until cinitclone() runs again.
     */
    private static int[] constants;

    static {
        // Registers the class with Static under its id, then fills the table; both happen once,
        // when the class loads, before any instance field initializer reads constants.
        Static.regClass(148);
        cinitclone();
    }

    /**
     * Prepares a walk to the current level and flag. x and y default to -1 (constants[1]); only
     * mode 2 (constants[2]) records the player's current position, which update() later moves back
     * to.
     */
    public void init(int execToRun) {
        // Because mapId and targetZone are taken from the current map, the walker's target is
        // where the player stands now, and later update() calls bring the player back here after
        // they have moved away.
        reset();
        mapId = TileMap.currentLevel;
        targetZone = TileMap.flagByteA;
        x = constants[1];
        y = constants[1];
        // SettingsForm.reservedValue is static, so this mode is shared by every walker: a later init()
        // changes how existing walkers behave in update() and toString().
        SettingsForm.reservedValue = execToRun;
        if (SettingsForm.reservedValue == constants[2]) {
            x = Player.current().x;
            y = Player.current().y;
        }
        // Clearing the recovery flag here keeps a recovery left over from an earlier walk from
        // blocking the new one.
        recovering = constants[0] != 0;
    }

    /**
     * Sets an explicit target level and flag after reset(); unlike init(), it leaves x, y,
     * recovering and the shared mode untouched, so arrival behaviour follows whatever mode and
     * position were last set.
     */
    public void setPosition(int ir, int ic) {
        reset();
        mapId = ir;
        targetZone = ic;
    }

    /**
     * Returns c as a whole percentage of max, rounded toward negative infinity; max must be
     * positive or an IllegalArgumentException is thrown.
     */
    public static int percentOf(int c, int max) {
        if (max <= 0) {
            // Builds the exception message byte by byte from table entries and turns it into text
            // with StringDecoder.decodePairs; the buffer length comes from constants[3].
            byte[] buf = new byte[constants[3]];
            buf[constants[0]] = (byte) constants[0];
            buf[constants[4]] = (byte) constants[5];
            buf[constants[2]] = (byte) constants[0];
            buf[constants[6]] = (byte) constants[7];
            buf[constants[8]] = (byte) constants[0];
            buf[constants[9]] = (byte) constants[10];
            buf[constants[11]] = (byte) constants[0];
            buf[constants[12]] = (byte) constants[13];
            buf[constants[14]] = (byte) constants[0];
            buf[constants[15]] = (byte) constants[16];
            buf[constants[17]] = (byte) constants[0];
            buf[constants[18]] = (byte) constants[19];
            buf[constants[20]] = (byte) constants[0];
            buf[constants[21]] = (byte) constants[13];
            buf[constants[22]] = (byte) constants[0];
            buf[constants[23]] = (byte) constants[24];
            buf[constants[25]] = (byte) constants[0];
            buf[constants[26]] = (byte) constants[27];
            buf[constants[28]] = (byte) constants[0];
            buf[constants[29]] = (byte) constants[30];
            buf[constants[31]] = (byte) constants[0];
            buf[constants[32]] = (byte) constants[33];
            buf[constants[34]] = (byte) constants[0];
            buf[constants[35]] = (byte) constants[13];
            buf[constants[36]] = (byte) constants[0];
            buf[constants[37]] = (byte) constants[38];
            buf[constants[39]] = (byte) constants[0];
            buf[constants[40]] = (byte) constants[41];
            buf[constants[42]] = (byte) constants[0];
            buf[constants[43]] = (byte) constants[13];
            buf[constants[44]] = (byte) constants[0];
            buf[constants[45]] = (byte) constants[46];
            buf[constants[13]] = (byte) constants[0];
            buf[constants[47]] = (byte) constants[48];
            buf[constants[49]] = (byte) constants[0];
            buf[constants[50]] = (byte) constants[41];
            buf[constants[51]] = (byte) constants[0];
            buf[constants[52]] = (byte) constants[7];
            buf[constants[53]] = (byte) constants[0];
            buf[constants[54]] = (byte) constants[33];
            buf[constants[55]] = (byte) constants[0];
            buf[constants[56]] = (byte) constants[41];
            buf[constants[57]] = (byte) constants[0];
            buf[constants[58]] = (byte) constants[48];
            buf[constants[59]] = (byte) constants[0];
            buf[constants[60]] = (byte) constants[13];
            buf[constants[61]] = (byte) constants[0];
            buf[constants[62]] = (byte) constants[33];
            buf[constants[63]] = (byte) constants[0];
            buf[constants[64]] = (byte) constants[65];
            buf[constants[66]] = (byte) constants[0];
            buf[constants[67]] = (byte) constants[7];
            buf[constants[68]] = (byte) constants[0];
            buf[constants[69]] = (byte) constants[70];
            buf[constants[71]] = (byte) constants[0];
            buf[constants[72]] = (byte) constants[13];
            buf[constants[73]] = (byte) constants[0];
            buf[constants[74]] = (byte) constants[63];
            throw new IllegalArgumentException(StringDecoder.decodePairs(buf));
        } else {
            // Multiplying by 100d makes this double arithmetic, so large hp values cannot overflow
            // an int. Example: c = 45, max = 60 gives 4500 / 60 = 75.0, so 75; c = 1, max = 3
            // gives 33.33, so 33; c = -1, max = 3 gives -34.
            return (int) Math.floor(c * 100d / max);
        }//if
    }//percentOf(int,int)

    /**
     * Called once per tick by Action. A tick does at most one thing: a blocked-player check, a
     * recovery step, a travel step, or the final arrival handling. The early returns are what keep
     * travel from running on recovery ticks.
     */
    @Override
    protected void update() {
        // While the player is blocked, handleBlocked only runs if GameLoop.autoRevive is set. Otherwise the
        // tick does nothing and the walk waits.
        if (isBlocked(Player.current())) {
            if (GameLoop.autoRevive) {
                // The boolean handed to handleBlocked is derived from constants[4], the same entry
                // that turns recovery on.
                handleBlocked(constants[4] != 0);
            }//if
        } else {
            // Runs on every unblocked tick, before the recovery check, so recovery and travel
            // ticks both sync first.
            GameLoop.periodicSync();
            // A threshold of zero or below turns the recovery check off entirely, and percentOf is
            // then never called.
            if (SettingsForm.secondNumber > 0) {
                if (recovering) {
                    //recovering until the value is full again
                    if (Player.current().hp >= Player.current().maxHp) {
                        //trigger turned off
                        recovering = constants[0] != 0;
                        return;
                    }
                    // A recovery tick calls followPath with constants[0], then waits through both
                    // GameUtil.sleepFor and TileMap.waitMillis for 200 ms each before returning,
                    // so no travel happens until hp is back to maxHp.
                    TileMap.followPath(constants[0]);
                    GameUtil.sleepFor(200);
                    TileMap.waitMillis(200);
                    return;
                } else {
                    // percentOf throws if maxHp is not positive, so this needs a valid maxHp while
                    // the threshold is on. Example: hp 30, maxHp 120, threshold 25 gives 25 <= 25,
                    // so recovery starts.
                    if ((percentOf(Player.current().hp, Player.current().maxHp) <= SettingsForm.secondNumber) && !recovering) {
                        //trigger turned on
                        recovering = constants[4] != 0;
                        // Returning here spends the current tick only on setting the flag; the
                        // next tick enters the recovery branch.
                        return;
                    }//if
                }//if
            }// if timeout enabled

            //keep walking until the target level and flag are reached
            if ((TileMap.currentLevel != mapId) || (TileMap.flagByteA != targetZone)) {
                // x and y are passed to travelTo on every travel step, whether they hold a
                // recorded position or the values set without one.
                travelTo(mapId, targetZone, x, y);
                return;
            }//if
            // The final move only runs in the mode in which init() records x and y; since the mode
            // is static, a later init() with another mode on any walker switches this off for
            // every walker.
            if (SettingsForm.reservedValue == constants[2]) {
                Player.moveTo(x, y);
            }//if
            // Reached only when both level and flag match and no recovery is pending, so
            // GameLoop.pop() runs only after arrival.
            GameLoop.pop();
        }//if
    }//update()

    /**
     * Produces a label from three decoded pieces: a fixed head, a part chosen by the shared mode,
     * and a fixed tail. Because the mode is static, the text reflects the most recent init() on
     * any walker, not this one's.
     */
    @Override
    public String toString() {
        String start;
        // The three branches match mode constants[0], mode constants[2] and any other value; each
        // builds its own buffer, with a different length, and decodes it with
        // StringDecoder.decodePairs.
        if (SettingsForm.reservedValue == constants[0]) {
            byte[] buf = new byte[constants[14]];
            buf[constants[0]] = (byte) constants[0];
            buf[constants[4]] = (byte) constants[75];
            buf[constants[2]] = (byte) constants[0];
            buf[constants[6]] = (byte) constants[41];
            buf[constants[8]] = (byte) constants[0];
            buf[constants[9]] = (byte) constants[76];
            buf[constants[11]] = (byte) constants[0];
            buf[constants[12]] = (byte) constants[41];
            start = StringDecoder.decodePairs(buf);
        } else if (SettingsForm.reservedValue == constants[2]) {
            byte[] buf = new byte[constants[34]];
            buf[constants[0]] = (byte) constants[0];
            buf[constants[4]] = (byte) constants[77];
            buf[constants[2]] = (byte) constants[0];
            buf[constants[6]] = (byte) constants[65];
            buf[constants[8]] = (byte) constants[0];
            buf[constants[9]] = (byte) constants[78];
            buf[constants[11]] = (byte) constants[0];
            buf[constants[12]] = (byte) constants[79];
            buf[constants[14]] = (byte) constants[0];
            buf[constants[15]] = (byte) constants[13];
            buf[constants[17]] = (byte) constants[0];
            buf[constants[18]] = (byte) constants[80];
            buf[constants[20]] = (byte) constants[44];
            buf[constants[21]] = (byte) constants[81];
            buf[constants[22]] = (byte) constants[0];
            buf[constants[23]] = (byte) constants[13];
            buf[constants[25]] = (byte) constants[0];
            buf[constants[26]] = (byte) constants[33];
            buf[constants[28]] = (byte) constants[0];
            buf[constants[29]] = (byte) constants[48];
            buf[constants[31]] = (byte) constants[0];
            buf[constants[32]] = (byte) constants[82];
            start = StringDecoder.decodePairs(buf);
        } else {
            byte[] buf = new byte[constants[28]];
            buf[constants[0]] = (byte) constants[0];
            buf[constants[4]] = (byte) constants[83];
            buf[constants[2]] = (byte) constants[0];
            buf[constants[6]] = (byte) constants[84];
            buf[constants[8]] = (byte) constants[0];
            buf[constants[9]] = (byte) constants[13];
            buf[constants[11]] = (byte) constants[0];
            buf[constants[12]] = (byte) constants[85];
            buf[constants[14]] = (byte) constants[0];
            buf[constants[15]] = (byte) constants[65];
            buf[constants[17]] = (byte) constants[0];
            buf[constants[18]] = (byte) constants[27];
            buf[constants[20]] = (byte) constants[0];
            buf[constants[21]] = (byte) constants[86];
            buf[constants[22]] = (byte) constants[44];
            buf[constants[23]] = (byte) constants[87];
            buf[constants[25]] = (byte) constants[0];
            buf[constants[26]] = (byte) constants[70];
            start = StringDecoder.decodePairs(buf);
        }//if
        // The head piece, built the same way and sized by constants[31], is decoded and placed
        // before the mode-dependent part.
        byte[] buf = new byte[constants[31]];
        buf[constants[0]] = (byte) constants[0];
        buf[constants[4]] = (byte) constants[88];
        buf[constants[2]] = (byte) constants[0];
        buf[constants[6]] = (byte) constants[27];
        buf[constants[8]] = (byte) constants[0];
        buf[constants[9]] = (byte) constants[33];
        buf[constants[11]] = (byte) constants[0];
        buf[constants[12]] = (byte) constants[78];
        buf[constants[14]] = (byte) constants[0];
        buf[constants[15]] = (byte) constants[13];
        buf[constants[17]] = (byte) constants[0];
        buf[constants[18]] = (byte) constants[19];
        buf[constants[20]] = (byte) constants[0];
        buf[constants[21]] = (byte) constants[77];
        buf[constants[22]] = (byte) constants[0];
        buf[constants[23]] = (byte) constants[3];
        buf[constants[25]] = (byte) constants[0];
        buf[constants[26]] = (byte) constants[13];
        buf[constants[28]] = (byte) constants[0];
        buf[constants[29]] = (byte) constants[55];
        // The tail is a two-byte buffer holding a single pair, appended after the mode-dependent
        // part.
        byte[] tail = new byte[constants[2]];
        tail[constants[0]] = (byte) constants[0];
        tail[constants[4]] = (byte) constants[56];
        // The head, mode part and tail are joined in that order, so changing a buffer changes only
        // its own piece of the label.
        return new StringBuilder(StringDecoder.decodePairs(buf))
                .append(start)
                .append(StringDecoder.decodePairs(tail))
                .toString();
    }//toString()

    /**
     * Public entry to rebuild the table; calling it after clears() makes the class usable again.
     */
    public static void cinitclone() {
        fillTable();
    }//cinitclone()

    private static void fillTable() {
        // Every entry is computed with shifts and xors when the class loads. Entries serve both as
        // array indices and as byte values, so changing one alters every buffer and every check
        // that reads it.
        constants = new int[89];
        constants[0] = (((0 ^ 0x11)) << (" ".length() << " ".length())) & ~((0x5e ^ 0x4f) << (" ".length() << " ".length()));
        constants[1] = -" ".length();
        constants[2] = " ".length() << " ".length();
        constants[3] = ((0x4d ^ 0x50)) << " ".length();
        constants[4] = " ".length();
        constants[5] = 0x00 ^ 0x4d;
        constants[6] = "   ".length();
        constants[7] = 0x67 ^ 0x06;
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xac ^ 0xa9;
        constants[10] = (0x73 ^ 0x7c) << "   ".length();
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0xf ^ 0x8;
        constants[13] = " ".length() << (7 ^ 0x2);
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0x68 ^ 0x61;
        constants[16] = (0x9c ^ 0x95) << "   ".length();
        constants[17] = (0x6d ^ 0x68) << " ".length();
        constants[18] = 0x8 ^ 0x3;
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
        constants[37] = 0x1b ^ 0x2;
        constants[38] = (0x39 ^ 0x8) << " ".length();
        constants[39] = (0xa2 ^ 0xaf) << " ".length();
        constants[40] = 0x8a ^ 0x91;
        constants[41] = 0x2b ^ 0x4e;
        constants[42] = (0x90 ^ 0x97) << (" ".length() << " ".length());
        constants[43] = 0x18 ^ 0x5;
        constants[44] = (0x4c ^ 0x43) << " ".length();
        constants[45] = 0x1a ^ 0x5;
        constants[46] = 0x7d ^ 0x1a;
        constants[47] = 0x67 ^ 0x46;
        constants[48] = (0x1e ^ 0x27) << " ".length();
        constants[49] = (0x8c ^ 0x9d) << " ".length();
        constants[50] = 0x76 ^ 0x55;
        constants[51] = (0x8a ^ 0x83) << (" ".length() << " ".length());
        constants[52] = 0xe0 ^ 0xc5;
        constants[53] = (0x20 ^ 0x33) << " ".length();
        constants[54] = 0x2e ^ 0x9;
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
        constants[81] = -(0x31 ^ 0x4);
        constants[82] = -(0x79 ^ 0x6a);
        constants[83] = (0x5d ^ 0x4c) << (" ".length() << " ".length());
        constants[84] = 0x40 ^ 0x29;
        constants[85] = 0xee ^ 0x8d;
        constants[86] = 0xfb ^ 0x82;
        constants[87] = -(0xac ^ 0x91);
        constants[88] = 0x41 ^ 0x0;
    }

    /**
     * Drops the table. After this, every method that reads constants throws NullPointerException,
     * and so does creating a walker, because the recovering initializer reads it; cinitclone()
     * must run again first.
     */
    public static void clears() {
        constants = null;
    }/*clears()*/
}//public class AutoWalker extends  Action
