package game2;

public final class TextTicker {
	private static ItemList queue;
	public static CachedText current;
	/**
	 * States: 0 scroll in, 2 hold, 3 scroll out, 4 pause, 5 pick next. These are constants[4],
	 * [1], [10], [6] and [0].
	 */
	private static int state;
	private static int stateTicks;
	private static int scrollX;
	private static int textWidth;
	/**
	 * The x the text settles at: 2, or 1 once a text is queued while the screen is 128 pixels
	 * wide.
	 */
	private static int targetX;
	/**
	 * The strip height: 15 at first, 20 while update sees pointerMode, and 0 in pointer mode once
	 * the queue runs dry.
	 */
	public static int posY;
	private static int[] constants;

	static  {
		Static.regClass(111);
		cinitclone();
	}

	public static void cinitclone() {
		initConstants();
		queue = new ItemList();
		state = constants[0];
		targetX = constants[1];
		posY = constants[2];
	}

	public static void render(final ScaledGraphics g) {
		// The strip starts at y 16 after the intro and at y 0 before it.
		final int iconY = GameScreen2.introDone ? constants[3] : constants[4];
		final int width = GameScreen2.screenWidth;
		if (current != null) {
			g.setClip(constants[4], constants[4], GameScreen2.screenWidth, GameScreen2.screenHeight);
			if (!GameScreen2.pointerMode) {
				// The frame arguments evaluate to -6, iconY - 4, width + 10 and posY + 8. In
				// pointer mode the strip is filled with colour 0 instead.
				FrameRenderer.drawPanelBorder(constants[5], iconY - constants[6], width + constants[7], TextTicker.posY + constants[8], g);
			} else {
				g.setColor(constants[4]);
				g.fillRect(constants[4], iconY, width, TextTicker.posY);
			}
			// The clip is narrowed to the strip plus 5 pixels, so the scrolling text is cut at
			// both screen edges.
			g.setClip(constants[4], iconY, width, TextTicker.posY + constants[0]);
			TextTicker.current.font.drawString(g, TextTicker.current.text, TextTicker.scrollX, iconY + constants[0], constants[4]);
		}
	}

	public static void update() {
		if (GameScreen2.pointerMode) {
			TextTicker.posY = constants[9];
		}
		if (TextTicker.state == 0) {
			// Moves a third of the remaining gap per call. Integer division makes the step 0 once
			// the gap is under 3, so the check below must snap the text into place. From 240 with
			// targetX 2 the positions are 161, 108, 73, 50, 34, 24, 17, 12, 9, 7, 6, 5 and 4, then
			// the hold starts.
			TextTicker.scrollX += (TextTicker.targetX - TextTicker.scrollX) / constants[10];
			if (TextTicker.scrollX - TextTicker.targetX < constants[10]) {
				TextTicker.scrollX = TextTicker.targetX + constants[1];
				TextTicker.state = constants[1];
				TextTicker.stateTicks = constants[4];
			}
		} else if (TextTicker.state == constants[1]) {
			TextTicker.stateTicks += constants[11];
			// The hold lasts priority + 1 calls: 21 with the default priority of 20.
			if (TextTicker.stateTicks > TextTicker.current.priority) {
				TextTicker.state = constants[10];
				TextTicker.stateTicks = constants[4];
			}
		} else if (TextTicker.state == constants[10]) {
			// The text moves 6 pixels per call once its right end is more than 160 pixels left of
			// targetX + screenWidth, otherwise 2. A long text therefore creeps while its tail is
			// still toward the right, then speeds up.
			if (TextTicker.scrollX + TextTicker.textWidth < TextTicker.targetX + GameScreen2.screenWidth - constants[12]) {
				TextTicker.scrollX -= constants[13];
			} else {
				TextTicker.scrollX -= constants[1];
			}
			// Scroll-out ends once the right end passes left of targetX.
			if (TextTicker.scrollX + TextTicker.textWidth < TextTicker.targetX) {
				TextTicker.state = constants[6];
				TextTicker.stateTicks = constants[4];
			}
		} else if (TextTicker.state == constants[6]) {
			TextTicker.stateTicks += constants[11];
			// The pause lasts 11 calls, since ticks must exceed 10.
			if (TextTicker.stateTicks > constants[7]) {
				TextTicker.state = constants[0];
				TextTicker.stateTicks = constants[4];
			}
		} else if (TextTicker.state == constants[0]) {
			if (TextTicker.queue.size() > 0) {
				final CachedText newText = (CachedText)TextTicker.queue.firstElement();
				TextTicker.queue.removeElementAt(constants[4]);
				// A dequeued text equal to the one just shown is discarded. state stays 5, so the
				// next call takes the following item.
				if (TextTicker.current == null || !newText.text.equals(TextTicker.current.text)) {
					TextTicker.current = newText;
					TextTicker.textWidth = newText.font.getStringWidth(TextTicker.current.text);
					final int n = constants[4];
					TextTicker.state = n;
					TextTicker.stateTicks = n;
					// A new text starts just past the right edge, at x = screenWidth.
					TextTicker.scrollX = GameScreen2.screenWidth;
				}
			} else {
				// Clearing current stops render from drawing, and update keeps polling the queue
				// in state 5.
				TextTicker.current = null;
				if (GameScreen2.pointerMode) {
					TextTicker.posY = constants[4];
				}
			}
		}
	}

	/**
	 * Skips a title that is already showing or equals the last queued one. A long enough title
	 * sharing its leading prefix with the current text, before that text starts scrolling out, has
	 * its differing tail appended after a separator, and the hold restarts; else one sharing it with
	 * the last queued text has its tail appended to that text.
	 */
	public static void enqueue(final String title, final int priority, final BitmapFont font) {
		// reason 1 means the title was skipped or absorbed and must not be queued.
		int reason = 0;
		if (TextTicker.current != null && TextTicker.current.text != null && title.equals(TextTicker.current.text)) {
			reason = constants[11];
		} else if (TextTicker.queue.size() > 0 && title.equals(((CachedText)TextTicker.queue.lastElement()).text)) {
			reason = constants[11];
		} else if (title.length() >= constants[8]) {
			// Texts sharing a prefix with the current or last queued one are merged instead of queued
			if (TextTicker.current != null && TextTicker.current.text != null && TextTicker.state < constants[10] && TextTicker.current.text.length() >= constants[8] && title.substring(constants[4], constants[8]).equals(TextTicker.current.text.substring(constants[4], constants[8]))) {
				int i;
				// Scanning from index 7 is enough because the first 8 chars already match; i stops
				// at the first differing char. For current "Level 1: 30" and title "Level 1: 45",
				// i stops at 9 and "45" is appended after the separator.
				for (i = constants[14]; i < title.length() && i < TextTicker.current.text.length() && title.charAt(i) == TextTicker.current.text.charAt(i); ++i) {}
				final String s1 = title.substring(i, title.length());
				final CachedText current = TextTicker.current;
				current.text = new StringBuilder(String.valueOf(current.text)).append(StringDecoder.decodePairs(new byte[] { 0, (byte)constants[15], 0, (byte)constants[16] })).append(s1).toString();
				// The width is recomputed so scroll-out covers the longer text.
				TextTicker.textWidth = current.font.getStringWidth(current.text);
				TextTicker.state = constants[1];
				TextTicker.stateTicks = constants[4];
				reason = constants[11];
			} else if (TextTicker.queue.size() > 0) {
				final String oldTitle;
				if ((oldTitle = ((CachedText)TextTicker.queue.lastElement()).text).length() >= constants[8] && title.substring(constants[4], constants[8]).equals(oldTitle.substring(constants[4], constants[8]))) {
					int i;
					// Same scan as above, but against the last queued text. That item is changed
					// in place, so nothing new is added.
					for (i = constants[14]; i < title.length() && i < oldTitle.length() && title.charAt(i) == oldTitle.charAt(i); ++i) {}
					final String s1 = title.substring(i, title.length());
					((CachedText)TextTicker.queue.lastElement()).text = new StringBuffer(oldTitle).append(StringDecoder.decodePairs(new byte[] { 0, (byte)constants[15], 0, (byte)constants[16] })).append(s1).toString();
					reason = constants[11];
				}
			}
		}
		if (reason == 0) {
			// On a 128-pixel-wide screen the settle x drops to 1 from then on.
			if (GameScreen2.screenWidth == constants[17]) {
				TextTicker.targetX = constants[11];
			}
			// Drops the oldest item when more than 10 are waiting, so the queue never holds more
			// than 11.
			if (TextTicker.queue.size() > constants[7]) {
				TextTicker.queue.removeElementAt(constants[4]);
			}
			TextTicker.queue.addElement(new CachedText(title, font, priority));
		}
	}

	/**
	 * For example, constants[12] = (0x79 ^ 0x7C) << (0x1D ^ 0x18) = 5 << 5 = 160, and constants[4]
	 * = 0x46 & ~0x46 = 0.
	 */
	private static void initConstants() {
		constants = new int[18];
		constants[0] = 0xBD ^ 0xB8;
		constants[1] = " ".length() << " ".length();
		constants[2] = 0x42 ^ 0x4D;
		constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[4] = (0x9F ^ 0xBC) << " ".length() & ~((0x98 ^ 0xBB) << " ".length());
		constants[5] = -(0x5C ^ 0x5A);
		constants[6] = " ".length() << (" ".length() << " ".length());
		constants[7] = (0x9D ^ 0x98) << " ".length();
		constants[8] = " ".length() << "   ".length();
		constants[9] = (0x88 ^ 0x8D) << (" ".length() << " ".length());
		constants[10] = "   ".length();
		constants[11] = " ".length();
		constants[12] = (0x79 ^ 0x7C) << (0x1D ^ 0x18);
		constants[13] = "   ".length() << " ".length();
		constants[14] = 0x95 ^ 0x92;
		constants[15] = (0x10 ^ 0x1B) << (" ".length() << " ".length());
		constants[16] = " ".length() << (0x89 ^ 0x8C);
		constants[17] = " ".length() << (8 ^ 0xF);
	}

	/**
	 * Afterwards render, update and enqueue throw NullPointerException on constants or queue until
	 * cinitclone runs again.
	 */
	public static void clears() {
		queue = null;
		current = null;
		state = 0;
		stateTicks = 0;
		scrollX = 0;
		textWidth = 0;
		targetX = 0;
		posY = 0;
		constants = null;
	}
}
