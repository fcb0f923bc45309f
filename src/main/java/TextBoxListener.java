/*
 * Returns from a text box to the main canvas when one of its commands is chosen. If the command
 * label equals Resources.confirmLabel, the box contents go to the TextInput through setText; any
 * other command drops them. Either way the display switches back to TextInput.canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class TextBoxListener
    implements CommandListener
{

    TextBoxListener(TextInput textInput, TextBox textBox)
    {
        screen = textInput;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command.getLabel().equals(Resources.confirmLabel))
            screen.setText(textBox.getString());
        Display.getDisplay(TextInput.midlet).setCurrent(TextInput.canvas);
        // constants[0] is 1, so full-screen mode is turned on and modified becomes true after a
        // cancel as well as a confirm.
        TextInput.canvas.setFullScreenMode(constants[0] != 0);
        screen.modified = constants[0] != 0;
    }

    private TextInput screen;
    private final TextBox textBox;
    private static int[] constants;

    public static void cinitclone()
    {
        initTable();
    }

    private static void initTable()
    {
constants = new int[1];
constants[0] = " ".length();

    }

    public static void clears()
    {
constants = null;
    }

    static 
    {
        Static.regClass(56);
        cinitclone();
    }
}
