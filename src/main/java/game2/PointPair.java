/*
 * Holds two ItemList references; the constructor replaces both field-initialised lists with the
 * arguments as given, null included.
 */
package game2;

public final class PointPair {

    public ItemList first = new ItemList();
    public ItemList second = new ItemList();

    static {
        Static.regClass(13);
        cinitclone();
    }

    public PointPair(ItemList a, ItemList b) {
        first = a;
        second = b;
    }

    public static void cinitclone() { }

    public static void clears() { }

}
