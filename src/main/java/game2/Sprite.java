/*
 * Draws an image from TileMap.objectLabels at a pixel position fixed at construction from a grid
 * cell, using a static constant table.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class Sprite {
   public int imageId;
   private int x;
   private int y;
   private static int[] constants;

   public Sprite(int column, int row) {
      // Each cell is 24 pixels, so column 2 gives x = 2*24+12 = 60 and row 1 gives y = 1*24+24+3 =
      // 51.
      this.x = column * constants[0] + constants[1];
      this.y = row * constants[0] + constants[0] + constants[2];
   }

   private Object loadImage() {
      Object image;
      // Looks the image up by imageId's decimal string and returns whatever the lookup gives, null
      // included.
      return (image = TileMap.objectLabels.get(String.valueOf(this.imageId))) != null ? image : null;
   }

   public final void draw(ScaledGraphics graphics) {
      // Draws nothing in low-memory mode or when TileMap.objectLabels holds no image for imageId.
      if (!GameScreen2.suspended && this.loadImage() != null) {
         graphics.drawImage((Image)this.loadImage(), this.x, this.y, constants[3]);
      }
   }

   static {
      Static.regClass(1);
      cinitclone();
   }

   public static void cinitclone() {
      initConstantTable();
   }

   private static void initConstantTable() {
      constants = new int[4];
      constants[0] = 24;
      constants[1] = 12;
      constants[2] = 3;
      constants[3] = 33;
   }

   public static void clears() {
      constants = null;
   }
}
