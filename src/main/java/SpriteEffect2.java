/**
 * Plays one animated sprite effect from GameWorld.effectFrames as an entry in Scene.idleState, at
 * a fixed point or tracking a player. Each spawn method sets up an effect in one of two modes:
 * loop mode repeats the frames a set number of times, and timed mode cycles them until a
 * wall-clock deadline. update advances the frame and removes the effect when it ends, setting the
 * shared shake flag for one frame set. paint copies a tracked player's position before drawing.
 * The static constants table must exist before an effect is made, because the field initializers
 * read it.
 */
public final class SpriteEffect2 extends Scene {
	private SpriteFrames frames;
	private int frameIndex;
	private int posX;
	private int posY;
	private Player target;
	private short loopsLeft = (short) constants[1];
	/**
	 * Horizontal sign for frame offsets; spawnScaled sets it from dir, and any value other than
	 * one also selects another draw transform in paint.
	 */
	private int step = constants[0];
	/**
	 * Zero means loop mode, and any other value is the deadline in milliseconds.
	 */
	private long expireTime = 0L;

	private static int[] constants;

	public static void spawn(int sceneIndex, int x, int y, int repeat) {
		SpriteEffect2 effect = new SpriteEffect2();
		effect.frames = GameWorld.effectFrames[sceneIndex];
		effect.posX = x;
		effect.posY = y;
		effect.loopsLeft = (short) repeat;
		Scene.idleState.addElement(effect);
	}

	public static void spawnScaled(int sceneIndex, int x, int y, int repeat, byte dir) {
		SpriteEffect2 effect = new SpriteEffect2();
		effect.frames = GameWorld.effectFrames[sceneIndex];
		effect.posX = x;
		effect.posY = y;
		effect.loopsLeft = (short) repeat;
		effect.step = dir;
		Scene.idleState.addElement(effect);
	}

	public static void spawnFollowing(int sceneIndex, Player player, int repeat) {
		SpriteEffect2 effect = new SpriteEffect2();
		effect.frames = GameWorld.effectFrames[sceneIndex];
		effect.target = player;
		effect.loopsLeft = (short) repeat;
		Scene.idleState.addElement(effect);
	}

	public static void spawnTimed(int sceneIndex, Player player, int seconds) {
		SpriteEffect2 effect = new SpriteEffect2();
		effect.frames = GameWorld.effectFrames[sceneIndex];
		effect.target = player;
		// Seconds are scaled by constants[2]; because the result is non-zero, update switches to
		// timed mode even when seconds is zero.
		effect.expireTime = System.currentTimeMillis() + seconds * constants[2];
		Scene.idleState.addElement(effect);
	}

	@Override
	public final void paint(ScaledGraphics g) {
		if (this.target != null) {
			this.posX = this.target.x;
			this.posY = this.target.y;
		}

		// Mirrors the frame's x offset when step is -1, for example.
		int renderX = this.posX + this.frames.frames[this.frameIndex].offsetX * this.step;
		int renderY = this.posY + this.frames.frames[this.frameIndex].offsetY;

		if (MainGameCanvas.isInView(renderX, renderY)) {
			SpriteCache.drawFrame(
					g,
					this.frames.frames[this.frameIndex].imageId,
					renderX,
					renderY,
					(this.step == constants[0]) ? constants[1] : constants[3],
					constants[4]
			);
		}
	}

	@Override
	public final void update() {
		// Timed mode wraps the frames endlessly and removes the effect only once the current time
		// passes expireTime.
		if (this.expireTime != 0L) {
			this.frameIndex += constants[0];

			if (this.frameIndex >= this.frames.frames.length) {
				this.frameIndex = constants[1];
			}

			if (System.currentTimeMillis() - this.expireTime > 0L) {
				if (this.frames.count == constants[5]) {
					MainGameCanvas.shakeActive = constants[1] != 0;
				}

				Scene.idleState.removeElement(this);
			}
		} else {
			this.frameIndex += constants[0];

			if (this.frameIndex >= this.frames.frames.length) {
				// A loop finishes only after the last frame, so repeat 2 over five frames shows
				// ten frames, and a repeat of zero or less still plays once.
				this.loopsLeft -= constants[0];

				if (this.loopsLeft <= 0) {
					if (this.frames.count == constants[5]) {
						MainGameCanvas.shakeActive = constants[1] != 0;
					}

					Scene.idleState.removeElement(this);
				} else {
					this.frameIndex = constants[1];
				}
			}
		}

		// drop effects whose target has left the visible player list
		if (MainGameCanvas.frameCounter % constants[6] == 0
				&& this.target != null
				&& this.target != Player.getMyPlayer()
				&& !GameWorld.players.contains(this.target)) {
			Scene.idleState.removeElement(this);
		}
	}

	public static void cinitclone() {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[7];
		constants[0] = " ".length();
		constants[1] = (0x71 ^ 0x7E) << " ".length() & ~((0x85 ^ 0x8A) << " ".length());
		constants[2] = (0xC0 ^ 0xBD) << "   ".length();
		constants[3] = " ".length() << " ".length();
		constants[4] = "   ".length();
		constants[5] = (0x2 ^ 0xD) << "   ".length();
		constants[6] = 0xB2 ^ 0xB9;
	}

	public static void clears() {
		constants = null;
	}

	static {
		// Builds the constants at class load; after clears, cinitclone must run again before new
		// effects can be made.
		Static.regClass(123);
		cinitclone();
	}
}
