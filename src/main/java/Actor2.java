/**
 * Holds a point and tests it against the game view. isOutsideView returns false when x lies left
 * or right of the view, when y lies above it or more than 30 below its bottom, or when the shared
 * target creature is in state 8, and returns true otherwise. Each constructor scans Game.creatures
 * and makes the last creature with typeId 202 the static target for all instances, keeping the
 * previous target if none matches. clears empties target and the table that cinitclone rebuilds.
 */
public final class Actor2 {

    public int x;
    public int y;
    public int depth;
    public int width = Actor2.constants[0];
    public byte alpha = (byte) Actor2.constants[0];
    public static Creature target;
    private static int[] constants;

    static {
        Static.regClass(118);
        cinitclone();
    }

    public final boolean isOutsideView() {
        if (x < Game.viewX) {
            return Actor2.constants[0] != 0;
        }
        if (x > Game.viewX + Game.viewWidth) {
            return Actor2.constants[0] != 0;
        }
        if (y < Game.viewY) {
            return Actor2.constants[0] != 0;
        }
        if (y > Game.viewY + Game.viewHeight + Actor2.constants[1]) {
            return Actor2.constants[0] != 0;
        }
        if (target != null && target.state == Actor2.constants[2]) {
            return Actor2.constants[0] != 0;
        }
        return Actor2.constants[3] != 0;
    }

    public Actor2(int startX, int startY) {
        x = startX;
        y = startY;
        for (int i = Actor2.constants[0]; i < Game.creatures.size(); i++) {
            Creature c = (Creature) Game.creatures.elementAt(i);
            if (c.typeId == Actor2.constants[4]) {
                target = c;
            }
        }
    }

    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 30;
        constants[2] = 8;
        constants[3] = 1;
        constants[4] = 202;
    }

    public static void clears() {
        target = null;
        constants = null;
    }

}
