/**
 * Plain data cell holding a kind, flag bits and a short value.
 */
public final class Cell {
  public byte kind;
  public byte flags;
  public short value;

  static {
    Static.regClass(149);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}
}
