/*
 * Holds one channel's scrolling text: a name in text, a number in width, and a list of display
 * lines that setWrapped and appendText fill by wrapping incoming messages and that trimLines caps
 * in size. Both adding methods decide whether the HUD must refresh before they add anything, so
 * the check sees the list as it was. The static block fills the constant table that every instance
 * method reads.
 */
package app.settings;

public final class ChatLine {

    public int width;
    public String text;
    public ElementList wrappedLines;
    private static int[] constants;

    public ChatLine(String text, int width) {
        this.wrappedLines = new ElementList();
        this.text = text;
        this.width = width;
    }

    public ChatLine() {
        this.wrappedLines = new ElementList();
    }

    public final void setWrapped(String title, String message) {
        // A refresh is needed only when the width flag is set, this line is the navigator's
        // current page, and World.scoreboard equals the old last index (size minus 1), read before
        // any new lines go in.
        int needsRefresh = constants[0];
        if (World.widthChanged
                && PageNavigator.getInstance().getCurrent() == this
                && World.scoreboard == this.wrappedLines.size() - constants[1]) {
            needsRefresh = constants[1];
        }

        // The first added line is a decoded prefix followed by the title, and each wrapped piece
        // of the message then gets its own prefix.
        this.wrappedLines.addElement(new StringBuilder(StringCodec.decode(new byte[]{
            (byte) constants[0], (byte) constants[3],
            (byte) constants[0], (byte) constants[6],
            (byte) constants[0], (byte) constants[9]})).append(title).toString());
        // The message is wrapped at constants[10], which evaluates to 160.
        ElementList lines = Fonts.fontTitle.wrapText(message, constants[10]);

        for (int i = constants[0]; i < lines.size(); i++) {
            this.wrappedLines.addElement(new StringBuilder(StringCodec.decode(new byte[]{
                (byte) constants[0], (byte) constants[3],
                (byte) constants[0], (byte) constants[11]})).append(lines.elementAt(i)).toString());
        }

        if (needsRefresh != 0) {
            World.getHud().refresh();
        }
        // Trimming runs after the refresh decision, so a long message can push out older lines it
        // was compared against.
        trimLines();
    }

    // Drops the oldest lines after the first one until the limit is met.
    private void trimLines() {
        // The limit constants[12] evaluates to 50, and removal at constants[1] (1) spares element
        // 0; for example, 52 lines take two removals.
        while (this.wrappedLines.size() > constants[12]) {
            this.wrappedLines.removeElementAt(constants[1]);
        }
    }

    public final void appendText(String message) {
        int needsRefresh = constants[0];
        if (World.widthChanged
                && PageNavigator.getInstance().getCurrent() == this
                && World.scoreboard == this.wrappedLines.size() - constants[1]) {
            needsRefresh = constants[1];
        }

        // Unlike setWrapped, the pieces go in as they are, with no title line or prefix.
        ElementList lines = Fonts.fontTitle.wrapText(message, constants[10]);
        for (int i = constants[0]; i < lines.size(); i++) {
            this.wrappedLines.addElement(lines.elementAt(i));
        }

        if (needsRefresh != 0) {
            World.getHud().refresh();
        }
        trimLines();
    }

    public static void initConstants() {
        initConstantTable();
    }

    private static void initConstantTable() {
        constants = new int[13];
        constants[0] = (0x67 ^ 0x36) & ~(0x39 ^ 0x60);
        constants[1] = " ".length();
        constants[2] = "   ".length() << " ".length();
        constants[3] = 0x67 ^ 4;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0x73 ^ 0x40;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x81 ^ 0x84;
        constants[9] = " ".length() << ("   ".length() << " ".length());
        constants[10] = (0x57 ^ 0x52) << (0x8e ^ 0x8b);
        constants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[12] = (0xb7 ^ 0xae) << " ".length();
    }

    /**
     * After this runs, constants is null, so initConstants must run again before any other method
     * here is used.
     */
    public static void clears() {
        constants = null;
    }

    static {
        Static.regClass(145);
        initConstants();
    }
}
