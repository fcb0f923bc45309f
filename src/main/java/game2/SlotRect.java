package game2;

/**
 * Holds a rectangle's position, size and an integer state as public fields, with no behaviour.
 */
public final class SlotRect {

   public int x;
   public int y;
   public int width;
   public int height;
   public int state;

   public static void cinitclone() {
   }

   public static void clears() {
   }

   static {
      Static.regClass(28);
      cinitclone();
   }
}
