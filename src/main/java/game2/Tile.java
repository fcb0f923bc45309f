/*
 * Data holder for a tile id and a byte x/y position; with no static state, its init and clear
 * hooks do nothing.
 */
package game2;

public final class Tile {
   public short tileId;
   public byte tileX;
   public byte tileY;

   static {
      Static.regClass(149);
      initStatics();
   }

   public static void initStatics() {
   }

   public static void clearStatics() {
   }
}
