/*
 * Moves a point toward its owner's current target each update, easing it there through accumulated
 * velocity and snapping it once it is near. When the owner has no target, when the cooldown runs
 * out, or when the point lies inside the target's box, it detaches and notifies the owner. draw
 * turns the heading toward the target into a frame index using static tables that cinitclone
 * builds from the constants table.
 */
package game2;

public final class SpriteFollower {
	public int x;
	public int y;
	/**
	 * This field initializer reads the static constants table, so constructing an instance after
	 * clears throws NullPointerException.
	 */
	public int cooldown = constants[39];
	private int velocityY;
	private int velocityX;
	private Player owner;
	private LookupTable sprites = null;
	private int forceY;
	private int forceX;
	private int targetY;
	private int targetX;
	private static byte[] frameIndexes;
	private static int[] frameRanges;
	private static int[] frameOffsets;
	private static int[] constants;
	static {
		Static.regClass(116);
		cinitclone();
	}

	public SpriteFollower(Player owner, LookupTable sprites) {
		this.owner = owner;
		this.sprites = sprites;
	}

	/**
	 * targetUnit takes priority over attackTarget, and either one's y is lifted by its height
	 * divided by constants[21]. Following continues only while cooldown is nonzero and the point
	 * is outside the target's box; every other path falls through to reset.
	 */
	public final void update() {
		if (this.owner.targetUnit != null || this.owner.attackTarget != null) {
			if (this.owner.targetUnit != null) {
				this.targetX = this.owner.targetUnit.x;
				this.targetY = this.owner.targetUnit.y - this.owner.targetUnit.height / constants[21];
			} else if (this.owner.attackTarget != null) {
				this.targetX = this.owner.attackTarget.x;
				this.targetY = this.owner.attackTarget.y - this.owner.attackTarget.height / constants[21];
			}

			int dx = this.targetX - this.x;
			int dy = this.targetY - this.y;
			// closer targets are approached with a smaller easing shift
			int shift = constants[21];
			// The signed sum dx + dy is compared, so large offsets in opposite or negative
			// directions also count as near and take a smaller shift.
			if (dx + dy < constants[40]) {
				shift = constants[3];
			} else if (dx + dy < constants[41]) {
				shift = constants[2];
			}

			// dx and dy were computed before either axis moved, so both axes use the same frame's
			// offset.
			if (this.x != this.targetX) {
				// Offsets strictly between constants[42] and constants[4] snap straight to the
				// target, which stops the easing from oscillating around it.
				if (dx > 0 && dx < constants[4]) {
					this.x = this.targetX;
				} else if (dx < 0 && dx > constants[42]) {
					this.x = this.targetX;
				} else {
					// The force is the offset shifted left by constants[2]. It accumulates in
					// velocity, the position advances by velocity shifted right by the
					// distance-based shift, and the mask keeps only part of the velocity for the
					// next frame.
					this.forceX = this.targetX - this.x << constants[2];
					this.velocityX += this.forceX;
					this.x += this.velocityX >> shift;
					this.velocityX &= constants[12];
				}
			}

			if (this.y != this.targetY) {
				if (dy > 0 && dy < constants[4]) {
					this.y = this.targetY;
				} else if (dy < 0 && dy > constants[42]) {
					this.y = this.targetY;
				} else {
					this.forceY = this.targetY - this.y << constants[2];
					this.velocityY += this.forceY;
					this.y += this.velocityY >> shift;
					this.velocityY &= constants[12];
				}
			}

			// These defaults apply only when neither target is set, and that branch is unreachable
			// inside this block.
			int minX = constants[39];
			int minY = constants[39];
			int maxX = constants[39];
			int maxY = constants[39];
			if (this.owner.targetUnit != null) {
				// The box spans half the target's width and height on each side of the already
				// lifted aim point.
				minX = this.targetX - this.owner.targetUnit.width / constants[21];
				maxX = this.targetX + this.owner.targetUnit.width / constants[21];
				minY = this.targetY - this.owner.targetUnit.height / constants[21];
				maxY = this.targetY + this.owner.targetUnit.height / constants[21];
			} else if (this.owner.attackTarget != null) {
				minX = this.targetX - this.owner.attackTarget.width / constants[21];
				maxX = this.targetX + this.owner.attackTarget.width / constants[21];
				minY = this.targetY - this.owner.attackTarget.height / constants[21];
				maxY = this.targetY + this.owner.attackTarget.height / constants[21];
			}

			if (this.cooldown > 0) {
				--this.cooldown;
			}

			// Once cooldown reaches zero the follower ends even when it is still outside the box.
			if (this.cooldown != 0 && (this.x < minX || this.x > maxX || this.y < minY || this.y > maxY)) {
				return;
			}
		}

		this.reset();
	}

	/**
	 * Clears owner.follower first and zeroes all motion state before calling onFollowEnd and the
	 * optional resume, so those callbacks see the follower already detached.
	 */
	private void reset() {
		this.owner.follower = null;
		this.velocityY = this.velocityX = this.forceY = this.forceX = this.targetY = this.targetX = this.y = this.x = constants[39];
		this.owner.onFollowEnd();
		if (this.owner.resumePending) {
			this.owner.resume();
		}

	}

	public final void draw(ScaledGraphics graphics) {
		// The y difference is negated before atan2, so an upward screen offset gives the angle of
		// a positive y.
		int angle = MathUtil.atan2(this.targetX - this.x, -(this.targetY - this.y));
		int index = constants[39];

		// pick the frame whose angle range contains the current heading
		int frame;
		// Scans adjacent pairs of frameRanges entries, and the first pair whose inclusive range
		// contains the angle wins. Indices from constants[36] upward, and angles that match no
		// pair, fall back to frame constants[39].
		while(true) {
			if (index >= frameRanges.length - constants[1]) {
				frame = constants[39];
				break;
			}

			if (angle >= frameRanges[index] && angle <= frameRanges[index + constants[1]]) {
				frame = index >= constants[36] ? constants[39] : index;
				break;
			}

			++index;
		}

		try {
			// Any exception while drawing, such as a missing table entry, is swallowed, and
			// nothing is drawn this frame.
			SpriteCache.drawFrame(graphics, this.sprites.table[frameIndexes[frame]], this.x, this.y, frameOffsets[frame], constants[3]);
		} catch (Exception e) {
		}

	}

	/**
	 * initConstants must run first because every index and value below is read from the constants
	 * table. frameIndexes picks the sprite table entry per frame, frameRanges holds the angle
	 * bounds, and frameOffsets holds the per-frame offset passed to drawFrame. Slots not assigned
	 * here keep Java's default of zero.
	 */
	public static void cinitclone() {
		initConstants();
		frameIndexes = new byte[constants[0]];
		frameIndexes[constants[1]] = (byte)constants[1];
		frameIndexes[constants[2]] = (byte)constants[2];
		frameIndexes[constants[3]] = (byte)constants[1];
		frameIndexes[constants[4]] = (byte)constants[1];
		frameIndexes[constants[5]] = (byte)constants[2];
		frameIndexes[constants[6]] = (byte)constants[1];
		frameIndexes[constants[7]] = (byte)constants[1];
		frameIndexes[constants[8]] = (byte)constants[2];
		frameIndexes[constants[9]] = (byte)constants[1];
		frameIndexes[constants[10]] = (byte)constants[1];
		frameIndexes[constants[11]] = (byte)constants[2];
		frameIndexes[constants[12]] = (byte)constants[1];
		frameIndexes[constants[13]] = (byte)constants[1];
		frameIndexes[constants[14]] = (byte)constants[2];
		frameIndexes[constants[15]] = (byte)constants[1];
		frameIndexes[constants[16]] = (byte)constants[1];
		frameIndexes[constants[17]] = (byte)constants[2];
		frameIndexes[constants[18]] = (byte)constants[1];
		frameRanges = new int[constants[14]];
		frameRanges[constants[1]] = constants[12];
		frameRanges[constants[2]] = constants[19];
		frameRanges[constants[3]] = constants[20];
		frameRanges[constants[21]] = constants[22];
		frameRanges[constants[4]] = constants[23];
		frameRanges[constants[5]] = constants[24];
		frameRanges[constants[6]] = constants[25];
		frameRanges[constants[26]] = constants[27];
		frameRanges[constants[7]] = constants[28];
		frameRanges[constants[8]] = constants[29];
		frameRanges[constants[9]] = constants[30];
		frameRanges[constants[31]] = constants[32];
		frameRanges[constants[10]] = constants[33];
		frameRanges[constants[11]] = constants[34];
		frameRanges[constants[12]] = constants[35];
		frameRanges[constants[36]] = constants[37];
		frameRanges[constants[13]] = constants[38];
		frameOffsets = new int[constants[36]];
		frameOffsets[constants[3]] = constants[6];
		frameOffsets[constants[21]] = constants[5];
		frameOffsets[constants[4]] = constants[5];
		frameOffsets[constants[5]] = constants[5];
		frameOffsets[constants[6]] = constants[2];
		frameOffsets[constants[26]] = constants[2];
		frameOffsets[constants[7]] = constants[3];
		frameOffsets[constants[8]] = constants[3];
		frameOffsets[constants[9]] = constants[21];
		frameOffsets[constants[31]] = constants[4];
		frameOffsets[constants[10]] = constants[4];
		frameOffsets[constants[11]] = constants[4];
		frameOffsets[constants[12]] = constants[1];
	}

	/**
	 * Rebuilt on every call, replacing the table that all instances and the static tables read.
	 */
	private static void initConstants() {
		constants = new int[43];
		constants[0] = 171 ^ 178;
		constants[1] = " ".length();
		constants[2] = " ".length() << " ".length();
		constants[3] = "   ".length();
		constants[4] = 191 ^ 186;
		constants[5] = "   ".length() << " ".length();
		constants[6] = 21 ^ 18;
		constants[7] = 178 ^ 187;
		constants[8] = (196 ^ 193) << " ".length();
		constants[9] = 186 ^ 177;
		constants[10] = 93 ^ 80;
		constants[11] = (58 ^ 61) << " ".length();
		constants[12] = 185 ^ 182;
		constants[13] = 54 ^ 39;
		constants[14] = (141 ^ 132) << " ".length();
		constants[15] = 151 ^ 132;
		constants[16] = 91 ^ 78;
		constants[17] = (204 ^ 199) << " ".length();
		constants[18] = 59 ^ 44;
		constants[19] = 161 ^ 132;
		constants[20] = (121 ^ 116) << (" ".length() << " ".length());
		constants[21] = " ".length() << (" ".length() << " ".length());
		constants[22] = 9 ^ 66;
		constants[23] = 197 ^ 172;
		constants[24] = 121 + 17 - 61 + 50;
		constants[25] = (110 ^ 41) << " ".length();
		constants[26] = " ".length() << "   ".length();
		constants[27] = 5 + 82 - 2 + 80;
		constants[28] = 50 + 159 - 51 + 37;
		constants[29] = 32 + 95 - 109 + 199;
		constants[30] = (25 ^ 4) << "   ".length();
		constants[31] = "   ".length() << (" ".length() << " ".length());
		constants[32] = 151 + 204 - 330 + 230;
		constants[33] = 253 + 231 - 469 + 270;
		constants[34] = 141 + 102 - -53 + 11;
		constants[35] = 120 + 8 - 102 + 135 << " ".length();
		constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[37] = 104 + 275 - 235 + 201;
		constants[38] = 174 + 168 - 319 + 162 << " ".length();
		constants[39] = "   ".length() << (67 ^ 70) & ~("   ".length() << (3 ^ 6));
		constants[40] = (10 ^ 5) << (" ".length() << " ".length());
		constants[41] = (156 ^ 147) << " ".length();
		constants[42] = -(87 ^ 82);
	}

	/**
	 * After this, construction, update and draw throw NullPointerException until cinitclone runs
	 * again.
	 */
	public static void clears() {
		frameIndexes = null;
		frameRanges = null;
		frameOffsets = null;
		constants = null;
	}
}
