/**
 * Plain holder of a frame number and x and y offsets.
 */
public final class TileRef {

    public int frame;
    public int xOffset;
    public int yOffset;

    static {
        Static.regClass(144);
        cinitclone();
    }

    public static void cinitclone() { }

    public static void clears() { }

}
