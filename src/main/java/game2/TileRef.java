/*
 * Plain holder of an x offset, a y offset and a frame number, registered with Static under number
 * 144.
 */
package game2;

public final class TileRef {

    public int xOffset;
    public int yOffset;
    public int frame;

    public static void initStatics() {
    }

    public static void clearStatics() {
    }

    static {
        Static.regClass(144);
        initStatics();
    }
}
