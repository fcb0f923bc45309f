/**
 * A creature sprite whose movement, animation and drawing are driven by integer state and phase
 * fields, the shared constants27 table and per-type data in spriteTypes. moveTowardTargets and
 * updateMovement both steer toward a leader creature or a destination Player. They spawn a sprite
 * effect chosen by setEffect when the creature arrives or an animation nears its end, then drop
 * those references. The second phase of updateMovement eases the creature toward targetX/targetY
 * until it is close. The three draw methods share one process: take the block for the current
 * frame, clamp each part's source rectangle to the first image of getProfile(), and draw it
 * scaled. Static finders scan GameWorld.creatures from its last element backward.
 */
public final class Creature extends SpriteGroup {
	
	/**
	 * Indexed by typeId; updateMovement reads each pack's tiles rows (one per animation set), its
	 * columns flag and its layer half-width.
	 */
	public static ResourcePack[] spriteTypes;
	
	public int health;
	public int facing;
	public int posX;
	public int posY;
	
	private int frame;
	
	/**
	 * Facing flag set from whether posX is at or right of the point being followed; it picks
	 * effect direction and part mirroring in drawFlipped.
	 */
	public int facing2 = constants27[4];
	
	public int state;
	private int phase;
	private int frameIndex;
	private int hitCooldown;
	
	public int targetX;
	public int targetY;
	public int dirY;
	
	private int cooldown;
	public short health2;
	public boolean blocked;
	public boolean frozen;
	public boolean blocked3;
	
	public int typeId;
	private Player bounds2;
	
	public int armor;
	public int extent;

	private int animIndex;
	public short altShotPower;
	public boolean active;
	
	private long lastFrameTime = 0L;
	private int animStep = constants27[1];
	
	public Player homePoint;
	public boolean flipped;
	
	private Creature leader;
	private Player destination; 
	
	private short effectId;
	private byte animSet;
	private byte effectMode;
	
	/**
	 * Rows of these three tables are indexed by typeId minus constants27[55], so only types at or
	 * above that offset have a row.
	 */
	private static byte[][] animTableA;
	private static byte[][] animTableB;
	private static byte[][] animTableC;
	
	private int cycleIndex;
	
	/**
	 * Shared integer table through which every numeric literal in this class is read; its contents
	 * are filled elsewhere.
	 */
	private static int[] constants27;
	
	/**
	 * Any extent not matching the two explicit values falls to the same result as extent at or
	 * below constants27[4].
	 */
	public final int getDirectionIndex() {
		if (this.extent <= constants27[4])
			return constants27[169];
		else if (this.extent == constants27[5])
			return constants27[170];
		else if (this.extent == constants27[3])
			return constants27[171];
		else 
			return constants27[169];
	}
	
	/**
	 * Health and lastFrameTime are always restored; only a creature without a homePoint also
	 * rewinds state, phase, hitCooldown and frameIndex.
	 */
	public final void reset() {
		health = constants27[1];
		lastFrameTime = System.currentTimeMillis();
		
		if (homePoint != null) {
			flipped = constants27[4] != 0;
		} else {
			flipped = constants27[4] != 0;
			health = constants27[1];
			state = constants27[4];
			phase = constants27[146];
			// frameIndex is facing2 negated and shifted left by constants27[5] bits; for a facing2
			// of 1 and a shift of 1 this gives -2.
			frameIndex = -facing2 << constants27[5];
			hitCooldown = constants27[1];
		}
	}
	
	public final void setLeader(Creature newLeader) {
		this.leader = newLeader;
	}
	
	public final void setDestination(Player point) {
		this.destination = point;
	}
	
	/**
	 * Each call moves a fraction of the remaining distance, using integer division by
	 * constants27[2]. With a divisor of 4, dx=100 steps 25, but once abs(dx) is below the divisor
	 * the step is zero. The constants27[21] closeness test therefore ends the follow.
	 */
	private void moveTowardTargets() {
		if (this.leader != null) {
			// While active, the creature does not move toward the leader and only state is set.
			// The destination block below still runs.
			if (active) {
				state = constants27[3];
			} else {
				int dx = leader.posX - this.posX;
				int dy = leader.posY - this.posY;
				this.posX += dx / constants27[2];
				this.posY += dy / constants27[2];
				this.facing2 = this.posX >= this.leader.posX ? constants27[1] : constants27[4];
				
				// Arrival is when the leader's state is constants27[4] or zero, or when the
				// creature is within constants27[21] on both axes.
				if (this.leader.state == constants27[4] 
			         || this.leader.state == 0
			         || (MathUtil.abs(dx) < constants27[21] && MathUtil.abs(dy) < constants27[21])) {
					
					// Mode 0 spawns a SpriteEffect2, using constants27[172] in place of an
					// effectId equal to constants27[54]. Mode constants27[4] spawns a SpriteEffect
					// only for ids above constants27[54]. Any other mode spawns nothing.
					if (effectMode == 0) {
						SpriteEffect2.spawn(effectId == constants27[54] ? constants27[172] : effectId, leader.posX, leader.posY, this.facing2 == 0 ? constants27[54] : constants27[4]);
					} 								
					else if (effectMode == constants27[4] && effectId > constants27[54]) { 
						SpriteEffect.spawn(effectId, leader.posX, leader.posY, (byte) constants27[4], (short) constants27[54], this.facing2 == 0 ? constants27[54] : constants27[4]);
					}
					// Clearing the leader makes the arrival effect fire once; later calls skip
					// this block.
					this.leader = null;
				}
			}
		}
				
		if (destination != null) {
			if (this.active) {
				state = constants27[3];
				return;
			}
			int dx = destination.posX - this.posX;
			int dy = destination.posY - this.posY;
			this.posX += dx / constants27[2];
			this.posY += dy / constants27[2];
			this.facing2 = this.posX >= this.destination.posX ? constants27[1] : constants27[4];
			
			// Arrival for a destination is tested against the destination's own state values
			// constants27[6] or constants27[15], not the leader's.
			if (destination.state == constants27[6] || destination.state == constants27[15]
	         || (MathUtil.abs(dx) < constants27[21] && MathUtil.abs(dy) < constants27[21])) {
				if (effectMode == 0) {
					SpriteEffect2.spawn(effectId == constants27[54] ? constants27[172] : effectId, this.destination.posX, this.destination.posY, this.facing2 == 0 ? constants27[54] : constants27[4]);
				} 
				else if (effectMode == constants27[4] && effectId > constants27[54]) { 
					SpriteEffect.spawn(effectId, this.destination.posX, this.destination.posY, (byte) constants27[4], (short) constants27[54], this.facing2 == 0 ? constants27[54] : constants27[4]);
				}
				this.destination = null;
			}
		}
	}
	
	/**
	 * The id and mode select the arrival effect above; set is the tiles row that updateMovement
	 * plays.
	 */
	public final void setEffect(short id, byte set, byte mode) {
		this.effectId = id;
		this.animSet = set;
		this.effectMode = mode;
	}
	
	/**
	 * The first typeId branch that matches spawns one following effect, and an unmatched type
	 * spawns nothing. The branch for constants27[109]/[110] passes constants27[5] as the last
	 * argument where the others pass constants27[4]. The last three branches follow bounds2
	 * instead of the current player.
	 */
	public final void playKindEffect() {
		if (typeId == constants27[100])
			SpriteEffect2.spawnFollowing(constants27[132], Player.getCurrent(), constants27[4]);
		else if (typeId == constants27[98])
			SpriteEffect2.spawnFollowing(constants27[99], Player.getCurrent(), constants27[4]);
		else if (typeId == constants27[104])
			SpriteEffect2.spawnFollowing(constants27[106], Player.getCurrent(), constants27[4]);
		else if (typeId == constants27[107])
			SpriteEffect2.spawnFollowing(constants27[108], Player.getCurrent(), constants27[4]);
		else if (this.typeId == constants27[109] || this.typeId == constants27[110]) {
			SpriteEffect2.spawnFollowing(constants27[140], Player.getCurrent(), constants27[5]);
		} 
		else if (typeId == constants27[111] || typeId == constants27[112]) {
			SpriteEffect2.spawnFollowing(constants27[139], Player.getCurrent(), constants27[4]);
		} else if (typeId == constants27[113] || typeId == constants27[114]) {
			SpriteEffect2.spawnFollowing(constants27[139], Player.getCurrent(), constants27[4]);
		} else if (typeId == constants27[115])
			SpriteEffect2.spawnFollowing(constants27[134], Player.getCurrent(), constants27[4]);
		else if (typeId == constants27[117] || typeId == constants27[118])
			SpriteEffect2.spawnFollowing(constants27[138], this.bounds2, constants27[4]);
		else if (this.typeId == constants27[92])
			SpriteEffect2.spawnFollowing(constants27[173], this.bounds2, constants27[4]);
		else if (this.typeId == constants27[92])
			SpriteEffect2.spawnFollowing(constants27[174], this.bounds2, constants27[4]);
	}
	
	private int getOffsetX(int arg) {
		// The modulo is taken before the type check, so even the listed types need a row in
		// animTableA.
		int i = arg % animTableA[typeId - constants27[55]].length;
				
		if (this.typeId == constants27[120]
	         || this.typeId == constants27[122]
	         || this.typeId == constants27[123]
	         || this.typeId == constants27[124]
	         || this.typeId == constants27[125]
	         || this.typeId == constants27[128]) 
			return constants27[1];

		return animTableA[typeId - constants27[55]][i];
	}

	private int getOffsetY(int ticks) {
		try {
			// A negative tick count gives a negative remainder in Java, so the index fails and the
			// catch returns the default.
			int i = ticks % animTableB[typeId - constants27[55]].length;
			return animTableB[typeId - constants27[55]][i];
		} catch (Exception _ex) {
			return constants27[1];
		}
	}

	/**
	 * Speed is reduced modulo constants27[6] and looked up in a small per-type table. Remainders
	 * with no case, and types with no table, return constants27[1].
	 */
	private int getKindStep(int speed) {
		int tick = speed % constants27[6];
		if (typeId == constants27[71]) { 
			switch (tick) {
			case 0:
				return constants27[6];
			case 1:
				return constants27[7];
			case 2:
				return constants27[9];
			case 3:
				return constants27[8];
			}
		} else if (typeId == constants27[55]) {
			switch (tick) {
			case 0:
				return constants27[4];
			case 1:
				return constants27[5];
			case 2:
				return constants27[3];
			case 3:
				return constants27[2];
			case 4:
				return constants27[6];
			}
		} else if (typeId == constants27[56]) {
			switch (tick) {
			case 0:
				return constants27[1];
			case 1:
				return constants27[5];
			case 2:
				return constants27[3];
			case 3:
				return constants27[2];
			case 4:
				return constants27[6];
			}
		} else if (typeId == constants27[57]) {
			switch (tick) {
			case 0:
				return constants27[1];
			case 1:
				return constants27[5];
			case 2:
				return constants27[3];
			case 3:
				return constants27[2];
			case 4:
				return constants27[6];
			}
		} else if (typeId == constants27[68]) {
			switch (tick) {
			case 0:
				return constants27[5];
			case 1:
				return constants27[3];
			case 2:
				return constants27[2];
			case 3:
				return constants27[6];
			case 4:
				return constants27[7];
			}
		} else if (typeId == constants27[58]) {
			switch (tick) {
			case 0:
				return constants27[4];
			case 1:
				return constants27[5];
			case 2:
				return constants27[3];
			case 3:
				return constants27[2];
			case 4:
				return constants27[6];
			}
		} else if (typeId == constants27[89]) {
			switch (tick) {
			case 0:
				return constants27[6];
			case 1:
				return constants27[7];
			case 2:
				return constants27[9];
			case 3:
				return constants27[8];
			case 4:
				return constants27[10];
			}
		}
		return constants27[1];
	}

	private int getHitWidth(int tick) { 
		try {
			// Same lookup as getOffsetY on animTableC: the tick wraps by row length, and any
			// indexing failure gives constants27[1].
			int j = tick % animTableC[typeId - constants27[55]].length;
			return animTableC[typeId - constants27[55]][j];
		} catch (Exception _ex) {
			return constants27[1];
		}
	}

	private void updateMovement() {
		if (phase == 0) {
			// The default point is used when neither target is set, and a destination overrides a
			// leader when both are set.
			int destX = constants27[1];
			int destY = constants27[1];
			
			if (leader != null) {
				destX = leader.posX;
				destY = leader.posY;
			}
			
			if (destination != null) {
				destX = destination.posX;
				destY = destination.posY;
			}
			
			// animIndex is only used for length checks below; the frame itself is read through
			// animSet directly.
			animIndex = animSet; 
			
			this.facing2 = this.posX >= destX ? constants27[1] : constants27[4];
			
			if (active) {
				animStep += constants27[4];
				// Running past the last tile ends the play. The step wraps, state becomes
				// constants27[5], both targets are dropped, and phase and frameIndex are reset.
				if (animStep >= spriteTypes[typeId].tiles[animIndex].length) {
					animStep = constants27[1];
					state = constants27[5];

					// At end of animation
					leader = null;
					destination = null;
				
					phase = constants27[1];
					frameIndex = constants27[1];
				}
				// Checked after the wrap, so with 6 tiles and an offset of 1 the effect fires when
				// animStep reaches 5.
				if (animStep == spriteTypes[typeId].tiles[animIndex].length - constants27[5]) {
					if (effectMode == 0) {
						SpriteEffect2.spawnScaled(effectId == constants27[54] ? constants27[172] : effectId, destX, destY, 
				           constants27[4], (byte) (this.facing2 == 0 ? constants27[54] : constants27[4]));
					} 
					else if (effectMode == constants27[4] && effectId > constants27[54]) {
						SpriteEffect.spawn(effectId, destX, destY, (byte) constants27[4], (short) constants27[54], this.facing2 == 0 ? constants27[54] : constants27[4]);
					}
				}
				this.frame = spriteTypes[typeId].tiles[animSet][animStep];
			}
			
			// Interpolates position towards destination
			if (spriteTypes[typeId].columns != 0 && !blocked && frozen && blocked3) {
				this.posX += (destX - posX) / constants27[3];
			}

			// Leaving the band targetX plus or minus the type's layer switches to the approach
			// phase. The lower-side exit also returns at once.
			if (posX > targetX + spriteTypes[typeId].layer) {
				phase = constants27[4]; 
			}
			
			if (posX < targetX - spriteTypes[typeId].layer) {
				phase = constants27[4];
				return;
			}
			
		} else if (phase == constants27[4]) {
			// Unlike phase 0, this phase moves on both axes and requires frozen and blocked3 to be
			// false.
			if (spriteTypes[typeId].columns != 0 && !blocked && !frozen && !blocked3) {
				this.posX += (targetX - posX) / constants27[2];
				this.posY += (targetY - posY) / constants27[2];
			}

			// Coming within constants27[6] on both axes ends the approach and returns to phase
			// constants27[1] with the animation rewound.
			if (MathUtil.abs(targetX - posX) < constants27[6]
					&& MathUtil.abs(targetY - posY) < constants27[6]) {
				state = constants27[5];
				animStep = constants27[1];
				phase = constants27[1];
				frameIndex = constants27[1];
			}
		}
	}

	/**
	 * Matches on health2 and returns the highest-index match, or null when none matches or the
	 * list is empty.
	 */
	public static Creature findByTypeId(int arg) {
		Creature spriteContainer;
		for (int i = GameWorld.creatures.size() - constants27[4]; i >= 0; i--) {
			spriteContainer = (Creature) GameWorld.creatures.elementAt(i);
			if (spriteContainer != null && spriteContainer.health2 == arg) {
				return spriteContainer;
			}
		}
		return null;
	}

	public static Creature findByUid(int arg) {
		Creature spriteContainer;
		for (int i = GameWorld.creatures.size() - constants27[4]; i >= 0; i--) {
			spriteContainer = (Creature) GameWorld.creatures.elementAt(i);
			// Like findByTypeId but keyed on altShotPower, and creatures that are active are
			// skipped.
			if (spriteContainer != null && spriteContainer.altShotPower == arg && !spriteContainer.active) {
				return spriteContainer;
			}
		}
		return null;
	}

	public final void drawFrame(ScaledGraphics graphics, int cameraX, int cameraY) {
		try {
			int i, j, k;
			// Every constants27[5] ticks, unless state is constants27[3], the frame advances
			// through the profile palette, wrapping to constants27[1] past its end.
			if (GameTimer.ticks % constants27[5] == 0 && state != constants27[3]) { 
				cycleIndex += constants27[4];
				if (this.cycleIndex > getProfile().palette.length - constants27[4]) 
					cycleIndex = constants27[1];
				frame = getProfile().palette[cycleIndex];
			}
								
			PolygonData polygon = getProfile().blocks[this.frame];
			for (i = constants27[1]; i < polygon.xs.length; i++) {
				// This pass draws only parts with nonzero extras; drawBackLayer and drawFlipped
				// handle the parts whose extras are zero.
				if (polygon.extras[i] == 0) 
					continue;
				
				Rect rect = getProfile().frames[polygon.types[i]];
				j = rect.left;
				k = rect.top;
				int width = rect.right;
				int height = rect.bottom;
				int xPos = polygon.xs[i];
				int yPos = polygon.ys[i];
	
				// Source origins beyond the image are reset, and sizes are trimmed to fit. With a
				// 100-wide image, left 90 and right 20, width becomes 10.
				if (j > getProfile().images[constants27[1]].getWidth()) { 
					j = constants27[1];
				}
				if (k > getProfile().images[constants27[1]].getHeight()) { 
					k = constants27[1];
				}
				if (j + width > getProfile().images[constants27[1]].getWidth()) { 
					width = getProfile().images[constants27[1]].getWidth() - j;
				}
				if (k + height > getProfile().images[constants27[1]].getHeight()) { 
					height = getProfile().images[constants27[1]].getHeight() - k;
				}
				
				// The x offset is negated around cameraX, so parts are laid out right to left from
				// the camera point.
				graphics.drawRegionScaled(getProfile().images[constants27[1]], j, k, width, height, constants27[5],
						cameraX + -(xPos+width), cameraY + yPos, constants27[1]);
			}
			return;
		} catch (Exception _ex) {
			_ex.printStackTrace();
			System.err.println(new StringBuilder(StringDecoder.decodeString("")).append(typeId).toString());
		}
	}

	public final void drawBackLayer(ScaledGraphics graphics, int cameraX, int cameraY) {
		try {
			// Unlike drawFrame, this does not advance the palette cycle; it draws whatever frame
			// is current.
			PolygonData polygon = getProfile().blocks[this.frame];
			for (int i = constants27[1]; i < polygon.xs.length; i++) {
				if (polygon.extras[i] == 0) {
					ResourcePack resource = getProfile();
					byte indice = polygon.types[i];
					Rect rect = resource.frames[indice];
					int xPos = rect.left;
					int yPos = rect.top;
					int width = rect.right;
					int height = rect.bottom;
					int j = polygon.xs[i];
					int k = polygon.ys[i];
					if (xPos > getProfile().images[constants27[1]].getWidth()) {
						xPos = constants27[1];
					}
					if (yPos > getProfile().images[constants27[1]].getHeight()) {
						yPos = constants27[1];
					}
					if (xPos + width > getProfile().images[constants27[1]].getWidth()) {
						width = getProfile().images[constants27[1]].getWidth() - xPos;
					}
					if (yPos + height > getProfile().images[constants27[1]].getHeight()) {
						height = getProfile().images[constants27[1]].getHeight() - yPos;
					}
					graphics.drawRegionScaled(getProfile().images[constants27[1]], xPos, yPos, width, height,
							constants27[5], cameraX + -(j + width), cameraY + k, constants27[1]);
				}
			}
			return;
		} catch (Exception _ex) {
			_ex.printStackTrace();
			System.err.println(new StringBuilder(StringDecoder.decodeString("")).append(typeId).toString());
		}
	}

	/**
	 * Draws the zero-extras parts relative to posX/posY rather than a camera. Here width/height
	 * hold the source origin and j/k hold the size.
	 */
	private void drawFlipped(ScaledGraphics graphics) { 
		try {
			PolygonData polygon = getProfile().blocks[frame];
			
			for (int i = constants27[1]; i < polygon.xs.length; i++) { 
				if (polygon.extras[i] == 0) {
					ResourcePack resource = getProfile();
					
					byte z = polygon.types[i];
					Rect rect = resource.frames[z];
					int width = rect.left;
					int height = rect.top;
					int j = rect.right;
					int k = rect.bottom;
					int l = polygon.xs[i];
					short i1 = polygon.ys[i];
					
					if (width > getProfile().images[constants27[1]].getWidth()) {
						width = constants27[1];
					}
					if (height > getProfile().images[constants27[1]].getHeight()) {
						height = constants27[1];
					}
					if (width + j > getProfile().images[constants27[1]].getWidth()) {
						j = getProfile().images[constants27[1]].getWidth() - width;
					}
					if (height + k > getProfile().images[constants27[1]].getHeight()) {
						k = getProfile().images[constants27[1]].getHeight() - height;
					}
					
					// A part flag of constants27[4] selects transform constants27[5]. When facing2
					// equals constants27[4] the transform is toggled: a plain part is mirrored at
					// -(l+j), and a mirrored part becomes plain, shifted right by j.
					int flip = polygon.flags[i] == constants27[4] ? constants27[5] : constants27[1];
					// Mirror the part when facing the other way
					if (this.facing2 == constants27[4]) {
						if (flip == constants27[5]) {
							flip = constants27[1];
							l = l + j;
						} else {
							flip = constants27[5];
							l = -(l + j);
						}
					}
					graphics.drawRegionScaled(getProfile().images[constants27[1]], width, height, j, k, flip,
							posX + l, this.posY + i1, constants27[1]);
				}
			}
			return;
		} catch (Exception _ex) {
			_ex.printStackTrace();
			System.err.println(new StringBuilder(StringDecoder.decodeString(""))
			         .append(typeId)
			         .toString());
		}
	}
}
