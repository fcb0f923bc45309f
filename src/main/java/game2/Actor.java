package game2;

import javax.microedition.lcdui.Image;

public final class Actor extends ActorList {

	/**
	 * Indexed by typeId. The constructor reads frames[typeId] and may replace that entry's images
	 * array.
	 */
	public static SpriteData[] frames;
	public int health;
	public int actionSlot;
	public int posX;
	public int posY;
	private int drawFlags;
	/**
	 * Instance initializers read constants9, which the static block has already filled by the time
	 * any Actor is built.
	 */
	public int facing = constants9[4];
	private int dirY = constants9[4];
	public int state;
	private int velocityX1;
	private int velocityY1;
	private int velocityX2;
	public int homeX;
	public int homeY;
	public int targetX;
	public int targetY;
	private int velocityY2;
	public short phase;
	public boolean isIdle;
	public boolean active;
	public boolean frozen;
	public boolean aggroed;
	public boolean engaged;
	private ItemList collisionBox = new ItemList();
	public int typeId;
	private Player owner;
	private Spawn activeSpawn;
	public int tileX;
	public int tileY;
	public int depth;
	private int turnRate;
	public short projectileType;
	public short groupId;
	public boolean animated;
	/**
	 * 0 until the first frame time is recorded.
	 */
	private long lastFrameTime = 0L;
	private int animIndex2 = constants9[1];
	public static Player localPlayer;
	/**
	 * Holds the VisibleTile objects created for Actors of type constants9[59]. It is replaced
	 * whenever initTables runs.
	 */
	public static ItemList profile;
	/**
	 * Static: points at the tile of the most recently built Actor of type constants9[59].
	 */
	private static VisibleTile listener;
	/**
	 * Static and overwritten by every constructor call.
	 */
	private static long spawnTime;
	private boolean markedForRemoval;
	/**
	 * enabled is true exactly when constants9[4] is non-zero.
	 */
	public boolean enabled = constants9[4] != 0;
	private long lastAttackTime;
	public Player origin;
	private boolean dirty;
	private boolean paused;
	public Player goal;
	public boolean attacked;
	private Actor followSprite;
	private Player chaseTarget;
	private short effectCode;
	private byte animSet;
	private byte effectMode;
	private byte animStep;
	private static byte[][] animTableA;
	private static byte[][] animTableB;
	private static byte[][] animTableC;
	private int animIndex3;
	/**
	 * Filled by initConstants. It is read by every table build and every instance initializer, and
	 * any reordering of its entries changes all three tables.
	 */
	private static int[] constants9;

	static {
		// Registration runs before the tables are built.
		Static.regClass(105);
		// Instance field initializers such as facing, dirY, animIndex2 and enabled read
		// constants9. This block finishes before any constructor can run, so those reads always
		// see filled values.
		initTables();
	}

	/**
	 * Builds the three static jagged byte tables, animTableA, animTableB and animTableC, from
	 * constants9. Every index, length and value below reads constants9, so initConstants must run
	 * first.
	 */
	public static void initTables() {
		initConstants();
		// profile is created here, not at its declaration, so the constructor can add listener
		// tiles to it.
		profile = new ItemList();
		// row is only a working reference. Each block allocates a fresh array before filling it,
		// so no two table entries share one array, and changing one row never changes another.
		byte[] row;
		// animTableA gets constants9[0] rows, while animTableB and animTableC below are sized by
		// constants9[53]. Any row index not assigned below stays null.
		animTableA = new byte[constants9[0]][];
		// Java zero-fills new byte arrays, so any cell of a row that is not written below holds 0.
		row = new byte[constants9[2]];
		// Values are cast to byte, so each stored constant must fit in -128..127; a larger one
		// would wrap.
		row[constants9[1]] = (byte) constants9[3];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[6];
		row[constants9[3]] = (byte) constants9[7];
		animTableA[constants9[1]] = row;
		// A row allocated with no writes keeps only zero cells, as with the other one-length
		// allocations below.
		animTableA[constants9[4]] = new byte[constants9[4]];
		row = new byte[constants9[8]];
		row[constants9[1]] = (byte) constants9[5];
		row[constants9[4]] = (byte) constants9[5];
		row[constants9[5]] = (byte) constants9[5];
		row[constants9[3]] = (byte) constants9[5];
		row[constants9[2]] = (byte) constants9[3];
		row[constants9[6]] = (byte) constants9[3];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[5]] = row;
		row = new byte[constants9[5]];
		row[constants9[4]] = (byte) constants9[4];
		animTableA[constants9[3]] = row;
		row = new byte[constants9[5]];
		row[constants9[4]] = (byte) constants9[4];
		animTableA[constants9[2]] = row;
		row = new byte[constants9[3]];
		row[constants9[1]] = (byte) constants9[3];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[6];
		animTableA[constants9[6]] = row;
		animTableA[constants9[7]] = new byte[constants9[4]];
		row = new byte[constants9[7]];
		row[constants9[1]] = (byte) constants9[3];
		row[constants9[4]] = (byte) constants9[3];
		row[constants9[5]] = (byte) constants9[2];
		row[constants9[3]] = (byte) constants9[2];
		row[constants9[2]] = (byte) constants9[6];
		row[constants9[6]] = (byte) constants9[6];
		animTableA[constants9[9]] = row;
		animTableA[constants9[8]] = new byte[constants9[4]];
		row = new byte[constants9[3]];
		row[constants9[1]] = (byte) constants9[3];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[6];
		animTableA[constants9[10]] = row;
		row = new byte[constants9[6]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		row[constants9[3]] = (byte) constants9[3];
		row[constants9[2]] = (byte) constants9[2];
		animTableA[constants9[11]] = row;
		row = new byte[constants9[3]];
		row[constants9[1]] = (byte) constants9[3];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[6];
		animTableA[constants9[12]] = row;
		row = new byte[constants9[3]];
		row[constants9[1]] = (byte) constants9[2];
		row[constants9[4]] = (byte) constants9[6];
		row[constants9[5]] = (byte) constants9[7];
		animTableA[constants9[13]] = row;
		animTableA[constants9[14]] = new byte[constants9[4]];
		row = new byte[constants9[5]];
		row[constants9[4]] = (byte) constants9[4];
		animTableA[constants9[15]] = row;
		row = new byte[constants9[5]];
		row[constants9[4]] = (byte) constants9[4];
		animTableA[constants9[16]] = row;
		row = new byte[constants9[7]];
		row[constants9[1]] = (byte) constants9[3];
		row[constants9[4]] = (byte) constants9[3];
		row[constants9[5]] = (byte) constants9[2];
		row[constants9[3]] = (byte) constants9[2];
		row[constants9[2]] = (byte) constants9[6];
		row[constants9[6]] = (byte) constants9[6];
		animTableA[constants9[17]] = row;
		row = new byte[constants9[3]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		animTableA[constants9[18]] = row;
		row = new byte[constants9[3]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		animTableA[constants9[19]] = row;
		row = new byte[constants9[2]];
		row[constants9[1]] = (byte) constants9[6];
		row[constants9[4]] = (byte) constants9[7];
		row[constants9[5]] = (byte) constants9[9];
		row[constants9[3]] = (byte) constants9[8];
		animTableA[constants9[20]] = row;
		row = new byte[constants9[3]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		animTableA[constants9[21]] = row;
		row = new byte[constants9[3]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		animTableA[constants9[22]] = row;
		row = new byte[constants9[3]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		animTableA[constants9[23]] = row;
		row = new byte[constants9[2]];
		row[constants9[1]] = (byte) constants9[3];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[6];
		row[constants9[3]] = (byte) constants9[7];
		animTableA[constants9[24]] = row;
		row = new byte[constants9[3]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		animTableA[constants9[25]] = row;
		row = new byte[constants9[2]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		row[constants9[3]] = (byte) constants9[3];
		animTableA[constants9[26]] = row;
		row = new byte[constants9[3]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		animTableA[constants9[27]] = row;
		row = new byte[constants9[3]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		animTableA[constants9[28]] = row;
		row = new byte[constants9[3]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		animTableA[constants9[29]] = row;
		row = new byte[constants9[3]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		animTableA[constants9[30]] = row;
		animTableA[constants9[31]] = new byte[constants9[4]];
		animTableA[constants9[32]] = new byte[constants9[4]];
		animTableA[constants9[33]] = new byte[constants9[4]];
		animTableA[constants9[34]] = new byte[constants9[4]];
		row = new byte[constants9[3]];
		row[constants9[4]] = (byte) constants9[4];
		row[constants9[5]] = (byte) constants9[5];
		animTableA[constants9[35]] = row;
		animTableA[constants9[36]] = new byte[constants9[4]];
		animTableA[constants9[37]] = new byte[constants9[4]];
		row = new byte[constants9[7]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		animTableA[constants9[38]] = row;
		row = new byte[constants9[11]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		row[constants9[8]] = (byte) constants9[2];
		row[constants9[10]] = (byte) constants9[2];
		animTableA[constants9[39]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[40]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[41]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[42]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[43]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[44]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[45]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[46]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[47]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[48]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[49]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[50]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableA[constants9[51]] = row;
		row = new byte[constants9[5]];
		row[constants9[4]] = (byte) constants9[4];
		animTableA[constants9[52]] = row;
		row = new byte[constants9[5]];
		row[constants9[4]] = (byte) constants9[4];
		animTableA[constants9[53]] = row;

		// Most rows of animTableB repeat the same six-cell pattern. Each row is still a separate
		// array, so editing one entry leaves the others unchanged.
		animTableB = new byte[constants9[53]][];
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[1]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[4]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[5]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[3]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[2]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[6]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[7]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[9]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[8]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[10]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[11]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[12]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[13]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[14]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[15]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[16]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[17]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[18]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[19]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[20]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[21]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[22]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[23]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[24]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[25]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[26]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[27]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[28]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[29]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[30]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[31]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[32]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[33]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[34]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[35]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[36]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[37]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[38]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[39]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[40]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[41]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[42]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[43]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[44]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[45]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[46]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[47]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[48]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[49]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[50]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableB[constants9[51]] = row;
		// The last filled row of animTableB and animTableC uses length constants9[4], unlike the
		// rows before it.
		animTableB[constants9[52]] = new byte[constants9[4]];

		// animTableC mixes filled rows with rows of length constants9[1]; code that reads this
		// table has to check each row's length before indexing it.
		animTableC = new byte[constants9[53]][];
		row = new byte[constants9[6]];
		row[constants9[1]] = (byte) constants9[6];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[3];
		row[constants9[3]] = (byte) constants9[5];
		row[constants9[2]] = (byte) constants9[4];
		animTableC[constants9[1]] = row;
		animTableC[constants9[4]] = new byte[constants9[1]];
		animTableC[constants9[5]] = new byte[constants9[1]];
		animTableC[constants9[3]] = new byte[constants9[1]];
		animTableC[constants9[2]] = new byte[constants9[1]];
		animTableC[constants9[6]] = new byte[constants9[1]];
		animTableC[constants9[7]] = new byte[constants9[1]];
		row = new byte[constants9[6]];
		row[constants9[1]] = (byte) constants9[6];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[3];
		row[constants9[3]] = (byte) constants9[5];
		row[constants9[2]] = (byte) constants9[4];
		animTableC[constants9[9]] = row;
		row = new byte[constants9[6]];
		row[constants9[1]] = (byte) constants9[6];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[3];
		row[constants9[3]] = (byte) constants9[5];
		row[constants9[2]] = (byte) constants9[4];
		animTableC[constants9[8]] = row;
		row = new byte[constants9[6]];
		row[constants9[1]] = (byte) constants9[6];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[3];
		row[constants9[3]] = (byte) constants9[5];
		row[constants9[2]] = (byte) constants9[4];
		animTableC[constants9[10]] = row;
		animTableC[constants9[11]] = new byte[constants9[1]];
		row = new byte[constants9[6]];
		row[constants9[1]] = (byte) constants9[6];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[3];
		row[constants9[3]] = (byte) constants9[5];
		row[constants9[2]] = (byte) constants9[4];
		animTableC[constants9[12]] = row;
		animTableC[constants9[13]] = new byte[constants9[1]];
		animTableC[constants9[14]] = new byte[constants9[1]];
		animTableC[constants9[15]] = new byte[constants9[1]];
		animTableC[constants9[16]] = new byte[constants9[1]];
		animTableC[constants9[17]] = new byte[constants9[1]];
		animTableC[constants9[18]] = new byte[constants9[1]];
		animTableC[constants9[19]] = new byte[constants9[1]];
		animTableC[constants9[20]] = new byte[constants9[1]];
		animTableC[constants9[21]] = new byte[constants9[1]];
		animTableC[constants9[22]] = new byte[constants9[1]];
		animTableC[constants9[23]] = new byte[constants9[1]];
		animTableC[constants9[24]] = new byte[constants9[1]];
		animTableC[constants9[25]] = new byte[constants9[1]];
		animTableC[constants9[26]] = new byte[constants9[1]];
		animTableC[constants9[27]] = new byte[constants9[1]];
		animTableC[constants9[28]] = new byte[constants9[1]];
		animTableC[constants9[29]] = new byte[constants9[1]];
		animTableC[constants9[30]] = new byte[constants9[1]];
		animTableC[constants9[31]] = new byte[constants9[1]];
		animTableC[constants9[32]] = new byte[constants9[1]];
		animTableC[constants9[33]] = new byte[constants9[1]];
		animTableC[constants9[34]] = new byte[constants9[1]];
		animTableC[constants9[35]] = new byte[constants9[1]];
		animTableC[constants9[36]] = new byte[constants9[1]];
		animTableC[constants9[37]] = new byte[constants9[1]];
		animTableC[constants9[38]] = new byte[constants9[1]];
		animTableC[constants9[39]] = new byte[constants9[1]];
		animTableC[constants9[40]] = new byte[constants9[1]];
		animTableC[constants9[41]] = new byte[constants9[1]];
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableC[constants9[42]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableC[constants9[43]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableC[constants9[44]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableC[constants9[45]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableC[constants9[46]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableC[constants9[47]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableC[constants9[48]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableC[constants9[49]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableC[constants9[50]] = row;
		row = new byte[constants9[8]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		row[constants9[7]] = (byte) constants9[3];
		row[constants9[9]] = (byte) constants9[3];
		animTableC[constants9[51]] = row;
		animTableC[constants9[52]] = new byte[constants9[4]];
	}

	/**
	 * The posX and posY arguments also become the home point. The caller supplies health, depth
	 * and the flags as given; none of them are range-checked here.
	 */
	public Actor(short phase, boolean isIdle, boolean active, boolean frozen, boolean aggroed, boolean engaged, int typeId, int depth, int health, int groupId, int actionSlot, short posX, short posY, byte state,
			byte projectileType, boolean animated, boolean markedForRemoval) {
		// animData is filled but never stored in a field, so it goes away when the constructor
		// returns.
		byte[] animData = new byte[constants9[5]];
		animData[constants9[1]] = (byte) constants9[54];
		animData[constants9[4]] = (byte) constants9[4];
		// attacked and animIndex3 are reset here from constants9[1], and animStep from
		// constants9[54].
		this.attacked = constants9[1] != 0;
		this.animStep = (byte) constants9[54];
		this.animIndex3 = constants9[1];
		this.isIdle = isIdle;
		this.active = active;
		this.frozen = frozen;
		this.aggroed = aggroed;
		this.engaged = engaged;
		this.depth = depth;
		this.phase = phase;
		this.typeId = typeId;
		this.health = health;
		// The cast to short wraps values outside -32768..32767. For example, 40000 is stored as
		// 40000 - 65536 = -25536.
		this.groupId = (short) groupId;
		// The short arguments widen to int without any change in value.
		this.posX = posX;
		// homeX and homeY begin equal to the spawn position.
		this.homeX = posX;
		this.posY = posY;
		this.homeY = posY;
		// For these five type ids the state argument is ignored and a fixed state is used. Any
		// other typeId keeps the state the caller passed in.
		if (typeId == constants9[55] || typeId == constants9[56] || typeId == constants9[57] || typeId == constants9[58] || typeId == constants9[59]) {
			this.state = constants9[8];
		} else {
			this.state = state;
		}
		// actionSlot and projectileType are stored exactly as passed.
		this.actionSlot = actionSlot;
		this.projectileType = projectileType;
		this.animated = animated;
		// listener and VisibleTile.cursor are static, so each Actor of this type overwrites them
		// and the last one built wins. Tiles made by earlier Actors of this type stay in profile.
		if (typeId == constants9[59]) {
			// The tile sits constants9[60] above the home point, not at it. It uses homeX and
			// homeY, which were copied from posX and posY above, so this must stay after those
			// assignments.
			listener = new VisibleTile(this.homeX, this.homeY - constants9[60]);
			profile.addElement(listener);
			VisibleTile.cursor = this;
		}
		// A non-null images array marks the type as requested, so the value is only sent for the
		// first Actor of a type whose images are still null; later Actors of that type skip it.
		// Setting images back to null would make the next Actor of that type send it again.
		if (frames[typeId].images == null) {
			frames[typeId].images = new Image[constants9[1]];
			PacketSender.getInstance().sendShortValue(typeId);
		}
		// spawnTime is static and shared by every Actor. Each construction replaces it with a new
		// random value, so only the value from the most recent Actor is kept.
		spawnTime = MathUtil.randomRange(constants9[61], constants9[62]);
		// markedForRemoval is stored last, after any listener tile has been registered and any
		// request has been sent.
		this.markedForRemoval = markedForRemoval;
	}

}
