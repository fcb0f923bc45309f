/*
 * Runs one lazily created text-entry overlay: an InputField spanning the view width, send and
 * close/erase buttons along the bottom row, and the World that receives the text. openWithListener
 * shows the overlay only when its first key leaves text in the field and no GameCanvas.overlay is
 * up, while showText shows it directly. Button codes 8000 and 8001 come back through
 * handleMessage, which sends the text at most once per second or hides the overlay once erasing
 * empties the field. All layout values and flags are read from var, so cinitclone must fill it
 * before getInstance first constructs the instance.
 */
package app.settings;

public final class TextInputScreen implements Listener {

   /**
    * Starts false because var[0] is 0x17 masked by its own complement, which is 0. It becomes true
    * only through openWithListener or showText.
    */
   public boolean visible;
   public InputField textBox;
   public MenuItem sendButton;
   public MenuItem backButton;
   public MenuItem optionButton;
   /**
    * Set only in openWithListener and never cleared here, so a later showText reuses the last
    * stored World, if any.
    */
   World listener;
   private long lastSendTime;
   /**
    * Second argument of onTextEntered; it always holds the same string as textBox.hint.
    */
   public String text;
   private static TextInputScreen instance;
   private static int[] var;

   static {
      Static.regClass(102);
      cinitclone();
   }

   public static TextInputScreen getInstance() {
      return instance == null?(instance = new TextInputScreen()):instance;
   }

   protected TextInputScreen() {
      this.visible = TextInputScreen.var[0] != 0;
      this.lastSendTime = 0L;
      // Codes come from var[1] = 0x7d << 6 = 8000 and var[3] = 8001, matching handleMessage. Both
      // buttons sit one row above the bottom: send at x 1 and back at screenWidth - 53.
      this.sendButton = new MenuItem(Strings.sendLabel, this, TextInputScreen.var[1], null, TextInputScreen.var[2], GameCanvas.screenHeight - GameScreen2.itemHeight + TextInputScreen.var[2]);
      this.backButton = new MenuItem(Strings.closeLabel, this, TextInputScreen.var[3], null, GameCanvas.screenWidth - TextInputScreen.var[4], GameCanvas.screenHeight - GameScreen2.itemHeight + TextInputScreen.var[2]);
      this.optionButton = null;
      this.textBox = new InputField();
      InputField input = this.textBox;
      // The title comes from an 8-byte array decoded by StringDecoder.bytesToString.
      byte[] bytes = new byte[TextInputScreen.var[5]];
      bytes[TextInputScreen.var[0]] = ((byte)TextInputScreen.var[0]);
      bytes[TextInputScreen.var[2]] = (byte)TextInputScreen.var[6];
      bytes[TextInputScreen.var[7]] = (byte)TextInputScreen.var[0];
      bytes[TextInputScreen.var[8]] = (byte)TextInputScreen.var[9];
      bytes[TextInputScreen.var[10]] = (byte)TextInputScreen.var[0];
      bytes[TextInputScreen.var[11]] = (byte)TextInputScreen.var[12];
      bytes[TextInputScreen.var[13]] = (byte)TextInputScreen.var[0];
      bytes[TextInputScreen.var[14]] = (byte)TextInputScreen.var[15];
      input.title = StringDecoder.bytesToString(bytes);
      // The field gets x 16, width viewWidth - 32 and height topOffset + 2; it starts focused and
      // accepts at most 40 characters (5 << 3).
      this.textBox.posX = TextInputScreen.var[16];
      this.textBox.width = GameCanvas2.instance.viewWidth() - TextInputScreen.var[17];
      this.textBox.height = GameScreen2.topOffset + TextInputScreen.var[7];
      this.textBox.focused = TextInputScreen.var[2] != 0;
      this.textBox.setMaxLength(TextInputScreen.var[18]);
   }

   /**
    * The key is applied before the test, so a key that leaves the field empty keeps the overlay
    * hidden and the old listener in place.
    */
   public final void openWithListener(int charCode, World listener, String hint) {
      this.backButton.label = Strings.eraseLabel;
      this.text = hint;
      this.textBox.handleKey(charCode);
      if(!this.textBox.getText().equals("") && GameCanvas.overlay == null) {
         this.listener = listener;
         this.visible = TextInputScreen.var[2] != 0;
      }

      this.textBox.hint = hint;
   }

   /**
    * Shows the overlay even when the field is empty, and on touch layouts also opens the field's
    * editor; the listener is left as it is.
    */
   public final void showText(String hint) {
      this.backButton.label = Strings.eraseLabel;
      this.text = hint;
      if(GameCanvas.overlay == null) {
         this.visible = TextInputScreen.var[2] != 0;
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

            // Example: sends at t = 2000 and t = 2900 forward only the first, since 900 < 1000.
            this.lastSendTime = currentTimeMillis;
            this.listener.onTextEntered(this.textBox.getText(), this.text);
            this.textBox.setText("");
            this.backButton.label = Strings.eraseLabel;
         }
         break;
      case 8001:
         // One character per press; only the press that empties the field hides the overlay and
         // calls onInputClosed.
         this.textBox.backspace();
         if(this.textBox.getText().equals("")) {
            this.visible = TextInputScreen.var[0] != 0;
            if(this.listener != null) {
               this.listener.onInputClosed();
            }
         }
      }

   }

   /**
    * Must run before the constructor, which reads var; the static initializer calls it.
    */
   public static void cinitclone() {
      initConstantTable();
   }

   // fills the constant table used throughout this class
   private static void initConstantTable() {
      TextInputScreen.var = new int[19];
      TextInputScreen.var[0] = (0x35 ^ 0x22) & ~(0x56 ^ 0x41);
      TextInputScreen.var[1] = (0x3d ^ 0x40) << ("   ".length() << " ".length());
      TextInputScreen.var[2] = " ".length();
      TextInputScreen.var[3] = 4800 + 4042 - 3434 + 2593;
      TextInputScreen.var[4] = 0x81 ^ 0xb4;
      TextInputScreen.var[5] = " ".length() << "   ".length();
      TextInputScreen.var[6] = 0x2c ^ 0x4f;
      TextInputScreen.var[7] = " ".length() << " ".length();
      TextInputScreen.var[8] = "   ".length();
      TextInputScreen.var[9] = (0xa8 ^ 0xa5) << "   ".length();
      TextInputScreen.var[10] = " ".length() << (" ".length() << " ".length());
      TextInputScreen.var[11] = 0x44 ^ 0x41;
      TextInputScreen.var[12] = 0x24 ^ 0x45;
      TextInputScreen.var[13] = "   ".length() << " ".length();
      TextInputScreen.var[14] = 4 ^ 3;
      TextInputScreen.var[15] = (0x5b ^ 0x46) << (" ".length() << " ".length());
      TextInputScreen.var[16] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      TextInputScreen.var[17] = " ".length() << (0x84 ^ 0x81);
      TextInputScreen.var[18] = (0x24 ^ 0x21) << "   ".length();
   }

   /**
    * Leaves var null, so cinitclone must run again before getInstance can build a new instance.
    */
   public static void clears() {
      instance = null;
      TextInputScreen.var = null;
   }
}
