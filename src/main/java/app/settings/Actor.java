/*
 * Defines Actor, a GameObject subclass whose instances hold position, health, state flags and a
 * type id, and whose class keeps static lookup data shared by all instances. Loading the class
 * registers the id 105 with Static, then cinitclone fills an integer table through initConstants
 * and builds three jagged byte tables from it. Every index and value in those tables is read from
 * that integer table rather than written as a literal. The constructor copies its arguments into
 * fields, forces state 8 for five type ids, creates a shared Indicator for one type id, requests
 * resources for a type the first time its images are null, and resets a class-wide random value.
 */
package app.settings;

import javax.microedition.lcdui.Image;

/**
 * Instances depend on class initialisation having finished. Instance field initializers below read
 * the constants table, which only exists after the static block has run.
 */
public final class Actor extends GameObject {
    static {
        // Registration with the id 105 happens before any table is built, so code reached from
        // regClass cannot rely on constants, context or the byte tables yet; they are all still
        // null at this point.
        Static.regClass(105);
        // Runs inside the static block, which comes textually before the static field
        // declarations. Those declarations carry no initializers, so they do not reset what
        // cinitclone assigns. Adding an initializer such as = null to any of them would run after
        // this block and wipe the value it built.
        cinitclone();
    }

    /**
     * Filled by initConstants with 175 entries. Entries 1 to 9 hold 0, 4, 3, 1, 2, 5, 6, 8, 7 in
     * that order, and every entry k from 10 to 53 holds k minus 1. Reading the table code
     * therefore needs that map: constants[2] is 4 while constants[4] is 1.
     */
    private static int[] constants;
    /**
     * Jagged table of 53 rows, indexed 0 to 52, built in cinitclone. The rows differ in length,
     * from 1 to 10 bytes, so each row's length must be checked before indexing into it.
     */
    private static byte[][] baseFrames;
    /**
     * Jagged table of 52 rows, indexed 0 to 51, one row fewer than baseFrames. Reading index 52
     * here throws ArrayIndexOutOfBoundsException even though that index is valid in baseFrames.
     */
    private static byte[][] extraFrames;
    /**
     * Jagged table of 52 rows. Several rows are zero-length arrays rather than null, so a loop
     * bounded by the row length simply does nothing for them, while reading element 0 throws.
     */
    private static byte[][] effectFrames;
    /**
     * Static and public, so one value is shared by every Actor. Nothing in the shown code assigns
     * it.
     */
    public static Entity currentView;
    /**
     * Holds only the most recent Indicator built by the constructor for type id 202. A second such
     * Actor replaces the reference, while the earlier Indicator stays in context.
     */
    private static Indicator handle;
    /**
     * Shared by all instances and overwritten by every constructor call. After construction it
     * holds whatever the last created Actor drew.
     */
    private static long randomSeed;
    /**
     * Indexed directly by typeId in the constructor. It must be non-null and long enough to hold
     * an entry at every type id that is constructed, otherwise construction throws.
     */
    public static AnimationData[] animations;
    /**
     * Created fresh in cinitclone. The constructor appends Indicators to it, so it can grow by one
     * element per Actor of type id 202.
     */
    public static ObjectList context;

    // Builds the per-type byte tables.
    public static void cinitclone() {
        // Must stay the first call: every array size, index and stored value below is read from
        // constants, and any line moved above this call would fail with a NullPointerException.
        initConstants();
        // A new list replaces any earlier one, so calling this public method again also drops
        // every element already added to context.
        context = new ObjectList();
        // constants[0] is 53, giving rows 0 to 52. Each row is its own array, so a row left
        // unassigned would stay null.
        byte[][] aTmp = new byte[Actor.constants[0]][];
        // Row 0 has length constants[2] = 4. Its four slots receive constants[3], [2], [6] and
        // [7], giving {3, 4, 5, 6}.
        aTmp[Actor.constants[1]] = new byte[Actor.constants[2]];
        byte[] aTmp_ = aTmp[Actor.constants[1]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[6];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[7];
        // Row 1 has length constants[4] = 1 and is never written, so it holds a single 0.
        aTmp[Actor.constants[4]] = new byte[Actor.constants[4]];
        // Row 2 has length constants[8] = 8. Slots 0 to 3 get constants[5] = 2 and slots 4 to 7
        // get constants[3] = 3, so the row is {2, 2, 2, 2, 3, 3, 3, 3}.
        aTmp[Actor.constants[5]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[5]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        // Row 3 has length 2. Only slot 1 is set, to 1, so it reads {0, 1}. Row 4 below is built
        // the same way.
        aTmp[Actor.constants[3]] = new byte[Actor.constants[5]];
        aTmp_ = aTmp[Actor.constants[3]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp[Actor.constants[2]] = new byte[Actor.constants[5]];
        aTmp_ = aTmp[Actor.constants[2]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        // Row 5 has length constants[3] = 3. Its slots get 3, 4 and 5, so it reads {3, 4, 5}.
        aTmp[Actor.constants[6]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[6]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[6];
        // Row 6 is one zero byte. Row 7 then has length constants[7] = 6 and repeats each value
        // twice: {3, 3, 4, 4, 5, 5}.
        aTmp[Actor.constants[7]] = new byte[Actor.constants[4]];
        aTmp[Actor.constants[9]] = new byte[Actor.constants[7]];
        aTmp_ = aTmp[Actor.constants[9]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[6];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[6];
        // Row 8 is one zero byte. Row 9 repeats row 5's pattern, {3, 4, 5}, as a separate array.
        aTmp[Actor.constants[8]] = new byte[Actor.constants[4]];
        aTmp[Actor.constants[10]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[10]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[6];
        // Row 10 has length constants[6] = 5. Slot 0 is left at 0 and slots 1 to 4 get 1 to 4, so
        // it reads {0, 1, 2, 3, 4}.
        aTmp[Actor.constants[11]] = new byte[Actor.constants[6]];
        aTmp_ = aTmp[Actor.constants[11]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[2];
        // Row 11 is again {3, 4, 5}.
        aTmp[Actor.constants[12]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[12]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[6];
        // Row 12 has length 3 and gets constants[2], [6] and [7], giving {4, 5, 6}. That differs
        // from the {3, 4, 5} rows around it.
        aTmp[Actor.constants[13]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[13]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[6];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[7];
        // Row 13 is one zero byte. Rows 14 and 15 each read {0, 1}.
        aTmp[Actor.constants[14]] = new byte[Actor.constants[4]];
        aTmp[Actor.constants[15]] = new byte[Actor.constants[5]];
        aTmp_ = aTmp[Actor.constants[15]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp[Actor.constants[16]] = new byte[Actor.constants[5]];
        aTmp_ = aTmp[Actor.constants[16]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        // Row 16 has six slots holding {3, 3, 4, 4, 5, 5}, the same values as row 7.
        aTmp[Actor.constants[17]] = new byte[Actor.constants[7]];
        aTmp_ = aTmp[Actor.constants[17]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[6];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[6];
        // Rows 17 and 18 have length 3 with slots 1 and 2 set to 1 and 2, so each reads {0, 1, 2}.
        aTmp[Actor.constants[18]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[18]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        aTmp[Actor.constants[19]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[19]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        // Row 19 has length 4 and gets constants[6], [7], [9] and [8], which are 5, 6, 7 and 8,
        // giving {5, 6, 7, 8}.
        aTmp[Actor.constants[20]] = new byte[Actor.constants[2]];
        aTmp_ = aTmp[Actor.constants[20]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[6];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[7];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[9];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[8];
        // Rows 20, 21 and 22 each read {0, 1, 2}.
        aTmp[Actor.constants[21]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[21]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        aTmp[Actor.constants[22]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[22]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        aTmp[Actor.constants[23]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[23]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        // Row 23 repeats row 0's values, {3, 4, 5, 6}.
        aTmp[Actor.constants[24]] = new byte[Actor.constants[2]];
        aTmp_ = aTmp[Actor.constants[24]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[6];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[7];
        // Row 24 reads {0, 1, 2}. Row 25 is four long with slots 1 to 3 set, giving {0, 1, 2, 3}.
        aTmp[Actor.constants[25]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[25]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        aTmp[Actor.constants[26]] = new byte[Actor.constants[2]];
        aTmp_ = aTmp[Actor.constants[26]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[3];
        // Rows 26 to 29 each read {0, 1, 2}.
        aTmp[Actor.constants[27]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[27]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        aTmp[Actor.constants[28]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[28]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        aTmp[Actor.constants[29]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[29]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        aTmp[Actor.constants[30]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[30]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        // Rows 30 to 33 are one zero byte each, because constants[31] to constants[34] give
        // indices 30 to 33.
        aTmp[Actor.constants[31]] = new byte[Actor.constants[4]];
        aTmp[Actor.constants[32]] = new byte[Actor.constants[4]];
        aTmp[Actor.constants[33]] = new byte[Actor.constants[4]];
        aTmp[Actor.constants[34]] = new byte[Actor.constants[4]];
        // Row 34 reads {0, 1, 2}, and rows 35 and 36 are one zero byte each.
        aTmp[Actor.constants[35]] = new byte[Actor.constants[3]];
        aTmp_ = aTmp[Actor.constants[35]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[5];
        aTmp[Actor.constants[36]] = new byte[Actor.constants[4]];
        aTmp[Actor.constants[37]] = new byte[Actor.constants[4]];
        // Row 37 has six slots. Slots 0 and 1 stay 0, then pairs of 1 and 2 follow, giving {0, 0,
        // 1, 1, 2, 2}.
        aTmp[Actor.constants[38]] = new byte[Actor.constants[7]];
        aTmp_ = aTmp[Actor.constants[38]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        // Row 38 has constants[11] = 10 slots. Slots 8 and 9 are reached through constants[8] and
        // constants[10] and both get 4, so the row is {0, 0, 1, 1, 2, 2, 3, 3, 4, 4}, the longest
        // row in any of the three tables.
        aTmp[Actor.constants[39]] = new byte[Actor.constants[11]];
        aTmp_ = aTmp[Actor.constants[39]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[8]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[10]] = (byte)Actor.constants[2];
        // Rows 39 to 50 are each eight bytes, {0, 0, 1, 1, 2, 2, 3, 3}. Each row is a separate
        // array, so changing one row at run time leaves the others unchanged.
        aTmp[Actor.constants[40]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[40]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[41]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[41]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[42]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[42]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[43]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[43]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[44]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[44]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[45]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[45]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[46]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[46]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[47]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[47]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[48]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[48]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[49]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[49]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[50]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[50]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[51]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[51]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        // Rows 51 and 52, reached through constants[52] and constants[53], each read {0, 1}. They
        // close the 53-row table.
        aTmp[Actor.constants[52]] = new byte[Actor.constants[5]];
        aTmp_ = aTmp[Actor.constants[52]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        aTmp[Actor.constants[53]] = new byte[Actor.constants[5]];
        aTmp_ = aTmp[Actor.constants[53]];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[4];
        // Assigned only after every row is filled, so the field keeps its previous value, null on
        // first load, until the whole table is ready.
        baseFrames = aTmp;
        // The reused local now holds a fresh 52-row table, because constants[53] is 52. baseFrames
        // already holds the finished table, so the reassignment does not touch it.
        aTmp = new byte[Actor.constants[53]][];
        // Rows 0 to 50 of this table are all built with the same pattern, {0, 0, 1, 1, 2, 2, 3,
        // 3}. The loop-free form means a change to that pattern has to be made in every block.
        aTmp[Actor.constants[1]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[1]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[4]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[4]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[5]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[5]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[3]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[3]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[2]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[2]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[6]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[6]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[7]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[7]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[9]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[9]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[8]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[8]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[10]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[10]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[11]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[11]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[12]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[12]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[13]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[13]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[14]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[14]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[15]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[15]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[16]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[16]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[17]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[17]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[18]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[18]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[19]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[19]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[20]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[20]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[21]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[21]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[22]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[22]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[23]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[23]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[24]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[24]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[25]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[25]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[26]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[26]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[27]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[27]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[28]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[28]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[29]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[29]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[30]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[30]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[31]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[31]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[32]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[32]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[33]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[33]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[34]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[34]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[35]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[35]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[36]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[36]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[37]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[37]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[38]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[38]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[39]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[39]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[40]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[40]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[41]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[41]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[42]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[42]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[43]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[43]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[44]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[44]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[45]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[45]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[46]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[46]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[47]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[47]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[48]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[48]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[49]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[49]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[50]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[50]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[51]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[51]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        // The last row, index 51, is a single zero byte and is shorter than every other row in
        // this table.
        aTmp[Actor.constants[52]] = new byte[Actor.constants[4]];
        // Published once complete, like baseFrames.
        extraFrames = aTmp;
        // A third table, again with 52 rows.
        aTmp = new byte[Actor.constants[53]][];
        // Row 0 has length 5. Its slots get constants[6], [2], [3], [5] and [4], giving the
        // falling sequence {5, 4, 3, 2, 1}.
        aTmp[Actor.constants[1]] = new byte[Actor.constants[6]];
        aTmp_ = aTmp[Actor.constants[1]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[6];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[4];
        // Rows 1 to 6 have length constants[1] = 0. They are empty arrays, not null, so code that
        // reads their length gets 0 instead of a NullPointerException.
        aTmp[Actor.constants[4]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[5]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[3]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[2]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[6]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[7]] = new byte[Actor.constants[1]];
        // Rows 7, 8 and 9 each repeat row 0's falling {5, 4, 3, 2, 1}.
        aTmp[Actor.constants[9]] = new byte[Actor.constants[6]];
        aTmp_ = aTmp[Actor.constants[9]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[6];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[4];
        aTmp[Actor.constants[8]] = new byte[Actor.constants[6]];
        aTmp_ = aTmp[Actor.constants[8]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[6];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[4];
        aTmp[Actor.constants[10]] = new byte[Actor.constants[6]];
        aTmp_ = aTmp[Actor.constants[10]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[6];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[4];
        // Row 10 is empty, and row 11 is again {5, 4, 3, 2, 1}.
        aTmp[Actor.constants[11]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[12]] = new byte[Actor.constants[6]];
        aTmp_ = aTmp[Actor.constants[12]];
        aTmp_[Actor.constants[1]] = (byte)Actor.constants[6];
        aTmp_[Actor.constants[4]] = (byte)Actor.constants[2];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[4];
        // Rows 12 to 40 are all zero-length arrays.
        aTmp[Actor.constants[13]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[14]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[15]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[16]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[17]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[18]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[19]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[20]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[21]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[22]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[23]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[24]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[25]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[26]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[27]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[28]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[29]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[30]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[31]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[32]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[33]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[34]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[35]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[36]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[37]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[38]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[39]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[40]] = new byte[Actor.constants[1]];
        aTmp[Actor.constants[41]] = new byte[Actor.constants[1]];
        // Rows 41 to 50 each hold {0, 0, 1, 1, 2, 2, 3, 3}, the same pattern used in extraFrames.
        aTmp[Actor.constants[42]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[42]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[43]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[43]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[44]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[44]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[45]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[45]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[46]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[46]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[47]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[47]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[48]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[48]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[49]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[49]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[50]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[50]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        aTmp[Actor.constants[51]] = new byte[Actor.constants[8]];
        aTmp_ = aTmp[Actor.constants[51]];
        aTmp_[Actor.constants[5]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[3]] = (byte)Actor.constants[4];
        aTmp_[Actor.constants[2]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[6]] = (byte)Actor.constants[5];
        aTmp_[Actor.constants[7]] = (byte)Actor.constants[3];
        aTmp_[Actor.constants[9]] = (byte)Actor.constants[3];
        // Row 51 is a single zero byte, matching the last row of extraFrames.
        aTmp[Actor.constants[52]] = new byte[Actor.constants[4]];
        // After this assignment all three tables and context are set. Instances built later can
        // rely on them, as long as cinitclone is not called again.
        effectFrames = aTmp;
    }

    // Fills the shared table of integer constants used by the rest of the class.
    private static void initConstants() {
        // The table holds 175 entries, indices 0 to 174. Writing past index 174 would throw during
        // class initialisation and leave the class unusable.
        constants = new int[175];
        // This sets the row count of baseFrames.
        constants[0] = 53;
        // Index 0 of every table row is reached through this entry. It also sets the length of the
        // empty rows in effectFrames.
        constants[1] = 0;
        constants[2] = 4;
        // The length of a string of three spaces, so this entry is 3.
        constants[3] = "   ".length();
        constants[4] = 1;
        constants[5] = 2;
        // 0 XOR 5 is 5.
        constants[6] = 0 ^ 5;
        constants[7] = 6;
        constants[8] = 8;
        constants[9] = 7;
        constants[10] = 9;
        constants[11] = 10;
        // 50 XOR 57 is 11 (binary 110010 XOR 111001 gives 001011). It follows the k minus 1 rule
        // of its neighbours.
        constants[12] = 50 ^ 57;
        constants[13] = 12;
        constants[14] = 13;
        constants[15] = 14;
        constants[16] = 15;
        constants[17] = 16;
        constants[18] = 17;
        constants[19] = 18;
        constants[20] = 19;
        constants[21] = 20;
        constants[22] = 21;
        constants[23] = 22;
        constants[24] = 23;
        constants[25] = 24;
        constants[26] = 25;
        constants[27] = 26;
        constants[28] = 27;
        constants[29] = 28;
        constants[30] = 29;
        constants[31] = 30;
        constants[32] = 31;
        constants[33] = 32;
        constants[34] = 33;
        constants[35] = 34;
        constants[36] = 35;
        constants[37] = 36;
        constants[38] = 37;
        constants[39] = 38;
        constants[40] = 39;
        constants[41] = 40;
        constants[42] = 41;
        constants[43] = 42;
        constants[44] = 43;
        constants[45] = 44;
        constants[46] = 45;
        constants[47] = 46;
        constants[48] = 47;
        constants[49] = 48;
        constants[50] = 49;
        constants[51] = 50;
        constants[52] = 51;
        // Entries 10 to 53 all follow the k minus 1 rule, which is why a table index constants[k]
        // in that range addresses row k minus 1.
        constants[53] = 52;
        // The negated length of a one-space string, so this entry is -1. The constructor stores it
        // as the starting value of bumpFlag.
        constants[54] = -" ".length();
        // Entries 55 to 59 hold the five type ids, 168, 179, 175, 177 and 202, for which the
        // constructor ignores its state argument.
        constants[55] = 168;
        constants[56] = 179;
        constants[57] = 175;
        constants[58] = 177;
        constants[59] = 202;
        // The constructor subtracts this 100 from targetY to place the Indicator it creates.
        constants[60] = 100;
        // Entries 61 and 62 are the bounds, 2000 and 3500, passed to MathUtil.randomRange for
        // randomSeed.
        constants[61] = 2000;
        constants[62] = 3500;
        constants[63] = 98;
        constants[64] = 99;
        constants[65] = 72;
        constants[66] = 209;
        constants[67] = 210;
        constants[68] = 176;
        constants[69] = 180;
        constants[70] = 191;
        constants[71] = 178;
        constants[72] = 181;
        constants[73] = 183;
        constants[74] = 185;
        constants[75] = 188;
        constants[76] = 192;
        constants[77] = 194;
        constants[78] = 173;
        constants[79] = 184;
        constants[80] = 170;
        constants[81] = 195;
        constants[82] = 196;
        constants[83] = 197;
        constants[84] = 186;
        constants[85] = 189;
        constants[86] = 190;
        constants[87] = 187;
        constants[88] = 193;
        constants[89] = 174;
        constants[90] = -4;
        constants[91] = 101;
        constants[92] = 166;
        constants[93] = 167;
        constants[94] = 142;
        constants[95] = 108;
        constants[96] = 114;
        constants[97] = 79;
        constants[98] = 115;
        constants[99] = 81;
        constants[100] = 116;
        constants[101] = 86;
        constants[102] = 88;
        constants[103] = 87;
        constants[104] = 138;
        constants[105] = 89;
        constants[106] = 90;
        constants[107] = 139;
        // 88 XOR 3 is 91 (1011000 XOR 0000011).
        constants[108] = 88 ^ 3;
        constants[109] = 140;
        constants[110] = 161;
        constants[111] = 141;
        constants[112] = 162;
        constants[113] = 144;
        constants[114] = 163;
        constants[115] = 160;
        constants[116] = 123;
        constants[117] = 164;
        constants[118] = 165;
        constants[119] = 125;
        constants[120] = 198;
        constants[121] = 143;
        constants[122] = 199;
        constants[123] = 200;
        constants[124] = 201;
        constants[125] = 203;
        constants[126] = 159;
        constants[127] = 156;
        constants[128] = 204;
        constants[129] = 112;
        constants[130] = 109;
        // The two "   ".length() terms are both 3 and cancel under XOR, leaving (77 XOR 90) XOR
        // 109. 77 XOR 90 is 23, and 23 XOR 109 is 122.
        constants[131] = "   ".length() ^ (77 ^ 90) ^ "   ".length() ^ 109;
        constants[132] = 84;
        constants[133] = 83;
        constants[134] = 124;
        constants[135] = 92;
        constants[136] = 149;
        constants[137] = 153;
        constants[138] = 126;
        constants[139] = 121;
        constants[140] = 110;
        constants[141] = 104;
        constants[142] = 169;
        constants[143] = 171;
        constants[144] = 172;
        constants[145] = 182;
        // -5 is a negative entry like entries 54 and 90. Treating every entry as a valid index
        // would fail for these.
        constants[146] = -5;
        constants[147] = 236;
        constants[148] = 205;
        constants[149] = 206;
        constants[150] = 207;
        constants[151] = 208;
        constants[152] = 219;
        constants[153] = 457;
        constants[154] = 458;
        constants[155] = 459;
        // Entries 156, 169, 170 and 171 are far larger than a byte. Casting them with (byte), as
        // the tables do with small entries, would keep only their low eight bits.
        constants[156] = 16777215;
        constants[157] = 988;
        constants[158] = 494;
        constants[159] = 1082;
        constants[160] = 1084;
        constants[161] = 290;
        constants[162] = 1000;
        constants[163] = 999;
        constants[164] = 998;
        constants[165] = 1013;
        constants[166] = 1014;
        constants[167] = 1015;
        constants[168] = 1016;
        constants[169] = 16711680;
        constants[170] = 33023;
        constants[171] = 7443811;
        constants[172] = 59;
        constants[173] = 103;
        // The constructor reads only entries 1, 4, 5, 8 and 54 to 62 from this table.
        constants[174] = 105;
    }

    public int health;
    public int animKind;
    public int posX;
    public int posY;
    private int facing;
    /**
     * Starts at constants[4] = 1 rather than 0. Field initializers run before the constructor
     * body, which does not change it.
     */
    public int frameIndex = Actor.constants[4];
    /**
     * Also starts at 1.
     */
    private int velY = Actor.constants[4];
    public int state;
    private int moveMode;
    private int counter;
    private int hitCooldown;
    public int targetX;
    public int targetY;
    public int width;
    public int height;
    private int stateTimer;
    /**
     * Stored from a short argument, so it keeps the caller's value without conversion.
     */
    public short groupId;
    public boolean marked;
    public boolean airborne;
    public boolean flashing;
    public boolean onGround;
    public boolean stunned;
    /**
     * Each Actor gets its own list here, unlike the static context list shared by all instances.
     */
    private ObjectList pathData = new ObjectList();
    public int typeId;
    private Entity anchor;
    private Controller handler;
    public int slot;
    public int cycleIndex;
    public int anim;
    private int animIndex;
    public short badge;
    public short attackPower;
    public boolean composite;
    /**
     * Starts at 0, so the first comparison against a current time sees a very large gap.
     */
    private long lastFrameTime = 0L;
    /**
     * Starts at constants[1] = 0.
     */
    private int animStep = Actor.constants[1];
    private boolean removeWhenDone;
    /**
     * Evaluates 1 != 0, so every new Actor starts active.
     */
    public boolean active = Actor.constants[4] != 0;
    private long lastActionTime;
    public Entity target;
    private boolean turnRight;
    private boolean turnLeft;
    public Entity pendingTarget;
    public boolean forced;
    private Actor followTarget;
    private Entity lockTarget;
    private short effectId;
    private byte animIndex2;
    private byte effectType;
    private byte bumpFlag;
    private int phase;

    /**
     * Requires class initialisation to have built the constants table and context, and requires
     * animations to be non-null with an entry at typeId. Otherwise construction throws. posX and
     * posY arrive as shorts and widen to int without change.
     */
    public Actor(
        short groupId, boolean marked, boolean airborne, boolean flashing, boolean onGround, boolean stunned,
        int typeId, int anim, int health, int attackPower, int animKind,
        short posX, short posY, byte state, byte badge, boolean composite, boolean removeWhenDone
    ) {
        byte[] pair = new byte[Actor.constants[5]];
        pair[Actor.constants[1]] = (byte)Actor.constants[54];
        pair[Actor.constants[4]] = (byte)Actor.constants[4];
        byte[] pairCopy = pair;
        // Evaluates 0 != 0, so forced always starts false.
        this.forced = Actor.constants[1] != 0;
        // Starts at -1 (constants[54]). The cast keeps -1 as a byte.
        this.bumpFlag = (byte)Actor.constants[54];
        // Starts at 0.
        this.phase = Actor.constants[1];
        this.marked = marked;
        this.airborne = airborne;
        this.flashing = flashing;
        this.onGround = onGround;
        this.stunned = stunned;
        this.anim = anim;
        this.groupId = groupId;
        this.typeId = typeId;
        this.health = health;
        // Narrowed to short, so values outside -32768 to 32767 wrap. For example, 40000 becomes
        // 40000 minus 65536, which is -25536.
        this.attackPower = (short)attackPower;
        // The target starts at the spawn point in both axes, so an Actor with no further orders
        // has its target equal to its position.
        this.posX = posX;
        this.targetX = posX;
        this.posY = posY;
        this.targetY = posY;
        // Matches typeId against entries 55 to 59, which are 168, 179, 175, 177 and 202. For any
        // of them the state argument is discarded and state becomes 8.
        if ((typeId == Actor.constants[55])
            || (typeId == Actor.constants[56])
            || (typeId == Actor.constants[57])
            || (typeId == Actor.constants[58])
            || (typeId == Actor.constants[59])) {
            this.state = Actor.constants[8];
        } else {
            // Other type ids keep the byte state argument, widened to int. A negative byte stays
            // negative.
            this.state = state;
        }

        this.animKind = animKind;
        this.badge = badge;
        this.composite = composite;
        // Only typeId 202 takes this branch. Each such Actor adds a new Indicator to context and
        // replaces the static handle.
        if (typeId == Actor.constants[59]) {
            // The Indicator starts 100 units above the Actor's starting target on the y axis. With
            // a target of (40, 300) it is placed at (40, 200).
            handle = new Indicator(this.targetX, this.targetY - Actor.constants[60]);
            // Appended to the shared context list, which is cleared only when cinitclone runs
            // again.
            Actor.context.addElement(handle);
            // Static on Indicator, so the most recently built type 202 Actor replaces any earlier
            // one as focusTarget.
            Indicator.focusTarget = this;
        }

        // Only the first Actor of a type whose images are still null takes this branch. The
        // non-null array it leaves stops later Actors of that type from repeating the request,
        // unless images is set back to null.
        if (animations[typeId].images == null) {
            // Sized constants[1] = 0, so images has no slots yet. Code that indexes it before it
            // is replaced will throw.
            animations[typeId].images = new Image[Actor.constants[1]];
            // Passes the type id to the ResourceManager singleton once per type, right after
            // images is marked non-null.
            ResourceManager.getInstance().sendShortValue(typeId);
        }

        // Redrawn on every construction with bounds 2000 and 3500. Because it is static, creating
        // any Actor changes the value every other Actor reads.
        randomSeed = MathUtil.randomRange(Actor.constants[61], Actor.constants[62]);
        // Stored last. Nothing in the constructor reads it.
        this.removeWhenDone = removeWhenDone;
    }
}
