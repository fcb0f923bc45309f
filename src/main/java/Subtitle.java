/**
 * Keeps a single title line with an optional second line and decides whether paint shows it. set
 * stores text only when it is non-null and marks it active. show and showDefault also mark it
 * sticky, which hides it unless duration is at most lookup[2] and then draws a spinner beside the
 * title. A non-null MapName.mapName replaces the stored title when painting.
 */
public final class Subtitle {
    static boolean active;
    private static String text;
    private static String subText;
    public static int duration;
    public static boolean sticky;
    private static int[] lookup;

    
    static {
        Static.regClass(6);
        cinitclone();
    }
    
    /**
     * A null textValue leaves every field unchanged, including an earlier active message.
     */
    public static void set(final String textValue, final String subText, final int duration) {
        if (textValue != null) {
            Subtitle.active = (Subtitle.lookup[0] != 0);
            Subtitle.text = textValue;
            Subtitle.subText = subText;
            Subtitle.duration = duration;
        }
    }
    
    public static void showDefault() {
        set(Resources.defaultSubtitle, null, Subtitle.lookup[1]);
        Subtitle.sticky = (Subtitle.lookup[0] != 0);
    }
    
    public static void show(final String s) {
        set(s, null, Subtitle.lookup[1]);
        Subtitle.sticky = (Subtitle.lookup[0] != 0);
    }
    
    public static void paint(ScaledGraphics scaledGraphics) {
        String title = Subtitle.text;
        if (MapName.mapName != null) {
            title = MapName.mapName;
        }
        // Drawn only while active, when it is either not sticky or its duration is at most
        // lookup[2], and while no overlay is open.
        if (Subtitle.active && (!Subtitle.sticky || Subtitle.duration <= Subtitle.lookup[2]) && !GameState.overlayOpen) {
            FrameRenderer.drawPanelBorder(MainGameCanvas.tileWidth - Subtitle.lookup[3], Subtitle.lookup[4], Subtitle.lookup[5], Subtitle.lookup[6], scaledGraphics);
            // The spinner sits left of the title, offset by half the title's width since lookup[7]
            // is 2, and the title is shifted right by lookup[10].
            if (Subtitle.sticky) {
                MainGameCanvas.paintSpinner(MainGameCanvas.tileWidth - BitmapFont.gravel.measureWidth(title) / Subtitle.lookup[7] - Subtitle.lookup[4], Subtitle.lookup[8], scaledGraphics, Subtitle.lookup[9] != 0);
                BitmapFont.gravel.drawString(scaledGraphics, title, MainGameCanvas.tileWidth + Subtitle.lookup[10], Subtitle.lookup[11], Subtitle.lookup[7]);
            }
            else if (Subtitle.subText != null) {
                // With a second line, the title moves up to lookup[12], and subText in the bold
                // font goes below it at lookup[13].
                BitmapFont.gravel.drawString(scaledGraphics, title, MainGameCanvas.tileWidth, Subtitle.lookup[12], Subtitle.lookup[7]);
                BitmapFont.boldFont.drawString(scaledGraphics, Subtitle.subText, MainGameCanvas.tileWidth, Subtitle.lookup[13], Subtitle.lookup[7]);
            }
            else {
                BitmapFont.gravel.drawString(scaledGraphics, title, MainGameCanvas.tileWidth, Subtitle.lookup[11], Subtitle.lookup[7]);
            }
        }
    }
    
    /**
     * Every value here comes from lookup[9], which is zero, so this clears the message without
     * dropping lookup the way clears does. text becomes an empty string rather than null.
     */
    public static void reset() {
        Subtitle.text = "";
        Subtitle.subText = null;
        Subtitle.sticky = (Subtitle.lookup[9] != 0);
        Subtitle.duration = Subtitle.lookup[9];
        Subtitle.active = (Subtitle.lookup[9] != 0);
    }
    
    public static void cinitclone() {
        initLookup();
    }
    
    /**
     * Entries mix XOR, shifts and arithmetic. Because + binds tighter than <<, lookup[1] and
     * lookup[2] each shift a whole sum.
     */
    private static void initLookup() {
        Subtitle.lookup = new int[14];
        Subtitle.lookup[0] = " ".length();
        Subtitle.lookup[1] = 345 + 28 - -28 + 224 << "   ".length();
        Subtitle.lookup[2] = 29 + 106 - -1988 + 372 << " ".length();
        Subtitle.lookup[3] = " ".length() << ("   ".length() << " ".length());
        Subtitle.lookup[4] = (0x90 ^ 0x95) << " ".length();
        Subtitle.lookup[5] = " ".length() << (0x14 ^ 0x13);
        Subtitle.lookup[6] = (0x98 ^ 0x9D) << "   ".length();
        Subtitle.lookup[7] = " ".length() << " ".length();
        Subtitle.lookup[8] = (0x25 ^ 0x2A) << " ".length();
        Subtitle.lookup[9] = (0x92 ^ 0xBD) & ~(0x34 ^ 0x1B);
        Subtitle.lookup[10] = 0x58 ^ 0x5D;
        Subtitle.lookup[11] = 0x5C ^ 0x4B;
        Subtitle.lookup[12] = (0x72 ^ 0x7B) << " ".length();
        Subtitle.lookup[13] = " ".length() << (0xE ^ 0xB);
    }
    
    public static void clears() {
        Subtitle.active = false;
        Subtitle.text = null;
        Subtitle.subText = null;
        Subtitle.duration = 0;
        Subtitle.sticky = false;
        Subtitle.lookup = null;
    }
}
