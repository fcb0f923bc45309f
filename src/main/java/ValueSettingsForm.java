/*
 * Edits and stores five integer settings that live in public static fields shared by all code. The
 * static initializer fills a lookup table of ints and seeds all five values from it. loadSettings
 * replaces the values with five ints read from a stored record, and the constructor copies the
 * current values into five text fields. On the save command the field texts are parsed, written as
 * one record under the same key loadSettings reads, and copied back to the statics before a
 * message is shown. Each command that completes without an exception then returns the display to
 * MainScreen.current, while clears zeroes the values and drops the table.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

/**
 * Form that is also its own command listener. Each instance owns its five text fields and two
 * commands, but the values they edit are static and shared by every instance and by outside code.
 */
public class ValueSettingsForm extends Form
  implements CommandListener
{
  /**
   * Created once in the constructor from the static values; their text is read again only when
   * save is chosen, so typing alone never changes the statics.
   */
  private TextField firstField;
  private TextField secondField;
  private TextField thirdField;
  private TextField fourthField;
  private TextField fifthField;
  /**
   * commandAction compares against these by reference, so the Command objects added to the form
   * must be the ones kept here.
   */
  private Command saveCommand;
  private Command cancelCommand;
  /**
   * Shared current settings, changed by cinitclone, loadSettings, a successful save and clears; a
   * form already on screen does not refresh its fields when these change.
   */
  public static int firstValue;
  public static int secondValue;
  public static int thirdValue;
  public static int fourthValue;
  public static int fifthValue;
  /**
   * Source of every label, key, message and field option below; null after clears, and any code
   * indexing it then throws NullPointerException until cinitclone runs again.
   */
  private static int[] constTable;
  
  /**
   * Runs once at class initialization, before any constructor or static method of this class can
   * run.
   */
  static
  {
    Static.regClass(122);
    // The table must exist here because titleBytes is called inside the constructor's super call,
    // before any instance code could build it.
    cinitclone();
  }
  
  /**
   * Public so the table and the starting values can be restored after clears. All five values
   * start at constTable[0], which is -1 because " ".length() is 1.
   */
  public static void cinitclone()
  {
    buildConstTable();
    firstValue = constTable[0];
    secondValue = constTable[0];
    thirdValue = constTable[0];
    fourthValue = constTable[0];
    fifthValue = constTable[0];
  }
  
  // Encoded form title; built in a helper because nothing may run before super().
  private static byte[] titleBytes()
  {
    // The array length, every index and every byte come from constTable, so this only works after
    // buildConstTable has run; the array goes to StringDecoder as built.
    byte[] bytes = new byte[constTable[1]];
    bytes[constTable[2]] = ((byte)constTable[2]);
    bytes[constTable[3]] = ((byte)constTable[4]);
    bytes[constTable[5]] = ((byte)constTable[2]);
    bytes[constTable[6]] = ((byte)constTable[7]);
    bytes[constTable[8]] = ((byte)constTable[2]);
    bytes[constTable[9]] = ((byte)constTable[10]);
    bytes[constTable[11]] = ((byte)constTable[2]);
    bytes[constTable[12]] = ((byte)constTable[13]);
    bytes[constTable[14]] = ((byte)constTable[3]);
    bytes[constTable[15]] = ((byte)constTable[16]);
    bytes[constTable[17]] = ((byte)constTable[18]);
    bytes[constTable[19]] = ((byte)constTable[20]);
    bytes[constTable[21]] = ((byte)constTable[2]);
    bytes[constTable[22]] = ((byte)constTable[23]);
    return bytes;
  }
  
  public ValueSettingsForm()
  {
    // super must be the first statement, which is why the title is built in a static helper while
    // the labels below are built afterwards.
    super(StringDecoder.toStringFromPairs(titleBytes()));
    // The five label arrays have the same length and the same content at every slot except index
    // constTable[33], where they use constTable[34], [38], [39], [40] and [41] in turn; to change
    // one label, change only that slot.
    byte[] firstLabel = new byte[constTable[24]];
    firstLabel[constTable[2]] = ((byte)constTable[2]);
    firstLabel[constTable[3]] = ((byte)constTable[25]);
    firstLabel[constTable[5]] = ((byte)constTable[2]);
    firstLabel[constTable[6]] = ((byte)constTable[26]);
    firstLabel[constTable[8]] = ((byte)constTable[2]);
    firstLabel[constTable[9]] = ((byte)constTable[13]);
    firstLabel[constTable[11]] = ((byte)constTable[2]);
    firstLabel[constTable[12]] = ((byte)constTable[27]);
    firstLabel[constTable[14]] = ((byte)constTable[2]);
    firstLabel[constTable[15]] = ((byte)constTable[28]);
    firstLabel[constTable[17]] = ((byte)constTable[2]);
    firstLabel[constTable[19]] = ((byte)constTable[10]);
    firstLabel[constTable[21]] = ((byte)constTable[2]);
    firstLabel[constTable[22]] = ((byte)constTable[29]);
    firstLabel[constTable[1]] = ((byte)constTable[2]);
    firstLabel[constTable[30]] = ((byte)constTable[29]);
    firstLabel[constTable[31]] = ((byte)constTable[2]);
    firstLabel[constTable[16]] = ((byte)constTable[13]);
    firstLabel[constTable[32]] = ((byte)constTable[2]);
    firstLabel[constTable[33]] = ((byte)constTable[34]);
    firstLabel[constTable[35]] = ((byte)constTable[2]);
    firstLabel[constTable[36]] = ((byte)constTable[37]);
    // Starts with the current static value, so the form shows what loadSettings or the last save
    // left, or -1 if neither ran. The last two arguments, maximum size and input constraints, come
    // from constTable[9] and constTable[5] and are shared by all five fields; MIDP rejects initial
    // text that breaks them with IllegalArgumentException.
    this.firstField = new TextField(StringDecoder.toStringFromPairs(firstLabel), String.valueOf(firstValue), constTable[9], constTable[5]);
    byte[] secondLabel = new byte[constTable[24]];
    secondLabel[constTable[2]] = ((byte)constTable[2]);
    secondLabel[constTable[3]] = ((byte)constTable[25]);
    secondLabel[constTable[5]] = ((byte)constTable[2]);
    secondLabel[constTable[6]] = ((byte)constTable[26]);
    secondLabel[constTable[8]] = ((byte)constTable[2]);
    secondLabel[constTable[9]] = ((byte)constTable[13]);
    secondLabel[constTable[11]] = ((byte)constTable[2]);
    secondLabel[constTable[12]] = ((byte)constTable[27]);
    secondLabel[constTable[14]] = ((byte)constTable[2]);
    secondLabel[constTable[15]] = ((byte)constTable[28]);
    secondLabel[constTable[17]] = ((byte)constTable[2]);
    secondLabel[constTable[19]] = ((byte)constTable[10]);
    secondLabel[constTable[21]] = ((byte)constTable[2]);
    secondLabel[constTable[22]] = ((byte)constTable[29]);
    secondLabel[constTable[1]] = ((byte)constTable[2]);
    secondLabel[constTable[30]] = ((byte)constTable[29]);
    secondLabel[constTable[31]] = ((byte)constTable[2]);
    secondLabel[constTable[16]] = ((byte)constTable[13]);
    secondLabel[constTable[32]] = ((byte)constTable[2]);
    secondLabel[constTable[33]] = ((byte)constTable[38]);
    secondLabel[constTable[35]] = ((byte)constTable[2]);
    secondLabel[constTable[36]] = ((byte)constTable[37]);
    this.secondField = new TextField(StringDecoder.toStringFromPairs(secondLabel), String.valueOf(secondValue), constTable[9], constTable[5]);
    byte[] thirdLabel = new byte[constTable[24]];
    thirdLabel[constTable[2]] = ((byte)constTable[2]);
    thirdLabel[constTable[3]] = ((byte)constTable[25]);
    thirdLabel[constTable[5]] = ((byte)constTable[2]);
    thirdLabel[constTable[6]] = ((byte)constTable[26]);
    thirdLabel[constTable[8]] = ((byte)constTable[2]);
    thirdLabel[constTable[9]] = ((byte)constTable[13]);
    thirdLabel[constTable[11]] = ((byte)constTable[2]);
    thirdLabel[constTable[12]] = ((byte)constTable[27]);
    thirdLabel[constTable[14]] = ((byte)constTable[2]);
    thirdLabel[constTable[15]] = ((byte)constTable[28]);
    thirdLabel[constTable[17]] = ((byte)constTable[2]);
    thirdLabel[constTable[19]] = ((byte)constTable[10]);
    thirdLabel[constTable[21]] = ((byte)constTable[2]);
    thirdLabel[constTable[22]] = ((byte)constTable[29]);
    thirdLabel[constTable[1]] = ((byte)constTable[2]);
    thirdLabel[constTable[30]] = ((byte)constTable[29]);
    thirdLabel[constTable[31]] = ((byte)constTable[2]);
    thirdLabel[constTable[16]] = ((byte)constTable[13]);
    thirdLabel[constTable[32]] = ((byte)constTable[2]);
    thirdLabel[constTable[33]] = ((byte)constTable[39]);
    thirdLabel[constTable[35]] = ((byte)constTable[2]);
    thirdLabel[constTable[36]] = ((byte)constTable[37]);
    this.thirdField = new TextField(StringDecoder.toStringFromPairs(thirdLabel), String.valueOf(thirdValue), constTable[9], constTable[5]);
    byte[] fourthLabel = new byte[constTable[24]];
    fourthLabel[constTable[2]] = ((byte)constTable[2]);
    fourthLabel[constTable[3]] = ((byte)constTable[25]);
    fourthLabel[constTable[5]] = ((byte)constTable[2]);
    fourthLabel[constTable[6]] = ((byte)constTable[26]);
    fourthLabel[constTable[8]] = ((byte)constTable[2]);
    fourthLabel[constTable[9]] = ((byte)constTable[13]);
    fourthLabel[constTable[11]] = ((byte)constTable[2]);
    fourthLabel[constTable[12]] = ((byte)constTable[27]);
    fourthLabel[constTable[14]] = ((byte)constTable[2]);
    fourthLabel[constTable[15]] = ((byte)constTable[28]);
    fourthLabel[constTable[17]] = ((byte)constTable[2]);
    fourthLabel[constTable[19]] = ((byte)constTable[10]);
    fourthLabel[constTable[21]] = ((byte)constTable[2]);
    fourthLabel[constTable[22]] = ((byte)constTable[29]);
    fourthLabel[constTable[1]] = ((byte)constTable[2]);
    fourthLabel[constTable[30]] = ((byte)constTable[29]);
    fourthLabel[constTable[31]] = ((byte)constTable[2]);
    fourthLabel[constTable[16]] = ((byte)constTable[13]);
    fourthLabel[constTable[32]] = ((byte)constTable[2]);
    fourthLabel[constTable[33]] = ((byte)constTable[40]);
    fourthLabel[constTable[35]] = ((byte)constTable[2]);
    fourthLabel[constTable[36]] = ((byte)constTable[37]);
    this.fourthField = new TextField(StringDecoder.toStringFromPairs(fourthLabel), String.valueOf(fourthValue), constTable[9], constTable[5]);
    byte[] fifthLabel = new byte[constTable[24]];
    fifthLabel[constTable[2]] = ((byte)constTable[2]);
    fifthLabel[constTable[3]] = ((byte)constTable[25]);
    fifthLabel[constTable[5]] = ((byte)constTable[2]);
    fifthLabel[constTable[6]] = ((byte)constTable[26]);
    fifthLabel[constTable[8]] = ((byte)constTable[2]);
    fifthLabel[constTable[9]] = ((byte)constTable[13]);
    fifthLabel[constTable[11]] = ((byte)constTable[2]);
    fifthLabel[constTable[12]] = ((byte)constTable[27]);
    fifthLabel[constTable[14]] = ((byte)constTable[2]);
    fifthLabel[constTable[15]] = ((byte)constTable[28]);
    fifthLabel[constTable[17]] = ((byte)constTable[2]);
    fifthLabel[constTable[19]] = ((byte)constTable[10]);
    fifthLabel[constTable[21]] = ((byte)constTable[2]);
    fifthLabel[constTable[22]] = ((byte)constTable[29]);
    fifthLabel[constTable[1]] = ((byte)constTable[2]);
    fifthLabel[constTable[30]] = ((byte)constTable[29]);
    fifthLabel[constTable[31]] = ((byte)constTable[2]);
    fifthLabel[constTable[16]] = ((byte)constTable[13]);
    fifthLabel[constTable[32]] = ((byte)constTable[2]);
    fifthLabel[constTable[33]] = ((byte)constTable[41]);
    fifthLabel[constTable[35]] = ((byte)constTable[2]);
    fifthLabel[constTable[36]] = ((byte)constTable[37]);
    this.fifthField = new TextField(StringDecoder.toStringFromPairs(fifthLabel), String.valueOf(fifthValue), constTable[9], constTable[5]);
    // Append order sets the on-screen order, which matches the order the values are written to and
    // read from the record.
    append(this.firstField);
    append(this.secondField);
    append(this.thirdField);
    append(this.fourthField);
    append(this.fifthField);
    // The first six slots of this array are set with the same index and value pairs as the first
    // six slots of the success message built in commandAction.
    byte[] saveLabel = new byte[constTable[11]];
    saveLabel[constTable[2]] = ((byte)constTable[2]);
    saveLabel[constTable[3]] = ((byte)constTable[42]);
    saveLabel[constTable[5]] = ((byte)constTable[3]);
    saveLabel[constTable[6]] = ((byte)constTable[43]);
    saveLabel[constTable[8]] = ((byte)constTable[2]);
    saveLabel[constTable[9]] = ((byte)constTable[44]);
    // Type and priority come from constTable[8] and constTable[3]; commandAction tells the
    // commands apart by identity, not by type.
    this.saveCommand = new Command(StringDecoder.toStringFromPairs(saveLabel), constTable[8], constTable[3]);
    byte[] cancelLabel = new byte[constTable[17]];
    cancelLabel[constTable[2]] = ((byte)constTable[2]);
    cancelLabel[constTable[3]] = ((byte)constTable[45]);
    cancelLabel[constTable[5]] = ((byte)constTable[2]);
    cancelLabel[constTable[6]] = ((byte)constTable[46]);
    cancelLabel[constTable[8]] = ((byte)constTable[2]);
    cancelLabel[constTable[9]] = ((byte)constTable[47]);
    cancelLabel[constTable[11]] = ((byte)constTable[2]);
    cancelLabel[constTable[12]] = ((byte)constTable[48]);
    cancelLabel[constTable[14]] = ((byte)constTable[2]);
    cancelLabel[constTable[15]] = ((byte)constTable[23]);
    // This command, like any command other than saveCommand, skips the save branch and only
    // switches the display.
    this.cancelCommand = new Command(StringDecoder.toStringFromPairs(cancelLabel), constTable[5], constTable[5]);
    addCommand(this.saveCommand);
    addCommand(this.cancelCommand);
    // Without this the form would receive no command events, and neither save nor cancel would
    // leave the form.
    setCommandListener(this);
  }
  
  /**
   * Package-private and called from other code; it changes the statics only when a record exists
   * under the key below, and it does not touch the text fields of a form already built.
   */
  static void loadSettings()
  {
    // This key array must stay identical to the one built in commandAction, or saves and loads
    // would use different records.
    byte[] keyBytes = new byte[constTable[49]];
    keyBytes[constTable[2]] = ((byte)constTable[2]);
    keyBytes[constTable[3]] = ((byte)constTable[27]);
    keyBytes[constTable[5]] = ((byte)constTable[2]);
    keyBytes[constTable[6]] = ((byte)constTable[50]);
    keyBytes[constTable[8]] = ((byte)constTable[2]);
    keyBytes[constTable[9]] = ((byte)constTable[23]);
    keyBytes[constTable[11]] = ((byte)constTable[2]);
    keyBytes[constTable[12]] = ((byte)constTable[23]);
    keyBytes[constTable[14]] = ((byte)constTable[2]);
    keyBytes[constTable[15]] = ((byte)constTable[10]);
    keyBytes[constTable[17]] = ((byte)constTable[2]);
    keyBytes[constTable[19]] = ((byte)constTable[51]);
    keyBytes[constTable[21]] = ((byte)constTable[2]);
    keyBytes[constTable[22]] = ((byte)constTable[52]);
    keyBytes[constTable[1]] = ((byte)constTable[2]);
    keyBytes[constTable[30]] = ((byte)constTable[27]);
    keyBytes[constTable[31]] = ((byte)constTable[2]);
    keyBytes[constTable[16]] = ((byte)constTable[28]);
    keyBytes[constTable[32]] = ((byte)constTable[2]);
    keyBytes[constTable[33]] = ((byte)constTable[10]);
    keyBytes[constTable[35]] = ((byte)constTable[2]);
    keyBytes[constTable[36]] = ((byte)constTable[29]);
    keyBytes[constTable[24]] = ((byte)constTable[2]);
    keyBytes[constTable[53]] = ((byte)constTable[29]);
    byte[] data;
    // A null result leaves all five values as they were, for example at -1 on a first run with
    // nothing stored.
    if ((data = RecordStorage.readRecord(StringDecoder.toStringFromPairs(keyBytes))) != null)
    {
      ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
      DataInputStream dataStream = new DataInputStream(byteStream);
      try
      {
        // Reads five 4-byte big-endian ints in the order they were saved, 20 bytes in all; extra
        // bytes are ignored. If the record is shorter, readInt throws EOFException and the catch
        // swallows it: with 12 bytes, the first to third values update and the fourth and fifth
        // keep their old values.
        firstValue = dataStream.readInt();
        secondValue = dataStream.readInt();
        thirdValue = dataStream.readInt();
        fourthValue = dataStream.readInt();
        fifthValue = dataStream.readInt();
        dataStream.close();
        byteStream.close();
      }
      catch (Exception e) {}
    }
  }
  
  /**
   * Called with this form as the displayable for both commands; only the save branch reads the
   * fields or writes storage.
   */
  @Override
  public void commandAction(Command command, Displayable displayable)
  {
    if (command == this.saveCommand)
    {
      // Declared as OutputStream, so it is cast back to ByteArrayOutputStream when its bytes are
      // taken for the record.
      OutputStream byteStream = new ByteArrayOutputStream();
      DataOutputStream dataStream = new DataOutputStream(byteStream);
      try
      {
        // All five fields are parsed before anything is written. An empty field, non-numeric text
        // or a number outside int range throws here. The static values are only updated once the
        // record has been written; on failure a message is shown and the form stays open.
        int first = Integer.parseInt(this.firstField.getString());
        int second = Integer.parseInt(this.secondField.getString());
        int third = Integer.parseInt(this.thirdField.getString());
        int fourth = Integer.parseInt(this.fourthField.getString());
        int fifth = Integer.parseInt(this.fifthField.getString());
        // writeInt writes straight through to the byte array stream, so after these five calls it
        // holds 20 bytes; for example, a value of 1 becomes 00 00 00 01.
        dataStream.writeInt(first);
        dataStream.writeInt(second);
        dataStream.writeInt(third);
        dataStream.writeInt(fourth);
        dataStream.writeInt(fifth);
        // Must match the key built in loadSettings byte for byte so the record written here is the
        // one read there.
        byte[] keyBytes = new byte[constTable[49]];
        keyBytes[constTable[2]] = ((byte)constTable[2]);
        keyBytes[constTable[3]] = ((byte)constTable[27]);
        keyBytes[constTable[5]] = ((byte)constTable[2]);
        keyBytes[constTable[6]] = ((byte)constTable[50]);
        keyBytes[constTable[8]] = ((byte)constTable[2]);
        keyBytes[constTable[9]] = ((byte)constTable[23]);
        keyBytes[constTable[11]] = ((byte)constTable[2]);
        keyBytes[constTable[12]] = ((byte)constTable[23]);
        keyBytes[constTable[14]] = ((byte)constTable[2]);
        keyBytes[constTable[15]] = ((byte)constTable[10]);
        keyBytes[constTable[17]] = ((byte)constTable[2]);
        keyBytes[constTable[19]] = ((byte)constTable[51]);
        keyBytes[constTable[21]] = ((byte)constTable[2]);
        keyBytes[constTable[22]] = ((byte)constTable[52]);
        keyBytes[constTable[1]] = ((byte)constTable[2]);
        keyBytes[constTable[30]] = ((byte)constTable[27]);
        keyBytes[constTable[31]] = ((byte)constTable[2]);
        keyBytes[constTable[16]] = ((byte)constTable[28]);
        keyBytes[constTable[32]] = ((byte)constTable[2]);
        keyBytes[constTable[33]] = ((byte)constTable[10]);
        keyBytes[constTable[35]] = ((byte)constTable[2]);
        keyBytes[constTable[36]] = ((byte)constTable[29]);
        keyBytes[constTable[24]] = ((byte)constTable[2]);
        keyBytes[constTable[53]] = ((byte)constTable[29]);
        // If writeRecord throws, control goes to the catch before the statics change, so the
        // values in memory still match what was last stored.
        RecordStorage.writeRecord(StringDecoder.toStringFromPairs(keyBytes), ((ByteArrayOutputStream)byteStream).toByteArray());
        // The text fields keep the typed text, which can differ in form from the parsed value; for
        // example "007" is stored and kept as 7.
        firstValue = first;
        secondValue = second;
        thirdValue = third;
        fourthValue = fourth;
        fifthValue = fifth;
        // These come after toByteArray and do not change the saved bytes, since DataOutputStream
        // writes each int straight into the byte array stream.
        dataStream.flush();
        byteStream.flush();
        // Built like the labels; the length is constTable[54] and every slot is set from the
        // table.
        byte[] messageBytes = new byte[constTable[54]];
        messageBytes[constTable[2]] = ((byte)constTable[2]);
        messageBytes[constTable[3]] = ((byte)constTable[42]);
        messageBytes[constTable[5]] = ((byte)constTable[3]);
        messageBytes[constTable[6]] = ((byte)constTable[43]);
        messageBytes[constTable[8]] = ((byte)constTable[2]);
        messageBytes[constTable[9]] = ((byte)constTable[44]);
        messageBytes[constTable[11]] = ((byte)constTable[2]);
        messageBytes[constTable[12]] = ((byte)constTable[13]);
        messageBytes[constTable[14]] = ((byte)constTable[2]);
        messageBytes[constTable[15]] = ((byte)constTable[55]);
        messageBytes[constTable[17]] = ((byte)constTable[2]);
        messageBytes[constTable[19]] = ((byte)constTable[7]);
        messageBytes[constTable[21]] = ((byte)constTable[2]);
        messageBytes[constTable[22]] = ((byte)constTable[10]);
        messageBytes[constTable[1]] = ((byte)constTable[2]);
        messageBytes[constTable[30]] = ((byte)constTable[13]);
        messageBytes[constTable[31]] = ((byte)constTable[3]);
        messageBytes[constTable[16]] = ((byte)constTable[16]);
        messageBytes[constTable[32]] = ((byte)constTable[18]);
        messageBytes[constTable[33]] = ((byte)constTable[20]);
        messageBytes[constTable[35]] = ((byte)constTable[2]);
        messageBytes[constTable[36]] = ((byte)constTable[23]);
        messageBytes[constTable[24]] = ((byte)constTable[2]);
        messageBytes[constTable[53]] = ((byte)constTable[13]);
        messageBytes[constTable[49]] = ((byte)constTable[2]);
        messageBytes[constTable[56]] = ((byte)constTable[23]);
        messageBytes[constTable[57]] = ((byte)constTable[2]);
        messageBytes[constTable[58]] = ((byte)constTable[46]);
        messageBytes[constTable[59]] = ((byte)constTable[2]);
        messageBytes[constTable[60]] = ((byte)constTable[7]);
        messageBytes[constTable[18]] = ((byte)constTable[2]);
        messageBytes[constTable[61]] = ((byte)constTable[51]);
        messageBytes[constTable[13]] = ((byte)constTable[2]);
        messageBytes[constTable[62]] = ((byte)constTable[46]);
        messageBytes[constTable[63]] = ((byte)constTable[2]);
        messageBytes[constTable[64]] = ((byte)constTable[13]);
        messageBytes[constTable[65]] = ((byte)constTable[2]);
        messageBytes[constTable[66]] = ((byte)constTable[55]);
        messageBytes[constTable[67]] = ((byte)constTable[2]);
        messageBytes[constTable[68]] = ((byte)constTable[69]);
        messageBytes[constTable[70]] = ((byte)constTable[2]);
        messageBytes[constTable[71]] = ((byte)constTable[51]);
        messageBytes[constTable[72]] = ((byte)constTable[2]);
        messageBytes[constTable[73]] = ((byte)constTable[52]);
        // The display switch runs after this, below the if block, once the message call returns.
        Notifier.show(StringDecoder.toStringFromPairs(messageBytes));
      }
      catch (Exception e)
      {
        // String.valueOf(e) gives the exception's class name and message; for a field holding
        // "12a" that is a NumberFormatException naming the bad text.
        Notifier.show(String.valueOf(e));
        // Returning here skips the display switch, so the form stays current and the typed text
        // can be corrected and saved again.
        return;
      }
    }
    // Runs for every command and for a successful save, so the form is then left for
    // MainScreen.current.
    Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.current);
  }
  
  // Fills the lookup table used for the encoded texts and field options.
  private static void buildConstTable()
  {
    // 74 slots, indexed 0 to 73 in the code above. Each entry is an int expression built from XOR,
    // shifts and the lengths of " " and "   " (1 and 3), evaluated once here and not changed until
    // clears drops the array.
    constTable = new int[74];
    constTable[0] = (-" ".length());
    constTable[1] = ((0x90 ^ 0x97) << " ".length());
    constTable[2] = ((7 ^ 0xC) << "   ".length() & ~((0xAB ^ 0xA0) << "   ".length()));
    constTable[3] = " ".length();
    constTable[4] = (0x73 ^ 0x30);
    constTable[5] = (" ".length() << " ".length());
    constTable[6] = "   ".length();
    constTable[7] = (-(0x61 ^ 0x41));
    constTable[8] = (" ".length() << (" ".length() << " ".length()));
    constTable[9] = (0x37 ^ 0x32);
    constTable[10] = (0xE3 ^ 0x8A);
    constTable[11] = ("   ".length() << " ".length());
    constTable[12] = (0x55 ^ 0x52);
    constTable[13] = (" ".length() << (0xAA ^ 0xAF));
    constTable[14] = (" ".length() << "   ".length());
    constTable[15] = (0x9E ^ 0x97);
    constTable[16] = (0x43 ^ 0x52);
    constTable[17] = ((0x2A ^ 0x2F) << " ".length());
    constTable[18] = ((0xBE ^ 0xB1) << " ".length());
    constTable[19] = (0x98 ^ 0x93);
    constTable[20] = (-(0xC8 ^ 0x81));
    constTable[21] = ("   ".length() << (" ".length() << " ".length()));
    constTable[22] = (0x98 ^ 0x95);
    constTable[23] = ((0x8E ^ 0x93) << (" ".length() << " ".length()));
    constTable[24] = ((0xB9 ^ 0xB2) << " ".length());
    constTable[25] = (0x3F ^ 0x76);
    constTable[26] = ((6 ^ 0x17) << (" ".length() << " ".length()));
    constTable[27] = (3 ^ 0x50);
    constTable[28] = (0x75 ^ 0x1E);
    constTable[29] = ((0xA6 ^ 0xBD) << (" ".length() << " ".length()));
    constTable[30] = (0x38 ^ 0x37);
    constTable[31] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
    constTable[32] = ((0x27 ^ 0x2E) << " ".length());
    constTable[33] = (0x5E ^ 0x4D);
    constTable[34] = (0xF ^ 0x3E);
    constTable[35] = ((0xA6 ^ 0xA3) << (" ".length() << " ".length()));
    constTable[36] = (0xB6 ^ 0xA3);
    constTable[37] = ((0x88 ^ 0x95) << " ".length());
    constTable[38] = ((0x62 ^ 0x7B) << " ".length());
    constTable[39] = (0xA6 ^ 0x95);
    constTable[40] = ((0x6B ^ 0x66) << (" ".length() << " ".length()));
    constTable[41] = (0x34 ^ 0x1);
    constTable[42] = ((0x52 ^ 0x41) << (" ".length() << " ".length()));
    constTable[43] = (-(0xFE ^ 0xAE));
    constTable[44] = (0x24 ^ 0x51);
    constTable[45] = ((0x95 ^ 0x80) << (" ".length() << " ".length()));
    constTable[46] = ((0x6F ^ 0x62) << "   ".length());
    constTable[47] = (0x5E ^ 0x31);
    constTable[48] = (-(0xDD ^ 0xC2));
    constTable[49] = ("   ".length() << "   ".length());
    constTable[50] = (0x75 ^ 0x10);
    constTable[51] = ((0x92 ^ 0xA5) << " ".length());
    constTable[52] = (0x26 ^ 0x41);
    constTable[53] = (0xB0 ^ 0xA7);
    constTable[54] = ((0xA4 ^ 0xAF) << (" ".length() << " ".length()));
    constTable[55] = (0xA3 ^ 0xC0);
    constTable[56] = (0x79 ^ 0x60);
    constTable[57] = ((0xC8 ^ 0xC5) << " ".length());
    constTable[58] = (0x15 ^ 0xE);
    constTable[59] = ((0x61 ^ 0x66) << (" ".length() << " ".length()));
    constTable[60] = (0xAD ^ 0xB0);
    constTable[61] = (0xB4 ^ 0xAB);
    constTable[62] = (0x3F ^ 0x1E);
    constTable[63] = ((0xE ^ 0x1F) << " ".length());
    constTable[64] = (0x95 ^ 0xB6);
    constTable[65] = ((0x3B ^ 0x32) << (" ".length() << " ".length()));
    constTable[66] = (0x7B ^ 0x5E);
    constTable[67] = ((0x43 ^ 0x50) << " ".length());
    constTable[68] = (0x45 ^ 0x62);
    constTable[69] = (-(0x67 ^ 0x6B));
    constTable[70] = ((0xB3 ^ 0xB6) << "   ".length());
    constTable[71] = (0x4C ^ 0x65);
    constTable[72] = ((0xD4 ^ 0xC1) << " ".length());
    constTable[73] = (0x9C ^ 0xB7);
  }
  
  /**
   * Sets the values to 0, which differs from the -1 that cinitclone sets, and nulls the table.
   * Afterwards, constructing the form or calling loadSettings throws NullPointerException, and a
   * save ends in its catch branch, until cinitclone runs again.
   */
  public static void clears()
  {
    firstValue = 0;
    secondValue = 0;
    thirdValue = 0;
    fourthValue = 0;
    fifthValue = 0;
    constTable = null;
  }
}
