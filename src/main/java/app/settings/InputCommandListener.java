/*
 * Closes a text-entry screen. A confirm command copies the TextBox contents into the owning
 * InputField, and every command then returns the display to the shared canvas in full-screen mode.
 */
package app.settings;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class InputCommandListener implements CommandListener {
   private InputField owner;
   private final TextBox input;
   private static int[] consts;

   static {
      Static.regClass(56);
      cinitclone();
   }

   InputCommandListener(InputField owner, TextBox input) {
      this.owner = owner;
      this.input = input;
   }

   @Override
   public final void commandAction(Command command, Displayable displayable) {
      // The match is by label text against Strings.confirmLabel, so any other command discards the
      // typed text.
      if (command.getLabel().equals(Strings.confirmLabel)) {
         InputField field = this.owner;
         String string = this.input.getString();
         field.setText(string);
      }

      Display.getDisplay(InputField.midlet).setCurrent(InputField.canvas);
      // consts[0] is 1, so full-screen mode and the owner's visible flag are both set to true.
      InputField.canvas.setFullScreenMode(consts[0] != 0);
      this.owner.visible = consts[0] != 0;
   }

   public static void cinitclone() {
      int[] values = new int[1];
      values[0] = " ".length();
      consts = values;
   }

   public static void clears() {
      consts = null;
   }
}
