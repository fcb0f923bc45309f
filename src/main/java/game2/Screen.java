/*
 * Base class for game screens that owns up to three soft-key commands and draws and dispatches
 * them along the bottom of the display. activate installs the screen as GameScreen2.currentState
 * after clearing key state and deactivating the previous screen. handleInput maps key flags, or
 * pointer taps tested by isPressed against three button zones, to command activation, and reroutes
 * left and right to the hint prompt while it shows. paint draws the divider, the soft-key row, the
 * tickers and text labels. The static sizes and the constant table come from initStatics, which
 * depends on ScaledGraphics and BitmapFont being initialised first.
 */
package game2;

public class Screen {
    public ClickableItem leftCommand;
    public ClickableItem centerCommand;
    public ClickableItem rightCommand;
    /**
     * Selects the label font through fontForIndex; starts at 0.
     */
    public static int textIndex;
    public static int barHeight;
    public static int buttonWidth;
    public static int buttonHeight;
    /**
     * Which soft-key zone the pointer last hit: 0 left, 1 center, 2 right, or -1 for none; set by
     * isPressed and reset to -1 by handleInput once a command fires.
     */
    public static int hitIndex;

    /**
     * Small integers built by initConstants and used throughout as sizes, offsets, key slots and
     * array positions, e.g. key flag 5 for center, 12 for left and 13 for right.
     */
    private static int[] constants;

    static {
        Static.regClass(172);
        initStatics();
    }

    /**
     * Needs ScaledGraphics.scale and BitmapFont.fifteenthType set up first. barHeight is the font line
     * height plus 8, buttonWidth is 70 times scale, and buttonHeight starts at 22.
     */
    public static void initStatics() {
        // The table is built first because every value below reads from it.
        initConstants();
        textIndex = constants[0];
        barHeight = BitmapFont.fifteenthType.getLineHeight() + constants[1];
        buttonWidth = constants[2] * ScaledGraphics.scale;
        buttonHeight = constants[3];
        hitIndex = constants[4];
    }

    public void activate() {
        // Key flags and held keys are cleared before the switch, so a press made on the previous
        // screen is not carried into this one.
        GameScreen2.resetKeyStates();
        GameScreen2.resetHeldKeys();
        // The outgoing screen's deactivate hook runs before currentState is replaced; when no
        // screen is current yet, nothing is deactivated.
        if (GameScreen2.currentState != null)
            GameScreen2.currentState.deactivate();
        GameScreen2.currentState = this;
        // constants[5] is 1, so the canvas is always put into full-screen mode.
        GameCanvas.instance.setFullScreenMode(constants[5] != 0);
    }

    public void deactivate() {
    }

    public static void updateButtonHeight() {
        // Pointer mode uses 26 instead of 24, which changes the touch zones isPressed tests.
        if (GameScreen2.pointerMode) {
            buttonHeight = constants[6];
        } else {
            buttonHeight = constants[7];
        }
    }

    public void onKeyEvent(int keyCode) {
    }

    public void onTick() {
    }

    /**
     * Each of the three checks fires on either its key flag or a pointer tap in its zone. Before
     * activating, it clears the flag, sets hitIndex to -1 and clears pointerReleasedFlag, so the
     * same press or tap cannot fire twice. Presses are tested against currentState's commands,
     * while the commands activated are this screen's own.
     */
    public void handleInput() {
        ClickableItem command;
        // Center ignores the hint prompt, unlike left and right.
        if ((GameScreen2.keyDown[constants[8]]) || isPressed(GameScreen2.currentState.centerCommand)) {
            GameScreen2.keyDown[constants[8]] = constants[0] != 0;
            hitIndex = constants[4];
            GameScreen2.pointerReleasedFlag = constants[0] != 0;
            command = this.centerCommand;
            if (command != null)
                command.activate();
        }
        if ((GameScreen2.keyDown[constants[9]]) || isPressed(GameScreen2.currentState.leftCommand)) {
            GameScreen2.keyDown[constants[9]] = constants[0] != 0;
            hitIndex = constants[4];
            GameScreen2.pointerReleasedFlag = constants[0] != 0;
            // While the hint prompt shows, left confirms it through okButton instead of the
            // screen's own left command.
            if (HintPrompt.getInstance().visible) {
                command = HintPrompt.getInstance().okButton;
                if (command != null)
                    command.activate();
            } else {
                command = this.leftCommand;
                if (command != null)
                    command.activate();
            }
        }
        if ((GameScreen2.keyDown[constants[10]]) || isPressed(GameScreen2.currentState.rightCommand)) {
            GameScreen2.keyDown[constants[10]] = constants[0] != 0;
            hitIndex = constants[4];
            GameScreen2.pointerReleasedFlag = constants[0] != 0;
            // Likewise, right goes to the prompt's cancelButton while it is visible.
            if (HintPrompt.getInstance().visible) {
                command = HintPrompt.getInstance().cancelButton;
                if (command != null)
                    command.activate();
            } else {
                ClickableItem right = this.rightCommand;
                if (right != null)
                    right.activate();
            }
        }
    }

    // Checks whether the pointer taps the soft-key zone (left, center or right) of the given command.
    public static boolean isPressed(ClickableItem command) {
        // A null command never counts as pressed; constants[0] is 0, so this and the final return
        // yield false.
        if (command == null) {
            return constants[0] != 0;
        }
        // A command whose x and y are both non-zero is placed on screen and answers through its
        // own hover test; one with x or y at 0 falls through to the soft-key zones.
        if ((command.x != 0) && (command.y != 0))
            return command.updateHover();
        // Each zone is buttonWidth wide, starts buttonHeight + 5 above the bottom edge and is
        // buttonHeight + 10 tall, so it reaches 5 below the screen. Left starts at x 0, right at
        // screenWidth - buttonWidth, and center at (screenWidth - buttonWidth) >> 1, since
        // subtraction binds before the shift. Example: width 240 with buttonWidth 70 puts the
        // center zone at x 85.
        if (GameScreen2.activeMenu != null) {
            // With an active menu the zones belong to its buttons. A hit records hitIndex even
            // when the command does not match, and true needs the matching button plus both
            // pointerMoved and pointerReleasedFlag.
            if ((GameScreen2.activeMenu.centerButton != null) && (GameScreen2.isTouchIn(GameScreen2.screenWidth - buttonWidth >> constants[5], GameScreen2.screenHeight - buttonHeight - constants[8], buttonWidth, buttonHeight + constants[11]))) {
                hitIndex = constants[5];
                if ((command == GameScreen2.activeMenu.centerButton) && (GameScreen2.pointerMoved) && (GameScreen2.pointerReleasedFlag)) {
                    return constants[5] != 0;
                }
            }
            if ((GameScreen2.activeMenu.leftButton != null) && (GameScreen2.isTouchIn(constants[0], GameScreen2.screenHeight - buttonHeight - constants[8], buttonWidth, buttonHeight + constants[11]))) {
                hitIndex = constants[0];
                if ((command == GameScreen2.activeMenu.leftButton) && (GameScreen2.pointerMoved) && (GameScreen2.pointerReleasedFlag)) {
                    return constants[5] != 0;
                }
            }
            if ((GameScreen2.activeMenu.rightButton != null) && (GameScreen2.isTouchIn(GameScreen2.screenWidth - buttonWidth, GameScreen2.screenHeight - buttonHeight - constants[8], buttonWidth, buttonHeight + constants[11]))) {
                hitIndex = constants[12];
                // The right zone also accepts the hint prompt's cancelButton.
                if (((command == GameScreen2.activeMenu.rightButton) || (command == HintPrompt.getInstance().cancelButton)) && (GameScreen2.pointerMoved) && (GameScreen2.pointerReleasedFlag)) {
                    return constants[5] != 0;
                }
            }
        } else {
            // Without a menu, each zone matches only the current screen's own command for that
            // slot.
            if ((command == GameScreen2.currentState.leftCommand) && (GameScreen2.isTouchIn(constants[0], GameScreen2.screenHeight - buttonHeight - constants[8], buttonWidth, buttonHeight + constants[11]))) {
                hitIndex = constants[0];
                if ((GameScreen2.pointerMoved) && (GameScreen2.pointerReleasedFlag)) {
                    return constants[5] != 0;
                }
            }
            if ((command == GameScreen2.currentState.rightCommand) && (GameScreen2.isTouchIn(GameScreen2.screenWidth - buttonWidth, GameScreen2.screenHeight - buttonHeight - constants[8], buttonWidth, buttonHeight + constants[11]))) {
                hitIndex = constants[12];
                if ((GameScreen2.pointerMoved) && (GameScreen2.pointerReleasedFlag)) {
                    return constants[5] != 0;
                }
            }
            // While a message bubble is showing, the center zone accepts any command that reaches
            // this point.
            if (((command == GameScreen2.currentState.centerCommand) || (MessageBubble.current != null)) && (GameScreen2.isTouchIn(GameScreen2.screenWidth - buttonWidth >> constants[5], GameScreen2.screenHeight - buttonHeight - constants[8], buttonWidth, buttonHeight + constants[11]))) {
                hitIndex = constants[5];
                if ((GameScreen2.pointerMoved) && (GameScreen2.pointerReleasedFlag)) {
                    return constants[5] != 0;
                }
            }
        }
        // No zone produced a completed tap, so the result is false.
        return constants[0] != 0;
    }

    /**
     * Buckets the index by tens: 0 to 9 gives the default font, 10 to 19 secondType, 20 to 29
     * slotC, 30 to 39 fourthType, 40 to 49 fifthType and 50 to 59 sixthType. Anything else,
     * negatives included, also gets sixthType. Example: 23 selects slotC.
     */
    private static BitmapFont fontForIndex(int index) {
        if ((index >= constants[0]) && (index < constants[11]))
            return BitmapFont.defaultFont;
        if ((index >= constants[11]) && (index < constants[13]))
            return BitmapFont.secondType;
        if ((index >= constants[13]) && (index < constants[14]))
            return BitmapFont.slotC;
        if ((index >= constants[14]) && (index < constants[15]))
            return BitmapFont.fourthType;
        if ((index >= constants[15]) && (index < constants[16]))
            return BitmapFont.fifthType;
        if ((index >= constants[16]) && (index < constants[17]))
            return BitmapFont.sixthType;
        return BitmapFont.sixthType;
    }

    public void paint(ScaledGraphics g) {
        // Undoes any translation left by earlier drawing: the origin is read back in logical units
        // and translated by its negative, so the coordinates that follow are absolute.
        g.translate(-g.getOriginX(), -g.getOriginY());
        // The clip covers the whole screen plus one extra row at the bottom.
        g.setClip(constants[0], constants[0], GameScreen2.screenWidth, GameScreen2.screenHeight + constants[5]);
        FrameRenderer.drawDivider(g);
        // Only one soft-key row is drawn. A message bubble's row, with its timer in the center
        // slot, wins over the hint prompt's three buttons, which win over the screen's own
        // commands. Those show only when there is no active menu and the message box is inactive.
        if (MessageBubble.current != null) {
            FrameRenderer.drawCardSlots(g, null, MessageBubble.current.timer, null);
        } else if (HintPrompt.getInstance().visible) {
            FrameRenderer.drawCardSlots(g, HintPrompt.getInstance().okButton, HintPrompt.getInstance().extraButton, HintPrompt.getInstance().cancelButton);
        } else if (GameScreen2.activeMenu == null) {
            if (!GameScreen2.messageBox.active) {
                FrameRenderer.drawCardSlots(g, this.leftCommand, this.centerCommand, this.rightCommand);
            }
        }
        // The running announcements in their band at the top, the dialogs' notices in theirs at the
        // bottom; the clip is the screen's again after.
        TextTicker.render(g);
        DialogueTicker.render(g);
        g.setClip(constants[0], constants[0], GameScreen2.screenWidth, GameScreen2.screenHeight + constants[5]);
        // Each screen other than a WorldScreen gets this label at x tileWidth - 40. It sits at y
        // 5, moving to y 25 while a ticker announcement is current.
        if (!(GameScreen2.currentState instanceof WorldScreen)) {
            // Dividing by 1 leaves textIndex unchanged, so it goes straight into fontForIndex.
            BitmapFont font = fontForIndex(textIndex / constants[5]);
            // Text is stored as encoded byte pairs and decoded at draw time.
            byte[] encoded = new byte[constants[3]];
            encoded[constants[0]] = (byte) constants[0];
            encoded[constants[5]] = (byte) constants[18];
            encoded[constants[12]] = (byte) constants[0];
            encoded[constants[19]] = (byte) constants[20];
            encoded[constants[21]] = (byte) constants[0];
            encoded[constants[8]] = (byte) constants[22];
            encoded[constants[23]] = (byte) constants[0];
            encoded[constants[24]] = (byte) constants[25];
            encoded[constants[1]] = (byte) constants[0];
            encoded[constants[26]] = (byte) constants[18];
            encoded[constants[11]] = (byte) constants[0];
            encoded[constants[27]] = (byte) constants[28];
            encoded[constants[9]] = (byte) constants[0];
            encoded[constants[10]] = (byte) constants[29];
            encoded[constants[30]] = (byte) constants[0];
            encoded[constants[31]] = (byte) constants[32];
            encoded[constants[33]] = (byte) constants[0];
            encoded[constants[34]] = (byte) constants[18];
            encoded[constants[35]] = (byte) constants[0];
            encoded[constants[36]] = (byte) constants[37];
            encoded[constants[13]] = (byte) constants[0];
            encoded[constants[38]] = (byte) constants[39];
            font.drawStringWithShadow(g, StringDecoder.decodePairs(encoded), GameScreen2.tileWidth - constants[15], TextTicker.current == null ? constants[8] : constants[40], constants[0], BitmapFont.eleventhType);
        }
        // Viewport screens add three lines at x viewLeft + 5, stacked at viewTop + 5, + 15 and +
        // 25. They show TileMap.currentLevel, TileMap.flagByteA and the player's x and y, each
        // after a decoded prefix; x and y are joined by a second decoded fragment.
        if (GameScreen2.currentState instanceof Viewport) {
            BitmapFont mapIdFont = BitmapFont.slotJ;
            byte[] mapIdText = new byte[constants[11]];
            mapIdText[constants[0]] = (byte) constants[0];
            mapIdText[constants[5]] = (byte) constants[41];
            mapIdText[constants[12]] = (byte) constants[0];
            mapIdText[constants[19]] = (byte) constants[42];
            mapIdText[constants[21]] = (byte) constants[0];
            mapIdText[constants[8]] = (byte) constants[43];
            mapIdText[constants[23]] = (byte) constants[0];
            mapIdText[constants[24]] = (byte) constants[44];
            mapIdText[constants[1]] = (byte) constants[0];
            mapIdText[constants[26]] = (byte) constants[45];
            mapIdFont.drawStringWithShadow(g, new StringBuilder(StringDecoder.decodePairs(mapIdText)).append(TileMap.currentLevel).toString(), TileMap.viewLeft + constants[8], TileMap.viewTop + constants[8], constants[0], BitmapFont.eleventhType);
            BitmapFont stateFont = BitmapFont.slotJ;
            byte[] stateText = new byte[constants[11]];
            stateText[constants[0]] = (byte) constants[0];
            stateText[constants[5]] = (byte) constants[25];
            stateText[constants[12]] = (byte) constants[0];
            stateText[constants[19]] = (byte) constants[46];
            stateText[constants[21]] = (byte) constants[0];
            stateText[constants[8]] = (byte) constants[47];
            stateText[constants[23]] = (byte) constants[0];
            stateText[constants[24]] = (byte) constants[44];
            stateText[constants[1]] = (byte) constants[0];
            stateText[constants[26]] = (byte) constants[45];
            stateFont.drawStringWithShadow(g, new StringBuilder(StringDecoder.decodePairs(stateText)).append(TileMap.flagByteA).toString(), TileMap.viewLeft + constants[8], TileMap.viewTop + constants[31], constants[0], BitmapFont.eleventhType);
            BitmapFont playerFont = BitmapFont.slotJ;
            byte[] playerText = new byte[constants[1]];
            playerText[constants[0]] = (byte) constants[0];
            playerText[constants[5]] = (byte) constants[48];
            playerText[constants[12]] = (byte) constants[0];
            playerText[constants[19]] = (byte) constants[49];
            playerText[constants[21]] = (byte) constants[0];
            playerText[constants[8]] = (byte) constants[44];
            playerText[constants[23]] = (byte) constants[0];
            playerText[constants[24]] = (byte) constants[45];
            // Player.current() is called once for x and again for y.
            StringBuilder builder = new StringBuilder(StringDecoder.decodePairs(playerText)).append(Player.current().x);
            byte[] middleText = new byte[constants[12]];
            middleText[constants[0]] = (byte) constants[0];
            middleText[constants[5]] = (byte) constants[50];
            playerFont.drawStringWithShadow(g, builder.append(StringDecoder.decodePairs(middleText)).append(Player.current().y).toString(), TileMap.viewLeft + constants[8], TileMap.viewTop + constants[40], constants[0], BitmapFont.eleventhType);
        }
    }

    /**
     * The byte values for paint's labels are kept in the same table as the sizes, offsets and
     * array positions. The table must exist before any other static use, which is why initStatics
     * builds it first.
     */
    private static void initConstants() {
        constants = new int[51];
        constants[0] = "   ".length() << (" ".length() << " ".length()) & ~("   ".length() << (" ".length() << " ".length()));
        constants[1] = " ".length() << "   ".length();
        constants[2] = (0xF ^ 0x2C) << " ".length();
        constants[3] = (0x15 ^ 0x1E) << " ".length();
        constants[4] = -" ".length();
        constants[5] = " ".length();
        constants[6] = (0x20 ^ 0x2D) << " ".length();
        constants[7] = "   ".length() << "   ".length();
        constants[8] = 0xAC ^ 0xA9;
        constants[9] = "   ".length() << (" ".length() << " ".length());
        constants[10] = 0xA8 ^ 0xA5;
        constants[11] = (0x82 ^ 0x87) << " ".length();
        constants[12] = " ".length() << " ".length();
        constants[13] = (0x5B ^ 0x5E) << (" ".length() << " ".length());
        constants[14] = (0xAC ^ 0xA3) << " ".length();
        constants[15] = (0x9F ^ 0x9A) << "   ".length();
        constants[16] = (0x78 ^ 0x61) << " ".length();
        constants[17] = (0x47 ^ 0x48) << (" ".length() << " ".length());
        constants[18] = (0x4B ^ 0x6C) << " ".length();
        constants[19] = "   ".length();
        constants[20] = 0xDC ^ 0x95;
        constants[21] = " ".length() << (" ".length() << " ".length());
        constants[22] = 0x4F ^ 0xC;
        constants[23] = "   ".length() << " ".length();
        constants[24] = 0xC1 ^ 0xC6;
        constants[25] = 0x65 ^ 0x2E;
        constants[26] = 0xD ^ 0x4;
        constants[27] = 0x6 ^ 0xD;
        constants[28] = 0xF ^ 0x5C;
        constants[29] = 0x54 ^ 0x1B;
        constants[30] = (0xB0 ^ 0xB7) << " ".length();
        constants[31] = 0xB9 ^ 0xB6;
        constants[32] = (0x75 ^ 0x62) << " ".length();
        constants[33] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[34] = 0x6E ^ 0x7F;
        constants[35] = (0x4C ^ 0x45) << " ".length();
        constants[36] = 0x17 ^ 0x4;
        constants[37] = 0x43 ^ 0x6;
        constants[38] = 0x23 ^ 0x36;
        constants[39] = (0x71 ^ 0x64) << (" ".length() << " ".length());
        constants[40] = 0x3E ^ 0x27;
        constants[41] = 0x7E ^ 0x33;
        constants[42] = 0x2F ^ 0x4E;
        constants[43] = (0x3C ^ 0x3B) << (" ".length() << (" ".length() << " ".length()));
        constants[44] = (0x3 ^ 0x1E) << " ".length();
        constants[45] = " ".length() << (0x6E ^ 0x6B);
        constants[46] = (0x49 ^ 0x44) << "   ".length();
        constants[47] = 0x42 ^ 0x37;
        constants[48] = (0x85 ^ 0x8E) << "   ".length();
        constants[49] = 0xD1 ^ 0x88;
        constants[50] = 0x71 ^ 0x5E;
    }

    public static void clearStatics() {
        // Each of these expressions is x & ~x, so barHeight, buttonWidth, buttonHeight and
        // hitIndex all become 0, like textIndex. With the table nulled, initStatics must run again
        // before the screen is used.
        barHeight = " ".length() << " ".length() & ~(" ".length() << " ".length());
        buttonWidth = " ".length() << " ".length() & ~(" ".length() << " ".length());
        buttonHeight = " ".length() << " ".length() & ~(" ".length() << " ".length());
        hitIndex = " ".length() << " ".length() & ~(" ".length() << " ".length());
        textIndex = 0;
        constants = null;
    }
}
