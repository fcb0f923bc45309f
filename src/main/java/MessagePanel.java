/**
 * Shows a wrapped message above a single text field as the active overlay. The constructor lays
 * the field out once from the screen size and margin. showMessage or showPlainMessage then clears
 * the field, sets its input mode, wraps the message, sets command items and installs the panel as
 * AppCanvas.overlay. showMessage adds a new OK item on the left and the field's menu on the right.
 * showPlainMessage removes the right item and sets only the center one. Keys and ticks go to the
 * field before base handling.
 */
public final class MessagePanel extends Component
{
    private String[] lines;
    public TextInput content;
    /**
     * Horizontal margin picked in the constructor (constants[2] on screens no wider than
     * constants[1]); it also sets the wrap width and text-box width.
     */
    private int leftX;
    private static int[] constants;
    
    static {
        Static.regClass(27);
        cinitclone();
    }
    
    public MessagePanel() {
        // Layout uses the screen size at construction time; nothing in this class lays the field
        // out again later.
        this.leftX = MessagePanel.constants[0];
        if (AppCanvas.screenWidth <= MessagePanel.constants[1]) {
            this.leftX = MessagePanel.constants[2];
        }
        this.content = new TextInput();
        this.content.left = this.leftX + MessagePanel.constants[2];
        this.content.top = AppCanvas.screenHeight - Screen.barHeight - MessagePanel.constants[3];
        // The width takes leftX + constants[2] off the screen width constants[4] times, matching
        // the field's indent from the left.
        this.content.width = AppCanvas.screenWidth - MessagePanel.constants[4] * (this.leftX + MessagePanel.constants[2]);
        this.content.height = Screen.barHeight + MessagePanel.constants[4];
        this.content.focused = (MessagePanel.constants[5] != 0);
        this.rightCommand = this.content.menu;
    }
    
    public final void showMessage(final String message, final MenuItem right, final int inputMode) {
        // Any exception is printed and swallowed; if it happens before the last step, the overlay
        // is not installed.
        try {
            this.content.setText("");
            this.content.setInputMode(inputMode);
            this.lines = BitmapFont.gravel.wrapLines(message, AppCanvas.screenWidth - (this.leftX << MessagePanel.constants[5]));
            // A new OK item is built on every call, with AppCanvas as target and constants[6] as
            // its id.
            this.leftCommand = new MenuItem(Resources.okLabel, AppCanvas.getInstance(), MessagePanel.constants[6], null);
            this.rightCommand = this.content.menu;
            this.centerCommand = right;
            if (this.leftCommand != null) {
                // Command items are placed once here, not per tick, relative to screenWidth /
                // constants[4].
                this.leftCommand.posX = AppCanvas.screenWidth / MessagePanel.constants[4] - MessagePanel.constants[7];
                this.leftCommand.posY = AppCanvas.screenHeight - MessagePanel.constants[8];
            }
            if (this.centerCommand != null) {
                this.centerCommand.posX = AppCanvas.screenWidth / MessagePanel.constants[4] - MessagePanel.constants[9];
                this.centerCommand.posY = AppCanvas.screenHeight - MessagePanel.constants[8];
            }
            if (this.rightCommand != null) {
                this.rightCommand.posX = AppCanvas.screenWidth / MessagePanel.constants[4] + MessagePanel.constants[10];
                this.rightCommand.posY = AppCanvas.screenHeight - MessagePanel.constants[8];
            }
            AppCanvas.overlay = this;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void showPlainMessage(final String message, final MenuItem right, final int inputMode) {
        try {
            this.content.setText("");
            this.content.setInputMode(inputMode);
            // Same wrap width as showMessage, so both methods break lines identically.
            this.lines = BitmapFont.gravel.wrapLines(message, AppCanvas.screenWidth - (this.leftX << MessagePanel.constants[5]));
            this.centerCommand = right;
            // Removes the field's menu command until showMessage restores it. leftCommand
            // keeps whatever an earlier call set.
            this.rightCommand = null;
            if (this.centerCommand != null) {
                this.centerCommand.posX = AppCanvas.screenWidth / MessagePanel.constants[4] - MessagePanel.constants[9];
                this.centerCommand.posY = AppCanvas.screenHeight - MessagePanel.constants[8];
            }
            AppCanvas.overlay = this;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void paint(final ScaledGraphics graphics) {
        // The box height is fixed at constants[12] whatever the line count, and its bottom is
        // anchored above Screen.buttonHeight.
        AppCanvas.fontCache.drawTextBox(graphics, this.leftX, AppCanvas.screenHeight - MessagePanel.constants[11] - Screen.buttonHeight, AppCanvas.screenWidth - (this.leftX << MessagePanel.constants[5]), MessagePanel.constants[12], this.lines, null);
        this.content.paint(graphics);
        super.paint(graphics);
    }
    
    @Override
    public final void onKeyEvent(final int keyCode) {
        // Every key goes to the single field before base handling.
        this.content.handleKey(keyCode);
        super.onKeyEvent(keyCode);
    }
    
    @Override
    public final void onTick() {
        // The field ticks before the base tick.
        this.content.tick();
        super.onTick();
    }

    public static void cinitclone() {
        initConstants();
    }

    /**
     * Allocates a new 13-slot table on each call.
     */
    private static void initConstants() {
        (MessagePanel.constants = new int[13])[0] = (0x99 ^ 0x9c) << "   ".length();
        MessagePanel.constants[1] = (0xb ^ 0) << (" ".length() << (" ".length() << " ".length()));
        MessagePanel.constants[2] = (0x53 ^ 0x56) << " ".length();
        MessagePanel.constants[3] = 0x82 ^ 0xa9;
        MessagePanel.constants[4] = " ".length() << " ".length();
        MessagePanel.constants[5] = " ".length();
        MessagePanel.constants[6] = 2291 + 802 - 1933 + 3281 << " ".length();
        MessagePanel.constants[7] = (0x84 ^ 0x81) << (0xb9 ^ 0xbc);
        MessagePanel.constants[8] = (0x9b ^ 0x96) << " ".length();
        MessagePanel.constants[9] = 0x27 ^ 4;
        MessagePanel.constants[10] = (0xb8 ^ 0xb3) << "   ".length();
        MessagePanel.constants[11] = 0x54 ^ 0x19;
        MessagePanel.constants[12] = 0xd4 ^ 0x91;
    }
    
    /**
     * After this, the constructor and every method that reads constants throw until cinitclone
     * runs again.
     */
    public static void clears() {
        MessagePanel.constants = null;
    }
}
