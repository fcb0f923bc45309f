package app.settings;

public final class Ticker extends GameScreen2 {

    public static int tickCount;
    private static int[] tickParams;

    static {
        Static.regClass(4);
        cinitclone();
    }

    // once enough ticks have passed, opens the tutorial or the HUD screen on every update
    @Override
    public final void update() {
        if (tickCount > tickParams[0]) {
            if (TextStore.readText() >= 0) {
                Screens.initScreens();
                Screens.tutorial.show();
            } else {
                Screens.initScreens();
                Screens.hud.show();
            }
        }
        tickCount += tickParams[1];
    }

    public static void cinitclone() {
        fillTable();
    }

    private static void fillTable() {
        tickParams = new int[2];
        tickParams[0] = 5;
        tickParams[1] = 1;
    }

    public static void clears() {
        tickCount = 0;
        tickParams = null;
    }
}
