package app.settings;

public final class ItemInfo2
{
    public int category;
    public int sizeX;
    public int sizeY;
    public String title;
    public String subtitle;
    public int minLevel;
    public int maxLevel;
    
    static {
        Static.regClass(51);
        cinitclone();
    }
    
    public ItemInfo2(final byte category, final int sizeX, final int sizeY, final String title, final String subtitle, final int minLevel, final int maxLevel) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.category = category;
        this.title = title;
        this.subtitle = subtitle;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
    }
}
