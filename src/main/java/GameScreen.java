/*
 * Runs a singleton screen where the player types a name, picks one of two column options and one
 * of four row options, and sees a three-part figure preview for that choice. The static state
 * (column, row, stage, text input and the lookup tables) is shared by every instance, so
 * getInstance returns the one screen that holds it. The static initializer must fill constants3
 * and the tables before the constructor or paint runs, because both index into them. handleInput
 * moves focus between fields and cycles choices, onTick places the soft commands on pointer
 * screens, paint draws the panel, preview and labels, and accept handles command ids 8000 to 8003.
 * The confirm command sends the typed text, the column, and layout[column][row] through
 * PacketSender.
 */
import java.io.PrintStream;

/**
 * Registers itself as the Callback of its four MenuItems, so selecting any of them calls accept
 * with that item's numeric id.
 */
public final class GameScreen extends Screen implements Callback {
    private static GameScreen instance;
    private static TextInput textInput;
    /**
     * Selected column choice, 0 or 1 after activate; it indexes layout, rowSprites, columnSprites
     * and Resources.columnNames.
     */
    private static int column;
    /**
     * Selected row choice, 0 to 3 after activate; it is the second index into layout and
     * Resources.rowNames[column].
     */
    private static int row;
    /**
     * Focused field: 0 is the name input, 1 the column chooser and 2 the row chooser; it wraps
     * over Resources.fieldLabels.length.
     */
    private static int stage;
    /**
     * Two rows of four part indices into GameWorld.partTables, read as layout[column][row]; the
     * chosen entry is the main preview part and also the value sent on confirm.
     */
    private static int[][] layout;
    /**
     * Per-column index of the part drawn first in the preview: 9 for column 0 and 0 for column 1.
     */
    private static int[] rowSprites;
    /**
     * Per-column index of the second preview part: 10 for column 0 and 1 for column 1.
     */
    private static int[] columnSprites;
    /**
     * Pointer-mode button that shows the column name; its id 8002 makes accept step the column
     * back by one.
     */
    private MenuItem headerButton;
    /**
     * Pointer-mode button that shows the row name; its id 8003 makes accept step the row forward
     * by one.
     */
    private MenuItem footerButton;
    /**
     * Starts at 0 and is set by accept to the field a pointer button focused.
     */
    private int lastMode = constants3[1];
    /**
     * Numeric constants read throughout the class; filled by initConstants and nulled by clears.
     */
    private static int[] constants3;

    static {
        Static.regClass(132);
        // Runs once, when the class is initialized; after clears it must be called again, because
        // that initializer does not rerun.
        cinitclone();
    }

    // Builds the part index tables used to assemble the preview figure.
    public static void cinitclone() {
        // Must come first, since every table below is built from constants3 values.
        initConstants();
        // With the constants this becomes {{11, 26, 27, 28}, {2, 23, 24, 25}}, for example column
        // 1 and row 2 give part 24.
        layout = new int[][] {
                { constants3[3], constants3[5], constants3[6], constants3[8] },
                { constants3[0], constants3[9], constants3[10], constants3[11] }
        };
        // The array has length 2 and only slot 0 is set, so column 1 keeps Java's default of 0.
        rowSprites = new int[constants3[0]];
        rowSprites[constants3[1]] = constants3[12];
        columnSprites = new int[] { constants3[13], constants3[4] };
    }

    /**
     * Lazily creates the single instance; after clears nulls it, the next call constructs a new
     * one, which reads the static tables.
     */
    public static GameScreen getInstance() {
        if (instance == null)
            instance = new GameScreen();
        return instance;
    }

    /**
     * Sizes and centres the panel, builds the name input and the four commands, and resets the
     * choice to column 1, row 0.
     */
    public GameScreen() {
        // A screen exactly 128 wide gets a 128 by 120 panel at the top-left, so panelX is (128 -
        // 128) / 2 = 0.
        if (MainGameCanvas.screenWidth == constants3[14]) {
            GameWorld.setPanelSize(constants3[14], constants3[15]);
            GameWorld.panelX = (MainGameCanvas.screenWidth - constants3[14]) / constants3[0];
            GameWorld.panelY = constants3[1];
        } else {
            // Wider screens get a 170 by 190 panel, centred across and placed down by
            // (screenHeight - 220) / 2; for a 240 by 320 screen that is x 35, y 50.
            GameWorld.setPanelSize(constants3[16], constants3[17]);
            GameWorld.panelX = (MainGameCanvas.screenWidth - constants3[16]) / constants3[0];
            GameWorld.panelY = (MainGameCanvas.screenHeight - constants3[18]) / constants3[0];
        }
        column = constants3[4];
        textInput = new TextInput();
        textInput.title = Resources.nameTitle;
        textInput.width = constants3[19];
        textInput.left = GameWorld.panelX + constants3[20];
        // Centres the 100-wide input under the panel's middle, for example 35 + 170/2 - 50 = 70;
        // paint recomputes this every frame from the current width.
        textInput.left = GameWorld.panelX + GameWorld.panelWidth / constants3[0] - textInput.width / constants3[0];
        textInput.top = GameWorld.panelY + constants3[21];
        // On 128-wide screens the input narrows to 60, and paint's recentring then uses 60.
        if (MainGameCanvas.screenWidth == constants3[14])
            textInput.width = constants3[22];
        textInput.height = constants3[5];
        // Evaluates 1 != 0, so the input starts focused.
        textInput.focused = (constants3[4] != 0);
        textInput.setInputMode(constants3[1]);
        column = constants3[4];
        row = constants3[1];
        // Command ids 8000 (confirm), 8001 (back), 8002 (header) and 8003 (footer) are the case
        // labels accept switches on.
        centerCommand = new MenuItem(Resources.confirmLabel, this, constants3[23], null);
        leftCommand = new MenuItem(Resources.backLabel, this, constants3[24], null);
        // Both buttons are centred on the panel, with the header at panelY + 100 and the footer at
        // panelY + 140, which paint uses for the keypad outlines too.
        headerButton = new MenuItem("", this, constants3[25], null,
                GameWorld.panelX + GameWorld.panelWidth / constants3[0] - Screen.buttonWidth / constants3[0],
                GameWorld.panelY + constants3[26] + constants3[27]);
        footerButton = new MenuItem("", this, constants3[28], null,
                GameWorld.panelX + GameWorld.panelWidth / constants3[0] - Screen.buttonWidth / constants3[0],
                GameWorld.panelY + constants3[26] + constants3[26]);
        // The right soft command starts as the text input's own menu; handleInput swaps it per
        // stage.
        rightCommand = textInput.menu;
    }

    @Override
    public final void activate() {
        // Seeds a starting choice from the frame counter: column gets frameCounter % 2 and row
        // frameCounter % 4, which stays inside the 2 by 4 layout table.
        column = MainGameCanvas.frameCounter % constants3[0];
        row = MainGameCanvas.frameCounter % constants3[2];
        super.activate();
    }

    @Override
    public final void onKeyEvent(int keyCode) {
        // Every key code goes straight to the text input; field and choice changes are read from
        // MainGameCanvas.keysPressed in handleInput.
        textInput.handleKey(keyCode);
    }

    @Override
    public final void onTick() {
        // Advances the shared scroll offset by 1 per tick and wraps it back to 100 once it passes
        // screenWidth * 3 + 100.
        if ((GameWorld.scrollOffset += constants3[4]) > MainGameCanvas.screenWidth * constants3[7] + constants3[19])
            GameWorld.scrollOffset = constants3[19];
        // On pointer screens at least 320 wide, the soft commands go in a row 26 pixels above the
        // bottom, at centre - 160, centre - 35 and centre + 88.
        if (MainGameCanvas.pointerEnabled && MainGameCanvas.screenWidth >= constants3[29]) {
            if (leftCommand != null) {
                leftCommand.posX = MainGameCanvas.screenWidth / constants3[0] - constants3[30];
                leftCommand.posY = MainGameCanvas.screenHeight - constants3[5];
            }
            if (centerCommand != null) {
                centerCommand.posX = MainGameCanvas.screenWidth / constants3[0] - constants3[31];
                centerCommand.posY = MainGameCanvas.screenHeight - constants3[5];
            }
            if (rightCommand != null) {
                rightCommand.posX = MainGameCanvas.screenWidth / constants3[0] + constants3[32];
                rightCommand.posY = MainGameCanvas.screenHeight - constants3[5];
            }
        }
        // Both buttons get press() called on every tick while this screen runs.
        if (footerButton != null)
            footerButton.press();
        if (headerButton != null)
            headerButton.press();
    }

    @Override
    public final void handleInput() {
        // keysPressed[2] moves focus to the previous field and keysPressed[8] to the next, both
        // wrapping around fieldLabels.length.
        if (MainGameCanvas.keysPressed[constants3[0]] && (stage -= constants3[4]) < 0)
            stage = Resources.fieldLabels.length - constants3[4];
        if (MainGameCanvas.keysPressed[constants3[33]] && (stage += constants3[4]) >= Resources.fieldLabels.length)
            stage = constants3[1];
        // Only while the name field is focused does the input tick and its menu serve as the right
        // command.
        if (stage == 0) {
            rightCommand = textInput.menu;
            textInput.tick();
        }
        // keysPressed[4] and [6] cycle the column over columnNames, wrapping at both ends; the
        // right command is cleared while this field has focus.
        if (stage == constants3[4]) {
            if (MainGameCanvas.keysPressed[constants3[2]] && (column -= constants3[4]) < 0)
                column = Resources.columnNames.length - constants3[4];
            if (MainGameCanvas.keysPressed[constants3[34]] && (column += constants3[4]) > Resources.columnNames.length - constants3[4])
                column = constants3[1];
            rightCommand = null;
        }
        // Row wrapping uses the length of rowNames[0] for every column, for example with four
        // names row 3 plus one becomes 0.
        if (stage == constants3[0]) {
            if (MainGameCanvas.keysPressed[constants3[2]] && (row -= constants3[4]) < 0)
                row = Resources.rowNames[constants3[1]].length - constants3[4];
            if (MainGameCanvas.keysPressed[constants3[34]]
                    && (row += constants3[4]) > Resources.rowNames[constants3[1]].length - constants3[4])
                row = constants3[1];
        }
        // A pointer release inside the band from panelX + 5, panelY + 65, panelWidth - 5 wide and
        // barHeight tall focuses the name field.
        if (MainGameCanvas.released && MainGameCanvas.isPointerInRect(GameWorld.panelX + constants3[35],
                GameWorld.panelY + constants3[36], GameWorld.panelWidth - constants3[35], barHeight))
            stage = constants3[1];
        // The base class handles the commands before the key state is cleared, and clearing makes
        // each press act on one frame only.
        super.handleInput();
        MainGameCanvas.clearKeysDown();
        MainGameCanvas.clearKeysPressed();
    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        // Its value is appended to the error line printed by the catch block below.
        int step = constants3[1];
        try {
            MainGameCanvas.paintBackground(graphics);
            int backgroundDone = constants3[4];
            FrameRenderer.drawPanelBorder(GameWorld.panelX, GameWorld.panelY, GameWorld.panelWidth, GameWorld.panelHeight, graphics);
            // Field rows sit 40 pixels apart, or 20 on 128-wide screens; the arrow and label
            // positions below scale with this.
            int lineSpacing = constants3[37];
            if (MainGameCanvas.screenWidth == constants3[14])
                lineSpacing = constants3[38];
            int spacingDone = constants3[4];
            // Picks the three preview parts from the current choice, for example column 0, row 1
            // gives main part 26, rowPart 9 and columnPart 10.
            int mainPart = layout[column][row];
            int rowPart = rowSprites[column];
            int columnPart = columnSprites[column];
            int partsChosen = constants3[4];
            SlotTable mainTable = GameWorld.partTables[mainPart];
            SlotTable rowTable = GameWorld.partTables[rowPart];
            SlotTable columnTable = GameWorld.partTables[columnPart];
            // The figure is anchored at the horizontal screen centre and 50 pixels below the panel
            // top.
            int centerX = MainGameCanvas.screenWidth / constants3[0];
            int baseY = GameWorld.panelY + constants3[39];
            int originSet = constants3[4];
            // Each part is drawn from Player.partLayout[0][k]: entry 0 picks the slot, entry 1 is
            // added to x and entry 2 is subtracted from y, plus the slot's own offsets; k is 1
            // here, 2 next and 0 last.
            SpriteCache.drawFrame(graphics, rowTable.slots[Player.partLayout[constants3[1]][constants3[4]][constants3[1]]].frame, centerX + Player.partLayout[constants3[1]][constants3[4]][constants3[4]] + rowTable.slots[Player.partLayout[constants3[1]][constants3[4]][constants3[1]]].offsetX, baseY - Player.partLayout[constants3[1]][constants3[4]][constants3[0]] + rowTable.slots[Player.partLayout[constants3[1]][constants3[4]][constants3[1]]].offsetY, constants3[1], constants3[1]);
            SpriteCache.drawFrame(graphics, columnTable.slots[Player.partLayout[constants3[1]][constants3[0]][constants3[1]]].frame, centerX + Player.partLayout[constants3[1]][constants3[0]][constants3[4]] + columnTable.slots[Player.partLayout[constants3[1]][constants3[0]][constants3[1]]].offsetX, baseY - Player.partLayout[constants3[1]][constants3[0]][constants3[0]] + columnTable.slots[Player.partLayout[constants3[1]][constants3[0]][constants3[1]]].offsetY, constants3[1], constants3[1]);
            // The main part is drawn last, so it covers the other two where they overlap.
            SpriteCache.drawFrame(graphics, mainTable.slots[Player.partLayout[constants3[1]][constants3[1]][constants3[1]]].frame, centerX + Player.partLayout[constants3[1]][constants3[1]][constants3[4]] + mainTable.slots[Player.partLayout[constants3[1]][constants3[1]][constants3[1]]].offsetX, baseY - Player.partLayout[constants3[1]][constants3[1]][constants3[0]] + mainTable.slots[Player.partLayout[constants3[1]][constants3[1]][constants3[1]]].offsetY, constants3[1], constants3[1]);
            int figureDone = constants3[4];
            if (!MainGameCanvas.pointerEnabled) {
                // Blinking arrows on both sides of the selected field.
                for (int field = constants3[1]; field < Resources.fieldLabels.length; field++) {
                    if (stage == field) {
                        int shift = field > 0 ? constants3[40] : constants3[1];
                        // The left arrow (frame 989) sits at panelX + 10 and moves one pixel right
                        // when frameCounter % 7 is above 3, which is 3 frames in every 7; rows
                        // after the first are raised 5 pixels.
                        SpriteCache.drawFrame(graphics, constants3[41],
                                GameWorld.panelX + constants3[13] + (MainGameCanvas.frameCounter % constants3[42] > constants3[7] ? constants3[4] : constants3[1]),
                                GameWorld.panelY + constants3[43] + field * lineSpacing + shift, constants3[0], ObjectTables.indexG);
                        // The right arrow mirrors the left one, at panelWidth - 15 and moving left
                        // on the same frames.
                        SpriteCache.drawFrame(graphics, constants3[41],
                                GameWorld.panelX + GameWorld.panelWidth - constants3[44]
                                - (MainGameCanvas.frameCounter % constants3[42] > constants3[7] ? constants3[4] : constants3[1]),
                                GameWorld.panelY + constants3[43] + field * lineSpacing + shift, constants3[1], ObjectTables.indexG);
                    }
                }
            }
            int arrowsDone = constants3[4];
            // Pointer screens show the choices as button labels, and keypad screens draw the same
            // text inside outlined boxes at the button positions.
            if (MainGameCanvas.pointerEnabled) {
                headerButton.label = Resources.columnNames[column];
                headerButton.paint(graphics);
                footerButton.label = Resources.rowNames[column][row];
                footerButton.paint(graphics);
            } else {
                // When the column field is focused, the box is filled and outlined again so that
                // its border shows over the fill.
                FrameRenderer.drawPanelOutline(headerButton.posX, headerButton.posY, headerButton.width, headerButton.height, graphics);
                if (stage == constants3[4]) {
                    graphics.setColor(FrameRenderer.fillColor);
                    graphics.fillRectScaled(headerButton.posX, headerButton.posY, headerButton.width, headerButton.height);
                    FrameRenderer.drawPanelOutline(headerButton.posX, headerButton.posY, headerButton.width, headerButton.height, graphics);
                }
                FrameRenderer.drawPanelOutline(footerButton.posX, footerButton.posY, footerButton.width, footerButton.height, graphics);
                if (stage == constants3[0]) {
                    graphics.setColor(FrameRenderer.fillColor);
                    graphics.fillRectScaled(footerButton.posX, footerButton.posY, footerButton.width, footerButton.height);
                    FrameRenderer.drawPanelOutline(footerButton.posX, footerButton.posY, footerButton.width, footerButton.height, graphics);
                }
                // The column and row names are drawn at panelX + 85, one and two line spacings
                // below panelY + 66.
                BitmapFont.instanceE.drawString(graphics, Resources.columnNames[column], GameWorld.panelX + constants3[45], GameWorld.panelY + constants3[46] + lineSpacing * constants3[4], constants3[0]);
                BitmapFont.instanceE.drawString(graphics, Resources.rowNames[column][row], GameWorld.panelX + constants3[45], GameWorld.panelY + constants3[46] + lineSpacing * constants3[0], constants3[0]);
            }
            // Recentred every frame so that a width changed after construction, such as the 60
            // used on small screens, stays centred.
            textInput.left = GameWorld.panelX + GameWorld.panelWidth / constants3[0] - textInput.width / constants3[0];
            textInput.top = GameWorld.panelY + constants3[21];
            textInput.placeholder = Resources.nameTitle;
            textInput.paint(graphics);
            // The base class paints its commands over the panel, and the colour is then reset to
            // 0.
            super.paint(graphics);
            graphics.setColor(constants3[1]);
        } catch (Exception exception) {
            // Any exception during painting is caught, so one bad frame prints a line and a stack
            // trace instead of leaving paint.
            PrintStream out = System.out;
            byte[] message = new byte[constants3[47]];
            message[constants3[1]] = (byte) constants3[1];
            message[constants3[4]] = (byte) constants3[48];
            message[constants3[0]] = (byte) constants3[1];
            message[constants3[7]] = (byte) constants3[49];
            message[constants3[2]] = (byte) constants3[1];
            message[constants3[35]] = (byte) constants3[50];
            message[constants3[34]] = (byte) constants3[1];
            message[constants3[42]] = (byte) constants3[51];
            message[constants3[33]] = (byte) constants3[1];
            message[constants3[12]] = (byte) constants3[52];
            message[constants3[13]] = (byte) constants3[1];
            message[constants3[3]] = (byte) constants3[50];
            message[constants3[53]] = (byte) constants3[1];
            message[constants3[54]] = (byte) constants3[48];
            message[constants3[55]] = (byte) constants3[1];
            message[constants3[44]] = (byte) constants3[56];
            message[constants3[57]] = (byte) constants3[1];
            message[constants3[58]] = (byte) constants3[51];
            message[constants3[59]] = (byte) constants3[1];
            message[constants3[60]] = (byte) constants3[49];
            message[constants3[38]] = (byte) constants3[1];
            message[constants3[61]] = (byte) constants3[62];
            message[constants3[63]] = (byte) constants3[1];
            message[constants3[9]] = (byte) constants3[64];
            message[constants3[10]] = (byte) constants3[1];
            message[constants3[11]] = (byte) constants3[49];
            message[constants3[5]] = (byte) constants3[1];
            message[constants3[6]] = (byte) constants3[47];
            message[constants3[8]] = (byte) constants3[1];
            message[constants3[65]] = (byte) constants3[66];
            message[constants3[27]] = (byte) constants3[1];
            message[constants3[67]] = (byte) constants3[51];
            message[constants3[68]] = (byte) constants3[1];
            message[constants3[69]] = (byte) constants3[70];
            message[constants3[71]] = (byte) constants3[1];
            message[constants3[31]] = (byte) constants3[72];
            message[constants3[73]] = (byte) constants3[1];
            message[constants3[74]] = (byte) constants3[52];
            message[constants3[75]] = (byte) constants3[1];
            message[constants3[76]] = (byte) constants3[37];
            message[constants3[37]] = (byte) constants3[1];
            message[constants3[77]] = (byte) constants3[77];
            message[constants3[78]] = (byte) constants3[1];
            message[constants3[79]] = (byte) constants3[80];
            message[constants3[81]] = (byte) constants3[1];
            message[constants3[20]] = (byte) constants3[68];
            // The bytes filled in above are turned into text by StringDecoder.toStringFromPairs,
            // and the step value is appended before printing.
            out.println(new StringBuilder(StringDecoder.toStringFromPairs(message)).append(step).toString());
            exception.printStackTrace();
        }
    }

    @Override
    public final void accept(final int n, final Object o) {
        // Ids come from the commands built in the constructor: 8000 confirm, 8001 back, 8002
        // header button, 8003 footer button.
        switch (n) {
            case 8000: {
                // Sends the typed name, the column and the main part index layout[column][row],
                // the same part the preview draws last.
                PacketSender.getInstance().sendNamedBytes(textInput.getText(),
                    column, layout[column][row]);
                break;
            }
            case 8001: {
                // Back returns to the HUD when the list menu reports options, otherwise it opens
                // the list menu.
                if (ListMenu.getInstance().hasOptions) {
                    MainGameCanvas.hud.activate();
                    break;
                }
                ListMenu.getInstance().activate();
                break;
            }
            case 8002: {
                // lastMode and stage are both set to 1, so the test below always holds and each
                // tap focuses the column field and steps it back, wrapping to the last column
                // name.
                lastMode = constants3[4];
                stage = constants3[4];
                if (lastMode == stage && (column -= constants3[4]) < 0)
                    column = Resources.columnNames.length - constants3[4];
                break;
            }
            case 8003: {
                // Focuses the row field and steps the row forward, wrapping to 0 after the last
                // entry of rowNames[0].
                lastMode = constants3[0];
                stage = constants3[0];
                if (lastMode == stage && (row += constants3[4]) > Resources.rowNames[constants3[1]].length - constants3[4]) {
                    row = constants3[1];
                    break;
                }
                break;
            }
        }
    }

    // Fills the shared table of numeric constants used throughout this class.
    private static void initConstants() {
        // Each entry comes from integer arithmetic on literals, for example entry 0 is 1 << 1 = 2,
        // entry 1 is x & ~x = 0 and entry 4 is 1.
        constants3 = new int[82];
        constants3[0] = " ".length() << " ".length();
        constants3[1] = (0xe ^ 0x15) & ~(0xe ^ 0x15);
        constants3[2] = " ".length() << (" ".length() << " ".length());
        constants3[3] = 0x21 ^ 0x2a;
        constants3[4] = " ".length();
        constants3[5] = (0x89 ^ 0x84) << " ".length();
        constants3[6] = 0x31 ^ 0x2a;
        constants3[7] = "   ".length();
        constants3[8] = (0x68 ^ 0x6f) << (" ".length() << " ".length());
        constants3[9] = 0xd7 ^ 0xc0;
        constants3[10] = "   ".length() << "   ".length();
        constants3[11] = 0xa5 ^ 0xbc;
        constants3[12] = 0x14 ^ 0x1d;
        constants3[13] = (0x67 ^ 0x62) << " ".length();
        constants3[14] = " ".length() << (0x4f ^ 0x48);
        constants3[15] = (0xb0 ^ 0xbf) << "   ".length();
        constants3[16] = (0xe9 ^ 0xbc) << " ".length();
        constants3[17] = (0x46 ^ 0x19) << " ".length();
        constants3[18] = (0x2b ^ 0x1c) << (" ".length() << " ".length());
        constants3[19] = (0xa1 ^ 0xb8) << (" ".length() << " ".length());
        constants3[20] = 0x69 ^ 0x44;
        constants3[21] = (0x5e ^ 0x41) << " ".length();
        constants3[22] = (7 ^ 8) << (" ".length() << " ".length());
        // Entry 23 is 125 << 6 = 8000, and entries 24, 25 and 28 give 8001, 8002 and 8003; these
        // are the ids accept switches on.
        constants3[23] = (0xd2 ^ 0xaf) << ("   ".length() << " ".length());
        constants3[24] = 3849 + 5375 - 1770 + 547;
        constants3[25] = 2515 + 493 - 659 + 1652 << " ".length();
        constants3[26] = (0x39 ^ 0x1a) << " ".length();
        constants3[27] = (0x9e ^ 0x91) << " ".length();
        constants3[28] = 2252 + 1913 - -697 + 3141;
        constants3[29] = (0x5b ^ 0x5e) << ("   ".length() << " ".length());
        constants3[30] = (0x5c ^ 0x59) << (0xb8 ^ 0xbd);
        constants3[31] = 0xba ^ 0x99;
        constants3[32] = (0x58 ^ 0x53) << "   ".length();
        constants3[33] = " ".length() << "   ".length();
        constants3[34] = "   ".length() << " ".length();
        constants3[35] = 0x8a ^ 0x8f;
        constants3[36] = 0x65 ^ 0x24;
        constants3[37] = (0x92 ^ 0x97) << "   ".length();
        constants3[38] = (0x97 ^ 0x92) << (" ".length() << " ".length());
        constants3[39] = (0x9d ^ 0x84) << " ".length();
        constants3[40] = -(0x94 ^ 0x91);
        constants3[41] = 157 + 30 - -174 + 628;
        constants3[42] = 0x8a ^ 0x8d;
        constants3[43] = (0x61 ^ 0x72) << (" ".length() << " ".length());
        constants3[44] = 0xd ^ 2;
        constants3[45] = 0xce ^ 0x9b;
        constants3[46] = (0x3b ^ 0x1a) << " ".length();
        constants3[47] = (0x9d ^ 0x8a) << " ".length();
        constants3[48] = 0x49 ^ 0xa;
        constants3[49] = (0x83 ^ 0xba) << " ".length();
        constants3[50] = 0x29 ^ 0x4c;
        constants3[51] = 0x74 ^ 0x15;
        constants3[52] = (0x74 ^ 0x69) << (" ".length() << " ".length());
        constants3[53] = "   ".length() << (" ".length() << " ".length());
        constants3[54] = 0x8f ^ 0x82;
        constants3[55] = (0xa ^ 0xd) << " ".length();
        constants3[56] = (0x64 ^ 0x69) << "   ".length();
        constants3[57] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants3[58] = 2 ^ 0x13;
        constants3[59] = (0x81 ^ 0x88) << " ".length();
        constants3[60] = 0xb7 ^ 0xa4;
        constants3[61] = 0x9f ^ 0x8a;
        constants3[62] = 0x3c ^ 0x6f;
        constants3[63] = (0xcb ^ 0xc0) << " ".length();
        constants3[64] = 0x67 ^ 4;
        constants3[65] = 0x76 ^ 0x6b;
        constants3[66] = (0x6d ^ 0x6a) << (" ".length() << (" ".length() << " ".length()));
        constants3[67] = 0x2a ^ 0x35;
        constants3[68] = " ".length() << (0x1d ^ 0x18);
        constants3[69] = 0x1e ^ 0x3f;
        constants3[70] = 0x7b ^ 0x12;
        constants3[71] = (0x2a ^ 0x3b) << " ".length();
        constants3[72] = (0x88 ^ 0xbf) << " ".length();
        constants3[73] = (0x5a ^ 0x53) << (" ".length() << " ".length());
        constants3[74] = 0x8a ^ 0xaf;
        constants3[75] = (0x53 ^ 0x40) << " ".length();
        constants3[76] = 0x75 ^ 0x52;
        constants3[77] = 0x56 ^ 0x7f;
        constants3[78] = (0x39 ^ 0x2c) << " ".length();
        constants3[79] = 0x55 ^ 0x7e;
        constants3[80] = (0x99 ^ 0x84) << " ".length();
        constants3[81] = (0x97 ^ 0x9c) << (" ".length() << " ".length());
    }

    public static void clears() {
        // Resets all static state, nulling constants3 and the tables, so cinitclone must run again
        // before getInstance, the constructor or paint read them.
        instance = null;
        textInput = null;
        column = 0;
        row = 0;
        stage = 0;
        layout = null;
        rowSprites = null;
        columnSprites = null;
        constants3 = null;
    }
}
