/*
 * Shows a titled, bordered menu box with a column of selectable rows (Strings.rows) over the game
 * background. activate sizes and centres the box for the current screen, resets World state and
 * builds the action and right buttons. paint draws the box, title and rows, highlighting the row
 * in selected. processInput changes selected with keys or the pointer and sends code
 * constants16[16] to onMessage, which acts only on 1000. stageFor and readText write and read a
 * record under a key built from a byte array.
 */
package app.settings;

public final class MenuScreen extends GameScreen2 implements Listener {
    /**
     * Box size and top-left corner, set in activate and shared by paint and the pointer hit test
     * in processInput.
     */
    private int width;
    private int height;
    private int originX;
    private int originY;
    /**
     * Index of the highlighted row, compared with each row index in paint.
     */
    private int selected = MenuScreen.constants16[0];
    private static int[] constants16;

    static {
        Static.regClass(156);
        cinitclone();
    }

    @Override
    public final void activate() {
        // The event sent next depends on mapType; the other branch passes the flagM value left
        // over from the previous activation, since flagM is re-randomised only further down.
        World.viewHeight = GameCanvas.screenHeight;
        if (GameCanvas.mapType == constants16[1]) {
            GameCanvas.onEvent(constants16[2]);
        } else {
            GameCanvas.onEvent(TileMap.flagM);
        }
        super.activate();
        if (World.pendingLevel != null) {
            World.pendingLevel = null;
        }
        // flagM becomes the current time modulo 9, so always 0 to 8; for example 1000 ms gives 1.
        // Two of those results are replaced by constants16[5].
        if ((TileMap.flagM = (byte) (int) (System.currentTimeMillis() % 9)) == constants16[3]
                || TileMap.flagM == constants16[4]) {
            TileMap.flagM = (byte) constants16[5];
        }
        World.setEnabled(constants16[6] != 0);
        // elapsed starts at constants16[7], the same value update wraps back to.
        World.elapsed = constants16[7];
        this.width = constants16[8];
        this.height = constants16[9];
        // A screen of exactly constants16[10] width, or no taller than constants16[11], gets the
        // alternate box size.
        if (GameCanvas.screenWidth == constants16[10] || GameCanvas.screenHeight <= constants16[11]) {
            this.width = constants16[12];
            this.height = constants16[13];
        }
        // The box is centred by dividing both the screen size and the box size by constants16[1];
        // very short screens then lift it by constants16[15].
        this.originX = GameCanvas.screenWidth / constants16[1] - this.width / constants16[1];
        this.originY = GameCanvas.screenHeight / constants16[1] - this.height / constants16[1];
        if (GameCanvas.screenHeight <= constants16[14]) {
            this.originY -= constants16[15];
        }
        // The action button reports to this screen with code constants16[16] and has an empty
        // label on touch layouts; the right button reports to the GameCanvas instance.
        this.actionButton = new MenuItem(
                GameCanvas.touchLayout ? "" : Strings.actionLabel, this,
                constants16[16], null);
        this.rightButton = new MenuItem(Strings.rightLabel, GameCanvas.instance,
                constants16[17], null);
        this.selected = constants16[0];
        // Non-touch layouts start on row constants16[2]; touch layouts keep constants16[0].
        if (!GameCanvas.touchLayout) {
            this.selected = constants16[2];
        }
        // On wide touch screens the two buttons sit on either side of the centre, on the same y,
        // constants16[21] above the bottom.
        if (GameCanvas.touchLayout && GameCanvas.screenWidth >= constants16[18]) {
            this.actionButton.x = GameCanvas.screenWidth / constants16[1] - constants16[19];
            this.rightButton.x = GameCanvas.screenWidth / constants16[1] + constants16[20];
            this.actionButton.y = (this.rightButton.y = GameCanvas.screenHeight - constants16[21]);
        }
    }

    @Override
    public final void paint(final ScaledGraphics g) {
        // Clears the whole screen before the background and border are drawn.
        g.setColor(constants16[2]);
        g.fillRect(constants16[2], constants16[2], GameCanvas.screenWidth,
                GameCanvas.screenHeight);
        GameCanvas.paintBackground(g);
        UiRenderer.drawBorder(this.originX, this.originY, this.width, this.height, g);
        g.setColor(UiRenderer.highlightColor);
        // The title plate is filled and then outlined with the same rectangle, which is sized from
        // the title's width and placed around cellWidth, the x where the title text is drawn.
        g.fillRoundRect(
                GameCanvas.cellWidth
                        - BitmapFont.kindFifteen
                        .measureWidth(Strings.title) / constants16[1]
                        - constants16[22],
                this.originY + constants16[23],
                BitmapFont.kindFifteen.measureWidth(Strings.title)
                        + constants16[24],
                constants16[25], constants16[4], constants16[4]);
        g.setColor(UiRenderer.shadowColor);
        g.drawRoundRect(
                GameCanvas.cellWidth
                        - BitmapFont.kindFifteen
                        .measureWidth(Strings.title) / constants16[1]
                        - constants16[22],
                this.originY + constants16[23],
                BitmapFont.kindFifteen.measureWidth(Strings.title)
                        + constants16[24],
                constants16[25], constants16[4], constants16[4]);
        BitmapFont.kindFifteen.drawString(g, Strings.title,
                GameCanvas.cellWidth, this.originY + constants16[22],
                constants16[1]);
        final String[] rows = Strings.rows;
        final int n = this.originY + constants16[26];
        // Row i's box starts at n + i * constants16[19]; processInput uses the same row pitch to
        // map a pointer y to a row.
        for (int i = constants16[2]; i < rows.length; ++i) {
            g.setColor(UiRenderer.highlightColor);
            g.fillRect(this.originX + constants16[15], n + i
                            * constants16[19], this.width - constants16[27],
                    constants16[28]);
            g.setColor(constants16[29]);
            g.drawRect(this.originX + constants16[15], n + i
                            * constants16[19], this.width - constants16[27],
                    constants16[28]);
            // The selected row is drawn over again in the shadow colour with its own outline
            // colour.
            if (i == this.selected) {
                g.setColor(UiRenderer.shadowColor);
                g.fillRect(this.originX + constants16[15], n + i
                        * constants16[19], this.width - constants16[27],
                        constants16[28]);
                g.setColor(constants16[30]);
                g.drawRect(this.originX + constants16[15], n + i
                        * constants16[19], this.width - constants16[27],
                        constants16[28]);
            }
            BitmapFont.fontLarge.drawString(g, rows[i], this.originX + this.width
                            / constants16[1],
                    n + i * constants16[19] + constants16[31],
                    constants16[1]);
        }
        // The button slots are drawn after the superclass paint, so they sit on top.
        super.paint(g);
        UiRenderer.drawItemSlots(g, this.leftButton, this.actionButton,
                this.rightButton);
    }

    // Stores the value under the record key built from the byte array.
    public static void stageFor(final int n) {
        // These key bytes must stay identical, entry for entry, to those in readText, or the two
        // methods would address different records.
        final byte[] array = new byte[constants16[24]];
        array[constants16[2]] = (byte) constants16[2];
        array[constants16[6]] = (byte) constants16[32];
        array[constants16[1]] = (byte) constants16[2];
        array[constants16[33]] = (byte) constants16[34];
        array[constants16[5]] = (byte) constants16[2];
        array[constants16[3]] = (byte) constants16[7];
        array[constants16[4]] = (byte) constants16[2];
        array[constants16[23]] = (byte) constants16[35];
        array[constants16[31]] = (byte) constants16[2];
        array[constants16[36]] = (byte) constants16[37];
        array[constants16[15]] = (byte) constants16[2];
        array[constants16[38]] = (byte) constants16[34];
        array[constants16[22]] = (byte) constants16[2];
        array[constants16[39]] = (byte) constants16[40];
        array[constants16[41]] = (byte) constants16[2];
        array[constants16[42]] = (byte) constants16[43];
        array[constants16[44]] = (byte) constants16[2];
        array[constants16[45]] = (byte) constants16[37];
        array[constants16[46]] = (byte) constants16[2];
        array[constants16[47]] = (byte) constants16[40];
        array[constants16[27]] = (byte) constants16[2];
        array[constants16[48]] = (byte) constants16[49];
        // The byte array becomes the record key through StringDecoder.bytesToString, and n is
        // written under it.
        RecordStorage.writeInt(StringDecoder.bytesToString(array), n);
    }

    // Reads the value stored under the same record key as stageFor.
    public static int readText() {
        int n = constants16[2];
        // Builds the same key as stageFor, byte for byte, on every call.
        final byte[] array = new byte[constants16[24]];
        array[constants16[2]] = (byte) constants16[2];
        array[constants16[6]] = (byte) constants16[32];
        array[constants16[1]] = (byte) constants16[2];
        array[constants16[33]] = (byte) constants16[34];
        array[constants16[5]] = (byte) constants16[2];
        array[constants16[3]] = (byte) constants16[7];
        array[constants16[4]] = (byte) constants16[2];
        array[constants16[23]] = (byte) constants16[35];
        array[constants16[31]] = (byte) constants16[2];
        array[constants16[36]] = (byte) constants16[37];
        array[constants16[15]] = (byte) constants16[2];
        array[constants16[38]] = (byte) constants16[34];
        array[constants16[22]] = (byte) constants16[2];
        array[constants16[39]] = (byte) constants16[40];
        array[constants16[41]] = (byte) constants16[2];
        array[constants16[42]] = (byte) constants16[43];
        array[constants16[44]] = (byte) constants16[2];
        array[constants16[45]] = (byte) constants16[37];
        array[constants16[46]] = (byte) constants16[2];
        array[constants16[47]] = (byte) constants16[40];
        array[constants16[27]] = (byte) constants16[2];
        array[constants16[48]] = (byte) constants16[49];
        // The initial value of n is discarded; the result is whatever RecordStorage.readByte
        // returns for the key.
        n = RecordStorage.readByte(StringDecoder.bytesToString(array));
        return n;
    }

    @Override
    public final void update() {
        // elapsed rises by constants16[6] each update and drops back to constants16[7] once it
        // exceeds screenWidth * constants16[33] + constants16[7], so its range scales with screen
        // width.
        if ((World.elapsed += constants16[6]) > GameCanvas.screenWidth
                * constants16[33] + constants16[7]) {
            World.elapsed = constants16[7];
        }
        super.update();
    }

    @Override
    public final void processInput() {
        // Any of the four keys flips the selection: from row 0 to constants16[6], and from any
        // other row to constants16[2].
        if (GameCanvas.keyDown[constants16[1]]
                || GameCanvas.keyDown[constants16[5]]
                || GameCanvas.keyDown[constants16[4]]
                || GameCanvas.keyDown[constants16[31]]) {
            this.selected = ((this.selected == 0) ? constants16[6] : constants16[2]);
        }
        // A pointer press inside the rows area always sends the action code. Only a drag first
        // moves the selection, to the row under the pointer. Example: a pointer 3.5 row pitches
        // below the area's top gives row 3, because integer division truncates.
        if (GameCanvas.pointerActive
                && GameCanvas.isPressedIn(this.originX + constants16[15], this.originY
                + constants16[50], this.width - constants16[15], constants16[51])) {
            if (GameCanvas.dragged) {
                this.selected = (GameCanvas.pointerY - (this.originY + constants16[50]))
                        / constants16[19];
            }
            this.onMessage(constants16[16], null);
        }
        // Keys are cleared only after both this screen and the superclass have read them.
        super.processInput();
        GameCanvas.clearKeys();
    }

    @Override
    public final void onMessage(final int n, final Object o) {
        // Code 1000 drops the overlay, resets the records, re-initialises the screens, writes
        // constants16[2] through MenuScreen2.stageFor and activates the tutorial, in that order.
        // Any other code is ignored.
        switch (n) {
            case 1000:
                GameCanvas.overlay = null;
                RecordStorage.resetRecords();
                GameCanvas.initScreens();
                MenuScreen2.stageFor(constants16[2]);
                GameCanvas.tutorial.activate();
                break;
        }
    }

    /**
     * Rebuilds the table, which also restores it after clears().
     */
    public static void cinitclone() {
        initTable();
    }

    /**
     * paint, activate, processInput and both record-key methods read these entries by index, so
     * changing any entry shifts layout, input or the record key.
     */
    private static void initTable() {
        (constants16 = new int[52])[0] = -" ".length();
        constants16[1] = " ".length() << " ".length();
        constants16[2] = (0x5D ^ 0x78) << " ".length()
                & ~((0xBA ^ 0x9F) << " ".length());
        constants16[3] = (0x15 ^ 0x10);
        constants16[4] = "   ".length() << " ".length();
        constants16[5] = " ".length()
                << (" ".length() << " ".length());
        constants16[6] = " ".length();
        constants16[7] = (0xA4 ^ 0xBD)
                << (" ".length() << " ".length());
        constants16[8] = (0xEB ^ 0xBE) << " ".length();
        constants16[9] = 22 + 68 - 55 + 140;
        constants16[10] = " ".length() << (0x55 ^ 0x52);
        constants16[11] = (0x58 ^ 0x55)
                << (" ".length() << (" ".length() << " ".length()));
        constants16[12] = (0x44 ^ 0x7B) << " ".length();
        constants16[13] = (0x26 ^ 0x23) << (0x21 ^ 0x24);
        constants16[14] = (0x54 ^ 0x29) << " ".length();
        constants16[15] = (0xBF ^ 0xBA) << " ".length();
        constants16[16] = (0x62 ^ 0x1F)
                << "   ".length();
        constants16[17] = 4999 + 5554 - 4605 + 2937;
        constants16[18] = (0x27 ^ 0x22)
                << ("   ".length() << " ".length());
        constants16[19] = (0x4E ^ 0x6D);
        constants16[20] = (0xB4 ^ 0xBF)
                << "   ".length();
        constants16[21] = (0x30 ^ 0x3D) << " ".length();
        constants16[22] = "   ".length() << (" ".length() << " ".length());
        constants16[23] = (0x78 ^ 0x7F);
        constants16[24] = (0x9A ^ 0x91) << " ".length();
        constants16[25] = "   ".length()
                << ("   ".length() << " ".length());
        constants16[26] = (0x8C ^ 0x95) << " ".length();
        constants16[27] = (0x1B ^ 0x1E) << (" ".length() << " ".length());
        constants16[28] = (0x1C ^ 0x1B) << (" ".length() << " ".length());
        constants16[29] = 571608
                + 3057296 - 225298
                + 2316787;
        constants16[30] = (20140 + 541627 - 66581
                + 886467) << "   ".length();
        constants16[31] = " ".length() << "   ".length();
        constants16[32] = (0xE2 ^ 0x8B);
        constants16[33] = "   ".length();
        constants16[34] = (0x9A ^ 0xAD) << " ".length();
        constants16[35] = (0x7F ^ 0x6C) << (" ".length() << " ".length());
        constants16[36] = (0x4E ^ 0x47);
        constants16[37] = (0xED ^ 0x8C);
        constants16[38] = (0xAA ^ 0xA1);
        constants16[39] = (0xB0 ^ 0xBD);
        constants16[40] = (0xDC ^ 0xBB);
        constants16[41] = (0x7B ^ 0x7C) << " ".length();
        constants16[42] = (0x2D ^ 0x22);
        constants16[43] = (0xE8 ^ 0x9D);
        constants16[44] = " ".length()
                << (" ".length() << (" ".length() << " ".length()));
        constants16[45] = (0x5E ^ 0x4F);
        constants16[46] = (0xC9 ^ 0xC0) << " ".length();
        constants16[47] = (0x4C ^ 0x5F);
        constants16[48] = (0x27 ^ 0x32);
        constants16[49] = (0x72 ^ 0x17);
        constants16[50] = (0xBF ^ 0x92);
        constants16[51] = (0x3E ^ 0x1D) << " ".length();
    }

    /**
     * After this runs, activate, paint, input handling, both record methods and new instances fail
     * until cinitclone runs again.
     */
    public static void clears() {
        constants16 = null;
    }
}
