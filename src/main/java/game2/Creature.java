package game2;

/**
 * All fields shown are static, so every instance shares them and clears() resets them for the
 * whole program.
 */
public final class Creature extends SpriteGroup {
    /**
     * These three fields are public and mutable, so any class can replace them between calls to
     * clears().
     */
    public static ResourcePack[] spriteTypes;
    public static Player player;
    public static ItemList secondary;
    private static Actor2 handler;
    private static long timestamp;
    private static byte[][] animTableA;
    private static byte[][] animTableB;
    private static byte[][] animTableC;
    /**
     * This table is private; initIntTable() fills it, and it is null both before that call and
     * after clears().
     */
    private static int[] constants27;

    // Fills the shared table of integer constants used by the rest of the class.
    private static void initIntTable() {
        // Each value is tied to its index, so inserting, removing or reordering an entry moves
        // every later value to a different index. All 175 slots, 0 through 174, are assigned
        // below, so none keeps the default zero.
        constants27 = new int[175];
        constants27[0] = 53;
        constants27[1] = 0;
        constants27[2] = 4;
        // The length call and the XOR expressions on other lines are evaluated when this method
        // runs, and only the resulting int is stored.
        constants27[3] = "   ".length();
        constants27[4] = 1;
        constants27[5] = 2;
        constants27[6] = 0 ^ 5;
        constants27[7] = 6;
        constants27[8] = 8;
        constants27[9] = 7;
        constants27[10] = 9;
        constants27[11] = 10;
        constants27[12] = 50 ^ 57;
        constants27[13] = 12;
        constants27[14] = 13;
        constants27[15] = 14;
        constants27[16] = 15;
        constants27[17] = 16;
        constants27[18] = 17;
        constants27[19] = 18;
        constants27[20] = 19;
        constants27[21] = 20;
        constants27[22] = 21;
        constants27[23] = 22;
        constants27[24] = 23;
        constants27[25] = 24;
        constants27[26] = 25;
        constants27[27] = 26;
        constants27[28] = 27;
        constants27[29] = 28;
        constants27[30] = 29;
        constants27[31] = 30;
        constants27[32] = 31;
        constants27[33] = 32;
        constants27[34] = 33;
        constants27[35] = 34;
        constants27[36] = 35;
        constants27[37] = 36;
        constants27[38] = 37;
        constants27[39] = 38;
        constants27[40] = 39;
        constants27[41] = 40;
        constants27[42] = 41;
        constants27[43] = 42;
        constants27[44] = 43;
        constants27[45] = 44;
        constants27[46] = 45;
        constants27[47] = 46;
        constants27[48] = 47;
        constants27[49] = 48;
        constants27[50] = 49;
        constants27[51] = 50;
        constants27[52] = 51;
        constants27[53] = 52;
        // Negating the length stores a negative entry. Entries 90 and 146 are negative as well, so
        // readers of this table cannot treat every value as non-negative.
        constants27[54] = -" ".length();
        constants27[55] = 168;
        constants27[56] = 179;
        constants27[57] = 175;
        constants27[58] = 177;
        constants27[59] = 202;
        constants27[60] = 100;
        constants27[61] = 2000;
        constants27[62] = 3500;
        constants27[63] = 98;
        constants27[64] = 99;
        constants27[65] = 72;
        constants27[66] = 209;
        constants27[67] = 210;
        constants27[68] = 176;
        constants27[69] = 180;
        constants27[70] = 191;
        constants27[71] = 178;
        constants27[72] = 181;
        constants27[73] = 183;
        constants27[74] = 185;
        constants27[75] = 188;
        constants27[76] = 192;
        constants27[77] = 194;
        constants27[78] = 173;
        constants27[79] = 184;
        constants27[80] = 170;
        constants27[81] = 195;
        constants27[82] = 196;
        constants27[83] = 197;
        constants27[84] = 186;
        constants27[85] = 189;
        constants27[86] = 190;
        constants27[87] = 187;
        constants27[88] = 193;
        constants27[89] = 174;
        constants27[90] = -4;
        constants27[91] = 101;
        constants27[92] = 166;
        constants27[93] = 167;
        constants27[94] = 142;
        constants27[95] = 108;
        constants27[96] = 114;
        constants27[97] = 79;
        constants27[98] = 115;
        constants27[99] = 81;
        constants27[100] = 116;
        constants27[101] = 86;
        constants27[102] = 88;
        constants27[103] = 87;
        constants27[104] = 138;
        constants27[105] = 89;
        constants27[106] = 90;
        constants27[107] = 139;
        constants27[108] = 88 ^ 3;
        constants27[109] = 140;
        constants27[110] = 161;
        constants27[111] = 141;
        constants27[112] = 162;
        constants27[113] = 144;
        constants27[114] = 163;
        constants27[115] = 160;
        constants27[116] = 123;
        constants27[117] = 164;
        constants27[118] = 165;
        constants27[119] = 125;
        constants27[120] = 198;
        constants27[121] = 143;
        constants27[122] = 199;
        constants27[123] = 200;
        constants27[124] = 201;
        constants27[125] = 203;
        constants27[126] = 159;
        constants27[127] = 156;
        constants27[128] = 204;
        constants27[129] = 112;
        constants27[130] = 109;
        constants27[131] = "   ".length() ^ (77 ^ 90) ^ "   ".length() ^ 109;
        constants27[132] = 84;
        constants27[133] = 83;
        constants27[134] = 124;
        constants27[135] = 92;
        constants27[136] = 149;
        constants27[137] = 153;
        constants27[138] = 126;
        constants27[139] = 121;
        constants27[140] = 110;
        constants27[141] = 104;
        constants27[142] = 169;
        constants27[143] = 171;
        constants27[144] = 172;
        constants27[145] = 182;
        constants27[146] = -5;
        constants27[147] = 236;
        constants27[148] = 205;
        constants27[149] = 206;
        constants27[150] = 207;
        constants27[151] = 208;
        constants27[152] = 219;
        constants27[153] = 457;
        constants27[154] = 458;
        constants27[155] = 459;
        constants27[156] = 16777215;
        constants27[157] = 988;
        constants27[158] = 494;
        constants27[159] = 1082;
        constants27[160] = 1084;
        constants27[161] = 290;
        constants27[162] = 1000;
        constants27[163] = 999;
        constants27[164] = 998;
        constants27[165] = 1013;
        constants27[166] = 1014;
        constants27[167] = 1015;
        constants27[168] = 1016;
        constants27[169] = 16711680;
        constants27[170] = 33023;
        constants27[171] = 7443811;
        constants27[172] = 59;
        constants27[173] = 103;
        constants27[174] = 105;
    }

    // Releases all static state held by this class.
    public static void clears() {
        // Clearing these references lets the objects become eligible for garbage collection. After
        // this, constants27 and the anim tables are null, so any indexed read throws
        // NullPointerException until they are assigned again.
        Creature.spriteTypes = null;
        Creature.player = null;
        Creature.secondary = null;
        Creature.handler = null;
        // The timestamp goes back to zero rather than to a sentinel value.
        Creature.timestamp = 0L;
        Creature.animTableA = null;
        Creature.animTableB = null;
        Creature.animTableC = null;
        Creature.constants27 = null;
    }
}
