/**
 * Shows a question above two labelled text fields and lets the user type into whichever field is
 * selected. setChoices lays out both fields from the wider label and the screen size. setContent
 * then clears and configures the fields, wraps the question and installs the panel as
 * AppCanvas.overlay, so setChoices must run first: the wrap width uses rowHeight, which only
 * setChoices sets. Each onTick reads keys and pointer taps into selected, moves focus and the
 * right command to the chosen field, ticks only that field and places the three command items;
 * onKeyEvent forwards keys only to that same field.
 */
public final class ChoicePanel extends Component implements Callback {
    /**
     * Wrapped question lines built by setContent and handed to drawTextBox in paint.
     */
    private String[] lines;
    public TextInput choiceOne;
    public TextInput choiceTwo;
    /**
     * Horizontal margin set in setChoices (constants[4] on screens no wider than constants[3],
     * else constants[1]); it offsets the fields and narrows both the text box and the wrap width.
     */
    private int rowHeight;
    /**
     * Zero routes focus, keys and ticks to choiceOne; any other value routes them to choiceTwo.
     */
    private int selected;
    /**
     * Count of wrapped question lines; paint grows the text box upward by constants[12] pixels for
     * each one.
     */
    private int lineCount;
    /**
     * Pixel width of the wider of the two labels, so both fields share one left edge and both
     * labels fit to its left.
     */
    private int textWidth;
    /**
     * Layout and key-index values filled by initConstants when the class loads; after clears sets
     * it to null, every method that indexes it throws NullPointerException until cinitclone runs
     * again.
     */
    private static int[] constants;
    
    static {
        Static.regClass(73);
        cinitclone();
    }
    
    public ChoicePanel() {
        new MenuItem("", ChoicePanel.constants[0], null);
        this.choiceOne = new TextInput();
        this.choiceTwo = new TextInput();
    }
    
    public final void setChoices(final String leftChoice, final String rightChoice) {
        // Takes the larger of the two measured label widths; with labels measuring 40 and 55
        // pixels, textWidth becomes 55.
        this.textWidth = (BitmapFont.gravel.measureWidth(leftChoice) > BitmapFont.gravel.measureWidth(rightChoice)) ? BitmapFont.gravel.measureWidth(leftChoice) : BitmapFont.gravel.measureWidth(rightChoice);
        this.rowHeight = ChoicePanel.constants[1];
        this.selected = ChoicePanel.constants[2];
        if (AppCanvas.screenWidth <= ChoicePanel.constants[3]) {
            this.rowHeight = ChoicePanel.constants[4];
        }
        // The field's left edge is margin plus widest label plus a gap, and its width takes off
        // the label and margins again, so the field ends inside the right margin.
        this.choiceOne.left = this.rowHeight + this.textWidth + ChoicePanel.constants[4];
        // choiceOne sits a multiple of Screen.barHeight higher than choiceTwo, stacking the two
        // fields above the bottom of the screen.
        this.choiceOne.top = AppCanvas.screenHeight - ChoicePanel.constants[5] * Screen.barHeight - ChoicePanel.constants[6];
        this.choiceOne.width = AppCanvas.screenWidth - ChoicePanel.constants[5] * this.rowHeight - this.textWidth - ChoicePanel.constants[7];
        this.choiceOne.height = Screen.barHeight + ChoicePanel.constants[5];
        // The focus flag is derived the same way onTick derives it for choiceOne when selected is
        // zero.
        this.choiceOne.focused = (ChoicePanel.constants[8] != 0);
        this.choiceOne.label = leftChoice;
        this.choiceTwo.left = this.rowHeight + this.textWidth + ChoicePanel.constants[4];
        this.choiceTwo.top = AppCanvas.screenHeight - Screen.barHeight - ChoicePanel.constants[9];
        this.choiceTwo.width = AppCanvas.screenWidth - ChoicePanel.constants[5] * this.rowHeight - this.textWidth - ChoicePanel.constants[7];
        this.choiceTwo.height = Screen.barHeight + ChoicePanel.constants[5];
        this.choiceTwo.label = rightChoice;
        // The right command starts as choiceOne's menu; onTick re-points it at the selected field
        // on every tick.
        this.rightCommand = this.choiceOne.menu;
    }
    
    public final void setContent(final String questionText, final MenuItem left, final MenuItem right, final int leftInputMode, final int rightInputMode) {
        // Clears both fields before showing, so text typed for an earlier question does not carry
        // over.
        this.choiceOne.setText("");
        this.choiceOne.setInputMode(leftInputMode);
        this.choiceTwo.setText("");
        this.choiceTwo.setInputMode(rightInputMode);
        // The question is wrapped twice at the same width: once into the array paint draws and
        // once into a collection whose size becomes lineCount.
        this.lines = BitmapFont.gravel.wrapLines(questionText, AppCanvas.screenWidth - this.rowHeight * ChoicePanel.constants[10]);
        this.lineCount = BitmapFont.gravel.wrapText(questionText, AppCanvas.screenWidth - this.rowHeight * ChoicePanel.constants[10]).size();
        // left and right go to the left and center slots; the right slot stays tied to the focused
        // field's menu.
        this.leftCommand = left;
        this.centerCommand = right;
        // The overlay is installed last, after the fields, lines and commands are all set.
        AppCanvas.overlay = this;
    }
    
    @Override
    public final void accept(final int eventID, final Object data) {
    }
    
    @Override
    public final void paint(final ScaledGraphics graphics) {
        // The box's top is raised by constants[12] for each wrapped line while its height grows by
        // the same amount, so longer questions extend upward instead of covering the fields.
        AppCanvas.fontCache.drawTextBox(graphics, this.rowHeight, AppCanvas.screenHeight - ChoicePanel.constants[11] - Screen.buttonHeight - this.lineCount * ChoicePanel.constants[12], AppCanvas.screenWidth - (this.rowHeight << ChoicePanel.constants[8]), ChoicePanel.constants[13] + this.lineCount * ChoicePanel.constants[12], this.lines, null);
        // Each label plus a fixed suffix is drawn left of its field, starting textWidth +
        // constants[17] pixels before the field's left edge.
        BitmapFont.gravel.drawString(graphics, new StringBuilder(String.valueOf(this.choiceOne.label)).append(StringDecoder.toStringFromPairs(new byte[] { 0, 58, 0, 32 })).toString(), this.choiceOne.left - this.textWidth - ChoicePanel.constants[17], this.choiceOne.top + ChoicePanel.constants[17], ChoicePanel.constants[2]);
        this.choiceOne.paint(graphics);
        // Restores a full-screen clip before the second label, so any clip left by choiceOne.paint
        // does not cut it.
        graphics.setClipScaled(ChoicePanel.constants[2], ChoicePanel.constants[2], AppCanvas.screenWidth, AppCanvas.screenHeight);
        BitmapFont.gravel.drawString(graphics, new StringBuilder(String.valueOf(this.choiceTwo.label)).append(StringDecoder.toStringFromPairs(new byte[] { 0, 58, 0, 32 })).toString(), this.choiceTwo.left - this.textWidth - ChoicePanel.constants[17], this.choiceTwo.top + ChoicePanel.constants[17], ChoicePanel.constants[2]);
        this.choiceTwo.paint(graphics);
        super.paint(graphics);
    }
    
    @Override
    public final void onKeyEvent(final int keyCode) {
        // Only the selected field receives the key; base handling runs afterwards.
        if (this.selected != 0) {
            this.choiceTwo.handleKey(keyCode);
        }
        else {
            this.choiceOne.handleKey(keyCode);
        }
        super.onKeyEvent(keyCode);
    }
    
    @Override
    public final void onTick() {
        // Two keysPressed slots, constants[5] and constants[18], select choiceOne or choiceTwo.
        // They are read before the focus update, so a key press takes effect in the same tick.
        if (AppCanvas.keysPressed[ChoicePanel.constants[5]]) {
            this.selected = ChoicePanel.constants[2];
        }
        if (AppCanvas.keysPressed[ChoicePanel.constants[18]]) {
            this.selected = ChoicePanel.constants[8];
        }
        // Focus, the right command and ticking all follow selected, so only the active field
        // advances each tick.
        if (this.selected != 0) {
            this.choiceOne.focused = (ChoicePanel.constants[2] != 0);
            this.choiceTwo.focused = (ChoicePanel.constants[8] != 0);
            this.rightCommand = this.choiceTwo.menu;
            this.choiceTwo.tick();
        }
        else {
            this.choiceOne.focused = (ChoicePanel.constants[8] != 0);
            this.choiceTwo.focused = (ChoicePanel.constants[2] != 0);
            this.rightCommand = this.choiceOne.menu;
            this.choiceOne.tick();
        }
        // A completed tap inside a field's rectangle selects it. This runs after the focus update,
        // so the change shows on the next tick.
        if (AppCanvas.pointerEnabled && AppCanvas.released && AppCanvas.tapped) {
            if (AppCanvas.isPointerInRect(this.choiceOne.left, this.choiceOne.top, this.choiceOne.width, this.choiceOne.height)) {
                this.selected = ChoicePanel.constants[2];
            }
            if (AppCanvas.isPointerInRect(this.choiceTwo.left, this.choiceTwo.top, this.choiceTwo.width, this.choiceTwo.height)) {
                this.selected = ChoicePanel.constants[8];
            }
        }
        // Command positions are recomputed every tick from the current screen size, measured from
        // screenWidth / constants[5]: left and center items sit left of that point, the right item
        // to its right.
        if (this.leftCommand != null) {
            this.leftCommand.posX = AppCanvas.screenWidth / ChoicePanel.constants[5] - ChoicePanel.constants[19];
            this.leftCommand.posY = AppCanvas.screenHeight - ChoicePanel.constants[20];
        }
        if (this.centerCommand != null) {
            this.centerCommand.posX = AppCanvas.screenWidth / ChoicePanel.constants[5] - ChoicePanel.constants[21];
            this.centerCommand.posY = AppCanvas.screenHeight - ChoicePanel.constants[20];
        }
        if (this.rightCommand != null) {
            this.rightCommand.posX = AppCanvas.screenWidth / ChoicePanel.constants[5] + ChoicePanel.constants[22];
            this.rightCommand.posY = AppCanvas.screenHeight - ChoicePanel.constants[20];
        }
        super.onTick();
    }

    /**
     * The static initializer calls this, and calling it again after clears refills constants.
     */
    public static void cinitclone() {
        initConstants();
    }

    /**
     * Allocates a new 23-slot array on every call, replacing any earlier one.
     */
    private static void initConstants() {
        (ChoicePanel.constants = new int[23])[0] = (0x54 ^ 0x29) << "   ".length();
        ChoicePanel.constants[1] = (0x57 ^ 0x52) << "   ".length();
        ChoicePanel.constants[2] = (0x7c ^ 0x6d) << (" ".length() << " ".length()) & ~((0x72 ^ 0x63) << (" ".length() << " ".length()));
        ChoicePanel.constants[3] = (0x8e ^ 0x85) << (" ".length() << (" ".length() << " ".length()));
        ChoicePanel.constants[4] = (0x9e ^ 0x9b) << " ".length();
        ChoicePanel.constants[5] = " ".length() << " ".length();
        ChoicePanel.constants[6] = (0x4e ^ 0x57) << " ".length();
        ChoicePanel.constants[7] = (0x13 ^ 0x16) << (" ".length() << " ".length());
        ChoicePanel.constants[8] = " ".length();
        ChoicePanel.constants[9] = 0x45 ^ 0x6e;
        ChoicePanel.constants[10] = "   ".length();
        ChoicePanel.constants[11] = 0x11 ^ 0x44;
        ChoicePanel.constants[12] = 0x8f ^ 0x82;
        ChoicePanel.constants[13] = (0x86 ^ 0x83) << (" ".length() << (" ".length() << " ".length()));
        ChoicePanel.constants[14] = " ".length() << (" ".length() << " ".length());
        ChoicePanel.constants[15] = (0x43 ^ 0x5e) << " ".length();
        ChoicePanel.constants[16] = " ".length() << (0x1e ^ 0x1b);
        ChoicePanel.constants[17] = 0x6a ^ 0x6f;
        ChoicePanel.constants[18] = " ".length() << "   ".length();
        ChoicePanel.constants[19] = (0x27 ^ 0x22) << (0x44 ^ 0x41);
        ChoicePanel.constants[20] = (0xca ^ 0xc7) << " ".length();
        ChoicePanel.constants[21] = 0x70 ^ 0x53;
        ChoicePanel.constants[22] = (0x15 ^ 0x1e) << "   ".length();
    }

    /**
     * Nulls the table; every other method depends on it until cinitclone runs.
     */
    public static void clears() {
        ChoicePanel.constants = null;
    }
}
