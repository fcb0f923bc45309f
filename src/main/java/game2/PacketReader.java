/*
 * Reads framed packets from the owning ConnectionManager's input on its own thread for as long as
 * the owner reports connected. A frame is a type byte, then either a marker followed by the real
 * type and four length bytes or a two-byte length, then the payload; while the owner's encrypted
 * flag is set every byte, header included, goes through ConnectionManager.encodeWith in arrival
 * order. Key packets go to readKey, which installs the cipher key, resets both key positions and
 * turns encryption on; other packets are wrapped in a MessageStream for the owner's listener. When
 * reading stops, the owner is notified or the display refreshed, and the connection closed.
 */
package game2;

import java.io.EOFException;
import java.io.IOException;

public final class PacketReader implements Runnable
{
    /**
     * Source of the input stream and holder of the cipher state, traffic counters, address text
     * and listener this reader updates.
     */
    private ConnectionManager owner;

    private static int[] constants;

    PacketReader(ConnectionManager owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        try
        {
            while (this.owner.isConnected())
            {
                PacketReader reader = this;
                // Bytes are decoded in the order they arrive, header before payload, so the
                // owner's key stream stays in step with the data.
                byte type = this.owner.input.readByte();

                if (this.owner.encrypted)
                {
                    type = ConnectionManager.encodeWith(this.owner, type);
                }

                int length;
                // marker byte: the real type follows, then a 32-bit length
                if (type == PacketReader.constants[0])
                {
                    // The marker is not itself the type; the real type byte and four length bytes
                    // follow, each decoded separately.
                    type = this.owner.input.readByte();

                    if (this.owner.encrypted)
                    {
                        type = ConnectionManager.encodeWith(this.owner, type);
                    }

                    byte byte0 = this.owner.input.readByte();
                    byte byte1 = this.owner.input.readByte();
                    byte byte2 = this.owner.input.readByte();
                    byte byte3 = this.owner.input.readByte();

                    if (this.owner.encrypted)
                    {
                        byte0 = ConnectionManager.encodeWith(this.owner, byte0);
                        byte1 = ConnectionManager.encodeWith(this.owner, byte1);
                        byte2 = ConnectionManager.encodeWith(this.owner, byte2);
                        byte3 = ConnectionManager.encodeWith(this.owner, byte3);
                    }
                    // Each decoded byte is ANDed with the same mask, shifted by its own amount and
                    // ORed in, so the raw undecoded bytes never enter the length.
                    length = (byte0 & PacketReader.constants[1]) << PacketReader.constants[2] | (byte1 & PacketReader.constants[1]) << PacketReader.constants[3] | (byte2 & PacketReader.constants[1]) << PacketReader.constants[4] | byte3 & PacketReader.constants[1];
                }
                else if (this.owner.encrypted)
                {
                    // With encryption on the two length bytes are read raw and decoded one at a
                    // time before being combined, which readUnsignedShort could not do.
                    byte high = this.owner.input.readByte();
                    byte low = this.owner.input.readByte();
                    length = (ConnectionManager.encodeWith(this.owner, high) & PacketReader.constants[1]) << PacketReader.constants[4] | ConnectionManager.encodeWith(this.owner, low) & PacketReader.constants[1];
                }
                else
                {
                    // Plain frames take an unsigned 16-bit length, so it lies between 0 and 65535.
                    length = this.owner.input.readUnsignedShort();
                }

                // A length below this bound throws, leaving the loop through the outer catch and
                // into the disconnect handling.
                if (length < PacketReader.constants[5])
                {
                    throw new IOException();
                }

                // the buffer grows with the data actually received, up to the announced length
                byte[] payload = new byte[Math.min(length, 0xFFFF)];
                // count starts at a value other than the end-of-stream sentinel so the loop body
                // runs at least once when the length is not zero.
                int count = PacketReader.constants[5];
                int offset = PacketReader.constants[5];

                // Reads until the announced length is filled or read signals end of stream; a zero
                // length skips the loop and yields an empty payload. Example: length 200000 starts
                // the buffer at 65535, grows it to 131070, then by the 68930 still missing to
                // 200000.
                while (count != PacketReader.constants[16] && offset < length)
                {
                    if (offset == payload.length)
                    {
                        byte[] grown = new byte[payload.length + Math.min(length - payload.length, payload.length)];
                        // Only the filled prefix is copied; later reads fill the rest of the new
                        // array.
                        System.arraycopy(payload, 0, grown, 0, offset);
                        payload = grown;
                    }

                    // read may return fewer bytes than asked for, which is why the loop repeats
                    // until offset reaches the length.
                    count = reader.owner.input.read(payload, offset, payload.length - offset);

                    // Only a positive count advances offset and refreshes the traffic text; the
                    // end-of-stream count just ends the loop.
                    if (count > PacketReader.constants[5])
                    {
                        offset += count;
                        reader.owner.pending += offset + PacketReader.constants[6];
                        // The total is taken from the singleton manager's pending and bytesSent
                        // counters, not from the owner, which match only when the owner is that
                        // instance.
                        int total = ConnectionManager.getInstance().pending + ConnectionManager.getInstance().bytesSent;
                        ConnectionManager manager = reader.owner;
                        // traffic total in units of 1024 with one fractional digit
                        StringBuilder wholeBuilder = new StringBuilder(String.valueOf(total / PacketReader.constants[7]));
                        byte[] separatorBytes = new byte[PacketReader.constants[8]];
                        separatorBytes[PacketReader.constants[5]] = (byte)PacketReader.constants[5];
                        separatorBytes[PacketReader.constants[9]] = (byte)PacketReader.constants[10];
                        // Whole part, decoded separator, then the remainder scaled down to a
                        // single digit by a second division.
                        StringBuilder builder = wholeBuilder.append(StringDecoder.decodePairs(separatorBytes)).append(total % PacketReader.constants[7] / PacketReader.constants[11]);
                        byte[] unitBytes = new byte[PacketReader.constants[12]];
                        unitBytes[PacketReader.constants[5]] = (byte)PacketReader.constants[5];
                        unitBytes[PacketReader.constants[9]] = (byte)PacketReader.constants[13];
                        unitBytes[PacketReader.constants[8]] = (byte)PacketReader.constants[5];
                        unitBytes[PacketReader.constants[14]] = (byte)PacketReader.constants[15];
                        // The built text replaces the owner's address field after every successful
                        // read.
                        manager.address = builder.append(StringDecoder.decodePairs(unitBytes)).toString();
                    }
                }

                // The stream ended before the payload was complete; the EOFException ends the
                // reader through the outer catch.
                if (offset < length)
                {
                    throw new EOFException();
                }

                // Payload bytes are decoded only once the whole frame is in, front to back,
                // continuing the key stream where the header left off.
                if (reader.owner.encrypted)
                {
                    for (int i = PacketReader.constants[5]; i < payload.length; ++i)
                    {
                        payload[i] = ConnectionManager.encodeWith(reader.owner, payload[i]);
                    }
                }

                MessageStream message = new MessageStream(type, payload);

                try
                {
                    // this packet type carries the cipher key
                    if (message.type == PacketReader.constants[17])
                    {
                        // readKey runs on this thread before the next header is read, so every
                        // later frame is decoded with the new key.
                        this.readKey(message);
                    }
                    else
                    {
                        // Handlers run on the reader thread, so a slow handler delays reading the
                        // next packet.
                        this.owner.listener.onMessage(message);
                    }
                }
                catch (Exception e)
                {
                    // A failing handler only prints its trace; the loop goes on with the next
                    // packet.
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            // Any read failure, including the bad-length and EOF cases above, lands here and ends
            // reading without a trace.
            ;
        }

        // Cleanup happens only if the owner still reports connected; otherwise nothing is notified
        // or closed.
        if (this.owner.connected)
        {
            if (this.owner.listener != null)
            {
                // If more than 500 ms have passed since lastActivity only the display is
                // refreshed; otherwise the listener gets onDisconnected.
                if (System.currentTimeMillis() - this.owner.lastActivity > 500L)
                {
                    Listener listener = this.owner.listener;
                    GameUtil.updateDisplay();
                }
                else
                {
                    this.owner.listener.onDisconnected();
                }
            }

            if (this.owner.socket != null)
            {
                ConnectionManager.closeConnection(this.owner);
            }
        }
    }

    /**
     * Reads a one-byte key length and that many key bytes, undoes the chaining between them, then
     * resets both key positions and switches the owner to encrypted mode.
     */
    private void readKey(MessageStream message)
    {
        try
        {
            // The length is a signed byte, so a value above 127 reads as negative and the
            // allocation throws a runtime exception, which run's per-message catch prints.
            byte keyLength = message.getInput().readByte();
            this.owner.cipherKey = new byte[keyLength];

            for (int i = PacketReader.constants[5]; i < keyLength; ++i)
            {
                this.owner.cipherKey[i] = message.getInput().readByte();
            }

            // each key byte arrives XOR-chained with the one before it
            for (int i = PacketReader.constants[5]; i < this.owner.cipherKey.length - PacketReader.constants[9]; ++i)
            {
                byte[] key = this.owner.cipherKey;
                int next = i + PacketReader.constants[9];
                // Runs front to back so each byte is XORed with the already restored byte before
                // it. Example: received 5, 3, 6 become 5, 3^5=6, 6^6=0.
                key[next] ^= this.owner.cipherKey[i];
            }

            // both key streams start with the key: a write or read that a close cut short (the
            // key already gone) still moved its position after resetState had set it to 0
            this.owner.readKeyPos = this.owner.writeKeyPos = 0;
            // Encryption switches on only after the whole key is in, so the key packet itself was
            // read undecoded or with the previous key.
            this.owner.encrypted = PacketReader.constants[9] != PacketReader.constants[5];
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    static
    {
        Static.regClass(50);
        cinitclone();
    }

    public static void cinitclone()
    {
        initConstants();
    }

    /**
     * Supplies every header, mask, shift, bound and sentinel value run and readKey read; clears
     * nulls it, so cinitclone must run before another reader starts.
     */
    private static void initConstants()
    {
        PacketReader.constants = new int[18];
        PacketReader.constants[0] = -(127 ^ 95);
        PacketReader.constants[1] = 161 + 220 - 292 + 166;
        PacketReader.constants[2] = ("   ".length() << "   ".length());
        PacketReader.constants[3] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
        PacketReader.constants[4] = (" ".length() << "   ".length());
        PacketReader.constants[5] = (118 ^ 125) << (" ".length() << " ".length()) & ~((104 ^ 99) << (" ".length() << " ".length()));
        PacketReader.constants[6] = (141 ^ 136);
        PacketReader.constants[7] = (" ".length() << ((57 ^ 60) << " ".length()));
        PacketReader.constants[8] = (" ".length() << " ".length());
        PacketReader.constants[9] = " ".length();
        PacketReader.constants[10] = (136 ^ 159) << " ".length();
        PacketReader.constants[11] = (95 ^ 108) << " ".length();
        PacketReader.constants[12] = (" ".length() << (" ".length() << " ".length()));
        PacketReader.constants[13] = (50 ^ 121);
        PacketReader.constants[14] = "   ".length();
        PacketReader.constants[15] = (2 ^ 51) << " ".length();
        PacketReader.constants[16] = -" ".length();
        PacketReader.constants[17] = -(79 ^ 84);
    }

    public static void clears()
    {
        PacketReader.constants = null;
    }
}
