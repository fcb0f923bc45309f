/**
 * Shows a form screen with seven text fields, each captioned by a title string built in the
 * constructor, and sends the field texts off when command 1 arrives through accept. The
 * constructor decodes eight titles into entryNames, lays out a panel, and creates the fields with
 * the first one focused. Each frame, onTick advances the fields and the FlingScroller, handleInput
 * moves selectedIndex and focus, onKeyEvent passes keys to focused fields, and paint draws the
 * panel, titles and fields. All sizes and indices come from intTable, which the static initializer
 * fills before any instance is built.
 */
public final class MenuScreen extends Screen implements Callback {
	/**
	 * Points to the most recently built screen; the constructor sets it and clears() resets it to
	 * null.
	 */
	public static MenuScreen instance = null;
	/**
	 * Panel rectangle in screen coordinates, used both to draw the border and to test pointer hits
	 * in handleInput.
	 */
	private int panelX;
	private int panelY;
	private int panelWidth;
	private int panelHeight;
	/**
	 * Width of each text field. It is 40 less than panelWidth, so a 200-wide panel gives 160.
	 */
	private int listWidth;
	/**
	 * Left edge of every field, set so a field of listWidth is centered on MainCanvas.tileWidth.
	 */
	private int itemX;
	/**
	 * Row cursor that runs from 0 to entryNames.length (0 to 8). Values from items.length upward
	 * select a row that has no field, so no field is focused.
	 */
	private int selectedIndex;
	/**
	 * intTable[0] evaluates to 7, so there are seven fields. This initializer runs after the
	 * static block, so the table is already filled.
	 */
	private TextInput[] items = new TextInput[intTable[0]];
	/**
	 * Eight title strings, one more than items. The extra last entry is drawn as a caption only,
	 * with no field.
	 */
	private String[] entryNames;
	/**
	 * Starting text for each field, all empty. The constructor reads only the first seven.
	 */
	private String[] entryTexts;
	/**
	 * Drives vertical scrolling of the list. Its computed page also feeds selectedIndex in onTick.
	 */
	public FlingScroller scroller;
  /**
   * Constant table indexed everywhere in this class. It is null until buildIntTable runs and again
   * after clears().
   */
  private static int[] intTable;

  static {
        // Registers the class with Static before the table is built. The index 34 passed here is
        // specific to that registry.
        Static.regClass(34);
        // Must run before any instance is created, because the items field initializer and the
        // constructor index intTable.
        cinitclone();
    }
public MenuScreen() {
        // intTable[1] is 8, so this array holds the eight titles later stored in entryNames.
        String[] strings = new String[intTable[1]];
        // Each slotN below is the index in strings that the byte array after it fills. Slot0 is
        // intTable[2], which is 0.
        int slot0 = intTable[2];
        byte[] data0 = new byte[intTable[3]];
        data0[intTable[2]] = (byte) intTable[2];
        data0[intTable[4]] = (byte) intTable[5];
        data0[intTable[6]] = (byte) intTable[7];
        data0[intTable[8]] = (byte) intTable[9];
        data0[intTable[10]] = (byte) intTable[2];
        data0[intTable[11]] = (byte) intTable[12];
        data0[intTable[13]] = (byte) intTable[2];
        data0[intTable[0]] = (byte) intTable[14];
        data0[intTable[1]] = (byte) intTable[2];
        data0[intTable[15]] = (byte) intTable[16];
        data0[intTable[17]] = (byte) intTable[2];
        data0[intTable[18]] = (byte) intTable[12];
        data0[intTable[19]] = (byte) intTable[2];
        data0[intTable[20]] = (byte) intTable[21];
        data0[intTable[22]] = (byte) intTable[2];
        data0[intTable[23]] = (byte) intTable[24];
        data0[intTable[25]] = (byte) intTable[2];
        data0[intTable[26]] = (byte) intTable[27];
        // StringCodec.toStringFromPairs turns the fully written byte array into the title. Every
        // index of data0 must be written before this call.
        strings[slot0] = StringCodec.toStringFromPairs(data0);
        int slot1 = intTable[4];
        byte[] data1 = new byte[intTable[28]];
        data1[intTable[2]] = (byte) intTable[2];
        data1[intTable[4]] = (byte) intTable[29];
        data1[intTable[6]] = (byte) intTable[2];
        data1[intTable[8]] = (byte) intTable[30];
        data1[intTable[10]] = (byte) intTable[2];
        data1[intTable[11]] = (byte) intTable[16];
        data1[intTable[13]] = (byte) intTable[2];
        data1[intTable[0]] = (byte) intTable[31];
        data1[intTable[1]] = (byte) intTable[2];
        data1[intTable[15]] = (byte) intTable[32];
        data1[intTable[17]] = (byte) intTable[2];
        data1[intTable[18]] = (byte) intTable[21];
        data1[intTable[19]] = (byte) intTable[2];
        data1[intTable[20]] = (byte) intTable[33];
        data1[intTable[22]] = (byte) intTable[2];
        data1[intTable[23]] = (byte) intTable[34];
        data1[intTable[25]] = (byte) intTable[2];
        data1[intTable[26]] = (byte) intTable[27];
        data1[intTable[3]] = (byte) intTable[2];
        data1[intTable[35]] = (byte) intTable[30];
        data1[intTable[36]] = (byte) intTable[2];
        data1[intTable[37]] = (byte) intTable[32];
        data1[intTable[38]] = (byte) intTable[2];
        data1[intTable[39]] = (byte) intTable[27];
        data1[intTable[40]] = (byte) intTable[4];
        data1[intTable[41]] = (byte) intTable[8];
        data1[intTable[42]] = (byte) intTable[2];
        data1[intTable[43]] = (byte) intTable[44];
        data1[intTable[45]] = (byte) intTable[2];
        data1[intTable[46]] = (byte) intTable[12];
        data1[intTable[7]] = (byte) intTable[2];
        data1[intTable[47]] = (byte) intTable[48];
        data1[intTable[12]] = (byte) intTable[2];
        data1[intTable[49]] = (byte) intTable[50];
        data1[intTable[51]] = (byte) intTable[2];
        data1[intTable[52]] = (byte) intTable[27];
        data1[intTable[53]] = (byte) intTable[2];
        data1[intTable[54]] = (byte) intTable[33];
        // The second title goes into slot 1. The same pattern repeats for slots 2 to 7, each with
        // its own array length.
        strings[slot1] = StringCodec.toStringFromPairs(data1);
        int slot2 = intTable[6];
        byte[] data2 = new byte[intTable[53]];
        data2[intTable[2]] = (byte) intTable[4];
        data2[intTable[4]] = (byte) intTable[25];
        data2[intTable[6]] = (byte) intTable[7];
        data2[intTable[8]] = (byte) intTable[55];
        data2[intTable[10]] = (byte) intTable[2];
        data2[intTable[11]] = (byte) intTable[56];
        data2[intTable[13]] = (byte) intTable[2];
        data2[intTable[0]] = (byte) intTable[12];
        data2[intTable[1]] = (byte) intTable[2];
        data2[intTable[15]] = (byte) intTable[57];
        data2[intTable[17]] = (byte) intTable[2];
        data2[intTable[18]] = (byte) intTable[33];
        data2[intTable[19]] = (byte) intTable[7];
        data2[intTable[20]] = (byte) intTable[58];
        data2[intTable[22]] = (byte) intTable[2];
        data2[intTable[23]] = (byte) intTable[12];
        data2[intTable[25]] = (byte) intTable[2];
        data2[intTable[26]] = (byte) intTable[21];
        data2[intTable[3]] = (byte) intTable[2];
        data2[intTable[35]] = (byte) intTable[33];
        data2[intTable[36]] = (byte) intTable[4];
        data2[intTable[37]] = (byte) intTable[59];
        data2[intTable[38]] = (byte) intTable[7];
        data2[intTable[39]] = (byte) intTable[60];
        data2[intTable[40]] = (byte) intTable[2];
        data2[intTable[41]] = (byte) intTable[27];
        data2[intTable[42]] = (byte) intTable[2];
        data2[intTable[43]] = (byte) intTable[30];
        data2[intTable[45]] = (byte) intTable[2];
        data2[intTable[46]] = (byte) intTable[12];
        data2[intTable[7]] = (byte) intTable[2];
        data2[intTable[47]] = (byte) intTable[21];
        data2[intTable[12]] = (byte) intTable[2];
        data2[intTable[49]] = (byte) intTable[61];
        data2[intTable[51]] = (byte) intTable[2];
        data2[intTable[52]] = (byte) intTable[62];
        // Slot 2 is filled here. Its array length is intTable[53], the same value data1 uses as an
        // index.
        strings[slot2] = StringCodec.toStringFromPairs(data2);
        int slot3 = intTable[8];
        byte[] data3 = new byte[intTable[1]];
        data3[intTable[2]] = (byte) intTable[2];
        data3[intTable[4]] = (byte) intTable[63];
        data3[intTable[6]] = (byte) intTable[2];
        data3[intTable[8]] = (byte) intTable[64];
        data3[intTable[10]] = (byte) intTable[2];
        data3[intTable[11]] = (byte) intTable[29];
        data3[intTable[13]] = (byte) intTable[2];
        data3[intTable[0]] = (byte) intTable[65];
        // The fourth title, at slot 3, comes from the shortest array, of length 8.
        strings[slot3] = StringCodec.toStringFromPairs(data3);
        int slot4 = intTable[10];
        byte[] data4 = new byte[intTable[66]];
        data4[intTable[2]] = (byte) intTable[2];
        data4[intTable[4]] = (byte) intTable[29];
        data4[intTable[6]] = (byte) intTable[2];
        data4[intTable[8]] = (byte) intTable[30];
        data4[intTable[10]] = (byte) intTable[2];
        data4[intTable[11]] = (byte) intTable[16];
        data4[intTable[13]] = (byte) intTable[2];
        data4[intTable[0]] = (byte) intTable[31];
        data4[intTable[1]] = (byte) intTable[2];
        data4[intTable[15]] = (byte) intTable[12];
        data4[intTable[17]] = (byte) intTable[2];
        data4[intTable[18]] = (byte) intTable[57];
        data4[intTable[19]] = (byte) intTable[7];
        data4[intTable[20]] = (byte) intTable[67];
        data4[intTable[22]] = (byte) intTable[2];
        data4[intTable[23]] = (byte) intTable[68];
        data4[intTable[25]] = (byte) intTable[2];
        data4[intTable[26]] = (byte) intTable[66];
        data4[intTable[3]] = (byte) intTable[2];
        data4[intTable[35]] = (byte) intTable[69];
        data4[intTable[36]] = (byte) intTable[2];
        data4[intTable[37]] = (byte) intTable[69];
        data4[intTable[38]] = (byte) intTable[2];
        data4[intTable[39]] = (byte) intTable[32];
        data4[intTable[40]] = (byte) intTable[2];
        data4[intTable[41]] = (byte) intTable[44];
        data4[intTable[42]] = (byte) intTable[2];
        data4[intTable[43]] = (byte) intTable[44];
        data4[intTable[45]] = (byte) intTable[2];
        data4[intTable[46]] = (byte) intTable[32];
        data4[intTable[7]] = (byte) intTable[2];
        data4[intTable[47]] = (byte) intTable[31];
        data4[intTable[12]] = (byte) intTable[2];
        data4[intTable[49]] = (byte) intTable[31];
        data4[intTable[51]] = (byte) intTable[2];
        data4[intTable[52]] = (byte) intTable[31];
        data4[intTable[53]] = (byte) intTable[2];
        data4[intTable[54]] = (byte) intTable[31];
        data4[intTable[28]] = (byte) intTable[2];
        data4[intTable[70]] = (byte) intTable[71];
        // Slot 4 title.
        strings[slot4] = StringCodec.toStringFromPairs(data4);
        int slot5 = intTable[11];
        byte[] data5 = new byte[intTable[22]];
        data5[intTable[2]] = (byte) intTable[2];
        data5[intTable[4]] = (byte) intTable[29];
        data5[intTable[6]] = (byte) intTable[4];
        data5[intTable[8]] = (byte) intTable[72];
        data5[intTable[10]] = (byte) intTable[2];
        data5[intTable[11]] = (byte) intTable[50];
        data5[intTable[13]] = (byte) intTable[2];
        data5[intTable[0]] = (byte) intTable[12];
        data5[intTable[1]] = (byte) intTable[2];
        data5[intTable[15]] = (byte) intTable[57];
        data5[intTable[17]] = (byte) intTable[7];
        data5[intTable[18]] = (byte) intTable[67];
        data5[intTable[19]] = (byte) intTable[2];
        data5[intTable[20]] = (byte) intTable[68];
        // Slot 5 title.
        strings[slot5] = StringCodec.toStringFromPairs(data5);
        int slot6 = intTable[13];
        byte[] data6 = new byte[intTable[73]];
        data6[intTable[2]] = (byte) intTable[2];
        data6[intTable[4]] = (byte) intTable[74];
        data6[intTable[6]] = (byte) intTable[7];
        data6[intTable[8]] = (byte) intTable[75];
        data6[intTable[10]] = (byte) intTable[2];
        data6[intTable[11]] = (byte) intTable[12];
        data6[intTable[13]] = (byte) intTable[4];
        data6[intTable[0]] = (byte) intTable[26];
        data6[intTable[1]] = (byte) intTable[2];
        data6[intTable[15]] = (byte) intTable[50];
        data6[intTable[17]] = (byte) intTable[7];
        data6[intTable[18]] = (byte) intTable[76];
        data6[intTable[19]] = (byte) intTable[2];
        data6[intTable[20]] = (byte) intTable[27];
        data6[intTable[22]] = (byte) intTable[2];
        data6[intTable[23]] = (byte) intTable[12];
        data6[intTable[25]] = (byte) intTable[2];
        data6[intTable[26]] = (byte) intTable[21];
        data6[intTable[3]] = (byte) intTable[2];
        data6[intTable[35]] = (byte) intTable[33];
        data6[intTable[36]] = (byte) intTable[2];
        data6[intTable[37]] = (byte) intTable[77];
        data6[intTable[38]] = (byte) intTable[7];
        data6[intTable[39]] = (byte) intTable[72];
        data6[intTable[40]] = (byte) intTable[2];
        data6[intTable[41]] = (byte) intTable[50];
        data6[intTable[42]] = (byte) intTable[2];
        data6[intTable[43]] = (byte) intTable[78];
        data6[intTable[45]] = (byte) intTable[2];
        data6[intTable[46]] = (byte) intTable[12];
        data6[intTable[7]] = (byte) intTable[4];
        data6[intTable[47]] = (byte) intTable[26];
        data6[intTable[12]] = (byte) intTable[7];
        data6[intTable[49]] = (byte) intTable[55];
        data6[intTable[51]] = (byte) intTable[2];
        data6[intTable[52]] = (byte) intTable[56];
        data6[intTable[53]] = (byte) intTable[2];
        data6[intTable[54]] = (byte) intTable[12];
        data6[intTable[28]] = (byte) intTable[2];
        data6[intTable[70]] = (byte) intTable[57];
        data6[intTable[66]] = (byte) intTable[2];
        data6[intTable[71]] = (byte) intTable[33];
        data6[intTable[79]] = (byte) intTable[7];
        data6[intTable[80]] = (byte) intTable[58];
        data6[intTable[78]] = (byte) intTable[2];
        data6[intTable[32]] = (byte) intTable[12];
        data6[intTable[81]] = (byte) intTable[2];
        data6[intTable[82]] = (byte) intTable[21];
        data6[intTable[83]] = (byte) intTable[2];
        data6[intTable[84]] = (byte) intTable[33];
        data6[intTable[85]] = (byte) intTable[4];
        data6[intTable[86]] = (byte) intTable[59];
        data6[intTable[87]] = (byte) intTable[2];
        data6[intTable[88]] = (byte) intTable[12];
        data6[intTable[89]] = (byte) intTable[4];
        data6[intTable[90]] = (byte) intTable[26];
        data6[intTable[91]] = (byte) intTable[2];
        data6[intTable[92]] = (byte) intTable[50];
        data6[intTable[93]] = (byte) intTable[7];
        data6[intTable[94]] = (byte) intTable[76];
        data6[intTable[95]] = (byte) intTable[2];
        data6[intTable[96]] = (byte) intTable[27];
        data6[intTable[97]] = (byte) intTable[2];
        data6[intTable[98]] = (byte) intTable[12];
        data6[intTable[99]] = (byte) intTable[2];
        data6[intTable[100]] = (byte) intTable[21];
        data6[intTable[101]] = (byte) intTable[7];
        data6[intTable[63]] = (byte) intTable[102];
        data6[intTable[65]] = (byte) intTable[2];
        data6[intTable[103]] = (byte) intTable[12];
        data6[intTable[104]] = (byte) intTable[2];
        data6[intTable[105]] = (byte) intTable[66];
        data6[intTable[5]] = (byte) intTable[2];
        data6[intTable[106]] = (byte) intTable[27];
        data6[intTable[107]] = (byte) intTable[7];
        data6[intTable[108]] = (byte) intTable[109];
        data6[intTable[110]] = (byte) intTable[2];
        data6[intTable[64]] = (byte) intTable[111];
        data6[intTable[29]] = (byte) intTable[2];
        data6[intTable[112]] = (byte) intTable[12];
        data6[intTable[113]] = (byte) intTable[2];
        data6[intTable[114]] = (byte) intTable[57];
        data6[intTable[115]] = (byte) intTable[2];
        data6[intTable[74]] = (byte) intTable[116];
        data6[intTable[117]] = (byte) intTable[2];
        data6[intTable[118]] = (byte) intTable[71];
        data6[intTable[119]] = (byte) intTable[2];
        data6[intTable[120]] = (byte) intTable[81];
        // Slot 6 title, built from the longest array.
        strings[slot6] = StringCodec.toStringFromPairs(data6);
        int slot7 = intTable[0];
        byte[] data7 = new byte[intTable[117]];
        data7[intTable[2]] = (byte) intTable[2];
        data7[intTable[4]] = (byte) intTable[79];
        data7[intTable[6]] = (byte) intTable[2];
        data7[intTable[8]] = (byte) intTable[12];
        data7[intTable[10]] = (byte) intTable[2];
        data7[intTable[11]] = (byte) intTable[65];
        data7[intTable[13]] = (byte) intTable[4];
        data7[intTable[0]] = (byte) intTable[59];
        data7[intTable[1]] = (byte) intTable[7];
        data7[intTable[15]] = (byte) intTable[121];
        data7[intTable[17]] = (byte) intTable[2];
        data7[intTable[18]] = (byte) intTable[50];
        data7[intTable[19]] = (byte) intTable[2];
        data7[intTable[20]] = (byte) intTable[12];
        data7[intTable[22]] = (byte) intTable[2];
        data7[intTable[23]] = (byte) intTable[84];
        data7[intTable[25]] = (byte) intTable[2];
        data7[intTable[26]] = (byte) intTable[91];
        data7[intTable[3]] = (byte) intTable[2];
        data7[intTable[35]] = (byte) intTable[12];
        data7[intTable[36]] = (byte) intTable[2];
        data7[intTable[37]] = (byte) intTable[21];
        data7[intTable[38]] = (byte) intTable[2];
        data7[intTable[39]] = (byte) intTable[111];
        data7[intTable[40]] = (byte) intTable[7];
        data7[intTable[41]] = (byte) intTable[122];
        data7[intTable[42]] = (byte) intTable[2];
        data7[intTable[43]] = (byte) intTable[50];
        data7[intTable[45]] = (byte) intTable[2];
        data7[intTable[46]] = (byte) intTable[12];
        data7[intTable[7]] = (byte) intTable[2];
        data7[intTable[47]] = (byte) intTable[57];
        data7[intTable[12]] = (byte) intTable[2];
        data7[intTable[49]] = (byte) intTable[33];
        data7[intTable[51]] = (byte) intTable[7];
        data7[intTable[52]] = (byte) intTable[58];
        data7[intTable[53]] = (byte) intTable[2];
        data7[intTable[54]] = (byte) intTable[12];
        data7[intTable[28]] = (byte) intTable[2];
        data7[intTable[70]] = (byte) intTable[57];
        data7[intTable[66]] = (byte) intTable[2];
        data7[intTable[71]] = (byte) intTable[116];
        data7[intTable[79]] = (byte) intTable[2];
        data7[intTable[80]] = (byte) intTable[12];
        data7[intTable[78]] = (byte) intTable[2];
        data7[intTable[32]] = (byte) intTable[21];
        data7[intTable[81]] = (byte) intTable[2];
        data7[intTable[82]] = (byte) intTable[33];
        data7[intTable[83]] = (byte) intTable[7];
        data7[intTable[84]] = (byte) intTable[123];
        data7[intTable[85]] = (byte) intTable[2];
        data7[intTable[86]] = (byte) intTable[12];
        data7[intTable[87]] = (byte) intTable[2];
        data7[intTable[88]] = (byte) intTable[57];
        data7[intTable[89]] = (byte) intTable[2];
        data7[intTable[90]] = (byte) intTable[33];
        data7[intTable[91]] = (byte) intTable[4];
        data7[intTable[92]] = (byte) intTable[72];
        data7[intTable[93]] = (byte) intTable[2];
        data7[intTable[94]] = (byte) intTable[50];
        data7[intTable[95]] = (byte) intTable[2];
        data7[intTable[96]] = (byte) intTable[12];
        data7[intTable[97]] = (byte) intTable[2];
        data7[intTable[98]] = (byte) intTable[84];
        data7[intTable[99]] = (byte) intTable[2];
        data7[intTable[100]] = (byte) intTable[91];
        data7[intTable[101]] = (byte) intTable[2];
        data7[intTable[63]] = (byte) intTable[83];
        data7[intTable[65]] = (byte) intTable[2];
        data7[intTable[103]] = (byte) intTable[68];
        data7[intTable[104]] = (byte) intTable[2];
        data7[intTable[105]] = (byte) intTable[12];
        data7[intTable[5]] = (byte) intTable[2];
        data7[intTable[106]] = (byte) intTable[84];
        data7[intTable[107]] = (byte) intTable[2];
        data7[intTable[108]] = (byte) intTable[12];
        data7[intTable[110]] = (byte) intTable[2];
        data7[intTable[64]] = (byte) intTable[27];
        data7[intTable[29]] = (byte) intTable[2];
        data7[intTable[112]] = (byte) intTable[30];
        data7[intTable[113]] = (byte) intTable[2];
        data7[intTable[114]] = (byte) intTable[16];
        data7[intTable[115]] = (byte) intTable[2];
        data7[intTable[74]] = (byte) intTable[31];
        // Slot 7 is intTable[0], which is 7, the last title. Paint draws it with the brick font,
        // and no field is created for it.
        strings[slot7] = StringCodec.toStringFromPairs(data7);
        // entryNames must be assigned before the field loop, which copies entryNames[idx] into
        // each title.
        entryNames = strings;
        // Also sized 8 to match entryNames. Only indices 0 to 6 are read when setting field text.
        String[] texts = new String[intTable[1]];
        texts[intTable[2]] = "";
        texts[intTable[4]] = "";
        texts[intTable[6]] = "";
        texts[intTable[8]] = "";
        texts[intTable[10]] = "";
        texts[intTable[11]] = "";
        texts[intTable[13]] = "";
        texts[intTable[0]] = "";
        entryTexts = texts;
      // Created before the layout so that onTick and paint can use it from the first frame.
      scroller = new FlingScroller();
      // Publishes this screen through the static field while the constructor is still running.
      instance = this;
      // panelX is tileWidth minus 100 and panelWidth is 200, so the panel spans from 100 left to
      // 100 right of tileWidth. panelY is a fixed 10.
      panelX = MainCanvas.tileWidth - intTable[69];
      panelY = intTable[17];
      panelWidth = intTable[124];
      // panelHeight is 40 less than the screen height. listWidth is panelWidth minus 40, which is
      // 160.
      panelHeight = MainCanvas.screenHeight - intTable[66];
      listWidth = panelWidth - intTable[66];
      // itemX is tileWidth minus 160/2, so fields span tileWidth−80 to tileWidth+80.
      itemX = MainCanvas.tileWidth - listWidth / intTable[6];

      for (int idx = intTable[2]; idx < items.length; ++idx) {
         items[idx] = new TextInput();
         items[idx].title = entryNames[idx];
         items[idx].left = itemX;
         // Rows are 50 apart with a one-row offset, so field 0 has top 50 and field 6 has top 350.
         // The matching title is drawn 13 above this top in paint.
         items[idx].top = (idx + intTable[4]) * intTable[85];
         items[idx].width = listWidth;
         // Fields are 2 pixels taller than Screen.barHeight.
         items[idx].height = Screen.barHeight + intTable[6];
         // intTable[2] is 0, so this stores false. Every field starts unfocused, and only index 0
         // is focused afterwards.
         items[idx].focused = intTable[2] != 0;
         // Each field uses input mode 3.
         items[idx].setInputMode(intTable[8]);
         items[idx].setText(entryTexts[idx]);
         // Gives the first field initial focus, matching the starting selectedIndex of 0.
         if (idx == 0) {
            items[idx].focused = intTable[4] != 0;
         }
      }
      // The action bar reports back to this screen as its Callback, so its commands reach accept.
      actionBar = new ActionBar(GameText.menuIcon, this, intTable[4], null);
   }

   /**
    * Advances the shared scroll tick, every field, and the scroller once per frame. The scroller
    * may override selectedIndex.
    */
   @Override
   public final void onTick() {
      super.onTick();
      // Navigator.scrollTick is shared and counts up by 1. Once it exceeds screenWidth*3 + 100 it
      // restarts at 100, not at 0. For example, with a width of 240 it wraps after passing 820.
      if ((Navigator.scrollTick = Navigator.scrollTick + intTable[4]) > MainCanvas.screenWidth * intTable[8] + intTable[69]) {
         Navigator.scrollTick = intTable[69];
      }

      // Each field ticks whether or not it is focused.
      for (int idx = intTable[2]; idx < items.length; ++idx) {
         items[idx].tick();
      }

      new ScrollState();
      ScrollState state;
      // The scroller's page is taken as the selection only while it is tracking or overscrolled.
      // Otherwise selectedIndex keeps the value handleInput or a pointer tap gave it.
      if ((state = scroller.computeScroll()).tracking || state.overscrolled) {
         // The page is narrowed through byte, so values outside −128 to 127 wrap before they are
         // stored.
         selectedIndex = (byte)state.page;
      }

      // Fling motion advances only after the state has been read, so this frame's selection uses
      // the position from before the step.
      scroller.stepFling();
      // A page of −1 (intTable[125]) clears focus from every field. Other values leave focus as it
      // was.
      if (selectedIndex == intTable[125]) {
         for (int idx = intTable[2]; idx < items.length; ++idx) {
            items[idx].focused = intTable[2] != 0;
         }
      }

   }

   /**
    * The superclass sees the key first, then each field whose focused flag is set receives the
    * same key code.
    */
   @Override
   public final void onKeyEvent(int keyCode) {
      super.onKeyEvent(keyCode);

      for (int idx = intTable[2]; idx < items.length; ++idx) {
         if (items[idx].focused) {
            items[idx].handleKey(keyCode);
         }
      }

   }

   /**
    * Key 2 moves the cursor back and key 8 moves it forward, wrapping within 0 to
    * entryNames.length. The method refocuses fields, checks pointer taps, lets the superclass
    * handle input, and finally clears pressed keys.
    */
   @Override
   public final void handleInput() {
      if (MainCanvas.keysPressed[intTable[6]]) {
         --selectedIndex;
         // Wrapping back from 0 lands on entryNames.length (8), one past the last title, so nine
         // positions are cycled.
         if (selectedIndex < 0) {
            selectedIndex = entryNames.length;
         }

         // Scrolls so the selected row starts at index × cellSize. For index 3 that is three cells
         // down.
         scroller.setPosition(selectedIndex * scroller.cellSize);
      } else if (MainCanvas.keysPressed[intTable[1]]) {
         ++selectedIndex;
         // Going forward from 8 wraps to 0, the same nine-position range as moving back.
         if (selectedIndex > entryNames.length) {
            selectedIndex = intTable[2];
         }

         scroller.setPosition(selectedIndex * scroller.cellSize);
      }

      // This test still sees the key, because nothing has cleared keysPressed since the branches
      // above. Clearing it earlier would skip the refocus.
      if (MainCanvas.keysPressed[intTable[6]] || MainCanvas.keysPressed[intTable[1]]) {
         // Clears the keys right away so the superclass call further down does not act on the same
         // press.
         MainCanvas.clearKeysPressed();

         for (int idx = intTable[2]; idx < items.length; ++idx) {
            items[idx].focused = intTable[2] != 0;
         }

         // Only indices below 7 have a field. At 7 or 8 every field stays unfocused, so typed keys
         // reach no field.
         if (selectedIndex < items.length) {
            items[selectedIndex].focused = intTable[4] != 0;
         }

         scroller.setPosition(selectedIndex * scroller.cellSize);
      }

      // A pointer release inside the panel selects the field under it. When several rectangles
      // match, the highest index wins because the loop keeps overwriting. This path sets
      // selectedIndex only and leaves the focus flags untouched.
      if (MainCanvas.isPointerInRect(panelX, panelY, panelWidth, panelHeight) && MainCanvas.released) {
         for (int idx = intTable[2]; idx < items.length; ++idx) {
            if (MainCanvas.isPointerInRect(items[idx].left, items[idx].top, items[idx].width, items[idx].height)) {
               selectedIndex = idx;
            }
         }
      }

      // Runs after this screen's own handling so the action bar and superclass logic see the
      // updated selection.
      super.handleInput();
      // Clears the keys a second time so a press never carries into the next frame.
      MainCanvas.clearKeysPressed();
   }

   /**
    * Draw order matters: clear, background, panel, title, then the scrolled list and fields, and
    * the superclass last so the action bar sits on top.
    */
   @Override
   public final void paint(RenderContext context) {
      // Fills the whole screen with colour 0 before the background, so nothing from the last frame
      // shows through.
      context.setColor(intTable[2]);
      context.fillRectScaled(intTable[2], intTable[2], MainCanvas.screenWidth, MainCanvas.screenHeight);
      MainCanvas.paintBackground(context);
      PanelPainter.drawPanelBorder(panelX, panelY, panelWidth, panelHeight, context);
      // The screen title is drawn centered on tileWidth, 10 below the panel top, outside the
      // scrolled area.
      GameFont.titleFont.drawString(context, GameText.menuIcon, MainCanvas.tileWidth, panelY + intTable[17], intTable[6]);
      // Sets up the scroller on every frame with 8 rows of 50 in the panel area below a 25-pixel
      // header. The row count is entryNames.length, not items.length.
      scroller.configure(entryNames.length, intTable[85], panelX, panelY + intTable[41], panelWidth, panelHeight - intTable[41], intTable[4] != 0, intTable[2]);
      // Limits drawing to the same area below the header, so the rows drawn next scroll within the
      // panel.
      scroller.applyToCanvasBounds(context, panelX, panelY + intTable[41], panelWidth, panelHeight - intTable[41]);

      for (int idx = intTable[2]; idx < entryNames.length; ++idx) {
         // Every title except the last uses normalFont. The final title, which has no field, uses
         // GameFont.brick.
         if (idx != entryNames.length - intTable[4]) {
            // The baseline is the row top minus 13. For example, row 0 is drawn at 37, above its
            // field at 50.
            GameFont.normalFont.drawString(context, entryNames[idx], MainCanvas.tileWidth, (idx + intTable[4]) * intTable[85] - intTable[20], intTable[6]);
         } else {
            GameFont.brick.drawString(context, entryNames[idx], MainCanvas.tileWidth, (idx + intTable[4]) * intTable[85] - intTable[20], intTable[6]);
         }
      }

      // Fields paint after the titles, so where a field covers a caption the field shows on top.
      for (int idx = intTable[2]; idx < items.length; ++idx) {
         items[idx].paintInline(context);
      }

      super.paint(context);
   }

   /**
    * Resets the scroller each time the screen is shown, so a past fling or offset does not carry
    * over.
    */
   @Override
   public final void activate() {
      super.activate();
      scroller.resetState();
   }

   /**
    * Only command 1 does anything; other commands are ignored.
    */
   @Override
   public final void accept(int command, Object source) {
      switch(command) {
      case 1:
         // Sends the text of fields 0 to 6 in order. This depends on items having at least seven
         // entries.
         FormSubmitter.getInstance().sendSevenStrings(items[intTable[2]].getText(), items[intTable[4]].getText(), items[intTable[6]].getText(), items[intTable[8]].getText(), items[intTable[10]].getText(), items[intTable[11]].getText(), items[intTable[13]].getText());
         // Clears the canvas's suspended flag before leaving.
         MainCanvas.wasSuspended = intTable[2] != 0;
         // Returns to the previous screen after the texts have been handed to FormSubmitter.
         Navigator.getInstance().goBack();
         return;
      default:
      }
   }

   /**
    * Called only from the static initializer in this class.
    */
   public static void cinitclone() {
        buildIntTable();
    }

  // Fills the constant table used throughout this class.
  private static void buildIntTable() {
        // The table has 126 entries, so valid indices are 0 to 125; the highest index used
        // anywhere in the class is 125.
        intTable = new int[126];
        // Each entry comes from XOR, shifts and string lengths. For example, 0x32 ^ 0x35 is 7, the
        // field count.
        intTable[0] = 0x32 ^ 0x35;
        // " ".length() is 1 and "   ".length() is 3, so this is 1 << 3, which is 8, the title
        // count.
        intTable[1] = " ".length() << "   ".length();
        // 0x2f ^ 0x76 and 0x5c ^ 5 are both 0x59, and 0x59 & ~0x59 is 0. Index 2 is the zero used
        // for loop starts and false flags.
        intTable[2] = (0x2f ^ 0x76) & ~(0x5c ^ 5);
        intTable[3] = (0xa1 ^ 0xa8) << " ".length();
        // Entry 4 is 1, used for true flags, the row offset and the increment of scrollTick.
        intTable[4] = " ".length();
        intTable[5] = (0x23 ^ 0x2a) << "   ".length();
        // Entry 6 is 1 << 1, which is 2, the key index for moving back and the text anchor passed
        // to drawString.
        intTable[6] = " ".length() << " ".length();
        intTable[7] = (0x4f ^ 0x40) << " ".length();
        // Entry 8 is 3, the field input mode, and with 100 it sets the scrollTick limit.
        intTable[8] = "   ".length();
        intTable[9] = -(0xa0 ^ 0x93);
        intTable[10] = " ".length() << (" ".length() << " ".length());
        intTable[11] = 0x38 ^ 0x3d;
        intTable[12] = " ".length() << (0xb2 ^ 0xb7);
        intTable[13] = "   ".length() << " ".length();
        intTable[14] = (0x57 ^ 0x6c) << " ".length();
        intTable[15] = 0x95 ^ 0x9c;
        intTable[16] = -(0x12 ^ 0x32);
        intTable[17] = (0x72 ^ 0x77) << " ".length();
        intTable[18] = 0x40 ^ 0x4b;
        intTable[19] = "   ".length() << (" ".length() << " ".length());
        intTable[20] = 0xa8 ^ 0xa5;
        intTable[21] = (0x9f ^ 0x82) << (" ".length() << " ".length());
        intTable[22] = (0x11 ^ 0x16) << " ".length();
        intTable[23] = 0x75 ^ 0x7a;
        intTable[24] = -(0xc ^ 0x1a);
        intTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        intTable[26] = 8 ^ 0x19;
        intTable[27] = (0x62 ^ 0x55) << " ".length();
        intTable[28] = (0x87 ^ 0x94) << " ".length();
        intTable[29] = (2 ^ 0x25) << " ".length();
        intTable[30] = 0x17 ^ 0x70;
        intTable[31] = 0x7d ^ 4;
        intTable[32] = 0x10 ^ 0x3d;
        intTable[33] = (0x2d ^ 0x20) << "   ".length();
        intTable[34] = -(0x6d ^ 0x72);
        intTable[35] = 0x41 ^ 0x52;
        intTable[36] = (0x95 ^ 0x90) << (" ".length() << " ".length());
        intTable[37] = 0xa4 ^ 0xb1;
        intTable[38] = (0x68 ^ 0x63) << " ".length();
        intTable[39] = 0x4b ^ 0x5c;
        intTable[40] = "   ".length() << "   ".length();
        intTable[41] = 0x52 ^ 0x4b;
        intTable[42] = (1 ^ 0xc) << " ".length();
        intTable[43] = 0xb ^ 0x10;
        intTable[44] = 0x76 ^ 0x1b;
        intTable[45] = (0xc5 ^ 0xc2) << (" ".length() << " ".length());
        intTable[46] = 0x30 ^ 0x2d;
        intTable[47] = 0xad ^ 0xb2;
        intTable[48] = 0xd9 ^ 0xaa;
        intTable[49] = 0xaf ^ 0x8e;
        intTable[50] = 0xd9 ^ 0xb0;
        intTable[51] = (0x41 ^ 0x50) << " ".length();
        intTable[52] = 0x6e ^ 0x4d;
        intTable[53] = (0xbc ^ 0xb5) << (" ".length() << " ".length());
        intTable[54] = 0x5a ^ 0x7f;
        intTable[55] = -(0x14 ^ 0x21);
        intTable[56] = 0x26 ^ 0x47;
        intTable[57] = 0x4c ^ 0x2f;
        intTable[58] = -(0x52 ^ 0x65);
        intTable[59] = -(0xe ^ 0x5e);
        intTable[60] = -(0x5f ^ 0x7c);
        intTable[61] = (0x19 ^ 0x20) << " ".length();
        intTable[62] = -(0xb0 ^ 0xb6);
        intTable[63] = 0x87 ^ 0xc4;
        intTable[64] = 0x5f ^ 0x12;
        intTable[65] = (0x22 ^ 0x33) << (" ".length() << " ".length());
        intTable[66] = (0x7c ^ 0x79) << "   ".length();
        intTable[67] = -(0x34 ^ 0x6f);
        intTable[68] = (0x4e ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
        // 0x66 ^ 0x7f is 0x19, which is 25, and 25 << 2 is 100: half the panel width and the
        // scrollTick restart value.
        intTable[69] = (0x66 ^ 0x7f) << (" ".length() << " ".length());
        intTable[70] = 0xa6 ^ 0x81;
        intTable[71] = 0x81 ^ 0xa8;
        intTable[72] = -(0x7c ^ 0x23);
        intTable[73] = (0x7d ^ 0x76) << "   ".length();
        intTable[74] = 0x64 ^ 0x37;
        intTable[75] = -(0xb7 ^ 0x98);
        intTable[76] = -(0xad ^ 0x94);
        intTable[77] = 0x1e ^ 0x71;
        intTable[78] = (0x42 ^ 0x49) << (" ".length() << " ".length());
        intTable[79] = (0x5f ^ 0x4a) << " ".length();
        intTable[80] = 9 ^ 0x22;
        intTable[81] = (0x7b ^ 0x6c) << " ".length();
        intTable[82] = 0x41 ^ 0x6e;
        intTable[83] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        intTable[84] = 0xf2 ^ 0xc3;
        // 25 << 1 is 50, the row pitch used for field tops, title baselines and scroller setup.
        intTable[85] = (0x4d ^ 0x54) << " ".length();
        intTable[86] = 0x1d ^ 0x2e;
        intTable[87] = (0x2b ^ 0x26) << (" ".length() << " ".length());
        intTable[88] = 0xf6 ^ 0xc3;
        intTable[89] = (0x21 ^ 0x3a) << " ".length();
        intTable[90] = 0x55 ^ 0x62;
        intTable[91] = (0x8e ^ 0x89) << "   ".length();
        intTable[92] = 0x78 ^ 0x41;
        intTable[93] = (0xdb ^ 0xc6) << " ".length();
        intTable[94] = 0x19 ^ 0x22;
        intTable[95] = (0x68 ^ 0x67) << (" ".length() << " ".length());
        intTable[96] = 0x94 ^ 0xa9;
        intTable[97] = (0x22 ^ 0x3d) << " ".length();
        intTable[98] = 0x2f ^ 0x10;
        intTable[99] = " ".length() << ("   ".length() << " ".length());
        intTable[100] = 0xc8 ^ 0x89;
        intTable[101] = (0xbf ^ 0x9e) << " ".length();
        intTable[102] = -(0x12 ^ 1);
        intTable[103] = 0x73 ^ 0x36;
        intTable[104] = (0x3e ^ 0x1d) << " ".length();
        intTable[105] = 0x65 ^ 0x22;
        intTable[106] = 0x62 ^ 0x2b;
        intTable[107] = (0x64 ^ 0x41) << " ".length();
        intTable[108] = 0x67 ^ 0x2c;
        intTable[109] = -(0x67 ^ 0x26);
        intTable[110] = (0xa6 ^ 0xb5) << (" ".length() << " ".length());
        intTable[111] = 0xec ^ 0x99;
        intTable[112] = 0x35 ^ 0x7a;
        intTable[113] = (0xc2 ^ 0xc7) << (" ".length() << (" ".length() << " ".length()));
        intTable[114] = 0xec ^ 0xbd;
        intTable[115] = (0x7a ^ 0x53) << " ".length();
        intTable[116] = -(0x51 ^ 0x5c);
        intTable[117] = (0xb3 ^ 0xa6) << (" ".length() << " ".length());
        intTable[118] = 0x1c ^ 0x49;
        intTable[119] = (0xb0 ^ 0x9b) << " ".length();
        intTable[120] = 0xfd ^ 0xaa;
        intTable[121] = -(0x28 ^ 0xd);
        intTable[122] = -(0x7a ^ 0x51);
        intTable[123] = -(0xb4 ^ 0x89);
        // 0x19 << 3 is 200, the panel width.
        intTable[124] = (6 ^ 0x1f) << "   ".length();
        // Entry 125 is −1, the page value in onTick that clears focus from every field.
        intTable[125] = -" ".length();
     }

     /**
      * Drops the shared instance and the table. After this, any method or new instance that reads
      * intTable throws NullPointerException, so call it only when the class will no longer be
      * used.
      */
     public static void clears() {
        instance = null;
        intTable = null;
     }
}
