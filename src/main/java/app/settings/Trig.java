/*
 * Provides whole-degree trigonometry, integer distance, random numbers, string splitting,
 * countdown formatting and a graphics reset, all as static helpers that share class-wide state.
 * Class loading fills the constants table and then the sine table. The cosine and tangent tables
 * are built only when initTanTables is called, so cos, cosScaled and atan2 need that call first.
 * sin and cos reduce an angle with normalizeAngle, fold it into the first-quadrant tables and
 * return fixed-point values, which cosScaled and sinScaled multiply by a scale and shift back
 * down. clears drops every shared field, after which methods that read those fields throw until
 * the init methods run again.
 */
package app.settings;

import java.util.Random;

public final class Trig {
    /**
     * Fixed-point sine and cosine values indexed by a first-quadrant angle. sinTable is set by
     * initSinTable; cosTable is set by initTanTables, which reads sinTable and so must run after
     * it.
     */
    private static short[] sinTable, cosTable;
    /**
     * Tangent per first-quadrant angle, stored as int because dividing by a small cosine gives
     * values that a short may not hold. atan2 takes the first entry that is not below its target.
     */
    private static int[] tanTable;
    /**
     * Shared generator for randomRange and randomInt; every initSinTable call replaces it with a
     * new one.
     */
    private static Random random;
    /**
     * Every table index, angle bound, shift count and byte used in this class is read from this
     * array, so initConstants must run before any other code here touches it.
     */
    private static int[] constants;

    static {
        // Runs once when the class loads; afterwards the sine table is ready, but the cosine and
        // tangent tables are not.
        Static.regClass(100);
        initSinTable();
    }

    // Sine of 0..90 degrees in fixed point, 1024 == 1.0
    public static void initSinTable() {
        // The constants are built first because each index and value stored below is read from
        // them.
        initConstants();
        // The table is filled in a local array and assigned to the field only at the end, so the
        // field keeps its previous table until this one is complete.
        final short[] sinTable = new short[Trig.constants[0]];
        sinTable[Trig.constants[1]] = (short) Trig.constants[2];
        sinTable[Trig.constants[3]] = (short) Trig.constants[4];
        sinTable[Trig.constants[5]] = (short) Trig.constants[6];
        sinTable[Trig.constants[7]] = (short) Trig.constants[8];
        sinTable[Trig.constants[9]] = (short) Trig.constants[10];
        sinTable[Trig.constants[11]] = (short) Trig.constants[12];
        sinTable[Trig.constants[13]] = (short) Trig.constants[14];
        sinTable[Trig.constants[15]] = (short) Trig.constants[16];
        sinTable[Trig.constants[17]] = (short) Trig.constants[18];
        sinTable[Trig.constants[19]] = (short) Trig.constants[20];
        sinTable[Trig.constants[21]] = (short) Trig.constants[22];
        sinTable[Trig.constants[23]] = (short) Trig.constants[24];
        sinTable[Trig.constants[25]] = (short) Trig.constants[26];
        sinTable[Trig.constants[27]] = (short) Trig.constants[28];
        sinTable[Trig.constants[29]] = (short) Trig.constants[30];
        sinTable[Trig.constants[31]] = (short) Trig.constants[32];
        sinTable[Trig.constants[33]] = (short) Trig.constants[34];
        sinTable[Trig.constants[2]] = (short) Trig.constants[35];
        sinTable[Trig.constants[36]] = (short) Trig.constants[37];
        sinTable[Trig.constants[38]] = (short) Trig.constants[39];
        sinTable[Trig.constants[40]] = (short) Trig.constants[41];
        sinTable[Trig.constants[42]] = (short) Trig.constants[43];
        sinTable[Trig.constants[44]] = (short) Trig.constants[45];
        sinTable[Trig.constants[46]] = (short) Trig.constants[47];
        sinTable[Trig.constants[48]] = (short) Trig.constants[49];
        sinTable[Trig.constants[50]] = (short) Trig.constants[51];
        sinTable[Trig.constants[52]] = (short) Trig.constants[53];
        sinTable[Trig.constants[54]] = (short) Trig.constants[55];
        sinTable[Trig.constants[56]] = (short) Trig.constants[57];
        sinTable[Trig.constants[58]] = (short) Trig.constants[59];
        sinTable[Trig.constants[60]] = (short) Trig.constants[61];
        sinTable[Trig.constants[62]] = (short) Trig.constants[63];
        sinTable[Trig.constants[64]] = (short) Trig.constants[65];
        sinTable[Trig.constants[66]] = (short) Trig.constants[67];
        sinTable[Trig.constants[68]] = (short) Trig.constants[69];
        sinTable[Trig.constants[4]] = (short) Trig.constants[70];
        sinTable[Trig.constants[71]] = (short) Trig.constants[72];
        sinTable[Trig.constants[73]] = (short) Trig.constants[74];
        sinTable[Trig.constants[75]] = (short) Trig.constants[76];
        sinTable[Trig.constants[77]] = (short) Trig.constants[78];
        sinTable[Trig.constants[79]] = (short) Trig.constants[80];
        sinTable[Trig.constants[81]] = (short) Trig.constants[82];
        sinTable[Trig.constants[83]] = (short) Trig.constants[84];
        sinTable[Trig.constants[85]] = (short) Trig.constants[86];
        sinTable[Trig.constants[87]] = (short) Trig.constants[88];
        sinTable[Trig.constants[89]] = (short) Trig.constants[90];
        sinTable[Trig.constants[91]] = (short) Trig.constants[92];
        sinTable[Trig.constants[93]] = (short) Trig.constants[94];
        sinTable[Trig.constants[95]] = (short) Trig.constants[96];
        sinTable[Trig.constants[97]] = (short) Trig.constants[98];
        sinTable[Trig.constants[99]] = (short) Trig.constants[100];
        sinTable[Trig.constants[101]] = (short) Trig.constants[102];
        sinTable[Trig.constants[103]] = (short) Trig.constants[104];
        sinTable[Trig.constants[6]] = (short) Trig.constants[105];
        sinTable[Trig.constants[106]] = (short) Trig.constants[107];
        sinTable[Trig.constants[108]] = (short) Trig.constants[109];
        sinTable[Trig.constants[110]] = (short) Trig.constants[111];
        sinTable[Trig.constants[112]] = (short) Trig.constants[113];
        sinTable[Trig.constants[114]] = (short) Trig.constants[115];
        sinTable[Trig.constants[116]] = (short) Trig.constants[117];
        sinTable[Trig.constants[118]] = (short) Trig.constants[119];
        sinTable[Trig.constants[120]] = (short) Trig.constants[121];
        sinTable[Trig.constants[122]] = (short) Trig.constants[123];
        sinTable[Trig.constants[124]] = (short) Trig.constants[125];
        sinTable[Trig.constants[126]] = (short) Trig.constants[127];
        sinTable[Trig.constants[128]] = (short) Trig.constants[129];
        sinTable[Trig.constants[130]] = (short) Trig.constants[131];
        sinTable[Trig.constants[132]] = (short) Trig.constants[133];
        sinTable[Trig.constants[134]] = (short) Trig.constants[135];
        sinTable[Trig.constants[136]] = (short) Trig.constants[137];
        sinTable[Trig.constants[8]] = (short) Trig.constants[138];
        sinTable[Trig.constants[139]] = (short) Trig.constants[140];
        sinTable[Trig.constants[141]] = (short) Trig.constants[142];
        sinTable[Trig.constants[143]] = (short) Trig.constants[144];
        sinTable[Trig.constants[145]] = (short) Trig.constants[146];
        sinTable[Trig.constants[147]] = (short) Trig.constants[148];
        sinTable[Trig.constants[149]] = (short) Trig.constants[150];
        sinTable[Trig.constants[151]] = (short) Trig.constants[152];
        sinTable[Trig.constants[153]] = (short) Trig.constants[154];
        sinTable[Trig.constants[155]] = (short) Trig.constants[156];
        sinTable[Trig.constants[157]] = (short) Trig.constants[158];
        sinTable[Trig.constants[159]] = (short) Trig.constants[160];
        sinTable[Trig.constants[161]] = (short) Trig.constants[162];
        sinTable[Trig.constants[163]] = (short) Trig.constants[164];
        sinTable[Trig.constants[165]] = (short) Trig.constants[166];
        sinTable[Trig.constants[167]] = (short) Trig.constants[168];
        sinTable[Trig.constants[169]] = (short) Trig.constants[170];
        sinTable[Trig.constants[171]] = (short) Trig.constants[170];
        sinTable[Trig.constants[10]] = (short) Trig.constants[172];
        sinTable[Trig.constants[173]] = (short) Trig.constants[172];
        Trig.sinTable = sinTable;
        // A new generator replaces any earlier one, which also restores it after clears.
        Trig.random = new Random();
    }

    // Cosine comes from the mirrored sine table; tangent uses the same 1024 scale
    public static void initTanTables() {
        // Both arrays have the sine table's length, so the same index addresses all three tables.
        Trig.cosTable = new short[Trig.constants[0]];
        Trig.tanTable = new int[Trig.constants[0]];
        // Covers indices constants[174] through constants[173] inclusive, the same span that atan2
        // scans.
        for (int i = Trig.constants[174]; i <= Trig.constants[173]; ++i) {
            // The cosine of an angle equals the sine of its complement, so each entry reads the
            // sine table mirrored from the top index constants[173].
            Trig.cosTable[i] = Trig.sinTable[Trig.constants[173] - i];
            // Where the mirrored sine entry is zero, no division is done and constants[175] is
            // stored instead.
            if (Trig.cosTable[i] == 0) {
                Trig.tanTable[i] = Trig.constants[175];
            } else {
                // The sine is shifted left by constants[19] before the division, so the quotient
                // keeps a fixed-point scale instead of truncating to a small whole number.
                Trig.tanTable[i] = (Trig.sinTable[i] << Trig.constants[19]) / Trig.cosTable[i];
            }
        }
    }

    /**
     * Splits the normalized angle into four ranges bounded by constants[173], [176], [177] and
     * [178]. It reads the first-quadrant table directly, mirrored, offset, or mirrored and
     * negated, and negates the result in the lower two ranges. Any value that the first three
     * tests reject falls through to the last return.
     */
    public static final int sin(final int angle) {
        final int angleNormalized;
        if ((angleNormalized = normalizeAngle(angle)) >= 0 && angleNormalized < Trig.constants[173]) {
            return Trig.sinTable[angleNormalized];
        }
        // The second range mirrors back into the table, because sine falls from the quadrant edge
        // just as it rose toward it.
        if (angleNormalized >= Trig.constants[173] && angleNormalized < Trig.constants[176]) {
            return Trig.sinTable[Trig.constants[176] - angleNormalized];
        }
        // The third range reuses the first-quadrant value at the same offset past constants[176],
        // negated.
        if (angleNormalized >= Trig.constants[176] && angleNormalized < Trig.constants[177]) {
            return -Trig.sinTable[angleNormalized - Trig.constants[176]];
        }
        // The fourth range mirrors from constants[178] and negates, and every angle not caught
        // above ends up here.
        return -Trig.sinTable[Trig.constants[178] - angleNormalized];
    }

    /**
     * Uses the same four ranges as sin but reads cosTable, so initTanTables must have run first.
     * The signs follow cosine: positive in the first and last ranges, negative in the two middle
     * ones.
     */
    public static final int cos(final int angle) {
        final int angleNormalized;
        if ((angleNormalized = normalizeAngle(angle)) >= 0 && angleNormalized < Trig.constants[173]) {
            return Trig.cosTable[angleNormalized];
        }
        if (angleNormalized >= Trig.constants[173] && angleNormalized < Trig.constants[176]) {
            // The mirrored index into cosTable gives the magnitude, and the negation supplies the
            // second range's sign.
            return -Trig.cosTable[Trig.constants[176] - angleNormalized];
        }
        if (angleNormalized >= Trig.constants[176] && angleNormalized < Trig.constants[177]) {
            return -Trig.cosTable[angleNormalized - Trig.constants[176]];
        }
        return Trig.cosTable[Trig.constants[178] - angleNormalized];
    }

    /**
     * Takes x before y. For nonzero x it finds the first-quadrant angle whose stored tangent first
     * reaches the fixed-point value of |y/x|, then moves that angle into the quadrant given by the
     * signs. tanTable must exist, so initTanTables has to run first.
     */
    public static final int atan2(final int x, final int y) {
        // Stays 0 when no table entry reaches the tangent, so the quadrant adjustments then start
        // from zero.
        int answer = 0;
        if (x != 0) {
            // y is scaled by constants[19] to match the tangent table's scale, and the absolute
            // value reduces every quadrant to a first-quadrant lookup. A large y can overflow the
            // shift.
            final int tangent = Math.abs((y << Trig.constants[19]) / x);
            int i;
            // Linear scan; the break keeps the smallest qualifying index, so the scan relies on
            // the entries rising with the index.
            for (i = Trig.constants[174]; i <= Trig.constants[173]; ++i) {
                if (Trig.tanTable[i] >= tangent) {
                    answer = i;
                    break;
                }
            }
            // The three sign adjustments exclude each other. Non-negative y with positive x
            // matches none of them and keeps the raw answer.
            if (y >= 0 && x < 0) {
                answer = Trig.constants[176] - answer;
            }
            // When both are negative the angle lies half a turn past the raw one, so a literal 180
            // is added.
            if (y < 0 && x < 0) {
                answer += 180;
            }
            // Negative y with positive x reflects the answer from constants[178].
            if (y < 0 && x >= 0) {
                answer = Trig.constants[178] - answer;
            }
            return answer;
        }
        // x is 0 here, so no division happens; a positive y gives constants[173].
        if (y > 0) {
            return Trig.constants[173];
        }
        // With x at 0, both zero and negative y land here, so atan2(0, 0) also returns
        // constants[177].
        return Trig.constants[177];
    }

    /**
     * Applies at most one 360-degree step in each direction, so an angle comes into range only if
     * it lies within one turn of it. sin, cos, cosScaled and sinScaled all depend on this.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= Trig.constants[178]) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    public static int cosScaled(final int angle, final int scale) {
        // cos returns fixed point, so the product with scale is shifted right by constants[19] to
        // return to scale's units. Multiplication binds tighter than the shift, so the full
        // product is formed first, and a negative product rounds toward negative infinity.
        // Requires initTanTables.
        return cos(normalizeAngle(angle)) * scale >> Trig.constants[19];
    }

    public static int sinScaled(final int angle, final int scale) {
        // Same as cosScaled but uses sin, so it works as soon as the class has loaded. For angles
        // already in range, the second normalization inside sin changes nothing.
        return sin(normalizeAngle(angle)) * scale >> Trig.constants[19];
    }

    public static int randomRange(final int min, final int max) {
        // The result runs from min up to but excluding max. Random.nextInt throws
        // IllegalArgumentException unless max is greater than min, and a difference beyond
        // Integer.MAX_VALUE overflows before that check.
        return min + Trig.random.nextInt(max - min);
    }

    // Integer square root of the squared distance by Newton iteration
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        // The squares are int, so points far apart can overflow, and a sum that overflows to a
        // negative value takes the early return below.
        int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        // Equal points give 0 and skip the loop, which would otherwise divide by a zero estimate.
        if (squared <= 0) {
            return Trig.constants[174];
        }
        // The starting estimate comes from squared through constants[1] and constants[3]; it must
        // be nonzero for the division inside the loop.
        int root = (squared + Trig.constants[1]) / Trig.constants[3];
        int previous;
        // The loop ends once two successive estimates differ by no more than constants[1].
        do {
            previous = root;
            // Newton step for a square root: it combines the estimate with squared divided by the
            // estimate, divided through constants[3]; integer division truncates at each step.
            root = (root + squared / root) / Trig.constants[3];
        } while (Math.abs(previous - root) > Trig.constants[1]);
        return root;
    }

    public static int randomInt(final int max) {
        // Returns a value from 0 up to but excluding max; max must be positive, or Random throws
        // IllegalArgumentException.
        return Trig.random.nextInt(max);
    }

    public static int abs(final int value) {
        // Zero and negative values take the negation; Integer.MIN_VALUE negates to itself and
        // stays negative.
        if (value > 0) {
            return value;
        }
        return -value;
    }

    public static void reflect(final ScaledGraphics g) {
        // Translates the context by its negated current offsets, then clips to a rectangle the
        // size of GameCanvas's screen, with constants[174] on both axes.
        g.translate(-g.getOffsetX(), -g.getOffsetY());
        g.setClip(Trig.constants[174], Trig.constants[174], GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    /**
     * Splits text at every occurrence of separator by recursion. Each call cuts at the first
     * occurrence and passes the rest on with index advanced by constants[1]. The call that finds
     * no separator allocates the array, sized from its own index, and that one array is handed
     * back up the chain while each level writes its own slot. Recursion depth equals the number of
     * separators, so a very large count can exhaust the stack.
     */
    public static String[] split(final String text, final String separator, final int index) {
        final int separatorIndex;
        String[] parts;
        // separator must not be empty, because indexOf matches an empty string at 0 and the same
        // text would then recurse without end.
        if ((separatorIndex = text.indexOf(separator)) >= 0) {
            parts = split(text.substring(separatorIndex + separator.length()), separator, index + Trig.constants[1]);
        } else {
            // Only the innermost call allocates; slots below the first caller's index are left
            // null.
            parts = new String[index + Trig.constants[1]];
        }
        int end;
        if (separatorIndex >= 0) {
            end = separatorIndex;
        } else {
            end = text.length();
        }
        // Adjacent separators leave an empty string in the slot between them, and a trailing
        // separator gives an empty last element.
        parts[index] = text.substring(Trig.constants[174], end);
        return parts;
    }

    // Remaining time until startTime + duration, shown in its two largest units
    public static String formatTimeLeft(final long startTime, final int duration) {
        // Each number is followed by a piece that EnumDecoder.decodeString builds from two
        // constant bytes. A further decoded piece goes before the second number when that number
        // is below 10.
        String result = "";
        final long remaining;
        // Converting milliseconds to seconds truncates toward zero, so with 999 ms left the result
        // is already the empty string; a deadline that has passed returns it too.
        if ((remaining = (startTime + duration - System.currentTimeMillis()) / 1000L) <= 0L) {
            return "";
        }
        long days = 0L;
        long hours = 0L;
        // minutes and seconds start from the whole total, so the under-a-minute case needs no
        // branch of its own. The later branches overwrite only the fields they print.
        long minutes = remaining / 60L;
        long seconds = remaining;
        // Example: 90000 seconds gives days 1 and hours 90000 % 86400 / 3600 = 1; minutes and
        // seconds keep values that the day branch never prints.
        if (remaining >= 86400L) {
            days = remaining / 86400L;
            hours = remaining % 86400L / 3600L;
        } else if (remaining >= 3600L) {
            // Example: 3725 seconds gives hours 1 and minutes 125 / 60 = 2.
            hours = remaining / 3600L;
            minutes = remaining % 3600L / 60L;
        } else if (remaining >= 60L) {
            // Example: 125 seconds gives minutes 2 and seconds 5.
            minutes = remaining / 60L;
            seconds = remaining % 60L;
        }
        // When the second unit is zero (hours or minutes below 1), only the leading number and its
        // piece are written.
        if (days > 0L) {
            if (days >= 10L) {
                if (hours < 1L) {
                    result = String.valueOf(days) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[179]});
                } else if (hours < 10L) {
                    result = String.valueOf(days) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[179]}) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[93]}) + hours + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[180]});
                } else {
                    result = String.valueOf(days) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[179]}) + hours + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[180]});
                }
            } else if (days < 10L) {
                if (hours < 1L) {
                    result = String.valueOf(days) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[179]});
                } else if (hours < 10L) {
                    result = String.valueOf(days) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[179]}) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[93]}) + hours + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[180]});
                } else {
                    result = String.valueOf(days) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[179]}) + hours + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[180]});
                }
            }
        } else if (hours > 0L) {
            if (hours >= 10L) {
                if (minutes < 1L) {
                    result = String.valueOf(hours) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[180]});
                } else if (minutes < 10L) {
                    result = String.valueOf(hours) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[180]}) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[93]}) + minutes + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[181]});
                } else {
                    result = String.valueOf(hours) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[180]}) + minutes + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[181]});
                }
            } else if (hours < 10L) {
                if (minutes < 1L) {
                    result = String.valueOf(hours) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[180]});
                } else if (minutes < 10L) {
                    result = String.valueOf(hours) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[180]}) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[93]}) + minutes + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[181]});
                } else {
                    result = String.valueOf(hours) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[180]}) + minutes + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[181]});
                }
            }
        } else if (minutes > 0L) {
            // Unlike the larger units, this branch always writes the seconds, so 120 seconds gives
            // minutes 2 followed by a zero seconds part with the extra piece.
            if (minutes >= 10L) {
                if (seconds >= 10L) {
                    result = String.valueOf(minutes) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[181]}) + seconds + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[182]});
                } else if (seconds < 10L) {
                    result = String.valueOf(minutes) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[181]}) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[93]}) + seconds + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[182]});
                }
            } else if (minutes < 10L) {
                if (seconds >= 10L) {
                    result = String.valueOf(minutes) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[181]}) + seconds + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[182]});
                } else if (seconds < 10L) {
                    result = String.valueOf(minutes) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[181]}) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[93]}) + seconds + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[182]});
                }
            }
        } else if (seconds < 10L) {
            // Under a minute only one number is written, with the extra leading piece when it is
            // below 10.
            result = EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[93]}) + seconds + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[182]});
        } else {
            result = String.valueOf(seconds) + EnumDecoder.decodeString(new byte[]{(byte) Trig.constants[174], (byte) Trig.constants[182]});
        }
        return result;
    }

    private static void initConstants() {
        // Allocates 183 entries and fills each one from an integer expression. initSinTable calls
        // this method, so rerunning initSinTable rebuilds this table too.
        Trig.constants = new int[183];
        Trig.constants[0] = 0xf9 ^ 0xa2;
        Trig.constants[1] = " ".length();
        Trig.constants[2] = (0x59 ^ 0x50) << " ".length();
        Trig.constants[3] = " ".length() << " ".length();
        Trig.constants[4] = (0x92 ^ 0x9b) << (" ".length() << " ".length());
        Trig.constants[5] = "   ".length();
        Trig.constants[6] = (0xda ^ 0xc1) << " ".length();
        Trig.constants[7] = " ".length() << (" ".length() << " ".length());
        Trig.constants[8] = 0x2a ^ 0x6d;
        Trig.constants[9] = 0x1d ^ 0x18;
        Trig.constants[10] = 0xe9 ^ 0xb0;
        Trig.constants[11] = "   ".length() << " ".length();
        Trig.constants[12] = 0xf9 ^ 0x92;
        Trig.constants[13] = 0x14 ^ 0x13;
        Trig.constants[14] = 0x57 ^ 0x2a;
        Trig.constants[15] = " ".length() << "   ".length();
        Trig.constants[16] = 19 + 48 - 33 + 109;
        Trig.constants[17] = 0x2d ^ 0x24;
        Trig.constants[18] = (0x57 ^ 0x52) << (0x52 ^ 0x57);
        Trig.constants[19] = (0x5a ^ 0x5f) << " ".length();
        Trig.constants[20] = (0xf5 ^ 0xac) << " ".length();
        Trig.constants[21] = 0x2c ^ 0x27;
        Trig.constants[22] = 91 + 98 - 140 + 146;
        Trig.constants[23] = "   ".length() << (" ".length() << " ".length());
        Trig.constants[24] = 108 + 182 - 91 + 14;
        Trig.constants[25] = 0x3d ^ 0x30;
        Trig.constants[26] = (0xd9 ^ 0xaa) << " ".length();
        Trig.constants[27] = (0xc3 ^ 0xc4) << " ".length();
        Trig.constants[28] = (0x74 ^ 0x6b) << "   ".length();
        Trig.constants[29] = 2 ^ 0xd;
        Trig.constants[30] = 157 + 100 - 238 + 246;
        Trig.constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Trig.constants[32] = 75 + 118 - 112 + 60 << " ".length();
        Trig.constants[33] = 0x22 ^ 0x33;
        Trig.constants[34] = 30 + 96 - -71 + 102;
        Trig.constants[35] = (0x89 ^ 0xc6) << (" ".length() << " ".length());
        Trig.constants[36] = 0x21 ^ 0x32;
        Trig.constants[37] = 115 + 136 - 121 + 203;
        Trig.constants[38] = (0x8a ^ 0x8f) << (" ".length() << " ".length());
        Trig.constants[39] = 82 + 70 - 81 + 104 << " ".length();
        Trig.constants[40] = 0x2a ^ 0x3f;
        Trig.constants[41] = 257 + 179 - 110 + 41;
        Trig.constants[42] = (0x9a ^ 0x91) << " ".length();
        Trig.constants[43] = "   ".length() << (0xb3 ^ 0xb4);
        Trig.constants[44] = 0x7d ^ 0x6a;
        Trig.constants[45] = (0xbd ^ 0xa4) << (" ".length() << (" ".length() << " ".length()));
        Trig.constants[46] = "   ".length() << "   ".length();
        Trig.constants[47] = (0xbe ^ 0xb3) << (0x6d ^ 0x68);
        Trig.constants[48] = 0x68 ^ 0x71;
        Trig.constants[49] = 312 + 314 - 477 + 284;
        Trig.constants[50] = (0x67 ^ 0x6a) << " ".length();
        Trig.constants[51] = 318 + 142 - 381 + 370;
        Trig.constants[52] = 0x89 ^ 0x92;
        Trig.constants[53] = 373 + 130 - 281 + 243;
        Trig.constants[54] = (6 ^ 1) << (" ".length() << " ".length());
        Trig.constants[55] = 337 + 356 - 469 + 257;
        Trig.constants[56] = 0x8b ^ 0x96;
        Trig.constants[57] = (0xab ^ 0xb4) << (" ".length() << (" ".length() << " ".length()));
        Trig.constants[58] = (0xa0 ^ 0xaf) << " ".length();
        Trig.constants[59] = " ".length() << (0x12 ^ 0x1b);
        Trig.constants[60] = 0xd8 ^ 0xc7;
        Trig.constants[61] = 52 + 195 - 87 + 367;
        Trig.constants[62] = " ".length() << (0x31 ^ 0x34);
        Trig.constants[63] = 428 + 481 - 487 + 121;
        Trig.constants[64] = 0x41 ^ 0x60;
        Trig.constants[65] = 114 + 263 - 151 + 53 << " ".length();
        Trig.constants[66] = (0x49 ^ 0x58) << " ".length();
        Trig.constants[67] = 341 + 508 - 749 + 473;
        Trig.constants[68] = 0x72 ^ 0x51;
        Trig.constants[69] = 499 + 537 - 942 + 493;
        Trig.constants[70] = 268 + 161 - 155 + 27 << " ".length();
        Trig.constants[71] = 0xba ^ 0x9f;
        Trig.constants[72] = (0x5b ^ 0x16) << "   ".length();
        Trig.constants[73] = (0xd5 ^ 0xc6) << " ".length();
        Trig.constants[74] = 269 + 147 - 415 + 314 << " ".length();
        Trig.constants[75] = 0x80 ^ 0xa7;
        Trig.constants[76] = 51 + 26 - 76 + 160 << (" ".length() << " ".length());
        Trig.constants[77] = (0xa9 ^ 0xac) << "   ".length();
        Trig.constants[78] = 121 + 207 - 297 + 298 << " ".length();
        Trig.constants[79] = 0x2e ^ 7;
        Trig.constants[80] = (0x38 ^ 0x2d) << (0x15 ^ 0x10);
        Trig.constants[81] = (0x70 ^ 0x65) << " ".length();
        Trig.constants[82] = 281 + 252 - 84 + 236;
        Trig.constants[83] = 0x61 ^ 0x4a;
        Trig.constants[84] = 303 + 184 - 319 + 181 << " ".length();
        Trig.constants[85] = (0x41 ^ 0x4a) << (" ".length() << " ".length());
        Trig.constants[86] = 98 + 443 - 103 + 273;
        Trig.constants[87] = 0xa5 ^ 0x88;
        Trig.constants[88] = 66 + 52 - -58 + 5 << (" ".length() << " ".length());
        Trig.constants[89] = (6 ^ 0x11) << " ".length();
        Trig.constants[90] = 21 + 657 - 210 + 269;
        Trig.constants[91] = 0x2b ^ 4;
        Trig.constants[92] = 473 + 575 - 831 + 532;
        Trig.constants[93] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Trig.constants[94] = 589 + 614 - 1195 + 753;
        Trig.constants[95] = 0x51 ^ 0x60;
        Trig.constants[96] = 247 + 224 - -198 + 104;
        Trig.constants[97] = (0x23 ^ 0x3a) << " ".length();
        Trig.constants[98] = (0x67 ^ 0x56) << (" ".length() << (" ".length() << " ".length()));
        Trig.constants[99] = 0xa1 ^ 0x92;
        Trig.constants[100] = 118 + 157 - 219 + 143 << (" ".length() << " ".length());
        Trig.constants[101] = (0x32 ^ 0x3f) << (" ".length() << " ".length());
        Trig.constants[102] = 775 + 588 - 574 + 18;
        Trig.constants[103] = 0x91 ^ 0xa4;
        Trig.constants[104] = 311 + 253 - 337 + 182 << " ".length();
        Trig.constants[105] = 153 + 54 - 121 + 121 << (" ".length() << " ".length());
        Trig.constants[106] = 0x9e ^ 0xa9;
        Trig.constants[107] = 800 + 280 - 297 + 56;
        Trig.constants[108] = (0xa9 ^ 0xae) << "   ".length();
        Trig.constants[109] = 478 + 226 - 92 + 237;
        Trig.constants[110] = 0x41 ^ 0x78;
        Trig.constants[111] = 784 + 568 - 799 + 306;
        Trig.constants[112] = (0x7e ^ 0x63) << " ".length();
        Trig.constants[113] = 178 + 11 - 170 + 198 << (" ".length() << " ".length());
        Trig.constants[114] = 0xbe ^ 0x85;
        Trig.constants[115] = 415 + 19 - 58 + 63 << " ".length();
        Trig.constants[116] = (0x3e ^ 0x31) << (" ".length() << " ".length());
        Trig.constants[117] = 575 + 594 - 752 + 470;
        Trig.constants[118] = 0xff ^ 0xc2;
        Trig.constants[119] = (0x5c ^ 0x5b) << (0x6a ^ 0x6d);
        Trig.constants[120] = (0x1a ^ 5) << " ".length();
        Trig.constants[121] = (0x53 ^ 0x22) << "   ".length();
        Trig.constants[122] = 0xa8 ^ 0x97;
        Trig.constants[123] = (0x52 ^ 0x6b) << (" ".length() << (" ".length() << " ".length()));
        Trig.constants[124] = " ".length() << ("   ".length() << " ".length());
        Trig.constants[125] = (0x36 ^ 0x45) << "   ".length();
        Trig.constants[126] = 0x2d ^ 0x6c;
        Trig.constants[127] = (0x15 ^ 8) << (0x58 ^ 0x5d);
        Trig.constants[128] = (0x6c ^ 0x4d) << " ".length();
        Trig.constants[129] = 42 + 651 - -53 + 189;
        Trig.constants[130] = 0xe6 ^ 0xa5;
        Trig.constants[131] = 392 + 243 - -196 + 112;
        Trig.constants[132] = (0xab ^ 0xba) << (" ".length() << " ".length());
        Trig.constants[133] = 236 + 369 - 243 + 587;
        Trig.constants[134] = 0xc1 ^ 0x84;
        Trig.constants[135] = 17 + 229 - 135 + 128 << (" ".length() << " ".length());
        Trig.constants[136] = (0xa0 ^ 0x83) << " ".length();
        Trig.constants[137] = 368 + 145 - 419 + 387 << " ".length();
        Trig.constants[138] = (0x2a ^ 0x53) << "   ".length();
        Trig.constants[139] = (0x50 ^ 0x59) << "   ".length();
        Trig.constants[140] = 37 + 105 - -167 + 178 << " ".length();
        Trig.constants[141] = 0x69 ^ 0x20;
        Trig.constants[142] = 542 + 279 - -138 + 20;
        Trig.constants[143] = (0x21 ^ 4) << " ".length();
        Trig.constants[144] = (0x4c ^ 0x37) << "   ".length();
        Trig.constants[145] = 0x60 ^ 0x2b;
        Trig.constants[146] = 832 + 248 - 920 + 829;
        Trig.constants[147] = (0x9e ^ 0x8d) << (" ".length() << " ".length());
        Trig.constants[148] = 272 + 318 - 514 + 421 << " ".length();
        Trig.constants[149] = 0xcb ^ 0x86;
        Trig.constants[150] = 226 + 31 - 233 + 475 << " ".length();
        Trig.constants[151] = (0x79 ^ 0x5e) << " ".length();
        Trig.constants[152] = 284 + 64 - 99 + 252 << " ".length();
        Trig.constants[153] = 0x8c ^ 0xc3;
        Trig.constants[154] = 879 + 300 - 1073 + 899;
        Trig.constants[155] = (0x4f ^ 0x4a) << (" ".length() << (" ".length() << " ".length()));
        Trig.constants[156] = (0x4a ^ 0x75) << (" ".length() << (" ".length() << " ".length()));
        Trig.constants[157] = 0x3f ^ 0x6e;
        Trig.constants[158] = 474 + 256 - -141 + 140;
        Trig.constants[159] = (0x8a ^ 0xa3) << " ".length();
        Trig.constants[160] = 469 + 314 - 755 + 479 << " ".length();
        Trig.constants[161] = 0x64 ^ 0x37;
        Trig.constants[162] = 75 + 70 - 111 + 93 << "   ".length();
        Trig.constants[163] = (0x9c ^ 0x89) << (" ".length() << " ".length());
        Trig.constants[164] = 105 + 154 - -91 + 159 << " ".length();
        Trig.constants[165] = 0x97 ^ 0xc2;
        Trig.constants[166] = 161 + 146 - 253 + 201 << (" ".length() << " ".length());
        Trig.constants[167] = (0x2e ^ 5) << " ".length();
        Trig.constants[168] = 201 + 56 - -237 + 17 << " ".length();
        Trig.constants[169] = 0x18 ^ 0x4f;
        Trig.constants[170] = 135 + 89 - -516 + 283;
        Trig.constants[171] = (0xa1 ^ 0xaa) << "   ".length();
        Trig.constants[172] = " ".length() << ((0x56 ^ 0x53) << " ".length());
        Trig.constants[173] = (0xec ^ 0xc1) << " ".length();
        Trig.constants[174] = (0x3a ^ 0x7f) & ~(0x27 ^ 0x62);
        Trig.constants[175] = 1456221675 + 548863663 - 1449500165 + 1591898474;
        Trig.constants[176] = (0x33 ^ 0x1e) << (" ".length() << " ".length());
        Trig.constants[177] = 23 + 108 - -4 + 0 << " ".length();
        Trig.constants[178] = (0x1b ^ 0x36) << "   ".length();
        Trig.constants[179] = (0x94 ^ 0x8d) << (" ".length() << " ".length());
        Trig.constants[180] = (0x78 ^ 0x75) << "   ".length();
        Trig.constants[181] = 0x67 ^ 0xa;
        Trig.constants[182] = 0x50 ^ 0x23;
    }

    public static void clears() {
        // Drops all five shared references. Afterwards, methods that read them throw
        // NullPointerException until initSinTable runs again, and cos, cosScaled and atan2 also
        // need initTanTables.
        sinTable = null;
        cosTable = null;
        tanTable = null;
        random = null;
        constants = null;
    }
}
