/*
 * Keeps the current level's tile grid in static state and does four jobs with it. It loads a
 * level's raw bytes into tileIds. It classifies every cell into bit flags in tileFlags by layer
 * type and prerenders those tiles into mapImage. Each frame it draws the visible cells, a fog pass
 * and the minimap, and it walks the player across levels by searching pathGraph and following that
 * level's exits. The static initializer builds the constants table, the level graph and the
 * per-level byte arrays. A level then needs loadMap, loadTileImages and loadTileset before
 * markTileFlags, because that method reads tileIds, tileFlags and tilesetAlt.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class TileMap {
   /**
    * Grid size in cells. loadMap reads each from one unsigned byte, so each lies between 0 and
    * 255. A cell's array index is row * mapWidth + col everywhere in this class.
    */
   public static int mapWidth;
   public static int mapHeight;
   /**
    * Map size in world pixels, set by markTileFlags as cells times tileSize. The values stay as
    * they were until that runs. findFreeX, findFreeTile and followPath bound their searches with
    * them.
    */
   public static int mapPixelWidth;
   public static int mapPixelHeight;
   /**
    * Picks the tileset pair in loadTileset and the branch taken in drawTiles and drawFog. It also
    * indexes tilesetImages, so it must name a slot that loadTileImages filled.
    */
   public static int layerType;
   /**
    * One tile id per cell in row-major order. loadMap sizes it by the bytes left after the two
    * header bytes, so it can be longer than mapWidth * mapHeight, and the tail then stays zero.
    */
   public static char[] tileIds;
   /**
    * Bit flags per cell, parallel to tileIds. loadMap allocates it all zero and markTileFlags ORs
    * bits in. The drawing and query methods test bits with (flags & mask) == mask.
    */
   public static int[] tileFlags;
   private static Image tileset;
   private static Image tilesetAlt;
   /**
    * The whole level prerendered at tileScale pixels per cell. markTileFlags builds it once per
    * level and drawOverlay draws it as the minimap.
    */
   public static Image mapImage;
   private static Image highlightImage;
   private static Image alertImage;
   private static Image fogImage;
   private static Image fogImageAlt;
   private static Image overlayImage;
   /**
    * Edge of a cell in world pixels. Every pixel-to-cell conversion divides by it, so a zero value
    * makes those divisions throw, and the query methods turn that into their fallback results.
    */
   public static byte tileSize;
   /**
    * Scratch results of the parallax placement in drawTiles, kept in fields rather than locals.
    * Nothing else in this class reads them.
    */
   private static int offsetX;
   private static int offsetXDelta;
   private static int screenX;
   private static int scaledX;
   public static String title;
   public static String subtitle;
   public static byte flagByteA;
   public static byte flagByteB;
   public static byte flagByteC;
   /**
    * The level whose bytes loadMap reads, and the node findPath starts its search from. It must be
    * a valid index into both tileResources and pathGraph.
    */
   public static short currentLevel;
   public static short startLevel;
   /**
    * Camera target and smoothed position, in minimap pixels. updateCamera sets the targets and
    * smoothScroll eases scrollX and scrollY toward them. drawOverlay translates and clamps by the
    * scroll values.
    */
   private static int cameraYTarget;
   private static int scrollY;
   private static int scrollYVelocity;
   private static int scrollYStep;
   private static int cameraXTarget;
   private static int scrollX;
   private static int scrollXVelocity;
   private static int scrollXStep;
   /**
    * The minimap rectangle on screen. Its width and height also bound the camera and the marker
    * clamping in drawOverlay.
    */
   public static int viewWidth;
   public static int viewHeight;
   public static int viewLeft;
   public static int viewTop;
   /**
    * Exit rectangles that followPath reads as ShortRect. They are indexed by an edge's position in
    * pathGraph[level], so the list order must match the order of that level's neighbour row.
    */
   public static Vector spriteList;
   public static String[] tileNames;
   /**
    * Keyed by a cell's index as a decimal string. Any cell with an entry gets flag bit
    * constants[2] in markTileFlags, whatever its tile id.
    */
   public static StringMap tileLabels;
   public static StringMap objectLabels;
   /**
    * Tileset row that drawFog uses to fill rows below the map. markTileFlags overwrites it for
    * every matching cell, so the last match in scan order wins. When no cell of a level matches,
    * it keeps its old value.
    */
   private static int lastTile;
   /**
    * Minimap pixels per cell. It sets mapImage's size, where tiles are placed in it, and the
    * camera bounds.
    */
   public static int tileScale;
   public static int pendingCount;
   public static int stateA;
   public static int stateB;
   public static int stateC;
   public static int stateD;
   public static int stateE;
   /**
    * Colours of the minimap border rings, indexed by ring number in drawOverlay.
    */
   private static int[] pathCosts;
   /**
    * Level graph. Row n lists the levels reachable from level n, in the exit order that spriteList
    * follows. Rows that are never assigned stay null.
    */
   private static short[][] pathGraph;
   /**
    * Search bookkeeping for findPath, one slot per node. pathVisited is true while a node is still
    * open and false once it is settled. pathDistances holds hop counts, with constants[172]
    * meaning unreached, and pathPrevious holds the predecessor on the best route.
    */
   private static boolean[] pathVisited;
   private static int[] pathDistances;
   private static short[] pathPrevious;
   /**
    * Set before the search starts, so it records the requested target even when no route is found.
    */
   public static int lastPathTarget;
   /**
    * running is true while findPath walks a route and is checked before each step, so clearing it
    * from another thread stops the walk at the next step. waiting tells notifyWaiters that a
    * thread is parked on monitor.
    */
   public static boolean running;
   public static boolean waiting;
   private static Object monitor;
   /**
    * Raw level files, one byte array per level index. A slot for which no resource could be read
    * stays null.
    */
   private static byte[][] tileResources;
   /**
    * Tile strips per layer type, filled by loadTileImages and picked by loadTileset. The Alt set
    * is the one drawn at minimap scale into mapImage.
    */
   private static Image[] tilesetImages;
   private static Image[] tilesetImagesAlt;
   /**
    * Integer table filled by initConstants and read by nearly every method as indices, sizes, bit
    * masks and colours. It must be filled before anything else runs.
    */
   private static int[] constants;
   
   /**
    * Builds the static state in a fixed order. initConstants comes first, because every later line
    * reads the table. Then come scalars and collections, the border colours, the search arrays,
    * the pathGraph rows, the search defaults and finally the per-level bytes read from bundled
    * resources. Graph and resource arrays share the size constants[6], so a level number is also a
    * node number.
    */
   public static void cinitclone() {
      initConstants();
      tileSize = (byte)constants[0];
      title = null;
      subtitle = "";
      startLevel = (short)constants[1];
      spriteList = new Vector();
      tileLabels = new StringMap();
      objectLabels = new StringMap();
      tileScale = constants[2];
      int[] costs;
      (costs = new int[constants[2]])[constants[1]] = constants[3];
      costs[constants[4]] = constants[5];
      pathCosts = costs;
      // All four search arrays get the same length as the row array, so any node id valid for
      // pathGraph is valid for them too.
      pathGraph = new short[constants[6]][];
      pathVisited = new boolean[constants[6]];
      pathDistances = new int[constants[6]];
      pathPrevious = new short[constants[6]];
      // Each row is allocated with its exact neighbour count and then filled position by position.
      // Positions matter: findPath looks up where the next level sits in the current row and
      // passes that position to followPath, which uses it to pick a rectangle from spriteList.
      pathGraph[constants[1]] = new short[constants[4]];
      pathGraph[constants[1]][constants[1]] = (short)constants[7];
      // Long rows like this one give a level many exits. The same neighbour ids recur across
      // several such rows, so those levels form a densely linked group.
      pathGraph[constants[4]] = new short[constants[8]];
      pathGraph[constants[4]][constants[1]] = (short)constants[2];
      pathGraph[constants[4]][constants[4]] = (short)constants[9];
      pathGraph[constants[4]][constants[2]] = (short)constants[7];
      pathGraph[constants[4]][constants[9]] = (short)constants[10];
      pathGraph[constants[4]][constants[11]] = (short)constants[12];
      pathGraph[constants[4]][constants[13]] = (short)constants[14];
      pathGraph[constants[4]][constants[15]] = (short)constants[16];
      pathGraph[constants[4]][constants[17]] = (short)constants[18];
      pathGraph[constants[4]][constants[19]] = (short)constants[20];
      pathGraph[constants[4]][constants[21]] = (short)constants[22];
      pathGraph[constants[4]][constants[23]] = (short)constants[24];
      pathGraph[constants[4]][constants[25]] = (short)constants[26];
      pathGraph[constants[4]][constants[27]] = (short)constants[28];
      pathGraph[constants[2]] = new short[constants[2]];
      pathGraph[constants[2]][constants[1]] = (short)constants[15];
      pathGraph[constants[2]][constants[4]] = (short)constants[4];
      pathGraph[constants[9]] = new short[constants[2]];
      pathGraph[constants[9]][constants[1]] = (short)constants[4];
      pathGraph[constants[9]][constants[4]] = (short)constants[11];
      pathGraph[constants[11]] = new short[constants[2]];
      pathGraph[constants[11]][constants[1]] = (short)constants[9];
      pathGraph[constants[11]][constants[4]] = (short)constants[13];
      pathGraph[constants[13]] = new short[constants[2]];
      pathGraph[constants[13]][constants[1]] = (short)constants[17];
      pathGraph[constants[13]][constants[4]] = (short)constants[11];
      pathGraph[constants[15]] = new short[constants[11]];
      pathGraph[constants[15]][constants[1]] = (short)constants[17];
      pathGraph[constants[15]][constants[4]] = (short)constants[2];
      pathGraph[constants[15]][constants[2]] = (short)constants[29];
      pathGraph[constants[15]][constants[9]] = (short)constants[30];
      pathGraph[constants[17]] = new short[constants[9]];
      pathGraph[constants[17]][constants[1]] = (short)constants[15];
      pathGraph[constants[17]][constants[4]] = (short)constants[13];
      pathGraph[constants[17]][constants[2]] = (short)constants[19];
      pathGraph[constants[19]] = new short[constants[2]];
      pathGraph[constants[19]][constants[1]] = (short)constants[17];
      pathGraph[constants[19]][constants[4]] = (short)constants[21];
      pathGraph[constants[21]] = new short[constants[2]];
      pathGraph[constants[21]][constants[1]] = (short)constants[19];
      pathGraph[constants[21]][constants[4]] = (short)constants[23];
      pathGraph[constants[23]] = new short[constants[21]];
      pathGraph[constants[23]][constants[1]] = (short)constants[21];
      pathGraph[constants[23]][constants[4]] = (short)constants[25];
      pathGraph[constants[23]][constants[2]] = (short)constants[31];
      pathGraph[constants[23]][constants[9]] = (short)constants[32];
      pathGraph[constants[23]][constants[11]] = (short)constants[33];
      pathGraph[constants[23]][constants[13]] = (short)constants[34];
      pathGraph[constants[23]][constants[15]] = (short)constants[35];
      pathGraph[constants[23]][constants[17]] = (short)constants[36];
      pathGraph[constants[23]][constants[19]] = (short)constants[24];
      pathGraph[constants[25]] = new short[constants[2]];
      pathGraph[constants[25]][constants[1]] = (short)constants[27];
      pathGraph[constants[25]][constants[4]] = (short)constants[23];
      pathGraph[constants[27]] = new short[constants[2]];
      pathGraph[constants[27]][constants[1]] = (short)constants[25];
      pathGraph[constants[27]][constants[4]] = (short)constants[37];
      pathGraph[constants[8]] = new short[constants[2]];
      pathGraph[constants[8]][constants[1]] = (short)constants[37];
      pathGraph[constants[8]][constants[4]] = (short)constants[38];
      pathGraph[constants[38]] = new short[constants[2]];
      pathGraph[constants[38]][constants[1]] = (short)constants[8];
      pathGraph[constants[38]][constants[4]] = (short)constants[39];
      pathGraph[constants[39]] = new short[constants[2]];
      pathGraph[constants[39]][constants[1]] = (short)constants[38];
      pathGraph[constants[39]][constants[4]] = (short)constants[40];
      pathGraph[constants[40]] = new short[constants[2]];
      pathGraph[constants[40]][constants[1]] = (short)constants[39];
      pathGraph[constants[40]][constants[4]] = (short)constants[31];
      pathGraph[constants[31]] = new short[constants[21]];
      pathGraph[constants[31]][constants[1]] = (short)constants[40];
      pathGraph[constants[31]][constants[4]] = (short)constants[41];
      pathGraph[constants[31]][constants[2]] = (short)constants[23];
      pathGraph[constants[31]][constants[9]] = (short)constants[32];
      pathGraph[constants[31]][constants[11]] = (short)constants[33];
      pathGraph[constants[31]][constants[13]] = (short)constants[34];
      pathGraph[constants[31]][constants[15]] = (short)constants[35];
      pathGraph[constants[31]][constants[17]] = (short)constants[36];
      pathGraph[constants[31]][constants[19]] = (short)constants[24];
      pathGraph[constants[41]] = new short[constants[2]];
      pathGraph[constants[41]][constants[1]] = (short)constants[31];
      pathGraph[constants[41]][constants[4]] = (short)constants[42];
      pathGraph[constants[42]] = new short[constants[2]];
      pathGraph[constants[42]][constants[1]] = (short)constants[41];
      pathGraph[constants[42]][constants[4]] = (short)constants[43];
      pathGraph[constants[29]] = new short[constants[4]];
      pathGraph[constants[29]][constants[1]] = (short)constants[15];
      pathGraph[constants[30]] = new short[constants[2]];
      pathGraph[constants[30]][constants[1]] = (short)constants[32];
      pathGraph[constants[30]][constants[4]] = (short)constants[15];
      pathGraph[constants[32]] = new short[constants[21]];
      pathGraph[constants[32]][constants[1]] = (short)constants[44];
      pathGraph[constants[32]][constants[4]] = (short)constants[30];
      pathGraph[constants[32]][constants[2]] = (short)constants[23];
      pathGraph[constants[32]][constants[9]] = (short)constants[31];
      pathGraph[constants[32]][constants[11]] = (short)constants[33];
      pathGraph[constants[32]][constants[13]] = (short)constants[34];
      pathGraph[constants[32]][constants[15]] = (short)constants[35];
      pathGraph[constants[32]][constants[17]] = (short)constants[36];
      pathGraph[constants[32]][constants[19]] = (short)constants[24];
      pathGraph[constants[44]] = new short[constants[9]];
      pathGraph[constants[44]][constants[1]] = (short)constants[32];
      pathGraph[constants[44]][constants[4]] = (short)constants[45];
      pathGraph[constants[44]][constants[2]] = (short)constants[46];
      pathGraph[constants[0]] = new short[constants[2]];
      pathGraph[constants[0]][constants[1]] = (short)constants[47];
      pathGraph[constants[0]][constants[4]] = (short)constants[48];
      pathGraph[constants[46]] = new short[constants[2]];
      pathGraph[constants[46]][constants[1]] = (short)constants[44];
      pathGraph[constants[46]][constants[4]] = (short)constants[49];
      pathGraph[constants[49]] = new short[constants[2]];
      pathGraph[constants[49]][constants[1]] = (short)constants[7];
      pathGraph[constants[49]][constants[4]] = (short)constants[46];
      pathGraph[constants[7]] = new short[constants[8]];
      pathGraph[constants[7]][constants[1]] = (short)constants[49];
      pathGraph[constants[7]][constants[4]] = (short)constants[50];
      pathGraph[constants[7]][constants[2]] = (short)constants[4];
      pathGraph[constants[7]][constants[9]] = (short)constants[10];
      pathGraph[constants[7]][constants[11]] = (short)constants[12];
      pathGraph[constants[7]][constants[13]] = (short)constants[14];
      pathGraph[constants[7]][constants[15]] = (short)constants[16];
      pathGraph[constants[7]][constants[17]] = (short)constants[18];
      pathGraph[constants[7]][constants[19]] = (short)constants[20];
      pathGraph[constants[7]][constants[21]] = (short)constants[22];
      pathGraph[constants[7]][constants[23]] = (short)constants[24];
      pathGraph[constants[7]][constants[25]] = (short)constants[26];
      pathGraph[constants[7]][constants[27]] = (short)constants[28];
      pathGraph[constants[50]] = new short[constants[2]];
      pathGraph[constants[50]][constants[1]] = (short)constants[7];
      pathGraph[constants[50]][constants[4]] = (short)constants[51];
      pathGraph[constants[52]] = new short[constants[2]];
      pathGraph[constants[52]][constants[1]] = (short)constants[51];
      pathGraph[constants[52]][constants[4]] = (short)constants[53];
      pathGraph[constants[53]] = new short[constants[2]];
      pathGraph[constants[53]][constants[1]] = (short)constants[52];
      pathGraph[constants[53]][constants[4]] = (short)constants[54];
      pathGraph[constants[54]] = new short[constants[2]];
      pathGraph[constants[54]][constants[1]] = (short)constants[33];
      pathGraph[constants[54]][constants[4]] = (short)constants[53];
      pathGraph[constants[33]] = new short[constants[21]];
      pathGraph[constants[33]][constants[1]] = (short)constants[54];
      pathGraph[constants[33]][constants[4]] = (short)constants[55];
      pathGraph[constants[33]][constants[2]] = (short)constants[23];
      pathGraph[constants[33]][constants[9]] = (short)constants[31];
      pathGraph[constants[33]][constants[11]] = (short)constants[32];
      pathGraph[constants[33]][constants[13]] = (short)constants[34];
      pathGraph[constants[33]][constants[15]] = (short)constants[35];
      pathGraph[constants[33]][constants[17]] = (short)constants[36];
      pathGraph[constants[33]][constants[19]] = (short)constants[24];
      pathGraph[constants[56]] = new short[constants[2]];
      pathGraph[constants[56]][constants[1]] = (short)constants[55];
      pathGraph[constants[56]][constants[4]] = (short)constants[57];
      pathGraph[constants[57]] = new short[constants[2]];
      pathGraph[constants[57]][constants[1]] = (short)constants[58];
      pathGraph[constants[57]][constants[4]] = (short)constants[56];
      pathGraph[constants[58]] = new short[constants[2]];
      pathGraph[constants[58]][constants[1]] = (short)constants[57];
      pathGraph[constants[58]][constants[4]] = (short)constants[59];
      pathGraph[constants[48]] = new short[constants[2]];
      pathGraph[constants[48]][constants[1]] = (short)constants[60];
      pathGraph[constants[48]][constants[4]] = (short)constants[0];
      pathGraph[constants[60]] = new short[constants[4]];
      pathGraph[constants[60]][constants[1]] = (short)constants[48];
      pathGraph[constants[34]] = new short[constants[21]];
      pathGraph[constants[34]][constants[1]] = (short)constants[61];
      pathGraph[constants[34]][constants[4]] = (short)constants[62];
      pathGraph[constants[34]][constants[2]] = (short)constants[23];
      pathGraph[constants[34]][constants[9]] = (short)constants[31];
      pathGraph[constants[34]][constants[11]] = (short)constants[32];
      pathGraph[constants[34]][constants[13]] = (short)constants[33];
      pathGraph[constants[34]][constants[15]] = (short)constants[35];
      pathGraph[constants[34]][constants[17]] = (short)constants[36];
      pathGraph[constants[34]][constants[19]] = (short)constants[24];
      pathGraph[constants[63]] = new short[constants[9]];
      pathGraph[constants[63]][constants[1]] = (short)constants[10];
      pathGraph[constants[63]][constants[4]] = (short)constants[64];
      pathGraph[constants[63]][constants[2]] = (short)constants[65];
      pathGraph[constants[65]] = new short[constants[9]];
      pathGraph[constants[65]][constants[1]] = (short)constants[63];
      pathGraph[constants[65]][constants[4]] = (short)constants[66];
      pathGraph[constants[65]][constants[2]] = (short)constants[67];
      pathGraph[constants[67]] = new short[constants[9]];
      pathGraph[constants[67]][constants[1]] = (short)constants[68];
      pathGraph[constants[67]][constants[4]] = (short)constants[65];
      pathGraph[constants[67]][constants[2]] = (short)constants[35];
      pathGraph[constants[68]] = new short[constants[2]];
      pathGraph[constants[68]][constants[1]] = (short)constants[69];
      pathGraph[constants[68]][constants[4]] = (short)constants[67];
      pathGraph[constants[35]] = new short[constants[21]];
      pathGraph[constants[35]][constants[1]] = (short)constants[67];
      pathGraph[constants[35]][constants[4]] = (short)constants[70];
      pathGraph[constants[35]][constants[2]] = (short)constants[23];
      pathGraph[constants[35]][constants[9]] = (short)constants[31];
      pathGraph[constants[35]][constants[11]] = (short)constants[32];
      pathGraph[constants[35]][constants[13]] = (short)constants[33];
      pathGraph[constants[35]][constants[15]] = (short)constants[34];
      pathGraph[constants[35]][constants[17]] = (short)constants[36];
      pathGraph[constants[35]][constants[19]] = (short)constants[24];
      pathGraph[constants[70]] = new short[constants[2]];
      pathGraph[constants[70]][constants[1]] = (short)constants[35];
      pathGraph[constants[70]][constants[4]] = (short)constants[71];
      pathGraph[constants[71]] = new short[constants[2]];
      pathGraph[constants[71]][constants[1]] = (short)constants[70];
      pathGraph[constants[71]][constants[4]] = (short)constants[72];
      pathGraph[constants[64]] = new short[constants[9]];
      pathGraph[constants[64]][constants[1]] = (short)constants[73];
      pathGraph[constants[64]][constants[4]] = (short)constants[63];
      pathGraph[constants[64]][constants[2]] = (short)constants[74];
      pathGraph[constants[74]] = new short[constants[2]];
      pathGraph[constants[74]][constants[1]] = (short)constants[64];
      pathGraph[constants[74]][constants[4]] = (short)constants[36];
      pathGraph[constants[36]] = new short[constants[21]];
      pathGraph[constants[36]][constants[1]] = (short)constants[74];
      pathGraph[constants[36]][constants[4]] = (short)constants[75];
      pathGraph[constants[36]][constants[2]] = (short)constants[23];
      pathGraph[constants[36]][constants[9]] = (short)constants[31];
      pathGraph[constants[36]][constants[11]] = (short)constants[32];
      pathGraph[constants[36]][constants[13]] = (short)constants[33];
      pathGraph[constants[36]][constants[15]] = (short)constants[34];
      pathGraph[constants[36]][constants[17]] = (short)constants[35];
      pathGraph[constants[36]][constants[19]] = (short)constants[24];
      pathGraph[constants[76]] = new short[constants[2]];
      pathGraph[constants[76]][constants[1]] = (short)constants[75];
      pathGraph[constants[76]][constants[4]] = (short)constants[77];
      pathGraph[constants[75]] = new short[constants[2]];
      pathGraph[constants[75]][constants[1]] = (short)constants[36];
      pathGraph[constants[75]][constants[4]] = (short)constants[76];
      pathGraph[constants[77]] = new short[constants[2]];
      pathGraph[constants[77]][constants[1]] = (short)constants[78];
      pathGraph[constants[77]][constants[4]] = (short)constants[76];
      pathGraph[constants[78]] = new short[constants[2]];
      pathGraph[constants[78]][constants[1]] = (short)constants[77];
      pathGraph[constants[78]][constants[4]] = (short)constants[79];
      pathGraph[constants[72]] = new short[constants[2]];
      pathGraph[constants[72]][constants[1]] = (short)constants[80];
      pathGraph[constants[72]][constants[4]] = (short)constants[71];
      pathGraph[constants[80]] = new short[constants[2]];
      pathGraph[constants[80]][constants[1]] = (short)constants[81];
      pathGraph[constants[80]][constants[4]] = (short)constants[72];
      pathGraph[constants[81]] = new short[constants[4]];
      pathGraph[constants[81]][constants[1]] = (short)constants[80];
      pathGraph[constants[82]] = new short[constants[4]];
      pathGraph[constants[82]][constants[1]] = (short)constants[10];
      pathGraph[constants[37]] = new short[constants[2]];
      pathGraph[constants[37]][constants[1]] = (short)constants[27];
      pathGraph[constants[37]][constants[4]] = (short)constants[8];
      pathGraph[constants[43]] = new short[constants[4]];
      pathGraph[constants[43]][constants[1]] = (short)constants[42];
      pathGraph[constants[47]] = new short[constants[2]];
      pathGraph[constants[47]][constants[1]] = (short)constants[62];
      pathGraph[constants[47]][constants[4]] = (short)constants[0];
      pathGraph[constants[51]] = new short[constants[2]];
      pathGraph[constants[51]][constants[1]] = (short)constants[50];
      pathGraph[constants[51]][constants[4]] = (short)constants[52];
      pathGraph[constants[55]] = new short[constants[2]];
      pathGraph[constants[55]][constants[1]] = (short)constants[56];
      pathGraph[constants[55]][constants[4]] = (short)constants[33];
      pathGraph[constants[69]] = new short[constants[4]];
      pathGraph[constants[69]][constants[1]] = (short)constants[68];
      pathGraph[constants[73]] = new short[constants[4]];
      pathGraph[constants[73]][constants[1]] = (short)constants[64];
      pathGraph[constants[79]] = new short[constants[4]];
      pathGraph[constants[79]][constants[1]] = (short)constants[78];
      pathGraph[constants[66]] = new short[constants[4]];
      pathGraph[constants[66]][constants[1]] = (short)constants[65];
      pathGraph[constants[59]] = new short[constants[2]];
      pathGraph[constants[59]][constants[1]] = (short)constants[61];
      pathGraph[constants[59]][constants[4]] = (short)constants[58];
      pathGraph[constants[61]] = new short[constants[2]];
      pathGraph[constants[61]][constants[1]] = (short)constants[59];
      pathGraph[constants[61]][constants[4]] = (short)constants[34];
      pathGraph[constants[62]] = new short[constants[2]];
      pathGraph[constants[62]][constants[1]] = (short)constants[47];
      pathGraph[constants[62]][constants[4]] = (short)constants[34];
      pathGraph[constants[45]] = new short[constants[2]];
      pathGraph[constants[45]][constants[1]] = (short)constants[83];
      pathGraph[constants[45]][constants[4]] = (short)constants[44];
      pathGraph[constants[83]] = new short[constants[2]];
      pathGraph[constants[83]][constants[1]] = (short)constants[45];
      pathGraph[constants[83]][constants[4]] = (short)constants[84];
      pathGraph[constants[84]] = new short[constants[2]];
      pathGraph[constants[84]][constants[1]] = (short)constants[10];
      pathGraph[constants[84]][constants[4]] = (short)constants[83];
      pathGraph[constants[10]] = new short[constants[8]];
      pathGraph[constants[10]][constants[1]] = (short)constants[84];
      pathGraph[constants[10]][constants[4]] = (short)constants[63];
      pathGraph[constants[10]][constants[2]] = (short)constants[4];
      pathGraph[constants[10]][constants[9]] = (short)constants[7];
      pathGraph[constants[10]][constants[11]] = (short)constants[12];
      pathGraph[constants[10]][constants[13]] = (short)constants[14];
      pathGraph[constants[10]][constants[15]] = (short)constants[16];
      pathGraph[constants[10]][constants[17]] = (short)constants[18];
      pathGraph[constants[10]][constants[19]] = (short)constants[20];
      pathGraph[constants[10]][constants[21]] = (short)constants[22];
      pathGraph[constants[10]][constants[23]] = (short)constants[24];
      pathGraph[constants[10]][constants[25]] = (short)constants[26];
      pathGraph[constants[10]][constants[27]] = (short)constants[28];
      pathGraph[constants[85]] = new short[constants[4]];
      pathGraph[constants[85]][constants[1]] = (short)constants[4];
      // A row of length constants[1] gives a level with no outgoing edges. Other levels can still
      // reach it, but findPath returns false when its search would start there.
      pathGraph[constants[86]] = new short[constants[1]];
      pathGraph[constants[87]] = new short[constants[1]];
      pathGraph[constants[88]] = new short[constants[1]];
      pathGraph[constants[89]] = new short[constants[1]];
      pathGraph[constants[90]] = new short[constants[1]];
      pathGraph[constants[91]] = new short[constants[1]];
      pathGraph[constants[28]] = new short[constants[9]];
      pathGraph[constants[28]][constants[1]] = (short)constants[92];
      pathGraph[constants[28]][constants[4]] = (short)constants[93];
      pathGraph[constants[28]][constants[2]] = (short)constants[94];
      pathGraph[constants[92]] = new short[constants[2]];
      pathGraph[constants[92]][constants[1]] = (short)constants[28];
      pathGraph[constants[92]][constants[4]] = (short)constants[95];
      pathGraph[constants[93]] = new short[constants[2]];
      pathGraph[constants[93]][constants[1]] = (short)constants[28];
      pathGraph[constants[93]][constants[4]] = (short)constants[96];
      pathGraph[constants[94]] = new short[constants[2]];
      pathGraph[constants[94]][constants[1]] = (short)constants[28];
      pathGraph[constants[94]][constants[4]] = (short)constants[97];
      pathGraph[constants[95]] = new short[constants[2]];
      pathGraph[constants[95]][constants[1]] = (short)constants[92];
      pathGraph[constants[95]][constants[4]] = (short)constants[98];
      pathGraph[constants[96]] = new short[constants[2]];
      pathGraph[constants[96]][constants[1]] = (short)constants[93];
      pathGraph[constants[96]][constants[4]] = (short)constants[99];
      pathGraph[constants[97]] = new short[constants[2]];
      pathGraph[constants[97]][constants[1]] = (short)constants[94];
      pathGraph[constants[97]][constants[4]] = (short)constants[100];
      pathGraph[constants[98]] = new short[constants[2]];
      pathGraph[constants[98]][constants[1]] = (short)constants[95];
      pathGraph[constants[98]][constants[4]] = (short)constants[101];
      pathGraph[constants[99]] = new short[constants[2]];
      pathGraph[constants[99]][constants[1]] = (short)constants[96];
      pathGraph[constants[99]][constants[4]] = (short)constants[101];
      pathGraph[constants[100]] = new short[constants[2]];
      pathGraph[constants[100]][constants[1]] = (short)constants[97];
      pathGraph[constants[100]][constants[4]] = (short)constants[101];
      pathGraph[constants[101]] = new short[constants[1]];
      pathGraph[constants[12]] = new short[constants[4]];
      pathGraph[constants[12]][constants[1]] = (short)constants[102];
      pathGraph[constants[102]] = new short[constants[2]];
      pathGraph[constants[102]][constants[1]] = (short)constants[12];
      pathGraph[constants[102]][constants[4]] = (short)constants[103];
      pathGraph[constants[103]] = new short[constants[4]];
      pathGraph[constants[103]][constants[1]] = (short)constants[102];
      pathGraph[constants[14]] = new short[constants[4]];
      pathGraph[constants[14]][constants[1]] = (short)constants[104];
      pathGraph[constants[104]] = new short[constants[2]];
      pathGraph[constants[104]][constants[1]] = (short)constants[14];
      pathGraph[constants[104]][constants[4]] = (short)constants[105];
      pathGraph[constants[105]] = new short[constants[2]];
      pathGraph[constants[105]][constants[1]] = (short)constants[104];
      pathGraph[constants[105]][constants[4]] = (short)constants[106];
      pathGraph[constants[106]] = new short[constants[4]];
      pathGraph[constants[106]][constants[1]] = (short)constants[105];
      pathGraph[constants[107]] = new short[constants[2]];
      pathGraph[constants[107]][constants[1]] = (short)constants[108];
      pathGraph[constants[107]][constants[4]] = (short)constants[109];
      pathGraph[constants[108]] = new short[constants[11]];
      pathGraph[constants[108]][constants[1]] = (short)constants[107];
      pathGraph[constants[108]][constants[4]] = (short)constants[110];
      pathGraph[constants[108]][constants[2]] = (short)constants[111];
      pathGraph[constants[108]][constants[9]] = (short)constants[112];
      pathGraph[constants[111]] = new short[constants[2]];
      pathGraph[constants[111]][constants[1]] = (short)constants[108];
      pathGraph[constants[111]][constants[4]] = (short)constants[113];
      pathGraph[constants[110]] = new short[constants[2]];
      pathGraph[constants[110]][constants[1]] = (short)constants[108];
      pathGraph[constants[110]][constants[4]] = (short)constants[113];
      pathGraph[constants[112]] = new short[constants[2]];
      pathGraph[constants[112]][constants[1]] = (short)constants[108];
      pathGraph[constants[112]][constants[4]] = (short)constants[113];
      pathGraph[constants[113]] = new short[constants[11]];
      pathGraph[constants[113]][constants[1]] = (short)constants[110];
      pathGraph[constants[113]][constants[4]] = (short)constants[112];
      pathGraph[constants[113]][constants[2]] = (short)constants[114];
      pathGraph[constants[113]][constants[9]] = (short)constants[111];
      pathGraph[constants[114]] = new short[constants[2]];
      pathGraph[constants[114]][constants[1]] = (short)constants[113];
      pathGraph[constants[114]][constants[4]] = (short)constants[115];
      pathGraph[constants[16]] = new short[constants[9]];
      pathGraph[constants[16]][constants[1]] = (short)constants[116];
      pathGraph[constants[16]][constants[4]] = (short)constants[117];
      pathGraph[constants[16]][constants[2]] = (short)constants[118];
      pathGraph[constants[117]] = new short[constants[2]];
      pathGraph[constants[117]][constants[1]] = (short)constants[16];
      pathGraph[constants[117]][constants[4]] = (short)constants[119];
      pathGraph[constants[116]] = new short[constants[2]];
      pathGraph[constants[116]][constants[1]] = (short)constants[16];
      pathGraph[constants[116]][constants[4]] = (short)constants[119];
      pathGraph[constants[118]] = new short[constants[2]];
      pathGraph[constants[118]][constants[1]] = (short)constants[16];
      pathGraph[constants[118]][constants[4]] = (short)constants[119];
      pathGraph[constants[119]] = new short[constants[9]];
      pathGraph[constants[119]][constants[1]] = (short)constants[117];
      pathGraph[constants[119]][constants[4]] = (short)constants[116];
      pathGraph[constants[119]][constants[2]] = (short)constants[118];
      pathGraph[constants[120]] = new short[constants[1]];
      pathGraph[constants[121]] = new short[constants[1]];
      pathGraph[constants[122]] = new short[constants[4]];
      pathGraph[constants[122]][constants[1]] = (short)constants[26];
      pathGraph[constants[26]] = new short[constants[4]];
      pathGraph[constants[26]][constants[1]] = (short)constants[122];
      pathGraph[constants[18]] = new short[constants[4]];
      pathGraph[constants[18]][constants[1]] = (short)constants[123];
      pathGraph[constants[123]] = new short[constants[2]];
      pathGraph[constants[123]][constants[1]] = (short)constants[18];
      pathGraph[constants[123]][constants[4]] = (short)constants[124];
      pathGraph[constants[124]] = new short[constants[4]];
      pathGraph[constants[124]][constants[1]] = (short)constants[123];
      pathGraph[constants[125]] = new short[constants[1]];
      pathGraph[constants[126]] = new short[constants[1]];
      pathGraph[constants[127]] = new short[constants[1]];
      pathGraph[constants[109]] = new short[constants[11]];
      pathGraph[constants[109]][constants[1]] = (short)constants[128];
      pathGraph[constants[109]][constants[4]] = (short)constants[129];
      pathGraph[constants[109]][constants[2]] = (short)constants[130];
      pathGraph[constants[109]][constants[9]] = (short)constants[107];
      pathGraph[constants[128]] = new short[constants[2]];
      pathGraph[constants[128]][constants[1]] = (short)constants[109];
      pathGraph[constants[128]][constants[4]] = (short)constants[115];
      pathGraph[constants[129]] = new short[constants[2]];
      pathGraph[constants[129]][constants[1]] = (short)constants[109];
      pathGraph[constants[129]][constants[4]] = (short)constants[115];
      pathGraph[constants[130]] = new short[constants[2]];
      pathGraph[constants[130]][constants[1]] = (short)constants[109];
      pathGraph[constants[130]][constants[4]] = (short)constants[115];
      pathGraph[constants[115]] = new short[constants[11]];
      pathGraph[constants[115]][constants[1]] = (short)constants[130];
      pathGraph[constants[115]][constants[4]] = (short)constants[129];
      pathGraph[constants[115]][constants[2]] = (short)constants[128];
      pathGraph[constants[115]][constants[9]] = (short)constants[114];
      pathGraph[constants[20]] = new short[constants[4]];
      pathGraph[constants[20]][constants[1]] = (short)constants[131];
      pathGraph[constants[131]] = new short[constants[2]];
      pathGraph[constants[131]][constants[1]] = (short)constants[20];
      pathGraph[constants[131]][constants[4]] = (short)constants[132];
      pathGraph[constants[132]] = new short[constants[2]];
      pathGraph[constants[132]][constants[1]] = (short)constants[131];
      pathGraph[constants[132]][constants[4]] = (short)constants[133];
      pathGraph[constants[133]] = new short[constants[4]];
      pathGraph[constants[133]][constants[1]] = (short)constants[132];
      pathGraph[constants[134]] = new short[constants[1]];
      pathGraph[constants[135]] = new short[constants[1]];
      pathGraph[constants[136]] = new short[constants[1]];
      pathGraph[constants[137]] = new short[constants[1]];
      pathGraph[constants[138]] = new short[constants[1]];
      pathGraph[constants[139]] = new short[constants[4]];
      pathGraph[constants[139]][constants[1]] = (short)constants[140];
      pathGraph[constants[141]] = new short[constants[4]];
      pathGraph[constants[141]][constants[1]] = (short)constants[140];
      pathGraph[constants[142]] = new short[constants[4]];
      pathGraph[constants[142]][constants[1]] = (short)constants[140];
      pathGraph[constants[143]] = new short[constants[4]];
      pathGraph[constants[143]][constants[1]] = (short)constants[140];
      pathGraph[constants[140]] = new short[constants[11]];
      pathGraph[constants[140]][constants[1]] = (short)constants[139];
      pathGraph[constants[140]][constants[4]] = (short)constants[141];
      pathGraph[constants[140]][constants[2]] = (short)constants[142];
      pathGraph[constants[140]][constants[9]] = (short)constants[143];
      pathGraph[constants[24]] = new short[constants[4]];
      pathGraph[constants[24]][constants[1]] = (short)constants[144];
      pathGraph[constants[144]] = new short[constants[2]];
      pathGraph[constants[144]][constants[1]] = (short)constants[24];
      pathGraph[constants[144]][constants[4]] = (short)constants[145];
      pathGraph[constants[145]] = new short[constants[2]];
      pathGraph[constants[145]][constants[1]] = (short)constants[144];
      pathGraph[constants[145]][constants[4]] = (short)constants[146];
      pathGraph[constants[146]] = new short[constants[2]];
      pathGraph[constants[146]][constants[1]] = (short)constants[145];
      pathGraph[constants[146]][constants[4]] = (short)constants[147];
      pathGraph[constants[147]] = new short[constants[2]];
      pathGraph[constants[147]][constants[1]] = (short)constants[146];
      pathGraph[constants[147]][constants[4]] = (short)constants[148];
      pathGraph[constants[148]] = new short[constants[2]];
      pathGraph[constants[148]][constants[1]] = (short)constants[147];
      pathGraph[constants[148]][constants[4]] = (short)constants[149];
      pathGraph[constants[149]] = new short[constants[2]];
      pathGraph[constants[149]][constants[1]] = (short)constants[148];
      pathGraph[constants[149]][constants[4]] = (short)constants[150];
      pathGraph[constants[150]] = new short[constants[2]];
      pathGraph[constants[150]][constants[1]] = (short)constants[149];
      pathGraph[constants[150]][constants[4]] = (short)constants[151];
      pathGraph[constants[151]] = new short[constants[2]];
      pathGraph[constants[151]][constants[1]] = (short)constants[150];
      pathGraph[constants[151]][constants[4]] = (short)constants[152];
      pathGraph[constants[152]] = new short[constants[4]];
      pathGraph[constants[152]][constants[1]] = (short)constants[151];
      pathGraph[constants[153]] = new short[constants[1]];
      pathGraph[constants[154]] = new short[constants[1]];
      pathGraph[constants[155]] = new short[constants[1]];
      pathGraph[constants[156]] = new short[constants[1]];
      pathGraph[constants[157]] = new short[constants[1]];
      pathGraph[constants[158]] = new short[constants[1]];
      pathGraph[constants[159]] = new short[constants[1]];
      pathGraph[constants[160]] = new short[constants[1]];
      pathGraph[constants[22]] = new short[constants[2]];
      pathGraph[constants[22]][constants[1]] = (short)constants[161];
      pathGraph[constants[22]][constants[4]] = (short)constants[162];
      pathGraph[constants[161]] = new short[constants[2]];
      pathGraph[constants[161]][constants[1]] = (short)constants[22];
      pathGraph[constants[161]][constants[4]] = (short)constants[162];
      pathGraph[constants[162]] = new short[constants[2]];
      pathGraph[constants[162]][constants[1]] = (short)constants[161];
      pathGraph[constants[162]][constants[4]] = (short)constants[22];
      // Three entries point to the same neighbour. Duplicates change nothing in the search, since
      // relaxing an edge twice gives the same distance. findPath's exit lookup stops at the first
      // matching position.
      pathGraph[constants[163]] = new short[constants[11]];
      pathGraph[constants[163]][constants[1]] = (short)constants[164];
      pathGraph[constants[163]][constants[4]] = (short)constants[165];
      pathGraph[constants[163]][constants[2]] = (short)constants[165];
      pathGraph[constants[163]][constants[9]] = (short)constants[165];
      pathGraph[constants[166]] = new short[constants[11]];
      pathGraph[constants[166]][constants[1]] = (short)constants[167];
      pathGraph[constants[166]][constants[4]] = (short)constants[165];
      pathGraph[constants[166]][constants[2]] = (short)constants[165];
      pathGraph[constants[166]][constants[9]] = (short)constants[165];
      pathGraph[constants[168]] = new short[constants[11]];
      pathGraph[constants[168]][constants[1]] = (short)constants[169];
      pathGraph[constants[168]][constants[4]] = (short)constants[165];
      pathGraph[constants[168]][constants[2]] = (short)constants[165];
      pathGraph[constants[168]][constants[9]] = (short)constants[165];
      pathGraph[constants[170]] = new short[constants[11]];
      pathGraph[constants[170]][constants[1]] = (short)constants[171];
      pathGraph[constants[170]][constants[4]] = (short)constants[165];
      pathGraph[constants[170]][constants[2]] = (short)constants[165];
      pathGraph[constants[170]][constants[9]] = (short)constants[165];
      pathGraph[constants[164]] = new short[constants[4]];
      pathGraph[constants[164]][constants[1]] = (short)constants[163];
      pathGraph[constants[167]] = new short[constants[4]];
      pathGraph[constants[167]][constants[1]] = (short)constants[166];
      pathGraph[constants[169]] = new short[constants[4]];
      pathGraph[constants[169]][constants[1]] = (short)constants[168];
      pathGraph[constants[171]] = new short[constants[4]];
      pathGraph[constants[171]][constants[1]] = (short)constants[170];
      // Hub row: each of the four spoke levels fills three consecutive positions. Every spoke's
      // own row links back to this hub as well.
      pathGraph[constants[165]] = new short[constants[27]];
      pathGraph[constants[165]][constants[1]] = (short)constants[163];
      pathGraph[constants[165]][constants[4]] = (short)constants[163];
      pathGraph[constants[165]][constants[2]] = (short)constants[163];
      pathGraph[constants[165]][constants[9]] = (short)constants[168];
      pathGraph[constants[165]][constants[11]] = (short)constants[168];
      pathGraph[constants[165]][constants[13]] = (short)constants[168];
      pathGraph[constants[165]][constants[15]] = (short)constants[170];
      pathGraph[constants[165]][constants[17]] = (short)constants[170];
      pathGraph[constants[165]][constants[19]] = (short)constants[170];
      pathGraph[constants[165]][constants[21]] = (short)constants[166];
      pathGraph[constants[165]][constants[23]] = (short)constants[166];
      pathGraph[constants[165]][constants[25]] = (short)constants[166];
      // Search defaults: no target yet, no walk running and nobody waiting. monitor is the lock
      // that sleepAndWait and waitMillis wait on and that notifyWaiters signals.
      lastPathTarget = constants[172];
      running = constants[1] != 0;
      waiting = constants[1] != 0;
      monitor = new Object();
      // Holds the level bytes. The loop below fills indices constants[1] through constants[173] -
      // 1, and loadResource can fill or add more later.
      tileResources = new byte[constants[6]][];

      for(int index = constants[1]; index < constants[173]; ++index) {
         InputStream stream = null;

         try {
            // Any Class object can call getResourceAsStream. The resource name is a decoded prefix
            // followed by the level number in decimal. A missing resource yields null, so the next
            // call throws, the catch prints the trace, and the slot stays null.
            stream = "".getClass().getResourceAsStream(StringDecoder.decode("") + index);
            // available() is taken as the full length of the resource, and a single read fills the
            // array. The stream is closed here and again in finally, where a second close or a
            // null stream is swallowed.
            tileResources[index] = new byte[stream.available()];
            stream.read(tileResources[index]);
            stream.close();
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            try {
               stream.close();
            } catch (Exception ignored) {
            }

         }
      }

      // One slot per layer type. loadTileImages fills them from index constants[4] upward, so
      // layerType must not select a lower slot.
      tilesetImages = new Image[constants[13]];
      tilesetImagesAlt = new Image[constants[13]];
   }

   static {
      // Runs once, when the class is first used. It passes the class id to Static.regClass and
      // then builds all state. clears undoes this, and only a call to cinitclone rebuilds it.
      Static.regClass(41);
      cinitclone();
   }

   /**
    * Stores the minimap rectangle. Call it before updateCamera and drawOverlay, which bound the
    * camera and the markers by it.
    */
   public static void setViewport(int left, int top, int width, int height) {
      viewWidth = width;
      viewHeight = height;
      viewLeft = left;
      viewTop = top;
   }

   public static void updateCamera() {
      // Dividing the player's world coordinates by constants[27] gives minimap pixels. drawOverlay
      // uses the same scale for every marker.
      cameraXTarget = Player.current().x / constants[27];
      cameraYTarget = Player.current().y / constants[27];
      // Centres the view on the player, with h = viewWidth / constants[2]. A position under h pins
      // the view to the left edge. One past the map width minus h pins it to the right edge.
      // Otherwise the target is the position minus h.
      if(cameraXTarget > mapWidth * tileScale - viewWidth / constants[2]) {
         cameraXTarget = mapWidth * tileScale - viewWidth;
      } else if(cameraXTarget < viewWidth / constants[2]) {
         cameraXTarget = constants[1];
      } else {
         cameraXTarget -= viewWidth / constants[2];
      }

      // The vertical axis applies the lower bound first and the upper bound second. Example:
      // mapHeight 30 and tileScale 4 give a 120-pixel image, and with viewHeight 50 the target can
      // reach at most 70. When the image is shorter than the view, the upper bound wins and the
      // target goes negative, e.g. 120 - 150 = -30.
      if(cameraYTarget < viewHeight / constants[2]) {
         cameraYTarget = constants[1];
      } else {
         cameraYTarget -= viewHeight / constants[2];
      }

      if(cameraYTarget > mapHeight * tileScale - viewHeight) {
         cameraYTarget = mapHeight * tileScale - viewHeight;
      }

   }

   /**
    * Eases scrollX and scrollY toward the camera targets with a fixed-point accumulator. It does
    * nothing while the map image is smaller than the view on both axes.
    */
   public static void smoothScroll() {
      if(mapWidth * tileScale >= viewWidth || mapHeight * tileScale >= viewHeight) {
         if(scrollY != cameraYTarget) {
            // The distance to the target, scaled up by a left shift of constants[2], is added to
            // the velocity. The right shift of constants[11] turns the accumulated value into
            // whole pixels of movement. The mask with constants[39] keeps only the low bits,
            // carried as a remainder to the next call, so movement per call is proportional to the
            // distance left.
            scrollYStep = cameraYTarget - scrollY << constants[2];
            scrollYVelocity += scrollYStep;
            scrollY += scrollYVelocity >> constants[11];
            scrollYVelocity &= constants[39];
         }

         if(scrollX != cameraXTarget) {
            scrollXStep = cameraXTarget - scrollX << constants[2];
            scrollXVelocity += scrollXStep;
            scrollX += scrollXVelocity >> constants[11];
            scrollXVelocity &= constants[39];
         }
      }

   }

   /**
    * Drops the reference to the current tileset and asks for a garbage collection. drawTiles and
    * drawFog need loadTileset to run again before the next frame.
    */
   public static void releaseTileImage() {
      tileset = null;
      System.gc();
   }

   /**
    * Loads each of the five shared images only while its field is null. Repeat calls cost nothing,
    * and a call after clears reloads all five. The names come from StringDecoder.
    */
   static final void loadImages() {
      if(fogImageAlt == null) {
         fogImageAlt = GameScreen2.loadImage(StringDecoder.decode(""));
      }

      if(highlightImage == null) {
         highlightImage = GameScreen2.loadImage(StringDecoder.decode(""));
      }

      if(alertImage == null) {
         alertImage = GameScreen2.loadImage(StringDecoder.decode(""));
      }

      if(fogImage == null) {
         fogImage = GameScreen2.loadImage(StringDecoder.decode(""));
      }

      if(overlayImage == null) {
         overlayImage = GameScreen2.loadImage(StringDecoder.decode(""));
      }

      System.gc();
   }

   /**
    * Per-level setup that must follow loadMap and loadTileset. It computes the pixel sizes, sets
    * flag bits for every cell according to mapType, renders the minimap image from tilesetAlt and
    * queues particle effects for listed levels. Any exception prints a message and trace and calls
    * AppLoader.instance.reset(), leaving the flags partly set.
    */
   public static void markTileFlags(int mapType) {
      mapPixelHeight = mapHeight * tileSize;
      mapPixelWidth = mapWidth * tileSize;

      try {
         // Cells are scanned in row-major order. So when a cell reads the flags of the cell above
         // it, that cell has already been classified in this pass.
         for(int index = constants[1]; index < mapWidth * mapHeight; ++index) {
            // A labelled cell is keyed by its index in decimal: cell 37 is looked up as the string
            // "37".
            if(tileLabels != null && tileLabels.get(String.valueOf(index)) != null) {
               tileFlags[index] = tileFlags[index] | constants[2];
            }

            // Each mapType has its own tables. Every test is a separate if, so one tile id can
            // collect several bits. Bits are only ORed in and never cleared, so running the pass
            // twice on the same arrays gives the same result.
            if(mapType == constants[11]) {
               if(tileIds[index] == constants[4] || tileIds[index] == constants[2] || tileIds[index] == constants[9] || tileIds[index] == constants[11] || tileIds[index] == constants[13] || tileIds[index] == constants[15] || tileIds[index] == constants[21] || tileIds[index] == constants[23] || tileIds[index] == constants[91] || tileIds[index] == constants[28] || tileIds[index] == constants[8] || tileIds[index] == constants[38] || tileIds[index] == constants[35] || tileIds[index] == constants[70] || tileIds[index] == constants[71] || tileIds[index] == constants[75]) {
                  tileFlags[index] = tileFlags[index] | constants[2];
               }

               if(tileIds[index] == constants[21] || tileIds[index] == constants[25]) {
                  tileFlags[index] = tileFlags[index] | constants[11];
               }

               if(tileIds[index] == constants[23] || tileIds[index] == constants[27]) {
                  tileFlags[index] = tileFlags[index] | constants[19];
               }

               if(tileIds[index] == constants[8] || tileIds[index] == constants[38]) {
                  tileFlags[index] = tileFlags[index] | constants[174];
               }

               if(tileIds[index] == constants[88] || tileIds[index] == constants[89]) {
                  tileFlags[index] = tileFlags[index] | constants[79];
                  if(tileIds[index] == constants[90]) {
                     tileFlags[index] = tileFlags[index] | constants[175];
                  }
               }
            }

            if(mapType == constants[4]) {
               if(tileIds[index] == constants[32]) {
                  // Records the tile id minus constants[4], its row in the tileset strip, for
                  // drawFog's fill below the map.
                  lastTile = tileIds[index] - constants[4];
               }

               if(tileIds[index] == constants[4] || tileIds[index] == constants[2] || tileIds[index] == constants[9] || tileIds[index] == constants[11] || tileIds[index] == constants[13] || tileIds[index] == constants[15] || tileIds[index] == constants[17] || tileIds[index] == constants[48] || tileIds[index] == constants[60] || tileIds[index] == constants[80] || tileIds[index] == constants[12] || tileIds[index] == constants[102] || tileIds[index] == constants[103] || tileIds[index] == constants[14] || tileIds[index] == constants[85] || tileIds[index] == constants[86] || tileIds[index] == constants[106] || tileIds[index] == constants[107] || tileIds[index] == constants[124] || tileIds[index] == constants[125] || tileIds[index] == constants[126] || tileIds[index] == constants[109] || tileIds[index] == constants[55]) {
                  tileFlags[index] = tileFlags[index] | constants[2];
               }

               if(tileIds[index] == constants[2] || tileIds[index] == constants[9] || tileIds[index] == constants[11] || tileIds[index] == constants[13] || tileIds[index] == constants[15] || tileIds[index] == constants[29] || tileIds[index] == constants[30] || tileIds[index] == constants[32] || tileIds[index] == constants[44] || tileIds[index] == constants[48] || tileIds[index] == constants[60] || tileIds[index] == constants[34] || tileIds[index] == constants[63] || tileIds[index] == constants[55]) {
                  tileFlags[index] = tileFlags[index] | constants[175];
               }

               if(tileIds[index] == constants[19] || tileIds[index] == constants[21] || tileIds[index] == constants[23] || tileIds[index] == constants[27] || tileIds[index] == constants[8] || tileIds[index] == constants[38] || tileIds[index] == constants[53]) {
                  tileFlags[index] = tileFlags[index] | constants[40];
               }

               if(tileIds[index] == constants[31]) {
                  tileFlags[index] = tileFlags[index] | constants[33];
               }

               if(tileIds[index] == constants[41]) {
                  tileFlags[index] = tileFlags[index] | constants[133];
               }

               if(tileIds[index] == constants[60] || tileIds[index] == constants[34] || tileIds[index] == constants[55]) {
                  tileFlags[index] = tileFlags[index] | constants[11];
               }

               if(tileIds[index] == constants[48] || tileIds[index] == constants[63] || tileIds[index] == constants[55]) {
                  tileFlags[index] = tileFlags[index] | constants[19];
               }

               if(tileIds[index] == constants[42]) {
                  tileFlags[index] = tileFlags[index] | constants[79];
                  // Inherits bit constants[175] from the cell directly above, which was classified
                  // earlier in the scan. A vertical run of these tiles under such a cell therefore
                  // all carry the bit. A matching tile in the top row would read a negative index
                  // and end the whole pass in the exception handler, so level data must not place
                  // one there.
                  if((tileFlags[index - mapWidth] & constants[175]) == constants[175]) {
                     tileFlags[index] = tileFlags[index] | constants[175];
                  }
               }

               if(tileIds[index] == constants[58]) {
                  tileFlags[index] = tileFlags[index] | constants[176];
               }

               if(tileIds[index] == constants[17]) {
                  tileFlags[index] = tileFlags[index] | constants[174];
               }

               if(tileIds[index] == constants[33] || tileIds[index] == constants[56] || tileIds[index] == constants[57]) {
                  tileFlags[index] = tileFlags[index] | constants[177];
               }
            }

            // Same scheme as the previous layer type, with longer tables. Here three different ids
            // can set lastTile.
            if(mapType == constants[2]) {
               if(tileIds[index] == constants[32] || tileIds[index] == constants[113] || tileIds[index] == constants[121]) {
                  lastTile = tileIds[index] - constants[4];
               }

               if(tileIds[index] == constants[4] || tileIds[index] == constants[2] || tileIds[index] == constants[9] || tileIds[index] == constants[11] || tileIds[index] == constants[13] || tileIds[index] == constants[15] || tileIds[index] == constants[17] || tileIds[index] == constants[48] || tileIds[index] == constants[60] || tileIds[index] == constants[80] || tileIds[index] == constants[55] || tileIds[index] == constants[85] || tileIds[index] == constants[88] || tileIds[index] == constants[89] || tileIds[index] == constants[90] || tileIds[index] == constants[91] || tileIds[index] == constants[93] || tileIds[index] == constants[94] || tileIds[index] == constants[107] || tileIds[index] == constants[108] || tileIds[index] == constants[111] || tileIds[index] == constants[112] || tileIds[index] == constants[113] || tileIds[index] == constants[118] || tileIds[index] == constants[119] || tileIds[index] == constants[120] || tileIds[index] == constants[122] || tileIds[index] == constants[26] || tileIds[index] == constants[124] || tileIds[index] == constants[125] || tileIds[index] == constants[20] || tileIds[index] == constants[131] || tileIds[index] == constants[132] || tileIds[index] == constants[134] || tileIds[index] == constants[135]) {
                  tileFlags[index] = tileFlags[index] | constants[2];
               }

               if(tileIds[index] == constants[4] || tileIds[index] == constants[9] || tileIds[index] == constants[11] || tileIds[index] == constants[13] || tileIds[index] == constants[15] || tileIds[index] == constants[29] || tileIds[index] == constants[30] || tileIds[index] == constants[32] || tileIds[index] == constants[44] || tileIds[index] == constants[48] || tileIds[index] == constants[60] || tileIds[index] == constants[34] || tileIds[index] == constants[63] || tileIds[index] == constants[81] || tileIds[index] == constants[119] || tileIds[index] == constants[121] || tileIds[index] == constants[122] || tileIds[index] == constants[26] || tileIds[index] == constants[18] || tileIds[index] == constants[123] || tileIds[index] == constants[124] || tileIds[index] == constants[132] || tileIds[index] == constants[134] || tileIds[index] == constants[135]) {
                  tileFlags[index] = tileFlags[index] | constants[175];
               }

               if(tileIds[index] == constants[19] || tileIds[index] == constants[21] || tileIds[index] == constants[23] || tileIds[index] == constants[27] || tileIds[index] == constants[8] || tileIds[index] == constants[38] || tileIds[index] == constants[53] || tileIds[index] == constants[141]) {
                  tileFlags[index] = tileFlags[index] | constants[40];
               }

               if(tileIds[index] == constants[31]) {
                  tileFlags[index] = tileFlags[index] | constants[33];
               }

               if(tileIds[index] == constants[41]) {
                  tileFlags[index] = tileFlags[index] | constants[133];
               }

               if(tileIds[index] == constants[55] || tileIds[index] == constants[60] || tileIds[index] == constants[34] || tileIds[index] == constants[132] || tileIds[index] == constants[135] || tileIds[index] == constants[136]) {
                  tileFlags[index] = tileFlags[index] | constants[11];
               }

               if(tileIds[index] == constants[55] || tileIds[index] == constants[48] || tileIds[index] == constants[63] || tileIds[index] == constants[132] || tileIds[index] == constants[134] || tileIds[index] == constants[137]) {
                  tileFlags[index] = tileFlags[index] | constants[19];
               }

               if(tileIds[index] == constants[42]) {
                  tileFlags[index] = tileFlags[index] | constants[79];
                  if((tileFlags[index - mapWidth] & constants[175]) == constants[175]) {
                     tileFlags[index] = tileFlags[index] | constants[175];
                  }
               }

               if(tileIds[index] == constants[139]) {
                  tileFlags[index] = tileFlags[index] | constants[79];
                  if((tileFlags[index - mapWidth] & constants[175]) == constants[175]) {
                     tileFlags[index] = tileFlags[index] | constants[175];
                  }
               }

               if(tileIds[index] == constants[58]) {
                  tileFlags[index] = tileFlags[index] | constants[176];
               }

               if(tileIds[index] == constants[17]) {
                  tileFlags[index] = tileFlags[index] | constants[174];
               }

               if(tileIds[index] == constants[33] || tileIds[index] == constants[56] || tileIds[index] == constants[57]) {
                  tileFlags[index] = tileFlags[index] | constants[177];
               }

               if(tileIds[index] == constants[55] || tileIds[index] == constants[132]) {
                  tileFlags[index] = tileFlags[index] | constants[178];
               }
            }

            // For this layer type lastTile takes two forms. Five ids store the id minus
            // constants[4]; two other ids store the raw id itself.
            if(mapType == constants[9]) {
               if(tileIds[index] == constants[27] || tileIds[index] == constants[77] || tileIds[index] == constants[99] || tileIds[index] == constants[124] || tileIds[index] == constants[133]) {
                  lastTile = tileIds[index] - constants[4];
               }

               if(tileIds[index] == constants[119] || tileIds[index] == constants[120]) {
                  lastTile = tileIds[index];
               }

               if(tileIds[index] == constants[4] || tileIds[index] == constants[2] || tileIds[index] == constants[9] || tileIds[index] == constants[11] || tileIds[index] == constants[13] || tileIds[index] == constants[15] || tileIds[index] == constants[17] || tileIds[index] == constants[25] || tileIds[index] == constants[38] || tileIds[index] == constants[31] || tileIds[index] == constants[35] || tileIds[index] == constants[77] || tileIds[index] == constants[73] || tileIds[index] == constants[66] || tileIds[index] == constants[61] || tileIds[index] == constants[62] || tileIds[index] == constants[84] || tileIds[index] == constants[10] || tileIds[index] == constants[94] || tileIds[index] == constants[95] || tileIds[index] == constants[96] || tileIds[index] == constants[98] || tileIds[index] == constants[12] || tileIds[index] == constants[14] || tileIds[index] == constants[106] || tileIds[index] == constants[107] || tileIds[index] == constants[117] || tileIds[index] == constants[116] || tileIds[index] == constants[121] || tileIds[index] == constants[26] || tileIds[index] == constants[125] || tileIds[index] == constants[126] || tileIds[index] == constants[127] || tileIds[index] == constants[20] || tileIds[index] == constants[131] || tileIds[index] == constants[134] || tileIds[index] == constants[135] || tileIds[index] == constants[136] || tileIds[index] == constants[138] || tileIds[index] == constants[142] || tileIds[index] == constants[140] || tileIds[index] == constants[24] || tileIds[index] == constants[146]) {
                  tileFlags[index] = tileFlags[index] | constants[2];
               }

               if(tileIds[index] == constants[115] || tileIds[index] == constants[124] || tileIds[index] == constants[130] || tileIds[index] == constants[70] || tileIds[index] == constants[27] || tileIds[index] == constants[39] || tileIds[index] == constants[40] || tileIds[index] == constants[71] || tileIds[index] == constants[23] || tileIds[index] == constants[21]) {
                  tileFlags[index] = tileFlags[index] | constants[175];
               }

               if(tileIds[index] == constants[44]) {
                  tileFlags[index] = tileFlags[index] | constants[33];
               }

               if(tileIds[index] == constants[0]) {
                  tileFlags[index] = tileFlags[index] | constants[133];
               }

               if(tileIds[index] == constants[15] || tileIds[index] == constants[39] || tileIds[index] == constants[77] || tileIds[index] == constants[104] || tileIds[index] == constants[106] || tileIds[index] == constants[117] || tileIds[index] == constants[121] || tileIds[index] == constants[130] || tileIds[index] == constants[20] || tileIds[index] == constants[140] || tileIds[index] == constants[144]) {
                  tileFlags[index] = tileFlags[index] | constants[11];
               }

               if(tileIds[index] == constants[17] || tileIds[index] == constants[40] || tileIds[index] == constants[77] || tileIds[index] == constants[105] || tileIds[index] == constants[107] || tileIds[index] == constants[116] || tileIds[index] == constants[121] || tileIds[index] == constants[115] || tileIds[index] == constants[131] || tileIds[index] == constants[24] || tileIds[index] == constants[145]) {
                  tileFlags[index] = tileFlags[index] | constants[19];
               }

               if(tileIds[index] == constants[46]) {
                  tileFlags[index] = tileFlags[index] | constants[79];
                  if((tileFlags[index - mapWidth] & constants[175]) == constants[175]) {
                     tileFlags[index] = tileFlags[index] | constants[175];
                  }
               }

               if(tileIds[index] == constants[57]) {
                  tileFlags[index] = tileFlags[index] | constants[176];
               }

               if(tileIds[index] == constants[31]) {
                  tileFlags[index] = tileFlags[index] | constants[174];
               }

               if(tileIds[index] == constants[56] || tileIds[index] == constants[113] || tileIds[index] == constants[114] || tileIds[index] == constants[16] || tileIds[index] == constants[49] || tileIds[index] == constants[56]) {
                  tileFlags[index] = tileFlags[index] | constants[177];
               }

               if(tileIds[index] == constants[77] || tileIds[index] == constants[121] || tileIds[index] == constants[62]) {
                  tileFlags[index] = tileFlags[index] | constants[178];
               }

               if(tileIds[index] == constants[93] || tileIds[index] == constants[120] || tileIds[index] == constants[147]) {
                  tileFlags[index] = tileFlags[index] | constants[179];
               }

               if(tileIds[index] == constants[26]) {
                  tileFlags[index] = tileFlags[index] | constants[180];
               }

               if(tileIds[index] == constants[146]) {
                  tileFlags[index] = tileFlags[index] | constants[181];
               }

               if(tileIds[index] == constants[65] || tileIds[index] == constants[67]) {
                  tileFlags[index] = tileFlags[index] | constants[182];
               }

               if(tileIds[index] == constants[120]) {
                  tileFlags[index] = tileFlags[index] | constants[183];
               }

               if(tileIds[index] == constants[147]) {
                  tileFlags[index] = tileFlags[index] | constants[184];
               }
            }
         }

         // The image is allocated in device pixels (map size times ScaledGraphics.scale), while
         // drawing goes through ScaledGraphics in logical units. The background fill covers the
         // logical size. Example: mapWidth 20, mapHeight 15 and tileScale 4 give an 80 by 60
         // logical image.
         mapImage = Image.createImage(mapWidth * tileScale * ScaledGraphics.scale, mapHeight * tileScale * ScaledGraphics.scale);
         ScaledGraphics graphics = new ScaledGraphics(mapImage.getGraphics());
         graphics.setColor(constants[1]);
         graphics.fillRect(constants[1], constants[1], mapWidth * tileScale, mapHeight * tileScale);

         // Each cell copies a tileScale square from column 0 of tilesetAlt at y = tile * tileScale
         // to (col * tileScale, row * tileScale). With tileScale 4, the tile of cell (3, 2) lands
         // at (12, 8). A cell whose id minus constants[4] equals the constants[172] sentinel stays
         // background.
         for(int col = constants[1]; col < mapWidth; ++col) {
            for(int row = constants[1]; row < mapHeight; ++row) {
               int tile;
               if((tile = tileIds[row * mapWidth + col] - constants[4]) != constants[172]) {
                  graphics.drawRegion(tilesetAlt, constants[1], tile * tileScale, tileScale, tileScale, constants[1], col * tileScale, row * tileScale, constants[1]);
               }
            }
         }

         // Particle effects are queued only while the screen is not suspended. The first level
         // list adds one effect type. The second list adds another type with a random parameter
         // and then ends the method.
         if(!GameScreen2.suspended) {
            // This list is the exact negation of the level test in checkLevelEvent's first
            // condition. So the levels that get this effect are the ones that method passes over.
            if(currentLevel == 0 || currentLevel <= constants[11] || currentLevel >= constants[40] && currentLevel <= constants[41] || currentLevel >= constants[0] && currentLevel <= constants[7] || currentLevel == constants[32] || currentLevel == constants[56] || currentLevel == constants[57] || currentLevel == constants[34] || currentLevel == constants[37] || currentLevel == constants[43] || currentLevel == constants[51] || currentLevel == constants[62] || currentLevel >= constants[83] && currentLevel <= constants[87] || currentLevel == constants[92]) {
               // The effect gets type constants[4], a true flag and constants[23] as its third
               // argument, and is added to Scene.overState.
               Scene.overState.addElement(new ParticleEffect((byte)constants[4], constants[4] != 0, constants[23]));
            }

            if(currentLevel >= constants[63] && currentLevel <= constants[70] || currentLevel >= constants[64] && currentLevel <= constants[36] || currentLevel == constants[82] || currentLevel >= constants[69] && currentLevel <= constants[66]) {
               // The third argument is random between constants[154] and constants[185], from
               // MathUtil.randomRange. The return only skips the rest of the try block.
               Scene.overState.addElement(new ParticleEffect((byte)constants[9], constants[4] != 0, MathUtil.randomRange(constants[154], constants[185])));
               return;
            }
         }
      } catch (Exception e) {
         System.out.println(StringDecoder.decode(""));
         e.printStackTrace();
         AppLoader.instance.reset();
      }
   }

   /**
    * Draws the visible cells between Viewport's start and end bounds from the tileset strip.
    * Source regions sit at x constants[1] and y = row * tileSize, with width and height
    * constants[0]. Each layer branch may draw a replacement image and skip to the next cell; cells
    * that pass every branch get the generic draw at the end. Cells flagged constants[177] are left
    * to drawFog.
    */
   public static final void drawTiles(ScaledGraphics graphics) {
      for(int col = Viewport.startCol; col < Viewport.endCol; ++col) {
         for(int row = Viewport.startRow; row < Viewport.endRow; ++row) {
            // Tile ids are stored offset by constants[4], and subtracting gives the row in the
            // strip. A result equal to the constants[172] sentinel marks an empty cell, which the
            // generic draw skips.
            int tile = tileIds[row * mapWidth + col] - constants[4];
            if((flagAt(col, row) & constants[177]) != constants[177]) {
               // For this layer type, cells flagged constants[79] take their picture from the cell
               // above. Some ids above map to fixed strip rows, some draw nothing, and the rest
               // draw the above cell's own tile.
               if(layerType == constants[11] && (flagAt(col, row) & constants[79]) == constants[79]) {
                  int aboveRow = row - constants[4];
                  if((tile = tileIds[aboveRow * mapWidth + col] - constants[4]) == constants[39]) {
                     graphics.drawRegion(tileset, constants[1], constants[31] * tileSize, constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                     continue;
                  }

                  if(tile == constants[13]) {
                     graphics.drawRegion(tileset, constants[1], constants[17] * tileSize, constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                     continue;
                  }

                  if(tile == constants[41] || tile == constants[32] || tile == constants[39]) {
                     graphics.drawRegion(tileset, constants[1], constants[31] * tileSize, constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                     continue;
                  }

                  if(tile == constants[70] || tile == constants[78] || tile == constants[77]) {
                     graphics.drawRegion(tileset, constants[1], constants[82] * tileSize, constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                     continue;
                  }

                  if(tile == constants[0] || tile == constants[44] || tile == constants[29] || tile == constants[30] || tile == constants[42] || tile == constants[27] || tile == constants[8]) {
                     continue;
                  }

                  if(tile != constants[172]) {
                     graphics.drawRegion(tileset, constants[1], tile * tileSize, constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                  } else if(tile == constants[172]) {
                     continue;
                  }
               }

               // Highlight cells (flag constants[33]) draw an animated frame. frameCounter %
               // constants[11] picks the frame, and each frame sits constants[0] pixels right of
               // the one before it in highlightImage. Cells flagged constants[79] or
               // constants[176] under a highlight cell animate the same way. Under a
               // constants[175] cell they draw the fixed strip region at y constants[186].
               if(layerType == constants[4]) {
                  if((flagAt(col, row) & constants[33]) == constants[33]) {
                     graphics.drawRegion(highlightImage, constants[1], constants[0] * (GameScreen2.frameCounter % constants[11]), constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                     continue;
                  }

                  if((flagAt(col, row) & constants[79]) == constants[79] || (flagAt(col, row) & constants[176]) == constants[176]) {
                     if((flagAt(col, row - constants[4]) & constants[33]) == constants[33]) {
                        graphics.drawRegion(highlightImage, constants[1], constants[0] * (GameScreen2.frameCounter % constants[11]), constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                        continue;
                     }

                     if((flagAt(col, row - constants[4]) & constants[175]) == constants[175]) {
                        graphics.drawRegion(tileset, constants[1], constants[186], constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                        continue;
                     }
                  }
               }

               // Here the frame index is (frameCounter % constants[19]) >> constants[4], so the
               // shift holds each frame for 2 to the power constants[4] ticks. Tile constants[31]
               // animates from alertImage, and tile constants[138] is replaced by strip row
               // constants[137].
               if(layerType == constants[2]) {
                  if((flagAt(col, row) & constants[33]) == constants[33]) {
                     graphics.drawRegion(highlightImage, constants[1], constants[0] * (GameScreen2.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                     continue;
                  }

                  if(tile == constants[31]) {
                     graphics.drawRegion(alertImage, constants[1], constants[0] * (GameScreen2.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                     continue;
                  }

                  if(tile == constants[138]) {
                     graphics.drawRegion(tileset, constants[1], constants[137] * tileSize, constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                     continue;
                  }

                  if((flagAt(col, row) & constants[79]) == constants[79] || (flagAt(col, row) & constants[176]) == constants[176]) {
                     if((flagAt(col, row - constants[4]) & constants[33]) == constants[33]) {
                        graphics.drawRegion(highlightImage, constants[1], constants[0] * (GameScreen2.frameCounter % constants[11]), constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                        continue;
                     }

                     // Picks the continuation image from the raw id above, read with tileAt with
                     // no offset removed. Id constants[81] maps to constants[80]. Ids other than
                     // constants[42] and constants[58] map to constants[30] below constants[65]
                     // and to constants[120] otherwise. For those two ids the cell two rows up
                     // decides with the same rules, but keeps its raw id when that is
                     // constants[65] or more.
                     if((flagAt(col, row - constants[4]) & constants[175]) == constants[175]) {
                        if((tile = tileAt(col, row - constants[4])) == constants[81]) {
                           tile = constants[80];
                        } else if(tile != constants[42] && tile != constants[58]) {
                           if(tile < constants[65]) {
                              tile = constants[30];
                           } else {
                              tile = constants[120];
                           }
                        } else if((tile = tileAt(col, row - constants[2])) == constants[81]) {
                           tile = constants[80];
                        } else if(tile < constants[65]) {
                           tile = constants[30];
                        }

                        // This value is scaled by constants[0] rather than tileSize, because it is
                        // a strip position and not a cell row.
                        graphics.drawRegion(tileset, constants[1], tile * constants[0], constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                        continue;
                     }
                  }
               }

               if(layerType == constants[9]) {
                  if((flagAt(col, row) & constants[33]) == constants[33]) {
                     graphics.drawRegion(highlightImage, constants[1], constants[0] * (GameScreen2.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                     continue;
                  }

                  if(tile == constants[44]) {
                     graphics.drawRegion(alertImage, constants[1], constants[0] * (GameScreen2.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                     continue;
                  }

                  if((flagAt(col, row) & constants[79]) == constants[79] || (flagAt(col, row) & constants[176]) == constants[176]) {
                     if((flagAt(col, row - constants[4]) & constants[33]) == constants[33]) {
                        graphics.drawRegion(highlightImage, constants[1], constants[0] * (GameScreen2.frameCounter % constants[11]), constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                        continue;
                     }

                     // Uses the raw id above, or the id two rows up when the one above is
                     // constants[46]. Id constants[71] is redirected to constants[70]. The
                     // decrement turns the raw id into its position in the strip before the region
                     // is drawn.
                     if((flagAt(col, row - constants[4]) & constants[175]) == constants[175]) {
                        if((tile = tileAt(col, row - constants[4])) == constants[46]) {
                           tile = tileAt(col, row - constants[2]);
                        }

                        if(tile == constants[71]) {
                           tile = constants[70];
                        }

                        tile--;
                        graphics.drawRegion(tileset, constants[1], tile * constants[0], constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
                        continue;
                     }
                  }
               }

               // Flag constants[40] cells get this treatment. The screen x is the offset from
               // Viewport.centerX, multiplied by (tileSize - constants[2]) / tileSize, added back
               // to the centre, and then made a world x by adding viewX. Integer division
               // truncates toward zero, so offsets left and right of centre shrink alike.
               if((flagAt(col, row) & constants[40]) == constants[40]) {
                  // parallax tiles are shifted toward the screen centre
                  offsetXDelta = (offsetX = col * tileSize - Viewport.viewX) - Viewport.centerX;
                  screenX = (scaledX = (tileSize - constants[2]) * offsetXDelta / tileSize) + Viewport.centerX;
                  graphics.drawRegion(tileset, constants[1], tile * tileSize, constants[0], constants[0], constants[1], screenX + Viewport.viewX, row * tileSize, constants[1]);
               } else if((flagAt(col, row) & constants[187]) == constants[187]) {
                  if(tile != constants[172]) {
                     graphics.drawRegion(tileset, constants[1], tile * tileSize, constants[0], constants[4], constants[1], col * tileSize, row * tileSize, constants[1]);
                     graphics.drawRegion(tileset, constants[1], tile * tileSize, constants[0], constants[0], constants[1], col * tileSize, row * tileSize + constants[4], constants[1]);
                  }
               } else if(tile != constants[172]) {
                  graphics.drawRegion(tileset, constants[1], tile * tileSize, constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
               }
            }
         }
      }

   }

   /**
    * Draws the minimap only on screens wider than constants[188]. It draws a filled, framed box at
    * the viewport and the prerendered map shifted by scrollX and scrollY. On top go blinking
    * markers for actors and other slot sources, a steady player marker and, in auto-play, the
    * current level's waypoints.
    */
   public static final void drawOverlay(ScaledGraphics graphics) {
      if(GameScreen2.screenWidth > constants[188]) {
         MathUtil.invertAndReset(graphics);
         graphics.translate(viewLeft + constants[4], viewTop + constants[2]);
         graphics.setColor(constants[1]);
         graphics.fillRect(constants[189], constants[189], viewWidth + constants[2], viewHeight);
         graphics.setClip(constants[189], constants[189], viewWidth + constants[11], viewHeight + constants[11]);

         // Draws constants[2] nested rectangles coloured from pathCosts, each ring one pixel
         // further in on the left and top. Width and height shrink by the ring number shifted left
         // by constants[4], so the far edges move in too.
         for(int border = constants[1]; border < constants[2]; ++border) {
            graphics.setColor(pathCosts[border]);
            graphics.drawRect(border - constants[2], border - constants[2], viewWidth + constants[2] - (border << constants[4]), viewHeight - (border << constants[4]));
         }

         graphics.setClip(constants[1], constants[1], viewWidth - constants[2], viewHeight - constants[9]);
         // The shift applies only when the map image is larger than the view. Otherwise the image
         // is drawn unshifted, while the marker clamping below still uses the scroll values.
         if(ScaledGraphics.getImageWidth(mapImage) > viewWidth || ScaledGraphics.getImageHeight(mapImage) > viewHeight) {
            graphics.translate(-scrollX, -scrollY);
         }

         graphics.drawImage(mapImage, constants[1], constants[1], constants[1]);

         for(int index = constants[1]; index < Viewport.actors.size(); ++index) {
            Actor actor;
            int x = (actor = (Actor)Viewport.actors.elementAt(index)).posX / constants[27];
            int y = actor.posY / constants[27];
            // Clamps each marker into the visible window, so an actor outside the view is pinned
            // to the nearest edge. Example: scrollX 40 and viewWidth 80 allow x from 40 to 120, so
            // an actor at 150 is drawn at 120 and one at 10 at 40.
            if(x < scrollX) {
               x = scrollX;
            }

            if(y < scrollY) {
               y = scrollY;
            }

            if(x > scrollX + viewWidth) {
               x = scrollX + viewWidth;
            }

            if(y > scrollY + viewHeight) {
               y = scrollY + viewHeight;
            }

            // The marker shows only while frameCounter % constants[23] is below constants[19]. The
            // outer square, side constants[13], uses colour constants[190]. The inner square, side
            // constants[9], takes its colour from projectileType: one each for constants[4] and
            // constants[2], and a third for any other value.
            if(GameScreen2.frameCounter % constants[23] < constants[19]) {
               graphics.setColor(constants[190]);
               graphics.fillRect(x - constants[2], y - constants[2], constants[13], constants[13]);
               graphics.setColor(actor.projectileType == constants[4]?constants[191]:(actor.projectileType == constants[2]?constants[192]:constants[193]));
               graphics.fillRect(x - constants[4], y - constants[4], constants[9], constants[9]);
            }
         }

         // The player marker is drawn every frame, with no blinking and no clamping.
         int playerX = Player.current().x / constants[27];
         int playerY = Player.current().y / constants[27];
         graphics.setColor(constants[190]);
         graphics.fillRect(playerX - constants[2], playerY - constants[2], constants[13], constants[13]);
         graphics.setColor(constants[194]);
         graphics.fillRect(playerX - constants[4], playerY - constants[4], constants[9], constants[9]);
         if(GameLoop.autoPlay) {
            // slotsA and slotsB are parallel lists of Integer world coordinates, one list per
            // level, so they must have the same length. The entry at GameLoop.stepIndex also gets
            // the larger outline square.
            for(int index = constants[1]; index < GameLoop.slotsA[currentLevel].size(); ++index) {
               int x = ((Integer)GameLoop.slotsA[currentLevel].elementAt(index)).intValue() / constants[27];
               int y = ((Integer)GameLoop.slotsB[currentLevel].elementAt(index)).intValue() / constants[27];
               if(GameLoop.stepIndex == index) {
                  graphics.setColor(constants[190]);
                  graphics.fillRect(x - constants[2], y - constants[2], constants[13], constants[13]);
               }

               graphics.setColor(constants[190]);
               graphics.fillRect(x - constants[4], y - constants[4], constants[9], constants[9]);
            }
         }

         for(int index = constants[1]; index < Viewport.slots.size(); ++index) {
            Slot slot;
            // Only slots whose source is set and is not the player get a marker. They are clamped
            // and blink like actor markers.
            if((slot = (Slot)Viewport.slots.elementAt(index)).source != null && slot.source != Player.current()) {
               int x = slot.source.x / constants[27];
               int y = slot.source.y / constants[27];
               if(x < scrollX) {
                  x = scrollX;
               }

               if(y < scrollY) {
                  y = scrollY;
               }

               if(x > scrollX + viewWidth) {
                  x = scrollX + viewWidth;
               }

               if(y > scrollY + viewHeight) {
                  y = scrollY + viewHeight;
               }

               if(GameScreen2.frameCounter % constants[23] < constants[19]) {
                  graphics.setColor(constants[190]);
                  graphics.fillRect(x - constants[2], y - constants[2], constants[13], constants[13]);
                  graphics.setColor(constants[195]);
                  graphics.fillRect(x - constants[4], y - constants[4], constants[9], constants[9]);
               }
            }
         }

         // Second call to MathUtil.invertAndReset, paired with the one at the start. After it, the
         // frame image is drawn at the viewport in pointerMode.
         MathUtil.invertAndReset(graphics);
         if(GameScreen2.pointerMode) {
            graphics.drawImage(Viewport.minimapFrame, viewLeft - constants[4], viewTop, constants[1]);
         }
      }

   }

   /**
    * Second pass over the same visible cells as drawTiles, skipped while suspended. It draws
    * fogImageAlt on flag constants[176] cells and an animated strip frame on flag constants[79]
    * cells. It also draws from the tileset the flag constants[177] cells that drawTiles skipped,
    * so those tiles appear in this later pass.
    */
   public static final void drawFog(ScaledGraphics graphics) {
      if(!GameScreen2.suspended) {
         for(int col = Viewport.startCol; col < Viewport.endCol; ++col) {
            for(int row = Viewport.startRow; row < Viewport.endRow; ++row) {
               Object unused = null;
               Image image;
               // overlayImage serves layer type constants[11] and every other layer uses fogImage.
               // The frame index is (frameCounter % constants[19]) >> constants[2], stepping
               // constants[0] pixels along the strip.
               if(layerType == constants[11]) {
                  image = overlayImage;
               } else {
                  image = fogImage;
               }

               if((flagAt(col, row) & constants[176]) == constants[176]) {
                  graphics.drawImage(fogImageAlt, col * tileSize, row * tileSize, constants[1]);
               }

               if((flagAt(col, row) & constants[79]) == constants[79]) {
                  graphics.drawRegion(image, constants[1], (GameScreen2.frameCounter % constants[19] >> constants[2]) * constants[0], constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
               }

               if((flagAt(col, row) & constants[177]) == constants[177]) {
                  graphics.drawRegion(tileset, constants[1], (tileIds[row * mapWidth + col] - constants[4]) * tileSize, constants[0], constants[0], constants[1], col * tileSize, row * tileSize, constants[1]);
               }
            }
         }

         // Applies in wide pointer mode, when the visible rows reach within constants[2] of the
         // bottom. Row mapHeight - constants[2] is then repeated for rows constants[4] through
         // constants[11] past it, column by column. Highlight cells repeat the animated highlight.
         // Other cells repeat their own tile, or lastTile when flagged constants[2] or
         // constants[79]. Nothing is drawn for a negative result.
         if(layerType != constants[11] && GameScreen2.pointerMode && GameScreen2.wideScreen && Viewport.endRow >= mapHeight - constants[2]) {
            for(int col = Viewport.startCol; col < Viewport.endCol; ++col) {
               int row = mapHeight - constants[2];
               int tile = tileIds[row * mapWidth + col] - constants[4];
               if((flagAt(col, row) & constants[33]) == constants[33]) {
                  for(int extra = constants[4]; extra <= constants[11]; ++extra) {
                     graphics.drawRegion(highlightImage, constants[1], constants[0] * (GameScreen2.frameCounter % constants[11]), constants[0], constants[0], constants[1], col * tileSize, (row + extra) * tileSize, constants[1]);
                  }
               } else {
                  // On level constants[79] lastTile is overwritten here. The new value stays in
                  // the field for later frames and levels until markTileFlags sets it again.
                  if(currentLevel == constants[79]) {
                     lastTile = constants[123];
                  }

                  if((flagAt(col, row) & constants[2]) == constants[2] || (flagAt(col, row) & constants[79]) == constants[79]) {
                     tile = lastTile;
                  }

                  if(tile >= 0) {
                     for(int extra = constants[4]; extra <= constants[11]; ++extra) {
                        graphics.drawRegion(tileset, constants[1], tile * tileSize, constants[0], constants[0], constants[1], col * tileSize, (row + extra) * tileSize, constants[1]);
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Returns the raw tile id at a cell, with no offset removed. Any exception from a negative
    * index, an index past the array or a null array returns constants[196]. Columns are not
    * checked against mapWidth on their own: col = mapWidth on row 2 reads row 3, column 0.
    */
   private static int tileAt(int col, int row) {
      try {
         return tileIds[row * mapWidth + col];
      } catch (Exception e) {
         return constants[196];
      }
   }

   /**
    * Returns a cell's flag word, with the same fallback and the same row wrap as tileAt.
    */
   private static int flagAt(int col, int row) {
      try {
         return tileFlags[row * mapWidth + col];
      } catch (Exception e) {
         return constants[196];
      }
   }

   /**
    * Converts pixels to a cell by integer division: were tileSize 10, pixel (37, 70) would read
    * cell (3, 7), index 7 * mapWidth + 3. Division truncates toward zero, so every x from -9 to 9
    * maps to column 0.
    */
   public static final int flagAtPixel(int x, int y) {
      try {
         return tileFlags[y / tileSize * mapWidth + x / tileSize];
      } catch (Exception e) {
         return constants[196];
      }
   }

   /**
    * True only when every bit of mask is set at the pixel's cell. A mask of 0 is true for any cell
    * in range, and any exception gives false.
    */
   public static final boolean hasFlag(int x, int y, int mask) {
      try {
         if((tileFlags[y / tileSize * mapWidth + x / tileSize] & mask) == mask) {
            return constants[4] != 0;
         }
      } catch (Exception e) {
         return constants[1] != 0;
      }

      return constants[1] != 0;
   }

   public static final void setFlag(int x, int y, int mask) {
      tileFlags[y / tileSize * mapWidth + x / tileSize] = tileFlags[y / tileSize * mapWidth + x / tileSize] | constants[187];
   }

   public static final void clearFlag(int x, int y, int mask) {
      tileFlags[y / tileSize * mapWidth + x / tileSize] = tileFlags[y / tileSize * mapWidth + x / tileSize] & constants[197];
   }

   /**
    * Rounds a non-negative pixel coordinate down to its cell edge, e.g. 37 becomes 30 were
    * tileSize 10. Negative values round toward zero. Both snap methods compute the same thing.
    */
   public static final int snapXToTile(int value) {
      return value / tileSize * tileSize;
   }

   public static final int snapYToTile(int value) {
      return value / tileSize * tileSize;
   }

   public static void checkLevelEvent() {
      if(GameScreen2.frameCounter % constants[198] == 0 && currentLevel != 0 && currentLevel > constants[11] && (currentLevel < constants[40] || currentLevel > constants[41]) && (currentLevel < constants[0] || currentLevel > constants[7]) && currentLevel != constants[32] && currentLevel != constants[56] && currentLevel != constants[57] && currentLevel != constants[34] && currentLevel != constants[37] && currentLevel != constants[43] && currentLevel != constants[51] && currentLevel != constants[62] && (currentLevel < constants[83] || currentLevel > constants[87]) && currentLevel != constants[92]) {
         if(currentLevel >= constants[63] && currentLevel <= constants[70] || currentLevel >= constants[64] && currentLevel <= constants[36] || currentLevel == constants[82] || currentLevel >= constants[69] && currentLevel <= constants[66]) {
            return;
         }

         if(currentLevel == constants[52] || currentLevel == constants[58]) {
            return;
         }

         if(currentLevel == constants[75] || currentLevel == constants[77] || currentLevel == constants[78]) {
            return;
         }

         if(currentLevel == constants[79]) {
            if(MathUtil.randomRange(constants[1], constants[19]) % constants[2] == 0) {
               return;
            }

            return;
         }
      }

   }

   /**
    * True for exactly eight node ids. findPath treats a move between two of them, other than into
    * constants[140], as a gated jump and writes the gate number into the step.
    */
   public static boolean isBlockingTile(int node) {
      if(node != constants[23] && node != constants[31] && node != constants[32] && node != constants[33] && node != constants[34] && node != constants[35] && node != constants[36] && node != constants[140]) {
         return constants[1] != 0;
      } else {
         return constants[4] != 0;
      }
   }

   /**
    * Inclusive range test between constants[139] and constants[140]. findPath repeats the same
    * range inline when deciding how to leave a level.
    */
   public static boolean isDoorTile(int node) {
      if(node >= constants[139] && node <= constants[140]) {
         return constants[4] != 0;
      } else {
         return constants[1] != 0;
      }
   }

   /**
    * True for three node ids. findPath encodes moves between them as gated jumps and lets them
    * link to the spawn link and the exit node. Below player level constants[21] it drops edges
    * that lead from one of them to another.
    */
   public static boolean isWalkable(int node) {
      if(node == constants[4] || node == constants[7] || node == constants[10]) {
         return constants[4] != 0;
      } else {
         return constants[1] != 0;
      }
   }

   /**
    * Membership test over a fixed list of node ids. mapTileToSprite and mapTileToAlt both require
    * it before their switch.
    */
   public static boolean isWaterTile(int node) {
      if(node != constants[12] && node != constants[102] && node != constants[103] && node != constants[14] && node != constants[104] && node != constants[105] && node != constants[106] && node != constants[16] && node != constants[117] && node != constants[116] && node != constants[118] && node != constants[119] && node != constants[18] && node != constants[123] && node != constants[124] && node != constants[20] && node != constants[131] && node != constants[132] && node != constants[133] && node != constants[22] && node != constants[161] && node != constants[162]) {
         return constants[1] != 0;
      } else {
         return constants[4] != 0;
      }
   }

   /**
    * Maps a listed node to another node id and returns the constants[172] sentinel otherwise. Both
    * tests apply: the node must be in isWaterTile's list and also match a case label, so a listed
    * node with no case also gets the sentinel.
    */
   public static int mapTileToSprite(int node) {
      if(isWaterTile(node)) {
         switch(node) {
         case 91:
            return constants[102];
         case 92:
            return constants[103];
         case 94:
            return constants[104];
         case 95:
            return constants[105];
         case 96:
            return constants[106];
         case 105:
            return constants[117];
         case 106:
            return constants[116];
         case 107:
            return constants[118];
         case 108:
            return constants[119];
         case 114:
            return constants[123];
         case 115:
            return constants[124];
         case 125:
            return constants[131];
         case 126:
            return constants[132];
         case 127:
            return constants[133];
         case 157:
            return constants[161];
         case 158:
            return constants[162];
         case 159:
            return constants[22];
         default:
            break;
         }
      }

      return constants[172];
   }

   /**
    * Same pattern as mapTileToSprite with a different set of case labels, so one node can map to
    * different ids in the two methods.
    */
   public static int mapTileToAlt(int node) {
      if(isWaterTile(node)) {
         switch(node) {
         case 92:
            return constants[12];
         case 93:
            return constants[102];
         case 95:
            return constants[14];
         case 96:
            return constants[104];
         case 97:
            return constants[105];
         case 106:
            return constants[16];
         case 107:
            return constants[117];
         case 108:
            return constants[116];
         case 109:
            return constants[118];
         case 115:
            return constants[18];
         case 116:
            return constants[123];
         case 126:
            return constants[20];
         case 127:
            return constants[131];
         case 128:
            return constants[132];
         case 158:
            return constants[22];
         case 159:
            return constants[161];
         default:
            break;
         }
      }

      return constants[172];
   }

   /**
    * True for level constants[121], for levels in the inclusive ranges constants[109] to
    * constants[115] and constants[108] to constants[113], and for level constants[153].
    */
   public static boolean isSpecialLevel() {
      if(currentLevel != constants[121] && (currentLevel < constants[109] || currentLevel > constants[115]) && (currentLevel < constants[108] || currentLevel > constants[113]) && currentLevel != constants[153]) {
         return constants[1] != 0;
      } else {
         return constants[4] != 0;
      }
   }

   /**
    * Moves the player to a point just outside the exit rectangle at position index of spriteList,
    * then sets autoMoving and sends a heartbeat. findPath passes the position of the next level in
    * the current level's pathGraph row.
    */
   public static void followPath(int index) {
      ShortRect rect;
      int x = (rect = (ShortRect)spriteList.elementAt(index)).left;
      int y = rect.top;
      // An exit that does not touch the top edge and ends above the bottom band of constants[0]
      // pixels counts as a side exit. If its right edge is at most mapPixelWidth / constants[2],
      // the target is constants[27] past its right edge. If its left edge is at or past that
      // split, the target is constants[27] before its left edge. Both targets use the rectangle's
      // bottom, and a side exit straddling the split keeps its top-left corner.
      if(rect.top != 0 && rect.bottom < mapPixelHeight - constants[0]) {
         if(rect.right <= mapPixelWidth / constants[2]) {
            x = rect.right + constants[27];
            y = rect.bottom;
         } else if(rect.left >= mapPixelWidth / constants[2]) {
            x = rect.left - constants[27];
            y = rect.bottom;
         }
      } else if(rect.bottom <= mapPixelHeight / constants[2]) {
         x = (rect.right + rect.left) / constants[2];
         y = rect.bottom + constants[0];
      } else if(rect.top >= mapPixelHeight / constants[2]) {
         x = (rect.right + rect.left) / constants[2] + constants[0];
         y = rect.bottom - constants[36];
      }

      // Three levels use Player.moveToAlternate instead of moveTo. Two levels wait 200 ms instead
      // of 10 ms before the heartbeat.
      if(currentLevel != constants[18] && currentLevel != constants[123] && currentLevel != constants[124]) {
         Player.moveTo(x, y);
      } else {
         Player.moveToAlternate(x, y);
      }

      if(currentLevel != constants[48] && currentLevel != constants[77]) {
         GameUtil.sleepFor(10L);
      } else {
         GameUtil.sleepFor(200L);
      }

      Action.autoMoving = constants[4] != 0;
      PacketSender.getInstance().sendHeartbeat();
   }

   // Shortest route over the level graph; steps with the sign bit set carry an encoded teleport.
   public static boolean findPath(int target) {
      // Dijkstra with unit edge weights and a linear scan for the closest open node, so each round
      // costs one pass over all nodes. Besides the graph rows, each settled node can relax up to
      // three extra edges, and level locks can drop edges. Once the target is settled, the route
      // is rebuilt, encoded and walked step by step, blocking between level changes.
      short current = currentLevel;
      lastPathTarget = target;
      short start = current;
      ItemList path;
      // The start and target must be valid node numbers and the start row must hold at least one
      // edge. Otherwise no search runs, and the method prints a message and returns false. The
      // length check also needs the start level's row to have been assigned.
      if(current >= 0 && start < pathGraph.length && target >= 0 && target < pathGraph.length) {
         if(pathGraph[start].length > 0) {
            // The link is fetched once, before the search. Its maxValue is a node that walkable
            // levels may jump to as an extra edge; when the link is null, that edge is absent.
            SpawnDefinition spawn = Player.findLink(constants[1]);

            // Resets every node to open, unreached and without predecessor. Only the start then
            // gets distance constants[1].
            for(int node = constants[1]; node < pathVisited.length; ++node) {
               pathVisited[node] = constants[4] != 0;
               pathDistances[node] = constants[172];
               pathPrevious[node] = (short)constants[172];
            }

            pathDistances[start] = constants[1];

            while(true) {
               // Ends when the target is settled. The rebuild walks pathPrevious back from the
               // target and appends each predecessor, so the list runs from target to start and is
               // then reversed. Example: route A to B to C gives C, B, A, reversed to A, B, C.
               // Every entry but the last may carry encoding for how to leave it toward the next.
               if(!pathVisited[target]) {
                  ItemList reversed = new ItemList();
                  reversed.addElement(new Integer(target));

                  for(int node = target; node != start; node = pathPrevious[node]) {
                     int step;
                     // A move between two gated nodes keeps the predecessor id in the low bits. It
                     // ORs in the sign bit, the marker constants[199], and the destination's gate
                     // number shifted by constants[29] and masked by constants[200]. The walking
                     // loop shifts by the same amount to recover the gate for Viewport.setCell.
                     if(isBlockingTile(step = pathPrevious[node])) {
                        if(isBlockingTile(node) && node != constants[140]) {
                           int gate = constants[4];
                           if(node == constants[23]) {
                              gate = constants[4];
                           } else if(node == constants[31]) {
                              gate = constants[2];
                           } else if(node == constants[32]) {
                              gate = constants[9];
                           } else if(node == constants[33]) {
                              gate = constants[11];
                           } else if(node == constants[34]) {
                              gate = constants[13];
                           } else if(node == constants[35]) {
                              gate = constants[15];
                           } else if(node == constants[36]) {
                              gate = constants[17];
                           }

                           step = step | 0x80000000 | constants[199] | gate << constants[29] & constants[200];
                        } else if(node == constants[24]) {
                           step = step | 0x80000000 | constants[201] | constants[202];
                        }
                     } else if(isWalkable(step)) {
                        if(isWalkable(node)) {
                           int gate = constants[1];
                           if(node == constants[4]) {
                              gate = constants[1];
                           } else if(node == constants[7]) {
                              gate = constants[4];
                           } else if(node == constants[10]) {
                              gate = constants[2];
                           }

                           step = step | 0x80000000 | constants[203] | gate << constants[29] & constants[200];
                        } else if(spawn != null && node == spawn.maxValue) {
                           int zone = Viewport.zoneIndex;
                           step = step | 0x80000000 | constants[204] | zone << constants[29] & constants[200] | constants[205];
                        } else {
                           switch(node) {
                           case 80:
                              step = step | 0x80000000 | constants[206] | constants[180];
                              break;
                           case 91:
                              step = step | 0x80000000 | constants[202] | constants[180];
                              break;
                           case 94:
                              step = step | 0x80000000 | constants[202] | constants[182];
                              break;
                           case 98: {
                              int zone = Viewport.zoneIndex + constants[2];
                              step = step | 0x80000000 | constants[204] | zone << constants[29] & constants[200];
                              break;
                           }
                           case 104: {
                              int zone = Viewport.zoneIndex + constants[2];
                              step = step | 0x80000000 | constants[204] | zone << constants[29] & constants[200] | constants[180];
                              break;
                           }
                           case 105:
                              step = step | 0x80000000 | constants[202] | constants[205];
                              break;
                           case 113: {
                              int zone = Viewport.zoneIndex + constants[9];
                              step = step | 0x80000000 | constants[204] | zone << constants[29] & constants[200];
                              break;
                           }
                           case 114:
                              step = step | 0x80000000 | constants[202] | constants[183];
                              break;
                           case 125:
                              step = step | 0x80000000 | constants[202] | constants[207];
                              break;
                           case 139:
                              step = step | 0x80000000 | constants[201] | constants[202];
                              break;
                           case 157:
                              step = step | 0x80000000 | constants[202] | constants[208];
                              break;
                           default:
                              break;
                           }
                        }
                     }

                     reversed.addElement(new Integer(step));
                  }

                  // Reverses the list into start-to-target order for the walk.
                  ItemList ordered = new ItemList();
                  for(int index = reversed.size() - constants[4]; index >= 0; --index) {
                     ordered.addElement(reversed.elementAt(index));
                  }

                  path = ordered;
                  break;
               }

               // Picks the open node with the smallest known distance. Ties go to the lowest node
               // number, because only a strictly smaller distance replaces the best. If no open
               // node has a distance, the target is unreachable and the path is null.
               int bestDistance = constants[172];
               int bestNode = constants[172];

               for(int node = constants[1]; node < pathGraph.length; ++node) {
                  if(pathVisited[node] && pathDistances[node] != constants[172] && (pathDistances[node] < bestDistance || bestDistance == constants[172])) {
                     bestDistance = pathDistances[node];
                     bestNode = (short)node;
                  }
               }

               if(bestNode == constants[172]) {
                  path = null;
                  break;
               }

               // Settles the chosen node, then relaxes each neighbour that is still open with its
               // distance plus constants[4].
               pathVisited[bestNode] = constants[1] != 0;
               boolean walkable = isWalkable(bestNode);
               short[] neighbours = pathGraph[bestNode];
               int index = constants[1];

               while(true) {
                  if(index >= neighbours.length) {
                     // After the row, a walkable node also relaxes the spawn link's node and an
                     // exit node chosen by Viewport.altRoute. With Player.portalEnabled, any node
                     // relaxes node constants[140]. These edges exist only here, not in pathGraph.
                     if(walkable && spawn != null && pathVisited[spawn.maxValue] && (pathDistances[spawn.maxValue] == constants[172] || pathDistances[spawn.maxValue] > pathDistances[bestNode] + constants[4])) {
                        pathDistances[spawn.maxValue] = pathDistances[bestNode] + constants[4];
                        pathPrevious[spawn.maxValue] = (short)bestNode;
                     }

                     if(walkable) {
                        short exitNode = (short)(Viewport.altRoute ? constants[107] : constants[114]);
                        if(pathDistances[exitNode] == constants[172] || pathDistances[exitNode] > pathDistances[bestNode] + constants[4]) {
                           pathDistances[exitNode] = pathDistances[bestNode] + constants[4];
                           pathPrevious[exitNode] = (short)bestNode;
                        }
                     }

                     if(Player.portalEnabled && (pathDistances[constants[140]] == constants[172] || pathDistances[constants[140]] > pathDistances[bestNode] + constants[4])) {
                        pathDistances[constants[140]] = pathDistances[bestNode] + constants[4];
                        pathPrevious[constants[140]] = (short)bestNode;
                     }

                     break;
                  }

                  short neighbour = neighbours[index];
                  if(pathVisited[neighbour]) {
                     int allowed;
                     // With levelLocked set, some destinations need a minimum player level. The
                     // three walkable levels need constants[15], three gated levels need
                     // constants[31], and four further levels each have their own threshold. A
                     // failed check drops the edge for this search only.
                     if(Player.current().levelLocked) {
                        int playerLevel = Player.current().level;
                        if((neighbour == constants[4] || neighbour == constants[7] || neighbour == constants[10]) && playerLevel < constants[15]) {
                           allowed = constants[1];
                        } else if((neighbour == constants[23] || neighbour == constants[33] || neighbour == constants[36]) && playerLevel < constants[31]) {
                           allowed = constants[1];
                        } else if(neighbour == constants[34] && playerLevel < constants[50]) {
                           allowed = constants[1];
                        } else if(neighbour == constants[35] && playerLevel < constants[56]) {
                           allowed = constants[1];
                        } else if(neighbour == constants[31] && playerLevel < constants[34]) {
                           allowed = constants[1];
                        } else if(neighbour == constants[17] && playerLevel < constants[39]) {
                           allowed = constants[1];
                        } else {
                           allowed = constants[4];
                        }
                     } else {
                        allowed = constants[4];
                     }

                     // An edge between two walkable levels also needs player level constants[21]
                     // or more. Settled neighbours were already excluded by the pathVisited test
                     // above.
                     if(allowed != 0 && (!walkable || !isWalkable(neighbour) || Player.current().level >= constants[21]) && (pathDistances[neighbour] == constants[172] || pathDistances[neighbour] > pathDistances[bestNode] + constants[4])) {
                        pathDistances[neighbour] = pathDistances[bestNode] + constants[4];
                        pathPrevious[neighbour] = (short)bestNode;
                     }
                  }

                  index++;
               }
            }
         } else {
            path = null;
         }
      } else {
         path = null;
      }

      ItemList steps = path;
      if(path == null) {
         System.out.println(StringDecoder.decode(""));
         return constants[1] != 0;
      }

      // running stays true for the whole walk, so resetState or any other clear stops the loop
      // before its next step.
      running = constants[4] != 0;

      try {
         int next = currentLevel;

         // Walks consecutive pairs: step is the entry being left and next the entry being entered,
         // with its encoding masked off by constants[193]. The loop goes on only while the last
         // step brought the player to next. A level change that did not happen, or landed
         // elsewhere, ends the walk, and the final comparison with target decides the result.
         for(int index = constants[4]; index < steps.size() && running && next == currentLevel; ++index) {
            int step = (Integer)steps.elementAt(index - constants[4]);
            next = ((Integer)steps.elementAt(index)).intValue() & constants[193];
            // Encoded steps carry three fields, read at shifts constants[0], constants[29] and
            // constants[40]. They go to Viewport.setCell instead of moving the player.
            if(step < 0) {
               Viewport.setCell(step >> constants[0] & constants[132], step >> constants[29] & constants[39], step >> constants[40] & constants[39]);
            } else if(step >= constants[139] && step <= constants[140] || next != constants[140]) {
               if(step != 0 && step != constants[82] && step != constants[85]) {
                  int exitIndex = constants[172];

                  for(int edge = constants[1]; edge < pathGraph[step].length; ++edge) {
                     if(pathGraph[step][edge] == next) {
                        exitIndex = edge;
                        break;
                     }
                  }

                  if(exitIndex == constants[172]) {
                     System.out.println(StringDecoder.decode(""));
                     return constants[1] != 0;
                  }

                  followPath(exitIndex);
               } else {
                  Unit unit;
                  if((unit = (Unit)Viewport.units.elementAt(constants[1])) != null && unit.state != constants[39]) {
                     // Walks to the unit, makes it the attack target and sends three packets
                     // naming its entry id. A null first element, or a unit in state
                     // constants[39], is passed over.
                     Player.moveTo(unit.x, unit.y);
                     Player.current().attackTarget = unit;
                     PacketSender.getInstance().sendSlotRef(unit.entry.id);
                     PacketSender.getInstance().sendTriple((byte)constants[1], unit.entry.id, constants[1], constants[1]);
                     PacketSender.getInstance().sendTripleBytes(unit.entry.id, constants[1], constants[1]);
                  }
               }
            } else {
               // Reached when entering node constants[140] from outside the door range. Every
               // outcome here returns false at once, except a found reminder owned by id
               // constants[210], which sends an attack-target request and lets the walk continue.
               if(Player.current().teamId > 0) {
                  if(GameLoop.findUnitById(constants[209]) != null) {
                     PacketSender.getInstance().sendAttackTarget(GameLoop.findUnitById(constants[209]).level);
                     return constants[1] != 0;
                  }

                  System.out.println(StringDecoder.decode(""));
                  return constants[1] != 0;
               }

               Reminder reminder;
               if((reminder = GameLoop.findUnitById(constants[210])) == null || reminder.owner.id != constants[210]) {
                  // When no matching reminder exists, auto-teleport activates slot constants[210]
                  // once progress reaches constants[23]; otherwise only a message is printed.
                  if(Player.autoTeleport && Player.current().progress >= constants[23]) {
                     GameUtil.activateSlot(constants[210]);
                     return constants[1] != 0;
                  }

                  System.out.println(StringDecoder.decode(""));
                  return constants[1] != 0;
               }

               System.out.println(StringDecoder.decode(""));
               PacketSender.getInstance().sendAttackTarget(reminder.level);
            }

            // After a level change, the thread parks on monitor until notifyWaiters runs or ten
            // seconds pass, then sleeps GameLoop.timeoutMs. Within the same level it sleeps 100
            // ms. Any exception, including an interrupted sleep, ends the walk with false.
            if(currentLevel != next) {
               sleepAndWait();
               Thread.sleep(GameLoop.timeoutMs);
            } else {
               Thread.sleep(100L);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return constants[1] != 0;
      }

      // Success means the walk ended on the target, not that every step ran.
      running = constants[1] != 0;
      if(currentLevel == target) {
         return constants[4] != 0;
      }

      return constants[1] != 0;
   }

   /**
    * Searches vertically and returns a y. The cell at x and y snapped to a tile is kept if it has
    * flag constants[2]. Otherwise up to constants[17] candidates are tried in order, starting
    * constants[36] pixels above and stepping constants[0], and the snapped y is returned when none
    * inside the map qualifies.
    */
   public static int findFreeX(int x, int y) {
      int snapped = snapXToTile(y);
      if(!hasFlag(x, snapped, constants[2])) {
         for(int offset = constants[1]; offset < constants[17]; ++offset) {
            int candidate;
            if((candidate = snapped - constants[36] + offset * constants[0]) > 0 && candidate < mapPixelHeight && hasFlag(x, candidate, constants[2])) {
               return candidate;
            }
         }

         return snapped;
      }

      return snapped;
   }

   /**
    * Runs only when the pixel constants[40] above (x, y) has any bit of constants[211]; y is then
    * snapped to its cell. The search goes upward first in 24-pixel steps, from constants[0] up to
    * below constants[212], and returns the first clear y - offset plus constants[0]. It then goes
    * downward with the same step up to below constants[109] and returns y + offset. When nothing
    * is clear, the snapped y comes back; when the start was clear, y comes back unchanged.
    */
   public static int findFreeY(int x, int y) {
      if((flagAtPixel(x, y - constants[40]) & constants[211]) != 0) {
         y = snapXToTile(y);

         for(int offset = constants[0]; offset < constants[212]; offset += 24) {
            int flags = flagAtPixel(x, y - offset);
            if(y - offset > 0 && (flags & constants[211]) == 0) {
               return y - offset + constants[0];
            }
         }

         for(int offset = constants[0]; offset < constants[109]; offset += 24) {
            int flags = flagAtPixel(x, y + offset);
            if(y + offset < mapPixelHeight && (flags & constants[211]) == 0) {
               return y + offset;
            }
         }

         return y;
      }

      return y;
   }

   /**
    * Tries the cell at x and y snapped to a tile first. Then it scans a grid of constants[13] rows
    * going down from it, constants[0] pixels apart, and constants[13] columns starting
    * constants[36] left of x, row by row. Candidates below the map or within constants[0] of a
    * side edge are skipped. A hit is written to result[constants[1]] and result[constants[4]], so
    * result needs both slots. With no hit it returns false and leaves result untouched.
    */
   public static boolean findFreeTile(int x, int y, int[] result) {
      int snapped = snapXToTile(y);
      if(hasFlag(x, snapped, constants[2])) {
         result[constants[1]] = x;
         result[constants[4]] = snapped;
         return constants[4] != 0;
      }

      for(int rowOffset = constants[1]; rowOffset < constants[13]; ++rowOffset) {
         int candidateY = snapped + rowOffset * constants[0];

         for(int colOffset = constants[1]; colOffset < constants[13]; ++colOffset) {
            int candidateX = x - constants[36] + colOffset * constants[0];
            if(candidateY < mapPixelHeight && candidateX > constants[0] && candidateX < mapPixelWidth - constants[0] && hasFlag(candidateX, candidateY, constants[2])) {
               result[constants[1]] = candidateX;
               result[constants[4]] = candidateY;
               return constants[4] != 0;
            }
         }
      }

      return constants[1] != 0;
   }

   /**
    * Stores one level's bytes. When index is past the table, the table grows to index +
    * constants[23] slots, so nearby indices fit without another copy. Errors are swallowed,
    * leaving the slot unchanged or holding an unfilled array. The stream is not closed here.
    */
   public static void loadResource(int index, InputStream stream) {
      try {
         if(tileResources.length <= index) {
            byte[][] grown = new byte[index + constants[23]][];
            System.arraycopy(tileResources, constants[1], grown, constants[1], tileResources.length);
            tileResources = grown;
         }

         tileResources[index] = new byte[stream.available()];
         stream.read(tileResources[index]);
      } catch (Exception e) {
      }

   }

   /**
    * Parses currentLevel's bytes: one unsigned byte of width, one of height, then width * height
    * tile ids in row-major order. Example: bytes 3, 2, a, b, c, d, e, f give a 3 by 2 map, where
    * column 1, row 1 is index 4, holding e. Too few tile bytes make readUnsignedByte throw
    * EOFException, which is printed, and tileFlags is then not reallocated. A null slot throws
    * before the try.
    */
   public static void loadMap() {
      ByteArrayInputStream stream = new ByteArrayInputStream(tileResources[currentLevel]);

      try {
         DataInputStream input = new DataInputStream(stream);
         mapWidth = (char)input.readUnsignedByte();
         mapHeight = (char)input.readUnsignedByte();
         tileIds = new char[input.available()];

         for(int index = constants[1]; index < mapWidth * mapHeight; ++index) {
            tileIds[index] = (char)input.readUnsignedByte();
         }

         tileFlags = new int[tileIds.length];
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Loads both image sets for every layer slot from constants[4] upward. Each name is a decoded
    * prefix, the slot number and a decoded suffix. This must run before loadTileset.
    */
   public static void loadTileImages() {
      for(int index = constants[4]; index < tilesetImages.length; ++index) {
         tilesetImages[index] = GameScreen2.loadImage(StringDecoder.decode("") + index + StringDecoder.decode(""));
         tilesetImagesAlt[index] = GameScreen2.loadImage(StringDecoder.decode("") + index + StringDecoder.decode(""));
      }

   }

   /**
    * Releases the current tileset before asking for a garbage collection, then picks both strips
    * for layerType. A slot that loadTileImages did not fill leaves the fields null.
    */
   public static void loadTileset() {
      tileset = null;
      System.gc();
      tileset = tilesetImages[layerType];
      tilesetAlt = tilesetImagesAlt[layerType];
   }

   /**
    * Marks a waiter and parks on monitor for at most ten seconds. notifyWaiters from another
    * thread ends the wait early, and an interruption also just ends it.
    */
   public static void sleepAndWait() {
      waiting = constants[4] != 0;
      synchronized(monitor) {
         try {
            monitor.wait(10000L);
         } catch (InterruptedException e) {
         }
      }
   }

   /**
    * Same as sleepAndWait with a caller-chosen timeout. Under Object.wait's rules, 0 waits until
    * notified and a negative value throws IllegalArgumentException.
    */
   public static void waitMillis(long millis) {
      waiting = constants[4] != 0;
      synchronized(monitor) {
         try {
            monitor.wait(millis);
         } catch (InterruptedException e) {
         }
      }
   }

   /** Stops a path walk in progress and forgets its target, as at start. */
   public static void resetState() {
      running = constants[1] != 0;
      lastPathTarget = constants[172];
   }

   /**
    * Wakes every thread parked on monitor, but only while waiting is set. It clears the flag
    * first, so repeat calls with no new waiter do nothing.
    */
   public static void notifyWaiters() {
      if(waiting) {
         waiting = constants[1] != 0;
         synchronized(monitor) {
            monitor.notifyAll();
         }
      }

   }

   /**
    * Fills the 213-entry table from integer arithmetic and string lengths, and nothing writes the
    * entries afterwards. cinitclone calls it before anything else. After clears sets the table to
    * null, any method that reads it throws NullPointerException until cinitclone runs again.
    */
   private static void initConstants() {
      constants = new int[213];
      constants[0] = "   ".length() << "   ".length();
      constants[1] = (0x35 ^ 0x6e) & ~(0x17 ^ 0x4c);
      constants[2] = " ".length() << " ".length();
      constants[3] = 130200 + 2544363 - 1409018 + 1363324 << " ".length();
      constants[4] = " ".length();
      constants[5] = 651427 + 523614 - 481316 + 407174 << "   ".length();
      constants[6] = 593 + 623 - 340 + 123;
      constants[7] = 0xdf ^ 0xc4;
      constants[8] = 0x22 ^ 0x2f;
      constants[9] = "   ".length();
      constants[10] = (0x29 ^ 0x20) << "   ".length();
      constants[11] = " ".length() << (" ".length() << " ".length());
      constants[12] = 0x54 ^ 0xf;
      constants[13] = 0x20 ^ 0x25;
      constants[14] = (0x59 ^ 0x76) << " ".length();
      constants[15] = "   ".length() << " ".length();
      constants[16] = 0x1e ^ 0x77;
      constants[17] = 7 ^ 0;
      constants[18] = (0xa ^ 0x33) << " ".length();
      constants[19] = " ".length() << "   ".length();
      constants[20] = 0x70 ^ 0xd;
      constants[21] = 0x31 ^ 0x38;
      constants[22] = 22 + 36 - -48 + 51;
      constants[23] = (0x91 ^ 0x94) << " ".length();
      constants[24] = 11 + 96 - 63 + 95;
      constants[25] = 0x3c ^ 0x37;
      constants[26] = 0xdc ^ 0xad;
      constants[27] = "   ".length() << (" ".length() << " ".length());
      constants[28] = (0x82 ^ 0x87) << (" ".length() << (" ".length() << " ".length()));
      constants[29] = (0x2b ^ 0x2e) << (" ".length() << " ".length());
      constants[30] = 0x6e ^ 0x7b;
      constants[31] = 0xd5 ^ 0xc4;
      constants[32] = (0x4b ^ 0x40) << " ".length();
      constants[33] = " ".length() << (0x68 ^ 0x6d);
      constants[34] = (0x28 ^ 0x3b) << " ".length();
      constants[35] = 0x38 ^ 0x13;
      constants[36] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[37] = 0x11 ^ 0x28;
      constants[38] = (0x8f ^ 0x88) << " ".length();
      constants[39] = 0x4f ^ 0x40;
      constants[40] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[41] = (0xbd ^ 0xb4) << " ".length();
      constants[42] = 3 ^ 0x10;
      constants[43] = (0x5b ^ 0x46) << " ".length();
      constants[44] = 0xbe ^ 0xa9;
      constants[45] = 0x11 ^ 0x54;
      constants[46] = 0x2d ^ 0x34;
      constants[47] = 0x3a ^ 1;
      constants[48] = (0x51 ^ 0x58) << (" ".length() << " ".length());
      constants[49] = (0xa2 ^ 0xaf) << " ".length();
      constants[50] = (0xac ^ 0xab) << (" ".length() << " ".length());
      constants[51] = (0x58 ^ 0x57) << (" ".length() << " ".length());
      constants[52] = 0x48 ^ 0x55;
      constants[53] = (0x92 ^ 0x9d) << " ".length();
      constants[54] = 0x85 ^ 0x9a;
      constants[55] = 0x56 ^ 0x6b;
      constants[56] = 0x13 ^ 0x32;
      constants[57] = (0x89 ^ 0x98) << " ".length();
      constants[58] = 0x34 ^ 0x17;
      constants[59] = (0x8d ^ 0xac) << " ".length();
      constants[60] = 0x77 ^ 0x52;
      constants[61] = 0xc0 ^ 0x83;
      constants[62] = (0x3b ^ 0x2a) << (" ".length() << " ".length());
      constants[63] = 0x6c ^ 0x4b;
      constants[64] = (0x2c ^ 0x3b) << " ".length();
      constants[65] = (0x51 ^ 0x54) << "   ".length();
      constants[66] = 0x16 ^ 0x57;
      constants[67] = 0x8d ^ 0xa4;
      constants[68] = (0x9e ^ 0x8b) << " ".length();
      constants[69] = (0x40 ^ 0x5f) << " ".length();
      constants[70] = (0xe ^ 5) << (" ".length() << " ".length());
      constants[71] = 0x46 ^ 0x6b;
      constants[72] = 0x16 ^ 0x23;
      constants[73] = 0x9e ^ 0xa1;
      constants[74] = 0x55 ^ 0x7a;
      constants[75] = (0x67 ^ 0x7e) << " ".length();
      constants[76] = 0x66 ^ 0x57;
      constants[77] = 0x17 ^ 0x24;
      constants[78] = (0x97 ^ 0x9a) << (" ".length() << " ".length());
      constants[79] = " ".length() << ("   ".length() << " ".length());
      constants[80] = (0x59 ^ 0x42) << " ".length();
      constants[81] = 0xc ^ 0x3b;
      constants[82] = (0x69 ^ 0x6e) << "   ".length();
      constants[83] = (0x3e ^ 0x1d) << " ".length();
      constants[84] = 0xc4 ^ 0x83;
      constants[85] = 0xc0 ^ 0x89;
      constants[86] = (0x6a ^ 0x4f) << " ".length();
      constants[87] = 0xc1 ^ 0x8a;
      constants[88] = (0x9d ^ 0x8e) << (" ".length() << " ".length());
      constants[89] = 0xe6 ^ 0xab;
      constants[90] = (0xe ^ 0x29) << " ".length();
      constants[91] = 0x6b ^ 0x24;
      constants[92] = 0xff ^ 0xae;
      constants[93] = (2 ^ 0x2b) << " ".length();
      constants[94] = 0x6f ^ 0x3c;
      constants[95] = (7 ^ 0x12) << (" ".length() << " ".length());
      constants[96] = 0x74 ^ 0x21;
      constants[97] = (0xeb ^ 0xc0) << " ".length();
      constants[98] = 0x2c ^ 0x7b;
      constants[99] = (0xae ^ 0xa5) << "   ".length();
      constants[100] = 0x33 ^ 0x6a;
      constants[101] = (0xec ^ 0xc1) << " ".length();
      constants[102] = (0x5f ^ 0x48) << (" ".length() << " ".length());
      constants[103] = 6 ^ 0x5b;
      constants[104] = 0x51 ^ 0xe;
      constants[105] = "   ".length() << (0x9b ^ 0x9e);
      constants[106] = 6 ^ 0x67;
      constants[107] = (0x7d ^ 0x4c) << " ".length();
      constants[108] = 0xa4 ^ 0xc7;
      constants[109] = (0xd ^ 2) << "   ".length();
      constants[110] = 0xed ^ 0x88;
      constants[111] = (0xbb ^ 0xa2) << (" ".length() << " ".length());
      constants[112] = (0x19 ^ 0x2a) << " ".length();
      constants[113] = 0xfe ^ 0x99;
      constants[114] = (0x4f ^ 0x42) << "   ".length();
      constants[115] = (0x57 ^ 0x48) << (" ".length() << " ".length());
      constants[116] = 0xab ^ 0xc0;
      constants[117] = (0x69 ^ 0x5c) << " ".length();
      constants[118] = (0x18 ^ 3) << (" ".length() << " ".length());
      constants[119] = 0xdd ^ 0xb0;
      constants[120] = (0x11 ^ 0x26) << " ".length();
      constants[121] = 0x20 ^ 0x4f;
      constants[122] = (0x7f ^ 0x78) << (" ".length() << (" ".length() << " ".length()));
      constants[123] = 0xb2 ^ 0xc1;
      constants[124] = (0xa2 ^ 0xbf) << (" ".length() << " ".length());
      constants[125] = 0xfa ^ 0x8f;
      constants[126] = (0x5c ^ 0x67) << " ".length();
      constants[127] = 0x3a ^ 0x4d;
      constants[128] = 0xd8 ^ 0xa1;
      constants[129] = (0x9a ^ 0xa7) << " ".length();
      constants[130] = 0xba ^ 0xc1;
      constants[131] = (0xad ^ 0x92) << " ".length();
      constants[132] = 93 + 63 - 61 + 32;
      constants[133] = " ".length() << (0xbf ^ 0xb8);
      constants[134] = 28 + 78 - 66 + 89;
      constants[135] = (0x87 ^ 0xc6) << " ".length();
      constants[136] = 94 + 94 - 108 + 51;
      constants[137] = (0x6d ^ 0x4c) << (" ".length() << " ".length());
      constants[138] = 112 + 33 - 50 + 38;
      constants[139] = (0xc2 ^ 0x81) << " ".length();
      constants[140] = (0x3d ^ 0x78) << " ".length();
      constants[141] = 1 + 14 - -82 + 38;
      constants[142] = (0x1e ^ 0xf) << "   ".length();
      constants[143] = 52 + 41 - 12 + 56;
      constants[144] = (0x55 ^ 0x76) << (" ".length() << " ".length());
      constants[145] = 63 + 78 - 74 + 74;
      constants[146] = (0x51 ^ 0x16) << " ".length();
      constants[147] = 128 + 49 - 107 + 73;
      constants[148] = (0xa4 ^ 0xad) << (" ".length() << (" ".length() << " ".length()));
      constants[149] = 134 + 119 - 232 + 124;
      constants[150] = (0x46 ^ 0xf) << " ".length();
      constants[151] = 106 + 19 - 5 + 27;
      constants[152] = (0x70 ^ 0x55) << (" ".length() << " ".length());
      constants[153] = 61 + 28 - -3 + 57;
      constants[154] = (0x5f ^ 0x14) << " ".length();
      constants[155] = 66 + 99 - 101 + 87;
      constants[156] = (0xb4 ^ 0xa7) << "   ".length();
      constants[157] = 52 + 113 - 49 + 37;
      constants[158] = (0x3f ^ 0x72) << " ".length();
      constants[159] = 62 + 142 - 55 + 6;
      constants[160] = (0xaf ^ 0x88) << (" ".length() << " ".length());
      constants[161] = (0x8d ^ 0xc2) << " ".length();
      constants[162] = 117 + 67 - 68 + 43;
      constants[163] = 153 + 46 - 174 + 142;
      constants[164] = 99 + 38 - 0 + 34;
      constants[165] = 153 + 127 - 194 + 89;
      constants[166] = (0x3d ^ 0x28) << "   ".length();
      constants[167] = (0xbe ^ 0x95) << (" ".length() << " ".length());
      constants[168] = 159 + 74 - 154 + 90;
      constants[169] = 167 + 105 - 215 + 116;
      constants[170] = (0xd0 ^ 0x85) << " ".length();
      constants[171] = (0x1d ^ 0x4a) << " ".length();
      constants[172] = -" ".length();
      constants[173] = (0x66 ^ 0x63) << (0xa8 ^ 0xad);
      constants[174] = " ".length() << ((0x26 ^ 0x23) << " ".length());
      constants[175] = " ".length() << ("   ".length() << (" ".length() << " ".length()));
      constants[176] = " ".length() << (0xcd ^ 0xc6);
      constants[177] = " ".length() << (" ".length() << "   ".length());
      constants[178] = " ".length() << (7 ^ 0xa);
      constants[179] = " ".length() << ((0x8a ^ 0x8d) << " ".length());
      constants[180] = " ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
      constants[181] = " ".length() << (0x42 ^ 0x4d);
      constants[182] = " ".length() << (0x20 ^ 0x31);
      constants[183] = " ".length() << ((0x3b ^ 0x32) << " ".length());
      constants[184] = " ".length() << (0x3e ^ 0x2d);
      constants[185] = (0x9b ^ 0x82) << "   ".length();
      constants[186] = (0x6f ^ 0x50) << "   ".length();
      constants[187] = " ".length() << (0x3a ^ 0x33);
      constants[188] = (0x40 ^ 0x4b) << (" ".length() << (" ".length() << " ".length()));
      constants[189] = -"  ".length();
      constants[190] = 2561155 + 11325210 - 8570229 + 11461079;
      constants[191] = 144 + 204 - 130 + 37;
      constants[192] = 5010385 + 163719 - -8044803 + 3493028;
      constants[193] = 8860 + 17301 - -32244 + 7130;
      constants[194] = 211 + 19 - 56 + 81 << (" ".length() << (" ".length() << (" ".length() << " ".length())));
      constants[195] = 66 + 152 - -8 + 29 << (" ".length() << "   ".length());
      constants[196] = (0xce ^ 0xb3) << "   ".length();
      constants[197] = -(281 + 52 - 157 + 337);
      constants[198] = 4 + 86 - -40 + 45 << (" ".length() << " ".length());
      constants[199] = (0x35 ^ 0x32) << ("   ".length() << "   ".length());
      constants[200] = (0x55 ^ 0x5a) << ((0x1b ^ 0x1e) << (" ".length() << " ".length()));
      constants[201] = (7 ^ 2) << ("   ".length() << "   ".length());
      constants[202] = " ".length() << (0x57 ^ 0x42);
      constants[203] = " ".length() << (0x99 ^ 0x82);
      constants[204] = (0xa2 ^ 0xbb) << ("   ".length() << "   ".length());
      constants[205] = "   ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
      constants[206] = " ".length() << ((9 ^ 0xc) << (" ".length() << " ".length()));
      constants[207] = (0x4e ^ 0x4b) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
      constants[208] = "   ".length() << (0x88 ^ 0x99);
      constants[209] = 197 + 197 - 354 + 217;
      constants[210] = 38 + 12 - 30 + 225 << " ".length();
      constants[211] = 3212 + 3739 - 1378 + 2620 << " ".length();
      constants[212] = (0x43 ^ 0x4c) << (" ".length() << (" ".length() << " ".length()));
   }

   /**
    * Resets every static field to its default and drops all arrays, images and the constants
    * table. The class cannot be used again until cinitclone rebuilds the state, because the static
    * initializer does not run a second time.
    */
   public static void clears() {
      mapWidth = 0;
      mapHeight = 0;
      mapPixelWidth = 0;
      mapPixelHeight = 0;
      layerType = 0;
      tileIds = null;
      tileFlags = null;
      tileset = null;
      tilesetAlt = null;
      mapImage = null;
      highlightImage = null;
      alertImage = null;
      fogImage = null;
      fogImageAlt = null;
      overlayImage = null;
      tileSize = 0;
      offsetX = 0;
      offsetXDelta = 0;
      screenX = 0;
      scaledX = 0;
      title = null;
      subtitle = null;
      flagByteA = 0;
      flagByteB = 0;
      flagByteC = 0;
      currentLevel = 0;
      startLevel = 0;
      cameraYTarget = 0;
      scrollY = 0;
      scrollYVelocity = 0;
      scrollYStep = 0;
      cameraXTarget = 0;
      scrollX = 0;
      scrollXVelocity = 0;
      scrollXStep = 0;
      viewWidth = 0;
      viewHeight = 0;
      viewLeft = 0;
      viewTop = 0;
      spriteList = null;
      tileNames = null;
      tileLabels = null;
      objectLabels = null;
      lastTile = 0;
      tileScale = 0;
      pendingCount = 0;
      stateA = 0;
      stateB = 0;
      stateC = 0;
      stateD = 0;
      stateE = 0;
      pathCosts = null;
      pathGraph = null;
      pathVisited = null;
      pathDistances = null;
      pathPrevious = null;
      lastPathTarget = 0;
      running = false;
      waiting = false;
      monitor = null;
      tileResources = null;
      tilesetImages = null;
      tilesetImagesAlt = null;
      constants = null;
   }
}
