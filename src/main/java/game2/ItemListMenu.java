/*
 * Shows a horizontal, scrollable strip of square ClickableItem tiles and turns key presses and
 * touch drags into selection, scrolling and delayed activation. setItems loads a list and works
 * out the layout and scroll range. Each frame, update reads input, animate advances the fling,
 * easing, slide-in and pending activation, and paint draws the tiles shifted by renderedOffset.
 * scrollOffset is the target position and renderedOffset the drawn one; both are static, like
 * maxOffset and the icons, so every instance shares them. accept removes a page from the history
 * and rebuilds the list with addPages.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class ItemListMenu implements EventListener {

    /**
     * While false, update does nothing. setItems sets it true; closing the menu or activating an
     * item clears it.
     */
    public boolean active;
    private ItemList items;
    /**
     * Resting top edge of the strip; animate slides currentY up to this value whenever currentY is
     * larger.
     */
    private int baseY;
    private int currentY;
    private int startX;
    private int rowHeight;
    private int itemWidth;
    private int contentWidth;
    /**
     * Fling speed scaled by 100 (CONST[9]); animate adds velocity / 100 pixels to scrollOffset
     * each frame, so 1000 moves 10 px.
     */
    private int velocity;
    /**
     * Pointer x when the drag began. It is set to -1000 (CONST[52]) once a hold or tap has picked
     * a cell, so the hold test cannot match again during the same drag.
     */
    private int lastTouch;
    /**
     * Frames the pointer has stayed down in the current drag; more than 5 (CONST[8]) counts as a
     * long press.
     */
    private int holdTicks;
    /**
     * Frames left before animate activates the selected item; 0 means no activation is pending.
     */
    private int actionDelay;
    /**
     * Gap to the target times 4, the per-frame step fed to the fixed-point easing in animate.
     */
    private int scrollDelta;
    /**
     * Fraction carried between frames by the easing, kept in its low 4 bits (0..15).
     */
    private int scrollRemainder;
    /**
     * When set, closing the menu sends one sendTriple packet and then clears the flag; setItems
     * resets it to false.
     */
    public boolean notifyPending;
    /**
     * Frames during which a tap outside the strip does not close the menu; update counts it down
     * to 0.
     */
    public byte cooldown;
    /**
     * True when a touch landed while the strip was still coasting. That touch only stops the
     * fling: it picks no cell and gives no fling on release.
     */
    private boolean inertiaDisabled;
    private boolean dragging;
    /**
     * The last 3 pointer x values (CONST[5]), newest at index 0, used for per-frame drag deltas
     * and fling speed.
     */
    private int[] touchHistory = new int[CONST[5]];
    private ClickableItem backButton = new ClickableItem(Resources.back, CONST[1]);
    private ClickableItem softKeyButton;
    /**
     * Remove-page action for the selected tile. update rebuilds it every frame, so the fire key
     * acts on the one built in the previous frame.
     */
    private ClickableItem popupItem;
    /**
     * Index of the highlighted tile, or -1 (CONST[50]) for none.
     */
    public int selectedIndex;
    private static int scrollOffset;
    /**
     * Offset the strip is drawn at. It eases toward scrollOffset and may pass 0 or maxOffset while
     * a drag overshoots.
     */
    private static int renderedOffset;
    /**
     * Widest scroll: total strip width minus the screen width, never below 0.
     */
    private static int maxOffset;
    private static int scrollInertia;
    private static Image itemIcon;
    private static Image selectedIcon;

    /**
     * When true, key 13, the soft key and taps outside the strip cannot close the menu; dragging
     * and selection still work.
     */
    boolean locked;

    static {
        Static.regClass(65);
        // Runs once, when the class loads.
        cinitclone();
    }

    public static void cinitclone() {
        // Must come first, since the byte tables for both image names below are read from CONST.
        initConstants();
        // Loads the plain tile image, whose name StringDecoder.decodePairs builds from the byte
        // table.
        itemIcon = GameScreen2.loadImage(StringDecoder.decodePairs(new byte[]{(byte)CONST[1], (byte)CONST[3], (byte)CONST[1], (byte)CONST[6], (byte)CONST[1], (byte)CONST[9], (byte)CONST[1], (byte)CONST[3], (byte)CONST[1], (byte)CONST[14], (byte)CONST[1], (byte)CONST[17], (byte)CONST[1], (byte)CONST[20], (byte)CONST[1], (byte)CONST[23], (byte)CONST[1], (byte)CONST[26], (byte)CONST[1], (byte)CONST[29], (byte)CONST[1], (byte)CONST[32], (byte)CONST[1], (byte)CONST[35], (byte)CONST[1], (byte)CONST[38], (byte)CONST[1], (byte)CONST[41], (byte)CONST[1], (byte)CONST[20], (byte)CONST[1], (byte)CONST[32]}));
        // Loads the highlighted tile image, its name built the same way.
        selectedIcon = GameScreen2.loadImage(StringDecoder.decodePairs(new byte[]{(byte)CONST[1], (byte)CONST[3], (byte)CONST[1], (byte)CONST[6], (byte)CONST[1], (byte)CONST[9], (byte)CONST[1], (byte)CONST[3], (byte)CONST[1], (byte)CONST[14], (byte)CONST[1], (byte)CONST[17], (byte)CONST[1], (byte)CONST[20], (byte)CONST[1], (byte)CONST[23], (byte)CONST[1], (byte)CONST[26], (byte)CONST[1], (byte)CONST[29], (byte)CONST[1], (byte)CONST[32], (byte)CONST[1], (byte)CONST[46], (byte)CONST[1], (byte)CONST[38], (byte)CONST[1], (byte)CONST[41], (byte)CONST[1], (byte)CONST[20], (byte)CONST[1], (byte)CONST[32]}));
    }

    public ItemListMenu() {
        // In pointer mode no close soft key exists and softKeyButton stays null. Otherwise the key
        // sits 71 px from the right edge and 1 px below the top of the bottom button bar.
        softKeyButton = GameScreen2.pointerMode ? null : new ClickableItem(Resources.close, CONST[1], GameScreen2.screenWidth - CONST[47], GameScreen2.screenHeight - Screen.buttonHeight + CONST[2]);
        popupItem = null;
    }

    public final void setItems(ItemList items) {
        // Both flags start false here, so a caller that wants either one must set it after this
        // call returns.
        locked = CONST[1] != 0;
        notifyPending = CONST[1] != 0;
        MessageBubble.current = null;
        MessageBanner.reset();
        // An empty list returns at once, leaving items, active and the layout from any earlier
        // call as they were.
        if (items.size() == 0) {
            return;
        }
        this.items = items;
        // Tiles are square, 60 px wide and 60 px tall (CONST[48]).
        int i = this.itemWidth = CONST[48];
        this.rowHeight = i;
        for (int i2 = CONST[1]; i2 < items.size(); ++i2) {
            ClickableItem clickableItem = (ClickableItem)items.elementAt(i2);
            // Text wider than 52 px (tile width less 8) is wrapped into lines, which paint draws
            // instead of text. Narrower items keep whatever lines they already had.
            if (BitmapFont.slotJ.getStringWidth(clickableItem.text) > this.itemWidth - CONST[12]) {
                clickableItem.lines = BitmapFont.slotJ.wrapLines(clickableItem.text, this.itemWidth - CONST[12]);
            }
        }
        placeStrip();
        // The strip rests one tile height above the bottom, clear of FrameRenderer.offsetY plus 1
        // px, and 3 px higher again in pointer mode.
        this.baseY = GameScreen2.screenHeight - this.rowHeight - (FrameRenderer.offsetY + CONST[2]);
        if (GameScreen2.pointerMode) {
            this.baseY -= CONST[5];
        }
        this.currentY = this.baseY;
        this.active = (CONST[2] != 0);
        this.selectedIndex = CONST[1];
        // Example: 5 tiles on a 240 px screen give 300 - 240 = 60. A list that fits gives a
        // negative value, which is clamped to 0 so the strip cannot scroll.
        int i3 = this.items.size() * this.itemWidth - GameScreen2.screenWidth;
        maxOffset = i3;
        if (i3 < 0) {
            maxOffset = CONST[1];
        }
        scrollOffset = CONST[1];
        renderedOffset = CONST[1];
        // Starts at 50; animate halves it each frame down to 0.
        scrollInertia = CONST[49];
        // Touch mode starts with nothing highlighted; key mode highlights the first tile.
        if (GameScreen2.pointerMode) {
            this.selectedIndex = CONST[50];
        }
    }

    /** Places the strip of this.items: its left edge and the width of its touch area. */
    private void placeStrip() {
        // A strip narrower than the screen is centred: 3 tiles on 240 px give (240 - 180) / 2 =
        // 30. A wider strip starts at x = 1.
        this.startX = (GameScreen2.screenWidth - this.items.size() * this.itemWidth) / CONST[4];
        if (this.startX < CONST[2]) {
            this.startX = CONST[2];
        }
        // The touch area spans the whole strip less 1 px, capped at the screen width less 2.
        this.contentWidth = this.items.size() * this.itemWidth - CONST[2];
        if (this.contentWidth > GameScreen2.screenWidth - CONST[4]) {
            this.contentWidth = GameScreen2.screenWidth - CONST[4];
        }
    }

    public final void update() {
        if (this.active) {
            // The outside-tap close below waits until this count reaches 0.
            if (this.cooldown > 0) {
                this.cooldown -= (byte)CONST[2];
            }
            // Set when a key moved the selection, so the scroll target follows the new tile
            // further down.
            int n = CONST[1];
            // Key slots 2 and 4 step back one tile, wrapping from the first tile to the last.
            if (GameScreen2.keyDown[CONST[4]] || GameScreen2.keyDown[CONST[7]]) {
                n = CONST[2];
                this.selectedIndex -= CONST[2];
                if (this.selectedIndex < 0) {
                    this.selectedIndex = this.items.size() - CONST[2];
                }
            } else if (GameScreen2.keyDown[CONST[12]] || GameScreen2.keyDown[CONST[10]]) {
                n = CONST[2];
                this.selectedIndex += CONST[2];
                if (this.selectedIndex > this.items.size() - CONST[2]) {
                    this.selectedIndex = CONST[1];
                }
            } else if (GameScreen2.keyDown[CONST[8]]) {
                if (this.popupItem != null) {
                    if (this.popupItem.actionId > 0) {
                        // A popup whose listener is the Viewport instance goes there. The popup
                        // built below has this menu as its listener, so it reaches accept here
                        // with action 1000 and its page.
                        if (this.popupItem.listener == Viewport.getInstance()) {
                            Viewport.getInstance().accept(this.popupItem.actionId, this.popupItem.payload);
                        } else {
                            this.accept(this.popupItem.actionId, this.popupItem.payload);
                        }
                    }
                } else {
                    this.actionDelay = CONST[4];
                }
            } else if (GameScreen2.keyDown[CONST[18]]) {
                if (this.backButton.actionId > 0) {
                    this.accept(this.backButton.actionId, this.backButton.payload);
                } else {
                    this.actionDelay = CONST[4];
                }
            } else if (!this.locked) {
                // Slot 13 or a press on the soft key closes the menu, unless it is locked.
                if (GameScreen2.keyDown[CONST[19]] || Screen.isPressed(this.softKeyButton)) {
                    this.active = (CONST[1] != 0);
                    MessageBanner.reset();
                    if (this.notifyPending) {
                        PacketSender.getInstance().sendTriple((byte)CONST[2], Player.current().attackTarget.entry.id, GameScreen2.messageBox.selectedIndex, CONST[1]);
                        this.notifyPending = (CONST[1] != 0);
                    }
                }
            }
            this.popupItem = null;
            if (Viewport.optionsEnabled && !GameScreen2.pointerMode) {
                ClickableItem clickableItem = null;
                // A remove popup is offered only for a highlighted tile whose text names a history
                // page of kind 2 (CONST[4]). Its action id is 1000 (CONST[51]), which accept
                // handles.
                if (this.selectedIndex != CONST[50]) {
                    clickableItem = (ClickableItem)this.items.elementAt(this.selectedIndex);
                    Page page;
                    if ((page = NavigationHistory.getInstance().findPage(clickableItem.text)) != null && page.kind == CONST[4]) {
                        this.popupItem = new ClickableItem(Resources.remove, this, CONST[51], page);
                    }
                }
            }
            if (n != 0) {
                // Centres the chosen tile. Example: index 3 on a 240 px screen gives 180 + 60 -
                // 120 = 120, then it is clamped to 0..maxOffset.
                scrollOffset = this.selectedIndex * this.itemWidth + this.itemWidth - GameScreen2.screenWidth / CONST[4];
                if (scrollOffset > maxOffset) {
                    scrollOffset = maxOffset;
                }
                if (scrollOffset < 0) {
                    scrollOffset = CONST[1];
                }
                // On the first or last tile the drawn offset jumps straight to the target, so
                // wrapping from end to end snaps into place instead of easing across the whole
                // strip.
                if (this.selectedIndex == this.items.size() - CONST[2] || this.selectedIndex == 0) {
                    renderedOffset = scrollOffset;
                }
            }
            // A release outside the touch area closes the menu when it is unlocked, the cooldown
            // has run out and no drag is in progress. The release flag is cleared so no other code
            // acts on the same release.
            if (this.cooldown <= 0 && !this.locked && GameScreen2.pointerReleasedFlag && !GameScreen2.isPointerInArea(this.startX, this.baseY, this.contentWidth, this.rowHeight) && !this.dragging) {
                this.holdTicks = this.lastTouch = CONST[1];
                this.dragging = CONST[1] != 0;
                this.active = (CONST[1] != 0);
                GameScreen2.pointerReleasedFlag = (CONST[1] != 0);
                if (this.notifyPending) {
                    PacketSender.getInstance().sendTriple((byte)CONST[2], Player.current().attackTarget.entry.id, GameScreen2.messageBox.selectedIndex, CONST[1]);
                    this.notifyPending = (CONST[1] != 0);
                }
            } else {
                if (GameScreen2.pointerDown) {
                    // A press inside the strip starts a drag. The history is filled with the
                    // current x so the first per-frame delta is 0.
                    if (!this.dragging && GameScreen2.isPointerInArea(this.startX, this.baseY, this.contentWidth, this.rowHeight)) {
                        for (int i = CONST[1]; i < this.touchHistory.length; ++i) {
                            this.touchHistory[i] = GameScreen2.pointerX;
                        }
                        this.lastTouch = GameScreen2.pointerX;
                        this.dragging = (CONST[2] != 0);
                        // True exactly when the strip was still coasting, so this touch only stops
                        // the fling.
                        this.inertiaDisabled = (this.velocity != 0 ? ((CONST[2] & 1) != 0) : ((CONST[1] & 1) != 0));
                        this.velocity = CONST[1];
                    } else if (this.dragging) {
                        this.holdTicks += CONST[2];
                        // After more than 5 frames with the pointer still at its start x, this
                        // counts as a long press and picks the cell under the finger.
                        if (this.holdTicks > CONST[8] && this.lastTouch == GameScreen2.pointerX && !this.inertiaDisabled) {
                            this.lastTouch = CONST[52];
                            // Cell under the finger in strip coordinates, as the strip is drawn
                            // (the tap's too), none past the strip's end while it overshoots.
                            // Example: offset 120, x 50, startX 0 gives 170 / 60 = cell 2.
                            this.selectedIndex = (renderedOffset + GameScreen2.pointerX - this.startX) / this.itemWidth;
                            if (this.selectedIndex >= this.items.size()) {
                                this.selectedIndex = CONST[50];
                            }
                        }
                        // Movement since the previous frame. Any movement drops the highlight, so
                        // a drag that moves never activates a tile.
                        int n3 = GameScreen2.pointerX - this.touchHistory[CONST[1]];
                        if (n3 != 0 && this.selectedIndex != CONST[50]) {
                            this.selectedIndex = CONST[50];
                        }
                        for (int i = this.touchHistory.length - CONST[2]; i > 0; --i) {
                            this.touchHistory[i] = this.touchHistory[i - CONST[2]];
                        }
                        this.touchHistory[CONST[1]] = GameScreen2.pointerX;
                        // The target stays clamped to 0..maxOffset, while the drawn offset follows
                        // the finger unclamped so the strip can be pulled past its ends. After
                        // release, animate eases it back.
                        scrollOffset -= n3;
                        if (scrollOffset < 0) {
                            scrollOffset = CONST[1];
                        }
                        if (scrollOffset > maxOffset) {
                            scrollOffset = maxOffset;
                        }
                        // dragging past either end moves at half speed
                        if (renderedOffset < 0 || renderedOffset > maxOffset) {
                            n3 /= CONST[4];
                        }
                        renderedOffset -= n3;
                    }
                }
                // A release that ends a drag is treated as a tap, a long press or a fling, in that
                // order.
                if (GameScreen2.pointerReleasedFlag && this.dragging) {
                    int n3 = GameScreen2.pointerX - this.touchHistory[CONST[1]];
                    GameScreen2.pointerReleasedFlag = (CONST[1] != 0);
                    // A tap moved under 20 px (CONST[30]) in its last frame and in total. Example:
                    // offset 0, startX 30, release at x 100 gives (0 + 100 - 30) / 60 = tile 1,
                    // activated 10 frames later.
                    if (MathUtil.abs(n3) < CONST[30] && MathUtil.abs(GameScreen2.pointerX - this.lastTouch) < CONST[30] && !this.inertiaDisabled) {
                        this.velocity = CONST[1];
                        scrollOffset = renderedOffset;
                        this.lastTouch = CONST[52];
                        this.selectedIndex = (scrollOffset + GameScreen2.pointerX - this.startX) / this.itemWidth;
                        if (this.selectedIndex >= this.items.size()) {
                            this.selectedIndex = CONST[50];
                        }
                        this.holdTicks = CONST[1];
                        this.actionDelay = CONST[15];
                    } else if (this.selectedIndex != CONST[50] && this.holdTicks > CONST[8]) {
                        this.holdTicks = CONST[1];
                        this.actionDelay = CONST[2];
                    } else if (this.selectedIndex == CONST[50] && !this.inertiaDisabled) {
                        // A strip released past an end gets that end as its target, and animate
                        // eases it back without a fling.
                        if (renderedOffset < 0) {
                            scrollOffset = CONST[1];
                        } else if (renderedOffset > maxOffset) {
                            scrollOffset = maxOffset;
                        } else {
                            // fling speed from the last few pointer movements
                            int n4 = n3 + (this.touchHistory[CONST[1]] - this.touchHistory[CONST[2]]) + (this.touchHistory[CONST[2]] - this.touchHistory[CONST[4]]);
                            int n5;
                            // Only a fast release coasts. The last three moves summed beyond 10 px
                            // either way give a step of ±10, anything slower gives 0. Example: a
                            // finger moving 15 px left gives n4 = -15, step -10, velocity 1000, so
                            // the strip scrolls right at 10 px per frame, decaying.
                            if (n4 > CONST[15]) {
                                n5 = CONST[15];
                            } else if (n4 < CONST[53]) {
                                n5 = CONST[53];
                            } else {
                                n5 = CONST[1];
                            }
                            this.velocity = -n5 * CONST[9];
                        }
                    }
                    // Drag state is cleared on every release path, so the next press starts a
                    // fresh drag.
                    this.dragging = (CONST[1] != 0);
                    this.holdTicks = CONST[1];
                    GameScreen2.pointerReleasedFlag = (CONST[1] != 0);
                }
                // Key states are cleared at the end of each frame on this path, so one press acts
                // only once.
                GameScreen2.resetKeyStates();
                GameScreen2.resetHeldKeys();
            }
        }
    }

    public final void paint(final ScaledGraphics scaledGraphics) {
        try {
            // Translation returns to the origin, then moves left by renderedOffset, so tile i
            // drawn at startX + i * 60 appears scrolled.
            scaledGraphics.translate(-scaledGraphics.getOriginX(), -scaledGraphics.getOriginY());
            scaledGraphics.translate(-renderedOffset, CONST[1]);
            // Pointer mode draws the row at currentY; key mode draws it 23 px (CONST[34]) higher.
            if (GameScreen2.pointerMode) {
                for (int i = CONST[1]; i < this.items.size(); ++i) {
                    if (i == this.selectedIndex) {
                        scaledGraphics.drawImage(ItemListMenu.selectedIcon, this.startX + i * this.itemWidth + CONST[2], this.currentY + CONST[2], CONST[1]);
                    } else {
                        scaledGraphics.drawImage(ItemListMenu.itemIcon, this.startX + i * this.itemWidth + CONST[2], this.currentY + CONST[2], CONST[1]);
                    }
                    String[] lines = ((ClickableItem)this.items.elementAt(i)).lines;
                    if (lines == null) {
                        lines = new String[] { ((ClickableItem)this.items.elementAt(i)).text };
                    }
                    // Centres the lines in the tile at 14 px each. Example: 2 lines give (60 - 28)
                    // / 2 + 1 = 17 px below currentY.
                    final int n = this.currentY + (this.rowHeight - lines.length * CONST[21]) / CONST[4] + CONST[2];
                    for (int j = CONST[1]; j < lines.length; ++j) {
                        // With options on, lines naming visited pages blink: slotL is used when
                        // frameCounter % 10 is 6 to 9, so in 4 of every 10 frames, and slotJ
                        // otherwise.
                        if (Viewport.optionsEnabled) {
                            if (NavigationHistory.getInstance().isVisited(lines[j])) {
                                if (GameScreen2.frameCounter % CONST[15] > CONST[8]) {
                                    BitmapFont.slotL.drawString(scaledGraphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / CONST[4] - CONST[4], n + j * CONST[21], CONST[4]);
                                } else {
                                    BitmapFont.slotJ.drawString(scaledGraphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / CONST[4] - CONST[4], n + j * CONST[21], CONST[4]);
                                }
                            } else {
                                BitmapFont.slotJ.drawString(scaledGraphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / CONST[4] - CONST[4], n + j * CONST[21], CONST[4]);
                            }
                        } else {
                            BitmapFont.slotJ.drawString(scaledGraphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / CONST[4] - CONST[4], n + j * CONST[21], CONST[4]);
                        }
                    }
                }
            } else {
                // Same drawing as the pointer-mode branch, shifted up by 23 px.
                for (int k = CONST[1]; k < this.items.size(); ++k) {
                    if (k == this.selectedIndex) {
                        scaledGraphics.drawImage(ItemListMenu.selectedIcon, this.startX + k * this.itemWidth + CONST[2], this.currentY + CONST[2] - CONST[34], CONST[1]);
                    } else {
                        scaledGraphics.drawImage(ItemListMenu.itemIcon, this.startX + k * this.itemWidth + CONST[2], this.currentY + CONST[2] - CONST[34], CONST[1]);
                    }
                    String[] lines = ((ClickableItem)this.items.elementAt(k)).lines;
                    if (lines == null) {
                        lines = new String[] { ((ClickableItem)this.items.elementAt(k)).text };
                    }
                    final int n = this.currentY + (this.rowHeight - lines.length * CONST[21]) / CONST[4] + CONST[2] - CONST[34];
                    for (int l = CONST[1]; l < lines.length; ++l) {
                        if (Viewport.optionsEnabled) {
                            if (NavigationHistory.getInstance().isVisited(lines[l])) {
                                if (GameScreen2.frameCounter % CONST[15] > CONST[8]) {
                                    BitmapFont.slotL.drawString(scaledGraphics, lines[l], this.startX + k * this.itemWidth + this.itemWidth / CONST[4] - CONST[4], n + l * CONST[21], CONST[4]);
                                } else {
                                    BitmapFont.slotJ.drawString(scaledGraphics, lines[l], this.startX + k * this.itemWidth + this.itemWidth / CONST[4] - CONST[4], n + l * CONST[21], CONST[4]);
                                }
                            } else {
                                BitmapFont.slotJ.drawString(scaledGraphics, lines[l], this.startX + k * this.itemWidth + this.itemWidth / CONST[4] - CONST[4], n + l * CONST[21], CONST[4]);
                            }
                        } else {
                            BitmapFont.slotJ.drawString(scaledGraphics, lines[l], this.startX + k * this.itemWidth + this.itemWidth / CONST[4] - CONST[4], n + l * CONST[21], CONST[4]);
                        }
                    }
                }
            }
            // The translation is reset so later drawing is not shifted.
            scaledGraphics.translate(-scaledGraphics.getOriginX(), -scaledGraphics.getOriginY());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void animate() {
        // A fling moves the target by velocity / 100 per frame. At an end the target is clamped
        // and left for the easing to reach; otherwise the drawn offset follows directly.
        if (this.velocity != 0 && !this.dragging) {
            scrollOffset += this.velocity / CONST[9];
            if (scrollOffset < 0) {
                scrollOffset = CONST[1];
            } else if (scrollOffset > maxOffset) {
                scrollOffset = maxOffset;
            } else {
                renderedOffset = scrollOffset;
            }
            // Velocity keeps 9/10 each frame and stops once it lies strictly between -100 and 100:
            // 1000 gives steps of 10, 9, 8 px and so on.
            this.velocity = this.velocity * CONST[13] / CONST[15];
            if (this.velocity < CONST[9] && this.velocity > CONST[54]) {
                this.velocity = CONST[1];
            }
        }
        // ease the rendered offset toward the target offset in fixed point
        if (renderedOffset != scrollOffset && !this.dragging) {
            // Each frame covers a quarter of the gap in 4-bit fixed point. A gap of 40 gives 160,
            // so 10 px, with remainder 0. Negative gaps work the same way because >> rounds down
            // and the mask keeps the matching fraction.
            this.scrollDelta = scrollOffset - renderedOffset << CONST[4];
            this.scrollRemainder += this.scrollDelta;
            renderedOffset += this.scrollRemainder >> CONST[7];
            this.scrollRemainder &= CONST[22];
        }
        // Slides up by half the remaining distance each frame, at least 1 px: 40 px below gives
        // 20, then 10, then 5.
        if (this.currentY > this.baseY) {
            int n = this.currentY - this.baseY >> CONST[2];
            if (n < CONST[2]) {
                n = CONST[2];
            }
            this.currentY -= n;
        }
        if (scrollInertia != 0) {
            scrollInertia >>= CONST[2];
            if (scrollInertia < 0) {
                scrollInertia = CONST[1];
            }
        }
        // While activation is pending, options are turned off each frame. At 0 the menu closes
        // before the selected tile's activate runs, and nothing is activated when the index is -1.
        if (this.actionDelay > 0) {
            --this.actionDelay;
            Viewport.optionsEnabled = (CONST[1] != 0);
            if (this.actionDelay == 0) {
                this.active = (CONST[1] != 0);
                ClickableItem clickableItem;
                if (this.selectedIndex >= 0 && (clickableItem = (ClickableItem)this.items.elementAt(this.selectedIndex)) != null) {
                    clickableItem.activate();
                }
            }
        }
    }

    @Override
    public final void accept(int n, Object o) {
        // Removes the page from the history and rebuilds the list from the remaining pages
        // (addPages).
        if (n == CONST[51]) {
            Page page = (Page)o;
            // The current page is captured before the removal so that its new index can be found
            // afterwards.
            Page current = NavigationHistory.getInstance().currentPage();
            // The list is emptied first because addPages only appends.
            this.items.removeAllElements();
            NavigationHistory.getInstance().removeVisited(page.title);
            NavigationHistory.getInstance().pages.removeElement(page);
            // the message panel stays on its page, or goes to the first when its page went
            NavigationHistory.getInstance().setIndex(Math.max(0, NavigationHistory.getInstance().pages.indexOf(current)));
            addPages(this.items);
            // New entries are wrapped by the same 52 px rule as in setItems.
            for (int j = CONST[1]; j < this.items.size(); ++j) {
                final ClickableItem clickableItem = (ClickableItem)this.items.elementAt(j);
                if (BitmapFont.slotJ.getStringWidth(clickableItem.text) > this.itemWidth - CONST[12]) {
                    clickableItem.lines = BitmapFont.slotJ.wrapLines(clickableItem.text, this.itemWidth - CONST[12]);
                }
            }
            // The strip's place and width, its scroll range and target are recomputed after the
            // rebuild, using the same rules as setItems and key navigation.
            placeStrip();
            int n2 = this.items.size() * this.itemWidth - GameScreen2.screenWidth;
            maxOffset = n2;
            if (n2 < 0) {
                maxOffset = CONST[1];
            }
            scrollOffset = this.selectedIndex * this.itemWidth + this.itemWidth - GameScreen2.screenWidth / CONST[4];
            if (scrollOffset > maxOffset) {
                scrollOffset = maxOffset;
            }
            if (scrollOffset < 0) {
                scrollOffset = CONST[1];
            }
            if (this.selectedIndex == this.items.size() - CONST[2] || this.selectedIndex == 0) {
                renderedOffset = scrollOffset;
            }
        }
    }

    /**
     * Adds the page list to items: an entry per page of the history, with action id 12001 and the
     * page's index as payload, then the two footer items, 12006 and 12008 (Viewport.accept answers
     * them). The message panel's fire key shows this list.
     */
    public static void addPages(ItemList items) {
        for (int i = CONST[1]; i < NavigationHistory.getInstance().pages.size(); ++i) {
            final Page page = (Page)NavigationHistory.getInstance().pages.elementAt(i);
            // Each page entry has no listener, and its payload is the page's index at the time the
            // list is built.
            items.addElement(new ClickableItem(page.title, null, CONST[55], new Integer(i)));
        }
        // The two footer items follow the pages, with no listener and no payload.
        items.addElement(new ClickableItem(Resources.footerFirst, null, CONST[56], null));
        items.addElement(new ClickableItem(Resources.footerSecond, null, CONST[57], null));
    }

    // constant table used throughout the class
    private static void initConstants() {
        // Every value the class reads, including the two image-name tables, comes from this
        // 58-entry table, so it must be filled before any other member runs.
        ItemListMenu.CONST = new int[58];
        ItemListMenu.CONST[0] = " ".length() << (0xe ^ 0xb);
        ItemListMenu.CONST[1] = (0x8E ^ 0x85) << " ".length() & ~((0x8E ^ 0xA5) << " ".length());
        ItemListMenu.CONST[2] = " ".length();
        ItemListMenu.CONST[3] = 0x1d ^ 0x32;
        ItemListMenu.CONST[4] = " ".length() << " ".length();
        ItemListMenu.CONST[5] = "   ".length();
        ItemListMenu.CONST[6] = (0x4e ^ 0x43) << "   ".length();
        ItemListMenu.CONST[7] = " ".length() << (" ".length() << " ".length());
        ItemListMenu.CONST[8] = 0xe ^ 0xb;
        ItemListMenu.CONST[9] = (0xb7 ^ 0xae) << (" ".length() << " ".length());
        ItemListMenu.CONST[10] = "   ".length() << " ".length();
        ItemListMenu.CONST[11] = 0xb8 ^ 0xbf;
        ItemListMenu.CONST[12] = " ".length() << "   ".length();
        ItemListMenu.CONST[13] = 0x1e ^ 0x17;
        ItemListMenu.CONST[14] = (0x9f ^ 0xae) << " ".length();
        ItemListMenu.CONST[15] = (0x74 ^ 0x71) << " ".length();
        ItemListMenu.CONST[16] = 0x71 ^ 0x7a;
        ItemListMenu.CONST[17] = (0xd ^ 0x10) << (" ".length() << " ".length());
        ItemListMenu.CONST[18] = "   ".length() << (" ".length() << " ".length());
        ItemListMenu.CONST[19] = 0x38 ^ 0x35;
        ItemListMenu.CONST[20] = (6 ^ 0x31) << " ".length();
        ItemListMenu.CONST[21] = (0 ^ 7) << " ".length();
        ItemListMenu.CONST[22] = 0x56 ^ 0x59;
        ItemListMenu.CONST[23] = (125 ^ 102) << (" ".length() << " ".length());
        ItemListMenu.CONST[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ItemListMenu.CONST[25] = 0x7b ^ 0x6a;
        ItemListMenu.CONST[26] = (0x64 ^ 0x45) << " ".length();
        ItemListMenu.CONST[27] = (0x9c ^ 0x95) << " ".length();
        ItemListMenu.CONST[28] = 0x45 ^ 0x56;
        ItemListMenu.CONST[29] = 0x49 ^ 0x20;
        ItemListMenu.CONST[30] = (0x1e ^ 0x1b) << (" ".length() << " ".length());
        ItemListMenu.CONST[31] = 7 ^ 0x12;
        ItemListMenu.CONST[32] = 0xfb ^ 0x9c;
        ItemListMenu.CONST[33] = (0x55 ^ 0x5e) << " ".length();
        ItemListMenu.CONST[34] = 0xbd ^ 0xaa;
        ItemListMenu.CONST[35] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ItemListMenu.CONST[36] = "   ".length() << "   ".length();
        ItemListMenu.CONST[37] = 0xbe ^ 0xa7;
        ItemListMenu.CONST[38] = (0xa5 ^ 0xb2) << " ".length();
        ItemListMenu.CONST[39] = (116 ^ 121) << " ".length();
        ItemListMenu.CONST[40] = 0x10 ^ 0xb;
        ItemListMenu.CONST[41] = (0xbe ^ 0xb9) << (" ".length() << (" ".length() << " ".length()));
        ItemListMenu.CONST[42] = (0x4b ^ 0x4c) << (" ".length() << " ".length());
        ItemListMenu.CONST[43] = 0xbb ^ 0xa6;
        ItemListMenu.CONST[44] = (0x81 ^ 0x8e) << " ".length();
        ItemListMenu.CONST[45] = 0x49 ^ 0x56;
        ItemListMenu.CONST[46] = 0x2a ^ 0x1b;
        ItemListMenu.CONST[47] = 0xdb ^ 0x9c;
        ItemListMenu.CONST[48] = (0x12 ^ 0x1d) << (" ".length() << " ".length());
        ItemListMenu.CONST[49] = (0x49 ^ 0x50) << " ".length();
        ItemListMenu.CONST[50] = -" ".length();
        ItemListMenu.CONST[51] = (0x2a ^ 0x57) << "   ".length();
        ItemListMenu.CONST[52] = -(288 + 300 - 103 + 515);
        ItemListMenu.CONST[53] = -(0xbd ^ 0xb7);
        ItemListMenu.CONST[54] = -(0x37 ^ 0x53);
        ItemListMenu.CONST[55] = 10997 + 1241 - 4155 + 3918;
        ItemListMenu.CONST[56] = 2407 + 5089 - 6402 + 4909 << " ".length();
        ItemListMenu.CONST[57] = 1203 + 625 - 1514 + 1187 << "   ".length();
    }

    /**
     * Resets the shared scroll state and drops the icons and the constant table; cinitclone must
     * run again before the class is used.
     */
    public static void clears() {
        ItemListMenu.scrollOffset = 0;
        ItemListMenu.renderedOffset = 0;
        ItemListMenu.maxOffset = 0;
        ItemListMenu.scrollInertia = 0;
        ItemListMenu.itemIcon = null;
        ItemListMenu.selectedIcon = null;
        ItemListMenu.CONST = null;
    }

    /**
     * Filled by initConstants; null after clears.
     */
    private static int[] CONST;
}
