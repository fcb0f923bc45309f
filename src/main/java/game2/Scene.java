package game2;

/**
 * Four shared SyncVectors, one per state, which all scenes see.
 */
public abstract class Scene {
    public static SyncVector idleState;
    public static SyncVector activeState;
    public static SyncVector pausedState;
    public static SyncVector overState;

    static {
        Static.regClass(20);
        cinitclone();
    }

    public abstract void update();

    public abstract void render(final ScaledGraphics graphics);

    public static void clears() {
        Scene.idleState = null;
        Scene.activeState = null;
        Scene.pausedState = null;
        Scene.overState = null;
    }

    /**
     * Calling this again replaces each vector with a new empty one, so earlier entries are
     * dropped.
     */
    public static void cinitclone() {
        Scene.idleState = new SyncVector();
        Scene.activeState = new SyncVector();
        Scene.pausedState = new SyncVector();
        Scene.overState = new SyncVector();
    }
}
