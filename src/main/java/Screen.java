/**
 * Base class for a game screen: it owns three soft-key commands (left, center, right), draws the
 * shared bottom bar and overlays, and turns key or pointer input into command triggers. activate
 * makes a screen current in MainGameCanvas and deactivates the one before it. Each frame, paint
 * draws the bar and slots, and handleInput checks the soft keys through isPressed. isPressed also
 * records which button area the pointer is over in the static hitIndex. Button sizes are static
 * and shared, and initStatics needs ScaledGraphics.scale and BitmapFont.gravel to be ready first.
 */
public class Screen {

    static {
        Static.regClass(172);
        initStatics();
    }

    /**
     * Commands drawn in the bottom slots and fired by the soft keys; any of them may be null.
     */
    public MenuItem leftCommand;
    public MenuItem centerCommand;
    public MenuItem rightCommand;
    public static int barHeight;
    public static int buttonWidth;
    public static int buttonHeight;
    /**
     * Button area under the pointer: 0 left, 1 center, 2 right, -1 none.
     */
    public static int hitIndex;
    /**
     * paint divides this by 1 and maps the result to a font in bands of ten.
     */
    public static int textIndex;

    public static void initStatics() {
        initConstants();

        Screen.textIndex = 0;
        // Depends on BitmapFont.gravel already being loaded when this class initializes.
        Screen.barHeight = BitmapFont.gravel.getLineHeight() + 8;
        // Reads ScaledGraphics.scale, so a scale of 0 left by its clearStatics would give
        // zero-width buttons.
        Screen.buttonWidth = 70 * ScaledGraphics.scale;
        Screen.buttonHeight = 22;
        Screen.hitIndex = -1;
    }

    public Screen() {
    }

    /**
     * Clears both key arrays before the switch so a press made on the old screen cannot fire on
     * this one. It then forces full-screen mode, since constants[5] is 1.
     */
    public void activate() {
        MainGameCanvas.clearKeysPressed();
        MainGameCanvas.clearKeysDown();
        if (MainGameCanvas.currentScreen != null) {
            MainGameCanvas.currentScreen.deactivate();
        }
        MainGameCanvas.currentScreen = this;
        GameCanvas.instance.setFullScreenMode(constants[5] != 0);
    }

    public void deactivate() {
    }

    /**
     * Replaces the initial 22 with a taller button when pointer input is on.
     */
    public static void updateButtonHeight() {
        if (MainGameCanvas.pointerEnabled) {
            buttonHeight = 26;
        } else {
            buttonHeight = 24;
        }
    }

    public void onKeyEvent(int key) {
    }

    public void onTick() {
    }

    public void paint(ScaledGraphics g) {
        // Undoes any translation left on g so that drawing below starts at the screen's top-left
        // corner.
        g.translateScaled(-g.getOriginX(), -g.getOriginY());
        // The clip starts at 0,0 and runs one pixel past the screen height.
        g.setClipScaled(constants[0], constants[0], MainGameCanvas.screenWidth, MainGameCanvas.screenHeight + constants[5]);
        FrameRenderer.drawBottomBar(g);
        // Slot priority: a speech bubble first, then a visible confirm dialog, and this screen's
        // own commands only when there is no overlay and no current message box.
        if (SpeechBubble.current != null) {
            FrameRenderer.drawItemSlots(g, null, SpeechBubble.current.bubbleView, null);
        } else if (ConfirmDialog.getInstance().visible) {
            FrameRenderer.drawItemSlots(g, ConfirmDialog.getInstance().leftButton, ConfirmDialog.getInstance().pendingButton, ConfirmDialog.getInstance().rightButton);
        } else if (MainGameCanvas.overlay == null && !MainGameCanvas.messageBox.current) {
            FrameRenderer.drawItemSlots(g, leftCommand, centerCommand, rightCommand);
        }
        if (!(MainGameCanvas.currentScreen instanceof WorldMapScreen)) {
            int id;
            // constants[5] is 1, so id equals textIndex.
            id = textIndex / constants[5];
            final BitmapFont font = fontForIndex(id);
            // Drawn at x = tileWidth - 40, and 20 pixels lower while a message box is showing.
            font.drawStringWithOutline(g, StringDecoder.toStringFromPairs(new byte[]{0, 78, 0, 73, 0, 67, 0, 75, 0, 78, 0, 83, 0, 79, 0, 46, 0, 78, 0, 69, 0, 84}), MainGameCanvas.tileWidth - constants[15], (MessageBox.current == null ? 5 : 25), constants[0], BitmapFont.clay);
        }
        if (MainGameCanvas.currentScreen instanceof GameWorld) {
            BitmapFont.instanceJ.drawStringWithOutline(g, new StringBuilder(StringDecoder.toStringFromPairs(new byte[]{0, 77, 0, 97, 0, 112, 0, 58, 0, 32})).append(GameMap.currentMapId).toString(), GameMap.viewX + 5, GameMap.viewY + 5, 0, BitmapFont.clay);
            BitmapFont.instanceJ.drawStringWithOutline(g, new StringBuilder(StringDecoder.toStringFromPairs(new byte[]{0, 75, 0, 104, 0, 117, 0, 58, 0, 32})).append(GameMap.flagA).toString(), GameMap.viewX + 5, GameMap.viewY + 15, 0, BitmapFont.clay);
            BitmapFont.instanceJ.drawStringWithOutline(g, new StringBuilder(StringDecoder.toStringFromPairs(new byte[]{0, 88, 0, 89, 0, 58, 0, 32})).append(Player.getInstance().x).append(StringDecoder.toStringFromPairs(new byte[]{0, 47})).append(Player.getInstance().y).toString(), GameMap.viewX + 5, GameMap.viewY + 25, 0, BitmapFont.clay);
        }
    }

    /**
     * Soft keys are slots 5 (center), 12 (left) and 13 (right) of keysPressed. Each branch clears
     * its flag so one press fires once, resets hitIndex to -1 and clears released so the same tap
     * is not reported twice. isPressed is asked about the current screen's commands, but the
     * trigger goes to this instance's own.
     */
    public void handleInput() {
        if (MainGameCanvas.keysPressed[constants[8]] || isPressed(MainGameCanvas.currentScreen.centerCommand)) {
            MainGameCanvas.keysPressed[constants[8]] = constants[0] != 0;
            hitIndex = -constants[5];
            MainGameCanvas.released = constants[0] != 0;
            if (centerCommand != null) {
                centerCommand.trigger();
            }
        }
        if (MainGameCanvas.keysPressed[constants[9]] || isPressed(MainGameCanvas.currentScreen.leftCommand)) {
            MainGameCanvas.keysPressed[constants[9]] = constants[0] != 0;
            hitIndex = -constants[5];
            MainGameCanvas.released = constants[0] != 0;
            // While the confirm dialog is showing, its buttons take the left and right keys
            // instead of this screen's commands.
            if (ConfirmDialog.getInstance().visible) {
                if (ConfirmDialog.getInstance().leftButton != null) {
                    ConfirmDialog.getInstance().leftButton.trigger();
                }
            } else if (leftCommand != null) {
                leftCommand.trigger();
            }
        }
        if (MainGameCanvas.keysPressed[constants[10]] || isPressed(MainGameCanvas.currentScreen.rightCommand)) {
            MainGameCanvas.keysPressed[constants[10]] = constants[0] != 0;
            hitIndex = -constants[5];
            MainGameCanvas.released = constants[0] != 0;
            if (ConfirmDialog.getInstance().visible) {
                if (ConfirmDialog.getInstance().rightButton != null) {
                    ConfirmDialog.getInstance().rightButton.trigger();
                }
            } else if (rightCommand != null) {
                rightCommand.trigger();
            }
        }
    }

    // Soft-key hit test: left, center and right button areas along the bottom edge
    public static boolean isPressed(MenuItem b) {
        // Any MenuItem with both posX and posY nonzero is hit-tested at its own position by
        // updateHover, skipping the bottom-bar areas.
        if (b == null) {
            return false;
        }

        if (b.posX != 0 && b.posY != 0) {
            return b.updateHover();
        }

        // All three areas are buttonWidth wide. They start at y = screenHeight - buttonHeight - 5
        // and are buttonHeight + 10 tall, so they reach 5 pixels below the screen. With
        // screenWidth 240, screenHeight 320, buttonWidth 70 and buttonHeight 24, center x is
        // (240-70)>>1 = 85, left x is 0, right x is 170, and every area spans y 291 to 325.
        if (MainGameCanvas.overlay != null) {
            if (MainGameCanvas.overlay.centerCommand != null
                    && MainGameCanvas.isPointerInRect(((MainGameCanvas.screenWidth - buttonWidth) >> constants[5]), (MainGameCanvas.screenHeight - buttonHeight - constants[8]),
                    buttonWidth, buttonHeight + constants[11])) {
                // hitIndex is set whenever the pointer is over an area, even when the call returns
                // false, so paint code can show the hover.
                hitIndex = constants[5];

                // A hit counts only when the pointer has been tapped and then released.
                if (b == MainGameCanvas.overlay.centerCommand && MainGameCanvas.tapped && MainGameCanvas.released) {
                    return constants[5] != 0;
                }
            }

            if (MainGameCanvas.overlay.leftCommand != null
                    && MainGameCanvas.isPointerInRect(constants[0], (MainGameCanvas.screenHeight - buttonHeight - constants[8]),
                    buttonWidth, buttonHeight + constants[11])) {
                hitIndex = constants[0];

                if (b == MainGameCanvas.overlay.leftCommand && MainGameCanvas.tapped && MainGameCanvas.released) {
                    return constants[5] != 0;
                }
            }

            if (MainGameCanvas.overlay.rightCommand != null
                    && MainGameCanvas.isPointerInRect((MainGameCanvas.screenWidth - buttonWidth), (MainGameCanvas.screenHeight - buttonHeight - constants[8]),
                    buttonWidth, buttonHeight + constants[11])) {
                hitIndex = constants[12];

                // The right area also accepts the confirm dialog's right button while an overlay
                // is up.
                if ((b == MainGameCanvas.overlay.rightCommand || b == ConfirmDialog.getInstance().rightButton) && MainGameCanvas.tapped && MainGameCanvas.released) {
                    return constants[5] != 0;
                }
            }
        } else {
            if (b == MainGameCanvas.currentScreen.leftCommand
                    && MainGameCanvas.isPointerInRect(constants[0], (MainGameCanvas.screenHeight - buttonHeight - constants[8]),
                    buttonWidth, buttonHeight + constants[11])) {
                hitIndex = constants[0];

                if (MainGameCanvas.tapped && MainGameCanvas.released) {
                    return constants[5] != 0;
                }
            }

            if (b == MainGameCanvas.currentScreen.rightCommand
                    && MainGameCanvas.isPointerInRect((MainGameCanvas.screenWidth - buttonWidth), (MainGameCanvas.screenHeight - buttonHeight - constants[8]),
                    buttonWidth, buttonHeight + constants[11])) {
                hitIndex = constants[12];

                if (MainGameCanvas.tapped && MainGameCanvas.released) {
                    return constants[5] != 0;
                }
            }

            // While a speech bubble is showing, a tap on the center area reports true for any
            // non-null b that reaches this check.
            if ((b == MainGameCanvas.currentScreen.centerCommand || SpeechBubble.current != null)
                    && MainGameCanvas.isPointerInRect(((MainGameCanvas.screenWidth - buttonWidth) >> constants[5]), (MainGameCanvas.screenHeight - buttonHeight - constants[8]),
                    buttonWidth, buttonHeight + constants[11])) {
                hitIndex = constants[5];

                if (MainGameCanvas.tapped && MainGameCanvas.released) {
                    return constants[5] != 0;
                }
            }
        }
        // constants[0] is 0, so this returns false.
        return constants[0] != 0;
    }

    /**
     * Bands of ten: 0-9 grass, 10-19 dirt, 20-29 instanceC, 30-39 instanceD, 40-49 instanceE,
     * 50-59 instanceF. Negative ids and anything from 60 up also get instanceF.
     */
    private static BitmapFont fontForIndex(int id) {
        if (id >= 0 && id < constants[11])
            return BitmapFont.grass;
        else if (id >= constants[11] && id < constants[13])
            return BitmapFont.dirt;
        else if (id >= constants[13] && id < constants[14])
            return BitmapFont.instanceC;
        else if (id >= constants[14] && id < constants[15])
            return BitmapFont.instanceD;
        else if (id >= constants[15] && id < constants[16])
            return BitmapFont.instanceE;
        else if (id >= constants[16] && id < constants[17])
            return BitmapFont.instanceF;
        else
            return BitmapFont.instanceF;
    }

    private static int[] constants;

    // Constant table used throughout this class
    private static void initConstants() {
        // Entries this class reads evaluate to: [0]=0, [5]=1, [8]=5, [9]=12, [10]=13, [11]=10,
        // [12]=2, [13]=20, [14]=30, [15]=40, [16]=50, [17]=60.
        constants = new int[51];
        constants[0] = 3 << (1 << 1) & ~(3 << (1 << 1));
        constants[1] = 1 << 3;
        constants[2] = (15 ^ 0x2C) << 1;
        constants[3] = (0x15 ^ 0x1E) << 1;
        constants[4] = -1;
        constants[5] = 1;
        constants[6] = (0x20 ^ 0x2D) << 1;
        constants[7] = 3 << 3;
        constants[8] = 172 ^ 169;
        constants[9] = 3 << (1 << 1);
        constants[10] = 168 ^ 165;
        constants[11] = (0x82 ^ 0x87) << 1;
        constants[12] = 1 << 1;
        constants[13] = (0x5B ^ 0x5E) << (1 << 1);
        constants[14] = (0xAC ^ 0xA3) << 1;
        constants[15] = (0x9F ^ 0x9A) << 3;
        constants[16] = (0x78 ^ 0x61) << 1;
        constants[17] = (0x47 ^ 0x48) << (1 << 1);
        constants[18] = (75 ^ 0x6C) << 1;
        constants[19] = 3;
        constants[20] = 220 ^ 149;
        constants[21] = 1 << (1 << 1);
        constants[22] = 79 ^ 12;
        constants[23] = 3 << 1;
        constants[24] = 161 ^ 166;
        constants[25] = 101 ^ 46;
        constants[26] = 13 ^ 4;
        constants[27] = 6 ^ 13;
        constants[28] = 15 ^ 92;
        constants[29] = 84 ^ 27;
        constants[30] = (0xB0 ^ 0xB7) << 1;
        constants[31] = 0xB9 ^ 0xB6;
        constants[32] = (0x75 ^ 0x62) << 1;
        constants[33] = 1 << (1 << (1 << 1));
        constants[34] = 0x6E ^ 0x7F;
        constants[35] = (0x4C ^ 0x45) << 1;
        constants[36] = 23 ^ 4;
        constants[37] = 67 ^ 6;
        constants[38] = 0x23 ^ 0x36;
        constants[39] = (113 ^ 100) << (1 << 1);
        constants[40] = 0x3E ^ 0x27;
        constants[41] = 0x7E ^ 0x33;
        constants[42] = 0x2F ^ 0x4E;
        constants[43] = (0x3C ^ 0x3B) << (1 << (1 << 1));
        constants[44] = (3 ^ 0x1E) << 1;
        constants[45] = 1 << (0x6E ^ 0x6B);
        constants[46] = (0x49 ^ 0x44) << 3;
        constants[47] = 0x42 ^ 0x37;
        constants[48] = (0x85 ^ 0x8E) << 3;
        constants[49] = 0xD1 ^ 0x88;
        constants[50] = 0x71 ^ 0x5E;
    }

    /**
     * Sets constants to null, so initStatics must run again before paint, handleInput, isPressed
     * or activate.
     */
    public static void clearStatics() {
        Screen.barHeight = 0;
        Screen.buttonWidth = 0;
        Screen.buttonHeight = 0;
        Screen.hitIndex = 0;
        Screen.textIndex = 0;
        Screen.constants = null;
    }

}
