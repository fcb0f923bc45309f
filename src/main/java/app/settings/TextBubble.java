/*
 * Speech bubble drawn above a Game's position, registered on Screen.primary and linked both ways
 * through owner.bubble. On each update it follows the owner, counts its duration down and slides
 * by shrinking offsetY. It removes itself once it expires or once the owner points at another
 * bubble or at none. show splits a text into parts; with more than one part, the static current
 * bubble holds the parts and a Command, and onEvent replaces that bubble with one for the next
 * part until the parts run out.
 */
package app.settings;

public final class TextBubble extends Screen implements Listener {

    private int maxWidth = constants[0];
    private int duration;
    private int offsetY;
    private String[] lines;
    private int anchorX;
    private int anchorY;
    private int baseY;
    private Game owner;
    private boolean visible = constants[1] != 0;
    private int lineIndex;
    private String[] allLines;
    public Command animator;
    public static TextBubble current;
    private static int[] constants;

    // Multi-part texts are shown one part at a time; the command advances to the next part.
    public static void show(String text, int duration, Game game) {
        String[] parts;
        // Exactly one part (constants[3] is 1) gives a plain bubble that leaves current as it was;
        // every bubble gets duration constants[5], which is 1000 updates.
        if ((parts = TextUtils.split(text, StringCodec.decode(new byte[]{(byte)constants[1], (byte)constants[4]}), constants[1])).length == constants[3]) {
            create(parts[constants[1]], constants[5], game);
        } else {
            current = create(parts[constants[1]], constants[5], game);
            current.lineIndex = constants[1];
            current.allLines = parts;
            // The Command is built with constants[6] (8000), the same code that onEvent checks
            // for.
            current.animator = new Command(Texts.labelText, current, constants[6], null);
        }
    }

    public static TextBubble create(String text, int duration, Game owner) {
        TextBubble bubble = new TextBubble();
        // The width is 100 by default and 64 for texts under 10 characters; a 128-wide screen
        // forces 128 and overrides the short-text case, and lines are split 10 narrower than the
        // box.
        if (text.length() < constants[4]) {
            bubble.maxWidth = constants[7];
        }
        if (DeviceConfig.screenWidth == constants[8]) {
            bubble.maxWidth = constants[8];
        }
        bubble.lines = Fonts.kindTwelve.splitLines(text, bubble.maxWidth - constants[4]);
        bubble.duration = duration;
        bubble.owner = owner;
        bubble.anchorX = owner.positionX;
        bubble.anchorY = owner.positionY;
        // Setting owner.bubble makes any earlier bubble of the same owner remove itself on its
        // next update.
        owner.bubble = bubble;
        // offsetY starts at 7 and update lowers it by 1 down to 1, so the bubble settles over six
        // updates.
        bubble.offsetY = constants[9];
        Screen.primary.addElement(bubble);
        return bubble;
    }

    /**
     * baseY lifts the box 10 above the owner's sprite height; a bubble with no owner keeps its
     * last anchor and leaves only when its duration ends.
     */
    @Override
    public final void update() {
        if (owner != null) {
            this.anchorX = owner.positionX;
            this.anchorY = owner.positionY;
            this.baseY = owner.spriteHeight + constants[4];
        }
        if (duration > 0) {
            duration -= constants[3];
        }
        if (this.offsetY > constants[3]) {
            this.offsetY -= constants[3];
        }
        if (owner != null && owner.bubble != null && owner.bubble != this || owner != null && owner.bubble == null || duration == 0) {
            Screen.tertiary.removeElement(this);
            Screen.primary.removeElement(this);
        }
    }

    @Override
    public final void draw(GraphicsContext graphics) {
        int anchorX = this.anchorX;
        int anchorY = this.anchorY;
        graphics.setColor(constants[10]);
        // For example, with two lines, anchorY 100, baseY 30 and offsetY 1, the top is
        // 100-30-15+1-24-10 = 22 and the height is (2+1)*12+1 = 37, centred on anchorX with width
        // maxWidth+2.
        graphics.fillRoundRect(anchorX - this.maxWidth / constants[2] - constants[3], anchorY - this.baseY - constants[11] + this.offsetY - this.lines.length * constants[12] - constants[4], this.maxWidth + constants[2], (this.lines.length + constants[3]) * constants[12] + constants[3], constants[12], constants[12]);
        graphics.setColor(constants[1]);
        graphics.drawRoundRect(anchorX - this.maxWidth / constants[2] - constants[3], anchorY - this.baseY - constants[11] + this.offsetY - this.lines.length * constants[12] - constants[4], this.maxWidth + constants[3], (this.lines.length + constants[3]) * constants[12], constants[12], constants[12]);
        // In that example the frame sits at y 100-30-15+1+2 = 58, just above the box's bottom edge
        // at 59.
        SpriteAtlas.drawFrame(graphics, constants[13], anchorX - constants[14], anchorY - this.baseY - constants[11] + this.offsetY + constants[2], constants[1], constants[15]);
        for (int i = constants[1]; i < this.lines.length; i++) {
            // In the same example the two lines are drawn at y 28 and 40.
            Fonts.kindSeven.drawString(graphics, this.lines[i], anchorX, anchorY - this.baseY - constants[11] + this.offsetY + i * constants[12] - this.lines.length * constants[12] - constants[16], constants[2]);
        }
    }

    @Override
    public final void onEvent(int event, Object data) {
        // This acts on the static current rather than on this. Passing the last part clears
        // owner.bubble, so the final bubble removes itself on its next update, and current becomes
        // null.
        if (event == constants[6]) {
            int nextIndex = current.lineIndex;
            if (++nextIndex >= current.allLines.length) {
                current.owner.bubble = null;
                current = null;
                return;
            }
            // The new bubble inherits the parts and the Command, and create points owner.bubble at
            // it, which retires the previous bubble.
            TextBubble bubble;
            (bubble = create(current.allLines[nextIndex], constants[5], current.owner)).lineIndex = nextIndex;
            bubble.allLines = current.allLines;
            bubble.animator = current.animator;
            current = bubble;
        }
    }

    public static void initConstants() {
        initConstantTable();
    }

    private static void initConstantTable() {
        constants = new int[17];
        constants[0] = (0x45 ^ 0x5c) << (" ".length() << " ".length());
        constants[1] = (0x61 ^ 0x40) << " ".length() & ~((0x18 ^ 0x3F) << " ".length());
        constants[2] = " ".length() << " ".length();
        constants[3] = " ".length();
        constants[4] = (0x8d ^ 0x88) << " ".length();
        constants[5] = (0xe ^ 0x73) << "   ".length();
        constants[6] = (0xdd ^ 0xa0) << ("   ".length() << " ".length());
        constants[7] = " ".length() << ("   ".length() << " ".length());
        constants[8] = " ".length() << (0x56 ^ 0x51);
        constants[9] = 0x51 ^ 0x56;
        constants[10] = 14198006 + 15295075 - 27060918 + 14345052;
        constants[11] = 0xb0 ^ 0xbf;
        constants[12] = "   ".length() << (" ".length() << " ".length());
        constants[13] = 88 + 589 - 434 + 698;
        constants[14] = "   ".length();
        constants[15] = 8 ^ 0x19;
        constants[16] = " ".length() << (" ".length() << " ".length());
    }

    /**
     * After this runs, constants is null, so initConstants must run before another bubble is
     * created or updated.
     */
    public static void clears() {
        current = null;
        constants = null;
    }

    static {
        Static.regClass(38);
        initConstants();
    }
}
