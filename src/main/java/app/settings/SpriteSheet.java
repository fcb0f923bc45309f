/*
 * Cuts one image into equal-height frames and draws a single frame by index through
 * Renderer.drawRegion.
 */
package app.settings;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
   private Image sheet;
   private int frameWidth;
   private int frameHeight;
   private int frameCount;
   private int sheetHeight;
   private int[] frameOffsets;
   private static int[] constants;

   static {
		Static.regClass(131);
      cinitclone();
   }

   // Frames are stacked vertically in the sheet image
   public SpriteSheet(Image sheet, int frameWidth, int frameHeight) {
      this.sheet = sheet;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.sheetHeight = sheet.getHeight();
      // Integer division drops a partial frame: a 100-pixel sheet with 32-pixel frames gives 3
      // frames and its last 4 rows are never drawn; a frameHeight of 0 throws ArithmeticException.
      this.frameCount = this.sheetHeight / frameHeight;
      this.frameOffsets = new int[this.frameCount];

      for(int i = constants[0]; i < this.frameCount; ++i) {
         this.frameOffsets[i] = i * frameHeight;
      }

   }

   public final void drawFrame(int frame, int x, int y, int transform, int anchor, Renderer g) {
      // An out-of-range frame draws nothing instead of throwing.
      if(frame >= 0 && frame < this.frameCount) {
         // The source y comes from the precomputed offset, so frame 2 of a sheet with 32-pixel
         // frames reads from row 64.
         g.drawRegion(this.sheet, constants[0], this.frameOffsets[frame], this.frameWidth, this.frameHeight, transform, x, y, anchor);
      }

   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = (22 ^ 31) << "   ".length() & ~(49 ^ 56) << "   ".length();
   }

   public static void clears() {
      constants = null;
   }

   public static void cinitclone() {
      initConstants();
   }
}
