/*
 * Produces the display string for one timed text segment. getText puts the numeric index into the
 * definition's label in place of a placeholder, builds the result once and keeps it, so later
 * changes to index or widgetDef are not seen. The static block registers the class and fills the
 * constant table that getText compares codes against. After clears, cinitclone must run again
 * before getText is called.
 */
package game2;

// One text segment of a widget: a text definition and its value.
public final class DurationText {
    public TextDef widgetDef;
    public int index;
    private String cachedText;

    // Builds the label text once and caches it; for some codes the value is shown divided by 1000.
    public final String getText() {
        // A null cache means the text has not been built yet; it is built on the first call only.
        if (this.cachedText == null) {
            // Three codes from the table choose the scaled form; any other code shows the raw
            // integer.
            if (this.widgetDef.code == constants[0] || this.widgetDef.code == constants[1] || this.widgetDef.code == constants[2]) {
                // Float division, so an index of 2500 is shown as 2.5.
                float val = this.index / 1000.0F;
                this.cachedText = Utils.replaceAll(this.widgetDef.label, StringDecoder.decodePairs(new byte[] {(byte)constants[4], (byte)constants[6]}), String.valueOf(val));
            } else {
                this.cachedText = Utils.replaceAll(this.widgetDef.label, StringDecoder.decodePairs(new byte[] {(byte)constants[4], (byte)constants[6]}), String.valueOf(this.index));
            }
        }
        return this.cachedText;
    }

    private static int[] constants;

    static {
        Static.regClass(0x1f);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
    }

     private static void initConstants() {
        constants = new int[7];
        constants[0x0] = (0xd ^ 0x12) << " ".length();
        constants[0x1] = " ".length() << ("   ".length() << " ".length());
        constants[0x2] = (0xa8 ^ 0x8b) << " ".length();
        constants[0x3] = " ".length() << " ".length();
        constants[0x4] = (0x51 ^ 0x40) << " ".length() & ~((0xbe ^ 0xaf) << " ".length());
        constants[0x5] = " ".length();
        constants[0x6] = (0x12 ^ 0x31);
    }

    public static void clears() {
        constants = null;
    }
};
