/*
 * Draws a bordered panel near the bottom of the screen with word-wrapped text and up to three
 * buttons, and can close itself after a countdown. draw reads lines and height, which only
 * setContent fills, so setContent must run before the first draw. open does this with a default
 * message and no buttons. setContent places the buttons around screen centre, with a different
 * layout depending on whether there is a middle button. update counts timer down once per call and
 * closes the active menu when the timer reaches one.
 */
package game2;

public final class MessageBox extends Widget {
    private String[] lines;
    public boolean showTitle;
    public int timer;
    private int height;
    /**
     * Horizontal margin on each side of the panel: 30 by default.
     */
    private int left = ((0x92 ^ 0x9D) << " ".length());
    private static int[] constants;

    public MessageBox() {
        // On screens at most 176 wide, the margin shrinks to 10.
        if (GameScreen2.screenWidth <= ((0x69 ^ 0x62) << (" ".length() << (" ".length() << " ".length()))))
            this.left = ((0x7 ^ 0x2) << " ".length());
    }

    public final void open() {
        this.setContent(Resources.defaultMessage, null, null,
                        null);
        // Set after setContent, so the box already has its lines and height when it becomes the
        // active menu.
        GameScreen2.activeMenu = this;
    }

    public final void setContent(final String inString, final ClickableItem leftBtn,
                                 final ClickableItem middleBtn, final ClickableItem rightBtn) {
        // Wrap width is the screen width less both margins and 40 more, e.g. 240 - (2*30 + 40) =
        // 140.
        this.lines = BitmapFont.fifteenthType.wrapLines(inString,
                                             GameScreen2.screenWidth - ((this.left << " ".length()) + ((0xA1 ^ 0xA4) << "   ".length())));
        this.leftButton = leftBtn;
        this.centerButton = middleBtn;
        this.rightButton = rightBtn;
        // With a middle button, all buttons share one row 26 above the screen bottom: left at
        // centre-115, middle at centre-35, right at centre+45.
        if (middleBtn != null) {
            this.centerButton.x = (GameScreen2.screenWidth / (" ".length() << " ".length()) - (0x6C ^ 0x4F));
            this.centerButton.y = (GameScreen2.screenHeight - ((0x62 ^ 0x6F) << " ".length()));
            if (leftBtn != null) {
                this.leftButton.x = (GameScreen2.screenWidth / (" ".length() << " ".length()) - (0x1 ^ 0x72));
                this.leftButton.y = (GameScreen2.screenHeight - ((0x62 ^ 0x6F) << " ".length()));
            }
            if (rightBtn != null) {
                this.rightButton.x = (GameScreen2.screenWidth / (" ".length() << " ".length()) + (0x80 ^ 0xAD));
                this.rightButton.y = (GameScreen2.screenHeight - ((0x62 ^ 0x6F) << " ".length()));
            }
        }
        else {
            // Without a middle button, left goes to centre-80 and right to centre+10, on the same
            // row.
            if (leftBtn != null) {
                this.leftButton.x = (GameScreen2.screenWidth / (" ".length() << " ".length()) - ((0xC7 ^ 0xC2) << (" ".length() << (" ".length() << " ".length()))));
                this.leftButton.y = (GameScreen2.screenHeight - ((0x62 ^ 0x6F) << " ".length()));
            }
            if (rightBtn != null) {
                this.rightButton.x = (GameScreen2.screenWidth / (" ".length() << " ".length()) + ((0x7 ^ 0x2) << " ".length()));
                this.rightButton.y = (GameScreen2.screenHeight - ((0x62 ^ 0x6F) << " ".length()));
            }
        }
        // Always false here, so the spinner is drawn only if a caller sets showTitle afterwards.
        this.showTitle = ((0xF3 ^ 0xAE) & ~(0xC ^ 0x51)) != 0;
        // Height is 80 for up to four lines; from five lines it grows to fit, e.g. five lines of
        // height 12 give 5*12 + 20 = 80.
        this.height = ((0xC7 ^ 0xC2) << (" ".length() << (" ".length() << " ".length())));
        if (this.lines.length >= (0xAF ^ 0xAA))
            this.height = this.lines.length * BitmapFont.fifteenthType.getLineHeight() + ((0x9C ^ 0x99) << (" ".length() << " ".length()));
    }

    @Override
    public final void draw(final ScaledGraphics g) {
        // Panel bottom edge always lands 38 above the screen bottom, whatever the height.
        final int var2 = GameScreen2.screenHeight - this.height - ((0x4D ^ 0x5E) << " ".length());
        // Vertically centres the text block, then moves it up 2, e.g. height 80 and three lines of
        // 12 give top + (80-36)/2 - 2 = top + 20.
        final int var3 = var2 + (this.height - this.lines.length
                                                                   * BitmapFont.fifteenthType.getLineHeight())
                                                              / (" ".length() << " ".length())
                                                   - (" ".length() << " ".length());
        FrameRenderer.drawPanelBorder(this.left, var2, GameScreen2.screenWidth - (this.left << " ".length()),
                                    this.height, g);
        int var4 = var3;
        if (this.showTitle) {
            // The spinner pushes the text down 8 and is drawn 12 above the first line.
            var4 += (0x65 ^ 0x6D);
            GameScreen2.drawSpinner(GameScreen2.tileWidth,
                                            var4 - ("   ".length() << (" ".length() << " ".length())), g,
                                            ((0xF3 ^ 0xAE) & ~(0xC ^ 0x51)) != 0);
        }
        for (int var5 = ((0xF3 ^ 0xAE) & ~(0xC ^ 0x51)); var5 < this.lines.length; ++var5,
                var4 += BitmapFont.fifteenthType.getLineHeight())
            BitmapFont.fifteenthType.drawString(g, this.lines[var5],
                                                GameScreen2.tileWidth, var4,
                                                " ".length() << " ".length());
        // Base drawing runs last, so anything it paints goes over the panel and text.
        super.draw(g);
    }

    @Override
    public final void update() {
        // Counts the timer down and closes the menu once it reaches one
        if (this.timer > 0) {
            this.timer -= " ".length();
            // Starting from 5, the fourth update brings the timer to 1 and closes the menu; a
            // timer of exactly 1 only drops to 0 and never closes it.
            if (this.timer == " ".length()) {
                GameScreen2.closeMenu();
                // Reset to 0 so the countdown stays idle until timer is set again.
                this.timer = ((0x75 ^ 0x36) & ~(0x7D ^ 0x3E));
            }
        }
        // Runs on every call, whether or not the timer moved.
        super.update();
    }

    public static void initClass() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[16];
        constants[0] = ((0x92 ^ 0x9D) << " ".length());
        constants[1] = ((0x69 ^ 0x62) << (" ".length() << (" ".length()
                                                            << " ".length())));
        constants[2] = ((0x7 ^ 0x2) << " ".length());
        constants[3] = " ".length();
        constants[4] = ((0xA1 ^ 0xA4) << "   ".length());
        constants[5] = (" ".length() << " ".length());
        constants[6] = (0x6C ^ 0x4F);
        constants[7] = ((0x62 ^ 0x6F) << " ".length());
        constants[8] = (0x1 ^ 0x72);
        constants[9] = (0x80 ^ 0xAD);
        constants[10] = ((0xC7 ^ 0xC2) << (" ".length() << (" ".length()
                                                              << " ".length())));
        constants[11] = ((0xF3 ^ 0xAE) & ~(0xC ^ 0x51));
        constants[12] = (0xAF ^ 0xAA);
        constants[13] = ((0x9C ^ 0x99) << (" ".length() << " ".length()));
        constants[14] = ((0x4D ^ 0x5E) << " ".length());
        constants[15] = ("   ".length() << (" ".length() << " ".length()));
    }

    public static void clearClass() {
        MessageBox.constants = null;
    }

    static {
        Static.regClass(0x17);
        initClass();
    }
}
