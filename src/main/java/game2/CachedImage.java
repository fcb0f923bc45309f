/*
 * Wraps an image with a created time set to the current milliseconds at construction and a
 * lastAccess time that starts at zero.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class CachedImage {

    static {
        Static.regClass(166);
        cinitclone();
    }

    public CachedImage() {
        image = null;
        lastAccess = 0L;
        created = System.currentTimeMillis();
    }

    public Image image;
    public long lastAccess;
    public long created;

    public static void cinitclone() {}

    public static void clears() {}
}
