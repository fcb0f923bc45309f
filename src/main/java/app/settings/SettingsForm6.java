/*
 * Keeps a set of game settings in static fields, shows them in an editable form, and persists them
 * to record storage. The static initializer builds a table of numbers, copies defaults from it,
 * and reads three sound flags from storage. loadSettings then overwrites the numeric fields from a
 * stored record. The constructor fills each widget from the current static values. On save,
 * commandAction copies the widgets back into the statics, writes the flags and a record in the
 * same field order loadSettings reads, and always returns the display to the game canvas.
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

public class SettingsForm6 extends Form implements CommandListener {

    /**
     * Settings shared by the whole program through static access. They are filled by cinitclone,
     * may be replaced by loadSettings or commandAction, and are zeroed by clears.
     */
    public static int retryLimit;
    public static int timeoutSeconds;
    public static int startLevel;
    public static int maxPlayers;
    public static int minPlayers;
    public static long sessionMillis;
    /**
     * One numeric input per numeric static setting. Each is created in the constructor and read
     * back by position-independent reference in commandAction.
     */
    private TextField startLevelField;
    private TextField timeoutField;
    private TextField retryField;
    private TextField maxPlayersField;
    private TextField minPlayersField;
    private TextField sessionField;
    private TextField titleField;
    private TextField urlField;
    private TextField passwordField;
    private TextField nameField;
    private TextField scoreField;
    private TextField bonusField;
    private TextField lifeField;
    private TextField speedField;
    /**
     * Kept so commandAction can tell the save command apart by identity. Every other command only
     * closes the form.
     */
    private Command saveCommand;
    /**
     * Exclusive single-choice group. Index 0 means GameEngine.autoLeave is true.
     */
    private ChoiceGroup toggleGroup;
    /**
     * Multiple-choice group whose indexes 0, 1 and 2 map to soundOn, vibrateOn and musicOn.
     */
    private ChoiceGroup soundGroup;
    public static int scoreLimit;
    public static int bonusScore;
    public static int lifeCount;
    public static int speedLevel;
    public static boolean soundOn;
    public static boolean vibrateOn;
    public static boolean musicOn;

    // Numeric table used for the default values during static initialisation
    private static int[] constants;

    /**
     * Widgets are seeded from the static fields at construction time, so loadSettings must already
     * have run for stored values to appear. The append order fixes the on-screen order. Every
     * TextField uses maxSize 9 and NUMERIC constraints (2). MIDP rejects an initial value longer
     * than nine characters, so a static value that large would make construction throw.
     */
    public SettingsForm6() {
        // The title comes from a static helper because instance members cannot be used inside the
        // argument to super.
        super(SettingsForm6.formTitle());
        super.append(this.toggleGroup = new ChoiceGroup(
                StringDecoder.bytesToString(new byte[]{0, 65, 0, 117, 0, 116, 0, 111,
                    0, 32, 0, 80, 0, 75, 0, 32, 0, -62, 0, 109}), 1, new String[]{
            StringDecoder.bytesToString(new byte[]{0, 66, 30, -83, 0, 116}),
            StringDecoder.bytesToString(new byte[]{0, 84, 30, -81, 0, 116})}, null));
        super.append(this.startLevelField = new TextField(
                StringDecoder.bytesToString(new byte[]{0, 75, 0, 104, 0, 117, 0, 32,
                    0, 99, 0, 104, 30, -35, 0, 32, 0, 112, 0, 107, 0, 32}),
                String.valueOf(SettingsForm6.startLevel), 9, 2));
        super.append(this.timeoutField = new TextField(
                StringDecoder.bytesToString(new byte[]{0, 75, 0, 104, 0, 117, 0, 32,
                    1, 17, 0, -31, 0, 110, 0, 104, 0, 32, 0, 112, 0, 107, 0, 32}),
                String.valueOf(SettingsForm6.timeoutSeconds), 9, 2));
        super.append(this.retryField = new TextField(
                StringDecoder.bytesToString(new byte[]{0, 77, 0, 97, 0, 112}),
                String.valueOf(SettingsForm6.retryLimit), 9, 2));
        super.append(this.maxPlayersField = new TextField(
                StringDecoder.bytesToString(new byte[]{0, 88}),
                String.valueOf(SettingsForm6.maxPlayers), 9, 2));
        super.append(this.minPlayersField = new TextField(
                StringDecoder.bytesToString(new byte[]{0, 89}),
                String.valueOf(SettingsForm6.minPlayers), 9, 2));
        super.append(this.sessionField = new TextField(
                StringDecoder.bytesToString(new byte[]{0, 37, 0, 32, 0, 112, 0, 107,
                    0, 32, 0, -30, 0, 109}),
                String.valueOf(SettingsForm6.sessionMillis), 9, 2));
        super.append(this.soundGroup = new ChoiceGroup(StringDecoder.bytesToString(
                new byte[]{0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 72, 0, 97, 0, 110,
                    0, 103, 0, 32, 1, 16, 30, -39, 0, 110, 0, 103}), 2, new String[]{
            StringDecoder.bytesToString(new byte[]{0, 72, 0, 97, 0, 110, 0, 103, 0, 32,
                1, 17, 30, -39, 0, 110, 0, 103}),
            StringDecoder.bytesToString(new byte[]{0, 76, 30, -57, 0, 110, 0, 104, 0, 32,
                0, 98, 0, -32, 0, 105, 0, 32, 0, 72, 1, 16}),
            StringDecoder.bytesToString(new byte[]{0, 68, 0, -7, 0, 110, 0, 103, 0, 32,
                1, 17, 0, 97, 0, 110})}, null));
        super.append(this.scoreField = new TextField(
                StringDecoder.bytesToString(new byte[]{
            0, 71, 0, 105, 30, -35, 0, 32, 1, 17, 0, 105, 0, 32, 0, 104, 0, 97,
            0, 110, 0, 103, 0, 32, 1, 17, 30, -39, 0, 110, 0, 103
        }), String.valueOf(SettingsForm6.scoreLimit), 9, 2));
        super.append(this.bonusField = new TextField(
                StringDecoder.bytesToString(new byte[]{
            0, 80, 0, 104, 0, -6, 0, 116, 0, 32, 1, 17, 0, 105, 0, 32, 0, 104,
            0, 97, 0, 110, 0, 103, 0, 32, 1, 17, 30, -39, 0, 110, 0, 103
        }), String.valueOf(SettingsForm6.bonusScore), 9, 2));
        super.append(this.lifeField = new TextField(StringDecoder.bytesToString(
                new byte[]{0, 71, 0, 105, 30, -35, 0, 32, 1, 17, 0, 105, 0, 32, 0, 104,
                    0, 97, 0, 110, 0, 103, 0, 32, 1, 17, 30, -39, 0, 110, 0, 103,
                    0, 40, 0, 108, 0, 98, 0, 104, 0, 100, 0, 41}),
                String.valueOf(SettingsForm6.lifeCount), 9, 2));
        super.append(this.speedField = new TextField(StringDecoder.bytesToString(
                new byte[]{0, 80, 0, 104, 0, -6, 0, 116, 0, 32, 1, 17, 0, 105, 0, 32,
                    0, 104, 0, 97, 0, 110, 0, 103, 0, 32, 1, 17, 30, -39, 0, 110,
                    0, 103, 0, 40, 0, 108, 0, 98, 0, 104, 0, 100, 0, 41}),
                String.valueOf(SettingsForm6.speedLevel), 9, 2));
        // Command type 4 is OK and type 7 is EXIT in MIDP. Both have priority 0.
        super.addCommand(this.saveCommand = new Command(
                StringDecoder.bytesToString(new byte[]{0, 76, 1, -80, 0, 117}), 4, 0));
        super.addCommand(new Command(StringDecoder.bytesToString(new byte[]{
            0, 84, 0, 104, 0, 111, 0, -31, 0, 116
        }), 7, 0));
        // The form is its own listener, so both commands reach commandAction.
        super.setCommandListener(this);
        // This inverts the mapping commandAction uses. For example, autoLeave true selects index
        // 0, and saving with index 0 selected sets it true again.
        this.toggleGroup.setSelectedIndex(GameEngine.autoLeave ? 0 : 1, true);
        // In a multiple-choice group each index is set independently, so the three flags can be on
        // or off in any combination.
        this.soundGroup.setSelectedIndex(0, SettingsForm6.soundOn);
        this.soundGroup.setSelectedIndex(1, SettingsForm6.vibrateOn);
        this.soundGroup.setSelectedIndex(2, SettingsForm6.musicOn);
    }

    /**
     * Called from the constructor's super call, which is why it must be static.
     */
    private static String formTitle() {
        return StringDecoder.bytesToString(new byte[]{
            0, 67, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116
        });
    }

    /**
     * The method leaves every field unchanged when readRecord returns null. The record layout is
     * five ints, one long, then four ints, which is 44 bytes, in exactly the order commandAction
     * writes them. If the record is shorter, readInt or readLong throws and the exception is
     * caught. Fields assigned before the short read keep their new values, and the rest keep their
     * old ones. The three flags are not part of this record.
     */
    static void loadSettings() {
        byte[] data;
        if ((data = RecordStorage.readRecord(StringDecoder.bytesToString(new byte[]{
            0, 112, 0, 107, 0, 97, 0, 109, 0, 83, 0, 101, 0, 116, 0, 105, 0, 110, 0, 103
                }))) != null) {
            DataInputStream inputStream;
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            inputStream = new DataInputStream(bais);
            try {
                // The read order must stay identical to the write order in commandAction. Swapping
                // two lines would silently load one setting into another.
                SettingsForm6.startLevel = inputStream.readInt();
                SettingsForm6.timeoutSeconds = inputStream.readInt();
                SettingsForm6.retryLimit = inputStream.readInt();
                SettingsForm6.maxPlayers = inputStream.readInt();
                SettingsForm6.minPlayers = inputStream.readInt();
                // This is the only 8-byte entry. Changing it to readInt would shift every later
                // field by four bytes.
                SettingsForm6.sessionMillis = inputStream.readLong();
                SettingsForm6.scoreLimit = inputStream.readInt();
                SettingsForm6.bonusScore = inputStream.readInt();
                SettingsForm6.lifeCount = inputStream.readInt();
                SettingsForm6.speedLevel = inputStream.readInt();
                inputStream.close();
                bais.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Every command, not only save, ends by showing the game canvas.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // On save, the flags are stored first and the numeric fields second. If any text field
        // fails to parse, for example an empty string giving NumberFormatException, the flags are
        // already written and the numeric statics before the bad field are already updated. The
        // record is then not written and no message is logged.
        if (command == this.saveCommand) {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            final DataOutputStream outputStream = new DataOutputStream(bos);
            try {
                // The choice is stored as 1 for true and -1 for false.
                GameEngine.autoLeave = this.toggleGroup.getSelectedIndex() == 0;
                RecordStorage.writeInt(StringDecoder.bytesToString(new byte[]{0, 80,
                    0, 104, 0, 111, 0, 110, 0, 103, 0, 112, 0, 107, 0, 97, 0, 109}),
                        GameEngine.autoLeave ? 1 : -1);
                // Written with writeInt as 1 or -1. cinitclone reads these keys back with readByte
                // and treats only 1 as true.
                soundOn = this.soundGroup.isSelected(0);
                RecordStorage.writeInt(StringDecoder.bytesToString(new byte[]{
                    0, 97, 0, 117, 0, 116, 0, 111, 0, 104, 0, 100
                }), soundOn ? 1 : -1);
                vibrateOn = this.soundGroup.isSelected(1);
                RecordStorage.writeInt(StringDecoder.bytesToString(new byte[]{
                    0, 97, 0, 117, 0, 116, 0, 111, 0, 104, 0, 100, 0, 95, 0, 108, 0, 98,
                    0, 104, 0, 100
                }), vibrateOn ? 1 : -1);
                musicOn = this.soundGroup.isSelected(2);
                RecordStorage.writeInt(StringDecoder.bytesToString(new byte[]{
                    0, 97, 0, 117, 0, 116, 0, 111, 0, 100, 0, 97, 0, 110
                }), musicOn ? 1 : -1);
                // Parsing happens before any bytes are written, so a bad field never leaves a
                // half-written record. NUMERIC input still allows a minus sign, so negative values
                // can get through.
                SettingsForm6.startLevel = Integer.parseInt(this.startLevelField.getString());
                SettingsForm6.timeoutSeconds = Integer.parseInt(this.timeoutField.getString());
                SettingsForm6.retryLimit = Integer.parseInt(this.retryField.getString());
                SettingsForm6.maxPlayers = Integer.parseInt(this.maxPlayersField.getString());
                SettingsForm6.minPlayers = Integer.parseInt(this.minPlayersField.getString());
                // The long setting is parsed with Long.parseLong. Its text field still has the
                // same nine-character limit as the int fields.
                SettingsForm6.sessionMillis = Long.parseLong(this.sessionField.getString());
                SettingsForm6.scoreLimit = Integer.parseInt(this.scoreField.getString());
                SettingsForm6.bonusScore = Integer.parseInt(this.bonusField.getString());
                SettingsForm6.lifeCount = Integer.parseInt(this.lifeField.getString());
                SettingsForm6.speedLevel = Integer.parseInt(this.speedField.getString());
                // The write order must match the read order in loadSettings field for field. See
                // the 44-byte layout described there.
                outputStream.writeInt(SettingsForm6.startLevel);
                outputStream.writeInt(SettingsForm6.timeoutSeconds);
                outputStream.writeInt(SettingsForm6.retryLimit);
                outputStream.writeInt(SettingsForm6.maxPlayers);
                outputStream.writeInt(SettingsForm6.minPlayers);
                outputStream.writeLong(SettingsForm6.sessionMillis);
                outputStream.writeInt(SettingsForm6.scoreLimit);
                outputStream.writeInt(SettingsForm6.bonusScore);
                outputStream.writeInt(SettingsForm6.lifeCount);
                outputStream.writeInt(SettingsForm6.speedLevel);
                // toByteArray is taken before the flush calls. DataOutputStream passes each write
                // straight to the ByteArrayOutputStream, so all 44 bytes are already present.
                RecordStorage.writeRecord(StringDecoder.bytesToString(new byte[]{
                    0, 112, 0, 107, 0, 97, 0, 109, 0, 83, 0, 101, 0, 116, 0, 105, 0, 110, 0, 103
                        }), bos.toByteArray());
                outputStream.flush();
                bos.flush();
                // The message is logged only when every parse and write before it succeeded.
                GameEngine.logMessage(StringDecoder.bytesToString(new byte[]{
                    0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32,
                    1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110,
                    0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 0, 103
                        }));
            } catch (Exception e) {
            }
        }
        // Runs after success, after a swallowed exception, and for the exit-type command alike.
        Display.getDisplay(AppMidlet.instance).setCurrent(GameCanvas2.instance);
    }

    /**
     * Fills a 96-entry table using only XOR, shifts, masks and negation. Here " ".length() is 1
     * and "   ".length() is 3. For example, entry 2 is 0x77 ^ 0x7e, which equals 9. cinitclone
     * reads only entries 0 to 4 from it.
     */
    private static void initConstants() {
        // A fresh array is allocated on every call, so running it again after clears rebuilds the
        // table.
        SettingsForm6.constants = new int[96];
        SettingsForm6.constants[0] = (0x60 ^ 0x6f) << (" ".length() << " ".length());
        SettingsForm6.constants[1] = (0xb8 ^ 0xbd) << " ".length();
        SettingsForm6.constants[2] = 0x77 ^ 0x7e;
        SettingsForm6.constants[3] = 9 + 405 - -18 + 13;
        SettingsForm6.constants[4] = (0x1a ^ 0x15) << "   ".length();
        SettingsForm6.constants[5] = "   ".length() << (" ".length() << " ".length());
        // The second term, after inversion, acts as a bit mask. Only bits set in the first shifted
        // value and clear in the second survive.
        SettingsForm6.constants[6] = (0x72 ^ 0x63) << (" ".length() << " ".length())
                & ~((0xa5 ^ 0xb4) << (" ".length() << " ".length()));
        SettingsForm6.constants[7] = " ".length();
        SettingsForm6.constants[8] = 0x20 ^ 0x41;
        SettingsForm6.constants[9] = " ".length() << " ".length();
        SettingsForm6.constants[10] = "   ".length();
        SettingsForm6.constants[11] = 0x2a ^ 0x5f;
        SettingsForm6.constants[12] = " ".length() << (" ".length() << " ".length());
        SettingsForm6.constants[13] = 0x81 ^ 0x84;
        SettingsForm6.constants[14] = (0x97 ^ 0x8a) << (" ".length() << " ".length());
        SettingsForm6.constants[15] = "   ".length() << " ".length();
        SettingsForm6.constants[16] = 0x32 ^ 0x35;
        SettingsForm6.constants[17] = 0x33 ^ 0x5c;
        SettingsForm6.constants[18] = " ".length() << "   ".length();
        SettingsForm6.constants[19] = (0x39 ^ 0x34) << "   ".length();
        SettingsForm6.constants[20] = 0x80 ^ 0x8b;
        SettingsForm6.constants[21] = (0x83 ^ 0x9a) << (" ".length() << " ".length());
        SettingsForm6.constants[22] = (0x79 ^ 0x72) << " ".length();
        SettingsForm6.constants[23] = 0x1e ^ 0x13;
        SettingsForm6.constants[24] = 0x5c ^ 3;
        SettingsForm6.constants[25] = (0x6d ^ 0x6a) << " ".length();
        SettingsForm6.constants[26] = 0x7a ^ 0x75;
        SettingsForm6.constants[27] = (0x38 ^ 0x23) << (" ".length() << " ".length());
        // Shifts nest right to left: 1 << (1 << (1 << 1)) is 1 << (1 << 2), which is 1 << 4,
        // giving 16.
        SettingsForm6.constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm6.constants[29] = 0xb ^ 0x1a;
        SettingsForm6.constants[30] = (0xb7 ^ 0x86) << " ".length();
        SettingsForm6.constants[31] = (0x39 ^ 0x30) << " ".length();
        SettingsForm6.constants[32] = 0x14 ^ 7;
        SettingsForm6.constants[33] = (0xa6 ^ 0xa3) << (" ".length() << " ".length());
        SettingsForm6.constants[34] = 0x6b ^ 0x7e;
        SettingsForm6.constants[35] = (0x41 ^ 0x76) << " ".length();
        SettingsForm6.constants[36] = 0x3e ^ 0x7d;
        SettingsForm6.constants[37] = -(0xb0 ^ 0x90);
        SettingsForm6.constants[38] = 0x64 ^ 0xd;
        SettingsForm6.constants[39] = " ".length() << (0x2b ^ 0x2e);
        SettingsForm6.constants[40] = (0x88 ^ 0x87) << " ".length();
        SettingsForm6.constants[41] = -(0x8f ^ 0xc6);
        SettingsForm6.constants[42] = 4 ^ 0x45;
        SettingsForm6.constants[43] = (0x14 ^ 0x11) << (" ".length() << (" ".length() << " ".length()));
        SettingsForm6.constants[44] = 0xf ^ 0x44;
        SettingsForm6.constants[45] = -(0xa2 ^ 0x9c);
        SettingsForm6.constants[46] = 0x34 ^ 0x59;
        SettingsForm6.constants[47] = (0x45 ^ 0x64) << " ".length();
        SettingsForm6.constants[48] = -(0x3e ^ 0x6d);
        SettingsForm6.constants[49] = (0x7e ^ 0x6b) << (" ".length() << " ".length());
        SettingsForm6.constants[50] = -(0x7f ^ 0x2e);
        SettingsForm6.constants[51] = 0x48 ^ 0x2b;
        SettingsForm6.constants[52] = -(0x88 ^ 0xab);
        SettingsForm6.constants[53] = (0x91 ^ 0x96) << (" ".length() << (" ".length() << " ".length()));
        SettingsForm6.constants[54] = 0xc8 ^ 0xa3;
        SettingsForm6.constants[55] = "   ".length() << "   ".length();
        SettingsForm6.constants[56] = -(0xad ^ 0xb2);
        SettingsForm6.constants[57] = 0xa8 ^ 0xbf;
        SettingsForm6.constants[58] = 0x56 ^ 0x1b;
        SettingsForm6.constants[59] = (0x9c ^ 0x97) << "   ".length();
        SettingsForm6.constants[60] = 0x34 ^ 0x6d;
        SettingsForm6.constants[61] = 5 ^ 0x20;
        SettingsForm6.constants[62] = -(0xda ^ 0xc4);
        SettingsForm6.constants[63] = (0x28 ^ 0x2f) << (" ".length() << " ".length());
        SettingsForm6.constants[64] = (0xa0 ^ 0xa9) << "   ".length();
        SettingsForm6.constants[65] = 0x4d ^ 0x2a;
        SettingsForm6.constants[66] = -(0x91 ^ 0xb6);
        SettingsForm6.constants[67] = 0x16 ^ 0xf;
        SettingsForm6.constants[68] = (0x5a ^ 0x57) << " ".length();
        SettingsForm6.constants[69] = 0x1a ^ 1;
        SettingsForm6.constants[70] = (0x5f ^ 0x4c) << (" ".length() << " ".length());
        SettingsForm6.constants[71] = -(0xa5 ^ 0x9c);
        SettingsForm6.constants[72] = (0x92 ^ 0x83) << (" ".length() << " ".length());
        SettingsForm6.constants[73] = -(0xb5 ^ 0xb2);
        SettingsForm6.constants[74] = 0x7d ^ 0x3a;
        SettingsForm6.constants[75] = 0xdb ^ 0xc6;
        SettingsForm6.constants[76] = 0x2d ^ 0x32;
        SettingsForm6.constants[77] = (0xc ^ 0x1d) << " ".length();
        SettingsForm6.constants[78] = -(0x21 ^ 0x27);
        SettingsForm6.constants[79] = 0x3d ^ 0x1c;
        SettingsForm6.constants[80] = (0x67 ^ 0x6c) << (" ".length() << " ".length());
        SettingsForm6.constants[81] = (0x80 ^ 0x85) << "   ".length();
        SettingsForm6.constants[82] = 0x68 ^ 0x4b;
        SettingsForm6.constants[83] = (0xaa ^ 0xa3) << (" ".length() << " ".length());
        SettingsForm6.constants[84] = (0x31 ^ 0x22) << " ".length();
        SettingsForm6.constants[85] = 0x9a ^ 0xbd;
        SettingsForm6.constants[86] = 0x90 ^ 0xb9;
        SettingsForm6.constants[87] = (0xa5 ^ 0xb0) << " ".length();
        SettingsForm6.constants[88] = 0x23 ^ 8;
        SettingsForm6.constants[89] = (0x33 ^ 0x24) << " ".length();
        SettingsForm6.constants[90] = 0x23 ^ 0xe;
        SettingsForm6.constants[91] = -(0x10 ^ 0x40);
        SettingsForm6.constants[92] = 0xcf ^ 0x9c;
        SettingsForm6.constants[93] = 0xe7 ^ 0x82;
        // The length of a one-character string, negated, giving -1.
        SettingsForm6.constants[94] = -" ".length();
        SettingsForm6.constants[95] = -(0xa7 ^ 0xab);
    }

    static {
        // Runs once, when the class is first initialised, before any defaults are set.
        Static.regClass(74);
        cinitclone();
    }

    /**
     * Sets every static setting to its default and reloads the three flags. It is public, so it
     * can be called again to restore defaults after clears. It calls initConstants first because
     * clears sets the table to null.
     */
    public static void cinitclone() {
        SettingsForm6.initConstants();
        // Defaults come from the first five table entries.
        SettingsForm6.retryLimit = SettingsForm6.constants[0];
        SettingsForm6.timeoutSeconds = SettingsForm6.constants[1];
        SettingsForm6.startLevel = SettingsForm6.constants[2];
        SettingsForm6.maxPlayers = SettingsForm6.constants[3];
        SettingsForm6.minPlayers = SettingsForm6.constants[4];
        // The only default given as a literal rather than a table entry.
        SettingsForm6.sessionMillis = 50L;
        // Four settings share the same default, entry 1.
        SettingsForm6.scoreLimit = SettingsForm6.constants[1];
        SettingsForm6.bonusScore = SettingsForm6.constants[1];
        SettingsForm6.lifeCount = SettingsForm6.constants[1];
        SettingsForm6.speedLevel = SettingsForm6.constants[1];
        // Each flag is true only when readByte returns 1. Any other stored value gives false.
        SettingsForm6.soundOn = RecordStorage.readByte(StringDecoder.bytesToString(new byte[]{
            0, 97, 0, 117, 0, 116, 0, 111, 0, 104, 0, 100
        })) == 1;
        SettingsForm6.vibrateOn = RecordStorage.readByte(StringDecoder.bytesToString(new byte[]{
            0, 97, 0, 117, 0, 116, 0, 111, 0, 104, 0, 100, 0, 95, 0, 108, 0, 98, 0, 104, 0, 100
        })) == 1;
        SettingsForm6.musicOn = RecordStorage.readByte(StringDecoder.bytesToString(new byte[]{
            0, 97, 0, 117, 0, 116, 0, 111, 0, 100, 0, 97, 0, 110
        })) == 1;
    }

    /**
     * Resets every setting to zero or false and drops the number table. Until cinitclone runs
     * again, nothing should read constants.
     */
    public static void clears() {
        SettingsForm6.retryLimit = 0;
        SettingsForm6.timeoutSeconds = 0;
        SettingsForm6.startLevel = 0;
        SettingsForm6.maxPlayers = 0;
        SettingsForm6.minPlayers = 0;
        SettingsForm6.sessionMillis = 0L;
        SettingsForm6.scoreLimit = 0;
        SettingsForm6.bonusScore = 0;
        SettingsForm6.lifeCount = 0;
        SettingsForm6.speedLevel = 0;
        SettingsForm6.soundOn = false;
        SettingsForm6.vibrateOn = false;
        SettingsForm6.musicOn = false;
        SettingsForm6.constants = null;
    }
}
