/*
 * Holds an int kind plus name and value strings; its cinitclone and clears do nothing.
 */
package game2;

public final class StoredItem {
    public int kind;
    public String name;
    public String value;

    static {
        Static.regClass(44);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
