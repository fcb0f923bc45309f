/*
 * A single-field text prompt: a wrapped message box above one TextInputField. It installs itself
 * as GameScreen2.activeMenu when shown. The constructor fixes the field geometry from the screen
 * size. show and showPlain reset the field, wrap the prompt and set up the soft buttons. draw,
 * setAlpha and update then pass painting, keys and ticks to the field before the base widget.
 */
package game2;

public final class MessagePanel extends Widget {

   private String[] lines;
   public TextInputField textBox;
   private int startX;
   private static int[] consts;
   static {
      Static.regClass(27);
      cinitclone();
   }

   public MessagePanel() {
      // startX is the side margin. Narrow screens get the smaller consts[2] margin.
      this.startX = consts[0];
      if (GameScreen2.screenWidth <= consts[1]) {
         this.startX = consts[2];
      }
      this.textBox = new TextInputField();
      this.textBox.posX = this.startX + consts[2];
      this.textBox.posY = GameScreen2.screenHeight - Screen.barHeight
            - consts[3];
      // consts[4] is 2, so the field is inset by startX + consts[2] on both sides, which matches
      // its posX and centres it.
      this.textBox.width = GameScreen2.screenWidth
            - consts[4] * (this.startX + consts[2]);
      this.textBox.height = Screen.barHeight + consts[4];
      // consts[5] is 1, so the field is focused from construction. It is the only field, so focus
      // never moves.
      this.textBox.focused = consts[5] != 0;
      this.rightButton = this.textBox.menu;
   }

   public final void show(String text, ClickableItem cancelBtn, int inputType) {
      try {
         this.textBox.setText("");
         // Set input mode
         this.textBox.setInputMode(inputType);
         // Wrap text to fit screen width
         this.lines = BitmapFont.fifteenthType.wrapLines(text,
               GameScreen2.screenWidth - (this.startX << consts[5]));
         // Create the left button
         this.leftButton = new ClickableItem(Resources.buttonLabel,
                 GameScreen2.getInstance(), consts[6], null);
         this.rightButton = this.textBox.menu;
         this.centerButton = cancelBtn;
         if (this.leftButton != null) {
            // Buttons are placed relative to the screen centre (screenWidth / 2), as in the other
            // dialogs.
            this.leftButton.x = GameScreen2.screenWidth / consts[4] - consts[7];
            this.leftButton.y = GameScreen2.screenHeight - consts[8];
         }
         // Position the center button
         if (this.centerButton != null) {
            this.centerButton.x = GameScreen2.screenWidth / consts[4] - consts[9];
            this.centerButton.y = GameScreen2.screenHeight - consts[8];
         }
         if (this.rightButton != null) {
            this.rightButton.x = GameScreen2.screenWidth / consts[4] + consts[10];
            this.rightButton.y = GameScreen2.screenHeight - consts[8];
         }
         GameScreen2.activeMenu = this;
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   /**
    * Like show, but it does not touch leftButton, so a button left by an earlier show stays. It
    * also clears the right soft button.
    */
   public final void showPlain(String text, ClickableItem cancelBtn, int inputType) {
      try {
         this.textBox.setText("");
         // Set input mode
         this.textBox.setInputMode(inputType);
         // Wrap text to fit screen width
         this.lines = BitmapFont.fifteenthType.wrapLines(text,
               GameScreen2.screenWidth - (this.startX << consts[5]));
         this.centerButton = cancelBtn;
         // Position the center button (if it exists)
         if (this.centerButton != null) {
            this.centerButton.x = GameScreen2.screenWidth / consts[4] - consts[9];
            this.centerButton.y = GameScreen2.screenHeight - consts[8];
         }
         // No right button until show restores it
         this.rightButton = null;
         GameScreen2.activeMenu = this;
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   @Override
   public final void draw(ScaledGraphics ctx) {
      // The box has a fixed height of consts[12] and the same side margins used to wrap the text.
      GameScreen2.resources.drawMessageBox(
            ctx,
            this.startX,
            GameScreen2.screenHeight - consts[11] - Screen.buttonHeight,
            GameScreen2.screenWidth - (this.startX << consts[5]),
            consts[12],
            lines, null);
      this.textBox.paint(ctx);
      super.draw(ctx);
   }

   @Override
   public final void setAlpha(int key) {
      // Every key goes to the field before the base widget sees it.
      this.textBox.handleKey(key);
      super.setAlpha(key);
   }

   @Override
   public final void update() {
      this.textBox.update();
      super.update();
   }

   public static void cinitclone() {
      consts = new int[13];
      consts[0] = (0x99 ^ 0x9c) << (0x98 ^ 0x9b);
      consts[1] = (0xb ^ 0) << (1 << (1 << 1));
      consts[2] = (0x53 ^ 0x56) << 1;
      consts[3] = 0x82 ^ 0xa9;
      consts[4] = 1 << 1;
      consts[5] = 1;
      consts[6] = 2291 + 802 - 1933 + 3281 << 1;
      consts[7] = (0x84 ^ 0x81) << (0xb9 ^ 0xbc);
      consts[8] = (0x9b ^ 0x96) << 1;
      consts[9] = 0x27 ^ 4;
      consts[10] = (0xb8 ^ 0xb3) << (0x1b ^ 0x18);
      consts[11] = 0x54 ^ 0x19;
      consts[12] = 0xd4 ^ 0x91;
   }

   public static void clears() {
      consts = null;
   }

}
