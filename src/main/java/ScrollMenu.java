/*
 * Shows a horizontal, scrollable row of fixed-size tiles near the bottom of the screen and lets
 * the user pick one by keys, tap, long press or fling. setItems lays out a list and opens the
 * menu. update reads keys and pointer once per frame, moving the selection and the wanted scroll
 * offset. updateScroll advances a fling, eases the painted offset toward the wanted one and fires
 * the chosen tile when its countdown ends, and paint draws the tiles shifted by the painted
 * offset. Scroll state and both tile images are static, so every instance shares them, and accept
 * handles the removal command sent by the highlight popup by rebuilding the list in place.
 */
import javax.microedition.lcdui.Image;

/**
 * Acts as its own Callback so the removal popup built in update can route command 1000 back to
 * accept.
 */
public final class ScrollMenu implements Callback {

    /**
     * While false, update does nothing; setItems sets it, and closing, an outside release or the
     * end of the trigger countdown clear it.
     */
    public boolean active; // can be accessed from anywhere
    private SyncVector items;
    /**
     * Index of the highlighted tile, or -1 (constants[50]) for none, which touch mode starts with
     * and any drag movement sets.
     */
    public int selectedIndex; // can be accessed from anywhere
    /**
     * startX is the left edge of tile 0 (at least 1), bottomY the resting top of the row and drawY
     * its current top; tiles are 60 by 60.
     */
    private int startX, bottomY, itemWidth, itemHeight, drawY;
    /**
     * Wanted horizontal offset of the row; keys and drags set it, and targetPos eases toward it.
     */
    private static int scrollPos;
    /**
     * Offset actually painted; it closes a quarter of the gap to scrollPos per frame and during a
     * drag may pass either end at half speed.
     */
    private static int targetPos;
    /**
     * Largest scroll offset: total row width minus screen width, or 0 when the row fits.
     */
    private static int maxScrollPos;
    /**
     * Set to 50 by setItems and halved on each updateScroll call until it reaches 0.
     */
    private static int fadeTimer;
    private MenuItem leftButton = new MenuItem(Labels.leftButton, 0);
    /**
     * Built only outside touch mode, otherwise null, at x = screenWidth - 71 and y = screenHeight
     * - buttonHeight + 1; pressing it closes the menu unless locked.
     */
    private MenuItem rightButton = MainGameCanvas.touchMode ? null : new MenuItem(Labels.close, 0, MainGameCanvas.screenWidth - constants[47], MainGameCanvas.screenHeight - Screen.buttonHeight + constants[2]);
    /**
     * Removal action for the highlighted entry; update rebuilds it on every active call and the
     * confirm key uses the one from the previous call.
     */
    private MenuItem popup = null;
    private static Image itemImage;
    private static Image selectedImage;
    /**
     * When true, the close key, the right button and a release outside the row do not close the
     * menu.
     */
    boolean locked;
    /**
     * When true, closing sends one four-byte packet through PacketSender and clears this flag, so
     * it goes out once per close.
     */
    public boolean soundOn;

    // scrolling fields

    private int maxScroll;

    static {
        Static.regClass(65);
        // Fills the table before any instance exists, so instance field initializers that index
        // constants, such as history and rightButton, see real values.
        cinitclone();
    }

    /**
     * Frames counted since the current drag began; above 5, a still pointer counts as a long
     * press.
     */
    private int dragCount;
    /**
     * Pointer x where the drag began; set to -1000 once a long press picks a tile, so the release
     * tap test, which needs the pointer within 20 pixels of it, cannot pass on screen.
     */
    private int lastPos;
    /**
     * Last three pointer x samples, newest at index 0.
     */
    private int[] history = new int[constants[5]];
    /**
     * True from a press inside the row until its release.
     */
    private boolean dragging;
    /**
     * True when the press landed while a fling was moving; tap, long-press selection and a new
     * fling all require it to be false.
     */
    private boolean flag;
    /**
     * Frames left before the selected tile fires: 10 after a tap, 1 after a long press, 2 from the
     * confirm or left key.
     */
    private int timer;
    /**
     * Fling speed in hundredths of a pixel per frame.
     */
    private int velocity;
    /**
     * While positive, a release outside the row does not close the menu; update lowers it by one
     * per call.
     */
    public byte cooldown;
    /**
     * Easing state: delta is the gap times 4, and accum keeps the 4 low bits between frames so
     * small gaps still close.
     */
    private int delta;
    private int accum;

    private static int[] constants;

    /**
     * Fills the constants table first, since every index and value below is read from it, then
     * builds two 32-byte buffers that differ at a single position, turns each into a resource name
     * with StringDecoder.toStringFromPairs and loads the normal and selected tile images.
     */
    public static void cinitclone() {
        initConstants();
        // image resource names are stored as byte pairs
        byte[] bytes = new byte[
                constants[0]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[3];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[5]] = (byte) constants[6];
        bytes[constants[7]] = (byte) constants[1];
        bytes[constants[8]] = (byte) constants[9];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[3];
        bytes[constants[12]] = (byte) constants[1];
        bytes[constants[13]] = (byte) constants[14];
        bytes[constants[15]] = (byte) constants[1];
        bytes[constants[16]] = (byte) constants[17];
        bytes[constants[18]] = (byte) constants[1];
        bytes[constants[19]] = (byte) constants[20];
        bytes[constants[21]] = (byte) constants[1];
        bytes[constants[22]] = (byte) constants[23];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[25]] = (byte) constants[26];
        bytes[constants[27]] = (byte) constants[1];
        bytes[constants[28]] = (byte) constants[29];
        bytes[constants[30]] = (byte) constants[1];
        bytes[constants[31]] = (byte) constants[32];
        bytes[constants[33]] = (byte) constants[1];
        bytes[constants[34]] = (byte) constants[35];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[38];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[41];
        bytes[constants[42]] = (byte) constants[1];
        bytes[constants[43]] = (byte) constants[20];
        bytes[constants[44]] = (byte) constants[1];
        bytes[constants[45]] = (byte) constants[32];
        itemImage = MainGameCanvas.loadImage(StringDecoder.toStringFromPairs(bytes));
        byte[] bytes1 = new byte[
                constants[0]];
        bytes1[constants[1]] = (byte) constants[1];
        bytes1[constants[2]] = (byte) constants[3];
        bytes1[constants[4]] = (byte) constants[1];
        bytes1[constants[5]] = (byte) constants[6];
        bytes1[constants[7]] = (byte) constants[1];
        bytes1[constants[8]] = (byte) constants[9];
        bytes1[constants[10]] = (byte) constants[1];
        bytes1[constants[11]] = (byte) constants[3];
        bytes1[constants[12]] = (byte) constants[1];
        bytes1[constants[13]] = (byte) constants[14];
        bytes1[constants[15]] = (byte) constants[1];
        bytes1[constants[16]] = (byte) constants[17];
        bytes1[constants[18]] = (byte) constants[1];
        bytes1[constants[19]] = (byte) constants[20];
        bytes1[constants[21]] = (byte) constants[1];
        bytes1[constants[22]] = (byte) constants[23];
        bytes1[constants[24]] = (byte) constants[1];
        bytes1[constants[25]] = (byte) constants[26];
        bytes1[constants[27]] = (byte) constants[1];
        bytes1[constants[28]] = (byte) constants[29];
        bytes1[constants[30]] = (byte) constants[1];
        bytes1[constants[31]] = (byte) constants[32];
        bytes1[constants[33]] = (byte) constants[1];
        bytes1[constants[34]] = (byte) constants[46];
        bytes1[constants[36]] = (byte) constants[1];
        bytes1[constants[37]] = (byte) constants[38];
        bytes1[constants[39]] = (byte) constants[1];
        bytes1[constants[40]] = (byte) constants[41];
        bytes1[constants[42]] = (byte) constants[1];
        bytes1[constants[43]] = (byte) constants[20];
        bytes1[constants[44]] = (byte) constants[1];
        bytes1[constants[45]] = (byte) constants[32];
        selectedImage = MainGameCanvas.loadImage(StringDecoder.toStringFromPairs(bytes1));
    }

    /**
     * Lays out a new list and opens the menu; the vector itself is kept, so accept later edits the
     * caller's list in place.
     */
    public final void setItems(SyncVector items) {
        // constants[1] is 0 and constants[2] is 1, so "constants[1] != 0" is false and
        // "constants[2] != 0" is true throughout; these two lines clear locked and soundOn.
        locked = constants[1]
                != 0;
        soundOn = constants[1] != 0;
        SpeechBubble.current = null;
        Subtitle.reset();
        // An empty list returns after the resets above, leaving the previous items, layout and
        // active flag untouched.
        if (items.size() == 0) {
            return;
        }
        this.items = items;
        itemWidth
                = constants[48];
        itemHeight = constants[48];
        for (int i = constants[1]; i < items.size(); i++) {
            final MenuItem item = (MenuItem) items.elementAt(i);
            // Labels wider than 52 pixels get wrapped lines in options; paint falls back to the
            // bare label when options is null.
            if (BitmapFont.regular.measureWidth(item.label) > itemWidth - constants[12]) {
                item.options = BitmapFont.regular.wrapLines(item.label, itemWidth - constants[12]);
            }
        }
        // Centres the row; a row wider than the screen goes negative and is clamped to 1. With 240
        // pixels and five tiles, (240 - 300) / 2 = -30 becomes 1.
        startX = (MainGameCanvas.screenWidth - items.size() * itemWidth) / constants[4];
        if (startX < constants[2]) {
            startX = constants[2];
        }
        bottomY = MainGameCanvas.screenHeight - itemHeight - (FrameRenderer.barHeight + constants[2]);
        if (MainGameCanvas.touchMode) {
            bottomY -= constants[5];
        }
        drawY = bottomY;
        active = constants[2]
                != 0;
        selectedIndex = constants[1];
        // Same five tiles: 300 - 240 = 60 pixels of scroll.
        maxScrollPos = this.items.size() * itemWidth - MainGameCanvas.screenWidth;
        if (maxScrollPos < 0) {
            maxScrollPos = constants[1];
        }
        scrollPos = constants[1];
        targetPos = constants[1];
        fadeTimer = constants[49];
        // Same five tiles: 299 is capped to 238.
        maxScroll = items.size() * itemWidth - constants[2];
        if (maxScroll > MainGameCanvas.screenWidth - constants[4]) {
            maxScroll = MainGameCanvas.screenWidth - constants[4];
        }
        if (MainGameCanvas.touchMode) {
            selectedIndex = constants[50];
        }
    }

    /**
     * Keys are handled first, one per call, in the order left, right, confirm, left soft key,
     * close; then the popup is rebuilt, key moves re-centre scrollPos, and the pointer is handled
     * last. Key buffers are cleared at the end unless an outside release closed the menu.
     */
    public final void update() {
        if (active) {
            if (cooldown > 0) {
                cooldown -= constants[2];
            }

            // Set only by the left and right keys; it drives the re-centring below.
            boolean selectionChanged = constants[1] != 0;

            // Left wraps from 0 to the last index; with three tiles, 0 becomes 2.
            if (MainGameCanvas.keysPressed[constants[4]] || MainGameCanvas.keysPressed[constants[7]]) {
                selectionChanged = constants[2] != 0;
                selectedIndex -= constants[2];
                if (selectedIndex < 0) {
                    selectedIndex = items.size() - constants[2];
                }
            } else if (MainGameCanvas.keysPressed[constants[12]] || MainGameCanvas.keysPressed[constants[10]]) {
                selectionChanged = constants[2] != 0;
                selectedIndex += constants[2];
                // Right wraps from the last index back to 0.
                if (selectedIndex > items.size() - constants[2]) {
                    selectedIndex = constants[1];
                }
            } else if (MainGameCanvas.keysPressed[constants[8]]) {
                // The popup here is the one from the previous call, since it is cleared and
                // rebuilt further down; without a popup the selected tile fires after two
                // updateScroll calls.
                if (popup != null) {
                    if (popup.command > 0) {
                        if (popup.handler == GameWorld.getInstance()) {
                            GameWorld.getInstance().handleCommand(popup.command, popup.data);
                        } else {
                            accept(popup.command, popup.data);
                        }

                    }

                } else {
                    timer = constants[4];
                }

            } else if (MainGameCanvas.keysPressed[constants[18]]) {
                // Runs the left button's own command when it has one, otherwise fires the selected
                // tile like confirm.
                if (leftButton.command > 0) {
                    accept(leftButton.command, leftButton.data);
                } else {
                    timer = constants[4];
                }

            } else if (!locked && (MainGameCanvas.keysPressed[constants[19]] || Screen.isPressed(rightButton))) {
                active = constants[1] != 0;

                Subtitle.reset();

                if (soundOn) {
                    PacketSender.getInstance().sendFourBytes((byte) constants[2], Player.getInstance().state.link.id, MainGameCanvas.messageBox.id, constants[1]);
                    soundOn = constants[1] != 0;
                }
            }

            popup = null;

            // Outside touch mode with highlighting on, a selected tile whose label matches a
            // navigator entry of category 2 gets a popup carrying command 1000 and that entry.
            if (GameWorld.entryHighlight && !MainGameCanvas.touchMode) {
                NavEntry matchingEntry = null;
                MenuItem currentItem = null;
                if (selectedIndex != constants[50]) {
                    currentItem = (MenuItem) items.elementAt(selectedIndex);
                    if ((matchingEntry = EntryNavigator.getInstance().findEntry(currentItem.label)) != null && matchingEntry.category == constants[4]) {
                        popup = new MenuItem(Labels.remove, this, constants[51], matchingEntry);
                    }
                }
            }
            if (selectionChanged) {
                // Puts the selected tile's right edge at the screen centre, then clamps. Index 3
                // on 240 pixels: 180 + 60 - 120 = 120, clamped to 60 for five tiles.
                scrollPos = selectedIndex * itemWidth + itemWidth - MainGameCanvas.screenWidth / constants[4];
                if (scrollPos > maxScrollPos) {
                    scrollPos = maxScrollPos;
                }
                if (scrollPos < 0) {
                    scrollPos = constants[1];
                }

                // At either end, where wrapping lands, the painted offset jumps straight there
                // instead of easing across the whole row.
                if (selectedIndex == items.size() - constants[2] || selectedIndex == 0) {
                    targetPos = scrollPos;
                }
            }
            // a release outside the menu area closes the menu
            if (cooldown <= 0 && !locked && MainGameCanvas.released
                    && !MainGameCanvas.isPointerInRegion(startX, bottomY, maxScroll, itemHeight) && !dragging) {
                // Resets drag state and consumes the release so no later code reacts to it.
                dragCount = lastPos = constants[1];
                dragging = constants[1] != 0;
                active = constants[1] != 0;
                MainGameCanvas.released = constants[1] != 0;
                if (soundOn) {
                    PacketSender.getInstance().sendFourBytes((byte) constants[2], Player.getInstance().state.link.id, MainGameCanvas.messageBox.id, constants[1]);
                    soundOn = constants[1] != 0;
                }
            } else {
                if (MainGameCanvas.dragging) {
                    // A drag must start inside the row; filling history with the start x makes the
                    // first differences zero.
                    if (!dragging && MainGameCanvas.isPointerInRegion(startX, bottomY, maxScroll, itemHeight)) {
                        for (int i = constants[1]; i < history.length; ++i) {
                            history[i] = MainGameCanvas.pointerX;
                        }
                        lastPos = MainGameCanvas.pointerX;
                        dragging = constants[2] != 0;
                        // Records whether a fling was running (1 & 1 is true, 0 & 1 is false),
                        // then stops it.
                        flag = velocity != 0 ? (constants[2] & 1) != 0 : (constants[1] & 1) != 0;
                        velocity = constants[1];
                    } else if (dragging) {
                        dragCount += constants[2];
                        // Long press: more than 5 frames with the pointer exactly where it started
                        // selects the tile under it. Pointer 100, startX 1, scrollPos 60 gives (60
                        // + 100 - 1) / 60 = 2.
                        if (dragCount > constants[8] && lastPos
                                == MainGameCanvas.pointerX && !flag) {
                            lastPos = constants[52];
                            selectedIndex = (scrollPos + MainGameCanvas.pointerX - startX) / itemWidth;
                        }
                        // Movement since the last frame; any movement clears the selection.
                        int dif = MainGameCanvas.pointerX - history[constants[1]];
                        if (dif != 0 && selectedIndex != constants[50]) {
                            selectedIndex = constants[50];
                        }


                        for (int i = history.length - constants[2]; i > 0; --i) {
                            history[i] = history[i - constants[2]];
                        }
                        history[constants[1]] = MainGameCanvas.pointerX;

                        // Dragging right lowers the offset; scrollPos stays in range, while the
                        // painted targetPos follows the finger and halves each step once it is
                        // already past an end.
                        scrollPos -= dif;
                        if (scrollPos < 0) {
                            scrollPos = constants[1];
                        }
                        if (scrollPos > maxScrollPos) {
                            scrollPos = maxScrollPos;
                        }
                        if (targetPos < 0 || targetPos > maxScrollPos) {
                            dif /= constants[4];
                        }
                        targetPos -= dif;
                    }
                }
                if (MainGameCanvas.released) {
                    if (dragging) {

                        int dif = MainGameCanvas.pointerX - history[constants[1]];
                        MainGameCanvas.released = constants[1]
                                != 0;
                        // Tap: last-frame movement and distance from the press point both under 20
                        // pixels. Motion stops, scrollPos snaps to what is painted, the tile under
                        // the pointer is selected (past the last tile gives -1) and fires after 10
                        // frames.
                        if (MathUtil.abs(dif) < constants[30] && MathUtil.abs(MainGameCanvas.pointerX - lastPos) < constants[30] && !flag) {
                            velocity = constants[1];
                            scrollPos = targetPos;
                            lastPos
                                    = constants[52];
                            selectedIndex = (scrollPos + MainGameCanvas.pointerX - startX) / itemWidth;
                            if (selectedIndex >= items.size()) {
                                selectedIndex = constants[50];
                            }
                            dragCount
                                    = constants[1];
                            timer = constants[15];
                        } else if (selectedIndex != constants[50] && dragCount > constants[8]) {
                            dragCount = constants[1];
                            timer = constants[2];
                        } else if (selectedIndex == constants[50] && !flag) {
                            // Past an end, scrollPos is set to that end so easing pulls the
                            // painted row back.
                            if (targetPos < 0) {
                                scrollPos = constants[1];
                            } else if (targetPos > maxScrollPos) {
                                scrollPos = maxScrollPos;
                            } else {
                                // The sum reduces to pointerX - history[2]. Only a move beyond 10
                                // pixels flings, at fixed speed: 25 pixels right gives dif 10 and
                                // velocity -1000, 10 pixels per frame toward offset 0; 10 or less
                                // gives none.
                                dif = MainGameCanvas.pointerX - history[constants[1]] + (history[constants[1]] - history[constants[2]]) + (history[constants[2]] - history[constants[4]]);
                                if (dif > constants[15]) {
                                    dif = constants[15];
                                } else if (dif < constants[53]) {
                                    dif = constants[53];
                                } else {
                                    dif = constants[1];
                                }
                                velocity = -dif
                                        * constants[9];
                            }
                        }
                        // The drag ends whichever branch ran, and the release is consumed.
                        dragging = constants[1]
                                != 0;
                        dragCount = constants[1];
                        MainGameCanvas.released = constants[1] != 0;
                    }
                }
                MainGameCanvas.clearKeysPressed();
                MainGameCanvas.clearKeysDown();
            }
        }
    }

    /**
     * Translating by the negative origin resets it before the row offset -targetPos is applied and
     * again at the end. Outside touch mode everything is drawn 23 pixels higher. Exceptions are
     * printed and swallowed, so a failing frame does not reach the caller.
     */
    public final void paint(final ScaledGraphics g) {
        try {
            g.translateScaled(-g.getOriginX(), -g.getOriginY());
            g.translateScaled(-targetPos, constants[1]);
            if (MainGameCanvas.touchMode) {
                for (int i = constants[1]; i < items.size(); ++i) {
                    if (i == selectedIndex) {
                        g.drawImageScaled(selectedImage, startX + i * itemWidth + constants[2], drawY + constants[2], constants[1]);
                    } else {
                        g.drawImageScaled(itemImage, startX + i * itemWidth + constants[2], drawY + constants[2], constants[1]);
                    }
                    String[] options = ((MenuItem) items.elementAt(i)).options;
                    if (options == null) {
                        options = new String[]{((MenuItem) items.elementAt(i)).label};
                    }
                    // Centres the lines vertically at 14 pixels each: two lines give (60 - 28) / 2
                    // + 1 = 17 pixels below drawY.
                    int y = drawY + (itemHeight - options.length * constants[21]) / constants[4] + constants[2];
                    for (int j = constants[1]; j < options.length; ++j) {
                        // Names known to the navigator blink: the brick font when frameCounter %
                        // 10 is 6 to 9, the regular font otherwise.
                        if (GameWorld.entryHighlight) {
                            if (EntryNavigator.getInstance().containsName(options[j])) {
                                if (MainGameCanvas.frameCounter % constants[15] > constants[8]) {
                                    BitmapFont.brick.drawString(g, options[j], startX + i * itemWidth + itemWidth / constants[4] - constants[4], y + j * constants[21], constants[4]);
                                } else {
                                    BitmapFont.regular.drawString(g, options[j], startX + i * itemWidth + itemWidth / constants[4] - constants[4], y + j * constants[21], constants[4]);
                                }
                            } else {
                                BitmapFont.regular.drawString(g, options[j], startX + i * itemWidth + itemWidth / constants[4] - constants[4], y + j * constants[21], constants[4]);
                            }
                        } else {
                            BitmapFont.regular.drawString(g, options[j], startX + i * itemWidth + itemWidth / constants[4] - constants[4], y + j * constants[21], constants[4]);
                        }
                    }

                }
            } else {
                // Same drawing as the touch branch, 23 pixels higher.
                for (int i = constants[1]; i < items.size(); ++i) {
                    if (i == selectedIndex) {
                        g.drawImageScaled(selectedImage, startX + i * itemWidth + constants[2], drawY + constants[2] - constants[34], constants[1]);
                    } else {
                        g.drawImageScaled(itemImage, startX + i * itemWidth + constants[2], drawY + constants[2] - constants[34], constants[1]);
                    }
                    String[] options = ((MenuItem) items.elementAt(i)).options;
                    if (options == null) {
                        options = new String[]{((MenuItem) items.elementAt(i)).label};
                    }
                    int y = drawY + (itemHeight - options.length * constants[21]) / constants[4] + constants[2] - constants[34];
                    for (int j = constants[1]; j < options.length; ++j) {
                        if (GameWorld.entryHighlight) {
                            if (EntryNavigator.getInstance().containsName(options[j])) {
                                if (MainGameCanvas.frameCounter % constants[15] > constants[8]) {
                                    BitmapFont.brick.drawString(g, options[j], startX + i * itemWidth + itemWidth / constants[4] - constants[4], y + j * constants[21], constants[4]);
                                } else {
                                    BitmapFont.regular.drawString(g, options[j], startX + i * itemWidth + itemWidth / constants[4] - constants[4], y + j * constants[21], constants[4]);
                                }
                            } else {
                                BitmapFont.regular.drawString(g, options[j], startX + i * itemWidth + itemWidth / constants[4] - constants[4], y + j * constants[21], constants[4]);
                            }
                        } else {
                            BitmapFont.regular.drawString(g, options[j], startX + i * itemWidth + itemWidth / constants[4] - constants[4], y + j * constants[21], constants[4]);
                        }
                    }

                }

            }
            g.translateScaled(-g.getOriginX(), -g.getOriginY());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fling and easing pause while a drag is in progress; the drawY slide, fadeTimer halving and
     * trigger countdown run every call.
     */
    public final void updateScroll() {
        if (velocity != 0 && !dragging) {
            // Moves velocity / 100 pixels; within range the painted offset follows directly, at an
            // end scrollPos is clamped and easing takes over.
            scrollPos += velocity / constants[9];
            if (scrollPos < 0) {
                scrollPos = constants[1];
            } else if (scrollPos > maxScrollPos) {
                scrollPos = maxScrollPos;
            } else {
                targetPos = scrollPos;
            }
            // Keeps 9/10 each frame and drops to 0 inside -100..100: 1000, 900, 810, 729 and so on
            // give 22 moving frames.
            velocity = velocity
                    * constants[13] / constants[15];
            if (velocity < constants[9] && velocity > constants[54]) {
                velocity = constants[1];
            }
        }
        if (targetPos != scrollPos && !dragging) {
            // Fixed point with 4 fractional bits; the shift applies to the whole difference. A gap
            // of 60 moves 15; a gap of 1 builds accum 4, 8, 12, 16 and moves 1 on the fourth
            // frame.
            delta = scrollPos - targetPos << constants[4];
            accum += delta;
            targetPos += accum >> constants[7];
            accum &= constants[22];
        }

        // Slides up by half the remaining gap, at least one pixel: a gap of 9 moves 4, 2, 1, 1, 1.
        if (drawY > bottomY) {
            int jump = (drawY - bottomY) >> constants[2];
            if (jump < constants[2]) {
                jump = constants[2];
            }
            drawY -= jump;
        }

        // 50 halves to 25, 12, 6, 3, 1 and 0.
        if (fadeTimer != 0) {
            fadeTimer >>= constants[2];
            if (fadeTimer < 0) {
                fadeTimer = constants[1];
            }
        }

        // Highlighting stays off while a trigger is pending; at zero the menu closes before the
        // selected tile's trigger runs, and nothing fires when none is selected.
        if (timer > 0) {
            timer -= constants[2];
            GameWorld.entryHighlight = constants[1] != 0;
            if (timer == 0) {
                active = constants[1] != 0;
                MenuItem item;
                if (selectedIndex >= 0 && (item = (MenuItem) items.elementAt(selectedIndex)) != null) {
                    item.trigger();
                }
            }
        }
    }

    /**
     * Any command other than 1000 is ignored.
     */
    @Override
    public final void accept(final int command, final Object data) {
        MenuItem item = null;
        // Command 1000 removes an entry and rebuilds the list from the navigator. Entry items
        // carry their index as data, and two fixed items follow them. The labels are wrapped again,
        // the row is centred again and scrolling is re-clamped to the new length.
        if (command == constants[51]) {
            final NavEntry entry = (NavEntry) data;
            // The entry leaves the navigator before the loop, so the rebuilt tiles hold only the
            // remaining entries, numbered by their new positions.
            items.removeAllElements();
            EntryNavigator.getInstance().removeName(entry.title);
            EntryNavigator.getInstance().entries.removeElement(entry);
            for (int i = constants[1]; i < EntryNavigator.getInstance().entries.size(); ++i) {
                final NavEntry e = (NavEntry) EntryNavigator.getInstance().entries.elementAt(i);
                // Entry tiles carry command 12001 and their index; the two fixed tiles carry 12006
                // and 12008 with no data.
                items.addElement(new MenuItem(e.title, null, constants[55], new Integer(i)));
            }

            items.addElement(new MenuItem(Labels.extraOption, null, constants[56], null));
            items.addElement(new MenuItem(Labels.lastOption, null, constants[57], null));
            for (int i = constants[1]; i < items.size(); ++i) {
                item = (MenuItem) items.elementAt(i);
                if (BitmapFont.regular.measureWidth(item.label) > itemWidth - constants[12]) {
                    item.options = BitmapFont.regular.wrapLines(item.label, itemWidth - constants[12]);
                }
            }
            startX = (MainGameCanvas.screenWidth - items.size() * itemWidth) / constants[4];
            if (startX < constants[2]) {
                startX = constants[2];
            }
            maxScroll = items.size() * itemWidth - constants[2];
            if (maxScroll > MainGameCanvas.screenWidth - constants[4]) {
                maxScroll = MainGameCanvas.screenWidth - constants[4];
            }
            maxScrollPos = items.size() * itemWidth - MainGameCanvas.screenWidth;
            if (maxScrollPos < 0) {
                maxScrollPos = constants[1];
            }
            // selectedIndex is kept, so that position is re-centred on the shorter row with the
            // same formula and end-snap rule as update.
            scrollPos = selectedIndex * itemWidth + itemWidth - MainGameCanvas.screenWidth / constants[4];
            if (scrollPos > maxScrollPos) {
                scrollPos = maxScrollPos;
            }
            if (scrollPos < 0) {
                scrollPos = constants[1];
            }
            if (selectedIndex == items.size() - constants[2] || selectedIndex == 0) {
                targetPos = scrollPos;
            }
        }
    }

    /**
     * Indices 0 to 46 are the positions and values of the buffers in cinitclone; the rest hold the
     * right button offset 71, tile size 60, fadeTimer start 50, the none index -1, command 1000,
     * the -1000 position marker, fling limits -10 and -100 and commands 12001, 12006 and 12008. A
     * value change reaches every use of its index.
     */
    private static void initConstants() {
        constants = new int[58];
        constants[0] = 32;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 47;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 104;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 100;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 8;
        constants[13] = 9;
        constants[14] = 98;
        constants[15] = 10;
        constants[16] = 11;
        constants[17] = 116;
        constants[18] = 12;
        constants[19] = 13;
        constants[20] = 110;
        constants[21] = 14;
        constants[22] = 15;
        constants[23] = 108;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 66;
        constants[27] = 18;
        constants[28] = 19;
        constants[29] = 105;
        constants[30] = 20;
        constants[31] = 21;
        constants[32] = 103;
        constants[33] = 22;
        constants[34] = 23;
        constants[35] = 48;
        constants[36] = 24;
        constants[37] = 25;
        constants[38] = 46;
        constants[39] = 26;
        constants[40] = 27;
        constants[41] = 112;
        constants[42] = 28;
        constants[43] = 29;
        constants[44] = 30;
        constants[45] = 31;
        constants[46] = 49;
        constants[47] = 71;
        constants[48] = 60;
        constants[49] = 50;
        constants[50] = -1;
        constants[51] = 1000;
        constants[52] = -1000;
        constants[53] = -10;
        constants[54] = -100;
        constants[55] = 12001;
        constants[56] = 12006;
        constants[57] = 12008;
    }

    /**
     * The static initializer does not run again, so cinitclone must be called before any instance
     * is built or used afterwards; otherwise reading constants throws NullPointerException.
     */
    public static void clears()
    {
        scrollPos = 0;
        targetPos = 0;
        maxScrollPos = 0;
        fadeTimer = 0;

        itemImage = null;
        selectedImage = null;
        constants = null;
    }

}
