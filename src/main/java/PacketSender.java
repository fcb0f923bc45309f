/*
 * Builds each message the client sends to the game server and hands it to the shared network
 * connection. Each message is a PacketBuffer whose header byte comes from the static opcodes
 * table, and its body is written field by field through getDataOutput(). One lazily created
 * instance holds the connection and the last position sent. The opcodes table is filled once by
 * the static initializer through cinitclone, and every sender indexes it, so it must exist before
 * any send method runs. Three private factories put a sub-code byte under one of three shared
 * headers, while the other senders write their own header directly. The order of writes in each
 * method is the wire layout, and clears() drops both the instance and the table.
 */
import java.io.IOException;

/**
 * PacketSender handle sending messages to game server
 */
public final class PacketSender {
    /**
     * Read from NetworkClient once, when the sender is constructed, and used by every send method.
     * A sender built before the client instance changes keeps this reference; only clears()
     * followed by getInstance() builds a sender that reads the client again.
     */
    private NetworkClient connection = NetworkClient.getInstance();
    /**
     * Single shared sender; it is created by getInstance and set back to null only by clears().
     */
    private static PacketSender instance;
    /**
     * Last coordinates passed to sendPositionUpdate, which is the only place that assigns them.
     * They are stored before the packet is sent, so they keep the requested position even when
     * sending then fails.
     */
    private int targetX, targetY;
    /**
     * Shared table used as packet headers, sub-codes, selector bytes, loop start indexes and
     * comparison thresholds by the methods below. It is null until cinitclone runs and becomes
     * null again after clears(). Any send while it is null fails when the first entry is read.
     */
    private static int[] opcodes;

    static {
        Static.regClass(161);
        // Filling the table here makes it ready before getInstance or any sender can run. A class
        // initializer runs only once per class load, so after clears() the table returns only if
        // cinitclone is called directly.
        cinitclone();
    }

    // lazily created single instance
    public static PacketSender getInstance() {
        // The first call builds the sender, which also captures the network client through the
        // field initializer. Later calls return that same object until clears() resets the field.
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }

    /**
     * create a new outgoing packet with the given command code
     */
    private static PacketBuffer createLeadPacket(byte code) {
        // Lead packets share the header from opcodes[0], and the caller's code is written as the
        // first body byte. A lead message is therefore header, then sub-code, then whatever the
        // caller appends, as sendLoginRequest and sendAccountCredentials do.
        PacketBuffer outgoing = new PacketBuffer((byte) opcodes[0]);
        StringBuffer buffer = new StringBuffer(StringDecoder.decodeString(""));
        buffer.append(code).toString();
        try {
            // A write failure is only printed, and the buffer is still returned, so the caller
            // goes on appending to it.
            outgoing.getDataOutput().writeByte(code);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outgoing;
    }

    /**
     * Same shape as createLeadPacket but under the header from opcodes[1]. sendUtfRequest and
     * sendNamedBytes build this exact layout by hand: the opcodes[1] header followed by a sub-code
     * byte.
     */
    private static PacketBuffer createActionPacket(byte code) {
        PacketBuffer outgoing = new PacketBuffer((byte) opcodes[1]);
        StringBuffer buffer = new StringBuffer(StringDecoder.decodeString(""));
        buffer.append(code).toString();
        try {
            outgoing.getDataOutput().writeByte(code);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outgoing;
    }

    /**
     * Same shape again under the header from opcodes[2]. A sub-code used here yields a different
     * message from the same sub-code under the lead or action header. For example, opcodes[79]
     * goes out as sendEmptyS here and as sendTripleC under the action header.
     */
    private static PacketBuffer createPayloadPacket(byte code) {
        PacketBuffer outgoing = new PacketBuffer((byte) opcodes[2]);
        StringBuffer buffer = new StringBuffer(StringDecoder.decodeString(""));
        buffer.append(code).toString();
        try {
            outgoing.getDataOutput().writeByte(code);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outgoing;
    }

    /**
     * Sends the client and device parameters.
     */
    public final void sendLoginRequest() {
        try {
            // The body is a fixed sequence: mode and scale bytes, the sound flag, screen width and
            // height as four-byte ints, the text-editing and pointer flags, a system property
            // string, then table values, the client code and a trailing string. The receiver has
            // to read them in this exact order, so inserting or moving one field shifts every
            // field after it.
            PacketBuffer outgoing = createLeadPacket((byte) opcodes[3]);
            outgoing.getDataOutput().writeByte(TableLoader.mode);
            outgoing.getDataOutput().writeByte(ScaledGraphics.scale);
            outgoing.getDataOutput().writeBoolean(MainGameCanvas.soundOn);
            // Width and height go out as full ints, not shorts. Any screen size fits without
            // truncation.
            outgoing.getDataOutput().writeInt(MainGameCanvas.screenWidth);
            outgoing.getDataOutput().writeInt(MainGameCanvas.screenHeight);
            outgoing.getDataOutput().writeBoolean(TextInput.editing);
            outgoing.getDataOutput().writeBoolean(MainGameCanvas.pointerEnabled);
            outgoing.getDataOutput().writeUTF(System.getProperty((StringDecoder.decodeString(""))));
            // The same table entry is written once as a byte and twice as an int around the client
            // code. Only the field width differs, giving one byte, then four, then four.
            outgoing.getDataOutput().writeByte(opcodes[4]);
            outgoing.getDataOutput().writeInt(opcodes[4]);
            outgoing.getDataOutput().writeByte(Resources.clientCode);
            outgoing.getDataOutput().writeInt(opcodes[4]);
            outgoing.getDataOutput().writeUTF(StringDecoder.decodeString(""));
            // sendMessage is called before close, so the connection receives the buffer while its
            // content is still intact. A failing write skips both calls and jumps to the catch.
            connection.sendMessage(outgoing);
            outgoing.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void sendAccountCredentials(String login, String password, String platform) {
        // Every credential packet is preceded by the device-parameter packet built by
        // sendLoginRequest. The two calls run in this order on the same connection. A failure
        // inside sendLoginRequest is only printed, so the credentials are still sent afterwards.
        getInstance().sendLoginRequest();
        try {
            // The body holds the login, password and platform strings, two further fixed strings,
            // a string read from RecordStorage and the flag byte from TableLoader. Each writeUTF
            // field carries a two-byte length prefix, as java.io.DataOutput defines it.
            PacketBuffer outgoing = createLeadPacket((byte) opcodes[5]);
            outgoing.getDataOutput().writeUTF(login);
            outgoing.getDataOutput().writeUTF(password);
            outgoing.getDataOutput().writeUTF(platform);
            outgoing.getDataOutput().writeUTF("");
            outgoing.getDataOutput().writeUTF("");
            outgoing.getDataOutput().writeUTF(RecordStorage.readString(StringDecoder.decodeString("")));
            // The flag from TableLoader is read at call time, so whatever TableLoader holds at
            // that moment is sent.
            outgoing.getDataOutput().writeByte(TableLoader.flag);
            connection.sendMessage(outgoing);
            outgoing.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses its own header from opcodes[6] and writes message, sender and recipient in that order.
     * It catches any Exception, not only IOException, so runtime failures in the connection are
     * printed rather than thrown. sendShortString2 reuses the same header constant with a
     * different body.
     */
    public final void sendNamedMessage(String message, String sender, String recipient) {
        try {
            PacketBuffer outgoing = new PacketBuffer((byte) opcodes[6]);
            outgoing.getDataOutput().writeUTF(message);
            outgoing.getDataOutput().writeUTF(sender);
            outgoing.getDataOutput().writeUTF(recipient);
            connection.sendMessage(outgoing);
            outgoing.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendString(String empty) {
        try {
            // Lead packet with sub-code opcodes[7] followed by one string. sendLeadM uses the same
            // sub-code under the action header with no string, which makes it a separate message.
            PacketBuffer outgoing = createLeadPacket((byte) opcodes[7]);
            outgoing.getDataOutput().writeUTF(empty);
            connection.sendMessage(outgoing);
            outgoing.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // contains only the command code
    public final void sendPing() {
        // Header only, with no body. Nothing is caught here, so any runtime exception raised by
        // the connection reaches the caller.
        PacketBuffer outgoing = new PacketBuffer((byte) opcodes[8]);
        connection.sendMessage(outgoing);
        outgoing.close();
    }
    
    public final void sendBytePair(int a, int b) {
        // Two single-byte fields follow the header, and only the low eight bits of a and b are
        // written.
        PacketBuffer outgoing = new PacketBuffer((byte) opcodes[9]);
        // The catch below is empty, so a failure is dropped without even a printed trace, and the
        // buffer is then not closed.
        try {
			outgoing.getDataOutput().writeByte(a);
			outgoing.getDataOutput().writeByte(b);
            connection.sendMessage(outgoing);
            outgoing.close();
        } catch (Exception e) {		
		}
    }

    /**
     * Sends a position and remembers it as the target.
     */
    public final void sendPositionUpdate(int x, int y) {
        try {
            PacketBuffer outgoing = new PacketBuffer((byte) opcodes[10]);
            // Both coordinates are sent as two-byte values, so only values within the signed short
            // range arrive unchanged. For example, an x of 40000 is read back as -25536.
            outgoing.getDataOutput().writeShort(x);
            outgoing.getDataOutput().writeShort(y);
            // The target is recorded before sendMessage. A caller reading targetX or targetY
            // afterwards sees the new position even if the send threw.
            this.targetX = x;
            this.targetY = y;
            connection.sendMessage(outgoing);
            outgoing.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	public final void sendUtfRequest(String login) {
        // Builds by hand the same shape createActionPacket produces: the opcodes[1] header, then
        // sub-code opcodes[11], then the login string.
        PacketBuffer outgoing = new PacketBuffer((byte) opcodes[1]);
        try {
            outgoing.getDataOutput().writeByte(opcodes[11]);
            outgoing.getDataOutput().writeUTF(login);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sendMessage sits after the catch, so the packet is sent even when writing the string
        // fails. It then carries only what was written before the failure.
        connection.sendMessage(outgoing);
    }

    /**
     * Sends a named command with two byte arguments.
     */
    public final void sendNamedBytes(String command, int commandChar, int commandType) {
        // Hand-built action packet with sub-code opcodes[3], followed by the command string and
        // two bytes. The same table entry serves as the lead sub-code in sendLoginRequest, but the
        // header differs, so the messages are distinct.
        PacketBuffer outgoing = new PacketBuffer((byte) opcodes[1]);
        try {
            outgoing.getDataOutput().writeByte(opcodes[3]);
            outgoing.getDataOutput().writeUTF(command);
            outgoing.getDataOutput().writeByte(commandChar);
            outgoing.getDataOutput().writeByte(commandType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.sendMessage(outgoing);
    }

    public final void sendShortAction(int action) {
        PacketBuffer outgoing = null;
        try {
            // Action header with sub-code opcodes[12], followed by a two-byte value.
            // sendShortAndByte uses the same sub-code under the payload header and adds a byte.
            outgoing = createActionPacket((byte) opcodes[12]);
            outgoing.getDataOutput().writeShort(action);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the buffer whether sendMessage returned or threw. Nearly
            // every sender below repeats this try, catch and finally shape.
            outgoing.close();
        }
    }

    public final void sendByteAction(int c, int d) {
        PacketBuffer outgoing = null;
        try {
            // Own header from opcodes[13], then two single-byte fields in argument order.
            outgoing = new PacketBuffer((byte) opcodes[13]);
            outgoing.getDataOutput().writeByte(c);
            outgoing.getDataOutput().writeByte(d);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    /**
     * The card id is written as a full four-byte int here. The Unit-based senders below write ids
     * as one byte each.
     */
    public final void sendIntAndByte(int cardId, int targetType) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[14]);
            outgoing.getDataOutput().writeInt(cardId);
            outgoing.getDataOutput().writeByte(targetType);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendByteAndShort(int data1, int data2) {
        PacketBuffer outgoing = null;
        try {
            // Payload header with sub-code opcodes[15], then one byte and a two-byte value.
            // sendByteY uses opcodes[15] as a sub-code under the action header instead.
            outgoing = createPayloadPacket((byte) opcodes[15]);
            outgoing.getDataOutput().writeByte(data1);
            outgoing.getDataOutput().writeShort(data2);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendShortAndByte(int id, int count) {
        PacketBuffer outgoing = null;
        try {
			outgoing = createPayloadPacket((byte) opcodes[12]);
			outgoing.getDataOutput().writeShort(id);
			outgoing.getDataOutput().writeByte(count);
			connection.sendMessage(outgoing);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			outgoing.close();
		}
    }
    
    public final void sendByteId(int c) {
        PacketBuffer outgoing = null;
        try {
            // One byte under header opcodes[16]. sendActionA to sendActionD below have the same
            // layout and differ only in the header entry, opcodes[17] through opcodes[20].
            outgoing = new PacketBuffer((byte) opcodes[16]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendActionA(int c) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[17]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendActionB(int c) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[18]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendActionC(int c) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[19]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendActionD(int c) {
        PacketBuffer outgoing = null;
        try {
            // Header opcodes[20]; the same entry is also one of the type codes matched in
            // sendCardListC, so changing it affects both methods.
            outgoing = new PacketBuffer((byte) opcodes[20]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
        // This check runs after the finally block, so it happens even if sending failed. c must be
        // a valid index into the current player's items. Because the check is outside the try, an
        // out-of-range index or a missing current player throws to the caller. A world refresh and
        // subtitle follow only when the item's category equals opcodes[21].
        if (Player.getCurrent().items[c] != null && Player.getCurrent().items[c].info.category == opcodes[21]) {
            GameWorld.getInstance().refresh();
            Subtitle.show("");
        }
    }

    public final void sendIntValue(int i, int j) {
        PacketBuffer outgoing = null;
        try {
            // Header opcodes[22], then the byte i and a four-byte int derived from j.
            outgoing = new PacketBuffer((byte) opcodes[22]);
            outgoing.getDataOutput().writeByte(i);
            // The int sent is the larger of j and opcodes[10]. A j at or below that entry is
            // replaced by the entry itself, while a larger j goes out unchanged.
            if (j > opcodes[10]) {
                outgoing.getDataOutput().writeInt(j);
            } else {
                outgoing.getDataOutput().writeInt(opcodes[10]);
            }
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendTripleAction(int i, int j, int k) {
        // The dialog is hidden before the packet is built, so it closes even when sending fails.
        MainGameCanvas.dialog.hide();
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[23]);
            outgoing.getDataOutput().writeByte(i);
            outgoing.getDataOutput().writeByte(j);
            // The trailing short is written only when k exceeds opcodes[10]. The body is therefore
            // either two bytes, i and j, or four bytes, and the receiver must accept both lengths.
            if (k > opcodes[10]) {
                outgoing.getDataOutput().writeShort(k);
            }
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendShortId(int i) {
        PacketBuffer outgoing = null;
        try {
            // Header opcodes[24] with a single two-byte field. sendShortAction2, sendShortOnly and
            // sendShortQ2 follow the same layout with other headers.
            outgoing = new PacketBuffer((byte) opcodes[24]);
            outgoing.getDataOutput().writeShort(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendLeadEmpty() {
        PacketBuffer outgoing = null;
        try {
            // Payload header with sub-code opcodes[25] and no further body. The whole message is
            // the two header bytes.
            outgoing = createPayloadPacket((byte) opcodes[25]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyAction() {
        PacketBuffer outgoing = null;
        try {
            // Header byte only. The message identity rests entirely on opcodes[26].
            outgoing = new PacketBuffer((byte) opcodes[26]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendPairAction(int i, int j) {
        PacketBuffer outgoing = null;
        try {
            // Header opcodes[27], then two single-byte fields; the layout matches sendByteAction
            // under a different header.
            outgoing = new PacketBuffer((byte) opcodes[27]);
            outgoing.getDataOutput().writeByte(i);
            outgoing.getDataOutput().writeByte(j);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendShortAction2(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[28]);
            outgoing.getDataOutput().writeShort(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendFourBytes(byte byte0, int i, int j, int k) {
        PacketBuffer outgoing = null;
        try {
            // Four single-byte fields follow the header. byte0 is already a byte, while i, j and k
            // keep only their low eight bits.
            outgoing = new PacketBuffer((byte) opcodes[29]);
            outgoing.getDataOutput().writeByte(byte0);
            outgoing.getDataOutput().writeByte(i);
            outgoing.getDataOutput().writeByte(j);
            outgoing.getDataOutput().writeByte(k);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendShortOnly(short s) {
        PacketBuffer outgoing = null;
        try {
            // A short parameter written as a two-byte field, so nothing is truncated.
            outgoing = new PacketBuffer((byte) opcodes[30]);
            outgoing.getDataOutput().writeShort(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendShortString(short s, String s1) {
        PacketBuffer outgoing = null;
        try {
            // Header opcodes[31], then a short and a string. sendShortStringByte shares this
            // header and appends a byte, so the two differ only in trailing length.
            outgoing = new PacketBuffer((byte) opcodes[31]);
            outgoing.getDataOutput().writeShort(s);
            outgoing.getDataOutput().writeUTF(s1);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendPayloadByte(int c) {
        PacketBuffer outgoing = null;
        try {
            // Payload sub-code opcodes[32], then one byte. sendIntN2 sends the same sub-code under
            // the action header with a four-byte int instead.
            outgoing = createPayloadPacket((byte) opcodes[32]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyAlt1() {
        PacketBuffer outgoing = null;
        try {
            // Payload header with sub-code only; sendEmptyAlt2 below differs only in its sub-code,
            // opcodes[34].
            outgoing = createPayloadPacket((byte) opcodes[33]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyAlt2() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createPayloadPacket((byte) opcodes[34]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendPayloadInt(int i) {
        PacketBuffer outgoing = null;
        try {
            // Payload sub-code opcodes[35], then a four-byte int. sendIntL2 uses the same sub-code
            // under the action header.
            outgoing = createPayloadPacket((byte) opcodes[35]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendPayloadIntAlt(int i) {
        PacketBuffer outgoing = null;
        try {
            // Payload sub-code opcodes[36], then one int. Under the action header the same
            // sub-code carries two ints in sendIntPair.
            outgoing = createPayloadPacket((byte) opcodes[36]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendCardList(Unit acard[]) {
        // Hides the dialog first, then writes the id of each non-null card as one byte. No count
        // is written, and the ids follow the header back to back. For example, an array of A, null
        // and B sends A.id then B.id.
        MainGameCanvas.dialog.hide();
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[37]);
            // Every loop in this class starts from opcodes[4] rather than a literal index, so that
            // entry controls where all array walks begin.
            for (int i = opcodes[4]; i < acard.length; i++) {
                if (acard[i] != null) {
                    // Each id is written with writeByte, so only its low eight bits are sent.
                    outgoing.getDataOutput().writeByte(acard[i].id);
                }
            }
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendCardTargets(Unit card, Unit acard[], boolean flag) {
        MainGameCanvas.dialog.hide();
        PacketBuffer outgoing = null;
        try {
            // The body is the boolean flag, the chosen card's id, then the ids of each non-null
            // card in the array, with no count between them.
            outgoing = new PacketBuffer((byte) opcodes[38]);
            outgoing.getDataOutput().writeBoolean(flag);
            outgoing.getDataOutput().writeByte(card.id);
            for (int i = opcodes[4]; i < acard.length; i++) {
                if (acard[i] != null) {
                    outgoing.getDataOutput().writeByte(acard[i].id);
                }
            }
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendCardListAlt(Unit acard[]) {
        MainGameCanvas.dialog.hide();
        PacketBuffer outgoing = null;
        try {
            // Same layout as sendCardList under header opcodes[39]. That entry is also the minimum
            // card count checked in sendCardCount.
            outgoing = new PacketBuffer((byte) opcodes[39]);
            for (int i = opcodes[4]; i < acard.length; i++) {
                if (acard[i] != null) {
                    outgoing.getDataOutput().writeByte(acard[i].id);
                }
            }
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendCard(Unit card) {
        MainGameCanvas.dialog.hide();
        PacketBuffer outgoing = null;
        try {
            // A single one-byte card id. card must be non-null; a null card throws inside the try
            // and is only printed.
            outgoing = new PacketBuffer((byte) opcodes[40]);
            outgoing.getDataOutput().writeByte(card.id);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntL(int i) {
        PacketBuffer outgoing = null;
        try {
            // One four-byte int under header opcodes[41]. sendIntM, sendIntN and sendIntP below
            // differ only in their header entry.
            outgoing = new PacketBuffer((byte) opcodes[41]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntM(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[42]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntN(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[43]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendByteO(int c) {
        PacketBuffer outgoing = null;
        try {
            // Single byte under header opcodes[44].
            outgoing = new PacketBuffer((byte) opcodes[44]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntP(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[45]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyH() {
        PacketBuffer outgoing = null;
        try {
            // Header only. sendEmptyI and sendEmptyJ below are the same apart from their header
            // entry.
            outgoing = new PacketBuffer((byte) opcodes[46]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyI() {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[47]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyJ() {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[48]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIndexedCards(int i, Unit acard[]) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[49]);
            // The int i leads the body, followed by a one-byte count of non-null cards and then
            // their ids.
            outgoing.getDataOutput().writeInt(i);
            // The first pass only counts, so the count byte can precede the ids. With an array of
            // A, null and B, j ends at the start value plus two, and the second pass writes A.id
            // and B.id.
            int j = opcodes[4];
            for (int k = opcodes[4]; k < acard.length; k++) {
                if (acard[k] != null) {
                    j++;
                }
            }
            // The count is a single byte, so it matches the number of ids that follow only while
            // that number stays within eight bits.
            outgoing.getDataOutput().writeByte(j);
            for (int l = opcodes[4]; l < acard.length; l++) {
                if (acard[l] != null) {
                    outgoing.getDataOutput().writeByte(acard[l].id);
                }
            }
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendDeckUpdate(SyncVector syncvector, SyncVector syncvector1, int i) {
        PacketBuffer outgoing = null;
        try {
            // A mode of 0 sends nothing at all.
            if (i != 0) {
                // When both lists are non-empty, one combined packet carries the creatures and
                // players. Its header is chosen by whether i equals opcodes[10] or opcodes[51].
                if (syncvector.size() > 0 && syncvector1.size() > 0) {
                    if (i == opcodes[10]) {
                        outgoing = new PacketBuffer((byte) opcodes[50]);
                    } else if (i == opcodes[51]) {
                        outgoing = new PacketBuffer((byte) opcodes[52]);
                    }
                    // Only the creature count is written. The player ids follow the creature
                    // indexes directly, with no count of their own.
                    outgoing.getDataOutput().writeByte(syncvector.size());
                    for (int j = opcodes[4]; j < syncvector.size(); j++) {
                        Creature creature = (Creature) syncvector.elementAt(j);
                        // Each creature contributes its index as one byte.
                        outgoing.getDataOutput().writeByte(creature.index);
                    }
                    for (int k = opcodes[4]; k < syncvector1.size(); k++) {
                        Player player1;
                        // A null player slot is sent as the int opcodes[53]. The int fields then
                        // still line up one per list position.
                        if ((player1 = (Player) syncvector1.elementAt(k)) != null) {
                            outgoing.getDataOutput().writeInt(player1.id);
                        } else {
                            outgoing.getDataOutput().writeInt(opcodes[53]);
                        }
                    }

                } else if (syncvector.size() > 0) {
                    // Only creatures: header opcodes[54] and one index byte each, with no count
                    // prefix, unlike the combined form.
                    outgoing = new PacketBuffer((byte) opcodes[54]);
                    for (int l = opcodes[4]; l < syncvector.size(); l++) {
                        Creature creature1 = (Creature) syncvector.elementAt(l);
                        outgoing.getDataOutput().writeByte(creature1.index);
                    }

                } else if (syncvector1.size() > 0) {
                    // Only players: header opcodes[55] and one four-byte id each, with no count
                    // and no null substitute.
                    outgoing = new PacketBuffer((byte) opcodes[55]);
                    for (int i1 = opcodes[4]; i1 < syncvector1.size(); i1++) {
                        Player player2 = (Player) syncvector1.elementAt(i1);
                        outgoing.getDataOutput().writeInt(player2.id);
                    }

                }
                // outgoing stays null when both lists are empty, and then nothing is sent. The
                // catch below is empty, so any failure in this method is dropped without a trace.
                if (outgoing != null) {
                    connection.sendMessage(outgoing);
                }
            }
        } catch (Exception exception) {
        }
    }

    public final void sendShortQ(int i) {
        PacketBuffer outgoing = null;
        for (int j = opcodes[4]; j < GameWorld.buildings.size(); j++) {
            GameWorld.buildings.elementAt(j);
        }
        try {
            // A two-byte value under header opcodes[56].
            outgoing = new PacketBuffer((byte) opcodes[56]);
            outgoing.getDataOutput().writeShort(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendByteR(int c) {
        PacketBuffer outgoing = null;
        try {
            // One byte under header opcodes[57].
            outgoing = new PacketBuffer((byte) opcodes[57]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyK() {
        PacketBuffer outgoing = null;
        try {
            // Header only; sendEmptyL below differs only by using opcodes[59].
            outgoing = new PacketBuffer((byte) opcodes[58]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyL() {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[59]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendTripleB(int i, int j, int k) {
        PacketBuffer outgoing = null;
        try {
            // Three single-byte fields. sendTripleC sends the same shape as an action packet with
            // sub-code opcodes[79].
            outgoing = new PacketBuffer((byte) opcodes[60]);
            outgoing.getDataOutput().writeByte(i);
            outgoing.getDataOutput().writeByte(j);
            outgoing.getDataOutput().writeByte(k);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringC(String s) {
        PacketBuffer outgoing = null;
        try {
            // One length-prefixed string under its own header opcodes[61].
            outgoing = new PacketBuffer((byte) opcodes[61]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringD(String s) {
        PacketBuffer outgoing = null;
        try {
            // Action sub-code opcodes[62] followed by one string.
            outgoing = createActionPacket((byte) opcodes[62]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendLeadM() {
        PacketBuffer outgoing = null;
        try {
            // Action header with sub-code opcodes[7] and no body. sendString sends the same
            // sub-code under the lead header, followed by a string.
            outgoing = createActionPacket((byte) opcodes[7]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyN() {
        PacketBuffer outgoing = null;
        try {
            // Action header and sub-code only. sendEmptyO, sendEmptyP and sendEmptyQ below follow
            // the same pattern with their own sub-codes.
            outgoing = createActionPacket((byte) opcodes[63]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyO() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[64]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyP() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[65]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyQ() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[66]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntS(int i) {
        PacketBuffer outgoing = null;
        try {
            // One four-byte int under header opcodes[67]. The int senders that follow differ only
            // in header entry or packet factory.
            outgoing = new PacketBuffer((byte) opcodes[67]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringE(String s) {
        PacketBuffer outgoing = null;
        try {
            // One string under header opcodes[68].
            outgoing = new PacketBuffer((byte) opcodes[68]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntT(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[69]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntU(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[70]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntV(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[71]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntW(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[72]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntX(int i) {
        PacketBuffer outgoing = null;
        try {
            // Payload sub-code opcodes[73] with an int. sendEmptyG uses opcodes[73] as an action
            // sub-code with no body.
            outgoing = createPayloadPacket((byte) opcodes[73]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringF(String s) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[74]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendByteY(int c) {
        PacketBuffer outgoing = null;
        try {
            // Action sub-code opcodes[15] followed by one byte.
            outgoing = createActionPacket((byte) opcodes[15]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendByteZ(int c) {
        PacketBuffer outgoing = null;
        try {
            // Payload sub-code opcodes[75] with a byte. sendStringO reuses opcodes[75] as an
            // action sub-code carrying a string.
            outgoing = createPayloadPacket((byte) opcodes[75]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendByteA(int c) {
        PacketBuffer outgoing = null;
        try {
            // Payload sub-code opcodes[76] with a byte. The same entry is the action sub-code of
            // sendStringP.
            outgoing = createPayloadPacket((byte) opcodes[76]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendByteB(int c) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createPayloadPacket((byte) opcodes[77]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendPlayerByte() {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[78]);
            // The slot is read from the current player at call time, so the byte reflects whoever
            // is current when the method runs.
            outgoing.getDataOutput().writeByte(Player.getCurrent().slot);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyS() {
        PacketBuffer outgoing = null;
        try {
            // Payload sub-code only. The same entry opcodes[79] is the action sub-code in
            // sendTripleC, where it carries three bytes.
            outgoing = createPayloadPacket((byte) opcodes[79]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendBooleanFlag(boolean flag) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createPayloadPacket((byte) opcodes[80]);
            // The flag is written with writeBoolean, which takes one byte.
            outgoing.getDataOutput().writeBoolean(flag);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyT() {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[81]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyU() {
        PacketBuffer outgoing = null;
        try {
            // Payload sub-code opcodes[82] with no body. Under the action header the same sub-code
            // carries a byte and an int in sendBytePairInt.
            outgoing = createPayloadPacket((byte) opcodes[82]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendByteC(int c) {
        PacketBuffer outgoing = null;
        try {
            // Single byte under header opcodes[83].
            outgoing = new PacketBuffer((byte) opcodes[83]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntList(SyncVector syncvector) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[84]);
            // A one-byte count comes first, then one four-byte id per element. With two players,
            // the body is the count followed by eight bytes of ids. Every element must be a
            // Player; any other type throws during the cast and the exception is only printed.
            outgoing.getDataOutput().writeByte(syncvector.size());
            for (int i = opcodes[4]; i < syncvector.size(); i++) {
                Player player = (Player) syncvector.elementAt(i);
                outgoing.getDataOutput().writeInt(player.id);
            }

            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyV() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createPayloadPacket((byte) opcodes[85]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringG(String s) {
        PacketBuffer outgoing = null;
        try {
            // Payload sub-code opcodes[86] followed by one string.
            outgoing = createPayloadPacket((byte) opcodes[86]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringH(String s) {
        PacketBuffer outgoing = null;
        try {
            // One string under header opcodes[87].
            outgoing = new PacketBuffer((byte) opcodes[87]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringI(String s) {
        PacketBuffer outgoing = null;
        try {
            // Header opcodes[21]. The same entry is compared with the item category in
            // sendActionD, so it plays two roles in this class.
            outgoing = new PacketBuffer((byte) opcodes[21]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringByte(String s, int i) {
        PacketBuffer outgoing = null;
        try {
            // A string followed by one byte under header opcodes[88]. sendStringByteB sends the
            // same body as an action packet.
            outgoing = new PacketBuffer((byte) opcodes[88]);
            outgoing.getDataOutput().writeUTF(s);
            outgoing.getDataOutput().writeByte(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringJ(String s) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[89]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringK(String s) {
        PacketBuffer outgoing = null;
        try {
            // Header opcodes[90] with one string. sendStringPair uses the same header and adds a
            // trailing byte.
            outgoing = new PacketBuffer((byte) opcodes[90]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendTwoStrings(String s, String s1) {
        PacketBuffer outgoing = null;
        try {
            // Two strings in argument order. sendTwoStringsAlt sends the same body under the
            // action header with sub-code opcodes[93].
            outgoing = new PacketBuffer((byte) opcodes[91]);
            outgoing.getDataOutput().writeUTF(s);
            outgoing.getDataOutput().writeUTF(s1);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringL(String s) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[92]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendTwoStringsAlt(String s, String s1) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[93]);
            outgoing.getDataOutput().writeUTF(s);
            outgoing.getDataOutput().writeUTF(s1);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendBytesPayload(String s, byte abyte0[], byte byte0) {
        PacketBuffer outgoing = null;
        try {
            // Payload sub-code opcodes[94], then the name string, the array length as a four-byte
            // int and the raw bytes. One final byte closes the body. A three-byte array yields the
            // int 3 followed by those three bytes.
            outgoing = createPayloadPacket((byte) opcodes[94]);
            outgoing.getDataOutput().writeUTF(s);
            outgoing.getDataOutput().writeInt(abyte0.length);
            outgoing.getDataOutput().write(abyte0);
            // write(int) sends only the low eight bits of its argument, here the single byte0.
            outgoing.getDataOutput().write(byte0);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringM(String s) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createPayloadPacket((byte) opcodes[95]);
            // Payload sub-code opcodes[95] followed by one string.
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendByteD(int c) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createPayloadPacket((byte) opcodes[96]);
            outgoing.getDataOutput().writeByte(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringInt(String s, int i) {
        PacketBuffer outgoing = null;
        try {
            // The int is written before the string, the reverse of the parameter order. The
            // receiver sees i first.
            outgoing = createActionPacket((byte) opcodes[97]);
            outgoing.getDataOutput().writeInt(i);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntE(int i) {
        PacketBuffer outgoing = null;
        try {
            // Action sub-code opcodes[98] followed by one four-byte int.
            outgoing = createActionPacket((byte) opcodes[98]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyW() {
        PacketBuffer outgoing = null;
        try {
            // Action header and sub-code only. sendEmptyX, sendEmptyY and sendEmptyZ differ only
            // in sub-code.
            outgoing = createActionPacket((byte) opcodes[99]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyX() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[100]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyY() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[101]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyZ() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[102]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntF(int i) {
        PacketBuffer outgoing = null;
        try {
            // Payload sub-code opcodes[103] with an int. sendIntG, sendIntH and sendIntI follow
            // with their own sub-codes, each also reused elsewhere under the action header.
            outgoing = createPayloadPacket((byte) opcodes[103]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntG(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createPayloadPacket((byte) opcodes[104]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntH(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createPayloadPacket((byte) opcodes[105]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntI(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createPayloadPacket((byte) opcodes[106]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringN(String s) {
        PacketBuffer outgoing = null;
        try {
            // Action sub-code opcodes[107] followed by one string.
            outgoing = createActionPacket((byte) opcodes[107]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringByteB(String s, int i) {
        PacketBuffer outgoing = null;
        try {
            // Action form of sendStringByte: a string, then one byte.
            outgoing = createActionPacket((byte) opcodes[108]);
            outgoing.getDataOutput().writeUTF(s);
            outgoing.getDataOutput().writeByte(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringO(String s) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[75]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyAA() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[109]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntJ(int i) {
        PacketBuffer outgoing = null;
        try {
            // Action sub-code opcodes[110] with one int; sendIntK below uses opcodes[111].
            outgoing = createActionPacket((byte) opcodes[110]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntK(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[111]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyB() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[112]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendTripleC(int i, int j, int k) {
        PacketBuffer outgoing = null;
        try {
            // Three bytes under the action header with sub-code opcodes[79], the same sub-code
            // sendEmptyS uses under the payload header.
            outgoing = createActionPacket((byte) opcodes[79]);
            outgoing.getDataOutput().writeByte(i);
            outgoing.getDataOutput().writeByte(j);
            outgoing.getDataOutput().writeByte(k);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringP(String s) {
        PacketBuffer outgoing = null;
        try {
            // Action sub-code opcodes[76] with a string; the payload form of this sub-code,
            // sendByteA, carries a byte instead.
            outgoing = createActionPacket((byte) opcodes[76]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringQ(String s) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[96]);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyC() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[113]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyD() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[114]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyE() {
        PacketBuffer outgoing = null;
        try {
            // Action sub-code opcodes[105] with no body. sendIntH sends the same sub-code under
            // the payload header with an int.
            outgoing = createActionPacket((byte) opcodes[105]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendBytePairInt(int c, int i) {
        PacketBuffer outgoing = null;
        try {
            // Action sub-code opcodes[82], then one byte and a four-byte int.
            outgoing = createActionPacket((byte) opcodes[82]);
            outgoing.getDataOutput().writeByte(c);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntL2(int i) {
        PacketBuffer outgoing = null;
        try {
            // Action sub-code opcodes[35] with one int, mirroring sendPayloadInt under the other
            // header.
            outgoing = createActionPacket((byte) opcodes[35]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntM2(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[115]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntPair(int j, int k) {
        PacketBuffer outgoing = null;
        try {
            // Two four-byte ints under action sub-code opcodes[36], in argument order.
            outgoing = createActionPacket((byte) opcodes[36]);
            outgoing.getDataOutput().writeInt(j);
            outgoing.getDataOutput().writeInt(k);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntN2(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[32]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyF() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[116]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendEmptyG() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[73]);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendCardInt(Unit card, int i) {
        PacketBuffer outgoing = null;
        try {
            // The card id as one byte, then a four-byte int, under header opcodes[117]. card must
            // be non-null.
            outgoing = new PacketBuffer((byte) opcodes[117]);
            outgoing.getDataOutput().writeByte(card.id);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntO(int i) {
        PacketBuffer outgoing = null;
        try {
            // One int under header opcodes[118]; sendIntP2 below uses opcodes[119].
            outgoing = new PacketBuffer((byte) opcodes[118]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendIntP2(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[119]);
            outgoing.getDataOutput().writeInt(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendOwnByte() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[120]);
            // Sends GameWorld.selectedIndex as read at call time, one byte under action sub-code
            // opcodes[120].
            outgoing.getDataOutput().writeByte(GameWorld.selectedIndex);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringR(String s) {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[104]);
            // The selected index comes before the string. sendBytePlayer below sends the index
            // alone under sub-code opcodes[106].
            outgoing.getDataOutput().writeByte(GameWorld.selectedIndex);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendBytePlayer() {
        PacketBuffer outgoing = null;
        try {
            outgoing = createActionPacket((byte) opcodes[106]);
            outgoing.getDataOutput().writeByte(GameWorld.selectedIndex);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendCardListC(Unit acard[]) {
        // Hides the dialog before building the packet. The body has at most one card from the
        // first pair of types and then every card from the second pair of types.
        MainGameCanvas.dialog.hide();
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[121]);
            for (int i = opcodes[4]; i < acard.length; i++) {
                // The break stops after the first card whose type equals opcodes[122] or
                // opcodes[20]. For example, with X and Y of a matching type and Z of a type from
                // the second pair, only X.id is written here, then Z.id.
                if (acard[i] != null && (acard[i].info.type == opcodes[122] || acard[i].info.type == opcodes[20])) {
                    outgoing.getDataOutput().writeByte(acard[i].id);
                    break;
                }
            }
                

            // The second pass writes every non-null card whose type equals opcodes[123] or
            // opcodes[124], without limit or count.
            for (int j = opcodes[4]; j < acard.length; j++) {
                if (acard[j] != null && (acard[j].info.type == opcodes[123] || acard[j].info.type == opcodes[124])) {
                    outgoing.getDataOutput().writeByte(acard[j].id);
                }
            }

            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendCardListTargeted(Unit card, Unit acard[]) {
    	PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[125]);
            // The chosen card's id leads the body. Unlike most card senders, the dialog is not
            // hidden here.
            outgoing.getDataOutput().writeByte(card.id);

            for (int j = opcodes[4]; j < acard.length; j++) {
                // Accepts three types, opcodes[123], opcodes[124] and opcodes[126], one more than
                // the second pass of sendCardListC.
                if (acard[j] != null && (acard[j].info.type == opcodes[123] || acard[j].info.type == opcodes[124] || acard[j].info.type == opcodes[126])) {
                    outgoing.getDataOutput().writeByte(acard[j].id);
                }
            }

            connection.sendMessage(outgoing);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
        	outgoing.close();
        }
    }

    public final void sendCardCount(Unit card, Unit acard[]) {
    	MainGameCanvas.dialog.hide();
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[127]);
            // The chosen card's id goes first. The count i then tracks how many cards of type
            // opcodes[128] were written.
            outgoing.getDataOutput().writeByte(card.id);
            int i = opcodes[4];
            for (int j = opcodes[4]; j < acard.length; j++) {
                if (acard[j] != null && acard[j].info.type == opcodes[128]) {
                    outgoing.getDataOutput().writeByte(acard[j].id);
                    i++;
                }
            }
            // When fewer than opcodes[39] matching cards were found, a message is shown and
            // nothing is sent. The return runs the finally block, so the buffer is still closed.
            if (i < opcodes[39]) {
                MainGameCanvas.showMessage(Resources.tooFewCardsText);
                return;
            }
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendShortQ2(int i) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[129]);
            outgoing.getDataOutput().writeShort(i);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendStringPair(String s, String s1, byte byte0) {
        PacketBuffer outgoing = null;
        // The three parts are joined into one string before sending. String.valueOf turns a null s
        // into the text "null".
        StringBuffer stringbuf = new StringBuffer(String.valueOf(s));
        stringbuf.append(StringDecoder.decodeString(""));
        stringbuf.append(s1);
        String s2 = stringbuf.toString();
        try {
            // Same header as sendStringK, with an extra byte after the joined string. The catch
            // below is empty, so failures are not reported.
            outgoing = new PacketBuffer((byte) opcodes[90]);
            outgoing.getDataOutput().writeUTF(s2);
            outgoing.getDataOutput().writeByte(byte0);
            connection.sendMessage(outgoing);
        } catch (Exception exception1) {
        } finally {
            outgoing.close();
        }
    }

    public final void sendShortString2(short s, String s1) {
    	PacketBuffer outgoing = null;
        try {
            // The string is written before the short, the reverse of sendShortString. It uses the
            // header opcodes[6] that sendNamedMessage also uses with three strings.
            outgoing = new PacketBuffer((byte) opcodes[6]);
            outgoing.getDataOutput().writeUTF(s1);
            outgoing.getDataOutput().writeShort(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	outgoing.close();
        }
    }

    public final void sendShortB(short s) {
    	PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[130]);
            // The short is written with writeByte, so only its low eight bits are sent.
            outgoing.getDataOutput().writeByte(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendByteString(byte byte0, String s) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[131]);
            outgoing.getDataOutput().writeByte(byte0);
            outgoing.getDataOutput().writeUTF(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendByteShort2(byte byte0, short s) {
        PacketBuffer outgoing = null;
        try {
            // Action sub-code opcodes[132], then byte0 and the low eight bits of s. sendByteOnly
            // uses the same sub-code with a fixed first byte from opcodes[50].
            outgoing = createActionPacket((byte) opcodes[132]);
            outgoing.getDataOutput().writeByte(byte0);
            outgoing.getDataOutput().writeByte(s);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendShortStringByte(short s, String s1, byte byte0) {
    	PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[31]);
            outgoing.getDataOutput().writeShort(s);
            outgoing.getDataOutput().writeUTF(s1);
            outgoing.getDataOutput().writeByte(byte0);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	outgoing.close();
        }
    }

    public final void sendSevenStrings(String s, String s1, String s2, String s3, String s4, String s5, String s6) {
        try {
            // Seven length-prefixed strings under header opcodes[133], in argument order.
            PacketBuffer outgoing = new PacketBuffer((byte) opcodes[133]);
            outgoing.getDataOutput().writeUTF(s);
            outgoing.getDataOutput().writeUTF(s1);
            outgoing.getDataOutput().writeUTF(s2);
            outgoing.getDataOutput().writeUTF(s3);
            outgoing.getDataOutput().writeUTF(s4);
            outgoing.getDataOutput().writeUTF(s5);
            outgoing.getDataOutput().writeUTF(s6);
            connection.sendMessage(outgoing);
            outgoing.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendByteOnly(byte byte0) {
        PacketBuffer outgoing = null;
        try {
            // Same sub-code as sendByteShort2. The first body byte is the fixed entry opcodes[50]
            // instead of a caller value, and byte0 follows.
            outgoing = createActionPacket((byte) opcodes[132]);
            outgoing.getDataOutput().writeByte(opcodes[50]);
            outgoing.getDataOutput().writeByte(byte0);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendCardTargetsByte(byte v, Unit c, Unit t, Unit acard[]) {
        // v is written first and selects the rest of the layout. When v equals opcodes[4], the
        // body is c.id, t.id, then each non-null card id. When v equals opcodes[10], it is t.id
        // then the card ids. When v equals opcodes[51] or opcodes[135], only t.id follows, and for
        // any other v the body is v alone.
        MainGameCanvas.dialog.hide();
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[134]);
            outgoing.getDataOutput().writeByte(v);
            if (v == opcodes[4]) {
                outgoing.getDataOutput().writeByte(c.id);
                outgoing.getDataOutput().writeByte(t.id);

                // The loop steps by opcodes[10], and each non-null card contributes its id as one
                // byte.
                for (int byte1 = opcodes[4]; byte1 < acard.length; byte1 = (byte) (byte1 + opcodes[10])) {
                    if (acard[byte1] != null) {
                        outgoing.getDataOutput().writeByte(acard[byte1].id);
                    }
                }

            } else if (v == opcodes[10]) {
                outgoing.getDataOutput().writeByte(t.id);

                for (int byte2 = opcodes[4]; byte2 < acard.length; byte2 = (byte) (byte2 + opcodes[10])) {
                    if (acard[byte2] != null) {
                        outgoing.getDataOutput().writeByte(acard[byte2].id);
                    }
                }

            } else if (v == opcodes[51] || v == opcodes[135]) {
                // In these two modes only the target's id follows, and c and the array are
                // ignored.
                outgoing.getDataOutput().writeByte(t.id);
            }
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendCardListD(Unit acard[]) {
        MainGameCanvas.dialog.hide();
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[136]);
            // Hides the dialog, then writes the ids of the non-null cards back to back under
            // header opcodes[136].
            for (int i = opcodes[4]; i < acard.length; i++) {
                if (acard[i] != null) {
                    outgoing.getDataOutput().writeByte(acard[i].id);
                }
            }

            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outgoing.close();
        }
    }

    public final void sendShortC(short c) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[137]);
            // sendShortC and sendShortR share header opcodes[137]. The selector byte, opcodes[10]
            // here and opcodes[51] there, tells the two apart before the two-byte value.
            outgoing.getDataOutput().writeByte(opcodes[10]);
            outgoing.getDataOutput().writeShort(c);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            outgoing.close();
        }
    }

    public final void sendShortR(int targetID) {
        PacketBuffer outgoing = null;
        try {
            outgoing = new PacketBuffer((byte) opcodes[137]);
            // Selector opcodes[51] distinguishes this from sendShortC, followed by the target id
            // as a two-byte value.
            outgoing.getDataOutput().writeByte(opcodes[51]);
            outgoing.getDataOutput().writeShort(targetID);
            connection.sendMessage(outgoing);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            outgoing.close();
        }
    }

    public final void sendByteS(int i) {
        PacketBuffer dataoutputstream = null;
        try {
            dataoutputstream = new PacketBuffer((byte) opcodes[138]);
            // Header opcodes[138], then the fixed selector opcodes[4], then the byte i.
            dataoutputstream.getDataOutput().writeByte(opcodes[4]);
            dataoutputstream.getDataOutput().writeByte(i);
            connection.sendMessage(dataoutputstream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry that refills the table. After clears(), this must be called again before any
     * send, because the static initializer does not run a second time.
     */
    public static void cinitclone() {
    	fillOpcodeTable();
    }
    
	/**
	 * Allocates a fresh table and sets each entry from a constant expression. The result depends
	 * only on these expressions and not on any other state.
	 */
	private static void fillOpcodeTable() {
		// The size must stay above the highest index any method reads, which is 138 in sendByteS.
		// Adding an entry means growing this array.
		opcodes = new int[139];
		// Entries are plain ints, and each use casts them to byte or passes them to writeByte or
		// writeInt. As headers and sub-codes, only their low eight bits reach the wire.
		opcodes[0] = -(0x97 ^ 0x8a);
		opcodes[1] = -(0x98 ^ 0x84);
		opcodes[2] = -(0xa9 ^ 0xb7);
		opcodes[3] = -(0x29 ^ 0x54);
		opcodes[4] = (0x88 ^ 0x91) << " ".length() & ~((0x8c ^ 0x95) << " "
				.length());
		opcodes[5] = -(93 + 35 - 55 + 54);
		opcodes[6] = (0xa4 ^ 0x9f) << " ".length();
		opcodes[7] = -(0xff ^ 0x85);
		opcodes[8] = -(0xb5 ^ 0xa4);
		opcodes[9] = (0x5b ^ 0x5c) << (" ".length() << " ".length());
		opcodes[10] = " ".length();
		opcodes[11] = -(0x7e ^ 0);
		opcodes[12] = -(0x72 ^ 0x1e);
		opcodes[13] = (2 ^ 0x17) << " ".length();
		opcodes[14] = (0xa4 ^ 0x8b) << " ".length();
		opcodes[15] = -(0x12 ^ 0x7f);
		opcodes[16] = 0x25 ^ 0x2a;
		opcodes[17] = (0xd ^ 0x16) << (" ".length() << " ".length());
		opcodes[18] = " ".length()
				<< (" ".length() << (" ".length() << " ".length()));
		opcodes[19] = 0xb2 ^ 0xa3;
		opcodes[20] = 0x6b ^ 0x60;
		opcodes[21] = "   ".length() << "   ".length();
		opcodes[22] = (0x25 ^ 0x22) << " ".length();
		opcodes[23] = 0x60 ^ 0x6d;
		opcodes[24] = 0xa1 ^ 0x88;
		opcodes[25] = -(0x2f ^ 0x62);
		opcodes[26] = (0x73 ^ 0x7a) << (" ".length() << " ".length());
		opcodes[27] = "   ".length() << (" ".length() << " ".length());
		opcodes[28] = (0x2b ^ 0x2e) << "   ".length();
		opcodes[29] = 0x36 ^ 0x2b;
		opcodes[30] = (0x98 ^ 0x89) << " ".length();
		opcodes[31] = (0xd7 ^ 0xc0) << (" ".length() << " ".length());
		opcodes[32] = -(0xd2 ^ 0xb5);
		opcodes[33] = -(0xcd ^ 0xa6);
		opcodes[34] = -(4 ^ 0x6e);
		opcodes[35] = -(0xad ^ 0xc4);
		opcodes[36] = -(0x62 ^ 0xa);
		opcodes[37] = 0x97 ^ 0x84;
		opcodes[38] = 0x36 ^ 0x23;
		opcodes[39] = (0x66 ^ 0x63) << (" ".length() << " ".length());
		opcodes[40] = (0x93 ^ 0x98) << " ".length();
		opcodes[41] = (0x73 ^ 0x78) << (" ".length() << " ".length());
		opcodes[42] = 0x41 ^ 0x22;
		opcodes[43] = (0xa4 ^ 0x91) << " ".length();
		opcodes[44] = 0x51 ^ 0x3a;
		opcodes[45] = (0xa8 ^ 0x89) << " ".length();
		opcodes[46] = (0x17 ^ 0x10) << "   ".length();
		opcodes[47] = 0x86 ^ 0xbf;
		opcodes[48] = (0x21 ^ 0x36) << " ".length();
		opcodes[49] = 0x4d ^ 0x60;
		opcodes[50] = " ".length() << (" ".length() << " ".length());
		opcodes[51] = " ".length() << " ".length();
		opcodes[52] = 0x72 ^ 0x3b;
		opcodes[53] = -" ".length();
		opcodes[54] = (0xad ^ 0xa2) << (" ".length() << " ".length());
		opcodes[55] = 0x60 ^ 0x5d;
		opcodes[56] = -(0x11 ^ 0x1f);
		opcodes[57] = -(0x69 ^ 0x65);
		opcodes[58] = -(0x2e ^ 0x27);
		opcodes[59] = -(0x47 ^ 0x4d);
		opcodes[60] = 0xb0 ^ 0x9f;
		opcodes[61] = -(0xd0 ^ 0xc7);
		opcodes[62] = -(0x20 ^ 0x6e);
		opcodes[63] = -(0xbf ^ 0xc6);
		opcodes[64] = -(0x68 ^ 0x10);
		opcodes[65] = -(0x79 ^ 0xe);
		opcodes[66] = -(0xa6 ^ 0xc3);
		opcodes[67] = 0xef ^ 0xc4;
		opcodes[68] = 0x16 ^ 0x2d;
		opcodes[69] = (0x8a ^ 0x8f) << (" ".length() << (" ".length() << " "
				.length()));
		opcodes[70] = 0xe1 ^ 0xb0;
		opcodes[71] = 0xd3 ^ 0x92;
		opcodes[72] = (0xa2 ^ 0xb3) << (" ".length() << " ".length());
		opcodes[73] = -(0xcf ^ 0x80);
		opcodes[74] = 0x60 ^ 0x2f;
		opcodes[75] = -(0xdf ^ 0x82);
		opcodes[76] = -(0xdc ^ 0x8b);
		opcodes[77] = -(0x39 ^ 0x6f);
		opcodes[78] = (0x99 ^ 0xbc) << " ".length();
		opcodes[79] = -(0xf1 ^ 0xa9);
		opcodes[80] = -(0x28 ^ 0x64);
		opcodes[81] = 0xeb ^ 0xb8;
		opcodes[82] = -(0x38 ^ 0x6d);
		opcodes[83] = (0x1c ^ 5) << (" ".length() << " ".length());
		opcodes[84] = 0x22 ^ 0x3b;
		opcodes[85] = -(0x59 ^ 0xd);
		opcodes[86] = -(0x60 ^ 0x33);
		opcodes[87] = 0x3f ^ 0x28;
		opcodes[88] = 0x51 ^ 0xc;
		opcodes[89] = -(0x69 ^ 0x7d);
		opcodes[90] = -(0x3c ^ 0x29);
		opcodes[91] = -(0x72 ^ 0x64);
		opcodes[92] = -(0xc ^ 0x1f);
		opcodes[93] = -(0x54 ^ 0x37);
		opcodes[94] = -(0x12 ^ 0x51);
		opcodes[95] = -(0xf ^ 0x4e);
		opcodes[96] = -(0x78 ^ 0x3e);
		opcodes[97] = -(0xff ^ 0x9e);
		opcodes[98] = -(0xff ^ 0x8c);
		opcodes[99] = -(0xf4 ^ 0x85);
		opcodes[100] = -(0x23 ^ 0x53);
		opcodes[101] = -(0xeb ^ 0x84);
		opcodes[102] = -(0xe2 ^ 0x90);
		opcodes[103] = -(0x5e ^ 0x61);
		opcodes[104] = -(0xa1 ^ 0x9c);
		opcodes[105] = -(0x4e ^ 0x70);
		opcodes[106] = -(0x15 ^ 0x29);
		opcodes[107] = -(0x79 ^ 0x26);
		opcodes[108] = -(0xcf ^ 0x91);
		opcodes[109] = -(0x26 ^ 0x7a);
		opcodes[110] = -(0 ^ 0x5a);
		opcodes[111] = -(0x31 ^ 0x68);
		opcodes[112] = -(0x39 ^ 0x62);
		opcodes[113] = -(0xcf ^ 0x8b);
		opcodes[114] = -(0xc7 ^ 0x82);
		opcodes[115] = -(0x31 ^ 0x57);
		opcodes[116] = -(0xd8 ^ 0x8a);
		opcodes[117] = (0x2b ^ 0x18) << " ".length();
		opcodes[118] = (0x7f ^ 0x72) << "   ".length();
		opcodes[119] = 0xfb ^ 0x92;
		opcodes[120] = -(0x40 ^ 8);
		opcodes[121] = (1 ^ 0x36) << " ".length();
		opcodes[122] = (0x1e ^ 0x1b) << " ".length();
		opcodes[123] = 37 + 248 - 196 + 366;
		opcodes[124] = (0x15 ^ 0x2c) << "   ".length();
		opcodes[125] = 0xad ^ 0xc2;
		opcodes[126] = 436 + 429 - 706 + 298;
		opcodes[127] = (0x7a ^ 0x7d) << (" ".length() << (" ".length() << " "
				.length()));
		opcodes[128] = 88 + 17 - -19 + 103 << " ".length();
		opcodes[129] = 0x6c ^ 0x1d;
		opcodes[130] = 2 ^ 0x75;
		opcodes[131] = 0x67 ^ 0x1e;
		opcodes[132] = (0x13 ^ 0x2e) << " ".length();
		opcodes[133] = 0x3e ^ 0x45;
		opcodes[134] = (0x66 ^ 0x79) << (" ".length() << " ".length());
		opcodes[135] = "   ".length();
		opcodes[136] = (0x47 ^ 0x78) << " ".length();
		opcodes[137] = 0x5f ^ 0x22;
		opcodes[138] = 0x6b ^ 0x1e;
	}

    /**
     * Drops the shared sender and the table. Until cinitclone runs again, every send method fails
     * on its first table read, and the next getInstance builds a sender that reads the network
     * client anew.
     */
    public static void clears() {
        instance = null;
        opcodes = null;
    }

}
