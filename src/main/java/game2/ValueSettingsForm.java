/*
 * Keeps five integer settings in static fields, lets the user edit them on a form and persists
 * them as one stored record. The static initializer fills the constant table and gives all five
 * settings the same start value. loadSettings can then overwrite them from the record.
 * Constructing the form copies the current values into five text fields; the save command parses
 * them back, updates the statics, writes them as five ints under the record name and returns the
 * display to the game canvas. Every title, label, log message and the record name comes from a
 * byte array built from constTable and passed to StringDecoder.decodePairs, so the table must
 * exist before any of these calls.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class ValueSettingsForm
extends Form
implements CommandListener {
    /**
     * The five text fields are created in the constructor with the values the statics hold at that
     * moment. Only the save branch of commandAction reads them, and they are not refreshed if the
     * statics change later while this form instance is kept.
     */
    private TextField firstField;
    private TextField secondField;
    private TextField thirdField;
    private TextField fourthField;
    private TextField fifthField;
    /**
     * commandAction compares commands by identity against this field. Any other command, including
     * cancelCommand, skips the save logic and just returns to the game canvas.
     */
    private Command saveCommand;
    private Command cancelCommand;
    /**
     * These are the current settings, shared through static access. The constructor reads them,
     * loadSettings and a successful save overwrite them, and clears sets them to zero.
     */
    public static int firstValue;
    public static int secondValue;
    public static int thirdValue;
    public static int fourthValue;
    public static int fifthValue;
    /**
     * The constructor, loadSettings, commandAction and initStatics index this table for array
     * lengths, positions, byte values and widget arguments. Once clears sets it to null, each of
     * those throws NullPointerException until initStatics runs again.
     */
    private static int[] constTable;

    static {
        // Runs once when the class is first loaded, calling Static.regClass first and then
        // initStatics. As a result the table and start values exist before any constructor or
        // static method of this class can run.
        Static.regClass(0x7A);
        ValueSettingsForm.initStatics();
    }

    /**
     * Rebuilds the table first, because the five assignments below index it. It ignores any stored
     * record, so calling it after loadSettings replaces the loaded values until loadSettings runs
     * again.
     */
    public static void initStatics() {
        ValueSettingsForm.buildConstTable();
        ValueSettingsForm.firstValue = constTable[0];
        ValueSettingsForm.secondValue = constTable[0];
        ValueSettingsForm.thirdValue = constTable[0];
        ValueSettingsForm.fourthValue = constTable[0];
        ValueSettingsForm.fifthValue = constTable[0];
    }

    // Encoded form title, built before the super constructor call
    private static byte[] buildTitleBytes() {
        // The array length and every index/value pair come from constTable, and the result goes
        // straight to StringDecoder.decodePairs. The method is static because an argument to super
        // cannot use instance state.
        byte[] byArray = new byte[constTable[1]];
        byArray[constTable[2]] = (byte)constTable[2];
        byArray[constTable[3]] = (byte)constTable[4];
        byArray[constTable[5]] = (byte)constTable[2];
        byArray[constTable[6]] = (byte)constTable[7];
        byArray[constTable[8]] = (byte)constTable[2];
        byArray[constTable[9]] = (byte)constTable[10];
        byArray[constTable[11]] = (byte)constTable[2];
        byArray[constTable[12]] = (byte)constTable[13];
        byArray[constTable[14]] = (byte)constTable[3];
        byArray[constTable[15]] = (byte)constTable[16];
        byArray[constTable[17]] = (byte)constTable[18];
        byArray[constTable[19]] = (byte)constTable[20];
        byArray[constTable[21]] = (byte)constTable[2];
        byArray[constTable[22]] = (byte)constTable[23];
        return byArray;
    }

    /**
     * Works in a fixed order: title through super, then five labelled fields, then both commands,
     * and last the listener registration. That way commandAction can only receive events once both
     * commands exist.
     */
    public ValueSettingsForm() {
        super(StringDecoder.decodePairs(ValueSettingsForm.buildTitleBytes()));
        // The five label arrays have the same length and the same contents except at position
        // constTable[33], which takes constTable[34], [38], [39], [40] and [41] in turn. Only that
        // byte tells the decoded labels apart.
        byte[] byArray = new byte[constTable[24]];
        byArray[constTable[2]] = (byte)constTable[2];
        byArray[constTable[3]] = (byte)constTable[25];
        byArray[constTable[5]] = (byte)constTable[2];
        byArray[constTable[6]] = (byte)constTable[26];
        byArray[constTable[8]] = (byte)constTable[2];
        byArray[constTable[9]] = (byte)constTable[13];
        byArray[constTable[11]] = (byte)constTable[2];
        byArray[constTable[12]] = (byte)constTable[27];
        byArray[constTable[14]] = (byte)constTable[2];
        byArray[constTable[15]] = (byte)constTable[28];
        byArray[constTable[17]] = (byte)constTable[2];
        byArray[constTable[19]] = (byte)constTable[10];
        byArray[constTable[21]] = (byte)constTable[2];
        byArray[constTable[22]] = (byte)constTable[29];
        byArray[constTable[1]] = (byte)constTable[2];
        byArray[constTable[30]] = (byte)constTable[29];
        byArray[constTable[31]] = (byte)constTable[2];
        byArray[constTable[16]] = (byte)constTable[13];
        byArray[constTable[32]] = (byte)constTable[2];
        byArray[constTable[33]] = (byte)constTable[34];
        byArray[constTable[35]] = (byte)constTable[2];
        byArray[constTable[36]] = (byte)constTable[37];
        // The TextField arguments are label, initial text, maximum size constTable[9] and input
        // constraints constTable[5]. The initial text is the decimal form of the static value, and
        // MIDP's TextField throws IllegalArgumentException if that text does not fit the maximum
        // size or breaks the constraints.
        this.firstField = new TextField(StringDecoder.decodePairs(byArray), "" + firstValue, constTable[9], constTable[5]);
        byArray = new byte[constTable[24]];
        byArray[constTable[2]] = (byte)constTable[2];
        byArray[constTable[3]] = (byte)constTable[25];
        byArray[constTable[5]] = (byte)constTable[2];
        byArray[constTable[6]] = (byte)constTable[26];
        byArray[constTable[8]] = (byte)constTable[2];
        byArray[constTable[9]] = (byte)constTable[13];
        byArray[constTable[11]] = (byte)constTable[2];
        byArray[constTable[12]] = (byte)constTable[27];
        byArray[constTable[14]] = (byte)constTable[2];
        byArray[constTable[15]] = (byte)constTable[28];
        byArray[constTable[17]] = (byte)constTable[2];
        byArray[constTable[19]] = (byte)constTable[10];
        byArray[constTable[21]] = (byte)constTable[2];
        byArray[constTable[22]] = (byte)constTable[29];
        byArray[constTable[1]] = (byte)constTable[2];
        byArray[constTable[30]] = (byte)constTable[29];
        byArray[constTable[31]] = (byte)constTable[2];
        byArray[constTable[16]] = (byte)constTable[13];
        byArray[constTable[32]] = (byte)constTable[2];
        byArray[constTable[33]] = (byte)constTable[38];
        byArray[constTable[35]] = (byte)constTable[2];
        byArray[constTable[36]] = (byte)constTable[37];
        this.secondField = new TextField(StringDecoder.decodePairs(byArray), "" + secondValue, constTable[9], constTable[5]);
        byArray = new byte[constTable[24]];
        byArray[constTable[2]] = (byte)constTable[2];
        byArray[constTable[3]] = (byte)constTable[25];
        byArray[constTable[5]] = (byte)constTable[2];
        byArray[constTable[6]] = (byte)constTable[26];
        byArray[constTable[8]] = (byte)constTable[2];
        byArray[constTable[9]] = (byte)constTable[13];
        byArray[constTable[11]] = (byte)constTable[2];
        byArray[constTable[12]] = (byte)constTable[27];
        byArray[constTable[14]] = (byte)constTable[2];
        byArray[constTable[15]] = (byte)constTable[28];
        byArray[constTable[17]] = (byte)constTable[2];
        byArray[constTable[19]] = (byte)constTable[10];
        byArray[constTable[21]] = (byte)constTable[2];
        byArray[constTable[22]] = (byte)constTable[29];
        byArray[constTable[1]] = (byte)constTable[2];
        byArray[constTable[30]] = (byte)constTable[29];
        byArray[constTable[31]] = (byte)constTable[2];
        byArray[constTable[16]] = (byte)constTable[13];
        byArray[constTable[32]] = (byte)constTable[2];
        byArray[constTable[33]] = (byte)constTable[39];
        byArray[constTable[35]] = (byte)constTable[2];
        byArray[constTable[36]] = (byte)constTable[37];
        this.thirdField = new TextField(StringDecoder.decodePairs(byArray), "" + thirdValue, constTable[9], constTable[5]);
        byArray = new byte[constTable[24]];
        byArray[constTable[2]] = (byte)constTable[2];
        byArray[constTable[3]] = (byte)constTable[25];
        byArray[constTable[5]] = (byte)constTable[2];
        byArray[constTable[6]] = (byte)constTable[26];
        byArray[constTable[8]] = (byte)constTable[2];
        byArray[constTable[9]] = (byte)constTable[13];
        byArray[constTable[11]] = (byte)constTable[2];
        byArray[constTable[12]] = (byte)constTable[27];
        byArray[constTable[14]] = (byte)constTable[2];
        byArray[constTable[15]] = (byte)constTable[28];
        byArray[constTable[17]] = (byte)constTable[2];
        byArray[constTable[19]] = (byte)constTable[10];
        byArray[constTable[21]] = (byte)constTable[2];
        byArray[constTable[22]] = (byte)constTable[29];
        byArray[constTable[1]] = (byte)constTable[2];
        byArray[constTable[30]] = (byte)constTable[29];
        byArray[constTable[31]] = (byte)constTable[2];
        byArray[constTable[16]] = (byte)constTable[13];
        byArray[constTable[32]] = (byte)constTable[2];
        byArray[constTable[33]] = (byte)constTable[40];
        byArray[constTable[35]] = (byte)constTable[2];
        byArray[constTable[36]] = (byte)constTable[37];
        this.fourthField = new TextField(StringDecoder.decodePairs(byArray), "" + fourthValue, constTable[9], constTable[5]);
        byArray = new byte[constTable[24]];
        byArray[constTable[2]] = (byte)constTable[2];
        byArray[constTable[3]] = (byte)constTable[25];
        byArray[constTable[5]] = (byte)constTable[2];
        byArray[constTable[6]] = (byte)constTable[26];
        byArray[constTable[8]] = (byte)constTable[2];
        byArray[constTable[9]] = (byte)constTable[13];
        byArray[constTable[11]] = (byte)constTable[2];
        byArray[constTable[12]] = (byte)constTable[27];
        byArray[constTable[14]] = (byte)constTable[2];
        byArray[constTable[15]] = (byte)constTable[28];
        byArray[constTable[17]] = (byte)constTable[2];
        byArray[constTable[19]] = (byte)constTable[10];
        byArray[constTable[21]] = (byte)constTable[2];
        byArray[constTable[22]] = (byte)constTable[29];
        byArray[constTable[1]] = (byte)constTable[2];
        byArray[constTable[30]] = (byte)constTable[29];
        byArray[constTable[31]] = (byte)constTable[2];
        byArray[constTable[16]] = (byte)constTable[13];
        byArray[constTable[32]] = (byte)constTable[2];
        byArray[constTable[33]] = (byte)constTable[41];
        byArray[constTable[35]] = (byte)constTable[2];
        byArray[constTable[36]] = (byte)constTable[37];
        this.fifthField = new TextField(StringDecoder.decodePairs(byArray), "" + fifthValue, constTable[9], constTable[5]);
        // The append order sets the on-screen order of the fields. It matches the order in which
        // commandAction parses them and writes them to the record.
        this.append(this.firstField);
        this.append(this.secondField);
        this.append(this.thirdField);
        this.append(this.fourthField);
        this.append(this.fifthField);
        // The save label uses a shorter array of length constTable[11]. Its six index/value pairs
        // are the same as the first six of the confirmation message built in commandAction.
        byArray = new byte[constTable[11]];
        byArray[constTable[2]] = (byte)constTable[2];
        byArray[constTable[3]] = (byte)constTable[42];
        byArray[constTable[5]] = (byte)constTable[3];
        byArray[constTable[6]] = (byte)constTable[43];
        byArray[constTable[8]] = (byte)constTable[2];
        byArray[constTable[9]] = (byte)constTable[44];
        // The Command arguments are label, command type constTable[8] and priority constTable[3].
        // Type and priority only guide where the device places the command; this class does not
        // check them.
        this.saveCommand = new Command(StringDecoder.decodePairs(byArray), constTable[8], constTable[3]);
        byArray = new byte[constTable[17]];
        byArray[constTable[2]] = (byte)constTable[2];
        byArray[constTable[3]] = (byte)constTable[45];
        byArray[constTable[5]] = (byte)constTable[2];
        byArray[constTable[6]] = (byte)constTable[46];
        byArray[constTable[8]] = (byte)constTable[2];
        byArray[constTable[9]] = (byte)constTable[47];
        byArray[constTable[11]] = (byte)constTable[2];
        byArray[constTable[12]] = (byte)constTable[48];
        byArray[constTable[14]] = (byte)constTable[2];
        byArray[constTable[15]] = (byte)constTable[23];
        // Cancel passes constTable[5] as both its type and its priority.
        this.cancelCommand = new Command(StringDecoder.decodePairs(byArray), constTable[5], constTable[5]);
        this.addCommand(this.saveCommand);
        this.addCommand(this.cancelCommand);
        // Registering the form as its own listener routes both commands to commandAction; without
        // this call neither command would do anything.
        this.setCommandListener(this);
    }

    /**
     * Replaces the five statics with the values from the stored record. If readRecord returns
     * null, the method returns without changing any setting.
     */
    static void loadSettings() {
        // This name sequence matches, position by position, the one built in commandAction's save
        // branch. The two copies must be changed together, or values saved under one name will not
        // be found when loading from the other.
        byte[] byArray = new byte[constTable[49]];
        byArray[constTable[2]] = (byte)constTable[2];
        byArray[constTable[3]] = (byte)constTable[27];
        byArray[constTable[5]] = (byte)constTable[2];
        byArray[constTable[6]] = (byte)constTable[50];
        byArray[constTable[8]] = (byte)constTable[2];
        byArray[constTable[9]] = (byte)constTable[23];
        byArray[constTable[11]] = (byte)constTable[2];
        byArray[constTable[12]] = (byte)constTable[23];
        byArray[constTable[14]] = (byte)constTable[2];
        byArray[constTable[15]] = (byte)constTable[10];
        byArray[constTable[17]] = (byte)constTable[2];
        byArray[constTable[19]] = (byte)constTable[51];
        byArray[constTable[21]] = (byte)constTable[2];
        byArray[constTable[22]] = (byte)constTable[52];
        byArray[constTable[1]] = (byte)constTable[2];
        byArray[constTable[30]] = (byte)constTable[27];
        byArray[constTable[31]] = (byte)constTable[2];
        byArray[constTable[16]] = (byte)constTable[28];
        byArray[constTable[32]] = (byte)constTable[2];
        byArray[constTable[33]] = (byte)constTable[10];
        byArray[constTable[35]] = (byte)constTable[2];
        byArray[constTable[36]] = (byte)constTable[29];
        byArray[constTable[24]] = (byte)constTable[2];
        byArray[constTable[53]] = (byte)constTable[29];
        byte[] byArray2 = RecordStorage.readRecord(StringDecoder.decodePairs(byArray));
        if (byArray2 != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byArray2);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // Values are read in the order they were written, four big-endian bytes per int,
                // so a full record is 20 bytes. For a 12-byte record, the first three settings are
                // set, the fourth readInt throws EOFException, the catch swallows it and the last
                // two keep their earlier values. Bytes past the twentieth are ignored.
                ValueSettingsForm.firstValue = dataInputStream.readInt();
                ValueSettingsForm.secondValue = dataInputStream.readInt();
                ValueSettingsForm.thirdValue = dataInputStream.readInt();
                ValueSettingsForm.fourthValue = dataInputStream.readInt();
                ValueSettingsForm.fifthValue = dataInputStream.readInt();
                // The closes run only when all five reads succeed. Closing an in-memory
                // ByteArrayInputStream releases nothing, so skipping them after a failed read
                // changes nothing.
                dataInputStream.close();
                byteArrayInputStream.close();
            }
            catch (Exception exception) {
                // empty catch block
            }
        }
    }

    /**
     * Save validates, updates, stores and logs the values before switching screens. Any other
     * command goes straight to the screen switch at the end.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Identity comparison works because the same Command objects added in the constructor are
        // delivered back to this listener.
        if (command == this.saveCommand) {
            // Bytes collect in memory; toByteArray later returns everything written up to that
            // point.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // All five fields are parsed before anything is written. An empty field makes
                // parseInt throw before any value is changed, so nothing is saved and the form
                // stays open.
                int first = Integer.parseInt(this.firstField.getString());
                // Besides an empty field, any text Integer.parseInt rejects, such as "-" alone or
                // "3000000000", which is beyond int range, stops the save at the first failing
                // field.
                int second = Integer.parseInt(this.secondField.getString());
                int third = Integer.parseInt(this.thirdField.getString());
                int fourth = Integer.parseInt(this.fourthField.getString());
                int fifth = Integer.parseInt(this.fifthField.getString());
                // The statics change only after all five parses succeed, so a bad entry in any
                // field leaves every setting untouched. Because they are assigned before the
                // record is written, a failing writeRecord leaves the new values in memory and the
                // old ones in storage.
                firstValue = first;
                secondValue = second;
                thirdValue = third;
                fourthValue = fourth;
                fifthValue = fifth;
                // Writes 20 bytes, four per value, with the most significant byte first: a value
                // of 258 becomes 00 00 01 02. The order must match the readInt sequence in
                // loadSettings.
                dataOutputStream.writeInt(firstValue);
                dataOutputStream.writeInt(secondValue);
                dataOutputStream.writeInt(thirdValue);
                dataOutputStream.writeInt(fourthValue);
                dataOutputStream.writeInt(fifthValue);
                // This name array is built separately from the one in loadSettings, yet must
                // decode to the same name for a saved record to be found on the next load.
                byte[] byArray = new byte[constTable[49]];
                byArray[constTable[2]] = (byte)constTable[2];
                byArray[constTable[3]] = (byte)constTable[27];
                byArray[constTable[5]] = (byte)constTable[2];
                byArray[constTable[6]] = (byte)constTable[50];
                byArray[constTable[8]] = (byte)constTable[2];
                byArray[constTable[9]] = (byte)constTable[23];
                byArray[constTable[11]] = (byte)constTable[2];
                byArray[constTable[12]] = (byte)constTable[23];
                byArray[constTable[14]] = (byte)constTable[2];
                byArray[constTable[15]] = (byte)constTable[10];
                byArray[constTable[17]] = (byte)constTable[2];
                byArray[constTable[19]] = (byte)constTable[51];
                byArray[constTable[21]] = (byte)constTable[2];
                byArray[constTable[22]] = (byte)constTable[52];
                byArray[constTable[1]] = (byte)constTable[2];
                byArray[constTable[30]] = (byte)constTable[27];
                byArray[constTable[31]] = (byte)constTable[2];
                byArray[constTable[16]] = (byte)constTable[28];
                byArray[constTable[32]] = (byte)constTable[2];
                byArray[constTable[33]] = (byte)constTable[10];
                byArray[constTable[35]] = (byte)constTable[2];
                byArray[constTable[36]] = (byte)constTable[29];
                byArray[constTable[24]] = (byte)constTable[2];
                byArray[constTable[53]] = (byte)constTable[29];
                // Stores the 20-byte snapshot taken from the output stream. If this call throws,
                // control jumps to the catch and the confirmation below is never built.
                RecordStorage.writeRecord(StringDecoder.decodePairs(byArray), byteArrayOutputStream.toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // Builds the confirmation message, of length constTable[54]. It is reached only
                // when writeRecord returned normally.
                byArray = new byte[constTable[54]];
                byArray[constTable[2]] = (byte)constTable[2];
                byArray[constTable[3]] = (byte)constTable[42];
                byArray[constTable[5]] = (byte)constTable[3];
                byArray[constTable[6]] = (byte)constTable[43];
                byArray[constTable[8]] = (byte)constTable[2];
                byArray[constTable[9]] = (byte)constTable[44];
                byArray[constTable[11]] = (byte)constTable[2];
                byArray[constTable[12]] = (byte)constTable[13];
                byArray[constTable[14]] = (byte)constTable[2];
                byArray[constTable[15]] = (byte)constTable[55];
                byArray[constTable[17]] = (byte)constTable[2];
                byArray[constTable[19]] = (byte)constTable[7];
                byArray[constTable[21]] = (byte)constTable[2];
                byArray[constTable[22]] = (byte)constTable[10];
                byArray[constTable[1]] = (byte)constTable[2];
                byArray[constTable[30]] = (byte)constTable[13];
                byArray[constTable[31]] = (byte)constTable[3];
                byArray[constTable[16]] = (byte)constTable[16];
                byArray[constTable[32]] = (byte)constTable[18];
                byArray[constTable[33]] = (byte)constTable[20];
                byArray[constTable[35]] = (byte)constTable[2];
                byArray[constTable[36]] = (byte)constTable[23];
                byArray[constTable[24]] = (byte)constTable[2];
                byArray[constTable[53]] = (byte)constTable[13];
                byArray[constTable[49]] = (byte)constTable[2];
                byArray[constTable[56]] = (byte)constTable[23];
                byArray[constTable[57]] = (byte)constTable[2];
                byArray[constTable[58]] = (byte)constTable[46];
                byArray[constTable[59]] = (byte)constTable[2];
                byArray[constTable[60]] = (byte)constTable[7];
                byArray[constTable[18]] = (byte)constTable[2];
                byArray[constTable[61]] = (byte)constTable[51];
                byArray[constTable[13]] = (byte)constTable[2];
                byArray[constTable[62]] = (byte)constTable[46];
                byArray[constTable[63]] = (byte)constTable[2];
                byArray[constTable[64]] = (byte)constTable[13];
                byArray[constTable[65]] = (byte)constTable[2];
                byArray[constTable[66]] = (byte)constTable[55];
                byArray[constTable[67]] = (byte)constTable[2];
                byArray[constTable[68]] = (byte)constTable[69];
                byArray[constTable[70]] = (byte)constTable[2];
                byArray[constTable[71]] = (byte)constTable[51];
                byArray[constTable[72]] = (byte)constTable[2];
                byArray[constTable[73]] = (byte)constTable[52];
                // Logging comes last, so this message appears only after both parsing and storing
                // have finished.
                GameLoop.log(StringDecoder.decodePairs(byArray));
            }
            catch (Exception exception) {
                // The log entry is the exception's toString text, for example a
                // NumberFormatException naming the rejected field text.
                GameLoop.log(exception.toString());
                return;
            }
        }
        // A successful save or cancel ends here, so the form leaves the screen; a failed save
        // keeps it open.
        Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
    }

    // Fills the lookup table of obfuscated integer constants
    private static void buildConstTable() {
        // Sized for indices 0 to 73, the highest index used anywhere in the class. A new entry
        // needs a larger length here, or its assignment throws ArrayIndexOutOfBoundsException.
        constTable = new int[74];
        // Entry 0 is the start value initStatics gives all five settings, and entry 1 is the title
        // array length. The remaining entries serve as array lengths, positions, byte values and
        // widget arguments throughout the class.
        ValueSettingsForm.constTable[0] = -" ".length();
        ValueSettingsForm.constTable[1] = (0x90 ^ 0x97) << " ".length();
        ValueSettingsForm.constTable[2] = (0x7 ^ 0xC) << "   ".length() & ~((0xAB ^ 0xA0) << "   ".length());
        ValueSettingsForm.constTable[3] = " ".length();
        ValueSettingsForm.constTable[4] = 0x73 ^ 0x30;
        ValueSettingsForm.constTable[5] = " ".length() << " ".length();
        ValueSettingsForm.constTable[6] = "   ".length();
        ValueSettingsForm.constTable[7] = -(0x61 ^ 0x41);
        ValueSettingsForm.constTable[8] = " ".length() << (" ".length() << " ".length());
        ValueSettingsForm.constTable[9] = 0x37 ^ 0x32;
        ValueSettingsForm.constTable[10] = 0xE3 ^ 0x8A;
        ValueSettingsForm.constTable[11] = "   ".length() << " ".length();
        ValueSettingsForm.constTable[12] = 0x55 ^ 0x52;
        ValueSettingsForm.constTable[13] = " ".length() << (0xAA ^ 0xAF);
        ValueSettingsForm.constTable[14] = " ".length() << "   ".length();
        ValueSettingsForm.constTable[15] = 0x9E ^ 0x97;
        ValueSettingsForm.constTable[16] = 0x43 ^ 0x52;
        ValueSettingsForm.constTable[17] = (0x2A ^ 0x2F) << " ".length();
        ValueSettingsForm.constTable[18] = (0xBE ^ 0xB1) << " ".length();
        ValueSettingsForm.constTable[19] = 0x98 ^ 0x93;
        ValueSettingsForm.constTable[20] = -(0xC8 ^ 0x81);
        ValueSettingsForm.constTable[21] = "   ".length() << (" ".length() << " ".length());
        ValueSettingsForm.constTable[22] = 0x98 ^ 0x95;
        ValueSettingsForm.constTable[23] = (0x8E ^ 0x93) << (" ".length() << " ".length());
        ValueSettingsForm.constTable[24] = (0xB9 ^ 0xB2) << " ".length();
        ValueSettingsForm.constTable[25] = 0x3F ^ 0x76;
        ValueSettingsForm.constTable[26] = (0x6 ^ 0x17) << (" ".length() << " ".length());
        ValueSettingsForm.constTable[27] = 3 ^ 0x50;
        ValueSettingsForm.constTable[28] = 0x75 ^ 0x1E;
        ValueSettingsForm.constTable[29] = (0xA6 ^ 0xBD) << (" ".length() << " ".length());
        ValueSettingsForm.constTable[30] = 0x38 ^ 0x37;
        ValueSettingsForm.constTable[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ValueSettingsForm.constTable[32] = (0x27 ^ 0x2E) << " ".length();
        ValueSettingsForm.constTable[33] = 0x5E ^ 0x4D;
        ValueSettingsForm.constTable[34] = 0xF ^ 0x3E;
        ValueSettingsForm.constTable[35] = (0xA6 ^ 0xA3) << (" ".length() << " ".length());
        ValueSettingsForm.constTable[36] = 0xB6 ^ 0xA3;
        ValueSettingsForm.constTable[37] = (0x88 ^ 0x95) << " ".length();
        ValueSettingsForm.constTable[38] = (0x62 ^ 0x7B) << " ".length();
        ValueSettingsForm.constTable[39] = 0xA6 ^ 0x95;
        ValueSettingsForm.constTable[40] = (0x6B ^ 0x66) << (" ".length() << " ".length());
        ValueSettingsForm.constTable[41] = 0x34 ^ 1;
        ValueSettingsForm.constTable[42] = (0x52 ^ 0x41) << (" ".length() << " ".length());
        ValueSettingsForm.constTable[43] = -(0xFE ^ 0xAE);
        ValueSettingsForm.constTable[44] = 0x24 ^ 0x51;
        ValueSettingsForm.constTable[45] = (0x95 ^ 0x80) << (" ".length() << " ".length());
        ValueSettingsForm.constTable[46] = (0x6F ^ 0x62) << "   ".length();
        ValueSettingsForm.constTable[47] = 0x5E ^ 0x31;
        ValueSettingsForm.constTable[48] = -(0xDD ^ 0xC2);
        ValueSettingsForm.constTable[49] = "   ".length() << "   ".length();
        ValueSettingsForm.constTable[50] = 0x75 ^ 0x10;
        ValueSettingsForm.constTable[51] = (0x92 ^ 0xA5) << " ".length();
        ValueSettingsForm.constTable[52] = 0x26 ^ 0x41;
        ValueSettingsForm.constTable[53] = 0xB0 ^ 0xA7;
        ValueSettingsForm.constTable[54] = (0xA4 ^ 0xAF) << (" ".length() << " ".length());
        ValueSettingsForm.constTable[55] = 0xA3 ^ 0xC0;
        ValueSettingsForm.constTable[56] = 0x79 ^ 0x60;
        ValueSettingsForm.constTable[57] = (0xC8 ^ 0xC5) << " ".length();
        ValueSettingsForm.constTable[58] = 0x15 ^ 0xE;
        ValueSettingsForm.constTable[59] = (0x61 ^ 0x66) << (" ".length() << " ".length());
        ValueSettingsForm.constTable[60] = 0xAD ^ 0xB0;
        ValueSettingsForm.constTable[61] = 0xB4 ^ 0xAB;
        ValueSettingsForm.constTable[62] = 0x3F ^ 0x1E;
        ValueSettingsForm.constTable[63] = (0xE ^ 0x1F) << " ".length();
        ValueSettingsForm.constTable[64] = 0x95 ^ 0xB6;
        ValueSettingsForm.constTable[65] = (0x3B ^ 0x32) << (" ".length() << " ".length());
        ValueSettingsForm.constTable[66] = 0x7B ^ 0x5E;
        ValueSettingsForm.constTable[67] = (0x43 ^ 0x50) << " ".length();
        ValueSettingsForm.constTable[68] = 0x45 ^ 0x62;
        ValueSettingsForm.constTable[69] = -(0x67 ^ 0x6B);
        ValueSettingsForm.constTable[70] = (0xB3 ^ 0xB6) << "   ".length();
        ValueSettingsForm.constTable[71] = 0x4C ^ 0x65;
        ValueSettingsForm.constTable[72] = (0xD4 ^ 0xC1) << " ".length();
        ValueSettingsForm.constTable[73] = 0x9C ^ 0xB7;
    }

    /**
     * Sets all five settings to a literal 0, which need not equal the constTable[0] start value,
     * and drops the table. Only initStatics makes the class usable again; until then the
     * constructor, loadSettings and the save branch fail on the null table.
     */
    public static void clears() {
        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
        fourthValue = 0;
        fifthValue = 0;
        // Releasing the table lets it be garbage collected. It is rebuilt only through
        // initStatics, which calls buildConstTable.
        constTable = null;
    }
}
