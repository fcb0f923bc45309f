/*
 * Plain record of a tile id with its x and y tile coordinates.
 */
package app.settings;

public final class Position {
   public int tileId;
   public int tileX;
   public int tileY;

   static {
		Static.regClass(144);
      cinitclone();
   }

   public static void cinitclone() {
   }

public static void clears() {
}

}
