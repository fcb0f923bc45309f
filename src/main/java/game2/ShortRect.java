/*
 * Holds four short edges of a rectangle, stored exactly as passed, with no check that left and
 * right or top and bottom are ordered.
 */
package game2;

public final class ShortRect {
  public short left, top, right, bottom;

  static {
    Static.regClass(87);
    cinitclone();
  }

  public ShortRect(short l, short t, short r, short b) {
    left = l;
    top = t;
    right = r;
    bottom = b;
  }

  public static void cinitclone() {
  }

  public static void clears() {
  }
}
