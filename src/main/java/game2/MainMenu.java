/*
 * Shows a scrollable form of text input fields, each titled by a label decoded at construction,
 * inside a bordered panel, and sends their texts through PacketSender when the left command fires.
 * The static block fills the constants11 table first, because the constructor, layout and every
 * frame method read it. Each frame, onTick updates the fields and the scroller. handleInput moves
 * the selection by key or touch and sets which field has focus, and paint draws the panel, labels
 * and fields through the scroller's transform. selectedIndex is shared by the scroller, the key
 * handling and the touch handling. clears drops the static state.
 */
package game2;

/**
 * Acts as its own EventListener, so the left command built in the constructor reports back to
 * accept on this object.
 */
public final class MainMenu extends Screen implements EventListener {
    /**
     * Set by the constructor to the most recently built menu and reset to null by clears.
     */
    public static MainMenu instance;

    /**
     * Left edge of the panel; together with originY, boxWidth and boxHeight it bounds the border,
     * the scroller viewport and the touch hit test.
     */
    private int originX;
    private int originY;
    private int boxWidth;
    private int boxHeight;
    /**
     * Width shared by every field: the panel width less a fixed margin taken from the table.
     */
    private int itemWidth2;
    /**
     * Left x of every field, chosen so that each field is centred on GameScreen2.tileWidth.
     */
    private int centerX;
    /**
     * Index of the selected row. Key input can move it one step past the last label, and the value
     * -1 makes onTick clear focus from all fields.
     */
    private int selectedIndex;

    /**
     * One field per row; field i takes labels[i] as its title, so this array must not be longer
     * than labels.
     */
    private TextInputField[] items;
    /**
     * Row titles drawn by paint; the array length also sets the scroller's item count and the wrap
     * bounds for key selection.
     */
    private String[] labels;
    /**
     * Starting text for each field, passed to setText in the constructor.
     */
    private String[] descriptions;
    public Scroller scroller;

    /**
     * Integer table read by nearly every statement in the class. It is filled once during class
     * initialisation and set to null by clears.
     */
    private static int[] constants11;


    static {
        // Registers the class before the table is built; the table has to exist before any
        // instance is constructed.
        Static.regClass(34);
        // Runs inside the static block, so constants11 is filled before any constructor or frame
        // method can read it.
        cinitclone();
    }

    /**
     * Creates the fields, fills in the labels and the empty initial texts, and computes the panel
     * layout from the current GameScreen2 sizes. Screen sizes that change later do not move an
     * instance that already exists.
     */
    public MainMenu() {
        items = new TextInputField[MainMenu.constants11[0]];
        String[] stringArray;
        // Field labels, each decoded from a byte-pair array.
        labels = stringArray = new String[MainMenu.constants11[1]];
        // Every byte given to StringDecoder.decodePairs is read from constants11, so labels can
        // only be built after the static table is filled.
        stringArray[constants11[2]] = StringDecoder.decodePairs(new byte[]{
                (byte) constants11[2], (byte) constants11[5], (byte) constants11[7], (byte) constants11[9],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[2], (byte) constants11[14],
                (byte) constants11[2], (byte) constants11[16], (byte) constants11[2], (byte) constants11[12],
                (byte) constants11[2], (byte) constants11[21], (byte) constants11[2], (byte) constants11[24],
                (byte) constants11[2], (byte) constants11[27]});
        stringArray[constants11[4]] = StringDecoder.decodePairs(new byte[]{
                (byte) constants11[2], (byte) constants11[29], (byte) constants11[2], (byte) constants11[30],
                (byte) constants11[2], (byte) constants11[16], (byte) constants11[2], (byte) constants11[31],
                (byte) constants11[2], (byte) constants11[32], (byte) constants11[2], (byte) constants11[21],
                (byte) constants11[2], (byte) constants11[33], (byte) constants11[2], (byte) constants11[34],
                (byte) constants11[2], (byte) constants11[27], (byte) constants11[2], (byte) constants11[30],
                (byte) constants11[2], (byte) constants11[32], (byte) constants11[2], (byte) constants11[27],
                (byte) constants11[4], (byte) constants11[8], (byte) constants11[2], (byte) constants11[44],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[2], (byte) constants11[48],
                (byte) constants11[2], (byte) constants11[50], (byte) constants11[2], (byte) constants11[27],
                (byte) constants11[2], (byte) constants11[33]});
        stringArray[constants11[6]] = StringDecoder.decodePairs(new byte[]{(byte) constants11[4],
                (byte) constants11[25], (byte) constants11[7], (byte) constants11[55], (byte) constants11[2],
                (byte) constants11[56], (byte) constants11[2], (byte) constants11[12], (byte) constants11[2],
                (byte) constants11[57], (byte) constants11[2], (byte) constants11[33], (byte) constants11[7],
                (byte) constants11[58], (byte) constants11[2], (byte) constants11[12], (byte) constants11[2],
                (byte) constants11[21], (byte) constants11[2], (byte) constants11[33], (byte) constants11[4],
                (byte) constants11[59], (byte) constants11[7], (byte) constants11[60], (byte) constants11[2],
                (byte) constants11[27], (byte) constants11[2], (byte) constants11[30], (byte) constants11[2],
                (byte) constants11[12], (byte) constants11[2], (byte) constants11[21], (byte) constants11[2],
                (byte) constants11[61], (byte) constants11[2], (byte) constants11[62]});
        stringArray[constants11[8]] = StringDecoder.decodePairs(new byte[]{(byte) constants11[2],
                (byte) constants11[63], (byte) constants11[2], (byte) constants11[64], (byte) constants11[2],
                (byte) constants11[29], (byte) constants11[2], (byte) constants11[65]});
        stringArray[constants11[10]] = StringDecoder.decodePairs(new byte[]{
                (byte) constants11[2], (byte) constants11[29], (byte) constants11[2], (byte) constants11[30],
                (byte) constants11[2], (byte) constants11[16], (byte) constants11[2], (byte) constants11[31],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[2], (byte) constants11[57],
                (byte) constants11[7], (byte) constants11[67], (byte) constants11[2], (byte) constants11[68],
                (byte) constants11[2], (byte) constants11[66], (byte) constants11[2], (byte) constants11[69],
                (byte) constants11[2], (byte) constants11[69], (byte) constants11[2], (byte) constants11[32],
                (byte) constants11[2], (byte) constants11[44], (byte) constants11[2], (byte) constants11[44],
                (byte) constants11[2], (byte) constants11[32], (byte) constants11[2], (byte) constants11[31],
                (byte) constants11[2], (byte) constants11[31], (byte) constants11[2], (byte) constants11[31],
                (byte) constants11[2], (byte) constants11[31], (byte) constants11[2], (byte) constants11[71]});
        stringArray[constants11[11]] = StringDecoder.decodePairs(new byte[]{(byte) constants11[2],
                (byte) constants11[29], (byte) constants11[4], (byte) constants11[72], (byte) constants11[2],
                (byte) constants11[50], (byte) constants11[2], (byte) constants11[12], (byte) constants11[2],
                (byte) constants11[57], (byte) constants11[7], (byte) constants11[67], (byte) constants11[2],
                (byte) constants11[68]});
        stringArray[constants11[13]] = StringDecoder.decodePairs(new byte[]{
                (byte) constants11[2], (byte) constants11[74], (byte) constants11[7], (byte) constants11[75],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[4], (byte) constants11[26],
                (byte) constants11[2], (byte) constants11[50], (byte) constants11[7], (byte) constants11[76],
                (byte) constants11[2], (byte) constants11[27], (byte) constants11[2], (byte) constants11[12],
                (byte) constants11[2], (byte) constants11[21], (byte) constants11[2], (byte) constants11[33],
                (byte) constants11[2], (byte) constants11[77], (byte) constants11[7], (byte) constants11[72],
                (byte) constants11[2], (byte) constants11[50], (byte) constants11[2], (byte) constants11[78],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[4], (byte) constants11[26],
                (byte) constants11[7], (byte) constants11[55], (byte) constants11[2], (byte) constants11[56],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[2], (byte) constants11[57],
                (byte) constants11[2], (byte) constants11[33], (byte) constants11[7], (byte) constants11[58],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[2], (byte) constants11[21],
                (byte) constants11[2], (byte) constants11[33], (byte) constants11[4], (byte) constants11[59],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[4], (byte) constants11[26],
                (byte) constants11[2], (byte) constants11[50], (byte) constants11[7], (byte) constants11[76],
                (byte) constants11[2], (byte) constants11[27], (byte) constants11[2], (byte) constants11[12],
                (byte) constants11[2], (byte) constants11[21], (byte) constants11[7], (byte) constants11[102],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[2], (byte) constants11[66],
                (byte) constants11[2], (byte) constants11[27], (byte) constants11[7], (byte) constants11[109],
                (byte) constants11[2], (byte) constants11[111], (byte) constants11[2], (byte) constants11[12],
                (byte) constants11[2], (byte) constants11[57], (byte) constants11[2], (byte) constants11[116],
                (byte) constants11[2], (byte) constants11[71], (byte) constants11[2], (byte) constants11[81]});
        stringArray[constants11[0]] = StringDecoder.decodePairs(new byte[]{
                (byte) constants11[2], (byte) constants11[79], (byte) constants11[2], (byte) constants11[12],
                (byte) constants11[2], (byte) constants11[65], (byte) constants11[4], (byte) constants11[59],
                (byte) constants11[7], (byte) constants11[121], (byte) constants11[2], (byte) constants11[50],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[2], (byte) constants11[84],
                (byte) constants11[2], (byte) constants11[91], (byte) constants11[2], (byte) constants11[12],
                (byte) constants11[2], (byte) constants11[21], (byte) constants11[2], (byte) constants11[111],
                (byte) constants11[7], (byte) constants11[122], (byte) constants11[2], (byte) constants11[50],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[2], (byte) constants11[57],
                (byte) constants11[2], (byte) constants11[33], (byte) constants11[7], (byte) constants11[58],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[2], (byte) constants11[57],
                (byte) constants11[2], (byte) constants11[116], (byte) constants11[2], (byte) constants11[12],
                (byte) constants11[2], (byte) constants11[21], (byte) constants11[2], (byte) constants11[33],
                (byte) constants11[7], (byte) constants11[123], (byte) constants11[2], (byte) constants11[12],
                (byte) constants11[2], (byte) constants11[57], (byte) constants11[2], (byte) constants11[33],
                (byte) constants11[4], (byte) constants11[72], (byte) constants11[2], (byte) constants11[50],
                (byte) constants11[2], (byte) constants11[12], (byte) constants11[2], (byte) constants11[84],
                (byte) constants11[2], (byte) constants11[91], (byte) constants11[2], (byte) constants11[83],
                (byte) constants11[2], (byte) constants11[68], (byte) constants11[2], (byte) constants11[12],
                (byte) constants11[2], (byte) constants11[84], (byte) constants11[2], (byte) constants11[12],
                (byte) constants11[2], (byte) constants11[27], (byte) constants11[2], (byte) constants11[30],
                (byte) constants11[2], (byte) constants11[16], (byte) constants11[2], (byte) constants11[31]});
        // Reuses the local stringArray for the description array. Each entry that is set gets an
        // empty string, so the fields open blank.
        descriptions = stringArray = new String[MainMenu.constants11[1]];
        stringArray[constants11[2]] = "";
        stringArray[constants11[4]] = "";
        stringArray[constants11[6]] = "";
        stringArray[constants11[8]] = "";
        stringArray[constants11[10]] = "";
        stringArray[constants11[11]] = "";
        stringArray[constants11[13]] = "";
        stringArray[constants11[0]] = "";
        scroller = new Scroller();
        // Publishes this object as the shared instance before layout, so the static field always
        // refers to the latest menu.
        MainMenu.instance = this;
        originX = GameScreen2.tileWidth - constants11[69];
        originY = constants11[17];
        boxWidth = constants11[124];
        boxHeight = GameScreen2.screenHeight - constants11[66];
        itemWidth2 = boxWidth - constants11[66];
        // Subtracts half the field width from the centre column. For example, with tileWidth 120
        // and itemWidth2 200 the result is 120 - 100 = 20, and the field spans 20 to 220 with its
        // middle at 120.
        centerX = GameScreen2.tileWidth - itemWidth2 / constants11[6];
        final boolean bl;
        // bl is false, so the index starts at 0. The same flag later stands for "not focused"
        // inside the loop.
        int i = (bl = false) ? 1 : 0;
        while (i < items.length) {
            items[i] = new TextInputField();
            items[i].title = labels[i];
            items[i].posX = centerX;
            // Row i sits at (i + 1) times the row pitch, so the first field is one full row below
            // the scroller's top. paint uses the same pitch to place each label a little above its
            // field.
            items[i].posY = (i + constants11[4]) * constants11[85];
            items[i].width = itemWidth2;
            // Each field is the bar height plus 2 pixels tall, and touch hit testing in
            // handleInput uses this same height.
            items[i].height = Screen.barHeight + constants11[6];
            // Clears focus on every field, so that after the loop only the first one has it.
            items[i].focused = (bl ? 1 : 0) != 0;
            items[i].setInputMode(constants11[8]);
            items[i].setText(descriptions[i]);
            if (i == 0) {
                // The first field starts with focus, so key events from onKeyEvent reach it before
                // the user picks another row.
                items[i].focused = constants11[4] != 0;
            }
            ++i;
        }
        // Left command with id 1, which accept answers by sending the fields.
        this.leftCommand = new ClickableItem(Resources.titleText, this, constants11[4], null);
    }

    /**
     * Runs once per frame. It scrolls the background, updates each field and the scroller, and may
     * clear all focus.
     */
    @Override
    final public void onTick() {
        super.onTick();
        // Advance the background offset and wrap it around.
        Viewport.viewX += constants11[4];
        // viewX grows by one each tick. Once it is past three screen widths plus a table offset it
        // jumps back to that same offset, so it cycles through a fixed range.
        if (Viewport.viewX > GameScreen2.screenWidth * constants11[8] + constants11[69]) {
            Viewport.viewX = constants11[69];
        }
        final boolean bl;
        int index = (bl = false) ? 1 : 0;
        while (index < items.length) {
            // Gives each field its per-frame update, whether it has focus or not.
            items[index].update();
            ++index;
        }
        final ScrollUpdate scrollUpdate = new ScrollUpdate();
        Object setNumbers7 = null;
        // Reads the scroller's drag and snap state for this frame; the row position it reports
        // becomes the selection.
        final ScrollUpdate scrollUpdate2 = scroller.update();
        if (scrollUpdate2.dragging) {
            // The cast keeps only the low 8 bits of the scroller position, so the stored index
            // lies between -128 and 127.
            selectedIndex = (byte) scrollUpdate2.position;
        }
        if (scrollUpdate2.snapping) {
            selectedIndex = (byte) scrollUpdate2.position;
        }
        // Moves the scroller forward after its state has been read, so the selection reflects the
        // state from before this frame's step.
        scroller.advance();
        scrollUpdate2.getClass();
        // Leaves focus alone unless the selection is -1. That value means no row is selected, and
        // then every field loses focus.
        if (selectedIndex != constants11[125]) {
            return;
        }
        int j = (bl ? 1 : 0);
        while (j < items.length) {
            items[j].focused = (bl ? 1 : 0) != 0;
            ++j;
        }
    }

    /**
     * Passes each key code only to fields that currently have focus, after the base screen has
     * handled it. If several fields have focus, each one receives the key.
     */
    @Override
    final public void onKeyEvent(final int n) {
        super.onKeyEvent(n);
        int i = constants11[2];
        while (i < items.length) {
            if (items[i].focused) {
                items[i].handleKey(n);
            }
            ++i;
        }
    }

    /**
     * Steps the selection with two keys, picks a row by touch, and consumes key states so that one
     * press acts only once.
     */
    @Override
    final public void handleInput() {
        if (GameScreen2.keyDown[constants11[6]]) {
            selectedIndex -= constants11[4];
            // Stepping back from 0 wraps to labels.length, which is one past the last label index
            // and so lies outside the fields.
            if (selectedIndex < 0) {
                selectedIndex = labels.length;
            }
            // Scrolls so the selected row is centred. For example, selection 3 with a page size of
            // 40 centres on 120.
            scroller.centerOn(selectedIndex * scroller.pageSize);
        } else if (GameScreen2.keyDown[constants11[1]]) {
            selectedIndex += constants11[4];
            // Stepping forward past labels.length wraps back to the start index from the table.
            // Because the test uses greater-than, labels.length itself is a position the selection
            // can reach.
            if (selectedIndex > labels.length) {
                selectedIndex = constants11[2];
            }
            scroller.centerOn(selectedIndex * scroller.pageSize);
        }
        // Runs after either step key, so focus always follows a key-driven selection change.
        if (GameScreen2.keyDown[constants11[6]] || GameScreen2.keyDown[constants11[1]]) {
            // Clears key states before the focus update, so the same press is not read again this
            // frame.
            GameScreen2.resetKeyStates();
            for (int j = 0; j < items.length; ++j) {
                items[j].focused = constants11[2] != 0;
            }
            // The bound check matters because the selection can equal labels.length. In that case
            // every field ends up without focus.
            if (selectedIndex < items.length) {
                items[selectedIndex].focused = constants11[4] != 0;
            }
            scroller.centerOn(selectedIndex * scroller.pageSize);
        }
        // Touch selection counts only for a release inside the panel rectangle.
        if (GameScreen2.isTouchIn(originX, originY, boxWidth, boxHeight)) {
            if (GameScreen2.pointerReleasedFlag) {
                for (int k = 0; k < items.length; ++k) {
                    // Tests each field's own rectangle. If rectangles overlapped, the last
                    // matching field would win, since the loop does not stop at the first hit.
                    if (GameScreen2.isTouchIn(items[k].posX, items[k].posY, items[k].width, items[k].height)) {
                        // Only the selection changes here; focus is not moved in this method for a
                        // touch.
                        selectedIndex = k;
                    }
                }
            }
        }
        super.handleInput();
        // Clears key states again after the base screen's input handling, so no key carries over
        // into the next frame.
        GameScreen2.resetKeyStates();
    }

    /**
     * Draws from back to front: fill, background, panel border, title, then the scrolled labels
     * and fields, and finally the base screen's layer.
     */
    @Override
    final public void paint(final ScaledGraphics graphics) {
        // The whole screen is filled first, so background drawing always starts from a cleared
        // frame.
        graphics.setColor(constants11[2]);
        graphics.fillRect(constants11[2], constants11[2], GameScreen2.screenWidth, GameScreen2.screenHeight);
        GameScreen2.drawBackground(graphics);
        FrameRenderer.drawPanelBorder(originX, originY, boxWidth, boxHeight, graphics);
        BitmapFont.fifthType.drawString(graphics, Resources.titleText, GameScreen2.tileWidth, originY + constants11[17],
                constants11[6]);
        // Gives the scroller one item per label with the same row pitch the fields use. Its
        // viewport starts a fixed distance below the panel top, leaving room for the title.
        scroller.configure(labels.length, constants11[85], originX, originY + constants11[41], boxWidth,
                boxHeight - constants11[41], constants11[4] != 0, constants11[2]);
        // Applies the scroll transform over the same rectangle passed to configure. Labels and
        // fields drawn after this call use scrolled row coordinates, not screen coordinates.
        scroller.applyTransformAt(graphics, originX, originY + constants11[41], boxWidth,
                boxHeight - constants11[41]);
        final boolean bl;
        int n = (bl = false) ? 1 : 0;
        while (n < labels.length) {
            // Every label except the last is drawn in the slotJ font; the last label alone uses
            // slotL.
            if (n != labels.length - constants11[4]) {
                BitmapFont.slotJ.drawString(graphics, labels[n], GameScreen2.tileWidth,
                        (n + constants11[4]) * constants11[85] - constants11[20], constants11[6]);
            } else {
                BitmapFont.slotL.drawString(graphics, labels[n], GameScreen2.tileWidth,
                        (n + constants11[4]) * constants11[85] - constants11[20], constants11[6]);
            }
            ++n;
        }
        int i = (bl ? 1 : 0);
        while (i < items.length) {
            // Fields are drawn after the labels, so where the two overlap the field is on top.
            items[i].drawText(graphics);
            ++i;
        }
        // The base screen paints last, on top of the form.
        super.paint(graphics);
    }

    @Override
    final public void activate() {
        super.activate();
        scroller.reset();
    }

    @Override
    final public void accept(final int n, final Object setNumbers5) {
        switch (n) {
            case 1:
                // Reads seven fields at fixed indices, so items must hold at least as many entries
                // as the largest of those indices plus one.
                PacketSender.getInstance().sendSevenStrings(items[constants11[2]].getText(),
                        items[constants11[4]].getText(), items[constants11[6]].getText(),
                        items[constants11[8]].getText(), items[constants11[10]].getText(),
                        items[constants11[11]].getText(), items[constants11[13]].getText());
                // Sets GameScreen2.outroDone from a table comparison before switching screens.
                GameScreen2.outroDone = constants11[2] != 0;
                // Hands control to the Viewport screen once the texts have been passed to
                // PacketSender.
                Viewport.getInstance().activate();
                break;
            default:
                break;
        }
    }


    /**
     * Called from the static block to build constants11 before any instance exists.
     */
    public static void cinitclone() {
        initConstants9();
    }

    // Fills the table of integer constants used throughout this class.
    private static void initConstants9() {
        constants11 = new int[126];
        MainMenu.constants11[0] = 0x32 ^ 0x35;
        MainMenu.constants11[1] = " ".length() << "   ".length();
        MainMenu.constants11[2] = (0x2f ^ 0x76) & ~(0x5c ^ 5);
        MainMenu.constants11[3] = (0xa1 ^ 0xa8) << " ".length();
        MainMenu.constants11[4] = " ".length();
        MainMenu.constants11[5] = (0x23 ^ 0x2a) << "   ".length();
        MainMenu.constants11[6] = " ".length() << " ".length();
        MainMenu.constants11[7] = (0x4f ^ 0x40) << " ".length();
        MainMenu.constants11[8] = "   ".length();
        MainMenu.constants11[9] = -(0xa0 ^ 0x93);
        MainMenu.constants11[10] = " ".length() << (" ".length() << " ".length());
        MainMenu.constants11[11] = 0x38 ^ 0x3d;
        MainMenu.constants11[12] = " ".length() << (0xb2 ^ 0xb7);
        MainMenu.constants11[13] = "   ".length() << " ".length();
        MainMenu.constants11[14] = (0x57 ^ 0x6c) << " ".length();
        MainMenu.constants11[15] = 0x95 ^ 0x9c;
        MainMenu.constants11[16] = -(0x12 ^ 0x32);
        MainMenu.constants11[17] = (0x72 ^ 0x77) << " ".length();
        MainMenu.constants11[18] = 0x40 ^ 0x4b;
        MainMenu.constants11[19] = "   ".length() << (" ".length() << " ".length());
        MainMenu.constants11[20] = 0xa8 ^ 0xa5;
        MainMenu.constants11[21] = (0x9f ^ 0x82) << (" ".length() << " ".length());
        MainMenu.constants11[22] = (0x11 ^ 0x16) << " ".length();
        MainMenu.constants11[23] = 0x75 ^ 0x7a;
        MainMenu.constants11[24] = -(0xc ^ 0x1a);
        MainMenu.constants11[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        MainMenu.constants11[26] = 8 ^ 0x19;
        MainMenu.constants11[27] = (0x62 ^ 0x55) << " ".length();
        MainMenu.constants11[28] = (0x87 ^ 0x94) << " ".length();
        MainMenu.constants11[29] = (2 ^ 0x25) << " ".length();
        MainMenu.constants11[30] = 0x17 ^ 0x70;
        MainMenu.constants11[31] = 0x7d ^ 4;
        MainMenu.constants11[32] = 0x10 ^ 0x3d;
        MainMenu.constants11[33] = (0x2d ^ 0x20) << "   ".length();
        MainMenu.constants11[34] = -(0x6d ^ 0x72);
        MainMenu.constants11[35] = 0x41 ^ 0x52;
        MainMenu.constants11[36] = (0x95 ^ 0x90) << (" ".length() << " ".length());
        MainMenu.constants11[37] = 0xa4 ^ 0xb1;
        MainMenu.constants11[38] = (0x68 ^ 0x63) << " ".length();
        MainMenu.constants11[39] = 0x4b ^ 0x5c;
        MainMenu.constants11[40] = "   ".length() << "   ".length();
        MainMenu.constants11[41] = 0x52 ^ 0x4b;
        MainMenu.constants11[42] = (1 ^ 0xc) << " ".length();
        MainMenu.constants11[43] = 0xb ^ 0x10;
        MainMenu.constants11[44] = 0x76 ^ 0x1b;
        MainMenu.constants11[45] = (0xc5 ^ 0xc2) << (" ".length() << " ".length());
        MainMenu.constants11[46] = 0x30 ^ 0x2d;
        MainMenu.constants11[47] = 0xad ^ 0xb2;
        MainMenu.constants11[48] = 0xd9 ^ 0xaa;
        MainMenu.constants11[49] = 0xaf ^ 0x8e;
        MainMenu.constants11[50] = 0xd9 ^ 0xb0;
        MainMenu.constants11[51] = (0x41 ^ 0x50) << " ".length();
        MainMenu.constants11[52] = 0x6e ^ 0x4d;
        MainMenu.constants11[53] = (0xbc ^ 0xb5) << (" ".length() << " ".length());
        MainMenu.constants11[54] = 0x5a ^ 0x7f;
        MainMenu.constants11[55] = -(0x14 ^ 0x21);
        MainMenu.constants11[56] = 0x26 ^ 0x47;
        MainMenu.constants11[57] = 0x4c ^ 0x2f;
        MainMenu.constants11[58] = -(0x52 ^ 0x65);
        MainMenu.constants11[59] = -(0xe ^ 0x5e);
        MainMenu.constants11[60] = -(0x5f ^ 0x7c);
        MainMenu.constants11[61] = (0x19 ^ 0x20) << " ".length();
        MainMenu.constants11[62] = -(0xb0 ^ 0xb6);
        MainMenu.constants11[63] = 0x87 ^ 0xc4;
        MainMenu.constants11[64] = 0x5f ^ 0x12;
        MainMenu.constants11[65] = (0x22 ^ 0x33) << (" ".length() << " ".length());
        MainMenu.constants11[66] = (0x7c ^ 0x79) << "   ".length();
        MainMenu.constants11[67] = -(0x34 ^ 0x6f);
        MainMenu.constants11[68] = (0x4e ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
        MainMenu.constants11[69] = (0x66 ^ 0x7f) << (" ".length() << " ".length());
        MainMenu.constants11[70] = 0xa6 ^ 0x81;
        MainMenu.constants11[71] = 0x81 ^ 0xa8;
        MainMenu.constants11[72] = -(0x7c ^ 0x23);
        MainMenu.constants11[73] = (0x7d ^ 0x76) << "   ".length();
        MainMenu.constants11[74] = 0x64 ^ 0x37;
        MainMenu.constants11[75] = -(0xb7 ^ 0x98);
        MainMenu.constants11[76] = -(0xad ^ 0x94);
        MainMenu.constants11[77] = 0x1e ^ 0x71;
        MainMenu.constants11[78] = (0x42 ^ 0x49) << (" ".length() << " ".length());
        MainMenu.constants11[79] = (0x5f ^ 0x4a) << " ".length();
        MainMenu.constants11[80] = 9 ^ 0x22;
        MainMenu.constants11[81] = (0x7b ^ 0x6c) << " ".length();
        MainMenu.constants11[82] = 0x41 ^ 0x6e;
        MainMenu.constants11[83] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        MainMenu.constants11[84] = 0xf2 ^ 0xc3;
        MainMenu.constants11[85] = (0x4d ^ 0x54) << " ".length();
        MainMenu.constants11[86] = 0x1d ^ 0x2e;
        MainMenu.constants11[87] = (0x2b ^ 0x26) << (" ".length() << " ".length());
        MainMenu.constants11[88] = 0xf6 ^ 0xc3;
        MainMenu.constants11[89] = (0x21 ^ 0x3a) << " ".length();
        MainMenu.constants11[90] = 0x55 ^ 0x62;
        MainMenu.constants11[91] = (0x8e ^ 0x89) << "   ".length();
        MainMenu.constants11[92] = 0x78 ^ 0x41;
        MainMenu.constants11[93] = (0xdb ^ 0xc6) << " ".length();
        MainMenu.constants11[94] = 0x19 ^ 0x22;
        MainMenu.constants11[95] = (0x68 ^ 0x67) << (" ".length() << " ".length());
        MainMenu.constants11[96] = 0x94 ^ 0xa9;
        MainMenu.constants11[97] = (0x22 ^ 0x3d) << " ".length();
        MainMenu.constants11[98] = 0x2f ^ 0x10;
        MainMenu.constants11[99] = " ".length() << ("   ".length() << " ".length());
        MainMenu.constants11[100] = 0xc8 ^ 0x89;
        MainMenu.constants11[101] = (0xbf ^ 0x9e) << " ".length();
        MainMenu.constants11[102] = -(0x12 ^ 1);
        MainMenu.constants11[103] = 0x73 ^ 0x36;
        MainMenu.constants11[104] = (0x3e ^ 0x1d) << " ".length();
        MainMenu.constants11[105] = 0x65 ^ 0x22;
        MainMenu.constants11[106] = 0x62 ^ 0x2b;
        MainMenu.constants11[107] = (0x64 ^ 0x41) << " ".length();
        MainMenu.constants11[108] = 0x67 ^ 0x2c;
        MainMenu.constants11[109] = -(0x67 ^ 0x26);
        MainMenu.constants11[110] = (0xa6 ^ 0xb5) << (" ".length() << " ".length());
        MainMenu.constants11[111] = 0xec ^ 0x99;
        MainMenu.constants11[112] = 0x35 ^ 0x7a;
        MainMenu.constants11[113] = (0xc2 ^ 0xc7) << (" ".length() << (" ".length() << " ".length()));
        MainMenu.constants11[114] = 0xec ^ 0xbd;
        MainMenu.constants11[115] = (0x7a ^ 0x53) << " ".length();
        MainMenu.constants11[116] = -(0x51 ^ 0x5c);
        MainMenu.constants11[117] = (0xb3 ^ 0xa6) << (" ".length() << " ".length());
        MainMenu.constants11[118] = 0x1c ^ 0x49;
        MainMenu.constants11[119] = (0xb0 ^ 0x9b) << " ".length();
        MainMenu.constants11[120] = 0xfd ^ 0xaa;
        MainMenu.constants11[121] = -(0x28 ^ 0xd);
        MainMenu.constants11[122] = -(0x7a ^ 0x51);
        MainMenu.constants11[123] = -(0xb4 ^ 0x89);
        MainMenu.constants11[124] = (6 ^ 0x1f) << "   ".length();
        // The last entry is -1. onTick compares selectedIndex against it to decide whether to
        // clear all focus.
        MainMenu.constants11[125] = -" ".length();
    }

    /**
     * Drops the static menu reference and the constant table. Afterwards, constructing a menu or
     * running any method that reads constants11 throws NullPointerException until initConstants9
     * runs again.
     */
    public static void clears() {
        instance = null;
        constants11 = null;
    }
}
