/*
 * Picks a foreground, background and accent colour for a Reminder from Viewport's colour tables,
 * indexed by the reminder's phase. The owner checks are tried in order in-range, out-of-range,
 * one, and the first that holds picks the table pair; when none holds, both colours take the same
 * constant. The accent comes from accentColors whichever branch ran.
 */
package game2;

public final class Palette {
    int foreground;
    int background;
    int accent;

    private static int[] constants;

    public Palette(Reminder reminder) {
        if (reminder.isOwnerInRange()) {
            // phase must be a valid index into whichever table pair is chosen and into
            // accentColors.
            this.foreground = Viewport.primaryForegrounds[reminder.phase];
            this.background = Viewport.primaryBackgrounds[reminder.phase];
        } else if (reminder.isOwnerOutOfRange()) {
            this.foreground = Viewport.secondaryForegrounds[reminder.phase];
            this.background = Viewport.secondaryBackgrounds[reminder.phase];
        } else if (reminder.isOwnerOne()) {
            this.foreground = Viewport.tertiaryForegrounds[reminder.phase];
            this.background = Viewport.tertiaryBackgrounds[reminder.phase];
        } else {
            this.foreground = Palette.constants[0];
            this.background = Palette.constants[0];
        }
        this.accent = Viewport.accentColors[reminder.phase];
    }

    static {
        Static.regClass(62);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        Palette.constants = new int[1];
        Palette.constants[0] = "   ".length() << " ".length() & ~("   ".length() << " ".length());
    }

    public static void clears() {
        Palette.constants = null;
    }
}
