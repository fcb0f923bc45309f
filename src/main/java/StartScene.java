/**
 * Each tick rebuilds the game's screens, then activates the shared splash scene, which decodes its
 * images first.
 */
public final class StartScene extends Screen {
    @Override
    public final void onTick() {
        MainGameCanvas.initScreens();
        SplashScene.getInstance().activate();
    }

    public static void cinitclone() {

    }

    public static void clears() {

    }

    static {
        Static.regClass(3);
        cinitclone();
    }
}
