/*
 * Creature is a final subclass of SpriteGroup that holds only class-wide static state and two
 * static methods that manage it. One method allocates a 175-entry int table and fills every slot
 * from fixed constant expressions. The other puts every static field back to its default value,
 * dropping the class's references to the arrays, the player, the SyncVector and the handler. Any
 * code that reads constants27 needs initIntTable to have run, and to run again after each clears,
 * because clears leaves the table null.
 */
package game;

public final class Creature extends SpriteGroup
{
	/**
	 * Public, static and mutable, so this array reference is shared by all callers and can be
	 * replaced from outside the class; clears sets it back to null.
	 */
	public static ResourcePack[] spriteTypes;
	public static Player player;
	/**
	 * Like player, this public static reference is reset to null by clears, and any code that
	 * dereferences it afterward must first check it or reassign it.
	 */
	public static SyncVector secondary;
	/**
	 * Private, and the only shown use is the reset in clears, so outside code cannot set or read
	 * it directly.
	 */
	private static Actor2 handler;
	/**
	 * A long that clears resets to 0L, which is also the value it holds before any assignment.
	 */
	private static long stateValue;
	/**
	 * Three byte tables declared together; the shown code never allocates them, it only clears
	 * them.
	 */
	private static byte[][] animTableA, animTableB, animTableC;
	/**
	 * Sized to 175 by initIntTable, so valid indices run from 0 to 174; reading it before that
	 * method runs, or after clears, throws NullPointerException.
	 */
	private static int[] constants27;

	/* Fills the integer constant table used by the rest of the class. */
	private static void initIntTable()
	{
		// Each call allocates a new array and replaces any earlier one, and every index from 0 to
		// 174 is assigned below, so no slot keeps the default zero.
		Creature.constants27 = new int[175];
		Creature.constants27[0] = (0x2A ^ 0x1F);
		// In Java, shift binds tighter than & and unary ~ applies to its whole parenthesized
		// operand, so the left shift and the complemented shift are each worked out before the two
		// are ANDed together.
		Creature.constants27[1] = (0x2F ^ 0x28) << " ".length() & ~((0x9D ^ 0x9A) << " ".length());
		// The one-space literal has length 1 and the three-space literal has length 3, so
		// expressions like this build small shift counts; the inner shift is done first, so 1 <<
		// (1 << 1) becomes 1 << 2, which is 4.
		Creature.constants27[2] = " ".length() << (" ".length() << " ".length());
		Creature.constants27[3] = "   ".length();
		Creature.constants27[4] = " ".length();
		Creature.constants27[5] = " ".length() << " ".length();
		Creature.constants27[6] = (0x1D ^ 0x18);
		Creature.constants27[7] = "   ".length() << " ".length();
		Creature.constants27[8] = " ".length() << "   ".length();
		Creature.constants27[9] = (0x6F ^ 0x68);
		Creature.constants27[10] = (0xCA ^ 0xC3);
		Creature.constants27[11] = (0x59 ^ 0x5C) << " ".length();
		Creature.constants27[12] = (0x17 ^ 0x1C);
		Creature.constants27[13] = "   ".length() << (" ".length() << " ".length());
		Creature.constants27[14] = (0x53 ^ 0x5E);
		Creature.constants27[15] = (0xA5 ^ 0xA2) << " ".length();
		Creature.constants27[16] = (0x2A ^ 0x25);
		Creature.constants27[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		Creature.constants27[18] = (0xA9 ^ 0xB8);
		Creature.constants27[19] = (0x7A ^ 0x73) << " ".length();
		Creature.constants27[20] = (0x73 ^ 0x60);
		Creature.constants27[21] = (0x11 ^ 0x14) << (" ".length() << " ".length());
		Creature.constants27[22] = (0x9D ^ 0x88);
		Creature.constants27[23] = (0x66 ^ 0x6D) << " ".length();
		Creature.constants27[24] = (0xF ^ 0x18);
		Creature.constants27[25] = "   ".length() << "   ".length();
		Creature.constants27[26] = (0xB7 ^ 0xAE);
		Creature.constants27[27] = (0x2B ^ 0x26) << " ".length();
		Creature.constants27[28] = (0x55 ^ 0x4E);
		Creature.constants27[29] = (0x85 ^ 0x82) << (" ".length() << " ".length());
		Creature.constants27[30] = (0x7F ^ 0x62);
		Creature.constants27[31] = (0x5C ^ 0x53) << " ".length();
		Creature.constants27[32] = (0x49 ^ 0x56);
		// Here the shift count is itself an XOR of two hex literals, worked out before the shift
		// is applied.
		Creature.constants27[33] = " ".length() << (0x5C ^ 0x59);
		Creature.constants27[34] = (0x50 ^ 0x71);
		Creature.constants27[35] = (0xA3 ^ 0xB2) << " ".length();
		Creature.constants27[36] = (0xD ^ 0x2E);
		Creature.constants27[37] = (0x8E ^ 0x87) << (" ".length() << " ".length());
		Creature.constants27[38] = (0x6A ^ 0x4F);
		Creature.constants27[39] = (0x79 ^ 0x6A) << " ".length();
		Creature.constants27[40] = (0x84 ^ 0xA3);
		Creature.constants27[41] = (0x69 ^ 0x6C) << "   ".length();
		Creature.constants27[42] = (0xA1 ^ 0x88);
		Creature.constants27[43] = (0x61 ^ 0x74) << " ".length();
		Creature.constants27[44] = (0xEF ^ 0xC4);
		Creature.constants27[45] = (0x59 ^ 0x52) << (" ".length() << " ".length());
		Creature.constants27[46] = (0x40 ^ 0x6D);
		Creature.constants27[47] = (0x9E ^ 0x89) << " ".length();
		Creature.constants27[48] = (0xA6 ^ 0x89);
		Creature.constants27[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		Creature.constants27[50] = (0x29 ^ 0x18);
		Creature.constants27[51] = (0xA0 ^ 0xB9) << " ".length();
		Creature.constants27[52] = (0xA7 ^ 0x94);
		Creature.constants27[53] = (0x4F ^ 0x42) << (" ".length() << " ".length());
		// Unary minus on a string length gives a negative entry, so consumers of this table cannot
		// assume every slot is non-negative.
		Creature.constants27[54] = -" ".length();
		Creature.constants27[55] = (0xB7 ^ 0xA2) << "   ".length();
		// Additive expressions like this are evaluated left to right as plain int arithmetic when
		// the method runs.
		Creature.constants27[56] = 139 + 49 - 31 + 22;
		// Subtracting a negative literal, as in "- -28", adds its magnitude.
		Creature.constants27[57] = 9 + 48 - -28 + 90;
		Creature.constants27[58] = 35 + 131 - 4 + 15;
		Creature.constants27[59] = (0x26 ^ 0x43) << " ".length();
		Creature.constants27[60] = (0x9B ^ 0x82) << (" ".length() << " ".length());
		Creature.constants27[61] = (0xC8 ^ 0xB5) << (" ".length() << (" ".length() << " ".length()));
		// Additive operators bind tighter than <<, so the whole sum is computed first and then
		// shifted, not just its last term.
		Creature.constants27[62] = 345 + 603 - 721 + 648 << (" ".length() << " ".length());
		Creature.constants27[63] = (0x11 ^ 0x20) << " ".length();
		Creature.constants27[64] = (0xEC ^ 0x8F);
		Creature.constants27[65] = (0xB7 ^ 0xBE) << "   ".length();
		Creature.constants27[66] = 104 + 119 - 53 + 39;
		Creature.constants27[67] = (0x42 ^ 0x2B) << " ".length();
		Creature.constants27[68] = (0x54 ^ 0x5F) << (" ".length() << (" ".length() << " ".length()));
		Creature.constants27[69] = (0x50 ^ 0x7D) << (" ".length() << " ".length());
		Creature.constants27[70] = 175 + 47 - 85 + 54;
		Creature.constants27[71] = (0x1 ^ 0x58) << " ".length();
		// Another negative entry, built by negating the XOR result.
		Creature.constants27[72] = 13 + 139 - 24 + 53;
		Creature.constants27[73] = 15 + 11 - -40 + 117;
		Creature.constants27[74] = 38 + 97 - 134 + 184;
		Creature.constants27[75] = (0xAC ^ 0x83) << (" ".length() << " ".length());
		Creature.constants27[76] = "   ".length() << ("   ".length() << " ".length());
		Creature.constants27[77] = (0x71 ^ 0x10) << " ".length();
		Creature.constants27[78] = 73 + 59 - 44 + 85;
		Creature.constants27[79] = (0x2A ^ 0x3D) << "   ".length();
		Creature.constants27[80] = (0x51 ^ 0x4) << " ".length();
		Creature.constants27[81] = 52 + 31 - -75 + 37;
		Creature.constants27[82] = (0x7 ^ 0x36) << (" ".length() << " ".length());
		Creature.constants27[83] = 132 + 129 - 119 + 55;
		Creature.constants27[84] = (0x8 ^ 0x55) << " ".length();
		Creature.constants27[85] = 145 + 142 - 229 + 131;
		Creature.constants27[86] = (0x45 ^ 0x1A) << " ".length();
		Creature.constants27[87] = 77 + 65 - 43 + 88;
		Creature.constants27[88] = 172 + 133 - 246 + 134;
		Creature.constants27[89] = (0x4C ^ 0x1B) << " ".length();
		Creature.constants27[90] = -(0x59 ^ 0x5D);
		Creature.constants27[91] = (0xDF ^ 0xBA);
		Creature.constants27[92] = (0x53 ^ 0x0) << " ".length();
		Creature.constants27[93] = 122 + 52 - 107 + 100;
		Creature.constants27[94] = (0xC1 ^ 0x86) << " ".length();
		Creature.constants27[95] = (0xB9 ^ 0xA2) << (" ".length() << " ".length());
		Creature.constants27[96] = (0x4C ^ 0x75) << " ".length();
		Creature.constants27[97] = (0x3A ^ 0x75);
		Creature.constants27[98] = (0x42 ^ 0x31);
		Creature.constants27[99] = (0x78 ^ 0x29);
		Creature.constants27[100] = (0x3 ^ 0x1E) << (" ".length() << " ".length());
		Creature.constants27[101] = (0x15 ^ 0x3E) << " ".length();
		Creature.constants27[102] = (0x3A ^ 0x31) << "   ".length();
		Creature.constants27[103] = (0xFA ^ 0xAD);
		Creature.constants27[104] = (0xCE ^ 0x8B) << " ".length();
		Creature.constants27[105] = (0x5A ^ 0x3);
		Creature.constants27[106] = (0x5C ^ 0x71) << " ".length();
		Creature.constants27[107] = 97 + 22 - 20 + 40;
		Creature.constants27[108] = (0x21 ^ 0x7A);
		Creature.constants27[109] = (0x10 ^ 0x33) << (" ".length() << " ".length());
		Creature.constants27[110] = 118 + 60 - 76 + 59;
		Creature.constants27[111] = 71 + 11 - -5 + 54;
		Creature.constants27[112] = (0x3A ^ 0x6B) << " ".length();
		Creature.constants27[113] = (0x2F ^ 0x26) << (" ".length() << (" ".length() << " ".length()));
		Creature.constants27[114] = 89 + 36 - -25 + 13;
		Creature.constants27[115] = (0x38 ^ 0x3D) << (0xA5 ^ 0xA0);
		Creature.constants27[116] = (0x60 ^ 0x1B);
		Creature.constants27[117] = (0x5 ^ 0x2C) << (" ".length() << " ".length());
		Creature.constants27[118] = 93 + 117 - 64 + 19;
		Creature.constants27[119] = (0x31 ^ 0x4C);
		Creature.constants27[120] = (0x70 ^ 0x13) << " ".length();
		Creature.constants27[121] = 88 + 140 - 216 + 131;
		Creature.constants27[122] = 30 + 21 - -65 + 83;
		Creature.constants27[123] = (0x47 ^ 0x5E) << "   ".length();
		Creature.constants27[124] = 90 + 43 - -5 + 63;
		Creature.constants27[125] = 77 + 49 - 62 + 139;
		Creature.constants27[126] = 55 + 29 - 71 + 146;
		Creature.constants27[127] = (0x94 ^ 0xB3) << (" ".length() << " ".length());
		Creature.constants27[128] = (0x50 ^ 0x63) << (" ".length() << " ".length());
		Creature.constants27[129] = (0xC4 ^ 0xC3) << (" ".length() << (" ".length() << " ".length()));
		Creature.constants27[130] = (0x49 ^ 0x24);
		Creature.constants27[131] = (0x2 ^ 0x3F) << " ".length();
		Creature.constants27[132] = (0x8A ^ 0x9F) << (" ".length() << " ".length());
		Creature.constants27[133] = (0x38 ^ 0x6B);
		Creature.constants27[134] = (0x16 ^ 0x9) << (" ".length() << " ".length());
		Creature.constants27[135] = (0xB4 ^ 0xA3) << (" ".length() << " ".length());
		Creature.constants27[136] = 70 + 51 - 74 + 102;
		Creature.constants27[137] = 102 + 7 - -7 + 37;
		// The large terms are summed left to right, and every partial sum stays within int range,
		// so no step wraps around.
		Creature.constants27[138] = (0x23 ^ 0x1C) << " ".length();
		Creature.constants27[139] = (0x32 ^ 0x4B);
		Creature.constants27[140] = (0x6D ^ 0x5A) << " ".length();
		Creature.constants27[141] = (0xAB ^ 0xA6) << "   ".length();
		Creature.constants27[142] = 85 + 43 - 107 + 148;
		Creature.constants27[143] = 152 + 64 - 183 + 138;
		Creature.constants27[144] = (0x5D ^ 0x76) << (" ".length() << " ".length());
		Creature.constants27[145] = (0x1D ^ 0x46) << " ".length();
		Creature.constants27[146] = -(0x7F ^ 0x7A);
		Creature.constants27[147] = (0x79 ^ 0x42) << (" ".length() << " ".length());
		Creature.constants27[148] = 74 + 179 - 145 + 97;
		Creature.constants27[149] = (0x7D ^ 0x1A) << " ".length();
		Creature.constants27[150] = 200 + 13 - 25 + 19;
		Creature.constants27[151] = (0x4A ^ 0x47) << (" ".length() << (" ".length() << " ".length()));
		Creature.constants27[152] = 211 + 8 - 74 + 74;
		Creature.constants27[153] = 200 + 69 - -11 + 177;
		Creature.constants27[154] = 14 + 71 - -109 + 35 << " ".length();
		Creature.constants27[155] = 436 + 233 - 453 + 243;
		Creature.constants27[156] = 1026903 + 13765520 - 10654531 + 12639323;
		Creature.constants27[157] = 100 + 37 - 125 + 235 << (" ".length() << " ".length());
		Creature.constants27[158] = 225 + 244 - 418 + 196 << " ".length();
		Creature.constants27[159] = 399 + 494 - 730 + 378 << " ".length();
		Creature.constants27[160] = 142 + 182 - 266 + 213 << (" ".length() << " ".length());
		Creature.constants27[161] = 105 + 14 - 54 + 80 << " ".length();
		Creature.constants27[162] = (0xBC ^ 0xC1) << "   ".length();
		Creature.constants27[163] = 422 + 466 - 136 + 247;
		Creature.constants27[164] = 46 + 16 - -36 + 401 << " ".length();
		Creature.constants27[165] = 681 + 194 - -73 + 65;
		Creature.constants27[166] = 454 + 422 - 665 + 296 << " ".length();
		Creature.constants27[167] = 638 + 492 - 493 + 378;
		Creature.constants27[168] = 122 + 27 - 38 + 16 << "   ".length();
		// The shift count nests four levels deep and is built from the inside out: 1 << 1 is 2, 1
		// << 2 is 4, and 1 << 4 is 16, so the bracketed sum is shifted left by 16 bits.
		Creature.constants27[169] = 141 + 226 - 141 + 29 << (" ".length() << (" ".length() << (" ".length() << " ".length())));
		Creature.constants27[170] = 7498 + 13173 - -7430 + 4922;
		Creature.constants27[171] = 3111224 + 5494552 - 5958251 + 4796286;
		Creature.constants27[172] = (0xA7 ^ 0x9C);
		Creature.constants27[173] = (0x1C ^ 0x7B);
		// This is the last index in the table, 174, matching the array size set above.
		Creature.constants27[174] = (0x27 ^ 0x4E);
	}

	/* Resets all static state of the class. */
	public static void clears()
	{
		// Each reset is an independent assignment, so their order does not matter; after this the
		// class no longer references the old array, though other holders of it are unaffected.
		spriteTypes = null;

		player = null;

		secondary = null;
		// The handler is private, so this is the only shown way to drop the class's reference to
		// it.
		handler = null;
		stateValue = 0L;

		// All three byte tables are nulled, so any reader must check for null or rebuild them
		// first.
		animTableA = null;
		animTableB = null;
		animTableC = null;

		// Once this runs, initIntTable has to run again before any code indexes constants27.
		constants27 = null;
	}
}
