/*
 * Drains a SocketClient's pending message queue onto the socket. The constructor installs a new
 * empty ItemList as that queue, and run sends the queued messages for as long as the client stays
 * connected.
 */
package app.settings;

public final class QueueWorker implements Runnable {
   final SocketClient owner;
   private static int[] consts;

   static {
      Static.regClass(64);
      cinitclone();
   }

   public QueueWorker(SocketClient owner) {
      this.owner = owner;
      SocketClient.setPending(owner, new ItemList());
   }

   @Override
   public final void run() {
      while (this.owner.connected) {
         try {
            // Nothing is sent until encrypted is true, so messages pile up until then. After that,
            // the queue is emptied from index 0 (consts[0] works out to 0), so messages go out in
            // the order they were added.
            if (this.owner.encrypted) {
               while (SocketClient.getPending(this.owner).size() > 0) {
                  ByteMessage message = (ByteMessage)SocketClient.getPending(this.owner).elementAt(consts[0]);
                  SocketClient.getPending(this.owner).removeElementAt(consts[0]);
                  SocketClient.sendPacket(this.owner, message);
               }
            }

            try {
               // The 1 ms sleep keeps the loop from spinning. Any other exception is printed, and
               // the loop carries on.
               Thread.sleep(1L);
            } catch (InterruptedException e) {
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public static void cinitclone() {
      int[] values = new int[1];
      values[0] = (0xac ^ 0x8b) << " ".length() & ~((0xe1 ^ 0xc6) << " ".length());
      consts = values;
   }

   public static void clears() {
      consts = null;
   }
}
