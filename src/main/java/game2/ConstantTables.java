/*
 * Builds two static tables at class load from a pool of computed ints. transitionTable has 17 rows
 * of 4 entries, and lookupTable holds 17 ints; eight step values are copied from the first pool
 * slots. Each transitionTable entry maps a row and one of four column indices to a next row index
 * or -1, and lookupTable holds one large value per row. cinitclone must run before the tables are
 * read, and clears resets every field to 0 or null.
 */
package game2;

public final class ConstantTables {
  /**
   * Copied from pool slots 0..7: tableLength is 17, stepB 80, stepC 24, stepD 33, stepE 36, stepF
   * 40, stepG 3 and stepH 6.
   */
  public static int tableLength, stepB, stepC, stepD, stepE, stepF, stepG, stepH;
  public static int[][] transitionTable;
  public static int[] lookupTable;
  private static int[] constantPool;

  static {
    Static.regClass(42);
    cinitclone();
  }

  public static void cinitclone() {
    initConstantPool();
    tableLength = constantPool[0];
    stepB = constantPool[1];
    stepC = constantPool[2];
    stepD = constantPool[3];
    stepE = constantPool[4];
    stepF = constantPool[5];
    stepG = constantPool[6];
    stepH = constantPool[7];

    // The pool slots used as rows and columns hold small ints. Slot 8 is 0, 10 is 1, 11 is 2, 6 is
    // 3, 9 is 4, 12 is 5 and 7 is 6; slots 14 to 23 are 7 to 16, and slot 13 is -1. Each row
    // therefore has 4 columns (slot 9).
    int[][] table = new int[constantPool[0]][];

    // Rows 0 and 2 are allocated but never written, so every entry in them stays 0.
    table[constantPool[8]] = new int[constantPool[9]];
    table[constantPool[10]] = new int[constantPool[9]];
    // Row 1 maps all four columns to 1, row 3 maps all to 2, and row 4 maps all to 3.
    table[constantPool[10]][constantPool[8]] = constantPool[10];
    table[constantPool[10]][constantPool[10]] = constantPool[10];
    table[constantPool[10]][constantPool[11]] = constantPool[10];
    table[constantPool[10]][constantPool[6]] = constantPool[10];
    table[constantPool[11]] = new int[constantPool[9]];
    table[constantPool[6]] = new int[constantPool[9]];
    table[constantPool[6]][constantPool[8]] = constantPool[11];
    table[constantPool[6]][constantPool[10]] = constantPool[11];
    table[constantPool[6]][constantPool[11]] = constantPool[11];
    table[constantPool[6]][constantPool[6]] = constantPool[11];
    table[constantPool[9]] = new int[constantPool[9]];
    table[constantPool[9]][constantPool[8]] = constantPool[6];
    table[constantPool[9]][constantPool[10]] = constantPool[6];
    table[constantPool[9]][constantPool[11]] = constantPool[6];
    table[constantPool[9]][constantPool[6]] = constantPool[6];
    // From row 5 on, rows mix lower row indices with -1. For example, row 5 is [4, -1, -1, 4], row
    // 6 is [5, 5, 5, -1] and row 7 is [6, 6, 6, 5].
    table[constantPool[12]] = new int[constantPool[9]];
    table[constantPool[12]][constantPool[8]] = constantPool[9];
    table[constantPool[12]][constantPool[10]] = constantPool[13];
    table[constantPool[12]][constantPool[11]] = constantPool[13];
    table[constantPool[12]][constantPool[6]] = constantPool[9];
    table[constantPool[7]] = new int[constantPool[9]];
    table[constantPool[7]][constantPool[8]] = constantPool[12];
    table[constantPool[7]][constantPool[10]] = constantPool[12];
    table[constantPool[7]][constantPool[11]] = constantPool[12];
    table[constantPool[7]][constantPool[6]] = constantPool[13];
    table[constantPool[14]] = new int[constantPool[9]];
    table[constantPool[14]][constantPool[8]] = constantPool[7];
    table[constantPool[14]][constantPool[10]] = constantPool[7];
    table[constantPool[14]][constantPool[11]] = constantPool[7];
    table[constantPool[14]][constantPool[6]] = constantPool[12];
    // Row 8 is [7, 7, -1, -1] and row 9 is [8, 8, 8, 7]. In rows 3 to 12, every non-negative entry
    // points one or two rows lower.
    table[constantPool[15]] = new int[constantPool[9]];
    table[constantPool[15]][constantPool[8]] = constantPool[14];
    table[constantPool[15]][constantPool[10]] = constantPool[14];
    table[constantPool[15]][constantPool[11]] = constantPool[13];
    table[constantPool[15]][constantPool[6]] = constantPool[13];
    table[constantPool[16]] = new int[constantPool[9]];
    table[constantPool[16]][constantPool[8]] = constantPool[15];
    table[constantPool[16]][constantPool[10]] = constantPool[15];
    table[constantPool[16]][constantPool[11]] = constantPool[15];
    table[constantPool[16]][constantPool[6]] = constantPool[14];
    // Rows 10 and 11 are [9, -1, -1, 8] and [10, -1, -1, 9], and row 12 is [11, -1, -1, -1].
    table[constantPool[17]] = new int[constantPool[9]];
    table[constantPool[17]][constantPool[8]] = constantPool[16];
    table[constantPool[17]][constantPool[10]] = constantPool[13];
    table[constantPool[17]][constantPool[11]] = constantPool[13];
    table[constantPool[17]][constantPool[6]] = constantPool[15];
    table[constantPool[18]] = new int[constantPool[9]];
    table[constantPool[18]][constantPool[8]] = constantPool[17];
    table[constantPool[18]][constantPool[10]] = constantPool[13];
    table[constantPool[18]][constantPool[11]] = constantPool[13];
    table[constantPool[18]][constantPool[6]] = constantPool[16];
    table[constantPool[19]] = new int[constantPool[9]];
    table[constantPool[19]][constantPool[8]] = constantPool[18];
    table[constantPool[19]][constantPool[10]] = constantPool[13];
    table[constantPool[19]][constantPool[11]] = constantPool[13];
    table[constantPool[19]][constantPool[6]] = constantPool[13];
    // Rows 13 to 16 point to themselves: rows 13 and 15 on columns 0 and 1, rows 14 and 16 on
    // columns 0 to 2, with -1 elsewhere. Worked trace: from row 7, column 3 gives 5; then column 0
    // gives 4, 3, 2 and 0 in turn, and row 0 stays at 0.
    table[constantPool[20]] = new int[constantPool[9]];
    table[constantPool[20]][constantPool[8]] = constantPool[20];
    table[constantPool[20]][constantPool[10]] = constantPool[20];
    table[constantPool[20]][constantPool[11]] = constantPool[13];
    table[constantPool[20]][constantPool[6]] = constantPool[13];
    table[constantPool[21]] = new int[constantPool[9]];
    table[constantPool[21]][constantPool[8]] = constantPool[21];
    table[constantPool[21]][constantPool[10]] = constantPool[21];
    table[constantPool[21]][constantPool[11]] = constantPool[21];
    table[constantPool[21]][constantPool[6]] = constantPool[13];
    table[constantPool[22]] = new int[constantPool[9]];
    table[constantPool[22]][constantPool[8]] = constantPool[22];
    table[constantPool[22]][constantPool[10]] = constantPool[22];
    table[constantPool[22]][constantPool[11]] = constantPool[13];
    table[constantPool[22]][constantPool[6]] = constantPool[13];
    table[constantPool[23]] = new int[constantPool[9]];
    table[constantPool[23]][constantPool[8]] = constantPool[23];
    table[constantPool[23]][constantPool[10]] = constantPool[23];
    table[constantPool[23]][constantPool[11]] = constantPool[23];
    table[constantPool[23]][constantPool[6]] = constantPool[13];
    transitionTable = table;

    // Rows 3 and 4 share one value, and rows 11 and 12 share another. Rows 5, 10 and 13 are never
    // written, so they stay 0.
    int[] lookups = new int[constantPool[0]];
    lookups[constantPool[8]] = constantPool[24];
    lookups[constantPool[10]] = constantPool[25];
    lookups[constantPool[11]] = constantPool[26];
    lookups[constantPool[6]] = constantPool[27];
    lookups[constantPool[9]] = constantPool[27];
    lookups[constantPool[7]] = constantPool[28];
    lookups[constantPool[14]] = constantPool[29];
    lookups[constantPool[15]] = constantPool[30];
    lookups[constantPool[16]] = constantPool[31];
    lookups[constantPool[18]] = constantPool[32];
    lookups[constantPool[19]] = constantPool[32];
    lookups[constantPool[21]] = constantPool[33];
    lookups[constantPool[22]] = constantPool[34];
    lookups[constantPool[23]] = constantPool[35];
    lookupTable = lookups;
  }

  // Fills the pool of constants the initializer above reads from.
  private static void initConstantPool() {
    // Slots 0 to 23 supply the sizes, indices and step values above. Slots 24 to 35 are the large
    // values copied into lookupTable.
    constantPool = new int[36];
    constantPool[0] = (0x5b ^ 0x4a);
    constantPool[1] = (0x71 ^ 0x74) << (1 << 1);
    constantPool[2] = "   ".length() << "   ".length();
    constantPool[3] = (0x77 ^ 0x56);
    constantPool[4] = (0x79 ^ 0x70) << (1 << 1);
    constantPool[5] = (0x8a ^ 0x8f) << "   ".length();
    constantPool[6] = "   ".length();
    constantPool[7] = "   ".length() << 1;
    constantPool[8] = (0xcf ^ 0xc0) & ~(0x3b ^ 0x34);
    constantPool[9] = 1 << (1 << 1);
    constantPool[10] = 1;
    constantPool[11] = 1 << 1;
    constantPool[12] = (0x47 ^ 0x42);
    constantPool[13] = -1;
    constantPool[14] = (0x8e ^ 0x89);
    constantPool[15] = 1 << "   ".length();
    constantPool[16] = (0xaa ^ 0xa3);
    constantPool[17] = (0xae ^ 0xab) << 1;
    constantPool[18] = (0x41 ^ 0x4a);
    constantPool[19] = "   ".length() << 1 << 1;
    constantPool[20] = (0xca ^ 0xc7);
    constantPool[21] = (0x16 ^ 0x11) << 1;
    constantPool[22] = (0x8c ^ 0x83);
    constantPool[23] = 1 << (1 << 1 << 1);
    constantPool[24] = 1741885 + 58854 - 54546 + 1060966 << 1;
    constantPool[25] = 360753 + 506427 - 810056 + 536827 << "   ".length();
    constantPool[26] = 14587 + 64868 - 37975 + 24313 << (1 << 1);
    constantPool[27] = 1780891 + 938786 - 1851707 + 1213811;
    constantPool[28] = 788413 + 479905 - 337584 + 386929 << "   ".length();
    constantPool[29] = 997358 + 884811 - 685627 + 66789 << 1;
    constantPool[30] = 48287 + 69903 - -19303 + 51692 << "   ".length();
    constantPool[31] = 3838308 + 1492338 - 1435937 + 295482 << (1 << 1);
    constantPool[32] = 223723 + 325015 - 395434 + 489341 << 1;
    constantPool[33] = 613915 + 1492885 - 2014163 + 4789464;
    constantPool[34] = 26980 + 1061894 - 886910 + 1307417 << 1;
    constantPool[35] = 53945 + 550013 - -95732 + 388471 << (1 << 1);
  }

  public static void clears() {
    // Resets every field; the tables need cinitclone again before any read.
    tableLength = 0;
    stepB = 0;
    stepC = 0;
    stepD = 0;
    stepE = 0;
    stepF = 0;
    stepG = 0;
    stepH = 0;
    transitionTable = null;
    lookupTable = null;
    constantPool = null;
  }
}
