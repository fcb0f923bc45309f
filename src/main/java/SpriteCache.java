/*
 * Keeps sprite frames drawable from two sources: a set of five atlas images loaded by loadImages,
 * with a rectangle table read by loadFrames, and a Hashtable of CachedImage2 entries keyed by
 * frame id, filled from RecordStorage or by cacheData. Each draw or load check first tests whether
 * frame n lies inside the atlas table and its atlas image. If it does not, the code falls back to
 * the cache: it decodes the stored record on first use, and otherwise asks PacketSender for the
 * frame, re-asking only after a minute has passed. Draws stamp the entry's created time, and
 * evictExpired drops entries not stamped for three minutes.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class SpriteCache
{
	/**
	 * The five atlas images, indexed by the first column of each frames row; null until loadImages
	 * runs, and null again after releaseImages or clears.
	 */
	private static Image[] images;
	// Each row: image index, x, y, width, height
	public static int[][] frames;
	
	private static int[] constants;
	/**
	 * Per-instance clip rectangle, set only by the five-argument constructor.
	 */
	public short clipX, clipY, clipWidth, clipHeight;
	/**
	 * Maps String.valueOf(frameId) to a CachedImage2 for frames outside the atlas; an entry whose
	 * image is null is awaited, and its lastAccess holds the time the last request was sent.
	 */
	public static Hashtable cache;
	
	public SpriteCache(final int imageIndex, final int clipX, final int clipY, final int clipWidth, final int clipHeight) {
		super();
		// Each int is narrowed to short, so an argument such as 40000 wraps to -25536.
		this.clipX = (short)clipX;
		this.clipY = (short)clipY;
		this.clipWidth = (short)clipWidth;
		this.clipHeight = (short)clipHeight;
	}
	
	/**
	 * Drops cache entries whose created stamp is more than 180000 ms (three minutes) old;
	 * drawFrame and drawFrameSlice refresh created on every draw, so only frames not drawn
	 * recently go. Any exception during the walk ends it silently and leaves the remaining entries
	 * for a later call.
	 */
	public static void evictExpired() {
		try {
			Enumeration enumeration = SpriteCache.cache.keys();
			while (enumeration.hasMoreElements()) {
				String str = (String)enumeration.nextElement();
				CachedImage2 cachedImage = (CachedImage2)SpriteCache.cache.get(str);
				if (System.currentTimeMillis() - cachedImage.created > 180000L) {
					SpriteCache.cache.remove(str);
				}
			}
		}
		catch (Exception ex) {}
	}
	
	/**
	 * Building an instance only runs loadFrames, which fills the static frames table; the instance
	 * itself holds nothing.
	 */
	public SpriteCache() {
		loadFrames();
	}
	
	/**
	 * Fills frames from a stored record whose name is built from a 16-byte table through
	 * StringDecoder.toStringFromPairs. The record is a signed short count followed by count rows
	 * of one unsigned byte and four shorts, 9 bytes each, so a count of 3 needs 2 + 27 = 29 bytes.
	 */
	private static void loadFrames() {
		try {
			// constants[22] is 16 and constants[1] is 0, so every even position gets 0 and the odd
			// positions get the varying byte values.
			final byte[] array = new byte[SpriteCache.constants[22]];
			array[SpriteCache.constants[1]] = (byte)SpriteCache.constants[1];
			array[SpriteCache.constants[3]] = (byte)SpriteCache.constants[33];
			array[SpriteCache.constants[5]] = (byte)SpriteCache.constants[1];
			array[SpriteCache.constants[6]] = (byte)SpriteCache.constants[41];
			array[SpriteCache.constants[8]] = (byte)SpriteCache.constants[1];
			array[SpriteCache.constants[0]] = (byte)SpriteCache.constants[42];
			array[SpriteCache.constants[10]] = (byte)SpriteCache.constants[1];
			array[SpriteCache.constants[11]] = (byte)SpriteCache.constants[7];
			array[SpriteCache.constants[13]] = (byte)SpriteCache.constants[1];
			array[SpriteCache.constants[14]] = (byte)SpriteCache.constants[9];
			array[SpriteCache.constants[15]] = (byte)SpriteCache.constants[1];
			array[SpriteCache.constants[16]] = (byte)SpriteCache.constants[43];
			array[SpriteCache.constants[18]] = (byte)SpriteCache.constants[1];
			array[SpriteCache.constants[19]] = (byte)SpriteCache.constants[12];
			array[SpriteCache.constants[20]] = (byte)SpriteCache.constants[1];
			array[SpriteCache.constants[21]] = (byte)SpriteCache.constants[44];
			final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(RecordStorage.readRecord(StringDecoder.toStringFromPairs(array))));
			final short short1 = dataInputStream.readShort();
			// frames is assigned before the loop, so a read that fails part way leaves the unread
			// rows at zero rather than keeping the previous table; a negative count throws here
			// and leaves frames unchanged.
			final int[][] frames = SpriteCache.frames = new int[short1][SpriteCache.constants[0]];
			for (int i = SpriteCache.constants[1]; i < short1; ++i) {
				// Columns 0 to 4 are filled in that order, because constants[1], [3], [5], [6] and
				// [8] are 0, 1, 2, 3 and 4.
				frames[i][SpriteCache.constants[1]] = dataInputStream.readUnsignedByte();
				frames[i][SpriteCache.constants[3]] = dataInputStream.readShort();
				frames[i][SpriteCache.constants[5]] = dataInputStream.readShort();
				frames[i][SpriteCache.constants[6]] = dataInputStream.readShort();
				frames[i][SpriteCache.constants[8]] = dataInputStream.readShort();
			}
		}
		catch (Exception ex) {
			// Any failure, including a missing record, is only printed; frames keeps whatever it
			// held, which may be null on the first load.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Stores the image decoded from array under frame id n, creating the entry if it is absent, so
	 * later draws of n use it directly. lastAccess and created are left as they were.
	 */
	public static void cacheData(final int n, final byte[] array) {
		CachedImage2 cachedImage;
		if ((cachedImage = (CachedImage2)SpriteCache.cache.get(String.valueOf(n))) == null) {
			cachedImage = new CachedImage2();
			SpriteCache.cache.put(String.valueOf(n), cachedImage);
		}
		cachedImage.image = ImageDecoder.decode(array);
		// constants[3] is 1, so only when TableLoader.mode is 1 are the raw bytes not persisted.
		// Otherwise they are written under the same key, and requestLoad and the draw methods can
		// decode them from storage again after evictExpired removes the entry.
		if (TableLoader.mode != SpriteCache.constants[3]) {
			RecordStorage.writeRecordLogged(String.valueOf(n), array);
		}
	}
	
	/**
	 * Returns false right after the first lookup of an uncached frame, whether or not its stored
	 * record decoded, and while its image is still awaited. It returns true for atlas frames and
	 * for decoded cached images.
	 */
	public static boolean requestLoad(final int n) {
		// Frame n takes the cache path when n is past the end of frames, or when its x, width, y
		// or height is not below its atlas image's width or height. For example, a row with x 10
		// in a 64-wide image stays on the atlas, but width 64 sends it to the cache. A negative n,
		// or images still null for an in-range n, throws instead.
		if (n >= SpriteCache.frames.length || SpriteCache.frames[n][SpriteCache.constants[3]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getWidth() || SpriteCache.frames[n][SpriteCache.constants[6]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getWidth() || SpriteCache.frames[n][SpriteCache.constants[5]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getHeight() || SpriteCache.frames[n][SpriteCache.constants[8]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getHeight()) {
			CachedImage2 cachedImage;
			// On the first lookup the entry is put before decoding, so a null decode still leaves
			// a placeholder and no new request goes out for the next 60000 ms.
			if ((cachedImage = (CachedImage2)SpriteCache.cache.get(String.valueOf(n))) == null) {
				cachedImage = new CachedImage2();
				SpriteCache.cache.put(String.valueOf(n), cachedImage);
				cachedImage.image = ImageDecoder.decode(RecordStorage.readRecord(String.valueOf(n)));
				// When decoding yields null, the request time is stamped so that the retry check
				// below measures from now.
				if (cachedImage.image == null) {
					cachedImage.lastAccess = System.currentTimeMillis();
					PacketSender.getInstance().sendIntE(n);
				}
				// constants[1] is 0, so this returns false even when the stored record decoded;
				// the next call returns true from the non-null branch.
				return SpriteCache.constants[1] != 0;
			}
			if (cachedImage.image != null) {
				return SpriteCache.constants[3] != 0;
			}
			// Re-requests an awaited frame once more than 60000 ms have passed since the last
			// request. Both this path and the waiting path below report false.
			if (cachedImage.image == null && System.currentTimeMillis() - cachedImage.lastAccess > 60000L) {
				cachedImage.lastAccess = System.currentTimeMillis();
				PacketSender.getInstance().sendIntE(n);
				return SpriteCache.constants[1] != 0;
			}
			return SpriteCache.constants[1] != 0;
		}
		// Atlas frames are ready as soon as images is loaded, and constants[3] is 1, so this is
		// true.
		return SpriteCache.constants[3] != 0;
	}
	
	/**
	 * Returns column 4 of frame n, the last value loadFrames read for that row; n must be within
	 * frames.
	 */
	public static int getFrameBottom(final int n) {
		return SpriteCache.frames[n][SpriteCache.constants[8]];
	}
	
	/**
	 * Draws frame n: atlas frames use their stored rectangle, and cache frames are drawn as a
	 * whole image. n2 to n5 go to drawRegionScaled unchanged, in the order n4, n2, n3, n5, after
	 * the source rectangle. An awaited frame draws nothing but still runs the load and re-request
	 * logic it shares with requestLoad.
	 */
	public static void drawFrame(final ScaledGraphics graphics, final int n, final int n2, final int n3, final int n4, final int n5) {
		if (n >= SpriteCache.frames.length || SpriteCache.frames[n][SpriteCache.constants[3]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getWidth() || SpriteCache.frames[n][SpriteCache.constants[6]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getWidth() || SpriteCache.frames[n][SpriteCache.constants[5]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getHeight() || SpriteCache.frames[n][SpriteCache.constants[8]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getHeight()) {
			CachedImage2 cachedImage;
			if ((cachedImage = (CachedImage2)SpriteCache.cache.get(String.valueOf(n))) == null) {
				cachedImage = new CachedImage2();
				SpriteCache.cache.put(String.valueOf(n), cachedImage);
				cachedImage.image = ImageDecoder.decode(RecordStorage.readRecord(String.valueOf(n)));
				if (cachedImage.image == null) {
					cachedImage.lastAccess = System.currentTimeMillis();
					PacketSender.getInstance().sendIntE(n);
				}
			}
			else if (cachedImage.image == null && System.currentTimeMillis() - cachedImage.lastAccess > 60000L) {
				cachedImage.lastAccess = System.currentTimeMillis();
				PacketSender.getInstance().sendIntE(n);
			}
			if (cachedImage != null) {
				if (cachedImage.image != null) {
					// The cached image is drawn from (0, 0) at its full size, with no rectangle
					// lookup in frames.
					graphics.drawRegionScaled(cachedImage.image, SpriteCache.constants[1], SpriteCache.constants[1], cachedImage.image.getWidth(), cachedImage.image.getHeight(), n4, n2, n3, n5);
				}
				// created is stamped on every attempt, even while the image is still null, so
				// evictExpired does not drop a frame that is being drawn.
				cachedImage.created = System.currentTimeMillis();
			}
		}
		else {
			// Columns 1 to 4 give the source x, y, width and height inside the atlas image chosen
			// by column 0.
			graphics.drawRegionScaled(SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]], SpriteCache.frames[n][SpriteCache.constants[3]], SpriteCache.frames[n][SpriteCache.constants[5]], SpriteCache.frames[n][SpriteCache.constants[6]], SpriteCache.frames[n][SpriteCache.constants[8]], n4, n2, n3, n5);
		}
	}
	
	/**
	 * Works like drawFrame, except that n4 and n5 are not forwarded; fixed values 0 and 3 take
	 * their place. A cached image taller than 35 pixels is treated as three equal horizontal
	 * strips, and strip n6 is drawn.
	 */
	public static void drawFrameSlice(final ScaledGraphics graphics, final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
		if (n >= SpriteCache.frames.length || SpriteCache.frames[n][SpriteCache.constants[3]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getWidth() || SpriteCache.frames[n][SpriteCache.constants[6]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getWidth() || SpriteCache.frames[n][SpriteCache.constants[5]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getHeight() || SpriteCache.frames[n][SpriteCache.constants[8]] >= SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]].getHeight()) {
			CachedImage2 cachedImage;
			if ((cachedImage = (CachedImage2)SpriteCache.cache.get(String.valueOf(n))) == null) {
				cachedImage = new CachedImage2();
				SpriteCache.cache.put(String.valueOf(n), cachedImage);
				cachedImage.image = ImageDecoder.decode(RecordStorage.readRecord(String.valueOf(n)));
				if (cachedImage.image == null) {
					cachedImage.lastAccess = System.currentTimeMillis();
					PacketSender.getInstance().sendIntE(n);
				}
			}
			else if (cachedImage.image == null && System.currentTimeMillis() - cachedImage.lastAccess > 60000L) {
				cachedImage.lastAccess = System.currentTimeMillis();
				PacketSender.getInstance().sendIntE(n);
			}
			if (cachedImage != null) {
				if (cachedImage.image != null) {
					if (cachedImage.image.getHeight() > SpriteCache.constants[45]) {
						final int width = cachedImage.image.getWidth();
						// This is integer division by 3. A 90-pixel image gives strips of 30, so
						// n6 = 2 starts at row 60; a 100-pixel image gives 33, leaving the bottom
						// row in no strip. n6 must be 0, 1 or 2 for the region to stay inside the
						// image.
						final int n7 = cachedImage.image.getHeight() / SpriteCache.constants[6];
						graphics.drawRegionScaled(cachedImage.image, SpriteCache.constants[1], n6 * n7, width, n7, SpriteCache.constants[1], n2, n3, SpriteCache.constants[6]);
					}
					else {
						// Images 35 pixels tall or less are drawn whole, and n6 has no effect.
						graphics.drawRegionScaled(cachedImage.image, SpriteCache.constants[1], SpriteCache.constants[1], cachedImage.image.getWidth(), cachedImage.image.getHeight(), SpriteCache.constants[1], n2, n3, SpriteCache.constants[6]);
					}
				}
				cachedImage.created = System.currentTimeMillis();
			}
		}
		else {
			// Atlas frames ignore n6 and draw their stored rectangle.
			graphics.drawRegionScaled(SpriteCache.images[SpriteCache.frames[n][SpriteCache.constants[1]]], SpriteCache.frames[n][SpriteCache.constants[3]], SpriteCache.frames[n][SpriteCache.constants[5]], SpriteCache.frames[n][SpriteCache.constants[6]], SpriteCache.frames[n][SpriteCache.constants[8]], SpriteCache.constants[1], n2, n3, SpriteCache.constants[6]);
		}
	}
	
	/**
	 * Runs from the static initializer; constants must be built first because every other method
	 * indexes it. Calling it again rebuilds constants and empties the cache, but leaves frames and
	 * images as they are.
	 */
	public static void cinitclone() {
		initConstants();
		SpriteCache.cache = new Hashtable();
	}
	
	/**
	 * After this, drawing or calling requestLoad for any in-range frame fails until loadImages
	 * runs again; System.gc() is only a hint to reclaim the images.
	 */
	public static void releaseImages() {
		SpriteCache.images = null;
		System.gc();
	}
	
	/**
	 * Replaces the five atlas images. The old array is dropped and System.gc() is requested before
	 * loading, so the old and new images are not held together. Each name comes from a 26-byte
	 * table through StringDecoder.toStringFromPairs. The five tables differ only at position 17
	 * (constants[23]), and their results go to indices 0 to 4.
	 */
	public static void loadImages() {
		SpriteCache.images = null;
		System.gc();
		// constants[0] is 5, one slot for each table below.
		final Image[] array = new Image[SpriteCache.constants[0]];
		final int n = SpriteCache.constants[1];
		final byte[] array2 = new byte[SpriteCache.constants[2]];
		array2[SpriteCache.constants[1]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[3]] = (byte)SpriteCache.constants[4];
		array2[SpriteCache.constants[5]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[6]] = (byte)SpriteCache.constants[7];
		array2[SpriteCache.constants[8]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[0]] = (byte)SpriteCache.constants[9];
		array2[SpriteCache.constants[10]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[11]] = (byte)SpriteCache.constants[12];
		array2[SpriteCache.constants[13]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[14]] = (byte)SpriteCache.constants[4];
		array2[SpriteCache.constants[15]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[16]] = (byte)SpriteCache.constants[17];
		array2[SpriteCache.constants[18]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[19]] = (byte)SpriteCache.constants[7];
		array2[SpriteCache.constants[20]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[21]] = (byte)SpriteCache.constants[12];
		array2[SpriteCache.constants[22]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[23]] = (byte)SpriteCache.constants[24];
		array2[SpriteCache.constants[25]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[26]] = (byte)SpriteCache.constants[27];
		array2[SpriteCache.constants[28]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[29]] = (byte)SpriteCache.constants[30];
		array2[SpriteCache.constants[31]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[32]] = (byte)SpriteCache.constants[33];
		array2[SpriteCache.constants[34]] = (byte)SpriteCache.constants[1];
		array2[SpriteCache.constants[35]] = (byte)SpriteCache.constants[12];
		array[n] = MainGameCanvas.loadImage(StringDecoder.toStringFromPairs(array2));
		final int n2 = SpriteCache.constants[3];
		final byte[] array3 = new byte[SpriteCache.constants[2]];
		array3[SpriteCache.constants[1]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[3]] = (byte)SpriteCache.constants[4];
		array3[SpriteCache.constants[5]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[6]] = (byte)SpriteCache.constants[7];
		array3[SpriteCache.constants[8]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[0]] = (byte)SpriteCache.constants[9];
		array3[SpriteCache.constants[10]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[11]] = (byte)SpriteCache.constants[12];
		array3[SpriteCache.constants[13]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[14]] = (byte)SpriteCache.constants[4];
		array3[SpriteCache.constants[15]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[16]] = (byte)SpriteCache.constants[17];
		array3[SpriteCache.constants[18]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[19]] = (byte)SpriteCache.constants[7];
		array3[SpriteCache.constants[20]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[21]] = (byte)SpriteCache.constants[12];
		array3[SpriteCache.constants[22]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[23]] = (byte)SpriteCache.constants[36];
		array3[SpriteCache.constants[25]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[26]] = (byte)SpriteCache.constants[27];
		array3[SpriteCache.constants[28]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[29]] = (byte)SpriteCache.constants[30];
		array3[SpriteCache.constants[31]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[32]] = (byte)SpriteCache.constants[33];
		array3[SpriteCache.constants[34]] = (byte)SpriteCache.constants[1];
		array3[SpriteCache.constants[35]] = (byte)SpriteCache.constants[12];
		array[n2] = MainGameCanvas.loadImage(StringDecoder.toStringFromPairs(array3));
		final int n3 = SpriteCache.constants[5];
		final byte[] array4 = new byte[SpriteCache.constants[2]];
		array4[SpriteCache.constants[1]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[3]] = (byte)SpriteCache.constants[4];
		array4[SpriteCache.constants[5]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[6]] = (byte)SpriteCache.constants[7];
		array4[SpriteCache.constants[8]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[0]] = (byte)SpriteCache.constants[9];
		array4[SpriteCache.constants[10]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[11]] = (byte)SpriteCache.constants[12];
		array4[SpriteCache.constants[13]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[14]] = (byte)SpriteCache.constants[4];
		array4[SpriteCache.constants[15]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[16]] = (byte)SpriteCache.constants[17];
		array4[SpriteCache.constants[18]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[19]] = (byte)SpriteCache.constants[7];
		array4[SpriteCache.constants[20]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[21]] = (byte)SpriteCache.constants[12];
		array4[SpriteCache.constants[22]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[23]] = (byte)SpriteCache.constants[37];
		array4[SpriteCache.constants[25]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[26]] = (byte)SpriteCache.constants[27];
		array4[SpriteCache.constants[28]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[29]] = (byte)SpriteCache.constants[30];
		array4[SpriteCache.constants[31]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[32]] = (byte)SpriteCache.constants[33];
		array4[SpriteCache.constants[34]] = (byte)SpriteCache.constants[1];
		array4[SpriteCache.constants[35]] = (byte)SpriteCache.constants[12];
		array[n3] = MainGameCanvas.loadImage(StringDecoder.toStringFromPairs(array4));
		final int n4 = SpriteCache.constants[6];
		final byte[] array5 = new byte[SpriteCache.constants[2]];
		array5[SpriteCache.constants[1]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[3]] = (byte)SpriteCache.constants[4];
		array5[SpriteCache.constants[5]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[6]] = (byte)SpriteCache.constants[7];
		array5[SpriteCache.constants[8]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[0]] = (byte)SpriteCache.constants[9];
		array5[SpriteCache.constants[10]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[11]] = (byte)SpriteCache.constants[12];
		array5[SpriteCache.constants[13]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[14]] = (byte)SpriteCache.constants[4];
		array5[SpriteCache.constants[15]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[16]] = (byte)SpriteCache.constants[17];
		array5[SpriteCache.constants[18]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[19]] = (byte)SpriteCache.constants[7];
		array5[SpriteCache.constants[20]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[21]] = (byte)SpriteCache.constants[12];
		array5[SpriteCache.constants[22]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[23]] = (byte)SpriteCache.constants[38];
		array5[SpriteCache.constants[25]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[26]] = (byte)SpriteCache.constants[27];
		array5[SpriteCache.constants[28]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[29]] = (byte)SpriteCache.constants[30];
		array5[SpriteCache.constants[31]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[32]] = (byte)SpriteCache.constants[33];
		array5[SpriteCache.constants[34]] = (byte)SpriteCache.constants[1];
		array5[SpriteCache.constants[35]] = (byte)SpriteCache.constants[12];
		array[n4] = MainGameCanvas.loadImage(StringDecoder.toStringFromPairs(array5));
		final int n5 = SpriteCache.constants[8];
		final byte[] array6 = new byte[SpriteCache.constants[2]];
		array6[SpriteCache.constants[1]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[3]] = (byte)SpriteCache.constants[4];
		array6[SpriteCache.constants[5]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[6]] = (byte)SpriteCache.constants[7];
		array6[SpriteCache.constants[8]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[0]] = (byte)SpriteCache.constants[9];
		array6[SpriteCache.constants[10]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[11]] = (byte)SpriteCache.constants[12];
		array6[SpriteCache.constants[13]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[14]] = (byte)SpriteCache.constants[4];
		array6[SpriteCache.constants[15]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[16]] = (byte)SpriteCache.constants[17];
		array6[SpriteCache.constants[18]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[19]] = (byte)SpriteCache.constants[7];
		array6[SpriteCache.constants[20]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[21]] = (byte)SpriteCache.constants[12];
		array6[SpriteCache.constants[22]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[23]] = (byte)SpriteCache.constants[39];
		array6[SpriteCache.constants[25]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[26]] = (byte)SpriteCache.constants[27];
		array6[SpriteCache.constants[28]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[29]] = (byte)SpriteCache.constants[30];
		array6[SpriteCache.constants[31]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[32]] = (byte)SpriteCache.constants[33];
		array6[SpriteCache.constants[34]] = (byte)SpriteCache.constants[1];
		array6[SpriteCache.constants[35]] = (byte)SpriteCache.constants[12];
		array[n5] = MainGameCanvas.loadImage(StringDecoder.toStringFromPairs(array6));
		// Assigned only after all five loads, so images stays null while loading is in progress.
		SpriteCache.images = array;
		// Builds a 1x1 image from the single pixel value constants[40]; constants[3] is 1, so
		// processAlpha is true.
		final int[] rgb = new int[SpriteCache.constants[3]];
		rgb[SpriteCache.constants[1]] = SpriteCache.constants[40];
		Image.createRGBImage(rgb, SpriteCache.constants[3], SpriteCache.constants[3], SpriteCache.constants[3] != 0);
	}
	
	/**
	 * Loads the frame table through the constructor's call to loadFrames.
	 */
	public static void create() {
		new SpriteCache();
	}
	
	// Table of small integers used throughout the class in place of literals
	private static void initConstants() {
		(SpriteCache.constants = new int[46])[0] = 5;
		// Evaluates to 0: 0x4E ^ 0x1E is 0x50, the masked term is 0xD8, and its complement clears
		// both set bits of 0x50. Many indices and arguments in this class depend on this value
		// being 0.
		SpriteCache.constants[1] = ((0x4E ^ 0x1E) & ~(0x34 ^ 0x70 ^ (0xE4 ^ 0xAA) << " ".length()));
		SpriteCache.constants[2] = 26;
		// The string-length and shift forms from here on give, in order, 1, 2, 3, 4, 6, 8, 12, 16,
		// 48 and 24.
		SpriteCache.constants[3] = " ".length();
		SpriteCache.constants[4] = 47;
		SpriteCache.constants[5] = " ".length() << " ".length();
		SpriteCache.constants[6] = "   ".length();
		SpriteCache.constants[7] = 105;
		SpriteCache.constants[8] = " ".length() << (" ".length() << " ".length());
		SpriteCache.constants[9] = 109;
		SpriteCache.constants[10] = "   ".length() << " ".length();
		SpriteCache.constants[11] = 7;
		SpriteCache.constants[12] = 103;
		SpriteCache.constants[13] = " ".length() << "   ".length();
		SpriteCache.constants[14] = 9;
		SpriteCache.constants[15] = 10;
		SpriteCache.constants[16] = 11;
		SpriteCache.constants[17] = 66;
		SpriteCache.constants[18] = "   ".length() << (" ".length() << " ".length());
		SpriteCache.constants[19] = 13;
		SpriteCache.constants[20] = 14;
		SpriteCache.constants[21] = 15;
		SpriteCache.constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		SpriteCache.constants[23] = 17;
		SpriteCache.constants[24] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		SpriteCache.constants[25] = 18;
		SpriteCache.constants[26] = 19;
		SpriteCache.constants[27] = 46;
		SpriteCache.constants[28] = 20;
		SpriteCache.constants[29] = 21;
		SpriteCache.constants[30] = 112;
		SpriteCache.constants[31] = 22;
		SpriteCache.constants[32] = 23;
		SpriteCache.constants[33] = 110;
		SpriteCache.constants[34] = "   ".length() << "   ".length();
		SpriteCache.constants[35] = 25;
		SpriteCache.constants[36] = 49;
		SpriteCache.constants[37] = 50;
		SpriteCache.constants[38] = 51;
		SpriteCache.constants[39] = 52;
		SpriteCache.constants[40] = 0x88000000;
		SpriteCache.constants[41] = 106;
		SpriteCache.constants[42] = 95;
		SpriteCache.constants[43] = 97;
		SpriteCache.constants[44] = 101;
		SpriteCache.constants[45] = 35;
	}
	
	/**
	 * Releases every static table, including constants and cache. After this, any method here
	 * fails until cinitclone rebuilds them, and frames and images also need create and loadImages
	 * again.
	 */
	public static void clears() {
		SpriteCache.frames = null;
		SpriteCache.images = null;
		SpriteCache.cache = null;
		SpriteCache.constants = null;
	}
	
	static {
		Static.regClass(151);
		// Ensures that constants and cache exist before the constructor, evictExpired or cacheData
		// can be called.
		cinitclone();
	}
}
