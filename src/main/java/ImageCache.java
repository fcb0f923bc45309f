/*
 * Keeps images keyed by the decimal text of a short id and loads them on demand from up to three
 * sources in turn. getImage first reads a record named by a decoded prefix plus the id. If that
 * fails, and at most once per ten seconds per entry, it passes a name built around the id to
 * MainGameCanvas.loadImage, and then asks the network for the image. loadImage later stores the
 * arriving bytes into the same entry. Both methods share imageCache and the per-entry timestamp
 * that throttles retries, and cinitclone must run before either of them.
 */
import javax.microedition.lcdui.Image;

public final class ImageCache {
    private static int[] lookup;
    public static ObjectMap imageCache;
    public static ObjectMap dataCache;
    /**
     * Copied from lookup[0] during setup and reset to 0 by clears.
     */
    public static int defaultIndex;
    
    static {
        Static.regClass(89);
        cinitclone();
    }
    
    /**
     * Must run before getImage or loadImage, because both index lookup and dereference imageCache.
     */
    public static void cinitclone() {
        initLookup();
        ImageCache.defaultIndex = ImageCache.lookup[0];
        ImageCache.imageCache = new ObjectMap();
        ImageCache.dataCache = new ObjectMap();
    }
    
    /**
     * Returns the entry for id, creating and registering it on the first request so later calls
     * and loadImage share the same object. A hit whose image is already set returns at once.
     * Otherwise loading is attempted, and the returned entry's image may still be null while a
     * load is pending. Callers must also accept null, which any exception produces.
     */
    public static CachedImage getImage(short id) {
        try {
            // Both methods key by the id's decimal text, so getImage and loadImage for the same id
            // reach one entry.
            String key = String.valueOf(id);
            CachedImage value;
            if ((value = (CachedImage)imageCache.get(key)) == null || (value != null && value.image == null)) {
                // The entry is stored before any loading, so a failed load still leaves its
                // timestamp to throttle the next attempt and loadImage fills this same object.
                if (value == null) {
                    value = new CachedImage();
                    imageCache.put(key, value);
                }
                // The record name is a prefix decoded by StringDecoder from this pair array,
                // followed by the id digits.
                final byte[] keyBytes = new byte[ImageCache.lookup[1]];
                keyBytes[ImageCache.lookup[0]] = (byte)ImageCache.lookup[0];
                keyBytes[ImageCache.lookup[2]] = (byte)ImageCache.lookup[3];
                keyBytes[ImageCache.lookup[4]] = (byte)ImageCache.lookup[0];
                keyBytes[ImageCache.lookup[5]] = (byte)ImageCache.lookup[6];
                keyBytes[ImageCache.lookup[7]] = (byte)ImageCache.lookup[0];
                keyBytes[ImageCache.lookup[8]] = (byte)ImageCache.lookup[6];
                keyBytes[ImageCache.lookup[9]] = (byte)ImageCache.lookup[0];
                keyBytes[ImageCache.lookup[10]] = (byte)ImageCache.lookup[3];
                keyBytes[ImageCache.lookup[11]] = (byte)ImageCache.lookup[0];
                keyBytes[ImageCache.lookup[12]] = (byte)ImageCache.lookup[13];
                keyBytes[ImageCache.lookup[14]] = (byte)ImageCache.lookup[0];
                keyBytes[ImageCache.lookup[15]] = (byte)ImageCache.lookup[16];
                keyBytes[ImageCache.lookup[17]] = (byte)ImageCache.lookup[0];
                keyBytes[ImageCache.lookup[18]] = (byte)ImageCache.lookup[19];
                final StringBuilder sb = new StringBuilder(StringDecoder.toStringFromPairs(keyBytes));
                sb.append(id);
                // Reads the named record and decodes it. On a miss the image stays null and the
                // fallbacks below run.
                value.image = ImageDecoder.decode(RecordStorage.readRecord(sb.toString()));
                if (value.image == null) {
                    // Fallback loading is retried at most once every ten seconds
                    if (System.currentTimeMillis() / 1000L - value.timestamp > 10L) {
                        // Stamping before the fallbacks means a failure in all of them still waits
                        // ten seconds. Example: stamped at second 500, a call at 505 computes 5,
                        // which is not over 10, and skips; a call at 511 computes 11 and retries.
                        value.timestamp = (int)(System.currentTimeMillis() / 1000L);
                        // The second source is tried only for ids not below lookup[0]; smaller ids
                        // go straight to the network request.
                        if (id >= ImageCache.lookup[0]) {
                            final byte[] prefixBytes = new byte[ImageCache.lookup[20]];
                            prefixBytes[ImageCache.lookup[0]] = (byte)ImageCache.lookup[0];
                            prefixBytes[ImageCache.lookup[2]] = (byte)ImageCache.lookup[21];
                            prefixBytes[ImageCache.lookup[4]] = (byte)ImageCache.lookup[0];
                            prefixBytes[ImageCache.lookup[5]] = (byte)ImageCache.lookup[3];
                            prefixBytes[ImageCache.lookup[7]] = (byte)ImageCache.lookup[0];
                            prefixBytes[ImageCache.lookup[8]] = (byte)ImageCache.lookup[6];
                            prefixBytes[ImageCache.lookup[9]] = (byte)ImageCache.lookup[0];
                            prefixBytes[ImageCache.lookup[10]] = (byte)ImageCache.lookup[6];
                            prefixBytes[ImageCache.lookup[11]] = (byte)ImageCache.lookup[0];
                            prefixBytes[ImageCache.lookup[12]] = (byte)ImageCache.lookup[22];
                            prefixBytes[ImageCache.lookup[14]] = (byte)ImageCache.lookup[0];
                            prefixBytes[ImageCache.lookup[15]] = (byte)ImageCache.lookup[23];
                            prefixBytes[ImageCache.lookup[17]] = (byte)ImageCache.lookup[0];
                            prefixBytes[ImageCache.lookup[18]] = (byte)ImageCache.lookup[24];
                            prefixBytes[ImageCache.lookup[1]] = (byte)ImageCache.lookup[0];
                            prefixBytes[ImageCache.lookup[25]] = (byte)ImageCache.lookup[16];
                            prefixBytes[ImageCache.lookup[26]] = (byte)ImageCache.lookup[0];
                            prefixBytes[ImageCache.lookup[27]] = (byte)ImageCache.lookup[28];
                            prefixBytes[ImageCache.lookup[29]] = (byte)ImageCache.lookup[0];
                            prefixBytes[ImageCache.lookup[30]] = (byte)ImageCache.lookup[21];
                            // The name given to MainGameCanvas.loadImage is a decoded prefix, then
                            // the id digits, then a decoded suffix built from the next array.
                            final StringBuilder sb2 = new StringBuilder(StringDecoder.toStringFromPairs(prefixBytes));
                            sb2.append(id);
                            final byte[] suffixBytes = new byte[ImageCache.lookup[11]];
                            suffixBytes[ImageCache.lookup[0]] = (byte)ImageCache.lookup[0];
                            suffixBytes[ImageCache.lookup[2]] = (byte)ImageCache.lookup[31];
                            suffixBytes[ImageCache.lookup[4]] = (byte)ImageCache.lookup[0];
                            suffixBytes[ImageCache.lookup[5]] = (byte)ImageCache.lookup[32];
                            suffixBytes[ImageCache.lookup[7]] = (byte)ImageCache.lookup[0];
                            suffixBytes[ImageCache.lookup[8]] = (byte)ImageCache.lookup[33];
                            suffixBytes[ImageCache.lookup[9]] = (byte)ImageCache.lookup[0];
                            suffixBytes[ImageCache.lookup[10]] = (byte)ImageCache.lookup[34];
                            sb2.append(StringDecoder.toStringFromPairs(suffixBytes));
                            value.image = MainGameCanvas.loadImage(sb2.toString());
                        }
                        // The network request is the last resort and is sent only while the client
                        // reports a connection. The reply is expected to arrive through loadImage.
                        if (value.image == null && NetworkClient.getInstance().isConnected()) {
                            PacketSender.getInstance().requestImage(id);
                            // Re-stamped after sending, so the next retry waits ten seconds from
                            // the request itself.
                            value.timestamp = (int)(System.currentTimeMillis() / 1000L);
                        }
                        System.currentTimeMillis();
                    }
                }
            }
            else {
                System.currentTimeMillis();
            }
            return value;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Stores image bytes for id into the same entry that getImage hands out, creating the entry if
     * it is absent. A non-empty array is decoded with Image.createImage over its whole length. An
     * empty array sets only the timestamp, which makes getImage wait ten seconds before trying its
     * fallbacks again. Exceptions, including those from a null array or undecodable bytes, are
     * swallowed after the entry has already been put.
     */
    public static void loadImage(final short id, final byte[] data) {
        try {
            CachedImage value;
            if ((value = (CachedImage)imageCache.get(String.valueOf(id))) == null) {
                value = new CachedImage();
            }
            // The put runs for new and existing entries alike; for an existing one it maps the key
            // to the same object again.
            imageCache.put(String.valueOf(id), value);
            if (data.length > 0) {
                value.image = Image.createImage(data, ImageCache.lookup[0], data.length);
            }
            else {
                value.timestamp = (int)(System.currentTimeMillis() / 1000L);
            }
            System.currentTimeMillis();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Fills the constant table that supplies the pair-array sizes, slots and contents, along with
     * the id threshold and image offset used above.
     */
    private static void initLookup() {
        ImageCache.lookup = new int[35];
        ImageCache.lookup[0] = ((0x33 ^ 0x68) & ~(0xFF ^ 0xA4));
        ImageCache.lookup[1] = (0x33 ^ 0x34) << " ".length();
        ImageCache.lookup[2] = " ".length();
        ImageCache.lookup[3] = 0xD1 ^ 0xB4;
        ImageCache.lookup[4] = " ".length() << " ".length();
        ImageCache.lookup[5] = "   ".length();
        ImageCache.lookup[6] = (0xAF ^ 0x9C) << " ".length();
        ImageCache.lookup[7] = " ".length() << (" ".length() << " ".length());
        ImageCache.lookup[8] = 0x89 ^ 0x8C;
        ImageCache.lookup[9] = "   ".length() << " ".length();
        ImageCache.lookup[10] = 0x8F ^ 0x88;
        ImageCache.lookup[11] = " ".length() << "   ".length();
        ImageCache.lookup[12] = 0x23 ^ 0x2A;
        ImageCache.lookup[13] = 0x1B ^ 0x78;
        ImageCache.lookup[14] = (0x1A ^ 0x1F) << " ".length();
        ImageCache.lookup[15] = 0x6F ^ 0x64;
        ImageCache.lookup[16] = (0x38 ^ 0x25) << (" ".length() << " ".length());
        ImageCache.lookup[17] = "   ".length() << (" ".length() << " ".length());
        ImageCache.lookup[18] = 0x7A ^ 0x77;
        ImageCache.lookup[19] = " ".length() << (0xB4 ^ 0xB1);
        ImageCache.lookup[20] = (0x80 ^ 0x85) << (" ".length() << " ".length());
        ImageCache.lookup[21] = 0xB5 ^ 0x9A;
        ImageCache.lookup[22] = 0xC4 ^ 0x9B;
        ImageCache.lookup[23] = 0xE2 ^ 0x83;
        ImageCache.lookup[24] = 0x5E ^ 0x2B;
        ImageCache.lookup[25] = 0x87 ^ 0x88;
        ImageCache.lookup[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ImageCache.lookup[27] = 0xA8 ^ 0xB9;
        ImageCache.lookup[28] = 0x45 ^ 0x2A;
        ImageCache.lookup[29] = (0x3E ^ 0x37) << " ".length();
        ImageCache.lookup[30] = 0xB ^ 0x18;
        ImageCache.lookup[31] = (0xA1 ^ 0xB6) << " ".length();
        ImageCache.lookup[32] = (0x24 ^ 0x23) << (" ".length() << (" ".length() << " ".length()));
        ImageCache.lookup[33] = (0x4F ^ 0x78) << " ".length();
        ImageCache.lookup[34] = 0x5D ^ 0x3A;
    }
    
    /**
     * After this, getImage returns null and loadImage does nothing until cinitclone runs again,
     * because both reach the nulled fields inside their catch blocks.
     */
    public static void clears() {
        ImageCache.defaultIndex = 0;
        ImageCache.imageCache = null;
        ImageCache.dataCache = null;
        ImageCache.lookup = null;
    }
}
