/**
 * Pairs a message string with the BitmapFont that draws it and an int kind, which MessageBox
 * compares against its hold timer. The one-argument constructor uses BitmapFont.boldFont and a
 * kind taken from the lookup array filled during static setup.
 */
public final class CachedText {
    public String text;
    BitmapFont font;
    public int kind;
    private static int[] lookup;
    
    static {
        Static.regClass(72);
        cinitclone();
    }
    
    public CachedText(final String text) {
        this.font = BitmapFont.boldFont;
        this.text = text;
        this.kind = CachedText.lookup[0];
    }
    
    public CachedText(final String text, final BitmapFont font, final int kind) {
        this.font = font;
        this.text = text;
        this.kind = kind;
    }
    
    public static void cinitclone() {
        initLookup();
    }
    
    private static void initLookup() {
        CachedText.lookup = new int[1];
        CachedText.lookup[0] = ((0xA3 ^ 0xA6) << (" ".length() << " ".length()));
    }
    
    public static void clears() {
        CachedText.lookup = null;
    }
}
