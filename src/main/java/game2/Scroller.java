package game2;

/**
 * Drag, tap, long-press and fling scrolling over a strip or grid of equal-sized pages. When
 * horizontal is true, motion follows pointerY and the B fields; otherwise it follows pointerX and
 * the A fields. targetA and targetB stay within 0..max. posA and posB may overshoot during a drag
 * and ease back.
 */
public final class Scroller {

    private static int[] constants;
    public static Scroller instance;
    public int posA;
    public int posB;
    public int originX;
    public int originY;
    public int viewA;
    public int viewB;
    public int pageSize;
    private int accumA;
    private int accumB;
    private int velA;
    private int targetB;
    private int velB;
    private int targetA;
    private int maxB;
    private int maxA;
    /**
     * This reads constants, which the static block fills before any instance exists. After
     * clears(), construction throws NullPointerException.
     */
    private boolean horizontal = constants[1] != 0;
    private int columns;
    private boolean held;
    private int lastTouch;
    private boolean locked;
    private int flingVelocity;
    /**
     * The last three pointer samples on the scroll axis, newest at index 0.
     */
    private int[] history = new int[constants[0]];
    private int idleFrames;
    private int pageIndex;

    static {
        Static.regClass(30);
        cinitclone();
    }

    public Scroller() {
    }

    /**
     * Zeroes positions, targets, velocities, accumulators, limits and view sizes. Fling, hold,
     * selection and history are left unchanged.
     */
    public final void reset() {
        this.targetA = constants[2];
        this.targetB = constants[2];
        this.posA = constants[2];
        this.posB = constants[2];
        this.velA = constants[2];
        this.velB = constants[2];
        this.accumA = constants[2];
        this.accumB = constants[2];
        this.maxA = constants[2];
        this.maxB = constants[2];
        this.viewA = constants[2];
        this.viewB = constants[2];
    }

    /**
     * True only when all twelve values cleared by reset() are zero. flingVelocity and the hold
     * state are not checked.
     */
    public boolean isIdle() {
        return this.targetA == constants[2] && this.targetB == constants[2] && this.posA == constants[2] && this.posB == constants[2] && this.velA == constants[2] && this.velB == constants[2] && this.accumA == constants[2] && this.accumB == constants[2] && this.maxA == constants[2] && this.maxB == constants[2] && this.viewA == constants[2] && this.viewB == constants[2];
    }

    public final void applyTransformAt(final ScaledGraphics graphics, final int currentScreenOriginX, final int currentScreenOriginY,
                                       final int currentPageOriginX, final int currentPageOriginY) {
        // The last clip argument is one less than currentPageOriginY.
        graphics.setClip(currentScreenOriginX, currentScreenOriginY, currentPageOriginX, currentPageOriginY - constants[1]);
        // Cancels the current origin first, so the scroll offset starts from absolute zero instead
        // of adding to earlier translations.
        graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
        graphics.translate(-this.posA, -this.posB);
    }

    public final void applyTransform(final ScaledGraphics graphics) {
        // Same clip and translation as applyTransformAt, using the configured view rectangle.
        graphics.setClip(this.originX, this.originY, this.viewA, this.viewB - constants[1]);
        graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
        graphics.translate(-this.posA, -this.posB);
    }

    /**
     * Handles one frame of pointer input. The result gives the selected page (-1 if none), whether
     * a tap or long-press selection finished on release, and whether a hold is active.
     */
    public final ScrollUpdate update() {
        if (this.horizontal) {
            final Scroller self = this;
            final int left = this.originX;
            final int top = self.originY;
            final int width = self.viewA;
            final int height = self.viewB;

            if (GameScreen2.pointerDown) {
                // A press that starts outside the view never starts a hold.
                if (self.held || !GameScreen2.isPointerInArea(left, top, width, height)) {
                    if (self.held) {
                        ++self.idleFrames;
                        // A long press is more than 5 held frames with the pointer still at its
                        // touch-down coordinate. Setting lastTouch to -1000 keeps this from firing
                        // again in the same hold and makes the tap test on release fail.
                        if (self.idleFrames > constants[4]
                                && self.lastTouch == GameScreen2.pointerY && !self.locked) {
                            self.lastTouch = constants[5];
                            if (self.columns > constants[1]) {
                                // This finds the page under the pointer, counted from the scroll
                                // offset. With pageSize 50, targetB 120 and the pointer 30 below
                                // top, row is 3. With 4 columns and column 1, the index is 13.
                                // pageSize must be non-zero.
                                final int row = (self.targetB + GameScreen2.pointerY - top) / self.pageSize;
                                final int column = (self.targetA + GameScreen2.pointerX - left) / self.pageSize;
                                self.pageIndex = row * self.columns + column;
                            } else {
                                self.pageIndex = (self.targetB + GameScreen2.pointerY - top) / self.pageSize;
                            }
                        }

                        int delta;
                        // delta is the movement since the previous frame, and any movement cancels
                        // a selection.
                        if ((delta = GameScreen2.pointerY - self.history[constants[2]])
                                != 0 && self.pageIndex != constants[3]) {
                            self.pageIndex = constants[3];
                        }

                        int slot;
                        // Copies from the end downward so no sample is overwritten before it moves
                        // one slot older.
                        for (slot = self.history.length - constants[1]; slot > 0; --slot) {
                            self.history[slot] = self.history[slot - constants[1]];
                        }

                        self.history[constants[2]] = GameScreen2.pointerY;
                        self.targetB -= delta;
                        if (self.targetB < 0) {
                            self.targetB = constants[2];
                        }

                        if (self.targetB > self.maxB) {
                            self.targetB = self.maxB;
                        }

                        // dragging past either end moves at half speed
                        if (self.posB < 0 || self.posB > self.maxB) {
                            // Integer division truncates, so a 1-pixel step past an end is
                            // dropped.
                            delta /= constants[6];
                        }

                        self.posB -= delta;
                    }
                } else {
                    // Every slot gets the touch-down coordinate so the first delta and fling
                    // estimate start at zero.
                    for (int index = constants[2]; index < self.history.length; ++index) {
                        self.history[index] = GameScreen2.pointerY;
                    }

                    self.lastTouch = GameScreen2.pointerY;
                    self.held = constants[1] != 0;
                    self.pageIndex = constants[3];
                    // a touch that stops a running fling does not select anything
                    self.locked = self.flingVelocity != 0 ? (constants[1] & constants[1]) != 0 : (constants[2] & constants[1]) != 0;
                    self.flingVelocity = constants[2];
                }
            }
            int snapping = constants[2];
            if (GameScreen2.pointerReleasedFlag && self.held) {
                final int releaseDelta = GameScreen2.pointerY - self.history[constants[2]];
                GameScreen2.pointerReleasedFlag = constants[2] != 0;
                // A tap moves less than 20 since the last frame and since touch-down, and stops no
                // fling. The view stops where it is, kept within 0..max, and the page under the
                // pointer is selected.
                if (MathUtil.abs(releaseDelta) < constants[7] && MathUtil.abs(GameScreen2.pointerY - self.lastTouch) < constants[7] && !self.locked) {
                    self.flingVelocity = constants[2];
                    self.targetB = Math.max(constants[2], Math.min(self.posB, self.maxB));
                    self.lastTouch = constants[5];
                    if (self.columns > constants[1]) {
                        final int row = (self.targetB + GameScreen2.pointerY - top) / self.pageSize;
                        final int column = (self.targetA + GameScreen2.pointerX - left) / self.pageSize;
                        self.pageIndex = row * self.columns + column;
                    } else {
                        self.pageIndex = (self.targetB + GameScreen2.pointerY - top) / self.pageSize;
                    }

                    self.idleFrames = constants[2];
                    snapping = constants[1];
                } else if (self.pageIndex != constants[3] && self.idleFrames > constants[4]) {
                    self.idleFrames = constants[2];
                    snapping = constants[1];
                } else if (self.pageIndex == constants[3] && !self.locked) {
                    // On release while overscrolled, the view eases back to the nearest end and
                    // does not fling.
                    if (self.posB < 0) {
                        self.targetB = constants[2];
                    } else if (self.posB > self.maxB) {
                        self.targetB = self.maxB;
                    } else {
                        // fling speed from the movement over the last frames, clamped
                        int step;
                        // The three differences add up to pointer minus history[2]. A total within
                        // -10..10 gives no fling. Beyond that the speed is fixed at 10 and stored
                        // times 100, so a rise of 20 gives -1000.
                        if ((step = GameScreen2.pointerY - self.history[constants[2]] + (self.history[constants[2]] - self.history[constants[1]]) + (self.history[constants[1]] - self.history[constants[6]])) > constants[8]) {
                            step = constants[8];
                        } else if (step < constants[9]) {
                            step = constants[9];
                        } else {
                            step = constants[2];
                        }

                        self.flingVelocity = -step * constants[10];
                    }
                }

                // Release ends the hold whatever branch ran. A release while not held leaves
                // pointerReleasedFlag set.
                self.held = constants[2] != 0;
                self.idleFrames = constants[2];
                GameScreen2.pointerReleasedFlag = constants[2] != 0;
            }

            ScrollUpdate result = new ScrollUpdate();
            result.position = self.pageIndex;
            result.snapping = (snapping & constants[1]) != 0;
            result.dragging = self.held;
            return result;
        } else {
            // Same logic using pointerX and the A fields, with one row of pages and no grid.
            final Scroller self = this;
            final int left = this.originX;
            final int top = self.originY;
            final int width = self.viewA;
            final int height = self.viewB;

            if (GameScreen2.pointerDown) {
                if (self.held || !GameScreen2.isPointerInArea(left, top, width, height)) {
                    if (self.held) {
                        ++self.idleFrames;
                        if (self.idleFrames > constants[4]
                                && self.lastTouch == GameScreen2.pointerX && !self.locked) {
                            self.lastTouch = constants[5];
                            self.pageIndex = (self.targetA + GameScreen2.pointerX - left) / self.pageSize;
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
                        self.targetA -= delta;
                        if (self.targetA < 0) {
                            self.targetA = constants[2];
                        }

                        if (self.targetA > self.maxA) {
                            self.targetA = self.maxA;
                        }

                        // dragging past either end moves at half speed
                        if (self.posA < 0 || self.posA > self.maxA) {
                            delta /= constants[6];
                        }

                        self.posA -= delta;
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
                if (MathUtil.abs(releaseDelta) < constants[7] && MathUtil.abs(GameScreen2.pointerX - self.lastTouch) < constants[7] && !self.locked) {
                    self.flingVelocity = constants[2];
                    self.targetA = Math.max(constants[2], Math.min(self.posA, self.maxA));
                    self.lastTouch = constants[5];
                    self.pageIndex = (self.targetA + GameScreen2.pointerX - left) / self.pageSize;
                    self.idleFrames = constants[2];
                    snapping = constants[1];
                } else if (self.pageIndex != constants[3] && self.idleFrames > constants[4]) {
                    self.idleFrames = constants[2];
                    snapping = constants[1];
                } else if (self.pageIndex == constants[3] && !self.locked) {
                    if (self.posA < 0) {
                        self.targetA = constants[2];
                    } else if (self.posA > self.maxA) {
                        self.targetA = self.maxA;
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
     * One animation step: applies and decays any fling, then eases positions toward their targets.
     * Nothing moves while held.
     */
    public final void advance() {
        if (this.flingVelocity != 0 && !this.held) {
            if (this.horizontal) {
                // A velocity of 1000 moves the target 10 per step. When the target hits an end it
                // is clamped and pos is left to the easing below.
                this.targetB += this.flingVelocity / constants[10];
                if (this.targetB < 0) {
                    this.targetB = constants[2];
                } else if (this.targetB > this.maxB) {
                    this.targetB = this.maxB;
                } else {
                    this.posB = this.targetB;
                }
            } else {
                this.targetA += this.flingVelocity / constants[10];
                if (this.targetA < 0) {
                    this.targetA = constants[2];
                } else if (this.targetA > this.maxA) {
                    this.targetA = this.maxA;
                } else {
                    this.posA = this.targetA;
                }
            }

            // fling slows down each step and stops once it is small
            this.flingVelocity = this.flingVelocity * constants[11] / constants[8];
            // Decay by 9/10 gives 1000, 900, 810, 729 and so on. Once the value is strictly
            // between -100 and 100 it is set to zero.
            if (this.flingVelocity < constants[10] && this.flingVelocity > constants[12]) {
                this.flingVelocity = constants[2];
            }
        }

        // ease the position toward the target, carrying the fractional remainder
        if (this.posA != this.targetA && !this.held) {
            // Each step covers about a quarter of the gap: (gap << 2) >> 4, with the low 4 bits
            // kept in accumA. For a gap of 10, accumA is 40, pos gains 2 and 8 carries over. A sum
            // of -40 moves -3 and carries 8.
            this.velA = this.targetA - this.posA << constants[6];
            this.accumA += this.velA;
            this.posA += this.accumA >> constants[13];
            this.accumA &= constants[14];
        }

        if (this.posB != this.targetB && !this.held) {
            this.velB = this.targetB - this.posB << constants[6];
            this.accumB += this.velB;
            this.posB += this.accumB >> constants[13];
            this.accumB &= constants[14];
        }
    }

    /**
     * Only the scrolled axis gets a new limit: n pages times pageSize minus the view length,
     * floored at 0. For example, 10 × 48 − 320 = 160, and content shorter than the view gives 0.
     * The other limit keeps its old value.
     */
    public final void configure(final int n, final int pageSize, final int originX, final int originY, final int viewA, final int viewB,
                                final boolean horizontal, final int columns) {
        this.originX = originX;
        this.originY = originY;
        this.pageSize = pageSize;
        this.viewA = viewA;
        this.viewB = viewB;
        this.horizontal = horizontal;
        this.columns = columns;

        if (horizontal) {
            this.maxB = n * pageSize - viewB;
        } else {
            this.maxA = n * pageSize - viewA;
        }

        if (this.maxB < 0) {
            this.maxB = constants[2];
        }

        if (this.maxA < 0) {
            this.maxA = constants[2];
        }
    }

    /**
     * Targets the page starting at offset to sit centred in the view, clamped to 0..max. With view
     * 320, pageSize 48 and offset 240, the target is 104.
     */
    public final void centerOn(final int offset) {
        if (this.horizontal) {
            this.targetB = offset - (this.viewB - this.pageSize) / constants[6];
            if (this.targetB < 0) {
                this.targetB = constants[2];
            }

            if (this.targetB > this.maxB) {
                this.targetB = this.maxB;
            }
        } else {
            this.targetA = offset - (this.viewA - this.pageSize) / constants[6];
            if (this.targetA < 0) {
                this.targetA = constants[2];
            }

            if (this.targetA > this.maxA) {
                this.targetA = this.maxA;
            }
        }
    }

    public static void cinitclone() {
        initConstants();
    }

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
     * After this, creating or updating a Scroller throws NullPointerException until cinitclone()
     * runs again.
     */
    public static void clears() {
        instance = null;
        constants = null;
    }
}
