/*
 * Turns short ids into cached images. getPage returns a cached entry straight away when its image
 * is already loaded. Otherwise it reads a record-store entry named from a decoded prefix plus the
 * id. If that fails, it tries a packaged resource and then a server request, no more often than
 * its time check allows. storeImage is how server data or an empty reply gets back into the same
 * entry. Both methods share primaryCache, keyed by the decimal string of the id, and the per-entry
 * timestamp in seconds.
 */
package app.settings;

import javax.microedition.lcdui.Image;

/**
 * In-memory cache of images keyed by id, filled from the record store, a resource load or a server request.
 */
public final class ImageCache {
   public static int defaultValue = 0;
   /**
    * Keys are String.valueOf(id), so getPage and storeImage must build them the same way to reach
    * one entry.
    */
   public static ObjectMap primaryCache;
   public static ObjectMap secondaryCache;
   private static int[] constants;

   /**
    * Returns the same entry object on later calls. A caller holding it sees the image appear once
    * a later lookup or storeImage fills it.
    */
   public static CacheEntry getPage(short id) {
      try {
         CacheEntry entry;
         // The test reduces to "no entry, or an entry without an image". A loaded image skips
         // every source below.
         if ((entry = (CacheEntry)primaryCache.get(String.valueOf(id))) == null || entry != null && entry.image == null) {
            if (entry == null) {
               entry = new CacheEntry();
               // The entry is stored before any loading, so its timestamp survives between calls
               // even while the image stays null.
               primaryCache.put(String.valueOf(id), entry);
            }

            // The record name is the decoded prefix followed by the id's decimal digits.
            byte[] recordPrefix = new byte[constants[1]];
            recordPrefix[constants[0]] = (byte)constants[0];
            recordPrefix[constants[2]] = (byte)constants[3];
            recordPrefix[constants[4]] = (byte)constants[0];
            recordPrefix[constants[5]] = (byte)constants[6];
            recordPrefix[constants[7]] = (byte)constants[0];
            recordPrefix[constants[8]] = (byte)constants[6];
            recordPrefix[constants[9]] = (byte)constants[0];
            recordPrefix[constants[10]] = (byte)constants[3];
            recordPrefix[constants[11]] = (byte)constants[0];
            recordPrefix[constants[12]] = (byte)constants[13];
            recordPrefix[constants[14]] = (byte)constants[0];
            recordPrefix[constants[15]] = (byte)constants[16];
            recordPrefix[constants[17]] = (byte)constants[0];
            recordPrefix[constants[18]] = (byte)constants[19];
            entry.image = ClientListener.createImage(RecordStorage.readRecord(new StringBuilder(StringDecoder.bytesToString(recordPrefix)).append(id).toString()));
            // the slower sources are tried at most once every 10 seconds
            if (entry.image == null && System.currentTimeMillis() / 1000L - (long)entry.timestamp > 10L) {
               // The time is recorded before loading, so a failed resource load also starts a new
               // wait.
               entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
               // Negative ids never try a packaged resource and go straight to the server request.
               if (id >= 0) {
                  byte[] resourcePrefix = new byte[constants[20]];
                  resourcePrefix[constants[0]] = (byte)constants[0];
                  resourcePrefix[constants[2]] = (byte)constants[21];
                  resourcePrefix[constants[4]] = (byte)constants[0];
                  resourcePrefix[constants[5]] = (byte)constants[3];
                  resourcePrefix[constants[7]] = (byte)constants[0];
                  resourcePrefix[constants[8]] = (byte)constants[6];
                  resourcePrefix[constants[9]] = (byte)constants[0];
                  resourcePrefix[constants[10]] = (byte)constants[6];
                  resourcePrefix[constants[11]] = (byte)constants[0];
                  resourcePrefix[constants[12]] = (byte)constants[22];
                  resourcePrefix[constants[14]] = (byte)constants[0];
                  resourcePrefix[constants[15]] = (byte)constants[23];
                  resourcePrefix[constants[17]] = (byte)constants[0];
                  resourcePrefix[constants[18]] = (byte)constants[24];
                  resourcePrefix[constants[1]] = (byte)constants[0];
                  resourcePrefix[constants[25]] = (byte)constants[16];
                  resourcePrefix[constants[26]] = (byte)constants[0];
                  resourcePrefix[constants[27]] = (byte)constants[28];
                  resourcePrefix[constants[29]] = (byte)constants[0];
                  resourcePrefix[constants[30]] = (byte)constants[21];
                  StringBuilder builder = new StringBuilder(StringDecoder.bytesToString(resourcePrefix)).append(id);
                  byte[] resourceSuffix = new byte[constants[11]];
                  resourceSuffix[constants[0]] = (byte)constants[0];
                  resourceSuffix[constants[2]] = (byte)constants[31];
                  resourceSuffix[constants[4]] = (byte)constants[0];
                  resourceSuffix[constants[5]] = (byte)constants[32];
                  resourceSuffix[constants[7]] = (byte)constants[0];
                  resourceSuffix[constants[8]] = (byte)constants[33];
                  resourceSuffix[constants[9]] = (byte)constants[0];
                  resourceSuffix[constants[10]] = (byte)constants[34];
                  entry.image = GameCanvas.loadImage(builder.append(StringDecoder.bytesToString(resourceSuffix)).toString());
               }

               // The server is asked only when no local image was found and the socket reports a
               // connection. The reply is expected to come back through storeImage.
               if (entry.image == null && SocketClient.getInstance().isConnected()) {
                  PacketSender.getInstance().sendShortValueF(id);
                  entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
               }

               System.currentTimeMillis();
            }
         }

         return entry;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Server data arrives here.
    */
   public static void storeImage(short id, byte[] data) {
      try {
         CacheEntry entry;
         if ((entry = (CacheEntry)primaryCache.get(String.valueOf(id))) == null) {
            entry = new CacheEntry();
         }

         // The entry is put before decoding, so invalid image bytes leave the entry cached with
         // its earlier image. The exception is swallowed.
         primaryCache.put(String.valueOf(id), entry);
         if (data.length > 0) {
            entry.image = Image.createImage(data, constants[0], data.length);
         } else {
            // An empty payload only updates the timestamp. getPage then waits out its time window
            // before trying resource and server again for this id.
            entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
         }

         System.currentTimeMillis();
      } catch (Exception e) {
      }
   }

   private static void initConstants() {
      constants = new int[35];
      constants[0] = (104 ^ 51) & ~(0xFF ^ 164);
      constants[1] = (51 ^ 52) << " ".length();
      constants[2] = " ".length();
      constants[3] = 180 ^ 209;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (175 ^ 156) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 137 ^ 140;
      constants[9] = "   ".length() << " ".length();
      constants[10] = 143 ^ 136;
      constants[11] = " ".length() << "   ".length();
      constants[12] = 35 ^ 42;
      constants[13] = 27 ^ 120;
      constants[14] = (26 ^ 31) << " ".length();
      constants[15] = 111 ^ 100;
      constants[16] = (56 ^ 37) << (" ".length() << " ".length());
      constants[17] = "   ".length() << (" ".length() << " ".length());
      constants[18] = 122 ^ 119;
      constants[19] = " ".length() << (180 ^ 177);
      constants[20] = (128 ^ 133) << (" ".length() << " ".length());
      constants[21] = 181 ^ 154;
      constants[22] = 196 ^ 155;
      constants[23] = 226 ^ 131;
      constants[24] = 94 ^ 43;
      constants[25] = 135 ^ 136;
      constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[27] = 168 ^ 185;
      constants[28] = 69 ^ 42;
      constants[29] = (62 ^ 55) << " ".length();
      constants[30] = 11 ^ 24;
      constants[31] = (161 ^ 182) << " ".length();
      constants[32] = (36 ^ 35) << (" ".length() << (" ".length() << " ".length()));
      constants[33] = (79 ^ 120) << " ".length();
      constants[34] = 93 ^ 58;
   }

   public static void clears() {
      defaultValue = 0;
      primaryCache = null;
      secondaryCache = null;
      constants = null;
   }

   static {
      Static.regClass(89);
      cinitclone();
   }

   /**
    * Fills the constants first, because defaultValue reads from them. Both caches are replaced
    * with empty maps, discarding any images held.
    */
   public static void cinitclone() {
      initConstants();
      defaultValue = constants[0];
      primaryCache = new ObjectMap();
      secondaryCache = new ObjectMap();
   }
}
