/*
 * Turns per-frame pointer state from GameScreen2 into scrolling over pages of length pageSize.
 * update reads the pointer, moves targetX/targetY and posX/posY during a drag, and on release
 * selects a page, springs back from overshoot or starts a fling. advance applies the fling to the
 * target and then eases the position toward it. The apply methods clip and offset drawing by the
 * current position. configure should run before update, because page selection divides by pageSize
 * and the drag clamps use the max bounds it computes.
 */
package game2;

/**
 * Drag, tap, long-press and fling scrolling over a strip or grid of equal-sized pages. When
 * vertical is true, motion follows pointerY and the Y fields; otherwise it follows pointerX and
 * the X fields. targetX and targetY stay within 0..max. posX and posY may overshoot during a drag
 * and ease back.
 */
public final class Scroller {

    /**
     * Tuning values from initConstants. The instance field initializers below read this array, so
     * it must be filled before any Scroller is built.
     */
    private static int[] constants;
    public static Scroller instance;
    /**
     * Drawn scroll offset. It can leave 0..max during a drag, and advance moves it toward the
     * target.
     */
    public int posX;
    public int posY;
    /**
     * Top-left corner of the view on screen, used for the hit test, the page arithmetic and the
     * clip.
     */
    public int originX;
    public int originY;
    /**
     * Width and height of the view. configure subtracts the one on the scroll axis from the
     * content length to get the max.
     */
    public int viewX;
    public int viewY;
    /**
     * Length of one page. It must be non-zero before update selects a page.
     */
    public int pageSize;
    /**
     * Remainder left over from the easing steps; advance keeps it in 0..15.
     */
    private int accumX;
    private int accumY;
    /**
     * Set by advance to the gap times 4, and otherwise read only by isIdle.
     */
    private int velX;
    /**
     * Resting scroll offset, kept within 0..maxY. Drags, flings, taps and centerOn set it.
     */
    private int targetY;
    private int velY;
    private int targetX;
    /**
     * Content length minus view length; configure raises it to 0 when that is negative.
     */
    private int maxY;
    private int maxX;
    /**
     * Starts true, because constants[1] is 1; configure replaces it.
     */
    private boolean vertical = constants[1] != 0;
    /**
     * Pages per row. Above 1, vertical page selection uses the grid formula.
     */
    private int columns;
    /**
     * True from a touch-down inside the view until update handles the release.
     */
    private boolean held;
    /**
     * Pointer coordinate on the scroll axis at touch-down. It is set to -1000 once a long press or
     * tap selects, so the long press cannot fire again and the later release fails the tap
     * distance test.
     */
    private int lastTouch;
    /**
     * Set when the touch-down stopped a running fling. For that touch it blocks the long press,
     * the tap and a new fling.
     */
    private boolean locked;
    /**
     * advance moves the target by flingVelocity / 100 per call. On release it is set to 1000,
     * -1000 or 0.
     */
    private int flingVelocity;
    /**
     * Last three pointer coordinates on the scroll axis, newest at index 0; the length 3 comes
     * from constants[0].
     */
    private int[] history = new int[constants[0]];
    /**
     * Frames held since touch-down; above 5 it allows a long press.
     */
    private int idleFrames;
    /**
     * Selected page, or -1 when none is selected. It persists across frames and every update
     * reports it.
     */
    private int pageIndex;

    static {
        Static.regClass(30);
        cinitclone();
    }

    /**
     * All setup happens in the field initializers and in configure; a new instance has vertical
     * true and zero bounds.
     */
    public Scroller() {
    }

    /**
     * Zeroes the twelve position, motion, bound and view fields that isIdle checks. The origin,
     * pageSize, columns, pageIndex, held and flingVelocity keep their values. With maxX and maxY
     * at 0, every drag or fling clamps the target to 0 until configure runs again.
     */
    public final void reset() {
        this.targetX = constants[2];
        this.targetY = constants[2];
        this.posX = constants[2];
        this.posY = constants[2];
        this.velX = constants[2];
        this.velY = constants[2];
        this.accumX = constants[2];
        this.accumY = constants[2];
        this.maxX = constants[2];
        this.maxY = constants[2];
        this.viewX = constants[2];
        this.viewY = constants[2];
    }

    /**
     * True only when all twelve fields cleared by reset are 0. A newly built Scroller also passes,
     * because int fields start at 0.
     */
    public boolean isIdle() {
        return this.targetX == constants[2] && this.targetY == constants[2] && this.posX == constants[2] && this.posY == constants[2] && this.velX == constants[2] && this.velY == constants[2] && this.accumX == constants[2] && this.accumY == constants[2] && this.maxX == constants[2] && this.maxY == constants[2] && this.viewX == constants[2] && this.viewY == constants[2];
    }

    /**
     * Clips using the third and fourth arguments as width and height, with the height one less.
     * Then it translates by minus the origin the graphics reports and by minus posX/posY, so
     * drawing is offset by the scroll position.
     */
    public final void applyTransformAt(final ScaledGraphics graphics, final int currentScreenOriginX, final int currentScreenOriginY,
                                       final int currentPageOriginX, final int currentPageOriginY) {
        graphics.setClip(currentScreenOriginX, currentScreenOriginY, currentPageOriginX, currentPageOriginY - constants[1]);
        graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
        graphics.translate(-this.posX, -this.posY);
    }

    /**
     * Same clip and translation as applyTransformAt, using the configured view rectangle.
     */
    public final void applyTransform(final ScaledGraphics graphics) {
        graphics.setClip(this.originX, this.originY, this.viewX, this.viewY - constants[1]);
        graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
        graphics.translate(-this.posX, -this.posY);
    }

    /**
     * Handles one frame of pointer input on the active axis and returns a new ScrollUpdate.
     */
    public final ScrollUpdate update() {
        if (this.vertical) {
            final Scroller self = this;
            final int left = this.originX;
            final int top = self.originY;
            final int width = self.viewX;
            final int height = self.viewY;

            // A press only starts a hold when it lands inside the view. Once held, the drag
            // continues even if the pointer leaves the view.
            if (GameScreen2.pointerDown) {
                if (self.held || !GameScreen2.isPointerInArea(left, top, width, height)) {
                    if (self.held) {
                        ++self.idleFrames;
                        // A long press needs more than 5 held frames and the pointer exactly at
                        // its touch-down coordinate. The frames are counted since touch-down, not
                        // since the pointer last moved.
                        if (self.idleFrames > constants[4]
                                && self.lastTouch == GameScreen2.pointerY && !self.locked) {
                            self.lastTouch = constants[5];
                            if (self.columns > constants[1]) {
                                // This finds the page under the pointer, counted from the scroll
                                // offset. With pageSize 50, targetY 120 and the pointer 30 below
                                // top, row is 3. With 4 columns and column 1, the index is 13.
                                // pageSize must be non-zero.
                                final int row = (self.targetY + GameScreen2.pointerY - top) / self.pageSize;
                                final int column = (self.targetX + GameScreen2.pointerX - left) / self.pageSize;
                                self.pageIndex = row * self.columns + column;
                            } else {
                                // In a single column only the row counts.
                                self.pageIndex = (self.targetY + GameScreen2.pointerY - top) / self.pageSize;
                            }
                        }

                        // Movement since the last frame; any movement drops a page already chosen
                        // by a long press.
                        int delta;
                        if ((delta = GameScreen2.pointerY - self.history[constants[2]])
                                != 0 && self.pageIndex != constants[3]) {
                            self.pageIndex = constants[3];
                        }

                        int slot;
                        // Shifts each sample one slot toward the end, dropping the oldest, so
                        // index 0 is free for the new coordinate.
                        for (slot = self.history.length - constants[1]; slot > 0; --slot) {
                            self.history[slot] = self.history[slot - constants[1]];
                        }

                        self.history[constants[2]] = GameScreen2.pointerY;
                        // The target follows the finger exactly and is clamped to 0..maxY, while
                        // posY below may overshoot.
                        self.targetY -= delta;
                        if (self.targetY < 0) {
                            self.targetY = constants[2];
                        }

                        if (self.targetY > self.maxY) {
                            self.targetY = self.maxY;
                        }

                        // dragging past either end moves at half speed
                        if (self.posY < 0 || self.posY > self.maxY) {
                            // The test uses posY before this frame's move. The division truncates
                            // toward zero, so a delta of 5 becomes 2 and a delta of -1 becomes 0.
                            delta /= constants[6];
                        }

                        // Content moves with the finger: when the pointer moves down by 10, posY
                        // drops by 10.
                        self.posY -= delta;
                    }
                } else {
                    // On touch-down the whole history is filled with the current coordinate, so
                    // the first drag delta and the fling sum start at 0.
                    for (int index = constants[2]; index < self.history.length; ++index) {
                        self.history[index] = GameScreen2.pointerY;
                    }

                    self.lastTouch = GameScreen2.pointerY;
                    self.held = constants[1] != 0;
                    self.pageIndex = constants[3];
                    // a touch that stops a running fling does not select anything
                    self.locked = self.flingVelocity != 0 ? (constants[1] & constants[1]) != 0 : (constants[2] & constants[1]) != 0;
                    // Any new touch ends a fling.
                    self.flingVelocity = constants[2];
                }
            }
            // Becomes 1 only when a tap or long press completes this frame.
            int snapping = constants[2];
            if (GameScreen2.pointerReleasedFlag && self.held) {
                final int releaseDelta = GameScreen2.pointerY - self.history[constants[2]];
                GameScreen2.pointerReleasedFlag = constants[2] != 0;
                // A tap moves less than 20 since the last frame and since touch-down, and stops no
                // fling. The view stops where it is, kept within 0..max, and the page under the
                // pointer is selected.
                if (MathUtil.abs(releaseDelta) < constants[7] && MathUtil.abs(GameScreen2.pointerY - self.lastTouch) < constants[7] && !self.locked) {
                    self.flingVelocity = constants[2];
                    // After an overshooting drag posY can be outside 0..maxY, so it is clamped
                    // before it becomes the target. advance then moves posY to it.
                    self.targetY = Math.max(constants[2], Math.min(self.posY, self.maxY));
                    self.lastTouch = constants[5];
                    if (self.columns > constants[1]) {
                        final int row = (self.targetY + GameScreen2.pointerY - top) / self.pageSize;
                        final int column = (self.targetX + GameScreen2.pointerX - left) / self.pageSize;
                        self.pageIndex = row * self.columns + column;
                    } else {
                        self.pageIndex = (self.targetY + GameScreen2.pointerY - top) / self.pageSize;
                    }

                    self.idleFrames = constants[2];
                    snapping = constants[1];
                } else if (self.pageIndex != constants[3] && self.idleFrames > constants[4]) {
                    self.idleFrames = constants[2];
                    snapping = constants[1];
                } else if (self.pageIndex == constants[3] && !self.locked) {
                    if (self.posY < 0) {
                        self.targetY = constants[2];
                    } else if (self.posY > self.maxY) {
                        self.targetY = self.maxY;
                    } else {
                        // fling speed from the movement over the last frames, clamped
                        int step;
                        // The three differences sum to pointerY - history[2], the travel over the
                        // last three samples. Travel over 10 gives 10 and under -10 gives -10;
                        // anything from -10 to 10 gives 0, so no fling.
                        if ((step = GameScreen2.pointerY - self.history[constants[2]] + (self.history[constants[2]] - self.history[constants[1]]) + (self.history[constants[1]] - self.history[constants[6]])) > constants[8]) {
                            step = constants[8];
                        } else if (step < constants[9]) {
                            step = constants[9];
                        } else {
                            step = constants[2];
                        }

                        // Negated, so a swipe down by more than 10 gives -1000 and advance lowers
                        // targetY.
                        self.flingVelocity = -step * constants[10];
                    }
                }

                // Every handled release ends the hold, whichever branch ran.
                self.held = constants[2] != 0;
                self.idleFrames = constants[2];
                GameScreen2.pointerReleasedFlag = constants[2] != 0;
            }

            // position repeats pageIndex even on frames where snapping is false.
            ScrollUpdate result = new ScrollUpdate();
            result.position = self.pageIndex;
            result.snapping = (snapping & constants[1]) != 0;
            result.dragging = self.held;
            return result;
        } else {
            // Same logic using pointerX and the X fields, with one row of pages and no grid.
            final Scroller self = this;
            final int left = this.originX;
            final int top = self.originY;
            final int width = self.viewX;
            final int height = self.viewY;

            if (GameScreen2.pointerDown) {
                if (self.held || !GameScreen2.isPointerInArea(left, top, width, height)) {
                    if (self.held) {
                        ++self.idleFrames;
                        if (self.idleFrames > constants[4]
                                && self.lastTouch == GameScreen2.pointerX && !self.locked) {
                            self.lastTouch = constants[5];
                            // Horizontal selection ignores columns: the page is the offset plus
                            // the pointer's distance from left, divided by pageSize.
                            self.pageIndex = (self.targetX + GameScreen2.pointerX - left) / self.pageSize;
                        }

                        int delta;
                        if ((delta = GameScreen2.pointerX - self.history[constants[2]])
                                != 0 && self.pageIndex != constants[3]) {
                            self.pageIndex = constants[3];
                        }

                        int slot;
                        for (slot = self.history.length - constants[1]; slot > 0; --slot) {
                            self.history[slot] = self.history[slot - constants[1]];
                        }

                        self.history[constants[2]] = GameScreen2.pointerX;
                        self.targetX -= delta;
                        if (self.targetX < 0) {
                            self.targetX = constants[2];
                        }

                        if (self.targetX > self.maxX) {
                            self.targetX = self.maxX;
                        }

                        // dragging past either end moves at half speed
                        if (self.posX < 0 || self.posX > self.maxX) {
                            delta /= constants[6];
                        }

                        self.posX -= delta;
                    }
                } else {
                    for (int index = constants[2]; index < self.history.length; ++index) {
                        self.history[index] = GameScreen2.pointerX;
                    }

                    self.lastTouch = GameScreen2.pointerX;
                    self.held = constants[1] != 0;
                    self.pageIndex = constants[3];
                    // a touch that stops a running fling does not select anything
                    self.locked = self.flingVelocity != 0 ? (constants[1] & constants[1]) != 0 : (constants[2] & constants[1]) != 0;
                    self.flingVelocity = constants[2];
                }
            }

            int snapping = constants[2];
            if (GameScreen2.pointerReleasedFlag && self.held) {
                final int releaseDelta = GameScreen2.pointerX - self.history[constants[2]];
                GameScreen2.pointerReleasedFlag = constants[2] != 0;
                // Same tap, long-press, spring-back and fling rules as the vertical branch, on the
                // X axis.
                if (MathUtil.abs(releaseDelta) < constants[7] && MathUtil.abs(GameScreen2.pointerX - self.lastTouch) < constants[7] && !self.locked) {
                    self.flingVelocity = constants[2];
                    self.targetX = Math.max(constants[2], Math.min(self.posX, self.maxX));
                    self.lastTouch = constants[5];
                    self.pageIndex = (self.targetX + GameScreen2.pointerX - left) / self.pageSize;
                    self.idleFrames = constants[2];
                    snapping = constants[1];
                } else if (self.pageIndex != constants[3] && self.idleFrames > constants[4]) {
                    self.idleFrames = constants[2];
                    snapping = constants[1];
                } else if (self.pageIndex == constants[3] && !self.locked) {
                    if (self.posX < 0) {
                        self.targetX = constants[2];
                    } else if (self.posX > self.maxX) {
                        self.targetX = self.maxX;
                    } else {
                        // fling speed from the movement over the last frames, clamped
                        int step;
                        if ((step = GameScreen2.pointerX - self.history[constants[2]] + (self.history[constants[2]] - self.history[constants[1]]) + (self.history[constants[1]] - self.history[constants[6]])) > constants[8]) {
                            step = constants[8];
                        } else if (step < constants[9]) {
                            step = constants[9];
                        } else {
                            step = constants[2];
                        }

                        self.flingVelocity = -step * constants[10];
                    }
                }

                self.held = constants[2] != 0;
                self.idleFrames = constants[2];
                GameScreen2.pointerReleasedFlag = constants[2] != 0;
            }

            ScrollUpdate result = new ScrollUpdate();
            result.position = self.pageIndex;
            result.snapping = (snapping & constants[1]) != 0;
            result.dragging = self.held;
            return result;
        }
    }

    /**
     * Moves the fling and then the easing once per call. Neither moves while the pointer is held.
     */
    public final void advance() {
        if (this.flingVelocity != 0 && !this.held) {
            if (this.vertical) {
                // Steps by flingVelocity / 100. At a bound the target is clamped and posY is left
                // for the easing below; otherwise posY jumps straight to the target.
                this.targetY += this.flingVelocity / constants[10];
                if (this.targetY < 0) {
                    this.targetY = constants[2];
                } else if (this.targetY > this.maxY) {
                    this.targetY = this.maxY;
                } else {
                    this.posY = this.targetY;
                }
            } else {
                this.targetX += this.flingVelocity / constants[10];
                if (this.targetX < 0) {
                    this.targetX = constants[2];
                } else if (this.targetX > this.maxX) {
                    this.targetX = this.maxX;
                } else {
                    this.posX = this.targetX;
                }
            }

            // fling slows down each step and stops once it is small
            this.flingVelocity = this.flingVelocity * constants[11] / constants[8];
            // The velocity scales by 9/10 each call and becomes 0 once it is strictly between -100
            // and 100. From 1000 it runs 900, 810, 729 and so on, reaching 94 after 22 calls,
            // which is zeroed. It keeps decaying even while the target sits clamped at a bound.
            if (this.flingVelocity < constants[10] && this.flingVelocity > constants[12]) {
                this.flingVelocity = constants[2];
            }
        }

        // ease the position toward the target, carrying the fractional remainder
        if (this.posX != this.targetX && !this.held) {
            // Each step covers about a quarter of the gap: (gap << 2) >> 4, with the low 4 bits
            // kept in accumX. For a gap of 10, accumX is 40, pos gains 2 and 8 carries over. A sum
            // of -40 moves -3 and carries 8.
            this.velX = this.targetX - this.posX << constants[6];
            // accumX is not cleared when posX reaches the target, so any remainder carries into
            // the next move.
            this.accumX += this.velX;
            this.posX += this.accumX >> constants[13];
            this.accumX &= constants[14];
        }

        if (this.posY != this.targetY && !this.held) {
            // Same quarter-gap easing for Y, with its own remainder.
            this.velY = this.targetY - this.posY << constants[6];
            this.accumY += this.velY;
            this.posY += this.accumY >> constants[13];
            this.accumY &= constants[14];
        }
    }

    /**
     * Sets the geometry and orientation and derives the limit for the active axis from n pages.
     * For example, 10 pages of 50 in a view 200 tall give maxY 300, and 3 pages give -50, which is
     * raised to 0. The max of the other axis keeps its previous value, and the targets are not
     * re-clamped.
     */
    public final void configure(final int n, final int pageSize, final int originX, final int originY, final int viewX, final int viewY,
                                final boolean vertical, final int columns) {
        this.originX = originX;
        this.originY = originY;
        this.pageSize = pageSize;
        this.viewX = viewX;
        this.viewY = viewY;
        this.vertical = vertical;
        this.columns = columns;

        if (vertical) {
            this.maxY = n * pageSize - viewY;
        } else {
            this.maxX = n * pageSize - viewX;
        }

        // Content shorter than the view cannot scroll.
        if (this.maxY < 0) {
            this.maxY = constants[2];
        }

        if (this.maxX < 0) {
            this.maxX = constants[2];
        }
    }

    /**
     * Aims the target so that a page starting at offset sits mid-view. For example, offset 150,
     * viewY 200 and pageSize 50 give 150 - 75 = 75. The result is clamped to 0..max, and advance
     * then moves the position there.
     */
    public final void centerOn(final int offset) {
        if (this.vertical) {
            this.targetY = offset - (this.viewY - this.pageSize) / constants[6];
            if (this.targetY < 0) {
                this.targetY = constants[2];
            }

            if (this.targetY > this.maxY) {
                this.targetY = this.maxY;
            }
        } else {
            this.targetX = offset - (this.viewX - this.pageSize) / constants[6];
            if (this.targetX < 0) {
                this.targetX = constants[2];
            }

            if (this.targetX > this.maxX) {
                this.targetX = this.maxX;
            }
        }
    }

    /**
     * Fills constants. The static block calls it, and it must run again after clears before any
     * Scroller is built.
     */
    public static void cinitclone() {
        initConstants();
    }

    /**
     * The values, by index: 3 is the history length, 1 is true, 0 is zero, -1 means no page, 5 is
     * the long-press frame count, -1000 is the spent-touch marker, and 2 is the divisor and shift.
     * Then come 20 as the tap distance, 10 and -10 as the fling clamps, 100 as the fling scale, 9
     * as the decay factor, -100 as the stop bound, 4 as the easing shift and 15 as the remainder
     * mask.
     */
    private static void initConstants() {
        constants = new int[]{Integer.valueOf(3).intValue(),
                Integer.valueOf(1 << 0).intValue(),
                0,
                Integer.valueOf(-(1 << 0)).intValue(), 5,
                -1000,
                1 << 1,
                15 - 10 << 2,
                10,
                -10,
                100,
                9,
                -100,
                1 << 2,
                0xb5 ^ 0xba
        };
    }

    /**
     * After this, building a Scroller or calling reset, update or the apply methods throws
     * NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        constants = null;
    }
}
