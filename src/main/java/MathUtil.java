/*
 * Integer-degree trigonometry in fixed point with 10 fractional bits (1024 stands for 1.0), read
 * from lookup tables, plus integer distance, random numbers, string splitting, a countdown
 * formatter and a graphics reset helper. Every table index, bound and shift comes from the static
 * constants array, so initConstants has to run before anything reads it. initTables runs at class
 * load and fills the sine table and the random source. initTanTables has to be called after that
 * to derive the cosine and tangent tables that cos, cosScaled and atan2 read. sin and cos fold a
 * normalized angle onto the 0..90 table by quadrant, and atan2 searches the tangent table and
 * unfolds its match the same way.
 */
import java.util.Random;

public final class MathUtil
{
    // sine of 0..90 degrees in fixed point with 10 fractional bits
    private static short[] sinTable;
    /**
     * Cosine of 0..90 degrees on the same 1024 scale, built as cosTable[i] = sinTable[90 - i].
     * Only initTanTables assigns it, so it stays null until that call.
     */
    private static short[] cosTable;
    /**
     * Tangent of 0..90 degrees scaled by 1024. Entry 90 holds Integer.MAX_VALUE because cos 90 is
     * 0 there. Only initTanTables assigns it.
     */
    private static int[] tanTable;
    /**
     * Shared by randomRange and randomInt. It is created at the end of initTables and nulled by
     * releaseTables.
     */
    private static Random random;
    /**
     * 183 ints that supply table sizes, indices, sine values, quadrant bounds, the fixed-point
     * shift and the second bytes of the decoded time suffixes.
     */
    private static int[] constants;

    static {
        Static.regClass(100);
        // Running this at class load makes sin, randomInt and randomRange usable without setup.
        // cosTable and tanTable are not built here, so cos, cosScaled and atan2 need an explicit
        // initTanTables call first.
        initTables();
    }

    public static void initTables() {
        // Has to come first, because every index and value written below is read from constants.
        initConstants();
        // constants[0] is 0xF9 ^ 0xA2 = 91, so the table covers indices 0..90.
        MathUtil.sinTable = new short[MathUtil.constants[0]];
        // Index 0 is never assigned and keeps Java's default 0, which is sin 0. The first pair
        // stores 18 at index 1 (constants[1] = 1, constants[2] = (0x59 ^ 0x50) << 1 = 18), and 18
        // is about 0.0175 * 1024.
        MathUtil.sinTable[MathUtil.constants[1]] = (short)MathUtil.constants[2];
        MathUtil.sinTable[MathUtil.constants[3]] = (short)MathUtil.constants[4];
        MathUtil.sinTable[MathUtil.constants[5]] = (short)MathUtil.constants[6];
        MathUtil.sinTable[MathUtil.constants[7]] = (short)MathUtil.constants[8];
        MathUtil.sinTable[MathUtil.constants[9]] = (short)MathUtil.constants[10];
        MathUtil.sinTable[MathUtil.constants[11]] = (short)MathUtil.constants[12];
        MathUtil.sinTable[MathUtil.constants[13]] = (short)MathUtil.constants[14];
        MathUtil.sinTable[MathUtil.constants[15]] = (short)MathUtil.constants[16];
        MathUtil.sinTable[MathUtil.constants[17]] = (short)MathUtil.constants[18];
        MathUtil.sinTable[MathUtil.constants[19]] = (short)MathUtil.constants[20];
        MathUtil.sinTable[MathUtil.constants[21]] = (short)MathUtil.constants[22];
        MathUtil.sinTable[MathUtil.constants[23]] = (short)MathUtil.constants[24];
        MathUtil.sinTable[MathUtil.constants[25]] = (short)MathUtil.constants[26];
        MathUtil.sinTable[MathUtil.constants[27]] = (short)MathUtil.constants[28];
        MathUtil.sinTable[MathUtil.constants[29]] = (short)MathUtil.constants[30];
        MathUtil.sinTable[MathUtil.constants[31]] = (short)MathUtil.constants[32];
        MathUtil.sinTable[MathUtil.constants[33]] = (short)MathUtil.constants[34];
        // Some index slots reuse earlier value slots: here constants[2] = 18 serves as the index
        // and 316 as the value. Index 30 later receives 512, which is exactly 0.5 * 1024.
        MathUtil.sinTable[MathUtil.constants[2]] = (short)MathUtil.constants[35];
        MathUtil.sinTable[MathUtil.constants[36]] = (short)MathUtil.constants[37];
        MathUtil.sinTable[MathUtil.constants[38]] = (short)MathUtil.constants[39];
        MathUtil.sinTable[MathUtil.constants[40]] = (short)MathUtil.constants[41];
        MathUtil.sinTable[MathUtil.constants[42]] = (short)MathUtil.constants[43];
        MathUtil.sinTable[MathUtil.constants[44]] = (short)MathUtil.constants[45];
        MathUtil.sinTable[MathUtil.constants[46]] = (short)MathUtil.constants[47];
        MathUtil.sinTable[MathUtil.constants[48]] = (short)MathUtil.constants[49];
        MathUtil.sinTable[MathUtil.constants[50]] = (short)MathUtil.constants[51];
        MathUtil.sinTable[MathUtil.constants[52]] = (short)MathUtil.constants[53];
        MathUtil.sinTable[MathUtil.constants[54]] = (short)MathUtil.constants[55];
        MathUtil.sinTable[MathUtil.constants[56]] = (short)MathUtil.constants[57];
        MathUtil.sinTable[MathUtil.constants[58]] = (short)MathUtil.constants[59];
        MathUtil.sinTable[MathUtil.constants[60]] = (short)MathUtil.constants[61];
        MathUtil.sinTable[MathUtil.constants[62]] = (short)MathUtil.constants[63];
        MathUtil.sinTable[MathUtil.constants[64]] = (short)MathUtil.constants[65];
        MathUtil.sinTable[MathUtil.constants[66]] = (short)MathUtil.constants[67];
        MathUtil.sinTable[MathUtil.constants[68]] = (short)MathUtil.constants[69];
        MathUtil.sinTable[MathUtil.constants[4]] = (short)MathUtil.constants[70];
        MathUtil.sinTable[MathUtil.constants[71]] = (short)MathUtil.constants[72];
        MathUtil.sinTable[MathUtil.constants[73]] = (short)MathUtil.constants[74];
        MathUtil.sinTable[MathUtil.constants[75]] = (short)MathUtil.constants[76];
        MathUtil.sinTable[MathUtil.constants[77]] = (short)MathUtil.constants[78];
        MathUtil.sinTable[MathUtil.constants[79]] = (short)MathUtil.constants[80];
        MathUtil.sinTable[MathUtil.constants[81]] = (short)MathUtil.constants[82];
        MathUtil.sinTable[MathUtil.constants[83]] = (short)MathUtil.constants[84];
        MathUtil.sinTable[MathUtil.constants[85]] = (short)MathUtil.constants[86];
        MathUtil.sinTable[MathUtil.constants[87]] = (short)MathUtil.constants[88];
        MathUtil.sinTable[MathUtil.constants[89]] = (short)MathUtil.constants[90];
        MathUtil.sinTable[MathUtil.constants[91]] = (short)MathUtil.constants[92];
        MathUtil.sinTable[MathUtil.constants[93]] = (short)MathUtil.constants[94];
        MathUtil.sinTable[MathUtil.constants[95]] = (short)MathUtil.constants[96];
        MathUtil.sinTable[MathUtil.constants[97]] = (short)MathUtil.constants[98];
        MathUtil.sinTable[MathUtil.constants[99]] = (short)MathUtil.constants[100];
        MathUtil.sinTable[MathUtil.constants[101]] = (short)MathUtil.constants[102];
        MathUtil.sinTable[MathUtil.constants[103]] = (short)MathUtil.constants[104];
        MathUtil.sinTable[MathUtil.constants[6]] = (short)MathUtil.constants[105];
        MathUtil.sinTable[MathUtil.constants[106]] = (short)MathUtil.constants[107];
        MathUtil.sinTable[MathUtil.constants[108]] = (short)MathUtil.constants[109];
        MathUtil.sinTable[MathUtil.constants[110]] = (short)MathUtil.constants[111];
        MathUtil.sinTable[MathUtil.constants[112]] = (short)MathUtil.constants[113];
        MathUtil.sinTable[MathUtil.constants[114]] = (short)MathUtil.constants[115];
        MathUtil.sinTable[MathUtil.constants[116]] = (short)MathUtil.constants[117];
        MathUtil.sinTable[MathUtil.constants[118]] = (short)MathUtil.constants[119];
        MathUtil.sinTable[MathUtil.constants[120]] = (short)MathUtil.constants[121];
        MathUtil.sinTable[MathUtil.constants[122]] = (short)MathUtil.constants[123];
        MathUtil.sinTable[MathUtil.constants[124]] = (short)MathUtil.constants[125];
        MathUtil.sinTable[MathUtil.constants[126]] = (short)MathUtil.constants[127];
        MathUtil.sinTable[MathUtil.constants[128]] = (short)MathUtil.constants[129];
        MathUtil.sinTable[MathUtil.constants[130]] = (short)MathUtil.constants[131];
        MathUtil.sinTable[MathUtil.constants[132]] = (short)MathUtil.constants[133];
        MathUtil.sinTable[MathUtil.constants[134]] = (short)MathUtil.constants[135];
        MathUtil.sinTable[MathUtil.constants[136]] = (short)MathUtil.constants[137];
        MathUtil.sinTable[MathUtil.constants[8]] = (short)MathUtil.constants[138];
        MathUtil.sinTable[MathUtil.constants[139]] = (short)MathUtil.constants[140];
        MathUtil.sinTable[MathUtil.constants[141]] = (short)MathUtil.constants[142];
        MathUtil.sinTable[MathUtil.constants[143]] = (short)MathUtil.constants[144];
        MathUtil.sinTable[MathUtil.constants[145]] = (short)MathUtil.constants[146];
        MathUtil.sinTable[MathUtil.constants[147]] = (short)MathUtil.constants[148];
        MathUtil.sinTable[MathUtil.constants[149]] = (short)MathUtil.constants[150];
        MathUtil.sinTable[MathUtil.constants[151]] = (short)MathUtil.constants[152];
        MathUtil.sinTable[MathUtil.constants[153]] = (short)MathUtil.constants[154];
        MathUtil.sinTable[MathUtil.constants[155]] = (short)MathUtil.constants[156];
        MathUtil.sinTable[MathUtil.constants[157]] = (short)MathUtil.constants[158];
        MathUtil.sinTable[MathUtil.constants[159]] = (short)MathUtil.constants[160];
        MathUtil.sinTable[MathUtil.constants[161]] = (short)MathUtil.constants[162];
        MathUtil.sinTable[MathUtil.constants[163]] = (short)MathUtil.constants[164];
        MathUtil.sinTable[MathUtil.constants[165]] = (short)MathUtil.constants[166];
        MathUtil.sinTable[MathUtil.constants[167]] = (short)MathUtil.constants[168];
        MathUtil.sinTable[MathUtil.constants[169]] = (short)MathUtil.constants[170];
        // Index 88 repeats the 1023 stored for 87. In the same way, index 90 below repeats the
        // 1024 stored for 89, so the table tops out at exactly 1.0.
        MathUtil.sinTable[MathUtil.constants[171]] = (short)MathUtil.constants[170];
        MathUtil.sinTable[MathUtil.constants[10]] = (short)MathUtil.constants[172];
        MathUtil.sinTable[MathUtil.constants[173]] = (short)MathUtil.constants[172];
        // A fresh Random is created on every call, so calling initTables again also replaces the
        // random sequence.
        MathUtil.random = new Random();
    }
    
    /**
     * Call after initTables, because both derived tables are read from sinTable. Loop bounds 0 and
     * 90 come from constants[174] and constants[173], giving 91 entries.
     */
    public static void initTanTables() {
        MathUtil.cosTable = new short[MathUtil.constants[0]];
        MathUtil.tanTable = new int[MathUtil.constants[0]];
        for (int i = MathUtil.constants[174]; i <= MathUtil.constants[173]; ++i) {
            // Mirrors the sine table: cos i = sin(90 - i). For example, cosTable[60] =
            // sinTable[30] = 512.
            MathUtil.cosTable[i] = MathUtil.sinTable[MathUtil.constants[173] - i];
            // sinTable[0] is the only zero entry, so only i = 90 takes this branch. Storing
            // Integer.MAX_VALUE both avoids dividing by zero and guarantees that atan2's search
            // matches by 90.
            if (MathUtil.cosTable[i] == 0) {
                MathUtil.tanTable[i] = MathUtil.constants[175];
            }
            else {
                // Shifting the sine left by 10 before dividing keeps the quotient on the 1024
                // scale. At i = 45: (724 << 10) / 724 = 1024. The largest shifted value, 1024 <<
                // 10, fits easily in an int.
                MathUtil.tanTable[i] = (MathUtil.sinTable[i] << MathUtil.constants[19]) / MathUtil.cosTable[i];
            }
        }
    }
    
    public static final int sin(int angle) {
        // Indices stay in 0..90 only if normalizeAngle returns 0..359, which holds for inputs from
        // -360 up to 719. Angles 0..89 read the table directly.
        if ((angle = normalizeAngle(angle)) >= 0 && angle < MathUtil.constants[173]) {
            return MathUtil.sinTable[angle];
        }
        if (angle >= MathUtil.constants[173] && angle < MathUtil.constants[176]) {
            // Second quadrant mirrors around 90. For example, 120 reads sinTable[60] = 887, and 90
            // itself reads sinTable[90] = 1024.
            return MathUtil.sinTable[MathUtil.constants[176] - angle];
        }
        if (angle >= MathUtil.constants[176] && angle < MathUtil.constants[177]) {
            // Third quadrant repeats the first with a sign flip. For example, 200 gives
            // -sinTable[20] = -350.
            return -MathUtil.sinTable[angle - MathUtil.constants[176]];
        }
        // Remaining angles 270..359 mirror around 360 and are negative. For example, 300 gives
        // -sinTable[60] = -887.
        return -MathUtil.sinTable[MathUtil.constants[178] - angle];
    }
    
    /**
     * Same quadrant folding as sin, but over cosTable. It throws NullPointerException until
     * initTanTables has run.
     */
    public static final int cos(int angle) {
        if ((angle = normalizeAngle(angle)) >= 0 && angle < MathUtil.constants[173]) {
            return MathUtil.cosTable[angle];
        }
        if (angle >= MathUtil.constants[173] && angle < MathUtil.constants[176]) {
            // Cosine is negative in the second quadrant. For example, 120 gives -cosTable[60] =
            // -512.
            return -MathUtil.cosTable[MathUtil.constants[176] - angle];
        }
        if (angle >= MathUtil.constants[176] && angle < MathUtil.constants[177]) {
            return -MathUtil.cosTable[angle - MathUtil.constants[176]];
        }
        // Fourth quadrant is positive again. For example, 300 gives cosTable[60] = 512.
        return MathUtil.cosTable[MathUtil.constants[178] - angle];
    }
    
    /**
     * Argument order is x first, then y, and the result is a whole degree in 0..359. For example,
     * x = -10 and y = 10 give ratio 1024, the search stops at 45 where tanTable is 1024, and the
     * second-quadrant rule returns 180 - 45 = 135.
     */
    public static final int atan2(int x, int y) {
        int angle;
        if (x != 0) {
            // The absolute tangent on the 1024 scale. Integer division truncates toward zero, and
            // y must stay below 2^21 in magnitude for the shift to fit an int.
            final int ratio = Math.abs((y << MathUtil.constants[19]) / x);
            int n = MathUtil.constants[174];
            // first angle whose tangent reaches the ratio
            for (int i = MathUtil.constants[174]; i <= MathUtil.constants[173]; ++i) {
                // Picks the smallest degree whose tangent is at least the ratio, so a value
                // between two table steps rounds up. The search always stops by 90 because
                // tanTable[90] is Integer.MAX_VALUE.
                if (MathUtil.tanTable[i] >= ratio) {
                    n = i;
                    break;
                }
            }
            angle = n;
            // The search only yields a first-quadrant angle, and these three checks move it into
            // the quadrant given by the signs of x and y.
            if (y >= 0 && x < 0) {
                angle = MathUtil.constants[176] - angle;
            }
            if (y < 0 && x < 0) {
                angle = angle + 180;
            }
            if (y < 0 && x >= 0) {
                // Returns straight away, because only one quadrant rule can apply. x is nonzero
                // here, so this is the x > 0, y < 0 case.
                return MathUtil.constants[178] - angle;
            }
        }
        else {
            // A vertical vector gives 90 when y is positive and 270 otherwise. That includes x = y
            // = 0, which yields 270.
            angle = ((y > 0) ? MathUtil.constants[173] : MathUtil.constants[177]);
        }
        return angle;
    }
    
    /**
     * Applies at most one correction in each direction, so only inputs from -360 up to 719 land in
     * 0..359. For example, 450 becomes 90 and -90 becomes 270, but 800 only becomes 440.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= MathUtil.constants[178]) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }
    
    public static int cosScaled(final int angle, final int length) {
        // Normalizing here and again inside cos widens the accepted input to -720 up to 1079. The
        // product is shifted back by 10 bits: angle 60 with length 100 gives 512 * 100 >> 10 = 50.
        // The arithmetic shift rounds negative products toward minus infinity.
        return cos(normalizeAngle(angle)) * length >> MathUtil.constants[19];
    }
    
    public static int sinScaled(final int angle, final int length) {
        // Same scaling as cosScaled. For example, angle 30 with length 10 gives 512 * 10 >> 10 =
        // 5.
        return sin(normalizeAngle(angle)) * length >> MathUtil.constants[19];
    }
    
    public static int randomRange(final int min, final int max) {
        // Result lies in min up to max - 1. Random.nextInt throws IllegalArgumentException when
        // max is not greater than min.
        return min + MathUtil.random.nextInt(max - min);
    }
    
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        // The sum of squares has to fit an int. Differences up to 32767 on both axes still fit.
        final int sumSquares = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        // Returning 0 here also protects the loop below: with s = 0 the first estimate would be (0
        // + 1) / 2 = 0, and s / estimate would then divide by zero. A sum that wrapped negative
        // also gives 0.
        if (sumSquares <= 0) {
            return MathUtil.constants[174];
        }
        // integer square root by Newton iteration
        int estimate = (sumSquares + MathUtil.constants[1]) / MathUtil.constants[3];
        int previous;
        do {
            previous = estimate;
            // For s = 25: 13, then 7, then 5, which is returned once the step is at most 1.
            estimate = (estimate + sumSquares / estimate) / MathUtil.constants[3];
        } while (Math.abs(previous - estimate) > MathUtil.constants[1]);
        return estimate;
    }
    
    public static int randomInt(final int bound) {
        return MathUtil.random.nextInt(bound);
    }
    
    public static int abs(final int value) {
        // Zero maps to itself. Integer.MIN_VALUE negates to itself and stays negative.
        return (value > 0) ? value : (-value);
    }
    
    public static void invertAndReset(final ScaledGraphics scaledGraphics) {
        // Translates by the negated origin values, so the origin that ScaledGraphics reports is
        // moved back to zero before the clip is set.
        scaledGraphics.translateScaled(-scaledGraphics.getOriginX(), -scaledGraphics.getOriginY());
        // Clips to the full screen size held in MainGameCanvas's static fields, starting at 0,0.
        scaledGraphics.setClipScaled(MathUtil.constants[174], MathUtil.constants[174], MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
    }
    
    /**
     * Callers pass index 0. Each level cuts at the first separator and recurses on the rest with
     * index + 1, and the deepest level allocates an array sized to the piece count. On return,
     * each level fills its own slot. For "a,b,c" with "," the array of 3 is created for "c", then
     * "b" and "a" are filled. A trailing separator leaves an empty last piece. An empty separator
     * matches at 0 every time, so the recursion never ends.
     */
    public static String[] splitString(final String text, final String separator, final int index) {
        int end;
        String[] parts;
        if ((end = text.indexOf(separator)) >= 0) {
            parts = splitString(text.substring(end + separator.length()), separator, index + MathUtil.constants[1]);
        }
        else {
            // Last piece: the array is exactly index + 1 long, and end is set to the text length
            // so the whole remainder becomes this piece.
            parts = new String[index + MathUtil.constants[1]];
            end = text.length();
        }
        // The slot is written only after the recursive call has returned the array.
        parts[index] = text.substring(MathUtil.constants[174], end);
        return parts;
    }
    
    /**
     * Renders the time left until startTime + duration as at most the two largest nonzero units.
     * Each unit suffix is decoded by StringDecoder.toStringFromPairs from a two-byte pair whose
     * first byte is 0.
     */
    public static String formatTimeLeft(final long startTime, final int duration) {
        String empty = "";
        final long secondsLeft;
        // duration is added to a millisecond timestamp. Division by 1000 drops partial seconds, so
        // 999 ms left gives 0 and an empty string.
        if ((secondsLeft = (startTime + duration - System.currentTimeMillis()) / 1000L) <= 0L) {
            return "";
        }
        final long noDays = 0L;
        long hours = 0L;
        // These defaults stand wherever a branch below does not overwrite them.
        long minutes = secondsLeft / 60L;
        long seconds = secondsLeft;
        long days;
        // For 90061 s this gives days 1 and hours 3661 / 3600 = 1. Minutes and seconds are
        // computed but never shown.
        if (secondsLeft >= 86400L) {
            days = secondsLeft / 86400L;
            hours = secondsLeft % 86400L / 3600L;
        }
        else if (secondsLeft >= 3600L) {
            days = noDays;
            hours = secondsLeft / 3600L;
            minutes = secondsLeft % 3600L / 60L;
        }
        else if (secondsLeft >= 60L) {
            days = noDays;
            minutes = secondsLeft / 60L;
            seconds = secondsLeft % 60L;
        }
        else {
            days = noDays;
            seconds = secondsLeft;
        }
        String result;
        // Only the first nonzero unit among days, hours and minutes leads, and at most one smaller
        // unit follows it.
        if (days > 0L) {
            if (days >= 10L) {
                if (hours < 1L) {
                    // With a zero hour count, only the days value and its suffix (second byte
                    // constants[179]) are shown.
                    result = String.valueOf(new StringBuilder(String.valueOf(days)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[179] }))).toString();
                }
                else if (hours < 10L) {
                    final StringBuilder builder = new StringBuilder(String.valueOf(days)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[179] }));
                    // A single-digit hour count gets an extra decoded piece, from the pair with
                    // second byte constants[93], inserted before it.
                    final StringBuilder builder2 = builder.append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[93] })).append(hours);
                    // Builds the same 0-prefixed two-byte pair as the literal arrays, here with
                    // second byte constants[180].
                    final byte[] suffix = new byte[MathUtil.constants[3]];
                    suffix[MathUtil.constants[174]] = (byte)MathUtil.constants[174];
                    suffix[MathUtil.constants[1]] = (byte)MathUtil.constants[180];
                    result = builder2.append(StringDecoder.toStringFromPairs(suffix)).toString();
                }
                else {
                    result = String.valueOf(new StringBuilder(String.valueOf(days)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[179] })).append(hours).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[180] })));
                }
            }
            else if (days < 10L) {
                // These three shapes produce the same text as the two-digit-day branch above.
                if (hours < 1L) {
                    result = String.valueOf(new StringBuilder(String.valueOf(days)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[179] }))).toString();
                }
                else if (hours < 10L) {
                    final StringBuilder builder = new StringBuilder(String.valueOf(days)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[179] }));
                    final StringBuilder builder2 = builder.append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[93] })).append(hours);
                    final byte[] suffix = new byte[MathUtil.constants[3]];
                    suffix[MathUtil.constants[174]] = (byte)MathUtil.constants[174];
                    suffix[MathUtil.constants[1]] = (byte)MathUtil.constants[180];
                    result = builder2.append(StringDecoder.toStringFromPairs(suffix)).toString();
                }
                else {
                    result = String.valueOf(new StringBuilder(String.valueOf(days)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[179] })).append(hours).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[180] })));
                }
            }
            else {
                result = empty;
            }
        }
        else if (hours > 0L) {
            // Hours lead, and minutes follow unless they are zero. Minute values 1..9 get the
            // extra decoded piece before them.
            if (hours >= 10L) {
                if (minutes < 1L) {
                    result = String.valueOf(new StringBuilder(String.valueOf(hours)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[180] }))).toString();
                }
                else if (minutes < 10L) {
                    final StringBuilder builder = new StringBuilder(String.valueOf(hours)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[180] }));
                    final StringBuilder builder2 = builder.append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[93] })).append(minutes);
                    final byte[] suffix = new byte[MathUtil.constants[3]];
                    suffix[MathUtil.constants[174]] = (byte)MathUtil.constants[174];
                    suffix[MathUtil.constants[1]] = (byte)MathUtil.constants[181];
                    result = builder2.append(StringDecoder.toStringFromPairs(suffix)).toString();
                }
                else {
                    result = String.valueOf(new StringBuilder(String.valueOf(hours)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[180] })).append(minutes).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[181] })));
                }
            }
            else if (hours < 10L) {
                // These three shapes produce the same text as the two-digit-hour branch above.
                if (minutes < 1L) {
                    result = String.valueOf(new StringBuilder(String.valueOf(hours)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[180] }))).toString();
                }
                else if (minutes < 10L) {
                    final StringBuilder builder = new StringBuilder(String.valueOf(hours)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[180] }));
                    final StringBuilder builder2 = builder.append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[93] })).append(minutes);
                    final byte[] suffix = new byte[MathUtil.constants[3]];
                    suffix[MathUtil.constants[174]] = (byte)MathUtil.constants[174];
                    suffix[MathUtil.constants[1]] = (byte)MathUtil.constants[181];
                    result = builder2.append(StringDecoder.toStringFromPairs(suffix)).toString();
                }
                else {
                    result = String.valueOf(new StringBuilder(String.valueOf(hours)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[180] })).append(minutes).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[181] })));
                }
            }
            else {
                result = empty;
            }
        }
        else if (minutes > 0L) {
            // Unlike days and hours, minutes always show seconds, even zero. For 600 s this gives
            // minutes 10, the minute suffix, the extra piece, then 0 with the seconds suffix.
            if (minutes >= 10L) {
                if (seconds >= 10L) {
                    result = String.valueOf(new StringBuilder(String.valueOf(minutes)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[181] })).append(seconds).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[182] })));
                }
                else if (seconds < 10L) {
                    final StringBuilder builder = new StringBuilder(String.valueOf(minutes)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[181] }));
                    final StringBuilder builder2 = builder.append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[93] })).append(seconds);
                    final byte[] suffix = new byte[MathUtil.constants[3]];
                    suffix[MathUtil.constants[174]] = (byte)MathUtil.constants[174];
                    suffix[MathUtil.constants[1]] = (byte)MathUtil.constants[182];
                    result = builder2.append(StringDecoder.toStringFromPairs(suffix)).toString();
                }
                else {
                    result = empty;
                }
            }
            else if (minutes < 10L) {
                if (seconds >= 10L) {
                    result = String.valueOf(new StringBuilder(String.valueOf(minutes)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[181] })).append(seconds).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[182] })));
                }
                else if (seconds < 10L) {
                    final StringBuilder builder = new StringBuilder(String.valueOf(minutes)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[181] }));
                    final StringBuilder builder2 = builder.append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[93] })).append(seconds);
                    final byte[] suffix = new byte[MathUtil.constants[3]];
                    suffix[MathUtil.constants[174]] = (byte)MathUtil.constants[174];
                    suffix[MathUtil.constants[1]] = (byte)MathUtil.constants[182];
                    result = builder2.append(StringDecoder.toStringFromPairs(suffix)).toString();
                }
                else {
                    result = empty;
                }
            }
            else {
                result = empty;
            }
        }
        else if (seconds < 10L) {
            // Under a minute, single-digit seconds start with the extra decoded piece instead of a
            // leading value.
            result = String.valueOf(new StringBuilder(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[93] })).append(seconds).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[182] })));
        }
        else {
            result = String.valueOf(new StringBuilder(String.valueOf(seconds)).append(StringDecoder.toStringFromPairs(new byte[] { (byte)MathUtil.constants[174], (byte)MathUtil.constants[182] })));
        }
        return result;
    }
    
    /**
     * Fills every slot that the rest of the class reads. It is called from initTables, so calling
     * any method here after releaseTables without re-initialising fails.
     */
    private static void initConstants() {
        (MathUtil.constants = new int[183])[0] = (0xF9 ^ 0xA2);
        // Slot 1 is 1 and slot 3 is 2. Besides serving as sine indices, they are the Newton step
        // divisor in distance and the index step in splitString.
        MathUtil.constants[1] = " ".length();
        MathUtil.constants[2] = (0x59 ^ 0x50) << " ".length();
        MathUtil.constants[3] = " ".length() << " ".length();
        MathUtil.constants[4] = (0x92 ^ 0x9B) << (" ".length() << " ".length());
        MathUtil.constants[5] = "   ".length();
        MathUtil.constants[6] = (0xDA ^ 0xC1) << " ".length();
        MathUtil.constants[7] = " ".length() << (" ".length() << " ".length());
        MathUtil.constants[8] = 71;
        MathUtil.constants[9] = 5;
        MathUtil.constants[10] = 89;
        MathUtil.constants[11] = "   ".length() << " ".length();
        MathUtil.constants[12] = 107;
        MathUtil.constants[13] = 7;
        MathUtil.constants[14] = 125;
        MathUtil.constants[15] = " ".length() << "   ".length();
        MathUtil.constants[16] = 19 + 48 - 33 + 109;
        MathUtil.constants[17] = 9;
        MathUtil.constants[18] = 160;
        // 10 is both sine index 10 and the fixed-point shift used by initTanTables, cosScaled and
        // sinScaled.
        MathUtil.constants[19] = 10;
        MathUtil.constants[20] = 178;
        MathUtil.constants[21] = 11;
        MathUtil.constants[22] = 195;
        MathUtil.constants[23] = "   ".length() << (" ".length() << " ".length());
        MathUtil.constants[24] = 213;
        MathUtil.constants[25] = 13;
        MathUtil.constants[26] = 230;
        MathUtil.constants[27] = 14;
        MathUtil.constants[28] = 248;
        MathUtil.constants[29] = 15;
        MathUtil.constants[30] = 265;
        MathUtil.constants[31] = 16;
        MathUtil.constants[32] = 282;
        MathUtil.constants[33] = 17;
        MathUtil.constants[34] = 299;
        MathUtil.constants[35] = 316;
        MathUtil.constants[36] = 19;
        MathUtil.constants[37] = 333;
        MathUtil.constants[38] = 20;
        MathUtil.constants[39] = 350;
        MathUtil.constants[40] = 21;
        MathUtil.constants[41] = 367;
        MathUtil.constants[42] = 22;
        MathUtil.constants[43] = 384;
        MathUtil.constants[44] = 23;
        MathUtil.constants[45] = 400;
        MathUtil.constants[46] = 24;
        MathUtil.constants[47] = 416;
        MathUtil.constants[48] = 25;
        MathUtil.constants[49] = 433;
        MathUtil.constants[50] = 26;
        MathUtil.constants[51] = 449;
        MathUtil.constants[52] = 27;
        MathUtil.constants[53] = 465;
        MathUtil.constants[54] = 28;
        MathUtil.constants[55] = 481;
        MathUtil.constants[56] = 29;
        MathUtil.constants[57] = 496;
        MathUtil.constants[58] = 30;
        MathUtil.constants[59] = 512;
        MathUtil.constants[60] = 31;
        MathUtil.constants[61] = 527;
        MathUtil.constants[62] = 32;
        MathUtil.constants[63] = 543;
        MathUtil.constants[64] = 33;
        MathUtil.constants[65] = 558;
        MathUtil.constants[66] = 34;
        MathUtil.constants[67] = 573;
        MathUtil.constants[68] = 35;
        MathUtil.constants[69] = 587;
        MathUtil.constants[70] = 602;
        MathUtil.constants[71] = 37;
        MathUtil.constants[72] = 616;
        MathUtil.constants[73] = 38;
        MathUtil.constants[74] = 630;
        MathUtil.constants[75] = 39;
        MathUtil.constants[76] = 644;
        MathUtil.constants[77] = 40;
        MathUtil.constants[78] = 658;
        MathUtil.constants[79] = 41;
        MathUtil.constants[80] = 672;
        MathUtil.constants[81] = 42;
        MathUtil.constants[82] = 685;
        MathUtil.constants[83] = 43;
        MathUtil.constants[84] = 698;
        MathUtil.constants[85] = 44;
        MathUtil.constants[86] = 711;
        MathUtil.constants[87] = 45;
        MathUtil.constants[88] = 724;
        MathUtil.constants[89] = 46;
        MathUtil.constants[90] = 737;
        MathUtil.constants[91] = 47;
        MathUtil.constants[92] = 749;
        // 48 is both sine index 48 and the second byte of the extra piece placed before
        // single-digit time values.
        MathUtil.constants[93] = 48;
        MathUtil.constants[94] = 761;
        MathUtil.constants[95] = 49;
        MathUtil.constants[96] = 773;
        MathUtil.constants[97] = 50;
        MathUtil.constants[98] = 784;
        MathUtil.constants[99] = 51;
        MathUtil.constants[100] = 796;
        MathUtil.constants[101] = 52;
        MathUtil.constants[102] = 807;
        MathUtil.constants[103] = 53;
        MathUtil.constants[104] = 818;
        MathUtil.constants[105] = 828;
        MathUtil.constants[106] = 55;
        MathUtil.constants[107] = 839;
        MathUtil.constants[108] = 56;
        MathUtil.constants[109] = 849;
        MathUtil.constants[110] = 57;
        MathUtil.constants[111] = 859;
        MathUtil.constants[112] = 58;
        MathUtil.constants[113] = 868;
        MathUtil.constants[114] = 59;
        MathUtil.constants[115] = 878;
        MathUtil.constants[116] = 60;
        MathUtil.constants[117] = 887;
        MathUtil.constants[118] = 61;
        MathUtil.constants[119] = 896;
        MathUtil.constants[120] = 62;
        MathUtil.constants[121] = 904;
        MathUtil.constants[122] = 63;
        MathUtil.constants[123] = 912;
        MathUtil.constants[124] = 64;
        MathUtil.constants[125] = 920;
        MathUtil.constants[126] = 65;
        MathUtil.constants[127] = 928;
        MathUtil.constants[128] = 66;
        MathUtil.constants[129] = 935;
        MathUtil.constants[130] = 67;
        MathUtil.constants[131] = 943;
        MathUtil.constants[132] = 68;
        MathUtil.constants[133] = 949;
        MathUtil.constants[134] = 69;
        MathUtil.constants[135] = 956;
        MathUtil.constants[136] = 70;
        MathUtil.constants[137] = 962;
        MathUtil.constants[138] = 968;
        MathUtil.constants[139] = 72;
        MathUtil.constants[140] = 974;
        MathUtil.constants[141] = 73;
        MathUtil.constants[142] = 979;
        MathUtil.constants[143] = 74;
        MathUtil.constants[144] = 984;
        MathUtil.constants[145] = 75;
        MathUtil.constants[146] = 989;
        MathUtil.constants[147] = 76;
        MathUtil.constants[148] = 994;
        MathUtil.constants[149] = 77;
        MathUtil.constants[150] = 998;
        MathUtil.constants[151] = 78;
        MathUtil.constants[152] = 1002;
        MathUtil.constants[153] = 79;
        MathUtil.constants[154] = 1005;
        MathUtil.constants[155] = 80;
        MathUtil.constants[156] = 1008;
        MathUtil.constants[157] = 81;
        MathUtil.constants[158] = 1011;
        MathUtil.constants[159] = 82;
        MathUtil.constants[160] = 1014;
        MathUtil.constants[161] = 83;
        MathUtil.constants[162] = 1016;
        MathUtil.constants[163] = 84;
        MathUtil.constants[164] = 1018;
        MathUtil.constants[165] = 85;
        MathUtil.constants[166] = 1020;
        MathUtil.constants[167] = 86;
        MathUtil.constants[168] = 1022;
        MathUtil.constants[169] = 87;
        MathUtil.constants[170] = 1023;
        MathUtil.constants[171] = 88;
        MathUtil.constants[172] = 1024;
        // 90, the last table index, is also the upper bound of the first quadrant.
        MathUtil.constants[173] = 90;
        // 0 is the loop start and the result for an empty distance.
        MathUtil.constants[174] = 0;
        // Integer.MAX_VALUE stands in the tangent table where the cosine is zero.
        MathUtil.constants[175] = 2147483647;
        // 180, 270 and 360 are the quadrant bounds used by sin, cos, atan2 and normalizeAngle.
        MathUtil.constants[176] = 180;
        MathUtil.constants[177] = 270;
        MathUtil.constants[178] = 360;
        // Slots 179..182 are the second bytes of the four unit-suffix pairs that formatTimeLeft
        // decodes.
        MathUtil.constants[179] = 100;
        MathUtil.constants[180] = 104;
        MathUtil.constants[181] = 109;
        MathUtil.constants[182] = 115;
    }
    
    /**
     * Drops all shared state. Afterwards every method that reads constants, a table or random
     * throws NullPointerException. initTables restores sinTable, random and constants, but
     * initTanTables must be run again for cos and atan2.
     */
    public static void releaseTables() {
        MathUtil.sinTable = null;
        MathUtil.cosTable = null;
        MathUtil.tanTable = null;
        MathUtil.random = null;
        MathUtil.constants = null;
    }
}
