/*
 * Keeps a set of display and timing settings in static fields and lets the user edit them on an
 * MIDP form. At class load the static block fills the int table `constants`, and cinitclone sets
 * default values and reads three option flags from DataStore as single bytes; loadSettings can
 * then replace the numeric settings from one packed record. The constructor shows the current
 * static values in text fields and choice groups. The save command parses them back, writes the
 * flags and the record to DataStore and hands a message to GameLoop.sendSettings; both commands
 * then switch the display to GameCanvas.instance. Every label, store key and message is built at
 * runtime by StringDecoder.toStringFromPairs from bytes picked out of `constants`, so
 * initConstantTable must have run before the constructor or the save path.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

public class SettingsForm5 extends Form implements CommandListener {

    /**
     * The text fields used below are filled from the static values as they stand when the form is
     * built, and are parsed back into those statics on save; a later change to a static does not
     * show on a form that already exists.
     */
    private TextField pageCountField;
    private TextField pageHeightField;
    private TextField pageWidthField;
    private TextField columnCountField;
    private TextField rowCountField;
    private TextField timeoutField;
    private TextField extraField;
    private TextField spareField;
    private TextField auxField;
    private TextField reserveField;
    private TextField colorRedField;
    private TextField colorGreenField;
    private TextField colorBlueField;
    private TextField alphaField;

    /**
     * Kept so that commandAction can tell the save command apart from the other command by
     * reference; the other command is not stored.
     */
    private Command saveCommand;
    private ChoiceGroup displayModeGroup;
    private ChoiceGroup optionGroup;

    /**
     * Live settings shared through static fields: cinitclone sets defaults, loadSettings
     * overwrites them from the stored record, and commandAction overwrites them from the form
     * fields.
     */
    public static int pageWidth;
    public static int pageHeight;
    public static int pageCount;
    public static int columnCount;
    public static int rowCount;
    /**
     * Stored as a long and written with writeLong, so it takes 8 bytes in the record while each
     * int setting takes 4.
     */
    public static long timeout;

    public static int colorRed;
    public static int colorGreen;
    public static int colorBlue;
    public static int alpha;

    /**
     * Each flag is true only when its stored byte equals 1; on save they are written back as 1 or
     * -1.
     */
    public static boolean optionA;
    public static boolean optionB;
    public static boolean optionC;

    /**
     * Fills every static setting with a default and then loads the three flags; initConstantTable
     * runs first because each default and each key comes from the table it builds.
     */
    public static void cinitclone() {
        initConstantTable();
        pageWidth = constants[0];
        pageHeight = constants[1];
        pageCount = constants[2];
        columnCount = constants[3];
        rowCount = constants[4];
        // The only default given as a literal rather than taken from the table.
        timeout = 50L;
        colorRed = constants[1];
        colorGreen = constants[1];
        colorBlue = constants[1];
        alpha = constants[1];
        // The stored byte is compared with constants[7], which is 1; the two branches reduce to
        // true (1 & 1) and false (0 & 1, since constants[6] is 0). Any other stored value gives
        // false. This key's byte array must stay the same as the one used when optionA is written
        // in commandAction.
        optionA = DataStore.readByte(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[8], (byte) constants[6],
                     (byte) constants[11], (byte) constants[6], (byte) constants[14],
                     (byte) constants[6], (byte) constants[17], (byte) constants[6],
                     (byte) constants[19], (byte) constants[6], (byte) constants[21]}
        )) == constants[7] ? (constants[7] & 1) != 0 : (constants[6] & 1) != 0;
        // Same 1-means-true rule as optionA, under the key that commandAction uses when it writes
        // optionB.
        optionB = DataStore.readByte(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[8], (byte) constants[6],
                     (byte) constants[11], (byte) constants[6], (byte) constants[14],
                     (byte) constants[6], (byte) constants[17], (byte) constants[6],
                     (byte) constants[19], (byte) constants[6], (byte) constants[21],
                     (byte) constants[6], (byte) constants[24], (byte) constants[6],
                     (byte) constants[27], (byte) constants[6], (byte) constants[30],
                     (byte) constants[6], (byte) constants[19], (byte) constants[6],
                     (byte) constants[21]}
        )) == constants[7] ? (constants[7] & 1) != 0 : (constants[6] & 1) != 0;
        // Same 1-means-true rule, under the key that commandAction uses when it writes optionC.
        optionC = DataStore.readByte(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[8], (byte) constants[6],
                     (byte) constants[11], (byte) constants[6], (byte) constants[14],
                     (byte) constants[6], (byte) constants[17], (byte) constants[6],
                     (byte) constants[21], (byte) constants[6], (byte) constants[8],
                     (byte) constants[6], (byte) constants[35]}
        )) == constants[7] ? (constants[7] & 1) != 0 : (constants[6] & 1) != 0;
    }

    /**
     * Replaces the numeric settings with the values in the packed record, if the record exists;
     * the option flags and GameLoop.autoMode are left alone.
     */
    static void loadSettings() {
        byte[] data;

        // The key must match the one commandAction passes to DataStore.writeRecord. A null result
        // leaves every setting at its current value.
        if ((data = DataStore.readRecord(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[53], (byte) constants[6],
                     (byte) constants[54], (byte) constants[6], (byte) constants[8],
                     (byte) constants[6], (byte) constants[46], (byte) constants[6],
                     (byte) constants[92], (byte) constants[6], (byte) constants[93],
                     (byte) constants[6], (byte) constants[14], (byte) constants[6],
                     (byte) constants[38], (byte) constants[6], (byte) constants[35],
                     (byte) constants[6], (byte) constants[65]}
        ))) != null) {
            // The record is read in place from memory, so no file or connection is involved.
            ByteArrayInputStream byteIn;
            DataInputStream dataIn;

            byteIn = new ByteArrayInputStream(data);
            dataIn = new DataInputStream(byteIn);

            // The read order must match the write order in commandAction: five ints, one long,
            // then four ints, 44 bytes in all. If the record is shorter, a read throws, the catch
            // below swallows it, and the settings read before the failure keep their new values
            // while the rest keep their old ones.
            try {
                pageCount = dataIn.readInt();
                pageHeight = dataIn.readInt();
                pageWidth = dataIn.readInt();
                columnCount = dataIn.readInt();
                rowCount = dataIn.readInt();
                timeout = dataIn.readLong();
                colorRed = dataIn.readInt();
                colorGreen = dataIn.readInt();
                colorBlue = dataIn.readInt();
                alpha = dataIn.readInt();
                // The streams are closed only on the success path; they wrap a byte array, so
                // leaving them open on failure holds no outside resource.
                dataIn.close();
                byteIn.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Builds the form from the static values and selects choices to match the current flags. It
     * relies on `constants` being filled, which the static block does before any instance can be
     * created.
     */
    public SettingsForm5() {
        super(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[36], (byte) constants[6],
                     (byte) constants[37], (byte) constants[6], (byte) constants[38],
                     (byte) constants[6], (byte) constants[39], (byte) constants[7],
                     (byte) constants[29], (byte) constants[40], (byte) constants[41],
                     (byte) constants[6], (byte) constants[14]}
        ));

        // Type constants[7] is 1, which MIDP defines as Choice.EXCLUSIVE, so exactly one of the
        // two entries is selected; the null argument means the entries have no images.
        append(displayModeGroup = new ChoiceGroup(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[42], (byte) constants[6],
                     (byte) constants[11], (byte) constants[6], (byte) constants[14],
                     (byte) constants[6], (byte) constants[17], (byte) constants[6],
                     (byte) constants[39], (byte) constants[6], (byte) constants[43],
                     (byte) constants[6], (byte) constants[44], (byte) constants[6],
                     (byte) constants[39], (byte) constants[6], (byte) constants[45],
                     (byte) constants[6], (byte) constants[46]}
        ), constants[7], new String[]
                {StringDecoder.toStringFromPairs(
                        new byte[] {(byte) constants[6], (byte) constants[47], (byte) constants[40],
                             (byte) constants[48], (byte) constants[6], (byte) constants[14]}
                ),
                 StringDecoder.toStringFromPairs(
                         new byte[] {(byte) constants[6], (byte) constants[49], (byte) constants[40],
                              (byte) constants[50], (byte) constants[6], (byte) constants[14]}
                 )}, null));
        // Maximum size constants[2] is 9 characters and constraint constants[9] is 2, which MIDP
        // defines as TextField.NUMERIC. Nine characters can hold at most 999999999, so the parse
        // on save cannot overflow an int. A current value longer than 9 characters, such as
        // 1234567890, makes the TextField constructor throw IllegalArgumentException.
        append(pageCountField = new TextField(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[44], (byte) constants[6],
                     (byte) constants[19], (byte) constants[6], (byte) constants[11],
                     (byte) constants[6], (byte) constants[39], (byte) constants[6],
                     (byte) constants[51], (byte) constants[6], (byte) constants[19],
                     (byte) constants[40], (byte) constants[52], (byte) constants[6],
                     (byte) constants[39], (byte) constants[6], (byte) constants[53],
                     (byte) constants[6], (byte) constants[54], (byte) constants[6],
                     (byte) constants[39]}
        ), String.valueOf(pageCount), constants[2], constants[9]));
        append(pageHeightField = new TextField(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[44], (byte) constants[6],
                     (byte) constants[19], (byte) constants[6], (byte) constants[11],
                     (byte) constants[6], (byte) constants[39], (byte) constants[7],
                     (byte) constants[29], (byte) constants[6], (byte) constants[56],
                     (byte) constants[6], (byte) constants[35], (byte) constants[6],
                     (byte) constants[19], (byte) constants[6], (byte) constants[39],
                     (byte) constants[6], (byte) constants[53], (byte) constants[6],
                     (byte) constants[54], (byte) constants[6], (byte) constants[39]}
        ), String.valueOf(pageHeight), constants[2], constants[9]));
        append(pageWidthField = new TextField(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[58], (byte) constants[6],
                     (byte) constants[8], (byte) constants[6], (byte) constants[53]}
        ), String.valueOf(pageWidth), constants[2], constants[9]));
        append(columnCountField = new TextField(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[59]}
        ), String.valueOf(columnCount), constants[2], constants[9]));
        append(rowCountField = new TextField(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[60]}
        ), String.valueOf(rowCount), constants[2], constants[9]));
        // The timeout field uses the same 9-character numeric limit as the int fields, so a value
        // saved from the form always lies in int range even though timeout is a long.
        append(timeoutField = new TextField(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[61], (byte) constants[6],
                     (byte) constants[39], (byte) constants[6], (byte) constants[53],
                     (byte) constants[6], (byte) constants[54], (byte) constants[6],
                     (byte) constants[39], (byte) constants[6], (byte) constants[62],
                     (byte) constants[6], (byte) constants[46]}
        ), String.valueOf(timeout), constants[2], constants[9]));
        // Type constants[9] is 2, which MIDP defines as Choice.MULTIPLE, so the three entries are
        // ticked independently; their indexes 0, 1 and 2 stand for optionA, optionB and optionC.
        append(optionGroup = new ChoiceGroup(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[42], (byte) constants[6],
                     (byte) constants[11], (byte) constants[6], (byte) constants[14],
                     (byte) constants[6], (byte) constants[17], (byte) constants[6],
                     (byte) constants[39], (byte) constants[6], (byte) constants[64],
                     (byte) constants[6], (byte) constants[8], (byte) constants[6],
                     (byte) constants[35], (byte) constants[6], (byte) constants[65],
                     (byte) constants[6], (byte) constants[39], (byte) constants[7],
                     (byte) constants[28], (byte) constants[40], (byte) constants[66],
                     (byte) constants[6], (byte) constants[35], (byte) constants[6],
                     (byte) constants[65]}
        ), constants[9], new String[]
                {StringDecoder.toStringFromPairs(
                        new byte[] {(byte) constants[6], (byte) constants[64], (byte) constants[6],
                             (byte) constants[8], (byte) constants[6], (byte) constants[35],
                             (byte) constants[6], (byte) constants[65], (byte) constants[6],
                             (byte) constants[39], (byte) constants[7], (byte) constants[29],
                             (byte) constants[40], (byte) constants[66], (byte) constants[6],
                             (byte) constants[35], (byte) constants[6], (byte) constants[65]}
                ),
                 StringDecoder.toStringFromPairs(
                         new byte[] {(byte) constants[6], (byte) constants[70], (byte) constants[40],
                              (byte) constants[71], (byte) constants[6], (byte) constants[35],
                              (byte) constants[6], (byte) constants[19], (byte) constants[6],
                              (byte) constants[39], (byte) constants[6], (byte) constants[30],
                              (byte) constants[6], (byte) constants[37], (byte) constants[6],
                              (byte) constants[38], (byte) constants[6], (byte) constants[39],
                              (byte) constants[6], (byte) constants[64], (byte) constants[7],
                              (byte) constants[28]}
                 ),
                 StringDecoder.toStringFromPairs(
                         new byte[] {(byte) constants[6], (byte) constants[72], (byte) constants[6],
                              (byte) constants[73], (byte) constants[6], (byte) constants[35],
                              (byte) constants[6], (byte) constants[65], (byte) constants[6],
                              (byte) constants[39], (byte) constants[7], (byte) constants[29],
                              (byte) constants[6], (byte) constants[8], (byte) constants[6],
                              (byte) constants[35]}
                 )}, null));
        // The four color fields follow the same 9-character numeric pattern as the page fields and
        // are read back on save in the order red, green, blue, alpha.
        append(colorRedField = new TextField(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[74], (byte) constants[6],
                     (byte) constants[38], (byte) constants[40], (byte) constants[52],
                     (byte) constants[6], (byte) constants[39], (byte) constants[7],
                     (byte) constants[29], (byte) constants[6], (byte) constants[38],
                     (byte) constants[6], (byte) constants[39], (byte) constants[6],
                     (byte) constants[19], (byte) constants[6], (byte) constants[8],
                     (byte) constants[6], (byte) constants[35], (byte) constants[6],
                     (byte) constants[65], (byte) constants[6], (byte) constants[39],
                     (byte) constants[7], (byte) constants[29], (byte) constants[40],
                     (byte) constants[66], (byte) constants[6], (byte) constants[35],
                     (byte) constants[6], (byte) constants[65]}
        ), String.valueOf(colorRed), constants[2], constants[9]));
        append(colorGreenField = new TextField(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[43], (byte) constants[6],
                     (byte) constants[19], (byte) constants[6], (byte) constants[78],
                     (byte) constants[6], (byte) constants[14], (byte) constants[6],
                     (byte) constants[39], (byte) constants[7], (byte) constants[29],
                     (byte) constants[6], (byte) constants[38], (byte) constants[6],
                     (byte) constants[39], (byte) constants[6], (byte) constants[19],
                     (byte) constants[6], (byte) constants[8], (byte) constants[6],
                     (byte) constants[35], (byte) constants[6], (byte) constants[65],
                     (byte) constants[6], (byte) constants[39], (byte) constants[7],
                     (byte) constants[29], (byte) constants[40], (byte) constants[66],
                     (byte) constants[6], (byte) constants[35], (byte) constants[6],
                     (byte) constants[65]}
        ), String.valueOf(colorGreen), constants[2], constants[9]));
        append(colorBlueField = new TextField(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[74], (byte) constants[6],
                     (byte) constants[38], (byte) constants[40], (byte) constants[52],
                     (byte) constants[6], (byte) constants[39], (byte) constants[7],
                     (byte) constants[29], (byte) constants[6], (byte) constants[38],
                     (byte) constants[6], (byte) constants[39], (byte) constants[6],
                     (byte) constants[19], (byte) constants[6], (byte) constants[8],
                     (byte) constants[6], (byte) constants[35], (byte) constants[6],
                     (byte) constants[65], (byte) constants[6], (byte) constants[39],
                     (byte) constants[7], (byte) constants[29], (byte) constants[40],
                     (byte) constants[66], (byte) constants[6], (byte) constants[35],
                     (byte) constants[6], (byte) constants[65], (byte) constants[6],
                     (byte) constants[81], (byte) constants[6], (byte) constants[27],
                     (byte) constants[6], (byte) constants[30], (byte) constants[6],
                     (byte) constants[19], (byte) constants[6], (byte) constants[21],
                     (byte) constants[6], (byte) constants[86]}
        ), String.valueOf(SettingsForm5.colorBlue), constants[2], constants[9]));
        append(alphaField = new TextField(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[43], (byte) constants[6],
                     (byte) constants[19], (byte) constants[6], (byte) constants[78],
                     (byte) constants[6], (byte) constants[14], (byte) constants[6],
                     (byte) constants[39], (byte) constants[7], (byte) constants[29],
                     (byte) constants[6], (byte) constants[38], (byte) constants[6],
                     (byte) constants[39], (byte) constants[6], (byte) constants[19],
                     (byte) constants[6], (byte) constants[8], (byte) constants[6],
                     (byte) constants[35], (byte) constants[6], (byte) constants[65],
                     (byte) constants[6], (byte) constants[39], (byte) constants[7],
                     (byte) constants[29], (byte) constants[40], (byte) constants[66],
                     (byte) constants[6], (byte) constants[35], (byte) constants[6],
                     (byte) constants[65], (byte) constants[6], (byte) constants[81],
                     (byte) constants[6], (byte) constants[27], (byte) constants[6],
                     (byte) constants[30], (byte) constants[6], (byte) constants[19],
                     (byte) constants[6], (byte) constants[21], (byte) constants[6],
                     (byte) constants[86]}
        ), String.valueOf(alpha), constants[2], constants[9]));
        // Command type constants[12] is 4, which MIDP defines as Command.OK, with priority 0. This
        // is the only command that triggers saving.
        addCommand(saveCommand = new Command(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[70], (byte) constants[7],
                     (byte) constants[91], (byte) constants[6], (byte) constants[11]}
        ), constants[12], constants[6]));
        // Command type constants[16] is 7, which MIDP defines as Command.EXIT. The command is not
        // kept in a field, so commandAction treats it as "not save" and only leaves the form.
        addCommand(new Command(StringDecoder.toStringFromPairs(
                new byte[] {(byte) constants[6], (byte) constants[49], (byte) constants[6],
                     (byte) constants[19], (byte) constants[6], (byte) constants[17],
                     (byte) constants[6], (byte) constants[56], (byte) constants[6],
                     (byte) constants[14]}
        ), constants[16], constants[6]));
        // Routes both commands to commandAction on this instance.
        setCommandListener(this);
        // autoMode true selects entry 0 and false selects entry 1. The flag argument, constants[7]
        // != 0, is always true. This mapping must mirror the one in commandAction, where entry 0
        // is read back as true.
        displayModeGroup.setSelectedIndex(GameLoop.autoMode ? constants[6] : constants[7], constants[7] != 0);
        // Index constants[6] is 0, constants[7] is 1 and constants[9] is 2; each option's stored
        // flag decides whether its entry starts ticked.
        optionGroup.setSelectedIndex(constants[6], optionA);
        optionGroup.setSelectedIndex(constants[7], optionB);
        optionGroup.setSelectedIndex(constants[9], optionC);
    }

    /**
     * On save, copies the form into the static settings, persists the flags and the packed record,
     * and notifies GameLoop; for any command it then returns to the game canvas. All steps up to
     * sendSettings share one try block, so the first failure skips the rest.
     */
    @Override
    public void commandAction(Command c, Displayable displayable) {
        // Any command other than saveCommand goes straight to the display switch at the end.
        if (c == saveCommand) {
            OutputStream byteOut;
            DataOutputStream dataOut;

            // Declared as OutputStream, so it is cast back to ByteArrayOutputStream when its bytes
            // are collected for the record.
            byteOut = new ByteArrayOutputStream();
            dataOut = new DataOutputStream(byteOut);

            try {
                // Entry 0 maps to true and entry 1 to false, the reverse of the selection made in
                // the constructor.
                GameLoop.autoMode = displayModeGroup.getSelectedIndex() == 0
                    ? (constants[7] & 1) != 0
                    : (constants[6] & 1) != 0;

                // Flags are stored as 1 for true and constants[94], which is -1, for false. The
                // readers in cinitclone test for equality with 1, so -1 reads back as false.
                DataStore.writeByte(
                        StringDecoder.toStringFromPairs(
                                new byte[] {(byte) constants[6], (byte) constants[43], (byte) constants[6],
                                     (byte) constants[19], (byte) constants[6], (byte) constants[17],
                                     (byte) constants[6], (byte) constants[35], (byte) constants[6],
                                     (byte) constants[65], (byte) constants[6], (byte) constants[53],
                                     (byte) constants[6], (byte) constants[54], (byte) constants[6],
                                     (byte) constants[8], (byte) constants[6], (byte) constants[46]}
                        ), GameLoop.autoMode ? constants[7] : constants[94]
                );
                // Each flag is updated in memory before its byte is written, so a write failure
                // leaves the new value in memory but not in the store.
                optionA = optionGroup.isSelected(constants[6]);
                DataStore.writeByte(
                        StringDecoder.toStringFromPairs(
                                new byte[] {(byte) constants[6], (byte) constants[8], (byte) constants[6],
                                     (byte) constants[11], (byte) constants[6], (byte) constants[14],
                                     (byte) constants[6], (byte) constants[17], (byte) constants[6],
                                     (byte) constants[19], (byte) constants[6], (byte) constants[21]}
                        ), optionA ? constants[7] : constants[94]
                );
                // Index 1 of the multiple-choice group is optionB; it is written under the key
                // that cinitclone reads for optionB.
                optionB = optionGroup.isSelected(constants[7]);
                DataStore.writeByte(
                        StringDecoder.toStringFromPairs(
                                new byte[] {(byte) constants[6], (byte) constants[8], (byte) constants[6],
                                     (byte) constants[11], (byte) constants[6], (byte) constants[14],
                                     (byte) constants[6], (byte) constants[17], (byte) constants[6],
                                     (byte) constants[19], (byte) constants[6], (byte) constants[21],
                                     (byte) constants[6], (byte) constants[24], (byte) constants[6],
                                     (byte) constants[27], (byte) constants[6], (byte) constants[30],
                                     (byte) constants[6], (byte) constants[19], (byte) constants[6],
                                     (byte) constants[21]}
                        ), optionB ? constants[7] : constants[94]
                );
                // Index 2 is optionC, under the key that cinitclone reads for optionC.
                optionC = optionGroup.isSelected(constants[9]);
                DataStore.writeByte(
                        StringDecoder.toStringFromPairs(
                                new byte[] {(byte) constants[6], (byte) constants[8], (byte) constants[6],
                                     (byte) constants[11], (byte) constants[6], (byte) constants[14],
                                     (byte) constants[6], (byte) constants[17], (byte) constants[6],
                                     (byte) constants[21], (byte) constants[6], (byte) constants[8],
                                     (byte) constants[6], (byte) constants[35]}
                        ), optionC ? constants[7] : constants[94]
                );

                // The fields are parsed in this order and each result is stored at once. An empty
                // field throws NumberFormatException; the fields parsed before it keep their new
                // values, while the flags above are already saved and the record and sendSettings
                // are skipped.
                pageCount = Integer.parseInt(pageCountField.getString());
                pageHeight = Integer.parseInt(pageHeightField.getString());
                pageWidth = Integer.parseInt(pageWidthField.getString());
                columnCount = Integer.parseInt(columnCountField.getString());
                rowCount = Integer.parseInt(rowCountField.getString());
                timeout = Long.parseLong(timeoutField.getString());
                colorRed = Integer.parseInt(colorRedField.getString());
                colorGreen = Integer.parseInt(colorGreenField.getString());
                colorBlue = Integer.parseInt(colorBlueField.getString());
                alpha = Integer.parseInt(alphaField.getString());

                // The write order must match the read order in loadSettings; for example, swapping
                // pageHeight and pageWidth here without changing loadSettings would swap them
                // after the next load.
                dataOut.writeInt(pageCount);
                dataOut.writeInt(pageHeight);
                dataOut.writeInt(pageWidth);
                dataOut.writeInt(columnCount);
                dataOut.writeInt(rowCount);
                dataOut.writeLong(timeout);
                dataOut.writeInt(colorRed);
                dataOut.writeInt(colorGreen);
                dataOut.writeInt(colorBlue);
                dataOut.writeInt(alpha);

                // Uses the same key that loadSettings reads. toByteArray already holds all 44
                // bytes at this point, because DataOutputStream passes each write straight through
                // to byteOut.
                DataStore.writeRecord(StringDecoder.toStringFromPairs(
                        new byte[] {(byte) constants[6], (byte) constants[53], (byte) constants[6],
                             (byte) constants[54], (byte) constants[6], (byte) constants[8],
                             (byte) constants[6], (byte) constants[46], (byte) constants[6],
                             (byte) constants[92], (byte) constants[6], (byte) constants[93],
                             (byte) constants[6], (byte) constants[14], (byte) constants[6],
                             (byte) constants[38], (byte) constants[6], (byte) constants[35],
                             (byte) constants[6], (byte) constants[65]}
                ), ((ByteArrayOutputStream) byteOut).toByteArray());
                dataOut.flush();
                byteOut.flush();

                // Reached only when every parse and store call above succeeded, so GameLoop is
                // told of a save only if the record was written.
                GameLoop.sendSettings(
                        StringDecoder.toStringFromPairs(
                                new byte[] {(byte) constants[6], (byte) constants[70], (byte) constants[7],
                                     (byte) constants[91], (byte) constants[6], (byte) constants[11],
                                     (byte) constants[6], (byte) constants[39], (byte) constants[6],
                                     (byte) constants[51], (byte) constants[6], (byte) constants[37],
                                     (byte) constants[6], (byte) constants[38], (byte) constants[6],
                                     (byte) constants[39], (byte) constants[7], (byte) constants[29],
                                     (byte) constants[40], (byte) constants[41], (byte) constants[6],
                                     (byte) constants[14], (byte) constants[6], (byte) constants[39],
                                     (byte) constants[6], (byte) constants[14], (byte) constants[6],
                                     (byte) constants[19], (byte) constants[6], (byte) constants[37],
                                     (byte) constants[6], (byte) constants[35], (byte) constants[6],
                                     (byte) constants[19], (byte) constants[6], (byte) constants[39],
                                     (byte) constants[6], (byte) constants[51], (byte) constants[6],
                                     (byte) constants[95], (byte) constants[6], (byte) constants[35],
                                     (byte) constants[6], (byte) constants[65]}
                        )
                );
            } catch (Exception ex) {
            }
        }
        // Runs for both commands, and also after a failed save, so the form is always left on any
        // command.
        Display.getDisplay(TableLoader.instance).setCurrent(GameCanvas.instance);
    }

    /**
     * Resets every static setting to zero or false and drops the constant table. Afterwards, any
     * code here that indexes `constants` needs initConstantTable to run again first, which
     * cinitclone does.
     */
    public static void clears() {
        pageWidth = 0;
        pageHeight = 0;
        pageCount = 0;
        columnCount = 0;
        rowCount = 0;
        timeout = 0L;
        colorRed = 0;
        colorGreen = 0;
        colorBlue = 0;
        alpha = 0;
        optionA = false;
        optionB = false;
        optionC = false;
        constants = null;
    }

    /**
     * Filled by initConstantTable and indexed wherever this class needs a number; it is null after
     * clears.
     */
    private static int[] constants;
    /**
     * Builds the 96 entries from shift and XOR expressions worked out at run time. For example,
     * constants[6] is 0x44 & ~0x44, which is 0, and constants[94] is -1.
     */
    private static void initConstantTable() {
        constants = new int[96];
        constants[0] = (0x60 ^ 0x6f) << (" ".length() << " ".length());
        constants[1] = (0xb8 ^ 0xbd) << " ".length();
        constants[2] = 0x77 ^ 0x7e;
        constants[3] = 9 + 405 - -18 + 13;
        constants[4] = (0x1a ^ 0x15) << "   ".length();
        constants[5] = "   ".length() << (" ".length() << " ".length());
        // (0x72 ^ 0x63) and (0xa5 ^ 0xb4) are both 0x11, so after the same shift the value is
        // masked by its own complement and comes out 0.
        constants[6] = (0x72 ^ 0x63) << (" ".length() << " ".length())
                & ~((0xa5 ^ 0xb4) << (" ".length() << " ".length()));
        // " ".length() is 1, so this entry is 1. It serves as the stored true byte, as the
        // exclusive choice type and as the second index.
        constants[7] = " ".length();
        constants[8] = 0x20 ^ 0x41;
        // 1 << 1 gives 2, which is used both as the NUMERIC text constraint and as the third
        // option index.
        constants[9] = " ".length() << " ".length();
        constants[10] = "   ".length();
        constants[11] = 0x2a ^ 0x5f;
        constants[12] = " ".length() << (" ".length() << " ".length());
        constants[13] = 0x81 ^ 0x84;
        constants[14] = (0x97 ^ 0x8a) << (" ".length() << " ".length());
        constants[15] = "   ".length() << " ".length();
        constants[16] = 0x32 ^ 0x35;
        constants[17] = 0x33 ^ 0x5c;
        constants[18] = " ".length() << "   ".length();
        constants[19] = (0x39 ^ 0x34) << "   ".length();
        constants[20] = 0x80 ^ 0x8b;
        constants[21] = (0x83 ^ 0x9a) << (" ".length() << " ".length());
        constants[22] = (0x79 ^ 0x72) << " ".length();
        constants[23] = 0x1e ^ 0x13;
        constants[24] = 0x5c ^ 3;
        constants[25] = (0x6d ^ 0x6a) << " ".length();
        constants[26] = 0x7a ^ 0x75;
        constants[27] = (0x38 ^ 0x23) << (" ".length() << " ".length());
        constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[29] = 0xb ^ 0x1a;
        constants[30] = (0xb7 ^ 0x86) << " ".length();
        constants[31] = (0x39 ^ 0x30) << " ".length();
        constants[32] = 0x14 ^ 7;
        constants[33] = (0xa6 ^ 0xa3) << (" ".length() << " ".length());
        constants[34] = 0x6b ^ 0x7e;
        constants[35] = (0x41 ^ 0x76) << " ".length();
        constants[36] = 0x3e ^ 0x7d;
        constants[37] = -(0xb0 ^ 0x90);
        constants[38] = 0x64 ^ 0xd;
        constants[39] = " ".length() << (0x2b ^ 0x2e);
        constants[40] = (0x88 ^ 0x87) << " ".length();
        constants[41] = -(0x8f ^ 0xc6);
        constants[42] = 4 ^ 0x45;
        constants[43] = (0x14 ^ 0x11) << (" ".length() << (" ".length() << " ".length()));
        constants[44] = 0xf ^ 0x44;
        constants[45] = -(0xa2 ^ 0x9c);
        constants[46] = 0x34 ^ 0x59;
        constants[47] = (0x45 ^ 0x64) << " ".length();
        constants[48] = -(0x3e ^ 0x6d);
        constants[49] = (0x7e ^ 0x6b) << (" ".length() << " ".length());
        constants[50] = -(0x7f ^ 0x2e);
        constants[51] = 0x48 ^ 0x2b;
        constants[52] = -(0x88 ^ 0xab);
        constants[53] = (0x91 ^ 0x96) << (" ".length() << (" ".length() << " ".length()));
        constants[54] = 0xc8 ^ 0xa3;
        constants[55] = "   ".length() << "   ".length();
        constants[56] = -(0xad ^ 0xb2);
        constants[57] = 0xa8 ^ 0xbf;
        constants[58] = 0x56 ^ 0x1b;
        constants[59] = (0x9c ^ 0x97) << "   ".length();
        constants[60] = 0x34 ^ 0x6d;
        constants[61] = 5 ^ 0x20;
        constants[62] = -(0xda ^ 0xc4);
        constants[63] = (0x28 ^ 0x2f) << (" ".length() << " ".length());
        constants[64] = (0xa0 ^ 0xa9) << "   ".length();
        constants[65] = 0x4d ^ 0x2a;
        constants[66] = -(0x91 ^ 0xb6);
        constants[67] = 0x16 ^ 0xf;
        constants[68] = (0x5a ^ 0x57) << " ".length();
        constants[69] = 0x1a ^ 1;
        constants[70] = (0x5f ^ 0x4c) << (" ".length() << " ".length());
        constants[71] = -(0xa5 ^ 0x9c);
        constants[72] = (0x92 ^ 0x83) << (" ".length() << " ".length());
        constants[73] = -(0xb5 ^ 0xb2);
        constants[74] = 0x7d ^ 0x3a;
        constants[75] = 0xdb ^ 0xc6;
        constants[76] = 0x2d ^ 0x32;
        constants[77] = (0xc ^ 0x1d) << " ".length();
        constants[78] = -(0x21 ^ 0x27);
        constants[79] = 0x3d ^ 0x1c;
        constants[80] = (0x67 ^ 0x6c) << (" ".length() << " ".length());
        constants[81] = (0x80 ^ 0x85) << "   ".length();
        constants[82] = 0x68 ^ 0x4b;
        constants[83] = (0xaa ^ 0xa3) << (" ".length() << " ".length());
        constants[84] = (0x31 ^ 0x22) << " ".length();
        constants[85] = 0x9a ^ 0xbd;
        constants[86] = 0x90 ^ 0xb9;
        constants[87] = (0xa5 ^ 0xb0) << " ".length();
        constants[88] = 0x23 ^ 8;
        constants[89] = (0x33 ^ 0x24) << " ".length();
        constants[90] = 0x23 ^ 0xe;
        constants[91] = -(0x10 ^ 0x40);
        constants[92] = 0xcf ^ 0x9c;
        constants[93] = 0xe7 ^ 0x82;
        // -1, the byte written for a false flag.
        constants[94] = -" ".length();
        constants[95] = -(0xa7 ^ 0xab);
    }

    static {
        // Passes 74 to Static.regClass and then fills the statics, so defaults and flags are set
        // when the class loads, before any instance exists.
        Static.regClass(74);
        cinitclone();
    }
}
