/*
 * Presents a settings screen built on lib.Form and keeps its choices in a 24-byte record through
 * RecordStorage. The chosen values live in public static fields. cinitclone fills them with
 * defaults when the class loads, and loadSettings may overwrite them from the stored record. The
 * constructor copies them into three single-selection groups, two multiple-selection groups and
 * two numeric text fields; the save command copies the controls back, writes the record and shows
 * a confirmation through Notifier. Every label and item text is assembled in a byte array and
 * turned into a String by StringDecoder.toStringFromPairs, with its lengths, positions and values
 * taken from the table that initTables fills. clears resets the statics and drops that table, so
 * cinitclone has to run again before the constructor, titleText or loadSettings is used.
 */
package app.settings;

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
 * A form whose controls mirror the static settings fields and which is also its own command
 * listener, so commandAction here receives both the save and the exit command. An instance reads
 * the statics only while it is being built. Values that loadSettings changes later are not pushed
 * into a form that already exists, so a form built before loading shows the defaults.
 */
public class SettingsForm extends Form implements CommandListener {
    /**
     * Controls are appended in the order fourthChoice, firstChoice, secondChoice, thirdChoice,
     * sizeField, fifthChoice, countField, so their on-screen order follows that sequence rather
     * than the field names. firstChoice, secondChoice and fourthChoice allow one selection each
     * and map to an index field. thirdChoice and fifthChoice allow several and map to two boolean
     * flags each.
     */
    private ChoiceGroup firstChoice;
    private ChoiceGroup secondChoice;
    private ChoiceGroup thirdChoice;
    private ChoiceGroup fourthChoice;
    private ChoiceGroup fifthChoice;
    /**
     * Numeric entry fields that show sizeValue and countValue as text. commandAction parses both
     * with Integer.parseInt and abandons the whole save if either one does not parse, for example
     * when it is empty.
     */
    private TextField sizeField;
    private TextField countField;
    /**
     * Kept as a field so that commandAction can recognise the save command by reference. The exit
     * command is not stored, so any command other than this one goes straight to the display
     * switch.
     */
    private Command saveCommand;
    /**
     * Index of the selected item in firstChoice, 0 to 3 for its four items. Because it is public
     * and static, it is shared by every instance and outlives the form. The constructor passes it
     * to setSelectedIndex, which throws IndexOutOfBoundsException if a loaded record holds a
     * number outside that range.
     */
    public static int savedFirstIndex;
    public static int unusedCount;
    /**
     * Index of the selected item in secondChoice. Only 0 and 1 are valid, because that group has
     * two items.
     */
    public static int savedSecondIndex;
    /**
     * Index of the selected item in fourthChoice, also 0 or 1. In the record it sits between the
     * two thirdChoice flags and the two fifthChoice flags, not next to the other indexes.
     */
    public static int savedFourthIndex;
    /**
     * Defaults to constants[0], which is 5, and is shown in sizeField through String.valueOf.
     * sizeField accepts at most nine characters, so a value whose decimal text is longer, such as
     * 1234567890 loaded from a record, would make the TextField constructor throw.
     */
    public static int sizeValue;
    /**
     * Mirrors item 1 of thirdChoice, while flagB mirrors item 0. The record stores flagB first and
     * flagA second, which matches the item order rather than the letter order.
     */
    public static boolean flagA;
    public static boolean flagB;
    /**
     * flagC and flagD mirror items 0 and 1 of fifthChoice and are stored in that order, right
     * after savedFourthIndex.
     */
    public static boolean flagC;
    public static boolean flagD;
    /**
     * Defaults to constants[2], which is 50. It is edited through countField under the same
     * nine-character numeric limit as sizeValue.
     */
    public static int countValue;
    /**
     * Table of 157 ints filled by initTables. The constructor, titleText, loadSettings and
     * commandAction take their array lengths, slot positions, control modes and text bytes from
     * it. It must therefore be non-null when they run, and clears sets it to null.
     */
    private static int[] constants;

    static {
        Static.regClass(110);
        // Runs when the class is initialised, so the table and the default settings exist before
        // loadSettings, titleText or any constructor can read them.
        cinitclone();
    }

    /**
     * Public so the defaults can be restored after clears has dropped the table. Each call
     * rebuilds the table and then overwrites the settings fields, discarding any values loaded
     * from the record or saved from the form.
     */
    public static void cinitclone() {
        // Must come first, because every following line reads constants, which is null before the
        // first call and after clears.
        initTables();
        // constants[0] is 0x3d ^ 0x38 = 5, so the default size is 5.
        sizeValue = constants[0];
        // constants[1] evaluates to 0, so each of the four flags starts false and every item in
        // the two multiple-selection groups starts unchecked.
        flagA = constants[1] != 0;
        flagB = constants[1] != 0;
        flagC = constants[1] != 0;
        flagD = constants[1] != 0;
        // constants[2] is (0xda ^ 0xc3) << 1 = 25 << 1 = 50, so the default count is 50.
        countValue = constants[2];
    }

    /**
     * Builds every control from the current static values, so loadSettings has to run earlier for
     * stored settings to appear. Each label and item text is written slot by slot into a fresh
     * byte array and then converted by StringDecoder.toStringFromPairs. The slot positions come
     * from table entries that evaluate to 0, 1, 2 and so on, so each array is filled from slot 0
     * upward.
     */
    public SettingsForm() {
        // The title has to be computed inside the super call. That is why it comes from a static
        // method that needs nothing but the table.
        super(titleText());

        // Label of fourthChoice. The array has 14 slots because constants[23] is 7 << 1, and the
        // lines below write positions 0 through 13.
        byte[] fourthLabelBytes = new byte[constants[23]];
        fourthLabelBytes[constants[1]] = (byte) constants[1];
        fourthLabelBytes[constants[4]] = (byte) constants[43];
        fourthLabelBytes[constants[6]] = (byte) constants[1];
        fourthLabelBytes[constants[7]] = (byte) constants[8];
        fourthLabelBytes[constants[9]] = (byte) constants[1];
        fourthLabelBytes[constants[0]] = (byte) constants[44];
        fourthLabelBytes[constants[11]] = (byte) constants[1];
        fourthLabelBytes[constants[12]] = (byte) constants[13];
        fourthLabelBytes[constants[14]] = (byte) constants[1];
        fourthLabelBytes[constants[15]] = (byte) constants[45];
        fourthLabelBytes[constants[17]] = (byte) constants[1];
        fourthLabelBytes[constants[18]] = (byte) constants[46];
        fourthLabelBytes[constants[20]] = (byte) constants[1];
        fourthLabelBytes[constants[21]] = (byte) constants[22];
        String fourthLabel = StringDecoder.toStringFromPairs(fourthLabelBytes);
        // constants[6] is 2, so fourthChoice gets two items. They are stored below at positions
        // constants[1] = 0 and constants[4] = 1.
        String[] fourthItems = new String[constants[6]];
        // Item 0 uses a 28-slot array, since constants[40] is 7 << 2. Item 1 further down uses 72
        // slots, since constants[52] is 9 << 3, and its last position is constants[95] = 71.
        byte[] fourthItem0 = new byte[constants[40]];
        fourthItem0[constants[1]] = (byte) constants[1];
        fourthItem0[constants[4]] = (byte) constants[5];
        fourthItem0[constants[6]] = (byte) constants[1];
        fourthItem0[constants[7]] = (byte) constants[47];
        fourthItem0[constants[9]] = (byte) constants[3];
        fourthItem0[constants[0]] = (byte) constants[48];
        fourthItem0[constants[11]] = (byte) constants[1];
        fourthItem0[constants[12]] = (byte) constants[13];
        fourthItem0[constants[14]] = (byte) constants[4];
        fourthItem0[constants[15]] = (byte) constants[16];
        fourthItem0[constants[17]] = (byte) constants[1];
        fourthItem0[constants[18]] = (byte) constants[46];
        fourthItem0[constants[20]] = (byte) constants[1];
        fourthItem0[constants[21]] = (byte) constants[44];
        fourthItem0[constants[23]] = (byte) constants[1];
        fourthItem0[constants[24]] = (byte) constants[47];
        fourthItem0[constants[25]] = (byte) constants[1];
        fourthItem0[constants[16]] = (byte) constants[13];
        fourthItem0[constants[27]] = (byte) constants[1];
        fourthItem0[constants[28]] = (byte) constants[44];
        fourthItem0[constants[30]] = (byte) constants[1];
        fourthItem0[constants[31]] = (byte) constants[49];
        fourthItem0[constants[32]] = (byte) constants[4];
        fourthItem0[constants[33]] = (byte) constants[50];
        fourthItem0[constants[35]] = (byte) constants[3];
        fourthItem0[constants[36]] = (byte) constants[51];
        fourthItem0[constants[37]] = (byte) constants[1];
        fourthItem0[constants[38]] = (byte) constants[10];
        // Each item string is placed into the items array before the group is created, because the
        // ChoiceGroup constructor takes the finished array in one call.
        fourthItems[constants[1]] = StringDecoder.toStringFromPairs(fourthItem0);
        byte[] fourthItem1 = new byte[constants[52]];
        fourthItem1[constants[1]] = (byte) constants[4];
        fourthItem1[constants[4]] = (byte) constants[25];
        fourthItem1[constants[6]] = (byte) constants[1];
        fourthItem1[constants[7]] = (byte) constants[46];
        fourthItem1[constants[9]] = (byte) constants[1];
        fourthItem1[constants[0]] = (byte) constants[44];
        fourthItem1[constants[11]] = (byte) constants[1];
        fourthItem1[constants[12]] = (byte) constants[47];
        fourthItem1[constants[14]] = (byte) constants[1];
        fourthItem1[constants[15]] = (byte) constants[13];
        fourthItem1[constants[17]] = (byte) constants[1];
        fourthItem1[constants[18]] = (byte) constants[53];
        fourthItem1[constants[20]] = (byte) constants[3];
        fourthItem1[constants[21]] = (byte) constants[54];
        fourthItem1[constants[23]] = (byte) constants[1];
        fourthItem1[constants[24]] = (byte) constants[13];
        fourthItem1[constants[25]] = (byte) constants[1];
        fourthItem1[constants[16]] = (byte) constants[55];
        fourthItem1[constants[27]] = (byte) constants[1];
        fourthItem1[constants[28]] = (byte) constants[29];
        fourthItem1[constants[30]] = (byte) constants[1];
        fourthItem1[constants[31]] = (byte) constants[46];
        fourthItem1[constants[32]] = (byte) constants[1];
        fourthItem1[constants[33]] = (byte) constants[10];
        fourthItem1[constants[35]] = (byte) constants[1];
        fourthItem1[constants[36]] = (byte) constants[13];
        fourthItem1[constants[37]] = (byte) constants[1];
        fourthItem1[constants[38]] = (byte) constants[56];
        fourthItem1[constants[40]] = (byte) constants[1];
        fourthItem1[constants[41]] = (byte) constants[8];
        fourthItem1[constants[3]] = (byte) constants[1];
        fourthItem1[constants[57]] = (byte) constants[13];
        fourthItem1[constants[13]] = (byte) constants[1];
        fourthItem1[constants[58]] = (byte) constants[44];
        fourthItem1[constants[59]] = (byte) constants[1];
        fourthItem1[constants[60]] = (byte) constants[49];
        fourthItem1[constants[61]] = (byte) constants[4];
        fourthItem1[constants[62]] = (byte) constants[50];
        fourthItem1[constants[63]] = (byte) constants[3];
        fourthItem1[constants[64]] = (byte) constants[51];
        fourthItem1[constants[65]] = (byte) constants[1];
        fourthItem1[constants[66]] = (byte) constants[10];
        fourthItem1[constants[67]] = (byte) constants[1];
        fourthItem1[constants[68]] = (byte) constants[65];
        fourthItem1[constants[69]] = (byte) constants[4];
        fourthItem1[constants[70]] = (byte) constants[50];
        fourthItem1[constants[71]] = (byte) constants[1];
        fourthItem1[constants[72]] = (byte) constants[29];
        fourthItem1[constants[73]] = (byte) constants[1];
        fourthItem1[constants[74]] = (byte) constants[13];
        fourthItem1[constants[2]] = (byte) constants[1];
        fourthItem1[constants[75]] = (byte) constants[22];
        fourthItem1[constants[76]] = (byte) constants[1];
        fourthItem1[constants[77]] = (byte) constants[10];
        fourthItem1[constants[78]] = (byte) constants[1];
        fourthItem1[constants[79]] = (byte) constants[80];
        fourthItem1[constants[81]] = (byte) constants[1];
        fourthItem1[constants[82]] = (byte) constants[44];
        fourthItem1[constants[83]] = (byte) constants[1];
        fourthItem1[constants[84]] = (byte) constants[13];
        fourthItem1[constants[85]] = (byte) constants[1];
        fourthItem1[constants[86]] = (byte) constants[44];
        fourthItem1[constants[87]] = (byte) constants[1];
        fourthItem1[constants[88]] = (byte) constants[49];
        fourthItem1[constants[89]] = (byte) constants[4];
        fourthItem1[constants[90]] = (byte) constants[50];
        fourthItem1[constants[91]] = (byte) constants[3];
        fourthItem1[constants[5]] = (byte) constants[51];
        fourthItem1[constants[92]] = (byte) constants[1];
        fourthItem1[constants[93]] = (byte) constants[10];
        fourthItem1[constants[94]] = (byte) constants[1];
        fourthItem1[constants[95]] = (byte) constants[66];
        fourthItems[constants[4]] = StringDecoder.toStringFromPairs(fourthItem1);
        // constants[4] is 1, the MIDP value of Choice.EXCLUSIVE, so exactly one item is selected
        // at a time. The null image array gives text-only items. Appending this group first puts
        // it at the top of the form.
        this.fourthChoice = new ChoiceGroup(fourthLabel, constants[4], fourthItems, null);
        this.append(this.fourthChoice);

        // Label of firstChoice, 20 slots, since constants[30] is 5 << 2.
        byte[] firstLabelBytes = new byte[constants[30]];
        firstLabelBytes[constants[1]] = (byte) constants[4];
        firstLabelBytes[constants[4]] = (byte) constants[25];
        firstLabelBytes[constants[6]] = (byte) constants[1];
        firstLabelBytes[constants[7]] = (byte) constants[46];
        firstLabelBytes[constants[9]] = (byte) constants[1];
        firstLabelBytes[constants[0]] = (byte) constants[44];
        firstLabelBytes[constants[11]] = (byte) constants[1];
        firstLabelBytes[constants[12]] = (byte) constants[47];
        firstLabelBytes[constants[14]] = (byte) constants[1];
        firstLabelBytes[constants[15]] = (byte) constants[13];
        firstLabelBytes[constants[17]] = (byte) constants[1];
        firstLabelBytes[constants[18]] = (byte) constants[44];
        firstLabelBytes[constants[20]] = (byte) constants[1];
        firstLabelBytes[constants[21]] = (byte) constants[49];
        firstLabelBytes[constants[23]] = (byte) constants[4];
        firstLabelBytes[constants[24]] = (byte) constants[50];
        firstLabelBytes[constants[25]] = (byte) constants[3];
        firstLabelBytes[constants[16]] = (byte) constants[51];
        firstLabelBytes[constants[27]] = (byte) constants[1];
        firstLabelBytes[constants[28]] = (byte) constants[10];
        String firstLabel = StringDecoder.toStringFromPairs(firstLabelBytes);
        // constants[9] is 1 << 2 = 4, so firstChoice has four items. They are stored below at
        // positions 0, 1, 2 and 3 through constants[1], [4], [6] and [7], which is why
        // savedFirstIndex can range up to 3.
        String[] firstItems = new String[constants[9]];
        byte[] firstItem0 = new byte[constants[13]];
        firstItem0[constants[1]] = (byte) constants[4];
        firstItem0[constants[4]] = (byte) constants[25];
        firstItem0[constants[6]] = (byte) constants[3];
        firstItem0[constants[7]] = (byte) constants[96];
        firstItem0[constants[9]] = (byte) constants[1];
        firstItem0[constants[0]] = (byte) constants[13];
        firstItem0[constants[11]] = (byte) constants[1];
        firstItem0[constants[12]] = (byte) constants[45];
        firstItem0[constants[14]] = (byte) constants[1];
        firstItem0[constants[15]] = (byte) constants[46];
        firstItem0[constants[17]] = (byte) constants[1];
        firstItem0[constants[18]] = (byte) constants[22];
        firstItem0[constants[20]] = (byte) constants[1];
        firstItem0[constants[21]] = (byte) constants[65];
        firstItem0[constants[23]] = (byte) constants[1];
        firstItem0[constants[24]] = (byte) constants[97];
        firstItem0[constants[25]] = (byte) constants[1];
        firstItem0[constants[16]] = (byte) constants[29];
        firstItem0[constants[27]] = (byte) constants[1];
        firstItem0[constants[28]] = (byte) constants[98];
        firstItem0[constants[30]] = (byte) constants[1];
        firstItem0[constants[31]] = (byte) constants[44];
        firstItem0[constants[32]] = (byte) constants[1];
        firstItem0[constants[33]] = (byte) constants[13];
        firstItem0[constants[35]] = (byte) constants[1];
        firstItem0[constants[36]] = (byte) constants[99];
        firstItem0[constants[37]] = (byte) constants[3];
        firstItem0[constants[38]] = (byte) constants[100];
        firstItem0[constants[40]] = (byte) constants[1];
        firstItem0[constants[41]] = (byte) constants[22];
        firstItem0[constants[3]] = (byte) constants[1];
        firstItem0[constants[57]] = (byte) constants[66];
        firstItems[constants[1]] = StringDecoder.toStringFromPairs(firstItem0);
        byte[] firstItem1 = new byte[constants[23]];
        firstItem1[constants[1]] = (byte) constants[1];
        firstItem1[constants[4]] = (byte) constants[5];
        firstItem1[constants[6]] = (byte) constants[3];
        firstItem1[constants[7]] = (byte) constants[101];
        firstItem1[constants[9]] = (byte) constants[1];
        firstItem1[constants[0]] = (byte) constants[29];
        firstItem1[constants[11]] = (byte) constants[1];
        firstItem1[constants[12]] = (byte) constants[13];
        firstItem1[constants[14]] = (byte) constants[1];
        firstItem1[constants[15]] = (byte) constants[45];
        firstItem1[constants[17]] = (byte) constants[1];
        firstItem1[constants[18]] = (byte) constants[46];
        firstItem1[constants[20]] = (byte) constants[1];
        firstItem1[constants[21]] = (byte) constants[22];
        firstItems[constants[4]] = StringDecoder.toStringFromPairs(firstItem1);
        byte[] firstItem2 = new byte[constants[20]];
        firstItem2[constants[1]] = (byte) constants[4];
        firstItem2[constants[4]] = (byte) constants[25];
        firstItem2[constants[6]] = (byte) constants[3];
        firstItem2[constants[7]] = (byte) constants[96];
        firstItem2[constants[9]] = (byte) constants[1];
        firstItem2[constants[0]] = (byte) constants[13];
        firstItem2[constants[11]] = (byte) constants[1];
        firstItem2[constants[12]] = (byte) constants[45];
        firstItem2[constants[14]] = (byte) constants[1];
        firstItem2[constants[15]] = (byte) constants[46];
        firstItem2[constants[17]] = (byte) constants[1];
        firstItem2[constants[18]] = (byte) constants[22];
        firstItems[constants[6]] = StringDecoder.toStringFromPairs(firstItem2);
        byte[] firstItem3 = new byte[constants[102]];
        firstItem3[constants[1]] = (byte) constants[1];
        firstItem3[constants[4]] = (byte) constants[5];
        firstItem3[constants[6]] = (byte) constants[1];
        firstItem3[constants[7]] = (byte) constants[47];
        firstItem3[constants[9]] = (byte) constants[3];
        firstItem3[constants[0]] = (byte) constants[48];
        firstItem3[constants[11]] = (byte) constants[1];
        firstItem3[constants[12]] = (byte) constants[13];
        firstItem3[constants[14]] = (byte) constants[1];
        firstItem3[constants[15]] = (byte) constants[42];
        firstItem3[constants[17]] = (byte) constants[1];
        firstItem3[constants[18]] = (byte) constants[47];
        firstItem3[constants[20]] = (byte) constants[1];
        firstItem3[constants[21]] = (byte) constants[10];
        firstItem3[constants[23]] = (byte) constants[1];
        firstItem3[constants[24]] = (byte) constants[13];
        firstItem3[constants[25]] = (byte) constants[1];
        firstItem3[constants[16]] = (byte) constants[44];
        firstItem3[constants[27]] = (byte) constants[1];
        firstItem3[constants[28]] = (byte) constants[49];
        firstItem3[constants[30]] = (byte) constants[4];
        firstItem3[constants[31]] = (byte) constants[50];
        firstItem3[constants[32]] = (byte) constants[3];
        firstItem3[constants[33]] = (byte) constants[51];
        firstItem3[constants[35]] = (byte) constants[1];
        firstItem3[constants[36]] = (byte) constants[10];
        firstItem3[constants[37]] = (byte) constants[1];
        firstItem3[constants[38]] = (byte) constants[13];
        firstItem3[constants[40]] = (byte) constants[1];
        firstItem3[constants[41]] = (byte) constants[42];
        firstItem3[constants[3]] = (byte) constants[1];
        firstItem3[constants[57]] = (byte) constants[47];
        firstItem3[constants[13]] = (byte) constants[1];
        firstItem3[constants[58]] = (byte) constants[46];
        firstItem3[constants[59]] = (byte) constants[1];
        firstItem3[constants[60]] = (byte) constants[53];
        firstItem3[constants[61]] = (byte) constants[1];
        firstItem3[constants[62]] = (byte) constants[13];
        firstItem3[constants[63]] = (byte) constants[1];
        firstItem3[constants[64]] = (byte) constants[99];
        firstItem3[constants[65]] = (byte) constants[3];
        firstItem3[constants[66]] = (byte) constants[100];
        firstItem3[constants[67]] = (byte) constants[1];
        firstItem3[constants[68]] = (byte) constants[22];
        firstItem3[constants[69]] = (byte) constants[1];
        firstItem3[constants[70]] = (byte) constants[13];
        firstItem3[constants[71]] = (byte) constants[4];
        firstItem3[constants[72]] = (byte) constants[16];
        firstItem3[constants[73]] = (byte) constants[3];
        firstItem3[constants[74]] = (byte) constants[96];
        firstItem3[constants[2]] = (byte) constants[1];
        firstItem3[constants[75]] = (byte) constants[13];
        firstItem3[constants[76]] = (byte) constants[1];
        firstItem3[constants[77]] = (byte) constants[45];
        firstItem3[constants[78]] = (byte) constants[1];
        firstItem3[constants[79]] = (byte) constants[46];
        firstItem3[constants[81]] = (byte) constants[1];
        firstItem3[constants[82]] = (byte) constants[22];
        firstItem3[constants[83]] = (byte) constants[1];
        firstItem3[constants[84]] = (byte) constants[72];
        firstItem3[constants[85]] = (byte) constants[1];
        firstItem3[constants[86]] = (byte) constants[53];
        firstItem3[constants[87]] = (byte) constants[3];
        firstItem3[constants[88]] = (byte) constants[101];
        firstItem3[constants[89]] = (byte) constants[1];
        firstItem3[constants[90]] = (byte) constants[29];
        firstItem3[constants[91]] = (byte) constants[1];
        firstItem3[constants[5]] = (byte) constants[13];
        firstItem3[constants[92]] = (byte) constants[1];
        firstItem3[constants[93]] = (byte) constants[45];
        firstItem3[constants[94]] = (byte) constants[1];
        firstItem3[constants[95]] = (byte) constants[46];
        firstItem3[constants[52]] = (byte) constants[1];
        firstItem3[constants[103]] = (byte) constants[22];
        firstItems[constants[7]] = StringDecoder.toStringFromPairs(firstItem3);
        // A single-selection group like fourthChoice, appended second.
        this.firstChoice = new ChoiceGroup(firstLabel, constants[4], firstItems, null);
        this.append(this.firstChoice);

        // Label of secondChoice, 14 slots like the fourthChoice label.
        byte[] secondLabelBytes = new byte[constants[23]];
        secondLabelBytes[constants[1]] = (byte) constants[1];
        secondLabelBytes[constants[4]] = (byte) constants[104];
        secondLabelBytes[constants[6]] = (byte) constants[3];
        secondLabelBytes[constants[7]] = (byte) constants[105];
        secondLabelBytes[constants[9]] = (byte) constants[1];
        secondLabelBytes[constants[0]] = (byte) constants[13];
        secondLabelBytes[constants[11]] = (byte) constants[4];
        secondLabelBytes[constants[12]] = (byte) constants[16];
        secondLabelBytes[constants[14]] = (byte) constants[1];
        secondLabelBytes[constants[15]] = (byte) constants[46];
        secondLabelBytes[constants[17]] = (byte) constants[1];
        secondLabelBytes[constants[18]] = (byte) constants[44];
        secondLabelBytes[constants[20]] = (byte) constants[1];
        secondLabelBytes[constants[21]] = (byte) constants[47];
        String secondLabel = StringDecoder.toStringFromPairs(secondLabelBytes);
        // Two items, so savedSecondIndex must be 0 or 1 when it is restored.
        String[] secondItems = new String[constants[6]];
        // Item 0 uses 22 slots, since constants[32] is 11 << 1. Item 1 below uses 50 slots, since
        // constants[67] is 25 << 1.
        byte[] secondItem0 = new byte[constants[32]];
        secondItem0[constants[1]] = (byte) constants[4];
        secondItem0[constants[4]] = (byte) constants[25];
        secondItem0[constants[6]] = (byte) constants[1];
        secondItem0[constants[7]] = (byte) constants[46];
        secondItem0[constants[9]] = (byte) constants[1];
        secondItem0[constants[0]] = (byte) constants[44];
        secondItem0[constants[11]] = (byte) constants[1];
        secondItem0[constants[12]] = (byte) constants[47];
        secondItem0[constants[14]] = (byte) constants[1];
        secondItem0[constants[15]] = (byte) constants[13];
        secondItem0[constants[17]] = (byte) constants[1];
        secondItem0[constants[18]] = (byte) constants[22];
        secondItem0[constants[20]] = (byte) constants[3];
        secondItem0[constants[21]] = (byte) constants[106];
        secondItem0[constants[23]] = (byte) constants[1];
        secondItem0[constants[24]] = (byte) constants[22];
        secondItem0[constants[25]] = (byte) constants[1];
        secondItem0[constants[16]] = (byte) constants[13];
        secondItem0[constants[27]] = (byte) constants[1];
        secondItem0[constants[28]] = (byte) constants[53];
        secondItem0[constants[30]] = (byte) constants[3];
        secondItem0[constants[31]] = (byte) constants[54];
        secondItems[constants[1]] = StringDecoder.toStringFromPairs(secondItem0);
        byte[] secondItem1 = new byte[constants[67]];
        secondItem1[constants[1]] = (byte) constants[1];
        secondItem1[constants[4]] = (byte) constants[5];
        secondItem1[constants[6]] = (byte) constants[1];
        secondItem1[constants[7]] = (byte) constants[47];
        secondItem1[constants[9]] = (byte) constants[3];
        secondItem1[constants[0]] = (byte) constants[48];
        secondItem1[constants[11]] = (byte) constants[1];
        secondItem1[constants[12]] = (byte) constants[13];
        secondItem1[constants[14]] = (byte) constants[4];
        secondItem1[constants[15]] = (byte) constants[16];
        secondItem1[constants[17]] = (byte) constants[1];
        secondItem1[constants[18]] = (byte) constants[46];
        secondItem1[constants[20]] = (byte) constants[1];
        secondItem1[constants[21]] = (byte) constants[44];
        secondItem1[constants[23]] = (byte) constants[1];
        secondItem1[constants[24]] = (byte) constants[47];
        secondItem1[constants[25]] = (byte) constants[1];
        secondItem1[constants[16]] = (byte) constants[13];
        secondItem1[constants[27]] = (byte) constants[1];
        secondItem1[constants[28]] = (byte) constants[22];
        secondItem1[constants[30]] = (byte) constants[1];
        secondItem1[constants[31]] = (byte) constants[107];
        secondItem1[constants[32]] = (byte) constants[1];
        secondItem1[constants[33]] = (byte) constants[34];
        secondItem1[constants[35]] = (byte) constants[1];
        secondItem1[constants[36]] = (byte) constants[44];
        secondItem1[constants[37]] = (byte) constants[1];
        secondItem1[constants[38]] = (byte) constants[49];
        secondItem1[constants[40]] = (byte) constants[1];
        secondItem1[constants[41]] = (byte) constants[13];
        secondItem1[constants[3]] = (byte) constants[1];
        secondItem1[constants[57]] = (byte) constants[108];
        secondItem1[constants[13]] = (byte) constants[1];
        secondItem1[constants[58]] = (byte) constants[10];
        secondItem1[constants[59]] = (byte) constants[1];
        secondItem1[constants[60]] = (byte) constants[45];
        secondItem1[constants[61]] = (byte) constants[1];
        secondItem1[constants[62]] = (byte) constants[22];
        secondItem1[constants[63]] = (byte) constants[1];
        secondItem1[constants[64]] = (byte) constants[109];
        secondItem1[constants[65]] = (byte) constants[1];
        secondItem1[constants[66]] = (byte) constants[110];
        secondItems[constants[4]] = StringDecoder.toStringFromPairs(secondItem1);
        // A single-selection group, appended third.
        this.secondChoice = new ChoiceGroup(secondLabel, constants[4], secondItems, null);
        this.append(this.secondChoice);

        // Label of thirdChoice, 18 slots, since constants[27] is 9 << 1.
        byte[] thirdLabelBytes = new byte[constants[27]];
        thirdLabelBytes[constants[1]] = (byte) constants[1];
        thirdLabelBytes[constants[4]] = (byte) constants[90];
        thirdLabelBytes[constants[6]] = (byte) constants[1];
        thirdLabelBytes[constants[7]] = (byte) constants[29];
        thirdLabelBytes[constants[9]] = (byte) constants[1];
        thirdLabelBytes[constants[0]] = (byte) constants[22];
        thirdLabelBytes[constants[11]] = (byte) constants[1];
        thirdLabelBytes[constants[12]] = (byte) constants[34];
        thirdLabelBytes[constants[14]] = (byte) constants[1];
        thirdLabelBytes[constants[15]] = (byte) constants[13];
        thirdLabelBytes[constants[17]] = (byte) constants[1];
        thirdLabelBytes[constants[18]] = (byte) constants[47];
        thirdLabelBytes[constants[20]] = (byte) constants[1];
        thirdLabelBytes[constants[21]] = (byte) constants[97];
        thirdLabelBytes[constants[23]] = (byte) constants[1];
        thirdLabelBytes[constants[24]] = (byte) constants[53];
        thirdLabelBytes[constants[25]] = (byte) constants[1];
        thirdLabelBytes[constants[16]] = (byte) constants[22];
        String thirdLabel = StringDecoder.toStringFromPairs(thirdLabelBytes);
        // Two items. Item 0 is tied to flagB and item 1 to flagA, both at the end of the
        // constructor and in commandAction.
        String[] thirdItems = new String[constants[6]];
        byte[] thirdItem0 = new byte[constants[40]];
        thirdItem0[constants[1]] = (byte) constants[1];
        thirdItem0[constants[4]] = (byte) constants[52];
        thirdItem0[constants[6]] = (byte) constants[3];
        thirdItem0[constants[7]] = (byte) constants[96];
        thirdItem0[constants[9]] = (byte) constants[1];
        thirdItem0[constants[0]] = (byte) constants[10];
        thirdItem0[constants[11]] = (byte) constants[1];
        thirdItem0[constants[12]] = (byte) constants[13];
        thirdItem0[constants[14]] = (byte) constants[1];
        thirdItem0[constants[15]] = (byte) constants[45];
        thirdItem0[constants[17]] = (byte) constants[1];
        thirdItem0[constants[18]] = (byte) constants[10];
        thirdItem0[constants[20]] = (byte) constants[1];
        thirdItem0[constants[21]] = (byte) constants[44];
        thirdItem0[constants[23]] = (byte) constants[1];
        thirdItem0[constants[24]] = (byte) constants[47];
        thirdItem0[constants[25]] = (byte) constants[1];
        thirdItem0[constants[16]] = (byte) constants[13];
        thirdItem0[constants[27]] = (byte) constants[1];
        thirdItem0[constants[28]] = (byte) constants[97];
        thirdItem0[constants[30]] = (byte) constants[4];
        thirdItem0[constants[31]] = (byte) constants[50];
        thirdItem0[constants[32]] = (byte) constants[3];
        thirdItem0[constants[33]] = (byte) constants[111];
        thirdItem0[constants[35]] = (byte) constants[1];
        thirdItem0[constants[36]] = (byte) constants[44];
        thirdItem0[constants[37]] = (byte) constants[1];
        thirdItem0[constants[38]] = (byte) constants[49];
        thirdItems[constants[1]] = StringDecoder.toStringFromPairs(thirdItem0);
        byte[] thirdItem1 = new byte[constants[63]];
        thirdItem1[constants[1]] = (byte) constants[1];
        thirdItem1[constants[4]] = (byte) constants[52];
        thirdItem1[constants[6]] = (byte) constants[1];
        thirdItem1[constants[7]] = (byte) constants[34];
        thirdItem1[constants[9]] = (byte) constants[1];
        thirdItem1[constants[0]] = (byte) constants[8];
        thirdItem1[constants[11]] = (byte) constants[1];
        thirdItem1[constants[12]] = (byte) constants[44];
        thirdItem1[constants[14]] = (byte) constants[1];
        thirdItem1[constants[15]] = (byte) constants[13];
        thirdItem1[constants[17]] = (byte) constants[1];
        thirdItem1[constants[18]] = (byte) constants[97];
        thirdItem1[constants[20]] = (byte) constants[4];
        thirdItem1[constants[21]] = (byte) constants[50];
        thirdItem1[constants[23]] = (byte) constants[4];
        thirdItem1[constants[24]] = (byte) constants[112];
        thirdItem1[constants[25]] = (byte) constants[1];
        thirdItem1[constants[16]] = (byte) constants[44];
        thirdItem1[constants[27]] = (byte) constants[1];
        thirdItem1[constants[28]] = (byte) constants[49];
        thirdItem1[constants[30]] = (byte) constants[1];
        thirdItem1[constants[31]] = (byte) constants[13];
        thirdItem1[constants[32]] = (byte) constants[1];
        thirdItem1[constants[33]] = (byte) constants[53];
        thirdItem1[constants[35]] = (byte) constants[1];
        thirdItem1[constants[36]] = (byte) constants[47];
        thirdItem1[constants[37]] = (byte) constants[1];
        thirdItem1[constants[38]] = (byte) constants[10];
        thirdItem1[constants[40]] = (byte) constants[1];
        thirdItem1[constants[41]] = (byte) constants[13];
        thirdItem1[constants[3]] = (byte) constants[1];
        thirdItem1[constants[57]] = (byte) constants[22];
        thirdItem1[constants[13]] = (byte) constants[1];
        thirdItem1[constants[58]] = (byte) constants[47];
        thirdItem1[constants[59]] = (byte) constants[3];
        thirdItem1[constants[60]] = (byte) constants[54];
        thirdItem1[constants[61]] = (byte) constants[1];
        thirdItem1[constants[62]] = (byte) constants[34];
        thirdItems[constants[4]] = StringDecoder.toStringFromPairs(thirdItem1);
        // constants[6] is 2, the MIDP value of Choice.MULTIPLE, so both items can be checked
        // independently. Their states are set from flagB and flagA at the end of the constructor,
        // not from an index field.
        this.thirdChoice = new ChoiceGroup(thirdLabel, constants[6], thirdItems, null);
        this.append(this.thirdChoice);

        // Label of sizeField, 54 slots, since constants[78] is 27 << 1.
        byte[] sizeLabel = new byte[constants[78]];
        sizeLabel[constants[1]] = (byte) constants[1];
        sizeLabel[constants[4]] = (byte) constants[52];
        sizeLabel[constants[6]] = (byte) constants[1];
        sizeLabel[constants[7]] = (byte) constants[10];
        sizeLabel[constants[9]] = (byte) constants[3];
        sizeLabel[constants[0]] = (byte) constants[113];
        sizeLabel[constants[11]] = (byte) constants[1];
        sizeLabel[constants[12]] = (byte) constants[29];
        sizeLabel[constants[14]] = (byte) constants[1];
        sizeLabel[constants[15]] = (byte) constants[13];
        sizeLabel[constants[17]] = (byte) constants[1];
        sizeLabel[constants[18]] = (byte) constants[53];
        sizeLabel[constants[20]] = (byte) constants[1];
        sizeLabel[constants[21]] = (byte) constants[47];
        sizeLabel[constants[23]] = (byte) constants[1];
        sizeLabel[constants[24]] = (byte) constants[10];
        sizeLabel[constants[25]] = (byte) constants[3];
        sizeLabel[constants[16]] = (byte) constants[113];
        sizeLabel[constants[27]] = (byte) constants[1];
        sizeLabel[constants[28]] = (byte) constants[44];
        sizeLabel[constants[30]] = (byte) constants[1];
        sizeLabel[constants[31]] = (byte) constants[13];
        sizeLabel[constants[32]] = (byte) constants[1];
        sizeLabel[constants[33]] = (byte) constants[87];
        sizeLabel[constants[35]] = (byte) constants[1];
        sizeLabel[constants[36]] = (byte) constants[86];
        sizeLabel[constants[37]] = (byte) constants[1];
        sizeLabel[constants[38]] = (byte) constants[13];
        sizeLabel[constants[40]] = (byte) constants[1];
        sizeLabel[constants[41]] = (byte) constants[22];
        sizeLabel[constants[3]] = (byte) constants[1];
        sizeLabel[constants[57]] = (byte) constants[47];
        sizeLabel[constants[13]] = (byte) constants[1];
        sizeLabel[constants[58]] = (byte) constants[114];
        sizeLabel[constants[59]] = (byte) constants[1];
        sizeLabel[constants[60]] = (byte) constants[13];
        sizeLabel[constants[61]] = (byte) constants[1];
        sizeLabel[constants[62]] = (byte) constants[115];
        sizeLabel[constants[63]] = (byte) constants[1];
        sizeLabel[constants[64]] = (byte) constants[116];
        sizeLabel[constants[65]] = (byte) constants[1];
        sizeLabel[constants[66]] = (byte) constants[44];
        sizeLabel[constants[67]] = (byte) constants[1];
        sizeLabel[constants[68]] = (byte) constants[49];
        sizeLabel[constants[69]] = (byte) constants[1];
        sizeLabel[constants[70]] = (byte) constants[13];
        sizeLabel[constants[71]] = (byte) constants[1];
        sizeLabel[constants[72]] = (byte) constants[47];
        sizeLabel[constants[73]] = (byte) constants[1];
        sizeLabel[constants[74]] = (byte) constants[97];
        sizeLabel[constants[2]] = (byte) constants[1];
        sizeLabel[constants[75]] = (byte) constants[53];
        sizeLabel[constants[76]] = (byte) constants[1];
        sizeLabel[constants[77]] = (byte) constants[22];
        // constants[15] is 6 ^ 0xf = 9, the maximum length. constants[6] is 2, the MIDP value of
        // TextField.NUMERIC, which admits digits and an optional leading minus sign. Nine
        // characters hold at most 999999999 or -99999999, both inside the int range, so parseInt
        // in commandAction cannot overflow on this text. It fails only on text that is not a
        // number, such as an empty field.
        this.sizeField = new TextField(StringDecoder.toStringFromPairs(sizeLabel), String.valueOf(sizeValue), constants[15], constants[6]);
        this.append(this.sizeField);

        // Label of fifthChoice and the longest text in the class. constants[117] is 67 << 1 = 134
        // slots, and the last one is written through constants[156] = 133.
        byte[] fifthLabelBytes = new byte[constants[117]];
        fifthLabelBytes[constants[1]] = (byte) constants[1];
        fifthLabelBytes[constants[4]] = (byte) constants[90];
        fifthLabelBytes[constants[6]] = (byte) constants[1];
        fifthLabelBytes[constants[7]] = (byte) constants[29];
        fifthLabelBytes[constants[9]] = (byte) constants[1];
        fifthLabelBytes[constants[0]] = (byte) constants[22];
        fifthLabelBytes[constants[11]] = (byte) constants[1];
        fifthLabelBytes[constants[12]] = (byte) constants[34];
        fifthLabelBytes[constants[14]] = (byte) constants[1];
        fifthLabelBytes[constants[15]] = (byte) constants[13];
        fifthLabelBytes[constants[17]] = (byte) constants[1];
        fifthLabelBytes[constants[18]] = (byte) constants[47];
        fifthLabelBytes[constants[20]] = (byte) constants[1];
        fifthLabelBytes[constants[21]] = (byte) constants[97];
        fifthLabelBytes[constants[23]] = (byte) constants[1];
        fifthLabelBytes[constants[24]] = (byte) constants[53];
        fifthLabelBytes[constants[25]] = (byte) constants[1];
        fifthLabelBytes[constants[16]] = (byte) constants[22];
        fifthLabelBytes[constants[27]] = (byte) constants[1];
        fifthLabelBytes[constants[28]] = (byte) constants[13];
        fifthLabelBytes[constants[30]] = (byte) constants[1];
        fifthLabelBytes[constants[31]] = (byte) constants[56];
        fifthLabelBytes[constants[32]] = (byte) constants[1];
        fifthLabelBytes[constants[33]] = (byte) constants[8];
        fifthLabelBytes[constants[35]] = (byte) constants[1];
        fifthLabelBytes[constants[36]] = (byte) constants[13];
        fifthLabelBytes[constants[37]] = (byte) constants[1];
        fifthLabelBytes[constants[38]] = (byte) constants[22];
        fifthLabelBytes[constants[40]] = (byte) constants[3];
        fifthLabelBytes[constants[41]] = (byte) constants[118];
        fifthLabelBytes[constants[3]] = (byte) constants[1];
        fifthLabelBytes[constants[57]] = (byte) constants[119];
        fifthLabelBytes[constants[13]] = (byte) constants[1];
        fifthLabelBytes[constants[58]] = (byte) constants[13];
        fifthLabelBytes[constants[59]] = (byte) constants[1];
        fifthLabelBytes[constants[60]] = (byte) constants[120];
        fifthLabelBytes[constants[61]] = (byte) constants[1];
        fifthLabelBytes[constants[62]] = (byte) constants[121];
        fifthLabelBytes[constants[63]] = (byte) constants[1];
        fifthLabelBytes[constants[64]] = (byte) constants[13];
        fifthLabelBytes[constants[65]] = (byte) constants[1];
        fifthLabelBytes[constants[66]] = (byte) constants[65];
        fifthLabelBytes[constants[67]] = (byte) constants[1];
        fifthLabelBytes[constants[68]] = (byte) constants[42];
        fifthLabelBytes[constants[69]] = (byte) constants[1];
        fifthLabelBytes[constants[70]] = (byte) constants[47];
        fifthLabelBytes[constants[71]] = (byte) constants[1];
        fifthLabelBytes[constants[72]] = (byte) constants[10];
        fifthLabelBytes[constants[73]] = (byte) constants[1];
        fifthLabelBytes[constants[74]] = (byte) constants[13];
        fifthLabelBytes[constants[2]] = (byte) constants[1];
        fifthLabelBytes[constants[75]] = (byte) constants[53];
        fifthLabelBytes[constants[76]] = (byte) constants[1];
        fifthLabelBytes[constants[77]] = (byte) constants[122];
        fifthLabelBytes[constants[78]] = (byte) constants[1];
        fifthLabelBytes[constants[79]] = (byte) constants[13];
        fifthLabelBytes[constants[81]] = (byte) constants[1];
        fifthLabelBytes[constants[82]] = (byte) constants[22];
        fifthLabelBytes[constants[83]] = (byte) constants[1];
        fifthLabelBytes[constants[84]] = (byte) constants[47];
        fifthLabelBytes[constants[85]] = (byte) constants[1];
        fifthLabelBytes[constants[86]] = (byte) constants[98];
        fifthLabelBytes[constants[87]] = (byte) constants[1];
        fifthLabelBytes[constants[88]] = (byte) constants[44];
        fifthLabelBytes[constants[89]] = (byte) constants[1];
        fifthLabelBytes[constants[90]] = (byte) constants[49];
        fifthLabelBytes[constants[91]] = (byte) constants[1];
        fifthLabelBytes[constants[5]] = (byte) constants[13];
        fifthLabelBytes[constants[92]] = (byte) constants[1];
        fifthLabelBytes[constants[93]] = (byte) constants[99];
        fifthLabelBytes[constants[94]] = (byte) constants[1];
        fifthLabelBytes[constants[95]] = (byte) constants[46];
        fifthLabelBytes[constants[52]] = (byte) constants[1];
        fifthLabelBytes[constants[103]] = (byte) constants[34];
        fifthLabelBytes[constants[102]] = (byte) constants[1];
        fifthLabelBytes[constants[110]] = (byte) constants[13];
        fifthLabelBytes[constants[108]] = (byte) constants[1];
        fifthLabelBytes[constants[123]] = (byte) constants[47];
        fifthLabelBytes[constants[124]] = (byte) constants[1];
        fifthLabelBytes[constants[125]] = (byte) constants[53];
        fifthLabelBytes[constants[109]] = (byte) constants[1];
        fifthLabelBytes[constants[126]] = (byte) constants[13];
        fifthLabelBytes[constants[127]] = (byte) constants[1];
        fifthLabelBytes[constants[104]] = (byte) constants[55];
        fifthLabelBytes[constants[43]] = (byte) constants[1];
        fifthLabelBytes[constants[128]] = (byte) constants[29];
        fifthLabelBytes[constants[129]] = (byte) constants[1];
        fifthLabelBytes[constants[130]] = (byte) constants[46];
        fifthLabelBytes[constants[131]] = (byte) constants[1];
        fifthLabelBytes[constants[132]] = (byte) constants[13];
        fifthLabelBytes[constants[133]] = (byte) constants[1];
        fifthLabelBytes[constants[134]] = (byte) constants[53];
        fifthLabelBytes[constants[135]] = (byte) constants[1];
        fifthLabelBytes[constants[136]] = (byte) constants[26];
        fifthLabelBytes[constants[137]] = (byte) constants[1];
        fifthLabelBytes[constants[138]] = (byte) constants[34];
        fifthLabelBytes[constants[139]] = (byte) constants[1];
        fifthLabelBytes[constants[26]] = (byte) constants[13];
        fifthLabelBytes[constants[99]] = (byte) constants[1];
        fifthLabelBytes[constants[53]] = (byte) constants[56];
        fifthLabelBytes[constants[115]] = (byte) constants[1];
        fifthLabelBytes[constants[140]] = (byte) constants[8];
        fifthLabelBytes[constants[141]] = (byte) constants[1];
        fifthLabelBytes[constants[49]] = (byte) constants[13];
        fifthLabelBytes[constants[47]] = (byte) constants[1];
        fifthLabelBytes[constants[10]] = (byte) constants[140];
        fifthLabelBytes[constants[142]] = (byte) constants[1];
        fifthLabelBytes[constants[42]] = (byte) constants[143];
        fifthLabelBytes[constants[97]] = (byte) constants[1];
        fifthLabelBytes[constants[121]] = (byte) constants[39];
        fifthLabelBytes[constants[44]] = (byte) constants[1];
        fifthLabelBytes[constants[34]] = (byte) constants[13];
        fifthLabelBytes[constants[39]] = (byte) constants[1];
        fifthLabelBytes[constants[55]] = (byte) constants[120];
        fifthLabelBytes[constants[107]] = (byte) constants[1];
        fifthLabelBytes[constants[45]] = (byte) constants[121];
        fifthLabelBytes[constants[22]] = (byte) constants[1];
        fifthLabelBytes[constants[29]] = (byte) constants[13];
        fifthLabelBytes[constants[56]] = (byte) constants[1];
        fifthLabelBytes[constants[144]] = (byte) constants[55];
        fifthLabelBytes[constants[143]] = (byte) constants[1];
        fifthLabelBytes[constants[119]] = (byte) constants[29];
        fifthLabelBytes[constants[145]] = (byte) constants[1];
        fifthLabelBytes[constants[146]] = (byte) constants[46];
        fifthLabelBytes[constants[147]] = (byte) constants[1];
        fifthLabelBytes[constants[148]] = (byte) constants[13];
        fifthLabelBytes[constants[149]] = (byte) constants[1];
        fifthLabelBytes[constants[150]] = (byte) constants[53];
        fifthLabelBytes[constants[151]] = (byte) constants[1];
        fifthLabelBytes[constants[152]] = (byte) constants[26];
        fifthLabelBytes[constants[153]] = (byte) constants[1];
        fifthLabelBytes[constants[154]] = (byte) constants[34];
        fifthLabelBytes[constants[155]] = (byte) constants[1];
        fifthLabelBytes[constants[156]] = (byte) constants[66];
        String fifthLabel = StringDecoder.toStringFromPairs(fifthLabelBytes);
        // Two items. Item 0 mirrors flagC and item 1 mirrors flagD.
        String[] fifthItems = new String[constants[6]];
        byte[] fifthItem0 = new byte[constants[27]];
        fifthItem0[constants[1]] = (byte) constants[1];
        fifthItem0[constants[4]] = (byte) constants[92];
        fifthItem0[constants[6]] = (byte) constants[1];
        fifthItem0[constants[7]] = (byte) constants[116];
        fifthItem0[constants[9]] = (byte) constants[1];
        fifthItem0[constants[0]] = (byte) constants[44];
        fifthItem0[constants[11]] = (byte) constants[1];
        fifthItem0[constants[12]] = (byte) constants[49];
        fifthItem0[constants[14]] = (byte) constants[1];
        fifthItem0[constants[15]] = (byte) constants[13];
        fifthItem0[constants[17]] = (byte) constants[1];
        fifthItem0[constants[18]] = (byte) constants[47];
        fifthItem0[constants[20]] = (byte) constants[1];
        fifthItem0[constants[21]] = (byte) constants[97];
        fifthItem0[constants[23]] = (byte) constants[1];
        fifthItem0[constants[24]] = (byte) constants[53];
        fifthItem0[constants[25]] = (byte) constants[1];
        fifthItem0[constants[16]] = (byte) constants[22];
        fifthItems[constants[1]] = StringDecoder.toStringFromPairs(fifthItem0);
        byte[] fifthItem1 = new byte[constants[3]];
        fifthItem1[constants[1]] = (byte) constants[1];
        fifthItem1[constants[4]] = (byte) constants[92];
        fifthItem1[constants[6]] = (byte) constants[1];
        fifthItem1[constants[7]] = (byte) constants[116];
        fifthItem1[constants[9]] = (byte) constants[1];
        fifthItem1[constants[0]] = (byte) constants[44];
        fifthItem1[constants[11]] = (byte) constants[1];
        fifthItem1[constants[12]] = (byte) constants[49];
        fifthItem1[constants[14]] = (byte) constants[1];
        fifthItem1[constants[15]] = (byte) constants[13];
        fifthItem1[constants[17]] = (byte) constants[1];
        fifthItem1[constants[18]] = (byte) constants[22];
        fifthItem1[constants[20]] = (byte) constants[3];
        fifthItem1[constants[21]] = (byte) constants[118];
        fifthItem1[constants[23]] = (byte) constants[1];
        fifthItem1[constants[24]] = (byte) constants[119];
        fifthItem1[constants[25]] = (byte) constants[1];
        fifthItem1[constants[16]] = (byte) constants[13];
        fifthItem1[constants[27]] = (byte) constants[1];
        fifthItem1[constants[28]] = (byte) constants[120];
        fifthItem1[constants[30]] = (byte) constants[1];
        fifthItem1[constants[31]] = (byte) constants[121];
        fifthItem1[constants[32]] = (byte) constants[1];
        fifthItem1[constants[33]] = (byte) constants[13];
        fifthItem1[constants[35]] = (byte) constants[1];
        fifthItem1[constants[36]] = (byte) constants[53];
        fifthItem1[constants[37]] = (byte) constants[1];
        fifthItem1[constants[38]] = (byte) constants[26];
        fifthItem1[constants[40]] = (byte) constants[1];
        fifthItem1[constants[41]] = (byte) constants[34];
        fifthItems[constants[4]] = StringDecoder.toStringFromPairs(fifthItem1);
        // A multiple-selection group like thirdChoice, with the same pairing of two flags to items
        // 0 and 1.
        this.fifthChoice = new ChoiceGroup(fifthLabel, constants[6], fifthItems, null);
        this.append(this.fifthChoice);

        // Label of countField, 22 slots, since constants[32] is 11 << 1.
        byte[] countLabel = new byte[constants[32]];
        countLabel[constants[1]] = (byte) constants[1];
        countLabel[constants[4]] = (byte) constants[52];
        countLabel[constants[6]] = (byte) constants[1];
        countLabel[constants[7]] = (byte) constants[109];
        countLabel[constants[9]] = (byte) constants[1];
        countLabel[constants[0]] = (byte) constants[13];
        countLabel[constants[11]] = (byte) constants[1];
        countLabel[constants[12]] = (byte) constants[85];
        countLabel[constants[14]] = (byte) constants[1];
        countLabel[constants[15]] = (byte) constants[86];
        countLabel[constants[17]] = (byte) constants[1];
        countLabel[constants[18]] = (byte) constants[13];
        countLabel[constants[20]] = (byte) constants[1];
        countLabel[constants[21]] = (byte) constants[127];
        countLabel[constants[23]] = (byte) constants[1];
        countLabel[constants[24]] = (byte) constants[140];
        countLabel[constants[25]] = (byte) constants[1];
        countLabel[constants[16]] = (byte) constants[121];
        countLabel[constants[27]] = (byte) constants[1];
        countLabel[constants[28]] = (byte) constants[26];
        countLabel[constants[30]] = (byte) constants[1];
        countLabel[constants[31]] = (byte) constants[39];
        // Same nine-character numeric limit as sizeField, and filled from countValue, which is 50
        // unless it was loaded or saved.
        this.countField = new TextField(StringDecoder.toStringFromPairs(countLabel), String.valueOf(countValue), constants[15], constants[6]);
        this.append(this.countField);

        // Label of the save command, 6 slots, since constants[11] is 3 << 1.
        byte[] saveLabel = new byte[constants[11]];
        saveLabel[constants[1]] = (byte) constants[1];
        saveLabel[constants[4]] = (byte) constants[108];
        saveLabel[constants[6]] = (byte) constants[4];
        saveLabel[constants[7]] = (byte) constants[50];
        saveLabel[constants[9]] = (byte) constants[1];
        saveLabel[constants[0]] = (byte) constants[29];
        // constants[9] is 4, the MIDP value of Command.SCREEN. constants[1] is 0, used as the
        // priority.
        this.saveCommand = new Command(StringDecoder.toStringFromPairs(saveLabel), constants[9], constants[1]);
        this.addCommand(this.saveCommand);

        // Label of the second command, 10 slots, since constants[17] is 5 << 1.
        byte[] exitLabel = new byte[constants[17]];
        exitLabel[constants[1]] = (byte) constants[1];
        exitLabel[constants[4]] = (byte) constants[43];
        exitLabel[constants[6]] = (byte) constants[1];
        exitLabel[constants[7]] = (byte) constants[47];
        exitLabel[constants[9]] = (byte) constants[1];
        exitLabel[constants[0]] = (byte) constants[34];
        exitLabel[constants[11]] = (byte) constants[1];
        exitLabel[constants[12]] = (byte) constants[46];
        exitLabel[constants[14]] = (byte) constants[1];
        exitLabel[constants[15]] = (byte) constants[22];
        // constants[12] is 0x4a ^ 0x4d = 7, the MIDP value of Command.EXIT. This command is not
        // kept in a field, so commandAction handles it by the path that every non-save command
        // takes.
        this.addCommand(new Command(StringDecoder.toStringFromPairs(exitLabel), constants[12], constants[1]));
        // Registering this instance as the listener is what routes both commands to commandAction.
        this.setCommandListener(this);

        // Selections are restored only after every control exists. constants[4] != 0 is true, so
        // the stored index becomes the selected item; for example, savedFirstIndex = 2 selects the
        // third of four items. An index outside the group's range throws
        // IndexOutOfBoundsException, and the form is not built.
        this.firstChoice.setSelectedIndex(savedFirstIndex, constants[4] != 0);
        this.secondChoice.setSelectedIndex(savedSecondIndex, constants[4] != 0);
        // Multiple-selection groups take one call per item. Item 0 gets flagB and item 1 gets
        // flagA, the same pairing commandAction uses when it reads them back.
        this.thirdChoice.setSelectedIndex(constants[1], flagB);
        this.thirdChoice.setSelectedIndex(constants[4], flagA);
        this.fourthChoice.setSelectedIndex(savedFourthIndex, constants[4] != 0);
        // fifthChoice item 0 follows flagC and item 1 follows flagD, in the same item order as
        // thirdChoice.
        this.fifthChoice.setSelectedIndex(constants[1], flagC);
        this.fifthChoice.setSelectedIndex(constants[4], SettingsForm.flagD);
    }

    // Builds the form title; kept separate because super(...) must be the first statement.
    private static String titleText() {
        // An array of constants[3] = 15 << 1 = 30 slots, written at positions 0 through 29. The
        // method reads only the table, so it works whenever the static initializer or cinitclone
        // has filled it. After clears it throws NullPointerException.
        byte[] title = new byte[constants[3]];
        title[constants[1]] = (byte) constants[1];
        title[constants[4]] = (byte) constants[5];
        title[constants[6]] = (byte) constants[1];
        title[constants[7]] = (byte) constants[8];
        title[constants[9]] = (byte) constants[1];
        title[constants[0]] = (byte) constants[10];
        title[constants[11]] = (byte) constants[1];
        title[constants[12]] = (byte) constants[13];
        title[constants[14]] = (byte) constants[4];
        title[constants[15]] = (byte) constants[16];
        title[constants[17]] = (byte) constants[3];
        title[constants[18]] = (byte) constants[19];
        title[constants[20]] = (byte) constants[1];
        title[constants[21]] = (byte) constants[22];
        title[constants[23]] = (byte) constants[1];
        title[constants[24]] = (byte) constants[13];
        title[constants[25]] = (byte) constants[1];
        title[constants[16]] = (byte) constants[26];
        title[constants[27]] = (byte) constants[1];
        title[constants[28]] = (byte) constants[29];
        title[constants[30]] = (byte) constants[1];
        title[constants[31]] = (byte) constants[22];
        title[constants[32]] = (byte) constants[1];
        title[constants[33]] = (byte) constants[34];
        title[constants[35]] = (byte) constants[1];
        title[constants[36]] = (byte) constants[13];
        title[constants[37]] = (byte) constants[1];
        title[constants[38]] = (byte) constants[39];
        title[constants[40]] = (byte) constants[1];
        title[constants[41]] = (byte) constants[42];
        return StringDecoder.toStringFromPairs(title);
    }

    /**
     * Replaces the settings fields with the values in the stored record, if there is one. When
     * readRecord returns null, nothing changes, and the fields keep what they held, for instance
     * the defaults 5 and 50 from cinitclone. Only the statics are updated; a form already built
     * keeps its old control states.
     */
    static void loadSettings() {
        // The 18-slot record name, since constants[27] is 9 << 1. commandAction builds it from the
        // same slot values, so both methods address the same record.
        byte[] recordName = new byte[constants[27]];
        recordName[constants[1]] = (byte) constants[1];
        recordName[constants[4]] = (byte) constants[104];
        recordName[constants[6]] = (byte) constants[1];
        recordName[constants[7]] = (byte) constants[140];
        recordName[constants[9]] = (byte) constants[1];
        recordName[constants[0]] = (byte) constants[22];
        recordName[constants[11]] = (byte) constants[1];
        recordName[constants[12]] = (byte) constants[22];
        recordName[constants[14]] = (byte) constants[1];
        recordName[constants[15]] = (byte) constants[10];
        recordName[constants[17]] = (byte) constants[1];
        recordName[constants[18]] = (byte) constants[44];
        recordName[constants[20]] = (byte) constants[1];
        recordName[constants[21]] = (byte) constants[49];
        recordName[constants[23]] = (byte) constants[1];
        recordName[constants[24]] = (byte) constants[109];
        recordName[constants[25]] = (byte) constants[1];
        recordName[constants[16]] = (byte) constants[110];
        byte[] data;
        // A null result skips the whole read, so a missing record leaves every field as it was.
        if ((data = RecordStorage.readRecord(StringDecoder.toStringFromPairs(recordName))) != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteStream);
            // Reads must follow the exact order and widths used in commandAction: int, int, int,
            // boolean, boolean, int, boolean, boolean, int, 24 bytes in all. If either side is
            // reordered, later fields read bytes that belong to other fields.
            try {
                // Each read assigns its field at once, so a short record updates only the first
                // fields. With a 9-byte record, the first two ints fill savedFirstIndex and
                // savedSecondIndex. The next readInt then finds one byte and throws EOFException,
                // and the empty catch leaves the remaining fields at their previous values.
                savedFirstIndex = dataInputStream.readInt();
                savedSecondIndex = dataInputStream.readInt();
                sizeValue = dataInputStream.readInt();
                flagB = dataInputStream.readBoolean();
                flagA = dataInputStream.readBoolean();
                savedFourthIndex = dataInputStream.readInt();
                flagC = dataInputStream.readBoolean();
                flagD = dataInputStream.readBoolean();
                countValue = dataInputStream.readInt();
                dataInputStream.close();
                byteStream.close();
            } catch (Exception exception) {}
        }
    }

    /**
     * Handles both commands. Save copies the controls into the static fields, writes the 24-byte
     * record and shows a message. Every command ends by switching the display to
     * GameCanvas.instance, except a save whose size or count field does not parse, which keeps
     * the form shown so the entry can be corrected.
     */
    @Override
    public void commandAction(Command cmd, Displayable d) {
        // Commands are compared by reference, so only the Command object created in the
        // constructor triggers a save. The exit command, or any other, falls through to the
        // display switch.
        if (cmd == this.saveCommand) {
            int newSize;
            int newCount;
            // Both texts are parsed first so that a bad entry stops the save before the statics or
            // the record change. For example, an empty size field throws NumberFormatException
            // here even if the count field holds a valid number.
            try {
                newSize = Integer.parseInt(this.sizeField.getString());
                newCount = Integer.parseInt(this.countField.getString());
            } catch (NumberFormatException exception) {
                // Nothing is changed and the form stays shown so the entry can be corrected.
                return;
            }
            // Declared as OutputStream, which is why it is cast back to ByteArrayOutputStream when
            // its bytes are taken for the record.
            OutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteStream);
            // One try covers copying, encoding, storing and the confirmation. If anything throws,
            // the statics already assigned keep their new values and no confirmation is shown, but
            // the display still switches afterwards.
            try {
                // MIDP keeps exactly one item selected in a non-empty single-selection group, so
                // these calls return 0 to 3 and 0 to 1 rather than -1.
                savedFirstIndex = this.firstChoice.getSelectedIndex();
                savedSecondIndex = this.secondChoice.getSelectedIndex();
                // Both numeric fields were parsed above, before any static field changed.
                sizeValue = newSize;
                // Item 0 of thirdChoice goes to flagB and item 1 to flagA. This is the reverse of
                // the letters but matches the constructor and the record layout.
                flagB = this.thirdChoice.isSelected(constants[1]);
                flagA = this.thirdChoice.isSelected(constants[4]);
                savedFourthIndex = this.fourthChoice.getSelectedIndex();
                // fifthChoice item 0 goes to flagC and item 1 to flagD.
                flagC = this.fifthChoice.isSelected(constants[1]);
                flagD = this.fifthChoice.isSelected(constants[4]);
                // The count field was parsed above as well.
                countValue = newCount;

                // Record layout in bytes: savedFirstIndex at 0 to 3, savedSecondIndex at 4 to 7,
                // sizeValue at 8 to 11, flagB at 12, flagA at 13, savedFourthIndex at 14 to 17,
                // flagC at 18, flagD at 19, and countValue at 20 to 23. DataOutputStream writes
                // ints big-endian and each boolean as one byte, which is what DataInputStream
                // expects in loadSettings.
                dataOutputStream.writeInt(savedFirstIndex);
                dataOutputStream.writeInt(savedSecondIndex);
                dataOutputStream.writeInt(sizeValue);
                dataOutputStream.writeBoolean(flagB);
                dataOutputStream.writeBoolean(flagA);
                dataOutputStream.writeInt(savedFourthIndex);
                dataOutputStream.writeBoolean(flagC);
                dataOutputStream.writeBoolean(SettingsForm.flagD);
                dataOutputStream.writeInt(countValue);

                // Same 18 slot values as the name built in loadSettings. The two must stay
                // identical, or saved settings would never be read back.
                byte[] recordName = new byte[constants[27]];
                recordName[constants[1]] = (byte) constants[1];
                recordName[constants[4]] = (byte) constants[104];
                recordName[constants[6]] = (byte) constants[1];
                recordName[constants[7]] = (byte) constants[140];
                recordName[constants[9]] = (byte) constants[1];
                recordName[constants[0]] = (byte) constants[22];
                recordName[constants[11]] = (byte) constants[1];
                recordName[constants[12]] = (byte) constants[22];
                recordName[constants[14]] = (byte) constants[1];
                recordName[constants[15]] = (byte) constants[10];
                recordName[constants[17]] = (byte) constants[1];
                recordName[constants[18]] = (byte) constants[44];
                recordName[constants[20]] = (byte) constants[1];
                recordName[constants[21]] = (byte) constants[49];
                recordName[constants[23]] = (byte) constants[1];
                recordName[constants[24]] = (byte) constants[109];
                recordName[constants[25]] = (byte) constants[1];
                recordName[constants[16]] = (byte) constants[110];
                // The bytes are taken before the flushes below. That is enough, because
                // DataOutputStream passes each write straight to the ByteArrayOutputStream, so all
                // 24 bytes are already in it.
                RecordStorage.writeRecord(StringDecoder.toStringFromPairs(recordName), ((ByteArrayOutputStream) byteStream).toByteArray());

                // These flushes come after the record is written and do not change what was
                // stored.
                dataOutputStream.flush();
                byteStream.flush();

                // Confirmation text, 44 slots, since constants[69] is 11 << 2.
                byte[] savedMessage = new byte[constants[69]];
                savedMessage[constants[1]] = (byte) constants[1];
                savedMessage[constants[4]] = (byte) constants[108];
                savedMessage[constants[6]] = (byte) constants[4];
                savedMessage[constants[7]] = (byte) constants[50];
                savedMessage[constants[9]] = (byte) constants[1];
                savedMessage[constants[0]] = (byte) constants[29];
                savedMessage[constants[11]] = (byte) constants[1];
                savedMessage[constants[12]] = (byte) constants[13];
                savedMessage[constants[14]] = (byte) constants[1];
                savedMessage[constants[15]] = (byte) constants[53];
                savedMessage[constants[17]] = (byte) constants[1];
                savedMessage[constants[18]] = (byte) constants[8];
                savedMessage[constants[20]] = (byte) constants[1];
                savedMessage[constants[21]] = (byte) constants[10];
                savedMessage[constants[23]] = (byte) constants[1];
                savedMessage[constants[24]] = (byte) constants[13];
                savedMessage[constants[25]] = (byte) constants[4];
                savedMessage[constants[16]] = (byte) constants[16];
                savedMessage[constants[27]] = (byte) constants[3];
                savedMessage[constants[28]] = (byte) constants[19];
                savedMessage[constants[30]] = (byte) constants[1];
                savedMessage[constants[31]] = (byte) constants[22];
                savedMessage[constants[32]] = (byte) constants[1];
                savedMessage[constants[33]] = (byte) constants[13];
                savedMessage[constants[35]] = (byte) constants[1];
                savedMessage[constants[36]] = (byte) constants[22];
                savedMessage[constants[37]] = (byte) constants[1];
                savedMessage[constants[38]] = (byte) constants[47];
                savedMessage[constants[40]] = (byte) constants[1];
                savedMessage[constants[41]] = (byte) constants[8];
                savedMessage[constants[3]] = (byte) constants[1];
                savedMessage[constants[57]] = (byte) constants[44];
                savedMessage[constants[13]] = (byte) constants[1];
                savedMessage[constants[58]] = (byte) constants[47];
                savedMessage[constants[59]] = (byte) constants[1];
                savedMessage[constants[60]] = (byte) constants[13];
                savedMessage[constants[61]] = (byte) constants[1];
                savedMessage[constants[62]] = (byte) constants[53];
                savedMessage[constants[63]] = (byte) constants[1];
                savedMessage[constants[64]] = (byte) constants[98];
                savedMessage[constants[65]] = (byte) constants[1];
                savedMessage[constants[66]] = (byte) constants[44];
                savedMessage[constants[67]] = (byte) constants[1];
                savedMessage[constants[68]] = (byte) constants[49];
                // Reached only when writeRecord returned without throwing. A failure there skips
                // this message but not the display switch that follows.
                Notifier.show(StringDecoder.toStringFromPairs(savedMessage));
            } catch (Exception exception) {}
        }
        // Runs for every command that gets this far, whether or not the save succeeded.
        Display.getDisplay(TableLoader.instance).setCurrent(GameCanvas.instance);
    }

    // Fills the lookup table that supplies every numeric literal used in this class.
    private static void initTables() {
        // Each entry from 0 to 156 is assigned exactly once, in index order. Only integer
        // arithmetic is used: XOR of two hex literals, left shifts, sums, and the lengths of one-
        // or three-character space strings. Calling this again builds a new array with the same
        // values.
        constants = new int[157];
        // 0x3d ^ 0x38 = 5. Entries serve as slot positions, as lengths, or as values written into
        // the text arrays. This one is both the default size and slot position 5.
        constants[0] = 0x3d ^ 0x38;
        // (1 << 2) & ~(1 << 2) is 4 & ~4 = 0. This entry is used for slot 0, for the command
        // priority and for the false flag defaults.
        constants[1] = " ".length() << (" ".length() << " ".length()) & ~(" ".length() << (" ".length() << " ".length()));
        // (0xda ^ 0xc3) is 25, and shifting it left once gives 50. That is the default count and
        // also slot position 50 in the longer arrays.
        constants[2] = (0xda ^ 0xc3) << " ".length();
        // (0x78 ^ 0x77) << 1 = 15 << 1 = 30. It is the length of the title array and slot position
        // 30 elsewhere.
        constants[3] = (0x78 ^ 0x77) << " ".length();
        // The length of a one-character string, 1. It serves as the MIDP value of
        // Choice.EXCLUSIVE, as slot position 1 and, through != 0, as the true argument to
        // setSelectedIndex.
        constants[4] = " ".length();
        constants[5] = 0x6c ^ 0x2f;
        // 1 << 1 = 2. It gives the item count of four groups and the MIDP values of
        // Choice.MULTIPLE and TextField.NUMERIC.
        constants[6] = " ".length() << " ".length();
        constants[7] = "   ".length();
        // -(0x10 ^ 0x30) = -32. Negative entries such as this one are only written as byte values
        // into text arrays; none is used as a position or length.
        constants[8] = -(0x10 ^ 0x30);
        // 1 << (1 << 1) = 4. It is the item count of firstChoice and the MIDP value of
        // Command.SCREEN.
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = 0x37 ^ 0x5e;
        constants[11] = "   ".length() << " ".length();
        // 0x4a ^ 0x4d = 7, the MIDP value of Command.EXIT.
        constants[12] = 0x4a ^ 0x4d;
        constants[13] = " ".length() << (0x95 ^ 0x90);
        constants[14] = " ".length() << "   ".length();
        // 6 ^ 0xf = 9, the maximum length of both numeric text fields.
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
        // Shifts nest right to left: 1 << (1 << (1 << 1)) = 1 << (1 << 2) = 1 << 4 = 16.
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
        // (0x40 ^ 0x49) << 3 = 9 << 3 = 72, the length of the second fourthChoice item.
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
        // (0xe4 ^ 0xa7) << 1 = 67 << 1 = 134, the length of the fifthChoice label array.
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
        // 48 + 70 - 19 + 28 = 127. The entries from here to the end are positions 127 to 133 in
        // the 134-slot fifthChoice label.
        constants[150] = 48 + 70 - 19 + 28;
        constants[151] = " ".length() << (0xc4 ^ 0xc3);
        constants[152] = 108 + 97 - 120 + 44;
        constants[153] = (0x6e ^ 0x2f) << " ".length();
        // Minus a negative adds, so the sum is 18 + 54 + 41 + 18 = 131.
        constants[154] = 18 + 54 - -41 + 18;
        constants[155] = (0x85 ^ 0xa4) << (" ".length() << " ".length());
        // 40 + 49 - 14 + 58 = 133, the last slot of the 134-slot fifthChoice label.
        constants[156] = 40 + 49 - 14 + 58;
    }

    /**
     * Resets every static to zero or false and drops the table. These values differ from the
     * defaults in cinitclone: sizeValue becomes 0, not 5, and countValue 0, not 50. While
     * constants is null, the constructor, titleText and loadSettings throw NullPointerException. A
     * save stops at its first table read inside the try, leaving the record unwritten, until
     * cinitclone runs again.
     */
    public static void clears() {
        savedFirstIndex = 0;
        unusedCount = 0;
        savedSecondIndex = 0;
        savedFourthIndex = 0;
        sizeValue = 0;
        flagA = false;
        flagB = false;
        flagC = false;
        flagD = false;
        countValue = 0;
        constants = null;
    }
}
