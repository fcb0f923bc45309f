package game2;

/**
 * An animated sprite on screen: it moves toward its targets, steps through its
 * animation frames and draws its parts.
 */
public final class Actor extends ActorList {

	public static SpriteData[] frames;
	public int health;
	public int actionSlot;
	public int posX;
	public int posY;
	private int frame;
	public int facing = Actor.constants9[4];
	public int state;
	private int cooldown;
	private int delay;
	private int altitude;
	public int homeX;
	public int homeY;
	public int barOffset;
	private int cooldown2;
	public short phase;
	public boolean active;
	public boolean aggroed;
	public boolean engaged;
	public int typeId;
	private Player target;
	public int speed;
	public int depth;
	private int animIndex;
	public short groupId;
	public boolean animated;
	private long lastFrameTime = 0L;
	private int animIndex2 = Actor.constants9[1];
	public Player goal;
	public boolean attacked;
	private Actor followSprite;
	private Player chaseTarget;
	private short effectCode;
	private byte animSet;
	private byte effectMode;
	private static byte[][] animTableA;
	private static byte[][] animTableB;
	private static byte[][] animTableC;
	private int animIndex3;
	private static int[] constants9;

	public final int getStateCode() {
		if (this.depth <= constants9[4]) {
			return constants9[169];
		} else if (this.depth == constants9[5]) {
			return constants9[170];
		} else {
			return this.depth == constants9[3] ? constants9[171] : constants9[169];
		}
	}

	public final void reset2() {
		this.health = constants9[1];
		this.lastFrameTime = System.currentTimeMillis();
		if (this.goal != null) {
			this.attacked = constants9[4] != 0;
		} else {
			this.attacked = constants9[4] != 0;
			this.health = constants9[1];
			this.state = constants9[4];
			this.cooldown = constants9[146];
			this.delay = -this.facing << constants9[5];
			this.altitude = constants9[1];
		}
	}

	public final void setFollowSprite(Actor sprite) {
		this.followSprite = sprite;
	}

	public final void setGoal(Player player) {
		this.chaseTarget = player;
	}

	private void moveTowardTargets() {
		if (this.followSprite != null) {
			if (this.animated) {
				this.state = constants9[3];
			} else {
				int dx = this.followSprite.posX - this.posX;
				int dy = this.followSprite.posY - this.posY;
				this.posX += dx / constants9[2];
				this.posY += dy / constants9[2];
				this.facing = this.posX >= this.followSprite.posX
						? constants9[1] : constants9[4];
				// Arrived, or the followed sprite stopped: fire the effect and let go
				if (this.followSprite.state == constants9[4]
						|| this.followSprite.state == 0
						|| MathUtil.abs(dx) < constants9[21] && MathUtil.abs(dy) < constants9[21]) {
					if (this.effectMode == 0) {
						FloatingEffect.spawn(this.effectCode == constants9[54] ? constants9[172]
								: this.effectCode,
								this.followSprite.posX, this.followSprite.posY,
								this.facing == 0 ? constants9[54] : constants9[4]);
					} else if (this.effectMode == constants9[4]
							&& this.effectCode > constants9[54]) {
						SpriteEffect.spawn(this.effectCode,
								this.followSprite.posX, this.followSprite.posY, (byte) constants9[4],
								(short) constants9[54], this.facing == 0 ? constants9[54] : constants9[4]);
					}

					this.followSprite = null;
				}
			}
		}

		if (this.chaseTarget != null) {
			if (this.animated) {
				this.state = constants9[3];
				return;
			}
			int dx = this.chaseTarget.mapX - this.posX;
			int dy = this.chaseTarget.mapY - this.posY;
			this.posX += dx / constants9[2];
			this.posY += dy / constants9[2];
			this.facing = this.posX >= this.chaseTarget.mapX ? constants9[1]
					: constants9[4];
			if (this.chaseTarget.status == constants9[6]
					|| this.chaseTarget.status == constants9[15]
					|| MathUtil.abs(dx) < constants9[21] && MathUtil.abs(dy) < constants9[21]) {
				if (this.effectMode == 0) {
					FloatingEffect.spawn(this.effectCode == constants9[54] ? constants9[172]
							: this.effectCode,
							this.chaseTarget.mapX, this.chaseTarget.mapY,
							this.facing == 0 ? constants9[54] : constants9[4]);
				} else if (this.effectMode == constants9[4]
						&& this.effectCode > constants9[54]) {
					SpriteEffect.spawn(this.effectCode,
							this.chaseTarget.mapX, this.chaseTarget.mapY, (byte) constants9[4],
							(short) constants9[54], this.facing == 0 ? constants9[54] : constants9[4]);
				}

				this.chaseTarget = null;
			}
		}
	}

	public final void setEffect(short code, byte set, byte mode) {
		this.effectCode = code;
		this.animSet = set;
		this.effectMode = mode;
	}

	public final void playSfx() {
		if (this.typeId == constants9[100]) {
			FloatingEffect.attach(constants9[132], Player.getCurrent(), constants9[4]);
		} else if (this.typeId == constants9[98]) {
			FloatingEffect.attach(constants9[99], Player.getCurrent(), constants9[4]);
		} else if (this.typeId == constants9[104]) {
			FloatingEffect.attach(constants9[106], Player.getCurrent(), constants9[4]);
		} else if (this.typeId == constants9[107]) {
			FloatingEffect.attach(constants9[108], Player.getCurrent(), constants9[4]);
		} else if (this.typeId == constants9[109]
				|| this.typeId == constants9[110]) {
			FloatingEffect.attach(constants9[140], Player.getCurrent(), constants9[5]);
		} else if (this.typeId == constants9[111]
				|| this.typeId == constants9[112]) {
			FloatingEffect.attach(constants9[139], Player.getCurrent(), constants9[4]);
		} else if (this.typeId == constants9[113]
				|| this.typeId == constants9[114]) {
			FloatingEffect.attach(constants9[139], Player.getCurrent(), constants9[4]);
		} else if (this.typeId == constants9[115]) {
			FloatingEffect.attach(constants9[134], Player.getCurrent(), constants9[4]);
		} else if (this.typeId != constants9[117]
				&& this.typeId != constants9[118]) {
			if (this.typeId == constants9[92]) {
				FloatingEffect.attach(constants9[173], this.target,
						constants9[4]);
			} else if (this.typeId == constants9[92]) {
				FloatingEffect.attach(constants9[174], this.target,
						constants9[4]);
			}
		} else {
			FloatingEffect.attach(constants9[138], this.target, constants9[4]);
		}
	}

	private int getOffsetX(int step) {
		step = step % animTableA[this.typeId - constants9[55]].length;
		return this.typeId != constants9[120]
				&& this.typeId != constants9[122] && this.typeId != constants9[123]
				&& this.typeId != constants9[124] && this.typeId != constants9[125]
				&& this.typeId != constants9[128]
				? animTableA[this.typeId - constants9[55]][step]
				: constants9[1];
	}

	private int getOffsetY(int step) {
		try {
			step = step % animTableB[this.typeId - constants9[55]].length;
			return animTableB[this.typeId - constants9[55]][step];
		} catch (Exception e) {
			return constants9[1];
		}
	}

	private int getFrameValue(int step) {
		step %= constants9[6];
		if (this.typeId == constants9[71]) {
			switch (step) {
				case 0:
					return constants9[6];
				case 1:
					return constants9[7];
				case 2:
					return constants9[9];
				case 3:
					return constants9[8];
			}
		} else if (this.typeId == constants9[55]) {
			switch (step) {
				case 0:
					return constants9[4];
				case 1:
					return constants9[5];
				case 2:
					return constants9[3];
				case 3:
					return constants9[2];
				case 4:
					return constants9[6];
			}
		} else if (this.typeId == constants9[56]) {
			switch (step) {
				case 0:
					return constants9[1];
				case 1:
					return constants9[5];
				case 2:
					return constants9[3];
				case 3:
					return constants9[2];
				case 4:
					return constants9[6];
			}
		} else if (this.typeId == constants9[57]) {
			switch (step) {
				case 0:
					return constants9[1];
				case 1:
					return constants9[5];
				case 2:
					return constants9[3];
				case 3:
					return constants9[2];
				case 4:
					return constants9[6];
			}
		} else if (this.typeId == constants9[68]) {
			switch (step) {
				case 0:
					return constants9[5];
				case 1:
					return constants9[3];
				case 2:
					return constants9[2];
				case 3:
					return constants9[6];
				case 4:
					return constants9[7];
			}
		} else if (this.typeId == constants9[58]) {
			switch (step) {
				case 0:
					return constants9[4];
				case 1:
					return constants9[5];
				case 2:
					return constants9[3];
				case 3:
					return constants9[2];
				case 4:
					return constants9[6];
			}
		} else if (this.typeId == constants9[89]) {
			switch (step) {
				case 0:
					return constants9[6];
				case 1:
					return constants9[7];
				case 2:
					return constants9[9];
				case 3:
					return constants9[8];
				case 4:
					return constants9[10];
			}
		}

		return constants9[1];
	}

	private int getFrameDelay(int step) {
		try {
			step %= animTableC[this.typeId - constants9[55]].length;
			return animTableC[this.typeId - constants9[55]][step];
		} catch (Exception e) {
			return constants9[1];
		}
	}

	private void updateAnimation() {
		if (this.cooldown == 0) {
			int targetX = constants9[1];
			int targetY = constants9[1];
			if (this.followSprite != null) {
				targetX = this.followSprite.posX;
				targetY = this.followSprite.posY;
			}

			if (this.chaseTarget != null) {
				targetX = this.chaseTarget.mapX;
				targetY = this.chaseTarget.mapY;
			}

			this.animIndex = this.animSet;
			this.facing = this.posX >= targetX ? constants9[1] : constants9[4];
			if (this.animated) {
				this.animIndex2 += constants9[4];
				if (this.animIndex2 >= frames[this.typeId].tiles[this.animIndex].length) {
					this.animIndex2 = constants9[1];
					this.state = constants9[5];
					this.followSprite = null;
					this.chaseTarget = null;
					this.cooldown = constants9[1];
					this.delay = constants9[1];
				}

				if (this.animIndex2 == frames[this.typeId].tiles[this.animIndex].length
						- constants9[5]) {
					if (this.effectMode == 0) {
						FloatingEffect.spawnWithDirection(this.effectCode == constants9[54] ? constants9[172]
								: this.effectCode, targetX, targetY, constants9[4],
								(byte) (this.facing == 0 ? constants9[54] : constants9[4]));
					} else if (this.effectMode == constants9[4]
							&& this.effectCode > constants9[54]) {
						SpriteEffect.spawn(this.effectCode, targetX,
								targetY, (byte) constants9[4], (short) constants9[54], this.facing == 0 ? constants9[54] : constants9[4]);
					}
				}

				this.frame = frames[this.typeId].tiles[this.animSet][this.animIndex2];
			}

			if (frames[this.typeId].count != 0 && !this.active && this.aggroed && this.engaged) {
				this.posX += (targetX - this.posX) / constants9[3];
			}

			if (this.posX > this.homeX + frames[this.typeId].columns) {
				this.cooldown = constants9[4];
			}

			if (this.posX < this.homeX - frames[this.typeId].columns) {
				this.cooldown = constants9[4];
			}
		} else if (this.cooldown == constants9[4]) {
			// Walk back home
			if (frames[this.typeId].count != 0 && !this.active && !this.aggroed && !this.engaged) {
				this.posX += (this.homeX - this.posX) / constants9[2];
				this.posY += (this.homeY - this.posY) / constants9[2];
			}

			if (MathUtil.abs(this.homeX - this.posX) < constants9[6]
					&& MathUtil.abs(this.homeY - this.posY) < constants9[6]) {
				this.state = constants9[5];
				this.animIndex2 = constants9[1];
				this.cooldown = constants9[1];
				this.delay = constants9[1];
			}
		}

	}

	public static Actor findById(int id) {
		for (int i = GameScreen2.actors.size() - constants9[4]; i >= 0; i--) {
			Actor actor;
			if ((actor = (Actor) GameScreen2.actors.elementAt(i)) != null
					&& actor.phase == id) {
				return actor;
			}
		}
		return null;
	}

	public final void drawFrontParts(ScaledGraphics graphics, int x,
						  int y) {
		try {
			if ((GameLoop.frameCounter % constants9[5] == 0)
					&& (state != constants9[3])) {
				animIndex3 += constants9[4];
				if (animIndex3 > getDefinition().bitmap.length - constants9[4]) {
					animIndex3 = constants9[1];
				}
				frame = getDefinition().bitmap[animIndex3];
			}
			Animation2 animation2 = getDefinition().anchors[frame];

			for (int i = constants9[1]; i < animation2.xOffsets.length; i++) {
				if (animation2.visibleFlags[i] != 0) {
					Rect rect = getDefinition().parts[animation2.partIndices[i]];
					int left = rect.left;
					int top = rect.top;
					int right = rect.right;
					int bottom = rect.bottom;

					int offsetX = animation2.xOffsets[i];
					int offsetY = animation2.yOffsets[i];

					if (left > getDefinition().images[constants9[1]].getWidth()) {
						left = constants9[1];
					}

					if (top > getDefinition().images[constants9[1]].getHeight()) {
						top = constants9[1];
					}

					if (left + right > getDefinition().images[constants9[1]].getWidth()) {
						right = getDefinition().images[constants9[1]].getWidth()
								- left;
					}

					if (top + bottom > getDefinition().images[constants9[1]].getHeight()) {
						bottom = getDefinition().images[constants9[1]].getHeight()
								- top;
					}

					graphics.drawRegionScaled(
							getDefinition().images[constants9[1]], left, top, right, bottom,
							constants9[5], x + (-(offsetX + right)),
							y + offsetY, constants9[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(StringDecoder.decode("") + this.typeId);
		}
	}

	public final void drawBackParts(ScaledGraphics graphics, int x,
						 int y) {
		try {
			Animation2 animation2 = getDefinition().anchors[frame];
			for (int i = constants9[1]; i < animation2.xOffsets.length; i++) {
				if (animation2.visibleFlags[i] == 0) {
					Rect rect = getDefinition().parts[animation2.partIndices[i]];
					int left = rect.left;
					int top = rect.top;
					int right = rect.right;
					int bottom = rect.bottom;

					int offsetX = animation2.xOffsets[i];
					int offsetY = animation2.yOffsets[i];

					if (left > getDefinition().images[constants9[1]].getWidth()) {
						left = constants9[1];
					}

					if (top > getDefinition().images[constants9[1]].getHeight()) {
						top = constants9[1];
					}

					if (left + right > getDefinition().images[constants9[1]].getWidth()) {
						right = getDefinition().images[constants9[1]].getWidth()
								- left;
					}

					if (top + bottom > getDefinition().images[constants9[1]].getHeight()) {
						bottom = getDefinition().images[constants9[1]].getHeight()
								- top;
					}

					graphics.drawRegionScaled(
							getDefinition().images[constants9[1]], left, top, right, bottom,
							constants9[5], x + (-(offsetX + right)),
							y + offsetY, constants9[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(StringDecoder.decode("") + this.typeId);
		}
	}

	private void drawFlipped(ScaledGraphics graphics) {
		try {
			Animation2 animation2 = getDefinition().anchors[frame];
			for (int i = constants9[1]; i < animation2.xOffsets.length; i++) {
				if (animation2.visibleFlags[i] == 0) {
					Rect rect = getDefinition().parts[animation2.partIndices[i]];
					int left = rect.left;
					int top = rect.top;
					int right = rect.right;
					int bottom = rect.bottom;

					int offsetX = animation2.xOffsets[i];
					int offsetY = animation2.yOffsets[i];

					if (left > getDefinition().images[constants9[1]].getWidth()) {
						left = constants9[1];
					}

					if (top > getDefinition().images[constants9[1]].getHeight()) {
						top = constants9[1];
					}

					if (left + right > getDefinition().images[constants9[1]].getWidth()) {
						right = getDefinition().images[constants9[1]].getWidth()
								- left;
					}

					if (top + bottom > getDefinition().images[constants9[1]].getHeight()) {
						bottom = getDefinition().images[constants9[1]].getHeight()
								- top;
					}

					int bitFlipped = animation2.flipFlags[i] == constants9[4] ? constants9[5] : constants9[1];
					// Mirror the part when facing the other way
					if (this.facing == constants9[4]) {
						if (bitFlipped == constants9[5]) {
							bitFlipped = constants9[1];
							offsetX += right;
						} else {
							bitFlipped = constants9[5];
							offsetX = -((offsetX) + right);
						}
					}
					graphics.drawRegionScaled(getDefinition().images[constants9[1]], left, top,
							right, bottom, bitFlipped, this.posX + offsetX, this.posY + offsetY, constants9[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(StringDecoder.decode("") + this.typeId);
		}
	}

	public static Actor findByGroup(int group) {
		for (int i = GameScreen2.actors.size() - constants9[4]; i >= 0; --i) {
			Actor actor;
			if ((actor = (Actor) GameScreen2.actors.elementAt(i)) != null
					&& actor.groupId == group && !actor.animated) {
				return actor;
			}
		}

		return null;
	}
}
