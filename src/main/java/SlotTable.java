/**
 * Holds a Cell array whose length depends on the kind given to the constructor, with both kinds
 * and lengths read from sizeTable.
 */
public final class SlotTable {
  private static int[] sizeTable;
  public Cell[] slots;

  static {
    Static.regClass(69);
    cinitclone();
  }

  public SlotTable(int kind) {
    if (kind == 0)
      slots = new Cell[sizeTable[0]];
    if (kind == sizeTable[1])
      slots = new Cell[sizeTable[2]];
    if (kind == sizeTable[3])
      slots = new Cell[sizeTable[4]];
    // Every kind test runs, even after a match. A kind that matches none leaves slots null, and
    // the cells of a new array start as null.
    if (kind == sizeTable[5])
      slots = new Cell[sizeTable[3]];
  }

  public static void cinitclone() {
    sizeTable = initSizes();
  }

  private static int[] initSizes() {
    int[] table = new int[6];
    table[0] = 1 << 3;
    table[1] = 1;
    table[2] = (0x57 ^ 0x5e) << 1;
    table[3] = 1 << 1;
    table[4] = (0xc5 ^ 0xc0) << 1;
    table[5] = 2 ^ 1;
    return table;
  }

  public static void clears() {
    sizeTable = null;
  }
}
