/*
 * Plays sprite effects: spawn queues an effect on idleState, and each update call fetches its page
 * and image through two key-indexed caches, then advances one frame. A page (Session) holds
 * keyframe source rectangles, point tracks and the frame order. Until pageTable holds a page with
 * indices, update asks PacketSender for it; after that, update loads the image from record storage
 * or requests it. storePage and storeData fill these caches when data arrives, the two evict
 * methods drop entries that have not been refreshed recently, and render draws nothing until page
 * and image are both present.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

public final class SpriteEffect extends Scene {

    /**
     * Holds one page per key, indexed directly by key, so key must be 0 to 19 with 20 slots.
     * update refreshes the slot from pageTable on every call.
     */
    private static Session[] pages;
    /**
     * Decoded images keyed by String.valueOf(key); update refreshes each entry's created time
     * while the image is in use, and evictStaleData checks it.
     */
    private static Hashtable dataTable;
    /**
     * Parsed pages keyed by String.valueOf(key); update reads from this table and storePage writes
     * to it.
     */
    private static Hashtable pageTable;
    private static int[] constants;

    private short key;
    private CachedImage2 data;
    private int x;
    private int y;
    /**
     * Position in the page's indices array, advanced by one per update once both page and image
     * are ready.
     */
    private int frameIndex;
    private boolean looping;
    /**
     * A positive value draws points at x plus their offset; zero or negative mirrors them to x
     * minus their offset.
     */
    private int direction;
    /**
     * Remaining plays for an effect that neither loops nor has a deadline; spawn overwrites this
     * initial 0.
     */
    private byte repeatCount = (byte) SpriteEffect.constants[1];
    /**
     * Absolute deadline in milliseconds, or -1 for no time limit; spawn always sets one of the
     * two.
     */
    private long expireTime = 0L;

    static {
        Static.regClass(57);
        cinitclone();
    }

    /**
     * Order matters: initConstants must fill the table before pages is sized from constants[0],
     * which is 20.
     */
    public static void cinitclone() {
        initConstants();
        pages = new Session[constants[0]];
        dataTable = new Hashtable();
        pageTable = new Hashtable();
    }

    /**
     * Builds an effect and appends it to idleState; nothing is fetched here, and the first update
     * call starts loading. A negative repeat makes the effect loop, while seconds greater than 0
     * sets a deadline that update checks before repeat or looping.
     */
    public static void spawn(short k, int x, int y, byte repeat, short seconds, int dir) {
        SpriteEffect e = new SpriteEffect();
        e.key = k;
        e.x = x;
        e.y = y;
        e.repeatCount = repeat;
        if (e.repeatCount < 0) {
            e.looping = SpriteEffect.constants[2] != 0;
        } else {
            e.looping = SpriteEffect.constants[1] != 0;
        }
        if (seconds > 0) {
            // The product is computed as an int; the largest short, 32767, gives 32,767,000 ms,
            // which fits. For example, 5 seconds gives a deadline 5000 ms from now.
            e.expireTime = System.currentTimeMillis() + seconds * SpriteEffect.constants[3];
        } else {
            e.expireTime = -1L;
        }
        e.direction = dir;
        idleState.addElement(e);
    }

    /**
     * Reads the static slot, so every effect with the same key shares one page object.
     */
    private Session currentEntry() {
        return pages[key];
    }

    @Override
    public final void render(ScaledGraphics gfx) {
        // An effect that is still loading draws nothing but stays queued.
        if (data == null || data.image == null || currentEntry().indices == null) {
            return;
        }
        // indices maps the current frame to one track, and each point of that track draws one
        // keyframe rectangle offset from (x, y).
        PolygonData track = currentEntry().tracks[currentEntry().indices[frameIndex]];
        for (int i = SpriteEffect.constants[1]; i < track.xs.length; i++) {
            Session s = currentEntry();
            byte typeId = track.types[i];
            // The point's type byte selects the keyframe rectangle whose four fields are passed as
            // the source region.
            Rect r = s.keyframes[typeId];
            // A positive direction adds the point's x offset and passes transform 0 with anchor
            // 20; otherwise the offset is subtracted and transform 2 with anchor 24 is passed.
            // Both branches shift y up by 1.
            if (direction > 0) {
                gfx.drawRegionScaled(data.image, r.left, r.top, r.right, r.bottom, SpriteEffect.constants[1], x + track.xs[i], y + track.ys[i] - SpriteEffect.constants[2], SpriteEffect.constants[0]);
                continue;
            }
            gfx.drawRegionScaled(data.image, r.left, r.top, r.right, r.bottom, SpriteEffect.constants[4], x - track.xs[i], y + track.ys[i] - SpriteEffect.constants[2], SpriteEffect.constants[5]);
        }
    }

    @Override
    public final void update() {
        try {
        // Re-reading pageTable on every call lets a page installed by storePage, or a removal by
        // evictStalePages, take effect here.
        pages[key] = (Session) pageTable.get(String.valueOf(key));
        // On the first sight of a key, an empty page is registered so that later calls and
        // storePage can find it; the request time is then stamped and the page is requested with
        // type 1.
        if (pages[key] == null) {
            pages[key] = new Session();
            pageTable.put(String.valueOf(key), pages[key]);
            currentEntry().elapsed = System.currentTimeMillis();
            PacketSender.getInstance().request((byte) SpriteEffect.constants[2], key);
        } else if (currentEntry().indices == null && System.currentTimeMillis() - currentEntry().elapsed > 3000L) {
            currentEntry().elapsed = System.currentTimeMillis();
            PacketSender.getInstance().request((byte) SpriteEffect.constants[2], key);
        }
        if (currentEntry().indices != null) {
            data = (CachedImage2) dataTable.get(String.valueOf(key));
            // On a cache miss, the entry is registered first, and then the stored record is tried;
            // its name is the decoded prefix followed by the key, which is the same name storeData
            // writes under.
            if (data == null) {
                data = new CachedImage2();
                dataTable.put(String.valueOf(key), data);
                CachedImage2 ci = data;
                byte[] arrayOfByte = new byte[SpriteEffect.constants[6]];
                arrayOfByte[SpriteEffect.constants[1]] = (byte) SpriteEffect.constants[1];
                arrayOfByte[SpriteEffect.constants[2]] = (byte) SpriteEffect.constants[7];
                arrayOfByte[SpriteEffect.constants[4]] = (byte) SpriteEffect.constants[1];
                arrayOfByte[SpriteEffect.constants[8]] = (byte) SpriteEffect.constants[9];
                arrayOfByte[SpriteEffect.constants[10]] = (byte) SpriteEffect.constants[1];
                arrayOfByte[SpriteEffect.constants[11]] = (byte) SpriteEffect.constants[9];
                arrayOfByte[SpriteEffect.constants[12]] = (byte) SpriteEffect.constants[1];
                arrayOfByte[SpriteEffect.constants[13]] = (byte) SpriteEffect.constants[14];
                arrayOfByte[SpriteEffect.constants[15]] = (byte) SpriteEffect.constants[1];
                arrayOfByte[SpriteEffect.constants[16]] = (byte) SpriteEffect.constants[17];
                arrayOfByte[SpriteEffect.constants[18]] = (byte) SpriteEffect.constants[1];
                arrayOfByte[SpriteEffect.constants[19]] = (byte) SpriteEffect.constants[20];
                arrayOfByte[SpriteEffect.constants[21]] = (byte) SpriteEffect.constants[1];
                arrayOfByte[SpriteEffect.constants[22]] = (byte) SpriteEffect.constants[23];
                arrayOfByte[SpriteEffect.constants[24]] = (byte) SpriteEffect.constants[1];
                arrayOfByte[SpriteEffect.constants[25]] = (byte) SpriteEffect.constants[26];
                ci.image = ImageDecoder.decode(RecordStorage.readRecord(new StringBuilder(StringDecoder.toStringFromPairs(arrayOfByte)).append(key).toString()));
                // If nothing was stored or the record would not decode, the image is requested
                // with type 0 and lastAccess is stamped for the retry timer.
                if (data.image == null) {
                    data.lastAccess = System.currentTimeMillis();
                    PacketSender.getInstance().request((byte) SpriteEffect.constants[1], key);
                }
            } else if (data.image == null && System.currentTimeMillis() - data.lastAccess > 6000L) {
                data.lastAccess = System.currentTimeMillis();
                PacketSender.getInstance().request((byte) SpriteEffect.constants[1], key);
            }
        }
        // Frames advance only once drawing is possible.
        if (data == null || data.image == null || currentEntry().indices == null) {
            return;
        }
        frameIndex += SpriteEffect.constants[2];
        // After the last frame, a deadline takes priority: the effect restarts at frame 0 until
        // the deadline has passed, then removes itself at the next wrap, so it can run up to one
        // cycle past the deadline.
        if (frameIndex >= currentEntry().indices.length) {
            if (expireTime != -1L) {
                if (expireTime - System.currentTimeMillis() <= 0L) {
                    idleState.removeElement(this);
                } else {
                    frameIndex = SpriteEffect.constants[1];
                }
            } else if (!looping) {
                // For a counted play with repeat 2, the first wrap leaves 1 and restarts, and the
                // second leaves 0 and removes the effect; repeat 0 also plays once, because 0
                // minus 1 is -1.
                repeatCount = (byte) (repeatCount - SpriteEffect.constants[2]);
                if (repeatCount <= 0) {
                    idleState.removeElement(this);
                } else {
                    frameIndex = SpriteEffect.constants[1];
                }
            } else {
                // A looping effect without a deadline restarts forever; update never removes it.
                frameIndex = SpriteEffect.constants[1];
            }
        }
        // Touching the entry stops evictStaleData, which drops entries untouched for 60000 ms,
        // from dropping images of effects that are still playing.
        data.created = System.currentTimeMillis();
        } catch (Exception e) {
        // Prints the decoded prefix followed by the exception text.
        PrintStream printStream = System.out;
        byte[] arrayOfByte = new byte[SpriteEffect.constants[27]];
        arrayOfByte[SpriteEffect.constants[1]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[2]] = (byte) SpriteEffect.constants[28];
        arrayOfByte[SpriteEffect.constants[4]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[8]] = (byte) SpriteEffect.constants[29];
        arrayOfByte[SpriteEffect.constants[10]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[11]] = (byte) SpriteEffect.constants[29];
        arrayOfByte[SpriteEffect.constants[12]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[13]] = (byte) SpriteEffect.constants[26];
        arrayOfByte[SpriteEffect.constants[15]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[16]] = (byte) SpriteEffect.constants[17];
        arrayOfByte[SpriteEffect.constants[18]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[19]] = (byte) SpriteEffect.constants[30];
        arrayOfByte[SpriteEffect.constants[21]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[22]] = (byte) SpriteEffect.constants[31];
        arrayOfByte[SpriteEffect.constants[24]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[25]] = (byte) SpriteEffect.constants[14];
        arrayOfByte[SpriteEffect.constants[6]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[32]] = (byte) SpriteEffect.constants[20];
        arrayOfByte[SpriteEffect.constants[33]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[34]] = (byte) SpriteEffect.constants[7];
        arrayOfByte[SpriteEffect.constants[0]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[35]] = (byte) SpriteEffect.constants[26];
        arrayOfByte[SpriteEffect.constants[36]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[37]] = (byte) SpriteEffect.constants[7];
        arrayOfByte[SpriteEffect.constants[5]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[38]] = (byte) SpriteEffect.constants[9];
        arrayOfByte[SpriteEffect.constants[39]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[40]] = (byte) SpriteEffect.constants[9];
        arrayOfByte[SpriteEffect.constants[41]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[42]] = (byte) SpriteEffect.constants[14];
        arrayOfByte[SpriteEffect.constants[43]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[44]] = (byte) SpriteEffect.constants[17];
        arrayOfByte[SpriteEffect.constants[26]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[45]] = (byte) SpriteEffect.constants[20];
        arrayOfByte[SpriteEffect.constants[46]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[47]] = (byte) SpriteEffect.constants[23];
        arrayOfByte[SpriteEffect.constants[48]] = (byte) SpriteEffect.constants[1];
        arrayOfByte[SpriteEffect.constants[49]] = (byte) SpriteEffect.constants[50];
        printStream.println(new StringBuilder(StringDecoder.toStringFromPairs(arrayOfByte)).append(e.toString()).toString());
        }
    }

    /**
     * Receives page bytes for key k. update must already have registered a placeholder for k, or p
     * is null and reading p.indices throws. A page that is already parsed is kept; otherwise the
     * parsed page replaces the placeholder, and update picks it up on its next call because it
     * re-reads pageTable.
     */
    public static void storePage(short k, byte[] data) {
        Session p = (Session) pageTable.get(String.valueOf(k));
        if (p.indices == null) {
            new Session();
            // If parsing fails, parsePage returns null, and Hashtable.put rejects a null value
            // with NullPointerException.
            Session page = parsePage(k, data);
            pageTable.put(String.valueOf(k), page);
        }
    }

    /**
     * The data is read big-endian by DataInputStream. It starts with a byte keyframe count, and
     * each keyframe has one skipped byte and four unsigned bytes. Next comes a short track count;
     * each track has a byte point count, and each point has a short x, a short y and a byte type.
     * Last come a short index count and that many shorts. For example, 1 keyframe, one two-point
     * track and 3 indices take 1+5+2+1+10+2+6 = 27 bytes.
     */
    private static Session parsePage(short k, byte[] data) {
        try {
            Session page = new Session();
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            // Counts are signed, so a negative count makes the allocation throw, which, like a
            // truncated stream, ends in null.
            page.keyframes = new Rect[dis.readByte()];
            for (int i = SpriteEffect.constants[1]; i < page.keyframes.length; i++) {
                page.keyframes[i] = new Rect();
                dis.readByte();
                page.keyframes[i].left = dis.readUnsignedByte();
                page.keyframes[i].top = dis.readUnsignedByte();
                page.keyframes[i].right = dis.readUnsignedByte();
                page.keyframes[i].bottom = dis.readUnsignedByte();
            }
            page.tracks = new PolygonData[dis.readShort()];
            for (int i = SpriteEffect.constants[1]; i < page.tracks.length; i++) {
                page.tracks[i] = new PolygonData();
                byte count = dis.readByte();
                page.tracks[i].xs = new short[count];
                page.tracks[i].ys = new short[count];
                page.tracks[i].types = new byte[count];
                for (int j = SpriteEffect.constants[1]; j < count; j++) {
                    page.tracks[i].xs[j] = dis.readShort();
                    page.tracks[i].ys[j] = dis.readShort();
                    page.tracks[i].types[j] = dis.readByte();
                }
            }
            short total = dis.readShort();
            page.indices = new short[total];
            for (int i = SpriteEffect.constants[1]; i < page.indices.length; i++) {
                page.indices[i] = dis.readShort();
            }
            return page;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Receives image bytes for key k, creates the cache entry if update has not done so, and
     * decodes the bytes. Unless TableLoader.mode is 1, the raw bytes are also written under the
     * record name update reads on a cache miss, so a later miss can load them without a request.
     */
    public static void storeData(short k, byte[] data) {
        CachedImage2 entry = (CachedImage2) dataTable.get(String.valueOf(k));
        if (entry == null) {
            entry = new CachedImage2();
            dataTable.put(String.valueOf(k), entry);
        }
        entry.image = ImageDecoder.decode(data);
        if (TableLoader.mode != SpriteEffect.constants[2]) {
            byte[] arrayOfByte = new byte[SpriteEffect.constants[6]];
            arrayOfByte[SpriteEffect.constants[1]] = (byte) SpriteEffect.constants[1];
            arrayOfByte[SpriteEffect.constants[2]] = (byte) SpriteEffect.constants[7];
            arrayOfByte[SpriteEffect.constants[4]] = (byte) SpriteEffect.constants[1];
            arrayOfByte[SpriteEffect.constants[8]] = (byte) SpriteEffect.constants[9];
            arrayOfByte[SpriteEffect.constants[10]] = (byte) SpriteEffect.constants[1];
            arrayOfByte[SpriteEffect.constants[11]] = (byte) SpriteEffect.constants[9];
            arrayOfByte[SpriteEffect.constants[12]] = (byte) SpriteEffect.constants[1];
            arrayOfByte[SpriteEffect.constants[13]] = (byte) SpriteEffect.constants[14];
            arrayOfByte[SpriteEffect.constants[15]] = (byte) SpriteEffect.constants[1];
            arrayOfByte[SpriteEffect.constants[16]] = (byte) SpriteEffect.constants[17];
            arrayOfByte[SpriteEffect.constants[18]] = (byte) SpriteEffect.constants[1];
            arrayOfByte[SpriteEffect.constants[19]] = (byte) SpriteEffect.constants[20];
            arrayOfByte[SpriteEffect.constants[21]] = (byte) SpriteEffect.constants[1];
            arrayOfByte[SpriteEffect.constants[22]] = (byte) SpriteEffect.constants[23];
            arrayOfByte[SpriteEffect.constants[24]] = (byte) SpriteEffect.constants[1];
            arrayOfByte[SpriteEffect.constants[25]] = (byte) SpriteEffect.constants[26];
            RecordStorage.writeRecordLogged(new StringBuilder(StringDecoder.toStringFromPairs(arrayOfByte)).append(k).toString(), data);
        }
    }

    /**
     * Drops images whose created time is more than 60000 ms old; if an effect still uses the key,
     * update reloads the image from record storage on its next call. Any exception silently ends
     * the sweep, leaving the remaining entries for the next call.
     */
    public static void evictStaleData() {
        try {
            Enumeration keys = dataTable.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                CachedImage2 candidate = (CachedImage2) dataTable.get(key);
                if (System.currentTimeMillis() - candidate.created > 60000L) {
                    dataTable.remove(key);
                }
            }
        } catch (Exception e) { }
    }

    /**
     * Drops pages whose startTime is more than 600000 ms old; an effect still using the key then
     * registers a new placeholder and requests the page again. Exceptions silently end the sweep.
     */
    public static void evictStalePages() {
        try {
            Enumeration keys = pageTable.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                Session entry = (Session) pageTable.get(key);
                if (System.currentTimeMillis() - entry.startTime > 600000L) {
                    pageTable.remove(key);
                }
            }
        } catch (Exception e) { }
    }

    // numeric lookup table used throughout this class
    private static void initConstants() {
        // Many entries serve both as array positions and as byte contents of the name arrays built
        // in update, storeData and the catch block, so changing one value affects every place it
        // is read.
        constants = new int[51];
        constants[0] = 20;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 1000;
        constants[4] = 2;
        constants[5] = 24;
        constants[6] = 16;
        constants[7] = 101;
        constants[8] = 3;
        constants[9] = 102;
        constants[10] = 4;
        constants[11] = 5;
        constants[12] = 6;
        constants[13] = 7;
        constants[14] = 97;
        constants[15] = 8;
        constants[16] = 9;
        constants[17] = 117;
        constants[18] = 10;
        constants[19] = 11;
        constants[20] = 116;
        constants[21] = 12;
        constants[22] = 13;
        constants[23] = 111;
        constants[24] = 14;
        constants[25] = 15;
        constants[26] = 32;
        constants[27] = 38;
        constants[28] = 69;
        constants[29] = 114;
        constants[30] = 112;
        constants[31] = 100;
        constants[32] = 17;
        constants[33] = 18;
        constants[34] = 19;
        constants[35] = 21;
        constants[36] = 22;
        constants[37] = 23;
        constants[38] = 25;
        constants[39] = 26;
        constants[40] = 27;
        constants[41] = 28;
        constants[42] = 29;
        constants[43] = 30;
        constants[44] = 31;
        constants[45] = 33;
        constants[46] = 34;
        constants[47] = 35;
        constants[48] = 36;
        constants[49] = 37;
        constants[50] = 58;
    }

    /**
     * Releases all shared tables; cinitclone must run again before spawn, update or the store
     * methods, since they all read these tables.
     */
    public static void clears() {
        pages = null;
        dataTable = null;
        pageTable = null;
        constants = null;
    }

}
