/**
 * Holds a byte array. bytes stays null until assigned.
 */
public final class DataBlock {

    public byte[] bytes;

    static {
        Static.regClass(11);
        cinitclone();
    }

    public static void cinitclone() { }

    public DataBlock() {
        new SyncVector();
        new SyncVector();
    }

    public static void clears() { }

}
