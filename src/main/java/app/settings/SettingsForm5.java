/*
 * Builds a settings screen of up to three choice groups whose selections are loaded from, and
 * saved back to, static fields on GameEngine. The constructor sets each group from
 * GameEngine.autoFarm, maxSlots and maxRetries. commandAction writes the selections back when the
 * save command fires, then switches the display to GameCanvas2.instance. itemStateChanged adds or
 * removes the third group as the count selection crosses a threshold. Every label, choice type,
 * index and threshold is read from the static constants array, so the class can only build forms
 * or handle events while that array is filled.
 */
package app.settings;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import lib.Alert;
import lib.AlertType;
import lib.Display;
import lib.Form;

/**
 * The form is its own CommandListener and ItemStateListener, registered in the constructor, so
 * both callbacks work on the same group fields that the constructor filled.
 */
public class SettingsForm5 extends Form implements CommandListener, ItemStateListener {

    /**
     * Holds two options. Index constants[1] is the option tied to autoFarm being true, both when
     * loading in the constructor and when saving in commandAction.
     */
    private ChoiceGroup toggleGroup;
    /**
     * Holds thirteen options, in order. Selected index i stands for maxSlots = i + constants[7],
     * and the constructor inverts this with maxSlots - constants[7].
     */
    private ChoiceGroup countGroup;
    /**
     * Always constructed, but appended only conditionally. Because the field keeps it,
     * commandAction can still read its selection while it is not on the form.
     */
    private ChoiceGroup extraGroup;

    /**
     * The only command kept in a field. commandAction compares by identity against it to tell a
     * save from any other command.
     */
    private Command saveCommand;

    static {
        // Runs before cinitclone, so the class is registered with Static before its constant pool
        // exists.
        Static.regClass(17);
        // Fills constants at class initialization, which must happen before any constructor or
        // titleText call because both index the array.
        cinitclone();
    }

    /**
     * Appends items in a fixed order: toggleGroup first, countGroup second, extraGroup optionally
     * third. itemStateChanged depends on that order when it looks for extraGroup at position
     * constants[4].
     */
    public SettingsForm5() {
        // titleText is static because no instance method may be called before the superclass
        // constructor returns.
        super(titleText());
        // Each label byte is a constants entry cast to byte, which keeps only its low eight bits.
        // The strings are rebuilt every time a form is constructed.
        String toggleTitle = StringDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[57],
                (byte) constants[17], (byte) constants[58],
                (byte) constants[1], (byte) constants[22],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[59],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[60],
                (byte) constants[17], (byte) constants[61],
                (byte) constants[1], (byte) constants[22],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[62],
                (byte) constants[1], (byte) constants[29],
                (byte) constants[1], (byte) constants[22],
                (byte) constants[1], (byte) constants[34],
        });
        // The ChoiceGroup arguments are the label, the choice type constants[2], the two option
        // strings and null for the images, so no option has an icon.
        append(toggleGroup = new ChoiceGroup(toggleTitle, constants[2], new String[]{
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[57],
                        (byte) constants[17], (byte) constants[58],
                        (byte) constants[1], (byte) constants[22],
                }), StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[60],
                        (byte) constants[17], (byte) constants[61],
                        (byte) constants[1], (byte) constants[22],
                })}, null));

        // The label is built the same way as the others and is used only as the title of
        // countGroup.
        String countTitle = StringDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[63],
                (byte) constants[1], (byte) constants[26],
                (byte) constants[1], (byte) constants[64],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[39],
                (byte) constants[1], (byte) constants[42],
                (byte) constants[1], (byte) constants[39],
                (byte) constants[1], (byte) constants[45],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[50],
                (byte) constants[17], (byte) constants[53],
                (byte) constants[1], (byte) constants[56],
        });
        // The order of these entries matters, because the selected position is turned into
        // maxSlots by adding constants[7], not by reading the option text.
        String[] countSlotItems = new String[]{
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[66],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[67],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[68],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[69],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[70],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[71],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[72],
                        (byte) constants[1], (byte) constants[73],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[72],
                        (byte) constants[1], (byte) constants[72],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[72],
                        (byte) constants[1], (byte) constants[74],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[72],
                        (byte) constants[1], (byte) constants[75],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[72],
                        (byte) constants[1], (byte) constants[66],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[72],
                        (byte) constants[1], (byte) constants[67],
                }),
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[65],
                        (byte) constants[1], (byte) constants[72],
                        (byte) constants[1], (byte) constants[68],
                }),
        };

        // Uses the same choice type as toggleGroup and no images.
        append(countGroup = new ChoiceGroup(countTitle, constants[2], countSlotItems, null));

        // Label for the optional third group, built and used only for extraGroup.
        String extraTitle = StringDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[76],
                (byte) constants[1], (byte) constants[42],
                (byte) constants[1], (byte) constants[39],
                (byte) constants[1], (byte) constants[45],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[50],
                (byte) constants[17], (byte) constants[53],
                (byte) constants[1], (byte) constants[56],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[65],
                (byte) constants[1], (byte) constants[70],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[77],
                (byte) constants[1], (byte) constants[78],
                (byte) constants[1], (byte) constants[39],
                (byte) constants[1], (byte) constants[45],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[2], (byte) constants[15],
                (byte) constants[1], (byte) constants[79],
        });

        extraGroup = new ChoiceGroup(extraTitle, constants[2], new String[]{
                StringDecoder.bytesToString(new byte[]{
                        (byte) constants[2], (byte) constants[25],
                        (byte) constants[1], (byte) constants[79],
                        (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[68],
                }), StringDecoder.bytesToString(new byte[]{
                        (byte) constants[2], (byte) constants[25],
                        (byte) constants[1], (byte) constants[79],
                        (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[69],
                })}, null);

        // Visibility at construction is decided from the stored GameEngine.maxSlots against
        // constants[13]. Later changes go through itemStateChanged, which instead compares the
        // selected index against constants[7].
        if (GameEngine.maxSlots >= constants[13]) {
            append(extraGroup);
        }

        // The Command arguments are the label, the command type constants[7] and the priority
        // constants[1]. Storing the command in saveCommand is what lets commandAction recognise
        // it.
        addCommand(saveCommand = new Command(StringDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[80],
                (byte) constants[1], (byte) constants[26],
                (byte) constants[1], (byte) constants[81],
                (byte) constants[1], (byte) constants[82],
        }), constants[7], constants[1]));
        // Not kept in a field. commandAction treats it, like any command other than saveCommand,
        // as leaving the form without writing any settings.
        addCommand(new Command(StringDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[3],
                (byte) constants[1], (byte) constants[26],
                (byte) constants[1], (byte) constants[39],
                (byte) constants[1], (byte) constants[50],
                (byte) constants[1], (byte) constants[82],
                (byte) constants[1], (byte) constants[83],
        }), constants[11], constants[2]));
        // Both listeners are this form, so its two callback methods receive every command and item
        // change on this screen.
        setCommandListener(this);
        setItemStateListener(this);
        // The second argument, constants[2] != 0, is the boolean "selected" flag passed to
        // setSelectedIndex.
        toggleGroup.setSelectedIndex(GameEngine.autoFarm ? constants[1] : constants[2], constants[2] != 0);
        // GameEngine.maxSlots must lie between constants[7] and constants[7] + 12. Otherwise the
        // index is outside the thirteen options and ChoiceGroup.setSelectedIndex throws
        // IndexOutOfBoundsException out of the constructor. For example, maxSlots = constants[7] +
        // 3 selects the fourth option, and saving it unchanged writes 3 + constants[7] back.
        countGroup.setSelectedIndex(GameEngine.maxSlots - constants[7], constants[2] != 0);
        // Any maxRetries other than constants[10] selects index constants[1]. Saving that
        // selection writes constants[8], so a stored value equal to neither is replaced with
        // constants[8] on the next save.
        extraGroup.setSelectedIndex(GameEngine.maxRetries == constants[10] ? constants[2] : constants[1], constants[2] != 0);
    }

    /**
     * Builds the form title from constants. It is called from the constructor's super(...)
     * argument, before any instance field exists.
     */
    private static String titleText() {
        return StringDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[3],
                (byte) constants[1], (byte) constants[6],
                (byte) constants[1], (byte) constants[9],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[2], (byte) constants[15],
                (byte) constants[17], (byte) constants[19],
                (byte) constants[1], (byte) constants[22],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[26],
                (byte) constants[1], (byte) constants[29],
                (byte) constants[1], (byte) constants[22],
                (byte) constants[1], (byte) constants[34],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[39],
                (byte) constants[1], (byte) constants[42],
                (byte) constants[1], (byte) constants[39],
                (byte) constants[1], (byte) constants[45],
                (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[50],
                (byte) constants[17], (byte) constants[53],
                (byte) constants[1], (byte) constants[56],
        });
    }

    /**
     * Runs for both commands. A save stores the selections, logs a message and falls through to
     * switch screens; any other command only switches screens.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Identity comparison, so only the exact Command object created in the constructor
        // triggers a save.
        if (command == saveCommand) {
            try {
                // Inverse of the constructor's mapping: autoFarm becomes true exactly when option
                // constants[1] is selected.
                GameEngine.autoFarm = toggleGroup.isSelected(constants[1]);
                // Example: with the fifth option selected, getSelectedIndex() is 4 and maxSlots
                // becomes 4 + constants[7].
                GameEngine.maxSlots = countGroup.getSelectedIndex() + constants[7];
                // Reads extraGroup even when it is not on the form. A hidden group keeps the
                // selection set in the constructor, so maxRetries is then rewritten from that
                // selection.
                GameEngine.maxRetries = extraGroup.isSelected(constants[2]) ? constants[10] : constants[8];
                // Logged only after all three fields are written. If this call or an earlier
                // assignment throws, the fields already assigned keep their new values.
                GameEngine.logMessage(StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[85],
                        (byte) constants[2], (byte) constants[86],
                        (byte) constants[1], (byte) constants[29],
                        (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[50],
                        (byte) constants[1], (byte) constants[6],
                        (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[12],
                        (byte) constants[2], (byte) constants[15],
                        (byte) constants[17], (byte) constants[19],
                        (byte) constants[1], (byte) constants[22],
                        (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[22],
                        (byte) constants[1], (byte) constants[87],
                        (byte) constants[1], (byte) constants[6],
                        (byte) constants[1], (byte) constants[39],
                        (byte) constants[1], (byte) constants[87],
                        (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[50],
                        (byte) constants[1], (byte) constants[88],
                        (byte) constants[1], (byte) constants[39],
                        (byte) constants[1], (byte) constants[45],
                }));
            } catch (Exception e) {
                // Any Exception from the save steps replaces the screen change with an error
                // alert. The alert is built with a null image and AlertType.ERROR.
                Display.getDisplay(AppMidlet.instance).setCurrent(new Alert(
                        StringDecoder.bytesToString(new byte[]{
                                (byte) constants[1], (byte) constants[85],
                                (byte) constants[17], (byte) constants[89],
                                (byte) constants[1], (byte) constants[9],
                        }),
                        StringDecoder.bytesToString(new byte[]{
                                (byte) constants[1], (byte) constants[3],
                                (byte) constants[1], (byte) constants[91],
                                (byte) constants[1], (byte) constants[12],
                                (byte) constants[1], (byte) constants[83],
                                (byte) constants[17], (byte) constants[89],
                                (byte) constants[1], (byte) constants[9],
                                (byte) constants[1], (byte) constants[12],
                                (byte) constants[1], (byte) constants[64],
                                (byte) constants[17], (byte) constants[92],
                                (byte) constants[1], (byte) constants[93],
                                (byte) constants[1], (byte) constants[12],
                                (byte) constants[1], (byte) constants[94],
                                (byte) constants[1], (byte) constants[26],
                                (byte) constants[1], (byte) constants[95],
                                (byte) constants[1], (byte) constants[12],
                                (byte) constants[1], (byte) constants[96],
                                (byte) constants[1], (byte) constants[97],
                                (byte) constants[1], (byte) constants[93],
                                (byte) constants[1], (byte) constants[12],
                                (byte) constants[1], (byte) constants[64],
                                (byte) constants[1], (byte) constants[82],
                                (byte) constants[1], (byte) constants[98],
                                (byte) constants[1], (byte) constants[12],
                                (byte) constants[1], (byte) constants[83],
                                (byte) constants[17], (byte) constants[100],
                                (byte) constants[1], (byte) constants[9],
                                (byte) constants[1], (byte) constants[12],
                                (byte) constants[1], (byte) constants[50],
                                (byte) constants[1], (byte) constants[6],
                                (byte) constants[1], (byte) constants[9],
                                (byte) constants[1], (byte) constants[12],
                                (byte) constants[2], (byte) constants[15],
                                (byte) constants[17], (byte) constants[19],
                                (byte) constants[1], (byte) constants[22],
                                (byte) constants[1], (byte) constants[44],
                        }), null, AlertType.ERROR));
                return;
            }
        }
        // Reached after a successful save and for every non-save command. Both cases hand the
        // display to the shared GameCanvas2.instance.
        Display.getDisplay(AppMidlet.instance).setCurrent(GameCanvas2.instance);
    }

    /**
     * Reacts only to countGroup changes and keeps extraGroup's presence in step with the selected
     * count index.
     */
    public final void itemStateChanged(Item item) {
        if (item == countGroup) {
            // The threshold is on the selected index, not on maxSlots. Selecting index
            // constants[7] or higher asks for extraGroup to be shown.
            if (countGroup.getSelectedIndex() >= constants[7]) {
                // The size check stops extraGroup from being appended a second time when the form
                // already holds it.
                if (size() < constants[5]) {
                    append(extraGroup);
                }
            } else if (size() >= constants[5]) {
                // Removes the item only when the one at position constants[4] really is
                // extraGroup, so a form of that size with a different item at that spot is left
                // untouched.
                if (get(constants[4]) == extraGroup) {
                    delete(constants[4]);
                }
            }
        }
    }

    /**
     * The field has no initializer, so the array filled by the earlier static block is not reset
     * when the class initializer later reaches this declaration.
     */
    private static int[] constants;

    /**
     * Public entry point that fills the pool. Calling it again after clears() restores the array
     * that the constructor and the callbacks read.
     */
    public static void cinitclone() {
        initConstants();
    }

    // Integer pool from which the encoded string bytes are built.
    private static void initConstants() {
        // Creates 110 entries. Each is computed at run time from an XOR of two hex literals,
        // sometimes shifted left by a count taken from a string literal's length, and sometimes
        // negated. Negative entries still yield valid bytes through the (byte) casts at their use
        // sites.
        constants = new int[110];
        constants[0] = (0x9f ^ 0x8a) << " ".length();
        constants[1] = (0xe ^ 5) << "   ".length() & ~((0x4d ^ 0x46) << "   ".length());
        constants[2] = " ".length();
        constants[3] = 0x54 ^ 0x17;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0xa ^ 0x2a);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xbe ^ 0xbb;
        constants[9] = 0x4d ^ 0x24;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x7f ^ 0x78;
        constants[12] = " ".length() << (0x7e ^ 0x7b);
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x34 ^ 0x3d;
        constants[15] = 0x90 ^ 0x81;
        constants[16] = (0x2c ^ 0x29) << " ".length();
        constants[17] = (0x68 ^ 0x67) << " ".length();
        constants[18] = 0x5a ^ 0x51;
        constants[19] = -(0x1d ^ 0x54);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x7d ^ 0x70;
        constants[22] = (0x30 ^ 0x2d) << (" ".length() << " ".length());
        constants[23] = (0xb1 ^ 0xb6) << " ".length();
        constants[24] = 0x15 ^ 0x1a;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0x12 ^ 0x73;
        constants[27] = (0xa8 ^ 0xa1) << " ".length();
        constants[28] = 0x8c ^ 0x9f;
        constants[29] = 0x5d ^ 0x28;
        constants[30] = (0x80 ^ 0x85) << (" ".length() << " ".length());
        constants[31] = 0x80 ^ 0x95;
        constants[32] = (2 ^ 9) << " ".length();
        constants[33] = 0x25 ^ 0x32;
        constants[34] = 0xff ^ 0x90;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x2f ^ 0x36;
        constants[37] = (0x12 ^ 0x1f) << " ".length();
        constants[38] = 0x8e ^ 0x95;
        constants[39] = (0x18 ^ 0x2f) << " ".length();
        constants[40] = (0x24 ^ 0x23) << (" ".length() << " ".length());
        constants[41] = 0xb ^ 0x16;
        constants[42] = -(0xba ^ 0xa4);
        constants[43] = 0x64 ^ 0x7b;
        constants[44] = 0x2c ^ 0xd;
        constants[45] = 0xf6 ^ 0x91;
        constants[46] = (0x44 ^ 0x55) << " ".length();
        constants[47] = 0x97 ^ 0xb4;
        constants[48] = (0x80 ^ 0x89) << (" ".length() << " ".length());
        constants[49] = 0x2e ^ 0xb;
        constants[50] = 0x2d ^ 0x4e;
        constants[51] = (0xb4 ^ 0xa7) << " ".length();
        constants[52] = 0x20 ^ 7;
        constants[53] = -(0x12 ^ 0x49);
        constants[54] = (0x3a ^ 0x3f) << "   ".length();
        constants[55] = 0x92 ^ 0xbb;
        constants[56] = (0x4f ^ 0x48) << (" ".length() << (" ".length() << " ".length()));
        constants[57] = (0xe5 ^ 0xc4) << " ".length();
        constants[58] = -(0x71 ^ 0x22);
        constants[59] = 0x18 ^ 0x37;
        constants[60] = (2 ^ 0x17) << (" ".length() << " ".length());
        constants[61] = -(0x7c ^ 0x2d);
        constants[62] = 0xea ^ 0xab;
        constants[63] = 0x7b ^ 0x36;
        constants[64] = (0x76 ^ 0x79) << "   ".length();
        constants[65] = 0xac ^ 0x87;
        constants[66] = (0x8d ^ 0x80) << (" ".length() << " ".length());
        constants[67] = 0x3b ^ 0xe;
        constants[68] = (0x3f ^ 0x24) << " ".length();
        constants[69] = 0xf6 ^ 0xc1;
        constants[70] = (0x5e ^ 0x59) << "   ".length();
        constants[71] = 0xa5 ^ 0x9c;
        constants[72] = 0x52 ^ 0x63;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = (0x4b ^ 0x52) << " ".length();
        constants[75] = 7 ^ 0x34;
        constants[76] = (0x4d ^ 0x6a) << " ".length();
        constants[77] = (0xbb ^ 0xa2) << (" ".length() << " ".length());
        constants[78] = -(0x7f ^ 0x78);
        constants[79] = -(0x9e ^ 0x81);
        constants[80] = 0xc2 ^ 0x91;
        constants[81] = (0x61 ^ 0x5a) << " ".length();
        constants[82] = 0xf9 ^ 0x9c;
        constants[83] = (0x40 ^ 0x5b) << (" ".length() << " ".length());
        constants[84] = (0xb2 ^ 0xb9) << (" ".length() << " ".length());
        constants[85] = (0x31 ^ 0x22) << (" ".length() << " ".length());
        constants[86] = -(0xc4 ^ 0x94);
        constants[87] = (0x7f ^ 0x72) << "   ".length();
        constants[88] = -(0x21 ^ 0x2d);
        constants[89] = -(0x3c ^ 0x15);
        constants[90] = (0x24 ^ 7) << " ".length();
        constants[91] = -(0x23 ^ 0x2e);
        constants[92] = -(0xef ^ 0xb2);
        constants[93] = 0x59 ^ 0x20;
        constants[94] = (0x79 ^ 0x40) << " ".length();
        constants[95] = (0x52 ^ 0x45) << " ".length();
        constants[96] = (0x20 ^ 0x29) << "   ".length();
        constants[97] = -(0x37 ^ 0x2a);
        constants[98] = 0x14 ^ 0x79;
        constants[99] = 0x6f ^ 0x42;
        constants[100] = -(0x16 ^ 0x49);
        constants[101] = (0x9b ^ 0x86) << " ".length();
        constants[102] = 0x8a ^ 0xb1;
        constants[103] = (0x31 ^ 0x3e) << (" ".length() << " ".length());
        constants[104] = 0x5e ^ 0x63;
        constants[105] = (0x92 ^ 0x8d) << " ".length();
        constants[106] = 0x1b ^ 0x24;
        constants[107] = " ".length() << ("   ".length() << " ".length());
        constants[108] = (0x77 ^ 0x66) << (" ".length() << " ".length());
        constants[109] = 0x14 ^ 0x51;
    }

    /**
     * Drops the pool. Until cinitclone runs again, the constructor, titleText, commandAction and
     * any countGroup event reaching a constants access throw NullPointerException.
     */
    public static void clears() {
        constants = null;
    }
}
