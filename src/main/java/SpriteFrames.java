/**
 * frames is indexed by MapObject.index. count is stored separately from frames.length.
 */
public final class SpriteFrames {

    public TileRef[] frames;
    public int count;

    static {
        Static.regClass(77);
        cinitclone();
    }

    public static void cinitclone() { }

    public static void clears() { }

}
