/*
 * Represents a roster entry that carries a short kind code, picked from a seven-entry table by
 * entity type. It comes in two forms: one is bound to a player id and resolved to a Player object,
 * the other holds an index and a value. The static helpers walk World.roster, whose elements they
 * cast to OwnedEntry, to re-resolve or drop owners by id. The static block registers the class and
 * builds the table, so constructors and helpers fail after clears until cinitclone runs again.
 */
package app.settings;

public final class OwnedEntry {
    /** Id of the owning player. */
    public int id;
    public int index;
    public int value;
    public boolean visible;
    /** Name text. */
    public String name;
    /** Associated player. */
    public Player owner;
    /** Constant table filled by initConstants(). */
    private static int[] constantTable;
    /** Code chosen by the entry type. */
    public short kind;

    static {
        Static.regClass(167);
        cinitclone();
    }

    public OwnedEntry(int id, byte entityType, String name, boolean owned) {
        this.id = id;
        this.visible = owned;
        // Types 0 to 6 map to table entries 0 to 6; any other type matches no case and leaves kind
        // at its default 0.
        switch (entityType) {
            case 0:
                this.kind = (short) constantTable[0];
                break;
            case 1:
                this.kind = (short) constantTable[1];
                break;
            case 2:
                this.kind = (short) constantTable[2];
                break;
            case 3:
                this.kind = (short) constantTable[3];
                break;
            case 4:
                this.kind = (short) constantTable[4];
                break;
            case 5:
                this.kind = (short) constantTable[5];
                break;
            case 6:
                this.kind = (short) constantTable[6];
                break;
        }

        this.name = name;
        if (id == Player.current().localId) {
            this.owner = Player.current();
        } else {
            this.owner = World.ownerById(id);
        }
    }

    /**
     * Builds an unbound entry: id stays 0, owner stays null and visible stays false, and kind
     * follows the same type-to-table mapping as the other constructor.
     */
    public OwnedEntry(byte entityType, int index, String name, int value) {
        switch (entityType) {
            case 0:
                this.kind = (short) constantTable[0];
                break;
            case 1:
                this.kind = (short) constantTable[1];
                break;
            case 2:
                this.kind = (short) constantTable[2];
                break;
            case 3:
                this.kind = (short) constantTable[3];
                break;
            case 4:
                this.kind = (short) constantTable[4];
                break;
            case 5:
                this.kind = (short) constantTable[5];
                break;
            case 6:
                this.kind = (short) constantTable[6];
                break;
        }

        this.name = name;
        this.index = index;
        this.value = value;
    }

    /**
     * Re-resolves the owner of every roster entry except the local player's.
     */
    public static void refreshOwners() {
        // constantTable[7] is 0, so the walk covers the whole roster, and size() is read again on
        // each pass.
        for (int i = constantTable[7]; i < World.roster.size(); i++) {
            OwnedEntry data = (OwnedEntry) World.roster.elementAt(i);
            // Skipping the local id keeps the owner that the first constructor took from
            // Player.current(); every other entry is looked up again by its id.
            if (data.id != Player.current().localId) {
                data.owner = World.ownerById(data.id);
            }
        }
    }

    /**
     * Clears the owner of the first roster entry with the given id.
     */
    public static void clearOwnerById(int id) {
        // With duplicate ids only the earliest entry is cleared; with no match the roster is left
        // unchanged.
        for (int i = constantTable[7]; i < World.roster.size(); i++) {
            OwnedEntry data = (OwnedEntry) World.roster.elementAt(i);
            if (data.id == id) {
                data.owner = null;
                break;
            }
        }
    }

    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        // Entries 0 to 6 are the kind codes indexed by entity type; entry 7 is the start index for
        // both roster walks.
        constantTable = new int[8];
        constantTable[0] = 647;
        constantTable[1] = 1182;
        constantTable[2] = 1181;
        constantTable[3] = 643;
        constantTable[4] = 645;
        constantTable[5] = 676;
        constantTable[6] = 1119;
        constantTable[7] = 0;
    }

    public static void clears() {
        constantTable = null;
    }
}
