package game2;

public final class MessageBanner {
	static boolean visible;
	private static String title;
	private static String subtitle;
	public static int timer;
	public static boolean persistent;
	private static int[] constants;

	static  {
		Static.regClass(6);
		cinitclone();
	}

	public static void show(final String title, final String subtitle, final int timer) {
		if (title == null) {
			return;
		}
		// constants[0] is 1, so any non-null title makes the banner visible. persistent is left as
		// it was, which is why the wrappers set it after calling show.
		MessageBanner.visible = (constants[0] != 0);
		MessageBanner.title = title;
		MessageBanner.subtitle = subtitle;
		MessageBanner.timer = timer;
	}

	public static void showDefault() {
		// The timer is 5000 ((345 + 28 + 28 + 224) << 3). With persistent set, render waits until
		// timer is at most 4990.
		show(Resources.defaultTitle, null, constants[1]);
		MessageBanner.persistent = (constants[0] != 0);
	}

	public static void showText(final String text) {
		show(text, null, constants[1]);
		MessageBanner.persistent = (constants[0] != 0);
	}

	public static void render(final ScaledGraphics g) {
		String shown = MessageBanner.title;
		if (TileMap.title != null) {
			shown = TileMap.title;
		}
		// A persistent banner is drawn only once timer <= constants[2] = 2495 << 1 = 4990. A plain
		// banner is drawn whenever it is visible, and Viewport.hidden suppresses both.
		if (MessageBanner.visible && (!MessageBanner.persistent || MessageBanner.timer <= constants[2]) && !Viewport.hidden) {
			// The frame arguments evaluate to tileWidth - 64, 10, 128 and 40.
			FrameRenderer.drawPanelBorder(GameScreen2.tileWidth - constants[3], constants[4], constants[5], constants[6], g);
			if (MessageBanner.persistent) {
				// The spinner x is tileWidth minus half the title width minus 10, at y 30, with
				// the false flag taken from constants[9] = 0.
				GameScreen2.drawSpinner(GameScreen2.tileWidth - BitmapFont.fifteenthType.getStringWidth(shown) / constants[7] - constants[4], constants[8], g, constants[9] != 0);
				BitmapFont.fifteenthType.drawString(g, shown, GameScreen2.tileWidth + constants[10], constants[11], constants[7]);
			} else if (MessageBanner.subtitle != null) {
				// With a subtitle, the title moves up to y 18 and the subtitle goes below it at y
				// 32 in ninthType. Without one, the title sits at y 23.
				BitmapFont.fifteenthType.drawString(g, shown, GameScreen2.tileWidth, constants[12], constants[7]);
				BitmapFont.ninthType.drawString(g, MessageBanner.subtitle, GameScreen2.tileWidth, constants[13], constants[7]);
			} else {
				BitmapFont.fifteenthType.drawString(g, shown, GameScreen2.tileWidth, constants[11], constants[7]);
			}
		}
	}

	/**
	 * Unlike clears(), this sets title to "" rather than null and keeps constants, so show still
	 * works afterwards.
	 */
	public static void reset() {
		MessageBanner.title = "";
		MessageBanner.subtitle = null;
		MessageBanner.persistent = (constants[9] != 0);
		MessageBanner.timer = constants[9];
		MessageBanner.visible = (constants[9] != 0);
	}

	public static void cinitclone() {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[14];
		constants[0] = " ".length();
		constants[1] = 345 + 28 - -28 + 224 << "   ".length();
		constants[2] = 29 + 106 - -1988 + 372 << " ".length();
		constants[3] = " ".length() << ("   ".length() << " ".length());
		constants[4] = (0x90 ^ 0x95) << " ".length();
		constants[5] = " ".length() << (0x14 ^ 0x13);
		constants[6] = (0x98 ^ 0x9D) << "   ".length();
		constants[7] = " ".length() << " ".length();
		constants[8] = (0x25 ^ 0x2A) << " ".length();
		constants[9] = (0x92 ^ 0xBD) & ~(0x34 ^ 0x1B);
		constants[10] = 0x58 ^ 0x5D;
		constants[11] = 0x5C ^ 0x4B;
		constants[12] = (0x72 ^ 0x7B) << " ".length();
		constants[13] = " ".length() << (0xE ^ 0xB);
	}

	/**
	 * After this, show with a non-null title throws NullPointerException on constants until
	 * cinitclone runs again.
	 */
	public static void clears() {
		MessageBanner.visible = false;
		MessageBanner.title = null;
		MessageBanner.subtitle = null;
		MessageBanner.timer = 0;
		MessageBanner.persistent = false;
		constants = null;
	}
}
