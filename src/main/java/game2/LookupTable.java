package game2;

public final class LookupTable {
	/**
	 * The size is constants[3] = "   ".length() = 3. Calling new LookupTable() after clears()
	 * throws NullPointerException because constants is null.
	 */
	public int[] table = new int[LookupTable.constants[3]];
	private static int[] constants;

	static  {
		Static.regClass(0);
		cinitclone();
	}

	/**
	 * initConstants must run first because every index and value below is read from constants.
	 * Running this again after clears() rebuilds everything.
	 */
	public static void cinitclone() {
		initConstants();
		// 25 bytes (0xA4 ^ 0xBD = 0x19). Slots not assigned below keep Java's default of 0.
		final byte[] table = new byte[constants[0]];
		table[constants[1]] = (byte)constants[1];
		table[constants[2]] = (byte)constants[2];
		table[constants[3]] = (byte)constants[1];
		table[constants[4]] = (byte)constants[1];
		table[constants[5]] = (byte)constants[2];
		table[constants[6]] = (byte)constants[1];
		table[constants[7]] = (byte)constants[1];
		table[constants[8]] = (byte)constants[2];
		table[constants[9]] = (byte)constants[1];
		table[constants[10]] = (byte)constants[1];
		table[constants[11]] = (byte)constants[2];
		table[constants[12]] = (byte)constants[1];
		table[constants[13]] = (byte)constants[1];
		table[constants[14]] = (byte)constants[2];
		table[constants[15]] = (byte)constants[1];
		table[constants[16]] = (byte)constants[1];
		table[constants[17]] = (byte)constants[2];
		table[constants[18]] = (byte)constants[1];
		final byte[] byteTable = table;
		// 18 ints (constants[14] = 9 << 1). Indices 1 to 17 are set and index 0 stays 0. The
		// values rise from index 1, which gets constants[12] = 15, to index 17, which gets
		// constants[38] = 185 << 1 = 370.
		final int[] table2 = new int[constants[14]];
		table2[constants[1]] = constants[12];
		table2[constants[2]] = constants[19];
		table2[constants[3]] = constants[20];
		table2[constants[21]] = constants[22];
		table2[constants[4]] = constants[23];
		table2[constants[5]] = constants[24];
		table2[constants[6]] = constants[25];
		table2[constants[26]] = constants[27];
		table2[constants[7]] = constants[28];
		table2[constants[8]] = constants[29];
		table2[constants[9]] = constants[30];
		table2[constants[31]] = constants[32];
		table2[constants[10]] = constants[33];
		table2[constants[11]] = constants[34];
		table2[constants[12]] = constants[35];
		table2[constants[36]] = constants[37];
		table2[constants[13]] = constants[38];
		final int[] intTable = table2;
		// 16 ints (constants[36] = 1 << (1 << (1 << 1)) = 16). Only indices 3 to 15 are set, so
		// indices 0 to 2 read 0.
		final int[] table3 = new int[constants[36]];
		table3[constants[3]] = constants[6];
		table3[constants[21]] = constants[5];
		table3[constants[4]] = constants[5];
		table3[constants[5]] = constants[5];
		table3[constants[6]] = constants[2];
		table3[constants[26]] = constants[2];
		table3[constants[7]] = constants[3];
		table3[constants[8]] = constants[3];
		table3[constants[9]] = constants[21];
		table3[constants[31]] = constants[4];
		table3[constants[10]] = constants[4];
		table3[constants[11]] = constants[4];
		table3[constants[12]] = constants[1];
		final int[] secondIntTable = table3;
	}

	/**
	 * The values mix XOR, shift and sum expressions. Shift binds looser than + and -, so a whole
	 * sum is shifted: constants[35] = (46 + 49 - 7 + 73) << 1 = 161 << 1 = 322, and constants[24]
	 * = 112 + 114 - 104 + 5 = 127.
	 */
	private static void initConstants() {
		constants = new int[39];
		constants[0] = 0xA4 ^ 0xBD;
		constants[1] = " ".length();
		constants[2] = " ".length() << " ".length();
		constants[3] = "   ".length();
		constants[4] = 0xAE ^ 0xAB;
		constants[5] = "   ".length() << " ".length();
		constants[6] = 0x9C ^ 0x9B;
		constants[7] = 0x70 ^ 0x79;
		constants[8] = (1 ^ 4) << " ".length();
		constants[9] = 0x1B ^ 0x10;
		constants[10] = 0xB1 ^ 0xBC;
		constants[11] = (0xA5 ^ 0xA2) << " ".length();
		constants[12] = 0x8C ^ 0x83;
		constants[13] = 0xA9 ^ 0xB8;
		constants[14] = (0x33 ^ 0x3A) << " ".length();
		constants[15] = 0 ^ 0x13;
		constants[16] = 0x7A ^ 0x6F;
		constants[17] = (0x87 ^ 0x8C) << " ".length();
		constants[18] = 0xD7 ^ 0xC0;
		constants[19] = 0x8C ^ 0xA9;
		constants[20] = (0x57 ^ 0x5A) << (" ".length() << " ".length());
		constants[21] = " ".length() << (" ".length() << " ".length());
		constants[22] = 0xCD ^ 0x86;
		constants[23] = 0x38 ^ 0x51;
		constants[24] = 112 + 114 - 104 + 5;
		constants[25] = (0x2C ^ 0x6B) << " ".length();
		constants[26] = " ".length() << "   ".length();
		constants[27] = 51 + 102 - 110 + 122;
		constants[28] = 67 + 107 - -17 + 4;
		constants[29] = 200 + 176 - 206 + 47;
		constants[30] = (0x15 ^ 0x8) << "   ".length();
		constants[31] = "   ".length() << (" ".length() << " ".length());
		constants[32] = 91 + 223 - 128 + 69;
		constants[33] = 176 + 130 - 92 + 71;
		constants[34] = 83 + 36 - -80 + 108;
		constants[35] = 46 + 49 - 7 + 73 << " ".length();
		constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[37] = 70 + 259 - 196 + 212;
		constants[38] = 181 + 77 - 211 + 138 << " ".length();
	}

	/**
	 * New instances fail until cinitclone runs again.
	 */
	public static void clears() {
		constants = null;
	}
}
