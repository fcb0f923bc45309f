/**
 * Plain mutable holder for a label, a count and an array of Template2 items.
 */
public final class ItemRecord {

    public String label;
    public int count;
    public Template2[] items;

    static {
        Static.regClass(48);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
