/*
 * On its tick it sets up the screens through GameScreen2, then activates the intro screen
 * instance, which reloads its images.
 */
package game2;

public final class IntroStarter extends Screen {
    static {
        Static.regClass(3);
        cinitclone();
    }

    @Override
    public final void onTick() {
        GameScreen2.initScreens();
        IntroScreen.getInstance().activate();
    }

    public static void clears(){

    }

    public static void cinitclone() {
    }
}
