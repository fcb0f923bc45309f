/*
 * Draws sprite frames for a J2ME canvas, taking each frame either as a region of one of the loaded
 * sprite sheets or, when the frame row fails its bounds test, from a per-id cache of standalone
 * images. The static initializer builds the integer table every method indexes and creates the
 * cache. loadImages then fills the sheet array, and the SpriteAtlas constructor reads the frame
 * table from a record store; both must run before drawFrame, drawFrameFitted or isFrameReady touch
 * frames and sheets. A cache miss falls back to a stored record and then to a network request
 * through PacketSender, which is repeated only after 60000 ms have passed. storeImage fills the
 * same cache when image bytes arrive, and evictExpired drops entries whose last fallback draw is
 * more than 180000 ms old.
 */
package app.settings;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class SpriteAtlas {
    /**
     * One row per frame, filled by loadFrameTable. The entry at index constants[1] selects the
     * sheet, and constants[3], constants[5], constants[6] and constants[8] hold the source x, y,
     * width and height, which drawRegion receives in that order. It stays null until a SpriteAtlas
     * is constructed.
     */
    public static int[][] frames;
    /**
     * Sheet images indexed by the sheet column of frames. It is null between releaseImages and the
     * next loadImages; drawing a frame id that lies within the frame table requires it to be
     * loaded.
     */
    private static Image[] sheets;
    /**
     * Maps the decimal string of a frame or item id to a Listener2. That holds a standalone image,
     * the time of the last network request in lastAccess and the time of the last fallback draw in
     * created. An entry whose image is null marks a request still waiting for data.
     */
    public static Hashtable cache;
    public short srcX;
    public short srcY;
    public short width;
    public short height;

    /**
     * Must run before the other static methods, since they all index constants. The static
     * initializer calls it; calling it again rebuilds the table and replaces the cache with an
     * empty one, which drops every cached image.
     */
    public static void cinitclone() {
        initConstantTable();
        cache = new Hashtable();
    }

    /**
     * Narrows each int to short, so values outside the short range wrap. Unlike the no-argument
     * constructor, this one does not reread the frame table.
     */
    public SpriteAtlas(int sheetId, int x, int y, int w, int h) {
        this.srcX = (short) x;
        this.srcY = (short) y;
        this.width = (short) w;
        this.height = (short) h;
    }

    public static void loadImages() {
        // Drops the old sheet array and hints a collection before the new images are decoded, so
        // the old sheets can be reclaimed first on a small heap.
        sheets = null;

        System.gc();
        // Five sheets are stored: one at index 0 and the others at the slots named by
        // constants[3], constants[5], constants[6] and constants[8]. These are the same entries
        // that frames uses as column indexes.
        Image[] sheetArr = new Image[constants[0]];
        int idx0 = 0;
        // Each resource name is built as bytes and turned into a String by StringDecoder before
        // GameCanvas.loadImage reads it. The five names share every byte except the one at index
        // constants[23], which is what tells the sheets apart.
        byte[] image1 = new byte[constants[2]];
        image1[constants[1]] = (byte) constants[1];
        image1[constants[3]] = (byte) constants[4];
        image1[constants[5]] = (byte) constants[1];
        image1[constants[6]] = (byte) constants[7];
        image1[constants[8]] = (byte) constants[1];
        image1[constants[0]] = (byte) constants[9];
        image1[constants[10]] = (byte) constants[1];
        image1[constants[11]] = (byte) constants[12];
        image1[constants[13]] = (byte) constants[1];
        image1[constants[14]] = (byte) constants[4];
        image1[constants[15]] = (byte) constants[1];
        image1[constants[16]] = (byte) constants[17];
        image1[constants[18]] = (byte) constants[1];
        image1[constants[19]] = (byte) constants[7];
        image1[constants[20]] = (byte) constants[1];
        image1[constants[21]] = (byte) constants[12];
        image1[constants[22]] = (byte) constants[1];
        image1[constants[23]] = (byte) constants[24];
        image1[constants[25]] = (byte) constants[1];
        image1[constants[26]] = (byte) constants[27];
        image1[constants[28]] = (byte) constants[1];
        image1[constants[29]] = (byte) constants[30];
        image1[constants[31]] = (byte) constants[1];
        image1[constants[32]] = (byte) constants[33];
        image1[constants[34]] = (byte) constants[1];
        image1[constants[35]] = (byte) constants[12];
        sheetArr[idx0] = GameCanvas.loadImage(StringDecoder.bytesToString(image1));
        int idx1 = constants[3];
        byte[] image2 = new byte[constants[2]];
        image2[constants[1]] = (byte) constants[1];
        image2[constants[3]] = (byte) constants[4];
        image2[constants[5]] = (byte) constants[1];
        image2[constants[6]] = (byte) constants[7];
        image2[constants[8]] = (byte) constants[1];
        image2[constants[0]] = (byte) constants[9];
        image2[constants[10]] = (byte) constants[1];
        image2[constants[11]] = (byte) constants[12];
        image2[constants[13]] = (byte) constants[1];
        image2[constants[14]] = (byte) constants[4];
        image2[constants[15]] = (byte) constants[1];
        image2[constants[16]] = (byte) constants[17];
        image2[constants[18]] = (byte) constants[1];
        image2[constants[19]] = (byte) constants[7];
        image2[constants[20]] = (byte) constants[1];
        image2[constants[21]] = (byte) constants[12];
        image2[constants[22]] = (byte) constants[1];
        image2[constants[23]] = (byte) constants[36];
        image2[constants[25]] = (byte) constants[1];
        image2[constants[26]] = (byte) constants[27];
        image2[constants[28]] = (byte) constants[1];
        image2[constants[29]] = (byte) constants[30];
        image2[constants[31]] = (byte) constants[1];
        image2[constants[32]] = (byte) constants[33];
        image2[constants[34]] = (byte) constants[1];
        image2[constants[35]] = (byte) constants[12];
        sheetArr[idx1] = GameCanvas.loadImage(StringDecoder.bytesToString(image2));
        int idx2 = constants[5];
        byte[] image3 = new byte[constants[2]];
        image3[constants[1]] = (byte) constants[1];
        image3[constants[3]] = (byte) constants[4];
        image3[constants[5]] = (byte) constants[1];
        image3[constants[6]] = (byte) constants[7];
        image3[constants[8]] = (byte) constants[1];
        image3[constants[0]] = (byte) constants[9];
        image3[constants[10]] = (byte) constants[1];
        image3[constants[11]] = (byte) constants[12];
        image3[constants[13]] = (byte) constants[1];
        image3[constants[14]] = (byte) constants[4];
        image3[constants[15]] = (byte) constants[1];
        image3[constants[16]] = (byte) constants[17];
        image3[constants[18]] = (byte) constants[1];
        image3[constants[19]] = (byte) constants[7];
        image3[constants[20]] = (byte) constants[1];
        image3[constants[21]] = (byte) constants[12];
        image3[constants[22]] = (byte) constants[1];
        image3[constants[23]] = (byte) constants[37];
        image3[constants[25]] = (byte) constants[1];
        image3[constants[26]] = (byte) constants[27];
        image3[constants[28]] = (byte) constants[1];
        image3[constants[29]] = (byte) constants[30];
        image3[constants[31]] = (byte) constants[1];
        image3[constants[32]] = (byte) constants[33];
        image3[constants[34]] = (byte) constants[1];
        image3[constants[35]] = (byte) constants[12];
        sheetArr[idx2] = GameCanvas.loadImage(StringDecoder.bytesToString(image3));
        int idx3 = constants[6];
        byte[] image4 = new byte[constants[2]];
        image4[constants[1]] = (byte) constants[1];
        image4[constants[3]] = (byte) constants[4];
        image4[constants[5]] = (byte) constants[1];
        image4[constants[6]] = (byte) constants[7];
        image4[constants[8]] = (byte) constants[1];
        image4[constants[0]] = (byte) constants[9];
        image4[constants[10]] = (byte) constants[1];
        image4[constants[11]] = (byte) constants[12];
        image4[constants[13]] = (byte) constants[1];
        image4[constants[14]] = (byte) constants[4];
        image4[constants[15]] = (byte) constants[1];
        image4[constants[16]] = (byte) constants[17];
        image4[constants[18]] = (byte) constants[1];
        image4[constants[19]] = (byte) constants[7];
        image4[constants[20]] = (byte) constants[1];
        image4[constants[21]] = (byte) constants[12];
        image4[constants[22]] = (byte) constants[1];
        image4[constants[23]] = (byte) constants[38];
        image4[constants[25]] = (byte) constants[1];
        image4[constants[26]] = (byte) constants[27];
        image4[constants[28]] = (byte) constants[1];
        image4[constants[29]] = (byte) constants[30];
        image4[constants[31]] = (byte) constants[1];
        image4[constants[32]] = (byte) constants[33];
        image4[constants[34]] = (byte) constants[1];
        image4[constants[35]] = (byte) constants[12];
        sheetArr[idx3] = GameCanvas.loadImage(StringDecoder.bytesToString(image4));
        int idx4 = constants[8];
        byte[] image5 = new byte[constants[2]];
        image5[constants[1]] = (byte) constants[1];
        image5[constants[3]] = (byte) constants[4];
        image5[constants[5]] = (byte) constants[1];
        image5[constants[6]] = (byte) constants[7];
        image5[constants[8]] = (byte) constants[1];
        image5[constants[0]] = (byte) constants[9];
        image5[constants[10]] = (byte) constants[1];
        image5[constants[11]] = (byte) constants[12];
        image5[constants[13]] = (byte) constants[1];
        image5[constants[14]] = (byte) constants[4];
        image5[constants[15]] = (byte) constants[1];
        image5[constants[16]] = (byte) constants[17];
        image5[constants[18]] = (byte) constants[1];
        image5[constants[19]] = (byte) constants[7];
        image5[constants[20]] = (byte) constants[1];
        image5[constants[21]] = (byte) constants[12];
        image5[constants[22]] = (byte) constants[1];
        image5[constants[23]] = (byte) constants[39];
        image5[constants[25]] = (byte) constants[1];
        image5[constants[26]] = (byte) constants[27];
        image5[constants[28]] = (byte) constants[1];
        image5[constants[29]] = (byte) constants[30];
        image5[constants[31]] = (byte) constants[1];
        image5[constants[32]] = (byte) constants[33];
        image5[constants[34]] = (byte) constants[1];
        image5[constants[35]] = (byte) constants[12];
        sheetArr[idx4] = GameCanvas.loadImage(StringDecoder.bytesToString(image5));
        // Assigned only after all five loads return. If any loadImage call throws, sheets keeps
        // the null set at the top of this method rather than a half-filled array.
        sheets = sheetArr;
        // Creates a one-by-one RGB image from the single pixel value held in constants[40], with
        // the alpha flag taken as constants[3] != 0.
        int[] rgbData = new int[constants[3]];
        rgbData[constants[1]] = constants[40];
        Image.createRGBImage(rgbData, constants[3], constants[3], constants[3] != 0);
    }

    /**
     * Frees only the sheets; frames and cache remain. loadImages must run again before any draw
     * that takes the sheet path.
     */
    public static void releaseImages() {
        sheets = null;

        System.gc();
    }

    /**
     * Rereads the frame table through the no-argument constructor, which replaces the static
     * frames array; the new instance itself is discarded.
     */
    public static void reloadFrameTable() {
        new SpriteAtlas();
    }

    /**
     * Each construction reloads the shared static frame table, so creating an instance is how the
     * table gets refreshed.
     */
    public SpriteAtlas() {
        loadFrameTable();
    }

    /**
     * Reads a record whose name is built from bytes. The record holds a signed short count, then,
     * for each frame, an unsigned byte sheet index and four signed shorts for x, y, width and
     * height. Any failure, such as a missing record or a truncated stream, is printed and
     * swallowed. If reading stops midway, frames holds the new array, and the rows not yet read
     * stay all zero.
     */
    private static void loadFrameTable() {
        try {
            byte[] frameName = new byte[constants[22]];
            frameName[constants[1]] = (byte) constants[1];
            frameName[constants[3]] = (byte) constants[33];
            frameName[constants[5]] = (byte) constants[1];
            frameName[constants[6]] = (byte) constants[41];
            frameName[constants[8]] = (byte) constants[1];
            frameName[constants[0]] = (byte) constants[42];
            frameName[constants[10]] = (byte) constants[1];
            frameName[constants[11]] = (byte) constants[7];
            frameName[constants[13]] = (byte) constants[1];
            frameName[constants[14]] = (byte) constants[9];
            frameName[constants[15]] = (byte) constants[1];
            frameName[constants[16]] = (byte) constants[43];
            frameName[constants[18]] = (byte) constants[1];
            frameName[constants[19]] = (byte) constants[12];
            frameName[constants[20]] = (byte) constants[1];
            frameName[constants[21]] = (byte) constants[44];
            DataInputStream in = new DataInputStream(new ByteArrayInputStream((RecordStorage.readRecord(StringDecoder.bytesToString(frameName)))));

            int count;
            // The row width constants[0] covers the five columns written below. A negative count
            // throws before frames is replaced, so the previous table survives.
            frames = new int[count = in.readShort()][constants[0]];

            for (int i = constants[1]; i < count; ++i) {
                frames[i][constants[1]] = in.readUnsignedByte();
                frames[i][constants[3]] = in.readShort();
                frames[i][constants[5]] = in.readShort();
                frames[i][constants[6]] = in.readShort();
                frames[i][constants[8]] = in.readShort();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Decodes and caches image bytes that arrive for an id. It reuses the pending entry a draw may
     * already have created, so later draws find the image under the same key. The raw bytes are
     * also written to a record named by the id unless AppMidlet.flag equals constants[3]. That
     * stored record is what the next cache miss for this id reads before it would send a request.
     */
    public static void storeImage(int itemId, byte[] imgData) {
        Listener2 item = (Listener2) cache.get(String.valueOf(itemId));
        if (item == null) {
            item = new Listener2();
            cache.put(String.valueOf(itemId), item);
        }
        item.image = ClientListener.decodeImage(imgData);
        if (AppMidlet.flag != constants[3]) {
            RecordStorage.writeRecordLogged(String.valueOf(itemId), imgData);
        }
    }

    /**
     * Tells whether frameId can be drawn now. An id within the frame table whose x and width are
     * each below the sheet width, and whose y and height are each below the sheet height, is ready
     * at once. Example: x 10 and width 20 on a 64-wide sheet pass, but width 64 fails and takes
     * the cache path. The first miss creates the entry, tries the stored record, requests the
     * image if that yields none, and returns false even when the record held an image. Later calls
     * return true once an image is present. This method never updates created, so polling alone
     * does not keep an entry from eviction.
     */
    public static boolean isFrameReady(int frameId) {
        if ((frameId >= frames.length) || ((frames[frameId][constants[3]]) >= sheets[frames[frameId][constants[1]]].getWidth())
                || ((frames[frameId][constants[6]]) >= sheets[frames[frameId][constants[1]]].getWidth())
                || (frames[frameId][constants[5]]) >= sheets[frames[frameId][constants[1]]].getHeight()
                || ((frames[frameId][constants[8]]) >= sheets[frames[frameId][constants[1]]].getHeight())) {
            // Same lookup order as the draw methods: cache, then stored record, then network
            // request.
            Listener2 item = (Listener2) cache.get(String.valueOf(frameId));
            if (item == null) {
                item = new Listener2();
                cache.put(String.valueOf(frameId), item);

                item.image = ClientListener.decodeImage(RecordStorage.readRecord(String.valueOf(frameId)));
                if (item.image == null) {
                    item.lastAccess = System.currentTimeMillis();

                    PacketSender.getInstance().sendIntValueM(frameId);
                }
                // constants[1] evaluates to 0, so this returns false; constants[3] is 1, so the
                // returns of constants[3] are true.
                return constants[1] != 0;
            }
            if (item.image != null) {
                return constants[3] != 0;
            }
            // Re-requests at most once every 60000 ms. A request at t = 0 is repeated on the first
            // call after t = 60000; calls in between return false without sending anything.
            if ((item.image == null) && (System.currentTimeMillis() - item.lastAccess > 60000L)) {
                item.lastAccess = System.currentTimeMillis();

                PacketSender.getInstance().sendIntValueM(frameId);
                return constants[1] != 0;
            }
            return constants[1] != 0;
        }
        return constants[3] != 0;
    }

    /**
     * No range check, so frameId must be below frames.length and the frame table must be loaded.
     */
    public static int getFrameHeight(int frameId) {
        return frames[frameId][constants[8]];
    }

    /**
     * Draws from the sheet when the frame row passes the same bounds test as isFrameReady.
     * Otherwise it draws the whole cached image with the caller's flip and anchor, or draws
     * nothing while that image is still pending.
     */
    public static void drawFrame(ScaledGraphics g, int frameId, int x, int y, int flip, int anchor) {
        if ((frameId < frames.length) && ((frames[frameId][constants[3]]) < sheets[frames[frameId][constants[1]]].getWidth())
                && ((frames[frameId][constants[6]]) < sheets[frames[frameId][constants[1]]].getWidth())
                && (frames[frameId][constants[5]]) < sheets[frames[frameId][constants[1]]].getHeight()
                && ((frames[frameId][constants[8]]) < sheets[frames[frameId][constants[1]]].getHeight())) {
            g.drawRegion(sheets[frames[frameId][constants[1]]], frames[frameId][constants[3]], frames[frameId][constants[5]], frames[frameId][constants[6]], frames[frameId][constants[8]],
                    flip, x, y, anchor);
        } else {
            Listener2 item = (Listener2) cache.get(String.valueOf(frameId));

            // First miss: the entry is cached before the storage read, so a failed lookup is
            // remembered and later draws do not reread storage. Only a null decode triggers a
            // request.
            if (item == null) {
                item = new Listener2();
                cache.put(String.valueOf(frameId), item);
                item.image = ClientListener.decodeImage(RecordStorage.readRecord(String.valueOf(frameId)));
                if (item.image == null) {
                    item.lastAccess = System.currentTimeMillis();
                    PacketSender.getInstance().sendIntValueM(frameId);
                }
            } else if ((item.image == null) && (System.currentTimeMillis() - item.lastAccess > 60000L)) {
                item.lastAccess = System.currentTimeMillis();

                PacketSender.getInstance().sendIntValueM(frameId);
            }
            if (item != null) {
                if (item.image != null) {
                    g.drawRegion(item.image, constants[1], constants[1], item.image.getWidth(), item.image.getHeight(), flip, x, y, anchor);
                }

                // Set on every fallback draw, even while the image is pending. evictExpired
                // measures its 180000 ms limit from this stamp.
                item.created = System.currentTimeMillis();
            }
        }
    }

    /**
     * Sheet frames are drawn with the fixed transform constants[1] and anchor constants[6]. The
     * fallback path differs from drawFrame: a cached image taller than constants[45] is treated as
     * a vertical strip of constants[6] equal rows, and row selects the one drawn.
     */
    public static void drawFrameFitted(ScaledGraphics g, int frameId, int x, int y, int scaleX, int scaleY, int row) {
        if ((frameId < frames.length) && ((frames[frameId][constants[3]]) < sheets[frames[frameId][constants[1]]].getWidth())
                && ((frames[frameId][constants[6]]) < sheets[frames[frameId][constants[1]]].getWidth())
                && (frames[frameId][constants[5]]) < sheets[frames[frameId][constants[1]]].getHeight()
                && ((frames[frameId][constants[8]]) < sheets[frames[frameId][constants[1]]].getHeight())) {
            g.drawRegion(sheets[frames[frameId][constants[1]]], frames[frameId][constants[3]], frames[frameId][constants[5]], frames[frameId][constants[6]], frames[frameId][constants[8]],
                    constants[1], x, y, constants[6]);
        } else {
            Listener2 item = (Listener2) cache.get(String.valueOf(frameId));

            if (item == null) {
                item = new Listener2();
                cache.put(String.valueOf(frameId), item);

                item.image = ClientListener.decodeImage(RecordStorage.readRecord(String.valueOf(frameId)));
                if (item.image == null) {
                    item.lastAccess = System.currentTimeMillis();
                    PacketSender.getInstance().sendIntValueM(frameId);
                }
            } else if ((item.image == null) && (System.currentTimeMillis() - item.lastAccess > 60000L)) {
                item.lastAccess = System.currentTimeMillis();

                PacketSender.getInstance().sendIntValueM(frameId);
            }
            if (item != null) {
                if (item.image != null) {
                    if (item.image.getHeight() > constants[45]) {
                        int width = item.image.getWidth();
                        // Integer division drops any remainder. For an image of height H, each row
                        // is H / constants[6] pixels high and row r starts at r times that, so
                        // leftover pixels at the bottom are never drawn.
                        int height = item.image.getHeight() / constants[6];
                        g.drawRegion(item.image, constants[1], row * height, width, height, constants[1], x, y, constants[6]);
                    } else {
                        g.drawRegion(item.image, constants[1], constants[1], item.image.getWidth(), item.image.getHeight(), constants[1], x, y, constants[6]);
                    }
                }

                item.created = System.currentTimeMillis();
            }
        }
    }

    /**
     * Sweeps the cache and removes entries whose created stamp is more than 180000 ms old. Any
     * exception, including a null cache after clears, is caught and discarded; the sweep then ends
     * early, and the remaining entries wait for a later call.
     */
    public static void evictExpired() {
        try {
            Enumeration iter = cache.keys();
            while (iter.hasMoreElements()) {
                String imgUrl = (String) iter.nextElement();
                Listener2 item = (Listener2) cache.get(imgUrl);
                if ((System.currentTimeMillis() - item.created) > 180000L) { // 3 minutes unused
                    cache.remove(imgUrl);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Index table shared by every method. It is null only after clears, and then the draw and
     * cache methods throw until cinitclone runs again.
     */
    private static int[] constants;

    // Fills the obfuscated integer constant table used throughout the class
    private static void initConstantTable() {
        // The length 46 covers the highest index read anywhere in the class, constants[45].
        constants = new int[46];
        constants[0] = 0xa7 ^ 0xa2;
        constants[1] = (0x17 ^ 0x2e) & ~(0x9f ^ 0xa6);
        constants[2] = (0x36 ^ 0x3b) << " ".length();
        constants[3] = " ".length();
        constants[4] = 0xed ^ 0xc2;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = 0x12 ^ 0x7b;
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x1f ^ 0x72;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x98 ^ 0x9f;
        constants[12] = 0x50 ^ 0x37;
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x8b ^ 0x82;
        constants[15] = (0x93 ^ 0x96) << " ".length();
        constants[16] = 0xa ^ 1;
        constants[17] = (0x7c ^ 0x5d) << " ".length();
        constants[18] = "   ".length() << (" ".length() << " ".length());
        constants[19] = 0x4e ^ 0x43;
        constants[20] = (0x88 ^ 0x8f) << " ".length();
        constants[21] = 0x5a ^ 0x55;
        constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[23] = 0x8c ^ 0x9d;
        constants[24] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x26 ^ 0x2f) << " ".length();
        constants[26] = 1 ^ 0x12;
        constants[27] = (0x75 ^ 0x62) << " ".length();
        constants[28] = (0x1d ^ 0x18) << (" ".length() << " ".length());
        constants[29] = 0x91 ^ 0x84;
        constants[30] = (0x30 ^ 0x37) << (" ".length() << (" ".length() << " ".length()));
        constants[31] = (0xbe ^ 0xb5) << " ".length();
        constants[32] = 0x4d ^ 0x5a;
        constants[33] = (0x34 ^ 3) << " ".length();
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x78 ^ 0x61;
        constants[36] = 0xbc ^ 0x8d;
        constants[37] = (0x7e ^ 0x67) << " ".length();
        constants[38] = 0x27 ^ 0x14;
        constants[39] = (8 ^ 5) << (" ".length() << " ".length());
        // The sum wraps in int arithmetic before it is negated. The result is the single pixel
        // value that loadImages passes to createRGBImage.
        constants[40] = -(1652895585 + 1671921983 - -1256245406 + 1727170242);
        constants[41] = (0x3c ^ 9) << " ".length();
        constants[42] = 0x4c ^ 0x13;
        constants[43] = 0x4c ^ 0x2d;
        constants[44] = 0x69 ^ 0xc;
        constants[45] = 0xa8 ^ 0x8b;
    }

    /**
     * Nulls all four static fields so their memory can be reclaimed. After this, cinitclone and
     * loadImages must run and a SpriteAtlas must be constructed again before any frame is drawn.
     */
    public static void clears() {
        frames = null;

        sheets = null;

        cache = null;

        constants = null;
    }

    static {
        // Runs once when the class is first loaded, registering with Static before cinitclone
        // builds constants and the cache that the static methods depend on.
        Static.regClass(0x97);
        cinitclone();
    }
}
