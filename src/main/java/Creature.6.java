/**
 * Holds static state shared across the program: an array of resource packs, a player reference, a
 * sync vector, a private handler, a long stamp, three two-dimensional byte tables and a 175-entry
 * int table. initIntTable builds the int table by allocating it and computing each entry from
 * constant expressions. clears drops every static reference and zeroes the stamp. Because all of
 * this state is static, code reading these fields sees null until something assigns them, and sees
 * null again after clears runs.
 */
public final class Creature extends SpriteGroup {

   /**
    * Shared array of resource packs; it is public and static, so any class may replace it, and
    * clears sets it to null.
    */
   public static ResourcePack[] spriteTypes;

   public static Player player;

   public static SyncVector secondary;

   /**
    * Private, so only this class reads or writes it; here it is only reset to null in clears.
    */
   private static Actor2 handler;

   /**
    * Starts at 0 as the default for a static long, and clears returns it to that value.
    */
   private static long stamp;

   /**
    * The three byte tables are arrays of arrays, so each row can have its own length or be null;
    * here they are only set to null.
    */
   private static byte[][] animTableA;

   private static byte[][] animTableB;

   private static byte[][] animTableC;

   /**
    * Null until initIntTable runs; it then holds 175 entries indexed 0 to 174, and any index
    * outside that range throws ArrayIndexOutOfBoundsException.
    */
   private static int[] constants27;

   // Fills the shared table of integer constants.
   private static void initIntTable() {
      // Allocating a fresh array replaces any earlier one, so a second call rebuilds every entry
      // from scratch. Each value is a constant expression in which " ".length() is 1 and "
      // ".length() is 3, so index 2 is 1 << (1 << 1) = 4 and index 0 is 42 ^ 31 = 53.
      constants27 = new int[175];
      constants27[0] = 42 ^ 31;
      // Shift binds tighter than &, so both sides become 7 << 1 = 14, and 14 & ~14 gives 0.
      constants27[1] = (47 ^ 40) << " ".length() & ~((157 ^ 154) << " ".length());
      constants27[2] = " ".length() << (" ".length() << " ".length());
      constants27[3] = "   ".length();
      constants27[4] = " ".length();
      constants27[5] = " ".length() << " ".length();
      constants27[6] = 13 ^ 8;
      constants27[7] = "   ".length() << " ".length();
      constants27[8] = " ".length() << "   ".length();
      constants27[9] = 111 ^ 104;
      constants27[10] = 202 ^ 195;
      constants27[11] = (89 ^ 92) << " ".length();
      constants27[12] = 23 ^ 28;
      constants27[13] = "   ".length() << (" ".length() << " ".length());
      constants27[14] = 83 ^ 94;
      constants27[15] = (165 ^ 162) << " ".length();
      constants27[16] = 42 ^ 37;
      constants27[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants27[18] = 169 ^ 184;
      constants27[19] = (122 ^ 115) << " ".length();
      constants27[20] = 118 ^ 101;
      constants27[21] = (17 ^ 20) << (" ".length() << " ".length());
      constants27[22] = 157 ^ 136;
      constants27[23] = (102 ^ 109) << " ".length();
      constants27[24] = 15 ^ 24;
      constants27[25] = "   ".length() << "   ".length();
      constants27[26] = 183 ^ 174;
      constants27[27] = (43 ^ 38) << " ".length();
      constants27[28] = 85 ^ 78;
      constants27[29] = (133 ^ 130) << (" ".length() << " ".length());
      constants27[30] = 127 ^ 98;
      constants27[31] = (92 ^ 83) << " ".length();
      constants27[32] = 73 ^ 86;
      // 92 ^ 89 is 5, so this is 1 << 5 = 32.
      constants27[33] = " ".length() << (92 ^ 89);
      constants27[34] = 80 ^ 113;
      constants27[35] = (163 ^ 178) << " ".length();
      constants27[36] = 13 ^ 46;
      constants27[37] = (142 ^ 135) << (" ".length() << " ".length());
      constants27[38] = 106 ^ 79;
      constants27[39] = (121 ^ 106) << " ".length();
      constants27[40] = 132 ^ 163;
      constants27[41] = (105 ^ 108) << "   ".length();
      constants27[42] = 161 ^ 136;
      constants27[43] = (97 ^ 116) << " ".length();
      constants27[44] = 239 ^ 196;
      constants27[45] = (89 ^ 82) << (" ".length() << " ".length());
      constants27[46] = 64 ^ 109;
      constants27[47] = (158 ^ 137) << " ".length();
      constants27[48] = 166 ^ 137;
      constants27[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants27[50] = 41 ^ 24;
      constants27[51] = (160 ^ 185) << " ".length();
      constants27[52] = 167 ^ 148;
      constants27[53] = (15 ^ 2) << (" ".length() << " ".length());
      // Negative entries appear here and at indices 90 and 146, which hold -4 and -5.
      constants27[54] = -" ".length();
      constants27[55] = (183 ^ 162) << "   ".length();
      constants27[56] = 139 + 49 - 31 + 22;
      // Subtracting a negative literal adds it: 9 + 48 + 28 + 90 = 175.
      constants27[57] = 9 + 48 - -28 + 90;
      constants27[58] = 35 + 131 - 4 + 15;
      constants27[59] = (38 ^ 67) << " ".length();
      constants27[60] = (155 ^ 130) << (" ".length() << " ".length());
      constants27[61] = (200 ^ 181) << (" ".length() << (" ".length() << " ".length()));
      // Additive operators bind tighter than shifts, so the sum 875 is shifted left by 2, giving
      // 3500.
      constants27[62] = 345 + 603 - 721 + 648 << (" ".length() << " ".length());
      constants27[63] = (17 ^ 32) << " ".length();
      constants27[64] = 236 ^ 143;
      constants27[65] = (183 ^ 190) << "   ".length();
      constants27[66] = 104 + 119 - 53 + 39;
      constants27[67] = (66 ^ 43) << " ".length();
      constants27[68] = (84 ^ 95) << (" ".length() << (" ".length() << " ".length()));
      constants27[69] = (80 ^ 125) << (" ".length() << " ".length());
      constants27[70] = 175 + 47 - 85 + 54;
      constants27[71] = (1 ^ 88) << " ".length();
      constants27[72] = 13 + 139 - 24 + 53;
      constants27[73] = 15 + 11 - -40 + 117;
      constants27[74] = 38 + 97 - 134 + 184;
      constants27[75] = (172 ^ 131) << (" ".length() << " ".length());
      constants27[76] = "   ".length() << ("   ".length() << " ".length());
      constants27[77] = (113 ^ 16) << " ".length();
      constants27[78] = 73 + 59 - 44 + 85;
      constants27[79] = (42 ^ 61) << "   ".length();
      constants27[80] = (81 ^ 4) << " ".length();
      constants27[81] = 52 + 31 - -75 + 37;
      constants27[82] = (7 ^ 54) << (" ".length() << " ".length());
      constants27[83] = 132 + 129 - 119 + 55;
      constants27[84] = (8 ^ 85) << " ".length();
      constants27[85] = 145 + 142 - 229 + 131;
      constants27[86] = (69 ^ 26) << " ".length();
      constants27[87] = 77 + 65 - 43 + 88;
      constants27[88] = 172 + 133 - 246 + 134;
      constants27[89] = (76 ^ 27) << " ".length();
      constants27[90] = -(86 ^ 82);
      constants27[91] = 223 ^ 186;
      constants27[92] = (83 ^ 0) << " ".length();
      constants27[93] = 122 + 52 - 107 + 100;
      constants27[94] = (193 ^ 134) << " ".length();
      constants27[95] = (185 ^ 162) << (" ".length() << " ".length());
      constants27[96] = (76 ^ 117) << " ".length();
      constants27[97] = 58 ^ 117;
      constants27[98] = 66 ^ 49;
      constants27[99] = 120 ^ 41;
      constants27[100] = (3 ^ 30) << (" ".length() << " ".length());
      constants27[101] = (21 ^ 62) << " ".length();
      constants27[102] = (58 ^ 49) << "   ".length();
      constants27[103] = 250 ^ 173;
      constants27[104] = (206 ^ 139) << " ".length();
      constants27[105] = 90 ^ 3;
      constants27[106] = (92 ^ 113) << " ".length();
      constants27[107] = 97 + 22 - 20 + 40;
      constants27[108] = 33 ^ 122;
      constants27[109] = (16 ^ 51) << (" ".length() << " ".length());
      constants27[110] = 118 + 60 - 76 + 59;
      constants27[111] = 71 + 11 - -5 + 54;
      constants27[112] = (58 ^ 107) << " ".length();
      constants27[113] = (47 ^ 38) << (" ".length() << (" ".length() << " ".length()));
      constants27[114] = 89 + 36 - -25 + 13;
      // Both operands reduce to 5, giving 5 << 5 = 160.
      constants27[115] = (56 ^ 61) << (165 ^ 160);
      constants27[116] = 96 ^ 27;
      constants27[117] = (5 ^ 44) << (" ".length() << " ".length());
      constants27[118] = 93 + 117 - 64 + 19;
      constants27[119] = 49 ^ 76;
      constants27[120] = (112 ^ 19) << " ".length();
      constants27[121] = 88 + 140 - 216 + 131;
      constants27[122] = 30 + 21 - -65 + 83;
      constants27[123] = (61 ^ 36) << "   ".length();
      constants27[124] = 90 + 43 - -5 + 63;
      constants27[125] = 77 + 49 - 62 + 139;
      constants27[126] = 55 + 29 - 71 + 146;
      constants27[127] = (148 ^ 179) << (" ".length() << " ".length());
      constants27[128] = (80 ^ 99) << (" ".length() << " ".length());
      constants27[129] = (196 ^ 195) << (" ".length() << (" ".length() << " ".length()));
      constants27[130] = 73 ^ 36;
      constants27[131] = (2 ^ 63) << " ".length();
      constants27[132] = (138 ^ 159) << (" ".length() << " ".length());
      constants27[133] = 56 ^ 107;
      constants27[134] = (22 ^ 9) << (" ".length() << " ".length());
      constants27[135] = (102 ^ 113) << (" ".length() << " ".length());
      constants27[136] = 70 + 51 - 74 + 102;
      constants27[137] = 102 + 7 - -7 + 37;
      constants27[138] = (35 ^ 28) << " ".length();
      constants27[139] = 50 ^ 75;
      constants27[140] = (109 ^ 90) << " ".length();
      constants27[141] = (171 ^ 166) << "   ".length();
      constants27[142] = 85 + 43 - 107 + 148;
      constants27[143] = 152 + 64 - 183 + 138;
      constants27[144] = (93 ^ 118) << (" ".length() << " ".length());
      constants27[145] = (29 ^ 70) << " ".length();
      constants27[146] = -(127 ^ 122);
      constants27[147] = (121 ^ 66) << (" ".length() << " ".length());
      constants27[148] = 74 + 179 - 145 + 97;
      constants27[149] = (125 ^ 26) << " ".length();
      constants27[150] = 200 + 13 - 25 + 19;
      constants27[151] = (74 ^ 71) << (" ".length() << (" ".length() << " ".length()));
      constants27[152] = 211 + 8 - 74 + 74;
      constants27[153] = 200 + 69 - -11 + 177;
      constants27[154] = 14 + 71 - -109 + 35 << " ".length();
      constants27[155] = 436 + 233 - 453 + 243;
      // The running sums stay within int range, and the result is 16777215.
      constants27[156] = 1026903 + 13765520 - 10654531 + 12639323;
      constants27[157] = 100 + 37 - 125 + 235 << (" ".length() << " ".length());
      constants27[158] = 225 + 244 - 418 + 196 << " ".length();
      constants27[159] = 399 + 494 - 730 + 378 << " ".length();
      constants27[160] = 142 + 182 - 266 + 213 << (" ".length() << " ".length());
      constants27[161] = 105 + 14 - 54 + 80 << " ".length();
      constants27[162] = (193 ^ 188) << "   ".length();
      constants27[163] = 422 + 466 - 136 + 247;
      constants27[164] = 46 + 16 - -36 + 401 << " ".length();
      constants27[165] = 681 + 194 - -73 + 65;
      constants27[166] = 454 + 422 - 665 + 296 << " ".length();
      constants27[167] = 638 + 492 - 493 + 378;
      constants27[168] = 122 + 27 - 38 + 16 << "   ".length();
      // The shift count nests down to 1 << 4 = 16, so 255 << 16 = 16711680, which still fits in a
      // signed int.
      constants27[169] = 141 + 226 - 141 + 29 << (" ".length() << (" ".length() << (" ".length() << " ".length())));
      constants27[170] = 7498 + 13173 - -7430 + 4922;
      // Evaluates to 7443811; every intermediate sum stays below Integer.MAX_VALUE, so no overflow
      // occurs.
      constants27[171] = 3111224 + 5494552 - 5958251 + 4796286;
      constants27[172] = 167 ^ 156;
      constants27[173] = 28 ^ 123;
      // Last slot, index 174 = 39 ^ 78 = 105.
      constants27[174] = 39 ^ 78;
   }

   /**
    * Sets every static reference to null and the stamp to 0, so objects held only here become
    * eligible for garbage collection. After it runs, constants27 is null, and any index into it
    * throws NullPointerException until initIntTable allocates it again. The other fields likewise
    * need reassigning before use.
    */
   public static void clears() {
      Creature.spriteTypes = null;
      Creature.player = null;
      Creature.secondary = null;
      Creature.handler = null;
      Creature.stamp = 0L;
      Creature.animTableA = null;
      Creature.animTableB = null;
      Creature.animTableC = null;
      Creature.constants27 = null;
   }

}
