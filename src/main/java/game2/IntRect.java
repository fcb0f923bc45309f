/*
 * Plain mutable rectangle record with a colour and flags. Each field starts at 0, taken from a
 * one-entry static table built at class load.
 */
package game2;

public final class IntRect {
   public int left;
   public int top;
   public int width;
   public int height;
   public int color = sizeTable[0];
   public int flags;
   private static int[] sizeTable;

   static {
      Static.regClass(93);
      initStatics();
   }

   public IntRect() {
      this.left = sizeTable[0];
      this.top = sizeTable[0];
   }

   /**
    * Sets only the position; width, height, color and flags keep their defaults.
    */
   public IntRect(int left, int top) {
      this.left = left;
      this.top = top;
   }

   public static void initStatics() {
      initDefaultSize();
   }

   private static void initDefaultSize() {
      sizeTable = new int[1];
      sizeTable[0] = 0;
   }

   public static void clearStatics() {
      sizeTable = null;
   }
}
