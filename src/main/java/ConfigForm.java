/*
 * Provides a settings form that holds two text entries and two on/off options, with saving and
 * loading through RecordStorage. The static setup fills an integer table, builds default texts and
 * flags from it, and later calls read a stored record under a key built the same way. Each text is
 * split into entries that become LocalTime values for GameLoop.list1 and GameLoop.alarmTimes. The
 * save command parses both texts first, then updates the statics, writes the record, shows a
 * message, swaps the lists in, and returns the display to GameCanvas.instance. Every index, size
 * and byte value comes from constTable, so initTable must run before any other method.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

/**
 * Form whose two TextFields and two-item ChoiceGroup mirror the static fields below; the saved
 * values live in statics so loadSettings can fill them before any form exists.
 */
public class ConfigForm extends Form implements CommandListener {
    /**
     * Editors for the two texts; their contents reach the statics only when the save command
     * succeeds.
     */
    private TextField nameField, addressField;
    /**
     * Current texts of the two entries, shared between initStatics, loadSettings, the constructor
     * and commandAction; a new form starts its fields from these.
     */
    public static String savedName, savedAddress;
    /**
     * firstOption and secondOption follow the two choice items; flagC is only set in initStatics
     * and reset in clears.
     */
    public static boolean flagC, firstOption, secondOption;
    /**
     * Choice group with two items whose selection states are copied to and from firstOption and
     * secondOption.
     */
    private ChoiceGroup optionGroup;
    /**
     * Kept in a field so commandAction can tell the save command apart from the other command by
     * identity.
     */
    private Command saveCommand;

    static {
        Static.regClass(5);
        // Runs once when the class is initialized, after Static.regClass, so default texts and
        // flags exist before loadSettings or the constructor read them.
        initStatics();
    }

    public static void initStatics() {
        // Must come first: every array size, index and byte value below reads constTable, which is
        // null until initTable fills it.
        initTable();

        // The array's length, each position and each stored value are read from constTable, and
        // StringDecoder.toStringFromPairs turns the finished array into the default text of
        // savedName.
        byte[] nameBytes = new byte[constTable[0]];
        nameBytes[constTable[1]] = (byte) constTable[1];
        nameBytes[constTable[2]] = (byte) constTable[3];
        nameBytes[constTable[4]] = (byte) constTable[1];
        nameBytes[constTable[5]] = (byte) constTable[6];
        nameBytes[constTable[7]] = (byte) constTable[1];
        nameBytes[constTable[8]] = (byte) constTable[9];
        nameBytes[constTable[10]] = (byte) constTable[1];
        nameBytes[constTable[11]] = (byte) constTable[12];
        nameBytes[constTable[13]] = (byte) constTable[1];
        nameBytes[constTable[14]] = (byte) constTable[15];
        nameBytes[constTable[16]] = (byte) constTable[1];
        nameBytes[constTable[17]] = (byte) constTable[18];
        nameBytes[constTable[19]] = (byte) constTable[1];
        nameBytes[constTable[20]] = (byte) constTable[3];
        nameBytes[constTable[21]] = (byte) constTable[1];
        nameBytes[constTable[22]] = (byte) constTable[6];
        nameBytes[constTable[23]] = (byte) constTable[1];
        nameBytes[constTable[24]] = (byte) constTable[9];
        nameBytes[constTable[25]] = (byte) constTable[1];
        nameBytes[constTable[26]] = (byte) constTable[12];
        nameBytes[constTable[27]] = (byte) constTable[1];
        nameBytes[constTable[28]] = (byte) constTable[29];
        nameBytes[constTable[30]] = (byte) constTable[1];
        nameBytes[constTable[31]] = (byte) constTable[18];
        nameBytes[constTable[32]] = (byte) constTable[1];
        nameBytes[constTable[33]] = (byte) constTable[3];
        nameBytes[constTable[34]] = (byte) constTable[1];
        nameBytes[constTable[35]] = (byte) constTable[6];
        nameBytes[constTable[36]] = (byte) constTable[1];
        nameBytes[constTable[37]] = (byte) constTable[9];
        nameBytes[constTable[38]] = (byte) constTable[1];
        nameBytes[constTable[39]] = (byte) constTable[15];
        nameBytes[constTable[40]] = (byte) constTable[1];
        nameBytes[constTable[41]] = (byte) constTable[3];
        savedName = StringDecoder.toStringFromPairs(nameBytes);

        // Built from the same table entries as the name bytes except at three positions, so the
        // two default texts start alike and differ where those entries differ.
        byte[] addressBytes = new byte[constTable[0]];
        addressBytes[constTable[1]] = (byte) constTable[1];
        addressBytes[constTable[2]] = (byte) constTable[3];
        addressBytes[constTable[4]] = (byte) constTable[1];
        addressBytes[constTable[5]] = (byte) constTable[6];
        addressBytes[constTable[7]] = (byte) constTable[1];
        addressBytes[constTable[8]] = (byte) constTable[9];
        addressBytes[constTable[10]] = (byte) constTable[1];
        addressBytes[constTable[11]] = (byte) constTable[12];
        addressBytes[constTable[13]] = (byte) constTable[1];
        addressBytes[constTable[14]] = (byte) constTable[12];
        addressBytes[constTable[16]] = (byte) constTable[1];
        addressBytes[constTable[17]] = (byte) constTable[18];
        addressBytes[constTable[19]] = (byte) constTable[1];
        addressBytes[constTable[20]] = (byte) constTable[3];
        addressBytes[constTable[21]] = (byte) constTable[1];
        addressBytes[constTable[22]] = (byte) constTable[6];
        addressBytes[constTable[23]] = (byte) constTable[1];
        addressBytes[constTable[24]] = (byte) constTable[9];
        addressBytes[constTable[25]] = (byte) constTable[1];
        addressBytes[constTable[26]] = (byte) constTable[12];
        addressBytes[constTable[27]] = (byte) constTable[1];
        addressBytes[constTable[28]] = (byte) constTable[42];
        addressBytes[constTable[30]] = (byte) constTable[1];
        addressBytes[constTable[31]] = (byte) constTable[18];
        addressBytes[constTable[32]] = (byte) constTable[1];
        addressBytes[constTable[33]] = (byte) constTable[3];
        addressBytes[constTable[34]] = (byte) constTable[1];
        addressBytes[constTable[35]] = (byte) constTable[6];
        addressBytes[constTable[36]] = (byte) constTable[1];
        addressBytes[constTable[37]] = (byte) constTable[9];
        addressBytes[constTable[38]] = (byte) constTable[1];
        addressBytes[constTable[39]] = (byte) constTable[15];
        addressBytes[constTable[40]] = (byte) constTable[1];
        addressBytes[constTable[41]] = (byte) constTable[43];
        savedAddress = StringDecoder.toStringFromPairs(addressBytes);

        // All three flags take the result of the same test on constTable[1], so they always start
        // equal to each other.
        flagC = !(constTable[1] == 0);
        firstOption = !(constTable[1] == 0);
        secondOption = !(constTable[1] == 0);
    }

    // Splits the text into entries, parses each as hour and minute and adds it to the list
    static void parseTimes(List list, String s) {
        // The entry separator is rebuilt from the table on every call rather than kept in a field,
        // so it exists only while parseTimes runs.
        byte[] separatorBytes = new byte[constTable[4]];
        separatorBytes[constTable[1]] = (byte) constTable[1];
        separatorBytes[constTable[2]] = (byte) constTable[18];
        // GameLoop.splitString cuts the whole text at that separator; each resulting part is
        // handled as one time entry.
        String[] parts = GameLoop.splitString(s, StringDecoder.toStringFromPairs(separatorBytes));
        for (int i = constTable[1]; i < parts.length; i++) {
            // Spaces around a whole entry are trimmed here, but the pieces from the inner split
            // are not, and Integer.parseInt rejects spaces, so a space next to the inner separator
            // makes the entry fail.
            String timeStr = parts[i].trim();
            byte[] timeSeparatorBytes = new byte[constTable[4]];
            timeSeparatorBytes[constTable[1]] = (byte) constTable[1];
            timeSeparatorBytes[constTable[2]] = (byte) constTable[9];
            // The trimmed entry is cut again with a second separator into an hour piece and a
            // minute piece, read from two table indexes; if the split yields fewer pieces than
            // those indexes need, an index exception is thrown.
            String[] timeParts = GameLoop.splitString(timeStr, StringDecoder.toStringFromPairs(timeSeparatorBytes));
            int hour = Integer.parseInt(timeParts[constTable[1]]);
            int minute = Integer.parseInt(timeParts[constTable[2]]);
            // LocalTime.of accepts hours 0 to 23 and minutes 0 to 59; an hour of 24 or a minute of
            // 60 throws DateTimeException, which leaves earlier entries already added to the list.
            LocalTime time = LocalTime.of(hour, minute);
            // Entries are appended in text order, and the list is never cleared here, so callers
            // decide whether to empty it first.
            list.add(time);
        }
    }

    static void loadSettings() {
        // Key for the stored record; commandAction builds the same key from the same entries, so
        // the two constructions must stay identical or saved data will not be found.
        byte[] keyBytes = new byte[constTable[32]];
        keyBytes[constTable[1]] = (byte) constTable[1];
        keyBytes[constTable[2]] = (byte) constTable[44];
        keyBytes[constTable[4]] = (byte) constTable[1];
        keyBytes[constTable[5]] = (byte) constTable[45];
        keyBytes[constTable[7]] = (byte) constTable[1];
        keyBytes[constTable[8]] = (byte) constTable[46];
        keyBytes[constTable[10]] = (byte) constTable[1];
        keyBytes[constTable[11]] = (byte) constTable[46];
        keyBytes[constTable[13]] = (byte) constTable[1];
        keyBytes[constTable[14]] = (byte) constTable[47];
        keyBytes[constTable[16]] = (byte) constTable[1];
        keyBytes[constTable[17]] = (byte) constTable[48];
        keyBytes[constTable[19]] = (byte) constTable[1];
        keyBytes[constTable[20]] = (byte) constTable[49];
        keyBytes[constTable[21]] = (byte) constTable[1];
        keyBytes[constTable[22]] = (byte) constTable[50];
        keyBytes[constTable[23]] = (byte) constTable[1];
        keyBytes[constTable[24]] = (byte) constTable[48];
        keyBytes[constTable[25]] = (byte) constTable[1];
        keyBytes[constTable[26]] = (byte) constTable[50];
        keyBytes[constTable[27]] = (byte) constTable[1];
        keyBytes[constTable[28]] = (byte) constTable[51];
        keyBytes[constTable[30]] = (byte) constTable[1];
        keyBytes[constTable[31]] = (byte) constTable[51];

        String key = StringDecoder.toStringFromPairs(keyBytes);
        // A null result skips all reading, leaving the defaults from initStatics in place.
        byte[] data = RecordStorage.readRecord(key);
        if (data != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // The reads follow the exact order commandAction writes: two UTF texts, then two
                // booleans.
                savedName = dis.readUTF();
                savedAddress = dis.readUTF();
                firstOption = dis.readBoolean();
                secondOption = dis.readBoolean();
                // The first text feeds GameLoop.list1 and the second feeds GameLoop.alarmTimes,
                // the same pairing commandAction uses when it swaps in new lists.
                parseTimes(GameLoop.list1, savedName);
                // Times are appended without clearing the lists first, so calling loadSettings
                // while they already hold entries adds to what is there.
                parseTimes(GameLoop.alarmTimes, savedAddress);
                // Any exception is swallowed: fields read before the failure keep their new
                // values, later reads and parses are skipped, and no message is shown.
                dis.close();
                bais.close();
            } catch (Exception ignored) {}
        }
    }

    /**
     * Builds the form from the current statics, so loadSettings must run before construction for
     * stored values to appear in the controls.
     */
    public ConfigForm(String title) {
        super(title);

        // Label bytes for the choice group, turned into the text held in the variable named where.
        byte[] choiceTitleBytes = new byte[constTable[30]];
        choiceTitleBytes[constTable[1]] = (byte) constTable[1];
        choiceTitleBytes[constTable[2]] = (byte) constTable[52];
        choiceTitleBytes[constTable[4]] = (byte) constTable[1];
        choiceTitleBytes[constTable[5]] = (byte) constTable[53];
        choiceTitleBytes[constTable[7]] = (byte) constTable[1];
        choiceTitleBytes[constTable[8]] = (byte) constTable[46];
        choiceTitleBytes[constTable[10]] = (byte) constTable[1];
        choiceTitleBytes[constTable[11]] = (byte) constTable[54];
        choiceTitleBytes[constTable[13]] = (byte) constTable[1];
        choiceTitleBytes[constTable[14]] = (byte) constTable[40];
        choiceTitleBytes[constTable[16]] = (byte) constTable[1];
        choiceTitleBytes[constTable[17]] = (byte) constTable[50];
        choiceTitleBytes[constTable[19]] = (byte) constTable[1];
        choiceTitleBytes[constTable[20]] = (byte) constTable[48];
        choiceTitleBytes[constTable[21]] = (byte) constTable[1];
        choiceTitleBytes[constTable[22]] = (byte) constTable[55];
        choiceTitleBytes[constTable[23]] = (byte) constTable[1];
        choiceTitleBytes[constTable[24]] = (byte) constTable[50];
        choiceTitleBytes[constTable[25]] = (byte) constTable[1];
        choiceTitleBytes[constTable[26]] = (byte) constTable[51];
        choiceTitleBytes[constTable[27]] = (byte) constTable[1];
        choiceTitleBytes[constTable[28]] = (byte) constTable[51];
        byte[] titleBytes = choiceTitleBytes;

        String where = StringDecoder.toStringFromPairs(titleBytes);
        // The choice type and the item count are both read from constTable[4]; items holds the two
        // entries whose selection states map to the two option flags.
        int type = constTable[4];
        String[] items = new String[constTable[4]];
        int i = constTable[1];
        // The first and second item texts share their opening positions and differ only in the
        // entries at the end.
        byte[] firstItemBytes = new byte[constTable[27]];
        firstItemBytes[constTable[1]] = (byte) constTable[1];
        firstItemBytes[constTable[2]] = (byte) constTable[56];
        firstItemBytes[constTable[4]] = (byte) constTable[38];
        firstItemBytes[constTable[5]] = (byte) constTable[57];
        firstItemBytes[constTable[7]] = (byte) constTable[1];
        firstItemBytes[constTable[8]] = (byte) constTable[48];
        firstItemBytes[constTable[10]] = (byte) constTable[1];
        firstItemBytes[constTable[11]] = (byte) constTable[40];
        firstItemBytes[constTable[13]] = (byte) constTable[1];
        firstItemBytes[constTable[14]] = (byte) constTable[49];
        firstItemBytes[constTable[16]] = (byte) constTable[1];
        firstItemBytes[constTable[17]] = (byte) constTable[47];
        firstItemBytes[constTable[19]] = (byte) constTable[38];
        firstItemBytes[constTable[20]] = (byte) constTable[58];
        firstItemBytes[constTable[21]] = (byte) constTable[1];
        firstItemBytes[constTable[22]] = (byte) constTable[40];
        firstItemBytes[constTable[23]] = (byte) constTable[1];
        firstItemBytes[constTable[24]] = (byte) constTable[50];
        firstItemBytes[constTable[25]] = (byte) constTable[1];
        firstItemBytes[constTable[26]] = (byte) constTable[59];
        byte[] firstItemData = firstItemBytes;
        items[i] = StringDecoder.toStringFromPairs(firstItemData);

        int i2 = constTable[2];
        byte[] secondItemBytes = new byte[constTable[30]];
        secondItemBytes[constTable[1]] = (byte) constTable[1];
        secondItemBytes[constTable[2]] = (byte) constTable[56];
        secondItemBytes[constTable[4]] = (byte) constTable[38];
        secondItemBytes[constTable[5]] = (byte) constTable[57];
        secondItemBytes[constTable[7]] = (byte) constTable[1];
        secondItemBytes[constTable[8]] = (byte) constTable[48];
        secondItemBytes[constTable[10]] = (byte) constTable[1];
        secondItemBytes[constTable[11]] = (byte) constTable[40];
        secondItemBytes[constTable[13]] = (byte) constTable[1];
        secondItemBytes[constTable[14]] = (byte) constTable[49];
        secondItemBytes[constTable[16]] = (byte) constTable[1];
        secondItemBytes[constTable[17]] = (byte) constTable[47];
        secondItemBytes[constTable[19]] = (byte) constTable[38];
        secondItemBytes[constTable[20]] = (byte) constTable[58];
        secondItemBytes[constTable[21]] = (byte) constTable[1];
        secondItemBytes[constTable[22]] = (byte) constTable[40];
        secondItemBytes[constTable[23]] = (byte) constTable[1];
        secondItemBytes[constTable[24]] = (byte) constTable[50];
        secondItemBytes[constTable[25]] = (byte) constTable[1];
        secondItemBytes[constTable[26]] = (byte) constTable[60];
        secondItemBytes[constTable[27]] = (byte) constTable[1];
        secondItemBytes[constTable[28]] = (byte) constTable[60];
        byte[] secondItemData = secondItemBytes;
        items[i2] = StringDecoder.toStringFromPairs(secondItemData);

        // ChoiceGroup(label, type, items, images) is given no images, so the items show text only.
        optionGroup = new ChoiceGroup(where, type, items, null);
        append(optionGroup);

        // The two field label arrays use almost the same entries, so their texts run alike and
        // diverge at a few positions near the end.
        byte[] nameLabelBytes = new byte[constTable[61]];
        nameLabelBytes[constTable[1]] = (byte) constTable[1];
        nameLabelBytes[constTable[2]] = (byte) constTable[40];
        nameLabelBytes[constTable[4]] = (byte) constTable[1];
        nameLabelBytes[constTable[5]] = (byte) constTable[62];
        nameLabelBytes[constTable[7]] = (byte) constTable[1];
        nameLabelBytes[constTable[8]] = (byte) constTable[47];
        nameLabelBytes[constTable[10]] = (byte) constTable[38];
        nameLabelBytes[constTable[11]] = (byte) constTable[58];
        nameLabelBytes[constTable[13]] = (byte) constTable[1];
        nameLabelBytes[constTable[14]] = (byte) constTable[40];
        nameLabelBytes[constTable[16]] = (byte) constTable[1];
        nameLabelBytes[constTable[17]] = (byte) constTable[50];
        nameLabelBytes[constTable[19]] = (byte) constTable[1];
        nameLabelBytes[constTable[20]] = (byte) constTable[59];
        nameLabelBytes[constTable[21]] = (byte) constTable[1];
        nameLabelBytes[constTable[22]] = (byte) constTable[63];
        nameLabelBytes[constTable[23]] = (byte) constTable[1];
        nameLabelBytes[constTable[24]] = (byte) constTable[64];
        nameLabelBytes[constTable[25]] = (byte) constTable[38];
        nameLabelBytes[constTable[26]] = (byte) constTable[65];
        nameLabelBytes[constTable[27]] = (byte) constTable[1];
        nameLabelBytes[constTable[28]] = (byte) constTable[47];
        nameLabelBytes[constTable[30]] = (byte) constTable[1];
        nameLabelBytes[constTable[31]] = (byte) constTable[40];
        nameLabelBytes[constTable[32]] = (byte) constTable[1];
        nameLabelBytes[constTable[33]] = (byte) constTable[66];
        nameLabelBytes[constTable[34]] = (byte) constTable[1];
        nameLabelBytes[constTable[35]] = (byte) constTable[67];
        nameLabelBytes[constTable[36]] = (byte) constTable[1];
        nameLabelBytes[constTable[37]] = (byte) constTable[53];
        nameLabelBytes[constTable[38]] = (byte) constTable[1];
        nameLabelBytes[constTable[39]] = (byte) constTable[48];
        nameLabelBytes[constTable[40]] = (byte) constTable[1];
        nameLabelBytes[constTable[41]] = (byte) constTable[49];
        nameLabelBytes[constTable[0]] = (byte) constTable[1];
        nameLabelBytes[constTable[68]] = (byte) constTable[40];
        nameLabelBytes[constTable[69]] = (byte) constTable[1];
        nameLabelBytes[constTable[70]] = (byte) constTable[49];
        nameLabelBytes[constTable[71]] = (byte) constTable[1];
        nameLabelBytes[constTable[72]] = (byte) constTable[47];
        nameLabelBytes[constTable[63]] = (byte) constTable[38];
        nameLabelBytes[constTable[73]] = (byte) constTable[58];
        nameLabelBytes[constTable[74]] = (byte) constTable[1];
        nameLabelBytes[constTable[75]] = (byte) constTable[40];
        nameLabelBytes[constTable[18]] = (byte) constTable[1];
        nameLabelBytes[constTable[76]] = (byte) constTable[77];
        nameLabelBytes[constTable[78]] = (byte) constTable[1];
        nameLabelBytes[constTable[55]] = (byte) constTable[79];
        nameLabelBytes[constTable[43]] = (byte) constTable[1];
        nameLabelBytes[constTable[3]] = (byte) constTable[77];
        nameLabelBytes[constTable[80]] = (byte) constTable[1];
        nameLabelBytes[constTable[6]] = (byte) constTable[67];
        nameLabelBytes[constTable[12]] = (byte) constTable[1];
        nameLabelBytes[constTable[15]] = (byte) constTable[40];
        nameLabelBytes[constTable[81]] = (byte) constTable[1];
        nameLabelBytes[constTable[42]] = (byte) constTable[48];
        nameLabelBytes[constTable[29]] = (byte) constTable[1];
        nameLabelBytes[constTable[82]] = (byte) constTable[67];
        nameLabelBytes[constTable[9]] = (byte) constTable[1];
        nameLabelBytes[constTable[83]] = (byte) constTable[84];
        nameLabelBytes[constTable[85]] = (byte) constTable[1];
        nameLabelBytes[constTable[86]] = (byte) constTable[53];
        nameLabelBytes[constTable[87]] = (byte) constTable[1];
        nameLabelBytes[constTable[88]] = (byte) constTable[40];
        nameLabelBytes[constTable[89]] = (byte) constTable[1];
        nameLabelBytes[constTable[52]] = (byte) constTable[90];
        nameLabelBytes[constTable[91]] = (byte) constTable[38];
        nameLabelBytes[constTable[92]] = (byte) constTable[93];
        nameLabelBytes[constTable[94]] = (byte) constTable[1];
        nameLabelBytes[constTable[95]] = (byte) constTable[53];
        nameLabelBytes[constTable[60]] = (byte) constTable[1];
        nameLabelBytes[constTable[62]] = (byte) constTable[40];
        nameLabelBytes[constTable[56]] = (byte) constTable[1];
        nameLabelBytes[constTable[96]] = (byte) constTable[18];
        nameLabelBytes[constTable[97]] = (byte) constTable[1];
        nameLabelBytes[constTable[98]] = (byte) constTable[73];
        byte[] nameLabelData = nameLabelBytes;
        // The field starts from savedName through String.valueOf, so a null savedName, as after
        // clears, shows the text null; the maximum size comes from constTable[99] and the input
        // constraint from constTable[1].
        nameField = new TextField(StringDecoder.toStringFromPairs(nameLabelData), String.valueOf(savedName), constTable[99], constTable[1]);
        append(nameField);

        // Label bytes for the second field, laid out like the first label but with its own entries
        // at the differing positions.
        byte[] addressLabelBytes = new byte[constTable[59]];
        addressLabelBytes[constTable[1]] = (byte) constTable[1];
        addressLabelBytes[constTable[2]] = (byte) constTable[40];
        addressLabelBytes[constTable[4]] = (byte) constTable[1];
        addressLabelBytes[constTable[5]] = (byte) constTable[62];
        addressLabelBytes[constTable[7]] = (byte) constTable[1];
        addressLabelBytes[constTable[8]] = (byte) constTable[47];
        addressLabelBytes[constTable[10]] = (byte) constTable[38];
        addressLabelBytes[constTable[11]] = (byte) constTable[58];
        addressLabelBytes[constTable[13]] = (byte) constTable[1];
        addressLabelBytes[constTable[14]] = (byte) constTable[40];
        addressLabelBytes[constTable[16]] = (byte) constTable[1];
        addressLabelBytes[constTable[17]] = (byte) constTable[50];
        addressLabelBytes[constTable[19]] = (byte) constTable[1];
        addressLabelBytes[constTable[20]] = (byte) constTable[60];
        addressLabelBytes[constTable[21]] = (byte) constTable[1];
        addressLabelBytes[constTable[22]] = (byte) constTable[60];
        addressLabelBytes[constTable[23]] = (byte) constTable[1];
        addressLabelBytes[constTable[24]] = (byte) constTable[63];
        addressLabelBytes[constTable[25]] = (byte) constTable[1];
        addressLabelBytes[constTable[26]] = (byte) constTable[64];
        addressLabelBytes[constTable[27]] = (byte) constTable[38];
        addressLabelBytes[constTable[28]] = (byte) constTable[65];
        addressLabelBytes[constTable[30]] = (byte) constTable[1];
        addressLabelBytes[constTable[31]] = (byte) constTable[47];
        addressLabelBytes[constTable[32]] = (byte) constTable[1];
        addressLabelBytes[constTable[33]] = (byte) constTable[40];
        addressLabelBytes[constTable[34]] = (byte) constTable[1];
        addressLabelBytes[constTable[35]] = (byte) constTable[66];
        addressLabelBytes[constTable[36]] = (byte) constTable[1];
        addressLabelBytes[constTable[37]] = (byte) constTable[67];
        addressLabelBytes[constTable[38]] = (byte) constTable[1];
        addressLabelBytes[constTable[39]] = (byte) constTable[53];
        addressLabelBytes[constTable[40]] = (byte) constTable[1];
        addressLabelBytes[constTable[41]] = (byte) constTable[48];
        addressLabelBytes[constTable[0]] = (byte) constTable[1];
        addressLabelBytes[constTable[68]] = (byte) constTable[49];
        addressLabelBytes[constTable[69]] = (byte) constTable[1];
        addressLabelBytes[constTable[70]] = (byte) constTable[40];
        addressLabelBytes[constTable[71]] = (byte) constTable[1];
        addressLabelBytes[constTable[72]] = (byte) constTable[49];
        addressLabelBytes[constTable[63]] = (byte) constTable[1];
        addressLabelBytes[constTable[73]] = (byte) constTable[47];
        addressLabelBytes[constTable[74]] = (byte) constTable[38];
        addressLabelBytes[constTable[75]] = (byte) constTable[58];
        addressLabelBytes[constTable[18]] = (byte) constTable[1];
        addressLabelBytes[constTable[76]] = (byte) constTable[40];
        addressLabelBytes[constTable[78]] = (byte) constTable[1];
        addressLabelBytes[constTable[55]] = (byte) constTable[77];
        addressLabelBytes[constTable[43]] = (byte) constTable[1];
        addressLabelBytes[constTable[3]] = (byte) constTable[79];
        addressLabelBytes[constTable[80]] = (byte) constTable[1];
        addressLabelBytes[constTable[6]] = (byte) constTable[77];
        addressLabelBytes[constTable[12]] = (byte) constTable[1];
        addressLabelBytes[constTable[15]] = (byte) constTable[67];
        addressLabelBytes[constTable[81]] = (byte) constTable[1];
        addressLabelBytes[constTable[42]] = (byte) constTable[40];
        addressLabelBytes[constTable[29]] = (byte) constTable[1];
        addressLabelBytes[constTable[82]] = (byte) constTable[48];
        addressLabelBytes[constTable[9]] = (byte) constTable[1];
        addressLabelBytes[constTable[83]] = (byte) constTable[67];
        addressLabelBytes[constTable[85]] = (byte) constTable[1];
        addressLabelBytes[constTable[86]] = (byte) constTable[84];
        addressLabelBytes[constTable[87]] = (byte) constTable[1];
        addressLabelBytes[constTable[88]] = (byte) constTable[53];
        addressLabelBytes[constTable[89]] = (byte) constTable[1];
        addressLabelBytes[constTable[52]] = (byte) constTable[40];
        addressLabelBytes[constTable[91]] = (byte) constTable[1];
        addressLabelBytes[constTable[92]] = (byte) constTable[90];
        addressLabelBytes[constTable[94]] = (byte) constTable[38];
        addressLabelBytes[constTable[95]] = (byte) constTable[93];
        addressLabelBytes[constTable[60]] = (byte) constTable[1];
        addressLabelBytes[constTable[62]] = (byte) constTable[53];
        addressLabelBytes[constTable[56]] = (byte) constTable[1];
        addressLabelBytes[constTable[96]] = (byte) constTable[40];
        addressLabelBytes[constTable[97]] = (byte) constTable[1];
        addressLabelBytes[constTable[98]] = (byte) constTable[18];
        addressLabelBytes[constTable[61]] = (byte) constTable[1];
        addressLabelBytes[constTable[64]] = (byte) constTable[73];
        byte[] addressLabelData = addressLabelBytes;
        // Prefilled from savedAddress under the same size and constraint as the first field.
        addressField = new TextField(StringDecoder.toStringFromPairs(addressLabelData), String.valueOf(savedAddress), constTable[99], constTable[1]);
        append(addressField);

        // Label bytes for the save command; its type comes from constTable[7] and its priority
        // from constTable[1].
        byte[] saveLabelBytes = new byte[constTable[13]];
        saveLabelBytes[constTable[1]] = (byte) constTable[1];
        saveLabelBytes[constTable[2]] = (byte) constTable[44];
        saveLabelBytes[constTable[4]] = (byte) constTable[1];
        saveLabelBytes[constTable[5]] = (byte) constTable[84];
        saveLabelBytes[constTable[7]] = (byte) constTable[1];
        saveLabelBytes[constTable[8]] = (byte) constTable[100];
        saveLabelBytes[constTable[10]] = (byte) constTable[1];
        saveLabelBytes[constTable[11]] = (byte) constTable[45];
        byte[] saveLabelData = saveLabelBytes;
        saveCommand = new Command(StringDecoder.toStringFromPairs(saveLabelData), constTable[7], constTable[1]);
        addCommand(saveCommand);

        byte[] backLabelBytes = new byte[constTable[19]];
        backLabelBytes[constTable[1]] = (byte) constTable[1];
        backLabelBytes[constTable[2]] = (byte) constTable[92];
        backLabelBytes[constTable[4]] = (byte) constTable[1];
        backLabelBytes[constTable[5]] = (byte) constTable[84];
        backLabelBytes[constTable[7]] = (byte) constTable[1];
        backLabelBytes[constTable[8]] = (byte) constTable[48];
        backLabelBytes[constTable[10]] = (byte) constTable[1];
        backLabelBytes[constTable[11]] = (byte) constTable[77];
        backLabelBytes[constTable[13]] = (byte) constTable[1];
        backLabelBytes[constTable[14]] = (byte) constTable[45];
        backLabelBytes[constTable[16]] = (byte) constTable[1];
        backLabelBytes[constTable[17]] = (byte) constTable[101];
        // This second command is not kept in a field, so commandAction treats it as any command
        // other than save and only switches the display.
        addCommand(new Command(StringDecoder.toStringFromPairs(backLabelBytes), constTable[11], constTable[1]));

        // Registering the form itself routes both commands to commandAction.
        setCommandListener(this);
        // Selection is set from the flags as they are at construction time; later changes to the
        // flags do not reach a form that already exists.
        optionGroup.setSelectedIndex(constTable[1], firstOption);
        optionGroup.setSelectedIndex(constTable[2], secondOption);
    }

    @Override
    public void commandAction(Command c, Displayable d) {
        // Only the save command writes; any other command skips straight to switching the display.
        if (c == saveCommand) {
            // Declared as OutputStream but created as ByteArrayOutputStream, which makes the cast
            // before toByteArray valid.
            OutputStream outStream = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(outStream);
            try {
                // Entries are parsed before anything is changed or stored, so a malformed one
                // changes nothing.
                List first = new ArrayList();
                List second = new ArrayList();
                parseTimes(first, nameField.getString());
                parseTimes(second, addressField.getString());
                // The statics change only after both texts parse, but before the record write, so
                // a failed write still leaves the statics updated while the GameLoop lists keep
                // their old times.
                savedName = nameField.getString();
                savedAddress = addressField.getString();
                // The two option flags take the choice items' selection states by position,
                // matching the indexes used when the constructor set them.
                firstOption = optionGroup.isSelected(constTable[1]);
                secondOption = optionGroup.isSelected(constTable[2]);
                // The write order, two UTF texts and then two booleans, is the layout loadSettings
                // reads back; changing one side alone breaks loading.
                dataOut.writeUTF(savedName);
                dataOut.writeUTF(savedAddress);
                dataOut.writeBoolean(firstOption);
                dataOut.writeBoolean(secondOption);

                // Same key as in loadSettings, rebuilt from the same table entries.
                byte[] keyBytes = new byte[constTable[32]];
                keyBytes[constTable[1]] = (byte) constTable[1];
                keyBytes[constTable[2]] = (byte) constTable[44];
                keyBytes[constTable[4]] = (byte) constTable[1];
                keyBytes[constTable[5]] = (byte) constTable[45];
                keyBytes[constTable[7]] = (byte) constTable[1];
                keyBytes[constTable[8]] = (byte) constTable[46];
                keyBytes[constTable[10]] = (byte) constTable[1];
                keyBytes[constTable[11]] = (byte) constTable[46];
                keyBytes[constTable[13]] = (byte) constTable[1];
                keyBytes[constTable[14]] = (byte) constTable[47];
                keyBytes[constTable[16]] = (byte) constTable[1];
                keyBytes[constTable[17]] = (byte) constTable[48];
                keyBytes[constTable[19]] = (byte) constTable[1];
                keyBytes[constTable[20]] = (byte) constTable[49];
                keyBytes[constTable[21]] = (byte) constTable[1];
                keyBytes[constTable[22]] = (byte) constTable[50];
                keyBytes[constTable[23]] = (byte) constTable[1];
                keyBytes[constTable[24]] = (byte) constTable[48];
                keyBytes[constTable[25]] = (byte) constTable[1];
                keyBytes[constTable[26]] = (byte) constTable[50];
                keyBytes[constTable[27]] = (byte) constTable[1];
                keyBytes[constTable[28]] = (byte) constTable[51];
                keyBytes[constTable[30]] = (byte) constTable[1];
                keyBytes[constTable[31]] = (byte) constTable[51];

                String key = StringDecoder.toStringFromPairs(keyBytes);
                // DataOutputStream writes straight through to the byte array stream, so the bytes
                // are complete here even though flush is called afterwards.
                byte[] toWrite = ((ByteArrayOutputStream) outStream).toByteArray();
                RecordStorage.writeRecord(key, toWrite);

                // The flushes come after the record is written and have no effect on what was
                // stored.
                dataOut.flush();
                outStream.flush();

                // Message bytes for the note shown after a successful write.
                byte[] messageBytes = new byte[constTable[18]];
                messageBytes[constTable[1]] = (byte) constTable[1];
                messageBytes[constTable[2]] = (byte) constTable[61];
                messageBytes[constTable[4]] = (byte) constTable[2];
                messageBytes[constTable[5]] = (byte) constTable[102];
                messageBytes[constTable[7]] = (byte) constTable[1];
                messageBytes[constTable[8]] = (byte) constTable[53];
                messageBytes[constTable[10]] = (byte) constTable[1];
                messageBytes[constTable[11]] = (byte) constTable[40];
                messageBytes[constTable[13]] = (byte) constTable[1];
                messageBytes[constTable[14]] = (byte) constTable[77];
                messageBytes[constTable[16]] = (byte) constTable[1];
                messageBytes[constTable[17]] = (byte) constTable[103];
                messageBytes[constTable[19]] = (byte) constTable[1];
                messageBytes[constTable[20]] = (byte) constTable[47];
                messageBytes[constTable[21]] = (byte) constTable[1];
                messageBytes[constTable[22]] = (byte) constTable[40];
                messageBytes[constTable[23]] = (byte) constTable[2];
                messageBytes[constTable[24]] = (byte) constTable[24];
                messageBytes[constTable[25]] = (byte) constTable[38];
                messageBytes[constTable[26]] = (byte) constTable[104];
                messageBytes[constTable[27]] = (byte) constTable[1];
                messageBytes[constTable[28]] = (byte) constTable[46];
                messageBytes[constTable[30]] = (byte) constTable[1];
                messageBytes[constTable[31]] = (byte) constTable[40];
                messageBytes[constTable[32]] = (byte) constTable[1];
                messageBytes[constTable[33]] = (byte) constTable[46];
                messageBytes[constTable[34]] = (byte) constTable[1];
                messageBytes[constTable[35]] = (byte) constTable[67];
                messageBytes[constTable[36]] = (byte) constTable[1];
                messageBytes[constTable[37]] = (byte) constTable[103];
                messageBytes[constTable[38]] = (byte) constTable[1];
                messageBytes[constTable[39]] = (byte) constTable[48];
                messageBytes[constTable[40]] = (byte) constTable[1];
                messageBytes[constTable[41]] = (byte) constTable[67];
                messageBytes[constTable[0]] = (byte) constTable[1];
                messageBytes[constTable[68]] = (byte) constTable[40];
                messageBytes[constTable[69]] = (byte) constTable[1];
                messageBytes[constTable[70]] = (byte) constTable[77];
                messageBytes[constTable[71]] = (byte) constTable[1];
                messageBytes[constTable[72]] = (byte) constTable[105];
                messageBytes[constTable[63]] = (byte) constTable[1];
                messageBytes[constTable[73]] = (byte) constTable[48];
                messageBytes[constTable[74]] = (byte) constTable[1];
                messageBytes[constTable[75]] = (byte) constTable[49];

                String message = StringDecoder.toStringFromPairs(messageBytes);
                // The message is shown before the lists are swapped, so an exception from
                // showMessage would leave the record written but the old times in place.
                GameLoop.showMessage(message);
                // Both lists are emptied first, so they hold only the times from this save.
                GameLoop.list1.clear();
                GameLoop.alarmTimes.clear();
                // The lists get the LocalTime values parsed at the start of this save, not a fresh
                // parse of the stored texts.
                GameLoop.list1.addAll(first);
                GameLoop.alarmTimes.addAll(second);
            } catch (Exception e) {
                // A parse, range or write failure ends the save here; String.valueOf(e) shows the
                // exception's class name and message.
                GameLoop.showMessage(String.valueOf(e));
            }
        }
        // This runs for every command and after a failed save, whose error is shown above, so a
        // failed save still leaves the form.
        Display display = Display.getDisplay(TableLoader.instance);
        // Returns to the canvas through the display of TableLoader.instance, whether the command
        // was save, the other command, or a save that failed.
        display.setCurrent(GameCanvas.instance);
    }

    // Fills the table of integer constants used by the rest of the class
    private static void initTable() {
        // Holds 106 entries, indexes 0 to 105, and every table index used elsewhere in the class
        // must stay within that range.
        constTable = new int[106];
        // Each entry is built from XOR of two hex literals, often shifted left by the length of a
        // space-only string literal, so the number of spaces in those literals is part of the
        // value and must not change.
        constTable[0] = (0x38 ^ 0x29) << " ".length();
        // Shift binds tighter than the bitwise AND, so this reads as the first shifted value
        // masked by the complement of the second shifted value.
        constTable[1] = (0x52 ^ 0x59) << "   ".length() & ~((0xa2 ^ 0xa9) << "   ".length());
        constTable[2] = " ".length();
        constTable[3] = 0x6e ^ 0x5f;
        constTable[4] = " ".length() << " ".length();
        constTable[5] = "   ".length();
        constTable[6] = 0x7b ^ 0x48;
        constTable[7] = " ".length() << (" ".length() << " ".length());
        constTable[8] = 0x11 ^ 0x14;
        constTable[9] = (0x7e ^ 0x63) << " ".length();
        constTable[10] = "   ".length() << " ".length();
        constTable[11] = 0x73 ^ 0x74;
        constTable[12] = (4 ^ 9) << (" ".length() << " ".length());
        constTable[13] = " ".length() << "   ".length();
        constTable[14] = 0x58 ^ 0x51;
        constTable[15] = 0x46 ^ 0x73;
        constTable[16] = (0x77 ^ 0x72) << " ".length();
        constTable[17] = 0x2c ^ 0x27;
        // The shift count is itself a shift of literal lengths, evaluated inside out before the
        // outer shift.
        constTable[18] = (4 ^ 0xf) << (" ".length() << " ".length());
        constTable[19] = "   ".length() << (" ".length() << " ".length());
        constTable[20] = 0xbb ^ 0xb6;
        constTable[21] = (0xe ^ 9) << " ".length();
        constTable[22] = 0x15 ^ 0x1a;
        // Three nested shifts; the innermost pair is evaluated first and its result becomes the
        // count for the next level out.
        constTable[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constTable[24] = 0x99 ^ 0x88;
        constTable[25] = (0x84 ^ 0x8d) << " ".length();
        constTable[26] = 0xa0 ^ 0xb3;
        constTable[27] = (0x7b ^ 0x7e) << (" ".length() << " ".length());
        constTable[28] = 5 ^ 0x10;
        constTable[29] = (0x4d ^ 0x4a) << "   ".length();
        constTable[30] = (0xaa ^ 0xa1) << " ".length();
        constTable[31] = 0x96 ^ 0x81;
        constTable[32] = "   ".length() << "   ".length();
        constTable[33] = 0x5e ^ 0x47;
        constTable[34] = (0x8c ^ 0x81) << " ".length();
        constTable[35] = 9 ^ 0x12;
        constTable[36] = (0x44 ^ 0x43) << (" ".length() << " ".length());
        constTable[37] = 0xda ^ 0xc7;
        constTable[38] = (0xab ^ 0xa4) << " ".length();
        constTable[39] = 0xbf ^ 0xa0;
        constTable[40] = " ".length() << (0x4e ^ 0x4b);
        constTable[41] = 0x12 ^ 0x33;
        constTable[42] = 0x25 ^ 0x12;
        constTable[43] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constTable[44] = 0xfd ^ 0xae;
        constTable[45] = 0x7b ^ 0x1e;
        constTable[46] = (0x1e ^ 3) << (" ".length() << " ".length());
        constTable[47] = 0x4e ^ 0x27;
        constTable[48] = (0x41 ^ 0x76) << " ".length();
        constTable[49] = 0xce ^ 0xa9;
        constTable[50] = 0x71 ^ 0x3e;
        constTable[51] = (0x3b ^ 8) << " ".length();
        constTable[52] = 0xee ^ 0xaf;
        constTable[53] = 0xf8 ^ 0x8d;
        constTable[54] = 0x78 ^ 0x17;
        constTable[55] = 0xae ^ 0x81;
        constTable[56] = (0x66 ^ 0x6f) << "   ".length();
        // Some entries are negated, so they give negative values when later stored through a byte
        // cast.
        constTable[57] = -(0x5e ^ 0x19);
        constTable[58] = -(0x16 ^ 0x35);
        constTable[59] = (0xa0 ^ 0x87) << " ".length();
        constTable[60] = (0x66 ^ 0x45) << " ".length();
        constTable[61] = (0x22 ^ 0x31) << (" ".length() << " ".length());
        constTable[62] = 0xd7 ^ 0x90;
        constTable[63] = (0xc7 ^ 0xc2) << "   ".length();
        constTable[64] = 0x10 ^ 0x5d;
        constTable[65] = -(0x86 ^ 0xaf);
        constTable[66] = 8 ^ 0x63;
        constTable[67] = (0x48 ^ 0x45) << "   ".length();
        constTable[68] = 0x72 ^ 0x51;
        constTable[69] = (0x64 ^ 0x6d) << (" ".length() << " ".length());
        constTable[70] = 0x71 ^ 0x54;
        constTable[71] = (0xd2 ^ 0xc1) << " ".length();
        constTable[72] = 0x7f ^ 0x58;
        constTable[73] = 0x61 ^ 0x48;
        constTable[74] = (0xbf ^ 0xaa) << " ".length();
        constTable[75] = 0x86 ^ 0xad;
        constTable[76] = 0xef ^ 0xc2;
        constTable[77] = 0xdd ^ 0xbe;
        constTable[78] = (0x91 ^ 0x86) << " ".length();
        constTable[79] = -(0xa7 ^ 0xb8);
        constTable[80] = (0 ^ 0x19) << " ".length();
        constTable[81] = (0x53 ^ 0x48) << " ".length();
        constTable[82] = 0x83 ^ 0xba;
        constTable[83] = 0x3f ^ 4;
        constTable[84] = 0xf0 ^ 0x91;
        constTable[85] = (0x8f ^ 0x80) << (" ".length() << " ".length());
        constTable[86] = 0x29 ^ 0x14;
        constTable[87] = (0x62 ^ 0x7d) << " ".length();
        constTable[88] = 0xa7 ^ 0x98;
        constTable[89] = " ".length() << ("   ".length() << " ".length());
        constTable[90] = (0x61 ^ 0x78) << (" ".length() << " ".length());
        constTable[91] = (0x64 ^ 0x45) << " ".length();
        constTable[92] = 0x52 ^ 0x11;
        constTable[93] = -(0xed ^ 0xb6);
        constTable[94] = (0x78 ^ 0x69) << (" ".length() << " ".length());
        constTable[95] = 0x62 ^ 0x27;
        constTable[96] = 0x58 ^ 0x11;
        constTable[97] = (0x51 ^ 0x74) << " ".length();
        constTable[98] = 0x52 ^ 0x19;
        // A plain sum rather than an XOR, used as the maximum size of both TextFields.
        constTable[99] = 80958 + 19011 - 16114 + 16144;
        constTable[100] = (0xa1 ^ 0x9a) << " ".length();
        constTable[101] = (0x7c ^ 0x67) << (" ".length() << " ".length());
        constTable[102] = -(0x1b ^ 0x4b);
        constTable[103] = -(0xb ^ 0x2b);
        constTable[104] = -(0x7d ^ 0x34);
        constTable[105] = -(2 ^ 0xe);
    }

    /**
     * Drops all statics to null or false; after this every method that reads constTable throws
     * NullPointerException until initStatics runs again and rebuilds the table and defaults.
     */
    public static void clears() {
        savedName = null;
        savedAddress = null;
        flagC = false;
        firstOption = false;
        secondOption = false;
        // Setting the table to null also frees it; initStatics is the only shown path that
        // rebuilds it, because it calls initTable.
        constTable = null;
    }

    /**
     * The declaration has no initializer, so the assignment made by the static block, which runs
     * earlier in text order, is kept; adding an initializer here would run afterwards and
     * overwrite the filled table.
     */
    private static int[] constTable;
}
