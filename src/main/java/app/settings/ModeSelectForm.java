/*
 * Builds the settings form where the user picks a scan mode, and gives the rest of the program a
 * title for the current mode. Every label, item and log text is rebuilt from a byte array filled
 * from the shared static constants table and passed to StringDecoder.bytesToString. The
 * constructor fills a four-item choice group and preselects GameEngine.scanMode. commandAction
 * stores the choice in GameEngine.scanMode and RecordStorage, then returns the display to the game
 * canvas. The static initializer must fill constants before any other member runs, and clears()
 * undoes that.
 */
package app.settings;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.Form;

/**
 * Acts as its own CommandListener, so both commands added in the constructor are handled by
 * commandAction on the same instance.
 */
public class ModeSelectForm extends Form implements CommandListener {
   /**
    * The only selection widget on the form; commandAction reads its selected index, so it must be
    * assigned before the listener can fire.
    */
   private ChoiceGroup modeChoice;
   /**
    * Kept as a field so commandAction can tell OK apart from the second command by identity. The
    * second command is created inline and never stored.
    */
   private Command okCommand;
   /**
    * Shared by every method here, including the static titleText run before the constructor body.
    * It is null until fillConstants runs and again after clears(), and any access in that state
    * throws NullPointerException.
    */
   private static int[] constants;

   /**
    * Builds the form in a fixed order: title, choice label, four item texts, the choice group,
    * then the two commands. Only after that does it register the listener and preselect the stored
    * mode.
    */
   public ModeSelectForm() {
      // The title must come from a static method because an argument to super() cannot use
      // instance state. It still depends on the static initializer having filled constants.
      super(titleText());
      // Each text is built the same way: allocate an array whose length is a constants entry, then
      // set chosen slots. Slots left unset keep Java's default zero byte, so the length and the
      // set of written indexes together decide the text.
      byte[] data = new byte[constants[20]];
      data[constants[1]] = (byte) constants[1];
      data[constants[2]] = (byte) constants[40];
      data[constants[4]] = (byte) constants[17];
      data[constants[5]] = (byte) constants[29];
      data[constants[7]] = (byte) constants[1];
      data[constants[8]] = (byte) constants[32];
      data[constants[10]] = (byte) constants[1];
      data[constants[11]] = (byte) constants[12];
      data[constants[13]] = (byte) constants[2];
      data[constants[14]] = (byte) constants[15];
      data[constants[16]] = (byte) constants[17];
      data[constants[18]] = (byte) constants[39];
      String label = StringDecoder.bytesToString(data);
      // constants[2] is 1, which is the MIDP value of Choice.EXCLUSIVE, so exactly one mode can be
      // selected at a time.
      int choiceType = constants[2];
      // The item array length comes from constants[7]. Its slots are filled at the indexes
      // constants[1], constants[2], constants[4] and constants[5], in that order.
      String[] items = new String[constants[7]];
      // index tracks which item slot the next decoded text goes into. It is reassigned before each
      // new text is built.
      int index = constants[1];
      // Reuses the data variable for a new array. Each text gets a fresh array, so bytes from the
      // previous text cannot leak into this one.
      data = new byte[constants[33]];
      data[constants[1]] = (byte) constants[1];
      data[constants[2]] = (byte) constants[41];
      data[constants[4]] = (byte) constants[17];
      data[constants[5]] = (byte) constants[42];
      data[constants[7]] = (byte) constants[1];
      data[constants[8]] = (byte) constants[22];
      data[constants[10]] = (byte) constants[1];
      data[constants[11]] = (byte) constants[12];
      data[constants[13]] = (byte) constants[1];
      data[constants[14]] = (byte) constants[22];
      data[constants[16]] = (byte) constants[17];
      data[constants[18]] = (byte) constants[43];
      data[constants[20]] = (byte) constants[1];
      data[constants[21]] = (byte) constants[9];
      data[constants[23]] = (byte) constants[1];
      data[constants[24]] = (byte) constants[12];
      data[constants[25]] = (byte) constants[1];
      data[constants[15]] = (byte) constants[32];
      data[constants[27]] = (byte) constants[1];
      data[constants[28]] = (byte) constants[44];
      data[constants[30]] = (byte) constants[17];
      data[constants[31]] = (byte) constants[45];
      // These byte assignments match the scanMode == 0 branch of getModeTitle, so this item and
      // the mode title show the same text.
      items[index] = StringDecoder.bytesToString(data);
      // index moves to constants[2], the second item. Its text below matches the second branch of
      // getModeTitle.
      index = constants[2];
      data = new byte[constants[46]];
      data[constants[1]] = (byte) constants[1];
      data[constants[2]] = (byte) constants[47];
      data[constants[4]] = (byte) constants[1];
      data[constants[5]] = (byte) constants[48];
      data[constants[7]] = (byte) constants[1];
      data[constants[8]] = (byte) constants[49];
      data[constants[10]] = (byte) constants[1];
      data[constants[11]] = (byte) constants[12];
      data[constants[13]] = (byte) constants[17];
      data[constants[14]] = (byte) constants[50];
      data[constants[16]] = (byte) constants[1];
      data[constants[18]] = (byte) constants[12];
      data[constants[20]] = (byte) constants[1];
      data[constants[21]] = (byte) constants[22];
      data[constants[23]] = (byte) constants[1];
      data[constants[24]] = (byte) constants[51];
      data[constants[25]] = (byte) constants[2];
      data[constants[15]] = (byte) constants[52];
      data[constants[27]] = (byte) constants[17];
      data[constants[28]] = (byte) constants[53];
      data[constants[30]] = (byte) constants[1];
      data[constants[31]] = (byte) constants[49];
      data[constants[33]] = (byte) constants[1];
      data[constants[34]] = (byte) constants[54];
      data[constants[35]] = (byte) constants[1];
      data[constants[36]] = (byte) constants[55];
      data[constants[37]] = (byte) constants[1];
      data[constants[38]] = (byte) constants[26];
      data[constants[0]] = (byte) constants[1];
      data[constants[56]] = (byte) constants[6];
      data[constants[17]] = (byte) constants[1];
      data[constants[57]] = (byte) constants[49];
      data[constants[12]] = (byte) constants[1];
      data[constants[58]] = (byte) constants[54];
      // Same byte pattern as the scanMode == constants[2] branch in getModeTitle, so both produce
      // the same text.
      items[index] = StringDecoder.bytesToString(data);
      // The next item goes into slot constants[4].
      index = constants[4];
      data = new byte[constants[30]];
      data[constants[1]] = (byte) constants[1];
      data[constants[2]] = (byte) constants[59];
      data[constants[4]] = (byte) constants[17];
      data[constants[5]] = (byte) constants[60];
      data[constants[7]] = (byte) constants[1];
      data[constants[8]] = (byte) constants[22];
      data[constants[10]] = (byte) constants[1];
      data[constants[11]] = (byte) constants[12];
      data[constants[13]] = (byte) constants[1];
      data[constants[14]] = (byte) constants[26];
      data[constants[16]] = (byte) constants[17];
      data[constants[18]] = (byte) constants[29];
      data[constants[20]] = (byte) constants[1];
      data[constants[21]] = (byte) constants[32];
      data[constants[23]] = (byte) constants[1];
      data[constants[24]] = (byte) constants[12];
      data[constants[25]] = (byte) constants[2];
      data[constants[15]] = (byte) constants[15];
      data[constants[27]] = (byte) constants[17];
      data[constants[28]] = (byte) constants[39];
      // This item's bytes are not repeated anywhere in getModeTitle.
      items[index] = StringDecoder.bytesToString(data);
      // The last item goes into slot constants[5]. This is the longest text in the list, so its
      // array uses the highest indexes of the table.
      index = constants[5];
      data = new byte[constants[61]];
      data[constants[1]] = (byte) constants[1];
      data[constants[2]] = (byte) constants[41];
      data[constants[4]] = (byte) constants[17];
      data[constants[5]] = (byte) constants[42];
      data[constants[7]] = (byte) constants[1];
      data[constants[8]] = (byte) constants[22];
      data[constants[10]] = (byte) constants[1];
      data[constants[11]] = (byte) constants[12];
      data[constants[13]] = (byte) constants[1];
      data[constants[14]] = (byte) constants[62];
      data[constants[16]] = (byte) constants[1];
      data[constants[18]] = (byte) constants[12];
      data[constants[20]] = (byte) constants[1];
      data[constants[21]] = (byte) constants[63];
      data[constants[23]] = (byte) constants[1];
      data[constants[24]] = (byte) constants[64];
      data[constants[25]] = (byte) constants[1];
      data[constants[15]] = (byte) constants[49];
      data[constants[27]] = (byte) constants[1];
      data[constants[28]] = (byte) constants[55];
      data[constants[30]] = (byte) constants[1];
      data[constants[31]] = (byte) constants[47];
      data[constants[33]] = (byte) constants[1];
      data[constants[34]] = (byte) constants[48];
      data[constants[35]] = (byte) constants[1];
      data[constants[36]] = (byte) constants[49];
      data[constants[37]] = (byte) constants[1];
      data[constants[38]] = (byte) constants[12];
      data[constants[0]] = (byte) constants[1];
      data[constants[56]] = (byte) constants[49];
      data[constants[17]] = (byte) constants[1];
      data[constants[57]] = (byte) constants[44];
      data[constants[12]] = (byte) constants[1];
      data[constants[58]] = (byte) constants[9];
      data[constants[46]] = (byte) constants[17];
      data[constants[65]] = (byte) constants[66];
      data[constants[67]] = (byte) constants[1];
      data[constants[68]] = (byte) constants[69];
      data[constants[70]] = (byte) constants[1];
      data[constants[71]] = (byte) constants[12];
      data[constants[72]] = (byte) constants[1];
      data[constants[73]] = (byte) constants[63];
      data[constants[74]] = (byte) constants[1];
      data[constants[75]] = (byte) constants[64];
      data[constants[76]] = (byte) constants[1];
      data[constants[77]] = (byte) constants[49];
      // By now every slot of items has been assigned, and ChoiceGroup will receive no null
      // entries.
      items[index] = StringDecoder.bytesToString(data);
      // The field is assigned inside the append call, so modeChoice is set before setSelectedIndex
      // at the end of the constructor uses it. A null image array means the items are shown as
      // text only.
      this.append(this.modeChoice = new ChoiceGroup(label, choiceType, items, null));
      // A new byte array holds the OK command's label.
      data = new byte[constants[10]];
      data[constants[1]] = (byte) constants[1];
      data[constants[2]] = (byte) constants[40];
      data[constants[4]] = (byte) constants[2];
      data[constants[5]] = (byte) constants[52];
      data[constants[7]] = (byte) constants[1];
      data[constants[8]] = (byte) constants[69];
      // The command type comes from constants[7] and the priority from constants[1]. commandAction
      // recognises this command only by reference equality with the field.
      this.okCommand = new Command(StringDecoder.bytesToString(data), constants[7], constants[1]);
      // Adding the command makes it visible on the form. It does not fire until the listener is
      // set below.
      this.addCommand(this.okCommand);
      // A new byte array holds the label of the second command.
      data = new byte[constants[16]];
      data[constants[1]] = (byte) constants[1];
      data[constants[2]] = (byte) constants[59];
      data[constants[4]] = (byte) constants[1];
      data[constants[5]] = (byte) constants[44];
      data[constants[7]] = (byte) constants[1];
      data[constants[8]] = (byte) constants[78];
      data[constants[10]] = (byte) constants[1];
      data[constants[11]] = (byte) constants[48];
      data[constants[13]] = (byte) constants[1];
      data[constants[14]] = (byte) constants[22];
      // This command is not stored in a field. In commandAction it falls through the okCommand
      // check and only switches the display back, without saving anything.
      this.addCommand(new Command(StringDecoder.bytesToString(data), constants[11], constants[1]));
      // Registered only after both commands exist, so commandAction never sees a command that is
      // half set up.
      this.setCommandListener(this);
      // Preselects the current mode. constants[2] is 1, so the flag is true. MIDP throws
      // IndexOutOfBoundsException if scanMode is outside 0 to the item count minus one, and
      // nothing here catches it.
      this.modeChoice.setSelectedIndex(GameEngine.scanMode, constants[2] != 0);
   }

   /**
    * Builds the form title from the constants table. It is static so the constructor can call it
    * inside super().
    */
   private static String titleText() {
      // The array length comes from constants[0], which is also used as a byte index in other
      // texts. The table mixes lengths and indexes freely.
      byte[] data = new byte[constants[0]];
      data[constants[1]] = (byte) constants[1];
      data[constants[2]] = (byte) constants[3];
      data[constants[4]] = (byte) constants[1];
      data[constants[5]] = (byte) constants[6];
      data[constants[7]] = (byte) constants[1];
      data[constants[8]] = (byte) constants[9];
      data[constants[10]] = (byte) constants[1];
      data[constants[11]] = (byte) constants[12];
      data[constants[13]] = (byte) constants[2];
      data[constants[14]] = (byte) constants[15];
      data[constants[16]] = (byte) constants[17];
      data[constants[18]] = (byte) constants[19];
      data[constants[20]] = (byte) constants[1];
      data[constants[21]] = (byte) constants[22];
      data[constants[23]] = (byte) constants[1];
      data[constants[24]] = (byte) constants[12];
      data[constants[25]] = (byte) constants[1];
      data[constants[15]] = (byte) constants[26];
      data[constants[27]] = (byte) constants[17];
      data[constants[28]] = (byte) constants[29];
      data[constants[30]] = (byte) constants[1];
      data[constants[31]] = (byte) constants[32];
      data[constants[33]] = (byte) constants[1];
      data[constants[34]] = (byte) constants[12];
      data[constants[35]] = (byte) constants[2];
      data[constants[36]] = (byte) constants[15];
      data[constants[37]] = (byte) constants[17];
      data[constants[38]] = (byte) constants[39];
      // A new String is decoded on every call. Nothing is cached, so each new form rebuilds the
      // title.
      return StringDecoder.bytesToString(data);
   }

   /**
    * Returns a title for GameEngine.scanMode by checking it against 0, then constants[2] (1), then
    * constants[5] (3). Any other value, including 2 or a negative, takes the final branch.
    */
   public static String getModeTitle() {
      byte[] data;
      // This branch builds exactly the same bytes as the first choice item in the constructor.
      if (GameEngine.scanMode == 0) {
         data = new byte[constants[33]];
         data[constants[1]] = (byte) constants[1];
         data[constants[2]] = (byte) constants[41];
         data[constants[4]] = (byte) constants[17];
         data[constants[5]] = (byte) constants[42];
         data[constants[7]] = (byte) constants[1];
         data[constants[8]] = (byte) constants[22];
         data[constants[10]] = (byte) constants[1];
         data[constants[11]] = (byte) constants[12];
         data[constants[13]] = (byte) constants[1];
         data[constants[14]] = (byte) constants[22];
         data[constants[16]] = (byte) constants[17];
         data[constants[18]] = (byte) constants[43];
         data[constants[20]] = (byte) constants[1];
         data[constants[21]] = (byte) constants[9];
         data[constants[23]] = (byte) constants[1];
         data[constants[24]] = (byte) constants[12];
         data[constants[25]] = (byte) constants[1];
         data[constants[15]] = (byte) constants[32];
         data[constants[27]] = (byte) constants[1];
         data[constants[28]] = (byte) constants[44];
         data[constants[30]] = (byte) constants[17];
         data[constants[31]] = (byte) constants[45];
         // Each branch returns straight away, so only one text is built per call.
         return StringDecoder.bytesToString(data);
      } else if (GameEngine.scanMode == constants[2]) {
         data = new byte[constants[46]];
         data[constants[1]] = (byte) constants[1];
         data[constants[2]] = (byte) constants[47];
         data[constants[4]] = (byte) constants[1];
         data[constants[5]] = (byte) constants[48];
         data[constants[7]] = (byte) constants[1];
         data[constants[8]] = (byte) constants[49];
         data[constants[10]] = (byte) constants[1];
         data[constants[11]] = (byte) constants[12];
         data[constants[13]] = (byte) constants[17];
         data[constants[14]] = (byte) constants[50];
         data[constants[16]] = (byte) constants[1];
         data[constants[18]] = (byte) constants[12];
         data[constants[20]] = (byte) constants[1];
         data[constants[21]] = (byte) constants[22];
         data[constants[23]] = (byte) constants[1];
         data[constants[24]] = (byte) constants[51];
         data[constants[25]] = (byte) constants[2];
         data[constants[15]] = (byte) constants[52];
         data[constants[27]] = (byte) constants[17];
         data[constants[28]] = (byte) constants[53];
         data[constants[30]] = (byte) constants[1];
         data[constants[31]] = (byte) constants[49];
         data[constants[33]] = (byte) constants[1];
         data[constants[34]] = (byte) constants[54];
         data[constants[35]] = (byte) constants[1];
         data[constants[36]] = (byte) constants[55];
         data[constants[37]] = (byte) constants[1];
         data[constants[38]] = (byte) constants[26];
         data[constants[0]] = (byte) constants[1];
         data[constants[56]] = (byte) constants[6];
         data[constants[17]] = (byte) constants[1];
         data[constants[57]] = (byte) constants[49];
         data[constants[12]] = (byte) constants[1];
         data[constants[58]] = (byte) constants[54];
         return StringDecoder.bytesToString(data);
      } else if (GameEngine.scanMode == constants[5]) {
         data = new byte[constants[23]];
         data[constants[1]] = (byte) constants[1];
         data[constants[2]] = (byte) constants[40];
         data[constants[4]] = (byte) constants[17];
         data[constants[5]] = (byte) constants[29];
         data[constants[7]] = (byte) constants[1];
         data[constants[8]] = (byte) constants[32];
         data[constants[10]] = (byte) constants[1];
         data[constants[11]] = (byte) constants[12];
         data[constants[13]] = (byte) constants[1];
         data[constants[14]] = (byte) constants[79];
         data[constants[16]] = (byte) constants[1];
         data[constants[18]] = (byte) constants[9];
         data[constants[20]] = (byte) constants[1];
         data[constants[21]] = (byte) constants[80];
         return StringDecoder.bytesToString(data);
      } else {
         // The fallback covers every mode value not matched above, so the method never returns
         // null while constants is filled.
         data = new byte[constants[10]];
         data[constants[1]] = (byte) constants[1];
         data[constants[2]] = (byte) constants[59];
         data[constants[4]] = (byte) constants[17];
         data[constants[5]] = (byte) constants[60];
         data[constants[7]] = (byte) constants[1];
         data[constants[8]] = (byte) constants[22];
         return StringDecoder.bytesToString(data);
      }
   }

   /**
    * Called by the MIDP event thread for both commands on this form, because the constructor
    * registered this instance as the listener.
    */
   @Override
   public void commandAction(Command command, Displayable displayable) {
      // Reference comparison is enough here, since okCommand is the exact object added in the
      // constructor.
      if (this.okCommand == command) {
         try {
            // The in-memory mode is updated first. If storage or logging fails afterwards,
            // GameEngine.scanMode keeps the new value even though it was not saved.
            GameEngine.scanMode = this.modeChoice.getSelectedIndex();
            // These bytes form the key under which the mode is saved.
            byte[] data = new byte[constants[27]];
            data[constants[1]] = (byte) constants[1];
            data[constants[2]] = (byte) constants[22];
            data[constants[4]] = (byte) constants[1];
            data[constants[5]] = (byte) constants[63];
            data[constants[7]] = (byte) constants[1];
            data[constants[8]] = (byte) constants[80];
            data[constants[10]] = (byte) constants[1];
            data[constants[11]] = (byte) constants[81];
            data[constants[13]] = (byte) constants[1];
            data[constants[14]] = (byte) constants[26];
            data[constants[16]] = (byte) constants[1];
            data[constants[18]] = (byte) constants[78];
            data[constants[20]] = (byte) constants[1];
            data[constants[21]] = (byte) constants[32];
            data[constants[23]] = (byte) constants[1];
            data[constants[24]] = (byte) constants[82];
            data[constants[25]] = (byte) constants[1];
            data[constants[15]] = (byte) constants[78];
            // The mode is stored as its decimal text. For example, choosing the third item saves
            // "2" under the decoded key.
            RecordStorage.writeString(StringDecoder.bytesToString(data), String.valueOf(GameEngine.scanMode));
            // A second, longer text is built and passed to the log after a successful save.
            data = new byte[constants[76]];
            data[constants[1]] = (byte) constants[1];
            data[constants[2]] = (byte) constants[40];
            data[constants[4]] = (byte) constants[2];
            data[constants[5]] = (byte) constants[52];
            data[constants[7]] = (byte) constants[1];
            data[constants[8]] = (byte) constants[69];
            data[constants[10]] = (byte) constants[1];
            data[constants[11]] = (byte) constants[12];
            data[constants[13]] = (byte) constants[1];
            data[constants[14]] = (byte) constants[32];
            data[constants[16]] = (byte) constants[1];
            data[constants[18]] = (byte) constants[6];
            data[constants[20]] = (byte) constants[1];
            data[constants[21]] = (byte) constants[9];
            data[constants[23]] = (byte) constants[1];
            data[constants[24]] = (byte) constants[12];
            data[constants[25]] = (byte) constants[2];
            data[constants[15]] = (byte) constants[15];
            data[constants[27]] = (byte) constants[17];
            data[constants[28]] = (byte) constants[19];
            data[constants[30]] = (byte) constants[1];
            data[constants[31]] = (byte) constants[22];
            data[constants[33]] = (byte) constants[1];
            data[constants[34]] = (byte) constants[12];
            data[constants[35]] = (byte) constants[1];
            data[constants[36]] = (byte) constants[22];
            data[constants[37]] = (byte) constants[1];
            data[constants[38]] = (byte) constants[44];
            data[constants[0]] = (byte) constants[1];
            data[constants[56]] = (byte) constants[6];
            data[constants[17]] = (byte) constants[1];
            data[constants[57]] = (byte) constants[49];
            data[constants[12]] = (byte) constants[1];
            data[constants[58]] = (byte) constants[44];
            data[constants[46]] = (byte) constants[1];
            data[constants[65]] = (byte) constants[12];
            data[constants[67]] = (byte) constants[1];
            data[constants[68]] = (byte) constants[32];
            data[constants[70]] = (byte) constants[1];
            data[constants[71]] = (byte) constants[83];
            data[constants[72]] = (byte) constants[1];
            data[constants[73]] = (byte) constants[49];
            data[constants[74]] = (byte) constants[1];
            data[constants[75]] = (byte) constants[54];
            // Logging only runs if writeString returned without throwing.
            GameEngine.logMessage(StringDecoder.bytesToString(data));
         } catch (Exception e) {
         }
      }

      // Runs for either command, whether saving succeeded or not, and hands the screen back to the
      // game canvas. AppMidlet.instance and GameCanvas2.instance must already be set, or this line
      // throws.
      Display.getDisplay(AppMidlet.instance).setCurrent(GameCanvas2.instance);
   }

   /**
    * Public entry point that refills the constants table. Calling it after clears() makes the form
    * and getModeTitle usable again.
    */
   public static void cinitclone() {
      // Each call builds a new 84-entry array and replaces any previous table.
      fillConstants();
   }

   // Index and byte values used to build the encoded strings above
   private static void fillConstants() {
      constants = new int[84];
      constants[0] = (0x3f ^ 0x38) << (1 << 1);
      constants[1] = (0x56 ^ 0x7d) << 1 & ~((2 ^ 0x29) << 1);
      constants[2] = 1;
      constants[3] = 0x36 ^ 0x75;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = -(0x5f ^ 0x7f);
      constants[7] = 1 << (1 << 1);
      constants[8] = 0x5a ^ 0x5f;
      constants[9] = 0x5f ^ 0x36;
      constants[10] = 3 << 1;
      constants[11] = 0x16 ^ 0x11;
      constants[12] = 1 << (0x23 ^ 0x26);
      constants[13] = 1 << 3;
      constants[14] = 0x61 ^ 0x68;
      constants[15] = 0x56 ^ 0x47;
      constants[16] = (0xf ^ 0xa) << 1;
      constants[17] = (0xb4 ^ 0xbb) << 1;
      constants[18] = 0xa4 ^ 0xaf;
      constants[19] = -(0xcc ^ 0x85);
      constants[20] = 3 << (1 << 1);
      constants[21] = 0x2f ^ 0x22;
      constants[22] = (0x57 ^ 0x4a) << (1 << 1);
      constants[23] = (0x49 ^ 0x4e) << 1;
      constants[24] = 0x48 ^ 0x47;
      constants[25] = 1 << (1 << (1 << 1));
      constants[26] = (0x8a ^ 0x91) << (1 << 1);
      constants[27] = (0xb ^ 2) << 1;
      constants[28] = 0xc ^ 0x1f;
      constants[29] = -(0x1d ^ 0x2e);
      constants[30] = (0x92 ^ 0x97) << (1 << 1);
      constants[31] = 0xb1 ^ 0xa4;
      constants[32] = 0x4f ^ 0x2c;
      constants[33] = (0x45 ^ 0x4e) << 1;
      constants[34] = 5 ^ 0x12;
      constants[35] = 3 << 3;
      constants[36] = 0xb3 ^ 0xaa;
      constants[37] = (0x56 ^ 0x5b) << 1;
      constants[38] = 0x70 ^ 0x6b;
      constants[39] = -(0xea ^ 0xc7);
      constants[40] = (0xc ^ 0x1f) << (1 << 1);
      constants[41] = (0x10 ^ 0x3b) << 1;
      constants[42] = -(0x57 ^ 0x40);
      constants[43] = -(0xed ^ 0xb2);
      constants[44] = (0x7b ^ 0x76) << 3;
      constants[45] = -(0x9b ^ 0xb2);
      constants[46] = (0x34 ^ 0x25) << 1;
      constants[47] = (0xa8 ^ 0x89) << 1;
      constants[48] = -(0x5b ^ 0x44);
      constants[49] = (0x5b ^ 0x6c) << 1;
      constants[50] = -(0x74 ^ 0x55);
      constants[51] = (0xbc ^ 0x85) << 1;
      constants[52] = -(0x46 ^ 0x16);
      constants[53] = -(0x33 ^ 0x10);
      constants[54] = 0xd4 ^ 0xb3;
      constants[55] = 0x95 ^ 0xba;
      constants[56] = 0x63 ^ 0x7e;
      constants[57] = 0xb0 ^ 0xaf;
      constants[58] = 0x6c ^ 0x4d;
      constants[59] = (0x1a ^ 0xf) << (1 << 1);
      constants[60] = -(0x4c ^ 0x1d);
      constants[61] = (4 ^ 0x13) << 1;
      constants[62] = 0xf5 ^ 0xc0;
      constants[63] = 0xdb ^ 0xa2;
      constants[64] = -(0xd7 ^ 0xc1);
      constants[65] = 0x38 ^ 0x1b;
      constants[66] = -(0xff ^ 0xc0);
      constants[67] = (0x2f ^ 0x26) << (1 << 1);
      constants[68] = 0xab ^ 0x8e;
      constants[69] = 0x5e ^ 0x2b;
      constants[70] = (0x15 ^ 6) << 1;
      constants[71] = 1 ^ 0x26;
      constants[72] = (3 ^ 6) << 3;
      constants[73] = 0x77 ^ 0x5e;
      constants[74] = (0x5c ^ 0x49) << 1;
      constants[75] = 0xba ^ 0x91;
      constants[76] = (0xb8 ^ 0xb3) << (1 << 1);
      constants[77] = 0xeb ^ 0xc6;
      constants[78] = 0x47 ^ 0x28;
      constants[79] = (0x9d ^ 0xa6) << 1;
      constants[80] = (0x3e ^ 0x39) << (1 << (1 << 1));
      constants[81] = 0x6a ^ 0xf;
      constants[82] = (0x25 ^ 0x3c) << (1 << 1);
      constants[83] = -(0x8b ^ 0x87);
   }

   /**
    * Drops the table. Until cinitclone runs again, constructing the form, calling getModeTitle or
    * handling a command will throw NullPointerException.
    */
   public static void clears() {
      // Only the reference is cleared. Strings already decoded, such as the form's labels, stay
      // valid.
      constants = null;
   }

   static {
      // Static.regClass is called with this class's number before the table is filled.
      Static.regClass(43);
      // Fills constants while the class is being initialised, so the table is ready before the
      // first constructor call or getModeTitle call.
      cinitclone();
   }
}
