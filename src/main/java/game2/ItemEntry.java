/*
 * Holds an index, a label and an array of MenuDef entries as public mutable fields.
 */
package game2;

public final class ItemEntry {
    public int index;
    public String label;
    public MenuDef[] items;
    public static void initClass() {
    }
    public static void clearClass() {
    }
    static {
        Static.regClass(0x30);
        initClass();
    }
}
