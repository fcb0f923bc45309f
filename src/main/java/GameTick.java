/**
 * Counts ticks and, once the count passes constants[0], builds the screens and shows the HUD or
 * the loading screen, based on the sign of SettingsMenu.decodedValue().
 */
public final class GameTick extends Screen {

   public static int tickCounter = 0;

   @Override
   public final void onTick() {
      // The count is never reset here, so after the threshold this branch runs again on every
      // later tick.
      if(tickCounter > constants[0]) {
         if(SettingsMenu.decodedValue() >= 0) {
            MainGameCanvas.initScreens();
            MainGameCanvas.hud.show();
         } else {
            MainGameCanvas.initScreens();
            MainGameCanvas.loadingScreen.show();
         }
      }

      // Incremented after the check, so the first switch happens on the tick after the count
      // exceeds constants[0].
      tickCounter += constants[1];
   }

   private static int[] constants;

   static {
      Static.regClass(4);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = 0x85 ^ 0x80;
      constants[1] = " ".length();
   }

   public static void clears() {
      tickCounter = 0;
      constants = null;
   }
}
