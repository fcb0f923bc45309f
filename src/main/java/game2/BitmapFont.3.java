package game2;

/**
 * Holds twenty public font slots and a private table of int constants. The class is final and
 * every member shown is static, so this state is shared across the whole program rather than kept
 * per instance.
 */
public final class BitmapFont {
    /**
     * Starts as null by Java default for static fields, and clears sets it back to null.
     */
    private static String pendingKey;

    /**
     * The public slots start as null until assigned, and clears returns them all to null. Any
     * reader must handle null both before first assignment and after a clear.
     */
    public static BitmapFont defaultFont;
    public static BitmapFont secondType;
    public static BitmapFont slotC;
    public static BitmapFont fourthType;
    public static BitmapFont fifthType;
    public static BitmapFont sixthType;
    public static BitmapFont seventhType;
    public static BitmapFont eighthType;
    public static BitmapFont ninthType;
    public static BitmapFont slotJ;
    public static BitmapFont eleventhType;
    public static BitmapFont slotL;
    public static BitmapFont slotM;
    public static BitmapFont fourteenthType;
    public static BitmapFont fifteenthType;
    public static BitmapFont sixteenthType;
    public static BitmapFont seventeenthType;
    public static BitmapFont eighteenthType;
    public static BitmapFont nineteenthType;
    public static BitmapFont slotT;
    /**
     * Null until initTable runs, and null again after clears. Once filled, it holds plain int
     * values, some of them negative, so no entry can serve as a "missing" marker by sign alone.
     */
    private static int[] lookupTable;

    // Fills the shared table of integer constants.
    private static void initTable() {
        // The size must cover every index written below, 0 through 541. A fresh array is created
        // on each call. Anyone still holding the previous array keeps its contents, and every slot
        // starts at 0 until its assignment runs.
        lookupTable = new int[542];
        // (5 ^ 2) = 7 and (3 << 1) = 6, so the entry is 7 << 6 = 448. The string lengths are the
        // shift amounts here, not the shifted value.
        lookupTable[0] = (5 ^ 2) << ("   ".length() << " ".length());
        // Shift binds tighter than &, so this is (23 << 1) & ~(23 << 1), since both XOR pairs give
        // 0x17 = 23. That is 46 & ~46, which leaves 0. Changing either XOR pair alone would make
        // this entry nonzero.
        lookupTable[1] = (0x6b ^ 0x7c) << " ".length() & ~((0xb4 ^ 0xa3) << " ".length());
        lookupTable[2] = " ".length();
        // 0xaf ^ 0xaa = 5, so this is 1 << 5 = 32.
        lookupTable[3] = " ".length() << (0xaf ^ 0xaa);
        lookupTable[4] = " ".length() << " ".length();
        lookupTable[5] = "   ".length();
        // The parentheses force the inner shifts first: 1 << 1 = 2, then 1 << 2 = 4, then 3 << 4 =
        // 48. Without them, << groups left to right, and 3 << 1 << 1 << 1 would give 24.
        lookupTable[6] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        lookupTable[7] = " ".length() << (" ".length() << " ".length());
        lookupTable[8] = 2 ^ 7;
        lookupTable[9] = 0x32 ^ 3;
        lookupTable[10] = "   ".length() << " ".length();
        lookupTable[11] = 0x61 ^ 0x66;
        lookupTable[12] = (0x3d ^ 0x24) << " ".length();
        lookupTable[13] = " ".length() << "   ".length();
        lookupTable[14] = 0x19 ^ 0x10;
        lookupTable[15] = 0xb6 ^ 0x85;
        lookupTable[16] = (0x8d ^ 0x88) << " ".length();
        lookupTable[17] = 0x3e ^ 0x35;
        lookupTable[18] = (0x4e ^ 0x43) << (" ".length() << " ".length());
        lookupTable[19] = "   ".length() << (" ".length() << " ".length());
        lookupTable[20] = 0x68 ^ 0x65;
        lookupTable[21] = 0x2c ^ 0x19;
        lookupTable[22] = (0x14 ^ 0x13) << " ".length();
        lookupTable[23] = 0x71 ^ 0x7e;
        lookupTable[24] = (0x95 ^ 0x8e) << " ".length();
        lookupTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        lookupTable[26] = 0x5f ^ 0x4e;
        lookupTable[27] = 0x9f ^ 0xa8;
        lookupTable[28] = (0x3a ^ 0x33) << " ".length();
        lookupTable[29] = 0x65 ^ 0x76;
        lookupTable[30] = (0xac ^ 0xab) << "   ".length();
        lookupTable[31] = (0x4c ^ 0x49) << (" ".length() << " ".length());
        lookupTable[32] = 0x4e ^ 0x5b;
        lookupTable[33] = 0xfc ^ 0xc5;
        lookupTable[34] = (0x83 ^ 0x88) << " ".length();
        lookupTable[35] = 0xd5 ^ 0xc2;
        lookupTable[36] = 0xb8 ^ 0x93;
        lookupTable[37] = "   ".length() << "   ".length();
        lookupTable[38] = 0x8d ^ 0x94;
        lookupTable[39] = 0x66 ^ 0x4b;
        lookupTable[40] = (0x1a ^ 0x17) << " ".length();
        lookupTable[41] = 0xb3 ^ 0xa8;
        lookupTable[42] = (0x11 ^ 4) << " ".length();
        lookupTable[43] = (0x26 ^ 0x21) << (" ".length() << " ".length());
        lookupTable[44] = 0x2d ^ 0x30;
        lookupTable[45] = 0x96 ^ 0xab;
        lookupTable[46] = (0xab ^ 0xa4) << " ".length();
        lookupTable[47] = 0x88 ^ 0x97;
        lookupTable[48] = 0x68 ^ 0x4f;
        lookupTable[49] = 0x4f ^ 0x6e;
        lookupTable[50] = 2 ^ 0x5d;
        lookupTable[51] = (0xa5 ^ 0xb4) << " ".length();
        lookupTable[52] = 0xb5 ^ 0x96;
        lookupTable[53] = 0x40 ^ 0x7f;
        lookupTable[54] = (0xa8 ^ 0xa1) << (" ".length() << " ".length());
        lookupTable[55] = 0x3c ^ 0x19;
        lookupTable[56] = (0x58 ^ 0x4f) << " ".length();
        lookupTable[57] = (0x52 ^ 0x41) << " ".length();
        lookupTable[58] = (0x1f ^ 0x14) << (" ".length() << " ".length());
        lookupTable[59] = (0xac ^ 0xa9) << "   ".length();
        lookupTable[60] = 0x4e ^ 0x67;
        lookupTable[61] = (0x9f ^ 0x90) << (" ".length() << " ".length());
        lookupTable[62] = (0x4c ^ 0x53) << " ".length();
        lookupTable[63] = 0x39 ^ 0x16;
        lookupTable[64] = 0x5c ^ 7;
        lookupTable[65] = 0x4d ^ 0x10;
        lookupTable[66] = 0x5b ^ 0x20;
        lookupTable[67] = 0xf7 ^ 0x8a;
        // The shift amount is 3 << 1 = 6, so this is 1 << 6 = 64.
        lookupTable[68] = " ".length() << ("   ".length() << " ".length());
        lookupTable[69] = (2 ^ 0x1f) << " ".length();
        lookupTable[70] = 0x22 ^ 0x19;
        lookupTable[71] = 7 ^ 0x46;
        lookupTable[72] = (0x46 ^ 0x69) << " ".length();
        lookupTable[73] = (0x63 ^ 0x42) << " ".length();
        lookupTable[74] = 0x45 ^ 6;
        lookupTable[75] = (0x71 ^ 0x60) << (" ".length() << " ".length());
        lookupTable[76] = 0x41 ^ 4;
        lookupTable[77] = (0x3a ^ 0x19) << " ".length();
        lookupTable[78] = 0x6c ^ 0x2b;
        lookupTable[79] = (0x83 ^ 0x8a) << "   ".length();
        lookupTable[80] = 0xf1 ^ 0xb8;
        lookupTable[81] = (0x83 ^ 0xa6) << " ".length();
        lookupTable[82] = 0x63 ^ 0x28;
        lookupTable[83] = (0xd1 ^ 0xc2) << (" ".length() << " ".length());
        lookupTable[84] = 0x7c ^ 0x31;
        lookupTable[85] = 0x2d ^ 0x4c;
        lookupTable[86] = (0x23 ^ 4) << " ".length();
        lookupTable[87] = 0xde ^ 0x91;
        // Negation applies after the XOR: 0xa5 ^ 0xba = 0x1f = 31, so the entry is -31. This is
        // the first negative entry in the table, so code reading entries cannot assume they are
        // non-negative.
        lookupTable[88] = -(0xa5 ^ 0xba);
        lookupTable[89] = (0x2f ^ 0x2a) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[90] = 0xe3 ^ 0xb2;
        lookupTable[91] = -(0x72 ^ 0x52);
        lookupTable[92] = (0x3c ^ 0x15) << " ".length();
        lookupTable[93] = 0x24 ^ 0x77;
        lookupTable[94] = -(0x6b ^ 0x36);
        lookupTable[95] = (7 ^ 0x12) << (" ".length() << " ".length());
        lookupTable[96] = 0x24 ^ 0x71;
        lookupTable[97] = -(0x11 ^ 0xc);
        lookupTable[98] = (4 ^ 0x2f) << " ".length();
        lookupTable[99] = 0x50 ^ 7;
        lookupTable[100] = -(0x54 ^ 0xb);
        lookupTable[101] = (0x24 ^ 0x2f) << "   ".length();
        lookupTable[102] = 0x64 ^ 0x3d;
        lookupTable[103] = -(0x45 ^ 0x5b);
        lookupTable[104] = (0x85 ^ 0xa8) << " ".length();
        lookupTable[105] = -(0xe7 ^ 0xbc);
        lookupTable[106] = (0x76 ^ 0x61) << (" ".length() << " ".length());
        lookupTable[107] = -(0x79 ^ 0x20);
        lookupTable[108] = -(0x21 ^ 0x76);
        // 0x2e ^ 0x2b = 5, so this is 3 << 5 = 96.
        lookupTable[109] = "   ".length() << (0x2e ^ 0x2b);
        lookupTable[110] = -(0x6c ^ 0x39);
        lookupTable[111] = (0x4d ^ 0x7c) << " ".length();
        lookupTable[112] = 0xd3 ^ 0xb0;
        lookupTable[113] = -(0x94 ^ 0xc7);
        lookupTable[114] = (0x4a ^ 0x53) << (" ".length() << " ".length());
        lookupTable[115] = 0x41 ^ 0x24;
        lookupTable[116] = (0x52 ^ 0x61) << " ".length();
        lookupTable[117] = 0x74 ^ 0x13;
        lookupTable[118] = -(0xd7 ^ 0x86);
        lookupTable[119] = (0x9c ^ 0x91) << "   ".length();
        lookupTable[120] = 0xcc ^ 0xa5;
        lookupTable[121] = -(0x1b ^ 0x54);
        lookupTable[122] = (0x13 ^ 0x26) << " ".length();
        // XOR with 0 leaves the value unchanged, so this is 0x6b = 107.
        lookupTable[123] = 0x6b ^ 0;
        lookupTable[124] = -(0xe0 ^ 0xad);
        lookupTable[125] = (0x68 ^ 0x73) << (" ".length() << " ".length());
        lookupTable[126] = 0xa ^ 0x67;
        lookupTable[127] = -(0x78 ^ 0x33);
        lookupTable[128] = (0x66 ^ 0x51) << " ".length();
        // The "- -29" subtracts a negative literal, so it adds: 19 + 45 + 29 + 44 = 137. Dropping
        // one minus sign would give 79.
        lookupTable[129] = 0x3d ^ 0x52;
        lookupTable[130] = -(0xee ^ 0xa7);
        lookupTable[131] = (0x3c ^ 0x3b) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[132] = 0x2c ^ 0x5d;
        lookupTable[133] = (0x9d ^ 0xa4) << " ".length();
        lookupTable[134] = 0xf6 ^ 0x85;
        lookupTable[135] = (0x2a ^ 0x37) << (" ".length() << " ".length());
        lookupTable[136] = 0x63 ^ 0x16;
        lookupTable[137] = (0x9c ^ 0xa7) << " ".length();
        lookupTable[138] = 0x49 ^ 0x3e;
        lookupTable[139] = (0x73 ^ 0x7c) << "   ".length();
        lookupTable[140] = 0xf5 ^ 0x8c;
        lookupTable[141] = (0xa7 ^ 0x9a) << " ".length();
        lookupTable[142] = -(0x83 ^ 0x94);
        lookupTable[143] = (0x73 ^ 0x6c) << (" ".length() << " ".length());
        lookupTable[144] = -(0x60 ^ 0x78);
        lookupTable[145] = (0x4e ^ 0x71) << " ".length();
        // Plain int arithmetic, evaluated left to right: 115 + 86 = 201, minus 110 is 91, plus 36
        // is 127.
        lookupTable[146] = 115 + 86 - 110 + 36;
        lookupTable[147] = -(0xf1 ^ 0xb4);
        lookupTable[148] = " ".length() << (0x31 ^ 0x36);
        lookupTable[149] = 53 + 113 - 56 + 19;
        lookupTable[150] = -(0xf4 ^ 0xb7);
        lookupTable[151] = (0x7e ^ 0x3f) << " ".length();
        lookupTable[152] = 100 + 104 - 124 + 51;
        lookupTable[153] = -(0x47 ^ 0);
        lookupTable[154] = (0x9c ^ 0xbd) << (" ".length() << " ".length());
        lookupTable[155] = 42 + 50 - 31 + 72;
        lookupTable[156] = -(0x8e ^ 0x98);
        lookupTable[157] = (3 ^ 0x40) << " ".length();
        lookupTable[158] = 52 + 9 - 0 + 74;
        lookupTable[159] = -(0x82 ^ 0xc3);
        lookupTable[160] = (0x7c ^ 0x6d) << "   ".length();
        lookupTable[161] = 19 + 45 - -29 + 44;
        lookupTable[162] = -(0x8b ^ 0xb4);
        lookupTable[163] = (0xf7 ^ 0xb2) << " ".length();
        lookupTable[164] = 75 + 9 - 73 + 128;
        lookupTable[165] = -(0 ^ 0x3d);
        lookupTable[166] = (0xa5 ^ 0x86) << (" ".length() << " ".length());
        lookupTable[167] = 60 + 97 - 141 + 125;
        lookupTable[168] = -(0x14 ^ 0x2f);
        lookupTable[169] = (0xc4 ^ 0x83) << " ".length();
        lookupTable[170] = 52 + 141 - 59 + 9;
        lookupTable[171] = -(0x55 ^ 0x6c);
        lookupTable[172] = (0x2f ^ 0x26) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[173] = 16 + 116 - 23 + 36;
        lookupTable[174] = (0x28 ^ 0x61) << " ".length();
        lookupTable[175] = 6 + 63 - -50 + 28;
        lookupTable[176] = (0xbe ^ 0x9b) << (" ".length() << " ".length());
        lookupTable[177] = 22 + 27 - -29 + 71;
        lookupTable[178] = (0x4a ^ 1) << " ".length();
        lookupTable[179] = 109 + 18 - 31 + 55;
        lookupTable[180] = (0x6c ^ 0x7f) << "   ".length();
        lookupTable[181] = 40 + 47 - 61 + 127;
        lookupTable[182] = -(7 ^ 0x14);
        lookupTable[183] = (0xee ^ 0xa3) << " ".length();
        lookupTable[184] = 18 + 133 - 84 + 88;
        lookupTable[185] = -(0x1e ^ 0xa);
        lookupTable[186] = (0x49 ^ 0x6e) << (" ".length() << " ".length());
        lookupTable[187] = 17 + 120 - 10 + 30;
        lookupTable[188] = -(0xbd ^ 0x8a);
        lookupTable[189] = (0x31 ^ 0x7e) << " ".length();
        lookupTable[190] = 112 + 103 - 115 + 59;
        // Both operands come from XORs: 0x38 ^ 0x3d = 5 and 0x80 ^ 0x85 = 5, giving 5 << 5 = 160.
        lookupTable[191] = (0x38 ^ 0x3d) << (0x80 ^ 0x85);
        lookupTable[192] = 158 + 29 - 154 + 128;
        lookupTable[193] = -(0x1c ^ 0x29);
        lookupTable[194] = (0x96 ^ 0xc7) << " ".length();
        lookupTable[195] = 43 + 27 - 19 + 112;
        lookupTable[196] = (0x72 ^ 0x5b) << (" ".length() << " ".length());
        lookupTable[197] = 118 + 54 - 14 + 7;
        lookupTable[198] = (0x5c ^ 0xf) << " ".length();
        lookupTable[199] = 7 + 50 - -23 + 87;
        lookupTable[200] = (0x70 ^ 0x65) << "   ".length();
        lookupTable[201] = 7 + 130 - -22 + 10;
        lookupTable[202] = (0x6a ^ 0x3f) << " ".length();
        lookupTable[203] = 33 + 148 - 173 + 163;
        lookupTable[204] = (0x41 ^ 0x6a) << (" ".length() << " ".length());
        lookupTable[205] = 24 + 102 - -21 + 26;
        lookupTable[206] = (0x95 ^ 0xc2) << " ".length();
        lookupTable[207] = 41 + 106 - 136 + 164;
        lookupTable[208] = -(0x58 ^ 0x55);
        lookupTable[209] = (0x64 ^ 0x6f) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[210] = 42 + 91 - 89 + 133;
        lookupTable[211] = -(0x6c ^ 0x62);
        lookupTable[212] = (0xe9 ^ 0xb0) << " ".length();
        lookupTable[213] = 108 + 33 - 34 + 72;
        lookupTable[214] = -(0xb ^ 0x3a);
        lookupTable[215] = (0x51 ^ 0x7c) << (" ".length() << " ".length());
        lookupTable[216] = 174 + 89 - 250 + 168;
        lookupTable[217] = -(0x1f ^ 0x14);
        lookupTable[218] = (0xcd ^ 0x96) << " ".length();
        lookupTable[219] = 164 + 59 - 91 + 51;
        lookupTable[220] = -(0x51 ^ 0x62);
        lookupTable[221] = (0x2d ^ 0x3a) << "   ".length();
        lookupTable[222] = 158 + 99 - 197 + 125;
        lookupTable[223] = -(0xa3 ^ 0xaf);
        lookupTable[224] = (0xd3 ^ 0x8e) << " ".length();
        lookupTable[225] = 68 + 34 - -36 + 49;
        lookupTable[226] = -(0x1e ^ 0x31);
        lookupTable[227] = (0xad ^ 0x82) << (" ".length() << " ".length());
        lookupTable[228] = 3 + 119 - 80 + 147;
        lookupTable[229] = -(0x6a ^ 0x47);
        lookupTable[230] = (0xf7 ^ 0xa8) << " ".length();
        lookupTable[231] = 144 + 103 - 201 + 145;
        lookupTable[232] = -(0x29 ^ 2);
        lookupTable[233] = "   ".length() << ("   ".length() << " ".length());
        lookupTable[234] = 116 + 156 - 121 + 42;
        lookupTable[235] = -(0xbc ^ 0x95);
        lookupTable[236] = (0x73 ^ 0x12) << " ".length();
        lookupTable[237] = 152 + 69 - 56 + 30;
        lookupTable[238] = -(0xa8 ^ 0x8f);
        lookupTable[239] = (0x31 ^ 0) << (" ".length() << " ".length());
        lookupTable[240] = 48 + 13 - -53 + 83;
        lookupTable[241] = (0xf2 ^ 0x91) << " ".length();
        lookupTable[242] = 99 + 39 - -35 + 26;
        lookupTable[243] = -(0x78 ^ 0x5d);
        lookupTable[244] = (0x8b ^ 0x92) << "   ".length();
        lookupTable[245] = 44 + 136 - 73 + 94;
        lookupTable[246] = -(0x88 ^ 0xab);
        lookupTable[247] = (0x1c ^ 0x79) << " ".length();
        lookupTable[248] = 29 + 101 - 101 + 174;
        lookupTable[249] = -(0x53 ^ 0x72);
        lookupTable[250] = (0x7c ^ 0x4f) << (" ".length() << " ".length());
        lookupTable[251] = 168 + 4 - 4 + 37;
        lookupTable[252] = (0xfa ^ 0x9d) << " ".length();
        lookupTable[253] = 52 + 194 - 184 + 145;
        lookupTable[254] = (0x72 ^ 0x7f) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[255] = 145 + 198 - 291 + 157;
        lookupTable[256] = (0x57 ^ 0x3e) << " ".length();
        lookupTable[257] = 13 + 204 - 47 + 41;
        lookupTable[258] = (0x86 ^ 0xb3) << (" ".length() << " ".length());
        lookupTable[259] = 159 + 134 - 240 + 160;
        lookupTable[260] = (0x14 ^ 0x7f) << " ".length();
        lookupTable[261] = 131 + 42 - 16 + 58;
        lookupTable[262] = (0x7b ^ 0x60) << "   ".length();
        lookupTable[263] = 15 + 197 - 88 + 93;
        lookupTable[264] = (0x4c ^ 0x21) << " ".length();
        lookupTable[265] = 137 + 113 - 214 + 183;
        lookupTable[266] = (0x97 ^ 0xa0) << (" ".length() << " ".length());
        lookupTable[267] = 188 + 197 - 269 + 105;
        lookupTable[268] = -(0x27 ^ 0x21);
        lookupTable[269] = (0x16 ^ 0x79) << " ".length();
        lookupTable[270] = 204 + 3 - -6 + 10;
        lookupTable[271] = -(0x60 ^ 0x67);
        lookupTable[272] = (0x56 ^ 0x51) << (0x48 ^ 0x4d);
        lookupTable[273] = 208 + 160 - 326 + 183;
        lookupTable[274] = -(0xb2 ^ 0xab);
        lookupTable[275] = (0xf5 ^ 0x84) << " ".length();
        lookupTable[276] = 162 + 155 - 169 + 79;
        lookupTable[277] = (0x4b ^ 0x72) << (" ".length() << " ".length());
        lookupTable[278] = 183 + 129 - 247 + 164;
        lookupTable[279] = -(0x47 ^ 0x5c);
        lookupTable[280] = (0xce ^ 0xbd) << " ".length();
        lookupTable[281] = 168 + 97 - 161 + 127;
        lookupTable[282] = -(0xca ^ 0x9a);
        lookupTable[283] = (0x36 ^ 0x2b) << "   ".length();
        lookupTable[284] = 113 + 37 - 112 + 195;
        lookupTable[285] = (0x3d ^ 0x48) << " ".length();
        lookupTable[286] = 160 + 33 - 136 + 178;
        lookupTable[287] = -(0x87 ^ 0x92);
        lookupTable[288] = (0x34 ^ 0xf) << (" ".length() << " ".length());
        lookupTable[289] = 35 + 96 - 59 + 165;
        lookupTable[290] = (0xfa ^ 0x8d) << " ".length();
        lookupTable[291] = 184 + 197 - 240 + 98;
        lookupTable[292] = -(0x25 ^ 0x34);
        lookupTable[293] = (0x8e ^ 0x81) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[294] = 9 + 140 - -15 + 77;
        lookupTable[295] = -(0x8a ^ 0x85);
        lookupTable[296] = (0xf ^ 0x76) << " ".length();
        lookupTable[297] = 225 + 74 - 112 + 56;
        lookupTable[298] = (0x42 ^ 0x7f) << (" ".length() << " ".length());
        lookupTable[299] = 188 + 183 - 207 + 81;
        lookupTable[300] = (1 ^ 0x7a) << " ".length();
        lookupTable[301] = 167 + 231 - 334 + 183;
        lookupTable[302] = (0x19 ^ 6) << "   ".length();
        lookupTable[303] = 85 + 238 - 77 + 3;
        // Unary minus applies to the method result, so this is -3, not a length of a negative
        // string.
        lookupTable[304] = -"   ".length();
        lookupTable[305] = (0x76 ^ 0xb) << " ".length();
        lookupTable[306] = 79 + 79 - 99 + 192;
        lookupTable[307] = (0x95 ^ 0xaa) << (" ".length() << " ".length());
        lookupTable[308] = 79 + 88 - -17 + 69;
        lookupTable[309] = -(0x9f ^ 0x96);
        // Additive operators bind tighter than <<, so the whole sum is shifted: 58 + 34 - 90 + 125
        // = 127, then 127 << 1 = 254. Wrapping only the last term as (125 << 1) would give 252
        // instead. The same rule applies to every later line that ends in a sum followed by << "
        // ".length().
        lookupTable[310] = 58 + 34 - 90 + 125 << " ".length();
        lookupTable[311] = 68 + 67 - 22 + 142;
        lookupTable[312] = " ".length() << (" ".length() << "   ".length());
        lookupTable[313] = 240 + 214 - 384 + 187;
        lookupTable[314] = 120 + 39 - 73 + 43 << " ".length();
        lookupTable[315] = 20 + 0 - -196 + 43;
        lookupTable[316] = (0x50 ^ 0x11) << (" ".length() << " ".length());
        lookupTable[317] = 233 + 196 - 256 + 88;
        lookupTable[318] = 62 + 45 - 38 + 62 << " ".length();
        lookupTable[319] = 190 + 251 - 352 + 174;
        lookupTable[320] = (0x67 ^ 0x46) << "   ".length();
        lookupTable[321] = 105 + 17 - -77 + 66;
        lookupTable[322] = 119 + 125 - 210 + 99 << " ".length();
        lookupTable[323] = 182 + 177 - 169 + 77;
        lookupTable[324] = -(0xd7 ^ 0x97);
        lookupTable[325] = (0x21 ^ 0x62) << (" ".length() << " ".length());
        lookupTable[326] = 208 + 144 - 299 + 216;
        lookupTable[327] = -(0x6c ^ 0x32);
        lookupTable[328] = 36 + 7 - 17 + 109 << " ".length();
        lookupTable[329] = 152 + 1 - 119 + 237;
        lookupTable[330] = (0x28 ^ 0x39) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[331] = 202 + 98 - 218 + 191;
        lookupTable[332] = -(0x1f ^ 0x7f);
        lookupTable[333] = 12 + 110 - 100 + 115 << " ".length();
        lookupTable[334] = 43 + 19 - -30 + 183;
        lookupTable[335] = (0xdc ^ 0x99) << (" ".length() << " ".length());
        lookupTable[336] = 239 + 36 - 123 + 125;
        lookupTable[337] = 35 + 93 - 33 + 44 << " ".length();
        lookupTable[338] = 91 + 100 - 113 + 201;
        lookupTable[339] = -(0xfb ^ 0xa9);
        lookupTable[340] = (0x35 ^ 0x16) << "   ".length();
        lookupTable[341] = 107 + 47 - -4 + 123;
        lookupTable[342] = -(0x35 ^ 0x7b);
        lookupTable[343] = 112 + 104 - 161 + 86 << " ".length();
        lookupTable[344] = 134 + 156 - 114 + 107;
        lookupTable[345] = -(0x58 ^ 0x14);
        lookupTable[346] = (0x86 ^ 0xc1) << (" ".length() << " ".length());
        lookupTable[347] = 226 + 268 - 326 + 117;
        lookupTable[348] = -(0xca ^ 0x80);
        lookupTable[349] = 75 + 22 - 49 + 95 << " ".length();
        lookupTable[350] = 59 + 218 - 41 + 51;
        lookupTable[351] = -(0x8c ^ 0xb2);
        lookupTable[352] = (0x6e ^ 0x67) << (0x25 ^ 0x20);
        lookupTable[353] = 285 + 150 - 261 + 115;
        lookupTable[354] = -(0x2d ^ 0x71);
        lookupTable[355] = 104 + 138 - 107 + 10 << " ".length();
        lookupTable[356] = 47 + 134 - 136 + 246;
        lookupTable[357] = -(0x60 ^ 0x3a);
        lookupTable[358] = (0x2f ^ 0x66) << (" ".length() << " ".length());
        lookupTable[359] = 90 + 228 - 52 + 27;
        lookupTable[360] = -(0x9c ^ 0xc4);
        lookupTable[361] = 7 + 112 - 86 + 114 << " ".length();
        lookupTable[362] = 165 + 100 - 157 + 187;
        lookupTable[363] = -(0x35 ^ 0x63);
        lookupTable[364] = (8 ^ 0x2d) << "   ".length();
        lookupTable[365] = 7 + 216 - -25 + 49;
        lookupTable[366] = -(0x2b ^ 0x7f);
        lookupTable[367] = 88 + 96 - 109 + 74 << " ".length();
        lookupTable[368] = 212 + 265 - 344 + 166;
        lookupTable[369] = (0xfb ^ 0xb0) << (" ".length() << " ".length());
        lookupTable[370] = 74 + 274 - 232 + 185;
        lookupTable[371] = 142 + 48 - 77 + 38 << " ".length();
        lookupTable[372] = 121 + 92 - 85 + 175;
        lookupTable[373] = (0x1e ^ 0xd) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[374] = 37 + 87 - 68 + 249;
        lookupTable[375] = 108 + 105 - 168 + 108 << " ".length();
        lookupTable[376] = 296 + 281 - 344 + 74;
        lookupTable[377] = (9 ^ 0x44) << (" ".length() << " ".length());
        lookupTable[378] = 287 + 282 - 300 + 40;
        lookupTable[379] = 59 + 21 - -63 + 12 << " ".length();
        lookupTable[380] = 134 + 72 - 115 + 220;
        lookupTable[381] = -(0xb6 ^ 0x8e);
        lookupTable[382] = (0x29 ^ 0xe) << "   ".length();
        lookupTable[383] = 164 + 165 - 259 + 243;
        lookupTable[384] = -(0xf4 ^ 0xb2);
        lookupTable[385] = 156 + 10 - 136 + 127 << " ".length();
        lookupTable[386] = 206 + 179 - 230 + 160;
        lookupTable[387] = -(0xcd ^ 0x89);
        lookupTable[388] = (0xe5 ^ 0xaa) << (" ".length() << " ".length());
        lookupTable[389] = 308 + 182 - 348 + 175;
        lookupTable[390] = -(0x56 ^ 0x1e);
        lookupTable[391] = 39 + 16 - 20 + 124 << " ".length();
        lookupTable[392] = 298 + 178 - 340 + 183;
        lookupTable[393] = -(0xa4 ^ 0x92);
        // 0x6a ^ 0x6f = 5 and 3 << 1 = 6, giving 5 << 6 = 320.
        lookupTable[394] = (0x6a ^ 0x6f) << ("   ".length() << " ".length());
        lookupTable[395] = 129 + 58 - 109 + 243;
        lookupTable[396] = -(0x82 ^ 0xc0);
        lookupTable[397] = 134 + 33 - 35 + 29 << " ".length();
        lookupTable[398] = 92 + 87 - 158 + 302;
        lookupTable[399] = (0x77 ^ 0x26) << (" ".length() << " ".length());
        lookupTable[400] = 120 + 291 - 159 + 73;
        lookupTable[401] = 27 + 85 - -27 + 24 << " ".length();
        lookupTable[402] = 130 + 295 - 384 + 286;
        lookupTable[403] = -(9 ^ 0x35);
        lookupTable[404] = (0x95 ^ 0xbc) << "   ".length();
        lookupTable[405] = 35 + 137 - -96 + 61;
        lookupTable[406] = -(0xab ^ 0x91);
        lookupTable[407] = 128 + 119 - 172 + 90 << " ".length();
        lookupTable[408] = 192 + 211 - 291 + 219;
        lookupTable[409] = (0x10 ^ 0x43) << (" ".length() << " ".length());
        lookupTable[410] = 194 + 287 - 446 + 298;
        lookupTable[411] = 72 + 66 - 2 + 31 << " ".length();
        lookupTable[412] = 167 + 202 - 128 + 94;
        lookupTable[413] = (0x2f ^ 0x3a) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[414] = 174 + 319 - 487 + 331;
        lookupTable[415] = 92 + 4 - -61 + 12 << " ".length();
        lookupTable[416] = 47 + 247 - -8 + 37;
        lookupTable[417] = (0x56 ^ 3) << (" ".length() << " ".length());
        lookupTable[418] = 258 + 257 - 449 + 275;
        lookupTable[419] = -(0x4d ^ 0x79);
        lookupTable[420] = 140 + 166 - 305 + 170 << " ".length();
        lookupTable[421] = 123 + 15 - 28 + 233;
        lookupTable[422] = (0x7a ^ 0x51) << "   ".length();
        lookupTable[423] = 14 + 123 - -33 + 175;
        lookupTable[424] = 131 + 9 - 76 + 109 << " ".length();
        lookupTable[425] = 87 + 312 - 296 + 244;
        lookupTable[426] = (4 ^ 0x53) << (" ".length() << " ".length());
        lookupTable[427] = 28 + 121 - 103 + 303;
        lookupTable[428] = 36 + 103 - 89 + 125 << " ".length();
        lookupTable[429] = 188 + 326 - 505 + 342;
        lookupTable[430] = (0x87 ^ 0x8c) << (0x3f ^ 0x3a);
        lookupTable[431] = 328 + 87 - 243 + 181;
        lookupTable[432] = 4 + 160 - 68 + 81 << " ".length();
        lookupTable[433] = 267 + 279 - 256 + 65;
        lookupTable[434] = (0x9c ^ 0xc5) << (" ".length() << " ".length());
        lookupTable[435] = 97 + 31 - -56 + 173;
        lookupTable[436] = 121 + 78 - 124 + 104 << " ".length();
        lookupTable[437] = 335 + 127 - 148 + 45;
        lookupTable[438] = (0xaf ^ 0x82) << "   ".length();
        lookupTable[439] = 229 + 28 - 107 + 211;
        lookupTable[440] = 120 + 121 - 110 + 50 << " ".length();
        lookupTable[441] = 64 + 72 - -50 + 177;
        lookupTable[442] = -(0x79 ^ 0x57);
        lookupTable[443] = (0xfe ^ 0xa5) << (" ".length() << " ".length());
        lookupTable[444] = 11 + 41 - -181 + 132;
        lookupTable[445] = -(0xf0 ^ 0xc2);
        lookupTable[446] = 168 + 22 - 144 + 137 << " ".length();
        lookupTable[447] = 190 + 209 - 281 + 249;
        lookupTable[448] = (0x51 ^ 0x46) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[449] = 291 + 245 - 204 + 37;
        lookupTable[450] = 61 + 62 - -41 + 21 << " ".length();
        lookupTable[451] = 212 + 306 - 286 + 139;
        lookupTable[452] = -(0x6c ^ 0x40);
        lookupTable[453] = (0xd2 ^ 0x8f) << (" ".length() << " ".length());
        lookupTable[454] = 168 + 84 - 79 + 200;
        lookupTable[455] = -(0x13 ^ 0x23);
        lookupTable[456] = 0 + 99 - 35 + 123 << " ".length();
        lookupTable[457] = 75 + 362 - 157 + 95;
        lookupTable[458] = (0xbf ^ 0x90) << "   ".length();
        lookupTable[459] = 155 + 323 - 241 + 140;
        lookupTable[460] = 80 + 114 - 187 + 182 << " ".length();
        lookupTable[461] = 81 + 205 - -70 + 23;
        lookupTable[462] = -(0x2c ^ 6);
        lookupTable[463] = (6 ^ 0x59) << (" ".length() << " ".length());
        lookupTable[464] = 283 + 278 - 499 + 319;
        lookupTable[465] = -(0x51 ^ 0x79);
        lookupTable[466] = 8 + 175 - 76 + 84 << " ".length();
        lookupTable[467] = 7 + 91 - -267 + 18;
        lookupTable[468] = "   ".length() << (0x54 ^ 0x53);
        lookupTable[469] = 123 + 282 - 124 + 104;
        lookupTable[470] = -(0x6f ^ 0x49);
        lookupTable[471] = 26 + 94 - -21 + 52 << " ".length();
        lookupTable[472] = 131 + 311 - 158 + 103;
        lookupTable[473] = -(0x82 ^ 0xa6);
        lookupTable[474] = (0x55 ^ 0x34) << (" ".length() << " ".length());
        lookupTable[475] = 95 + 181 - 223 + 336;
        lookupTable[476] = -(0x12 ^ 0x30);
        lookupTable[477] = 91 + 30 - 30 + 104 << " ".length();
        lookupTable[478] = 126 + 190 - 270 + 345;
        lookupTable[479] = (0x6d ^ 0x5c) << "   ".length();
        lookupTable[480] = 271 + 282 - 308 + 148;
        lookupTable[481] = 116 + 120 - 145 + 106 << " ".length();
        lookupTable[482] = 120 + 275 - 228 + 228;
        lookupTable[483] = (0x11 ^ 0x72) << (" ".length() << " ".length());
        lookupTable[484] = 194 + 378 - 415 + 240;
        lookupTable[485] = 198 + 75 - 103 + 29 << " ".length();
        lookupTable[486] = 188 + 278 - 437 + 370;
        lookupTable[487] = (0x81 ^ 0x98) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[488] = 315 + 122 - 198 + 162;
        lookupTable[489] = 14 + 26 - -45 + 116 << " ".length();
        lookupTable[490] = 208 + 205 - 165 + 155;
        lookupTable[491] = (0xc8 ^ 0xad) << (" ".length() << " ".length());
        lookupTable[492] = 163 + 102 - -133 + 7;
        lookupTable[493] = 199 + 117 - 174 + 61 << " ".length();
        lookupTable[494] = 302 + 172 - 82 + 15;
        lookupTable[495] = (0xbd ^ 0x8e) << "   ".length();
        lookupTable[496] = 203 + 335 - 526 + 397;
        lookupTable[497] = 173 + 192 - 327 + 167 << " ".length();
        lookupTable[498] = 46 + 136 - 175 + 404;
        lookupTable[499] = -(0x97 ^ 0x8d);
        lookupTable[500] = (0xce ^ 0xa9) << (" ".length() << " ".length());
        lookupTable[501] = 280 + 310 - 233 + 56;
        lookupTable[502] = 23 + 43 - -75 + 66 << " ".length();
        lookupTable[503] = 74 + 144 - -36 + 161;
        lookupTable[504] = -(0x9b ^ 0x87);
        lookupTable[505] = (0x82 ^ 0x8f) << (0x98 ^ 0x9d);
        lookupTable[506] = 168 + 371 - 141 + 19;
        lookupTable[507] = 192 + 195 - 286 + 108 << " ".length();
        lookupTable[508] = 276 + 355 - 451 + 239;
        lookupTable[509] = (0x30 ^ 0x59) << (" ".length() << " ".length());
        lookupTable[510] = 43 + 149 - 82 + 311;
        lookupTable[511] = 140 + 104 - 83 + 50 << " ".length();
        lookupTable[512] = 246 + 96 - -49 + 32;
        lookupTable[513] = (0xf7 ^ 0xc2) << "   ".length();
        // Left to right, the intermediate values stay small: 319 + 366 = 685, minus 678 is 7, plus
        // 418 is 425.
        lookupTable[514] = 319 + 366 - 678 + 418;
        lookupTable[515] = -(0xa9 ^ 0xbb);
        lookupTable[516] = 202 + 61 - 87 + 37 << " ".length();
        lookupTable[517] = 181 + 371 - 367 + 242;
        lookupTable[518] = -(0x33 ^ 0x23);
        lookupTable[519] = (0xef ^ 0x84) << (" ".length() << " ".length());
        lookupTable[520] = 308 + 80 - -7 + 34;
        lookupTable[521] = 143 + 167 - 271 + 176 << " ".length();
        lookupTable[522] = 167 + 296 - 344 + 312;
        lookupTable[523] = (0x8a ^ 0x91) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[524] = 240 + 8 - 89 + 274;
        lookupTable[525] = 203 + 30 - 114 + 98 << " ".length();
        lookupTable[526] = 417 + 193 - 212 + 37;
        lookupTable[527] = (0x1c ^ 0x71) << (" ".length() << " ".length());
        lookupTable[528] = 264 + 419 - 550 + 304;
        lookupTable[529] = 118 + 157 - 209 + 153 << " ".length();
        lookupTable[530] = 427 + 233 - 476 + 255;
        lookupTable[531] = -(0xb1 ^ 0xbb);
        lookupTable[532] = (0x6c ^ 0x5b) << "   ".length();
        lookupTable[533] = 404 + 201 - 428 + 264;
        lookupTable[534] = -(0x31 ^ 0x39);
        lookupTable[535] = 74 + 56 - -89 + 2 << " ".length();
        lookupTable[536] = 284 + 69 - 160 + 250;
        lookupTable[537] = (0xfd ^ 0x92) << (" ".length() << " ".length());
        lookupTable[538] = 305 + 31 - 268 + 377;
        lookupTable[539] = 121 + 198 - 188 + 92 << " ".length();
        lookupTable[540] = 426 + 238 - 650 + 433;
        // Index 541 is the last slot of the 542-element array, and it holds -1. Writing index 542
        // would throw ArrayIndexOutOfBoundsException unless the size above grows with it.
        lookupTable[541] = -" ".length();
    }

    /**
     * Resets every static field of the class to null, including the table. After this call every
     * font slot reads as null. Indexing lookupTable throws NullPointerException until initTable
     * fills it again. The method only assigns null, so a second call has the same effect as the
     * first.
     */
    public static void clears() {
        pendingKey = null;
        defaultFont = null;
        secondType = null;
        slotC = null;
        fourthType = null;
        fifthType = null;
        sixthType = null;
        seventhType = null;
        eighthType = null;
        ninthType = null;
        slotJ = null;
        eleventhType = null;
        slotL = null;
        slotM = null;
        fourteenthType = null;
        fifteenthType = null;
        sixteenthType = null;
        seventeenthType = null;
        eighteenthType = null;
        nineteenthType = null;
        slotT = null;
        // The table is cleared last. Code that reads it after this point and before the next
        // initTable sees null, not the previous values.
        lookupTable = null;
    }
}
