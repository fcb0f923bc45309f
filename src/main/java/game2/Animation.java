package game2;

/**
 * frames is indexed by ItemSlot.slotIndex. count is stored separately from frames.length.
 */
public final class Animation {

    public TileRef[] frames;
    public int count;

    static {
        Static.regClass(77);
        cinitclone();
    }

    public static void cinitclone() { }

    public static void clears() { }

}
