/*
 * Shows a horizontal row of fixed-width tiles near the bottom of the screen, moves a highlight
 * across them by keys or by dragging, tapping and flinging with the pointer, and runs the chosen
 * tile's action after a short countdown. setItems lays the row out from a list and activates it.
 * update runs each tick to read keys and pointer state and start moves, drags, taps, flings or
 * closing. animate advances the fling, eases the drawn scroll toward the target and counts down to
 * executing the tile, and paint draws tiles shifted by the drawn scroll. Scroll state and both
 * tile images are static and shared by every instance, and the constants table must be filled by
 * cinitclone before any instance is built or any method runs.
 */
package app.settings;

import javax.microedition.lcdui.Image;

/**
 * handleEvent reacts only to command 1000, the command of the info item built in update; any other
 * command does nothing.
 */
public final class CarouselView implements Listener {
    /**
     * Left soft button: in update its command goes through handleEvent when above zero, and
     * otherwise the press starts the same two-tick execute countdown as the select key.
     */
    private MenuItem leftButton = new MenuItem(Strings.leftLabel, constants[1]);
    /**
     * Built only outside touch layout, 71 px from the right edge and one pixel below the top of
     * the bottom item row; hitting it closes the row just like the close key.
     */
    private MenuItem rightButton = GameCanvas.touchLayout ? null : new MenuItem(Strings.rightLabel, constants[1], GameCanvas.screenWidth - constants[47], GameCanvas.screenHeight - GameScreen2.itemHeight + constants[2]);
    /**
     * Rebuilt on every active tick, and non-null only when the selected tile's label has a
     * navigator entry whose width is 2; while set, the select key fires it instead of executing
     * the tile.
     */
    private MenuItem infoItem = null;
    /**
     * Target horizontal scroll in pixels, kept within 0..maxScroll.
     */
    private static int scrollPos = 0;
    /**
     * Scroll actually drawn; animate eases it toward scrollPos, and a drag may push it past either
     * bound, which the release then pulls back.
     */
    private static int renderScroll = 0;
    /**
     * Item count times item width minus screen width, never below 0, so a row that fits never
     * scrolls.
     */
    private static int maxScroll = 0;
    private static int fling = 0;
    private static Image itemImage = null;
    private static Image selectedImage = null;
    /**
     * While true, the close key, the right button and the outside-tap dismissal are ignored;
     * dragging still works.
     */
    boolean local;
    /**
     * When set, closing the row by key, right button or outside tap sends one named flag packet
     * with the player's name and the menu text, then clears this flag.
     */
    public boolean pendingSend;
    /**
     * Left edge of tile 0 in content coordinates; centers the row when it fits and is 1 otherwise.
     */
    private int startX;
    private int baseY;
    /**
     * Width of the pointer rectangle covering the row, at most the screen width minus 2.
     */
    private int contentWidth;
    private int itemWidth;
    private int rowHeight;
    /**
     * Ticks the pointer has been held in the current drag; more than 5 with no movement selects
     * the pressed tile.
     */
    private int holdTicks;
    /**
     * X where the press began; set to -1000 once a hold or tap has selected, so the hold check
     * cannot fire again in the same press.
     */
    private int lastTouch;
    /**
     * Last three pointer x samples, newest at index 0, giving the per-tick drag delta and the
     * swipe speed on release.
     */
    private int[] touchHistory = new int[constants[5]];
    private boolean dragging;
    /**
     * True when a fling was still moving as the press began, so that press only stops the fling
     * and is never taken as a tap, hold or new swipe.
     */
    private boolean momentum;
    /**
     * Ticks left until animate closes the row and executes the selected tile; 0 means no
     * countdown.
     */
    private int cooldown;
    /**
     * Fling speed in hundredths of a pixel per tick; animate adds velocity / 100 to scrollPos.
     */
    private int velocity;
    /**
     * Ticks during which a tap outside the row cannot close it; update lowers it by one per tick.
     */
    public byte delay;
    private int scrollDelta;
    /**
     * Sub-pixel remainder of the easing in sixteenths of a pixel, carried between ticks.
     */
    private int scrollFraction;
    private ItemList items;
    public boolean active;
    /**
     * Highlighted tile index; -1 means none, which touch layout uses until a tap or hold picks a
     * tile.
     */
    public int selected;
    /**
     * Current top of the row; animate moves it up toward baseY whenever it lies below.
     */
    private int curY;
    /**
     * Filled by initConstants from the static block and cleared by clears; field initializers and
     * nearly every method index it.
     */
    private static int[] constants = null;

    /**
     * Resets the local and send flags and hides the bubble and banner even for an empty list; an
     * empty list otherwise leaves the old items and the active state as they were.
     */
    public final void setItems(ItemList list) {
        this.local = false;
        this.pendingSend = false;
        TextBubble.current = null;
        HintBanner.hide();
        if (list.size() != 0) {
            this.items = list;
            this.itemWidth = constants[48];
            this.rowHeight = constants[48];

            // Labels wider than the tile less 8 px (52 of 60) get pre-split lines, which paint
            // draws instead of the single label.
            for(int index = constants[1]; index < list.size(); ++index) {
                MenuItem item = (MenuItem)list.elementAt(index);
                if (BitmapFont.kindTen.measureWidth(item.label) > this.itemWidth - constants[12]) {
                    item.lines = BitmapFont.kindTen.splitLines(item.label, this.itemWidth - constants[12]);
                }
            }

            // Centers the row: a 240 px screen with 3 tiles gives (240 - 180) / 2 = 30, while 5
            // tiles give -30, which is clamped to 1 and left to scrolling.
            this.startX = (GameCanvas.screenWidth - list.size() * this.itemWidth) / constants[4];
            if (this.startX < constants[2]) {
                this.startX = constants[2];
            }

            // The row sits above the bottom frame with one pixel to spare, and touch layout lifts
            // it 3 px more.
            this.baseY = GameCanvas.screenHeight - this.rowHeight - (UiRenderer.frameHeight + constants[2]);
            if (GameCanvas.touchLayout) {
                this.baseY -= constants[5];
            }

            this.curY = this.baseY;
            this.active = true;
            this.selected = constants[1];
            // With 5 tiles on a 240 px screen, 300 - 240 = 60 px of scroll is available.
            maxScroll = this.items.size() * this.itemWidth - GameCanvas.screenWidth;
            if (maxScroll < 0) {
                maxScroll = constants[1];
            }

            scrollPos = constants[1];
            renderScroll = constants[1];
            fling = constants[49];
            // The touch rectangle spans every tile but is capped at the screen width less 2, so on
            // a scrolling row it covers only the visible part.
            this.contentWidth = list.size() * this.itemWidth - constants[2];

            if (this.contentWidth > GameCanvas.screenWidth - constants[4]) {
                this.contentWidth = GameCanvas.screenWidth - constants[4];
            }

            if (GameCanvas.touchLayout) {
                // Touch layout starts with no highlight, so nothing runs until a tile is tapped or
                // held.
                this.selected = constants[50];
            }

        }
    }

    /**
     * Runs the key and pointer logic once per tick and does nothing while inactive; keys are read
     * before the pointer, so a key move in the same tick is followed by pointer handling.
     */
    public final void update() {
        if (this.active) {
            if (this.delay > 0) {
                --this.delay;
            }

            int moved = constants[1];
            // Indices 2 and 4 move the highlight left, 8 and 6 move it right, 5 selects, 12 is the
            // left button and 13 closes; both moves wrap at the ends.
            if (!GameCanvas.keyDown[constants[4]] && !GameCanvas.keyDown[constants[7]]) {
                if (!GameCanvas.keyDown[constants[12]] && !GameCanvas.keyDown[constants[10]]) {
                    if (GameCanvas.keyDown[constants[8]]) {
                        // The info item here is the one built on the previous tick, because it is
                        // rebuilt further down.
                        if (this.infoItem != null) {
                            if (this.infoItem.command > 0) {
                                if (this.infoItem.handler == World.activeListener()) {
                                    World.activeListener().handleEvent(this.infoItem.command, this.infoItem.data);
                                } else {
                                    this.handleEvent(this.infoItem.command, this.infoItem.data);
                                }
                            }
                        } else {
                            // With no info item, select starts a two-tick countdown, and animate
                            // then closes the row and executes the selected tile.
                            this.cooldown = constants[4];
                        }
                    } else if (GameCanvas.keyDown[constants[18]]) {
                        if (this.leftButton.command > 0) {
                            this.handleEvent(this.leftButton.command, this.leftButton.data);
                        } else {
                            this.cooldown = constants[4];
                        }
                    } else if (!this.local && (GameCanvas.keyDown[constants[19]] || GameScreen2.isHit(this.rightButton))) {
                        // Closing needs no countdown and executes nothing; the row just stops
                        // updating.
                        this.active = (constants[1] != 0);
                        HintBanner.hide();
                        if (this.pendingSend) {
                            PacketSender.getInstance().sendNamedFlag((byte)constants[2], Game.currentPlayer().account.profile.name, GameCanvas.menu.text, constants[1]);
                            this.pendingSend = (constants[1] != 0);
                        }
                    }
                } else {
                    moved = constants[2];
                    ++this.selected;
                    if (this.selected > this.items.size() - constants[2]) {
                        this.selected = constants[1];
                    }
                }
            } else {
                moved = constants[2];
                --this.selected;
                if (this.selected < 0) {
                    this.selected = this.items.size() - constants[2];
                }
            }

            // Only key layout with effects on offers the info item, and never when nothing is
            // selected.
            this.infoItem = null;
            if (World.effectOn && !GameCanvas.touchLayout) {
                Object left = null;
                Object right = null;
                if (this.selected != constants[50]) {
                    MenuItem item = (MenuItem)this.items.elementAt(this.selected);
                    ChatLine entry;
                    if ((entry = PageNavigator.getInstance().findEntry(item.label)) != null && entry.width == constants[4]) {
                        this.infoItem = new MenuItem(Strings.infoLabel, this, constants[51], entry);
                    }
                }
            }

            if (moved != 0) {
                // Scrolls so the selected tile's right edge sits at mid-screen: selected 3 on a
                // 240 px screen gives 180 + 60 - 120 = 120, clamped to a maxScroll of 60.
                scrollPos = this.selected * this.itemWidth + this.itemWidth - GameCanvas.screenWidth / constants[4];
                if (scrollPos > maxScroll) {
                    scrollPos = maxScroll;
                }

                if (scrollPos < 0) {
                    scrollPos = constants[1];
                }

                // When the move wraps to the first or last tile, the drawn scroll jumps straight
                // there instead of gliding across the whole row.
                if (this.selected == this.items.size() - constants[2] || this.selected == 0) {
                    renderScroll = scrollPos;
                }
            }

            int offset;
            // A pointer action outside the row closes it, but only after delay has run out, when
            // not local and not mid-drag, and it sends the pending packet like the close key.
            if (this.delay <= 0 && !this.local && GameCanvas.pointerActive && !GameCanvas.isPressedRect(this.startX, this.baseY, this.contentWidth, this.rowHeight) && !this.dragging) {
                this.holdTicks = this.lastTouch = constants[1];
                this.dragging = (constants[1] != 0);
                this.active = (constants[1] != 0);
                GameCanvas.pointerActive = (constants[1] != 0);
                if (this.pendingSend) {
                    PacketSender.getInstance().sendNamedFlag((byte)constants[2], Game.currentPlayer().account.profile.name, GameCanvas.menu.text, constants[1]);
                    this.pendingSend = (constants[1] != 0);
                }
            } else {
                if (GameCanvas.pointerDown) {
                    // A press outside the row while not dragging falls through both branches and
                    // is ignored.
                    if (this.dragging || !GameCanvas.isPressedRect(this.startX, this.baseY, this.contentWidth, this.rowHeight)) {
                        if (this.dragging) {
                            this.holdTicks += constants[2];
                            // A hold of more than 5 ticks at the starting x selects the tile under
                            // the pointer: scrollPos 60, pointerX 100 and startX 1 give (60 + 99)
                            // / 60 = 1.
                            if (this.holdTicks > constants[8] && this.lastTouch == GameCanvas.pointerX && !this.momentum) {
                                this.lastTouch = constants[52];
                                this.selected = (scrollPos + GameCanvas.pointerX - this.startX) / this.itemWidth;
                            }

                            // The assignment always runs, and any movement since the last sample
                            // drops the highlight so a drag never executes a tile.
                            if ((offset = GameCanvas.pointerX - this.touchHistory[constants[1]]) != 0 && this.selected != constants[50]) {
                                this.selected = constants[50];
                            }

                            // Shifts the samples one slot toward the end, dropping the oldest,
                            // before storing the new x at index 0.
                            for(int index = this.touchHistory.length - constants[2]; index > 0; --index) {
                                this.touchHistory[index] = this.touchHistory[index - constants[2]];
                            }

                            this.touchHistory[constants[1]] = GameCanvas.pointerX;
                            scrollPos -= offset;
                            if (scrollPos < 0) {
                                scrollPos = constants[1];
                            }

                            if (scrollPos > maxScroll) {
                                scrollPos = maxScroll;
                            }

                            // Past either bound the drawn scroll follows at half speed and is not
                            // clamped, unlike scrollPos, which gives the rubber-band stretch.
                            if (renderScroll < 0 || renderScroll > maxScroll) {
                                offset /= constants[4];
                            }

                            renderScroll -= offset;
                        }
                    } else {
                        // A press that starts inside the row fills every sample with the press x,
                        // so the first drag delta is zero.
                        for(offset = constants[1]; offset < this.touchHistory.length; ++offset) {
                            this.touchHistory[offset] = GameCanvas.pointerX;
                        }

                        this.lastTouch = GameCanvas.pointerX;
                        this.dragging = (constants[2] != 0);
                        // Any fling still running when the press begins marks this press as a
                        // stop, and velocity is zeroed to halt it.
                        this.momentum = this.velocity != 0 ? (constants[2] & 1) != 0 : (constants[1] & 1) != 0;
                        this.velocity = constants[1];
                    }
                }

                if (GameCanvas.pointerActive && this.dragging) {
                    offset = GameCanvas.pointerX - this.touchHistory[constants[1]];
                    GameCanvas.pointerActive = (constants[1] != 0);
                    // A release within 20 px of both the last sample and the press start is a tap:
                    // scroll snaps to the drawn position and the tile under the pointer is chosen,
                    // or none if the point lies left of the row or past the last tile.
                    if (Trig.abs(offset) < constants[30] && Trig.abs(GameCanvas.pointerX - this.lastTouch) < constants[30] && !this.momentum) {
                        this.velocity = constants[1];
                        scrollPos = renderScroll;
                        this.lastTouch = constants[52];
                        this.selected = (scrollPos + GameCanvas.pointerX - this.startX) / this.itemWidth;
                        if (scrollPos + GameCanvas.pointerX < this.startX || this.selected >= this.items.size()) {
                            this.selected = constants[50];
                        }
                        this.holdTicks = constants[1];
                        // A tap waits 10 animate ticks before executing, giving time for the
                        // highlight to show.
                        this.cooldown = constants[15];
                    } else if (this.selected != constants[50] && this.holdTicks > constants[8]) {
                        this.holdTicks = constants[1];
                        this.cooldown = constants[2];
                    } else if (this.selected == constants[50] && !this.momentum) {
                        // After a stretch past either bound, the target returns to that bound and
                        // animate eases the drawn scroll back.
                        if (renderScroll < 0) {
                            scrollPos = constants[1];
                        } else if (renderScroll > maxScroll) {
                            scrollPos = maxScroll;
                        } else {
                            int swipe;
                            // The three terms sum to pointerX minus the oldest sample, so the
                            // swipe is the movement over the last three ticks; only more than 10
                            // px in either direction flings, and always at a fixed ±10.
                            if ((swipe = GameCanvas.pointerX - this.touchHistory[constants[1]] + (this.touchHistory[constants[1]] - this.touchHistory[constants[2]]) + (this.touchHistory[constants[2]] - this.touchHistory[constants[4]])) > constants[15]) {
                                swipe = constants[15];
                            } else if (swipe < constants[53]) {
                                swipe = constants[53];
                            } else {
                                swipe = constants[1];
                            }

                            // A swipe of +10 gives velocity -1000, so the content follows the
                            // finger and scroll drops 10 px on the first animate tick.
                            this.velocity = -swipe * constants[9];
                        }
                    }

                    this.dragging = (constants[1] != 0);
                    this.holdTicks = constants[1];
                    GameCanvas.pointerActive = (constants[1] != 0);
                }

                // Keys and held state are consumed every tick except the one where the row closes
                // from an outside tap.
                GameCanvas.clearKeys();
                GameCanvas.clearHeld();
            }

        }
    }

    /**
     * Draws every tile in content coordinates by shifting the graphics left by the drawn scroll;
     * an exception is printed and the rest of the frame is skipped.
     */
    public final void paint(ScaledGraphics graphics) {
        try {
            // Clears any earlier translation so the shift below starts from the screen origin.
            graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
            graphics.translate(-renderScroll, constants[1]);
            int index;
            String[] lines;
            int textY;
            if (GameCanvas.touchLayout) {
                for(index = constants[1]; index < this.items.size(); ++index) {
                    if (index == this.selected) {
                        // Touch layout draws tiles one pixel inside their slot, and key layout
                        // draws them 23 px higher.
                        graphics.drawImage(selectedImage, this.startX + index * this.itemWidth + constants[2], this.curY + constants[2], constants[1]);
                    } else {
                        graphics.drawImage(itemImage, this.startX + index * this.itemWidth + constants[2], this.curY + constants[2], constants[1]);
                    }

                    if ((lines = ((MenuItem)this.items.elementAt(index)).lines) == null) {
                        lines = new String[constants[2]];
                        lines[constants[1]] = ((MenuItem)this.items.elementAt(index)).label;
                    }

                    // Centers the text block in the 60 px tile with 14 px lines: two lines give
                    // (60 - 28) / 2 + 1 = 17 below curY.
                    textY = this.curY + (this.rowHeight - lines.length * constants[21]) / constants[4] + constants[2];

                    for(int line = constants[1]; line < lines.length; ++line) {
                        if (World.effectOn) {
                            if (PageNavigator.getInstance().containsHistory(lines[line])) {
                                // A line found in the navigator history blinks, drawn in the other
                                // font on 4 of every 10 frames (remainders 6 to 9).
                                if (GameCanvas.frameCounter % constants[15] > constants[8]) {
                                    // Text is placed at the tile's middle less 2 px.
                                    BitmapFont.kindTwelve.drawString(graphics, lines[line], this.startX + index * this.itemWidth + this.itemWidth / constants[4] - constants[4], textY + line * constants[21], constants[4]);
                                } else {
                                    BitmapFont.kindTen.drawString(graphics, lines[line], this.startX + index * this.itemWidth + this.itemWidth / constants[4] - constants[4], textY + line * constants[21], constants[4]);
                                }
                            } else {
                                BitmapFont.kindTen.drawString(graphics, lines[line], this.startX + index * this.itemWidth + this.itemWidth / constants[4] - constants[4], textY + line * constants[21], constants[4]);
                            }
                        } else {
                            BitmapFont.kindTen.drawString(graphics, lines[line], this.startX + index * this.itemWidth + this.itemWidth / constants[4] - constants[4], textY + line * constants[21], constants[4]);
                        }
                    }
                }
            } else {
                for(index = constants[1]; index < this.items.size(); ++index) {
                    if (index == this.selected) {
                        graphics.drawImage(selectedImage, this.startX + index * this.itemWidth + constants[2], this.curY + constants[2] - constants[34], constants[1]);
                    } else {
                        graphics.drawImage(itemImage, this.startX + index * this.itemWidth + constants[2], this.curY + constants[2] - constants[34], constants[1]);
                    }

                    if ((lines = ((MenuItem)this.items.elementAt(index)).lines) == null) {
                        lines = new String[constants[2]];
                        lines[constants[1]] = ((MenuItem)this.items.elementAt(index)).label;
                    }

                    textY = this.curY + (this.rowHeight - lines.length * constants[21]) / constants[4] + constants[2] - constants[34];

                    for(int line = constants[1]; line < lines.length; ++line) {
                        if (World.effectOn) {
                            if (PageNavigator.getInstance().containsHistory(lines[line])) {
                                if (GameCanvas.frameCounter % constants[15] > constants[8]) {
                                    BitmapFont.kindTwelve.drawString(graphics, lines[line], this.startX + index * this.itemWidth + this.itemWidth / constants[4] - constants[4], textY + line * constants[21], constants[4]);
                                } else {
                                    BitmapFont.kindTen.drawString(graphics, lines[line], this.startX + index * this.itemWidth + this.itemWidth / constants[4] - constants[4], textY + line * constants[21], constants[4]);
                                }
                            } else {
                                BitmapFont.kindTen.drawString(graphics, lines[line], this.startX + index * this.itemWidth + this.itemWidth / constants[4] - constants[4], textY + line * constants[21], constants[4]);
                            }
                        } else {
                            BitmapFont.kindTen.drawString(graphics, lines[line], this.startX + index * this.itemWidth + this.itemWidth / constants[4] - constants[4], textY + line * constants[21], constants[4]);
                        }
                    }
                }
            }

            graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs once per tick after update and applies fling, easing, the slide and the execute
     * countdown in that order.
     */
    public final void animate() {
        if (velocity != 0 && !dragging) {
            // Within bounds the drawn scroll follows the fling exactly; at a bound only scrollPos
            // is clamped and easing moves the drawn scroll.
            scrollPos += velocity / constants[9];
            if (scrollPos < 0) scrollPos = constants[1];
            else if (scrollPos > maxScroll) scrollPos = maxScroll;
            else renderScroll = scrollPos;

            // Loses a tenth per tick, 1000, 900, 810, and stops once below 100 in size, when it
            // would move less than one pixel per tick.
            velocity = velocity * constants[13] / constants[15];
            if (velocity < constants[9] && velocity > constants[54]) velocity = constants[1];
        }

        if (renderScroll != scrollPos && !dragging) {
            // Moves a quarter of the gap per tick in 1/16 px fixed point: a 60 px gap gives 240 >>
            // 4 = 15 px, leaving 45, which gives 11 px with 4/16 kept; the arithmetic shift and
            // mask also carry correctly for negative gaps.
            scrollDelta = scrollPos - renderScroll << constants[4];
            scrollFraction += scrollDelta;
            renderScroll += scrollFraction >> constants[7];
            scrollFraction &= constants[22];
        }

        if (curY > baseY) {
            // Halves the distance to baseY each tick, moving at least one pixel so it always
            // arrives.
            int delta = curY - baseY >> constants[2];
            if (delta < constants[2]) delta = constants[2];
            curY -= delta;
        }

        if (fling != 0) {
            // Halving leaves 50 as 25, 12 and so on down to 0 within a few ticks.
            fling >>= constants[2];
            if (fling < 0) fling = constants[1];
        }

        // Effects stay off while the countdown runs; at zero the row closes and the selected tile
        // executes, or nothing runs when the selection is -1.
        if (cooldown > 0) {
            cooldown -= constants[2];
            World.effectOn = constants[1] != 0;
            if (cooldown == 0) {
                active = constants[1] != 0;
                if (selected >= 0) {
                    MenuItem item = (MenuItem) items.elementAt(selected);
                    if (item != null) item.execute();
                }
            }
        }
    }

    @Override
    public final void handleEvent(int command, Object data) {
        // Removes the chosen entry from the navigator's history and entries, then rebuilds the
        // tiles from the entries that remain.
        if (command == constants[51]) {
            ChatLine entry = (ChatLine) data;
            this.items.removeAllElements();
            PageNavigator.getInstance().removeHistory(entry.text);
            PageNavigator.getInstance().entries.removeElement(entry);

            for (int index = constants[1]; index < PageNavigator.getInstance().entries.size(); ++index) {
                entry = (ChatLine) PageNavigator.getInstance().entries.elementAt(index);
                // Each remaining entry becomes a tile with command 12001 and its new position as
                // data, so indices shift down after the removed one.
                this.items.addElement(new MenuItem(entry.text, null, constants[55], new Integer(index)));
            }

            // Two fixed tiles, commands 12006 and 12008, always end the rebuilt row.
            this.items.addElement(new MenuItem(Strings.itemLabelOne, null, constants[56], null));
            this.items.addElement(new MenuItem(Strings.itemLabelTwo, null, constants[57], null));

            // Wrapping uses the item width set by setItems, so that must have run first.
            for (int index = constants[1]; index < this.items.size(); ++index) {
                MenuItem item = (MenuItem) this.items.elementAt(index);
                if (BitmapFont.kindTen.measureWidth(item.label) > this.itemWidth - constants[12]) {
                    item.lines = BitmapFont.kindTen.splitLines(item.label, this.itemWidth - constants[12]);
                }
            }

            // Layout is recomputed from the new count exactly as in setItems, but the current
            // selection is kept.
            maxScroll = this.items.size() * this.itemWidth - GameCanvas.screenWidth;
            if (maxScroll < 0) maxScroll = constants[1];

            this.startX = (GameCanvas.screenWidth - this.items.size() * this.itemWidth) / constants[4];
            if (this.startX < constants[2]) this.startX = constants[2];
            this.contentWidth = this.items.size() * this.itemWidth - constants[2];
            if (this.contentWidth > GameCanvas.screenWidth - constants[4]) this.contentWidth = GameCanvas.screenWidth - constants[4];

            scrollPos = this.selected * this.itemWidth + this.itemWidth - GameCanvas.screenWidth / constants[4];
            if (scrollPos > maxScroll) scrollPos = maxScroll;
            if (scrollPos < 0) scrollPos = constants[1];

            // As in update, the drawn scroll snaps only when the selection is the first or last
            // tile, and otherwise glides there.
            if (this.selected != this.items.size() - constants[2] && this.selected != 0) {
                return;
            }

            renderScroll = scrollPos;
        }
    }

    // Table of integer constants used throughout the class.
    private static void initConstants() {
        // Index 1 holds 0, index 2 holds 1 and index 4 holds 2, and the other methods use these
        // entries as plain numbers.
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
     * Drops the scroll state, images and constants table; cinitclone must run again before any
     * instance is built or any method runs, since they all read the table.
     */
    public static void clears() {
        scrollPos = 0;
        renderScroll = 0;
        maxScroll = 0;
        fling = 0;
        itemImage = null;
        selectedImage = null;
        constants = null;
    }

    static {
        // Static field initializers above run first in textual order and set constants to null, so
        // the table and images are ready only once this block has finished.
        Static.regClass(65);
        cinitclone();
    }

    /**
     * Fills the constants table, then builds two 32-byte tables, turns each into a string through
     * the decoder and loads the image it names.
     */
    public static void cinitclone() {
        initConstants();
        // Even indices of both tables are set to 0, and every odd index from 1 to 31 is set from
        // the table.
        byte[] itemBytes = new byte[constants[0]];
        itemBytes[constants[1]] = (byte) constants[1];
        itemBytes[constants[2]] = (byte) constants[3];
        itemBytes[constants[4]] = (byte) constants[1];
        itemBytes[constants[5]] = (byte) constants[6];
        itemBytes[constants[7]] = (byte) constants[1];
        itemBytes[constants[8]] = (byte) constants[9];
        itemBytes[constants[10]] = (byte) constants[1];
        itemBytes[constants[11]] = (byte) constants[3];
        itemBytes[constants[12]] = (byte) constants[1];
        itemBytes[constants[13]] = (byte) constants[14];
        itemBytes[constants[15]] = (byte) constants[1];
        itemBytes[constants[16]] = (byte) constants[17];
        itemBytes[constants[18]] = (byte) constants[1];
        itemBytes[constants[19]] = (byte) constants[20];
        itemBytes[constants[21]] = (byte) constants[1];
        itemBytes[constants[22]] = (byte) constants[23];
        itemBytes[constants[24]] = (byte) constants[1];
        itemBytes[constants[25]] = (byte) constants[26];
        itemBytes[constants[27]] = (byte) constants[1];
        itemBytes[constants[28]] = (byte) constants[29];
        itemBytes[constants[30]] = (byte) constants[1];
        itemBytes[constants[31]] = (byte) constants[32];
        itemBytes[constants[33]] = (byte) constants[1];
        itemBytes[constants[34]] = (byte) constants[35];
        itemBytes[constants[36]] = (byte) constants[1];
        itemBytes[constants[37]] = (byte) constants[38];
        itemBytes[constants[39]] = (byte) constants[1];
        itemBytes[constants[40]] = (byte) constants[41];
        itemBytes[constants[42]] = (byte) constants[1];
        itemBytes[constants[43]] = (byte) constants[20];
        itemBytes[constants[44]] = (byte) constants[1];
        itemBytes[constants[45]] = (byte) constants[32];
        itemImage = GameCanvas.loadImage(StringDecoder.bytesToString(itemBytes));
        byte[] selectedBytes = new byte[constants[0]];
        selectedBytes[constants[1]] = (byte) constants[1];
        selectedBytes[constants[2]] = (byte) constants[3];
        selectedBytes[constants[4]] = (byte) constants[1];
        selectedBytes[constants[5]] = (byte) constants[6];
        selectedBytes[constants[7]] = (byte) constants[1];
        selectedBytes[constants[8]] = (byte) constants[9];
        selectedBytes[constants[10]] = (byte) constants[1];
        selectedBytes[constants[11]] = (byte) constants[3];
        selectedBytes[constants[12]] = (byte) constants[1];
        selectedBytes[constants[13]] = (byte) constants[14];
        selectedBytes[constants[15]] = (byte) constants[1];
        selectedBytes[constants[16]] = (byte) constants[17];
        selectedBytes[constants[18]] = (byte) constants[1];
        selectedBytes[constants[19]] = (byte) constants[20];
        selectedBytes[constants[21]] = (byte) constants[1];
        selectedBytes[constants[22]] = (byte) constants[23];
        selectedBytes[constants[24]] = (byte) constants[1];
        selectedBytes[constants[25]] = (byte) constants[26];
        selectedBytes[constants[27]] = (byte) constants[1];
        selectedBytes[constants[28]] = (byte) constants[29];
        selectedBytes[constants[30]] = (byte) constants[1];
        selectedBytes[constants[31]] = (byte) constants[32];
        selectedBytes[constants[33]] = (byte) constants[1];
        // This is the only entry where the selected tile's table differs from the plain tile's.
        selectedBytes[constants[34]] = (byte) constants[46];
        selectedBytes[constants[36]] = (byte) constants[1];
        selectedBytes[constants[37]] = (byte) constants[38];
        selectedBytes[constants[39]] = (byte) constants[1];
        selectedBytes[constants[40]] = (byte) constants[41];
        selectedBytes[constants[42]] = (byte) constants[1];
        selectedBytes[constants[43]] = (byte) constants[20];
        selectedBytes[constants[44]] = (byte) constants[1];
        selectedBytes[constants[45]] = (byte) constants[32];
        selectedImage = GameCanvas.loadImage(StringDecoder.bytesToString(selectedBytes));
    }
}
