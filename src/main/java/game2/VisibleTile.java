/*
 * Decides whether a tile position lies inside the Viewport rectangle, with extra room allowed
 * below it, and reports the cursor-state result when it does. The constructor scans
 * Viewport.actors for an actor of one typeId and stores it in the static cursor shared by all
 * instances, which isVisible then reads. The last matching actor wins, and cursor keeps its
 * previous value when none match.
 */
package game2;

public final class VisibleTile {

    public int tileX;
    public int tileY;
    public int height;
    public byte layer;
    public int groupId;
    public static Actor cursor;
    private static int[] constants;

    /**
     * Left and right bounds are inclusive; the bottom bound is widened by constants[1]. The four
     * outside cases return the same value as the in-view case where the cursor is in state
     * constants[2].
     */
    public final boolean isVisible() {
        if (this.tileX < Viewport.viewX) {
            return constants[0] != 0;
        } else if (this.tileX > Viewport.viewX + Viewport.viewWidth) {
            return constants[0] != 0;
        } else if (this.tileY < Viewport.viewY) {
            return constants[0] != 0;
        } else if (this.tileY > Viewport.viewY + Viewport.viewHeight + constants[1]) {
            return constants[0] != 0;
        } else {
            // Inside the view, the result depends on whether a cursor exists and is in state
            // constants[2].
            return cursor != null && cursor.state == constants[2] ? (constants[0] != 0) : constants[3] != 0;
        }
    }

    /**
     * height and layer both start from constants[0]; only the position comes from the arguments.
     */
    public VisibleTile(int tileX, int tileY) {
        this.height = constants[0];
        this.layer = (byte) constants[0];
        this.tileX = tileX;
        this.tileY = tileY;

        // This walks the whole actor list on every construction, so creating many tiles rescans it
        // each time.
        for (int i = constants[0]; i < Viewport.actors.size(); ++i) {
            Actor actor;
            if ((actor = (Actor) Viewport.actors.elementAt(i)).typeId == constants[4]) {
                cursor = actor;
            }
        }
    }

    public static void initStatics() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0x3F ^ 0x28) << " ".length() & ~((0xA5 ^ 0xB2) << " ".length());
        constants[1] = (0x34 ^ 0x3B) << " ".length();
        constants[2] = " ".length() << "   ".length();
        constants[3] = " ".length();
        constants[4] = (0x71 ^ 0x14) << " ".length();
    }

    public static void clearStatics() {
        // Clearing cursor lets the next constructor scan find a new one.
        cursor = null;
        constants = null;
    }

    static {
        Static.regClass(118);
        initStatics();
    }
}
