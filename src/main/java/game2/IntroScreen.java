/*
 * Runs an animated intro: getInstance loads three images from byte lists held in one text
 * resource, and activate resets the view, picks a background flag and centres a panel. Each onTick
 * types at most one more character of the message every 100 ms, slides the header down until it
 * stops 60 pixels above the panel, and scrolls the viewport in a loop. The first time the header
 * stops, the tick records finishTime, loads data, deletes stored records and activates a Ticker.
 * The static fields are shared across screens and reset by cinitclone and clears.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class IntroScreen extends Screen {
   /**
    * Created lazily by getInstance and dropped by clears.
    */
   private static IntroScreen instance;

   /**
    * Static, so it stays set across activations; activate must set it before the first onTick
    * reads its length.
    */
   private static String message = null;

   private int logoX;
   private int logoY;
   /**
    * Header's vertical position: it grows by 2 each tick until clamped.
    */
   private int logoOffsetY;
   private int panelWidth;
   private int panelHeight;
   /**
    * activate does not reset these, so a reused instance keeps its typing progress.
    */
   private String typedText = "";
   private int typeIndex = 0;
   private long lastTypeTime = 0;
   /**
    * Zero means the finish step has not yet run.
    */
   public static long finishTime = 0L;
   public static Image headerImage;
   public static Image footer;

    static {
       Static.regClass(83);
       cinitclone();
    }

    public static void cinitclone() {
       message = null;
       finishTime = 0L;
    }

    /**
     * Every call reloads all three images, even when the instance already exists; images that are
     * missing or fail to decode become blank placeholders.
     */
    public static IntroScreen getInstance() {
    byte[] i = {0, 120, 0, 49, 0, 47, 0, 116, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103};
    String s = StringDecoder.decodePairs(i);
    // All three images come from the same resource: section 0 for the header and logo, section 1
    // for the footer.
    headerImage = loadImage(decodeSegment(s, 0));
    i = new byte[]{0, 120, 0, 49, 0, 47, 0, 116, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103};
    s = StringDecoder.decodePairs(i);
    footer = loadImage(decodeSegment(s, 1));
    i = new byte[]{0, 120, 0, 49, 0, 47, 0, 116, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103};
    s = StringDecoder.decodePairs(i);
    MenuScreen2.logoImage = loadImage(decodeSegment(s, 0));


      if (instance == null) {
         instance = new IntroScreen();
      }

      return instance;
   }

    // The resource holds several sections; each is a comma-separated list of byte values.
    private static byte[] decodeSegment(String path, int index) {
    String content = AppLoader.readResourceText(path);
    if (content == null) return new byte[0]; // a missing resource: a blank placeholder image
    byte[] sep1 = new byte[]{0, 95, 0, 107, 0, 104, 0, 111, 0, 103, 0, 97, 0, 95};
    String delim1 = StringDecoder.decodePairs(sep1);
    // Both delimiters are used as regular expressions by split, and an index beyond the section
    // count throws.
    String section = content.split(delim1)[index];
    byte[] sep2 = new byte[]{0, 44};
    String delim2 = StringDecoder.decodePairs(sep2);
    String[] parts = section.split(delim2);
    byte[] result = new byte[parts.length];
    for (int i = 0; i < parts.length; i++) {
        // Empty, unparsable or out-of-range entries leave 0, so entries "12", "" and "300" give
        // 12, 0, 0.
        if (parts[i].equals("")) continue;
        try {
            result[i] = Byte.parseByte(parts[i]);
        } catch (Exception ignored) {
        }
    }
    return result;
}

   /**
    * The array is sized by file.length(); on IOException it prints the trace and returns null.
    */
   private static byte[] readFile(String filename) {
      File file = new File(filename);

      try {
         FileInputStream fis = new FileInputStream(file);

         byte[] result;
          try {
              byte[] data = new byte[(int) file.length()];
              fis.read(data);
              result = data;
          } finally {
              fis.close();
          }

         return result;
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }

   private static Image loadImage(byte[] data) {
      ByteArrayInputStream bais = new ByteArrayInputStream(data);

      try {
         return Image.createImage(bais);
      } catch (Exception e) {
         // Every pixel is 0 with alpha on, so the fallback is a fully transparent 1x1 image.
         return Image.createRGBImage(new int[1], 1, 1, true);
      }
   }

   @Override
   public final void activate() {
      Viewport.viewHeight = GameScreen2.screenHeight;
      if (GameScreen2.sceneType == 2) {
         // Otherwise the flag left by the previous activation is passed, before it is re-rolled
         // below.
         GameScreen2.onTick(0);
      } else {
         GameScreen2.onTick(TileMap.flagByteB);
      }

      super.activate();

      if (Viewport.cachedImage != null) {
         Viewport.cachedImage = null;
      }

      // Picks 0 to 8, with 5 and 6 turned into 4, so 4 comes up three times as often; at 1004 ms,
      // 1004 % 9 = 5 becomes 4.
      TileMap.flagByteB = (byte)(System.currentTimeMillis() % 9);

      if (TileMap.flagByteB == 5 || TileMap.flagByteB == 6) {
         TileMap.flagByteB = (byte)(4);
      }

      Viewport.setActive(true);
      Viewport.viewX = 100;
      this.panelWidth = 120;
      this.panelHeight = 38;
      // On a 240x320 screen, logoX = 120 - 60 = 60 and logoY = 160 - 19 + 22 = 163.
      this.logoX = GameScreen2.screenWidth / 2 - (this.panelWidth / 2);
      this.logoY = GameScreen2.screenHeight / 2 - (this.panelHeight / 2) + 22;
      this.logoOffsetY = 0;
      if(message == null) {
          byte[] i = new byte[]{0, 78, 0, 73, 0, 67, 0, 75, 0, 78, 0, 83, 0, 79, 0, 46, 0, 78, 0, 69, 0, 84};
          message = StringDecoder.decodePairs(i);
      }
   }



   @Override
   public final void paint(ScaledGraphics g) {
      g.setColor(0);
      g.fillRect(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
      GameScreen2.drawBackground(g);

      if (headerImage != null) {
         g.drawImage(headerImage, GameScreen2.tileWidth, this.logoOffsetY, 3);
      }

      FrameRenderer.drawPanelBorder(this.logoX, this.logoY, this.panelWidth, this.panelHeight, g);
      g.setColor(FrameRenderer.shadowColor);
      // The box runs from tileWidth - w/2 - 22 to tileWidth + w/2 + 18, where w is the text width.
      g.fillRoundRect(
         GameScreen2.tileWidth - BitmapFont.fifteenthType.getStringWidth(
            StringDecoder.decodePairs(new byte[]{0, 75, 0, 104, 0, 117, 0, 32, 0, 86, 30, -15, 0, 99})
         ) / 2 - 22,
         this.logoY + 7,
         BitmapFont.fifteenthType.getStringWidth(
            StringDecoder.decodePairs(new byte[]{0, 75, 0, 104, 0, 117, 0, 32, 0, 86, 30, -15, 0, 99})
         )
            + 40,
         24,
         6,
         6
      );
      g.setColor(FrameRenderer.highlightColor);
       g.drawRoundRect(
               GameScreen2.tileWidth - BitmapFont.fifteenthType.getStringWidth(
                       StringDecoder.decodePairs(new byte[]{0, 75, 0, 104, 0, 117, 0, 32, 0, 86, 30, -15, 0, 99})
               ) / 2 - 22,
               this.logoY + 7,
               BitmapFont.fifteenthType.getStringWidth(
                       StringDecoder.decodePairs(new byte[]{0, 75, 0, 104, 0, 117, 0, 32, 0, 86, 30, -15, 0, 99})
               )
                       + 40,
               24,
               6,
               6
       );

       // Drawn 5 pixels below the box's top edge at logoY + 7.
       BitmapFont.fifteenthType.drawString(g, this.typedText, GameScreen2.tileWidth, this.logoY + 12, 2);
      super.paint(g);
      // Card slots are drawn only while no menu is open.
      if (GameScreen2.activeMenu == null) {
         FrameRenderer.drawCardSlots(g, this.leftCommand, this.centerCommand, this.rightCommand);
      }
   }

    @Override
    public final void onTick() {
        // Typewriter effect: one character every 100 ms
        if (typeIndex < message.length() && System.currentTimeMillis() - lastTypeTime >= 100L) {
            typedText += message.charAt(typeIndex);
            typeIndex++;
            lastTypeTime = System.currentTimeMillis();
        }

        logoOffsetY += 2;
        // With logoY 163 the clamp is 103, reached on the 52nd tick, when the offset first hits
        // 104.
        if (logoOffsetY >= logoY - 60) {
            logoOffsetY = logoY - 60;
            // The guard makes the finish step run once until cinitclone or clears sets finishTime
            // back to 0.
            if (finishTime == 0L) {
                finishTime = System.currentTimeMillis();

                GameScreen2.activeMenu = null;
                AppLoader.loadData();
                RecordStorage.deleteAllRecords();
                // The start screen sets up the screens and opens the login menu or the reset
                // panel.
                new Ticker().activate();
            }
        }

        // Cycles from 100 up past 3 * screenWidth + 100; on a 240-pixel screen it wraps after 820.
        Viewport.viewX++;
        if (Viewport.viewX > GameScreen2.screenWidth * 3 + 100) {
            Viewport.viewX = 100;
        }
        super.onTick();
    }
       /**
        * Drops the instance, so the next getInstance builds a fresh one with empty typed text.
        */
       public static void clears(){
           instance = null;
           headerImage = null;
           footer = null;
	   message = null;
	   finishTime = 0L;
       }
}
