/**
 * Starts background work: send() runs an SmsSender on a new thread, and startWorker() starts the
 * shared NetworkClient's connect thread.
 */
public final class SmsLauncher {

    public static void send(String body, String destination, MenuItem onSuccess, MenuItem onFailure) {
       // The destination is passed twice, so it is also the footer that SmsSender prints.
       new Thread(new SmsSender(destination, body, destination, onSuccess, onFailure)).start();
    }

    public static void startWorker() {
       // Thread.start throws IllegalThreadStateException if this thread has already been started.
       NetworkClient.instance.connectThread.start();
    }

   public static void cinitclone() {
   }

   public static void clears() {
   }

   static {
      Static.regClass(139);
      cinitclone();
   }
}
