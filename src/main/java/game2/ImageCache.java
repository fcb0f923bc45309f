package game2;

import javax.microedition.lcdui.Image;

public final class ImageCache {
	public static int defaultIndex;
	public static ObjectMap imageCache;
	public static ObjectMap dataCache;
	private static int[] constants;

	static  {
		Static.regClass(89);
		cinitclone();
	}

	public static void cinitclone() {
		initConstants();
		defaultIndex = constants[0];
		imageCache = new ObjectMap();
		dataCache = new ObjectMap();
	}

	/**
	 * Returns the cached entry when it already has an image. Otherwise it re-reads the record on
	 * every call, while the other sources are tried only when more than 10 whole seconds have
	 * passed since entry.timestamp. It returns null only when an exception is thrown, for example
	 * after clears().
	 */
	public static CacheEntry loadImage(final short id) {
		try {
			CacheEntry entry;
			// An entry whose image is still null falls through, so its sources are retried.
			if ((entry = (CacheEntry)imageCache.get(String.valueOf(id))) != null && (entry == null || entry.image != null)) {
				System.currentTimeMillis();
			} else {
				if (entry == null) {
					// The entry is cached before any load succeeds, so later calls reuse it and
					// its timestamp throttles the fallbacks.
					entry = new CacheEntry();
					imageCache.put(String.valueOf(id), entry);
				}
				entry.image = MessageHandler.createImage(RecordStorage.readRecord(recordName(id)));
				// Fall back to other sources at most once every 10 seconds
				if (entry.image == null && System.currentTimeMillis() / 1000L - entry.timestamp > 10L) {
					// Stamping before the fallbacks are tried means a failed attempt also waits
					// the full 10 seconds. Timestamps are whole seconds truncated to int.
					entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
					// Negative ids skip the built file name and go straight to the PacketSender
					// path.
					if (id >= 0) {
						// A 20-byte array (constants[20] = 5 << 2) is decoded into the part of the
						// name before the id. The 8-byte nameSuffixBytes array below gives the
						// part after it.
						final byte[] namePrefixBytes = new byte[constants[20]];
						namePrefixBytes[constants[0]] = (byte)constants[0];
						namePrefixBytes[constants[2]] = (byte)constants[21];
						namePrefixBytes[constants[4]] = (byte)constants[0];
						namePrefixBytes[constants[5]] = (byte)constants[3];
						namePrefixBytes[constants[7]] = (byte)constants[0];
						namePrefixBytes[constants[8]] = (byte)constants[6];
						namePrefixBytes[constants[9]] = (byte)constants[0];
						namePrefixBytes[constants[10]] = (byte)constants[6];
						namePrefixBytes[constants[11]] = (byte)constants[0];
						namePrefixBytes[constants[12]] = (byte)constants[22];
						namePrefixBytes[constants[14]] = (byte)constants[0];
						namePrefixBytes[constants[15]] = (byte)constants[23];
						namePrefixBytes[constants[17]] = (byte)constants[0];
						namePrefixBytes[constants[18]] = (byte)constants[24];
						namePrefixBytes[constants[1]] = (byte)constants[0];
						namePrefixBytes[constants[25]] = (byte)constants[16];
						namePrefixBytes[constants[26]] = (byte)constants[0];
						namePrefixBytes[constants[27]] = (byte)constants[28];
						namePrefixBytes[constants[29]] = (byte)constants[0];
						namePrefixBytes[constants[30]] = (byte)constants[21];
						final StringBuilder nameBuilder = new StringBuilder(StringDecoder.decodePairs(namePrefixBytes)).append(id);
						final byte[] nameSuffixBytes = new byte[constants[11]];
						nameSuffixBytes[constants[0]] = (byte)constants[0];
						nameSuffixBytes[constants[2]] = (byte)constants[31];
						nameSuffixBytes[constants[4]] = (byte)constants[0];
						nameSuffixBytes[constants[5]] = (byte)constants[32];
						nameSuffixBytes[constants[7]] = (byte)constants[0];
						nameSuffixBytes[constants[8]] = (byte)constants[33];
						nameSuffixBytes[constants[9]] = (byte)constants[0];
						nameSuffixBytes[constants[10]] = (byte)constants[34];
						final String imageName = nameBuilder.append(StringDecoder.decodePairs(nameSuffixBytes)).toString();
						entry.image = GameScreen2.loadImage(imageName);
					}
					// The id is sent only when both local sources failed and a connection exists.
					// The timestamp is refreshed again, so the 10-second wait counts from the
					// send.
					if (entry.image == null && ConnectionManager.getInstance().isConnected()) {
						PacketSender.getInstance().sendShortC(id);
						entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
					}
					System.currentTimeMillis();
				}
			}
			// The entry's image may still be null here, so callers must check it.
			return entry;
		} catch (final Exception ex) {
			return null;
		}
	}

	/** The record the image of id is stored under: a fixed prefix followed by the id. */
	private static String recordName(final short id) {
		// The array has constants[1] = (0x33 ^ 0x34) << 1 = 14 bytes and is decoded by
		// StringDecoder.decodePairs.
		final byte[] recordNameBytes = new byte[constants[1]];
		recordNameBytes[constants[0]] = (byte)constants[0];
		recordNameBytes[constants[2]] = (byte)constants[3];
		recordNameBytes[constants[4]] = (byte)constants[0];
		recordNameBytes[constants[5]] = (byte)constants[6];
		recordNameBytes[constants[7]] = (byte)constants[0];
		recordNameBytes[constants[8]] = (byte)constants[6];
		recordNameBytes[constants[9]] = (byte)constants[0];
		recordNameBytes[constants[10]] = (byte)constants[3];
		recordNameBytes[constants[11]] = (byte)constants[0];
		recordNameBytes[constants[12]] = (byte)constants[13];
		recordNameBytes[constants[14]] = (byte)constants[0];
		recordNameBytes[constants[15]] = (byte)constants[16];
		recordNameBytes[constants[17]] = (byte)constants[0];
		recordNameBytes[constants[18]] = (byte)constants[19];
		return new StringBuilder(StringDecoder.decodePairs(recordNameBytes)).append(id).toString();
	}

	/**
	 * Stores image bytes received for id, creating the entry if needed, and (but in mode 1) in the
	 * record loadImage reads first. An empty array marks a
	 * failed answer by refreshing the timestamp, which delays loadImage's next fallback. Any
	 * exception, including undecodable data, is swallowed and leaves the image unchanged.
	 */
	public static void storeImage(final short id, final byte[] data) {
		try {
			CacheEntry entry;
			if ((entry = (CacheEntry)imageCache.get(String.valueOf(id))) == null) {
				entry = new CacheEntry();
			}
			// The entry is cached even when data is empty, so loadImage finds it and honours the
			// refreshed timestamp.
			imageCache.put(String.valueOf(id), entry);
			if (data.length > 0) {
				// constants[0] is 0, so the whole array is decoded from offset 0. A decode failure
				// throws before the record write below, so undecodable data is never stored.
				entry.image = Image.createImage(data, constants[0], data.length);
				// as SpriteCache and SpriteEffect keep theirs: in mode 1 in memory only
				if (AppLoader.mode != constants[2]) {
					RecordStorage.writeRecordLogged(recordName(id), data);
				}
			} else {
				entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
			}
			System.currentTimeMillis();
		} catch (final Exception ex) {}
	}

	/**
	 * Each value is computed from literals when the class initialises, e.g. constants[26] = 1 <<
	 * (1 << (1 << 1)) = 1 << 4 = 16. cinitclone rebuilds the array after clears().
	 */
	private static void initConstants() {
		constants = new int[35];
		constants[0] = (0x33 ^ 0x68) & ~(0xFF ^ 0xA4);
		constants[1] = (0x33 ^ 0x34) << " ".length();
		constants[2] = " ".length();
		constants[3] = 0xD1 ^ 0xB4;
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = (0xAF ^ 0x9C) << " ".length();
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 0x89 ^ 0x8C;
		constants[9] = "   ".length() << " ".length();
		constants[10] = 0x8F ^ 0x88;
		constants[11] = " ".length() << "   ".length();
		constants[12] = 0x23 ^ 0x2A;
		constants[13] = 0x1B ^ 0x78;
		constants[14] = (0x1A ^ 0x1F) << " ".length();
		constants[15] = 0x6F ^ 0x64;
		constants[16] = (0x38 ^ 0x25) << (" ".length() << " ".length());
		constants[17] = "   ".length() << (" ".length() << " ".length());
		constants[18] = 0x7A ^ 0x77;
		constants[19] = " ".length() << (0xB4 ^ 0xB1);
		constants[20] = (0x80 ^ 0x85) << (" ".length() << " ".length());
		constants[21] = 0xB5 ^ 0x9A;
		constants[22] = 0xC4 ^ 0x9B;
		constants[23] = 0xE2 ^ 0x83;
		constants[24] = 0x5E ^ 0x2B;
		constants[25] = 0x87 ^ 0x88;
		constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[27] = 0xA8 ^ 0xB9;
		constants[28] = 0x45 ^ 0x2A;
		constants[29] = (0x3E ^ 0x37) << " ".length();
		constants[30] = 0xB ^ 0x18;
		constants[31] = (0xA1 ^ 0xB6) << " ".length();
		constants[32] = (0x24 ^ 0x23) << (" ".length() << (" ".length() << " ".length()));
		constants[33] = (0x4F ^ 0x78) << " ".length();
		constants[34] = 0x5D ^ 0x3A;
	}

	/**
	 * Until cinitclone runs again, loadImage returns null and storeImage has no effect, because
	 * each fails inside its try block.
	 */
	public static void clears() {
		defaultIndex = 0;
		imageCache = null;
		dataCache = null;
		constants = null;
	}
}
