/*
 * Runs one lazily created text-entry overlay made of an InputField, a send button, a close/erase
 * button, and the World that receives what is typed. openWithListener feeds in a first key and
 * shows the overlay only when that key leaves text in the field and no GameCanvas.overlay is up.
 * showText shows the overlay without a key and may open the editor on touch layouts. The buttons
 * post codes 8000 and 8001 back to handleMessage, which either forwards the text to the World or,
 * once the field is emptied, hides the overlay and tells the World. Every layout number and flag
 * comes from the static var table, so cinitclone must fill it before the constructor runs.
 */
package app.settings;

public final class ChatInputScreen implements Listener {

   /**
    * Starts false because var[0] is 0x13 << 1 masked by its own complement, which is 0. Only
    * openWithListener and showText set it true, and emptying the field in handleMessage sets it
    * false again.
    */
   public boolean visible;
   public InputField textBox;
   public MenuItem sendButton;
   public MenuItem backButton;
   public MenuItem optionButton;
   /**
    * Gets onTextEntered and onInputClosed. Only openWithListener sets it and nothing here clears
    * it, so a send after showText goes to the World stored last, or nowhere if none was stored.
    */
   World listener;
   private long lastSendTime;
   /**
    * Passed as the second argument of onTextEntered on each send; it always holds the same string
    * as textBox.hint.
    */
   public String text;
   private static ChatInputScreen instance;
   private static int[] var;

   static {
      Static.regClass(162);
      cinitclone();
   }

   public static ChatInputScreen getInstance() {
      return instance == null?(instance = new ChatInputScreen()):instance;
   }

   protected ChatInputScreen() {
      this.visible = ChatInputScreen.var[0] != 0;
      this.lastSendTime = 0L;
      // Action codes come from the table: var[1] = 0x7d << 6 = 8000 for send, and var[4] = 8001
      // for back, matching the two cases in handleMessage. The send button sits 5 px left of
      // TileMap.viewOffsetX and 35 px below viewOffsetY. The back button sits 53 px from the right
      // edge and one row above the bottom.
      this.sendButton = new MenuItem(Strings.sendLabel, this, ChatInputScreen.var[1], null, TileMap.viewOffsetX - ChatInputScreen.var[2], TileMap.viewOffsetY + ChatInputScreen.var[3]);
      this.backButton = new MenuItem(Strings.closeLabel, this, ChatInputScreen.var[4], null, GameCanvas.screenWidth - ChatInputScreen.var[5], GameCanvas.screenHeight - GameScreen2.itemHeight + ChatInputScreen.var[6]);
      this.optionButton = null;
      this.textBox = new InputField();
      InputField input = this.textBox;
      // The field title is built from an 8-byte array (var[7] = 1 << 3) and turned into text by
      // StringDecoder.bytesToString.
      byte[] bytes = new byte[ChatInputScreen.var[7]];
      bytes[ChatInputScreen.var[0]] = ((byte)ChatInputScreen.var[0]);
      bytes[ChatInputScreen.var[6]] = (byte)ChatInputScreen.var[8];
      bytes[ChatInputScreen.var[9]] = (byte)ChatInputScreen.var[0];
      bytes[ChatInputScreen.var[10]] = (byte)ChatInputScreen.var[11];
      bytes[ChatInputScreen.var[12]] = (byte)ChatInputScreen.var[0];
      bytes[ChatInputScreen.var[2]] = (byte)ChatInputScreen.var[13];
      bytes[ChatInputScreen.var[14]] = (byte)ChatInputScreen.var[0];
      bytes[ChatInputScreen.var[15]] = (byte)ChatInputScreen.var[16];
      input.title = StringDecoder.bytesToString(bytes);
      // The field gets x 16, width 50 and height topOffset + 2. It starts focused (var[6] = 1) and
      // accepts at most 40 characters (var[19] = 5 << 3).
      this.textBox.posX = ChatInputScreen.var[17];
      this.textBox.width = ChatInputScreen.var[18];
      this.textBox.height = GameScreen2.topOffset + ChatInputScreen.var[9];
      this.textBox.focused = ChatInputScreen.var[6] != 0;
      this.textBox.setMaxLength(ChatInputScreen.var[19]);
   }

   /**
    * The key reaches the field before the visibility test, so it lands in the field even when the
    * overlay stays hidden. The listener is replaced only when the field is then non-empty and no
    * overlay is up; otherwise the previous one stays.
    */
   public final void openWithListener(int charCode, World listener, String hint) {
      this.backButton.label = Strings.eraseLabel;
      this.text = hint;
      this.textBox.handleKey(charCode);
      if(!this.textBox.getText().equals("") && GameCanvas.overlay == null) {
         this.listener = listener;
         this.visible = ChatInputScreen.var[6] != 0;
      }

      this.textBox.hint = hint;
   }

   /**
    * Unlike openWithListener, this shows the overlay even with an empty field and leaves the
    * listener unchanged.
    */
   public final void showText(String hint) {
      this.backButton.label = Strings.eraseLabel;
      this.text = hint;
      if(GameCanvas.overlay == null) {
         this.visible = ChatInputScreen.var[6] != 0;
         if(GameCanvas.touchLayout) {
            this.textBox.openEditor();
         }
      }

      this.textBox.hint = hint;
   }

   public final void paint(ScaledGraphics graphics) {
      if(this.visible) {
         this.textBox.paint(graphics);
      }

   }

   @Override
   public final void handleMessage(int messageType, Object data) {
      switch(messageType) {
      case 8000:
         if(this.listener != null) {
            long currentTimeMillis;
            // ignore repeated sends within one second
            if((currentTimeMillis = System.currentTimeMillis()) - this.lastSendTime < 1000L) {
               return;
            }

            // Example: a send at t = 5000 followed by one at t = 5600 is dropped because 600 <
            // 1000, while one at 6000 or later goes through and restarts the window.
            this.lastSendTime = currentTimeMillis;
            this.listener.onTextEntered(this.textBox.getText(), this.text);
            this.textBox.setText("");
            this.backButton.label = Strings.eraseLabel;
         }
         break;
      case 8001:
         // Each erase removes one character. Only the press that leaves the field empty hides the
         // overlay and fires onInputClosed, so a 3-character field closes on the third press.
         this.textBox.backspace();
         if(this.textBox.getText().equals("")) {
            this.visible = ChatInputScreen.var[0] != 0;
            if(this.listener != null) {
               this.listener.onInputClosed();
            }
         }
      }

   }

   /**
    * The static initializer calls this, and it must run before getInstance builds an instance,
    * because the constructor indexes var.
    */
   public static void cinitclone() {
      initConstantTable();
   }

   // fills the constant table used throughout this class
   private static void initConstantTable() {
      ChatInputScreen.var = new int[20];
      ChatInputScreen.var[0] = (0x33 ^ 0x20) << " ".length() & ~((0x5f ^ 0x4c) << " ".length());
      ChatInputScreen.var[1] = (0x40 ^ 0x3d) << ("   ".length() << " ".length());
      ChatInputScreen.var[2] = 0x3c ^ 0x39;
      ChatInputScreen.var[3] = 0x2c ^ 0xf;
      ChatInputScreen.var[4] = 6855 + 3848 - 4344 + 1642;
      ChatInputScreen.var[5] = 0xb3 ^ 0x86;
      ChatInputScreen.var[6] = " ".length();
      ChatInputScreen.var[7] = " ".length() << "   ".length();
      ChatInputScreen.var[8] = 8 ^ 0x6b;
      ChatInputScreen.var[9] = " ".length() << " ".length();
      ChatInputScreen.var[10] = "   ".length();
      ChatInputScreen.var[11] = (0x8d ^ 0x80) << "   ".length();
      ChatInputScreen.var[12] = " ".length() << (" ".length() << " ".length());
      ChatInputScreen.var[13] = 0x21 ^ 0x40;
      ChatInputScreen.var[14] = "   ".length() << " ".length();
      ChatInputScreen.var[15] = 0xbe ^ 0xb9;
      ChatInputScreen.var[16] = (0x9b ^ 0x86) << (" ".length() << " ".length());
      ChatInputScreen.var[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      ChatInputScreen.var[18] = (0x47 ^ 0x5e) << " ".length();
      ChatInputScreen.var[19] = (6 ^ 3) << "   ".length();
   }

   /**
    * After this call var is null, so cinitclone must run again before getInstance can construct a
    * new instance.
    */
   public static void clears() {
      instance = null;
      ChatInputScreen.var = null;
   }
}
