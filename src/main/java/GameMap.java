/*
 * Holds one loaded map as shared static state and builds everything drawn or searched from it.
 * That covers per-cell flag bits, play-view tile drawing, a prerendered overview map with easing
 * scroll and blips, tile-snapping searches, and a route search that walks the player across linked
 * maps. A map becomes usable in a fixed order: loadMapHeader reads its size and cell codes from
 * mapData, loadTileSheet picks the strips for layerIndex, and buildTileFlags turns codes into flag
 * bits and paints mapImage; the draw methods and pixel lookups read those arrays afterwards. Every
 * tile code, flag mask, map id and colour is read from constantPool, which the static initializer
 * fills through cinitclone, so after clears nothing works until cinitclone runs again.
 * followPathTo blocks its caller in waitForFrame until notifyFrame is called or ten seconds pass.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class GameMap {

    /**
     * Map size in cells, read as one unsigned byte each by loadMapHeader, so each lies in 0..255.
     * Cell (col, row) lives at flat index row * mapWidth + col in both tileCodes and tileFlags,
     * and every lookup below relies on that layout.
     */
    public static int mapWidth;
    public static int mapHeight;

    /**
     * Map size in pixels, set by buildTileFlags as mapWidth * tileSize; with tileSize 24 a
     * 40-cell-wide map gives 960. moveAlongPath and the free-cell searches use these as bounds, so
     * they stay 0 until buildTileFlags has run.
     */
    public static int mapPixelWidth;

    /**
     * While this is 0, findFreeTileX and findFreeTile reject every candidate row because each
     * requires candidateY < mapPixelHeight.
     */
    public static int mapPixelHeight;
    /**
     * Selects the tile set. loadTileSheet indexes tileImages and overlayImages with it, and
     * drawTileLayer and drawMarkers switch their rules on the values 1, 2, 3 and 4
     * (constantPool[4], [2], [9] and [11]). buildTileFlags takes the same four numbers as its mode
     * argument.
     */
    public static int layerIndex;

    /**
     * One code per cell. Drawing uses code minus 1 as the row in a tile strip, so code 0 becomes
     * -1 (constantPool[172]) and is skipped. The array length is whatever followed the two size
     * bytes, which can be longer than mapWidth * mapHeight; the extra entries stay 0.
     */
    public static char[] tileCodes;

    /**
     * Bit set per cell, the same length as tileCodes. buildTileFlags only ORs bits in, so it needs
     * the fresh zeroed array that loadMapHeader allocates. Bit 2 is the walkable bit that the
     * searches test, and bit 512 is toggled at run time by setOccupied and clearOccupied.
     */
    public static int[] tileFlags;

    /**
     * Play-view tile strip for the current layer. Each tile is a tileSize square stacked
     * vertically, so tile t sits at source y = t * tileSize and at x 0.
     */
    private static Image tileImage;

    /**
     * Overview strip for the current layer, with cells of cellSize pixels stacked vertically.
     * buildTileFlags copies from it when it paints mapImage, so it must be set by loadTileSheet
     * first.
     */
    private static Image tileSheet;
    /**
     * Prerendered overview of the whole map at cellSize pixels per cell, times Painter.scale.
     * drawSprites draws it, shifted by scrollX and scrollY when it is larger than the view.
     */
    public static Image mapImage;

    /**
     * Animated strip used for flag-32 cells and for cells beneath them. Its frames sit side by
     * side, 24 pixels apart on x, and the frame is picked from GameCanvas.frameCounter.
     */
    private static Image markerImage;

    /**
     * Animated strip drawn in place of one particular code on layers 2 and 3, using the same
     * four-frame timing as markerImage there.
     */
    private static Image cursorImage;

    /**
     * Two-frame strip drawn over flag-64 cells by drawMarkers on every layer except 4.
     */
    private static Image itemImage;

    /**
     * Drawn whole, unanimated, over every flag-2048 cell by drawMarkers.
     */
    private static Image effectImage;

    /**
     * Replaces itemImage for flag-64 overlays when layerIndex is 4.
     */
    private static Image altEffectImage;

    /**
     * Play-view cell edge in pixels, set to constantPool[0], which is 24, by cinitclone. Every
     * pixel-to-cell conversion divides by it, so it must be non-zero before any pixel lookup.
     */
    public static byte tileSize;
    /**
     * Scratch values for one cell's parallax calculation in drawTileLayer. They are kept as
     * fields, but each is overwritten before it is read, so they carry nothing between cells.
     */
    private static int dxOffset;
    private static int dxRelative;
    private static int relX;
    private static int scaledX;

    public static String mapName;

    public static String mapLabel;

    public static byte flagA;

    public static byte flagB;

    public static byte flagC;

    /**
     * Index of the loaded map. loadMapHeader reads mapData[currentMapId], followPathTo starts its
     * route from it, and the weather, walking, teleport and NPC choices compare it with fixed ids.
     */
    public static short currentMapId;

    public static short startTile;
    /**
     * Overview scroll state per axis. The target is set by centerViewOnPlayer, the current offset
     * is applied in drawSprites, and the velocity keeps its low four bits between frames as a
     * fraction (see smoothScroll). The delta is scratch.
     */
    private static int scrollYTarget;
    private static int scrollY;
    private static int scrollYVelocity;
    private static int scrollYDelta;
    private static int scrollXTarget;
    private static int scrollX;
    private static int scrollXVelocity;
    private static int scrollXDelta;
    /**
     * Overview viewport in screen pixels, set by setViewport. centerViewOnPlayer halves it to
     * centre the player, and drawSprites clamps blips to it.
     */
    public static int viewWidth;
    public static int viewHeight;
    public static int viewX;
    public static int viewY;

    /**
     * Exits of the current map as MapExit rectangles in map pixels. moveAlongPath takes the index
     * that followPathTo found in tileRules[currentMapId], so the two must list the neighbouring
     * maps in the same order.
     */
    public static Vector objectList;

    public static String[] labelNames;

    /**
     * Lookup keyed by the decimal cell index. buildTileFlags gives any cell with an entry bit 2,
     * whatever its code.
     */
    public static StringTable dataA;

    public static StringTable dataB;
    /**
     * Code recorded by buildTileFlags when certain codes appear; most set it to code minus 1, a
     * few to the code itself. drawMarkers fills the rows below the map bottom with it. Only clears
     * resets it, so a map containing none of those codes keeps the previous value.
     */
    private static int lastTileCode;
    /**
     * Overview pixels per cell, 2 from constantPool[2]. With tileSize 24, a world position divided
     * by 12 lands on the same scale: pixel 240 is cell 10, and 240 / 12 = 20 = 10 * 2.
     */
    public static int cellSize;
    public static int counterA;
    public static int counterB;
    public static int counterC;
    public static int counterD;
    public static int counterE;
    public static int counterF;
    /**
     * Two RGB values, set in cinitclone, that drawSprites uses for the two nested frame lines
     * around the overview.
     */
    private static int[] tileLayerIds;
    /**
     * Link list per map id, with room for 999 ids: tileRules[m] lists the maps reachable from m.
     * followPathTo treats each link as cost 1. moveAlongPath relies on a link's position in this
     * list matching its exit's position in objectList.
     */
    private static short[][] tileRules;
    // true while a node has not been settled by the route search
    private static boolean[] visitedFlags;
    /**
     * Hop count from the start map per id. -1 (constantPool[172]) means the id has not been
     * reached yet.
     */
    private static int[] pathCost;
    /**
     * Predecessor id on the best route found so far, or -1 when there is none. The route is
     * rebuilt by following these parents back from the target.
     */
    private static short[] pathParent;

    /**
     * Last target passed to followPathTo; cinitclone sets it to -1.
     */
    public static int targetIndex;

    /**
     * True while followPathTo is stepping through a route. The step loop tests it on each pass, so
     * clearing it from another thread stops travel after the current step.
     */
    public static boolean pathActive;

    /**
     * Set before a wait on monitor. notifyFrame only notifies while it is set, and clears it when
     * it does.
     */
    public static boolean waitingFlag;
    private static Object monitor;
    /**
     * Raw bytes per map id: two size bytes followed by one code per cell. cinitclone loads ids
     * 0..159 from resources, and loadTileData can replace entries or add new ones.
     */
    private static byte[][] mapData;
    /**
     * Play-view strips per layer index. There are five slots, and loadTileImages fills slots 1..4.
     */
    private static Image[] tileImages;
    /**
     * Overview strips per layer index, filled alongside tileImages and handed to tileSheet by
     * loadTileSheet.
     */
    private static Image[] overlayImages;
    /**
     * Table of every small number used in this class, filled by initConstants. All other methods
     * read through it, so it must exist before any of them runs.
     */
    private static int[] constantPool;

    /**
     * Stores the overview viewport rectangle. centerViewOnPlayer, smoothScroll and drawSprites all
     * read it, so call this first.
     */
    public static void setViewport(int x, int y, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        viewX = x;
        viewY = y;
    }

    /**
     * Chooses the overview scroll target so the player sits mid-view. The player's world position
     * divided by 12 gives overview pixels. On x the target is that value minus half the view
     * width, pinned to 0 near the left edge and to mapWidth * cellSize - viewWidth near the right.
     * Example: a 60-cell map (120 overview pixels), view 80 and player x 1200 give 100, which
     * exceeds 120 - 40 = 80, so the target becomes 40. Only the target changes here; smoothScroll
     * moves toward it.
     */
    public static void centerViewOnPlayer() {
        scrollXTarget = Actor.getMyself().x/constantPool[27];
        scrollYTarget = Actor.getMyself().y/constantPool[27];
        // The right-edge test uses a half-view margin but clamps to the full-view limit, so a
        // player anywhere in the last half view pins the scroll to the right end.
        if (scrollXTarget > mapWidth * cellSize - viewWidth / constantPool[2]) {
            scrollXTarget = mapWidth * cellSize - viewWidth;
        } else if (scrollXTarget < viewWidth / constantPool[2]) {
            scrollXTarget = constantPool[1];
        } else {
            scrollXTarget -= (viewWidth / constantPool[2]);
        }
        // On y the top test comes first and the bottom clamp is a separate check after it. For a
        // map shorter than the view the bottom limit is negative, so the target ends up negative.
        if (scrollYTarget < viewHeight / constantPool[2]) {
            scrollYTarget = constantPool[1];
        } else {
            scrollYTarget -= (viewHeight / constantPool[2]);
        }
        if (scrollYTarget > mapHeight * cellSize - viewHeight) {
            scrollYTarget = mapHeight * cellSize - viewHeight;
        }
    }

    /**
     * Eases each overview scroll offset toward its target in fixed point with four fraction bits.
     * Each call adds (target - current) * 4 to the velocity, moves by velocity >> 4, and keeps
     * only the low four bits, so each frame covers about a quarter of the gap. From 0 toward 40,
     * the first call adds 160, moves 10 and keeps 0; the next adds 120, moves 7 and keeps 8. Call
     * it once per frame.
     */
    public static void smoothScroll() {
        // Scrolling is skipped only when the overview fits in both directions. If it fits in just
        // one, both axes still ease.
        if (mapWidth * cellSize < viewWidth && mapHeight * cellSize < viewHeight) {
            return;
        }
        if (scrollY != scrollYTarget) {
            scrollYDelta = (scrollYTarget - scrollY) << constantPool[2];
            scrollYVelocity += scrollYDelta;
            scrollY += (scrollYVelocity >> constantPool[11]);
            // Masking with 15 drops the whole pixels already applied and carries the remainder
            // into the next frame. For a negative velocity the arithmetic shift floors, so a
            // downward move still settles on the target.
            scrollYVelocity &= constantPool[39];
        }
        if (scrollX != scrollXTarget) {
            scrollXDelta = (scrollXTarget - scrollX) << constantPool[2];
            scrollXVelocity += scrollXDelta;
            scrollX += (scrollXVelocity >> constantPool[11]);
            scrollXVelocity &= constantPool[39];
        }
    }

    /**
     * Drops the play-view strip and asks for a collection. drawTileLayer and drawMarkers draw from
     * tileImage, so loadTileSheet must run again before them.
     */
    public static void releaseTileImage() {
        tileImage = null;
        System.gc();
    }
    /**
     * Loads each overlay image only when its field is null, so repeated calls cost nothing once
     * all are loaded. clears sets them back to null, which makes the next call load them again.
     */
    static final void loadOverlayImages() {
        if (effectImage == null) {
            effectImage = GameCanvas.loadImage(StringCodec.decodeString(""));
        }
        if (markerImage == null) {
            markerImage = GameCanvas.loadImage(StringCodec.decodeString(""));
        }
        if (cursorImage == null) {
            cursorImage = GameCanvas.loadImage(StringCodec.decodeString(""));
        }
        if (itemImage == null) {
            itemImage = GameCanvas.loadImage(StringCodec.decodeString(""));
        }
        if (altEffectImage == null) {
            altEffectImage = GameCanvas.loadImage(StringCodec.decodeString(""));
        }
        System.gc();
    }

    /**
     * Turns the current map's codes into flag bits and paints the overview image. mode picks one
     * of four code tables (4, 1, 2 or 3, matching layerIndex), each ORing bits per code: bit 2 is
     * walkable, and bits 4, 8, 16, 32, 64, 128, 256, 1024, 2048, 4096 and above steer
     * drawTileLayer, drawMarkers and the searches. It needs loadMapHeader's fresh tileFlags and
     * loadTileSheet's tileSheet. Any exception prints a trace and closes the app through GameApp.
     */
    public static void buildTileFlags(int mode) {
        // Pixel size with tileSize 24: a 40 by 30 map gives 960 by 720.
        mapPixelHeight = mapHeight * tileSize;
        mapPixelWidth = mapWidth * tileSize;
        try {
            for (int i = constantPool[1]; i < mapWidth * mapHeight; ++i) {
                // Cells named in dataA by their decimal index become walkable regardless of their
                // code; cell 123 is looked up under the key "123".
                if ((dataA != null) && (dataA.fetch(String.valueOf(i)) != null)) {
                    tileFlags[i] |= constantPool[2];
                }
                // Table for mode 4. It sets only the walkable bit and bits 4, 8, 1024 and 64.
                if (mode == constantPool[11]) {
                    if (tileCodes[i] == constantPool[4] || tileCodes[i] == constantPool[2] || tileCodes[i] == constantPool[9]
                            || tileCodes[i] == constantPool[11] || tileCodes[i] == constantPool[13] || tileCodes[i] == constantPool[15]
                            || tileCodes[i] == constantPool[21] || tileCodes[i] == constantPool[23] || tileCodes[i] == constantPool[91]
                            || tileCodes[i] == constantPool[28] || tileCodes[i] == constantPool[8] || tileCodes[i] == constantPool[38]
                            || tileCodes[i] == constantPool[35] || tileCodes[i] == constantPool[70] || tileCodes[i] == constantPool[71]
                            || tileCodes[i] == constantPool[75]) {
                        tileFlags[i] |= constantPool[2];
                    }
                    if ((tileCodes[i] == constantPool[21]) || (tileCodes[i] == constantPool[25])) {
                        tileFlags[i] |= constantPool[11];
                    }
                    if ((tileCodes[i] == constantPool[23]) || (tileCodes[i] == constantPool[27])) {
                        tileFlags[i] |= constantPool[19];
                    }
                    if ((tileCodes[i] == constantPool[8]) || (tileCodes[i] == constantPool[38])) {
                        tileFlags[i] |= constantPool[174];
                    }
                    if ((tileCodes[i] == constantPool[88]) || (tileCodes[i] == constantPool[89])) {
                        tileFlags[i] |= constantPool[79];
                        if (tileCodes[i] == constantPool[90]) {
                            tileFlags[i] |= constantPool[175];
                        }
                    }
                }
                // Table for mode 1. Code 22 also records lastTileCode 21 for the fill rows that
                // drawMarkers draws below the map.
                if (mode == constantPool[4]) {
                    if (tileCodes[i] == constantPool[32]) {
                        lastTileCode = tileCodes[i] - constantPool[4];
                    }
                    // Walkable codes for mode 1. The same cell can collect several bits from the
                    // later tests, since each test ORs independently.
                    if (tileCodes[i] == constantPool[4] || tileCodes[i] == constantPool[2] || tileCodes[i] == constantPool[9]
                            || tileCodes[i] == constantPool[11] || tileCodes[i] == constantPool[13] || tileCodes[i] == constantPool[15]
                            || tileCodes[i] == constantPool[17] || tileCodes[i] == constantPool[48] || tileCodes[i] == constantPool[60]
                            || tileCodes[i] == constantPool[80] || tileCodes[i] == constantPool[12] || tileCodes[i] == constantPool[102]
                            || tileCodes[i] == constantPool[103] || tileCodes[i] == constantPool[14] || tileCodes[i] == constantPool[85]
                            || tileCodes[i] == constantPool[86] || tileCodes[i] == constantPool[106] || tileCodes[i] == constantPool[107]
                            || tileCodes[i] == constantPool[124] || tileCodes[i] == constantPool[125] || tileCodes[i] == constantPool[126]
                            || tileCodes[i] == constantPool[109] || tileCodes[i] == constantPool[55]) {
                        tileFlags[i] |= constantPool[2]; // walkable
                    }
                    // Codes given bit 4096. drawTileLayer reads this bit on the cell above a
                    // flag-64 or flag-2048 cell to choose a substitute image for the lower cell.
                    if (tileCodes[i] == constantPool[2] || tileCodes[i] == constantPool[9] || tileCodes[i] == constantPool[11]
                            || tileCodes[i] == constantPool[13] || tileCodes[i] == constantPool[15] || tileCodes[i] == constantPool[29]
                            || tileCodes[i] == constantPool[30] || tileCodes[i] == constantPool[32] || tileCodes[i] == constantPool[44]
                            || tileCodes[i] == constantPool[48] || tileCodes[i] == constantPool[60] || tileCodes[i] == constantPool[34]
                            || tileCodes[i] == constantPool[63] || tileCodes[i] == constantPool[55]) {
                        tileFlags[i] |= constantPool[175];
                    }
                    // Codes given bit 16, which drawTileLayer draws with horizontal parallax.
                    if (tileCodes[i] == constantPool[19] || tileCodes[i] == constantPool[21] || tileCodes[i] == constantPool[23]
                            || tileCodes[i] == constantPool[27] || tileCodes[i] == constantPool[8] || tileCodes[i] == constantPool[38]
                            || tileCodes[i] == constantPool[53]) {
                        tileFlags[i] |= constantPool[40];
                    }
                    // Code 17 is given bit 32, the animated-marker bit used by drawTileLayer and
                    // drawMarkers.
                    if (tileCodes[i] == constantPool[31]) {
                        tileFlags[i] |= constantPool[33];
                    }
                    if (tileCodes[i] == constantPool[41]) {
                        tileFlags[i] |= constantPool[133];
                    }
                    if ((((tileCodes[i] == constantPool[60]) || (tileCodes[i] == constantPool[34])) || (tileCodes[i] == constantPool[55]))) {
                        tileFlags[i] |= constantPool[11];
                    }
                    if ((((tileCodes[i] == constantPool[48]) || (tileCodes[i] == constantPool[63])) || (tileCodes[i] == constantPool[55]))) {
                        tileFlags[i] |= constantPool[19];
                    }
                    // Code 19 gets bit 64 and copies bit 4096 from the cell above. This needs the
                    // cell to lie below row 0: in row 0, i - mapWidth is negative, and the
                    // resulting exception would reach the catch at the end, which exits the app.
                    if (tileCodes[i] == constantPool[42]) {
                        tileFlags[i] |= constantPool[79];
                        // inherit the flag of the tile directly above
                        if ((tileFlags[i - mapWidth] & constantPool[175]) == constantPool[175]) {
                            tileFlags[i] |= constantPool[175];
                        }
                    }
                    // Code 35 gets bit 2048, which makes drawMarkers lay effectImage over the cell
                    // and drawTileLayer treat it like a flag-64 cell.
                    if (tileCodes[i] == constantPool[58]) {
                        tileFlags[i] |= constantPool[176];
                    }
                    if (tileCodes[i] == constantPool[17]) {
                        tileFlags[i] |= constantPool[174];
                    }
                    // Codes 32, 33 and 34 get bit 256. drawTileLayer skips these cells and
                    // drawMarkers draws them in its later pass.
                    if ((((tileCodes[i] == constantPool[33]) || (tileCodes[i] == constantPool[56])) || (tileCodes[i] == constantPool[57]))) {
                        tileFlags[i] |= constantPool[177];
                    }
                }
                // Table for mode 2, a larger form of the mode 1 table. It adds more codes, a
                // second flag-64 code (134), and bit 8192 for codes 61 and 127.
                if (mode == constantPool[2]) {
                    // Any of codes 22, 103 and 111 present on the map sets lastTileCode to code
                    // minus 1. When several are present, the one scanned last wins.
                    if ((tileCodes[i] == constantPool[32]) || (tileCodes[i] == constantPool[113])) {
                        lastTileCode = tileCodes[i] - constantPool[4];
                    }
                    if (tileCodes[i] == constantPool[121]) {
                        lastTileCode = tileCodes[i] - constantPool[4];
                    }
                    if (tileCodes[i] == constantPool[4] || tileCodes[i] == constantPool[2] || tileCodes[i] == constantPool[9]
                            || tileCodes[i] == constantPool[11] || tileCodes[i] == constantPool[13] || tileCodes[i] == constantPool[15]
                            || tileCodes[i] == constantPool[17] || tileCodes[i] == constantPool[48] || tileCodes[i] == constantPool[60]
                            || tileCodes[i] == constantPool[80] || tileCodes[i] == constantPool[55] || tileCodes[i] == constantPool[85]
                            || tileCodes[i] == constantPool[88] || tileCodes[i] == constantPool[89] || tileCodes[i] == constantPool[90]
                            || tileCodes[i] == constantPool[91] || tileCodes[i] == constantPool[93] || tileCodes[i] == constantPool[94]
                            || tileCodes[i] == constantPool[107] || tileCodes[i] == constantPool[108] || tileCodes[i] == constantPool[111]
                            || tileCodes[i] == constantPool[112] || tileCodes[i] == constantPool[113] || tileCodes[i] == constantPool[118]
                            || tileCodes[i] == constantPool[119] || tileCodes[i] == constantPool[120] || tileCodes[i] == constantPool[122]
                            || tileCodes[i] == constantPool[26] || tileCodes[i] == constantPool[124] || tileCodes[i] == constantPool[125]
                            || tileCodes[i] == constantPool[20] || tileCodes[i] == constantPool[131] || tileCodes[i] == constantPool[132]
                            || tileCodes[i] == constantPool[134] || tileCodes[i] == constantPool[135]) {
                        tileFlags[i] |= constantPool[2]; // walkable
                    }
                    // Codes given bit 4096 in mode 2. drawTileLayer then picks the image of a
                    // flag-64 or flag-2048 cell below them from the code of this cell.
                    if (tileCodes[i] == constantPool[4] || tileCodes[i] == constantPool[9] || tileCodes[i] == constantPool[11]
                            || tileCodes[i] == constantPool[13] || tileCodes[i] == constantPool[15] || tileCodes[i] == constantPool[29]
                            || tileCodes[i] == constantPool[30] || tileCodes[i] == constantPool[32] || tileCodes[i] == constantPool[44]
                            || tileCodes[i] == constantPool[48] || tileCodes[i] == constantPool[60] || tileCodes[i] == constantPool[34]
                            || tileCodes[i] == constantPool[63] || tileCodes[i] == constantPool[81] || tileCodes[i] == constantPool[119]
                            || tileCodes[i] == constantPool[121] || tileCodes[i] == constantPool[122] || tileCodes[i] == constantPool[26]
                            || tileCodes[i] == constantPool[18] || tileCodes[i] == constantPool[123] || tileCodes[i] == constantPool[124]
                            || tileCodes[i] == constantPool[132] || tileCodes[i] == constantPool[134] || tileCodes[i] == constantPool[135]) {
                        tileFlags[i] |= constantPool[175];
                    }
                    if (tileCodes[i] == constantPool[19] || tileCodes[i] == constantPool[21] || tileCodes[i] == constantPool[23]
                            || tileCodes[i] == constantPool[27] || tileCodes[i] == constantPool[8] || tileCodes[i] == constantPool[38]
                            || tileCodes[i] == constantPool[53] || tileCodes[i] == constantPool[141]) {
                        tileFlags[i] |= constantPool[40];
                    }
                    if (tileCodes[i] == constantPool[31]) {
                        tileFlags[i] |= constantPool[33];
                    }
                    if (tileCodes[i] == constantPool[41]) {
                        tileFlags[i] |= constantPool[133];
                    }
                    // Codes given bit 4 in mode 2.
                    if (tileCodes[i] == constantPool[55] || tileCodes[i] == constantPool[60] || tileCodes[i] == constantPool[34]
                            || tileCodes[i] == constantPool[132] || tileCodes[i] == constantPool[135] || tileCodes[i] == constantPool[136]) {
                        tileFlags[i] |= constantPool[11];
                    }
                    if (tileCodes[i] == constantPool[55] || tileCodes[i] == constantPool[48] || tileCodes[i] == constantPool[63]
                            || tileCodes[i] == constantPool[132] || tileCodes[i] == constantPool[134] || tileCodes[i] == constantPool[137]) {
                        tileFlags[i] |= constantPool[19];
                    }
                    if (tileCodes[i] == constantPool[42]) {
                        tileFlags[i] |= constantPool[79];
                        if ((tileFlags[i - mapWidth] & constantPool[175]) == constantPool[175]) {
                            tileFlags[i] |= constantPool[175];
                        }
                    }
                    if (tileCodes[i] == constantPool[139]) {
                        tileFlags[i] |= constantPool[79];
                        if ((tileFlags[i - mapWidth] & constantPool[175]) == constantPool[175]) {
                            tileFlags[i] |= constantPool[175];
                        }
                    }
                    if (tileCodes[i] == constantPool[58]) {
                        tileFlags[i] |= constantPool[176];
                    }
                    if (tileCodes[i] == constantPool[17]) {
                        tileFlags[i] |= constantPool[174];
                    }
                    if (((tileCodes[i] == constantPool[33]) || (tileCodes[i] == constantPool[56])) || (tileCodes[i] == constantPool[57])) {
                        tileFlags[i] |= constantPool[177];
                    }
                    // Codes 61 and 127 get bit 8192.
                    if ((tileCodes[i] == constantPool[55]) || (tileCodes[i] == constantPool[132])) {
                        tileFlags[i] |= constantPool[178];
                    }
                }
                // Table for mode 3. Codes 12 and 51 store lastTileCode as code minus 1, while
                // codes 109 and 110 store the code unchanged. A few single codes receive bits
                // 16384 and above.
                if (mode == constantPool[9]) {
                    if ((tileCodes[i] == constantPool[27]) || (tileCodes[i] == constantPool[77])) {
                        lastTileCode = tileCodes[i] - constantPool[4];
                    }
                    if ((tileCodes[i] == constantPool[99]) || (tileCodes[i] == constantPool[124]) || (tileCodes[i] == constantPool[133])) {
                        lastTileCode = tileCodes[i] - constantPool[4];
                    }
                    if ((tileCodes[i] == constantPool[119]) || (tileCodes[i] == constantPool[120])) {
                        lastTileCode = tileCodes[i];
                    }
                    if (tileCodes[i] == constantPool[4] || tileCodes[i] == constantPool[2] || tileCodes[i] == constantPool[9]
                            || tileCodes[i] == constantPool[11] || tileCodes[i] == constantPool[13] || tileCodes[i] == constantPool[15]
                            || tileCodes[i] == constantPool[17] || tileCodes[i] == constantPool[25] || tileCodes[i] == constantPool[38]
                            || tileCodes[i] == constantPool[31] || tileCodes[i] == constantPool[35] || tileCodes[i] == constantPool[77]
                            || tileCodes[i] == constantPool[73] || tileCodes[i] == constantPool[66] || tileCodes[i] == constantPool[61]
                            || tileCodes[i] == constantPool[62] || tileCodes[i] == constantPool[84] || tileCodes[i] == constantPool[10]
                            || tileCodes[i] == constantPool[94] || tileCodes[i] == constantPool[95] || tileCodes[i] == constantPool[96]
                            || tileCodes[i] == constantPool[98] || tileCodes[i] == constantPool[12] || tileCodes[i] == constantPool[14]
                            || tileCodes[i] == constantPool[106] || tileCodes[i] == constantPool[107] || tileCodes[i] == constantPool[117]
                            || tileCodes[i] == constantPool[116] || tileCodes[i] == constantPool[121] || tileCodes[i] == constantPool[26]
                            || tileCodes[i] == constantPool[125] || tileCodes[i] == constantPool[126] || tileCodes[i] == constantPool[127]
                            || tileCodes[i] == constantPool[20] || tileCodes[i] == constantPool[131] || tileCodes[i] == constantPool[134]
                            || tileCodes[i] == constantPool[135] || tileCodes[i] == constantPool[136] || tileCodes[i] == constantPool[138]
                            || tileCodes[i] == constantPool[142] || tileCodes[i] == constantPool[140] || tileCodes[i] == constantPool[24]
                            || tileCodes[i] == constantPool[146]) {
                        tileFlags[i] |= constantPool[2]; // walkable
                    }
                    // Codes given bit 4096 in mode 3. They are split over two tests that set the
                    // same bit.
                    if ((((((tileCodes[i] == constantPool[115]) || (tileCodes[i] == constantPool[124])) || (tileCodes[i] == constantPool[130])) || (tileCodes[i] == constantPool[70]))
                            || (tileCodes[i] == constantPool[27])) || (tileCodes[i] == constantPool[39])) {
                        tileFlags[i] |= constantPool[175];
                    }
                    if ((((tileCodes[i] == constantPool[40]) || (tileCodes[i] == constantPool[71])) || (tileCodes[i] == constantPool[23]))
                            || (tileCodes[i] == constantPool[21])) {
                        tileFlags[i] |= constantPool[175];
                    }
                    if (tileCodes[i] == constantPool[44]) {
                        tileFlags[i] |= constantPool[33];
                    }
                    if (tileCodes[i] == constantPool[0]) {
                        tileFlags[i] |= constantPool[133];
                    }
                    if (tileCodes[i] == constantPool[15] || tileCodes[i] == constantPool[39] || tileCodes[i] == constantPool[77]
                            || tileCodes[i] == constantPool[104] || tileCodes[i] == constantPool[106] || tileCodes[i] == constantPool[117]
                            || tileCodes[i] == constantPool[121] || tileCodes[i] == constantPool[130] || tileCodes[i] == constantPool[20]
                            || tileCodes[i] == constantPool[140] || tileCodes[i] == constantPool[144]) {
                        tileFlags[i] |= constantPool[11];
                    }
                    if (tileCodes[i] == constantPool[17] || tileCodes[i] == constantPool[40] || tileCodes[i] == constantPool[77]
                            || tileCodes[i] == constantPool[105] || tileCodes[i] == constantPool[107] || tileCodes[i] == constantPool[116]
                            || tileCodes[i] == constantPool[121] || tileCodes[i] == constantPool[115] || tileCodes[i] == constantPool[131]
                            || tileCodes[i] == constantPool[24] || tileCodes[i] == constantPool[145]) {
                        tileFlags[i] |= constantPool[19];
                    }
                    if (tileCodes[i] == constantPool[46]) {
                        tileFlags[i] |= constantPool[79];
                        if ((tileFlags[i - mapWidth] & constantPool[175]) == constantPool[175]) {
                            tileFlags[i] |= constantPool[175];
                        }
                    }
                    if (tileCodes[i] == constantPool[57]) {
                        tileFlags[i] |= constantPool[176];
                    }
                    if (tileCodes[i] == constantPool[31]) {
                        tileFlags[i] |= constantPool[174];
                    }
                    if ((((((tileCodes[i] == constantPool[56]) || (tileCodes[i] == constantPool[113])) || (tileCodes[i] == constantPool[114])) || (tileCodes[i] == constantPool[16])) || (tileCodes[i] == constantPool[49])) || (tileCodes[i] == constantPool[56])) {
                        tileFlags[i] |= constantPool[177];
                    }
                    // In mode 3, codes 51, 111 and 68 get bit 8192.
                    if ((tileCodes[i] == constantPool[77]) || (tileCodes[i] == constantPool[121]) || (tileCodes[i] == constantPool[62])) {
                        tileFlags[i] |= constantPool[178];
                    }
                    // Bit 16384 goes to codes 82, 110 and 143. Code 110 also gets bit 262144 and
                    // code 143 gets bit 524288 below, so a cell can carry several of the high bits
                    // at once.
                    if ((tileCodes[i] == constantPool[93]) || (tileCodes[i] == constantPool[120]) || (tileCodes[i] == constantPool[147])) {
                        tileFlags[i] |= constantPool[179];
                    }
                    if (tileCodes[i] == constantPool[26]) {
                        tileFlags[i] |= constantPool[180];
                    }
                    if (tileCodes[i] == constantPool[146]) {
                        tileFlags[i] |= constantPool[181];
                    }
                    if ((tileCodes[i] == constantPool[65]) || (tileCodes[i] == constantPool[67])) {
                        tileFlags[i] |= constantPool[182];
                    }
                    if (tileCodes[i] == constantPool[120]) {
                        tileFlags[i] |= constantPool[183];
                    }
                    if (tileCodes[i] == constantPool[147]) {
                        tileFlags[i] |= constantPool[184];
                    }
                }
            }
            // The overview image holds cellSize pixels per cell times Painter.scale, e.g. 80 by 60
            // for a 40 by 30 map at scale 1.
            mapImage = Image.createImage(mapWidth * cellSize * Painter.scale, mapHeight * cellSize * Painter.scale);
            Painter tempGraphics = new Painter(mapImage.getGraphics());
            // Filled with colour 0 first, so cells with code 0, which are skipped below, keep that
            // colour.
            tempGraphics.setColor(constantPool[1]);
            tempGraphics.fillRect(constantPool[1], constantPool[1], mapWidth * cellSize, mapHeight * cellSize);
            int row;
            // Copies each cell's cellSize square from tileSheet, where code c sits at source y =
            // (c - 1) * cellSize. Code 1 therefore reads from y 0, and code 0 (tile -1) is not
            // drawn.
            for (int col = constantPool[1]; col < mapWidth; col++) {
                for (row = constantPool[1]; row < mapHeight; row++) {
                    int tile = tileCodes[row * mapWidth + col] - constantPool[4];
                    if (tile != constantPool[172]) {
                        tempGraphics.drawRegion(tileSheet, constantPool[1], tile * cellSize, cellSize, cellSize, constantPool[1], col * cellSize, row * cellSize, constantPool[1]);
                    }
                }
            }
            // Weather is added only when memory is not marked low, and each call adds new effects
            // to EffectLayer.overState. Maps 0..4, 16..18, 24..27 and a list of single ids get
            // effect type 1 with argument 10.
            if (!GameCanvas.lowMemory) {
                if (currentMapId == 0 || currentMapId <= constantPool[11]
                        || currentMapId >= constantPool[40] && currentMapId <= constantPool[41]
                        || currentMapId >= constantPool[0] && currentMapId <= constantPool[7]
                        || currentMapId == constantPool[32] || currentMapId == constantPool[56] || currentMapId == constantPool[57]
                        || currentMapId == constantPool[34] || currentMapId == constantPool[37] || currentMapId == constantPool[43]
                        || currentMapId == constantPool[51] || currentMapId == constantPool[62]
                        || currentMapId >= constantPool[83] && currentMapId <= constantPool[87]
                        || currentMapId == constantPool[92]) {
                    EffectLayer.overState.addElement(new WeatherEffect((byte) constantPool[4], true, constantPool[23]));
                }
                // Maps 39..44, 46..48, 56 and 62..65 get effect type 3 with an argument from
                // MathUtil.randomRange(150, 200).
                if (currentMapId >= constantPool[63] && currentMapId <= constantPool[70]
                        || currentMapId >= constantPool[64] && currentMapId <= constantPool[36]
                        || currentMapId == constantPool[82]
                        || currentMapId >= constantPool[69] && currentMapId <= constantPool[66]) {
                    EffectLayer.overState.addElement(new WeatherEffect((byte) constantPool[9], true, MathUtil.randomRange(constantPool[154], constantPool[185])));
                    return;
                }
            }
        } catch (Exception ex) {
            // A failure while building flags or painting counts as fatal: a message and trace are
            // printed, then the app exits.
            System.out.println(StringCodec.decodeString(""));
            ex.printStackTrace();
            GameApp.instance.exitApp();
        }
    }

    /**
     * Draws the play-view tiles for the visible cells Scene.firstCol..lastCol by
     * firstRow..lastRow, both ends exclusive. For each cell the rules for layerIndex run first and
     * may draw a substitute and continue; otherwise the cell is drawn with parallax (flag 16),
     * shifted down one pixel (flag 512), or plainly. Every region is 24 pixels square, placed at
     * col * tileSize, row * tileSize. Animation frames come from GameCanvas.frameCounter.
     */
    public static final void drawTileLayer(Painter graphics) {
        for (int col = Scene.firstCol; col < Scene.lastCol; ++col) {
            for (int row = Scene.firstRow; row < Scene.lastRow; ++row) {
                int tile = tileCodes[row * mapWidth + col] - constantPool[4];
                // Flag-256 cells are skipped here and drawn in drawMarkers' pass instead.
                if ((flagAt(col, row) & constantPool[177]) == constantPool[177]) {
                    continue;
                }
                // Layer 4: a flag-64 cell takes its image from the tile value of the cell above.
                // Certain values map to fixed strip rows (17, 7 or 56), a set of values draws
                // nothing, and any other non-empty value draws its own row.
                if ((layerIndex == constantPool[11])) {
                    if ((flagAt(col, row) & constantPool[79]) == constantPool[79]) {
                        int rowAbove = row - constantPool[4];
                        // the drawn image depends on the tile in the row above
                        tile = tileCodes[rowAbove * mapWidth + col] - constantPool[4];
                        if (tile == constantPool[39]) {
                            graphics.drawRegion(tileImage, constantPool[1], constantPool[31] * tileSize, constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                            continue;
                        } else if (tile == constantPool[13]) {
                            graphics.drawRegion(tileImage, constantPool[1], constantPool[17] * tileSize, constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                            continue;
                        } else if ((tile == constantPool[41]) || (tile == constantPool[32]) || (tile == constantPool[39])) {
                            graphics.drawRegion(tileImage, constantPool[1], constantPool[31] * tileSize, constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                            continue;
                        } else if ((tile == constantPool[70]) || (tile == constantPool[78]) || (tile == constantPool[77])) {
                            graphics.drawRegion(tileImage, constantPool[1], constantPool[82] * tileSize, constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                            continue;
                        } else if ((tile == constantPool[0]) || (tile == constantPool[44]) || (tile == constantPool[29])
                                || (tile == constantPool[30]) || (tile == constantPool[42]) || (tile == constantPool[27])
                                || (tile == constantPool[8])) {
                            continue;
                        } else if (tile != constantPool[172]) {
                            graphics.drawRegion(tileImage, constantPool[1], tile * tileSize, constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                        } else if (tile == constantPool[172]) {
                            continue;
                        }
                    }
                }
                // Layer 1: flag-32 cells animate from markerImage over four frames at x = 24 *
                // (frameCounter % 4). A flag-64 or flag-2048 cell under a flag-32 cell animates
                // the same way, and one under a flag-4096 cell draws strip y 504, which is row 21.
                if (layerIndex == constantPool[4]) {
                    if ((flagAt(col, row) & constantPool[33]) == constantPool[33]) {
                        graphics.drawRegion(markerImage, constantPool[1], constantPool[0] * (GameCanvas.frameCounter % constantPool[11]), constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                        continue;
                    } else if (((((flagAt(col, row) & constantPool[79]) == constantPool[79]) || (flagAt(col, row) & constantPool[176]) == constantPool[176]))) {
                        // flagAt returns 1000 when the flat index is out of range, and 1000
                        // includes bit 32. So for a cell in row 0 whose index above is negative,
                        // this test comes out true.
                        if ((flagAt(col, row - constantPool[4]) & constantPool[33]) == constantPool[33]) {
                            graphics.drawRegion(markerImage, constantPool[1], constantPool[0] * (GameCanvas.frameCounter % constantPool[11]), constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                            continue;
                        } else if ((flagAt(col, row - constantPool[4]) & constantPool[175]) == constantPool[175]) {
                            graphics.drawRegion(tileImage, constantPool[1], constantPool[186], constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                            continue;
                        }
                    }
                }
                // Layers 2 and 3 animate four frames held two calls each: (frameCounter % 8) >> 1
                // gives 0, 0, 1, 1, 2, 2, 3, 3.
                if (layerIndex == constantPool[2]) {
                    if ((flagAt(col, row) & constantPool[33]) == constantPool[33]) {
                        graphics.drawRegion(markerImage, constantPool[1], constantPool[0] * ((GameCanvas.frameCounter % constantPool[19]) >> constantPool[4]), constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                        continue;
                    } else if (tile == constantPool[31]) {
                        // Tile value 17 (code 18) animates from cursorImage.
                        graphics.drawRegion(cursorImage, constantPool[1], constantPool[0] * ((GameCanvas.frameCounter % constantPool[19]) >> constantPool[4]), constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                        continue;
                    } else if (tile == constantPool[138]) {
                        // Tile value 133 (code 134) draws strip row 132 instead of its own row.
                        graphics.drawRegion(tileImage, constantPool[1], constantPool[137] * tileSize, constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                        continue;
                    } else if ((((flagAt(col, row) & constantPool[79]) == constantPool[79]) || (flagAt(col, row) & constantPool[176]) == constantPool[176])) {
                        if ((flagAt(col, row - constantPool[4]) & constantPool[33]) == constantPool[33]) {
                            graphics.drawRegion(markerImage, constantPool[1], constantPool[0] * (GameCanvas.frameCounter % constantPool[11]), constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                            continue;
                        } else if ((flagAt(col, row - constantPool[4]) & constantPool[175]) == constantPool[175]) {
                            int iTile;
                            // The row comes from the code above. 55 becomes 54. For 19 or 35 it
                            // looks one more row up: 55 becomes 54, codes under 40 become 21, and
                            // other codes are kept as they are. Any other code under 40 becomes
                            // 21, and the rest become 110. The result times 24 is the source y.
                            if ((iTile = tileAt(col, row - constantPool[4])) == constantPool[81]) {
                                iTile = constantPool[80];
                            } else if ((iTile == constantPool[42]) || (iTile == constantPool[58])) {
                                iTile = tileAt(col, row - constantPool[2]);
                                if (iTile == constantPool[81]) {
                                    iTile = constantPool[80];
                                } else if (iTile < constantPool[65]) {
                                    iTile = constantPool[30];
                                }
                            } else if (iTile < constantPool[65]) {
                                iTile = constantPool[30];
                            } else {
                                iTile = constantPool[120];
                            }
                            graphics.drawRegion(tileImage, constantPool[1], iTile * constantPool[0], constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                            continue;
                        }
                    }
                }
                // Layer 3 follows layer 2's timing, with tile value 23 (code 24) drawn from
                // cursorImage.
                if (layerIndex == constantPool[9]) {
                    if ((flagAt(col, row) & constantPool[33]) == constantPool[33]) {
                        graphics.drawRegion(markerImage, constantPool[1], constantPool[0] * ((GameCanvas.frameCounter % constantPool[19]) >> constantPool[4]), constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                        continue;
                    } else if (tile == constantPool[44]) {
                        // Same two-calls-per-frame timing as on layer 2, x = 24 * ((frameCounter %
                        // 8) >> 1).
                        graphics.drawRegion(cursorImage, constantPool[1], constantPool[0] * ((GameCanvas.frameCounter % constantPool[19]) >> constantPool[4]), constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                        continue;
                    } else if ((((flagAt(col, row) & constantPool[79]) == constantPool[79]) || (flagAt(col, row) & constantPool[176]) == constantPool[176])) {
                        if ((flagAt(col, row - constantPool[4]) & constantPool[33]) == constantPool[33]) {
                            graphics.drawRegion(markerImage, constantPool[1], constantPool[0] * (GameCanvas.frameCounter % constantPool[11]), constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                            continue;
                        } else if ((flagAt(col, row - constantPool[4]) & constantPool[175]) == constantPool[175]) {
                            // use the original tile above to pick the image for this one
                            int iTile;
                            // Code 25 above defers to the code two rows up, 45 becomes 44, and the
                            // strip row is the resulting code minus 1.
                            if ((iTile = tileAt(col, row - constantPool[4])) == constantPool[46]) {
                                iTile = tileAt(col, row - constantPool[2]);
                            }
                            if (iTile == constantPool[71]) {
                                iTile = constantPool[70];
                            }
                            iTile = iTile - 1;
                            graphics.drawRegion(tileImage, constantPool[1], iTile * constantPool[0], constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                            continue;
                        }
                    }
                }
                if ((flagAt(col, row) & constantPool[40]) == constantPool[40]) { // drawn with horizontal parallax
                    // The cell's screen offset from Scene.parallaxCenter is scaled by 22/24, which
                    // pulls it toward the centre. An offset of 48 becomes 44, so the tile is drawn
                    // 4 pixels inward; at the centre it does not move. Integer division truncates
                    // toward zero on both sides.
                    dxOffset = col * tileSize - Scene.cameraX;
                    dxRelative = dxOffset - Scene.parallaxCenter;
                    scaledX = (tileSize - constantPool[2]) * dxRelative / tileSize;
                    relX = scaledX + Scene.parallaxCenter;
                    graphics.drawRegion(tileImage, constantPool[1], tile * tileSize, constantPool[0], constantPool[0], constantPool[1], relX + Scene.cameraX, row * tileSize, constantPool[1]);
                } else if ((flagAt(col, row) & constantPool[187]) == constantPool[187]) {
                    if (tile != constantPool[172]) {
                        // Flag 512, set by setOccupied: a one-pixel-high copy of the tile's top
                        // row stays at the cell top, and the full tile is drawn one pixel lower,
                        // so the cell shows nudged down with no gap.
                        graphics.drawRegion(tileImage, constantPool[1], tile * tileSize, constantPool[0], constantPool[4], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                        graphics.drawRegion(tileImage, constantPool[1], tile * tileSize, constantPool[0], constantPool[0], constantPool[1], col * tileSize, (row * tileSize) + constantPool[4], constantPool[1]);
                    }
                } else if ((tile != constantPool[172])) { // normal tile
                    graphics.drawRegion(tileImage, constantPool[1], tile * tileSize, constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                }
            }
        }
    }

    /**
     * Draws the overview panel: a framed box at viewX, viewY, then mapImage, then blips for
     * creatures, the player, stored markers and other party members. World positions are divided
     * by 12 to reach overview pixels. Nothing is drawn on screens 176 pixels wide or narrower, and
     * the drawing is bracketed by two MathUtil.invertAndReset calls.
     */
    public static final void drawSprites(Painter graphics) {
        if (GameCanvas.screenWidth <= constantPool[188]) {
            return;
        }
        MathUtil.invertAndReset(graphics);
        // Moves the origin to the panel corner plus (1, 2); the fill and frames below are drawn at
        // offset -2 from it.
        graphics.translate((viewX + constantPool[4]), (viewY + constantPool[2]));
        graphics.setColor(constantPool[1]);
        graphics.fillRect(constantPool[189], constantPool[189], (viewWidth + constantPool[2]), viewHeight);
        graphics.drawRect(constantPool[189], constantPool[189], (viewWidth +  constantPool[11]), (viewHeight +  constantPool[11]));
        // Draws two nested frame lines one pixel apart, in the two colours held by tileLayerIds.
        for (int i = constantPool[1];  i < constantPool[2]; i++) {
            graphics.setColor(tileLayerIds[i]);
            graphics.drawBorder((i - constantPool[2]), (i - constantPool[2]), ((viewWidth + constantPool[2]) - (i << constantPool[4])), (viewHeight - (i << constantPool[4])));
        }
        graphics.drawRect(constantPool[1], constantPool[1], (viewWidth - constantPool[2]), (viewHeight - constantPool[9]));
        // Applies the scroll only when the overview is larger than the view in some direction; a
        // smaller map stays at the panel origin.
        if ((Painter.getImageWidth(mapImage) > viewWidth) || (Painter.getImageHeight(mapImage) > viewHeight)) {
            graphics.translate(-scrollX, -scrollY);
        }
        graphics.drawImage(mapImage, constantPool[1], constantPool[1], constantPool[1]);
        Creature creature;
        int px;
        int py;
        for (int i = constantPool[1]; i < MapState.creatures.size(); i++) {
            creature = (Creature) MapState.creatures.elementAt(i);
            // Creature blips are clamped to the visible overview, so creatures outside the view
            // show on its edge. With scrollX 40 and view 80, an x of 130 is drawn at 120.
            px = creature.posX/constantPool[27];
            py = creature.posY/constantPool[27];
            if (px < scrollX) { px = scrollX; }
            if (py < scrollY) { py = scrollY; }
            if (px > scrollX + viewWidth) { px = scrollX + viewWidth; }
            if (py > scrollY + viewHeight) { py = scrollY + viewHeight; }
            // Blink: a blip is drawn only while frameCounter % 10 is below 8, which is 8 of every
            // 10 frames.
            if ((GameCanvas.frameCounter % constantPool[23]) < constantPool[19]) {
                graphics.setColor(constantPool[190]);
                graphics.fillRect((px - constantPool[2]), (py - constantPool[2]), constantPool[13], constantPool[13]);
                int color;
                // Inner colour by armor2: 1 gives 0x0000FF, 2 gives 0xFF00FF, and any other value
                // gives 0x00FFFF.
                if (creature.armor2 == constantPool[4]) {
                    color = constantPool[191];
                } else if (creature.armor2 == constantPool[2]) {
                    color = constantPool[192];
                } else {
                    color = constantPool[193];
                }
                graphics.setColor(color);
                graphics.fillRect((px -  constantPool[4]), (py - constantPool[4]), constantPool[9], constantPool[9]);
            }
        }
        // Draw player
        px = Actor.getMyself().x/constantPool[27];
        py = Actor.getMyself().y/constantPool[27];
        // The player's blip is neither clamped nor blinking: a white 5-pixel square with a 3-pixel
        // square in 0xFF0000 on top.
        graphics.setColor(constantPool[190]);
        graphics.fillRect((px - constantPool[2]), (py - constantPool[2]), constantPool[13], constantPool[13]);
        graphics.setColor(constantPool[194]);
        graphics.fillRect((px - constantPool[4]), (py - constantPool[4]), constantPool[9], constantPool[9]);
        // Place points on map
        if (GameData.showMarkers) {
            // Markers come from per-map lists in GameData indexed by currentMapId, and markerX and
            // markerY must be the same length for this map. The selected marker gets an extra
            // 5-pixel white square under its 3-pixel one.
            for (int i = constantPool[1]; i < GameData.markerX[currentMapId].size(); i++) {
                int opx = ((Integer) GameData.markerX[currentMapId].elementAt(i)).intValue()/constantPool[27];
                int opy = ((Integer) GameData.markerY[currentMapId].elementAt(i)).intValue()/constantPool[27];
                if (GameData.selectedMarker == i) {
                    graphics.setColor(constantPool[190]);
                    graphics.fillRect((opx - constantPool[2]), (opy - constantPool[2]), constantPool[13], constantPool[13]);
                }
                graphics.setColor(constantPool[190]);
                graphics.fillRect((opx - constantPool[4]), (opy - constantPool[4]), constantPool[9], constantPool[9]);
            }
        }
        PartyMember GW;
        int ex;
        int ey;
        // Shows party members other than the player that have an actor, clamped and blinking like
        // creatures, with a 0x00FF00 centre.
        for (int i = constantPool[1]; i < Scene.partyList.size(); i++) {
            if (((GW = (PartyMember) Scene.partyList.elementAt(i)).actor != null && GW.actor != Actor.getMyself())) {
                ex = GW.actor.x/constantPool[27];
                ey = GW.actor.y/constantPool[27];
                if (ex < scrollX) { ex = scrollX; }
                if (ey < scrollY) { ey = scrollY; }
                if (ex > scrollX + viewWidth) { ex = scrollX + viewWidth; }
                if (ey > scrollY + viewHeight) { ey = scrollY + viewHeight; }
                if ((GameCanvas.frameCounter % constantPool[23]) < constantPool[19]) {
                    graphics.setColor(constantPool[190]);
                    graphics.fillRect((ex - constantPool[2]), (ey - constantPool[2]), constantPool[13], constantPool[13]);
                    graphics.setColor(constantPool[195]);
                    graphics.fillRect((ex - constantPool[4]), (ey - constantPool[4]), constantPool[9], constantPool[9]);
                }
            }
        }
        MathUtil.invertAndReset(graphics);
        // The frame image is drawn only when pointer input is enabled, after the second
        // invertAndReset, one pixel left of the panel corner.
        if (GameCanvas.pointerEnabled) {
            graphics.drawImage(Scene.mapFrame, viewX - constantPool[4], viewY, constantPool[1]);
        }
    }

    /**
     * Second pass over the visible cells, run after drawTileLayer. It overlays images on flag-2048
     * and flag-64 cells and draws the flag-256 tiles the first pass skipped. When the layer is not
     * 4, both pointer options are on and the view reaches the bottom two rows, it also paints the
     * last map row and three rows beyond it from row mapHeight - 2. It does nothing while memory
     * is marked low.
     */
    public static final void drawMarkers(Painter graphics) {
        if (GameCanvas.lowMemory) {
            return;
        }
        Image image;
        for (int col = Scene.firstCol; col < Scene.lastCol; ++col) {
            for (int row = Scene.firstRow; row < Scene.lastRow; ++row) {
                image = null;
                // The overlay strip is chosen per cell but depends only on layerIndex.
                if (layerIndex == constantPool[11]) {
                    image = altEffectImage;
                } else {
                    image = itemImage;
                }
                if ((flagAt(col, row) & constantPool[176]) == constantPool[176]) {
                    graphics.drawImage(effectImage, col * tileSize, row * tileSize, constantPool[1]);
                }
                if ((flagAt(col, row) & constantPool[79]) == constantPool[79]) {
                    // Two frames held four calls each: (frameCounter % 8) >> 2 gives 0 or 1, times
                    // 24 on x.
                    graphics.drawRegion(image, constantPool[1], ((GameCanvas.frameCounter % constantPool[19]) >> constantPool[2]) * constantPool[0], constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                }
                // Draws the tiles that drawTileLayer left out, using the code minus 1 as the strip
                // row.
                if ((flagAt(col, row) & constantPool[177]) == constantPool[177]) {
                    graphics.drawRegion(tileImage, constantPool[1], (tileCodes[row * mapWidth + col] - constantPool[4]) * tileSize, constantPool[0], constantPool[0], constantPool[1], col * tileSize, row * tileSize, constantPool[1]);
                }
            }
        }
        if (layerIndex == constantPool[11]) {
            return;
        }
        if (!GameCanvas.pointerEnabled) {
            return;
        }
        if (!GameCanvas.pointerMidEnabled) {
            return;
        }
        // Continues only when lastRow is at least mapHeight - 2, so the fill rows are near the
        // visible area.
        if (Scene.lastRow < mapHeight - constantPool[2]) {
            return;
        }
        // extend the second-to-last row below the map bottom
        for (int col = Scene.firstCol; col < Scene.lastCol; ++col) {
            int row = mapHeight - constantPool[2];
            int tile = tileCodes[row * mapWidth + col] - constantPool[4];
            // Flag-32 cells repeat their animated marker on all four fill rows. Other cells use
            // their own tile value, except walkable or flag-64 cells, which use lastTileCode.
            if ((flagAt(col, row) & constantPool[33]) == constantPool[33]) {
                for (int i = constantPool[4]; i <= constantPool[11]; ++i) {
                    graphics.drawRegion(markerImage, constantPool[1], constantPool[0] * (GameCanvas.frameCounter % constantPool[11]), constantPool[0], constantPool[0], constantPool[1], col * tileSize, (row + i) * tileSize, constantPool[1]);
                }
            } else {
                // Map 64 forces lastTileCode to 115 before the lookup, and the field keeps that
                // value afterwards.
                if (currentMapId == constantPool[79]) {
                    lastTileCode = constantPool[123];
                }
                if ((flagAt(col, row) & constantPool[2]) == constantPool[2]) {
                    tile = lastTileCode;
                } else if ((flagAt(col, row) & constantPool[79]) == constantPool[79]) {
                    tile = lastTileCode;
                }
                // A negative value, such as code 0 or a negative lastTileCode, draws nothing for
                // this column.
                if (tile < 0) {
                    continue;
                }
                for (int i = constantPool[4]; i <= constantPool[11]; ++i) {
                    graphics.drawRegion(tileImage, constantPool[1], tile * tileSize, constantPool[0], constantPool[0], constantPool[1], col * tileSize, (row + i) * tileSize, constantPool[1]);
                }
            }
        }
    }

    /**
     * Returns the raw code at cell (x, y), or 1000 when the flat index y * mapWidth + x is outside
     * the array. An x past the row end that still falls inside the array is not caught and reads
     * the next row.
     */
    private static int tileAt(int x, int y) {
        try {
            return tileCodes[y * mapWidth + x];
        } catch (Exception ex) {
            return constantPool[196];
        }
    }

    /**
     * Returns the flag bits at cell (x, y), or 1000 when the flat index is out of range. 1000 has
     * bits 8, 32, 64, 128, 256 and 512 set, but not 2 or 4096, so off-map cells pass
     * drawTileLayer's flag-32 and flag-64 tests. As with tileAt, a column past the row end reads
     * the next row.
     */
    private static int flagAt(int x, int y) {
        try {
            return tileFlags[y * mapWidth + x];
        } catch (Exception ex) {
            return constantPool[196];
        }
    }

    /**
     * Returns the flag bits of the cell holding pixel (px, py); with tileSize 24, (50, 30) is cell
     * (2, 1). Division truncates toward zero, so pixels -23..-1 map to cell 0 instead of failing,
     * and only a truly out-of-range index gives 1000.
     */
    public static final int flagAtPixel(int px, int py) {
        try {
            return tileFlags[py/tileSize * mapWidth + px/tileSize];
        } catch (Exception ex) {
            return constantPool[196];
        }
    }

    /**
     * True only when every bit of flag is set in the cell under the pixel. Off-map lookups give
     * false here, unlike flagAtPixel's 1000, and a flag of 0 is true for any in-range cell.
     */
    public static final boolean hasFlagAtPixel(int px, int py, int flag) {
        try {
            if ((tileFlags[py/tileSize * mapWidth + px/tileSize] & flag) == flag) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Sets bit 512 on the cell under pixel (x, y); the flags argument is not used. drawTileLayer
     * then draws that cell one pixel lower. There is no catch, so an out-of-range pixel throws.
     */
    public static final void setOccupied(int x, int y, int flags) {
        tileFlags[y/tileSize * mapWidth + x/tileSize] |= constantPool[187];
    }

    /**
     * Clears bit 512 with mask -513, which has every bit but 512 set, so all other flags stay.
     */
    public static final void clearOccupied(int x, int y, int flags) {
        tileFlags[y/tileSize * mapWidth + x/tileSize] &= constantPool[197];
    }

    /**
     * Rounds a non-negative pixel down to its cell's edge, so 50 gives 48; negatives round toward
     * zero, so -10 gives 0. alignY uses the same formula, and the searches below call alignX on y
     * values as well.
     */
    public static final int alignX(int x) {  return (x/tileSize)*tileSize; }
    public static final int alignY(int y) {  return (y/tileSize)*tileSize; }
    /**
     * The checks run only on frames where frameCounter is a multiple of 700, and only on map ids
     * outside the first weather list in buildTileFlags.
     */
    public static void checkRandomEvent() {
        if ((GameCanvas.frameCounter % constantPool[198]) == 0 && currentMapId != 0 && currentMapId > constantPool[11]
                && (currentMapId < constantPool[40] || currentMapId > constantPool[41])
                && (currentMapId < constantPool[0] || currentMapId > constantPool[7])
                && currentMapId != constantPool[32] && currentMapId != constantPool[56]
                && currentMapId != constantPool[57] && currentMapId != constantPool[34]
                && currentMapId != constantPool[37] && currentMapId != constantPool[43]
                && currentMapId != constantPool[51] && currentMapId != constantPool[62]
                && (currentMapId < constantPool[83] || currentMapId > constantPool[87])
                && currentMapId != constantPool[92]) {
            // Returns at once for the maps given the second weather effect in buildTileFlags, and
            // for the further single ids tested below.
            if ((currentMapId >= constantPool[63] && currentMapId <= constantPool[70])
                    || (currentMapId >= constantPool[64] && currentMapId <= constantPool[36])
                    || (currentMapId == constantPool[82])
                    || (currentMapId >= constantPool[69] && currentMapId <= constantPool[66])) {
                return;
            }
            if ((currentMapId == constantPool[52]) || (currentMapId == constantPool[58])) {
                return;
            }
            if ((currentMapId == constantPool[75]) || (currentMapId == constantPool[77]) || (currentMapId == constantPool[78])) {
                return;
            }
            if (currentMapId == constantPool[79]) {
                if ((MathUtil.randomRange(constantPool[1], constantPool[19]) % constantPool[2]) == 0) {
                    return;
                }
                return;
            }
        }
    }

    /**
     * Membership test for the eight ids 10, 17, 22, 32, 38, 43, 48 and 138. followPathTo uses it
     * on route ids to pick hops that become Scene.travelTo calls.
     */
    public static boolean isSolidTile(int tileId) {
        return (tileId == constantPool[23])
                || (tileId == constantPool[31]) || (tileId == constantPool[32])
                || (tileId == constantPool[33]) || (tileId == constantPool[34])
                || (tileId == constantPool[35]) || (tileId == constantPool[36])
                || (tileId == constantPool[140]);
    }

    /**
     * True for ids 134 through 138 inclusive.
     */
    public static boolean isSpecialTile(int tileId) {
        return (tileId >= constantPool[139] && tileId <= constantPool[140]);
    }

    /**
     * Membership test for ids 1, 27 and 72. In followPathTo these ids also link to the home map
     * and to a gate id, and hops between them need level 9.
     */
    public static boolean isDoorTile(int tileId) {
        return (tileId == constantPool[4]) || (tileId == constantPool[7])
                || (tileId == constantPool[10]);
    }

    /**
     * Membership test for exactly the ids that mapToAltA and mapToAltB handle; both return -1 for
     * anything outside it.
     */
    public static boolean isPassableTile(int tileId) {
        return (tileId == constantPool[12]) || (tileId == constantPool[102])
                || (tileId == constantPool[103]) || (tileId == constantPool[14])
                || (tileId == constantPool[104]) || (tileId == constantPool[105])
                || (tileId == constantPool[106]) || (tileId == constantPool[16])
                || (tileId == constantPool[117]) || (tileId == constantPool[116])
                || (tileId == constantPool[118]) || (tileId == constantPool[119])
                || (tileId == constantPool[18]) || (tileId == constantPool[123])
                || (tileId == constantPool[124]) || (tileId == constantPool[20])
                || (tileId == constantPool[131]) || (tileId == constantPool[132])
                || (tileId == constantPool[133]) || (tileId == constantPool[22])
                || (tileId == constantPool[161]) || (tileId == constantPool[162]);
    }

    /**
     * Maps an id to the next id in one of several short chains: 91 to 92, 92 to 93, 105 to 106,
     * 157 to 158 and so on, with 159 going back to 157. It returns -1 for ids outside
     * isPassableTile or with no successor, such as 93. The case labels are plain numbers while the
     * results are pool entries, e.g. case 91 returns constantPool[102], which is 92.
     */
    public static int mapToAltA(int tileId) {
        if (!isPassableTile(tileId)) return constantPool[172];
        switch (tileId) {
            case 91: return constantPool[102];
            case 92: return constantPool[103];
            case 94: return constantPool[104];
            case 95: return constantPool[105];
            case 96: return constantPool[106];
            case 105: return constantPool[117];
            case 106: return constantPool[116];
            case 107: return constantPool[118];
            case 108: return constantPool[119];
            case 114: return constantPool[123];
            case 115: return constantPool[124];
            case 125: return constantPool[131];
            case 126: return constantPool[132];
            case 127: return constantPool[133];
            case 157: return constantPool[161];
            case 158: return constantPool[162];
            case 159: return constantPool[22];
        }
        return constantPool[172];
    }

    /**
     * Gives the previous id in the same chains: 92 to 91, 106 to 105, 158 to 157 and 159 to 158.
     * It returns -1 for the first id of a chain, such as 91, or for ids outside isPassableTile.
     */
    public static int mapToAltB(int tileId) {
        if (!isPassableTile(tileId)) return constantPool[172];
        switch (tileId) {
            case 92: return constantPool[12];
            case 93: return constantPool[102];
            case 95: return constantPool[14];
            case 96: return constantPool[104];
            case 97: return constantPool[105];
            case 106: return constantPool[16];
            case 107: return constantPool[117];
            case 108: return constantPool[116];
            case 109: return constantPool[118];
            case 115: return constantPool[18];
            case 116: return constantPool[123];
            case 126: return constantPool[20];
            case 127: return constantPool[131];
            case 128: return constantPool[132];
            case 158: return constantPool[22];
            case 159: return constantPool[161];
        }
        return constantPool[172];
    }

    /**
     * True for map ids 99..103, 111, 120..124 and 149.
     */
    public static boolean isSafeMap() {
        return (currentMapId == constantPool[121])
                || (currentMapId >= constantPool[109] && currentMapId <= constantPool[115])
                || (currentMapId >= constantPool[108] && currentMapId <= constantPool[113])
                || (currentMapId == constantPool[153]);
    }
    
    /**
     * Sends the player toward exit number index of the current map, a MapExit rectangle in map
     * pixels. A bottom-edge exit whose top lies in the lower half aims 24 right of centre and 48
     * above its bottom, and a top-edge exit aims at its centre, 24 below its bottom. A side exit
     * aims 12 pixels inward from the edge facing the map, level with its bottom. Any other shape
     * falls back to the rectangle's top-left corner.
     */
    public static void moveAlongPath(int index) {
        MapExit pathResult = (MapExit) objectList.elementAt(index);
        int targetX = pathResult.left;
        int targetY = pathResult.top;
        // A rectangle counts as an edge exit when it touches row 0 or ends within 24 pixels of the
        // bottom; with mapPixelHeight 720, a bottom of 700 qualifies because 700 >= 696.
        if ((pathResult.top == 0) || (pathResult.bottom >= (mapPixelHeight - constantPool[0]))) {
            if (pathResult.bottom > mapPixelHeight/constantPool[2]) {
                if (pathResult.top >= mapPixelHeight/constantPool[2]) {
                    targetX = (pathResult.right + pathResult.left) /constantPool[2] + constantPool[0];
                    targetY = pathResult.bottom - constantPool[36];
                }
            } else {
                targetX = (pathResult.right + pathResult.left )/constantPool[2];
                targetY = pathResult.bottom + constantPool[0];
            }
        } else {
            // A side exit in the left half aims at right + 12; one in the right half aims at left
            // - 12. An exit straddling the middle keeps the corner.
            if (pathResult.right <= mapPixelWidth/constantPool[2]) {
                targetX = pathResult.right + constantPool[27];
                targetY = pathResult.bottom;
            } else {
                if (pathResult.left >= mapPixelWidth/constantPool[2]) {
                    targetX = pathResult.left - constantPool[27];
                    targetY = pathResult.bottom;
                }
            }
        }
        // Maps 114, 115 and 116 move the player by teleport; all other maps walk.
        if ((currentMapId == constantPool[18]) || (currentMapId == constantPool[123]) || (currentMapId == constantPool[124])) {
            Actor.teleportTo(targetX, targetY);
        } else {
            Actor.walkTo(targetX, targetY);
        }
        // Pauses 200 ms on maps 36 and 51 and 10 ms elsewhere, then sets MapState.autoMoving and
        // sends a ping.
        if ((currentMapId == constantPool[48]) || (currentMapId == constantPool[77])) {
            GameActions.sleepFor(200L);
        } else {
            GameActions.sleepFor(10L);
        }
        MapState.autoMoving = true;
        Network.getInstance().sendPing();
    }

    /**
     * Plans a route of linked map ids from currentMapId to target, then travels it step by step,
     * returning true only if the player ends on target. Planning is Dijkstra with unit costs over
     * tileRules, extended by level locks, door links, the home link, a gate id and an open portal.
     * The route is rebuilt from pathParent with some hops tagged by bits that the travel loop
     * decodes. Travel blocks between steps, so calling it from the thread that calls notifyFrame
     * makes every wait run its full ten seconds.
     */
    public static boolean followPathTo(int target) {
        short start = currentMapId;
        targetIndex = target;
        PathList pathVec;
        // Ids outside 0..998 fail at once, and a start with no links returns false. The start's
        // row must exist, since a null row would throw here, outside the try.
        if (start >= 0 && start < tileRules.length && target >= 0 && target < tileRules.length) {
            if (tileRules[start].length > 0) {
                // The actor's home link, which may be null; in that case the home edges below are
                // skipped.
                MapLink homeLink = Actor.getMapLink(constantPool[1]);
                // Resets every id to unsettled, unreached (-1) and parentless, so no state carries
                // over from an earlier search.
                for (int node = constantPool[1]; node < visitedFlags.length; node++) {
                    visitedFlags[node] = true;
                    pathCost[node] = constantPool[172];
                    pathParent[node] = (short) constantPool[172];
                }
                // Only the start gets cost 0, so it is the first id settled.
                pathCost[start] = constantPool[1];
                while (true) {
                    // Stops once the target has been settled. When start equals target this
                    // happens on the second pass and gives a one-element route.
                    if (!visitedFlags[target]) {
                        // walk back from the target and encode the transition for each step
                        PathList reversed = new PathList();
                        // The list holds the target, then each predecessor back to and including
                        // the start, each tagged for the hop to the id after it.
                        reversed.addElement(new Integer(target));
                        for (int node = target; node != start; node = pathParent[node]) {
                            int step = pathParent[node];
                            // Hops between two ids of the isSolidTile set, unless the destination
                            // is 138, and hops from that set into 139, get tag bit 31 plus coded
                            // fields.
                            if (isSolidTile(step)) {
                                if (isSolidTile(node) && node != constantPool[140]) {
                                    int gate = constantPool[4];
                                    if (node == constantPool[23]) {
                                        gate = constantPool[4];
                                    } else if (node == constantPool[31]) {
                                        gate = constantPool[2];
                                    } else if (node == constantPool[32]) {
                                        gate = constantPool[9];
                                    } else if (node == constantPool[33]) {
                                        gate = constantPool[11];
                                    } else if (node == constantPool[34]) {
                                        gate = constantPool[13];
                                    } else if (node == constantPool[35]) {
                                        gate = constantPool[15];
                                    } else if (node == constantPool[36]) {
                                        gate = constantPool[17];
                                    }
                                    // Bit 31, group 7 in bits 24..30, and a gate 1..7 for the
                                    // destination in bits 20..23. For 10 to 17 the gate is 2, so
                                    // the step becomes 10 | 0x80000000 | 0x07000000 | 0x200000,
                                    // which the loop below turns into travelTo(7, 2, 0).
                                    step = step | 0x80000000 | constantPool[199] | gate << constantPool[29] & constantPool[200];
                                } else if (node == constantPool[24]) {
                                    step = step | 0x80000000 | constantPool[201] | constantPool[202];
                                }
                            } else if (isDoorTile(step)) {
                                // Hops out of a door id: to another door id they get group 8 with
                                // gate 0, 1 or 2; to the home map they get group 25; to a few
                                // fixed ids they get fixed field values. Any other destination
                                // stays untagged and is handled as an ordinary exit.
                                if (isDoorTile(node)) {
                                    int gate = constantPool[1];
                                    if (node == constantPool[4]) {
                                        gate = constantPool[1];
                                    } else if (node == constantPool[7]) {
                                        gate = constantPool[4];
                                    } else if (node == constantPool[10]) {
                                        gate = constantPool[2];
                                    }
                                    step = step | 0x80000000 | constantPool[203] | gate << constantPool[29] & constantPool[200];
                                } else if (homeLink != null && node == homeLink.mapId) {
                                    // The zone goes in bits 20..23 and 3 goes in bits 16..19. Only
                                    // four bits of the zone are kept, so a zoneIndex of 16 is
                                    // coded as 0.
                                    int zone = Scene.zoneIndex;
                                    step = step | 0x80000000 | constantPool[204] | zone << constantPool[29] & constantPool[200] | constantPool[205];
                                } else {
                                    // Fixed destinations: ids 98, 104 and 113 code the zone plus 2
                                    // or 3 as the gate, and the other cases set constant field
                                    // values without the zone.
                                    switch (node) {
                                        case 80:
                                            step = step | 0x80000000 | constantPool[206] | constantPool[180];
                                            break;
                                        case 91:
                                            step = step | 0x80000000 | constantPool[202] | constantPool[180];
                                            break;
                                        case 94:
                                            step = step | 0x80000000 | constantPool[202] | constantPool[182];
                                            break;
                                        case 98: {
                                            int zone = Scene.zoneIndex + constantPool[2];
                                            step = step | 0x80000000 | constantPool[204] | zone << constantPool[29] & constantPool[200];
                                            break;
                                        }
                                        case 104: {
                                            int zone = Scene.zoneIndex + constantPool[2];
                                            step = step | 0x80000000 | constantPool[204] | zone << constantPool[29] & constantPool[200]
                                                    | constantPool[180];
                                            break;
                                        }
                                        case 105:
                                            step = step | 0x80000000 | constantPool[202] | constantPool[205];
                                            break;
                                        case 113: {
                                            int zone = Scene.zoneIndex + constantPool[9];
                                            step = step | 0x80000000 | constantPool[204] | zone << constantPool[29] & constantPool[200];
                                            break;
                                        }
                                        case 114:
                                            step = step | 0x80000000 | constantPool[202] | constantPool[183];
                                            break;
                                        case 125:
                                            step = step | 0x80000000 | constantPool[202] | constantPool[207];
                                            break;
                                        case 139:
                                            step = step | 0x80000000 | constantPool[201] | constantPool[202];
                                            break;
                                        case 157:
                                            step = step | 0x80000000 | constantPool[202] | constantPool[208];
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            reversed.addElement(new Integer(step));
                        }
                        // Reverses into start-first order: element i is the tagged hop from route
                        // position i to i + 1, and the last element is the plain target.
                        PathList pathVec2 = new PathList();
                        for (int node = reversed.size() - constantPool[4]; node >= 0; node--) {
                            pathVec2.addElement(reversed.elementAt(node));
                        }
                        pathVec = pathVec2;
                        break;
                    }
                    // Picks the unsettled id with the smallest known cost; ties keep the lowest
                    // id, because only a strictly smaller cost replaces the current best. Each
                    // round scans all 999 ids.
                    int bestCost = constantPool[172];
                    int current = constantPool[172];
                    for (int node = constantPool[1]; node < tileRules.length; node++) {
                        if (visitedFlags[node] && pathCost[node] != constantPool[172]
                                && (pathCost[node] < bestCost || bestCost == constantPool[172])) {
                            bestCost = pathCost[node];
                            current = (short) node;
                        }
                    }
                    // No reachable unsettled id is left, so the target cannot be reached.
                    if (current == constantPool[172]) {
                        pathVec = null;
                        break;
                    }
                    // Settles the chosen id. With unit costs, its hop count is final from here.
                    visitedFlags[current] = false;
                    boolean door = isDoorTile(current);
                    // Reads the link list of the settled id; every id that gains a cost must have
                    // a row, or settling it throws outside the try.
                    short[] neighbours = tileRules[current];
                    for (int k = constantPool[1]; k < neighbours.length; k++) {
                        short next = neighbours[k];
                        if (visitedFlags[next]) {
                            int allowed;
                            // With levelLocked set, links into some ids need a minimum level. Ids
                            // 1, 27 and 72 need 6; ids 10, 32 and 48 need 17; 38 needs 28; 43
                            // needs 33; 17 needs 38; 7 needs 15.
                            if (Actor.getMyself().levelLocked) {
                                int level = Actor.getMyself().level;
                                if ((next == constantPool[4] || next == constantPool[7] || next == constantPool[10]) && level < constantPool[15]) {
                                    allowed = constantPool[1];
                                } else if ((next == constantPool[23] || next == constantPool[33] || next == constantPool[36]) && level < constantPool[31]) {
                                    allowed = constantPool[1];
                                } else if (next == constantPool[34] && level < constantPool[50]) {
                                    allowed = constantPool[1];
                                } else if (next == constantPool[35] && level < constantPool[56]) {
                                    allowed = constantPool[1];
                                } else if (next == constantPool[31] && level < constantPool[34]) {
                                    allowed = constantPool[1];
                                } else if (next == constantPool[17] && level < constantPool[39]) {
                                    allowed = constantPool[1];
                                } else {
                                    allowed = constantPool[4];
                                }
                            } else {
                                allowed = constantPool[4];
                            }
                            // A door-to-door link also needs level 9 or more, whether or not
                            // levelLocked is set. A cost is replaced only when the new one is
                            // strictly lower.
                            if (allowed != 0 && (!door || !isDoorTile(next) || Actor.getMyself().level >= constantPool[21])
                                    && (pathCost[next] == constantPool[172] || pathCost[next] > pathCost[current] + constantPool[4])) {
                                pathCost[next] = pathCost[current] + constantPool[4];
                                pathParent[next] = (short) current;
                            }
                        }
                    }
                    // Door ids get an extra link to the actor's home map while that map is still
                    // unsettled.
                    if (door && homeLink != null && visitedFlags[homeLink.mapId]
                            && (pathCost[homeLink.mapId] == constantPool[172] || pathCost[homeLink.mapId] > pathCost[current] + constantPool[4])) {
                        pathCost[homeLink.mapId] = pathCost[current] + constantPool[4];
                        pathParent[homeLink.mapId] = (short) current;
                    }
                    if (door) {
                        // Door ids also link to gate id 98 or 104, depending on
                        // Scene.useFirstGate. This edge skips the settled test, but a settled id
                        // never costs more than the current one, so it cannot be lowered.
                        short gateNode = (short) (Scene.useFirstGate ? constantPool[107] : constantPool[114]);
                        if (pathCost[gateNode] == constantPool[172] || pathCost[gateNode] > pathCost[current] + constantPool[4]) {
                            pathCost[gateNode] = pathCost[current] + constantPool[4];
                            pathParent[gateNode] = (short) current;
                        }
                    }
                    // While Actor.portalOpen is set, every settled id links to 138, so 138 is
                    // reached at cost 1 from the start.
                    if (Actor.portalOpen && (pathCost[constantPool[140]] == constantPool[172]
                            || pathCost[constantPool[140]] > pathCost[current] + constantPool[4])) {
                        pathCost[constantPool[140]] = pathCost[current] + constantPool[4];
                        pathParent[constantPool[140]] = (short) current;
                    }
                }
            } else {
                pathVec = null;
            }
        } else {
            pathVec = null;
        }

        // No route was found: a message is printed and false is returned, with pathActive left as
        // it was.
        if (pathVec == null) {
            System.out.println(StringCodec.decodeString(""));
            return false;
        }
        // Set before travel so that another thread can cancel the loop by clearing it.
        pathActive = true;
        try {
            int nextMap = currentMapId;
            // Walks the route while it is active and the player is on the map the previous step
            // expected. A step that fails to change maps ends the loop at the next check.
            for (int index = constantPool[4]; index < pathVec.size() && pathActive && nextMap == currentMapId; index++) {
                // step is the tagged hop out of the current position; nextMap masks the following
                // element with 0xFFFF to strip its tag bits.
                int step = (Integer) pathVec.elementAt(index - constantPool[4]);
                nextMap = ((Integer) pathVec.elementAt(index)).intValue() & constantPool[193];
                // For a tagged hop, bits 24..30, 20..23 and 16..19 become the three Scene.travelTo
                // arguments, e.g. travelTo(7, 2, 0) for the 10-to-17 hop above.
                if (step < 0) {
                    Scene.travelTo(step >> constantPool[0] & constantPool[132], step >> constantPool[29] & constantPool[39],
                            step >> constantPool[40] & constantPool[39]);
                } else if (step >= constantPool[139] && step <= constantPool[140] || nextMap != constantPool[140]) {
                    // An ordinary exit is used for any step whose next id is not 138, and for
                    // steps from 134..138 even into 138. Maps 0, 56 and 73 are left by talking to
                    // the first NPC in Scene.npcList; Vector.elementAt throws on an empty list,
                    // which the catch turns into false.
                    if (step != 0 && step != constantPool[82] && step != constantPool[85]) {
                        int exitIndex = constantPool[172];
                        // The exit number is the position of nextMap in this map's link list, the
                        // same index that moveAlongPath uses in objectList. An id missing from the
                        // list ends travel with false.
                        for (int k = constantPool[1]; k < tileRules[step].length; k++) {
                            if (tileRules[step][k] == nextMap) {
                                exitIndex = k;
                                break;
                            }
                        }
                        if (exitIndex == constantPool[172]) {
                            System.out.println(StringCodec.decodeString(""));
                            return false;
                        }
                        moveAlongPath(exitIndex);
                    } else {
                        Npc npc;
                        // The NPC is skipped when its state is 15; when it is used, the player
                        // walks to it, targets it and the three interaction messages are sent.
                        if ((npc = (Npc) Scene.npcList.elementAt(constantPool[1])) != null && npc.state != constantPool[39]) {
                            Actor.walkTo(npc.x, npc.y);
                            Actor.getMyself().target = npc;
                            Network.getInstance().sendIntI(npc.info.id);
                            Network.getInstance().sendFourBytes((byte) constantPool[1], npc.info.id, constantPool[1], constantPool[1]);
                            Network.getInstance().sendTripleB(npc.info.id, constantPool[1], constantPool[1]);
                        }
                    }
                } else {
                    // Reaching 138 from any other id uses an item. With passCount above 0, the
                    // item with id 257 is used if present; otherwise an item with id 490 is
                    // needed, and with autoTransfer on and rank 10 or more its slot is activated
                    // instead. Every branch here except the last returns false, so the route must
                    // be started again after the item takes effect.
                    if (Actor.getMyself().passCount > 0) {
                        if (GameData.getCellById(constantPool[209]) != null) {
                            Network.getInstance().sendItemInteract(GameData.getCellById(constantPool[209]).slot);
                            return false;
                        }
                        System.out.println(StringCodec.decodeString(""));
                        return false;
                    }
                    ItemCell cell;
                    // Needs a cell found for id 490 that also holds item 490; otherwise nothing is
                    // sent.
                    if ((cell = GameData.getCellById(constantPool[210])) == null || cell.item.id != constantPool[210]) {
                        if (Actor.autoTransfer && Actor.getMyself().rank >= constantPool[23]) {
                            GameActions.activateSlot(constantPool[210]);
                            return false;
                        }
                        System.out.println(StringCodec.decodeString(""));
                        return false;
                    }
                    System.out.println(StringCodec.decodeString(""));
                    Network.getInstance().sendItemInteract(cell.slot);
                }
                // If the map has not changed yet, waits for notifyFrame (up to 10 s) and then
                // GameData.delayMs; otherwise pauses 100 ms.
                if (currentMapId != nextMap) {
                    waitForFrame();
                    Thread.sleep(GameData.delayMs);
                } else {
                    Thread.sleep(100L);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        // pathActive is cleared only on this path; the early returns and the catch above leave it
        // true.
        pathActive = false;
        if (currentMapId == target) {
            return true;
        }
        return false;
    }

    /**
     * Returns a y value. It is the cell-aligned y when the cell at (x, y) has bit 2. Otherwise it
     * is the first y among aligned - 48 .. aligned + 96 in 24-pixel steps (seven rows) that lies
     * inside the map and has bit 2, or the aligned y when none does. Example: y 100 aligns to 96,
     * so the search starts at 48. x is used as given.
     */
    public static int findFreeTileX(int x, int y) {
        int alignedY = alignX(y);
        if (!hasFlagAtPixel(x, alignedY, constantPool[2])) {
            for (int step = constantPool[1]; step < constantPool[17]; step++) {
                int candidateY;
                if ((candidateY = alignedY - constantPool[36] + step * constantPool[0]) > 0
                        && candidateY < mapPixelHeight
                        && hasFlagAtPixel(x, candidateY, constantPool[2])) {
                    return candidateY;
                }
            }
            return alignedY;
        }
        return alignedY;
    }

    /**
     * Moves y off cells carrying bit 2 or bit 16384 (mask 16386), tested 16 pixels above y. It
     * tries aligned y minus 24, 48 … 216 and returns one cell below the first clear one; with y
     * 100 and 72 clear, 72 + 24 = 96 comes back. Then it tries aligned y plus 24 … 96. If the
     * first test finds neither bit, y returns unchanged; if nothing is clear, the aligned y
     * returns.
     */
    public static int findFreeTileY(int x, int y) {
        if ((flagAtPixel(x, y - constantPool[40]) & constantPool[211]) != 0) {
            y = alignX(y);
            for (int offset = constantPool[0]; offset < constantPool[212]; offset += 24) {
                int flags = flagAtPixel(x, y - offset);
                // Off-map lookups give 1000, which has neither bit, so they count as clear; the y
                // - offset > 0 and y + offset < mapPixelHeight tests keep the result on the map.
                if (y - offset > 0 && (flags & constantPool[211]) == 0) {
                    return y - offset + constantPool[0];
                }
            }
            for (int offset = constantPool[0]; offset < constantPool[109]; offset += 24) {
                int flags = flagAtPixel(x, y + offset);
                if (y + offset < mapPixelHeight && (flags & constantPool[211]) == 0) {
                    return y + offset;
                }
            }
            return y;
        }
        return y;
    }

    /**
     * On success writes an x, y pair with bit 2 into result[0] and result[1] and returns true; on
     * failure returns false and leaves result untouched. The aligned cell under (x, y) wins first.
     * Otherwise a 5 by 5 grid is scanned row by row downward from the aligned y, with x from x -
     * 48 to x + 48 in 24-pixel steps, strictly between 24 and mapPixelWidth - 24. x is not
     * aligned. result needs at least two elements.
     */
    public static boolean findFreeTile(int x, int y, int[] result) {
        int alignedY = alignX(y);
        if (hasFlagAtPixel(x, alignedY, constantPool[2])) {
            result[constantPool[1]] = x;
            result[constantPool[4]] = alignedY;
            return true;
        } else {
            for(int row = constantPool[1]; row < constantPool[13];
                ++row) {

                int candidateY = alignedY + row * constantPool[0];

                for(int col = constantPool[1]; col < constantPool[13];
                    ++col) {

                    int candidateX = x - constantPool[36] +
                            col * constantPool[0];

                    if (candidateY < mapPixelHeight &&
                            candidateX > constantPool[0] &&
                            candidateX < mapPixelWidth - constantPool[0] &&
                            hasFlagAtPixel(candidateX, candidateY, constantPool[2])) {

                        result[constantPool[1]] = candidateX;
                        result[constantPool[4]] = candidateY;
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Stores the remaining bytes of in as map index, first growing mapData to index + 10 slots
     * when it is too short. in.available() is taken as the full length and read in one call. Any
     * exception, including one from a negative index, is swallowed.
     */
    public static void loadTileData(int index, InputStream in) {
        try {
            if (mapData.length <= index) {
                byte[][] grown = new byte[index + constantPool[23]][];
                System.arraycopy(mapData, constantPool[1], grown,
                        constantPool[1], mapData.length);
                mapData = grown;
            }

            mapData[index] = new byte[in.available()];
            in.read(mapData[index]);
        } catch (Exception ex) {
            ;
        }

    }

    /**
     * Reads mapData[currentMapId]: one width byte, one height byte, then width * height codes row
     * by row. tileCodes is sized to all remaining bytes, and tileFlags gets a fresh zeroed array
     * of the same length. Call it before buildTileFlags for the same map. Data that ends too early
     * prints a trace and leaves tileCodes partly filled and tileFlags from the previous map.
     */
    public static void loadMapHeader() {
        ByteArrayInputStream bytes = new ByteArrayInputStream(
                mapData[currentMapId]);

        try {
            DataInputStream in = new DataInputStream(bytes);
            mapWidth = (char)in.readUnsignedByte();
            mapHeight = (char)in.readUnsignedByte();
            tileCodes = new char[in.available()];

            for(int i = constantPool[1]; i < mapWidth * mapHeight;
                    ++i) {

                tileCodes[i] = (char)in.readUnsignedByte();
            }

            tileFlags = new int[tileCodes.length];
        } catch (IOException ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Loads play-view and overview strips for layer indexes 1..4, building each name from a
     * prefix, the index and a suffix; slot 0 is not filled by this loop.
     */
    public static void loadTileImages() {
        for(int i = constantPool[4]; i < tileImages.length; ++i) {
            tileImages[i] = GameCanvas.loadImage(StringCodec.decodeString("") +
                    String.valueOf(i) +
                    StringCodec.decodeString(""));

            overlayImages[i] = GameCanvas.loadImage(StringCodec.decodeString("") +
                    String.valueOf(i) +
                    StringCodec.decodeString(""));

        }

    }

    /**
     * Points tileImage and tileSheet at the strips for layerIndex, after releasing the old
     * play-view strip and requesting a collection. Set layerIndex and call loadTileImages first,
     * or both fields end up null.
     */
    public static void loadTileSheet() {
        tileImage = null;
        System.gc();
        tileImage = tileImages[layerIndex];
        tileSheet = overlayImages[layerIndex];
    }

    /**
     * Blocks for up to ten seconds until notifyFrame runs; an interruption ends the wait early
     * without an error. waitingFlag is raised first so that notifyFrame knows to notify.
     */
    public static void waitForFrame() {
        waitingFlag = true;
        synchronized(monitor) {
            try {
                monitor.wait(10000L);
            } catch (InterruptedException ex) {
                ;
            }

        }
    }

    /**
     * Same as waitForFrame but with the caller's timeout; with Object.wait, a millis of 0 waits
     * until notified.
     */
    public static void waitFor(long millis) {
        waitingFlag = true;
        synchronized(monitor) {
            try {
                monitor.wait(millis);
            } catch (InterruptedException ex) {
                ;
            }

        }
    }

    /**
     * Wakes every waiter on monitor when waitingFlag is set, clearing it first. When no wait is
     * pending it does nothing, so a notification is not kept for a later wait.
     */
    public static void notifyFrame() {
        if (waitingFlag) {
            waitingFlag = false;
            synchronized(monitor) {
                monitor.notifyAll();
            }
        }

    }
    /**
     * Fills the 213-entry table that every other method reads: tile codes, flag masks, map ids,
     * colours and sizes. Entries are written as expressions, e.g. [0] = 3 << 3 = 24, [1] = 0, [2]
     * = 2, [4] = 1, [11] = 4, [27] = 12, [172] = -1, [175] = 4096, [187] = 512 and [197] = -513.
     * The static initializer runs it through cinitclone before anything else.
     */
    private static void initConstants() {
        constantPool = new int[213];
        constantPool[0] = "   ".length() << "   ".length();
        // Both XORs give the same value, so the AND with its complement is 0.
        constantPool[1] = (0x35 ^ 0x6E) & ~(0x17 ^ 0x4C);
        constantPool[2] = " ".length() << " ".length();
        constantPool[3] = 5257738;
        constantPool[4] = " ".length();
        constantPool[5] = 8807192;
        constantPool[6] = 999;
        constantPool[7] = 27;
        constantPool[8] = 13;
        constantPool[9] = "   ".length();
        constantPool[10] = 72;
        constantPool[11] = " ".length() << (" ".length() << " ".length());
        constantPool[12] = 91;
        constantPool[13] = 5 + 0;
        constantPool[14] = 94;
        constantPool[15] = "   ".length() << " ".length();
        constantPool[16] = 105;
        constantPool[17] = 7;
        constantPool[18] = 114;
        constantPool[19] = " ".length() << "   ".length();
        constantPool[20] = 125;
        constantPool[21] = 9;
        constantPool[22] = 22 + 36 - -48 + 51;
        constantPool[23] = 10;
        constantPool[24] = 11 + 96 - 63 + 95;
        constantPool[25] = 11;
        constantPool[26] = 113;
        constantPool[27] = "   ".length() << (" ".length() << " ".length());
        constantPool[28] = (0x82 ^ 0x87) << (" ".length() << (" ".length() << " ".length()));
        constantPool[29] = 20;
        constantPool[30] = 21;
        constantPool[31] = 0xD5 ^ 0xC4;
        constantPool[32] = 22;
        constantPool[33] = 32;
        constantPool[34] = 38;
        constantPool[35] = 43;
        constantPool[36] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constantPool[37] = 57;
        constantPool[38] = 14;
        constantPool[39] = 15;
        constantPool[40] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantPool[41] = 18;
        constantPool[42] = 19;
        constantPool[43] = 58;
        constantPool[44] = 23;
        constantPool[45] = 69;
        constantPool[46] = 25;
        constantPool[47] = 59;
        constantPool[48] = 36;
        constantPool[49] = 26;
        constantPool[50] = 28;
        constantPool[51] = 60;
        constantPool[52] = 29;
        constantPool[53] = 30;
        constantPool[54] = 31;
        constantPool[55] = 61;
        constantPool[56] = 33;
        constantPool[57] = 34;
        constantPool[58] = 35;
        constantPool[59] = 66;
        constantPool[60] = 0x77 ^ 0x52;
        constantPool[61] = 67;
        constantPool[62] = 68;
        constantPool[63] = 39;
        constantPool[64] = 46;
        constantPool[65] = 40;
        constantPool[66] = 65;
        constantPool[67] = 41;
        constantPool[68] = 42;
        constantPool[69] = 62;
        constantPool[70] = 44;
        constantPool[71] = 45;
        constantPool[72] = 53;
        constantPool[73] = 63;
        constantPool[74] = 47;
        constantPool[75] = 50;
        constantPool[76] = 49;
        constantPool[77] = 51;
        constantPool[78] = 52;
        constantPool[79] = " ".length() << ("   ".length() << " ".length());
        constantPool[80] = 54;
        constantPool[81] = 55;
        constantPool[82] = 56;
        constantPool[83] = 70;
        constantPool[84] = 71;
        constantPool[85] = 73;
        constantPool[86] = 74;
        constantPool[87] = 75;
        constantPool[88] = 76;
        constantPool[89] = 77;
        constantPool[90] = 78;
        constantPool[91] = 79;
        constantPool[92] = 81;
        constantPool[93] = 82;
        constantPool[94] = 83;
        constantPool[95] = 84;
        constantPool[96] = 85;
        constantPool[97] = 86;
        constantPool[98] = 87;
        constantPool[99] = 88;
        constantPool[100] = 89;
        constantPool[101] = 90;
        constantPool[102] = 92;
        constantPool[103] = 93;
        constantPool[104] = 95;
        constantPool[105] = 96;
        constantPool[106] = 97;
        constantPool[107] = 98;
        constantPool[108] = 99;
        constantPool[109] = 120;
        constantPool[110] = 101;
        constantPool[111] = 100;
        constantPool[112] = 102;
        constantPool[113] = 103;
        constantPool[114] = 104;
        constantPool[115] = 124;
        constantPool[116] = 107;
        constantPool[117] = 106;
        constantPool[118] = 108;
        constantPool[119] = 109;
        constantPool[120] = 110;
        constantPool[121] = 111;
        constantPool[122] = 112;
        constantPool[123] = 115;
        constantPool[124] = 116;
        constantPool[125] = 117;
        constantPool[126] = 118;
        constantPool[127] = 119;
        constantPool[128] = 121;
        constantPool[129] = 122;
        constantPool[130] = 123;
        constantPool[131] = 126;
        constantPool[132] = 93 + 63 - 61 + 32;
        constantPool[133] = 128;
        constantPool[134] = 28 + 78 - 66 + 89;
        constantPool[135] = 130;
        constantPool[136] = 94 + 94 - 108 + 51;
        constantPool[137] = 132;
        constantPool[138] = 112 + 33 - 50 + 38;
        constantPool[139] = 134;
        constantPool[140] = 138;
        constantPool[141] = 1 + 14 - -82 + 38;
        constantPool[142] = 136;
        constantPool[143] = 52 + 41 - 12 + 56;
        constantPool[144] = 140;
        constantPool[145] = 63 + 78 - 74 + 74;
        constantPool[146] = 142;
        constantPool[147] = 128 + 49 - 107 + 73;
        constantPool[148] = 144;
        constantPool[149] = 134 + 119 - 232 + 124;
        constantPool[150] = 146;
        constantPool[151] = 106 + 19 - 5 + 27;
        constantPool[152] = 148;
        constantPool[153] = 61 + 28 - -3 + 57;
        constantPool[154] = 150;
        constantPool[155] = 66 + 99 - 101 + 87;
        constantPool[156] = 152;
        constantPool[157] = 52 + 113 - 49 + 37;
        constantPool[158] = 154;
        constantPool[159] = 62 + 142 - 55 + 6;
        constantPool[160] = 156;
        constantPool[161] = 158;
        constantPool[162] = 117 + 67 - 68 + 43;
        constantPool[163] = 153 + 46 - 174 + 142;
        constantPool[164] = 99 + 38 - 0 + 34;
        constantPool[165] = 153 + 127 - 194 + 89;
        constantPool[166] = 168;
        constantPool[167] = 172;
        constantPool[168] = 159 + 74 - 154 + 90;
        constantPool[169] = 167 + 105 - 215 + 116;
        constantPool[170] = 170;
        constantPool[171] = 174;
        constantPool[172] = -" ".length();
        constantPool[173] = 160;
        constantPool[174] = 1024;
        constantPool[175] = " ".length() << ("   ".length() << (" ".length() << " ".length()));
        constantPool[176] = 2048;
        constantPool[177] = " ".length() << (" ".length() << "   ".length());
        constantPool[178] = 8192;
        constantPool[179] = " ".length() << ((0x8A ^ 0x8D) << " ".length());
        constantPool[180] = " ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constantPool[181] = 32768;
        constantPool[182] = 131072;
        constantPool[183] = 262144;
        constantPool[184] = 524288;
        constantPool[185] = 200;
        constantPool[186] = 504;
        constantPool[187] = 512;
        constantPool[188] = 176;
        constantPool[189] = -"  ".length();
        constantPool[190] = 16777215;
        constantPool[191] = 255;
        constantPool[192] = 16711935;
        constantPool[193] = 65535;
        constantPool[194] = 16711680;
        constantPool[195] = 65280;
        constantPool[196] = 1000;
        constantPool[197] = -513;
        constantPool[198] = 700;
        constantPool[199] = 117440512;
        constantPool[200] = 15728640;
        constantPool[201] = 83886080;
        constantPool[202] = 2097152;
        constantPool[203] = 134217728;
        constantPool[204] = 419430400;
        constantPool[205] = ("   ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length()))));
        constantPool[206] = 1048576;
        constantPool[207] = 327680;
        constantPool[208] = 393216;
        constantPool[209] = 257;
        constantPool[210] = 490;
        constantPool[211] = 16386;
        constantPool[212] = 240;
    }
    /**
     * Resets every static to its default, including constantPool, tileRules, mapData and monitor.
     * After this, any method that reads those fails until cinitclone rebuilds them; waitForFrame,
     * for one, would synchronize on null.
     */
    public static void clears() {
        mapWidth = 0;
        mapHeight = 0;
        mapPixelWidth = 0;
        mapPixelHeight = 0;
        layerIndex = 0;
        tileCodes = null;
        tileFlags = null;
        tileImage = null;
        tileSheet = null;
        mapImage = null;
        markerImage = null;
        cursorImage = null;
        itemImage = null;
        effectImage = null;
        altEffectImage = null;
        tileSize = 0;
        dxOffset = 0;
        dxRelative = 0;
        relX = 0;
        scaledX = 0;
        mapName = null;
        mapLabel = null;
        flagA = 0;
        flagB = 0;
        flagC = 0;
        currentMapId = 0;
        startTile = 0;
        scrollYTarget = 0;
        scrollY = 0;
        scrollYVelocity = 0;
        scrollYDelta = 0;
        scrollXTarget = 0;
        scrollX = 0;
        scrollXVelocity = 0;
        scrollXDelta = 0;
        viewWidth = 0;
        viewHeight = 0;
        viewX = 0;
        viewY = 0;
        objectList = null;
        labelNames = null;
        dataA = null;
        dataB = null;
        lastTileCode = 0;
        cellSize = 0;
        counterA = 0;
        counterB = 0;
        counterC = 0;
        counterD = 0;
        counterE = 0;
        counterF = 0;
        tileLayerIds = null;
        tileRules = null;
        visitedFlags = null;
        pathCost = null;
        pathParent = null;
        targetIndex = 0;
        pathActive = false;
        waitingFlag = false;
        monitor = null;
        mapData = null;
        tileImages = null;
        overlayImages = null;
        constantPool = null;
    }

    static {
        // Registers through Static.regClass before cinitclone fills the constants and tables, so
        // both run once when the class is first used.
        Static.regClass(41);
        cinitclone();
    }

    /**
     * Rebuilds all static state. Constants come first, since every later line reads them; then
     * tileSize 24, cellSize 2, the two border colours, the 999-slot route tables with their link
     * lists, and the raw bytes for map ids 0..159 from class resources. A resource that fails to
     * load prints a trace and leaves its slot null. The image arrays get five slots for
     * loadTileImages.
     */
    public static void cinitclone() {
        initConstants();
        tileSize = (byte) constantPool[0];
        mapName = null;
        mapLabel = "";
        startTile = (short) constantPool[1];
        objectList = new Vector();
        dataA = new StringTable();
        dataB = new StringTable();
        cellSize = constantPool[2];
        // The two border colours for drawSprites' frame, stored as plain RGB values.
        int[] colors = new int[constantPool[2]];
        colors[constantPool[1]] = constantPool[3];
        colors[constantPool[4]] = constantPool[5];
        tileLayerIds = colors;
        // The routing arrays share one size, 999, and followPathTo indexes them with the same ids.
        tileRules = new short[constantPool[6]][];
        visitedFlags = new boolean[constantPool[6]];
        pathCost = new int[constantPool[6]];
        pathParent = new short[constantPool[6]];
        // links between maps used by the route search
        tileRules[constantPool[1]] = new short[]{(short) constantPool[7]};
        // Ids 1, 27 and 72 share long link lists to the same group of ids (80, 91, 94, 105, 113,
        // 114, 125, 139, 157), and each reaches the other two directly.
        tileRules[constantPool[4]] = new short[]{(short) constantPool[2], (short) constantPool[9], (short) constantPool[7], (short) constantPool[10], (short) constantPool[12], (short) constantPool[14], (short) constantPool[16], (short) constantPool[18], (short) constantPool[20], (short) constantPool[22], (short) constantPool[24], (short) constantPool[26], (short) constantPool[28]};
        tileRules[constantPool[2]] = new short[]{(short) constantPool[15], (short) constantPool[4]};
        tileRules[constantPool[9]] = new short[]{(short) constantPool[4], (short) constantPool[11]};
        tileRules[constantPool[11]] = new short[]{(short) constantPool[9], (short) constantPool[13]};
        tileRules[constantPool[13]] = new short[]{(short) constantPool[17], (short) constantPool[11]};
        tileRules[constantPool[15]] = new short[]{(short) constantPool[17], (short) constantPool[2], (short) constantPool[29], (short) constantPool[30]};
        tileRules[constantPool[17]] = new short[]{(short) constantPool[15], (short) constantPool[13], (short) constantPool[19]};
        tileRules[constantPool[19]] = new short[]{(short) constantPool[17], (short) constantPool[21]};
        tileRules[constantPool[21]] = new short[]{(short) constantPool[19], (short) constantPool[23]};
        // Ids 10, 17, 22, 32, 38, 43 and 48, the isSolidTile set, all link to one another and to
        // 139; followPathTo turns those hops into travelTo calls.
        tileRules[constantPool[23]] = new short[]{(short) constantPool[21], (short) constantPool[25], (short) constantPool[31], (short) constantPool[32], (short) constantPool[33], (short) constantPool[34], (short) constantPool[35], (short) constantPool[36], (short) constantPool[24]};
        tileRules[constantPool[25]] = new short[]{(short) constantPool[27], (short) constantPool[23]};
        tileRules[constantPool[27]] = new short[]{(short) constantPool[25], (short) constantPool[37]};
        tileRules[constantPool[8]] = new short[]{(short) constantPool[37], (short) constantPool[38]};
        tileRules[constantPool[38]] = new short[]{(short) constantPool[8], (short) constantPool[39]};
        tileRules[constantPool[39]] = new short[]{(short) constantPool[38], (short) constantPool[40]};
        tileRules[constantPool[40]] = new short[]{(short) constantPool[39], (short) constantPool[31]};
        tileRules[constantPool[31]] = new short[]{(short) constantPool[40], (short) constantPool[41], (short) constantPool[23], (short) constantPool[32], (short) constantPool[33], (short) constantPool[34], (short) constantPool[35], (short) constantPool[36], (short) constantPool[24]};
        tileRules[constantPool[41]] = new short[]{(short) constantPool[31], (short) constantPool[42]};
        tileRules[constantPool[42]] = new short[]{(short) constantPool[41], (short) constantPool[43]};
        tileRules[constantPool[29]] = new short[]{(short) constantPool[15]};
        tileRules[constantPool[30]] = new short[]{(short) constantPool[32], (short) constantPool[15]};
        tileRules[constantPool[32]] = new short[]{(short) constantPool[44], (short) constantPool[30], (short) constantPool[23], (short) constantPool[31], (short) constantPool[33], (short) constantPool[34], (short) constantPool[35], (short) constantPool[36], (short) constantPool[24]};
        tileRules[constantPool[44]] = new short[]{(short) constantPool[32], (short) constantPool[45], (short) constantPool[46]};
        tileRules[constantPool[0]] = new short[]{(short) constantPool[47], (short) constantPool[48]};
        tileRules[constantPool[46]] = new short[]{(short) constantPool[44], (short) constantPool[49]};
        tileRules[constantPool[49]] = new short[]{(short) constantPool[7], (short) constantPool[46]};
        tileRules[constantPool[7]] = new short[]{(short) constantPool[49], (short) constantPool[50], (short) constantPool[4], (short) constantPool[10], (short) constantPool[12], (short) constantPool[14], (short) constantPool[16], (short) constantPool[18], (short) constantPool[20], (short) constantPool[22], (short) constantPool[24], (short) constantPool[26], (short) constantPool[28]};
        tileRules[constantPool[50]] = new short[]{(short) constantPool[7], (short) constantPool[51]};
        tileRules[constantPool[52]] = new short[]{(short) constantPool[51], (short) constantPool[53]};
        tileRules[constantPool[53]] = new short[]{(short) constantPool[52], (short) constantPool[54]};
        tileRules[constantPool[54]] = new short[]{(short) constantPool[33], (short) constantPool[53]};
        tileRules[constantPool[33]] = new short[]{(short) constantPool[54], (short) constantPool[55], (short) constantPool[23], (short) constantPool[31], (short) constantPool[32], (short) constantPool[34], (short) constantPool[35], (short) constantPool[36], (short) constantPool[24]};
        tileRules[constantPool[56]] = new short[]{(short) constantPool[55], (short) constantPool[57]};
        tileRules[constantPool[57]] = new short[]{(short) constantPool[58], (short) constantPool[56]};
        tileRules[constantPool[58]] = new short[]{(short) constantPool[57], (short) constantPool[59]};
        tileRules[constantPool[48]] = new short[]{(short) constantPool[60], (short) constantPool[0]};
        tileRules[constantPool[60]] = new short[]{(short) constantPool[48]};
        tileRules[constantPool[34]] = new short[]{(short) constantPool[61], (short) constantPool[62], (short) constantPool[23], (short) constantPool[31], (short) constantPool[32], (short) constantPool[33], (short) constantPool[35], (short) constantPool[36], (short) constantPool[24]};
        tileRules[constantPool[63]] = new short[]{(short) constantPool[10], (short) constantPool[64], (short) constantPool[65]};
        tileRules[constantPool[65]] = new short[]{(short) constantPool[63], (short) constantPool[66], (short) constantPool[67]};
        tileRules[constantPool[67]] = new short[]{(short) constantPool[68], (short) constantPool[65], (short) constantPool[35]};
        tileRules[constantPool[68]] = new short[]{(short) constantPool[69], (short) constantPool[67]};
        tileRules[constantPool[35]] = new short[]{(short) constantPool[67], (short) constantPool[70], (short) constantPool[23], (short) constantPool[31], (short) constantPool[32], (short) constantPool[33], (short) constantPool[34], (short) constantPool[36], (short) constantPool[24]};
        tileRules[constantPool[70]] = new short[]{(short) constantPool[35], (short) constantPool[71]};
        tileRules[constantPool[71]] = new short[]{(short) constantPool[70], (short) constantPool[72]};
        tileRules[constantPool[64]] = new short[]{(short) constantPool[73], (short) constantPool[63], (short) constantPool[74]};
        tileRules[constantPool[74]] = new short[]{(short) constantPool[64], (short) constantPool[36]};
        tileRules[constantPool[36]] = new short[]{(short) constantPool[74], (short) constantPool[75], (short) constantPool[23], (short) constantPool[31], (short) constantPool[32], (short) constantPool[33], (short) constantPool[34], (short) constantPool[35], (short) constantPool[24]};
        tileRules[constantPool[76]] = new short[]{(short) constantPool[75], (short) constantPool[77]};
        tileRules[constantPool[75]] = new short[]{(short) constantPool[36], (short) constantPool[76]};
        tileRules[constantPool[77]] = new short[]{(short) constantPool[78], (short) constantPool[76]};
        tileRules[constantPool[78]] = new short[]{(short) constantPool[77], (short) constantPool[79]};
        tileRules[constantPool[72]] = new short[]{(short) constantPool[80], (short) constantPool[71]};
        tileRules[constantPool[80]] = new short[]{(short) constantPool[81], (short) constantPool[72]};
        tileRules[constantPool[81]] = new short[]{(short) constantPool[80]};
        tileRules[constantPool[82]] = new short[]{(short) constantPool[10]};
        tileRules[constantPool[37]] = new short[]{(short) constantPool[27], (short) constantPool[8]};
        tileRules[constantPool[43]] = new short[]{(short) constantPool[42]};
        tileRules[constantPool[47]] = new short[]{(short) constantPool[62], (short) constantPool[0]};
        tileRules[constantPool[51]] = new short[]{(short) constantPool[50], (short) constantPool[52]};
        tileRules[constantPool[55]] = new short[]{(short) constantPool[56], (short) constantPool[33]};
        tileRules[constantPool[69]] = new short[]{(short) constantPool[68]};
        tileRules[constantPool[73]] = new short[]{(short) constantPool[64]};
        tileRules[constantPool[79]] = new short[]{(short) constantPool[78]};
        tileRules[constantPool[66]] = new short[]{(short) constantPool[65]};
        tileRules[constantPool[59]] = new short[]{(short) constantPool[61], (short) constantPool[58]};
        tileRules[constantPool[61]] = new short[]{(short) constantPool[59], (short) constantPool[34]};
        tileRules[constantPool[62]] = new short[]{(short) constantPool[47], (short) constantPool[34]};
        tileRules[constantPool[45]] = new short[]{(short) constantPool[83], (short) constantPool[44]};
        tileRules[constantPool[83]] = new short[]{(short) constantPool[45], (short) constantPool[84]};
        tileRules[constantPool[84]] = new short[]{(short) constantPool[10], (short) constantPool[83]};
        tileRules[constantPool[10]] = new short[]{(short) constantPool[84], (short) constantPool[63], (short) constantPool[4], (short) constantPool[7], (short) constantPool[12], (short) constantPool[14], (short) constantPool[16], (short) constantPool[18], (short) constantPool[20], (short) constantPool[22], (short) constantPool[24], (short) constantPool[26], (short) constantPool[28]};
        tileRules[constantPool[85]] = new short[]{(short) constantPool[4]};
        // Empty arrays mark ids that exist but link nowhere: a route can end at them but cannot
        // pass through them.
        tileRules[constantPool[86]] = new short[constantPool[1]];
        tileRules[constantPool[87]] = new short[constantPool[1]];
        tileRules[constantPool[88]] = new short[constantPool[1]];
        tileRules[constantPool[89]] = new short[constantPool[1]];
        tileRules[constantPool[90]] = new short[constantPool[1]];
        tileRules[constantPool[91]] = new short[constantPool[1]];
        tileRules[constantPool[28]] = new short[]{(short) constantPool[92], (short) constantPool[93], (short) constantPool[94]};
        tileRules[constantPool[92]] = new short[]{(short) constantPool[28], (short) constantPool[95]};
        tileRules[constantPool[93]] = new short[]{(short) constantPool[28], (short) constantPool[96]};
        tileRules[constantPool[94]] = new short[]{(short) constantPool[28], (short) constantPool[97]};
        tileRules[constantPool[95]] = new short[]{(short) constantPool[92], (short) constantPool[98]};
        tileRules[constantPool[96]] = new short[]{(short) constantPool[93], (short) constantPool[99]};
        tileRules[constantPool[97]] = new short[]{(short) constantPool[94], (short) constantPool[100]};
        tileRules[constantPool[98]] = new short[]{(short) constantPool[95], (short) constantPool[101]};
        tileRules[constantPool[99]] = new short[]{(short) constantPool[96], (short) constantPool[101]};
        tileRules[constantPool[100]] = new short[]{(short) constantPool[97], (short) constantPool[101]};
        tileRules[constantPool[101]] = new short[constantPool[1]];
        tileRules[constantPool[12]] = new short[]{(short) constantPool[102]};
        tileRules[constantPool[102]] = new short[]{(short) constantPool[12], (short) constantPool[103]};
        tileRules[constantPool[103]] = new short[]{(short) constantPool[102]};
        tileRules[constantPool[14]] = new short[]{(short) constantPool[104]};
        tileRules[constantPool[104]] = new short[]{(short) constantPool[14], (short) constantPool[105]};
        tileRules[constantPool[105]] = new short[]{(short) constantPool[104], (short) constantPool[106]};
        tileRules[constantPool[106]] = new short[]{(short) constantPool[105]};
        tileRules[constantPool[107]] = new short[]{(short) constantPool[108], (short) constantPool[109]};
        tileRules[constantPool[108]] = new short[]{(short) constantPool[107], (short) constantPool[110], (short) constantPool[111], (short) constantPool[112]};
        tileRules[constantPool[111]] = new short[]{(short) constantPool[108], (short) constantPool[113]};
        tileRules[constantPool[110]] = new short[]{(short) constantPool[108], (short) constantPool[113]};
        tileRules[constantPool[112]] = new short[]{(short) constantPool[108], (short) constantPool[113]};
        tileRules[constantPool[113]] = new short[]{(short) constantPool[110], (short) constantPool[112], (short) constantPool[114], (short) constantPool[111]};
        tileRules[constantPool[114]] = new short[]{(short) constantPool[113], (short) constantPool[115]};
        tileRules[constantPool[16]] = new short[]{(short) constantPool[116], (short) constantPool[117], (short) constantPool[118]};
        tileRules[constantPool[117]] = new short[]{(short) constantPool[16], (short) constantPool[119]};
        tileRules[constantPool[116]] = new short[]{(short) constantPool[16], (short) constantPool[119]};
        tileRules[constantPool[118]] = new short[]{(short) constantPool[16], (short) constantPool[119]};
        tileRules[constantPool[119]] = new short[]{(short) constantPool[117], (short) constantPool[116], (short) constantPool[118]};
        tileRules[constantPool[120]] = new short[constantPool[1]];
        tileRules[constantPool[121]] = new short[constantPool[1]];
        tileRules[constantPool[122]] = new short[]{(short) constantPool[26]};
        tileRules[constantPool[26]] = new short[]{(short) constantPool[122]};
        tileRules[constantPool[18]] = new short[]{(short) constantPool[123]};
        tileRules[constantPool[123]] = new short[]{(short) constantPool[18], (short) constantPool[124]};
        tileRules[constantPool[124]] = new short[]{(short) constantPool[123]};
        tileRules[constantPool[125]] = new short[constantPool[1]];
        tileRules[constantPool[126]] = new short[constantPool[1]];
        tileRules[constantPool[127]] = new short[constantPool[1]];
        tileRules[constantPool[109]] = new short[]{(short) constantPool[128], (short) constantPool[129], (short) constantPool[130], (short) constantPool[107]};
        tileRules[constantPool[128]] = new short[]{(short) constantPool[109], (short) constantPool[115]};
        tileRules[constantPool[129]] = new short[]{(short) constantPool[109], (short) constantPool[115]};
        tileRules[constantPool[130]] = new short[]{(short) constantPool[109], (short) constantPool[115]};
        tileRules[constantPool[115]] = new short[]{(short) constantPool[130], (short) constantPool[129], (short) constantPool[128], (short) constantPool[114]};
        tileRules[constantPool[20]] = new short[]{(short) constantPool[131]};
        tileRules[constantPool[131]] = new short[]{(short) constantPool[20], (short) constantPool[132]};
        tileRules[constantPool[132]] = new short[]{(short) constantPool[131], (short) constantPool[133]};
        tileRules[constantPool[133]] = new short[]{(short) constantPool[132]};
        tileRules[constantPool[134]] = new short[constantPool[1]];
        tileRules[constantPool[135]] = new short[constantPool[1]];
        tileRules[constantPool[136]] = new short[constantPool[1]];
        tileRules[constantPool[137]] = new short[constantPool[1]];
        tileRules[constantPool[138]] = new short[constantPool[1]];
        // Ids 134, 135, 136 and 137 link only to 138, and 138 links back to each of them.
        tileRules[constantPool[139]] = new short[]{(short) constantPool[140]};
        tileRules[constantPool[141]] = new short[]{(short) constantPool[140]};
        tileRules[constantPool[142]] = new short[]{(short) constantPool[140]};
        tileRules[constantPool[143]] = new short[]{(short) constantPool[140]};
        tileRules[constantPool[140]] = new short[]{(short) constantPool[139], (short) constantPool[141], (short) constantPool[142], (short) constantPool[143]};
        tileRules[constantPool[24]] = new short[]{(short) constantPool[144]};
        tileRules[constantPool[144]] = new short[]{(short) constantPool[24], (short) constantPool[145]};
        tileRules[constantPool[145]] = new short[]{(short) constantPool[144], (short) constantPool[146]};
        tileRules[constantPool[146]] = new short[]{(short) constantPool[145], (short) constantPool[147]};
        tileRules[constantPool[147]] = new short[]{(short) constantPool[146], (short) constantPool[148]};
        tileRules[constantPool[148]] = new short[]{(short) constantPool[147], (short) constantPool[149]};
        tileRules[constantPool[149]] = new short[]{(short) constantPool[148], (short) constantPool[150]};
        tileRules[constantPool[150]] = new short[]{(short) constantPool[149], (short) constantPool[151]};
        tileRules[constantPool[151]] = new short[]{(short) constantPool[150], (short) constantPool[152]};
        tileRules[constantPool[152]] = new short[]{(short) constantPool[151]};
        tileRules[constantPool[153]] = new short[constantPool[1]];
        tileRules[constantPool[154]] = new short[constantPool[1]];
        tileRules[constantPool[155]] = new short[constantPool[1]];
        tileRules[constantPool[156]] = new short[constantPool[1]];
        tileRules[constantPool[157]] = new short[constantPool[1]];
        tileRules[constantPool[158]] = new short[constantPool[1]];
        tileRules[constantPool[159]] = new short[constantPool[1]];
        tileRules[constantPool[160]] = new short[constantPool[1]];
        tileRules[constantPool[22]] = new short[]{(short) constantPool[161], (short) constantPool[162]};
        tileRules[constantPool[161]] = new short[]{(short) constantPool[22], (short) constantPool[162]};
        tileRules[constantPool[162]] = new short[]{(short) constantPool[161], (short) constantPool[22]};
        tileRules[constantPool[163]] = new short[]{(short) constantPool[164], (short) constantPool[165], (short) constantPool[165], (short) constantPool[165]};
        tileRules[constantPool[166]] = new short[]{(short) constantPool[167], (short) constantPool[165], (short) constantPool[165], (short) constantPool[165]};
        tileRules[constantPool[168]] = new short[]{(short) constantPool[169], (short) constantPool[165], (short) constantPool[165], (short) constantPool[165]};
        tileRules[constantPool[170]] = new short[]{(short) constantPool[171], (short) constantPool[165], (short) constantPool[165], (short) constantPool[165]};
        tileRules[constantPool[164]] = new short[]{(short) constantPool[163]};
        tileRules[constantPool[167]] = new short[]{(short) constantPool[166]};
        tileRules[constantPool[169]] = new short[]{(short) constantPool[168]};
        tileRules[constantPool[171]] = new short[]{(short) constantPool[170]};
        // Repeated entries are harmless, because relaxing the same link again changes nothing when
        // cost must strictly improve.
        tileRules[constantPool[165]] = new short[]{(short) constantPool[163], (short) constantPool[163], (short) constantPool[163], (short) constantPool[168], (short) constantPool[168], (short) constantPool[168], (short) constantPool[170], (short) constantPool[170], (short) constantPool[170], (short) constantPool[166], (short) constantPool[166], (short) constantPool[166]};

        // -1 means no target yet; pathActive and waitingFlag start false because constantPool[1]
        // is 0.
        targetIndex = constantPool[172];
        pathActive = (constantPool[1] != 0);
        waitingFlag = (constantPool[1] != 0);
        monitor = new Object();

        // Creates 999 slots; the loop below fills ids 0..159 from resources named by a prefix plus
        // the id.
        mapData = new byte[constantPool[6]][];

        for (int i = constantPool[1]; i < constantPool[173]; i++) {
            InputStream in = null;

            try {
                in = "".getClass().getResourceAsStream(new StringBuilder(StringCodec.decodeString("")).append(i).toString());

                // available() is taken as the resource length, and one read call fills the array.
                // A missing resource makes in null, and the resulting exception is caught and
                // printed.
                mapData[i] = new byte[in.available()];
                in.read(mapData[i]);

                in.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (Exception ex) {
                }
            }
        }

        // Five slots so that layer indexes 1..4 fit; slot 0 is left empty.
        tileImages = new Image[constantPool[13]];
        overlayImages = new Image[constantPool[13]];
    }
}
