/*
 * Shows a framed panel with a title and rows from Resources.menuLines, and acts on the chosen row
 * through message 1000. activate must run first: it sizes and centers the panel from the screen
 * size, creates the commands and sets the starting selection that paint and handleInput read. Keys
 * flip the selection between rows 0 and 1, and a pointer release inside the rows area accepts at
 * once. accept wipes the saved records and writes the row under the key that zoneFor and loadKey
 * both build. onTick scrolls Viewport.viewX in a loop while the screen runs.
 */
package game2;

/**
 * Menu screen with a two-entry list inside a framed panel. An entry can be
 * chosen with the keys or with the pointer.
 */
public final class MenuScreen extends Screen implements EventListener {
    /**
     * Panel size and top-left corner, set in activate and read by paint and the pointer hit test.
     */
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;
    /**
     * Highlighted row; -1 means none and matches no drawn row.
     */
    private int selected = constants6[0];
    /**
     * Filled from the static block, so it is ready before the selected initializer runs in any
     * constructor.
     */
    private static int[] constants6;

    static {
        Static.regClass(156);
        initStatics();
    }

    @Override
    public final void activate() {
        Viewport.viewHeight = GameScreen2.screenHeight;

        // With sceneType 2 onTick gets 0; otherwise it gets the flagByteB left by the previous
        // activation, before the line below replaces it.
        if (GameScreen2.sceneType == constants6[1]) {
            GameScreen2.onTick(constants6[2]);
        } else {
            GameScreen2.onTick(TileMap.flagByteB);
        }

        super.activate();

        if (Viewport.cachedImage != null) {
            Viewport.cachedImage = null;
        }

        // flagByteB becomes the time in milliseconds modulo 9, so 0 to 8, with 5 and 6 turned into
        // 4; a time of 1004 ms gives 1004 % 9 = 5, stored as 4.
        if ((TileMap.flagByteB = (byte) (int) (System.currentTimeMillis() % 9L)) == constants6[3] || TileMap.flagByteB == constants6[4]) {
            TileMap.flagByteB = (byte) constants6[5];
        }

        Viewport.setActive(constants6[6] != 0);
        Viewport.viewX = constants6[7];
        // The panel is 170 by 175, or 126 by 160 on a screen 128 wide or at most 208 high.
        width = constants6[8];
        height = constants6[9];
        if (GameScreen2.screenWidth == constants6[10] || GameScreen2.screenHeight <= constants6[11]) {
            width = constants6[12];
            height = constants6[13];
        }
        // Integer halves center the panel: on a 240 by 320 screen offsetX = 120 - 85 = 35 and
        // offsetY = 160 - 87 = 73; screens at most 250 high move it up another 10.
        offsetX = GameScreen2.screenWidth / constants6[1] - width / constants6[1];
        offsetY = GameScreen2.screenHeight / constants6[1] - height / constants6[1];
        if (GameScreen2.screenHeight <= constants6[14]) {
            offsetY -= constants6[15];
        }
        // In pointer mode the center command has no label. Its message 1000 is the one
        // accept acts on. The back command sends 8885 to GameScreen2.instance.
        centerCommand = new ClickableItem(GameScreen2.pointerMode ? "" : Resources.centerLabel, this, constants6[16], null);
        rightCommand = new ClickableItem(Resources.backIcon, GameScreen2.instance, constants6[17], null);
        // Pointer mode starts with no row highlighted; key mode starts on row 0.
        selected = constants6[0];
        if (!GameScreen2.pointerMode) {
            selected = constants6[2];
        }
        // On pointer screens at least 320 wide the commands sit side by side: center at half width
        // minus 35, back at half width plus 88, both 26 above the bottom.
        if (GameScreen2.pointerMode && GameScreen2.screenWidth >= constants6[18]) {
            centerCommand.x = GameScreen2.screenWidth / constants6[1] - constants6[19];
            rightCommand.x = GameScreen2.screenWidth / constants6[1] + constants6[20];
            centerCommand.y = rightCommand.y = GameScreen2.screenHeight - constants6[21];
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
        g.setColor(constants6[2]);
        g.fillRect(constants6[2], constants6[2], GameScreen2.screenWidth, GameScreen2.screenHeight);
        GameScreen2.drawBackground(g);
        FrameRenderer.drawPanelBorder(offsetX, offsetY, width, height, g);
        // The title box is centered on GameScreen2.tileWidth, not on the panel: its left edge is
        // tileWidth minus half the title width minus 12, it is 22 wider than the title, 24 high,
        // with corner arcs of 6, and 7 below the panel top; fill and outline use identical bounds.
        g.setColor(FrameRenderer.shadowColor);
        g.fillRoundRect(GameScreen2.tileWidth - BitmapFont.fifteenthType.getStringWidth(Resources.titleText) / constants6[1] - constants6[22], offsetY + constants6[23], BitmapFont.fifteenthType.getStringWidth(Resources.titleText) + constants6[24], constants6[25], constants6[4], constants6[4]);
        g.setColor(FrameRenderer.highlightColor);
        g.drawRoundRect(GameScreen2.tileWidth - BitmapFont.fifteenthType.getStringWidth(Resources.titleText) / constants6[1] - constants6[22], offsetY + constants6[23], BitmapFont.fifteenthType.getStringWidth(Resources.titleText) + constants6[24], constants6[25], constants6[4], constants6[4]);
        BitmapFont.fifteenthType.drawString(g, Resources.titleText, GameScreen2.tileWidth, offsetY + constants6[22], constants6[1]);
        String[] lines = Resources.menuLines;
        // Rows start 50 below the panel top, 35 apart, each a 28-high box inset 10 from the
        // panel's left and 20 narrower than it; with offsetY 73, row 1 starts at 73 + 50 + 35 =
        // 158.
        int baseY = offsetY + constants6[26];
        for (int row = constants6[2]; row < lines.length; row++) {
            g.setColor(FrameRenderer.shadowColor);
            g.fillRect(offsetX + constants6[15], baseY + row * constants6[19], width - constants6[27], constants6[28]);
            g.setColor(constants6[29]);
            g.drawRect(offsetX + constants6[15], baseY + row * constants6[19], width - constants6[27], constants6[28]);
            // The selected row is painted again over its plain box with the highlight fill and a
            // second fixed outline color.
            if (row == selected) {
                g.setColor(FrameRenderer.highlightColor);
                g.fillRect(offsetX + constants6[15], baseY + row * constants6[19], width - constants6[27], constants6[28]);
                g.setColor(constants6[30]);
                g.drawRect(offsetX + constants6[15], baseY + row * constants6[19], width - constants6[27], constants6[28]);
            }
            BitmapFont.fifthType.drawString(g, lines[row], offsetX + width / constants6[1], baseY + row * constants6[19] + constants6[31], constants6[1]);
        }
        // The command slots are drawn after super.paint, on top of the rest.
        super.paint(g);
        FrameRenderer.drawCardSlots(g, leftCommand, centerCommand, rightCommand);
    }

    /**
     * Writes value through RecordStorage under a key made by passing the byte table below to
     * StringDecoder.decodePairs. The table must stay identical to the one in loadKey, or values
     * written here are not found there.
     */
    public static void zoneFor(int value) {
        byte[] encoded = new byte[constants6[24]];
        encoded[constants6[2]] = (byte) constants6[2];
        encoded[constants6[6]] = (byte) constants6[32];
        encoded[constants6[1]] = (byte) constants6[2];
        encoded[constants6[33]] = (byte) constants6[34];
        encoded[constants6[5]] = (byte) constants6[2];
        encoded[constants6[3]] = (byte) constants6[7];
        encoded[constants6[4]] = (byte) constants6[2];
        encoded[constants6[23]] = (byte) constants6[35];
        encoded[constants6[31]] = (byte) constants6[2];
        encoded[constants6[36]] = (byte) constants6[37];
        encoded[constants6[15]] = (byte) constants6[2];
        encoded[constants6[38]] = (byte) constants6[34];
        encoded[constants6[22]] = (byte) constants6[2];
        encoded[constants6[39]] = (byte) constants6[40];
        encoded[constants6[41]] = (byte) constants6[2];
        encoded[constants6[42]] = (byte) constants6[43];
        encoded[constants6[44]] = (byte) constants6[2];
        encoded[constants6[45]] = (byte) constants6[37];
        encoded[constants6[46]] = (byte) constants6[2];
        encoded[constants6[47]] = (byte) constants6[40];
        encoded[constants6[27]] = (byte) constants6[2];
        encoded[constants6[48]] = (byte) constants6[49];
        RecordStorage.writeByte(StringDecoder.decodePairs(encoded), value);
    }

    /**
     * Reads back the value stored by zoneFor, building the key from the same byte table.
     */
    public static int loadKey() {
        int result = constants6[2];
        byte[] encoded = new byte[constants6[24]];
        encoded[constants6[2]] = (byte) constants6[2];
        encoded[constants6[6]] = (byte) constants6[32];
        encoded[constants6[1]] = (byte) constants6[2];
        encoded[constants6[33]] = (byte) constants6[34];
        encoded[constants6[5]] = (byte) constants6[2];
        encoded[constants6[3]] = (byte) constants6[7];
        encoded[constants6[4]] = (byte) constants6[2];
        encoded[constants6[23]] = (byte) constants6[35];
        encoded[constants6[31]] = (byte) constants6[2];
        encoded[constants6[36]] = (byte) constants6[37];
        encoded[constants6[15]] = (byte) constants6[2];
        encoded[constants6[38]] = (byte) constants6[34];
        encoded[constants6[22]] = (byte) constants6[2];
        encoded[constants6[39]] = (byte) constants6[40];
        encoded[constants6[41]] = (byte) constants6[2];
        encoded[constants6[42]] = (byte) constants6[43];
        encoded[constants6[44]] = (byte) constants6[2];
        encoded[constants6[45]] = (byte) constants6[37];
        encoded[constants6[46]] = (byte) constants6[2];
        encoded[constants6[47]] = (byte) constants6[40];
        encoded[constants6[27]] = (byte) constants6[2];
        encoded[constants6[48]] = (byte) constants6[49];
        return RecordStorage.readByte(StringDecoder.decodePairs(encoded));
    }

    @Override
    public final void onTick() {
        // Moves the view right by 1 per tick and wraps to 100 once it passes three screen widths
        // plus 100; on a 240-wide screen that is past 820.
        if ((Viewport.viewX += constants6[6]) > GameScreen2.screenWidth * constants6[33] + constants6[7]) {
            Viewport.viewX = constants6[7];
        }
        super.onTick();
    }

    @Override
    public final void handleInput() {
        // Any of key slots 2, 4, 6 or 8 flips the selection: row 0 goes to 1, and 1 or the
        // starting -1 goes to 0.
        if (GameScreen2.keyDown[constants6[1]] || GameScreen2.keyDown[constants6[5]] || GameScreen2.keyDown[constants6[4]] || GameScreen2.keyDown[constants6[31]]) {
            selected = selected == 0 ? constants6[6] : constants6[2];
        }
        // The hit area starts 10 in from the panel's left and 45 below its top, is width - 10 wide
        // and 70 high, two 35-pixel rows.
        if (GameScreen2.pointerReleasedFlag && GameScreen2.isTouchIn(offsetX + constants6[15], offsetY + constants6[50], width - constants6[15], constants6[51])) {
            if (GameScreen2.pointerMoved) {
                // With pointerMoved set, the row comes from the pointer height: 40 below the area
                // top gives 40 / 35 = 1. Otherwise accept runs with the row already held, which is
                // -1 if none was picked in pointer mode.
                selected = (GameScreen2.pointerY - (offsetY + constants6[50])) / constants6[19];
            }
            accept(constants6[16], null);
        }
        super.handleInput();
        // Key states are cleared after super.handleInput, so each press is handled once.
        GameScreen2.resetKeyStates();
    }

    @Override
    public final void accept(int msg, Object data) {
        switch (msg) {
            // Drops the active menu, clears every saved record, stores the chosen row (none: -1)
            // through zoneFor, rebuilds the screens, stores 0 through MenuScreen3.zoneFor and
            // resets the HUD.
            case 1000:
                GameScreen2.activeMenu = null;
                RecordStorage.deleteAllRecords();
                // Records are deleted before this write, so the new value survives.
                zoneFor(selected);
                GameScreen2.initScreens();
                MenuScreen3.zoneFor(constants6[2]);
                GameScreen2.hud.activate();
                break;
            default:
                break;
        }
    }

    public static void initStatics() {
        initConstants6();
    }

    private static void initConstants6() {
        // Computed once; clearStatics drops the array, and any use before initStatics runs again
        // throws NullPointerException.
        constants6 = new int[52];
        constants6[0] = -" ".length();
        constants6[1] = " ".length() << " ".length();
        constants6[2] = (0x5d ^ 0x78) << " ".length() & ~((0xba ^ 0x9f) << " ".length());
        constants6[3] = 0x15 ^ 0x10;
        constants6[4] = "   ".length() << " ".length();
        constants6[5] = " ".length() << (" ".length() << " ".length());
        constants6[6] = " ".length();
        constants6[7] = (0xa4 ^ 0xbd) << (" ".length() << " ".length());
        constants6[8] = (0xeb ^ 0xbe) << " ".length();
        constants6[9] = 22 + 68 - 55 + 140;
        constants6[10] = " ".length() << (0x55 ^ 0x52);
        constants6[11] = (0x58 ^ 0x55) << (" ".length() << (" ".length() << " ".length()));
        constants6[12] = (0x44 ^ 0x7b) << " ".length();
        constants6[13] = (0x26 ^ 0x23) << (0x21 ^ 0x24);
        constants6[14] = (0x54 ^ 0x29) << " ".length();
        constants6[15] = (0xbf ^ 0xba) << " ".length();
        constants6[16] = (0x62 ^ 0x1f) << "   ".length();
        constants6[17] = 4999 + 5554 - 4605 + 2937;
        constants6[18] = (0x27 ^ 0x22) << ("   ".length() << " ".length());
        constants6[19] = 0x4e ^ 0x6d;
        constants6[20] = (0xb4 ^ 0xbf) << "   ".length();
        constants6[21] = (0x30 ^ 0x3d) << " ".length();
        constants6[22] = "   ".length() << (" ".length() << " ".length());
        constants6[23] = 0x78 ^ 0x7f;
        constants6[24] = (0x9a ^ 0x91) << " ".length();
        constants6[25] = "   ".length() << "   ".length();
        constants6[26] = (0x8c ^ 0x95) << " ".length();
        constants6[27] = (0x1b ^ 0x1e) << (" ".length() << " ".length());
        constants6[28] = (0x1c ^ 0x1b) << (" ".length() << " ".length());
        constants6[29] = 571608 + 3057296 - 225298 + 2316787;
        constants6[30] = 20140 + 541627 - 66581 + 886467 << "   ".length();
        constants6[31] = " ".length() << "   ".length();
        constants6[32] = 0xe2 ^ 0x8b;
        constants6[33] = "   ".length();
        constants6[34] = (0x9a ^ 0xad) << " ".length();
        constants6[35] = (0x7f ^ 0x6c) << (" ".length() << " ".length());
        constants6[36] = 0x4e ^ 0x47;
        constants6[37] = 0xed ^ 0x8c;
        constants6[38] = 0xaa ^ 0xa1;
        constants6[39] = 0xb0 ^ 0xbd;
        constants6[40] = 0xdc ^ 0xbb;
        constants6[41] = (0x7b ^ 0x7c) << " ".length();
        constants6[42] = 0x2d ^ 0x22;
        constants6[43] = 0xe8 ^ 0x9d;
        constants6[44] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants6[45] = 0x5e ^ 0x4f;
        constants6[46] = (0xc9 ^ 0xc0) << " ".length();
        constants6[47] = 0x4c ^ 0x5f;
        constants6[48] = 0x27 ^ 0x32;
        constants6[49] = 0x72 ^ 0x17;
        constants6[50] = 0xbf ^ 0x92;
        constants6[51] = (0x3e ^ 0x1d) << " ".length();
    }

    public static void clearStatics() {
        constants6 = null;
    }
}
