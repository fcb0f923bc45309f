/*
 * Runs a map screen with two views: a travel map that places a node for each map id from two
 * parallel coordinate tables, and a local view that plots creatures, other players, waypoints,
 * route centres and the player over GameMap.mapImage. activate swaps the game's tile and sprite
 * images for the map images and fonts, then calls layout to set the scroll range and cursor bounds
 * for the current view; deactivate reverses the swap. Each frame, handleInput eases the scroll
 * towards a target, moves the cursor from keys or taps, and calls findNearestNode, which selects
 * the node under the cursor and asks GameClient for travel when two searches in a row hit the same
 * node. paint draws in map coordinates after shifting the origin by the scroll position, then
 * resets the origin so the base screen draws its commands in screen coordinates. All of this
 * shares static state, and the constants26 table must be filled before any other static code in
 * the class runs.
 */
import javax.microedition.lcdui.Image;

/**
 * Map screen. Shows either the travel map with one node per destination, or the
 * local area map with creatures, other players, waypoints and the player's own
 * position. A cursor is moved with the keys or by tapping; selecting the same
 * node twice in a row requests travel to it.
 */
public final class WorldMapScreen extends Screen implements Callback {

    /**
     * Created lazily by getInstance; clears() sets it back to null, so the next getInstance call
     * builds a fresh screen with new commands.
     */
    private static WorldMapScreen instance;

    // true = local area map, false = travel map
    private boolean useAltLayout;

    /**
     * Loaded in activate only while null; deactivate and cinitclone null it, so the next
     * activation reloads all three images together.
     */
    private static Image backgroundImage;   // travel map background
    private static Image pointerImage;      // node marker
    /**
     * Drawn at the cursor in both views after every marker, so it sits on top; deactivate does not
     * null it, but activate reloads it whenever the background is reloaded.
     */
    private static Image overlayImage;      // cursor

    // Both are taken from the background image's height
    private static int backgroundWidth;
    /**
     * activate and paint compare these with the screen size to decide whether the travel
     * background and its nodes are centred on each axis.
     */
    private static int backgroundHeight;

    // Cursor position on the map
    private static int cameraX;
    /**
     * Uses the same coordinates as nodeX/nodeY plus offsetX/offsetY; handleInput keeps it between
     * offset minus constants26[19] and limitX/limitY when keys move it, but a tap can place it
     * anywhere.
     */
    private static int cameraY;

    // Node under the cursor, -1 = none
    private static int selectedIndex;
    /**
     * Incremented once per handleInput call and wrapped back to zero after passing
     * constants26[255].
     */
    private static int frameTick;

    // Scroll position the view moves towards
    private static int targetX;
    /**
     * layout, key moves and drags set it; only the drag branch clamps it to the scroll range, and
     * the easing step clamps scrollX/scrollY instead.
     */
    private static int targetY;

    /**
     * Recomputed each frame from the remaining distance, so it holds no momentum between frames;
     * it is the step fed into the fractional accumulator.
     */
    private static int velocityX;
    private static int velocityY;

    // Fractional parts of the smooth scrolling (4 bits)
    private static int fracX;
    /**
     * After each easing step only the bits kept by the mask remain, so sub-pixel motion carries
     * over to the next frame instead of being lost.
     */
    private static int fracY;

    // Current scroll position
    private static int scrollX;
    /**
     * paint translates by the negated scroll position, so raising scrollY moves the map content up
     * on screen.
     */
    private static int scrollY;

    /**
     * Set in layout from the map extent minus the screen size and floored at zero, so a map
     * smaller than the screen never scrolls.
     */
    private static int maxScrollX;
    private static int maxScrollY;

    /**
     * Refreshed from GameWorld.getHoveredMapIndex on every handleInput call; paint treats negative
     * values as no hovered node and otherwise uses it directly as an index into nodeX and
     * labelNames.
     */
    private static int hoveredIndex;

    // Offset of the travel map nodes on screen
    private static int offsetX;
    /**
     * activate assigns it only when the screen is taller than the background; otherwise it keeps
     * the value from cinitclone or from an earlier activation.
     */
    private static int offsetY;

    // Node positions, indexed by map id
    private static int[] nodeX;
    /**
     * Filled by cinitclone with the same length as nodeX; paint treats a node whose x and y both
     * equal constants26[2] as not placed, and indices never assigned keep Java's default of zero.
     */
    private static int[] nodeY;

    // Cursor limits
    private int limitX;
    /**
     * Upper bound for keyboard cursor moves, computed in layout from the view's extent and reduced
     * by constants26[19].
     */
    private int limitY;

    // Position of the local area map image
    private int centerX;
    /**
     * Top-left corner of the local map image; layout clamps both coordinates to at least zero, and
     * paint adds them to every local marker.
     */
    private int centerY;

    /**
     * The instance initialiser reads constants26 here, which works because the static initialiser
     * has already filled the table before any constructor runs.
     */
    private boolean dragging = constants26[0] != 0;

    /**
     * Reset to the current pointer after each drag step, so every step only applies the movement
     * since the previous frame.
     */
    private int dragStartX;
    private int dragStartY;

    // Node selected before the last search, used to detect a repeated selection
    private static int previousIndex;

    /**
     * Most numbers in the class come from this table rather than literals, so it must be filled
     * before any method reads it; cinitclone fills it first.
     */
    private static int[] constants26;

    static {
        // The registration call runs before cinitclone, so the class is registered before its
        // static state is built.
        Static.regClass(33);
        cinitclone();
    }

    /**
     * Rebuilds all static tables: it refills constants26, forces the images to reload, zeroes the
     * travel offsets and builds nodeX/nodeY. It is public so it can run again after clears(),
     * which nulls these arrays.
     */
    public static void cinitclone() {
        initConstants19();
        // A null background makes the next activate reload the background, pointer and overlay
        // images and remeasure the background.
        backgroundImage = null;
        offsetX = constants26[0];
        offsetY = constants26[0];

        // Each line assigns one node position by map id. If an index appears twice, the later
        // assignment wins, and any index never named stays zero.
        int[] tbl = new int[constants26[1]];
        tbl[constants26[0]] = constants26[2];
        tbl[constants26[2]] = constants26[3];
        tbl[constants26[4]] = constants26[5];
        tbl[constants26[6]] = constants26[7];
        tbl[constants26[8]] = constants26[9];
        tbl[constants26[10]] = constants26[11];
        tbl[constants26[12]] = constants26[13];
        tbl[constants26[14]] = constants26[15];
        tbl[constants26[16]] = constants26[3];
        tbl[constants26[17]] = constants26[18];
        tbl[constants26[19]] = constants26[20];
        tbl[constants26[21]] = constants26[22];
        tbl[constants26[23]] = constants26[24];
        tbl[constants26[25]] = constants26[26];
        tbl[constants26[27]] = constants26[28];
        tbl[constants26[29]] = constants26[30];
        tbl[constants26[31]] = constants26[32];
        tbl[constants26[33]] = constants26[34];
        tbl[constants26[35]] = constants26[36];
        tbl[constants26[37]] = constants26[38];
        tbl[constants26[39]] = constants26[40];
        tbl[constants26[41]] = constants26[42];
        tbl[constants26[43]] = constants26[44];
        tbl[constants26[45]] = constants26[46];
        tbl[constants26[47]] = constants26[48];
        tbl[constants26[49]] = constants26[50];
        tbl[constants26[51]] = constants26[52];
        tbl[constants26[53]] = constants26[54];
        tbl[constants26[55]] = constants26[15];
        tbl[constants26[56]] = constants26[57];
        tbl[constants26[58]] = constants26[59];
        tbl[constants26[46]] = constants26[60];
        tbl[constants26[61]] = constants26[62];
        tbl[constants26[63]] = constants26[64];
        tbl[constants26[65]] = constants26[36];
        tbl[constants26[66]] = constants26[67];
        // From here on every named index gets constants26[2]; nodeY gives the same indices the
        // same value, so paint treats these map ids as having no node.
        tbl[constants26[68]] = constants26[69];
        tbl[constants26[70]] = constants26[71];
        tbl[constants26[72]] = constants26[73];
        tbl[constants26[74]] = constants26[75];
        tbl[constants26[76]] = constants26[77];
        tbl[constants26[78]] = constants26[79];
        tbl[constants26[80]] = constants26[81];
        tbl[constants26[82]] = constants26[83];
        tbl[constants26[84]] = constants26[85];
        tbl[constants26[86]] = constants26[87];
        tbl[constants26[88]] = constants26[65];
        tbl[constants26[89]] = constants26[90];
        tbl[constants26[91]] = constants26[76];
        tbl[constants26[92]] = constants26[93];
        tbl[constants26[94]] = constants26[44];
        tbl[constants26[95]] = constants26[96];
        tbl[constants26[90]] = constants26[97];
        tbl[constants26[98]] = constants26[99];
        tbl[constants26[100]] = constants26[101];
        tbl[constants26[50]] = constants26[102];
        tbl[constants26[103]] = constants26[2];
        tbl[constants26[104]] = constants26[105];
        tbl[constants26[106]] = constants26[107];
        tbl[constants26[44]] = constants26[108];
        tbl[constants26[109]] = constants26[110];
        tbl[constants26[111]] = constants26[112];
        tbl[constants26[75]] = constants26[113];
        tbl[constants26[114]] = constants26[45];
        tbl[constants26[115]] = constants26[40];
        tbl[constants26[116]] = constants26[117];
        tbl[constants26[118]] = constants26[119];
        tbl[constants26[120]] = constants26[121];
        tbl[constants26[122]] = constants26[26];
        tbl[constants26[123]] = constants26[39];
        tbl[constants26[124]] = constants26[88];
        tbl[constants26[113]] = constants26[124];
        tbl[constants26[125]] = constants26[93];
        tbl[constants26[126]] = constants26[4];
        tbl[constants26[127]] = constants26[2];
        tbl[constants26[128]] = constants26[2];
        tbl[constants26[129]] = constants26[2];
        tbl[constants26[130]] = constants26[2];
        tbl[constants26[93]] = constants26[2];
        tbl[constants26[131]] = constants26[2];
        tbl[constants26[132]] = constants26[2];
        tbl[constants26[52]] = constants26[2];
        tbl[constants26[96]] = constants26[2];
        tbl[constants26[133]] = constants26[2];
        tbl[constants26[134]] = constants26[2];
        tbl[constants26[135]] = constants26[2];
        tbl[constants26[136]] = constants26[2];
        tbl[constants26[137]] = constants26[2];
        tbl[constants26[138]] = constants26[2];
        tbl[constants26[139]] = constants26[2];
        tbl[constants26[42]] = constants26[2];
        tbl[constants26[140]] = constants26[2];
        tbl[constants26[77]] = constants26[2];
        tbl[constants26[141]] = constants26[2];
        tbl[constants26[142]] = constants26[2];
        tbl[constants26[143]] = constants26[2];
        tbl[constants26[144]] = constants26[2];
        tbl[constants26[145]] = constants26[2];
        tbl[constants26[146]] = constants26[2];
        tbl[constants26[81]] = constants26[2];
        tbl[constants26[147]] = constants26[2];
        tbl[constants26[148]] = constants26[2];
        tbl[constants26[149]] = constants26[2];
        tbl[constants26[150]] = constants26[2];
        tbl[constants26[151]] = constants26[2];
        tbl[constants26[152]] = constants26[2];
        tbl[constants26[153]] = constants26[2];
        tbl[constants26[154]] = constants26[2];
        tbl[constants26[155]] = constants26[2];
        tbl[constants26[156]] = constants26[2];
        tbl[constants26[157]] = constants26[2];
        tbl[constants26[54]] = constants26[2];
        tbl[constants26[158]] = constants26[2];
        tbl[constants26[159]] = constants26[2];
        tbl[constants26[97]] = constants26[2];
        tbl[constants26[160]] = constants26[2];
        tbl[constants26[40]] = constants26[2];
        tbl[constants26[79]] = constants26[2];
        tbl[constants26[161]] = constants26[2];
        tbl[constants26[162]] = constants26[2];
        tbl[constants26[163]] = constants26[2];
        tbl[constants26[164]] = constants26[2];
        tbl[constants26[165]] = constants26[2];
        tbl[constants26[166]] = constants26[2];
        tbl[constants26[167]] = constants26[2];
        tbl[constants26[13]] = constants26[2];
        tbl[constants26[117]] = constants26[2];
        tbl[constants26[168]] = constants26[2];
        tbl[constants26[169]] = constants26[2];
        tbl[constants26[170]] = constants26[2];
        tbl[constants26[171]] = constants26[2];
        tbl[constants26[172]] = constants26[2];
        tbl[constants26[173]] = constants26[2];
        tbl[constants26[174]] = constants26[2];
        tbl[constants26[83]] = constants26[2];
        tbl[constants26[175]] = constants26[2];
        tbl[constants26[176]] = constants26[2];
        tbl[constants26[177]] = constants26[2];
        tbl[constants26[178]] = constants26[2];
        tbl[constants26[179]] = constants26[2];
        tbl[constants26[5]] = constants26[2];
        tbl[constants26[180]] = constants26[2];
        tbl[constants26[102]] = constants26[2];
        tbl[constants26[181]] = constants26[2];
        tbl[constants26[182]] = constants26[2];
        tbl[constants26[183]] = constants26[2];
        tbl[constants26[184]] = constants26[2];
        tbl[constants26[110]] = constants26[2];
        tbl[constants26[15]] = constants26[2];
        tbl[constants26[185]] = constants26[2];
        tbl[constants26[186]] = constants26[2];
        tbl[constants26[187]] = constants26[2];
        tbl[constants26[188]] = constants26[2];
        tbl[constants26[189]] = constants26[2];
        tbl[constants26[85]] = constants26[2];
        tbl[constants26[190]] = constants26[2];
        tbl[constants26[3]] = constants26[2];
        tbl[constants26[191]] = constants26[2];
        tbl[constants26[101]] = constants26[2];
        tbl[constants26[192]] = constants26[2];
        tbl[constants26[193]] = constants26[2];
        tbl[constants26[194]] = constants26[2];
        tbl[constants26[195]] = constants26[2];
        tbl[constants26[196]] = constants26[2];
        tbl[constants26[197]] = constants26[2];
        tbl[constants26[198]] = constants26[2];
        tbl[constants26[199]] = constants26[2];
        tbl[constants26[200]] = constants26[2];
        tbl[constants26[201]] = constants26[2];
        tbl[constants26[202]] = constants26[2];
        tbl[constants26[203]] = constants26[2];
        tbl[constants26[204]] = constants26[2];
        tbl[constants26[205]] = constants26[2];
        tbl[constants26[18]] = constants26[2];
        tbl[constants26[7]] = constants26[2];
        tbl[constants26[87]] = constants26[2];
        tbl[constants26[206]] = constants26[2];
        tbl[constants26[207]] = constants26[2];
        tbl[constants26[208]] = constants26[2];
        tbl[constants26[99]] = constants26[2];
        tbl[constants26[209]] = constants26[2];
        tbl[constants26[210]] = constants26[2];
        tbl[constants26[211]] = constants26[2];
        tbl[constants26[212]] = constants26[2];
        tbl[constants26[213]] = constants26[2];
        tbl[constants26[214]] = constants26[2];
        tbl[constants26[215]] = constants26[2];
        tbl[constants26[57]] = constants26[2];
        tbl[constants26[216]] = constants26[2];
        tbl[constants26[217]] = constants26[2];
        tbl[constants26[218]] = constants26[2];
        tbl[constants26[219]] = constants26[2];
        tbl[constants26[220]] = constants26[2];
        // The table is published to the static field only after every entry is written, so nodeX
        // never holds a half-filled array.
        nodeX = tbl;

        // A new array of the same length, indexed by the same map ids, so nodeX[i] and nodeY[i]
        // always describe one node.
        tbl = new int[constants26[1]];
        tbl[constants26[0]] = constants26[2];
        tbl[constants26[2]] = constants26[122];
        tbl[constants26[4]] = constants26[128];
        tbl[constants26[6]] = constants26[138];
        tbl[constants26[8]] = constants26[132];
        tbl[constants26[10]] = constants26[154];
        tbl[constants26[12]] = constants26[137];
        tbl[constants26[14]] = constants26[97];
        tbl[constants26[16]] = constants26[176];
        tbl[constants26[17]] = constants26[193];
        tbl[constants26[19]] = constants26[201];
        tbl[constants26[21]] = constants26[9];
        tbl[constants26[23]] = constants26[221];
        tbl[constants26[25]] = constants26[59];
        tbl[constants26[27]] = constants26[222];
        tbl[constants26[29]] = constants26[223];
        tbl[constants26[31]] = constants26[224];
        tbl[constants26[33]] = constants26[225];
        tbl[constants26[35]] = constants26[226];
        tbl[constants26[37]] = constants26[227];
        tbl[constants26[39]] = constants26[54];
        tbl[constants26[41]] = constants26[96];
        tbl[constants26[43]] = constants26[131];
        tbl[constants26[45]] = constants26[44];
        tbl[constants26[47]] = constants26[201];
        tbl[constants26[49]] = constants26[63];
        tbl[constants26[51]] = constants26[55];
        tbl[constants26[53]] = constants26[65];
        tbl[constants26[55]] = constants26[86];
        tbl[constants26[56]] = constants26[39];
        tbl[constants26[58]] = constants26[100];
        tbl[constants26[46]] = constants26[84];
        tbl[constants26[61]] = constants26[37];
        tbl[constants26[63]] = constants26[76];
        tbl[constants26[65]] = constants26[109];
        tbl[constants26[66]] = constants26[147];
        tbl[constants26[68]] = constants26[87];
        tbl[constants26[70]] = constants26[198];
        tbl[constants26[72]] = constants26[83];
        tbl[constants26[74]] = constants26[210];
        tbl[constants26[76]] = constants26[20];
        tbl[constants26[78]] = constants26[228];
        tbl[constants26[80]] = constants26[229];
        tbl[constants26[82]] = constants26[230];
        tbl[constants26[84]] = constants26[59];
        tbl[constants26[86]] = constants26[229];
        tbl[constants26[88]] = constants26[11];
        tbl[constants26[89]] = constants26[231];
        tbl[constants26[91]] = constants26[232];
        tbl[constants26[92]] = constants26[233];
        tbl[constants26[94]] = constants26[234];
        tbl[constants26[95]] = constants26[235];
        tbl[constants26[90]] = constants26[236];
        tbl[constants26[98]] = constants26[237];
        tbl[constants26[100]] = constants26[48];
        tbl[constants26[50]] = constants26[233];
        tbl[constants26[103]] = constants26[4];
        tbl[constants26[104]] = constants26[238];
        tbl[constants26[106]] = constants26[239];
        tbl[constants26[44]] = constants26[179];
        tbl[constants26[109]] = constants26[31];
        tbl[constants26[111]] = constants26[35];
        tbl[constants26[75]] = constants26[228];
        tbl[constants26[114]] = constants26[240];
        tbl[constants26[115]] = constants26[241];
        tbl[constants26[116]] = constants26[215];
        tbl[constants26[118]] = constants26[163];
        tbl[constants26[120]] = constants26[162];
        tbl[constants26[122]] = constants26[175];
        tbl[constants26[123]] = constants26[154];
        tbl[constants26[124]] = constants26[13];
        tbl[constants26[113]] = constants26[117];
        tbl[constants26[125]] = constants26[15];
        tbl[constants26[126]] = constants26[6];
        // As in the x table, these indices all receive constants26[2], which matches the no-node
        // test paint applies to the current map.
        tbl[constants26[127]] = constants26[2];
        tbl[constants26[128]] = constants26[2];
        tbl[constants26[129]] = constants26[2];
        tbl[constants26[130]] = constants26[2];
        tbl[constants26[93]] = constants26[2];
        tbl[constants26[131]] = constants26[2];
        tbl[constants26[132]] = constants26[2];
        tbl[constants26[52]] = constants26[2];
        tbl[constants26[96]] = constants26[2];
        tbl[constants26[133]] = constants26[2];
        tbl[constants26[134]] = constants26[2];
        tbl[constants26[135]] = constants26[2];
        tbl[constants26[136]] = constants26[2];
        tbl[constants26[137]] = constants26[2];
        tbl[constants26[138]] = constants26[2];
        tbl[constants26[139]] = constants26[2];
        tbl[constants26[42]] = constants26[2];
        tbl[constants26[140]] = constants26[2];
        tbl[constants26[77]] = constants26[2];
        tbl[constants26[141]] = constants26[2];
        tbl[constants26[142]] = constants26[2];
        tbl[constants26[143]] = constants26[2];
        tbl[constants26[144]] = constants26[2];
        tbl[constants26[145]] = constants26[2];
        tbl[constants26[146]] = constants26[2];
        tbl[constants26[81]] = constants26[2];
        tbl[constants26[147]] = constants26[2];
        tbl[constants26[148]] = constants26[2];
        tbl[constants26[149]] = constants26[2];
        tbl[constants26[150]] = constants26[2];
        tbl[constants26[151]] = constants26[2];
        tbl[constants26[152]] = constants26[2];
        tbl[constants26[153]] = constants26[2];
        tbl[constants26[154]] = constants26[2];
        tbl[constants26[155]] = constants26[2];
        tbl[constants26[156]] = constants26[2];
        tbl[constants26[157]] = constants26[2];
        tbl[constants26[54]] = constants26[2];
        tbl[constants26[158]] = constants26[2];
        tbl[constants26[159]] = constants26[2];
        tbl[constants26[97]] = constants26[2];
        tbl[constants26[160]] = constants26[2];
        tbl[constants26[40]] = constants26[2];
        tbl[constants26[79]] = constants26[2];
        tbl[constants26[161]] = constants26[2];
        tbl[constants26[162]] = constants26[2];
        tbl[constants26[163]] = constants26[2];
        tbl[constants26[164]] = constants26[2];
        tbl[constants26[165]] = constants26[2];
        tbl[constants26[166]] = constants26[2];
        tbl[constants26[167]] = constants26[2];
        tbl[constants26[13]] = constants26[2];
        tbl[constants26[117]] = constants26[2];
        tbl[constants26[168]] = constants26[2];
        tbl[constants26[169]] = constants26[2];
        tbl[constants26[170]] = constants26[2];
        tbl[constants26[171]] = constants26[2];
        tbl[constants26[172]] = constants26[2];
        tbl[constants26[173]] = constants26[2];
        tbl[constants26[174]] = constants26[2];
        tbl[constants26[83]] = constants26[2];
        tbl[constants26[175]] = constants26[2];
        tbl[constants26[176]] = constants26[2];
        tbl[constants26[177]] = constants26[2];
        tbl[constants26[178]] = constants26[2];
        tbl[constants26[179]] = constants26[2];
        tbl[constants26[5]] = constants26[2];
        tbl[constants26[180]] = constants26[2];
        tbl[constants26[102]] = constants26[2];
        tbl[constants26[181]] = constants26[2];
        tbl[constants26[182]] = constants26[2];
        tbl[constants26[183]] = constants26[2];
        tbl[constants26[184]] = constants26[2];
        tbl[constants26[110]] = constants26[2];
        tbl[constants26[15]] = constants26[2];
        tbl[constants26[185]] = constants26[2];
        tbl[constants26[186]] = constants26[2];
        tbl[constants26[187]] = constants26[2];
        tbl[constants26[188]] = constants26[2];
        tbl[constants26[189]] = constants26[2];
        tbl[constants26[85]] = constants26[2];
        tbl[constants26[190]] = constants26[2];
        tbl[constants26[3]] = constants26[2];
        tbl[constants26[191]] = constants26[2];
        tbl[constants26[101]] = constants26[2];
        tbl[constants26[192]] = constants26[2];
        tbl[constants26[193]] = constants26[2];
        tbl[constants26[194]] = constants26[2];
        tbl[constants26[195]] = constants26[2];
        tbl[constants26[196]] = constants26[2];
        tbl[constants26[197]] = constants26[2];
        tbl[constants26[198]] = constants26[2];
        tbl[constants26[199]] = constants26[2];
        tbl[constants26[200]] = constants26[2];
        tbl[constants26[201]] = constants26[2];
        tbl[constants26[202]] = constants26[2];
        tbl[constants26[203]] = constants26[2];
        tbl[constants26[204]] = constants26[2];
        tbl[constants26[205]] = constants26[2];
        tbl[constants26[18]] = constants26[2];
        tbl[constants26[7]] = constants26[2];
        tbl[constants26[87]] = constants26[2];
        tbl[constants26[206]] = constants26[2];
        tbl[constants26[207]] = constants26[2];
        tbl[constants26[208]] = constants26[2];
        tbl[constants26[99]] = constants26[2];
        tbl[constants26[209]] = constants26[2];
        tbl[constants26[210]] = constants26[2];
        tbl[constants26[211]] = constants26[2];
        tbl[constants26[212]] = constants26[2];
        tbl[constants26[213]] = constants26[2];
        tbl[constants26[214]] = constants26[2];
        tbl[constants26[215]] = constants26[2];
        tbl[constants26[57]] = constants26[2];
        tbl[constants26[216]] = constants26[2];
        tbl[constants26[217]] = constants26[2];
        tbl[constants26[218]] = constants26[2];
        tbl[constants26[219]] = constants26[2];
        tbl[constants26[220]] = constants26[2];
        nodeY = tbl;
    }

    /**
     * Builds the three commands with this screen as their callback, so accept receives their ids;
     * previousIndex starts at the constants26[245] sentinel so findNearestNode sees no earlier
     * selection.
     */
    public WorldMapScreen() {
        this.rightCommand = new MenuItem(Texts.back, this, constants26[242], null);
        this.centerCommand = new MenuItem(Texts.toggleView, this, constants26[243], null);
        // The left command also carries an id handled by accept; layout removes it in the local
        // view.
        this.leftCommand = new MenuItem(TextDecoder.decodeString(""), this, constants26[244], null);
        previousIndex = constants26[245];
    }

    // Recalculates map position, scroll and cursor limits for the current view.
    private void layout() {
        // Only the travel view gets a left command; leftCommand is null in the local view, and
        // handleInput checks for that before positioning it.
        if (this.useAltLayout) {
            this.leftCommand = null;
        } else {
            this.leftCommand = new MenuItem(TextDecoder.decodeString(""), this, constants26[244], null);
        }

        // GameMap.mapImage is measured in both views, so it must already be loaded even when only
        // the travel map is shown.
        int imgW = ScaledGraphics.getImageWidth(GameMap.mapImage);

        // Center the local area map on screen
        this.centerX = (MainGameCanvas.screenWidth - imgW) / constants26[4];
        // Before halving, a band of constants26[39] is taken from the screen height, so the image
        // is centred in the area above that band rather than on the full screen.
        this.centerY = (MainGameCanvas.screenHeight - constants26[39] - ScaledGraphics.getImageHeight(GameMap.mapImage)) / constants26[4];

        if (this.centerX < 0) {
            this.centerX = constants26[0];
        }
        if (this.centerY < 0) {
            this.centerY = constants26[0];
        }

        // In the local view the scroll range is the image size plus a margin, minus the screen
        // size. For example, an image narrower than the screen gives a negative range that is
        // floored to zero further down.
        if (this.useAltLayout) {
            maxScrollX = imgW + constants26[39] - MainGameCanvas.screenWidth;
            maxScrollY = ScaledGraphics.getImageHeight(GameMap.mapImage) + constants26[76] - MainGameCanvas.screenHeight;

            // The cursor may travel over the image plus the same margin; the checks below extend
            // the limits to the screen size when the image is small, so the cursor can still reach
            // the whole visible area.
            this.limitX = imgW + constants26[39];
            this.limitY = ScaledGraphics.getImageHeight(GameMap.mapImage) + constants26[76];

            if (this.limitY < MainGameCanvas.screenHeight - constants26[51]) {
                this.limitY = MainGameCanvas.screenHeight - constants26[51];
            }
            if (this.limitX < MainGameCanvas.screenWidth) {
                this.limitX = MainGameCanvas.screenWidth;
            }

            // Cursor starts at the player's position
            cameraX = this.centerX + Player.getInstance().worldX / constants26[23];
            cameraY = this.centerY + Player.getInstance().worldY / constants26[23];
        } else {
            // The travel view uses the fixed extent constants26[246] on both axes, regardless of
            // the background image's measured size.
            maxScrollX = constants26[246] - MainGameCanvas.screenWidth;
            maxScrollY = constants26[246] - MainGameCanvas.screenHeight;

            // Cursor starts at the current map's node
            cameraX = nodeX[GameMap.currentMapId] + offsetX;
            cameraY = nodeY[GameMap.currentMapId] + offsetY;

            // The travel limits are fixed extents shifted by the same offsets that place the
            // nodes, so the bounds follow a centred background.
            this.limitX = constants26[247] + offsetX;
            this.limitY = constants26[67] + offsetY;
        }

        // Both views lose the same constants26[19] that paint translates the origin by and that
        // handleInput uses for the lower cursor bound.
        this.limitX -= constants26[19];
        this.limitY -= constants26[19];

        if (maxScrollX < 0) {
            maxScrollX = constants26[0];
        }
        if (maxScrollY < 0) {
            maxScrollY = constants26[0];
        }

        // The scroll starts at the top-left. Because only the target is aimed at the cursor below,
        // handleInput's easing then glides the view from the corner to the cursor.
        scrollY = constants26[0];
        scrollX = constants26[0];
        targetY = constants26[0];
        targetX = constants26[0];

        // Scroll towards the cursor
        targetX = cameraX - MainGameCanvas.tileWidth;
        targetY = cameraY - MainGameCanvas.tileHeight;
    }

    /**
     * Builds the screen on first use and returns the same object afterwards, until clears() drops
     * it.
     */
    public static WorldMapScreen getInstance() {
        if (instance == null) {
            instance = new WorldMapScreen();
        }
        return instance;
    }

    @Override
    public final void activate() {
        // Releases the sprite and tile images before the map images load, so both image sets are
        // not held at once; deactivate loads them back.
        super.activate();

        SpriteCache.releaseImages();
        GameMap.releaseTileImage();

        // The commands are rebuilt on every activation, so leftCommand exists here even if the
        // local view removed it; layout below sets it again for the current view.
        this.rightCommand = new MenuItem(Texts.back, this, constants26[242], null);
        this.centerCommand = new MenuItem(Texts.toggleView, this, constants26[243], null);
        this.leftCommand = new MenuItem(TextDecoder.decodeString(""), this, constants26[244], null);

        // Images are loaded only when the background is missing, which happens on the first
        // activation and after each deactivate.
        if (backgroundImage == null) {
            backgroundImage = MainGameCanvas.loadImage(TextDecoder.decodeString(""));
            pointerImage = MainGameCanvas.loadImage(TextDecoder.decodeString(""));
            overlayImage = MainGameCanvas.loadImage(TextDecoder.decodeString(""));

            // The measured size drives the centring tests here and in paint, so it must be read
            // before the offsets are computed.
            backgroundWidth = ScaledGraphics.getImageWidth(backgroundImage);
            backgroundHeight = ScaledGraphics.getImageHeight(backgroundImage);
        }

        // Center the travel map when the screen is larger than the background
        if (MainGameCanvas.screenWidth > backgroundWidth) {
            offsetX = MainGameCanvas.tileWidth - backgroundWidth / constants26[4] - constants26[23];
        }
        if (MainGameCanvas.screenHeight > backgroundHeight) {
            offsetY = MainGameCanvas.tileHeight - backgroundHeight / constants26[4];
        }

        // layout needs the offsets just computed, because it adds them to the current node's
        // position to place the cursor and set its limits. The search then runs on that fresh
        // cursor position.
        this.layout();
        findNearestNode();

        // Every font is loaded while the map is shown; deactivate unloads the same list in the
        // same order.
        BitmapFont.tinyFont.load();
        BitmapFont.smallFont.load();
        BitmapFont.mediumFont.load();
        BitmapFont.largeFont.load();
        BitmapFont.largeFont.load();
        BitmapFont.hugeFont.load();
        BitmapFont.titleFont.load();
        BitmapFont.menuFont.load();
        BitmapFont.buttonFont.load();
        BitmapFont.infoFont.load();
        BitmapFont.numberFont.load();
        BitmapFont.chatFont.load();
        BitmapFont.nameFont.load();
        BitmapFont.statusFont.load();
        BitmapFont.hintFont.load();
        // Requests a collection after the images were swapped and fonts loaded, so the released
        // images can be reclaimed.
        System.gc();

        previousIndex = constants26[245];
        // Records the map id the screen was opened on.
        GameMap.startTile = GameMap.currentMapId;
    }

    @Override
    public final void deactivate() {
        // Reverses activate: it drops the map images and restores the tile sheet and sprite images
        // that activate released.
        super.deactivate();
        // Nulling the background makes the next activate reload all three map images.
        backgroundImage = null;
        pointerImage = null;
        System.gc();

        // Tile sheet and sprites are restored only after the map images were dropped and a
        // collection was requested, which keeps peak memory lower.
        GameMap.loadTileSheet();
        SpriteCache.loadImages();

        BitmapFont.tinyFont.unload();
        BitmapFont.smallFont.unload();
        BitmapFont.mediumFont.unload();
        BitmapFont.largeFont.unload();
        BitmapFont.largeFont.unload();
        BitmapFont.hugeFont.unload();
        BitmapFont.titleFont.unload();
        BitmapFont.menuFont.unload();
        BitmapFont.buttonFont.unload();
        BitmapFont.infoFont.unload();
        BitmapFont.numberFont.unload();
        BitmapFont.chatFont.unload();
        BitmapFont.nameFont.unload();
        BitmapFont.statusFont.unload();
        BitmapFont.hintFont.unload();
    }

    @Override
    public final void paint(ScaledGraphics g) {
        // Used as a flag: it becomes nonzero when a waypoint marker or hovered node is drawn, and
        // then decides where the id label goes and whether the hint is shown at the end.
        int showSpinner = constants26[0];  // set when a marker was drawn

        // Clear background
        g.setColor(constants26[0]);
        g.fillRectScaled(constants26[0], constants26[0], MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);

        // The origin is moved by the margin and then by the negated scroll, so everything up to
        // the reset below is drawn in map coordinates.
        g.translateScaled(constants26[19], constants26[19]);
        g.translateScaled(-scrollX, -scrollY);

        if (this.useAltLayout) {
            g.drawImageScaled(GameMap.mapImage, this.centerX, this.centerY, constants26[0]);

            // Creatures, colored by level compared with the player's
            for (int i = constants26[0]; i < GameWorld.creatures.size(); i++) {
                Creature creature = (Creature) GameWorld.creatures.elementAt(i);
                int px = creature.posX / constants26[23];
                int py = creature.posY / constants26[23];

                if (creature.altShotPower < Player.getInstance().level - constants26[4]) {
                    g.setColor(constants26[248]);
                } else if (creature.altShotPower > Player.getInstance().level + constants26[4]) {
                    g.setColor(constants26[249]);
                } else {
                    g.setColor(constants26[250]);
                }

                // A small square centred on the point, found by stepping back constants26[2] on
                // each axis; the blinking member squares use a larger outer square with the same
                // inner square.
                g.fillRectScaled(this.centerX + px - constants26[2], this.centerY + py - constants26[2], constants26[6], constants26[6]);
            }

            // Other players, blinking
            for (int j = constants26[0]; j < GameWorld.members.size(); j++) {
                Creature2 entry = (Creature2) GameWorld.members.elementAt(j);
                // Entries without an owner are skipped, and so is the player's own entry, which is
                // drawn separately at the end.
                if (entry.owner != null && entry.owner != Player.getInstance()) {
                    int px = entry.owner.worldX / constants26[23];
                    int py = entry.owner.worldY / constants26[23];

                    // Shown only while frameCounter modulo constants26[19] is below
                    // constants26[16], so other players blink for part of each cycle.
                    if (MainGameCanvas.frameCounter % constants26[19] < constants26[16]) {
                        g.setColor(constants26[251]);
                        g.fillRectScaled(this.centerX + px - constants26[4], this.centerY + py - constants26[4], constants26[10], constants26[10]);

                        g.setColor(constants26[252]);
                        g.fillRectScaled(this.centerX + px - constants26[2], this.centerY + py - constants26[2], constants26[6], constants26[6]);
                    }
                }
            }

            // Waypoints with a marker
            GameWorld.getInstance();
            GameWorld.refreshWaypoints();
            for (int k = constants26[0]; k < GameWorld.waypoints.size(); k++) {
                Waypoint obj = (Waypoint) GameWorld.waypoints.elementAt(k);
                int px = obj.mapX / constants26[23];
                int py = obj.mapY / constants26[23];

                g.setColor(constants26[251]);
                g.fillRectScaled(this.centerX + px - constants26[4], this.centerY + py - constants26[4], constants26[10], constants26[10]);

                g.setColor(constants26[252]);
                g.fillRectScaled(this.centerX + px - constants26[2], this.centerY + py - constants26[2], constants26[6], constants26[6]);

                // Each waypoint also gets the pointer image and sets the flag, so even one
                // waypoint moves the id label and shows the hint instead of the map label.
                g.drawImageScaled(pointerImage, this.centerX + px, this.centerY + py, constants26[6]);

                showSpinner = constants26[2];
            }

            // Route centers, blinking
            for (int l = constants26[0]; l < GameMap.objectList.size(); l = (byte) (l + constants26[2])) {
                Route route = (Route) GameMap.objectList.elementAt(l);
                int px = (route.x1 + route.x2) / constants26[4] / constants26[23];
                int py = (route.y1 + route.y2) / constants26[4] / constants26[23];
                if (MainGameCanvas.frameCounter % constants26[19] < constants26[16]) {
                    g.setColor(constants26[0]);
                    g.fillRectScaled(this.centerX + px - constants26[4], this.centerY + py - constants26[4], constants26[10], constants26[10]);

                    g.setColor(constants26[251]);
                    g.fillRectScaled(this.centerX + px - constants26[2], this.centerY + py - constants26[2], constants26[6], constants26[6]);
                }
            }

            // The player's own position
            int playerPx = Player.getInstance().worldX / constants26[23];
            int playerPy = Player.getInstance().worldY / constants26[23];
            g.setColor(constants26[251]);
            g.fillRectScaled(this.centerX + playerPx - constants26[4], this.centerY + playerPy - constants26[4], constants26[10], constants26[10]);

            if (MainGameCanvas.frameCounter % constants26[19] > constants26[10]) {
                g.setColor(constants26[253]);
                g.fillRectScaled(this.centerX + playerPx - constants26[2], this.centerY + playerPy - constants26[2], constants26[6], constants26[6]);
            }

            // Cursor
            g.drawImageScaled(overlayImage, cameraX - constants26[4], cameraY, constants26[0]);
            // Subtracting the current origin returns to screen coordinates, however much the
            // origin was moved above, so the base screen's commands are not scrolled.
            g.translateScaled(-g.getOriginX(), -g.getOriginY());

            super.paint(g);

            // The map label appears at the bottom only when no waypoint was drawn; otherwise the
            // hint at the end of paint takes its place.
            if (showSpinner == 0) {
                BitmapFont.labelFont.drawString(g, GameMap.mapLabel, constants26[19], MainGameCanvas.screenHeight - constants26[33], constants26[0]);
            }
        } else {
            // Background, centered on the axes where the screen is larger
            if (MainGameCanvas.screenWidth > backgroundWidth && MainGameCanvas.screenHeight > backgroundHeight) {
                g.drawImageScaled(backgroundImage, MainGameCanvas.tileWidth, MainGameCanvas.tileHeight, ObjectTables.anchorCenter);
            } else if (MainGameCanvas.screenWidth > backgroundWidth) {
                g.drawImageScaled(backgroundImage, MainGameCanvas.tileWidth, constants26[0], ObjectTables.rowCount);
            } else if (MainGameCanvas.screenHeight > backgroundHeight) {
                g.drawImageScaled(backgroundImage, constants26[0], MainGameCanvas.tileHeight, ObjectTables.anchorLeftCenter);
            } else {
                g.drawImageScaled(backgroundImage, constants26[0], constants26[0], constants26[0]);
            }

            // Guards every later use of currentMapId as an index into labelNames and the node
            // tables; when it is out of range, no labels, link markers or selected label are
            // drawn.
            if (GameMap.currentMapId < GameMap.labelNames.length && GameMap.currentMapId >= 0) {

                // Label alignment: 0 near the left edge, 1 near the right edge, 2 otherwise
                int labelAlign = constants26[0];
                // Skips map ids whose node matches the no-node value on both axes, so no spinner
                // or current label is drawn for them.
                if (nodeX[GameMap.currentMapId] != constants26[2] || nodeY[GameMap.currentMapId] != constants26[2]) {
                    if (nodeX[GameMap.currentMapId] < constants26[147]) {
                        labelAlign = constants26[0];
                    } else if (nodeX[GameMap.currentMapId] > constants26[254]) {
                        labelAlign = constants26[2];
                    } else {
                        labelAlign = constants26[4];
                    }

                    MainGameCanvas.paintSpinner(nodeX[GameMap.currentMapId] + offsetX, nodeY[GameMap.currentMapId] + offsetY, g, constants26[0] != 0);
                }

                // Records the y of the first label drawn, without the offset, so the selected
                // node's label can be moved off it further down.
                int labelBaseY = constants26[0];
                // A hovered node takes over the first label slot from the current map, and its
                // pointer image sets the flag used for the hint.
                if (hoveredIndex >= 0) {
                    int hoveredAlign;
                    if (nodeX[hoveredIndex] < constants26[147]) {
                        hoveredAlign = constants26[0];
                    } else if (nodeX[hoveredIndex] > constants26[254]) {
                        hoveredAlign = constants26[2];
                    } else {
                        hoveredAlign = constants26[4];
                    }

                    BitmapFont.labelFont.drawStringWithOutline(g, GameMap.labelNames[hoveredIndex], nodeX[hoveredIndex] + offsetX, nodeY[hoveredIndex] + offsetY - constants26[39], hoveredAlign, BitmapFont.outlineColor);

                    g.drawImageScaled(pointerImage, nodeX[hoveredIndex] + offsetX, nodeY[hoveredIndex] + offsetY, constants26[6]);
                    showSpinner = constants26[2];
                    labelBaseY = nodeY[hoveredIndex] - constants26[39];
                } else if (nodeX[GameMap.currentMapId] != constants26[2] || nodeY[GameMap.currentMapId] != constants26[2]) {
                    labelBaseY = nodeY[GameMap.currentMapId] - constants26[39];

                    BitmapFont.highlightFont.drawStringWithOutline(g, GameMap.labelNames[GameMap.currentMapId], nodeX[GameMap.currentMapId] + offsetX, nodeY[GameMap.currentMapId] + offsetY - constants26[39], labelAlign, BitmapFont.outlineColor);
                }

                // Markers on the player's linked maps
                for (int m = constants26[0]; m < Player.getInstance().links.size(); m++) {
                    Link link = (Link) Player.getInstance().links.elementAt(m);
                    if (link.mapIndex >= 0 && link.mapIndex < nodeX.length) {
                        g.drawImageScaled(pointerImage, nodeX[link.mapIndex] + offsetX, nodeY[link.mapIndex] + offsetY, constants26[6]);
                    }
                }

                // Label of the node under the cursor
                if (selectedIndex >= 0
                        && (hoveredIndex < 0 && GameMap.currentMapId != selectedIndex
                                || hoveredIndex >= 0 && selectedIndex != hoveredIndex)) {
                    int destAlign;
                    if (nodeX[selectedIndex] < constants26[147]) {
                        destAlign = constants26[0];
                    } else if (nodeX[selectedIndex] > constants26[254]) {
                        destAlign = constants26[2];
                    } else {
                        destAlign = constants26[4];
                    }

                    int labelX = nodeX[selectedIndex];
                    int labelY = nodeY[selectedIndex] - constants26[39];

                    // Move the label away from the one drawn before
                    if (labelY > labelBaseY && labelY - labelBaseY < constants26[58]) {
                        labelY += 40;
                    }
                    if (labelY < labelBaseY && labelBaseY - labelY < constants26[39]) {
                        labelY -= 5;
                    }

                    BitmapFont.highlightFont.drawStringWithOutline(g, GameMap.labelNames[selectedIndex], labelX + offsetX, labelY + offsetY, destAlign, BitmapFont.outlineColor);
                }
            }

            // Cursor
            g.drawImageScaled(overlayImage, cameraX - constants26[4], cameraY, constants26[0]);

            // Undo the translation before drawing the screen UI
            g.translateScaled(-g.getOriginX(), -g.getOriginY());
            super.paint(g);
        }

        // The test is greater than zero, so node index 0 and the negative sentinel both skip this
        // line.
        if (selectedIndex > 0) {
            int idLabelY;
            // When the hint is shown, the id label moves lower so it does not overlap the hint
            // drawn near the top.
            if (showSpinner != 0) {
                idLabelY = constants26[35];
            } else {
                idLabelY = constants26[10];
            }
            BitmapFont.highlightFont.drawStringWithOutline(g, new StringBuilder(TextDecoder.decodeString("")).append(selectedIndex).toString(), constants26[10], idLabelY, constants26[0], BitmapFont.outlineColor);
        }

        if (showSpinner != 0) {
            // Drawn after the origin reset, so the hint stays fixed at the top-left of the screen
            // while the map scrolls.
            g.drawImageScaled(pointerImage, constants26[19], constants26[19], constants26[6]);
            BitmapFont.labelFont.drawString(g, Texts.selectHint, constants26[39], constants26[10], constants26[0]);
        }
    }

    @Override
    public final void handleInput() {
        super.handleInput();

        frameTick += constants26[2];
        if (frameTick > constants26[255]) {
            frameTick = constants26[0];
        }

        // Smooth scrolling towards the target, with 4 fractional bits
        if (scrollX != targetX || scrollY != targetY) {
            // Shift binds looser than subtraction, so the whole remaining distance is shifted. The
            // step therefore shrinks as the view nears its target, easing out.
            velocityX = targetX - scrollX << constants26[2];
            velocityY = targetY - scrollY << constants26[2];

            fracX += velocityX;
            // The arithmetic right shift takes the whole-pixel part of the accumulator, rounding
            // down even for negative distances. The mask then keeps the low remainder non-negative
            // for the next frame.
            scrollX += fracX >> constants26[8];
            fracX &= constants26[29];

            fracY += velocityY;
            scrollY += fracY >> constants26[8];
            fracY &= constants26[29];

            // The scroll is clamped after each step, so a target outside the range stops the view
            // at the edge rather than past it.
            if (scrollX < 0) {
                scrollX = constants26[0];
            }
            if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
            }
            if (scrollY < 0) {
                scrollY = constants26[0];
            }
            if (scrollY > maxScrollY) {
                scrollY = maxScrollY;
            }
        }

        // Keys 2, 8, 4 and 6 move the cursor up, down, left and right
        int scrolled = constants26[0];
        if (MainGameCanvas.keysDown[constants26[4]]) {
            cameraY -= constants26[8];
            if (cameraY < offsetY - constants26[19]) {
                cameraY = offsetY - constants26[19];
            }
            scrolled = constants26[2];
        }
        if (MainGameCanvas.keysDown[constants26[16]]) {
            cameraY += constants26[8];
            if (cameraY > limitY) {
                cameraY = limitY;
            }
            scrolled = constants26[2];
        }
        if (MainGameCanvas.keysDown[constants26[8]]) {
            cameraX -= constants26[8];
            if (cameraX < offsetX - constants26[19]) {
                cameraX = offsetX - constants26[19];
            }
            scrolled = constants26[2];
        }
        if (MainGameCanvas.keysDown[constants26[12]]) {
            cameraX += constants26[8];
            if (cameraX > limitX) {
                cameraX = limitX;
            }
            scrolled = constants26[2];
        }
        // Only a cursor that moved retargets the scroll and searches. A held key runs a search
        // every frame, so two frames in a row inside the same node's box request travel to it.
        if (scrolled != 0) {
            targetX = cameraX - MainGameCanvas.tileWidth;
            targetY = cameraY - MainGameCanvas.tileHeight;
            findNearestNode();
        }

        GameWorld.getInstance();
        hoveredIndex = GameWorld.getHoveredMapIndex();

        // Touch: press starts a drag, moving drags the view
        if (MainGameCanvas.tapped && MainGameCanvas.pointerY < MainGameCanvas.screenHeight - Screen.buttonHeight) {
            MainGameCanvas.tapped = constants26[0] != 0;
            dragging = constants26[2] != 0;
            dragStartX = MainGameCanvas.pointerX;
            dragStartY = MainGameCanvas.pointerY;
        } else if (MainGameCanvas.dragging && dragging) {
            // The target moves against the pointer so the map follows the finger: a pointer moving
            // 12 right lowers targetX by 12, within the scroll range.
            targetX -= MainGameCanvas.pointerX - dragStartX;
            targetY -= MainGameCanvas.pointerY - dragStartY;

            if (targetX < 0) {
                targetX = constants26[0];
            }
            if (targetY < 0) {
                targetY = constants26[0];
            }
            if (targetX > maxScrollX) {
                targetX = maxScrollX;
            }
            if (targetY > maxScrollY) {
                targetY = maxScrollY;
            }

            // Dragging sets the scroll directly, skipping the easing, so the view follows the
            // pointer without lag.
            scrollX = targetX;
            scrollY = targetY;

            dragStartX = MainGameCanvas.pointerX;
            dragStartY = MainGameCanvas.pointerY;
        }

        // Release without much movement moves the cursor to the tapped point
        if (MainGameCanvas.released) {
            // The total movement from press to release tells a tap from a drag; only when both
            // axes moved less than constants26[19] is it a tap.
            int dx = MainGameCanvas.pressX - MainGameCanvas.pointerX;
            int dy = MainGameCanvas.pressY - MainGameCanvas.pointerY;

            if (MathUtil.abs(dx) < constants26[19] && MathUtil.abs(dy) < constants26[19]) {
                // The tap is turned into map coordinates by adding the scroll position and taking
                // off constants26[16]. The search then works exactly as for a key move, so tapping
                // the same node twice requests travel.
                cameraX = scrollX + MainGameCanvas.pressX - constants26[16];
                cameraY = scrollY + MainGameCanvas.pressY - constants26[16];
                findNearestNode();
            }

            // Every release ends the drag and clears the flag, whether or not it was treated as a
            // tap.
            dragging = constants26[0] != 0;
            MainGameCanvas.released = constants26[0] != 0;
        }

        // Lay out the three commands in a row on wide touch screens
        if (MainGameCanvas.pointerEnabled && MainGameCanvas.screenWidth >= constants26[256]) {
            if (this.leftCommand != null) {
                this.leftCommand.posX = MainGameCanvas.screenWidth / constants26[4] - constants26[193];
            }
            this.centerCommand.posX = MainGameCanvas.screenWidth / constants26[4] - constants26[66];
            this.rightCommand.posX = MainGameCanvas.screenWidth / constants26[4] + constants26[138];

            MenuItem item = this.leftCommand;
            MenuItem item2 = this.centerCommand;
            MenuItem item3 = this.rightCommand;
            int cmdY = MainGameCanvas.screenHeight - constants26[51];
            item3.posY = cmdY;
            item2.posY = cmdY;
            if (item != null) {
                item.posY = cmdY;
            }
        }
    }

    // Selects the first node within 10 pixels of the cursor; selecting the same
    // node as the previous search requests travel to it.
    private static void findNearestNode() {
        // The previous result is saved before the search, so a repeat is detected by comparing
        // with the search just before this one.
        previousIndex = selectedIndex;
        // If no node lies close enough, selectedIndex keeps this sentinel, which paint's checks
        // treat as no selection.
        selectedIndex = constants26[245];

        int idx = constants26[0];
        // A linear scan over every map id; the first node within constants26[19] on both axes
        // wins, so overlapping nodes resolve to the lower index.
        while (idx < nodeX.length) {
            if (MathUtil.abs(cameraX - (nodeX[idx] + offsetX)) < constants26[19]
                    && MathUtil.abs(cameraY - (nodeY[idx] + offsetY)) < constants26[19]) {
                selectedIndex = idx;

                // The sentinel check stops the empty case from matching. After a travel request
                // both fields are reset, so the next request needs two more hits on a node.
                if (previousIndex != constants26[245]
                        && previousIndex == selectedIndex) {
                    // The travel request goes out from inside the search, which can run in layout
                    // during activate, in key handling or on a tap.
                    GameClient.getInstance().requestTravel(selectedIndex);
                    previousIndex = constants26[245];
                    selectedIndex = constants26[245];
                    return;
                }
                break;
            }
            idx++;
        }
    }

    // 1000: back to the game, 1001: switch between the two views,
    // 14004: start a task for the selected node
    @Override
    public final void accept(int commandId, Object meta) {
        // Command ids are matched as literals here, so they must stay in step with the ids given
        // to the MenuItem commands.
        switch (commandId) {
            case 1000:
                // A player with no health, or in state constants26[27], gets the world's menu
                // command on this screen's centre slot and has health set to exactly zero before
                // the world screen is activated.
                if (Player.getInstance().health <= 0
                        || Player.getInstance().state == constants26[27]) {
                    this.centerCommand = GameWorld.getInstance().menuCommand;
                    Player.getInstance().health = constants26[0];
                }
                GameWorld.getInstance().activate();
                return;
            case 1001:
                // layout must follow the change, because the commands, scroll range, cursor bounds
                // and cursor start all depend on the chosen view.
                this.useAltLayout = this.useAltLayout ? (constants26[0] & 1) != 0 : (constants26[2] & 1) != 0;
                this.layout();
                return;
            case 14004:
                // The task gets selectedIndex as it is at the moment of the command, which may be
                // the no-selection sentinel, and runs on its own thread so this screen's input and
                // painting go on meanwhile.
                new Thread(new CleanupTask(selectedIndex)).start();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the array with a fresh table of 257 ints on each call. Each entry is a constant int
     * expression, so the values do not depend on any runtime state.
     */
    private static void initConstants19() {
        constants26 = new int[257];
        constants26[0] = (7 ^ 0x2c) << " ".length() & ~((1 ^ 0x2a) << " ".length());
        constants26[1] = 15 + 191 - 76 + 63;
        constants26[2] = " ".length();
        constants26[3] = (0x8e ^ 0xa9) << (" ".length() << " ".length());
        constants26[4] = " ".length() << " ".length();
        constants26[5] = (0x41 ^ 0x62) << (" ".length() << " ".length());
        constants26[6] = "   ".length();
        constants26[7] = (0x56 ^ 1) << " ".length();
        constants26[8] = " ".length() << (" ".length() << " ".length());
        constants26[9] = (0x16 ^ 0x27) << (" ".length() << " ".length());
        constants26[10] = 0x2a ^ 0x2f;
        constants26[11] = 160 + 121 - 277 + 191;
        constants26[12] = "   ".length() << " ".length();
        constants26[13] = 0x44 ^ 0x39;
        constants26[14] = 0x47 ^ 0x40;
        constants26[15] = (0x81 ^ 0xa4) << (" ".length() << " ".length());
        constants26[16] = " ".length() << "   ".length();
        constants26[17] = 0x56 ^ 0x5f;
        constants26[18] = 54 + 94 - 36 + 61;
        constants26[19] = (4 ^ 1) << " ".length();
        constants26[20] = 123 + 88 - 56 + 44;
        constants26[21] = 0x43 ^ 0x48;
        constants26[22] = 15 + 73 - -109 + 6;
        constants26[23] = "   ".length() << (" ".length() << " ".length());
        constants26[24] = (0x30 ^ 0x5f) << " ".length();
        constants26[25] = 0x59 ^ 0x54;
        constants26[26] = (0xb ^ 0x2a) << "   ".length();
        constants26[27] = (0x6c ^ 0x6b) << " ".length();
        constants26[28] = 153 + 104 - 117 + 143;
        constants26[29] = 0xb7 ^ 0xb8;
        constants26[30] = 250 + 246 - 372 + 153;
        constants26[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants26[32] = 28 + 97 - -11 + 13 << " ".length();
        constants26[33] = 4 ^ 0x15;
        constants26[34] = 59 + 33 - -92 + 123;
        constants26[35] = (0x3d ^ 0x34) << " ".length();
        constants26[36] = 237 + 290 - 320 + 104;
        constants26[37] = 0x39 ^ 0x2a;
        constants26[38] = 240 + 104 - 41 + 12;
        constants26[39] = (0xb3 ^ 0xb6) << (" ".length() << " ".length());
        constants26[40] = (0x37 ^ 0x2a) << (" ".length() << " ".length());
        constants26[41] = 7 ^ 0x12;
        constants26[42] = (0x8a ^ 0xa7) << " ".length();
        constants26[43] = (0x52 ^ 0x59) << " ".length();
        constants26[44] = 0xb7 ^ 0x8c;
        constants26[45] = 0x63 ^ 0x74;
        constants26[46] = 0x5f ^ 0x40;
        constants26[47] = "   ".length() << "   ".length();
        constants26[48] = (0xa7 ^ 0x98) << (" ".length() << " ".length());
        constants26[49] = 0x50 ^ 0x49;
        constants26[50] = 0x55 ^ 0x62;
        constants26[51] = (0xcd ^ 0xc0) << " ".length();
        constants26[52] = 0xee ^ 0xbf;
        constants26[53] = 0x56 ^ 0x4d;
        constants26[54] = 0x5b ^ 0x34;
        constants26[55] = (0x28 ^ 0x2f) << (" ".length() << " ".length());
        constants26[56] = 0x21 ^ 0x3c;
        constants26[57] = 177 + 14 - 163 + 159;
        constants26[58] = (0x9f ^ 0x90) << " ".length();
        constants26[59] = 103 + 200 - 121 + 37;
        constants26[60] = 185 + 127 - 146 + 87;
        constants26[61] = " ".length() << (0xb6 ^ 0xb3);
        constants26[62] = 64 + 15 - 18 + 78 << " ".length();
        constants26[63] = 0x55 ^ 0x74;
        constants26[64] = (0x2e ^ 0x3d) << (" ".length() << (" ".length() << " ".length()));
        constants26[65] = (0x97 ^ 0x86) << " ".length();
        constants26[66] = 0x5d ^ 0x7e;
        constants26[67] = 93 + 20 - -34 + 8 << " ".length();
        constants26[68] = (0xae ^ 0xa7) << (" ".length() << " ".length());
        constants26[69] = (0x69 ^ 0x2e) << (" ".length() << " ".length());
        constants26[70] = 0x8f ^ 0xaa;
        constants26[71] = 59 + 247 - 149 + 152;
        constants26[72] = (0x9a ^ 0x89) << " ".length();
        constants26[73] = 70 + 85 - 40 + 32 << " ".length();
        constants26[74] = 0x32 ^ 0x15;
        constants26[75] = (0x28 ^ 0x37) << " ".length();
        constants26[76] = (4 ^ 1) << "   ".length();
        constants26[77] = (0xad ^ 0xba) << (" ".length() << " ".length());
        constants26[78] = 0x25 ^ 0xc;
        constants26[79] = 0xb7 ^ 0xc2;
        constants26[80] = (0xd7 ^ 0xc2) << " ".length();
        constants26[81] = 0xd4 ^ 0xb7;
        constants26[82] = 0x8b ^ 0xa0;
        constants26[83] = (0xf6 ^ 0xb5) << " ".length();
        constants26[84] = (0x63 ^ 0x68) << (" ".length() << " ".length());
        constants26[85] = (0xe0 ^ 0xad) << " ".length();
        constants26[86] = 0x24 ^ 9;
        constants26[87] = 107 + 112 - 57 + 13;
        constants26[88] = (0x3c ^ 0x2b) << " ".length();
        constants26[89] = 9 ^ 0x26;
        constants26[90] = (0x98 ^ 0x95) << (" ".length() << " ".length());
        constants26[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants26[92] = 0xaa ^ 0x9b;
        constants26[93] = (0x7e ^ 0x59) << " ".length();
        constants26[94] = (0x3b ^ 0x22) << " ".length();
        constants26[95] = 0x10 ^ 0x23;
        constants26[96] = (0x28 ^ 1) << " ".length();
        constants26[97] = (0xbd ^ 0x84) << " ".length();
        constants26[98] = 0xae ^ 0x9b;
        constants26[99] = 142 + 8 - 62 + 91;
        constants26[100] = (0x18 ^ 3) << " ".length();
        constants26[101] = (0x55 ^ 0x1a) << " ".length();
        constants26[102] = (0x44 ^ 3) << " ".length();
        constants26[103] = (0xa1 ^ 0xa6) << "   ".length();
        constants26[104] = 0xd ^ 0x34;
        constants26[105] = 112 + 31 - -43 + 29;
        constants26[106] = (0x6c ^ 0x71) << " ".length();
        constants26[107] = 260 + 162 - 335 + 204;
        constants26[108] = (0x6d ^ 0x14) << " ".length();
        constants26[109] = (0x79 ^ 0x76) << (" ".length() << " ".length());
        constants26[110] = 113 + 141 - 221 + 114;
        constants26[111] = 0x44 ^ 0x79;
        constants26[112] = 59 + 252 - 277 + 267;
        constants26[113] = 0xf1 ^ 0xb6;
        constants26[114] = 0x5f ^ 0x60;
        constants26[115] = " ".length() << ("   ".length() << " ".length());
        constants26[116] = 0xcf ^ 0x8e;
        constants26[117] = (0x14 ^ 0x2b) << " ".length();
        constants26[118] = (0x24 ^ 5) << " ".length();
        constants26[119] = 187 + 184 - 134 + 68;
        constants26[120] = 0x21 ^ 0x62;
        constants26[121] = 97 + 28 - 41 + 59 << " ".length();
        constants26[122] = (0x17 ^ 6) << (" ".length() << " ".length());
        constants26[123] = 0x59 ^ 0x1c;
        constants26[124] = (0x5b ^ 0x78) << " ".length();
        constants26[125] = (0x69 ^ 0x60) << "   ".length();
        constants26[126] = 0xa ^ 0x43;
        constants26[127] = (0xb4 ^ 0x91) << " ".length();
        constants26[128] = 0x79 ^ 0x32;
        constants26[129] = (9 ^ 0x1a) << (" ".length() << " ".length());
        constants26[130] = 0xd9 ^ 0x94;
        constants26[131] = 0x37 ^ 0x78;
        constants26[132] = (0xb8 ^ 0xbd) << (" ".length() << (" ".length() << " ".length()));
        constants26[133] = 0xb ^ 0x58;
        constants26[134] = (0x78 ^ 0x6d) << (" ".length() << " ".length());
        constants26[135] = 0x3b ^ 0x6e;
        constants26[136] = (0x69 ^ 0x42) << " ".length();
        constants26[137] = 0xc8 ^ 0x9f;
        constants26[138] = (0xbc ^ 0xb7) << "   ".length();
        constants26[139] = 0xcb ^ 0x92;
        constants26[140] = 0xe6 ^ 0xbd;
        constants26[141] = 0x74 ^ 0x29;
        constants26[142] = (0x1e ^ 0x31) << " ".length();
        constants26[143] = 0x46 ^ 0x19;
        constants26[144] = "   ".length() << (0x6c ^ 0x69);
        constants26[145] = 2 ^ 0x63;
        constants26[146] = (0x81 ^ 0xb0) << " ".length();
        constants26[147] = (0x71 ^ 0x68) << (" ".length() << " ".length());
        constants26[148] = 0x40 ^ 0x25;
        constants26[149] = (0x54 ^ 0x67) << " ".length();
        constants26[150] = 0xd1 ^ 0xb6;
        constants26[151] = (0xc8 ^ 0xc5) << "   ".length();
        constants26[152] = 0xb ^ 0x62;
        constants26[153] = (0x24 ^ 0x11) << " ".length();
        constants26[154] = 0xdc ^ 0xb7;
        constants26[155] = (0x66 ^ 0x7d) << (" ".length() << " ".length());
        constants26[156] = 5 ^ 0x68;
        constants26[157] = (0xad ^ 0x9a) << " ".length();
        constants26[158] = (0x73 ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
        constants26[159] = 0x44 ^ 0x35;
        constants26[160] = 0x35 ^ 0x46;
        constants26[161] = (0xae ^ 0x95) << " ".length();
        constants26[162] = 0x29 ^ 0x5e;
        constants26[163] = (0x4a ^ 0x45) << "   ".length();
        constants26[164] = 0xd7 ^ 0xae;
        constants26[165] = (0x6a ^ 0x57) << " ".length();
        constants26[166] = 0x6f ^ 0x14;
        constants26[167] = (0x93 ^ 0x8c) << (" ".length() << " ".length());
        constants26[168] = 80 + 110 - 155 + 92;
        constants26[169] = " ".length() << (7 ^ 0);
        constants26[170] = 19 + 6 - -42 + 62;
        constants26[171] = (0x46 ^ 7) << " ".length();
        constants26[172] = 23 + 130 - 44 + 22;
        constants26[173] = (0xe6 ^ 0xc7) << (" ".length() << " ".length());
        constants26[174] = 14 + 78 - 50 + 91;
        constants26[175] = 99 + 117 - 196 + 115;
        constants26[176] = (0x98 ^ 0x89) << "   ".length();
        constants26[177] = 6 + 13 - -59 + 59;
        constants26[178] = (0x42 ^ 7) << " ".length();
        constants26[179] = 98 + 110 - 120 + 51;
        constants26[180] = 20 + 98 - 63 + 86;
        constants26[181] = 38 + 132 - 30 + 3;
        constants26[182] = (0x41 ^ 0x48) << (" ".length() << (" ".length() << " ".length()));
        constants26[183] = 108 + 132 - 224 + 129;
        constants26[184] = (0x72 ^ 0x3b) << " ".length();
        constants26[185] = 126 + 92 - 99 + 30;
        constants26[186] = (0x72 ^ 0x39) << " ".length();
        constants26[187] = 92 + 44 - -14 + 1;
        constants26[188] = (3 ^ 0x10) << "   ".length();
        constants26[189] = 97 + 111 - 122 + 67;
        constants26[190] = 134 + 69 - 166 + 118;
        constants26[191] = 151 + 87 - 230 + 149;
        constants26[192] = 158 + 139 - 244 + 106;
        constants26[193] = (0x64 ^ 0x61) << (0x95 ^ 0x90);
        constants26[194] = 31 + 29 - -7 + 94;
        constants26[195] = (0xe9 ^ 0xb8) << " ".length();
        constants26[196] = 61 + 123 - 25 + 4;
        constants26[197] = (0x2b ^ 2) << (" ".length() << " ".length());
        constants26[198] = 23 + 64 - -75 + 3;
        constants26[199] = (0x5e ^ 0xd) << " ".length();
        constants26[200] = 98 + 15 - -4 + 50;
        constants26[201] = (0x71 ^ 0x64) << "   ".length();
        constants26[202] = 56 + 110 - 43 + 46;
        constants26[203] = (0x7d ^ 0x28) << " ".length();
        constants26[204] = 167 + 95 - 213 + 122;
        constants26[205] = (0x53 ^ 0x78) << (" ".length() << " ".length());
        constants26[206] = (0xcc ^ 0xc7) << (" ".length() << (" ".length() << " ".length()));
        constants26[207] = 99 + 168 - 97 + 7;
        constants26[208] = (0xd3 ^ 0x8a) << " ".length();
        constants26[209] = (0x66 ^ 0x4b) << (" ".length() << " ".length());
        constants26[210] = 37 + 122 - 85 + 107;
        constants26[211] = (0x6a ^ 0x31) << " ".length();
        constants26[212] = 132 + 137 - 180 + 94;
        constants26[213] = (0x29 ^ 0x3e) << "   ".length();
        constants26[214] = 44 + 145 - 93 + 89;
        constants26[215] = (9 ^ 0x54) << " ".length();
        constants26[216] = (0x79 ^ 0x56) << (" ".length() << " ".length());
        constants26[217] = 17 + 181 - 92 + 83;
        constants26[218] = (0x53 ^ 0xc) << " ".length();
        constants26[219] = 76 + 66 - 75 + 124;
        constants26[220] = "   ".length() << ("   ".length() << " ".length());
        constants26[221] = (0x26 ^ 0x3d) << "   ".length();
        constants26[222] = (0xb5 ^ 0xaa) << "   ".length();
        constants26[223] = 9 + 56 - -19 + 181;
        constants26[224] = (0xd ^ 0x48) << (" ".length() << " ".length());
        constants26[225] = (0xdd ^ 0x9c) << (" ".length() << " ".length());
        constants26[226] = (0x8a ^ 0x97) << "   ".length();
        constants26[227] = (9 ^ 0x3a) << (" ".length() << " ".length());
        constants26[228] = (0xb7 ^ 0xba) << (" ".length() << (" ".length() << " ".length()));
        constants26[229] = 80 + 26 - -67 + 48;
        constants26[230] = (9 ^ 0x3e) << (" ".length() << " ".length());
        constants26[231] = 9 + 88 - 35 + 155;
        constants26[232] = (0x68 ^ 0x13) << " ".length();
        constants26[233] = (0x35 ^ 8) << (" ".length() << " ".length());
        constants26[234] = (0xd1 ^ 0xac) << " ".length();
        constants26[235] = 155 + 254 - 166 + 20;
        constants26[236] = 44 + 104 - 74 + 57 << " ".length();
        constants26[237] = 63 + 99 - -65 + 14;
        constants26[238] = (0x81 ^ 0x8e) << (" ".length() << (" ".length() << " ".length()));
        constants26[239] = 64 + 188 - 181 + 126;
        constants26[240] = 88 + 157 - 110 + 88;
        constants26[241] = 140 + 17 - 131 + 213;
        constants26[242] = (0xf0 ^ 0x8d) << "   ".length();
        constants26[243] = 836 + 726 - 1409 + 848;
        constants26[244] = 2476 + 2726 - 4690 + 2989 << (" ".length() << " ".length());
        constants26[245] = -" ".length();
        constants26[246] = (0x34 ^ 0x61) << (" ".length() << " ".length());
        constants26[247] = 74 + 119 - 75 + 47 << " ".length();
        constants26[248] = 4614458 + 2288979 - 2424195 + 1113163 << " ".length();
        constants26[249] = 165 + 156 - 293 + 227 << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants26[250] = 6918 + 52702 - 10823 + 16738 << (" ".length() << "   ".length());
        constants26[251] = 2271038 + 476266 - -8836806 + 5193105;
        constants26[252] = 86 + 134 - 141 + 176 << (" ".length() << "   ".length());
        constants26[253] = 59 + 87 - -89 + 20;
        constants26[254] = (0x1b ^ 2) << "   ".length();
        constants26[255] = 282 + 320 - 395 + 418 << (" ".length() << (" ".length() << " ".length()));
        constants26[256] = (0x67 ^ 0x62) << ("   ".length() << " ".length());
    }

    /**
     * Reset all static fields to their default values.
     */
    public static void clears() {
        // Returns every static field to its Java default. Afterwards constants26, nodeX and nodeY
        // are null, so cinitclone must run again before getInstance, activate, layout or paint.
        instance = null;
        backgroundImage = null;
        pointerImage = null;
        overlayImage = null;

        backgroundWidth = 0;
        backgroundHeight = 0;

        cameraX = 0;
        cameraY = 0;

        // Both selection fields become zero here, not the constants26[245] value the constructor
        // and findNearestNode use.
        selectedIndex = 0;
        frameTick = 0;

        targetX = 0;
        targetY = 0;

        velocityX = 0;
        velocityY = 0;

        fracX = 0;
        fracY = 0;

        scrollX = 0;
        scrollY = 0;

        maxScrollX = 0;
        maxScrollY = 0;

        hoveredIndex = 0;

        offsetX = 0;
        offsetY = 0;

        nodeX = null;
        nodeY = null;

        previousIndex = 0;

        // The constructor, the instance initialiser and nearly every method read this table, so
        // dropping it affects every other member until cinitclone refills it.
        constants26 = null;
    }
}
