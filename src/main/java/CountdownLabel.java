/**
 * Shows a short text label that is either plain, paired with an icon, or followed by a countdown
 * to a deadline. The mode chosen at construction decides how expiry is read: mode 1 treats it as
 * an absolute time in milliseconds, while mode 0 stores the raw duration. draw renders the text
 * with a drop shadow, loading the icon through a shared cache and requesting it from the session
 * when it is missing. updateExpiry raises the expired flag once a mode 1 deadline has passed.
 */
public final class CountdownLabel {
   private byte mode;
   public String text;
   /**
    * In mode 1 this is compared against System.currentTimeMillis() by both draw and updateExpiry.
    */
   long expiry;
   public short kind;
   public short imageId;
   public boolean expired;

   public CountdownLabel(short imageId, short kind, long duration, String text, byte mode) {
      // Duration is given in seconds, so a duration of 90 yields now plus 90000 ms.
      this.expiry = System.currentTimeMillis() + duration * 1000L;
      this.text = text;
      this.imageId = imageId;
      this.kind = kind;
      this.mode = mode;
      // mode 0 keeps the given value as is
      if (this.mode == 0) {
         this.expiry = duration;
      }

   }

   public final void draw(Renderer renderer, int x, int y) {
      // kind -1: plain text without an icon
      if (this.kind == -1) {
         if (this.mode != 1) {
            // The shadow is drawn first, one pixel right and down, so the main text lands on top
            // of it.
            BitmapFont.shadowFont.drawString(renderer, this.text, x + 1, y + 1, 1);
            BitmapFont.textFont.drawString(renderer, this.text, x, y, 1);
            return;
         }

         int remaining;
         // Integer division truncates, so 1500 ms left shows as 1; at zero or below nothing is
         // drawn for this label.
         if ((remaining = (int)((this.expiry - System.currentTimeMillis()) / 1000L)) > 0) {
            BitmapFont.shadowFont.drawString(renderer, this.text + TextCodec.decode(new byte[]{0, 32, 0, 58, 0, 32}) + formatTime(remaining), x - 5, y + 1, 1);
            BitmapFont.textFont.drawString(renderer, this.text + TextCodec.decode(new byte[]{0, 32, 0, 58, 0, 32}) + formatTime(remaining), x - 4, y, 1);
         }
      } else {
         IconEntry entry;
         // The cache is keyed by the decimal string of imageId. The entry is stored before
         // loading, so later draws of the same id find it even when loading fails.
         if ((entry = (IconEntry)ResourceCache.icons.get(String.valueOf(this.imageId))) == null) {
            entry = new IconEntry();
            ResourceCache.icons.put(String.valueOf(this.imageId), entry);
            entry.image = ImageLoader.createImage(LocalStore.load(String.valueOf(this.imageId)));
            // With no local image, the request time is recorded so the retry branch below can
            // space out repeated requests.
            if (entry.image == null) {
               entry.requestTime = System.currentTimeMillis();
               Session.getInstance().requestIcon(this.imageId);
            }
         } else if (entry.image == null && System.currentTimeMillis() - entry.requestTime > 60000L) {
            // ask for the missing icon again at most once a minute
            entry.requestTime = System.currentTimeMillis();
            Session.getInstance().requestIcon(this.imageId);
         }

         // Until the icon image arrives, nothing at all is drawn for an icon label.
         if (entry != null && entry.image != null) {
            if (this.mode == 0) {
               int textWidth = BitmapFont.shadowFont.stringWidth(this.text + TextCodec.decode(new byte[]{0, 32, 0, 58, 0, 32}));
               // The icon starts at x minus the text width minus twice the icon width, lowered by
               // a quarter of its height, and the text follows right after it. With textWidth 40
               // and a 16 px icon, the icon sits at x-72 and the text at x-56.
               renderer.drawImage(entry.image, x - textWidth - (entry.image.getWidth() << 1), y + Renderer.getImageHeight(entry.image) / 4, 0);
               BitmapFont.shadowFont.drawString(renderer, this.text, x - textWidth - (entry.image.getWidth() << 1) + 1 + Renderer.getImageWidth(entry.image), y + 1 + Renderer.getImageHeight(entry.image) / 4, 0);
               BitmapFont.textFont.drawString(renderer, this.text, x - textWidth - (entry.image.getWidth() << 1) + Renderer.getImageWidth(entry.image), y + Renderer.getImageHeight(entry.image) / 4, 0);
            } else if (this.mode == 1) {
               int remaining = (int)((this.expiry - System.currentTimeMillis()) / 1000L);
               String time = formatTime(remaining);
               // Here the width used for placement is measured on the formatted time joined with a
               // separator.
               int textWidth = BitmapFont.shadowFont.stringWidth(time + TextCodec.decode(new byte[]{0, 58}));
               renderer.drawImage(entry.image, x - textWidth - (entry.image.getWidth() << 1), y + Renderer.getImageHeight(entry.image) / 4, 0);
               BitmapFont.shadowFont.drawString(renderer, TextCodec.decode(new byte[]{0, 32, 0, 58, 0, 32}) + formatTime(remaining), x - textWidth - (entry.image.getWidth() << 1) + 1 + Renderer.getImageWidth(entry.image), y + 1 + Renderer.getImageHeight(entry.image) / 4, 0);
               BitmapFont.textFont.drawString(renderer, TextCodec.decode(new byte[]{0, 32, 0, 58, 0, 32}) + formatTime(remaining), x - textWidth - (entry.image.getWidth() << 1) + Renderer.getImageWidth(entry.image), y + Renderer.getImageHeight(entry.image) / 4, 0);
            }
         }
      }
   }

   public final void updateExpiry() {
      // The flag is only ever set here, never cleared, and only for mode 1.
      if (this.mode == 1 && System.currentTimeMillis() - this.expiry >= 0L) {
         this.expired = true;
      }
   }

   /**
    * Shows at most two fields, with no zero padding: hours and minutes, or minutes and seconds, or
    * seconds alone. For example, 3725 gives seconds 5, totalMinutes 62, minutes 2 and hours 1, so
    * the result is 1, a separator, then 2. Java division truncates toward zero, so -5 yields
    * seconds -5 and takes the prefixed branch.
    */
   private static String formatTime(int totalSeconds) {
      int seconds = totalSeconds % 60;
      int totalMinutes;
      int minutes = (totalMinutes = totalSeconds / 60) % 60;
      int hours;
      if ((hours = totalMinutes / 60) > 0) {
         return hours + TextCodec.decode(new byte[]{0, 58}) + minutes;
      } else if (minutes > 0) {
         return minutes + TextCodec.decode(new byte[]{0, 58}) + seconds;
      } else {
         return seconds < 0 ? TextCodec.decode(new byte[]{0, 48, 0, 58}) + seconds : String.valueOf(seconds);
      }
   }
   
   /**
    * Filled by the static initializer through cinitclone. After clears() sets it to null, only
    * another cinitclone call rebuilds it.
    */
   private static int[] constants;
   public static void cinitclone(){initConstants();}
   private static void  initConstants(){constants = new int[12]; constants[ 0 ] = -" ".length();constants[ 1 ] = " ".length();constants[ 2 ] = "   ".length()<<" ".length();constants[ 3 ] = (0x56^0x41)&~(0x95^0x82);constants[ 4 ] = " ".length()<<(7^2);constants[ 5 ] = " ".length()<<" ".length();constants[ 6 ] = "   ".length();constants[ 7 ] = (0x38^0x25)<<" ".length();constants[ 8 ] = " ".length()<<(" ".length()<<" ".length());constants[ 9 ] = 0x3f^0x3a;constants[ 10 ] = (0x18^0x17)<<(" ".length()<<" ".length());constants[ 11 ] = "   ".length()<<(" ".length()<<(" ".length()<<" ".length()));}
   public static void clears(){constants = null;}
   static{Static.regClass(60);cinitclone();}
}
