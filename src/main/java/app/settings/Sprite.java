/*
 * Places one tile image on a grid and draws it. The constructor turns a column and row into a
 * fixed pixel position. draw looks up the image by the public index in TileMap.tileMetaMap and
 * paints it at that position with an anchor taken from constants.
 */
package app.settings;

import javax.microedition.lcdui.Image;

public final class Sprite {
   public int index;
   private int x;
   private int y;
   private static int[] constants;

   static {
      Static.regClass(1);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[4];
      constants[0] = "   ".length() << "   ".length();
      constants[1] = "   ".length() << (" ".length() << " ".length());
      constants[2] = "   ".length();
      constants[3] = 0x10 ^ 0x31;
   }

   public static void clears() {
      constants = null;
   }

   private Object loadImage() {
      Object image;
      // The key is the decimal text of index, so the default index 0 looks up "0".
      return (image = TileMap.tileMetaMap.get(String.valueOf(this.index))) != null?image:null;
   }

   public final void draw(ScaledGraphics graphics) {
      // Drawing is skipped when GameCanvas.skipImages is set or the map has no entry. The lookup
      // runs a second time for the draw itself.
      if(!GameCanvas.skipImages && this.loadImage() != null) {
         graphics.drawImage((Image)this.loadImage(), this.x, this.y, constants[3]);
      }

   }

   public Sprite(int column, int row) {
      // With cell size C = constants[0], column 2 gives x = 2·C + constants[1]. The y offset adds
      // one extra C plus constants[2], so row 0 lands one cell lower than column 0.
      this.x = column * constants[0] + constants[1];
      this.y = row * constants[0] + constants[0] + constants[2];
   }
}
