/*
 * A spawned effect sits in idleState and, on each update, first gets its frame layout: from
 * pageCache if present, otherwise by sending a request and re-sending every 3 seconds until a
 * parsed page arrives through storePage. Once the layout has indices it gets the image from
 * payloadCache, then from the record store, and otherwise requests it, re-sending every 6 seconds
 * until storeData supplies it. Only when both are ready does the frame advance, and the effect
 * removes itself when its deadline passes or its loop count runs out. render draws each part of
 * the current frame as a region of the shared image, and the two evict methods drop cache entries
 * that have gone unused too long.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An animation played at a fixed point and added to idleState by spawn. Its frame layout (page) and
 * image (payload) are fetched lazily per sprite id. Both are shared by all effects with that id
 * through two static caches, keyed by the decimal string of the id.
 */
public final class SpriteEffect extends Scene
{
    /**
     * Indexes the pages array, so it must stay below that array's length (constants[0]).
     */
    private short spriteId;
    /**
     * Shared with every effect of the same id through payloadCache; update fetches it again from
     * the cache on each call.
     */
    private CachedImage payload;
    private int originX;
    private int originY;
    /**
     * Position in the page's indices list; indices[frame] picks the track to draw.
     */
    private int frame;
    /**
     * Positive values draw offsets added to originX; zero or negative draws them subtracted from
     * originX, with a different transform and anchor.
     */
    private int direction;
    /**
     * Reads constants during instance creation, so initStatics must have run before the first
     * effect is built; the static block ensures that.
     */
    private byte loopsLeft = (byte) constants[1];
    /**
     * Wall-clock deadline in milliseconds; -1 means the effect is limited by loopsLeft instead.
     */
    private long expireTime = 0L;
    /**
     * Per-id slot that update refills from pageCache on every call, which is how a page stored
     * later by storePage replaces the empty placeholder.
     */
    private static Session[] pages;
    /**
     * Maps String.valueOf(spriteId) to a CachedImage; an entry with a null image marks a load
     * already in progress.
     */
    private static Hashtable payloadCache;
    /**
     * Maps String.valueOf(spriteId) to a Session; an entry whose indices are null is a placeholder
     * still waiting for data.
     */
    private static Hashtable pageCache;
    /**
     * When set, a finished pass always restarts, and loopsLeft is never decremented.
     */
    private boolean looping;
    private static int[] constants;

    public static void initStatics()
    {
        initConstants();
        pages = new Session[constants[0]];
        payloadCache = new Hashtable();
        pageCache = new Hashtable();
    }

    public static void spawn(short spriteId, int x, int y, byte loops, short durationSeconds, int direction)
    {
        SpriteEffect effect;
        (effect = new SpriteEffect()).spriteId = spriteId;
        effect.originX = x;
        effect.originY = y;
        effect.loopsLeft = loops;

        // a negative loop count means the effect repeats forever
        if (effect.loopsLeft < 0)
        {
            effect.looping = constants[2] != 0;
        }
        else
        {
            effect.looping = constants[1] != 0;
        }

        if (durationSeconds > 0)
        {
            // A duration of zero or below falls to the else branch, so only positive durations
            // give a deadline; a timed effect ignores its loop count in update.
            effect.expireTime = System.currentTimeMillis() + durationSeconds * constants[3];
        }
        else
        {
            effect.expireTime = -1L;
        }

        effect.direction = direction;
        // The effect exists only in idleState, and update takes it out of there when it ends.
        idleState.addElement(effect);
    }

    private Session currentPage()
    {
        // Reads the slot, not the cache, so the result is current only after update has refreshed
        // it.
        return pages[spriteId];
    }

    @Override
    public final void render(ScaledGraphics g)
    {
        // Draws nothing until both the image and the page's frame indices are present.
        if (payload != null && payload.image != null && currentPage().indices != null)
        {
            // The track for the current frame: part i sits at offset (xs[i], ys[i]) and takes its
            // source rectangle from keyframes[types[i]].
            Animation2 cell = currentPage().tracks[currentPage().indices[frame]];

            for (int i = constants[1]; i < cell.xs.length; ++i)
            {
                Session page;
                // The four values are the rectangle fields of the keyframe chosen by this part's
                // type.
                int left = (page = currentPage()).keyframes[page.tracks[page.indices[frame]].types[i]].left;
                int top = page.keyframes[page.tracks[page.indices[frame]].types[i]].top;
                int right = page.keyframes[page.tracks[page.indices[frame]].types[i]].right;
                int bottom = page.keyframes[page.tracks[page.indices[frame]].types[i]].bottom;

                if (direction > 0)
                {
                    // Parts are placed relative to the origin, with y moved up by constants[2].
                    g.drawRegion(payload.image, left, top, right, bottom, constants[1], originX + cell.xs[i], originY + cell.ys[i] - constants[2], constants[0]);
                }
                else
                {
                    // Subtracting the x offset mirrors the part layout about originX.
                    g.drawRegion(payload.image, left, top, right, bottom, constants[4], originX - cell.xs[i], originY + cell.ys[i] - constants[2], constants[5]);
                }
            }
        }
    }

    @Override
    public final void update()
    {
        try
        {
            // The assignment re-reads the slot from pageCache on every call; a missing entry gets
            // an empty placeholder cached at once, so the request below is sent once per id and
            // not once per effect.
            if ((pages[spriteId] = (Session) pageCache.get(String.valueOf(spriteId))) == null)
            {
                pages[spriteId] = new Session();
                pageCache.put(String.valueOf(spriteId), pages[spriteId]);
                currentPage().elapsed = System.currentTimeMillis();
                // Request type constants[2] asks for the layout of this sprite id; elapsed records
                // when it was sent.
                PacketSender.getInstance().sendByteShort((byte) constants[2], spriteId);
            }
            else if (currentPage().indices == null)
            {
                // A placeholder still without indices after 3000 ms triggers a resend.
                if (System.currentTimeMillis() - currentPage().elapsed > 3000L)
                {
                    currentPage().elapsed = System.currentTimeMillis();
                    PacketSender.getInstance().sendByteShort((byte) constants[2], spriteId);
                }
            }

            if (currentPage().indices != null)
            {
                // The image phase starts only after the layout is known, and the empty CachedImage
                // is cached before loading so that other effects with this id do not load it
                // again.
                if ((this.payload = (CachedImage) payloadCache.get(String.valueOf(spriteId))) == null)
                {
                    this.payload = new CachedImage();
                    payloadCache.put(String.valueOf(spriteId), this.payload);
                    CachedImage target = this.payload;
                    // These bytes decode to the record-store key prefix; storeData builds the same
                    // key, so the record it writes is the one read here.
                    byte[] keyBytes = new byte[constants[6]];
                    keyBytes[constants[1]] = (byte) constants[1];
                    keyBytes[constants[2]] = (byte) constants[7];
                    keyBytes[constants[4]] = (byte) constants[1];
                    keyBytes[constants[8]] = (byte) constants[9];
                    keyBytes[constants[10]] = (byte) constants[1];
                    keyBytes[constants[11]] = (byte) constants[9];
                    keyBytes[constants[12]] = (byte) constants[1];
                    keyBytes[constants[13]] = (byte) constants[14];
                    keyBytes[constants[15]] = (byte) constants[1];
                    keyBytes[constants[16]] = (byte) constants[17];
                    keyBytes[constants[18]] = (byte) constants[1];
                    keyBytes[constants[19]] = (byte) constants[20];
                    keyBytes[constants[21]] = (byte) constants[1];
                    keyBytes[constants[22]] = (byte) constants[23];
                    keyBytes[constants[24]] = (byte) constants[1];
                    keyBytes[constants[25]] = (byte) constants[26];
                    target.image = MessageHandler.createImage(RecordStorage.readRecord(StringDecoder.decodePairs(keyBytes) + spriteId));

                    // A null image means no usable local record, so the image is requested (type
                    // constants[1]) and lastAccess stamps the request time.
                    if (this.payload.image == null)
                    {
                        this.payload.lastAccess = System.currentTimeMillis();
                        PacketSender.getInstance().sendByteShort((byte) constants[1], spriteId);
                    }
                }
                else if (this.payload.image == null)
                {
                    // Same retry rule as the layout, but with a 6000 ms gap.
                    if (System.currentTimeMillis() - this.payload.lastAccess > 6000L)
                    {
                        this.payload.lastAccess = System.currentTimeMillis();
                        PacketSender.getInstance().sendByteShort((byte) constants[1], spriteId);
                    }
                }
            }

            // Frames advance only while both the image and the layout are available.
            if (this.payload != null && this.payload.image != null && currentPage().indices != null)
            {
                frame += constants[2];

                // Past the last index: a timed effect is removed once its deadline has passed and
                // restarts otherwise, whatever its loop count.
                if (frame >= currentPage().indices.length)
                {
                    if (expireTime != -1L)
                    {
                        if (expireTime - System.currentTimeMillis() <= 0L)
                        {
                            idleState.removeElement(this);
                        }
                        else
                        {
                            frame = constants[1];
                        }
                    }
                    else if (!looping)
                    {
                        // Counted mode: each finished pass lowers loopsLeft by constants[2], and
                        // the effect is removed once it reaches zero or below, otherwise it
                        // restarts from the first frame.
                        loopsLeft -= constants[2];
                        if (loopsLeft <= 0)
                        {
                            idleState.removeElement(this);
                        }
                        else
                        {
                            frame = constants[1];
                        }
                    }
                    else
                    {
                        frame = constants[1];
                    }
                }

                // Stamping created on every animated tick keeps evictStaleData from dropping an
                // image that is still in use.
                this.payload.created = System.currentTimeMillis();
            }
        }
        catch (Exception e)
        {
            // Errors are only logged. The effect stays in idleState and the whole sequence is retried
            // on the next call.
            PrintStream out = System.out;
            // These bytes decode to a log prefix that is printed before the exception text.
            byte[] message = new byte[constants[27]];
            message[constants[1]] = (byte) constants[1];
            message[constants[2]] = (byte) constants[28];
            message[constants[4]] = (byte) constants[1];
            message[constants[8]] = (byte) constants[29];
            message[constants[10]] = (byte) constants[1];
            message[constants[11]] = (byte) constants[29];
            message[constants[12]] = (byte) constants[1];
            message[constants[13]] = (byte) constants[26];
            message[constants[15]] = (byte) constants[1];
            message[constants[16]] = (byte) constants[17];
            message[constants[18]] = (byte) constants[1];
            message[constants[19]] = (byte) constants[30];
            message[constants[21]] = (byte) constants[1];
            message[constants[22]] = (byte) constants[31];
            message[constants[24]] = (byte) constants[1];
            message[constants[25]] = (byte) constants[14];
            message[constants[6]] = (byte) constants[1];
            message[constants[32]] = (byte) constants[20];
            message[constants[33]] = (byte) constants[1];
            message[constants[34]] = (byte) constants[7];
            message[constants[0]] = (byte) constants[1];
            message[constants[35]] = (byte) constants[26];
            message[constants[36]] = (byte) constants[1];
            message[constants[37]] = (byte) constants[7];
            message[constants[5]] = (byte) constants[1];
            message[constants[38]] = (byte) constants[9];
            message[constants[39]] = (byte) constants[1];
            message[constants[40]] = (byte) constants[9];
            message[constants[41]] = (byte) constants[1];
            message[constants[42]] = (byte) constants[14];
            message[constants[43]] = (byte) constants[1];
            message[constants[44]] = (byte) constants[17];
            message[constants[26]] = (byte) constants[1];
            message[constants[45]] = (byte) constants[20];
            message[constants[46]] = (byte) constants[1];
            message[constants[47]] = (byte) constants[23];
            message[constants[48]] = (byte) constants[1];
            message[constants[49]] = (byte) constants[50];
            out.println(StringDecoder.decodePairs(message) + e.toString());
        }
    }

    /**
     * Expects update to have already cached a placeholder for this id, because a missing entry
     * throws NullPointerException; a page whose indices are already set is left as it is, so
     * duplicate data is ignored.
     */
    public static void storePage(short spriteId, byte[] payload)
    {
        if (((Session) pageCache.get(String.valueOf(spriteId))).indices == null)
        {
            new Session();
            Session page = parsePage(spriteId, payload);
            pageCache.put(String.valueOf(spriteId), page);
        }
    }

    /**
     * Byte layout: a rectangle count byte, then for each rectangle one skipped byte and four
     * unsigned bytes (left, top, right, bottom); a track count short, then for each track a part
     * count byte and per part a short x, a short y and a type byte; and last an index count short
     * followed by that many shorts. For example, 01 07 00 00 10 10 gives one Rect with left 0, top
     * 0, right 16 and bottom 16, with the 07 skipped. Any read error returns null.
     */
    private static Session parsePage(short spriteId, byte[] payload)
    {
        try
        {
            Session result = new Session();
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(payload));
            // readByte is signed, so a count above 127 reads as negative, the array creation
            // throws, and the catch returns null.
            result.keyframes = new Rect[input.readByte()];

            int i;
            for (i = constants[1]; i < result.keyframes.length; ++i)
            {
                result.keyframes[i] = new Rect();
                input.readByte();
                result.keyframes[i].left = input.readUnsignedByte();
                result.keyframes[i].top = input.readUnsignedByte();
                result.keyframes[i].right = input.readUnsignedByte();
                result.keyframes[i].bottom = input.readUnsignedByte();
            }

            result.tracks = new Animation2[input.readShort()];

            int j;
            for (j = constants[1]; j < result.tracks.length; ++j)
            {
                result.tracks[j] = new Animation2();
                byte count = input.readByte();
                result.tracks[j].xs = new short[count];
                result.tracks[j].ys = new short[count];
                result.tracks[j].types = new byte[count];

                for (i = constants[1]; i < count; ++i)
                {
                    result.tracks[j].xs[i] = input.readShort();
                    result.tracks[j].ys[i] = input.readShort();
                    result.tracks[j].types[i] = input.readByte();
                }
            }

            short indexCount = input.readShort();
            result.indices = new short[indexCount];

            for (j = constants[1]; j < indexCount; ++j)
            {
                result.indices[j] = input.readShort();
            }

            return result;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Creates the cache entry if no effect has asked for this id yet, so data can arrive before or
     * after the first request.
     */
    public static void storeData(short spriteId, byte[] data)
    {
        CachedImage cached;

        if ((cached = (CachedImage) payloadCache.get(String.valueOf(spriteId))) == null)
        {
            cached = new CachedImage();
            payloadCache.put(String.valueOf(spriteId), cached);
        }

        // Every effect holding this CachedImage sees the new image at once, because they share the
        // object.
        cached.image = MessageHandler.createImage(data);

        // The bytes are also saved to the record store, under the same key that update reads,
        // except when AppLoader.mode equals constants[2].
        if (AppLoader.mode != constants[2])
        {
            byte[] keyBytes = new byte[constants[6]];
            keyBytes[constants[1]] = (byte) constants[1];
            keyBytes[constants[2]] = (byte) constants[7];
            keyBytes[constants[4]] = (byte) constants[1];
            keyBytes[constants[8]] = (byte) constants[9];
            keyBytes[constants[10]] = (byte) constants[1];
            keyBytes[constants[11]] = (byte) constants[9];
            keyBytes[constants[12]] = (byte) constants[1];
            keyBytes[constants[13]] = (byte) constants[14];
            keyBytes[constants[15]] = (byte) constants[1];
            keyBytes[constants[16]] = (byte) constants[17];
            keyBytes[constants[18]] = (byte) constants[1];
            keyBytes[constants[19]] = (byte) constants[20];
            keyBytes[constants[21]] = (byte) constants[1];
            keyBytes[constants[22]] = (byte) constants[23];
            keyBytes[constants[24]] = (byte) constants[1];
            keyBytes[constants[25]] = (byte) constants[26];
            RecordStorage.writeRecordLogged(StringDecoder.decodePairs(keyBytes) + spriteId, data);
        }
    }

    /**
     * Drops images whose created stamp is more than 60000 ms old; an effect that still uses that
     * id reloads the image on its next update, from the record store or by a new request.
     */
    public static void evictStaleData()
    {
        try
        {
            for (Enumeration keys = payloadCache.keys(); keys.hasMoreElements(); )
            {
                String key = (String) keys.nextElement();
                CachedImage cached = (CachedImage) payloadCache.get(key);

                // created is refreshed on every animated update, so only images no effect has
                // animated for a minute are dropped.
                if (System.currentTimeMillis() - cached.created > 60000L)
                {
                    payloadCache.remove(key);
                }
            }
        }
        catch (Exception e)
        {
            ;
        }
    }

    /**
     * Drops pages older than 600000 ms by startTime; the next update for that id finds no entry
     * and requests the layout again.
     */
    public static void evictStalePages()
    {
        try
        {
            for (Enumeration keys = pageCache.keys(); keys.hasMoreElements(); )
            {
                String key = (String) keys.nextElement();
                Session page = (Session) pageCache.get(key);

                if (System.currentTimeMillis() - page.startTime > 600000L)
                {
                    pageCache.remove(key);
                }
            }
        }
        catch (Exception e)
        {
            ;
        }
    }

    /**
     * Fills the table that the instance initializer, the loops and all request types read; it must
     * run before any of them.
     */
    private static void initConstants()
    {
        constants = new int[51];
        constants[0] = (0x64 ^ 0x61) << (" ".length() << " ".length());
        constants[1] = (0x49 ^ 0x42) << "   ".length() & ~((0xA1 ^ 0xAA) << "   ".length());
        constants[2] = " ".length();
        constants[3] = (0x23 ^ 0x5E) << "   ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length() << "   ".length();
        constants[6] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[7] = 0x79 ^ 0x1C;
        constants[8] = "   ".length();
        constants[9] = (0x45 ^ 0x76) << " ".length();
        constants[10] = " ".length() << (" ".length() << " ".length());
        constants[11] = 0x39 ^ 0x3C;
        constants[12] = "   ".length() << " ".length();
        constants[13] = 0x6 ^ 0x1;
        constants[14] = 0xDA ^ 0xBB;
        constants[15] = " ".length() << "   ".length();
        constants[16] = 0x22 ^ 0x2B;
        constants[17] = 0xF ^ 0x7A;
        constants[18] = (0x9F ^ 0x9A) << " ".length();
        constants[19] = 0x33 ^ 0x38;
        constants[20] = (0xA3 ^ 0xBE) << (" ".length() << " ".length());
        constants[21] = "   ".length() << (" ".length() << " ".length());
        constants[22] = 0x8D ^ 0x80;
        constants[23] = 0x7C ^ 0x13;
        constants[24] = (0x59 ^ 0x5E) << " ".length();
        constants[25] = 0x99 ^ 0x96;
        constants[26] = " ".length() << (0x90 ^ 0x95);
        constants[27] = (0xA2 ^ 0xB1) << " ".length();
        constants[28] = 0x34 ^ 0x71;
        constants[29] = (0x10 ^ 0x29) << " ".length();
        constants[30] = (0xAE ^ 0xA9) << (" ".length() << (" ".length() << " ".length()));
        constants[31] = (0xB5 ^ 0xAC) << (" ".length() << " ".length());
        constants[32] = 0x7 ^ 0x16;
        constants[33] = (0x88 ^ 0x81) << " ".length();
        constants[34] = 0x21 ^ 0x32;
        constants[35] = 0x83 ^ 0x96;
        constants[36] = (0x5 ^ 0xE) << " ".length();
        constants[37] = 0xD0 ^ 0xC7;
        constants[38] = 0x33 ^ 0x2A;
        constants[39] = (0x55 ^ 0x58) << " ".length();
        constants[40] = 0xBA ^ 0xA1;
        constants[41] = (0x2A ^ 0x2D) << (" ".length() << " ".length());
        constants[42] = 0x7A ^ 0x67;
        constants[43] = (0x4 ^ 0xB) << " ".length();
        constants[44] = 0x4C ^ 0x53;
        constants[45] = 0x40 ^ 0x61;
        constants[46] = (0x1D ^ 0xC) << " ".length();
        constants[47] = 0x80 ^ 0xA3;
        constants[48] = (0x0 ^ 0x9) << (" ".length() << " ".length());
        constants[49] = 0xBE ^ 0x9B;
        constants[50] = (0x42 ^ 0x5F) << " ".length();
    }

    /**
     * After this call, any use of the caches or constants throws until initStatics runs again.
     */
    public static void clearStatics()
    {
        pages = null;
        payloadCache = null;
        pageCache = null;
        constants = null;
    }

    static
    {
        // Registers the class with Static under number 57 and builds the caches and constants when
        // the class first loads.
        Static.regClass(57);
        initStatics();
    }
}
