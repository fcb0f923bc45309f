/*
 * Parses map tables from a MessageStream into static ObjectMaps keyed by the decimal string of a
 * short key. Zone tables hold MapData entries, each with a level and a children map of MapData
 * points that carry localX and localY. tileMap holds int[][] layer arrays. The static block runs
 * initStatics, and after clears nulls every table, both load and the constructor fail until
 * initStatics runs again.
 */
package game2;

public final class MapData {
   /**
    * zoneA, zoneB and zoneC share one entry count from the stream, and zoneD, zoneE and zoneF
    * share a second one.
    */
   public static ObjectMap zoneA;
   public static ObjectMap zoneB;
   public static ObjectMap zoneC;
   public static ObjectMap zoneD;
   public static ObjectMap zoneE;
   public static ObjectMap zoneF;
   /**
    * Filled by the link section of load but, unlike the other tables, never emptied there, so
    * entries from earlier loads remain.
    */
   private static ObjectMap zoneL;
   /**
    * Child points keyed by the decimal string of their child key, each holding only localX and
    * localY.
    */
   public ObjectMap children;
   public static ObjectMap tileMap;
   public int localX;
   public int localY;
   public int level;
   private static int[] constants;

   static {
      Static.regClass(68);
      initStatics();
   }

    /**
     * Every MapData starts with an empty children map and position zero, since constants[0] is x &
     * ~x.
     */
    public MapData() {
        this.children = new ObjectMap();
        this.localX = constants[0];
        this.localY = constants[0];
    }

    public static void initStatics() {
        initConstants();
        zoneA = new ObjectMap();
        zoneB = new ObjectMap();
        zoneC = new ObjectMap();
        zoneD = new ObjectMap();
        zoneE = new ObjectMap();
        zoneF = new ObjectMap();
        zoneL = new ObjectMap();
        tileMap = new ObjectMap();
    }

    // Reads the zone tables; child entries come as (key, x, y) triples of shorts.
    public static void load(MessageStream buffer) {
        // Any read error ends parsing silently: tables read so far keep their entries and those
        // not yet reached stay empty.
        try {
            // Emptying these first makes each load replace the previous tables rather than add to
            // them.
            zoneC.map.clear();
            zoneA.map.clear();
            zoneB.map.clear();
            zoneF.map.clear();
            zoneD.map.clear();
            zoneE.map.clear();
            tileMap.map.clear();
            // Unsigned, 0 to 255; the same count drives the zoneA, zoneB and zoneC blocks, read
            // one after another in that order.
            int zoneCount = buffer.getInput().readUnsignedByte();

            for (int i = constants[0]; i < zoneCount; ++i) {
                int entryLength = buffer.getInput().readByte();
                int key = buffer.getInput().readShort();
                int level = buffer.getInput().readShort();
                MapData entry;
                (entry = new MapData()).level = level;

                // constants[1] is two and the step is three shorts. For example, entryLength 8
                // gives j = 0 and 3, so two children, while 2 or less, or a negative byte, gives
                // none.
                for (int j = constants[0]; j < entryLength - constants[1]; j += "   ".length()) {
                    short childKey = buffer.getInput().readShort();
                    short childX = buffer.getInput().readShort();
                    short childY = buffer.getInput().readShort();
                    MapData child;
                    (child = new MapData()).localX = childX;
                    child.localY = childY;
                    entry.children.put(String.valueOf(childKey), child);
                }

                zoneA.put(String.valueOf(key), entry);
            }

            for (int i = constants[0]; i < zoneCount; ++i) {
                int entryLength = buffer.getInput().readByte();
                int key = buffer.getInput().readShort();
                int level = buffer.getInput().readShort();
                MapData entry;
                (entry = new MapData()).level = level;

                for (int j = constants[0]; j < entryLength - constants[1]; j += "   ".length()) {
                    short childKey = buffer.getInput().readShort();
                    short childX = buffer.getInput().readShort();
                    short childY = buffer.getInput().readShort();
                    MapData child;
                    (child = new MapData()).localX = childX;
                    child.localY = childY;
                    entry.children.put(String.valueOf(childKey), child);
                }

                zoneB.put(String.valueOf(key), entry);
            }

            for (int i = constants[0]; i < zoneCount; ++i) {
                int entryLength = buffer.getInput().readByte();
                int key = buffer.getInput().readShort();
                int level = buffer.getInput().readShort();
                MapData entry;
                (entry = new MapData()).level = level;

                for (int j = constants[0]; j < entryLength - constants[1]; j += "   ".length()) {
                    short childKey = buffer.getInput().readShort();
                    short childX = buffer.getInput().readShort();
                    short childY = buffer.getInput().readShort();
                    MapData child;
                    (child = new MapData()).localX = childX;
                    child.localY = childY;
                    entry.children.put(String.valueOf(childKey), child);
                }

                zoneC.put(String.valueOf(key), entry);
            }

            // Link entries are only a key and a level, with no length byte or children. The loop
            // steps by two, so a count of 5 reads at i = 0, 2 and 4, three entries in all.
            int linkCount = buffer.getInput().readUnsignedByte();

            for (int i = constants[0]; i < linkCount; i += " ".length() << " ".length()) {
                int key = buffer.getInput().readShort();
                int level = buffer.getInput().readShort();
                MapData entry;
                (entry = new MapData()).level = level;
                zoneL.put(String.valueOf(key), entry);
            }

            // Second unsigned count, shared by the zoneD, zoneE and zoneF blocks in that order.
            int sectionCount = buffer.getInput().readUnsignedByte();

            for (int i = constants[0]; i < sectionCount; ++i) {
                int entryLength = buffer.getInput().readByte();
                int key = buffer.getInput().readShort();
                int level = buffer.getInput().readShort();
                MapData entry;
                (entry = new MapData()).level = level;

                for (int j = constants[0]; j < entryLength - constants[1]; j += "   ".length()) {
                    short childKey = buffer.getInput().readShort();
                    short childX = buffer.getInput().readShort();
                    short childY = buffer.getInput().readShort();
                    MapData child;
                    (child = new MapData()).localX = childX;
                    child.localY = childY;
                    entry.children.put(String.valueOf(childKey), child);
                }

                zoneD.put(String.valueOf(key), entry);
            }

            for (int i = constants[0]; i < sectionCount; ++i) {
                int entryLength = buffer.getInput().readByte();
                int key = buffer.getInput().readShort();
                int level = buffer.getInput().readShort();
                MapData entry;
                (entry = new MapData()).level = level;

                for (int j = constants[0]; j < entryLength - constants[1]; j += "   ".length()) {
                    short childKey = buffer.getInput().readShort();
                    short childX = buffer.getInput().readShort();
                    short childY = buffer.getInput().readShort();
                    MapData child;
                    (child = new MapData()).localX = childX;
                    child.localY = childY;
                    entry.children.put(String.valueOf(childKey), child);
                }

                zoneE.put(String.valueOf(key), entry);
            }

            for (int i = constants[0]; i < sectionCount; ++i) {
                int entryLength = buffer.getInput().readByte();
                int key = buffer.getInput().readShort();
                int level = buffer.getInput().readShort();
                MapData entry;
                (entry = new MapData()).level = level;

                for (int j = constants[0]; j < entryLength - constants[1]; j += "   ".length()) {
                    short childKey = buffer.getInput().readShort();
                    short childX = buffer.getInput().readShort();
                    short childY = buffer.getInput().readShort();
                    MapData child;
                    (child = new MapData()).localX = childX;
                    child.localY = childY;
                    entry.children.put(String.valueOf(childKey), child);
                }

                zoneF.put(String.valueOf(key), entry);
            }

            // Read as a signed byte, so a byte above 127 is negative and no tiles are read.
            int tileCount = buffer.getInput().readByte();

            for (int i = constants[0]; i < tileCount; ++i) {
                int key = buffer.getInput().readShort();
                // constants[2] is six, so each tile key maps to six layers, each prefixed by its
                // own signed-byte length.
                int[][] layers = new int[constants[2]][];

                for (int layer = constants[0]; layer < constants[2]; ++layer) {
                    // A negative length makes new int[length] throw NegativeArraySizeException,
                    // which the catch-all swallows, ending the load.
                    int length = buffer.getInput().readByte();
                    layers[layer] = new int[length];

                    for (int k = constants[0]; k < length; ++k) {
                        layers[layer][k] = buffer.getInput().readShort();
                    }
                }

                tileMap.put(String.valueOf(key), layers);
            }

        } catch (Exception e) {
        }
    }

    private static void initConstants() {
        // constants[0] is x & ~x, so zero; constants[1] is two and constants[2] is six, both
        // one-character string lengths shifted left.
        constants = new int[3];
        constants[0] = (0x22 ^ 0x27) << (" ".length() << (" ".length() << " ".length())) & ~((0xb3 ^ 0xb6) << (" ".length() << (" ".length() << " ".length())));
        constants[1] = " ".length() << " ".length();
        constants[2] = "   ".length() << " ".length();
    }

    public static void clears() {
        zoneA = null;
        zoneB = null;
        zoneC = null;
        zoneD = null;
        zoneE = null;
        zoneF = null;
        zoneL = null;
        tileMap = null;
        constants = null;
    }
}
