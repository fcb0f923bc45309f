/*
 * Manages a single lazily created text-entry prompt whose Ok and Cancel buttons report to accept
 * with codes 8000 and 8001. Ok sends the typed text to the stored Viewport listener, and Cancel
 * deletes a character, dismissing once the box is empty. Both buttons share the bottom row, and
 * the box width follows the canvas's scaled width. Every layout number comes from the timeStamps
 * table that the static block builds before any instance exists.
 */
package game2;

public final class HintPrompt implements EventListener {
   private static HintPrompt instance;
   /**
    * timeStamps[0] is 0, so a new prompt is hidden.
    */
   public boolean visible = timeStamps[0] != 0;
   public String text;
   public TextInputField inputBox;
   Viewport listener;
   public ClickableItem okButton;
   public ClickableItem cancelButton;
   public ClickableItem extraButton;
   /**
    * Millisecond time of the last submit that reached the listener; starts at 0, so the first Ok
    * always passes.
    */
   private long lastEventTime;
   private static int[] timeStamps;

   public static HintPrompt getInstance() {
      // Creates the prompt on first call; after clears, cinitclone must run first, because
      // construction reads timeStamps.
      return instance == null ? (instance = new HintPrompt()) : instance;
   }

   protected HintPrompt() {
      this.lastEventTime = (long)timeStamps[0];
      // Ok sits at x 1 and cancel at screenWidth minus 53, both 1 px below screenHeight minus
      // buttonHeight.
      this.okButton = new ClickableItem(Resources.okText, this, timeStamps[1], null, timeStamps[2], GameScreen2.screenHeight - Screen.buttonHeight + timeStamps[2]);
      this.cancelButton = new ClickableItem(Resources.cancelText, this, timeStamps[3], null, GameScreen2.screenWidth - timeStamps[4], GameScreen2.screenHeight - Screen.buttonHeight + timeStamps[2]);
      this.extraButton = null;
      this.inputBox = new TextInputField();
      TextInputField field = this.inputBox;
      // Eight bytes laid out as zero/value pairs, which decodePairs turns into the box title.
      byte[] encoded = new byte[timeStamps[5]];
      encoded[timeStamps[0]] = (byte)timeStamps[0];
      encoded[timeStamps[2]] = (byte)timeStamps[6];
      encoded[timeStamps[7]] = (byte)timeStamps[0];
      encoded[timeStamps[8]] = (byte)timeStamps[9];
      encoded[timeStamps[10]] = (byte)timeStamps[0];
      encoded[timeStamps[11]] = (byte)timeStamps[12];
      encoded[timeStamps[13]] = (byte)timeStamps[0];
      encoded[timeStamps[14]] = (byte)timeStamps[15];
      field.title = StringDecoder.decodePairs(encoded);
      this.inputBox.posX = timeStamps[16];
      // posX 16 with width scaled width minus 32 leaves a 16 px margin on both sides; e.g. a 240
      // px canvas gives a 208 px box.
      this.inputBox.width = GameCanvas.instance.getScaledWidth() - timeStamps[17];
      this.inputBox.height = Screen.barHeight + timeStamps[7];
      this.inputBox.focused = timeStamps[2] != 0;
      this.inputBox.setMaxLength(timeStamps[18]);
   }

   /**
    * Passes key to the box first. The listener is swapped and the prompt shown only if that leaves
    * text and no menu is open.
    */
   public final void show(int key, Viewport callback, String hint) {
      this.cancelButton.text = Resources.blankText;
      this.text = hint;
      this.inputBox.handleKey(key);
      if (!this.inputBox.getText().equals("") && GameScreen2.activeMenu == null) {
         this.listener = callback;
         this.visible = timeStamps[2] != 0;
      }

      this.inputBox.hint = hint;
   }

   /**
    * Shows the prompt at once, leaving the listener unchanged, and in pointer mode also opens the
    * editor.
    */
   public final void showText(String hint) {
      this.cancelButton.text = Resources.blankText;
      this.text = hint;
      if (GameScreen2.activeMenu == null) {
         this.visible = timeStamps[2] != 0;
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
            this.listener.submit(this.inputBox.getText(), this.text);
            this.inputBox.setText("");
            this.cancelButton.text = Resources.blankText;
         }
         break;
      case 8001:
         // Each Cancel deletes one character. The prompt hides and onDismiss fires only when that
         // leaves the box empty.
         this.inputBox.deleteChar();
         if (this.inputBox.getText().equals("")) {
            this.visible = timeStamps[0] != 0;
            if (this.listener != null) {
               this.listener.onDismiss();
            }
         }
      }

   }

   static {
      // Builds the table at class load, before any visible initializer reads timeStamps[0].
      Static.regClass(102);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
   }

   // Builds the constant table used throughout this class.
   private static void initConstants() {
      // Index 0 is 0, 1 is 8000, 2 is 1, 3 is 8001, 4 is 53, 16 is 16, 17 is 32 and 18 is 40. The
      // remaining odd-slot entries feed the title bytes.
      timeStamps = new int[19];
      timeStamps[0] = (0x35 ^ 0x22) & ~(0x56 ^ 0x41);
      timeStamps[1] = (0x3d ^ 0x40) << ("   ".length() << " ".length());
      timeStamps[2] = " ".length();
      timeStamps[3] = 4800 + 4042 - 3434 + 2593;
      timeStamps[4] = 0x81 ^ 0xb4;
      timeStamps[5] = " ".length() << "   ".length();
      timeStamps[6] = 0x2c ^ 0x4f;
      timeStamps[7] = " ".length() << " ".length();
      timeStamps[8] = "   ".length();
      timeStamps[9] = (0xa8 ^ 0xa5) << "   ".length();
      timeStamps[10] = " ".length() << (" ".length() << " ".length());
      timeStamps[11] = 0x44 ^ 0x41;
      timeStamps[12] = 0x24 ^ 0x45;
      timeStamps[13] = "   ".length() << " ".length();
      timeStamps[14] = 4 ^ 3;
      timeStamps[15] = (0x5b ^ 0x46) << (" ".length() << " ".length());
      timeStamps[16] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      timeStamps[17] = " ".length() << (0x84 ^ 0x81);
      timeStamps[18] = (0x24 ^ 0x21) << "   ".length();
   }

   /**
    * Afterwards cinitclone must run before getInstance is used, since construction reads
    * timeStamps.
    */
   public static void clears() {
      instance = null;
      timeStamps = null;
   }
}
