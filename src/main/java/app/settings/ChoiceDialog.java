/*
 * A modal overlay that wraps a prompt message in a text box and stacks two labelled input fields
 * beneath it. setChoices sizes and places both fields from the screen size, the label widths and
 * GameScreen2.topOffset, and it sets the rowHeight margin that setContent later uses for its wrap
 * width. setContent clears the fields, wraps the message, attaches the two menu items and installs
 * the dialog as GameCanvas.overlay. Each frame, update picks the active field from keys or touch,
 * gives that field's menu to thirdItem and places all three menu items along the bottom. handleKey
 * and draw follow the same selected index before handing over to Widget.
 */
package app.settings;

/**
 * Two-field dialog - shows a message above two labelled input fields
 */
public final class ChoiceDialog extends Widget implements Listener {
    
    public InputField choiceOne;
    public InputField choiceTwo;
    /**
     * Wrapped message lines, filled by setContent and drawn inside the text box.
     */
    private String[] lines;
    /**
     * Despite its name, this is a horizontal margin: it offsets the fields from the left edge,
     * shrinks their width and narrows the message wrap width.
     */
    private int rowHeight;
    /**
     * Active field: 0 means choiceOne, and any other value means choiceTwo.
     */
    private int selected;
    /**
     * Number of wrapped message lines; draw uses it to grow the text box.
     */
    private int lineCount;
    /**
     * Width of the wider label, so both fields start at the same x.
     */
    private int textWidth;
    private static int[] constants;
    
    public ChoiceDialog() {
        new MenuItem("", constants[0], null);
        choiceOne = new InputField();
        choiceTwo = new InputField();
    }
    
    /**
     * Lays out the two input fields and sets their labels
     */
    public final void setChoices(String label1, String label2) {
        // Keeps the larger of the two label widths; for example, widths 40 and 55 give textWidth
        // 55, and both fields then start at rowHeight + 55 + constants[4].
        if (BitmapFont.SMALL.measureWidth(label1) > BitmapFont.SMALL.measureWidth(label2)) {
            textWidth = BitmapFont.SMALL.measureWidth(label1);
        } else {
            textWidth = BitmapFont.SMALL.measureWidth(label2);
        }
        
        // The margin and the selection are reset on every call, and screens no wider than
        // constants[3] get the alternative margin.
        rowHeight = constants[1];
        selected = constants[2];
        
        if (GameCanvas.SCREEN_WIDTH_B <= constants[3]) {
            rowHeight = constants[4];
        }
        
        // The width subtracts a multiple of the margin plus the label column, so the field ends
        // inset from the right edge.
        choiceOne.posX = rowHeight + textWidth + constants[4];
        // choiceOne sits higher than choiceTwo because its y subtracts a multiple of topOffset,
        // while choiceTwo's y subtracts topOffset only once.
        choiceOne.posY = GameCanvas.SCREEN_HEIGHT_B - constants[5] * GameScreen2.topOffset - constants[6];
        choiceOne.width = GameCanvas.SCREEN_WIDTH_B - constants[5] * rowHeight - textWidth - constants[7];
        choiceOne.height = GameScreen2.topOffset + constants[5];
        choiceOne.focused = (constants[8] != 0);
        choiceOne.label = label1;
        
        choiceTwo.posX = rowHeight + textWidth + constants[4];
        choiceTwo.posY = GameCanvas.SCREEN_HEIGHT_B - GameScreen2.topOffset - constants[9];
        choiceTwo.width = GameCanvas.SCREEN_WIDTH_B - constants[5] * rowHeight - textWidth - constants[7];
        choiceTwo.height = GameScreen2.topOffset + constants[5];
        choiceTwo.label = label2;
        
        // The third menu slot starts with the first field's menu; update later swaps it according
        // to selected.
        thirdItem = choiceOne.menu;
    }
    
    /**
     * Opens the dialog with the message text, two menu items and input modes for both fields
     */
    public final void setContent(String question, MenuItem okItem, MenuItem cancelItem,
            int mode1, int mode2) {
        // Both fields are emptied so text from an earlier use of the dialog does not carry over.
        choiceOne.setText("");
        choiceOne.setInputMode(mode1);
        choiceTwo.setText("");
        choiceTwo.setInputMode(mode2);
        
        // The wrap width depends on rowHeight, so setChoices must have run first to give a
        // sensible width.
        lines = BitmapFont.SMALL.splitLines(question, GameCanvas.SCREEN_WIDTH_B - rowHeight * constants[10]);
        lineCount = BitmapFont.SMALL.wrapText(question, GameCanvas.SCREEN_WIDTH_B - rowHeight * constants[10]).size();
        
        this.firstItem = okItem;
        this.secondItem = cancelItem;
        // Setting the overlay is what makes the dialog receive draw, update and key calls.
        GameCanvas.overlay = this;
    }
    
    @Override
    public final void draw(ScaledGraphics canvas) {
        // Each wrapped line moves the box top up by constants[12] and adds the same amount to its
        // height, so the bottom edge stays fixed above itemHeight.
        GameCanvas.audio.drawTextBox(canvas, rowHeight, GameCanvas.SCREEN_HEIGHT_B - constants[11] - GameScreen2.itemHeight - lineCount * constants[12], GameCanvas.SCREEN_WIDTH_B - (rowHeight << constants[8]), constants[13] + lineCount * constants[12], lines, null);
        // The label starts textWidth plus a fixed gap to the left of the field, with a fixed
        // suffix appended.
        BitmapFont.SMALL.drawString(canvas, choiceOne.label + StringDecoder.bytesToString(new byte[]{(byte) constants[2], (byte) constants[15], (byte) constants[2], (byte) constants[16]}),
                choiceOne.posX - textWidth - constants[17], choiceOne.posY + constants[17], constants[2]);
        choiceOne.draw(canvas);
        
        // The clip is reset to the full screen so the second label starts unclipped, whatever
        // state drawing the first field left behind.
        canvas.setClip(constants[2], constants[2], GameCanvas.SCREEN_WIDTH_B, GameCanvas.SCREEN_HEIGHT_B);
        BitmapFont.SMALL.drawString(canvas, choiceTwo.label + StringDecoder.bytesToString(new byte[]{(byte) constants[2], (byte) constants[15], (byte) constants[2], (byte) constants[16]}),
                choiceTwo.posX - textWidth - constants[17], choiceTwo.posY + constants[17], constants[2]);
        choiceTwo.draw(canvas);
        
        // Widget draws last, so the menu items appear on top of the fields.
        super.draw(canvas);
    }
    
    @Override
    public final void handleKey(int keyCode) {
        // Only the selected field receives the key; Widget then gets it for menu handling.
        if (selected == 0) {
            choiceOne.handleKey(keyCode);
        } else {
            choiceTwo.handleKey(keyCode);
        }
        super.handleKey(keyCode);
    }
    
    @Override
    public final void update() {
        // When both switch keys are down in the same frame, the later check wins.
        if (GameCanvas.keyDown[constants[5]]) {
            selected = constants[2];
        }
        if (GameCanvas.keyDown[constants[18]]) {
            selected = constants[8];
        }
        
        // The two branches swap which table entry each field's focus flag comes from, and only the
        // active field is updated.
        if (selected == 0) {
            choiceOne.focused = (constants[8] != 0);
            choiceTwo.focused = (constants[2] != 0);
            thirdItem = choiceOne.menu;
            choiceOne.update();
        } else {
            choiceOne.focused = (constants[2] != 0);
            choiceTwo.focused = (constants[8] != 0);
            thirdItem = choiceTwo.menu;
            choiceTwo.update();
        }
        
        // Touch runs after the key checks, so a press inside a field's rectangle overrides them;
        // if both rectangles match, choiceTwo wins.
        if (GameCanvas.touchLayout && GameCanvas.pointerActive && GameCanvas.dragged) {
            if (GameCanvas.isPressedIn(choiceOne.posX, choiceOne.posY,
                    choiceOne.width, choiceOne.height)) {
                selected = constants[2];
            }
            if (GameCanvas.isPressedIn(choiceTwo.posX, choiceTwo.posY,
                    choiceTwo.width, choiceTwo.height)) {
                selected = constants[8];
            }
        }
        
        // Positions are recomputed each frame from the screen centre: the first and second items
        // sit left of centre, the third right of it, all on the same row.
        if (firstItem != null) {
            firstItem.posX = GameCanvas.SCREEN_WIDTH_B / constants[5] - constants[19];
            firstItem.posY = GameCanvas.SCREEN_HEIGHT_B - constants[20];
        }
        if (secondItem != null) {
            secondItem.posX = GameCanvas.SCREEN_WIDTH_B / constants[5] - constants[21];
            secondItem.posY = GameCanvas.SCREEN_HEIGHT_B - constants[20];
        }
        if (thirdItem != null) {
            thirdItem.posX = GameCanvas.SCREEN_WIDTH_B / constants[5] + constants[22];
            thirdItem.posY = GameCanvas.SCREEN_HEIGHT_B - constants[20];
        }
        
        super.update();
    }
    
    @Override
    public final void onEvent(int eventType, Object data) {
    }

    static {
        // The static block fills the table before any instance exists, which matters because the
        // constructor reads constants[0].
        Static.regClass(73);
        cinitclone();
    }
    
    // --------------------- INITIALIZATION ---------------------
    public static void cinitclone() {
        initConstants();
    }
    
    // --------------------- STATIC FIELD CONSTANTS ---------------------
    private static void initConstants() {
        // The layout offsets and key indexes are read from this table by position.
        constants = new int[23];
        constants[0] = ((0x54 ^ 0x29) << "   ".length());
        constants[1] = ((0x57 ^ 0x52) << "   ".length());
        constants[2] = (0x7C ^ 0x6D) << (" ".length() << " ".length()) & ~((0x72 ^ 0x63) << (" ".length() << " ".length()));
        constants[3] = ((0x8E ^ 0x85) << (" ".length() << (" ".length() << " ".length())));
        constants[4] = (0x9E ^ 0x9B) << " ".length();
        constants[5] = " ".length() << " ".length();
        constants[6] = ((0x4E ^ 0x57) << " ".length());
        constants[7] = ((0x13 ^ 0x16) << (" ".length() << " ".length()));
        constants[8] = " ".length();
        constants[9] = (0x45 ^ 0x6E);
        constants[10] = "   ".length();
        constants[11] = (0x11 ^ 0x44);
        constants[12] = (0x8F ^ 0x82);
        constants[13] = (0x86 ^ 0x83) << (" ".length() << (" ".length() << " ".length()));
        constants[14] = (" ".length() << (" ".length() << " ".length()));
        constants[15] = ((0x43 ^ 0x5E) << " ".length());
        constants[16] = (" ".length() << (0x1E ^ 0x1B));
        constants[17] = (0x6A ^ 0x6F);
        constants[18] = " ".length() << "   ".length();
        constants[19] = ((0x27 ^ 0x22) << (0x44 ^ 0x41));
        constants[20] = ((0xCA ^ 0xC7) << " ".length());
        constants[21] = (0x70 ^ 0x53);
        constants[22] = ((0x15 ^ 0x1E) << "   ".length());
    }
    
    /**
     * After this call, every method that reads constants throws NullPointerException until
     * cinitclone runs again.
     */
    public static void clears() {
        constants = null;
    }
}
