/*
 * Tracks a pointer drag over a rectangular list or grid region and turns it into a scroll target
 * plus a spring-smoothed render position, and reports taps, holds and drags. computeScroll reads
 * the shared MainGameCanvas pointer state each frame, moves the target position (scrollPos or
 * altScrollPos, chosen by vertical) and starts a fling on release. stepFling then advances the
 * fling and eases settledPos/settledAltPos toward the target. applyToCanvas uses the settled
 * values to clip and translate drawing. configure must run before computeScroll, since cellSize
 * divides pointer offsets and the max bounds clamp motion.
 */
package app.settings;

/**
 * Physics-based scroll engine supporting drag tracking and fling with decay.
 */
public final class FlingScroller {

    /**
     * Table of every numeric value the class uses, filled by initConstants at class load and
     * nulled by clears; the methods index into it instead of using literals.
     */
    private static int[] constants;

    static {
        // The table is filled right after this call, and the fields and constructor that read
        // constants rely on this block having finished.
        Static.regClass(30);
        cinitclone();
    }

    /**
     * left/top are the region's corner, while right and bottom act as its extents: they go in the
     * width and height slots of setClipScaled and are subtracted from the content length in
     * configure.
     */
    public int left, top, right, bottom;
    private boolean vertical;
    /**
     * Size of one item in pixels on both axes; pointer offsets are divided by it to get an item
     * index, so it must be non-zero before computeScroll selects.
     */
    public int cellSize;
    public int settledPos;    // axis position used for rendering (lerped)
    /**
     * Render position on the vertical axis; like settledPos it trails its target through the
     * spring in stepFling and may pass the clamped range during a drag.
     */
    public int settledAltPos;
    /**
     * Takes vertical from constants[1] and a pointer history of length constants[0]; configure
     * later overrides the axis.
     */
    public FlingScroller() {
        vertical = (constants[1] != 0);
        history = new int[constants[0]];
    }

    /**
     * Sets positions, spring state, bounds and extents to constants[2]; left, top, cellSize, the
     * drag flags, history and flingVelocity keep their values.
     */
    public final void resetState() {
        scrollPos = constants[2];
        altScrollPos = constants[2];
        settledPos = constants[2];
        settledAltPos = constants[2];
        delta = constants[2];
        altDelta = constants[2];
        velocity = constants[2];
        altVelocity = constants[2];
        maxPos = constants[2];
        maxAltPos = constants[2];
        right = constants[2];
        bottom = constants[2];
    }

    /**
     * True only when all twelve values that resetState writes equal zero.
     */
    public boolean isAtRest() {
        return scrollPos == 0 && altScrollPos == 0 && settledPos == 0 && settledAltPos == 0 && delta == 0 && altDelta == 0 && velocity == 0 && altVelocity == 0 && maxPos == 0 && maxAltPos == 0 && right == 0 && bottom == 0;
    }

    /**
     * Apply scroll offset to a canvas graphics context.
     */
    public final void applyToCanvasBounds(GraphicsContext canvas, int x, int y, int w, int h) {
        // Clips to the given box rather than the configured region, with the height shortened by
        // constants[1].
        canvas.setClipScaled(x, y, w, h - constants[1]);
        // Moving by the negated origin first makes the scroll shift independent of whatever
        // translation the canvas already had.
        canvas.translateScaled(-canvas.getOriginX(), -canvas.getOriginY());
        // Uses the settled positions, so drawing follows the spring-smoothed scroll rather than
        // the raw target.
        canvas.translateScaled(-settledPos, -settledAltPos);
    }

    /**
     * Same clip and translation as applyToCanvasBounds, with the configured region as the clip
     * box.
     */
    public final void applyToCanvas(GraphicsContext canvas) {
        canvas.setClipScaled(left, top, right, bottom - constants[1]);
        canvas.translateScaled(-canvas.getOriginX(), -canvas.getOriginY());
        canvas.translateScaled(-settledPos, -settledAltPos);
    }

    /**
     * Processes pointer input for this frame and returns the selected item and drag state.
     */
    public final ScrollResult computeScroll() {
        // The two branches mirror each other: vertical reads pointerY and moves
        // altScrollPos/settledAltPos, the other reads pointerX and moves scrollPos/settledPos;
        // only the vertical branch maps a grid cell to an index through columnCount.
        if (this.vertical) {
            FlingScroller fs = this;
            int fl = fs.left, ft = fs.top, fr = fs.right, fb = fs.bottom;
            boolean overscrolled = false;
            if (MainGameCanvas.dragging) {
                // A press that starts inside the region begins tracking. The history is filled
                // with the current coordinate so the first delta and the release motion start from
                // zero, and any selection is cleared to constants[3].
                if (!fs.tracking && MainGameCanvas.isPointerInRegion(fl, ft, fr, fb)) {
                    for (int j = constants[2]; j < fs.history.length; j++) fs.history[j] = MainGameCanvas.pointerY;
                    fs.anchor = MainGameCanvas.pointerY;
                    fs.tracking = (constants[1] != 0);
                    fs.pageIndex = constants[3];
                    // locked records whether a fling was still running when this press began,
                    // choosing between two constant-derived flags; while it is set, the hold and
                    // tap selection paths are skipped. The running fling stops either way.
                    fs.locked = fs.flingVelocity != 0 ? (constants[1] & 1) != 0 : (constants[2] & 1) != 0;
                    fs.flingVelocity = constants[2];
                } else if (fs.tracking) {
                    // stillFrames counts the frames of this press; once it passes constants[4]
                    // with the pointer exactly on the anchor, the press is treated as a hold on an
                    // item.
                    fs.stillFrames += constants[1];
                    if (fs.stillFrames > constants[4] && fs.anchor == MainGameCanvas.pointerY && !fs.locked) {
                        // Replacing the anchor with constants[5] stops the hold from firing again
                        // on later frames, unless the pointer sits at that value.
                        fs.anchor = constants[5];
                        if (fs.columnCount > constants[1]) {
                            // Example: cellSize 40, columnCount 3, altScrollPos 100 and pointerY
                            // 30 below top give row 130/40 = 3; scrollPos 0 and pointerX 50 past
                            // left give column 1; page = 3*3+1 = 10.
                            int gcy = (fs.altScrollPos + MainGameCanvas.pointerY - ft) / fs.cellSize;
                            int gcx = (fs.scrollPos + MainGameCanvas.pointerX - fl) / fs.cellSize;
                            fs.pageIndex = gcy * fs.columnCount + gcx;
                        } else {
                            fs.pageIndex = (fs.altScrollPos + MainGameCanvas.pointerY - ft) / fs.cellSize;
                        }
                    }
                    int dy;
                    // dy is the movement since the previous frame, since history[constants[2]]
                    // holds the latest sample; any movement cancels a selection already made.
                    if ((dy = MainGameCanvas.pointerY - fs.history[constants[2]]) != 0 && fs.pageIndex != constants[3]) {
                        fs.pageIndex = constants[3];
                    }
                    // Shifts the history one slot toward the end, dropping the oldest sample,
                    // before the new one is stored at the front.
                    for (int j = fs.history.length - constants[1]; j > 0; j--) {
                        fs.history[j] = fs.history[j - constants[1]];
                    }
                    fs.history[constants[2]] = MainGameCanvas.pointerY;
                    // Positive dy lowers the target. The target is clamped to the scroll range but
                    // the settled value is not, so it can overshoot; outside the range the move is
                    // divided by constants[6] to resist the pull.
                    fs.altScrollPos -= dy;
                    if (fs.altScrollPos < 0) fs.altScrollPos = constants[2];
                    if (fs.altScrollPos > fs.maxAltPos) fs.altScrollPos = fs.maxAltPos;
                    if (fs.settledAltPos < 0 || fs.settledAltPos > fs.maxAltPos) dy /= constants[6];
                    fs.settledAltPos -= dy;
                }
            }
            // The released flag is cleared at once, so this release is handled a single time.
            if (MainGameCanvas.released && fs.tracking) {
                int dy = MainGameCanvas.pointerY - fs.history[constants[2]];
                MainGameCanvas.released = constants[2] != 0;
                // A short release that is not locked counts as a tap: both the last-frame move and
                // the distance from the anchor are below constants[7]. The fling stops, the target
                // becomes the settled position clamped into range, and the tapped item is selected
                // as in a hold.
                if (MathUtil.abs(dy) < constants[7] && MathUtil.abs(MainGameCanvas.pointerY - fs.anchor) < constants[7] && !fs.locked) {
                    fs.flingVelocity = constants[2];
                    fs.altScrollPos = Math.max(constants[2], Math.min(fs.settledAltPos, fs.maxAltPos));
                    fs.anchor = constants[5];
                    if (fs.columnCount > constants[1]) {
                        int gcy = (fs.altScrollPos + MainGameCanvas.pointerY - ft) / fs.cellSize;
                        int gcx = (fs.scrollPos + MainGameCanvas.pointerX - fl) / fs.cellSize;
                        fs.pageIndex = gcy * fs.columnCount + gcx;
                    } else {
                        fs.pageIndex = (fs.altScrollPos + MainGameCanvas.pointerY - ft) / fs.cellSize;
                    }
                    fs.stillFrames = constants[2];
                    overscrolled = constants[1] != 0;
                } else if (fs.pageIndex != constants[3] && fs.stillFrames > constants[4]) {
                    fs.stillFrames = constants[2];
                    overscrolled = constants[1] != 0;
                } else if (fs.pageIndex == constants[3] && !fs.locked) {
                    if (fs.settledAltPos < 0) {
                        fs.altScrollPos = constants[2];
                    } else if (fs.settledAltPos > fs.maxAltPos) {
                        fs.altScrollPos = fs.maxAltPos;
                    } else {
                        // The three differences telescope to pointerY - history[constants[6]], the
                        // motion across the last few samples.
                        int totalDy = MainGameCanvas.pointerY - fs.history[constants[2]] + (fs.history[constants[2]] - fs.history[constants[1]]) + (fs.history[constants[1]] - fs.history[constants[6]]);
                        // Above constants[8] gives constants[8], below constants[9] gives
                        // constants[9], anything between gives constants[2]; the result is scaled
                        // by constants[10] and negated to match the altScrollPos -= dy direction
                        // of the drag.
                        int dx2 = totalDy > constants[8] ? constants[8] : (totalDy < constants[9] ? constants[9] : constants[2]);
                        fs.flingVelocity = -dx2 * constants[10];
                    }
                }
                // Tracking ends whatever case applied, so the next press inside the region starts
                // fresh.
                fs.tracking = constants[2] != 0;
                fs.stillFrames = constants[2];
                MainGameCanvas.released = constants[2] != 0;
            }
            // A new result is built on each call; page keeps its value across frames until a press
            // or movement clears it.
            ScrollResult result = new ScrollResult();
            result.page = fs.pageIndex;
            result.overscrolled = (overscrolled ? (constants[1] != 0) : (constants[2] != 0));
            result.tracking = fs.tracking;
            return result;
        } else {
            FlingScroller fs = this;
            int fl = fs.left, ft = fs.top, fr = fs.right, fb = fs.bottom;
            boolean overscrolled = false;
            if (MainGameCanvas.dragging) {
                if (!fs.tracking && MainGameCanvas.isPointerInRegion(fl, ft, fr, fb)) {
                    for (int j = constants[2]; j < fs.history.length; j++) fs.history[j] = MainGameCanvas.pointerX;
                    fs.anchor = MainGameCanvas.pointerX;
                    fs.tracking = (constants[1] != 0);
                    fs.pageIndex = constants[3];
                    fs.locked = fs.flingVelocity != 0 ? (constants[1] & 1) != 0 : (constants[2] & 1) != 0;
                    fs.flingVelocity = constants[2];
                } else if (fs.tracking) {
                    fs.stillFrames += constants[1];
                    if (fs.stillFrames > constants[4] && fs.anchor == MainGameCanvas.pointerX && !fs.locked) {
                        fs.anchor = constants[5];
                        // Single-row index. Example: scrollPos 120, pointerX 20 past left and
                        // cellSize 50 give item 140/50 = 2.
                        fs.pageIndex = (fs.scrollPos + MainGameCanvas.pointerX - fl) / fs.cellSize;
                    }
                    int dx;
                    if ((dx = MainGameCanvas.pointerX - fs.history[constants[2]]) != 0 && fs.pageIndex != constants[3]) {
                        fs.pageIndex = constants[3];
                    }
                    for (int j = fs.history.length - constants[1]; j > 0; j--) {
                        fs.history[j] = fs.history[j - constants[1]];
                    }
                    fs.history[constants[2]] = MainGameCanvas.pointerX;
                    fs.scrollPos -= dx;
                    if (fs.scrollPos < 0) fs.scrollPos = constants[2];
                    if (fs.scrollPos > fs.maxPos) fs.scrollPos = fs.maxPos;
                    if (fs.settledPos < 0 || fs.settledPos > fs.maxPos) dx /= constants[6];
                    fs.settledPos -= dx;
                }
            }
            if (MainGameCanvas.released && fs.tracking) {
                int dx = MainGameCanvas.pointerX - fs.history[constants[2]];
                MainGameCanvas.released = constants[2] != 0;
                if (MathUtil.abs(dx) < constants[7] && MathUtil.abs(MainGameCanvas.pointerX - fs.anchor) < constants[7] && !fs.locked) {
                    fs.flingVelocity = constants[2];
                    fs.scrollPos = Math.max(constants[2], Math.min(fs.settledPos, fs.maxPos));
                    fs.anchor = constants[5];
                    fs.pageIndex = (fs.scrollPos + MainGameCanvas.pointerX - fl) / fs.cellSize;
                    fs.stillFrames = constants[2];
                    overscrolled = constants[1] != 0;
                } else if (fs.pageIndex != constants[3] && fs.stillFrames > constants[4]) {
                    fs.stillFrames = constants[2];
                    overscrolled = constants[1] != 0;
                } else if (fs.pageIndex == constants[3] && !fs.locked) {
                    if (fs.settledPos < 0) {
                        fs.scrollPos = constants[2];
                    } else if (fs.settledPos > fs.maxPos) {
                        fs.scrollPos = fs.maxPos;
                    } else {
                        // Telescopes to pointerX - history[constants[6]], then is bucketed and
                        // scaled as on the vertical axis.
                        int totalDx = MainGameCanvas.pointerX - fs.history[constants[2]] + (fs.history[constants[2]] - fs.history[constants[1]]) + (fs.history[constants[1]] - fs.history[constants[6]]);
                        int dy2 = totalDx > constants[8] ? constants[8] : (totalDx < constants[9] ? constants[9] : constants[2]);
                        fs.flingVelocity = -dy2 * constants[10];
                    }
                }
                fs.tracking = constants[2] != 0;
                fs.stillFrames = constants[2];
                MainGameCanvas.released = constants[2] != 0;
            }
            ScrollResult result = new ScrollResult();
            result.page = fs.pageIndex;
            result.overscrolled = (overscrolled ? (constants[1] != 0) : (constants[2] != 0));
            result.tracking = fs.tracking;
            return result;
        }
    }

    /**
     * Advance one frame of momentum + spring-damper animation.
     */
    public final void stepFling() {
        // Fling and spring run only while not tracking, so a new press freezes both.
        if (flingVelocity != 0 && !tracking) {
            if (vertical) {
                // Each frame moves the target by flingVelocity / constants[10], so a fling started
                // as -d*constants[10] first moves by exactly -d. At an edge the target is clamped
                // and the spring below pulls settled to it; inside the range settled jumps with
                // the target.
                altScrollPos += flingVelocity / constants[10];
                if (altScrollPos < 0) altScrollPos = constants[2];
                else if (altScrollPos > maxAltPos) altScrollPos = maxAltPos;
                else settledAltPos = altScrollPos;
            } else {
                scrollPos += flingVelocity / constants[10];
                if (scrollPos < 0) scrollPos = constants[2];
                else if (scrollPos > maxPos) scrollPos = maxPos;
                else settledPos = scrollPos;
            }
            // Shrinks the speed by constants[11]/constants[8] each frame; once it lies strictly
            // between constants[12] and constants[10] it is zeroed, ending the fling.
            flingVelocity = flingVelocity * constants[11] / constants[8];
            if (flingVelocity < constants[10] && flingVelocity > constants[12]) flingVelocity = constants[2];
        }
        if (settledPos != scrollPos && !tracking) {
            // Spring step: the gap is shifted left by constants[6] bits and added to velocity,
            // whose value shifted right by constants[13] moves settledPos; the mask constants[14]
            // then keeps only those bits of velocity for the next frame.
            delta = scrollPos - settledPos << constants[6];
            velocity += delta;
            settledPos += velocity >> constants[13];
            velocity &= constants[14];
        }
        // Same spring on the vertical axis, run independently of the horizontal one.
        if (settledAltPos != altScrollPos && !tracking) {
            altDelta = altScrollPos - settledAltPos << constants[6];
            altVelocity += altDelta;
            settledAltPos += altVelocity >> constants[13];
            altVelocity &= constants[14];
        }
    }

    /**
     * Only the chosen axis's max is recomputed, as content length minus view extent: maxPage 10,
     * cellSize 40 and bottom 300 give maxAltPos 100. The other max keeps its earlier value, and
     * either max is set to constants[2] if negative.
     */
    public final void configure(int maxPage, int cellSize, int left, int top, int right, int bottom, boolean vertical, int columns) {
        this.left = left;
        this.top = top;
        this.cellSize = cellSize;
        this.right = right;
        this.bottom = bottom;
        this.vertical = vertical;
        this.columnCount = columns;
        if (vertical) maxAltPos = maxPage * cellSize - bottom;
        else maxPos = maxPage * cellSize - right;
        if (maxAltPos < 0) maxAltPos = constants[2];
        if (maxPos < 0) maxPos = constants[2];
    }

    /**
     * Moves only the target: subtracts (extent minus one cell) divided by constants[6] from pos
     * and clamps into range; the settled value follows later through stepFling.
     */
    public final void setPosition(int pos) {
        if (vertical) {
            altScrollPos = pos - (bottom - cellSize) / constants[6];
            if (altScrollPos < 0) altScrollPos = constants[2];
            if (altScrollPos > maxAltPos) altScrollPos = maxAltPos;
        } else {
            scrollPos = pos - (right - cellSize) / constants[6];
            if (scrollPos < 0) scrollPos = constants[2];
            if (scrollPos > maxPos) scrollPos = maxPos;
        }
    }

    /**
     * Recent pointer coordinates on the active axis, newest at index constants[2], used for
     * per-frame deltas and fling speed.
     */
    private int[] history;
    /**
     * Target scroll positions, kept within the max bounds during a drag.
     */
    private int scrollPos, altScrollPos;
    /**
     * Spring state behind the settled positions, changed only by stepFling and resetState.
     */
    private int delta, altDelta, velocity, altVelocity;
    private int maxPos, maxAltPos;
    /**
     * Coordinate where the current press began, compared with the pointer to detect holds and
     * taps.
     */
    private int anchor;
    private int stillFrames;
    private boolean tracking, locked;
    /**
     * Signed fling speed on the active axis, scaled by constants[10].
     */
    private int flingVelocity;
    /**
     * Selected item, or constants[3] when there is none; reported as ScrollResult.page.
     */
    private int pageIndex;
    private int columnCount;
    public static FlingScroller instance;
    public static void cinitclone() {
        initConstants();
    }

    /**
     * Fills the fifteen-entry table; cinitclone can run it again after clears.
     */
    private static void initConstants() {
        constants = new int[15];
        constants[0] = "   ".length();
        constants[1] = " ".length();
        constants[2] = (0x62 ^ 0x7D) << " ".length() & ~((0x88 ^ 0x97) << " ".length());
        constants[3] = -" ".length();
        constants[4] = 0x59B ^ 0x59E;
        constants[5] = -(950 + 665 - 1332 + 717);
        constants[6] = " ".length() << " ".length();
        constants[7] = (0xf ^ 0xa) << (" ".length() << " ".length());
        constants[8] = (0xAD ^ 0xA8) << " ".length();
        constants[9] = -(0x76 ^ 0x7c);
        constants[10] = (0x88 ^ 0x91) << (" ".length() << " ".length());
        constants[11] = 0x38 ^ 0x31;
        constants[12] = -(0x30 ^ 0x54);
        constants[13] = " ".length() << (" ".length() << " ".length());
        constants[14] = 0xb5 ^ 0xba;
    }

    /**
     * After this, any use of constants throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        instance=null;
        constants = null;
    }
}
