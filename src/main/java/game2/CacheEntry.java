/*
 * Pairs an Image with a long timestamp and has only empty setup hooks beside its Static.regClass
 * call.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class CacheEntry {
    public Image image;
    public long timestamp;
    
    static {
        Static.regClass(26);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
    }
}
