/*
 * Parses a binary index message into static maps keyed by the decimal text of short keys. There
 * are six groups of entries that carry a depth and positioned children, one group of depth-only
 * entries, and one group of six-row int tables. load clears these maps and refills them from a
 * single ByteMessage stream, section by section, in a fixed order. The constructor and every loop
 * read lookupInts, so cinitclone must have run, with no clears call since.
 */
package app.settings;

public final class ObjectIndex {

    /**
     * Groups A to F hold top-level ObjectIndex entries: depth is set, and children holds the child
     * entries read with them; load fills A to C from the first count and D to F from the second.
     */
    public static ObjectMap groupA;
    public static ObjectMap groupB;
    public static ObjectMap groupC;
    public static ObjectMap groupD;
    public static ObjectMap groupE;
    public static ObjectMap groupF;
    /**
     * Holds entries with only a depth and an empty children map, filled by the plain (key, depth)
     * section of load.
     */
    private static ObjectMap groupL;
    /**
     * Maps child key text to a child ObjectIndex; on children only posX and posY are set, and
     * depth stays 0.
     */
    public ObjectMap children;
    /**
     * Unlike the other groups, the values here are int[][] tables rather than ObjectIndex entries.
     */
    public static ObjectMap groupH;
    public int posX;
    public int posY;
    public int depth;
    /**
     * Index 0 is the zero start for every loop and the default position, index 1 is the 2
     * subtracted from a record's size byte, and index 2 is the six rows per table.
     */
    private static int[] lookupInts;

    static {
        // Static.regClass runs first, then cinitclone creates the lookup table and all eight maps
        // before any load or construction.
        Static.regClass(68);
        cinitclone();
    }

    /**
     * Reads lookupInts, so this throws NullPointerException after clears until cinitclone runs
     * again.
     */
    public ObjectIndex() {
        this.children = new ObjectMap();
        this.posX = ObjectIndex.lookupInts[0];
        this.posY = ObjectIndex.lookupInts[0];
    }

    public static void cinitclone() {
        // Must run before the maps are used, because load and the constructor index lookupInts;
        // replacing the maps discards everything an earlier load stored.
        initLookups();
        ObjectIndex.groupA = new ObjectMap();
        ObjectIndex.groupB = new ObjectMap();
        ObjectIndex.groupC = new ObjectMap();
        ObjectIndex.groupD = new ObjectMap();
        ObjectIndex.groupE = new ObjectMap();
        ObjectIndex.groupF = new ObjectMap();
        ObjectIndex.groupL = new ObjectMap();
        ObjectIndex.groupH = new ObjectMap();
    }

    /**
     * Reads the sections in this order: three groups sharing one unsigned count, a (key, depth)
     * list, three groups sharing a second count, then the int tables. Nothing in the stream marks
     * section boundaries, so the writer's layout must match byte for byte.
     */
    public static void load(final ByteMessage byteMessage) {
        // Any exception, such as the stream ending mid-record or a null map after clears, stops
        // reading and is discarded; maps filled so far keep their entries.
        try {
            // Emptying the maps first keeps keys missing from this message from surviving an
            // earlier load.
            ObjectIndex.groupC.table.clear();
            ObjectIndex.groupA.table.clear();
            ObjectIndex.groupB.table.clear();
            ObjectIndex.groupF.table.clear();
            ObjectIndex.groupD.table.clear();
            ObjectIndex.groupE.table.clear();
            ObjectIndex.groupH.table.clear();
            // each entry: size byte, key, depth, then (key, x, y) triples for its children
            final int count = byteMessage.getDataIn().readUnsignedByte();
            int i = ObjectIndex.lookupInts[0];

            while (i < count) {
                // size is a signed byte; a value of 2 or less reads no children for this entry.
                final byte size = byteMessage.getDataIn().readByte();
                final short key = byteMessage.getDataIn().readShort();
                final short depth = byteMessage.getDataIn().readShort();
                final ObjectIndex entry;
                (entry = new ObjectIndex()).depth = depth;
                int n = ObjectIndex.lookupInts[0];

                // n starts at 0 and steps by 3 while n < size - 2; for size 8 the loop runs at n =
                // 0 and n = 3 and stops at 6, reading two (key, x, y) triples.
                while (n < size - ObjectIndex.lookupInts[1]) {
                    final short childKey = byteMessage.getDataIn().readShort();
                    final short x = byteMessage.getDataIn().readShort();
                    final short y = byteMessage.getDataIn().readShort();
                    final ObjectIndex child;
                    (child = new ObjectIndex()).posX = x;
                    child.posY = y;
                    // The key is stored under String.valueOf, so a short of -5 becomes "-5".
                    entry.children.put(String.valueOf(childKey), child);
                    n += "   ".length();
                }
                // The entry is stored only after all its children are read, under its own key's
                // decimal text.
                ObjectIndex.groupA.put(String.valueOf(key), entry);
                i += " ".length();
            }
            // Group B, and then group C, repeat the same record layout with the same count.
            i = ObjectIndex.lookupInts[0];

            while (i < count) {
                final byte size = byteMessage.getDataIn().readByte();
                final short key = byteMessage.getDataIn().readShort();
                final short depth = byteMessage.getDataIn().readShort();
                final ObjectIndex entry;
                (entry = new ObjectIndex()).depth = depth;
                int n = ObjectIndex.lookupInts[0];

                while (n < size - ObjectIndex.lookupInts[1]) {
                    final short childKey = byteMessage.getDataIn().readShort();
                    final short x = byteMessage.getDataIn().readShort();
                    final short y = byteMessage.getDataIn().readShort();
                    final ObjectIndex child;
                    (child = new ObjectIndex()).posX = x;
                    child.posY = y;
                    entry.children.put(String.valueOf(childKey), child);
                    n += "   ".length();
                }
                ObjectIndex.groupB.put(String.valueOf(key), entry);
                i += " ".length();
            }
            i = ObjectIndex.lookupInts[0];

            while (i < count) {
                final byte size = byteMessage.getDataIn().readByte();
                final short key = byteMessage.getDataIn().readShort();
                final short depth = byteMessage.getDataIn().readShort();
                final ObjectIndex entry;
                (entry = new ObjectIndex()).depth = depth;
                int n = ObjectIndex.lookupInts[0];

                while (n < size - ObjectIndex.lookupInts[1]) {
                    final short childKey = byteMessage.getDataIn().readShort();
                    final short x = byteMessage.getDataIn().readShort();
                    final short y = byteMessage.getDataIn().readShort();
                    final ObjectIndex child;
                    (child = new ObjectIndex()).posX = x;
                    child.posY = y;
                    entry.children.put(String.valueOf(childKey), child);
                    n += "   ".length();
                }
                ObjectIndex.groupC.put(String.valueOf(key), entry);
                i += " ".length();
            }
            // the count covers both shorts of each (key, depth) pair
            final int plainCount = byteMessage.getDataIn().readUnsignedByte();
            i = ObjectIndex.lookupInts[0];

            // With step 2, a plainCount of 6 reads pairs at i = 0, 2 and 4, three pairs; an odd
            // count such as 5 also reads three.
            while (i < plainCount) {
                final short key = byteMessage.getDataIn().readShort();
                final short depth = byteMessage.getDataIn().readShort();
                final ObjectIndex entry;
                (entry = new ObjectIndex()).depth = depth;
                // These entries keep posX and posY at the default and an empty children map.
                ObjectIndex.groupL.put(String.valueOf(key), entry);
                i += "   ".length() - " ".length();
            }
            // A second unsigned count governs groups D, E and F, whose records use the same layout
            // as groups A to C.
            final int extraCount = byteMessage.getDataIn().readUnsignedByte();
            i = ObjectIndex.lookupInts[0];

            while (i < extraCount) {
                final byte size = byteMessage.getDataIn().readByte();
                final short key = byteMessage.getDataIn().readShort();
                final short depth = byteMessage.getDataIn().readShort();
                final ObjectIndex entry;
                (entry = new ObjectIndex()).depth = depth;
                int n = ObjectIndex.lookupInts[0];

                while (n < size - ObjectIndex.lookupInts[1]) {
                    final short childKey = byteMessage.getDataIn().readShort();
                    final short x = byteMessage.getDataIn().readShort();
                    final short y = byteMessage.getDataIn().readShort();
                    final ObjectIndex child;
                    (child = new ObjectIndex()).posX = x;
                    child.posY = y;
                    entry.children.put(String.valueOf(childKey), child);
                    n += "   ".length();
                }
                ObjectIndex.groupD.put(String.valueOf(key), entry);
                i += " ".length();
            }
            i = ObjectIndex.lookupInts[0];

            while (i < extraCount) {
                final byte size = byteMessage.getDataIn().readByte();
                final short key = byteMessage.getDataIn().readShort();
                final short depth = byteMessage.getDataIn().readShort();
                final ObjectIndex entry;
                (entry = new ObjectIndex()).depth = depth;
                int n = ObjectIndex.lookupInts[0];

                while (n < size - ObjectIndex.lookupInts[1]) {
                    final short childKey = byteMessage.getDataIn().readShort();
                    final short x = byteMessage.getDataIn().readShort();
                    final short y = byteMessage.getDataIn().readShort();
                    final ObjectIndex child;
                    (child = new ObjectIndex()).posX = x;
                    child.posY = y;
                    entry.children.put(String.valueOf(childKey), child);
                    n += "   ".length();
                }
                ObjectIndex.groupE.put(String.valueOf(key), entry);
                i += " ".length();
            }
            i = ObjectIndex.lookupInts[0];

            while (i < extraCount) {
                final byte size = byteMessage.getDataIn().readByte();
                final short key = byteMessage.getDataIn().readShort();
                final short depth = byteMessage.getDataIn().readShort();
                final ObjectIndex entry;
                (entry = new ObjectIndex()).depth = depth;
                int n = ObjectIndex.lookupInts[0];

                while (n < size - ObjectIndex.lookupInts[1]) {
                    final short childKey = byteMessage.getDataIn().readShort();
                    final short x = byteMessage.getDataIn().readShort();
                    final short y = byteMessage.getDataIn().readShort();
                    final ObjectIndex child;
                    (child = new ObjectIndex()).posX = x;
                    child.posY = y;
                    entry.children.put(String.valueOf(childKey), child);
                    n += "   ".length();
                }
                ObjectIndex.groupF.put(String.valueOf(key), entry);
                i += " ".length();
            }
            // The table count is a signed byte, so a wire value above 127 reads negative and the
            // loop reads no tables.
            final byte tableCount = byteMessage.getDataIn().readByte();
            i = ObjectIndex.lookupInts[0];

            while (i < tableCount) {
                final short key = byteMessage.getDataIn().readShort();
                // Each table has exactly six rows; each row is a length byte followed by that many
                // shorts, widened to int with the sign kept.
                final int[][] array = new int[ObjectIndex.lookupInts[2]][];
                int n = ObjectIndex.lookupInts[0];

                while (n < ObjectIndex.lookupInts[2]) {
                    final byte length;
                    // A negative length byte makes this allocation throw, which ends the load
                    // through the catch.
                    array[n] = new int[length = byteMessage.getDataIn().readByte()];
                    int j = ObjectIndex.lookupInts[0];

                    while (j < length) {
                        array[n][j] = byteMessage.getDataIn().readShort();
                        j += " ".length();
                    }
                    n += " ".length();
                }
                ObjectIndex.groupH.put(String.valueOf(key), array);
                i += " ".length();
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Index 0 becomes zero, because the shifted value is ANDed with its own complement; index 1 is
     * 1 << 1 = 2 and index 2 is 3 << 1 = 6.
     */
    private static void initLookups() {
        (ObjectIndex.lookupInts = new int[3])[0] = (((0x22 ^ 0x27) << (" ".length() << (" ".length() << " ".length())) & ~((0xB3 ^ 0xB6) << (" ".length() << (" ".length() << " ".length())))));
        ObjectIndex.lookupInts[1] = " ".length() << " ".length();
        ObjectIndex.lookupInts[2] = "   ".length() << " ".length();
    }

    /**
     * After this, the constructor throws and load ends at its first clear, with the exception
     * swallowed, until cinitclone runs again.
     */
    public static void clears() {
        ObjectIndex.groupA = null;
        ObjectIndex.groupB = null;
        ObjectIndex.groupC = null;
        ObjectIndex.groupD = null;
        ObjectIndex.groupE = null;
        ObjectIndex.groupF = null;
        ObjectIndex.groupL = null;
        ObjectIndex.groupH = null;
        ObjectIndex.lookupInts = null;
    }
}
