/*
 * A login and registration screen that holds four text fields but shows, updates and accepts keys
 * for only the first two until the extended layout is switched on. It moves focus between the
 * fields from the d-pad, paints them over a moving background with placeholder labels while they
 * are empty, and shows tip lines instead while a menu is open. onTick advances the background,
 * eases scrollOffset toward scrollTarget, picks the soft commands and rotates tips. Commands come
 * back to accept by numeric id, and many cases open a prompt whose buttons carry further ids
 * handled in the same switch. activate resets to the basic layout and enterState to the extended
 * one; the constructor registers the instance that get returns and clears drops.
 */
package game2;

import javax.microedition.lcdui.Image;

/**
 * Every ClickableItem built here is given this as its listener, so each press ends up in accept
 * with the item's id.
 */
public final class MenuScreen2 extends Screen implements EventListener {
    private TextInputField firstItem;
    private TextInputField secondItem;
    private TextInputField thirdItem;
    private TextInputField fourthItem;
    /**
     * Set by the constructor and reset to null by clears, so get returns null before the first
     * construction and after clears.
     */
    private static MenuScreen2 instance;
    /**
     * Focus index in the range 0 to 3, wrapped at both ends by handleInput; in the basic layout
     * indexes 2 and 3 focus no field.
     */
    private int selectedIndex;
    /**
     * Used as the vertical position of the next field row: each field's posY is taken from it and
     * it grows by 35 per row.
     */
    private int itemX;
    /**
     * Width shared by all four fields: screenWidth minus 30, clamped to 135..155, so a 176-wide
     * screen gives 146 and a 240-wide one gives 155.
     */
    private int panelWidth;
    /**
     * Index into Resources.tips; the value -1 from the constructor keeps the tip rotation in
     * onTick switched off.
     */
    private int textIndex;
    private int stepSize;
    /**
     * Bounce state: wobble is the current speed and wobbleOffset the position; the animation runs
     * only while wobble is not negative.
     */
    private int wobble;
    private int wobbleOffset;
    private int wobbleStep;
    /**
     * Eased toward scrollTarget in onTick; activate and enterState put it back to -50 so the ease
     * starts again.
     */
    private int scrollOffset;
    private int scrollTarget;
    /**
     * Picks commandTwo's label in onTick; flipped by command 2001 and by a tap on the strip below
     * the fields.
     */
    private boolean flashOn;
    /**
     * True shows the third and fourth fields; paint, onTick, onKeyEvent and handleInput all skip
     * those two fields while it is false.
     */
    private boolean extendedLayout;
    /**
     * The current tip wrapped to screenWidth - 40; painted only while GameScreen2.activeMenu is
     * set.
     */
    private String[] wrappedLines;
    private ClickableItem commandOne;
    private ClickableItem commandTwo;
    private ClickableItem commandThree;
    /**
     * Kept so case 10021 can put the same left command back when leaving the extended layout.
     */
    private ClickableItem activeCommand;
    /**
     * Painted above the panel only on screens taller than 160 and only when not null.
     */
    public static Image logoImage;
    public static boolean dirty;
    /**
     * Text read from the name form in case 20041, held until the user confirms (200421) or
     * declines (200422).
     */
    private String pendingText;

    public static MenuScreen2 get() {
        return MenuScreen2.instance;
    }

    /**
     * Record keys: the hidden (blank) key plus a non-printing character per value, after
     * GameLoop's keys, so that the values do not share one record store.
     */
    static final char SOUND_KEY = 15, SUSPEND_KEY = 16;

    /**
     * Copies the choice into GameScreen2.altLayout and stores it as byte 1 for enabled or 2 for
     * disabled under the SOUND_KEY record.
     */
    private static void setSoundEnabled(boolean enabled) {
        GameScreen2.altLayout = enabled;
        RecordStorage.writeByte(StringDecoder.decode("") + SOUND_KEY, enabled ? 1 : 2);
    }

    /**
     * Both callers pass the first field's text; the secret and the fourth field are read here
     * directly, while the retype field only serves the check in case 2002.
     */
    private void submitName(String name) {
        AppLoader.label = AppLoader.values[0];
        GameScreen2.showWarning(Resources.connectingMessage);
        // The link is opened before any packet is built, and client info is sent ahead of the
        // account data.
        GameScreen2.openLink(3);
        GameScreen2.showWarning(Resources.registeringMessage);
        PacketSender.getInstance().sendClientInfo();
        PacketSender.getInstance().sendAccountInfo(name, this.secondItem.getText(), fourthItem.getText());
    }

    @Override
    public final void onTick() {
        // The background view moves one pixel per tick and jumps back to 100 once past three
        // screen widths plus 100, e.g. past 820 on a 240-wide screen.
        if ((Viewport.viewX += 1) > GameScreen2.screenWidth * 3 + 100) {
            Viewport.viewX = 100;
        }

        // Hidden fields are not updated, matching paint and key routing.
        this.firstItem.update();
        this.secondItem.update();
        if (this.extendedLayout) {
            this.thirdItem.update();
            this.fourthItem.update();
        }
        if (scrollTarget != this.scrollOffset) {
            // Closes half of the remaining gap each tick; subtraction binds tighter than the
            // shift, so from -50 toward 80 the offset goes 15, 47, 63 and so on.
            this.scrollOffset += scrollTarget - this.scrollOffset >> 1;
        }
        // With touch input there is no center command and the right one is register or confirm;
        // with keys the center shows register, the toggle (on index 2) or confirm.
        if (GameScreen2.pointerMode) {
            this.centerCommand = null;
            if (this.extendedLayout) {
                rightCommand = this.commandThree;
            } else {
                rightCommand = this.commandOne;
            }
        } else if (this.extendedLayout) {
            this.centerCommand = this.commandThree;
        } else if (this.selectedIndex == 2) {
            this.centerCommand = this.commandTwo;
            // The label is rewritten every tick, so it always follows flashOn.
            if (this.flashOn) {
                this.centerCommand.text = Resources.toggleActiveLabel;
            } else {
                this.centerCommand.text = Resources.toggleLabel;
            }
        } else {
            this.centerCommand = this.commandOne;
        }
        // bounce animation: reverses direction at the turning points
        if (this.wobble >= 0) {
            // Worked trace from the constructor values (speed 0, position -40, step 1, stepSize
            // 2): the position rises -40, -38, -34, -28, -20, -10, 2, then the step flips and the
            // speed drops by 4; it falls until the speed hits 0, flips back and rises again.
            this.wobbleOffset += wobbleStep * this.wobble;
            this.wobble += wobbleStep * this.stepSize;
            if (this.wobble <= 0) {
                this.wobbleStep = (-this.wobbleStep);
            }
            if (this.wobbleOffset > 0) {
                this.wobbleStep = (-this.wobbleStep);
                this.wobble -= 2 * this.stepSize;
            }
        }
        // Moves to the next tip once every 100 frames, wrapping to the first tip past the end, and
        // re-wraps the new text at once.
        if (this.textIndex >= 0 && GameScreen2.frameCounter % 100 == 0) {
            this.textIndex += 1;
            if (this.textIndex >= Resources.tips.length) {
                this.textIndex = 0;
            }
            this.wrappedLines = BitmapFont.ninthType.wrapLines(Resources.tips[this.textIndex], GameScreen2.screenWidth - 40);
        }
    }

    @Override
    public final void onKeyEvent(int key) {
        // The key goes to the first focused field in this order; the last two fields are checked
        // only in the extended layout, so hidden fields never get keys.
        if (this.firstItem.focused) {
            this.firstItem.handleKey(key);
        } else if (this.secondItem.focused) {
            this.secondItem.handleKey(key);
        } else if (this.extendedLayout && this.thirdItem.focused) {
            this.thirdItem.handleKey(key);
        } else if (this.extendedLayout && this.fourthItem.focused) {
            this.fourthItem.handleKey(key);
        }
        // The key always reaches Screen as well, so soft commands still respond while a field is
        // being edited.
        super.onKeyEvent(key);
    }

    @Override
    public final void deactivate() {
        super.deactivate();
    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        // Layer order: black fill, background, then either the login panel or the tips, then the
        // top-right text, and finally super.paint so the commands sit on top.
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
        GameScreen2.drawBackground(graphics);
        // Vertical position for the logo, 45 above the first field and 5 lower on screens up to
        // 220 tall.
        int textY = this.firstItem.posY - 45;
        if (GameScreen2.screenHeight <= 220) {
            textY += 5;
        }

        if (GameScreen2.activeMenu == null) {
            if (this.extendedLayout) {
                // The 170-wide panel starts 85 left of tileWidth; it is 150 tall around four
                // fields and 90 tall around two.
                FrameRenderer.drawPanelBorder(GameScreen2.tileWidth - 85, this.firstItem.posY - 15, 170, 150, graphics);
            } else {
                FrameRenderer.drawPanelBorder(GameScreen2.tileWidth - 85, this.firstItem.posY - 15, 170, 90, graphics);
            }
            if (GameScreen2.screenHeight > 160 && MenuScreen2.logoImage != null) {
                graphics.drawImage(MenuScreen2.logoImage, GameScreen2.tileWidth, textY - 2, 3);
            }
            this.firstItem.paint(graphics);
            this.secondItem.paint(graphics);
            if (this.extendedLayout) {
                this.thirdItem.paint(graphics);
                this.fourthItem.paint(graphics);
            }

            // Resets the clip to the whole screen before the placeholders, which are drawn partly
            // outside the fields.
            graphics.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            final int screenWidth = 0;
            // Wide screens draw the placeholder inside each empty field, brighter while it has
            // focus; narrow screens draw short labels 35 pixels to the left of the field instead.
            if (GameScreen2.screenWidth > 200) {
                if (this.firstItem.getText().equals("")) {
                    if (!this.firstItem.focused) {
                        BitmapFont.fifthType.drawString(graphics, Resources.loginLabel, this.firstItem.posX + 5, this.firstItem.posY + 7, 0);
                    } else {
                        BitmapFont.eleventhType.drawString(graphics, Resources.loginLabel, this.firstItem.posX + 5, this.firstItem.posY + 7, 0);
                    }
                }
                if (this.secondItem.getText().equals("")) {
                    if (!this.secondItem.focused) {
                        BitmapFont.fifthType.drawString(graphics, Resources.secretLabel, this.secondItem.posX + 5, this.secondItem.posY + 7, 0);
                    } else {
                        BitmapFont.eleventhType.drawString(graphics, Resources.secretLabel, this.secondItem.posX + 5, this.secondItem.posY + 7, 0);
                    }
                }
                if (this.extendedLayout) {
                    if (this.thirdItem.getText().equals("")) {
                        if (!this.thirdItem.focused) {
                            BitmapFont.fifthType.drawString(graphics, Resources.retypeLabel, this.thirdItem.posX + 5, this.thirdItem.posY + 7, 0);
                            // The third field's placeholder is made of two strings, the retype
                            // label at +5 and the secret label at +50.
                            BitmapFont.fifthType.drawString(graphics, Resources.secretLabel, this.thirdItem.posX + 50, this.thirdItem.posY + 7, 0);
                        } else {
                            BitmapFont.eleventhType.drawString(graphics, Resources.retypeLabel, this.thirdItem.posX + 5, this.thirdItem.posY + 7, 0);
                            BitmapFont.eleventhType.drawString(graphics, Resources.secretLabel, this.thirdItem.posX + 50, this.thirdItem.posY + 7, 0);
                        }
                    }
                    if (this.fourthItem.getText().equals("")) {
                        if (!this.fourthItem.focused) {
                            BitmapFont.fifthType.drawString(graphics, StringDecoder.decode(""), this.fourthItem.posX + 5, this.fourthItem.posY + 5, 0);
                        } else {
                            BitmapFont.eleventhType.drawString(graphics, StringDecoder.decode(""), this.fourthItem.posX + 5, this.fourthItem.posY + 5, 0);
                        }
                    }
                }
            } else {
                if (this.firstItem.getText().equals("")) {
                    BitmapFont.fifthType.drawString(graphics, Resources.loginShortLabel, this.firstItem.posX - 35, this.firstItem.posY + 7, 0);
                }
                if (this.secondItem.getText().equals("")) {
                    BitmapFont.fifthType.drawString(graphics, Resources.secretShortLabel, this.secondItem.posX - 35, this.secondItem.posY + 7, 0);
                }
                if (this.extendedLayout) {
                    BitmapFont.fifthType.drawString(graphics, Resources.retypeShortLabel, this.thirdItem.posX - 35, this.thirdItem.posY - 1, 0);
                    BitmapFont.fifthType.drawString(graphics, Resources.secretShortLabel, this.thirdItem.posX - 35, this.thirdItem.posY + 13, 0);
                    BitmapFont.fifthType.drawString(graphics, StringDecoder.decode(""), this.fourthItem.posX - 35, this.fourthItem.posY + 5, 0);
                }
            }
        } else if (this.wrappedLines != null) {
            for (int n = 0; n < this.wrappedLines.length; ++n) {
                // Each tip line is centred on the screen, 10 pixels below the one before, starting
                // 15 above the first field.
                BitmapFont.ninthType.drawStringWithShadow(graphics, this.wrappedLines[n], GameScreen2.screenWidth / 2, this.firstItem.posY - 15 + n * 10, 2, BitmapFont.eleventhType);
            }
        }
        String text = StringDecoder.decode("");
        // Drawn with anchor 1, 5 pixels in from the top-right corner, on every frame.
        BitmapFont.eleventhType.drawString(graphics, text, GameScreen2.screenWidth - 5, 5, 1);
        super.paint(graphics);
    }

    public MenuScreen2() {
        // Initial state for the tip rotation, the bounce animation and the basic layout.
        this.textIndex = -1;
        this.stepSize = 2;
        this.wobble = 0;
        this.wobbleOffset = -40;
        this.wobbleStep = 1;
        this.flashOn = false;
        this.pendingText = "";
        // Registered before the fields are built, so get already returns this object during
        // construction.
        instance = this;
        this.extendedLayout = false;
        // pick a random background, skipping 5 and 6
        TileMap.flagByteB = (byte) (System.currentTimeMillis() % 9L);
        if (TileMap.flagByteB == 5 || TileMap.flagByteB == 6) {
            TileMap.flagByteB = 4;
        }
        Viewport.setActive(true);
        Viewport.viewX = 100;
        // Taller screens ease to 80 above tileHeight, shorter ones to 65 above it.
        if (GameScreen2.screenHeight > 200) {
            this.scrollTarget = GameScreen2.tileHeight - 80;
        } else {
            this.scrollTarget = GameScreen2.tileHeight - 65;
        }
        this.scrollOffset = -50;
        // Clamp the shared field width into 135..155.
        this.panelWidth = GameScreen2.screenWidth - 30;
        if (this.panelWidth < 135) {
            this.panelWidth = 135;
        }
        if (this.panelWidth > 155) {
            this.panelWidth = 155;
        }
        // First row position: just above tileHeight by the bar height plus 5, or fixed at 20 on
        // screens up to 160 tall.
        this.itemX = GameScreen2.tileHeight - Screen.barHeight - 5;
        if (GameScreen2.screenHeight <= 160) {
            this.itemX = 20;
        }
        (this.firstItem = new TextInputField()).title = Resources.loginLabel;
        // All fields share the left edge tileWidth - 77 and the height barHeight + 2.
        this.firstItem.posX = GameScreen2.tileWidth - 20 - 57;
        this.firstItem.posY = this.itemX;
        this.firstItem.width = this.panelWidth;
        this.firstItem.height = Screen.barHeight + 2;
        this.firstItem.focused = true;
        // The first and fourth fields use input mode 3, the two secret fields mode 2.
        this.firstItem.setInputMode(3);
        // These static references are shared by every TextInputField; they are set here once the
        // first field exists.
        TextInputField.midlet = AppLoader.instance;
        TextInputField.canvas = GameCanvas.instance;
        (this.secondItem = new TextInputField()).title = Resources.secretLabel;
        this.secondItem.posX = GameScreen2.tileWidth - 20 - 57;
        // Each += 35 advances and assigns in one step, so rows start 35 apart: a start of 20 gives
        // 20, 55, 90 and 125.
        this.secondItem.posY = this.itemX += 35;
        this.secondItem.width = this.panelWidth;
        this.secondItem.height = Screen.barHeight + 2;
        this.secondItem.focused = false;
        this.secondItem.setInputMode(2);
        (this.thirdItem = new TextInputField()).title = Resources.confirmSecretLabel;
        this.thirdItem.posX = GameScreen2.tileWidth - 20 - 57;
        this.thirdItem.posY = this.itemX += 35;
        this.thirdItem.width = this.panelWidth;
        this.thirdItem.height = Screen.barHeight + 2;
        this.thirdItem.focused = false;
        this.thirdItem.setInputMode(2);
        (this.fourthItem = new TextInputField()).title = StringDecoder.decode("");
        this.fourthItem.posX = GameScreen2.tileWidth - 20 - 57;
        this.fourthItem.posY = this.itemX += 35;
        this.fourthItem.width = this.panelWidth;
        this.fourthItem.height = Screen.barHeight + 2;
        this.fourthItem.focused = false;
        this.fourthItem.setInputMode(3);
        this.flashOn = true;
        // A saved login prefills the first two fields unless it begins with the decoded string, in
        // which case both fields are blanked.
        if (MenuScreen3.savedLogin != null) {
            if (MenuScreen3.savedLogin.startsWith(StringDecoder.decode(""))) {
                this.firstItem.setText("");
                this.secondItem.setText("");
            } else {
                this.firstItem.setText(MenuScreen3.savedLogin);
                this.secondItem.setText(MenuScreen3.savedSecret);
            }
        }
        selectedIndex = 0;
        // Ids 2000 (confirm), 2001 (toggle) and 2002 (register) are the ones handled in accept for
        // these commands.
        this.commandOne = new ClickableItem(Resources.confirmLabel, this, 2000, null);
        this.commandTwo = new ClickableItem(Resources.toggleLabel, this, 2001, null);
        this.commandThree = new ClickableItem(Resources.registerLabel, this, 2002, null);
        new ClickableItem(Resources.moreLabel, this, 2004, null);
        if (!this.extendedLayout) {
            leftCommand = activeCommand = new ClickableItem(Resources.moreLabel, this, 2005, null);
        } else {
            leftCommand = activeCommand = new ClickableItem(Resources.backLabel, this, 20051, null);
        }
        // Touch screens at least 320 wide get confirm on the right and no center command;
        // otherwise confirm is centred and the right command is the first field's menu.
        if (GameScreen2.pointerMode && GameScreen2.screenWidth >= 320) {
            this.centerCommand = null;
            this.rightCommand = this.commandOne;
        } else {
            this.centerCommand = this.commandOne;
            this.rightCommand = this.firstItem.menu;
        }
    }

    @Override
    public final void activate() {
        // Back to the basic layout: the device code is stored first, then the scene is reloaded
        // with 0 for scene type 2 or the random value picked in the constructor.
        MenuScreen3.storeDeviceCode();
        this.scrollOffset = -50;
        this.extendedLayout = false;

        Viewport.viewHeight = GameScreen2.screenHeight;

        if (GameScreen2.sceneType == 2) {
            GameScreen2.onTick(0);
        } else {
            GameScreen2.onTick(TileMap.flagByteB);
        }
        super.activate();
        if (Viewport.cachedImage != null) {
            Viewport.cachedImage = null;
        }
        // A message box is replaced with a new ItemListMenu only when one already exists; none is
        // created otherwise.
        if (GameScreen2.messageBox != null) {
            GameScreen2.messageBox = new ItemListMenu();
        }
        GameScreen2.altLayout = false;
        // Rebuilt on every activation, so the left command is always id 2005 after activate.
        leftCommand = activeCommand = new ClickableItem(Resources.moreLabel, this, 2005, null);
        Viewport.entries.removeAllElements();
    }

    /**
     * Same sequence as activate but into the extended layout, with a left command whose id 20051
     * activates the Viewport; it does not store the device code or clear the viewport entries.
     */
    public final void enterState(boolean skipOnClean) {
        this.extendedLayout = true;
        this.scrollOffset = -50;

        Viewport.viewHeight = GameScreen2.screenHeight;

        if (GameScreen2.sceneType == 2) {
            GameScreen2.onTick(0);
        } else {
            GameScreen2.onTick(TileMap.flagByteB);
        }

        super.activate();
        if (Viewport.cachedImage != null) {
            Viewport.cachedImage = null;
        }
        if (GameScreen2.messageBox != null) {
            GameScreen2.messageBox = new ItemListMenu();
        }
        GameScreen2.altLayout = false;
        leftCommand = activeCommand = new ClickableItem(StringDecoder.decode(""), this, 20051, null);
    }

    @Override
    public final void handleInput() {
        // keyDown[2] moves the focus up and keyDown[8] down, wrapping within 0..3, so up from 0
        // gives 3 and down from 3 gives 0.
        if (GameScreen2.keyDown[2]) {
            this.selectedIndex -= 1;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 3;
            }
        } else if (GameScreen2.keyDown[8]) {
            this.selectedIndex += 1;
            if (this.selectedIndex > 3) {
                this.selectedIndex = 0;
            }
        }
        if (GameScreen2.keyDown[2] || GameScreen2.keyDown[8]) {
            // Key states are cleared right after a move, so one press moves the focus one step.
            GameScreen2.resetKeyStates();
            // Exactly one field ends up focused and the right command becomes that field's menu;
            // in the basic layout indexes 2 and 3 clear the focus and leave the right command as
            // it was.
            if (this.selectedIndex == 1) {
                this.firstItem.focused = false;
                this.secondItem.focused = true;
                this.thirdItem.focused = false;
                this.fourthItem.focused = false;
                rightCommand = this.secondItem.menu;
            } else if (this.selectedIndex == 0) {
                this.firstItem.focused = true;
                this.secondItem.focused = false;
                this.thirdItem.focused = false;
                this.fourthItem.focused = false;
                rightCommand = this.firstItem.menu;
            } else {
                this.firstItem.focused = false;
                this.secondItem.focused = false;
                if (this.extendedLayout) {
                    if (this.selectedIndex == 2) {
                        this.thirdItem.focused = true;
                        this.fourthItem.focused = false;
                        rightCommand = this.thirdItem.menu;
                    } else if (this.selectedIndex == 3) {
                        this.fourthItem.focused = true;
                        this.thirdItem.focused = false;
                        rightCommand = this.fourthItem.menu;
                    }
                }
            }
        }
        // A touch release is tested against each visible field's rectangle in order.
        if (GameScreen2.pointerReleasedFlag) {
            if (GameScreen2.isTouchIn(this.firstItem.posX, this.firstItem.posY, this.firstItem.width, this.firstItem.height)) {
                this.selectedIndex = 0;
            } else if (GameScreen2.isTouchIn(this.secondItem.posX, this.secondItem.posY, this.secondItem.width, this.secondItem.height)) {
                this.selectedIndex = 1;
            } else {
                if (this.extendedLayout) {
                    if (GameScreen2.isTouchIn(this.thirdItem.posX, this.thirdItem.posY, this.thirdItem.width, this.thirdItem.height)) {
                        this.selectedIndex = 2;
                    } else if (GameScreen2.isTouchIn(this.fourthItem.posX, this.fourthItem.posY, this.fourthItem.width, this.fourthItem.height)) {
                        this.selectedIndex = 3;
                    }
                } else if (GameScreen2.isTouchIn(this.firstItem.posX - 20, GameScreen2.tileHeight + 40, 80, 20)) {
                    this.flashOn = !this.flashOn;
                }
                this.selectedIndex = 2;
            }
        }
        // Screen handles the frame first, then all key states are cleared so none carries into the
        // next frame.
        super.handleInput();
        GameScreen2.resetKeyStates();
    }

    @Override
    public final void accept(int id, Object item) {
        switch (id) {
            case 1003: {
                try {
                    // Exceptions from platformRequest are printed and swallowed, so the screen
                    // stays as it was.
                    AppLoader.instance.platformRequest(StringDecoder.decode(""));
                } catch (Exception ex8) {
                    ex8.printStackTrace();
                }
                break;
            }
            case 1002: {
                // Enters the extended layout with focus on the first field and a back command
                // (10021) on the left.
                this.extendedLayout = true;
                this.thirdItem.focused = false;
                this.fourthItem.focused = false;
                this.secondItem.focused = false;
                this.firstItem.focused = true;
                this.rightCommand = this.firstItem.menu;
                leftCommand = new ClickableItem(Resources.backLabel, this, 10021, null);
                break;
            }
            case 1004: {
                // The enable/disable entry appears only without touch input, and its label follows
                // the stored SUSPEND byte: 1 offers disable, any other value offers enable.
                final ItemList items = new ItemList();
                final int loadInt = RecordStorage.readByte(StringDecoder.decode("") + SUSPEND_KEY);
                if (!GameScreen2.pointerMode) {
                    if (loadInt == 1) {
                        items.addElement(new ClickableItem(Resources.disableOptionLabel, this, 10041, null));
                    } else {
                        items.addElement(new ClickableItem(Resources.enableOptionLabel, this, 10042, null));
                    }
                }
                items.addElement(new ClickableItem(Resources.exitLabel, this, 1006, null));
                // Clear data is offered only while this screen is the current state.
                if (GameScreen2.currentState == this) {
                    items.addElement(new ClickableItem(Resources.clearDataLabel, this, 1009, null));
                }
                GameScreen2.messageBox.setItems(items);
                break;
            }
            case 1005: {
                // The two answers map to 3000 (store disabled) and 3001 (store enabled).
                GameScreen2.showPrompt(Resources.soundQuestion, new ClickableItem(StringDecoder.decode(""), this, 3000, null), new ClickableItem(StringDecoder.decode(""), this, 3001, null));
                break;
            }
            case 1006: {
                // Yes goes to 10061 here; cancel goes to GameScreen2 with id 8882.
                GameScreen2.showPrompt(Resources.exitQuestion, new ClickableItem(Resources.yesLabel, this, 10061, null), new ClickableItem(Resources.cancelLabel, GameScreen2.getInstance(), 8882, null));
                break;
            }
            case 1009: {
                RecordStorage.deleteAllRecords();
                break;
            }
            case 2000: {
                // The entered login and secret are handed to MenuScreen3 only if both are
                // non-empty; the hud is activated either way.
                if (!this.firstItem.getText().equals("") && !this.secondItem.getText().equals("")) {
                    MenuScreen3.pendingLogin = this.firstItem.getText();
                    MenuScreen3.pendingSecret = this.secondItem.getText();
                }
                GameScreen2.hud.activate();
                break;
            }
            case 2001: {
                if (this.flashOn) {
                    this.flashOn = false;
                    break;
                }
                this.flashOn = true;
                break;
            }
            case 2002: {
                // Checks run in a fixed order and the first failure shows its message: empty name,
                // a character TextInputField rejects, empty secret, empty retype, a name under 5
                // characters, then mismatched secrets. For example "abcd" with matching secrets
                // fails on length.
                if (this.firstItem.getText().equals("")) {
                    GameScreen2.showMenu(Resources.emptyNameMessage);
                } else {
                    final char[] charArray = this.firstItem.getText().toCharArray();
                    for (int n = 0; n < charArray.length; ++n) {
                        if (!TextInputField.isInputChar(charArray[n])) {
                            GameScreen2.showMenu(Resources.invalidCharMessage);
                            // Returns instead of breaking, which ends accept at the first bad
                            // character.
                            return;
                        }
                    }
                    if (this.secondItem.getText().equals("")) {
                        GameScreen2.showMenu(Resources.emptySecretMessage);
                    } else if (this.thirdItem.getText().equals("")) {
                        GameScreen2.showMenu(Resources.emptyRetypeMessage);
                    } else if (this.firstItem.getText().length() < 5) {
                        GameScreen2.showMenu(Resources.nameTooShortMessage);
                    } else if (!this.secondItem.getText().equals(this.thirdItem.getText())) {
                        GameScreen2.showMenu(Resources.secretMismatchMessage);
                    } else if (!this.fourthItem.getText().equals("")) {
                        final MessageBox e = GameScreen2.menuDialog;
                        // The notice is the first notice part, a decoded string, the name, another
                        // decoded string and the second part, set straight on the menu dialog,
                        // which is then made active.
                        final StringBuilder sb = new StringBuilder(String.valueOf(Resources.registerNoticeParts[0]));
                        sb.append(StringDecoder.decode(""));
                        sb.append(this.firstItem.getText());
                        sb.append(StringDecoder.decode(""));
                        sb.append(Resources.registerNoticeParts[1]);
                        e.setContent(sb.toString(), new ClickableItem(Resources.yesLabel, this, 4000, null), null, new ClickableItem(Resources.cancelLabel, GameScreen2.instance, 8882, null));
                        GameScreen2.activeMenu = GameScreen2.menuDialog;
                    } else {
                        GameScreen2.showPrompt(StringDecoder.decode(""), new ClickableItem(Resources.continueLabel, this, 4001, null), new ClickableItem(Resources.cancelLabel, GameScreen2.instance, 8882, null));
                    }
                }
                break;
            }
            case 2003: {
                AppLoader.openUrl(StringDecoder.decode(""));
                break;
            }
            case 2004: {
                // Opens the name form; its confirm button comes back as 20041.
                GameScreen2.nameForm.show(Resources.nameFormTitle, new ClickableItem(Resources.confirmLabel, this, 20041, null), 0);
                break;
            }
            case 2005: {
                // Confirming the prompt opens the URL in case 20052; cancel goes to GameScreen2
                // with 8882.
                GameScreen2.showPrompt(StringDecoder.decode(""), new ClickableItem(Resources.confirmLabel, this, 20052, null), new ClickableItem(Resources.cancelLabel, GameScreen2.instance, 8882, null));
                break;
            }
            case 3000: {
                setSoundEnabled(false);
                GameScreen2.closeMenu();
                break;
            }
            case 3001: {
                setSoundEnabled(true);
                GameScreen2.closeMenu();
                break;
            }
            case 4000: {
                this.submitName(this.firstItem.getText());
                break;
            }

            case 4001: {
                this.submitName(this.firstItem.getText());
                break;
            }
            case 10021: {
                // Leaves the extended layout, focuses the first field again and restores the left
                // command saved in activeCommand.
                this.extendedLayout = false;
                this.thirdItem.focused = false;
                this.secondItem.focused = false;
                this.firstItem.focused = true;
                rightCommand = this.firstItem.menu;
                leftCommand = activeCommand;
                break;
            }
            case 10041: {
                // Stores 0, so the next options list built by 1004 offers enable; 10042 stores 1,
                // which makes it offer disable.
                RecordStorage.writeByte(StringDecoder.decode("") + SUSPEND_KEY, 0);
                GameScreen2.showOption(Resources.settingSavedMessage, 8885, null);
                break;
            }
            case 10042: {
                RecordStorage.writeByte(StringDecoder.decode("") + SUSPEND_KEY, 1);
                GameScreen2.showOption(Resources.settingSavedMessage, 8885, null);
                break;
            }
            case 10061: {
                // Closes the menu, calls MenuScreen.zoneFor with -1, then resets the application.
                GameScreen2.closeMenu();
                MenuScreen.zoneFor(-1);
                AppLoader.instance.reset();
                break;
            }
            case 20041: {
                // The form text is copied before the form is closed; an empty entry shows a
                // message, any other opens a prompt answered by 200421 or 200422.
                this.pendingText = GameScreen2.nameForm.textBox.getText().toString();
                GameScreen2.closeMenu();
                if (this.pendingText.equals("")) {
                    GameScreen2.showMenu(Resources.emptyNameMessage);
                } else {
                    GameScreen2.showPrompt(Resources.sendConfirmMessage, new ClickableItem(Resources.okLabel, this, 200421, null), new ClickableItem(Resources.cancelLabel, this, 200422, null));
                }
                break;
            }
            case 20051: {
                Viewport.getInstance().activate();
                break;
            }
            case 20052: {
                AppLoader.openUrl(StringDecoder.decode(""));
                break;
            }
            case 200421: {
                GameScreen2.closeMenu();
                // Sends the held form text as chat after opening link 1, with the same warning
                // sequence submitName uses.
                final String text = this.pendingText;
                AppLoader.label = AppLoader.values[0];
                GameScreen2.showWarning(Resources.connectingMessage);
                GameScreen2.openLink(1);
                GameScreen2.showWarning(Resources.sendingMessage);

                PacketSender.getInstance().sendChat(text);

                break;
            }
            case 200422: {

                // Last case in the switch, so it needs no break.
                GameScreen2.showMenu(Resources.format(Resources.declinedFormat, this.pendingText));
            }
        }
    }

    /**
     * Drops the registered instance, the logo and the dirty flag, so get returns null until the
     * next construction.
     */
    public static void clears() {
        MenuScreen2.instance = null;
        MenuScreen2.logoImage = null;
        MenuScreen2.dirty = false;
    }

    static {
        // Registers this class with Static under the id 90 when the class is first loaded.
        Static.regClass(90);
    }
}
