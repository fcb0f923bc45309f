import javax.microedition.lcdui.Image;

public final class CachedImage2 {

    static {
        Static.regClass(166);
        cinitclone();
    }

    public CachedImage2() {
        image = null;
        lastAccess = 0L;
        // Only creation time is stamped; lastAccess stays 0 until a caller sets it.
        created = System.currentTimeMillis();
    }

    public Image image;
    public long lastAccess;
    public long created;

    public static void cinitclone() {}

    public static void clears() {}
}
