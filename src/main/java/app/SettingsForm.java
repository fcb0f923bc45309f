/*
 * Builds a settings screen made of five choice groups and two numeric text fields, and keeps their
 * state in public static fields that outlive any one form. The static initializer fills an int
 * lookup table and sets defaults. Every label, option text, record name and message is assembled
 * byte by byte from that table and turned into text by StringDecoder.bytesToString. loadSettings
 * copies a stored record into the statics, the constructor presets its controls from the statics,
 * and the save command copies the controls back, writes them in the same order loadSettings reads
 * them, and switches the display to GameCanvas2.instance. clears zeroes the statics and drops the
 * table, so initStatics has to run again before the form or loadSettings is used.
 */
package app;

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

/**
 * A single MIDP form that is also its own CommandListener. The instance fields hold the controls,
 * and the static fields hold the values that survive between forms and are written to storage. A
 * new form reads the statics in its constructor, and commandAction writes them back, so the
 * statics are the only link between one form and the next.
 */
public class SettingsForm extends Form implements CommandListener {
    /**
     * Exclusive group with four options. Its selected index is mirrored in firstIndex, which is
     * restored in the constructor and read back in commandAction.
     */
    private ChoiceGroup firstGroup;
    /**
     * Exclusive group with two options, mirrored in secondIndex.
     */
    private ChoiceGroup secondGroup;
    /**
     * Multiple-choice group with two check boxes. Element 0 maps to flagSecond and element 1 to
     * flagFirst, in both the constructor and commandAction.
     */
    private ChoiceGroup thirdGroup;
    /**
     * Exclusive group with two options, mirrored in thirdIndex. It is the first item appended, so
     * it appears at the top of the form.
     */
    private ChoiceGroup fourthGroup;
    /**
     * Multiple-choice group with two check boxes. Element 0 maps to flagThird and element 1 to
     * flagFourth.
     */
    private ChoiceGroup fifthGroup;
    /**
     * Numeric field holding valueNumber as text. It is parsed with Integer.parseInt on save, so
     * its content is only committed when it forms a valid int.
     */
    private TextField valueField;
    /**
     * Numeric field holding limitValue as text, parsed and committed together with valueField.
     */
    private TextField limitField;
    /**
     * Kept as a field so commandAction can tell the save command apart by identity. The second
     * command is never stored, so any command that is not this one just leaves the form.
     */
    private Command saveCommand;
    /**
     * Selected index of firstGroup. It is not set by initStatics, so before any load or save it
     * stays at the Java default of 0.
     */
    public static int firstIndex;
    public static int spareCounter;
    /**
     * Selected index of secondGroup, 0 until loaded or saved.
     */
    public static int secondIndex;
    /**
     * Selected index of fourthGroup, despite the name. It is written and read in the record
     * between flagFirst and flagThird.
     */
    public static int thirdIndex;
    /**
     * Number shown in valueField. Its default is constants[0], which is 0x3d ^ 0x38 = 5.
     */
    public static int valueNumber;
    /**
     * Check state of element 1 of thirdGroup. initStatics defaults it to false, because
     * constants[1] is 0.
     */
    public static boolean flagFirst;
    /**
     * Check state of element 0 of thirdGroup, stored in the record just before flagFirst.
     */
    public static boolean flagSecond;
    /**
     * Check state of element 0 of fifthGroup.
     */
    public static boolean flagThird;
    /**
     * Check state of element 1 of fifthGroup.
     */
    public static boolean flagFourth;
    /**
     * Number shown in limitField. Its default is constants[2], which is (0xda ^ 0xc3) << 1 = 25 <<
     * 1 = 50.
     */
    public static int limitValue;

    /**
     * Lookup table filled by buildConstants. Every array length, array index, byte value, control
     * type and default in this class is read from it, so it must be non-null before the
     * constructor, loadSettings or a save runs.
     */
    private static int[] constants;

    static {
        // Runs once, when the class is first initialized, before any constructor or static method
        // of the class. That guarantees the table exists on first use.
        Static.regClass(110);
        // Builds the table and sets the defaults. A record read later by loadSettings overwrites
        // these defaults.
        initStatics();
    }

    /**
     * Rebuilds the lookup table and restores the defaults: valueNumber 5, limitValue 50 and all
     * four flags false. The three index fields and spareCounter are left as they are. This is the
     * call that makes the class usable again after clears has nulled the table.
     */
    public static void initStatics() {
        // Must come first, because every following line reads the table.
        buildConstants();
        valueNumber = constants[0];
        // constants[1] evaluates to 0, so this comparison and the three below all give false.
        flagFirst = constants[1] != 0;
        flagSecond = constants[1] != 0;
        flagThird = constants[1] != 0;
        flagFourth = constants[1] != 0;
        limitValue = constants[2];
    }

    // The title has to be ready before the super constructor runs
    private static byte[] buildTitleBytes() {
        // The array is sized from the table: constants[3] is (0x78 ^ 0x77) << 1 = 30. The highest
        // index written below is constants[41] = 0x4a ^ 0x57 = 29, the last slot. Slots never
        // assigned keep Java's zero fill.
        byte[] titleBytes = new byte[constants[3]];
        titleBytes[constants[1]] = (byte) constants[1];
        titleBytes[constants[4]] = (byte) constants[5];
        titleBytes[constants[6]] = (byte) constants[1];
        titleBytes[constants[7]] = (byte) constants[8];
        titleBytes[constants[9]] = (byte) constants[1];
        titleBytes[constants[0]] = (byte) constants[10];
        titleBytes[constants[11]] = (byte) constants[1];
        titleBytes[constants[12]] = (byte) constants[13];
        titleBytes[constants[14]] = (byte) constants[4];
        titleBytes[constants[15]] = (byte) constants[16];
        titleBytes[constants[17]] = (byte) constants[3];
        titleBytes[constants[18]] = (byte) constants[19];
        titleBytes[constants[20]] = (byte) constants[1];
        titleBytes[constants[21]] = (byte) constants[22];
        titleBytes[constants[23]] = (byte) constants[1];
        titleBytes[constants[24]] = (byte) constants[13];
        titleBytes[constants[25]] = (byte) constants[1];
        titleBytes[constants[16]] = (byte) constants[26];
        titleBytes[constants[27]] = (byte) constants[1];
        titleBytes[constants[28]] = (byte) constants[29];
        titleBytes[constants[30]] = (byte) constants[1];
        titleBytes[constants[31]] = (byte) constants[22];
        titleBytes[constants[32]] = (byte) constants[1];
        titleBytes[constants[33]] = (byte) constants[34];
        titleBytes[constants[35]] = (byte) constants[1];
        titleBytes[constants[36]] = (byte) constants[13];
        titleBytes[constants[37]] = (byte) constants[1];
        titleBytes[constants[38]] = (byte) constants[39];
        titleBytes[constants[40]] = (byte) constants[1];
        titleBytes[constants[41]] = (byte) constants[42];
        // Returned for StringDecoder.bytesToString in the super call. This method only fills the
        // array and leaves the mapping from bytes to characters to that method.
        return titleBytes;
    }

    /**
     * Builds every control from table-derived text and appends them in this order: fourthGroup,
     * firstGroup, secondGroup, thirdGroup, valueField, fifthGroup, limitField. It then adds the
     * two commands, registers itself as the listener, and finally copies the static values into
     * the controls. The append order sets the on-screen order, not the field names.
     */
    public SettingsForm() {
        // A NullPointerException here means the table is null, as it is after clears until
        // initStatics runs again.
        super(StringDecoder.bytesToString(buildTitleBytes()));
        // Label text for fourthGroup, built the same way as the title and decoded at the end of
        // this block.
        byte[] bytes2 = new byte[constants[23]];
        bytes2[constants[1]] = (byte) constants[1];
        bytes2[constants[4]] = (byte) constants[43];
        bytes2[constants[6]] = (byte) constants[1];
        bytes2[constants[7]] = (byte) constants[8];
        bytes2[constants[9]] = (byte) constants[1];
        bytes2[constants[0]] = (byte) constants[44];
        bytes2[constants[11]] = (byte) constants[1];
        bytes2[constants[12]] = (byte) constants[13];
        bytes2[constants[14]] = (byte) constants[1];
        bytes2[constants[15]] = (byte) constants[45];
        bytes2[constants[17]] = (byte) constants[1];
        bytes2[constants[18]] = (byte) constants[46];
        bytes2[constants[20]] = (byte) constants[1];
        bytes2[constants[21]] = (byte) constants[22];
        String label1 = StringDecoder.bytesToString(bytes2);
        // Passed as the choice type argument of the ChoiceGroup constructor, not as a selected
        // index. constants[4] is 1, which is Choice.EXCLUSIVE, so exactly one option can be
        // chosen.
        int selected1 = constants[4];
        // Two option slots, since constants[6] is 1 << 1 = 2. The indices used to fill them are
        // constants[1] = 0 and constants[4] = 1.
        String[] options1 = new String[constants[6]];
        int index1 = constants[1];
        byte[] bytes3 = new byte[constants[40]];
        bytes3[constants[1]] = (byte) constants[1];
        bytes3[constants[4]] = (byte) constants[5];
        bytes3[constants[6]] = (byte) constants[1];
        bytes3[constants[7]] = (byte) constants[47];
        bytes3[constants[9]] = (byte) constants[3];
        bytes3[constants[0]] = (byte) constants[48];
        bytes3[constants[11]] = (byte) constants[1];
        bytes3[constants[12]] = (byte) constants[13];
        bytes3[constants[14]] = (byte) constants[4];
        bytes3[constants[15]] = (byte) constants[16];
        bytes3[constants[17]] = (byte) constants[1];
        bytes3[constants[18]] = (byte) constants[46];
        bytes3[constants[20]] = (byte) constants[1];
        bytes3[constants[21]] = (byte) constants[44];
        bytes3[constants[23]] = (byte) constants[1];
        bytes3[constants[24]] = (byte) constants[47];
        bytes3[constants[25]] = (byte) constants[1];
        bytes3[constants[16]] = (byte) constants[13];
        bytes3[constants[27]] = (byte) constants[1];
        bytes3[constants[28]] = (byte) constants[44];
        bytes3[constants[30]] = (byte) constants[1];
        bytes3[constants[31]] = (byte) constants[49];
        bytes3[constants[32]] = (byte) constants[4];
        bytes3[constants[33]] = (byte) constants[50];
        bytes3[constants[35]] = (byte) constants[3];
        bytes3[constants[36]] = (byte) constants[51];
        bytes3[constants[37]] = (byte) constants[1];
        bytes3[constants[38]] = (byte) constants[10];
        // The first option text goes into slot 0. The next option array is built and placed into
        // slot 1.
        options1[index1] = StringDecoder.bytesToString(bytes3);
        int index2 = constants[4];
        byte[] bytes4 = new byte[constants[52]];
        bytes4[constants[1]] = (byte) constants[4];
        bytes4[constants[4]] = (byte) constants[25];
        bytes4[constants[6]] = (byte) constants[1];
        bytes4[constants[7]] = (byte) constants[46];
        bytes4[constants[9]] = (byte) constants[1];
        bytes4[constants[0]] = (byte) constants[44];
        bytes4[constants[11]] = (byte) constants[1];
        bytes4[constants[12]] = (byte) constants[47];
        bytes4[constants[14]] = (byte) constants[1];
        bytes4[constants[15]] = (byte) constants[13];
        bytes4[constants[17]] = (byte) constants[1];
        bytes4[constants[18]] = (byte) constants[53];
        bytes4[constants[20]] = (byte) constants[3];
        bytes4[constants[21]] = (byte) constants[54];
        bytes4[constants[23]] = (byte) constants[1];
        bytes4[constants[24]] = (byte) constants[13];
        bytes4[constants[25]] = (byte) constants[1];
        bytes4[constants[16]] = (byte) constants[55];
        bytes4[constants[27]] = (byte) constants[1];
        bytes4[constants[28]] = (byte) constants[29];
        bytes4[constants[30]] = (byte) constants[1];
        bytes4[constants[31]] = (byte) constants[46];
        bytes4[constants[32]] = (byte) constants[1];
        bytes4[constants[33]] = (byte) constants[10];
        bytes4[constants[35]] = (byte) constants[1];
        bytes4[constants[36]] = (byte) constants[13];
        bytes4[constants[37]] = (byte) constants[1];
        bytes4[constants[38]] = (byte) constants[56];
        bytes4[constants[40]] = (byte) constants[1];
        bytes4[constants[41]] = (byte) constants[8];
        bytes4[constants[3]] = (byte) constants[1];
        bytes4[constants[57]] = (byte) constants[13];
        bytes4[constants[13]] = (byte) constants[1];
        bytes4[constants[58]] = (byte) constants[44];
        bytes4[constants[59]] = (byte) constants[1];
        bytes4[constants[60]] = (byte) constants[49];
        bytes4[constants[61]] = (byte) constants[4];
        bytes4[constants[62]] = (byte) constants[50];
        bytes4[constants[63]] = (byte) constants[3];
        bytes4[constants[64]] = (byte) constants[51];
        bytes4[constants[65]] = (byte) constants[1];
        bytes4[constants[66]] = (byte) constants[10];
        bytes4[constants[67]] = (byte) constants[1];
        bytes4[constants[68]] = (byte) constants[65];
        bytes4[constants[69]] = (byte) constants[4];
        bytes4[constants[70]] = (byte) constants[50];
        bytes4[constants[71]] = (byte) constants[1];
        bytes4[constants[72]] = (byte) constants[29];
        bytes4[constants[73]] = (byte) constants[1];
        bytes4[constants[74]] = (byte) constants[13];
        bytes4[constants[2]] = (byte) constants[1];
        bytes4[constants[75]] = (byte) constants[22];
        bytes4[constants[76]] = (byte) constants[1];
        bytes4[constants[77]] = (byte) constants[10];
        bytes4[constants[78]] = (byte) constants[1];
        bytes4[constants[79]] = (byte) constants[80];
        bytes4[constants[81]] = (byte) constants[1];
        bytes4[constants[82]] = (byte) constants[44];
        bytes4[constants[83]] = (byte) constants[1];
        bytes4[constants[84]] = (byte) constants[13];
        bytes4[constants[85]] = (byte) constants[1];
        bytes4[constants[86]] = (byte) constants[44];
        bytes4[constants[87]] = (byte) constants[1];
        bytes4[constants[88]] = (byte) constants[49];
        bytes4[constants[89]] = (byte) constants[4];
        bytes4[constants[90]] = (byte) constants[50];
        bytes4[constants[91]] = (byte) constants[3];
        bytes4[constants[5]] = (byte) constants[51];
        bytes4[constants[92]] = (byte) constants[1];
        bytes4[constants[93]] = (byte) constants[10];
        bytes4[constants[94]] = (byte) constants[1];
        bytes4[constants[95]] = (byte) constants[66];
        options1[index2] = StringDecoder.bytesToString(bytes4);
        // The image array is null, so the options are text only. The group takes the choice type
        // from selected1 and the two strings filled above.
        fourthGroup = new ChoiceGroup(label1, selected1, options1, null);
        // Appended first, so this group is the topmost item of the form.
        append(fourthGroup);
        // Label for firstGroup. The pattern of byte array, decode and store repeats for each
        // option below.
        byte[] bytes5 = new byte[constants[30]];
        bytes5[constants[1]] = (byte) constants[4];
        bytes5[constants[4]] = (byte) constants[25];
        bytes5[constants[6]] = (byte) constants[1];
        bytes5[constants[7]] = (byte) constants[46];
        bytes5[constants[9]] = (byte) constants[1];
        bytes5[constants[0]] = (byte) constants[44];
        bytes5[constants[11]] = (byte) constants[1];
        bytes5[constants[12]] = (byte) constants[47];
        bytes5[constants[14]] = (byte) constants[1];
        bytes5[constants[15]] = (byte) constants[13];
        bytes5[constants[17]] = (byte) constants[1];
        bytes5[constants[18]] = (byte) constants[44];
        bytes5[constants[20]] = (byte) constants[1];
        bytes5[constants[21]] = (byte) constants[49];
        bytes5[constants[23]] = (byte) constants[4];
        bytes5[constants[24]] = (byte) constants[50];
        bytes5[constants[25]] = (byte) constants[3];
        bytes5[constants[16]] = (byte) constants[51];
        bytes5[constants[27]] = (byte) constants[1];
        bytes5[constants[28]] = (byte) constants[10];
        String label2 = StringDecoder.bytesToString(bytes5);
        // Choice type 1, Choice.EXCLUSIVE again.
        int selected2 = constants[4];
        // Four option slots, since constants[9] = 1 << (1 << 1) = 4. They are filled at indices 0,
        // 1, 2 and 3, which are constants[1], [4], [6] and [7] = 3.
        String[] options2 = new String[constants[9]];
        int index3 = constants[1];
        byte[] bytes6 = new byte[constants[13]];
        bytes6[constants[1]] = (byte) constants[4];
        bytes6[constants[4]] = (byte) constants[25];
        bytes6[constants[6]] = (byte) constants[3];
        bytes6[constants[7]] = (byte) constants[96];
        bytes6[constants[9]] = (byte) constants[1];
        bytes6[constants[0]] = (byte) constants[13];
        bytes6[constants[11]] = (byte) constants[1];
        bytes6[constants[12]] = (byte) constants[45];
        bytes6[constants[14]] = (byte) constants[1];
        bytes6[constants[15]] = (byte) constants[46];
        bytes6[constants[17]] = (byte) constants[1];
        bytes6[constants[18]] = (byte) constants[22];
        bytes6[constants[20]] = (byte) constants[1];
        bytes6[constants[21]] = (byte) constants[65];
        bytes6[constants[23]] = (byte) constants[1];
        bytes6[constants[24]] = (byte) constants[97];
        bytes6[constants[25]] = (byte) constants[1];
        bytes6[constants[16]] = (byte) constants[29];
        bytes6[constants[27]] = (byte) constants[1];
        bytes6[constants[28]] = (byte) constants[98];
        bytes6[constants[30]] = (byte) constants[1];
        bytes6[constants[31]] = (byte) constants[44];
        bytes6[constants[32]] = (byte) constants[1];
        bytes6[constants[33]] = (byte) constants[13];
        bytes6[constants[35]] = (byte) constants[1];
        bytes6[constants[36]] = (byte) constants[99];
        bytes6[constants[37]] = (byte) constants[3];
        bytes6[constants[38]] = (byte) constants[100];
        bytes6[constants[40]] = (byte) constants[1];
        bytes6[constants[41]] = (byte) constants[22];
        bytes6[constants[3]] = (byte) constants[1];
        bytes6[constants[57]] = (byte) constants[66];
        // Option 0 of firstGroup. Restoring firstIndex later only works for values 0 to 3.
        options2[index3] = StringDecoder.bytesToString(bytes6);
        int index4 = constants[4];
        byte[] bytes7 = new byte[constants[23]];
        bytes7[constants[1]] = (byte) constants[1];
        bytes7[constants[4]] = (byte) constants[5];
        bytes7[constants[6]] = (byte) constants[3];
        bytes7[constants[7]] = (byte) constants[101];
        bytes7[constants[9]] = (byte) constants[1];
        bytes7[constants[0]] = (byte) constants[29];
        bytes7[constants[11]] = (byte) constants[1];
        bytes7[constants[12]] = (byte) constants[13];
        bytes7[constants[14]] = (byte) constants[1];
        bytes7[constants[15]] = (byte) constants[45];
        bytes7[constants[17]] = (byte) constants[1];
        bytes7[constants[18]] = (byte) constants[46];
        bytes7[constants[20]] = (byte) constants[1];
        bytes7[constants[21]] = (byte) constants[22];
        // Option 1 of firstGroup.
        options2[index4] = StringDecoder.bytesToString(bytes7);
        int index5 = constants[6];
        byte[] bytes8 = new byte[constants[20]];
        bytes8[constants[1]] = (byte) constants[4];
        bytes8[constants[4]] = (byte) constants[25];
        bytes8[constants[6]] = (byte) constants[3];
        bytes8[constants[7]] = (byte) constants[96];
        bytes8[constants[9]] = (byte) constants[1];
        bytes8[constants[0]] = (byte) constants[13];
        bytes8[constants[11]] = (byte) constants[1];
        bytes8[constants[12]] = (byte) constants[45];
        bytes8[constants[14]] = (byte) constants[1];
        bytes8[constants[15]] = (byte) constants[46];
        bytes8[constants[17]] = (byte) constants[1];
        bytes8[constants[18]] = (byte) constants[22];
        // Option 2 of firstGroup.
        options2[index5] = StringDecoder.bytesToString(bytes8);
        int index6 = constants[7];
        byte[] bytes9 = new byte[constants[102]];
        bytes9[constants[1]] = (byte) constants[1];
        bytes9[constants[4]] = (byte) constants[5];
        bytes9[constants[6]] = (byte) constants[1];
        bytes9[constants[7]] = (byte) constants[47];
        bytes9[constants[9]] = (byte) constants[3];
        bytes9[constants[0]] = (byte) constants[48];
        bytes9[constants[11]] = (byte) constants[1];
        bytes9[constants[12]] = (byte) constants[13];
        bytes9[constants[14]] = (byte) constants[1];
        bytes9[constants[15]] = (byte) constants[42];
        bytes9[constants[17]] = (byte) constants[1];
        bytes9[constants[18]] = (byte) constants[47];
        bytes9[constants[20]] = (byte) constants[1];
        bytes9[constants[21]] = (byte) constants[10];
        bytes9[constants[23]] = (byte) constants[1];
        bytes9[constants[24]] = (byte) constants[13];
        bytes9[constants[25]] = (byte) constants[1];
        bytes9[constants[16]] = (byte) constants[44];
        bytes9[constants[27]] = (byte) constants[1];
        bytes9[constants[28]] = (byte) constants[49];
        bytes9[constants[30]] = (byte) constants[4];
        bytes9[constants[31]] = (byte) constants[50];
        bytes9[constants[32]] = (byte) constants[3];
        bytes9[constants[33]] = (byte) constants[51];
        bytes9[constants[35]] = (byte) constants[1];
        bytes9[constants[36]] = (byte) constants[10];
        bytes9[constants[37]] = (byte) constants[1];
        bytes9[constants[38]] = (byte) constants[13];
        bytes9[constants[40]] = (byte) constants[1];
        bytes9[constants[41]] = (byte) constants[42];
        bytes9[constants[3]] = (byte) constants[1];
        bytes9[constants[57]] = (byte) constants[47];
        bytes9[constants[13]] = (byte) constants[1];
        bytes9[constants[58]] = (byte) constants[46];
        bytes9[constants[59]] = (byte) constants[1];
        bytes9[constants[60]] = (byte) constants[53];
        bytes9[constants[61]] = (byte) constants[1];
        bytes9[constants[62]] = (byte) constants[13];
        bytes9[constants[63]] = (byte) constants[1];
        bytes9[constants[64]] = (byte) constants[99];
        bytes9[constants[65]] = (byte) constants[3];
        bytes9[constants[66]] = (byte) constants[100];
        bytes9[constants[67]] = (byte) constants[1];
        bytes9[constants[68]] = (byte) constants[22];
        bytes9[constants[69]] = (byte) constants[1];
        bytes9[constants[70]] = (byte) constants[13];
        bytes9[constants[71]] = (byte) constants[4];
        bytes9[constants[72]] = (byte) constants[16];
        bytes9[constants[73]] = (byte) constants[3];
        bytes9[constants[74]] = (byte) constants[96];
        bytes9[constants[2]] = (byte) constants[1];
        bytes9[constants[75]] = (byte) constants[13];
        bytes9[constants[76]] = (byte) constants[1];
        bytes9[constants[77]] = (byte) constants[45];
        bytes9[constants[78]] = (byte) constants[1];
        bytes9[constants[79]] = (byte) constants[46];
        bytes9[constants[81]] = (byte) constants[1];
        bytes9[constants[82]] = (byte) constants[22];
        bytes9[constants[83]] = (byte) constants[1];
        bytes9[constants[84]] = (byte) constants[72];
        bytes9[constants[85]] = (byte) constants[1];
        bytes9[constants[86]] = (byte) constants[53];
        bytes9[constants[87]] = (byte) constants[3];
        bytes9[constants[88]] = (byte) constants[101];
        bytes9[constants[89]] = (byte) constants[1];
        bytes9[constants[90]] = (byte) constants[29];
        bytes9[constants[91]] = (byte) constants[1];
        bytes9[constants[5]] = (byte) constants[13];
        bytes9[constants[92]] = (byte) constants[1];
        bytes9[constants[93]] = (byte) constants[45];
        bytes9[constants[94]] = (byte) constants[1];
        bytes9[constants[95]] = (byte) constants[46];
        bytes9[constants[52]] = (byte) constants[1];
        bytes9[constants[103]] = (byte) constants[22];
        // Option 3 of firstGroup, the last slot. None of the four slots is left null.
        options2[index6] = StringDecoder.bytesToString(bytes9);
        // Exclusive group of four options. Its selection is mirrored in firstIndex.
        firstGroup = new ChoiceGroup(label2, selected2, options2, null);
        append(firstGroup);
        // Label for secondGroup.
        byte[] bytes10 = new byte[constants[23]];
        bytes10[constants[1]] = (byte) constants[1];
        bytes10[constants[4]] = (byte) constants[104];
        bytes10[constants[6]] = (byte) constants[3];
        bytes10[constants[7]] = (byte) constants[105];
        bytes10[constants[9]] = (byte) constants[1];
        bytes10[constants[0]] = (byte) constants[13];
        bytes10[constants[11]] = (byte) constants[4];
        bytes10[constants[12]] = (byte) constants[16];
        bytes10[constants[14]] = (byte) constants[1];
        bytes10[constants[15]] = (byte) constants[46];
        bytes10[constants[17]] = (byte) constants[1];
        bytes10[constants[18]] = (byte) constants[44];
        bytes10[constants[20]] = (byte) constants[1];
        bytes10[constants[21]] = (byte) constants[47];
        String label3 = StringDecoder.bytesToString(bytes10);
        // Choice type 1, Choice.EXCLUSIVE.
        int selected3 = constants[4];
        // Two option slots, filled at indices 0 and 1.
        String[] options3 = new String[constants[6]];
        int index7 = constants[1];
        byte[] bytes11 = new byte[constants[32]];
        bytes11[constants[1]] = (byte) constants[4];
        bytes11[constants[4]] = (byte) constants[25];
        bytes11[constants[6]] = (byte) constants[1];
        bytes11[constants[7]] = (byte) constants[46];
        bytes11[constants[9]] = (byte) constants[1];
        bytes11[constants[0]] = (byte) constants[44];
        bytes11[constants[11]] = (byte) constants[1];
        bytes11[constants[12]] = (byte) constants[47];
        bytes11[constants[14]] = (byte) constants[1];
        bytes11[constants[15]] = (byte) constants[13];
        bytes11[constants[17]] = (byte) constants[1];
        bytes11[constants[18]] = (byte) constants[22];
        bytes11[constants[20]] = (byte) constants[3];
        bytes11[constants[21]] = (byte) constants[106];
        bytes11[constants[23]] = (byte) constants[1];
        bytes11[constants[24]] = (byte) constants[22];
        bytes11[constants[25]] = (byte) constants[1];
        bytes11[constants[16]] = (byte) constants[13];
        bytes11[constants[27]] = (byte) constants[1];
        bytes11[constants[28]] = (byte) constants[53];
        bytes11[constants[30]] = (byte) constants[3];
        bytes11[constants[31]] = (byte) constants[54];
        options3[index7] = StringDecoder.bytesToString(bytes11);
        int index8 = constants[4];
        byte[] bytes12 = new byte[constants[67]];
        bytes12[constants[1]] = (byte) constants[1];
        bytes12[constants[4]] = (byte) constants[5];
        bytes12[constants[6]] = (byte) constants[1];
        bytes12[constants[7]] = (byte) constants[47];
        bytes12[constants[9]] = (byte) constants[3];
        bytes12[constants[0]] = (byte) constants[48];
        bytes12[constants[11]] = (byte) constants[1];
        bytes12[constants[12]] = (byte) constants[13];
        bytes12[constants[14]] = (byte) constants[4];
        bytes12[constants[15]] = (byte) constants[16];
        bytes12[constants[17]] = (byte) constants[1];
        bytes12[constants[18]] = (byte) constants[46];
        bytes12[constants[20]] = (byte) constants[1];
        bytes12[constants[21]] = (byte) constants[44];
        bytes12[constants[23]] = (byte) constants[1];
        bytes12[constants[24]] = (byte) constants[47];
        bytes12[constants[25]] = (byte) constants[1];
        bytes12[constants[16]] = (byte) constants[13];
        bytes12[constants[27]] = (byte) constants[1];
        bytes12[constants[28]] = (byte) constants[22];
        bytes12[constants[30]] = (byte) constants[1];
        bytes12[constants[31]] = (byte) constants[107];
        bytes12[constants[32]] = (byte) constants[1];
        bytes12[constants[33]] = (byte) constants[34];
        bytes12[constants[35]] = (byte) constants[1];
        bytes12[constants[36]] = (byte) constants[44];
        bytes12[constants[37]] = (byte) constants[1];
        bytes12[constants[38]] = (byte) constants[49];
        bytes12[constants[40]] = (byte) constants[1];
        bytes12[constants[41]] = (byte) constants[13];
        bytes12[constants[3]] = (byte) constants[1];
        bytes12[constants[57]] = (byte) constants[108];
        bytes12[constants[13]] = (byte) constants[1];
        bytes12[constants[58]] = (byte) constants[10];
        bytes12[constants[59]] = (byte) constants[1];
        bytes12[constants[60]] = (byte) constants[45];
        bytes12[constants[61]] = (byte) constants[1];
        bytes12[constants[62]] = (byte) constants[22];
        bytes12[constants[63]] = (byte) constants[1];
        bytes12[constants[64]] = (byte) constants[109];
        bytes12[constants[65]] = (byte) constants[1];
        bytes12[constants[66]] = (byte) constants[110];
        options3[index8] = StringDecoder.bytesToString(bytes12);
        // Exclusive group of two options, tied to secondIndex.
        secondGroup = new ChoiceGroup(label3, selected3, options3, null);
        append(secondGroup);
        // Label for thirdGroup.
        byte[] bytes13 = new byte[constants[27]];
        bytes13[constants[1]] = (byte) constants[1];
        bytes13[constants[4]] = (byte) constants[90];
        bytes13[constants[6]] = (byte) constants[1];
        bytes13[constants[7]] = (byte) constants[29];
        bytes13[constants[9]] = (byte) constants[1];
        bytes13[constants[0]] = (byte) constants[22];
        bytes13[constants[11]] = (byte) constants[1];
        bytes13[constants[12]] = (byte) constants[34];
        bytes13[constants[14]] = (byte) constants[1];
        bytes13[constants[15]] = (byte) constants[13];
        bytes13[constants[17]] = (byte) constants[1];
        bytes13[constants[18]] = (byte) constants[47];
        bytes13[constants[20]] = (byte) constants[1];
        bytes13[constants[21]] = (byte) constants[97];
        bytes13[constants[23]] = (byte) constants[1];
        bytes13[constants[24]] = (byte) constants[53];
        bytes13[constants[25]] = (byte) constants[1];
        bytes13[constants[16]] = (byte) constants[22];
        String label4 = StringDecoder.bytesToString(bytes13);
        // constants[6] is 2, which is Choice.MULTIPLE. Each of the two entries is an independent
        // check box, so thirdGroup is read with isSelected rather than getSelectedIndex.
        int selected4 = constants[6];
        // Two check boxes. Element 0 carries flagSecond and element 1 carries flagFirst.
        String[] options4 = new String[constants[6]];
        int index9 = constants[1];
        byte[] bytes14 = new byte[constants[40]];
        bytes14[constants[1]] = (byte) constants[1];
        bytes14[constants[4]] = (byte) constants[52];
        bytes14[constants[6]] = (byte) constants[3];
        bytes14[constants[7]] = (byte) constants[96];
        bytes14[constants[9]] = (byte) constants[1];
        bytes14[constants[0]] = (byte) constants[10];
        bytes14[constants[11]] = (byte) constants[1];
        bytes14[constants[12]] = (byte) constants[13];
        bytes14[constants[14]] = (byte) constants[1];
        bytes14[constants[15]] = (byte) constants[45];
        bytes14[constants[17]] = (byte) constants[1];
        bytes14[constants[18]] = (byte) constants[10];
        bytes14[constants[20]] = (byte) constants[1];
        bytes14[constants[21]] = (byte) constants[44];
        bytes14[constants[23]] = (byte) constants[1];
        bytes14[constants[24]] = (byte) constants[47];
        bytes14[constants[25]] = (byte) constants[1];
        bytes14[constants[16]] = (byte) constants[13];
        bytes14[constants[27]] = (byte) constants[1];
        bytes14[constants[28]] = (byte) constants[97];
        bytes14[constants[30]] = (byte) constants[4];
        bytes14[constants[31]] = (byte) constants[50];
        bytes14[constants[32]] = (byte) constants[3];
        bytes14[constants[33]] = (byte) constants[111];
        bytes14[constants[35]] = (byte) constants[1];
        bytes14[constants[36]] = (byte) constants[44];
        bytes14[constants[37]] = (byte) constants[1];
        bytes14[constants[38]] = (byte) constants[49];
        options4[index9] = StringDecoder.bytesToString(bytes14);
        int index10 = constants[4];
        byte[] bytes15 = new byte[constants[63]];
        bytes15[constants[1]] = (byte) constants[1];
        bytes15[constants[4]] = (byte) constants[52];
        bytes15[constants[6]] = (byte) constants[1];
        bytes15[constants[7]] = (byte) constants[34];
        bytes15[constants[9]] = (byte) constants[1];
        bytes15[constants[0]] = (byte) constants[8];
        bytes15[constants[11]] = (byte) constants[1];
        bytes15[constants[12]] = (byte) constants[44];
        bytes15[constants[14]] = (byte) constants[1];
        bytes15[constants[15]] = (byte) constants[13];
        bytes15[constants[17]] = (byte) constants[1];
        bytes15[constants[18]] = (byte) constants[97];
        bytes15[constants[20]] = (byte) constants[4];
        bytes15[constants[21]] = (byte) constants[50];
        bytes15[constants[23]] = (byte) constants[4];
        bytes15[constants[24]] = (byte) constants[112];
        bytes15[constants[25]] = (byte) constants[1];
        bytes15[constants[16]] = (byte) constants[44];
        bytes15[constants[27]] = (byte) constants[1];
        bytes15[constants[28]] = (byte) constants[49];
        bytes15[constants[30]] = (byte) constants[1];
        bytes15[constants[31]] = (byte) constants[13];
        bytes15[constants[32]] = (byte) constants[1];
        bytes15[constants[33]] = (byte) constants[53];
        bytes15[constants[35]] = (byte) constants[1];
        bytes15[constants[36]] = (byte) constants[47];
        bytes15[constants[37]] = (byte) constants[1];
        bytes15[constants[38]] = (byte) constants[10];
        bytes15[constants[40]] = (byte) constants[1];
        bytes15[constants[41]] = (byte) constants[13];
        bytes15[constants[3]] = (byte) constants[1];
        bytes15[constants[57]] = (byte) constants[22];
        bytes15[constants[13]] = (byte) constants[1];
        bytes15[constants[58]] = (byte) constants[47];
        bytes15[constants[59]] = (byte) constants[3];
        bytes15[constants[60]] = (byte) constants[54];
        bytes15[constants[61]] = (byte) constants[1];
        bytes15[constants[62]] = (byte) constants[34];
        options4[index10] = StringDecoder.bytesToString(bytes15);
        // Multiple-choice group whose two check states map to flagSecond and flagFirst.
        thirdGroup = new ChoiceGroup(label4, selected4, options4, null);
        append(thirdGroup);
        // Label text for valueField, built the same way as the other labels.
        byte[] bytes16 = new byte[constants[78]];
        bytes16[constants[1]] = (byte) constants[1];
        bytes16[constants[4]] = (byte) constants[52];
        bytes16[constants[6]] = (byte) constants[1];
        bytes16[constants[7]] = (byte) constants[10];
        bytes16[constants[9]] = (byte) constants[3];
        bytes16[constants[0]] = (byte) constants[113];
        bytes16[constants[11]] = (byte) constants[1];
        bytes16[constants[12]] = (byte) constants[29];
        bytes16[constants[14]] = (byte) constants[1];
        bytes16[constants[15]] = (byte) constants[13];
        bytes16[constants[17]] = (byte) constants[1];
        bytes16[constants[18]] = (byte) constants[53];
        bytes16[constants[20]] = (byte) constants[1];
        bytes16[constants[21]] = (byte) constants[47];
        bytes16[constants[23]] = (byte) constants[1];
        bytes16[constants[24]] = (byte) constants[10];
        bytes16[constants[25]] = (byte) constants[3];
        bytes16[constants[16]] = (byte) constants[113];
        bytes16[constants[27]] = (byte) constants[1];
        bytes16[constants[28]] = (byte) constants[44];
        bytes16[constants[30]] = (byte) constants[1];
        bytes16[constants[31]] = (byte) constants[13];
        bytes16[constants[32]] = (byte) constants[1];
        bytes16[constants[33]] = (byte) constants[87];
        bytes16[constants[35]] = (byte) constants[1];
        bytes16[constants[36]] = (byte) constants[86];
        bytes16[constants[37]] = (byte) constants[1];
        bytes16[constants[38]] = (byte) constants[13];
        bytes16[constants[40]] = (byte) constants[1];
        bytes16[constants[41]] = (byte) constants[22];
        bytes16[constants[3]] = (byte) constants[1];
        bytes16[constants[57]] = (byte) constants[47];
        bytes16[constants[13]] = (byte) constants[1];
        bytes16[constants[58]] = (byte) constants[114];
        bytes16[constants[59]] = (byte) constants[1];
        bytes16[constants[60]] = (byte) constants[13];
        bytes16[constants[61]] = (byte) constants[1];
        bytes16[constants[62]] = (byte) constants[115];
        bytes16[constants[63]] = (byte) constants[1];
        bytes16[constants[64]] = (byte) constants[116];
        bytes16[constants[65]] = (byte) constants[1];
        bytes16[constants[66]] = (byte) constants[44];
        bytes16[constants[67]] = (byte) constants[1];
        bytes16[constants[68]] = (byte) constants[49];
        bytes16[constants[69]] = (byte) constants[1];
        bytes16[constants[70]] = (byte) constants[13];
        bytes16[constants[71]] = (byte) constants[1];
        bytes16[constants[72]] = (byte) constants[47];
        bytes16[constants[73]] = (byte) constants[1];
        bytes16[constants[74]] = (byte) constants[97];
        bytes16[constants[2]] = (byte) constants[1];
        bytes16[constants[75]] = (byte) constants[53];
        bytes16[constants[76]] = (byte) constants[1];
        bytes16[constants[77]] = (byte) constants[22];
        // The arguments after the label are maxSize and constraints. constants[15] is 6 ^ 0xf = 9
        // characters, and constants[6] is 2, which is TextField.NUMERIC. The initial text is the
        // current valueNumber. The TextField constructor throws IllegalArgumentException if that
        // text is longer than 9 characters or not numeric. A value saved from this field fits,
        // since it was typed into the same 9-character numeric field.
        valueField = new TextField(StringDecoder.bytesToString(bytes16), String.valueOf(valueNumber), constants[15], constants[6]);
        append(valueField);
        // Label for fifthGroup. Its array length is constants[117] = (0xe4 ^ 0xa7) << 1 = 67 << 1
        // = 134. The last index written is constants[156] = 40 + 49 - 14 + 58 = 133.
        byte[] bytes17 = new byte[constants[117]];
        bytes17[constants[1]] = (byte) constants[1];
        bytes17[constants[4]] = (byte) constants[90];
        bytes17[constants[6]] = (byte) constants[1];
        bytes17[constants[7]] = (byte) constants[29];
        bytes17[constants[9]] = (byte) constants[1];
        bytes17[constants[0]] = (byte) constants[22];
        bytes17[constants[11]] = (byte) constants[1];
        bytes17[constants[12]] = (byte) constants[34];
        bytes17[constants[14]] = (byte) constants[1];
        bytes17[constants[15]] = (byte) constants[13];
        bytes17[constants[17]] = (byte) constants[1];
        bytes17[constants[18]] = (byte) constants[47];
        bytes17[constants[20]] = (byte) constants[1];
        bytes17[constants[21]] = (byte) constants[97];
        bytes17[constants[23]] = (byte) constants[1];
        bytes17[constants[24]] = (byte) constants[53];
        bytes17[constants[25]] = (byte) constants[1];
        bytes17[constants[16]] = (byte) constants[22];
        bytes17[constants[27]] = (byte) constants[1];
        bytes17[constants[28]] = (byte) constants[13];
        bytes17[constants[30]] = (byte) constants[1];
        bytes17[constants[31]] = (byte) constants[56];
        bytes17[constants[32]] = (byte) constants[1];
        bytes17[constants[33]] = (byte) constants[8];
        bytes17[constants[35]] = (byte) constants[1];
        bytes17[constants[36]] = (byte) constants[13];
        bytes17[constants[37]] = (byte) constants[1];
        bytes17[constants[38]] = (byte) constants[22];
        bytes17[constants[40]] = (byte) constants[3];
        bytes17[constants[41]] = (byte) constants[118];
        bytes17[constants[3]] = (byte) constants[1];
        bytes17[constants[57]] = (byte) constants[119];
        bytes17[constants[13]] = (byte) constants[1];
        bytes17[constants[58]] = (byte) constants[13];
        bytes17[constants[59]] = (byte) constants[1];
        bytes17[constants[60]] = (byte) constants[120];
        bytes17[constants[61]] = (byte) constants[1];
        bytes17[constants[62]] = (byte) constants[121];
        bytes17[constants[63]] = (byte) constants[1];
        bytes17[constants[64]] = (byte) constants[13];
        bytes17[constants[65]] = (byte) constants[1];
        bytes17[constants[66]] = (byte) constants[65];
        bytes17[constants[67]] = (byte) constants[1];
        bytes17[constants[68]] = (byte) constants[42];
        bytes17[constants[69]] = (byte) constants[1];
        bytes17[constants[70]] = (byte) constants[47];
        bytes17[constants[71]] = (byte) constants[1];
        bytes17[constants[72]] = (byte) constants[10];
        bytes17[constants[73]] = (byte) constants[1];
        bytes17[constants[74]] = (byte) constants[13];
        bytes17[constants[2]] = (byte) constants[1];
        bytes17[constants[75]] = (byte) constants[53];
        bytes17[constants[76]] = (byte) constants[1];
        bytes17[constants[77]] = (byte) constants[122];
        bytes17[constants[78]] = (byte) constants[1];
        bytes17[constants[79]] = (byte) constants[13];
        bytes17[constants[81]] = (byte) constants[1];
        bytes17[constants[82]] = (byte) constants[22];
        bytes17[constants[83]] = (byte) constants[1];
        bytes17[constants[84]] = (byte) constants[47];
        bytes17[constants[85]] = (byte) constants[1];
        bytes17[constants[86]] = (byte) constants[98];
        bytes17[constants[87]] = (byte) constants[1];
        bytes17[constants[88]] = (byte) constants[44];
        bytes17[constants[89]] = (byte) constants[1];
        bytes17[constants[90]] = (byte) constants[49];
        bytes17[constants[91]] = (byte) constants[1];
        bytes17[constants[5]] = (byte) constants[13];
        bytes17[constants[92]] = (byte) constants[1];
        bytes17[constants[93]] = (byte) constants[99];
        bytes17[constants[94]] = (byte) constants[1];
        bytes17[constants[95]] = (byte) constants[46];
        bytes17[constants[52]] = (byte) constants[1];
        bytes17[constants[103]] = (byte) constants[34];
        bytes17[constants[102]] = (byte) constants[1];
        bytes17[constants[110]] = (byte) constants[13];
        bytes17[constants[108]] = (byte) constants[1];
        bytes17[constants[123]] = (byte) constants[47];
        bytes17[constants[124]] = (byte) constants[1];
        bytes17[constants[125]] = (byte) constants[53];
        bytes17[constants[109]] = (byte) constants[1];
        bytes17[constants[126]] = (byte) constants[13];
        bytes17[constants[127]] = (byte) constants[1];
        bytes17[constants[104]] = (byte) constants[55];
        bytes17[constants[43]] = (byte) constants[1];
        bytes17[constants[128]] = (byte) constants[29];
        bytes17[constants[129]] = (byte) constants[1];
        bytes17[constants[130]] = (byte) constants[46];
        bytes17[constants[131]] = (byte) constants[1];
        bytes17[constants[132]] = (byte) constants[13];
        bytes17[constants[133]] = (byte) constants[1];
        bytes17[constants[134]] = (byte) constants[53];
        bytes17[constants[135]] = (byte) constants[1];
        bytes17[constants[136]] = (byte) constants[26];
        bytes17[constants[137]] = (byte) constants[1];
        bytes17[constants[138]] = (byte) constants[34];
        bytes17[constants[139]] = (byte) constants[1];
        bytes17[constants[26]] = (byte) constants[13];
        bytes17[constants[99]] = (byte) constants[1];
        bytes17[constants[53]] = (byte) constants[56];
        bytes17[constants[115]] = (byte) constants[1];
        bytes17[constants[140]] = (byte) constants[8];
        bytes17[constants[141]] = (byte) constants[1];
        bytes17[constants[49]] = (byte) constants[13];
        bytes17[constants[47]] = (byte) constants[1];
        bytes17[constants[10]] = (byte) constants[140];
        bytes17[constants[142]] = (byte) constants[1];
        bytes17[constants[42]] = (byte) constants[143];
        bytes17[constants[97]] = (byte) constants[1];
        bytes17[constants[121]] = (byte) constants[39];
        bytes17[constants[44]] = (byte) constants[1];
        bytes17[constants[34]] = (byte) constants[13];
        bytes17[constants[39]] = (byte) constants[1];
        bytes17[constants[55]] = (byte) constants[120];
        bytes17[constants[107]] = (byte) constants[1];
        bytes17[constants[45]] = (byte) constants[121];
        bytes17[constants[22]] = (byte) constants[1];
        bytes17[constants[29]] = (byte) constants[13];
        bytes17[constants[56]] = (byte) constants[1];
        bytes17[constants[144]] = (byte) constants[55];
        bytes17[constants[143]] = (byte) constants[1];
        bytes17[constants[119]] = (byte) constants[29];
        bytes17[constants[145]] = (byte) constants[1];
        bytes17[constants[146]] = (byte) constants[46];
        bytes17[constants[147]] = (byte) constants[1];
        bytes17[constants[148]] = (byte) constants[13];
        bytes17[constants[149]] = (byte) constants[1];
        bytes17[constants[150]] = (byte) constants[53];
        bytes17[constants[151]] = (byte) constants[1];
        bytes17[constants[152]] = (byte) constants[26];
        bytes17[constants[153]] = (byte) constants[1];
        bytes17[constants[154]] = (byte) constants[34];
        bytes17[constants[155]] = (byte) constants[1];
        bytes17[constants[156]] = (byte) constants[66];
        String label5 = StringDecoder.bytesToString(bytes17);
        // Choice type 2, Choice.MULTIPLE, so the two entries are independent check boxes.
        int selected5 = constants[6];
        // Two check boxes. Element 0 carries flagThird and element 1 carries flagFourth.
        String[] options5 = new String[constants[6]];
        int index11 = constants[1];
        byte[] bytes18 = new byte[constants[27]];
        bytes18[constants[1]] = (byte) constants[1];
        bytes18[constants[4]] = (byte) constants[92];
        bytes18[constants[6]] = (byte) constants[1];
        bytes18[constants[7]] = (byte) constants[116];
        bytes18[constants[9]] = (byte) constants[1];
        bytes18[constants[0]] = (byte) constants[44];
        bytes18[constants[11]] = (byte) constants[1];
        bytes18[constants[12]] = (byte) constants[49];
        bytes18[constants[14]] = (byte) constants[1];
        bytes18[constants[15]] = (byte) constants[13];
        bytes18[constants[17]] = (byte) constants[1];
        bytes18[constants[18]] = (byte) constants[47];
        bytes18[constants[20]] = (byte) constants[1];
        bytes18[constants[21]] = (byte) constants[97];
        bytes18[constants[23]] = (byte) constants[1];
        bytes18[constants[24]] = (byte) constants[53];
        bytes18[constants[25]] = (byte) constants[1];
        bytes18[constants[16]] = (byte) constants[22];
        options5[index11] = StringDecoder.bytesToString(bytes18);
        int index12 = constants[4];
        byte[] bytes19 = new byte[constants[3]];
        bytes19[constants[1]] = (byte) constants[1];
        bytes19[constants[4]] = (byte) constants[92];
        bytes19[constants[6]] = (byte) constants[1];
        bytes19[constants[7]] = (byte) constants[116];
        bytes19[constants[9]] = (byte) constants[1];
        bytes19[constants[0]] = (byte) constants[44];
        bytes19[constants[11]] = (byte) constants[1];
        bytes19[constants[12]] = (byte) constants[49];
        bytes19[constants[14]] = (byte) constants[1];
        bytes19[constants[15]] = (byte) constants[13];
        bytes19[constants[17]] = (byte) constants[1];
        bytes19[constants[18]] = (byte) constants[22];
        bytes19[constants[20]] = (byte) constants[3];
        bytes19[constants[21]] = (byte) constants[118];
        bytes19[constants[23]] = (byte) constants[1];
        bytes19[constants[24]] = (byte) constants[119];
        bytes19[constants[25]] = (byte) constants[1];
        bytes19[constants[16]] = (byte) constants[13];
        bytes19[constants[27]] = (byte) constants[1];
        bytes19[constants[28]] = (byte) constants[120];
        bytes19[constants[30]] = (byte) constants[1];
        bytes19[constants[31]] = (byte) constants[121];
        bytes19[constants[32]] = (byte) constants[1];
        bytes19[constants[33]] = (byte) constants[13];
        bytes19[constants[35]] = (byte) constants[1];
        bytes19[constants[36]] = (byte) constants[53];
        bytes19[constants[37]] = (byte) constants[1];
        bytes19[constants[38]] = (byte) constants[26];
        bytes19[constants[40]] = (byte) constants[1];
        bytes19[constants[41]] = (byte) constants[34];
        options5[index12] = StringDecoder.bytesToString(bytes19);
        // Multiple-choice group mirrored by flagThird and flagFourth.
        fifthGroup = new ChoiceGroup(label5, selected5, options5, null);
        append(fifthGroup);
        // Label for limitField.
        byte[] bytes20 = new byte[constants[32]];
        bytes20[constants[1]] = (byte) constants[1];
        bytes20[constants[4]] = (byte) constants[52];
        bytes20[constants[6]] = (byte) constants[1];
        bytes20[constants[7]] = (byte) constants[109];
        bytes20[constants[9]] = (byte) constants[1];
        bytes20[constants[0]] = (byte) constants[13];
        bytes20[constants[11]] = (byte) constants[1];
        bytes20[constants[12]] = (byte) constants[85];
        bytes20[constants[14]] = (byte) constants[1];
        bytes20[constants[15]] = (byte) constants[86];
        bytes20[constants[17]] = (byte) constants[1];
        bytes20[constants[18]] = (byte) constants[13];
        bytes20[constants[20]] = (byte) constants[1];
        bytes20[constants[21]] = (byte) constants[127];
        bytes20[constants[23]] = (byte) constants[1];
        bytes20[constants[24]] = (byte) constants[140];
        bytes20[constants[25]] = (byte) constants[1];
        bytes20[constants[16]] = (byte) constants[121];
        bytes20[constants[27]] = (byte) constants[1];
        bytes20[constants[28]] = (byte) constants[26];
        bytes20[constants[30]] = (byte) constants[1];
        bytes20[constants[31]] = (byte) constants[39];
        // Same limits as valueField: at most 9 characters and TextField.NUMERIC. It starts with
        // the current limitValue, so the default form shows 50.
        limitField = new TextField(StringDecoder.bytesToString(bytes20), String.valueOf(limitValue), constants[15], constants[6]);
        append(limitField);
        // Label of the save command.
        byte[] bytes21 = new byte[constants[11]];
        bytes21[constants[1]] = (byte) constants[1];
        bytes21[constants[4]] = (byte) constants[108];
        bytes21[constants[6]] = (byte) constants[4];
        bytes21[constants[7]] = (byte) constants[50];
        bytes21[constants[9]] = (byte) constants[1];
        bytes21[constants[0]] = (byte) constants[29];
        // Command type constants[9] = 4 is Command.OK, and the priority is constants[1] = 0.
        // Keeping the reference lets commandAction match this exact instance.
        saveCommand = new Command(StringDecoder.bytesToString(bytes21), constants[9], constants[1]);
        addCommand(saveCommand);
        // Label of the second command.
        byte[] bytes22 = new byte[constants[17]];
        bytes22[constants[1]] = (byte) constants[1];
        bytes22[constants[4]] = (byte) constants[43];
        bytes22[constants[6]] = (byte) constants[1];
        bytes22[constants[7]] = (byte) constants[47];
        bytes22[constants[9]] = (byte) constants[1];
        bytes22[constants[0]] = (byte) constants[34];
        bytes22[constants[11]] = (byte) constants[1];
        bytes22[constants[12]] = (byte) constants[46];
        bytes22[constants[14]] = (byte) constants[1];
        bytes22[constants[15]] = (byte) constants[22];
        // Command type constants[12] = 0x4a ^ 0x4d = 7 is Command.EXIT, with priority 0. No
        // reference is kept, so in commandAction it takes the path that only switches the display.
        addCommand(new Command(StringDecoder.bytesToString(bytes22), constants[12], constants[1]));
        // Registered after both commands exist. From here on every command on this form reaches
        // commandAction below.
        setCommandListener(this);
        // The second argument is true, because constants[4] is 1. On an exclusive group this
        // selects one element and clears the others. ChoiceGroup throws IndexOutOfBoundsException
        // for an index outside 0 to 3, so firstIndex must stay in that range.
        firstGroup.setSelectedIndex(firstIndex, constants[4] != 0);
        // Same pattern for secondGroup, whose valid indices are 0 and 1.
        secondGroup.setSelectedIndex(secondIndex, constants[4] != 0);
        // On the multiple-choice group each element is set on its own: element 0 from flagSecond,
        // and element 1 from flagFirst on the next line.
        thirdGroup.setSelectedIndex(constants[1], flagSecond);
        thirdGroup.setSelectedIndex(constants[4], flagFirst);
        // fourthGroup takes its index from thirdIndex. The name pairs do not line up, so
        // commandAction must use the same pairing, which it does.
        fourthGroup.setSelectedIndex(thirdIndex, constants[4] != 0);
        // Element 0 of fifthGroup from flagThird, and element 1 from flagFourth below.
        fifthGroup.setSelectedIndex(constants[1], flagThird);
        fifthGroup.setSelectedIndex(constants[4], flagFourth);
    }

    // Reads the saved values in the same order commandAction writes them
    static void loadSettings() {
        // Record name bytes. They must produce the same string as the name built in commandAction,
        // or a saved record would never be found here.
        byte[] recordNameBytes = new byte[constants[27]];
        recordNameBytes[constants[1]] = (byte) constants[1];
        recordNameBytes[constants[4]] = (byte) constants[104];
        recordNameBytes[constants[6]] = (byte) constants[1];
        recordNameBytes[constants[7]] = (byte) constants[140];
        recordNameBytes[constants[9]] = (byte) constants[1];
        recordNameBytes[constants[0]] = (byte) constants[22];
        recordNameBytes[constants[11]] = (byte) constants[1];
        recordNameBytes[constants[12]] = (byte) constants[22];
        recordNameBytes[constants[14]] = (byte) constants[1];
        recordNameBytes[constants[15]] = (byte) constants[10];
        recordNameBytes[constants[17]] = (byte) constants[1];
        recordNameBytes[constants[18]] = (byte) constants[44];
        recordNameBytes[constants[20]] = (byte) constants[1];
        recordNameBytes[constants[21]] = (byte) constants[49];
        recordNameBytes[constants[23]] = (byte) constants[1];
        recordNameBytes[constants[24]] = (byte) constants[109];
        recordNameBytes[constants[25]] = (byte) constants[1];
        recordNameBytes[constants[16]] = (byte) constants[110];
        byte[] recordData;
        // If RecordStorage.readRecord returns null, the whole block is skipped and the statics
        // keep whatever they hold, which after a fresh initStatics is the defaults.
        if ((recordData = RecordStorage.readRecord(StringDecoder.bytesToString(recordNameBytes))) != null) {
            // The record is parsed with DataInputStream, so ints are read as four big-endian bytes
            // and booleans as one byte each.
            ByteArrayInputStream inputBuffer = new ByteArrayInputStream(recordData);
            DataInputStream input = new DataInputStream(inputBuffer);
            try {
                // Reading order matters. A full record is five ints and four booleans, 5 × 4 + 4 ×
                // 1 = 24 bytes. Reading a field out of order would shift every later value.
                firstIndex = input.readInt();
                secondIndex = input.readInt();
                valueNumber = input.readInt();
                flagSecond = input.readBoolean();
                flagFirst = input.readBoolean();
                // Read between the two pairs of booleans, matching where commandAction writes it.
                thirdIndex = input.readInt();
                flagThird = input.readBoolean();
                flagFourth = input.readBoolean();
                // If the record is shorter than 24 bytes, readInt or readBoolean throws
                // EOFException. The empty catch then leaves the earlier fields updated and the
                // later ones unchanged.
                limitValue = input.readInt();
                // Only reached after all nine reads succeed. On an exception the streams are not
                // closed, and the catch below absorbs it.
                input.close();
                inputBuffer.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Handles both commands. A save with both fields parseable updates the statics, writes the
     * record and logs a message, and then every command except a rejected save switches the
     * display to GameCanvas2.instance.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Compared by reference against the stored save command. The exit command built in the
        // constructor never matches, so it skips straight to the display switch.
        if (command == saveCommand) {
            int parsedValue;
            int parsedLimit;
            try {
                // Integer.parseInt also throws NumberFormatException on an empty string, so
                // clearing either field makes the save return without any change. A 9-character
                // numeric field holds at most 999999999, which is below Integer.MAX_VALUE, so
                // overflow cannot occur.
                parsedValue = Integer.parseInt(valueField.getString());
                parsedLimit = Integer.parseInt(limitField.getString());
            } catch (NumberFormatException e) {
                // The form stays on screen with its input intact so the value can be corrected.
                return;
            }
            // A byte-array buffer typed as OutputStream. It is cast back to ByteArrayOutputStream
            // when the record is written.
            OutputStream outputBuffer = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(outputBuffer);
            try {
                // The statics are overwritten in this order before anything is written. Both
                // numeric fields were already parsed above, so no parse can fail part way here.
                firstIndex = firstGroup.getSelectedIndex();
                // getSelectedIndex on an exclusive group returns its one selected element, here 0
                // or 1.
                secondIndex = secondGroup.getSelectedIndex();
                // An unparseable field was already rejected above, before any static changed.
                valueNumber = parsedValue;
                // Element 0 of the multiple-choice thirdGroup goes to flagSecond and element 1 to
                // flagFirst, the same mapping the constructor uses when restoring.
                flagSecond = thirdGroup.isSelected(constants[1]);
                flagFirst = thirdGroup.isSelected(constants[4]);
                // fourthGroup's selection is stored in thirdIndex, the pairing the constructor
                // uses.
                thirdIndex = fourthGroup.getSelectedIndex();
                // Element 0 of fifthGroup goes to flagThird, and element 1 goes to flagFourth on
                // the next line.
                flagThird = fifthGroup.isSelected(constants[1]);
                flagFourth = fifthGroup.isSelected(constants[4]);
                // The last static assigned. From here the in-memory settings already reflect the
                // form, whether or not the write below succeeds.
                limitValue = parsedLimit;
                // The write order must match loadSettings exactly: three ints, two booleans, an
                // int, two booleans and an int, 24 bytes in total. Adding a field means changing
                // both methods in the same position, or old records will load into the wrong
                // fields.
                output.writeInt(firstIndex);
                output.writeInt(secondIndex);
                output.writeInt(valueNumber);
                output.writeBoolean(flagSecond);
                output.writeBoolean(flagFirst);
                output.writeInt(thirdIndex);
                output.writeBoolean(flagThird);
                output.writeBoolean(flagFourth);
                output.writeInt(limitValue);
                // Record name rebuilt from the same table entries as in loadSettings. The two
                // copies have to stay identical.
                byte[] recordNameBytes = new byte[constants[27]];
                recordNameBytes[constants[1]] = (byte) constants[1];
                recordNameBytes[constants[4]] = (byte) constants[104];
                recordNameBytes[constants[6]] = (byte) constants[1];
                recordNameBytes[constants[7]] = (byte) constants[140];
                recordNameBytes[constants[9]] = (byte) constants[1];
                recordNameBytes[constants[0]] = (byte) constants[22];
                recordNameBytes[constants[11]] = (byte) constants[1];
                recordNameBytes[constants[12]] = (byte) constants[22];
                recordNameBytes[constants[14]] = (byte) constants[1];
                recordNameBytes[constants[15]] = (byte) constants[10];
                recordNameBytes[constants[17]] = (byte) constants[1];
                recordNameBytes[constants[18]] = (byte) constants[44];
                recordNameBytes[constants[20]] = (byte) constants[1];
                recordNameBytes[constants[21]] = (byte) constants[49];
                recordNameBytes[constants[23]] = (byte) constants[1];
                recordNameBytes[constants[24]] = (byte) constants[109];
                recordNameBytes[constants[25]] = (byte) constants[1];
                recordNameBytes[constants[16]] = (byte) constants[110];
                // toByteArray is taken before the flush calls. DataOutputStream writes straight
                // through to the underlying stream without its own buffer, so all 24 bytes are
                // already in the array. If writeRecord throws, the catch below swallows it: the
                // statics keep the new values, the stored record keeps the old ones, and the
                // display still switches.
                RecordStorage.writeRecord(StringDecoder.bytesToString(recordNameBytes), ((ByteArrayOutputStream) outputBuffer).toByteArray());
                output.flush();
                outputBuffer.flush();
                // Confirmation text, assembled like the others. It is only reached once
                // writeRecord has returned normally.
                byte[] messageBytes = new byte[constants[69]];
                messageBytes[constants[1]] = (byte) constants[1];
                messageBytes[constants[4]] = (byte) constants[108];
                messageBytes[constants[6]] = (byte) constants[4];
                messageBytes[constants[7]] = (byte) constants[50];
                messageBytes[constants[9]] = (byte) constants[1];
                messageBytes[constants[0]] = (byte) constants[29];
                messageBytes[constants[11]] = (byte) constants[1];
                messageBytes[constants[12]] = (byte) constants[13];
                messageBytes[constants[14]] = (byte) constants[1];
                messageBytes[constants[15]] = (byte) constants[53];
                messageBytes[constants[17]] = (byte) constants[1];
                messageBytes[constants[18]] = (byte) constants[8];
                messageBytes[constants[20]] = (byte) constants[1];
                messageBytes[constants[21]] = (byte) constants[10];
                messageBytes[constants[23]] = (byte) constants[1];
                messageBytes[constants[24]] = (byte) constants[13];
                messageBytes[constants[25]] = (byte) constants[4];
                messageBytes[constants[16]] = (byte) constants[16];
                messageBytes[constants[27]] = (byte) constants[3];
                messageBytes[constants[28]] = (byte) constants[19];
                messageBytes[constants[30]] = (byte) constants[1];
                messageBytes[constants[31]] = (byte) constants[22];
                messageBytes[constants[32]] = (byte) constants[1];
                messageBytes[constants[33]] = (byte) constants[13];
                messageBytes[constants[35]] = (byte) constants[1];
                messageBytes[constants[36]] = (byte) constants[22];
                messageBytes[constants[37]] = (byte) constants[1];
                messageBytes[constants[38]] = (byte) constants[47];
                messageBytes[constants[40]] = (byte) constants[1];
                messageBytes[constants[41]] = (byte) constants[8];
                messageBytes[constants[3]] = (byte) constants[1];
                messageBytes[constants[57]] = (byte) constants[44];
                messageBytes[constants[13]] = (byte) constants[1];
                messageBytes[constants[58]] = (byte) constants[47];
                messageBytes[constants[59]] = (byte) constants[1];
                messageBytes[constants[60]] = (byte) constants[13];
                messageBytes[constants[61]] = (byte) constants[1];
                messageBytes[constants[62]] = (byte) constants[53];
                messageBytes[constants[63]] = (byte) constants[1];
                messageBytes[constants[64]] = (byte) constants[98];
                messageBytes[constants[65]] = (byte) constants[1];
                messageBytes[constants[66]] = (byte) constants[44];
                messageBytes[constants[67]] = (byte) constants[1];
                messageBytes[constants[68]] = (byte) constants[49];
                // Passes the decoded confirmation to GameEngine.logMessage. Nothing is logged for
                // the exit command or for a save rejected by parsing.
                GameEngine.logMessage(StringDecoder.bytesToString(messageBytes));
            } catch (Exception e) {}
        }
        // Runs after every command except a save with an unparseable numeric field, which keeps
        // the form on screen.
        Display.getDisplay(AppMidlet.instance).setCurrent(GameCanvas2.instance);
    }

    // Table of the numbers used to assemble the byte strings above
    private static void buildConstants() {
        // 157 entries, indices 0 to 156. Every index used elsewhere in this class falls in that
        // range, with constants[156] the highest. Each entry is computed at run time from XOR,
        // shifts, negation or sums, using " ".length() = 1 and "   ".length() = 3 as building
        // blocks. Entries feed array lengths, indices, byte values, control types and defaults,
        // and the cast to byte at each use keeps only the low 8 bits.
        constants = new int[157];
        // 0x3d ^ 0x38 = 5, used as the default valueNumber in initStatics and as an index in the
        // byte arrays.
        constants[0] = 0x3d ^ 0x38;
        // With a = 1 << (1 << 1) = 4, the expression is 4 & ~4 = 0. This zero is the index of
        // every array's first slot and the value of the default flags.
        constants[1] = " ".length() << (" ".length() << " ".length())
                & ~(" ".length() << (" ".length() << " ".length()));
        // 0x19 << 1 = 50, the default limitValue.
        constants[2] = (0xda ^ 0xc3) << " ".length();
        constants[3] = (0x78 ^ 0x77) << " ".length();
        // Evaluates to 1. It serves as Choice.EXCLUSIVE, as the true argument in setSelectedIndex,
        // and as index 1.
        constants[4] = " ".length();
        constants[5] = 0x6c ^ 0x2f;
        // 1 << 1 = 2. It serves as Choice.MULTIPLE, as TextField.NUMERIC and as the size of each
        // two-option array.
        constants[6] = " ".length() << " ".length();
        constants[7] = "   ".length();
        constants[8] = -(0x10 ^ 0x30);
        // 1 << (1 << 1) = 4. It is the size of firstGroup's option array and the Command.OK type
        // of the save command.
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = 0x37 ^ 0x5e;
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0x4a ^ 0x4d;
        // 1 << (0x95 ^ 0x90) = 1 << 5 = 32.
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
        // 48 + 70 - 19 + 28 = 127, used only as an index into the fifthGroup label array, which
        // has 134 slots.
        constants[150] = 48 + 70 - 19 + 28;
        constants[151] = " ".length() << (0xc4 ^ 0xc3);
        constants[152] = 108 + 97 - 120 + 44;
        constants[153] = (0x6e ^ 0x2f) << " ".length();
        constants[154] = 18 + 54 - -41 + 18;
        constants[155] = (0x85 ^ 0xa4) << (" ".length() << " ".length());
        // 40 + 49 - 14 + 58 = 133, the last valid index of that 134-slot array.
        constants[156] = 40 + 49 - 14 + 58;
    }

    /**
     * Sets every static to zero or false and nulls the table. This differs from the initStatics
     * defaults: valueNumber becomes 0 instead of 5, and limitValue 0 instead of 50. The static
     * initializer does not run again, so until initStatics is called, building a form, calling
     * loadSettings or saving all fail with a NullPointerException on the table.
     */
    public static void clears() {
        firstIndex = 0;
        spareCounter = 0;
        secondIndex = 0;
        thirdIndex = 0;
        valueNumber = 0;
        flagFirst = false;
        flagSecond = false;
        flagThird = false;
        flagFourth = false;
        limitValue = 0;
        // Releases the table. Any later reader depends on initStatics rebuilding it first.
        constants = null;
    }
}
