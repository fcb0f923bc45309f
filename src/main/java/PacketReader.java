import java.io.IOException;

/**
 * Runs on its own thread, reading packets from a NetworkClient until it disconnects or the stream
 * fails. Each packet is a type byte, a two- or four-byte length and the payload, all passed
 * through encryptFor once a key has been received. The key packet is handled here and turns
 * decryption on; every other packet goes to the client's listener. When the loop ends, the
 * listener is told and the client reset.
 */
public final class PacketReader implements Runnable {

   private NetworkClient client;

   PacketReader(NetworkClient client) {
      this.client = client;
   }

   @Override
   public final void run() {
      try {
         do {
            // The connection is checked before each packet, so a disconnect stops reading only
            // between packets.
            if(!this.client.isConnected()) {
               break;
            }

            PacketReader reader = this;
            byte type = this.client.inputStream.readByte();
            if(this.client.encrypted) {
               type = NetworkClient.encryptFor(this.client, type);
            }

            int length;
            // this marker is followed by the real type and a four-byte length
            if(type == constants[0]) {
               type = this.client.inputStream.readByte();
               if(this.client.encrypted) {
                  type = NetworkClient.encryptFor(this.client, type);
               }

               byte byte0 = this.client.inputStream.readByte();
               byte byte1 = this.client.inputStream.readByte();
               byte byte2 = this.client.inputStream.readByte();
               byte byte3 = this.client.inputStream.readByte();
               if(this.client.encrypted) {
                  byte0 = NetworkClient.encryptFor(this.client, byte0);
                  byte1 = NetworkClient.encryptFor(this.client, byte1);
                  byte2 = NetworkClient.encryptFor(this.client, byte2);
                  byte3 = NetworkClient.encryptFor(this.client, byte3);
               }
               length = (byte0 & constants[1]) << constants[2] | (byte1 & constants[1]) << constants[3] | (byte2 & constants[1]) << constants[4] | byte3 & constants[1];
            } else if(this.client.encrypted) {
               byte high = this.client.inputStream.readByte();
               byte low = this.client.inputStream.readByte();
               length = (NetworkClient.encryptFor(this.client, high) & constants[1]) << constants[4] | NetworkClient.encryptFor(this.client, low) & constants[1];
            } else {
               // Without decryption, the length is a plain big-endian unsigned short.
               length = this.client.inputStream.readUnsignedShort();
            }

            // An invalid length ends the whole loop through the outer catch.
            if(length < constants[5]) {
               throw new IOException();
            }

            // the buffer grows with the bytes that have actually arrived
            byte[] data = new byte[Math.min(length, 4096)];
            int read = constants[5];

            // Stops when read returns constants[16] or once length bytes have arrived; if the
            // stream ends early, the packet gets the buffer as it stands.
            for(int offset = constants[5]; read != constants[16] && offset < length; ) {
               if(offset == data.length) {
                  // Doubles while more than the current size is still missing, otherwise jumps to
                  // the exact length: for length 10000 the buffer goes 4096, then 8192 (5904
                  // missing), then 10000 (1808 missing).
                  int size = length - data.length > data.length ? data.length << 1 : length;
                  byte[] grown = new byte[size];
                  System.arraycopy(data, 0, grown, 0, offset);
                  data = grown;
               }

               read = reader.client.inputStream.read(data, offset, data.length - offset);
               if(read > 0) {
                  offset += read;
                  // Adds the total offset so far plus constants[6] after each chunk, not just the
                  // new bytes.
                  reader.client.messageCount += offset + constants[6];
                  int total = NetworkClient.getInstance().messageCount + NetworkClient.getInstance().bytesSent;
                  // The address text is built from the sum of received and sent counts, divided
                  // and taken modulo by constants, joined with pieces from StringDecoder.
                  reader.client.address = new StringBuilder(String.valueOf(total / constants[7])).append(StringDecoder.toStringFromPairs(new byte[] {(byte)constants[5], (byte)constants[10]})).append(total % constants[7] / constants[11]).append(StringDecoder.toStringFromPairs(new byte[] {(byte)constants[5], (byte)constants[13], (byte)constants[5], (byte)constants[15]})).toString();
               }
            }

            // The payload is decrypted only once it has fully arrived, byte by byte in order, so
            // encryptFor sees the same sequence as the header bytes before it.
            if(reader.client.encrypted) {
               for(int i = constants[5]; i < data.length; ++i) {
                  data[i] = NetworkClient.encryptFor(reader.client, data[i]);
               }
            }

            PacketBuffer packet = new PacketBuffer(type, data);
            try {
               // Handler exceptions are printed and the loop goes on with the next packet.
               if(packet.type == constants[17]) {
                  this.readKey(packet);
               } else {
                  this.client.listener.handlePacket(packet);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } while(true);
      } catch (Exception e) {
         ;
      }

      // Runs only if the client was still marked connected when reading stopped.
      if(this.client.connected) {
         if(this.client.listener != null) {
            // If more than 500 ms have passed since the client's timestamp the display is updated,
            // otherwise the listener gets onDisconnect.
            if(System.currentTimeMillis() - this.client.timestamp > 500L) {
               ImageDecoder listener = this.client.listener;
               GameUtil.updateDisplay();
            } else {
               this.client.listener.onDisconnect();
            }
         }

         if(this.client.socket != null) {
            NetworkClient.resetFor(this.client);
         }
      }

   }

   /**
    * Reads a length byte and that many key bytes, then turns decryption on for all later bytes. A
    * negative length byte makes the array allocation throw, which the handler catch in run prints.
    */
   private void readKey(PacketBuffer packet) {
      try {
         byte keyLength = packet.getDataInput().readByte();
         this.client.key = new byte[keyLength];

         for(int i = constants[5]; i < keyLength; ++i) {
            this.client.key[i] = packet.getDataInput().readByte();
         }

         // each key byte is chained with the one before it
         for(int i = constants[5]; i < this.client.key.length - constants[9]; ++i) {
            // The previous byte has already been updated, so each byte ends up as the XOR of
            // itself and every byte before it.
            this.client.key[i + constants[9]] ^= this.client.key[i];
         }

         this.client.encrypted = constants[9] != 0;
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   private static int[] constants;

   static {
      Static.regClass(50);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[18];
      constants[0] = -(0x7f ^ 0x5f);
      constants[1] = 161 + 220 - 292 + 166;
      constants[2] = "   ".length() << "   ".length();
      constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[4] = " ".length() << "   ".length();
      constants[5] = (0x76 ^ 0x7d) << (" ".length() << " ".length()) & ~((0x68 ^ 0x63) << (" ".length() << " ".length()));
      constants[6] = 129 ^ 132;
      constants[7] = " ".length() << ((0x39 ^ 0x3c) << " ".length());
      constants[8] = " ".length() << " ".length();
      constants[9] = " ".length();
      constants[10] = (136 ^ 159) << " ".length();
      constants[11] = (95 ^ 108) << " ".length();
      constants[12] = " ".length() << (" ".length() << " ".length());
      constants[13] = 50 ^ 121;
      constants[14] = "   ".length();
      constants[15] = (2 ^ 51) << " ".length();
      constants[16] = -" ".length();
      constants[17] = -(79 ^ 84);
   }

   public static void clears() {
      constants = null;
   }
}
