/**
 * getDuration returns the yOffset of frameSet.frames[index], so frameSet must be set and index
 * must be within frames.
 */
public final class MapObject {

    public int index;
    public boolean visible;
    public SpriteFrames frameSet;
    public Creature owner;
    public Player view;

    static {
        Static.regClass(171);
        cinitclone();
    }

    public final int getDuration() {
        return frameSet.frames[index].yOffset;
    }

    public static void cinitclone() { }

    public static void clears() { }

}
