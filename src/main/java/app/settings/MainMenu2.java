/*
 * Shows a row of three selectable cells, each able to show a character preview built from four
 * stacked sprite layers plus name, subtitle and footnote text, and starts the chosen entry. Keys,
 * pointer presses and soft-button commands all write to selected. A pointer action inside the
 * strip arms pendingDelay, which update counts down before calling launchSelected. launchSelected
 * either sends the chosen name through PacketSender and pauses, or hands over to GameScreen when
 * the cell is empty. Layout numbers come from constants21, which the static block fills before any
 * instance exists.
 */
package app.settings;

public final class MainMenu2
        extends GameScreen2
        implements Listener {

    /**
     * Single shared menu, built lazily by getInstance and dropped by clears.
     */
    private static MainMenu2 instance;
    /**
     * Cell width, cell height, gap between cells and the top-left corner of the three-cell strip.
     * The constructor sets them once, and both processInput hit-testing and paint use them, so
     * touches map onto the cells that are drawn.
     */
    private int itemWidth3;
    private int itemHeight2;
    private int itemSpacing;
    private int originX;
    private int originY;
    /**
     * Index of the highlighted cell, 0 to 2, or -1 after a pointer action outside the strip.
     * launchSelected uses it as an index into levelNames, so update only launches when it is
     * non-negative.
     */
    public int selected;
    /**
     * Per-cell ids into World.slotTables for the four sprite layers that paint stacks, indexed by
     * cell 0 to 2.
     */
    public int[] topIconIds;
    public int[] midIconIds;
    public int[] bottomIconIds;
    public int[] baseIconIds;
    public int[]     subtitles;
    /**
     * A null entry marks an empty cell: paint skips it and launchSelected falls back to GameScreen
     * for it.
     */
    public String[] levelNames;
    public String[] footnotes;
    /**
     * Per-cell value passed to Player.slotTableFor when the top layer's slot table is not fully
     * loaded.
     */
    public byte[] variants;
    private MenuItem button;
    /**
     * Update ticks left before a pointer-armed launch; 0 means nothing is armed.
     */
    private int pendingDelay;
    /**
     * Starts true because constants21[0] is 1; activate sets it false as soon as it finds a
     * non-null levelNames entry.
     */
    public boolean hasItems = constants21[0] != 0;
    private int upperBound = GameCanvas.screenHeight / constants21[1] - constants21[1];
    private int lowerBound = GameCanvas.screenHeight / constants21[1] + constants21[1];
    public static String selectedName;

    /**
     * Shared numeric table read by the instance field initialisers and the constructor, so it must
     * be filled before any MainMenu2 is created.
     */
    private static int[] constants21;

    static {
        Static.regClass(80);
        // Runs before any instance initialiser can read constants21.
        cinitclone();
    }

    /**
     * Builds the instance on the first call and returns the same one afterwards. After clears a
     * new one is built, which needs cinitclone to have refilled constants21 first.
     */
    public static MainMenu2 getInstance() {
        if (instance == null) {
            instance = new MainMenu2();
        }
        return instance;
    }

    public MainMenu2() {
        // Default cells are 48 by 85, narrowed to 32 wide on screens under 160 pixels; the gap is
        // 7.
        itemWidth3 = constants21[2];
        itemHeight2 = constants21[3];
        if (GameCanvas.screenWidth < constants21[4]) {
            itemWidth3 = constants21[5];
        }
        itemSpacing = constants21[6];
        // The shift applies to the whole difference: half of what is left after three cell widths,
        // minus 5. On a 240-wide screen with 48-wide cells that is (240 - 144) >> 1 = 48, then 43.
        originX = (GameCanvas.screenWidth - constants21[7] * itemWidth3 >> constants21[0]) - constants21[8];
        // Centres the 85-high cell on cellHeight (85 >> 1 = 42), then moves it 10 down.
        originY = GameCanvas.cellHeight - (itemHeight2 >> constants21[0]) + constants21[9];
        // Touch screens wider than 200 get cells of 74 by 110, gaps of 25 and a left shift of 20.
        // Under 320 wide, the gap drops to 6 and the shift to 6.
        if (GameCanvas.touchLayout && GameCanvas.screenWidth > constants21[10]) {
            itemWidth3 = constants21[11];
            itemSpacing = constants21[12];
            itemHeight2 = constants21[13];
            originX = (GameCanvas.screenWidth - constants21[7] * itemWidth3 >> constants21[0]) - constants21[14];
            originY = GameCanvas.cellHeight - (itemHeight2 >> constants21[0]);
            if (GameCanvas.screenWidth < constants21[15]) {
                itemSpacing = constants21[16];
                originX = (GameCanvas.screenWidth - constants21[7] * itemWidth3 >> constants21[0]) - constants21[16];
            }
        }
        leftButton = null;
        // The back and action buttons both carry command 1000 (launch) and the right button
        // carries 1001; handleCommand dispatches on these values.
        button = new MenuItem(Strings.backLabel, this, constants21[17], null);
        actionButton = new MenuItem("", this, constants21[17], null);
        rightButton = new MenuItem(Strings.rightLabel, this, constants21[18], null);
        leftButton = button;
        // Touch layouts drop the left and action soft buttons, leaving only the right one.
        if (GameCanvas.touchLayout) {
            actionButton = null;
            leftButton = null;
        }
        if (GameCanvas.touchLayout && GameCanvas.screenWidth >= constants21[15]) {
            // On touch screens 320 wide or more, the right button sits 88 right of centre and 26
            // above the bottom edge.
            rightButton.posX = GameCanvas.screenWidth / constants21[1] + constants21[19];
            rightButton.posY = GameCanvas.screenHeight - constants21[20];
        }
    }

    /**
     * A filled cell stores its name in selectedName, sends it as a command, shows an info message
     * and sets GameCanvas.paused. An empty cell activates GameScreen instead. selected must be a
     * valid index here; update checks only that it is non-negative.
     */
    private void launchSelected() {
        if (levelNames[selected] != null) {
            MainMenu2.selectedName = levelNames[selected];
            PacketSender.getInstance().sendCommand(levelNames[selected]);
            GameCanvas.showInfo(Strings.infoCode);
            GameCanvas.paused = constants21[0] != 0;
        } else {
            GameScreen.getInstance().activate();
        }
    }

    @Override
    public final void processInput() {
        super.processInput();
        // Key index 6 steps right and wraps from 3 back to 0; key index 4 steps left and wraps
        // from -1 to 2.
        if (GameCanvas.keyDown[constants21[16]]) {
            selected += constants21[0];
            if (selected >= constants21[7]) {
                selected = constants21[21];
            }
        }
        if (GameCanvas.keyDown[constants21[22]]) {
            selected -= constants21[0];
            if (selected < 0) {
                selected = constants21[1];
            }
        }
        // While the pointer is down over the strip, the column is the horizontal offset divided by
        // the cell pitch, clamped to 0..2. With 48-wide cells and gaps of 7 the pitch is 55, so an
        // offset of 120 gives column 2.
        if (GameCanvas.pointerDown && GameCanvas.isPressedIn(originX, originY, constants21[7] * (itemWidth3 + itemSpacing), itemHeight2)) {
            int idx;
            if ((idx = (GameCanvas.pointerX - originX) / (itemWidth3 + itemSpacing)) > constants21[1]) {
                idx = constants21[1];
            }
            if (idx < 0) {
                idx = constants21[21];
            }
            selected = idx;
        }
        // Inside the strip this arms a 5-tick countdown for update; outside it sets selected to
        // -1, so no launch follows.
        if (GameCanvas.pointerActive) {
            if (GameCanvas.isPressedIn(originX, originY, constants21[7] * (itemWidth3 + itemSpacing), itemHeight2)) {
                pendingDelay = constants21[8];
            } else {
                selected = constants21[23];
            }
        }
        GameCanvas.clearHeld();
        GameCanvas.clearKeys();
    }

    @Override
    public final void update() {
        // Advances the shared World.elapsed counter and wraps it back to 100 once it passes three
        // screen widths plus 100, e.g. above 820 on a 240-wide screen.
        if ((World.elapsed += constants21[0]) > GameCanvas.screenWidth * constants21[7] + constants21[24]) {
            World.elapsed = constants21[24];
        }
        // With the 5 set in processInput, the launch happens on the fifth update, and only if
        // selected was not reset to -1 in the meantime.
        if (pendingDelay > 0) {
            pendingDelay -= constants21[0];
            if (pendingDelay == 0 && selected >= 0) {
                launchSelected();
            }
        }
    }

    @Override
    public final void activate() {
        TileMap.releaseTiles();
        System.gc();
        super.activate();
        int i = constants21[21];
        // Finding any filled entry clears hasItems, so the menu stays up. An all-null or empty
        // list leaves hasItems as it was and passes control on to GameScreen.
        while (i < levelNames.length) {
            if (levelNames[i] != null) {
                hasItems = constants21[21] != 0;
                break;
            }
            i++;
        }
        // No level slot filled: go straight to the game screen
        if (hasItems) {
            GameScreen.getInstance().activate();
        }
    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        // The first pass draws the three cell backgrounds, highlighted for the selected cell, with
        // a selection frame on each. The second pass draws the contents of filled cells over them.
        GameCanvas.paintBackground(graphics);
        int i = constants21[21];
        while (i < constants21[7]) {
            if (selected == i) {
                UiRenderer.fillHighlight(originX + i * (itemWidth3 + itemSpacing), originY, itemWidth3, itemHeight2, graphics);
            } else {
                UiRenderer.fillShadow(originX + i * (itemWidth3 + itemSpacing), originY, itemWidth3, itemHeight2, graphics);
            }
            UiRenderer.drawSelection(originX + i * (itemWidth3 + itemSpacing), originY, itemWidth3, itemHeight2, graphics);
            i++;
        }
        i = constants21[21];
        while (i < constants21[7]) {
            if (levelNames[i] != null) {
                Slot slot = World.slotTables[topIconIds[i]];
                Slot slot3 = World.slotTables[midIconIds[i]];
                Slot slot5 = World.slotTables[bottomIconIds[i]];
                Slot slot7 = World.slotTables[baseIconIds[i]];
                // Only the top layer is checked. If its table has fewer than 8 entries, or any
                // entry is null or its frame is not ready in SpriteAtlas, it is swapped for
                // Player.slotTableFor(variants[i]). The other three layers are drawn as found.
                if (slot.slots == null || slot.slots.length < constants21[25]) {
                    Player.current();
                    slot = Player.slotTableFor(variants[i]);
                } else {
                    int j = constants21[21];
                    while (j < slot.slots.length) {
                        if (slot.slots[j] == null || !SpriteAtlas.isFrameReady(slot.slots[j].frameId)) {
                            Player.current();
                            slot = Player.slotTableFor(variants[i]);
                            break;
                        }
                        j++;
                    }
                }
                // Horizontal centre of cell i: originX plus i cell pitches plus half a cell width.
                int cx = originX + i * (itemWidth3 + itemSpacing) + itemWidth3 / constants21[1];
                int offsetY = constants21[21];
                if (!GameCanvas.touchLayout) {
                    // Layers draw in poseTable[0] rows 3, 1, 2, 0. In each row, element 0 picks
                    // the slot, element 1 is added to x and element 2 is subtracted from the
                    // baseline, and the slot's own offsets are added on top. Here the baseline is
                    // the cell middle plus 16.
                    int baseY = originY + itemHeight2 / constants21[1] + constants21[26];
                    SpriteAtlas.drawFrame(graphics, slot7.slots[Player.poseTable[constants21[21]][constants21[7]][constants21[21]]].frameId,
                            cx + Player.poseTable[constants21[21]][constants21[7]][constants21[0]]
                                    + slot7.slots[Player.poseTable[constants21[21]][constants21[7]][constants21[21]]].offsetX,
                            baseY - Player.poseTable[constants21[21]][constants21[7]][constants21[1]]
                                    + slot7.slots[Player.poseTable[constants21[21]][constants21[7]][constants21[21]]].offsetY, constants21[21], constants21[21]);
                    SpriteAtlas.drawFrame(graphics, slot3.slots[Player.poseTable[constants21[21]][constants21[0]][constants21[21]]].frameId,
                            cx + Player.poseTable[constants21[21]][constants21[0]][constants21[0]]
                                    + slot3.slots[Player.poseTable[constants21[21]][constants21[0]][constants21[21]]].offsetX,
                            baseY - Player.poseTable[constants21[21]][constants21[0]][constants21[1]]
                                    + slot3.slots[Player.poseTable[constants21[21]][constants21[0]][constants21[21]]].offsetY, constants21[21], constants21[21]);
                    SpriteAtlas.drawFrame(graphics, slot5.slots[Player.poseTable[constants21[21]][constants21[1]][constants21[21]]].frameId,
                            cx + Player.poseTable[constants21[21]][constants21[1]][constants21[0]]
                                    + slot5.slots[Player.poseTable[constants21[21]][constants21[1]][constants21[21]]].offsetX,
                            baseY - Player.poseTable[constants21[21]][constants21[1]][constants21[1]]
                                    + slot5.slots[Player.poseTable[constants21[21]][constants21[1]][constants21[21]]].offsetY, constants21[21], constants21[21]);
                    SpriteAtlas.drawFrame(graphics, slot.slots[Player.poseTable[constants21[21]][constants21[21]][constants21[21]]].frameId,
                            cx + Player.poseTable[constants21[21]][constants21[21]][constants21[0]]
                                    + slot.slots[Player.poseTable[constants21[21]][constants21[21]][constants21[21]]].offsetX,
                            baseY - Player.poseTable[constants21[21]][constants21[21]][constants21[1]]
                                    + slot.slots[Player.poseTable[constants21[21]][constants21[21]][constants21[21]]].offsetY, constants21[21], constants21[21]);
                    // Only the selected cell gets text in this layout, drawn at x = cellWidth
                    // above the strip: the name 45 above originY, the subtitle 28 above and the
                    // footnote 16 above.
                    if (selected == i) {
                        BitmapFont font = BitmapFont.kindFifteen;
                        byte[] bs = new byte[constants21[22]];
                        bs[constants21[21]] = (byte) constants21[21];
                        bs[constants21[0]] = (byte) constants21[27];
                        bs[constants21[1]] = (byte) constants21[21];
                        bs[constants21[7]] = (byte) constants21[5];
                        // The label is the first entry of Strings.prefixes, then the string
                        // StringDecoder builds from bs, then the cell's name.
                        String stringBuffer = new StringBuilder().append(Strings.prefixes[constants21[21]]).append(StringDecoder.bytesToString(bs)).append(levelNames[i]).toString();
                        int labelX = GameCanvas.cellWidth;
                        int labelY = originY - constants21[28];
                        int labelAnchor = constants21[1];
                        font.drawString(graphics, stringBuffer, labelX, labelY, labelAnchor);
                        BitmapFont font2 = BitmapFont.fontLarge;
                        byte[] bs1 = new byte[constants21[22]];
                        bs1[constants21[21]] = (byte) constants21[21];
                        bs1[constants21[0]] = (byte) constants21[27];
                        bs1[constants21[1]] = (byte) constants21[21];
                        bs1[constants21[7]] = (byte) constants21[5];
                        String stringBuffer2 = new StringBuilder().append(Strings.prefixes[constants21[0]]).append(StringDecoder.bytesToString(bs1)).append(subtitles[i]).toString();
                        int valueX = GameCanvas.cellWidth;
                        int valueY = originY - constants21[29];
                        int valueAnchor = constants21[1];
                        font2.drawString(graphics, stringBuffer2, valueX, valueY, valueAnchor, BitmapFont.fontMedium);
                        BitmapFont.fontLarge.drawString(graphics, footnotes[i], GameCanvas.cellWidth, originY - constants21[26], constants21[1], BitmapFont.fontMedium);
                    }
                } else {
                    // Touch layouts use a baseline 5 above the cell middle and draw the same four
                    // layers in the same order. Text then goes under every filled cell, not just
                    // the selected one.
                    int vbaseY = originY + itemHeight2 / constants21[1] - constants21[8];
                    SpriteAtlas.drawFrame(graphics, slot7.slots[Player.poseTable[constants21[21]][constants21[7]][constants21[21]]].frameId,
                            cx + Player.poseTable[constants21[21]][constants21[7]][constants21[0]]
                                    + slot7.slots[Player.poseTable[constants21[21]][constants21[7]][constants21[21]]].offsetX,
                            vbaseY - Player.poseTable[constants21[21]][constants21[7]][constants21[1]]
                                    + slot7.slots[Player.poseTable[constants21[21]][constants21[7]][constants21[21]]].offsetY, constants21[21], constants21[21]);
                    SpriteAtlas.drawFrame(graphics, slot3.slots[Player.poseTable[constants21[21]][constants21[0]][constants21[21]]].frameId,
                            cx + Player.poseTable[constants21[21]][constants21[0]][constants21[0]]
                                    + slot3.slots[Player.poseTable[constants21[21]][constants21[0]][constants21[21]]].offsetX,
                            vbaseY - Player.poseTable[constants21[21]][constants21[0]][constants21[1]]
                                    + slot3.slots[Player.poseTable[constants21[21]][constants21[0]][constants21[21]]].offsetY, constants21[21], constants21[21]);
                    SpriteAtlas.drawFrame(graphics, slot5.slots[Player.poseTable[constants21[21]][constants21[1]][constants21[21]]].frameId,
                            cx + Player.poseTable[constants21[21]][constants21[1]][constants21[0]]
                                    + slot5.slots[Player.poseTable[constants21[21]][constants21[1]][constants21[21]]].offsetX,
                            vbaseY - Player.poseTable[constants21[21]][constants21[1]][constants21[1]]
                                    + slot5.slots[Player.poseTable[constants21[21]][constants21[1]][constants21[21]]].offsetY, constants21[21], constants21[21]);
                    SpriteAtlas.drawFrame(graphics, slot.slots[Player.poseTable[constants21[21]][constants21[21]][constants21[21]]].frameId,
                            cx + Player.poseTable[constants21[21]][constants21[21]][constants21[0]]
                                    + slot.slots[Player.poseTable[constants21[21]][constants21[21]][constants21[21]]].offsetX,
                            vbaseY - Player.poseTable[constants21[21]][constants21[21]][constants21[1]]
                                    + slot.slots[Player.poseTable[constants21[21]][constants21[21]][constants21[21]]].offsetY, constants21[21], constants21[21]);
                    // The name sits 5 below the cell middle and the subtitle 22 below; the
                    // footnote, 34 below, appears only on screens wider than 200.
                    BitmapFont.kindFifteen.drawString(graphics, levelNames[i], cx, originY + itemHeight2 / constants21[1] + constants21[8], constants21[1]);
                    BitmapFont font2 = BitmapFont.fontLarge;
                    byte[] bs = new byte[constants21[22]];
                    bs[constants21[21]] = (byte) constants21[21];
                    bs[constants21[0]] = (byte) constants21[27];
                    bs[constants21[1]] = (byte) constants21[21];
                    bs[constants21[7]] = (byte) constants21[5];
                    String stringBuffer2 = new StringBuilder().append(Strings.prefixes[constants21[0]]).append(StringDecoder.bytesToString(bs)).append(subtitles[i]).toString();
                    int valueX = cx;
                    int valueY = originY + itemHeight2 / constants21[1] + constants21[30];
                    int valueAnchor = constants21[1];
                    font2.drawString(graphics, stringBuffer2, valueX, valueY, valueAnchor);
                    if (GameCanvas.screenWidth > constants21[10]) {
                        BitmapFont.fontLarge.drawString(graphics, footnotes[i], cx, originY + itemHeight2 / constants21[1] + constants21[31], constants21[1]);
                    }
                }
            }
            i++;
        }
        // Superclass painting runs last, over the cells.
        super.paint(graphics);
    }

    @Override
    public final void handleCommand(int type, Object cmd) {
        // 1000 comes from the back and action buttons; 1001 disconnects the socket and pauses the
        // game. Other types are ignored.
        switch (type) {
            case 1000:
                launchSelected();
                break;
            case 1001:
                SocketClient.getInstance().disconnect();
                GameCanvas.instance.pauseGame();
                break;
        }
    }

    /**
     * Called from the static block; it must run again after clears before any new instance is
     * built.
     */
    public static void cinitclone() {
        initConstants16();
        MainMenu2.selectedName = "";
    }

    /**
     * Builds the 32 numbers the menu uses by arithmetic. For example, entries 0, 1 and 7 are 1, 2
     * and 3, entry 21 is 0 and entry 23 is -1; processInput and activate rely on these for
     * stepping, wrapping and clearing.
     */
    private static void initConstants16() {
        MainMenu2.constants21 = new int[32];
        MainMenu2.constants21[0] = " ".length();
        MainMenu2.constants21[1] = " ".length() << " ".length();
        MainMenu2.constants21[2] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        MainMenu2.constants21[3] = 0x68 ^ 0x3d;
        MainMenu2.constants21[4] = (0x10 ^ 0x15) << (0x77 ^ 0x72);
        MainMenu2.constants21[5] = " ".length() << (0xd ^ 8);
        MainMenu2.constants21[6] = 0xad ^ 0xaa;
        MainMenu2.constants21[7] = "   ".length();
        MainMenu2.constants21[8] = 0x48 ^ 0x4d;
        MainMenu2.constants21[9] = (0x20 ^ 0x25) << " ".length();
        MainMenu2.constants21[10] = (0x47 ^ 0x5e) << "   ".length();
        MainMenu2.constants21[11] = (0x12 ^ 0x37) << " ".length();
        MainMenu2.constants21[12] = 0x41 ^ 0x58;
        MainMenu2.constants21[13] = (0xa6 ^ 0x91) << " ".length();
        MainMenu2.constants21[14] = (0x33 ^ 0x36) << (" ".length() << " ".length());
        MainMenu2.constants21[15] = (0x54 ^ 0x51) << ("   ".length() << " ".length());
        MainMenu2.constants21[16] = "   ".length() << " ".length();
        MainMenu2.constants21[17] = (5 ^ 0x78) << "   ".length();
        MainMenu2.constants21[18] = 592 + 388 - 136 + 157;
        MainMenu2.constants21[19] = (0x86 ^ 0x8d) << "   ".length();
        MainMenu2.constants21[20] = (0x55 ^ 0x58) << " ".length();
        MainMenu2.constants21[21] = (0x5a ^ 0x55) & ~(0x84 ^ 0x8b);
        MainMenu2.constants21[22] = " ".length() << (" ".length() << " ".length());
        MainMenu2.constants21[23] = -" ".length();
        MainMenu2.constants21[24] = (0x90 ^ 0x89) << (" ".length() << " ".length());
        MainMenu2.constants21[25] = " ".length() << "   ".length();
        MainMenu2.constants21[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        MainMenu2.constants21[27] = (0x52 ^ 0x4f) << " ".length();
        MainMenu2.constants21[28] = 0xb8 ^ 0x95;
        MainMenu2.constants21[29] = (0x3e ^ 0x39) << (" ".length() << " ".length());
        MainMenu2.constants21[30] = (0xa ^ 1) << " ".length();
        MainMenu2.constants21[31] = (0xf ^ 0x1e) << " ".length();
    }

    /**
     * Drops the singleton, selectedName and the table. getInstance or the constructor then needs
     * cinitclone to refill constants21 first.
     */
    public static void clears() {
        MainMenu2.instance = null;
        MainMenu2.selectedName = null;
        MainMenu2.constants21 = null;
    }
}
