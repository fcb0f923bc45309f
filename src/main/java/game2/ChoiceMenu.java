/*
 * A two-field input dialog: a wrapped message box above two labelled text fields. One field at a
 * time is selected and gets keys, focus and the right soft button. setOptions must run first,
 * because it sets the label column and field geometry. setContent then clears the fields, wraps
 * the prompt and installs the dialog as GameScreen2.activeMenu. After that, draw, setAlpha and
 * update are driven once per frame, and update keeps focus, key routing and button placement in
 * step with the current selection.
 */
package game2;

public final class ChoiceMenu extends Widget implements EventListener {

   private String[] lines;
   public TextInputField optionA;
   public TextInputField optionB;
   private int rowHeight;
   private int selected;
   private int lineCount;
   private int textWidth;
   /**
    * Layout values filled by cinitclone. Every method reads them, so after clears nulls the array,
    * any use fails with a NullPointerException until cinitclone runs again.
    */
   private static int[] consts;
   static {
      // Registration runs first, then cinitclone; consts must be filled before the constructor
      // runs, because it already reads consts[0].
      Static.regClass(0x49);
      cinitclone();
   }

   public ChoiceMenu() {
      new ClickableItem("", consts[0], null);
      optionA = new TextInputField();
      optionB = new TextInputField();
   }

   /**
    * Must be called before setContent and draw. Until it runs, rowHeight and textWidth are zero,
    * and the field positions, the wrap width and the label column would all be wrong.
    */
   public final void setOptions(String labelA, String labelB) {
      // Calculate maximum text width between the two option labels
      this.textWidth = BitmapFont.fifteenthType.getStringWidth(labelA) > BitmapFont.fifteenthType.getStringWidth(labelB) 
              ? BitmapFont.fifteenthType.getStringWidth(labelA) 
              : BitmapFont.fifteenthType.getStringWidth(labelB);
      // Set base positioning
      this.rowHeight = consts[1];
      this.selected = consts[2];
      // Adjust for narrow screens
      if (GameScreen2.screenWidth <= consts[3]) {
         this.rowHeight = consts[4];
      }     
      // Configure first option box (top)
      this.optionA.posX = this.rowHeight + this.textWidth + consts[4];
      this.optionA.posY = GameScreen2.screenHeight 
              - Screen.barHeight * consts[5] - consts[6];
      // With consts[5] equal to 2, the field spans the screen minus a rowHeight margin on each
      // side, the label column and a fixed gap. The second field is given the same width.
      this.optionA.width = GameScreen2.screenWidth 
              - this.rowHeight * consts[5] - this.textWidth - consts[7];
      this.optionA.height = Screen.barHeight + consts[5];
      // consts[8] is 1, so the first field starts focused, matching update's focus choice for the
      // first field.
      this.optionA.focused = consts[8] != 0;
      // The label is stored as emptyText, and draw reads it back from there to paint the caption
      // beside the field.
      this.optionA.emptyText = labelA;
      // Configure second option box (bottom)
      this.optionB.posX = this.rowHeight + this.textWidth + consts[4];
      this.optionB.posY = GameScreen2.screenHeight 
              - Screen.barHeight - consts[9];
      this.optionB.width = GameScreen2.screenWidth 
              - this.rowHeight * consts[5] - this.textWidth - consts[7];
      this.optionB.height = Screen.barHeight + consts[5];
      this.optionB.emptyText = labelB;
      // The right soft button is the first field's own menu until update switches it to the
      // selected field.
      this.rightButton = this.optionA.menu;
   }

   public final void setContent(String text, ClickableItem leftButton,
         ClickableItem centerButton, int inputModeA, int inputModeB) {
      // Both fields are emptied and given their input modes on each call, so nothing typed in an
      // earlier use of the dialog carries over.
      this.optionA.setText("");
      this.optionA.setInputMode(inputModeA);
      this.optionB.setText("");
      this.optionB.setInputMode(inputModeB);
      // The wrap width is the screen minus rowHeight times consts[10]. The same width is passed to
      // wrapText on the next statement, so lineCount matches the number of wrapped lines.
      this.lines = BitmapFont.fifteenthType.wrapLines(text,
            GameScreen2.screenWidth - this.rowHeight * consts[10]);
      this.lineCount = BitmapFont.fifteenthType.wrapText(text,
            GameScreen2.screenWidth - this.rowHeight * consts[10]).size();
      this.leftButton = leftButton;
      this.centerButton = centerButton;
      // Becoming activeMenu is what makes the screen route drawing, keys and updates to this
      // dialog.
      GameScreen2.activeMenu = this;
   }

   @Override
   public final void draw(ScaledGraphics g) {
      // The box top moves up by consts[12] for each wrapped line and its height grows by the same
      // amount, so its bottom edge stays fixed above the button bar. rowHeight << 1 insets it by
      // rowHeight on both sides.
      GameScreen2.resources.drawMessageBox(g,
            this.rowHeight,
            GameScreen2.screenHeight - consts[11]
                  - Screen.buttonHeight - this.lineCount * consts[12],
            GameScreen2.screenWidth - (this.rowHeight << consts[8]),
            consts[13] + this.lineCount * consts[12], this.lines, null);
      BitmapFont.fifteenthType.drawString(g,
            new StringBuilder(String.valueOf(optionA.emptyText))
                  .append(StringDecoder.decodePairs(new byte[]{0, (byte) consts[15], 0, (byte) consts[16]}))
                  .toString(),
            this.optionA.posX - this.textWidth - consts[17],
            this.optionA.posY + consts[17], consts[2]);
      this.optionA.paint(g);
      // A full-screen clip is set after the first field paints, so the second label and field are
      // not limited by a clip left from earlier drawing.
      g.setClip(consts[2], consts[2], GameScreen2.screenWidth,
            GameScreen2.screenHeight);
      BitmapFont.fifteenthType.drawString(g,
            new StringBuilder(String.valueOf(optionB.emptyText))
                  .append(StringDecoder.decodePairs(new byte[]{0, (byte) consts[15], 0, (byte) consts[16]}))
                  .toString(),
            this.optionB.posX - this.textWidth - consts[17],
            this.optionB.posY + consts[17], consts[2]);
      this.optionB.paint(g);
      super.draw(g);
   }

   @Override
   public final void setAlpha(int key) {
      // Typed keys go only to the selected field. Selection 0 means the first field and anything
      // else the second; the key is then passed on to the base widget.
      if (this.selected == 0) {
         this.optionA.handleKey(key);
      } else {
         this.optionB.handleKey(key);
      }
      super.setAlpha(key);
   }

   @Override
   public final void update() {
      // Keys 2 and 8 select the first or the second field
      if (GameScreen2.keyDown[consts[5]]) {
         this.selected = consts[2];  // Move to first option
      }
      if (GameScreen2.keyDown[consts[18]]) {
         this.selected = consts[8];  // Move to second option
      }
      // Update focus based on selection
      if (this.selected == consts[2]) {
         this.optionA.focused = consts[8] != 0;
         this.optionB.focused = consts[2] != 0;
         // rightButton follows the selected field's menu each frame, so the soft button always
         // acts on the field that is receiving keys.
         this.rightButton = this.optionA.menu;
         this.optionA.update();
      } else {
         this.optionA.focused = consts[2] != 0;
         this.optionB.focused = consts[8] != 0;
         this.rightButton = this.optionB.menu;
         this.optionB.update();
      }     
      // Touch/pointer handling for both options
      if (GameScreen2.pointerMode) {
         // A touch only changes selected after the focus block above has run, so the new focus and
         // right button take effect on the next update.
         if (GameScreen2.pointerReleasedFlag && GameScreen2.pointerMoved) {
            // Check if first option touched
            if (GameScreen2.isTouchIn(this.optionA.posX, this.optionA.posY,
                  this.optionA.width, this.optionA.height)) {
               this.selected = consts[2];
            }
            // Check if second option touched
            if (GameScreen2.isTouchIn(this.optionB.posX, this.optionB.posY,
                  this.optionB.width, this.optionB.height)) {
               this.selected = consts[8];
            }
         }
      }
      // Update button positions
      if (this.leftButton != null) {
         // Buttons are placed relative to the screen's horizontal centre (screenWidth / 2). They
         // are recomputed every frame because rightButton can change at any update.
         this.leftButton.x = GameScreen2.screenWidth / consts[5] - consts[19];
         this.leftButton.y = GameScreen2.screenHeight - consts[20];
      }
      if (this.centerButton != null) {
         this.centerButton.x = GameScreen2.screenWidth / consts[5] - consts[21];
         this.centerButton.y = GameScreen2.screenHeight - consts[20];
      }
      if (this.rightButton != null) {
         this.rightButton.x = GameScreen2.screenWidth / consts[5] + consts[22];
         this.rightButton.y = GameScreen2.screenHeight - consts[20];
      }
      super.update();
   }

   @Override
   public final void accept(int eventId, Object eventData) {
      //do nothing
   }

   public static void cinitclone() {
      // Fills the 23 layout values and is run once from the static block. Calling it again
      // restores the array after clears.
      consts = new int[23];
      consts[0] = (0x54 ^ 0x29) << (0x2b ^ 0x28);
      consts[1] = (0x57 ^ 0x52) << 3;
      consts[2] = (0x7c ^ 0x6d) << (1 << 1) & ~((0x72 ^ 0x63) << (1 << 1));
      consts[3] = (0x8e ^ 0x85) << (1 << (1 << 1));
      consts[4] = (0x9e ^ 0x9b) << 1;
      consts[5] = 1 << 1;
      consts[6] = (0x4e ^ 0x57) << 1;
      consts[7] = (0x13 ^ 0x16) << (1 << 1);
      consts[8] = 1;
      consts[9] = 0x45 ^ 0x6e;
      consts[10] = 0x22 ^ 0x21;
      consts[11] = 0x11 ^ 0x44;
      consts[12] = 0x8f ^ 0x82;
      consts[13] = (0x86 ^ 0x83) << (1 << (1 << 1));
      consts[14] = 1 << (1 << 1);
      consts[15] = (0x43 ^ 0x5e) << 1;
      consts[16] = 1 << (0x1e ^ 0x1b);
      consts[17] = 0x6a ^ 0x6f;
      consts[18] = 1 << 3;
      consts[19] = (0x27 ^ 0x22) << (0x44 ^ 0x41);
      consts[20] = (0xca ^ 0xc7) << 1;
      consts[21] = 0x70 ^ 0x53;
      consts[22] = (0x15 ^ 0x1e) << 3;
   }

   public static void clears() {
      // Releases the table. Any later draw or update throws until cinitclone is called again.
      consts = null;
   }
}
