/**
 * Plain data holder with public level, value and kind fields.
 */
public final class Tile {

    public byte level;
    public int value;
    public byte kind;

    static {
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() { }

    public static void clears() { }

}
