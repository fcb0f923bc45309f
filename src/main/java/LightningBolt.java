/**
 * Animated lightning effect. spawn filters target coordinates near a head point, builds jagged
 * polyline segments from the head toward each target, and registers the bolt in Scene.idleState.
 * update rebuilds the segments every other frame, in branching mode periodically promoting the
 * first target to be the new head, and removes the bolt from idleState once its age passes a
 * limit. render draws each stored point as a line to the point whose index its flags hold,
 * highlights target ends in a second color, and in branching mode shows a growing number of lines
 * per call. Coord.size and Coord.flags on the shared target points carry state between these
 * steps; in non-branching mode, size -1 marks a target not yet walked to.
 */
public final class LightningBolt extends Scene {

	private Coord head;
	private SyncVector points;
	private SyncVector[] segments;
	private long lastTime;
	private boolean branching, splitEnabled;
	/**
	 * Index 0 is the main stroke color and index 1 the highlight color, which spawn replaces with
	 * its argument. This initializer reads constants, which works because the static block fills
	 * it when the class is initialized, before any instance exists.
	 */
	private int colors[] = { constants[2], constants[4] };

	private int age = constants[1], flicker = constants[1];
	private int drawIndex = constants[1];
	private int maxDraw = constants[5];

	/**
	 * Shared lookup table filled by fillConstants; the field initializers and every method index
	 * into it. After clears sets it to null, any further use throws a NullPointerException.
	 */
	private static int[] constants;
	static { Static.regClass(16); cinitclone(); }

	/** Constructs a new lightning bolt. */
	public LightningBolt() {
		// Restores the field-initializer values: branching off (0 == 1), splitting on (1 == 1),
		// age, flicker and draw index 0, and a reveal step of 7.
		points = new SyncVector();
		lastTime = 0;
		branching = constants[1] == 1;
		splitEnabled = constants[3] == 1;
		age = constants[1];
		flicker = constants[1];
		drawIndex = constants[1];
		maxDraw = constants[5];
	}

	/**
	 * Spawns a new lightning bolt at the specified coordinates.
	 * @param coords The coordinates
	 * @param cheight The head of the bolt
	 * @param branching Not used; spawned bolts always branch
	 * @param color The highlight color
	 */
	public static void spawn(SyncVector coords, Coord cheight,
			boolean branching, int color) {
		LightningBolt bolt = new LightningBolt();
		// Index 1 is the highlight color that render uses for target ends.
		bolt.colors[constants[3]] = color;

		// Removes targets 100 or more away horizontally or 50 or more vertically from the head,
		// directly from the caller's vector. Decrementing i after a removal makes the loop check
		// the element that shifted into slot i. Null entries are left in place.
		for(int i = constants[1]; i < coords.size(); i++) {
			Coord original = null;
			if((original=(Coord)coords.elementAt(i)) != null) {
				if(MathUtil.abs(original.x - cheight.x) >= constants[6] || MathUtil.abs(original.y - cheight.y) >= constants[7]) {
					coords.removeElementAt(i);
					i--;
				}
			}
		}

		// Always builds in branching mode (1 == 1), whatever the branching argument is.
		bolt.buildSegments(coords, cheight, constants[3] == 1);
		Scene.idleState.addElement(bolt);
	}

	/** Builds the segments for the lightning bolt. */
	private void buildSegments(SyncVector points, Coord head, boolean branching) {
		// An empty target list leaves segments and head unset, so render draws nothing and update
		// re-adds the bolt to activeState.
		if(points.size() == 0) return;

		this.branching = branching;

		// Non-branching mode first sorts the targets in place by ascending x, swapping each later
		// smaller element into slot i.
		if(!branching) {
			SyncVector vector = points;
			int s = vector.size();
			for(int i = constants[1]; i < s - constants[3]; i++) {
				Coord w1 = (Coord)vector.elementAt(i);
				for(int j = i + constants[3]; j < s; j++) {
					Coord w2 = (Coord)vector.elementAt(j);
					if(w1.x > w2.x) {
						vector.setElementAt(w1, j);
						vector.setElementAt(w2, i);
						w1 = w2;
					}
				}
			}
		}

		this.points = points;
		this.head = head;
		// One segment per target: segment i holds the jagged path that ends at target i.
		segments = new SyncVector[points.size()];

		for(int i = constants[1]; i < segments.length; i++) {
			segments[i] = new SyncVector();
		}
		// The head gets flags -1, so render draws no line from it. It is element 0 of segment 0,
		// and that segment's walk points start their parent indices at 0.
		head.flags = (byte)constants[8];

		segments[constants[1]].addElement(head);
		// closest is the index of the target currently being walked to. Its value of -1 before the
		// first pass makes the first walk start at the head.
		int closest = constants[8];

		for(int i = constants[1]; i < points.size();) {
			int sx = head.x, sy = head.y;
			// Branching mode chains the targets: after the first walk, each walk starts at the
			// previous target, so the path runs head, target 0, target 1, and so on.
			if(branching) {
				if(closest != constants[8]) {
					Coord c = ((Coord)points.elementAt(closest));
					sx = c.x;
					sy = c.y;
				}
			}

			// Non-branching mode counts the targets with size -1, picks one at random, and marks
			// it with size 0 so it is not picked again. Every walk in this mode starts at the
			// head.
			if(!branching) {
					SyncVector temp = points;
				int count = constants[1];

				for(int t = constants[1]; t < temp.size(); t++) {
					if(((Coord)temp.elementAt(t)).size == constants[8])
						count += constants[3];
				}

				int intval = count == 0?constants[8]:constants[1];
				closest = constants[8];
				if(intval != constants[8]) {
					intval = MathUtil.randomInt(count);
					count = constants[1];
					for(int ind = constants[1]; ind < temp.size(); ind++) {
							Coord coord;
						if((coord = (Coord)temp.elementAt(ind)).size == constants[8]) {
							if(intval == count) {
								coord.size = (short)constants[1];
									closest = ind;
									break;
							}
							count += constants[3];
						}
					}
				}
			} else {
					// Moves from -1 to 0 on the first pass, then to 1, 2, and so on.
					closest += constants[3];
			}

			// Parent index passed for the first new point. It is 0 in segment 0, pointing at the
			// head, and -1 in other segments, where the first point gets no line. Each later point
			// passes the index just before its own.
			int preCount = segments[closest].size() - constants[3];
			Coord next = (Coord) points.elementAt(closest);
			int angle = MathUtil.atan2(next.x - sx, -(next.y - sy));
			// Step length per point: 10 plus MathUtil.randomInt(15).
			int max = MathUtil.randomInt(constants[9]) + constants[10];

			for(int p = constants[1]; ; p++) {
				// Point 0 uses angle 0 and length 0, so it sits exactly at the start. Later points
				// use the target angle minus 5 plus randomInt(10). The length is max * p, measured
				// from the start rather than from the previous point, and >> 10 divides the cos
				// and sin products by 1024.
				int a = p == constants[1]?constants[1]:((angle - constants[11]) + MathUtil.randomInt(constants[10]));
				a = MathUtil.normalizeAngle(a);
				int dx = max * p * MathUtil.cos(a) >> constants[10];
				int dy = -(max * p * MathUtil.sin(a)) >> constants[10];

				Coord point = new Coord(sx + dx, sy + dy, preCount++);
				segments[closest].addElement(point);
				// Stops once a point is within 20 of the target's distance from the start.
				// Example: for a target 100 away with max 12, p = 6 gives 72, still below 80,
				// while p = 7 gives about 84, so the walk ends with eight points.
				if(MathUtil.distance(sx, sy, sx + dx, sy + dy) >= MathUtil.distance(sx, sy, next.x, next.y) - constants[12])
					break;
			}
			i++;
		}

		for(int i = constants[1]; i < segments.length; i++) {
			// sz is read before the target end is appended, so the side branches below hang only
			// off walk points.
			int sz = segments[i].size();
			Coord c = (Coord)points.elementAt(i);
			// The target stores the index of its segment's last walk point and size -1. A copy at
			// the target's position, with the same parent and size -1, is appended so render draws
			// the final link highlighted.
			c.flags = (byte) (segments[i].size() - constants[3]);
			c.size = (short) constants[8];

			Coord last = new Coord(c.x, c.y, c.flags);
			last.size = (short) constants[8];
			segments[i].addElement(last);

			// Starting at 1 skips the segment's first point. Each later point gets randomInt(2)
			// side branches, each with angle 180 plus randomInt(180) and length 5 plus
			// randomInt(10).
			for(int j = constants[3]; j < sz; j++) {
				Coord coord = (Coord)segments[i].elementAt(j);
				int b = MathUtil.randomInt(constants[0]);

				for(int ind = constants[1]; ind < b; ind++) {
					int xydeg = constants[13] + MathUtil.randomInt(constants[13]);
					int range = constants[11] + MathUtil.randomInt(constants[10]);
					int dx = range * MathUtil.cos(MathUtil.normalizeAngle(xydeg)) >> constants[10];
					int dy = -(range * MathUtil.sin(MathUtil.normalizeAngle(xydeg))) >> constants[10];
					Coord split = new Coord(coord.x + dx, coord.y + dy, j);
					// Size 0 with parent j means the side branch is drawn only in the stroke
					// color, as a line back to walk point j.
					split.size = (short) constants[1];
					segments[i].addElement(split);
				}
			}
		}
	}

	@Override
	public final void update() {
		// With no head, because buildSegments received no targets, the bolt adds itself to
		// Scene.activeState and does nothing else.
		if(head == null) {
			Scene.activeState.addElement(this);
			return;
		}
		try {
			// Work runs only when frameCounter % 2 is 1, which is every other frame.
			if(MainGameCanvas.frameCounter % constants[0] == constants[3]) {
				// Resetting size and flags to -1 on the head and every target makes each target
				// selectable again in non-branching mode before the rebuild.
				head.flags = (byte)constants[8];
				head.size = (short)constants[8];
				for(int i = constants[1]; i < points.size(); i++) {
					Coord c = (Coord) points.elementAt(i);
					c.size = (short)constants[8];
					c.flags = (byte)constants[8];
				}

				if(branching && splitEnabled && points.size() > constants[3]) {
					// currentTimeMillis() / 10 counts hundredths of a second. The head therefore
					// moves to the first target only after more than 300 ms since the last move,
					// and only while at least two targets remain.
					if((System.currentTimeMillis() / 10) - lastTime > 30) {
						lastTime = (System.currentTimeMillis() / 10);
						head = (Coord) points.elementAt(constants[1]);
						points.removeElementAt(constants[1]);
					}
				}

				buildSegments(points, head, branching);

				// age is checked before it is incremented, so the bolt leaves idleState on the
				// fifth rebuild, when age is 4.
				if(age > constants[14]) {
					maxDraw = constants[5];
					Scene.idleState.removeElement(this);
				}

				age += constants[3];
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void render(ScaledGraphics g) {
		// drawIndex counts the lines drawn in this call, for the reveal limit below.
		drawIndex = constants[1];
		// flicker cycles from 0 to 11.
		flicker += constants[3];
		if(flicker >= constants[15]) {
			flicker = constants[1];
		}

		if(segments != null) {
			for(int i = constants[1]; i < segments.length; i++) {
				SyncVector branch = segments[i];
				for(int j = constants[1]; j < branch.size(); j++) {
					Coord c;
					// Each point is drawn as a line to the element at index flags in the same
					// segment. Negative or out-of-range flags draw nothing.
					if((c=(Coord)branch.elementAt(j)).flags >= 0 && c.flags < branch.size()) {
						Coord tc = (Coord)branch.elementAt(c.flags);
						if(MainGameCanvas.isInView(c.x, c.y) && MainGameCanvas.isInView(tc.x, tc.y)) {
							g.setColor(colors[constants[1]]);
							g.drawLineScaled(c.x, c.y, tc.x, tc.y);

							// Points with size -1, the target ends, get a highlight line one pixel
							// to the left. With branching and splitting on, they also get one to
							// the right.
							if(c.size == constants[8]) {
								g.setColor(colors[constants[3]]);
								g.drawLineScaled(c.x - constants[3], c.y, tc.x - constants[3], tc.y);
								if(branching && splitEnabled) {
									g.drawLineScaled(c.x + constants[3], c.y, tc.x + constants[3], tc.y);
								}
							}
						}

						// Every point with a valid parent counts toward the limit, even when off
						// screen. Reaching maxDraw raises it by 7 and ends this call, so each
						// render shows seven more lines than the previous one.
						if(branching && splitEnabled) {
							drawIndex += constants[3];
							if(drawIndex >= maxDraw) {
								maxDraw += constants[5];
								return;
							}
						}
					}
				}

				// Reached only when the whole segment was processed. The segment's target then
				// advances its kind through 0 to 11.
				Coord point = (Coord)points.elementAt(i);
				if((++point.kind) >= constants[15]) {
					point.kind = (byte)constants[1];
				}
			}
		}
	}

  /**
   * Called from the static block, after Static.regClass(16).
   */
  public final static void cinitclone() {
    fillConstants();
  }

  private final static void fillConstants() {
    constants = new int[16];
    // 1 shifted left by 1, which is 2. Index 3 holds 1 and index 8 holds -1, both derived from the
    // length of a one-character string.
    constants[0] = " ".length() << " ".length();
    constants[1] = 0;
    constants[2] = 0xFCFCFD;
    constants[3] = " ".length();
    constants[4] = 0xAAB7FC;
    constants[5] = 7;
    constants[6] = 100;
    constants[7] = 50;
    constants[8] = -" ".length();
    constants[9] = 15;
    constants[10] = 10;
    constants[11] = 5;
    constants[12] = 20;
    constants[13] = 180;
    constants[14] = 3;
    constants[15] = 12;
  }

  /**
   * After this, cinitclone must run again before any instance is created or used.
   */
  public final static void clears() {
    constants = null;
  }

}
