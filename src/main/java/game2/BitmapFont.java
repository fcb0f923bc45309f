/*
 * Renders text from a glyph sheet: each instance maps the characters of a charset string to
 * rectangles read from a binary glyph-table resource, then measures, draws, shadows and word-wraps
 * strings using those rectangles. Class initialization fills a shared integer table, turns byte
 * arrays into strings through StringDecoder.decodePairs, and builds twenty shared font instances
 * held in public static fields. The constructor loads the sheet through GameScreen2.loadImage and
 * then reads a glyph count followed by four shorts per glyph. drawString, drawStringWithShadow and
 * wrapText all rely on getStringWidth and on one per-glyph advance of width plus spacing, so
 * measured and drawn widths agree. clears nulls the static state, including the table that the
 * instance methods index.
 */
package game2;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BitmapFont {

   /**
    * Extra horizontal advance added after every glyph when measuring, drawing and wrapping. It is
    * zero for most shared fonts and lookupTable[541], minus one, for fifteenthType, where each
    * glyph overlaps its neighbour by a pixel.
    */
   private int level;

   /**
    * Value returned by getLineHeight: the height entry of the last glyph row read from the table.
    * It describes the whole font only when all glyphs share one height, and it stays zero when the
    * table could not be read.
    */
   private int cost;

   /**
    * Glyph sheet that the draw methods crop from. loadImage sets it and releaseImage clears it.
    * drawStringWithShadow also reads it from the other instance passed in as the shadow font.
    */
   private Image icon;

   /**
    * Characters in glyph order: a character's position here is its row in frames. Characters not
    * found fall back to row 0 in every measuring and drawing method.
    */
   private String charset;

   // one entry per glyph: x, y, width and height in the glyph image
   private int[][] frames;

   /**
    * Charset string decoded once in initConstants and handed to each of the first fifteen shared
    * fonts. clears resets it to null.
    */
   private static String pendingKey;

   /**
    * The twenty shared fonts from here down are built in declaration order by initConstants and
    * nulled by clears. The first fifteen take pendingKey as their charset, and the last five
    * decode a charset of their own.
    */
   public static BitmapFont defaultFont;

   public static BitmapFont secondType;

   public static BitmapFont slotC;

   public static BitmapFont fourthType;

   public static BitmapFont fifthType;

   public static BitmapFont sixthType;

   public static BitmapFont seventhType;

   public static BitmapFont eighthType;

   public static BitmapFont ninthType;

   public static BitmapFont slotJ;

   public static BitmapFont eleventhType;

   public static BitmapFont slotL;

   public static BitmapFont slotM;

   public static BitmapFont fourteenthType;

   /**
    * The only shared font built with a non-zero glyph spacing, lookupTable[541], which is minus
    * one.
    */
   public static BitmapFont fifteenthType;

   /**
    * The first of the five fonts whose charset comes from its own decoded byte array rather than
    * from pendingKey.
    */
   public static BitmapFont sixteenthType;

   public static BitmapFont seventeenthType;

   public static BitmapFont eighteenthType;

   public static BitmapFont nineteenthType;

   public static BitmapFont slotT;

   /**
    * Resource name passed to GameScreen2.loadImage. It is kept so that loadImage can fetch the
    * sheet again after releaseImage.
    */
   private String imageName;

   /**
    * The 542 integer constants filled by initTable. The array sizes, indices, offsets and byte
    * values used throughout this class are read from here, so the table must be filled before any
    * other static or instance code runs. clears sets it to null.
    */
   private static int[] lookupTable;

   static {
      Static.regClass(76);
      // Class initialization builds every shared font. The first use of BitmapFont therefore
      // triggers the image loads and glyph-table reads for all twenty. An exception escaping
      // initConstants aborts class initialization.
      initConstants();
   }

   // Decodes the encoded strings and builds the shared font instances.
   public static void initConstants() {
      // initTable must run first: the next line sizes encodedKey from lookupTable[0], and every
      // assignment below indexes the table.
      initTable();
      // Each following assignment stores one table value at one table-chosen position; positions
      // never assigned keep Java's default of zero. The array length must exceed every position
      // written into it, or an ArrayIndexOutOfBoundsException ends class initialization. The same
      // holds for every blob array below.
      byte[] encodedKey = new byte[lookupTable[0]];
      encodedKey[lookupTable[1]] = (byte) lookupTable[1];
      encodedKey[lookupTable[2]] = (byte) lookupTable[3];
      encodedKey[lookupTable[4]] = (byte) lookupTable[1];
      encodedKey[lookupTable[5]] = (byte) lookupTable[6];
      encodedKey[lookupTable[7]] = (byte) lookupTable[1];
      encodedKey[lookupTable[8]] = (byte) lookupTable[9];
      encodedKey[lookupTable[10]] = (byte) lookupTable[1];
      encodedKey[lookupTable[11]] = (byte) lookupTable[12];
      encodedKey[lookupTable[13]] = (byte) lookupTable[1];
      encodedKey[lookupTable[14]] = (byte) lookupTable[15];
      encodedKey[lookupTable[16]] = (byte) lookupTable[1];
      encodedKey[lookupTable[17]] = (byte) lookupTable[18];
      encodedKey[lookupTable[19]] = (byte) lookupTable[1];
      encodedKey[lookupTable[20]] = (byte) lookupTable[21];
      encodedKey[lookupTable[22]] = (byte) lookupTable[1];
      encodedKey[lookupTable[23]] = (byte) lookupTable[24];
      encodedKey[lookupTable[25]] = (byte) lookupTable[1];
      encodedKey[lookupTable[26]] = (byte) lookupTable[27];
      encodedKey[lookupTable[28]] = (byte) lookupTable[1];
      encodedKey[lookupTable[29]] = (byte) lookupTable[30];
      encodedKey[lookupTable[31]] = (byte) lookupTable[1];
      encodedKey[lookupTable[32]] = (byte) lookupTable[33];
      encodedKey[lookupTable[34]] = (byte) lookupTable[1];
      encodedKey[lookupTable[35]] = (byte) lookupTable[36];
      encodedKey[lookupTable[37]] = (byte) lookupTable[1];
      encodedKey[lookupTable[38]] = (byte) lookupTable[39];
      encodedKey[lookupTable[40]] = (byte) lookupTable[1];
      encodedKey[lookupTable[41]] = (byte) lookupTable[42];
      encodedKey[lookupTable[43]] = (byte) lookupTable[1];
      encodedKey[lookupTable[44]] = (byte) lookupTable[45];
      encodedKey[lookupTable[46]] = (byte) lookupTable[1];
      encodedKey[lookupTable[47]] = (byte) lookupTable[48];
      encodedKey[lookupTable[3]] = (byte) lookupTable[1];
      encodedKey[lookupTable[49]] = (byte) lookupTable[50];
      encodedKey[lookupTable[51]] = (byte) lookupTable[1];
      encodedKey[lookupTable[52]] = (byte) lookupTable[53];
      encodedKey[lookupTable[54]] = (byte) lookupTable[1];
      encodedKey[lookupTable[55]] = (byte) lookupTable[56];
      encodedKey[lookupTable[57]] = (byte) lookupTable[1];
      encodedKey[lookupTable[48]] = (byte) lookupTable[58];
      encodedKey[lookupTable[59]] = (byte) lookupTable[1];
      encodedKey[lookupTable[60]] = (byte) lookupTable[61];
      encodedKey[lookupTable[42]] = (byte) lookupTable[1];
      encodedKey[lookupTable[36]] = (byte) lookupTable[62];
      encodedKey[lookupTable[58]] = (byte) lookupTable[1];
      encodedKey[lookupTable[39]] = (byte) lookupTable[63];
      encodedKey[lookupTable[56]] = (byte) lookupTable[1];
      encodedKey[lookupTable[63]] = (byte) lookupTable[64];
      encodedKey[lookupTable[6]] = (byte) lookupTable[1];
      encodedKey[lookupTable[9]] = (byte) lookupTable[65];
      encodedKey[lookupTable[12]] = (byte) lookupTable[1];
      encodedKey[lookupTable[15]] = (byte) lookupTable[66];
      encodedKey[lookupTable[18]] = (byte) lookupTable[1];
      encodedKey[lookupTable[21]] = (byte) lookupTable[67];
      encodedKey[lookupTable[24]] = (byte) lookupTable[1];
      encodedKey[lookupTable[27]] = (byte) lookupTable[49];
      encodedKey[lookupTable[30]] = (byte) lookupTable[1];
      encodedKey[lookupTable[33]] = (byte) lookupTable[68];
      encodedKey[lookupTable[69]] = (byte) lookupTable[1];
      encodedKey[lookupTable[70]] = (byte) lookupTable[52];
      encodedKey[lookupTable[61]] = (byte) lookupTable[1];
      encodedKey[lookupTable[45]] = (byte) lookupTable[54];
      encodedKey[lookupTable[62]] = (byte) lookupTable[1];
      encodedKey[lookupTable[53]] = (byte) lookupTable[55];
      encodedKey[lookupTable[68]] = (byte) lookupTable[1];
      encodedKey[lookupTable[71]] = (byte) lookupTable[72];
      encodedKey[lookupTable[73]] = (byte) lookupTable[1];
      encodedKey[lookupTable[74]] = (byte) lookupTable[57];
      encodedKey[lookupTable[75]] = (byte) lookupTable[1];
      encodedKey[lookupTable[76]] = (byte) lookupTable[42];
      encodedKey[lookupTable[77]] = (byte) lookupTable[1];
      encodedKey[lookupTable[78]] = (byte) lookupTable[59];
      encodedKey[lookupTable[79]] = (byte) lookupTable[1];
      encodedKey[lookupTable[80]] = (byte) lookupTable[60];
      encodedKey[lookupTable[81]] = (byte) lookupTable[1];
      encodedKey[lookupTable[82]] = (byte) lookupTable[69];
      encodedKey[lookupTable[83]] = (byte) lookupTable[1];
      encodedKey[lookupTable[84]] = (byte) lookupTable[85];
      encodedKey[lookupTable[86]] = (byte) lookupTable[1];
      encodedKey[lookupTable[87]] = (byte) lookupTable[88];
      encodedKey[lookupTable[89]] = (byte) lookupTable[1];
      encodedKey[lookupTable[90]] = (byte) lookupTable[91];
      encodedKey[lookupTable[92]] = (byte) lookupTable[46];
      encodedKey[lookupTable[93]] = (byte) lookupTable[94];
      encodedKey[lookupTable[95]] = (byte) lookupTable[1];
      encodedKey[lookupTable[96]] = (byte) lookupTable[97];
      encodedKey[lookupTable[98]] = (byte) lookupTable[46];
      encodedKey[lookupTable[99]] = (byte) lookupTable[100];
      encodedKey[lookupTable[101]] = (byte) lookupTable[1];
      encodedKey[lookupTable[102]] = (byte) lookupTable[103];
      encodedKey[lookupTable[104]] = (byte) lookupTable[46];
      encodedKey[lookupTable[64]] = (byte) lookupTable[105];
      encodedKey[lookupTable[106]] = (byte) lookupTable[46];
      encodedKey[lookupTable[65]] = (byte) lookupTable[107];
      encodedKey[lookupTable[72]] = (byte) lookupTable[46];
      encodedKey[lookupTable[50]] = (byte) lookupTable[108];
      encodedKey[lookupTable[109]] = (byte) lookupTable[46];
      encodedKey[lookupTable[85]] = (byte) lookupTable[110];
      encodedKey[lookupTable[111]] = (byte) lookupTable[46];
      encodedKey[lookupTable[112]] = (byte) lookupTable[113];
      encodedKey[lookupTable[114]] = (byte) lookupTable[2];
      encodedKey[lookupTable[115]] = (byte) lookupTable[5];
      encodedKey[lookupTable[116]] = (byte) lookupTable[46];
      encodedKey[lookupTable[117]] = (byte) lookupTable[118];
      encodedKey[lookupTable[119]] = (byte) lookupTable[46];
      encodedKey[lookupTable[120]] = (byte) lookupTable[121];
      encodedKey[lookupTable[122]] = (byte) lookupTable[46];
      encodedKey[lookupTable[123]] = (byte) lookupTable[124];
      encodedKey[lookupTable[125]] = (byte) lookupTable[46];
      encodedKey[lookupTable[126]] = (byte) lookupTable[127];
      encodedKey[lookupTable[128]] = (byte) lookupTable[46];
      encodedKey[lookupTable[129]] = (byte) lookupTable[130];
      encodedKey[lookupTable[131]] = (byte) lookupTable[1];
      encodedKey[lookupTable[132]] = (byte) lookupTable[111];
      encodedKey[lookupTable[133]] = (byte) lookupTable[1];
      encodedKey[lookupTable[134]] = (byte) lookupTable[112];
      encodedKey[lookupTable[135]] = (byte) lookupTable[1];
      encodedKey[lookupTable[136]] = (byte) lookupTable[114];
      encodedKey[lookupTable[137]] = (byte) lookupTable[2];
      encodedKey[lookupTable[138]] = (byte) lookupTable[26];
      encodedKey[lookupTable[139]] = (byte) lookupTable[1];
      encodedKey[lookupTable[140]] = (byte) lookupTable[115];
      encodedKey[lookupTable[141]] = (byte) lookupTable[1];
      encodedKey[lookupTable[66]] = (byte) lookupTable[142];
      encodedKey[lookupTable[143]] = (byte) lookupTable[1];
      encodedKey[lookupTable[67]] = (byte) lookupTable[144];
      encodedKey[lookupTable[145]] = (byte) lookupTable[46];
      encodedKey[lookupTable[146]] = (byte) lookupTable[147];
      encodedKey[lookupTable[148]] = (byte) lookupTable[46];
      encodedKey[lookupTable[149]] = (byte) lookupTable[150];
      encodedKey[lookupTable[151]] = (byte) lookupTable[46];
      encodedKey[lookupTable[152]] = (byte) lookupTable[153];
      encodedKey[lookupTable[154]] = (byte) lookupTable[1];
      encodedKey[lookupTable[155]] = (byte) lookupTable[156];
      encodedKey[lookupTable[157]] = (byte) lookupTable[46];
      encodedKey[lookupTable[158]] = (byte) lookupTable[159];
      encodedKey[lookupTable[160]] = (byte) lookupTable[46];
      encodedKey[lookupTable[161]] = (byte) lookupTable[162];
      encodedKey[lookupTable[163]] = (byte) lookupTable[46];
      encodedKey[lookupTable[164]] = (byte) lookupTable[165];
      encodedKey[lookupTable[166]] = (byte) lookupTable[46];
      encodedKey[lookupTable[167]] = (byte) lookupTable[168];
      encodedKey[lookupTable[169]] = (byte) lookupTable[46];
      encodedKey[lookupTable[170]] = (byte) lookupTable[171];
      encodedKey[lookupTable[172]] = (byte) lookupTable[1];
      encodedKey[lookupTable[173]] = (byte) lookupTable[116];
      encodedKey[lookupTable[174]] = (byte) lookupTable[1];
      encodedKey[lookupTable[175]] = (byte) lookupTable[117];
      encodedKey[lookupTable[176]] = (byte) lookupTable[1];
      encodedKey[lookupTable[177]] = (byte) lookupTable[119];
      encodedKey[lookupTable[178]] = (byte) lookupTable[1];
      encodedKey[lookupTable[179]] = (byte) lookupTable[120];
      encodedKey[lookupTable[180]] = (byte) lookupTable[1];
      encodedKey[lookupTable[181]] = (byte) lookupTable[182];
      encodedKey[lookupTable[183]] = (byte) lookupTable[1];
      encodedKey[lookupTable[184]] = (byte) lookupTable[185];
      encodedKey[lookupTable[186]] = (byte) lookupTable[46];
      encodedKey[lookupTable[187]] = (byte) lookupTable[188];
      encodedKey[lookupTable[189]] = (byte) lookupTable[2];
      encodedKey[lookupTable[190]] = (byte) lookupTable[60];
      encodedKey[lookupTable[191]] = (byte) lookupTable[46];
      encodedKey[lookupTable[192]] = (byte) lookupTable[193];
      encodedKey[lookupTable[194]] = (byte) lookupTable[1];
      encodedKey[lookupTable[195]] = (byte) lookupTable[122];
      encodedKey[lookupTable[196]] = (byte) lookupTable[1];
      encodedKey[lookupTable[197]] = (byte) lookupTable[123];
      encodedKey[lookupTable[198]] = (byte) lookupTable[1];
      encodedKey[lookupTable[199]] = (byte) lookupTable[125];
      encodedKey[lookupTable[200]] = (byte) lookupTable[1];
      encodedKey[lookupTable[201]] = (byte) lookupTable[126];
      encodedKey[lookupTable[202]] = (byte) lookupTable[1];
      encodedKey[lookupTable[203]] = (byte) lookupTable[128];
      encodedKey[lookupTable[204]] = (byte) lookupTable[1];
      encodedKey[lookupTable[205]] = (byte) lookupTable[129];
      encodedKey[lookupTable[206]] = (byte) lookupTable[1];
      encodedKey[lookupTable[207]] = (byte) lookupTable[208];
      encodedKey[lookupTable[209]] = (byte) lookupTable[1];
      encodedKey[lookupTable[210]] = (byte) lookupTable[211];
      encodedKey[lookupTable[212]] = (byte) lookupTable[46];
      encodedKey[lookupTable[213]] = (byte) lookupTable[214];
      encodedKey[lookupTable[215]] = (byte) lookupTable[1];
      encodedKey[lookupTable[216]] = (byte) lookupTable[217];
      encodedKey[lookupTable[218]] = (byte) lookupTable[46];
      encodedKey[lookupTable[219]] = (byte) lookupTable[220];
      encodedKey[lookupTable[221]] = (byte) lookupTable[1];
      encodedKey[lookupTable[222]] = (byte) lookupTable[223];
      encodedKey[lookupTable[224]] = (byte) lookupTable[46];
      encodedKey[lookupTable[225]] = (byte) lookupTable[226];
      encodedKey[lookupTable[227]] = (byte) lookupTable[46];
      encodedKey[lookupTable[228]] = (byte) lookupTable[229];
      encodedKey[lookupTable[230]] = (byte) lookupTable[46];
      encodedKey[lookupTable[231]] = (byte) lookupTable[232];
      encodedKey[lookupTable[233]] = (byte) lookupTable[46];
      encodedKey[lookupTable[234]] = (byte) lookupTable[235];
      encodedKey[lookupTable[236]] = (byte) lookupTable[46];
      encodedKey[lookupTable[237]] = (byte) lookupTable[238];
      encodedKey[lookupTable[239]] = (byte) lookupTable[2];
      encodedKey[lookupTable[240]] = (byte) lookupTable[100];
      encodedKey[lookupTable[241]] = (byte) lookupTable[46];
      encodedKey[lookupTable[242]] = (byte) lookupTable[243];
      encodedKey[lookupTable[244]] = (byte) lookupTable[46];
      encodedKey[lookupTable[245]] = (byte) lookupTable[246];
      encodedKey[lookupTable[247]] = (byte) lookupTable[46];
      encodedKey[lookupTable[248]] = (byte) lookupTable[249];
      encodedKey[lookupTable[250]] = (byte) lookupTable[46];
      encodedKey[lookupTable[251]] = (byte) lookupTable[88];
      encodedKey[lookupTable[252]] = (byte) lookupTable[46];
      encodedKey[lookupTable[253]] = (byte) lookupTable[97];
      encodedKey[lookupTable[254]] = (byte) lookupTable[1];
      encodedKey[lookupTable[255]] = (byte) lookupTable[131];
      encodedKey[lookupTable[256]] = (byte) lookupTable[1];
      encodedKey[lookupTable[257]] = (byte) lookupTable[132];
      encodedKey[lookupTable[258]] = (byte) lookupTable[1];
      encodedKey[lookupTable[259]] = (byte) lookupTable[133];
      encodedKey[lookupTable[260]] = (byte) lookupTable[1];
      encodedKey[lookupTable[261]] = (byte) lookupTable[134];
      encodedKey[lookupTable[262]] = (byte) lookupTable[1];
      encodedKey[lookupTable[263]] = (byte) lookupTable[135];
      encodedKey[lookupTable[264]] = (byte) lookupTable[1];
      encodedKey[lookupTable[265]] = (byte) lookupTable[136];
      encodedKey[lookupTable[266]] = (byte) lookupTable[1];
      encodedKey[lookupTable[267]] = (byte) lookupTable[268];
      encodedKey[lookupTable[269]] = (byte) lookupTable[1];
      encodedKey[lookupTable[270]] = (byte) lookupTable[271];
      encodedKey[lookupTable[272]] = (byte) lookupTable[46];
      encodedKey[lookupTable[273]] = (byte) lookupTable[274];
      encodedKey[lookupTable[275]] = (byte) lookupTable[2];
      encodedKey[lookupTable[276]] = (byte) lookupTable[120];
      encodedKey[lookupTable[277]] = (byte) lookupTable[46];
      encodedKey[lookupTable[278]] = (byte) lookupTable[279];
      encodedKey[lookupTable[280]] = (byte) lookupTable[2];
      encodedKey[lookupTable[281]] = (byte) lookupTable[282];
      encodedKey[lookupTable[283]] = (byte) lookupTable[46];
      encodedKey[lookupTable[284]] = (byte) lookupTable[142];
      encodedKey[lookupTable[285]] = (byte) lookupTable[46];
      encodedKey[lookupTable[286]] = (byte) lookupTable[287];
      encodedKey[lookupTable[288]] = (byte) lookupTable[46];
      encodedKey[lookupTable[289]] = (byte) lookupTable[182];
      encodedKey[lookupTable[290]] = (byte) lookupTable[46];
      encodedKey[lookupTable[291]] = (byte) lookupTable[292];
      encodedKey[lookupTable[293]] = (byte) lookupTable[46];
      encodedKey[lookupTable[294]] = (byte) lookupTable[295];
      encodedKey[lookupTable[296]] = (byte) lookupTable[1];
      encodedKey[lookupTable[297]] = (byte) lookupTable[137];
      encodedKey[lookupTable[298]] = (byte) lookupTable[1];
      encodedKey[lookupTable[299]] = (byte) lookupTable[139];
      encodedKey[lookupTable[300]] = (byte) lookupTable[1];
      encodedKey[lookupTable[301]] = (byte) lookupTable[140];
      encodedKey[lookupTable[302]] = (byte) lookupTable[1];
      encodedKey[lookupTable[303]] = (byte) lookupTable[304];
      encodedKey[lookupTable[305]] = (byte) lookupTable[46];
      encodedKey[lookupTable[306]] = (byte) lookupTable[208];
      encodedKey[lookupTable[307]] = (byte) lookupTable[46];
      encodedKey[lookupTable[308]] = (byte) lookupTable[309];
      encodedKey[lookupTable[310]] = (byte) lookupTable[46];
      encodedKey[lookupTable[311]] = (byte) lookupTable[271];
      encodedKey[lookupTable[312]] = (byte) lookupTable[46];
      encodedKey[lookupTable[313]] = (byte) lookupTable[217];
      encodedKey[lookupTable[314]] = (byte) lookupTable[1];
      encodedKey[lookupTable[315]] = (byte) lookupTable[141];
      encodedKey[lookupTable[316]] = (byte) lookupTable[1];
      encodedKey[lookupTable[317]] = (byte) lookupTable[138];
      encodedKey[lookupTable[318]] = (byte) lookupTable[1];
      encodedKey[lookupTable[319]] = (byte) lookupTable[71];
      encodedKey[lookupTable[320]] = (byte) lookupTable[1];
      encodedKey[lookupTable[321]] = (byte) lookupTable[162];
      encodedKey[lookupTable[322]] = (byte) lookupTable[1];
      encodedKey[lookupTable[323]] = (byte) lookupTable[324];
      encodedKey[lookupTable[325]] = (byte) lookupTable[46];
      encodedKey[lookupTable[326]] = (byte) lookupTable[327];
      encodedKey[lookupTable[328]] = (byte) lookupTable[1];
      encodedKey[lookupTable[329]] = (byte) lookupTable[165];
      encodedKey[lookupTable[330]] = (byte) lookupTable[46];
      encodedKey[lookupTable[331]] = (byte) lookupTable[332];
      encodedKey[lookupTable[333]] = (byte) lookupTable[2];
      encodedKey[lookupTable[334]] = (byte) lookupTable[4];
      encodedKey[lookupTable[335]] = (byte) lookupTable[46];
      encodedKey[lookupTable[336]] = (byte) lookupTable[282];
      encodedKey[lookupTable[337]] = (byte) lookupTable[46];
      encodedKey[lookupTable[338]] = (byte) lookupTable[339];
      encodedKey[lookupTable[340]] = (byte) lookupTable[46];
      encodedKey[lookupTable[341]] = (byte) lookupTable[342];
      encodedKey[lookupTable[343]] = (byte) lookupTable[46];
      encodedKey[lookupTable[344]] = (byte) lookupTable[345];
      encodedKey[lookupTable[346]] = (byte) lookupTable[46];
      encodedKey[lookupTable[347]] = (byte) lookupTable[348];
      encodedKey[lookupTable[349]] = (byte) lookupTable[1];
      encodedKey[lookupTable[350]] = (byte) lookupTable[351];
      encodedKey[lookupTable[352]] = (byte) lookupTable[46];
      encodedKey[lookupTable[353]] = (byte) lookupTable[354];
      encodedKey[lookupTable[355]] = (byte) lookupTable[46];
      encodedKey[lookupTable[356]] = (byte) lookupTable[357];
      encodedKey[lookupTable[358]] = (byte) lookupTable[46];
      encodedKey[lookupTable[359]] = (byte) lookupTable[360];
      encodedKey[lookupTable[361]] = (byte) lookupTable[46];
      encodedKey[lookupTable[362]] = (byte) lookupTable[363];
      encodedKey[lookupTable[364]] = (byte) lookupTable[46];
      encodedKey[lookupTable[365]] = (byte) lookupTable[366];
      encodedKey[lookupTable[367]] = (byte) lookupTable[1];
      encodedKey[lookupTable[368]] = (byte) lookupTable[73];
      encodedKey[lookupTable[369]] = (byte) lookupTable[1];
      encodedKey[lookupTable[370]] = (byte) lookupTable[74];
      encodedKey[lookupTable[371]] = (byte) lookupTable[1];
      encodedKey[lookupTable[372]] = (byte) lookupTable[75];
      encodedKey[lookupTable[373]] = (byte) lookupTable[2];
      encodedKey[lookupTable[374]] = (byte) lookupTable[25];
      encodedKey[lookupTable[375]] = (byte) lookupTable[1];
      encodedKey[lookupTable[376]] = (byte) lookupTable[76];
      encodedKey[lookupTable[377]] = (byte) lookupTable[1];
      encodedKey[lookupTable[378]] = (byte) lookupTable[188];
      encodedKey[lookupTable[379]] = (byte) lookupTable[1];
      encodedKey[lookupTable[380]] = (byte) lookupTable[381];
      encodedKey[lookupTable[382]] = (byte) lookupTable[46];
      encodedKey[lookupTable[383]] = (byte) lookupTable[384];
      encodedKey[lookupTable[385]] = (byte) lookupTable[46];
      encodedKey[lookupTable[386]] = (byte) lookupTable[387];
      encodedKey[lookupTable[388]] = (byte) lookupTable[46];
      encodedKey[lookupTable[389]] = (byte) lookupTable[390];
      encodedKey[lookupTable[391]] = (byte) lookupTable[1];
      encodedKey[lookupTable[392]] = (byte) lookupTable[393];
      encodedKey[lookupTable[394]] = (byte) lookupTable[46];
      encodedKey[lookupTable[395]] = (byte) lookupTable[396];
      encodedKey[lookupTable[397]] = (byte) lookupTable[46];
      encodedKey[lookupTable[398]] = (byte) lookupTable[324];
      encodedKey[lookupTable[399]] = (byte) lookupTable[46];
      encodedKey[lookupTable[400]] = (byte) lookupTable[351];
      encodedKey[lookupTable[401]] = (byte) lookupTable[46];
      encodedKey[lookupTable[402]] = (byte) lookupTable[403];
      encodedKey[lookupTable[404]] = (byte) lookupTable[46];
      encodedKey[lookupTable[405]] = (byte) lookupTable[406];
      encodedKey[lookupTable[407]] = (byte) lookupTable[1];
      encodedKey[lookupTable[408]] = (byte) lookupTable[77];
      encodedKey[lookupTable[409]] = (byte) lookupTable[1];
      encodedKey[lookupTable[410]] = (byte) lookupTable[78];
      encodedKey[lookupTable[411]] = (byte) lookupTable[1];
      encodedKey[lookupTable[412]] = (byte) lookupTable[79];
      encodedKey[lookupTable[413]] = (byte) lookupTable[1];
      encodedKey[lookupTable[414]] = (byte) lookupTable[80];
      encodedKey[lookupTable[415]] = (byte) lookupTable[1];
      encodedKey[lookupTable[416]] = (byte) lookupTable[220];
      encodedKey[lookupTable[417]] = (byte) lookupTable[1];
      encodedKey[lookupTable[418]] = (byte) lookupTable[419];
      encodedKey[lookupTable[420]] = (byte) lookupTable[46];
      encodedKey[lookupTable[421]] = (byte) lookupTable[381];
      encodedKey[lookupTable[422]] = (byte) lookupTable[2];
      encodedKey[lookupTable[423]] = (byte) lookupTable[59];
      encodedKey[lookupTable[424]] = (byte) lookupTable[46];
      encodedKey[lookupTable[425]] = (byte) lookupTable[393];
      encodedKey[lookupTable[426]] = (byte) lookupTable[1];
      encodedKey[lookupTable[427]] = (byte) lookupTable[81];
      encodedKey[lookupTable[428]] = (byte) lookupTable[1];
      encodedKey[lookupTable[429]] = (byte) lookupTable[82];
      encodedKey[lookupTable[430]] = (byte) lookupTable[1];
      encodedKey[lookupTable[431]] = (byte) lookupTable[83];
      encodedKey[lookupTable[432]] = (byte) lookupTable[1];
      encodedKey[lookupTable[433]] = (byte) lookupTable[84];
      encodedKey[lookupTable[434]] = (byte) lookupTable[1];
      encodedKey[lookupTable[435]] = (byte) lookupTable[86];
      encodedKey[lookupTable[436]] = (byte) lookupTable[1];
      encodedKey[lookupTable[437]] = (byte) lookupTable[87];
      encodedKey[lookupTable[438]] = (byte) lookupTable[1];
      encodedKey[lookupTable[439]] = (byte) lookupTable[229];
      encodedKey[lookupTable[440]] = (byte) lookupTable[1];
      encodedKey[lookupTable[441]] = (byte) lookupTable[442];
      encodedKey[lookupTable[443]] = (byte) lookupTable[46];
      encodedKey[lookupTable[444]] = (byte) lookupTable[445];
      encodedKey[lookupTable[446]] = (byte) lookupTable[1];
      encodedKey[lookupTable[447]] = (byte) lookupTable[232];
      encodedKey[lookupTable[448]] = (byte) lookupTable[46];
      encodedKey[lookupTable[449]] = (byte) lookupTable[419];
      encodedKey[lookupTable[450]] = (byte) lookupTable[1];
      encodedKey[lookupTable[451]] = (byte) lookupTable[452];
      encodedKey[lookupTable[453]] = (byte) lookupTable[46];
      encodedKey[lookupTable[454]] = (byte) lookupTable[455];
      encodedKey[lookupTable[456]] = (byte) lookupTable[46];
      encodedKey[lookupTable[457]] = (byte) lookupTable[442];
      encodedKey[lookupTable[458]] = (byte) lookupTable[46];
      encodedKey[lookupTable[459]] = (byte) lookupTable[452];
      encodedKey[lookupTable[460]] = (byte) lookupTable[46];
      encodedKey[lookupTable[461]] = (byte) lookupTable[462];
      encodedKey[lookupTable[463]] = (byte) lookupTable[46];
      encodedKey[lookupTable[464]] = (byte) lookupTable[465];
      encodedKey[lookupTable[466]] = (byte) lookupTable[2];
      encodedKey[lookupTable[467]] = (byte) lookupTable[332];
      encodedKey[lookupTable[468]] = (byte) lookupTable[46];
      encodedKey[lookupTable[469]] = (byte) lookupTable[470];
      encodedKey[lookupTable[471]] = (byte) lookupTable[46];
      encodedKey[lookupTable[472]] = (byte) lookupTable[473];
      encodedKey[lookupTable[474]] = (byte) lookupTable[46];
      encodedKey[lookupTable[475]] = (byte) lookupTable[476];
      encodedKey[lookupTable[477]] = (byte) lookupTable[46];
      encodedKey[lookupTable[478]] = (byte) lookupTable[91];
      encodedKey[lookupTable[479]] = (byte) lookupTable[46];
      encodedKey[lookupTable[480]] = (byte) lookupTable[103];
      encodedKey[lookupTable[481]] = (byte) lookupTable[1];
      encodedKey[lookupTable[482]] = (byte) lookupTable[89];
      encodedKey[lookupTable[483]] = (byte) lookupTable[1];
      encodedKey[lookupTable[484]] = (byte) lookupTable[90];
      encodedKey[lookupTable[485]] = (byte) lookupTable[1];
      encodedKey[lookupTable[486]] = (byte) lookupTable[92];
      encodedKey[lookupTable[487]] = (byte) lookupTable[1];
      encodedKey[lookupTable[488]] = (byte) lookupTable[93];
      encodedKey[lookupTable[489]] = (byte) lookupTable[1];
      encodedKey[lookupTable[490]] = (byte) lookupTable[95];
      encodedKey[lookupTable[491]] = (byte) lookupTable[1];
      encodedKey[lookupTable[492]] = (byte) lookupTable[96];
      encodedKey[lookupTable[493]] = (byte) lookupTable[1];
      encodedKey[lookupTable[494]] = (byte) lookupTable[470];
      encodedKey[lookupTable[495]] = (byte) lookupTable[1];
      encodedKey[lookupTable[496]] = (byte) lookupTable[238];
      encodedKey[lookupTable[497]] = (byte) lookupTable[46];
      encodedKey[lookupTable[498]] = (byte) lookupTable[499];
      encodedKey[lookupTable[500]] = (byte) lookupTable[2];
      encodedKey[lookupTable[501]] = (byte) lookupTable[119];
      encodedKey[lookupTable[502]] = (byte) lookupTable[46];
      encodedKey[lookupTable[503]] = (byte) lookupTable[504];
      encodedKey[lookupTable[505]] = (byte) lookupTable[2];
      encodedKey[lookupTable[506]] = (byte) lookupTable[118];
      encodedKey[lookupTable[507]] = (byte) lookupTable[46];
      encodedKey[lookupTable[508]] = (byte) lookupTable[144];
      encodedKey[lookupTable[509]] = (byte) lookupTable[46];
      encodedKey[lookupTable[510]] = (byte) lookupTable[156];
      encodedKey[lookupTable[511]] = (byte) lookupTable[46];
      encodedKey[lookupTable[512]] = (byte) lookupTable[185];
      encodedKey[lookupTable[513]] = (byte) lookupTable[46];
      encodedKey[lookupTable[514]] = (byte) lookupTable[515];
      encodedKey[lookupTable[516]] = (byte) lookupTable[46];
      encodedKey[lookupTable[517]] = (byte) lookupTable[518];
      encodedKey[lookupTable[519]] = (byte) lookupTable[1];
      encodedKey[lookupTable[520]] = (byte) lookupTable[98];
      encodedKey[lookupTable[521]] = (byte) lookupTable[1];
      encodedKey[lookupTable[522]] = (byte) lookupTable[101];
      encodedKey[lookupTable[523]] = (byte) lookupTable[1];
      encodedKey[lookupTable[524]] = (byte) lookupTable[102];
      encodedKey[lookupTable[525]] = (byte) lookupTable[1];
      encodedKey[lookupTable[526]] = (byte) lookupTable[246];
      encodedKey[lookupTable[527]] = (byte) lookupTable[46];
      encodedKey[lookupTable[528]] = (byte) lookupTable[211];
      encodedKey[lookupTable[529]] = (byte) lookupTable[46];
      encodedKey[lookupTable[530]] = (byte) lookupTable[531];
      encodedKey[lookupTable[532]] = (byte) lookupTable[46];
      encodedKey[lookupTable[533]] = (byte) lookupTable[534];
      encodedKey[lookupTable[535]] = (byte) lookupTable[46];
      encodedKey[lookupTable[536]] = (byte) lookupTable[223];
      encodedKey[lookupTable[537]] = (byte) lookupTable[1];
      encodedKey[lookupTable[538]] = (byte) lookupTable[104];
      encodedKey[lookupTable[539]] = (byte) lookupTable[1];
      encodedKey[lookupTable[540]] = (byte) lookupTable[99];
      // The decoded result is kept in pendingKey so that it is decoded once and then shared as the
      // charset of the first fifteen fonts.
      pendingKey = StringDecoder.decodePairs(encodedKey);
      String key;
      // key is refreshed from pendingKey before each of the first fifteen constructions, so all of
      // them receive the same String instance as their charset.
      key = pendingKey;
      // blob_1, of length lookupTable[56], holds defaultFont's image name. It is decoded into
      // value a few lines below.
      byte[] blob_1 = new byte[lookupTable[56]];
      blob_1[lookupTable[1]] = (byte) lookupTable[1];
      blob_1[lookupTable[2]] = (byte) lookupTable[63];
      blob_1[lookupTable[4]] = (byte) lookupTable[1];
      blob_1[lookupTable[5]] = (byte) lookupTable[116];
      blob_1[lookupTable[7]] = (byte) lookupTable[1];
      blob_1[lookupTable[8]] = (byte) lookupTable[129];
      blob_1[lookupTable[10]] = (byte) lookupTable[1];
      blob_1[lookupTable[11]] = (byte) lookupTable[128];
      blob_1[lookupTable[13]] = (byte) lookupTable[1];
      blob_1[lookupTable[14]] = (byte) lookupTable[135];
      blob_1[lookupTable[16]] = (byte) lookupTable[1];
      blob_1[lookupTable[17]] = (byte) lookupTable[63];
      blob_1[lookupTable[19]] = (byte) lookupTable[1];
      blob_1[lookupTable[20]] = (byte) lookupTable[135];
      blob_1[lookupTable[22]] = (byte) lookupTable[1];
      blob_1[lookupTable[23]] = (byte) lookupTable[85];
      blob_1[lookupTable[25]] = (byte) lookupTable[1];
      blob_1[lookupTable[26]] = (byte) lookupTable[119];
      blob_1[lookupTable[28]] = (byte) lookupTable[1];
      blob_1[lookupTable[29]] = (byte) lookupTable[129];
      blob_1[lookupTable[31]] = (byte) lookupTable[1];
      blob_1[lookupTable[32]] = (byte) lookupTable[126];
      blob_1[lookupTable[34]] = (byte) lookupTable[1];
      blob_1[lookupTable[35]] = (byte) lookupTable[85];
      blob_1[lookupTable[37]] = (byte) lookupTable[1];
      blob_1[lookupTable[38]] = (byte) lookupTable[50];
      blob_1[lookupTable[40]] = (byte) lookupTable[1];
      blob_1[lookupTable[41]] = (byte) lookupTable[27];
      blob_1[lookupTable[43]] = (byte) lookupTable[1];
      blob_1[lookupTable[44]] = (byte) lookupTable[111];
      blob_1[lookupTable[46]] = (byte) lookupTable[1];
      blob_1[lookupTable[47]] = (byte) lookupTable[50];
      blob_1[lookupTable[3]] = (byte) lookupTable[1];
      blob_1[lookupTable[49]] = (byte) lookupTable[133];
      blob_1[lookupTable[51]] = (byte) lookupTable[1];
      blob_1[lookupTable[52]] = (byte) lookupTable[115];
      blob_1[lookupTable[54]] = (byte) lookupTable[1];
      blob_1[lookupTable[55]] = (byte) lookupTable[114];
      blob_1[lookupTable[57]] = (byte) lookupTable[1];
      blob_1[lookupTable[48]] = (byte) lookupTable[56];
      blob_1[lookupTable[59]] = (byte) lookupTable[1];
      blob_1[lookupTable[60]] = (byte) lookupTable[131];
      blob_1[lookupTable[42]] = (byte) lookupTable[1];
      blob_1[lookupTable[36]] = (byte) lookupTable[128];
      blob_1[lookupTable[58]] = (byte) lookupTable[1];
      blob_1[lookupTable[39]] = (byte) lookupTable[117];
      String value;
      // value is reused for every font's image name. Each block overwrites it before its
      // constructor call, so the blocks must stay in order: decode, then construct.
      value = StringDecoder.decodePairs(blob_1);
      // blob_2 holds the glyph-table resource path. It repeats the opening assignments of blob_1
      // in a shorter array of length lookupTable[46].
      byte[] blob_2 = new byte[lookupTable[46]];
      blob_2[lookupTable[1]] = (byte) lookupTable[1];
      blob_2[lookupTable[2]] = (byte) lookupTable[63];
      blob_2[lookupTable[4]] = (byte) lookupTable[1];
      blob_2[lookupTable[5]] = (byte) lookupTable[116];
      blob_2[lookupTable[7]] = (byte) lookupTable[1];
      blob_2[lookupTable[8]] = (byte) lookupTable[129];
      blob_2[lookupTable[10]] = (byte) lookupTable[1];
      blob_2[lookupTable[11]] = (byte) lookupTable[128];
      blob_2[lookupTable[13]] = (byte) lookupTable[1];
      blob_2[lookupTable[14]] = (byte) lookupTable[135];
      blob_2[lookupTable[16]] = (byte) lookupTable[1];
      blob_2[lookupTable[17]] = (byte) lookupTable[63];
      blob_2[lookupTable[19]] = (byte) lookupTable[1];
      blob_2[lookupTable[20]] = (byte) lookupTable[135];
      blob_2[lookupTable[22]] = (byte) lookupTable[1];
      blob_2[lookupTable[23]] = (byte) lookupTable[85];
      blob_2[lookupTable[25]] = (byte) lookupTable[1];
      blob_2[lookupTable[26]] = (byte) lookupTable[119];
      blob_2[lookupTable[28]] = (byte) lookupTable[1];
      blob_2[lookupTable[29]] = (byte) lookupTable[129];
      blob_2[lookupTable[31]] = (byte) lookupTable[1];
      blob_2[lookupTable[32]] = (byte) lookupTable[126];
      blob_2[lookupTable[34]] = (byte) lookupTable[1];
      blob_2[lookupTable[35]] = (byte) lookupTable[85];
      blob_2[lookupTable[37]] = (byte) lookupTable[1];
      blob_2[lookupTable[38]] = (byte) lookupTable[50];
      blob_2[lookupTable[40]] = (byte) lookupTable[1];
      blob_2[lookupTable[41]] = (byte) lookupTable[27];
      blob_2[lookupTable[43]] = (byte) lookupTable[1];
      blob_2[lookupTable[44]] = (byte) lookupTable[111];
      // The arguments are the charset, image name, glyph-table path, glyph spacing lookupTable[1]
      // (zero) and a byte. The constructor loads the sheet and reads the table immediately, so
      // this line performs I/O during class initialization.
      defaultFont = new BitmapFont(key, value, StringDecoder.decodePairs(blob_2), lookupTable[1], (byte) lookupTable[1]);
      // secondType starts the same pattern again: shared charset, a font-specific image-name
      // array, then a glyph-table array.
      key = pendingKey;
      // blob_3 has length lookupTable[6]. Its opening assignments match blob_1, and only the
      // entries from the lookupTable[49] position onward differ.
      byte[] blob_3 = new byte[lookupTable[6]];
      blob_3[lookupTable[1]] = (byte) lookupTable[1];
      blob_3[lookupTable[2]] = (byte) lookupTable[63];
      blob_3[lookupTable[4]] = (byte) lookupTable[1];
      blob_3[lookupTable[5]] = (byte) lookupTable[116];
      blob_3[lookupTable[7]] = (byte) lookupTable[1];
      blob_3[lookupTable[8]] = (byte) lookupTable[129];
      blob_3[lookupTable[10]] = (byte) lookupTable[1];
      blob_3[lookupTable[11]] = (byte) lookupTable[128];
      blob_3[lookupTable[13]] = (byte) lookupTable[1];
      blob_3[lookupTable[14]] = (byte) lookupTable[135];
      blob_3[lookupTable[16]] = (byte) lookupTable[1];
      blob_3[lookupTable[17]] = (byte) lookupTable[63];
      blob_3[lookupTable[19]] = (byte) lookupTable[1];
      blob_3[lookupTable[20]] = (byte) lookupTable[135];
      blob_3[lookupTable[22]] = (byte) lookupTable[1];
      blob_3[lookupTable[23]] = (byte) lookupTable[85];
      blob_3[lookupTable[25]] = (byte) lookupTable[1];
      blob_3[lookupTable[26]] = (byte) lookupTable[119];
      blob_3[lookupTable[28]] = (byte) lookupTable[1];
      blob_3[lookupTable[29]] = (byte) lookupTable[129];
      blob_3[lookupTable[31]] = (byte) lookupTable[1];
      blob_3[lookupTable[32]] = (byte) lookupTable[126];
      blob_3[lookupTable[34]] = (byte) lookupTable[1];
      blob_3[lookupTable[35]] = (byte) lookupTable[85];
      blob_3[lookupTable[37]] = (byte) lookupTable[1];
      blob_3[lookupTable[38]] = (byte) lookupTable[50];
      blob_3[lookupTable[40]] = (byte) lookupTable[1];
      blob_3[lookupTable[41]] = (byte) lookupTable[27];
      blob_3[lookupTable[43]] = (byte) lookupTable[1];
      blob_3[lookupTable[44]] = (byte) lookupTable[111];
      blob_3[lookupTable[46]] = (byte) lookupTable[1];
      blob_3[lookupTable[47]] = (byte) lookupTable[50];
      blob_3[lookupTable[3]] = (byte) lookupTable[1];
      blob_3[lookupTable[49]] = (byte) lookupTable[111];
      blob_3[lookupTable[51]] = (byte) lookupTable[1];
      blob_3[lookupTable[52]] = (byte) lookupTable[125];
      blob_3[lookupTable[54]] = (byte) lookupTable[1];
      blob_3[lookupTable[55]] = (byte) lookupTable[136];
      blob_3[lookupTable[57]] = (byte) lookupTable[1];
      blob_3[lookupTable[48]] = (byte) lookupTable[115];
      blob_3[lookupTable[59]] = (byte) lookupTable[1];
      blob_3[lookupTable[60]] = (byte) lookupTable[56];
      blob_3[lookupTable[42]] = (byte) lookupTable[1];
      blob_3[lookupTable[36]] = (byte) lookupTable[131];
      blob_3[lookupTable[58]] = (byte) lookupTable[1];
      blob_3[lookupTable[39]] = (byte) lookupTable[128];
      blob_3[lookupTable[56]] = (byte) lookupTable[1];
      blob_3[lookupTable[63]] = (byte) lookupTable[117];
      // Overwrites the image name used by defaultFont; defaultFont keeps the string it already
      // received.
      value = StringDecoder.decodePairs(blob_3);
      // blob_4 writes the same positions and values as blob_2, so decodePairs receives the same
      // bytes as for defaultFont's table path.
      byte[] blob_4 = new byte[lookupTable[46]];
      blob_4[lookupTable[1]] = (byte) lookupTable[1];
      blob_4[lookupTable[2]] = (byte) lookupTable[63];
      blob_4[lookupTable[4]] = (byte) lookupTable[1];
      blob_4[lookupTable[5]] = (byte) lookupTable[116];
      blob_4[lookupTable[7]] = (byte) lookupTable[1];
      blob_4[lookupTable[8]] = (byte) lookupTable[129];
      blob_4[lookupTable[10]] = (byte) lookupTable[1];
      blob_4[lookupTable[11]] = (byte) lookupTable[128];
      blob_4[lookupTable[13]] = (byte) lookupTable[1];
      blob_4[lookupTable[14]] = (byte) lookupTable[135];
      blob_4[lookupTable[16]] = (byte) lookupTable[1];
      blob_4[lookupTable[17]] = (byte) lookupTable[63];
      blob_4[lookupTable[19]] = (byte) lookupTable[1];
      blob_4[lookupTable[20]] = (byte) lookupTable[135];
      blob_4[lookupTable[22]] = (byte) lookupTable[1];
      blob_4[lookupTable[23]] = (byte) lookupTable[85];
      blob_4[lookupTable[25]] = (byte) lookupTable[1];
      blob_4[lookupTable[26]] = (byte) lookupTable[119];
      blob_4[lookupTable[28]] = (byte) lookupTable[1];
      blob_4[lookupTable[29]] = (byte) lookupTable[129];
      blob_4[lookupTable[31]] = (byte) lookupTable[1];
      blob_4[lookupTable[32]] = (byte) lookupTable[126];
      blob_4[lookupTable[34]] = (byte) lookupTable[1];
      blob_4[lookupTable[35]] = (byte) lookupTable[85];
      blob_4[lookupTable[37]] = (byte) lookupTable[1];
      blob_4[lookupTable[38]] = (byte) lookupTable[50];
      blob_4[lookupTable[40]] = (byte) lookupTable[1];
      blob_4[lookupTable[41]] = (byte) lookupTable[27];
      blob_4[lookupTable[43]] = (byte) lookupTable[1];
      blob_4[lookupTable[44]] = (byte) lookupTable[111];
      // Built with the same spacing and byte arguments as defaultFont; it differs only in the
      // image name.
      secondType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_4), lookupTable[1], (byte) lookupTable[1]);
      // slotC follows the same shared-charset pattern.
      key = pendingKey;
      // blob_5, of length lookupTable[18], writes further pairs beyond those of blob_3, up to the
      // lookupTable[15] position.
      byte[] blob_5 = new byte[lookupTable[18]];
      blob_5[lookupTable[1]] = (byte) lookupTable[1];
      blob_5[lookupTable[2]] = (byte) lookupTable[63];
      blob_5[lookupTable[4]] = (byte) lookupTable[1];
      blob_5[lookupTable[5]] = (byte) lookupTable[116];
      blob_5[lookupTable[7]] = (byte) lookupTable[1];
      blob_5[lookupTable[8]] = (byte) lookupTable[129];
      blob_5[lookupTable[10]] = (byte) lookupTable[1];
      blob_5[lookupTable[11]] = (byte) lookupTable[128];
      blob_5[lookupTable[13]] = (byte) lookupTable[1];
      blob_5[lookupTable[14]] = (byte) lookupTable[135];
      blob_5[lookupTable[16]] = (byte) lookupTable[1];
      blob_5[lookupTable[17]] = (byte) lookupTable[63];
      blob_5[lookupTable[19]] = (byte) lookupTable[1];
      blob_5[lookupTable[20]] = (byte) lookupTable[135];
      blob_5[lookupTable[22]] = (byte) lookupTable[1];
      blob_5[lookupTable[23]] = (byte) lookupTable[85];
      blob_5[lookupTable[25]] = (byte) lookupTable[1];
      blob_5[lookupTable[26]] = (byte) lookupTable[119];
      blob_5[lookupTable[28]] = (byte) lookupTable[1];
      blob_5[lookupTable[29]] = (byte) lookupTable[129];
      blob_5[lookupTable[31]] = (byte) lookupTable[1];
      blob_5[lookupTable[32]] = (byte) lookupTable[126];
      blob_5[lookupTable[34]] = (byte) lookupTable[1];
      blob_5[lookupTable[35]] = (byte) lookupTable[85];
      blob_5[lookupTable[37]] = (byte) lookupTable[1];
      blob_5[lookupTable[38]] = (byte) lookupTable[50];
      blob_5[lookupTable[40]] = (byte) lookupTable[1];
      blob_5[lookupTable[41]] = (byte) lookupTable[27];
      blob_5[lookupTable[43]] = (byte) lookupTable[1];
      blob_5[lookupTable[44]] = (byte) lookupTable[111];
      blob_5[lookupTable[46]] = (byte) lookupTable[1];
      blob_5[lookupTable[47]] = (byte) lookupTable[50];
      blob_5[lookupTable[3]] = (byte) lookupTable[1];
      blob_5[lookupTable[49]] = (byte) lookupTable[131];
      blob_5[lookupTable[51]] = (byte) lookupTable[1];
      blob_5[lookupTable[52]] = (byte) lookupTable[136];
      blob_5[lookupTable[54]] = (byte) lookupTable[1];
      blob_5[lookupTable[55]] = (byte) lookupTable[133];
      blob_5[lookupTable[57]] = (byte) lookupTable[1];
      blob_5[lookupTable[48]] = (byte) lookupTable[131];
      blob_5[lookupTable[59]] = (byte) lookupTable[1];
      blob_5[lookupTable[60]] = (byte) lookupTable[125];
      blob_5[lookupTable[42]] = (byte) lookupTable[1];
      blob_5[lookupTable[36]] = (byte) lookupTable[115];
      blob_5[lookupTable[58]] = (byte) lookupTable[1];
      blob_5[lookupTable[39]] = (byte) lookupTable[56];
      blob_5[lookupTable[56]] = (byte) lookupTable[1];
      blob_5[lookupTable[63]] = (byte) lookupTable[131];
      blob_5[lookupTable[6]] = (byte) lookupTable[1];
      blob_5[lookupTable[9]] = (byte) lookupTable[128];
      blob_5[lookupTable[12]] = (byte) lookupTable[1];
      blob_5[lookupTable[15]] = (byte) lookupTable[117];
      // Decoded separately from blob_3, so slotC gets its own image-name string.
      value = StringDecoder.decodePairs(blob_5);
      // blob_6 repeats blob_2 assignment for assignment.
      byte[] blob_6 = new byte[lookupTable[46]];
      blob_6[lookupTable[1]] = (byte) lookupTable[1];
      blob_6[lookupTable[2]] = (byte) lookupTable[63];
      blob_6[lookupTable[4]] = (byte) lookupTable[1];
      blob_6[lookupTable[5]] = (byte) lookupTable[116];
      blob_6[lookupTable[7]] = (byte) lookupTable[1];
      blob_6[lookupTable[8]] = (byte) lookupTable[129];
      blob_6[lookupTable[10]] = (byte) lookupTable[1];
      blob_6[lookupTable[11]] = (byte) lookupTable[128];
      blob_6[lookupTable[13]] = (byte) lookupTable[1];
      blob_6[lookupTable[14]] = (byte) lookupTable[135];
      blob_6[lookupTable[16]] = (byte) lookupTable[1];
      blob_6[lookupTable[17]] = (byte) lookupTable[63];
      blob_6[lookupTable[19]] = (byte) lookupTable[1];
      blob_6[lookupTable[20]] = (byte) lookupTable[135];
      blob_6[lookupTable[22]] = (byte) lookupTable[1];
      blob_6[lookupTable[23]] = (byte) lookupTable[85];
      blob_6[lookupTable[25]] = (byte) lookupTable[1];
      blob_6[lookupTable[26]] = (byte) lookupTable[119];
      blob_6[lookupTable[28]] = (byte) lookupTable[1];
      blob_6[lookupTable[29]] = (byte) lookupTable[129];
      blob_6[lookupTable[31]] = (byte) lookupTable[1];
      blob_6[lookupTable[32]] = (byte) lookupTable[126];
      blob_6[lookupTable[34]] = (byte) lookupTable[1];
      blob_6[lookupTable[35]] = (byte) lookupTable[85];
      blob_6[lookupTable[37]] = (byte) lookupTable[1];
      blob_6[lookupTable[38]] = (byte) lookupTable[50];
      blob_6[lookupTable[40]] = (byte) lookupTable[1];
      blob_6[lookupTable[41]] = (byte) lookupTable[27];
      blob_6[lookupTable[43]] = (byte) lookupTable[1];
      blob_6[lookupTable[44]] = (byte) lookupTable[111];
      // The third shared font with zero spacing and the shared charset.
      slotC = new BitmapFont(key, value, StringDecoder.decodePairs(blob_6), lookupTable[1], (byte) lookupTable[1]);
      // fourthType reuses the charset held in pendingKey.
      key = pendingKey;
      // blob_7 has the same length as blob_5, lookupTable[18], but stores different values from
      // the lookupTable[49] position onward.
      byte[] blob_7 = new byte[lookupTable[18]];
      blob_7[lookupTable[1]] = (byte) lookupTable[1];
      blob_7[lookupTable[2]] = (byte) lookupTable[63];
      blob_7[lookupTable[4]] = (byte) lookupTable[1];
      blob_7[lookupTable[5]] = (byte) lookupTable[116];
      blob_7[lookupTable[7]] = (byte) lookupTable[1];
      blob_7[lookupTable[8]] = (byte) lookupTable[129];
      blob_7[lookupTable[10]] = (byte) lookupTable[1];
      blob_7[lookupTable[11]] = (byte) lookupTable[128];
      blob_7[lookupTable[13]] = (byte) lookupTable[1];
      blob_7[lookupTable[14]] = (byte) lookupTable[135];
      blob_7[lookupTable[16]] = (byte) lookupTable[1];
      blob_7[lookupTable[17]] = (byte) lookupTable[63];
      blob_7[lookupTable[19]] = (byte) lookupTable[1];
      blob_7[lookupTable[20]] = (byte) lookupTable[135];
      blob_7[lookupTable[22]] = (byte) lookupTable[1];
      blob_7[lookupTable[23]] = (byte) lookupTable[85];
      blob_7[lookupTable[25]] = (byte) lookupTable[1];
      blob_7[lookupTable[26]] = (byte) lookupTable[119];
      blob_7[lookupTable[28]] = (byte) lookupTable[1];
      blob_7[lookupTable[29]] = (byte) lookupTable[129];
      blob_7[lookupTable[31]] = (byte) lookupTable[1];
      blob_7[lookupTable[32]] = (byte) lookupTable[126];
      blob_7[lookupTable[34]] = (byte) lookupTable[1];
      blob_7[lookupTable[35]] = (byte) lookupTable[85];
      blob_7[lookupTable[37]] = (byte) lookupTable[1];
      blob_7[lookupTable[38]] = (byte) lookupTable[50];
      blob_7[lookupTable[40]] = (byte) lookupTable[1];
      blob_7[lookupTable[41]] = (byte) lookupTable[27];
      blob_7[lookupTable[43]] = (byte) lookupTable[1];
      blob_7[lookupTable[44]] = (byte) lookupTable[111];
      blob_7[lookupTable[46]] = (byte) lookupTable[1];
      blob_7[lookupTable[47]] = (byte) lookupTable[50];
      blob_7[lookupTable[3]] = (byte) lookupTable[1];
      blob_7[lookupTable[49]] = (byte) lookupTable[140];
      blob_7[lookupTable[51]] = (byte) lookupTable[1];
      blob_7[lookupTable[52]] = (byte) lookupTable[115];
      blob_7[lookupTable[54]] = (byte) lookupTable[1];
      blob_7[lookupTable[55]] = (byte) lookupTable[125];
      blob_7[lookupTable[57]] = (byte) lookupTable[1];
      blob_7[lookupTable[48]] = (byte) lookupTable[125];
      blob_7[lookupTable[59]] = (byte) lookupTable[1];
      blob_7[lookupTable[60]] = (byte) lookupTable[129];
      blob_7[lookupTable[42]] = (byte) lookupTable[1];
      blob_7[lookupTable[36]] = (byte) lookupTable[138];
      blob_7[lookupTable[58]] = (byte) lookupTable[1];
      blob_7[lookupTable[39]] = (byte) lookupTable[56];
      blob_7[lookupTable[56]] = (byte) lookupTable[1];
      blob_7[lookupTable[63]] = (byte) lookupTable[131];
      blob_7[lookupTable[6]] = (byte) lookupTable[1];
      blob_7[lookupTable[9]] = (byte) lookupTable[128];
      blob_7[lookupTable[12]] = (byte) lookupTable[1];
      blob_7[lookupTable[15]] = (byte) lookupTable[117];
      // Image name for fourthType, decoded from blob_7.
      value = StringDecoder.decodePairs(blob_7);
      // blob_8 is again identical to blob_2.
      byte[] blob_8 = new byte[lookupTable[46]];
      blob_8[lookupTable[1]] = (byte) lookupTable[1];
      blob_8[lookupTable[2]] = (byte) lookupTable[63];
      blob_8[lookupTable[4]] = (byte) lookupTable[1];
      blob_8[lookupTable[5]] = (byte) lookupTable[116];
      blob_8[lookupTable[7]] = (byte) lookupTable[1];
      blob_8[lookupTable[8]] = (byte) lookupTable[129];
      blob_8[lookupTable[10]] = (byte) lookupTable[1];
      blob_8[lookupTable[11]] = (byte) lookupTable[128];
      blob_8[lookupTable[13]] = (byte) lookupTable[1];
      blob_8[lookupTable[14]] = (byte) lookupTable[135];
      blob_8[lookupTable[16]] = (byte) lookupTable[1];
      blob_8[lookupTable[17]] = (byte) lookupTable[63];
      blob_8[lookupTable[19]] = (byte) lookupTable[1];
      blob_8[lookupTable[20]] = (byte) lookupTable[135];
      blob_8[lookupTable[22]] = (byte) lookupTable[1];
      blob_8[lookupTable[23]] = (byte) lookupTable[85];
      blob_8[lookupTable[25]] = (byte) lookupTable[1];
      blob_8[lookupTable[26]] = (byte) lookupTable[119];
      blob_8[lookupTable[28]] = (byte) lookupTable[1];
      blob_8[lookupTable[29]] = (byte) lookupTable[129];
      blob_8[lookupTable[31]] = (byte) lookupTable[1];
      blob_8[lookupTable[32]] = (byte) lookupTable[126];
      blob_8[lookupTable[34]] = (byte) lookupTable[1];
      blob_8[lookupTable[35]] = (byte) lookupTable[85];
      blob_8[lookupTable[37]] = (byte) lookupTable[1];
      blob_8[lookupTable[38]] = (byte) lookupTable[50];
      blob_8[lookupTable[40]] = (byte) lookupTable[1];
      blob_8[lookupTable[41]] = (byte) lookupTable[27];
      blob_8[lookupTable[43]] = (byte) lookupTable[1];
      blob_8[lookupTable[44]] = (byte) lookupTable[111];
      // The fourth font built from the shared glyph-table bytes.
      fourthType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_8), lookupTable[1], (byte) lookupTable[1]);
      // fifthType reuses pendingKey.
      key = pendingKey;
      // blob_9 is shorter, at length lookupTable[12], and writes pairs up to the lookupTable[9]
      // position.
      byte[] blob_9 = new byte[lookupTable[12]];
      blob_9[lookupTable[1]] = (byte) lookupTable[1];
      blob_9[lookupTable[2]] = (byte) lookupTable[63];
      blob_9[lookupTable[4]] = (byte) lookupTable[1];
      blob_9[lookupTable[5]] = (byte) lookupTable[116];
      blob_9[lookupTable[7]] = (byte) lookupTable[1];
      blob_9[lookupTable[8]] = (byte) lookupTable[129];
      blob_9[lookupTable[10]] = (byte) lookupTable[1];
      blob_9[lookupTable[11]] = (byte) lookupTable[128];
      blob_9[lookupTable[13]] = (byte) lookupTable[1];
      blob_9[lookupTable[14]] = (byte) lookupTable[135];
      blob_9[lookupTable[16]] = (byte) lookupTable[1];
      blob_9[lookupTable[17]] = (byte) lookupTable[63];
      blob_9[lookupTable[19]] = (byte) lookupTable[1];
      blob_9[lookupTable[20]] = (byte) lookupTable[135];
      blob_9[lookupTable[22]] = (byte) lookupTable[1];
      blob_9[lookupTable[23]] = (byte) lookupTable[85];
      blob_9[lookupTable[25]] = (byte) lookupTable[1];
      blob_9[lookupTable[26]] = (byte) lookupTable[119];
      blob_9[lookupTable[28]] = (byte) lookupTable[1];
      blob_9[lookupTable[29]] = (byte) lookupTable[129];
      blob_9[lookupTable[31]] = (byte) lookupTable[1];
      blob_9[lookupTable[32]] = (byte) lookupTable[126];
      blob_9[lookupTable[34]] = (byte) lookupTable[1];
      blob_9[lookupTable[35]] = (byte) lookupTable[85];
      blob_9[lookupTable[37]] = (byte) lookupTable[1];
      blob_9[lookupTable[38]] = (byte) lookupTable[50];
      blob_9[lookupTable[40]] = (byte) lookupTable[1];
      blob_9[lookupTable[41]] = (byte) lookupTable[27];
      blob_9[lookupTable[43]] = (byte) lookupTable[1];
      blob_9[lookupTable[44]] = (byte) lookupTable[111];
      blob_9[lookupTable[46]] = (byte) lookupTable[1];
      blob_9[lookupTable[47]] = (byte) lookupTable[50];
      blob_9[lookupTable[3]] = (byte) lookupTable[1];
      blob_9[lookupTable[49]] = (byte) lookupTable[138];
      blob_9[lookupTable[51]] = (byte) lookupTable[1];
      blob_9[lookupTable[52]] = (byte) lookupTable[119];
      blob_9[lookupTable[54]] = (byte) lookupTable[1];
      blob_9[lookupTable[55]] = (byte) lookupTable[120];
      blob_9[lookupTable[57]] = (byte) lookupTable[1];
      blob_9[lookupTable[48]] = (byte) lookupTable[135];
      blob_9[lookupTable[59]] = (byte) lookupTable[1];
      blob_9[lookupTable[60]] = (byte) lookupTable[115];
      blob_9[lookupTable[42]] = (byte) lookupTable[1];
      blob_9[lookupTable[36]] = (byte) lookupTable[56];
      blob_9[lookupTable[58]] = (byte) lookupTable[1];
      blob_9[lookupTable[39]] = (byte) lookupTable[131];
      blob_9[lookupTable[56]] = (byte) lookupTable[1];
      blob_9[lookupTable[63]] = (byte) lookupTable[128];
      blob_9[lookupTable[6]] = (byte) lookupTable[1];
      blob_9[lookupTable[9]] = (byte) lookupTable[117];
      // Image name for fifthType.
      value = StringDecoder.decodePairs(blob_9);
      // blob_10 is identical to blob_2.
      byte[] blob_10 = new byte[lookupTable[46]];
      blob_10[lookupTable[1]] = (byte) lookupTable[1];
      blob_10[lookupTable[2]] = (byte) lookupTable[63];
      blob_10[lookupTable[4]] = (byte) lookupTable[1];
      blob_10[lookupTable[5]] = (byte) lookupTable[116];
      blob_10[lookupTable[7]] = (byte) lookupTable[1];
      blob_10[lookupTable[8]] = (byte) lookupTable[129];
      blob_10[lookupTable[10]] = (byte) lookupTable[1];
      blob_10[lookupTable[11]] = (byte) lookupTable[128];
      blob_10[lookupTable[13]] = (byte) lookupTable[1];
      blob_10[lookupTable[14]] = (byte) lookupTable[135];
      blob_10[lookupTable[16]] = (byte) lookupTable[1];
      blob_10[lookupTable[17]] = (byte) lookupTable[63];
      blob_10[lookupTable[19]] = (byte) lookupTable[1];
      blob_10[lookupTable[20]] = (byte) lookupTable[135];
      blob_10[lookupTable[22]] = (byte) lookupTable[1];
      blob_10[lookupTable[23]] = (byte) lookupTable[85];
      blob_10[lookupTable[25]] = (byte) lookupTable[1];
      blob_10[lookupTable[26]] = (byte) lookupTable[119];
      blob_10[lookupTable[28]] = (byte) lookupTable[1];
      blob_10[lookupTable[29]] = (byte) lookupTable[129];
      blob_10[lookupTable[31]] = (byte) lookupTable[1];
      blob_10[lookupTable[32]] = (byte) lookupTable[126];
      blob_10[lookupTable[34]] = (byte) lookupTable[1];
      blob_10[lookupTable[35]] = (byte) lookupTable[85];
      blob_10[lookupTable[37]] = (byte) lookupTable[1];
      blob_10[lookupTable[38]] = (byte) lookupTable[50];
      blob_10[lookupTable[40]] = (byte) lookupTable[1];
      blob_10[lookupTable[41]] = (byte) lookupTable[27];
      blob_10[lookupTable[43]] = (byte) lookupTable[1];
      blob_10[lookupTable[44]] = (byte) lookupTable[111];
      // Constructed like the fonts above, with zero spacing.
      fifthType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_10), lookupTable[1], (byte) lookupTable[1]);
      // sixthType reuses pendingKey.
      key = pendingKey;
      // blob_11 has the same length as blob_9 but different values from the lookupTable[49]
      // position onward.
      byte[] blob_11 = new byte[lookupTable[12]];
      blob_11[lookupTable[1]] = (byte) lookupTable[1];
      blob_11[lookupTable[2]] = (byte) lookupTable[63];
      blob_11[lookupTable[4]] = (byte) lookupTable[1];
      blob_11[lookupTable[5]] = (byte) lookupTable[116];
      blob_11[lookupTable[7]] = (byte) lookupTable[1];
      blob_11[lookupTable[8]] = (byte) lookupTable[129];
      blob_11[lookupTable[10]] = (byte) lookupTable[1];
      blob_11[lookupTable[11]] = (byte) lookupTable[128];
      blob_11[lookupTable[13]] = (byte) lookupTable[1];
      blob_11[lookupTable[14]] = (byte) lookupTable[135];
      blob_11[lookupTable[16]] = (byte) lookupTable[1];
      blob_11[lookupTable[17]] = (byte) lookupTable[63];
      blob_11[lookupTable[19]] = (byte) lookupTable[1];
      blob_11[lookupTable[20]] = (byte) lookupTable[135];
      blob_11[lookupTable[22]] = (byte) lookupTable[1];
      blob_11[lookupTable[23]] = (byte) lookupTable[85];
      blob_11[lookupTable[25]] = (byte) lookupTable[1];
      blob_11[lookupTable[26]] = (byte) lookupTable[119];
      blob_11[lookupTable[28]] = (byte) lookupTable[1];
      blob_11[lookupTable[29]] = (byte) lookupTable[129];
      blob_11[lookupTable[31]] = (byte) lookupTable[1];
      blob_11[lookupTable[32]] = (byte) lookupTable[126];
      blob_11[lookupTable[34]] = (byte) lookupTable[1];
      blob_11[lookupTable[35]] = (byte) lookupTable[85];
      blob_11[lookupTable[37]] = (byte) lookupTable[1];
      blob_11[lookupTable[38]] = (byte) lookupTable[50];
      blob_11[lookupTable[40]] = (byte) lookupTable[1];
      blob_11[lookupTable[41]] = (byte) lookupTable[27];
      blob_11[lookupTable[43]] = (byte) lookupTable[1];
      blob_11[lookupTable[44]] = (byte) lookupTable[111];
      blob_11[lookupTable[46]] = (byte) lookupTable[1];
      blob_11[lookupTable[47]] = (byte) lookupTable[50];
      blob_11[lookupTable[3]] = (byte) lookupTable[1];
      blob_11[lookupTable[49]] = (byte) lookupTable[117];
      blob_11[lookupTable[51]] = (byte) lookupTable[1];
      blob_11[lookupTable[52]] = (byte) lookupTable[133];
      blob_11[lookupTable[54]] = (byte) lookupTable[1];
      blob_11[lookupTable[55]] = (byte) lookupTable[115];
      blob_11[lookupTable[57]] = (byte) lookupTable[1];
      blob_11[lookupTable[48]] = (byte) lookupTable[115];
      blob_11[lookupTable[59]] = (byte) lookupTable[1];
      blob_11[lookupTable[60]] = (byte) lookupTable[128];
      blob_11[lookupTable[42]] = (byte) lookupTable[1];
      blob_11[lookupTable[36]] = (byte) lookupTable[56];
      blob_11[lookupTable[58]] = (byte) lookupTable[1];
      blob_11[lookupTable[39]] = (byte) lookupTable[131];
      blob_11[lookupTable[56]] = (byte) lookupTable[1];
      blob_11[lookupTable[63]] = (byte) lookupTable[128];
      blob_11[lookupTable[6]] = (byte) lookupTable[1];
      blob_11[lookupTable[9]] = (byte) lookupTable[117];
      // Image name for sixthType.
      value = StringDecoder.decodePairs(blob_11);
      // blob_12 is the last glyph-table array identical to blob_2; the next eight fonts use a
      // different table array.
      byte[] blob_12 = new byte[lookupTable[46]];
      blob_12[lookupTable[1]] = (byte) lookupTable[1];
      blob_12[lookupTable[2]] = (byte) lookupTable[63];
      blob_12[lookupTable[4]] = (byte) lookupTable[1];
      blob_12[lookupTable[5]] = (byte) lookupTable[116];
      blob_12[lookupTable[7]] = (byte) lookupTable[1];
      blob_12[lookupTable[8]] = (byte) lookupTable[129];
      blob_12[lookupTable[10]] = (byte) lookupTable[1];
      blob_12[lookupTable[11]] = (byte) lookupTable[128];
      blob_12[lookupTable[13]] = (byte) lookupTable[1];
      blob_12[lookupTable[14]] = (byte) lookupTable[135];
      blob_12[lookupTable[16]] = (byte) lookupTable[1];
      blob_12[lookupTable[17]] = (byte) lookupTable[63];
      blob_12[lookupTable[19]] = (byte) lookupTable[1];
      blob_12[lookupTable[20]] = (byte) lookupTable[135];
      blob_12[lookupTable[22]] = (byte) lookupTable[1];
      blob_12[lookupTable[23]] = (byte) lookupTable[85];
      blob_12[lookupTable[25]] = (byte) lookupTable[1];
      blob_12[lookupTable[26]] = (byte) lookupTable[119];
      blob_12[lookupTable[28]] = (byte) lookupTable[1];
      blob_12[lookupTable[29]] = (byte) lookupTable[129];
      blob_12[lookupTable[31]] = (byte) lookupTable[1];
      blob_12[lookupTable[32]] = (byte) lookupTable[126];
      blob_12[lookupTable[34]] = (byte) lookupTable[1];
      blob_12[lookupTable[35]] = (byte) lookupTable[85];
      blob_12[lookupTable[37]] = (byte) lookupTable[1];
      blob_12[lookupTable[38]] = (byte) lookupTable[50];
      blob_12[lookupTable[40]] = (byte) lookupTable[1];
      blob_12[lookupTable[41]] = (byte) lookupTable[27];
      blob_12[lookupTable[43]] = (byte) lookupTable[1];
      blob_12[lookupTable[44]] = (byte) lookupTable[111];
      // The last of the six fonts that share blob_2's glyph-table bytes.
      sixthType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_12), lookupTable[1], (byte) lookupTable[1]);
      // seventhType reuses pendingKey.
      key = pendingKey;
      // blob_13 is shorter, at length lookupTable[54], and diverges from the other image-name
      // arrays from the lookupTable[44] position.
      byte[] blob_13 = new byte[lookupTable[54]];
      blob_13[lookupTable[1]] = (byte) lookupTable[1];
      blob_13[lookupTable[2]] = (byte) lookupTable[63];
      blob_13[lookupTable[4]] = (byte) lookupTable[1];
      blob_13[lookupTable[5]] = (byte) lookupTable[116];
      blob_13[lookupTable[7]] = (byte) lookupTable[1];
      blob_13[lookupTable[8]] = (byte) lookupTable[129];
      blob_13[lookupTable[10]] = (byte) lookupTable[1];
      blob_13[lookupTable[11]] = (byte) lookupTable[128];
      blob_13[lookupTable[13]] = (byte) lookupTable[1];
      blob_13[lookupTable[14]] = (byte) lookupTable[135];
      blob_13[lookupTable[16]] = (byte) lookupTable[1];
      blob_13[lookupTable[17]] = (byte) lookupTable[63];
      blob_13[lookupTable[19]] = (byte) lookupTable[1];
      blob_13[lookupTable[20]] = (byte) lookupTable[135];
      blob_13[lookupTable[22]] = (byte) lookupTable[1];
      blob_13[lookupTable[23]] = (byte) lookupTable[85];
      blob_13[lookupTable[25]] = (byte) lookupTable[1];
      blob_13[lookupTable[26]] = (byte) lookupTable[119];
      blob_13[lookupTable[28]] = (byte) lookupTable[1];
      blob_13[lookupTable[29]] = (byte) lookupTable[129];
      blob_13[lookupTable[31]] = (byte) lookupTable[1];
      blob_13[lookupTable[32]] = (byte) lookupTable[126];
      blob_13[lookupTable[34]] = (byte) lookupTable[1];
      blob_13[lookupTable[35]] = (byte) lookupTable[85];
      blob_13[lookupTable[37]] = (byte) lookupTable[1];
      blob_13[lookupTable[38]] = (byte) lookupTable[50];
      blob_13[lookupTable[40]] = (byte) lookupTable[1];
      blob_13[lookupTable[41]] = (byte) lookupTable[27];
      blob_13[lookupTable[43]] = (byte) lookupTable[1];
      blob_13[lookupTable[44]] = (byte) lookupTable[56];
      blob_13[lookupTable[46]] = (byte) lookupTable[1];
      blob_13[lookupTable[47]] = (byte) lookupTable[131];
      blob_13[lookupTable[3]] = (byte) lookupTable[1];
      blob_13[lookupTable[49]] = (byte) lookupTable[128];
      blob_13[lookupTable[51]] = (byte) lookupTable[1];
      blob_13[lookupTable[52]] = (byte) lookupTable[117];
      // Image name for seventhType.
      value = StringDecoder.decodePairs(blob_13);
      // blob_14 has length lookupTable[43] and stops at the lookupTable[41] position. It is the
      // table array shared by this font and the next seven.
      byte[] blob_14 = new byte[lookupTable[43]];
      blob_14[lookupTable[1]] = (byte) lookupTable[1];
      blob_14[lookupTable[2]] = (byte) lookupTable[63];
      blob_14[lookupTable[4]] = (byte) lookupTable[1];
      blob_14[lookupTable[5]] = (byte) lookupTable[116];
      blob_14[lookupTable[7]] = (byte) lookupTable[1];
      blob_14[lookupTable[8]] = (byte) lookupTable[129];
      blob_14[lookupTable[10]] = (byte) lookupTable[1];
      blob_14[lookupTable[11]] = (byte) lookupTable[128];
      blob_14[lookupTable[13]] = (byte) lookupTable[1];
      blob_14[lookupTable[14]] = (byte) lookupTable[135];
      blob_14[lookupTable[16]] = (byte) lookupTable[1];
      blob_14[lookupTable[17]] = (byte) lookupTable[63];
      blob_14[lookupTable[19]] = (byte) lookupTable[1];
      blob_14[lookupTable[20]] = (byte) lookupTable[135];
      blob_14[lookupTable[22]] = (byte) lookupTable[1];
      blob_14[lookupTable[23]] = (byte) lookupTable[85];
      blob_14[lookupTable[25]] = (byte) lookupTable[1];
      blob_14[lookupTable[26]] = (byte) lookupTable[119];
      blob_14[lookupTable[28]] = (byte) lookupTable[1];
      blob_14[lookupTable[29]] = (byte) lookupTable[129];
      blob_14[lookupTable[31]] = (byte) lookupTable[1];
      blob_14[lookupTable[32]] = (byte) lookupTable[126];
      blob_14[lookupTable[34]] = (byte) lookupTable[1];
      blob_14[lookupTable[35]] = (byte) lookupTable[85];
      blob_14[lookupTable[37]] = (byte) lookupTable[1];
      blob_14[lookupTable[38]] = (byte) lookupTable[50];
      blob_14[lookupTable[40]] = (byte) lookupTable[1];
      blob_14[lookupTable[41]] = (byte) lookupTable[27];
      // The first font built from the blob_14 glyph-table bytes.
      seventhType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_14), lookupTable[1], (byte) lookupTable[1]);
      // eighthType reuses pendingKey.
      key = pendingKey;
      // blob_15 has length lookupTable[6], like blob_3, but stores different values from the
      // lookupTable[44] position onward.
      byte[] blob_15 = new byte[lookupTable[6]];
      blob_15[lookupTable[1]] = (byte) lookupTable[1];
      blob_15[lookupTable[2]] = (byte) lookupTable[63];
      blob_15[lookupTable[4]] = (byte) lookupTable[1];
      blob_15[lookupTable[5]] = (byte) lookupTable[116];
      blob_15[lookupTable[7]] = (byte) lookupTable[1];
      blob_15[lookupTable[8]] = (byte) lookupTable[129];
      blob_15[lookupTable[10]] = (byte) lookupTable[1];
      blob_15[lookupTable[11]] = (byte) lookupTable[128];
      blob_15[lookupTable[13]] = (byte) lookupTable[1];
      blob_15[lookupTable[14]] = (byte) lookupTable[135];
      blob_15[lookupTable[16]] = (byte) lookupTable[1];
      blob_15[lookupTable[17]] = (byte) lookupTable[63];
      blob_15[lookupTable[19]] = (byte) lookupTable[1];
      blob_15[lookupTable[20]] = (byte) lookupTable[135];
      blob_15[lookupTable[22]] = (byte) lookupTable[1];
      blob_15[lookupTable[23]] = (byte) lookupTable[85];
      blob_15[lookupTable[25]] = (byte) lookupTable[1];
      blob_15[lookupTable[26]] = (byte) lookupTable[119];
      blob_15[lookupTable[28]] = (byte) lookupTable[1];
      blob_15[lookupTable[29]] = (byte) lookupTable[129];
      blob_15[lookupTable[31]] = (byte) lookupTable[1];
      blob_15[lookupTable[32]] = (byte) lookupTable[126];
      blob_15[lookupTable[34]] = (byte) lookupTable[1];
      blob_15[lookupTable[35]] = (byte) lookupTable[85];
      blob_15[lookupTable[37]] = (byte) lookupTable[1];
      blob_15[lookupTable[38]] = (byte) lookupTable[50];
      blob_15[lookupTable[40]] = (byte) lookupTable[1];
      blob_15[lookupTable[41]] = (byte) lookupTable[27];
      blob_15[lookupTable[43]] = (byte) lookupTable[1];
      blob_15[lookupTable[44]] = (byte) lookupTable[50];
      blob_15[lookupTable[46]] = (byte) lookupTable[1];
      blob_15[lookupTable[47]] = (byte) lookupTable[111];
      blob_15[lookupTable[3]] = (byte) lookupTable[1];
      blob_15[lookupTable[49]] = (byte) lookupTable[125];
      blob_15[lookupTable[51]] = (byte) lookupTable[1];
      blob_15[lookupTable[52]] = (byte) lookupTable[136];
      blob_15[lookupTable[54]] = (byte) lookupTable[1];
      blob_15[lookupTable[55]] = (byte) lookupTable[115];
      blob_15[lookupTable[57]] = (byte) lookupTable[1];
      blob_15[lookupTable[48]] = (byte) lookupTable[9];
      blob_15[lookupTable[59]] = (byte) lookupTable[1];
      blob_15[lookupTable[60]] = (byte) lookupTable[56];
      blob_15[lookupTable[42]] = (byte) lookupTable[1];
      blob_15[lookupTable[36]] = (byte) lookupTable[131];
      blob_15[lookupTable[58]] = (byte) lookupTable[1];
      blob_15[lookupTable[39]] = (byte) lookupTable[128];
      blob_15[lookupTable[56]] = (byte) lookupTable[1];
      blob_15[lookupTable[63]] = (byte) lookupTable[117];
      // Image name for eighthType.
      value = StringDecoder.decodePairs(blob_15);
      // blob_16 repeats blob_14 assignment for assignment.
      byte[] blob_16 = new byte[lookupTable[43]];
      blob_16[lookupTable[1]] = (byte) lookupTable[1];
      blob_16[lookupTable[2]] = (byte) lookupTable[63];
      blob_16[lookupTable[4]] = (byte) lookupTable[1];
      blob_16[lookupTable[5]] = (byte) lookupTable[116];
      blob_16[lookupTable[7]] = (byte) lookupTable[1];
      blob_16[lookupTable[8]] = (byte) lookupTable[129];
      blob_16[lookupTable[10]] = (byte) lookupTable[1];
      blob_16[lookupTable[11]] = (byte) lookupTable[128];
      blob_16[lookupTable[13]] = (byte) lookupTable[1];
      blob_16[lookupTable[14]] = (byte) lookupTable[135];
      blob_16[lookupTable[16]] = (byte) lookupTable[1];
      blob_16[lookupTable[17]] = (byte) lookupTable[63];
      blob_16[lookupTable[19]] = (byte) lookupTable[1];
      blob_16[lookupTable[20]] = (byte) lookupTable[135];
      blob_16[lookupTable[22]] = (byte) lookupTable[1];
      blob_16[lookupTable[23]] = (byte) lookupTable[85];
      blob_16[lookupTable[25]] = (byte) lookupTable[1];
      blob_16[lookupTable[26]] = (byte) lookupTable[119];
      blob_16[lookupTable[28]] = (byte) lookupTable[1];
      blob_16[lookupTable[29]] = (byte) lookupTable[129];
      blob_16[lookupTable[31]] = (byte) lookupTable[1];
      blob_16[lookupTable[32]] = (byte) lookupTable[126];
      blob_16[lookupTable[34]] = (byte) lookupTable[1];
      blob_16[lookupTable[35]] = (byte) lookupTable[85];
      blob_16[lookupTable[37]] = (byte) lookupTable[1];
      blob_16[lookupTable[38]] = (byte) lookupTable[50];
      blob_16[lookupTable[40]] = (byte) lookupTable[1];
      blob_16[lookupTable[41]] = (byte) lookupTable[27];
      // Constructed with zero spacing and the blob_14-style table path.
      eighthType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_16), lookupTable[1], (byte) lookupTable[1]);
      // ninthType reuses pendingKey.
      key = pendingKey;
      // blob_17 differs from blob_15 from the lookupTable[47] position onward.
      byte[] blob_17 = new byte[lookupTable[6]];
      blob_17[lookupTable[1]] = (byte) lookupTable[1];
      blob_17[lookupTable[2]] = (byte) lookupTable[63];
      blob_17[lookupTable[4]] = (byte) lookupTable[1];
      blob_17[lookupTable[5]] = (byte) lookupTable[116];
      blob_17[lookupTable[7]] = (byte) lookupTable[1];
      blob_17[lookupTable[8]] = (byte) lookupTable[129];
      blob_17[lookupTable[10]] = (byte) lookupTable[1];
      blob_17[lookupTable[11]] = (byte) lookupTable[128];
      blob_17[lookupTable[13]] = (byte) lookupTable[1];
      blob_17[lookupTable[14]] = (byte) lookupTable[135];
      blob_17[lookupTable[16]] = (byte) lookupTable[1];
      blob_17[lookupTable[17]] = (byte) lookupTable[63];
      blob_17[lookupTable[19]] = (byte) lookupTable[1];
      blob_17[lookupTable[20]] = (byte) lookupTable[135];
      blob_17[lookupTable[22]] = (byte) lookupTable[1];
      blob_17[lookupTable[23]] = (byte) lookupTable[85];
      blob_17[lookupTable[25]] = (byte) lookupTable[1];
      blob_17[lookupTable[26]] = (byte) lookupTable[119];
      blob_17[lookupTable[28]] = (byte) lookupTable[1];
      blob_17[lookupTable[29]] = (byte) lookupTable[129];
      blob_17[lookupTable[31]] = (byte) lookupTable[1];
      blob_17[lookupTable[32]] = (byte) lookupTable[126];
      blob_17[lookupTable[34]] = (byte) lookupTable[1];
      blob_17[lookupTable[35]] = (byte) lookupTable[85];
      blob_17[lookupTable[37]] = (byte) lookupTable[1];
      blob_17[lookupTable[38]] = (byte) lookupTable[50];
      blob_17[lookupTable[40]] = (byte) lookupTable[1];
      blob_17[lookupTable[41]] = (byte) lookupTable[27];
      blob_17[lookupTable[43]] = (byte) lookupTable[1];
      blob_17[lookupTable[44]] = (byte) lookupTable[50];
      blob_17[lookupTable[46]] = (byte) lookupTable[1];
      blob_17[lookupTable[47]] = (byte) lookupTable[138];
      blob_17[lookupTable[3]] = (byte) lookupTable[1];
      blob_17[lookupTable[49]] = (byte) lookupTable[119];
      blob_17[lookupTable[51]] = (byte) lookupTable[1];
      blob_17[lookupTable[52]] = (byte) lookupTable[120];
      blob_17[lookupTable[54]] = (byte) lookupTable[1];
      blob_17[lookupTable[55]] = (byte) lookupTable[135];
      blob_17[lookupTable[57]] = (byte) lookupTable[1];
      blob_17[lookupTable[48]] = (byte) lookupTable[115];
      blob_17[lookupTable[59]] = (byte) lookupTable[1];
      blob_17[lookupTable[60]] = (byte) lookupTable[56];
      blob_17[lookupTable[42]] = (byte) lookupTable[1];
      blob_17[lookupTable[36]] = (byte) lookupTable[131];
      blob_17[lookupTable[58]] = (byte) lookupTable[1];
      blob_17[lookupTable[39]] = (byte) lookupTable[128];
      blob_17[lookupTable[56]] = (byte) lookupTable[1];
      blob_17[lookupTable[63]] = (byte) lookupTable[117];
      // Image name for ninthType.
      value = StringDecoder.decodePairs(blob_17);
      // blob_18 repeats blob_14.
      byte[] blob_18 = new byte[lookupTable[43]];
      blob_18[lookupTable[1]] = (byte) lookupTable[1];
      blob_18[lookupTable[2]] = (byte) lookupTable[63];
      blob_18[lookupTable[4]] = (byte) lookupTable[1];
      blob_18[lookupTable[5]] = (byte) lookupTable[116];
      blob_18[lookupTable[7]] = (byte) lookupTable[1];
      blob_18[lookupTable[8]] = (byte) lookupTable[129];
      blob_18[lookupTable[10]] = (byte) lookupTable[1];
      blob_18[lookupTable[11]] = (byte) lookupTable[128];
      blob_18[lookupTable[13]] = (byte) lookupTable[1];
      blob_18[lookupTable[14]] = (byte) lookupTable[135];
      blob_18[lookupTable[16]] = (byte) lookupTable[1];
      blob_18[lookupTable[17]] = (byte) lookupTable[63];
      blob_18[lookupTable[19]] = (byte) lookupTable[1];
      blob_18[lookupTable[20]] = (byte) lookupTable[135];
      blob_18[lookupTable[22]] = (byte) lookupTable[1];
      blob_18[lookupTable[23]] = (byte) lookupTable[85];
      blob_18[lookupTable[25]] = (byte) lookupTable[1];
      blob_18[lookupTable[26]] = (byte) lookupTable[119];
      blob_18[lookupTable[28]] = (byte) lookupTable[1];
      blob_18[lookupTable[29]] = (byte) lookupTable[129];
      blob_18[lookupTable[31]] = (byte) lookupTable[1];
      blob_18[lookupTable[32]] = (byte) lookupTable[126];
      blob_18[lookupTable[34]] = (byte) lookupTable[1];
      blob_18[lookupTable[35]] = (byte) lookupTable[85];
      blob_18[lookupTable[37]] = (byte) lookupTable[1];
      blob_18[lookupTable[38]] = (byte) lookupTable[50];
      blob_18[lookupTable[40]] = (byte) lookupTable[1];
      blob_18[lookupTable[41]] = (byte) lookupTable[27];
      // The third font sharing the blob_14 table bytes.
      ninthType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_18), lookupTable[1], (byte) lookupTable[1]);
      // slotJ reuses pendingKey.
      key = pendingKey;
      // blob_19 has length lookupTable[12] and writes pairs up to the lookupTable[9] position.
      byte[] blob_19 = new byte[lookupTable[12]];
      blob_19[lookupTable[1]] = (byte) lookupTable[1];
      blob_19[lookupTable[2]] = (byte) lookupTable[63];
      blob_19[lookupTable[4]] = (byte) lookupTable[1];
      blob_19[lookupTable[5]] = (byte) lookupTable[116];
      blob_19[lookupTable[7]] = (byte) lookupTable[1];
      blob_19[lookupTable[8]] = (byte) lookupTable[129];
      blob_19[lookupTable[10]] = (byte) lookupTable[1];
      blob_19[lookupTable[11]] = (byte) lookupTable[128];
      blob_19[lookupTable[13]] = (byte) lookupTable[1];
      blob_19[lookupTable[14]] = (byte) lookupTable[135];
      blob_19[lookupTable[16]] = (byte) lookupTable[1];
      blob_19[lookupTable[17]] = (byte) lookupTable[63];
      blob_19[lookupTable[19]] = (byte) lookupTable[1];
      blob_19[lookupTable[20]] = (byte) lookupTable[135];
      blob_19[lookupTable[22]] = (byte) lookupTable[1];
      blob_19[lookupTable[23]] = (byte) lookupTable[85];
      blob_19[lookupTable[25]] = (byte) lookupTable[1];
      blob_19[lookupTable[26]] = (byte) lookupTable[119];
      blob_19[lookupTable[28]] = (byte) lookupTable[1];
      blob_19[lookupTable[29]] = (byte) lookupTable[129];
      blob_19[lookupTable[31]] = (byte) lookupTable[1];
      blob_19[lookupTable[32]] = (byte) lookupTable[126];
      blob_19[lookupTable[34]] = (byte) lookupTable[1];
      blob_19[lookupTable[35]] = (byte) lookupTable[85];
      blob_19[lookupTable[37]] = (byte) lookupTable[1];
      blob_19[lookupTable[38]] = (byte) lookupTable[50];
      blob_19[lookupTable[40]] = (byte) lookupTable[1];
      blob_19[lookupTable[41]] = (byte) lookupTable[27];
      blob_19[lookupTable[43]] = (byte) lookupTable[1];
      blob_19[lookupTable[44]] = (byte) lookupTable[50];
      blob_19[lookupTable[46]] = (byte) lookupTable[1];
      blob_19[lookupTable[47]] = (byte) lookupTable[140];
      blob_19[lookupTable[3]] = (byte) lookupTable[1];
      blob_19[lookupTable[49]] = (byte) lookupTable[115];
      blob_19[lookupTable[51]] = (byte) lookupTable[1];
      blob_19[lookupTable[52]] = (byte) lookupTable[125];
      blob_19[lookupTable[54]] = (byte) lookupTable[1];
      blob_19[lookupTable[55]] = (byte) lookupTable[125];
      blob_19[lookupTable[57]] = (byte) lookupTable[1];
      blob_19[lookupTable[48]] = (byte) lookupTable[129];
      blob_19[lookupTable[59]] = (byte) lookupTable[1];
      blob_19[lookupTable[60]] = (byte) lookupTable[138];
      blob_19[lookupTable[42]] = (byte) lookupTable[1];
      blob_19[lookupTable[36]] = (byte) lookupTable[56];
      blob_19[lookupTable[58]] = (byte) lookupTable[1];
      blob_19[lookupTable[39]] = (byte) lookupTable[131];
      blob_19[lookupTable[56]] = (byte) lookupTable[1];
      blob_19[lookupTable[63]] = (byte) lookupTable[128];
      blob_19[lookupTable[6]] = (byte) lookupTable[1];
      blob_19[lookupTable[9]] = (byte) lookupTable[117];
      // Image name for slotJ.
      value = StringDecoder.decodePairs(blob_19);
      // blob_20 repeats blob_14.
      byte[] blob_20 = new byte[lookupTable[43]];
      blob_20[lookupTable[1]] = (byte) lookupTable[1];
      blob_20[lookupTable[2]] = (byte) lookupTable[63];
      blob_20[lookupTable[4]] = (byte) lookupTable[1];
      blob_20[lookupTable[5]] = (byte) lookupTable[116];
      blob_20[lookupTable[7]] = (byte) lookupTable[1];
      blob_20[lookupTable[8]] = (byte) lookupTable[129];
      blob_20[lookupTable[10]] = (byte) lookupTable[1];
      blob_20[lookupTable[11]] = (byte) lookupTable[128];
      blob_20[lookupTable[13]] = (byte) lookupTable[1];
      blob_20[lookupTable[14]] = (byte) lookupTable[135];
      blob_20[lookupTable[16]] = (byte) lookupTable[1];
      blob_20[lookupTable[17]] = (byte) lookupTable[63];
      blob_20[lookupTable[19]] = (byte) lookupTable[1];
      blob_20[lookupTable[20]] = (byte) lookupTable[135];
      blob_20[lookupTable[22]] = (byte) lookupTable[1];
      blob_20[lookupTable[23]] = (byte) lookupTable[85];
      blob_20[lookupTable[25]] = (byte) lookupTable[1];
      blob_20[lookupTable[26]] = (byte) lookupTable[119];
      blob_20[lookupTable[28]] = (byte) lookupTable[1];
      blob_20[lookupTable[29]] = (byte) lookupTable[129];
      blob_20[lookupTable[31]] = (byte) lookupTable[1];
      blob_20[lookupTable[32]] = (byte) lookupTable[126];
      blob_20[lookupTable[34]] = (byte) lookupTable[1];
      blob_20[lookupTable[35]] = (byte) lookupTable[85];
      blob_20[lookupTable[37]] = (byte) lookupTable[1];
      blob_20[lookupTable[38]] = (byte) lookupTable[50];
      blob_20[lookupTable[40]] = (byte) lookupTable[1];
      blob_20[lookupTable[41]] = (byte) lookupTable[27];
      // The fourth font sharing the blob_14 table bytes.
      slotJ = new BitmapFont(key, value, StringDecoder.decodePairs(blob_20), lookupTable[1], (byte) lookupTable[1]);
      // eleventhType reuses pendingKey.
      key = pendingKey;
      // blob_21 has length lookupTable[56], the same as blob_1, with its own tail of values.
      byte[] blob_21 = new byte[lookupTable[56]];
      blob_21[lookupTable[1]] = (byte) lookupTable[1];
      blob_21[lookupTable[2]] = (byte) lookupTable[63];
      blob_21[lookupTable[4]] = (byte) lookupTable[1];
      blob_21[lookupTable[5]] = (byte) lookupTable[116];
      blob_21[lookupTable[7]] = (byte) lookupTable[1];
      blob_21[lookupTable[8]] = (byte) lookupTable[129];
      blob_21[lookupTable[10]] = (byte) lookupTable[1];
      blob_21[lookupTable[11]] = (byte) lookupTable[128];
      blob_21[lookupTable[13]] = (byte) lookupTable[1];
      blob_21[lookupTable[14]] = (byte) lookupTable[135];
      blob_21[lookupTable[16]] = (byte) lookupTable[1];
      blob_21[lookupTable[17]] = (byte) lookupTable[63];
      blob_21[lookupTable[19]] = (byte) lookupTable[1];
      blob_21[lookupTable[20]] = (byte) lookupTable[135];
      blob_21[lookupTable[22]] = (byte) lookupTable[1];
      blob_21[lookupTable[23]] = (byte) lookupTable[85];
      blob_21[lookupTable[25]] = (byte) lookupTable[1];
      blob_21[lookupTable[26]] = (byte) lookupTable[119];
      blob_21[lookupTable[28]] = (byte) lookupTable[1];
      blob_21[lookupTable[29]] = (byte) lookupTable[129];
      blob_21[lookupTable[31]] = (byte) lookupTable[1];
      blob_21[lookupTable[32]] = (byte) lookupTable[126];
      blob_21[lookupTable[34]] = (byte) lookupTable[1];
      blob_21[lookupTable[35]] = (byte) lookupTable[85];
      blob_21[lookupTable[37]] = (byte) lookupTable[1];
      blob_21[lookupTable[38]] = (byte) lookupTable[50];
      blob_21[lookupTable[40]] = (byte) lookupTable[1];
      blob_21[lookupTable[41]] = (byte) lookupTable[27];
      blob_21[lookupTable[43]] = (byte) lookupTable[1];
      blob_21[lookupTable[44]] = (byte) lookupTable[50];
      blob_21[lookupTable[46]] = (byte) lookupTable[1];
      blob_21[lookupTable[47]] = (byte) lookupTable[117];
      blob_21[lookupTable[3]] = (byte) lookupTable[1];
      blob_21[lookupTable[49]] = (byte) lookupTable[133];
      blob_21[lookupTable[51]] = (byte) lookupTable[1];
      blob_21[lookupTable[52]] = (byte) lookupTable[115];
      blob_21[lookupTable[54]] = (byte) lookupTable[1];
      blob_21[lookupTable[55]] = (byte) lookupTable[140];
      blob_21[lookupTable[57]] = (byte) lookupTable[1];
      blob_21[lookupTable[48]] = (byte) lookupTable[56];
      blob_21[lookupTable[59]] = (byte) lookupTable[1];
      blob_21[lookupTable[60]] = (byte) lookupTable[131];
      blob_21[lookupTable[42]] = (byte) lookupTable[1];
      blob_21[lookupTable[36]] = (byte) lookupTable[128];
      blob_21[lookupTable[58]] = (byte) lookupTable[1];
      blob_21[lookupTable[39]] = (byte) lookupTable[117];
      // Image name for eleventhType.
      value = StringDecoder.decodePairs(blob_21);
      // blob_22 repeats blob_14.
      byte[] blob_22 = new byte[lookupTable[43]];
      blob_22[lookupTable[1]] = (byte) lookupTable[1];
      blob_22[lookupTable[2]] = (byte) lookupTable[63];
      blob_22[lookupTable[4]] = (byte) lookupTable[1];
      blob_22[lookupTable[5]] = (byte) lookupTable[116];
      blob_22[lookupTable[7]] = (byte) lookupTable[1];
      blob_22[lookupTable[8]] = (byte) lookupTable[129];
      blob_22[lookupTable[10]] = (byte) lookupTable[1];
      blob_22[lookupTable[11]] = (byte) lookupTable[128];
      blob_22[lookupTable[13]] = (byte) lookupTable[1];
      blob_22[lookupTable[14]] = (byte) lookupTable[135];
      blob_22[lookupTable[16]] = (byte) lookupTable[1];
      blob_22[lookupTable[17]] = (byte) lookupTable[63];
      blob_22[lookupTable[19]] = (byte) lookupTable[1];
      blob_22[lookupTable[20]] = (byte) lookupTable[135];
      blob_22[lookupTable[22]] = (byte) lookupTable[1];
      blob_22[lookupTable[23]] = (byte) lookupTable[85];
      blob_22[lookupTable[25]] = (byte) lookupTable[1];
      blob_22[lookupTable[26]] = (byte) lookupTable[119];
      blob_22[lookupTable[28]] = (byte) lookupTable[1];
      blob_22[lookupTable[29]] = (byte) lookupTable[129];
      blob_22[lookupTable[31]] = (byte) lookupTable[1];
      blob_22[lookupTable[32]] = (byte) lookupTable[126];
      blob_22[lookupTable[34]] = (byte) lookupTable[1];
      blob_22[lookupTable[35]] = (byte) lookupTable[85];
      blob_22[lookupTable[37]] = (byte) lookupTable[1];
      blob_22[lookupTable[38]] = (byte) lookupTable[50];
      blob_22[lookupTable[40]] = (byte) lookupTable[1];
      blob_22[lookupTable[41]] = (byte) lookupTable[27];
      // The fifth font sharing the blob_14 table bytes.
      eleventhType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_22), lookupTable[1], (byte) lookupTable[1]);
      // slotL reuses pendingKey.
      key = pendingKey;
      // blob_23 has length lookupTable[58] and writes pairs up to the lookupTable[36] position.
      byte[] blob_23 = new byte[lookupTable[58]];
      blob_23[lookupTable[1]] = (byte) lookupTable[1];
      blob_23[lookupTable[2]] = (byte) lookupTable[63];
      blob_23[lookupTable[4]] = (byte) lookupTable[1];
      blob_23[lookupTable[5]] = (byte) lookupTable[116];
      blob_23[lookupTable[7]] = (byte) lookupTable[1];
      blob_23[lookupTable[8]] = (byte) lookupTable[129];
      blob_23[lookupTable[10]] = (byte) lookupTable[1];
      blob_23[lookupTable[11]] = (byte) lookupTable[128];
      blob_23[lookupTable[13]] = (byte) lookupTable[1];
      blob_23[lookupTable[14]] = (byte) lookupTable[135];
      blob_23[lookupTable[16]] = (byte) lookupTable[1];
      blob_23[lookupTable[17]] = (byte) lookupTable[63];
      blob_23[lookupTable[19]] = (byte) lookupTable[1];
      blob_23[lookupTable[20]] = (byte) lookupTable[135];
      blob_23[lookupTable[22]] = (byte) lookupTable[1];
      blob_23[lookupTable[23]] = (byte) lookupTable[85];
      blob_23[lookupTable[25]] = (byte) lookupTable[1];
      blob_23[lookupTable[26]] = (byte) lookupTable[119];
      blob_23[lookupTable[28]] = (byte) lookupTable[1];
      blob_23[lookupTable[29]] = (byte) lookupTable[129];
      blob_23[lookupTable[31]] = (byte) lookupTable[1];
      blob_23[lookupTable[32]] = (byte) lookupTable[126];
      blob_23[lookupTable[34]] = (byte) lookupTable[1];
      blob_23[lookupTable[35]] = (byte) lookupTable[85];
      blob_23[lookupTable[37]] = (byte) lookupTable[1];
      blob_23[lookupTable[38]] = (byte) lookupTable[50];
      blob_23[lookupTable[40]] = (byte) lookupTable[1];
      blob_23[lookupTable[41]] = (byte) lookupTable[27];
      blob_23[lookupTable[43]] = (byte) lookupTable[1];
      blob_23[lookupTable[44]] = (byte) lookupTable[50];
      blob_23[lookupTable[46]] = (byte) lookupTable[1];
      blob_23[lookupTable[47]] = (byte) lookupTable[133];
      blob_23[lookupTable[3]] = (byte) lookupTable[1];
      blob_23[lookupTable[49]] = (byte) lookupTable[115];
      blob_23[lookupTable[51]] = (byte) lookupTable[1];
      blob_23[lookupTable[52]] = (byte) lookupTable[114];
      blob_23[lookupTable[54]] = (byte) lookupTable[1];
      blob_23[lookupTable[55]] = (byte) lookupTable[56];
      blob_23[lookupTable[57]] = (byte) lookupTable[1];
      blob_23[lookupTable[48]] = (byte) lookupTable[131];
      blob_23[lookupTable[59]] = (byte) lookupTable[1];
      blob_23[lookupTable[60]] = (byte) lookupTable[128];
      blob_23[lookupTable[42]] = (byte) lookupTable[1];
      blob_23[lookupTable[36]] = (byte) lookupTable[117];
      // Image name for slotL.
      value = StringDecoder.decodePairs(blob_23);
      // blob_24 repeats blob_14.
      byte[] blob_24 = new byte[lookupTable[43]];
      blob_24[lookupTable[1]] = (byte) lookupTable[1];
      blob_24[lookupTable[2]] = (byte) lookupTable[63];
      blob_24[lookupTable[4]] = (byte) lookupTable[1];
      blob_24[lookupTable[5]] = (byte) lookupTable[116];
      blob_24[lookupTable[7]] = (byte) lookupTable[1];
      blob_24[lookupTable[8]] = (byte) lookupTable[129];
      blob_24[lookupTable[10]] = (byte) lookupTable[1];
      blob_24[lookupTable[11]] = (byte) lookupTable[128];
      blob_24[lookupTable[13]] = (byte) lookupTable[1];
      blob_24[lookupTable[14]] = (byte) lookupTable[135];
      blob_24[lookupTable[16]] = (byte) lookupTable[1];
      blob_24[lookupTable[17]] = (byte) lookupTable[63];
      blob_24[lookupTable[19]] = (byte) lookupTable[1];
      blob_24[lookupTable[20]] = (byte) lookupTable[135];
      blob_24[lookupTable[22]] = (byte) lookupTable[1];
      blob_24[lookupTable[23]] = (byte) lookupTable[85];
      blob_24[lookupTable[25]] = (byte) lookupTable[1];
      blob_24[lookupTable[26]] = (byte) lookupTable[119];
      blob_24[lookupTable[28]] = (byte) lookupTable[1];
      blob_24[lookupTable[29]] = (byte) lookupTable[129];
      blob_24[lookupTable[31]] = (byte) lookupTable[1];
      blob_24[lookupTable[32]] = (byte) lookupTable[126];
      blob_24[lookupTable[34]] = (byte) lookupTable[1];
      blob_24[lookupTable[35]] = (byte) lookupTable[85];
      blob_24[lookupTable[37]] = (byte) lookupTable[1];
      blob_24[lookupTable[38]] = (byte) lookupTable[50];
      blob_24[lookupTable[40]] = (byte) lookupTable[1];
      blob_24[lookupTable[41]] = (byte) lookupTable[27];
      // The sixth font sharing the blob_14 table bytes.
      slotL = new BitmapFont(key, value, StringDecoder.decodePairs(blob_24), lookupTable[1], (byte) lookupTable[1]);
      // slotM reuses pendingKey.
      key = pendingKey;
      // blob_25 has length lookupTable[56]. It matches blob_15 through the lookupTable[55]
      // position and differs after it.
      byte[] blob_25 = new byte[lookupTable[56]];
      blob_25[lookupTable[1]] = (byte) lookupTable[1];
      blob_25[lookupTable[2]] = (byte) lookupTable[63];
      blob_25[lookupTable[4]] = (byte) lookupTable[1];
      blob_25[lookupTable[5]] = (byte) lookupTable[116];
      blob_25[lookupTable[7]] = (byte) lookupTable[1];
      blob_25[lookupTable[8]] = (byte) lookupTable[129];
      blob_25[lookupTable[10]] = (byte) lookupTable[1];
      blob_25[lookupTable[11]] = (byte) lookupTable[128];
      blob_25[lookupTable[13]] = (byte) lookupTable[1];
      blob_25[lookupTable[14]] = (byte) lookupTable[135];
      blob_25[lookupTable[16]] = (byte) lookupTable[1];
      blob_25[lookupTable[17]] = (byte) lookupTable[63];
      blob_25[lookupTable[19]] = (byte) lookupTable[1];
      blob_25[lookupTable[20]] = (byte) lookupTable[135];
      blob_25[lookupTable[22]] = (byte) lookupTable[1];
      blob_25[lookupTable[23]] = (byte) lookupTable[85];
      blob_25[lookupTable[25]] = (byte) lookupTable[1];
      blob_25[lookupTable[26]] = (byte) lookupTable[119];
      blob_25[lookupTable[28]] = (byte) lookupTable[1];
      blob_25[lookupTable[29]] = (byte) lookupTable[129];
      blob_25[lookupTable[31]] = (byte) lookupTable[1];
      blob_25[lookupTable[32]] = (byte) lookupTable[126];
      blob_25[lookupTable[34]] = (byte) lookupTable[1];
      blob_25[lookupTable[35]] = (byte) lookupTable[85];
      blob_25[lookupTable[37]] = (byte) lookupTable[1];
      blob_25[lookupTable[38]] = (byte) lookupTable[50];
      blob_25[lookupTable[40]] = (byte) lookupTable[1];
      blob_25[lookupTable[41]] = (byte) lookupTable[27];
      blob_25[lookupTable[43]] = (byte) lookupTable[1];
      blob_25[lookupTable[44]] = (byte) lookupTable[50];
      blob_25[lookupTable[46]] = (byte) lookupTable[1];
      blob_25[lookupTable[47]] = (byte) lookupTable[111];
      blob_25[lookupTable[3]] = (byte) lookupTable[1];
      blob_25[lookupTable[49]] = (byte) lookupTable[125];
      blob_25[lookupTable[51]] = (byte) lookupTable[1];
      blob_25[lookupTable[52]] = (byte) lookupTable[136];
      blob_25[lookupTable[54]] = (byte) lookupTable[1];
      blob_25[lookupTable[55]] = (byte) lookupTable[115];
      blob_25[lookupTable[57]] = (byte) lookupTable[1];
      blob_25[lookupTable[48]] = (byte) lookupTable[56];
      blob_25[lookupTable[59]] = (byte) lookupTable[1];
      blob_25[lookupTable[60]] = (byte) lookupTable[131];
      blob_25[lookupTable[42]] = (byte) lookupTable[1];
      blob_25[lookupTable[36]] = (byte) lookupTable[128];
      blob_25[lookupTable[58]] = (byte) lookupTable[1];
      blob_25[lookupTable[39]] = (byte) lookupTable[117];
      // Image name for slotM.
      value = StringDecoder.decodePairs(blob_25);
      // blob_26 repeats blob_14.
      byte[] blob_26 = new byte[lookupTable[43]];
      blob_26[lookupTable[1]] = (byte) lookupTable[1];
      blob_26[lookupTable[2]] = (byte) lookupTable[63];
      blob_26[lookupTable[4]] = (byte) lookupTable[1];
      blob_26[lookupTable[5]] = (byte) lookupTable[116];
      blob_26[lookupTable[7]] = (byte) lookupTable[1];
      blob_26[lookupTable[8]] = (byte) lookupTable[129];
      blob_26[lookupTable[10]] = (byte) lookupTable[1];
      blob_26[lookupTable[11]] = (byte) lookupTable[128];
      blob_26[lookupTable[13]] = (byte) lookupTable[1];
      blob_26[lookupTable[14]] = (byte) lookupTable[135];
      blob_26[lookupTable[16]] = (byte) lookupTable[1];
      blob_26[lookupTable[17]] = (byte) lookupTable[63];
      blob_26[lookupTable[19]] = (byte) lookupTable[1];
      blob_26[lookupTable[20]] = (byte) lookupTable[135];
      blob_26[lookupTable[22]] = (byte) lookupTable[1];
      blob_26[lookupTable[23]] = (byte) lookupTable[85];
      blob_26[lookupTable[25]] = (byte) lookupTable[1];
      blob_26[lookupTable[26]] = (byte) lookupTable[119];
      blob_26[lookupTable[28]] = (byte) lookupTable[1];
      blob_26[lookupTable[29]] = (byte) lookupTable[129];
      blob_26[lookupTable[31]] = (byte) lookupTable[1];
      blob_26[lookupTable[32]] = (byte) lookupTable[126];
      blob_26[lookupTable[34]] = (byte) lookupTable[1];
      blob_26[lookupTable[35]] = (byte) lookupTable[85];
      blob_26[lookupTable[37]] = (byte) lookupTable[1];
      blob_26[lookupTable[38]] = (byte) lookupTable[50];
      blob_26[lookupTable[40]] = (byte) lookupTable[1];
      blob_26[lookupTable[41]] = (byte) lookupTable[27];
      // The seventh font sharing the blob_14 table bytes.
      slotM = new BitmapFont(key, value, StringDecoder.decodePairs(blob_26), lookupTable[1], (byte) lookupTable[1]);
      // fourteenthType reuses pendingKey.
      key = pendingKey;
      // blob_27 has length lookupTable[6] and its own values from the lookupTable[47] position
      // onward.
      byte[] blob_27 = new byte[lookupTable[6]];
      blob_27[lookupTable[1]] = (byte) lookupTable[1];
      blob_27[lookupTable[2]] = (byte) lookupTable[63];
      blob_27[lookupTable[4]] = (byte) lookupTable[1];
      blob_27[lookupTable[5]] = (byte) lookupTable[116];
      blob_27[lookupTable[7]] = (byte) lookupTable[1];
      blob_27[lookupTable[8]] = (byte) lookupTable[129];
      blob_27[lookupTable[10]] = (byte) lookupTable[1];
      blob_27[lookupTable[11]] = (byte) lookupTable[128];
      blob_27[lookupTable[13]] = (byte) lookupTable[1];
      blob_27[lookupTable[14]] = (byte) lookupTable[135];
      blob_27[lookupTable[16]] = (byte) lookupTable[1];
      blob_27[lookupTable[17]] = (byte) lookupTable[63];
      blob_27[lookupTable[19]] = (byte) lookupTable[1];
      blob_27[lookupTable[20]] = (byte) lookupTable[135];
      blob_27[lookupTable[22]] = (byte) lookupTable[1];
      blob_27[lookupTable[23]] = (byte) lookupTable[85];
      blob_27[lookupTable[25]] = (byte) lookupTable[1];
      blob_27[lookupTable[26]] = (byte) lookupTable[119];
      blob_27[lookupTable[28]] = (byte) lookupTable[1];
      blob_27[lookupTable[29]] = (byte) lookupTable[129];
      blob_27[lookupTable[31]] = (byte) lookupTable[1];
      blob_27[lookupTable[32]] = (byte) lookupTable[126];
      blob_27[lookupTable[34]] = (byte) lookupTable[1];
      blob_27[lookupTable[35]] = (byte) lookupTable[85];
      blob_27[lookupTable[37]] = (byte) lookupTable[1];
      blob_27[lookupTable[38]] = (byte) lookupTable[50];
      blob_27[lookupTable[40]] = (byte) lookupTable[1];
      blob_27[lookupTable[41]] = (byte) lookupTable[27];
      blob_27[lookupTable[43]] = (byte) lookupTable[1];
      blob_27[lookupTable[44]] = (byte) lookupTable[50];
      blob_27[lookupTable[46]] = (byte) lookupTable[1];
      blob_27[lookupTable[47]] = (byte) lookupTable[117];
      blob_27[lookupTable[3]] = (byte) lookupTable[1];
      blob_27[lookupTable[49]] = (byte) lookupTable[133];
      blob_27[lookupTable[51]] = (byte) lookupTable[1];
      blob_27[lookupTable[52]] = (byte) lookupTable[115];
      blob_27[lookupTable[54]] = (byte) lookupTable[1];
      blob_27[lookupTable[55]] = (byte) lookupTable[115];
      blob_27[lookupTable[57]] = (byte) lookupTable[1];
      blob_27[lookupTable[48]] = (byte) lookupTable[128];
      blob_27[lookupTable[59]] = (byte) lookupTable[1];
      blob_27[lookupTable[60]] = (byte) lookupTable[56];
      blob_27[lookupTable[42]] = (byte) lookupTable[1];
      blob_27[lookupTable[36]] = (byte) lookupTable[131];
      blob_27[lookupTable[58]] = (byte) lookupTable[1];
      blob_27[lookupTable[39]] = (byte) lookupTable[128];
      blob_27[lookupTable[56]] = (byte) lookupTable[1];
      blob_27[lookupTable[63]] = (byte) lookupTable[117];
      // Image name for fourteenthType.
      value = StringDecoder.decodePairs(blob_27);
      // blob_28 repeats blob_14.
      byte[] blob_28 = new byte[lookupTable[43]];
      blob_28[lookupTable[1]] = (byte) lookupTable[1];
      blob_28[lookupTable[2]] = (byte) lookupTable[63];
      blob_28[lookupTable[4]] = (byte) lookupTable[1];
      blob_28[lookupTable[5]] = (byte) lookupTable[116];
      blob_28[lookupTable[7]] = (byte) lookupTable[1];
      blob_28[lookupTable[8]] = (byte) lookupTable[129];
      blob_28[lookupTable[10]] = (byte) lookupTable[1];
      blob_28[lookupTable[11]] = (byte) lookupTable[128];
      blob_28[lookupTable[13]] = (byte) lookupTable[1];
      blob_28[lookupTable[14]] = (byte) lookupTable[135];
      blob_28[lookupTable[16]] = (byte) lookupTable[1];
      blob_28[lookupTable[17]] = (byte) lookupTable[63];
      blob_28[lookupTable[19]] = (byte) lookupTable[1];
      blob_28[lookupTable[20]] = (byte) lookupTable[135];
      blob_28[lookupTable[22]] = (byte) lookupTable[1];
      blob_28[lookupTable[23]] = (byte) lookupTable[85];
      blob_28[lookupTable[25]] = (byte) lookupTable[1];
      blob_28[lookupTable[26]] = (byte) lookupTable[119];
      blob_28[lookupTable[28]] = (byte) lookupTable[1];
      blob_28[lookupTable[29]] = (byte) lookupTable[129];
      blob_28[lookupTable[31]] = (byte) lookupTable[1];
      blob_28[lookupTable[32]] = (byte) lookupTable[126];
      blob_28[lookupTable[34]] = (byte) lookupTable[1];
      blob_28[lookupTable[35]] = (byte) lookupTable[85];
      blob_28[lookupTable[37]] = (byte) lookupTable[1];
      blob_28[lookupTable[38]] = (byte) lookupTable[50];
      blob_28[lookupTable[40]] = (byte) lookupTable[1];
      blob_28[lookupTable[41]] = (byte) lookupTable[27];
      // The last font sharing the blob_14 table bytes.
      fourteenthType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_28), lookupTable[1], (byte) lookupTable[1]);
      // fifteenthType is the last font to take pendingKey as its charset.
      key = pendingKey;
      // blob_29 has length lookupTable[57]. It departs from the other image-name arrays already at
      // the lookupTable[41] position.
      byte[] blob_29 = new byte[lookupTable[57]];
      blob_29[lookupTable[1]] = (byte) lookupTable[1];
      blob_29[lookupTable[2]] = (byte) lookupTable[63];
      blob_29[lookupTable[4]] = (byte) lookupTable[1];
      blob_29[lookupTable[5]] = (byte) lookupTable[116];
      blob_29[lookupTable[7]] = (byte) lookupTable[1];
      blob_29[lookupTable[8]] = (byte) lookupTable[129];
      blob_29[lookupTable[10]] = (byte) lookupTable[1];
      blob_29[lookupTable[11]] = (byte) lookupTable[128];
      blob_29[lookupTable[13]] = (byte) lookupTable[1];
      blob_29[lookupTable[14]] = (byte) lookupTable[135];
      blob_29[lookupTable[16]] = (byte) lookupTable[1];
      blob_29[lookupTable[17]] = (byte) lookupTable[63];
      blob_29[lookupTable[19]] = (byte) lookupTable[1];
      blob_29[lookupTable[20]] = (byte) lookupTable[135];
      blob_29[lookupTable[22]] = (byte) lookupTable[1];
      blob_29[lookupTable[23]] = (byte) lookupTable[85];
      blob_29[lookupTable[25]] = (byte) lookupTable[1];
      blob_29[lookupTable[26]] = (byte) lookupTable[119];
      blob_29[lookupTable[28]] = (byte) lookupTable[1];
      blob_29[lookupTable[29]] = (byte) lookupTable[129];
      blob_29[lookupTable[31]] = (byte) lookupTable[1];
      blob_29[lookupTable[32]] = (byte) lookupTable[126];
      blob_29[lookupTable[34]] = (byte) lookupTable[1];
      blob_29[lookupTable[35]] = (byte) lookupTable[85];
      blob_29[lookupTable[37]] = (byte) lookupTable[1];
      blob_29[lookupTable[38]] = (byte) lookupTable[50];
      blob_29[lookupTable[40]] = (byte) lookupTable[1];
      blob_29[lookupTable[41]] = (byte) lookupTable[30];
      blob_29[lookupTable[43]] = (byte) lookupTable[1];
      blob_29[lookupTable[44]] = (byte) lookupTable[111];
      blob_29[lookupTable[46]] = (byte) lookupTable[1];
      blob_29[lookupTable[47]] = (byte) lookupTable[56];
      blob_29[lookupTable[3]] = (byte) lookupTable[1];
      blob_29[lookupTable[49]] = (byte) lookupTable[131];
      blob_29[lookupTable[51]] = (byte) lookupTable[1];
      blob_29[lookupTable[52]] = (byte) lookupTable[128];
      blob_29[lookupTable[54]] = (byte) lookupTable[1];
      blob_29[lookupTable[55]] = (byte) lookupTable[117];
      // Image name for fifteenthType.
      value = StringDecoder.decodePairs(blob_29);
      // blob_30 matches blob_14 except at the lookupTable[41] position, and it adds the
      // lookupTable[43] and lookupTable[44] pair, so this font reads its own table path.
      byte[] blob_30 = new byte[lookupTable[46]];
      blob_30[lookupTable[1]] = (byte) lookupTable[1];
      blob_30[lookupTable[2]] = (byte) lookupTable[63];
      blob_30[lookupTable[4]] = (byte) lookupTable[1];
      blob_30[lookupTable[5]] = (byte) lookupTable[116];
      blob_30[lookupTable[7]] = (byte) lookupTable[1];
      blob_30[lookupTable[8]] = (byte) lookupTable[129];
      blob_30[lookupTable[10]] = (byte) lookupTable[1];
      blob_30[lookupTable[11]] = (byte) lookupTable[128];
      blob_30[lookupTable[13]] = (byte) lookupTable[1];
      blob_30[lookupTable[14]] = (byte) lookupTable[135];
      blob_30[lookupTable[16]] = (byte) lookupTable[1];
      blob_30[lookupTable[17]] = (byte) lookupTable[63];
      blob_30[lookupTable[19]] = (byte) lookupTable[1];
      blob_30[lookupTable[20]] = (byte) lookupTable[135];
      blob_30[lookupTable[22]] = (byte) lookupTable[1];
      blob_30[lookupTable[23]] = (byte) lookupTable[85];
      blob_30[lookupTable[25]] = (byte) lookupTable[1];
      blob_30[lookupTable[26]] = (byte) lookupTable[119];
      blob_30[lookupTable[28]] = (byte) lookupTable[1];
      blob_30[lookupTable[29]] = (byte) lookupTable[129];
      blob_30[lookupTable[31]] = (byte) lookupTable[1];
      blob_30[lookupTable[32]] = (byte) lookupTable[126];
      blob_30[lookupTable[34]] = (byte) lookupTable[1];
      blob_30[lookupTable[35]] = (byte) lookupTable[85];
      blob_30[lookupTable[37]] = (byte) lookupTable[1];
      blob_30[lookupTable[38]] = (byte) lookupTable[50];
      blob_30[lookupTable[40]] = (byte) lookupTable[1];
      blob_30[lookupTable[41]] = (byte) lookupTable[30];
      blob_30[lookupTable[43]] = (byte) lookupTable[1];
      blob_30[lookupTable[44]] = (byte) lookupTable[111];
      // The glyph spacing here is lookupTable[541], minus one. Every advance in getStringWidth,
      // drawString and wrapText is therefore one pixel less than the glyph width.
      fifteenthType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_30), lookupTable[541], (byte) lookupTable[1]);
      // From here on, each of the last five fonts decodes its own charset. blob_31 writes the same
      // position and value pairs as the opening assignments of encodedKey, but into an array of
      // length lookupTable[40].
      byte[] blob_31 = new byte[lookupTable[40]];
      blob_31[lookupTable[1]] = (byte) lookupTable[1];
      blob_31[lookupTable[2]] = (byte) lookupTable[3];
      blob_31[lookupTable[4]] = (byte) lookupTable[1];
      blob_31[lookupTable[5]] = (byte) lookupTable[6];
      blob_31[lookupTable[7]] = (byte) lookupTable[1];
      blob_31[lookupTable[8]] = (byte) lookupTable[9];
      blob_31[lookupTable[10]] = (byte) lookupTable[1];
      blob_31[lookupTable[11]] = (byte) lookupTable[12];
      blob_31[lookupTable[13]] = (byte) lookupTable[1];
      blob_31[lookupTable[14]] = (byte) lookupTable[15];
      blob_31[lookupTable[16]] = (byte) lookupTable[1];
      blob_31[lookupTable[17]] = (byte) lookupTable[18];
      blob_31[lookupTable[19]] = (byte) lookupTable[1];
      blob_31[lookupTable[20]] = (byte) lookupTable[21];
      blob_31[lookupTable[22]] = (byte) lookupTable[1];
      blob_31[lookupTable[23]] = (byte) lookupTable[24];
      blob_31[lookupTable[25]] = (byte) lookupTable[1];
      blob_31[lookupTable[26]] = (byte) lookupTable[27];
      blob_31[lookupTable[28]] = (byte) lookupTable[1];
      blob_31[lookupTable[29]] = (byte) lookupTable[30];
      blob_31[lookupTable[31]] = (byte) lookupTable[1];
      blob_31[lookupTable[32]] = (byte) lookupTable[33];
      blob_31[lookupTable[34]] = (byte) lookupTable[1];
      blob_31[lookupTable[35]] = (byte) lookupTable[36];
      blob_31[lookupTable[37]] = (byte) lookupTable[1];
      blob_31[lookupTable[38]] = (byte) lookupTable[39];
      // key now holds a freshly decoded string instead of pendingKey. The four blocks below repeat
      // this step rather than reusing it.
      key = StringDecoder.decodePairs(blob_31);
      // blob_32 opens like the earlier image-name arrays but differs from the lookupTable[20]
      // position onward, as do the image-name arrays of the other four fonts in this group.
      byte[] blob_32 = new byte[lookupTable[56]];
      blob_32[lookupTable[1]] = (byte) lookupTable[1];
      blob_32[lookupTable[2]] = (byte) lookupTable[63];
      blob_32[lookupTable[4]] = (byte) lookupTable[1];
      blob_32[lookupTable[5]] = (byte) lookupTable[116];
      blob_32[lookupTable[7]] = (byte) lookupTable[1];
      blob_32[lookupTable[8]] = (byte) lookupTable[129];
      blob_32[lookupTable[10]] = (byte) lookupTable[1];
      blob_32[lookupTable[11]] = (byte) lookupTable[128];
      blob_32[lookupTable[13]] = (byte) lookupTable[1];
      blob_32[lookupTable[14]] = (byte) lookupTable[135];
      blob_32[lookupTable[16]] = (byte) lookupTable[1];
      blob_32[lookupTable[17]] = (byte) lookupTable[63];
      blob_32[lookupTable[19]] = (byte) lookupTable[1];
      blob_32[lookupTable[20]] = (byte) lookupTable[128];
      blob_32[lookupTable[22]] = (byte) lookupTable[1];
      blob_32[lookupTable[23]] = (byte) lookupTable[136];
      blob_32[lookupTable[25]] = (byte) lookupTable[1];
      blob_32[lookupTable[26]] = (byte) lookupTable[126];
      blob_32[lookupTable[28]] = (byte) lookupTable[1];
      blob_32[lookupTable[29]] = (byte) lookupTable[111];
      blob_32[lookupTable[31]] = (byte) lookupTable[1];
      blob_32[lookupTable[32]] = (byte) lookupTable[115];
      blob_32[lookupTable[34]] = (byte) lookupTable[1];
      blob_32[lookupTable[35]] = (byte) lookupTable[133];
      blob_32[lookupTable[37]] = (byte) lookupTable[1];
      blob_32[lookupTable[38]] = (byte) lookupTable[50];
      blob_32[lookupTable[40]] = (byte) lookupTable[1];
      blob_32[lookupTable[41]] = (byte) lookupTable[140];
      blob_32[lookupTable[43]] = (byte) lookupTable[1];
      blob_32[lookupTable[44]] = (byte) lookupTable[115];
      blob_32[lookupTable[46]] = (byte) lookupTable[1];
      blob_32[lookupTable[47]] = (byte) lookupTable[125];
      blob_32[lookupTable[3]] = (byte) lookupTable[1];
      blob_32[lookupTable[49]] = (byte) lookupTable[125];
      blob_32[lookupTable[51]] = (byte) lookupTable[1];
      blob_32[lookupTable[52]] = (byte) lookupTable[129];
      blob_32[lookupTable[54]] = (byte) lookupTable[1];
      blob_32[lookupTable[55]] = (byte) lookupTable[138];
      blob_32[lookupTable[57]] = (byte) lookupTable[1];
      blob_32[lookupTable[48]] = (byte) lookupTable[56];
      blob_32[lookupTable[59]] = (byte) lookupTable[1];
      blob_32[lookupTable[60]] = (byte) lookupTable[131];
      blob_32[lookupTable[42]] = (byte) lookupTable[1];
      blob_32[lookupTable[36]] = (byte) lookupTable[128];
      blob_32[lookupTable[58]] = (byte) lookupTable[1];
      blob_32[lookupTable[39]] = (byte) lookupTable[117];
      // Image name for sixteenthType.
      value = StringDecoder.decodePairs(blob_32);
      // blob_33 has length lookupTable[37] and stops at the lookupTable[35] position. The other
      // four fonts in this group repeat it exactly.
      byte[] blob_33 = new byte[lookupTable[37]];
      blob_33[lookupTable[1]] = (byte) lookupTable[1];
      blob_33[lookupTable[2]] = (byte) lookupTable[63];
      blob_33[lookupTable[4]] = (byte) lookupTable[1];
      blob_33[lookupTable[5]] = (byte) lookupTable[116];
      blob_33[lookupTable[7]] = (byte) lookupTable[1];
      blob_33[lookupTable[8]] = (byte) lookupTable[129];
      blob_33[lookupTable[10]] = (byte) lookupTable[1];
      blob_33[lookupTable[11]] = (byte) lookupTable[128];
      blob_33[lookupTable[13]] = (byte) lookupTable[1];
      blob_33[lookupTable[14]] = (byte) lookupTable[135];
      blob_33[lookupTable[16]] = (byte) lookupTable[1];
      blob_33[lookupTable[17]] = (byte) lookupTable[63];
      blob_33[lookupTable[19]] = (byte) lookupTable[1];
      blob_33[lookupTable[20]] = (byte) lookupTable[128];
      blob_33[lookupTable[22]] = (byte) lookupTable[1];
      blob_33[lookupTable[23]] = (byte) lookupTable[136];
      blob_33[lookupTable[25]] = (byte) lookupTable[1];
      blob_33[lookupTable[26]] = (byte) lookupTable[126];
      blob_33[lookupTable[28]] = (byte) lookupTable[1];
      blob_33[lookupTable[29]] = (byte) lookupTable[111];
      blob_33[lookupTable[31]] = (byte) lookupTable[1];
      blob_33[lookupTable[32]] = (byte) lookupTable[115];
      blob_33[lookupTable[34]] = (byte) lookupTable[1];
      blob_33[lookupTable[35]] = (byte) lookupTable[133];
      // The first font whose charset, image and table all come from arrays outside the pendingKey
      // group.
      sixteenthType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_33), lookupTable[1], (byte) lookupTable[1]);
      // blob_34 repeats blob_31 assignment for assignment, so seventeenthType's charset is decoded
      // from identical bytes into a separate string.
      byte[] blob_34 = new byte[lookupTable[40]];
      blob_34[lookupTable[1]] = (byte) lookupTable[1];
      blob_34[lookupTable[2]] = (byte) lookupTable[3];
      blob_34[lookupTable[4]] = (byte) lookupTable[1];
      blob_34[lookupTable[5]] = (byte) lookupTable[6];
      blob_34[lookupTable[7]] = (byte) lookupTable[1];
      blob_34[lookupTable[8]] = (byte) lookupTable[9];
      blob_34[lookupTable[10]] = (byte) lookupTable[1];
      blob_34[lookupTable[11]] = (byte) lookupTable[12];
      blob_34[lookupTable[13]] = (byte) lookupTable[1];
      blob_34[lookupTable[14]] = (byte) lookupTable[15];
      blob_34[lookupTable[16]] = (byte) lookupTable[1];
      blob_34[lookupTable[17]] = (byte) lookupTable[18];
      blob_34[lookupTable[19]] = (byte) lookupTable[1];
      blob_34[lookupTable[20]] = (byte) lookupTable[21];
      blob_34[lookupTable[22]] = (byte) lookupTable[1];
      blob_34[lookupTable[23]] = (byte) lookupTable[24];
      blob_34[lookupTable[25]] = (byte) lookupTable[1];
      blob_34[lookupTable[26]] = (byte) lookupTable[27];
      blob_34[lookupTable[28]] = (byte) lookupTable[1];
      blob_34[lookupTable[29]] = (byte) lookupTable[30];
      blob_34[lookupTable[31]] = (byte) lookupTable[1];
      blob_34[lookupTable[32]] = (byte) lookupTable[33];
      blob_34[lookupTable[34]] = (byte) lookupTable[1];
      blob_34[lookupTable[35]] = (byte) lookupTable[36];
      blob_34[lookupTable[37]] = (byte) lookupTable[1];
      blob_34[lookupTable[38]] = (byte) lookupTable[39];
      // Replaces the charset used for sixteenthType; that font keeps its own reference.
      key = StringDecoder.decodePairs(blob_34);
      // blob_35 has length lookupTable[59]. It shares blob_32's opening run and has its own tail.
      byte[] blob_35 = new byte[lookupTable[59]];
      blob_35[lookupTable[1]] = (byte) lookupTable[1];
      blob_35[lookupTable[2]] = (byte) lookupTable[63];
      blob_35[lookupTable[4]] = (byte) lookupTable[1];
      blob_35[lookupTable[5]] = (byte) lookupTable[116];
      blob_35[lookupTable[7]] = (byte) lookupTable[1];
      blob_35[lookupTable[8]] = (byte) lookupTable[129];
      blob_35[lookupTable[10]] = (byte) lookupTable[1];
      blob_35[lookupTable[11]] = (byte) lookupTable[128];
      blob_35[lookupTable[13]] = (byte) lookupTable[1];
      blob_35[lookupTable[14]] = (byte) lookupTable[135];
      blob_35[lookupTable[16]] = (byte) lookupTable[1];
      blob_35[lookupTable[17]] = (byte) lookupTable[63];
      blob_35[lookupTable[19]] = (byte) lookupTable[1];
      blob_35[lookupTable[20]] = (byte) lookupTable[128];
      blob_35[lookupTable[22]] = (byte) lookupTable[1];
      blob_35[lookupTable[23]] = (byte) lookupTable[136];
      blob_35[lookupTable[25]] = (byte) lookupTable[1];
      blob_35[lookupTable[26]] = (byte) lookupTable[126];
      blob_35[lookupTable[28]] = (byte) lookupTable[1];
      blob_35[lookupTable[29]] = (byte) lookupTable[111];
      blob_35[lookupTable[31]] = (byte) lookupTable[1];
      blob_35[lookupTable[32]] = (byte) lookupTable[115];
      blob_35[lookupTable[34]] = (byte) lookupTable[1];
      blob_35[lookupTable[35]] = (byte) lookupTable[133];
      blob_35[lookupTable[37]] = (byte) lookupTable[1];
      blob_35[lookupTable[38]] = (byte) lookupTable[50];
      blob_35[lookupTable[40]] = (byte) lookupTable[1];
      blob_35[lookupTable[41]] = (byte) lookupTable[133];
      blob_35[lookupTable[43]] = (byte) lookupTable[1];
      blob_35[lookupTable[44]] = (byte) lookupTable[115];
      blob_35[lookupTable[46]] = (byte) lookupTable[1];
      blob_35[lookupTable[47]] = (byte) lookupTable[114];
      blob_35[lookupTable[3]] = (byte) lookupTable[1];
      blob_35[lookupTable[49]] = (byte) lookupTable[56];
      blob_35[lookupTable[51]] = (byte) lookupTable[1];
      blob_35[lookupTable[52]] = (byte) lookupTable[131];
      blob_35[lookupTable[54]] = (byte) lookupTable[1];
      blob_35[lookupTable[55]] = (byte) lookupTable[128];
      blob_35[lookupTable[57]] = (byte) lookupTable[1];
      blob_35[lookupTable[48]] = (byte) lookupTable[117];
      // Image name for seventeenthType.
      value = StringDecoder.decodePairs(blob_35);
      // blob_36 is identical to blob_33.
      byte[] blob_36 = new byte[lookupTable[37]];
      blob_36[lookupTable[1]] = (byte) lookupTable[1];
      blob_36[lookupTable[2]] = (byte) lookupTable[63];
      blob_36[lookupTable[4]] = (byte) lookupTable[1];
      blob_36[lookupTable[5]] = (byte) lookupTable[116];
      blob_36[lookupTable[7]] = (byte) lookupTable[1];
      blob_36[lookupTable[8]] = (byte) lookupTable[129];
      blob_36[lookupTable[10]] = (byte) lookupTable[1];
      blob_36[lookupTable[11]] = (byte) lookupTable[128];
      blob_36[lookupTable[13]] = (byte) lookupTable[1];
      blob_36[lookupTable[14]] = (byte) lookupTable[135];
      blob_36[lookupTable[16]] = (byte) lookupTable[1];
      blob_36[lookupTable[17]] = (byte) lookupTable[63];
      blob_36[lookupTable[19]] = (byte) lookupTable[1];
      blob_36[lookupTable[20]] = (byte) lookupTable[128];
      blob_36[lookupTable[22]] = (byte) lookupTable[1];
      blob_36[lookupTable[23]] = (byte) lookupTable[136];
      blob_36[lookupTable[25]] = (byte) lookupTable[1];
      blob_36[lookupTable[26]] = (byte) lookupTable[126];
      blob_36[lookupTable[28]] = (byte) lookupTable[1];
      blob_36[lookupTable[29]] = (byte) lookupTable[111];
      blob_36[lookupTable[31]] = (byte) lookupTable[1];
      blob_36[lookupTable[32]] = (byte) lookupTable[115];
      blob_36[lookupTable[34]] = (byte) lookupTable[1];
      blob_36[lookupTable[35]] = (byte) lookupTable[133];
      // Constructed with zero spacing.
      seventeenthType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_36), lookupTable[1], (byte) lookupTable[1]);
      // blob_37 again repeats blob_31 to build eighteenthType's charset.
      byte[] blob_37 = new byte[lookupTable[40]];
      blob_37[lookupTable[1]] = (byte) lookupTable[1];
      blob_37[lookupTable[2]] = (byte) lookupTable[3];
      blob_37[lookupTable[4]] = (byte) lookupTable[1];
      blob_37[lookupTable[5]] = (byte) lookupTable[6];
      blob_37[lookupTable[7]] = (byte) lookupTable[1];
      blob_37[lookupTable[8]] = (byte) lookupTable[9];
      blob_37[lookupTable[10]] = (byte) lookupTable[1];
      blob_37[lookupTable[11]] = (byte) lookupTable[12];
      blob_37[lookupTable[13]] = (byte) lookupTable[1];
      blob_37[lookupTable[14]] = (byte) lookupTable[15];
      blob_37[lookupTable[16]] = (byte) lookupTable[1];
      blob_37[lookupTable[17]] = (byte) lookupTable[18];
      blob_37[lookupTable[19]] = (byte) lookupTable[1];
      blob_37[lookupTable[20]] = (byte) lookupTable[21];
      blob_37[lookupTable[22]] = (byte) lookupTable[1];
      blob_37[lookupTable[23]] = (byte) lookupTable[24];
      blob_37[lookupTable[25]] = (byte) lookupTable[1];
      blob_37[lookupTable[26]] = (byte) lookupTable[27];
      blob_37[lookupTable[28]] = (byte) lookupTable[1];
      blob_37[lookupTable[29]] = (byte) lookupTable[30];
      blob_37[lookupTable[31]] = (byte) lookupTable[1];
      blob_37[lookupTable[32]] = (byte) lookupTable[33];
      blob_37[lookupTable[34]] = (byte) lookupTable[1];
      blob_37[lookupTable[35]] = (byte) lookupTable[36];
      blob_37[lookupTable[37]] = (byte) lookupTable[1];
      blob_37[lookupTable[38]] = (byte) lookupTable[39];
      // Decoded charset for eighteenthType.
      key = StringDecoder.decodePairs(blob_37);
      // blob_38 has length lookupTable[58] and differs from blob_35 from the lookupTable[41]
      // position onward.
      byte[] blob_38 = new byte[lookupTable[58]];
      blob_38[lookupTable[1]] = (byte) lookupTable[1];
      blob_38[lookupTable[2]] = (byte) lookupTable[63];
      blob_38[lookupTable[4]] = (byte) lookupTable[1];
      blob_38[lookupTable[5]] = (byte) lookupTable[116];
      blob_38[lookupTable[7]] = (byte) lookupTable[1];
      blob_38[lookupTable[8]] = (byte) lookupTable[129];
      blob_38[lookupTable[10]] = (byte) lookupTable[1];
      blob_38[lookupTable[11]] = (byte) lookupTable[128];
      blob_38[lookupTable[13]] = (byte) lookupTable[1];
      blob_38[lookupTable[14]] = (byte) lookupTable[135];
      blob_38[lookupTable[16]] = (byte) lookupTable[1];
      blob_38[lookupTable[17]] = (byte) lookupTable[63];
      blob_38[lookupTable[19]] = (byte) lookupTable[1];
      blob_38[lookupTable[20]] = (byte) lookupTable[128];
      blob_38[lookupTable[22]] = (byte) lookupTable[1];
      blob_38[lookupTable[23]] = (byte) lookupTable[136];
      blob_38[lookupTable[25]] = (byte) lookupTable[1];
      blob_38[lookupTable[26]] = (byte) lookupTable[126];
      blob_38[lookupTable[28]] = (byte) lookupTable[1];
      blob_38[lookupTable[29]] = (byte) lookupTable[111];
      blob_38[lookupTable[31]] = (byte) lookupTable[1];
      blob_38[lookupTable[32]] = (byte) lookupTable[115];
      blob_38[lookupTable[34]] = (byte) lookupTable[1];
      blob_38[lookupTable[35]] = (byte) lookupTable[133];
      blob_38[lookupTable[37]] = (byte) lookupTable[1];
      blob_38[lookupTable[38]] = (byte) lookupTable[50];
      blob_38[lookupTable[40]] = (byte) lookupTable[1];
      blob_38[lookupTable[41]] = (byte) lookupTable[117];
      blob_38[lookupTable[43]] = (byte) lookupTable[1];
      blob_38[lookupTable[44]] = (byte) lookupTable[133];
      blob_38[lookupTable[46]] = (byte) lookupTable[1];
      blob_38[lookupTable[47]] = (byte) lookupTable[115];
      blob_38[lookupTable[3]] = (byte) lookupTable[1];
      blob_38[lookupTable[49]] = (byte) lookupTable[115];
      blob_38[lookupTable[51]] = (byte) lookupTable[1];
      blob_38[lookupTable[52]] = (byte) lookupTable[128];
      blob_38[lookupTable[54]] = (byte) lookupTable[1];
      blob_38[lookupTable[55]] = (byte) lookupTable[56];
      blob_38[lookupTable[57]] = (byte) lookupTable[1];
      blob_38[lookupTable[48]] = (byte) lookupTable[131];
      blob_38[lookupTable[59]] = (byte) lookupTable[1];
      blob_38[lookupTable[60]] = (byte) lookupTable[128];
      blob_38[lookupTable[42]] = (byte) lookupTable[1];
      blob_38[lookupTable[36]] = (byte) lookupTable[117];
      // Image name for eighteenthType.
      value = StringDecoder.decodePairs(blob_38);
      // blob_39 is identical to blob_33.
      byte[] blob_39 = new byte[lookupTable[37]];
      blob_39[lookupTable[1]] = (byte) lookupTable[1];
      blob_39[lookupTable[2]] = (byte) lookupTable[63];
      blob_39[lookupTable[4]] = (byte) lookupTable[1];
      blob_39[lookupTable[5]] = (byte) lookupTable[116];
      blob_39[lookupTable[7]] = (byte) lookupTable[1];
      blob_39[lookupTable[8]] = (byte) lookupTable[129];
      blob_39[lookupTable[10]] = (byte) lookupTable[1];
      blob_39[lookupTable[11]] = (byte) lookupTable[128];
      blob_39[lookupTable[13]] = (byte) lookupTable[1];
      blob_39[lookupTable[14]] = (byte) lookupTable[135];
      blob_39[lookupTable[16]] = (byte) lookupTable[1];
      blob_39[lookupTable[17]] = (byte) lookupTable[63];
      blob_39[lookupTable[19]] = (byte) lookupTable[1];
      blob_39[lookupTable[20]] = (byte) lookupTable[128];
      blob_39[lookupTable[22]] = (byte) lookupTable[1];
      blob_39[lookupTable[23]] = (byte) lookupTable[136];
      blob_39[lookupTable[25]] = (byte) lookupTable[1];
      blob_39[lookupTable[26]] = (byte) lookupTable[126];
      blob_39[lookupTable[28]] = (byte) lookupTable[1];
      blob_39[lookupTable[29]] = (byte) lookupTable[111];
      blob_39[lookupTable[31]] = (byte) lookupTable[1];
      blob_39[lookupTable[32]] = (byte) lookupTable[115];
      blob_39[lookupTable[34]] = (byte) lookupTable[1];
      blob_39[lookupTable[35]] = (byte) lookupTable[133];
      // Constructed with zero spacing.
      eighteenthType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_39), lookupTable[1], (byte) lookupTable[1]);
      // blob_40 repeats blob_31 for nineteenthType's charset.
      byte[] blob_40 = new byte[lookupTable[40]];
      blob_40[lookupTable[1]] = (byte) lookupTable[1];
      blob_40[lookupTable[2]] = (byte) lookupTable[3];
      blob_40[lookupTable[4]] = (byte) lookupTable[1];
      blob_40[lookupTable[5]] = (byte) lookupTable[6];
      blob_40[lookupTable[7]] = (byte) lookupTable[1];
      blob_40[lookupTable[8]] = (byte) lookupTable[9];
      blob_40[lookupTable[10]] = (byte) lookupTable[1];
      blob_40[lookupTable[11]] = (byte) lookupTable[12];
      blob_40[lookupTable[13]] = (byte) lookupTable[1];
      blob_40[lookupTable[14]] = (byte) lookupTable[15];
      blob_40[lookupTable[16]] = (byte) lookupTable[1];
      blob_40[lookupTable[17]] = (byte) lookupTable[18];
      blob_40[lookupTable[19]] = (byte) lookupTable[1];
      blob_40[lookupTable[20]] = (byte) lookupTable[21];
      blob_40[lookupTable[22]] = (byte) lookupTable[1];
      blob_40[lookupTable[23]] = (byte) lookupTable[24];
      blob_40[lookupTable[25]] = (byte) lookupTable[1];
      blob_40[lookupTable[26]] = (byte) lookupTable[27];
      blob_40[lookupTable[28]] = (byte) lookupTable[1];
      blob_40[lookupTable[29]] = (byte) lookupTable[30];
      blob_40[lookupTable[31]] = (byte) lookupTable[1];
      blob_40[lookupTable[32]] = (byte) lookupTable[33];
      blob_40[lookupTable[34]] = (byte) lookupTable[1];
      blob_40[lookupTable[35]] = (byte) lookupTable[36];
      blob_40[lookupTable[37]] = (byte) lookupTable[1];
      blob_40[lookupTable[38]] = (byte) lookupTable[39];
      // Decoded charset for nineteenthType.
      key = StringDecoder.decodePairs(blob_40);
      // blob_41 has the same length as blob_38 but different values at the lookupTable[41] through
      // lookupTable[49] positions.
      byte[] blob_41 = new byte[lookupTable[58]];
      blob_41[lookupTable[1]] = (byte) lookupTable[1];
      blob_41[lookupTable[2]] = (byte) lookupTable[63];
      blob_41[lookupTable[4]] = (byte) lookupTable[1];
      blob_41[lookupTable[5]] = (byte) lookupTable[116];
      blob_41[lookupTable[7]] = (byte) lookupTable[1];
      blob_41[lookupTable[8]] = (byte) lookupTable[129];
      blob_41[lookupTable[10]] = (byte) lookupTable[1];
      blob_41[lookupTable[11]] = (byte) lookupTable[128];
      blob_41[lookupTable[13]] = (byte) lookupTable[1];
      blob_41[lookupTable[14]] = (byte) lookupTable[135];
      blob_41[lookupTable[16]] = (byte) lookupTable[1];
      blob_41[lookupTable[17]] = (byte) lookupTable[63];
      blob_41[lookupTable[19]] = (byte) lookupTable[1];
      blob_41[lookupTable[20]] = (byte) lookupTable[128];
      blob_41[lookupTable[22]] = (byte) lookupTable[1];
      blob_41[lookupTable[23]] = (byte) lookupTable[136];
      blob_41[lookupTable[25]] = (byte) lookupTable[1];
      blob_41[lookupTable[26]] = (byte) lookupTable[126];
      blob_41[lookupTable[28]] = (byte) lookupTable[1];
      blob_41[lookupTable[29]] = (byte) lookupTable[111];
      blob_41[lookupTable[31]] = (byte) lookupTable[1];
      blob_41[lookupTable[32]] = (byte) lookupTable[115];
      blob_41[lookupTable[34]] = (byte) lookupTable[1];
      blob_41[lookupTable[35]] = (byte) lookupTable[133];
      blob_41[lookupTable[37]] = (byte) lookupTable[1];
      blob_41[lookupTable[38]] = (byte) lookupTable[50];
      blob_41[lookupTable[40]] = (byte) lookupTable[1];
      blob_41[lookupTable[41]] = (byte) lookupTable[138];
      blob_41[lookupTable[43]] = (byte) lookupTable[1];
      blob_41[lookupTable[44]] = (byte) lookupTable[119];
      blob_41[lookupTable[46]] = (byte) lookupTable[1];
      blob_41[lookupTable[47]] = (byte) lookupTable[120];
      blob_41[lookupTable[3]] = (byte) lookupTable[1];
      blob_41[lookupTable[49]] = (byte) lookupTable[135];
      blob_41[lookupTable[51]] = (byte) lookupTable[1];
      blob_41[lookupTable[52]] = (byte) lookupTable[115];
      blob_41[lookupTable[54]] = (byte) lookupTable[1];
      blob_41[lookupTable[55]] = (byte) lookupTable[56];
      blob_41[lookupTable[57]] = (byte) lookupTable[1];
      blob_41[lookupTable[48]] = (byte) lookupTable[131];
      blob_41[lookupTable[59]] = (byte) lookupTable[1];
      blob_41[lookupTable[60]] = (byte) lookupTable[128];
      blob_41[lookupTable[42]] = (byte) lookupTable[1];
      blob_41[lookupTable[36]] = (byte) lookupTable[117];
      // Image name for nineteenthType.
      value = StringDecoder.decodePairs(blob_41);
      // blob_42 is identical to blob_33.
      byte[] blob_42 = new byte[lookupTable[37]];
      blob_42[lookupTable[1]] = (byte) lookupTable[1];
      blob_42[lookupTable[2]] = (byte) lookupTable[63];
      blob_42[lookupTable[4]] = (byte) lookupTable[1];
      blob_42[lookupTable[5]] = (byte) lookupTable[116];
      blob_42[lookupTable[7]] = (byte) lookupTable[1];
      blob_42[lookupTable[8]] = (byte) lookupTable[129];
      blob_42[lookupTable[10]] = (byte) lookupTable[1];
      blob_42[lookupTable[11]] = (byte) lookupTable[128];
      blob_42[lookupTable[13]] = (byte) lookupTable[1];
      blob_42[lookupTable[14]] = (byte) lookupTable[135];
      blob_42[lookupTable[16]] = (byte) lookupTable[1];
      blob_42[lookupTable[17]] = (byte) lookupTable[63];
      blob_42[lookupTable[19]] = (byte) lookupTable[1];
      blob_42[lookupTable[20]] = (byte) lookupTable[128];
      blob_42[lookupTable[22]] = (byte) lookupTable[1];
      blob_42[lookupTable[23]] = (byte) lookupTable[136];
      blob_42[lookupTable[25]] = (byte) lookupTable[1];
      blob_42[lookupTable[26]] = (byte) lookupTable[126];
      blob_42[lookupTable[28]] = (byte) lookupTable[1];
      blob_42[lookupTable[29]] = (byte) lookupTable[111];
      blob_42[lookupTable[31]] = (byte) lookupTable[1];
      blob_42[lookupTable[32]] = (byte) lookupTable[115];
      blob_42[lookupTable[34]] = (byte) lookupTable[1];
      blob_42[lookupTable[35]] = (byte) lookupTable[133];
      // Constructed with zero spacing.
      nineteenthType = new BitmapFont(key, value, StringDecoder.decodePairs(blob_42), lookupTable[1], (byte) lookupTable[1]);
      // blob_43 repeats blob_31 for slotT's charset.
      byte[] blob_43 = new byte[lookupTable[40]];
      blob_43[lookupTable[1]] = (byte) lookupTable[1];
      blob_43[lookupTable[2]] = (byte) lookupTable[3];
      blob_43[lookupTable[4]] = (byte) lookupTable[1];
      blob_43[lookupTable[5]] = (byte) lookupTable[6];
      blob_43[lookupTable[7]] = (byte) lookupTable[1];
      blob_43[lookupTable[8]] = (byte) lookupTable[9];
      blob_43[lookupTable[10]] = (byte) lookupTable[1];
      blob_43[lookupTable[11]] = (byte) lookupTable[12];
      blob_43[lookupTable[13]] = (byte) lookupTable[1];
      blob_43[lookupTable[14]] = (byte) lookupTable[15];
      blob_43[lookupTable[16]] = (byte) lookupTable[1];
      blob_43[lookupTable[17]] = (byte) lookupTable[18];
      blob_43[lookupTable[19]] = (byte) lookupTable[1];
      blob_43[lookupTable[20]] = (byte) lookupTable[21];
      blob_43[lookupTable[22]] = (byte) lookupTable[1];
      blob_43[lookupTable[23]] = (byte) lookupTable[24];
      blob_43[lookupTable[25]] = (byte) lookupTable[1];
      blob_43[lookupTable[26]] = (byte) lookupTable[27];
      blob_43[lookupTable[28]] = (byte) lookupTable[1];
      blob_43[lookupTable[29]] = (byte) lookupTable[30];
      blob_43[lookupTable[31]] = (byte) lookupTable[1];
      blob_43[lookupTable[32]] = (byte) lookupTable[33];
      blob_43[lookupTable[34]] = (byte) lookupTable[1];
      blob_43[lookupTable[35]] = (byte) lookupTable[36];
      blob_43[lookupTable[37]] = (byte) lookupTable[1];
      blob_43[lookupTable[38]] = (byte) lookupTable[39];
      // Decoded charset for slotT.
      key = StringDecoder.decodePairs(blob_43);
      // blob_44 has length lookupTable[56], with its own values from the lookupTable[41] position
      // onward.
      byte[] blob_44 = new byte[lookupTable[56]];
      blob_44[lookupTable[1]] = (byte) lookupTable[1];
      blob_44[lookupTable[2]] = (byte) lookupTable[63];
      blob_44[lookupTable[4]] = (byte) lookupTable[1];
      blob_44[lookupTable[5]] = (byte) lookupTable[116];
      blob_44[lookupTable[7]] = (byte) lookupTable[1];
      blob_44[lookupTable[8]] = (byte) lookupTable[129];
      blob_44[lookupTable[10]] = (byte) lookupTable[1];
      blob_44[lookupTable[11]] = (byte) lookupTable[128];
      blob_44[lookupTable[13]] = (byte) lookupTable[1];
      blob_44[lookupTable[14]] = (byte) lookupTable[135];
      blob_44[lookupTable[16]] = (byte) lookupTable[1];
      blob_44[lookupTable[17]] = (byte) lookupTable[63];
      blob_44[lookupTable[19]] = (byte) lookupTable[1];
      blob_44[lookupTable[20]] = (byte) lookupTable[128];
      blob_44[lookupTable[22]] = (byte) lookupTable[1];
      blob_44[lookupTable[23]] = (byte) lookupTable[136];
      blob_44[lookupTable[25]] = (byte) lookupTable[1];
      blob_44[lookupTable[26]] = (byte) lookupTable[126];
      blob_44[lookupTable[28]] = (byte) lookupTable[1];
      blob_44[lookupTable[29]] = (byte) lookupTable[111];
      blob_44[lookupTable[31]] = (byte) lookupTable[1];
      blob_44[lookupTable[32]] = (byte) lookupTable[115];
      blob_44[lookupTable[34]] = (byte) lookupTable[1];
      blob_44[lookupTable[35]] = (byte) lookupTable[133];
      blob_44[lookupTable[37]] = (byte) lookupTable[1];
      blob_44[lookupTable[38]] = (byte) lookupTable[50];
      blob_44[lookupTable[40]] = (byte) lookupTable[1];
      blob_44[lookupTable[41]] = (byte) lookupTable[129];
      blob_44[lookupTable[43]] = (byte) lookupTable[1];
      blob_44[lookupTable[44]] = (byte) lookupTable[133];
      blob_44[lookupTable[46]] = (byte) lookupTable[1];
      blob_44[lookupTable[47]] = (byte) lookupTable[85];
      blob_44[lookupTable[3]] = (byte) lookupTable[1];
      blob_44[lookupTable[49]] = (byte) lookupTable[128];
      blob_44[lookupTable[51]] = (byte) lookupTable[1];
      blob_44[lookupTable[52]] = (byte) lookupTable[117];
      blob_44[lookupTable[54]] = (byte) lookupTable[1];
      blob_44[lookupTable[55]] = (byte) lookupTable[115];
      blob_44[lookupTable[57]] = (byte) lookupTable[1];
      blob_44[lookupTable[48]] = (byte) lookupTable[56];
      blob_44[lookupTable[59]] = (byte) lookupTable[1];
      blob_44[lookupTable[60]] = (byte) lookupTable[131];
      blob_44[lookupTable[42]] = (byte) lookupTable[1];
      blob_44[lookupTable[36]] = (byte) lookupTable[128];
      blob_44[lookupTable[58]] = (byte) lookupTable[1];
      blob_44[lookupTable[39]] = (byte) lookupTable[117];
      // Image name for slotT.
      value = StringDecoder.decodePairs(blob_44);
      // blob_45 is identical to blob_33.
      byte[] blob_45 = new byte[lookupTable[37]];
      blob_45[lookupTable[1]] = (byte) lookupTable[1];
      blob_45[lookupTable[2]] = (byte) lookupTable[63];
      blob_45[lookupTable[4]] = (byte) lookupTable[1];
      blob_45[lookupTable[5]] = (byte) lookupTable[116];
      blob_45[lookupTable[7]] = (byte) lookupTable[1];
      blob_45[lookupTable[8]] = (byte) lookupTable[129];
      blob_45[lookupTable[10]] = (byte) lookupTable[1];
      blob_45[lookupTable[11]] = (byte) lookupTable[128];
      blob_45[lookupTable[13]] = (byte) lookupTable[1];
      blob_45[lookupTable[14]] = (byte) lookupTable[135];
      blob_45[lookupTable[16]] = (byte) lookupTable[1];
      blob_45[lookupTable[17]] = (byte) lookupTable[63];
      blob_45[lookupTable[19]] = (byte) lookupTable[1];
      blob_45[lookupTable[20]] = (byte) lookupTable[128];
      blob_45[lookupTable[22]] = (byte) lookupTable[1];
      blob_45[lookupTable[23]] = (byte) lookupTable[136];
      blob_45[lookupTable[25]] = (byte) lookupTable[1];
      blob_45[lookupTable[26]] = (byte) lookupTable[126];
      blob_45[lookupTable[28]] = (byte) lookupTable[1];
      blob_45[lookupTable[29]] = (byte) lookupTable[111];
      blob_45[lookupTable[31]] = (byte) lookupTable[1];
      blob_45[lookupTable[32]] = (byte) lookupTable[115];
      blob_45[lookupTable[34]] = (byte) lookupTable[1];
      blob_45[lookupTable[35]] = (byte) lookupTable[133];
      // The last shared font. After this line all twenty static fields are non-null, although a
      // font whose resources failed to load may have a null frames array or icon.
      slotT = new BitmapFont(key, value, StringDecoder.decodePairs(blob_45), lookupTable[1], (byte) lookupTable[1]);
   }

    /**
     * string is the charset, imageName the sheet resource, and string3 the glyph-table resource
     * opened through Class.getResourceAsStream. glyphSpacing becomes level. Construction never
     * throws: each failure is caught and printed, so callers always get an object and must
     * tolerate missing data.
     */
    private BitmapFont(String string, String imageName, String string3,
			int glyphSpacing, byte lineSpacing) {
		try {
			// charset and imageName are stored first. loadImage reads imageName, and the fallback
			// below sizes frames from charset.
			this.charset = string;
			this.level = glyphSpacing;
			this.imageName = imageName;
			DataInputStream dataInputStream = null;
			// The sheet is loaded before the table. If loadImage throws, control jumps to the
			// outer catch and frames stays null.
			this.loadImage();
			try {
				// getResourceAsStream yields null for a missing resource. The wrapper still
				// builds, and the first readShort then fails, which sends control to the fallback.
				dataInputStream = new DataInputStream(this.getClass()
						.getResourceAsStream(string3));
				// The table layout is a big-endian short glyph count followed by four signed
				// shorts per glyph. A resource that ends early throws EOFException, and the
				// fallback then replaces whatever rows were already read. For example, count 2
				// with rows (0,0,5,8) and (5,0,6,8) gives two rows and a line height of 8.
				this.frames = new int[dataInputStream.readShort()][];
				// Rows are filled in table order, so row n serves charset.charAt(n). Nothing here
				// checks that the table row count matches the charset length.
				for (int n = lookupTable[1]; n < this.frames.length; ++n) {
					// Each row holds lookupTable[7] entries, four, matching the four reads that
					// follow.
					this.frames[n] = new int[lookupTable[7]];
					this.frames[n][lookupTable[1]] = dataInputStream
							.readShort();
					this.frames[n][lookupTable[2]] = dataInputStream
							.readShort();
					this.frames[n][lookupTable[4]] = dataInputStream
							.readShort();
					this.frames[n][lookupTable[5]] = dataInputStream
							.readShort();
					// Overwritten on every pass, so the final value is the height of the last row.
					// Heights 8, 8 and 9 give 9, and a count of zero leaves cost at 0.
					this.cost = this.frames[n][lookupTable[5]];
				}
				return;
			} catch (Exception exception) {
				// A missing glyph table gives a blank placeholder font: every glyph is empty.
				this.frames = new int[this.charset.length()][lookupTable[7]];
				// An IOException from close is only printed. Construction still completes with the
				// blank rows and a line height of zero.
				try {
					dataInputStream.close();
				} catch (IOException ioException) {
					ioException.printStackTrace();
				}
			}
		} catch (Exception exception) {
			// Anything not handled above, such as a failure in loadImage, is printed, and the
			// half-built font is still returned to the caller.
			exception.printStackTrace();
		}
	}

    /**
     * Fetches the sheet named by imageName. Calling it again after releaseImage restores drawing
     * without rebuilding the font.
     */
    public final void loadImage() {
        icon = GameScreen2.loadImage(imageName);
    }

    /**
     * Drops only the sheet reference. Measuring and wrapping still work because they use frames,
     * but the draw methods pass a null image to drawRegion until loadImage runs again.
     */
    public final void releaseImage() {
    	icon = null;
    }

    /**
     * Returns the height of the last table row, as set in the constructor, not a separately stored
     * line height.
     */
    public final int getLineHeight() {
        return cost;
    }

    /**
     * Sums, for each character, its row's width entry plus level. The result is the exact advance
     * the draw methods use, so it can position text before drawing.
     */
    public final int getStringWidth(String string) {
		// The running width starts at lookupTable[1], zero, so an empty string measures 0.
		int n = lookupTable[1];
		for (int i = lookupTable[1]; i < string.length(); ++i) {
			int n2;
			// indexOf returns -1, the value in lookupTable[541], for characters missing from
			// charset. Such characters are measured with row 0 instead of failing.
			if ((n2 = this.charset.indexOf(string.charAt(i))) == lookupTable[541]) {
				n2 = lookupTable[1];
			}
			// Spacing is added after every glyph, the last one included: widths 5 and 6 with level
			// 1 give 5+1+6+1 = 13. Every charset position used must be a valid row of frames.
			n += this.frames[n2][lookupTable[4]] + this.level;
		}
		return n;
	}

    /**
     * Draws glyph by glyph at a moving pen position starting from an x adjusted for alignment,
     * with every glyph at the same y.
     */
    public final void drawString(ScaledGraphics g, String string, int x, int y,
			int alignment) {
		int n = string.length();
		int n2;
		// Alignment 0 starts the text at x, lookupTable[2] (one) treats x as the right edge, and
		// any other value centres the text on x by subtracting half the width. With a width of 40
		// and x of 100, the text starts at 100, 60 and 80 respectively.
		if (alignment == 0) {
			n2 = x;
		} else if (alignment == lookupTable[2]) {
			n2 = x - this.getStringWidth(string);
		} else {
			// The shift by lookupTable[2] halves the width, rounding down for odd widths: 41
			// becomes 20.
			n2 = x - (this.getStringWidth(string) >> lookupTable[2]);
		}
		for (int i = lookupTable[1]; i < n; ++i) {
			int n3;
			// As in getStringWidth, unknown characters use row 0, so they take up that glyph's
			// width and draw its image.
			if ((n3 = this.charset.indexOf(string.charAt(i))) == lookupTable[541]) {
				n3 = lookupTable[1];
			}
			if (n3 > lookupTable[541]) {
				// Each glyph is cut from icon using its row's x, y, width and height entries and
				// placed at the pen position. The transform and anchor arguments are
				// lookupTable[1] and lookupTable[31].
				g.drawRegion(this.icon, this.frames[n3][lookupTable[1]],
						this.frames[n3][lookupTable[2]],
						this.frames[n3][lookupTable[4]],
						this.frames[n3][lookupTable[5]],
						lookupTable[1], n2, y,
						lookupTable[31]);
			}
			// The advance is the same sum getStringWidth uses, so right-aligned and centred text
			// ends exactly where the measurement says.
			n2 += this.frames[n3][lookupTable[4]] + this.level;
		}
	}

    /**
     * For each character, draws the same rectangle three times: twice from bitmapFont's sheet, one
     * pixel right and one pixel down, then from this font's sheet at the base position. The
     * rectangles always come from this font's frames, so bitmapFont's sheet must use the same
     * glyph layout, and its icon must be loaded.
     */
    public final void drawStringWithShadow(ScaledGraphics graphics,
			String string, int x, int y, int n5,
                    BitmapFont bitmapFont) {
        int n6 = string.length();
        int n7;
        // Uses the same alignment rule as drawString. The one-pixel shadow offset is not counted
        // in the width, so shadowed text extends one pixel past the measured right edge.
        if (n5 == 0) {
            n7 = x;
        } else if (n5 == lookupTable[2]) {
            n7 = x - this.getStringWidth(string);
        } else {
            n7 = x - (this.getStringWidth(string) >> lookupTable[2]);
        }
        for (int i = lookupTable[1]; i < n6; ++i) {
            int n8;
            // Unknown characters use row 0 here too.
            if ((n8 = this.charset.indexOf(string.charAt(i))) == lookupTable[541]) {
                n8 = lookupTable[1];
            }
            if (n8 > lookupTable[541]) {
                // shadow glyphs from the other font's image, offset right and down
                graphics.drawRegion(bitmapFont.icon,
                        this.frames[n8][lookupTable[1]],
                        this.frames[n8][lookupTable[2]],
                        this.frames[n8][lookupTable[4]],
                        this.frames[n8][lookupTable[5]], lookupTable[1], n7 + lookupTable[2],
                        y, lookupTable[31]);
                // The second shadow copy, offset downward. Together the two copies form an
                // L-shaped outline under the main glyph.
                graphics.drawRegion(bitmapFont.icon,
                        this.frames[n8][lookupTable[1]],
                        this.frames[n8][lookupTable[2]],
                        this.frames[n8][lookupTable[4]],
                        this.frames[n8][lookupTable[5]], lookupTable[1], n7,
                        y + lookupTable[2], lookupTable[31]);
                // Drawn last so that the main glyph sits on top of both shadow copies.
                graphics.drawRegion(this.icon, this.frames[n8][lookupTable[1]],
                        this.frames[n8][lookupTable[2]], this.frames[n8][lookupTable[4]],
                        this.frames[n8][lookupTable[5]], lookupTable[1], n7, y,
                        lookupTable[31]);
            }
            // The advance ignores the shadow offset and matches getStringWidth.
            n7 += this.frames[n8][lookupTable[4]] + this.level;
        }
    }

    /**
     * Splits string into lines whose measured width does not exceed n. Text is built one character
     * at a time and re-measured after each append. On overflow, the line is cut at the last
     * separator found in it, or just before the overflowing character, and i is rewound so the
     * remainder is read again.
     */
    public final ItemList wrapText(String string, final int n) {
		final ItemList list = new ItemList();
		// s holds the line being built. It is reset after every emitted line.
		String s = "";
		for (int i = lookupTable[1]; i < string.length(); ++i) {
			// The character in lookupTable[16] forces a break. The pending text is emitted even
			// when empty, so two such characters in a row produce an empty line.
			if (string.charAt(i) == lookupTable[16]) {
				list.addElement(s);
				s = "";
			} else {
				// Because the whole line is re-measured after each append, wrapping costs one
				// getStringWidth call over the growing line per character.
				s = new StringBuilder(String.valueOf(s)).append(string.charAt(i)).toString();
				// Only a width strictly greater than n triggers a cut; a line exactly n wide stays
				// as it is.
				if (this.getStringWidth(s) > n) {
					// This variable is not read afterwards; the cut position comes from i2.
					int min = lookupTable[1];
					int i2;
					// break at the last separator that fits, else before the last character
					for (i2 = s.length() - lookupTable[2]; i2 >= 0
							&& s.charAt(i2) != lookupTable[3]; --i2) {
					}
					// No separator was found. With five characters, i2 becomes 4, and the --i
					// together with the rewind below leaves the overflowing character to be read
					// first on the next line. A one-character line gives i2 = 1, so that character
					// stays alone on its line.
					if (i2 < 0) {
						// the overflowing character is read again for the next line, unless it is
						// the only one, which then fills this line alone
						i2 = Math.max(s.length() - lookupTable[2], lookupTable[2]);
						--i;
					}
					// Emits the text before the cut. When a separator was found, the separator
					// itself belongs to neither line.
					list.addElement(s.substring(lookupTable[1], i2));
					// Rewinds i so that the loop's ++i resumes just after the cut. Example: a
					// five-character overflowing line ending at string index 9, with a separator
					// at its position 2. Then i2 is 2, i becomes 9 - 3 + 1 = 7 (the separator's
					// own index), and reading resumes at 8.
					i = i - (s.length() - i2) + lookupTable[2];
					s = "";
				}
				// The tail is emitted only when the final character has just been appended and the
				// line is not all whitespace, so trailing blank text is dropped. If the final
				// character caused a cut, this check is reached again when that character is
				// re-read.
				if (i == string.length() - lookupTable[2] && !s.trim().equals("")) {
					list.addElement(s);
				}
			}
		}
		// An empty input gives an empty list, and input made of only the break character gives one
		// empty line per occurrence.
		return list;
	}
    
    /**
     * Runs wrapText and copies each resulting element's toString() into an array whose length is
     * the element count wrapText reported.
     */
    public final String[] wrapLines(String string, final int n) {
		final ItemList wrapText;
		final String[] array = new String[(wrapText = this.wrapText(string, n)).size()];
		for (int i = lookupTable[1]; i < wrapText.size(); ++i) {
			array[i] = wrapText.elementAt(i).toString();
		}
		return array;
	}

    // Fills the shared table of integer constants.
    private static void initTable() {
        // Size 542 covers indices 0 to 541. initConstants reads up to lookupTable[540], and
        // fifteenthType and the not-found checks use lookupTable[541], so the array cannot be
        // shortened. Every entry below is computed from literals and string lengths only, so the
        // contents do not depend on runtime state.
        lookupTable = new int[542];
        lookupTable[0] = (5 ^ 2) << ("   ".length() << " ".length());
        // Evaluates to zero, because a value shifted left is masked with the complement of the
        // same value. It serves as loop start, first array position, the x column and the default
        // glyph row.
        lookupTable[1] = (0x6b ^ 0x7c) << " ".length() & ~((0xb4 ^ 0xa3) << " ".length());
        // One: the y column, the right-alignment code, the shift that halves a width and the
        // shadow offset.
        lookupTable[2] = " ".length();
        // The separator character wrapText searches backward for when a line overflows.
        lookupTable[3] = " ".length() << (0xaf ^ 0xaa);
        // Two: the width column of a glyph row.
        lookupTable[4] = " ".length() << " ".length();
        // Three: the height column of a glyph row, which also determines cost.
        lookupTable[5] = "   ".length();
        lookupTable[6] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        // Four: the number of entries per glyph row in frames.
        lookupTable[7] = " ".length() << (" ".length() << " ".length());
        lookupTable[8] = 2 ^ 7;
        lookupTable[9] = 0x32 ^ 3;
        lookupTable[10] = "   ".length() << " ".length();
        lookupTable[11] = 0x61 ^ 0x66;
        lookupTable[12] = (0x3d ^ 0x24) << " ".length();
        lookupTable[13] = " ".length() << "   ".length();
        lookupTable[14] = 0x19 ^ 0x10;
        lookupTable[15] = 0xb6 ^ 0x85;
        // The character code that wrapText treats as a forced line break.
        lookupTable[16] = (0x8d ^ 0x88) << " ".length();
        lookupTable[17] = 0x3e ^ 0x35;
        lookupTable[18] = (0x4e ^ 0x43) << (" ".length() << " ".length());
        lookupTable[19] = "   ".length() << (" ".length() << " ".length());
        lookupTable[20] = 0x68 ^ 0x65;
        lookupTable[21] = 0x2c ^ 0x19;
        lookupTable[22] = (0x14 ^ 0x13) << " ".length();
        lookupTable[23] = 0x71 ^ 0x7e;
        lookupTable[24] = (0x95 ^ 0x8e) << " ".length();
        lookupTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        lookupTable[26] = 0x5f ^ 0x4e;
        lookupTable[27] = 0x9f ^ 0xa8;
        lookupTable[28] = (0x3a ^ 0x33) << " ".length();
        lookupTable[29] = 0x65 ^ 0x76;
        lookupTable[30] = (0xac ^ 0xab) << "   ".length();
        // The anchor argument passed to every drawRegion call in this class.
        lookupTable[31] = (0x4c ^ 0x49) << (" ".length() << " ".length());
        lookupTable[32] = 0x4e ^ 0x5b;
        lookupTable[33] = 0xfc ^ 0xc5;
        lookupTable[34] = (0x83 ^ 0x88) << " ".length();
        lookupTable[35] = 0xd5 ^ 0xc2;
        lookupTable[36] = 0xb8 ^ 0x93;
        lookupTable[37] = "   ".length() << "   ".length();
        lookupTable[38] = 0x8d ^ 0x94;
        lookupTable[39] = 0x66 ^ 0x4b;
        lookupTable[40] = (0x1a ^ 0x17) << " ".length();
        lookupTable[41] = 0xb3 ^ 0xa8;
        lookupTable[42] = (0x11 ^ 4) << " ".length();
        lookupTable[43] = (0x26 ^ 0x21) << (" ".length() << " ".length());
        lookupTable[44] = 0x2d ^ 0x30;
        lookupTable[45] = 0x96 ^ 0xab;
        lookupTable[46] = (0xab ^ 0xa4) << " ".length();
        lookupTable[47] = 0x88 ^ 0x97;
        lookupTable[48] = 0x68 ^ 0x4f;
        lookupTable[49] = 0x4f ^ 0x6e;
        lookupTable[50] = 2 ^ 0x5d;
        lookupTable[51] = (0xa5 ^ 0xb4) << " ".length();
        lookupTable[52] = 0xb5 ^ 0x96;
        lookupTable[53] = 0x40 ^ 0x7f;
        lookupTable[54] = (0xa8 ^ 0xa1) << (" ".length() << " ".length());
        lookupTable[55] = 0x3c ^ 0x19;
        lookupTable[56] = (0x58 ^ 0x4f) << " ".length();
        lookupTable[57] = (0x52 ^ 0x41) << " ".length();
        lookupTable[58] = (0x1f ^ 0x14) << (" ".length() << " ".length());
        lookupTable[59] = (0xac ^ 0xa9) << "   ".length();
        lookupTable[60] = 0x4e ^ 0x67;
        lookupTable[61] = (0x9f ^ 0x90) << (" ".length() << " ".length());
        lookupTable[62] = (0x4c ^ 0x53) << " ".length();
        lookupTable[63] = 0x39 ^ 0x16;
        lookupTable[64] = 0x5c ^ 7;
        lookupTable[65] = 0x4d ^ 0x10;
        lookupTable[66] = 0x5b ^ 0x20;
        lookupTable[67] = 0xf7 ^ 0x8a;
        lookupTable[68] = " ".length() << ("   ".length() << " ".length());
        lookupTable[69] = (2 ^ 0x1f) << " ".length();
        lookupTable[70] = 0x22 ^ 0x19;
        lookupTable[71] = 7 ^ 0x46;
        lookupTable[72] = (0x46 ^ 0x69) << " ".length();
        lookupTable[73] = (0x63 ^ 0x42) << " ".length();
        lookupTable[74] = 0x45 ^ 6;
        lookupTable[75] = (0x71 ^ 0x60) << (" ".length() << " ".length());
        lookupTable[76] = 0x41 ^ 4;
        lookupTable[77] = (0x3a ^ 0x19) << " ".length();
        lookupTable[78] = 0x6c ^ 0x2b;
        lookupTable[79] = (0x83 ^ 0x8a) << "   ".length();
        lookupTable[80] = 0xf1 ^ 0xb8;
        lookupTable[81] = (0x83 ^ 0xa6) << " ".length();
        lookupTable[82] = 0x63 ^ 0x28;
        lookupTable[83] = (0xd1 ^ 0xc2) << (" ".length() << " ".length());
        lookupTable[84] = 0x7c ^ 0x31;
        lookupTable[85] = 0x2d ^ 0x4c;
        lookupTable[86] = (0x23 ^ 4) << " ".length();
        lookupTable[87] = 0xde ^ 0x91;
        lookupTable[88] = -(0xa5 ^ 0xba);
        lookupTable[89] = (0x2f ^ 0x2a) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[90] = 0xe3 ^ 0xb2;
        lookupTable[91] = -(0x72 ^ 0x52);
        lookupTable[92] = (0x3c ^ 0x15) << " ".length();
        lookupTable[93] = 0x24 ^ 0x77;
        lookupTable[94] = -(0x6b ^ 0x36);
        lookupTable[95] = (7 ^ 0x12) << (" ".length() << " ".length());
        lookupTable[96] = 0x24 ^ 0x71;
        lookupTable[97] = -(0x11 ^ 0xc);
        lookupTable[98] = (4 ^ 0x2f) << " ".length();
        lookupTable[99] = 0x50 ^ 7;
        lookupTable[100] = -(0x54 ^ 0xb);
        lookupTable[101] = (0x24 ^ 0x2f) << "   ".length();
        lookupTable[102] = 0x64 ^ 0x3d;
        lookupTable[103] = -(0x45 ^ 0x5b);
        lookupTable[104] = (0x85 ^ 0xa8) << " ".length();
        lookupTable[105] = -(0xe7 ^ 0xbc);
        lookupTable[106] = (0x76 ^ 0x61) << (" ".length() << " ".length());
        lookupTable[107] = -(0x79 ^ 0x20);
        lookupTable[108] = -(0x21 ^ 0x76);
        lookupTable[109] = "   ".length() << (0x2e ^ 0x2b);
        lookupTable[110] = -(0x6c ^ 0x39);
        lookupTable[111] = (0x4d ^ 0x7c) << " ".length();
        lookupTable[112] = 0xd3 ^ 0xb0;
        lookupTable[113] = -(0x94 ^ 0xc7);
        lookupTable[114] = (0x4a ^ 0x53) << (" ".length() << " ".length());
        lookupTable[115] = 0x41 ^ 0x24;
        lookupTable[116] = (0x52 ^ 0x61) << " ".length();
        lookupTable[117] = 0x74 ^ 0x13;
        lookupTable[118] = -(0xd7 ^ 0x86);
        lookupTable[119] = (0x9c ^ 0x91) << "   ".length();
        lookupTable[120] = 0xcc ^ 0xa5;
        lookupTable[121] = -(0x1b ^ 0x54);
        lookupTable[122] = (0x13 ^ 0x26) << " ".length();
        lookupTable[123] = 0x6b ^ 0;
        lookupTable[124] = -(0xe0 ^ 0xad);
        lookupTable[125] = (0x68 ^ 0x73) << (" ".length() << " ".length());
        lookupTable[126] = 0xa ^ 0x67;
        lookupTable[127] = -(0x78 ^ 0x33);
        lookupTable[128] = (0x66 ^ 0x51) << " ".length();
        lookupTable[129] = 0x3d ^ 0x52;
        lookupTable[130] = -(0xee ^ 0xa7);
        lookupTable[131] = (0x3c ^ 0x3b) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[132] = 0x2c ^ 0x5d;
        lookupTable[133] = (0x9d ^ 0xa4) << " ".length();
        lookupTable[134] = 0xf6 ^ 0x85;
        lookupTable[135] = (0x2a ^ 0x37) << (" ".length() << " ".length());
        lookupTable[136] = 0x63 ^ 0x16;
        lookupTable[137] = (0x9c ^ 0xa7) << " ".length();
        lookupTable[138] = 0x49 ^ 0x3e;
        lookupTable[139] = (0x73 ^ 0x7c) << "   ".length();
        lookupTable[140] = 0xf5 ^ 0x8c;
        lookupTable[141] = (0xa7 ^ 0x9a) << " ".length();
        lookupTable[142] = -(0x83 ^ 0x94);
        lookupTable[143] = (0x73 ^ 0x6c) << (" ".length() << " ".length());
        lookupTable[144] = -(0x60 ^ 0x78);
        lookupTable[145] = (0x4e ^ 0x71) << " ".length();
        lookupTable[146] = 115 + 86 - 110 + 36;
        lookupTable[147] = -(0xf1 ^ 0xb4);
        lookupTable[148] = " ".length() << (0x31 ^ 0x36);
        lookupTable[149] = 53 + 113 - 56 + 19;
        lookupTable[150] = -(0xf4 ^ 0xb7);
        lookupTable[151] = (0x7e ^ 0x3f) << " ".length();
        lookupTable[152] = 100 + 104 - 124 + 51;
        lookupTable[153] = -(0x47 ^ 0);
        lookupTable[154] = (0x9c ^ 0xbd) << (" ".length() << " ".length());
        lookupTable[155] = 42 + 50 - 31 + 72;
        lookupTable[156] = -(0x8e ^ 0x98);
        lookupTable[157] = (3 ^ 0x40) << " ".length();
        lookupTable[158] = 52 + 9 - 0 + 74;
        lookupTable[159] = -(0x82 ^ 0xc3);
        lookupTable[160] = (0x7c ^ 0x6d) << "   ".length();
        lookupTable[161] = 19 + 45 - -29 + 44;
        lookupTable[162] = -(0x8b ^ 0xb4);
        lookupTable[163] = (0xf7 ^ 0xb2) << " ".length();
        lookupTable[164] = 75 + 9 - 73 + 128;
        lookupTable[165] = -(0 ^ 0x3d);
        lookupTable[166] = (0xa5 ^ 0x86) << (" ".length() << " ".length());
        lookupTable[167] = 60 + 97 - 141 + 125;
        lookupTable[168] = -(0x14 ^ 0x2f);
        lookupTable[169] = (0xc4 ^ 0x83) << " ".length();
        lookupTable[170] = 52 + 141 - 59 + 9;
        lookupTable[171] = -(0x55 ^ 0x6c);
        lookupTable[172] = (0x2f ^ 0x26) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[173] = 16 + 116 - 23 + 36;
        lookupTable[174] = (0x28 ^ 0x61) << " ".length();
        lookupTable[175] = 6 + 63 - -50 + 28;
        lookupTable[176] = (0xbe ^ 0x9b) << (" ".length() << " ".length());
        lookupTable[177] = 22 + 27 - -29 + 71;
        lookupTable[178] = (0x4a ^ 1) << " ".length();
        lookupTable[179] = 109 + 18 - 31 + 55;
        lookupTable[180] = (0x6c ^ 0x7f) << "   ".length();
        lookupTable[181] = 40 + 47 - 61 + 127;
        lookupTable[182] = -(7 ^ 0x14);
        lookupTable[183] = (0xee ^ 0xa3) << " ".length();
        lookupTable[184] = 18 + 133 - 84 + 88;
        lookupTable[185] = -(0x1e ^ 0xa);
        lookupTable[186] = (0x49 ^ 0x6e) << (" ".length() << " ".length());
        lookupTable[187] = 17 + 120 - 10 + 30;
        lookupTable[188] = -(0xbd ^ 0x8a);
        lookupTable[189] = (0x31 ^ 0x7e) << " ".length();
        lookupTable[190] = 112 + 103 - 115 + 59;
        lookupTable[191] = (0x38 ^ 0x3d) << (0x80 ^ 0x85);
        lookupTable[192] = 158 + 29 - 154 + 128;
        lookupTable[193] = -(0x1c ^ 0x29);
        lookupTable[194] = (0x96 ^ 0xc7) << " ".length();
        lookupTable[195] = 43 + 27 - 19 + 112;
        lookupTable[196] = (0x72 ^ 0x5b) << (" ".length() << " ".length());
        lookupTable[197] = 118 + 54 - 14 + 7;
        lookupTable[198] = (0x5c ^ 0xf) << " ".length();
        lookupTable[199] = 7 + 50 - -23 + 87;
        lookupTable[200] = (0x70 ^ 0x65) << "   ".length();
        lookupTable[201] = 7 + 130 - -22 + 10;
        lookupTable[202] = (0x6a ^ 0x3f) << " ".length();
        lookupTable[203] = 33 + 148 - 173 + 163;
        lookupTable[204] = (0x41 ^ 0x6a) << (" ".length() << " ".length());
        lookupTable[205] = 24 + 102 - -21 + 26;
        lookupTable[206] = (0x95 ^ 0xc2) << " ".length();
        lookupTable[207] = 41 + 106 - 136 + 164;
        lookupTable[208] = -(0x58 ^ 0x55);
        lookupTable[209] = (0x64 ^ 0x6f) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[210] = 42 + 91 - 89 + 133;
        lookupTable[211] = -(0x6c ^ 0x62);
        lookupTable[212] = (0xe9 ^ 0xb0) << " ".length();
        lookupTable[213] = 108 + 33 - 34 + 72;
        lookupTable[214] = -(0xb ^ 0x3a);
        lookupTable[215] = (0x51 ^ 0x7c) << (" ".length() << " ".length());
        lookupTable[216] = 174 + 89 - 250 + 168;
        lookupTable[217] = -(0x1f ^ 0x14);
        lookupTable[218] = (0xcd ^ 0x96) << " ".length();
        lookupTable[219] = 164 + 59 - 91 + 51;
        lookupTable[220] = -(0x51 ^ 0x62);
        lookupTable[221] = (0x2d ^ 0x3a) << "   ".length();
        lookupTable[222] = 158 + 99 - 197 + 125;
        lookupTable[223] = -(0xa3 ^ 0xaf);
        lookupTable[224] = (0xd3 ^ 0x8e) << " ".length();
        lookupTable[225] = 68 + 34 - -36 + 49;
        lookupTable[226] = -(0x1e ^ 0x31);
        lookupTable[227] = (0xad ^ 0x82) << (" ".length() << " ".length());
        lookupTable[228] = 3 + 119 - 80 + 147;
        lookupTable[229] = -(0x6a ^ 0x47);
        lookupTable[230] = (0xf7 ^ 0xa8) << " ".length();
        lookupTable[231] = 144 + 103 - 201 + 145;
        lookupTable[232] = -(0x29 ^ 2);
        lookupTable[233] = "   ".length() << ("   ".length() << " ".length());
        lookupTable[234] = 116 + 156 - 121 + 42;
        lookupTable[235] = -(0xbc ^ 0x95);
        lookupTable[236] = (0x73 ^ 0x12) << " ".length();
        lookupTable[237] = 152 + 69 - 56 + 30;
        lookupTable[238] = -(0xa8 ^ 0x8f);
        lookupTable[239] = (0x31 ^ 0) << (" ".length() << " ".length());
        lookupTable[240] = 48 + 13 - -53 + 83;
        lookupTable[241] = (0xf2 ^ 0x91) << " ".length();
        lookupTable[242] = 99 + 39 - -35 + 26;
        lookupTable[243] = -(0x78 ^ 0x5d);
        lookupTable[244] = (0x8b ^ 0x92) << "   ".length();
        lookupTable[245] = 44 + 136 - 73 + 94;
        lookupTable[246] = -(0x88 ^ 0xab);
        lookupTable[247] = (0x1c ^ 0x79) << " ".length();
        lookupTable[248] = 29 + 101 - 101 + 174;
        lookupTable[249] = -(0x53 ^ 0x72);
        lookupTable[250] = (0x7c ^ 0x4f) << (" ".length() << " ".length());
        lookupTable[251] = 168 + 4 - 4 + 37;
        lookupTable[252] = (0xfa ^ 0x9d) << " ".length();
        lookupTable[253] = 52 + 194 - 184 + 145;
        lookupTable[254] = (0x72 ^ 0x7f) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[255] = 145 + 198 - 291 + 157;
        lookupTable[256] = (0x57 ^ 0x3e) << " ".length();
        lookupTable[257] = 13 + 204 - 47 + 41;
        lookupTable[258] = (0x86 ^ 0xb3) << (" ".length() << " ".length());
        lookupTable[259] = 159 + 134 - 240 + 160;
        lookupTable[260] = (0x14 ^ 0x7f) << " ".length();
        lookupTable[261] = 131 + 42 - 16 + 58;
        lookupTable[262] = (0x7b ^ 0x60) << "   ".length();
        lookupTable[263] = 15 + 197 - 88 + 93;
        lookupTable[264] = (0x4c ^ 0x21) << " ".length();
        lookupTable[265] = 137 + 113 - 214 + 183;
        lookupTable[266] = (0x97 ^ 0xa0) << (" ".length() << " ".length());
        lookupTable[267] = 188 + 197 - 269 + 105;
        lookupTable[268] = -(0x27 ^ 0x21);
        lookupTable[269] = (0x16 ^ 0x79) << " ".length();
        lookupTable[270] = 204 + 3 - -6 + 10;
        lookupTable[271] = -(0x60 ^ 0x67);
        lookupTable[272] = (0x56 ^ 0x51) << (0x48 ^ 0x4d);
        lookupTable[273] = 208 + 160 - 326 + 183;
        lookupTable[274] = -(0xb2 ^ 0xab);
        lookupTable[275] = (0xf5 ^ 0x84) << " ".length();
        lookupTable[276] = 162 + 155 - 169 + 79;
        lookupTable[277] = (0x4b ^ 0x72) << (" ".length() << " ".length());
        lookupTable[278] = 183 + 129 - 247 + 164;
        lookupTable[279] = -(0x47 ^ 0x5c);
        lookupTable[280] = (0xce ^ 0xbd) << " ".length();
        lookupTable[281] = 168 + 97 - 161 + 127;
        lookupTable[282] = -(0xca ^ 0x9a);
        lookupTable[283] = (0x36 ^ 0x2b) << "   ".length();
        lookupTable[284] = 113 + 37 - 112 + 195;
        lookupTable[285] = (0x3d ^ 0x48) << " ".length();
        lookupTable[286] = 160 + 33 - 136 + 178;
        lookupTable[287] = -(0x87 ^ 0x92);
        lookupTable[288] = (0x34 ^ 0xf) << (" ".length() << " ".length());
        lookupTable[289] = 35 + 96 - 59 + 165;
        lookupTable[290] = (0xfa ^ 0x8d) << " ".length();
        lookupTable[291] = 184 + 197 - 240 + 98;
        lookupTable[292] = -(0x25 ^ 0x34);
        lookupTable[293] = (0x8e ^ 0x81) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[294] = 9 + 140 - -15 + 77;
        lookupTable[295] = -(0x8a ^ 0x85);
        lookupTable[296] = (0xf ^ 0x76) << " ".length();
        lookupTable[297] = 225 + 74 - 112 + 56;
        lookupTable[298] = (0x42 ^ 0x7f) << (" ".length() << " ".length());
        lookupTable[299] = 188 + 183 - 207 + 81;
        lookupTable[300] = (1 ^ 0x7a) << " ".length();
        lookupTable[301] = 167 + 231 - 334 + 183;
        lookupTable[302] = (0x19 ^ 6) << "   ".length();
        lookupTable[303] = 85 + 238 - 77 + 3;
        lookupTable[304] = -"   ".length();
        lookupTable[305] = (0x76 ^ 0xb) << " ".length();
        lookupTable[306] = 79 + 79 - 99 + 192;
        lookupTable[307] = (0x95 ^ 0xaa) << (" ".length() << " ".length());
        lookupTable[308] = 79 + 88 - -17 + 69;
        lookupTable[309] = -(0x9f ^ 0x96);
        lookupTable[310] = 58 + 34 - 90 + 125 << " ".length();
        lookupTable[311] = 68 + 67 - 22 + 142;
        lookupTable[312] = " ".length() << (" ".length() << "   ".length());
        lookupTable[313] = 240 + 214 - 384 + 187;
        lookupTable[314] = 120 + 39 - 73 + 43 << " ".length();
        lookupTable[315] = 20 + 0 - -196 + 43;
        lookupTable[316] = (0x50 ^ 0x11) << (" ".length() << " ".length());
        lookupTable[317] = 233 + 196 - 256 + 88;
        lookupTable[318] = 62 + 45 - 38 + 62 << " ".length();
        lookupTable[319] = 190 + 251 - 352 + 174;
        lookupTable[320] = (0x67 ^ 0x46) << "   ".length();
        lookupTable[321] = 105 + 17 - -77 + 66;
        lookupTable[322] = 119 + 125 - 210 + 99 << " ".length();
        lookupTable[323] = 182 + 177 - 169 + 77;
        lookupTable[324] = -(0xd7 ^ 0x97);
        lookupTable[325] = (0x21 ^ 0x62) << (" ".length() << " ".length());
        lookupTable[326] = 208 + 144 - 299 + 216;
        lookupTable[327] = -(0x6c ^ 0x32);
        lookupTable[328] = 36 + 7 - 17 + 109 << " ".length();
        lookupTable[329] = 152 + 1 - 119 + 237;
        lookupTable[330] = (0x28 ^ 0x39) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[331] = 202 + 98 - 218 + 191;
        lookupTable[332] = -(0x1f ^ 0x7f);
        lookupTable[333] = 12 + 110 - 100 + 115 << " ".length();
        lookupTable[334] = 43 + 19 - -30 + 183;
        lookupTable[335] = (0xdc ^ 0x99) << (" ".length() << " ".length());
        lookupTable[336] = 239 + 36 - 123 + 125;
        lookupTable[337] = 35 + 93 - 33 + 44 << " ".length();
        lookupTable[338] = 91 + 100 - 113 + 201;
        lookupTable[339] = -(0xfb ^ 0xa9);
        lookupTable[340] = (0x35 ^ 0x16) << "   ".length();
        lookupTable[341] = 107 + 47 - -4 + 123;
        lookupTable[342] = -(0x35 ^ 0x7b);
        lookupTable[343] = 112 + 104 - 161 + 86 << " ".length();
        lookupTable[344] = 134 + 156 - 114 + 107;
        lookupTable[345] = -(0x58 ^ 0x14);
        lookupTable[346] = (0x86 ^ 0xc1) << (" ".length() << " ".length());
        lookupTable[347] = 226 + 268 - 326 + 117;
        lookupTable[348] = -(0xca ^ 0x80);
        lookupTable[349] = 75 + 22 - 49 + 95 << " ".length();
        lookupTable[350] = 59 + 218 - 41 + 51;
        lookupTable[351] = -(0x8c ^ 0xb2);
        lookupTable[352] = (0x6e ^ 0x67) << (0x25 ^ 0x20);
        lookupTable[353] = 285 + 150 - 261 + 115;
        lookupTable[354] = -(0x2d ^ 0x71);
        lookupTable[355] = 104 + 138 - 107 + 10 << " ".length();
        lookupTable[356] = 47 + 134 - 136 + 246;
        lookupTable[357] = -(0x60 ^ 0x3a);
        lookupTable[358] = (0x2f ^ 0x66) << (" ".length() << " ".length());
        lookupTable[359] = 90 + 228 - 52 + 27;
        lookupTable[360] = -(0x9c ^ 0xc4);
        lookupTable[361] = 7 + 112 - 86 + 114 << " ".length();
        lookupTable[362] = 165 + 100 - 157 + 187;
        lookupTable[363] = -(0x35 ^ 0x63);
        lookupTable[364] = (8 ^ 0x2d) << "   ".length();
        lookupTable[365] = 7 + 216 - -25 + 49;
        lookupTable[366] = -(0x2b ^ 0x7f);
        lookupTable[367] = 88 + 96 - 109 + 74 << " ".length();
        lookupTable[368] = 212 + 265 - 344 + 166;
        lookupTable[369] = (0xfb ^ 0xb0) << (" ".length() << " ".length());
        lookupTable[370] = 74 + 274 - 232 + 185;
        lookupTable[371] = 142 + 48 - 77 + 38 << " ".length();
        lookupTable[372] = 121 + 92 - 85 + 175;
        lookupTable[373] = (0x1e ^ 0xd) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[374] = 37 + 87 - 68 + 249;
        lookupTable[375] = 108 + 105 - 168 + 108 << " ".length();
        lookupTable[376] = 296 + 281 - 344 + 74;
        lookupTable[377] = (9 ^ 0x44) << (" ".length() << " ".length());
        lookupTable[378] = 287 + 282 - 300 + 40;
        lookupTable[379] = 59 + 21 - -63 + 12 << " ".length();
        lookupTable[380] = 134 + 72 - 115 + 220;
        lookupTable[381] = -(0xb6 ^ 0x8e);
        lookupTable[382] = (0x29 ^ 0xe) << "   ".length();
        lookupTable[383] = 164 + 165 - 259 + 243;
        lookupTable[384] = -(0xf4 ^ 0xb2);
        lookupTable[385] = 156 + 10 - 136 + 127 << " ".length();
        lookupTable[386] = 206 + 179 - 230 + 160;
        lookupTable[387] = -(0xcd ^ 0x89);
        lookupTable[388] = (0xe5 ^ 0xaa) << (" ".length() << " ".length());
        lookupTable[389] = 308 + 182 - 348 + 175;
        lookupTable[390] = -(0x56 ^ 0x1e);
        lookupTable[391] = 39 + 16 - 20 + 124 << " ".length();
        lookupTable[392] = 298 + 178 - 340 + 183;
        lookupTable[393] = -(0xa4 ^ 0x92);
        lookupTable[394] = (0x6a ^ 0x6f) << ("   ".length() << " ".length());
        lookupTable[395] = 129 + 58 - 109 + 243;
        lookupTable[396] = -(0x82 ^ 0xc0);
        lookupTable[397] = 134 + 33 - 35 + 29 << " ".length();
        lookupTable[398] = 92 + 87 - 158 + 302;
        lookupTable[399] = (0x77 ^ 0x26) << (" ".length() << " ".length());
        lookupTable[400] = 120 + 291 - 159 + 73;
        lookupTable[401] = 27 + 85 - -27 + 24 << " ".length();
        lookupTable[402] = 130 + 295 - 384 + 286;
        lookupTable[403] = -(9 ^ 0x35);
        lookupTable[404] = (0x95 ^ 0xbc) << "   ".length();
        lookupTable[405] = 35 + 137 - -96 + 61;
        lookupTable[406] = -(0xab ^ 0x91);
        lookupTable[407] = 128 + 119 - 172 + 90 << " ".length();
        lookupTable[408] = 192 + 211 - 291 + 219;
        lookupTable[409] = (0x10 ^ 0x43) << (" ".length() << " ".length());
        lookupTable[410] = 194 + 287 - 446 + 298;
        lookupTable[411] = 72 + 66 - 2 + 31 << " ".length();
        lookupTable[412] = 167 + 202 - 128 + 94;
        lookupTable[413] = (0x2f ^ 0x3a) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[414] = 174 + 319 - 487 + 331;
        lookupTable[415] = 92 + 4 - -61 + 12 << " ".length();
        lookupTable[416] = 47 + 247 - -8 + 37;
        lookupTable[417] = (0x56 ^ 3) << (" ".length() << " ".length());
        lookupTable[418] = 258 + 257 - 449 + 275;
        lookupTable[419] = -(0x4d ^ 0x79);
        lookupTable[420] = 140 + 166 - 305 + 170 << " ".length();
        lookupTable[421] = 123 + 15 - 28 + 233;
        lookupTable[422] = (0x7a ^ 0x51) << "   ".length();
        lookupTable[423] = 14 + 123 - -33 + 175;
        lookupTable[424] = 131 + 9 - 76 + 109 << " ".length();
        lookupTable[425] = 87 + 312 - 296 + 244;
        lookupTable[426] = (4 ^ 0x53) << (" ".length() << " ".length());
        lookupTable[427] = 28 + 121 - 103 + 303;
        lookupTable[428] = 36 + 103 - 89 + 125 << " ".length();
        lookupTable[429] = 188 + 326 - 505 + 342;
        lookupTable[430] = (0x87 ^ 0x8c) << (0x3f ^ 0x3a);
        lookupTable[431] = 328 + 87 - 243 + 181;
        lookupTable[432] = 4 + 160 - 68 + 81 << " ".length();
        lookupTable[433] = 267 + 279 - 256 + 65;
        lookupTable[434] = (0x9c ^ 0xc5) << (" ".length() << " ".length());
        lookupTable[435] = 97 + 31 - -56 + 173;
        lookupTable[436] = 121 + 78 - 124 + 104 << " ".length();
        lookupTable[437] = 335 + 127 - 148 + 45;
        lookupTable[438] = (0xaf ^ 0x82) << "   ".length();
        lookupTable[439] = 229 + 28 - 107 + 211;
        lookupTable[440] = 120 + 121 - 110 + 50 << " ".length();
        lookupTable[441] = 64 + 72 - -50 + 177;
        lookupTable[442] = -(0x79 ^ 0x57);
        lookupTable[443] = (0xfe ^ 0xa5) << (" ".length() << " ".length());
        lookupTable[444] = 11 + 41 - -181 + 132;
        lookupTable[445] = -(0xf0 ^ 0xc2);
        lookupTable[446] = 168 + 22 - 144 + 137 << " ".length();
        lookupTable[447] = 190 + 209 - 281 + 249;
        lookupTable[448] = (0x51 ^ 0x46) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[449] = 291 + 245 - 204 + 37;
        lookupTable[450] = 61 + 62 - -41 + 21 << " ".length();
        lookupTable[451] = 212 + 306 - 286 + 139;
        lookupTable[452] = -(0x6c ^ 0x40);
        lookupTable[453] = (0xd2 ^ 0x8f) << (" ".length() << " ".length());
        lookupTable[454] = 168 + 84 - 79 + 200;
        lookupTable[455] = -(0x13 ^ 0x23);
        lookupTable[456] = 0 + 99 - 35 + 123 << " ".length();
        lookupTable[457] = 75 + 362 - 157 + 95;
        lookupTable[458] = (0xbf ^ 0x90) << "   ".length();
        lookupTable[459] = 155 + 323 - 241 + 140;
        lookupTable[460] = 80 + 114 - 187 + 182 << " ".length();
        lookupTable[461] = 81 + 205 - -70 + 23;
        lookupTable[462] = -(0x2c ^ 6);
        lookupTable[463] = (6 ^ 0x59) << (" ".length() << " ".length());
        lookupTable[464] = 283 + 278 - 499 + 319;
        lookupTable[465] = -(0x51 ^ 0x79);
        lookupTable[466] = 8 + 175 - 76 + 84 << " ".length();
        lookupTable[467] = 7 + 91 - -267 + 18;
        lookupTable[468] = "   ".length() << (0x54 ^ 0x53);
        lookupTable[469] = 123 + 282 - 124 + 104;
        lookupTable[470] = -(0x6f ^ 0x49);
        lookupTable[471] = 26 + 94 - -21 + 52 << " ".length();
        lookupTable[472] = 131 + 311 - 158 + 103;
        lookupTable[473] = -(0x82 ^ 0xa6);
        lookupTable[474] = (0x55 ^ 0x34) << (" ".length() << " ".length());
        lookupTable[475] = 95 + 181 - 223 + 336;
        lookupTable[476] = -(0x12 ^ 0x30);
        lookupTable[477] = 91 + 30 - 30 + 104 << " ".length();
        lookupTable[478] = 126 + 190 - 270 + 345;
        lookupTable[479] = (0x6d ^ 0x5c) << "   ".length();
        lookupTable[480] = 271 + 282 - 308 + 148;
        lookupTable[481] = 116 + 120 - 145 + 106 << " ".length();
        lookupTable[482] = 120 + 275 - 228 + 228;
        lookupTable[483] = (0x11 ^ 0x72) << (" ".length() << " ".length());
        lookupTable[484] = 194 + 378 - 415 + 240;
        lookupTable[485] = 198 + 75 - 103 + 29 << " ".length();
        lookupTable[486] = 188 + 278 - 437 + 370;
        lookupTable[487] = (0x81 ^ 0x98) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[488] = 315 + 122 - 198 + 162;
        lookupTable[489] = 14 + 26 - -45 + 116 << " ".length();
        lookupTable[490] = 208 + 205 - 165 + 155;
        lookupTable[491] = (0xc8 ^ 0xad) << (" ".length() << " ".length());
        lookupTable[492] = 163 + 102 - -133 + 7;
        lookupTable[493] = 199 + 117 - 174 + 61 << " ".length();
        lookupTable[494] = 302 + 172 - 82 + 15;
        lookupTable[495] = (0xbd ^ 0x8e) << "   ".length();
        lookupTable[496] = 203 + 335 - 526 + 397;
        lookupTable[497] = 173 + 192 - 327 + 167 << " ".length();
        lookupTable[498] = 46 + 136 - 175 + 404;
        lookupTable[499] = -(0x97 ^ 0x8d);
        lookupTable[500] = (0xce ^ 0xa9) << (" ".length() << " ".length());
        lookupTable[501] = 280 + 310 - 233 + 56;
        lookupTable[502] = 23 + 43 - -75 + 66 << " ".length();
        lookupTable[503] = 74 + 144 - -36 + 161;
        lookupTable[504] = -(0x9b ^ 0x87);
        lookupTable[505] = (0x82 ^ 0x8f) << (0x98 ^ 0x9d);
        lookupTable[506] = 168 + 371 - 141 + 19;
        lookupTable[507] = 192 + 195 - 286 + 108 << " ".length();
        lookupTable[508] = 276 + 355 - 451 + 239;
        lookupTable[509] = (0x30 ^ 0x59) << (" ".length() << " ".length());
        lookupTable[510] = 43 + 149 - 82 + 311;
        lookupTable[511] = 140 + 104 - 83 + 50 << " ".length();
        lookupTable[512] = 246 + 96 - -49 + 32;
        lookupTable[513] = (0xf7 ^ 0xc2) << "   ".length();
        lookupTable[514] = 319 + 366 - 678 + 418;
        lookupTable[515] = -(0xa9 ^ 0xbb);
        lookupTable[516] = 202 + 61 - 87 + 37 << " ".length();
        lookupTable[517] = 181 + 371 - 367 + 242;
        lookupTable[518] = -(0x33 ^ 0x23);
        lookupTable[519] = (0xef ^ 0x84) << (" ".length() << " ".length());
        lookupTable[520] = 308 + 80 - -7 + 34;
        lookupTable[521] = 143 + 167 - 271 + 176 << " ".length();
        lookupTable[522] = 167 + 296 - 344 + 312;
        lookupTable[523] = (0x8a ^ 0x91) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[524] = 240 + 8 - 89 + 274;
        lookupTable[525] = 203 + 30 - 114 + 98 << " ".length();
        lookupTable[526] = 417 + 193 - 212 + 37;
        lookupTable[527] = (0x1c ^ 0x71) << (" ".length() << " ".length());
        lookupTable[528] = 264 + 419 - 550 + 304;
        lookupTable[529] = 118 + 157 - 209 + 153 << " ".length();
        lookupTable[530] = 427 + 233 - 476 + 255;
        lookupTable[531] = -(0xb1 ^ 0xbb);
        lookupTable[532] = (0x6c ^ 0x5b) << "   ".length();
        lookupTable[533] = 404 + 201 - 428 + 264;
        lookupTable[534] = -(0x31 ^ 0x39);
        lookupTable[535] = 74 + 56 - -89 + 2 << " ".length();
        lookupTable[536] = 284 + 69 - 160 + 250;
        lookupTable[537] = (0xfd ^ 0x92) << (" ".length() << " ".length());
        lookupTable[538] = 305 + 31 - 268 + 377;
        lookupTable[539] = 121 + 198 - 188 + 92 << " ".length();
        lookupTable[540] = 426 + 238 - 650 + 433;
        // Minus one, the value String.indexOf returns for a missing character; the measuring and
        // drawing methods compare against it. It is also fifteenthType's glyph spacing.
        lookupTable[541] = -" ".length();
    }

    /**
     * Releases the static state: the shared charset, all twenty fonts and the table. Instances
     * still referenced elsewhere keep their own fields, but their methods read lookupTable and
     * cannot run until initConstants is called again, which rebuilds the table and creates twenty
     * new fonts.
     */
    public static void clears() {
        pendingKey = null;
        defaultFont = null;
        secondType = null;
        slotC = null;
        fourthType = null;
        fifthType = null;
        sixthType = null;
        seventhType = null;
        eighthType = null;
        ninthType = null;
        slotJ = null;
        eleventhType = null;
        slotL = null;
        slotM = null;
        fourteenthType = null;
        fifteenthType = null;
        sixteenthType = null;
        seventeenthType = null;
        eighteenthType = null;
        nineteenthType = null;
        slotT = null;
        // Nulled last, after the fonts. No method called here reads the table, so the order of
        // these assignments does not matter for this method.
        lookupTable = null;
    }
}
