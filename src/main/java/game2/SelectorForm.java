/*
 * Builds an options screen for GameLoop.discardMode. The constructor decodes the title, the label,
 * the four entries and both command labels with StringDecoder.decodePairs, from byte arrays that
 * the private builders fill through the shared constants table. It then preselects the entry
 * matching the current mode and registers itself as the command listener. On OK, commandAction
 * copies the selection into GameLoop.discardMode, saves it as text under modeKey() through
 * RecordStorage and logs a decoded message. Any command then returns the display to
 * GameCanvas.instance. clears() drops the table and cinitclone() refills it, and every call made
 * in between fails.
 */
package game2;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Options form that chooses GameLoop.discardMode from four entries. Every index, length and byte
 * value here is read from the constants table, so that table must be filled before any text is
 * built.
 */
public class SelectorForm extends Form implements CommandListener {

    /**
     * Exclusive list of the four mode entries; its index order is the numeric mode value that
     * commandAction writes and that the constructor preselects.
     */
    private ChoiceGroup choiceGroup;
    /**
     * Kept so commandAction can tell OK apart by reference; the second command is not stored, so
     * any command other than this one counts as cancel.
     */
    private Command okCommand;
    /**
     * Shared lookup table that supplies every array length, array index, byte value and list or
     * command type in this class. It is null after clears() until cinitclone() runs again.
     */
    private static int[] constants;

    static {
        // Runs once, during class initialization, before any constructor or static method of this
        // class can execute.
        Static.regClass(43);
        // Filling the table here means the first use of the class always finds it populated,
        // unless clears() has been called since.
        cinitclone();
    }

    public SelectorForm() {
        // The title must be computed inside the super call because nothing may run before it in a
        // constructor, which is why the builders are static.
        super(StringDecoder.decodePairs(buildTitleBytes()));
        // Each text is decoded fresh on every construction; nothing is cached between forms.
        String label = StringDecoder.decodePairs(buildLabelBytes());
        // Array position equals the mode value, so entry 0 here is mode 0 and so on up to mode 3.
        String[] choiceStrings = new String[]{StringDecoder.decodePairs(buildChoice0Bytes()), StringDecoder.decodePairs(buildChoice1Bytes()), StringDecoder.decodePairs(buildChoice2Bytes()), StringDecoder.decodePairs(buildChoice3Bytes())};
        // constants[2] is " ".length(), that is 1, passed as the choice type; the images argument
        // is null, so the entries show text only.
        this.choiceGroup = new ChoiceGroup(label, constants[2], choiceStrings, null);
        // Appending before setSelectedIndex below is harmless; selection applies to the group
        // itself, not its place on the form.
        append(this.choiceGroup);
        // The command type comes from constants[7] and the priority from constants[1], which is 0.
        this.okCommand = new Command(StringDecoder.decodePairs(buildOkBytes()), constants[7], constants[1]);
        addCommand(this.okCommand);
        // Built inline and never stored; it shares priority constants[1] with OK and reaches
        // commandAction only as a non-OK command.
        addCommand(new Command(StringDecoder.decodePairs(buildCancelBytes()), constants[11], constants[1]));
        // Must be set for commandAction to receive either command; without it the form could never
        // be left.
        setCommandListener(this);
        // GameLoop.discardMode must lie in 0 to 3 here, or ChoiceGroup throws
        // IndexOutOfBoundsException and the form is never built. constants[2] != 0 is always true,
        // so the entry is selected.
        this.choiceGroup.setSelectedIndex(GameLoop.discardMode, constants[2] != 0);
    }

    /**
     * Allocates constants[0] bytes and writes a fixed set of slots, each index and value read from
     * the table. Any slot not assigned stays 0. A slot index at or beyond the length would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static byte[] buildTitleBytes() {
        // The length must cover the largest index written below, since Java arrays never grow.
        byte[] bArr = new byte[constants[0]];
        // The (byte) cast keeps only the low 8 bits of the int, so negative table entries give
        // negative bytes.
        bArr[constants[1]] = (byte) constants[1];
        bArr[constants[2]] = (byte) constants[3];
        bArr[constants[4]] = (byte) constants[1];
        bArr[constants[5]] = (byte) constants[6];
        bArr[constants[7]] = (byte) constants[1];
        bArr[constants[8]] = (byte) constants[9];
        bArr[constants[10]] = (byte) constants[1];
        bArr[constants[11]] = (byte) constants[12];
        bArr[constants[13]] = (byte) constants[2];
        bArr[constants[14]] = (byte) constants[15];
        bArr[constants[16]] = (byte) constants[17];
        bArr[constants[18]] = (byte) constants[19];
        bArr[constants[20]] = (byte) constants[1];
        bArr[constants[21]] = (byte) constants[22];
        bArr[constants[23]] = (byte) constants[1];
        bArr[constants[24]] = (byte) constants[12];
        bArr[constants[25]] = (byte) constants[1];
        // The slot indices are read in table order rather than ascending number, so constants[15]
        // here fills a position between those of constants[25] and constants[27].
        bArr[constants[15]] = (byte) constants[26];
        bArr[constants[27]] = (byte) constants[17];
        bArr[constants[28]] = (byte) constants[29];
        bArr[constants[30]] = (byte) constants[1];
        bArr[constants[31]] = (byte) constants[32];
        bArr[constants[33]] = (byte) constants[1];
        bArr[constants[34]] = (byte) constants[12];
        bArr[constants[35]] = (byte) constants[2];
        bArr[constants[36]] = (byte) constants[15];
        bArr[constants[37]] = (byte) constants[17];
        bArr[constants[38]] = (byte) constants[39];
        // The caller passes this array straight to decodePairs; it is not kept.
        return bArr;
    }

    /**
     * Same scheme as buildTitleBytes with a shorter length, constants[20]; its slots reuse the
     * title's opening index entries.
     */
    private static byte[] buildLabelBytes() {
        byte[] bArr = new byte[constants[20]];
        bArr[constants[1]] = (byte) constants[1];
        bArr[constants[2]] = (byte) constants[40];
        bArr[constants[4]] = (byte) constants[17];
        bArr[constants[5]] = (byte) constants[29];
        bArr[constants[7]] = (byte) constants[1];
        bArr[constants[8]] = (byte) constants[32];
        bArr[constants[10]] = (byte) constants[1];
        bArr[constants[11]] = (byte) constants[12];
        bArr[constants[13]] = (byte) constants[2];
        bArr[constants[14]] = (byte) constants[15];
        bArr[constants[16]] = (byte) constants[17];
        bArr[constants[18]] = (byte) constants[39];
        return bArr;
    }

    /**
     * Text for mode 0. getModeName fills an identical array for mode 0, so the list entry and the
     * display name stay the same.
     */
    private static byte[] buildChoice0Bytes() {
        byte[] bArr = new byte[constants[33]];
        bArr[constants[1]] = (byte) constants[1];
        bArr[constants[2]] = (byte) constants[41];
        bArr[constants[4]] = (byte) constants[17];
        bArr[constants[5]] = (byte) constants[42];
        bArr[constants[7]] = (byte) constants[1];
        bArr[constants[8]] = (byte) constants[22];
        bArr[constants[10]] = (byte) constants[1];
        bArr[constants[11]] = (byte) constants[12];
        bArr[constants[13]] = (byte) constants[1];
        bArr[constants[14]] = (byte) constants[22];
        bArr[constants[16]] = (byte) constants[17];
        bArr[constants[18]] = (byte) constants[43];
        bArr[constants[20]] = (byte) constants[1];
        bArr[constants[21]] = (byte) constants[9];
        bArr[constants[23]] = (byte) constants[1];
        bArr[constants[24]] = (byte) constants[12];
        bArr[constants[25]] = (byte) constants[1];
        bArr[constants[15]] = (byte) constants[32];
        bArr[constants[27]] = (byte) constants[1];
        bArr[constants[28]] = (byte) constants[44];
        bArr[constants[30]] = (byte) constants[17];
        bArr[constants[31]] = (byte) constants[45];
        return bArr;
    }

    /**
     * Text for mode 1. getModeName's second branch writes the same slots with the same values.
     */
    private static byte[] buildChoice1Bytes() {
        byte[] bArr = new byte[constants[46]];
        bArr[constants[1]] = (byte) constants[1];
        bArr[constants[2]] = (byte) constants[47];
        bArr[constants[4]] = (byte) constants[1];
        bArr[constants[5]] = (byte) constants[48];
        bArr[constants[7]] = (byte) constants[1];
        bArr[constants[8]] = (byte) constants[49];
        bArr[constants[10]] = (byte) constants[1];
        bArr[constants[11]] = (byte) constants[12];
        bArr[constants[13]] = (byte) constants[17];
        bArr[constants[14]] = (byte) constants[50];
        bArr[constants[16]] = (byte) constants[1];
        bArr[constants[18]] = (byte) constants[12];
        bArr[constants[20]] = (byte) constants[1];
        bArr[constants[21]] = (byte) constants[22];
        bArr[constants[23]] = (byte) constants[1];
        bArr[constants[24]] = (byte) constants[51];
        bArr[constants[25]] = (byte) constants[2];
        bArr[constants[15]] = (byte) constants[52];
        bArr[constants[27]] = (byte) constants[17];
        bArr[constants[28]] = (byte) constants[53];
        bArr[constants[30]] = (byte) constants[1];
        bArr[constants[31]] = (byte) constants[49];
        bArr[constants[33]] = (byte) constants[1];
        bArr[constants[34]] = (byte) constants[54];
        bArr[constants[35]] = (byte) constants[1];
        bArr[constants[36]] = (byte) constants[55];
        bArr[constants[37]] = (byte) constants[1];
        bArr[constants[38]] = (byte) constants[26];
        // Slots past constants[38] use constants[0], constants[56], constants[17], constants[57],
        // constants[12] and constants[58] as indices, so the length constants[46] must exceed all
        // of them.
        bArr[constants[0]] = (byte) constants[1];
        bArr[constants[56]] = (byte) constants[6];
        bArr[constants[17]] = (byte) constants[1];
        bArr[constants[57]] = (byte) constants[49];
        bArr[constants[12]] = (byte) constants[1];
        bArr[constants[58]] = (byte) constants[54];
        return bArr;

    }

    /**
     * Text for mode 2. Its first six slots match getModeName's fallback branch, which then stops
     * at a shorter length, so the two texts can differ.
     */
    private static byte[] buildChoice2Bytes() {
        byte[] bArr = new byte[constants[30]];
        bArr[constants[1]] = (byte) constants[1];
        bArr[constants[2]] = (byte) constants[59];
        bArr[constants[4]] = (byte) constants[17];
        bArr[constants[5]] = (byte) constants[60];
        bArr[constants[7]] = (byte) constants[1];
        bArr[constants[8]] = (byte) constants[22];
        bArr[constants[10]] = (byte) constants[1];
        bArr[constants[11]] = (byte) constants[12];
        bArr[constants[13]] = (byte) constants[1];
        bArr[constants[14]] = (byte) constants[26];
        bArr[constants[16]] = (byte) constants[17];
        bArr[constants[18]] = (byte) constants[29];
        bArr[constants[20]] = (byte) constants[1];
        bArr[constants[21]] = (byte) constants[32];
        bArr[constants[23]] = (byte) constants[1];
        bArr[constants[24]] = (byte) constants[12];
        bArr[constants[25]] = (byte) constants[2];
        bArr[constants[15]] = (byte) constants[15];
        bArr[constants[27]] = (byte) constants[17];
        bArr[constants[28]] = (byte) constants[39];
        return bArr;
    }

    /**
     * Text for mode 3, the longest entry. getModeName's branch for constants[5] builds a
     * different, shorter array, so the display name need not equal this entry.
     */
    private static byte[] buildChoice3Bytes() {
        byte[] bArr = new byte[constants[61]];
        bArr[constants[1]] = (byte) constants[1];
        bArr[constants[2]] = (byte) constants[41];
        bArr[constants[4]] = (byte) constants[17];
        bArr[constants[5]] = (byte) constants[42];
        bArr[constants[7]] = (byte) constants[1];
        bArr[constants[8]] = (byte) constants[22];
        bArr[constants[10]] = (byte) constants[1];
        bArr[constants[11]] = (byte) constants[12];
        bArr[constants[13]] = (byte) constants[1];
        bArr[constants[14]] = (byte) constants[62];
        bArr[constants[16]] = (byte) constants[1];
        bArr[constants[18]] = (byte) constants[12];
        bArr[constants[20]] = (byte) constants[1];
        bArr[constants[21]] = (byte) constants[63];
        bArr[constants[23]] = (byte) constants[1];
        bArr[constants[24]] = (byte) constants[64];
        bArr[constants[25]] = (byte) constants[1];
        bArr[constants[15]] = (byte) constants[49];
        bArr[constants[27]] = (byte) constants[1];
        bArr[constants[28]] = (byte) constants[55];
        bArr[constants[30]] = (byte) constants[1];
        bArr[constants[31]] = (byte) constants[47];
        bArr[constants[33]] = (byte) constants[1];
        bArr[constants[34]] = (byte) constants[48];
        bArr[constants[35]] = (byte) constants[1];
        bArr[constants[36]] = (byte) constants[49];
        bArr[constants[37]] = (byte) constants[1];
        bArr[constants[38]] = (byte) constants[12];
        bArr[constants[0]] = (byte) constants[1];
        bArr[constants[56]] = (byte) constants[49];
        bArr[constants[17]] = (byte) constants[1];
        bArr[constants[57]] = (byte) constants[44];
        bArr[constants[12]] = (byte) constants[1];
        bArr[constants[58]] = (byte) constants[9];
        // From here the indices run on through constants[65] to constants[77], so constants[61]
        // must be large enough for all of them.
        bArr[constants[46]] = (byte) constants[17];
        bArr[constants[65]] = (byte) constants[66];
        bArr[constants[67]] = (byte) constants[1];
        bArr[constants[68]] = (byte) constants[69];
        bArr[constants[70]] = (byte) constants[1];
        bArr[constants[71]] = (byte) constants[12];
        bArr[constants[72]] = (byte) constants[1];
        bArr[constants[73]] = (byte) constants[63];
        bArr[constants[74]] = (byte) constants[1];
        bArr[constants[75]] = (byte) constants[64];
        bArr[constants[76]] = (byte) constants[1];
        bArr[constants[77]] = (byte) constants[49];
        return bArr;

    }

    /**
     * Label for the OK command; its six slots and values are the same as the first six that
     * commandAction writes for its log message.
     */
    private static byte[] buildOkBytes() {
        byte[] bArr = new byte[constants[10]];
        bArr[constants[1]] = (byte) constants[1];
        bArr[constants[2]] = (byte) constants[40];
        bArr[constants[4]] = (byte) constants[2];
        bArr[constants[5]] = (byte) constants[52];
        bArr[constants[7]] = (byte) constants[1];
        bArr[constants[8]] = (byte) constants[69];
        return bArr;
    }

    /**
     * Label for the second command, with length constants[16].
     */
    private static byte[] buildCancelBytes() {
        byte[] bArr = new byte[constants[16]];
        bArr[constants[1]] = (byte) constants[1];
        bArr[constants[2]] = (byte) constants[59];
        bArr[constants[4]] = (byte) constants[1];
        bArr[constants[5]] = (byte) constants[44];
        bArr[constants[7]] = (byte) constants[1];
        bArr[constants[8]] = (byte) constants[78];
        bArr[constants[10]] = (byte) constants[1];
        bArr[constants[11]] = (byte) constants[48];
        bArr[constants[13]] = (byte) constants[1];
        bArr[constants[14]] = (byte) constants[22];
        return bArr;
    }


    /**
     * The record key of GameLoop.discardMode: commandAction saves the mode under it and GameLoop
     * reads it back at start.
     */
    static String modeKey() {
        // The array is rebuilt on every call, so writer and reader get equal keys only while the
        // table holds the same values.
        byte[] bArr = new byte[constants[27]];
        bArr[constants[1]] = (byte) constants[1];
        bArr[constants[2]] = (byte) constants[22];
        bArr[constants[4]] = (byte) constants[1];
        bArr[constants[5]] = (byte) constants[63];
        bArr[constants[7]] = (byte) constants[1];
        bArr[constants[8]] = (byte) constants[80];
        bArr[constants[10]] = (byte) constants[1];
        bArr[constants[11]] = (byte) constants[81];
        bArr[constants[13]] = (byte) constants[1];
        bArr[constants[14]] = (byte) constants[26];
        bArr[constants[16]] = (byte) constants[1];
        bArr[constants[18]] = (byte) constants[78];
        bArr[constants[20]] = (byte) constants[1];
        bArr[constants[21]] = (byte) constants[32];
        bArr[constants[23]] = (byte) constants[1];
        bArr[constants[24]] = (byte) constants[82];
        bArr[constants[25]] = (byte) constants[1];
        bArr[constants[15]] = (byte) constants[78];
        // Decoded in place and returned; each call yields a new String.
        return StringDecoder.decodePairs(bArr);
    }

    /**
     * Handles both commands. Only the OK branch changes state, and every path ends by switching to
     * GameCanvas.instance.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Reference comparison against the stored field; the unstored second command falls through
        // to the display switch alone.
        if (this.okCommand == command) {
            try {
                // With an exclusive group one entry is selected, and the value stays within 0 to
                // 3, the range the constructor accepts.
                int selectedIndex = this.choiceGroup.getSelectedIndex();
                // Set before storage is tried, so a failed write below still leaves the new mode
                // in effect for this run but not saved.
                GameLoop.discardMode = selectedIndex;
                // Stored as decimal text, for example "2" for the third entry.
                RecordStorage.writeString(modeKey(), String.valueOf(selectedIndex));

                // Builds a log message with the same slot scheme; its first six slots repeat
                // buildOkBytes.
                byte[] bArr2 = new byte[constants[76]];
                bArr2[constants[1]] = (byte) constants[1];
                bArr2[constants[2]] = (byte) constants[40];
                bArr2[constants[4]] = (byte) constants[2];
                bArr2[constants[5]] = (byte) constants[52];
                bArr2[constants[7]] = (byte) constants[1];
                bArr2[constants[8]] = (byte) constants[69];
                bArr2[constants[10]] = (byte) constants[1];
                bArr2[constants[11]] = (byte) constants[12];
                bArr2[constants[13]] = (byte) constants[1];
                bArr2[constants[14]] = (byte) constants[32];
                bArr2[constants[16]] = (byte) constants[1];
                bArr2[constants[18]] = (byte) constants[6];
                bArr2[constants[20]] = (byte) constants[1];
                bArr2[constants[21]] = (byte) constants[9];
                bArr2[constants[23]] = (byte) constants[1];
                bArr2[constants[24]] = (byte) constants[12];
                bArr2[constants[25]] = (byte) constants[2];
                bArr2[constants[15]] = (byte) constants[15];
                bArr2[constants[27]] = (byte) constants[17];
                bArr2[constants[28]] = (byte) constants[19];
                bArr2[constants[30]] = (byte) constants[1];
                bArr2[constants[31]] = (byte) constants[22];
                bArr2[constants[33]] = (byte) constants[1];
                bArr2[constants[34]] = (byte) constants[12];
                bArr2[constants[35]] = (byte) constants[1];
                bArr2[constants[36]] = (byte) constants[22];
                bArr2[constants[37]] = (byte) constants[1];
                bArr2[constants[38]] = (byte) constants[44];
                bArr2[constants[0]] = (byte) constants[1];
                bArr2[constants[56]] = (byte) constants[6];
                bArr2[constants[17]] = (byte) constants[1];
                bArr2[constants[57]] = (byte) constants[49];
                bArr2[constants[12]] = (byte) constants[1];
                bArr2[constants[58]] = (byte) constants[44];
                bArr2[constants[46]] = (byte) constants[1];
                bArr2[constants[65]] = (byte) constants[12];
                bArr2[constants[67]] = (byte) constants[1];
                bArr2[constants[68]] = (byte) constants[32];
                bArr2[constants[70]] = (byte) constants[1];
                bArr2[constants[71]] = (byte) constants[83];
                bArr2[constants[72]] = (byte) constants[1];
                bArr2[constants[73]] = (byte) constants[49];
                bArr2[constants[74]] = (byte) constants[1];
                bArr2[constants[75]] = (byte) constants[54];
                // Reached only if storage did not throw; a failed write skips the log line.
                GameLoop.log(StringDecoder.decodePairs(bArr2));
            } catch (Exception ignored) {
            }
        }
        // Always returns to the game canvas, for OK and for the other command alike.
        Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
    }

    /**
     * Returns a display name for the current GameLoop.discardMode. It reads the constants table, so
     * it throws NullPointerException after clears().
     */
    public static String getModeName() {
        // Holds the decoded name chosen by the branches below.
        String expandPattern;
        // The mode is tested against 0, then against constants[2] (1), then constants[5] (3); mode
        // 2 and any value outside 0 to 3 fall to the last branch.
        if (GameLoop.discardMode == 0) {
            byte[] bArr33 = new byte[constants[33]];
            bArr33[constants[1]] = (byte) constants[1];
            bArr33[constants[2]] = (byte) constants[41];
            bArr33[constants[4]] = (byte) constants[17];
            bArr33[constants[5]] = (byte) constants[42];
            bArr33[constants[7]] = (byte) constants[1];
            bArr33[constants[8]] = (byte) constants[22];
            bArr33[constants[10]] = (byte) constants[1];
            bArr33[constants[11]] = (byte) constants[12];
            bArr33[constants[13]] = (byte) constants[1];
            bArr33[constants[14]] = (byte) constants[22];
            bArr33[constants[16]] = (byte) constants[17];
            bArr33[constants[18]] = (byte) constants[43];
            bArr33[constants[20]] = (byte) constants[1];
            bArr33[constants[21]] = (byte) constants[9];
            bArr33[constants[23]] = (byte) constants[1];
            bArr33[constants[24]] = (byte) constants[12];
            bArr33[constants[25]] = (byte) constants[1];
            bArr33[constants[15]] = (byte) constants[32];
            bArr33[constants[27]] = (byte) constants[1];
            bArr33[constants[28]] = (byte) constants[44];
            bArr33[constants[30]] = (byte) constants[17];
            bArr33[constants[31]] = (byte) constants[45];
            // Slots and values match buildChoice0Bytes, so this name equals list entry 0.
            expandPattern = StringDecoder.decodePairs(bArr33);
        } else if (GameLoop.discardMode == constants[2]) {
            byte[] bArr46 = new byte[constants[46]];
            bArr46[constants[1]] = (byte) constants[1];
            bArr46[constants[2]] = (byte) constants[47];
            bArr46[constants[4]] = (byte) constants[1];
            bArr46[constants[5]] = (byte) constants[48];
            bArr46[constants[7]] = (byte) constants[1];
            bArr46[constants[8]] = (byte) constants[49];
            bArr46[constants[10]] = (byte) constants[1];
            bArr46[constants[11]] = (byte) constants[12];
            bArr46[constants[13]] = (byte) constants[17];
            bArr46[constants[14]] = (byte) constants[50];
            bArr46[constants[16]] = (byte) constants[1];
            bArr46[constants[18]] = (byte) constants[12];
            bArr46[constants[20]] = (byte) constants[1];
            bArr46[constants[21]] = (byte) constants[22];
            bArr46[constants[23]] = (byte) constants[1];
            bArr46[constants[24]] = (byte) constants[51];
            bArr46[constants[25]] = (byte) constants[2];
            bArr46[constants[15]] = (byte) constants[52];
            bArr46[constants[27]] = (byte) constants[17];
            bArr46[constants[28]] = (byte) constants[53];
            bArr46[constants[30]] = (byte) constants[1];
            bArr46[constants[31]] = (byte) constants[49];
            bArr46[constants[33]] = (byte) constants[1];
            bArr46[constants[34]] = (byte) constants[54];
            bArr46[constants[35]] = (byte) constants[1];
            bArr46[constants[36]] = (byte) constants[55];
            bArr46[constants[37]] = (byte) constants[1];
            bArr46[constants[38]] = (byte) constants[26];
            bArr46[constants[0]] = (byte) constants[1];
            bArr46[constants[56]] = (byte) constants[6];
            bArr46[constants[17]] = (byte) constants[1];
            bArr46[constants[57]] = (byte) constants[49];
            bArr46[constants[12]] = (byte) constants[1];
            bArr46[constants[58]] = (byte) constants[54];
            // Slots and values match buildChoice1Bytes, so this name equals list entry 1.
            expandPattern = StringDecoder.decodePairs(bArr46);
        } else if (GameLoop.discardMode == constants[5]) {
            byte[] bArr23 = new byte[constants[23]];
            bArr23[constants[1]] = (byte) constants[1];
            bArr23[constants[2]] = (byte) constants[40];
            bArr23[constants[4]] = (byte) constants[17];
            bArr23[constants[5]] = (byte) constants[29];
            bArr23[constants[7]] = (byte) constants[1];
            bArr23[constants[8]] = (byte) constants[32];
            bArr23[constants[10]] = (byte) constants[1];
            bArr23[constants[11]] = (byte) constants[12];
            bArr23[constants[13]] = (byte) constants[1];
            bArr23[constants[14]] = (byte) constants[79];
            bArr23[constants[16]] = (byte) constants[1];
            bArr23[constants[18]] = (byte) constants[9];
            bArr23[constants[20]] = (byte) constants[1];
            bArr23[constants[21]] = (byte) constants[80];
            expandPattern = StringDecoder.decodePairs(bArr23);
        } else {
            // Length constants[10] with six slots; these are the first six of buildChoice2Bytes.
            byte[] bArr10 = new byte[constants[10]];
            bArr10[constants[1]] = (byte) constants[1];
            bArr10[constants[2]] = (byte) constants[59];
            bArr10[constants[4]] = (byte) constants[17];
            bArr10[constants[5]] = (byte) constants[60];
            bArr10[constants[7]] = (byte) constants[1];
            bArr10[constants[8]] = (byte) constants[22];
            expandPattern = StringDecoder.decodePairs(bArr10);
        }
        // Returns a new String on each call; the result is never cached.
        return expandPattern;
    }

    /**
     * Public and repeatable; calling it after clears() rebuilds the table with the same values,
     * because every entry comes from fixed literals.
     */
    public static void cinitclone() {
        // Replaces the array reference rather than editing it, so the new table is in place in one
        // assignment.
        initConstantTable();
    }

    // Fills the integer table that all indices and byte values above are read from.
    private static void initConstantTable() {
        // 84 entries; index 83 is the highest one filled below.
        constants = new int[84];
        // Entries are formed from lengths of space literals, XORs and shifts; " ".length() is 1
        // and "   ".length() is 3, so shifts by them move bits by 1 or 3 places.
        constants[0] = (63 ^ 56) << (" ".length() << " ".length());
        // 0 & x is 0 for any x, so constants[1] is 0: the priority of both commands and the byte
        // written into most early slots.
        constants[1] = 0 & ((21 ^ 104) << " ".length());
        // 1: the choice type for the list and the mode value tested second in getModeName.
        constants[2] = " ".length();
        constants[3] = 54 ^ 117;
        // 1 << 1 gives 2; it serves as the third slot index in every builder.
        constants[4] = " ".length() << " ".length();
        // 3: used as a slot index and as the mode value tested third in getModeName.
        constants[5] = "   ".length();
        // Entries negated like this become negative bytes after the (byte) cast in the builders.
        constants[6] = -(95 ^ 127);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 90 ^ 95;
        constants[9] = 95 ^ 54;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 22 ^ 17;
        constants[12] = " ".length() << (76 ^ 73);
        constants[13] = " ".length() << "   ".length();
        constants[14] = 97 ^ 104;
        constants[15] = 86 ^ 71;
        constants[16] = (15 ^ 10) << " ".length();
        constants[17] = (180 ^ 187) << " ".length();
        constants[18] = 164 ^ 175;
        constants[19] = -(204 ^ 133);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 124 ^ 113;
        constants[22] = (87 ^ 74) << (" ".length() << " ".length());
        constants[23] = (73 ^ 78) << " ".length();
        constants[24] = 72 ^ 71;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (138 ^ 145) << (" ".length() << " ".length());
        constants[27] = (11 ^ 2) << " ".length();
        constants[28] = 12 ^ 31;
        constants[29] = -(29 ^ 46);
        constants[30] = (146 ^ 151) << (" ".length() << " ".length());
        constants[31] = 177 ^ 164;
        constants[32] = 79 ^ 44;
        constants[33] = (69 ^ 78) << " ".length();
        constants[34] = 5 ^ 18;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 179 ^ 170;
        constants[37] = (86 ^ 91) << " ".length();
        constants[38] = 112 ^ 107;
        constants[39] = -(234 ^ 199);
        constants[40] = (12 ^ 31) << (" ".length() << " ".length());
        constants[41] = (16 ^ 59) << " ".length();
        constants[42] = -(87 ^ 64);
        constants[43] = -(237 ^ 178);
        constants[44] = (123 ^ 118) << "   ".length();
        constants[45] = -(155 ^ 178);
        constants[46] = (52 ^ 37) << " ".length();
        constants[47] = (168 ^ 137) << " ".length();
        constants[48] = -(91 ^ 68);
        constants[49] = (91 ^ 108) << " ".length();
        constants[50] = -(116 ^ 85);
        constants[51] = (188 ^ 133) << " ".length();
        constants[52] = -(70 ^ 22);
        constants[53] = -(51 ^ 16);
        constants[54] = 212 ^ 179;
        constants[55] = 149 ^ 186;
        constants[56] = 99 ^ 126;
        constants[57] = 176 ^ 175;
        constants[58] = 108 ^ 77;
        constants[59] = (26 ^ 15) << (" ".length() << " ".length());
        constants[60] = -(76 ^ 29);
        constants[61] = (4 ^ 19) << " ".length();
        constants[62] = 245 ^ 192;
        constants[63] = 219 ^ 162;
        constants[64] = -(215 ^ 193);
        constants[65] = 56 ^ 27;
        constants[66] = -(255 ^ 192);
        constants[67] = (47 ^ 38) << (" ".length() << " ".length());
        constants[68] = 171 ^ 142;
        constants[69] = 94 ^ 43;
        constants[70] = (21 ^ 6) << " ".length();
        constants[71] = 1 ^ 38;
        constants[72] = (3 ^ 6) << "   ".length();
        constants[73] = 119 ^ 94;
        constants[74] = (92 ^ 73) << " ".length();
        constants[75] = 186 ^ 145;
        constants[76] = (184 ^ 179) << (" ".length() << " ".length());
        constants[77] = 235 ^ 198;
        constants[78] = 71 ^ 40;
        constants[79] = (157 ^ 166) << " ".length();
        constants[80] = (62 ^ 57) << (" ".length() << (" ".length() << " ".length()));
        constants[81] = 106 ^ 15;
        constants[82] = (37 ^ 60) << (" ".length() << " ".length());
        // Last entry; it is read only by the log message in commandAction.
        constants[83] = -(139 ^ 135);
    }

    /**
     * Drops the table. After this the constructor, every builder, modeKey and getModeName throw
     * NullPointerException until cinitclone() runs.
     */
    public static void clears() {
        // Only the reference is cleared; forms already built keep their decoded texts and
        // commands.
        constants = null;
    }
}
