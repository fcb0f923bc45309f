import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

/**
 * Options screen for three flags, a mode and three integer thresholds. The values live in static
 * fields so isLimited can read them without an instance. The form copies them into its controls
 * when it is built and copies them back out on save.
 */
public class OptionsForm
  extends Form
  implements CommandListener
{
  /**
   * Record layout, in this order: invertMode, firstEnabled, secondEnabled and thirdEnabled as one
   * byte each, then threshold1 to threshold3 as four-byte big-endian ints, 16 bytes in all.
   * loadSettings and commandAction must keep the same order.
   */
  static boolean firstEnabled;
  static boolean secondEnabled;
  static boolean thirdEnabled;
  static boolean invertMode;
  static int threshold1;
  static int threshold2;
  static int threshold3;
  private Command saveCommand;
  private ChoiceGroup checkGroup;
  private ChoiceGroup modeGroup;
  private TextField threshold1Field;
  private TextField threshold2Field;
  private TextField threshold3Field;
  /**
   * Source of every array length, slot index, choice type and boolean literal below. It is null
   * after clears() until cinitclone() runs again, and code that reads it meanwhile throws
   * NullPointerException.
   */
  private static int[] constants;
  
  static {
    Static.regClass(120);
    cinitclone();
  }
  
  /**
   * The table must be built before the thresholds read from it; swapping these steps throws
   * NullPointerException. constants[0] works out as (1370 + 1427 - 702 + 1030) << 5 = 3125 << 5 =
   * 100000, so each threshold starts at 100000.
   */
  public static void cinitclone()
  {
    initConstants();
    threshold1 = constants[0];
    threshold2 = constants[0];
    threshold3 = constants[0];
  }
  
  /**
   * Returns a fresh array on each call, and slots not written stay zero. The length is
   * constants[1] = (0x82 ^ 0x85) << 1 = 14.
   */
  private static byte[] titleBytes()
  {
    byte[] buf = new byte[constants[1]];
    
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[4];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[7];
    buf[constants[8]] = (byte) constants[2];
    buf[constants[9]] = (byte) constants[10];
    buf[constants[11]] = (byte) constants[2];
    buf[constants[12]] = (byte) constants[13];
    buf[constants[14]] = (byte) constants[3];
    buf[constants[15]] = (byte) constants[16];
    buf[constants[17]] = (byte) constants[18];
    buf[constants[19]] = (byte) constants[20];
    buf[constants[21]] = (byte) constants[2];
    buf[constants[22]] = (byte) constants[23];
    
    return buf;
  }
  
  public OptionsForm()
  {
    // The superclass constructor has to run first, so the title bytes come from a static helper
    // rather than a local variable.
    super(StringDecoder.toStringFromPairs(titleBytes()));
    
    byte[] buf = new byte[constants[24]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[25];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[26];
    buf[constants[8]] = (byte) constants[2];
    buf[constants[9]] = (byte) constants[27];
    buf[constants[11]] = (byte) constants[2];
    buf[constants[12]] = (byte) constants[28];
    buf[constants[14]] = (byte) constants[2];
    buf[constants[15]] = (byte) constants[13];
    buf[constants[17]] = (byte) constants[2];
    buf[constants[19]] = (byte) constants[29];
    buf[constants[21]] = (byte) constants[2];
    buf[constants[22]] = (byte) constants[30];
    buf[constants[1]] = (byte) constants[2];
    buf[constants[31]] = (byte) constants[32];
    
    String modeLabel = StringDecoder.toStringFromPairs(buf);
    // constants[3] is 1, Choice.EXCLUSIVE, so exactly one of the two mode items (constants[5] = 2)
    // is selected at any time.
    int modeType = constants[3];
    String[] modeItems = new String[constants[5]];
    
    int index = constants[2];
    buf = new byte[constants[11]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[33];
    buf[constants[5]] = (byte) constants[18];
    buf[constants[6]] = (byte) constants[34];
    buf[constants[8]] = (byte) constants[2];
    buf[constants[9]] = (byte) constants[23];
    modeItems[index] = StringDecoder.toStringFromPairs(buf);
    
    index = constants[3];
    buf = new byte[constants[11]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[35];
    buf[constants[5]] = (byte) constants[18];
    buf[constants[6]] = (byte) constants[36];
    buf[constants[8]] = (byte) constants[2];
    buf[constants[9]] = (byte) constants[23];
    modeItems[index] = StringDecoder.toStringFromPairs(buf);
    
    append(this.modeGroup = new ChoiceGroup(modeLabel, modeType, modeItems, null));
    
    buf = new byte[constants[37]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[38];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[39];
    buf[constants[8]] = (byte) constants[18];
    buf[constants[9]] = (byte) constants[40];
    buf[constants[11]] = (byte) constants[2];
    buf[constants[12]] = (byte) constants[10];
    buf[constants[14]] = (byte) constants[2];
    buf[constants[15]] = (byte) constants[13];
    buf[constants[17]] = (byte) constants[2];
    buf[constants[19]] = (byte) constants[41];
    buf[constants[21]] = (byte) constants[2];
    buf[constants[22]] = (byte) constants[42];
    buf[constants[1]] = (byte) constants[2];
    buf[constants[31]] = (byte) constants[43];
    buf[constants[24]] = (byte) constants[2];
    buf[constants[16]] = (byte) constants[10];
    
    String checkLabel = StringDecoder.toStringFromPairs(buf);
    // constants[5] is 2, Choice.MULTIPLE. The three items (constants[6] = 3) toggle independently
    // and map by index 0, 1 and 2 to firstEnabled, secondEnabled and thirdEnabled.
    int checkType = constants[5];
    String[] checkItems = new String[constants[6]];
    
    index = constants[2];
    buf = new byte[constants[21]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[35];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[28];
    buf[constants[8]] = (byte) constants[3];
    buf[constants[9]] = (byte) constants[44];
    buf[constants[11]] = (byte) constants[18];
    buf[constants[12]] = (byte) constants[45];
    buf[constants[14]] = (byte) constants[2];
    buf[constants[15]] = (byte) constants[32];
    buf[constants[17]] = (byte) constants[2];
    buf[constants[19]] = (byte) constants[46];
    checkItems[index] = StringDecoder.toStringFromPairs(buf);
    
    index = constants[3];
    buf = new byte[constants[24]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[35];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[10];
    buf[constants[8]] = (byte) constants[2];
    buf[constants[9]] = (byte) constants[32];
    buf[constants[11]] = (byte) constants[2];
    buf[constants[12]] = (byte) constants[28];
    buf[constants[14]] = (byte) constants[2];
    buf[constants[15]] = (byte) constants[13];
    buf[constants[17]] = (byte) constants[2];
    buf[constants[19]] = (byte) constants[47];
    buf[constants[21]] = (byte) constants[2];
    buf[constants[22]] = (byte) constants[32];
    buf[constants[1]] = (byte) constants[2];
    buf[constants[31]] = (byte) constants[28];
    checkItems[index] = StringDecoder.toStringFromPairs(buf);
    
    index = constants[5];
    buf = new byte[constants[24]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[35];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[28];
    buf[constants[8]] = (byte) constants[18];
    buf[constants[9]] = (byte) constants[48];
    buf[constants[11]] = (byte) constants[2];
    buf[constants[12]] = (byte) constants[13];
    buf[constants[14]] = (byte) constants[2];
    buf[constants[15]] = (byte) constants[49];
    buf[constants[17]] = (byte) constants[3];
    buf[constants[19]] = (byte) constants[50];
    buf[constants[21]] = (byte) constants[2];
    buf[constants[22]] = (byte) constants[32];
    buf[constants[1]] = (byte) constants[2];
    buf[constants[31]] = (byte) constants[28];
    checkItems[index] = StringDecoder.toStringFromPairs(buf);
    
    append(this.checkGroup = new ChoiceGroup(checkLabel, checkType, checkItems, null));
    
    buf = new byte[constants[13]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[51];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[13];
    buf[constants[8]] = (byte) constants[2];
    buf[constants[9]] = (byte) constants[52];
    buf[constants[11]] = (byte) constants[2];
    buf[constants[12]] = (byte) constants[53];
    buf[constants[14]] = (byte) constants[2];
    buf[constants[15]] = (byte) constants[13];
    buf[constants[17]] = (byte) constants[2];
    buf[constants[19]] = (byte) constants[54];
    buf[constants[21]] = (byte) constants[2];
    buf[constants[22]] = (byte) constants[42];
    buf[constants[1]] = (byte) constants[2];
    buf[constants[31]] = (byte) constants[43];
    buf[constants[24]] = (byte) constants[2];
    buf[constants[16]] = (byte) constants[10];
    buf[constants[37]] = (byte) constants[2];
    buf[constants[55]] = (byte) constants[13];
    buf[constants[56]] = (byte) constants[2];
    buf[constants[57]] = (byte) constants[35];
    buf[constants[58]] = (byte) constants[2];
    buf[constants[59]] = (byte) constants[28];
    buf[constants[60]] = (byte) constants[3];
    buf[constants[61]] = (byte) constants[44];
    buf[constants[62]] = (byte) constants[18];
    buf[constants[63]] = (byte) constants[45];
    buf[constants[64]] = (byte) constants[2];
    buf[constants[65]] = (byte) constants[32];
    buf[constants[18]] = (byte) constants[2];
    buf[constants[66]] = (byte) constants[46];
    
    // Each threshold field allows at most constants[15] = 9 characters under constraint
    // constants[5] = 2, TextField.NUMERIC. The initial text must fit those limits or the TextField
    // constructor throws IllegalArgumentException. Values typed into this form always fit, but a
    // threshold loaded from the record is not checked.
    append(this.threshold1Field = new TextField(StringDecoder.toStringFromPairs(buf), String.valueOf(threshold1), constants[15], 
      constants[5]));
    
    buf = new byte[constants[62]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[51];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[13];
    buf[constants[8]] = (byte) constants[2];
    buf[constants[9]] = (byte) constants[52];
    buf[constants[11]] = (byte) constants[2];
    buf[constants[12]] = (byte) constants[53];
    buf[constants[14]] = (byte) constants[2];
    buf[constants[15]] = (byte) constants[13];
    buf[constants[17]] = (byte) constants[2];
    buf[constants[19]] = (byte) constants[35];
    buf[constants[21]] = (byte) constants[2];
    buf[constants[22]] = (byte) constants[10];
    buf[constants[1]] = (byte) constants[2];
    buf[constants[31]] = (byte) constants[32];
    buf[constants[24]] = (byte) constants[2];
    buf[constants[16]] = (byte) constants[28];
    buf[constants[37]] = (byte) constants[2];
    buf[constants[55]] = (byte) constants[13];
    buf[constants[56]] = (byte) constants[2];
    buf[constants[57]] = (byte) constants[67];
    buf[constants[58]] = (byte) constants[2];
    buf[constants[59]] = (byte) constants[32];
    buf[constants[60]] = (byte) constants[2];
    buf[constants[61]] = (byte) constants[28];
    
    append(this.threshold2Field = new TextField(StringDecoder.toStringFromPairs(buf), String.valueOf(threshold2), constants[15], 
      constants[5]));
    
    buf = new byte[constants[62]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[51];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[13];
    buf[constants[8]] = (byte) constants[2];
    buf[constants[9]] = (byte) constants[52];
    buf[constants[11]] = (byte) constants[2];
    buf[constants[12]] = (byte) constants[53];
    buf[constants[14]] = (byte) constants[2];
    buf[constants[15]] = (byte) constants[13];
    buf[constants[17]] = (byte) constants[2];
    buf[constants[19]] = (byte) constants[35];
    buf[constants[21]] = (byte) constants[2];
    buf[constants[22]] = (byte) constants[28];
    buf[constants[1]] = (byte) constants[18];
    buf[constants[31]] = (byte) constants[48];
    buf[constants[24]] = (byte) constants[2];
    buf[constants[16]] = (byte) constants[13];
    buf[constants[37]] = (byte) constants[2];
    buf[constants[55]] = (byte) constants[38];
    buf[constants[56]] = (byte) constants[3];
    buf[constants[57]] = (byte) constants[50];
    buf[constants[58]] = (byte) constants[2];
    buf[constants[59]] = (byte) constants[32];
    buf[constants[60]] = (byte) constants[2];
    buf[constants[61]] = (byte) constants[28];
    
    append(this.threshold3Field = new TextField(StringDecoder.toStringFromPairs(buf), String.valueOf(threshold3), constants[15], 
      constants[5]));
    
    buf = new byte[constants[14]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[68];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[47];
    buf[constants[8]] = (byte) constants[2];
    buf[constants[9]] = (byte) constants[69];
    buf[constants[11]] = (byte) constants[2];
    buf[constants[12]] = (byte) constants[70];
    
    // constants[8] is 4 (Command.OK), with priority 0. commandAction recognises it by identity, so
    // this field must keep the same object that was added.
    addCommand(this.saveCommand = new Command(StringDecoder.toStringFromPairs(buf), constants[8], constants[2]));
    
    buf = new byte[constants[21]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[4];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[47];
    buf[constants[8]] = (byte) constants[2];
    buf[constants[9]] = (byte) constants[32];
    buf[constants[11]] = (byte) constants[2];
    buf[constants[12]] = (byte) constants[27];
    buf[constants[14]] = (byte) constants[2];
    buf[constants[15]] = (byte) constants[70];
    buf[constants[17]] = (byte) constants[2];
    buf[constants[19]] = (byte) constants[49];
    // constants[12] is 7 (Command.EXIT). It has no branch in commandAction and only reaches the
    // display switch at the end.
    addCommand(new Command(StringDecoder.toStringFromPairs(buf), constants[12], constants[2]));
    
    setCommandListener(this);
    
    // Item 0 stands for invertMode true and item 1 for false, and the save path reads it back the
    // same way. constants[2] evaluates to 36 & ~36 = 0 and constants[3] to 1, so the second
    // argument is always true.
    this.modeGroup.setSelectedIndex(invertMode ? constants[2] : constants[3], constants[3] != 0);
    this.checkGroup.setSelectedIndex(constants[2], firstEnabled);
    this.checkGroup.setSelectedIndex(constants[3], secondEnabled);
    this.checkGroup.setSelectedIndex(constants[5], thirdEnabled);
  }
  
  /**
   * Whole-number percentage of value over total, rounded toward negative infinity. For example,
   * percent(37, 120) = floor(3700.0 / 120) = floor(30.83) = 30, and percent(-1, 3) = -34. Working
   * in double keeps value * 100 from overflowing int, and a result above Integer.MAX_VALUE is
   * clamped by the cast.
   */
  public static int percent(int value, int total)
  {
    // A zero or negative total throws IllegalArgumentException instead of dividing, so callers
    // must pass a positive total. The table is read only on this path.
    if (total <= 0)
    {
      byte[] message = new byte[constants[71]];
      
      message[constants[2]] = (byte) constants[2];
      message[constants[3]] = (byte) constants[72];
      message[constants[5]] = (byte) constants[2];
      message[constants[6]] = (byte) constants[47];
      message[constants[8]] = (byte) constants[2];
      message[constants[9]] = (byte) constants[73];
      message[constants[11]] = (byte) constants[2];
      message[constants[12]] = (byte) constants[13];
      message[constants[14]] = (byte) constants[2];
      message[constants[15]] = (byte) constants[52];
      message[constants[17]] = (byte) constants[2];
      message[constants[19]] = (byte) constants[53];
      message[constants[21]] = (byte) constants[2];
      message[constants[22]] = (byte) constants[13];
      message[constants[1]] = (byte) constants[2];
      message[constants[31]] = (byte) constants[74];
      message[constants[24]] = (byte) constants[2];
      message[constants[16]] = (byte) constants[42];
      message[constants[37]] = (byte) constants[2];
      message[constants[55]] = (byte) constants[75];
      message[constants[56]] = (byte) constants[2];
      message[constants[57]] = (byte) constants[23];
      message[constants[58]] = (byte) constants[2];
      message[constants[59]] = (byte) constants[13];
      message[constants[60]] = (byte) constants[2];
      message[constants[61]] = (byte) constants[76];
      message[constants[62]] = (byte) constants[2];
      message[constants[63]] = (byte) constants[70];
      message[constants[64]] = (byte) constants[2];
      message[constants[65]] = (byte) constants[13];
      message[constants[18]] = (byte) constants[2];
      message[constants[66]] = (byte) constants[46];
      message[constants[13]] = (byte) constants[2];
      message[constants[77]] = (byte) constants[78];
      message[constants[79]] = (byte) constants[2];
      message[constants[80]] = (byte) constants[70];
      message[constants[81]] = (byte) constants[2];
      message[constants[51]] = (byte) constants[47];
      message[constants[82]] = (byte) constants[2];
      message[constants[83]] = (byte) constants[23];
      message[constants[84]] = (byte) constants[2];
      message[constants[50]] = (byte) constants[70];
      message[constants[85]] = (byte) constants[2];
      message[constants[86]] = (byte) constants[78];
      message[constants[87]] = (byte) constants[2];
      message[constants[88]] = (byte) constants[13];
      message[constants[89]] = (byte) constants[2];
      message[constants[90]] = (byte) constants[23];
      message[constants[91]] = (byte) constants[2];
      message[constants[92]] = (byte) constants[28];
      message[constants[93]] = (byte) constants[2];
      message[constants[94]] = (byte) constants[47];
      message[constants[95]] = (byte) constants[2];
      message[constants[96]] = (byte) constants[32];
      message[constants[97]] = (byte) constants[2];
      message[constants[98]] = (byte) constants[13];
      message[constants[99]] = (byte) constants[2];
      message[constants[100]] = (byte) constants[91];
      
      throw new IllegalArgumentException(StringDecoder.toStringFromPairs(message));
    }
    return (int)Math.floor(value * 100.0D / total);
  }
  
  /**
   * Loads the stored options into the static fields. When readRecord returns null, the current
   * values are left untouched.
   */
  static void loadSettings()
  {
    byte[] buf = new byte[constants[60]];
    buf[constants[2]] = (byte) constants[2];
    buf[constants[3]] = (byte) constants[53];
    buf[constants[5]] = (byte) constants[2];
    buf[constants[6]] = (byte) constants[28];
    buf[constants[8]] = (byte) constants[2];
    buf[constants[9]] = (byte) constants[39];
    buf[constants[11]] = (byte) constants[2];
    buf[constants[12]] = (byte) constants[32];
    buf[constants[14]] = (byte) constants[2];
    buf[constants[15]] = (byte) constants[46];
    buf[constants[17]] = (byte) constants[2];
    buf[constants[19]] = (byte) constants[25];
    buf[constants[21]] = (byte) constants[2];
    buf[constants[22]] = (byte) constants[10];
    buf[constants[1]] = (byte) constants[2];
    buf[constants[31]] = (byte) constants[27];
    buf[constants[24]] = (byte) constants[2];
    buf[constants[16]] = (byte) constants[28];
    buf[constants[37]] = (byte) constants[2];
    buf[constants[55]] = (byte) constants[101];
    buf[constants[56]] = (byte) constants[2];
    buf[constants[57]] = (byte) constants[70];
    buf[constants[58]] = (byte) constants[2];
    buf[constants[59]] = (byte) constants[32];
    
    byte[] data;
    // The record name built here has to match the one built in commandAction byte for byte, or
    // saved options are never found again.
    if ((data = RecordStorage.readRecord(StringDecoder.toStringFromPairs(buf))) != null)
    {
      ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
      DataInputStream dataInput = new DataInputStream(byteInput);
      // A record shorter than 16 bytes ends in an EOFException, which is swallowed. Fields read
      // before the failure keep their new values and the rest keep their old ones.
      try
      {
        invertMode = dataInput.readBoolean();
        firstEnabled = dataInput.readBoolean();
        secondEnabled = dataInput.readBoolean();
        thirdEnabled = dataInput.readBoolean();
        threshold1 = dataInput.readInt();
        threshold2 = dataInput.readInt();
        threshold3 = dataInput.readInt();
        
        dataInput.close();
        byteInput.close();
      }
      catch (Exception ex) {}
    }
  }
  
  /**
   * Handles both commands, but only the save command writes anything. Every command, except a
   * save that fails, ends by showing GameCanvas.instance again.
   */
  @Override
  public void commandAction(Command command, Displayable displayable)
  {
    if (command == this.saveCommand)
    {
      ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
      DataOutputStream dataOutput = new DataOutputStream(byteOutput);
      try
      {
        // Every threshold is parsed before any option changes, so an empty or non-numeric field
        // changes nothing; its error is shown below.
        int newThreshold1 = Integer.parseInt(this.threshold1Field.getString());
        int newThreshold2 = Integer.parseInt(this.threshold2Field.getString());
        int newThreshold3 = Integer.parseInt(this.threshold3Field.getString());
        // Index 0 gives (1 & 1) != 0, which is true; any other index gives (0 & 1) != 0, which is
        // false. This matches how the constructor selects the item.
        invertMode = this.modeGroup.getSelectedIndex() == 0 ? (constants[3] & 0x1) != 0 : (constants[2] & 0x1) != 0;
        firstEnabled = this.checkGroup.isSelected(constants[2]);
        secondEnabled = this.checkGroup.isSelected(constants[3]);
        thirdEnabled = this.checkGroup.isSelected(constants[5]);
        threshold1 = newThreshold1;
        threshold2 = newThreshold2;
        threshold3 = newThreshold3;
        dataOutput.writeBoolean(invertMode);
        dataOutput.writeBoolean(firstEnabled);
        dataOutput.writeBoolean(secondEnabled);
        dataOutput.writeBoolean(thirdEnabled);
        dataOutput.writeInt(threshold1);
        dataOutput.writeInt(threshold2);
        dataOutput.writeInt(threshold3);
        
        byte[] buf = new byte[constants[60]];
        buf[constants[2]] = (byte) constants[2];
        buf[constants[3]] = (byte) constants[53];
        buf[constants[5]] = (byte) constants[2];
        buf[constants[6]] = (byte) constants[28];
        buf[constants[8]] = (byte) constants[2];
        buf[constants[9]] = (byte) constants[39];
        buf[constants[11]] = (byte) constants[2];
        buf[constants[12]] = (byte) constants[32];
        buf[constants[14]] = (byte) constants[2];
        buf[constants[15]] = (byte) constants[46];
        buf[constants[17]] = (byte) constants[2];
        buf[constants[19]] = (byte) constants[25];
        buf[constants[21]] = (byte) constants[2];
        buf[constants[22]] = (byte) constants[10];
        buf[constants[1]] = (byte) constants[2];
        buf[constants[31]] = (byte) constants[27];
        buf[constants[24]] = (byte) constants[2];
        buf[constants[16]] = (byte) constants[28];
        buf[constants[37]] = (byte) constants[2];
        buf[constants[55]] = (byte) constants[101];
        buf[constants[56]] = (byte) constants[2];
        buf[constants[57]] = (byte) constants[70];
        buf[constants[58]] = (byte) constants[2];
        buf[constants[59]] = (byte) constants[32];
        
        // DataOutputStream writes straight through to byteOutput, so toByteArray already holds all
        // 16 bytes before the flush calls.
        RecordStorage.writeRecord(StringDecoder.toStringFromPairs(buf), byteOutput.toByteArray());
        dataOutput.flush();
        byteOutput.flush();
        
        byte[] message = new byte[constants[87]];
        message[constants[2]] = (byte) constants[2];
        message[constants[3]] = (byte) constants[38];
        message[constants[5]] = (byte) constants[3];
        message[constants[6]] = (byte) constants[44];
        message[constants[8]] = (byte) constants[2];
        message[constants[9]] = (byte) constants[42];
        message[constants[11]] = (byte) constants[2];
        message[constants[12]] = (byte) constants[13];
        message[constants[14]] = (byte) constants[2];
        message[constants[15]] = (byte) constants[27];
        message[constants[17]] = (byte) constants[2];
        message[constants[19]] = (byte) constants[7];
        message[constants[21]] = (byte) constants[2];
        message[constants[22]] = (byte) constants[10];
        message[constants[1]] = (byte) constants[2];
        message[constants[31]] = (byte) constants[13];
        message[constants[24]] = (byte) constants[3];
        message[constants[16]] = (byte) constants[16];
        message[constants[37]] = (byte) constants[18];
        message[constants[55]] = (byte) constants[20];
        message[constants[56]] = (byte) constants[2];
        message[constants[57]] = (byte) constants[23];
        message[constants[58]] = (byte) constants[2];
        message[constants[59]] = (byte) constants[13];
        message[constants[60]] = (byte) constants[2];
        message[constants[61]] = (byte) constants[23];
        message[constants[62]] = (byte) constants[2];
        message[constants[63]] = (byte) constants[28];
        message[constants[64]] = (byte) constants[2];
        message[constants[65]] = (byte) constants[7];
        message[constants[18]] = (byte) constants[2];
        message[constants[66]] = (byte) constants[32];
        message[constants[13]] = (byte) constants[2];
        message[constants[77]] = (byte) constants[28];
        message[constants[79]] = (byte) constants[2];
        message[constants[80]] = (byte) constants[13];
        message[constants[81]] = (byte) constants[2];
        message[constants[51]] = (byte) constants[27];
        message[constants[82]] = (byte) constants[2];
        message[constants[83]] = (byte) constants[102];
        message[constants[84]] = (byte) constants[2];
        message[constants[50]] = (byte) constants[32];
        message[constants[85]] = (byte) constants[2];
        message[constants[86]] = (byte) constants[46];
        // Reached only when writeRecord returned without throwing.
        MessageBox.show(StringDecoder.toStringFromPairs(message));
      }
      catch (Exception ex)
      {
        MessageBox.show(String.valueOf(ex));
        return;
      }
    }
    // Runs after every command except a save that failed, which keeps this form shown.
    Display.getDisplay(TableLoader.instance).setCurrent(GameCanvas.instance);
  }
  
  /**
   * Returns true only when creature is non-null, invertMode is on, and the creature's armor2 is 0,
   * 1 or 2 with the matching flag set and percent(health, facing) at or below the matching
   * threshold. With the default threshold of 100000, an enabled category passes whenever health is
   * at most 1000 times facing.
   */
  public static boolean isLimited(Creature creature)
  {
    if ((creature != null) && (invertMode)) {
      // A facing of zero or below makes percent throw IllegalArgumentException, but only after
      // armor2 and the flag have already matched.
      if ((creature.armor2 == 0) && (firstEnabled) && (percent(creature.health, creature.facing) <= threshold1)) {
        // constants[3] is 1, so each of these returns is true.
        return constants[3] != 0;
      }
      if ((creature.armor2 == constants[3]) && (secondEnabled) && (percent(creature.health, creature.facing) <= threshold2)) {
        return constants[3] != 0;
      }
      if ((creature.armor2 == constants[5]) && (thirdEnabled) && (percent(creature.health, creature.facing) <= threshold3)) {
        return constants[3] != 0;
      }
    }
    // constants[2] is 0, so this is false. It is also the result for a null creature or when
    // invertMode is off.
    return constants[2] != 0;
  }
  
  private static void initConstants()
  {
    // 103 slots, indexes 0 to 102. Every index read in this class must stay inside that range.
    constants = new int[103];
    constants[0] = 1370 + 1427 - 702 + 1030 << (0x44 ^ 0x41);
    constants[1] = (0x82 ^ 0x85) << " ".length();
    constants[2] = (0x2c ^ 0x25) << (" ".length() << " ".length())
      & ~((0xae ^ 0xa7) << (" ".length() << " ".length()));
    constants[3] = " ".length();
    constants[4] = 0x26 ^ 0x65;
    constants[5] = " ".length() << " ".length();
    constants[6] = "   ".length();
    constants[7] = -(6 ^ 0x26);
    constants[8] = " ".length() << (" ".length() << " ".length());
    constants[9] = 0x51 ^ 0x54;
    constants[10] = 0xe5 ^ 0x8c;
    constants[11] = "   ".length() << " ".length();
    constants[12] = 0x8c ^ 0x8b;
    constants[13] = " ".length() << (0x51 ^ 0x54);
    constants[14] = " ".length() << "   ".length();
    constants[15] = 0xe ^ 7;
    constants[16] = 0x35 ^ 0x24;
    constants[17] = (0x18 ^ 0x1d) << " ".length();
    constants[18] = (0x1d ^ 0x12) << " ".length();
    constants[19] = 0x7d ^ 0x76;
    constants[20] = -(0xea ^ 0xa3);
    constants[21] = "   ".length() << (" ".length() << " ".length());
    constants[22] = 0xad ^ 0xa0;
    constants[23] = (0x7f ^ 0x62) << (" ".length() << " ".length());
    constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[25] = 0x4c ^ 7;
    constants[26] = -(0x8d ^ 0x9e);
    constants[27] = 0xf ^ 0x6c;
    constants[28] = (0xb7 ^ 0xba) << "   ".length();
    constants[29] = 0x62 ^ 0x1b;
    constants[30] = -(0x6d ^ 0x7b);
    constants[31] = 0x78 ^ 0x77;
    constants[32] = (0x6d ^ 0x5a) << " ".length();
    constants[33] = (0x86 ^ 0xa7) << " ".length();
    constants[34] = -(0x38 ^ 0x6b);
    constants[35] = (0x73 ^ 0x66) << (" ".length() << " ".length());
    constants[36] = -(0xfc ^ 0xad);
    constants[37] = (0x4c ^ 0x45) << " ".length();
    constants[38] = (0xb ^ 0x18) << (" ".length() << " ".length());
    constants[39] = 0xad ^ 0xc2;
    constants[40] = -(0x56 ^ 9);
    constants[41] = 0x29 ^ 0x58;
    constants[42] = 0xc1 ^ 0xb4;
    constants[43] = -(0xdd ^ 0xc2);
    constants[44] = -(7 ^ 0x57);
    constants[45] = -(0xb6 ^ 0x95);
    constants[46] = 0xc0 ^ 0xa7;
    constants[47] = 0x18 ^ 0x79;
    constants[48] = -(0x7b ^ 0x62);
    constants[49] = (0x28 ^ 0x33) << (" ".length() << " ".length());
    constants[50] = 0x59 ^ 0x70;
    constants[51] = 0x5f ^ 0x7a;
    constants[52] = (0x8f ^ 0x86) << "   ".length();
    constants[53] = (0x39 ^ 0x3c) << (" ".length() << (" ".length() << " ".length()));
    constants[54] = 0x71 ^ 0x20;
    constants[55] = 0x5e ^ 0x4d;
    constants[56] = (0x8e ^ 0x8b) << (" ".length() << " ".length());
    constants[57] = 1 ^ 0x14;
    constants[58] = (0x17 ^ 0x1c) << " ".length();
    constants[59] = 0x26 ^ 0x31;
    constants[60] = "   ".length() << "   ".length();
    constants[61] = 0x42 ^ 0x5b;
    constants[62] = (0x81 ^ 0x8c) << " ".length();
    constants[63] = 0xbf ^ 0xa4;
    constants[64] = (0x6a ^ 0x6d) << (" ".length() << " ".length());
    constants[65] = 0xb9 ^ 0xa4;
    constants[66] = 0xd9 ^ 0xc6;
    constants[67] = 0x1f ^ 0x5e;
    constants[68] = 0x5a ^ 9;
    constants[69] = (0xb7 ^ 0x8c) << " ".length();
    constants[70] = 0x6d ^ 8;
    constants[71] = (0x14 ^ 9) << " ".length();
    constants[72] = 0x29 ^ 0x64;
    constants[73] = (0x40 ^ 0x4f) << "   ".length();
    constants[74] = 0xe0 ^ 0x8d;
    constants[75] = 0x48 ^ 0x3b;
    constants[76] = (0xa8 ^ 0x99) << " ".length();
    constants[77] = 0x27 ^ 6;
    constants[78] = (0x69 ^ 0x50) << " ".length();
    constants[79] = (0xd6 ^ 0xc7) << " ".length();
    constants[80] = 0x40 ^ 0x63;
    constants[81] = (0x25 ^ 0x2c) << (" ".length() << " ".length());
    constants[82] = (0x8f ^ 0x9c) << " ".length();
    constants[83] = 0xe7 ^ 0xc0;
    constants[84] = (0xc4 ^ 0xc1) << "   ".length();
    constants[85] = (0x3b ^ 0x2e) << " ".length();
    constants[86] = 0x10 ^ 0x3b;
    constants[87] = (0x28 ^ 0x23) << (" ".length() << " ".length());
    constants[88] = 0x5e ^ 0x73;
    constants[89] = (0xd ^ 0x1a) << " ".length();
    constants[90] = 0xec ^ 0xc3;
    constants[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[92] = 0x85 ^ 0xb4;
    constants[93] = (0x3c ^ 0x25) << " ".length();
    constants[94] = 0x41 ^ 0x72;
    constants[95] = (0x95 ^ 0x98) << (" ".length() << " ".length());
    constants[96] = 0x7b ^ 0x4e;
    constants[97] = (0xaf ^ 0xb4) << " ".length();
    constants[98] = 0x5b ^ 0x6c;
    constants[99] = (0x66 ^ 0x61) << "   ".length();
    constants[100] = 0x7a ^ 0x43;
    constants[101] = 0xeb ^ 0xb2;
    constants[102] = -(0xb2 ^ 0xbe);
  }
  
  /**
   * Resets the options to false and 0 and drops the table. cinitclone() has to run before the
   * form, loadSettings or isLimited is used again, and before percent is called with a total of
   * zero or below. cinitclone() also resets each threshold to 100000, not 0.
   */
  public static void clears()
  {
    firstEnabled = false;
    secondEnabled = false;
    thirdEnabled = false;
    invertMode = false;
    threshold1 = 0;
    threshold2 = 0;
    threshold3 = 0;
    constants = null;
  }
}
