/*
 * Implements an editable single-line text field that is driven by key codes and pointer taps and
 * draws itself with a scrolling view and a blinking caret. Every edit changes text and cursor.
 * rebuildMasked then refreshes the masked copy used in the masked input mode, and updateScroll
 * moves scrollOffset so the caret stays inside the field width. Multi-tap state (lastKey,
 * charIndex, repeatCountdown and caseMode) lets a repeated key replace the character it just
 * typed. That replacement stays possible until update counts repeatCountdown down to zero. The
 * static initializer builds the constants table, the character sets and the repeat times once,
 * before any instance can be created, and clears drops them again.
 */
package app.settings;

import javax.microedition.lcdui.Command;

import lib.Canvas;
import lib.Display;
import lib.MIDlet;
import lib.TextBox;

/**
 * Every instance shares the static tables, the static fontHeight and the static editing flag.
 * Because the class is a Listener, the delete MenuItem it creates in its constructor sends its
 * commands back into handleCommand.
 */
public final class InputField implements Listener {
    /**
     * posX, posY, width and height are the field's box in screen pixels. paint and paintUnfocused
     * use them for drawing, update uses them for pointer hit tests, and updateScroll uses width to
     * decide how far the text may scroll.
     */
    public int posX;
    public int posY;
    public int height;
    public int width;
    
    /**
     * hint is drawn in place of the text whenever the string chosen for display is empty, so the
     * masked and the plain modes both fall back to it.
     */
    public String hint = "";
    /**
     * title is passed to the TextBox that openEditor builds, so it becomes the caption of the
     * system editor screen.
     */
    public String title = "";
    public String label = "";
    /**
     * text is the real content. cursor is an insertion index into it, ranging from zero to
     * text.length(), and every edit method keeps the two in step.
     */
    private String text = "";
    /**
     * maskedText holds one mask unit per character of text. Only rebuildMasked writes it, and only
     * while inputMode equals constants[0].
     */
    private String maskedText = "";
    /**
     * displayText is a scratch copy of whichever string is shown, either text or maskedText.
     * updateScroll and the paint methods reassign it before every use.
     */
    private String displayText = "";
    
    private boolean busy = constants[2] != 0;
    
    /**
     * tickCounter goes up once per update call. Dividing it by constants[11] and testing the
     * result modulo constants[0] gives the caret its blink phase.
     */
    private int tickCounter = constants[2];
    /**
     * repeatCountdown counts ticks during which the last key press may still be cycled or, in
     * masked mode, the last character stays revealed. It is zero when nothing is pending, and the
     * caret is hidden while it is above zero.
     */
    private int repeatCountdown = constants[2];
    /**
     * charIndex is the position inside the current key's character set that the last multi-tap
     * press chose. It is reset whenever a new character starts or the countdown expires.
     */
    private int charIndex = constants[2];
    /**
     * cursorBlinkTimer holds the caret solid for a few ticks after a cursor move. The paint
     * methods draw the caret while it is positive, whatever the blink phase.
     */
    private int cursorBlinkTimer = constants[22];
    /**
     * caseMode cycles through the values zero to constants[7] with each press of multiTapKey. Zero
     * gives lower case. constants[4] gives upper case for one character only, and constants[0]
     * keeps upper case. Any other value picks the last character of the key's set.
     */
    private int caseMode = constants[2];
    /**
     * lastKey is the key whose character is still open for cycling. The value constants[170] acts
     * as the marker for "no key pending", so the next press of any key starts a new character.
     */
    private int lastKey = constants[170];
    private int cursor = constants[2];
    /**
     * scrollOffset is the horizontal shift of the text in pixels. updateScroll keeps it at zero or
     * below, so text is only ever moved left to bring the caret into view.
     */
    private int scrollOffset = constants[2];
    /**
     * fontHeight is static, so the most recent constructor call sets it for every field. It is the
     * caret height used by both paint methods.
     */
    private static int fontHeight;
    /**
     * maxLength caps text in insertChar and in the new-character branch of handleKey, and
     * openEditor passes it to the TextBox. Lowering it does not shorten text that is already
     * there.
     */
    private int maxLength = constants[169];
    /**
     * inputMode selects the behaviour. constants[0] masks the display and gets its own TextBox
     * constraints. constants[4] inserts raw digit keys and also gets its own constraints. Zero,
     * constants[0] and constants[7] use multi-tap character sets. Any other mode ignores digit
     * keys.
     */
    private int inputMode = constants[2];
    /**
     * rateIndex selects which entry of repeatTimes sets how long a multi-tap character stays open.
     * cinitclone sets it.
     */
    private static int rateIndex;
    public boolean visible;
    /**
     * menu is the delete entry built in the constructor with this field as its listener.
     */
    public MenuItem menu;
    /**
     * repeatTimes holds the candidate multi-tap timeouts in ticks, and repeatTimes[rateIndex] is
     * copied into repeatCountdown on each multi-tap press.
     */
    private static int[] repeatTimes;
    /**
     * lowerCharSets and upperCharSets both hold one character string per key, indexed by key minus
     * constants[14]. Mode zero reads the lower table, and modes constants[0] and constants[7] read
     * the upper one.
     */
    private static String[] lowerCharSets;
    private static String[] upperCharSets;
    /**
     * focused gates caret drawing in both paint methods and is passed to the panel renderer. In
     * the code shown, update clears it when a pointer press lands outside the field.
     */
    public boolean focused;
    /**
     * editing is static and shared by all fields. Once it is true, handleKey sends keys at or
     * above constants[13] straight to insertChar, and the constructor restores it from record
     * storage.
     */
    public static boolean editing;
    private static int keyStatus;
    /**
     * multiTapKey is the key code that cycles caseMode instead of typing a character. cinitclone
     * sets it.
     */
    private static int multiTapKey;
    
    public static Canvas canvas;
    /**
     * midlet must be assigned before openEditor runs, because the TextBox is shown through the
     * Display of this MIDlet.
     */
    public static MIDlet midlet;

    private static int[] constants;

    /**
     * Hands editing over to a full-screen TextBox that is prefilled with the current text and
     * limited to maxLength. It has two commands: an OK command labelled from Strings and a second
     * command whose label is built from a byte array. Both are answered by an InputCommandListener
     * holding this field and the box, and that listener handles whatever comes back from the box.
     * The constraints are chosen from inputMode before the text is loaded.
     */
    public final void openEditor() {
        TextBox inputBox;
        (inputBox = new TextBox(title, "", maxLength, constants[2])).addCommand(new Command(Strings.okLabel, constants[9], constants[2]));
        // This array and the next eleven assignments produce the second command's label through
        // TextCodec.bytesToString. Its length and every byte come from the constants table.
        byte[] cancelBytes = new byte[constants[12]];
        cancelBytes[constants[2]] = (byte) constants[2];
        cancelBytes[constants[4]] = (byte) constants[75];
        cancelBytes[constants[0]] = (byte) constants[2];
        cancelBytes[constants[7]] = (byte) constants[80];
        cancelBytes[constants[9]] = (byte) constants[2];
        cancelBytes[constants[11]] = (byte) constants[124];
        cancelBytes[constants[10]] = (byte) constants[2];
        cancelBytes[constants[1]] = (byte) constants[82];
        cancelBytes[constants[20]] = (byte) constants[2];
        cancelBytes[constants[8]] = (byte) constants[100];
        cancelBytes[constants[22]] = (byte) constants[2];
        cancelBytes[constants[6]] = (byte) constants[122];
        inputBox.addCommand(new Command(TextCodec.bytesToString(cancelBytes), constants[7], constants[2]));
        inputBox.setCommandListener(new InputCommandListener(this, inputBox));
        // The constraint choice follows inputMode: mode constants[0] gets constants[167], mode
        // constants[4] gets constants[0], and every other mode gets constants[2]. If
        // setConstraints throws, the stack trace is printed and the box is still shown with
        // whatever constraints it already had.
        try {
            if (inputMode == constants[0]) {
                inputBox.setConstraints(constants[167]);
            } else if (inputMode == constants[4]) {
                inputBox.setConstraints(constants[0]);
            } else {
                inputBox.setConstraints(constants[2]);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // setString runs after the constraints are set and before setMaxSize, so the box opens
        // showing the field's current content.
        inputBox.setString(text);
        inputBox.setMaxSize(maxLength);
        Display.getDisplay(midlet).setCurrent(inputBox);
    }

    /**
     * Tests one character against the same three inclusive ranges that insertChar uses for the
     * restricted modes. A match ORs constants[4] into the flag, and the result is whether that
     * flag ended up nonzero, so no match gives the result of constants[2] != 0.
     */
    public static boolean isAllowedChar(char ch) {
        int value = constants[2];
        // digits, upper-case and lower-case latin letters
        if (ch >= constants[14] && ch <= constants[68] || ch >= constants[73] && ch <= constants[168]
                || ch >= constants[80] && ch <= constants[158]) {
            value |= constants[4];
        }
        return value != 0;
    }

    /**
     * The constructor sets up instance state that depends on shared resources. fontHeight is taken
     * from the line height of Fonts.kindFifteen plus constants[4] and, being static, is
     * overwritten for all fields. The constructor also creates the delete menu item and clears
     * keyStatus. Finally it reads one byte from RecordStorage under a name built from bytes. This
     * is the same name that handleKey writes to when editing is first switched on, so the setting
     * survives restarts.
     */
    public InputField() {
        text = "";
        fontHeight = Fonts.kindFifteen.getLineHeight() + constants[4];
        menu = new MenuItem(Strings.deleteLabel, this, constants[171], null);
        keyStatus = constants[2];
        byte[] keyBytes = new byte[constants[12]];
        keyBytes[constants[2]] = (byte) constants[2];
        keyBytes[constants[4]] = (byte) constants[141];
        keyBytes[constants[0]] = (byte) constants[2];
        keyBytes[constants[7]] = (byte) constants[155];
        keyBytes[constants[9]] = (byte) constants[2];
        keyBytes[constants[11]] = (byte) constants[100];
        keyBytes[constants[10]] = (byte) constants[2];
        keyBytes[constants[1]] = (byte) constants[142];
        keyBytes[constants[20]] = (byte) constants[2];
        keyBytes[constants[8]] = (byte) constants[144];
        keyBytes[constants[22]] = (byte) constants[2];
        keyBytes[constants[6]] = (byte) constants[157];
        // Only a stored value equal to constants[4] turns editing on. Any other value leaves the
        // static flag as it is, so a flag already set by another field is not cleared here.
        if (RecordStorage.readByte(TextCodec.bytesToString(keyBytes)) == constants[4]) {
            editing = constants[4] != 0;
        }
    }

    /**
     * Deletes the character just before the caret. Nothing happens when the caret is at the start
     * or the text is empty, so repeated calls stop at position zero instead of throwing. For
     * example, with text "abc" and cursor 2, the kept parts are "a" and "c", and the cursor moves
     * back by constants[4].
     */
    public final void backspace() {
        if (cursor > 0 && text.length() > 0) {
            text = new StringBuilder(String.valueOf(text.substring(constants[2], cursor - constants[4])))
                    .append(text.substring(cursor, text.length())).toString();
            cursor -= constants[4];
            // The scroll is recomputed before the masked copy is rebuilt. In masked mode
            // updateScroll therefore measures the maskedText from before this deletion.
            updateScroll();
            rebuildMasked();
        }
    }

    /**
     * Keeps the caret visible. The first step picks the same string that paint will show. The
     * second step handles an offset that is already negative when the text has become short enough
     * to leave a gap on the right: the offset is moved so the text's right edge sits at width
     * minus constants[22]. The third step puts the caret back at the left edge or near the right
     * edge if it has slipped outside. The last step clamps the offset to zero or below.
     */
    private void updateScroll() {
        if (inputMode == constants[0]) {
            displayText = maskedText;
        } else {
            displayText = text;
        }
        // This step runs only when the view is already scrolled. Text that ends before width minus
        // constants[9] minus constants[24] is pulled right so that no gap is left after it, for
        // example after characters were deleted near the end.
        if (scrollOffset < 0 && Fonts.kindFifteen.measureWidth(displayText) + scrollOffset < width - constants[9] - constants[24]) {
            scrollOffset = width - constants[22] - Fonts.kindFifteen.measureWidth(displayText);
        }
        // The caret x is the offset plus the pixel width of the text before the cursor. For
        // example, with offset -30 and a prefix 20 pixels wide, the caret sits at -10, which is at
        // or before the left edge. The offset then becomes -20 plus the margin constants[38].
        if (scrollOffset + Fonts.kindFifteen.measureWidth(displayText.substring(constants[2], cursor)) <= 0) {
            scrollOffset = -Fonts.kindFifteen.measureWidth(displayText.substring(constants[2], cursor));
            scrollOffset += constants[38];
        } else if (scrollOffset + Fonts.kindFifteen.measureWidth(displayText.substring(constants[2], cursor)) >= width - constants[12]) {
            scrollOffset = width - constants[22] - Fonts.kindFifteen.measureWidth(displayText.substring(constants[2], cursor))
                    - constants[20];
        }
        // Text is never shifted right of its home position. A short string or a caret near the
        // start therefore always ends with the offset at zero.
        if (scrollOffset > 0) {
            scrollOffset = constants[2];
        }
    }

    /**
     * Inserts one character at the caret and advances the caret past it. The masked copy is
     * rebuilt before the scroll, so in masked mode updateScroll measures the new maskedText. A
     * rejected character changes nothing, and handleKey relies on that by comparing the text
     * length before and after the call.
     */
    private void insertChar(int ch) {
        // The length limit applies in every mode. The three character ranges are checked only in
        // modes constants[0] and constants[7]; every other mode accepts any character code while
        // there is room.
        if ((inputMode != constants[0] && inputMode != constants[7] || ch >= constants[14] && ch <= constants[68]
                || ch >= constants[73] && ch <= constants[168]
                || ch >= constants[80] && ch <= constants[158]) && text.length() < maxLength) {
            String str = new StringBuilder(String.valueOf(text.substring(constants[2], cursor))).append((char) ch).toString();
            if (cursor < text.length()) {
                str = new StringBuilder(String.valueOf(str)).append(text.substring(cursor, text.length())).toString();
            }
            text = str;
            cursor += constants[4];
            rebuildMasked();
            updateScroll();
        }
    }

    /**
     * Turns one key code into an edit, a case change or a caret move. Backspace codes delete and
     * report the result of constants[4]. In editing mode, keys at or above constants[13] are typed
     * directly. Digit keys, plus the two remapped keys, type or cycle multi-tap characters. Left
     * and right move the caret. The early returns give the result of constants[2] != 0, the same
     * result as the unset value, while paths that reach the end set value to constants[4].
     */
    public final boolean handleKey(int key) {
        int value = constants[2];
        if (key == constants[20] || key == constants[172] || key == constants[173]) {
            backspace();
            value = constants[4];
        } else {
            // The first key in the range constants[73] to constants[158] turns on the shared
            // editing flag. The flag is then written to record storage under the name the
            // constructor reads, so every field and later runs start in editing mode.
            if (key >= constants[73] && key <= constants[158] && !editing) {
                editing = constants[4] != 0;
                keyStatus = constants[2];
                byte[] keyBytes = new byte[constants[12]];
                keyBytes[constants[2]] = (byte) constants[2];
                keyBytes[constants[4]] = (byte) constants[141];
                keyBytes[constants[0]] = (byte) constants[2];
                keyBytes[constants[7]] = (byte) constants[155];
                keyBytes[constants[9]] = (byte) constants[2];
                keyBytes[constants[11]] = (byte) constants[100];
                keyBytes[constants[10]] = (byte) constants[2];
                keyBytes[constants[1]] = (byte) constants[142];
                keyBytes[constants[20]] = (byte) constants[2];
                keyBytes[constants[8]] = (byte) constants[144];
                keyBytes[constants[22]] = (byte) constants[2];
                keyBytes[constants[6]] = (byte) constants[157];
                RecordStorage.writeInt(TextCodec.bytesToString(keyBytes), constants[4]);
            }
            if (editing) {
                // In editing mode, key constants[35] works like a two-press key. A second press
                // while the first is still pending replaces the character before the caret with
                // constants[23] and closes the pending state. A first press only records itself
                // and starts the countdown, then goes on to the checks below.
                if (key == constants[35]) {
                    if (key == lastKey && repeatCountdown > 0) {
                        // This replacement assumes cursor is at least one, which holds when the
                        // first press inserted a character. lastKey is cleared afterwards so that
                        // a third press starts over.
                        text = new StringBuilder(String.valueOf(text.substring(constants[2], cursor - constants[4])))
                                .append((char) constants[23]).append(text.substring(cursor)).toString();
                        displayText = text;
                        rebuildMasked();
                        updateScroll();
                        lastKey = constants[170];
                        return constants[2] != 0;
                    }
                    lastKey = constants[35];
                    repeatCountdown = repeatTimes[rateIndex];
                }
                // A key that was typed directly becomes the pending key only if insertChar
                // actually grew the text. A rejected key resets lastKey to the marker, so the next
                // press is not treated as a repeat.
                if (key >= constants[13]) {
                    int before = text.length();
                    insertChar(key);
                    lastKey = text.length() > before ? key : constants[170];
                    return constants[2] != 0;
                }
            }
            // multiTapKey cycles caseMode back to zero after constants[7]. Setting repeatCountdown
            // to constants[4] and lastKey to this key lets update keep a one-shot upper case alive
            // when the countdown expires.
            if (key == multiTapKey) {
                caseMode += constants[4];
                if (caseMode > constants[7]) {
                    caseMode = constants[2];
                }
                repeatCountdown = constants[4];
                lastKey = key;
                return constants[2] != 0;
            }
            // '*' and '#' use the two character sets after '9'
            if (key == constants[47]) {
                key = constants[44];
            }
            if (key == constants[52]) {
                key = constants[58];
            }
            // Keys in the range constants[14] to constants[58] are character keys. Mode
            // constants[4] inserts the raw key code, mode zero uses the lower sets, and modes
            // constants[0] and constants[7] use the upper sets. Any other mode ignores these keys,
            // but the result still becomes the constants[4] value at the end.
            if (key >= constants[14] && key <= constants[58]) {
                if (inputMode != 0 && inputMode != constants[0] && inputMode != constants[7]) {
                    if (inputMode == constants[4]) {
                        insertChar(key);
                        repeatCountdown = constants[4];
                    }
                } else {
                    String charset;
                    if (inputMode != constants[0] && inputMode != constants[7]) {
                        charset = lowerCharSets[key - constants[14]];
                    } else {
                        charset = upperCharSets[key - constants[14]];
                    }
                    // A repeated press of the pending key steps charIndex through the set,
                    // wrapping with the modulo. For example, with a set of length 4 and charIndex
                    // 3, the next press gives index 0. The character before the caret is
                    // overwritten and the caret does not move, so the scroll is left unchanged.
                    if (key == lastKey) {
                        // repeated press cycles the character before the cursor
                        charIndex = (charIndex + constants[4]) % charset.length();
                        char ch = charset.charAt(charIndex);
                        char out;
                        // The case choice, also used in the new-character branch: zero lowers the
                        // chosen character, and constants[4] and constants[0] both raise it. Any
                        // larger caseMode ignores charIndex and always uses the last character of
                        // the set.
                        if (caseMode == 0) {
                            out = Character.toLowerCase(ch);
                        } else if (caseMode == constants[4]) {
                            out = Character.toUpperCase(ch);
                        } else if (caseMode == constants[0]) {
                            out = Character.toUpperCase(ch);
                        } else {
                            out = charset.charAt(charset.length() - constants[4]);
                        }
                        String str = new StringBuilder(String.valueOf(text.substring(constants[2], cursor - constants[4])))
                                .append(out).toString();
                        if (cursor < text.length()) {
                            str = new StringBuilder(String.valueOf(str)).append(text.substring(cursor, text.length())).toString();
                        }
                        text = str;
                        // Each cycle restarts the countdown from repeatTimes[rateIndex], so the
                        // character stays open as long as the key keeps being pressed within that
                        // many ticks.
                        repeatCountdown = repeatTimes[rateIndex];
                        rebuildMasked();
                    } else if (text.length() < maxLength) {
                        if (caseMode == constants[4] && lastKey != constants[170]) {
                            caseMode = constants[2];
                        }
                        charIndex = constants[2];
                        char ch = charset.charAt(charIndex);
                        char out;
                        if (caseMode == 0) {
                            out = Character.toLowerCase(ch);
                        } else if (caseMode == constants[4]) {
                            out = Character.toUpperCase(ch);
                        } else if (caseMode == constants[0]) {
                            out = Character.toUpperCase(ch);
                        } else {
                            out = charset.charAt(charset.length() - constants[4]);
                        }
                        // The new character is built from the first entry of the set and inserted
                        // at the caret, which then advances. After that the countdown starts, the
                        // mask is rebuilt and the view is scrolled, in the same order insertChar
                        // uses.
                        String str = new StringBuilder(String.valueOf(text.substring(constants[2], cursor))).append(out).toString();
                        if (cursor < text.length()) {
                            str = new StringBuilder(String.valueOf(str)).append(text.substring(cursor, text.length())).toString();
                        }
                        text = str;
                        repeatCountdown = repeatTimes[rateIndex];
                        cursor += constants[4];
                        rebuildMasked();
                        updateScroll();
                    } else {
                        // a full field leaves no new character to cycle
                        key = constants[170];
                    }
                    // Storing the key makes the next press of the same key cycle instead of
                    // insert. A full field stores the marker, so a repeated press cannot overwrite
                    // the last character.
                    lastKey = key;
                }
            } else {
                // Any key outside the character range closes the pending multi-tap character
                // first, so the next digit press always starts a new character.
                charIndex = constants[2];
                lastKey = constants[170];
                // Left and right move the caret by constants[4] within the range zero to
                // text.length(). They also reload cursorBlinkTimer so the caret shows solid at its
                // new spot. At either end no move happens and control falls through to the final
                // result.
                if (key == constants[5]) {
                    if (cursor > 0) {
                        cursor -= constants[4];
                        updateScroll();
                        cursorBlinkTimer = constants[22];
                        return constants[2] != 0;
                    }
                } else if (key == constants[26]) {
                    if (cursor < text.length()) {
                        cursor += constants[4];
                        updateScroll();
                        cursorBlinkTimer = constants[22];
                        return constants[2] != 0;
                    }
                } else {
                    // Key constants[31] deletes like the backspace codes but returns early. Any
                    // other key is only remembered in lastKey.
                    if (key == constants[31]) {
                        backspace();
                        return constants[2] != 0;
                    }
                    lastKey = key;
                }
            }
            value = constants[4];
        }
        return value != 0;
    }

    /**
     * Draws the field for the whole screen. The clip is reset to the full screen so the panel
     * border is not cut, and the panel is drawn with the text shifted by scrollOffset and centred
     * vertically. Then the clip is narrowed to the inside of the field so that scrolled text and
     * the caret cannot spill over the border.
     */
    public final void paint(GameGraphics graphics) {
        graphics.setClip(constants[2], constants[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
        boolean flag = focused;
        if (inputMode == constants[0]) {
            displayText = maskedText;
        } else {
            displayText = text;
        }
        // When the field is empty the hint is shown in its place. The caret position is then
        // measured over the hint's prefix up to cursor.
        if (displayText.equals("")) {
            displayText = hint;
        }
        UiRenderer.drawPanel(graphics, flag, posX, posY, width, height, constants[9] + scrollOffset + posX,
                posY + (height - Fonts.kindFifteen.getLineHeight()) / constants[0], displayText);
        graphics.setClip(posX + constants[7], posY + constants[4], width - constants[9], height - constants[9]);
        graphics.setColor(constants[2]);
        // The caret is drawn only when the field is focused and no multi-tap character is pending.
        // It shows solid while cursorBlinkTimer runs and otherwise blinks as tickCounter divided
        // by constants[11] alternates modulo constants[0]. Its x is the prefix width plus the
        // scroll offset, the field's x and constants[11], minus constants[4]. It is constants[4]
        // wide and fontHeight tall.
        if (focused && repeatCountdown == 0 && (cursorBlinkTimer > 0 || tickCounter / constants[11] % constants[0] == 0)) {
            graphics.setColor(constants[174]);
            graphics.fillRect(constants[11] + scrollOffset + posX
                    + Fonts.kindFifteen.measureWidth(displayText.substring(constants[2], cursor)) - constants[4],
                    posY + (height - fontHeight) / constants[0] + constants[4], constants[4], fontHeight);
        }
    }

    /**
     * Same text choice and caret rule as paint, but it draws through UiRenderer.drawPanelTitle and
     * leaves the clip as the caller set it. The caret can therefore appear outside the field if
     * the caller has not clipped.
     */
    public final void paintUnfocused(GameGraphics graphics) {
        boolean flag = focused;
        if (inputMode == constants[0]) {
            displayText = maskedText;
        } else {
            displayText = text;
        }
        if (displayText.equals("")) {
            displayText = hint;
        }
        UiRenderer.drawPanelTitle(graphics, flag, posX, posY, width, constants[9] + scrollOffset + posX,
                posY + (height - Fonts.kindFifteen.getLineHeight()) / constants[0], displayText);
        graphics.setColor(constants[2]);
        if (focused && repeatCountdown == 0 && (cursorBlinkTimer > 0
                || tickCounter / constants[11] % constants[0] == 0)) {
            graphics.setColor(constants[174]);
            graphics.fillRect(constants[11] + scrollOffset + posX + Fonts.kindFifteen.measureWidth(displayText.substring(
                    constants[2], cursor)) - constants[4], posY + (height - fontHeight) / constants[0]
                    + constants[4], constants[4], fontHeight);
        }
    }

    /**
     * Rebuilds maskedText only in mode constants[0]; other modes leave it as it is. One mask unit,
     * built from a two-byte array, is appended per character of text, so the masked length follows
     * the text length.
     */
    private void rebuildMasked() {
        if (inputMode == constants[0]) {
            maskedText = "";
            for (int i = constants[2]; i < text.length(); i++) {
                StringBuilder builder = new StringBuilder(String.valueOf(maskedText));
                byte[] maskBytes = new byte[constants[0]];
                maskBytes[constants[2]] = (byte) constants[2];
                maskBytes[constants[4]] = (byte) constants[47];
                maskedText = builder.append(TextCodec.bytesToString(maskBytes)).toString();
            }
            // the character being typed stays visible until the repeat delay runs out
            if (repeatCountdown > 0 && cursor > 0) {
                maskedText = new StringBuilder(String.valueOf(maskedText.substring(constants[2], cursor - constants[4])))
                        .append(text.charAt(cursor - constants[4])).append(maskedText.substring(cursor, maskedText.length())).toString();
            }
            return;
        }
    }

    /**
     * Advances per-tick state and handles pointer taps. It must be called once per frame for
     * multi-tap characters to close and for the caret to blink. When the countdown reaches zero
     * the pending character is closed: charIndex resets, lastKey goes back to the marker, and the
     * masked view hides the character again.
     */
    public final void update() {
        tickCounter += constants[4];
        if (repeatCountdown > 0) {
            repeatCountdown -= constants[4];
            if (repeatCountdown == 0) {
                charIndex = constants[2];
                // A one-shot upper case survives the expiry only when the expiring key was
                // multiTapKey itself. That way pressing the case key and then pausing still lets
                // the next letter come out in upper case.
                if (caseMode == constants[4] && lastKey != multiTapKey) {
                    caseMode = constants[2];
                }
                lastKey = constants[170];
                rebuildMasked();
            }
        }
        if (cursorBlinkTimer > 0) {
            cursorBlinkTimer -= constants[4];
        }
        // Pointer handling uses the field's box. On the level select screen the box is shifted up
        // by that screen's cursor posY before the hit test. A tap inside opens the system editor,
        // and a tap outside only clears focused.
        if (GameCanvas.pointerActive) {
            if (GameCanvas.currentScreen == LevelSelectScreen.instance) {
                // The instance is created here only when it and GameCanvas.currentScreen are both
                // null, since the comparison above passed.
                if (LevelSelectScreen.instance == null) {
                    LevelSelectScreen.instance = new LevelSelectScreen();
                }
                int offsetY = LevelSelectScreen.instance.cursor.posY;
                if (!GameCanvas.isPressedIn(posX, posY - offsetY, width, height)) {
                    focused = constants[2] != 0;
                    return;
                }
                openEditor();
            } else {
                if (GameCanvas.isPressedIn(posX, posY, width, height)) {
                    openEditor();
                    return;
                }
                focused = constants[2] != 0;
            }
        }
    }

    public final String getText() {
        return text;
    }

    /**
     * Replaces the content and puts the caret at the end. A null value is ignored. The multi-tap
     * state is cleared first, so the following rebuildMasked reveals no character, and
     * updateScroll then scrolls so that the end of the new text is in view. maxLength is not
     * checked, so a longer value is kept whole.
     */
    public final void setText(String value) {
        if (value != null) {
            lastKey = constants[170];
            repeatCountdown = constants[2];
            charIndex = constants[2];
            text = value;
            displayText = value;
            rebuildMasked();
            cursor = value.length();
            updateScroll();
        }
    }

    /**
     * Only future growth is limited: insertChar, the new-character branch of handleKey and
     * openEditor read this value, and existing text is left as it is.
     */
    public final void setMaxLength(int max) {
        maxLength = max;
    }

    /**
     * Only the mode value is stored. maskedText and the scroll are recomputed on the next edit or
     * setText, so calling this before setText gives a consistent masked view.
     */
    public final void setInputMode(int mode) {
        inputMode = mode;
    }

    @Override
    public final void handleCommand(int command, Object data) {
        switch (command) {
            case 1000:
                backspace();
                break;
            default:
                break;
        }
    }

    static {
        // Class registration comes first, then cinitclone, which builds the constants table and
        // the static tables. The constants table is also read by every instance field initializer.
        Static.regClass(103);
        cinitclone();
    }

    /**
     * Builds all static state and can be called again after clears to rebuild it. initConstants
     * must run first, because every later statement indexes the constants table. After that the
     * method fills rateIndex, the repeat times, fontHeight, both character set tables and
     * multiTapKey.
     */
    public static void cinitclone() {
        initConstants();
        rateIndex = constants[0];
        // repeatTimes gets constants[1] entries. The entry picked by rateIndex is the number of
        // ticks a multi-tap character stays open.
        int[] times = new int[constants[1]];
        times[constants[2]] = constants[3];
        times[constants[4]] = constants[5];
        times[constants[0]] = constants[6];
        times[constants[7]] = constants[8];
        times[constants[9]] = constants[10];
        times[constants[11]] = constants[9];
        times[constants[10]] = constants[0];
        repeatTimes = times;
        // fontHeight starts at constants[2]. Only the first constructor call sets it to the real
        // line height.
        fontHeight = constants[2];
        // Each character set is decoded from its own byte array with TextCodec.bytesToString and
        // stored at the slot for its key. handleKey reads a set at key minus constants[14] and
        // cycles through its characters.
        String[] lowerSets = new String[constants[12]];
        int lowerSlot0 = constants[2];
        byte[] lowerBytes0 = new byte[constants[9]];
        lowerBytes0[constants[2]] = (byte) constants[2];
        lowerBytes0[constants[4]] = (byte) constants[13];
        lowerBytes0[constants[0]] = (byte) constants[2];
        lowerBytes0[constants[7]] = (byte) constants[14];
        lowerSets[lowerSlot0] = TextCodec.bytesToString(lowerBytes0);
        int lowerSlot1 = constants[4];
        byte[] lowerBytes1 = new byte[constants[15]];
        lowerBytes1[constants[2]] = (byte) constants[2];
        lowerBytes1[constants[4]] = (byte) constants[16];
        lowerBytes1[constants[0]] = (byte) constants[2];
        lowerBytes1[constants[7]] = (byte) constants[17];
        lowerBytes1[constants[9]] = (byte) constants[2];
        lowerBytes1[constants[11]] = (byte) constants[18];
        lowerBytes1[constants[10]] = (byte) constants[2];
        lowerBytes1[constants[1]] = (byte) constants[19];
        lowerBytes1[constants[20]] = (byte) constants[2];
        lowerBytes1[constants[8]] = (byte) constants[21];
        lowerBytes1[constants[22]] = (byte) constants[2];
        lowerBytes1[constants[6]] = (byte) constants[23];
        lowerBytes1[constants[12]] = (byte) constants[2];
        lowerBytes1[constants[24]] = (byte) constants[25];
        lowerBytes1[constants[5]] = (byte) constants[2];
        lowerBytes1[constants[26]] = (byte) constants[27];
        lowerBytes1[constants[28]] = (byte) constants[2];
        lowerBytes1[constants[29]] = (byte) constants[30];
        lowerBytes1[constants[3]] = (byte) constants[2];
        lowerBytes1[constants[31]] = (byte) constants[32];
        lowerBytes1[constants[33]] = (byte) constants[2];
        lowerBytes1[constants[34]] = (byte) constants[35];
        lowerBytes1[constants[36]] = (byte) constants[2];
        lowerBytes1[constants[37]] = (byte) constants[38];
        lowerBytes1[constants[39]] = (byte) constants[2];
        lowerBytes1[constants[40]] = (byte) constants[41];
        lowerBytes1[constants[42]] = (byte) constants[2];
        lowerBytes1[constants[43]] = (byte) constants[44];
        lowerBytes1[constants[45]] = (byte) constants[2];
        lowerBytes1[constants[46]] = (byte) constants[47];
        lowerBytes1[constants[48]] = (byte) constants[2];
        lowerBytes1[constants[49]] = (byte) constants[50];
        lowerBytes1[constants[13]] = (byte) constants[2];
        lowerBytes1[constants[21]] = (byte) constants[51];
        lowerBytes1[constants[27]] = (byte) constants[2];
        lowerBytes1[constants[52]] = (byte) constants[53];
        lowerBytes1[constants[32]] = (byte) constants[2];
        lowerBytes1[constants[54]] = (byte) constants[55];
        lowerBytes1[constants[56]] = (byte) constants[2];
        lowerBytes1[constants[57]] = (byte) constants[58];
        lowerBytes1[constants[38]] = (byte) constants[2];
        lowerBytes1[constants[41]] = (byte) constants[54];
        lowerBytes1[constants[47]] = (byte) constants[2];
        lowerBytes1[constants[50]] = (byte) constants[56];
        lowerBytes1[constants[17]] = (byte) constants[2];
        lowerBytes1[constants[35]] = (byte) constants[59];
        lowerBytes1[constants[16]] = (byte) constants[2];
        lowerBytes1[constants[30]] = (byte) constants[52];
        lowerBytes1[constants[14]] = (byte) constants[2];
        lowerBytes1[constants[25]] = (byte) constants[54];
        lowerBytes1[constants[60]] = (byte) constants[2];
        lowerBytes1[constants[61]] = (byte) constants[62];
        lowerBytes1[constants[63]] = (byte) constants[2];
        lowerBytes1[constants[64]] = (byte) constants[56];
        lowerBytes1[constants[65]] = (byte) constants[2];
        lowerBytes1[constants[66]] = (byte) constants[47];
        lowerBytes1[constants[67]] = (byte) constants[2];
        lowerBytes1[constants[68]] = (byte) constants[69];
        lowerBytes1[constants[44]] = (byte) constants[2];
        lowerBytes1[constants[58]] = (byte) constants[70];
        lowerBytes1[constants[51]] = (byte) constants[2];
        lowerBytes1[constants[53]] = (byte) constants[71];
        lowerBytes1[constants[55]] = (byte) constants[2];
        lowerBytes1[constants[19]] = (byte) constants[72];
        lowerBytes1[constants[18]] = (byte) constants[2];
        lowerBytes1[constants[73]] = (byte) constants[58];
        lowerBytes1[constants[74]] = (byte) constants[2];
        lowerBytes1[constants[75]] = (byte) constants[57];
        lowerBytes1[constants[76]] = (byte) constants[2];
        lowerBytes1[constants[77]] = (byte) constants[30];
        lowerBytes1[constants[78]] = (byte) constants[2];
        lowerBytes1[constants[79]] = (byte) constants[25];
        lowerSets[lowerSlot1] = TextCodec.bytesToString(lowerBytes1);
        int lowerSlot2 = constants[0];
        byte[] lowerBytes2 = new byte[constants[17]];
        lowerBytes2[constants[2]] = (byte) constants[2];
        lowerBytes2[constants[4]] = (byte) constants[80];
        lowerBytes2[constants[0]] = (byte) constants[2];
        lowerBytes2[constants[7]] = (byte) constants[81];
        lowerBytes2[constants[9]] = (byte) constants[2];
        lowerBytes2[constants[11]] = (byte) constants[82];
        lowerBytes2[constants[10]] = (byte) constants[2];
        lowerBytes2[constants[1]] = (byte) constants[60];
        lowerBytes2[constants[20]] = (byte) constants[2];
        lowerBytes2[constants[8]] = (byte) constants[83];
        lowerBytes2[constants[22]] = (byte) constants[2];
        lowerBytes2[constants[6]] = (byte) constants[84];
        lowerBytes2[constants[12]] = (byte) constants[48];
        lowerBytes2[constants[24]] = (byte) constants[85];
        lowerBytes2[constants[5]] = (byte) constants[2];
        lowerBytes2[constants[26]] = (byte) constants[86];
        lowerBytes2[constants[28]] = (byte) constants[48];
        lowerBytes2[constants[29]] = (byte) constants[87];
        lowerBytes2[constants[3]] = (byte) constants[2];
        lowerBytes2[constants[31]] = (byte) constants[88];
        lowerBytes2[constants[33]] = (byte) constants[48];
        lowerBytes2[constants[34]] = (byte) constants[89];
        lowerBytes2[constants[36]] = (byte) constants[48];
        lowerBytes2[constants[37]] = (byte) constants[90];
        lowerBytes2[constants[39]] = (byte) constants[48];
        lowerBytes2[constants[40]] = (byte) constants[91];
        lowerBytes2[constants[42]] = (byte) constants[48];
        lowerBytes2[constants[43]] = (byte) constants[92];
        lowerBytes2[constants[45]] = (byte) constants[48];
        lowerBytes2[constants[46]] = (byte) constants[93];
        lowerBytes2[constants[48]] = (byte) constants[4];
        lowerBytes2[constants[49]] = (byte) constants[7];
        lowerBytes2[constants[13]] = (byte) constants[48];
        lowerBytes2[constants[21]] = (byte) constants[94];
        lowerBytes2[constants[27]] = (byte) constants[48];
        lowerBytes2[constants[52]] = (byte) constants[95];
        lowerBytes2[constants[32]] = (byte) constants[48];
        lowerBytes2[constants[54]] = (byte) constants[96];
        lowerBytes2[constants[56]] = (byte) constants[48];
        lowerBytes2[constants[57]] = (byte) constants[97];
        lowerBytes2[constants[38]] = (byte) constants[48];
        lowerBytes2[constants[41]] = (byte) constants[98];
        lowerBytes2[constants[47]] = (byte) constants[2];
        lowerBytes2[constants[50]] = (byte) constants[60];
        lowerSets[lowerSlot2] = TextCodec.bytesToString(lowerBytes2);
        int lowerSlot3 = constants[7];
        byte[] lowerBytes3 = new byte[constants[27]];
        lowerBytes3[constants[2]] = (byte) constants[2];
        lowerBytes3[constants[4]] = (byte) constants[99];
        lowerBytes3[constants[0]] = (byte) constants[2];
        lowerBytes3[constants[7]] = (byte) constants[100];
        lowerBytes3[constants[9]] = (byte) constants[2];
        lowerBytes3[constants[11]] = (byte) constants[101];
        lowerBytes3[constants[10]] = (byte) constants[2];
        lowerBytes3[constants[1]] = (byte) constants[61];
        lowerBytes3[constants[20]] = (byte) constants[4];
        lowerBytes3[constants[8]] = (byte) constants[29];
        lowerBytes3[constants[22]] = (byte) constants[2];
        lowerBytes3[constants[6]] = (byte) constants[102];
        lowerBytes3[constants[12]] = (byte) constants[2];
        lowerBytes3[constants[24]] = (byte) constants[103];
        lowerBytes3[constants[5]] = (byte) constants[48];
        lowerBytes3[constants[26]] = (byte) constants[104];
        lowerBytes3[constants[28]] = (byte) constants[48];
        lowerBytes3[constants[29]] = (byte) constants[105];
        lowerBytes3[constants[3]] = (byte) constants[48];
        lowerBytes3[constants[31]] = (byte) constants[106];
        lowerBytes3[constants[33]] = (byte) constants[2];
        lowerBytes3[constants[34]] = (byte) constants[107];
        lowerBytes3[constants[36]] = (byte) constants[48];
        lowerBytes3[constants[37]] = (byte) constants[108];
        lowerBytes3[constants[39]] = (byte) constants[48];
        lowerBytes3[constants[40]] = (byte) constants[109];
        lowerBytes3[constants[42]] = (byte) constants[48];
        lowerBytes3[constants[43]] = (byte) constants[110];
        lowerBytes3[constants[45]] = (byte) constants[48];
        lowerBytes3[constants[46]] = (byte) constants[111];
        lowerBytes3[constants[48]] = (byte) constants[48];
        lowerBytes3[constants[49]] = (byte) constants[112];
        lowerBytes3[constants[13]] = (byte) constants[2];
        lowerBytes3[constants[21]] = (byte) constants[61];
        lowerSets[lowerSlot3] = TextCodec.bytesToString(lowerBytes3);
        int lowerSlot4 = constants[9];
        byte[] lowerBytes4 = new byte[constants[33]];
        lowerBytes4[constants[2]] = (byte) constants[2];
        lowerBytes4[constants[4]] = (byte) constants[113];
        lowerBytes4[constants[0]] = (byte) constants[2];
        lowerBytes4[constants[7]] = (byte) constants[114];
        lowerBytes4[constants[9]] = (byte) constants[2];
        lowerBytes4[constants[11]] = (byte) constants[115];
        lowerBytes4[constants[10]] = (byte) constants[2];
        lowerBytes4[constants[1]] = (byte) constants[63];
        lowerBytes4[constants[20]] = (byte) constants[2];
        lowerBytes4[constants[8]] = (byte) constants[116];
        lowerBytes4[constants[22]] = (byte) constants[2];
        lowerBytes4[constants[6]] = (byte) constants[117];
        lowerBytes4[constants[12]] = (byte) constants[48];
        lowerBytes4[constants[24]] = (byte) constants[118];
        lowerBytes4[constants[5]] = (byte) constants[4];
        lowerBytes4[constants[26]] = (byte) constants[41];
        lowerBytes4[constants[28]] = (byte) constants[48];
        lowerBytes4[constants[29]] = (byte) constants[119];
        lowerBytes4[constants[3]] = (byte) constants[2];
        lowerBytes4[constants[31]] = (byte) constants[63];
        lowerSets[lowerSlot4] = TextCodec.bytesToString(lowerBytes4);
        int lowerSlot5 = constants[11];
        byte[] lowerBytes5 = new byte[constants[20]];
        lowerBytes5[constants[2]] = (byte) constants[2];
        lowerBytes5[constants[4]] = (byte) constants[120];
        lowerBytes5[constants[0]] = (byte) constants[2];
        lowerBytes5[constants[7]] = (byte) constants[121];
        lowerBytes5[constants[9]] = (byte) constants[2];
        lowerBytes5[constants[11]] = (byte) constants[122];
        lowerBytes5[constants[10]] = (byte) constants[2];
        lowerBytes5[constants[1]] = (byte) constants[64];
        lowerSets[lowerSlot5] = TextCodec.bytesToString(lowerBytes5);
        int lowerSlot6 = constants[10];
        byte[] lowerBytes6 = new byte[constants[17]];
        lowerBytes6[constants[2]] = (byte) constants[2];
        lowerBytes6[constants[4]] = (byte) constants[123];
        lowerBytes6[constants[0]] = (byte) constants[2];
        lowerBytes6[constants[7]] = (byte) constants[124];
        lowerBytes6[constants[9]] = (byte) constants[2];
        lowerBytes6[constants[11]] = (byte) constants[125];
        lowerBytes6[constants[10]] = (byte) constants[2];
        lowerBytes6[constants[1]] = (byte) constants[65];
        lowerBytes6[constants[20]] = (byte) constants[2];
        lowerBytes6[constants[8]] = (byte) constants[126];
        lowerBytes6[constants[22]] = (byte) constants[2];
        lowerBytes6[constants[6]] = (byte) constants[127];
        lowerBytes6[constants[12]] = (byte) constants[48];
        lowerBytes6[constants[24]] = (byte) constants[128];
        lowerBytes6[constants[5]] = (byte) constants[2];
        lowerBytes6[constants[26]] = (byte) constants[129];
        lowerBytes6[constants[28]] = (byte) constants[48];
        lowerBytes6[constants[29]] = (byte) constants[130];
        lowerBytes6[constants[3]] = (byte) constants[2];
        lowerBytes6[constants[31]] = (byte) constants[131];
        lowerBytes6[constants[33]] = (byte) constants[48];
        lowerBytes6[constants[34]] = (byte) constants[132];
        lowerBytes6[constants[36]] = (byte) constants[48];
        lowerBytes6[constants[37]] = (byte) constants[133];
        lowerBytes6[constants[39]] = (byte) constants[48];
        lowerBytes6[constants[40]] = (byte) constants[134];
        lowerBytes6[constants[42]] = (byte) constants[48];
        lowerBytes6[constants[43]] = (byte) constants[135];
        lowerBytes6[constants[45]] = (byte) constants[48];
        lowerBytes6[constants[46]] = (byte) constants[136];
        lowerBytes6[constants[48]] = (byte) constants[4];
        lowerBytes6[constants[49]] = (byte) constants[87];
        lowerBytes6[constants[13]] = (byte) constants[48];
        lowerBytes6[constants[21]] = (byte) constants[137];
        lowerBytes6[constants[27]] = (byte) constants[48];
        lowerBytes6[constants[52]] = (byte) constants[138];
        lowerBytes6[constants[32]] = (byte) constants[48];
        lowerBytes6[constants[54]] = (byte) constants[139];
        lowerBytes6[constants[56]] = (byte) constants[48];
        lowerBytes6[constants[57]] = (byte) constants[83];
        lowerBytes6[constants[38]] = (byte) constants[48];
        lowerBytes6[constants[41]] = (byte) constants[86];
        lowerBytes6[constants[47]] = (byte) constants[2];
        lowerBytes6[constants[50]] = (byte) constants[65];
        lowerSets[lowerSlot6] = TextCodec.bytesToString(lowerBytes6);
        int lowerSlot7 = constants[1];
        byte[] lowerBytes7 = new byte[constants[22]];
        lowerBytes7[constants[2]] = (byte) constants[2];
        lowerBytes7[constants[4]] = (byte) constants[140];
        lowerBytes7[constants[0]] = (byte) constants[2];
        lowerBytes7[constants[7]] = (byte) constants[141];
        lowerBytes7[constants[9]] = (byte) constants[2];
        lowerBytes7[constants[11]] = (byte) constants[142];
        lowerBytes7[constants[10]] = (byte) constants[2];
        lowerBytes7[constants[1]] = (byte) constants[143];
        lowerBytes7[constants[20]] = (byte) constants[2];
        lowerBytes7[constants[8]] = (byte) constants[66];
        lowerSets[lowerSlot7] = TextCodec.bytesToString(lowerBytes7);
        int lowerSlot8 = constants[20];
        byte[] lowerBytes8 = new byte[constants[13]];
        lowerBytes8[constants[2]] = (byte) constants[2];
        lowerBytes8[constants[4]] = (byte) constants[144];
        lowerBytes8[constants[0]] = (byte) constants[2];
        lowerBytes8[constants[7]] = (byte) constants[145];
        lowerBytes8[constants[9]] = (byte) constants[2];
        lowerBytes8[constants[11]] = (byte) constants[146];
        lowerBytes8[constants[10]] = (byte) constants[2];
        lowerBytes8[constants[1]] = (byte) constants[67];
        lowerBytes8[constants[20]] = (byte) constants[2];
        lowerBytes8[constants[8]] = (byte) constants[147];
        lowerBytes8[constants[22]] = (byte) constants[2];
        lowerBytes8[constants[6]] = (byte) constants[148];
        lowerBytes8[constants[12]] = (byte) constants[48];
        lowerBytes8[constants[24]] = (byte) constants[149];
        lowerBytes8[constants[5]] = (byte) constants[4];
        lowerBytes8[constants[26]] = (byte) constants[115];
        lowerBytes8[constants[28]] = (byte) constants[48];
        lowerBytes8[constants[29]] = (byte) constants[150];
        lowerBytes8[constants[3]] = (byte) constants[4];
        lowerBytes8[constants[31]] = (byte) constants[151];
        lowerBytes8[constants[33]] = (byte) constants[48];
        lowerBytes8[constants[34]] = (byte) constants[102];
        lowerBytes8[constants[36]] = (byte) constants[48];
        lowerBytes8[constants[37]] = (byte) constants[152];
        lowerBytes8[constants[39]] = (byte) constants[48];
        lowerBytes8[constants[40]] = (byte) constants[116];
        lowerBytes8[constants[42]] = (byte) constants[48];
        lowerBytes8[constants[43]] = (byte) constants[153];
        lowerBytes8[constants[45]] = (byte) constants[48];
        lowerBytes8[constants[46]] = (byte) constants[154];
        lowerBytes8[constants[48]] = (byte) constants[2];
        lowerBytes8[constants[49]] = (byte) constants[67];
        lowerSets[lowerSlot8] = TextCodec.bytesToString(lowerBytes8);
        int lowerSlot9 = constants[8];
        byte[] lowerBytes9 = new byte[constants[36]];
        lowerBytes9[constants[2]] = (byte) constants[2];
        lowerBytes9[constants[4]] = (byte) constants[155];
        lowerBytes9[constants[0]] = (byte) constants[2];
        lowerBytes9[constants[7]] = (byte) constants[156];
        lowerBytes9[constants[9]] = (byte) constants[2];
        lowerBytes9[constants[11]] = (byte) constants[157];
        lowerBytes9[constants[10]] = (byte) constants[2];
        lowerBytes9[constants[1]] = (byte) constants[158];
        lowerBytes9[constants[20]] = (byte) constants[2];
        lowerBytes9[constants[8]] = (byte) constants[68];
        lowerBytes9[constants[22]] = (byte) constants[2];
        lowerBytes9[constants[6]] = (byte) constants[159];
        lowerBytes9[constants[12]] = (byte) constants[48];
        lowerBytes9[constants[24]] = (byte) constants[126];
        lowerBytes9[constants[5]] = (byte) constants[48];
        lowerBytes9[constants[26]] = (byte) constants[160];
        lowerBytes9[constants[28]] = (byte) constants[48];
        lowerBytes9[constants[29]] = (byte) constants[148];
        lowerBytes9[constants[3]] = (byte) constants[48];
        lowerBytes9[constants[31]] = (byte) constants[129];
        lowerBytes9[constants[33]] = (byte) constants[2];
        lowerBytes9[constants[34]] = (byte) constants[68];
        lowerSets[lowerSlot9] = TextCodec.bytesToString(lowerBytes9);
        int lowerSlot10 = constants[22];
        byte[] lowerBytes10 = new byte[constants[0]];
        lowerBytes10[constants[2]] = (byte) constants[2];
        lowerBytes10[constants[4]] = (byte) constants[47];
        lowerSets[lowerSlot10] = TextCodec.bytesToString(lowerBytes10);
        int lowerSlot11 = constants[6];
        byte[] lowerBytes11 = new byte[constants[0]];
        lowerBytes11[constants[2]] = (byte) constants[2];
        lowerBytes11[constants[4]] = (byte) constants[52];
        lowerSets[lowerSlot11] = TextCodec.bytesToString(lowerBytes11);
        lowerCharSets = lowerSets;
        // The upper table has the same number of slots as the lower table, so both can be indexed
        // by the same key offset.
        String[] upperSets = new String[constants[12]];
        int upperSlot0 = constants[2];
        byte[] upperBytes0 = new byte[constants[0]];
        upperBytes0[constants[2]] = (byte) constants[2];
        upperBytes0[constants[4]] = (byte) constants[14];
        upperSets[upperSlot0] = TextCodec.bytesToString(upperBytes0);
        int upperSlot1 = constants[4];
        byte[] upperBytes1 = new byte[constants[0]];
        upperBytes1[constants[2]] = (byte) constants[2];
        upperBytes1[constants[4]] = (byte) constants[25];
        upperSets[upperSlot1] = TextCodec.bytesToString(upperBytes1);
        int upperSlot2 = constants[0];
        byte[] upperBytes2 = new byte[constants[20]];
        upperBytes2[constants[2]] = (byte) constants[2];
        upperBytes2[constants[4]] = (byte) constants[80];
        upperBytes2[constants[0]] = (byte) constants[2];
        upperBytes2[constants[7]] = (byte) constants[81];
        upperBytes2[constants[9]] = (byte) constants[2];
        upperBytes2[constants[11]] = (byte) constants[82];
        upperBytes2[constants[10]] = (byte) constants[2];
        upperBytes2[constants[1]] = (byte) constants[60];
        upperSets[upperSlot2] = TextCodec.bytesToString(upperBytes2);
        int upperSlot3 = constants[7];
        byte[] upperBytes3 = new byte[constants[20]];
        upperBytes3[constants[2]] = (byte) constants[2];
        upperBytes3[constants[4]] = (byte) constants[99];
        upperBytes3[constants[0]] = (byte) constants[2];
        upperBytes3[constants[7]] = (byte) constants[100];
        upperBytes3[constants[9]] = (byte) constants[2];
        upperBytes3[constants[11]] = (byte) constants[101];
        upperBytes3[constants[10]] = (byte) constants[2];
        upperBytes3[constants[1]] = (byte) constants[61];
        upperSets[upperSlot3] = TextCodec.bytesToString(upperBytes3);
        int upperSlot4 = constants[9];
        byte[] upperBytes4 = new byte[constants[20]];
        upperBytes4[constants[2]] = (byte) constants[2];
        upperBytes4[constants[4]] = (byte) constants[113];
        upperBytes4[constants[0]] = (byte) constants[2];
        upperBytes4[constants[7]] = (byte) constants[114];
        upperBytes4[constants[9]] = (byte) constants[2];
        upperBytes4[constants[11]] = (byte) constants[115];
        upperBytes4[constants[10]] = (byte) constants[2];
        upperBytes4[constants[1]] = (byte) constants[63];
        upperSets[upperSlot4] = TextCodec.bytesToString(upperBytes4);
        int upperSlot5 = constants[11];
        byte[] upperBytes5 = new byte[constants[20]];
        upperBytes5[constants[2]] = (byte) constants[2];
        upperBytes5[constants[4]] = (byte) constants[120];
        upperBytes5[constants[0]] = (byte) constants[2];
        upperBytes5[constants[7]] = (byte) constants[121];
        upperBytes5[constants[9]] = (byte) constants[2];
        upperBytes5[constants[11]] = (byte) constants[122];
        upperBytes5[constants[10]] = (byte) constants[2];
        upperBytes5[constants[1]] = (byte) constants[64];
        upperSets[upperSlot5] = TextCodec.bytesToString(upperBytes5);
        int upperSlot6 = constants[10];
        byte[] upperBytes6 = new byte[constants[20]];
        upperBytes6[constants[2]] = (byte) constants[2];
        upperBytes6[constants[4]] = (byte) constants[123];
        upperBytes6[constants[0]] = (byte) constants[2];
        upperBytes6[constants[7]] = (byte) constants[124];
        upperBytes6[constants[9]] = (byte) constants[2];
        upperBytes6[constants[11]] = (byte) constants[125];
        upperBytes6[constants[10]] = (byte) constants[2];
        upperBytes6[constants[1]] = (byte) constants[65];
        upperSets[upperSlot6] = TextCodec.bytesToString(upperBytes6);
        int upperSlot7 = constants[1];
        byte[] upperBytes7 = new byte[constants[22]];
        upperBytes7[constants[2]] = (byte) constants[2];
        upperBytes7[constants[4]] = (byte) constants[140];
        upperBytes7[constants[0]] = (byte) constants[2];
        upperBytes7[constants[7]] = (byte) constants[141];
        upperBytes7[constants[9]] = (byte) constants[2];
        upperBytes7[constants[11]] = (byte) constants[142];
        upperBytes7[constants[10]] = (byte) constants[2];
        upperBytes7[constants[1]] = (byte) constants[143];
        upperBytes7[constants[20]] = (byte) constants[2];
        upperBytes7[constants[8]] = (byte) constants[66];
        upperSets[upperSlot7] = TextCodec.bytesToString(upperBytes7);
        int upperSlot8 = constants[20];
        byte[] upperBytes8 = new byte[constants[20]];
        upperBytes8[constants[2]] = (byte) constants[2];
        upperBytes8[constants[4]] = (byte) constants[144];
        upperBytes8[constants[0]] = (byte) constants[2];
        upperBytes8[constants[7]] = (byte) constants[145];
        upperBytes8[constants[9]] = (byte) constants[2];
        upperBytes8[constants[11]] = (byte) constants[146];
        upperBytes8[constants[10]] = (byte) constants[2];
        upperBytes8[constants[1]] = (byte) constants[67];
        upperSets[upperSlot8] = TextCodec.bytesToString(upperBytes8);
        int upperSlot9 = constants[8];
        byte[] upperBytes9 = new byte[constants[22]];
        upperBytes9[constants[2]] = (byte) constants[2];
        upperBytes9[constants[4]] = (byte) constants[155];
        upperBytes9[constants[0]] = (byte) constants[2];
        upperBytes9[constants[7]] = (byte) constants[156];
        upperBytes9[constants[9]] = (byte) constants[2];
        upperBytes9[constants[11]] = (byte) constants[157];
        upperBytes9[constants[10]] = (byte) constants[2];
        upperBytes9[constants[1]] = (byte) constants[158];
        upperBytes9[constants[20]] = (byte) constants[2];
        upperBytes9[constants[8]] = (byte) constants[68];
        upperSets[upperSlot9] = TextCodec.bytesToString(upperBytes9);
        int upperSlot10 = constants[22];
        byte[] upperBytes10 = new byte[constants[0]];
        upperBytes10[constants[2]] = (byte) constants[2];
        upperBytes10[constants[4]] = (byte) constants[14];
        upperSets[upperSlot10] = TextCodec.bytesToString(upperBytes10);
        int upperSlot11 = constants[6];
        byte[] upperBytes11 = new byte[constants[0]];
        upperBytes11[constants[2]] = (byte) constants[2];
        upperBytes11[constants[4]] = (byte) constants[14];
        upperSets[upperSlot11] = TextCodec.bytesToString(upperBytes11);
        upperCharSets = upperSets;
        // These strings and the key pairs below are built from the same constants into local
        // arrays that go out of scope when the method ends.
        String[] extraSets = new String[constants[9]];
        int extraSlot0 = constants[2];
        byte[] extraBytes0 = new byte[constants[10]];
        extraBytes0[constants[2]] = (byte) constants[2];
        extraBytes0[constants[4]] = (byte) constants[80];
        extraBytes0[constants[0]] = (byte) constants[2];
        extraBytes0[constants[7]] = (byte) constants[81];
        extraBytes0[constants[9]] = (byte) constants[2];
        extraBytes0[constants[11]] = (byte) constants[82];
        extraSets[extraSlot0] = TextCodec.bytesToString(extraBytes0);
        int extraSlot1 = constants[4];
        byte[] extraBytes1 = new byte[constants[10]];
        extraBytes1[constants[2]] = (byte) constants[2];
        extraBytes1[constants[4]] = (byte) constants[73];
        extraBytes1[constants[0]] = (byte) constants[2];
        extraBytes1[constants[7]] = (byte) constants[81];
        extraBytes1[constants[9]] = (byte) constants[2];
        extraBytes1[constants[11]] = (byte) constants[82];
        extraSets[extraSlot1] = TextCodec.bytesToString(extraBytes1);
        int extraSlot2 = constants[0];
        byte[] extraBytes2 = new byte[constants[10]];
        extraBytes2[constants[2]] = (byte) constants[2];
        extraBytes2[constants[4]] = (byte) constants[73];
        extraBytes2[constants[0]] = (byte) constants[2];
        extraBytes2[constants[7]] = (byte) constants[74];
        extraBytes2[constants[9]] = (byte) constants[2];
        extraBytes2[constants[11]] = (byte) constants[75];
        extraSets[extraSlot2] = TextCodec.bytesToString(extraBytes2);
        int extraSlot3 = constants[7];
        byte[] extraBytes3 = new byte[constants[10]];
        extraBytes3[constants[2]] = (byte) constants[2];
        extraBytes3[constants[4]] = (byte) constants[25];
        extraBytes3[constants[0]] = (byte) constants[2];
        extraBytes3[constants[7]] = (byte) constants[60];
        extraBytes3[constants[9]] = (byte) constants[2];
        extraBytes3[constants[11]] = (byte) constants[61];
        extraSets[extraSlot3] = TextCodec.bytesToString(extraBytes3);
        String[] extraCopy = extraSets;
        // multiTapKey is set here, so it holds zero until cinitclone has run and again after
        // clears.
        multiTapKey = constants[6];
        int[][] keyPairs = new int[constants[29]][];
        int pairSlot0 = constants[2];
        int[] pair0 = new int[constants[0]];
        pair0[constants[2]] = constants[13];
        pair0[constants[4]] = constants[14];
        keyPairs[pairSlot0] = pair0;
        int pairSlot1 = constants[4];
        int[] pair1 = new int[constants[0]];
        pair1[constants[2]] = constants[25];
        pair1[constants[4]] = constants[77];
        keyPairs[pairSlot1] = pair1;
        int pairSlot2 = constants[0];
        int[] pair2 = new int[constants[0]];
        pair2[constants[2]] = constants[60];
        pair2[constants[4]] = constants[161];
        keyPairs[pairSlot2] = pair2;
        int pairSlot3 = constants[7];
        int[] pair3 = new int[constants[0]];
        pair3[constants[2]] = constants[61];
        pair3[constants[4]] = constants[162];
        keyPairs[pairSlot3] = pair3;
        int pairSlot4 = constants[9];
        int[] pair4 = new int[constants[0]];
        pair4[constants[2]] = constants[63];
        pair4[constants[4]] = constants[76];
        keyPairs[pairSlot4] = pair4;
        int pairSlot5 = constants[11];
        int[] pair5 = new int[constants[0]];
        pair5[constants[2]] = constants[64];
        pair5[constants[4]] = constants[79];
        keyPairs[pairSlot5] = pair5;
        int pairSlot6 = constants[10];
        int[] pair6 = new int[constants[0]];
        pair6[constants[2]] = constants[65];
        pair6[constants[4]] = constants[163];
        keyPairs[pairSlot6] = pair6;
        int pairSlot7 = constants[1];
        int[] pair7 = new int[constants[0]];
        pair7[constants[2]] = constants[66];
        pair7[constants[4]] = constants[75];
        keyPairs[pairSlot7] = pair7;
        int pairSlot8 = constants[20];
        int[] pair8 = new int[constants[0]];
        pair8[constants[2]] = constants[67];
        pair8[constants[4]] = constants[74];
        keyPairs[pairSlot8] = pair8;
        int pairSlot9 = constants[8];
        int[] pair9 = new int[constants[0]];
        pair9[constants[2]] = constants[68];
        pair9[constants[4]] = constants[164];
        keyPairs[pairSlot9] = pair9;
        int pairSlot10 = constants[22];
        int[] pair10 = new int[constants[0]];
        pair10[constants[2]] = constants[47];
        pair10[constants[4]] = constants[165];
        keyPairs[pairSlot10] = pair10;
        int pairSlot11 = constants[6];
        int[] pair11 = new int[constants[0]];
        pair11[constants[2]] = constants[52];
        pair11[constants[4]] = constants[166];
        keyPairs[pairSlot11] = pair11;
        int pairSlot12 = constants[12];
        int[] pair12 = new int[constants[0]];
        pair12[constants[2]] = constants[21];
        pair12[constants[4]] = constants[141];
        keyPairs[pairSlot12] = pair12;
        int pairSlot13 = constants[24];
        int[] pair13 = new int[constants[0]];
        pair13[constants[2]] = constants[19];
        pair13[constants[4]] = constants[80];
        keyPairs[pairSlot13] = pair13;
        int pairSlot14 = constants[5];
        int[] pair14 = new int[constants[7]];
        pair14[constants[2]] = constants[18];
        pair14[constants[4]] = constants[157];
        pair14[constants[0]] = constants[158];
        keyPairs[pairSlot14] = pair14;
        int pairSlot15 = constants[26];
        int[] pair15 = new int[constants[0]];
        pair15[constants[2]] = constants[16];
        pair15[constants[4]] = constants[125];
        keyPairs[pairSlot15] = pair15;
        int pairSlot16 = constants[28];
        int[] pair16 = new int[constants[0]];
        pair16[constants[2]] = constants[17];
        pair16[constants[4]] = constants[122];
        keyPairs[pairSlot16] = pair16;
        int[][] pairsCopy = keyPairs;
    }

    /**
     * Allocates a 175-entry table and computes each entry from an integer expression. Every other
     * member of the class reads its literal values through this table, so nothing else may run
     * before this method.
     */
    private static void initConstants() {
        constants = new int[175];
        constants[0] = " ".length() << " ".length();
        constants[1] = 0x9c ^ 0x9b;
        constants[2] = (0x27 ^ 0x46) & ~(0xf4 ^ 0x95);
        constants[3] = (0x2c ^ 0x25) << " ".length();
        constants[4] = " ".length();
        constants[5] = (0xa1 ^ 0xa6) << " ".length();
        constants[6] = 0xa6 ^ 0xad;
        constants[7] = "   ".length();
        constants[8] = 0xbc ^ 0xb5;
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xab ^ 0xae;
        constants[12] = "   ".length() << (" ".length() << " ".length());
        constants[13] = " ".length() << (0x3d ^ 0x38);
        constants[14] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[15] = (0x84 ^ 0x8d) << "   ".length();
        constants[16] = (0x27 ^ 0x30) << " ".length();
        constants[17] = (0x5b ^ 0x50) << (" ".length() << " ".length());
        constants[18] = " ".length() << ("   ".length() << " ".length());
        constants[19] = 0x14 ^ 0x2b;
        constants[20] = " ".length() << "   ".length();
        constants[21] = 0xa8 ^ 0x89;
        constants[22] = (0x8f ^ 0x8a) << " ".length();
        constants[23] = 0xee ^ 0xb1;
        constants[24] = 0x1b ^ 0x16;
        constants[25] = 0x8c ^ 0xbd;
        constants[26] = 0x86 ^ 0x89;
        constants[27] = (0x9e ^ 0x8f) << " ".length();
        constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[29] = 0 ^ 0x11;
        constants[30] = 0xb4 ^ 0x9b;
        constants[31] = 0x71 ^ 0x62;
        constants[32] = (0x2c ^ 0x25) << (" ".length() << " ".length());
        constants[33] = (0x86 ^ 0x83) << (" ".length() << " ".length());
        constants[34] = 0x2e ^ 0x3b;
        constants[35] = 0x16 ^ 0x3b;
        constants[36] = (0x7c ^ 0x77) << " ".length();
        constants[37] = 0x9f ^ 0x88;
        constants[38] = (0x5d ^ 0x58) << "   ".length();
        constants[39] = "   ".length() << "   ".length();
        constants[40] = 0xa6 ^ 0xbf;
        constants[41] = 0x79 ^ 0x50;
        constants[42] = (0x7e ^ 0x73) << " ".length();
        constants[43] = 0x53 ^ 0x48;
        constants[44] = (0x91 ^ 0x8c) << " ".length();
        constants[45] = (0x22 ^ 0x25) << (" ".length() << " ".length());
        constants[46] = 0x5f ^ 0x42;
        constants[47] = (0x44 ^ 0x51) << " ".length();
        constants[48] = (0xbd ^ 0xb2) << " ".length();
        constants[49] = 0x14 ^ 0xb;
        constants[50] = 0x36 ^ 0x1d;
        constants[51] = (0x60 ^ 0x6f) << (" ".length() << " ".length());
        constants[52] = 0x10 ^ 0x33;
        constants[53] = 0x1f ^ 0x22;
        constants[54] = 0x63 ^ 0x46;
        constants[55] = (0x7b ^ 0x64) << " ".length();
        constants[56] = (0xd7 ^ 0xc4) << " ".length();
        constants[57] = 0x59 ^ 0x7e;
        constants[58] = 0xbf ^ 0x84;
        constants[59] = (0x24 ^ 0x1b) << " ".length();
        constants[60] = (0x60 ^ 0x79) << " ".length();
        constants[61] = 0 ^ 0x33;
        constants[62] = (0xb3 ^ 0x9c) << " ".length();
        constants[63] = (0x66 ^ 0x6b) << (" ".length() << " ".length());
        constants[64] = 0xae ^ 0x9b;
        constants[65] = (0x2b ^ 0x30) << " ".length();
        constants[66] = 0xf7 ^ 0xc0;
        constants[67] = (0x86 ^ 0x81) << "   ".length();
        constants[68] = 0x6c ^ 0x55;
        constants[69] = 0x26 ^ 0x5d;
        constants[70] = 0x7e ^ 3;
        constants[71] = 2 ^ 0x59;
        constants[72] = 0x37 ^ 0x6a;
        constants[73] = 5 ^ 0x44;
        constants[74] = (0x72 ^ 0x53) << " ".length();
        constants[75] = 0xe5 ^ 0xa6;
        constants[76] = (0x58 ^ 0x49) << (" ".length() << " ".length());
        constants[77] = 0xff ^ 0xba;
        constants[78] = (0xa5 ^ 0x86) << " ".length();
        constants[79] = 0xda ^ 0x9d;
        constants[80] = 0x30 ^ 0x51;
        constants[81] = (0x86 ^ 0xb7) << " ".length();
        constants[82] = 0x1f ^ 0x7c;
        constants[83] = -(0x71 ^ 0x6e);
        constants[84] = -(0x6c ^ 0x4c);
        constants[85] = -(0x44 ^ 0x19);
        constants[86] = -(0x7e ^ 0x63);
        constants[87] = -(0x55 ^ 0xa);
        constants[88] = -(0x39 ^ 0x27);
        constants[89] = -(0x16 ^ 0x4d);
        constants[90] = -(0x2c ^ 0x75);
        constants[91] = -(0x7a ^ 0x2d);
        constants[92] = -(0xd5 ^ 0x80);
        constants[93] = -(0xfd ^ 0xae);
        constants[94] = -(0x7a ^ 0x2b);
        constants[95] = -(0xda ^ 0x95);
        constants[96] = -(0x5a ^ 0x17);
        constants[97] = -(0x40 ^ 0xb);
        constants[98] = -(0xf4 ^ 0xbd);
        constants[99] = (0xa1 ^ 0xb8) << (" ".length() << " ".length());
        constants[100] = 0x18 ^ 0x7d;
        constants[101] = (0x46 ^ 0x75) << " ".length();
        constants[102] = -(0x18 ^ 0xf);
        constants[103] = -(0x2a ^ 0x32);
        constants[104] = -(0xfa ^ 0xbf);
        constants[105] = -(0xc5 ^ 0x86);
        constants[106] = -(9 ^ 0x4e);
        constants[107] = -(0x4a ^ 0x5c);
        constants[108] = -(0x5a ^ 0x1b);
        constants[109] = -(0x1d ^ 0x22);
        constants[110] = -(0x4d ^ 0x70);
        constants[111] = -(0x1e ^ 0x25);
        constants[112] = -(0xa0 ^ 0x99);
        constants[113] = 0x26 ^ 0x41;
        constants[114] = (0x12 ^ 0x1f) << "   ".length();
        constants[115] = 0x4c ^ 0x25;
        constants[116] = -(0x50 ^ 0x43);
        constants[117] = -(0x47 ^ 0x53);
        constants[118] = -(1 ^ 0x36);
        constants[119] = -(0x11 ^ 0x24);
        constants[120] = (0x51 ^ 0x64) << " ".length();
        constants[121] = 0xe1 ^ 0x8a;
        constants[122] = (0x19 ^ 2) << (" ".length() << " ".length());
        constants[123] = 0x2a ^ 0x47;
        constants[124] = (0x8a ^ 0xbd) << " ".length();
        constants[125] = 0x6c ^ 3;
        constants[126] = -(0x34 ^ 0x39);
        constants[127] = -(0x3d ^ 0x33);
        constants[128] = -(0xa2 ^ 0x93);
        constants[129] = -(0x87 ^ 0x8c);
        constants[130] = -(0xb5 ^ 0x86);
        constants[131] = -(0x5c ^ 0x50);
        constants[132] = -(0x56 ^ 0x79);
        constants[133] = -(0x62 ^ 0x4f);
        constants[134] = -(0x11 ^ 0x3a);
        constants[135] = -(0x2f ^ 6);
        constants[136] = -(0x73 ^ 0x54);
        constants[137] = -(0x98 ^ 0xbd);
        constants[138] = -(0x87 ^ 0xa4);
        constants[139] = -(0x8b ^ 0xaa);
        constants[140] = (0x35 ^ 0x32) << (" ".length() << (" ".length() << " ".length()));
        constants[141] = 0xb5 ^ 0xc4;
        constants[142] = (0x9b ^ 0xa2) << " ".length();
        constants[143] = 0xe1 ^ 0x92;
        constants[144] = (0xa4 ^ 0xb9) << (" ".length() << " ".length());
        constants[145] = 0x7c ^ 9;
        constants[146] = (0x9e ^ 0xa5) << " ".length();
        constants[147] = -(0x32 ^ 0x34);
        constants[148] = -(1 ^ 6);
        constants[149] = -(0x3f ^ 0x26);
        constants[150] = -(0xba ^ 0xa1);
        constants[151] = -(0x93 ^ 0xc3);
        constants[152] = -(0x7e ^ 0x6b);
        constants[153] = -(0x25 ^ 0x34);
        constants[154] = -(0xce ^ 0xc1);
        constants[155] = 0x3d ^ 0x4a;
        constants[156] = (0x91 ^ 0x9e) << "   ".length();
        constants[157] = 0xe8 ^ 0x91;
        constants[158] = (0x52 ^ 0x6f) << " ".length();
        constants[159] = -"   ".length();
        constants[160] = -(0x6d ^ 0x64);
        constants[161] = (0x12 ^ 7) << (" ".length() << " ".length());
        constants[162] = 0x6b ^ 0x3e;
        constants[163] = (0x76 ^ 0x53) << " ".length();
        constants[164] = 0x3e ^ 0x73;
        constants[165] = " ".length() << (0x94 ^ 0x93);
        constants[166] = 121 + 12 - 7 + 11;
        constants[167] = " ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[168] = (0x3e ^ 0x13) << " ".length();
        constants[169] = (0x2e ^ 0x53) << (" ".length() << " ".length());
        constants[170] = -(1445 + 18 - 808 + 1329);
        constants[171] = (0x73 ^ 0xe) << "   ".length();
        constants[172] = -(0xb8 ^ 0xb0);
        constants[173] = (0x10 ^ 0x23) << (" ".length() << " ".length());
        constants[174] = 3723877 + 962775 - 4593918 + 5499671 << " ".length();
    }

/**
 * Resets all static state to defaults, including the shared editing flag and the midlet and canvas
 * references. After this call, any member that reads constants, and new instances too, fail until
 * cinitclone runs again. cinitclone does not restore editing, keyStatus, canvas or midlet.
 */
public static void clears()
{
	 rateIndex = 0;
	 repeatTimes= null;
	 fontHeight= 0;
	 lowerCharSets= null;
	 upperCharSets= null;
	 editing = false;
	 keyStatus= 0;
	 multiTapKey= 0;
	 canvas= null;
	 midlet= null;
	 constants= null;
}
}
