/*
 * Holds a set of BitmapFont slots, a private integer table and a private string, all as static
 * state shared by the whole program rather than by any one instance. initValueTable allocates the
 * 542-entry table and fills each index in ascending order from constant int expressions. clears
 * sets every one of these references, the table included, back to null. Because the font fields
 * are public and static, every caller reads and writes the same slots, so a call to clears affects
 * all of them at once. Reading intConstants after clears needs initValueTable to run again first.
 */
package app.settings;

/**
 * Declared final, so no subclass can override behaviour here or add state alongside the shared
 * static slots. The class keeps its values in static fields that hold BitmapFont objects.
 */
public final class BitmapFont
{
    /**
     * Private string slot that starts as null, as every static reference does, and that clears
     * returns to null. Any reader in this class must therefore handle null.
     */
    private static String cachedText;
    /**
     * Public static slot reachable from anywhere in the program. It holds null until something
     * assigns it, and clears puts it back to null, so callers must check for null before using it.
     */
    public static BitmapFont fontSmall;
    public static BitmapFont fontMedium;
    /**
     * kindThree through kindTwenty follow the same lifecycle as the other font slots: null by
     * default, assignable by any code because they are public, and reset to null by clears.
     */
    public static BitmapFont kindThree;
    public static BitmapFont kindFour;
    /**
     * Same lifecycle as the other public font slots. Writing to it replaces the value seen by
     * every reader at once, because the field is static and has no per-instance copy.
     */
    public static BitmapFont fontLarge;
    public static BitmapFont kindSix;
    public static BitmapFont kindSeven;
    public static BitmapFont kindEight;
    /**
     * Shares the reset rules of the other slots. After clears runs, any code that reads this field
     * without reassigning it first gets null.
     */
    public static BitmapFont fontTitle;
    public static BitmapFont kindTen;
    public static BitmapFont kindEleven;
    public static BitmapFont kindTwelve;
    public static BitmapFont kindThirteen;
    public static BitmapFont kindFourteen;
    public static BitmapFont kindFifteen;
    public static BitmapFont kindSixteen;
    public static BitmapFont kindSeventeen;
    public static BitmapFont kindEighteen;
    public static BitmapFont kindNineteen;
    public static BitmapFont kindTwenty;
    /**
     * Backing array for the integer table. It is null until initValueTable allocates 542 slots,
     * and null again after clears. An index read in either state throws NullPointerException
     * rather than returning a default. Valid indices run from 0 to 541.
     */
    private static int[] intConstants;
    
    /**
     * Rebuilds the table from scratch on every call. A fresh array replaces the field's previous
     * one, so any code still holding the old array keeps its old contents while the field points
     * at the new copy. Each statement writes one index, in ascending order from 0 to 541, so every
     * slot is assigned exactly once per call.
     */
    private static void initValueTable() {
        (intConstants = new int[542])[0] = (5 ^ 2) << ("   ".length() << " ".length());
        // Shift binds tighter than bitwise AND, so both shifted operands are computed first. The
        // complement (~) then inverts the right one before it masks the left. The XORs inside each
        // pair of parentheses run before either shift.
        BitmapFont.intConstants[1] = (0x6B ^ 0x7C) << " ".length() & ~((0xB4 ^ 0xA3) << " ".length());
        // The string literal lengths serve as small int operands. They are ordinary method calls,
        // so this slot and the others that use them are computed each time the method runs.
        BitmapFont.intConstants[2] = " ".length();
        BitmapFont.intConstants[3] = " ".length() << (0xAF ^ 0xAA);
        BitmapFont.intConstants[4] = " ".length() << " ".length();
        BitmapFont.intConstants[5] = "   ".length();
        // Nested shifts evaluate from the innermost parentheses outward. The inner result becomes
        // the shift distance of the next level, and that result sets the distance of the outermost
        // shift. Java uses only the low five bits of an int shift distance, so any distance built
        // this way acts modulo 32.
        BitmapFont.intConstants[6] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[7] = " ".length() << (" ".length() << " ".length());
        // Plain XOR of two int literals with no shift. XOR works bit by bit, so the result depends
        // only on where the two operands differ.
        BitmapFont.intConstants[8] = 2 ^ 0x7;
        BitmapFont.intConstants[9] = 0x32 ^ 0x3;
        BitmapFont.intConstants[10] = "   ".length() << " ".length();
        BitmapFont.intConstants[11] = 0x61 ^ 0x66;
        BitmapFont.intConstants[12] = (0x3D ^ 0x24) << " ".length();
        BitmapFont.intConstants[13] = " ".length() << "   ".length();
        BitmapFont.intConstants[14] = 0x19 ^ 0x10;
        BitmapFont.intConstants[15] = 0xB6 ^ 0x85;
        BitmapFont.intConstants[16] = (0x8D ^ 0x88) << " ".length();
        BitmapFont.intConstants[17] = 0x3E ^ 0x35;
        BitmapFont.intConstants[18] = (0x4E ^ 0x43) << (" ".length() << " ".length());
        BitmapFont.intConstants[19] = "   ".length() << (" ".length() << " ".length());
        BitmapFont.intConstants[20] = 0x68 ^ 0x65;
        BitmapFont.intConstants[21] = 0x2C ^ 0x19;
        BitmapFont.intConstants[22] = (0x14 ^ 0x13) << " ".length();
        BitmapFont.intConstants[23] = 0x71 ^ 0x7E;
        BitmapFont.intConstants[24] = (0x95 ^ 0x8E) << " ".length();
        BitmapFont.intConstants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[26] = 0x5F ^ 0x4E;
        BitmapFont.intConstants[27] = 0x9F ^ 0xA8;
        BitmapFont.intConstants[28] = (0x3A ^ 0x33) << " ".length();
        BitmapFont.intConstants[29] = 0x65 ^ 0x76;
        BitmapFont.intConstants[30] = (0xAC ^ 0xAB) << "   ".length();
        BitmapFont.intConstants[31] = (0x4C ^ 0x49) << (" ".length() << " ".length());
        BitmapFont.intConstants[32] = 0x4E ^ 0x5B;
        BitmapFont.intConstants[33] = 0xFC ^ 0xC5;
        BitmapFont.intConstants[34] = (0x83 ^ 0x88) << " ".length();
        BitmapFont.intConstants[35] = 0xD5 ^ 0xC2;
        BitmapFont.intConstants[36] = 0xB8 ^ 0x93;
        BitmapFont.intConstants[37] = "   ".length() << "   ".length();
        BitmapFont.intConstants[38] = 0x8D ^ 0x94;
        BitmapFont.intConstants[39] = 0x66 ^ 0x4B;
        BitmapFont.intConstants[40] = (0x1A ^ 0x17) << " ".length();
        BitmapFont.intConstants[41] = 0xB3 ^ 0xA8;
        BitmapFont.intConstants[42] = (0x11 ^ 0x4) << " ".length();
        BitmapFont.intConstants[43] = (0x26 ^ 0x21) << (" ".length() << " ".length());
        BitmapFont.intConstants[44] = 0x2D ^ 0x30;
        BitmapFont.intConstants[45] = 0x96 ^ 0xAB;
        BitmapFont.intConstants[46] = (0xAB ^ 0xA4) << " ".length();
        BitmapFont.intConstants[47] = 0x88 ^ 0x97;
        BitmapFont.intConstants[48] = 0x68 ^ 0x4F;
        BitmapFont.intConstants[49] = 0x4F ^ 0x6E;
        BitmapFont.intConstants[50] = 2 ^ 0x5D;
        BitmapFont.intConstants[51] = (0xA5 ^ 0xB4) << " ".length();
        BitmapFont.intConstants[52] = 0xB5 ^ 0x96;
        BitmapFont.intConstants[53] = 0x40 ^ 0x7F;
        BitmapFont.intConstants[54] = (0xA8 ^ 0xA1) << (" ".length() << " ".length());
        BitmapFont.intConstants[55] = 0x3C ^ 0x19;
        BitmapFont.intConstants[56] = (0x58 ^ 0x4F) << " ".length();
        BitmapFont.intConstants[57] = (0x52 ^ 0x41) << " ".length();
        BitmapFont.intConstants[58] = (0x1F ^ 0x14) << (" ".length() << " ".length());
        BitmapFont.intConstants[59] = (0xAC ^ 0xA9) << "   ".length();
        BitmapFont.intConstants[60] = 0x4E ^ 0x67;
        BitmapFont.intConstants[61] = (0x9F ^ 0x90) << (" ".length() << " ".length());
        BitmapFont.intConstants[62] = (0x4C ^ 0x53) << " ".length();
        BitmapFont.intConstants[63] = 0x39 ^ 0x16;
        BitmapFont.intConstants[64] = 0x5C ^ 0x7;
        BitmapFont.intConstants[65] = 0x4D ^ 0x10;
        BitmapFont.intConstants[66] = 0x5B ^ 0x20;
        BitmapFont.intConstants[67] = 0xF7 ^ 0x8A;
        BitmapFont.intConstants[68] = " ".length() << ("   ".length() << " ".length());
        // Decimal and hex literals mix freely here. Both are int, so the XOR compares their binary
        // forms regardless of how each is written in the source.
        BitmapFont.intConstants[69] = (2 ^ 0x1F) << " ".length();
        BitmapFont.intConstants[70] = 0x22 ^ 0x19;
        BitmapFont.intConstants[71] = 0x7 ^ 0x46;
        BitmapFont.intConstants[72] = (0x46 ^ 0x69) << " ".length();
        BitmapFont.intConstants[73] = (0x63 ^ 0x42) << " ".length();
        BitmapFont.intConstants[74] = 0x45 ^ 0x6;
        BitmapFont.intConstants[75] = (0x71 ^ 0x60) << (" ".length() << " ".length());
        BitmapFont.intConstants[76] = 0x41 ^ 0x4;
        BitmapFont.intConstants[77] = (0x3A ^ 0x19) << " ".length();
        BitmapFont.intConstants[78] = 0x6C ^ 0x2B;
        BitmapFont.intConstants[79] = (0x83 ^ 0x8A) << "   ".length();
        BitmapFont.intConstants[80] = 0xF1 ^ 0xB8;
        BitmapFont.intConstants[81] = (0x83 ^ 0xA6) << " ".length();
        BitmapFont.intConstants[82] = 0x63 ^ 0x28;
        BitmapFont.intConstants[83] = (0xD1 ^ 0xC2) << (" ".length() << " ".length());
        BitmapFont.intConstants[84] = 0x7C ^ 0x31;
        BitmapFont.intConstants[85] = 0x2D ^ 0x4C;
        BitmapFont.intConstants[86] = (0x23 ^ 0x4) << " ".length();
        BitmapFont.intConstants[87] = 0xDE ^ 0x91;
        // Unary minus applies to the whole parenthesised XOR, so this slot is stored as a negative
        // number. Code that indexes the table receives negative values as well as positive ones.
        BitmapFont.intConstants[88] = -(0xA5 ^ 0xBA);
        BitmapFont.intConstants[89] = (0x2F ^ 0x2A) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[90] = 0xE3 ^ 0xB2;
        BitmapFont.intConstants[91] = -(0x72 ^ 0x52);
        BitmapFont.intConstants[92] = (0x3C ^ 0x15) << " ".length();
        BitmapFont.intConstants[93] = 0x24 ^ 0x77;
        BitmapFont.intConstants[94] = -(0x6B ^ 0x36);
        BitmapFont.intConstants[95] = (0x7 ^ 0x12) << (" ".length() << " ".length());
        BitmapFont.intConstants[96] = 0x24 ^ 0x71;
        BitmapFont.intConstants[97] = -(0x11 ^ 0xC);
        BitmapFont.intConstants[98] = (0x4 ^ 0x2F) << " ".length();
        BitmapFont.intConstants[99] = 0x50 ^ 0x7;
        BitmapFont.intConstants[100] = -(0x54 ^ 0xB);
        BitmapFont.intConstants[101] = (0x24 ^ 0x2F) << "   ".length();
        BitmapFont.intConstants[102] = 0x64 ^ 0x3D;
        BitmapFont.intConstants[103] = -(0x45 ^ 0x5B);
        BitmapFont.intConstants[104] = (0x85 ^ 0xA8) << " ".length();
        BitmapFont.intConstants[105] = -(0xE7 ^ 0xBC);
        BitmapFont.intConstants[106] = (0x76 ^ 0x61) << (" ".length() << " ".length());
        BitmapFont.intConstants[107] = -(0x79 ^ 0x20);
        BitmapFont.intConstants[108] = -(0x21 ^ 0x76);
        BitmapFont.intConstants[109] = "   ".length() << (0x2E ^ 0x2B);
        BitmapFont.intConstants[110] = -(0x6C ^ 0x39);
        BitmapFont.intConstants[111] = (0x4D ^ 0x7C) << " ".length();
        BitmapFont.intConstants[112] = 0xD3 ^ 0xB0;
        BitmapFont.intConstants[113] = -(0x94 ^ 0xC7);
        BitmapFont.intConstants[114] = (0x4A ^ 0x53) << (" ".length() << " ".length());
        BitmapFont.intConstants[115] = 0x41 ^ 0x24;
        BitmapFont.intConstants[116] = (0x52 ^ 0x61) << " ".length();
        BitmapFont.intConstants[117] = 0x74 ^ 0x13;
        BitmapFont.intConstants[118] = -(0xD7 ^ 0x86);
        BitmapFont.intConstants[119] = (0x9C ^ 0x91) << "   ".length();
        BitmapFont.intConstants[120] = 0xCC ^ 0xA5;
        BitmapFont.intConstants[121] = -(0x1B ^ 0x54);
        BitmapFont.intConstants[122] = (0x13 ^ 0x26) << " ".length();
        // XOR with zero leaves the other operand unchanged. The entry therefore equals the left
        // literal as written.
        BitmapFont.intConstants[123] = 0x6B ^ 0x0;
        BitmapFont.intConstants[124] = -(0xE0 ^ 0xAD);
        BitmapFont.intConstants[125] = (0x68 ^ 0x73) << (" ".length() << " ".length());
        BitmapFont.intConstants[126] = 0xA ^ 0x67;
        BitmapFont.intConstants[127] = -(0x78 ^ 0x33);
        BitmapFont.intConstants[128] = (0x66 ^ 0x51) << " ".length();
        BitmapFont.intConstants[129] = 0x3D ^ 0x52;
        BitmapFont.intConstants[130] = -(0xEE ^ 0xA7);
        BitmapFont.intConstants[131] = (0x3C ^ 0x3B) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[132] = 0x2C ^ 0x5D;
        BitmapFont.intConstants[133] = (0x9D ^ 0xA4) << " ".length();
        BitmapFont.intConstants[134] = 0xF6 ^ 0x85;
        BitmapFont.intConstants[135] = (0x2A ^ 0x37) << (" ".length() << " ".length());
        BitmapFont.intConstants[136] = 0x63 ^ 0x16;
        BitmapFont.intConstants[137] = (0x9C ^ 0xA7) << " ".length();
        BitmapFont.intConstants[138] = 0x49 ^ 0x3E;
        BitmapFont.intConstants[139] = (0x73 ^ 0x7C) << "   ".length();
        BitmapFont.intConstants[140] = 0xF5 ^ 0x8C;
        BitmapFont.intConstants[141] = (0xA7 ^ 0x9A) << " ".length();
        BitmapFont.intConstants[142] = -(0x83 ^ 0x94);
        BitmapFont.intConstants[143] = (0x73 ^ 0x6C) << (" ".length() << " ".length());
        BitmapFont.intConstants[144] = -(0x60 ^ 0x78);
        BitmapFont.intConstants[145] = (0x4E ^ 0x71) << " ".length();
        // Purely additive entries evaluate left to right as int arithmetic. Each subtraction
        // applies to the running total, not to the term that follows it.
        BitmapFont.intConstants[146] = 115 + 86 - 110 + 36;
        BitmapFont.intConstants[147] = -(0xF1 ^ 0xB4);
        BitmapFont.intConstants[148] = " ".length() << (0x31 ^ 0x36);
        BitmapFont.intConstants[149] = 53 + 113 - 56 + 19;
        BitmapFont.intConstants[150] = -(0xF4 ^ 0xB7);
        BitmapFont.intConstants[151] = (0x7E ^ 0x3F) << " ".length();
        BitmapFont.intConstants[152] = 100 + 104 - 124 + 51;
        BitmapFont.intConstants[153] = -(0x47 ^ 0x0);
        BitmapFont.intConstants[154] = (0x9C ^ 0xBD) << (" ".length() << " ".length());
        BitmapFont.intConstants[155] = 42 + 50 - 31 + 72;
        BitmapFont.intConstants[156] = -(0x8E ^ 0x98);
        BitmapFont.intConstants[157] = (0x3 ^ 0x40) << " ".length();
        BitmapFont.intConstants[158] = 52 + 9 - 0 + 74;
        BitmapFont.intConstants[159] = -(0x82 ^ 0xC3);
        BitmapFont.intConstants[160] = (0x7C ^ 0x6D) << "   ".length();
        // Subtracting a negative literal adds its magnitude. The space between the two minus signs
        // matters, because without it Java reads them as a decrement operator and the line would
        // not compile.
        BitmapFont.intConstants[161] = 19 + 45 - -29 + 44;
        BitmapFont.intConstants[162] = -(0x8B ^ 0xB4);
        BitmapFont.intConstants[163] = (0xF7 ^ 0xB2) << " ".length();
        BitmapFont.intConstants[164] = 75 + 9 - 73 + 128;
        BitmapFont.intConstants[165] = -(0x0 ^ 0x3D);
        BitmapFont.intConstants[166] = (0xA5 ^ 0x86) << (" ".length() << " ".length());
        BitmapFont.intConstants[167] = 60 + 97 - 141 + 125;
        BitmapFont.intConstants[168] = -(0x14 ^ 0x2F);
        BitmapFont.intConstants[169] = (0xC4 ^ 0x83) << " ".length();
        BitmapFont.intConstants[170] = 52 + 141 - 59 + 9;
        BitmapFont.intConstants[171] = -(0x55 ^ 0x6C);
        BitmapFont.intConstants[172] = (0x2F ^ 0x26) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[173] = 16 + 116 - 23 + 36;
        BitmapFont.intConstants[174] = (0x28 ^ 0x61) << " ".length();
        BitmapFont.intConstants[175] = 6 + 63 - -50 + 28;
        BitmapFont.intConstants[176] = (0xBE ^ 0x9B) << (" ".length() << " ".length());
        BitmapFont.intConstants[177] = 22 + 27 - -29 + 71;
        BitmapFont.intConstants[178] = (0x4A ^ 0x1) << " ".length();
        BitmapFont.intConstants[179] = 109 + 18 - 31 + 55;
        BitmapFont.intConstants[180] = (0x6C ^ 0x7F) << "   ".length();
        BitmapFont.intConstants[181] = 40 + 47 - 61 + 127;
        BitmapFont.intConstants[182] = -(0x7 ^ 0x14);
        BitmapFont.intConstants[183] = (0xEE ^ 0xA3) << " ".length();
        BitmapFont.intConstants[184] = 18 + 133 - 84 + 88;
        BitmapFont.intConstants[185] = -(0x1E ^ 0xA);
        BitmapFont.intConstants[186] = (0x49 ^ 0x6E) << (" ".length() << " ".length());
        BitmapFont.intConstants[187] = 17 + 120 - 10 + 30;
        BitmapFont.intConstants[188] = -(0xBD ^ 0x8A);
        BitmapFont.intConstants[189] = (0x31 ^ 0x7E) << " ".length();
        BitmapFont.intConstants[190] = 112 + 103 - 115 + 59;
        // Here both the shifted value and the shift distance come from XORs of two literals. Both
        // are evaluated before the shift applies, the value first and then the distance.
        BitmapFont.intConstants[191] = (0x38 ^ 0x3D) << (0x80 ^ 0x85);
        BitmapFont.intConstants[192] = 158 + 29 - 154 + 128;
        BitmapFont.intConstants[193] = -(0x1C ^ 0x29);
        BitmapFont.intConstants[194] = (0x96 ^ 0xC7) << " ".length();
        BitmapFont.intConstants[195] = 43 + 27 - 19 + 112;
        BitmapFont.intConstants[196] = (0x72 ^ 0x5B) << (" ".length() << " ".length());
        BitmapFont.intConstants[197] = 118 + 54 - 14 + 7;
        BitmapFont.intConstants[198] = (0x5C ^ 0xF) << " ".length();
        BitmapFont.intConstants[199] = 7 + 50 - -23 + 87;
        BitmapFont.intConstants[200] = (0x70 ^ 0x65) << "   ".length();
        BitmapFont.intConstants[201] = 7 + 130 - -22 + 10;
        BitmapFont.intConstants[202] = (0x6A ^ 0x3F) << " ".length();
        BitmapFont.intConstants[203] = 33 + 148 - 173 + 163;
        BitmapFont.intConstants[204] = (0x41 ^ 0x6A) << (" ".length() << " ".length());
        BitmapFont.intConstants[205] = 24 + 102 - -21 + 26;
        BitmapFont.intConstants[206] = (0x95 ^ 0xC2) << " ".length();
        BitmapFont.intConstants[207] = 41 + 106 - 136 + 164;
        BitmapFont.intConstants[208] = -(0x58 ^ 0x55);
        BitmapFont.intConstants[209] = (0x64 ^ 0x6F) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[210] = 42 + 91 - 89 + 133;
        BitmapFont.intConstants[211] = -(0x6C ^ 0x62);
        BitmapFont.intConstants[212] = (0xE9 ^ 0xB0) << " ".length();
        BitmapFont.intConstants[213] = 108 + 33 - 34 + 72;
        BitmapFont.intConstants[214] = -(0xB ^ 0x3A);
        BitmapFont.intConstants[215] = (0x51 ^ 0x7C) << (" ".length() << " ".length());
        BitmapFont.intConstants[216] = 174 + 89 - 250 + 168;
        BitmapFont.intConstants[217] = -(0x1F ^ 0x14);
        BitmapFont.intConstants[218] = (0xCD ^ 0x96) << " ".length();
        BitmapFont.intConstants[219] = 164 + 59 - 91 + 51;
        BitmapFont.intConstants[220] = -(0x51 ^ 0x62);
        BitmapFont.intConstants[221] = (0x2D ^ 0x3A) << "   ".length();
        BitmapFont.intConstants[222] = 158 + 99 - 197 + 125;
        BitmapFont.intConstants[223] = -(0xA3 ^ 0xAF);
        BitmapFont.intConstants[224] = (0xD3 ^ 0x8E) << " ".length();
        BitmapFont.intConstants[225] = 68 + 34 - -36 + 49;
        BitmapFont.intConstants[226] = -(0x1E ^ 0x31);
        BitmapFont.intConstants[227] = (0xAD ^ 0x82) << (" ".length() << " ".length());
        BitmapFont.intConstants[228] = 3 + 119 - 80 + 147;
        BitmapFont.intConstants[229] = -(0x6A ^ 0x47);
        BitmapFont.intConstants[230] = (0xF7 ^ 0xA8) << " ".length();
        BitmapFont.intConstants[231] = 144 + 103 - 201 + 145;
        BitmapFont.intConstants[232] = -(0x29 ^ 0x2);
        // The shift distance is itself a shift of two string lengths. It is worked out inside its
        // parentheses before the outer shift uses it.
        BitmapFont.intConstants[233] = "   ".length() << ("   ".length() << " ".length());
        BitmapFont.intConstants[234] = 116 + 156 - 121 + 42;
        BitmapFont.intConstants[235] = -(0xBC ^ 0x95);
        BitmapFont.intConstants[236] = (0x73 ^ 0x12) << " ".length();
        BitmapFont.intConstants[237] = 152 + 69 - 56 + 30;
        BitmapFont.intConstants[238] = -(0xA8 ^ 0x8F);
        BitmapFont.intConstants[239] = (0x31 ^ 0x0) << (" ".length() << " ".length());
        BitmapFont.intConstants[240] = 48 + 13 - -53 + 83;
        BitmapFont.intConstants[241] = (0xF2 ^ 0x91) << " ".length();
        BitmapFont.intConstants[242] = 99 + 39 - -35 + 26;
        BitmapFont.intConstants[243] = -(0x78 ^ 0x5D);
        BitmapFont.intConstants[244] = (0x8B ^ 0x92) << "   ".length();
        BitmapFont.intConstants[245] = 44 + 136 - 73 + 94;
        BitmapFont.intConstants[246] = -(0x88 ^ 0xAB);
        BitmapFont.intConstants[247] = (0x1C ^ 0x79) << " ".length();
        BitmapFont.intConstants[248] = 29 + 101 - 101 + 174;
        BitmapFont.intConstants[249] = -(0x53 ^ 0x72);
        BitmapFont.intConstants[250] = (0x7C ^ 0x4F) << (" ".length() << " ".length());
        BitmapFont.intConstants[251] = 168 + 4 - 4 + 37;
        BitmapFont.intConstants[252] = (0xFA ^ 0x9D) << " ".length();
        BitmapFont.intConstants[253] = 52 + 194 - 184 + 145;
        BitmapFont.intConstants[254] = (0x72 ^ 0x7F) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[255] = 145 + 198 - 291 + 157;
        BitmapFont.intConstants[256] = (0x57 ^ 0x3E) << " ".length();
        BitmapFont.intConstants[257] = 13 + 204 - 47 + 41;
        BitmapFont.intConstants[258] = (0x86 ^ 0xB3) << (" ".length() << " ".length());
        BitmapFont.intConstants[259] = 159 + 134 - 240 + 160;
        BitmapFont.intConstants[260] = (0x14 ^ 0x7F) << " ".length();
        BitmapFont.intConstants[261] = 131 + 42 - 16 + 58;
        BitmapFont.intConstants[262] = (0x7B ^ 0x60) << "   ".length();
        BitmapFont.intConstants[263] = 15 + 197 - 88 + 93;
        BitmapFont.intConstants[264] = (0x4C ^ 0x21) << " ".length();
        BitmapFont.intConstants[265] = 137 + 113 - 214 + 183;
        BitmapFont.intConstants[266] = (0x97 ^ 0xA0) << (" ".length() << " ".length());
        BitmapFont.intConstants[267] = 188 + 197 - 269 + 105;
        BitmapFont.intConstants[268] = -(0x27 ^ 0x21);
        BitmapFont.intConstants[269] = (0x16 ^ 0x79) << " ".length();
        BitmapFont.intConstants[270] = 204 + 3 - -6 + 10;
        BitmapFont.intConstants[271] = -(0x60 ^ 0x67);
        BitmapFont.intConstants[272] = (0x56 ^ 0x51) << (0x48 ^ 0x4D);
        BitmapFont.intConstants[273] = 208 + 160 - 326 + 183;
        BitmapFont.intConstants[274] = -(0xB2 ^ 0xAB);
        BitmapFont.intConstants[275] = (0xF5 ^ 0x84) << " ".length();
        BitmapFont.intConstants[276] = 162 + 155 - 169 + 79;
        BitmapFont.intConstants[277] = (0x4B ^ 0x72) << (" ".length() << " ".length());
        BitmapFont.intConstants[278] = 183 + 129 - 247 + 164;
        BitmapFont.intConstants[279] = -(0x47 ^ 0x5C);
        BitmapFont.intConstants[280] = (0xCE ^ 0xBD) << " ".length();
        BitmapFont.intConstants[281] = 168 + 97 - 161 + 127;
        BitmapFont.intConstants[282] = -(0xCA ^ 0x9A);
        BitmapFont.intConstants[283] = (0x36 ^ 0x2B) << "   ".length();
        BitmapFont.intConstants[284] = 113 + 37 - 112 + 195;
        BitmapFont.intConstants[285] = (0x3D ^ 0x48) << " ".length();
        BitmapFont.intConstants[286] = 160 + 33 - 136 + 178;
        BitmapFont.intConstants[287] = -(0x87 ^ 0x92);
        BitmapFont.intConstants[288] = (0x34 ^ 0xF) << (" ".length() << " ".length());
        BitmapFont.intConstants[289] = 35 + 96 - 59 + 165;
        BitmapFont.intConstants[290] = (0xFA ^ 0x8D) << " ".length();
        BitmapFont.intConstants[291] = 184 + 197 - 240 + 98;
        BitmapFont.intConstants[292] = -(0x25 ^ 0x34);
        BitmapFont.intConstants[293] = (0x8E ^ 0x81) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[294] = 9 + 140 - -15 + 77;
        BitmapFont.intConstants[295] = -(0x8A ^ 0x85);
        BitmapFont.intConstants[296] = (0xF ^ 0x76) << " ".length();
        BitmapFont.intConstants[297] = 225 + 74 - 112 + 56;
        BitmapFont.intConstants[298] = (0x42 ^ 0x7F) << (" ".length() << " ".length());
        BitmapFont.intConstants[299] = 188 + 183 - 207 + 81;
        BitmapFont.intConstants[300] = (0x1 ^ 0x7A) << " ".length();
        BitmapFont.intConstants[301] = 167 + 231 - 334 + 183;
        BitmapFont.intConstants[302] = (0x19 ^ 0x6) << "   ".length();
        BitmapFont.intConstants[303] = 85 + 238 - 77 + 3;
        // Negating a string length gives a negative entry without any XOR. The minus applies after
        // length() returns its int.
        BitmapFont.intConstants[304] = -"   ".length();
        BitmapFont.intConstants[305] = (0x76 ^ 0xB) << " ".length();
        BitmapFont.intConstants[306] = 79 + 79 - 99 + 192;
        BitmapFont.intConstants[307] = (0x95 ^ 0xAA) << (" ".length() << " ".length());
        BitmapFont.intConstants[308] = 79 + 88 - -17 + 69;
        BitmapFont.intConstants[309] = -(0x9F ^ 0x96);
        // Shift has lower precedence than addition and subtraction, so the whole sum is formed
        // first and only then shifted left. Parenthesising just the last term would change the
        // stored value.
        BitmapFont.intConstants[310] = 58 + 34 - 90 + 125 << " ".length();
        BitmapFont.intConstants[311] = 68 + 67 - 22 + 142;
        BitmapFont.intConstants[312] = " ".length() << (" ".length() << "   ".length());
        BitmapFont.intConstants[313] = 240 + 214 - 384 + 187;
        BitmapFont.intConstants[314] = 120 + 39 - 73 + 43 << " ".length();
        BitmapFont.intConstants[315] = 20 + 0 - -196 + 43;
        BitmapFont.intConstants[316] = (0x50 ^ 0x11) << (" ".length() << " ".length());
        BitmapFont.intConstants[317] = 233 + 196 - 256 + 88;
        BitmapFont.intConstants[318] = 62 + 45 - 38 + 62 << " ".length();
        BitmapFont.intConstants[319] = 190 + 251 - 352 + 174;
        BitmapFont.intConstants[320] = (0x67 ^ 0x46) << "   ".length();
        BitmapFont.intConstants[321] = 105 + 17 - -77 + 66;
        BitmapFont.intConstants[322] = 119 + 125 - 210 + 99 << " ".length();
        BitmapFont.intConstants[323] = 182 + 177 - 169 + 77;
        BitmapFont.intConstants[324] = -(0xD7 ^ 0x97);
        BitmapFont.intConstants[325] = (0x21 ^ 0x62) << (" ".length() << " ".length());
        BitmapFont.intConstants[326] = 208 + 144 - 299 + 216;
        BitmapFont.intConstants[327] = -(0x6C ^ 0x32);
        BitmapFont.intConstants[328] = 36 + 7 - 17 + 109 << " ".length();
        BitmapFont.intConstants[329] = 152 + 1 - 119 + 237;
        BitmapFont.intConstants[330] = (0x28 ^ 0x39) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[331] = 202 + 98 - 218 + 191;
        BitmapFont.intConstants[332] = -(0x1F ^ 0x7F);
        BitmapFont.intConstants[333] = 12 + 110 - 100 + 115 << " ".length();
        BitmapFont.intConstants[334] = 43 + 19 - -30 + 183;
        BitmapFont.intConstants[335] = (0xDC ^ 0x99) << (" ".length() << " ".length());
        BitmapFont.intConstants[336] = 239 + 36 - 123 + 125;
        BitmapFont.intConstants[337] = 35 + 93 - 33 + 44 << " ".length();
        BitmapFont.intConstants[338] = 91 + 100 - 113 + 201;
        BitmapFont.intConstants[339] = -(0xFB ^ 0xA9);
        BitmapFont.intConstants[340] = (0x35 ^ 0x16) << "   ".length();
        BitmapFont.intConstants[341] = 107 + 47 - -4 + 123;
        BitmapFont.intConstants[342] = -(0x35 ^ 0x7B);
        BitmapFont.intConstants[343] = 112 + 104 - 161 + 86 << " ".length();
        BitmapFont.intConstants[344] = 134 + 156 - 114 + 107;
        BitmapFont.intConstants[345] = -(0x58 ^ 0x14);
        BitmapFont.intConstants[346] = (0x86 ^ 0xC1) << (" ".length() << " ".length());
        BitmapFont.intConstants[347] = 226 + 268 - 326 + 117;
        BitmapFont.intConstants[348] = -(0xCA ^ 0x80);
        BitmapFont.intConstants[349] = 75 + 22 - 49 + 95 << " ".length();
        BitmapFont.intConstants[350] = 59 + 218 - 41 + 51;
        BitmapFont.intConstants[351] = -(0x8C ^ 0xB2);
        BitmapFont.intConstants[352] = (0x6E ^ 0x67) << (0x25 ^ 0x20);
        BitmapFont.intConstants[353] = 285 + 150 - 261 + 115;
        BitmapFont.intConstants[354] = -(0x2D ^ 0x71);
        BitmapFont.intConstants[355] = 104 + 138 - 107 + 10 << " ".length();
        BitmapFont.intConstants[356] = 47 + 134 - 136 + 246;
        BitmapFont.intConstants[357] = -(0x60 ^ 0x3A);
        BitmapFont.intConstants[358] = (0x2F ^ 0x66) << (" ".length() << " ".length());
        BitmapFont.intConstants[359] = 90 + 228 - 52 + 27;
        BitmapFont.intConstants[360] = -(0x9C ^ 0xC4);
        BitmapFont.intConstants[361] = 7 + 112 - 86 + 114 << " ".length();
        BitmapFont.intConstants[362] = 165 + 100 - 157 + 187;
        BitmapFont.intConstants[363] = -(0x35 ^ 0x63);
        BitmapFont.intConstants[364] = (0x8 ^ 0x2D) << "   ".length();
        BitmapFont.intConstants[365] = 7 + 216 - -25 + 49;
        BitmapFont.intConstants[366] = -(0x2B ^ 0x7F);
        BitmapFont.intConstants[367] = 88 + 96 - 109 + 74 << " ".length();
        BitmapFont.intConstants[368] = 212 + 265 - 344 + 166;
        BitmapFont.intConstants[369] = (0xFB ^ 0xB0) << (" ".length() << " ".length());
        BitmapFont.intConstants[370] = 74 + 274 - 232 + 185;
        BitmapFont.intConstants[371] = 142 + 48 - 77 + 38 << " ".length();
        BitmapFont.intConstants[372] = 121 + 92 - 85 + 175;
        BitmapFont.intConstants[373] = (0x1E ^ 0xD) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[374] = 37 + 87 - 68 + 249;
        BitmapFont.intConstants[375] = 108 + 105 - 168 + 108 << " ".length();
        BitmapFont.intConstants[376] = 296 + 281 - 344 + 74;
        BitmapFont.intConstants[377] = (0x9 ^ 0x44) << (" ".length() << " ".length());
        BitmapFont.intConstants[378] = 287 + 282 - 300 + 40;
        BitmapFont.intConstants[379] = 59 + 21 - -63 + 12 << " ".length();
        BitmapFont.intConstants[380] = 134 + 72 - 115 + 220;
        BitmapFont.intConstants[381] = -(0xB6 ^ 0x8E);
        BitmapFont.intConstants[382] = (0x29 ^ 0xE) << "   ".length();
        BitmapFont.intConstants[383] = 164 + 165 - 259 + 243;
        BitmapFont.intConstants[384] = -(0xF4 ^ 0xB2);
        BitmapFont.intConstants[385] = 156 + 10 - 136 + 127 << " ".length();
        BitmapFont.intConstants[386] = 206 + 179 - 230 + 160;
        BitmapFont.intConstants[387] = -(0xCD ^ 0x89);
        BitmapFont.intConstants[388] = (0xE5 ^ 0xAA) << (" ".length() << " ".length());
        BitmapFont.intConstants[389] = 308 + 182 - 348 + 175;
        BitmapFont.intConstants[390] = -(0x56 ^ 0x1E);
        BitmapFont.intConstants[391] = 39 + 16 - 20 + 124 << " ".length();
        BitmapFont.intConstants[392] = 298 + 178 - 340 + 183;
        BitmapFont.intConstants[393] = -(0xA4 ^ 0x92);
        BitmapFont.intConstants[394] = (0x6A ^ 0x6F) << ("   ".length() << " ".length());
        BitmapFont.intConstants[395] = 129 + 58 - 109 + 243;
        BitmapFont.intConstants[396] = -(0x82 ^ 0xC0);
        BitmapFont.intConstants[397] = 134 + 33 - 35 + 29 << " ".length();
        BitmapFont.intConstants[398] = 92 + 87 - 158 + 302;
        BitmapFont.intConstants[399] = (0x77 ^ 0x26) << (" ".length() << " ".length());
        BitmapFont.intConstants[400] = 120 + 291 - 159 + 73;
        BitmapFont.intConstants[401] = 27 + 85 - -27 + 24 << " ".length();
        BitmapFont.intConstants[402] = 130 + 295 - 384 + 286;
        BitmapFont.intConstants[403] = -(0x9 ^ 0x35);
        BitmapFont.intConstants[404] = (0x95 ^ 0xBC) << "   ".length();
        BitmapFont.intConstants[405] = 35 + 137 - -96 + 61;
        BitmapFont.intConstants[406] = -(0xAB ^ 0x91);
        BitmapFont.intConstants[407] = 128 + 119 - 172 + 90 << " ".length();
        BitmapFont.intConstants[408] = 192 + 211 - 291 + 219;
        BitmapFont.intConstants[409] = (0x10 ^ 0x43) << (" ".length() << " ".length());
        BitmapFont.intConstants[410] = 194 + 287 - 446 + 298;
        BitmapFont.intConstants[411] = 72 + 66 - 2 + 31 << " ".length();
        BitmapFont.intConstants[412] = 167 + 202 - 128 + 94;
        BitmapFont.intConstants[413] = (0x2F ^ 0x3A) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[414] = 174 + 319 - 487 + 331;
        BitmapFont.intConstants[415] = 92 + 4 - -61 + 12 << " ".length();
        BitmapFont.intConstants[416] = 47 + 247 - -8 + 37;
        BitmapFont.intConstants[417] = (0x56 ^ 0x3) << (" ".length() << " ".length());
        BitmapFont.intConstants[418] = 258 + 257 - 449 + 275;
        BitmapFont.intConstants[419] = -(0x4D ^ 0x79);
        BitmapFont.intConstants[420] = 140 + 166 - 305 + 170 << " ".length();
        BitmapFont.intConstants[421] = 123 + 15 - 28 + 233;
        BitmapFont.intConstants[422] = (0x7A ^ 0x51) << "   ".length();
        BitmapFont.intConstants[423] = 14 + 123 - -33 + 175;
        BitmapFont.intConstants[424] = 131 + 9 - 76 + 109 << " ".length();
        BitmapFont.intConstants[425] = 87 + 312 - 296 + 244;
        BitmapFont.intConstants[426] = (0x4 ^ 0x53) << (" ".length() << " ".length());
        BitmapFont.intConstants[427] = 28 + 121 - 103 + 303;
        BitmapFont.intConstants[428] = 36 + 103 - 89 + 125 << " ".length();
        BitmapFont.intConstants[429] = 188 + 326 - 505 + 342;
        BitmapFont.intConstants[430] = (0x87 ^ 0x8C) << (0x3F ^ 0x3A);
        BitmapFont.intConstants[431] = 328 + 87 - 243 + 181;
        BitmapFont.intConstants[432] = 4 + 160 - 68 + 81 << " ".length();
        BitmapFont.intConstants[433] = 267 + 279 - 256 + 65;
        BitmapFont.intConstants[434] = (0x9C ^ 0xC5) << (" ".length() << " ".length());
        BitmapFont.intConstants[435] = 97 + 31 - -56 + 173;
        BitmapFont.intConstants[436] = 121 + 78 - 124 + 104 << " ".length();
        BitmapFont.intConstants[437] = 335 + 127 - 148 + 45;
        BitmapFont.intConstants[438] = (0xAF ^ 0x82) << "   ".length();
        BitmapFont.intConstants[439] = 229 + 28 - 107 + 211;
        BitmapFont.intConstants[440] = 120 + 121 - 110 + 50 << " ".length();
        BitmapFont.intConstants[441] = 64 + 72 - -50 + 177;
        BitmapFont.intConstants[442] = -(0x79 ^ 0x57);
        BitmapFont.intConstants[443] = (0xFE ^ 0xA5) << (" ".length() << " ".length());
        BitmapFont.intConstants[444] = 11 + 41 - -181 + 132;
        BitmapFont.intConstants[445] = -(0xF0 ^ 0xC2);
        BitmapFont.intConstants[446] = 168 + 22 - 144 + 137 << " ".length();
        BitmapFont.intConstants[447] = 190 + 209 - 281 + 249;
        BitmapFont.intConstants[448] = (0x51 ^ 0x46) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[449] = 291 + 245 - 204 + 37;
        BitmapFont.intConstants[450] = 61 + 62 - -41 + 21 << " ".length();
        BitmapFont.intConstants[451] = 212 + 306 - 286 + 139;
        BitmapFont.intConstants[452] = -(0x6C ^ 0x40);
        BitmapFont.intConstants[453] = (0xD2 ^ 0x8F) << (" ".length() << " ".length());
        BitmapFont.intConstants[454] = 168 + 84 - 79 + 200;
        BitmapFont.intConstants[455] = -(0x13 ^ 0x23);
        BitmapFont.intConstants[456] = 0 + 99 - 35 + 123 << " ".length();
        BitmapFont.intConstants[457] = 75 + 362 - 157 + 95;
        BitmapFont.intConstants[458] = (0xBF ^ 0x90) << "   ".length();
        BitmapFont.intConstants[459] = 155 + 323 - 241 + 140;
        BitmapFont.intConstants[460] = 80 + 114 - 187 + 182 << " ".length();
        BitmapFont.intConstants[461] = 81 + 205 - -70 + 23;
        BitmapFont.intConstants[462] = -(0x2C ^ 0x6);
        BitmapFont.intConstants[463] = (0x6 ^ 0x59) << (" ".length() << " ".length());
        BitmapFont.intConstants[464] = 283 + 278 - 499 + 319;
        BitmapFont.intConstants[465] = -(0x51 ^ 0x79);
        BitmapFont.intConstants[466] = 8 + 175 - 76 + 84 << " ".length();
        BitmapFont.intConstants[467] = 7 + 91 - -267 + 18;
        // The shift distance comes from an XOR while the shifted value comes from a string length.
        // As elsewhere, only the low five bits of the distance count.
        BitmapFont.intConstants[468] = "   ".length() << (0x54 ^ 0x53);
        BitmapFont.intConstants[469] = 123 + 282 - 124 + 104;
        BitmapFont.intConstants[470] = -(0x6F ^ 0x49);
        BitmapFont.intConstants[471] = 26 + 94 - -21 + 52 << " ".length();
        BitmapFont.intConstants[472] = 131 + 311 - 158 + 103;
        BitmapFont.intConstants[473] = -(0x82 ^ 0xA6);
        BitmapFont.intConstants[474] = (0x55 ^ 0x34) << (" ".length() << " ".length());
        BitmapFont.intConstants[475] = 95 + 181 - 223 + 336;
        BitmapFont.intConstants[476] = -(0x12 ^ 0x30);
        BitmapFont.intConstants[477] = 91 + 30 - 30 + 104 << " ".length();
        BitmapFont.intConstants[478] = 126 + 190 - 270 + 345;
        BitmapFont.intConstants[479] = (0x6D ^ 0x5C) << "   ".length();
        BitmapFont.intConstants[480] = 271 + 282 - 308 + 148;
        BitmapFont.intConstants[481] = 116 + 120 - 145 + 106 << " ".length();
        BitmapFont.intConstants[482] = 120 + 275 - 228 + 228;
        BitmapFont.intConstants[483] = (0x11 ^ 0x72) << (" ".length() << " ".length());
        BitmapFont.intConstants[484] = 194 + 378 - 415 + 240;
        BitmapFont.intConstants[485] = 198 + 75 - 103 + 29 << " ".length();
        BitmapFont.intConstants[486] = 188 + 278 - 437 + 370;
        BitmapFont.intConstants[487] = (0x81 ^ 0x98) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[488] = 315 + 122 - 198 + 162;
        BitmapFont.intConstants[489] = 14 + 26 - -45 + 116 << " ".length();
        BitmapFont.intConstants[490] = 208 + 205 - 165 + 155;
        BitmapFont.intConstants[491] = (0xC8 ^ 0xAD) << (" ".length() << " ".length());
        BitmapFont.intConstants[492] = 163 + 102 - -133 + 7;
        BitmapFont.intConstants[493] = 199 + 117 - 174 + 61 << " ".length();
        BitmapFont.intConstants[494] = 302 + 172 - 82 + 15;
        BitmapFont.intConstants[495] = (0xBD ^ 0x8E) << "   ".length();
        BitmapFont.intConstants[496] = 203 + 335 - 526 + 397;
        BitmapFont.intConstants[497] = 173 + 192 - 327 + 167 << " ".length();
        BitmapFont.intConstants[498] = 46 + 136 - 175 + 404;
        BitmapFont.intConstants[499] = -(0x97 ^ 0x8D);
        BitmapFont.intConstants[500] = (0xCE ^ 0xA9) << (" ".length() << " ".length());
        BitmapFont.intConstants[501] = 280 + 310 - 233 + 56;
        BitmapFont.intConstants[502] = 23 + 43 - -75 + 66 << " ".length();
        BitmapFont.intConstants[503] = 74 + 144 - -36 + 161;
        BitmapFont.intConstants[504] = -(0x9B ^ 0x87);
        BitmapFont.intConstants[505] = (0x82 ^ 0x8F) << (0x98 ^ 0x9D);
        BitmapFont.intConstants[506] = 168 + 371 - 141 + 19;
        BitmapFont.intConstants[507] = 192 + 195 - 286 + 108 << " ".length();
        BitmapFont.intConstants[508] = 276 + 355 - 451 + 239;
        BitmapFont.intConstants[509] = (0x30 ^ 0x59) << (" ".length() << " ".length());
        BitmapFont.intConstants[510] = 43 + 149 - 82 + 311;
        BitmapFont.intConstants[511] = 140 + 104 - 83 + 50 << " ".length();
        BitmapFont.intConstants[512] = 246 + 96 - -49 + 32;
        BitmapFont.intConstants[513] = (0xF7 ^ 0xC2) << "   ".length();
        BitmapFont.intConstants[514] = 319 + 366 - 678 + 418;
        BitmapFont.intConstants[515] = -(0xA9 ^ 0xBB);
        BitmapFont.intConstants[516] = 202 + 61 - 87 + 37 << " ".length();
        BitmapFont.intConstants[517] = 181 + 371 - 367 + 242;
        BitmapFont.intConstants[518] = -(0x33 ^ 0x23);
        BitmapFont.intConstants[519] = (0xEF ^ 0x84) << (" ".length() << " ".length());
        BitmapFont.intConstants[520] = 308 + 80 - -7 + 34;
        BitmapFont.intConstants[521] = 143 + 167 - 271 + 176 << " ".length();
        BitmapFont.intConstants[522] = 167 + 296 - 344 + 312;
        BitmapFont.intConstants[523] = (0x8A ^ 0x91) << (" ".length() << (" ".length() << " ".length()));
        BitmapFont.intConstants[524] = 240 + 8 - 89 + 274;
        BitmapFont.intConstants[525] = 203 + 30 - 114 + 98 << " ".length();
        BitmapFont.intConstants[526] = 417 + 193 - 212 + 37;
        BitmapFont.intConstants[527] = (0x1C ^ 0x71) << (" ".length() << " ".length());
        BitmapFont.intConstants[528] = 264 + 419 - 550 + 304;
        BitmapFont.intConstants[529] = 118 + 157 - 209 + 153 << " ".length();
        BitmapFont.intConstants[530] = 427 + 233 - 476 + 255;
        BitmapFont.intConstants[531] = -(0xB1 ^ 0xBB);
        BitmapFont.intConstants[532] = (0x6C ^ 0x5B) << "   ".length();
        BitmapFont.intConstants[533] = 404 + 201 - 428 + 264;
        BitmapFont.intConstants[534] = -(0x31 ^ 0x39);
        BitmapFont.intConstants[535] = 74 + 56 - -89 + 2 << " ".length();
        BitmapFont.intConstants[536] = 284 + 69 - 160 + 250;
        BitmapFont.intConstants[537] = (0xFD ^ 0x92) << (" ".length() << " ".length());
        BitmapFont.intConstants[538] = 305 + 31 - 268 + 377;
        BitmapFont.intConstants[539] = 121 + 198 - 188 + 92 << " ".length();
        BitmapFont.intConstants[540] = 426 + 238 - 650 + 433;
        // This last write fills index 541, the highest valid index for a length of 542. Growing
        // the table means raising the allocation size in the first statement and appending writes
        // after this one. Otherwise new slots keep their default zero, or a write past the end
        // throws ArrayIndexOutOfBoundsException.
        BitmapFont.intConstants[541] = -" ".length();
    }
    
    /**
     * Drops every static reference the class holds, so the fonts, the string and the array can be
     * garbage collected once no other code refers to them. Only the references are nulled; objects
     * already handed out keep working for whoever still holds them. Calling this twice has the
     * same effect as calling it once, since each step only stores null.
     */
    public static void clears() {
        // None of these stores reads another field, so the order of the assignments can change
        // without altering the end state.
        BitmapFont.cachedText = null;
        BitmapFont.fontSmall = null;
        BitmapFont.fontMedium = null;
        BitmapFont.kindThree = null;
        BitmapFont.kindFour = null;
        BitmapFont.fontLarge = null;
        BitmapFont.kindSix = null;
        BitmapFont.kindSeven = null;
        BitmapFont.kindEight = null;
        BitmapFont.fontTitle = null;
        BitmapFont.kindTen = null;
        BitmapFont.kindEleven = null;
        BitmapFont.kindTwelve = null;
        BitmapFont.kindThirteen = null;
        BitmapFont.kindFourteen = null;
        BitmapFont.kindFifteen = null;
        BitmapFont.kindSixteen = null;
        BitmapFont.kindSeventeen = null;
        BitmapFont.kindEighteen = null;
        BitmapFont.kindNineteen = null;
        BitmapFont.kindTwenty = null;
        // Once the table is nulled, later reads of intConstants throw NullPointerException until
        // initValueTable allocates a new array. Each font slot likewise stays null until something
        // assigns it again.
        BitmapFont.intConstants = null;
    }
}
