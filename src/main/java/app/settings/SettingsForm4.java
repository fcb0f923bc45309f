/*
 * Shows and stores a settings form with three two-option choice groups, two numeric fields and two
 * free-text fields. The settings themselves live in static fields, so other classes can read them
 * without holding a form. loadSettings fills those statics from a stored record, and show builds a
 * fresh form whose widgets start from them. On Save, commandAction copies the widgets back into
 * the statics, rebuilds indexList from the codes text and writes the record again. The constants
 * table must be filled by cinitclone before any other method runs, and clears resets every static.
 */
package app.settings;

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
 * Extends lib.Form and is its own CommandListener. An instance holds only widgets and the Save
 * command, while every setting lives in the static fields below so that it outlives each form.
 */
public class SettingsForm4 extends Form implements CommandListener {
    /**
     * Numeric field for firstValue. It gets firstValue's value when the form is built, and on save
     * it is parsed back into firstValue.
     */
    private TextField aInput;
    /**
     * Numeric field for secondValue. It is filled and read back the same way as aInput.
     */
    private TextField bInput;
    /**
     * Free-text field for title. On save its text becomes title and, when secondaryOn is set, it
     * is passed to GameLoop.parseValues.
     */
    private TextField titleInput;
    /**
     * Free-text field for codes, the separated list of integers that indexList is rebuilt from.
     */
    private TextField codesInput;
    /**
     * Shared int settings read by other classes. cinitclone starts all three at constants[0],
     * which is 0, and clears sets them to 0 again.
     */
    public static int firstValue;
    public static int secondValue;
    public static int thirdValue;
    /**
     * title and codes are private but stored in the record as UTF strings. Both stay null until
     * loadSettings reads a record or the user saves.
     */
    private static String title;
    private static String codes;
    /**
     * Kept in a field because commandAction tells Save apart from the other command by reference,
     * not by label.
     */
    private Command saveCommand;
    /**
     * Integers parsed from codes. Each parse assigns a new SyncVector instead of emptying the old
     * one, so code holding an older reference keeps the older contents.
     */
    public static SyncVector indexList;
    /**
     * Each choice group has two options. Index 0 means the matching flag is true and index 1 means
     * false, both when the form is built and when it is saved.
     */
    private ChoiceGroup secondaryChoice;
    private ChoiceGroup primaryChoice;
    private ChoiceGroup tertiaryChoice;
    /**
     * Flags stored after the two strings in the record. Whenever secondaryOn is read or saved as
     * true, it also sets GameLoop.dataLogging and Player.customValues and runs
     * GameLoop.parseValues on title.
     */
    public static boolean primaryOn;
    public static boolean secondaryOn;
    public static boolean tertiaryOn;
    /**
     * Lookup table of 133 ints. Once clears sets it to null, any read of it throws
     * NullPointerException until cinitclone fills it again.
     */
    private static int[] constants;

    // Fills the lookup table that all indices, sizes and encoded string bytes are read from.
    private static void initConstants() {
        // Every slot from 0 through 132 is assigned below. The entries serve as array indices,
        // array lengths, byte values and arguments to the widget constructors.
        constants = new int[133];
        // Worked value: 0x95 ^ 0x90 is 5 and 0 ^ 5 is 5, so 5 & ~5 gives 0. This slot is index 0,
        // the false flag bit and the start value of the int settings.
        constants[0] = (0x95 ^ 0x90) & ~(0 ^ 5);
        constants[1] = (0xe ^ 1) << " ".length();
        // The length of a one-space string is 1. This slot is index 1 and the ChoiceGroup type
        // Choice.EXCLUSIVE, and compared with 0 it gives true.
        constants[2] = " ".length();
        constants[3] = 0xed ^ 0xb8;
        // 1 << 1 gives 2. It is the length of each options array and the TextField.NUMERIC
        // constraint used by the two numeric fields.
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xbf ^ 0xb8) << (" ".length() << (" ".length() << " ".length()));
        // 1 << (1 << 1) gives 4. It is the Command type Command.OK for Save and also a byte-array
        // length for the sentinel text.
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x30 ^ 0x35;
        constants[9] = " ".length() << (0xd ^ 8);
        constants[10] = "   ".length() << " ".length();
        // 0x39 ^ 0x3e gives 7, the Command type Command.EXIT used for the second command.
        constants[11] = 0x39 ^ 0x3e;
        constants[12] = (0x63 ^ 0x7e) << (" ".length() << " ".length());
        constants[13] = " ".length() << "   ".length();
        // 0xa1 ^ 0xa8 gives 9, the maximum length of the two numeric text fields.
        constants[14] = 0xa1 ^ 0xa8;
        constants[15] = (0x86 ^ 0x8b) << "   ".length();
        constants[16] = (0xa5 ^ 0xa0) << " ".length();
        constants[17] = 8 ^ 3;
        constants[18] = 7 ^ 0x62;
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x84 ^ 0x89;
        constants[21] = 0x74 ^ 0x1b;
        constants[22] = (0 ^ 7) << " ".length();
        constants[23] = 0x88 ^ 0x87;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x35 ^ 0x24;
        constants[26] = 0xf0 ^ 0x83;
        constants[27] = (0xa ^ 3) << " ".length();
        constants[28] = 0x9f ^ 0x8c;
        constants[29] = (0x81 ^ 0x84) << (" ".length() << " ".length());
        constants[30] = 0x4b ^ 0x5e;
        constants[31] = (0x6d ^ 0x66) << " ".length();
        constants[32] = 0xa9 ^ 0xbe;
        constants[33] = "   ".length() << "   ".length();
        constants[34] = 0x6c ^ 0x75;
        constants[35] = 0x28 ^ 0x41;
        constants[36] = (0xac ^ 0xa1) << " ".length();
        constants[37] = 0x98 ^ 0x83;
        constants[38] = (0x26 ^ 0x11) << " ".length();
        constants[39] = (0x8e ^ 0x89) << (" ".length() << " ".length());
        constants[40] = 0x64 ^ 0x79;
        constants[41] = 0x3b ^ 0x5c;
        constants[42] = (0x80 ^ 0xa1) << " ".length();
        constants[43] = -(0xec ^ 0xbf);
        constants[44] = (0x7b ^ 0x6e) << (" ".length() << " ".length());
        constants[45] = -(0x7a ^ 0x2b);
        constants[46] = 0x43 ^ 0xe;
        constants[47] = 0xcf ^ 0xae;
        constants[48] = 0xb5 ^ 0xc0;
        constants[49] = (0x4e ^ 0x47) << "   ".length();
        constants[50] = -(0x1c ^ 3);
        constants[51] = (0xbb ^ 0xa2) << (" ".length() << " ".length());
        constants[52] = 0x4b ^ 0x20;
        constants[53] = 0x59 ^ 0x46;
        constants[54] = 0xb2 ^ 0x93;
        constants[55] = (3 ^ 6) << "   ".length();
        constants[56] = (0x5e ^ 0x4f) << " ".length();
        constants[57] = 0x7a ^ 0x59;
        constants[58] = (0x16 ^ 0x1f) << (" ".length() << " ".length());
        constants[59] = 0x68 ^ 0x4d;
        constants[60] = (0x63 ^ 0x70) << " ".length();
        constants[61] = 0xb0 ^ 0x97;
        constants[62] = 0x16 ^ 0x3f;
        constants[63] = (0x29 ^ 0x3c) << " ".length();
        constants[64] = 0x30 ^ 0x1b;
        constants[65] = (0x11 ^ 0x1a) << (" ".length() << " ".length());
        constants[66] = 0x92 ^ 0xbf;
        constants[67] = (0x26 ^ 0x31) << " ".length();
        constants[68] = 0xec ^ 0xc3;
        constants[69] = -(0x6f ^ 0x7b);
        constants[70] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[71] = 0x6f ^ 0x5e;
        constants[72] = (0x58 ^ 0x41) << " ".length();
        constants[73] = 0x93 ^ 0xa0;
        constants[74] = 0x21 ^ 0x42;
        constants[75] = (0x56 ^ 0x5b) << (" ".length() << " ".length());
        constants[76] = 0xa9 ^ 0x9c;
        constants[77] = -(0x1d ^ 0x3d);
        constants[78] = (0xab ^ 0xb0) << " ".length();
        constants[79] = 0x48 ^ 0x7f;
        constants[80] = (0x33 ^ 0x34) << "   ".length();
        constants[81] = 0x49 ^ 0x70;
        constants[82] = (0x80 ^ 0x9d) << " ".length();
        constants[83] = 0x3c ^ 7;
        constants[84] = (0xae ^ 0xa1) << (" ".length() << " ".length());
        constants[85] = 0x45 ^ 0x78;
        constants[86] = (0x25 ^ 0x3a) << " ".length();
        constants[87] = 0xa2 ^ 0x9d;
        constants[88] = " ".length() << ("   ".length() << " ".length());
        constants[89] = 6 ^ 0x47;
        constants[90] = 0x45 ^ 6;
        constants[91] = (0xd6 ^ 0xc7) << (" ".length() << " ".length());
        constants[92] = 0xdf ^ 0x9a;
        constants[93] = (0x68 ^ 0x4b) << " ".length();
        constants[94] = 0xff ^ 0xb8;
        constants[95] = 0x10 ^ 0x5b;
        constants[96] = 0x31 ^ 0x48;
        constants[97] = -(0x5b ^ 0x66);
        constants[98] = -(0xcf ^ 0x92);
        constants[99] = 0x8d ^ 0xc4;
        constants[100] = (0x4a ^ 0x6f) << " ".length();
        constants[101] = (0x14 ^ 7) << (" ".length() << " ".length());
        constants[102] = (0x23 ^ 4) << " ".length();
        constants[103] = 0xb ^ 0x44;
        constants[104] = (0x49 ^ 0x4c) << (" ".length() << (" ".length() << " ".length()));
        constants[105] = 0xcc ^ 0x9d;
        constants[106] = (0x8e ^ 0xb7) << " ".length();
        constants[107] = (0xed ^ 0xc4) << " ".length();
        constants[108] = 0xc8 ^ 0x9b;
        constants[109] = (0x78 ^ 0x53) << " ".length();
        constants[110] = 0xc3 ^ 0x94;
        constants[111] = (0xa8 ^ 0xa3) << "   ".length();
        constants[112] = 6 ^ 0x5f;
        constants[113] = (0xa4 ^ 0x89) << " ".length();
        constants[114] = 0xcf ^ 0x94;
        constants[115] = (0x9c ^ 0x8b) << (" ".length() << " ".length());
        constants[116] = 0x60 ^ 0x3d;
        constants[117] = -(0x6b ^ 0x30);
        constants[118] = (0xb3 ^ 0x9c) << " ".length();
        constants[119] = 0x98 ^ 0xc7;
        constants[120] = "   ".length() << (0x55 ^ 0x50);
        constants[121] = (0x75 ^ 0x44) << " ".length();
        constants[122] = (0xf0 ^ 0xc3) << " ".length();
        constants[123] = (0x24 ^ 0x11) << " ".length();
        constants[124] = (0xc ^ 0x17) << (" ".length() << " ".length());
        constants[125] = 0x7c ^ 0x11;
        // The sum is 999999, the maximum size asked for the title and codes fields. The
        // implementation may grant a smaller limit.
        constants[126] = 960084 + 34579 - 433891 + 439227;
        constants[127] = 0x68 ^ 0x19;
        constants[128] = -(0x41 ^ 0x6e);
        constants[129] = -(0x17 ^ 0x48);
        constants[130] = -(0x72 ^ 0x22);
        constants[131] = -(0x29 ^ 0x60);
        constants[132] = -(0x77 ^ 0x7b);
    }

    static {
        // Runs once when the class is loaded. Static.regClass is called with 18 first, then
        // cinitclone fills the table and the statics, so the constructor and the static methods
        // can use both.
        Static.regClass(18);
        SettingsForm4.cinitclone();
    }

    /**
     * Public so the statics can be rebuilt after clears. It refills constants before reading
     * constants[0] and replaces indexList with an empty SyncVector. title, codes and the three
     * flags keep whatever values they have.
     */
    public static void cinitclone() {
        SettingsForm4.initConstants();
        SettingsForm4.firstValue = constants[0];
        SettingsForm4.secondValue = constants[0];
        SettingsForm4.thirdValue = constants[0];
        SettingsForm4.indexList = new SyncVector();
    }

    /**
     * Builds the widgets in display order: primary choice, first numeric field, secondary choice,
     * second numeric field, title, codes, tertiary choice. It then adds the two commands and
     * selects each choice from its flag. Widget contents come from the statics at construction
     * time, so a form built before loadSettings shows the defaults.
     */
    public SettingsForm4(String formTitle) {
        super(formTitle);
        // Each label is built the same way: a byte array sized and filled from constants, then
        // turned into a String by StringDecoder.toStringFromPairs. The locals label, choiceType,
        // options, firstIndex and secondIndex are reused for all three choice groups.
        byte[] primaryLabelBytes = new byte[constants[1]];
        primaryLabelBytes[constants[0]] = (byte)constants[0];
        primaryLabelBytes[constants[2]] = (byte)constants[3];
        primaryLabelBytes[constants[4]] = (byte)constants[0];
        primaryLabelBytes[constants[5]] = (byte)constants[6];
        primaryLabelBytes[constants[7]] = (byte)constants[0];
        primaryLabelBytes[constants[8]] = (byte)constants[9];
        primaryLabelBytes[constants[10]] = (byte)constants[0];
        primaryLabelBytes[constants[11]] = (byte)constants[12];
        primaryLabelBytes[constants[13]] = (byte)constants[0];
        primaryLabelBytes[constants[14]] = (byte)constants[15];
        primaryLabelBytes[constants[16]] = (byte)constants[0];
        primaryLabelBytes[constants[17]] = (byte)constants[18];
        primaryLabelBytes[constants[19]] = (byte)constants[0];
        primaryLabelBytes[constants[20]] = (byte)constants[21];
        primaryLabelBytes[constants[22]] = (byte)constants[0];
        primaryLabelBytes[constants[23]] = (byte)constants[9];
        primaryLabelBytes[constants[24]] = (byte)constants[0];
        primaryLabelBytes[constants[25]] = (byte)constants[26];
        primaryLabelBytes[constants[27]] = (byte)constants[0];
        primaryLabelBytes[constants[28]] = (byte)constants[18];
        primaryLabelBytes[constants[29]] = (byte)constants[0];
        primaryLabelBytes[constants[30]] = (byte)constants[12];
        primaryLabelBytes[constants[31]] = (byte)constants[0];
        primaryLabelBytes[constants[32]] = (byte)constants[12];
        primaryLabelBytes[constants[33]] = (byte)constants[0];
        primaryLabelBytes[constants[34]] = (byte)constants[35];
        primaryLabelBytes[constants[36]] = (byte)constants[0];
        primaryLabelBytes[constants[37]] = (byte)constants[38];
        primaryLabelBytes[constants[39]] = (byte)constants[0];
        primaryLabelBytes[constants[40]] = (byte)constants[41];
        String label = StringDecoder.toStringFromPairs(primaryLabelBytes);
        int choiceType = constants[2];
        // Two options per group, stored at firstIndex (0) and secondIndex (1).
        String[] options = new String[constants[4]];
        int firstIndex = constants[0];
        // The option arrays here are filled from the same constants as those of the secondary and
        // tertiary groups, so all three groups show the same pair of option texts.
        byte[] primaryFirstOptionBytes = new byte[constants[10]];
        primaryFirstOptionBytes[constants[0]] = (byte)constants[0];
        primaryFirstOptionBytes[constants[2]] = (byte)constants[42];
        primaryFirstOptionBytes[constants[4]] = (byte)constants[1];
        primaryFirstOptionBytes[constants[5]] = (byte)constants[43];
        primaryFirstOptionBytes[constants[7]] = (byte)constants[0];
        primaryFirstOptionBytes[constants[8]] = (byte)constants[12];
        options[firstIndex] = StringDecoder.toStringFromPairs(primaryFirstOptionBytes);
        int secondIndex = constants[2];
        byte[] primarySecondOptionBytes = new byte[constants[10]];
        primarySecondOptionBytes[constants[0]] = (byte)constants[0];
        primarySecondOptionBytes[constants[2]] = (byte)constants[44];
        primarySecondOptionBytes[constants[4]] = (byte)constants[1];
        primarySecondOptionBytes[constants[5]] = (byte)constants[45];
        primarySecondOptionBytes[constants[7]] = (byte)constants[0];
        primarySecondOptionBytes[constants[8]] = (byte)constants[12];
        options[secondIndex] = StringDecoder.toStringFromPairs(primarySecondOptionBytes);
        // Passing null as the image array gives options with text only.
        this.primaryChoice = new ChoiceGroup(label, choiceType, options, null);
        // The append order sets the on-screen order. commandAction reads the widgets through their
        // fields rather than by position, so its behaviour does not depend on that order.
        this.append(this.primaryChoice);
        byte[] firstValueLabelBytes = new byte[constants[19]];
        firstValueLabelBytes[constants[0]] = (byte)constants[0];
        firstValueLabelBytes[constants[2]] = (byte)constants[46];
        firstValueLabelBytes[constants[4]] = (byte)constants[0];
        firstValueLabelBytes[constants[5]] = (byte)constants[47];
        firstValueLabelBytes[constants[7]] = (byte)constants[0];
        firstValueLabelBytes[constants[8]] = (byte)constants[6];
        firstValueLabelBytes[constants[10]] = (byte)constants[0];
        firstValueLabelBytes[constants[11]] = (byte)constants[9];
        firstValueLabelBytes[constants[13]] = (byte)constants[0];
        firstValueLabelBytes[constants[14]] = (byte)constants[48];
        firstValueLabelBytes[constants[16]] = (byte)constants[0];
        firstValueLabelBytes[constants[17]] = (byte)constants[6];
        // Uses constraint constants[4] (TextField.NUMERIC) and maximum size constants[14], which
        // is 9. Nine characters, a leading minus sign included, always fit in an int, so
        // Integer.parseInt on save cannot overflow. An empty field still fails to parse.
        this.aInput = new TextField(StringDecoder.toStringFromPairs(firstValueLabelBytes), String.valueOf(firstValue), constants[14], constants[4]);
        this.append(this.aInput);
        // Label for the second choice group, the one whose flag drives GameLoop.parseValues and
        // the logging flags.
        byte[] secondaryLabelBytes = new byte[constants[49]];
        secondaryLabelBytes[constants[0]] = (byte)constants[2];
        secondaryLabelBytes[constants[2]] = (byte)constants[24];
        secondaryLabelBytes[constants[4]] = (byte)constants[0];
        secondaryLabelBytes[constants[5]] = (byte)constants[50];
        secondaryLabelBytes[constants[7]] = (byte)constants[0];
        secondaryLabelBytes[constants[8]] = (byte)constants[38];
        secondaryLabelBytes[constants[10]] = (byte)constants[0];
        secondaryLabelBytes[constants[11]] = (byte)constants[15];
        secondaryLabelBytes[constants[13]] = (byte)constants[0];
        secondaryLabelBytes[constants[14]] = (byte)constants[9];
        secondaryLabelBytes[constants[16]] = (byte)constants[0];
        secondaryLabelBytes[constants[17]] = (byte)constants[12];
        secondaryLabelBytes[constants[19]] = (byte)constants[0];
        secondaryLabelBytes[constants[20]] = (byte)constants[15];
        secondaryLabelBytes[constants[22]] = (byte)constants[0];
        secondaryLabelBytes[constants[23]] = (byte)constants[18];
        secondaryLabelBytes[constants[24]] = (byte)constants[0];
        secondaryLabelBytes[constants[25]] = (byte)constants[21];
        secondaryLabelBytes[constants[27]] = (byte)constants[0];
        secondaryLabelBytes[constants[28]] = (byte)constants[9];
        secondaryLabelBytes[constants[29]] = (byte)constants[0];
        secondaryLabelBytes[constants[30]] = (byte)constants[51];
        secondaryLabelBytes[constants[31]] = (byte)constants[0];
        secondaryLabelBytes[constants[32]] = (byte)constants[26];
        secondaryLabelBytes[constants[33]] = (byte)constants[0];
        secondaryLabelBytes[constants[34]] = (byte)constants[9];
        secondaryLabelBytes[constants[36]] = (byte)constants[0];
        secondaryLabelBytes[constants[37]] = (byte)constants[52];
        secondaryLabelBytes[constants[39]] = (byte)constants[0];
        secondaryLabelBytes[constants[40]] = (byte)constants[15];
        secondaryLabelBytes[constants[1]] = (byte)constants[0];
        secondaryLabelBytes[constants[53]] = (byte)constants[48];
        secondaryLabelBytes[constants[9]] = (byte)constants[0];
        secondaryLabelBytes[constants[54]] = (byte)constants[55];
        secondaryLabelBytes[constants[56]] = (byte)constants[0];
        secondaryLabelBytes[constants[57]] = (byte)constants[44];
        secondaryLabelBytes[constants[58]] = (byte)constants[1];
        secondaryLabelBytes[constants[59]] = (byte)constants[45];
        secondaryLabelBytes[constants[60]] = (byte)constants[0];
        secondaryLabelBytes[constants[61]] = (byte)constants[12];
        secondaryLabelBytes[constants[55]] = (byte)constants[0];
        secondaryLabelBytes[constants[62]] = (byte)constants[9];
        secondaryLabelBytes[constants[63]] = (byte)constants[0];
        secondaryLabelBytes[constants[64]] = (byte)constants[12];
        secondaryLabelBytes[constants[65]] = (byte)constants[0];
        secondaryLabelBytes[constants[66]] = (byte)constants[15];
        secondaryLabelBytes[constants[67]] = (byte)constants[0];
        secondaryLabelBytes[constants[68]] = (byte)constants[69];
        secondaryLabelBytes[constants[70]] = (byte)constants[0];
        secondaryLabelBytes[constants[71]] = (byte)constants[9];
        secondaryLabelBytes[constants[72]] = (byte)constants[0];
        secondaryLabelBytes[constants[73]] = (byte)constants[74];
        secondaryLabelBytes[constants[75]] = (byte)constants[0];
        secondaryLabelBytes[constants[76]] = (byte)constants[77];
        secondaryLabelBytes[constants[78]] = (byte)constants[0];
        secondaryLabelBytes[constants[79]] = (byte)constants[35];
        secondaryLabelBytes[constants[80]] = (byte)constants[0];
        secondaryLabelBytes[constants[81]] = (byte)constants[9];
        secondaryLabelBytes[constants[82]] = (byte)constants[0];
        secondaryLabelBytes[constants[83]] = (byte)constants[52];
        secondaryLabelBytes[constants[84]] = (byte)constants[0];
        secondaryLabelBytes[constants[85]] = (byte)constants[15];
        secondaryLabelBytes[constants[86]] = (byte)constants[0];
        secondaryLabelBytes[constants[87]] = (byte)constants[48];
        secondaryLabelBytes[constants[88]] = (byte)constants[0];
        secondaryLabelBytes[constants[89]] = (byte)constants[9];
        secondaryLabelBytes[constants[42]] = (byte)constants[0];
        secondaryLabelBytes[constants[90]] = (byte)constants[48];
        secondaryLabelBytes[constants[91]] = (byte)constants[0];
        secondaryLabelBytes[constants[92]] = (byte)constants[6];
        secondaryLabelBytes[constants[93]] = (byte)constants[0];
        secondaryLabelBytes[constants[94]] = (byte)constants[62];
        label = StringDecoder.toStringFromPairs(secondaryLabelBytes);
        choiceType = constants[2];
        // options gets a new array here rather than being refilled, so each ChoiceGroup is given
        // its own array.
        options = new String[constants[4]];
        firstIndex = constants[0];
        byte[] secondaryFirstOptionBytes = new byte[constants[10]];
        secondaryFirstOptionBytes[constants[0]] = (byte)constants[0];
        secondaryFirstOptionBytes[constants[2]] = (byte)constants[42];
        secondaryFirstOptionBytes[constants[4]] = (byte)constants[1];
        secondaryFirstOptionBytes[constants[5]] = (byte)constants[43];
        secondaryFirstOptionBytes[constants[7]] = (byte)constants[0];
        secondaryFirstOptionBytes[constants[8]] = (byte)constants[12];
        options[firstIndex] = StringDecoder.toStringFromPairs(secondaryFirstOptionBytes);
        secondIndex = constants[2];
        byte[] secondarySecondOptionBytes = new byte[constants[10]];
        secondarySecondOptionBytes[constants[0]] = (byte)constants[0];
        secondarySecondOptionBytes[constants[2]] = (byte)constants[44];
        secondarySecondOptionBytes[constants[4]] = (byte)constants[1];
        secondarySecondOptionBytes[constants[5]] = (byte)constants[45];
        secondarySecondOptionBytes[constants[7]] = (byte)constants[0];
        secondarySecondOptionBytes[constants[8]] = (byte)constants[12];
        options[secondIndex] = StringDecoder.toStringFromPairs(secondarySecondOptionBytes);
        this.secondaryChoice = new ChoiceGroup(label, choiceType, options, null);
        this.append(this.secondaryChoice);
        byte[] secondValueLabelBytes = new byte[constants[19]];
        secondValueLabelBytes[constants[0]] = (byte)constants[0];
        secondValueLabelBytes[constants[2]] = (byte)constants[95];
        secondValueLabelBytes[constants[4]] = (byte)constants[0];
        secondValueLabelBytes[constants[5]] = (byte)constants[15];
        secondValueLabelBytes[constants[7]] = (byte)constants[0];
        secondValueLabelBytes[constants[8]] = (byte)constants[48];
        secondValueLabelBytes[constants[10]] = (byte)constants[0];
        secondValueLabelBytes[constants[11]] = (byte)constants[9];
        secondValueLabelBytes[constants[13]] = (byte)constants[0];
        secondValueLabelBytes[constants[14]] = (byte)constants[48];
        secondValueLabelBytes[constants[16]] = (byte)constants[0];
        secondValueLabelBytes[constants[17]] = (byte)constants[6];
        // Same size and constraint as the first numeric field, started from secondValue.
        this.bInput = new TextField(StringDecoder.toStringFromPairs(secondValueLabelBytes), String.valueOf(secondValue), constants[14], constants[4]);
        this.append(this.bInput);
        // Label for the title field, whose text is what parseValues receives when secondaryOn is
        // set.
        byte[] titleLabelBytes = new byte[constants[38]];
        titleLabelBytes[constants[0]] = (byte)constants[0];
        titleLabelBytes[constants[2]] = (byte)constants[91];
        titleLabelBytes[constants[4]] = (byte)constants[0];
        titleLabelBytes[constants[5]] = (byte)constants[67];
        titleLabelBytes[constants[7]] = (byte)constants[0];
        titleLabelBytes[constants[8]] = (byte)constants[26];
        titleLabelBytes[constants[10]] = (byte)constants[0];
        titleLabelBytes[constants[11]] = (byte)constants[9];
        titleLabelBytes[constants[13]] = (byte)constants[2];
        titleLabelBytes[constants[14]] = (byte)constants[25];
        titleLabelBytes[constants[16]] = (byte)constants[0];
        titleLabelBytes[constants[17]] = (byte)constants[50];
        titleLabelBytes[constants[19]] = (byte)constants[0];
        titleLabelBytes[constants[20]] = (byte)constants[38];
        titleLabelBytes[constants[22]] = (byte)constants[0];
        titleLabelBytes[constants[23]] = (byte)constants[15];
        titleLabelBytes[constants[24]] = (byte)constants[0];
        titleLabelBytes[constants[25]] = (byte)constants[9];
        titleLabelBytes[constants[27]] = (byte)constants[0];
        titleLabelBytes[constants[28]] = (byte)constants[74];
        titleLabelBytes[constants[29]] = (byte)constants[0];
        titleLabelBytes[constants[30]] = (byte)constants[15];
        titleLabelBytes[constants[31]] = (byte)constants[0];
        titleLabelBytes[constants[32]] = (byte)constants[48];
        titleLabelBytes[constants[33]] = (byte)constants[0];
        titleLabelBytes[constants[34]] = (byte)constants[96];
        titleLabelBytes[constants[36]] = (byte)constants[1];
        titleLabelBytes[constants[37]] = (byte)constants[97];
        titleLabelBytes[constants[39]] = (byte)constants[0];
        titleLabelBytes[constants[40]] = (byte)constants[38];
        titleLabelBytes[constants[1]] = (byte)constants[0];
        titleLabelBytes[constants[53]] = (byte)constants[9];
        titleLabelBytes[constants[9]] = (byte)constants[0];
        titleLabelBytes[constants[54]] = (byte)constants[52];
        titleLabelBytes[constants[56]] = (byte)constants[0];
        titleLabelBytes[constants[57]] = (byte)constants[15];
        titleLabelBytes[constants[58]] = (byte)constants[0];
        titleLabelBytes[constants[59]] = (byte)constants[48];
        titleLabelBytes[constants[60]] = (byte)constants[0];
        titleLabelBytes[constants[61]] = (byte)constants[55];
        titleLabelBytes[constants[55]] = (byte)constants[0];
        titleLabelBytes[constants[62]] = (byte)constants[74];
        titleLabelBytes[constants[63]] = (byte)constants[0];
        titleLabelBytes[constants[64]] = (byte)constants[50];
        titleLabelBytes[constants[65]] = (byte)constants[0];
        titleLabelBytes[constants[66]] = (byte)constants[74];
        titleLabelBytes[constants[67]] = (byte)constants[0];
        titleLabelBytes[constants[68]] = (byte)constants[15];
        titleLabelBytes[constants[70]] = (byte)constants[0];
        titleLabelBytes[constants[71]] = (byte)constants[9];
        titleLabelBytes[constants[72]] = (byte)constants[0];
        titleLabelBytes[constants[73]] = (byte)constants[38];
        titleLabelBytes[constants[75]] = (byte)constants[0];
        titleLabelBytes[constants[76]] = (byte)constants[15];
        titleLabelBytes[constants[78]] = (byte)constants[0];
        titleLabelBytes[constants[79]] = (byte)constants[47];
        titleLabelBytes[constants[80]] = (byte)constants[0];
        titleLabelBytes[constants[81]] = (byte)constants[48];
        titleLabelBytes[constants[82]] = (byte)constants[0];
        titleLabelBytes[constants[83]] = (byte)constants[9];
        titleLabelBytes[constants[84]] = (byte)constants[0];
        titleLabelBytes[constants[85]] = (byte)constants[71];
        titleLabelBytes[constants[86]] = (byte)constants[0];
        titleLabelBytes[constants[87]] = (byte)constants[9];
        titleLabelBytes[constants[88]] = (byte)constants[0];
        titleLabelBytes[constants[89]] = (byte)constants[52];
        titleLabelBytes[constants[42]] = (byte)constants[0];
        titleLabelBytes[constants[90]] = (byte)constants[15];
        titleLabelBytes[constants[91]] = (byte)constants[0];
        titleLabelBytes[constants[92]] = (byte)constants[21];
        titleLabelBytes[constants[93]] = (byte)constants[1];
        titleLabelBytes[constants[94]] = (byte)constants[98];
        titleLabelBytes[constants[49]] = (byte)constants[0];
        titleLabelBytes[constants[99]] = (byte)constants[38];
        titleLabelBytes[constants[100]] = (byte)constants[0];
        titleLabelBytes[constants[95]] = (byte)constants[41];
        titleLabelBytes[constants[101]] = (byte)constants[0];
        titleLabelBytes[constants[46]] = (byte)constants[9];
        titleLabelBytes[constants[102]] = (byte)constants[0];
        titleLabelBytes[constants[103]] = (byte)constants[12];
        titleLabelBytes[constants[104]] = (byte)constants[0];
        titleLabelBytes[constants[105]] = (byte)constants[106];
        titleLabelBytes[constants[107]] = (byte)constants[1];
        titleLabelBytes[constants[108]] = (byte)constants[45];
        titleLabelBytes[constants[44]] = (byte)constants[0];
        titleLabelBytes[constants[3]] = (byte)constants[38];
        titleLabelBytes[constants[109]] = (byte)constants[0];
        titleLabelBytes[constants[110]] = (byte)constants[41];
        titleLabelBytes[constants[111]] = (byte)constants[0];
        titleLabelBytes[constants[112]] = (byte)constants[55];
        titleLabelBytes[constants[113]] = (byte)constants[0];
        titleLabelBytes[constants[114]] = (byte)constants[51];
        titleLabelBytes[constants[115]] = (byte)constants[1];
        titleLabelBytes[constants[116]] = (byte)constants[117];
        titleLabelBytes[constants[118]] = (byte)constants[0];
        titleLabelBytes[constants[119]] = (byte)constants[48];
        titleLabelBytes[constants[120]] = (byte)constants[0];
        titleLabelBytes[constants[47]] = (byte)constants[9];
        titleLabelBytes[constants[121]] = (byte)constants[0];
        titleLabelBytes[constants[74]] = (byte)constants[74];
        titleLabelBytes[constants[51]] = (byte)constants[0];
        titleLabelBytes[constants[18]] = (byte)constants[50];
        titleLabelBytes[constants[122]] = (byte)constants[0];
        titleLabelBytes[constants[41]] = (byte)constants[74];
        titleLabelBytes[constants[15]] = (byte)constants[0];
        titleLabelBytes[constants[35]] = (byte)constants[15];
        titleLabelBytes[constants[123]] = (byte)constants[0];
        titleLabelBytes[constants[52]] = (byte)constants[62];
        titleLabelBytes[constants[124]] = (byte)constants[0];
        titleLabelBytes[constants[125]] = (byte)constants[62];
        // Unconstrained text (constants[0], TextField.ANY) with a requested maximum of 999999
        // characters from constants[126].
        this.titleInput = new TextField(StringDecoder.toStringFromPairs(titleLabelBytes), String.valueOf(title), constants[126], constants[0]);
        this.append(this.titleInput);
        // Label for the codes field.
        byte[] codesLabelBytes = new byte[constants[91]];
        codesLabelBytes[constants[0]] = (byte)constants[0];
        codesLabelBytes[constants[2]] = (byte)constants[99];
        codesLabelBytes[constants[4]] = (byte)constants[0];
        codesLabelBytes[constants[5]] = (byte)constants[91];
        codesLabelBytes[constants[7]] = (byte)constants[0];
        codesLabelBytes[constants[8]] = (byte)constants[9];
        codesLabelBytes[constants[10]] = (byte)constants[0];
        codesLabelBytes[constants[11]] = (byte)constants[127];
        codesLabelBytes[constants[13]] = (byte)constants[0];
        codesLabelBytes[constants[14]] = (byte)constants[48];
        codesLabelBytes[constants[16]] = (byte)constants[0];
        codesLabelBytes[constants[17]] = (byte)constants[50];
        codesLabelBytes[constants[19]] = (byte)constants[0];
        codesLabelBytes[constants[20]] = (byte)constants[35];
        codesLabelBytes[constants[22]] = (byte)constants[0];
        codesLabelBytes[constants[23]] = (byte)constants[9];
        codesLabelBytes[constants[24]] = (byte)constants[0];
        codesLabelBytes[constants[25]] = (byte)constants[125];
        codesLabelBytes[constants[27]] = (byte)constants[0];
        codesLabelBytes[constants[28]] = (byte)constants[48];
        codesLabelBytes[constants[29]] = (byte)constants[1];
        codesLabelBytes[constants[30]] = (byte)constants[128];
        codesLabelBytes[constants[31]] = (byte)constants[0];
        codesLabelBytes[constants[32]] = (byte)constants[38];
        codesLabelBytes[constants[33]] = (byte)constants[0];
        codesLabelBytes[constants[34]] = (byte)constants[9];
        codesLabelBytes[constants[36]] = (byte)constants[2];
        codesLabelBytes[constants[37]] = (byte)constants[25];
        codesLabelBytes[constants[39]] = (byte)constants[0];
        codesLabelBytes[constants[40]] = (byte)constants[50];
        codesLabelBytes[constants[1]] = (byte)constants[0];
        codesLabelBytes[constants[53]] = (byte)constants[38];
        codesLabelBytes[constants[9]] = (byte)constants[0];
        codesLabelBytes[constants[54]] = (byte)constants[15];
        codesLabelBytes[constants[56]] = (byte)constants[0];
        codesLabelBytes[constants[57]] = (byte)constants[65];
        codesLabelBytes[constants[58]] = (byte)constants[0];
        codesLabelBytes[constants[59]] = (byte)constants[9];
        codesLabelBytes[constants[60]] = (byte)constants[0];
        codesLabelBytes[constants[61]] = (byte)constants[74];
        codesLabelBytes[constants[55]] = (byte)constants[0];
        codesLabelBytes[constants[62]] = (byte)constants[50];
        codesLabelBytes[constants[63]] = (byte)constants[0];
        codesLabelBytes[constants[64]] = (byte)constants[74];
        codesLabelBytes[constants[65]] = (byte)constants[0];
        codesLabelBytes[constants[66]] = (byte)constants[15];
        codesLabelBytes[constants[67]] = (byte)constants[0];
        codesLabelBytes[constants[68]] = (byte)constants[9];
        codesLabelBytes[constants[70]] = (byte)constants[0];
        codesLabelBytes[constants[71]] = (byte)constants[38];
        codesLabelBytes[constants[72]] = (byte)constants[0];
        codesLabelBytes[constants[73]] = (byte)constants[15];
        codesLabelBytes[constants[75]] = (byte)constants[0];
        codesLabelBytes[constants[76]] = (byte)constants[47];
        codesLabelBytes[constants[78]] = (byte)constants[0];
        codesLabelBytes[constants[79]] = (byte)constants[48];
        codesLabelBytes[constants[80]] = (byte)constants[0];
        codesLabelBytes[constants[81]] = (byte)constants[9];
        codesLabelBytes[constants[82]] = (byte)constants[0];
        codesLabelBytes[constants[83]] = (byte)constants[51];
        codesLabelBytes[constants[84]] = (byte)constants[1];
        codesLabelBytes[constants[85]] = (byte)constants[117];
        codesLabelBytes[constants[86]] = (byte)constants[0];
        codesLabelBytes[constants[87]] = (byte)constants[48];
        codesLabelBytes[constants[88]] = (byte)constants[0];
        codesLabelBytes[constants[89]] = (byte)constants[9];
        codesLabelBytes[constants[42]] = (byte)constants[0];
        codesLabelBytes[constants[90]] = (byte)constants[65];
        // Uses the same size and constraint as the title field. A null codes value shows as an
        // empty field.
        this.codesInput = new TextField(StringDecoder.toStringFromPairs(codesLabelBytes), (codes == null ? "" : codes), constants[126], constants[0]);
        this.append(this.codesInput);
        // Label for the third choice group. In this class its flag is only stored and restored.
        byte[] tertiaryLabelBytes = new byte[constants[27]];
        tertiaryLabelBytes[constants[0]] = (byte)constants[0];
        tertiaryLabelBytes[constants[2]] = (byte)constants[105];
        tertiaryLabelBytes[constants[4]] = (byte)constants[0];
        tertiaryLabelBytes[constants[5]] = (byte)constants[48];
        tertiaryLabelBytes[constants[7]] = (byte)constants[1];
        tertiaryLabelBytes[constants[8]] = (byte)constants[129];
        tertiaryLabelBytes[constants[10]] = (byte)constants[0];
        tertiaryLabelBytes[constants[11]] = (byte)constants[12];
        tertiaryLabelBytes[constants[13]] = (byte)constants[0];
        tertiaryLabelBytes[constants[14]] = (byte)constants[9];
        tertiaryLabelBytes[constants[16]] = (byte)constants[0];
        tertiaryLabelBytes[constants[17]] = (byte)constants[121];
        tertiaryLabelBytes[constants[19]] = (byte)constants[0];
        tertiaryLabelBytes[constants[20]] = (byte)constants[48];
        tertiaryLabelBytes[constants[22]] = (byte)constants[0];
        tertiaryLabelBytes[constants[23]] = (byte)constants[122];
        tertiaryLabelBytes[constants[24]] = (byte)constants[0];
        tertiaryLabelBytes[constants[25]] = (byte)constants[122];
        label = StringDecoder.toStringFromPairs(tertiaryLabelBytes);
        choiceType = constants[2];
        options = new String[constants[4]];
        firstIndex = constants[0];
        byte[] tertiaryFirstOptionBytes = new byte[constants[10]];
        tertiaryFirstOptionBytes[constants[0]] = (byte)constants[0];
        tertiaryFirstOptionBytes[constants[2]] = (byte)constants[42];
        tertiaryFirstOptionBytes[constants[4]] = (byte)constants[1];
        tertiaryFirstOptionBytes[constants[5]] = (byte)constants[43];
        tertiaryFirstOptionBytes[constants[7]] = (byte)constants[0];
        tertiaryFirstOptionBytes[constants[8]] = (byte)constants[12];
        options[firstIndex] = StringDecoder.toStringFromPairs(tertiaryFirstOptionBytes);
        secondIndex = constants[2];
        byte[] tertiarySecondOptionBytes = new byte[constants[10]];
        tertiarySecondOptionBytes[constants[0]] = (byte)constants[0];
        tertiarySecondOptionBytes[constants[2]] = (byte)constants[44];
        tertiarySecondOptionBytes[constants[4]] = (byte)constants[1];
        tertiarySecondOptionBytes[constants[5]] = (byte)constants[45];
        tertiarySecondOptionBytes[constants[7]] = (byte)constants[0];
        tertiarySecondOptionBytes[constants[8]] = (byte)constants[12];
        options[secondIndex] = StringDecoder.toStringFromPairs(tertiarySecondOptionBytes);
        this.tertiaryChoice = new ChoiceGroup(label, choiceType, options, null);
        this.append(this.tertiaryChoice);
        // Label for the Save command. The same first six entries open the success message sent by
        // commandAction.
        byte[] saveLabelBytes = new byte[constants[10]];
        saveLabelBytes[constants[0]] = (byte)constants[0];
        saveLabelBytes[constants[2]] = (byte)constants[101];
        saveLabelBytes[constants[4]] = (byte)constants[2];
        saveLabelBytes[constants[5]] = (byte)constants[130];
        saveLabelBytes[constants[7]] = (byte)constants[0];
        saveLabelBytes[constants[8]] = (byte)constants[48];
        // Command type constants[7], which is 4 (Command.OK), with priority 0.
        this.saveCommand = new Command(StringDecoder.toStringFromPairs(saveLabelBytes), constants[7], constants[0]);
        this.addCommand(this.saveCommand);
        // Label for the second command, which is not kept in a field.
        byte[] exitLabelBytes = new byte[constants[16]];
        exitLabelBytes[constants[0]] = (byte)constants[0];
        exitLabelBytes[constants[2]] = (byte)constants[44];
        exitLabelBytes[constants[4]] = (byte)constants[0];
        exitLabelBytes[constants[5]] = (byte)constants[15];
        exitLabelBytes[constants[7]] = (byte)constants[0];
        exitLabelBytes[constants[8]] = (byte)constants[21];
        exitLabelBytes[constants[10]] = (byte)constants[0];
        exitLabelBytes[constants[11]] = (byte)constants[50];
        exitLabelBytes[constants[13]] = (byte)constants[0];
        exitLabelBytes[constants[14]] = (byte)constants[12];
        // Type constants[11], which is 7 (Command.EXIT). commandAction treats it like any command
        // other than Save and only returns to the game canvas.
        this.addCommand(new Command(StringDecoder.toStringFromPairs(exitLabelBytes), constants[11], constants[0]));
        // The form listens to its own commands, so commandAction always sees this form's widgets.
        this.setCommandListener(this);
        // Option 0 stands for an enabled flag, option 1 for a disabled one.
        this.primaryChoice.setSelectedIndex(primaryOn ? constants[0] : constants[2], constants[2] != 0);
        // With Choice.EXCLUSIVE, passing true to setSelectedIndex also clears the other option, so
        // exactly one option per group is selected.
        this.secondaryChoice.setSelectedIndex(secondaryOn ? constants[0] : constants[2], constants[2] != 0);
        this.tertiaryChoice.setSelectedIndex(tertiaryOn ? constants[0] : constants[2], constants[2] != 0);
    }

    /**
     * Builds a new form on each call, so its widgets show the statics as they are now. It then
     * makes the form current on the display looked up for TableLoader.instance.
     */
    public static void show() {
        Display display = Display.getDisplay(TableLoader.instance);
        // Form title, built from the table like the widget labels.
        byte[] titleBytes = new byte[constants[29]];
        titleBytes[constants[0]] = (byte)constants[0];
        titleBytes[constants[2]] = (byte)constants[90];
        titleBytes[constants[4]] = (byte)constants[0];
        titleBytes[constants[5]] = (byte)constants[77];
        titleBytes[constants[7]] = (byte)constants[0];
        titleBytes[constants[8]] = (byte)constants[35];
        titleBytes[constants[10]] = (byte)constants[0];
        titleBytes[constants[11]] = (byte)constants[9];
        titleBytes[constants[13]] = (byte)constants[2];
        titleBytes[constants[14]] = (byte)constants[25];
        titleBytes[constants[16]] = (byte)constants[1];
        titleBytes[constants[17]] = (byte)constants[131];
        titleBytes[constants[19]] = (byte)constants[0];
        titleBytes[constants[20]] = (byte)constants[12];
        titleBytes[constants[22]] = (byte)constants[0];
        titleBytes[constants[23]] = (byte)constants[9];
        titleBytes[constants[24]] = (byte)constants[0];
        titleBytes[constants[25]] = (byte)constants[48];
        titleBytes[constants[27]] = (byte)constants[0];
        titleBytes[constants[28]] = (byte)constants[6];
        display.setCurrent(new SettingsForm4(StringDecoder.toStringFromPairs(titleBytes)));
    }

    /**
     * Reads the stored record and overwrites the statics in the record's fixed order: two ints,
     * two UTF strings, three booleans. With no record, every static keeps its value. An exception
     * while reading is swallowed, so fields read before the failure keep their new values and the
     * rest keep their old ones.
     */
    public static void loadSettings() {
        // Record name. commandAction builds the identical byte array so that it writes back to the
        // same record.
        byte[] recordNameBytes = new byte[constants[27]];
        recordNameBytes[constants[0]] = (byte)constants[0];
        recordNameBytes[constants[2]] = (byte)constants[48];
        recordNameBytes[constants[4]] = (byte)constants[0];
        recordNameBytes[constants[5]] = (byte)constants[6];
        recordNameBytes[constants[7]] = (byte)constants[0];
        recordNameBytes[constants[8]] = (byte)constants[108];
        recordNameBytes[constants[10]] = (byte)constants[0];
        recordNameBytes[constants[11]] = (byte)constants[18];
        recordNameBytes[constants[13]] = (byte)constants[0];
        recordNameBytes[constants[14]] = (byte)constants[12];
        recordNameBytes[constants[16]] = (byte)constants[0];
        recordNameBytes[constants[17]] = (byte)constants[12];
        recordNameBytes[constants[19]] = (byte)constants[0];
        recordNameBytes[constants[20]] = (byte)constants[35];
        recordNameBytes[constants[22]] = (byte)constants[0];
        recordNameBytes[constants[23]] = (byte)constants[38];
        recordNameBytes[constants[24]] = (byte)constants[0];
        recordNameBytes[constants[25]] = (byte)constants[41];
        // A null result from RecordStorage.readRecord is treated as no saved settings.
        byte[] record = RecordStorage.readRecord(StringDecoder.toStringFromPairs(recordNameBytes));
        if (record != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(record);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                String[] parts;
                // The order must match the writes in commandAction exactly. Reading a field out of
                // turn shifts every value after it.
                SettingsForm4.firstValue = dataInputStream.readInt();
                SettingsForm4.secondValue = dataInputStream.readInt();
                title = dataInputStream.readUTF();
                codes = dataInputStream.readUTF();
                SettingsForm4.primaryOn = dataInputStream.readBoolean();
                SettingsForm4.secondaryOn = dataInputStream.readBoolean();
                SettingsForm4.tertiaryOn = dataInputStream.readBoolean();
                // Applied as soon as the flag is read and before the codes are parsed, so a later
                // failure while parsing the codes does not undo it.
                if (secondaryOn) {
                    GameLoop.dataLogging = constants[2] != 0;
                    Player.customValues = constants[2] != 0;
                    GameLoop.parseValues(title);
                }
                // Short sentinel text compared with codes. When they are equal, indexList keeps
                // its current contents: the empty list from cinitclone or an earlier parse.
                byte[] sentinelBytes = new byte[constants[7]];
                sentinelBytes[constants[0]] = (byte)constants[0];
                sentinelBytes[constants[2]] = (byte)constants[66];
                sentinelBytes[constants[4]] = (byte)constants[0];
                sentinelBytes[constants[5]] = (byte)constants[71];
                // Unless the sentinel value is set, the codes are a separated list of integers.
                if (!codes.equals(StringDecoder.toStringFromPairs(sentinelBytes))) {
                    byte[] separatorBytes = new byte[constants[4]];
                    separatorBytes[constants[0]] = (byte)constants[0];
                    separatorBytes[constants[2]] = (byte)constants[65];
                    // GameLoop.splitString cuts codes at the separator built just above.
                    parts = GameLoop.splitString(codes, StringDecoder.toStringFromPairs(separatorBytes));
                    // The new list is assigned before parsing, so a failure part-way leaves the
                    // entries parsed so far. For example, with three parts where the second is not
                    // a number, indexList ends up holding only the first.
                    indexList = new SyncVector();
                    int index = constants[0];
                    while (index < parts.length) {
                        // trim allows spaces around each entry. A non-numeric entry makes new
                        // Integer throw NumberFormatException, which the catch below swallows.
                        indexList.addElement(new Integer(parts[index].trim()));
                        ++index;
                    }
                }
                dataInputStream.close();
                byteArrayInputStream.close();
            }
            catch (Exception exception) {
            }
        }
    }

    /**
     * Handles both commands. On Save it copies every widget into the statics, rebuilds indexList,
     * writes the statics to the record and reports success through GameLoop.sendText. Any
     * exception restores the statics from the snapshot and reports the exception text instead. Any
     * other command goes straight back to the game canvas.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        String[] parts;
        int index;
        if (command == this.saveCommand) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            // Snapshot of every static the save may change, including the indexList reference, so
            // the catch block can put all of them back.
            int savedFirst = firstValue;
            int savedSecond = secondValue;
            String savedTitle = title;
            String savedCodes = codes;
            boolean savedPrimary = primaryOn;
            boolean savedSecondary = secondaryOn;
            boolean savedTertiary = tertiaryOn;
            SyncVector savedList = indexList;
            try {
                // An empty numeric field makes parseInt throw NumberFormatException, so nothing is
                // written. Statics assigned before the failing line are restored in the catch
                // below.
                firstValue = Integer.parseInt(this.aInput.getString());
                // Parsed after firstValue has already been assigned. If this line throws,
                // firstValue holds the new value until the catch restores it.
                secondValue = Integer.parseInt(this.bInput.getString());
                // getString returns the field's current text, an empty string if nothing was
                // typed, so title and codes are not null after a save.
                title = this.titleInput.getString();
                codes = this.codesInput.getString();
                // Option 0 gives (1 & 1) != 0, which is true, and option 1 gives (0 & 1) != 0,
                // which is false, matching the selection set in the constructor.
                primaryOn = this.primaryChoice.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[0] & 1) != 0;
                SettingsForm4.secondaryOn = this.secondaryChoice.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[0] & 1) != 0;
                SettingsForm4.tertiaryOn = this.tertiaryChoice.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[0] & 1) != 0;
                // The catch below restores only this class's statics. GameLoop.dataLogging,
                // Player.customValues and whatever parseValues changed keep their new state even
                // if a later step of the save fails.
                if (secondaryOn) {
                    GameLoop.dataLogging = constants[2] != 0;
                    Player.customValues = constants[2] != 0;
                    GameLoop.parseValues(title);
                }
                byte[] sentinelBytes = new byte[constants[7]];
                sentinelBytes[constants[0]] = (byte)constants[0];
                sentinelBytes[constants[2]] = (byte)constants[66];
                sentinelBytes[constants[4]] = (byte)constants[0];
                sentinelBytes[constants[5]] = (byte)constants[71];
                // codes came from getString, so it is not null here either.
                if (!codes.equals(StringDecoder.toStringFromPairs(sentinelBytes))) {
                    byte[] separatorBytes = new byte[constants[4]];
                    separatorBytes[constants[0]] = (byte)constants[0];
                    separatorBytes[constants[2]] = (byte)constants[65];
                    parts = GameLoop.splitString(codes, StringDecoder.toStringFromPairs(separatorBytes));
                    // Same rebuild as in loadSettings, where an empty list also gives no entries. A
                    // bad entry here also stops the save before anything is written.
                    indexList = new SyncVector();
                    index = constants[0];
                    // The codes.length() > 0 test makes an empty codes field give an empty list
                    // without calling new Integer on an empty part.
                    while (codes.length() > 0 && index < parts.length) {
                        indexList.addElement(new Integer(parts[index].trim()));
                        ++index;
                    }
                }
                // The write order mirrors the reads in loadSettings. writeUTF throws
                // UTFDataFormatException if a string encodes to more than 65535 bytes, and that
                // sends the save to the catch before any record is written.
                dataOutputStream.writeInt(firstValue);
                dataOutputStream.writeInt(secondValue);
                dataOutputStream.writeUTF(title);
                dataOutputStream.writeUTF(codes);
                dataOutputStream.writeBoolean(primaryOn);
                dataOutputStream.writeBoolean(secondaryOn);
                dataOutputStream.writeBoolean(tertiaryOn);
                // Same record name as in loadSettings.
                byte[] recordNameBytes = new byte[constants[27]];
                recordNameBytes[constants[0]] = (byte)constants[0];
                recordNameBytes[constants[2]] = (byte)constants[48];
                recordNameBytes[constants[4]] = (byte)constants[0];
                recordNameBytes[constants[5]] = (byte)constants[6];
                recordNameBytes[constants[7]] = (byte)constants[0];
                recordNameBytes[constants[8]] = (byte)constants[108];
                recordNameBytes[constants[10]] = (byte)constants[0];
                recordNameBytes[constants[11]] = (byte)constants[18];
                recordNameBytes[constants[13]] = (byte)constants[0];
                recordNameBytes[constants[14]] = (byte)constants[12];
                recordNameBytes[constants[16]] = (byte)constants[0];
                recordNameBytes[constants[17]] = (byte)constants[12];
                recordNameBytes[constants[19]] = (byte)constants[0];
                recordNameBytes[constants[20]] = (byte)constants[35];
                recordNameBytes[constants[22]] = (byte)constants[0];
                recordNameBytes[constants[23]] = (byte)constants[38];
                recordNameBytes[constants[24]] = (byte)constants[0];
                recordNameBytes[constants[25]] = (byte)constants[41];
                // DataOutputStream passes each write straight to the ByteArrayOutputStream, so
                // toByteArray already holds the complete record here. The flush calls after it do
                // not change what was stored.
                RecordStorage.writeRecord(StringDecoder.toStringFromPairs(recordNameBytes), byteArrayOutputStream.toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // Success message, built only after writeRecord returns without throwing.
                byte[] messageBytes = new byte[constants[65]];
                messageBytes[constants[0]] = (byte)constants[0];
                messageBytes[constants[2]] = (byte)constants[101];
                messageBytes[constants[4]] = (byte)constants[2];
                messageBytes[constants[5]] = (byte)constants[130];
                messageBytes[constants[7]] = (byte)constants[0];
                messageBytes[constants[8]] = (byte)constants[48];
                messageBytes[constants[10]] = (byte)constants[0];
                messageBytes[constants[11]] = (byte)constants[9];
                messageBytes[constants[13]] = (byte)constants[0];
                messageBytes[constants[14]] = (byte)constants[74];
                messageBytes[constants[16]] = (byte)constants[0];
                messageBytes[constants[17]] = (byte)constants[77];
                messageBytes[constants[19]] = (byte)constants[0];
                messageBytes[constants[20]] = (byte)constants[35];
                messageBytes[constants[22]] = (byte)constants[0];
                messageBytes[constants[23]] = (byte)constants[9];
                messageBytes[constants[24]] = (byte)constants[2];
                messageBytes[constants[25]] = (byte)constants[25];
                messageBytes[constants[27]] = (byte)constants[1];
                messageBytes[constants[28]] = (byte)constants[131];
                messageBytes[constants[29]] = (byte)constants[0];
                messageBytes[constants[30]] = (byte)constants[12];
                messageBytes[constants[31]] = (byte)constants[0];
                messageBytes[constants[32]] = (byte)constants[9];
                messageBytes[constants[33]] = (byte)constants[0];
                messageBytes[constants[34]] = (byte)constants[12];
                messageBytes[constants[36]] = (byte)constants[0];
                messageBytes[constants[37]] = (byte)constants[15];
                messageBytes[constants[39]] = (byte)constants[0];
                messageBytes[constants[40]] = (byte)constants[77];
                messageBytes[constants[1]] = (byte)constants[0];
                messageBytes[constants[53]] = (byte)constants[38];
                messageBytes[constants[9]] = (byte)constants[0];
                messageBytes[constants[54]] = (byte)constants[15];
                messageBytes[constants[56]] = (byte)constants[0];
                messageBytes[constants[57]] = (byte)constants[9];
                messageBytes[constants[58]] = (byte)constants[0];
                messageBytes[constants[59]] = (byte)constants[74];
                messageBytes[constants[60]] = (byte)constants[0];
                messageBytes[constants[61]] = (byte)constants[132];
                messageBytes[constants[55]] = (byte)constants[0];
                messageBytes[constants[62]] = (byte)constants[38];
                messageBytes[constants[63]] = (byte)constants[0];
                messageBytes[constants[64]] = (byte)constants[41];
                // GameLoop.sendText carries both this message and the exception text sent from the
                // catch.
                GameLoop.sendText(StringDecoder.toStringFromPairs(messageBytes));
            }
            catch (Exception exception) {
                // Puts every static back from the snapshot, including the earlier indexList
                // object, so a failed save leaves the settings as they were before Save was
                // pressed. The exception text is then shown to the user.
                firstValue = savedFirst;
                secondValue = savedSecond;
                title = savedTitle;
                codes = savedCodes;
                primaryOn = savedPrimary;
                secondaryOn = savedSecondary;
                tertiaryOn = savedTertiary;
                indexList = savedList;
                GameLoop.sendText(String.valueOf(exception));
                return;
            }
        }
        // Runs for both commands after a successful save, so the form returns to
        // GameCanvas.instance. A failed save returns early and keeps the form open.
        Display.getDisplay(TableLoader.instance).setCurrent(GameCanvas.instance);
    }

    /**
     * Resets every static to its Java default value and drops indexList and the constants table.
     * After this, show, loadSettings and the constructor fail on the null table until cinitclone
     * runs again. Unlike after cinitclone, indexList is null here rather than an empty list.
     */
    public static void clears() {
        SettingsForm4.firstValue = 0;
        SettingsForm4.secondValue = 0;
        SettingsForm4.thirdValue = 0;
        title = null;
        codes = null;
        indexList = null;
        SettingsForm4.primaryOn = false;
        SettingsForm4.secondaryOn = false;
        SettingsForm4.tertiaryOn = false;
        constants = null;
    }
}
