/*
 * Handles the commands of a TextBox used to edit a TextInputField. An OK command copies the box's
 * text into the field, and every command then returns the display to the shared canvas in
 * full-screen mode and marks the field as changed.
 */
package game2;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class TextBoxListener implements CommandListener {
   private TextInputField handler;
   private final TextBox   textBox;
   private static int[] constants;

   static {
      Static.regClass(56);
      cinitclone();
   }

   TextBoxListener(TextInputField handler, TextBox textBox) {
      this.handler = handler;
      this.textBox = textBox;
   }

   @Override
   public final void commandAction(Command command, Displayable displayable) {
      // The command is matched by its label against Resources.okLabel, so any other command leaves
      // the field's text as it was.
      if(command.getLabel().equals(Resources.okLabel)) {
         this.handler.setText(this.textBox.getString());
      }

      Display.getDisplay(TextInputField.midlet).setCurrent(TextInputField.canvas);
      // constants[0] is 1, so full-screen mode and changed are both set to true, on cancel as well
      // as on OK.
      TextInputField.canvas.setFullScreenMode(constants[0] != 0);
      this.handler.changed = constants[0] != 0;
   }

   public static void cinitclone() {
      fillConstants();
   }

   private static void fillConstants() {
      constants = new int[1];
      constants[0] = " ".length();
   }

   public static void clears() {
      constants = null;
   }
}
