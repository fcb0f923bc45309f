/*
 * Builds and draws zig-zag paths from a head point to a list of targets, with short random spurs,
 * run by Scene as an update and render pair. spawnEffect filters the targets to those near the
 * start, lays them out in ordered mode and adds the effect to Scene.idleState. On every second
 * frame update marks all points unvisited, may move the head onto the first target, and rebuilds;
 * the fifth rebuild removes the effect from idleState. Each group holds one path whose points link
 * by their flags index to another point, and render draws one line per link.
 */
package game2;

/**
 * Draws jagged, randomly branching paths from a start point to a set of target points.
 * The paths are rebuilt every other frame, and the effect removes itself from the
 * update list after a few rebuilds.
 */
public final class PathEffect extends Scene {
    /**
     * Index 0 colors every segment; index 1, set from colorIndex, colors the offset lines of
     * points whose size is -1.
     */
    private int[] colors;
    /**
     * One target per group; their size and flags also serve as scratch marks during layout.
     */
    private ItemList points;
    private ItemList[] groups;
    private Coord head;
    /**
     * Time of the last head move in units of 10 ms; starting at 0, the first eligible rebuild
     * moves the head at once.
     */
    private long lastTick;
    /**
     * Ordered chains head to first target to next; otherwise every path starts at the head and
     * targets are picked at random.
     */
    private boolean ordered;
    private boolean animated;
    private int stepCount;
    private int phase;
    private int drawCounter;
    /**
     * Number of linked points render draws before stopping; starts at 7.
     */
    private int threshold;
    private static int[] constants;

    static {
        Static.regClass(16);
        initStatics();
    }

    public PathEffect() {
        int[] palette = new int[constants[0]];
        palette[constants[1]] = constants[2];
        palette[constants[3]] = constants[4];
        this.colors = palette;
        this.points = new ItemList();
        this.lastTick = 0L;
        this.ordered = constants[1] != 0;
        this.animated = constants[3] != 0;
        this.stepCount = constants[1];
        this.phase = constants[1];
        this.drawCounter = constants[1];
        this.threshold = constants[5];
    }

    /**
     * Filters list in place: a target 100 or more away horizontally or 50 or more vertically is
     * removed, and i-- keeps the element that slides into slot i from being skipped. Null entries
     * stay.
     */
    public static void spawnEffect(ItemList list, Coord start, boolean flag, int colorIndex) {
        PathEffect effect;
        (effect = new PathEffect()).colors[constants[3]] = colorIndex;

        // drop targets that lie too far from the start point
        for (int i = constants[1]; i < list.size(); i++) {
            Coord p;
            if ((p = (Coord) list.elementAt(i)) != null
                    && (MathUtil.abs(p.x - start.x) >= constants[6] || MathUtil.abs(p.y - start.y) >= constants[7])) {
                list.removeElementAt(i);
                i--;
            }
        }
        effect.layoutPaths(list, start, constants[3] != 0);
        Scene.idleState.addElement(effect);
    }

    private void layoutPaths(ItemList list, Coord head, boolean ordered) {
        if (list.size() == 0) {
            return;
        }
        this.ordered = ordered;

        // Sorts targets by ascending x with a swap-based selection sort; p follows the current
        // minimum.
        if (!ordered) {
            ItemList l = list;
            int size = list.size();
            for (int i = constants[1]; i < size - constants[3]; i++) {
                Coord p = (Coord) l.elementAt(i);
                for (int k = i + constants[3]; k < size; k++) {
                    Coord q = (Coord) l.elementAt(k);
                    if (p.x > q.x) {
                        l.setElementAt(p, k);
                        l.setElementAt(q, i);
                        p = q;
                    }
                }
            }
        }
        this.points = list;
        this.head = head;

        this.groups = new ItemList[list.size()];
        for (int i = constants[1]; i < this.groups.length; i++) {
            this.groups[i] = new ItemList();
        }
        head.flags = (byte) constants[8];
        this.groups[constants[1]].addElement(head);
        int cur = constants[8];
        int done = constants[1];

        while (done < list.size()) {
            int x = head.x;
            int y = head.y;
            // In ordered mode each path after the first starts at the previous target, chaining
            // them from the head.
            if (ordered && cur != constants[8]) {
                Coord p;
                x = (p = (Coord) list.elementAt(cur)).x;
                y = p.y;
            }

            // Unvisited targets have size -1; one is chosen at random by rank and its size set to
            // 0 so it is not chosen again. update resets every size to -1 before each rebuild.
            if (!ordered) {
                // pick a random target that has not been visited yet
                ItemList l = list;
                int count = constants[1];
                for (int m = constants[1]; m < l.size(); m++) {
                    if (((Coord) l.elementAt(m)).size == constants[8]) {
                        count++;
                    }
                }

                int idx;
                if (count != 0) {
                    int pick = MathUtil.randomInt(count);
                    int n = constants[1];
                    int m = constants[1];
                    while (true) {
                        if (m >= l.size()) {
                            idx = constants[8];
                            break;
                        }

                        Coord p;
                        if ((p = (Coord) l.elementAt(m)).size == constants[8]) {
                            if (pick == n) {
                                p.size = (short) constants[1];
                                idx = m;
                                break;
                            }
                            n++;
                        }
                        m++;
                    }
                } else {
                    idx = constants[8];
                }
                cur = idx;
            } else {
                cur++;
            }

            // slot, passed as each new Coord's third argument, counts up from the group's last
            // index; in an empty group it starts at -1, so that first point has no link.
            int slot = this.groups[cur].size() - constants[3];
            Coord target = (Coord) list.elementAt(cur);
            int angle = MathUtil.atan2(target.x - x, -(target.y - y));

            // Step length is randomInt(15) + 10. Point k lies k steps from the start, not from the
            // previous point, at the heading plus a jitter of -5 + randomInt(10); k = 0 sits on
            // the start. The products are shifted right by 10.
            int step = MathUtil.randomInt(constants[9]) + constants[10];
            int k = constants[1];

            int m = constants[1];
            // walk towards the target with a slightly random direction on each step
            while (true) {
                int turn = constants[1];
                if (k != 0) {
                    turn = angle - constants[11] + MathUtil.randomInt(constants[10]);
                }
                int norm = MathUtil.normalizeAngle(turn);

                int dx = step * k * MathUtil.cos(norm) >> constants[10];
                int dy = -(step * k * MathUtil.sin(norm)) >> constants[10];
                Coord next = new Coord(x + dx, y + dy, slot++);
                this.groups[cur].addElement(next);

                // The path ends at the first point within 20 of the target's distance: for a
                // target 100 away and a step of 12, k = 7 gives 84 >= 80, so the path has 8
                // points.
                if (MathUtil.distance(x, y, x + dx, y + dy) >= MathUtil.distance(x, y, target.x, target.y) - constants[12]) {
                    done++;
                    break;
                }
                k++;
            }
        }

        for (int gi = constants[1]; gi < this.groups.length; gi++) {
            int size = this.groups[gi].size();
            Coord p;
            (p = (Coord) list.elementAt(gi)).flags = (byte) (this.groups[gi].size() - constants[3]);
            p.size = (short) constants[8];
            Coord q;
            (q = new Coord(p.x, p.y, p.flags)).size = (short) constants[8];
            this.groups[gi].addElement(q);

            // add short random side branches to the path points
            for (int s = constants[3]; s < size; s++) {
                Coord r = (Coord) this.groups[gi].elementAt(s);
                int n = MathUtil.randomInt(constants[0]);

                for (int t = constants[1]; t < n; t++) {
                    int dir = constants[13] + MathUtil.randomInt(constants[13]);
                    int rad;
                    int dx = (rad = constants[11] + MathUtil.randomInt(constants[10])) * MathUtil.cos(MathUtil.normalizeAngle(dir)) >> constants[10];
                    int dy = -(rad * MathUtil.sin(MathUtil.normalizeAngle(dir))) >> constants[10];
                    Coord u;
                    (u = new Coord(r.x + dx, r.y + dy, s)).size = (short) constants[1];
                    this.groups[gi].addElement(u);
                }
            }
        }
    }

    @Override
    public final void update() {
        if (this.head != null) {
            try {
                // Rebuilds run only when frameCounter % 2 == 1.
                if (GameScreen2.frameCounter % constants[0] == constants[3]) {
                    this.head.flags = (byte) constants[8];
                    this.head.size = (short) constants[8];

                    for (int i = constants[1]; i < this.points.size(); i++) {
                        Coord p;
                        (p = (Coord) this.points.elementAt(i)).size = (short) constants[8];
                        p.flags = (byte) constants[8];
                    }

                    // At most once per 300 ms, with more than one target, the head jumps to the
                    // first target and that target is dropped, shortening the chain.
                    if (this.ordered && this.animated && this.points.size() > constants[3] && System.currentTimeMillis() / 10L - this.lastTick > 30L) {
                        this.lastTick = System.currentTimeMillis() / 10L;
                        this.head = (Coord) this.points.elementAt(constants[1]);
                        this.points.removeElementAt(constants[1]);
                    }

                    this.layoutPaths(this.points, this.head, this.ordered);
                    // stepCount is checked before it grows, so removal comes on the fifth rebuild,
                    // at stepCount 4.
                    if (this.stepCount > constants[14]) {
                        this.threshold = constants[5];
                        Scene.idleState.removeElement(this);
                    }
                    this.stepCount += constants[3];
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Scene.activeState.addElement(this);
        }
    }

    @Override
    public final void render(ScaledGraphics g) {
        this.drawCounter = constants[1];
        this.phase += constants[3];
        if (this.phase >= constants[15]) {
            this.phase = constants[1];
        }

        if (this.groups == null) {
            return;
        }
        for (int i = constants[1]; i < this.groups.length; i++) {
            for (int j = constants[1]; j < this.groups[i].size(); j++) {
                Coord p;
                // A point is drawn only if its flags is a valid index in the group, as a line to
                // that point, and only when both ends are in view.
                if ((p = (Coord) this.groups[i].elementAt(j)).flags >= 0 && p.flags < this.groups[i].size()) {
                    Coord q = (Coord) this.groups[i].elementAt(p.flags);
                    if (GameScreen2.isInView(p.x, p.y) && GameScreen2.isInView(q.x, q.y)) {
                        g.setColor(this.colors[constants[1]]);
                        g.drawLine(p.x, p.y, q.x, q.y);

                        if (p.size == constants[8]) {
                            g.setColor(this.colors[constants[3]]);
                            g.drawLine(p.x - constants[3], p.y, q.x - constants[3], q.y);
                            if (this.ordered && this.animated) {
                                g.drawLine(p.x + constants[3], p.y, q.x + constants[3], q.y);
                            }
                        }
                    }

                    // In ordered, animated mode drawing stops after threshold linked points and
                    // threshold grows by 7, so one frame shows 7 and the next 14; points out of
                    // view still count.
                    if (this.ordered && this.animated) {
                        this.drawCounter += constants[3];
                        if (this.drawCounter >= this.threshold) {
                            this.threshold += constants[5];
                            return;
                        }
                    }
                }
            }

            Coord p = (Coord) this.points.elementAt(i);
            Coord q = p;
            // kind wraps from 12 back to 0.
            p.kind += constants[3];

            if (q.kind >= constants[15]) {
                q.kind = (byte) constants[1];
            }
        }
    }

    public static void initStatics() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[16];
        constants[0] = " ".length() << " ".length();
        constants[1] = (0xa3 ^ 0x8a) << " ".length() & ~((4 ^ 0x2d) << " ".length());
        constants[2] = 931052 + 1269589 - 210834 + 14590030;
        constants[3] = " ".length();
        constants[4] = 2673964 + 2056125 - 3844220 + 1911186 << (" ".length() << " ".length());
        constants[5] = 0x4c ^ 0x4b;
        constants[6] = (0x35 ^ 0x2c) << (" ".length() << " ".length());
        constants[7] = (0x37 ^ 0x2e) << " ".length();
        constants[8] = -" ".length();
        constants[9] = 0xbe ^ 0xb1;
        constants[10] = (2 ^ 7) << " ".length();
        constants[11] = 0xb ^ 0xe;
        constants[12] = (0x3d ^ 0x38) << (" ".length() << " ".length());
        constants[13] = (0xa5 ^ 0x88) << (" ".length() << " ".length());
        constants[14] = "   ".length();
        constants[15] = "   ".length() << (" ".length() << " ".length());
    }

    public static void clearStatics() {
        constants = null;
    }
}
