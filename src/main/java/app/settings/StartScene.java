/*
 * On each update, prepares every screen and then activates the shared intro scene, which takes
 * over.
 */
package app.settings;

public final class StartScene extends GameScreen2 {
    static {
        Static.regClass(3);
        cinitclone();
    }

    @Override
    public final void update() {
        GameCanvas.initScreens();
        IntroScene.getInstance().activate();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
