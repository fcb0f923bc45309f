/*
 * Moves a projectile in one of two phases chosen by state: a falling phase under constant gravity,
 * and a homing phase that re-aims every frame at a World.players entry and gets faster as it goes.
 * The falling phase switches to homing when dy reaches a set value. A homing missile removes
 * itself from World.missiles once it is inside the target's box. cinitclone must build constants
 * before stepTable, because the table's contents come from constants.
 */
package app.settings;

public final class HomingMissile {
	private int x;
	private int y;
	private int dx;
	private int dy;
	private int phase;
	private int targetX;
	private int targetY;
	private int angle;
	private int state;
	private static int[] stepTable;

	public void update() {
		// state of zero or less, or of at least constants[7], selects homing; anything in between
		// selects the falling branch.
		if ((this.state <= 0) || (this.state >= HomingMissile.constants[7])) {
			// homing phase: steer towards the first player every frame
			Game targetGame = null;
			targetGame = (Game) World.players.elementAt(HomingMissile.constants[1]);
			this.targetX = targetGame.x;
			// The aim point sits half the target's height above its y.
			this.targetY = (targetGame.y - targetGame.halfHeight);
			// The missile moves with the previous velocity before the new one is computed, so a
			// new heading takes effect on the next frame.
			this.x += this.dx;
			this.y += this.dy;
			// angle grows by constants[3] every homing frame and is passed with the atan2 bearing
			// to cosScaled/sinScaled. dx and dy are replaced outright rather than blended, so the
			// heading snaps straight at the aim point each frame.
			this.angle += HomingMissile.constants[3];
			this.dx = Trig.cosScaled(Trig.atan2(this.targetX - this.x, this.targetY - this.y), this.angle);
			this.dy = Trig.sinScaled(Trig.atan2(this.targetX - this.x, this.targetY - this.y), this.angle);

			// phase counts up by constants[3] and goes back to constants[1] only on an exact match
			// with stepTable[constants[1]].
			this.phase += HomingMissile.constants[3];
			if (this.phase == stepTable[HomingMissile.constants[1]]) {
				this.phase = HomingMissile.constants[1];
			}
			// The hit test uses strict inequalities on a box halfWidth by halfHeight around the
			// aim point, so touching the edge does not count as a hit.
			if ((this.x < this.targetX + targetGame.halfWidth) && (this.x > this.targetX - targetGame.halfWidth)
					&& (this.y < this.targetY + targetGame.halfHeight) && (this.y > this.targetY - targetGame.halfHeight)) {
				World.missiles.removeElement(this);
			}
		} else {
			this.x += this.dx;
			this.y += this.dy;
			// Gravity adds constants[5] to dy every falling frame. dx is nudged by constants[3]
			// back toward the range from constants[8] to constants[5].
			this.dy += HomingMissile.constants[5];
			if (this.dx < HomingMissile.constants[8]) {
				this.dx += HomingMissile.constants[3];
			}
			if (this.dx > HomingMissile.constants[5]) {
				this.dx -= HomingMissile.constants[3];
			}
			// The switch to homing fires only on the frame dy equals constants[9] exactly. state
			// constants[5] goes to constants[1], and every other falling state goes to
			// constants[7], which always selects homing next frame.
			if (this.dy == HomingMissile.constants[9]) {
				if (this.state == HomingMissile.constants[5]) {
					this.state = HomingMissile.constants[1];
				} else {
					this.state = HomingMissile.constants[7];
				}
				this.angle = HomingMissile.constants[6];

				// The first homing heading uses the aim point stored by the last homing frame, and
				// targetX/targetY are zero on an object that has never homed.
				this.dx = Trig.cosScaled(Trig.atan2(this.targetX - this.x, this.targetY - this.y), this.angle);
				this.dy = Trig.sinScaled(Trig.atan2(this.targetX - this.x, this.targetY - this.y), this.angle);
			}
		}
	}

	public static void cinitclone() {
		initConstants();

		final int[] array = new int[HomingMissile.constants[0]];
		array[HomingMissile.constants[1]] = HomingMissile.constants[2];
		array[HomingMissile.constants[3]] = HomingMissile.constants[4];
		array[HomingMissile.constants[5]] = HomingMissile.constants[6];
		final int[] array2 = array;
		final int[] array3 = new int[HomingMissile.constants[0]];
		array3[HomingMissile.constants[1]] = HomingMissile.constants[2];
		array3[HomingMissile.constants[3]] = HomingMissile.constants[4];
		array3[HomingMissile.constants[5]] = HomingMissile.constants[6];
		final int[] array4 = array3;
		// Only this third array is kept; update reads just its entry at constants[1].
		final int[] array5 = new int[HomingMissile.constants[0]];
		array5[HomingMissile.constants[1]] = HomingMissile.constants[7];
		array5[HomingMissile.constants[3]] = HomingMissile.constants[3];
		array5[HomingMissile.constants[5]] = HomingMissile.constants[7];
		HomingMissile.stepTable = array5;
	}

	private static void initConstants() {
		HomingMissile.constants = new int[10];
		HomingMissile.constants[0] = "   ".length();
		HomingMissile.constants[1] = ((205 ^ 154) & ~(45 ^ 122));
		HomingMissile.constants[2] = ((128 ^ 133) << " ".length());
		HomingMissile.constants[3] = " ".length();
		HomingMissile.constants[4] = (191 ^ 186);
		HomingMissile.constants[5] = (" ".length() << " ".length());
		HomingMissile.constants[6] = (172 ^ 167);
		HomingMissile.constants[7] = (" ".length() << (" ".length() << " ".length()));
		HomingMissile.constants[8] = -"  ".length();
		HomingMissile.constants[9] = ("   ".length() << " ".length());
	}

	/**
	 * Both tables become null, so update throws NullPointerException until cinitclone rebuilds
	 * them.
	 */
	public static void clears() {
		HomingMissile.stepTable = null;
		HomingMissile.constants = null;
	}

	private static int[] constants;

	static {
		// Registration comes first, then the tables are built.
		Static.regClass(9);
		cinitclone();
	}
}
