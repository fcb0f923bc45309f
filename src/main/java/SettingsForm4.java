/*
 * Shows a settings screen of exclusive choice groups bound to static fields of GameLoop, and
 * writes the user's picks back when the save command fires. The constructor loads the current
 * enabledT, levelU and levelW values into the groups. Listeners send command presses to
 * commandAction and selection changes to itemStateChanged, which adds or removes the third group
 * as the size choice crosses its threshold. Every label is rebuilt at run time from byte arrays
 * indexed through the shared static constants table. The static initializer fills that table via
 * cinitclone before any instance exists, and clears drops it again.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import lib.Alert;
import lib.AlertType;
import lib.Display;
import lib.Form;

/**
 * The form is its own command and item-state listener, so both callbacks reach the three groups
 * directly. Items sit on the form in the order boolGroup, sizeGroup, then optionGroup when it is
 * shown.
 */
public class SettingsForm4 extends Form
  implements CommandListener, ItemStateListener
{
  /**
   * Two-choice exclusive group for GameLoop.enabledT: index 0 selected means true and index 1
   * means false, both when loading and when saving.
   */
  private ChoiceGroup boolGroup;
  /**
   * Thirteen-choice exclusive group for GameLoop.levelU, which is stored as the selected index
   * plus 4, so indices 0 to 12 cover levelU 4 to 16.
   */
  private ChoiceGroup sizeGroup;
  /**
   * Two-choice group for GameLoop.levelW, where index 1 maps to 6 and index 0 to 5. It is always
   * created but sits on the form, at position 2, only while levelU is 8 or more. Its selection is
   * read on save whether or not it is shown.
   */
  private ChoiceGroup optionGroup;
  /**
   * Kept so commandAction can tell the save command from the other one by reference; any command
   * that is not this one leaves without saving.
   */
  private Command saveCommand;
  // Numeric constants used to build the encoded strings and indices
  private static int[] constants;
  
  /**
   * Runs once when the class loads and before any constructor, so the table exists by the time
   * titleBytes and the constructor index into it.
   */
  static
  {
    // Registration with Static comes first, and the constants table is filled only after it.
    Static.regClass(17);
    cinitclone();
  }
  
  /**
   * Builds the items in a fixed order so the positions used by itemStateChanged hold. It then
   * registers both listeners and only afterwards copies the current GameLoop values into the
   * groups.
   */
  public SettingsForm4()
  {
    // The title is the only string produced before the superclass constructor; every later string
    // reuses the local bytes array.
    super(StringDecoder.toStringFromPairs(titleBytes()));
    // Each string below is made the same way: allocate a byte array whose length comes from the
    // table, fill slots through table indices, and pass it to StringDecoder.toStringFromPairs.
    // This one becomes the first group's label.
    byte[] bytes = new byte[constants[40]];
    bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[57]);bytes[constants[4]] = ((byte)constants[17]);bytes[constants[5]] = ((byte)constants[58]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[22]);bytes[constants[10]] = ((byte)constants[1]);bytes[constants[11]] = ((byte)constants[12]);bytes[constants[13]] = ((byte)constants[1]);bytes[constants[14]] = ((byte)constants[59]);bytes[constants[16]] = ((byte)constants[1]);bytes[constants[18]] = ((byte)constants[12]);bytes[constants[20]] = ((byte)constants[1]);bytes[constants[21]] = ((byte)constants[60]);bytes[constants[23]] = ((byte)constants[17]);bytes[constants[24]] = ((byte)constants[61]);bytes[constants[25]] = ((byte)constants[1]);bytes[constants[15]] = ((byte)constants[22]);bytes[constants[27]] = ((byte)constants[1]);bytes[constants[28]] = ((byte)constants[12]);bytes[constants[30]] = ((byte)constants[1]);bytes[constants[31]] = ((byte)constants[62]);bytes[constants[32]] = ((byte)constants[1]);bytes[constants[33]] = ((byte)constants[29]);bytes[constants[35]] = ((byte)constants[1]);bytes[constants[36]] = ((byte)constants[22]);bytes[constants[37]] = ((byte)constants[1]);bytes[constants[38]] = ((byte)constants[34]);
    String str = StringDecoder.toStringFromPairs(bytes);
    // constants[2] is 1, the Choice.EXCLUSIVE type, so only one entry per group can be selected;
    // all three groups use this type.
    int i = constants[2];
    // Two entries: constants[4] is 2, and j takes 0 and then 1, because constants[1] evaluates to
    // 0.
    String[] choices = new String[constants[4]];
    int j = constants[1];bytes = new byte[constants[10]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[57]);bytes[constants[4]] = ((byte)constants[17]);bytes[constants[5]] = ((byte)constants[58]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[22]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[2];bytes = new byte[constants[10]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[60]);bytes[constants[4]] = ((byte)constants[17]);bytes[constants[5]] = ((byte)constants[61]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[22]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    // Appended first, so boolGroup is item 0 on the form.
    append(this.boolGroup = new ChoiceGroup(str, i, choices, null));
    bytes = new byte[constants[35]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[63]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[26]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[64]);bytes[constants[10]] = ((byte)constants[1]);bytes[constants[11]] = ((byte)constants[12]);bytes[constants[13]] = ((byte)constants[1]);bytes[constants[14]] = ((byte)constants[39]);bytes[constants[16]] = ((byte)constants[1]);bytes[constants[18]] = ((byte)constants[42]);bytes[constants[20]] = ((byte)constants[1]);bytes[constants[21]] = ((byte)constants[39]);bytes[constants[23]] = ((byte)constants[1]);bytes[constants[24]] = ((byte)constants[45]);bytes[constants[25]] = ((byte)constants[1]);bytes[constants[15]] = ((byte)constants[12]);bytes[constants[27]] = ((byte)constants[1]);bytes[constants[28]] = ((byte)constants[50]);bytes[constants[30]] = ((byte)constants[17]);bytes[constants[31]] = ((byte)constants[53]);bytes[constants[32]] = ((byte)constants[1]);bytes[constants[33]] = ((byte)constants[56]);
    str = StringDecoder.toStringFromPairs(bytes);
    i = constants[2];
    // constants[21] is 13, and the lines that follow fill slots 0 through 12 in turn, one string
    // each.
    choices = new String[constants[21]];
    j = constants[1];bytes = new byte[constants[7]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[66]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[2];bytes = new byte[constants[7]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[67]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[4];bytes = new byte[constants[7]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[68]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[5];bytes = new byte[constants[7]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[69]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[7];bytes = new byte[constants[7]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[70]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[8];bytes = new byte[constants[7]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[71]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[10];bytes = new byte[constants[10]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[72]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[73]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[11];bytes = new byte[constants[10]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[72]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[72]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[13];bytes = new byte[constants[10]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[72]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[74]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[14];bytes = new byte[constants[10]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[72]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[75]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[16];bytes = new byte[constants[10]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[72]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[66]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[18];bytes = new byte[constants[10]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[72]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[67]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[20];bytes = new byte[constants[10]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[65]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[72]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[68]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    // Appended second, making sizeGroup item 1, so optionGroup lands at index 2 whenever it is
    // present.
    append(this.sizeGroup = new ChoiceGroup(str, i, choices, null));
    // Label for optionGroup; its two choice strings follow.
    bytes = new byte[constants[51]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[76]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[42]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[39]);bytes[constants[10]] = ((byte)constants[1]);bytes[constants[11]] = ((byte)constants[45]);bytes[constants[13]] = ((byte)constants[1]);bytes[constants[14]] = ((byte)constants[12]);bytes[constants[16]] = ((byte)constants[1]);bytes[constants[18]] = ((byte)constants[50]);bytes[constants[20]] = ((byte)constants[17]);bytes[constants[21]] = ((byte)constants[53]);bytes[constants[23]] = ((byte)constants[1]);bytes[constants[24]] = ((byte)constants[56]);bytes[constants[25]] = ((byte)constants[1]);bytes[constants[15]] = ((byte)constants[12]);bytes[constants[27]] = ((byte)constants[1]);bytes[constants[28]] = ((byte)constants[65]);bytes[constants[30]] = ((byte)constants[1]);bytes[constants[31]] = ((byte)constants[70]);bytes[constants[32]] = ((byte)constants[1]);bytes[constants[33]] = ((byte)constants[12]);bytes[constants[35]] = ((byte)constants[1]);bytes[constants[36]] = ((byte)constants[77]);bytes[constants[37]] = ((byte)constants[1]);bytes[constants[38]] = ((byte)constants[78]);bytes[constants[40]] = ((byte)constants[1]);bytes[constants[41]] = ((byte)constants[39]);bytes[constants[17]] = ((byte)constants[1]);bytes[constants[43]] = ((byte)constants[45]);bytes[constants[12]] = ((byte)constants[1]);bytes[constants[44]] = ((byte)constants[12]);bytes[constants[46]] = ((byte)constants[2]);bytes[constants[47]] = ((byte)constants[15]);bytes[constants[48]] = ((byte)constants[1]);bytes[constants[49]] = ((byte)constants[79]);
    str = StringDecoder.toStringFromPairs(bytes);
    i = constants[2];
    choices = new String[constants[4]];
    j = constants[1];bytes = new byte[constants[13]];bytes[constants[1]] = ((byte)constants[2]);bytes[constants[2]] = ((byte)constants[25]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[79]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[12]);bytes[constants[10]] = ((byte)constants[1]);bytes[constants[11]] = ((byte)constants[68]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    j = constants[2];bytes = new byte[constants[13]];bytes[constants[1]] = ((byte)constants[2]);bytes[constants[2]] = ((byte)constants[25]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[79]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[12]);bytes[constants[10]] = ((byte)constants[1]);bytes[constants[11]] = ((byte)constants[69]);choices[j] = StringDecoder.toStringFromPairs(bytes);
    // Created even when not shown, because itemStateChanged may append it later and commandAction
    // reads it on every save.
    this.optionGroup = new ChoiceGroup(str, i, choices, null);
    // constants[13] is 8, which with the offset of 4 matches sizeGroup index 4, the same threshold
    // itemStateChanged checks. Example: levelU 7 leaves the form with two items, while levelU 8
    // gives three.
    if (GameLoop.levelU >= constants[13]) {
      append(this.optionGroup);
    }
    // Label for the save command.
    bytes = new byte[constants[13]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[80]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[26]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[81]);bytes[constants[10]] = ((byte)constants[1]);bytes[constants[11]] = ((byte)constants[82]);
    str = StringDecoder.toStringFromPairs(bytes);
    // Command type constants[7] is 4, which is Command.OK, with priority 0. The reference is kept
    // for the identity check in commandAction.
    addCommand(this.saveCommand = new Command(str, constants[7], constants[1]));
    // Label for the second command.
    bytes = new byte[constants[20]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[3]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[26]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[39]);bytes[constants[10]] = ((byte)constants[1]);bytes[constants[11]] = ((byte)constants[50]);bytes[constants[13]] = ((byte)constants[1]);bytes[constants[14]] = ((byte)constants[82]);bytes[constants[16]] = ((byte)constants[1]);bytes[constants[18]] = ((byte)constants[83]);
    str = StringDecoder.toStringFromPairs(bytes);
    // Type constants[11] is 7, which is Command.EXIT, with priority 1. It is not stored, so
    // commandAction treats it as the leave-without-saving path.
    addCommand(new Command(str, constants[11], constants[2]));
    // Both listeners point at this form, so commandAction and itemStateChanged receive its events.
    setCommandListener(this);
    setItemStateListener(this);
    // true maps to index 0 and false to index 1; the second argument, constants[2] != 0, is simply
    // true, so that entry becomes selected.
    this.boolGroup.setSelectedIndex(GameLoop.enabledT ? constants[1] : constants[2], constants[2] != 0);
    // Reverses the save-time offset, so levelU 9 selects index 5. levelU must lie within 4 to 16,
    // or ChoiceGroup rejects the index with IndexOutOfBoundsException.
    this.sizeGroup.setSelectedIndex(GameLoop.levelU - constants[7], constants[2] != 0);
    // constants[10] is 6, so a levelW of 6 selects index 1. Any other value, including 5, selects
    // index 0.
    this.optionGroup.setSelectedIndex(GameLoop.levelW == constants[10] ? constants[2] : constants[1], constants[2] != 0);
  }
  
  // Encoded form title; built in a helper so it can be passed to super()
  private static byte[] titleBytes()
  {
    // Must be static because it runs before the superclass constructor completes. It reads only
    // the static table, which the class initializer has already filled.
    byte[] bytes = new byte[constants[0]];
    bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[3]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[6]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[9]);bytes[constants[10]] = ((byte)constants[1]);bytes[constants[11]] = ((byte)constants[12]);bytes[constants[13]] = ((byte)constants[2]);bytes[constants[14]] = ((byte)constants[15]);bytes[constants[16]] = ((byte)constants[17]);bytes[constants[18]] = ((byte)constants[19]);bytes[constants[20]] = ((byte)constants[1]);bytes[constants[21]] = ((byte)constants[22]);bytes[constants[23]] = ((byte)constants[1]);bytes[constants[24]] = ((byte)constants[12]);bytes[constants[25]] = ((byte)constants[1]);bytes[constants[15]] = ((byte)constants[26]);bytes[constants[27]] = ((byte)constants[1]);bytes[constants[28]] = ((byte)constants[29]);bytes[constants[30]] = ((byte)constants[1]);bytes[constants[31]] = ((byte)constants[22]);bytes[constants[32]] = ((byte)constants[1]);bytes[constants[33]] = ((byte)constants[34]);bytes[constants[35]] = ((byte)constants[1]);bytes[constants[36]] = ((byte)constants[12]);bytes[constants[37]] = ((byte)constants[1]);bytes[constants[38]] = ((byte)constants[39]);bytes[constants[40]] = ((byte)constants[1]);bytes[constants[41]] = ((byte)constants[42]);bytes[constants[17]] = ((byte)constants[1]);bytes[constants[43]] = ((byte)constants[39]);bytes[constants[12]] = ((byte)constants[1]);bytes[constants[44]] = ((byte)constants[45]);bytes[constants[46]] = ((byte)constants[1]);bytes[constants[47]] = ((byte)constants[12]);bytes[constants[48]] = ((byte)constants[1]);bytes[constants[49]] = ((byte)constants[50]);bytes[constants[51]] = ((byte)constants[17]);bytes[constants[52]] = ((byte)constants[53]);bytes[constants[54]] = ((byte)constants[1]);bytes[constants[55]] = ((byte)constants[56]);
    return bytes;
  }
  
  /**
   * Only the stored save command writes settings. Any other command, and a save that finishes
   * without an exception, fall through to showing GameCanvas.instance.
   */
  @Override
  public final void commandAction(Command command, Displayable displayable)
  {
    if (command == this.saveCommand) {
      try
      {
        // The three groups are written into GameLoop before commitSettings runs, so it sees the
        // new values. If commitSettings then throws, the fields stay updated even though an error
        // alert is shown.
        GameLoop.enabledT = this.boolGroup.isSelected(constants[1]);
        // Index plus 4: index 0 gives levelU 4 and index 12 gives 16.
        GameLoop.levelU = (this.sizeGroup.getSelectedIndex() + constants[7]);
        // constants[10] is 6 and constants[8] is 5. The group is read even when hidden, and then
        // it still holds the selection the constructor derived from levelW.
        GameLoop.levelW = (this.optionGroup.isSelected(constants[2]) ? constants[10] : constants[8]);
        byte[] bytes = new byte[constants[84]];bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[85]);bytes[constants[4]] = ((byte)constants[2]);bytes[constants[5]] = ((byte)constants[86]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[29]);bytes[constants[10]] = ((byte)constants[1]);bytes[constants[11]] = ((byte)constants[12]);bytes[constants[13]] = ((byte)constants[1]);bytes[constants[14]] = ((byte)constants[50]);bytes[constants[16]] = ((byte)constants[1]);bytes[constants[18]] = ((byte)constants[6]);bytes[constants[20]] = ((byte)constants[1]);bytes[constants[21]] = ((byte)constants[9]);bytes[constants[23]] = ((byte)constants[1]);bytes[constants[24]] = ((byte)constants[12]);bytes[constants[25]] = ((byte)constants[2]);bytes[constants[15]] = ((byte)constants[15]);bytes[constants[27]] = ((byte)constants[17]);bytes[constants[28]] = ((byte)constants[19]);bytes[constants[30]] = ((byte)constants[1]);bytes[constants[31]] = ((byte)constants[22]);bytes[constants[32]] = ((byte)constants[1]);bytes[constants[33]] = ((byte)constants[12]);bytes[constants[35]] = ((byte)constants[1]);bytes[constants[36]] = ((byte)constants[22]);bytes[constants[37]] = ((byte)constants[1]);bytes[constants[38]] = ((byte)constants[87]);bytes[constants[40]] = ((byte)constants[1]);bytes[constants[41]] = ((byte)constants[6]);bytes[constants[17]] = ((byte)constants[1]);bytes[constants[43]] = ((byte)constants[39]);bytes[constants[12]] = ((byte)constants[1]);bytes[constants[44]] = ((byte)constants[87]);bytes[constants[46]] = ((byte)constants[1]);bytes[constants[47]] = ((byte)constants[12]);bytes[constants[48]] = ((byte)constants[1]);bytes[constants[49]] = ((byte)constants[50]);bytes[constants[51]] = ((byte)constants[1]);bytes[constants[52]] = ((byte)constants[88]);bytes[constants[54]] = ((byte)constants[1]);bytes[constants[55]] = ((byte)constants[39]);bytes[constants[0]] = ((byte)constants[1]);bytes[constants[65]] = ((byte)constants[45]);
        // The decoded string is the only argument. Any exception from here, or from the reads
        // above, is caught below.
        GameLoop.commitSettings(StringDecoder.toStringFromPairs(bytes));
      }
      catch (Exception e)
      {
        // Failure path: it builds an error Alert with a decoded title and message, shows it, and
        // returns, so the switch to GameCanvas.instance at the end is skipped.
        Display display = Display.getDisplay(TableLoader.instance);
        // The short array becomes the alert title; the longer array built next becomes the message
        // text.
        byte[] bytes = new byte[constants[10]];
        bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[85]);bytes[constants[4]] = ((byte)constants[17]);bytes[constants[5]] = ((byte)constants[89]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[9]);
        String str = StringDecoder.toStringFromPairs(bytes);
        bytes = new byte[constants[90]];
        bytes[constants[1]] = ((byte)constants[1]);bytes[constants[2]] = ((byte)constants[3]);bytes[constants[4]] = ((byte)constants[1]);bytes[constants[5]] = ((byte)constants[91]);bytes[constants[7]] = ((byte)constants[1]);bytes[constants[8]] = ((byte)constants[12]);bytes[constants[10]] = ((byte)constants[1]);bytes[constants[11]] = ((byte)constants[83]);bytes[constants[13]] = ((byte)constants[17]);bytes[constants[14]] = ((byte)constants[89]);bytes[constants[16]] = ((byte)constants[1]);bytes[constants[18]] = ((byte)constants[9]);bytes[constants[20]] = ((byte)constants[1]);bytes[constants[21]] = ((byte)constants[12]);bytes[constants[23]] = ((byte)constants[1]);bytes[constants[24]] = ((byte)constants[64]);bytes[constants[25]] = ((byte)constants[17]);bytes[constants[15]] = ((byte)constants[92]);bytes[constants[27]] = ((byte)constants[1]);bytes[constants[28]] = ((byte)constants[93]);bytes[constants[30]] = ((byte)constants[1]);bytes[constants[31]] = ((byte)constants[12]);bytes[constants[32]] = ((byte)constants[1]);bytes[constants[33]] = ((byte)constants[94]);bytes[constants[35]] = ((byte)constants[1]);bytes[constants[36]] = ((byte)constants[26]);bytes[constants[37]] = ((byte)constants[1]);bytes[constants[38]] = ((byte)constants[95]);bytes[constants[40]] = ((byte)constants[1]);bytes[constants[41]] = ((byte)constants[12]);bytes[constants[17]] = ((byte)constants[1]);bytes[constants[43]] = ((byte)constants[96]);bytes[constants[12]] = ((byte)constants[1]);bytes[constants[44]] = ((byte)constants[97]);bytes[constants[46]] = ((byte)constants[1]);bytes[constants[47]] = ((byte)constants[93]);bytes[constants[48]] = ((byte)constants[1]);bytes[constants[49]] = ((byte)constants[12]);bytes[constants[51]] = ((byte)constants[1]);bytes[constants[52]] = ((byte)constants[64]);bytes[constants[54]] = ((byte)constants[1]);bytes[constants[55]] = ((byte)constants[82]);bytes[constants[0]] = ((byte)constants[1]);bytes[constants[65]] = ((byte)constants[98]);bytes[constants[84]] = ((byte)constants[1]);bytes[constants[99]] = ((byte)constants[12]);bytes[constants[95]] = ((byte)constants[1]);bytes[constants[59]] = ((byte)constants[83]);bytes[constants[73]] = ((byte)constants[17]);bytes[constants[72]] = ((byte)constants[100]);bytes[constants[74]] = ((byte)constants[1]);bytes[constants[75]] = ((byte)constants[9]);bytes[constants[66]] = ((byte)constants[1]);bytes[constants[67]] = ((byte)constants[12]);bytes[constants[68]] = ((byte)constants[1]);bytes[constants[69]] = ((byte)constants[50]);bytes[constants[70]] = ((byte)constants[1]);bytes[constants[71]] = ((byte)constants[6]);bytes[constants[101]] = ((byte)constants[1]);bytes[constants[102]] = ((byte)constants[9]);bytes[constants[103]] = ((byte)constants[1]);bytes[constants[104]] = ((byte)constants[12]);bytes[constants[105]] = ((byte)constants[2]);bytes[constants[106]] = ((byte)constants[15]);bytes[constants[107]] = ((byte)constants[17]);bytes[constants[62]] = ((byte)constants[19]);bytes[constants[57]] = ((byte)constants[1]);bytes[constants[3]] = ((byte)constants[22]);bytes[constants[108]] = ((byte)constants[1]);bytes[constants[109]] = ((byte)constants[44]);
        // The null image leaves the alert without a picture, and AlertType.ERROR sets its kind.
        display.setCurrent(new Alert(str, StringDecoder.toStringFromPairs(bytes), null, AlertType.ERROR));
        return;
      }
    }
    // Reached after a successful save or after any non-save command; both go back to the game
    // canvas.
    Display.getDisplay(TableLoader.instance).setCurrent(GameCanvas.instance);
  }
  
  /**
   * Keeps optionGroup on the form exactly while the sizeGroup index is 4 or more, that is levelU 8
   * or more, which matches the constructor's rule.
   */
  public final void itemStateChanged(Item item)
  {
    // Changes to boolGroup or optionGroup are ignored here.
    if (item == this.sizeGroup) {
      // constants[7] is 4. Example: picking index 5 (levelU 9) shows the group, and picking index
      // 2 (levelU 6) hides it.
      if (this.sizeGroup.getSelectedIndex() >= constants[7]) {
        // constants[5] is 3. With fewer than three items optionGroup is absent, so this guard
        // stops it from being appended twice.
        if (size() < constants[5]) {
          append(this.optionGroup);
          return;
        }
      } else if ((size() >= constants[5]) && (get(constants[4]) == this.optionGroup)) {
        delete(constants[4]);
      }
    }
  }
  
  /**
   * Public entry that rebuilds the constants table. The static initializer calls it, and calling
   * it again after clears restores what construction and saving need.
   */
  public static void cinitclone()
  {
    initConstants();
  }
  
  /**
   * Fills all 110 slots with values made from shifts, XORs and string lengths. Other methods read
   * these values as array lengths, as array indices and as byte values.
   */
  private static void initConstants()
  {
    // The size covers the highest slot read anywhere in the class, which is 109.
    constants = new int[110];
    constants[0] = (0x9f ^ 0x8a) << " ".length();
    // Evaluates to 0, since 88 ANDed with its own complement is 0; this slot serves as index 0
    // throughout.
    constants[1] = (0xe ^ 5) << "   ".length() & ~((0x4d ^ 0x46) << "   ".length());
    // " ".length() is 1; this slot is the exclusive choice type and the true flag for
    // setSelectedIndex.
    constants[2] = " ".length();
    constants[3] = 0x54 ^ 0x17;
    // 1 shifted left by 1 gives 2, the choice count of boolGroup and optionGroup.
    constants[4] = " ".length() << " ".length();
    constants[5] = "   ".length();
    constants[6] = -(0xa ^ 0x2a);
    // 1 shifted left by 2 gives 4, the offset between the sizeGroup index and levelU.
    constants[7] = " ".length() << (" ".length() << " ".length());
    constants[8] = 0xbe ^ 0xbb;
    constants[9] = 0x4d ^ 0x24;
    constants[10] = "   ".length() << " ".length();
    constants[11] = 0x7f ^ 0x78;
    constants[12] = " ".length() << (0x7e ^ 0x7b);
    // 1 shifted left by 3 gives 8, the levelU at which optionGroup is shown.
    constants[13] = " ".length() << "   ".length();
    constants[14] = 0x34 ^ 0x3d;
    constants[15] = 0x90 ^ 0x81;
    constants[16] = (0x2c ^ 0x29) << " ".length();
    constants[17] = (0x68 ^ 0x67) << " ".length();
    constants[18] = 0x5a ^ 0x51;
    constants[19] = -(0x1d ^ 0x54);
    constants[20] = "   ".length() << (" ".length() << " ".length());
    constants[21] = 0x7d ^ 0x70;
    constants[22] = (0x30 ^ 0x2d) << (" ".length() << " ".length());
    constants[23] = (0xb1 ^ 0xb6) << " ".length();
    constants[24] = 0x15 ^ 0x1a;
    constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[26] = 0x12 ^ 0x73;
    constants[27] = (0xa8 ^ 0xa1) << " ".length();
    constants[28] = 0x8c ^ 0x9f;
    constants[29] = 0x5d ^ 0x28;
    constants[30] = (0x80 ^ 0x85) << (" ".length() << " ".length());
    constants[31] = 0x80 ^ 0x95;
    constants[32] = (2 ^ 9) << " ".length();
    constants[33] = 0x25 ^ 0x32;
    constants[34] = 0xff ^ 0x90;
    constants[35] = "   ".length() << "   ".length();
    constants[36] = 0x2f ^ 0x36;
    constants[37] = (0x12 ^ 0x1f) << " ".length();
    constants[38] = 0x8e ^ 0x95;
    constants[39] = (0x18 ^ 0x2f) << " ".length();
    constants[40] = (0x24 ^ 0x23) << (" ".length() << " ".length());
    constants[41] = 0xb ^ 0x16;
    constants[42] = -(0xba ^ 0xa4);
    constants[43] = 0x64 ^ 0x7b;
    constants[44] = 0x2c ^ 0xd;
    constants[45] = 0xf6 ^ 0x91;
    constants[46] = (0x44 ^ 0x55) << " ".length();
    constants[47] = 0x97 ^ 0xb4;
    constants[48] = (0x80 ^ 0x89) << (" ".length() << " ".length());
    constants[49] = 0x2e ^ 0xb;
    constants[50] = 0x2d ^ 0x4e;
    constants[51] = (0xb4 ^ 0xa7) << " ".length();
    constants[52] = 0x20 ^ 7;
    constants[53] = -(0x12 ^ 0x49);
    constants[54] = (0x3a ^ 0x3f) << "   ".length();
    constants[55] = 0x92 ^ 0xbb;
    constants[56] = (0x4f ^ 0x48) << (" ".length() << (" ".length() << " ".length()));
    constants[57] = (0xe5 ^ 0xc4) << " ".length();
    constants[58] = -(0x71 ^ 0x22);
    constants[59] = 0x18 ^ 0x37;
    constants[60] = (2 ^ 0x17) << (" ".length() << " ".length());
    constants[61] = -(0x7c ^ 0x2d);
    constants[62] = 0xea ^ 0xab;
    constants[63] = 0x7b ^ 0x36;
    constants[64] = (0x76 ^ 0x79) << "   ".length();
    constants[65] = 0xac ^ 0x87;
    constants[66] = (0x8d ^ 0x80) << (" ".length() << " ".length());
    constants[67] = 0x3b ^ 0xe;
    constants[68] = (0x3f ^ 0x24) << " ".length();
    constants[69] = 0xf6 ^ 0xc1;
    constants[70] = (0x5e ^ 0x59) << "   ".length();
    constants[71] = 0xa5 ^ 0x9c;
    constants[72] = 0x52 ^ 0x63;
    constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = (0x4b ^ 0x52) << " ".length();
    constants[75] = 7 ^ 0x34;
    constants[76] = (0x4d ^ 0x6a) << " ".length();
    constants[77] = (0xbb ^ 0xa2) << (" ".length() << " ".length());
    constants[78] = -(0x7f ^ 0x78);
    constants[79] = -(0x9e ^ 0x81);
    constants[80] = 0xc2 ^ 0x91;
    constants[81] = (0x61 ^ 0x5a) << " ".length();
    constants[82] = 0xf9 ^ 0x9c;
    constants[83] = (0x40 ^ 0x5b) << (" ".length() << " ".length());
    constants[84] = (0xb2 ^ 0xb9) << (" ".length() << " ".length());
    constants[85] = (0x31 ^ 0x22) << (" ".length() << " ".length());
    constants[86] = -(0xc4 ^ 0x94);
    constants[87] = (0x7f ^ 0x72) << "   ".length();
    constants[88] = -(0x21 ^ 0x2d);
    constants[89] = -(0x3c ^ 0x15);
    constants[90] = (0x24 ^ 7) << " ".length();
    constants[91] = -(0x23 ^ 0x2e);
    constants[92] = -(0xef ^ 0xb2);
    constants[93] = 0x59 ^ 0x20;
    constants[94] = (0x79 ^ 0x40) << " ".length();
    constants[95] = (0x52 ^ 0x45) << " ".length();
    constants[96] = (0x20 ^ 0x29) << "   ".length();
    constants[97] = -(0x37 ^ 0x2a);
    constants[98] = 0x14 ^ 0x79;
    constants[99] = 0x6f ^ 0x42;
    constants[100] = -(0x16 ^ 0x49);
    constants[101] = (0x9b ^ 0x86) << " ".length();
    constants[102] = 0x8a ^ 0xb1;
    constants[103] = (0x31 ^ 0x3e) << (" ".length() << " ".length());
    constants[104] = 0x5e ^ 0x63;
    constants[105] = (0x92 ^ 0x8d) << " ".length();
    constants[106] = 0x1b ^ 0x24;
    constants[107] = " ".length() << ("   ".length() << " ".length());
    constants[108] = (0x77 ^ 0x66) << (" ".length() << " ".length());
    constants[109] = 0x14 ^ 0x51;
  }
  
  /**
   * Sets the table to null. Callers must run cinitclone before building another form or handling a
   * save, since the constructor, titleBytes and commandAction all index this array.
   */
  public static void clears()
  {
    constants = null;
  }
}
