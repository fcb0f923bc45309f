/**
 * Mutable rectangle with a color and flags. Both constructors take color from the one-entry table,
 * and the no-argument form also takes left and top from it, so cinitclone must have run since the
 * last clears.
 */
public final class IntRect {
  public int left;
  public int top;
  public int width;
  public int height;
  public int color;
  public int flags;
  private static int[] constantTable;

  public IntRect() {
    color = constantTable[0];
    left = constantTable[0];
    top = constantTable[0];
  }

  public IntRect(int left, int top) {
    color = constantTable[0];
    this.left = left;
    this.top = top;
  }

  static {
    Static.regClass(93);
    cinitclone();
  }

  public static void cinitclone() {
    constantTable = initConstants();
  }

  private static int[] initConstants() {
    int[] table = new int[1];
    table[0] = 1 << 3 & ~(1 << 3);
    return table;
  }

  public static void clears() {
    constantTable = null;
  }
}
