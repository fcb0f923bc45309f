/*
 * Provides integer trigonometry over whole-degree angles from lookup tables, plus distance, random
 * numbers, string splitting, a graphics reset and countdown text for the game. The static
 * initializer fills the constants array, builds the sine table from it, and then derives the
 * cosine and tangent tables from the sine table. sin, cos, atan2, cosScaled and sinScaled all
 * index these shared static arrays, so they depend on that build order. Values are fixed-point
 * integers, and the scaled variants multiply by a length and shift right by constants[19]. clears
 * nulls every static field, so methods that read them afterwards throw NullPointerException until
 * both init methods run again.
 */
package game2;

import java.util.Random;

public final class MathUtil
{
    /**
     * First-quadrant sine entries written by initTables. sin and cos fold every other quadrant
     * onto this table, so its indices run only from constants[174] to the quadrant end
     * constants[173].
     */
    private static short[] sinTable;
    /**
     * Mirror of sinTable built by initTanTables, where cosTable[i] is sinTable[constants[173] -
     * i]; it has the same length and indexing as sinTable.
     */
    private static short[] cosTable;
    /**
     * Sine shifted left by constants[19] and divided by cosine, one entry per first-quadrant
     * degree. It is an int array because it holds those shifted ratios and the constants[175]
     * entry used where cosine is zero; atan2 searches it in index order.
     */
    private static int[] tanTable;
    /**
     * Shared by randomRange and randomInt; each initTables call replaces it with a new, unseeded
     * Random.
     */
    private static Random random;
    /**
     * Filled by initConstants with table sizes, table indices, table values, quadrant bounds, the
     * fixed-point shift and the byte codes passed to StringDecoder; nearly every method reads it.
     */
    private static int[] constants;
    
    static {
        Static.regClass(100);
        // Runs once at class load, so sin, cos, atan2 and cosScaled work from the first call.
        initTables();
        initTanTables();
    }

    /**
     * Needs no per-instance setup, because all state is static and is built when the class loads.
     */
    public MathUtil() {
        super();
    }
    
    // Sine of 0..90 degrees, scaled by 1024
    public static void initTables() {
        // Every index and value below comes from constants, so it must be filled first; calling
        // initTables again rebuilds constants, sinTable and random together.
        initConstants();
        // The length constants[0] is shared with cosTable and tanTable, so all three tables use
        // the same indexing.
        final short[] sinTable = new short[MathUtil.constants[0]];
        // Each line stores one scaled sine entry whose index and value both come from constants.
        // Some entries serve both roles: constants[2] is the value here and the index on a later
        // line, and the same holds for constants[4], [6], [8] and [10]. Changing one of those
        // entries therefore moves two table values.
        sinTable[MathUtil.constants[1]] = (short)MathUtil.constants[2];
        sinTable[MathUtil.constants[3]] = (short)MathUtil.constants[4];
        sinTable[MathUtil.constants[5]] = (short)MathUtil.constants[6];
        sinTable[MathUtil.constants[7]] = (short)MathUtil.constants[8];
        sinTable[MathUtil.constants[9]] = (short)MathUtil.constants[10];
        sinTable[MathUtil.constants[11]] = (short)MathUtil.constants[12];
        sinTable[MathUtil.constants[13]] = (short)MathUtil.constants[14];
        sinTable[MathUtil.constants[15]] = (short)MathUtil.constants[16];
        sinTable[MathUtil.constants[17]] = (short)MathUtil.constants[18];
        sinTable[MathUtil.constants[19]] = (short)MathUtil.constants[20];
        sinTable[MathUtil.constants[21]] = (short)MathUtil.constants[22];
        sinTable[MathUtil.constants[23]] = (short)MathUtil.constants[24];
        sinTable[MathUtil.constants[25]] = (short)MathUtil.constants[26];
        sinTable[MathUtil.constants[27]] = (short)MathUtil.constants[28];
        sinTable[MathUtil.constants[29]] = (short)MathUtil.constants[30];
        sinTable[MathUtil.constants[31]] = (short)MathUtil.constants[32];
        sinTable[MathUtil.constants[33]] = (short)MathUtil.constants[34];
        sinTable[MathUtil.constants[2]] = (short)MathUtil.constants[35];
        sinTable[MathUtil.constants[36]] = (short)MathUtil.constants[37];
        sinTable[MathUtil.constants[38]] = (short)MathUtil.constants[39];
        sinTable[MathUtil.constants[40]] = (short)MathUtil.constants[41];
        sinTable[MathUtil.constants[42]] = (short)MathUtil.constants[43];
        sinTable[MathUtil.constants[44]] = (short)MathUtil.constants[45];
        sinTable[MathUtil.constants[46]] = (short)MathUtil.constants[47];
        sinTable[MathUtil.constants[48]] = (short)MathUtil.constants[49];
        sinTable[MathUtil.constants[50]] = (short)MathUtil.constants[51];
        sinTable[MathUtil.constants[52]] = (short)MathUtil.constants[53];
        sinTable[MathUtil.constants[54]] = (short)MathUtil.constants[55];
        sinTable[MathUtil.constants[56]] = (short)MathUtil.constants[57];
        sinTable[MathUtil.constants[58]] = (short)MathUtil.constants[59];
        sinTable[MathUtil.constants[60]] = (short)MathUtil.constants[61];
        sinTable[MathUtil.constants[62]] = (short)MathUtil.constants[63];
        sinTable[MathUtil.constants[64]] = (short)MathUtil.constants[65];
        sinTable[MathUtil.constants[66]] = (short)MathUtil.constants[67];
        sinTable[MathUtil.constants[68]] = (short)MathUtil.constants[69];
        sinTable[MathUtil.constants[4]] = (short)MathUtil.constants[70];
        sinTable[MathUtil.constants[71]] = (short)MathUtil.constants[72];
        sinTable[MathUtil.constants[73]] = (short)MathUtil.constants[74];
        sinTable[MathUtil.constants[75]] = (short)MathUtil.constants[76];
        sinTable[MathUtil.constants[77]] = (short)MathUtil.constants[78];
        sinTable[MathUtil.constants[79]] = (short)MathUtil.constants[80];
        sinTable[MathUtil.constants[81]] = (short)MathUtil.constants[82];
        sinTable[MathUtil.constants[83]] = (short)MathUtil.constants[84];
        sinTable[MathUtil.constants[85]] = (short)MathUtil.constants[86];
        sinTable[MathUtil.constants[87]] = (short)MathUtil.constants[88];
        sinTable[MathUtil.constants[89]] = (short)MathUtil.constants[90];
        sinTable[MathUtil.constants[91]] = (short)MathUtil.constants[92];
        sinTable[MathUtil.constants[93]] = (short)MathUtil.constants[94];
        sinTable[MathUtil.constants[95]] = (short)MathUtil.constants[96];
        sinTable[MathUtil.constants[97]] = (short)MathUtil.constants[98];
        sinTable[MathUtil.constants[99]] = (short)MathUtil.constants[100];
        sinTable[MathUtil.constants[101]] = (short)MathUtil.constants[102];
        sinTable[MathUtil.constants[103]] = (short)MathUtil.constants[104];
        sinTable[MathUtil.constants[6]] = (short)MathUtil.constants[105];
        sinTable[MathUtil.constants[106]] = (short)MathUtil.constants[107];
        sinTable[MathUtil.constants[108]] = (short)MathUtil.constants[109];
        sinTable[MathUtil.constants[110]] = (short)MathUtil.constants[111];
        sinTable[MathUtil.constants[112]] = (short)MathUtil.constants[113];
        sinTable[MathUtil.constants[114]] = (short)MathUtil.constants[115];
        sinTable[MathUtil.constants[116]] = (short)MathUtil.constants[117];
        sinTable[MathUtil.constants[118]] = (short)MathUtil.constants[119];
        sinTable[MathUtil.constants[120]] = (short)MathUtil.constants[121];
        sinTable[MathUtil.constants[122]] = (short)MathUtil.constants[123];
        sinTable[MathUtil.constants[124]] = (short)MathUtil.constants[125];
        sinTable[MathUtil.constants[126]] = (short)MathUtil.constants[127];
        sinTable[MathUtil.constants[128]] = (short)MathUtil.constants[129];
        sinTable[MathUtil.constants[130]] = (short)MathUtil.constants[131];
        sinTable[MathUtil.constants[132]] = (short)MathUtil.constants[133];
        sinTable[MathUtil.constants[134]] = (short)MathUtil.constants[135];
        sinTable[MathUtil.constants[136]] = (short)MathUtil.constants[137];
        sinTable[MathUtil.constants[8]] = (short)MathUtil.constants[138];
        sinTable[MathUtil.constants[139]] = (short)MathUtil.constants[140];
        sinTable[MathUtil.constants[141]] = (short)MathUtil.constants[142];
        sinTable[MathUtil.constants[143]] = (short)MathUtil.constants[144];
        sinTable[MathUtil.constants[145]] = (short)MathUtil.constants[146];
        sinTable[MathUtil.constants[147]] = (short)MathUtil.constants[148];
        sinTable[MathUtil.constants[149]] = (short)MathUtil.constants[150];
        sinTable[MathUtil.constants[151]] = (short)MathUtil.constants[152];
        sinTable[MathUtil.constants[153]] = (short)MathUtil.constants[154];
        sinTable[MathUtil.constants[155]] = (short)MathUtil.constants[156];
        sinTable[MathUtil.constants[157]] = (short)MathUtil.constants[158];
        sinTable[MathUtil.constants[159]] = (short)MathUtil.constants[160];
        sinTable[MathUtil.constants[161]] = (short)MathUtil.constants[162];
        sinTable[MathUtil.constants[163]] = (short)MathUtil.constants[164];
        sinTable[MathUtil.constants[165]] = (short)MathUtil.constants[166];
        sinTable[MathUtil.constants[167]] = (short)MathUtil.constants[168];
        sinTable[MathUtil.constants[169]] = (short)MathUtil.constants[170];
        // Stores the same value, constants[170], as the previous line, so two neighbouring indices
        // hold equal entries.
        sinTable[MathUtil.constants[171]] = (short)MathUtil.constants[170];
        sinTable[MathUtil.constants[10]] = (short)MathUtil.constants[172];
        // The quadrant-end slot constants[173] copies the entry at index constants[10]. sin's
        // second branch and the cosine mirror both read this slot.
        sinTable[MathUtil.constants[173]] = sinTable[MathUtil.constants[10]];
        // The field is assigned only after every entry is written, so sin and initTanTables never
        // see a half-filled table through it.
        MathUtil.sinTable = sinTable;
        MathUtil.random = new Random();
    }
    
    // Cosine mirrored from the sine table; tangent scaled by 1024
    public static void initTanTables() {
        // Reads sinTable and constants, so this must run after initTables.
        final short[] cosTable = new short[MathUtil.constants[0]];
        // cosTable and tanTable are built in one pass and published together at the end.
        final int[] tanTable = new int[MathUtil.constants[0]];
        // The loop includes the quadrant end constants[173], so both tables cover the same
        // inclusive range that sin and cos index.
        for (int i = MathUtil.constants[174]; i <= MathUtil.constants[173]; ++i) {
            // Mirrors sine about the quadrant end. At i equal to the quadrant end this reads
            // sinTable[0], and at i = 0 it reads the quadrant-end sine.
            cosTable[i] = MathUtil.sinTable[MathUtil.constants[173] - i];
            // A zero cosine would make the division below throw ArithmeticException, so that entry
            // gets constants[175] instead. atan2 compares ratios against that value as the tangent
            // at the quadrant end.
            if (cosTable[i] == 0) {
                tanTable[i] = MathUtil.constants[175];
            }
            else {
                // Shifting sine left by constants[19] before dividing keeps fractional bits in the
                // integer ratio. atan2 shifts dy by the same amount, so the table and its query
                // share one scale.
                tanTable[i] = (MathUtil.sinTable[i] << MathUtil.constants[19]) / cosTable[i];
            }
        }
        MathUtil.cosTable = cosTable;
        MathUtil.tanTable = tanTable;
    }
    
    /**
     * Normalizes x and then folds it into the first quadrant. The first quadrant reads the table
     * directly, and the second mirrors around constants[176]. The third is negated and shifted
     * back by constants[176], and the fourth is negated and mirrored from constants[178]. For
     * example, x = constants[176] + 10 takes the third branch and returns -sinTable[10].
     */
    public static final int sin(final int x) {
        int sin;
        // The quadrant end constants[173] is excluded here and falls into the next branch, which
        // reads sinTable[constants[176] - constants[173]].
        if ((sin = normalizeAngle(x)) >= 0 && sin < MathUtil.constants[173]) {
            sin = MathUtil.sinTable[sin];
        }
        else if (sin >= MathUtil.constants[173] && sin < MathUtil.constants[176]) {
            sin = MathUtil.sinTable[MathUtil.constants[176] - sin];
        }
        else if (sin >= MathUtil.constants[176] && sin < MathUtil.constants[177]) {
            sin = -MathUtil.sinTable[-MathUtil.constants[176] + sin];
        }
        else {
            // Any normalized value at or above constants[177] lands here. It relies on
            // normalizeAngle returning below constants[178], because larger inputs would make the
            // index negative.
            sin = -MathUtil.sinTable[MathUtil.constants[178] - sin];
        }
        return sin;
    }
    
    /**
     * Uses the same quadrant folding as sin but with cosine signs. The second and third quadrants
     * come back negative, and the first and fourth come back positive. For example, x =
     * constants[176] - 5 takes the second branch and returns -cosTable[5].
     */
    public static final int cos(final int x) {
        int cos;
        if ((cos = normalizeAngle(x)) >= 0 && cos < MathUtil.constants[173]) {
            cos = MathUtil.cosTable[cos];
        }
        else if (cos >= MathUtil.constants[173] && cos < MathUtil.constants[176]) {
            cos = -MathUtil.cosTable[MathUtil.constants[176] - cos];
        }
        else if (cos >= MathUtil.constants[176] && cos < MathUtil.constants[177]) {
            cos = -MathUtil.cosTable[-MathUtil.constants[176] + cos];
        }
        else {
            cos = MathUtil.cosTable[MathUtil.constants[178] - cos];
        }
        return cos;
    }
    
    /**
     * Scales the ratio dy/dx by constants[19], then scans tanTable upward for the first index
     * whose tangent reaches that ratio, which gives a first-quadrant angle. It then places that
     * angle by the signs of dx and dy. When dx is 0, the angle is constants[173] for positive dy,
     * and constants[177] otherwise, including for (0, 0).
     */
    public static final int atan2(final int dx, final int dy) {
        int angle;
        if (dx != 0) {
            // Division is done only when dx is nonzero. dy must be small enough that shifting it
            // left by constants[19] stays within int range.
            final int abs = Math.abs((dy << MathUtil.constants[19]) / dx);
            int index = MathUtil.constants[174];
            while (true) {
                angle = index;
                // If the scan passes the quadrant end without any entry reaching the ratio, the
                // angle falls back to constants[174].
                if (index > MathUtil.constants[173]) {
                    angle = MathUtil.constants[174];
                    break;
                }
                if (MathUtil.tanTable[index] >= abs) {
                    angle = index;
                    break;
                }
                ++index;
            }
            int result = angle;
            // The three sign checks are mutually exclusive, so at most one adjusts the angle. dx >
            // 0 with dy >= 0 keeps the first-quadrant value. Here negative dx with non-negative dy
            // reflects the angle into the second quadrant around constants[176].
            if (dy >= 0 && dx < 0) {
                result = MathUtil.constants[176] - result;
            }
            // With both signs negative the reference angle is pushed into the third quadrant. For
            // example, dx = dy = -5 gives ratio r, the scan finds the first index a with
            // tanTable[a] >= r, and the result is a + 180.
            if (dy < 0 && dx < 0) {
                result += 180;
            }
            // result is copied back into angle because the fourth-quadrant case below recomputes
            // angle from result rather than adjusting it in place.
            angle = result;
            // Positive or zero dx with negative dy reflects the reference angle from
            // constants[178] into the fourth quadrant.
            if (dy < 0 && dx >= 0) {
                angle = MathUtil.constants[178] - result;
            }
        }
        else if (dy > 0) {
            angle = MathUtil.constants[173];
        }
        else {
            angle = MathUtil.constants[177];
        }
        return angle;
    }
    
    /**
     * Adds or removes at most one turn. If the angle is at least constants[178], 360 is
     * subtracted, and if it is negative, 360 is added. For example, -30 becomes 330, but -400 only
     * reaches -40, so callers must keep angles within one turn of the table range.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= MathUtil.constants[178]) {
            angle -= 360;
        }
        int result = angle;
        if (angle < 0) {
            result = angle + 360;
        }
        return result;
    }
    
    /**
     * Multiplication binds tighter than the shift, so this computes (cos * length) >>
     * constants[19]. The arithmetic shift rounds negative products toward negative infinity.
     * normalizeAngle runs here and again inside cos, which changes nothing for in-range angles.
     */
    public static int cosScaled(final int angle, final int length) {
        return cos(normalizeAngle(angle)) * length >> MathUtil.constants[19];
    }
    
    /**
     * Same as cosScaled with sine, so the pair gives the x and y offsets of a vector of the given
     * length at the given angle.
     */
    public static int sinScaled(final int angle, final int length) {
        return sin(normalizeAngle(angle)) * length >> MathUtil.constants[19];
    }
    
    /**
     * Returns a value from min up to max - 1. max must exceed min, because Random.nextInt throws
     * IllegalArgumentException for a bound that is zero or negative. For example, randomRange(3,
     * 7) yields 3, 4, 5 or 6.
     */
    public static int randomRange(final int min, final int max) {
        return min + MathUtil.random.nextInt(max - min);
    }
    
    // Integer square root of the squared distance, by Newton iteration
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        // Squares the x and y differences. Points that coincide give zero, which takes the early
        // return below.
        int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (squared <= 0) {
            return MathUtil.constants[174];
        }
        // The starting guess is roughly half the squared value, which is at least as large as the
        // root for all but tiny inputs, so the Newton steps come down toward the root.
        int root = (squared + MathUtil.constants[1]) / MathUtil.constants[3];
        int previous;
        do {
            previous = root;
            // The Newton step averages the guess with squared / guess. Iteration stops once
            // successive guesses differ by no more than constants[1], so the result is an integer
            // approximation of the root.
            root = (root + squared / root) / MathUtil.constants[3];
        } while (Math.abs(previous - root) > MathUtil.constants[1]);
        return root;
    }
    
    /**
     * The bound must be positive; the result runs from 0 to bound - 1.
     */
    public static int randomInt(final int bound) {
        return MathUtil.random.nextInt(bound);
    }
    
    /**
     * Zero and negative values are negated. Integer.MIN_VALUE stays negative because its negation
     * overflows, the same as with Math.abs.
     */
    public static int abs(final int value) {
        int result = value;
        if (value <= 0) {
            result = -value;
        }
        return result;
    }
    
    /**
     * Translates by the negation of getOriginX and getOriginY, then sets the clip to a rectangle
     * at constants[174], constants[174] sized by GameScreen2's screenWidth and screenHeight.
     * Drawing after this call therefore starts from a known clip.
     */
    public static void invertAndReset(final ScaledGraphics graphics) {
        graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
        graphics.setClip(MathUtil.constants[174], MathUtil.constants[174], GameScreen2.screenWidth, GameScreen2.screenHeight);
    }
    
    /**
     * Splits recursively. Each level finds the first separator and recurses on the rest with count
     * + constants[1]. The deepest level, which finds no separator, allocates the array, and each
     * level fills slot count on the way back. For example, "a,b,c" with "," from count 0 recurses
     * three levels, and slots 2, 1 and 0 get "c", "b" and "a". A trailing separator yields an
     * empty last slot. Starting with a nonzero count leaves the lower slots null.
     */
    public static String[] splitString(final String str, final String separator, final int count) {
        final int index = str.indexOf(separator);
        int end;
        String[] array;
        if (index >= 0) {
            // The separator must be non-empty: indexOf of an empty string returns 0, so the
            // remainder never shrinks and the recursion does not end.
            array = splitString(str.substring(index + separator.length()), separator, count + MathUtil.constants[1]);
            end = index;
        }
        else {
            // Only this innermost call creates the array, sized count plus constants[1] so it
            // holds every piece found above it.
            array = new String[count + MathUtil.constants[1]];
            end = str.length();
        }
        array[count] = str.substring(MathUtil.constants[174], end);
        return array;
    }

	/**
	 * startTime is in milliseconds and duration is added to it in milliseconds. The remaining time
	 * is truncated to whole seconds and shown as at most two units, the largest nonzero unit and
	 * the next one down. The unit text pieces come from StringDecoder.decodePairs, selected by
	 * constants[179] to [182].
	 */
	public static String formatTimeLeft(long startTime, int duration)
	{
		String durationString = "";

		// Remaining time in seconds
		long secondsLeft = (startTime + duration - System.currentTimeMillis()) / 1000L;
		// Once the end time has passed, or less than a full second remains, the result is the
		// empty string.
		if (secondsLeft <= 0L)
			return durationString;

		// Time units
		long days = 0L;
		long hours = 0L;
		// For under 60 seconds this total-minutes default is 0, which sends formatting to the
		// seconds-only branch. The day branch never reads minutes, and the other branches reassign
		// it.
		long minutes = secondsLeft / 60L;
		long seconds = secondsLeft;

		// Decompose time into units
		if (secondsLeft >= 86400L) {    // at least one day
			days = secondsLeft / 86400L;
			// In the day case only the hours remainder is kept; minutes and seconds are not shown.
			hours = secondsLeft % 86400L / 3600L;
		} else if (secondsLeft >= 3600L) {    // at least one hour
			hours = secondsLeft / 3600L;
			// Example: 3725 seconds gives hours 1 and minutes (3725 % 3600) / 60 = 2, so the text
			// is hours, its piece, the constants[93] piece, 2, and the minutes piece.
			minutes = secondsLeft % 3600L / 60L;
		} else if (secondsLeft >= 60L) {    // at least one minute
			minutes = secondsLeft / 60L;
			seconds = secondsLeft % 60L;
		} else {
			seconds = secondsLeft;
		}

		// Generate duration string with appropriate units
		if (days > 0L)    // days remaining
		{
			// The second unit is dropped when it is 0. When it is 1 to 9 the constants[93] piece
			// goes before it, and at 10 or more it follows directly. The days >= 10 and days < 10
			// paths build the same text.
			if (days >= 10L) {
				if (hours < 1L) {
					// Each decodePairs call gets a fresh two-byte array whose first byte is
					// constants[174] and whose second selects the piece.
					durationString = days + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[179]});
				} else if (hours < 10L) {
					durationString = days + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[179]})
						+ StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[93]})
						+ hours + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[180]});
				} else {
					durationString = days + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[179]})
						+ hours + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[180]});
				}
			} else if (days < 10L) {
				if (hours < 1L) {
					durationString = days + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[179]});
				} else if (hours < 10L) {
					durationString = days + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[179]})
						+ StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[93]})
						+ hours + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[180]});
				} else {
					durationString = days + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[179]})
						+ hours + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[180]});
				}
			}
		} else if (hours > 0L)    // hours remaining
		{
			// Hours follow the same layout as days, with minutes as the second unit and
			// constants[181] after it.
			if (hours >= 10L) {
				if (minutes < 1L) {
					durationString = hours + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[180]});
				} else if (minutes < 10L) {
					durationString = hours + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[180]})
						+ StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[93]})
						+ minutes + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[181]});
				} else {
					durationString = hours + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[180]})
						+ minutes + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[181]});
				}
			} else if (hours < 10L) {
				if (minutes < 1L) {
					durationString = hours + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[180]});
				} else if (minutes < 10L) {
					durationString = hours + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[180]})
						+ StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[93]})
						+ minutes + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[181]});
				} else {
					durationString = hours + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[180]})
						+ minutes + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[181]});
				}
			}
		} else if (minutes > 0L)    // minutes remaining
		{
			// Unlike the day and hour cases, zero seconds is still shown. It takes the below-10
			// path, so it gets the constants[93] piece before it.
			if (minutes >= 10L) {
				if (seconds >= 10L) {
					durationString = minutes + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[181]})
						+ seconds + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[182]});
				} else if (seconds < 10L) {
					durationString = minutes + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[181]})
						+ StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[93]})
						+ seconds + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[182]});
				}
			} else if (minutes < 10L) {
				if (seconds >= 10L) {
					durationString = minutes + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[181]})
						+ seconds + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[182]});
				} else if (seconds < 10L) {
					durationString = minutes + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[181]})
						+ StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[93]})
						+ seconds + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[182]});
				}
			}
		} else    // seconds remaining only
		{
			// Only seconds remain, 1 to 59. A single digit gets the constants[93] piece before it.
			if (seconds >= 10L) {
				durationString = seconds + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[182]});
			} else if (seconds < 10L) {
				durationString = StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[93]})
					+ seconds + StringDecoder.decodePairs(new byte[] {(byte) MathUtil.constants[174], (byte) MathUtil.constants[182]});
			}
		}

		return durationString;
	}

	// Integer constants used throughout this class
	private static void initConstants() {
		(MathUtil.constants = new int[183])[0] = (0xf9 ^ 0xa2);
		// Every index from 0 to 182 is assigned exactly once, in order, matching the size 183 set
		// just above. A new entry needs both a larger size and its own line, and each value is
		// worked out from its literal arithmetic when the class loads.
		MathUtil.constants[1] = " ".length();
		MathUtil.constants[2] = (0x59 ^ 0x50) << " ".length();
		MathUtil.constants[3] = " ".length() << " ".length();
		MathUtil.constants[4] = (0x92 ^ 0x9b) << (" ".length() << " ".length());
		MathUtil.constants[5] = "   ".length();
		MathUtil.constants[6] = (0xda ^ 0xc1) << " ".length();
		MathUtil.constants[7] = " ".length() << (" ".length() << " ".length());
		MathUtil.constants[8] = 0x2a ^ 0x6d;
		MathUtil.constants[9] = 0x1d ^ 0x18;
		MathUtil.constants[10] = 0xe9 ^ 0xb0;
		MathUtil.constants[11] = "   ".length() << " ".length();
		MathUtil.constants[12] = 0xf9 ^ 0x92;
		MathUtil.constants[13] = 0x14 ^ 0x13;
		MathUtil.constants[14] = 0x57 ^ 0x2a;
		MathUtil.constants[15] = " ".length() << "   ".length();
		MathUtil.constants[16] = 19 + 48 - 33 + 109;
		MathUtil.constants[17] = 0x2d ^ 0x24;
		MathUtil.constants[18] = (0x57 ^ 0x52) << (0x52 ^ 0x57);
		MathUtil.constants[19] = (0x5a ^ 0x5f) << " ".length();
		MathUtil.constants[20] = (0xf5 ^ 0xac) << " ".length();
		MathUtil.constants[21] = 0x2c ^ 0x27;
		MathUtil.constants[22] = 91 + 98 - 140 + 146;
		MathUtil.constants[23] = "   ".length() << (" ".length() << " ".length());
		MathUtil.constants[24] = 108 + 182 - 91 + 14;
		MathUtil.constants[25] = 0x3d ^ 0x30;
		MathUtil.constants[26] = (0xd9 ^ 0xaa) << " ".length();
		MathUtil.constants[27] = (0xc3 ^ 0xc4) << " ".length();
		MathUtil.constants[28] = (0x74 ^ 0x6b) << "   ".length();
		MathUtil.constants[29] = 2 ^ 0xd;
		MathUtil.constants[30] = 157 + 100 - 238 + 246;
		MathUtil.constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		MathUtil.constants[32] = 75 + 118 - 112 + 60 << " ".length();
		MathUtil.constants[33] = 0x22 ^ 0x33;
		MathUtil.constants[34] = 30 + 96 - -71 + 102;
		MathUtil.constants[35] = (0x89 ^ 0xc6) << (" ".length() << " ".length());
		MathUtil.constants[36] = 0x21 ^ 0x32;
		MathUtil.constants[37] = 115 + 136 - 121 + 203;
		MathUtil.constants[38] = (0x8a ^ 0x8f) << (" ".length() << " ".length());
		MathUtil.constants[39] = 82 + 70 - 81 + 104 << " ".length();
		MathUtil.constants[40] = 0x2a ^ 0x3f;
		MathUtil.constants[41] = 257 + 179 - 110 + 41;
		MathUtil.constants[42] = (0x9a ^ 0x91) << " ".length();
		MathUtil.constants[43] = "   ".length() << (0xb3 ^ 0xb4);
		MathUtil.constants[44] = 0x7d ^ 0x6a;
		MathUtil.constants[45] = (0xbd ^ 0xa4) << (" ".length() << (" ".length() << " ".length()));
		MathUtil.constants[46] = "   ".length() << "   ".length();
		MathUtil.constants[47] = (0xbe ^ 0xb3) << (0x6d ^ 0x68);
		MathUtil.constants[48] = 0x68 ^ 0x71;
		MathUtil.constants[49] = 312 + 314 - 477 + 284;
		MathUtil.constants[50] = (0x67 ^ 0x6a) << " ".length();
		MathUtil.constants[51] = 318 + 142 - 381 + 370;
		MathUtil.constants[52] = 0x89 ^ 0x92;
		MathUtil.constants[53] = 373 + 130 - 281 + 243;
		MathUtil.constants[54] = (6 ^ 1) << (" ".length() << " ".length());
		MathUtil.constants[55] = 337 + 356 - 469 + 257;
		MathUtil.constants[56] = 0x8b ^ 0x96;
		MathUtil.constants[57] = (0xab ^ 0xb4) << (" ".length() << (" ".length() << " ".length()));
		MathUtil.constants[58] = (0xa0 ^ 0xaf) << " ".length();
		MathUtil.constants[59] = " ".length() << (0x12 ^ 0x1b);
		MathUtil.constants[60] = 0xd8 ^ 0xc7;
		MathUtil.constants[61] = 52 + 195 - 87 + 367;
		MathUtil.constants[62] = " ".length() << (0x31 ^ 0x34);
		MathUtil.constants[63] = 428 + 481 - 487 + 121;
		MathUtil.constants[64] = 0x41 ^ 0x60;
		MathUtil.constants[65] = 114 + 263 - 151 + 53 << " ".length();
		MathUtil.constants[66] = (0x49 ^ 0x58) << " ".length();
		MathUtil.constants[67] = 341 + 508 - 749 + 473;
		MathUtil.constants[68] = 0x72 ^ 0x51;
		MathUtil.constants[69] = 499 + 537 - 942 + 493;
		MathUtil.constants[70] = 268 + 161 - 155 + 27 << " ".length();
		MathUtil.constants[71] = 0xba ^ 0x9f;
		MathUtil.constants[72] = (0x5b ^ 0x16) << "   ".length();
		MathUtil.constants[73] = (0xd5 ^ 0xc6) << " ".length();
		MathUtil.constants[74] = 269 + 147 - 415 + 314 << " ".length();
		MathUtil.constants[75] = 0x80 ^ 0xa7;
		MathUtil.constants[76] = 51 + 26 - 76 + 160 << (" ".length() << " ".length());
		MathUtil.constants[77] = (0xa9 ^ 0xac) << "   ".length();
		MathUtil.constants[78] = 121 + 207 - 297 + 298 << " ".length();
		MathUtil.constants[79] = 0x2e ^ 7;
		MathUtil.constants[80] = (0x38 ^ 0x2d) << (0x15 ^ 0x10);
		MathUtil.constants[81] = (0x70 ^ 0x65) << " ".length();
		MathUtil.constants[82] = 281 + 252 - 84 + 236;
		MathUtil.constants[83] = 0x61 ^ 0x4a;
		MathUtil.constants[84] = 303 + 184 - 319 + 181 << " ".length();
		MathUtil.constants[85] = (0x41 ^ 0x4a) << (" ".length() << " ".length());
		MathUtil.constants[86] = 98 + 443 - 103 + 273;
		MathUtil.constants[87] = 0xa5 ^ 0x88;
		MathUtil.constants[88] = 66 + 52 - -58 + 5 << (" ".length() << " ".length());
		MathUtil.constants[89] = (6 ^ 0x11) << " ".length();
		MathUtil.constants[90] = 21 + 657 - 210 + 269;
		MathUtil.constants[91] = 0x2b ^ 4;
		MathUtil.constants[92] = 473 + 575 - 831 + 532;
		MathUtil.constants[93] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		MathUtil.constants[94] = 589 + 614 - 1195 + 753;
		MathUtil.constants[95] = 0x51 ^ 0x60;
		MathUtil.constants[96] = 247 + 224 - -198 + 104;
		MathUtil.constants[97] = (0x23 ^ 0x3a) << " ".length();
		MathUtil.constants[98] = (0x67 ^ 0x56) << (" ".length() << (" ".length() << " ".length()));
		MathUtil.constants[99] = 0xa1 ^ 0x92;
		MathUtil.constants[100] = 118 + 157 - 219 + 143 << (" ".length() << " ".length());
		MathUtil.constants[101] = (0x32 ^ 0x3f) << (" ".length() << " ".length());
		MathUtil.constants[102] = 775 + 588 - 574 + 18;
		MathUtil.constants[103] = 0x91 ^ 0xa4;
		MathUtil.constants[104] = 311 + 253 - 337 + 182 << " ".length();
		MathUtil.constants[105] = 153 + 54 - 121 + 121 << (" ".length() << " ".length());
		MathUtil.constants[106] = 0x9e ^ 0xa9;
		MathUtil.constants[107] = 800 + 280 - 297 + 56;
		MathUtil.constants[108] = (0xa9 ^ 0xae) << "   ".length();
		MathUtil.constants[109] = 478 + 226 - 92 + 237;
		MathUtil.constants[110] = 0x41 ^ 0x78;
		MathUtil.constants[111] = 784 + 568 - 799 + 306;
		MathUtil.constants[112] = (0x7e ^ 0x63) << " ".length();
		MathUtil.constants[113] = 178 + 11 - 170 + 198 << (" ".length() << " ".length());
		MathUtil.constants[114] = 0xbe ^ 0x85;
		MathUtil.constants[115] = 415 + 19 - 58 + 63 << " ".length();
		MathUtil.constants[116] = (0x3e ^ 0x31) << (" ".length() << " ".length());
		MathUtil.constants[117] = 575 + 594 - 752 + 470;
		MathUtil.constants[118] = 0xff ^ 0xc2;
		MathUtil.constants[119] = (0x5c ^ 0x5b) << (0x6a ^ 0x6d);
		MathUtil.constants[120] = (0x1a ^ 5) << " ".length();
		MathUtil.constants[121] = (0x53 ^ 0x22) << "   ".length();
		MathUtil.constants[122] = 0xa8 ^ 0x97;
		MathUtil.constants[123] = (0x52 ^ 0x6b) << (" ".length() << (" ".length() << " ".length()));
		MathUtil.constants[124] = " ".length() << ("   ".length() << " ".length());
		MathUtil.constants[125] = (0x36 ^ 0x45) << "   ".length();
		MathUtil.constants[126] = 0x2d ^ 0x6c;
		MathUtil.constants[127] = (0x15 ^ 8) << (0x58 ^ 0x5d);
		MathUtil.constants[128] = (0x6c ^ 0x4d) << " ".length();
		MathUtil.constants[129] = 42 + 651 - -53 + 189;
		MathUtil.constants[130] = 0xe6 ^ 0xa5;
		MathUtil.constants[131] = 392 + 243 - -196 + 112;
		MathUtil.constants[132] = (0xab ^ 0xba) << (" ".length() << " ".length());
		MathUtil.constants[133] = 236 + 369 - 243 + 587;
		MathUtil.constants[134] = 0xc1 ^ 0x84;
		MathUtil.constants[135] = 17 + 229 - 135 + 128 << (" ".length() << " ".length());
		MathUtil.constants[136] = (0xa0 ^ 0x83) << " ".length();
		MathUtil.constants[137] = 368 + 145 - 419 + 387 << " ".length();
		MathUtil.constants[138] = (0x2a ^ 0x53) << "   ".length();
		MathUtil.constants[139] = (0x50 ^ 0x59) << "   ".length();
		MathUtil.constants[140] = 37 + 105 - -167 + 178 << " ".length();
		MathUtil.constants[141] = 0x69 ^ 0x20;
		MathUtil.constants[142] = 542 + 279 - -138 + 20;
		MathUtil.constants[143] = (0x21 ^ 4) << " ".length();
		MathUtil.constants[144] = (0x4c ^ 0x37) << "   ".length();
		MathUtil.constants[145] = 0x60 ^ 0x2b;
		MathUtil.constants[146] = 832 + 248 - 920 + 829;
		MathUtil.constants[147] = (0x9e ^ 0x8d) << (" ".length() << " ".length());
		MathUtil.constants[148] = 272 + 318 - 514 + 421 << " ".length();
		MathUtil.constants[149] = 0xcb ^ 0x86;
		MathUtil.constants[150] = 226 + 31 - 233 + 475 << " ".length();
		MathUtil.constants[151] = (0x79 ^ 0x5e) << " ".length();
		MathUtil.constants[152] = 284 + 64 - 99 + 252 << " ".length();
		MathUtil.constants[153] = 0x8c ^ 0xc3;
		MathUtil.constants[154] = 879 + 300 - 1073 + 899;
		MathUtil.constants[155] = (0x4f ^ 0x4a) << (" ".length() << (" ".length() << " ".length()));
		MathUtil.constants[156] = (0x4a ^ 0x75) << (" ".length() << (" ".length() << " ".length()));
		MathUtil.constants[157] = 0x3f ^ 0x6e;
		MathUtil.constants[158] = 474 + 256 - -141 + 140;
		MathUtil.constants[159] = (0x8a ^ 0xa3) << " ".length();
		MathUtil.constants[160] = 469 + 314 - 755 + 479 << " ".length();
		MathUtil.constants[161] = 0x64 ^ 0x37;
		MathUtil.constants[162] = 75 + 70 - 111 + 93 << "   ".length();
		MathUtil.constants[163] = (0x9c ^ 0x89) << (" ".length() << " ".length());
		MathUtil.constants[164] = 105 + 154 - -91 + 159 << " ".length();
		MathUtil.constants[165] = 0x97 ^ 0xc2;
		MathUtil.constants[166] = 161 + 146 - 253 + 201 << (" ".length() << " ".length());
		MathUtil.constants[167] = (0x2e ^ 5) << " ".length();
		MathUtil.constants[168] = 201 + 56 - -237 + 17 << " ".length();
		MathUtil.constants[169] = 0x18 ^ 0x4f;
		MathUtil.constants[170] = 135 + 89 - -516 + 283;
		MathUtil.constants[171] = (0xa1 ^ 0xaa) << "   ".length();
		MathUtil.constants[172] = " ".length() << ((0x56 ^ 0x53) << " ".length());
		MathUtil.constants[173] = (0xec ^ 0xc1) << " ".length();
		MathUtil.constants[174] = (0x3a ^ 0x7f) & ~(0x27 ^ 0x62);
		MathUtil.constants[175] = 1456221675 + 548863663 - 1449500165 + 1591898474;
		MathUtil.constants[176] = (0x33 ^ 0x1e) << (" ".length() << " ".length());
		MathUtil.constants[177] = 23 + 108 - -4 + 0 << " ".length();
		MathUtil.constants[178] = (0x1b ^ 0x36) << "   ".length();
		MathUtil.constants[179] = (0x94 ^ 0x8d) << (" ".length() << " ".length());
		MathUtil.constants[180] = (0x78 ^ 0x75) << "   ".length();
		MathUtil.constants[181] = 0x67 ^ 0xa;
		MathUtil.constants[182] = 0x50 ^ 0x23;
	}
    
    /**
     * Nulls all five static fields. Restoring them takes initTables, which rebuilds constants,
     * sinTable and random, followed by initTanTables, which rebuilds cosTable and tanTable, in
     * that order.
     */
    public static void clears() {
        MathUtil.sinTable = null;
        MathUtil.cosTable = null;
        MathUtil.tanTable = null;
        MathUtil.random = null;
        MathUtil.constants = null;
    }
    
}
