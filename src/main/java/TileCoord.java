/**
 * Tile position stored as shorts, plus flag bytes. The constructor truncates x, y and the third
 * argument to short, stores that third argument in width, and sets flagsB from the table.
 */
public final class TileCoord {
  public byte flagsA;
  public byte flagsB;
  public short width;
  public short x;
  public short y;
  private static int[] constantTable;

  public TileCoord(int x, int y, int flags) {
    flagsB = (byte)constantTable[0];
    width = (short)flags;
    this.x = (short)x;
    this.y = (short)y;
  }

  static {
    Static.regClass(127);
    cinitclone();
  }

  public static void cinitclone() {
    constantTable = initConstants();
  }

  private static int[] initConstants() {
    int[] table = new int[1];
    table[0] = (4 ^ 0x3f) & ~(0xa3 ^ 0x98);
    return table;
  }

  public static void clears() {
    constantTable = null;
  }
}
