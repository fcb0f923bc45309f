/*
 * Holds one shared socket client that frames outgoing messages, optionally XOR-masks them with a
 * cycling key, and tears the connection down. A static block fills the constants table and then
 * creates the singleton, whose constructor reads that table. connect logs the target and, when
 * neither connected nor closing, clears encryption and prepares a ConnectTask thread. sendMessage
 * only enqueues, while writeMessage, reached through writeMessageFor, writes one frame under the
 * object lock. Separate read and write key positions let incoming and outgoing bytes advance
 * through the same key independently, and reset returns the key, indices, flags and resources to
 * their starting state.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.io.SocketConnection;

public final class NetworkClient {

   /**
    * The single shared client, built by cinitclone and set back to null by clears.
    */
   protected static NetworkClient instance;
   
    public boolean enabled;
    
    private DataOutputStream outputStream;
    
    public DataInputStream inputStream;
   
    public ImageDecoder listener;
   
    public SocketConnection socket;
   
    public boolean connected;
   
    public boolean closing;
   
    private final SendLoop dispatcher;
   
    public Thread connectThread;
   
    public Thread readThread;
   
    public Thread writeThread;
   
    public Thread pingThread;
   
    /**
     * Grows by 5 plus the payload length for each frame written, and by 5 for an empty frame.
     * reset does not clear it.
     */
    public int bytesSent;
   
    public int messageCount;
   
    boolean encrypted;
   
    /**
     * XOR key, null until assigned from outside. It must be non-null whenever encrypted is true,
     * because encrypt and encryptFor index it directly.
     */
    public byte[] key;
   
    /**
     * Next key position for incoming bytes, advanced only by encryptFor and zeroed by reset.
     */
    private byte readKeyIndex;
   
    /**
     * Next key position for outgoing bytes, advanced only by encrypt and zeroed by reset, so each
     * new session starts at key[0].
     */
    private byte writeKeyIndex;
   
    long timestamp;
   
    public String address;
   
    public static boolean initialized;
   
    /**
     * Outgoing message queue, null until setQueue runs. sendMessage and reset call it directly, so
     * setQueue must come first.
     */
    private SyncVector queue;

    /**
     * Table that supplies array indices, sizes, the shift width and the byte mask. constants[0] is
     * 0, so `constants[0] != 0` always yields false.
     */
    private static int[] constants;

   static {
      Static.regClass(138);
      cinitclone();
   }

   /**
    * The order matters because the constructor reads constants[0], so the table must exist before
    * the instance is built. Calling this again after clears rebuilds both.
    */
   public static void cinitclone() {
      initConstants();
      instance = new NetworkClient();
   }

   public static NetworkClient getInstance() {
      return instance;
   }

   public NetworkClient() {
      // enabled starts false because constants[0] is 0.
      this.enabled = constants[0] != 0;
      this.dispatcher = new SendLoop(this);
      this.key = null;
      this.address = "";
   }

   public final boolean isConnected() {
      return this.connected;
   }

   public final void setListener(ImageDecoder listener) {
      this.listener = listener;
   }

   public final void connect(String target) {
      PrintStream out = System.out;
      byte[] prefixBytes = new byte[constants[1]];
      prefixBytes[constants[0]] = (byte) constants[0];
      prefixBytes[constants[2]] = (byte) constants[3];
      prefixBytes[constants[4]] = (byte) constants[0];
      prefixBytes[constants[5]] = (byte) constants[6];
      prefixBytes[constants[7]] = (byte) constants[0];
      prefixBytes[constants[8]] = (byte) constants[9];
      prefixBytes[constants[10]] = (byte) constants[0];
      prefixBytes[constants[11]] = (byte) constants[9];
      prefixBytes[constants[12]] = (byte) constants[0];
      prefixBytes[constants[13]] = (byte) constants[14];
      prefixBytes[constants[15]] = (byte) constants[0];
      prefixBytes[constants[16]] = (byte) constants[3];
      prefixBytes[constants[17]] = (byte) constants[0];
      prefixBytes[constants[18]] = (byte) constants[19];
      prefixBytes[constants[20]] = (byte) constants[0];
      prefixBytes[constants[21]] = (byte) constants[22];
      prefixBytes[constants[23]] = (byte) constants[0];
      prefixBytes[constants[24]] = (byte) constants[19];
      prefixBytes[constants[25]] = (byte) constants[0];
      prefixBytes[constants[26]] = (byte) constants[6];
      prefixBytes[constants[27]] = (byte) constants[0];
      prefixBytes[constants[28]] = (byte) constants[22];
      StringBuilder builder = new StringBuilder(StringDecoder.toStringFromPairs(prefixBytes)).append(target);
      byte[] suffixBytes = new byte[constants[4]];
      suffixBytes[constants[0]] = (byte) constants[0];
      suffixBytes[constants[2]] = (byte) constants[29];
      out.println(builder.append(StringDecoder.toStringFromPairs(suffixBytes)).append(TableLoader.flag).toString());
      // A second connect while a session is up or shutting down only prints the log line.
      if(!this.connected && !this.closing) {
         // Each new connection attempt starts unmasked and without a socket.
         this.encrypted = constants[0] != 0;
         this.socket = null;
         this.connectThread = new Thread(new ConnectTask(this, target));
         SmsLauncher.startWorker();
      }

   }

   /**
    * No I/O happens here; a message reaches the socket only when writeMessageFor later writes it.
    */
   public final void sendMessage(Message message) {
      this.dispatcher.owner.queue.addElement(message);
   }

   /**
    * Synchronized so that the bytes of one frame are never interleaved with another's, and so
    * writeKeyIndex advances in the same order the masked bytes are written.
    */
   private synchronized void writeMessage(Message message) {
      byte[] payload = message.getBytes();

      try {
         if(this.encrypted) {
            // The type byte consumes one key position, so the peer must unmask it before reading
            // the length.
            byte type = this.encrypt(message.type);
            this.outputStream.writeByte(type);
         } else {
            this.outputStream.writeByte(message.type);
         }

         byte[] logBytes = new byte[constants[30]];
         logBytes[constants[0]] = (byte) constants[0];
         logBytes[constants[2]] = (byte) constants[3];
         logBytes[constants[4]] = (byte) constants[0];
         logBytes[constants[5]] = (byte) constants[31];
         logBytes[constants[7]] = (byte) constants[0];
         logBytes[constants[8]] = (byte) constants[32];
         logBytes[constants[10]] = (byte) constants[0];
         logBytes[constants[11]] = (byte) constants[22];
         logBytes[constants[12]] = (byte) constants[0];
         logBytes[constants[13]] = (byte) constants[33];
         logBytes[constants[15]] = (byte) constants[0];
         logBytes[constants[16]] = (byte) constants[14];
         logBytes[constants[17]] = (byte) constants[0];
         logBytes[constants[18]] = (byte) constants[9];
         logBytes[constants[20]] = (byte) constants[0];
         logBytes[constants[21]] = (byte) constants[32];
         logBytes[constants[23]] = (byte) constants[0];
         logBytes[constants[24]] = (byte) constants[22];
         logBytes[constants[25]] = (byte) constants[0];
         logBytes[constants[26]] = (byte) constants[34];
         logBytes[constants[27]] = (byte) constants[0];
         logBytes[constants[28]] = (byte) constants[34];
         logBytes[constants[1]] = (byte) constants[0];
         logBytes[constants[35]] = (byte) constants[34];
         logBytes[constants[36]] = (byte) constants[0];
         logBytes[constants[37]] = (byte) constants[38];
         logBytes[constants[39]] = (byte) constants[0];
         logBytes[constants[40]] = (byte) constants[22];
         new StringBuffer(StringDecoder.toStringFromPairs(logBytes)).append(message.type).toString();
         if(payload != null) {
            int length = payload.length;
            // The length is sent as two separately encrypted bytes, high byte first
            if(message.type != constants[41] && this.encrypted) {
               // The shift is constants[12] = 8. A 300-byte payload gives high = 1 and low = 44,
               // and each byte takes its own key position.
               byte high = this.encrypt((byte)(length >> constants[12]));
               this.outputStream.writeByte(high);
               byte low = this.encrypt((byte)length);
               this.outputStream.writeByte(low);
            } else {
               this.outputStream.writeShort(length);
            }

            // The payload bytes are overwritten in place in the array returned by getBytes, one
            // key position per byte.
            if(this.encrypted) {
               for(int i = constants[0]; i < payload.length; i++) {
                  payload[i] = this.encrypt(payload[i]);
               }
            }

            this.outputStream.write(payload);
            this.bytesSent += constants[8] + payload.length;
         } else {
            // A null payload sends a zero length as an unmasked short, so it uses no key
            // positions.
            this.outputStream.writeShort(constants[0]);
            this.bytesSent += constants[8];
         }

         this.outputStream.flush();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   // XORs a byte with the next byte of the key, cycling through the key for outgoing data
   private byte encrypt(byte value) {
      byte[] key = this.key;
      byte index = this.writeKeyIndex;
      this.writeKeyIndex = (byte)(index + constants[2]);
      // & binds tighter than ^, so both operands are masked to 0..255 and then XORed.
      byte result = (byte)(key[index] & constants[42] ^ value & constants[42]);
      // The index wraps after the last key byte. With a 4-byte key, the positions used run
      // 0,1,2,3,0,1.
      if(this.writeKeyIndex >= this.key.length) {
         this.writeKeyIndex = (byte)(this.writeKeyIndex % this.key.length);
      }

      return result;
   }

   public final void disconnect() {
      // Stops the game loop before the connection state is cleared.
      GameLoop.instance.stop();
      this.reset();
   }

   private void reset() {
      this.key = null;
      this.readKeyIndex = (byte)constants[0];
      this.writeKeyIndex = (byte)constants[0];
      this.encrypted = constants[0] != 0;
      this.connected = constants[0] != 0;
      this.closing = constants[0] != 0;
      // Pending messages are dropped, so nothing queued before a reset is sent afterwards.
      this.queue.removeAllElements();

      // A single try covers every close and interrupt, so an exception from an earlier step leaves
      // the later fields untouched. The exception is printed.
      try {
         if(this.socket != null) {
            this.socket.close();
            this.socket = null;
         }

         if(this.outputStream != null) {
            this.outputStream.close();
            this.outputStream = null;
         }

         if(this.inputStream != null) {
            this.inputStream.close();
            this.inputStream = null;
         }

         // Each live worker thread is interrupted and its field nulled, so a later connect can
         // create fresh threads.
         if(this.writeThread != null) {
            if(this.writeThread.isAlive()) {
               this.writeThread.interrupt();
            }

            this.writeThread = null;
         }

         if(this.pingThread != null) {
            if(this.pingThread.isAlive()) {
               this.pingThread.interrupt();
            }

            this.pingThread = null;
         }

         if(this.connectThread != null) {
            if(this.connectThread.isAlive()) {
               this.connectThread.interrupt();
            }

            this.connectThread = null;
         }

         if(this.readThread != null) {
            if(this.readThread.isAlive()) {
               this.readThread.interrupt();
            }

            this.readThread = null;
         }

         System.gc();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * These static accessors give other classes in the package access to the private stream, queue,
    * dispatcher, write path and reset.
    */
   static void setOutputStream(NetworkClient client, DataOutputStream stream) {
      client.outputStream = stream;
   }

   static SendLoop getDispatcher(NetworkClient client) {
      return client.dispatcher;
   }

   static void writeMessageFor(NetworkClient client, Message message) {
      client.writeMessage(message);
   }

   static void setQueue(NetworkClient client, SyncVector queue) {
      client.queue = queue;
   }

   static SyncVector getQueue(NetworkClient client) {
      return client.queue;
   }

   static void resetFor(NetworkClient client) {
      client.reset();
   }

   // Same XOR as encrypt, but advances the key index used for incoming data
   static byte encryptFor(NetworkClient client, byte value) {
      byte[] key = client.key;
      byte index = client.readKeyIndex;
      // The read index is kept apart from writeKeyIndex, so a send and a receive happening at the
      // same time each follow their own position in the key.
      client.readKeyIndex = (byte)(index + constants[2]);
      byte result = (byte)(key[index] & constants[42] ^ value & constants[42]);
      if(client.readKeyIndex >= client.key.length) {
         client.readKeyIndex = (byte)(client.readKeyIndex % client.key.length);
      }

      return result;
   }

   private static void initConstants() {
      constants = new int[43];
      constants[0] = 0;
      constants[1] = 22;
      constants[2] = 1;
      constants[3] = 99;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = 111;
      constants[7] = 4;
      constants[8] = 5;
      constants[9] = 110;
      constants[10] = 6;
      constants[11] = 7;
      constants[12] = 8;
      constants[13] = 9;
      constants[14] = 101;
      constants[15] = 10;
      constants[16] = 11;
      constants[17] = 12;
      constants[18] = 13;
      constants[19] = 116;
      constants[20] = 14;
      constants[21] = 15;
      constants[22] = 32;
      constants[23] = 16;
      constants[24] = 17;
      constants[25] = 18;
      constants[26] = 19;
      constants[27] = 20;
      constants[28] = 21;
      constants[29] = 58;
      constants[30] = 28;
      constants[31] = 109;
      constants[32] = 100;
      constants[33] = 115;
      constants[34] = 45;
      constants[35] = 23;
      constants[36] = 24;
      constants[37] = 25;
      constants[38] = 62;
      constants[39] = 26;
      constants[40] = 27;
      // This message type is the one whose length is never masked in writeMessage.
      constants[41] = -31;
      // Byte mask used on both XOR operands.
      constants[42] = 255;
   }

   /**
    * Releases the singleton and the table. Until cinitclone runs again, getInstance returns null,
    * and constructing a client fails because constants is null.
    */
   public static void clears() {
      instance = null;
      initialized = false;
      constants = null;
   }

}
