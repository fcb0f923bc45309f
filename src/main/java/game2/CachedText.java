/*
 * Holds one ticker message: its text, the font that draws it, and priority, which TextTicker reads
 * as the number of hold ticks before the text starts scrolling out.
 */
package game2;

public final class CachedText {
	public String text;
	BitmapFont font;
	public int priority;
	private static int[] constants;

	static  {
		Static.regClass(72);
		cinitclone();
	}

	public CachedText(final String text) {
		this.font = BitmapFont.ninthType;
		this.text = text;
		// The default hold is constants[0] = (0xA3 ^ 0xA6) << 2 = 20 ticks. Calling this after
		// clears() throws NullPointerException.
		this.priority = CachedText.constants[0];
	}

	public CachedText(final String text, final BitmapFont font, final int numTicks) {
		this.font = font;
		this.text = text;
		this.priority = numTicks;
	}

	public static void cinitclone() {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[1];
		constants[0] = (0xA3 ^ 0xA6) << (" ".length() << " ".length());
	}

	public static void clears() {
		constants = null;
	}
}
