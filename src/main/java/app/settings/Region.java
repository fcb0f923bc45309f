/*
 * Plain holder for four public edge coordinates. Its static hooks only register the class.
 */
package app.settings;

public final class Region {
   public int left;
   public int top;
   public int right;
   public int bottom;

   public static void cinitclone() {
   }

   public static void clears() {
   }

   static {
      Static.regClass(135);
      cinitclone();
   }
}
