/*
 * Holds one message: a type byte plus either an in-memory DataOutputStream for building an
 * outgoing payload or a DataInputStream over a received one, depending on which constructor is
 * used.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MessageStream {
   public byte             type;
   private ByteArrayOutputStream outBuffer  = null;
   private DataOutputStream    output    = null;
   private ByteArrayInputStream  inBuffer   = null;
   private DataInputStream       input     = null;

   static {
      Static.regClass(128);
      cinitclone();
   }

   /**
    * Leaves type at 0 and all four stream fields null.
    */
   public MessageStream() {
   }

   public MessageStream(byte headCache) {
      this.type = headCache;
      this.outBuffer = new ByteArrayOutputStream();
      this.output = new DataOutputStream(this.outBuffer);
   }

   /**
    * Read side: the payload is wrapped for reading and is also passed with its type to
    * GameLoop.sendPacket before the constructor returns.
    */
   public MessageStream(byte headCache, byte[] payload) {
      this.type = headCache;
      this.inBuffer = new ByteArrayInputStream(payload);
      this.input = new DataInputStream(this.inBuffer);
      GameLoop.sendPacket(headCache, payload);
   }

   /**
    * Only instances built with the type-only constructor have a write buffer; on the other two,
    * outBuffer is null and this call throws.
    */
   public final byte[] toBytes() {
      return this.outBuffer.toByteArray();
   }

   public final DataInputStream getInput() {
      return this.input;
   }

   public final DataOutputStream getOutput() {
      return this.output;
   }

   /**
    * Closes whichever streams exist, input first; an IOException from either one is caught and
    * dropped, so callers never see it.
    */
   public final void close() {
      try {
         if(this.input != null) {
            this.input.close();
         }

         if(this.output == null) {
            return;
         }

         this.output.close();
      } catch (IOException e) {
      }

   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
