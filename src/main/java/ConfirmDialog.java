/**
 * Holds one shared text-entry dialog. It has a TextInput panel, a submit button and an erase/back
 * button, and presses on the buttons come back through accept. show passes a key to the panel and,
 * once the panel holds text and no overlay is open, makes the dialog visible for a GameWorld
 * listener. accept then either hands the text and the stored title to that listener, or deletes
 * one character and hides the dialog when the text runs out. Layout and state values come from a
 * static constants array, which the static initializer fills before getInstance can build the
 * instance; clears releases both.
 */
public final class ConfirmDialog implements ButtonHandler {

    /**
     * Created by the first getInstance call and reset to null by clears, so the next getInstance
     * after clears builds a fresh dialog with an empty panel.
     */
    private static ConfirmDialog instance;
    /**
     * Read by draw; the panel is painted only while this is true.
     */
    public boolean visible;
    public TextInput panel;
    /**
     * Receives the submitted text and the cancel notice. Only show assigns it, and only when the
     * panel holds text and no overlay is active.
     */
    GameWorld listener;
    /**
     * Time in milliseconds of the last accepted submit. accept uses it to drop submits that come
     * less than a second later; starting at zero lets the first submit through.
     */
    private long lastEventTime;
    public MenuItem leftButton;
    public MenuItem rightButton;
    public MenuItem pendingButton;
    /**
     * Last prompt passed to show or showMessage. It is sent with the text in onTextSubmitted so
     * the listener can tell which prompt produced it.
     */
    public String title;
    /**
     * Filled by initConstants. The constructor reads it, so it must be set before getInstance
     * first builds the dialog.
     */
    private static int[] constants;

    /**
     * Returns the single shared dialog, creating it on the first call.
     */
    public static ConfirmDialog getInstance() {
        return (ConfirmDialog.instance == null) ? (ConfirmDialog.instance = new ConfirmDialog()) : ConfirmDialog.instance;
    }

    protected ConfirmDialog() {
        // Starts visible or hidden according to whether constants[0] is nonzero; show, showMessage
        // and accept change it later.
        this.visible = (ConfirmDialog.constants[0] != 0);
        this.lastEventTime = 0L;
        // Both buttons register this dialog as their handler, so their presses arrive in accept.
        // Their vertical position is one button height up from the bottom of the screen, offset by
        // constants[2].
        this.leftButton = new MenuItem(Resources.submitLabel, this, ConfirmDialog.constants[1], null, ConfirmDialog.constants[2], MainGameCanvas.screenHeight - Screen.buttonHeight + ConfirmDialog.constants[2]);
        this.rightButton = new MenuItem(Resources.backLabel, this, ConfirmDialog.constants[3], null, MainGameCanvas.screenWidth - ConfirmDialog.constants[4], MainGameCanvas.screenHeight - Screen.buttonHeight + ConfirmDialog.constants[2]);
        this.pendingButton = null;
        this.panel = new TextInput();
        // The panel title is built as a byte array filled at fixed indexes and turned into text by
        // StringDecoder.toStringFromPairs.
        final byte[] array = new byte[ConfirmDialog.constants[5]];
        array[ConfirmDialog.constants[0]] = (byte) ConfirmDialog.constants[0];
        array[ConfirmDialog.constants[2]] = (byte) ConfirmDialog.constants[6];
        array[ConfirmDialog.constants[7]] = (byte) ConfirmDialog.constants[0];
        array[ConfirmDialog.constants[8]] = (byte) ConfirmDialog.constants[9];
        array[ConfirmDialog.constants[10]] = (byte) ConfirmDialog.constants[0];
        array[ConfirmDialog.constants[11]] = (byte) ConfirmDialog.constants[12];
        array[ConfirmDialog.constants[13]] = (byte) ConfirmDialog.constants[0];
        array[ConfirmDialog.constants[14]] = (byte) ConfirmDialog.constants[15];
        this.panel.title = StringDecoder.toStringFromPairs(array);
        this.panel.left = ConfirmDialog.constants[16];
        // The width follows the canvas minus constants[17] pixels, and the height is the bar
        // height plus constants[7].
        this.panel.width = GameCanvas.instance.getScreenWidth() - ConfirmDialog.constants[17];
        this.panel.height = Screen.barHeight + ConfirmDialog.constants[7];
        this.panel.focused = (ConfirmDialog.constants[2] != 0);
        this.panel.setMaxLength(ConfirmDialog.constants[18]);
    }

    /**
     * n is a key code passed straight to the panel. The dialog takes over the listener and becomes
     * visible only if that key leaves text in the panel, so a key that adds nothing keeps a hidden
     * dialog hidden.
     */
    public final void show(final int n, final GameWorld listener, final String title) {
        this.rightButton.label = Resources.eraseLabel;
        this.title = title;
        this.panel.handleKey(n);
        if (!this.panel.getText().equals("") && MainGameCanvas.overlay == null) {
            this.listener = listener;
            this.visible = true;
        }
        this.panel.placeholder = title;
    }

    /**
     * Unlike show, this sets no listener, so accept ignores a submit that arrives before show has
     * assigned one.
     */
    public final void showMessage(final String msg) {
        this.rightButton.label = Resources.eraseLabel;
        this.title = msg;
        // While another overlay is open, visibility and the editor are left alone and only the
        // label, title and placeholder change.
        if (MainGameCanvas.overlay == null) {
            this.visible = (ConfirmDialog.constants[2] != 0);
            if (MainGameCanvas.pointerEnabled) {
                this.panel.openEditor();
            }
        }
        this.panel.placeholder = msg;
    }

    public final void draw(final ScaledGraphics scaledGraphics) {
        if (this.visible) {
            this.panel.paint(scaledGraphics);
        }
    }

    /**
     * Dispatches on the code n: 8000 submits the text, 8001 deletes one character, and any other
     * code is ignored.
     */
    @Override
    public final void accept(final int n, final Object o) {
        switch (n) {
            case 8000: {
                // Without a listener a submit does nothing, and the timestamp is not moved.
                if (this.listener != null) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    // ignore repeated submits within one second
                    if (currentTimeMillis - this.lastEventTime < 1000L) {
                        return;
                    }
                    // Only accepted submits move the timestamp. For example, submits at 5000, 5600
                    // and 6100 ms pass, drop and pass: 5600 − 5000 = 600 is under 1000, while 6100
                    // − 5000 = 1100 is not.
                    this.lastEventTime = currentTimeMillis;
                    this.listener.onTextSubmitted(this.panel.getText(), this.title);
                    // The panel is emptied only after the listener has read the text, and the
                    // dialog stays visible for the next entry.
                    this.panel.setText("");
                    this.rightButton.label = Resources.eraseLabel;
                    break;
                }
                break;
            }
            case 8001: {
                this.panel.backspace();
                // Hiding and the cancel notice happen only once the last character is gone;
                // earlier presses just shorten the text.
                if (this.panel.getText().equals("")) {
                    this.visible = (ConfirmDialog.constants[0] != 0);
                    this.listener.onInputCancelled();
                    break;
                }
                break;
            }
        }
    }

    /**
     * Reruns initConstants. It is needed after clears, before a new instance can be constructed.
     */
    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        (ConfirmDialog.constants = new int[19])[0] = (0x35 ^ 0x22) & ~(0x56 ^ 0x41);
        ConfirmDialog.constants[1] = (0x3D ^ 0x40) << ("   ".length() << " ".length());
        ConfirmDialog.constants[2] = " ".length();
        ConfirmDialog.constants[3] = 4800 + 4042 - 3434 + 2593;
        ConfirmDialog.constants[4] = 0x81 ^ 0xB4;
        ConfirmDialog.constants[5] = " ".length() << "   ".length();
        ConfirmDialog.constants[6] = 0x2C ^ 0x4F;
        ConfirmDialog.constants[7] = " ".length() << " ".length();
        ConfirmDialog.constants[8] = "   ".length();
        ConfirmDialog.constants[9] = (0xA8 ^ 0xA5) << "   ".length();
        ConfirmDialog.constants[10] = " ".length() << (" ".length() << " ".length());
        ConfirmDialog.constants[11] = 0x44 ^ 0x41;
        ConfirmDialog.constants[12] = 0x24 ^ 0x45;
        ConfirmDialog.constants[13] = "   ".length() << " ".length();
        ConfirmDialog.constants[14] = 4 ^ 3;
        ConfirmDialog.constants[15] = (0x5B ^ 0x46) << (" ".length() << " ".length());
        ConfirmDialog.constants[16] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ConfirmDialog.constants[17] = " ".length() << (0x84 ^ 0x81);
        ConfirmDialog.constants[18] = (0x24 ^ 0x21) << "   ".length();
    }

    /**
     * Releases the instance and the constants. If getInstance is called afterwards without
     * cinitclone, the constructor fails on the null array.
     */
    public static void clears() {
        ConfirmDialog.instance = null;
        ConfirmDialog.constants = null;
    }

    static {
        // Runs once when the class loads and fills constants, so getInstance can build the dialog.
        Static.regClass(102);
        cinitclone();
    }
}
