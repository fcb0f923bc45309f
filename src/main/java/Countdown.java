/**
 * Times a countdown of duration milliseconds from startTime and draws it as a framed bar that
 * shrinks as time passes; draw and isActive test the same elapsed time, and draw resets visible
 * once it runs out.
 */
public final class Countdown {
	public Template2 info;
	public int width;
	public int height;
	private static int[] constants;
	public int duration;
	public Label[] labels;
	public long startTime;
	public short key;
	public int offsetX;
	public int offsetY;
	public int left;
	public int top;
	/**
	 * Reads the static constants table, so instances can only be created while that table is set,
	 * not after clears.
	 */
	public boolean visible = constants[0] != 0;

	static {
		Static.regClass(169);
		cinitclone();
	}

	public final void draw(int x, int y, ScaledGraphics gfx) {
		FrameRenderer.drawFrame(gfx, info.depth, x, y, constants[0], ObjectTables.indexG);
		
		long elapsed;
		if ((elapsed = System.currentTimeMillis() - startTime) < duration) {
			gfx.setColor(constants[1]);
			// While visible, later frames in each frameCounter cycle switch to the second color,
			// which makes the bar blink.
			if (this.visible && MainGameCanvas.frameCounter % constants[2] > constants[3])
				gfx.setColor(constants[4]);
			// Scales elapsed time to 0..18, e.g. elapsed 500 of 1000 gives 9; the bar's top moves
			// down by that much and its height shrinks by the same amount.
			int progress = (int)(elapsed * 18L / duration);
			gfx.fillRectScaled(x - constants[5],
					y - constants[5] + progress,
					constants[6], constants[6] - progress);
		} else
			this.visible = constants[0] != 0;
	}
	
	public final boolean isActive() {
		if (System.currentTimeMillis() - startTime < duration)
			return constants[7] != 0;
		else
			return constants[0] != 0;
	}
	
	/**
	 * When GameLoop's override is enabled, it replaces this countdown's own size.
	 */
	public final int getWidth() {
		return GameLoop.delayEnabled ? GameLoop.delay : width;
	}
	
	public final int getHeight() {
		return GameLoop.limitEnabled ? GameLoop.limit : height;
	}

	public static void cinitclone() {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[8];
		constants[0] = (0xF7 ^ 0xBE) & ~(0x2D ^ 0x64);
		constants[1] = 1283014 + 1502406 - -321736 + 248287;
		constants[2] = "   ".length() << " ".length();
		constants[3] = " ".length() << " ".length();
		constants[4] = 741659 + 454869 - 1040877 + 962830 << " ".length() << " ".length();
		constants[5] = 0x1B ^ 0x12;
		constants[6] = (0x48 ^ 0x41) << " ".length();
		constants[7] = " ".length();
	}

	public static void clears() {
		constants = null;
	}
}
