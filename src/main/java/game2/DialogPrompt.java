/*
 * Holds one lazily created text-entry prompt. The prompt draws its input box only while visible
 * and turns Ok and Cancel clicks, delivered to accept as codes 8000 and 8001, into calls on the
 * stored Viewport listener. show feeds a key into the box and opens the prompt only once that
 * leaves text and no menu is active. showText opens it directly. The hint passed to either is kept
 * in text and returned with each submit. The visible initializer and the constructor read the
 * table built by initConstants, so that table must exist before getInstance first builds the
 * object.
 */
package game2;

public final class DialogPrompt implements EventListener {
   private static DialogPrompt instance;
   /**
    * enemySpawnRates[0] is 0, so the prompt starts hidden.
    */
   public boolean visible = enemySpawnRates[0] != 0;
   public String text;
   public TextInputField inputBox;
   Viewport listener;
   public ClickableItem okButton;
   public ClickableItem cancelButton;
   public ClickableItem extraButton;
   /**
    * Time in milliseconds of the last submit that reached the listener; accept measures the
    * one-second window from it.
    */
   private long lastEventTime;
   private static int[] enemySpawnRates;

   public static DialogPrompt getInstance() {
      // Builds the shared prompt on first use. After clears, cinitclone must run before this is
      // called, because construction reads enemySpawnRates.
      return instance == null ? (instance = new DialogPrompt()) : instance;
   }

   protected DialogPrompt() {
      // Zero lets the first Ok through, since currentTimeMillis minus 0 is far above 1000.
      this.lastEventTime = (long)enemySpawnRates[0];
      // Ok sits 5 px left of TileMap.viewLeft and 35 px below TileMap.viewTop. The values 8000
      // here and 8001 for cancel match the cases in accept.
      this.okButton = new ClickableItem(Resources.okText, this, enemySpawnRates[1], null, TileMap.viewLeft - enemySpawnRates[2], TileMap.viewTop + enemySpawnRates[3]);
      // Cancel carries code 8001 and sits 53 px in from the right edge, 1 px below screenHeight
      // minus buttonHeight.
      this.cancelButton = new ClickableItem(Resources.cancelText, this, enemySpawnRates[4], null, GameScreen2.screenWidth - enemySpawnRates[5], GameScreen2.screenHeight - Screen.buttonHeight + enemySpawnRates[6]);
      this.extraButton = null;
      this.inputBox = new TextInputField();
      TextInputField field = this.inputBox;
      // Eight bytes whose even slots hold 0 and whose odd slots carry values; decodePairs turns
      // them into the box title.
      byte[] encoded = new byte[enemySpawnRates[7]];
      encoded[enemySpawnRates[0]] = (byte)enemySpawnRates[0];
      encoded[enemySpawnRates[6]] = (byte)enemySpawnRates[8];
      encoded[enemySpawnRates[9]] = (byte)enemySpawnRates[0];
      encoded[enemySpawnRates[10]] = (byte)enemySpawnRates[11];
      encoded[enemySpawnRates[12]] = (byte)enemySpawnRates[0];
      encoded[enemySpawnRates[2]] = (byte)enemySpawnRates[13];
      encoded[enemySpawnRates[14]] = (byte)enemySpawnRates[0];
      encoded[enemySpawnRates[15]] = (byte)enemySpawnRates[16];
      field.title = StringDecoder.decodePairs(encoded);
      // The box sits at x 16, is 50 wide and two pixels taller than Screen.barHeight, starts
      // focused, and gets setMaxLength(40).
      this.inputBox.posX = enemySpawnRates[17];
      this.inputBox.width = enemySpawnRates[18];
      this.inputBox.height = Screen.barHeight + enemySpawnRates[9];
      this.inputBox.focused = enemySpawnRates[6] != 0;
      this.inputBox.setMaxLength(enemySpawnRates[19]);
   }

   /**
    * The key goes to the box first. Only if it leaves text and GameScreen2.activeMenu is null is
    * the listener replaced and the prompt shown. text and the box hint are updated on every call.
    */
   public final void show(int key, Viewport callback, String hint) {
      this.cancelButton.text = Resources.blankText;
      this.text = hint;
      this.inputBox.handleKey(key);
      if (!this.inputBox.getText().equals("") && GameScreen2.activeMenu == null) {
         this.listener = callback;
         this.visible = enemySpawnRates[6] != 0;
      }

      this.inputBox.hint = hint;
   }

   /**
    * Opens without a key and keeps whatever listener was stored before. In pointer mode it also
    * opens the field's editor. While a menu is active, only text and hint change.
    */
   public final void showText(String hint) {
      this.cancelButton.text = Resources.blankText;
      this.text = hint;
      if (GameScreen2.activeMenu == null) {
         this.visible = enemySpawnRates[6] != 0;
         if (GameScreen2.pointerMode) {
            this.inputBox.openEditor();
         }
      }

      this.inputBox.hint = hint;
   }

   public final void render(ScaledGraphics g) {
      if (this.visible) {
         this.inputBox.paint(g);
      }

   }

   @Override
   public final void accept(int eventCode, Object eventData) {
      switch(eventCode) {
      case 8000:
         if (this.listener != null) {
            long now;
            // ignore repeated submits within one second
            if ((now = System.currentTimeMillis()) - this.lastEventTime < 1000L) {
               return;
            }

            this.lastEventTime = now;
            // After the listener gets the typed text and the current hint, the box is emptied but
            // the prompt stays visible.
            this.listener.submit(this.inputBox.getText(), this.text);
            this.inputBox.setText("");
            this.cancelButton.text = Resources.blankText;
         }
         break;
      case 8001:
         // Cancel works as a backspace: each press removes one character. Only when the box
         // becomes empty is the prompt hidden and onDismiss called.
         this.inputBox.deleteChar();
         if (this.inputBox.getText().equals("")) {
            this.visible = enemySpawnRates[0] != 0;
            if (this.listener != null) {
               this.listener.onDismiss();
            }
         }
      }

   }

   static {
      // Runs at class load, so the table exists before any instance's visible initializer reads
      // it.
      Static.regClass(162);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
   }

   // Builds the constant table used throughout this class.
   private static void initConstants() {
      // Index 0 works out to 0, 4 to 8001, 6 to 1, 7 to 8, 17 to 16, 18 to 50 and 19 to 40.
      // Entries 8, 11, 13 and 16 fill the odd title bytes.
      enemySpawnRates = new int[20];
      enemySpawnRates[0] = (0x33 ^ 0x20) << " ".length() & ~((0x5f ^ 0x4c) << " ".length());
      enemySpawnRates[1] = (0x40 ^ 0x3d) << ("   ".length() << " ".length());
      enemySpawnRates[2] = 0x3c ^ 0x39;
      enemySpawnRates[3] = 0x2c ^ 0xf;
      enemySpawnRates[4] = 6855 + 3848 - 4344 + 1642;
      enemySpawnRates[5] = 0xb3 ^ 0x86;
      enemySpawnRates[6] = " ".length();
      enemySpawnRates[7] = " ".length() << "   ".length();
      enemySpawnRates[8] = 8 ^ 0x6b;
      enemySpawnRates[9] = " ".length() << " ".length();
      enemySpawnRates[10] = "   ".length();
      enemySpawnRates[11] = (0x8d ^ 0x80) << "   ".length();
      enemySpawnRates[12] = " ".length() << (" ".length() << " ".length());
      enemySpawnRates[13] = 0x21 ^ 0x40;
      enemySpawnRates[14] = "   ".length() << " ".length();
      enemySpawnRates[15] = 0xbe ^ 0xb9;
      enemySpawnRates[16] = (0x9b ^ 0x86) << (" ".length() << " ".length());
      enemySpawnRates[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      enemySpawnRates[18] = (0x47 ^ 0x5e) << " ".length();
      enemySpawnRates[19] = (6 ^ 3) << "   ".length();
   }

   /**
    * Until cinitclone runs again, getInstance would build an object whose initializers read a null
    * table.
    */
   public static void clears() {
      instance = null;
      enemySpawnRates = null;
   }
}
