/*
 * Runs the world-map screen, which has two views: a full map of numbered locations with a movable
 * cursor, and a compact view that plots the player, actors, slots, units and sprite rectangles on
 * TileMap's minimap. Loading the class fills the constants8 table and the posXs/posYs location
 * tables. activate frees tile, sprite and font images, loads the map images and calls updateLayout
 * and then updateTarget; deactivate loads back what activate freed. On each tick handleInput eases
 * the scroll towards its target, moves the cursor from held keys or pointer taps and drags, and
 * calls updateTarget, which sends a location index through PacketSender when the same location is
 * picked on two consecutive calls. paint reads the shared static cursor, scroll and target state,
 * and accept reacts to the command ids set up in the constructor and activate.
 */
package game2;

import javax.microedition.lcdui.Image;

/**
 * Singleton screen that also listens for events from its own commands. Most of its state is
 * static, so paint, handleInput and the static updateTarget share it without going through the
 * instance.
 */
public final class WorldScreen extends Screen implements EventListener {
  /**
   * Created on the first getInstance call and dropped by clears.
   */
  private static WorldScreen instance;
  /**
   * False shows the full world map and true the minimap view. Event 1001 flips it, and
   * updateLayout reads it to pick the limits, scroll range and cursor start.
   */
  private boolean compact;
  /**
   * Loaded in activate only while null. deactivate and clears null it, so the next activate loads
   * all three images again.
   */
  private static Image mapImage;
  private static Image markerImage;
  private static Image cursorImage;
  /**
   * Size of mapImage, read once when it is loaded. activate compares it with the screen to choose
   * the origins, and paint uses it to choose the draw anchor.
   */
  private static int mapWidth;
  private static int mapHeight;
  /**
   * Cursor position in the same coordinates as a location spot plus the origin. updateTarget tests
   * it against each location, and paint draws cursorImage there.
   */
  private static int cameraX;
  private static int cameraY;
  /**
   * Index of the picked location, or -1 (constants8[245]) when the cursor is over none.
   */
  private static int targetIndex;
  /**
   * Counts up once per handleInput call and wraps to 0 after passing 10000.
   */
  private static int animTick;
  /**
   * Scroll position that the easing in handleInput moves towards. A drag sets it and the scroll
   * position together.
   */
  private static int scrollTargetX;
  private static int scrollTargetY;
  /**
   * Per-tick step, twice the remaining distance, added into fracX/fracY.
   */
  private static int velocityX;
  private static int velocityY;
  /**
   * Carries the low four bits of the scroll step between ticks, so its value stays within 0..15.
   */
  private static int fracX;
  private static int fracY;
  /**
   * Current scroll offset, which paint translates away. It is kept within 0..maxScrollX and
   * 0..maxScrollY.
   */
  private static int scrollX;
  private static int scrollY;
  /**
   * Largest scroll offsets; updateLayout never leaves them below 0.
   */
  private static int maxScrollX;
  private static int maxScrollY;
  /**
   * Location index reported by Viewport.getHoverIndex on each tick. A negative value means none,
   * and paint then labels the current level instead.
   */
  private static int hoverIndex;
  /**
   * Added to every location spot before it is drawn or hit-tested. activate sets it only when the
   * screen is larger than the map on that axis.
   */
  private static int originX;
  private static int originY;
  /**
   * Location spot for each index, looked up by TileMap.currentLevel, hoverIndex, targetIndex and a
   * spawn's maxValue. A spot of (1, 1) makes paint skip the spinner and label for the current
   * level.
   */
  private static int[] posXs;
  private static int[] posYs;
  /**
   * Largest cursor position that keys can reach; the smallest is the origin minus 10.
   */
  private int limitX;
  private int limitY;
  /**
   * Top-left of the minimap image. It centres the image in the area above a 20-pixel strip and is
   * clamped to 0 when the image is larger than that area.
   */
  private int offsetX;
  private int offsetY;
  /**
   * Set when a pointer move starts above the button row. While it is set and the pointer is down,
   * pointer movement scrolls the view.
   */
  private boolean wasDragging;
  /**
   * Pointer position at the previous drag step, so each tick applies only the movement made since
   * then.
   */
  private int dragStartX;
  private int dragStartY;
  /**
   * Target found by the previous updateTarget call; two equal picks on consecutive calls send the
   * index.
   */
  private static int lastIndex;
  /**
   * Integer table that supplies almost every number, index and colour in the class. initConstants7
   * fills it before anything else reads it.
   */
  private static int[] constants8;

  // Fills the map position of every location index.
  public static void cinitclone() {
    // Must run first: every index and value below is read from constants8, which is null until
    // then.
    initConstants7();
    // Nulling mapImage makes the next activate load the map images again.
    mapImage = null;
    // Origins start at 0; activate may replace them to shift the spots when the screen is larger
    // than the map.
    originX = constants8[0];
    originY = constants8[0];
    // Both tables hold constants8[1] (193) entries, and any index not written below stays 0.
    int[] xs = new int[constants8[1]];
    xs[constants8[0]] = constants8[2];
    xs[constants8[2]] = constants8[3];
    xs[constants8[4]] = constants8[5];
    xs[constants8[6]] = constants8[7];
    xs[constants8[8]] = constants8[9];
    xs[constants8[10]] = constants8[11];
    xs[constants8[12]] = constants8[13];
    xs[constants8[14]] = constants8[15];
    xs[constants8[16]] = constants8[3];
    xs[constants8[17]] = constants8[18];
    xs[constants8[19]] = constants8[20];
    xs[constants8[21]] = constants8[22];
    xs[constants8[23]] = constants8[24];
    xs[constants8[25]] = constants8[26];
    xs[constants8[27]] = constants8[28];
    xs[constants8[29]] = constants8[30];
    xs[constants8[31]] = constants8[32];
    xs[constants8[33]] = constants8[34];
    xs[constants8[35]] = constants8[36];
    xs[constants8[37]] = constants8[38];
    xs[constants8[39]] = constants8[40];
    xs[constants8[41]] = constants8[42];
    xs[constants8[43]] = constants8[44];
    xs[constants8[45]] = constants8[46];
    xs[constants8[47]] = constants8[48];
    xs[constants8[49]] = constants8[50];
    xs[constants8[51]] = constants8[52];
    xs[constants8[53]] = constants8[54];
    xs[constants8[55]] = constants8[15];
    xs[constants8[56]] = constants8[57];
    xs[constants8[58]] = constants8[59];
    xs[constants8[46]] = constants8[60];
    xs[constants8[61]] = constants8[62];
    xs[constants8[63]] = constants8[64];
    xs[constants8[65]] = constants8[36];
    xs[constants8[66]] = constants8[67];
    xs[constants8[68]] = constants8[69];
    xs[constants8[70]] = constants8[71];
    xs[constants8[72]] = constants8[73];
    xs[constants8[74]] = constants8[75];
    xs[constants8[76]] = constants8[77];
    xs[constants8[78]] = constants8[79];
    xs[constants8[80]] = constants8[81];
    xs[constants8[82]] = constants8[83];
    xs[constants8[84]] = constants8[85];
    xs[constants8[86]] = constants8[87];
    xs[constants8[88]] = constants8[65];
    xs[constants8[89]] = constants8[90];
    xs[constants8[91]] = constants8[76];
    xs[constants8[92]] = constants8[93];
    xs[constants8[94]] = constants8[44];
    xs[constants8[95]] = constants8[96];
    xs[constants8[90]] = constants8[97];
    xs[constants8[98]] = constants8[99];
    xs[constants8[100]] = constants8[101];
    xs[constants8[50]] = constants8[102];
    xs[constants8[103]] = constants8[2];
    xs[constants8[104]] = constants8[105];
    xs[constants8[106]] = constants8[107];
    xs[constants8[44]] = constants8[108];
    xs[constants8[109]] = constants8[110];
    xs[constants8[111]] = constants8[112];
    xs[constants8[75]] = constants8[113];
    xs[constants8[114]] = constants8[45];
    xs[constants8[115]] = constants8[40];
    xs[constants8[116]] = constants8[117];
    xs[constants8[118]] = constants8[119];
    xs[constants8[120]] = constants8[121];
    xs[constants8[122]] = constants8[26];
    xs[constants8[123]] = constants8[39];
    xs[constants8[124]] = constants8[88];
    xs[constants8[113]] = constants8[124];
    xs[constants8[125]] = constants8[93];
    xs[constants8[126]] = constants8[4];
    // Each remaining write in this block stores constants8[2], which is 1. With the matching y
    // writes below, these locations get the (1, 1) spot that paint treats as having no spot.
    xs[constants8[127]] = constants8[2];
    xs[constants8[128]] = constants8[2];
    xs[constants8[129]] = constants8[2];
    xs[constants8[130]] = constants8[2];
    xs[constants8[93]] = constants8[2];
    xs[constants8[131]] = constants8[2];
    xs[constants8[132]] = constants8[2];
    xs[constants8[52]] = constants8[2];
    xs[constants8[96]] = constants8[2];
    xs[constants8[133]] = constants8[2];
    xs[constants8[134]] = constants8[2];
    xs[constants8[135]] = constants8[2];
    xs[constants8[136]] = constants8[2];
    xs[constants8[137]] = constants8[2];
    xs[constants8[138]] = constants8[2];
    xs[constants8[139]] = constants8[2];
    xs[constants8[42]] = constants8[2];
    xs[constants8[140]] = constants8[2];
    xs[constants8[77]] = constants8[2];
    xs[constants8[141]] = constants8[2];
    xs[constants8[142]] = constants8[2];
    xs[constants8[143]] = constants8[2];
    xs[constants8[144]] = constants8[2];
    xs[constants8[145]] = constants8[2];
    xs[constants8[146]] = constants8[2];
    xs[constants8[81]] = constants8[2];
    xs[constants8[147]] = constants8[2];
    xs[constants8[148]] = constants8[2];
    xs[constants8[149]] = constants8[2];
    xs[constants8[150]] = constants8[2];
    xs[constants8[151]] = constants8[2];
    xs[constants8[152]] = constants8[2];
    xs[constants8[153]] = constants8[2];
    xs[constants8[154]] = constants8[2];
    xs[constants8[155]] = constants8[2];
    xs[constants8[156]] = constants8[2];
    xs[constants8[157]] = constants8[2];
    xs[constants8[54]] = constants8[2];
    xs[constants8[158]] = constants8[2];
    xs[constants8[159]] = constants8[2];
    xs[constants8[97]] = constants8[2];
    xs[constants8[160]] = constants8[2];
    xs[constants8[40]] = constants8[2];
    xs[constants8[79]] = constants8[2];
    xs[constants8[161]] = constants8[2];
    xs[constants8[162]] = constants8[2];
    xs[constants8[163]] = constants8[2];
    xs[constants8[164]] = constants8[2];
    xs[constants8[165]] = constants8[2];
    xs[constants8[166]] = constants8[2];
    xs[constants8[167]] = constants8[2];
    xs[constants8[13]] = constants8[2];
    xs[constants8[117]] = constants8[2];
    xs[constants8[168]] = constants8[2];
    xs[constants8[169]] = constants8[2];
    xs[constants8[170]] = constants8[2];
    xs[constants8[171]] = constants8[2];
    xs[constants8[172]] = constants8[2];
    xs[constants8[173]] = constants8[2];
    xs[constants8[174]] = constants8[2];
    xs[constants8[83]] = constants8[2];
    xs[constants8[175]] = constants8[2];
    xs[constants8[176]] = constants8[2];
    xs[constants8[177]] = constants8[2];
    xs[constants8[178]] = constants8[2];
    xs[constants8[179]] = constants8[2];
    xs[constants8[5]] = constants8[2];
    xs[constants8[180]] = constants8[2];
    xs[constants8[102]] = constants8[2];
    xs[constants8[181]] = constants8[2];
    xs[constants8[182]] = constants8[2];
    xs[constants8[183]] = constants8[2];
    xs[constants8[184]] = constants8[2];
    xs[constants8[110]] = constants8[2];
    xs[constants8[15]] = constants8[2];
    xs[constants8[185]] = constants8[2];
    xs[constants8[186]] = constants8[2];
    xs[constants8[187]] = constants8[2];
    xs[constants8[188]] = constants8[2];
    xs[constants8[189]] = constants8[2];
    xs[constants8[85]] = constants8[2];
    xs[constants8[190]] = constants8[2];
    xs[constants8[3]] = constants8[2];
    xs[constants8[191]] = constants8[2];
    xs[constants8[101]] = constants8[2];
    xs[constants8[192]] = constants8[2];
    xs[constants8[193]] = constants8[2];
    xs[constants8[194]] = constants8[2];
    xs[constants8[195]] = constants8[2];
    xs[constants8[196]] = constants8[2];
    xs[constants8[197]] = constants8[2];
    xs[constants8[198]] = constants8[2];
    xs[constants8[199]] = constants8[2];
    xs[constants8[200]] = constants8[2];
    xs[constants8[201]] = constants8[2];
    xs[constants8[202]] = constants8[2];
    xs[constants8[203]] = constants8[2];
    xs[constants8[204]] = constants8[2];
    xs[constants8[205]] = constants8[2];
    xs[constants8[18]] = constants8[2];
    xs[constants8[7]] = constants8[2];
    xs[constants8[87]] = constants8[2];
    xs[constants8[206]] = constants8[2];
    xs[constants8[207]] = constants8[2];
    xs[constants8[208]] = constants8[2];
    xs[constants8[99]] = constants8[2];
    xs[constants8[209]] = constants8[2];
    xs[constants8[210]] = constants8[2];
    xs[constants8[211]] = constants8[2];
    xs[constants8[212]] = constants8[2];
    xs[constants8[213]] = constants8[2];
    xs[constants8[214]] = constants8[2];
    xs[constants8[215]] = constants8[2];
    xs[constants8[57]] = constants8[2];
    xs[constants8[216]] = constants8[2];
    xs[constants8[217]] = constants8[2];
    xs[constants8[218]] = constants8[2];
    xs[constants8[219]] = constants8[2];
    xs[constants8[220]] = constants8[2];
    // The table is published only after all of its entries are written.
    posXs = xs;
    int[] ys = new int[constants8[1]];
    ys[constants8[0]] = constants8[2];
    ys[constants8[2]] = constants8[122];
    ys[constants8[4]] = constants8[128];
    ys[constants8[6]] = constants8[138];
    ys[constants8[8]] = constants8[132];
    ys[constants8[10]] = constants8[154];
    ys[constants8[12]] = constants8[137];
    ys[constants8[14]] = constants8[97];
    ys[constants8[16]] = constants8[176];
    ys[constants8[17]] = constants8[193];
    ys[constants8[19]] = constants8[201];
    ys[constants8[21]] = constants8[9];
    ys[constants8[23]] = constants8[221];
    ys[constants8[25]] = constants8[59];
    ys[constants8[27]] = constants8[222];
    ys[constants8[29]] = constants8[223];
    ys[constants8[31]] = constants8[224];
    ys[constants8[33]] = constants8[225];
    ys[constants8[35]] = constants8[226];
    ys[constants8[37]] = constants8[227];
    ys[constants8[39]] = constants8[54];
    ys[constants8[41]] = constants8[96];
    ys[constants8[43]] = constants8[131];
    ys[constants8[45]] = constants8[44];
    ys[constants8[47]] = constants8[201];
    ys[constants8[49]] = constants8[63];
    ys[constants8[51]] = constants8[55];
    ys[constants8[53]] = constants8[65];
    ys[constants8[55]] = constants8[86];
    ys[constants8[56]] = constants8[39];
    ys[constants8[58]] = constants8[100];
    ys[constants8[46]] = constants8[84];
    ys[constants8[61]] = constants8[37];
    ys[constants8[63]] = constants8[76];
    ys[constants8[65]] = constants8[109];
    ys[constants8[66]] = constants8[147];
    ys[constants8[68]] = constants8[87];
    ys[constants8[70]] = constants8[198];
    ys[constants8[72]] = constants8[83];
    ys[constants8[74]] = constants8[210];
    ys[constants8[76]] = constants8[20];
    ys[constants8[78]] = constants8[228];
    ys[constants8[80]] = constants8[229];
    ys[constants8[82]] = constants8[230];
    ys[constants8[84]] = constants8[59];
    ys[constants8[86]] = constants8[229];
    ys[constants8[88]] = constants8[11];
    ys[constants8[89]] = constants8[231];
    ys[constants8[91]] = constants8[232];
    ys[constants8[92]] = constants8[233];
    ys[constants8[94]] = constants8[234];
    ys[constants8[95]] = constants8[235];
    ys[constants8[90]] = constants8[236];
    ys[constants8[98]] = constants8[237];
    ys[constants8[100]] = constants8[48];
    ys[constants8[50]] = constants8[233];
    ys[constants8[103]] = constants8[4];
    ys[constants8[104]] = constants8[238];
    ys[constants8[106]] = constants8[239];
    ys[constants8[44]] = constants8[179];
    ys[constants8[109]] = constants8[31];
    ys[constants8[111]] = constants8[35];
    ys[constants8[75]] = constants8[228];
    ys[constants8[114]] = constants8[240];
    ys[constants8[115]] = constants8[241];
    ys[constants8[116]] = constants8[215];
    ys[constants8[118]] = constants8[163];
    ys[constants8[120]] = constants8[162];
    ys[constants8[122]] = constants8[175];
    ys[constants8[123]] = constants8[154];
    ys[constants8[124]] = constants8[13];
    ys[constants8[113]] = constants8[117];
    ys[constants8[125]] = constants8[15];
    ys[constants8[126]] = constants8[6];
    ys[constants8[127]] = constants8[2];
    ys[constants8[128]] = constants8[2];
    ys[constants8[129]] = constants8[2];
    ys[constants8[130]] = constants8[2];
    ys[constants8[93]] = constants8[2];
    ys[constants8[131]] = constants8[2];
    ys[constants8[132]] = constants8[2];
    ys[constants8[52]] = constants8[2];
    ys[constants8[96]] = constants8[2];
    ys[constants8[133]] = constants8[2];
    ys[constants8[134]] = constants8[2];
    ys[constants8[135]] = constants8[2];
    ys[constants8[136]] = constants8[2];
    ys[constants8[137]] = constants8[2];
    ys[constants8[138]] = constants8[2];
    ys[constants8[139]] = constants8[2];
    ys[constants8[42]] = constants8[2];
    ys[constants8[140]] = constants8[2];
    ys[constants8[77]] = constants8[2];
    ys[constants8[141]] = constants8[2];
    ys[constants8[142]] = constants8[2];
    ys[constants8[143]] = constants8[2];
    ys[constants8[144]] = constants8[2];
    ys[constants8[145]] = constants8[2];
    ys[constants8[146]] = constants8[2];
    ys[constants8[81]] = constants8[2];
    ys[constants8[147]] = constants8[2];
    ys[constants8[148]] = constants8[2];
    ys[constants8[149]] = constants8[2];
    ys[constants8[150]] = constants8[2];
    ys[constants8[151]] = constants8[2];
    ys[constants8[152]] = constants8[2];
    ys[constants8[153]] = constants8[2];
    ys[constants8[154]] = constants8[2];
    ys[constants8[155]] = constants8[2];
    ys[constants8[156]] = constants8[2];
    ys[constants8[157]] = constants8[2];
    ys[constants8[54]] = constants8[2];
    ys[constants8[158]] = constants8[2];
    ys[constants8[159]] = constants8[2];
    ys[constants8[97]] = constants8[2];
    ys[constants8[160]] = constants8[2];
    ys[constants8[40]] = constants8[2];
    ys[constants8[79]] = constants8[2];
    ys[constants8[161]] = constants8[2];
    ys[constants8[162]] = constants8[2];
    ys[constants8[163]] = constants8[2];
    ys[constants8[164]] = constants8[2];
    ys[constants8[165]] = constants8[2];
    ys[constants8[166]] = constants8[2];
    ys[constants8[167]] = constants8[2];
    ys[constants8[13]] = constants8[2];
    ys[constants8[117]] = constants8[2];
    ys[constants8[168]] = constants8[2];
    ys[constants8[169]] = constants8[2];
    ys[constants8[170]] = constants8[2];
    ys[constants8[171]] = constants8[2];
    ys[constants8[172]] = constants8[2];
    ys[constants8[173]] = constants8[2];
    ys[constants8[174]] = constants8[2];
    ys[constants8[83]] = constants8[2];
    ys[constants8[175]] = constants8[2];
    ys[constants8[176]] = constants8[2];
    ys[constants8[177]] = constants8[2];
    ys[constants8[178]] = constants8[2];
    ys[constants8[179]] = constants8[2];
    ys[constants8[5]] = constants8[2];
    ys[constants8[180]] = constants8[2];
    ys[constants8[102]] = constants8[2];
    ys[constants8[181]] = constants8[2];
    ys[constants8[182]] = constants8[2];
    ys[constants8[183]] = constants8[2];
    ys[constants8[184]] = constants8[2];
    ys[constants8[110]] = constants8[2];
    ys[constants8[15]] = constants8[2];
    ys[constants8[185]] = constants8[2];
    ys[constants8[186]] = constants8[2];
    ys[constants8[187]] = constants8[2];
    ys[constants8[188]] = constants8[2];
    ys[constants8[189]] = constants8[2];
    ys[constants8[85]] = constants8[2];
    ys[constants8[190]] = constants8[2];
    ys[constants8[3]] = constants8[2];
    ys[constants8[191]] = constants8[2];
    ys[constants8[101]] = constants8[2];
    ys[constants8[192]] = constants8[2];
    ys[constants8[193]] = constants8[2];
    ys[constants8[194]] = constants8[2];
    ys[constants8[195]] = constants8[2];
    ys[constants8[196]] = constants8[2];
    ys[constants8[197]] = constants8[2];
    ys[constants8[198]] = constants8[2];
    ys[constants8[199]] = constants8[2];
    ys[constants8[200]] = constants8[2];
    ys[constants8[201]] = constants8[2];
    ys[constants8[202]] = constants8[2];
    ys[constants8[203]] = constants8[2];
    ys[constants8[204]] = constants8[2];
    ys[constants8[205]] = constants8[2];
    ys[constants8[18]] = constants8[2];
    ys[constants8[7]] = constants8[2];
    ys[constants8[87]] = constants8[2];
    ys[constants8[206]] = constants8[2];
    ys[constants8[207]] = constants8[2];
    ys[constants8[208]] = constants8[2];
    ys[constants8[99]] = constants8[2];
    ys[constants8[209]] = constants8[2];
    ys[constants8[210]] = constants8[2];
    ys[constants8[211]] = constants8[2];
    ys[constants8[212]] = constants8[2];
    ys[constants8[213]] = constants8[2];
    ys[constants8[214]] = constants8[2];
    ys[constants8[215]] = constants8[2];
    ys[constants8[57]] = constants8[2];
    ys[constants8[216]] = constants8[2];
    ys[constants8[217]] = constants8[2];
    ys[constants8[218]] = constants8[2];
    ys[constants8[219]] = constants8[2];
    ys[constants8[220]] = constants8[2];
    posYs = ys;
  }

  /**
   * Command ids constants8[242], [243] and [244] are 1000, 1001 and 14004, the cases handled by
   * accept, so the back, switch-view and left commands all land there.
   */
  public WorldScreen() {
    wasDragging = constants8[0] != 0;
    rightCommand = new ClickableItem(Resources.backLabel, this, constants8[242],
            null);
    centerCommand = new ClickableItem(Resources.switchViewLabel, this, constants8[243],
            null);
    leftCommand = new ClickableItem(StringDecoder.decode(""), this, constants8[244],
            null);
    // Starts with no previous pick, so the first updateTarget match cannot send.
    lastIndex = constants8[245];
  }

  /**
   * Recomputes the offsets, scroll range, cursor limits and cursor start for the current view.
   * activate runs it, and so does each view toggle in accept.
   */
  private void updateLayout() {
    // The minimap view has no left command; handleInput checks for null before placing it.
    if (compact) {
      leftCommand = null;
    } else {
      leftCommand = new ClickableItem(StringDecoder.decode(""), this, constants8[244],
              null);
    }

    int imageWidth = ScaledGraphics.getImageWidth(TileMap.mapImage);
    // Centres the minimap horizontally: for example, a 240-wide screen and a 180-wide image give
    // offsetX 30. Vertically, 20 pixels (constants8[39]) are held back before halving.
    offsetX = (GameScreen2.screenWidth - imageWidth) / constants8[4];
    offsetY = (GameScreen2.screenHeight - constants8[39] - ScaledGraphics
            .getImageHeight(TileMap.mapImage)) / constants8[4];
    if (offsetX < 0) {
      offsetX = constants8[0];
    }

    if (offsetY < 0) {
      offsetY = constants8[0];
    }

    if (compact) {
      // The content counts as the image plus 20 pixels on the right and 40 below, so scrolling
      // stops once that edge reaches the screen edge.
      maxScrollX = imageWidth + constants8[39] - GameScreen2.screenWidth;
      maxScrollY = ScaledGraphics.getImageHeight(TileMap.mapImage)
              + constants8[76] - GameScreen2.screenHeight;
      limitX = imageWidth + constants8[39];
      limitY = ScaledGraphics.getImageHeight(TileMap.mapImage) + constants8[76];
      // The cursor limits never shrink below the screen (26 pixels less in height), so the cursor
      // can still reach the whole visible area.
      if (limitY < GameScreen2.screenHeight - constants8[51]) {
        limitY = GameScreen2.screenHeight - constants8[51];
      }

      if (limitX < GameScreen2.screenWidth) {
        limitX = GameScreen2.screenWidth;
      }

      // Player coordinates are divided by 12 (constants8[23]), the same scale paint uses for every
      // plotted object, so the cursor starts on the player's dot.
      cameraX = offsetX + Player.current().x / constants8[23];
      cameraY = offsetY + Player.current().y / constants8[23];
    } else {
      // The full map scrolls over a fixed 340-pixel extent on both axes, whatever mapWidth and
      // mapHeight are.
      maxScrollX = constants8[246] - GameScreen2.screenWidth;
      maxScrollY = constants8[246] - GameScreen2.screenHeight;
      // The cursor starts on the current level's spot; posXs must have an entry for
      // TileMap.currentLevel, or the array access throws.
      cameraX = posXs[TileMap.currentLevel] + originX;
      cameraY = posYs[TileMap.currentLevel] + originY;
      limitX = constants8[247] + originX;
      limitY = constants8[67] + originY;
    }

    // Both views pull the far limits in by 10 pixels.
    limitX -= constants8[19];
    limitY -= constants8[19];
    // Content smaller than the screen gives a negative range; clamping it to 0 turns scrolling off
    // on that axis.
    if (maxScrollX < 0) {
      maxScrollX = constants8[0];
    }

    if (maxScrollY < 0) {
      maxScrollY = constants8[0];
    }

    // The scroll snaps to 0, and its target is set so that the view eases from the top-left
    // towards the cursor, offset by GameScreen2.tileWidth and tileHeight just as in handleInput.
    scrollY = constants8[0];
    scrollX = constants8[0];
    scrollTargetY = constants8[0];
    scrollTargetX = constants8[0];
    scrollTargetX = cameraX - GameScreen2.tileWidth;
    scrollTargetY = cameraY - GameScreen2.tileHeight;
  }

  /**
   * Builds the single instance lazily; after clears, the next call builds a fresh one with compact
   * false.
   */
  public static WorldScreen getInstance() {
    if (instance == null) {
      instance = new WorldScreen();
    }

    return instance;
  }

  @Override
  public final void activate() {
    // Base activation runs first; sprite and tile images are then released.
    super.activate();
    SpriteCache.releaseImages();
    TileMap.releaseTileImage();
    // The commands are rebuilt because updateLayout may have removed the left one in the minimap
    // view.
    rightCommand = new ClickableItem(Resources.backLabel, this, constants8[242],
            null);
    centerCommand = new ClickableItem(Resources.switchViewLabel, this, constants8[243],
            null);
    leftCommand = new ClickableItem(StringDecoder.decode(""), this, constants8[244],
            null);
    // The three images and the map size are loaded together, and only while mapImage is null.
    // deactivate nulls it, so each activation reloads them.
    if (mapImage == null) {
      mapImage = GameScreen2.loadImage(StringDecoder.decode(""));
      markerImage = GameScreen2.loadImage(StringDecoder.decode(""));
      cursorImage = GameScreen2.loadImage(StringDecoder.decode(""));
      mapWidth = ScaledGraphics.getImageWidth(mapImage);
      mapHeight = ScaledGraphics.getImageHeight(mapImage);
    }

    // When the screen is wider than the map, every spot shifts by tileWidth minus half the map
    // width minus 12; otherwise originX keeps its earlier value.
    if (GameScreen2.screenWidth > mapWidth) {
      originX = GameScreen2.tileWidth - mapWidth / constants8[4] - constants8[23];
    }

    if (GameScreen2.screenHeight > mapHeight) {
      // Vertically, the shift is tileHeight minus half the map height, with no extra offset.
      originY = GameScreen2.tileHeight - mapHeight / constants8[4];
    }

    // The origins must be set first, because updateLayout places the cursor and limits from them,
    // and updateTarget then tests the new cursor position.
    updateLayout();
    updateTarget();
    // Font images are released while this screen is shown. deactivate loads the same list back, so
    // the two lists must be kept in step.
    BitmapFont.eighteenthType.releaseImage();
    BitmapFont.slotT.releaseImage();
    BitmapFont.seventeenthType.releaseImage();
    BitmapFont.nineteenthType.releaseImage();
    BitmapFont.nineteenthType.releaseImage();
    BitmapFont.sixteenthType.releaseImage();
    BitmapFont.seventhType.releaseImage();
    BitmapFont.slotM.releaseImage();
    BitmapFont.eighthType.releaseImage();
    BitmapFont.fourteenthType.releaseImage();
    BitmapFont.slotL.releaseImage();
    BitmapFont.secondType.releaseImage();
    BitmapFont.slotC.releaseImage();
    BitmapFont.defaultFont.releaseImage();
    BitmapFont.fifthType.releaseImage();
    // Requests a garbage collection after dropping the images above.
    System.gc();
    lastIndex = constants8[245];
    // Records in TileMap.startLevel the level that was current when the map opened.
    TileMap.startLevel = TileMap.currentLevel;
  }

  @Override
  public final void deactivate() {
    // Reverses activate: the map images are dropped, then the tileset, sprites and fonts are
    // loaded again. cursorImage is kept, though activate loads it again anyway.
    super.deactivate();
    mapImage = null;
    markerImage = null;
    System.gc();
    TileMap.loadTileset();
    SpriteCache.loadImages();
    BitmapFont.eighteenthType.loadImage();
    BitmapFont.slotT.loadImage();
    BitmapFont.seventeenthType.loadImage();
    BitmapFont.nineteenthType.loadImage();
    BitmapFont.nineteenthType.loadImage();
    BitmapFont.sixteenthType.loadImage();
    BitmapFont.seventhType.loadImage();
    BitmapFont.slotM.loadImage();
    BitmapFont.eighthType.loadImage();
    BitmapFont.fourteenthType.loadImage();
    BitmapFont.slotL.loadImage();
    BitmapFont.secondType.loadImage();
    BitmapFont.slotC.loadImage();
    BitmapFont.defaultFont.loadImage();
    BitmapFont.fifthType.loadImage();
  }

  @Override
  public final void paint(ScaledGraphics graphics) {
    // Set to 1 when a marker image is drawn for a unit or a hovered location. It decides between
    // the top legend and the bottom subtitle, and moves the target number down.
    int hasMarker = constants8[0];
    graphics.setColor(constants8[0]);
    // Clears the whole screen with colour constants8[0] (0) before the translated content is
    // drawn.
    graphics.fillRect(constants8[0], constants8[0], GameScreen2.screenWidth, GameScreen2.screenHeight);
    // Content is drawn 10 pixels in from the corner and shifted by the current scroll. Both
    // translations are undone before super.paint draws the commands.
    graphics.translate(constants8[19], constants8[19]);
    graphics.translate(-scrollX, -scrollY);
    int idx;
    if (compact) {
      // The minimap image is drawn at its centring offset, with anchor 0.
      graphics.drawImage(TileMap.mapImage, offsetX, offsetY, constants8[0]);

      Actor actor;
      int ox;
      int oy;
      for (int i = constants8[0]; i < Viewport.actors.size(); ++i) {
        // Positions are divided by 12 to fit the minimap, and each actor becomes a 3-pixel square
        // centred on its scaled position.
        ox = (actor = (Actor) Viewport.actors.elementAt(i)).posX / constants8[23];
        oy = actor.posY / constants8[23];
        // The colour compares groupId with the player's level, using a band of 2. With level 10,
        // groupId 7 gets the first colour, 13 the second, and 8 to 12 the third.
        if (actor.groupId < Player.current().level - constants8[4]) {
          graphics.setColor(constants8[248]);
        } else if (actor.groupId > Player.current().level + constants8[4]) {
          graphics.setColor(constants8[249]);
        } else {
          graphics.setColor(constants8[250]);
        }

        graphics.fillRect(offsetX + ox - constants8[2], offsetY + oy - constants8[2],
                constants8[6],
                constants8[6]);
      }

      Slot slot;
      for (int i = constants8[0]; i < Viewport.slots.size(); ++i) {
        // Only slots whose source is another player are drawn. They blink: they are shown while
        // frameCounter % 10 is below 8, so 8 frames out of every 10.
        if ((slot = (Slot) Viewport.slots.elementAt(i)).source != null && slot.source != Player
                .current()) {
          ox = slot.source.x / constants8[23];
          oy = slot.source.y / constants8[23];
          if (GameScreen2.frameCounter % constants8[19] < constants8[16]) {
            graphics.setColor(constants8[251]);
            graphics.fillRect(offsetX + ox - constants8[4], offsetY + oy - constants8[4],
                    constants8[10],
                    constants8[10]);
            graphics.setColor(constants8[252]);
            graphics.fillRect(offsetX + ox - constants8[2], offsetY + oy - constants8[2],
                    constants8[6],
                    constants8[6]);
          }
        }
      }

      Viewport.getInstance();

      Unit unit;
      for (int i = constants8[0]; i < Viewport.units.size(); ++i) {
        ox = (unit = (Unit) Viewport.units.elementAt(i)).x / constants8[23];
        oy = unit.y / constants8[23];
        graphics.setColor(constants8[251]);
        graphics.fillRect(offsetX + ox - constants8[4], offsetY + oy - constants8[4],
                constants8[10],
                constants8[10]);
        graphics.setColor(constants8[252]);
        graphics.fillRect(offsetX + ox - constants8[2], offsetY + oy - constants8[2],
                constants8[6],
                constants8[6]);
        // Units are drawn on every frame and get the marker image, which replaces the bottom
        // subtitle with the top legend.
        graphics.drawImage(markerImage, offsetX + ox, offsetY + oy, constants8[6]);
        hasMarker = constants8[2];
      }

      ShortRect rect;
      // Each sprite rectangle is plotted at its centre, (left + right) / 2 / 12. It blinks like
      // the slots but has a colour-0 outline.
      for (int i = constants8[0]; i < TileMap.spriteList.size(); i = (byte) (i + constants8[2])) {
        ox = ((rect = (ShortRect) TileMap.spriteList.elementAt(i)).left + rect.right)
                / constants8[4] / constants8[23];
        oy = (rect.top + rect.bottom) / constants8[4] / constants8[23];
        if (GameScreen2.frameCounter % constants8[19] < constants8[16]) {
          graphics.setColor(constants8[0]);
          graphics.fillRect(offsetX + ox - constants8[4], offsetY + oy - constants8[4],
                  constants8[10],
                  constants8[10]);
          graphics.setColor(constants8[251]);
          graphics.fillRect(offsetX + ox - constants8[2], offsetY + oy - constants8[2],
                  constants8[6],
                  constants8[6]);
        }
      }

      // The player's outline is drawn on every frame, but its centre only while frameCounter % 10
      // is above 5, so the centre shows for 4 frames out of 10.
      ox = Player.current().x / constants8[23];
      oy = Player.current().y / constants8[23];
      graphics.setColor(constants8[251]);
      graphics.fillRect(offsetX + ox - constants8[4], offsetY + oy - constants8[4],
              constants8[10],
              constants8[10]);
      if (GameScreen2.frameCounter % constants8[19] > constants8[10]) {
        graphics.setColor(constants8[253]);
        graphics.fillRect(offsetX + ox - constants8[2], offsetY + oy - constants8[2],
                constants8[6],
                constants8[6]);
      }

      // The cursor is drawn 2 pixels left of cameraX in content coordinates, so it scrolls with
      // the map.
      graphics.drawImage(cursorImage, cameraX - constants8[4], cameraY,
              constants8[0]);
      // Undoes both translations so that the commands and the subtitle are placed in screen
      // coordinates.
      graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
      super.paint(graphics);
      // The subtitle sits 17 pixels above the bottom and is shown only when no unit marker was
      // drawn.
      if (hasMarker == 0) {
        BitmapFont.ninthType.drawString(graphics, TileMap.subtitle,
                constants8[19], GameScreen2.screenHeight - constants8[33],
                constants8[0]);
      }
    } else {
      // The anchor for mapImage depends on which axes the screen exceeds: on those axes the image
      // is placed at tileWidth/tileHeight using ConstantTables anchors, and at 0 with anchor 0
      // otherwise.
      if (GameScreen2.screenWidth > mapWidth
              && GameScreen2.screenHeight > mapHeight) {
        graphics
                .drawImage(mapImage, GameScreen2.tileWidth, GameScreen2.tileHeight,
                        ConstantTables.stepG);
      } else if (GameScreen2.screenWidth > mapWidth) {
        graphics.drawImage(mapImage, GameScreen2.tileWidth, constants8[0],
                ConstantTables.tableLength);
      } else if (GameScreen2.screenHeight > mapHeight) {
        graphics.drawImage(mapImage, constants8[0], GameScreen2.tileHeight,
                ConstantTables.stepH);
      } else {
        graphics.drawImage(mapImage, constants8[0], constants8[0],
                constants8[0]);
      }

      // Checks currentLevel against the name table before it indexes tileNames, posXs and posYs.
      if (TileMap.currentLevel < TileMap.tileNames.length
              && TileMap.currentLevel >= 0) {
        int zone = constants8[0];
        // A spot of (1, 1) means the current level has no place on the map, so no spinner or label
        // is drawn for it.
        if (posXs[TileMap.currentLevel] != constants8[2]
                || posYs[TileMap.currentLevel] != constants8[2]) {
          // The mode argument for the label comes from the spot's x: below 100 gives 0, above 200
          // gives 1, and anything else gives 2. For example, x 150 gives 2.
          if (posXs[TileMap.currentLevel] < constants8[147]) {
            zone = constants8[0];
          } else if (posXs[TileMap.currentLevel] > constants8[254]) {
            zone = constants8[2];
          } else {
            zone = constants8[4];
          }

          GameScreen2.drawSpinner(posXs[TileMap.currentLevel] + originX,
                  posYs[TileMap.currentLevel] + originY, graphics,
                  constants8[0] != 0);
        }

        int floorY = constants8[0];
        int zoneJ = constants8[0];
        // A hovered location takes priority over the current level: its name is drawn 20 pixels
        // above its spot, along with a marker image.
        if (hoverIndex >= 0) {
          if (posXs[hoverIndex] < constants8[147]) {
            zoneJ = constants8[0];
          } else if (posXs[hoverIndex] > constants8[254]) {
            zoneJ = constants8[2];
          } else {
            zoneJ = constants8[4];
          }

          BitmapFont.ninthType.drawStringWithShadow(graphics, TileMap.tileNames[hoverIndex],
                  posXs[hoverIndex] + originX,
                  posYs[hoverIndex] + originY - constants8[39], zoneJ,
                  BitmapFont.eleventhType);
          graphics.drawImage(markerImage, posXs[hoverIndex] + originX,
                  posYs[hoverIndex] + originY, constants8[6]);
          hasMarker = constants8[2];
          // floorY keeps the y of whichever label was drawn, before the origin is added, for the
          // overlap check on the target label.
          floorY = posYs[hoverIndex] - constants8[39];
        } else if (posXs[TileMap.currentLevel] != constants8[2]
                || posYs[TileMap.currentLevel] != constants8[2]) {
          floorY = posYs[TileMap.currentLevel] - constants8[39];
          BitmapFont.slotJ.drawStringWithShadow(graphics,
                  TileMap.tileNames[TileMap.currentLevel],
                  posXs[TileMap.currentLevel] + originX,
                  posYs[TileMap.currentLevel] + originY - constants8[39], zone,
                  BitmapFont.eleventhType);
        }

        SpawnDefinition spawn;
        // Each spawn definition's maxValue is used as a location index, and it is marked only when
        // it lies within 0..posXs.length-1.
        for (int sp = constants8[0]; sp < Player.current().spawnDefinitions.size(); ++sp) {
          if ((spawn = (SpawnDefinition) Player.current().spawnDefinitions.elementAt(sp))
                  .maxValue >= constants8[0]
                  && spawn.maxValue < posXs.length) {
            graphics.drawImage(markerImage, posXs[spawn.maxValue] + originX,
                    posYs[spawn.maxValue] + originY, constants8[6]);
          }
        }

        // The target gets its own label only when it differs from the location already labelled:
        // the hovered one if there is one, otherwise the current level.
        if (targetIndex >= 0
                && (hoverIndex < 0 && TileMap.currentLevel != targetIndex
                || hoverIndex >= 0 && targetIndex != hoverIndex)) {
          if (posXs[targetIndex] < constants8[147]) {
            zoneJ = constants8[0];
          } else if (posXs[targetIndex] > constants8[254]) {
            zoneJ = constants8[2];
          } else {
            zoneJ = constants8[4];
          }

          idx = posXs[targetIndex];
          // Shift the target label away from the other label when they overlap.
          int nameY;
          // With floorY 100, a target label at 110 (10 below, under 30) moves down to 150; one at
          // 90 (10 above, under 20) moves up to 85.
          if ((nameY = posYs[targetIndex] - constants8[39]) > floorY
                  && nameY - floorY < constants8[58]) {
            nameY += 40;
          }

          if (nameY < floorY && floorY - nameY < constants8[39]) {
            nameY -= 5;
          }

          BitmapFont.slotJ.drawStringWithShadow(graphics, TileMap.tileNames[targetIndex], idx + originX, nameY + originY, zoneJ, BitmapFont.eleventhType);
        }
      }

      // Same cursor drawing and translation reset as the minimap branch, followed by the commands.
      graphics.drawImage(cursorImage, cameraX - constants8[4], cameraY, constants8[0]);
      graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
      super.paint(graphics);
    }

    // Shown in both views for any target above 0, so index 0 and the -1 value draw no number. It
    // sits at y 18, under the legend, when a marker was drawn, and at y 5 otherwise.
    if (targetIndex > 0) {
      int labelY = hasMarker != 0 ? constants8[35] : constants8[10];
      BitmapFont.slotJ.drawStringWithShadow(graphics,
              new StringBuilder(StringDecoder.decode("")).append(targetIndex)
                      .toString(), constants8[10], labelY, constants8[0],
              BitmapFont.eleventhType);
    }

    // The legend pairs the marker image at (10, 10) with Resources.markerLegend at x 20.
    if (hasMarker != 0) {
      graphics.drawImage(markerImage, constants8[19], constants8[19],
              constants8[6]);
      BitmapFont.ninthType.drawString(graphics, Resources.markerLegend,
              constants8[39], constants8[10], constants8[0]);
    }

  }

  @Override
  public final void handleInput() {
    // Base input handling runs before this screen's scroll, cursor and pointer logic.
    super.handleInput();
    // Wraps to 0 after exceeding 10000.
    if ((animTick += constants8[2]) > constants8[255]) {
      animTick = constants8[0];
    }

    // Ease the scroll position towards its target in 1/16 steps.
    if (scrollX != scrollTargetX || scrollY != scrollTargetY) {
      // The step is twice the remaining distance, counted in 1/16 units. A gap of 40 adds 80 to
      // fracX, moving the scroll by 5 and leaving 0; a gap of 35 adds 70, moving it by 4 and
      // keeping 6. Roughly an eighth of the gap closes on each tick.
      velocityX = scrollTargetX - scrollX << constants8[2];
      velocityY = scrollTargetY - scrollY << constants8[2];
      fracX += velocityX;
      scrollX += fracX >> constants8[8];
      // Masking with 15 after an arithmetic shift by 4 keeps the exact remainder even for negative
      // sums, because the shifted value times 16 plus the masked bits equals the original sum.
      fracX &= constants8[29];
      fracY += velocityY;
      scrollY += fracY >> constants8[8];
      fracY &= constants8[29];
      // Clamped after each step. A target outside 0..max keeps the scroll different from it, so
      // the easing runs again on every tick and the scroll stays at the edge.
      if (scrollX < 0) {
        scrollX = constants8[0];
      }

      if (scrollX > maxScrollX) {
        scrollX = maxScrollX;
      }

      if (scrollY < 0) {
        scrollY = constants8[0];
      }

      if (scrollY > maxScrollY) {
        scrollY = maxScrollY;
      }
    }

    // Each held key moves the cursor 4 pixels per tick: index 2 towards smaller y, 8 towards
    // larger y, 4 towards smaller x and 6 towards larger x. Several keys can combine into a
    // diagonal move.
    int moved = constants8[0];
    if (GameScreen2.keyHeld[constants8[4]]) {
      // The low bound is the origin minus 10, and the high bound is limitX/limitY from
      // updateLayout.
      if ((cameraY -= constants8[8]) < originY - constants8[19]) {
        cameraY = originY - constants8[19];
      }

      moved = constants8[2];
    }

    if (GameScreen2.keyHeld[constants8[16]]) {
      if ((cameraY += constants8[8]) > limitY) {
        cameraY = limitY;
      }

      moved = constants8[2];
    }

    if (GameScreen2.keyHeld[constants8[8]]) {
      if ((cameraX -= constants8[8]) < originX - constants8[19]) {
        cameraX = originX - constants8[19];
      }

      moved = constants8[2];
    }

    if (GameScreen2.keyHeld[constants8[12]]) {
      if ((cameraX += constants8[8]) > limitX) {
        cameraX = limitX;
      }

      moved = constants8[2];
    }

    // After any key move, the scroll target follows the cursor and the pick is tested again.
    // Because this runs on every tick a key is held, staying within range of one location for two
    // moves picks it twice and sends it.
    if (moved != 0) {
      scrollTargetX = cameraX - GameScreen2.tileWidth;
      scrollTargetY = cameraY - GameScreen2.tileHeight;
      updateTarget();
    }

    Viewport.getInstance();
    // hoverIndex is refreshed from Viewport on every tick, for paint to read.
    hoverIndex = Viewport.getHoverIndex();
    // A pointer move above the button row starts a drag and records where it began. pointerMoved
    // is cleared here, so the next tick with the pointer down takes the drag branch instead.
    if (GameScreen2.pointerMoved && (GameScreen2.pointerY
            < GameScreen2.screenHeight - Screen.buttonHeight)) {
      GameScreen2.pointerMoved = constants8[0] != 0;
      wasDragging = constants8[2] != 0;
      dragStartX = GameScreen2.pointerX;
      dragStartY = GameScreen2.pointerY;
    } else if (GameScreen2.pointerDown && wasDragging) {
      scrollTargetX -= GameScreen2.pointerX - dragStartX;
      scrollTargetY -= GameScreen2.pointerY - dragStartY;
      if (scrollTargetX < 0) {
        scrollTargetX = constants8[0];
      }

      if (scrollTargetY < 0) {
        scrollTargetY = constants8[0];
      }

      if (scrollTargetX > maxScrollX) {
        scrollTargetX = maxScrollX;
      }

      if (scrollTargetY > maxScrollY) {
        scrollTargetY = maxScrollY;
      }

      scrollX = scrollTargetX;
      scrollY = scrollTargetY;
      // The drag start follows the pointer so that each tick applies only the movement since the
      // last one.
      dragStartX = GameScreen2.pointerX;
      dragStartY = GameScreen2.pointerY;
    }

    // On release, a movement under 10 pixels on both axes from pointerStartX/Y counts as a tap.
    // The cursor jumps to the scroll plus the tap position, less 8, and the pick is tested again,
    // so two taps on one location send it.
    if (GameScreen2.pointerReleasedFlag) {
      int dragDx = GameScreen2.pointerStartX - GameScreen2.pointerX;
      int dragDy = GameScreen2.pointerStartY - GameScreen2.pointerY;
      if (MathUtil.abs(dragDx) < constants8[19] && MathUtil.abs(dragDy) < constants8[19]) {
        cameraX = scrollX + GameScreen2.pointerStartX - constants8[16];
        cameraY = scrollY + GameScreen2.pointerStartY - constants8[16];
        updateTarget();
      }

      // Both flags are cleared on every release, whether it was a tap or not.
      wasDragging = constants8[0] != 0;
      GameScreen2.pointerReleasedFlag = constants8[0] != 0;
    }

    // In pointer mode on a screen at least 320 pixels wide, the commands are laid out around the
    // centre, 26 pixels above the bottom. At width 320, left, center and right get x 0, 125 and
    // 248.
    if (GameScreen2.pointerMode && GameScreen2.screenWidth >= constants8[256]) {
      if (leftCommand != null) {
        leftCommand.x = GameScreen2.screenWidth / constants8[4]
                - constants8[193];
      }
      centerCommand.x = GameScreen2.screenWidth / constants8[4]
              - constants8[66];
      rightCommand.x = GameScreen2.screenWidth / constants8[4]
              + constants8[138];
      ClickableItem left = leftCommand;
      ClickableItem center = centerCommand;
      ClickableItem right = rightCommand;
      int commandY = GameScreen2.screenHeight - constants8[51];
      right.y = commandY;
      center.y = commandY;
      if (left != null) {
        left.y = commandY;
      }
    }

  }

  // Picks the location under the cursor; picking the same one twice sends it.
  private static void updateTarget() {
    // The previous target is kept in lastIndex before the search. A call that finds nothing leaves
    // targetIndex at -1, so the next call's lastIndex is -1 and an earlier pick no longer counts.
    lastIndex = targetIndex;
    targetIndex = constants8[245];
    int idx = constants8[0];

    // Scans in index order and takes the first location whose spot plus origin lies within 10
    // pixels of the cursor on both axes.
    while (idx < posXs.length) {
      if (MathUtil.abs(cameraX - (posXs[idx] + originX)) < constants8[19]
              && MathUtil.abs(cameraY - (posYs[idx] + originY))
              < constants8[19]) {
        targetIndex = idx;
        // A second pick of the same index on consecutive calls sends it through
        // PacketSender.sendByteG and clears both indices, so the next pick starts a new pair.
        if (lastIndex != constants8[245] && lastIndex == targetIndex) {
          PacketSender.getInstance().sendByteG(targetIndex);
          lastIndex = constants8[245];
          targetIndex = constants8[245];
        }
        break;
      }

      ++idx;
    }

  }

  @Override
  public final void accept(int eventId, Object payload) {
    // The ids match the commands: 1000 comes from rightCommand, 1001 from centerCommand and 14004
    // from leftCommand.
    switch (eventId) {
      case 1000:
        // When the player has no hp left or state equals 14, hp is forced to 0 and centerCommand
        // is replaced by Viewport's menuCommand before Viewport is activated.
        if (Player.current().hp <= 0
                || Player.current().state == constants8[27]) {
          centerCommand = Viewport.getInstance().menuCommand;
          Player.current().hp = constants8[0];
        }

        Viewport.getInstance().activate();
        break;
      case 1001:
        // Flips compact: (0 & 1) != 0 is false and (1 & 1) != 0 is true. updateLayout then
        // rebuilds the layout for the new view.
        compact = compact ? (constants8[0] & 1) != 0
                : (constants8[2] & 1) != 0;
        updateLayout();
        break;
      // Starts a CacheCleanupTask on a new thread with the current target index, which is -1 when
      // nothing is picked. As the last case, it needs no break.
      case 14004:
        (new Thread(new CacheCleanupTask(targetIndex))).start();
    }

  }

  /**
   * Builds the 257-entry constants8 table from arithmetic on literals; cinitclone calls it before
   * reading any entry.
   */
  private static void initConstants7() {
    constants8 = new int[257];
    constants8[0] = (7 ^ 44) << (" ".length() << " ".length())
            & ~((1 ^ 42) << (" ".length() << " ".length()));
    constants8[1] = 15 + 191 - 76 + 63;
    constants8[2] = " ".length();
    constants8[3] = (142 ^ 169) << (" ".length() << " ".length());
    constants8[4] = " ".length() << " ".length();
    constants8[5] = (65 ^ 98) << (" ".length() << " ".length());
    constants8[6] = "   ".length();
    constants8[7] = (86 ^ 1) << " ".length();
    constants8[8] = " ".length() << (" ".length() << " ".length());
    constants8[9] = (22 ^ 39) << (" ".length() << " ".length());
    constants8[10] = 42 ^ 47;
    constants8[11] = 160 + 121 - 277 + 191;
    constants8[12] = "   ".length() << " ".length();
    constants8[13] = 68 ^ 57;
    constants8[14] = 71 ^ 64;
    constants8[15] = (129 ^ 164) << (" ".length() << " ".length());
    constants8[16] = " ".length() << "   ".length();
    constants8[17] = 86 ^ 95;
    constants8[18] = 54 + 94 - 36 + 61;
    constants8[19] = (4 ^ 1) << " ".length();
    constants8[20] = 123 + 88 - 56 + 44;
    constants8[21] = 67 ^ 72;
    constants8[22] = 15 + 73 - -109 + 6;
    constants8[23] = "   ".length() << (" ".length() << " ".length());
    constants8[24] = (48 ^ 95) << " ".length();
    constants8[25] = 89 ^ 84;
    constants8[26] = (11 ^ 42) << "   ".length();
    constants8[27] = (108 ^ 107) << " ".length();
    constants8[28] = 153 + 104 - 117 + 143;
    constants8[29] = 183 ^ 184;
    constants8[30] = 250 + 246 - 372 + 153;
    constants8[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants8[32] = 28 + 97 - -11 + 13
            << " ".length();
    constants8[33] = 4 ^ 21;
    constants8[34] = 59 + 33 - -92 + 123;
    constants8[35] = (61 ^ 52) << " ".length();
    constants8[36] = 237 + 290 - 320 + 104;
    constants8[37] = 57 ^ 42;
    constants8[38] = 240 + 104 - 41 + 12;
    constants8[39] = (179 ^ 182) << (" ".length() << " ".length());
    constants8[40] = (55 ^ 42) << (" ".length() << " ".length());
    constants8[41] = 7 ^ 18;
    constants8[42] = (138 ^ 167) << " ".length();
    constants8[43] = (82 ^ 89) << " ".length();
    constants8[44] = 183 ^ 140;
    constants8[45] = 99 ^ 116;
    constants8[46] = 95 ^ 64;
    constants8[47] = "   ".length() << "   ".length();
    constants8[48] = (167 ^ 152) << (" ".length() << " ".length());
    constants8[49] = 80 ^ 73;
    constants8[50] = 85 ^ 98;
    constants8[51] = (205 ^ 192) << " ".length();
    constants8[52] = 238 ^ 191;
    constants8[53] = 86 ^ 77;
    constants8[54] = 91 ^ 52;
    constants8[55] = (40 ^ 47) << (" ".length() << " ".length());
    constants8[56] = 33 ^ 60;
    constants8[57] = 177 + 14 - 163 + 159;
    constants8[58] = (159 ^ 144) << " ".length();
    constants8[59] = 103 + 200 - 121 + 37;
    constants8[60] = 185 + 127 - 146 + 87;
    constants8[61] = " ".length() << (182 ^ 179);
    constants8[62] = 64 + 15 - 18 + 78 << " ".length();
    constants8[63] = 85 ^ 116;
    constants8[64] = (46 ^ 61) << (" ".length() << (" ".length() << " ".length()));
    constants8[65] = (151 ^ 134) << " ".length();
    constants8[66] = 93 ^ 126;
    constants8[67] = 93 + 20 - -34 + 8 << " ".length();
    constants8[68] = (174 ^ 167) << (" ".length() << " ".length());
    constants8[69] = (105 ^ 46) << (" ".length() << " ".length());
    constants8[70] = 143 ^ 170;
    constants8[71] = 59 + 247 - 149 + 152;
    constants8[72] = (154 ^ 137) << " ".length();
    constants8[73] = 70 + 85 - 40 + 32 << " ".length();
    constants8[74] = 50 ^ 21;
    constants8[75] = (40 ^ 55) << " ".length();
    constants8[76] = (4 ^ 1) << "   ".length();
    constants8[77] = (173 ^ 186) << (" ".length() << " ".length());
    constants8[78] = 37 ^ 12;
    constants8[79] = 183 ^ 194;
    constants8[80] = (215 ^ 194) << " ".length();
    constants8[81] = 212 ^ 183;
    constants8[82] = 139 ^ 160;
    constants8[83] = (246 ^ 181) << " ".length();
    constants8[84] = (99 ^ 104) << (" ".length() << " ".length());
    constants8[85] = (224 ^ 173) << " ".length();
    constants8[86] = 36 ^ 9;
    constants8[87] = 107 + 112 - 57 + 13;
    constants8[88] = (60 ^ 43) << " ".length();
    constants8[89] = 9 ^ 38;
    constants8[90] = (152 ^ 149) << (" ".length() << " ".length());
    constants8[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants8[92] = 170 ^ 155;
    constants8[93] = (126 ^ 89) << " ".length();
    constants8[94] = (59 ^ 34) << " ".length();
    constants8[95] = 16 ^ 35;
    constants8[96] = (40 ^ 1) << " ".length();
    constants8[97] = (189 ^ 132) << " ".length();
    constants8[98] = 174 ^ 155;
    constants8[99] = 142 + 8 - 62 + 91;
    constants8[100] = (24 ^ 3) << " ".length();
    constants8[101] = (85 ^ 26) << " ".length();
    constants8[102] = (68 ^ 3) << " ".length();
    constants8[103] = (161 ^ 166) << "   ".length();
    constants8[104] = 13 ^ 52;
    constants8[105] = 112 + 31 - -43 + 29;
    constants8[106] = (108 ^ 113) << " ".length();
    constants8[107] = 260 + 162 - 335 + 204;
    constants8[108] = (109 ^ 20) << " ".length();
    constants8[109] = (121 ^ 118) << (" ".length() << " ".length());
    constants8[110] = 113 + 141 - 221 + 114;
    constants8[111] = 68 ^ 121;
    constants8[112] = 59 + 252 - 277 + 267;
    constants8[113] = 241 ^ 182;
    constants8[114] = 95 ^ 96;
    constants8[115] = " ".length() << ("   ".length() << " ".length());
    constants8[116] = 207 ^ 142;
    constants8[117] = (20 ^ 43) << " ".length();
    constants8[118] = (36 ^ 5) << " ".length();
    constants8[119] = 187 + 184 - 134 + 68;
    constants8[120] = 33 ^ 98;
    constants8[121] = 97 + 28 - 41 + 59
            << " ".length();
    constants8[122] = (23 ^ 6) << (" ".length() << " ".length());
    constants8[123] = 89 ^ 28;
    constants8[124] = (91 ^ 120) << " ".length();
    constants8[125] = (105 ^ 96) << "   ".length();
    constants8[126] = 10 ^ 67;
    constants8[127] = (180 ^ 145) << " ".length();
    constants8[128] = 121 ^ 50;
    constants8[129] = (9 ^ 26) << (" ".length() << " ".length());
    constants8[130] = 217 ^ 148;
    constants8[131] = 55 ^ 120;
    constants8[132] = (184 ^ 189) << (" ".length() << (" ".length() << " ".length()));
    constants8[133] = 11 ^ 88;
    constants8[134] = (120 ^ 109) << (" ".length() << " ".length());
    constants8[135] = 59 ^ 110;
    constants8[136] = (105 ^ 66) << " ".length();
    constants8[137] = 200 ^ 159;
    constants8[138] = (188 ^ 183) << "   ".length();
    constants8[139] = 203 ^ 146;
    constants8[140] = 230 ^ 189;
    constants8[141] = 116 ^ 41;
    constants8[142] = (30 ^ 49) << " ".length();
    constants8[143] = 70 ^ 25;
    constants8[144] = "   ".length() << (108 ^ 105);
    constants8[145] = 2 ^ 99;
    constants8[146] = (129 ^ 176) << " ".length();
    constants8[147] = (113 ^ 104) << (" ".length() << " ".length());
    constants8[148] = 64 ^ 37;
    constants8[149] = (84 ^ 103) << " ".length();
    constants8[150] = 209 ^ 182;
    constants8[151] = (200 ^ 197) << "   ".length();
    constants8[152] = 11 ^ 98;
    constants8[153] = (36 ^ 17) << " ".length();
    constants8[154] = 220 ^ 183;
    constants8[155] = (102 ^ 125) << (" ".length() << " ".length());
    constants8[156] = 5 ^ 104;
    constants8[157] = (173 ^ 154) << " ".length();
    constants8[158] = (115 ^ 116) << (" ".length() << (" ".length() << " ".length()));
    constants8[159] = 68 ^ 53;
    constants8[160] = 53 ^ 70;
    constants8[161] = (174 ^ 149) << " ".length();
    constants8[162] = 41 ^ 94;
    constants8[163] = (74 ^ 69) << "   ".length();
    constants8[164] = 215 ^ 174;
    constants8[165] = (106 ^ 87) << " ".length();
    constants8[166] = 111 ^ 20;
    constants8[167] = (147 ^ 140) << (" ".length() << " ".length());
    constants8[168] = 80 + 110 - 155 + 92;
    constants8[169] = " ".length() << (7 ^ 0);
    constants8[170] = 19 + 6 - -42 + 62;
    constants8[171] = (70 ^ 7) << " ".length();
    constants8[172] = 23 + 130 - 44 + 22;
    constants8[173] = (230 ^ 199) << (" ".length() << " ".length());
    constants8[174] = 14 + 78 - 50 + 91;
    constants8[175] = 99 + 117 - 196 + 115;
    constants8[176] = (152 ^ 137) << "   ".length();
    constants8[177] = 6 + 13 - -59 + 59;
    constants8[178] = (66 ^ 7) << " ".length();
    constants8[179] = 98 + 110 - 120 + 51;
    constants8[180] = 20 + 98 - 63 + 86;
    constants8[181] = 38 + 132 - 30 + 3;
    constants8[182] = (65 ^ 72) << (" ".length() << (" ".length() << " ".length()));
    constants8[183] = 108 + 132 - 224 + 129;
    constants8[184] = (114 ^ 59) << " ".length();
    constants8[185] = 126 + 92 - 99 + 30;
    constants8[186] = (114 ^ 57) << " ".length();
    constants8[187] = 92 + 44 - -14 + 1;
    constants8[188] = (3 ^ 16) << "   ".length();
    constants8[189] = 97 + 111 - 122 + 67;
    constants8[190] = 134 + 69 - 166 + 118;
    constants8[191] = 151 + 87 - 230 + 149;
    constants8[192] = 158 + 139 - 244 + 106;
    constants8[193] = (100 ^ 97) << (149 ^ 144);
    constants8[194] = 31 + 29 - -7 + 94;
    constants8[195] = (233 ^ 184) << " ".length();
    constants8[196] = 61 + 123 - 25 + 4;
    constants8[197] = (43 ^ 2) << (" ".length() << " ".length());
    constants8[198] = 23 + 64 - -75 + 3;
    constants8[199] = (94 ^ 13) << " ".length();
    constants8[200] = 98 + 15 - -4 + 50;
    constants8[201] = (113 ^ 100) << "   ".length();
    constants8[202] = 56 + 110 - 43 + 46;
    constants8[203] = (125 ^ 40) << " ".length();
    constants8[204] = 167 + 95 - 213 + 122;
    constants8[205] = (83 ^ 120) << (" ".length() << " ".length());
    constants8[206] = (204 ^ 199) << (" ".length() << (" ".length() << " ".length()));
    constants8[207] = 99 + 168 - 97 + 7;
    constants8[208] = (211 ^ 138) << " ".length();
    constants8[209] = (102 ^ 75) << (" ".length() << " ".length());
    constants8[210] = 37 + 122 - 85 + 107;
    constants8[211] = (106 ^ 49) << " ".length();
    constants8[212] = 132 + 137 - 180 + 94;
    constants8[213] = (41 ^ 62) << "   ".length();
    constants8[214] = 44 + 145 - 93 + 89;
    constants8[215] = (9 ^ 84) << " ".length();
    constants8[216] = (121 ^ 86) << (" ".length() << " ".length());
    constants8[217] = 17 + 181 - 92 + 83;
    constants8[218] = (83 ^ 12) << " ".length();
    constants8[219] = 76 + 66 - 75 + 124;
    constants8[220] = "   ".length() << ("   ".length() << " ".length());
    constants8[221] = (38 ^ 61) << "   ".length();
    constants8[222] = (181 ^ 170) << "   ".length();
    constants8[223] = 9 + 56 - -19 + 181;
    constants8[224] = (13 ^ 72) << (" ".length() << " ".length());
    constants8[225] = (221 ^ 156) << (" ".length() << " ".length());
    constants8[226] = (138 ^ 151) << "   ".length();
    constants8[227] = (9 ^ 58) << (" ".length() << " ".length());
    constants8[228] = (183 ^ 186) << (" ".length() << (" ".length() << " ".length()));
    constants8[229] = 80 + 26 - -67 + 48;
    constants8[230] = (9 ^ 62) << (" ".length() << " ".length());
    constants8[231] = 9 + 88 - 35 + 155;
    constants8[232] = (104 ^ 19) << " ".length();
    constants8[233] = (53 ^ 8) << (" ".length() << " ".length());
    constants8[234] = (209 ^ 172) << " ".length();
    constants8[235] = 155 + 254 - 166 + 20;
    constants8[236] = 44 + 104 - 74 + 57 << " ".length();
    constants8[237] = 63 + 99 - -65 + 14;
    constants8[238] = (129 ^ 142) << (" ".length() << (" ".length() << " ".length()));
    constants8[239] = 64 + 188 - 181 + 126;
    constants8[240] = 88 + 157 - 110 + 88;
    constants8[241] = 140 + 17 - 131 + 213;
    // Entries 242 to 244 work out to 1000, 1001 and 14004, the command ids that accept handles.
    constants8[242] = (240 ^ 141) << "   ".length();
    constants8[243] = 836 + 726 - 1409 + 848;
    constants8[244] = 2476 + 2726 - 4690 + 2989 << (" ".length() << " ".length());
    // The -1 entry is the no-location value for targetIndex and lastIndex.
    constants8[245] = -" ".length();
    constants8[246] = (52 ^ 97) << (" ".length() << " ".length());
    constants8[247] = 74 + 119 - 75 + 47 << " ".length();
    constants8[248] = 4614458 + 2288979 - 2424195 + 1113163 << " ".length();
    constants8[249] = 165 + (195 ^ 145) - 99 + (248 ^ 147)
            << (" ".length() << (" ".length() << (" ".length() << " ".length())));
    constants8[250] = 6918 + 52702 - 10823 + 16738 << (" ".length() << "   ".length());
    constants8[251] = 2271038 + 476266 - -8836806 + 5193105;
    constants8[252] = 86 + 134 - 141 + 176 << (" ".length() << "   ".length());
    constants8[253] = 59 + 87 - -89 + 20;
    constants8[254] = (27 ^ 2) << "   ".length();
    constants8[255] = 282 + 320 - 395 + 418 << (" ".length() << (" ".length() << " ".length()));
    constants8[256] = (103 ^ 98) << ("   ".length() << " ".length());
  }

  /**
   * Resets every static field to its default and drops the instance. constants8 and the position
   * tables become null, so most methods here throw until cinitclone runs again, and targetIndex
   * returns to 0 rather than the -1 value.
   */
  public static void clears() {
    instance = null;
    mapImage = null;
    markerImage = null;
    cursorImage = null;
    mapWidth = 0;
    mapHeight = 0;
    cameraX = 0;
    cameraY = 0;
    targetIndex = 0;
    animTick = 0;
    scrollTargetX = 0;
    scrollTargetY = 0;
    velocityX = 0;
    velocityY = 0;
    fracX = 0;
    fracY = 0;
    scrollX = 0;
    scrollY = 0;
    maxScrollX = 0;
    maxScrollY = 0;
    hoverIndex = 0;
    originX = 0;
    originY = 0;
    posXs = null;
    posYs = null;
    lastIndex = 0;
    constants8 = null;
  }

  static {
    // Registers the class with Static.regClass before cinitclone fills the tables when the class
    // loads.
    Static.regClass(33);
    cinitclone();
  }
}
