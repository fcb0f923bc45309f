/*
 * Plays a sprite animation at a screen point as an element of Screen.primary, fetching its frame
 * layout and its image on demand. spawn builds the effect and inserts it; each update tick looks
 * the layout up in pageCache and the image state up in states, sending a request through
 * PacketSender when either is missing and repeating it after a timeout. cachePage and storeState
 * take the replies: parsePage turns raw bytes into an AnimationData, and storeState decodes the
 * image and saves it in RecordStorage under the key update reads first. Once both are present,
 * update advances the frame and ends the effect by time or by count, and draw renders the parts of
 * the current frame. purgeStates and purgePages drop entries left unused too long.
 */
package app.settings;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

public final class TimedEffect extends Screen {
   /**
    * Index into pages and, as String.valueOf(pageId), the key in both pageCache and states; it
    * must be below the pages length set in cinitclone.
    */
   private short pageId;
   private int originX;
   private int originY;
   /**
    * Position in the page's indices array, not a direct FrameData index; update wraps it before it
    * reaches indices.length.
    */
   private int frame;
   /**
    * Plays left for an untimed, non-looping effect; its initializer reads the constants table,
    * which the static block fills before any instance can exist.
    */
   private byte remaining = (byte)constants[1];
   /**
    * Absolute end time in milliseconds, or -1 when spawn got no positive duration and the play
    * count decides instead.
    */
   private long expireTime = 0L;
   /**
    * Per-id view of pageCache, reloaded from it on every update.
    */
   private static AnimationData[] pages;
   /**
    * Listener2 image states keyed by page id string, shared by all effects showing the same page.
    */
   private static Hashtable states;
   /**
    * AnimationData layouts keyed by page id string; an entry whose indices are still null means a
    * request is outstanding.
    */
   private static Hashtable pageCache;
   /**
    * A positive value draws parts as laid out, zero or negative draws them mirrored.
    */
   private int dir;
   private boolean looping;
   /**
    * Shared image state for pageId, assigned by update only after the layout has indices.
    */
   private Listener2 pageState;
   private static int[] constants;


   /**
    * x and y become the origin that every part offset is added to. Example: duration 5 sets
    * expireTime to now plus 5 times the constants[3] scale, and the play count is then never
    * consulted when a cycle ends.
    */
   public static void spawn(short pageId, int x, int y, byte count, short duration, int dir) {
      TimedEffect effect;
      (effect = new TimedEffect()).pageId = pageId;
      effect.originX = x;
      effect.originY = y;
      effect.remaining = count;
      // Only the sign of count chooses which constant sets looping; the count itself is kept in
      // remaining.
      if(effect.remaining < 0) {
         effect.looping = constants[2] != 0;
      } else {
         effect.looping = constants[1] != 0;
      }

      // duration is a short, so the product is computed in int and only then widened to long.
      if(duration > 0) {
         effect.expireTime = System.currentTimeMillis() + (long)(duration * constants[3]);
      } else {
         effect.expireTime = -1L;
      }

      effect.dir = dir;
      // update later removes the effect from this same list once it finishes.
      Screen.primary.addElement(effect);
   }

   private AnimationData getPage() {
      return pages[this.pageId];
   }

   @Override
   public final void draw(Renderer g) {
      if(this.pageState != null && this.pageState.image != null && this.getPage().indices != null) {
         FrameData frameData = this.getPage().sounds[this.getPage().indices[this.frame]];

         for(int i = constants[1]; i < frameData.xs.length; ++i) {
            AnimationData page = this.getPage();
            byte regionIndex = frameData.types[i];
            Region region = page.frames[regionIndex];
            // Example: a part with x offset 10 at originX 100 lands at 110 when dir is positive
            // and at 90 otherwise, the latter using transform constants[4] and anchor
            // constants[5].
            if(this.dir > 0) {
               g.drawRegion(this.pageState.image, region.left, region.top, region.right, region.bottom, constants[1], this.originX + frameData.xs[i], this.originY + frameData.ys[i] - constants[2], constants[0]);
            } else {
               // Facing the other way: mirrored part, x offset flipped
               g.drawRegion(this.pageState.image, region.left, region.top, region.right, region.bottom, constants[4], this.originX - frameData.xs[i], this.originY + frameData.ys[i] - constants[2], constants[5]);
            }
         }

      }
   }

   @Override
   public final void update() {
      try {
         // Reloading from the shared cache lets every effect with this id see a layout stored by
         // cachePage.
         pages[this.pageId] = (AnimationData)pageCache.get(String.valueOf(this.pageId));
         // First sight of this id: store an empty AnimationData so later ticks and cachePage find
         // an entry, stamp elapsed, then request the layout.
         if(pages[this.pageId] == null) {
            pages[this.pageId] = new AnimationData();
            pageCache.put(String.valueOf(this.pageId), pages[this.pageId]);
            this.getPage().elapsed = System.currentTimeMillis();
            PacketSender.getInstance().sendByteShort((byte)constants[2], this.pageId);
         } else if(this.getPage().indices == null && System.currentTimeMillis() - this.getPage().elapsed > 3000L) {
            this.getPage().elapsed = System.currentTimeMillis();
            PacketSender.getInstance().sendByteShort((byte)constants[2], this.pageId);
         }

         if(this.getPage().indices != null) {
            // The image is looked up only once the layout has indices, so its request follows the
            // layout's.
            this.pageState = (Listener2)states.get(String.valueOf(this.pageId));
            if(this.pageState == null) {
               this.pageState = new Listener2();
               states.put(String.valueOf(this.pageId), this.pageState);
               Listener2 state = this.pageState;
               // Builds the RecordStorage key prefix from a byte table; storeState writes under
               // the same prefix plus id, so an image it saved is read back here.
               byte[] nameBytes = new byte[constants[6]];
               nameBytes[constants[1]] = (byte)constants[1];
               nameBytes[constants[2]] = (byte)constants[7];
               nameBytes[constants[4]] = (byte)constants[1];
               nameBytes[constants[8]] = (byte)constants[9];
               nameBytes[constants[10]] = (byte)constants[1];
               nameBytes[constants[11]] = (byte)constants[9];
               nameBytes[constants[12]] = (byte)constants[1];
               nameBytes[constants[13]] = (byte)constants[14];
               nameBytes[constants[15]] = (byte)constants[1];
               nameBytes[constants[16]] = (byte)constants[17];
               nameBytes[constants[18]] = (byte)constants[1];
               nameBytes[constants[19]] = (byte)constants[20];
               nameBytes[constants[21]] = (byte)constants[1];
               nameBytes[constants[22]] = (byte)constants[23];
               nameBytes[constants[24]] = (byte)constants[1];
               nameBytes[constants[25]] = (byte)constants[26];
               state.image = ClientListener.decodeImage(RecordStorage.readRecord((new StringBuilder(StringDecoder.bytesToString(nameBytes))).append(this.pageId).toString()));
               // No image decoded from storage: stamp lastAccess and request the image, using a
               // different leading byte from the layout request.
               if(this.pageState.image == null) {
                  this.pageState.lastAccess = System.currentTimeMillis();
                  PacketSender.getInstance().sendByteShort((byte)constants[1], this.pageId);
               }
            } else if(this.pageState.image == null && System.currentTimeMillis() - this.pageState.lastAccess > 6000L) {
               this.pageState.lastAccess = System.currentTimeMillis();
               PacketSender.getInstance().sendByteShort((byte)constants[1], this.pageId);
            }
         }

         if(this.pageState != null && this.pageState.image != null && this.getPage().indices != null) {
            // Advances one step per tick, and only while layout and image are both ready.
            this.frame += constants[2];
            if(this.frame >= this.getPage().indices.length) {
               // Timed effect at the end of a cycle: removed once expireTime has passed, otherwise
               // restarted from the first index.
               if(this.expireTime != -1L) {
                  if(this.expireTime - System.currentTimeMillis() <= 0L) {
                     Screen.primary.removeElement(this);
                  } else {
                     this.frame = constants[1];
                  }
               } else if(!this.looping) {
                  this.remaining -= constants[2];
                  if(this.remaining <= 0) {
                     Screen.primary.removeElement(this);
                  } else {
                     this.frame = constants[1];
                  }
               } else {
                  this.frame = constants[1];
               }
            }

            // Refreshing created keeps purgeStates from dropping this image while any effect on
            // the page is animating.
            this.pageState.created = System.currentTimeMillis();
         }
      } catch (Exception e) {
         PrintStream out = System.out;
         byte[] messageBytes = new byte[constants[27]];
         messageBytes[constants[1]] = (byte)constants[1];
         messageBytes[constants[2]] = (byte)constants[28];
         messageBytes[constants[4]] = (byte)constants[1];
         messageBytes[constants[8]] = (byte)constants[29];
         messageBytes[constants[10]] = (byte)constants[1];
         messageBytes[constants[11]] = (byte)constants[29];
         messageBytes[constants[12]] = (byte)constants[1];
         messageBytes[constants[13]] = (byte)constants[26];
         messageBytes[constants[15]] = (byte)constants[1];
         messageBytes[constants[16]] = (byte)constants[17];
         messageBytes[constants[18]] = (byte)constants[1];
         messageBytes[constants[19]] = (byte)constants[30];
         messageBytes[constants[21]] = (byte)constants[1];
         messageBytes[constants[22]] = (byte)constants[31];
         messageBytes[constants[24]] = (byte)constants[1];
         messageBytes[constants[25]] = (byte)constants[14];
         messageBytes[constants[6]] = (byte)constants[1];
         messageBytes[constants[32]] = (byte)constants[20];
         messageBytes[constants[33]] = (byte)constants[1];
         messageBytes[constants[34]] = (byte)constants[7];
         messageBytes[constants[0]] = (byte)constants[1];
         messageBytes[constants[35]] = (byte)constants[26];
         messageBytes[constants[36]] = (byte)constants[1];
         messageBytes[constants[37]] = (byte)constants[7];
         messageBytes[constants[5]] = (byte)constants[1];
         messageBytes[constants[38]] = (byte)constants[9];
         messageBytes[constants[39]] = (byte)constants[1];
         messageBytes[constants[40]] = (byte)constants[9];
         messageBytes[constants[41]] = (byte)constants[1];
         messageBytes[constants[42]] = (byte)constants[14];
         messageBytes[constants[43]] = (byte)constants[1];
         messageBytes[constants[44]] = (byte)constants[17];
         messageBytes[constants[26]] = (byte)constants[1];
         messageBytes[constants[45]] = (byte)constants[20];
         messageBytes[constants[46]] = (byte)constants[1];
         messageBytes[constants[47]] = (byte)constants[23];
         messageBytes[constants[48]] = (byte)constants[1];
         messageBytes[constants[49]] = (byte)constants[50];
         out.println((new StringBuilder(StringDecoder.bytesToString(messageBytes))).append(e.toString()).toString());
      }
   }

   /**
    * Stores a parsed layout only while the cached entry still lacks indices, so a repeated reply
    * does not replace a layout in use; it expects update to have created the entry first.
    */
   public static void cachePage(short id, byte[] data) {
      if(((AnimationData)pageCache.get(String.valueOf(id))).indices == null) {
         new AnimationData();
         AnimationData page = parsePage(id, data);
         pageCache.put(String.valueOf(id), page);
      }
   }

   /**
    * Reads big-endian through DataInputStream: a signed byte region count; per region one skipped
    * byte, then left, top, right and bottom as unsigned bytes; a short frame count; per frame a
    * signed byte part count, then short x, short y and byte region index per part; finally a short
    * index count and that many shorts. Example: 01 00 10 20 08 08 gives one region with left 16,
    * top 32, right 8, bottom 8. A negative count or data ending early throws, which returns null;
    * trailing bytes are ignored.
    */
   private static AnimationData parsePage(short id, byte[] data) {
      try {
         AnimationData page = new AnimationData();
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(byteStream);
         page.frames = new Region[in.readByte()];

         int i;
         for(i = constants[1]; i < page.frames.length; ++i) {
            page.frames[i] = new Region();
            in.readByte();
            page.frames[i].left = in.readUnsignedByte();
            page.frames[i].top = in.readUnsignedByte();
            page.frames[i].right = in.readUnsignedByte();
            page.frames[i].bottom = in.readUnsignedByte();
         }

         page.sounds = new FrameData[in.readShort()];

         int n;
         for(i = constants[1]; i < page.sounds.length; ++i) {
            page.sounds[i] = new FrameData();
            byte count = in.readByte();
            page.sounds[i].xs = new short[count];
            page.sounds[i].ys = new short[count];
            page.sounds[i].types = new byte[count];

            for(n = constants[1]; n < count; ++n) {
               page.sounds[i].xs[n] = in.readShort();
               page.sounds[i].ys[n] = in.readShort();
               page.sounds[i].types[n] = in.readByte();
            }
         }

         // n, the inner loop counter above, is reused here as the index count.
         page.indices = new short[n = in.readShort()];

         for(i = constants[1]; i < n; ++i) {
            page.indices[i] = in.readShort();
         }

         return page;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Handles an image reply: creates the shared state for id if absent and decodes data into it;
    * unless AppMidlet.flag equals constants[2], the raw bytes are also saved for update to read
    * before it asks the server.
    */
   public static void storeState(short id, byte[] data) {
      Listener2 state;
      if((state = (Listener2)states.get(String.valueOf(id))) == null) {
         state = new Listener2();
         states.put(String.valueOf(id), state);
      }

      state.image = ClientListener.decodeImage(data);
      if(AppMidlet.flag != constants[2]) {
         byte[] nameBytes = new byte[constants[6]];
         nameBytes[constants[1]] = (byte)constants[1];
         nameBytes[constants[2]] = (byte)constants[7];
         nameBytes[constants[4]] = (byte)constants[1];
         nameBytes[constants[8]] = (byte)constants[9];
         nameBytes[constants[10]] = (byte)constants[1];
         nameBytes[constants[11]] = (byte)constants[9];
         nameBytes[constants[12]] = (byte)constants[1];
         nameBytes[constants[13]] = (byte)constants[14];
         nameBytes[constants[15]] = (byte)constants[1];
         nameBytes[constants[16]] = (byte)constants[17];
         nameBytes[constants[18]] = (byte)constants[1];
         nameBytes[constants[19]] = (byte)constants[20];
         nameBytes[constants[21]] = (byte)constants[1];
         nameBytes[constants[22]] = (byte)constants[23];
         nameBytes[constants[24]] = (byte)constants[1];
         nameBytes[constants[25]] = (byte)constants[26];
         // The key is the byte-table prefix followed by the decimal id, matching the read in
         // update.
         RecordStorage.writeRecordLogged((new StringBuilder(StringDecoder.bytesToString(nameBytes))).append(id).toString(), data);
      }

   }

   /**
    * Drops image states whose created stamp is over 60000 ms old; a running effect that loses its
    * state rebuilds it on its next update, reading storage again. Any exception simply ends the
    * scan.
    */
   public static void purgeStates() {
      try {
         Enumeration keys = states.keys();

         while(keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            Listener2 state = (Listener2)states.get(key);
            if(System.currentTimeMillis() - state.created > 60000L) {
               states.remove(key);
            }
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Drops layouts whose startTime is over 600000 ms old; the next update for that id finds no
    * entry and requests the layout again.
    */
   public static void purgePages() {
      try {
         Enumeration keys = pageCache.keys();

         while(keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            AnimationData page = (AnimationData)pageCache.get(key);
            if(System.currentTimeMillis() - page.startTime > 600000L) {
               pageCache.remove(key);
            }
         }
      } catch (Exception e) {
         ;
      }

   }

   // Fills the shared table of obfuscated integer constants
   private static void initConstants() {
      constants = new int[51];
      constants[0] = (100 ^ 97) << (" ".length() << " ".length());
      constants[1] = (73 ^ 66) << 3 & ~(161 ^ 170) << 3;
      constants[2] = 0 >>> "   ".length() + "   ".length() ^ 1;
      constants[3] = (35 ^ 94) << 3;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length() << "   ".length();
      constants[6] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[7] = 121 ^ 28;
      constants[8] = "   ".length();
      constants[9] = (69 ^ 118) << (1 ^ 0);
      constants[10] = " ".length() << (" ".length() << " ".length());
      constants[11] = 57 ^ 60;
      constants[12] = "   ".length() << " ".length();
      constants[13] = 6 ^ 1;
      constants[14] = 218 ^ 187;
      constants[15] = " ".length() << "   ".length();
      constants[16] = 34 ^ 43;
      constants[17] = 15 ^ 122;
      constants[18] = (159 ^ 154) << " ".length();
      constants[19] = 51 ^ 56;
      constants[20] = (163 ^ 190) << 1 << " ".length();
      constants[21] = "   ".length() << (" ".length() << " ".length());
      constants[22] = 141 ^ 128;
      constants[23] = 124 ^ 19;
      constants[24] = (89 ^ 94) << " ".length();
      constants[25] = 153 ^ 150;
      constants[26] = " ".length() << (144 ^ 149);
      constants[27] = (162 ^ 177) << " ".length();
      constants[28] = 52 ^ 113;
      constants[29] = (16 ^ 41) << " ".length();
      constants[30] = (174 ^ 169) << (" ".length() << (" ".length() << " ".length()));
      constants[31] = (181 ^ 172) << (" ".length() << " ".length());
      constants[32] = 7 ^ 22;
      constants[33] = (136 ^ 129) << " ".length();
      constants[34] = 33 ^ 50;
      constants[35] = 131 ^ 150;
      constants[36] = (5 ^ 14) << " ".length();
      constants[37] = 208 ^ 199;
      constants[38] = 51 ^ 42;
      constants[39] = (85 ^ 88) << " ".length();
      constants[40] = 186 ^ 161;
      constants[41] = (42 ^ 45) << (" ".length() << " ".length());
      constants[42] = 122 ^ 103;
      constants[43] = (4 ^ 11) << " ".length();
      constants[44] = 76 ^ 83;
      constants[45] = 64 ^ 97;
      constants[46] = (29 ^ 12) << " ".length();
      constants[47] = 128 ^ 163;
      constants[48] = (0 ^ 9) << (" ".length() << " ".length());
      constants[49] = 190 ^ 155;
      constants[50] = (66 ^ 95) << " ".length();
   }

   /**
    * After this, cinitclone must run again before any effect is spawned or updated, since the
    * field initializer and every method read these tables.
    */
   public static void clears() {
      pages = null;
      states = null;
      pageCache = null;
      constants = null;
   }

   static {
      Static.regClass(57);
      cinitclone();
   }

   /**
    * The constants table is built first because the pages length below reads it.
    */
   public static void cinitclone() {
      initConstants();
      // Every pageId must be below this length, or update throws and its catch reports the error.
      pages = new AnimationData[constants[0]];
      states = new Hashtable();
      pageCache = new Hashtable();
   }
}
