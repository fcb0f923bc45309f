import java.io.PrintStream;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

/**
 * Sends one text message on its own thread, logs it and reports the result through one of two
 * callbacks. It opens a message connection to the destination, builds a text message addressed
 * there with the body as payload and sends it. A success is then printed to standard output with
 * the footer, and only after that is the success callback fired. Any exception along the way fires
 * the failure callback.
 */
public final class SmsSender implements Runnable {

   private final String destination;
   private final String body;
   /**
    * The footer is used only in the printed log line, not in the sent message.
    */
   private final String footer;
   /**
    * Neither callback is checked for null; a null success callback makes the failure callback run,
    * and a null failure callback lets the exception escape run.
    */
   private final MenuItem successCallback;
   private final MenuItem failureCallback;

   SmsSender(String destination, String body, String footer, MenuItem successCallback, MenuItem failureCallback) {
      this.destination = destination;
      this.body = body;
      this.footer = footer;
      this.successCallback = successCallback;
      this.failureCallback = failureCallback;
   }

   @Override
   public final void run() {
      try {
         Object unused = null;
         // The object Connector.open returns is cast to MessageConnection; if it is of another
         // type, the ClassCastException leads to the failure callback.
         MessageConnection connection = (MessageConnection)Connector.open(this.destination);
         // The message type string passed to newMessage comes from StringDecoder.
         TextMessage message = (TextMessage)connection.newMessage(StringDecoder.toStringFromPairs(new byte[] {(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]}));
         // The address is set on the message as well as used to open the connection.
         message.setAddress(this.destination);
         message.setPayloadText(this.body);
         // send blocks until it finishes or throws, which is why the work runs off the caller's
         // thread.
         connection.send(message);
         PrintStream out = System.out;
         // The log line is the StringDecoder text, then the body, then the separator text, then
         // the footer.
         StringBuilder builder = (new StringBuilder(StringDecoder.toStringFromPairs(new byte[] {(byte)constants[1], (byte)constants[13], (byte)constants[1], (byte)constants[14], (byte)constants[1], (byte)constants[13], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[17], (byte)constants[1], (byte)constants[20], (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[20], (byte)constants[1], (byte)constants[27], (byte)constants[1], (byte)constants[15]}))).append(this.body);
         byte[] separator = new byte[] {(byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[27], (byte)constants[1], (byte)constants[15]};
         out.println(builder.append(StringDecoder.toStringFromPairs(separator)).append(this.footer).toString());
         // This is inside the try, so if trigger throws, the failure callback runs as well.
         this.successCallback.trigger();
      } catch (Exception e) {
         // Also reached when constants is null after clears(), since the message setup reads it.
         this.failureCallback.trigger();
      }

   }

   private static int[] constants;

   static {
      Static.regClass(164);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[32];
      constants[0] = " ".length() << "   ".length();
      constants[1] = (183 ^ 146) << " ".length() & ~((3 ^ 38) << " ".length());
      constants[2] = " ".length();
      constants[3] = (15 ^ 18) << (" ".length() << " ".length());
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = 71 ^ 34;
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 115 ^ 118;
      constants[9] = (71 ^ 72) << "   ".length();
      constants[10] = "   ".length() << " ".length();
      constants[11] = 141 ^ 138;
      constants[12] = (135 ^ 130) << (" ".length() << " ".length());
      constants[13] = 51 ^ 96;
      constants[14] = 0 ^ 77;
      constants[15] = " ".length() << (90 ^ 95);
      constants[16] = 28 ^ 21;
      constants[17] = (34 ^ 59) << (" ".length() << " ".length());
      constants[18] = (102 ^ 99) << " ".length();
      constants[19] = 148 ^ 159;
      constants[20] = 221 ^ 188;
      constants[21] = "   ".length() << (" ".length() << " ".length());
      constants[22] = 19 ^ 30;
      constants[23] = (149 ^ 146) << " ".length();
      constants[24] = 58 ^ 53;
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 5 ^ 20;
      constants[27] = (175 ^ 178) << " ".length();
      constants[28] = (185 ^ 176) << " ".length();
      constants[29] = 175 ^ 188;
      constants[30] = (182 ^ 189) << (" ".length() << " ".length());
      constants[31] = 58 ^ 85;
   }

   public static void clears() {
      constants = null;
   }
}
