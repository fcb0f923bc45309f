/*
 * Allocates an empty SlotEntry array whose length depends on a kind code, with both the accepted
 * codes and the lengths read from a six-entry table that the static block builds.
 */
package app.settings;

public final class SlotTable {
    /** Slot entries. */
    public SlotEntry[] slots;

    /** Table of slot array sizes. */
    private static int[] sizeTable;

    static {
        Static.regClass(69);
        cinitclone();
    }

    /**
     * Kind 0 gives 8 slots, 1 gives 18, 2 gives 10 and 3 gives 2; any other kind leaves slots
     * null, and each new array holds only nulls.
     */
    public SlotTable(int kind) {
        if (kind == 0)
            this.slots = new SlotEntry[sizeTable[0]];
        if (kind == sizeTable[1])
            this.slots = new SlotEntry[sizeTable[2]];
        if (kind == sizeTable[3])
            this.slots = new SlotEntry[sizeTable[4]];
        if (kind == sizeTable[5])
            this.slots = new SlotEntry[sizeTable[3]];
    }

    public static void cinitclone() {
        initSizes();
    }

    private static void initSizes() {
        sizeTable = new int[6];
        sizeTable[0] = 8;
        sizeTable[1] = 1;
        sizeTable[2] = 18;
        sizeTable[3] = 2;
        sizeTable[4] = 10;
        sizeTable[5] = 3;
    }

    public static void clears() {
        sizeTable = null;
    }
}
