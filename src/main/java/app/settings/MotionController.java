package app.settings;

/**
 * Viewport scroll controller for one axis.
 *
 * Handles touch dragging, item selection by tap or hold, fling deceleration
 * and spring-based smoothing of the rendered offset.
 */
public final class MotionController {

    // Scroll positions
    private int scrollX, scrollY;         // Target scroll (clamped to bounds)
    public  int renderX, renderY;         // Rendered offset (spring-smoothed, may overshoot while dragging)

    // Spring state
    private int velocityX, velocityY;     // Spring step for the current frame
    private int accelX, accelY;           // Fractional remainder accumulator

    // Bounds (max scroll values)
    private int maxScrollX, maxScrollY;

    // Viewport geometry
    public int viewX, viewY;
    public int viewWidth, viewHeight;
    public int pageSize;                  // Item size along scroll axis

    /**
     * Shared reference, set to null by clears().
     */
    public static MotionController instance;

    // Touch tracking
    private int[] sampleHistory;          // Recent pointer positions for velocity
    private int lastSample;               // Pointer position at press (-1000 once an item was picked)
    private int holdTicks;                // Frames since the press
    private boolean touching;             // Pointer currently down

    // Fling
    private int flingVelocity;            // Post-release momentum
    private boolean locked;               // Press interrupted a fling; no item is picked

    // Grid support
    private int pageIndex;                // Selected item index (-1 = none)
    private int columnCount;              // Columns per row when scrolling along Y
    private boolean horizontal;           // true = scrolls along Y, false = scrolls along X

    // ── Constants ──
    private static final int HISTORY_LEN = 3;
    private static final int HOLD_THRESHOLD = 5;
    private static final int INERTIA_SHIFT = 2;
    private static final int SNAP_THRESHOLD = 20;
    private static final int VEL_MAX = 10;
    private static final int VEL_MIN = -10;
    private static final int FRICTION_NUM = 9;
    private static final int FRICTION_DEN = 10;
    private static final int VEL_SCALE = 100;

    static {
        Static.regClass(30);
        cinitclone();
    }

    public MotionController() {
        sampleHistory = new int[HISTORY_LEN];
        horizontal = true;
    }

    // ── Reset ──

    public final void reset() {
        // Touch, fling and selection state and the viewport position are left as they are.
        scrollX = scrollY = 0;
        renderX = renderY = 0;
        velocityX = velocityY = 0;
        accelX = accelY = 0;
        maxScrollX = maxScrollY = 0;
        viewWidth = viewHeight = 0;
    }

    // ── Query ──

    public boolean isIdle() {
        // Does not look at fling speed or touch state.
        return scrollX == 0 && scrollY == 0 &&
               renderX == 0 && renderY == 0 &&
               velocityX == 0 && velocityY == 0 &&
               accelX == 0 && accelY == 0 &&
               maxScrollX == 0 && maxScrollY == 0 &&
               viewWidth == 0 && viewHeight == 0;
    }

    // ── Graphics transformation ──

    /**
     * Clip to the given rect, reset the graphics offset, then apply the smoothed scroll offset.
     */
    public final void transformRect(app.settings.ScaledGraphics g, int x, int y, int w, int h) {
        g.setClip(x, y, w, h - 1);
        g.translate(-g.getOffsetX(), -g.getOffsetY());
        g.translate(-renderX, -renderY);
    }

    /**
     * Clip to the viewport, reset the graphics offset, then apply the smoothed scroll offset.
     */
    public final void transformBounds(app.settings.ScaledGraphics g) {
        g.setClip(viewX, viewY, viewWidth, viewHeight - 1);
        g.translate(-g.getOffsetX(), -g.getOffsetY());
        g.translate(-renderX, -renderY);
    }

    // ── Update (main touch logic) ──

    /**
     * Process touch input for the current frame.
     * Returns the selected item index (-1 if none), whether a selection was made,
     * and whether the pointer is still down.
     */
    public final MotionResult update() {
        // horizontal == true means tracking along Y.
        if (horizontal) return updateHorizontal();
        return updateVertical();
    }

    // ── Touch handling along Y ──

    private MotionResult updateHorizontal() {
        int vx = viewX;
        int vy = viewY;
        int vw = viewWidth;
        int vh = viewHeight;
        boolean snapped = false;

        // Touch press
        if (TouchInput.pointerDown) {
            if (!touching && TouchInput.inRect(vx, vy, vw, vh)) {
                for (int i = 0; i < sampleHistory.length; i++) {
                    sampleHistory[i] = TouchInput.pointerY;
                }
                lastSample = TouchInput.pointerY;
                touching = true;
                pageIndex = -1;
                // A press during a fling stops it. Neither a hold nor a tap can pick an item
                // during that touch.
                locked = flingVelocity != 0;
                flingVelocity = 0;
            } else if (touching) {
                holdTicks++;
                // A hold needs more than 5 frames with the pointer exactly at the press position.
                // Setting -1000 stops the hold test from firing again. It also makes the release
                // tap test fail for on-screen coordinates.
                if (holdTicks > HOLD_THRESHOLD && lastSample == TouchInput.pointerY &&
                    !locked) {
                    lastSample = -1000;
                    if (columnCount > 1) {
                        // Item under the finger, counted in content coordinates. Columns use
                        // pageSize as their width too. Example: scrollY 120, pointerY - vy 50,
                        // pageSize 40 gives row 4. With pointerX - vx 90 that is column 2, and 3
                        // columns give index 14.
                        int row = (scrollY + TouchInput.pointerY - vy) / pageSize;
                        int col = (scrollX + TouchInput.pointerX  - vx) / pageSize;
                        pageIndex = row * columnCount + col;
                    } else {
                        pageIndex = (scrollY + TouchInput.pointerY - vy) / pageSize;
                    }
                }

                // Any movement since the previous frame cancels a pick made by holding.
                int dy = TouchInput.pointerY - sampleHistory[0];
                if (dy != 0 && pageIndex != -1) {
                    pageIndex = -1;
                }

                // Newest sample is at index 0; the oldest drops off the end.
                for (int i = sampleHistory.length - 1; i > 0; i--) {
                    sampleHistory[i] = sampleHistory[i - 1];
                }
                sampleHistory[0] = TouchInput.pointerY;
                scrollY -= dy;
                if (scrollY < 0) scrollY = 0;
                if (scrollY > maxScrollY) scrollY = maxScrollY;

                // The target stays inside the bounds, but the rendered offset follows the finger
                // past the edges at half speed. This gives a rubber-band feel that the spring
                // undoes after release.
                if (renderY < 0 || renderY > maxScrollY) {
                    dy /= 2;
                }
                renderY -= dy;
            }
        }

        // Touch release
        if (TouchInput.pointerReleased && touching) {
            int dy = TouchInput.pointerY - sampleHistory[0];
            // The release is consumed so later code in the same frame does not handle it again.
            TouchInput.pointerReleased = false;

            // A tap means less than 20 movement both since the last frame and since the press. The
            // target is frozen at the shown offset, kept inside the bounds, so the picked index
            // matches what is on screen.
            if (MathUtil.abs(dy) < SNAP_THRESHOLD && MathUtil.abs(TouchInput.pointerY - lastSample) < SNAP_THRESHOLD &&
                !locked) {
                flingVelocity = 0;
                scrollY = renderY;
                if (scrollY < 0) scrollY = 0;
                if (scrollY > maxScrollY) scrollY = maxScrollY;
                lastSample = -1000;
                if (columnCount > 1) {
                    int row = (scrollY + TouchInput.pointerY - vy) / pageSize;
                    int col = (scrollX + TouchInput.pointerX  - vx) / pageSize;
                    pageIndex = row * columnCount + col;
                } else {
                    pageIndex = (scrollY + TouchInput.pointerY - vy) / pageSize;
                }
                holdTicks = 0;
                snapped = true;
            } else if (pageIndex != -1 && holdTicks > HOLD_THRESHOLD) {
                holdTicks = 0;
                snapped = true;
            } else if (pageIndex == -1 && !locked) {
                // Released while stretched past an edge: only the target goes back to the edge,
                // and the spring brings the view there.
                if (renderY < 0) {
                    scrollY = 0;
                } else if (renderY > maxScrollY) {
                    scrollY = maxScrollY;
                } else {
                    // The sum reduces to pointerY - sampleHistory[2], the movement over the last
                    // three samples.
                    int vel = TouchInput.pointerY - sampleHistory[0] +
                              (sampleHistory[0] - sampleHistory[1]) +
                              (sampleHistory[1] - sampleHistory[2]);
                    // Only movement beyond 10 starts a fling, always at the full 1000. Anything in
                    // -10..10 leaves no fling.
                    if (vel > VEL_MAX) {
                        vel = VEL_MAX;
                    } else if (vel < VEL_MIN) {
                        vel = VEL_MIN;
                    } else {
                        vel = 0;
                    }
                    // Scaled by 100 so friction can shrink it in whole numbers. The minus makes
                    // the content keep moving the way the finger pushed it.
                    flingVelocity = -vel * VEL_SCALE;
                }
            }

            touching = false;
            holdTicks = 0;
            TouchInput.pointerReleased = false;
        }

        MotionResult result = new MotionResult();
        result.page = pageIndex;
        result.snapped = snapped;
        result.touching = touching;
        return result;
    }

    // ── Touch handling along X ──

    private MotionResult updateVertical() {
        int vx = viewX;
        int vy = viewY;
        int vw = viewWidth;
        int vh = viewHeight;
        boolean snapped = false;

        // Touch press
        if (TouchInput.pointerDown) {
            if (!touching && TouchInput.inRect(vx, vy, vw, vh)) {
                for (int i = 0; i < sampleHistory.length; i++) {
                    sampleHistory[i] = TouchInput.pointerX;
                }
                lastSample = TouchInput.pointerX;
                touching = true;
                pageIndex = -1;
                locked = flingVelocity != 0;
                flingVelocity = 0;
            } else if (touching) {
                holdTicks++;
                if (holdTicks > HOLD_THRESHOLD && lastSample == TouchInput.pointerX &&
                    !locked) {
                    lastSample = -1000;
                    pageIndex = (scrollX + TouchInput.pointerX  - vx) / pageSize;
                }

                int dx = TouchInput.pointerX  - sampleHistory[0];
                if (dx != 0 && pageIndex != -1) {
                    pageIndex = -1;
                }

                for (int i = sampleHistory.length - 1; i > 0; i--) {
                    sampleHistory[i] = sampleHistory[i - 1];
                }
                sampleHistory[0] = TouchInput.pointerX;
                scrollX -= dx;
                if (scrollX < 0) scrollX = 0;
                if (scrollX > maxScrollX) scrollX = maxScrollX;

                if (renderX < 0 || renderX > maxScrollX) {
                    dx /= 2;
                }
                renderX -= dx;
            }
        }

        // Touch release
        if (TouchInput.pointerReleased && touching) {
            int dx = TouchInput.pointerX  - sampleHistory[0];
            TouchInput.pointerReleased = false;

            if (MathUtil.abs(dx) < SNAP_THRESHOLD && MathUtil.abs(TouchInput.pointerX - lastSample) < SNAP_THRESHOLD &&
                !locked) {
                flingVelocity = 0;
                scrollX = renderX;
                if (scrollX < 0) scrollX = 0;
                if (scrollX > maxScrollX) scrollX = maxScrollX;
                lastSample = -1000;
                pageIndex = (scrollX + TouchInput.pointerX  - vx) / pageSize;
                holdTicks = 0;
                snapped = true;
            } else if (pageIndex != -1 && holdTicks > HOLD_THRESHOLD) {
                holdTicks = 0;
                snapped = true;
            } else if (pageIndex == -1 && !locked) {
                if (renderX < 0) {
                    scrollX = 0;
                } else if (renderX > maxScrollX) {
                    scrollX = maxScrollX;
                } else {
                    int vel = TouchInput.pointerX  - sampleHistory[0] +
                              (sampleHistory[0] - sampleHistory[1]) +
                              (sampleHistory[1] - sampleHistory[2]);
                    if (vel > VEL_MAX) {
                        vel = VEL_MAX;
                    } else if (vel < VEL_MIN) {
                        vel = VEL_MIN;
                    } else {
                        vel = 0;
                    }
                    flingVelocity = -vel * VEL_SCALE;
                }
            }

            touching = false;
            holdTicks = 0;
            TouchInput.pointerReleased = false;
        }

        MotionResult result = new MotionResult();
        result.page = pageIndex;
        result.snapped = snapped;
        result.touching = touching;
        return result;
    }

    // ── Inertia physics (spring + fling deceleration) ──

    /**
     * Apply fling deceleration and spring-based smoothing.
     */
    public final void integrate() {
        // Fling deceleration
        if (flingVelocity != 0 && !touching) {
            if (horizontal) {
                scrollY += flingVelocity / VEL_SCALE;
                if (scrollY < 0) {
                    scrollY = 0;
                } else if (scrollY > maxScrollY) {
                    scrollY = maxScrollY;
                } else {
                    // While a fling stays inside the bounds the rendered offset tracks it exactly.
                    // Once it is clamped at an edge, the spring eases the rendered offset there.
                    renderY = scrollY;
                }
            } else {
                scrollX += flingVelocity / VEL_SCALE;
                if (scrollX < 0) {
                    scrollX = 0;
                } else if (scrollX > maxScrollX) {
                    scrollX = maxScrollX;
                } else {
                    renderX = scrollX;
                }
            }
            // Speed drops to 9/10 each frame and stops below 100, which is one pixel per frame.
            // From 1000 the steps are 10, 9, 8 pixels and so on.
            flingVelocity = flingVelocity * FRICTION_NUM / FRICTION_DEN;
            if (flingVelocity < VEL_SCALE && flingVelocity > -VEL_SCALE) {
                flingVelocity = 0;
            }
        }

        // Horizontal spring
        if (renderX != scrollX && !touching) {
            // Shift binds looser than minus, so this is (scrollX - renderX) * 4 in 1/16-pixel
            // units. renderX moves a quarter of the gap each frame, and the low four bits carry
            // over. For a gap of 10: 40 sixteenths, a move of 2, with 8 kept.
            velocityX = scrollX - renderX << INERTIA_SHIFT;
            accelX += velocityX;
            renderX += accelX >> 4;
            // Keeping only the low four bits leaves a remainder of 0..15 even for negative sums,
            // because >> rounds toward minus infinity.
            accelX &= 15;
        }

        // Vertical spring
        if (renderY != scrollY && !touching) {
            // Same quarter-gap spring as along X, in 1/16-pixel units.
            velocityY = scrollY - renderY << INERTIA_SHIFT;
            accelY += velocityY;
            renderY += accelY >> 4;
            accelY &= 15;
        }
    }

    // ── Configure viewport ──

    /**
     * Set up the viewport geometry and scroll bounds.
     *
     * @param count      number of items
     * @param pageSize   size of each item along the scroll axis
     * @param viewX      viewport left
     * @param viewY      viewport top
     * @param viewWidth  viewport width
     * @param viewHeight viewport height
     * @param horizontal true = scroll along Y, false = scroll along X
     * @param columnCount columns per row when scrolling along Y (grid if greater than 1)
     */    public final void configure(int count, int pageSize, int viewX, int viewY,
                                        int viewWidth, int viewHeight, boolean horizontal, int columnCount) {
        this.viewX = viewX;
        this.viewY = viewY;
        this.pageSize = pageSize;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.horizontal = horizontal;
        this.columnCount = columnCount;

        if (horizontal) {
            // Content length minus viewport, never below 0. Example: 10 items of 40 in a 300-high
            // view give 100. Only the active axis is recomputed.
            maxScrollY = count * pageSize - viewHeight;
        } else {
            maxScrollX = count * pageSize - viewWidth;
        }
        if (maxScrollY < 0) maxScrollY = 0;
        if (maxScrollX < 0) maxScrollX = 0;
    }

    // ── Center on item ──

    /**
     * Center the viewport on the item at the given scroll offset.
     */
    public final void centerOn(int itemIndex) {
        if (horizontal) {
            // itemIndex is used as the pixel offset of the item's start. The remaining space is
            // split evenly on both sides. Example: 200 - (300 - 40) / 2 = 70, then clamped.
            scrollY = itemIndex - (viewHeight - pageSize) / 2;
            if (scrollY < 0) scrollY = 0;
            if (scrollY > maxScrollY) scrollY = maxScrollY;
        } else {
            scrollX = itemIndex - (viewWidth - pageSize) / 2;
            if (scrollX < 0) scrollX = 0;
            if (scrollX > maxScrollX) scrollX = maxScrollX;
        }
    }

    // ── Static interface ──

    private static int[] INTS;

    public static void cinitclone() {
        INTS = new int[15];
        INTS[0] = "   ".length();
        INTS[1] = " ".length();
        INTS[2] = 0;
        INTS[3] = -" ".length();
        INTS[4] = 5;
        INTS[5] = -1000;
        INTS[6] = " ".length() << " ".length();
        INTS[7] = 20;
        INTS[8] = 10;
        INTS[9] = -10;
        INTS[10] = 100;
        INTS[11] = 9;
        INTS[12] = -100;
        INTS[13] = INTS[1] << INTS[6];
        INTS[14] = 15;
    }

    public static void clears() {
        instance = null;
        INTS = null;
    }
}
