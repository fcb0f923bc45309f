/*
 * Opens the socket connection for a ConnectionManager on a background thread and wires up its
 * streams and worker threads. run() first starts a DelayedClose thread and marks the owner as
 * connecting and connected. It then opens the socket, attaches the data output and input streams,
 * starts the outbox and PacketReader threads, stamps the activity time and writes an opening
 * packet before clearing the connecting flag. Any exception on that path waits half a second,
 * closes the owner and, if a listener is set, tells it the connection closed.
 */
package game2;

import java.io.PrintStream;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
   private final String            address;
   private ConnectionManager   owner;
   /**
    * Lookup table filled by the static block after Static.regClass(143); run() reads it from its
    * first statements on.
    */
   private static int[] constants;

   static {
      Static.regClass(143);
      cinitclone();
   }

   ConnectTask(ConnectionManager owner, String address) {
      this.owner = owner;
      this.address = address;
   }

   @Override
   public final void run() {
      // The DelayedClose thread is stored in writeThread and started before any connection
      // attempt, so it is already running even when Connector.open fails.
      this.owner.writeThread = new Thread(new DelayedClose());
      this.owner.writeThread.start();
      // constants[0] is " ".length() = 1, so both flags become true before the socket is opened;
      // connecting is set back to false only after the opening packet has been written.
      this.owner.connecting = constants[0] != 0;
      this.owner.connected = constants[0] != 0;

      try {
         String url = this.address;
         // Connector.open takes the address unchanged; a failure here or in any later step of this
         // block jumps to the catch block below.
         this.owner.socket = (SocketConnection)Connector.open(url);
         // Both streams are set on the owner before the outbox and reader threads start, so those
         // threads find them already in place.
         ConnectionManager.setOutput(this.owner, this.owner.socket.openDataOutputStream());
         this.owner.input = this.owner.socket.openDataInputStream();
         this.owner.pingThread = new Thread(ConnectionManager.getOutbox(this.owner));
         this.owner.pingThread.start();
         this.owner.readThread = new Thread(new PacketReader(this.owner));
         this.owner.readThread.start();
         // Records in milliseconds when the connection came up, just before the first packet is
         // written.
         this.owner.lastActivity = System.currentTimeMillis();
         // The opening packet carries only a type byte: constants[1] is -(30 ^ 5) = -27, and this
         // MessageStream constructor starts with an empty write buffer.
         ConnectionManager.writePacket(this.owner, new MessageStream((byte)constants[1]));
         // constants[2] is (82 ^ 109) & ~(83 ^ 108) = 63 & ~63 = 0, so connecting becomes false
         // here while connected stays true.
         this.owner.connecting = constants[2] != 0;
         Listener listener = this.owner.listener;
         PrintStream out = System.out;
         // Builds a 20-byte table (constants[3] is 5 << 2) that StringDecoder.decodePairs turns
         // into the line printed to standard output.
         byte[] bytes = new byte[constants[3]];
         bytes[constants[2]] = (byte)constants[2];
         bytes[constants[0]] = (byte)constants[4];
         bytes[constants[5]] = (byte)constants[2];
         bytes[constants[6]] = (byte)constants[7];
         bytes[constants[8]] = (byte)constants[2];
         bytes[constants[9]] = (byte)constants[10];
         bytes[constants[11]] = (byte)constants[2];
         bytes[constants[12]] = (byte)constants[10];
         bytes[constants[13]] = (byte)constants[2];
         bytes[constants[14]] = (byte)constants[15];
         bytes[constants[16]] = (byte)constants[2];
         bytes[constants[17]] = (byte)constants[18];
         bytes[constants[19]] = (byte)constants[2];
         bytes[constants[20]] = (byte)constants[21];
         bytes[constants[22]] = (byte)constants[2];
         bytes[constants[23]] = (byte)constants[24];
         bytes[constants[25]] = (byte)constants[2];
         bytes[constants[26]] = (byte)constants[7];
         bytes[constants[27]] = (byte)constants[2];
         bytes[constants[28]] = (byte)constants[29];
         out.println(StringDecoder.decodePairs(bytes));
      } catch (Exception e) {
         // On failure the task pauses 500 ms before closing; an interruption of that pause is
         // ignored and the close still happens.
         try {
            Thread.sleep(500L);
         } catch (InterruptedException e1) {
         }

         this.owner.close();
         // notifyClosed is skipped when the owner has no listener.
         if(this.owner.listener != null) {
            this.owner.listener.notifyClosed();
         }
      }

   }

   /**
    * Refills the constants table; the static initializer calls it once the class is registered.
    */
   public static void cinitclone() {
      fillConstants();
   }

   private static void fillConstants() {
      // Each entry comes from XOR, shift and string-length arithmetic; for example " ".length() is
      // 1, so constants[5] is 1 << 1 = 2 and constants[6] is "   ".length() = 3.
      constants = new int[30];
      constants[0] = " ".length();
      constants[1] = -(30 ^ 5);
      constants[2] = (82 ^ 109) & ~(83 ^ 108);
      constants[3] = (139 ^ 142) << (" ".length() << " ".length());
      constants[4] = '\uffff' & (51 ^ 112);
      constants[5] = " ".length() << " ".length();
      constants[6] = "   ".length();
      constants[7] = '\uffff' & (41 ^ 70);
      constants[8] = " ".length() << (" ".length() << " ".length());
      constants[9] = '\uffff' & (173 ^ 168);
      constants[10] = (131 ^ 180) << " ".length();
      constants[11] = "   ".length() << " ".length();
      constants[12] = '\uffff' & (46 ^ 41);
      constants[13] = " ".length() << "   ".length();
      constants[14] = '\uffff' & (31 ^ 22);
      constants[15] = (119 ^ 18) & '\uffff';
      constants[16] = (66 ^ 71) << " ".length();
      constants[17] = '\uffff' & (158 ^ 149);
      constants[18] = (232 ^ 139) & '\uffff';
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = '\uffff' & (104 ^ 101);
      constants[21] = (19 ^ 14) << (" ".length() << " ".length());
      constants[22] = (83 ^ 84) << " ".length();
      constants[23] = '\uffff' & (180 ^ 187);
      constants[24] = " ".length() << (83 ^ 86);
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = '\uffff' & (191 ^ 174);
      constants[27] = (85 ^ 92) << " ".length();
      constants[28] = '\uffff' & (114 ^ 97);
      constants[29] = '\uffff' & (17 ^ 122);
   }

   /**
    * Drops the table; until cinitclone() runs again, a call to run() throws NullPointerException
    * at its first lookup, outside the try block.
    */
   public static void clears() {
      constants = null;
   }
}
