/*
 * Draws a widget's sprite frame and, while a timed period is running, a gray overlay over it.
 * startTime and duration define that period, and isRunning checks the same condition that draw
 * uses. When animating is set, the overlay blinks. Once the period ends, draw clears animating.
 * getX and getY let PositionOverride replace the stored coordinates.
 */
package app.settings;

public final class Widget2 {

	public WidgetDef def;
	public short id;
	public int spare, duration, x, y, width, extraX, extraY;
	public StatValue[] stats;
	public boolean animating = CONSTANTS[0] != 0;
	public long startTime;
	private static int[] CONSTANTS;

	static {
		Static.regClass(169);
		cinitclone();
	}

	public void draw(int x, int y, ScaledGraphics g) {
		SpriteAtlas.drawFrame(g, def.flags, x, y, CONSTANTS[0], GameEngine.drawIndex);
		long elapsed = System.currentTimeMillis() - startTime;

		if (elapsed < duration) {
			g.setColor(CONSTANTS[1]);
			if (animating) {
				// With the modulo of 6, the overlay switches to the lighter gray on frames whose
				// counter ends in a remainder of 3, 4 or 5.
				if (GameCanvas.frameCounter % CONSTANTS[2] > CONSTANTS[3]) {
					g.setColor(CONSTANTS[4]);
				}
			}

			// Overlay shrinks from the top as the remaining time runs out
			int d = (int) ((elapsed * 0x12) / duration);
			// While elapsed is below duration, d runs from 0 to 17. At half the duration d is 9,
			// so only the lower 9 rows of the 18-pixel square centred on (x, y) are filled.
			g.fillRect(x - CONSTANTS[5], y - CONSTANTS[5] + d, CONSTANTS[6], CONSTANTS[6] - d);
		} else {
			// The blink flag is reset only after the period has expired.
			animating = CONSTANTS[0] != 0;
		}
	}

	public boolean isRunning() {
		return (System.currentTimeMillis() - startTime < duration) ? CONSTANTS[7] != 0 : CONSTANTS[0] != 0;
	}

	public int getX() { return PositionOverride.altMode ? PositionOverride.altLevel : x; }
	public int getY() { return PositionOverride.fixedMode ? PositionOverride.fixedLevel : y; }

	public Widget2() {}

	public static void cinitclone() {
		initConstants();
	}

	private static void initConstants() {
		CONSTANTS = new int[8];
		CONSTANTS[0] = 0;
		CONSTANTS[1] = 0x333333;
		CONSTANTS[2] = 6;
		CONSTANTS[3] = 2;
		CONSTANTS[4] = 0x444444;
		CONSTANTS[5] = 9;
		CONSTANTS[6] = 18;
		CONSTANTS[7] = 1;
	}

	/**
	 * After this call, cinitclone must run again before any constructor, draw or isRunning call,
	 * because each of them reads CONSTANTS.
	 */
	public static void clears() {
		CONSTANTS = null;
	}
}
