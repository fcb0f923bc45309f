/*
 * Builds each message the client sends to the server as a MessageStream and hands it to the
 * connection held by the single PacketSender instance. Each public send method picks a wire code
 * from the static opcodes table, writes its fields in a fixed order, sends the packet, and then
 * closes it. Some packets carry their code directly as the MessageStream opcode. Others go through
 * buildPacketB, buildPacketC or buildPacketD, which use one of three fixed top-level codes and
 * write a sub-code byte first. The static initializer fills the table once; clears empties both
 * the table and the instance, so cinitclone must run again before any further send.
 */
package game2;

import java.io.IOException;

/**
 * Every method writes its fields in a fixed order and with fixed widths. Reordering a write, or
 * changing writeByte to writeShort, changes the bytes the receiving side gets for that code.
 */
public final class PacketSender {
   /**
    * Fetched once, when this instance is constructed. A PacketSender built after clears asks
    * ConnectionManager.getInstance() again rather than reusing the earlier reference.
    */
   private ConnectionManager connection = ConnectionManager.getInstance();
   /**
    * Created lazily by getInstance and set back to null by clears.
    */
   private static PacketSender instance;
   /**
    * X coordinate of the last sendPosition call. It is stored before the send, so it updates even
    * when the send then throws.
    */
   private int lastX;
   /**
    * Y coordinate of the last sendPosition call, stored together with lastX.
    */
   private int lastY;
   /**
    * Indexed by fixed positions and read by every method. Besides wire codes, the table holds
    * values used as loop starts (opcodes[4]), thresholds and modes (opcodes[10], opcodes[51],
    * opcodes[135]), owner ids and categories. One index can therefore play several roles in
    * different methods.
    */
   private static int[] opcodes;

   static {
      // The registration call runs before the table is filled. Both steps happen once per class
      // load, before any static or instance member is used.
      Static.regClass(161);
      // Because this runs in the static block, the first getInstance call already finds opcodes
      // populated.
      cinitclone();
   }

   /**
    * Returns the same object on every call until clears nulls it. The next call after that
    * constructs a new instance, which also takes a fresh connection reference.
    */
   public static PacketSender getInstance() {
      if (instance == null) {
         instance = new PacketSender();
      }

      return instance;
   }

   /**
    * Top-level code opcodes[0], with the caller's sub-code as the first payload byte. If writing
    * the sub-code fails, the IOException is printed and the packet is still returned, so callers
    * go on writing to it. Sub-codes are scoped by the top-level code: opcodes[7] means chat here
    * but sendSimpleC under buildPacketC.
    */
   private static MessageStream buildPacketB(byte subCode) {
      // The int from the table is narrowed to a byte, so only its low 8 bits become the opcode.
      // The same cast appears wherever a table entry is used as a code.
      MessageStream packet = new MessageStream((byte)opcodes[0]);
      new StringBuffer(StringDecoder.decode("")).append(subCode).toString();

      try {
         packet.getOutput().writeByte(subCode);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return packet;
   }

   /**
    * Same shape as buildPacketB but under top-level code opcodes[1]. sendPlayerName and
    * sendNamedCommand build this same header inline instead of calling this method.
    */
   private static MessageStream buildPacketC(byte subCode) {
      MessageStream packet = new MessageStream((byte)opcodes[1]);
      new StringBuffer(StringDecoder.decode("")).append(subCode).toString();

      try {
         packet.getOutput().writeByte(subCode);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return packet;
   }

   /**
    * Same shape again, under top-level code opcodes[2]. It is used by the methods whose sub-codes
    * are shared with buildPacketC methods under a different top-level code.
    */
   private static MessageStream buildPacketD(byte subCode) {
      MessageStream packet = new MessageStream((byte)opcodes[2]);
      new StringBuffer(StringDecoder.decode("")).append(subCode).toString();

      try {
         packet.getOutput().writeByte(subCode);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return packet;
   }

   /**
    * Writes the client's display and input state in this exact order. It goes out on its own, and
    * sendLogin calls it first so the server has this state before it receives the credentials.
    */
   public final void sendClientInfo() {
      try {
         // opcodes[3] is also the sub-code byte in sendNamedCommand. That packet sits under
         // opcodes[1], not opcodes[0], so the two do not collide.
         MessageStream packet = buildPacketB((byte) opcodes[3]);
         packet.getOutput().writeByte(AppLoader.mode);
         packet.getOutput().writeByte(ScaledGraphics.scale);
         packet.getOutput().writeBoolean(GameScreen2.altLayout);
         packet.getOutput().writeInt(GameScreen2.screenWidth);
         packet.getOutput().writeInt(GameScreen2.screenHeight);
         packet.getOutput().writeBoolean(TextInputField.inputActive);
         packet.getOutput().writeBoolean(GameScreen2.pointerMode);
         // A null platform becomes an empty string, so a string field is written in every case and
         // the later fields stay at their positions.
         packet.getOutput().writeUTF(GameScreen2.platform == null ? "" : GameScreen2.platform);
         // opcodes[4] fills this byte slot and the two int slots below. Together with the trailing
         // decoded string, these keep the layout at a fixed field count.
         packet.getOutput().writeByte(opcodes[4]);
         packet.getOutput().writeInt(opcodes[4]);
         packet.getOutput().writeByte(Resources.language);
         packet.getOutput().writeInt(opcodes[4]);
         packet.getOutput().writeUTF(StringDecoder.decode(""));
         this.connection.send(packet);
         // Close runs only after send returns. An IOException thrown earlier skips the close and
         // is only printed.
         packet.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Sends two packets: client info first, then this login packet. The credentials packet carries
    * username, password and info, two empty strings, the stored code and AppLoader.level.
    */
   public final void sendLogin(String username, String password, String info) {
      // Goes through getInstance rather than this. Unless clears has run in between, both refer to
      // the same object and the same connection.
      getInstance().sendClientInfo();

      try {
         MessageStream packet = buildPacketB((byte) opcodes[5]);
         packet.getOutput().writeUTF(username);
         packet.getOutput().writeUTF(password);
         packet.getOutput().writeUTF(info);
         // These two empty strings hold fixed positions between info and the stored code. Removing
         // them would shift every field after them.
         packet.getOutput().writeUTF("");
         packet.getOutput().writeUTF("");
         // The code the login menu (MenuScreen3) stores; a login before it has been stored sends it
         // empty.
         String code = RecordStorage.readString(MenuScreen3.deviceCodeKey());
         packet.getOutput().writeUTF(code == null ? "" : code);
         // The last field is one byte taken from AppLoader.level at the moment of the call.
         packet.getOutput().writeByte(AppLoader.level);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Three strings under top-level code opcodes[6], with no sub-code. sendShortString2 uses the
    * same code with a different layout (a string, then a short). Any exception is caught and
    * printed, and the close is then skipped.
    */
   public final void sendAccountInfo(String first, String second, String third) {
      try {
         MessageStream packet = new MessageStream((byte)opcodes[6]);
         packet.getOutput().writeUTF(first);
         packet.getOutput().writeUTF(second);
         packet.getOutput().writeUTF(third);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Chat text as a single string under sub-code opcodes[7] of buildPacketB.
    */
   public final void sendChat(String text) {
      try {
         MessageStream packet = buildPacketB((byte) opcodes[7]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * The payload is empty, so the opcode alone is the message. There is no try block, so a runtime
    * exception from send or close reaches the caller.
    */
   public final void sendHeartbeat() {
      MessageStream packet = new MessageStream((byte)opcodes[8]);
      this.connection.send(packet);
      packet.close();
   }

   /**
    * Both ints are written with writeByte. Any exception is swallowed without a trace, and in that
    * case the close is skipped.
    */
   public final void sendBytePair(int first, int second) {
      MessageStream packet = new MessageStream((byte)opcodes[9]);

      try {
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Coordinates are written as two shorts, x first, and recorded in lastX and lastY.
    */
   public final void sendPosition(int x, int y) {
      try {
         MessageStream packet = new MessageStream((byte)opcodes[10]);
         packet.getOutput().writeShort(x);
         packet.getOutput().writeShort(y);
         // The fields are assigned before send, so they hold the requested position even when
         // sending fails.
         this.lastX = x;
         this.lastY = y;
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Builds the same header buildPacketC would for sub-code opcodes[11], followed by the name
    * string.
    */
   public final void sendPlayerName(String name) {
      MessageStream packet = new MessageStream((byte)opcodes[1]);

      try {
         packet.getOutput().writeByte(opcodes[11]);
         packet.getOutput().writeUTF(name);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // This call sits outside the try, so the packet is sent even after a failed write, carrying
      // whatever bytes were already written.
      this.connection.send(packet);
   }

   /**
    * Inline opcodes[1] header with sub-code opcodes[3], then the name string and two bytes. As in
    * sendPlayerName, send runs outside the try.
    */
   public final void sendNamedCommand(String name, int first, int second) {
      MessageStream packet = new MessageStream((byte)opcodes[1]);

      try {
         packet.getOutput().writeByte(opcodes[3]);
         packet.getOutput().writeUTF(name);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Sub-code opcodes[12] under buildPacketC. The same index is the sub-code of sendTargetUse
    * under buildPacketD.
    */
   public final void sendShortValue(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[12]);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // The finally closes the packet on success and on a caught exception alike. Most methods
         // below repeat this build, write, send and close shape.
         packet.close();
      }

   }

   /**
    * Two ints written as bytes under opcodes[13].
    */
   public final void sendSlotAction(int first, int second) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[13]);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The id goes out as a full int and the value as a single byte.
    */
   public final void sendItemUse(int id, int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[14]);
         packet.getOutput().writeInt(id);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Slot as a byte and amount as a short, under sub-code opcodes[15] of buildPacketD. sendByteB
    * uses opcodes[15] under buildPacketC instead.
    */
   public final void sendTradeOffer(int slot, int amount) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[15]);
         packet.getOutput().writeByte(slot);
         packet.getOutput().writeShort(amount);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Target as a short, then value as a byte, under buildPacketD sub-code opcodes[12].
    */
   public final void sendTargetUse(int target, int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[12]);
         packet.getOutput().writeShort(target);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A single byte under its own top-level code opcodes[16].
    */
   public final void sendWindowId(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[16]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A single byte under top-level code opcodes[17].
    */
   public final void sendMenuChoice(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[17]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A single byte under top-level code opcodes[18].
    */
   public final void sendDropItem(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[18]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A single byte under top-level code opcodes[19].
    */
   public final void sendUseItem(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[19]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Sends the slot, then runs a local follow-up: if the current player's cell at that slot holds
    * an owner whose category equals opcodes[21], the viewport is reset and a banner is shown.
    */
   public final void sendAttackTarget(int slot) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[20]);
         packet.getOutput().writeByte(slot);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

      // This check sits outside the try and runs after the packet is closed. A slot outside the
      // cells array therefore throws to the caller even though the packet has already gone out.
      if (Player.current().cells[slot] != null && Player.current().cells[slot].owner.category == opcodes[21]) {
         Viewport.getInstance().reset();
         MessageBanner.showText("");
      }

   }

   /**
    * One byte, then an int count that is never below opcodes[10].
    */
   public final void sendRequestCount(int value, int count) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[22]);
         packet.getOutput().writeByte(value);
         // For example, a count at or below opcodes[10] is written as opcodes[10] itself, while a
         // larger count is written unchanged.
         if (count > opcodes[10]) {
            packet.getOutput().writeInt(count);
         } else {
            packet.getOutput().writeInt(opcodes[10]);
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Closes the menu dialog first, then sends two bytes and an optional short.
    */
   public final void sendActionWithValue(int first, int second, int amount) {
      GameScreen2.menuDialog.dismiss();
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[23]);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         // the amount is only sent when above one
         if (amount > opcodes[10]) {
            // Only this optional short makes the packet length vary. An amount at or below
            // opcodes[10] leaves a two-byte payload; a larger one adds two more bytes.
            packet.getOutput().writeShort(amount);
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One short under top-level code opcodes[24].
    */
   public final void sendShortRequest(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[24]);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketD sub-code alone, with no further payload.
    */
   public final void sendResetState() {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[25]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * An empty payload under opcodes[26].
    */
   public final void sendLogout() {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[26]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Two bytes under opcodes[27]. The layout matches sendSlotAction, but the code is different.
    */
   public final void sendSlotPair(int first, int second) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[27]);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One short under opcodes[28].
    */
   public final void sendShortSlot(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[28]);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A type byte followed by three bytes, all under opcodes[29].
    */
   public final void sendTriple(byte type, int first, int second, int third) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[29]);
         packet.getOutput().writeByte(type);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         packet.getOutput().writeByte(third);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One short under opcodes[30].
    */
   public final void sendShortOnly(short value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[30]);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A short, then a string, under opcodes[31]. sendShortStringByte uses the same code and appends
    * a flag byte, so the receiver has to handle both lengths.
    */
   public final void sendShortString(short value, String text) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[31]);
         packet.getOutput().writeShort(value);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte under buildPacketD sub-code opcodes[32]. Under buildPacketC the same sub-code
    * belongs to sendIntP.
    */
   public final void sendSlotRef(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[32]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketD sub-code opcodes[33] alone.
    */
   public final void sendSimpleA() {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[33]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketD sub-code opcodes[34] alone.
    */
   public final void sendSimpleB() {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[34]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketD sub-code opcodes[35]. sendIntN sends an int under the same
    * sub-code but through buildPacketC.
    */
   public final void sendIntValueA(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[35]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketD sub-code opcodes[36]. sendIntPair uses opcodes[36] under
    * buildPacketC.
    */
   public final void sendIntValueB(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[36]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Closes the menu dialog, then writes one level byte for each non-null entry in array order. No
    * count is written, so the number of levels equals the number of non-null entries.
    */
   public final void sendItemList(Reminder[] items) {
      GameScreen2.menuDialog.dismiss();
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[37]);

         // The index starts from opcodes[4]. Every array loop in this class starts from that same
         // entry.
         for(int i = opcodes[4]; i < items.length; ++i) {
            if (items[i] != null) {
               packet.getOutput().writeByte(items[i].level);
            }
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A flag, then the main item's level, then the levels of the non-null entries. item must be
    * non-null, or the write throws and the packet is not sent.
    */
   public final void sendItemListFlagged(Reminder item, Reminder[] items, boolean flag) {
      GameScreen2.menuDialog.dismiss();
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[38]);
         packet.getOutput().writeBoolean(flag);
         packet.getOutput().writeByte(item.level);

         for(int i = opcodes[4]; i < items.length; ++i) {
            if (items[i] != null) {
               packet.getOutput().writeByte(items[i].level);
            }
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The same layout as sendItemList under opcodes[39]. That index also serves as the minimum
    * count in sendItemListCounted.
    */
   public final void sendItemListAlt(Reminder[] items) {
      GameScreen2.menuDialog.dismiss();
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[39]);

         for(int i = opcodes[4]; i < items.length; ++i) {
            if (items[i] != null) {
               packet.getOutput().writeByte(items[i].level);
            }
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Closes the menu dialog, then sends one item's level byte.
    */
   public final void sendItemRef(Reminder item) {
      GameScreen2.menuDialog.dismiss();
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[40]);
         packet.getOutput().writeByte(item.level);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under opcodes[41].
    */
   public final void sendIntValueC(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[41]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under opcodes[42].
    */
   public final void sendIntValueD(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[42]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under opcodes[43].
    */
   public final void sendIntValueE(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[43]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte under opcodes[44].
    */
   public final void sendByteValueA(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[44]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under opcodes[45].
    */
   public final void sendIntValueF(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[45]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * An empty payload under opcodes[46].
    */
   public final void sendEmpty() {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[46]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * An empty payload under opcodes[47].
    */
   public final void sendEmptyB() {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[47]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * An empty payload under opcodes[48].
    */
   public final void sendEmptyC() {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[48]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * An int, then a count byte, then that many level bytes. This takes two passes over the array,
    * because the count has to be written before the levels.
    */
   public final void sendIntAndItems(int value, Reminder[] items) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[49]);
         packet.getOutput().writeInt(value);
         // The count starts from opcodes[4] and grows by one per non-null entry. For example, two
         // non-null entries in a four-slot array give opcodes[4] plus 2, followed by those two
         // levels.
         int count = opcodes[4];

         int i;
         for(i = opcodes[4]; i < items.length; ++i) {
            if (items[i] != null) {
               ++count;
            }
         }

         // This count is the only length field in the packet. It must match the writes in the loop
         // below, which use the same null test.
         packet.getOutput().writeByte(count);

         for(i = opcodes[4]; i < items.length; ++i) {
            if (items[i] != null) {
               packet.getOutput().writeByte(items[i].level);
            }
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Chooses a layout from which lists are non-empty. A mode of 0 sends nothing. Exceptions are
    * ignored without a trace, and this method never closes its packet.
    */
   public final void sendTwoLists(ItemList actors, ItemList players, int mode) {
      MessageStream packet = null;

      try {
         if (mode != 0) {
            int i;
            if (actors.size() > 0 && players.size() > 0) {
               // With both lists filled, mode opcodes[10] picks opcodes[50] and mode opcodes[51]
               // picks opcodes[52]. Any other nonzero mode leaves packet null, so the first write
               // throws, the empty catch absorbs it, and nothing is sent.
               if (mode == opcodes[10]) {
                  packet = new MessageStream((byte)opcodes[50]);
               } else if (mode == opcodes[51]) {
                  packet = new MessageStream((byte)opcodes[52]);
               }

               // Only the actor count is written. The player ids that follow the phases carry no
               // count of their own.
               packet.getOutput().writeByte(actors.size());

               Actor actor;

               for(i = opcodes[4]; i < actors.size(); ++i) {
                  actor = (Actor)actors.elementAt(i);
                  packet.getOutput().writeByte(actor.phase);
               }

               for(i = opcodes[4]; i < players.size(); ++i) {
                  Player player;
                  if ((player = (Player)players.elementAt(i)) != null) {
                     packet.getOutput().writeInt(player.id);
                  } else {
                     // A null player is sent as the placeholder opcodes[53], which keeps one int
                     // per list position.
                     packet.getOutput().writeInt(opcodes[53]);
                  }
               }
            } else if (actors.size() > 0) {
               packet = new MessageStream((byte)opcodes[54]);

               for(i = opcodes[4]; i < actors.size(); ++i) {
                  Actor actor = (Actor)actors.elementAt(i);
                  packet.getOutput().writeByte(actor.phase);
               }
            } else if (players.size() > 0) {
               packet = new MessageStream((byte)opcodes[55]);

               for(i = opcodes[4]; i < players.size(); ++i) {
                  Player player = (Player)players.elementAt(i);
                  packet.getOutput().writeInt(player.id);
               }
            }

            // packet stays null here only when both lists are empty.
            if (packet != null) {
               this.connection.send(packet);
            }
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * One short under opcodes[56].
    */
   public final void sendShortIndexed(int value) {
      MessageStream packet = null;

      for(int i = opcodes[4]; i < Viewport.items.size(); ++i) {
         Viewport.items.elementAt(i);
      }

      try {
         packet = new MessageStream((byte)opcodes[56]);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte under opcodes[57].
    */
   public final void sendByteA(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[57]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * An empty payload under opcodes[58].
    */
   public final void sendEmptyD() {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[58]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * An empty payload under opcodes[59].
    */
   public final void sendEmptyE() {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[59]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Three ints written as bytes under opcodes[60]. sendThreeBytes has the same payload under a
    * buildPacketC sub-code.
    */
   public final void sendTripleBytes(int first, int second, int third) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[60]);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         packet.getOutput().writeByte(third);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under opcodes[61].
    */
   public final void sendStringA(String text) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[61]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under buildPacketC sub-code opcodes[62].
    */
   public final void sendStringB(String text) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[62]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[7] alone. Under buildPacketB the same sub-code carries chat
    * text.
    */
   public final void sendSimpleC() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[7]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[63] alone.
    */
   public final void sendSimpleD() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[63]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[64] alone.
    */
   public final void sendSimpleE() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[64]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[65] alone.
    */
   public final void sendSimpleF() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[65]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[66] alone.
    */
   public final void sendSimpleG() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[66]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under opcodes[67].
    */
   public final void sendIntA(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[67]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under opcodes[68].
    */
   public final void sendStringC(String text) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[68]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under opcodes[69].
    */
   public final void sendIntB(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[69]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under opcodes[70].
    */
   public final void sendIntC(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[70]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under opcodes[71].
    */
   public final void sendIntD(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[71]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under opcodes[72].
    */
   public final void sendIntE(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[72]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketD sub-code opcodes[73]. Under buildPacketC, opcodes[73] is the
    * payload-free sendSimpleV.
    */
   public final void sendIntF(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[73]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under opcodes[74].
    */
   public final void sendStringD(String text) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[74]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte under buildPacketC sub-code opcodes[15]. This sub-code is separate from
    * sendTradeOffer, which uses opcodes[15] under buildPacketD.
    */
   public final void sendByteB(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[15]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte under buildPacketD sub-code opcodes[75]. sendStringM sends a string under the
    * buildPacketC sub-code with the same index.
    */
   public final void sendByteC(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[75]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte under buildPacketD sub-code opcodes[76]. The buildPacketC sub-code with the same
    * index belongs to sendStringN.
    */
   public final void sendByteD(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[76]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte under buildPacketD sub-code opcodes[77].
    */
   public final void sendByteE(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[77]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The current player's id is read when the method is called and written as a single byte.
    */
   public final void sendCurrentPlayer() {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[78]);
         packet.getOutput().writeByte(Player.current().playerId);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketD sub-code opcodes[79] alone. Under buildPacketC the same index carries three
    * bytes in sendThreeBytes.
    */
   public final void sendSimpleH() {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[79]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One boolean under buildPacketD sub-code opcodes[80].
    */
   public final void sendFlag(boolean flag) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[80]);
         packet.getOutput().writeBoolean(flag);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * An empty payload under top-level code opcodes[81], with no sub-code.
    */
   public final void sendSimpleI() {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[81]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketD sub-code opcodes[82] alone. sendByteInt uses that index under buildPacketC
    * with a byte and an int.
    */
   public final void sendSimpleJ() {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[82]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte under opcodes[83].
    */
   public final void sendByteF(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[83]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A count byte taken from players.size(), then each player's id as an int. No null check is
    * made, so a null element throws and the packet is not sent.
    */
   public final void sendIntList(ItemList players) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[84]);
         packet.getOutput().writeByte(players.size());

         for(int i = opcodes[4]; i < players.size(); ++i) {
            Player player = (Player)players.elementAt(i);
            packet.getOutput().writeInt(player.id);
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketD sub-code opcodes[85] alone.
    */
   public final void sendSimpleK() {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[85]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under buildPacketD sub-code opcodes[86].
    */
   public final void sendStringE(String text) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[86]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under opcodes[87].
    */
   public final void sendStringF(String text) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[87]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under top-level code opcodes[21]. The same entry is the owner category that
    * sendAttackTarget compares against.
    */
   public final void sendStringG(String text) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[21]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A string, then a byte, under opcodes[88]. sendStringByteB has the same payload under a
    * buildPacketC sub-code.
    */
   public final void sendStringByte(String text, int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[88]);
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under opcodes[89].
    */
   public final void sendStringH(String text) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[89]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under opcodes[90]. sendStringPairFlag uses the same code but adds a trailing flag
    * byte.
    */
   public final void sendStringI(String text) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[90]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Two strings, first then second, under opcodes[91].
    */
   public final void sendStringPair(String first, String second) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[91]);
         packet.getOutput().writeUTF(first);
         packet.getOutput().writeUTF(second);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under opcodes[92].
    */
   public final void sendStringJ(String text) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[92]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Two strings under buildPacketC sub-code opcodes[93].
    */
   public final void sendStringPairB(String first, String second) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[93]);
         packet.getOutput().writeUTF(first);
         packet.getOutput().writeUTF(second);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Writes a name, then the data length as an int, the raw bytes and one flag byte. For example,
    * a 3-byte array puts an int of 3, those 3 bytes, and the flag after the name, so the length
    * tells the receiver where the data ends.
    */
   public final void sendBlob(String name, byte[] data, byte flag) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[94]);
         packet.getOutput().writeUTF(name);
         packet.getOutput().writeInt(data.length);
         packet.getOutput().write(data);
         packet.getOutput().write(flag);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under buildPacketD sub-code opcodes[95].
    */
   public final void sendStringK(String text) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[95]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte under buildPacketD sub-code opcodes[96]. sendStringO sends a string under
    * buildPacketC with the same index.
    */
   public final void sendByteG(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[96]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The int is written before the string, the reverse of the parameter order. Callers pass (text,
    * value), but the wire holds value first.
    */
   public final void sendStringInt(String text, int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[97]);
         packet.getOutput().writeInt(value);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketC sub-code opcodes[98].
    */
   public final void sendIntG(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[98]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[99] alone.
    */
   public final void sendSimpleL() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[99]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[100] alone.
    */
   public final void sendSimpleM() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[100]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[101] alone.
    */
   public final void sendSimpleN() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[101]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[102] alone.
    */
   public final void sendSimpleO() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[102]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketD sub-code opcodes[103].
    */
   public final void sendIntH(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[103]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketD sub-code opcodes[104]. Under buildPacketC that index belongs to
    * sendStringP.
    */
   public final void sendIntI(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[104]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketD sub-code opcodes[105]. Under buildPacketC that index is the
    * payload-free sendSimpleT.
    */
   public final void sendIntJ(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[105]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketD sub-code opcodes[106]. Under buildPacketC that index belongs to
    * sendWindowOp.
    */
   public final void sendIntK(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketD((byte) opcodes[106]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under buildPacketC sub-code opcodes[107].
    */
   public final void sendStringL(String text) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[107]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A string, then a byte, under buildPacketC sub-code opcodes[108].
    */
   public final void sendStringByteB(String text, int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[108]);
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under buildPacketC sub-code opcodes[75].
    */
   public final void sendStringM(String text) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[75]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[109] alone.
    */
   public final void sendSimpleP() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[109]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketC sub-code opcodes[110].
    */
   public final void sendIntL(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[110]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketC sub-code opcodes[111].
    */
   public final void sendIntM(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[111]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[112] alone.
    */
   public final void sendSimpleQ() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[112]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Three ints written as bytes under buildPacketC sub-code opcodes[79].
    */
   public final void sendThreeBytes(int first, int second, int third) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[79]);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         packet.getOutput().writeByte(third);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under buildPacketC sub-code opcodes[76].
    */
   public final void sendStringN(String text) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[76]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One string under buildPacketC sub-code opcodes[96].
    */
   public final void sendStringO(String text) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[96]);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[113] alone.
    */
   public final void sendSimpleR() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[113]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[114] alone.
    */
   public final void sendSimpleS() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[114]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[105] alone.
    */
   public final void sendSimpleT() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[105]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A byte, then an int, under buildPacketC sub-code opcodes[82].
    */
   public final void sendByteInt(int first, int second) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[82]);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeInt(second);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketC sub-code opcodes[35].
    */
   public final void sendIntN(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[35]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketC sub-code opcodes[115].
    */
   public final void sendIntO(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[115]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Two ints, first then second, under buildPacketC sub-code opcodes[36].
    */
   public final void sendIntPair(int first, int second) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[36]);
         packet.getOutput().writeInt(first);
         packet.getOutput().writeInt(second);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under buildPacketC sub-code opcodes[32].
    */
   public final void sendIntP(int value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[32]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[116] alone.
    */
   public final void sendSimpleU() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[116]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buildPacketC sub-code opcodes[73] alone.
    */
   public final void sendSimpleV() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[73]);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * An item's level byte, then an int. Unlike the other item senders, this one leaves the menu
    * dialog open.
    */
   public final void sendItemInt(Reminder item, int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[117]);
         packet.getOutput().writeByte(item.level);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under opcodes[118].
    */
   public final void sendIntQ(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[118]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One int under opcodes[119].
    */
   public final void sendIntR(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[119]);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Viewport.selectedIndex is read at send time and written as a byte, so the caller must set the
    * selection before calling.
    */
   public final void sendBankedOp() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[120]);
         packet.getOutput().writeByte(Viewport.selectedIndex);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The selected viewport index comes first, then the text, under buildPacketC sub-code
    * opcodes[104].
    */
   public final void sendStringP(String text) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[104]);
         packet.getOutput().writeByte(Viewport.selectedIndex);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The selected viewport index alone, under buildPacketC sub-code opcodes[106].
    */
   public final void sendWindowOp() {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[106]);
         packet.getOutput().writeByte(Viewport.selectedIndex);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Closes the menu dialog, then writes at most one level from the first owner-id group, followed
    * by every level from the second group. No counts are written.
    */
   public final void sendItemsFiltered(Reminder[] items) {
      GameScreen2.menuDialog.dismiss();
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[121]);

         // only the first item of the leading ids is sent
         int i;
         for(i = opcodes[4]; i < items.length; ++i) {
            if (items[i] != null && (items[i].owner.id == opcodes[122] || items[i].owner.id == opcodes[20])) {
               packet.getOutput().writeByte(items[i].level);
               break;
            }
         }

         // This second pass does not stop at a match. Each non-null item whose owner id equals
         // opcodes[123] or opcodes[124] adds a byte, in array order.
         for(i = opcodes[4]; i < items.length; ++i) {
            if (items[i] != null && (items[i].owner.id == opcodes[123] || items[i].owner.id == opcodes[124])) {
               packet.getOutput().writeByte(items[i].level);
            }
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The main item's level first, then the levels of the entries whose owner id is one of
    * opcodes[123], opcodes[124] or opcodes[126]. The menu dialog is left open.
    */
   public final void sendItemAndList(Reminder item, Reminder[] items) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[125]);
         packet.getOutput().writeByte(item.level);

         for(int i = opcodes[4]; i < items.length; ++i) {
            if (items[i] != null && (items[i].owner.id == opcodes[123] || items[i].owner.id == opcodes[124] || items[i].owner.id == opcodes[126])) {
               packet.getOutput().writeByte(items[i].level);
            }
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Writes the main item's level and the levels of the entries owned by opcodes[128], counting
    * them as it writes. The packet is sent only when enough matches were found.
    */
   public final void sendItemListCounted(Reminder item, Reminder[] items) {
      GameScreen2.menuDialog.dismiss();
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[127]);
         packet.getOutput().writeByte(item.level);
         // The count starts from the same opcodes[4] value the loop index starts from, and rises
         // once per written level.
         int count = opcodes[4];

         for(int i = opcodes[4]; i < items.length; ++i) {
            if (items[i] != null && items[i].owner.id == opcodes[128]) {
               packet.getOutput().writeByte(items[i].level);
               ++count;
            }
         }

         // too few matching items: show a message instead of sending
         if (count < opcodes[39]) {
            GameScreen2.showMenu(Resources.message);
            // This return leaves the packet unsent, but the finally block still closes it.
            return;
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One short under opcodes[129].
    */
   public final void sendShortQ(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[129]);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Joins the two strings with the result of StringDecoder.decode("") between them. The joined
    * string and the flag go under opcodes[90], which sendStringI also uses for a lone string.
    */
   public final void sendStringPairFlag(String first, String second, byte flag) {
      MessageStream packet = null;
      // A null argument is turned into text by String.valueOf or append rather than throwing. The
      // joining happens before the try, so it is not covered by the empty catch.
      String joined = (new StringBuilder(String.valueOf(first))).append(StringDecoder.decode("")).append(second).toString();

      try {
         packet = new MessageStream((byte)opcodes[90]);
         packet.getOutput().writeUTF(joined);
         packet.getOutput().writeByte(flag);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      } finally {
         packet.close();
      }

   }

   /**
    * The string comes first and the short second, the reverse of sendShortString, under
    * opcodes[6], which sendAccountInfo also uses.
    */
   public final void sendShortString2(short value, String text) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[6]);
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The short argument is written with writeByte under opcodes[130].
    */
   public final void sendShortOnlyB(short value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[130]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * A type byte, then a string, under opcodes[131].
    */
   public final void sendByteString(byte type, String text) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[131]);
         packet.getOutput().writeByte(type);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Two writeByte calls under buildPacketC sub-code opcodes[132]. sendByteOnly shares this
    * sub-code and fixes its first byte to opcodes[50], so callers' type values share that position
    * with it.
    */
   public final void sendByteShort(byte type, short value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[132]);
         packet.getOutput().writeByte(type);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The sendShortString layout under the same opcodes[31], plus a trailing flag byte.
    */
   public final void sendShortStringByte(short value, String text, byte flag) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[31]);
         packet.getOutput().writeShort(value);
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeByte(flag);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Seven strings written in parameter order. Close runs only when every write and the send
    * succeed; an exception skips it and is only printed.
    */
   public final void sendSevenStrings(String part1, String part2, String part3, String part4, String part5, String part6, String part7) {
      try {
         MessageStream packet = new MessageStream((byte)opcodes[133]);
         packet.getOutput().writeUTF(part1);
         packet.getOutput().writeUTF(part2);
         packet.getOutput().writeUTF(part3);
         packet.getOutput().writeUTF(part4);
         packet.getOutput().writeUTF(part5);
         packet.getOutput().writeUTF(part6);
         packet.getOutput().writeUTF(part7);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Under buildPacketC sub-code opcodes[132], the first byte is fixed to opcodes[50] and the
    * caller's value follows.
    */
   public final void sendByteOnly(byte value) {
      MessageStream packet = null;

      try {
         packet = buildPacketC((byte) opcodes[132]);
         packet.getOutput().writeByte(opcodes[50]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Closes the menu dialog, then writes the mode byte and a mode-dependent body. The packet is
    * sent for every mode, including unknown ones, where the body is empty.
    */
   public final void sendEquipChange(byte mode, Reminder first, Reminder second, Reminder[] items) {
      GameScreen2.menuDialog.dismiss();
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[134]);
         packet.getOutput().writeByte(mode);
         int i;
         // Mode 0 sends both the first and second items' levels and then the list. Mode
         // opcodes[10] drops the first item. Modes opcodes[51] and opcodes[135] send only the
         // second item's level.
         if (mode == 0) {
            packet.getOutput().writeByte(first.level);
            packet.getOutput().writeByte(second.level);

            // The index is stepped by opcodes[10] and narrowed to a byte after each step.
            for(i = opcodes[4]; i < items.length; i = (byte)(i + opcodes[10])) {
               if (items[i] != null) {
                  packet.getOutput().writeByte(items[i].level);
               }
            }
         } else if (mode == opcodes[10]) {
            packet.getOutput().writeByte(second.level);

            for(i = opcodes[4]; i < items.length; i = (byte)(i + opcodes[10])) {
               if (items[i] != null) {
                  packet.getOutput().writeByte(items[i].level);
               }
            }
         } else if (mode != opcodes[51] && mode != opcodes[135]) {
            ;
         } else {
            packet.getOutput().writeByte(second.level);
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The sendItemList layout under top-level code opcodes[136].
    */
   public final void sendItemListB(Reminder[] items) {
      GameScreen2.menuDialog.dismiss();
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[136]);

         for(int i = opcodes[4]; i < items.length; ++i) {
            if (items[i] != null) {
               packet.getOutput().writeByte(items[i].level);
            }
         }

         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Under opcodes[137], selector byte opcodes[10] marks this form. sendShortR shares the code
    * with selector opcodes[51], and both then carry a short.
    */
   public final void sendShortC(short value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[137]);
         packet.getOutput().writeByte(opcodes[10]);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Same layout as sendShortC. The selector is opcodes[51], and the value is taken as an int and
    * written with writeShort.
    */
   public final void sendShortR(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[137]);
         packet.getOutput().writeByte(opcodes[51]);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Selector byte opcodes[4], then the value as a byte, under opcodes[138]. There is no finally,
    * so close is never called.
    */
   public final void sendByteIntS(int value) {
      MessageStream packet = null;

      try {
         packet = new MessageStream((byte)opcodes[138]);
         packet.getOutput().writeByte(opcodes[4]);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * The static block calls this, and so can code outside the class. It is the only way to rebuild
    * the table after clears.
    */
   public static void cinitclone() {
      fillOpcodes();
   }

   /**
    * Allocates a new 139-entry array on each call and fills each index from constant arithmetic.
    * Indices are positional, and many are shared across roles: wire codes, sub-codes, loop starts,
    * thresholds, modes and owner ids. Editing one entry therefore changes every method that reads
    * it.
    */
   private static void fillOpcodes() {
      opcodes = new int[139];
      opcodes[0] = -(0x97 ^ 0x8a);
      opcodes[1] = -(0x98 ^ 0x84);
      opcodes[2] = -(0xa9 ^ 0xb7);
      opcodes[3] = -(0x29 ^ 0x54);
      opcodes[4] = (0x88 ^ 0x91) << (" ".length() << (" ".length() << " ".length())) & ~((0x8c ^ 0x95) << (" ".length() << (" ".length() << " ".length())));
      opcodes[5] = -(93 + 35 - 55 + 54);
      opcodes[6] = (0xa4 ^ 0x9f) << " ".length();
      opcodes[7] = -(0xff ^ 0x85);
      opcodes[8] = -(0xb5 ^ 0xa4);
      opcodes[9] = (0x5b ^ 0x5c) << (" ".length() << " ".length());
      opcodes[10] = " ".length();
      opcodes[11] = -(0x7e ^ 0x0);
      opcodes[12] = -(0x72 ^ 0x1e);
      opcodes[13] = (2 ^ 0x17) << " ".length();
      opcodes[14] = (0xa4 ^ 0x8b) << " ".length();
      opcodes[15] = -(0x12 ^ 0x7f);
      opcodes[16] = 0x25 ^ 0x2a;
      opcodes[17] = (0xd ^ 0x16) << (" ".length() << " ".length());
      opcodes[18] = " ".length() << (" ".length() << (" ".length() << " ".length()));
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
      opcodes[44] = 0x52 ^ 0x39;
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
      opcodes[59] = -(0x43 ^ 0x49);
      opcodes[60] = 0xb0 ^ 0x9f;
      opcodes[61] = -(0xd0 ^ 0xc7);
      opcodes[62] = -(0x20 ^ 0x6e);
      opcodes[63] = -(0xbf ^ 0xc6);
      opcodes[64] = -(0x68 ^ 0x10);
      opcodes[65] = -(0x79 ^ 0xe);
      opcodes[66] = -(0xa6 ^ 0xc3);
      opcodes[67] = 0xef ^ 0xc4;
      opcodes[68] = 0x16 ^ 0x2d;
      opcodes[69] = (0x8a ^ 0x8f) << (" ".length() << (" ".length() << " ".length()));
      opcodes[70] = 0xe1 ^ 0xb0;
      opcodes[71] = 0xd3 ^ 0x92;
      opcodes[72] = (0xa2 ^ 0xb3) << (" ".length() << " ".length());
      opcodes[73] = -(0xcf ^ 0x80);
      opcodes[74] = 0x6a ^ 0x25;
      opcodes[75] = -(0xdf ^ 0x82);
      opcodes[76] = -(0xdc ^ 0x8b);
      opcodes[77] = -(0x39 ^ 0x6f);
      opcodes[78] = (0x99 ^ 0xbc) << " ".length();
      opcodes[79] = -(0xf1 ^ 0xa9);
      opcodes[80] = -(0x28 ^ 0x64);
      opcodes[81] = 0xeb ^ 0xb8;
      opcodes[82] = -(0x28 ^ 0x7d);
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
      opcodes[96] = -(0x7c ^ 0x3a);
      opcodes[97] = -(0xff ^ 0x9e);
      opcodes[98] = -(0xff ^ 0x8c);
      opcodes[99] = -(0xf4 ^ 0x85);
      opcodes[100] = -(0x2b ^ 0x5b);
      opcodes[101] = -(0xeb ^ 0x84);
      opcodes[102] = -(0xe3 ^ 0x91);
      opcodes[103] = -(0x5e ^ 0x61);
      opcodes[104] = -(0xa1 ^ 0x9c);
      opcodes[105] = -(0x4e ^ 0x70);
      opcodes[106] = -(0x15 ^ 0x29);
      opcodes[107] = -(0x7e ^ 0x21);
      opcodes[108] = -(0xcf ^ 0x91);
      opcodes[109] = -(0x26 ^ 0x7a);
      opcodes[110] = -(1 ^ 0x5b);
      opcodes[111] = -(0x31 ^ 0x68);
      opcodes[112] = -(0x39 ^ 0x62);
      opcodes[113] = -(0xcf ^ 0x8b);
      opcodes[114] = -(0xc7 ^ 0x82);
      opcodes[115] = -(0x31 ^ 0x57);
      opcodes[116] = -(0xd8 ^ 0x8a);
      opcodes[117] = (0x2b ^ 0x18) << " ".length();
      opcodes[118] = (0x7f ^ 0x72) << "   ".length();
      opcodes[119] = 0xfb ^ 0x92;
      opcodes[120] = -(0x40 ^ 0x8);
      opcodes[121] = (1 ^ 0x36) << " ".length();
      opcodes[122] = (0x1e ^ 0x1b) << " ".length();
      opcodes[123] = 37 + 248 - 196 + 366;
      opcodes[124] = (0x15 ^ 0x2c) << "   ".length();
      opcodes[125] = 0xad ^ 0xc2;
      opcodes[126] = 436 + 429 - 706 + 298;
      opcodes[127] = (0x7a ^ 0x7d) << (" ".length() << (" ".length() << " ".length()));
      opcodes[128] = 88 + 17 - -19 + 103 << " ".length();
      opcodes[129] = 0x62 ^ 0x13;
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
    * Drops the instance and the table. The static block does not run again, so until cinitclone is
    * called, every send method throws NullPointerException on its first opcodes read.
    */
   public static void clears() {
      instance = null;
      opcodes = null;
   }
}
