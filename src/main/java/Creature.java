/*
 * Creature holds the changing state of one game entity (position, facing, health, armor, movement
 * flags and links to other objects) and builds three static jagged byte tables when the class
 * loads. Loading the class registers it with Static and then runs initTables. initTables fills
 * constants27 first and takes every row size, slot index and stored byte from that array. The
 * constructor copies its arguments into fields and forces the state for five type ids. For one of
 * those types it also builds an Actor2, adds it to the shared secondary vector and points it back
 * at the new creature. It asks Game for sprite images the first time a type is seen and reseeds
 * the static seed, so spriteTypes must be assigned before any creature is constructed.
 */
import javax.microedition.lcdui.Image;

/**
 * Its static fields are shared by every instance. The constructor reads some of them (spriteTypes)
 * and overwrites others (handler, seed, and secondary through addElement).
 */
public final class Creature extends SpriteGroup {
   /**
    * The constructor indexes this by typeId. It must be assigned, and long enough for every typeId
    * passed in, before the first Creature is built, or construction throws.
    */
   public static SpriteType[] spriteTypes;
   public int health;
   public int facing;
   public int startX;
   public int startY;
   private int stateTimer;
   /**
    * speed and baseSpeed start from the same constants27 entry. Instance initializers run only
    * after the static block has finished, so constants27 is already filled when these read it.
    */
   public int speed = constants27[4];
   private int baseSpeed = constants27[4];
   public int state;
   private int targetX;
   private int targetY;
   private int counter;
   public int posX;
   public int posY;
   public int moveX;
   public int moveY;
   private int timer;
   public short serialId;
   public boolean canMove;
   public boolean blocked;
   public boolean blocked2;
   public boolean frozen;
   public boolean blocked3;
   /**
    * Each creature gets its own empty vector, unlike the static secondary vector that all
    * creatures share.
    */
   private SyncVector children = new SyncVector();
   public int typeId;
   private Player owner;
   private Controller controller;
   public int destX;
   public int destY;
   public int extent;
   private int step;
   public short armor;
   public short altShotPower;
   public boolean active;
   private long lastFrameTime = 0L;
   /**
    * Starts at constants27[1]. The constructor uses the same entry as the starting cycleIndex and
    * as the length of the placeholder Image array, and initTables uses it as the length of many
    * animTableC rows.
    */
   private int animStep = constants27[1];
   public static Player player;
   /**
    * A shared list that receives a new Actor2 for each creature of the special type that is
    * constructed. initTables replaces it with an empty vector, and nothing shown here removes
    * entries.
    */
   public static SyncVector secondary;
   /**
    * Holds only the Actor2 of the most recently constructed creature of that type. Earlier ones
    * stay reachable only through secondary.
    */
   private static Actor2 handler;
   /**
    * Static, so each constructor call overwrites the value drawn by the previous one, and every
    * instance sees only the latest draw.
    */
   private static long seed;
   private boolean marked;
   /**
    * True when constants27[4] is nonzero; that is the same entry that seeds speed and baseSpeed.
    */
   public boolean enabled = constants27[4] != 0;
   private long lastUpdateMs;
   public Player target;
   private boolean bumpedRight;
   private boolean bumpedLeft;
   public Player homePoint;
   public boolean flipped;
   private Creature leader;
   private Player anchor;
   private short effectId;
   private byte animSet;
   private byte effectMode;
   private byte bobIndex;
   /**
    * Jagged tables built by initTables. Rows are separate arrays even where their contents match,
    * so changing one row in place does not change another.
    */
   private static byte[][] animTableA;
   private static byte[][] animTableB;
   private static byte[][] animTableC;
   private int cycleIndex;
   /**
    * Filled by initIntTable. Every table size, slot index and stored byte in initTables is read
    * from it, so changing a single entry can move, resize or rewrite several rows at once.
    */
   private static int[] constants27;


static {
      // Registration runs before initTables, so it has already happened if building the tables
      // throws.
      Static.regClass(105);
      // Runs once per class load. If it throws, Java reports ExceptionInInitializerError and
      // Creature cannot be used for the rest of the run.
      initTables();
   }

   /**
    * Public, so it can run again after class loading. A second call refills constants27, replaces
    * secondary with a new empty vector (dropping the Actor2 objects added so far) and replaces all
    * three tables with fresh arrays.
    */
   public static void initTables() {
      // Must come first because every expression below reads constants27. On the first load the
      // array is still null before this call, and any read would throw NullPointerException.
      initIntTable();
      // Created here, not at its declaration, so every call to initTables starts with an empty
      // shared vector.
      secondary = new SyncVector();
   // The outer length is constants27[0] and must exceed every slot index this block writes,
   // including constants27[53] near the end. Otherwise class loading fails with an index error.
   // Slots that are never written stay null.
   byte[][] table = new byte[constants27[0]][];
   // Each row follows one shape: read the slot index, allocate a row whose length is another
   // entry, write chosen positions, then store the row. For this first row the slot is
   // constants27[1] and the length is constants27[2]. It stores constants27[3], [2], [6] and [7]
   // at positions constants27[1], [4], [5] and [3]. Positions that are not written keep Java's
   // default of zero, and each position written must be below the row length.
   int index = constants27[1];
   byte[] row1 = new byte[constants27[2]];
      row1[constants27[1]] = (byte)constants27[3]; row1[constants27[4]] = (byte)constants27[2]; row1[constants27[5]] = (byte)constants27[6]; row1[constants27[3]] = (byte)constants27[7]; table[index] = row1;
   // A row of length constants27[4] whose bytes all stay zero. The same placeholder shape appears
   // at several other slots of this table and at the last slot of animTableB and animTableC.
   table[constants27[4]] = new byte[constants27[4]];
   int index1 = constants27[5];
   byte[] row2 = new byte[constants27[8]];
      // Writes eight positions in two runs. The first four positions written receive
      // constants27[5] and the next four receive constants27[3].
      row2[constants27[1]] = (byte)constants27[5]; row2[constants27[4]] = (byte)constants27[5]; row2[constants27[5]] = (byte)constants27[5]; row2[constants27[3]] = (byte)constants27[5]; row2[constants27[2]] = (byte)constants27[3]; row2[constants27[6]] = (byte)constants27[3]; row2[constants27[7]] = (byte)constants27[3]; row2[constants27[9]] = (byte)constants27[3]; table[index1] = row2;
   int index2 = constants27[3];
   byte[] row3 = new byte[constants27[5]];
      // Only position constants27[4] is written, and it receives constants27[4]. The rows at slots
      // constants27[2], [15], [16], [52] and [53] are built the same way.
      row3[constants27[4]] = (byte)constants27[4]; table[index2] = row3;
   int index3 = constants27[2];
   byte[] row4 = new byte[constants27[5]];
      row4[constants27[4]] = (byte)constants27[4]; table[index3] = row4;
   int index4 = constants27[6];
   byte[] row5 = new byte[constants27[3]];
      // A three-byte pattern that the rows at constants27[10] and constants27[12] repeat. The rows
      // at constants27[1] and constants27[24] use it too, with a fourth byte added and a row
      // length of constants27[2].
      row5[constants27[1]] = (byte)constants27[3]; row5[constants27[4]] = (byte)constants27[2]; row5[constants27[5]] = (byte)constants27[6]; table[index4] = row5;
   // Another all-zero placeholder, at slot constants27[7]. The next ones follow at constants27[8]
   // and constants27[14].
   table[constants27[7]] = new byte[constants27[4]];
   int index5 = constants27[9];
   byte[] row6 = new byte[constants27[7]];
      // Writes three pairs of equal bytes: constants27[3] twice, then constants27[2] twice, then
      // constants27[6] twice. The row at constants27[17] is built the same way.
      row6[constants27[1]] = (byte)constants27[3]; row6[constants27[4]] = (byte)constants27[3]; row6[constants27[5]] = (byte)constants27[2]; row6[constants27[3]] = (byte)constants27[2]; row6[constants27[2]] = (byte)constants27[6]; row6[constants27[6]] = (byte)constants27[6]; table[index5] = row6;
   table[constants27[8]] = new byte[constants27[4]];
   int index6 = constants27[10];
   byte[] row7 = new byte[constants27[3]];
      // Repeats the three-byte pattern of the row at constants27[6].
      row7[constants27[1]] = (byte)constants27[3]; row7[constants27[4]] = (byte)constants27[2]; row7[constants27[5]] = (byte)constants27[6]; table[index6] = row7;
   int index7 = constants27[11];
   byte[] row8 = new byte[constants27[6]];
      // Each position written receives the constants27 value with the same index, so position
      // constants27[k] holds (byte) constants27[k]. The byte cast keeps only the low eight bits of
      // each value.
      row8[constants27[4]] = (byte)constants27[4]; row8[constants27[5]] = (byte)constants27[5]; row8[constants27[3]] = (byte)constants27[3]; row8[constants27[2]] = (byte)constants27[2]; table[index7] = row8;
   int index8 = constants27[12];
   byte[] row9 = new byte[constants27[3]];
      row9[constants27[1]] = (byte)constants27[3]; row9[constants27[4]] = (byte)constants27[2]; row9[constants27[5]] = (byte)constants27[6]; table[index8] = row9;
   int index9 = constants27[13];
   byte[] row10 = new byte[constants27[3]];
      // The only row built this way. Its three bytes come from constants27[2], [6] and [7], the
      // same entries the three-byte pattern uses one step later.
      row10[constants27[1]] = (byte)constants27[2]; row10[constants27[4]] = (byte)constants27[6]; row10[constants27[5]] = (byte)constants27[7]; table[index9] = row10;
   table[constants27[14]] = new byte[constants27[4]];
   int index10 = constants27[15];
   byte[] row11 = new byte[constants27[5]];
      row11[constants27[4]] = (byte)constants27[4]; table[index10] = row11;
   int index11 = constants27[16];
   byte[] row12 = new byte[constants27[5]];
      row12[constants27[4]] = (byte)constants27[4]; table[index11] = row12;
   int index12 = constants27[17];
   byte[] row13 = new byte[constants27[7]];
      // Built the same way as the row at constants27[9].
      row13[constants27[1]] = (byte)constants27[3]; row13[constants27[4]] = (byte)constants27[3]; row13[constants27[5]] = (byte)constants27[2]; row13[constants27[3]] = (byte)constants27[2]; row13[constants27[2]] = (byte)constants27[6]; row13[constants27[6]] = (byte)constants27[6]; table[index12] = row13;
   int index13 = constants27[18];
   byte[] row14 = new byte[constants27[3]];
      // A two-entry pattern: position constants27[4] holds constants27[4] and position
      // constants27[5] holds constants27[5]. The rows at slots constants27[19], [21], [22], [23],
      // [25], [27], [28], [29], [30] and [35] repeat it.
      row14[constants27[4]] = (byte)constants27[4]; row14[constants27[5]] = (byte)constants27[5]; table[index13] = row14;
   int index14 = constants27[19];
   byte[] row15 = new byte[constants27[3]];
      row15[constants27[4]] = (byte)constants27[4]; row15[constants27[5]] = (byte)constants27[5]; table[index14] = row15;
   int index15 = constants27[20];
   byte[] row16 = new byte[constants27[2]];
      // Four positions receive four different entries, constants27[6], [7], [9] and [8]. No other
      // row in the three tables uses this combination.
      row16[constants27[1]] = (byte)constants27[6]; row16[constants27[4]] = (byte)constants27[7]; row16[constants27[5]] = (byte)constants27[9]; row16[constants27[3]] = (byte)constants27[8]; table[index15] = row16;
   int index16 = constants27[21];
   byte[] row17 = new byte[constants27[3]];
      row17[constants27[4]] = (byte)constants27[4]; row17[constants27[5]] = (byte)constants27[5]; table[index16] = row17;
   int index17 = constants27[22];
   byte[] row18 = new byte[constants27[3]];
      row18[constants27[4]] = (byte)constants27[4]; row18[constants27[5]] = (byte)constants27[5]; table[index17] = row18;
   int index18 = constants27[23];
   byte[] row19 = new byte[constants27[3]];
      row19[constants27[4]] = (byte)constants27[4]; row19[constants27[5]] = (byte)constants27[5]; table[index18] = row19;
   int index19 = constants27[24];
   byte[] row20 = new byte[constants27[2]];
      // Same length and the same four writes as the first row of this table.
      row20[constants27[1]] = (byte)constants27[3]; row20[constants27[4]] = (byte)constants27[2]; row20[constants27[5]] = (byte)constants27[6]; row20[constants27[3]] = (byte)constants27[7]; table[index19] = row20;
   int index20 = constants27[25];
   byte[] row21 = new byte[constants27[3]];
      row21[constants27[4]] = (byte)constants27[4]; row21[constants27[5]] = (byte)constants27[5]; table[index20] = row21;
   int index21 = constants27[26];
   byte[] row22 = new byte[constants27[2]];
      // Like the two-entry rows around it, but allocated with length constants27[2] and with
      // position constants27[3] also holding its own index value.
      row22[constants27[4]] = (byte)constants27[4]; row22[constants27[5]] = (byte)constants27[5]; row22[constants27[3]] = (byte)constants27[3]; table[index21] = row22;
   int index22 = constants27[27];
   byte[] row23 = new byte[constants27[3]];
      row23[constants27[4]] = (byte)constants27[4]; row23[constants27[5]] = (byte)constants27[5]; table[index22] = row23;
   int index23 = constants27[28];
   byte[] row24 = new byte[constants27[3]];
      row24[constants27[4]] = (byte)constants27[4]; row24[constants27[5]] = (byte)constants27[5]; table[index23] = row24;
   int index24 = constants27[29];
   byte[] row25 = new byte[constants27[3]];
      row25[constants27[4]] = (byte)constants27[4]; row25[constants27[5]] = (byte)constants27[5]; table[index24] = row25;
   int index25 = constants27[30];
   byte[] row26 = new byte[constants27[3]];
      row26[constants27[4]] = (byte)constants27[4]; row26[constants27[5]] = (byte)constants27[5]; table[index25] = row26;
   // A run of placeholders at slots constants27[31] to [34]. Two more follow at constants27[36]
   // and [37].
   table[constants27[31]] = new byte[constants27[4]];
   table[constants27[32]] = new byte[constants27[4]];
   table[constants27[33]] = new byte[constants27[4]];
   table[constants27[34]] = new byte[constants27[4]];
   int index26 = constants27[35];
   byte[] row27 = new byte[constants27[3]];
      // The last two-entry row, placed between those placeholder runs.
      row27[constants27[4]] = (byte)constants27[4]; row27[constants27[5]] = (byte)constants27[5]; table[index26] = row27;
   table[constants27[36]] = new byte[constants27[4]];
   table[constants27[37]] = new byte[constants27[4]];
   int index27 = constants27[38];
   byte[] row28 = new byte[constants27[7]];
      // Pairs of equal bytes starting at position constants27[5]. The rows that follow extend this
      // pattern.
      row28[constants27[5]] = (byte)constants27[4]; row28[constants27[3]] = (byte)constants27[4]; row28[constants27[2]] = (byte)constants27[5]; row28[constants27[6]] = (byte)constants27[5]; table[index27] = row28;
   int index28 = constants27[39];
   byte[] row29 = new byte[constants27[11]];
      // The previous row's four writes plus two more pairs (constants27[3] twice, then
      // constants27[2] twice), in a row of length constants27[11].
      row29[constants27[5]] = (byte)constants27[4]; row29[constants27[3]] = (byte)constants27[4]; row29[constants27[2]] = (byte)constants27[5]; row29[constants27[6]] = (byte)constants27[5]; row29[constants27[7]] = (byte)constants27[3]; row29[constants27[9]] = (byte)constants27[3]; row29[constants27[8]] = (byte)constants27[2]; row29[constants27[10]] = (byte)constants27[2]; table[index28] = row29;
   int index29 = constants27[40];
   byte[] row30 = new byte[constants27[8]];
      // From here through the row at constants27[51], every row uses this six-byte pattern with
      // length constants27[8]. The same pattern fills most of animTableB and the tail of
      // animTableC.
      row30[constants27[5]] = (byte)constants27[4]; row30[constants27[3]] = (byte)constants27[4]; row30[constants27[2]] = (byte)constants27[5]; row30[constants27[6]] = (byte)constants27[5]; row30[constants27[7]] = (byte)constants27[3]; row30[constants27[9]] = (byte)constants27[3]; table[index29] = row30;
   int index30 = constants27[41];
   byte[] row31 = new byte[constants27[8]];
      row31[constants27[5]] = (byte)constants27[4]; row31[constants27[3]] = (byte)constants27[4]; row31[constants27[2]] = (byte)constants27[5]; row31[constants27[6]] = (byte)constants27[5]; row31[constants27[7]] = (byte)constants27[3]; row31[constants27[9]] = (byte)constants27[3]; table[index30] = row31;
   int index31 = constants27[42];
   byte[] row32 = new byte[constants27[8]];
      row32[constants27[5]] = (byte)constants27[4]; row32[constants27[3]] = (byte)constants27[4]; row32[constants27[2]] = (byte)constants27[5]; row32[constants27[6]] = (byte)constants27[5]; row32[constants27[7]] = (byte)constants27[3]; row32[constants27[9]] = (byte)constants27[3]; table[index31] = row32;
   int index32 = constants27[43];
   byte[] row33 = new byte[constants27[8]];
      row33[constants27[5]] = (byte)constants27[4]; row33[constants27[3]] = (byte)constants27[4]; row33[constants27[2]] = (byte)constants27[5]; row33[constants27[6]] = (byte)constants27[5]; row33[constants27[7]] = (byte)constants27[3]; row33[constants27[9]] = (byte)constants27[3]; table[index32] = row33;
   int index33 = constants27[44];
   byte[] row34 = new byte[constants27[8]];
      row34[constants27[5]] = (byte)constants27[4]; row34[constants27[3]] = (byte)constants27[4]; row34[constants27[2]] = (byte)constants27[5]; row34[constants27[6]] = (byte)constants27[5]; row34[constants27[7]] = (byte)constants27[3]; row34[constants27[9]] = (byte)constants27[3]; table[index33] = row34;
   int index34 = constants27[45];
   byte[] row35 = new byte[constants27[8]];
      row35[constants27[5]] = (byte)constants27[4]; row35[constants27[3]] = (byte)constants27[4]; row35[constants27[2]] = (byte)constants27[5]; row35[constants27[6]] = (byte)constants27[5]; row35[constants27[7]] = (byte)constants27[3]; row35[constants27[9]] = (byte)constants27[3]; table[index34] = row35;
   int index35 = constants27[46];
   byte[] row36 = new byte[constants27[8]];
      row36[constants27[5]] = (byte)constants27[4]; row36[constants27[3]] = (byte)constants27[4]; row36[constants27[2]] = (byte)constants27[5]; row36[constants27[6]] = (byte)constants27[5]; row36[constants27[7]] = (byte)constants27[3]; row36[constants27[9]] = (byte)constants27[3]; table[index35] = row36;
   int index36 = constants27[47];
   byte[] row37 = new byte[constants27[8]];
      row37[constants27[5]] = (byte)constants27[4]; row37[constants27[3]] = (byte)constants27[4]; row37[constants27[2]] = (byte)constants27[5]; row37[constants27[6]] = (byte)constants27[5]; row37[constants27[7]] = (byte)constants27[3]; row37[constants27[9]] = (byte)constants27[3]; table[index36] = row37;
   int index37 = constants27[48];
   byte[] row38 = new byte[constants27[8]];
      row38[constants27[5]] = (byte)constants27[4]; row38[constants27[3]] = (byte)constants27[4]; row38[constants27[2]] = (byte)constants27[5]; row38[constants27[6]] = (byte)constants27[5]; row38[constants27[7]] = (byte)constants27[3]; row38[constants27[9]] = (byte)constants27[3]; table[index37] = row38;
   int index38 = constants27[49];
   byte[] row39 = new byte[constants27[8]];
      row39[constants27[5]] = (byte)constants27[4]; row39[constants27[3]] = (byte)constants27[4]; row39[constants27[2]] = (byte)constants27[5]; row39[constants27[6]] = (byte)constants27[5]; row39[constants27[7]] = (byte)constants27[3]; row39[constants27[9]] = (byte)constants27[3]; table[index38] = row39;
   int index39 = constants27[50];
   byte[] row40 = new byte[constants27[8]];
      row40[constants27[5]] = (byte)constants27[4]; row40[constants27[3]] = (byte)constants27[4]; row40[constants27[2]] = (byte)constants27[5]; row40[constants27[6]] = (byte)constants27[5]; row40[constants27[7]] = (byte)constants27[3]; row40[constants27[9]] = (byte)constants27[3]; table[index39] = row40;
   int index40 = constants27[51];
   byte[] row41 = new byte[constants27[8]];
      row41[constants27[5]] = (byte)constants27[4]; row41[constants27[3]] = (byte)constants27[4]; row41[constants27[2]] = (byte)constants27[5]; row41[constants27[6]] = (byte)constants27[5]; row41[constants27[7]] = (byte)constants27[3]; row41[constants27[9]] = (byte)constants27[3]; table[index40] = row41;
   int index41 = constants27[52];
   byte[] row42 = new byte[constants27[5]];
      row42[constants27[4]] = (byte)constants27[4]; table[index41] = row42;
   // Writing slot constants27[53] requires animTableA to be longer than animTableB and animTableC,
   // whose length is that same entry.
   int index42 = constants27[53];
   byte[] row43 = new byte[constants27[5]];
      row43[constants27[4]] = (byte)constants27[4]; table[index42] = row43;
      // The field keeps its previous table until this assignment, so a repeated call to initTables
      // swaps in a complete table at once.
      animTableA = table;
   // The length is constants27[53], so the highest usable slot is one less than that entry. The
   // last slot written below is constants27[52].
   byte[][] table2 = new byte[constants27[53]][];
   // Every slot written from here up to constants27[51] gets the six-byte pattern seen in
   // animTableA, each in a fresh array.
   int index43 = constants27[1];
   byte[] row45 = new byte[constants27[8]];
      row45[constants27[5]] = (byte)constants27[4]; row45[constants27[3]] = (byte)constants27[4]; row45[constants27[2]] = (byte)constants27[5]; row45[constants27[6]] = (byte)constants27[5]; row45[constants27[7]] = (byte)constants27[3]; row45[constants27[9]] = (byte)constants27[3]; table2[index43] = row45;
   int index44 = constants27[4];
   byte[] row46 = new byte[constants27[8]];
      row46[constants27[5]] = (byte)constants27[4]; row46[constants27[3]] = (byte)constants27[4]; row46[constants27[2]] = (byte)constants27[5]; row46[constants27[6]] = (byte)constants27[5]; row46[constants27[7]] = (byte)constants27[3]; row46[constants27[9]] = (byte)constants27[3]; table2[index44] = row46;
   int index45 = constants27[5];
   byte[] row47 = new byte[constants27[8]];
      row47[constants27[5]] = (byte)constants27[4]; row47[constants27[3]] = (byte)constants27[4]; row47[constants27[2]] = (byte)constants27[5]; row47[constants27[6]] = (byte)constants27[5]; row47[constants27[7]] = (byte)constants27[3]; row47[constants27[9]] = (byte)constants27[3]; table2[index45] = row47;
   int index46 = constants27[3];
   byte[] row48 = new byte[constants27[8]];
      row48[constants27[5]] = (byte)constants27[4]; row48[constants27[3]] = (byte)constants27[4]; row48[constants27[2]] = (byte)constants27[5]; row48[constants27[6]] = (byte)constants27[5]; row48[constants27[7]] = (byte)constants27[3]; row48[constants27[9]] = (byte)constants27[3]; table2[index46] = row48;
   int index47 = constants27[2];
   byte[] row49 = new byte[constants27[8]];
      row49[constants27[5]] = (byte)constants27[4]; row49[constants27[3]] = (byte)constants27[4]; row49[constants27[2]] = (byte)constants27[5]; row49[constants27[6]] = (byte)constants27[5]; row49[constants27[7]] = (byte)constants27[3]; row49[constants27[9]] = (byte)constants27[3]; table2[index47] = row49;
   int index48 = constants27[6];
   byte[] row50 = new byte[constants27[8]];
      row50[constants27[5]] = (byte)constants27[4]; row50[constants27[3]] = (byte)constants27[4]; row50[constants27[2]] = (byte)constants27[5]; row50[constants27[6]] = (byte)constants27[5]; row50[constants27[7]] = (byte)constants27[3]; row50[constants27[9]] = (byte)constants27[3]; table2[index48] = row50;
   int index49 = constants27[7];
   byte[] row51 = new byte[constants27[8]];
      row51[constants27[5]] = (byte)constants27[4]; row51[constants27[3]] = (byte)constants27[4]; row51[constants27[2]] = (byte)constants27[5]; row51[constants27[6]] = (byte)constants27[5]; row51[constants27[7]] = (byte)constants27[3]; row51[constants27[9]] = (byte)constants27[3]; table2[index49] = row51;
   int index50 = constants27[9];
   byte[] row52 = new byte[constants27[8]];
      row52[constants27[5]] = (byte)constants27[4]; row52[constants27[3]] = (byte)constants27[4]; row52[constants27[2]] = (byte)constants27[5]; row52[constants27[6]] = (byte)constants27[5]; row52[constants27[7]] = (byte)constants27[3]; row52[constants27[9]] = (byte)constants27[3]; table2[index50] = row52;
   int index51 = constants27[8];
   byte[] row53 = new byte[constants27[8]];
      row53[constants27[5]] = (byte)constants27[4]; row53[constants27[3]] = (byte)constants27[4]; row53[constants27[2]] = (byte)constants27[5]; row53[constants27[6]] = (byte)constants27[5]; row53[constants27[7]] = (byte)constants27[3]; row53[constants27[9]] = (byte)constants27[3]; table2[index51] = row53;
   int index52 = constants27[10];
   byte[] row54 = new byte[constants27[8]];
      row54[constants27[5]] = (byte)constants27[4]; row54[constants27[3]] = (byte)constants27[4]; row54[constants27[2]] = (byte)constants27[5]; row54[constants27[6]] = (byte)constants27[5]; row54[constants27[7]] = (byte)constants27[3]; row54[constants27[9]] = (byte)constants27[3]; table2[index52] = row54;
   int index53 = constants27[11];
   byte[] row55 = new byte[constants27[8]];
      row55[constants27[5]] = (byte)constants27[4]; row55[constants27[3]] = (byte)constants27[4]; row55[constants27[2]] = (byte)constants27[5]; row55[constants27[6]] = (byte)constants27[5]; row55[constants27[7]] = (byte)constants27[3]; row55[constants27[9]] = (byte)constants27[3]; table2[index53] = row55;
   int index54 = constants27[12];
   byte[] row56 = new byte[constants27[8]];
      row56[constants27[5]] = (byte)constants27[4]; row56[constants27[3]] = (byte)constants27[4]; row56[constants27[2]] = (byte)constants27[5]; row56[constants27[6]] = (byte)constants27[5]; row56[constants27[7]] = (byte)constants27[3]; row56[constants27[9]] = (byte)constants27[3]; table2[index54] = row56;
   int index55 = constants27[13];
   byte[] row57 = new byte[constants27[8]];
      row57[constants27[5]] = (byte)constants27[4]; row57[constants27[3]] = (byte)constants27[4]; row57[constants27[2]] = (byte)constants27[5]; row57[constants27[6]] = (byte)constants27[5]; row57[constants27[7]] = (byte)constants27[3]; row57[constants27[9]] = (byte)constants27[3]; table2[index55] = row57;
   int index56 = constants27[14];
   byte[] row58 = new byte[constants27[8]];
      row58[constants27[5]] = (byte)constants27[4]; row58[constants27[3]] = (byte)constants27[4]; row58[constants27[2]] = (byte)constants27[5]; row58[constants27[6]] = (byte)constants27[5]; row58[constants27[7]] = (byte)constants27[3]; row58[constants27[9]] = (byte)constants27[3]; table2[index56] = row58;
   int index57 = constants27[15];
   byte[] row59 = new byte[constants27[8]];
      row59[constants27[5]] = (byte)constants27[4]; row59[constants27[3]] = (byte)constants27[4]; row59[constants27[2]] = (byte)constants27[5]; row59[constants27[6]] = (byte)constants27[5]; row59[constants27[7]] = (byte)constants27[3]; row59[constants27[9]] = (byte)constants27[3]; table2[index57] = row59;
   int index58 = constants27[16];
   byte[] row60 = new byte[constants27[8]];
      row60[constants27[5]] = (byte)constants27[4]; row60[constants27[3]] = (byte)constants27[4]; row60[constants27[2]] = (byte)constants27[5]; row60[constants27[6]] = (byte)constants27[5]; row60[constants27[7]] = (byte)constants27[3]; row60[constants27[9]] = (byte)constants27[3]; table2[index58] = row60;
   int index59 = constants27[17];
   byte[] row61 = new byte[constants27[8]];
      row61[constants27[5]] = (byte)constants27[4]; row61[constants27[3]] = (byte)constants27[4]; row61[constants27[2]] = (byte)constants27[5]; row61[constants27[6]] = (byte)constants27[5]; row61[constants27[7]] = (byte)constants27[3]; row61[constants27[9]] = (byte)constants27[3]; table2[index59] = row61;
   int index60 = constants27[18];
   byte[] row62 = new byte[constants27[8]];
      row62[constants27[5]] = (byte)constants27[4]; row62[constants27[3]] = (byte)constants27[4]; row62[constants27[2]] = (byte)constants27[5]; row62[constants27[6]] = (byte)constants27[5]; row62[constants27[7]] = (byte)constants27[3]; row62[constants27[9]] = (byte)constants27[3]; table2[index60] = row62;
   int index61 = constants27[19];
   byte[] row63 = new byte[constants27[8]];
      row63[constants27[5]] = (byte)constants27[4]; row63[constants27[3]] = (byte)constants27[4]; row63[constants27[2]] = (byte)constants27[5]; row63[constants27[6]] = (byte)constants27[5]; row63[constants27[7]] = (byte)constants27[3]; row63[constants27[9]] = (byte)constants27[3]; table2[index61] = row63;
   int index62 = constants27[20];
   byte[] row64 = new byte[constants27[8]];
      row64[constants27[5]] = (byte)constants27[4]; row64[constants27[3]] = (byte)constants27[4]; row64[constants27[2]] = (byte)constants27[5]; row64[constants27[6]] = (byte)constants27[5]; row64[constants27[7]] = (byte)constants27[3]; row64[constants27[9]] = (byte)constants27[3]; table2[index62] = row64;
   int index63 = constants27[21];
   byte[] row65 = new byte[constants27[8]];
      row65[constants27[5]] = (byte)constants27[4]; row65[constants27[3]] = (byte)constants27[4]; row65[constants27[2]] = (byte)constants27[5]; row65[constants27[6]] = (byte)constants27[5]; row65[constants27[7]] = (byte)constants27[3]; row65[constants27[9]] = (byte)constants27[3]; table2[index63] = row65;
   int index64 = constants27[22];
   byte[] row66 = new byte[constants27[8]];
      row66[constants27[5]] = (byte)constants27[4]; row66[constants27[3]] = (byte)constants27[4]; row66[constants27[2]] = (byte)constants27[5]; row66[constants27[6]] = (byte)constants27[5]; row66[constants27[7]] = (byte)constants27[3]; row66[constants27[9]] = (byte)constants27[3]; table2[index64] = row66;
   int index65 = constants27[23];
   byte[] row67 = new byte[constants27[8]];
      row67[constants27[5]] = (byte)constants27[4]; row67[constants27[3]] = (byte)constants27[4]; row67[constants27[2]] = (byte)constants27[5]; row67[constants27[6]] = (byte)constants27[5]; row67[constants27[7]] = (byte)constants27[3]; row67[constants27[9]] = (byte)constants27[3]; table2[index65] = row67;
   int index66 = constants27[24];
   byte[] row68 = new byte[constants27[8]];
      row68[constants27[5]] = (byte)constants27[4]; row68[constants27[3]] = (byte)constants27[4]; row68[constants27[2]] = (byte)constants27[5]; row68[constants27[6]] = (byte)constants27[5]; row68[constants27[7]] = (byte)constants27[3]; row68[constants27[9]] = (byte)constants27[3]; table2[index66] = row68;
   int index67 = constants27[25];
   byte[] row69 = new byte[constants27[8]];
      row69[constants27[5]] = (byte)constants27[4]; row69[constants27[3]] = (byte)constants27[4]; row69[constants27[2]] = (byte)constants27[5]; row69[constants27[6]] = (byte)constants27[5]; row69[constants27[7]] = (byte)constants27[3]; row69[constants27[9]] = (byte)constants27[3]; table2[index67] = row69;
   int index68 = constants27[26];
   byte[] row70 = new byte[constants27[8]];
      row70[constants27[5]] = (byte)constants27[4]; row70[constants27[3]] = (byte)constants27[4]; row70[constants27[2]] = (byte)constants27[5]; row70[constants27[6]] = (byte)constants27[5]; row70[constants27[7]] = (byte)constants27[3]; row70[constants27[9]] = (byte)constants27[3]; table2[index68] = row70;
   int index69 = constants27[27];
   byte[] row71 = new byte[constants27[8]];
      row71[constants27[5]] = (byte)constants27[4]; row71[constants27[3]] = (byte)constants27[4]; row71[constants27[2]] = (byte)constants27[5]; row71[constants27[6]] = (byte)constants27[5]; row71[constants27[7]] = (byte)constants27[3]; row71[constants27[9]] = (byte)constants27[3]; table2[index69] = row71;
   int index70 = constants27[28];
   byte[] row72 = new byte[constants27[8]];
      row72[constants27[5]] = (byte)constants27[4]; row72[constants27[3]] = (byte)constants27[4]; row72[constants27[2]] = (byte)constants27[5]; row72[constants27[6]] = (byte)constants27[5]; row72[constants27[7]] = (byte)constants27[3]; row72[constants27[9]] = (byte)constants27[3]; table2[index70] = row72;
   int index71 = constants27[29];
   byte[] row73 = new byte[constants27[8]];
      row73[constants27[5]] = (byte)constants27[4]; row73[constants27[3]] = (byte)constants27[4]; row73[constants27[2]] = (byte)constants27[5]; row73[constants27[6]] = (byte)constants27[5]; row73[constants27[7]] = (byte)constants27[3]; row73[constants27[9]] = (byte)constants27[3]; table2[index71] = row73;
   int index72 = constants27[30];
   byte[] row74 = new byte[constants27[8]];
      row74[constants27[5]] = (byte)constants27[4]; row74[constants27[3]] = (byte)constants27[4]; row74[constants27[2]] = (byte)constants27[5]; row74[constants27[6]] = (byte)constants27[5]; row74[constants27[7]] = (byte)constants27[3]; row74[constants27[9]] = (byte)constants27[3]; table2[index72] = row74;
   int index73 = constants27[31];
   byte[] row75 = new byte[constants27[8]];
      row75[constants27[5]] = (byte)constants27[4]; row75[constants27[3]] = (byte)constants27[4]; row75[constants27[2]] = (byte)constants27[5]; row75[constants27[6]] = (byte)constants27[5]; row75[constants27[7]] = (byte)constants27[3]; row75[constants27[9]] = (byte)constants27[3]; table2[index73] = row75;
   int index74 = constants27[32];
   byte[] row76 = new byte[constants27[8]];
      row76[constants27[5]] = (byte)constants27[4]; row76[constants27[3]] = (byte)constants27[4]; row76[constants27[2]] = (byte)constants27[5]; row76[constants27[6]] = (byte)constants27[5]; row76[constants27[7]] = (byte)constants27[3]; row76[constants27[9]] = (byte)constants27[3]; table2[index74] = row76;
   int index75 = constants27[33];
   byte[] row77 = new byte[constants27[8]];
      row77[constants27[5]] = (byte)constants27[4]; row77[constants27[3]] = (byte)constants27[4]; row77[constants27[2]] = (byte)constants27[5]; row77[constants27[6]] = (byte)constants27[5]; row77[constants27[7]] = (byte)constants27[3]; row77[constants27[9]] = (byte)constants27[3]; table2[index75] = row77;
   int index76 = constants27[34];
   byte[] row78 = new byte[constants27[8]];
      row78[constants27[5]] = (byte)constants27[4]; row78[constants27[3]] = (byte)constants27[4]; row78[constants27[2]] = (byte)constants27[5]; row78[constants27[6]] = (byte)constants27[5]; row78[constants27[7]] = (byte)constants27[3]; row78[constants27[9]] = (byte)constants27[3]; table2[index76] = row78;
   int index77 = constants27[35];
   byte[] row79 = new byte[constants27[8]];
      row79[constants27[5]] = (byte)constants27[4]; row79[constants27[3]] = (byte)constants27[4]; row79[constants27[2]] = (byte)constants27[5]; row79[constants27[6]] = (byte)constants27[5]; row79[constants27[7]] = (byte)constants27[3]; row79[constants27[9]] = (byte)constants27[3]; table2[index77] = row79;
   int index78 = constants27[36];
   byte[] row80 = new byte[constants27[8]];
      row80[constants27[5]] = (byte)constants27[4]; row80[constants27[3]] = (byte)constants27[4]; row80[constants27[2]] = (byte)constants27[5]; row80[constants27[6]] = (byte)constants27[5]; row80[constants27[7]] = (byte)constants27[3]; row80[constants27[9]] = (byte)constants27[3]; table2[index78] = row80;
   int index79 = constants27[37];
   byte[] row81 = new byte[constants27[8]];
      row81[constants27[5]] = (byte)constants27[4]; row81[constants27[3]] = (byte)constants27[4]; row81[constants27[2]] = (byte)constants27[5]; row81[constants27[6]] = (byte)constants27[5]; row81[constants27[7]] = (byte)constants27[3]; row81[constants27[9]] = (byte)constants27[3]; table2[index79] = row81;
   int index80 = constants27[38];
   byte[] row82 = new byte[constants27[8]];
      row82[constants27[5]] = (byte)constants27[4]; row82[constants27[3]] = (byte)constants27[4]; row82[constants27[2]] = (byte)constants27[5]; row82[constants27[6]] = (byte)constants27[5]; row82[constants27[7]] = (byte)constants27[3]; row82[constants27[9]] = (byte)constants27[3]; table2[index80] = row82;
   int index81 = constants27[39];
   byte[] row83 = new byte[constants27[8]];
      row83[constants27[5]] = (byte)constants27[4]; row83[constants27[3]] = (byte)constants27[4]; row83[constants27[2]] = (byte)constants27[5]; row83[constants27[6]] = (byte)constants27[5]; row83[constants27[7]] = (byte)constants27[3]; row83[constants27[9]] = (byte)constants27[3]; table2[index81] = row83;
   int index82 = constants27[40];
   byte[] row84 = new byte[constants27[8]];
      row84[constants27[5]] = (byte)constants27[4]; row84[constants27[3]] = (byte)constants27[4]; row84[constants27[2]] = (byte)constants27[5]; row84[constants27[6]] = (byte)constants27[5]; row84[constants27[7]] = (byte)constants27[3]; row84[constants27[9]] = (byte)constants27[3]; table2[index82] = row84;
   int index83 = constants27[41];
   byte[] row85 = new byte[constants27[8]];
      row85[constants27[5]] = (byte)constants27[4]; row85[constants27[3]] = (byte)constants27[4]; row85[constants27[2]] = (byte)constants27[5]; row85[constants27[6]] = (byte)constants27[5]; row85[constants27[7]] = (byte)constants27[3]; row85[constants27[9]] = (byte)constants27[3]; table2[index83] = row85;
   int index84 = constants27[42];
   byte[] row86 = new byte[constants27[8]];
      row86[constants27[5]] = (byte)constants27[4]; row86[constants27[3]] = (byte)constants27[4]; row86[constants27[2]] = (byte)constants27[5]; row86[constants27[6]] = (byte)constants27[5]; row86[constants27[7]] = (byte)constants27[3]; row86[constants27[9]] = (byte)constants27[3]; table2[index84] = row86;
   int index85 = constants27[43];
   byte[] row87 = new byte[constants27[8]];
      row87[constants27[5]] = (byte)constants27[4]; row87[constants27[3]] = (byte)constants27[4]; row87[constants27[2]] = (byte)constants27[5]; row87[constants27[6]] = (byte)constants27[5]; row87[constants27[7]] = (byte)constants27[3]; row87[constants27[9]] = (byte)constants27[3]; table2[index85] = row87;
   int index86 = constants27[44];
   byte[] row88 = new byte[constants27[8]];
      row88[constants27[5]] = (byte)constants27[4]; row88[constants27[3]] = (byte)constants27[4]; row88[constants27[2]] = (byte)constants27[5]; row88[constants27[6]] = (byte)constants27[5]; row88[constants27[7]] = (byte)constants27[3]; row88[constants27[9]] = (byte)constants27[3]; table2[index86] = row88;
   int index87 = constants27[45];
   byte[] row89 = new byte[constants27[8]];
      row89[constants27[5]] = (byte)constants27[4]; row89[constants27[3]] = (byte)constants27[4]; row89[constants27[2]] = (byte)constants27[5]; row89[constants27[6]] = (byte)constants27[5]; row89[constants27[7]] = (byte)constants27[3]; row89[constants27[9]] = (byte)constants27[3]; table2[index87] = row89;
   int index88 = constants27[46];
   byte[] row90 = new byte[constants27[8]];
      row90[constants27[5]] = (byte)constants27[4]; row90[constants27[3]] = (byte)constants27[4]; row90[constants27[2]] = (byte)constants27[5]; row90[constants27[6]] = (byte)constants27[5]; row90[constants27[7]] = (byte)constants27[3]; row90[constants27[9]] = (byte)constants27[3]; table2[index88] = row90;
   int index89 = constants27[47];
   byte[] row91 = new byte[constants27[8]];
      row91[constants27[5]] = (byte)constants27[4]; row91[constants27[3]] = (byte)constants27[4]; row91[constants27[2]] = (byte)constants27[5]; row91[constants27[6]] = (byte)constants27[5]; row91[constants27[7]] = (byte)constants27[3]; row91[constants27[9]] = (byte)constants27[3]; table2[index89] = row91;
   int index90 = constants27[48];
   byte[] row92 = new byte[constants27[8]];
      row92[constants27[5]] = (byte)constants27[4]; row92[constants27[3]] = (byte)constants27[4]; row92[constants27[2]] = (byte)constants27[5]; row92[constants27[6]] = (byte)constants27[5]; row92[constants27[7]] = (byte)constants27[3]; row92[constants27[9]] = (byte)constants27[3]; table2[index90] = row92;
   int index91 = constants27[49];
   byte[] row93 = new byte[constants27[8]];
      row93[constants27[5]] = (byte)constants27[4]; row93[constants27[3]] = (byte)constants27[4]; row93[constants27[2]] = (byte)constants27[5]; row93[constants27[6]] = (byte)constants27[5]; row93[constants27[7]] = (byte)constants27[3]; row93[constants27[9]] = (byte)constants27[3]; table2[index91] = row93;
   int index92 = constants27[50];
   byte[] row94 = new byte[constants27[8]];
      row94[constants27[5]] = (byte)constants27[4]; row94[constants27[3]] = (byte)constants27[4]; row94[constants27[2]] = (byte)constants27[5]; row94[constants27[6]] = (byte)constants27[5]; row94[constants27[7]] = (byte)constants27[3]; row94[constants27[9]] = (byte)constants27[3]; table2[index92] = row94;
   int index93 = constants27[51];
   byte[] row95 = new byte[constants27[8]];
      row95[constants27[5]] = (byte)constants27[4]; row95[constants27[3]] = (byte)constants27[4]; row95[constants27[2]] = (byte)constants27[5]; row95[constants27[6]] = (byte)constants27[5]; row95[constants27[7]] = (byte)constants27[3]; row95[constants27[9]] = (byte)constants27[3]; table2[index93] = row95;
   // The last slot written gets the all-zero placeholder, as animTableC does. animTableA instead
   // ends with two single-entry rows.
   table2[constants27[52]] = new byte[constants27[4]];
      animTableB = table2;
   // The same length as animTableB, so the same bounds apply to every slot index below.
   byte[][] table3 = new byte[constants27[53]][];
   int index94 = constants27[1];
   byte[] row97 = new byte[constants27[6]];
      // A five-byte pattern: positions constants27[1], [4], [5], [3] and [2] receive
      // constants27[6], [2], [3], [5] and [4]. The rows at constants27[9], [8], [10] and [12]
      // repeat it.
      row97[constants27[1]] = (byte)constants27[6]; row97[constants27[4]] = (byte)constants27[2]; row97[constants27[5]] = (byte)constants27[3]; row97[constants27[3]] = (byte)constants27[5]; row97[constants27[2]] = (byte)constants27[4]; table3[index94] = row97;
   // Rows of length constants27[1] with default contents. That is the same entry the constructor
   // uses to size the placeholder Image array.
   table3[constants27[4]] = new byte[constants27[1]];
   table3[constants27[5]] = new byte[constants27[1]];
   table3[constants27[3]] = new byte[constants27[1]];
   table3[constants27[2]] = new byte[constants27[1]];
   table3[constants27[6]] = new byte[constants27[1]];
   table3[constants27[7]] = new byte[constants27[1]];
   int index95 = constants27[9];
   byte[] row98 = new byte[constants27[6]];
      // Repeats the five-byte pattern of this table's first row.
      row98[constants27[1]] = (byte)constants27[6]; row98[constants27[4]] = (byte)constants27[2]; row98[constants27[5]] = (byte)constants27[3]; row98[constants27[3]] = (byte)constants27[5]; row98[constants27[2]] = (byte)constants27[4]; table3[index95] = row98;
   int index96 = constants27[8];
   byte[] row99 = new byte[constants27[6]];
      row99[constants27[1]] = (byte)constants27[6]; row99[constants27[4]] = (byte)constants27[2]; row99[constants27[5]] = (byte)constants27[3]; row99[constants27[3]] = (byte)constants27[5]; row99[constants27[2]] = (byte)constants27[4]; table3[index96] = row99;
   int index97 = constants27[10];
   byte[] row100 = new byte[constants27[6]];
      row100[constants27[1]] = (byte)constants27[6]; row100[constants27[4]] = (byte)constants27[2]; row100[constants27[5]] = (byte)constants27[3]; row100[constants27[3]] = (byte)constants27[5]; row100[constants27[2]] = (byte)constants27[4]; table3[index97] = row100;
   // A default-content row between the patterned rows at constants27[10] and constants27[12].
   table3[constants27[11]] = new byte[constants27[1]];
   int index98 = constants27[12];
   byte[] row101 = new byte[constants27[6]];
      row101[constants27[1]] = (byte)constants27[6]; row101[constants27[4]] = (byte)constants27[2]; row101[constants27[5]] = (byte)constants27[3]; row101[constants27[3]] = (byte)constants27[5]; row101[constants27[2]] = (byte)constants27[4]; table3[index98] = row101;
   // A run of default-content rows fills slots constants27[13] through constants27[41]. If edits
   // to constants27 make two of these indices equal, the later assignment replaces the earlier
   // row.
   table3[constants27[13]] = new byte[constants27[1]];
   table3[constants27[14]] = new byte[constants27[1]];
   table3[constants27[15]] = new byte[constants27[1]];
   table3[constants27[16]] = new byte[constants27[1]];
   table3[constants27[17]] = new byte[constants27[1]];
   table3[constants27[18]] = new byte[constants27[1]];
   table3[constants27[19]] = new byte[constants27[1]];
   table3[constants27[20]] = new byte[constants27[1]];
   table3[constants27[21]] = new byte[constants27[1]];
   table3[constants27[22]] = new byte[constants27[1]];
   table3[constants27[23]] = new byte[constants27[1]];
   table3[constants27[24]] = new byte[constants27[1]];
   table3[constants27[25]] = new byte[constants27[1]];
   table3[constants27[26]] = new byte[constants27[1]];
   table3[constants27[27]] = new byte[constants27[1]];
   table3[constants27[28]] = new byte[constants27[1]];
   table3[constants27[29]] = new byte[constants27[1]];
   table3[constants27[30]] = new byte[constants27[1]];
   table3[constants27[31]] = new byte[constants27[1]];
   table3[constants27[32]] = new byte[constants27[1]];
   table3[constants27[33]] = new byte[constants27[1]];
   table3[constants27[34]] = new byte[constants27[1]];
   table3[constants27[35]] = new byte[constants27[1]];
   table3[constants27[36]] = new byte[constants27[1]];
   table3[constants27[37]] = new byte[constants27[1]];
   table3[constants27[38]] = new byte[constants27[1]];
   table3[constants27[39]] = new byte[constants27[1]];
   table3[constants27[40]] = new byte[constants27[1]];
   table3[constants27[41]] = new byte[constants27[1]];
   int index99 = constants27[42];
   byte[] row102 = new byte[constants27[8]];
      // Slots constants27[42] through constants27[51] reuse the six-byte pattern from the other
      // two tables.
      row102[constants27[5]] = (byte)constants27[4]; row102[constants27[3]] = (byte)constants27[4]; row102[constants27[2]] = (byte)constants27[5]; row102[constants27[6]] = (byte)constants27[5]; row102[constants27[7]] = (byte)constants27[3]; row102[constants27[9]] = (byte)constants27[3]; table3[index99] = row102;
   int index100 = constants27[43];
   byte[] row103 = new byte[constants27[8]];
      row103[constants27[5]] = (byte)constants27[4]; row103[constants27[3]] = (byte)constants27[4]; row103[constants27[2]] = (byte)constants27[5]; row103[constants27[6]] = (byte)constants27[5]; row103[constants27[7]] = (byte)constants27[3]; row103[constants27[9]] = (byte)constants27[3]; table3[index100] = row103;
   int index101 = constants27[44];
   byte[] row104 = new byte[constants27[8]];
      row104[constants27[5]] = (byte)constants27[4]; row104[constants27[3]] = (byte)constants27[4]; row104[constants27[2]] = (byte)constants27[5]; row104[constants27[6]] = (byte)constants27[5]; row104[constants27[7]] = (byte)constants27[3]; row104[constants27[9]] = (byte)constants27[3]; table3[index101] = row104;
   int index102 = constants27[45];
   byte[] row105 = new byte[constants27[8]];
      row105[constants27[5]] = (byte)constants27[4]; row105[constants27[3]] = (byte)constants27[4]; row105[constants27[2]] = (byte)constants27[5]; row105[constants27[6]] = (byte)constants27[5]; row105[constants27[7]] = (byte)constants27[3]; row105[constants27[9]] = (byte)constants27[3]; table3[index102] = row105;
   int index103 = constants27[46];
   byte[] row106 = new byte[constants27[8]];
      row106[constants27[5]] = (byte)constants27[4]; row106[constants27[3]] = (byte)constants27[4]; row106[constants27[2]] = (byte)constants27[5]; row106[constants27[6]] = (byte)constants27[5]; row106[constants27[7]] = (byte)constants27[3]; row106[constants27[9]] = (byte)constants27[3]; table3[index103] = row106;
   int index104 = constants27[47];
   byte[] row107 = new byte[constants27[8]];
      row107[constants27[5]] = (byte)constants27[4]; row107[constants27[3]] = (byte)constants27[4]; row107[constants27[2]] = (byte)constants27[5]; row107[constants27[6]] = (byte)constants27[5]; row107[constants27[7]] = (byte)constants27[3]; row107[constants27[9]] = (byte)constants27[3]; table3[index104] = row107;
   int index105 = constants27[48];
   byte[] row108 = new byte[constants27[8]];
      row108[constants27[5]] = (byte)constants27[4]; row108[constants27[3]] = (byte)constants27[4]; row108[constants27[2]] = (byte)constants27[5]; row108[constants27[6]] = (byte)constants27[5]; row108[constants27[7]] = (byte)constants27[3]; row108[constants27[9]] = (byte)constants27[3]; table3[index105] = row108;
   int index106 = constants27[49];
   byte[] row109 = new byte[constants27[8]];
      row109[constants27[5]] = (byte)constants27[4]; row109[constants27[3]] = (byte)constants27[4]; row109[constants27[2]] = (byte)constants27[5]; row109[constants27[6]] = (byte)constants27[5]; row109[constants27[7]] = (byte)constants27[3]; row109[constants27[9]] = (byte)constants27[3]; table3[index106] = row109;
   int index107 = constants27[50];
   byte[] row110 = new byte[constants27[8]];
      row110[constants27[5]] = (byte)constants27[4]; row110[constants27[3]] = (byte)constants27[4]; row110[constants27[2]] = (byte)constants27[5]; row110[constants27[6]] = (byte)constants27[5]; row110[constants27[7]] = (byte)constants27[3]; row110[constants27[9]] = (byte)constants27[3]; table3[index107] = row110;
   int index108 = constants27[51];
   byte[] row111 = new byte[constants27[8]];
      row111[constants27[5]] = (byte)constants27[4]; row111[constants27[3]] = (byte)constants27[4]; row111[constants27[2]] = (byte)constants27[5]; row111[constants27[6]] = (byte)constants27[5]; row111[constants27[7]] = (byte)constants27[3]; row111[constants27[9]] = (byte)constants27[3]; table3[index108] = row111;
   // The same all-zero placeholder that ends animTableB.
   table3[constants27[52]] = new byte[constants27[4]];
      animTableC = table3;
   }

   /**
    * Arguments are widened or narrowed into fields: startX and startY arrive as short, state and
    * armor as byte, and altShotPower as int but stored as short. spriteTypes must be non-null and
    * typeId a valid index into it.
    */
   public Creature(
      short serialId, boolean canMove, boolean blocked, boolean blocked2, boolean frozen, boolean blocked3, int typeId, int extent, int health, int altShotPower, int facing, short startX, short startY, byte state, byte armor, boolean active, boolean marked
   ) {
      byte[] framePattern = new byte[constants27[5]];
      framePattern[constants27[1]] = (byte)constants27[54];
      framePattern[constants27[4]] = (byte)constants27[4];
      byte[] framePatternCopy = framePattern;
      // flipped, bobIndex and cycleIndex start from table entries rather than literals. flipped is
      // true only when constants27[1] is nonzero, and the byte cast keeps only the low eight bits
      // of constants27[54].
      this.flipped = constants27[1] != 0;
      this.bobIndex = (byte)constants27[54];
      this.cycleIndex = constants27[1];
      this.canMove = canMove;
      this.blocked = blocked;
      this.blocked2 = blocked2;
      this.frozen = frozen;
      this.blocked3 = blocked3;
      this.extent = extent;
      this.serialId = serialId;
      this.typeId = typeId;
      this.health = health;
      // The cast keeps only the low 16 bits, so an argument above 32767 or below -32768 wraps into
      // the short range. For example, 40000 becomes 40000 - 65536 = -25536.
      this.altShotPower = (short)altShotPower;
      // The start pair and the current position pair take the same short arguments, widened to
      // int, so they are equal right after construction.
      this.startX = startX;
      this.posX = startX;
      this.startY = startY;
      this.posY = startY;
      // these types always start in a fixed state
      if (typeId != constants27[55]
         && typeId != constants27[56]
         && typeId != constants27[57]
         && typeId != constants27[58]
         && typeId != constants27[59]) {
         // Only type ids outside the five listed entries keep the caller's state. The argument is
         // a byte, so a value above 127 is already negative: (byte) 200 is stored as -56.
         this.state = state;
      } else {
         // For these types the caller's state argument is ignored and replaced by constants27[8].
         this.state = constants27[8];
      }

      this.facing = facing;
      // armor arrives as a byte and is stored in a short field. Sign extension keeps negative
      // bytes negative.
      this.armor = armor;
      this.active = active;
      // This type is also one of the five forced-state types above, so such a creature always
      // starts in state constants27[8] as well.
      if (typeId == constants27[59]) {
         // The Actor2 is placed at the creature's x and at posY minus constants27[60]. posY still
         // equals startY at this point, so the offset is measured from the spawn point.
         handler = new Actor2(
            this.posX,
            this.posY - constants27[60]
         );
         // Added to the static vector, and nothing here removes it. Each such creature adds
         // another entry, while handler keeps only the newest.
         Creature.secondary.addElement(handler);
         // Actor2.target is static, so the most recently built creature of this type replaces any
         // earlier link.
         Actor2.target = this;
      }

      // Images are requested per type, not per creature. The first creature of a type finds null,
      // installs a placeholder array and asks Game for the sprites. Later creatures of that type
      // see a non-null array and skip the request.
      if (spriteTypes[typeId].images == null) {
         // The placeholder's length comes from constants27[1]. This check only needs the array to
         // be non-null.
         spriteTypes[typeId].images = new Image[constants27[1]];
         // Game.getInstance() must be usable by the time the first creature of each type is built.
         Game.getInstance().requestSprites(typeId);
      }

      // Overwrites the shared static seed with a MathUtil draw bounded by constants27[61] and
      // constants27[62]. This happens once per creature constructed.
      seed = MathUtil.randomRange(constants27[61], constants27[62]);
      this.marked = marked;
   }
}
