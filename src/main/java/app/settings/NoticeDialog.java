/*
 * A modal overlay that wraps a message in a fixed-height text box above a single input field. The
 * constructor places the field once, using the screen size and GameScreen2.topOffset. show and
 * showSimple both clear the field, set its input mode, wrap the message, fill menu slots and
 * install the dialog as GameCanvas.overlay. show fills all three slots, while showSimple sets only
 * the second slot and empties the third. Keys and updates go to the field first and then to
 * Widget.
 */
package app.settings;

/**
 * Notice dialog - shows a message above a single input field
 */
public final class NoticeDialog extends Widget {
    
    public InputField button;
    /**
     * Wrapped message lines drawn inside the text box.
     */
    private String[] lines;
    /**
     * Left inset of the text box; the static block has already filled constants before this
     * initializer runs.
     */
    private int originX = constants[0];
    private static int[] constants;
    
    public NoticeDialog() {
        // Screens no wider than constants[1] get a smaller inset.
        if (GameCanvas.SCREEN_WIDTH_B <= constants[1]) {
            originX = constants[2];
        }
        button = new InputField();
        button.posX = originX + constants[2];
        button.posY = GameCanvas.SCREEN_HEIGHT_B - GameScreen2.topOffset - constants[3];
        // The width subtracts a multiple of the field's left offset, so the field is inset on the
        // right as well.
        button.width = GameCanvas.SCREEN_WIDTH_B - constants[4] * (originX + constants[2]);
        button.height = GameScreen2.topOffset + constants[4];
        button.focused = (constants[5] != 0);
        // The field's menu is assigned here and again by each show call, after showSimple clears it
        thirdItem = button.menu;
    }
    
    /**
     * Shows the notice with a message, a newly created first menu item, the given second item and the field's menu
     */
    public final void show(String message, MenuItem okItem, int buttonCount) {
        // Any exception is only printed, and because the overlay assignment comes last, a failed
        // call leaves the dialog unshown.
        try {
            button.setText("");
            button.setInputMode(buttonCount);
            // The wrap width removes the shifted inset from the screen width, matching the box
            // width used in draw.
            lines = BitmapFont.SMALL.splitLines(message, GameCanvas.SCREEN_WIDTH_B - (originX << constants[5]));
            // A new first item is built on every call, replacing the one from any earlier call.
            firstItem = new MenuItem(Resources.menuLabel, GameCanvas.getInstance(), constants[6], null);
            secondItem = okItem;
            thirdItem = button.menu;
            
            if (firstItem != null) {
                // The first and second items sit left of the screen centre at different offsets,
                // the third right of it, all at the same height.
                firstItem.posX = GameCanvas.SCREEN_WIDTH_B / constants[4] - constants[7];
                firstItem.posY = GameCanvas.SCREEN_HEIGHT_B - constants[8];
            }
            if (secondItem != null) {
                secondItem.posX = GameCanvas.SCREEN_WIDTH_B / constants[4] - constants[9];
                secondItem.posY = GameCanvas.SCREEN_HEIGHT_B - constants[8];
            }
            if (thirdItem != null) {
                thirdItem.posX = GameCanvas.SCREEN_WIDTH_B / constants[4] + constants[10];
                thirdItem.posY = GameCanvas.SCREEN_HEIGHT_B - constants[8];
            }
            
            GameCanvas.overlay = this;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Shows the notice with only the given menu item (the field's menu is removed)
     */
    public final void showSimple(String message, MenuItem button, int buttonCount) {
        try {
            this.button.setText("");
            this.button.setInputMode(buttonCount);
            lines = BitmapFont.SMALL.splitLines(message, GameCanvas.SCREEN_WIDTH_B - (originX << constants[5]));
            secondItem = button;
            // Emptying the third slot hides the field's menu until the next show call restores it.
            thirdItem = null;
            
            if (secondItem != null) {
                secondItem.posX = GameCanvas.SCREEN_WIDTH_B / constants[4] - constants[9];
                secondItem.posY = GameCanvas.SCREEN_HEIGHT_B - constants[8];
            }
            
            GameCanvas.overlay = this;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public final void draw(ScaledGraphics canvas) {
        // The box height is a fixed table value, so it does not grow with the number of wrapped
        // lines.
        GameCanvas.audio.drawTextBox(canvas, originX, GameCanvas.SCREEN_HEIGHT_B - constants[11] - GameScreen2.itemHeight, GameCanvas.SCREEN_WIDTH_B - (originX << constants[5]), constants[12], lines, null);
        button.draw(canvas);
        super.draw(canvas);
    }
    
    @Override
    public final void handleKey(int keyCode) {
        // The field handles the key before Widget does, for the menu items.
        button.handleKey(keyCode);
        super.handleKey(keyCode);
    }
    
    @Override
    public final void update() {
        button.update();
        super.update();
    }

    static {
        // Registers the class and fills the layout table before any instance is built.
        Static.regClass(27);
        cinitclone();
    }
    
    // --------------------- INITIALIZATION ---------------------
    public static void cinitclone() {
        initConstants();
    }
    
    // --------------------- STATIC FIELD CONSTANTS ---------------------
    private static void initConstants() {
        constants = new int[13];
        constants[0] = ((0x99 ^ 0x9C) << "   ".length());
        constants[1] = ((0xB ^ 0) << (" ".length() << (" ".length() << " ".length())));
        constants[2] = ((0x53 ^ 0x56) << " ".length());
        constants[3] = (0x82 ^ 0xA9);
        constants[4] = (" ".length() << " ".length());
        constants[5] = " ".length();
        constants[6] = 2291 + 802 - 1933 + 3281 << " ".length();
        constants[7] = ((0x84 ^ 0x81) << (0xB9 ^ 0xBC));
        constants[8] = ((0x9B ^ 0x96) << " ".length());
        constants[9] = (0x27 ^ 0x4);
        constants[10] = ((0xB8 ^ 0xB3) << "   ".length());
        constants[11] = (0x54 ^ 0x19);
        constants[12] = (0xD4 ^ 0x91);
    }
    
    /**
     * Clearing the table makes later construction or layout calls throw NullPointerException until
     * cinitclone runs again.
     */
    public static void clears() {
        constants = null;
    }
}
