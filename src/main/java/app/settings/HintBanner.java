/*
 * Keeps one static banner (title, optional subtitle, countdown value and scrolling flag) that
 * set/show/showDefault fill and hide or clears reset. paint reads that state each frame and draws
 * a bordered box whose layout depends on the flags. If TileMap.mapName is set, it replaces the
 * stored title. The constants table must be loaded by cinitclone before any method except clears
 * is used.
 */
package app.settings;

/**
 * Banner that paints a title, optionally with a subtitle or a ring marker, while visible.
 */
public final class HintBanner {
   static boolean visible;
   private static String title;
   private static String subtitle;
   public static int timeLeft;
   public static boolean scrolling;
   private static int[] constants;

   /**
    * A null title is ignored, leaving the previous banner unchanged. A null subtitle is accepted
    * and selects the single-line layout in paint.
    */
   public static void set(String title, String subtitle, int timeLeft) {
      if (title != null) {
         visible = constants[0] != 0;
         HintBanner.title = title;
         HintBanner.subtitle = subtitle;
         HintBanner.timeLeft = timeLeft;
      }

   }

   public static void showDefault() {
      set(Strings.defaultHintTitle, null, constants[1]);
      // Set after set() so that both show paths use the ring layout.
      scrolling = constants[0] != 0;
   }

   public static void show(String text) {
      set(text, null, constants[1]);
      scrolling = constants[0] != 0;
   }

   /**
    * Nothing is drawn unless visible is set and the HUD is shown. A scrolling banner also waits
    * until timeLeft has dropped to constants[2] or below.
    */
   public static void paint(ScaledGraphics g) {
      String text = title;
      // A current map name always takes priority over the stored title.
      if (TileMap.mapName != null) {
         text = TileMap.mapName;
      }

      if (visible && (!scrolling || timeLeft <= constants[2]) && !World.hudHidden) {
         UiRenderer.drawBorder(GameCanvas.cellWidth - constants[3], constants[4], constants[5], constants[6], g);
         if (scrolling) {
            // Places the ring left of the text by half the text's width plus a margin, so it stays
            // beside the text whatever its length.
            GameCanvas.drawRing(GameCanvas.cellWidth - BitmapFont.kindFifteen.measureWidth(text) / constants[7] - constants[4], constants[8], g, constants[9] != 0);
            BitmapFont.kindFifteen.drawString(g, text, GameCanvas.cellWidth + constants[10], constants[11], constants[7]);
         } else if (subtitle != null) {
            BitmapFont.kindFifteen.drawString(g, text, GameCanvas.cellWidth, constants[12], constants[7]);
            BitmapFont.fontTitle.drawString(g, subtitle, GameCanvas.cellWidth, constants[13], constants[7]);
         } else {
            BitmapFont.kindFifteen.drawString(g, text, GameCanvas.cellWidth, constants[11], constants[7]);
         }
      }

   }

   /**
    * Unlike clears, this keeps the constants table, so set() can be called again straight away. It
    * sets the title to an empty string rather than null.
    */
   public static void hide() {
      title = "";
      subtitle = null;
      scrolling = constants[9] != 0;
      timeLeft = constants[9];
      visible = constants[9] != 0;
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[14];
      constants[0] = " ".length();
      constants[1] = 345 + 28 - -28 + 224 << "   ".length();
      constants[2] = 29 + 106 - -1988 + 372 << " ".length();
      constants[3] = " ".length() << ("   ".length() << " ".length());
      constants[4] = (144 ^ 149) << " ".length();
      constants[5] = " ".length() << (20 ^ 19);
      constants[6] = (152 ^ 157) << "   ".length();
      constants[7] = " ".length() << " ".length();
      constants[8] = (37 ^ 42) << " ".length();
      constants[9] = (146 ^ 189) & ~(52 ^ 27);
      constants[10] = 88 ^ 93;
      constants[11] = 92 ^ 75;
      constants[12] = (114 ^ 123) << " ".length();
      constants[13] = " ".length() << (14 ^ 11);
   }

   /**
    * After this call, set, paint and hide read a null table until cinitclone runs again.
    */
   public static void clears() {
      visible = false;
      title = null;
      subtitle = null;
      timeLeft = 0;
      scrolling = false;
      constants = null;
   }

   static {
      Static.regClass(6);
      cinitclone();
   }
}
