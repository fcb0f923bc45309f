/**
 * Waits a fixed time, then, if the shared NetworkClient is still marked as closing, closes its
 * socket, resets its flags and tells its listener about the disconnect.
 */
public final class ConnectionResetTask implements Runnable {

   ConnectionResetTask() {
   }

   @Override
   public final void run() {
      try {
         // An interrupt only ends the wait early; the closing check below still runs.
         Thread.sleep(20000L);
      } catch (InterruptedException e) {
         ;
      }

      // If the flag was cleared during the wait, the socket and flags are left alone.
      if(NetworkClient.instance.closing) {
         try {
            NetworkClient.instance.socket.close();
         } catch (Exception e) {
            ;
         }

         // The flag values come from constants, so run needs constants to be set; clears() leaves
         // it null until cinitclone() fills it again.
         NetworkClient.initialized = constants[0] != 0;
         NetworkClient.instance.closing = constants[1] != 0;
         NetworkClient.instance.connected = constants[1] != 0;
         NetworkClient.instance.listener.onDisconnect();
      }

   }

   private static int[] constants;

   static {
      Static.regClass(15);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = " ".length();
      constants[1] = (58 ^ 41) << (" ".length() << " ".length()) & ~((92 ^ 79) << (" ".length() << " ".length()));
   }

   public static void clears() {
      constants = null;
   }
}
