/*
 * Drains a ConnectionManager's pending message list onto the connection on its own thread. The
 * constructor installs a fresh ItemList as the owner's handler list. run() then loops while the
 * owner is connected and, only while its encrypted flag is set, removes messages from the front of
 * the list and writes each one with writePacket.
 */
package game2;

public final class QueueWorker implements Runnable {
   final ConnectionManager owner;
   private static int[] constants;

   static {
      Static.regClass(64);
      cinitclone();
   }

   public QueueWorker(ConnectionManager owner) {
      this.owner = owner;
      ConnectionManager.setHandlers(owner, new ItemList());
   }

   @Override
   public final void run() {
      // The loop ends only when connected turns false; each pass sleeps 1 ms, so the thread does
      // not spin when the list is empty or encrypted is false.
      while(this.owner.connected) {
         try {
            if(this.owner.encrypted) {
               while(ConnectionManager.getHandlers(this.owner).size() > 0) {
                  // constants[0] works out to 78 & ~78 = 0, so messages leave from index 0 in the
                  // order they were added.
                  MessageStream message = (MessageStream)ConnectionManager.getHandlers(this.owner).elementAt(constants[0]);
                  ConnectionManager.getHandlers(this.owner).removeElementAt(constants[0]);
                  ConnectionManager.writePacket(this.owner, message);
               }
            }

            try {
               Thread.sleep(1L);
            } catch (InterruptedException e) {
            }
         } catch (Exception e) {
            // An exception in one pass is printed and the loop goes on to the next pass.
            e.printStackTrace();
         }
      }

   }

   public static void cinitclone() {
      fillConstants();
   }

   private static void fillConstants() {
      constants = new int[1];
      constants[0] = (172 ^ 139) << " ".length() & ~((225 ^ 198) << " ".length());
   }

   public static void clears() {
      constants = null;
   }
}
