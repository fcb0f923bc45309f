/**
 * Holds an int array whose length comes from the shared lookup table and is allocated in the
 * constructor. Static setup fills lookup through initLookup and then builds three local arrays
 * from its entries; each array is sized, indexed and filled only through lookup positions. clears
 * nulls lookup, after which the constructor fails until cinitclone runs again.
 */
public final class LookupTable {
    /**
     * Allocated with lookup[3] elements, which is "   ".length(), so three, and every element
     * starts at zero.
     */
    public int[] table;
    private static int[] lookup;

    
    static {
        Static.regClass(0);
        cinitclone();
    }
    
    /**
     * Reads lookup at construction, so it throws NullPointerException if clears has run and
     * cinitclone has not.
     */
    public LookupTable() {
        this.table = new int[LookupTable.lookup[3]];
    }
    
    public static void cinitclone() {
        initLookup();
        // Pattern takes its size from lookup[0], and each assignment uses one lookup entry as the
        // slot and another as the value. Counted in order, the 2nd, 5th, 8th, 11th, 14th and 17th
        // assignments store lookup[2], and all the others store lookup[1].
        final byte[] pattern = new byte[LookupTable.lookup[0]];
        pattern[LookupTable.lookup[1]] = (byte)LookupTable.lookup[1];
        pattern[LookupTable.lookup[2]] = (byte)LookupTable.lookup[2];
        pattern[LookupTable.lookup[3]] = (byte)LookupTable.lookup[1];
        pattern[LookupTable.lookup[4]] = (byte)LookupTable.lookup[1];
        pattern[LookupTable.lookup[5]] = (byte)LookupTable.lookup[2];
        pattern[LookupTable.lookup[6]] = (byte)LookupTable.lookup[1];
        pattern[LookupTable.lookup[7]] = (byte)LookupTable.lookup[1];
        pattern[LookupTable.lookup[8]] = (byte)LookupTable.lookup[2];
        pattern[LookupTable.lookup[9]] = (byte)LookupTable.lookup[1];
        pattern[LookupTable.lookup[10]] = (byte)LookupTable.lookup[1];
        pattern[LookupTable.lookup[11]] = (byte)LookupTable.lookup[2];
        pattern[LookupTable.lookup[12]] = (byte)LookupTable.lookup[1];
        pattern[LookupTable.lookup[13]] = (byte)LookupTable.lookup[1];
        pattern[LookupTable.lookup[14]] = (byte)LookupTable.lookup[2];
        pattern[LookupTable.lookup[15]] = (byte)LookupTable.lookup[1];
        pattern[LookupTable.lookup[16]] = (byte)LookupTable.lookup[1];
        pattern[LookupTable.lookup[17]] = (byte)LookupTable.lookup[2];
        pattern[LookupTable.lookup[18]] = (byte)LookupTable.lookup[1];
        final byte[] patternCopy = pattern;
        // Values is sized by lookup[14]. Its slots run through lookup[1] to lookup[13], with
        // lookup[21], lookup[26], lookup[31] and lookup[36] placed among them, and each stored
        // value is a different lookup entry from lookup[12] up to lookup[38].
        final int[] values = new int[LookupTable.lookup[14]];
        values[LookupTable.lookup[1]] = LookupTable.lookup[12];
        values[LookupTable.lookup[2]] = LookupTable.lookup[19];
        values[LookupTable.lookup[3]] = LookupTable.lookup[20];
        values[LookupTable.lookup[21]] = LookupTable.lookup[22];
        values[LookupTable.lookup[4]] = LookupTable.lookup[23];
        values[LookupTable.lookup[5]] = LookupTable.lookup[24];
        values[LookupTable.lookup[6]] = LookupTable.lookup[25];
        values[LookupTable.lookup[26]] = LookupTable.lookup[27];
        values[LookupTable.lookup[7]] = LookupTable.lookup[28];
        values[LookupTable.lookup[8]] = LookupTable.lookup[29];
        values[LookupTable.lookup[9]] = LookupTable.lookup[30];
        values[LookupTable.lookup[31]] = LookupTable.lookup[32];
        values[LookupTable.lookup[10]] = LookupTable.lookup[33];
        values[LookupTable.lookup[11]] = LookupTable.lookup[34];
        values[LookupTable.lookup[12]] = LookupTable.lookup[35];
        values[LookupTable.lookup[36]] = LookupTable.lookup[37];
        values[LookupTable.lookup[13]] = LookupTable.lookup[38];
        final int[] valuesCopy = values;
        // Widths is sized by lookup[36], and its values repeat small entries. For example,
        // lookup[5] fills three assignments in a row, and lookup[4] fills the three just before
        // the final assignment, which stores lookup[1].
        final int[] widths = new int[LookupTable.lookup[36]];
        widths[LookupTable.lookup[3]] = LookupTable.lookup[6];
        widths[LookupTable.lookup[21]] = LookupTable.lookup[5];
        widths[LookupTable.lookup[4]] = LookupTable.lookup[5];
        widths[LookupTable.lookup[5]] = LookupTable.lookup[5];
        widths[LookupTable.lookup[6]] = LookupTable.lookup[2];
        widths[LookupTable.lookup[26]] = LookupTable.lookup[2];
        widths[LookupTable.lookup[7]] = LookupTable.lookup[3];
        widths[LookupTable.lookup[8]] = LookupTable.lookup[3];
        widths[LookupTable.lookup[9]] = LookupTable.lookup[21];
        widths[LookupTable.lookup[31]] = LookupTable.lookup[4];
        widths[LookupTable.lookup[10]] = LookupTable.lookup[4];
        widths[LookupTable.lookup[11]] = LookupTable.lookup[4];
        widths[LookupTable.lookup[12]] = LookupTable.lookup[1];
        final int[] widthsCopy = widths;
    }
    
    private static void initLookup() {
        // Holds thirty-nine entries built from constant expressions, where " ".length() is 1 and "
        // ".length() is 3. In Java, + and - bind tighter than <<, so an entry written a + b << 1
        // equals (a + b) * 2, and a - -b adds b.
        LookupTable.lookup = new int[39];
        LookupTable.lookup[0] = (0xA4 ^ 0xBD);
        LookupTable.lookup[1] = " ".length();
        LookupTable.lookup[2] = " ".length() << " ".length();
        LookupTable.lookup[3] = "   ".length();
        LookupTable.lookup[4] = 0xAE ^ 0xAB;
        LookupTable.lookup[5] = "   ".length() << " ".length();
        LookupTable.lookup[6] = 0x9C ^ 0x9B;
        LookupTable.lookup[7] = 0x70 ^ 0x79;
        LookupTable.lookup[8] = (1 ^ 4) << " ".length();
        LookupTable.lookup[9] = 0x1B ^ 0x10;
        LookupTable.lookup[10] = 0xB1 ^ 0xBC;
        LookupTable.lookup[11] = (0xA5 ^ 0xA2) << " ".length();
        LookupTable.lookup[12] = 0x8C ^ 0x83;
        LookupTable.lookup[13] = 0xA9 ^ 0xB8;
        LookupTable.lookup[14] = (0x33 ^ 0x3A) << " ".length();
        LookupTable.lookup[15] = 0 ^ 0x13;
        LookupTable.lookup[16] = 0x7A ^ 0x6F;
        LookupTable.lookup[17] = (0x87 ^ 0x8C) << " ".length();
        LookupTable.lookup[18] = 0xD7 ^ 0xC0;
        LookupTable.lookup[19] = 0x8C ^ 0xA9;
        LookupTable.lookup[20] = (0x57 ^ 0x5A) << (" ".length() << " ".length());
        LookupTable.lookup[21] = " ".length() << (" ".length() << " ".length());
        LookupTable.lookup[22] = 0xCD ^ 0x86;
        LookupTable.lookup[23] = 0x38 ^ 0x51;
        LookupTable.lookup[24] = 112 + 114 - 104 + 5;
        LookupTable.lookup[25] = (0x2C ^ 0x6B) << " ".length();
        LookupTable.lookup[26] = " ".length() << "   ".length();
        LookupTable.lookup[27] = 51 + 102 - 110 + 122;
        LookupTable.lookup[28] = 67 + 107 - -17 + 4;
        LookupTable.lookup[29] = 200 + 176 - 206 + 47;
        LookupTable.lookup[30] = (0x15 ^ 8) << "   ".length();
        LookupTable.lookup[31] = "   ".length() << (" ".length() << " ".length());
        LookupTable.lookup[32] = 91 + 223 - 128 + 69;
        LookupTable.lookup[33] = 176 + 130 - 92 + 71;
        LookupTable.lookup[34] = 83 + 36 - -80 + 108;
        LookupTable.lookup[35] = 46 + 49 - 7 + 73 << " ".length();
        LookupTable.lookup[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        LookupTable.lookup[37] = 70 + 259 - 196 + 212;
        LookupTable.lookup[38] = 181 + 77 - 211 + 138 << " ".length();
    }
    
    /**
     * Only lookup is released; the table arrays of existing instances are left untouched.
     */
    public static void clears() {
        LookupTable.lookup = null;
    }
}
