/*
 * Edits and stores a small set of game settings: five choice groups and two numeric fields on a
 * MIDP form, backed by public static fields that hold the live values. The static initializer
 * fills a shared integer table and sets the defaults. loadSettings can then replace the statics
 * from a stored record, and the constructor builds every item from the table and selects items to
 * match the statics. On save, commandAction parses both number fields, copies each item state back
 * into the statics, writes them in a fixed order to the record and returns to the game canvas.
 * clears() zeroes the statics and drops the table, so cinitclone() has to run again before
 * anything reads the table.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * One instance is one screen. The Form shows the items and, as its own CommandListener, receives
 * its commands. Instance fields hold only the widgets. The values they edit live in the statics
 * below, so those values outlive any single form and can be read or loaded without building one.
 */
public class SettingsForm extends Form implements CommandListener {
   /**
    * Exclusive group of four items. The constructor sets its selection from quadIndex, and a save
    * copies its selected index back into quadIndex.
    */
   private ChoiceGroup quadChoice;
   /**
    * Exclusive group of two items, tied to pairIndex in the same way: set when the form is built,
    * read back on save.
    */
   private ChoiceGroup pairChoice;
   /**
    * Multiple-selection group of two independent items. Item 0 mirrors firstFlag and item 1
    * mirrors secondFlag, both when building and when saving.
    */
   private ChoiceGroup flagChoice;
   /**
    * Exclusive group of two items tied to leadIndex. It is appended first, so it sits at the top
    * of the form.
    */
   private ChoiceGroup leadChoice;
   /**
    * Multiple-selection group of two items. Item 0 mirrors firstExtraFlag and item 1 mirrors
    * secondExtraFlag.
    */
   private ChoiceGroup extraFlagChoice;
   /**
    * Numeric text field of at most 9 characters. It starts from firstNumber, and its text is
    * parsed into firstNumber on save.
    */
   private TextField firstNumberField;
   /**
    * Numeric text field of at most 9 characters. It starts from secondNumber, and its text is
    * parsed into secondNumber on save.
    */
   private TextField secondNumberField;
   /**
    * Kept so commandAction can recognise save by reference. The other command is not stored
    * anywhere, so it always takes the path that only switches the display.
    */
   private Command saveCommand;
   /**
    * Index of the selected quad item, 0 to 3. The constructor passes it straight to
    * setSelectedIndex, so a stored value outside that range makes building the form throw
    * IndexOutOfBoundsException.
    */
   public static int quadIndex;
   public static int reservedValue;
   /**
    * Index of the selected pair item. It must be 0 or 1 for the constructor to accept it.
    */
   public static int pairIndex;
   /**
    * Index of the selected lead item. It must be 0 or 1 for the constructor to accept it.
    */
   public static int leadIndex;
   /**
    * Starts at 5 from cinitclone and can be replaced by loadSettings or by a save. Its decimal
    * text becomes the field's starting text, so it must fit in 9 characters or the TextField
    * constructor throws IllegalArgumentException.
    */
   public static int firstNumber;
   /**
    * State of item 1 of flagChoice. It is false by default.
    */
   public static boolean secondFlag;
   public static boolean firstFlag;
   public static boolean firstExtraFlag;
   public static boolean secondExtraFlag;
   /**
    * Starts at 50 from cinitclone. It has the same 9-character limit as firstNumber because it
    * seeds secondNumberField the same way.
    */
   public static int secondNumber;
   /**
    * Table of 157 ints built by initConstants. Every label, item text, choice type, array size,
    * slot number, command type and default in this class is read from it, and several strings
    * share the same entries. It is null after clears().
    */
   private static int[] constants;

   static {
      Static.regClass(110);
      // Runs when the class is first initialized, so the table and the default values exist before
      // any constructor, loadSettings or commandAction call reads them.
      cinitclone();
   }

   /**
    * Builds the table and resets six statics to their defaults: both numbers and all four flags.
    * It can be called again after clears(). It leaves quadIndex, pairIndex, leadIndex and
    * reservedValue as they are, so after clears() those stay 0.
    */
   public static void cinitclone() {
      // This must come first, because every following line and every other member reads the table.
      initConstants();
      // constants[0] is 0x3d ^ 0x38 = 5, so the first number defaults to 5.
      firstNumber = constants[0];
      // constants[1] evaluates to 0, so this and the next three comparisons give false: every flag
      // starts cleared.
      secondFlag = constants[1] != 0;
      firstFlag = constants[1] != 0;
      firstExtraFlag = constants[1] != 0;
      secondExtraFlag = constants[1] != 0;
      // constants[2] is (0xda ^ 0xc3) << 1 = 25 << 1 = 50, so the second number defaults to 50.
      secondNumber = constants[2];
   }

   /**
    * The title, built apart because super(...) must come first in the constructor below, which
    * builds the form from the current static values. Call loadSettings() first if stored values
    * should appear, because nothing is read from the store here.
    */
   private static String title() {
      // The array length and each slot's index and value come from the shared table, one slot per
      // statement. Because other labels reuse the same table entries, changing any entry changes
      // this title as well as those labels.
      byte[] titleBytes = new byte[constants[3]];
      titleBytes[constants[1]] = (byte)constants[1];
      titleBytes[constants[4]] = (byte)constants[5];
      titleBytes[constants[6]] = (byte)constants[1];
      titleBytes[constants[7]] = (byte)constants[8];
      titleBytes[constants[9]] = (byte)constants[1];
      titleBytes[constants[0]] = (byte)constants[10];
      titleBytes[constants[11]] = (byte)constants[1];
      titleBytes[constants[12]] = (byte)constants[13];
      titleBytes[constants[14]] = (byte)constants[4];
      titleBytes[constants[15]] = (byte)constants[16];
      titleBytes[constants[17]] = (byte)constants[3];
      titleBytes[constants[18]] = (byte)constants[19];
      titleBytes[constants[20]] = (byte)constants[1];
      titleBytes[constants[21]] = (byte)constants[22];
      titleBytes[constants[23]] = (byte)constants[1];
      titleBytes[constants[24]] = (byte)constants[13];
      titleBytes[constants[25]] = (byte)constants[1];
      titleBytes[constants[16]] = (byte)constants[26];
      titleBytes[constants[27]] = (byte)constants[1];
      titleBytes[constants[28]] = (byte)constants[29];
      titleBytes[constants[30]] = (byte)constants[1];
      titleBytes[constants[31]] = (byte)constants[22];
      titleBytes[constants[32]] = (byte)constants[1];
      titleBytes[constants[33]] = (byte)constants[34];
      titleBytes[constants[35]] = (byte)constants[1];
      titleBytes[constants[36]] = (byte)constants[13];
      titleBytes[constants[37]] = (byte)constants[1];
      titleBytes[constants[38]] = (byte)constants[39];
      titleBytes[constants[40]] = (byte)constants[1];
      titleBytes[constants[41]] = (byte)constants[42];
      // StringDecoder.decodePairs turns the filled array into the text used as the form title.
      return StringDecoder.decodePairs(titleBytes);
   }

   /**
    * Builds the items in display order: lead group, quad group, pair group, flag group, first
    * number field, extra flag group, second number field. It then adds the two commands and
    * finally selects items to match the statics. Every label, type, size and slot number is read
    * from constants, so this throws NullPointerException if clears() ran without a later
    * cinitclone().
    */
   public SettingsForm() {
      super(title());
      // The label for the lead group follows the same pattern as every text in this class: a byte
      // array sized from the table, filled one slot per statement, then passed to
      // StringDecoder.decodePairs. Moving, dropping or reordering a statement alters the resulting
      // text.
      byte[] leadLabelBytes = new byte[constants[23]];
      leadLabelBytes[constants[1]] = (byte)constants[1];
      leadLabelBytes[constants[4]] = (byte)constants[43];
      leadLabelBytes[constants[6]] = (byte)constants[1];
      leadLabelBytes[constants[7]] = (byte)constants[8];
      leadLabelBytes[constants[9]] = (byte)constants[1];
      leadLabelBytes[constants[0]] = (byte)constants[44];
      leadLabelBytes[constants[11]] = (byte)constants[1];
      leadLabelBytes[constants[12]] = (byte)constants[13];
      leadLabelBytes[constants[14]] = (byte)constants[1];
      leadLabelBytes[constants[15]] = (byte)constants[45];
      leadLabelBytes[constants[17]] = (byte)constants[1];
      leadLabelBytes[constants[18]] = (byte)constants[46];
      leadLabelBytes[constants[20]] = (byte)constants[1];
      leadLabelBytes[constants[21]] = (byte)constants[22];
      String leadLabel = StringDecoder.decodePairs(leadLabelBytes);
      // constants[4] is 1, which is Choice.EXCLUSIVE. Exactly one item is selected at a time, and
      // getSelectedIndex returns 0 or 1.
      int leadType = constants[4];
      // constants[6] is 1 << 1 = 2, so there are two slots. Both are filled below. The ChoiceGroup
      // constructor rejects a null element with NullPointerException, so every slot needs a
      // string.
      String[] leadItems = new String[constants[6]];
      // constants[1] is 0, so this is the first item.
      int leadFirstSlot = constants[1];
      byte[] leadFirstBytes = new byte[constants[40]];
      leadFirstBytes[constants[1]] = (byte)constants[1];
      leadFirstBytes[constants[4]] = (byte)constants[5];
      leadFirstBytes[constants[6]] = (byte)constants[1];
      leadFirstBytes[constants[7]] = (byte)constants[47];
      leadFirstBytes[constants[9]] = (byte)constants[3];
      leadFirstBytes[constants[0]] = (byte)constants[48];
      leadFirstBytes[constants[11]] = (byte)constants[1];
      leadFirstBytes[constants[12]] = (byte)constants[13];
      leadFirstBytes[constants[14]] = (byte)constants[4];
      leadFirstBytes[constants[15]] = (byte)constants[16];
      leadFirstBytes[constants[17]] = (byte)constants[1];
      leadFirstBytes[constants[18]] = (byte)constants[46];
      leadFirstBytes[constants[20]] = (byte)constants[1];
      leadFirstBytes[constants[21]] = (byte)constants[44];
      leadFirstBytes[constants[23]] = (byte)constants[1];
      leadFirstBytes[constants[24]] = (byte)constants[47];
      leadFirstBytes[constants[25]] = (byte)constants[1];
      leadFirstBytes[constants[16]] = (byte)constants[13];
      leadFirstBytes[constants[27]] = (byte)constants[1];
      leadFirstBytes[constants[28]] = (byte)constants[44];
      leadFirstBytes[constants[30]] = (byte)constants[1];
      leadFirstBytes[constants[31]] = (byte)constants[49];
      leadFirstBytes[constants[32]] = (byte)constants[4];
      leadFirstBytes[constants[33]] = (byte)constants[50];
      leadFirstBytes[constants[35]] = (byte)constants[3];
      leadFirstBytes[constants[36]] = (byte)constants[51];
      leadFirstBytes[constants[37]] = (byte)constants[1];
      leadFirstBytes[constants[38]] = (byte)constants[10];
      // The first lead item text goes into slot 0.
      leadItems[leadFirstSlot] = StringDecoder.decodePairs(leadFirstBytes);
      // constants[4] is 1, so this is the second and last item.
      int leadSecondSlot = constants[4];
      byte[] leadSecondBytes = new byte[constants[52]];
      leadSecondBytes[constants[1]] = (byte)constants[4];
      leadSecondBytes[constants[4]] = (byte)constants[25];
      leadSecondBytes[constants[6]] = (byte)constants[1];
      leadSecondBytes[constants[7]] = (byte)constants[46];
      leadSecondBytes[constants[9]] = (byte)constants[1];
      leadSecondBytes[constants[0]] = (byte)constants[44];
      leadSecondBytes[constants[11]] = (byte)constants[1];
      leadSecondBytes[constants[12]] = (byte)constants[47];
      leadSecondBytes[constants[14]] = (byte)constants[1];
      leadSecondBytes[constants[15]] = (byte)constants[13];
      leadSecondBytes[constants[17]] = (byte)constants[1];
      leadSecondBytes[constants[18]] = (byte)constants[53];
      leadSecondBytes[constants[20]] = (byte)constants[3];
      leadSecondBytes[constants[21]] = (byte)constants[54];
      leadSecondBytes[constants[23]] = (byte)constants[1];
      leadSecondBytes[constants[24]] = (byte)constants[13];
      leadSecondBytes[constants[25]] = (byte)constants[1];
      leadSecondBytes[constants[16]] = (byte)constants[55];
      leadSecondBytes[constants[27]] = (byte)constants[1];
      leadSecondBytes[constants[28]] = (byte)constants[29];
      leadSecondBytes[constants[30]] = (byte)constants[1];
      leadSecondBytes[constants[31]] = (byte)constants[46];
      leadSecondBytes[constants[32]] = (byte)constants[1];
      leadSecondBytes[constants[33]] = (byte)constants[10];
      leadSecondBytes[constants[35]] = (byte)constants[1];
      leadSecondBytes[constants[36]] = (byte)constants[13];
      leadSecondBytes[constants[37]] = (byte)constants[1];
      leadSecondBytes[constants[38]] = (byte)constants[56];
      leadSecondBytes[constants[40]] = (byte)constants[1];
      leadSecondBytes[constants[41]] = (byte)constants[8];
      leadSecondBytes[constants[3]] = (byte)constants[1];
      leadSecondBytes[constants[57]] = (byte)constants[13];
      leadSecondBytes[constants[13]] = (byte)constants[1];
      leadSecondBytes[constants[58]] = (byte)constants[44];
      leadSecondBytes[constants[59]] = (byte)constants[1];
      leadSecondBytes[constants[60]] = (byte)constants[49];
      leadSecondBytes[constants[61]] = (byte)constants[4];
      leadSecondBytes[constants[62]] = (byte)constants[50];
      leadSecondBytes[constants[63]] = (byte)constants[3];
      leadSecondBytes[constants[64]] = (byte)constants[51];
      leadSecondBytes[constants[65]] = (byte)constants[1];
      leadSecondBytes[constants[66]] = (byte)constants[10];
      leadSecondBytes[constants[67]] = (byte)constants[1];
      leadSecondBytes[constants[68]] = (byte)constants[65];
      leadSecondBytes[constants[69]] = (byte)constants[4];
      leadSecondBytes[constants[70]] = (byte)constants[50];
      leadSecondBytes[constants[71]] = (byte)constants[1];
      leadSecondBytes[constants[72]] = (byte)constants[29];
      leadSecondBytes[constants[73]] = (byte)constants[1];
      leadSecondBytes[constants[74]] = (byte)constants[13];
      leadSecondBytes[constants[2]] = (byte)constants[1];
      leadSecondBytes[constants[75]] = (byte)constants[22];
      leadSecondBytes[constants[76]] = (byte)constants[1];
      leadSecondBytes[constants[77]] = (byte)constants[10];
      leadSecondBytes[constants[78]] = (byte)constants[1];
      leadSecondBytes[constants[79]] = (byte)constants[80];
      leadSecondBytes[constants[81]] = (byte)constants[1];
      leadSecondBytes[constants[82]] = (byte)constants[44];
      leadSecondBytes[constants[83]] = (byte)constants[1];
      leadSecondBytes[constants[84]] = (byte)constants[13];
      leadSecondBytes[constants[85]] = (byte)constants[1];
      leadSecondBytes[constants[86]] = (byte)constants[44];
      leadSecondBytes[constants[87]] = (byte)constants[1];
      leadSecondBytes[constants[88]] = (byte)constants[49];
      leadSecondBytes[constants[89]] = (byte)constants[4];
      leadSecondBytes[constants[90]] = (byte)constants[50];
      leadSecondBytes[constants[91]] = (byte)constants[3];
      leadSecondBytes[constants[5]] = (byte)constants[51];
      leadSecondBytes[constants[92]] = (byte)constants[1];
      leadSecondBytes[constants[93]] = (byte)constants[10];
      leadSecondBytes[constants[94]] = (byte)constants[1];
      leadSecondBytes[constants[95]] = (byte)constants[66];
      // With both slots filled, leadItems is complete.
      leadItems[leadSecondSlot] = StringDecoder.decodePairs(leadSecondBytes);
      // The field is assigned inside the append call, so it is set before setSelectedIndex uses it
      // at the end. A null image array makes every item text-only.
      this.append(this.leadChoice = new ChoiceGroup(leadLabel, leadType, leadItems, null));
      // Label for the quad group, built the same way as the other labels.
      byte[] quadLabelBytes = new byte[constants[30]];
      quadLabelBytes[constants[1]] = (byte)constants[4];
      quadLabelBytes[constants[4]] = (byte)constants[25];
      quadLabelBytes[constants[6]] = (byte)constants[1];
      quadLabelBytes[constants[7]] = (byte)constants[46];
      quadLabelBytes[constants[9]] = (byte)constants[1];
      quadLabelBytes[constants[0]] = (byte)constants[44];
      quadLabelBytes[constants[11]] = (byte)constants[1];
      quadLabelBytes[constants[12]] = (byte)constants[47];
      quadLabelBytes[constants[14]] = (byte)constants[1];
      quadLabelBytes[constants[15]] = (byte)constants[13];
      quadLabelBytes[constants[17]] = (byte)constants[1];
      quadLabelBytes[constants[18]] = (byte)constants[44];
      quadLabelBytes[constants[20]] = (byte)constants[1];
      quadLabelBytes[constants[21]] = (byte)constants[49];
      quadLabelBytes[constants[23]] = (byte)constants[4];
      quadLabelBytes[constants[24]] = (byte)constants[50];
      quadLabelBytes[constants[25]] = (byte)constants[3];
      quadLabelBytes[constants[16]] = (byte)constants[51];
      quadLabelBytes[constants[27]] = (byte)constants[1];
      quadLabelBytes[constants[28]] = (byte)constants[10];
      String quadLabel = StringDecoder.decodePairs(quadLabelBytes);
      // Choice.EXCLUSIVE again, because constants[4] is 1.
      int quadType = constants[4];
      // constants[9] is 1 << (1 << 1) = 4, so the quad group has four slots. The slot numbers used
      // below are 0, 1, 2 and 3, which fill all of them and fix the valid range of quadIndex.
      String[] quadItems = new String[constants[9]];
      // Slot 0 of four.
      int quadFirstSlot = constants[1];
      byte[] quadFirstBytes = new byte[constants[13]];
      quadFirstBytes[constants[1]] = (byte)constants[4];
      quadFirstBytes[constants[4]] = (byte)constants[25];
      quadFirstBytes[constants[6]] = (byte)constants[3];
      quadFirstBytes[constants[7]] = (byte)constants[96];
      quadFirstBytes[constants[9]] = (byte)constants[1];
      quadFirstBytes[constants[0]] = (byte)constants[13];
      quadFirstBytes[constants[11]] = (byte)constants[1];
      quadFirstBytes[constants[12]] = (byte)constants[45];
      quadFirstBytes[constants[14]] = (byte)constants[1];
      quadFirstBytes[constants[15]] = (byte)constants[46];
      quadFirstBytes[constants[17]] = (byte)constants[1];
      quadFirstBytes[constants[18]] = (byte)constants[22];
      quadFirstBytes[constants[20]] = (byte)constants[1];
      quadFirstBytes[constants[21]] = (byte)constants[65];
      quadFirstBytes[constants[23]] = (byte)constants[1];
      quadFirstBytes[constants[24]] = (byte)constants[97];
      quadFirstBytes[constants[25]] = (byte)constants[1];
      quadFirstBytes[constants[16]] = (byte)constants[29];
      quadFirstBytes[constants[27]] = (byte)constants[1];
      quadFirstBytes[constants[28]] = (byte)constants[98];
      quadFirstBytes[constants[30]] = (byte)constants[1];
      quadFirstBytes[constants[31]] = (byte)constants[44];
      quadFirstBytes[constants[32]] = (byte)constants[1];
      quadFirstBytes[constants[33]] = (byte)constants[13];
      quadFirstBytes[constants[35]] = (byte)constants[1];
      quadFirstBytes[constants[36]] = (byte)constants[99];
      quadFirstBytes[constants[37]] = (byte)constants[3];
      quadFirstBytes[constants[38]] = (byte)constants[100];
      quadFirstBytes[constants[40]] = (byte)constants[1];
      quadFirstBytes[constants[41]] = (byte)constants[22];
      quadFirstBytes[constants[3]] = (byte)constants[1];
      quadFirstBytes[constants[57]] = (byte)constants[66];
      quadItems[quadFirstSlot] = StringDecoder.decodePairs(quadFirstBytes);
      // Slot 1 of four.
      int quadSecondSlot = constants[4];
      byte[] quadSecondBytes = new byte[constants[23]];
      quadSecondBytes[constants[1]] = (byte)constants[1];
      quadSecondBytes[constants[4]] = (byte)constants[5];
      quadSecondBytes[constants[6]] = (byte)constants[3];
      quadSecondBytes[constants[7]] = (byte)constants[101];
      quadSecondBytes[constants[9]] = (byte)constants[1];
      quadSecondBytes[constants[0]] = (byte)constants[29];
      quadSecondBytes[constants[11]] = (byte)constants[1];
      quadSecondBytes[constants[12]] = (byte)constants[13];
      quadSecondBytes[constants[14]] = (byte)constants[1];
      quadSecondBytes[constants[15]] = (byte)constants[45];
      quadSecondBytes[constants[17]] = (byte)constants[1];
      quadSecondBytes[constants[18]] = (byte)constants[46];
      quadSecondBytes[constants[20]] = (byte)constants[1];
      quadSecondBytes[constants[21]] = (byte)constants[22];
      quadItems[quadSecondSlot] = StringDecoder.decodePairs(quadSecondBytes);
      // constants[6] is 2, so this fills the third slot.
      int quadThirdSlot = constants[6];
      byte[] quadThirdBytes = new byte[constants[20]];
      quadThirdBytes[constants[1]] = (byte)constants[4];
      quadThirdBytes[constants[4]] = (byte)constants[25];
      quadThirdBytes[constants[6]] = (byte)constants[3];
      quadThirdBytes[constants[7]] = (byte)constants[96];
      quadThirdBytes[constants[9]] = (byte)constants[1];
      quadThirdBytes[constants[0]] = (byte)constants[13];
      quadThirdBytes[constants[11]] = (byte)constants[1];
      quadThirdBytes[constants[12]] = (byte)constants[45];
      quadThirdBytes[constants[14]] = (byte)constants[1];
      quadThirdBytes[constants[15]] = (byte)constants[46];
      quadThirdBytes[constants[17]] = (byte)constants[1];
      quadThirdBytes[constants[18]] = (byte)constants[22];
      quadItems[quadThirdSlot] = StringDecoder.decodePairs(quadThirdBytes);
      // constants[7] is "   ".length() = 3, so this fills the fourth and last slot.
      int quadFourthSlot = constants[7];
      byte[] quadFourthBytes = new byte[constants[102]];
      quadFourthBytes[constants[1]] = (byte)constants[1];
      quadFourthBytes[constants[4]] = (byte)constants[5];
      quadFourthBytes[constants[6]] = (byte)constants[1];
      quadFourthBytes[constants[7]] = (byte)constants[47];
      quadFourthBytes[constants[9]] = (byte)constants[3];
      quadFourthBytes[constants[0]] = (byte)constants[48];
      quadFourthBytes[constants[11]] = (byte)constants[1];
      quadFourthBytes[constants[12]] = (byte)constants[13];
      quadFourthBytes[constants[14]] = (byte)constants[1];
      quadFourthBytes[constants[15]] = (byte)constants[42];
      quadFourthBytes[constants[17]] = (byte)constants[1];
      quadFourthBytes[constants[18]] = (byte)constants[47];
      quadFourthBytes[constants[20]] = (byte)constants[1];
      quadFourthBytes[constants[21]] = (byte)constants[10];
      quadFourthBytes[constants[23]] = (byte)constants[1];
      quadFourthBytes[constants[24]] = (byte)constants[13];
      quadFourthBytes[constants[25]] = (byte)constants[1];
      quadFourthBytes[constants[16]] = (byte)constants[44];
      quadFourthBytes[constants[27]] = (byte)constants[1];
      quadFourthBytes[constants[28]] = (byte)constants[49];
      quadFourthBytes[constants[30]] = (byte)constants[4];
      quadFourthBytes[constants[31]] = (byte)constants[50];
      quadFourthBytes[constants[32]] = (byte)constants[3];
      quadFourthBytes[constants[33]] = (byte)constants[51];
      quadFourthBytes[constants[35]] = (byte)constants[1];
      quadFourthBytes[constants[36]] = (byte)constants[10];
      quadFourthBytes[constants[37]] = (byte)constants[1];
      quadFourthBytes[constants[38]] = (byte)constants[13];
      quadFourthBytes[constants[40]] = (byte)constants[1];
      quadFourthBytes[constants[41]] = (byte)constants[42];
      quadFourthBytes[constants[3]] = (byte)constants[1];
      quadFourthBytes[constants[57]] = (byte)constants[47];
      quadFourthBytes[constants[13]] = (byte)constants[1];
      quadFourthBytes[constants[58]] = (byte)constants[46];
      quadFourthBytes[constants[59]] = (byte)constants[1];
      quadFourthBytes[constants[60]] = (byte)constants[53];
      quadFourthBytes[constants[61]] = (byte)constants[1];
      quadFourthBytes[constants[62]] = (byte)constants[13];
      quadFourthBytes[constants[63]] = (byte)constants[1];
      quadFourthBytes[constants[64]] = (byte)constants[99];
      quadFourthBytes[constants[65]] = (byte)constants[3];
      quadFourthBytes[constants[66]] = (byte)constants[100];
      quadFourthBytes[constants[67]] = (byte)constants[1];
      quadFourthBytes[constants[68]] = (byte)constants[22];
      quadFourthBytes[constants[69]] = (byte)constants[1];
      quadFourthBytes[constants[70]] = (byte)constants[13];
      quadFourthBytes[constants[71]] = (byte)constants[4];
      quadFourthBytes[constants[72]] = (byte)constants[16];
      quadFourthBytes[constants[73]] = (byte)constants[3];
      quadFourthBytes[constants[74]] = (byte)constants[96];
      quadFourthBytes[constants[2]] = (byte)constants[1];
      quadFourthBytes[constants[75]] = (byte)constants[13];
      quadFourthBytes[constants[76]] = (byte)constants[1];
      quadFourthBytes[constants[77]] = (byte)constants[45];
      quadFourthBytes[constants[78]] = (byte)constants[1];
      quadFourthBytes[constants[79]] = (byte)constants[46];
      quadFourthBytes[constants[81]] = (byte)constants[1];
      quadFourthBytes[constants[82]] = (byte)constants[22];
      quadFourthBytes[constants[83]] = (byte)constants[1];
      quadFourthBytes[constants[84]] = (byte)constants[72];
      quadFourthBytes[constants[85]] = (byte)constants[1];
      quadFourthBytes[constants[86]] = (byte)constants[53];
      quadFourthBytes[constants[87]] = (byte)constants[3];
      quadFourthBytes[constants[88]] = (byte)constants[101];
      quadFourthBytes[constants[89]] = (byte)constants[1];
      quadFourthBytes[constants[90]] = (byte)constants[29];
      quadFourthBytes[constants[91]] = (byte)constants[1];
      quadFourthBytes[constants[5]] = (byte)constants[13];
      quadFourthBytes[constants[92]] = (byte)constants[1];
      quadFourthBytes[constants[93]] = (byte)constants[45];
      quadFourthBytes[constants[94]] = (byte)constants[1];
      quadFourthBytes[constants[95]] = (byte)constants[46];
      quadFourthBytes[constants[52]] = (byte)constants[1];
      quadFourthBytes[constants[103]] = (byte)constants[22];
      quadItems[quadFourthSlot] = StringDecoder.decodePairs(quadFourthBytes);
      // Appended second, directly below the lead group.
      this.append(this.quadChoice = new ChoiceGroup(quadLabel, quadType, quadItems, null));
      // Label for the pair group.
      byte[] pairLabelBytes = new byte[constants[23]];
      pairLabelBytes[constants[1]] = (byte)constants[1];
      pairLabelBytes[constants[4]] = (byte)constants[104];
      pairLabelBytes[constants[6]] = (byte)constants[3];
      pairLabelBytes[constants[7]] = (byte)constants[105];
      pairLabelBytes[constants[9]] = (byte)constants[1];
      pairLabelBytes[constants[0]] = (byte)constants[13];
      pairLabelBytes[constants[11]] = (byte)constants[4];
      pairLabelBytes[constants[12]] = (byte)constants[16];
      pairLabelBytes[constants[14]] = (byte)constants[1];
      pairLabelBytes[constants[15]] = (byte)constants[46];
      pairLabelBytes[constants[17]] = (byte)constants[1];
      pairLabelBytes[constants[18]] = (byte)constants[44];
      pairLabelBytes[constants[20]] = (byte)constants[1];
      pairLabelBytes[constants[21]] = (byte)constants[47];
      String pairLabel = StringDecoder.decodePairs(pairLabelBytes);
      // Choice.EXCLUSIVE, because constants[4] is 1.
      int pairType = constants[4];
      // Two slots, filled at 0 and 1 below, so pairIndex must stay 0 or 1.
      String[] pairItems = new String[constants[6]];
      int pairFirstSlot = constants[1];
      byte[] pairFirstBytes = new byte[constants[32]];
      pairFirstBytes[constants[1]] = (byte)constants[4];
      pairFirstBytes[constants[4]] = (byte)constants[25];
      pairFirstBytes[constants[6]] = (byte)constants[1];
      pairFirstBytes[constants[7]] = (byte)constants[46];
      pairFirstBytes[constants[9]] = (byte)constants[1];
      pairFirstBytes[constants[0]] = (byte)constants[44];
      pairFirstBytes[constants[11]] = (byte)constants[1];
      pairFirstBytes[constants[12]] = (byte)constants[47];
      pairFirstBytes[constants[14]] = (byte)constants[1];
      pairFirstBytes[constants[15]] = (byte)constants[13];
      pairFirstBytes[constants[17]] = (byte)constants[1];
      pairFirstBytes[constants[18]] = (byte)constants[22];
      pairFirstBytes[constants[20]] = (byte)constants[3];
      pairFirstBytes[constants[21]] = (byte)constants[106];
      pairFirstBytes[constants[23]] = (byte)constants[1];
      pairFirstBytes[constants[24]] = (byte)constants[22];
      pairFirstBytes[constants[25]] = (byte)constants[1];
      pairFirstBytes[constants[16]] = (byte)constants[13];
      pairFirstBytes[constants[27]] = (byte)constants[1];
      pairFirstBytes[constants[28]] = (byte)constants[53];
      pairFirstBytes[constants[30]] = (byte)constants[3];
      pairFirstBytes[constants[31]] = (byte)constants[54];
      pairItems[pairFirstSlot] = StringDecoder.decodePairs(pairFirstBytes);
      int pairSecondSlot = constants[4];
      byte[] pairSecondBytes = new byte[constants[67]];
      pairSecondBytes[constants[1]] = (byte)constants[1];
      pairSecondBytes[constants[4]] = (byte)constants[5];
      pairSecondBytes[constants[6]] = (byte)constants[1];
      pairSecondBytes[constants[7]] = (byte)constants[47];
      pairSecondBytes[constants[9]] = (byte)constants[3];
      pairSecondBytes[constants[0]] = (byte)constants[48];
      pairSecondBytes[constants[11]] = (byte)constants[1];
      pairSecondBytes[constants[12]] = (byte)constants[13];
      pairSecondBytes[constants[14]] = (byte)constants[4];
      pairSecondBytes[constants[15]] = (byte)constants[16];
      pairSecondBytes[constants[17]] = (byte)constants[1];
      pairSecondBytes[constants[18]] = (byte)constants[46];
      pairSecondBytes[constants[20]] = (byte)constants[1];
      pairSecondBytes[constants[21]] = (byte)constants[44];
      pairSecondBytes[constants[23]] = (byte)constants[1];
      pairSecondBytes[constants[24]] = (byte)constants[47];
      pairSecondBytes[constants[25]] = (byte)constants[1];
      pairSecondBytes[constants[16]] = (byte)constants[13];
      pairSecondBytes[constants[27]] = (byte)constants[1];
      pairSecondBytes[constants[28]] = (byte)constants[22];
      pairSecondBytes[constants[30]] = (byte)constants[1];
      pairSecondBytes[constants[31]] = (byte)constants[107];
      pairSecondBytes[constants[32]] = (byte)constants[1];
      pairSecondBytes[constants[33]] = (byte)constants[34];
      pairSecondBytes[constants[35]] = (byte)constants[1];
      pairSecondBytes[constants[36]] = (byte)constants[44];
      pairSecondBytes[constants[37]] = (byte)constants[1];
      pairSecondBytes[constants[38]] = (byte)constants[49];
      pairSecondBytes[constants[40]] = (byte)constants[1];
      pairSecondBytes[constants[41]] = (byte)constants[13];
      pairSecondBytes[constants[3]] = (byte)constants[1];
      pairSecondBytes[constants[57]] = (byte)constants[108];
      pairSecondBytes[constants[13]] = (byte)constants[1];
      pairSecondBytes[constants[58]] = (byte)constants[10];
      pairSecondBytes[constants[59]] = (byte)constants[1];
      pairSecondBytes[constants[60]] = (byte)constants[45];
      pairSecondBytes[constants[61]] = (byte)constants[1];
      pairSecondBytes[constants[62]] = (byte)constants[22];
      pairSecondBytes[constants[63]] = (byte)constants[1];
      pairSecondBytes[constants[64]] = (byte)constants[109];
      pairSecondBytes[constants[65]] = (byte)constants[1];
      pairSecondBytes[constants[66]] = (byte)constants[110];
      pairItems[pairSecondSlot] = StringDecoder.decodePairs(pairSecondBytes);
      // Appended third.
      this.append(this.pairChoice = new ChoiceGroup(pairLabel, pairType, pairItems, null));
      // Label for the flag group.
      byte[] flagLabelBytes = new byte[constants[27]];
      flagLabelBytes[constants[1]] = (byte)constants[1];
      flagLabelBytes[constants[4]] = (byte)constants[90];
      flagLabelBytes[constants[6]] = (byte)constants[1];
      flagLabelBytes[constants[7]] = (byte)constants[29];
      flagLabelBytes[constants[9]] = (byte)constants[1];
      flagLabelBytes[constants[0]] = (byte)constants[22];
      flagLabelBytes[constants[11]] = (byte)constants[1];
      flagLabelBytes[constants[12]] = (byte)constants[34];
      flagLabelBytes[constants[14]] = (byte)constants[1];
      flagLabelBytes[constants[15]] = (byte)constants[13];
      flagLabelBytes[constants[17]] = (byte)constants[1];
      flagLabelBytes[constants[18]] = (byte)constants[47];
      flagLabelBytes[constants[20]] = (byte)constants[1];
      flagLabelBytes[constants[21]] = (byte)constants[97];
      flagLabelBytes[constants[23]] = (byte)constants[1];
      flagLabelBytes[constants[24]] = (byte)constants[53];
      flagLabelBytes[constants[25]] = (byte)constants[1];
      flagLabelBytes[constants[16]] = (byte)constants[22];
      String flagLabel = StringDecoder.decodePairs(flagLabelBytes);
      // constants[6] is 2, which is Choice.MULTIPLE. Each item is toggled independently, so the
      // group maps to two booleans instead of one index.
      int flagType = constants[6];
      // Two slots. Item 0 becomes firstFlag and item 1 becomes secondFlag.
      String[] flagItems = new String[constants[6]];
      int flagFirstSlot = constants[1];
      byte[] flagFirstBytes = new byte[constants[40]];
      flagFirstBytes[constants[1]] = (byte)constants[1];
      flagFirstBytes[constants[4]] = (byte)constants[52];
      flagFirstBytes[constants[6]] = (byte)constants[3];
      flagFirstBytes[constants[7]] = (byte)constants[96];
      flagFirstBytes[constants[9]] = (byte)constants[1];
      flagFirstBytes[constants[0]] = (byte)constants[10];
      flagFirstBytes[constants[11]] = (byte)constants[1];
      flagFirstBytes[constants[12]] = (byte)constants[13];
      flagFirstBytes[constants[14]] = (byte)constants[1];
      flagFirstBytes[constants[15]] = (byte)constants[45];
      flagFirstBytes[constants[17]] = (byte)constants[1];
      flagFirstBytes[constants[18]] = (byte)constants[10];
      flagFirstBytes[constants[20]] = (byte)constants[1];
      flagFirstBytes[constants[21]] = (byte)constants[44];
      flagFirstBytes[constants[23]] = (byte)constants[1];
      flagFirstBytes[constants[24]] = (byte)constants[47];
      flagFirstBytes[constants[25]] = (byte)constants[1];
      flagFirstBytes[constants[16]] = (byte)constants[13];
      flagFirstBytes[constants[27]] = (byte)constants[1];
      flagFirstBytes[constants[28]] = (byte)constants[97];
      flagFirstBytes[constants[30]] = (byte)constants[4];
      flagFirstBytes[constants[31]] = (byte)constants[50];
      flagFirstBytes[constants[32]] = (byte)constants[3];
      flagFirstBytes[constants[33]] = (byte)constants[111];
      flagFirstBytes[constants[35]] = (byte)constants[1];
      flagFirstBytes[constants[36]] = (byte)constants[44];
      flagFirstBytes[constants[37]] = (byte)constants[1];
      flagFirstBytes[constants[38]] = (byte)constants[49];
      flagItems[flagFirstSlot] = StringDecoder.decodePairs(flagFirstBytes);
      int flagSecondSlot = constants[4];
      byte[] flagSecondBytes = new byte[constants[63]];
      flagSecondBytes[constants[1]] = (byte)constants[1];
      flagSecondBytes[constants[4]] = (byte)constants[52];
      flagSecondBytes[constants[6]] = (byte)constants[1];
      flagSecondBytes[constants[7]] = (byte)constants[34];
      flagSecondBytes[constants[9]] = (byte)constants[1];
      flagSecondBytes[constants[0]] = (byte)constants[8];
      flagSecondBytes[constants[11]] = (byte)constants[1];
      flagSecondBytes[constants[12]] = (byte)constants[44];
      flagSecondBytes[constants[14]] = (byte)constants[1];
      flagSecondBytes[constants[15]] = (byte)constants[13];
      flagSecondBytes[constants[17]] = (byte)constants[1];
      flagSecondBytes[constants[18]] = (byte)constants[97];
      flagSecondBytes[constants[20]] = (byte)constants[4];
      flagSecondBytes[constants[21]] = (byte)constants[50];
      flagSecondBytes[constants[23]] = (byte)constants[4];
      flagSecondBytes[constants[24]] = (byte)constants[112];
      flagSecondBytes[constants[25]] = (byte)constants[1];
      flagSecondBytes[constants[16]] = (byte)constants[44];
      flagSecondBytes[constants[27]] = (byte)constants[1];
      flagSecondBytes[constants[28]] = (byte)constants[49];
      flagSecondBytes[constants[30]] = (byte)constants[1];
      flagSecondBytes[constants[31]] = (byte)constants[13];
      flagSecondBytes[constants[32]] = (byte)constants[1];
      flagSecondBytes[constants[33]] = (byte)constants[53];
      flagSecondBytes[constants[35]] = (byte)constants[1];
      flagSecondBytes[constants[36]] = (byte)constants[47];
      flagSecondBytes[constants[37]] = (byte)constants[1];
      flagSecondBytes[constants[38]] = (byte)constants[10];
      flagSecondBytes[constants[40]] = (byte)constants[1];
      flagSecondBytes[constants[41]] = (byte)constants[13];
      flagSecondBytes[constants[3]] = (byte)constants[1];
      flagSecondBytes[constants[57]] = (byte)constants[22];
      flagSecondBytes[constants[13]] = (byte)constants[1];
      flagSecondBytes[constants[58]] = (byte)constants[47];
      flagSecondBytes[constants[59]] = (byte)constants[3];
      flagSecondBytes[constants[60]] = (byte)constants[54];
      flagSecondBytes[constants[61]] = (byte)constants[1];
      flagSecondBytes[constants[62]] = (byte)constants[34];
      flagItems[flagSecondSlot] = StringDecoder.decodePairs(flagSecondBytes);
      // Appended fourth.
      this.append(this.flagChoice = new ChoiceGroup(flagLabel, flagType, flagItems, null));
      // Label for the first number field.
      byte[] firstNumberLabelBytes = new byte[constants[78]];
      firstNumberLabelBytes[constants[1]] = (byte)constants[1];
      firstNumberLabelBytes[constants[4]] = (byte)constants[52];
      firstNumberLabelBytes[constants[6]] = (byte)constants[1];
      firstNumberLabelBytes[constants[7]] = (byte)constants[10];
      firstNumberLabelBytes[constants[9]] = (byte)constants[3];
      firstNumberLabelBytes[constants[0]] = (byte)constants[113];
      firstNumberLabelBytes[constants[11]] = (byte)constants[1];
      firstNumberLabelBytes[constants[12]] = (byte)constants[29];
      firstNumberLabelBytes[constants[14]] = (byte)constants[1];
      firstNumberLabelBytes[constants[15]] = (byte)constants[13];
      firstNumberLabelBytes[constants[17]] = (byte)constants[1];
      firstNumberLabelBytes[constants[18]] = (byte)constants[53];
      firstNumberLabelBytes[constants[20]] = (byte)constants[1];
      firstNumberLabelBytes[constants[21]] = (byte)constants[47];
      firstNumberLabelBytes[constants[23]] = (byte)constants[1];
      firstNumberLabelBytes[constants[24]] = (byte)constants[10];
      firstNumberLabelBytes[constants[25]] = (byte)constants[3];
      firstNumberLabelBytes[constants[16]] = (byte)constants[113];
      firstNumberLabelBytes[constants[27]] = (byte)constants[1];
      firstNumberLabelBytes[constants[28]] = (byte)constants[44];
      firstNumberLabelBytes[constants[30]] = (byte)constants[1];
      firstNumberLabelBytes[constants[31]] = (byte)constants[13];
      firstNumberLabelBytes[constants[32]] = (byte)constants[1];
      firstNumberLabelBytes[constants[33]] = (byte)constants[87];
      firstNumberLabelBytes[constants[35]] = (byte)constants[1];
      firstNumberLabelBytes[constants[36]] = (byte)constants[86];
      firstNumberLabelBytes[constants[37]] = (byte)constants[1];
      firstNumberLabelBytes[constants[38]] = (byte)constants[13];
      firstNumberLabelBytes[constants[40]] = (byte)constants[1];
      firstNumberLabelBytes[constants[41]] = (byte)constants[22];
      firstNumberLabelBytes[constants[3]] = (byte)constants[1];
      firstNumberLabelBytes[constants[57]] = (byte)constants[47];
      firstNumberLabelBytes[constants[13]] = (byte)constants[1];
      firstNumberLabelBytes[constants[58]] = (byte)constants[114];
      firstNumberLabelBytes[constants[59]] = (byte)constants[1];
      firstNumberLabelBytes[constants[60]] = (byte)constants[13];
      firstNumberLabelBytes[constants[61]] = (byte)constants[1];
      firstNumberLabelBytes[constants[62]] = (byte)constants[115];
      firstNumberLabelBytes[constants[63]] = (byte)constants[1];
      firstNumberLabelBytes[constants[64]] = (byte)constants[116];
      firstNumberLabelBytes[constants[65]] = (byte)constants[1];
      firstNumberLabelBytes[constants[66]] = (byte)constants[44];
      firstNumberLabelBytes[constants[67]] = (byte)constants[1];
      firstNumberLabelBytes[constants[68]] = (byte)constants[49];
      firstNumberLabelBytes[constants[69]] = (byte)constants[1];
      firstNumberLabelBytes[constants[70]] = (byte)constants[13];
      firstNumberLabelBytes[constants[71]] = (byte)constants[1];
      firstNumberLabelBytes[constants[72]] = (byte)constants[47];
      firstNumberLabelBytes[constants[73]] = (byte)constants[1];
      firstNumberLabelBytes[constants[74]] = (byte)constants[97];
      firstNumberLabelBytes[constants[2]] = (byte)constants[1];
      firstNumberLabelBytes[constants[75]] = (byte)constants[53];
      firstNumberLabelBytes[constants[76]] = (byte)constants[1];
      firstNumberLabelBytes[constants[77]] = (byte)constants[22];
      // The max size is constants[15] = 6 ^ 0xf = 9 and the constraint is constants[6] = 2, which
      // is TextField.NUMERIC. The starting text is firstNumber as a string, for example "5" with
      // the defaults. A NUMERIC field allows only an optional minus sign and digits, so the text
      // can still be empty or a lone minus sign when saved.
      this.append(this.firstNumberField = new TextField(StringDecoder.decodePairs(firstNumberLabelBytes), String.valueOf(firstNumber), constants[15], constants[6]));
      // Label for the extra flag group. Its array length is constants[117] = (0xe4 ^ 0xa7) << 1 =
      // 67 << 1 = 134, the longest in the class, and its last slot index comes from constants[156]
      // = 133.
      byte[] extraFlagLabelBytes = new byte[constants[117]];
      extraFlagLabelBytes[constants[1]] = (byte)constants[1];
      extraFlagLabelBytes[constants[4]] = (byte)constants[90];
      extraFlagLabelBytes[constants[6]] = (byte)constants[1];
      extraFlagLabelBytes[constants[7]] = (byte)constants[29];
      extraFlagLabelBytes[constants[9]] = (byte)constants[1];
      extraFlagLabelBytes[constants[0]] = (byte)constants[22];
      extraFlagLabelBytes[constants[11]] = (byte)constants[1];
      extraFlagLabelBytes[constants[12]] = (byte)constants[34];
      extraFlagLabelBytes[constants[14]] = (byte)constants[1];
      extraFlagLabelBytes[constants[15]] = (byte)constants[13];
      extraFlagLabelBytes[constants[17]] = (byte)constants[1];
      extraFlagLabelBytes[constants[18]] = (byte)constants[47];
      extraFlagLabelBytes[constants[20]] = (byte)constants[1];
      extraFlagLabelBytes[constants[21]] = (byte)constants[97];
      extraFlagLabelBytes[constants[23]] = (byte)constants[1];
      extraFlagLabelBytes[constants[24]] = (byte)constants[53];
      extraFlagLabelBytes[constants[25]] = (byte)constants[1];
      extraFlagLabelBytes[constants[16]] = (byte)constants[22];
      extraFlagLabelBytes[constants[27]] = (byte)constants[1];
      extraFlagLabelBytes[constants[28]] = (byte)constants[13];
      extraFlagLabelBytes[constants[30]] = (byte)constants[1];
      extraFlagLabelBytes[constants[31]] = (byte)constants[56];
      extraFlagLabelBytes[constants[32]] = (byte)constants[1];
      extraFlagLabelBytes[constants[33]] = (byte)constants[8];
      extraFlagLabelBytes[constants[35]] = (byte)constants[1];
      extraFlagLabelBytes[constants[36]] = (byte)constants[13];
      extraFlagLabelBytes[constants[37]] = (byte)constants[1];
      extraFlagLabelBytes[constants[38]] = (byte)constants[22];
      extraFlagLabelBytes[constants[40]] = (byte)constants[3];
      extraFlagLabelBytes[constants[41]] = (byte)constants[118];
      extraFlagLabelBytes[constants[3]] = (byte)constants[1];
      extraFlagLabelBytes[constants[57]] = (byte)constants[119];
      extraFlagLabelBytes[constants[13]] = (byte)constants[1];
      extraFlagLabelBytes[constants[58]] = (byte)constants[13];
      extraFlagLabelBytes[constants[59]] = (byte)constants[1];
      extraFlagLabelBytes[constants[60]] = (byte)constants[120];
      extraFlagLabelBytes[constants[61]] = (byte)constants[1];
      extraFlagLabelBytes[constants[62]] = (byte)constants[121];
      extraFlagLabelBytes[constants[63]] = (byte)constants[1];
      extraFlagLabelBytes[constants[64]] = (byte)constants[13];
      extraFlagLabelBytes[constants[65]] = (byte)constants[1];
      extraFlagLabelBytes[constants[66]] = (byte)constants[65];
      extraFlagLabelBytes[constants[67]] = (byte)constants[1];
      extraFlagLabelBytes[constants[68]] = (byte)constants[42];
      extraFlagLabelBytes[constants[69]] = (byte)constants[1];
      extraFlagLabelBytes[constants[70]] = (byte)constants[47];
      extraFlagLabelBytes[constants[71]] = (byte)constants[1];
      extraFlagLabelBytes[constants[72]] = (byte)constants[10];
      extraFlagLabelBytes[constants[73]] = (byte)constants[1];
      extraFlagLabelBytes[constants[74]] = (byte)constants[13];
      extraFlagLabelBytes[constants[2]] = (byte)constants[1];
      extraFlagLabelBytes[constants[75]] = (byte)constants[53];
      extraFlagLabelBytes[constants[76]] = (byte)constants[1];
      extraFlagLabelBytes[constants[77]] = (byte)constants[122];
      extraFlagLabelBytes[constants[78]] = (byte)constants[1];
      extraFlagLabelBytes[constants[79]] = (byte)constants[13];
      extraFlagLabelBytes[constants[81]] = (byte)constants[1];
      extraFlagLabelBytes[constants[82]] = (byte)constants[22];
      extraFlagLabelBytes[constants[83]] = (byte)constants[1];
      extraFlagLabelBytes[constants[84]] = (byte)constants[47];
      extraFlagLabelBytes[constants[85]] = (byte)constants[1];
      extraFlagLabelBytes[constants[86]] = (byte)constants[98];
      extraFlagLabelBytes[constants[87]] = (byte)constants[1];
      extraFlagLabelBytes[constants[88]] = (byte)constants[44];
      extraFlagLabelBytes[constants[89]] = (byte)constants[1];
      extraFlagLabelBytes[constants[90]] = (byte)constants[49];
      extraFlagLabelBytes[constants[91]] = (byte)constants[1];
      extraFlagLabelBytes[constants[5]] = (byte)constants[13];
      extraFlagLabelBytes[constants[92]] = (byte)constants[1];
      extraFlagLabelBytes[constants[93]] = (byte)constants[99];
      extraFlagLabelBytes[constants[94]] = (byte)constants[1];
      extraFlagLabelBytes[constants[95]] = (byte)constants[46];
      extraFlagLabelBytes[constants[52]] = (byte)constants[1];
      extraFlagLabelBytes[constants[103]] = (byte)constants[34];
      extraFlagLabelBytes[constants[102]] = (byte)constants[1];
      extraFlagLabelBytes[constants[110]] = (byte)constants[13];
      extraFlagLabelBytes[constants[108]] = (byte)constants[1];
      extraFlagLabelBytes[constants[123]] = (byte)constants[47];
      extraFlagLabelBytes[constants[124]] = (byte)constants[1];
      extraFlagLabelBytes[constants[125]] = (byte)constants[53];
      extraFlagLabelBytes[constants[109]] = (byte)constants[1];
      extraFlagLabelBytes[constants[126]] = (byte)constants[13];
      extraFlagLabelBytes[constants[127]] = (byte)constants[1];
      extraFlagLabelBytes[constants[104]] = (byte)constants[55];
      extraFlagLabelBytes[constants[43]] = (byte)constants[1];
      extraFlagLabelBytes[constants[128]] = (byte)constants[29];
      extraFlagLabelBytes[constants[129]] = (byte)constants[1];
      extraFlagLabelBytes[constants[130]] = (byte)constants[46];
      extraFlagLabelBytes[constants[131]] = (byte)constants[1];
      extraFlagLabelBytes[constants[132]] = (byte)constants[13];
      extraFlagLabelBytes[constants[133]] = (byte)constants[1];
      extraFlagLabelBytes[constants[134]] = (byte)constants[53];
      extraFlagLabelBytes[constants[135]] = (byte)constants[1];
      extraFlagLabelBytes[constants[136]] = (byte)constants[26];
      extraFlagLabelBytes[constants[137]] = (byte)constants[1];
      extraFlagLabelBytes[constants[138]] = (byte)constants[34];
      extraFlagLabelBytes[constants[139]] = (byte)constants[1];
      extraFlagLabelBytes[constants[26]] = (byte)constants[13];
      extraFlagLabelBytes[constants[99]] = (byte)constants[1];
      extraFlagLabelBytes[constants[53]] = (byte)constants[56];
      extraFlagLabelBytes[constants[115]] = (byte)constants[1];
      extraFlagLabelBytes[constants[140]] = (byte)constants[8];
      extraFlagLabelBytes[constants[141]] = (byte)constants[1];
      extraFlagLabelBytes[constants[49]] = (byte)constants[13];
      extraFlagLabelBytes[constants[47]] = (byte)constants[1];
      extraFlagLabelBytes[constants[10]] = (byte)constants[140];
      extraFlagLabelBytes[constants[142]] = (byte)constants[1];
      extraFlagLabelBytes[constants[42]] = (byte)constants[143];
      extraFlagLabelBytes[constants[97]] = (byte)constants[1];
      extraFlagLabelBytes[constants[121]] = (byte)constants[39];
      extraFlagLabelBytes[constants[44]] = (byte)constants[1];
      extraFlagLabelBytes[constants[34]] = (byte)constants[13];
      extraFlagLabelBytes[constants[39]] = (byte)constants[1];
      extraFlagLabelBytes[constants[55]] = (byte)constants[120];
      extraFlagLabelBytes[constants[107]] = (byte)constants[1];
      extraFlagLabelBytes[constants[45]] = (byte)constants[121];
      extraFlagLabelBytes[constants[22]] = (byte)constants[1];
      extraFlagLabelBytes[constants[29]] = (byte)constants[13];
      extraFlagLabelBytes[constants[56]] = (byte)constants[1];
      extraFlagLabelBytes[constants[144]] = (byte)constants[55];
      extraFlagLabelBytes[constants[143]] = (byte)constants[1];
      extraFlagLabelBytes[constants[119]] = (byte)constants[29];
      extraFlagLabelBytes[constants[145]] = (byte)constants[1];
      extraFlagLabelBytes[constants[146]] = (byte)constants[46];
      extraFlagLabelBytes[constants[147]] = (byte)constants[1];
      extraFlagLabelBytes[constants[148]] = (byte)constants[13];
      extraFlagLabelBytes[constants[149]] = (byte)constants[1];
      extraFlagLabelBytes[constants[150]] = (byte)constants[53];
      extraFlagLabelBytes[constants[151]] = (byte)constants[1];
      extraFlagLabelBytes[constants[152]] = (byte)constants[26];
      extraFlagLabelBytes[constants[153]] = (byte)constants[1];
      extraFlagLabelBytes[constants[154]] = (byte)constants[34];
      extraFlagLabelBytes[constants[155]] = (byte)constants[1];
      extraFlagLabelBytes[constants[156]] = (byte)constants[66];
      String extraFlagLabel = StringDecoder.decodePairs(extraFlagLabelBytes);
      // Choice.MULTIPLE, as for the flag group, since constants[6] is 2.
      int extraFlagType = constants[6];
      // Two slots. Item 0 becomes firstExtraFlag and item 1 becomes secondExtraFlag.
      String[] extraFlagItems = new String[constants[6]];
      int extraFlagFirstSlot = constants[1];
      byte[] extraFlagFirstBytes = new byte[constants[27]];
      extraFlagFirstBytes[constants[1]] = (byte)constants[1];
      extraFlagFirstBytes[constants[4]] = (byte)constants[92];
      extraFlagFirstBytes[constants[6]] = (byte)constants[1];
      extraFlagFirstBytes[constants[7]] = (byte)constants[116];
      extraFlagFirstBytes[constants[9]] = (byte)constants[1];
      extraFlagFirstBytes[constants[0]] = (byte)constants[44];
      extraFlagFirstBytes[constants[11]] = (byte)constants[1];
      extraFlagFirstBytes[constants[12]] = (byte)constants[49];
      extraFlagFirstBytes[constants[14]] = (byte)constants[1];
      extraFlagFirstBytes[constants[15]] = (byte)constants[13];
      extraFlagFirstBytes[constants[17]] = (byte)constants[1];
      extraFlagFirstBytes[constants[18]] = (byte)constants[47];
      extraFlagFirstBytes[constants[20]] = (byte)constants[1];
      extraFlagFirstBytes[constants[21]] = (byte)constants[97];
      extraFlagFirstBytes[constants[23]] = (byte)constants[1];
      extraFlagFirstBytes[constants[24]] = (byte)constants[53];
      extraFlagFirstBytes[constants[25]] = (byte)constants[1];
      extraFlagFirstBytes[constants[16]] = (byte)constants[22];
      extraFlagItems[extraFlagFirstSlot] = StringDecoder.decodePairs(extraFlagFirstBytes);
      int extraFlagSecondSlot = constants[4];
      byte[] extraFlagSecondBytes = new byte[constants[3]];
      extraFlagSecondBytes[constants[1]] = (byte)constants[1];
      extraFlagSecondBytes[constants[4]] = (byte)constants[92];
      extraFlagSecondBytes[constants[6]] = (byte)constants[1];
      extraFlagSecondBytes[constants[7]] = (byte)constants[116];
      extraFlagSecondBytes[constants[9]] = (byte)constants[1];
      extraFlagSecondBytes[constants[0]] = (byte)constants[44];
      extraFlagSecondBytes[constants[11]] = (byte)constants[1];
      extraFlagSecondBytes[constants[12]] = (byte)constants[49];
      extraFlagSecondBytes[constants[14]] = (byte)constants[1];
      extraFlagSecondBytes[constants[15]] = (byte)constants[13];
      extraFlagSecondBytes[constants[17]] = (byte)constants[1];
      extraFlagSecondBytes[constants[18]] = (byte)constants[22];
      extraFlagSecondBytes[constants[20]] = (byte)constants[3];
      extraFlagSecondBytes[constants[21]] = (byte)constants[118];
      extraFlagSecondBytes[constants[23]] = (byte)constants[1];
      extraFlagSecondBytes[constants[24]] = (byte)constants[119];
      extraFlagSecondBytes[constants[25]] = (byte)constants[1];
      extraFlagSecondBytes[constants[16]] = (byte)constants[13];
      extraFlagSecondBytes[constants[27]] = (byte)constants[1];
      extraFlagSecondBytes[constants[28]] = (byte)constants[120];
      extraFlagSecondBytes[constants[30]] = (byte)constants[1];
      extraFlagSecondBytes[constants[31]] = (byte)constants[121];
      extraFlagSecondBytes[constants[32]] = (byte)constants[1];
      extraFlagSecondBytes[constants[33]] = (byte)constants[13];
      extraFlagSecondBytes[constants[35]] = (byte)constants[1];
      extraFlagSecondBytes[constants[36]] = (byte)constants[53];
      extraFlagSecondBytes[constants[37]] = (byte)constants[1];
      extraFlagSecondBytes[constants[38]] = (byte)constants[26];
      extraFlagSecondBytes[constants[40]] = (byte)constants[1];
      extraFlagSecondBytes[constants[41]] = (byte)constants[34];
      extraFlagItems[extraFlagSecondSlot] = StringDecoder.decodePairs(extraFlagSecondBytes);
      // Appended after the first number field, so the two numeric fields are separated by this
      // group.
      this.append(this.extraFlagChoice = new ChoiceGroup(extraFlagLabel, extraFlagType, extraFlagItems, null));
      // Label for the second number field.
      byte[] secondNumberLabelBytes = new byte[constants[32]];
      secondNumberLabelBytes[constants[1]] = (byte)constants[1];
      secondNumberLabelBytes[constants[4]] = (byte)constants[52];
      secondNumberLabelBytes[constants[6]] = (byte)constants[1];
      secondNumberLabelBytes[constants[7]] = (byte)constants[109];
      secondNumberLabelBytes[constants[9]] = (byte)constants[1];
      secondNumberLabelBytes[constants[0]] = (byte)constants[13];
      secondNumberLabelBytes[constants[11]] = (byte)constants[1];
      secondNumberLabelBytes[constants[12]] = (byte)constants[85];
      secondNumberLabelBytes[constants[14]] = (byte)constants[1];
      secondNumberLabelBytes[constants[15]] = (byte)constants[86];
      secondNumberLabelBytes[constants[17]] = (byte)constants[1];
      secondNumberLabelBytes[constants[18]] = (byte)constants[13];
      secondNumberLabelBytes[constants[20]] = (byte)constants[1];
      secondNumberLabelBytes[constants[21]] = (byte)constants[127];
      secondNumberLabelBytes[constants[23]] = (byte)constants[1];
      secondNumberLabelBytes[constants[24]] = (byte)constants[140];
      secondNumberLabelBytes[constants[25]] = (byte)constants[1];
      secondNumberLabelBytes[constants[16]] = (byte)constants[121];
      secondNumberLabelBytes[constants[27]] = (byte)constants[1];
      secondNumberLabelBytes[constants[28]] = (byte)constants[26];
      secondNumberLabelBytes[constants[30]] = (byte)constants[1];
      secondNumberLabelBytes[constants[31]] = (byte)constants[39];
      // Same size and NUMERIC limits as the first field, seeded with secondNumber, for example
      // "50" with the defaults. Creating the field and appending it in two steps has the same
      // effect as the combined form used above.
      this.secondNumberField = new TextField(StringDecoder.decodePairs(secondNumberLabelBytes), String.valueOf(secondNumber), constants[15], constants[6]);
      this.append(this.secondNumberField);
      // Label for the save command.
      byte[] saveLabelBytes = new byte[constants[11]];
      saveLabelBytes[constants[1]] = (byte)constants[1];
      saveLabelBytes[constants[4]] = (byte)constants[108];
      saveLabelBytes[constants[6]] = (byte)constants[4];
      saveLabelBytes[constants[7]] = (byte)constants[50];
      saveLabelBytes[constants[9]] = (byte)constants[1];
      saveLabelBytes[constants[0]] = (byte)constants[29];
      // Command type constants[9] = 4 is Command.SCREEN, and the priority is constants[1] = 0. The
      // object is stored so commandAction can compare against it.
      this.saveCommand = new Command(StringDecoder.decodePairs(saveLabelBytes), constants[9], constants[1]);
      this.addCommand(this.saveCommand);
      // Label for the second command.
      byte[] exitLabelBytes = new byte[constants[17]];
      exitLabelBytes[constants[1]] = (byte)constants[1];
      exitLabelBytes[constants[4]] = (byte)constants[43];
      exitLabelBytes[constants[6]] = (byte)constants[1];
      exitLabelBytes[constants[7]] = (byte)constants[47];
      exitLabelBytes[constants[9]] = (byte)constants[1];
      exitLabelBytes[constants[0]] = (byte)constants[34];
      exitLabelBytes[constants[11]] = (byte)constants[1];
      exitLabelBytes[constants[12]] = (byte)constants[46];
      exitLabelBytes[constants[14]] = (byte)constants[1];
      exitLabelBytes[constants[15]] = (byte)constants[22];
      // Type constants[12] = 0x4a ^ 0x4d = 7 is Command.EXIT, with priority 0. It is not stored,
      // so in commandAction it takes the path that only changes the display.
      this.addCommand(new Command(StringDecoder.decodePairs(exitLabelBytes), constants[12], constants[1]));
      // Without this, neither command would reach commandAction.
      this.setCommandListener(this);
      // constants[4] != 0 is true, so this selects item quadIndex and clears the others in the
      // exclusive group. This runs after every item exists and reads the statics as they are now,
      // which is why loaded values must already be in place.
      this.quadChoice.setSelectedIndex(quadIndex, constants[4] != 0);
      // Selects the pair item. pairIndex must be 0 or 1 here.
      this.pairChoice.setSelectedIndex(pairIndex, constants[4] != 0);
      // For the multiple group the boolean sets the state directly: item 0 takes firstFlag,
      // whether true or false.
      this.flagChoice.setSelectedIndex(constants[1], firstFlag);
      // Item 1 takes secondFlag.
      this.flagChoice.setSelectedIndex(constants[4], secondFlag);
      // Selects the lead item. leadIndex must be 0 or 1.
      this.leadChoice.setSelectedIndex(leadIndex, constants[4] != 0);
      // Item 0 of the extra flag group takes firstExtraFlag.
      this.extraFlagChoice.setSelectedIndex(constants[1], firstExtraFlag);
      // Item 1 takes secondExtraFlag.
      this.extraFlagChoice.setSelectedIndex(constants[4], secondExtraFlag);
   }

   /**
    * Replaces the nine stored statics with the values in the settings record, if a record exists.
    * It touches no form, so a form built earlier keeps showing the old selections.
    */
   static void loadSettings() {
      // The record name is built from the same statements as in commandAction. The two must stay
      // identical, or save and load would use different records.
      byte[] storeNameBytes = new byte[constants[27]];
      storeNameBytes[constants[1]] = (byte)constants[1];
      storeNameBytes[constants[4]] = (byte)constants[104];
      storeNameBytes[constants[6]] = (byte)constants[1];
      storeNameBytes[constants[7]] = (byte)constants[140];
      storeNameBytes[constants[9]] = (byte)constants[1];
      storeNameBytes[constants[0]] = (byte)constants[22];
      storeNameBytes[constants[11]] = (byte)constants[1];
      storeNameBytes[constants[12]] = (byte)constants[22];
      storeNameBytes[constants[14]] = (byte)constants[1];
      storeNameBytes[constants[15]] = (byte)constants[10];
      storeNameBytes[constants[17]] = (byte)constants[1];
      storeNameBytes[constants[18]] = (byte)constants[44];
      storeNameBytes[constants[20]] = (byte)constants[1];
      storeNameBytes[constants[21]] = (byte)constants[49];
      storeNameBytes[constants[23]] = (byte)constants[1];
      storeNameBytes[constants[24]] = (byte)constants[109];
      storeNameBytes[constants[25]] = (byte)constants[1];
      storeNameBytes[constants[16]] = (byte)constants[110];
      byte[] data;
      // When readRecord returns null, nothing is read and the statics keep their current values,
      // such as the cinitclone defaults on a first run.
      if((data = RecordStorage.readRecord(StringDecoder.decodePairs(storeNameBytes))) != null) {
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         // DataInputStream reads ints as four big-endian bytes and booleans as one byte, matching
         // what DataOutputStream wrote.
         DataInputStream dataStream = new DataInputStream(byteStream);

         try {
            // The order and types must match the writes in commandAction exactly: five ints and
            // four booleans, 5 × 4 + 4 = 24 bytes. Each read assigns at once, so a short record
            // fails partway. With 12 bytes, for example, quadIndex, pairIndex and firstNumber are
            // replaced, the first readBoolean throws EOFException, and the rest keep their old
            // values.
            quadIndex = dataStream.readInt();
            pairIndex = dataStream.readInt();
            firstNumber = dataStream.readInt();
            firstFlag = dataStream.readBoolean();
            secondFlag = dataStream.readBoolean();
            leadIndex = dataStream.readInt();
            firstExtraFlag = dataStream.readBoolean();
            secondExtraFlag = dataStream.readBoolean();
            secondNumber = dataStream.readInt();
            // These closes are skipped when a read throws. The catch below then swallows the
            // exception, so a bad record never stops startup.
            dataStream.close();
            byteStream.close();
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * Handles both commands. Save stores the settings and shows a message. Every command, including
    * save and exit, ends by switching the display back to the game canvas, except a save with a
    * number field that cannot be read, which leaves the form open.
    */
   @Override
   public void commandAction(Command command, Displayable displayable) {
      // Only the stored save command enters this branch. Any other command, including the exit
      // command, goes straight to the display switch at the end.
      if(command == this.saveCommand) {
         int newFirstNumber;
         int newSecondNumber;
         try {
            // Both fields are parsed before any static is assigned. For example, an empty field or
            // a lone minus sign makes parseInt throw, and the return below leaves every static and
            // the stored record as they were.
            newFirstNumber = Integer.parseInt(this.firstNumberField.getString());
            newSecondNumber = Integer.parseInt(this.secondNumberField.getString());
         } catch (NumberFormatException e) {
            // Nothing is changed and the form stays open so the value can be corrected.
            return;
         }
         // The record is assembled in memory first and written as one byte array.
         ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
         DataOutputStream dataStream = new DataOutputStream(byteStream);

         try {
            // On an exclusive group getSelectedIndex returns the one selected item, so this is 0
            // to 3 and the next line gives 0 or 1. These are the same ranges the constructor later
            // accepts.
            quadIndex = this.quadChoice.getSelectedIndex();
            pairIndex = this.pairChoice.getSelectedIndex();
            // Both numbers were parsed above, before any static was changed.
            firstNumber = newFirstNumber;
            // isSelected reads each item of the multiple group separately: item 0 for firstFlag
            // and item 1 for secondFlag.
            firstFlag = this.flagChoice.isSelected(constants[1]);
            secondFlag = this.flagChoice.isSelected(constants[4]);
            // Lead index, 0 or 1.
            leadIndex = this.leadChoice.getSelectedIndex();
            // Extra flag items 0 and 1.
            firstExtraFlag = this.extraFlagChoice.isSelected(constants[1]);
            secondExtraFlag = this.extraFlagChoice.isSelected(constants[4]);
            secondNumber = newSecondNumber;
            // The write order is exactly the read order in loadSettings. Inserting or moving a
            // value here without the same change there makes every later value load into the wrong
            // static.
            dataStream.writeInt(quadIndex);
            dataStream.writeInt(pairIndex);
            dataStream.writeInt(firstNumber);
            dataStream.writeBoolean(firstFlag);
            dataStream.writeBoolean(secondFlag);
            dataStream.writeInt(leadIndex);
            dataStream.writeBoolean(firstExtraFlag);
            dataStream.writeBoolean(secondExtraFlag);
            dataStream.writeInt(secondNumber);
            // The same record name as in loadSettings.
            byte[] storeNameBytes = new byte[constants[27]];
            storeNameBytes[constants[1]] = (byte)constants[1];
            storeNameBytes[constants[4]] = (byte)constants[104];
            storeNameBytes[constants[6]] = (byte)constants[1];
            storeNameBytes[constants[7]] = (byte)constants[140];
            storeNameBytes[constants[9]] = (byte)constants[1];
            storeNameBytes[constants[0]] = (byte)constants[22];
            storeNameBytes[constants[11]] = (byte)constants[1];
            storeNameBytes[constants[12]] = (byte)constants[22];
            storeNameBytes[constants[14]] = (byte)constants[1];
            storeNameBytes[constants[15]] = (byte)constants[10];
            storeNameBytes[constants[17]] = (byte)constants[1];
            storeNameBytes[constants[18]] = (byte)constants[44];
            storeNameBytes[constants[20]] = (byte)constants[1];
            storeNameBytes[constants[21]] = (byte)constants[49];
            storeNameBytes[constants[23]] = (byte)constants[1];
            storeNameBytes[constants[24]] = (byte)constants[109];
            storeNameBytes[constants[25]] = (byte)constants[1];
            storeNameBytes[constants[16]] = (byte)constants[110];
            // toByteArray already holds all 24 bytes, because DataOutputStream passes each write
            // straight to the ByteArrayOutputStream. The flush calls after it do not change what
            // was stored. If writeRecord throws, control jumps to the empty catch, and the statics
            // assigned above stay changed in memory.
            RecordStorage.writeRecord(StringDecoder.decodePairs(storeNameBytes), byteStream.toByteArray());
            dataStream.flush();
            byteStream.flush();
            // Text of the confirmation message, built like the labels.
            byte[] messageBytes = new byte[constants[69]];
            messageBytes[constants[1]] = (byte)constants[1];
            messageBytes[constants[4]] = (byte)constants[108];
            messageBytes[constants[6]] = (byte)constants[4];
            messageBytes[constants[7]] = (byte)constants[50];
            messageBytes[constants[9]] = (byte)constants[1];
            messageBytes[constants[0]] = (byte)constants[29];
            messageBytes[constants[11]] = (byte)constants[1];
            messageBytes[constants[12]] = (byte)constants[13];
            messageBytes[constants[14]] = (byte)constants[1];
            messageBytes[constants[15]] = (byte)constants[53];
            messageBytes[constants[17]] = (byte)constants[1];
            messageBytes[constants[18]] = (byte)constants[8];
            messageBytes[constants[20]] = (byte)constants[1];
            messageBytes[constants[21]] = (byte)constants[10];
            messageBytes[constants[23]] = (byte)constants[1];
            messageBytes[constants[24]] = (byte)constants[13];
            messageBytes[constants[25]] = (byte)constants[4];
            messageBytes[constants[16]] = (byte)constants[16];
            messageBytes[constants[27]] = (byte)constants[3];
            messageBytes[constants[28]] = (byte)constants[19];
            messageBytes[constants[30]] = (byte)constants[1];
            messageBytes[constants[31]] = (byte)constants[22];
            messageBytes[constants[32]] = (byte)constants[1];
            messageBytes[constants[33]] = (byte)constants[13];
            messageBytes[constants[35]] = (byte)constants[1];
            messageBytes[constants[36]] = (byte)constants[22];
            messageBytes[constants[37]] = (byte)constants[1];
            messageBytes[constants[38]] = (byte)constants[47];
            messageBytes[constants[40]] = (byte)constants[1];
            messageBytes[constants[41]] = (byte)constants[8];
            messageBytes[constants[3]] = (byte)constants[1];
            messageBytes[constants[57]] = (byte)constants[44];
            messageBytes[constants[13]] = (byte)constants[1];
            messageBytes[constants[58]] = (byte)constants[47];
            messageBytes[constants[59]] = (byte)constants[1];
            messageBytes[constants[60]] = (byte)constants[13];
            messageBytes[constants[61]] = (byte)constants[1];
            messageBytes[constants[62]] = (byte)constants[53];
            messageBytes[constants[63]] = (byte)constants[1];
            messageBytes[constants[64]] = (byte)constants[98];
            messageBytes[constants[65]] = (byte)constants[1];
            messageBytes[constants[66]] = (byte)constants[44];
            messageBytes[constants[67]] = (byte)constants[1];
            messageBytes[constants[68]] = (byte)constants[49];
            // Reached only when writeRecord returned without throwing, so the message is logged
            // only after the record was written.
            GameLoop.log(StringDecoder.decodePairs(messageBytes));
         } catch (Exception ignored) {
         }
      }

      // Display.getDisplay takes the MIDlet held in AppLoader.instance, and setCurrent then shows
      // GameCanvas.instance in place of this form.
      Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
   }

   /**
    * Fills all 157 entries from XOR, shift and string-length expressions, where " ".length() is 1
    * and "   ".length() is 3. Entries serve both as control values (types, sizes, slot numbers,
    * defaults) and as array indices and byte values for the texts. Many texts share entries, so
    * changing one can affect several strings at once.
    */
   private static void initConstants() {
      constants = new int[157];
      // 0x3d ^ 0x38 = 5, the default firstNumber and a slot index in the texts.
      constants[0] = 0x3d ^ 0x38;
      // Shift binds tighter than &, so this is (1 << 2) & ~(1 << 2) = 4 & ~4 = 0. It is the zero
      // used for item 0, command priority and every false default.
      constants[1] = " ".length() << (" ".length() << " ".length()) & ~(" ".length() << (" ".length() << " ".length()));
      // 0xda ^ 0xc3 = 0x19 = 25, shifted left once gives 50, the default secondNumber.
      constants[2] = (0xda ^ 0xc3) << " ".length();
      // 0x78 ^ 0x77 = 15, shifted left once gives 30. This is the title array length.
      constants[3] = (0x78 ^ 0x77) << " ".length();
      // 1, used as Choice.EXCLUSIVE, as item 1 and as true in the setSelectedIndex calls.
      constants[4] = " ".length();
      constants[5] = 0x6c ^ 0x2f;
      // 1 << 1 = 2, used as Choice.MULTIPLE, as TextField.NUMERIC and as the item count of four
      // groups.
      constants[6] = " ".length() << " ".length();
      // 3, the fourth quad slot.
      constants[7] = "   ".length();
      constants[8] = -(0x10 ^ 0x30);
      // 1 << (1 << 1) = 1 << 2 = 4, the quad item count and Command.SCREEN.
      constants[9] = " ".length() << (" ".length() << " ".length());
      constants[10] = 0x37 ^ 0x5e;
      constants[11] = "   ".length() << " ".length();
      // 0x4a ^ 0x4d = 7, Command.EXIT for the second command.
      constants[12] = 0x4a ^ 0x4d;
      // 0x95 ^ 0x90 = 5, so this is 1 << 5 = 32.
      constants[13] = " ".length() << (0x95 ^ 0x90);
      constants[14] = " ".length() << "   ".length();
      // 6 ^ 0xf = 9, the maximum length of both numeric fields.
      constants[15] = 6 ^ 0xf;
      constants[16] = 0x4f ^ 0x5e;
      constants[17] = (0x39 ^ 0x3c) << " ".length();
      constants[18] = 0x60 ^ 0x6b;
      constants[19] = -(0x4b ^ 2);
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 0x26 ^ 0x2b;
      constants[22] = (0x2d ^ 0x30) << (" ".length() << " ".length());
      constants[23] = (0x31 ^ 0x36) << " ".length();
      constants[24] = 0x1d ^ 0x12;
      // Nested shifts work from the inside out: 1 << 1 = 2, then 1 << 2 = 4, then 1 << 4 = 16.
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 0xc2 ^ 0xa3;
      constants[27] = (0xcd ^ 0xc4) << " ".length();
      constants[28] = 0x12 ^ 1;
      constants[29] = 0x25 ^ 0x50;
      constants[30] = (0x60 ^ 0x65) << (" ".length() << " ".length());
      constants[31] = 0x4e ^ 0x5b;
      constants[32] = (0x68 ^ 0x63) << " ".length();
      constants[33] = 0x1e ^ 9;
      constants[34] = 0x1c ^ 0x73;
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 0x80 ^ 0x99;
      constants[37] = (0x16 ^ 0x1b) << " ".length();
      constants[38] = 0x58 ^ 0x43;
      constants[39] = (0xa0 ^ 0xa7) << (" ".length() << (" ".length() << " ".length()));
      constants[40] = (0x41 ^ 0x46) << (" ".length() << " ".length());
      constants[41] = 0x4a ^ 0x57;
      constants[42] = 0x73 ^ 0x18;
      constants[43] = (0x2a ^ 0x3f) << (" ".length() << " ".length());
      constants[44] = (0x53 ^ 0x64) << " ".length();
      constants[45] = 0x4c ^ 0x3f;
      constants[46] = -(0x93 ^ 0x8c);
      constants[47] = (0xcf ^ 0xc2) << "   ".length();
      constants[48] = -(0xbe ^ 0x89);
      constants[49] = 0xcb ^ 0xac;
      // A negated XOR: 0xed ^ 0xbd = 0x50 = 80, so this entry is -80.
      constants[50] = -(0xed ^ 0xbd);
      constants[51] = -(0x33 ^ 0x10);
      constants[52] = (0x40 ^ 0x49) << "   ".length();
      constants[53] = 0x6c ^ 0xf;
      constants[54] = -(8 ^ 0x55);
      constants[55] = 0xc9 ^ 0xb8;
      constants[56] = (5 ^ 0x3e) << " ".length();
      constants[57] = 0x15 ^ 0xa;
      constants[58] = 0x5e ^ 0x7f;
      constants[59] = (0x13 ^ 2) << " ".length();
      constants[60] = 0x33 ^ 0x10;
      constants[61] = (0x98 ^ 0x91) << (" ".length() << " ".length());
      constants[62] = 0x65 ^ 0x40;
      constants[63] = (6 ^ 0x15) << " ".length();
      constants[64] = 0xa1 ^ 0x86;
      constants[65] = (0x85 ^ 0x80) << "   ".length();
      constants[66] = 0x8f ^ 0xa6;
      constants[67] = (0x1e ^ 0xb) << " ".length();
      constants[68] = 0x8e ^ 0xa5;
      constants[69] = (0x85 ^ 0x8e) << (" ".length() << " ".length());
      constants[70] = 0xb ^ 0x26;
      constants[71] = (0x7f ^ 0x68) << " ".length();
      constants[72] = 0xa1 ^ 0x8e;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x2b ^ 0x1a;
      constants[75] = 3 ^ 0x30;
      constants[76] = (0x5b ^ 0x56) << (" ".length() << " ".length());
      constants[77] = 0x1f ^ 0x2a;
      constants[78] = (0xa ^ 0x11) << " ".length();
      constants[79] = 0x27 ^ 0x10;
      constants[80] = -(0xa4 ^ 0xb2);
      constants[81] = (0x4f ^ 0x48) << "   ".length();
      constants[82] = 0x5f ^ 0x66;
      constants[83] = (0x63 ^ 0x7e) << " ".length();
      constants[84] = 0x5b ^ 0x60;
      constants[85] = (0x1d ^ 0x12) << (" ".length() << " ".length());
      constants[86] = 0x96 ^ 0xab;
      constants[87] = (0x5c ^ 0x43) << " ".length();
      constants[88] = 0x3c ^ 3;
      // "   ".length() << 1 = 6, so this is 1 << 6 = 64.
      constants[89] = " ".length() << ("   ".length() << " ".length());
      constants[90] = 0x12 ^ 0x53;
      constants[91] = (0x2a ^ 0xb) << " ".length();
      constants[92] = (0xb0 ^ 0xa1) << (" ".length() << " ".length());
      constants[93] = 0xf1 ^ 0xb4;
      constants[94] = (0x20 ^ 3) << " ".length();
      constants[95] = 0xf5 ^ 0xb2;
      constants[96] = -(0x16 ^ 0x3b);
      constants[97] = (0x34 ^ 0x2f) << (" ".length() << " ".length());
      constants[98] = -(0x4e ^ 0x42);
      constants[99] = (0x39 ^ 8) << " ".length();
      constants[100] = -(0x4d ^ 0x1e);
      constants[101] = -(0xa0 ^ 0xb5);
      constants[102] = (0x92 ^ 0xb7) << " ".length();
      constants[103] = 0xea ^ 0xa3;
      constants[104] = 0x2c ^ 0x7f;
      constants[105] = -(0xf3 ^ 0xb0);
      constants[106] = -(0x55 ^ 0xe);
      constants[107] = (0xaa ^ 0x93) << " ".length();
      constants[108] = (0x74 ^ 0x67) << (" ".length() << " ".length());
      constants[109] = (0x18 ^ 0x1d) << (" ".length() << (" ".length() << " ".length()));
      constants[110] = 0xc0 ^ 0x8b;
      constants[111] = -(0x4d ^ 0x50);
      constants[112] = -(0x27 ^ 0x78);
      constants[113] = -(0xeb ^ 0xaa);
      constants[114] = -(0x11 ^ 5);
      constants[115] = (0x77 ^ 0x6e) << (" ".length() << " ".length());
      constants[116] = -(0x82 ^ 0x85);
      constants[117] = (0xe4 ^ 0xa7) << " ".length();
      constants[118] = -(0x12 ^ 0x45);
      constants[119] = 0x1b ^ 0x62;
      constants[120] = -(0x1a ^ 4);
      constants[121] = 0xc2 ^ 0xaf;
      constants[122] = -(0x23 ^ 0x2e);
      constants[123] = 0x26 ^ 0x6b;
      constants[124] = (0x9b ^ 0xbc) << " ".length();
      constants[125] = 0x69 ^ 0x26;
      constants[126] = 0xc5 ^ 0x94;
      constants[127] = (0x45 ^ 0x6c) << " ".length();
      constants[128] = 0x1c ^ 0x49;
      constants[129] = (0x21 ^ 0xa) << " ".length();
      constants[130] = 0x58 ^ 0xf;
      constants[131] = (0x7d ^ 0x76) << "   ".length();
      constants[132] = 0xe4 ^ 0xbd;
      constants[133] = (0x56 ^ 0x7b) << " ".length();
      constants[134] = 0xc4 ^ 0x9f;
      constants[135] = (7 ^ 0x10) << (" ".length() << " ".length());
      constants[136] = 0x6b ^ 0x36;
      constants[137] = (0x43 ^ 0x6c) << " ".length();
      constants[138] = 0x58 ^ 7;
      // 0x44 ^ 0x41 = 5, so this is 3 << 5 = 96.
      constants[139] = "   ".length() << (0x44 ^ 0x41);
      constants[140] = 0xe0 ^ 0x85;
      constants[141] = (0x79 ^ 0x4a) << " ".length();
      constants[142] = (0x4e ^ 0x7b) << " ".length();
      constants[143] = (0x46 ^ 0x49) << "   ".length();
      constants[144] = 0x75 ^ 2;
      constants[145] = (0xac ^ 0x91) << " ".length();
      constants[146] = 0x48 ^ 0x33;
      constants[147] = (0x7a ^ 0x65) << (" ".length() << " ".length());
      constants[148] = 0x5f ^ 0x22;
      constants[149] = (0xfb ^ 0xc4) << " ".length();
      // Plain arithmetic: 48 + 70 = 118, minus 19 is 99, plus 28 is 127.
      constants[150] = 48 + 70 - 19 + 28;
      // 0xc4 ^ 0xc3 = 7, so this is 1 << 7 = 128.
      constants[151] = " ".length() << (0xc4 ^ 0xc3);
      constants[152] = 108 + 97 - 120 + 44;
      constants[153] = (0x6e ^ 0x2f) << " ".length();
      // Subtracting -41 adds 41: 18 + 54 + 41 + 18 = 131.
      constants[154] = 18 + 54 - -41 + 18;
      constants[155] = (0x85 ^ 0xa4) << (" ".length() << " ".length());
      // 40 + 49 - 14 + 58 = 133, the last valid index of the 134-byte extra flag label array sized
      // by constants[117]. Changing either entry alone would either leave the last slot unwritten
      // or index past the end.
      constants[156] = 40 + 49 - 14 + 58;
   }

   /**
    * Resets every static to zero or false and releases the table. Unlike cinitclone it also zeroes
    * quadIndex, pairIndex, leadIndex and reservedValue, and it restores neither default number, so
    * both numbers read 0 until cinitclone runs again.
    */
   public static void clears() {
      quadIndex = 0;
      reservedValue = 0;
      pairIndex = 0;
      leadIndex = 0;
      firstNumber = 0;
      secondFlag = false;
      firstFlag = false;
      firstExtraFlag = false;
      secondExtraFlag = false;
      secondNumber = 0;
      // From here on, the constructor, title(), loadSettings and the save branch of commandAction
      // throw NullPointerException on their first table access, until cinitclone() rebuilds the
      // table.
      constants = null;
   }
}
