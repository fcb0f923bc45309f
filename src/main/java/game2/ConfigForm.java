/*
 * Holds schedule and alarm settings in static fields, restores them from a stored record, and
 * edits them in an LCDUI form. Loading the class builds the lookup table and the default values.
 * loadSettings then replaces those defaults from the record stored under a fixed key, and fills
 * GameLoop.scheduleList and GameLoop.alarmTimes by parsing the two texts. The constructor copies
 * the current static values into two text fields and a choice group, and commandAction parses,
 * stores and applies them before returning to GameCanvas.instance. Every label, key and separator
 * is decoded from constTable, so after clears, initValues must run before any other member is
 * used.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * The form is its own command listener, so commandAction receives both commands added in the
 * constructor.
 */
public class ConfigForm extends Form implements CommandListener {

    /**
     * Editable copy of savedName; its text is parsed into GameLoop.scheduleList on save.
     */
    private TextField nameField;
    /**
     * Editable copy of savedAddress; its text is parsed into GameLoop.alarmTimes on save.
     */
    private TextField addressField;

    /**
     * Raw schedule text as last loaded or saved; loadSettings and commandAction parse it with
     * parseTimes, and the constructor shows it in nameField.
     */
    public static String savedName;
    /**
     * Raw alarm text, kept in step with GameLoop.alarmTimes in the same way savedName is kept in
     * step with scheduleList.
     */
    public static String savedAddress;

    /**
     * Set only by initValues and clears in this class; neither the record nor the form reads or
     * writes it.
     */
    public static boolean flagC;

    /**
     * Mirrors the selection state of the choice entry at index constTable[1], and is stored as the
     * first boolean in the record.
     */
    public static boolean firstOption;
    /**
     * Mirrors the choice entry at index constTable[2], and is stored as the second boolean, after
     * firstOption.
     */
    public static boolean secondOption;

    /**
     * Its two selection states are copied into firstOption and secondOption on save.
     */
    private ChoiceGroup optionGroup;

    /**
     * Kept in a field so commandAction can tell it apart from the other command by identity.
     */
    private Command saveCommand;

    /**
     * Shared lookup table; it is null until initTable runs and again after clears.
     */
    private static int[] constTable;

    static {
        // Runs once, when the class is first initialized, before initValues.
        Static.regClass(5);
        // Defaults are set here so every static field holds a value even when loadSettings finds
        // no record.
        initValues();
    }

    /**
     * Rebuilds the table and the defaults; it is also the way back after clears, since the other
     * methods read constTable.
     */
    public static void initValues() {
        // Must come first, because the decodes below index constTable and would throw
        // NullPointerException on a null table.
        initTable();

        // Default schedule text, in the format parseTimes reads; it is not parsed here, so the
        // GameLoop lists are unchanged until loadSettings or a save.
        savedName = StringDecoder.decodePairs(new byte[]{
                (byte) constTable[1], (byte) constTable[3], (byte) constTable[1], (byte) constTable[6],
                (byte) constTable[1], (byte) constTable[9], (byte) constTable[1], (byte) constTable[12],
                (byte) constTable[1], (byte) constTable[15], (byte) constTable[1], (byte) constTable[18],
                (byte) constTable[1], (byte) constTable[3], (byte) constTable[1], (byte) constTable[6],
                (byte) constTable[1], (byte) constTable[9], (byte) constTable[1], (byte) constTable[12],
                (byte) constTable[1], (byte) constTable[29], (byte) constTable[1], (byte) constTable[18],
                (byte) constTable[1], (byte) constTable[3], (byte) constTable[1], (byte) constTable[6],
                (byte) constTable[1], (byte) constTable[9], (byte) constTable[1], (byte) constTable[15],
                (byte) constTable[1], (byte) constTable[3]
        });
        // Default alarm text; its encoded pairs match the schedule default except in a few
        // positions.
        savedAddress = StringDecoder.decodePairs(new byte[]{
                (byte) constTable[1], (byte) constTable[3], (byte) constTable[1], (byte) constTable[6],
                (byte) constTable[1], (byte) constTable[9], (byte) constTable[1], (byte) constTable[12],
                (byte) constTable[1], (byte) constTable[12], (byte) constTable[1], (byte) constTable[18],
                (byte) constTable[1], (byte) constTable[3], (byte) constTable[1], (byte) constTable[6],
                (byte) constTable[1], (byte) constTable[9], (byte) constTable[1], (byte) constTable[12],
                (byte) constTable[1], (byte) constTable[42], (byte) constTable[1], (byte) constTable[18],
                (byte) constTable[1], (byte) constTable[3], (byte) constTable[1], (byte) constTable[6],
                (byte) constTable[1], (byte) constTable[9], (byte) constTable[1], (byte) constTable[15],
                (byte) constTable[1], (byte) constTable[43]
        });
        // All three flags come from the same table entry, so they start with the same value.
        flagC = constTable[1] != 0;
        firstOption = constTable[1] != 0;
        secondOption = constTable[1] != 0;
    }

    // Splits the text into entries and adds each one to the list as an hour/minute LocalTime.
    static void parseTimes(List list, String text) {
        // Tokens are parsed one by one, so a bad token stops the method part way and the times
        // added before it stay in the list.
        String[] tokens = GameLoop.split(text, StringDecoder.decodePairs(new byte[]{
                (byte) constTable[1], (byte) constTable[18]
        }));
        // Even the start index of the loop comes from the table.
        for (int i = constTable[1]; i < tokens.length; i++) {
            // Only the whole token is trimmed; spaces around the inner separator are kept and make
            // Integer.parseInt throw NumberFormatException.
            String trimmed = tokens[i].trim();
            // A second separator splits the token into its hour and minute parts.
            String[] hm = GameLoop.split(trimmed, StringDecoder.decodePairs(new byte[]{
                    (byte) constTable[1], (byte) constTable[9]
            }));
            // For parts "7" and "30" this adds LocalTime.of(7, 30), and "07" parses to 7 as well.
            // An hour of "24" or a minute of "60" makes LocalTime.of throw DateTimeException,
            // non-digit text throws NumberFormatException, and too few parts from GameLoop.split
            // make the array access throw. Any of these exceptions leaves the method.
            list.add(LocalTime.of(Integer.parseInt(hm[constTable[1]]), Integer.parseInt(hm[constTable[2]])));
        }
    }

    static void loadSettings() {
        byte[] data;
        // The record key; it is built from the same encoded pairs as the key commandAction writes,
        // so both methods address the same record.
        String key = StringDecoder.decodePairs(new byte[]{
                (byte) constTable[1], (byte) constTable[44], (byte) constTable[1], (byte) constTable[45],
                (byte) constTable[1], (byte) constTable[46], (byte) constTable[1], (byte) constTable[46],
                (byte) constTable[1], (byte) constTable[47], (byte) constTable[1], (byte) constTable[48],
                (byte) constTable[1], (byte) constTable[49], (byte) constTable[1], (byte) constTable[50],
                (byte) constTable[1], (byte) constTable[48], (byte) constTable[1], (byte) constTable[50],
                (byte) constTable[1], (byte) constTable[51], (byte) constTable[1], (byte) constTable[51]
        });
        // A null result means nothing is stored, and the whole block is skipped, leaving the
        // initValues defaults in place.
        if ((data = RecordStorage.readRecord(key)) != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // Fields are read in the order commandAction writes them: two UTF strings, then
                // two booleans. A change to one side needs the same change to the other.
                savedName = dis.readUTF();
                savedAddress = dis.readUTF();

                // A record that ends early throws EOFException, which the empty catch absorbs;
                // strings already read keep their new values.
                firstOption = dis.readBoolean();
                secondOption = dis.readBoolean();

                // The parsed times are added to the lists as they stand, without the clearing that
                // commandAction does first.
                parseTimes(GameLoop.scheduleList, savedName);
                parseTimes(GameLoop.alarmTimes, savedAddress);

                dis.close();
                bais.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the form from the static values as they are at this moment, so stored values appear
     * only if loadSettings ran before construction.
     */
    public ConfigForm(String title) {
        super(title);
        // Label of the choice group.
        String options = StringDecoder.decodePairs(new byte[]{
                (byte) constTable[1], (byte) constTable[52], (byte) constTable[1], (byte) constTable[53],
                (byte) constTable[1], (byte) constTable[46], (byte) constTable[1], (byte) constTable[54],
                (byte) constTable[1], (byte) constTable[40], (byte) constTable[1], (byte) constTable[50],
                (byte) constTable[1], (byte) constTable[48], (byte) constTable[1], (byte) constTable[55],
                (byte) constTable[1], (byte) constTable[50], (byte) constTable[1], (byte) constTable[51],
                (byte) constTable[1], (byte) constTable[51]
        });
        // The array size and the choice type passed to ChoiceGroup both come from the same entry,
        // constTable[4].
        String[] choices = new String[constTable[4]];
        // Labels of the two options whose states map to firstOption and secondOption.
        choices[constTable[1]] = StringDecoder.decodePairs(new byte[]{
                (byte) constTable[1], (byte) constTable[56], (byte) constTable[38], (byte) constTable[57],
                (byte) constTable[1], (byte) constTable[48], (byte) constTable[1], (byte) constTable[40],
                (byte) constTable[1], (byte) constTable[49], (byte) constTable[1], (byte) constTable[47],
                (byte) constTable[38], (byte) constTable[58], (byte) constTable[1], (byte) constTable[40],
                (byte) constTable[1], (byte) constTable[50], (byte) constTable[1], (byte) constTable[59]
        });
        choices[constTable[2]] = StringDecoder.decodePairs(new byte[]{
                (byte) constTable[1], (byte) constTable[56], (byte) constTable[38], (byte) constTable[57],
                (byte) constTable[1], (byte) constTable[48], (byte) constTable[1], (byte) constTable[40],
                (byte) constTable[1], (byte) constTable[49], (byte) constTable[1], (byte) constTable[47],
                (byte) constTable[38], (byte) constTable[58], (byte) constTable[1], (byte) constTable[40],
                (byte) constTable[1], (byte) constTable[50], (byte) constTable[1], (byte) constTable[60],
                (byte) constTable[1], (byte) constTable[60]
        });
        // A null image array gives choices with text only.
        optionGroup = new ChoiceGroup(options, constTable[4], choices, null);
        append(optionGroup);

        // String.valueOf turns a null savedName, as left by clears, into the text "null". The
        // maximum size and the input constraint come from entries 99 and 1.
        nameField = new TextField(StringDecoder.decodePairs(new byte[]{
                (byte) constTable[1], (byte) constTable[40], (byte) constTable[1], (byte) constTable[62],
                (byte) constTable[1], (byte) constTable[47], (byte) constTable[38], (byte) constTable[58],
                (byte) constTable[1], (byte) constTable[40], (byte) constTable[1], (byte) constTable[50],
                (byte) constTable[1], (byte) constTable[59], (byte) constTable[1], (byte) constTable[63],
                (byte) constTable[1], (byte) constTable[64], (byte) constTable[38], (byte) constTable[65],
                (byte) constTable[1], (byte) constTable[47], (byte) constTable[1], (byte) constTable[40],
                (byte) constTable[1], (byte) constTable[66], (byte) constTable[1], (byte) constTable[67],
                (byte) constTable[1], (byte) constTable[53], (byte) constTable[1], (byte) constTable[48],
                (byte) constTable[1], (byte) constTable[49], (byte) constTable[1], (byte) constTable[40],
                (byte) constTable[1], (byte) constTable[49], (byte) constTable[1], (byte) constTable[47],
                (byte) constTable[38], (byte) constTable[58], (byte) constTable[1], (byte) constTable[40],
                (byte) constTable[1], (byte) constTable[77], (byte) constTable[1], (byte) constTable[79],
                (byte) constTable[1], (byte) constTable[77], (byte) constTable[1], (byte) constTable[67],
                (byte) constTable[1], (byte) constTable[40], (byte) constTable[1], (byte) constTable[48],
                (byte) constTable[1], (byte) constTable[67], (byte) constTable[1], (byte) constTable[84],
                (byte) constTable[1], (byte) constTable[53], (byte) constTable[1], (byte) constTable[40],
                (byte) constTable[1], (byte) constTable[90], (byte) constTable[38], (byte) constTable[93],
                (byte) constTable[1], (byte) constTable[53], (byte) constTable[1], (byte) constTable[40],
                (byte) constTable[1], (byte) constTable[18], (byte) constTable[1], (byte) constTable[73]
        }), String.valueOf(savedName), constTable[99], constTable[1]);
        append(nameField);

        // Same layout as nameField but with the alarm text; its label uses nearly the same encoded
        // pairs as the schedule label.
        addressField = new TextField(StringDecoder.decodePairs(new byte[]{
                (byte) constTable[1], (byte) constTable[40], (byte) constTable[1], (byte) constTable[62],
                (byte) constTable[1], (byte) constTable[47], (byte) constTable[38], (byte) constTable[58],
                (byte) constTable[1], (byte) constTable[40], (byte) constTable[1], (byte) constTable[50],
                (byte) constTable[1], (byte) constTable[60], (byte) constTable[1], (byte) constTable[60],
                (byte) constTable[1], (byte) constTable[63], (byte) constTable[1], (byte) constTable[64],
                (byte) constTable[38], (byte) constTable[65], (byte) constTable[1], (byte) constTable[47],
                (byte) constTable[1], (byte) constTable[40], (byte) constTable[1], (byte) constTable[66],
                (byte) constTable[1], (byte) constTable[67], (byte) constTable[1], (byte) constTable[53],
                (byte) constTable[1], (byte) constTable[48], (byte) constTable[1], (byte) constTable[49],
                (byte) constTable[1], (byte) constTable[40], (byte) constTable[1], (byte) constTable[49],
                (byte) constTable[1], (byte) constTable[47], (byte) constTable[38], (byte) constTable[58],
                (byte) constTable[1], (byte) constTable[40], (byte) constTable[1], (byte) constTable[77],
                (byte) constTable[1], (byte) constTable[79], (byte) constTable[1], (byte) constTable[77],
                (byte) constTable[1], (byte) constTable[67], (byte) constTable[1], (byte) constTable[40],
                (byte) constTable[1], (byte) constTable[48], (byte) constTable[1], (byte) constTable[67],
                (byte) constTable[1], (byte) constTable[84], (byte) constTable[1], (byte) constTable[53],
                (byte) constTable[1], (byte) constTable[40], (byte) constTable[1], (byte) constTable[90],
                (byte) constTable[38], (byte) constTable[93], (byte) constTable[1], (byte) constTable[53],
                (byte) constTable[1], (byte) constTable[40], (byte) constTable[1], (byte) constTable[18],
                (byte) constTable[1], (byte) constTable[73]
        }), String.valueOf(savedAddress), constTable[99], constTable[1]);
        append(addressField);

        // The command type and priority come from table entries 7 and 1.
        saveCommand = new Command(StringDecoder.decodePairs(new byte[]{
                (byte) constTable[1], (byte) constTable[44], (byte) constTable[1], (byte) constTable[84],
                (byte) constTable[1], (byte) constTable[100], (byte) constTable[1], (byte) constTable[45]
        }), constTable[7], constTable[1]);
        addCommand(saveCommand);
        // A second command with no field of its own; because it is not saveCommand, commandAction
        // just returns to the canvas.
        addCommand(new Command(StringDecoder.decodePairs(new byte[]{
                (byte) constTable[1], (byte) constTable[92], (byte) constTable[1], (byte) constTable[84],
                (byte) constTable[1], (byte) constTable[48], (byte) constTable[1], (byte) constTable[77],
                (byte) constTable[1], (byte) constTable[45], (byte) constTable[1], (byte) constTable[101]
        }), constTable[11], constTable[1]));
        // Without this call, neither command would reach commandAction.
        setCommandListener(this);

        // Selection is restored after the choices exist. Index constTable[1] maps to firstOption
        // and constTable[2] to secondOption, the same indexes commandAction reads.
        optionGroup.setSelectedIndex(constTable[1], firstOption);
        optionGroup.setSelectedIndex(constTable[2], secondOption);
    }

    @Override
    public void commandAction(Command c, Displayable d) {
        // Only the save command persists. Every command ends by returning to the canvas, except a
        // save that failed.
        if (c == saveCommand) {
            // The record is assembled in memory and handed to RecordStorage as one byte array.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            try {
                // Entries are parsed before anything is changed or stored, so a malformed one
                // changes nothing.
                List schedule = new ArrayList();
                // Fresh lists mean a parse failure leaves the GameLoop lists untouched.
                List alarms = new ArrayList();
                // nameField feeds the schedule list and addressField the alarm list, matching the
                // pairing in loadSettings.
                parseTimes(schedule, nameField.getString());
                parseTimes(alarms, addressField.getString());

                // State changes from here on. If writeRecord or the log call throws, these fields
                // and the two flags keep their new values while the GameLoop lists keep the old
                // ones.
                savedName = nameField.getString();
                savedAddress = addressField.getString();

                firstOption = optionGroup.isSelected(constTable[1]);
                secondOption = optionGroup.isSelected(constTable[2]);

                // This layout must match the reads in loadSettings.
                dos.writeUTF(savedName);
                dos.writeUTF(savedAddress);
                dos.writeBoolean(firstOption);
                dos.writeBoolean(secondOption);

                // Stored under the same key that loadSettings reads.
                RecordStorage.writeRecord(StringDecoder.decodePairs(new byte[]{
                        (byte) constTable[1], (byte) constTable[44], (byte) constTable[1], (byte) constTable[45],
                        (byte) constTable[1], (byte) constTable[46], (byte) constTable[1], (byte) constTable[46],
                        (byte) constTable[1], (byte) constTable[47], (byte) constTable[1], (byte) constTable[48],
                        (byte) constTable[1], (byte) constTable[49], (byte) constTable[1], (byte) constTable[50],
                        (byte) constTable[1], (byte) constTable[48], (byte) constTable[1], (byte) constTable[50],
                        (byte) constTable[1], (byte) constTable[51], (byte) constTable[1], (byte) constTable[51]
                }), baos.toByteArray());

                dos.flush();
                baos.flush();

                // Logged after writeRecord returns, so the message appears only when the write did
                // not throw.
                GameLoop.log(StringDecoder.decodePairs(new byte[]{
                        (byte) constTable[1], (byte) constTable[61], (byte) constTable[2], (byte) constTable[102],
                        (byte) constTable[1], (byte) constTable[53], (byte) constTable[1], (byte) constTable[40],
                        (byte) constTable[1], (byte) constTable[77], (byte) constTable[1], (byte) constTable[103],
                        (byte) constTable[1], (byte) constTable[47], (byte) constTable[1], (byte) constTable[40],
                        (byte) constTable[2], (byte) constTable[24], (byte) constTable[38], (byte) constTable[104],
                        (byte) constTable[1], (byte) constTable[46], (byte) constTable[1], (byte) constTable[40],
                        (byte) constTable[1], (byte) constTable[46], (byte) constTable[1], (byte) constTable[67],
                        (byte) constTable[1], (byte) constTable[103], (byte) constTable[1], (byte) constTable[48],
                        (byte) constTable[1], (byte) constTable[67], (byte) constTable[1], (byte) constTable[40],
                        (byte) constTable[1], (byte) constTable[77], (byte) constTable[1], (byte) constTable[105],
                        (byte) constTable[1], (byte) constTable[48], (byte) constTable[1], (byte) constTable[49]
                }));

                // The lists are replaced, not appended to, so earlier times do not remain.
                GameLoop.scheduleList.clear();
                // addAll copies the parsed times in order, so a time repeated in the text becomes
                // a repeated entry.
                GameLoop.scheduleList.addAll(schedule);
                GameLoop.alarmTimes.clear();
                GameLoop.alarmTimes.addAll(alarms);
            } catch (Exception e) {
                // The error text is logged and the display is left as it is, so the entry can be
                // corrected and saved again.
                GameLoop.log(String.valueOf(e));
                // Returning here skips the switch to the canvas below.
                return;
            }
        }
        // The canvas is shown after every command except a save that failed.
        Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
    }

    // Fills the lookup table that the encoded strings and numbers above are built from.
    private static void initTable() {
        // Size 106 covers indexes 0 through 105; a new entry needs a larger array.
        constTable = new int[106];
        // Each entry is an int computed from XORs, shifts and lengths of space strings, so its
        // value is fixed and depends on no input.
        constTable[0] = (0x38 ^ 0x29) << " ".length();
        constTable[1] = (0x52 ^ 0x59) << "   ".length() & ~((0xa2 ^ 0xa9) << "   ".length());
        // Entry 2 serves both as the minute index in parseTimes and as the index of the second
        // choice.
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
        constTable[18] = (4 ^ 0xf) << (" ".length() << " ".length());
        constTable[19] = "   ".length() << (" ".length() << " ".length());
        constTable[20] = 0xbb ^ 0xb6;
        constTable[21] = (0xe ^ 9) << " ".length();
        constTable[22] = 0x15 ^ 0x1a;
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
        // Some entries are negative; the (byte) casts in the encoded pairs keep only their low
        // eight bits.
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
        // Entry 99 is a plain sum, and it is used as the maximum size of both text fields.
        constTable[99] = 80958 + 19011 - 16114 + 16144;
        constTable[100] = (0xa1 ^ 0x9a) << " ".length();
        constTable[101] = (0x7c ^ 0x67) << (" ".length() << " ".length());
        constTable[102] = -(0x1b ^ 0x4b);
        constTable[103] = -(0xb ^ 0x2b);
        constTable[104] = -(0x7d ^ 0x34);
        constTable[105] = -(2 ^ 0xe);
    }

    /**
     * Returns the static state to Java defaults and drops the table, so initValues must run before
     * any method that decodes a string.
     */
    public static void clears() {
        savedName = null;
        savedAddress = null;
        flagC = false;
        firstOption = false;
        secondOption = false;
        // With the table gone, a ConfigForm constructed now would throw NullPointerException on
        // its first decode.
        constTable = null;
    }
}
