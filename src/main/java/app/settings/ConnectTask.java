/*
 * Runs one connection attempt for a SocketClient on its own thread. It opens the socket at the
 * given url, hands the socket's streams to the owner, starts the owner's worker threads and sends
 * a first empty message. Any failure along the way leads to a disconnect and a report through the
 * owner's listener. All connection state lives on the owner; the task keeps only the url and the
 * owner reference.
 */
package app.settings;

import java.io.PrintStream;

import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectTask implements Runnable {
   private final String url;
   private SocketClient owner;
   private static int[] consts;

   static {
      Static.regClass(143);
      cinitclone();
   }

   ConnectTask(SocketClient owner, String url) {
      this.owner = owner;
      this.url = url;
   }

   @Override
   public final void run() {
      // The ShutdownTask thread starts before the connection is even attempted.
      this.owner.sendThread = new Thread(new ShutdownTask());
      this.owner.sendThread.start();
      // consts[0] is 1, so both flags become true. QueueWorker loops only while connected is true,
      // so the flag has to be set before such a worker starts.
      this.owner.stopping = consts[0] != 0;
      this.owner.connected = consts[0] != 0;

      try {
         String address = this.url;
         // A connection that is not a SocketConnection fails the cast with ClassCastException,
         // which lands in the catch below like any I/O error.
         SocketConnection connection = (SocketConnection)Connector.open(address);
         this.owner.socket = connection;
         // Both streams are assigned to the owner before the threads built from it are started.
         SocketClient.setOutputStream(this.owner, this.owner.socket.openDataOutputStream());
         this.owner.input = this.owner.socket.openDataInputStream();
         this.owner.keepAliveThread = new Thread(SocketClient.getOutbox(this.owner));
         this.owner.keepAliveThread.start();
         this.owner.receiveThread = new Thread(new MessageReader(this.owner));
         this.owner.receiveThread.start();
         // lastActivity starts at the moment the connection is ready.
         this.owner.lastActivity = System.currentTimeMillis();
         // The first message carries a type taken from consts and an empty body. stopping is
         // cleared only after it is sent, because consts[2] is 0.
         SocketClient.sendPacket(this.owner, new ByteMessage((byte)consts[1]));
         this.owner.stopping = consts[2] != 0;
         ClientListener listener = this.owner.listener;
         PrintStream out = System.out;
         out.println(
            TextCodec.decode(
               new byte[] {
                  (byte)consts[2],
                  (byte)consts[4],
                  (byte)consts[2],
                  (byte)consts[7],
                  (byte)consts[2],
                  (byte)consts[10],
                  (byte)consts[2],
                  (byte)consts[10],
                  (byte)consts[2],
                  (byte)consts[15],
                  (byte)consts[2],
                  (byte)consts[18],
                  (byte)consts[2],
                  (byte)consts[21],
                  (byte)consts[2],
                  (byte)consts[24],
                  (byte)consts[2],
                  (byte)consts[7],
                  (byte)consts[2],
                  (byte)consts[29]
               }
            )
         );
      } catch (Exception e) {
         // The half-second pause delays both the disconnect and the failure callback.
         // onConnectFailed is skipped when no listener is set.
         try {
            Thread.sleep(500L);
         } catch (InterruptedException e1) {
         }

         this.owner.disconnect();
         if (this.owner.listener != null) {
            this.owner.listener.onConnectFailed();
         }
      }
   }

   // Values used as indices and as encoded text bytes.
   public static void cinitclone() {
      // consts[0] and consts[2] act as flags (1 and 0), consts[1] supplies the first message type,
      // and the remaining entries are bytes for the decoded log line.
      int[] values = new int[30];
      values[0] = " ".length();
      values[1] = -(0x1e ^ 5);
      values[2] = (0x52 ^ 0x6d) & ~(0x53 ^ 0x6c);
      values[3] = (0x8b ^ 0x8e) << (" ".length() << " ".length());
      values[4] = 0x33 ^ 0x70;
      values[5] = " ".length() << " ".length();
      values[6] = "   ".length();
      values[7] = 0x29 ^ 0x46;
      values[8] = " ".length() << (" ".length() << " ".length());
      values[9] = 0xad ^ 0xa8;
      values[10] = (0x83 ^ 0xb4) << " ".length();
      values[11] = "   ".length() << " ".length();
      values[12] = 0x2e ^ 0x29;
      values[13] = " ".length() << "   ".length();
      values[14] = 0x1f ^ 0x16;
      values[15] = 0x77 ^ 0x12;
      values[16] = (0x42 ^ 0x47) << " ".length();
      values[17] = 0x9e ^ 0x95;
      values[18] = 0xe8 ^ 0x8b;
      values[19] = "   ".length() << (" ".length() << " ".length());
      values[20] = 0x68 ^ 0x65;
      values[21] = (0x13 ^ 0xe) << (" ".length() << " ".length());
      values[22] = (0x53 ^ 0x54) << " ".length();
      values[23] = 0xb4 ^ 0xbb;
      values[24] = " ".length() << (0x53 ^ 0x56);
      values[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      values[26] = 0xbf ^ 0xae;
      values[27] = (0x55 ^ 0x5c) << " ".length();
      values[28] = 0x72 ^ 0x61;
      values[29] = 0x11 ^ 0x7a;
      consts = values;
   }

   public static void clears() {
      consts = null;
   }
}
