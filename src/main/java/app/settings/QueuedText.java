/*
 * Holds one ticker message with its text, font and display duration. MessageTicker reads these
 * fields and changes text in place when merging messages.
 */
package app.settings;

/**
 * Simple holder for a queued ticker entry: text, font and display duration.
 */
public final class QueuedText {
   public String text;
   BitmapFont font;
   public int duration;
   private static int[] constants;

   /**
    * Uses the title font and a duration from the static table, so constants must be loaded or this
    * constructor throws.
    */
   public QueuedText(String text) {
      this.font = BitmapFont.fontTitle;
      this.text = text;
      this.duration = constants[0];
   }

   public QueuedText(String text, BitmapFont font, int duration) {
      this.font = font;
      this.text = text;
      this.duration = duration;
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = (163 ^ 166) << (" ".length() << " ".length());
   }

   public static void clears() {
      constants = null;
   }

   static {
      Static.regClass(72);
      cinitclone();
   }
}
