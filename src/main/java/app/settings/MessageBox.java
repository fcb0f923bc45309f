/*
 * Shows a bordered message box anchored to the bottom of the screen, with wrapped text and up to
 * three menu items. open() fills it with the default message and makes it the canvas overlay.
 * setContent() wraps the text, places the items and sizes the box. draw() paints the box and its
 * lines. update() counts down an optional timeout that closes the menu. Every layout value comes
 * from the static constants array, which must be filled before any box is built or drawn.
 */
package app.settings;

public final class MessageBox extends Widget {
    private int offsetX;
    private int height;
    public boolean showHeader;
    public int timeout;
    private String[] lines;
    private static int[] constants;

    /**
     * Picks the side margin: a default, replaced by another value when the screen is no wider than
     * a threshold constant.
     */
    public MessageBox() {
        this.offsetX = constants[0];
        if (GameCanvas.screenWidth <= constants[1]) {
            this.offsetX = constants[2];
        }
    }

    public final void open() {
        this.setContent(Strings.defaultMessage, null, null, null);
        GameCanvas.overlay = this;
    }

    public final void setContent(final String text, final MenuItem left, final MenuItem middle, final MenuItem right) {
        // Wraps the text to the inner width: the screen width less the shifted side margin and a
        // further padding constant.
        this.lines = BitmapFont.kindFifteen.splitLines(text, GameCanvas.screenWidth - ((this.offsetX << constants[3]) + constants[4]));
        // The item fields are stored even when null; only the non-null items get positions below.
        this.leftItem = left;
        this.middleItem = middle;
        this.rightItem = right;
        // With a middle item, it sits near the centre and left and right flank it; without one,
        // left and right use different offsets from the centre. Every placed item shares one
        // height above the bottom edge.
        if (middle != null) {
            this.middleItem.posX = GameCanvas.screenWidth / constants[5] - constants[6];
            this.middleItem.posY = GameCanvas.screenHeight - constants[7];
            if (left != null) {
                this.leftItem.posX = GameCanvas.screenWidth / constants[5] - constants[8];
                this.leftItem.posY = GameCanvas.screenHeight - constants[7];
            }
            if (right != null) {
                this.rightItem.posX = GameCanvas.screenWidth / constants[5] + constants[9];
                this.rightItem.posY = GameCanvas.screenHeight - constants[7];
            }
        }
        else {
            if (left != null) {
                this.leftItem.posX = GameCanvas.screenWidth / constants[5] - constants[10];
                this.leftItem.posY = GameCanvas.screenHeight - constants[7];
            }
            if (right != null) {
                this.rightItem.posX = GameCanvas.screenWidth / constants[5] + constants[2];
                this.rightItem.posY = GameCanvas.screenHeight - constants[7];
            }
        }
        // The header flag and height are reset on every call, so earlier content leaves no trace.
        // The height grows with the line count only once the lines reach a threshold.
        this.showHeader = (constants[11] != 0);
        this.height = constants[10];
        if (this.lines.length >= constants[12]) {
            this.height = this.lines.length * BitmapFont.kindFifteen.getLineHeight() + constants[13];
        }
    }

    @Override
    public final void draw(final ScaledGraphics scaledGraphics) {
        // The box hangs from the bottom: its top is the screen height minus the box height minus a
        // gap.
        final int y1 = GameCanvas.screenHeight - this.height - constants[14];
        DrawHelper.drawBorder(this.offsetX, y1, GameCanvas.screenWidth - (this.offsetX << constants[3]), this.height, scaledGraphics);
        // Starts the text so the block of lines is centred vertically in the box, then moves it up
        // by a small constant.
        int n = y1 + (this.height - this.lines.length * BitmapFont.kindFifteen.getLineHeight()) / constants[5] - constants[5];
        // A header pushes the text down by 8 and draws a ring just above the first line.
        if (this.showHeader) {
            n += 8;
            GameCanvas.drawRing(GameCanvas.cellWidth, n - constants[15], scaledGraphics, constants[11] != 0);
        }
        // Lines are drawn from a constant start index, each one line height below the last.
        for (int i = constants[11]; i < this.lines.length; ++i) {
            BitmapFont.kindFifteen.drawString(scaledGraphics, this.lines[i], GameCanvas.cellWidth, n, constants[5]);
            n += BitmapFont.kindFifteen.getLineHeight();
        }
        // The base Widget drawing runs after the text, so it is painted over it.
        super.draw(scaledGraphics);
    }

    @Override
    public final void update() {
        // Counts the timeout down and closes the menu when it reaches one
        if (this.timeout > 0) {
            // The step and the closing value are the same constant, so the box closes on the tick
            // the count lands on it. The count is then set to another constant.
            this.timeout -= constants[3];
            if (this.timeout == constants[3]) {
                GameCanvas.closeMenu();
                this.timeout = constants[11];
            }
        }
        // The base update runs on every tick, whether or not a timeout is active.
        super.update();
    }

    public static void cinitclone() {
        initConstants();
    }

    /**
     * Fills the sixteen layout values used above. The static block runs this through cinitclone();
     * clears() drops the array, so cinitclone() must run again before any box is used.
     */
    private static void initConstants() {
        (MessageBox.constants = new int[16])[0] = (0x9D ^ 0x92) << " ".length();
        MessageBox.constants[1] = (0x69 ^ 0x62) << (" ".length() << (" ".length() << " ".length()));
        MessageBox.constants[2] = (7 ^ 2) << " ".length();
        MessageBox.constants[3] = " ".length();
        MessageBox.constants[4] = (0xA1 ^ 0xA4) << "   ".length();
        MessageBox.constants[5] = " ".length() << " ".length();
        MessageBox.constants[6] = 0x6C ^ 0x4F;
        MessageBox.constants[7] = (0x62 ^ 0x6F) << " ".length();
        MessageBox.constants[8] = 1 ^ 0x72;
        MessageBox.constants[9] = 0x80 ^ 0xAD;
        MessageBox.constants[10] = (0xC7 ^ 0xC2) << (" ".length() << (" ".length() << " ".length()));
        MessageBox.constants[11] = (0xF3 ^ 0xAE) & ~(0xC ^ 0x51);
        MessageBox.constants[12] = 0xAF ^ 0xAA;
        MessageBox.constants[13] = (0x9C ^ 0x99) << (" ".length() << " ".length());
        MessageBox.constants[14] = (0x4D ^ 0x5E) << " ".length();
        MessageBox.constants[15] = "   ".length() << (" ".length() << " ".length());
    }

    public static void clears() {
        MessageBox.constants = null;
    }

    static {
        Static.regClass(23);
        cinitclone();
    }
}
