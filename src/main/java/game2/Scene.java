package game2;

/**
 * Four shared SyncVectors, one per state, which all scenes see.
 */
public abstract class Scene {
    public static ItemList idleState;
    public static ItemList activeState;
    public static ItemList pausedState;
    public static ItemList overState;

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
        Scene.idleState = new ItemList();
        Scene.activeState = new ItemList();
        Scene.pausedState = new ItemList();
        Scene.overState = new ItemList();
    }
}
