/*
 * Holds a public byte array; the constructor creates two ItemList objects and keeps neither.
 */
package game2;

public final class DataBlock {

    public byte[] bytes;

    static {
        Static.regClass(11);
        cinitclone();
    }

    public static void cinitclone() { }

    public DataBlock() {
        new ItemList();
        new ItemList();
    }

    public static void clears() { }

}
