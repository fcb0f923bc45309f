/*
 * Draws a branching lightning bolt from a head point to a set of target points, as an element of
 * Screen.primary. spawn drops targets too far from the head, and buildLightning turns the rest
 * into one point list per target. In each list a point's z holds the index of the point it links
 * to, and draw strokes each such link. update rebuilds the whole bolt on a fixed frame cadence and
 * can hop the head along the targets. It removes the effect once age passes a limit. The points,
 * head and lines fields are shared by these methods, and draw finds nothing to stroke until
 * buildLightning has filled lines.
 */
package app.settings;

public final class LightningEffect extends Screen {
    /**
     * A two-colour palette: the constants[1] entry strokes every link, and the constants[3] entry
     * (the caller's colour from spawn) strokes the extra lines on highlighted links.
     */
    private int[] values;
    /**
     * Target points; buildLightning rewrites their z and marker, and in chained looping mode
     * update takes targets off the front of this list.
     */
    private ItemList points;
    /**
     * One list per target, paired by index with points: the jagged path, its side branches and a
     * closing copy of the target, each linked by z to another point in the same list.
     */
    private ItemList[] lines;
    /**
     * Origin of the bolt; it stays null until buildLightning runs with a non-empty list, and
     * update uses null to send the effect to Screen.secondary instead.
     */
    private Point head;
    /**
     * Time in hundredths of a second (currentTimeMillis / 10) of the last head hop, so hops happen
     * at most once per 30 such units, that is 300 ms.
     */
    private long lastTime;
    /**
     * When set, targets are wired in list order, each segment starting at the previous target;
     * when clear, each segment starts at the head and targets are picked at random.
     */
    private boolean chained;
    private boolean looping;
    /**
     * Number of rebuilds so far; once it passes constants[14], update removes the effect.
     */
    private int age;
    private int phase;
    /**
     * counter counts the links visited in the current draw call. In chained looping mode draw
     * stops once counter reaches threshold, then raises threshold by constants[5], so each frame
     * reveals more links.
     */
    private int counter;
    private int threshold;
    /**
     * Shared by every method and filled at class load; after clears() sets it to null, any
     * constructor, update or draw that reads it throws NullPointerException until cinitclone runs
     * again.
     */
    private static int[] constants;

    static {
        // The table must be filled here, before any constructor or field read uses it.
        Static.regClass(16);
        cinitclone();
    }

    public LightningEffect() {
        super();
        // The palette gets its default colours here, and no head or lines are set, so the effect
        // draws nothing until buildLightning runs.
        final int[] values2 = new int[constants[0]];
        values2[constants[1]] = constants[2];
        values2[constants[3]] = constants[4];
        this.values = values2;
        this.points = new ItemList();
        this.lastTime = 0L;
        this.chained = (constants[1] != 0);
        this.looping = (constants[3] != 0);
        this.age = constants[1];
        this.phase = constants[1];
        this.counter = constants[1];
        this.threshold = constants[5];
    }

    /**
     * Keeps only the targets near point, builds the bolt from what is left and adds the effect to
     * Screen.primary. The list is filtered in place, so the caller's list object loses those
     * entries and is then kept as the effect's points.
     */
    public static void spawn(final ItemList list, final Point point,
                             final boolean chained, final int color) {
        final LightningEffect lightningEffect = new LightningEffect();
        lightningEffect.values[constants[3]] = color;
        for (int i = constants[1]; i < list.size(); ++i) {
            final Point point2;
            if ((point2 = (Point) list.elementAt(i)) != null) {
                // A target is dropped when either its x gap reaches constants[6] or its y gap
                // reaches constants[7]; null entries are skipped and stay in the list.
                if (Trig.abs(point2.x - point.x) >= constants[6]
                        || Trig.abs(point2.y - point.y) >= constants[7]) {
                    list.removeElementAt(i);
                    // Removing at i shifts later elements down one slot, so i is stepped back to
                    // re-examine the same slot.
                    --i;
                }
            }
        }
        lightningEffect.buildLightning(list, point, constants[3] != 0);
        Screen.primary.addElement(lightningEffect);
    }

    // Builds jagged segments from the head towards each target point, plus short side branches.
    private void buildLightning(final ItemList list, final Point head,
                                final boolean chained) {
        // An empty list changes nothing, so any earlier head and lines remain.
        if (list.size() != 0) {
            this.chained = chained;
            // Unchained targets are sorted in place by ascending x with a selection-style pass:
            // value tracks the current smallest candidate for slot i and is swapped forward
            // whenever a smaller x turns up.
            if (!chained) {
                final ItemList list2 = list;
                final int size = list.size();
                for (int i = constants[1]; i < size - constants[3]; ++i) {
                    Point value = (Point) list2.elementAt(i);
                    for (int j = i + constants[3]; j < size; ++j) {
                        final Point point2 = (Point) list2.elementAt(j);
                        if (value.x > point2.x) {
                            list2.setElementAt(value, j);
                            list2.setElementAt(point2, i);
                            value = point2;
                        }
                    }
                }
            }
            // The list object itself is stored, so later changes to it (update's head hop) affect
            // the same list the caller passed.
            this.points = list;
            this.head = head;
            this.lines = new ItemList[list.size()];
            for (int k = constants[1]; k < this.lines.length; ++k) {
                this.lines[k] = new ItemList();
            }
            // The head gets the constants[8] value in z and becomes the first point of the first
            // line.
            head.z = (byte) constants[8];
            this.lines[constants[1]].addElement(head);
            // n is the index of the target being wired; constants[8] serves as the "no target yet"
            // value, both here and as the marker of targets not yet picked.
            int n = constants[8];
            for (int l = constants[1]; l < list.size(); ++l) {
                int x = head.x;
                int y = head.y;
                // In chained mode every segment after the first starts from the previous target
                // instead of the head.
                if (chained && n != constants[8]) {
                    final Point point3;
                    x = (point3 = (Point) list.elementAt(n)).x;
                    y = point3.y;
                }
                // Counts the targets whose marker still holds constants[8], then picks one of them
                // at random and clears its marker so it is not picked twice. Example: with three
                // unpicked targets and a random value of 1, the scan passes the first unpicked one
                // (n4 goes 0 to 1) and takes the second.
                if (!chained) {
                    final ItemList list3 = list;
                    int n2 = constants[1];
                    for (int n3 = constants[1]; n3 < list3.size(); ++n3) {
                        if (((Point) list3.elementAt(n3)).marker == constants[8]) {
                            ++n2;
                        }
                    }
                    if (n2 != 0) {
                        final int randomInt = Trig.randomInt(n2);
                        int n4 = constants[1];
                        int m = constants[1];
                        n = constants[8];
                        while (m < list3.size()) {
                            if (((Point) list3.elementAt(m)).marker == constants[8]) {
                                if (randomInt == n4) {
                                    ((Point) list3.elementAt(m)).marker = (short) constants[1];
                                    n = m;
                                    break;
                                }
                                ++n4;
                            }
                            ++m;
                        }
                    } else {
                        n = constants[8];
                    }
                } else {
                    // Chained mode simply steps to the next target in list order.
                    ++n;
                }
                // New steps take z = n8 + n5, so consecutive steps get consecutive z values
                // counted from this list's current size.
                final int n5 = this.lines[n].size() - constants[3];
                final Point point4;
                // The direction from the start to the target, with the y difference negated to
                // match the negated sine used below when turning the angle back into an offset.
                final int atan2 = Trig.atan2(
                        (point4 = (Point) list.elementAt(n)).x - x, -(point4.y - y));
                // A random step length chosen once per segment and reused for all of its steps.
                final int n6 = Trig.randomInt(constants[9]) + constants[10];
                int n8 = constants[1];
                // Step n8 is placed n6 * n8 from the segment's start, along a direction jittered
                // around atan2 (step zero sits at the start itself). Every offset is measured from
                // the start rather than from the previous step, so the points wander around a
                // straight ray. The loop ends at the first step that is at least the target
                // distance minus constants[12] from the start.
                while (true) {
                    int n9 = constants[1];
                    if (n8 != 0) {
                        n9 = atan2 - constants[11] + Trig.randomInt(constants[10]);
                    }
                    final int normalizeAngle = Trig.normalizeAngle(n9);
                    // cos and sin come back scaled, so the product is shifted right by
                    // constants[10] to return to pixel units.
                    final int n10 = n6 * n8 * Trig.cos(normalizeAngle) >> constants[10];
                    final int n11 = -(n6 * n8 * Trig.sin(normalizeAngle)) >> constants[10];
                    final Point point5 = new Point(x + n10, y + n11, n8 + n5);
                    this.lines[n].addElement(point5);
                    if (Trig.distance(x, y, x + n10, y + n11) >= Trig
                            .distance(x, y, point4.x, point4.y)
                            - constants[12]) {
                        break;
                    }
                    ++n8;
                }
            }
            // Closes each line: the target's z is pointed at the line's last step and its marker
            // set to constants[8]. A copy of it is appended so draw highlights the final link.
            // Then each step (not the start point) gets a random number of short side spurs.
            for (int n12 = constants[1]; n12 < this.lines.length; ++n12) {
                final int size2 = this.lines[n12].size();
                final Point point6;
                (point6 = (Point) list.elementAt(n12)).z = (byte) (this.lines[n12]
                        .size() - constants[3]);
                point6.marker = (short) constants[8];
                final Point point7;
                (point7 = new Point(point6.x, point6.y, point6.z)).marker = (short) constants[8];
                this.lines[n12].addElement(point7);
                for (int n13 = constants[3]; n13 < size2; ++n13) {
                    final Point point8 = (Point) this.lines[n12].elementAt(n13);
                    // Each spur has a random angle built from constants[13] and a random length
                    // built from constants[11] and constants[10]. Its z is the step it sprouts
                    // from, and its marker is cleared, so it is drawn in the main colour only.
                    for (int randomInt2 = Trig.randomInt(constants[0]), n14 = constants[1]; n14 < randomInt2; ++n14) {
                        final int n15 = constants[13]
                                + Trig.randomInt(constants[13]);
                        final int n16 = constants[11]
                                + Trig.randomInt(constants[10]);
                        final int n17 = n16 * Trig.cos(Trig.normalizeAngle(n15)) >> constants[10];
                        final int n18 = -(n16 * Trig
                                .sin(Trig.normalizeAngle(n15))) >> constants[10];
                        final Point point9;
                        (point9 = new Point(point8.x + n17, point8.y + n18, n13)).marker = (short) constants[1];
                        this.lines[n12].addElement(point9);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds only on frames where frameCounter modulo constants[0] equals constants[3]. Each
     * rebuild first resets the z and marker of the head and of every target, so the random pick in
     * buildLightning sees every target as unpicked again.
     */
    @Override
    public final void update() {
        if (this.head != null) {
            try {
                if (GameCanvas.frameCounter % constants[0] == constants[3]) {
                    this.head.z = (byte) constants[8];
                    this.head.marker = (short) constants[8];
                    for (int i = constants[1]; i < this.points.size(); ++i) {
                        final Point point;
                        (point = (Point) this.points.elementAt(i)).marker = (short) constants[8];
                        point.z = (byte) constants[8];
                    }
                    // In chained looping mode, with more than constants[3] targets and over 300 ms
                    // since the last hop, the first target becomes the new head and leaves the
                    // list, so the bolt creeps along the chain.
                    if (this.chained && this.looping
                            && this.points.size() > constants[3]
                            && System.currentTimeMillis() / 10L
                            - this.lastTime > 30L) {
                        this.lastTime = System.currentTimeMillis() / 10L;
                        this.head = (Point) this.points.elementAt(constants[1]);
                        this.points.removeElementAt(constants[1]);
                    }
                    this.buildLightning(this.points, this.head, this.chained);
                    // The bolt is still rebuilt on the frame it is removed; threshold goes back to
                    // its starting value at the same time.
                    if (this.age > constants[14]) {
                        this.threshold = constants[5];
                        Screen.primary.removeElement(this);
                    }
                    this.age += constants[3];
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Runs on every update while head is null, adding this effect to Screen.secondary each
            // time.
            Screen.secondary.addElement(this);
        }
    }

    @Override
    public final void draw(final ScaledGraphics scaledGraphics) {
        // counter restarts every frame, and phase cycles upward, wrapping at constants[15].
        this.counter = constants[1];
        this.phase += constants[3];
        if (this.phase >= constants[15]) {
            this.phase = constants[1];
        }
        if (this.lines != null) {
            for (int i = constants[1]; i < this.lines.length; ++i) {
                for (int j = constants[1]; j < this.lines[i].size(); ++j) {
                    final Point point;
                    // Only points whose z is a valid index into the same list are drawn, as a line
                    // to the point at that index; both ends must be in view for the stroke itself.
                    // Highlighted points get an extra line shifted by constants[3] to the left in
                    // the highlight colour, and in chained looping mode one shifted to the right
                    // as well.
                    if ((point = (Point) this.lines[i].elementAt(j)).z >= 0) {
                        if (point.z < this.lines[i].size()) {
                            final Point point2 = (Point) this.lines[i].elementAt(point.z);
                            if (GameCanvas.isInView(point.x, point.y)
                                    && GameCanvas.isInView(point2.x, point2.y)) {
                                scaledGraphics.setColor(this.values[constants[1]]);
                                scaledGraphics.drawLine(point.x, point.y, point2.x, point2.y);
                                if (point.marker == constants[8]) {
                                    scaledGraphics.setColor(this.values[constants[3]]);
                                    scaledGraphics.drawLine(point.x - constants[3], point.y,
                                            point2.x - constants[3], point2.y);
                                    if (this.chained && this.looping) {
                                        scaledGraphics.drawLine(point.x + constants[3],
                                                point.y, point2.x + constants[3],
                                                point2.y);
                                    }
                                }
                            }
                            // Off-screen links still count toward the reveal limit. The early
                            // return also skips the flags update for this and the remaining
                            // targets.
                            if (this.chained && this.looping) {
                                this.counter += constants[3];
                                if (this.counter >= this.threshold) {
                                    this.threshold += constants[5];
                                    return;
                                }
                            }
                        }
                    }
                }
                // After each line, the matching target's flags is incremented and wraps back at
                // constants[15].
                final Point point;
                (point = (Point) this.points.elementAt(i)).flags = (byte) (point.flags
                        + constants[3]);
                if (point.flags >= constants[15]) {
                    point.flags = (byte) constants[1];
                }
            }
        }
    }

    /**
     * Rebuilds the table, which also restores it after clears().
     */
    public static void cinitclone() {
        initTable();
    }

    /**
     * Every method reads these entries by index, so changing an entry or the table size changes
     * the behaviour of the whole class.
     */
    private static void initTable() {
        (constants = new int[16])[0] = " ".length()
                << " ".length();
        constants[1] = (0xA3 ^ 0x8A) << " ".length()
                & ~((0x4 ^ 0x2D) << " ".length());
        constants[2] = 931052
                + 1269589
                - 210834 + 14590030;
        constants[3] = " ".length();
        constants[4] = (2673964 + 2056125 - 3844220
                + 1911186) << (" ".length() << " ".length());
        constants[5] = (0x4C ^ 0x4B);
        constants[6] = (0x35 ^ 0x2C) << (" ".length() << " ".length());
        constants[7] = (0x37 ^ 0x2E) << " ".length();
        constants[8] = -" ".length();
        constants[9] = (0xBE ^ 0xB1);
        constants[10] = (0x2 ^ 0x7) << " ".length();
        constants[11] = (0xB ^ 0xE);
        constants[12] = (0x3D ^ 0x38)
                << (" ".length() << " ".length());
        constants[13] = (0xA5 ^ 0x88) << (" ".length() << " ".length());
        constants[14] = "   ".length();
        constants[15] = "   ".length() << (" ".length() << " ".length());
    }

    /**
     * After this runs, any code that reads the table fails until cinitclone is called again.
     */
    public static void clears() {
        constants = null;
    }
}
