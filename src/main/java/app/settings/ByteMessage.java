/*
 * Holds one typed message in one of two modes. The one-argument constructor builds an output
 * buffer that is filled through getDataOut and read back with toBytes. The two-argument
 * constructor wraps received bytes for reading through getDataIn. close shuts whichever side
 * exists.
 */
package app.settings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ByteMessage {
   public byte type;
   private ByteArrayOutputStream byteOut = null;
   private DataOutputStream dataOut = null;
   private ByteArrayInputStream byteIn = null;
   private DataInputStream dataIn = null;

   static {
      Static.regClass(128);
      cinitclone();
   }

   public ByteMessage() {
   }

   /**
    * Write mode: dataIn and byteIn stay null, so getDataIn returns null.
    */
   public ByteMessage(byte type) {
      this.type = type;
      this.byteOut = new ByteArrayOutputStream();
      this.dataOut = new DataOutputStream(this.byteOut);
   }

   /**
    * Read mode. The bytes are also passed with the same type to GameEngine.sendPacket while the
    * message is being constructed.
    */
   public ByteMessage(byte type, byte[] data) {
      this.type = type;
      this.byteIn = new ByteArrayInputStream(data);
      this.dataIn = new DataInputStream(this.byteIn);
      GameEngine.sendPacket(type, data);
   }

   /**
    * Works only in write mode; on a message built from received bytes, byteOut is null and this
    * throws NullPointerException.
    */
   public final byte[] toBytes() {
      return this.byteOut.toByteArray();
   }

   public final DataInputStream getDataIn() {
      return this.dataIn;
   }

   public final DataOutputStream getDataOut() {
      return this.dataOut;
   }

   /**
    * An IOException from either close is ignored, and the input side is closed before the output
    * side.
    */
   public final void close() {
      try {
         if (this.dataIn != null) {
            this.dataIn.close();
         }

         if (this.dataOut != null) {
            this.dataOut.close();
         }
      } catch (IOException e) {
      }
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
