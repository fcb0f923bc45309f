/*
 * Builds and sends the client's outgoing binary messages over one shared socket connection. Each
 * send method looks up its command or sub-command id in the static packetIds table, which the
 * static initializer fills through initialize() before any instance can be requested. A message is
 * either a ByteMessage built straight from one id, or one made by createPacketA, createPacketB or
 * createPacketC, which pick one of three header ids from the table and then write a sub-command
 * byte. Each method writes its fields in a fixed order and width, hands the message to the
 * SocketClient captured at construction, and most then close it. clears() drops both the instance
 * and the table, so initialize() must run again before the next send.
 */
package app.settings;

import java.io.IOException;

public final class PacketSender {

    /**
     * Captured once, when the single instance is built. A sender keeps this client for its whole
     * life; clears() followed by getInstance() is how a new sender picks up whatever
     * SocketClient.getInstance() returns at that later time.
     */
    private SocketClient connection = SocketClient.getInstance();
    /**
     * Lazily created by getInstance() and reset to null by clears(). Every caller shown reaches
     * the sender through getInstance(), including sendLogin's own call to sendClientInfo.
     */
    private static PacketSender instance;

    /**
     * Set only by sendPosition, after both coordinates were written to the message and before it
     * is sent, so they hold the last pair that was fully encoded.
     */
    private int lastX, lastY;
    /**
     * Shared by every method as the source of command ids, sub-command ids, tag bytes, loop start
     * indices and comparison values. Many entries are read by more than one method, so a change to
     * one entry changes every message that reads it.
     */
    private static int[] packetIds;

    static {
        // Runs once, when the class is loaded, and before any static or instance method can run.
        // The call to Static.regClass(161) comes first, then the table is filled, so even the
        // first getInstance() call finds packetIds ready.
        Static.regClass(161);
        PacketSender.initialize();
    }

    /**
     * Builds the sender on first use, and again after clears(). The constructor runs the field
     * initializer for connection, so the returned sender is bound to the SocketClient instance
     * current at that moment.
     */
    public static PacketSender getInstance() {
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }

    // Builds a message whose first byte is the sub-command
    private static ByteMessage createPacketA(final byte n) {
        // The header id comes from packetIds[0]. Callers cast a table entry to byte before passing
        // it in, and Java keeps only the low eight bits, so an entry of 200 would arrive here as
        // -56.
        final ByteMessage sendMessage = new ByteMessage((byte) PacketSender.packetIds[0]);
        new StringBuffer(StringDecoder.decode("")).append(n).toString();
        try {
            // The message is returned even if this write fails. The caller keeps writing its own
            // fields behind a missing sub-command byte, and the failure shows only as a printed
            // stack trace.
            sendMessage.getDataOut().writeByte(n);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sendMessage;
    }

    /**
     * Same two-step build as createPacketA, but under the header id in packetIds[1]. sendCommand
     * and sendNamedPair build this same header by hand, with new ByteMessage and an explicit
     * writeByte.
     */
    private static ByteMessage createPacketB(final byte b) {
        final ByteMessage sendMessage = new ByteMessage((byte) PacketSender.packetIds[1]);
        new StringBuffer(StringDecoder.decode("")).append(b).toString();
        try {
            sendMessage.getDataOut().writeByte(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sendMessage;
    }

    /**
     * Third header variant, using packetIds[2]. Several sub-command indices are shared between
     * header B and header C, for example 12, 15, 35, 36 and 73, so the header byte is the only
     * thing that tells those messages apart.
     */
    private static ByteMessage createPacketC(final byte b) {
        final ByteMessage sendMessage = new ByteMessage((byte) PacketSender.packetIds[2]);
        new StringBuffer(StringDecoder.decode("")).append(b).toString();
        try {
            sendMessage.getDataOut().writeByte(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sendMessage;
    }

    /**
     * Fields go out in a fixed order that the receiver reads by position: flag byte, scale byte,
     * layout flag, screen width and height as ints, two more flags, a system property string,
     * filler values, the platform byte and a closing string. Inserting or reordering a write
     * shifts every later field.
     */
    public final void sendClientInfo() {
        try {
            ByteMessage message;
            (message = createPacketA((byte) PacketSender.packetIds[3])).getDataOut().writeByte(AppMidlet.flag);
            message.getDataOut().writeByte(ScaledGraphics.scale);
            message.getDataOut().writeBoolean(GameCanvas.compactLayout);
            message.getDataOut().writeInt(GameCanvas.screenWidth);
            message.getDataOut().writeInt(GameCanvas.screenHeight);
            message.getDataOut().writeBoolean(InputField.editing);
            message.getDataOut().writeBoolean(GameCanvas.touchLayout);
            // System.getProperty returns null for an unset key. writeUTF of null throws a
            // NullPointerException, and the IOException handler below does not catch it.
            message.getDataOut().writeUTF(System.getProperty(StringDecoder.decode("")));
            // The same table entry is written three times in fixed slots: as a byte, as a
            // four-byte int, and again as an int after the platform byte. The widths must match
            // what the receiver expects in those positions.
            message.getDataOut().writeByte(this.packetIds[4]);
            message.getDataOut().writeInt(this.packetIds[4]);
            message.getDataOut().writeByte(Strings.platform);
            message.getDataOut().writeInt(this.packetIds[4]);
            message.getDataOut().writeUTF(StringDecoder.decode(""));
            // close() sits inside the try, after send, so it is reached only when every write and
            // the send succeed.
            this.connection.send(message);
            message.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the client-info message first, as its own message, so the receiver always gets device
     * details on the connection before the credentials. The login itself goes under header A with
     * sub-command packetIds[5].
     */
    public final void sendLogin(final String username, final String password, final String type) {
        PacketSender.getInstance().sendClientInfo();
        try {
            ByteMessage message;
            (message = createPacketA((byte) this.packetIds[5])).getDataOut().writeUTF(username);
            message.getDataOut().writeUTF(password);
            message.getDataOut().writeUTF(type);
            // These two writeUTF("") calls each still emit a two-byte zero length. That keeps the
            // stored string and keyMode at the positions the receiver reads them from.
            message.getDataOut().writeUTF("");
            message.getDataOut().writeUTF("");
            // Whatever RecordStorage returns for the decoded key is written as is. A null result
            // would throw a NullPointerException that this IOException handler does not catch.
            message.getDataOut().writeUTF(RecordStorage.readString(StringDecoder.decode("")));
            message.getDataOut().writeByte(AppMidlet.keyMode);
            this.connection.send(message);
            message.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A plain message with three strings under packetIds[6], the same command id sendShortString2
     * uses. A writeUTF failure for an oversized or null string is caught as Exception, printed,
     * and the message is left unsent.
     */
    public final void sendAccountDetails(final String creation, final String gender, final String info) {
        try {
            ByteMessage message;
            (message = new ByteMessage((byte) this.packetIds[6])).getDataOut().writeUTF(creation);
            message.getDataOut().writeUTF(gender);
            message.getDataOut().writeUTF(info);
            this.connection.send(message);
            message.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sub-command packetIds[7] under header A. sendEmptyJ uses the same entry under header B, so
     * the header byte is what separates a chat text from that empty request. A null text throws a
     * NullPointerException past this IOException-only handler.
     */
    public final void sendMessage(final String text) {
        try {
            ByteMessage message;
            (message = createPacketA((byte) this.packetIds[7])).getDataOut().writeUTF(text);
            this.connection.send(message);
            message.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A bare command with no payload. There are no writes here, so there is no IOException to
     * catch.
     */
    public final void sendHeartbeat() {
        final ByteMessage message = new ByteMessage((byte) this.packetIds[8]);
        this.connection.send(message);
        message.close();
    }

    /**
     * Each int goes out as one byte, and only its low eight bits survive: 258 arrives as 2. Any
     * exception here is discarded without a trace.
     */
    public final void sendBytePair(final int first, final int second) {
        final ByteMessage message = new ByteMessage((byte) this.packetIds[9]);
        try {
            message.getDataOut().writeByte(first);
            message.getDataOut().writeByte(second);
            this.connection.send(message);
            message.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Coordinates go out as two-byte shorts, keeping the low sixteen bits: 40000 arrives as -25536
     * when it is read back as signed. Negative values down to -32768 pass through unchanged.
     */
    public final void sendPosition(final int x, final int y) {
        try {
            ByteMessage message;
            (message = new ByteMessage((byte) this.packetIds[10])).getDataOut().writeShort(x);
            message.getDataOut().writeShort(y);
            // The stored coordinates are updated only after both writeShort calls succeed, so an
            // encoding failure leaves the previous pair in place.
            this.lastX = x;
            this.lastY = y;
            this.connection.send(message);
            message.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces the same bytes createPacketB would for sub-command packetIds[11], header
     * packetIds[1] followed by that byte, and then appends the text. The send call sits outside
     * the try.
     */
    public final void sendCommand(final String text) {
        ByteMessage message = new ByteMessage((byte) this.packetIds[1]);
        try {
            message.getDataOut().writeByte(this.packetIds[11]);
            message.getDataOut().writeUTF(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(message);
    }

    /**
     * Header packetIds[1] with sub-command packetIds[3]. Entry 3 is also the header-A sub-command
     * for sendClientInfo, so the same value means different requests under different headers. Text
     * comes first, then receiverId and response as single bytes.
     */
    public final void sendNamedPair(final String text, final int receiverId, final int response) {
        ByteMessage message = new ByteMessage((byte) this.packetIds[1]);
        try {
            message.getDataOut().writeByte(this.packetIds[3]);
            message.getDataOut().writeUTF(text);
            message.getDataOut().writeByte(receiverId);
            message.getDataOut().writeByte(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(message);
    }

    /**
     * Sub-command packetIds[12] under header B, with one short. sendShortAndByte uses entry 12
     * under header C with a different payload.
     */
    public final void sendShortValue(final int value) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[12])).getDataOut().writeShort(value);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // close() in finally runs on success and after a caught exception alike, so the
            // message is released either way. Most of the methods below use this same try, catch
            // and finally shape.
            message.close();
        }
    }

    /**
     * Two single bytes under command packetIds[13]. This layout matches sendBytePair and
     * sendBytePairB; only the command id distinguishes them.
     */
    public final void sendByteAndByte(final int first, final int second) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[13])).getDataOut().writeByte(first);
            message.getDataOut().writeByte(second);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Writes a four-byte int and then one byte. writeInt uses big-endian order, so 1 goes out as
     * 00 00 00 01 followed by the low byte of first.
     */
    public final void sendIntAndByte(final int ith, final int first) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[14])).getDataOut().writeInt(ith);
            message.getDataOut().writeByte(first);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[15], then a byte and a short. sendByteValueH sends
     * sub-command 15 under header B with only a byte.
     */
    public final void sendByteAndShort(final int first, final int second) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[15])).getDataOut().writeByte(first);
            message.getDataOut().writeShort(second);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[12], then the short before the byte, the reverse of
     * sendByteAndShort's order. The receiver relies on the sub-command to pick the order.
     */
    public final void sendShortAndByte(final int first, final int second) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[12])).getDataOut().writeShort(first);
            message.getDataOut().writeByte(second);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * This method and the next three send one byte each, and differ only in the command entry, 16
     * through 19. The int value is cut to its low eight bits.
     */
    public final void sendByteValue(final int value) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[16])).getDataOut().writeByte(value);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Command packetIds[17], carrying one byte.
     */
    public final void sendByteValueB(final int value) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[17])).getDataOut().writeByte(value);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Command packetIds[18], carrying one byte.
     */
    public final void sendByteValueC(final int value) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[18])).getDataOut().writeByte(value);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Command packetIds[19], carrying one byte.
     */
    public final void sendByteValueD(final int value) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[19])).getDataOut().writeByte(value);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sends the slot index as one byte, then checks the local slot after the send. slot must be a
     * valid index into Game.current().slots, because that lookup runs outside the try and would
     * throw ArrayIndexOutOfBoundsException.
     */
    public final void sendSlotSelect(final int slot) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[20])).getDataOut().writeByte(slot);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
        // Only a filled slot whose info.code equals packetIds[21] triggers a world refresh and an
        // empty hint banner. Entry 21 is also the command id used by sendStringG.
        if (Game.current().slots[slot] != null && Game.current().slots[slot].info.code == this.packetIds[21]) {
            World.current().refresh();
            HintBanner.showMessage("");
        }
    }

    /**
     * The int field is clamped from below to the value in packetIds[10]. With a floor F, a val of
     * F+5 goes out unchanged, while F-3, or F itself, goes out as F.
     */
    public final void sendIntOrDefault(final int type, final int val) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[22])).getDataOut().writeByte(type);
            // The comparison is strict, so a val equal to the floor takes the else branch. It
            // writes the same number either way.
            if (val > this.packetIds[10]) {
                message.getDataOut().writeInt(val);
            } else {
                message.getDataOut().writeInt(this.packetIds[10]);
            }
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Closes the open dialog before building the message. x and y always go out as bytes, while z
     * is appended as a short only when it exceeds packetIds[10].
     */
    public final void sendByteShortOptional(final int x, final int y, final int z) {
        GameCanvas.dialog.dismiss();
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[23])).getDataOut().writeByte(x);
            message.getDataOut().writeByte(y);
            // When z is not above that threshold, the message is two bytes shorter. The receiver
            // must tell the two forms apart by the payload length, because no flag marks whether z
            // is present.
            if (z > this.packetIds[10]) {
                message.getDataOut().writeShort(z);
            }
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One short under command packetIds[24]. Only the low sixteen bits of value survive, so 70000
     * arrives as 4464.
     */
    public final void sendShortValueB(final int value) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[24])).getDataOut().writeShort(value);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * The whole payload is the header-C sub-command byte from createPacketC. This differs from
     * sendEmptyB, which sends a plain command with no bytes after it.
     */
    public final void sendEmptyA() {
        ByteMessage message = null;
        try {
            message = createPacketC((byte) this.packetIds[25]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * A plain command packetIds[26] with an empty payload.
     */
    public final void sendEmptyB() {
        ByteMessage message = null;
        try {
            message = new ByteMessage((byte) this.packetIds[26]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Two bytes under command packetIds[27], using the same layout as sendByteAndByte under its
     * own command.
     */
    public final void sendBytePairB(final int a, final int b) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[27])).getDataOut().writeByte(a);
            message.getDataOut().writeByte(b);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One short under command packetIds[28].
     */
    public final void sendShortValueC(final int s) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[28])).getDataOut().writeShort(s);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * a is already a byte, so it passes through exactly, while b, c and d are ints cut to their
     * low eight bits. The order on the wire follows the parameter order.
     */
    public final void sendFourBytes(final byte a, final int b, final int c, final int d) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[29])).getDataOut().writeByte(a);
            message.getDataOut().writeByte(b);
            message.getDataOut().writeByte(c);
            message.getDataOut().writeByte(d);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Because s is already a short, writeShort sends it without loss. This contrasts with
     * sendShortOnlyB, which narrows its short to a byte.
     */
    public final void sendShortOnly(final short s) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[30])).getDataOut().writeShort(s);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Command packetIds[31] with a short and then a string. sendShortStringByte uses the same
     * command and adds a trailing byte, so the receiver has to use the length to tell which form
     * arrived.
     */
    public final void sendShortString(final short s, final String text) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[31])).getDataOut().writeShort(s);
            message.getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[32] and one byte. Entry 32 under header B is
     * sendIntValueV, which carries an int instead.
     */
    public final void sendByteValueE(final int value) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[32])).getDataOut().writeByte(value);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header C, entry 33.
     */
    public final void sendEmptyC() {
        ByteMessage message = null;
        try {
            message = createPacketC((byte) this.packetIds[33]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header C, entry 34.
     */
    public final void sendEmptyD() {
        ByteMessage message = null;
        try {
            message = createPacketC((byte) this.packetIds[34]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[35] and an int. sendIntValueT sends the same entry under
     * header B.
     */
    public final void sendIntValueA(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[35])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[36] and one int. Under header B, entry 36 is
     * sendIntPair, which carries two ints.
     */
    public final void sendIntValueB(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[36])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Closes the dialog, then writes one power byte for each non-null card. Null entries are
     * skipped and no count is written, so the array [A, null, B] becomes two bytes, and the
     * receiver reads until the payload ends.
     */
    public final void sendCellArray(final Item2[] cards) {
        GameCanvas.dialog.dismiss();
        ByteMessage message = null;
        try {
            message = new ByteMessage((byte) this.packetIds[37]);
            for (int i = this.packetIds[4]; i < cards.length; ++i) {
                if (cards[i] != null) {
                    message.getDataOut().writeByte(cards[i].power);
                }
            }
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * The flag and the vault's power come before the card list. A null vault throws a
     * NullPointerException on vault.power, which is caught and printed, and the message is not
     * sent.
     */
    public final void sendCellArrayFlag(final Item2 vault, final Item2[] cards, final boolean valid) {
        GameCanvas.dialog.dismiss();
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[38])).getDataOut().writeBoolean(valid);
            message.getDataOut().writeByte(vault.power);
            for (int i = this.packetIds[4]; i < cards.length; ++i) {
                if (cards[i] != null) {
                    message.getDataOut().writeByte(cards[i].power);
                }
            }
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Same card encoding as sendCellArray, under command packetIds[39]. Entry 39 is also the
     * minimum match count that sendCellArrayE checks.
     */
    public final void sendCellArrayB(final Item2[] cards) {
        GameCanvas.dialog.dismiss();
        ByteMessage message = null;
        try {
            message = new ByteMessage((byte) this.packetIds[39]);
            for (int i = this.packetIds[4]; i < cards.length; ++i) {
                if (cards[i] != null) {
                    message.getDataOut().writeByte(cards[i].power);
                }
            }
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Closes the dialog and sends only this card's power byte. card must not be null.
     */
    public final void sendCellByte(final Item2 card) {
        GameCanvas.dialog.dismiss();
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[40])).getDataOut().writeByte(card.power);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One int under command packetIds[41]. The next two methods use the same layout under entries
     * 42 and 43.
     */
    public final void sendIntValueC(final int id) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[41])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One int under command packetIds[42].
     */
    public final void sendIntValueD(final int id) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[42])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One int under command packetIds[43].
     */
    public final void sendIntValueE(final int id) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[43])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One byte under command packetIds[44].
     */
    public final void sendByteValueF(final int index) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[44])).getDataOut().writeByte(index);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One int under command packetIds[45]. This is the four-byte counterpart of sendByteValueF,
     * for indices that do not fit a byte.
     */
    public final void sendIntValueF(final int index) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[45])).getDataOut().writeInt(index);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Plain command packetIds[46] with no payload.
     */
    public final void sendEmptyE() {
        ByteMessage message = null;
        try {
            message = new ByteMessage((byte) this.packetIds[46]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Plain command packetIds[47] with no payload.
     */
    public final void sendEmptyF() {
        ByteMessage message = null;
        try {
            message = new ByteMessage((byte) this.packetIds[47]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Plain command packetIds[48] with no payload.
     */
    public final void sendEmptyG() {
        ByteMessage message = null;
        try {
            message = new ByteMessage((byte) this.packetIds[48]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Unlike the other card senders, this one writes an explicit count before the power bytes. It
     * does not close the dialog.
     */
    public final void sendIntCellArray(final int x, final Item2[] cards) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[49])).getDataOut().writeInt(x);
            // A first pass counts the non-null cards, because the count byte must precede the
            // entries and the stream cannot be rewound. The counter starts from the same table
            // entry as the loop index.
            int counter = this.packetIds[4];
            for (int i = this.packetIds[4]; i < cards.length; ++i) {
                if (cards[i] != null) {
                    ++counter;
                }
            }
            // The count goes out as one byte, so more than 255 cards would wrap, for example 300
            // would arrive as 44, and no longer match the number of power bytes that follow.
            message.getDataOut().writeByte(counter);
            for (int j2 = this.packetIds[4]; j2 < cards.length; ++j2) {
                if (cards[j2] != null) {
                    message.getDataOut().writeByte(cards[j2].power);
                }
            }
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Chooses one of three layouts depending on which lists are non-empty. Exceptions are
     * discarded silently, and the message is not closed here.
     */
    public final void sendInventoryUpdate(final ItemList players, final ItemList mobs, final int n) {
        ByteMessage message = null;
        // A zero n sends nothing, and it returns before either list is touched, so null lists are
        // tolerated in that case.
        if (n == 0) {
            return;
        }
        try {
            // With both lists filled, the command depends on n: packetIds[10] selects entry 50 and
            // packetIds[51] selects entry 52.
            if (players.size() > 0 && mobs.size() > 0) {
                if (n == this.packetIds[10]) {
                    message = new ByteMessage((byte) this.packetIds[50]);
                } else if (n == this.packetIds[51]) {
                    message = new ByteMessage((byte) this.packetIds[52]);
                }
                // Only this combined form carries a count, and it counts players only. The mob ids
                // that follow have no count, so the receiver takes them from the remaining length.
                message.getDataOut().writeByte(players.size());
                for (int i = this.packetIds[4]; i < players.size(); ++i) {
                    final Actor p = (Actor) players.elementAt(i);
                    message.getDataOut().writeByte(p.groupId);
                }
                for (int j2 = this.packetIds[4]; j2 < mobs.size(); ++j2) {
                    final Game m = (Game) mobs.elementAt(j2);
                    if (m != null) {
                        message.getDataOut().writeInt(m.id);
                    } else {
                        // A null mob keeps its place in the list as the placeholder int from
                        // packetIds[53], so the positions of later ids do not shift.
                        message.getDataOut().writeInt(this.packetIds[53]);
                    }
                }
            } else if (players.size() > 0) {
                // Players only: the group ids go out without a count under command packetIds[54].
                message = new ByteMessage((byte) this.packetIds[54]);
                for (int k = this.packetIds[4]; k < players.size(); ++k) {
                    final Actor p2 = (Actor) players.elementAt(k);
                    message.getDataOut().writeByte(p2.groupId);
                }
            } else if (mobs.size() > 0) {
                // Mobs only, under command packetIds[55]. Unlike the combined branch, this loop
                // does not check for null entries.
                message = new ByteMessage((byte) this.packetIds[55]);
                for (int l = this.packetIds[4]; l < mobs.size(); ++l) {
                    final Game m2 = (Game) mobs.elementAt(l);
                    message.getDataOut().writeInt(m2.id);
                }
            }
            // message stays null when both lists are empty, and then nothing is sent.
            if (message != null) {
                this.connection.send(message);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The payload is just one short under command packetIds[56]. The loop above has no effect on
     * the message.
     */
    public final void sendShortValueD(final int s) {
        ByteMessage message = null;
        // Walks the item list without using the entries
        for (int i = this.packetIds[4]; i < World.items.size(); ++i) {
            World.items.elementAt(i);
        }
        try {
            (message = new ByteMessage((byte) this.packetIds[56])).getDataOut().writeShort(s);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One byte under command packetIds[57].
     */
    public final void sendByteValueG(final int index) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[57])).getDataOut().writeByte(index);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Plain command packetIds[58] with no payload.
     */
    public final void sendEmptyH() {
        ByteMessage message = null;
        try {
            message = new ByteMessage((byte) this.packetIds[58]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Plain command packetIds[59] with no payload.
     */
    public final void sendEmptyI() {
        ByteMessage message = null;
        try {
            message = new ByteMessage((byte) this.packetIds[59]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Three bytes under command packetIds[60]. sendThreeBytesB sends the same layout under header
     * B with sub-command 79.
     */
    public final void sendThreeBytes(final int a, final int b, final int c) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[60])).getDataOut().writeByte(a);
            message.getDataOut().writeByte(b);
            message.getDataOut().writeByte(c);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One string under command packetIds[61]. writeUTF adds a two-byte length, and a string whose
     * encoding exceeds 65535 bytes throws, which is caught here and leaves the message unsent.
     */
    public final void sendStringA(final String text) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[61])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[62], followed by one string.
     */
    public final void sendStringB(final String text) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[62])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[7] and nothing more. Compare sendMessage, which uses
     * entry 7 under header A.
     */
    public final void sendEmptyJ() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[7]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 63.
     */
    public final void sendEmptyK() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[63]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 64.
     */
    public final void sendEmptyL() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[64]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 65.
     */
    public final void sendEmptyM() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[65]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 66.
     */
    public final void sendEmptyN() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[66]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One int under command packetIds[67].
     */
    public final void sendIntValueG(final int id) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[67])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One string under command packetIds[68].
     */
    public final void sendStringC(final String text) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[68])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One int under command packetIds[69]. The next three methods repeat this layout with entries
     * 70 to 72.
     */
    public final void sendIntValueH(final int id) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[69])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One int under command packetIds[70].
     */
    public final void sendIntValueI(final int id) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[70])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One int under command packetIds[71].
     */
    public final void sendIntValueJ(final int id) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[71])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One int under command packetIds[72].
     */
    public final void sendIntValueK(final int id) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[72])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[73] and an int. sendEmptyAC uses entry 73 under header B
     * with no payload.
     */
    public final void sendIntValueL(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[73])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One string under command packetIds[74].
     */
    public final void sendStringD(final String text) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[74])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[15] and one byte.
     */
    public final void sendByteValueH(final int index) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[15])).getDataOut().writeByte(index);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[75] and one byte. sendStringM uses entry 75 under header
     * B with a string.
     */
    public final void sendByteValueI(final int index) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[75])).getDataOut().writeByte(index);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[76] and one byte. Entry 76 under header B is
     * sendStringN.
     */
    public final void sendByteValueJ(final int index) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[76])).getDataOut().writeByte(index);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[77] and one byte.
     */
    public final void sendByteValueK(final int index) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[77])).getDataOut().writeByte(index);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Reads playerIndex at call time, not at construction. If Game.current() fails or yields null,
     * the exception is printed and nothing is sent.
     */
    public final void sendPlayerPosition() {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[78])).getDataOut().writeByte(Game.current().playerIndex);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header C, entry 79. The same entry is the header-B
     * sub-command of sendThreeBytesB.
     */
    public final void sendEmptyO() {
        ByteMessage message = null;
        try {
            message = createPacketC((byte) this.packetIds[79]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One boolean, written as a single byte of 1 or 0, under header C with sub-command
     * packetIds[80].
     */
    public final void sendFlag(final boolean flag) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[80])).getDataOut().writeBoolean(flag);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Plain command packetIds[81] with no payload.
     */
    public final void sendEmptyP() {
        ByteMessage message = null;
        try {
            message = new ByteMessage((byte) this.packetIds[81]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header C, entry 82. sendByteAndInt uses entry 82 under header
     * B.
     */
    public final void sendEmptyQ() {
        ByteMessage message = null;
        try {
            message = createPacketC((byte) this.packetIds[82]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One byte under command packetIds[83].
     */
    public final void sendByteValueL(final int value) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[83])).getDataOut().writeByte(value);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Count byte, then one int id per element. Unlike sendInventoryUpdate, a null element is not
     * replaced by a placeholder: it throws, the error is printed, and the message is not sent.
     */
    public final void sendItemIds(final ItemList mobs) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[84])).getDataOut().writeByte(mobs.size());
            for (int i = this.packetIds[4]; i < mobs.size(); ++i) {
                final Game m = (Game) mobs.elementAt(i);
                message.getDataOut().writeInt(m.id);
            }
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header C, entry 85.
     */
    public final void sendEmptyR() {
        ByteMessage message = null;
        try {
            message = createPacketC((byte) this.packetIds[85]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[86] and one string.
     */
    public final void sendStringE(final String s) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[86])).getDataOut().writeUTF(s);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One string under command packetIds[87].
     */
    public final void sendStringF(final String text) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[87])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One string under command packetIds[21], the same entry that sendSlotSelect compares against
     * a slot code.
     */
    public final void sendStringG(final String text) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[21])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * The string first, then one byte. sendStringAndByteB has the same layout under header B.
     */
    public final void sendStringAndByte(final String text, final int a) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[88])).getDataOut().writeUTF(text);
            message.getDataOut().writeByte(a);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One string under command packetIds[89].
     */
    public final void sendStringH(final String text) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[89])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One string under command packetIds[90]. sendStringPairByte uses the same command but adds a
     * trailing byte.
     */
    public final void sendStringI(final String text) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[90])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Each string carries its own two-byte length prefix, so the receiver can find where text1
     * ends even if it is empty.
     */
    public final void sendTwoStrings(final String text1, final String text2) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[91])).getDataOut().writeUTF(text1);
            message.getDataOut().writeUTF(text2);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One string under command packetIds[92].
     */
    public final void sendStringJ(final String text) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[92])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Two strings under header B with sub-command packetIds[93], the header-B counterpart of
     * sendTwoStrings.
     */
    public final void sendTwoStringsB(final String text1, final String text2) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[93])).getDataOut().writeUTF(text1);
            message.getDataOut().writeUTF(text2);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * The layout is text, then a four-byte array length, then the raw bytes, then n. The length
     * prefix is what lets the receiver find where the array ends and the trailing byte begins.
     */
    public final void sendBlob(final String text, final byte[] array, final byte n) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[94])).getDataOut().writeUTF(text);
            // An empty array writes a length of 0, and n follows directly. A null array throws
            // before anything is sent.
            message.getDataOut().writeInt(array.length);
            message.getDataOut().write(array);
            // write(int) takes the byte n widened to an int and emits its low eight bits, so a
            // negative n arrives unchanged.
            message.getDataOut().write(n);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[95] and one string.
     */
    public final void sendStringK(final String text) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[95])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[96] and one byte. sendStringO uses entry 96 under header
     * B.
     */
    public final void sendByteValueM(final int index) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[96])).getDataOut().writeByte(index);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * The int is written before the text, the reverse of the parameter order, and the receiver
     * reads it in this order.
     */
    public final void sendStringAndInt(final String text, final int index) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[97])).getDataOut().writeInt(index);
            message.getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[98] and one int.
     */
    public final void sendIntValueM(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[98])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 99. The next three methods repeat this with
     * entries 100 to 102.
     */
    public final void sendEmptyS() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[99]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 100.
     */
    public final void sendEmptyT() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[100]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 101.
     */
    public final void sendEmptyU() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[101]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 102.
     */
    public final void sendEmptyV() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[102]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[103] and one int.
     */
    public final void sendIntValueN(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[103])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[104] and one int. Under header B, entry 104 is
     * sendBlockTypeString.
     */
    public final void sendIntValueO(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[104])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[105] and one int. Under header B, entry 105 is
     * sendEmptyAA.
     */
    public final void sendIntValueP(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[105])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header C with sub-command packetIds[106] and one int. Under header B, entry 106 is
     * sendBlockTypeB.
     */
    public final void sendIntValueQ(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketC((byte) this.packetIds[106])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[107] and one string.
     */
    public final void sendStringL(final String text) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[107])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * A string and then a byte, under header B with sub-command packetIds[108].
     */
    public final void sendStringAndByteB(final String text, final int index) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[108])).getDataOut().writeUTF(text);
            message.getDataOut().writeByte(index);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[75] and one string.
     */
    public final void sendStringM(final String text) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[75])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 109.
     */
    public final void sendEmptyW() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[109]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[110] and one int.
     */
    public final void sendIntValueR(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[110])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[111] and one int.
     */
    public final void sendIntValueS(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[111])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 112.
     */
    public final void sendEmptyX() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[112]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Three bytes under header B with sub-command packetIds[79]. Each int is cut to its low eight
     * bits.
     */
    public final void sendThreeBytesB(final int a, final int b, final int c) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[79])).getDataOut().writeByte(a);
            message.getDataOut().writeByte(b);
            message.getDataOut().writeByte(c);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[76] and one string.
     */
    public final void sendStringN(final String text) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[76])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[96] and one string.
     */
    public final void sendStringO(final String text) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[96])).getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 113.
     */
    public final void sendEmptyY() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[113]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 114.
     */
    public final void sendEmptyZ() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[114]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 105.
     */
    public final void sendEmptyAA() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[105]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[82], then a byte and an int.
     */
    public final void sendByteAndInt(final int index, final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[82])).getDataOut().writeByte(index);
            message.getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[35] and one int.
     */
    public final void sendIntValueT(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[35])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[115] and one int.
     */
    public final void sendIntValueU(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[115])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Two ints, x then y, under header B with sub-command packetIds[36]. That is eight payload
     * bytes after the sub-command.
     */
    public final void sendIntPair(final int x, final int y) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[36])).getDataOut().writeInt(x);
            message.getDataOut().writeInt(y);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Header B with sub-command packetIds[32] and one int.
     */
    public final void sendIntValueV(final int id) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[32])).getDataOut().writeInt(id);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 116.
     */
    public final void sendEmptyAB() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[116]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sub-command-only message under header B, entry 73.
     */
    public final void sendEmptyAC() {
        ByteMessage message = null;
        try {
            message = createPacketB((byte) this.packetIds[73]);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * The item's power byte and then an int. item must not be null, and unlike most card senders
     * this one leaves the dialog open.
     */
    public final void sendCellAndInt(final Item2 item, final int val) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[117])).getDataOut().writeByte(item.power);
            message.getDataOut().writeInt(val);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One int under command packetIds[118].
     */
    public final void sendIntValueW(final int val) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[118])).getDataOut().writeInt(val);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One int under command packetIds[119].
     */
    public final void sendIntValueX(final int val) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[119])).getDataOut().writeInt(val);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sends whatever World.blockType holds at call time, as one byte under header B with
     * sub-command packetIds[120].
     */
    public final void sendBlockType() {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[120])).getDataOut().writeByte(World.blockType);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * The block type byte first, then the text, under header B with sub-command packetIds[104].
     */
    public final void sendBlockTypeString(final String text) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[104])).getDataOut().writeByte(World.blockType);
            message.getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * The same payload as sendBlockType, but under header B with sub-command packetIds[106].
     */
    public final void sendBlockTypeB() {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[106])).getDataOut().writeByte(World.blockType);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Closes the dialog, then writes at most one card from the first group of kinds, followed by
     * every card from a second group.
     */
    public final void sendCellArrayC(final Item2[] cards) {
        GameCanvas.dialog.dismiss();
        ByteMessage message = null;
        try {
            message = new ByteMessage((byte) this.packetIds[121]);
            // Only the first matching card of these kinds is sent
            for (int i = this.packetIds[4]; i < cards.length; ++i) {
                if (cards[i] != null) {
                    if (cards[i].info.kind == this.packetIds[122] || cards[i].info.kind == this.packetIds[20]) {
                        message.getDataOut().writeByte(cards[i].power);
                        break;
                    }
                }
            }
            // The second pass does not break, so every non-null card whose kind is packetIds[123]
            // or packetIds[124] adds a power byte, in array order.
            for (int i = this.packetIds[4]; i < cards.length; ++i) {
                if (cards[i] != null) {
                    if (cards[i].info.kind == this.packetIds[123] || cards[i].info.kind == this.packetIds[124]) {
                        message.getDataOut().writeByte(cards[i].power);
                    }
                }
            }
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * The vault's power first, then cards of any of three kinds. It does not close the dialog, and
     * vault must not be null.
     */
    public final void sendCellArrayD(final Item2 vault, final Item2[] cards) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[125])).getDataOut().writeByte(vault.power);
            for (int i = this.packetIds[4]; i < cards.length; ++i) {
                if (cards[i] != null) {
                    if (cards[i].info.kind == this.packetIds[123] || cards[i].info.kind == this.packetIds[124] || cards[i].info.kind == this.packetIds[126]) {
                        message.getDataOut().writeByte(cards[i].power);
                    }
                }
            }
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Closes the dialog, writes arca's power, and then writes every card of kind packetIds[128].
     * It sends only if enough of them matched.
     */
    public final void sendCellArrayE(final Item2 arca, final Item2[] cards) {
        GameCanvas.dialog.dismiss();
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[127])).getDataOut().writeByte(arca.power);
            // n counts only the matching cards written below, not arca. It starts from the same
            // table entry used as the loop start.
            int n = this.packetIds[4];
            for (int i = this.packetIds[4]; i < cards.length; ++i) {
                if (cards[i] != null) {
                    if (cards[i].info.kind == this.packetIds[128]) {
                        message.getDataOut().writeByte(cards[i].power);
                        ++n;
                    }
                }
            }
            // Too few matching cards: show a notice instead of sending
            if (n < this.packetIds[39]) {
                GameCanvas.showMessage(Strings.notEnough);
                // This early return still passes through finally, so the built message is closed
                // without being sent.
                return;
            }
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One short under command packetIds[129].
     */
    public final void sendShortValueE(final int s) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[129])).getDataOut().writeShort(s);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Command packetIds[137] is shared with sendShortValueF. The leading tag byte, entry 51 here
     * and entry 10 there, tells the receiver which of the two requests the short belongs to.
     */
    public final void sendTaggedShort(final int s) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[137])).getDataOut().writeByte(this.packetIds[51]);
            message.getDataOut().writeShort(s);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Any exception, including a NullPointerException from a null text, is discarded without
     * printing.
     */
    public final void sendStringPairByte(final String text1, final String text2, final byte b) {
        ByteMessage message = null;
        // Both texts are joined with the decoded separator into a single string, so the receiver
        // gets one length-prefixed field rather than two. The joined encoding must stay within
        // writeUTF's 65535-byte limit.
        final String text3 = text1 + StringDecoder.decode("") + text2;
        try {
            (message = new ByteMessage((byte) this.packetIds[90])).getDataOut().writeUTF(text3);
            message.getDataOut().writeByte(b);
            this.connection.send(message);
        } catch (Exception ex2) {
        } finally {
            message.close();
        }
    }

    /**
     * Same command id as sendAccountDetails, but with the string written before the short, which
     * is the reverse of sendShortString's order.
     */
    public final void sendShortString2(final short s, final String text) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[6])).getDataOut().writeUTF(text);
            message.getDataOut().writeShort(s);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Although s is a short, writeByte keeps only its low eight bits, so 300 arrives as 44.
     */
    public final void sendShortOnlyB(final short s) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[130])).getDataOut().writeByte(s);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * One byte and then one string, under command packetIds[131].
     */
    public final void sendByteString(final byte b, final String text) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[131])).getDataOut().writeByte(b);
            message.getDataOut().writeUTF(text);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * b2 is a short, but only its low eight bits go out, so 300 arrives as 44. This method shares
     * header B sub-command 132 with sendByteOnly, which puts the tag packetIds[50] before its
     * byte.
     */
    public final void sendByteShort(final byte b1, final short b2) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[132])).getDataOut().writeByte(b1);
            message.getDataOut().writeByte(b2);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Same command and first two fields as sendShortString, plus a trailing byte.
     */
    public final void sendShortStringByte(final short s, final String text, final byte b) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[31])).getDataOut().writeShort(s);
            message.getDataOut().writeUTF(text);
            message.getDataOut().writeByte(b);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Seven strings in parameter order. A null argument throws inside the try and is printed, and
     * close() runs only if everything succeeds.
     */
    public final void sendSevenStrings(final String uuid, final String platform, final String locale, final String timezone, final String carrier, final String modelInfo, final String buildInfo) {
        try {
            ByteMessage message;
            (message = new ByteMessage((byte) this.packetIds[133])).getDataOut().writeUTF(uuid);
            message.getDataOut().writeUTF(platform);
            message.getDataOut().writeUTF(locale);
            message.getDataOut().writeUTF(timezone);
            message.getDataOut().writeUTF(carrier);
            message.getDataOut().writeUTF(modelInfo);
            message.getDataOut().writeUTF(buildInfo);
            this.connection.send(message);
            message.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag byte from packetIds[50] comes before the value. It marks this form apart from
     * sendByteShort's, which shares the same header and sub-command.
     */
    public final void sendByteOnly(final byte value) {
        ByteMessage message = null;
        try {
            (message = createPacketB((byte) this.packetIds[132])).getDataOut().writeByte(this.packetIds[50]);
            message.getDataOut().writeByte(value);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Closes the dialog, writes the type byte, and then a body chosen by type. b is read in every
     * branch that has a body, while a is read only for type 0.
     */
    public final void sendCellsByMode(final byte type, final Item2 a, final Item2 b, final Item2[] cards) {
        GameCanvas.dialog.dismiss();
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[134])).getDataOut().writeByte(type);
            // Type 0 sends a, then b, then all non-null cards. A type equal to packetIds[10] sends
            // b and the cards without a.
            if (type == 0) {
                message.getDataOut().writeByte(a.power);
                message.getDataOut().writeByte(b.power);
                // The counter is a byte, so it counts up to 127 and then wraps to -128. cards must
                // therefore hold at most 127 entries.
                for (byte i = (byte) PacketSender.packetIds[4]; i < cards.length; ++i) {
                    if (cards[i] != null) {
                        message.getDataOut().writeByte(cards[i].power);
                    }
                }
            } else if (type == this.packetIds[10]) {
                message.getDataOut().writeByte(b.power);
                for (byte i = (byte) PacketSender.packetIds[4]; i < cards.length; ++i) {
                    if (cards[i] != null) {
                        message.getDataOut().writeByte(cards[i].power);
                    }
                }
            } else if (type == this.packetIds[51] || type == this.packetIds[135]) {
                // For the two types packetIds[51] and packetIds[135], only b's power follows the
                // type byte.
                message.getDataOut().writeByte(b.power);
            }
            // Any other type sends only the type byte.
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Same card encoding as sendCellArray, under command packetIds[136].
     */
    public final void sendCellArrayF(final Item2[] cards) {
        GameCanvas.dialog.dismiss();
        ByteMessage message = null;
        try {
            message = new ByteMessage((byte) this.packetIds[136]);
            for (int i = this.packetIds[4]; i < cards.length; ++i) {
                if (cards[i] != null) {
                    message.getDataOut().writeByte(cards[i].power);
                }
            }
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Writes tag packetIds[10] and then the short, under the command shared with sendTaggedShort.
     */
    public final void sendShortValueF(final short s) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[137])).getDataOut().writeByte(this.packetIds[10]);
            message.getDataOut().writeShort(s);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Writes tag packetIds[4] and then the value as one byte. There is no finally block, so
     * close() is never called here.
     */
    public final void sendByteValueO(final int value) {
        ByteMessage message = null;
        try {
            (message = new ByteMessage((byte) this.packetIds[138])).getDataOut().writeByte(this.packetIds[4]);
            message.getDataOut().writeByte(value);
            this.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry point for filling the table. The static initializer calls it, and it must be
     * called again after clears() before any send method runs.
     */
    public static void initialize() {
        PacketSender.initTable();
    }

    /**
     * Replaces the table with a new array on every call, so entries never carry over. Each entry
     * is a constant expression, evaluated when this runs.
     */
    private static void initTable() {
        // 139 slots cover indices 0 to 138, and 138, read by sendByteValoO's command, is the
        // highest index used.
        PacketSender.packetIds = new int[139];
        PacketSender.packetIds[0] = -(0x97 ^ 0x8a);
        PacketSender.packetIds[1] = -(0x98 ^ 0x84);
        PacketSender.packetIds[2] = -(0xa9 ^ 0xb7);
        PacketSender.packetIds[3] = -(0x29 ^ 0x54);
        PacketSender.packetIds[4] = (0x88 ^ 0x91) << " ".length() & ~((0x8c ^ 0x95) << " ".length());
        PacketSender.packetIds[5] = -(93 + 35 - 55 + 54);
        PacketSender.packetIds[6] = (0xa4 ^ 0x9f) << " ".length();
        PacketSender.packetIds[7] = -(0xff ^ 0x85);
        PacketSender.packetIds[8] = -(0xb5 ^ 0xa4);
        PacketSender.packetIds[9] = (0x5b ^ 0x5c) << (" ".length() << " ".length());
        PacketSender.packetIds[10] = " ".length();
        PacketSender.packetIds[11] = -(0x7e ^ 0);
        PacketSender.packetIds[12] = -(0x72 ^ 0x1e);
        PacketSender.packetIds[13] = (2 ^ 0x17) << " ".length();
        PacketSender.packetIds[14] = (0xa4 ^ 0x8b) << " ".length();
        PacketSender.packetIds[15] = -(0x12 ^ 0x7f);
        PacketSender.packetIds[16] = 0x25 ^ 0x2a;
        PacketSender.packetIds[17] = (0xd ^ 0x16) << (" ".length() << " ".length());
        PacketSender.packetIds[18] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        PacketSender.packetIds[19] = 0xb2 ^ 0xa3;
        PacketSender.packetIds[20] = 0x6b ^ 0x60;
        PacketSender.packetIds[21] = "   ".length() << "   ".length();
        PacketSender.packetIds[22] = (0x25 ^ 0x22) << " ".length();
        PacketSender.packetIds[23] = 0x60 ^ 0x6d;
        PacketSender.packetIds[24] = 0xa1 ^ 0x88;
        PacketSender.packetIds[25] = -(0x2f ^ 0x62);
        PacketSender.packetIds[26] = (0x73 ^ 0x7a) << (" ".length() << " ".length());
        PacketSender.packetIds[27] = "   ".length() << (" ".length() << " ".length());
        PacketSender.packetIds[28] = (0x2b ^ 0x2e) << "   ".length();
        PacketSender.packetIds[29] = 0x36 ^ 0x2b;
        PacketSender.packetIds[30] = (0x98 ^ 0x89) << " ".length();
        PacketSender.packetIds[31] = (0xd7 ^ 0xc0) << (" ".length() << " ".length());
        PacketSender.packetIds[32] = -(0xd2 ^ 0xb5);
        PacketSender.packetIds[33] = -(0xcd ^ 0xa6);
        PacketSender.packetIds[34] = -(4 ^ 0x6e);
        PacketSender.packetIds[35] = -(0xad ^ 0xc4);
        PacketSender.packetIds[36] = -(0x62 ^ 0xa);
        PacketSender.packetIds[37] = 0x97 ^ 0x84;
        PacketSender.packetIds[38] = 0x36 ^ 0x23;
        PacketSender.packetIds[39] = (0x66 ^ 0x63) << (" ".length() << " ".length());
        PacketSender.packetIds[40] = (0x93 ^ 0x98) << " ".length();
        PacketSender.packetIds[41] = (0x73 ^ 0x78) << (" ".length() << " ".length());
        PacketSender.packetIds[42] = 0x41 ^ 0x22;
        PacketSender.packetIds[43] = (0xa4 ^ 0x91) << " ".length();
        PacketSender.packetIds[44] = 0x51 ^ 0x3a;
        PacketSender.packetIds[45] = (0xa8 ^ 0x89) << " ".length();
        PacketSender.packetIds[46] = (0x17 ^ 0x10) << "   ".length();
        PacketSender.packetIds[47] = 0x86 ^ 0xbf;
        PacketSender.packetIds[48] = (0x21 ^ 0x36) << " ".length();
        PacketSender.packetIds[49] = 0x4d ^ 0x60;
        PacketSender.packetIds[50] = " ".length() << (" ".length() << " ".length());
        PacketSender.packetIds[51] = " ".length() << " ".length();
        PacketSender.packetIds[52] = 0x72 ^ 0x3b;
        PacketSender.packetIds[53] = -" ".length();
        PacketSender.packetIds[54] = (0xad ^ 0xa2) << (" ".length() << " ".length());
        PacketSender.packetIds[55] = 0x60 ^ 0x5d;
        PacketSender.packetIds[56] = -(0x11 ^ 0x1f);
        PacketSender.packetIds[57] = -(0x69 ^ 0x65);
        PacketSender.packetIds[58] = -(0x2e ^ 0x27);
        PacketSender.packetIds[59] = -(0x47 ^ 0x4d);
        PacketSender.packetIds[60] = 0xb0 ^ 0x9f;
        PacketSender.packetIds[61] = -(0xd0 ^ 0xc7);
        PacketSender.packetIds[62] = -(0x20 ^ 0x6e);
        PacketSender.packetIds[63] = -(0xbf ^ 0xc6);
        PacketSender.packetIds[64] = -(0x68 ^ 0x10);
        PacketSender.packetIds[65] = -(0x79 ^ 0xe);
        PacketSender.packetIds[66] = -(0xa6 ^ 0xc3);
        PacketSender.packetIds[67] = 0xef ^ 0xc4;
        PacketSender.packetIds[68] = 0x16 ^ 0x2d;
        PacketSender.packetIds[69] = (0x8a ^ 0x8f) << (" ".length() << (" ".length() << " ".length()));
        PacketSender.packetIds[70] = 0xe1 ^ 0xb0;
        PacketSender.packetIds[71] = 0xd3 ^ 0x92;
        PacketSender.packetIds[72] = (0xa2 ^ 0xb3) << (" ".length() << " ".length());
        PacketSender.packetIds[73] = -(0xcf ^ 0x80);
        PacketSender.packetIds[74] = 0x60 ^ 0x2f;
        PacketSender.packetIds[75] = -(0xdf ^ 0x82);
        PacketSender.packetIds[76] = -(0xdc ^ 0x8b);
        PacketSender.packetIds[77] = -(0x39 ^ 0x6f);
        PacketSender.packetIds[78] = (0x99 ^ 0xbc) << " ".length();
        PacketSender.packetIds[79] = -(0xf1 ^ 0xa9);
        PacketSender.packetIds[80] = -(0x28 ^ 0x64);
        PacketSender.packetIds[81] = 0xeb ^ 0xb8;
        PacketSender.packetIds[82] = -(0x38 ^ 0x6d);
        PacketSender.packetIds[83] = (0x1c ^ 5) << (" ".length() << " ".length());
        PacketSender.packetIds[84] = 0x22 ^ 0x3b;
        PacketSender.packetIds[85] = -(0x59 ^ 0xd);
        PacketSender.packetIds[86] = -(0x60 ^ 0x33);
        PacketSender.packetIds[87] = 0x3f ^ 0x28;
        PacketSender.packetIds[88] = 0x51 ^ 0xc;
        PacketSender.packetIds[89] = -(0x69 ^ 0x7d);
        PacketSender.packetIds[90] = -(0x3c ^ 0x29);
        PacketSender.packetIds[91] = -(0x72 ^ 0x64);
        PacketSender.packetIds[92] = -(0xc ^ 0x1f);
        PacketSender.packetIds[93] = -(0x54 ^ 0x37);
        PacketSender.packetIds[94] = -(0x12 ^ 0x51);
        PacketSender.packetIds[95] = -(0xf ^ 0x4e);
        PacketSender.packetIds[96] = -(0x78 ^ 0x3e);
        PacketSender.packetIds[97] = -(0xff ^ 0x9e);
        PacketSender.packetIds[98] = -(0xff ^ 0x8c);
        PacketSender.packetIds[99] = -(0xf4 ^ 0x85);
        PacketSender.packetIds[100] = -(0x23 ^ 0x53);
        PacketSender.packetIds[101] = -(0xeb ^ 0x84);
        PacketSender.packetIds[102] = -(0xe2 ^ 0x90);
        PacketSender.packetIds[103] = -(0x5e ^ 0x61);
        PacketSender.packetIds[104] = -(0xa1 ^ 0x9c);
        PacketSender.packetIds[105] = -(0x4e ^ 0x70);
        PacketSender.packetIds[106] = -(0x15 ^ 0x29);
        PacketSender.packetIds[107] = -(0x79 ^ 0x26);
        PacketSender.packetIds[108] = -(0xcf ^ 0x91);
        PacketSender.packetIds[109] = -(0x26 ^ 0x7a);
        PacketSender.packetIds[110] = -(0 ^ 0x5a);
        PacketSender.packetIds[111] = -(0x31 ^ 0x68);
        PacketSender.packetIds[112] = -(0x39 ^ 0x62);
        PacketSender.packetIds[113] = -(0xcf ^ 0x8b);
        PacketSender.packetIds[114] = -(0xc7 ^ 0x82);
        PacketSender.packetIds[115] = -(0x31 ^ 0x57);
        PacketSender.packetIds[116] = -(0xd8 ^ 0x8a);
        PacketSender.packetIds[117] = (0x2b ^ 0x18) << " ".length();
        PacketSender.packetIds[118] = (0x7f ^ 0x72) << "   ".length();
        PacketSender.packetIds[119] = 0xfb ^ 0x92;
        PacketSender.packetIds[120] = -(0x40 ^ 8);
        PacketSender.packetIds[121] = (1 ^ 0x36) << " ".length();
        PacketSender.packetIds[122] = (0x1e ^ 0x1b) << " ".length();
        PacketSender.packetIds[123] = 37 + 248 - 196 + 366;
        PacketSender.packetIds[124] = (0x15 ^ 0x2c) << "   ".length();
        PacketSender.packetIds[125] = 0xad ^ 0xc2;
        PacketSender.packetIds[126] = 436 + 429 - 706 + 298;
        PacketSender.packetIds[127] = (0x7a ^ 0x7d) << (" ".length() << (" ".length() << " ".length()));
        PacketSender.packetIds[128] = 88 + 17 - -19 + 103 << " ".length();
        PacketSender.packetIds[129] = 0x6c ^ 0x1d;
        PacketSender.packetIds[130] = 2 ^ 0x75;
        PacketSender.packetIds[131] = 0x67 ^ 0x1e;
        PacketSender.packetIds[132] = (0x13 ^ 0x2e) << " ".length();
        PacketSender.packetIds[133] = 0x3e ^ 0x45;
        PacketSender.packetIds[134] = (0x66 ^ 0x79) << (" ".length() << " ".length());
        PacketSender.packetIds[135] = "   ".length();
        PacketSender.packetIds[136] = (0x47 ^ 0x78) << " ".length();
        PacketSender.packetIds[137] = 0x5f ^ 0x22;
        PacketSender.packetIds[138] = 0x6b ^ 0x1e;
    }

    /**
     * Drops both the shared instance and the table. The next getInstance() builds a fresh sender
     * bound to the current SocketClient, but the table stays null until initialize() runs again.
     */
    public static void clears() {
        instance = null;
        packetIds = null;
    }
}
