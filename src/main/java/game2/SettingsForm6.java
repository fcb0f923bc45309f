/*
 * Runs a settings form with an on/off choice, a level choice and a mode choice, and copies its
 * values to and from the static fields GameLoop.autoFarm, maxSlots and maxRetries. The static
 * initializer must fill the shared int table before any title, label or index can be built,
 * because every literal in the class is read from it. The constructor loads the current GameLoop
 * values into the selections, itemStateChanged adds or removes the mode choice as the level moves,
 * and commandAction either writes the values back and logs a message or shows an error alert. Both
 * paths that finish without an error switch the display to GameCanvas.instance.
 */
package game2;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Settings screen with three choice groups (toggle, level, mode) plus save and exit commands. It
 * reads its start state from GameLoop and writes back to GameLoop only when the save command is
 * chosen.
 */
public class SettingsForm6 extends Form implements CommandListener, ItemStateListener {
   /**
    * Item 0 of the form, an exclusive choice whose index 0 means GameLoop.autoFarm is true and
    * index 1 means it is false.
    */
   private ChoiceGroup toggleGroup;
   /**
    * Item 1 of the form; its selected index plus 4 is the GameLoop.maxSlots value, so its 13
    * entries cover 4 to 16.
    */
   private ChoiceGroup levelGroup;
   /**
    * Built in every instance but only sometimes a form item; when present it is always item 2,
    * which itemStateChanged depends on when it deletes by index.
    */
   private ChoiceGroup modeGroup;
   /**
    * Kept so commandAction can tell the save command apart by reference; the exit command is not
    * stored because anything other than save takes the same path.
    */
   private Command saveCommand;
   /**
    * Shared by every instance and every method here; it holds both the small index and flag values
    * and the byte values, so it must be filled before title() or the constructor run and stays
    * null after clears().
    */
   private static int[] constants;

   static {
      // Runs before cinitclone, so the table is still null during this call.
      Static.regClass(17);
      // Fills the table in the static initializer, which the JVM runs before the first constructor
      // call and so before title() is evaluated.
      cinitclone();
   }

   // Builds the form title; kept separate so it can be passed to the super constructor.
   private static String title() {
      // Only static state is usable here because the object is not yet constructed. Each slot of
      // the array is assigned by hand before StringDecoder.decodePairs turns it into the title text.
      byte[] titleBytes = new byte[constants[0]];
      // The array length read from the table must exceed every index stored below, or a store
      // throws ArrayIndexOutOfBoundsException before the title exists.
      titleBytes[constants[1]] = (byte) constants[1];
      titleBytes[constants[2]] = (byte) constants[3];
      titleBytes[constants[4]] = (byte) constants[1];
      titleBytes[constants[5]] = (byte) constants[6];
      titleBytes[constants[7]] = (byte) constants[1];
      titleBytes[constants[8]] = (byte) constants[9];
      titleBytes[constants[10]] = (byte) constants[1];
      titleBytes[constants[11]] = (byte) constants[12];
      titleBytes[constants[13]] = (byte) constants[2];
      titleBytes[constants[14]] = (byte) constants[15];
      titleBytes[constants[16]] = (byte) constants[17];
      titleBytes[constants[18]] = (byte) constants[19];
      titleBytes[constants[20]] = (byte) constants[1];
      titleBytes[constants[21]] = (byte) constants[22];
      titleBytes[constants[23]] = (byte) constants[1];
      titleBytes[constants[24]] = (byte) constants[12];
      titleBytes[constants[25]] = (byte) constants[1];
      titleBytes[constants[15]] = (byte) constants[26];
      titleBytes[constants[27]] = (byte) constants[1];
      titleBytes[constants[28]] = (byte) constants[29];
      titleBytes[constants[30]] = (byte) constants[1];
      titleBytes[constants[31]] = (byte) constants[22];
      titleBytes[constants[32]] = (byte) constants[1];
      titleBytes[constants[33]] = (byte) constants[34];
      titleBytes[constants[35]] = (byte) constants[1];
      titleBytes[constants[36]] = (byte) constants[12];
      titleBytes[constants[37]] = (byte) constants[1];
      titleBytes[constants[38]] = (byte) constants[39];
      titleBytes[constants[40]] = (byte) constants[1];
      titleBytes[constants[41]] = (byte) constants[42];
      titleBytes[constants[17]] = (byte) constants[1];
      titleBytes[constants[43]] = (byte) constants[39];
      titleBytes[constants[12]] = (byte) constants[1];
      titleBytes[constants[44]] = (byte) constants[45];
      titleBytes[constants[46]] = (byte) constants[1];
      titleBytes[constants[47]] = (byte) constants[12];
      titleBytes[constants[48]] = (byte) constants[1];
      titleBytes[constants[49]] = (byte) constants[50];
      titleBytes[constants[51]] = (byte) constants[17];
      titleBytes[constants[52]] = (byte) constants[53];
      titleBytes[constants[54]] = (byte) constants[1];
      titleBytes[constants[55]] = (byte) constants[56];
      // The finished array is used only here; the String that decodePairs returns becomes the form
      // title through the super call.
      return StringDecoder.decodePairs(titleBytes);
   }

   /**
    * Builds all three groups and both commands, then copies the current GameLoop values into the
    * selections. The form keeps the mode group even when it is not appended, so reads and writes
    * on it work in either case.
    */
   public SettingsForm6() {
      // super must be the first statement, so the title can only come from a static helper that
      // does not touch instance fields.
      super(title());
      byte[] toggleLabelBytes = new byte[constants[40]];
      toggleLabelBytes[constants[1]] = (byte) constants[1];
      toggleLabelBytes[constants[2]] = (byte) constants[57];
      toggleLabelBytes[constants[4]] = (byte) constants[17];
      toggleLabelBytes[constants[5]] = (byte) constants[58];
      toggleLabelBytes[constants[7]] = (byte) constants[1];
      toggleLabelBytes[constants[8]] = (byte) constants[22];
      toggleLabelBytes[constants[10]] = (byte) constants[1];
      toggleLabelBytes[constants[11]] = (byte) constants[12];
      toggleLabelBytes[constants[13]] = (byte) constants[1];
      toggleLabelBytes[constants[14]] = (byte) constants[59];
      toggleLabelBytes[constants[16]] = (byte) constants[1];
      toggleLabelBytes[constants[18]] = (byte) constants[12];
      toggleLabelBytes[constants[20]] = (byte) constants[1];
      toggleLabelBytes[constants[21]] = (byte) constants[60];
      toggleLabelBytes[constants[23]] = (byte) constants[17];
      toggleLabelBytes[constants[24]] = (byte) constants[61];
      toggleLabelBytes[constants[25]] = (byte) constants[1];
      toggleLabelBytes[constants[15]] = (byte) constants[22];
      toggleLabelBytes[constants[27]] = (byte) constants[1];
      toggleLabelBytes[constants[28]] = (byte) constants[12];
      toggleLabelBytes[constants[30]] = (byte) constants[1];
      toggleLabelBytes[constants[31]] = (byte) constants[62];
      toggleLabelBytes[constants[32]] = (byte) constants[1];
      toggleLabelBytes[constants[33]] = (byte) constants[29];
      toggleLabelBytes[constants[35]] = (byte) constants[1];
      toggleLabelBytes[constants[36]] = (byte) constants[22];
      toggleLabelBytes[constants[37]] = (byte) constants[1];
      toggleLabelBytes[constants[38]] = (byte) constants[34];
      String toggleLabel = StringDecoder.decodePairs(toggleLabelBytes);
      // This table entry is 1, the value of Choice.EXCLUSIVE, so exactly one entry of the group
      // can be selected at a time; the level and mode groups use the same entry.
      int toggleChoiceType = constants[2];
      // Two entries: slot 0 is read and written as the true state of GameLoop.autoFarm and slot 1
      // as the false state.
      String[] toggleItems = new String[constants[4]];
      int toggleSlot0 = constants[1];
      byte[] toggleItem0Bytes = new byte[constants[10]];
      toggleItem0Bytes[constants[1]] = (byte) constants[1];
      toggleItem0Bytes[constants[2]] = (byte) constants[57];
      toggleItem0Bytes[constants[4]] = (byte) constants[17];
      toggleItem0Bytes[constants[5]] = (byte) constants[58];
      toggleItem0Bytes[constants[7]] = (byte) constants[1];
      toggleItem0Bytes[constants[8]] = (byte) constants[22];
      toggleItems[toggleSlot0] = StringDecoder.decodePairs(toggleItem0Bytes);
      int toggleSlot1 = constants[2];
      byte[] toggleItem1Bytes = new byte[constants[10]];
      toggleItem1Bytes[constants[1]] = (byte) constants[1];
      toggleItem1Bytes[constants[2]] = (byte) constants[60];
      toggleItem1Bytes[constants[4]] = (byte) constants[17];
      toggleItem1Bytes[constants[5]] = (byte) constants[61];
      toggleItem1Bytes[constants[7]] = (byte) constants[1];
      toggleItem1Bytes[constants[8]] = (byte) constants[22];
      toggleItems[toggleSlot1] = StringDecoder.decodePairs(toggleItem1Bytes);
      // The assignment inside append stores the field and adds the group as form item 0 in one
      // step; the later index checks count from this order.
      append(toggleGroup = new ChoiceGroup(toggleLabel, toggleChoiceType, toggleItems, null));
      byte[] levelLabelBytes = new byte[constants[35]];
      levelLabelBytes[constants[1]] = (byte) constants[1];
      levelLabelBytes[constants[2]] = (byte) constants[63];
      levelLabelBytes[constants[4]] = (byte) constants[1];
      levelLabelBytes[constants[5]] = (byte) constants[26];
      levelLabelBytes[constants[7]] = (byte) constants[1];
      levelLabelBytes[constants[8]] = (byte) constants[64];
      levelLabelBytes[constants[10]] = (byte) constants[1];
      levelLabelBytes[constants[11]] = (byte) constants[12];
      levelLabelBytes[constants[13]] = (byte) constants[1];
      levelLabelBytes[constants[14]] = (byte) constants[39];
      levelLabelBytes[constants[16]] = (byte) constants[1];
      levelLabelBytes[constants[18]] = (byte) constants[42];
      levelLabelBytes[constants[20]] = (byte) constants[1];
      levelLabelBytes[constants[21]] = (byte) constants[39];
      levelLabelBytes[constants[23]] = (byte) constants[1];
      levelLabelBytes[constants[24]] = (byte) constants[45];
      levelLabelBytes[constants[25]] = (byte) constants[1];
      levelLabelBytes[constants[15]] = (byte) constants[12];
      levelLabelBytes[constants[27]] = (byte) constants[1];
      levelLabelBytes[constants[28]] = (byte) constants[50];
      levelLabelBytes[constants[30]] = (byte) constants[17];
      levelLabelBytes[constants[31]] = (byte) constants[53];
      levelLabelBytes[constants[32]] = (byte) constants[1];
      levelLabelBytes[constants[33]] = (byte) constants[56];
      String levelLabel = StringDecoder.decodePairs(levelLabelBytes);
      int levelChoiceType = constants[2];
      // Thirteen entries, slots 0 to 12, each filled in turn below; slot n corresponds to a
      // maxSlots value of n + 4.
      String[] levelItems = new String[constants[21]];
      int levelSlot0 = constants[1];
      byte[] levelItem0Bytes = new byte[constants[7]];
      levelItem0Bytes[constants[1]] = (byte) constants[1];
      levelItem0Bytes[constants[2]] = (byte) constants[65];
      levelItem0Bytes[constants[4]] = (byte) constants[1];
      levelItem0Bytes[constants[5]] = (byte) constants[66];
      levelItems[levelSlot0] = StringDecoder.decodePairs(levelItem0Bytes);
      int levelSlot1 = constants[2];
      byte[] levelItem1Bytes = new byte[constants[7]];
      levelItem1Bytes[constants[1]] = (byte) constants[1];
      levelItem1Bytes[constants[2]] = (byte) constants[65];
      levelItem1Bytes[constants[4]] = (byte) constants[1];
      levelItem1Bytes[constants[5]] = (byte) constants[67];
      levelItems[levelSlot1] = StringDecoder.decodePairs(levelItem1Bytes);
      int levelSlot2 = constants[4];
      byte[] levelItem2Bytes = new byte[constants[7]];
      levelItem2Bytes[constants[1]] = (byte) constants[1];
      levelItem2Bytes[constants[2]] = (byte) constants[65];
      levelItem2Bytes[constants[4]] = (byte) constants[1];
      levelItem2Bytes[constants[5]] = (byte) constants[68];
      levelItems[levelSlot2] = StringDecoder.decodePairs(levelItem2Bytes);
      int levelSlot3 = constants[5];
      byte[] levelItem3Bytes = new byte[constants[7]];
      levelItem3Bytes[constants[1]] = (byte) constants[1];
      levelItem3Bytes[constants[2]] = (byte) constants[65];
      levelItem3Bytes[constants[4]] = (byte) constants[1];
      levelItem3Bytes[constants[5]] = (byte) constants[69];
      levelItems[levelSlot3] = StringDecoder.decodePairs(levelItem3Bytes);
      int levelSlot4 = constants[7];
      byte[] levelItem4Bytes = new byte[constants[7]];
      levelItem4Bytes[constants[1]] = (byte) constants[1];
      levelItem4Bytes[constants[2]] = (byte) constants[65];
      levelItem4Bytes[constants[4]] = (byte) constants[1];
      levelItem4Bytes[constants[5]] = (byte) constants[70];
      levelItems[levelSlot4] = StringDecoder.decodePairs(levelItem4Bytes);
      int levelSlot5 = constants[8];
      byte[] levelItem5Bytes = new byte[constants[7]];
      levelItem5Bytes[constants[1]] = (byte) constants[1];
      levelItem5Bytes[constants[2]] = (byte) constants[65];
      levelItem5Bytes[constants[4]] = (byte) constants[1];
      levelItem5Bytes[constants[5]] = (byte) constants[71];
      levelItems[levelSlot5] = StringDecoder.decodePairs(levelItem5Bytes);
      int levelSlot6 = constants[10];
      byte[] levelItem6Bytes = new byte[constants[10]];
      levelItem6Bytes[constants[1]] = (byte) constants[1];
      levelItem6Bytes[constants[2]] = (byte) constants[65];
      levelItem6Bytes[constants[4]] = (byte) constants[1];
      levelItem6Bytes[constants[5]] = (byte) constants[72];
      levelItem6Bytes[constants[7]] = (byte) constants[1];
      levelItem6Bytes[constants[8]] = (byte) constants[73];
      levelItems[levelSlot6] = StringDecoder.decodePairs(levelItem6Bytes);
      int levelSlot7 = constants[11];
      byte[] levelItem7Bytes = new byte[constants[10]];
      levelItem7Bytes[constants[1]] = (byte) constants[1];
      levelItem7Bytes[constants[2]] = (byte) constants[65];
      levelItem7Bytes[constants[4]] = (byte) constants[1];
      levelItem7Bytes[constants[5]] = (byte) constants[72];
      levelItem7Bytes[constants[7]] = (byte) constants[1];
      levelItem7Bytes[constants[8]] = (byte) constants[72];
      levelItems[levelSlot7] = StringDecoder.decodePairs(levelItem7Bytes);
      int levelSlot8 = constants[13];
      byte[] levelItem8Bytes = new byte[constants[10]];
      levelItem8Bytes[constants[1]] = (byte) constants[1];
      levelItem8Bytes[constants[2]] = (byte) constants[65];
      levelItem8Bytes[constants[4]] = (byte) constants[1];
      levelItem8Bytes[constants[5]] = (byte) constants[72];
      levelItem8Bytes[constants[7]] = (byte) constants[1];
      levelItem8Bytes[constants[8]] = (byte) constants[74];
      levelItems[levelSlot8] = StringDecoder.decodePairs(levelItem8Bytes);
      int levelSlot9 = constants[14];
      byte[] levelItem9Bytes = new byte[constants[10]];
      levelItem9Bytes[constants[1]] = (byte) constants[1];
      levelItem9Bytes[constants[2]] = (byte) constants[65];
      levelItem9Bytes[constants[4]] = (byte) constants[1];
      levelItem9Bytes[constants[5]] = (byte) constants[72];
      levelItem9Bytes[constants[7]] = (byte) constants[1];
      levelItem9Bytes[constants[8]] = (byte) constants[75];
      levelItems[levelSlot9] = StringDecoder.decodePairs(levelItem9Bytes);
      int levelSlot10 = constants[16];
      byte[] levelItem10Bytes = new byte[constants[10]];
      levelItem10Bytes[constants[1]] = (byte) constants[1];
      levelItem10Bytes[constants[2]] = (byte) constants[65];
      levelItem10Bytes[constants[4]] = (byte) constants[1];
      levelItem10Bytes[constants[5]] = (byte) constants[72];
      levelItem10Bytes[constants[7]] = (byte) constants[1];
      levelItem10Bytes[constants[8]] = (byte) constants[66];
      levelItems[levelSlot10] = StringDecoder.decodePairs(levelItem10Bytes);
      int levelSlot11 = constants[18];
      byte[] levelItem11Bytes = new byte[constants[10]];
      levelItem11Bytes[constants[1]] = (byte) constants[1];
      levelItem11Bytes[constants[2]] = (byte) constants[65];
      levelItem11Bytes[constants[4]] = (byte) constants[1];
      levelItem11Bytes[constants[5]] = (byte) constants[72];
      levelItem11Bytes[constants[7]] = (byte) constants[1];
      levelItem11Bytes[constants[8]] = (byte) constants[67];
      levelItems[levelSlot11] = StringDecoder.decodePairs(levelItem11Bytes);
      int levelSlot12 = constants[20];
      byte[] levelItem12Bytes = new byte[constants[10]];
      levelItem12Bytes[constants[1]] = (byte) constants[1];
      levelItem12Bytes[constants[2]] = (byte) constants[65];
      levelItem12Bytes[constants[4]] = (byte) constants[1];
      levelItem12Bytes[constants[5]] = (byte) constants[72];
      levelItem12Bytes[constants[7]] = (byte) constants[1];
      levelItem12Bytes[constants[8]] = (byte) constants[68];
      levelItems[levelSlot12] = StringDecoder.decodePairs(levelItem12Bytes);
      // Appended second, so the level group is always item 1 and the mode group, when added, lands
      // at index 2.
      append(levelGroup = new ChoiceGroup(levelLabel, levelChoiceType, levelItems, null));
      byte[] modeLabelBytes = new byte[constants[51]];
      modeLabelBytes[constants[1]] = (byte) constants[1];
      modeLabelBytes[constants[2]] = (byte) constants[76];
      modeLabelBytes[constants[4]] = (byte) constants[1];
      modeLabelBytes[constants[5]] = (byte) constants[42];
      modeLabelBytes[constants[7]] = (byte) constants[1];
      modeLabelBytes[constants[8]] = (byte) constants[39];
      modeLabelBytes[constants[10]] = (byte) constants[1];
      modeLabelBytes[constants[11]] = (byte) constants[45];
      modeLabelBytes[constants[13]] = (byte) constants[1];
      modeLabelBytes[constants[14]] = (byte) constants[12];
      modeLabelBytes[constants[16]] = (byte) constants[1];
      modeLabelBytes[constants[18]] = (byte) constants[50];
      modeLabelBytes[constants[20]] = (byte) constants[17];
      modeLabelBytes[constants[21]] = (byte) constants[53];
      modeLabelBytes[constants[23]] = (byte) constants[1];
      modeLabelBytes[constants[24]] = (byte) constants[56];
      modeLabelBytes[constants[25]] = (byte) constants[1];
      modeLabelBytes[constants[15]] = (byte) constants[12];
      modeLabelBytes[constants[27]] = (byte) constants[1];
      modeLabelBytes[constants[28]] = (byte) constants[65];
      modeLabelBytes[constants[30]] = (byte) constants[1];
      modeLabelBytes[constants[31]] = (byte) constants[70];
      modeLabelBytes[constants[32]] = (byte) constants[1];
      modeLabelBytes[constants[33]] = (byte) constants[12];
      modeLabelBytes[constants[35]] = (byte) constants[1];
      modeLabelBytes[constants[36]] = (byte) constants[77];
      modeLabelBytes[constants[37]] = (byte) constants[1];
      modeLabelBytes[constants[38]] = (byte) constants[78];
      modeLabelBytes[constants[40]] = (byte) constants[1];
      modeLabelBytes[constants[41]] = (byte) constants[39];
      modeLabelBytes[constants[17]] = (byte) constants[1];
      modeLabelBytes[constants[43]] = (byte) constants[45];
      modeLabelBytes[constants[12]] = (byte) constants[1];
      modeLabelBytes[constants[44]] = (byte) constants[12];
      modeLabelBytes[constants[46]] = (byte) constants[2];
      modeLabelBytes[constants[47]] = (byte) constants[15];
      modeLabelBytes[constants[48]] = (byte) constants[1];
      modeLabelBytes[constants[49]] = (byte) constants[79];
      String modeLabel = StringDecoder.decodePairs(modeLabelBytes);
      int modeChoiceType = constants[2];
      // Two entries: selecting slot 1 stores a maxRetries of 6 on save, selecting slot 0 stores 5.
      String[] modeItems = new String[constants[4]];
      int modeSlot0 = constants[1];
      byte[] modeItem0Bytes = new byte[constants[13]];
      modeItem0Bytes[constants[1]] = (byte) constants[2];
      modeItem0Bytes[constants[2]] = (byte) constants[25];
      modeItem0Bytes[constants[4]] = (byte) constants[1];
      modeItem0Bytes[constants[5]] = (byte) constants[79];
      modeItem0Bytes[constants[7]] = (byte) constants[1];
      modeItem0Bytes[constants[8]] = (byte) constants[12];
      modeItem0Bytes[constants[10]] = (byte) constants[1];
      modeItem0Bytes[constants[11]] = (byte) constants[68];
      modeItems[modeSlot0] = StringDecoder.decodePairs(modeItem0Bytes);
      int modeSlot1 = constants[2];
      byte[] modeItem1Bytes = new byte[constants[13]];
      modeItem1Bytes[constants[1]] = (byte) constants[2];
      modeItem1Bytes[constants[2]] = (byte) constants[25];
      modeItem1Bytes[constants[4]] = (byte) constants[1];
      modeItem1Bytes[constants[5]] = (byte) constants[79];
      modeItem1Bytes[constants[7]] = (byte) constants[1];
      modeItem1Bytes[constants[8]] = (byte) constants[12];
      modeItem1Bytes[constants[10]] = (byte) constants[1];
      modeItem1Bytes[constants[11]] = (byte) constants[69];
      modeItems[modeSlot1] = StringDecoder.decodePairs(modeItem1Bytes);
      // Only constructed here; whether it is appended now or later, the selection set at the end
      // of the constructor and read on save is on this same object.
      modeGroup = new ChoiceGroup(modeLabel, modeChoiceType, modeItems, null);
      // The mode choice is only shown for the higher level values.
      if (GameLoop.maxSlots >= constants[13]) {
         // The test uses 8, the same limit itemStateChanged applies as selected index 4 plus the
         // offset 4, so the form opens in the same state a user would reach by picking that level.
         append(modeGroup);
      }
      byte[] saveLabelBytes = new byte[constants[13]];
      saveLabelBytes[constants[1]] = (byte) constants[1];
      saveLabelBytes[constants[2]] = (byte) constants[80];
      saveLabelBytes[constants[4]] = (byte) constants[1];
      saveLabelBytes[constants[5]] = (byte) constants[26];
      saveLabelBytes[constants[7]] = (byte) constants[1];
      saveLabelBytes[constants[8]] = (byte) constants[81];
      saveLabelBytes[constants[10]] = (byte) constants[1];
      saveLabelBytes[constants[11]] = (byte) constants[82];
      // The command type 4 is Command.OK and the priority 0; the label is built from the table the
      // same way as the other texts.
      addCommand(saveCommand = new Command(StringDecoder.decodePairs(saveLabelBytes), constants[7], constants[1]));
      byte[] exitLabelBytes = new byte[constants[20]];
      exitLabelBytes[constants[1]] = (byte) constants[1];
      exitLabelBytes[constants[2]] = (byte) constants[3];
      exitLabelBytes[constants[4]] = (byte) constants[1];
      exitLabelBytes[constants[5]] = (byte) constants[26];
      exitLabelBytes[constants[7]] = (byte) constants[1];
      exitLabelBytes[constants[8]] = (byte) constants[39];
      exitLabelBytes[constants[10]] = (byte) constants[1];
      exitLabelBytes[constants[11]] = (byte) constants[50];
      exitLabelBytes[constants[13]] = (byte) constants[1];
      exitLabelBytes[constants[14]] = (byte) constants[82];
      exitLabelBytes[constants[16]] = (byte) constants[1];
      exitLabelBytes[constants[18]] = (byte) constants[83];
      // Type 7 is Command.EXIT with priority 1; choosing it runs commandAction, which skips the
      // save branch and goes straight back to the game canvas without writing GameLoop.
      addCommand(new Command(StringDecoder.decodePairs(exitLabelBytes), constants[11], constants[2]));
      // Both listeners are this form, so command choices and user edits to the choice groups are
      // handled by the two methods below.
      setCommandListener(this);
      setItemStateListener(this);
      // Passing true selects the entry; in an exclusive group this clears the other one, so
      // autoFarm true selects slot 0 and false selects slot 1.
      toggleGroup.setSelectedIndex(GameLoop.autoFarm ? constants[1] : constants[2], constants[2] != 0);
      // The offset of 4 matches the save path; for example a maxSlots of 10 selects index 6. A
      // maxSlots below 4 or above 16 gives an index outside 0 to 12, which makes setSelectedIndex
      // throw IndexOutOfBoundsException.
      levelGroup.setSelectedIndex(GameLoop.maxSlots - constants[7], constants[2] != 0);
      // Only a maxRetries of exactly 6 selects slot 1; any other stored value, such as 5 or 3,
      // selects slot 0, and saving then writes 5.
      modeGroup.setSelectedIndex(GameLoop.maxRetries == constants[10] ? constants[2] : constants[1], constants[2] != 0);
   }

   /**
    * Called by the form for both commands. Save copies the three selections into GameLoop, builds
    * a confirmation text and passes it to GameLoop.log; an exception there shows an error alert
    * and returns early, so the form stays underneath it. Every other outcome ends by showing
    * GameCanvas.instance.
    */
   @Override
   public final void commandAction(Command command, Displayable displayable) {
      // Only the save command writes GameLoop. Every other command, and a successful save, falls
      // through to the switch back to the game canvas below.
      if (command == saveCommand) {
         // Any Exception from reading the groups, building the text or GameLoop.log is caught
         // below, which keeps the command handler from failing and decides whether the canvas
         // switch happens.
         try {
            // True only when slot 0 is selected, the inverse of the mapping used when the
            // constructor set the group.
            GameLoop.autoFarm = toggleGroup.isSelected(constants[1]);
            // Adds back the offset of 4 that the constructor subtracted; index 0 saves 4 and index
            // 12 saves 16, so the saved value always stays in the range the constructor can
            // display again.
            GameLoop.maxSlots = levelGroup.getSelectedIndex() + constants[7];
            // The mode group is read even when it is not on the form, so its last selection is
            // saved whatever the level; slot 1 stores 6, anything else stores 5.
            GameLoop.maxRetries = modeGroup.isSelected(constants[2]) ? constants[10] : constants[8];
            // The three GameLoop fields above are assigned before this message is built and shown.
            // If anything from here on throws, those fields keep their new values while the error
            // alert is still displayed.
            byte[] savedMessageBytes = new byte[constants[84]];
            savedMessageBytes[constants[1]] = (byte) constants[1];
            savedMessageBytes[constants[2]] = (byte) constants[85];
            savedMessageBytes[constants[4]] = (byte) constants[2];
            savedMessageBytes[constants[5]] = (byte) constants[86];
            savedMessageBytes[constants[7]] = (byte) constants[1];
            savedMessageBytes[constants[8]] = (byte) constants[29];
            savedMessageBytes[constants[10]] = (byte) constants[1];
            savedMessageBytes[constants[11]] = (byte) constants[12];
            savedMessageBytes[constants[13]] = (byte) constants[1];
            savedMessageBytes[constants[14]] = (byte) constants[50];
            savedMessageBytes[constants[16]] = (byte) constants[1];
            savedMessageBytes[constants[18]] = (byte) constants[6];
            savedMessageBytes[constants[20]] = (byte) constants[1];
            savedMessageBytes[constants[21]] = (byte) constants[9];
            savedMessageBytes[constants[23]] = (byte) constants[1];
            savedMessageBytes[constants[24]] = (byte) constants[12];
            savedMessageBytes[constants[25]] = (byte) constants[2];
            savedMessageBytes[constants[15]] = (byte) constants[15];
            savedMessageBytes[constants[27]] = (byte) constants[17];
            savedMessageBytes[constants[28]] = (byte) constants[19];
            savedMessageBytes[constants[30]] = (byte) constants[1];
            savedMessageBytes[constants[31]] = (byte) constants[22];
            savedMessageBytes[constants[32]] = (byte) constants[1];
            savedMessageBytes[constants[33]] = (byte) constants[12];
            savedMessageBytes[constants[35]] = (byte) constants[1];
            savedMessageBytes[constants[36]] = (byte) constants[22];
            savedMessageBytes[constants[37]] = (byte) constants[1];
            savedMessageBytes[constants[38]] = (byte) constants[87];
            savedMessageBytes[constants[40]] = (byte) constants[1];
            savedMessageBytes[constants[41]] = (byte) constants[6];
            savedMessageBytes[constants[17]] = (byte) constants[1];
            savedMessageBytes[constants[43]] = (byte) constants[39];
            savedMessageBytes[constants[12]] = (byte) constants[1];
            savedMessageBytes[constants[44]] = (byte) constants[87];
            savedMessageBytes[constants[46]] = (byte) constants[1];
            savedMessageBytes[constants[47]] = (byte) constants[12];
            savedMessageBytes[constants[48]] = (byte) constants[1];
            savedMessageBytes[constants[49]] = (byte) constants[50];
            savedMessageBytes[constants[51]] = (byte) constants[1];
            savedMessageBytes[constants[52]] = (byte) constants[88];
            savedMessageBytes[constants[54]] = (byte) constants[1];
            savedMessageBytes[constants[55]] = (byte) constants[39];
            savedMessageBytes[constants[0]] = (byte) constants[1];
            savedMessageBytes[constants[65]] = (byte) constants[45];
            // GameLoop.log runs before the switch to the game canvas at the end of
            // commandAction. On success both happen in that order.
            GameLoop.log(StringDecoder.decodePairs(savedMessageBytes));
         } catch (Exception e) {
            // The display is looked up through the MIDlet reference in AppLoader.instance, the
            // same lookup used for the canvas switch at the end of the method.
            Display display = Display.getDisplay(AppLoader.instance);
            byte[] errorTitleBytes = new byte[constants[10]];
            errorTitleBytes[constants[1]] = (byte) constants[1];
            errorTitleBytes[constants[2]] = (byte) constants[85];
            errorTitleBytes[constants[4]] = (byte) constants[17];
            errorTitleBytes[constants[5]] = (byte) constants[89];
            errorTitleBytes[constants[7]] = (byte) constants[1];
            errorTitleBytes[constants[8]] = (byte) constants[9];
            String errorTitle = StringDecoder.decodePairs(errorTitleBytes);
            byte[] errorTextBytes = new byte[constants[90]];
            errorTextBytes[constants[1]] = (byte) constants[1];
            errorTextBytes[constants[2]] = (byte) constants[3];
            errorTextBytes[constants[4]] = (byte) constants[1];
            errorTextBytes[constants[5]] = (byte) constants[91];
            errorTextBytes[constants[7]] = (byte) constants[1];
            errorTextBytes[constants[8]] = (byte) constants[12];
            errorTextBytes[constants[10]] = (byte) constants[1];
            errorTextBytes[constants[11]] = (byte) constants[83];
            errorTextBytes[constants[13]] = (byte) constants[17];
            errorTextBytes[constants[14]] = (byte) constants[89];
            errorTextBytes[constants[16]] = (byte) constants[1];
            errorTextBytes[constants[18]] = (byte) constants[9];
            errorTextBytes[constants[20]] = (byte) constants[1];
            errorTextBytes[constants[21]] = (byte) constants[12];
            errorTextBytes[constants[23]] = (byte) constants[1];
            errorTextBytes[constants[24]] = (byte) constants[64];
            errorTextBytes[constants[25]] = (byte) constants[17];
            errorTextBytes[constants[15]] = (byte) constants[92];
            errorTextBytes[constants[27]] = (byte) constants[1];
            errorTextBytes[constants[28]] = (byte) constants[93];
            errorTextBytes[constants[30]] = (byte) constants[1];
            errorTextBytes[constants[31]] = (byte) constants[12];
            errorTextBytes[constants[32]] = (byte) constants[1];
            errorTextBytes[constants[33]] = (byte) constants[94];
            errorTextBytes[constants[35]] = (byte) constants[1];
            errorTextBytes[constants[36]] = (byte) constants[26];
            errorTextBytes[constants[37]] = (byte) constants[1];
            errorTextBytes[constants[38]] = (byte) constants[95];
            errorTextBytes[constants[40]] = (byte) constants[1];
            errorTextBytes[constants[41]] = (byte) constants[12];
            errorTextBytes[constants[17]] = (byte) constants[1];
            errorTextBytes[constants[43]] = (byte) constants[96];
            errorTextBytes[constants[12]] = (byte) constants[1];
            errorTextBytes[constants[44]] = (byte) constants[97];
            errorTextBytes[constants[46]] = (byte) constants[1];
            errorTextBytes[constants[47]] = (byte) constants[93];
            errorTextBytes[constants[48]] = (byte) constants[1];
            errorTextBytes[constants[49]] = (byte) constants[12];
            errorTextBytes[constants[51]] = (byte) constants[1];
            errorTextBytes[constants[52]] = (byte) constants[64];
            errorTextBytes[constants[54]] = (byte) constants[1];
            errorTextBytes[constants[55]] = (byte) constants[82];
            errorTextBytes[constants[0]] = (byte) constants[1];
            errorTextBytes[constants[65]] = (byte) constants[98];
            errorTextBytes[constants[84]] = (byte) constants[1];
            errorTextBytes[constants[99]] = (byte) constants[12];
            errorTextBytes[constants[95]] = (byte) constants[1];
            errorTextBytes[constants[59]] = (byte) constants[83];
            errorTextBytes[constants[73]] = (byte) constants[17];
            errorTextBytes[constants[72]] = (byte) constants[100];
            errorTextBytes[constants[74]] = (byte) constants[1];
            errorTextBytes[constants[75]] = (byte) constants[9];
            errorTextBytes[constants[66]] = (byte) constants[1];
            errorTextBytes[constants[67]] = (byte) constants[12];
            errorTextBytes[constants[68]] = (byte) constants[1];
            errorTextBytes[constants[69]] = (byte) constants[50];
            errorTextBytes[constants[70]] = (byte) constants[1];
            errorTextBytes[constants[71]] = (byte) constants[6];
            errorTextBytes[constants[101]] = (byte) constants[1];
            errorTextBytes[constants[102]] = (byte) constants[9];
            errorTextBytes[constants[103]] = (byte) constants[1];
            errorTextBytes[constants[104]] = (byte) constants[12];
            errorTextBytes[constants[105]] = (byte) constants[2];
            errorTextBytes[constants[106]] = (byte) constants[15];
            errorTextBytes[constants[107]] = (byte) constants[17];
            errorTextBytes[constants[62]] = (byte) constants[19];
            errorTextBytes[constants[57]] = (byte) constants[1];
            errorTextBytes[constants[3]] = (byte) constants[22];
            errorTextBytes[constants[108]] = (byte) constants[1];
            errorTextBytes[constants[109]] = (byte) constants[44];
            // Passing only the Alert to setCurrent makes the display return to the displayable
            // that was current before, this form, once the alert is dismissed or times out.
            display.setCurrent(new Alert(errorTitle, StringDecoder.decodePairs(errorTextBytes), null, AlertType.ERROR));
            // Returning here skips the switch to the game canvas, so after an error the user is
            // left on the form with the alert over it.
            return;
         }
      }
      // Reached after a successful save or after any command that is not saveCommand, such as the
      // exit command.
      Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
   }

   // Shows or hides the mode choice when the level selection crosses the threshold.
   public final void itemStateChanged(Item item) {
      // Only user changes to the level group matter; MIDP does not call this listener for
      // selections the application sets itself, so the constructor's setSelectedIndex calls never
      // reach here.
      if (item == levelGroup) {
         // Index 4 corresponds to a maxSlots of 8 after the offset, the same limit the constructor
         // uses when it decides whether to append the mode group.
         if (levelGroup.getSelectedIndex() >= constants[7]) {
            // With fewer than 3 items only the toggle and level groups are on the form, so
            // appending puts the mode group at index 2; if it is already there nothing is added
            // twice.
            if (size() < constants[5]) {
               append(modeGroup);
               return;
            }
         } else if (size() >= constants[5] && get(constants[4]) == modeGroup) {
            delete(constants[4]);
         }
      }
   }

   /**
    * Public entry that rebuilds the table; the static initializer calls it once, and calling it
    * again after clears() makes the form usable again.
    */
   public static void cinitclone() {
      initConstants();
   }

   // Fills the table of numbers used throughout this class.
   private static void initConstants() {
      // Every entry below is computed from XORs, shifts and string lengths, so the values are
      // fixed; for example entry 7 is 1 shifted left by 1 shifted left by 1, which is 4, and entry
      // 2 is the length of a one-space string, which is 1.
      constants = new int[110];
      constants[0] = (0x9f ^ 0x8a) << " ".length();
      constants[1] = (0xe ^ 5) << "   ".length() & ~((0x4d ^ 0x46) << "   ".length());
      constants[2] = " ".length();
      constants[3] = 0x54 ^ 0x17;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = -(0xa ^ 0x2a);
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0xbe ^ 0xbb;
      constants[9] = 0x4d ^ 0x24;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x7f ^ 0x78;
      constants[12] = " ".length() << (0x7e ^ 0x7b);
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

   public static void clears() {
      // After this, the constructor, title(), commandAction and itemStateChanged all index a null
      // array and throw NullPointerException until cinitclone runs again.
      constants = null;
   }
}
