/*
 * Presents and persists a settings screen: six static strings (server, username, password, domain,
 * proxy, note) and two static booleans hold the values, and every instance of the form only edits
 * them. Loading the class fills the int table and sets the strings to empty; load() then
 * overwrites them from a stored record if one exists. show() builds a fresh form from the current
 * statics, and itemStateChanged switches between the five text fields and the single note field
 * through refreshItems. commandAction copies the widgets back into the statics, writes them to the
 * same record in the order load() reads them, and returns to GameCanvas2.instance. Every label,
 * index, size and flag is read from the constants table, so it must be filled before any other
 * member runs.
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
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

/**
 * The form is its own command and item-state listener. The settings live in static fields, not in
 * the instance, so they outlive the form and stay readable by other code after the screen closes.
 */
public class SettingsForm2 extends Form implements CommandListener, ItemStateListener {

    /**
     * Kept so commandAction can compare by identity; the second command is not stored and reaches
     * commandAction only as "not save".
     */
    private Command saveCommand;
    private ChoiceGroup firstChoice;
    private ChoiceGroup secondChoice;
    /**
     * The order of this array is a contract: commandAction reads the fields back by index, and
     * each index must point to the same field the constructor filled from the matching static.
     */
    private TextField[] fields;
    private TextField noteField;
    /**
     * The persisted values are empty strings after class load, are replaced by load() or a save,
     * and are null after clears().
     */
    public static String server;
    public static String username;
    public static String password;
    public static String domain;
    public static String proxy;
    public static String note;
    /**
     * Set from the first choice group only when saving; load() and commandAction keep it in the
     * record after the six strings.
     */
    public static boolean firstOption;
    /**
     * Also decides which text fields are shown; itemStateChanged updates it as soon as the second
     * choice changes, before any save.
     */
    public static boolean secondOption;
    /**
     * Every widget label, choice index, field size and command setting is read from this table. It
     * is null until initConstants runs and again after clears().
     */
    private static int[] constants;

    static {
        Static.regClass(70);
        // Runs at class load, so the table and the empty defaults exist before any constructor or
        // static method can read them.
        cinitclone();
    }

    /**
     * Rebuilds the table and resets the six strings to empty. It leaves the two booleans alone,
     * which is why they still hold their default false at class load or the false that clears()
     * gave them. Calling it after clears() makes the class usable again.
     */
    public static void cinitclone() {
        initConstants();
        // These are the values shown if no record has been stored yet, because load() only
        // overwrites them when a record is found.
        server = "";
        username = "";
        password = "";
        domain = "";
        proxy = "";
        note = "";
    }

    // All labels are kept as encoded byte arrays and decoded at runtime.
    public SettingsForm2(String title) {
        // Everything after this reads the constants table, so a form built after clears() and
        // before cinitclone fails with a NullPointerException here.
        super(title);
        // The title and both option labels are each decoded from a byte array built from table
        // entries. The choice type also comes from the table, and null means the options have no
        // images.
        firstChoice = new ChoiceGroup(
                StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1],
                        (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1],
                        (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1],
                        (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1],
                        (byte) constants[9], (byte) constants[1], (byte) constants[26], (byte) constants[1],
                        (byte) constants[29], (byte) constants[1], (byte) constants[9], (byte) constants[1],
                        (byte) constants[26], (byte) constants[2], (byte) constants[36], (byte) constants[38],
                        (byte) constants[40], (byte) constants[1], (byte) constants[43], (byte) constants[1],
                        (byte) constants[45], (byte) constants[1], (byte) constants[12], (byte) constants[1],
                        (byte) constants[15], (byte) constants[1], (byte) constants[51], (byte) constants[1],
                        (byte) constants[54], (byte) constants[1], (byte) constants[15], (byte) constants[1],
                        (byte) constants[9], (byte) constants[1], (byte) constants[60], (byte) constants[1],
                        (byte) constants[43], (byte) constants[1], (byte) constants[65], (byte) constants[1],
                        (byte) constants[54], (byte) constants[1], (byte) constants[9], (byte) constants[1],
                        (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1],
                        (byte) constants[76], (byte) constants[1], (byte) constants[9], (byte) constants[1],
                        (byte) constants[81], (byte) constants[1], (byte) constants[21], (byte) constants[1],
                        (byte) constants[9], (byte) constants[1], (byte) constants[88], (byte) constants[38],
                        (byte) constants[91], (byte) constants[1], (byte) constants[54], (byte) constants[1],
                        (byte) constants[9], (byte) constants[2], (byte) constants[25], (byte) constants[1],
                        (byte) constants[43], (byte) constants[38], (byte) constants[101], (byte) constants[1],
                        (byte) constants[54], (byte) constants[1], (byte) constants[55]}),
                constants[2],
                new String[]{
                        StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[84],
                                (byte) constants[38], (byte) constants[105], (byte) constants[1], (byte) constants[12]}),
                        StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[6],
                                (byte) constants[38], (byte) constants[106], (byte) constants[1], (byte) constants[12]})
                },
                null);
        // The two choice groups must be appended before any text field, because refreshItems keeps
        // only the leading items and rebuilds the rest.
        append(firstChoice);
        secondChoice = new ChoiceGroup(
                StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[83], (byte) constants[1],
                        (byte) constants[107], (byte) constants[1], (byte) constants[12], (byte) constants[1],
                        (byte) constants[21], (byte) constants[1], (byte) constants[9], (byte) constants[1],
                        (byte) constants[3], (byte) constants[1], (byte) constants[108], (byte) constants[1],
                        (byte) constants[109], (byte) constants[1], (byte) constants[12], (byte) constants[1],
                        (byte) constants[110]}),
                constants[2],
                new String[]{
                        StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[97],
                                (byte) constants[38], (byte) constants[111], (byte) constants[1], (byte) constants[43],
                                (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
                                (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[51],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[15],
                                (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[60],
                                (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[65],
                                (byte) constants[1], (byte) constants[54]}),
                        StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[112],
                                (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[54],
                                (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[60],
                                (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[21],
                                (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[54],
                                (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[113],
                                (byte) constants[1], (byte) constants[114]})
                },
                null);
        append(secondChoice);
        // Registered so that a change in secondChoice calls itemStateChanged at once and the
        // visible fields switch without a save.
        setItemStateListener(this);
        // Created once per form and seeded from the statics at construction time. refreshItems
        // appends and removes these same objects, so text typed into a hidden field is kept until
        // the form is discarded. Each field's maximum size and input constraints come from table
        // entries.
        fields = new TextField[]{
                new TextField(
                        StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[6],
                                (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[51],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[15],
                                (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[60],
                                (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[65],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[9],
                                (byte) constants[1], (byte) constants[64]}),
                        server, constants[115], constants[1]),
                new TextField(
                        StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[6],
                                (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[51],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[15],
                                (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[60],
                                (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[65],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[9],
                                (byte) constants[1], (byte) constants[66]}),
                        username, constants[115], constants[1]),
                new TextField(
                        StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[6],
                                (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[51],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[15],
                                (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[60],
                                (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[65],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[9],
                                (byte) constants[1], (byte) constants[67]}),
                        password, constants[115], constants[1]),
                new TextField(
                        StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[6],
                                (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[51],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[15],
                                (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[60],
                                (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[65],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[9],
                                (byte) constants[1], (byte) constants[68]}),
                        domain, constants[115], constants[1]),
                new TextField(
                        StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[6],
                                (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[51],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[15],
                                (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[60],
                                (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[65],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[9],
                                (byte) constants[1], (byte) constants[69]}),
                        proxy, constants[115], constants[1])
        };
        // Shown instead of the five fields when secondOption is false, and seeded from the static
        // note in the same way.
        noteField = new TextField(
                StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[6], (byte) constants[1],
                        (byte) constants[109], (byte) constants[2], (byte) constants[36], (byte) constants[38],
                        (byte) constants[116], (byte) constants[1], (byte) constants[54], (byte) constants[1],
                        (byte) constants[117], (byte) constants[1], (byte) constants[9], (byte) constants[1],
                        (byte) constants[54], (byte) constants[1], (byte) constants[15], (byte) constants[1],
                        (byte) constants[113], (byte) constants[1], (byte) constants[114]}),
                note, constants[115], constants[1]);
        // The label, command type and priority come from the table. This is the only command that
        // writes anything.
        saveCommand = new Command(StringDecoder.bytesToString(
                new byte[]{(byte) constants[1], (byte) constants[96], (byte) constants[2], (byte) constants[36],
                        (byte) constants[1], (byte) constants[107]}),
                constants[7], constants[1]);
        addCommand(saveCommand);
        // Any command that is not saveCommand skips the save block and goes straight back to the
        // canvas, dropping edits except the secondOption change already made by itemStateChanged.
        addCommand(new Command(StringDecoder.bytesToString(
                new byte[]{(byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[15],
                        (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[118],
                        (byte) constants[1], (byte) constants[12]}),
                constants[11], constants[1]));
        // Without this, neither command would reach commandAction.
        setCommandListener(this);
        // The index chosen for each boolean must agree with the mapping in commandAction and
        // itemStateChanged, where index 0 yields one table-derived flag and any other index the
        // other. If the two mappings drift apart, a saved value flips every time the form is
        // opened and saved again.
        firstChoice.setSelectedIndex(firstOption ? constants[1] : constants[2], constants[2] != 0);
        secondChoice.setSelectedIndex(secondOption ? constants[1] : constants[2], constants[2] != 0);
        // Adds the text fields that match the current secondOption. At this point only the two
        // choice groups are on the form, so the delete loop removes nothing.
        refreshItems();
    }

    /**
     * Builds a new form on every call, so the widgets always start from the statics as they are
     * now. Unsaved edits from an earlier form are not carried over.
     */
    public static void show() {
        // AppMidlet.instance must already be set, since the Display is looked up from it.
        Display display = Display.getDisplay(AppMidlet.instance);
        display.setCurrent(new SettingsForm2(StringDecoder.bytesToString(
                new byte[]{(byte) constants[1], (byte) constants[85], (byte) constants[1], (byte) constants[51],
                        (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[9],
                        (byte) constants[2], (byte) constants[25], (byte) constants[38], (byte) constants[119],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[15],
                        (byte) constants[1], (byte) constants[113], (byte) constants[1], (byte) constants[114]})));
    }

    /**
     * Reads the record named by the decoded byte array. That array must stay identical to the one
     * commandAction writes, or saved settings are never found. With no record (null), every static
     * keeps its current value.
     */
    public static void load() {
        byte[] data;
        if ((data = RecordStorage.readRecord(StringDecoder.bytesToString(new byte[]{(byte) constants[1],
                (byte) constants[120], (byte) constants[1], (byte) constants[12], (byte) constants[1],
                (byte) constants[103], (byte) constants[1], (byte) constants[18], (byte) constants[1],
                (byte) constants[12], (byte) constants[1], (byte) constants[12], (byte) constants[1],
                (byte) constants[43], (byte) constants[1], (byte) constants[54], (byte) constants[1],
                (byte) constants[117]}))) != null) {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            // The reads must follow the exact write order in commandAction: six UTF strings, then
            // two booleans. A reorder or a new field on one side only shifts every later value.
            try {
                // readUTF expects a two-byte length prefix. A short or corrupt record throws
                // partway through, and the catch drops the error, so the values read before the
                // failure stay updated while the rest keep their previous contents.
                server = dataInputStream.readUTF();
                username = dataInputStream.readUTF();
                password = dataInputStream.readUTF();
                domain = dataInputStream.readUTF();
                proxy = dataInputStream.readUTF();
                note = dataInputStream.readUTF();
                firstOption = dataInputStream.readBoolean();
                secondOption = dataInputStream.readBoolean();
                dataInputStream.close();
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }

    // Keeps the two choice groups and shows either the five text fields or the single one.
    private void refreshItems() {
        // Always deletes at the same position, because each removal shifts the later items down.
        // The loop stops once the form holds only the leading items, so calling this repeatedly
        // never removes the choice groups.
        while (size() > constants[4]) {
            delete(constants[4]);
        }
        // True shows the five fields in array order; false shows only the note field. The fields
        // can be appended again because the loop above has just taken them off this form.
        if (secondOption) {
            for (TextField field : fields) {
                append(field);
            }
        } else {
            append(noteField);
        }
    }

    @Override
    public void commandAction(Command c, Displayable d) {
        // Identity check: only the command created in the constructor saves; any other command
        // falls through to the screen switch below.
        if (c == saveCommand) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
            try {
                // Selection index 0 maps to one table-derived flag and any other index to the
                // other; the same expression is used in itemStateChanged, so the two must change
                // together.
                firstOption = firstChoice.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[1] & 1) != 0;
                secondOption = secondChoice.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[1] & 1) != 0;
                // Values are read from all five fields and the note field whether they are shown
                // or not, so a hidden field still saves whatever text it holds. trim() removes
                // leading and trailing whitespace before storing.
                server = fields[constants[1]].getString().trim();
                username = fields[constants[2]].getString().trim();
                password = fields[constants[4]].getString().trim();
                domain = fields[constants[5]].getString().trim();
                proxy = fields[constants[7]].getString().trim();
                note = noteField.getString().trim();
                // The statics are already updated before any byte is written. If a writeUTF
                // throws, for example on a string whose encoded form exceeds 65535 bytes, the
                // catch skips writeRecord: memory holds the new values while the stored record
                // keeps the old ones.
                dataOutputStream.writeUTF(server);
                dataOutputStream.writeUTF(username);
                dataOutputStream.writeUTF(password);
                dataOutputStream.writeUTF(domain);
                dataOutputStream.writeUTF(proxy);
                dataOutputStream.writeUTF(note);
                dataOutputStream.writeBoolean(firstOption);
                dataOutputStream.writeBoolean(secondOption);
                // Written under the same decoded name that load() reads. The whole byte image is
                // replaced by this call, which writes the six strings and then the two booleans.
                RecordStorage.writeRecord(StringDecoder.bytesToString(
                        new byte[]{(byte) constants[1], (byte) constants[120], (byte) constants[1],
                                (byte) constants[12], (byte) constants[1], (byte) constants[103], (byte) constants[1],
                                (byte) constants[18], (byte) constants[1], (byte) constants[12], (byte) constants[1],
                                (byte) constants[12], (byte) constants[1], (byte) constants[43], (byte) constants[1],
                                (byte) constants[54], (byte) constants[1], (byte) constants[117]}),
                        outputStream.toByteArray());
                dataOutputStream.flush();
                outputStream.flush();
                // Reached only if writeRecord returned without throwing, so the message is logged
                // only after a completed write.
                GameEngine.logMessage(StringDecoder.bytesToString(
                        new byte[]{(byte) constants[1], (byte) constants[96], (byte) constants[2],
                                (byte) constants[36], (byte) constants[1], (byte) constants[107], (byte) constants[1],
                                (byte) constants[9], (byte) constants[1], (byte) constants[88], (byte) constants[1],
                                (byte) constants[51], (byte) constants[1], (byte) constants[43], (byte) constants[1],
                                (byte) constants[9], (byte) constants[2], (byte) constants[25], (byte) constants[38],
                                (byte) constants[119], (byte) constants[1], (byte) constants[12], (byte) constants[1],
                                (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1],
                                (byte) constants[15], (byte) constants[1], (byte) constants[51], (byte) constants[1],
                                (byte) constants[54], (byte) constants[1], (byte) constants[15], (byte) constants[1],
                                (byte) constants[9], (byte) constants[1], (byte) constants[88], (byte) constants[1],
                                (byte) constants[121], (byte) constants[1], (byte) constants[54], (byte) constants[1],
                                (byte) constants[117]}));
            } catch (Exception e) {
            }
        }
        // Runs for both commands and also after a failed save, so the form always closes and
        // control returns to GameCanvas2.instance.
        Display.getDisplay(AppMidlet.instance).setCurrent(GameCanvas2.instance);
    }

    /**
     * Only secondChoice is handled. Changes to firstChoice or to the text fields stay in the
     * widgets until saved, but secondOption changes in memory here even if the user leaves without
     * saving.
     */
    public void itemStateChanged(Item item) {
        if (item == secondChoice) {
            secondOption = secondChoice.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[1] & 1) != 0;
            // The field set is rebuilt immediately, so switching the choice shows the matching
            // fields while the form is open.
            refreshItems();
        }
    }

    // Fills the table of encoded numbers used for indices, sizes and string bytes.
    private static void initConstants() {
        // Sized to hold indexes 0 to 121, the highest index read anywhere in the class. Each entry
        // is computed at run time from string lengths, shifts and XORs of literals, and changing
        // one changes every label byte, index or size that reads it.
        constants = new int[122];
        constants[0] = (0x13 ^ 0x38) << " ".length();
        constants[1] = "   ".length() << (" ".length() << (" ".length() << " ".length())) & ~("   ".length()
                << (" ".length() << (" ".length() << " ".length())));
        constants[2] = " ".length();
        constants[3] = (0x2D ^ 0x28) << (" ".length() << (" ".length() << " ".length()));
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x9B ^ 0x8E) << (" ".length() << " ".length());
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x33 ^ 0x36;
        constants[9] = " ".length() << (0x8F ^ 0x8A);
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xC2 ^ 0xC5;
        constants[12] = (0xB8 ^ 0xA5) << (" ".length() << " ".length());
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x0E ^ 0x07;
        constants[15] = (0x31 ^ 0x3C) << "   ".length();
        constants[16] = (0x20 ^ 0x25) << " ".length();
        constants[17] = 0x5B ^ 0x50;
        constants[18] = 0x44 ^ 0x21;
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x29 ^ 0x24;
        constants[21] = 0x73 ^ 0x1C;
        constants[22] = (0x26 ^ 0x21) << " ".length();
        constants[23] = 0xB3 ^ 0xBC;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x42 ^ 0x53;
        constants[26] = (0x89 ^ 0x90) << (" ".length() << " ".length());
        constants[27] = (0x83 ^ 0x8A) << " ".length();
        constants[28] = 0x3D ^ 0x2E;
        constants[29] = 0xDB ^ 0xA8;
        constants[30] = (0x50 ^ 0x55) << (" ".length() << " ".length());
        constants[31] = 0x4D ^ 0x58;
        constants[32] = (0x5D ^ 0x56) << " ".length();
        constants[33] = 0x12 ^ 0x05;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x85 ^ 0x9C;
        // Negative entries are allowed. When they are cast to byte for the label arrays, only the
        // low eight bits are kept, so any int works as a byte source.
        constants[36] = -(0x6B ^ 0x3B);
        constants[37] = (0x1D ^ 0x10) << " ".length();
        constants[38] = (0x5F ^ 0x50) << " ".length();
        constants[39] = 0x7B ^ 0x60;
        constants[40] = -(0x55 ^ 0x70);
        constants[41] = (0x34 ^ 0x33) << (" ".length() << " ".length());
        constants[42] = 0x5F ^ 0x42;
        constants[43] = 0x61 ^ 0x08;
        constants[44] = 0x25 ^ 0x3A;
        constants[45] = (0x57 ^ 0x52) << "   ".length();
        constants[46] = 0xA3 ^ 0x82;
        constants[47] = (0x3E ^ 0x2F) << " ".length();
        constants[48] = 0x23 ^ 0x00;
        constants[49] = (0x46 ^ 0x4F) << (" ".length() << " ".length());
        constants[50] = 0xB0 ^ 0x95;
        constants[51] = -(0x06 ^ 0x26);
        constants[52] = (0x33 ^ 0x20) << " ".length();
        constants[53] = 0x29 ^ 0x0E;
        constants[54] = (0x72 ^ 0x45) << " ".length();
        constants[55] = 0x6D ^ 0x44;
        constants[56] = (0xA0 ^ 0xB5) << " ".length();
        constants[57] = 0x0F ^ 0x24;
        constants[58] = (0x99 ^ 0x92) << (" ".length() << " ".length());
        constants[59] = 0x61 ^ 0x4C;
        constants[60] = (0xBC ^ 0x87) << " ".length();
        constants[61] = (0x7C ^ 0x6B) << " ".length();
        constants[62] = 0x9C ^ 0xB3;
        constants[63] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[64] = 0x62 ^ 0x53;
        constants[65] = -(0x06 ^ 0x10);
        constants[66] = (0x38 ^ 0x21) << " ".length();
        constants[67] = 0x9B ^ 0xA8;
        constants[68] = (0x0A ^ 0x07) << (" ".length() << " ".length());
        constants[69] = 0x8F ^ 0xBA;
        constants[70] = (0xAE ^ 0xB5) << " ".length();
        constants[71] = 0x83 ^ 0xB4;
        constants[72] = (0xC3 ^ 0xC4) << "   ".length();
        constants[73] = 0x8B ^ 0xB2;
        constants[74] = (0x32 ^ 0x2F) << " ".length();
        constants[75] = 0x15 ^ 0x2E;
        constants[76] = -(0xA9 ^ 0xBD);
        constants[77] = (0xCB ^ 0xC4) << (" ".length() << " ".length());
        constants[78] = 0x67 ^ 0x5A;
        constants[79] = (0x53 ^ 0x4C) << " ".length();
        constants[80] = 0x52 ^ 0x6D;
        constants[81] = 0x5A ^ 0x31;
        constants[82] = " ".length() << ("   ".length() << " ".length());
        constants[83] = 0x61 ^ 0x20;
        constants[84] = (0x24 ^ 0x05) << " ".length();
        constants[85] = 0xC9 ^ 0x8A;
        constants[86] = (0x32 ^ 0x23) << (" ".length() << " ".length());
        constants[87] = 0xFE ^ 0xBB;
        constants[88] = 0x3D ^ 0x5E;
        constants[89] = (0x0D ^ 0x2E) << " ".length();
        constants[90] = 0x2D ^ 0x6A;
        constants[91] = -(0x57 ^ 0x0E);
        constants[92] = (0x2E ^ 0x27) << "   ".length();
        constants[93] = 0x13 ^ 0x5A;
        constants[94] = (0x62 ^ 0x47) << " ".length();
        constants[95] = 0x2C ^ 0x67;
        constants[96] = (0x04 ^ 0x17) << (" ".length() << " ".length());
        constants[97] = 0x73 ^ 0x3E;
        constants[98] = (0xA4 ^ 0x83) << " ".length();
        constants[99] = 0x33 ^ 0x7C;
        constants[100] = 0x52 ^ 0x03;
        constants[101] = -(0x40 ^ 0x7F);
        constants[102] = (0x55 ^ 0x7C) << " ".length();
        constants[103] = 0x77 ^ 0x24;
        constants[104] = 0xF9 ^ 0xAC;
        constants[105] = -(0x49 ^ 0x1A);
        constants[106] = -(0xFF ^ 0xAE);
        constants[107] = 0x0F ^ 0x7A;
        constants[108] = 0xA7 ^ 0xC6;
        constants[109] = (0x5F ^ 0x66) << " ".length();
        constants[110] = 0x08 ^ 0x71;
        constants[111] = -(0x98 ^ 0xBB);
        constants[112] = (0x77 ^ 0x7C) << "   ".length();
        constants[113] = -(0x21 ^ 0x2C);
        constants[114] = 0x45 ^ 0x28;
        // Unlike its neighbours, this entry is plain integer arithmetic. It is passed as the
        // maximum size of every text field.
        constants[115] = 439894 + 357165 - 121410 + 324350;
        constants[116] = -(0x72 ^ 0x53);
        constants[117] = 0x2F ^ 0x48;
        constants[118] = -(0x4F ^ 0x50);
        constants[119] = -(0xF7 ^ 0xBE);
        constants[120] = (0x1F ^ 0x18) << (" ".length() << (" ".length() << " ".length()));
        constants[121] = -(0x1B ^ 0x17);
    }

    /**
     * Releases every static, including the table. After this, the constructor, show, load and
     * commandAction all fail on the null table until cinitclone runs again. Both booleans go back
     * to false, which cinitclone itself does not restore.
     */
    public static void clears() {
        server = null;
        username = null;
        password = null;
        domain = null;
        proxy = null;
        note = null;
        firstOption = false;
        secondOption = false;
        // Dropping the table also makes decoding any label impossible, so this must be the last
        // call before the class is reinitialised or discarded.
        constants = null;
    }
}
