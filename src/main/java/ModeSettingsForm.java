/*
 * Builds a settings screen where the user picks one of four game modes, stores the choice, and
 * reports the current mode's label. Every text shown or stored is assembled at run time: byte
 * arrays are filled from the integer table `constantTable` and turned into strings by
 * `StringDecoder.toStringFromPairs`. The static initializer fills that table, and the constructor,
 * `getModeTitle` and the confirm branch of `commandAction` all read it, so it must be filled
 * before any of them runs. Choices flow from the `ChoiceGroup` into `GameLoop.mode` and
 * `SettingsStore` when the confirm command fires, and control then returns to
 * `MainScreen.instance`.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.Form;

/**
 * Acts as its own command listener, so both commands added in the constructor arrive at
 * `commandAction` on this same instance.
 */
public class ModeSettingsForm extends Form implements CommandListener {

    /**
     * Holds the four mode options. `commandAction` reads its selected index and copies it into
     * `GameLoop.mode`.
     */
    private ChoiceGroup modeChoice;
    /**
     * Kept as a field because `commandAction` tells it apart from the other command by reference
     * identity. The second command has no field and is recognised only by not being this one.
     */
    private Command confirmCommand;
    // Integer constants from which the encoded strings are built
    private static int[] constantTable;

    static {
        // Runs before the table is filled. Nothing in this class depends on its result.
        Static.regClass(43);
        // Fills `constantTable` at class initialization, before any constructor or static method
        // of this class can read it.
        cinitclone();
    }

    /**
     * Builds the form in a fixed order: title, option labels, choice group, commands, listener,
     * and finally the initial selection. The selection must come last because it needs
     * `modeChoice` to exist and hold all four options.
     */
    public ModeSettingsForm() {
        // `buildTitle` is static because instance methods cannot be called in the argument to
        // `super`. It still works here because the static initializer has already filled the
        // table.
        super(buildTitle());
                // `constantTable[7]` evaluates to `1 << (1 << 1)` = 4, so the option array has
                // slots 0 through 3.
                String[] arrstring = new String[ModeSettingsForm.constantTable[7]];
                // `constantTable[20]` is `3 << 2` = 12. The twelve assignments below use indices
                // that evaluate to 0, 1, 2 … 11 in order (`constantTable[1]` = 0, `[2]` = 1, `[4]`
                // = 2, `[5]` = 3, …), so each slot is written exactly once.
                byte[] arrby = new byte[ModeSettingsForm.constantTable[20]];
                arrby[ModeSettingsForm.constantTable[1]] = (byte)ModeSettingsForm.constantTable[1];
                arrby[ModeSettingsForm.constantTable[2]] = (byte)ModeSettingsForm.constantTable[40];
                arrby[ModeSettingsForm.constantTable[4]] = (byte)ModeSettingsForm.constantTable[17];
                arrby[ModeSettingsForm.constantTable[5]] = (byte)ModeSettingsForm.constantTable[29];
                arrby[ModeSettingsForm.constantTable[7]] = (byte)ModeSettingsForm.constantTable[1];
                arrby[ModeSettingsForm.constantTable[8]] = (byte)ModeSettingsForm.constantTable[32];
                arrby[ModeSettingsForm.constantTable[10]] = (byte)ModeSettingsForm.constantTable[1];
                arrby[ModeSettingsForm.constantTable[11]] = (byte)ModeSettingsForm.constantTable[12];
                arrby[ModeSettingsForm.constantTable[13]] = (byte)ModeSettingsForm.constantTable[2];
                arrby[ModeSettingsForm.constantTable[14]] = (byte)ModeSettingsForm.constantTable[15];
                arrby[ModeSettingsForm.constantTable[16]] = (byte)ModeSettingsForm.constantTable[17];
                arrby[ModeSettingsForm.constantTable[18]] = (byte)ModeSettingsForm.constantTable[39];
                // The finished 12-byte array becomes the heading passed to the `ChoiceGroup` as
                // its label.
                String header = StringDecoder.toStringFromPairs(arrby);
                // `constantTable[2]` evaluates to 1. This value is passed as the `ChoiceGroup`
                // choice type.
                int choiceType = ModeSettingsForm.constantTable[2];
                // `options` refers to the same array as `arrstring`. The slots filled below are
                // therefore what the `ChoiceGroup` receives at construction.
                String[] options = arrstring;
                // `constantTable[1]` is 0, because `0x56 & ~0x56` clears every bit. The first
                // option goes to slot 0.
                int n = ModeSettingsForm.constantTable[1];
                // `constantTable[33]` is `0xb << 1` = 22. The assignments fill positions 0 through
                // 21, again in ascending order.
                byte[] arrby2 = new byte[ModeSettingsForm.constantTable[33]];
                arrby2[ModeSettingsForm.constantTable[1]] = (byte)ModeSettingsForm.constantTable[1];
                arrby2[ModeSettingsForm.constantTable[2]] = (byte)ModeSettingsForm.constantTable[41];
                arrby2[ModeSettingsForm.constantTable[4]] = (byte)ModeSettingsForm.constantTable[17];
                arrby2[ModeSettingsForm.constantTable[5]] = (byte)ModeSettingsForm.constantTable[42];
                arrby2[ModeSettingsForm.constantTable[7]] = (byte)ModeSettingsForm.constantTable[1];
                arrby2[ModeSettingsForm.constantTable[8]] = (byte)ModeSettingsForm.constantTable[22];
                arrby2[ModeSettingsForm.constantTable[10]] = (byte)ModeSettingsForm.constantTable[1];
                arrby2[ModeSettingsForm.constantTable[11]] = (byte)ModeSettingsForm.constantTable[12];
                arrby2[ModeSettingsForm.constantTable[13]] = (byte)ModeSettingsForm.constantTable[1];
                arrby2[ModeSettingsForm.constantTable[14]] = (byte)ModeSettingsForm.constantTable[22];
                arrby2[ModeSettingsForm.constantTable[16]] = (byte)ModeSettingsForm.constantTable[17];
                arrby2[ModeSettingsForm.constantTable[18]] = (byte)ModeSettingsForm.constantTable[43];
                arrby2[ModeSettingsForm.constantTable[20]] = (byte)ModeSettingsForm.constantTable[1];
                arrby2[ModeSettingsForm.constantTable[21]] = (byte)ModeSettingsForm.constantTable[9];
                arrby2[ModeSettingsForm.constantTable[23]] = (byte)ModeSettingsForm.constantTable[1];
                arrby2[ModeSettingsForm.constantTable[24]] = (byte)ModeSettingsForm.constantTable[12];
                arrby2[ModeSettingsForm.constantTable[25]] = (byte)ModeSettingsForm.constantTable[1];
                arrby2[ModeSettingsForm.constantTable[15]] = (byte)ModeSettingsForm.constantTable[32];
                arrby2[ModeSettingsForm.constantTable[27]] = (byte)ModeSettingsForm.constantTable[1];
                arrby2[ModeSettingsForm.constantTable[28]] = (byte)ModeSettingsForm.constantTable[44];
                arrby2[ModeSettingsForm.constantTable[30]] = (byte)ModeSettingsForm.constantTable[17];
                arrby2[ModeSettingsForm.constantTable[31]] = (byte)ModeSettingsForm.constantTable[45];
                // Option 0. Its byte sequence is identical to the one `getModeTitle` converts when
                // `GameLoop.mode` is 0, so the list label and the reported title match for this
                // mode.
                arrstring[n] = StringDecoder.toStringFromPairs(arrby2);
                // Only another alias of `arrstring`. Writing through `arrstring2[n2]` fills the
                // same array that `options` refers to.
                String[] arrstring2 = arrstring;
                // `constantTable[2]` is 1, so the next label lands in slot 1.
                int n2 = ModeSettingsForm.constantTable[2];
                // `constantTable[46]` is `0x11 << 1` = 34, covering positions 0 through 33. The
                // later indices such as `[38]` = 27, `[0]` = 28, `[56]` = 29, `[17]` = 30, `[57]`
                // = 31, `[12]` = 32 and `[58]` = 33 keep the order unbroken.
                byte[] arrby3 = new byte[ModeSettingsForm.constantTable[46]];
                arrby3[ModeSettingsForm.constantTable[1]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[2]] = (byte)ModeSettingsForm.constantTable[47];
                arrby3[ModeSettingsForm.constantTable[4]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[5]] = (byte)ModeSettingsForm.constantTable[48];
                arrby3[ModeSettingsForm.constantTable[7]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[8]] = (byte)ModeSettingsForm.constantTable[49];
                arrby3[ModeSettingsForm.constantTable[10]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[11]] = (byte)ModeSettingsForm.constantTable[12];
                arrby3[ModeSettingsForm.constantTable[13]] = (byte)ModeSettingsForm.constantTable[17];
                arrby3[ModeSettingsForm.constantTable[14]] = (byte)ModeSettingsForm.constantTable[50];
                arrby3[ModeSettingsForm.constantTable[16]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[18]] = (byte)ModeSettingsForm.constantTable[12];
                arrby3[ModeSettingsForm.constantTable[20]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[21]] = (byte)ModeSettingsForm.constantTable[22];
                arrby3[ModeSettingsForm.constantTable[23]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[24]] = (byte)ModeSettingsForm.constantTable[51];
                arrby3[ModeSettingsForm.constantTable[25]] = (byte)ModeSettingsForm.constantTable[2];
                arrby3[ModeSettingsForm.constantTable[15]] = (byte)ModeSettingsForm.constantTable[52];
                arrby3[ModeSettingsForm.constantTable[27]] = (byte)ModeSettingsForm.constantTable[17];
                arrby3[ModeSettingsForm.constantTable[28]] = (byte)ModeSettingsForm.constantTable[53];
                arrby3[ModeSettingsForm.constantTable[30]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[31]] = (byte)ModeSettingsForm.constantTable[49];
                arrby3[ModeSettingsForm.constantTable[33]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[34]] = (byte)ModeSettingsForm.constantTable[54];
                arrby3[ModeSettingsForm.constantTable[35]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[36]] = (byte)ModeSettingsForm.constantTable[55];
                arrby3[ModeSettingsForm.constantTable[37]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[38]] = (byte)ModeSettingsForm.constantTable[26];
                arrby3[ModeSettingsForm.constantTable[0]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[56]] = (byte)ModeSettingsForm.constantTable[6];
                arrby3[ModeSettingsForm.constantTable[17]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[57]] = (byte)ModeSettingsForm.constantTable[49];
                arrby3[ModeSettingsForm.constantTable[12]] = (byte)ModeSettingsForm.constantTable[1];
                arrby3[ModeSettingsForm.constantTable[58]] = (byte)ModeSettingsForm.constantTable[54];
                // Option 1. Its bytes are the same as those `getModeTitle` uses for mode 1.
                arrstring2[n2] = StringDecoder.toStringFromPairs(arrby3);
                arrstring2 = arrstring;
                // `constantTable[4]` is `1 << 1` = 2, selecting slot 2 for the third label.
                n2 = ModeSettingsForm.constantTable[4];
                // `constantTable[30]` is `5 << 2` = 20, so this label array spans positions 0
                // through 19.
                byte[] arrby4 = new byte[ModeSettingsForm.constantTable[30]];
                arrby4[ModeSettingsForm.constantTable[1]] = (byte)ModeSettingsForm.constantTable[1];
                arrby4[ModeSettingsForm.constantTable[2]] = (byte)ModeSettingsForm.constantTable[59];
                arrby4[ModeSettingsForm.constantTable[4]] = (byte)ModeSettingsForm.constantTable[17];
                arrby4[ModeSettingsForm.constantTable[5]] = (byte)ModeSettingsForm.constantTable[60];
                arrby4[ModeSettingsForm.constantTable[7]] = (byte)ModeSettingsForm.constantTable[1];
                arrby4[ModeSettingsForm.constantTable[8]] = (byte)ModeSettingsForm.constantTable[22];
                arrby4[ModeSettingsForm.constantTable[10]] = (byte)ModeSettingsForm.constantTable[1];
                arrby4[ModeSettingsForm.constantTable[11]] = (byte)ModeSettingsForm.constantTable[12];
                arrby4[ModeSettingsForm.constantTable[13]] = (byte)ModeSettingsForm.constantTable[1];
                arrby4[ModeSettingsForm.constantTable[14]] = (byte)ModeSettingsForm.constantTable[26];
                arrby4[ModeSettingsForm.constantTable[16]] = (byte)ModeSettingsForm.constantTable[17];
                arrby4[ModeSettingsForm.constantTable[18]] = (byte)ModeSettingsForm.constantTable[29];
                arrby4[ModeSettingsForm.constantTable[20]] = (byte)ModeSettingsForm.constantTable[1];
                arrby4[ModeSettingsForm.constantTable[21]] = (byte)ModeSettingsForm.constantTable[32];
                arrby4[ModeSettingsForm.constantTable[23]] = (byte)ModeSettingsForm.constantTable[1];
                arrby4[ModeSettingsForm.constantTable[24]] = (byte)ModeSettingsForm.constantTable[12];
                arrby4[ModeSettingsForm.constantTable[25]] = (byte)ModeSettingsForm.constantTable[2];
                arrby4[ModeSettingsForm.constantTable[15]] = (byte)ModeSettingsForm.constantTable[15];
                arrby4[ModeSettingsForm.constantTable[27]] = (byte)ModeSettingsForm.constantTable[17];
                arrby4[ModeSettingsForm.constantTable[28]] = (byte)ModeSettingsForm.constantTable[39];
                // Option 2. `getModeTitle` has no branch for mode 2. Its fallback array matches
                // only the first six bytes of this sequence.
                arrstring2[n2] = StringDecoder.toStringFromPairs(arrby4);
                arrstring2 = arrstring;
                // `constantTable[5]` is `"   ".length()` = 3. This is the last of the four slots.
                n2 = ModeSettingsForm.constantTable[5];
                // `constantTable[61]` is `0x17 << 1` = 46, the longest label array here, filled at
                // positions 0 through 45.
                byte[] arrby5 = new byte[ModeSettingsForm.constantTable[61]];
                arrby5[ModeSettingsForm.constantTable[1]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[2]] = (byte)ModeSettingsForm.constantTable[41];
                arrby5[ModeSettingsForm.constantTable[4]] = (byte)ModeSettingsForm.constantTable[17];
                arrby5[ModeSettingsForm.constantTable[5]] = (byte)ModeSettingsForm.constantTable[42];
                arrby5[ModeSettingsForm.constantTable[7]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[8]] = (byte)ModeSettingsForm.constantTable[22];
                arrby5[ModeSettingsForm.constantTable[10]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[11]] = (byte)ModeSettingsForm.constantTable[12];
                arrby5[ModeSettingsForm.constantTable[13]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[14]] = (byte)ModeSettingsForm.constantTable[62];
                arrby5[ModeSettingsForm.constantTable[16]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[18]] = (byte)ModeSettingsForm.constantTable[12];
                arrby5[ModeSettingsForm.constantTable[20]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[21]] = (byte)ModeSettingsForm.constantTable[63];
                arrby5[ModeSettingsForm.constantTable[23]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[24]] = (byte)ModeSettingsForm.constantTable[64];
                arrby5[ModeSettingsForm.constantTable[25]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[15]] = (byte)ModeSettingsForm.constantTable[49];
                arrby5[ModeSettingsForm.constantTable[27]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[28]] = (byte)ModeSettingsForm.constantTable[55];
                arrby5[ModeSettingsForm.constantTable[30]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[31]] = (byte)ModeSettingsForm.constantTable[47];
                arrby5[ModeSettingsForm.constantTable[33]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[34]] = (byte)ModeSettingsForm.constantTable[48];
                arrby5[ModeSettingsForm.constantTable[35]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[36]] = (byte)ModeSettingsForm.constantTable[49];
                arrby5[ModeSettingsForm.constantTable[37]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[38]] = (byte)ModeSettingsForm.constantTable[12];
                arrby5[ModeSettingsForm.constantTable[0]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[56]] = (byte)ModeSettingsForm.constantTable[49];
                arrby5[ModeSettingsForm.constantTable[17]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[57]] = (byte)ModeSettingsForm.constantTable[44];
                arrby5[ModeSettingsForm.constantTable[12]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[58]] = (byte)ModeSettingsForm.constantTable[9];
                arrby5[ModeSettingsForm.constantTable[46]] = (byte)ModeSettingsForm.constantTable[17];
                arrby5[ModeSettingsForm.constantTable[65]] = (byte)ModeSettingsForm.constantTable[66];
                arrby5[ModeSettingsForm.constantTable[67]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[68]] = (byte)ModeSettingsForm.constantTable[69];
                arrby5[ModeSettingsForm.constantTable[70]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[71]] = (byte)ModeSettingsForm.constantTable[12];
                arrby5[ModeSettingsForm.constantTable[72]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[73]] = (byte)ModeSettingsForm.constantTable[63];
                arrby5[ModeSettingsForm.constantTable[74]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[75]] = (byte)ModeSettingsForm.constantTable[64];
                arrby5[ModeSettingsForm.constantTable[76]] = (byte)ModeSettingsForm.constantTable[1];
                arrby5[ModeSettingsForm.constantTable[77]] = (byte)ModeSettingsForm.constantTable[49];
                // After this line all four slots of `arrstring` are non-null. The `ChoiceGroup`
                // below is built from the completed array.
                arrstring2[n2] = StringDecoder.toStringFromPairs(arrby5);
        // Uses the heading from `header`, the choice type 1 and the four labels. The `null`
        // argument supplies no images for the options.
        modeChoice = new ChoiceGroup(header, choiceType, options, null);
        // Adds the choice group to the inherited `lib.Form`. The group is the form's only item.
        append(modeChoice);

                // `constantTable[10]` is `3 << 1` = 6 bytes, filled at positions 0 through 5, to
                // form the confirm command's label.
                byte[] arrby6 = new byte[ModeSettingsForm.constantTable[10]];
                arrby6[ModeSettingsForm.constantTable[1]] = (byte)ModeSettingsForm.constantTable[1];
                arrby6[ModeSettingsForm.constantTable[2]] = (byte)ModeSettingsForm.constantTable[40];
                arrby6[ModeSettingsForm.constantTable[4]] = (byte)ModeSettingsForm.constantTable[2];
                arrby6[ModeSettingsForm.constantTable[5]] = (byte)ModeSettingsForm.constantTable[52];
                arrby6[ModeSettingsForm.constantTable[7]] = (byte)ModeSettingsForm.constantTable[1];
                arrby6[ModeSettingsForm.constantTable[8]] = (byte)ModeSettingsForm.constantTable[69];
                String string2 = StringDecoder.toStringFromPairs(arrby6);
                // `n3` is 0 and becomes the command priority.
                int n3 = ModeSettingsForm.constantTable[1];
                // `n4` is 4 and becomes the command type.
                int n4 = ModeSettingsForm.constantTable[7];
        // The `Command` constructor takes the label, then the type, then the priority. That is why
        // `n4` is passed before `n3`.
        confirmCommand = new Command(string2, n4, n3);
        addCommand(confirmCommand);
        // The second command is built inline with type `constantTable[11]` = `0x16 ^ 0x11` = 7 and
        // priority 0. No field keeps it, so `commandAction` handles it only through the final
        // display switch.
        addCommand(new Command(StringDecoder.toStringFromPairs(new byte[]{
            (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[59], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[44], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[78], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[48], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[22]
        }), ModeSettingsForm.constantTable[11], ModeSettingsForm.constantTable[1]));
        // Registers this form for both commands. Without it, neither command would reach
        // `commandAction`.
        setCommandListener(this);
        // Pre-selects the option at index `GameLoop.mode`, with `true` from `1 != 0`.
        // `GameLoop.mode` must lie in 0..3 here, because `ChoiceGroup.setSelectedIndex` rejects an
        // index outside the group's four options.
        modeChoice.setSelectedIndex(GameLoop.mode, ModeSettingsForm.constantTable[2] != 0);
    }

    /**
     * Produces the form title from a 28-byte sequence. Its last eight table references are the
     * same as those of the choice heading built in the constructor.
     */
    private static String buildTitle() {
        return StringDecoder.toStringFromPairs(new byte[]{
            (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[3], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[6], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[9], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[2], (byte)ModeSettingsForm.constantTable[15], (byte)ModeSettingsForm.constantTable[17], (byte)ModeSettingsForm.constantTable[19], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[22], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[26], (byte)ModeSettingsForm.constantTable[17], (byte)ModeSettingsForm.constantTable[29], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[32], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[2], (byte)ModeSettingsForm.constantTable[15], (byte)ModeSettingsForm.constantTable[17], (byte)ModeSettingsForm.constantTable[39]
        });
    }

    /**
     * Returns a label for the current value of `GameLoop.mode` and can be called without creating
     * a form, as long as the table is filled. It tests for 0, 1 and 3. Any other value, including
     * 2 and any negative number, falls to the last branch, and each branch assigns the result.
     */
    public static String getModeTitle() {
        byte[] arrby;
        // Starts as `null`, but all four branches assign it before the return.
        String string = null;
        if (GameLoop.mode == 0) {
            // Mode 0 reuses the byte sequence of option 0 from the constructor.
            arrby = new byte[]{
                (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[41], (byte)ModeSettingsForm.constantTable[17], (byte)ModeSettingsForm.constantTable[42], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[22], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[22], (byte)ModeSettingsForm.constantTable[17], (byte)ModeSettingsForm.constantTable[43], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[9], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[32], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[44], (byte)ModeSettingsForm.constantTable[17], (byte)ModeSettingsForm.constantTable[45]
            };
            string = StringDecoder.toStringFromPairs(arrby);
        } else if (GameLoop.mode == ModeSettingsForm.constantTable[2]) {
            // Reached when the mode equals `constantTable[2]`, which is 1. The array matches
            // option 1's bytes entry for entry.
            arrby = new byte[]{
                (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[47], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[48], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[49], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[17], (byte)ModeSettingsForm.constantTable[50], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[22], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[51], (byte)ModeSettingsForm.constantTable[2], (byte)ModeSettingsForm.constantTable[52], (byte)ModeSettingsForm.constantTable[17], (byte)ModeSettingsForm.constantTable[53], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[49], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[54], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[55], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[26], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[6], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[49], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[54]
            };
            string = StringDecoder.toStringFromPairs(arrby);
        } else if (GameLoop.mode == ModeSettingsForm.constantTable[5]) {
            // Reached when the mode equals `constantTable[5]`, which is 3. This 14-byte array
            // differs from the 46-byte sequence used for option 3.
            arrby = new byte[]{
                (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[40], (byte)ModeSettingsForm.constantTable[17], (byte)ModeSettingsForm.constantTable[29], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[32], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[79], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[9], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[80]
            };
            string = StringDecoder.toStringFromPairs(arrby);
        } else {
            // The fallback for every mode other than 0, 1 and 3. For example, a mode of 2 lands
            // here and yields a six-byte label.
            arrby = new byte[]{
                (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[59], (byte)ModeSettingsForm.constantTable[17], (byte)ModeSettingsForm.constantTable[60], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[22]
            };
            string = StringDecoder.toStringFromPairs(arrby);
        }
        // Each branch calls `toStringFromPairs` separately, so each call produces a new `String`
        // from its own freshly built array.
        return string;
    }

    /**
     * Handles both commands. Only the confirm command saves anything, and any command returns the
     * user to `MainScreen.instance`.
     */
    @Override
    public void commandAction(Command cmd, Displayable displayable) {
        // Compares by reference. Another `Command` with the same label and type would not match,
        // so only the instance stored in the constructor triggers saving.
        if (confirmCommand == cmd) {
            try {
                // The in-memory mode is updated first. If the store write or command below throws,
                // the exception is swallowed and `GameLoop.mode` keeps the new value even though
                // later steps did not finish.
                GameLoop.mode = modeChoice.getSelectedIndex();
                // An 18-byte sequence built from the table and converted into the key under which
                // the mode is stored.
                byte[] arrby = new byte[]{
                    (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[22], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[63], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[80], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[81], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[26], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[78], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[32], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[82], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[78]
                };
                // Stores the mode as decimal text. For example, selecting the third option writes
                // `"2"` under the key built above.
                SettingsStore.writeString(StringDecoder.toStringFromPairs(arrby), String.valueOf(GameLoop.mode));
                // A 44-byte sequence. Its first six table references are the same as the confirm
                // command's label, and it is converted into the argument for
                // `GameLoop.executeCommand`.
                byte[] arrby2 = new byte[]{
                    (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[40], (byte)ModeSettingsForm.constantTable[2], (byte)ModeSettingsForm.constantTable[52], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[69], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[32], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[6], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[9], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[2], (byte)ModeSettingsForm.constantTable[15], (byte)ModeSettingsForm.constantTable[17], (byte)ModeSettingsForm.constantTable[19], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[22], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[22], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[44], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[6], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[49], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[44], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[12], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[32], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[83], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[49], (byte)ModeSettingsForm.constantTable[1], (byte)ModeSettingsForm.constantTable[54]
                };
                // Runs only after the store write succeeds. A failure in `writeString` skips this
                // call.
                GameLoop.executeCommand(StringDecoder.toStringFromPairs(arrby2));
            }
            catch (Exception exception) {}
        }
        // Runs for both commands and after a swallowed exception, so the form is always dismissed
        // once a command fires. With the second command, the selection shown in `modeChoice` is
        // discarded unsaved.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * A public entry point that refills the table. It can restore the table after `clears` has
     * emptied it.
     */
    public static void cinitclone() {
        ModeSettingsForm.fillConstantTable();
    }

    /**
     * Allocates a new table and assigns all 84 entries in index order, each from a constant
     * expression. `" ".length()` is always 1 and `"   ".length()` is always 3, so every entry gets
     * the same value on every call.
     */
    private static void fillConstantTable() {
        // Replaces any earlier array instead of reusing it, so a refill after `clears` starts from
        // a fresh table.
        constantTable = new int[84];
        // Entry 0 works out as `(0x3f ^ 0x38) << (1 << 1)` = `7 << 2` = 28.
        ModeSettingsForm.constantTable[0] = (0x3f ^ 0x38) << (" ".length() << " ".length());
        // `0x56 ^ 0x7d` is `0x2b` and `2 ^ 0x29` is also `0x2b`. After shifting both by one, the
        // value is ANDed with its own complement, giving 0. This zero is the base index for every
        // byte array and the priority of both commands.
        ModeSettingsForm.constantTable[1] = (0x56 ^ 0x7d) << " ".length() & ~((2 ^ 0x29) << " ".length());
        // Entry 2 is 1. It serves as an array index, as the choice type, as the mode compared in
        // `getModeTitle`, and as the `true` flag for `setSelectedIndex`.
        ModeSettingsForm.constantTable[2] = " ".length();
        ModeSettingsForm.constantTable[3] = 0x36 ^ 0x75;
        // Entry 4 is `1 << 1` = 2. This is the third array position and the slot of the third
        // option.
        ModeSettingsForm.constantTable[4] = " ".length() << " ".length();
        // Entry 5 is 3, the fourth option's slot and the mode that gets its own branch in
        // `getModeTitle`.
        ModeSettingsForm.constantTable[5] = "   ".length();
        ModeSettingsForm.constantTable[6] = -(0x5f ^ 0x7f);
        // Entry 7 is 4, which sizes the option array and serves as the confirm command's type.
        ModeSettingsForm.constantTable[7] = " ".length() << (" ".length() << " ".length());
        // Entry 8 is `0x5a ^ 0x5f` = 5, the sixth position written in each byte array.
        ModeSettingsForm.constantTable[8] = 0x5a ^ 0x5f;
        ModeSettingsForm.constantTable[9] = 0x5f ^ 0x36;
        ModeSettingsForm.constantTable[10] = "   ".length() << " ".length();
        // Entry 11 is `0x16 ^ 0x11` = 7, used both as a byte-array position and as the second
        // command's type.
        ModeSettingsForm.constantTable[11] = 0x16 ^ 0x11;
        // Entry 12 is `1 << (0x23 ^ 0x26)` = `1 << 5` = 32.
        ModeSettingsForm.constantTable[12] = " ".length() << (0x23 ^ 0x26);
        ModeSettingsForm.constantTable[13] = " ".length() << "   ".length();
        ModeSettingsForm.constantTable[14] = 0x61 ^ 0x68;
        // Entry 15 is `0x56 ^ 0x47` = 17. In the byte arrays it is used as position 17, between
        // entries 25 (16) and 27 (18).
        ModeSettingsForm.constantTable[15] = 0x56 ^ 0x47;
        ModeSettingsForm.constantTable[16] = (0xf ^ 0xa) << " ".length();
        // Entry 17 is `0xf << 1` = 30. As an index it fills position 30 in the longer arrays.
        ModeSettingsForm.constantTable[17] = (0xb4 ^ 0xbb) << " ".length();
        ModeSettingsForm.constantTable[18] = 0xa4 ^ 0xaf;
        ModeSettingsForm.constantTable[19] = -(0xcc ^ 0x85);
        ModeSettingsForm.constantTable[20] = "   ".length() << (" ".length() << " ".length());
        ModeSettingsForm.constantTable[21] = 0x2f ^ 0x22;
        ModeSettingsForm.constantTable[22] = (0x57 ^ 0x4a) << (" ".length() << " ".length());
        ModeSettingsForm.constantTable[23] = (0x49 ^ 0x4e) << " ".length();
        ModeSettingsForm.constantTable[24] = 0x48 ^ 0x47;
        // Entry 25 nests three shifts: `1 << (1 << (1 << 1))` = `1 << 4` = 16.
        ModeSettingsForm.constantTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ModeSettingsForm.constantTable[26] = (0x8a ^ 0x91) << (" ".length() << " ".length());
        ModeSettingsForm.constantTable[27] = (0xb ^ 2) << " ".length();
        ModeSettingsForm.constantTable[28] = 0xc ^ 0x1f;
        ModeSettingsForm.constantTable[29] = -(0x1d ^ 0x2e);
        // Entry 30 is `5 << 2` = 20. It sizes the third option's array and also marks position 20
        // in the longer ones.
        ModeSettingsForm.constantTable[30] = (0x92 ^ 0x97) << (" ".length() << " ".length());
        ModeSettingsForm.constantTable[31] = 0xb1 ^ 0xa4;
        ModeSettingsForm.constantTable[32] = 0x4f ^ 0x2c;
        ModeSettingsForm.constantTable[33] = (0x45 ^ 0x4e) << " ".length();
        ModeSettingsForm.constantTable[34] = 5 ^ 0x12;
        ModeSettingsForm.constantTable[35] = "   ".length() << "   ".length();
        ModeSettingsForm.constantTable[36] = 0xb3 ^ 0xaa;
        ModeSettingsForm.constantTable[37] = (0x56 ^ 0x5b) << " ".length();
        ModeSettingsForm.constantTable[38] = 0x70 ^ 0x6b;
        ModeSettingsForm.constantTable[39] = -(0xea ^ 0xc7);
        ModeSettingsForm.constantTable[40] = (0xc ^ 0x1f) << (" ".length() << " ".length());
        ModeSettingsForm.constantTable[41] = (0x10 ^ 0x3b) << " ".length();
        ModeSettingsForm.constantTable[42] = -(0x57 ^ 0x40);
        ModeSettingsForm.constantTable[43] = -(0xed ^ 0xb2);
        ModeSettingsForm.constantTable[44] = (0x7b ^ 0x76) << "   ".length();
        ModeSettingsForm.constantTable[45] = -(0x9b ^ 0xb2);
        // Entry 46 is `0x11 << 1` = 34, the length of option 1's array and position 34 in option
        // 3's.
        ModeSettingsForm.constantTable[46] = (0x34 ^ 0x25) << " ".length();
        ModeSettingsForm.constantTable[47] = (0xa8 ^ 0x89) << " ".length();
        ModeSettingsForm.constantTable[48] = -(0x5b ^ 0x44);
        ModeSettingsForm.constantTable[49] = (0x5b ^ 0x6c) << " ".length();
        ModeSettingsForm.constantTable[50] = -(0x74 ^ 0x55);
        ModeSettingsForm.constantTable[51] = (0xbc ^ 0x85) << " ".length();
        ModeSettingsForm.constantTable[52] = -(0x46 ^ 0x16);
        ModeSettingsForm.constantTable[53] = -(0x33 ^ 0x10);
        ModeSettingsForm.constantTable[54] = 0xd4 ^ 0xb3;
        ModeSettingsForm.constantTable[55] = 0x95 ^ 0xba;
        ModeSettingsForm.constantTable[56] = 0x63 ^ 0x7e;
        ModeSettingsForm.constantTable[57] = 0xb0 ^ 0xaf;
        ModeSettingsForm.constantTable[58] = 0x6c ^ 0x4d;
        ModeSettingsForm.constantTable[59] = (0x1a ^ 0xf) << (" ".length() << " ".length());
        ModeSettingsForm.constantTable[60] = -(0x4c ^ 0x1d);
        // Entry 61 is `0x17 << 1` = 46, the length of option 3's array, whose last position comes
        // from entry 77.
        ModeSettingsForm.constantTable[61] = (4 ^ 0x13) << " ".length();
        ModeSettingsForm.constantTable[62] = 0xf5 ^ 0xc0;
        ModeSettingsForm.constantTable[63] = 0xdb ^ 0xa2;
        ModeSettingsForm.constantTable[64] = -(0xd7 ^ 0xc1);
        ModeSettingsForm.constantTable[65] = 0x38 ^ 0x1b;
        ModeSettingsForm.constantTable[66] = -(0xff ^ 0xc0);
        ModeSettingsForm.constantTable[67] = (0x2f ^ 0x26) << (" ".length() << " ".length());
        ModeSettingsForm.constantTable[68] = 0xab ^ 0x8e;
        ModeSettingsForm.constantTable[69] = 0x5e ^ 0x2b;
        ModeSettingsForm.constantTable[70] = (0x15 ^ 6) << " ".length();
        ModeSettingsForm.constantTable[71] = 1 ^ 0x26;
        ModeSettingsForm.constantTable[72] = (3 ^ 6) << "   ".length();
        ModeSettingsForm.constantTable[73] = 0x77 ^ 0x5e;
        ModeSettingsForm.constantTable[74] = (0x5c ^ 0x49) << " ".length();
        ModeSettingsForm.constantTable[75] = 0xba ^ 0x91;
        ModeSettingsForm.constantTable[76] = (0xb8 ^ 0xb3) << (" ".length() << " ".length());
        // Entry 77 is `0xeb ^ 0xc6` = 45, the final index written in the 46-byte array.
        ModeSettingsForm.constantTable[77] = 0xeb ^ 0xc6;
        ModeSettingsForm.constantTable[78] = 0x47 ^ 0x28;
        ModeSettingsForm.constantTable[79] = (0x9d ^ 0xa6) << " ".length();
        ModeSettingsForm.constantTable[80] = (0x3e ^ 0x39) << (" ".length() << (" ".length() << " ".length()));
        ModeSettingsForm.constantTable[81] = 0x6a ^ 0xf;
        ModeSettingsForm.constantTable[82] = (0x25 ^ 0x3c) << (" ".length() << " ".length());
        // The last assignment. Entries 0 through 83 are each written exactly once, so no slot
        // keeps the default zero from allocation.
        ModeSettingsForm.constantTable[83] = -(0x8b ^ 0x87);
    }

    /**
     * Drops the table. Afterwards the constructor, `buildTitle`, `getModeTitle` and the confirm
     * branch of `commandAction` all index a null array until `cinitclone` runs again. In
     * `commandAction` the resulting exception is swallowed by the empty catch, and only the
     * display switch takes effect.
     */
    public static void clears() {
        // Only the static reference is cleared. An existing form keeps its already built
        // `ChoiceGroup` and commands.
        constantTable = null;
    }
}
