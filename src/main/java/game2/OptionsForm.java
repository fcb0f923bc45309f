/*
 * Keeps one shared set of options in static fields: a mode flag, three per-category enable flags
 * and three percentage thresholds. It also offers a form for editing them. The constructor copies
 * the statics into two choice groups and three numeric text fields. Saving parses the fields,
 * writes the statics back and stores them in a fixed 16-byte record, which loadSettings reads back
 * in the same order. isLimited uses the statics and percent to decide whether an actor is at or
 * below its category's threshold. Labels, command names, the record name and fixed messages are
 * all built from the constants table, so initConstants must run before any of those members is
 * used.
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
 * The form is also its own CommandListener, so save and the second command both arrive in
 * commandAction with the items it built.
 */
public class OptionsForm extends Form implements CommandListener {
    /**
     * invertMode gates isLimited as a whole: when it is false, no actor is limited. The other
     * three flags match check-group entries 0, 1 and 2 and actor projectileType 0, 1 and 2, in
     * that order.
     */
    static boolean firstEnabled, secondEnabled, thirdEnabled, invertMode;
    /**
     * Thresholds are compared against percent results with <=. cinitclone sets them to
     * constants[0], and clears sets them to 0.
     */
    static int threshold1, threshold2, threshold3;
    private Command saveCommand;
    private ChoiceGroup checkGroup, modeGroup;
    private TextField threshold1Field, threshold2Field, threshold3Field;
    /**
     * Holds the shared index and value table built by initConstants. It is null after clears until
     * cinitclone rebuilds it.
     */
    private static int[] constants;

    static {
        // Runs once, when the class is initialized: the regClass call comes first, then the table
        // and the thresholds are set.
        Static.regClass(120);
        cinitclone();
    }

    /**
     * Rebuilds the table and resets only the thresholds; the four boolean flags keep whatever they
     * held. After clears, this must run before the constructor, loadSettings, isLimited or a save
     * can index into constants.
     */
    public static void cinitclone() {
        initConstants();
        // All three thresholds get the same start value, so each category behaves the same until
        // the user edits one.
        threshold1 = constants[0];
        threshold2 = constants[0];
        threshold3 = constants[0];
    }

    // Encoded form title, built here because super() has to come first.
    private static byte[] titleData() {
        // The array length and every index come from the same table, so changing one entry alone
        // can leave a slot at zero or throw ArrayIndexOutOfBoundsException.
        byte[] data = new byte[constants[1]];
        data[constants[2]] = (byte) constants[2];
        data[constants[3]] = (byte) constants[4];
        data[constants[5]] = (byte) constants[2];
        data[constants[6]] = (byte) constants[7];
        data[constants[8]] = (byte) constants[2];
        data[constants[9]] = (byte) constants[10];
        data[constants[11]] = (byte) constants[2];
        data[constants[12]] = (byte) constants[13];
        data[constants[14]] = (byte) constants[3];
        data[constants[15]] = (byte) constants[16];
        data[constants[17]] = (byte) constants[18];
        data[constants[19]] = (byte) constants[20];
        data[constants[21]] = (byte) constants[2];
        data[constants[22]] = (byte) constants[23];
        return data;
    }

    /**
     * Builds the items in a fixed order: mode group, check group, three threshold fields, then two
     * commands. The listener is registered next, and only at the end are the selections copied
     * from the statics. The append order is the order shown on screen.
     */
    public OptionsForm() {
        // The title must be ready before any instance field exists, so it comes from the static
        // helper rather than from a local array.
        super(StringDecoder.decodePairs(titleData()));
        byte[] data = new byte[constants[24]];
        data[constants[2]] = (byte) constants[2];
        data[constants[3]] = (byte) constants[25];
        data[constants[5]] = (byte) constants[2];
        data[constants[6]] = (byte) constants[26];
        data[constants[8]] = (byte) constants[2];
        data[constants[9]] = (byte) constants[27];
        data[constants[11]] = (byte) constants[2];
        data[constants[12]] = (byte) constants[28];
        data[constants[14]] = (byte) constants[2];
        data[constants[15]] = (byte) constants[13];
        data[constants[17]] = (byte) constants[2];
        data[constants[19]] = (byte) constants[29];
        data[constants[21]] = (byte) constants[2];
        data[constants[22]] = (byte) constants[30];
        data[constants[1]] = (byte) constants[2];
        data[constants[31]] = (byte) constants[32];
        String label = StringDecoder.decodePairs(data);
        // constants[3] is 1, which is Choice.EXCLUSIVE, so exactly one of the two mode entries is
        // selected at a time.
        int selected = constants[3];
        // constants[5] is 2, giving two mode entries at indices 0 and 1; commandAction and the
        // selection code at the end both rely on that index pair.
        String[] options = new String[constants[5]];
        int index = constants[2];
        byte[] data2 = new byte[constants[11]];
        data2[constants[2]] = (byte) constants[2];
        data2[constants[3]] = (byte) constants[33];
        data2[constants[5]] = (byte) constants[18];
        data2[constants[6]] = (byte) constants[34];
        data2[constants[8]] = (byte) constants[2];
        data2[constants[9]] = (byte) constants[23];
        options[index] = StringDecoder.decodePairs(data2);
        int index2 = constants[3];
        byte[] data3 = new byte[constants[11]];
        data3[constants[2]] = (byte) constants[2];
        data3[constants[3]] = (byte) constants[35];
        data3[constants[5]] = (byte) constants[18];
        data3[constants[6]] = (byte) constants[36];
        data3[constants[8]] = (byte) constants[2];
        data3[constants[9]] = (byte) constants[23];
        options[index2] = StringDecoder.decodePairs(data3);
        // The null image array means the entries show text only.
        modeGroup = new ChoiceGroup(label, selected, options, null);
        append(modeGroup);
        byte[] data4 = new byte[constants[37]];
        data4[constants[2]] = (byte) constants[2];
        data4[constants[3]] = (byte) constants[38];
        data4[constants[5]] = (byte) constants[2];
        data4[constants[6]] = (byte) constants[39];
        data4[constants[8]] = (byte) constants[18];
        data4[constants[9]] = (byte) constants[40];
        data4[constants[11]] = (byte) constants[2];
        data4[constants[12]] = (byte) constants[10];
        data4[constants[14]] = (byte) constants[2];
        data4[constants[15]] = (byte) constants[13];
        data4[constants[17]] = (byte) constants[2];
        data4[constants[19]] = (byte) constants[41];
        data4[constants[21]] = (byte) constants[2];
        data4[constants[22]] = (byte) constants[42];
        data4[constants[1]] = (byte) constants[2];
        data4[constants[31]] = (byte) constants[43];
        data4[constants[24]] = (byte) constants[2];
        data4[constants[16]] = (byte) constants[10];
        String label1 = StringDecoder.decodePairs(data4);
        // constants[5] is 2, which is Choice.MULTIPLE, so each of the three entries can be toggled
        // on its own.
        int selected1 = constants[5];
        // constants[6] is 3. Entry order 0, 1, 2 is the order that firstEnabled, secondEnabled and
        // thirdEnabled are read and written.
        String[] options1 = new String[constants[6]];
        int index3 = constants[2];
        byte[] data5 = new byte[constants[21]];
        data5[constants[2]] = (byte) constants[2];
        data5[constants[3]] = (byte) constants[35];
        data5[constants[5]] = (byte) constants[2];
        data5[constants[6]] = (byte) constants[28];
        data5[constants[8]] = (byte) constants[3];
        data5[constants[9]] = (byte) constants[44];
        data5[constants[11]] = (byte) constants[18];
        data5[constants[12]] = (byte) constants[45];
        data5[constants[14]] = (byte) constants[2];
        data5[constants[15]] = (byte) constants[32];
        data5[constants[17]] = (byte) constants[2];
        data5[constants[19]] = (byte) constants[46];
        options1[index3] = StringDecoder.decodePairs(data5);
        int index4 = constants[3];
        byte[] data6 = new byte[constants[24]];
        data6[constants[2]] = (byte) constants[2];
        data6[constants[3]] = (byte) constants[35];
        data6[constants[5]] = (byte) constants[2];
        data6[constants[6]] = (byte) constants[10];
        data6[constants[8]] = (byte) constants[2];
        data6[constants[9]] = (byte) constants[32];
        data6[constants[11]] = (byte) constants[2];
        data6[constants[12]] = (byte) constants[28];
        data6[constants[14]] = (byte) constants[2];
        data6[constants[15]] = (byte) constants[13];
        data6[constants[17]] = (byte) constants[2];
        data6[constants[19]] = (byte) constants[47];
        data6[constants[21]] = (byte) constants[2];
        data6[constants[22]] = (byte) constants[32];
        data6[constants[1]] = (byte) constants[2];
        data6[constants[31]] = (byte) constants[28];
        options1[index4] = StringDecoder.decodePairs(data6);
        int index5 = constants[5];
        byte[] data7 = new byte[constants[24]];
        data7[constants[2]] = (byte) constants[2];
        data7[constants[3]] = (byte) constants[35];
        data7[constants[5]] = (byte) constants[2];
        data7[constants[6]] = (byte) constants[28];
        data7[constants[8]] = (byte) constants[18];
        data7[constants[9]] = (byte) constants[48];
        data7[constants[11]] = (byte) constants[2];
        data7[constants[12]] = (byte) constants[13];
        data7[constants[14]] = (byte) constants[2];
        data7[constants[15]] = (byte) constants[49];
        data7[constants[17]] = (byte) constants[3];
        data7[constants[19]] = (byte) constants[50];
        data7[constants[21]] = (byte) constants[2];
        data7[constants[22]] = (byte) constants[32];
        data7[constants[1]] = (byte) constants[2];
        data7[constants[31]] = (byte) constants[28];
        options1[index5] = StringDecoder.decodePairs(data7);
        checkGroup = new ChoiceGroup(label1, selected1, options1, null);
        append(checkGroup);
        byte[] data8 = new byte[constants[13]];
        data8[constants[2]] = (byte) constants[2];
        data8[constants[3]] = (byte) constants[51];
        data8[constants[5]] = (byte) constants[2];
        data8[constants[6]] = (byte) constants[13];
        data8[constants[8]] = (byte) constants[2];
        data8[constants[9]] = (byte) constants[52];
        data8[constants[11]] = (byte) constants[2];
        data8[constants[12]] = (byte) constants[53];
        data8[constants[14]] = (byte) constants[2];
        data8[constants[15]] = (byte) constants[13];
        data8[constants[17]] = (byte) constants[2];
        data8[constants[19]] = (byte) constants[54];
        data8[constants[21]] = (byte) constants[2];
        data8[constants[22]] = (byte) constants[42];
        data8[constants[1]] = (byte) constants[2];
        data8[constants[31]] = (byte) constants[43];
        data8[constants[24]] = (byte) constants[2];
        data8[constants[16]] = (byte) constants[10];
        data8[constants[37]] = (byte) constants[2];
        data8[constants[55]] = (byte) constants[13];
        data8[constants[56]] = (byte) constants[2];
        data8[constants[57]] = (byte) constants[35];
        data8[constants[58]] = (byte) constants[2];
        data8[constants[59]] = (byte) constants[28];
        data8[constants[60]] = (byte) constants[3];
        data8[constants[61]] = (byte) constants[44];
        data8[constants[62]] = (byte) constants[18];
        data8[constants[63]] = (byte) constants[45];
        data8[constants[64]] = (byte) constants[2];
        data8[constants[65]] = (byte) constants[32];
        data8[constants[18]] = (byte) constants[2];
        data8[constants[66]] = (byte) constants[46];
        String string = StringDecoder.decodePairs(data8);
        // Each field is seeded with the current threshold as decimal text. A value longer than the
        // field's nine-character limit, such as a ten-digit negative int, would make the TextField
        // constructor throw IllegalArgumentException.
        String valueOf = String.valueOf(threshold1);
        int constant5 = constants[5];
        // The max size is constants[15], which is 9. The constraint is constants[5], which is 2,
        // that is TextField.NUMERIC, so the field accepts only digits and a leading minus sign.
        // Integer.parseInt can still fail on an empty field or a lone minus.
        threshold1Field = new TextField(string, valueOf, constants[15], constant5);
        append(threshold1Field);
        byte[] data9 = new byte[constants[62]];
        data9[constants[2]] = (byte) constants[2];
        data9[constants[3]] = (byte) constants[51];
        data9[constants[5]] = (byte) constants[2];
        data9[constants[6]] = (byte) constants[13];
        data9[constants[8]] = (byte) constants[2];
        data9[constants[9]] = (byte) constants[52];
        data9[constants[11]] = (byte) constants[2];
        data9[constants[12]] = (byte) constants[53];
        data9[constants[14]] = (byte) constants[2];
        data9[constants[15]] = (byte) constants[13];
        data9[constants[17]] = (byte) constants[2];
        data9[constants[19]] = (byte) constants[35];
        data9[constants[21]] = (byte) constants[2];
        data9[constants[22]] = (byte) constants[10];
        data9[constants[1]] = (byte) constants[2];
        data9[constants[31]] = (byte) constants[32];
        data9[constants[24]] = (byte) constants[2];
        data9[constants[16]] = (byte) constants[28];
        data9[constants[37]] = (byte) constants[2];
        data9[constants[55]] = (byte) constants[13];
        data9[constants[56]] = (byte) constants[2];
        data9[constants[57]] = (byte) constants[67];
        data9[constants[58]] = (byte) constants[2];
        data9[constants[59]] = (byte) constants[32];
        data9[constants[60]] = (byte) constants[2];
        data9[constants[61]] = (byte) constants[28];
        String string2 = StringDecoder.decodePairs(data9);
        String valueOf2 = String.valueOf(threshold2);
        int constant52 = constants[5];
        // Same size and NUMERIC constraint as the first field; only the label and seed value
        // differ.
        threshold2Field = new TextField(string2, valueOf2, constants[15], constant52);
        append(threshold2Field);
        byte[] data10 = new byte[constants[62]];
        data10[constants[2]] = (byte) constants[2];
        data10[constants[3]] = (byte) constants[51];
        data10[constants[5]] = (byte) constants[2];
        data10[constants[6]] = (byte) constants[13];
        data10[constants[8]] = (byte) constants[2];
        data10[constants[9]] = (byte) constants[52];
        data10[constants[11]] = (byte) constants[2];
        data10[constants[12]] = (byte) constants[53];
        data10[constants[14]] = (byte) constants[2];
        data10[constants[15]] = (byte) constants[13];
        data10[constants[17]] = (byte) constants[2];
        data10[constants[19]] = (byte) constants[35];
        data10[constants[21]] = (byte) constants[2];
        data10[constants[22]] = (byte) constants[28];
        data10[constants[1]] = (byte) constants[18];
        data10[constants[31]] = (byte) constants[48];
        data10[constants[24]] = (byte) constants[2];
        data10[constants[16]] = (byte) constants[13];
        data10[constants[37]] = (byte) constants[2];
        data10[constants[55]] = (byte) constants[38];
        data10[constants[56]] = (byte) constants[3];
        data10[constants[57]] = (byte) constants[50];
        data10[constants[58]] = (byte) constants[2];
        data10[constants[59]] = (byte) constants[32];
        data10[constants[60]] = (byte) constants[2];
        data10[constants[61]] = (byte) constants[28];
        String string3 = StringDecoder.decodePairs(data10);
        String valueOf3 = String.valueOf(threshold3);
        int constant53 = constants[5];
        // Same setup for the third threshold. The three fields are read back in this order in
        // commandAction.
        threshold3Field = new TextField(string3, valueOf3, constants[15], constant53);
        append(threshold3Field);
        byte[] data11 = new byte[constants[14]];
        data11[constants[2]] = (byte) constants[2];
        data11[constants[3]] = (byte) constants[68];
        data11[constants[5]] = (byte) constants[2];
        data11[constants[6]] = (byte) constants[47];
        data11[constants[8]] = (byte) constants[2];
        data11[constants[9]] = (byte) constants[69];
        data11[constants[11]] = (byte) constants[2];
        data11[constants[12]] = (byte) constants[70];
        String string4 = StringDecoder.decodePairs(data11);
        // constants[8] is 4, which is Command.OK; the priority argument constants[2] is 0.
        int constant8 = constants[8];
        // The reference is kept so that commandAction can recognise this command with ==.
        saveCommand = new Command(string4, constant8, constants[2]);
        addCommand(saveCommand);
        byte[] data12 = new byte[constants[21]];
        data12[constants[2]] = (byte) constants[2];
        data12[constants[3]] = (byte) constants[4];
        data12[constants[5]] = (byte) constants[2];
        data12[constants[6]] = (byte) constants[47];
        data12[constants[8]] = (byte) constants[2];
        data12[constants[9]] = (byte) constants[32];
        data12[constants[11]] = (byte) constants[2];
        data12[constants[12]] = (byte) constants[27];
        data12[constants[14]] = (byte) constants[2];
        data12[constants[15]] = (byte) constants[70];
        data12[constants[17]] = (byte) constants[2];
        data12[constants[19]] = (byte) constants[49];
        // constants[12] is 7, which is Command.EXIT. This command is not stored, so commandAction
        // treats it like any non-save command and switches the display without saving.
        addCommand(new Command(StringDecoder.decodePairs(data12), constants[12], constants[2]));
        setCommandListener(this);
        ChoiceGroup choiceGroup = modeGroup;
        // invertMode true selects entry 0 and false selects entry 1. This mirrors the read-back in
        // commandAction, where entry 0 gives true.
        int selectedIndex = invertMode ? constants[2] : constants[3];
        // constants[3] != 0 is true. In an exclusive group, selecting one entry clears the other.
        choiceGroup.setSelectedIndex(selectedIndex, constants[3] != 0);
        ChoiceGroup choiceGroup2 = checkGroup;
        int i2 = constants[2];
        // The check group's entries 0, 1 and 2 are set from the three flags in the same order that
        // save reads them.
        choiceGroup2.setSelectedIndex(i2, firstEnabled);
        ChoiceGroup choiceGroup3 = checkGroup;
        int index6 = constants[3];
        choiceGroup3.setSelectedIndex(index6, secondEnabled);
        ChoiceGroup choiceGroup4 = checkGroup;
        int index7 = constants[5];
        choiceGroup4.setSelectedIndex(index7, thirdEnabled);
    }

    /**
     * Gives the whole percentage that i is of i2, rounded toward negative infinity. The division
     * is done in double, so i * 100 cannot overflow int before the division. A result outside the
     * int range saturates when cast back, as the language's double-to-int conversion does.
     */
    public static int percent(int i, int i2) {
        // A zero or negative divisor is refused with an IllegalArgumentException whose message is
        // built from the table, so this path needs constants to be set. The normal path below does
        // not touch the table.
        if (i2 <= 0) {
            byte[] data = new byte[constants[71]];
            data[constants[2]] = (byte) constants[2];
            data[constants[3]] = (byte) constants[72];
            data[constants[5]] = (byte) constants[2];
            data[constants[6]] = (byte) constants[47];
            data[constants[8]] = (byte) constants[2];
            data[constants[9]] = (byte) constants[73];
            data[constants[11]] = (byte) constants[2];
            data[constants[12]] = (byte) constants[13];
            data[constants[14]] = (byte) constants[2];
            data[constants[15]] = (byte) constants[52];
            data[constants[17]] = (byte) constants[2];
            data[constants[19]] = (byte) constants[53];
            data[constants[21]] = (byte) constants[2];
            data[constants[22]] = (byte) constants[13];
            data[constants[1]] = (byte) constants[2];
            data[constants[31]] = (byte) constants[74];
            data[constants[24]] = (byte) constants[2];
            data[constants[16]] = (byte) constants[42];
            data[constants[37]] = (byte) constants[2];
            data[constants[55]] = (byte) constants[75];
            data[constants[56]] = (byte) constants[2];
            data[constants[57]] = (byte) constants[23];
            data[constants[58]] = (byte) constants[2];
            data[constants[59]] = (byte) constants[13];
            data[constants[60]] = (byte) constants[2];
            data[constants[61]] = (byte) constants[76];
            data[constants[62]] = (byte) constants[2];
            data[constants[63]] = (byte) constants[70];
            data[constants[64]] = (byte) constants[2];
            data[constants[65]] = (byte) constants[13];
            data[constants[18]] = (byte) constants[2];
            data[constants[66]] = (byte) constants[46];
            data[constants[13]] = (byte) constants[2];
            data[constants[77]] = (byte) constants[78];
            data[constants[79]] = (byte) constants[2];
            data[constants[80]] = (byte) constants[70];
            data[constants[81]] = (byte) constants[2];
            data[constants[51]] = (byte) constants[47];
            data[constants[82]] = (byte) constants[2];
            data[constants[83]] = (byte) constants[23];
            data[constants[84]] = (byte) constants[2];
            data[constants[50]] = (byte) constants[70];
            data[constants[85]] = (byte) constants[2];
            data[constants[86]] = (byte) constants[78];
            data[constants[87]] = (byte) constants[2];
            data[constants[88]] = (byte) constants[13];
            data[constants[89]] = (byte) constants[2];
            data[constants[90]] = (byte) constants[23];
            data[constants[91]] = (byte) constants[2];
            data[constants[92]] = (byte) constants[28];
            data[constants[93]] = (byte) constants[2];
            data[constants[94]] = (byte) constants[47];
            data[constants[95]] = (byte) constants[2];
            data[constants[96]] = (byte) constants[32];
            data[constants[97]] = (byte) constants[2];
            data[constants[98]] = (byte) constants[13];
            data[constants[99]] = (byte) constants[2];
            data[constants[100]] = (byte) constants[91];
            throw new IllegalArgumentException(StringDecoder.decodePairs(data));
        }
        // Example: i = 37, i2 = 120 gives 3700.0 / 120 = 30.83, and floor gives 30. With i = -1,
        // i2 = 3, the result is -33.33, and floor gives -34 rather than the -33 that integer
        // division would give.
        return (int) Math.floor(i * 100.0 / i2);
    }

    /**
     * Reads the stored options back into the statics. If there is no record, every static keeps
     * its current value.
     */
    static void loadSettings() {
        byte[] data = new byte[constants[60]];
        data[constants[2]] = (byte) constants[2];
        data[constants[3]] = (byte) constants[53];
        data[constants[5]] = (byte) constants[2];
        data[constants[6]] = (byte) constants[28];
        data[constants[8]] = (byte) constants[2];
        data[constants[9]] = (byte) constants[39];
        data[constants[11]] = (byte) constants[2];
        data[constants[12]] = (byte) constants[32];
        data[constants[14]] = (byte) constants[2];
        data[constants[15]] = (byte) constants[46];
        data[constants[17]] = (byte) constants[2];
        data[constants[19]] = (byte) constants[25];
        data[constants[21]] = (byte) constants[2];
        data[constants[22]] = (byte) constants[10];
        data[constants[1]] = (byte) constants[2];
        data[constants[31]] = (byte) constants[27];
        data[constants[24]] = (byte) constants[2];
        data[constants[16]] = (byte) constants[28];
        data[constants[37]] = (byte) constants[2];
        data[constants[55]] = (byte) constants[101];
        data[constants[56]] = (byte) constants[2];
        data[constants[57]] = (byte) constants[70];
        data[constants[58]] = (byte) constants[2];
        data[constants[59]] = (byte) constants[32];
        // The record name is built from the same index and value pairs that commandAction uses
        // when writing, so both sides address the same record.
        byte[] readRecord = RecordStorage.readRecord(StringDecoder.decodePairs(data));
        // A null result means nothing is stored yet; the defaults from cinitclone stay in place.
        if (readRecord != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(readRecord);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // Read order must match commandAction's write order exactly: four booleans (one
                // byte each), then three big-endian ints (four bytes each), 16 bytes in all.
                invertMode = dataInputStream.readBoolean();
                firstEnabled = dataInputStream.readBoolean();
                secondEnabled = dataInputStream.readBoolean();
                thirdEnabled = dataInputStream.readBoolean();
                threshold1 = dataInputStream.readInt();
                threshold2 = dataInputStream.readInt();
                threshold3 = dataInputStream.readInt();
                // The streams are closed only on success. If the record is short, EOFException is
                // caught silently: fields read before the failure keep their new values and the
                // rest keep their old ones.
                dataInputStream.close();
                byteArrayInputStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only the stored save command does any work. Every other command goes straight to showing the
     * game canvas.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (command == saveCommand) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // Every threshold is parsed before any option changes, so a non-numeric one
                // changes nothing; its error is shown below.
                int newThreshold1 = Integer.parseInt(threshold1Field.getString());
                int newThreshold2 = Integer.parseInt(threshold2Field.getString());
                int newThreshold3 = Integer.parseInt(threshold3Field.getString());
                // Entry 0 gives (1 & 1) != 0, which is true, and entry 1 gives (0 & 1) != 0, which
                // is false. This matches the constructor, which selects entry 0 when invertMode is
                // true.
                invertMode = modeGroup.getSelectedIndex() == 0 ? (constants[3] & 1) != 0 : (constants[2] & 1) != 0;
                // Entry indices 0, 1 and 2 are read into the three flags in the order used by the
                // constructor and by the record layout.
                firstEnabled = checkGroup.isSelected(constants[2]);
                secondEnabled = checkGroup.isSelected(constants[3]);
                thirdEnabled = checkGroup.isSelected(constants[5]);
                // The thresholds are assigned only after all three parses have succeeded. A later
                // failure in writing or saving still leaves the statics holding the new values
                // even though the record may not be written.
                threshold1 = newThreshold1;
                threshold2 = newThreshold2;
                threshold3 = newThreshold3;
                // Writes the 16-byte layout that loadSettings reads: invertMode, the three flags
                // in order, then threshold1, threshold2 and threshold3.
                dataOutputStream.writeBoolean(invertMode);
                dataOutputStream.writeBoolean(firstEnabled);
                dataOutputStream.writeBoolean(secondEnabled);
                dataOutputStream.writeBoolean(thirdEnabled);
                dataOutputStream.writeInt(threshold1);
                dataOutputStream.writeInt(threshold2);
                dataOutputStream.writeInt(threshold3);
                byte[] data = new byte[constants[60]];
                data[constants[2]] = (byte) constants[2];
                data[constants[3]] = (byte) constants[53];
                data[constants[5]] = (byte) constants[2];
                data[constants[6]] = (byte) constants[28];
                data[constants[8]] = (byte) constants[2];
                data[constants[9]] = (byte) constants[39];
                data[constants[11]] = (byte) constants[2];
                data[constants[12]] = (byte) constants[32];
                data[constants[14]] = (byte) constants[2];
                data[constants[15]] = (byte) constants[46];
                data[constants[17]] = (byte) constants[2];
                data[constants[19]] = (byte) constants[25];
                data[constants[21]] = (byte) constants[2];
                data[constants[22]] = (byte) constants[10];
                data[constants[1]] = (byte) constants[2];
                data[constants[31]] = (byte) constants[27];
                data[constants[24]] = (byte) constants[2];
                data[constants[16]] = (byte) constants[28];
                data[constants[37]] = (byte) constants[2];
                data[constants[55]] = (byte) constants[101];
                data[constants[56]] = (byte) constants[2];
                data[constants[57]] = (byte) constants[70];
                data[constants[58]] = (byte) constants[2];
                data[constants[59]] = (byte) constants[32];
                // The bytes are taken with toByteArray after all seven writes, so the stored
                // record holds the full layout.
                RecordStorage.writeRecord(StringDecoder.decodePairs(data), byteArrayOutputStream.toByteArray());
                // the saved profile holds the options with the other automatic-play settings
                GameUtil.saveState();
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // The message built here is logged only after the record write and saveState have
                // both returned without throwing.
                byte[] data2 = new byte[constants[87]];
                data2[constants[2]] = (byte) constants[2];
                data2[constants[3]] = (byte) constants[38];
                data2[constants[5]] = (byte) constants[3];
                data2[constants[6]] = (byte) constants[44];
                data2[constants[8]] = (byte) constants[2];
                data2[constants[9]] = (byte) constants[42];
                data2[constants[11]] = (byte) constants[2];
                data2[constants[12]] = (byte) constants[13];
                data2[constants[14]] = (byte) constants[2];
                data2[constants[15]] = (byte) constants[27];
                data2[constants[17]] = (byte) constants[2];
                data2[constants[19]] = (byte) constants[7];
                data2[constants[21]] = (byte) constants[2];
                data2[constants[22]] = (byte) constants[10];
                data2[constants[1]] = (byte) constants[2];
                data2[constants[31]] = (byte) constants[13];
                data2[constants[24]] = (byte) constants[3];
                data2[constants[16]] = (byte) constants[16];
                data2[constants[37]] = (byte) constants[18];
                data2[constants[55]] = (byte) constants[20];
                data2[constants[56]] = (byte) constants[2];
                data2[constants[57]] = (byte) constants[23];
                data2[constants[58]] = (byte) constants[2];
                data2[constants[59]] = (byte) constants[13];
                data2[constants[60]] = (byte) constants[2];
                data2[constants[61]] = (byte) constants[23];
                data2[constants[62]] = (byte) constants[2];
                data2[constants[63]] = (byte) constants[28];
                data2[constants[64]] = (byte) constants[2];
                data2[constants[65]] = (byte) constants[7];
                data2[constants[18]] = (byte) constants[2];
                data2[constants[66]] = (byte) constants[32];
                data2[constants[13]] = (byte) constants[2];
                data2[constants[77]] = (byte) constants[28];
                data2[constants[79]] = (byte) constants[2];
                data2[constants[80]] = (byte) constants[13];
                data2[constants[81]] = (byte) constants[2];
                data2[constants[51]] = (byte) constants[27];
                data2[constants[82]] = (byte) constants[2];
                data2[constants[83]] = (byte) constants[102];
                data2[constants[84]] = (byte) constants[2];
                data2[constants[50]] = (byte) constants[32];
                data2[constants[85]] = (byte) constants[2];
                data2[constants[86]] = (byte) constants[46];
                GameLoop.log(StringDecoder.decodePairs(data2));
            } catch (Exception e) {
                // Any exception, including NumberFormatException from an empty field, is logged as
                // text. The early return skips the display switch below, so the user stays on the
                // form and can correct the input.
                GameLoop.log(String.valueOf(e));
                return;
            }
        }
        // Runs for every command except a save that failed, which keeps this form shown.
        Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
    }

    /**
     * Returns false for a null actor or when invertMode is off. Otherwise the actor's
     * projectileType picks one of three categories, and the actor is limited when that category's
     * flag is set and percent(health, actionSlot) is at or below its threshold. Example:
     * projectileType 1, secondEnabled on, health 45, actionSlot 150 gives percent 30, so
     * threshold2 = 40 returns true and threshold2 = 20 returns false.
     */
    public static boolean isLimited(Actor actor) {
        if (actor == null || !invertMode) {
            // constants[2] is 0, so this returns false; constants[3] is 1, so the return
            // statements that use it give true.
            return constants[2] != 0;
        }
        // This branch compares with a literal 0, while the next two use table entries equal to 1
        // and 2. percent runs only after the type and flag checks pass, so an actionSlot of zero
        // or below throws IllegalArgumentException only for a category that is enabled and
        // matches.
        if (actor.projectileType == 0 && firstEnabled && percent(actor.health, actor.actionSlot) <= threshold1) {
            return constants[3] != 0;
        } else if (actor.projectileType == constants[3] && secondEnabled && percent(actor.health, actor.actionSlot) <= threshold2) {
            return constants[3] != 0;
        } else if (actor.projectileType != constants[5] || !thirdEnabled || percent(actor.health, actor.actionSlot) > threshold3) {
            return constants[2] != 0;
        } else {
            return constants[3] != 0;
        }
    }

    /**
     * Fills the shared table from constant expressions, so each entry has the same value on every
     * run. Small entries such as constants[2], [3], [5], [6] and [8] evaluate to 0, 1, 2, 3 and 4
     * and serve as array indices, flags and library constants elsewhere.
     */
    private static void initConstants() {
        // The size 103 covers the highest index used, constants[102]. Any new entry needs a larger
        // array.
        constants = new int[103];
        // Addition binds tighter than the shift, so the sum 3125 is shifted left by 0x44 ^ 0x41 =
        // 5, giving 100000, the start value for all three thresholds.
        constants[0] = 1370 + 1427 - 702 + 1030 << (0x44 ^ 0x41);
        constants[1] = (0x82 ^ 0x85) << " ".length();
        // 0x2c ^ 0x25 is 9, and 9 << 2 is 36. ANDing 36 with ~36 leaves 0.
        constants[2] = (0x2c ^ 0x25) << (" ".length() << " ".length()) & ~((0xae ^ 0xa7) << (" ".length() << " ".length()));
        // The length of a one-character string gives 1.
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
     * Sets every flag to false and every threshold to 0, and drops the table. The thresholds end
     * up at 0, not at the constants[0] value that cinitclone gives.
     */
    public static void clears() {
        firstEnabled = false;
        secondEnabled = false;
        thirdEnabled = false;
        invertMode = false;
        threshold1 = 0;
        threshold2 = 0;
        threshold3 = 0;
        // With the table gone, the constructor, loadSettings, isLimited, the save branch and
        // percent's error path all throw NullPointerException until cinitclone runs again. percent
        // with a positive divisor and the non-save path of commandAction still work.
        constants = null;
    }
}
