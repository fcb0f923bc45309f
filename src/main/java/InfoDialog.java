/**
 * Holds one shared text-entry dialog: a TextInput panel with a submit button and an erase/back
 * button whose presses come back through accept. show passes a key to the panel and, once the
 * panel holds text and no overlay is open, makes the dialog visible for a GameWorld listener.
 * accept then gives the text and the stored title to that listener, or deletes a character and
 * hides the dialog once the text is gone. Layout and state values come from a static constants
 * array, which the static initializer fills before getInstance can build the instance; clears
 * releases both.
 */
public final class InfoDialog implements ButtonHandler {

    /**
     * Created on the first getInstance call and released by clears; each new instance starts with
     * an empty panel.
     */
    private static InfoDialog instance;
    public boolean visible;
    public TextInput panel;
    /**
     * Assigned only by show when the panel has text. accept checks it for null before both the
     * submit and the cancel notice.
     */
    GameWorld listener;
    /**
     * Millisecond time of the last accepted submit. accept ignores any submit less than 1000 ms
     * after it, and the ignored submits leave it unchanged.
     */
    private long lastEventTime;
    public MenuItem leftButton;
    public MenuItem rightButton;
    public MenuItem pendingButton;
    /**
     * Prompt stored by show or showMessage and passed back to the listener together with the
     * submitted text.
     */
    public String title;
    private static int[] constants;

    public static InfoDialog getInstance() {
        return (InfoDialog.instance == null) ? (InfoDialog.instance = new InfoDialog()) : InfoDialog.instance;
    }

    protected InfoDialog() {
        this.visible = (InfoDialog.constants[0] != 0);
        this.lastEventTime = 0L;
        // The submit button is placed from GameMap.viewX and viewY as they are when the dialog is
        // built. The back button is placed from the screen width and the bottom of the screen.
        // Both report their presses to this dialog.
        this.leftButton = new MenuItem(Resources.submitLabel, this, InfoDialog.constants[1], null, GameMap.viewX - InfoDialog.constants[2], GameMap.viewY + InfoDialog.constants[3]);
        this.rightButton = new MenuItem(Resources.backLabel, this, InfoDialog.constants[4], null, MainGameCanvas.screenWidth - InfoDialog.constants[5], MainGameCanvas.screenHeight - Screen.buttonHeight + InfoDialog.constants[6]);
        this.pendingButton = null;
        this.panel = new TextInput();
        // The panel title is built as a byte array filled at fixed indexes and converted to text
        // by StringDecoder.toStringFromPairs.
        final byte[] array = new byte[InfoDialog.constants[7]];
        array[InfoDialog.constants[0]] = (byte) InfoDialog.constants[0];
        array[InfoDialog.constants[6]] = (byte) InfoDialog.constants[8];
        array[InfoDialog.constants[9]] = (byte) InfoDialog.constants[0];
        array[InfoDialog.constants[10]] = (byte) InfoDialog.constants[11];
        array[InfoDialog.constants[12]] = (byte) InfoDialog.constants[0];
        array[InfoDialog.constants[2]] = (byte) InfoDialog.constants[13];
        array[InfoDialog.constants[14]] = (byte) InfoDialog.constants[0];
        array[InfoDialog.constants[15]] = (byte) InfoDialog.constants[16];
        this.panel.title = StringDecoder.toStringFromPairs(array);
        this.panel.left = InfoDialog.constants[17];
        // The width is the fixed value constants[18]; it does not depend on the screen.
        this.panel.width = InfoDialog.constants[18];
        this.panel.height = Screen.barHeight + InfoDialog.constants[9];
        this.panel.focused = (InfoDialog.constants[6] != 0);
        this.panel.setMaxLength(InfoDialog.constants[19]);
    }

    /**
     * The key n goes to the panel first. Only if it leaves text and no overlay is active does the
     * dialog take listener and become visible; otherwise just the title and placeholder change.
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
     * Sets the prompt without a listener, so submits do nothing until show has assigned one.
     */
    public final void showMessage(final String msg) {
        this.rightButton.label = Resources.eraseLabel;
        this.title = msg;
        // An active overlay leaves visibility and the editor untouched.
        if (MainGameCanvas.overlay == null) {
            this.visible = (InfoDialog.constants[6] != 0);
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
     * Code 8000 submits and 8001 erases; any other code is ignored.
     */
    @Override
    public final void accept(final int n, final Object o) {
        switch (n) {
            case 8000: {
                if (this.listener != null) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    // ignore repeated submits within one second
                    if (currentTimeMillis - this.lastEventTime < 1000L) {
                        return;
                    }
                    // For example, with submits at 2000, 2500 and 3100 ms, the second is dropped
                    // (500 < 1000) and the third passes (1100).
                    this.lastEventTime = currentTimeMillis;
                    this.listener.onTextSubmitted(this.panel.getText(), this.title);
                    // Clearing after the callback lets the listener read the full text first, and
                    // the dialog stays visible for the next entry.
                    this.panel.setText("");
                    this.rightButton.label = Resources.eraseLabel;
                    break;
                }
                break;
            }
            case 8001: {
                // Each erase removes one character. Emptying the panel hides the dialog and
                // notifies listener, if one is set.
                this.panel.backspace();
                if (this.panel.getText().equals("")) {
                    this.visible = (InfoDialog.constants[0] != 0);
                    if (this.listener != null) {
                        this.listener.onInputCancelled();
                    }
                    break;
                }
                break;
            }
        }
    }

    /**
     * Rebuilds the constants. This is required after clears before getInstance can construct
     * again, because the constructor reads them.
     */
    public static void cinitclone() {
        initConstants();
    }

    /**
     * Fills the 20 values at indexes 0 to 19, used for layout, byte-array indexes and the visible
     * flag.
     */
    private static void initConstants() {
        (InfoDialog.constants = new int[20])[0] = (0x33 ^ 0x20) << " ".length() & ~((0x5F ^ 0x4C) << " ".length());
        InfoDialog.constants[1] = (0x40 ^ 0x3D) << ("   ".length() << " ".length());
        InfoDialog.constants[2] = 0x3C ^ 0x39;
        InfoDialog.constants[3] = 0x2C ^ 0xF;
        InfoDialog.constants[4] = 6855 + 3848 - 4344 + 1642;
        InfoDialog.constants[5] = 0xB3 ^ 0x86;
        InfoDialog.constants[6] = " ".length();
        InfoDialog.constants[7] = " ".length() << "   ".length();
        InfoDialog.constants[8] = 8 ^ 0x6B;
        InfoDialog.constants[9] = " ".length() << " ".length();
        InfoDialog.constants[10] = "   ".length();
        InfoDialog.constants[11] = (0x8D ^ 0x80) << "   ".length();
        InfoDialog.constants[12] = " ".length() << (" ".length() << " ".length());
        InfoDialog.constants[13] = 0x21 ^ 0x40;
        InfoDialog.constants[14] = "   ".length() << " ".length();
        InfoDialog.constants[15] = 0xBE ^ 0xB9;
        InfoDialog.constants[16] = (0x9B ^ 0x86) << (" ".length() << " ".length());
        InfoDialog.constants[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        InfoDialog.constants[18] = (0x47 ^ 0x5E) << " ".length();
        InfoDialog.constants[19] = (6 ^ 3) << "   ".length();
    }

    /**
     * Drops the instance and the constants. Without a later cinitclone, the next getInstance fails
     * on the null array.
     */
    public static void clears() {
        InfoDialog.instance = null;
        InfoDialog.constants = null;
    }

    static {
        // Runs when the class loads, so the constants exist before any getInstance call.
        Static.regClass(162);
        cinitclone();
    }
}
