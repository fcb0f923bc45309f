/*
 * Represents a status marker with an icon id, a stage, a label and an optional deadline, and draws
 * it relative to a given point. The marker is timed when timed is 1; the constructor then turns
 * the seconds it is given into an absolute millisecond deadline. render has a text-only path for
 * stage -1 and an icon path. The icon path looks the icon up in SpriteCache, then in
 * RecordStorage, and requests it through PacketSender when it is absent, retrying no more than
 * once a minute. updateBlink sets blinking once a timed marker's deadline has passed, and nothing
 * here clears it.
 */
package game2;

public final class TimedMarker {
	/**
	 * Holds epoch milliseconds for timed markers; when timed is 0 it holds the raw constructor
	 * value.
	 */
	long expiresAt;
	public String label;
	public boolean blinking;
	public short iconId;
	public short stage;
	private byte timed;

	static {
		Static.regClass(60);
		cinitclone();
	}

	public TimedMarker(short iconId, short stage, long expiresAt, String label, byte timed) {
		// For example, an argument of 90 at time T gives a deadline of T + 90000.
		this.expiresAt = System.currentTimeMillis() + expiresAt * 1000L;
		this.label = label;
		this.iconId = iconId;
		this.stage = stage;
		this.timed = timed;
		// When timed is 0 the conversion is discarded and the argument is kept exactly as given.
		if (this.timed == 0) {
			this.expiresAt = expiresAt;
		}
	}

	public final void render(ScaledGraphics graphics, int x, int y) {
		if (stage == (-1)) {
			if (timed != (1)) {
				// The label is drawn twice: first in seventhType one pixel down and right, then in
				// ninthType at (x, y) on top of it.
				BitmapFont.seventhType.drawString(graphics, label, x + (+1), y + (+1), (+1));
				BitmapFont.ninthType.drawString(graphics, label, x, y, (+1));
				return;
			}

			int i;
			// Remaining time is counted in whole seconds, truncated; nothing is drawn once it
			// reaches zero.
			if ((i = (int) ((this.expiresAt - System.currentTimeMillis()) / 1000L)) <= 0) {
				return;
			}

			BitmapFont.seventhType.drawString(graphics, label
					+ StringDecoder.decodePairs(new byte[] { 0, 32, 0, 58, 0, 32 })
					+ formatTime(i), x + (-5), y + (+1), (+1));
			BitmapFont.ninthType.drawString(graphics, label
					+ StringDecoder.decodePairs(new byte[] { 0, 32, 0, 58, 0, 32 })
					+ formatTime(i), x + (-4), y, (+1));
			return;
		}

		CachedImage cachedImage;
		// The cache key is iconId written as a decimal string.
		if ((cachedImage = (CachedImage) SpriteCache.entries.get(String
				.valueOf(iconId))) == null) {
			// The entry is stored before the image is loaded, so later frames hit the cache
			// instead of reading storage again.
			cachedImage = new CachedImage();
			SpriteCache.entries.put(String.valueOf(iconId), cachedImage);
			cachedImage.image = MessageHandler.createImage(RecordStorage
					.readRecord(String.valueOf(iconId)));
			// When the record yields no image, the request time is recorded to throttle later
			// retries.
			if (cachedImage.image == null) {
				cachedImage.lastAccess = System.currentTimeMillis();
				PacketSender.getInstance().sendIntG(iconId);
			}
		} else if (cachedImage.image == null
				&& System.currentTimeMillis() - cachedImage.lastAccess > 60000L) {
			// Re-requests a still-missing icon only after more than 60000 ms have passed since the
			// last request.
			cachedImage.lastAccess = System.currentTimeMillis();
			PacketSender.getInstance().sendIntG(iconId);
		}

		// Nothing is drawn until the icon image is available.
		if (cachedImage == null || cachedImage.image == null) {
			return;
		}

		if (timed == (0)) {
			// The icon sits left of x by the text width plus twice the raw icon width. With a
			// width of 30 and an icon 12 px wide, its left edge is at x - 54, and the label
			// follows the icon.
			int i = BitmapFont.seventhType.getStringWidth(label
					+ StringDecoder.decodePairs(new byte[] { 0, 32, 0, 58, 0, 32 }));
			graphics.drawImage(cachedImage.image,
					x - i - (cachedImage.image.getWidth() << (+1)),
					y + ScaledGraphics.getImageHeight(cachedImage.image)
							/ (+4), 0);
			BitmapFont.seventhType.drawString(graphics, label, x - i
					- (cachedImage.image.getWidth() << (+1)) + (+1)
					+ ScaledGraphics.getImageWidth(cachedImage.image), y + (+1)
					+ ScaledGraphics.getImageHeight(cachedImage.image) / (+4),
					0);
			BitmapFont.ninthType.drawString(graphics, label, x - i
					- (cachedImage.image.getWidth() << (+1))
					+ ScaledGraphics.getImageWidth(cachedImage.image), y
					+ ScaledGraphics.getImageHeight(cachedImage.image)
					/ (+4), 0);
			return;
		}

		if (timed == (+1)) {
			// May go negative after the deadline, and that value is still formatted and drawn.
			int i = (int) ((this.expiresAt - System.currentTimeMillis()) / 1000L);
			// In this branch the width is measured from the time text, and the label is not drawn.
			int j = BitmapFont.seventhType.getStringWidth(formatTime(i)
					+ StringDecoder.decodePairs(new byte[] { 0, 58 }));
			graphics.drawImage(cachedImage.image,
					x - j - (cachedImage.image.getWidth() << (+1)),
					y + ScaledGraphics.getImageHeight(cachedImage.image)
							/ (+4), 0);
			BitmapFont.seventhType.drawString(graphics,
					StringDecoder.decodePairs(new byte[] { 0, 32, 0, 58, 0, 32 })
							+ formatTime(i),
					x - j - (cachedImage.image.getWidth() << (+1))
							+ 1 + ScaledGraphics
									.getImageWidth(cachedImage.image),
					y + (+1)
							+ ScaledGraphics
									.getImageHeight(cachedImage.image)
							/ (+4), 0);
			BitmapFont.ninthType.drawString(graphics,
					StringDecoder.decodePairs(new byte[] { 0, 32, 0, 58, 0, 32 })
							+ formatTime(i),
					x - j - (cachedImage.image.getWidth() << (+1))
							+ ScaledGraphics.getImageWidth(cachedImage.image),
					y + ScaledGraphics.getImageHeight(cachedImage.image)
							/ (+4), 0);
		}
	}

	public final void updateBlink() {
		if (timed != (1)) {
			return;
		}

		// Returns while the deadline is still in the future.
		if (System.currentTimeMillis() - this.expiresAt < 0L) {
			return;
		}

		this.blinking = true;
	}

	/**
	 * Splits the seconds into hours, minutes and seconds and keeps the two largest non-zero units,
	 * without padding. For example, 3725 gives 1 and 2, 125 gives 2 and 5, and 42 gives just 42.
	 */
	private static String formatTime(int i) {
		int j = i % (+60);
		int k = i / (+60);
		int l = k % (+60);
		int i1 = k / (+60);
		if (i1 > 0) {
			return i1 + StringDecoder.decodePairs(new byte[] { 0, 58 }) + l;
		} else if (l > 0) {
			return l + StringDecoder.decodePairs(new byte[] { 0, 58 }) + j;
		} else {
			String s;
			if (j < 0) {
				s = StringDecoder.decodePairs(new byte[] { 0, 48, 0, 58 }) + j;
			} else {
				s = j + "";
			}

			return s;
		}
	}

	public static void cinitclone() {
		// No static state to set up.
	}

	public static void clears() {
		// No static state to release.
	}

}
