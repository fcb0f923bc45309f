/*
 * Resolves numeric sprite ids to drawable pixels from two sources. The first is a frame table read
 * from record storage, which maps an id to a region of one of several preloaded sheet images. The
 * second is a per-id cache of standalone images built from stored or delivered bytes. Drawing and
 * readiness checks try the sheet region first; when the id lies outside the table or its region
 * falls outside the sheet, they use the cache, reading the id's record and, if that yields no
 * image, requesting the id through PacketSender at most once a minute. All state is static and
 * shared, so cinitclone must have run before anything else, and loadImages before any sheet
 * lookup.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Every static method works on the shared tables below, so calls from different screens see and
 * change the same cache.
 */
public final class SpriteCache {

   /**
    * Frame table with one row per id. The first column indexes images; the other four are the
    * source x, source y, width and height passed to drawRegion, in the order drawFrame reads them.
    */
   public static int[][] frames;
   /**
    * Sheet images indexed by the first frame column. Null until loadImages finishes, and null
    * again after releaseImages.
    */
   private static Image[] images;
   /**
    * Fallback cache keyed by the id's decimal string (id 42 gives key "42") with CachedImage
    * values. It is shared by the draw methods, isReady, storeData and evictStale.
    */
   public static Hashtable entries;
   /**
    * The four origin and extent fields are set only by the five-argument constructor; the static
    * methods never read them.
    */
   public short originX;
   public short originY;
   public short extentX;
   public short extentY;
   /**
    * Table of indices, lengths, byte values and flags read by nearly every line of the class. It
    * must be filled before any other method runs, which is why cinitclone fills it first.
    */
   private static int[] constants;


   /**
    * Reruns safely after clears. Replacing entries with a new Hashtable drops every cached image
    * and pending request stamp.
    */
   public static void cinitclone() {
      initConstants();
      entries = new Hashtable();
      // No frame table until reload() reads one from record storage (a missing table is blank):
      // every frame id is then served from the per-id cache.
      frames = new int[0][];
   }

   /**
    * The id argument is ignored. The casts keep only the low 16 bits, so an input of 40000 is
    * stored as -25536.
    */
   public SpriteCache(int id, int i1, int i2, int i3, int i4) {
      this.originX = (short)i1;
      this.originY = (short)i2;
      this.extentX = (short)i3;
      this.extentY = (short)i4;
   }

   /**
    * Ages entries by their created stamp, which the draw methods refresh on every fallback draw,
    * so an entry survives only while it keeps being drawn. Entries still waiting for an image are
    * removed too, and the next draw then re-reads the record and requests the id again.
    */
   public static void evictStale() {
      try {
         Enumeration enumeration = entries.keys();

         while(enumeration.hasMoreElements()) {
            String key;
            CachedImage entry = (CachedImage)entries.get(key = (String)enumeration.nextElement());
            // An entry stamped at 10000 ms is removed at 190001 ms, because 180001 exceeds the
            // limit; at exactly 180000 ms of age it stays.
            if(System.currentTimeMillis() - entry.created > 180000L) {
               entries.remove(key);
            }
         }
      } catch (Exception ignored) {
         ;
      }

   }

   /**
    * After this runs, any draw or isReady call for an id inside the frame table dereferences null
    * images, so loadImages must run again first.
    */
   public static void releaseImages() {
      images = null;
      System.gc();
   }

   /**
    * Drops the old sheets and asks for garbage collection before loading new ones, so old and new
    * sheets are not held in memory together. Each of the five sheet names is decoded by
    * StringDecoder.decodePairs from its own byte array and loaded by GameScreen2.loadImage into
    * its slot.
    */
   public static void loadImages() {
      images = null;
      System.gc();
      Image[] loaded = new Image[constants[0]];
      int slot0 = constants[1];
      byte[] encoded0 = new byte[constants[2]];
      encoded0[constants[1]] = (byte)constants[1];
      encoded0[constants[3]] = (byte)constants[4];
      encoded0[constants[5]] = (byte)constants[1];
      encoded0[constants[6]] = (byte)constants[7];
      encoded0[constants[8]] = (byte)constants[1];
      encoded0[constants[0]] = (byte)constants[9];
      encoded0[constants[10]] = (byte)constants[1];
      encoded0[constants[11]] = (byte)constants[12];
      encoded0[constants[13]] = (byte)constants[1];
      encoded0[constants[14]] = (byte)constants[4];
      encoded0[constants[15]] = (byte)constants[1];
      encoded0[constants[16]] = (byte)constants[17];
      encoded0[constants[18]] = (byte)constants[1];
      encoded0[constants[19]] = (byte)constants[7];
      encoded0[constants[20]] = (byte)constants[1];
      encoded0[constants[21]] = (byte)constants[12];
      encoded0[constants[22]] = (byte)constants[1];
      encoded0[constants[23]] = (byte)constants[24];
      encoded0[constants[25]] = (byte)constants[1];
      encoded0[constants[26]] = (byte)constants[27];
      encoded0[constants[28]] = (byte)constants[1];
      encoded0[constants[29]] = (byte)constants[30];
      encoded0[constants[31]] = (byte)constants[1];
      encoded0[constants[32]] = (byte)constants[33];
      encoded0[constants[34]] = (byte)constants[1];
      encoded0[constants[35]] = (byte)constants[12];
      String name = StringDecoder.decodePairs(encoded0);
      // The five name arrays differ in a single byte, so each load fills a distinct slot of the
      // new array.
      loaded[slot0] = GameScreen2.loadImage(name);
      int slot1 = constants[3];
      byte[] encoded1 = new byte[constants[2]];
      encoded1[constants[1]] = (byte)constants[1];
      encoded1[constants[3]] = (byte)constants[4];
      encoded1[constants[5]] = (byte)constants[1];
      encoded1[constants[6]] = (byte)constants[7];
      encoded1[constants[8]] = (byte)constants[1];
      encoded1[constants[0]] = (byte)constants[9];
      encoded1[constants[10]] = (byte)constants[1];
      encoded1[constants[11]] = (byte)constants[12];
      encoded1[constants[13]] = (byte)constants[1];
      encoded1[constants[14]] = (byte)constants[4];
      encoded1[constants[15]] = (byte)constants[1];
      encoded1[constants[16]] = (byte)constants[17];
      encoded1[constants[18]] = (byte)constants[1];
      encoded1[constants[19]] = (byte)constants[7];
      encoded1[constants[20]] = (byte)constants[1];
      encoded1[constants[21]] = (byte)constants[12];
      encoded1[constants[22]] = (byte)constants[1];
      encoded1[constants[23]] = (byte)constants[36];
      encoded1[constants[25]] = (byte)constants[1];
      encoded1[constants[26]] = (byte)constants[27];
      encoded1[constants[28]] = (byte)constants[1];
      encoded1[constants[29]] = (byte)constants[30];
      encoded1[constants[31]] = (byte)constants[1];
      encoded1[constants[32]] = (byte)constants[33];
      encoded1[constants[34]] = (byte)constants[1];
      encoded1[constants[35]] = (byte)constants[12];
      name = StringDecoder.decodePairs(encoded1);
      loaded[slot1] = GameScreen2.loadImage(name);
      int slot2 = constants[5];
      byte[] encoded2 = new byte[constants[2]];
      encoded2[constants[1]] = (byte)constants[1];
      encoded2[constants[3]] = (byte)constants[4];
      encoded2[constants[5]] = (byte)constants[1];
      encoded2[constants[6]] = (byte)constants[7];
      encoded2[constants[8]] = (byte)constants[1];
      encoded2[constants[0]] = (byte)constants[9];
      encoded2[constants[10]] = (byte)constants[1];
      encoded2[constants[11]] = (byte)constants[12];
      encoded2[constants[13]] = (byte)constants[1];
      encoded2[constants[14]] = (byte)constants[4];
      encoded2[constants[15]] = (byte)constants[1];
      encoded2[constants[16]] = (byte)constants[17];
      encoded2[constants[18]] = (byte)constants[1];
      encoded2[constants[19]] = (byte)constants[7];
      encoded2[constants[20]] = (byte)constants[1];
      encoded2[constants[21]] = (byte)constants[12];
      encoded2[constants[22]] = (byte)constants[1];
      encoded2[constants[23]] = (byte)constants[37];
      encoded2[constants[25]] = (byte)constants[1];
      encoded2[constants[26]] = (byte)constants[27];
      encoded2[constants[28]] = (byte)constants[1];
      encoded2[constants[29]] = (byte)constants[30];
      encoded2[constants[31]] = (byte)constants[1];
      encoded2[constants[32]] = (byte)constants[33];
      encoded2[constants[34]] = (byte)constants[1];
      encoded2[constants[35]] = (byte)constants[12];
      name = StringDecoder.decodePairs(encoded2);
      loaded[slot2] = GameScreen2.loadImage(name);
      int slot3 = constants[6];
      byte[] encoded3 = new byte[constants[2]];
      encoded3[constants[1]] = (byte)constants[1];
      encoded3[constants[3]] = (byte)constants[4];
      encoded3[constants[5]] = (byte)constants[1];
      encoded3[constants[6]] = (byte)constants[7];
      encoded3[constants[8]] = (byte)constants[1];
      encoded3[constants[0]] = (byte)constants[9];
      encoded3[constants[10]] = (byte)constants[1];
      encoded3[constants[11]] = (byte)constants[12];
      encoded3[constants[13]] = (byte)constants[1];
      encoded3[constants[14]] = (byte)constants[4];
      encoded3[constants[15]] = (byte)constants[1];
      encoded3[constants[16]] = (byte)constants[17];
      encoded3[constants[18]] = (byte)constants[1];
      encoded3[constants[19]] = (byte)constants[7];
      encoded3[constants[20]] = (byte)constants[1];
      encoded3[constants[21]] = (byte)constants[12];
      encoded3[constants[22]] = (byte)constants[1];
      encoded3[constants[23]] = (byte)constants[38];
      encoded3[constants[25]] = (byte)constants[1];
      encoded3[constants[26]] = (byte)constants[27];
      encoded3[constants[28]] = (byte)constants[1];
      encoded3[constants[29]] = (byte)constants[30];
      encoded3[constants[31]] = (byte)constants[1];
      encoded3[constants[32]] = (byte)constants[33];
      encoded3[constants[34]] = (byte)constants[1];
      encoded3[constants[35]] = (byte)constants[12];
      name = StringDecoder.decodePairs(encoded3);
      loaded[slot3] = GameScreen2.loadImage(name);
      int slot4 = constants[8];
      byte[] encoded4 = new byte[constants[2]];
      encoded4[constants[1]] = (byte)constants[1];
      encoded4[constants[3]] = (byte)constants[4];
      encoded4[constants[5]] = (byte)constants[1];
      encoded4[constants[6]] = (byte)constants[7];
      encoded4[constants[8]] = (byte)constants[1];
      encoded4[constants[0]] = (byte)constants[9];
      encoded4[constants[10]] = (byte)constants[1];
      encoded4[constants[11]] = (byte)constants[12];
      encoded4[constants[13]] = (byte)constants[1];
      encoded4[constants[14]] = (byte)constants[4];
      encoded4[constants[15]] = (byte)constants[1];
      encoded4[constants[16]] = (byte)constants[17];
      encoded4[constants[18]] = (byte)constants[1];
      encoded4[constants[19]] = (byte)constants[7];
      encoded4[constants[20]] = (byte)constants[1];
      encoded4[constants[21]] = (byte)constants[12];
      encoded4[constants[22]] = (byte)constants[1];
      encoded4[constants[23]] = (byte)constants[39];
      encoded4[constants[25]] = (byte)constants[1];
      encoded4[constants[26]] = (byte)constants[27];
      encoded4[constants[28]] = (byte)constants[1];
      encoded4[constants[29]] = (byte)constants[30];
      encoded4[constants[31]] = (byte)constants[1];
      encoded4[constants[32]] = (byte)constants[33];
      encoded4[constants[34]] = (byte)constants[1];
      encoded4[constants[35]] = (byte)constants[12];
      name = StringDecoder.decodePairs(encoded4);
      loaded[slot4] = GameScreen2.loadImage(name);
      // The sheets are published only after all five loads succeed. If one throws, images stays
      // null from the first line of the method.
      images = loaded;
      int[] pixel = new int[constants[3]];
      pixel[constants[1]] = constants[40];
      Image.createRGBImage(pixel, constants[3], constants[3], constants[3] != 0);
   }

   /**
    * Constructing an instance has the side effect of replacing the static frame table. The
    * instance itself carries no frame data.
    */
   public SpriteCache() {
      loadFrameTable();
   }

   /**
    * The instance is discarded at once; it is created only to run loadFrameTable.
    */
   public static void reload() {
      new SpriteCache();
   }

   /**
    * Reads a record whose name is decoded the same way as the sheet names. The record holds a
    * signed short row count, then one row per id. Every failure is printed and swallowed, so
    * callers cannot tell whether the table changed.
    */
   private static void loadFrameTable() {
      try {
         byte[] encodedName = new byte[constants[22]];
         encodedName[constants[1]] = (byte)constants[1];
         encodedName[constants[3]] = (byte)constants[33];
         encodedName[constants[5]] = (byte)constants[1];
         encodedName[constants[6]] = (byte)constants[41];
         encodedName[constants[8]] = (byte)constants[1];
         encodedName[constants[0]] = (byte)constants[42];
         encodedName[constants[10]] = (byte)constants[1];
         encodedName[constants[11]] = (byte)constants[7];
         encodedName[constants[13]] = (byte)constants[1];
         encodedName[constants[14]] = (byte)constants[9];
         encodedName[constants[15]] = (byte)constants[1];
         encodedName[constants[16]] = (byte)constants[43];
         encodedName[constants[18]] = (byte)constants[1];
         encodedName[constants[19]] = (byte)constants[12];
         encodedName[constants[20]] = (byte)constants[1];
         encodedName[constants[21]] = (byte)constants[44];
         String name = StringDecoder.decodePairs(encodedName);
         DataInputStream stream;
         // A missing record or a count that is negative when read as a signed short throws before
         // frames is touched, leaving the previous table in place.
         int count = (int)(stream = new DataInputStream(new ByteArrayInputStream(RecordStorage.readRecord(name)))).readShort();
         // The table is replaced before any row is read. A record that ends early therefore leaves
         // the later rows zero-filled, while frames.length still equals count.
         frames = new int[count][constants[0]];

         // each record: sheet index (unsigned byte) followed by four shorts
         for(int i = constants[1]; i < count; ++i) {
            int row = i;
            // The sheet index comes from an unsigned byte (0 to 255). The region values are
            // sign-extended shorts (-32768 to 32767).
            int value = stream.readUnsignedByte();
            frames[row][constants[1]] = value;
            row = i;
            value = stream.readShort();
            frames[row][constants[3]] = value;
            row = i;
            value = stream.readShort();
            frames[row][constants[5]] = value;
            row = i;
            value = stream.readShort();
            frames[row][constants[6]] = value;
            row = i;
            value = stream.readShort();
            frames[row][constants[8]] = value;
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   /**
    * Creates or reuses the id's entry and sets its image from the bytes through
    * MessageHandler.createImage. Unless AppLoader.mode equals the table flag, it also writes the
    * bytes to a record named by the id, so later cache misses can load it from storage without
    * another request. It leaves the lastAccess and created stamps unchanged.
    */
   public static void storeData(int id, byte[] data) {
      String key;
      CachedImage entry;
      if((entry = (CachedImage)entries.get(key = String.valueOf(id))) == null) {
         entry = new CachedImage();
         entries.put(key, entry);
      }

      entry.image = MessageHandler.createImage(data);
      if(AppLoader.mode != constants[3]) {
         RecordStorage.writeRecordLogged(String.valueOf(id), data);
      }

   }

   /**
    * Answers from the sheet when the id's region fits. Otherwise the answer is positive only once
    * the cached image exists. Like the draw methods, a miss creates the entry, tries storage and
    * requests the id, so calling this alone starts loading.
    */
   public static boolean isReady(int id) {
      // Only upper bounds are checked. Source x and width are each compared with the sheet width,
      // and source y and height with the sheet height. A negative id throws
      // ArrayIndexOutOfBoundsException.
      if(id >= frames.length || frames[id][constants[3]] >= images[frames[id][constants[1]]].getWidth() || frames[id][constants[6]] >= images[frames[id][constants[1]]].getWidth() || frames[id][constants[5]] >= images[frames[id][constants[1]]].getHeight() || frames[id][constants[8]] >= images[frames[id][constants[1]]].getHeight()) {
         CachedImage cached;
         if((cached = (CachedImage)entries.get(String.valueOf(id))) == null) {
            CachedImage newEntry = new CachedImage();
            entries.put(String.valueOf(id), newEntry);
            // A null image here means storage had no usable bytes for this id.
            newEntry.image = MessageHandler.createImage(RecordStorage.readRecord(String.valueOf(id)));
            if(newEntry.image == null) {
               // Stamping the request time starts the one-minute throttle checked below.
               newEntry.lastAccess = System.currentTimeMillis();
               PacketSender.getInstance().sendIntG(id);
            }

            return constants[1] != 0;
         }

         if(cached.image != null) {
            return constants[3] != 0;
         }

         // With a last request at 5000 ms, a call at 65001 ms is 60001 ms later, so it sends again
         // and restamps; a call at 65000 ms only returns.
         if(cached.image == null && System.currentTimeMillis() - cached.lastAccess > 60000L) {
            cached.lastAccess = System.currentTimeMillis();
            PacketSender.getInstance().sendIntG(id);
            return constants[1] != 0;
         }

         return constants[1] != 0;
      }

      return constants[3] != 0;
   }

   /**
    * Returns the column passed to drawRegion as region height. There is no bounds check, so an id
    * outside the table throws.
    */
   public static int getBottom(int id) {
      return frames[id][constants[8]];
   }

   /**
    * Uses the same region test as isReady. The sheet path draws the region with the caller's
    * transform and anchor. The fallback draws the whole cached image at the same position, draws
    * nothing while the image is pending, and stamps created on every fallback call so that
    * evictStale keeps entries in use.
    */
   public static void drawFrame(ScaledGraphics graphics, int index , int x, int y , int transform, int anchor) {
      if(index < frames.length && frames[index][constants[3]] < images[frames[index][constants[1]]].getWidth() && frames[index][constants[6]] < images[frames[index][constants[1]]].getWidth() && frames[index][constants[5]] < images[frames[index][constants[1]]].getHeight() && frames[index][constants[8]] < images[frames[index][constants[1]]].getHeight()) {
         graphics.drawRegion(images[frames[index][constants[1]]], frames[index][constants[3]], frames[index][constants[5]], frames[index][constants[6]], frames[index][constants[8]], transform, x, y, anchor);
      } else {
         CachedImage cachedImage;
         if((cachedImage = (CachedImage)entries.get(String.valueOf(index))) == null) {
            cachedImage = new CachedImage();
            entries.put(String.valueOf(index), cachedImage);
            cachedImage.image = MessageHandler.createImage(RecordStorage.readRecord(String.valueOf(index)));
            if(cachedImage.image == null) {
               cachedImage.lastAccess = System.currentTimeMillis();
               PacketSender.getInstance().sendIntG(index);
            }
         } else if(cachedImage.image == null && System.currentTimeMillis() - cachedImage.lastAccess > 60000L) {
            cachedImage.lastAccess = System.currentTimeMillis();
            PacketSender.getInstance().sendIntG(index);
         }

         if(cachedImage != null) {
            if(cachedImage.image != null) {
               graphics.drawRegion(cachedImage.image, constants[1], constants[1], cachedImage.image.getWidth(), cachedImage.image.getHeight(), transform, x, y, anchor);
            }

            // The stamp is set even when no image has arrived, which keeps a pending entry from
            // being evicted while it is still being drawn.
            cachedImage.created = System.currentTimeMillis();
            return;
         }
      }

   }

   /**
    * Works like drawFrame, but ignores the transform and anchor arguments, passing table entries
    * in their place on both paths. For tall cached images, slice selects one slice of the strip.
    */
   public static void drawFrameStrip(ScaledGraphics graphics, int index, int x, int y, int transform, int anchor, int slice) {
      if(index < frames.length && frames[index][constants[3]] < images[frames[index][constants[1]]].getWidth() && frames[index][constants[6]] < images[frames[index][constants[1]]].getWidth() && frames[index][constants[5]] < images[frames[index][constants[1]]].getHeight() && frames[index][constants[8]] < images[frames[index][constants[1]]].getHeight()) {
         graphics.drawRegion(images[frames[index][constants[1]]], frames[index][constants[3]], frames[index][constants[5]], frames[index][constants[6]], frames[index][constants[8]], constants[1], x, y, constants[6]);
      } else {
         CachedImage cachedImage;
         if((cachedImage = (CachedImage)entries.get(String.valueOf(index))) == null) {
            cachedImage = new CachedImage();
            entries.put(String.valueOf(index), cachedImage);
            cachedImage.image = MessageHandler.createImage(RecordStorage.readRecord(String.valueOf(index)));
            if(cachedImage.image == null) {
               cachedImage.lastAccess = System.currentTimeMillis();
               PacketSender.getInstance().sendIntG(index);
            }
         } else if(cachedImage.image == null && System.currentTimeMillis() - cachedImage.lastAccess > 60000L) {
            cachedImage.lastAccess = System.currentTimeMillis();
            PacketSender.getInstance().sendIntG(index);
         }

         if(cachedImage != null) {
            if(cachedImage.image != null) {
               // tall images are strips of three slices stacked vertically
               if(cachedImage.image.getHeight() > constants[45]) {
                  int width = cachedImage.image.getWidth();
                  // For a 90-pixel strip split in three, each slice is 30 high and slice 2 starts
                  // at y 60. Integer division drops the remainder, so a 100-pixel strip uses rows
                  // 0 to 98. A slice outside the strip gives a source region beyond the image,
                  // which MIDP drawRegion rejects with IllegalArgumentException.
                  int height = cachedImage.image.getHeight() / constants[6];
                  graphics.drawRegion(cachedImage.image, constants[1], slice * height, width, height, constants[1], x, y, constants[6]);
               } else {
                  graphics.drawRegion(cachedImage.image, constants[1], constants[1], cachedImage.image.getWidth(), cachedImage.image.getHeight(), constants[1], x, y, constants[6]);
               }
            }

            cachedImage.created = System.currentTimeMillis();
            return;
         }
      }

   }

   /**
    * Each entry comes from fixed arithmetic on literals and is recomputed whenever cinitclone
    * runs. Entries must keep their positions, because the rest of the class addresses them only by
    * index.
    */
   private static void initConstants() {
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
      constants[16] = 0xa ^ 0x1;
      constants[17] = (0x7c ^ 0x5d) << " ".length();
      constants[18] = "   ".length() << (" ".length() << " ".length());
      constants[19] = 0x4e ^ 0x43;
      constants[20] = (0x88 ^ 0x8f) << " ".length();
      constants[21] = 0x5a ^ 0x55;
      constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[23] = 0x8c ^ 0x9d;
      constants[24] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = (0x26 ^ 0x2f) << " ".length();
      constants[26] = 0x1 ^ 0x12;
      constants[27] = (0x75 ^ 0x62) << " ".length();
      constants[28] = (0x1d ^ 0x18) << (" ".length() << " ".length());
      constants[29] = 0x91 ^ 0x84;
      constants[30] = (0x30 ^ 0x37) << (" ".length() << (" ".length() << " ".length()));
      constants[31] = (0xbe ^ 0xb5) << " ".length();
      constants[32] = 0x4d ^ 0x5a;
      constants[33] = (0x34 ^ 0x3) << " ".length();
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x78 ^ 0x61;
      constants[36] = 0xbc ^ 0x8d;
      constants[37] = (0x7e ^ 0x67) << " ".length();
      constants[38] = 0x27 ^ 0x14;
      constants[39] = (0x8 ^ 0x5) << (" ".length() << " ".length());
      constants[40] = -(1652895585 + 1671921983 - -1256245406 + 1727170242);
      constants[41] = (0x3c ^ 0x9) << " ".length();
      constants[42] = 0x4c ^ 0x13;
      constants[43] = 0x4c ^ 0x2d;
      constants[44] = 0x69 ^ 0xc;
      constants[45] = 0xa8 ^ 0x8b;
   }

   /**
    * Runs once at class load: it registers the class with Static.regClass, then builds the tables
    * so the class is usable at once.
    */
   static 
   {
      Static.regClass(151);
      cinitclone();
   }

   /**
    * Releases every static reference. Afterwards every method except cinitclone throws
    * NullPointerException until cinitclone runs again; frames and images stay empty or null until
    * reload and loadImages refill them.
    */
   public static void clears()
   {
      frames = null;
      images = null;
      entries = null;
      constants = null;
   }
}
