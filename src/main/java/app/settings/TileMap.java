/*
 * Holds one loaded level map in static fields and draws it. Raw level bytes are read into
 * levelData when the class loads or through setLevelData. parseLevel turns the current level's
 * bytes into the tiles grid, buildLayer derives per-cell flag bits for a layer mode and renders a
 * scaled minimap image, and paintTiles, paintObjects and paintOverlay draw the visible cells, the
 * deferred objects and the minimap each frame. A fixed table of links between levels feeds moveTo,
 * which finds a shortest chain of levels and walks it hop by hop through stepPath, parking on a
 * shared lock between hops. Every number the methods use comes from the table filled by
 * initConstants, so cinitclone must run before any other method and again after clears.
 */
package app.settings;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Every member is static, so the class holds one map at a time: loading another level overwrites
 * tiles, tileFlags, mapImage and the view state for every caller, and nothing here guards that
 * state against concurrent threads.
 */
public final class TileMap {
   /**
    * Grid size in cells, read by parseLevel from the first two unsigned bytes of the level data.
    * Every cell index in this class is y * mapCols + x, so the two fields must describe the same
    * grid as the tiles array.
    */
   public static int mapCols;
   public static int mapRows;
   /**
    * Set by buildLayer to mapCols * tileSize and, on the next field, mapRows * tileSize. The
    * free-tile searches and stepPath treat them as the map's pixel bounds, so they keep the
    * previous level's values until buildLayer runs for the new one.
    */
   public static int mapPixelWidth;
   public static int mapPixelHeight;
   /**
    * Chooses the tileset pair in loadTileset and which rule set paintTiles and paintObjects apply.
    * buildLayer takes its own mode argument and does not read this field.
    */
   public static int layer;
   /**
    * One entry per cell in row-major order, holding the unsigned byte from the level data.
    * Subtracting constants[4] gives the frame row in the tileset strip, and a result equal to the
    * constants[172] sentinel marks a cell with nothing to draw. The array can be longer than
    * mapCols * mapRows, because parseLevel sizes it from all remaining bytes.
    */
   public static char[] tiles;
   /**
    * Bit set per cell with the same indexing as tiles. parseLevel allocates it zeroed and
    * buildLayer only ORs bits in, so calling buildLayer twice on one parse accumulates the bits of
    * both calls.
    */
   public static int[] tileFlags;
   /**
    * Full-size tileset strip for the current layer, assigned by loadTileset from
    * tilesetImages[layer]. Frames are stacked vertically, frame f starting at y = f * tileSize.
    */
   private static Image tileImage;
   /**
    * Companion strip from tilesetAltImages that buildLayer draws at cellSize per cell when it
    * renders the minimap.
    */
   private static Image tileImageAlt;
   /**
    * Minimap rendered by buildLayer, sized mapCols * cellSize by mapRows * cellSize, each
    * multiplied by ScaledGraphics.scale. paintOverlay draws it and scrolls it by viewPixelX and
    * viewPixelY.
    */
   public static Image mapImage;
   /**
    * Animated strips loaded lazily by loadSprites. paintTiles and paintObjects cut frames from
    * them by vertical offset, so loadSprites has to run before the first paint of a level that
    * uses them.
    */
   private static Image spriteImageA;
   private static Image spriteImageB;
   private static Image spriteImageC;
   private static Image spriteImageD;
   private static Image spriteImageE;
   /**
    * Pixel size of one map cell, taken from constants[0] in cinitclone. The drawing code also
    * passes constants[0] directly as the region width and height, so the two stay equal only while
    * tileSize is not assigned elsewhere.
    */
   public static byte tileSize;
   /**
    * Holders for the intermediate values of the shifted draw of constants[40] cells in paintTiles.
    * Each value is recomputed before use, so nothing carries from one call to the next.
    */
   private static int scratchX;
   private static int scratchY;
   private static int scratchX2;
   private static int scratchY2;
   public static String mapName;
   public static String mapTitle;
   public static byte flagL;
   public static byte flagM;
   public static byte flagN;
   /**
    * Index of the current level into levelData, tileEdges and the GameEngine slot vectors.
    * parseLevel reads its bytes, the paint and event code pick level-specific effects from it, and
    * moveTo compares it with the expected level after each hop.
    */
   public static short levelIndex;
   public static short startIndex;
   /**
    * viewTileX and viewTileY hold the minimap scroll target that centerOnPlayer computes,
    * viewPixelX and viewPixelY the position actually drawn. smoothScroll moves the drawn position
    * toward the target and keeps leftover fixed-point bits in scrollVelX and scrollVelY between
    * calls.
    */
   private static int viewTileY;
   private static int viewPixelY;
   private static int scrollVelY;
   /**
    * scrollDeltaX and scrollDeltaY are recomputed at the start of each smoothScroll step and have
    * no meaning between calls.
    */
   private static int scrollDeltaY;
   private static int viewTileX;
   private static int viewPixelX;
   private static int scrollVelX;
   private static int scrollDeltaX;
   /**
    * Minimap window size and screen position, set through setViewport. centerOnPlayer and
    * smoothScroll compare the size with the map's minimap extent, and paintOverlay translates by
    * the offset before drawing.
    */
   public static int viewWidth;
   public static int viewHeight;
   public static int viewOffsetX;
   public static int viewOffsetY;
   /**
    * Bounds of the exits of the current level. stepPath indexes it with the position of the next
    * level inside tileEdges[levelIndex], so its order must match that row entry for entry.
    */
   public static Vector pathNodes;
   public static String[] labels;
   /**
    * buildLayer looks each cell index up here as a decimal string and, on a hit, sets the
    * constants[2] bit on that cell whatever its tile code or mode.
    */
   public static SyncTable tileNameMap;
   public static SyncTable tileMetaMap;
   /**
    * Filler frame chosen during buildLayer: the last cell in scan order whose code matches the
    * mode's list sets it. paintObjects paints it below the lower rows in place of cells carrying
    * constants[2] or constants[79]. buildLayer never resets it, so a level with no matching cell
    * keeps the previous value.
    */
   private static int tileCode;
   /**
    * Minimap pixels per map cell, from constants[2]. The same slot also gives the length of
    * colorTable.
    */
   public static int cellSize;
   public static int spareA;
   public static int spareB;
   public static int spareC;
   public static int spareD;
   public static int spareE;
   public static int spareF;
   /**
    * Set by moveTo to the level it was asked to reach. It starts at the constants[172] sentinel.
    */
   public static int selectedTile;
   /**
    * True while moveTo walks a route. The walk loop rechecks it before each hop, so setting it
    * false from elsewhere ends the walk at the next check.
    */
   public static boolean running;
   /**
    * Tells notifyWaiters that a thread has parked on lock through pauseFrame or waitMillis.
    * notifyWaiters skips the notify while it is false.
    */
   public static boolean waiting;
   /**
    * Monitor shared by pauseFrame, waitMillis and notifyWaiters. It is created in cinitclone and
    * set to null by clears.
    */
   private static Object lock;
   /**
    * Raw bytes per level: the column count, the row count, then one byte per cell. Filled when the
    * class loads and replaceable through setLevelData, which grows the array when needed.
    */
   private static byte[][] levelData;
   /**
    * Tileset strips per layer number, filled by loadTileImages and picked by loadTileset.
    * tilesetAltImages below holds the minimap strips with the same indexing.
    */
   private static Image[] tilesetImages;
   private static Image[] tilesetAltImages;
   /**
    * Every number this class uses, filled by initConstants. Methods index this table rather than
    * writing literals, so changing one slot changes every place that reads it.
    */
   private static int[] constants;
   /**
    * Colors of the nested frame rectangles around the minimap, one per ring; paintOverlay reads
    * ring i from slot i.
    */
   private static int[] colorTable;
   // Adjacency table: for each level, the levels reachable from it.
   private static short[][] tileEdges;
   // True while a level has not yet been settled by the route search.
   private static boolean[] visited;
   /**
    * Hop count from the start level during moveTo; the constants[172] sentinel marks a level not
    * reached yet.
    */
   private static int[] distance;
   /**
    * Level each settled level was reached from. moveTo walks it backward from the target to
    * rebuild the route, and the constants[172] sentinel means no predecessor has been set.
    */
   private static short[] previous;

   static {
      Static.regClass(41);
      // All setup lives in cinitclone, so the same steps can be repeated after clears has reset
      // every field; static initialisation itself runs only once.
      cinitclone();
   }

   /**
    * Rebuilds every static table. The constants come first because every later line reads them.
    * Then come the minimap color rings, the level link rows and their search arrays, and last the
    * raw bytes of each bundled level. The search arrays get the same length as tileEdges and
    * levelData, so one level number is a valid index into all of them.
    */
   public static void cinitclone() {
      initConstants();
      TileMap.tileSize = (byte)constants[0];
      mapName = null;
      mapTitle = "";
      startIndex = (short)constants[1];
      pathNodes = new Vector();
      tileNameMap = new SyncTable();
      tileMetaMap = new SyncTable();
      cellSize = constants[2];
      // The color table gets constants[2] slots, the same count paintOverlay draws rings for. Two
      // slots are assigned here, and any other slot keeps the default 0 of a new int array.
      int[] table = new int[constants[2]];
      table[constants[1]] = constants[3];
      table[constants[4]] = constants[5];
      colorTable = table;
      // Each row lists the levels reachable from the level whose number is the row index, and
      // moveTo counts one hop per entry. A link is followed only from the row of the level being
      // left, so reaching back across the same link needs the reverse entry in the other row.
      TileMap.tileEdges = new short[constants[6]][];
      visited = new boolean[constants[6]];
      distance = new int[constants[6]];
      previous = new short[constants[6]];
      // The _tmp and _idx locals only hold the table and the row number while a row is filled. The
      // row becomes visible in tileEdges at its last assignment.
      short[][] _tmp = TileMap.tileEdges;
      int _idx = constants[1];
      // A row's length comes from its own constants slot. When adding a link, the length slot must
      // grow too, because entries that are never written stay 0 in a new short array and moveTo
      // would read them as links to level 0.
      short[] _arr = new short[constants[4]];
      _arr[constants[1]] = (short)constants[7];
      _tmp[_idx] = _arr;
      short[][] _tmp2 = TileMap.tileEdges;
      int _idx2 = constants[4];
      short[] _arr2 = new short[constants[8]];
      _arr2[constants[1]] = (short)constants[2];
      _arr2[constants[4]] = (short)constants[9];
      _arr2[constants[2]] = (short)constants[7];
      _arr2[constants[9]] = (short)constants[10];
      _arr2[constants[11]] = (short)constants[12];
      _arr2[constants[13]] = (short)constants[14];
      _arr2[constants[15]] = (short)constants[16];
      _arr2[constants[17]] = (short)constants[18];
      _arr2[constants[19]] = (short)constants[20];
      _arr2[constants[21]] = (short)constants[22];
      _arr2[constants[23]] = (short)constants[24];
      _arr2[constants[25]] = (short)constants[26];
      _arr2[constants[27]] = (short)constants[28];
      _tmp2[_idx2] = _arr2;
      short[][] _tmp3 = TileMap.tileEdges;
      int _idx3 = constants[2];
      short[] _arr3 = new short[constants[2]];
      _arr3[constants[1]] = (short)constants[15];
      _arr3[constants[4]] = (short)constants[4];
      _tmp3[_idx3] = _arr3;
      short[][] _tmp4 = TileMap.tileEdges;
      int _idx4 = constants[9];
      short[] _arr4 = new short[constants[2]];
      _arr4[constants[1]] = (short)constants[4];
      _arr4[constants[4]] = (short)constants[11];
      _tmp4[_idx4] = _arr4;
      short[][] _tmp5 = TileMap.tileEdges;
      int _idx5 = constants[11];
      short[] _arr5 = new short[constants[2]];
      _arr5[constants[1]] = (short)constants[9];
      _arr5[constants[4]] = (short)constants[13];
      _tmp5[_idx5] = _arr5;
      short[][] _tmp6 = TileMap.tileEdges;
      int _idx6 = constants[13];
      short[] _arr6 = new short[constants[2]];
      _arr6[constants[1]] = (short)constants[17];
      _arr6[constants[4]] = (short)constants[11];
      _tmp6[_idx6] = _arr6;
      short[][] _tmp7 = TileMap.tileEdges;
      int _idx7 = constants[15];
      short[] _arr7 = new short[constants[11]];
      _arr7[constants[1]] = (short)constants[17];
      _arr7[constants[4]] = (short)constants[2];
      _arr7[constants[2]] = (short)constants[29];
      _arr7[constants[9]] = (short)constants[30];
      _tmp7[_idx7] = _arr7;
      short[][] _tmp8 = TileMap.tileEdges;
      int _idx8 = constants[17];
      short[] _arr8 = new short[constants[9]];
      _arr8[constants[1]] = (short)constants[15];
      _arr8[constants[4]] = (short)constants[13];
      _arr8[constants[2]] = (short)constants[19];
      _tmp8[_idx8] = _arr8;
      short[][] _tmp9 = TileMap.tileEdges;
      int _idx9 = constants[19];
      short[] _arr9 = new short[constants[2]];
      _arr9[constants[1]] = (short)constants[17];
      _arr9[constants[4]] = (short)constants[21];
      _tmp9[_idx9] = _arr9;
      short[][] _tmp10 = TileMap.tileEdges;
      int _idx10 = constants[21];
      short[] _arr10 = new short[constants[2]];
      _arr10[constants[1]] = (short)constants[19];
      _arr10[constants[4]] = (short)constants[23];
      _tmp10[_idx10] = _arr10;
      short[][] _tmp11 = TileMap.tileEdges;
      int _idx11 = constants[23];
      short[] _arr11 = new short[constants[21]];
      _arr11[constants[1]] = (short)constants[21];
      _arr11[constants[4]] = (short)constants[25];
      _arr11[constants[2]] = (short)constants[31];
      _arr11[constants[9]] = (short)constants[32];
      _arr11[constants[11]] = (short)constants[33];
      _arr11[constants[13]] = (short)constants[34];
      _arr11[constants[15]] = (short)constants[35];
      _arr11[constants[17]] = (short)constants[36];
      _arr11[constants[19]] = (short)constants[24];
      _tmp11[_idx11] = _arr11;
      short[][] _tmp12 = TileMap.tileEdges;
      int _idx12 = constants[25];
      short[] _arr12 = new short[constants[2]];
      _arr12[constants[1]] = (short)constants[27];
      _arr12[constants[4]] = (short)constants[23];
      _tmp12[_idx12] = _arr12;
      short[][] _tmp13 = TileMap.tileEdges;
      int _idx13 = constants[27];
      short[] _arr13 = new short[constants[2]];
      _arr13[constants[1]] = (short)constants[25];
      _arr13[constants[4]] = (short)constants[37];
      _tmp13[_idx13] = _arr13;
      short[][] _tmp14 = TileMap.tileEdges;
      int _idx14 = constants[8];
      short[] _arr14 = new short[constants[2]];
      _arr14[constants[1]] = (short)constants[37];
      _arr14[constants[4]] = (short)constants[38];
      _tmp14[_idx14] = _arr14;
      short[][] _tmp15 = TileMap.tileEdges;
      int _idx15 = constants[38];
      short[] _arr15 = new short[constants[2]];
      _arr15[constants[1]] = (short)constants[8];
      _arr15[constants[4]] = (short)constants[39];
      _tmp15[_idx15] = _arr15;
      short[][] _tmp16 = TileMap.tileEdges;
      int _idx16 = constants[39];
      short[] _arr16 = new short[constants[2]];
      _arr16[constants[1]] = (short)constants[38];
      _arr16[constants[4]] = (short)constants[40];
      _tmp16[_idx16] = _arr16;
      short[][] _tmp17 = TileMap.tileEdges;
      int _idx17 = constants[40];
      short[] _arr17 = new short[constants[2]];
      _arr17[constants[1]] = (short)constants[39];
      _arr17[constants[4]] = (short)constants[31];
      _tmp17[_idx17] = _arr17;
      short[][] _tmp18 = TileMap.tileEdges;
      int _idx18 = constants[31];
      short[] _arr18 = new short[constants[21]];
      _arr18[constants[1]] = (short)constants[40];
      _arr18[constants[4]] = (short)constants[41];
      _arr18[constants[2]] = (short)constants[23];
      _arr18[constants[9]] = (short)constants[32];
      _arr18[constants[11]] = (short)constants[33];
      _arr18[constants[13]] = (short)constants[34];
      _arr18[constants[15]] = (short)constants[35];
      _arr18[constants[17]] = (short)constants[36];
      _arr18[constants[19]] = (short)constants[24];
      _tmp18[_idx18] = _arr18;
      short[][] _tmp19 = TileMap.tileEdges;
      int _idx19 = constants[41];
      short[] _arr19 = new short[constants[2]];
      _arr19[constants[1]] = (short)constants[31];
      _arr19[constants[4]] = (short)constants[42];
      _tmp19[_idx19] = _arr19;
      short[][] _tmp20 = TileMap.tileEdges;
      int _idx20 = constants[42];
      short[] _arr20 = new short[constants[2]];
      _arr20[constants[1]] = (short)constants[41];
      _arr20[constants[4]] = (short)constants[43];
      _tmp20[_idx20] = _arr20;
      short[][] _tmp21 = TileMap.tileEdges;
      int _idx21 = constants[29];
      short[] _arr21 = new short[constants[4]];
      _arr21[constants[1]] = (short)constants[15];
      _tmp21[_idx21] = _arr21;
      short[][] _tmp22 = TileMap.tileEdges;
      int _idx22 = constants[30];
      short[] _arr22 = new short[constants[2]];
      _arr22[constants[1]] = (short)constants[32];
      _arr22[constants[4]] = (short)constants[15];
      _tmp22[_idx22] = _arr22;
      short[][] _tmp23 = TileMap.tileEdges;
      int _idx23 = constants[32];
      short[] _arr23 = new short[constants[21]];
      _arr23[constants[1]] = (short)constants[44];
      _arr23[constants[4]] = (short)constants[30];
      _arr23[constants[2]] = (short)constants[23];
      _arr23[constants[9]] = (short)constants[31];
      _arr23[constants[11]] = (short)constants[33];
      _arr23[constants[13]] = (short)constants[34];
      _arr23[constants[15]] = (short)constants[35];
      _arr23[constants[17]] = (short)constants[36];
      _arr23[constants[19]] = (short)constants[24];
      _tmp23[_idx23] = _arr23;
      short[][] _tmp24 = TileMap.tileEdges;
      int _idx24 = constants[44];
      short[] _arr24 = new short[constants[9]];
      _arr24[constants[1]] = (short)constants[32];
      _arr24[constants[4]] = (short)constants[45];
      _arr24[constants[2]] = (short)constants[46];
      _tmp24[_idx24] = _arr24;
      short[][] _tmp25 = TileMap.tileEdges;
      int _idx25 = constants[0];
      short[] _arr25 = new short[constants[2]];
      _arr25[constants[1]] = (short)constants[47];
      _arr25[constants[4]] = (short)constants[48];
      _tmp25[_idx25] = _arr25;
      short[][] _tmp26 = TileMap.tileEdges;
      int _idx26 = constants[46];
      short[] _arr26 = new short[constants[2]];
      _arr26[constants[1]] = (short)constants[44];
      _arr26[constants[4]] = (short)constants[49];
      _tmp26[_idx26] = _arr26;
      short[][] _tmp27 = TileMap.tileEdges;
      int _idx27 = constants[49];
      short[] _arr27 = new short[constants[2]];
      _arr27[constants[1]] = (short)constants[7];
      _arr27[constants[4]] = (short)constants[46];
      _tmp27[_idx27] = _arr27;
      short[][] _tmp28 = TileMap.tileEdges;
      int _idx28 = constants[7];
      short[] _arr28 = new short[constants[8]];
      _arr28[constants[1]] = (short)constants[49];
      _arr28[constants[4]] = (short)constants[50];
      _arr28[constants[2]] = (short)constants[4];
      _arr28[constants[9]] = (short)constants[10];
      _arr28[constants[11]] = (short)constants[12];
      _arr28[constants[13]] = (short)constants[14];
      _arr28[constants[15]] = (short)constants[16];
      _arr28[constants[17]] = (short)constants[18];
      _arr28[constants[19]] = (short)constants[20];
      _arr28[constants[21]] = (short)constants[22];
      _arr28[constants[23]] = (short)constants[24];
      _arr28[constants[25]] = (short)constants[26];
      _arr28[constants[27]] = (short)constants[28];
      _tmp28[_idx28] = _arr28;
      short[][] _tmp29 = TileMap.tileEdges;
      int _idx29 = constants[50];
      short[] _arr29 = new short[constants[2]];
      _arr29[constants[1]] = (short)constants[7];
      _arr29[constants[4]] = (short)constants[51];
      _tmp29[_idx29] = _arr29;
      short[][] _tmp30 = TileMap.tileEdges;
      int _idx30 = constants[52];
      short[] _arr30 = new short[constants[2]];
      _arr30[constants[1]] = (short)constants[51];
      _arr30[constants[4]] = (short)constants[53];
      _tmp30[_idx30] = _arr30;
      short[][] _tmp31 = TileMap.tileEdges;
      int _idx31 = constants[53];
      short[] _arr31 = new short[constants[2]];
      _arr31[constants[1]] = (short)constants[52];
      _arr31[constants[4]] = (short)constants[54];
      _tmp31[_idx31] = _arr31;
      short[][] _tmp32 = TileMap.tileEdges;
      int _idx32 = constants[54];
      short[] _arr32 = new short[constants[2]];
      _arr32[constants[1]] = (short)constants[33];
      _arr32[constants[4]] = (short)constants[53];
      _tmp32[_idx32] = _arr32;
      short[][] _tmp33 = TileMap.tileEdges;
      int _idx33 = constants[33];
      short[] _arr33 = new short[constants[21]];
      _arr33[constants[1]] = (short)constants[54];
      _arr33[constants[4]] = (short)constants[55];
      _arr33[constants[2]] = (short)constants[23];
      _arr33[constants[9]] = (short)constants[31];
      _arr33[constants[11]] = (short)constants[32];
      _arr33[constants[13]] = (short)constants[34];
      _arr33[constants[15]] = (short)constants[35];
      _arr33[constants[17]] = (short)constants[36];
      _arr33[constants[19]] = (short)constants[24];
      _tmp33[_idx33] = _arr33;
      short[][] _tmp34 = TileMap.tileEdges;
      int _idx34 = constants[56];
      short[] _arr34 = new short[constants[2]];
      _arr34[constants[1]] = (short)constants[55];
      _arr34[constants[4]] = (short)constants[57];
      _tmp34[_idx34] = _arr34;
      short[][] _tmp35 = TileMap.tileEdges;
      int _idx35 = constants[57];
      short[] _arr35 = new short[constants[2]];
      _arr35[constants[1]] = (short)constants[58];
      _arr35[constants[4]] = (short)constants[56];
      _tmp35[_idx35] = _arr35;
      short[][] _tmp36 = TileMap.tileEdges;
      int _idx36 = constants[58];
      short[] _arr36 = new short[constants[2]];
      _arr36[constants[1]] = (short)constants[57];
      _arr36[constants[4]] = (short)constants[59];
      _tmp36[_idx36] = _arr36;
      short[][] _tmp37 = TileMap.tileEdges;
      int _idx37 = constants[48];
      short[] _arr37 = new short[constants[2]];
      _arr37[constants[1]] = (short)constants[60];
      _arr37[constants[4]] = (short)constants[0];
      _tmp37[_idx37] = _arr37;
      short[][] _tmp38 = TileMap.tileEdges;
      int _idx38 = constants[60];
      short[] _arr38 = new short[constants[4]];
      _arr38[constants[1]] = (short)constants[48];
      _tmp38[_idx38] = _arr38;
      short[][] _tmp39 = TileMap.tileEdges;
      int _idx39 = constants[34];
      short[] _arr39 = new short[constants[21]];
      _arr39[constants[1]] = (short)constants[61];
      _arr39[constants[4]] = (short)constants[62];
      _arr39[constants[2]] = (short)constants[23];
      _arr39[constants[9]] = (short)constants[31];
      _arr39[constants[11]] = (short)constants[32];
      _arr39[constants[13]] = (short)constants[33];
      _arr39[constants[15]] = (short)constants[35];
      _arr39[constants[17]] = (short)constants[36];
      _arr39[constants[19]] = (short)constants[24];
      _tmp39[_idx39] = _arr39;
      short[][] _tmp40 = TileMap.tileEdges;
      int _idx40 = constants[63];
      short[] _arr40 = new short[constants[9]];
      _arr40[constants[1]] = (short)constants[10];
      _arr40[constants[4]] = (short)constants[64];
      _arr40[constants[2]] = (short)constants[65];
      _tmp40[_idx40] = _arr40;
      short[][] _tmp41 = TileMap.tileEdges;
      int _idx41 = constants[65];
      short[] _arr41 = new short[constants[9]];
      _arr41[constants[1]] = (short)constants[63];
      _arr41[constants[4]] = (short)constants[66];
      _arr41[constants[2]] = (short)constants[67];
      _tmp41[_idx41] = _arr41;
      short[][] _tmp42 = TileMap.tileEdges;
      int _idx42 = constants[67];
      short[] _arr42 = new short[constants[9]];
      _arr42[constants[1]] = (short)constants[68];
      _arr42[constants[4]] = (short)constants[65];
      _arr42[constants[2]] = (short)constants[35];
      _tmp42[_idx42] = _arr42;
      short[][] _tmp43 = TileMap.tileEdges;
      int _idx43 = constants[68];
      short[] _arr43 = new short[constants[2]];
      _arr43[constants[1]] = (short)constants[69];
      _arr43[constants[4]] = (short)constants[67];
      _tmp43[_idx43] = _arr43;
      short[][] _tmp44 = TileMap.tileEdges;
      int _idx44 = constants[35];
      short[] _arr44 = new short[constants[21]];
      _arr44[constants[1]] = (short)constants[67];
      _arr44[constants[4]] = (short)constants[70];
      _arr44[constants[2]] = (short)constants[23];
      _arr44[constants[9]] = (short)constants[31];
      _arr44[constants[11]] = (short)constants[32];
      _arr44[constants[13]] = (short)constants[33];
      _arr44[constants[15]] = (short)constants[34];
      _arr44[constants[17]] = (short)constants[36];
      _arr44[constants[19]] = (short)constants[24];
      _tmp44[_idx44] = _arr44;
      short[][] _tmp45 = TileMap.tileEdges;
      int _idx45 = constants[70];
      short[] _arr45 = new short[constants[2]];
      _arr45[constants[1]] = (short)constants[35];
      _arr45[constants[4]] = (short)constants[71];
      _tmp45[_idx45] = _arr45;
      short[][] _tmp46 = TileMap.tileEdges;
      int _idx46 = constants[71];
      short[] _arr46 = new short[constants[2]];
      _arr46[constants[1]] = (short)constants[70];
      _arr46[constants[4]] = (short)constants[72];
      _tmp46[_idx46] = _arr46;
      short[][] _tmp47 = TileMap.tileEdges;
      int _idx47 = constants[64];
      short[] _arr47 = new short[constants[9]];
      _arr47[constants[1]] = (short)constants[73];
      _arr47[constants[4]] = (short)constants[63];
      _arr47[constants[2]] = (short)constants[74];
      _tmp47[_idx47] = _arr47;
      short[][] _tmp48 = TileMap.tileEdges;
      int _idx48 = constants[74];
      short[] _arr48 = new short[constants[2]];
      _arr48[constants[1]] = (short)constants[64];
      _arr48[constants[4]] = (short)constants[36];
      _tmp48[_idx48] = _arr48;
      short[][] _tmp49 = TileMap.tileEdges;
      int _idx49 = constants[36];
      short[] _arr49 = new short[constants[21]];
      _arr49[constants[1]] = (short)constants[74];
      _arr49[constants[4]] = (short)constants[75];
      _arr49[constants[2]] = (short)constants[23];
      _arr49[constants[9]] = (short)constants[31];
      _arr49[constants[11]] = (short)constants[32];
      _arr49[constants[13]] = (short)constants[33];
      _arr49[constants[15]] = (short)constants[34];
      _arr49[constants[17]] = (short)constants[35];
      _arr49[constants[19]] = (short)constants[24];
      _tmp49[_idx49] = _arr49;
      short[][] _tmp50 = TileMap.tileEdges;
      int _idx50 = constants[76];
      short[] _arr50 = new short[constants[2]];
      _arr50[constants[1]] = (short)constants[75];
      _arr50[constants[4]] = (short)constants[77];
      _tmp50[_idx50] = _arr50;
      short[][] _tmp51 = TileMap.tileEdges;
      int _idx51 = constants[75];
      short[] _arr51 = new short[constants[2]];
      _arr51[constants[1]] = (short)constants[36];
      _arr51[constants[4]] = (short)constants[76];
      _tmp51[_idx51] = _arr51;
      short[][] _tmp52 = TileMap.tileEdges;
      int _idx52 = constants[77];
      short[] _arr52 = new short[constants[2]];
      _arr52[constants[1]] = (short)constants[78];
      _arr52[constants[4]] = (short)constants[76];
      _tmp52[_idx52] = _arr52;
      short[][] _tmp53 = TileMap.tileEdges;
      int _idx53 = constants[78];
      short[] _arr53 = new short[constants[2]];
      _arr53[constants[1]] = (short)constants[77];
      _arr53[constants[4]] = (short)constants[79];
      _tmp53[_idx53] = _arr53;
      short[][] _tmp54 = TileMap.tileEdges;
      int _idx54 = constants[72];
      short[] _arr54 = new short[constants[2]];
      _arr54[constants[1]] = (short)constants[80];
      _arr54[constants[4]] = (short)constants[71];
      _tmp54[_idx54] = _arr54;
      short[][] _tmp55 = TileMap.tileEdges;
      int _idx55 = constants[80];
      short[] _arr55 = new short[constants[2]];
      _arr55[constants[1]] = (short)constants[81];
      _arr55[constants[4]] = (short)constants[72];
      _tmp55[_idx55] = _arr55;
      short[][] _tmp56 = TileMap.tileEdges;
      int _idx56 = constants[81];
      short[] _arr56 = new short[constants[4]];
      _arr56[constants[1]] = (short)constants[80];
      _tmp56[_idx56] = _arr56;
      short[][] _tmp57 = TileMap.tileEdges;
      int _idx57 = constants[82];
      short[] _arr57 = new short[constants[4]];
      _arr57[constants[1]] = (short)constants[10];
      _tmp57[_idx57] = _arr57;
      short[][] _tmp58 = TileMap.tileEdges;
      int _idx58 = constants[37];
      short[] _arr58 = new short[constants[2]];
      _arr58[constants[1]] = (short)constants[27];
      _arr58[constants[4]] = (short)constants[8];
      _tmp58[_idx58] = _arr58;
      short[][] _tmp59 = TileMap.tileEdges;
      int _idx59 = constants[43];
      short[] _arr59 = new short[constants[4]];
      _arr59[constants[1]] = (short)constants[42];
      _tmp59[_idx59] = _arr59;
      short[][] _tmp60 = TileMap.tileEdges;
      int _idx60 = constants[47];
      short[] _arr60 = new short[constants[2]];
      _arr60[constants[1]] = (short)constants[62];
      _arr60[constants[4]] = (short)constants[0];
      _tmp60[_idx60] = _arr60;
      short[][] _tmp61 = TileMap.tileEdges;
      int _idx61 = constants[51];
      short[] _arr61 = new short[constants[2]];
      _arr61[constants[1]] = (short)constants[50];
      _arr61[constants[4]] = (short)constants[52];
      _tmp61[_idx61] = _arr61;
      short[][] _tmp62 = TileMap.tileEdges;
      int _idx62 = constants[55];
      short[] _arr62 = new short[constants[2]];
      _arr62[constants[1]] = (short)constants[56];
      _arr62[constants[4]] = (short)constants[33];
      _tmp62[_idx62] = _arr62;
      short[][] _tmp63 = TileMap.tileEdges;
      int _idx63 = constants[69];
      short[] _arr63 = new short[constants[4]];
      _arr63[constants[1]] = (short)constants[68];
      _tmp63[_idx63] = _arr63;
      short[][] _tmp64 = TileMap.tileEdges;
      int _idx64 = constants[73];
      short[] _arr64 = new short[constants[4]];
      _arr64[constants[1]] = (short)constants[64];
      _tmp64[_idx64] = _arr64;
      short[][] _tmp65 = TileMap.tileEdges;
      int _idx65 = constants[79];
      short[] _arr65 = new short[constants[4]];
      _arr65[constants[1]] = (short)constants[78];
      _tmp65[_idx65] = _arr65;
      short[][] _tmp66 = TileMap.tileEdges;
      int _idx66 = constants[66];
      short[] _arr66 = new short[constants[4]];
      _arr66[constants[1]] = (short)constants[65];
      _tmp66[_idx66] = _arr66;
      short[][] _tmp67 = TileMap.tileEdges;
      int _idx67 = constants[59];
      short[] _arr67 = new short[constants[2]];
      _arr67[constants[1]] = (short)constants[61];
      _arr67[constants[4]] = (short)constants[58];
      _tmp67[_idx67] = _arr67;
      short[][] _tmp68 = TileMap.tileEdges;
      int _idx68 = constants[61];
      short[] _arr68 = new short[constants[2]];
      _arr68[constants[1]] = (short)constants[59];
      _arr68[constants[4]] = (short)constants[34];
      _tmp68[_idx68] = _arr68;
      short[][] _tmp69 = TileMap.tileEdges;
      int _idx69 = constants[62];
      short[] _arr69 = new short[constants[2]];
      _arr69[constants[1]] = (short)constants[47];
      _arr69[constants[4]] = (short)constants[34];
      _tmp69[_idx69] = _arr69;
      short[][] _tmp70 = TileMap.tileEdges;
      int _idx70 = constants[45];
      short[] _arr70 = new short[constants[2]];
      _arr70[constants[1]] = (short)constants[83];
      _arr70[constants[4]] = (short)constants[44];
      _tmp70[_idx70] = _arr70;
      short[][] _tmp71 = TileMap.tileEdges;
      int _idx71 = constants[83];
      short[] _arr71 = new short[constants[2]];
      _arr71[constants[1]] = (short)constants[45];
      _arr71[constants[4]] = (short)constants[84];
      _tmp71[_idx71] = _arr71;
      short[][] _tmp72 = TileMap.tileEdges;
      int _idx72 = constants[84];
      short[] _arr72 = new short[constants[2]];
      _arr72[constants[1]] = (short)constants[10];
      _arr72[constants[4]] = (short)constants[83];
      _tmp72[_idx72] = _arr72;
      short[][] _tmp73 = TileMap.tileEdges;
      int _idx73 = constants[10];
      short[] _arr73 = new short[constants[8]];
      _arr73[constants[1]] = (short)constants[84];
      _arr73[constants[4]] = (short)constants[63];
      _arr73[constants[2]] = (short)constants[4];
      _arr73[constants[9]] = (short)constants[7];
      _arr73[constants[11]] = (short)constants[12];
      _arr73[constants[13]] = (short)constants[14];
      _arr73[constants[15]] = (short)constants[16];
      _arr73[constants[17]] = (short)constants[18];
      _arr73[constants[19]] = (short)constants[20];
      _arr73[constants[21]] = (short)constants[22];
      _arr73[constants[23]] = (short)constants[24];
      _arr73[constants[25]] = (short)constants[26];
      _arr73[constants[27]] = (short)constants[28];
      _tmp73[_idx73] = _arr73;
      short[][] _tmp74 = TileMap.tileEdges;
      int _idx74 = constants[85];
      short[] _arr74 = new short[constants[4]];
      _arr74[constants[1]] = (short)constants[4];
      _tmp74[_idx74] = _arr74;
      // These rows get length constants[1] and no written entries. The row exists so that reading
      // tileEdges[n].length for such a level does not fail when the search settles it.
      TileMap.tileEdges[constants[86]] = new short[constants[1]];
      TileMap.tileEdges[constants[87]] = new short[constants[1]];
      TileMap.tileEdges[constants[88]] = new short[constants[1]];
      TileMap.tileEdges[constants[89]] = new short[constants[1]];
      TileMap.tileEdges[constants[90]] = new short[constants[1]];
      TileMap.tileEdges[constants[91]] = new short[constants[1]];
      short[][] _tmp75 = TileMap.tileEdges;
      int _idx75 = constants[28];
      short[] _arr75 = new short[constants[9]];
      _arr75[constants[1]] = (short)constants[92];
      _arr75[constants[4]] = (short)constants[93];
      _arr75[constants[2]] = (short)constants[94];
      _tmp75[_idx75] = _arr75;
      short[][] _tmp76 = TileMap.tileEdges;
      int _idx76 = constants[92];
      short[] _arr76 = new short[constants[2]];
      _arr76[constants[1]] = (short)constants[28];
      _arr76[constants[4]] = (short)constants[95];
      _tmp76[_idx76] = _arr76;
      short[][] _tmp77 = TileMap.tileEdges;
      int _idx77 = constants[93];
      short[] _arr77 = new short[constants[2]];
      _arr77[constants[1]] = (short)constants[28];
      _arr77[constants[4]] = (short)constants[96];
      _tmp77[_idx77] = _arr77;
      short[][] _tmp78 = TileMap.tileEdges;
      int _idx78 = constants[94];
      short[] _arr78 = new short[constants[2]];
      _arr78[constants[1]] = (short)constants[28];
      _arr78[constants[4]] = (short)constants[97];
      _tmp78[_idx78] = _arr78;
      short[][] _tmp79 = TileMap.tileEdges;
      int _idx79 = constants[95];
      short[] _arr79 = new short[constants[2]];
      _arr79[constants[1]] = (short)constants[92];
      _arr79[constants[4]] = (short)constants[98];
      _tmp79[_idx79] = _arr79;
      short[][] _tmp80 = TileMap.tileEdges;
      int _idx80 = constants[96];
      short[] _arr80 = new short[constants[2]];
      _arr80[constants[1]] = (short)constants[93];
      _arr80[constants[4]] = (short)constants[99];
      _tmp80[_idx80] = _arr80;
      short[][] _tmp81 = TileMap.tileEdges;
      int _idx81 = constants[97];
      short[] _arr81 = new short[constants[2]];
      _arr81[constants[1]] = (short)constants[94];
      _arr81[constants[4]] = (short)constants[100];
      _tmp81[_idx81] = _arr81;
      short[][] _tmp82 = TileMap.tileEdges;
      int _idx82 = constants[98];
      short[] _arr82 = new short[constants[2]];
      _arr82[constants[1]] = (short)constants[95];
      _arr82[constants[4]] = (short)constants[101];
      _tmp82[_idx82] = _arr82;
      short[][] _tmp83 = TileMap.tileEdges;
      int _idx83 = constants[99];
      short[] _arr83 = new short[constants[2]];
      _arr83[constants[1]] = (short)constants[96];
      _arr83[constants[4]] = (short)constants[101];
      _tmp83[_idx83] = _arr83;
      short[][] _tmp84 = TileMap.tileEdges;
      int _idx84 = constants[100];
      short[] _arr84 = new short[constants[2]];
      _arr84[constants[1]] = (short)constants[97];
      _arr84[constants[4]] = (short)constants[101];
      _tmp84[_idx84] = _arr84;
      TileMap.tileEdges[constants[101]] = new short[constants[1]];
      short[][] _tmp85 = TileMap.tileEdges;
      int _idx85 = constants[12];
      short[] _arr85 = new short[constants[4]];
      _arr85[constants[1]] = (short)constants[102];
      _tmp85[_idx85] = _arr85;
      short[][] _tmp86 = TileMap.tileEdges;
      int _idx86 = constants[102];
      short[] _arr86 = new short[constants[2]];
      _arr86[constants[1]] = (short)constants[12];
      _arr86[constants[4]] = (short)constants[103];
      _tmp86[_idx86] = _arr86;
      short[][] _tmp87 = TileMap.tileEdges;
      int _idx87 = constants[103];
      short[] _arr87 = new short[constants[4]];
      _arr87[constants[1]] = (short)constants[102];
      _tmp87[_idx87] = _arr87;
      short[][] _tmp88 = TileMap.tileEdges;
      int _idx88 = constants[14];
      short[] _arr88 = new short[constants[4]];
      _arr88[constants[1]] = (short)constants[104];
      _tmp88[_idx88] = _arr88;
      short[][] _tmp89 = TileMap.tileEdges;
      int _idx89 = constants[104];
      short[] _arr89 = new short[constants[2]];
      _arr89[constants[1]] = (short)constants[14];
      _arr89[constants[4]] = (short)constants[105];
      _tmp89[_idx89] = _arr89;
      short[][] _tmp90 = TileMap.tileEdges;
      int _idx90 = constants[105];
      short[] _arr90 = new short[constants[2]];
      _arr90[constants[1]] = (short)constants[104];
      _arr90[constants[4]] = (short)constants[106];
      _tmp90[_idx90] = _arr90;
      short[][] _tmp91 = TileMap.tileEdges;
      int _idx91 = constants[106];
      short[] _arr91 = new short[constants[4]];
      _arr91[constants[1]] = (short)constants[105];
      _tmp91[_idx91] = _arr91;
      short[][] _tmp92 = TileMap.tileEdges;
      int _idx92 = constants[107];
      short[] _arr92 = new short[constants[2]];
      _arr92[constants[1]] = (short)constants[108];
      _arr92[constants[4]] = (short)constants[109];
      _tmp92[_idx92] = _arr92;
      short[][] _tmp93 = TileMap.tileEdges;
      int _idx93 = constants[108];
      short[] _arr93 = new short[constants[11]];
      _arr93[constants[1]] = (short)constants[107];
      _arr93[constants[4]] = (short)constants[110];
      _arr93[constants[2]] = (short)constants[111];
      _arr93[constants[9]] = (short)constants[112];
      _tmp93[_idx93] = _arr93;
      short[][] _tmp94 = TileMap.tileEdges;
      int _idx94 = constants[111];
      short[] _arr94 = new short[constants[2]];
      _arr94[constants[1]] = (short)constants[108];
      _arr94[constants[4]] = (short)constants[113];
      _tmp94[_idx94] = _arr94;
      short[][] _tmp95 = TileMap.tileEdges;
      int _idx95 = constants[110];
      short[] _arr95 = new short[constants[2]];
      _arr95[constants[1]] = (short)constants[108];
      _arr95[constants[4]] = (short)constants[113];
      _tmp95[_idx95] = _arr95;
      short[][] _tmp96 = TileMap.tileEdges;
      int _idx96 = constants[112];
      short[] _arr96 = new short[constants[2]];
      _arr96[constants[1]] = (short)constants[108];
      _arr96[constants[4]] = (short)constants[113];
      _tmp96[_idx96] = _arr96;
      short[][] _tmp97 = TileMap.tileEdges;
      int _idx97 = constants[113];
      short[] _arr97 = new short[constants[11]];
      _arr97[constants[1]] = (short)constants[110];
      _arr97[constants[4]] = (short)constants[112];
      _arr97[constants[2]] = (short)constants[114];
      _arr97[constants[9]] = (short)constants[111];
      _tmp97[_idx97] = _arr97;
      short[][] _tmp98 = TileMap.tileEdges;
      int _idx98 = constants[114];
      short[] _arr98 = new short[constants[2]];
      _arr98[constants[1]] = (short)constants[113];
      _arr98[constants[4]] = (short)constants[115];
      _tmp98[_idx98] = _arr98;
      short[][] _tmp99 = TileMap.tileEdges;
      int _idx99 = constants[16];
      short[] _arr99 = new short[constants[9]];
      _arr99[constants[1]] = (short)constants[116];
      _arr99[constants[4]] = (short)constants[117];
      _arr99[constants[2]] = (short)constants[118];
      _tmp99[_idx99] = _arr99;
      short[][] _tmp100 = TileMap.tileEdges;
      int _idx100 = constants[117];
      short[] _arr100 = new short[constants[2]];
      _arr100[constants[1]] = (short)constants[16];
      _arr100[constants[4]] = (short)constants[119];
      _tmp100[_idx100] = _arr100;
      short[][] _tmp101 = TileMap.tileEdges;
      int _idx101 = constants[116];
      short[] _arr101 = new short[constants[2]];
      _arr101[constants[1]] = (short)constants[16];
      _arr101[constants[4]] = (short)constants[119];
      _tmp101[_idx101] = _arr101;
      short[][] _tmp102 = TileMap.tileEdges;
      int _idx102 = constants[118];
      short[] _arr102 = new short[constants[2]];
      _arr102[constants[1]] = (short)constants[16];
      _arr102[constants[4]] = (short)constants[119];
      _tmp102[_idx102] = _arr102;
      short[][] _tmp103 = TileMap.tileEdges;
      int _idx103 = constants[119];
      short[] _arr103 = new short[constants[9]];
      _arr103[constants[1]] = (short)constants[117];
      _arr103[constants[4]] = (short)constants[116];
      _arr103[constants[2]] = (short)constants[118];
      _tmp103[_idx103] = _arr103;
      // Further rows of length constants[1] with no entries written, kept for the same reason as
      // the earlier ones.
      TileMap.tileEdges[constants[120]] = new short[constants[1]];
      TileMap.tileEdges[constants[121]] = new short[constants[1]];
      short[][] _tmp104 = TileMap.tileEdges;
      int _idx104 = constants[122];
      short[] _arr104 = new short[constants[4]];
      _arr104[constants[1]] = (short)constants[26];
      _tmp104[_idx104] = _arr104;
      short[][] _tmp105 = TileMap.tileEdges;
      int _idx105 = constants[26];
      short[] _arr105 = new short[constants[4]];
      _arr105[constants[1]] = (short)constants[122];
      _tmp105[_idx105] = _arr105;
      short[][] _tmp106 = TileMap.tileEdges;
      int _idx106 = constants[18];
      short[] _arr106 = new short[constants[4]];
      _arr106[constants[1]] = (short)constants[123];
      _tmp106[_idx106] = _arr106;
      short[][] _tmp107 = TileMap.tileEdges;
      int _idx107 = constants[123];
      short[] _arr107 = new short[constants[2]];
      _arr107[constants[1]] = (short)constants[18];
      _arr107[constants[4]] = (short)constants[124];
      _tmp107[_idx107] = _arr107;
      short[][] _tmp108 = TileMap.tileEdges;
      int _idx108 = constants[124];
      short[] _arr108 = new short[constants[4]];
      _arr108[constants[1]] = (short)constants[123];
      _tmp108[_idx108] = _arr108;
      TileMap.tileEdges[constants[125]] = new short[constants[1]];
      TileMap.tileEdges[constants[126]] = new short[constants[1]];
      TileMap.tileEdges[constants[127]] = new short[constants[1]];
      short[][] _tmp109 = TileMap.tileEdges;
      int _idx109 = constants[109];
      short[] _arr109 = new short[constants[11]];
      _arr109[constants[1]] = (short)constants[128];
      _arr109[constants[4]] = (short)constants[129];
      _arr109[constants[2]] = (short)constants[130];
      _arr109[constants[9]] = (short)constants[107];
      _tmp109[_idx109] = _arr109;
      short[][] _tmp110 = TileMap.tileEdges;
      int _idx110 = constants[128];
      short[] _arr110 = new short[constants[2]];
      _arr110[constants[1]] = (short)constants[109];
      _arr110[constants[4]] = (short)constants[115];
      _tmp110[_idx110] = _arr110;
      short[][] _tmp111 = TileMap.tileEdges;
      int _idx111 = constants[129];
      short[] _arr111 = new short[constants[2]];
      _arr111[constants[1]] = (short)constants[109];
      _arr111[constants[4]] = (short)constants[115];
      _tmp111[_idx111] = _arr111;
      short[][] _tmp112 = TileMap.tileEdges;
      int _idx112 = constants[130];
      short[] _arr112 = new short[constants[2]];
      _arr112[constants[1]] = (short)constants[109];
      _arr112[constants[4]] = (short)constants[115];
      _tmp112[_idx112] = _arr112;
      short[][] _tmp113 = TileMap.tileEdges;
      int _idx113 = constants[115];
      short[] _arr113 = new short[constants[11]];
      _arr113[constants[1]] = (short)constants[130];
      _arr113[constants[4]] = (short)constants[129];
      _arr113[constants[2]] = (short)constants[128];
      _arr113[constants[9]] = (short)constants[114];
      _tmp113[_idx113] = _arr113;
      short[][] _tmp114 = TileMap.tileEdges;
      int _idx114 = constants[20];
      short[] _arr114 = new short[constants[4]];
      _arr114[constants[1]] = (short)constants[131];
      _tmp114[_idx114] = _arr114;
      short[][] _tmp115 = TileMap.tileEdges;
      int _idx115 = constants[131];
      short[] _arr115 = new short[constants[2]];
      _arr115[constants[1]] = (short)constants[20];
      _arr115[constants[4]] = (short)constants[132];
      _tmp115[_idx115] = _arr115;
      short[][] _tmp116 = TileMap.tileEdges;
      int _idx116 = constants[132];
      short[] _arr116 = new short[constants[2]];
      _arr116[constants[1]] = (short)constants[131];
      _arr116[constants[4]] = (short)constants[133];
      _tmp116[_idx116] = _arr116;
      short[][] _tmp117 = TileMap.tileEdges;
      int _idx117 = constants[133];
      short[] _arr117 = new short[constants[4]];
      _arr117[constants[1]] = (short)constants[132];
      _tmp117[_idx117] = _arr117;
      TileMap.tileEdges[constants[134]] = new short[constants[1]];
      TileMap.tileEdges[constants[135]] = new short[constants[1]];
      TileMap.tileEdges[constants[136]] = new short[constants[1]];
      TileMap.tileEdges[constants[137]] = new short[constants[1]];
      TileMap.tileEdges[constants[138]] = new short[constants[1]];
      short[][] _tmp118 = TileMap.tileEdges;
      int _idx118 = constants[139];
      short[] _arr118 = new short[constants[4]];
      _arr118[constants[1]] = (short)constants[140];
      _tmp118[_idx118] = _arr118;
      short[][] _tmp119 = TileMap.tileEdges;
      int _idx119 = constants[141];
      short[] _arr119 = new short[constants[4]];
      _arr119[constants[1]] = (short)constants[140];
      _tmp119[_idx119] = _arr119;
      short[][] _tmp120 = TileMap.tileEdges;
      int _idx120 = constants[142];
      short[] _arr120 = new short[constants[4]];
      _arr120[constants[1]] = (short)constants[140];
      _tmp120[_idx120] = _arr120;
      short[][] _tmp121 = TileMap.tileEdges;
      int _idx121 = constants[143];
      short[] _arr121 = new short[constants[4]];
      _arr121[constants[1]] = (short)constants[140];
      _tmp121[_idx121] = _arr121;
      short[][] _tmp122 = TileMap.tileEdges;
      int _idx122 = constants[140];
      short[] _arr122 = new short[constants[11]];
      _arr122[constants[1]] = (short)constants[139];
      _arr122[constants[4]] = (short)constants[141];
      _arr122[constants[2]] = (short)constants[142];
      _arr122[constants[9]] = (short)constants[143];
      _tmp122[_idx122] = _arr122;
      short[][] _tmp123 = TileMap.tileEdges;
      int _idx123 = constants[24];
      short[] _arr123 = new short[constants[4]];
      _arr123[constants[1]] = (short)constants[144];
      _tmp123[_idx123] = _arr123;
      short[][] _tmp124 = TileMap.tileEdges;
      int _idx124 = constants[144];
      short[] _arr124 = new short[constants[2]];
      _arr124[constants[1]] = (short)constants[24];
      _arr124[constants[4]] = (short)constants[145];
      _tmp124[_idx124] = _arr124;
      short[][] _tmp125 = TileMap.tileEdges;
      int _idx125 = constants[145];
      short[] _arr125 = new short[constants[2]];
      _arr125[constants[1]] = (short)constants[144];
      _arr125[constants[4]] = (short)constants[146];
      _tmp125[_idx125] = _arr125;
      short[][] _tmp126 = TileMap.tileEdges;
      int _idx126 = constants[146];
      short[] _arr126 = new short[constants[2]];
      _arr126[constants[1]] = (short)constants[145];
      _arr126[constants[4]] = (short)constants[147];
      _tmp126[_idx126] = _arr126;
      short[][] _tmp127 = TileMap.tileEdges;
      int _idx127 = constants[147];
      short[] _arr127 = new short[constants[2]];
      _arr127[constants[1]] = (short)constants[146];
      _arr127[constants[4]] = (short)constants[148];
      _tmp127[_idx127] = _arr127;
      short[][] _tmp128 = TileMap.tileEdges;
      int _idx128 = constants[148];
      short[] _arr128 = new short[constants[2]];
      _arr128[constants[1]] = (short)constants[147];
      _arr128[constants[4]] = (short)constants[149];
      _tmp128[_idx128] = _arr128;
      short[][] _tmp129 = TileMap.tileEdges;
      int _idx129 = constants[149];
      short[] _arr129 = new short[constants[2]];
      _arr129[constants[1]] = (short)constants[148];
      _arr129[constants[4]] = (short)constants[150];
      _tmp129[_idx129] = _arr129;
      short[][] _tmp130 = TileMap.tileEdges;
      int _idx130 = constants[150];
      short[] _arr130 = new short[constants[2]];
      _arr130[constants[1]] = (short)constants[149];
      _arr130[constants[4]] = (short)constants[151];
      _tmp130[_idx130] = _arr130;
      short[][] _tmp131 = TileMap.tileEdges;
      int _idx131 = constants[151];
      short[] _arr131 = new short[constants[2]];
      _arr131[constants[1]] = (short)constants[150];
      _arr131[constants[4]] = (short)constants[152];
      _tmp131[_idx131] = _arr131;
      short[][] _tmp132 = TileMap.tileEdges;
      int _idx132 = constants[152];
      short[] _arr132 = new short[constants[4]];
      _arr132[constants[1]] = (short)constants[151];
      _tmp132[_idx132] = _arr132;
      TileMap.tileEdges[constants[153]] = new short[constants[1]];
      TileMap.tileEdges[constants[154]] = new short[constants[1]];
      TileMap.tileEdges[constants[155]] = new short[constants[1]];
      TileMap.tileEdges[constants[156]] = new short[constants[1]];
      TileMap.tileEdges[constants[157]] = new short[constants[1]];
      TileMap.tileEdges[constants[158]] = new short[constants[1]];
      TileMap.tileEdges[constants[159]] = new short[constants[1]];
      TileMap.tileEdges[constants[160]] = new short[constants[1]];
      short[][] _tmp133 = TileMap.tileEdges;
      int _idx133 = constants[22];
      short[] _arr133 = new short[constants[2]];
      _arr133[constants[1]] = (short)constants[161];
      _arr133[constants[4]] = (short)constants[162];
      _tmp133[_idx133] = _arr133;
      short[][] _tmp134 = TileMap.tileEdges;
      int _idx134 = constants[161];
      short[] _arr134 = new short[constants[2]];
      _arr134[constants[1]] = (short)constants[22];
      _arr134[constants[4]] = (short)constants[162];
      _tmp134[_idx134] = _arr134;
      short[][] _tmp135 = TileMap.tileEdges;
      int _idx135 = constants[162];
      short[] _arr135 = new short[constants[2]];
      _arr135[constants[1]] = (short)constants[161];
      _arr135[constants[4]] = (short)constants[22];
      _tmp135[_idx135] = _arr135;
      short[][] _tmp136 = TileMap.tileEdges;
      int _idx136 = constants[163];
      short[] _arr136 = new short[constants[11]];
      _arr136[constants[1]] = (short)constants[164];
      _arr136[constants[4]] = (short)constants[165];
      _arr136[constants[2]] = (short)constants[165];
      _arr136[constants[9]] = (short)constants[165];
      _tmp136[_idx136] = _arr136;
      short[][] _tmp137 = TileMap.tileEdges;
      int _idx137 = constants[166];
      short[] _arr137 = new short[constants[11]];
      _arr137[constants[1]] = (short)constants[167];
      _arr137[constants[4]] = (short)constants[165];
      _arr137[constants[2]] = (short)constants[165];
      _arr137[constants[9]] = (short)constants[165];
      _tmp137[_idx137] = _arr137;
      short[][] _tmp138 = TileMap.tileEdges;
      int _idx138 = constants[168];
      short[] _arr138 = new short[constants[11]];
      _arr138[constants[1]] = (short)constants[169];
      _arr138[constants[4]] = (short)constants[165];
      _arr138[constants[2]] = (short)constants[165];
      _arr138[constants[9]] = (short)constants[165];
      _tmp138[_idx138] = _arr138;
      short[][] _tmp139 = TileMap.tileEdges;
      int _idx139 = constants[170];
      short[] _arr139 = new short[constants[11]];
      _arr139[constants[1]] = (short)constants[171];
      _arr139[constants[4]] = (short)constants[165];
      _arr139[constants[2]] = (short)constants[165];
      _arr139[constants[9]] = (short)constants[165];
      _tmp139[_idx139] = _arr139;
      short[][] _tmp140 = TileMap.tileEdges;
      int _idx140 = constants[164];
      short[] _arr140 = new short[constants[4]];
      _arr140[constants[1]] = (short)constants[163];
      _tmp140[_idx140] = _arr140;
      short[][] _tmp141 = TileMap.tileEdges;
      int _idx141 = constants[167];
      short[] _arr141 = new short[constants[4]];
      _arr141[constants[1]] = (short)constants[166];
      _tmp141[_idx141] = _arr141;
      short[][] _tmp142 = TileMap.tileEdges;
      int _idx142 = constants[169];
      short[] _arr142 = new short[constants[4]];
      _arr142[constants[1]] = (short)constants[168];
      _tmp142[_idx142] = _arr142;
      short[][] _tmp143 = TileMap.tileEdges;
      int _idx143 = constants[171];
      short[] _arr143 = new short[constants[4]];
      _arr143[constants[1]] = (short)constants[170];
      _tmp143[_idx143] = _arr143;
      // This row names each of four levels three times, and each of those levels lists this one
      // three times. A repeated neighbour is relaxed again with the same distance, which is not
      // shorter, so the repeats do not change the route.
      short[][] _tmp144 = TileMap.tileEdges;
      int _idx144 = constants[165];
      short[] _arr144 = new short[constants[27]];
      _arr144[constants[1]] = (short)constants[163];
      _arr144[constants[4]] = (short)constants[163];
      _arr144[constants[2]] = (short)constants[163];
      _arr144[constants[9]] = (short)constants[168];
      _arr144[constants[11]] = (short)constants[168];
      _arr144[constants[13]] = (short)constants[168];
      _arr144[constants[15]] = (short)constants[170];
      _arr144[constants[17]] = (short)constants[170];
      _arr144[constants[19]] = (short)constants[170];
      _arr144[constants[21]] = (short)constants[166];
      _arr144[constants[23]] = (short)constants[166];
      _arr144[constants[25]] = (short)constants[166];
      _tmp144[_idx144] = _arr144;
      selectedTile = constants[172];
      running = constants[1] != 0;
      waiting = constants[1] != 0;
      // The lock is created here, so pauseFrame, waitMillis and notifyWaiters depend on cinitclone
      // having run since the last clears.
      lock = new Object();
      // levelData gets the same length as tileEdges. The load loop below runs up to
      // constants[173], and any level it cannot read or store is caught and printed, which leaves
      // that slot null.
      levelData = new byte[constants[6]][];
      int levelNum = constants[1];

      while(true) {
         // The tileset arrays are created only once the loop has passed its last level, and that
         // point is also where the method returns. They get constants[13] slots, one per layer
         // number that loadTileImages fills.
         if (levelNum >= constants[173]) {
            tilesetImages = new Image[constants[13]];
            tilesetAltImages = new Image[constants[13]];
            return;
         }

         int i = levelNum;
         InputStream is = null;

         // The resource name is a decoded prefix followed by the level number. A missing resource
         // gives a null stream, so is.available() fails inside the try. The catch prints the
         // failure, the close in the finally fails in turn and is ignored, and the loop goes on to
         // the next level.
         try {
            is = "".getClass().getResourceAsStream(new StringBuilder(Encryptor.decx("")).append(i).toString());
            levelData[i] = new byte[is.available()];
            is.read(levelData[i]);
            is.close();
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            try {
               is.close();
            } catch (Exception ignored) {
            }
         }

         ++levelNum;
      }
   }

   /**
    * Stores the minimap window. Width and height are in the same minimap pixels as mapCols *
    * cellSize, which centerOnPlayer and smoothScroll compare them with.
    */
   public static void setViewport(int offsetX, int offsetY, int width, int height) {
      TileMap.viewWidth = width;
      TileMap.viewHeight = height;
      TileMap.viewOffsetX = offsetX;
      TileMap.viewOffsetY = offsetY;
   }

   /**
    * Picks the minimap scroll target so the player sits inside the window, clamped to the map. The
    * player's world position divided by constants[27] gives minimap pixels. With D = viewWidth /
    * constants[2], a player at minimap x = P between D and mapCols * cellSize - D gets target P -
    * D. Above that range the target is mapCols * cellSize - viewWidth, so the window ends at the
    * map edge, and below it the target is constants[1].
    */
   public static void centerOnPlayer() {
      viewTileX = Game.getPlayer().posX / constants[27];
      viewTileY = Game.getPlayer().posY / constants[27];
      // The right-edge test comes first in the chain, so on a map narrower than the window it wins
      // and sets a negative target.
      if (viewTileX > mapCols * cellSize - viewWidth / constants[2]) {
         viewTileX = mapCols * cellSize - viewWidth;
      } else if (viewTileX < viewWidth / constants[2]) {
         viewTileX = constants[1];
      } else {
         viewTileX -= viewWidth / constants[2];
      }

      // The vertical axis clamps the low side and then, separately, the high side. On a map
      // shorter than the window the second clamp runs last and leaves a negative target.
      if (viewTileY < viewHeight / constants[2]) {
         viewTileY = constants[1];
      } else {
         viewTileY -= viewHeight / constants[2];
      }

      if (viewTileY > mapRows * cellSize - viewHeight) {
         viewTileY = mapRows * cellSize - viewHeight;
      }

   }

   /**
    * Eases viewPixelX and viewPixelY toward the targets in fixed point. The gap is shifted left by
    * constants[2] and added to an accumulator. The accumulator shifted right by constants[11] is
    * added to the drawn position, and the accumulator is then masked with constants[39] so only
    * those bits carry into the next call. Each call therefore moves by a share of the remaining
    * gap plus leftovers from earlier calls, and an axis stops changing once position equals
    * target.
    */
   public static void smoothScroll() {
      // Scrolling runs when the map is at least as wide or at least as tall as the window. When
      // both axes fit, both positions stay where they are.
      if (mapCols * cellSize >= viewWidth || mapRows * cellSize >= viewHeight) {
         if (viewPixelY != viewTileY) {
            scrollDeltaY = viewTileY - viewPixelY << constants[2];
            scrollVelY += scrollDeltaY;
            // The right shift of the accumulator rounds toward negative infinity, so moves toward
            // smaller coordinates come out a step larger than the same gap in the other direction.
            viewPixelY += scrollVelY >> constants[11];
            scrollVelY &= constants[39];
         }

         if (viewPixelX != viewTileX) {
            scrollDeltaX = viewTileX - viewPixelX << constants[2];
            scrollVelX += scrollDeltaX;
            viewPixelX += scrollVelX >> constants[11];
            scrollVelX &= constants[39];
         }
      }

   }

   /**
    * Drops only this field's reference to the current full-size tileset and requests a collection.
    * The same image object still sits in tilesetImages[layer], because loadTileset assigns that
    * slot directly, and a later loadTileset restores the reference.
    */
   public static void releaseTiles() {
      tileImage = null;
      System.gc();
   }

   /**
    * Loads each of the five sprite strips at most once per clears cycle. A strip already present
    * is kept, so repeated calls cost only the null checks, and clears is what makes them load
    * again. Each resource name is decoded at its call site.
    */
   static final void loadSprites() {
      if (spriteImageD == null) {
         spriteImageD = GameCanvas.loadImage(Encryptor.decx(""));
      }

      if (spriteImageA == null) {
         spriteImageA = GameCanvas.loadImage(Encryptor.decx(""));
      }

      if (spriteImageB == null) {
         spriteImageB = GameCanvas.loadImage(Encryptor.decx(""));
      }

      if (spriteImageC == null) {
         spriteImageC = GameCanvas.loadImage(Encryptor.decx(""));
      }

      if (spriteImageE == null) {
         spriteImageE = GameCanvas.loadImage(Encryptor.decx(""));
      }

      System.gc();
   }

   /**
    * Derives the flag bits of every cell for the given mode from its tile code, then draws the
    * minimap and registers ParticleLayer effects for the current level. It needs parseLevel to
    * have filled tiles and tileFlags, and loadTileset to have set tileImageAlt. Bits are only ORed
    * in and never cleared here. Any exception in the whole pass prints a decoded message and exits
    * the application.
    */
   public static void buildLayer(int mode) {
      mapPixelHeight = mapRows * tileSize;
      mapPixelWidth = mapCols * tileSize;

      try {
         int cell;
         // Cells are visited in increasing index order, row by row. The checks that copy a bit
         // from cell - mapCols depend on this, because the row above has already received its
         // bits.
         for(cell = constants[1]; cell < mapCols * mapRows; ++cell) {
            // A null tileNameMap skips this step entirely.
            if (tileNameMap != null && tileNameMap.lookup(String.valueOf(cell)) != null) {
               tileFlags[cell] |= constants[2];
            }

            // Each mode block tests the tile code against its own lists. A code may appear in
            // several lists and then receives every matching bit. Within this class the bits are
            // read by findFreeTile and findFreeTileNear (constants[2]), and by paintTiles and
            // paintObjects (constants[33], constants[40], constants[79], constants[175],
            // constants[176], constants[177]).
            if (mode == constants[11]) {
               if (tiles[cell] == constants[4] || tiles[cell] == constants[2] || tiles[cell] == constants[9] || tiles[cell] == constants[11] || tiles[cell] == constants[13] || tiles[cell] == constants[15] || tiles[cell] == constants[21] || tiles[cell] == constants[23] || tiles[cell] == constants[91] || tiles[cell] == constants[28] || tiles[cell] == constants[8] || tiles[cell] == constants[38] || tiles[cell] == constants[35] || tiles[cell] == constants[70] || tiles[cell] == constants[71] || tiles[cell] == constants[75]) {
                  tileFlags[cell] |= constants[2];
               }

               if (tiles[cell] == constants[21] || tiles[cell] == constants[25]) {
                  tileFlags[cell] |= constants[11];
               }

               if (tiles[cell] == constants[23] || tiles[cell] == constants[27]) {
                  tileFlags[cell] |= constants[19];
               }

               if (tiles[cell] == constants[8] || tiles[cell] == constants[38]) {
                  tileFlags[cell] |= constants[174];
               }

               if (tiles[cell] == constants[88] || tiles[cell] == constants[89]) {
                  tileFlags[cell] |= constants[79];
                  if (tiles[cell] == constants[90]) {
                     tileFlags[cell] |= constants[175];
                  }
               }
            }

            // In this mode tileCode is taken from cells with code constants[32]. It is stored
            // minus constants[4], so it is a frame row like those paintObjects draws.
            if (mode == constants[4]) {
               if (tiles[cell] == constants[32]) {
                  tileCode = tiles[cell] - constants[4];
               }

               if (tiles[cell] == constants[4] || tiles[cell] == constants[2] || tiles[cell] == constants[9] || tiles[cell] == constants[11] || tiles[cell] == constants[13] || tiles[cell] == constants[15] || tiles[cell] == constants[17] || tiles[cell] == constants[48] || tiles[cell] == constants[60] || tiles[cell] == constants[80] || tiles[cell] == constants[12] || tiles[cell] == constants[102] || tiles[cell] == constants[103] || tiles[cell] == constants[14] || tiles[cell] == constants[85] || tiles[cell] == constants[86] || tiles[cell] == constants[106] || tiles[cell] == constants[107] || tiles[cell] == constants[124] || tiles[cell] == constants[125] || tiles[cell] == constants[126] || tiles[cell] == constants[109] || tiles[cell] == constants[55]) {
                  tileFlags[cell] |= constants[2];
               }

               if (tiles[cell] == constants[2] || tiles[cell] == constants[9] || tiles[cell] == constants[11] || tiles[cell] == constants[13] || tiles[cell] == constants[15] || tiles[cell] == constants[29] || tiles[cell] == constants[30] || tiles[cell] == constants[32] || tiles[cell] == constants[44] || tiles[cell] == constants[48] || tiles[cell] == constants[60] || tiles[cell] == constants[34] || tiles[cell] == constants[63] || tiles[cell] == constants[55]) {
                  tileFlags[cell] |= constants[175];
               }

               if (tiles[cell] == constants[19] || tiles[cell] == constants[21] || tiles[cell] == constants[23] || tiles[cell] == constants[27] || tiles[cell] == constants[8] || tiles[cell] == constants[38] || tiles[cell] == constants[53]) {
                  tileFlags[cell] |= constants[40];
               }

               if (tiles[cell] == constants[31]) {
                  tileFlags[cell] |= constants[33];
               }

               if (tiles[cell] == constants[41]) {
                  tileFlags[cell] |= constants[133];
               }

               if (tiles[cell] == constants[60] || tiles[cell] == constants[34] || tiles[cell] == constants[55]) {
                  tileFlags[cell] |= constants[11];
               }

               if (tiles[cell] == constants[48] || tiles[cell] == constants[63] || tiles[cell] == constants[55]) {
                  tileFlags[cell] |= constants[19];
               }

               // A constants[42] cell gets constants[79] and copies constants[175] from the cell
               // directly above. That lookup reads cell - mapCols, so a tile with this code in the
               // top row indexes before the array, and the catch at the end then exits the
               // application.
               if (tiles[cell] == constants[42]) {
                  tileFlags[cell] |= constants[79];
                  if ((tileFlags[cell - mapCols] & constants[175]) == constants[175]) {
                     tileFlags[cell] |= constants[175];
                  }
               }

               if (tiles[cell] == constants[58]) {
                  tileFlags[cell] |= constants[176];
               }

               if (tiles[cell] == constants[17]) {
                  tileFlags[cell] |= constants[174];
               }

               if (tiles[cell] == constants[33] || tiles[cell] == constants[56] || tiles[cell] == constants[57]) {
                  tileFlags[cell] |= constants[177];
               }
            }

            // Mode constants[2] repeats the rules of mode constants[4] with longer lists, takes
            // tileCode from three codes, applies the row-above copy to constants[139] as well as
            // constants[42], and adds constants[178] for two codes.
            if (mode == constants[2]) {
               if (tiles[cell] == constants[32] || tiles[cell] == constants[113] || tiles[cell] == constants[121]) {
                  tileCode = tiles[cell] - constants[4];
               }

               if (tiles[cell] == constants[4] || tiles[cell] == constants[2] || tiles[cell] == constants[9] || tiles[cell] == constants[11] || tiles[cell] == constants[13] || tiles[cell] == constants[15] || tiles[cell] == constants[17] || tiles[cell] == constants[48] || tiles[cell] == constants[60] || tiles[cell] == constants[80] || tiles[cell] == constants[55] || tiles[cell] == constants[85] || tiles[cell] == constants[88] || tiles[cell] == constants[89] || tiles[cell] == constants[90] || tiles[cell] == constants[91] || tiles[cell] == constants[93] || tiles[cell] == constants[94] || tiles[cell] == constants[107] || tiles[cell] == constants[108] || tiles[cell] == constants[111] || tiles[cell] == constants[112] || tiles[cell] == constants[113] || tiles[cell] == constants[118] || tiles[cell] == constants[119] || tiles[cell] == constants[120] || tiles[cell] == constants[122] || tiles[cell] == constants[26] || tiles[cell] == constants[124] || tiles[cell] == constants[125] || tiles[cell] == constants[20] || tiles[cell] == constants[131] || tiles[cell] == constants[132] || tiles[cell] == constants[134] || tiles[cell] == constants[135]) {
                  tileFlags[cell] |= constants[2];
               }

               if (tiles[cell] == constants[4] || tiles[cell] == constants[9] || tiles[cell] == constants[11] || tiles[cell] == constants[13] || tiles[cell] == constants[15] || tiles[cell] == constants[29] || tiles[cell] == constants[30] || tiles[cell] == constants[32] || tiles[cell] == constants[44] || tiles[cell] == constants[48] || tiles[cell] == constants[60] || tiles[cell] == constants[34] || tiles[cell] == constants[63] || tiles[cell] == constants[81] || tiles[cell] == constants[119] || tiles[cell] == constants[121] || tiles[cell] == constants[122] || tiles[cell] == constants[26] || tiles[cell] == constants[18] || tiles[cell] == constants[123] || tiles[cell] == constants[124] || tiles[cell] == constants[132] || tiles[cell] == constants[134] || tiles[cell] == constants[135]) {
                  tileFlags[cell] |= constants[175];
               }

               if (tiles[cell] == constants[19] || tiles[cell] == constants[21] || tiles[cell] == constants[23] || tiles[cell] == constants[27] || tiles[cell] == constants[8] || tiles[cell] == constants[38] || tiles[cell] == constants[53] || tiles[cell] == constants[141]) {
                  tileFlags[cell] |= constants[40];
               }

               if (tiles[cell] == constants[31]) {
                  tileFlags[cell] |= constants[33];
               }

               if (tiles[cell] == constants[41]) {
                  tileFlags[cell] |= constants[133];
               }

               if (tiles[cell] == constants[55] || tiles[cell] == constants[60] || tiles[cell] == constants[34] || tiles[cell] == constants[132] || tiles[cell] == constants[135] || tiles[cell] == constants[136]) {
                  tileFlags[cell] |= constants[11];
               }

               if (tiles[cell] == constants[55] || tiles[cell] == constants[48] || tiles[cell] == constants[63] || tiles[cell] == constants[132] || tiles[cell] == constants[134] || tiles[cell] == constants[137]) {
                  tileFlags[cell] |= constants[19];
               }

               if (tiles[cell] == constants[42]) {
                  tileFlags[cell] |= constants[79];
                  if ((tileFlags[cell - mapCols] & constants[175]) == constants[175]) {
                     tileFlags[cell] |= constants[175];
                  }
               }

               if (tiles[cell] == constants[139]) {
                  tileFlags[cell] |= constants[79];
                  if ((tileFlags[cell - mapCols] & constants[175]) == constants[175]) {
                     tileFlags[cell] |= constants[175];
                  }
               }

               if (tiles[cell] == constants[58]) {
                  tileFlags[cell] |= constants[176];
               }

               if (tiles[cell] == constants[17]) {
                  tileFlags[cell] |= constants[174];
               }

               if (tiles[cell] == constants[33] || tiles[cell] == constants[56] || tiles[cell] == constants[57]) {
                  tileFlags[cell] |= constants[177];
               }

               if (tiles[cell] == constants[55] || tiles[cell] == constants[132]) {
                  tileFlags[cell] |= constants[178];
               }
            }

            // Mode constants[9] sets tileCode two ways. Most listed codes are stored minus
            // constants[4], while constants[119] and constants[120] are stored unchanged. The last
            // matching cell in scan order decides between them.
            if (mode == constants[9]) {
               if (tiles[cell] == constants[27] || tiles[cell] == constants[77] || tiles[cell] == constants[99] || tiles[cell] == constants[124] || tiles[cell] == constants[133]) {
                  tileCode = tiles[cell] - constants[4];
               }

               if (tiles[cell] == constants[119] || tiles[cell] == constants[120]) {
                  tileCode = tiles[cell];
               }

               if (tiles[cell] == constants[4] || tiles[cell] == constants[2] || tiles[cell] == constants[9] || tiles[cell] == constants[11] || tiles[cell] == constants[13] || tiles[cell] == constants[15] || tiles[cell] == constants[17] || tiles[cell] == constants[25] || tiles[cell] == constants[38] || tiles[cell] == constants[31] || tiles[cell] == constants[35] || tiles[cell] == constants[77] || tiles[cell] == constants[73] || tiles[cell] == constants[66] || tiles[cell] == constants[61] || tiles[cell] == constants[62] || tiles[cell] == constants[84] || tiles[cell] == constants[10] || tiles[cell] == constants[94] || tiles[cell] == constants[95] || tiles[cell] == constants[96] || tiles[cell] == constants[98] || tiles[cell] == constants[12] || tiles[cell] == constants[14] || tiles[cell] == constants[106] || tiles[cell] == constants[107] || tiles[cell] == constants[117] || tiles[cell] == constants[116] || tiles[cell] == constants[121] || tiles[cell] == constants[26] || tiles[cell] == constants[125] || tiles[cell] == constants[126] || tiles[cell] == constants[127] || tiles[cell] == constants[20] || tiles[cell] == constants[131] || tiles[cell] == constants[134] || tiles[cell] == constants[135] || tiles[cell] == constants[136] || tiles[cell] == constants[138] || tiles[cell] == constants[142] || tiles[cell] == constants[140] || tiles[cell] == constants[24] || tiles[cell] == constants[146]) {
                  tileFlags[cell] |= constants[2];
               }

               if (tiles[cell] == constants[115] || tiles[cell] == constants[124] || tiles[cell] == constants[130] || tiles[cell] == constants[70] || tiles[cell] == constants[27] || tiles[cell] == constants[39] || tiles[cell] == constants[40] || tiles[cell] == constants[71] || tiles[cell] == constants[23] || tiles[cell] == constants[21]) {
                  tileFlags[cell] |= constants[175];
               }

               if (tiles[cell] == constants[44]) {
                  tileFlags[cell] |= constants[33];
               }

               if (tiles[cell] == constants[0]) {
                  tileFlags[cell] |= constants[133];
               }

               if (tiles[cell] == constants[15] || tiles[cell] == constants[39] || tiles[cell] == constants[77] || tiles[cell] == constants[104] || tiles[cell] == constants[106] || tiles[cell] == constants[117] || tiles[cell] == constants[121] || tiles[cell] == constants[130] || tiles[cell] == constants[20] || tiles[cell] == constants[140] || tiles[cell] == constants[144]) {
                  tileFlags[cell] |= constants[11];
               }

               if (tiles[cell] == constants[17] || tiles[cell] == constants[40] || tiles[cell] == constants[77] || tiles[cell] == constants[105] || tiles[cell] == constants[107] || tiles[cell] == constants[116] || tiles[cell] == constants[121] || tiles[cell] == constants[115] || tiles[cell] == constants[131] || tiles[cell] == constants[24] || tiles[cell] == constants[145]) {
                  tileFlags[cell] |= constants[19];
               }

               if (tiles[cell] == constants[46]) {
                  tileFlags[cell] |= constants[79];
                  if ((tileFlags[cell - mapCols] & constants[175]) == constants[175]) {
                     tileFlags[cell] |= constants[175];
                  }
               }

               if (tiles[cell] == constants[57]) {
                  tileFlags[cell] |= constants[176];
               }

               if (tiles[cell] == constants[31]) {
                  tileFlags[cell] |= constants[174];
               }

               if (tiles[cell] == constants[56] || tiles[cell] == constants[113] || tiles[cell] == constants[114] || tiles[cell] == constants[16] || tiles[cell] == constants[49] || tiles[cell] == constants[56]) {
                  tileFlags[cell] |= constants[177];
               }

               if (tiles[cell] == constants[77] || tiles[cell] == constants[121] || tiles[cell] == constants[62]) {
                  tileFlags[cell] |= constants[178];
               }

               // The codes from here on give bits constants[179] to constants[184], which this
               // class never reads back; readers elsewhere would use them through flagAtPixel or
               // hasFlag.
               if (tiles[cell] == constants[93] || tiles[cell] == constants[120] || tiles[cell] == constants[147]) {
                  tileFlags[cell] |= constants[179];
               }

               if (tiles[cell] == constants[26]) {
                  tileFlags[cell] |= constants[180];
               }

               if (tiles[cell] == constants[146]) {
                  tileFlags[cell] |= constants[181];
               }

               if (tiles[cell] == constants[65] || tiles[cell] == constants[67]) {
                  tileFlags[cell] |= constants[182];
               }

               if (tiles[cell] == constants[120]) {
                  tileFlags[cell] |= constants[183];
               }

               if (tiles[cell] == constants[147]) {
                  tileFlags[cell] |= constants[184];
               }
            }
         }

         // The image is allocated with the extra ScaledGraphics.scale factor, while the fill and
         // the drawing below use unscaled cellSize coordinates through the ScaledGraphics wrapper.
         mapImage = Image.createImage(mapCols * cellSize * ScaledGraphics.scale, mapRows * cellSize * ScaledGraphics.scale);
         ScaledGraphics g = new ScaledGraphics(mapImage.getGraphics());
         g.setColor(constants[1]);
         // The whole minimap is first filled with color constants[1]. Cells skipped in the next
         // loop show this color.
         g.fillRect(constants[1], constants[1], mapCols * cellSize, mapRows * cellSize);

         int tx;
         int ty;
         for(tx = constants[1]; tx < mapCols; ++tx) {
            for(ty = constants[1]; ty < mapRows; ++ty) {
               // cell is reused as the frame row: the tile code minus constants[4]. A result equal
               // to the constants[172] sentinel is not drawn. For example, a code of constants[4]
               // + 3 gives frame row 3, cut from y = 3 * cellSize in tileImageAlt and placed at
               // (tx * cellSize, ty * cellSize).
               if ((cell = tiles[ty * mapCols + tx] - constants[4]) != constants[172]) {
                  g.drawRegion(tileImageAlt, constants[1], cell * cellSize, cellSize, cellSize, constants[1], tx * cellSize, ty * cellSize, constants[1]);
               }
            }
         }

         // Effects are added to Screen.quaternary only when GameCanvas.skipImages is false.
         // Nothing in this method removes earlier entries, so each buildLayer call adds its own.
         if (!GameCanvas.skipImages) {
            // Levels in this list get one ParticleLayer with fixed arguments. updateEvents opens
            // with a test on the same levels.
            if (levelIndex == 0 || levelIndex <= constants[11] || levelIndex >= constants[40] && levelIndex <= constants[41] || levelIndex >= constants[0] && levelIndex <= constants[7] || levelIndex == constants[32] || levelIndex == constants[56] || levelIndex == constants[57] || levelIndex == constants[34] || levelIndex == constants[37] || levelIndex == constants[43] || levelIndex == constants[51] || levelIndex == constants[62] || levelIndex >= constants[83] && levelIndex <= constants[87] || levelIndex == constants[92]) {
               Screen.quaternary.addElement(new ParticleLayer((byte)constants[4], constants[4] != 0, constants[23]));
            }

            // Levels in these ranges get a ParticleLayer whose last argument comes from
            // Trig.randomRange, so it can differ each time the level is built. ty is only reused
            // here as a temporary.
            if (levelIndex >= constants[63] && levelIndex <= constants[70] || levelIndex >= constants[64] && levelIndex <= constants[36] || levelIndex == constants[82] || levelIndex >= constants[69] && levelIndex <= constants[66]) {
               ty = Trig.randomRange(constants[154], constants[185]);
               Screen.quaternary.addElement(new ParticleLayer((byte)constants[9], constants[4] != 0, ty));
            }
         }
      } catch (Exception e) {
         // The message is a decoded string. After the stack trace the application is closed, so a
         // level that fails here stops the program rather than showing a half-built map.
         System.out.println(Encryptor.decx(""));
         e.printStackTrace();
         AppMidlet.instance.exit();
      }

   }

   /**
    * Draws every cell in the window World.startX..endX by World.startY..endY from tileImage, at (x
    * * tileSize, y * tileSize) in map coordinates. Cells carrying every bit of constants[177] are
    * skipped here and drawn later by paintObjects. The active layer adds rules before the default
    * draw: frames taken from the cell above, animated strips from the sprite images keyed on
    * GameCanvas.frameCounter, and shifted or split draws. Rules that fully handle a cell end with
    * continue.
    */
   public static final void paintTiles(ScaledGraphics g) {
      for(int x = World.startX; x < World.endX; ++x) {
         for(int y = World.startY; y < World.endY; ++y) {
            // tile is the frame row of this cell. flagAt is called again for each test instead of
            // being cached, and that costs only an array read per test.
            int tile = tiles[y * mapCols + x] - constants[4];
            if ((flagAt(x, y) & constants[177]) != constants[177]) {
               // On layer constants[11], a constants[79] cell takes its picture from the cell
               // above. Certain codes above map to fixed frames, another list draws nothing, and
               // any other code draws the above frame and then falls through to the later rules
               // with tile replaced by that frame.
               if (layer == constants[11] && (flagAt(x, y) & constants[79]) == constants[79]) {
                  // Use the tile directly above this cell.
                  if ((tile = tiles[(y - constants[4]) * mapCols + x] - constants[4]) == constants[39]) {
                     // Each cut from tileImage is constants[0] wide and high, and tileSize equals
                     // constants[0], so the source y is a frame row times tileSize.
                     g.drawRegion(tileImage, constants[1], constants[31] * tileSize, constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                     continue;
                  }

                  if (tile == constants[13]) {
                     g.drawRegion(tileImage, constants[1], constants[17] * tileSize, constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                     continue;
                  }

                  if (tile == constants[41] || tile == constants[32] || tile == constants[39]) {
                     g.drawRegion(tileImage, constants[1], constants[31] * tileSize, constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                     continue;
                  }

                  if (tile == constants[70] || tile == constants[78] || tile == constants[77]) {
                     g.drawRegion(tileImage, constants[1], constants[82] * tileSize, constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                     continue;
                  }

                  // For these frames above, nothing is drawn on the flagged cell.
                  if (tile == constants[0] || tile == constants[44] || tile == constants[29] || tile == constants[30] || tile == constants[42] || tile == constants[27] || tile == constants[8]) {
                     continue;
                  }

                  if (tile != constants[172]) {
                     g.drawRegion(tileImage, constants[1], tile * tileSize, constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                  } else if (tile == constants[172]) {
                     continue;
                  }
               }

               // Layer constants[4] animates constants[33] cells from spriteImageA. The source y
               // is constants[0] times frameCounter modulo constants[11], so the strip advances
               // one frame per counter step. A constants[79] or constants[176] cell under such a
               // cell repeats that animation, and one under a constants[175] cell draws the
               // tileImage cut at y = constants[186].
               if (layer == constants[4]) {
                  if ((flagAt(x, y) & constants[33]) == constants[33]) {
                     g.drawRegion(spriteImageA, constants[1], constants[0] * (GameCanvas.frameCounter % constants[11]), constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                     continue;
                  }

                  if ((flagAt(x, y) & constants[79]) == constants[79] || (flagAt(x, y) & constants[176]) == constants[176]) {
                     if ((flagAt(x, y - constants[4]) & constants[33]) == constants[33]) {
                        g.drawRegion(spriteImageA, constants[1], constants[0] * (GameCanvas.frameCounter % constants[11]), constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                        continue;
                     }

                     if ((flagAt(x, y - constants[4]) & constants[175]) == constants[175]) {
                        g.drawRegion(tileImage, constants[1], constants[186], constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                        continue;
                     }
                  }
               }

               int frm;
               // frm is declared outside the layer blocks because both the constants[2] and
               // constants[9] blocks use it to hold the code of a cell above.
               if (layer == constants[2]) {
                  if ((flagAt(x, y) & constants[33]) == constants[33]) {
                     // Layer constants[2] animates from frameCounter modulo constants[19] shifted
                     // right by constants[4], so neighbouring counter values can share a frame and
                     // the cycle repeats every constants[19] counts.
                     g.drawRegion(spriteImageA, constants[1], constants[0] * (GameCanvas.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                     continue;
                  }

                  if (tile == constants[31]) {
                     g.drawRegion(spriteImageB, constants[1], constants[0] * (GameCanvas.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                     continue;
                  }

                  if (tile == constants[138]) {
                     g.drawRegion(tileImage, constants[1], constants[137] * tileSize, constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                     continue;
                  }

                  if ((flagAt(x, y) & constants[79]) == constants[79] || (flagAt(x, y) & constants[176]) == constants[176]) {
                     if ((flagAt(x, y - constants[4]) & constants[33]) == constants[33]) {
                        g.drawRegion(spriteImageA, constants[1], constants[0] * (GameCanvas.frameCounter % constants[11]), constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                        continue;
                     }

                     if ((flagAt(x, y - constants[4]) & constants[175]) == constants[175]) {
                        int frame;
                        // tileAt returns the raw code, without the constants[4] offset taken off
                        // tile. Code constants[81] above maps to frame constants[80]. Codes other
                        // than constants[42] and constants[58] map to constants[30] when below
                        // constants[65] and to constants[120] otherwise. For constants[42] and
                        // constants[58], the code two rows up is used instead: constants[81] gives
                        // constants[80], codes below constants[65] give constants[30], and any
                        // other code is kept as is.
                        if ((frm = tileAt(x, y - constants[4])) == constants[81]) {
                           frame = constants[80];
                        } else if (frm != constants[42] && frm != constants[58]) {
                           if (frm < constants[65]) {
                              frame = constants[30];
                           } else {
                              frame = constants[120];
                           }
                        } else if ((frame = tileAt(x, y - constants[2])) == constants[81]) {
                           frame = constants[80];
                        } else if (frame < constants[65]) {
                           frame = constants[30];
                        }

                        // The frame is multiplied by constants[0] rather than tileSize, which
                        // gives the same offset while tileSize equals constants[0].
                        g.drawRegion(tileImage, constants[1], frame * constants[0], constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                        continue;
                     }
                  }
               }

               // Layer constants[9] mirrors layer constants[2]: the animated constants[33] cells,
               // spriteImageB for one code, and a frame for the cell under a constants[175] cell
               // derived from the raw code above.
               if (layer == constants[9]) {
                  if ((flagAt(x, y) & constants[33]) == constants[33]) {
                     g.drawRegion(spriteImageA, constants[1], constants[0] * (GameCanvas.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                     continue;
                  }

                  if (tile == constants[44]) {
                     g.drawRegion(spriteImageB, constants[1], constants[0] * (GameCanvas.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                     continue;
                  }

                  if ((flagAt(x, y) & constants[79]) == constants[79] || (flagAt(x, y) & constants[176]) == constants[176]) {
                     if ((flagAt(x, y - constants[4]) & constants[33]) == constants[33]) {
                        g.drawRegion(spriteImageA, constants[1], constants[0] * (GameCanvas.frameCounter % constants[11]), constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                        continue;
                     }

                     if ((flagAt(x, y - constants[4]) & constants[175]) == constants[175]) {
                        // The code above is used, or the code two rows up when the code above is
                        // constants[46]. constants[71] is then folded onto constants[70], and the
                        // result minus one becomes the frame row.
                        if ((frm = tileAt(x, y - constants[4])) == constants[46]) {
                           frm = tileAt(x, y - constants[2]);
                        }

                        if (frm == constants[71]) {
                           frm = constants[70];
                        }

                        --frm;
                        g.drawRegion(tileImage, constants[1], frm * constants[0], constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
                        continue;
                     }
                  }
               }

               // constants[40] cells are drawn shifted sideways. The cell's x relative to
               // World.offsetX, minus World.pad, is scaled by (tileSize - constants[2]) /
               // tileSize, and World.pad and World.offsetX are added back. A cell whose distance
               // from the pad point is d is drawn at d * (tileSize - constants[2]) / tileSize from
               // it, truncated toward zero, so cells move toward that point in proportion to their
               // distance.
               if ((flagAt(x, y) & constants[40]) == constants[40]) {
                  scratchY = (scratchX = x * tileSize - World.offsetX) - World.pad;
                  scratchX2 = (scratchY2 = (tileSize - constants[2]) * scratchY / tileSize) + World.pad;
                  g.drawRegion(tileImage, constants[1], tile * tileSize, constants[0], constants[0], constants[1], scratchX2 + World.offsetX, y * tileSize, constants[1]);
               } else if ((flagAt(x, y) & constants[187]) == constants[187]) {
                  if (tile != constants[172]) {
                     g.drawRegion(tileImage, constants[1], tile * tileSize, constants[0], constants[4], constants[1], x * tileSize, y * tileSize, constants[1]);
                     g.drawRegion(tileImage, constants[1], tile * tileSize, constants[0], constants[0], constants[1], x * tileSize, y * tileSize + constants[4], constants[1]);
                  }
               } else if (tile != constants[172]) {
                  g.drawRegion(tileImage, constants[1], tile * tileSize, constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
               }
            }
         }
      }

   }

   /**
    * Draws the minimap panel when the screen is wider than constants[188]. The panel has a filled
    * background, nested rings from colorTable, the scrolled mapImage, blinking markers for actors
    * and for items owned by someone other than the player, a steady player marker, and autoplay
    * slot markers for the current level. Marker positions are world coordinates divided by
    * constants[27], the same scale centerOnPlayer uses. The two Trig.reflect calls come first and
    * last around the panel drawing.
    */
   public static final void paintOverlay(ScaledGraphics g) {
      if (GameCanvas.screenWidth > constants[188]) {
         Trig.reflect(g);
         g.translate(viewOffsetX + constants[4], viewOffsetY + constants[2]);
         g.setColor(constants[1]);
         // The background starts at constants[189] on both axes, outside the origin set by the
         // translate, so it lies under the rings drawn next.
         g.fillRect(constants[189], constants[189], viewWidth + constants[2], viewHeight);
         g.setClip(constants[189], constants[189], viewWidth + constants[11], viewHeight + constants[11]);

         int i;
         // Ring i starts at i - constants[2] on both axes, and its width and height shrink by i <<
         // constants[4]. The loop runs constants[2] times, the length of colorTable, so each ring
         // has its own color slot.
         for(i = constants[1]; i < constants[2]; ++i) {
            g.setColor(colorTable[i]);
            g.drawRect(i - constants[2], i - constants[2], viewWidth + constants[2] - (i << constants[4]), viewHeight - (i << constants[4]));
         }

         // The clip is narrowed to the inside of the rings before the map is drawn, so the map and
         // the markers are cut off at the frame.
         g.setClip(constants[1], constants[1], viewWidth - constants[2], viewHeight - constants[9]);
         // The map is scrolled by the eased viewPixel offset only when it is larger than the
         // window in either direction. A map that fits is drawn unscrolled, and the markers below
         // are still clamped against viewPixelX and viewPixelY.
         if (ScaledGraphics.getImageWidth(mapImage) > viewWidth || ScaledGraphics.getImageHeight(mapImage) > viewHeight) {
            g.translate(-viewPixelX, -viewPixelY);
         }

         g.drawImage(mapImage, constants[1], constants[1], constants[1]);

         // Marker pass over Task.actors. Each element is cast to Actor, so the vector must hold
         // only Actor objects.
         for(i = constants[1]; i < Task.actors.size(); ++i) {
            Actor a = (Actor)Task.actors.elementAt(i);
            int wPostX = a.posX / constants[27];
            int wPostY = a.posY / constants[27];
            // A position outside the visible minimap range is clamped to the nearest edge of that
            // range, so actors outside the window show along its border.
            if (wPostX < viewPixelX) {
               wPostX = viewPixelX;
            }

            if (wPostY < viewPixelY) {
               wPostY = viewPixelY;
            }

            if (wPostX > viewPixelX + viewWidth) {
               wPostX = viewPixelX + viewWidth;
            }

            if (wPostY > viewPixelY + viewHeight) {
               wPostY = viewPixelY + viewHeight;
            }

            // Markers are drawn only while frameCounter modulo constants[23] is below
            // constants[19], which makes them blink. The player marker further down is drawn on
            // every call.
            if (GameCanvas.frameCounter % constants[23] < constants[19]) {
               g.setColor(constants[190]);
               g.fillRect(wPostX - constants[2], wPostY - constants[2], constants[13], constants[13]);
               // A badge of constants[4] or constants[2] picks its own color, and any other badge
               // uses constants[193].
               g.setColor(a.badge == constants[4] ? constants[191] : (a.badge == constants[2] ? constants[192] : constants[193]));
               g.fillRect(wPostX - constants[4], wPostY - constants[4], constants[9], constants[9]);
            }
         }

         // The player marker is not clamped to the window, unlike the actor and item markers.
         int playerX = Game.getPlayer().posX / constants[27];
         int playerY = Game.getPlayer().posY / constants[27];
         g.setColor(constants[190]);
         g.fillRect(playerX - constants[2], playerY - constants[2], constants[13], constants[13]);
         g.setColor(constants[194]);
         g.fillRect(playerX - constants[4], playerY - constants[4], constants[9], constants[9]);
         // Slot positions come from two parallel vectors for levelIndex, x from slotsA and y from
         // slotsB at the same index, so both must hold at least as many entries for the level as
         // slotsA does.
         if (GameEngine.autoPlay) {
            for(i = constants[1]; i < GameEngine.slotsA[levelIndex].size(); ++i) {
               int slotX = ((Integer)GameEngine.slotsA[levelIndex].elementAt(i)).intValue() / constants[27];
               int slotY = ((Integer)GameEngine.slotsB[levelIndex].elementAt(i)).intValue() / constants[27];
               // The slot whose index equals GameEngine.gameSpeed gets the larger outline square.
               // The inner square uses the same color, so that slot shows as one bigger block.
               if (GameEngine.gameSpeed == i) {
                  g.setColor(constants[190]);
                  g.fillRect(slotX - constants[2], slotY - constants[2], constants[13], constants[13]);
               }

               g.setColor(constants[190]);
               g.fillRect(slotX - constants[4], slotY - constants[4], constants[9], constants[9]);
            }
         }

         // Only items whose owner is set and is not the player are marked, at the owner's clamped
         // position, blinking on the same schedule as the actors.
         for(i = constants[1]; i < World.items.size(); ++i) {
            OwnedEntry mo;
            if ((mo = (OwnedEntry)World.items.elementAt(i)).owner != null && mo.owner != Game.getPlayer()) {
               int ownerX = mo.owner.posX / constants[27];
               int ownerY = mo.owner.posY / constants[27];
               if (ownerX < viewPixelX) {
                  ownerX = viewPixelX;
               }

               if (ownerY < viewPixelY) {
                  ownerY = viewPixelY;
               }

               if (ownerX > viewPixelX + viewWidth) {
                  ownerX = viewPixelX + viewWidth;
               }

               if (ownerY > viewPixelY + viewHeight) {
                  ownerY = viewPixelY + viewHeight;
               }

               if (GameCanvas.frameCounter % constants[23] < constants[19]) {
                  g.setColor(constants[190]);
                  g.fillRect(ownerX - constants[2], ownerY - constants[2], constants[13], constants[13]);
                  g.setColor(constants[195]);
                  g.fillRect(ownerX - constants[4], ownerY - constants[4], constants[9], constants[9]);
               }
            }
         }

         Trig.reflect(g);
         // In touch layout the overlay image is drawn after the second reflect call, one
         // constants[4] left of the panel offset.
         if (GameCanvas.touchLayout) {
            g.drawImage(World.overlayImage, viewOffsetX - constants[4], viewOffsetY, constants[1]);
         }

      }
   }

   /**
    * Draws the per-cell objects that paintTiles leaves out, over the same visible window. These
    * are the spriteImageD image on constants[176] cells, the animated strip on constants[79]
    * cells, and the tileImage frame of cells flagged constants[177]. When called after paintTiles,
    * these land on top of the cell backgrounds. Nothing is drawn while GameCanvas.skipImages is
    * set.
    */
   public static final void paintObjects(ScaledGraphics g) {
      if (!GameCanvas.skipImages) {
         int x;
         for(x = World.startX; x < World.endX; ++x) {
            for(int y = World.startY; y < World.endY; ++y) {
               Object ground = null;
               Image ball;
               // The strip for constants[79] cells is spriteImageE on layer constants[11] and
               // spriteImageC on any other layer.
               if (layer == constants[11]) {
                  ball = spriteImageE;
               } else {
                  ball = spriteImageC;
               }

               if ((flagAt(x, y) & constants[176]) == constants[176]) {
                  g.drawImage(spriteImageD, x * tileSize, y * tileSize, constants[1]);
               }

               if ((flagAt(x, y) & constants[79]) == constants[79]) {
                  // The frame is frameCounter modulo constants[19] shifted right by constants[2],
                  // times constants[0], so the strip's frames are stacked constants[0] apart.
                  g.drawRegion(ball, constants[1], (GameCanvas.frameCounter % constants[19] >> constants[2]) * constants[0], constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
               }

               // This draws the frame of the cell's own code, the same cut paintTiles would have
               // made without the skip.
               if ((flagAt(x, y) & constants[177]) == constants[177]) {
                  g.drawRegion(tileImage, constants[1], (tiles[y * mapCols + x] - constants[4]) * tileSize, constants[0], constants[0], constants[1], x * tileSize, y * tileSize, constants[1]);
               }
            }
         }

         if (layer != constants[11]) {
            // The filler below runs only on layers other than constants[11], in touch layout on
            // wide screens, and only when the visible window reaches the lower rows. It ends the
            // method with return.
            if (GameCanvas.touchLayout && GameCanvas.wideScreen && World.endY >= mapRows - constants[2]) {
               // Extend the second-to-last row downwards to fill the taller screen.
               for(x = World.startX; x < World.endX; ++x) {
                  // For each visible column, the rows row + constants[4] through row +
                  // constants[11] repeat that cell. A constants[33] cell repeats its animation, a
                  // cell carrying constants[2] or constants[79] is replaced by tileCode, and any
                  // other cell repeats its own frame.
                  int row = mapRows - constants[2];
                  int tile = tiles[row * mapCols + x] - constants[4];
                  if ((flagAt(x, row) & constants[33]) == constants[33]) {
                     for(int i = constants[4]; i <= constants[11]; ++i) {
                        g.drawRegion(spriteImageA, constants[1], constants[0] * (GameCanvas.frameCounter % constants[11]), constants[0], constants[0], constants[1], x * tileSize, (row + i) * tileSize, constants[1]);
                     }
                  } else {
                     // On level constants[79], tileCode is forced to constants[123] before use,
                     // overriding what buildLayer picked, and the value stays for later calls.
                     if (levelIndex == constants[79]) {
                        tileCode = constants[123];
                     }

                     if ((flagAt(x, row) & constants[2]) == constants[2] || (flagAt(x, row) & constants[79]) == constants[79]) {
                        tile = tileCode;
                     }

                     // A negative frame, such as the constants[172] sentinel of an empty cell,
                     // draws nothing.
                     if (tile >= 0) {
                        for(int bottomTile = constants[4]; bottomTile <= constants[11]; ++bottomTile) {
                           g.drawRegion(tileImage, constants[1], tile * tileSize, constants[0], constants[0], constants[1], x * tileSize, (row + bottomTile) * tileSize, constants[1]);
                        }
                     }
                  }
               }

               return;
            }

         }
      }
   }

   /**
    * Returns the raw tile code at cell (x, y), or constants[196] when the linear index falls
    * outside the array. Only the combined index is checked: x = -1 at y = 2 reads index 2 *
    * mapCols - 1, the last cell of row 1, instead of failing.
    */
   private static int tileAt(int x, int y) {
      try {
         return tiles[y * mapCols + x];
      } catch (Exception e) {
         return constants[196];
      }
   }

   /**
    * Same indexing and fallback as tileAt, on tileFlags. Callers that mask bits from the fallback
    * constants[196] see whatever bits that value carries, so an off-map neighbour can match a flag
    * test.
    */
   private static int flagAt(int x, int y) {
      try {
         return tileFlags[y * mapCols + x];
      } catch (Exception e) {
         return constants[196];
      }
   }

   /**
    * Converts a pixel position to a cell by integer division by tileSize. Java division truncates
    * toward zero, so pixels from -(tileSize - 1) to -1 still map to row or column 0, and only the
    * combined index is range-checked, as in tileAt. With a tile size of 16, pixel (40, 20) reads
    * cell mapCols + 2. A tileSize of 0 after clears throws ArithmeticException, which the catch
    * turns into the fallback.
    */
   public static final int flagAtPixel(int x, int y) {
      try {
         return tileFlags[y / tileSize * mapCols + x / tileSize];
      } catch (Exception e) {
         return constants[196];
      }
   }

   /**
    * True only when every bit of flag is set on the cell under the pixel, so a flag of 0 is true
    * for any cell inside the array. An index outside the array, or a division failure, gives false
    * rather than testing the constants[196] fallback.
    */
   public static final boolean hasFlag(int x, int y, int flag) {
      try {
         if ((tileFlags[y / tileSize * mapCols + x / tileSize] & flag) == flag) {
            return constants[4] != 0;
         } else {
            return constants[1] != 0;
         }
      } catch (Exception e) {
         return constants[1] != 0;
      }
   }

   /**
    * ORs the constants[187] bits into the cell under pixel (x, y); paintTiles then draws that cell
    * with the split-strip path. Unlike the readers, there is no catch, so an index outside the
    * array throws ArrayIndexOutOfBoundsException to the caller.
    */
   public static final void setFlag(int x, int y, int flag) {
      tileFlags[y / tileSize * mapCols + x / tileSize] |= constants[187];
   }

   /**
    * ANDs the cell's word with constants[197], clearing the bits that mask has at zero. As in
    * setFlag, an index outside the array throws to the caller.
    */
   public static final void clearFlag(int x, int y, int flag) {
      tileFlags[y / tileSize * mapCols + x / tileSize] &= constants[197];
   }

   /**
    * Rounds a pixel down to the start of its cell for non-negative input: with a tile size of 16,
    * 37 becomes 32 and 32 stays 32. Negative input rounds toward zero instead, so -5 becomes 0.
    */
   public static final int snapToTile(int pixel) {
      return pixel / tileSize * tileSize;
   }

   /**
    * Computes the same value as snapToTile for every input.
    */
   public static final int alignToTile(int pixel) {
      return pixel / tileSize * tileSize;
   }

   /**
    * Runs its tests only on frames where GameCanvas.frameCounter is a multiple of constants[198],
    * including frame 0.
    */
   public static void updateEvents() {
      if (GameCanvas.frameCounter % constants[198] == 0) {
         // This list is the same as the first ParticleLayer list in buildLayer up to
         // constants[62]. The checks after it cover the rest of that list and the ranges of the
         // second ParticleLayer list.
         if (levelIndex == 0 || levelIndex <= constants[11] || levelIndex >= constants[40] && levelIndex <= constants[41] || levelIndex >= constants[0] && levelIndex <= constants[7] || levelIndex == constants[32] || levelIndex == constants[56] || levelIndex == constants[57] || levelIndex == constants[34] || levelIndex == constants[37] || levelIndex == constants[43] || levelIndex == constants[51] || levelIndex == constants[62]) {
            return;
         }

         if (levelIndex >= constants[83] && levelIndex <= constants[87]) {
            return;
         }

         if (levelIndex == constants[92]) {
            return;
         }

         if (levelIndex >= constants[63] && levelIndex <= constants[70]) {
            return;
         }

         if (levelIndex >= constants[64] && levelIndex <= constants[36]) {
            return;
         }

         if (levelIndex == constants[82]) {
            return;
         }

         if (levelIndex >= constants[69] && levelIndex <= constants[66]) {
            return;
         }

         if (levelIndex == constants[52] || levelIndex == constants[58]) {
            return;
         }

         if (levelIndex == constants[75] || levelIndex == constants[77] || levelIndex == constants[78]) {
            return;
         }

         if (levelIndex == constants[79]) {
            if (Trig.randomRange(constants[1], constants[19]) % constants[2] == 0) {
               return;
            }

            return;
         }
      }

   }

   /**
    * moveTo calls this with level numbers from the link table, not with tile codes. It is true for
    * the values in slots constants[23], constants[31] through constants[36], and constants[140].
    */
   public static boolean isBlocking(int tile) {
      if (tile == constants[23]) {
         return constants[4] != 0;
      } else if (tile == constants[31]) {
         return constants[4] != 0;
      } else if (tile == constants[32]) {
         return constants[4] != 0;
      } else if (tile == constants[33]) {
         return constants[4] != 0;
      } else if (tile == constants[34]) {
         return constants[4] != 0;
      } else if (tile == constants[35]) {
         return constants[4] != 0;
      } else if (tile == constants[36]) {
         return constants[4] != 0;
      } else {
         return tile != constants[140] ? constants[1] != 0 : constants[4] != 0;
      }
   }

   /**
    * True for values from constants[139] through constants[140] inclusive. The walk loop in moveTo
    * applies the same range test on its own to the level it is leaving.
    */
   public static boolean isHazard(int tile) {
      return tile >= constants[139] && tile <= constants[140] ? constants[4] != 0 : constants[1] != 0;
   }

   /**
    * True for constants[4], constants[7] and constants[10]. In moveTo a hop from one of these to
    * another needs player level constants[21] or more. Settling one of them also offers extra
    * links to itemInfo.maxLevel, to the exit level and to constants[140].
    */
   public static boolean isDoor(int tile) {
      if (tile == constants[4]) {
         return constants[4] != 0;
      } else if (tile == constants[7]) {
         return constants[4] != 0;
      } else {
         return tile == constants[10] ? constants[4] != 0 : constants[1] != 0;
      }
   }

   /**
    * Matches a fixed list of values. Every result of altTileOf and altTileOfB other than
    * constants[172] is in this list, and both methods call this first.
    */
   public static boolean isWall(int tile) {
      if (tile == constants[12]) {
         return constants[4] != 0;
      } else if (tile == constants[102]) {
         return constants[4] != 0;
      } else if (tile == constants[103]) {
         return constants[4] != 0;
      } else if (tile == constants[14]) {
         return constants[4] != 0;
      } else if (tile == constants[104]) {
         return constants[4] != 0;
      } else if (tile == constants[105]) {
         return constants[4] != 0;
      } else if (tile == constants[106]) {
         return constants[4] != 0;
      } else if (tile == constants[16]) {
         return constants[4] != 0;
      } else if (tile == constants[117]) {
         return constants[4] != 0;
      } else if (tile == constants[116]) {
         return constants[4] != 0;
      } else if (tile == constants[118]) {
         return constants[4] != 0;
      } else if (tile == constants[119]) {
         return constants[4] != 0;
      } else if (tile == constants[18]) {
         return constants[4] != 0;
      } else if (tile == constants[123]) {
         return constants[4] != 0;
      } else if (tile == constants[124]) {
         return constants[4] != 0;
      } else if (tile == constants[20]) {
         return constants[4] != 0;
      } else if (tile == constants[131]) {
         return constants[4] != 0;
      } else if (tile == constants[132]) {
         return constants[4] != 0;
      } else if (tile == constants[133]) {
         return constants[4] != 0;
      } else if (tile == constants[22]) {
         return constants[4] != 0;
      } else if (tile == constants[161]) {
         return constants[4] != 0;
      } else {
         return tile == constants[162] ? constants[4] != 0 : constants[1] != 0;
      }
   }

   /**
    * Maps a wall value to a partner value. The input must pass isWall and then match one of the
    * literal case labels. Anything else, including a wall value without a case, gives the
    * constants[172] sentinel.
    */
   public static int altTileOf(int tile) {
      if (isWall(tile)) {
         // The case labels are plain literals while isWall compares against table slots, so a
         // change to one side has to be matched on the other by hand.
         switch(tile) {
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
    * Second partner table with the same shape as altTileOf: isWall first, then literal cases, and
    * constants[172] for any value without a case.
    */
   public static int altTileOfB(int tile) {
      if (isWall(tile)) {
         switch(tile) {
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
    * True when levelIndex equals constants[121] or constants[153], or lies in either inclusive
    * range constants[109] to constants[115] or constants[108] to constants[113]. The code tests
    * the negation of that union.
    */
   public static boolean isIndoor() {
      if (levelIndex != constants[121] && (levelIndex < constants[109] || levelIndex > constants[115]) && (levelIndex < constants[108] || levelIndex > constants[113]) && levelIndex != constants[153]) {
         return constants[1] != 0;
      } else {
         return constants[4] != 0;
      }
   }

   /**
    * Moves the player out through exit number stepNo, whose bounds come from pathNodes, to a point
    * beside the box. If the box does not start at y 0 and ends more than constants[0] above the
    * map bottom, it is a side exit: a box ending left of mid-width gets a point constants[27]
    * right of its right edge, one starting right of mid-width a point constants[27] left of its
    * left edge, both at its bottom. Otherwise the point is centred, constants[0] below a box in
    * the upper half, or constants[36] above the bottom of a box in the lower half and constants[0]
    * right of centre.
    */
   public static void stepPath(int stepNo) {
      Bounds b;
      // newX and newY start at the box's left and top, so a box that fits none of the cases below
      // sends the player to its top-left corner.
      int newX = (b = (Bounds)pathNodes.elementAt(stepNo)).left;
      int newY = b.top;
      if (b.top != 0 && b.bottom < mapPixelHeight - constants[0]) {
         if (b.right <= mapPixelWidth / constants[2]) {
            newX = b.right + constants[27];
            newY = b.bottom;
         } else if (b.left >= mapPixelWidth / constants[2]) {
            newX = b.left - constants[27];
            newY = b.bottom;
         }
      } else {
         if (b.bottom <= mapPixelHeight / constants[2]) {
            newX = (b.right + b.left) / constants[2];
            newY = b.bottom + constants[0];
         } else if (b.top >= mapPixelHeight / constants[2]) {
            newX = (b.right + b.left) / constants[2] + constants[0];
            newY = b.bottom - constants[36];
         }
      }

      // Three levels use Game.teleportTo for this move and the rest use Game.moveTo.
      if (levelIndex != constants[18] && levelIndex != constants[123] && levelIndex != constants[124]) {
         Game.moveTo(newX, newY);
      } else {
         Game.teleportTo(newX, newY);
      }

      // The pause after the move is 200 ms on two levels and 10 ms elsewhere. Task.enabled is then
      // set and a heartbeat packet sent.
      if (levelIndex == constants[48] || levelIndex == constants[77]) {
         GameSession.sleepFor(200L);
      } else {
         GameSession.sleepFor(10L);
      }

      Task.enabled = constants[4] != 0;
      PacketSender.getInstance().sendHeartbeat();
   }

   // Finds the shortest chain of levels from the current one to target and walks along it.
   public static boolean moveTo(int target) {
      // Search phase: a Dijkstra pass in which every link costs constants[4], run over all levels
      // by linear scans, with visited true meaning still open. It stops once the target is
      // settled, or with a null route when no open level has a finite distance.
      short level = levelIndex;
      selectedTile = target;
      short from = level;
      ItemList route;
      // A start or target outside tileEdges, or a start level with an empty row, gives a null
      // route. The method then prints a message and returns false before anything moves.
      if (level >= 0 && from < tileEdges.length && target >= 0 && target < tileEdges.length) {
         if (tileEdges[from].length > 0) {
            // itemInfo from Game.getItemInfo decides one extra link, from a settled door level to
            // itemInfo.maxLevel. When it is null that link is never offered.
            ItemInfo2 itemInfo = Game.getItemInfo(constants[1]);

            // Every level starts open, with the constants[172] sentinel as its distance and its
            // predecessor, so results of an earlier call do not carry into this one.
            for(int n = constants[1]; n < visited.length; ++n) {
               visited[n] = constants[4] != 0;
               distance[n] = constants[172];
               previous[n] = (short)constants[172];
            }

            // Only the start level has a finite distance at first, so the first selection below
            // settles it.
            distance[from] = constants[1];

            while(true) {
               // Once the target is settled its predecessor chain is final. The chain is walked
               // from the target back to the start, appending each predecessor, so the list runs
               // target first until it is reversed below.
               if (!visited[target]) {
                  ItemList reversed;
                  (reversed = new ItemList()).addElement(new Integer(target));

                  // Each entry is the previous level; negative entries also carry a World.markCell request.
                  for(int node = target; node != from; node = previous[node]) {
                     int step;
                     // Here step is the level left and node the level entered. A hop between two
                     // levels accepted by isBlocking, other than into constants[140], is tagged
                     // with the sign bit, constants[199] and a mask chosen by destination. A hop
                     // from such a level into constants[24] gets a fixed tag instead.
                     if (isBlocking(step = previous[node])) {
                        if (isBlocking(node) && node != constants[140]) {
                           int mask = constants[4];
                           if (node == constants[23]) {
                              mask = constants[4];
                           } else if (node == constants[31]) {
                              mask = constants[2];
                           } else if (node == constants[32]) {
                              mask = constants[9];
                           } else if (node == constants[33]) {
                              mask = constants[11];
                           } else if (node == constants[34]) {
                              mask = constants[13];
                           } else if (node == constants[35]) {
                              mask = constants[15];
                           } else if (node == constants[36]) {
                              mask = constants[17];
                           }

                           // Java binds << before & and & before |, so this reads step |
                           // 0x80000000 | constants[199] | ((mask << constants[29]) &
                           // constants[200]): only the shifted mask is limited by constants[200].
                           step = step | 0x80000000 | constants[199] | mask << constants[29] & constants[200];
                        } else if (node == constants[24]) {
                           step = step | 0x80000000 | constants[201] | constants[202];
                        }
                     } else if (isDoor(step)) {
                        if (isDoor(node)) {
                           int mask = constants[1];
                           if (node == constants[4]) {
                              mask = constants[1];
                           } else if (node == constants[7]) {
                              mask = constants[4];
                           } else if (node == constants[10]) {
                              mask = constants[2];
                           }

                           step = step | 0x80000000 | constants[203] | mask << constants[29] & constants[200];
                        } else if (itemInfo != null && node == itemInfo.maxLevel) {
                           int cellCount = World.cellCount;
                           step = step | 0x80000000 | constants[204] | cellCount << constants[29] & constants[200] | constants[205];
                        } else {
                           // Other destinations from a door are tagged by literal level numbers.
                           // Several cases put World.cellCount plus an offset into the field the
                           // walk loop later extracts with >> constants[29] & constants[39]. A
                           // destination without a case stays an untagged level number.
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
                              int cell = World.cellCount + constants[2];
                              step = step | 0x80000000 | constants[204] | cell << constants[29] & constants[200];
                              break;
                           }
                           case 104: {
                              int cell = World.cellCount + constants[2];
                              step = step | 0x80000000 | constants[204] | cell << constants[29] & constants[200] | constants[180];
                              break;
                           }
                           case 105:
                              step = step | 0x80000000 | constants[202] | constants[205];
                              break;
                           case 113: {
                              int cell = World.cellCount + constants[9];
                              step = step | 0x80000000 | constants[204] | cell << constants[29] & constants[200];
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

                     // Tags keep the level number in the low bits, which the walk loop recovers by
                     // masking with constants[193].
                     reversed.addElement(new Integer(step));
                  }

                  ItemList ordered = new ItemList();

                  // Reversal makes the first element the current level, whose tag describes the
                  // first hop, and the last element the untagged target.
                  for(int n = reversed.size() - constants[4]; n >= 0; --n) {
                     ordered.addElement(reversed.elementAt(n));
                  }

                  route = ordered;
                  break;
               }

               // Picks the open level with the smallest finite distance. Ties go to the lowest
               // index, because only a strictly smaller distance replaces best.
               int best = constants[172];
               int current = constants[172];

               for(int n = constants[1]; n < tileEdges.length; ++n) {
                  if (visited[n] && distance[n] != constants[172] && (distance[n] < best || best == constants[172])) {
                     best = distance[n];
                     current = (short)n;
                  }
               }

               // No open level has a finite distance, so the target cannot be reached under the
               // current gates.
               if (current == constants[172]) {
                  route = null;
                  break;
               }

               // Settling current is final: relaxation from tileEdges only touches open levels.
               // The extra links below cannot lower a settled distance either, because settled
               // levels are never farther than current.
               visited[current] = constants[1] != 0;
               boolean isDoorNode = isDoor(current);
               short[] edges = tileEdges[current];

               // Each open neighbour gets distance[current] + constants[4] when that is shorter
               // than its distance or it had none, unless the hop is gated. A gated neighbour is
               // only skipped for this hop, so a longer chain through other levels may still reach
               // it.
               for(int e = constants[1]; e < edges.length; ++e) {
                  short next = edges[e];
                  if (visited[next]) {
                     int allowed;
                     // In lowMode the player's level must reach a threshold that depends on the
                     // destination group. allowed becomes constants[1] for a gated hop and
                     // constants[4] otherwise, and the test below reads it with != 0.
                     if (Game.getPlayer().lowMode) {
                        int playerLevel = Game.getPlayer().level;
                        if ((next == constants[4] || next == constants[7] || next == constants[10]) && playerLevel < constants[15]) {
                           allowed = constants[1];
                        } else if ((next == constants[23] || next == constants[33] || next == constants[36]) && playerLevel < constants[31]) {
                           allowed = constants[1];
                        } else if (next == constants[34] && playerLevel < constants[50]) {
                           allowed = constants[1];
                        } else if (next == constants[35] && playerLevel < constants[56]) {
                           allowed = constants[1];
                        } else if (next == constants[31] && playerLevel < constants[34]) {
                           allowed = constants[1];
                        } else if (next == constants[17] && playerLevel < constants[39]) {
                           allowed = constants[1];
                        } else {
                           allowed = constants[4];
                        }
                     } else {
                        allowed = constants[4];
                     }

                     // A hop from a door level to another door level also needs player level
                     // constants[21] or more, whatever lowMode says.
                     if (allowed != 0 && (!isDoorNode || !isDoor(next) || Game.getPlayer().level >= constants[21])
                             && (distance[next] == constants[172] || distance[next] > distance[current] + constants[4])) {
                        distance[next] = distance[current] + constants[4];
                        previous[next] = (short)current;
                     }
                  }
               }

               // Settling a door level offers a link to itemInfo.maxLevel, and the next blocks
               // offer one to the exit level and, while Game.hubRouteOpen, one from any settled
               // level to constants[140]. These links are not in tileEdges. The walk loop looks
               // untagged hops up in tileEdges and gives up when one is missing, so these links
               // work in a walk only when tagged or when they lead to constants[140].
               if (isDoorNode && itemInfo != null && visited[itemInfo.maxLevel]
                       && (distance[itemInfo.maxLevel] == constants[172] || distance[itemInfo.maxLevel] > distance[current] + constants[4])) {
                  distance[itemInfo.maxLevel] = distance[current] + constants[4];
                  previous[itemInfo.maxLevel] = (short)current;
               }

               if (isDoorNode) {
                  // World.altExitRoute chooses which of two levels counts as the exit. The check
                  // on it reads distance only, and settled levels never pass it, as noted above.
                  short exit = (short)(World.altExitRoute ? constants[107] : constants[114]);
                  if (distance[exit] == constants[172] || distance[exit] > distance[current] + constants[4]) {
                     distance[exit] = distance[current] + constants[4];
                     previous[exit] = (short)current;
                  }
               }

               if (Game.hubRouteOpen && (distance[constants[140]] == constants[172] || distance[constants[140]] > distance[current] + constants[4])) {
                  distance[constants[140]] = distance[current] + constants[4];
                  previous[constants[140]] = (short)current;
               }
            }
         } else {
            route = null;
         }
      } else {
         route = null;
      }

      // A null route prints a decoded message and returns false without changing running.
      ItemList steps = route;
      if (route == null) {
         System.out.println(Encryptor.decx(""));
         return constants[1] != 0;
      }

      // Walk phase: each pass takes the level being left, element n - constants[4], and the level
      // expected next, element n masked with constants[193] to drop any tag. The loop goes on only
      // while running stays set and the previous hop actually landed on its expected level. A hop
      // that did not arrive therefore ends the walk, and the final comparison with target decides
      // the result.
      running = constants[4] != 0;

      try {
         int reached = TileMap.levelIndex;

         for(int n = constants[4]; n < steps.size() && running && reached == TileMap.levelIndex; ++n) {
            int step = (Integer)steps.elementAt(n - constants[4]);
            reached = ((Integer)steps.elementAt(n)).intValue() & constants[193];
            // Tagged hops go to World.markCell with three fields unpacked from the tag: the bits
            // from >> constants[0] masked by constants[132], and the bits from >> constants[29]
            // and >> constants[40], each masked by constants[39].
            if (step < 0) {
               World.markCell(step >> constants[0] & constants[132], step >> constants[29] & constants[39], step >> constants[40] & constants[39]);
            } else if (step >= constants[139] && step <= constants[140] || reached != constants[140]) {
               // The exit taken is the position of the next level in the current row, which must
               // match the order of pathNodes. A missing link prints a message and returns false.
               if (step != 0 && step != constants[82] && step != constants[85]) {
                  int edgeIndex = constants[172];

                  for(int k = constants[1]; k < tileEdges[step].length; ++k) {
                     if (tileEdges[step][k] == reached) {
                        edgeIndex = k;
                        break;
                     }
                  }

                  if (edgeIndex == constants[172]) {
                     System.out.println(Encryptor.decx(""));
                     return constants[1] != 0;
                  }

                  stepPath(edgeIndex);
               } else {
                  // Leaving level 0, constants[82] or constants[85] uses the tower at index
                  // constants[1] in World.towers instead of an exit box: the player walks to it,
                  // targets it, and three packets name its tile type. An empty towers vector
                  // throws, and the catch below returns false.
                  Tower tower;
                  if ((tower = (Tower)World.towers.elementAt(constants[1])) != null && tower.state != constants[39]) {
                     Game.moveTo(tower.posX, tower.posY);
                     Game.getPlayer().targetTower = tower;
                     PacketSender.getInstance().sendByteValueE(tower.tileType.id);
                     PacketSender.getInstance().sendFourBytes((byte)constants[1], tower.tileType.id, constants[1], constants[1]);
                     PacketSender.getInstance().sendThreeBytes(tower.tileType.id, constants[1], constants[1]);
                  }
               }
            } else {
               // Reaching constants[140] from outside that range needs an item. With gold, the
               // cell found for constants[209] is selected by packet. Otherwise the cell for
               // constants[210] is used if present, or bought through GameSession.activateTarget
               // when Game.hasItem holds and coins reach constants[23]. Every path here returns
               // false except the one where the constants[210] cell is present, which sends the
               // selection and goes on to the wait.
               if (Game.getPlayer().goldCount > 0) {
                  if (GameEngine.findCell(constants[209]) != null) {
                     PacketSender.getInstance().sendSlotSelect(GameEngine.findCell(constants[209]).power);
                     return constants[1] != 0;
                  }

                  System.out.println(Encryptor.decx(""));
                  return constants[1] != 0;
               }

               Item2 cell;
               if ((cell = GameEngine.findCell(constants[210])) == null || cell.info.id != constants[210]) {
                  if (Game.hasItem && Game.getPlayer().coins >= constants[23]) {
                     GameSession.activateTarget(constants[210]);
                     return constants[1] != 0;
                  }

                  System.out.println(Encryptor.decx(""));
                  return constants[1] != 0;
               }

               System.out.println(Encryptor.decx(""));
               PacketSender.getInstance().sendSlotSelect(cell.power);
            }

            // After a hop that has not yet changed levelIndex, the thread parks on lock through
            // pauseFrame until notifyWaiters or its timeout, then sleeps GameEngine.delayMs. A hop
            // that has already arrived sleeps 100 ms. The loop condition then checks arrival.
            if (TileMap.levelIndex != reached) {
               pauseFrame();
               Thread.sleep(GameEngine.delayMs);
            } else {
               Thread.sleep(100L);
            }
         }
      } catch (Exception e) {
         // Any exception in the walk, including an interrupted sleep or a failed lookup, prints a
         // trace and returns false.
         e.printStackTrace();
         return constants[1] != 0;
      }

      // Success means the walk ended with levelIndex equal to the requested level.
      running = constants[1] != 0;
      if (TileMap.levelIndex == target) {
         return constants[4] != 0;
      }

      return constants[1] != 0;
   }

   /**
    * Returns a pixel y in column x whose cell has the constants[2] bit. If the snapped y's cell
    * has it, the snapped y is returned. Otherwise it tries constants[17] candidates starting
    * constants[36] above the snapped y and stepping down by constants[0], skipping those at 0 or
    * less or not below mapPixelHeight. With no hit the snapped y comes back, so callers cannot
    * tell a hit from a miss by the value.
    */
   public static int findFreeTile(int x, int y) {
      int snapped = snapToTile(y);
      if (!hasFlag(x, snapped, constants[2])) {
         for(int step = constants[1]; step < constants[17]; ++step) {
            int candidate;
            if ((candidate = snapped - constants[36] + step * constants[0]) > 0 && candidate < mapPixelHeight && hasFlag(x, candidate, constants[2])) {
               return candidate;
            }
         }

         return snapped;
      } else {
         return snapped;
      }
   }

   /**
    * Acts only when the pixel constants[40] above (x, y) has any constants[211] bit, and then
    * searches for a y whose cell has none. Upward, offsets run from constants[0] below
    * constants[212] in steps of 24, and a hit returns the free y plus constants[0], one cell size
    * lower. Downward, offsets run below constants[109], and a hit returns the free y itself.
    */
   public static int findFreeTileY(int x, int y) {
      if ((flagAtPixel(x, y - constants[40]) & constants[211]) != 0) {
         y = snapToTile(y);

         int offset;
         int flags;
         for(offset = constants[0]; offset < constants[212]; offset += 24) {
            flags = flagAtPixel(x, y - offset);
            // Upward candidates must stay above 0, and downward ones below mapPixelHeight.
            // flagAtPixel's fallback for cells outside the array is tested like any other flag
            // word.
            if (y - offset > 0 && (flags & constants[211]) == 0) {
               return y - offset + constants[0];
            }
         }

         for(offset = constants[0]; offset < constants[109]; offset += 24) {
            flags = flagAtPixel(x, y + offset);
            if (y + offset < mapPixelHeight && (flags & constants[211]) == 0) {
               return y + offset;
            }
         }

         // No free cell found: the snapped y is returned, while the early exit below returns y
         // without snapping.
         return y;
      } else {
         return y;
      }
   }

   /**
    * Looks for a cell with the constants[2] bit at or below (x, y): the snapped spot first, then a
    * grid of constants[13] rows going down by constants[0] and constants[13] columns starting
    * constants[36] left of x. Each row is scanned left to right before moving down. The first hit
    * is written to pos, x at index constants[1] and y at constants[4], and true is returned. With
    * no hit, pos is left untouched and false is returned.
    */
   public static boolean findFreeTileNear(int x, int y, int[] pos) {
      y = snapToTile(y);
      if (hasFlag(x, y, constants[2])) {
         pos[constants[1]] = x;
         pos[constants[4]] = y;
         return constants[4] != 0;
      } else {
         for(int row = constants[1]; row < constants[13]; ++row) {
            int candidateY = y + row * constants[0];

            for(int col = constants[1]; col < constants[13]; ++col) {
               int candidateX = x - constants[36] + col * constants[0];
               // A candidate must lie below mapPixelHeight and strictly more than constants[0] in
               // from the left and right map edges. y values above 0 are not checked, because the
               // scan only moves down from the snapped y.
               if (candidateY < mapPixelHeight && candidateX > constants[0] && candidateX < mapPixelWidth - constants[0] && hasFlag(candidateX, candidateY, constants[2])) {
                  pos[constants[1]] = candidateX;
                  pos[constants[4]] = candidateY;
                  return constants[4] != 0;
               }
            }
         }

         return constants[1] != 0;
      }
   }

   /**
    * Stores the bytes of one level taken from a stream. A level index at or past the end grows
    * levelData to level + constants[23] slots and copies the old entries. Every exception is
    * dropped without a message, and the caller keeps ownership of the stream, which is not closed
    * here. tileEdges and the search arrays are not grown, so levels added past their length cannot
    * take part in moveTo.
    */
   public static void setLevelData(int level, InputStream in) {
      try {
         if (levelData.length <= level) {
            byte[][] grown = new byte[level + constants[23]][];
            System.arraycopy(levelData, constants[1], grown, constants[1], levelData.length);
            levelData = grown;
         }

         // The slot is sized from in.available() and filled by a single read call.
         levelData[level] = new byte[in.available()];
         in.read(levelData[level]);
      } catch (Exception e) {
      }
   }

   /**
    * Decodes levelData[levelIndex]: the first byte is the column count, the second the row count,
    * and the next mapCols * mapRows bytes are the cells in row-major order. For the bytes 3, 2 and
    * then six cell bytes, the cell at x = 1, y = 1 is tiles[4]. If the data ends early,
    * readUnsignedByte throws EOFException, the trace is printed, and tileFlags keeps the previous
    * level's array.
    */
   public static void parseLevel() {
      ByteArrayInputStream bytes = new ByteArrayInputStream(levelData[levelIndex]);

      try {
         DataInputStream in;
         mapCols = (char)(in = new DataInputStream(bytes)).readUnsignedByte();
         mapRows = (char)in.readUnsignedByte();

         // tiles is sized from all remaining bytes, so bytes beyond the grid leave zero entries at
         // its end that no cell index reaches.
         tiles = new char[in.available()];
         for(int i = constants[1]; i < mapCols * mapRows; ++i) {
            tiles[i] = (char)in.readUnsignedByte();
         }

         // A fresh zeroed flag array of the same length is what lets buildLayer's OR-only updates
         // start clean for each parse.
         tileFlags = new int[tiles.length];
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Loads the full-size and minimap tileset strips for layer numbers from constants[4] up to the
    * array length. Each resource name is a decoded prefix, the number and a decoded suffix. Slots
    * below constants[4] are left as they were. This must run after cinitclone has created the
    * arrays and before loadTileset.
    */
   public static void loadTileImages() {
      for(int i = constants[4]; i < tilesetImages.length; ++i) {
         tilesetImages[i] = GameCanvas.loadImage((new StringBuilder(Encryptor.decx(""))).append(i).append(Encryptor.decx("")).toString());
         tilesetAltImages[i] = GameCanvas.loadImage(new StringBuilder(Encryptor.decx("")).append(i).append(Encryptor.decx("")).toString());
      }

   }

   /**
    * Switches tileImage and tileImageAlt to the strips for the current layer. tileImage is cleared
    * and a collection requested before the new strip is assigned. A slot that was never loaded
    * leaves both fields null, and the paint methods and buildLayer then draw from null images.
    */
   public static void loadTileset() {
      tileImage = null;
      System.gc();
      tileImage = tilesetImages[layer];
      tileImageAlt = tilesetAltImages[layer];
   }

   /**
    * Parks the calling thread on lock for at most 10000 ms, or less if notifyWaiters runs while it
    * waits. waiting is set first, so notifyWaiters knows there is a thread to wake. An interrupt
    * only ends the wait early.
    */
   public static void pauseFrame() {
      waiting = constants[4] != 0;
      synchronized(lock) {
         try {
            lock.wait(10000L);
         } catch (InterruptedException e) {
         }

      }
   }

   /**
    * Same as pauseFrame with a caller-chosen timeout. By the rules of Object.wait, 0 waits until
    * notified, and a negative value throws IllegalArgumentException, which is not caught here.
    */
   public static void waitMillis(long ms) {
      waiting = constants[4] != 0;
      synchronized(lock) {
         try {
            lock.wait(ms);
         } catch (InterruptedException e) {
         }

      }
   }

   /**
    * Wakes every thread waiting on lock, but only while waiting is set, and clears the flag. A
    * call with the flag clear does nothing.
    */
   public static void notifyWaiters() {
      if (waiting) {
         waiting = constants[1] != 0;
         synchronized(lock) {
            lock.notifyAll();
         }
      }

   }

   /**
    * Allocates the 213-slot table and computes each slot from fixed integer and string-length
    * arithmetic, so the values are the same on every run. cinitclone calls it before anything
    * else. After clears sets the table to null, every method that indexes it throws
    * NullPointerException until cinitclone runs again.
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
    * Resets every static field to zero, false or null, dropping the grid, images, tables, lock and
    * level bytes. Static initialisation does not run again, so cinitclone must be called before
    * the class is used again. Until then tileSize is 0, mapTitle is null instead of the empty
    * string cinitclone sets, and constants and lock are null.
    */
   public static void clears() {
      mapCols = 0;
      mapRows = 0;
      mapPixelWidth = 0;
      mapPixelHeight = 0;
      layer = 0;
      tiles = null;
      tileFlags = null;
      tileImage = null;
      tileImageAlt = null;
      mapImage = null;
      spriteImageA = null;
      spriteImageB = null;
      spriteImageC = null;
      spriteImageD = null;
      spriteImageE = null;
      tileSize = 0;
      scratchX = 0;
      scratchY = 0;
      scratchX2 = 0;
      scratchY2 = 0;
      mapName = null;
      mapTitle = null;
      flagL = 0;
      flagM = 0;
      flagN = 0;
      levelIndex = 0;
      startIndex = 0;
      viewTileY = 0;
      viewPixelY = 0;
      scrollVelY = 0;
      scrollDeltaY = 0;
      viewTileX = 0;
      viewPixelX = 0;
      scrollVelX = 0;
      scrollDeltaX = 0;
      viewWidth = 0;
      viewHeight = 0;
      viewOffsetX = 0;
      viewOffsetY = 0;
      pathNodes = null;
      labels = null;
      tileNameMap = null;
      tileMetaMap = null;
      tileCode = 0;
      cellSize = 0;
      spareA = 0;
      spareB = 0;
      spareC = 0;
      spareD = 0;
      spareE = 0;
      spareF = 0;
      selectedTile = 0;
      running = false;
      waiting = false;
      lock = null;
      levelData = null;
      tilesetImages = null;
      tilesetAltImages = null;
      constants = null;
      colorTable = null;
      tileEdges = null;
      visited = null;
      distance = null;
      previous = null;
   }
}
