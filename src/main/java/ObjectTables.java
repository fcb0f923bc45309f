public final class ObjectTables {
  public static int rowCount;

  public static int indexB;

  public static int indexC;

  public static int indexD;

  public static int indexE;

  public static int indexF;

  public static int indexG;

  public static int indexH;

  public static int[][] transitionTable;

  public static int[] outputTable;

  private static int[] constants;

  static {
    Static.regClass(42);
    cinitclone();
  }

  public static void cinitclone() {
    initConstants();
    rowCount = constants[0];
    indexB = constants[1];
    indexC = constants[2];
    indexD = constants[3];
    indexE = constants[4];
    indexF = constants[5];
    indexG = constants[6];
    indexH = constants[7];
    // Each row holds four entries; constants[13] (-1) marks an empty entry
    final int[][] transitions = new int[constants[0]][];
    transitions[constants[8]] = new int[constants[9]];
    int rowIndex = constants[10];
    int[] row = new int[constants[9]];
    row[constants[8]] = constants[10];
    row[constants[10]] = constants[10];
    row[constants[11]] = constants[10];
    row[constants[6]] = constants[10];
    transitions[rowIndex] = row;
    transitions[constants[11]] = new int[constants[9]];
    rowIndex = constants[6];
    row = new int[constants[9]];
    row[constants[8]] = constants[11];
    row[constants[10]] = constants[11];
    row[constants[11]] = constants[11];
    row[constants[6]] = constants[11];
    transitions[rowIndex] = row;
    rowIndex = constants[9];
    row = new int[constants[9]];
    row[constants[8]] = constants[6];
    row[constants[10]] = constants[6];
    row[constants[11]] = constants[6];
    row[constants[6]] = constants[6];
    transitions[rowIndex] = row;
    rowIndex = constants[12];
    row = new int[constants[9]];
    row[constants[8]] = constants[9];
    row[constants[10]] = constants[13];
    row[constants[11]] = constants[13];
    row[constants[6]] = constants[9];
    transitions[rowIndex] = row;
    rowIndex = constants[7];
    row = new int[constants[9]];
    row[constants[8]] = constants[12];
    row[constants[10]] = constants[12];
    row[constants[11]] = constants[12];
    row[constants[6]] = constants[13];
    transitions[rowIndex] = row;
    rowIndex = constants[14];
    row = new int[constants[9]];
    row[constants[8]] = constants[7];
    row[constants[10]] = constants[7];
    row[constants[11]] = constants[7];
    row[constants[6]] = constants[12];
    transitions[rowIndex] = row;
    rowIndex = constants[15];
    row = new int[constants[9]];
    row[constants[8]] = constants[14];
    row[constants[10]] = constants[14];
    row[constants[11]] = constants[13];
    row[constants[6]] = constants[13];
    transitions[rowIndex] = row;
    rowIndex = constants[16];
    row = new int[constants[9]];
    row[constants[8]] = constants[15];
    row[constants[10]] = constants[15];
    row[constants[11]] = constants[15];
    row[constants[6]] = constants[14];
    transitions[rowIndex] = row;
    rowIndex = constants[17];
    row = new int[constants[9]];
    row[constants[8]] = constants[16];
    row[constants[10]] = constants[13];
    row[constants[11]] = constants[13];
    row[constants[6]] = constants[15];
    transitions[rowIndex] = row;
    rowIndex = constants[18];
    row = new int[constants[9]];
    row[constants[8]] = constants[17];
    row[constants[10]] = constants[13];
    row[constants[11]] = constants[13];
    row[constants[6]] = constants[16];
    transitions[rowIndex] = row;
    rowIndex = constants[19];
    row = new int[constants[9]];
    row[constants[8]] = constants[18];
    row[constants[10]] = constants[13];
    row[constants[11]] = constants[13];
    row[constants[6]] = constants[13];
    transitions[rowIndex] = row;
    rowIndex = constants[20];
    row = new int[constants[9]];
    row[constants[8]] = constants[20];
    row[constants[10]] = constants[20];
    row[constants[11]] = constants[13];
    row[constants[6]] = constants[13];
    transitions[rowIndex] = row;
    rowIndex = constants[21];
    row = new int[constants[9]];
    row[constants[8]] = constants[21];
    row[constants[10]] = constants[21];
    row[constants[11]] = constants[21];
    row[constants[6]] = constants[13];
    transitions[rowIndex] = row;
    rowIndex = constants[22];
    row = new int[constants[9]];
    row[constants[8]] = constants[22];
    row[constants[10]] = constants[22];
    row[constants[11]] = constants[13];
    row[constants[6]] = constants[13];
    transitions[rowIndex] = row;
    rowIndex = constants[23];
    row = new int[constants[9]];
    row[constants[8]] = constants[23];
    row[constants[10]] = constants[23];
    row[constants[11]] = constants[23];
    row[constants[6]] = constants[13];
    transitions[rowIndex] = row;
    transitionTable = transitions;
    final int[] outputs = new int[constants[0]];
    outputs[constants[8]] = constants[24];
    outputs[constants[10]] = constants[25];
    outputs[constants[11]] = constants[26];
    outputs[constants[6]] = constants[27];
    outputs[constants[9]] = constants[27];
    outputs[constants[7]] = constants[28];
    outputs[constants[14]] = constants[29];
    outputs[constants[15]] = constants[30];
    outputs[constants[16]] = constants[31];
    outputs[constants[18]] = constants[32];
    outputs[constants[19]] = constants[32];
    outputs[constants[21]] = constants[33];
    outputs[constants[22]] = constants[34];
    outputs[constants[23]] = constants[35];
    outputTable = outputs;
  }

  private static void initConstants() {
    (constants = new int[36])[0] = (0x5B ^ 0x4A);
    ObjectTables.constants[1] = (0x71 ^ 0x74) << (" ".length() << " ".length());
    ObjectTables.constants[2] = "   ".length() << "   ".length();
    ObjectTables.constants[3] = (0x77 ^ 0x56);
    ObjectTables.constants[4] = (0x79 ^ 0x70) << (" ".length() << " ".length());
    ObjectTables.constants[5] = (0x8A ^ 0x8F) << "   ".length();
    ObjectTables.constants[6] = "   ".length();
    ObjectTables.constants[7] = "   ".length() << " ".length();
    ObjectTables.constants[8] = (0xCF ^ 0xC0) & ~(0x3B ^ 0x34);
    ObjectTables.constants[9] = " ".length() << (" ".length() << " ".length());
    ObjectTables.constants[10] = " ".length();
    ObjectTables.constants[11] = " ".length() << " ".length();
    ObjectTables.constants[12] = (0x47 ^ 0x42);
    ObjectTables.constants[13] = -" ".length();
    ObjectTables.constants[14] = (0x8E ^ 0x89);
    ObjectTables.constants[15] = " ".length() << "   ".length();
    ObjectTables.constants[16] = (0xAA ^ 0xA3);
    ObjectTables.constants[17] = (0xAE ^ 0xAB) << " ".length();
    ObjectTables.constants[18] = (0x41 ^ 0x4A);
    ObjectTables.constants[19] = "   ".length() << (" ".length() << " ".length());
    ObjectTables.constants[20] = (0xCA ^ 0xC7);
    ObjectTables.constants[21] = (0x16 ^ 0x11) << " ".length();
    ObjectTables.constants[22] = (0x8C ^ 0x83);
    ObjectTables.constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    ObjectTables.constants[24] = 1741885 + 58854 - 54546 + 1060966 << " ".length();
    ObjectTables.constants[25] = 360753 + 506427 - 810056 + 536827 << "   ".length();
    ObjectTables.constants[26] = 14587 + 64868 - 37975 + 24313 << (" ".length() << " ".length());
    ObjectTables.constants[27] = 1780891 + 938786 - 1851707 + 1213811;
    ObjectTables.constants[28] = 788413 + 479905 - 337584 + 386929 << "   ".length();
    ObjectTables.constants[29] = 997358 + 884811 - 685627 + 66789 << " ".length();
    ObjectTables.constants[30] = 48287 + 69903 - -19303 + 51692 << "   ".length();
    ObjectTables.constants[31] = 3838308 + 1492338 - 1435937 + 295482 << (" ".length() << " ".length());
    ObjectTables.constants[32] = 223723 + 325015 - 395434 + 489341 << " ".length();
    ObjectTables.constants[33] = 613915 + 1492885 - 2014163 + 4789464;
    ObjectTables.constants[34] = 26980 + 1061894 - 886910 + 1307417 << " ".length();
    ObjectTables.constants[35] = 53945 + 550013 - -95732 + 388471 << (" ".length() << " ".length());
  }

  public static void clears() {
    rowCount = 0;
    indexB = 0;
    indexC = 0;
    indexD = 0;
    indexE = 0;
    indexF = 0;
    indexG = 0;
    indexH = 0;
    transitionTable = null;
    outputTable = null;
    constants = null;
  }
}
