/*
 * Sends one text message on its own thread through the wireless messaging API and reports the
 * outcome through two ClickableItems. run opens a MessageConnection on the address, creates a
 * message whose type string is decoded from a byte table, sets its address and body and sends it;
 * it then prints a line made of decoded text, the body and the suffix to standard output and
 * activates onSent. An exception anywhere before that, from opening, sending, casting or printing,
 * activates onFailure instead. The byte tables are filled from the constants table, so cinitclone
 * must have run since the last clears.
 */
package game2;

import java.io.PrintStream;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable
{
    /**
     * Used both as the connection URL and as the message's destination address.
     */
    private final String address;
    private final String body;
    /**
     * Appended last to the line printed after a successful send.
     */
    private final String suffix;
    private final ClickableItem onSent;
    private final ClickableItem onFailure;

    private static int[] constants;

    /**
     * Only stores its arguments; nothing is opened until run executes on the worker thread.
     */
    SmsSender(String address, String body, String suffix, ClickableItem onSent, ClickableItem onFailure)
    {
        this.address = address;
        this.body = body;
        this.suffix = suffix;
        this.onSent = onSent;
        this.onFailure = onFailure;
    }

    @Override
    public final void run()
    {
        try
        {
            Object o = null;
            MessageConnection connection;
            // The same string is passed to Connector.open here and to setAddress below.
            MessageConnection messageConnection = connection = (MessageConnection)Connector.open(this.address);
            // The slots and byte values come from the constants table and
            // StringDecoder.decodePairs turns them into the message type for newMessage; the
            // result is cast to TextMessage, so a type giving another message kind throws
            // ClassCastException into the failure path.
            byte[] typeBytes = new byte[SmsSender.constants[0]];
            typeBytes[SmsSender.constants[1]] = (byte)SmsSender.constants[1];
            typeBytes[SmsSender.constants[2]] = (byte)SmsSender.constants[3];
            typeBytes[SmsSender.constants[4]] = (byte)SmsSender.constants[1];
            typeBytes[SmsSender.constants[5]] = (byte)SmsSender.constants[6];
            typeBytes[SmsSender.constants[7]] = (byte)SmsSender.constants[1];
            typeBytes[SmsSender.constants[8]] = (byte)SmsSender.constants[9];
            typeBytes[SmsSender.constants[10]] = (byte)SmsSender.constants[1];
            typeBytes[SmsSender.constants[11]] = (byte)SmsSender.constants[3];
            TextMessage message;
            (message = (TextMessage)messageConnection.newMessage(StringDecoder.decodePairs(typeBytes))).setAddress(this.address);
            message.setPayloadText(this.body);
            // The send runs on this worker thread, so the caller of Messaging.sendAsync is not
            // held up by it.
            connection.send(message);
            PrintStream out = System.out;
            // Built the same way as typeBytes: each slot and value is read from the constants
            // table and the pairs are decoded by StringDecoder.
            byte[] prefixBytes = new byte[SmsSender.constants[12]];
            prefixBytes[SmsSender.constants[1]] = (byte)SmsSender.constants[1];
            prefixBytes[SmsSender.constants[2]] = (byte)SmsSender.constants[13];
            prefixBytes[SmsSender.constants[4]] = (byte)SmsSender.constants[1];
            prefixBytes[SmsSender.constants[5]] = (byte)SmsSender.constants[14];
            prefixBytes[SmsSender.constants[7]] = (byte)SmsSender.constants[1];
            prefixBytes[SmsSender.constants[8]] = (byte)SmsSender.constants[13];
            prefixBytes[SmsSender.constants[10]] = (byte)SmsSender.constants[1];
            prefixBytes[SmsSender.constants[11]] = (byte)SmsSender.constants[15];
            prefixBytes[SmsSender.constants[0]] = (byte)SmsSender.constants[1];
            prefixBytes[SmsSender.constants[16]] = (byte)SmsSender.constants[17];
            prefixBytes[SmsSender.constants[18]] = (byte)SmsSender.constants[1];
            prefixBytes[SmsSender.constants[19]] = (byte)SmsSender.constants[20];
            prefixBytes[SmsSender.constants[21]] = (byte)SmsSender.constants[1];
            prefixBytes[SmsSender.constants[22]] = (byte)SmsSender.constants[3];
            prefixBytes[SmsSender.constants[23]] = (byte)SmsSender.constants[1];
            prefixBytes[SmsSender.constants[24]] = (byte)SmsSender.constants[20];
            prefixBytes[SmsSender.constants[25]] = (byte)SmsSender.constants[1];
            prefixBytes[SmsSender.constants[26]] = (byte)SmsSender.constants[27];
            prefixBytes[SmsSender.constants[28]] = (byte)SmsSender.constants[1];
            prefixBytes[SmsSender.constants[29]] = (byte)SmsSender.constants[15];
            // The printed line is prefix, then body, then separator, then suffix, in that order.
            StringBuilder builder = new StringBuilder(StringDecoder.decodePairs(prefixBytes)).append(this.body);
            // Third byte table, decoded into the text between the body and the suffix.
            byte[] separatorBytes = new byte[SmsSender.constants[21]];
            separatorBytes[SmsSender.constants[1]] = (byte)SmsSender.constants[1];
            separatorBytes[SmsSender.constants[2]] = (byte)SmsSender.constants[30];
            separatorBytes[SmsSender.constants[4]] = (byte)SmsSender.constants[1];
            separatorBytes[SmsSender.constants[5]] = (byte)SmsSender.constants[15];
            separatorBytes[SmsSender.constants[7]] = (byte)SmsSender.constants[1];
            separatorBytes[SmsSender.constants[8]] = (byte)SmsSender.constants[3];
            separatorBytes[SmsSender.constants[10]] = (byte)SmsSender.constants[1];
            separatorBytes[SmsSender.constants[11]] = (byte)SmsSender.constants[31];
            separatorBytes[SmsSender.constants[0]] = (byte)SmsSender.constants[1];
            separatorBytes[SmsSender.constants[16]] = (byte)SmsSender.constants[27];
            separatorBytes[SmsSender.constants[18]] = (byte)SmsSender.constants[1];
            separatorBytes[SmsSender.constants[19]] = (byte)SmsSender.constants[15];
            out.println(builder.append(StringDecoder.decodePairs(separatorBytes)).append(this.suffix).toString());
            // onSent fires only after send has returned and the line has been printed; an
            // exception from the printing would still route to onFailure.
            this.onSent.activate();
        }
        catch (Exception e)
        {
            // The exception itself is dropped; onFailure is the only signal that something failed.
            this.onFailure.activate();
        }
    }

    static
    {
        Static.regClass(164);
        cinitclone();
    }

    public static void cinitclone()
    {
        initConstants();
    }

    /**
     * Every index and byte value run uses is read from this table; after clears sets it to null,
     * another send fails straight into onFailure until cinitclone rebuilds it.
     */
    private static void initConstants()
    {
        SmsSender.constants = new int[32];
        SmsSender.constants[0] = " ".length() << "   ".length();
        SmsSender.constants[1] = (183 ^ 146) << " ".length() & ~((3 ^ 38) << " ".length());
        SmsSender.constants[2] = " ".length();
        SmsSender.constants[3] = (15 ^ 18) << (" ".length() << " ".length());
        SmsSender.constants[4] = " ".length() << " ".length();
        SmsSender.constants[5] = "   ".length();
        SmsSender.constants[6] = (7 ^ 98);
        SmsSender.constants[7] = " ".length() << (" ".length() << " ".length());
        SmsSender.constants[8] = (115 ^ 118);
        SmsSender.constants[9] = (71 ^ 72) << "   ".length();
        SmsSender.constants[10] = "   ".length() << " ".length();
        SmsSender.constants[11] = (141 ^ 138);
        SmsSender.constants[12] = (135 ^ 130) << (" ".length() << " ".length());
        SmsSender.constants[13] = (51 ^ 96);
        SmsSender.constants[14] = (0 ^ 77);
        SmsSender.constants[15] = (" ".length() << (90 ^ 95));
        SmsSender.constants[16] = (28 ^ 21);
        SmsSender.constants[17] = (34 ^ 59) << (" ".length() << " ".length());
        SmsSender.constants[18] = (102 ^ 99) << " ".length();
        SmsSender.constants[19] = (148 ^ 159);
        SmsSender.constants[20] = (221 ^ 188);
        SmsSender.constants[21] = "   ".length() << (" ".length() << " ".length());
        SmsSender.constants[22] = (56 ^ 53);
        SmsSender.constants[23] = (149 ^ 146) << " ".length();
        SmsSender.constants[24] = (164 ^ 171);
        SmsSender.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SmsSender.constants[26] = (5 ^ 20);
        SmsSender.constants[27] = (175 ^ 178) << " ".length();
        SmsSender.constants[28] = (185 ^ 176) << " ".length();
        SmsSender.constants[29] = (175 ^ 188);
        SmsSender.constants[30] = (182 ^ 189) << (" ".length() << " ".length());
        SmsSender.constants[31] = (58 ^ 85);
    }

    public static void clears()
    {
        SmsSender.constants = null;
    }
}
