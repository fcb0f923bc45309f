package game2;

public final class Palette {
    int foreground;
    int background;
    int accent;

    private static int[] constants;

    public Palette(Reminder reminder) {
        if (reminder.isPrimary()) {
            this.foreground = Viewport.primaryForegrounds[reminder.colorIndex];
            this.background = Viewport.primaryBackgrounds[reminder.colorIndex];
        } else if (reminder.isSecondary()) {
            this.foreground = Viewport.secondaryForegrounds[reminder.colorIndex];
            this.background = Viewport.secondaryBackgrounds[reminder.colorIndex];
        } else if (reminder.isTertiary()) {
            this.foreground = Viewport.tertiaryForegrounds[reminder.colorIndex];
            this.background = Viewport.tertiaryBackgrounds[reminder.colorIndex];
        } else {
            this.foreground = Palette.constants[0];
            this.background = Palette.constants[0];
        }
        this.accent = Viewport.accentColors[reminder.colorIndex];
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
