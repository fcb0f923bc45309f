/*
 * Runs one game actor per instance. update() is a per-tick state machine that moves the actor,
 * picks its animation frame and delivers attacks, and draw() paints the sprite, health bar and
 * status overlays. state selects the behaviour: idle patrol (5) through updateIdle, windup (2),
 * attack approach (3) through updateEffect, updateFollow or the inline strike code, knockback fall
 * (1), stun (7) through updateSpecial, and fixed or table-driven frames (8, 9); updateCommon, the
 * removal check and tickEntries follow the switch. setTarget and setOwner put the actor into state
 * 3 with an aim point, and setEffect, setFollowSprite and setGoal decide which approach routine
 * runs there. The static initializer builds the shared tables first: frames indexed by typeId,
 * three byte tables indexed by typeId minus 168, and constants9, which supplies most numeric
 * values in the class.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class Actor extends ActorList {

	/**
	 * Indexed by typeId. It must hold a non-null entry for each type before an Actor of that type
	 * is constructed, because the constructor reads frames[typeId].images with no null check.
	 * update and isOutside bail out when the entry is null. draw reads images, anchors, parts and
	 * bitmap from it.
	 */
	public static SpriteData[] frames;
	/**
	 * At the start of each tick, a value at or below 0 forces state 1 unless phase is -1. The
	 * out-of-bounds reset refills it from getDefinition().length. Removal needs it at or below 0
	 * together with markedForRemoval.
	 */
	public int health;
	/**
	 * Serves as the health bar's maximum in draw. If health is larger, health itself becomes the
	 * maximum, so the bar never passes 100 percent.
	 */
	public int actionSlot;
	public int posX;
	public int posY;
	/**
	 * For non-animated actors this indexes frames[typeId].images, and for animated ones it indexes
	 * anchors, taking its value from bitmap or tiles entries. A non-animated frame without an
	 * image stops update and hides the actor in isOutside.
	 */
	private int frame;
	/**
	 * Starts at 1. Patrol, strike and knockback code keep it at 1 or -1, while updateEffect,
	 * updateFollow and updateCommon store 0 or 1. draw treats any value above 0 as one side and
	 * every other value as the other.
	 */
	public int facing = constants9[4];
	/**
	 * Vertical direction for the flying idle patterns. It becomes -1 once posY passes homeY + 24
	 * and 1 once posY rises 20 to 29 px above homeY.
	 */
	private int dirY = constants9[4];
	/**
	 * Drives update's switch over cases 1 to 9. No case handles 0: update skips the actor and
	 * isOutside calls it not drawable, so the actor stays parked until a caller stores another
	 * value in this public field.
	 */
	public int state;
	/**
	 * Has a different job in each state. It is the vertical speed in states 1 and 6 and a tick
	 * counter in states 2 and 4. In state 3 it is a phase flag: 0 means approaching and 1 means
	 * walking home.
	 */
	private int cooldown;
	/**
	 * In state 1 it is the horizontal drift added to posX each tick. In the inline state 3
	 * approach it counts ticks, and a count above 12 forces the strike.
	 */
	private int delay;
	/**
	 * Number of ticks left before state 1 allows another tile bounce. Each bounce sets it to 16.
	 */
	private int altitude;
	/**
	 * The constructor sets it to the spawn x. The leash is homeX plus or minus
	 * frames[typeId].columns, and every return walk aims back here.
	 */
	public int homeX;
	public int homeY;
	/**
	 * Measured once from images[0] for non-animated actors and fixed at 40 for animated ones.
	 * Besides sizing the health bar, half of it offsets the strike effects to either side of the
	 * actor.
	 */
	public int barWidth;
	/**
	 * Used as the sprite height when placing the bar, labels and overlays above y. It is filled
	 * the same way as barWidth.
	 */
	public int barOffset;
	/**
	 * Stun counter for state 7. reset() sets it to 4 and updateSpecial counts it down. States 2,
	 * 4, 5 and 6 clear it on each tick.
	 */
	private int cooldown2;
	/**
	 * findById matches on this value. It also shifts thresholds through phase % n, so actors with
	 * different phases cross them on different ticks. A phase of -1 exempts the actor from the
	 * check that forces dead actors into state 1.
	 */
	public short phase;
	/**
	 * Read only by draw, which shows frame 494 above the actor while it is set. State 1 clears it.
	 */
	public boolean isIdle;
	/**
	 * Blocks idle patrol, pursuit, the return walk and vertical closing in state 3, and makes draw
	 * show an alternating overlay.
	 */
	public boolean active;
	/**
	 * Read only by draw, which shows a 16-frame overlay while it is set. State 1 clears it.
	 */
	public boolean frozen;
	/**
	 * Stops all idle movement in updateIdle. Together with engaged it enables horizontal pursuit
	 * in state 3 and suppresses the return walk. draw marks it with frame 290.
	 */
	public boolean aggroed;
	/**
	 * Together with aggroed it enables pursuit. Without aggroed, updateIdle pins the actor at
	 * frame 0. draw shows a six-frame overlay while it is set.
	 */
	public boolean engaged;
	/**
	 * Private and never reassigned in this class, so update's collisionBox != null test always
	 * holds.
	 */
	private ItemList collisionBox = new ItemList();
	/**
	 * Indexes frames and, after subtracting 168, the three byte tables. Many branches compare it
	 * with constants9 entries to choose frames and behaviour.
	 */
	public int typeId;
	/**
	 * Set by setTarget. If the actor leaves state 3 while enabled is still true, update delivers
	 * the owed hit to this player and clears the field.
	 */
	private Player target;
	/**
	 * Set by setOwner. In state 3 with animIndex 1, its code and slot fields serve as the aim
	 * point, and its active flag is set true when the actor gets close.
	 */
	private ResourceEntry motion;
	/**
	 * Passed through, together with tileY, to applyState and to the Missile spawn calls. No other
	 * code in this class reads it.
	 */
	public int speed;
	public int tileY;
	/**
	 * Chooses the health bar fill value through getStateCode.
	 */
	public int depth;
	/**
	 * 0 aims at target (set by setTarget) and 1 aims at motion (set by setOwner). updateEffect and
	 * updateFollow overwrite it with animSet.
	 */
	private int animIndex;
	/**
	 * When it is 1, 2 or 3 it picks a label from Resources.typeLabels. Animated actors pass it to
	 * Missile.spawnHoming. Any value above 0 also makes removal call Action.release.
	 */
	public short projectileType;
	/**
	 * Key for findByGroup. Non-animated actors pass it to Missile.spawnHoming in the slot where
	 * animated ones pass projectileType.
	 */
	public short groupId;
	/**
	 * Chooses between drawing the whole image at images[frame] and drawing parts through anchors,
	 * parts, tiles and bitmap. Many frame, offset and bar rules branch on it.
	 */
	public boolean animated;
	/**
	 * Stamped by reset2. Types 98 and 99 time their 1200 ms fade in state 1 from it, in both
	 * update and draw.
	 */
	private long lastFrameTime = 0L;
	/**
	 * Cursor into a bitmap or tiles row. setTarget seeds it per type, and every sequence wraps it
	 * back to 0.
	 */
	private int animIndex2 = constants9[1];
	/**
	 * Static; preferred over Player.current() when state 1 adjusts speed.
	 */
	public static Player localPlayer;
	/**
	 * Shared list that receives the VisibleTile created for each typeId 202 actor. initTables
	 * replaces it with a new empty list.
	 */
	public static ItemList profile;
	/**
	 * Holds the VisibleTile made by the most recent typeId 202 constructor.
	 */
	private static VisibleTile listener;
	/**
	 * State 2's gate adds this to lastAttackTime. Once an idle roll has set lastAttackTime, the
	 * windup cannot finish until this many milliseconds have passed. The constructor draws it from
	 * MathUtil.randomRange(2000, 3500).
	 */
	private static long timeOffset;
	/**
	 * Removal happens only when this is set and health is at or below 0, checked after each
	 * handled tick.
	 */
	private boolean markedForRemoval;
	/**
	 * True while a hit is still owed to target. setTarget sets it and every strike path clears it.
	 * If the actor leaves state 3 with it still true, update delivers the hit and clears it.
	 */
	public boolean enabled = constants9[4] != 0;
	/**
	 * Stamped when the idle roll sends the actor into state 2. It stays 0 until then, so the first
	 * state 2 time gate passes as soon as the tick count allows.
	 */
	private long lastAttackTime;
	/**
	 * Player followed by count-4 actors with typeId 236 or above. While origin is in state 1 or 6,
	 * the follower switches to latching leash mode.
	 */
	public Player origin;
	/**
	 * Latched when such a follower sits columns or more to the right of homeX while origin is in
	 * state 1 or 6. It forces facing -1 until origin leaves those states.
	 */
	private boolean dirty;
	/**
	 * The mirror of dirty: latched on the left side and forcing facing 1.
	 */
	private boolean paused;
	/**
	 * Supplies the direction for knockback in updateIdle and updateSpecial and the distance for
	 * the stun-recovery test. updateSpecial clears it when a stun ends.
	 */
	public Player goal;
	/**
	 * Set by reset2. updateIdle starts a knockback when it is set, and updateSpecial needs it
	 * together with a goal to choose knockback over recovery.
	 */
	public boolean attacked;
	/**
	 * Actor that a non-animated actor glides toward in updateCommon, or whose position drives
	 * updateFollow for animated ones. It is cleared when the follow effect fires.
	 */
	private Actor followSprite;
	/**
	 * Player that an actor glides toward or plays updateFollow against, the same way as
	 * followSprite. When both are set, updateFollow aims at chaseTarget.
	 */
	private Player chaseTarget;
	/**
	 * Effect spawned when a follow or effect sequence completes. updateCommon and updateFollow
	 * replace -1 with 59. A value of 0 or more sends state 3 into updateEffect.
	 */
	private short effectCode;
	/**
	 * Row of frames[typeId].tiles played by updateEffect and updateFollow.
	 */
	private byte animSet;
	/**
	 * 0 spawns a FloatingEffect. 1 spawns a SpriteEffect, but only when effectCode is above -1.
	 * Any other value spawns nothing.
	 */
	private byte effectMode;
	/**
	 * Index into Player.bobOffsets, where -1 means no vertical bob. Only types 205 to 208 advance
	 * it, in draw. The constructor and updateIdle set it to -1.
	 */
	private byte animStep;
	/**
	 * Read by getOffsetX, one row per typeId starting at 168.
	 */
	private static byte[][] animTableA;
	/**
	 * Read by getOffsetY, one row per typeId starting at 168.
	 */
	private static byte[][] animTableB;
	/**
	 * Read by getFrameDelay, one row per typeId starting at 168.
	 */
	private static byte[][] animTableC;
	/**
	 * Cursor into bitmap for part-drawn types 236 and above. draw and drawFrontParts both advance
	 * it on even frames.
	 */
	private int animIndex3;
	/**
	 * Filled by initConstants. Indexes and values differ: constants9[2] is 4, constants9[5] is 2
	 * and constants9[54] is -1, so each lookup has to be read through the table.
	 */
	private static int[] constants9;

	static {
		// Static.regClass(105) runs first. initTables then builds constants9 and the byte tables.
		// Java finishes class initialization before any constructor runs, so the field
		// initializers that read constants9, such as facing and enabled, see a filled table.
		Static.regClass(105);
		initTables();
	}

	/**
	 * Public and callable again, for example after clears. Each call makes a new constants9 and a
	 * new empty profile, which drops any VisibleTile added by earlier typeId 202 actors.
	 */
	public static void initTables() {
		// Must come first, because every table size, row subscript and stored value below is a
		// constants9 lookup.
		initConstants();
		profile = new ItemList();
		byte[] row;
		// constants9[0] is 53, so getOffsetX can index typeIds 168 through 220. Row subscripts are
		// lookups too: constants9[1]=0, [4]=1, [5]=2, [3]=3, [2]=4, [6]=5, [7]=6, [9]=7 and [8]=8.
		// So row[constants9[2]] writes slot 4, not slot 2.
		animTableA = new byte[constants9[0]][];
		// Four-slot row (constants9[2] is 4) with all four slots written.
		row = new byte[constants9[2]];
		row[constants9[1]] = (byte) constants9[3];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[6];
		row[constants9[3]] = (byte) constants9[7];
		animTableA[constants9[1]] = row;
		// One-slot row left at its default 0, for typeId 169. Every step modulo 1 reads that
		// single slot.
		animTableA[constants9[4]] = new byte[constants9[4]];
		// Eight-slot row in which every slot from 0 to 7 is written.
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
		// Two-slot row. Only slot 1 is written and slot 0 keeps its default.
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
		// Five-slot row (constants9[6] is 5). Slot 0 keeps its default and slots 1 to 4 are
		// written.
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
		// Six-slot row in which slots 0 and 1 keep their defaults and slots 2 to 5 are written.
		row = new byte[constants9[7]];
		row[constants9[5]] = (byte) constants9[4];
		row[constants9[3]] = (byte) constants9[4];
		row[constants9[2]] = (byte) constants9[5];
		row[constants9[6]] = (byte) constants9[5];
		animTableA[constants9[38]] = row;
		// Ten-slot row (constants9[11] is 10). Slots 0 and 1 keep their defaults and slots 2 to 9
		// are written.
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
		// This eight-slot layout, with slots 0 and 1 at their defaults, repeats for rows 39 to 50.
		// Each row is a separate array, so changing one type's row leaves the others alone.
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
		// The last two rows, 51 and 52, are two-slot rows. Row 52 covers typeId 220, the highest
		// type getOffsetX accepts.
		row = new byte[constants9[5]];
		row[constants9[4]] = (byte) constants9[4];
		animTableA[constants9[52]] = row;
		row = new byte[constants9[5]];
		row[constants9[4]] = (byte) constants9[4];
		animTableA[constants9[53]] = row;

		// constants9[53] is 52, so this table has rows 0 to 51 and covers typeIds 168 through 219.
		// For typeId 220 and above, the index error in getOffsetY is caught and 0 is returned.
		animTableB = new byte[constants9[53]][];
		// Rows 0 to 50 of animTableB all use this same eight-slot layout, each in its own array.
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
		// Row 51 is a single slot left at 0.
		animTableB[constants9[52]] = new byte[constants9[4]];

		// Also 52 rows, for typeIds 168 through 219. getFrameDelay catches reads outside that
		// range.
		animTableC = new byte[constants9[53]][];
		// Five-slot row with every slot written. The same layout is used again for rows 7, 8, 9
		// and 11.
		row = new byte[constants9[6]];
		row[constants9[1]] = (byte) constants9[6];
		row[constants9[4]] = (byte) constants9[2];
		row[constants9[5]] = (byte) constants9[3];
		row[constants9[3]] = (byte) constants9[5];
		row[constants9[2]] = (byte) constants9[4];
		animTableC[constants9[1]] = row;
		// Zero-length rows (constants9[1] is 0). getFrameDelay's step % 0 on these throws
		// ArithmeticException, and its catch returns 0, so a type with an empty row stays in state
		// 9 showing frame 0.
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
		// Rows 41 to 50 switch to the eight-slot layout also used in animTableB.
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
		// Row 51 is a single slot left at 0.
		animTableC[constants9[52]] = new byte[constants9[4]];
	}

	/**
	 * Copies the spawn values, records the spawn point as home, forces state 8 for five types, and
	 * sets up the shared VisibleTile for typeId 202. frames[typeId] must already be non-null.
	 */
	public Actor(short phase, boolean isIdle, boolean active, boolean frozen, boolean aggroed, boolean engaged, int typeId, int depth, int health, int groupId, int actionSlot, short posX, short posY, byte state,
			byte projectileType, boolean animated, boolean markedForRemoval) {
		byte[] animData = new byte[constants9[5]];
		animData[constants9[1]] = (byte) constants9[54];
		animData[constants9[4]] = (byte) constants9[4];
		// The actor starts with attacked false, animStep -1 (so draw adds no bob) and animIndex3
		// at the start of the bitmap.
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
		this.groupId = (short) groupId;
		this.posX = posX;
		// The home point anchors the leash (homeX plus or minus columns), the return walks in
		// state 3 and the landing in state 6.
		this.homeX = posX;
		this.posY = posY;
		this.homeY = posY;
		// typeIds 168, 179, 175, 177 and 202 always start in state 8, whatever state is passed in.
		// update also drops 168, 179 and 175 back to 8 on any tick they have no target.
		if (typeId == constants9[55] || typeId == constants9[56] || typeId == constants9[57] || typeId == constants9[58] || typeId == constants9[59]) {
			this.state = constants9[8];
		} else {
			this.state = state;
		}
		this.actionSlot = actionSlot;
		this.projectileType = projectileType;
		this.animated = animated;
		if (typeId == constants9[59]) {
			// Places the tile 100 px above home (constants9[60] is 100) and points
			// VisibleTile.cursor at this actor. A later typeId 202 actor replaces listener and
			// cursor, but earlier tiles stay in profile.
			listener = new VisibleTile(this.homeX, this.homeY - constants9[60]);
			profile.addElement(listener);
			VisibleTile.cursor = this;
		}
		// The zero-length array marks the type as requested, so a second actor of the same type
		// does not send it again. It also makes update and isOutside reject non-animated actors of
		// this type, because frame 0 is not below length 0, until images holds entries.
		if (frames[typeId].images == null) {
			frames[typeId].images = new Image[constants9[1]];
			PacketSender.getInstance().sendShortValue(typeId);
		}
		// timeOffset is static and shared by every Actor. Each construction replaces it with a new
		// random value, so only the value from the most recent Actor is kept.
		timeOffset = MathUtil.randomRange(constants9[61], constants9[62]);
		this.markedForRemoval = markedForRemoval;
	}

      /**
       * Runs one tick. It checks whether the actor can act, delivers a hit still owed from an
       * abandoned attack, forces dead actors into state 1, runs the state handler, then
       * updateCommon, the removal check and tickEntries. Nothing runs in state 0, or for
       * non-animated actors whose current frame has no image.
       */
      public final void update() {
         boolean canUpdate;
         // A missing definition or a null images array means nothing happens this tick. The actor
         // stays as it is until frames is populated.
         if (frames[this.typeId] == null) {
            canUpdate = constants9[1] != 0;
         } else if (frames[this.typeId].images == null) {
            canUpdate = constants9[1] != 0;
         } else if (!animated) {
            // Non-animated actors also need a real image at frame. Animated ones skip this check
            // because they draw from anchors instead.
            if (frame >= frames[this.typeId].images.length) {
               canUpdate = constants9[1] != 0;
            } else if (frames[this.typeId].images[frame] == null) {
               canUpdate = constants9[1] != 0;
            } else {
               canUpdate = state != 0 ? constants9[4] != 0 : constants9[1] != 0;
            }
         } else {
            canUpdate = state != 0 ? constants9[4] != 0 : constants9[1] != 0;
         }

         if (canUpdate) {
            // Runs before the switch, so on any tick a 168, 179 or 175 actor has no target it
            // handles state 8 (frame 0) instead of its previous state.
            if (target == null
               && (this.typeId == constants9[55]
                  || this.typeId == constants9[56]
                  || this.typeId == constants9[57])) {
               state = constants9[8];
            }

            // collisionBox is never reassigned, so this always passes and the columns test is
            // never reached.
            if (this.collisionBox != null || frames[this.typeId].columns == 0) {
               // Leaving state 3 with enabled still true means a strike was abandoned, for example
               // by a knockback. The hit is applied once here and target dropped. enabled is
               // cleared even without a target, so the next attack needs a fresh setTarget.
               if (state != constants9[3] && enabled) {
                  if (target != null) {
                     target.applyState(
                        speed, tileY, animated, this.getDefinition().id
                     );
                     target = null;
                  }

                  enabled = constants9[1] != 0;
               }

               // Checked every tick, so while health stays at or below 0 the actor keeps falling
               // in state 1 until the bounds reset or removal takes it. phase -1 skips this.
               if (health <= 0 && phase != constants9[54]) {
                  state = constants9[4];
               }

               switch (state) {
                  case 1:
                     // Falling clears all five status flags, so draw shows no status overlays and
                     // no idle icon during the fall.
                     isIdle = constants9[1] != 0;
                     active = constants9[1] != 0;
                     frozen = constants9[1] != 0;
                     aggroed = constants9[1] != 0;
                     engaged = constants9[1] != 0;
                     // Types 98 and 99 do not fall. They wait in state 1 until 1200 ms after
                     // lastFrameTime and then park in state 0, which matches the shrinking draw in
                     // draw.
                     if (this.typeId != constants9[63] && this.typeId != constants9[64]) {
                        // cooldown acts as vertical speed, growing by 1 per tick. After a
                        // knockback sets -5, posY changes by -4, -3, -2, -1, 0, +1 and so on, so
                        // the actor rises 10 px before dropping.
                        cooldown += constants9[4];
                        posY += cooldown;
                        // The static localPlayer is preferred. Player.current() is only
                        // consulted when the static field is null. If localPlayer is set but its
                        // sprite is null, delay is left unchanged this tick.
                        if (localPlayer != null) {
                           if (localPlayer.sprite != null) {
                              // If the player sprite's data.count is above 72, every 9th frame
                              // pushes a drift outside -1..1 five further in its own direction.
                              // Otherwise every 2nd frame pulls it 1 toward ±1. For example 8
                              // decays 8, 7, ..., 2, 1 and then holds, because -1..1 is never
                              // changed.
                              if (localPlayer.sprite.data.count > constants9[65]) {
                                 if (GameScreen2.frameCounter % constants9[10] == 0) {
                                    if (delay > constants9[4]) {
                                       delay += constants9[6];
                                    } else if (delay < constants9[54]) {
                                       delay -= constants9[6];
                                    }
                                 }
                              } else if (GameScreen2.frameCounter % constants9[5] == 0) {
                                 if (delay > constants9[4]) {
                                    delay -= constants9[4];
                                 } else if (delay < constants9[54]) {
                                    delay += constants9[4];
                                 }
                              }
                           }
                        } else if (Player.current() != null
                           && Player.current().sprite != null) {
                           if (Player.current().sprite.data.count > constants9[65]) {
                              if (GameScreen2.frameCounter % constants9[10] == 0) {
                                 if (delay > constants9[4]) {
                                    delay += constants9[6];
                                 } else if (delay < constants9[54]) {
                                    delay -= constants9[6];
                                 }
                              }
                           } else if (GameScreen2.frameCounter % constants9[5] == 0) {
                              if (delay > constants9[4]) {
                                 delay -= constants9[4];
                              } else if (delay < constants9[54]) {
                                 delay += constants9[4];
                              }
                           }
                        }

                        // The drift moves the actor sideways every tick, even on frames where
                        // delay itself was not adjusted.
                        posX += delay;
                        int nextFrame;
                        // Falling frame by type: 209/210 get 6; 168, 176, 177, 179, 180 and 191
                        // get 7; 178, 181, 183, 185, 188, 192 and 194 get 4; 173/184 get 6; 175
                        // gets 8; 170, 186, 189, 190 and 195 to 197 get 3; 187 gets 9; 193 gets 5;
                        // 174 gets 10. Other types get 10 when animated and 2 otherwise.
                        if (this.typeId == constants9[66] || this.typeId == constants9[67]) {
                           nextFrame = constants9[7];
                        } else if (this.typeId == constants9[55]
                           || this.typeId == constants9[68]
                           || this.typeId == constants9[58]
                           || this.typeId == constants9[56]
                           || this.typeId == constants9[69]
                           || this.typeId == constants9[70]) {
                           nextFrame = constants9[9];
                        } else if (this.typeId == constants9[71]
                           || this.typeId == constants9[72]
                           || this.typeId == constants9[73]
                           || this.typeId == constants9[74]
                           || this.typeId == constants9[75]
                           || this.typeId == constants9[76]
                           || this.typeId == constants9[77]) {
                           nextFrame = constants9[2];
                        } else if (this.typeId == constants9[78] || this.typeId == constants9[79]) {
                           nextFrame = constants9[7];
                        } else if (this.typeId == constants9[57]) {
                           nextFrame = constants9[8];
                        } else if (this.typeId == constants9[80]
                           || this.typeId == constants9[81]
                           || this.typeId == constants9[82]
                           || this.typeId == constants9[83]
                           || this.typeId == constants9[84]
                           || this.typeId == constants9[85]
                           || this.typeId == constants9[86]) {
                           nextFrame = constants9[3];
                        } else if (this.typeId == constants9[87]) {
                           nextFrame = constants9[10];
                        } else if (this.typeId == constants9[88]) {
                           nextFrame = constants9[6];
                        } else if (this.typeId == constants9[89]) {
                           nextFrame = constants9[11];
                        } else {
                           nextFrame = animated ? constants9[11] : constants9[5];
                        }

                        frame = nextFrame;
                        // Passing Viewport.maxY, minX or maxX scaled by 24 resets the actor to
                        // (0,0) with full health in state 0, which suspends update. The return
                        // also skips updateCommon, the removal check and tickEntries for this
                        // tick.
                        if (this.posY > Viewport.maxY * constants9[25]
                           || posX < Viewport.minX * constants9[25]
                           || posX > Viewport.maxX * constants9[25]) {
                           cooldown = constants9[1];
                           delay = constants9[1];
                           posX = this.posY = constants9[1];
                           health = this.getDefinition().length;
                           state = constants9[1];
                           // Types below 168 have no row in the byte tables, so they restart at
                           // frame 0. Higher types take a frame from getOffsetY.
                           if (this.typeId < constants9[55]) {
                              frame = constants9[1];
                           } else {
                              frame = this.getOffsetY(GameScreen2.frameCounter);
                           }

                           cooldown2 = constants9[1];
                           return;
                        }

                        // bounce off solid tiles
                        if (altitude == 0
                           && (TileMap.flagAtPixel(posX, this.posY) & constants9[5]) == constants9[5]) {
                           // Falling faster than 4 rebounds at -4, and anything slower simply
                           // reverses: a speed of 7 becomes -4 and a speed of 3 becomes -3.
                           // Setting altitude to 16 blocks another bounce for 16 ticks, so the
                           // actor can leave the tile.
                           cooldown = cooldown > constants9[2] ? constants9[90] : -cooldown;
                           altitude = constants9[17];
                        }

                        if (altitude > 0) {
                           // Counts the bounce guard down one per tick, so the tile flag is tested
                           // again when it reaches 0.
                           altitude -= constants9[4];
                        }
                     } else if (System.currentTimeMillis() - lastFrameTime > 1200L) {
                        // Matches the 1200 ms window in which draw crops the image. After it, the
                        // actor parks in state 0.
                        state = constants9[1];
                     }
                     break;
                  case 2:
                     // Case 2 is the windup. It clears any stun count left over, so a later
                     // reset() starts from its own value of 4.
                     cooldown2 = constants9[1];
                     // Animated types above 210 step their bitmap every 2nd frame. They need both
                     // cooldown > 10 + phase % 10 and the lastAttackTime + timeOffset time. For
                     // phase 23 the threshold is 13, met on the 14th tick; for phase -3 it is 7.
                     if (animated && this.typeId > constants9[67]) {
                        // With no bitmap nothing changes, and the actor stays in state 2 until
                        // something outside moves it.
                        if (frames[this.typeId].bitmap != null) {
                           cooldown += constants9[4];
                           if (GameScreen2.frameCounter % constants9[5] == 0) {
                              animIndex2 += constants9[4];
                           }

                           if (animIndex2 >= frames[this.typeId].bitmap.length) {
                              animIndex2 = constants9[1];
                           }

                           frame = frames[this.typeId].bitmap[animIndex2];
                           if (cooldown > constants9[11] + phase % constants9[11]
                              && System.currentTimeMillis() - (lastAttackTime + timeOffset) >= 0L) {
                              state = constants9[6];
                              cooldown = constants9[1];
                           }
                        }
                     } else {
                        // frames[typeId].count chooses the windup style. Counts 4 and 5 use a much
                        // shorter threshold, and other counts do nothing.
                        switch (frames[this.typeId].count) {
                           case 0:
                           case 1:
                           case 2:
                           case 3:
                              if (this.typeId != constants9[66] && this.typeId != constants9[67]) {
                                 // 173, 175, 176, 177, 179, 180, 181, 183, 184 and 185 hold frame
                                 // 1; 168 holds 6; 174 holds 4; other types hold 0. Types 209 and
                                 // 210 take the outer else and also hold 1.
                                 if (this.typeId == constants9[78]
                                    || this.typeId == constants9[57]
                                    || this.typeId == constants9[68]
                                    || this.typeId == constants9[58]
                                    || this.typeId == constants9[56]
                                    || this.typeId == constants9[69]
                                    || this.typeId == constants9[72]
                                    || this.typeId == constants9[73]
                                    || this.typeId == constants9[79]
                                    || this.typeId == constants9[74]) {
                                    frame = constants9[4];
                                 } else if (this.typeId == constants9[55] || this.typeId == constants9[56]) {
                                    frame = constants9[7];
                                 } else if (this.typeId == constants9[89]) {
                                    frame = constants9[2];
                                 } else {
                                    frame = constants9[1];
                                 }
                              } else {
                                 frame = constants9[4];
                              }

                              // Same threshold and time gate as the bitmap path. This path moves
                              // to state 5 without resetting cooldown.
                              cooldown += constants9[4];
                              if (cooldown > constants9[11] + phase % constants9[11]
                                 && System.currentTimeMillis() - (lastAttackTime + timeOffset) >= 0L) {
                                 state = constants9[6];
                              }

                              // Animated types at or below 210 reach here. Their type frame is
                              // replaced by 0, except when frameCounter % 101 is 0 or 1, which
                              // shows frame 1.
                              if (animated) {
                                 frame = GameScreen2.frameCounter % constants9[91] > constants9[4]
                                    ? constants9[1]
                                    : constants9[4];
                              }
                              break;
                           case 4:
                           case 5:
                              if (!animated) {
                                 // Types below 168 alternate frames 0 and 1 with frameCounter % 4.
                                 // Higher types read getOffsetX, which needs a row in animTableA.
                                 if (this.typeId < constants9[55]) {
                                    frame = GameScreen2.frameCounter % constants9[2] > constants9[4]
                                       ? constants9[1]
                                       : constants9[4];
                                 } else {
                                    frame = this.getOffsetX(GameScreen2.frameCounter);
                                 }
                              } else {
                                 frame = frames[this.typeId].bitmap[animIndex2];
                              }

                              cooldown += constants9[4];
                              // The threshold is only phase % 3, which is 0 to 2 for a
                              // non-negative phase. For phase 7 it is 1, so the second tick moves
                              // the actor to state 5 with no time gate.
                              if (cooldown > phase % constants9[3]) {
                                 state = constants9[6];
                              }
                              break;
                           default:
                              break;
                        }
                     }
                     break;
                  case 3:
                     // A follow or chase target takes priority over everything else in state 3 and
                     // is handled entirely by updateFollow.
                     if (followSprite != null || chaseTarget != null) {
                        updateFollow();
                        break;
                     }

                     // effectCode starts at 0 and only setEffect changes it. Unless a negative
                     // code was stored, every state 3 tick goes to updateEffect, and the inline
                     // approach below runs only for negative codes.
                     if (effectCode >= 0) {
                        updateEffect();
                        break;
                     }

                     // Animated types above 210 with tiles play an approach sequence while
                     // cooldown is 0 and walk home while it is 1. Without tiles they do nothing in
                     // state 3.
                     if (animated && this.typeId > constants9[67]) {
                        if (frames[this.typeId].tiles != null) {
                           if (cooldown == 0) {
                              int targetX = constants9[1];
                              int targetY = constants9[1];
                              // animIndex 0 (from setTarget) aims at target.x and target.y, and 1
                              // (from setOwner) aims at motion.code and motion.slot. Any other
                              // value leaves the aim at 0,0.
                              if (animIndex == 0) {
                                 targetX = target.x;
                                 targetY = target.y;
                              } else if (animIndex == constants9[4]) {
                                 targetX = motion.code;
                                 targetY = motion.slot;
                              }

                              if (GameScreen2.frameCounter % constants9[5] == 0) {
                                 animIndex2 += constants9[4];
                              }

                              // Being 48 px or more away horizontally and 10 px or more vertically
                              // picks tiles[1]; otherwise tiles[0] plays. Finishing either
                              // sequence sets cooldown to 1, so the next tick walks home.
                              if (MathUtil.abs(targetX - posX) >= constants9[49]
                                 && MathUtil.abs(targetY - posY) >= constants9[11]) {
                                 if (animIndex2 >= frames[this.typeId].tiles[constants9[4]].length) {
                                    cooldown = constants9[4];
                                    animIndex2 = constants9[1];
                                 }

                                 frame = frames[this.typeId].tiles[constants9[4]][animIndex2];
                              } else {
                                 if (animIndex2 >= frames[this.typeId].tiles[constants9[1]].length) {
                                    cooldown = constants9[4];
                                    animIndex2 = constants9[1];
                                 }

                                 frame = frames[this.typeId].tiles[constants9[1]][animIndex2];
                              }
                           } else if (cooldown == constants9[4]) {
                              // Each tick closes a quarter of the gap. Integer division stops the
                              // movement within 3 px, which is inside the 5 px arrival window, so
                              // arrival still fires. A 40 px gap goes 30, 23, 18, 14, 11, 9, 7, 6,
                              // 5, 4 and arrives on the 10th tick.
                              if (frames[this.typeId].count != 0
                                 && !active
                                 && !aggroed
                                 && !engaged) {
                                 posX += (homeX - posX) / constants9[2];
                                 posY += (homeY - posY) / constants9[2];
                              }

                              // Arriving home sends the actor back to the state 2 windup with
                              // fresh counters. This tiles path also resets animIndex2.
                              if (MathUtil.abs(homeX - posX) < constants9[6]
                                 && MathUtil.abs(homeY - posY) < constants9[6]) {
                                 state = constants9[5];
                                 animIndex2 = constants9[1];
                                 cooldown = constants9[1];
                                 delay = constants9[1];
                              }
                           }
                        }
                        break;
                     }

                     // Non-animated approach frame by type: 209/210, 176, 177 and 179 get 6; 175
                     // gets 7; 173, 180, 181, 183, 184, 188, 192, 194 and 202 get 3; 193 gets 4;
                     // 187, 168 and 174 use getFrameValue.
                     if (this.typeId == constants9[66] || this.typeId == constants9[67]) {
                        frame = constants9[7];
                     } else if (this.typeId == constants9[68]
                        || this.typeId == constants9[58]
                        || this.typeId == constants9[56]) {
                        frame = constants9[7];
                     } else if (this.typeId == constants9[57]) {
                        frame = constants9[9];
                     } else if (this.typeId == constants9[69]
                        || this.typeId == constants9[72]
                        || this.typeId == constants9[73]
                        || this.typeId == constants9[79]
                        || this.typeId == constants9[78]
                        || this.typeId == constants9[75]
                        || this.typeId == constants9[76]
                        || this.typeId == constants9[77]
                        || this.typeId == constants9[59]) {
                        frame = constants9[3];
                     } else if (this.typeId == constants9[88]) {
                        frame = constants9[2];
                     } else if (this.typeId == constants9[87]
                        || this.typeId == constants9[55]
                        || this.typeId == constants9[57]
                        || this.typeId == constants9[68]
                        || this.typeId == constants9[56]
                        || this.typeId == constants9[89]) {
                        frame = getFrameValue(GameScreen2.frameCounter);
                     } else {
                        // Other types alternate by frameCounter % 4. Values 2 and 3 show frame 3
                        // when count is 5 and frame 0 otherwise; values 0 and 1 show frame 1.
                        frame = GameScreen2.frameCounter % constants9[2] > constants9[4]
                           ? frames[this.typeId].count == constants9[6] ? constants9[3] : constants9[1]
                           : constants9[4];
                     }

                     // The approach step runs only while cooldown is 0. Once the strike block sets
                     // it to 1, the return walk below takes over on the next tick.
                     if (cooldown == 0) {
                        int targetX = constants9[1];
                        int targetY = constants9[1];
                        if (animIndex == 0) {
                           targetX = target.x;
                           targetY = target.y;
                        } else if (animIndex == constants9[4]) {
                           targetX = motion.code;
                           targetY = motion.slot;
                        }

                        // Within 24 px horizontally, or for a count-0 type, the close-range frame
                        // replaces the one chosen above.
                        if (MathUtil.abs(targetX - posX) < constants9[25]
                           || MathUtil.abs(targetX - posX) < constants9[6]
                           || frames[this.typeId].count == 0) {
                           if (this.typeId == constants9[55]
                              || this.typeId == constants9[68]
                              || this.typeId == constants9[58]
                              || this.typeId == constants9[56]) {
                              frame = constants9[7];
                           } else if (this.typeId == constants9[57]) {
                              frame = constants9[9];
                           } else if (this.typeId == constants9[69]
                              || this.typeId == constants9[72]
                              || this.typeId == constants9[73]
                              || this.typeId == constants9[79]
                              || this.typeId == constants9[78]
                              || this.typeId == constants9[59]) {
                              frame = constants9[3];
                           } else if (this.typeId == constants9[87]
                              || this.typeId == constants9[55]
                              || this.typeId == constants9[56]
                              || this.typeId == constants9[89]) {
                              frame = getFrameValue(GameScreen2.frameCounter);
                           } else {
                              // Other close-range types show frame 0 when they have exactly three
                              // images and frame 3 otherwise.
                              frame = frames[this.typeId].images.length == constants9[3]
                                 ? constants9[1]
                                 : constants9[3];
                           }
                        }

                        // Animated actors within 48 px horizontally use the same three-image rule.
                        // The tile sequence below may replace it again.
                        if (animated && (MathUtil.abs(targetX - posX) < constants9[49]
                              || MathUtil.abs(targetX - posX) < constants9[11]
                              || frames[this.typeId].count == 0)) {
                           frame = frames[this.typeId].images.length == constants9[3]
                              ? constants9[1]
                              : constants9[3];
                        }

                        // Here the tile cursor advances every tick, unlike the every-2nd-frame
                        // pace in the tiles-only branch above.
                        if (animated) {
                           animIndex2 += constants9[4];
                           if (MathUtil.abs(targetX - posX) >= constants9[49]
                              && MathUtil.abs(targetY - posY) >= constants9[11]) {
                              if (animIndex2 >= frames[this.typeId].tiles[constants9[4]].length) {
                                 animIndex2 = constants9[1];
                              }

                              frame = frames[this.typeId].tiles[constants9[4]][animIndex2];
                           } else {
                              if (animIndex2 >= frames[this.typeId].tiles[constants9[1]].length) {
                                 animIndex2 = constants9[1];
                              }

                              frame = frames[this.typeId].tiles[constants9[1]][animIndex2];
                           }
                        }

                        // The close-range frames 3, 6 and 7 end the approach. Setting cooldown to
                        // 1 satisfies the strike condition below in this same tick.
                        if (frame == constants9[3]
                           || frame == constants9[7]
                           || frame == constants9[9]) {
                           cooldown = constants9[4];
                        }

                        // Only an actor that is aggroed and engaged but not active, with a
                        // non-zero count, closes in horizontally, by a third of the gap. A 60 px
                        // gap moves it 20 px.
                        if (frames[this.typeId].count != 0
                           && !active
                           && aggroed
                           && engaged) {
                           posX += (targetX - posX) / constants9[3];
                        }

                        // Passing the leash on either side ends the approach at once, so the
                        // strike below fires from where the actor stands.
                        if (posX > homeX + frames[this.typeId].columns) {
                           cooldown = constants9[4];
                        }

                        if (posX < homeX - frames[this.typeId].columns) {
                           cooldown = constants9[4];
                        }

                        // Count 4 and 5 types that are not active also drift vertically toward the
                        // aim by a twentieth of the gap. A 100 px gap moves them 5 px.
                        if ((frames[this.typeId].count == constants9[2]
                              || frames[this.typeId].count == constants9[6])
                           && !active) {
                           posY += (targetY - posY) / constants9[21];
                        }

                        // delay counts approach ticks. Once it passes 12, on the 13th tick, the
                        // strike fires wherever the actor is.
                        delay += constants9[4];
                        // The strike fires when an animated actor is within 48 by 15 px, any actor
                        // is within 12 by 12, 13 ticks have passed, cooldown is already 1, or a
                        // definition 166 or 167 actor is two frames from the end of tiles[0].
                        if (animated
                              && MathUtil.abs(targetX - posX) < constants9[49]
                              && MathUtil.abs(targetY - posY) < constants9[16]
                           || MathUtil.abs(targetX - posX) < constants9[13]
                              && MathUtil.abs(targetY - posY) < constants9[13]
                           || delay > constants9[13]
                           || cooldown == constants9[4]
                           || frames != null
                              && frames[this.typeId].tiles != null
                              && animIndex2 == frames[this.typeId].tiles[constants9[1]].length - constants9[5]
                              && (this.getDefinition().id == constants9[92]
                                 || this.getDefinition().id == constants9[93])) {
                           // cooldown 1 keeps this block from running again. The next tick follows
                           // the return walk instead.
                           cooldown = constants9[4];
                           if (animIndex == 0) {
                              // Melee: an animated actor within 48 by 15 px applies the hit to
                              // target immediately, then spawns the effects for its definition id.
                              if (animated
                                 && MathUtil.abs(targetX - posX) < constants9[49]
                                 && MathUtil.abs(targetY - posY) < constants9[16]) {
                                 // applyState receives speed, tileY, animated and the definition
                                 // id. Clearing enabled afterwards stops update from delivering
                                 // the same hit again when the state changes.
                                 target.applyState(
                                    speed,
                                    tileY,
                                    animated,
                                    this.getDefinition().id
                                 );
                                 enabled = constants9[1] != 0;
                                 if (this.getDefinition().id == constants9[67]) {
                                    // A target to the right gets the four-argument spawnAt.
                                    // Otherwise the same effect is spawned with a trailing -1
                                    // byte, which is the pattern every directional effect here
                                    // follows.
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[94], posX, posY, constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[94],
                                          posX,
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[66]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[95], posX, posY, constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[95],
                                          posX,
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[96]) {
                                    FloatingEffect.attachTo(
                                       constants9[97], target, constants9[3]
                                    );
                                 } else if (this.getDefinition().id == constants9[98]) {
                                    // The camera fields are only touched when the target is
                                    // Player.current(). Here Viewport.cameraPending is cleared for
                                    // any target.
                                    if (target == Player.current()) {
                                       Viewport.cameraLocked = constants9[4];
                                    }

                                    Viewport.cameraPending = constants9[1];
                                    // Three copies of effect 81 are spaced 40 px apart on
                                    // target.x, placed at homeY plus one tile.
                                    FloatingEffect.spawnAt(
                                       constants9[99],
                                       target.x,
                                       homeY + TileMap.tileSize,
                                       constants9[5]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[99],
                                       target.x - constants9[41],
                                       homeY + TileMap.tileSize,
                                       constants9[5]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[99],
                                       target.x + constants9[41],
                                       homeY + TileMap.tileSize,
                                       constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[100]) {
                                    if (target == Player.current()) {
                                       Viewport.cameraLocked = constants9[4];
                                       Viewport.cameraPending = constants9[1];
                                    }

                                    // The hand effect is placed at posY minus half the sprite
                                    // height plus 5. Its code (86 or 88) depends on which side the
                                    // target is.
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[101],
                                          posX,
                                          posY - barOffset / constants9[5] + constants9[6],
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[102],
                                          posX,
                                          posY - barOffset / constants9[5] + constants9[6],
                                          constants9[4]
                                       );
                                    }

                                    // Three copies of effect 87 are spaced 40 px apart, placed
                                    // half of target.height above target.y.
                                    FloatingEffect.spawnAt(
                                       constants9[103],
                                       target.x,
                                       target.y - target.height / constants9[5],
                                       constants9[5]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[103],
                                       target.x - constants9[41],
                                       target.y - target.height / constants9[5],
                                       constants9[5]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[103],
                                       target.x + constants9[41],
                                       target.y - target.height / constants9[5],
                                       constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[104]) {
                                    // The effect starts half a sprite width out on the side facing
                                    // the target and 5 px above half-height.
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[105],
                                          posX + barWidth / constants9[5],
                                          posY - barOffset / constants9[5] - constants9[6],
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[105],
                                          posX - barWidth / constants9[5],
                                          posY - barOffset / constants9[5] - constants9[6],
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }

                                    FloatingEffect.attachTo(
                                       constants9[106], target, constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[107]) {
                                    if (target == Player.current()) {
                                       Viewport.cameraLocked = constants9[4];
                                       Viewport.cameraPending = constants9[1];
                                    }

                                    FloatingEffect.attachTo(
                                       constants9[108], target, constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[109]
                                    || this.getDefinition().id == constants9[110]) {
                                    if (target == Player.current()) {
                                       Viewport.cameraLocked = constants9[4];
                                       Viewport.cameraPending = constants9[1];
                                    }

                                    // These ids attach effect 112 to the target and spawn four
                                    // copies of effect 109 around it: two 40 px to the sides and
                                    // 40 px up, and two 20 px to the sides at target.y.
                                    FloatingEffect.attachTo(
                                       constants9[129], target, constants9[5]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[130],
                                       target.x - constants9[41],
                                       target.y - constants9[41],
                                       constants9[4]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[130],
                                       target.x + constants9[41],
                                       target.y - constants9[41],
                                       constants9[4]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[130],
                                       target.x - constants9[21],
                                       target.y,
                                       constants9[5]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[130],
                                       target.x + constants9[21],
                                       target.y,
                                       constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[111]
                                    || this.getDefinition().id == constants9[112]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[95],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[95],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }

                                    // This extra effect takes the current facing as its direction
                                    // byte, unlike the paired spawn above, which uses the target's
                                    // side.
                                    FloatingEffect.spawnAt(
                                       constants9[131], posX, posY, constants9[4], (byte)facing
                                    );
                                    FloatingEffect.attachTo(
                                       constants9[108], target, constants9[4]
                                    );
                                 } else if (this.getDefinition().id == constants9[113]
                                    || this.getDefinition().id == constants9[114]) {
                                    if (target == Player.current()) {
                                       Viewport.cameraLocked = constants9[4];
                                       Viewport.cameraPending = constants9[1];
                                    }

                                    FloatingEffect.attachTo(
                                       constants9[129], target, constants9[5]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[130],
                                       target.x - constants9[41],
                                       target.y - constants9[41],
                                       constants9[4]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[130],
                                       target.x + constants9[41],
                                       target.y - constants9[41],
                                       constants9[4]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[130],
                                       target.x - constants9[21],
                                       target.y,
                                       constants9[5]
                                    );
                                    FloatingEffect.spawnAt(
                                       constants9[130],
                                       target.x + constants9[21],
                                       target.y,
                                       constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[115]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[116],
                                          posX + barWidth / constants9[5],
                                          posY - constants9[6],
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[116],
                                          posX - barWidth / constants9[5],
                                          posY - constants9[6],
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }

                                    FloatingEffect.attachTo(
                                       constants9[108], target, constants9[4]
                                    );
                                 } else if (this.getDefinition().id == constants9[117]
                                    || this.getDefinition().id == constants9[118]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[119],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[119],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }

                                    FloatingEffect.attachTo(
                                       constants9[106], target, constants9[4]
                                    );
                                 } else if (this.getDefinition().id == constants9[93]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[119],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[119],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[92]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[95],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[95],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[120]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[121],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[121],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[122]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[113],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[113],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[123]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[94],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[94],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[124]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[113],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[113],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[125]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[126],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                       // Effect 156 lands on the target itself, taking direction 1
                                       // or -1 from the side the target is on.
                                       FloatingEffect.spawnAt(
                                          constants9[127],
                                          target.x,
                                          target.y,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[126],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[127],
                                          target.x,
                                          target.y,
                                          constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[128]) {
                                    if (target.x > posX) {
                                       FloatingEffect.spawnAt(
                                          constants9[126],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[78],
                                          target.x,
                                          target.y,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawnAt(
                                          constants9[126],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[78],
                                          target.x,
                                          target.y,
                                          constants9[54]
                                       );
                                    }
                                 }
                              } else if (MathUtil.abs(targetX - posX) >= constants9[25]
                                 || MathUtil.abs(targetY - posY) >= constants9[16]) {
                                 // Ranged strike, reached when the melee test failed and the
                                 // target is 24 px or more away horizontally or 15 px or more
                                 // vertically. Animated ids either hit at once through applyState
                                 // plus effects, or launch Missile.spawnHoming carrying the hit
                                 // data and target.
                                 if (animated) {
                                    if (this.getDefinition().id == constants9[67]) {
                                       if (target.x > posX) {
                                          FloatingEffect.spawnAt(
                                             constants9[71],
                                             target.x,
                                             target.y,
                                             constants9[4]
                                          );
                                       } else {
                                          FloatingEffect.spawnAt(
                                             constants9[71],
                                             target.x,
                                             target.y,
                                             constants9[4],
                                             (byte)constants9[54]
                                          );
                                       }
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[66]) {
                                       if (target.x > posX) {
                                          FloatingEffect.spawnAt(
                                             constants9[56],
                                             target.x,
                                             target.y,
                                             constants9[4]
                                          );
                                       } else {
                                          FloatingEffect.spawnAt(
                                             constants9[56],
                                             target.x,
                                             target.y,
                                             constants9[4],
                                             (byte)constants9[54]
                                          );
                                       }
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[96]
                                       || this.getDefinition().id == constants9[98]) {
                                       // The spawn point is posX + (facing - 1) * 15, so a
                                       // right-facing actor fires from posX and a left-facing one
                                       // from posX - 30, both 20 px above posY.
                                       Missile.spawnHoming(
                                          posX + (facing - constants9[4]) * constants9[16],
                                          posY - constants9[21],
                                          animated,
                                          projectileType,
                                          this.getDefinition().id,
                                          speed,
                                          tileY,
                                          target
                                       );
                                    } else if (this.getDefinition().id == constants9[100]) {
                                       FloatingEffect.attachTo(
                                          constants9[132], target, constants9[5]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[104]) {
                                       if (target == Player.current()) {
                                          Viewport.cameraLocked = constants9[4];
                                          Viewport.cameraPending = constants9[1];
                                       }

                                       FloatingEffect.attachTo(
                                          constants9[133], target, constants9[5]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[107]) {
                                       // The same formula with 30: left-facing actors fire from
                                       // posX - 60, and every shot starts 30 px above posY.
                                       Missile.spawnHoming(
                                          posX + (facing - constants9[4]) * constants9[31],
                                          posY - constants9[31],
                                          animated,
                                          projectileType,
                                          this.getDefinition().id,
                                          speed,
                                          tileY,
                                          target
                                       );
                                    } else if (this.getDefinition().id == constants9[109]
                                       || this.getDefinition().id == constants9[110]) {
                                       if (target == Player.current()) {
                                          Viewport.cameraLocked = constants9[4];
                                          Viewport.cameraPending = constants9[1];
                                       }

                                       FloatingEffect.attachTo(
                                          constants9[140], target, constants9[5]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[141],
                                          target.x - constants9[21],
                                          target.y,
                                          constants9[5]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[141],
                                          target.x + constants9[21],
                                          target.y,
                                          constants9[5]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[111]
                                       || this.getDefinition().id == constants9[112]) {
                                       if (target == Player.current()) {
                                          Viewport.cameraLocked = constants9[4];
                                          Viewport.cameraPending = constants9[1];
                                       }

                                       FloatingEffect.attachTo(
                                          constants9[139], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[113]
                                       || this.getDefinition().id == constants9[114]) {
                                       Missile.spawnHoming(
                                          posX + (facing - constants9[4]) * constants9[16],
                                          posY - constants9[21],
                                          animated,
                                          projectileType,
                                          this.getDefinition().id,
                                          speed,
                                          tileY,
                                          target
                                       );
                                    } else if (this.getDefinition().id == constants9[115]) {
                                       FloatingEffect.attachTo(
                                          constants9[134], target, constants9[5]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[117]
                                       || this.getDefinition().id == constants9[118]) {
                                       FloatingEffect.attachTo(
                                          constants9[138], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[93]) {
                                       // Two copies of the effect go 5 px either side of the
                                       // target and a third attaches to it. The four ids after
                                       // this follow the same pattern with their own effect codes.
                                       FloatingEffect.spawnAt(
                                          constants9[129],
                                          target.x + constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[129],
                                          target.x - constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.attachTo(
                                          constants9[129], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[92]) {
                                       FloatingEffect.spawnAt(
                                          constants9[135],
                                          target.x + constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[135],
                                          target.x - constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.attachTo(
                                          constants9[135], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[120]) {
                                       FloatingEffect.spawnAt(
                                          constants9[94],
                                          target.x + constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[94],
                                          target.x - constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.attachTo(
                                          constants9[94], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[122]) {
                                       FloatingEffect.spawnAt(
                                          constants9[121],
                                          target.x + constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[121],
                                          target.x - constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.attachTo(
                                          constants9[121], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[123]) {
                                       FloatingEffect.spawnAt(
                                          constants9[113],
                                          target.x + constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[113],
                                          target.x - constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.attachTo(
                                          constants9[113], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[124]) {
                                       FloatingEffect.spawnAt(
                                          constants9[95],
                                          target.x + constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[95],
                                          target.x - constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.attachTo(
                                          constants9[95], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[125]) {
                                       FloatingEffect.spawnAt(
                                          constants9[136],
                                          target.x + constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[136],
                                          target.x - constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.attachTo(
                                          constants9[136], target, constants9[4]
                                       );
                                       FloatingEffect.attachTo(
                                          constants9[127], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[128]) {
                                       FloatingEffect.spawnAt(
                                          constants9[137],
                                          target.x + constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawnAt(
                                          constants9[137],
                                          target.x - constants9[6],
                                          target.y,
                                          constants9[4]
                                       );
                                       FloatingEffect.attachTo(
                                          constants9[137], target, constants9[4]
                                       );
                                       FloatingEffect.attachTo(
                                          constants9[78], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    }
                                 } else {
                                    // Non-animated ranged shots start 5 px left of posX and 10 px
                                    // down or up by facing. They pass groupId where animated
                                    // actors pass projectileType.
                                    Missile.spawnHoming(
                                       posX - constants9[6],
                                       posY + facing * constants9[11],
                                       animated,
                                       groupId,
                                       this.getDefinition().id,
                                       speed,
                                       tileY,
                                       target
                                    );
                                 }

                                 // Cleared on every ranged path, so a missile in flight is not
                                 // joined by a second hit when the actor leaves state 3.
                                 enabled = constants9[1] != 0;
                              } else {
                                 // Only non-animated actors reach here: an animated actor this
                                 // close would already have passed the melee test. They hit
                                 // directly.
                                 target.applyState(
                                    speed,
                                    tileY,
                                    animated,
                                    this.getDefinition().id
                                 );
                                 enabled = constants9[1] != 0;
                              }
                           } else if (animIndex == constants9[4]) {
                              // In motion mode, getting within 24 by 15 px marks the motion entry
                              // active. Farther away, a fixed missile flies at it, starting 20 px
                              // higher for animated actors.
                              if (MathUtil.abs(targetX - posX) < constants9[25]
                                 && MathUtil.abs(targetY - posY) < constants9[16]) {
                                 motion.active = constants9[4] != 0;
                              } else if (animated) {
                                 Missile.spawnFixed(
                                    posX - constants9[6],
                                    posY + facing * constants9[11] - constants9[21],
                                    motion
                                 );
                              } else {
                                 Missile.spawnFixed(
                                    posX - constants9[6],
                                    posY + facing * constants9[11],
                                    motion
                                 );
                              }

                              enabled = constants9[1] != 0;
                           }
                        }

                        // Facing is set to ±1 toward the aim on every approach tick, after any
                        // strike. The strike effects above therefore chose sides from target.x,
                        // not from facing.
                        facing = posX < targetX ? constants9[4] : constants9[54];
                        break;
                     }

                     if (cooldown == constants9[4]) {
                        // The return walk for the inline path moves a quarter of the gap per tick
                        // and arrives within 5 px, as in the tiles path. This one leaves
                        // animIndex2 as it is.
                        if (frames[this.typeId].count != 0
                           && !active
                           && !aggroed
                           && !engaged) {
                           posX += (homeX - posX) / constants9[2];
                           posY += (homeY - posY) / constants9[2];
                        }

                        if (MathUtil.abs(homeX - posX) < constants9[6]
                           && MathUtil.abs(homeY - posY) < constants9[6]) {
                           state = constants9[5];
                           cooldown = constants9[1];
                           delay = constants9[1];
                        }
                     }
                     break;
                  case 4:
                     // Case 4 holds frame 0 for a wait. With phase 12 the threshold is 42, so the
                     // 43rd tick lifts the actor 2 px and returns it to idle state 5.
                     cooldown2 = constants9[1];
                     frame = constants9[1];
                     cooldown += constants9[4];
                     if (cooldown > constants9[41] + phase % constants9[6]) {
                        posY -= constants9[5];
                        state = constants9[6];
                        cooldown = constants9[1];
                     }
                     break;
                  case 5:
                     try {
                        // Animated actors step their bitmap every 4th frame while idle and wrap
                        // after the last entry.
                        if (GameScreen2.frameCounter % constants9[2] == 0
                           && animated) {
                           animIndex2 += constants9[4];
                           if (animIndex2 > frames[this.typeId].bitmap.length - constants9[4]) {
                              animIndex2 = constants9[1];
                           }
                        }
                     } catch (Exception ex) {
                        // sprites without a bitmap table keep their animation index
                     }

                     cooldown2 = constants9[1];
                     // updateIdle moves the actor and may send it to state 1, 2, 4 or 9.
                     updateIdle();
                     break;
                  case 6:
                     cooldown2 = constants9[1];
                     // Accelerating drop back to homeY: the actor falls 1, 2, 3, ... px on
                     // successive ticks. From 20 px above home it lands on the 6th tick
                     // (1+2+3+4+5+6 = 21), snaps to homeY and goes to state 5.
                     cooldown += constants9[4];
                     posY += cooldown;
                     if (posY >= homeY) {
                        posY = homeY;
                        cooldown = constants9[1];
                        state = constants9[6];
                     }
                     break;
                  case 7:
                     // Stun handling lives in updateSpecial. reset() enters this state with
                     // cooldown2 set to 4.
                     updateSpecial();
                     break;
                  case 8:
                     // Case 8 is a static pose at frame 0, used by the types the constructor and
                     // the no-target check force into it.
                     frame = constants9[1];
                     break;
                  case 9:
                     // Plays animTableC for the type by frame counter. The first tick on which the
                     // table yields 1 ends in state 8.
                     frame = getFrameDelay(GameScreen2.frameCounter);
                     if (frame == constants9[4]) {
                        state = constants9[8];
                     }
                     break;
                  default:
                     break;
               }

               // Runs after every handled state, so a follow or chase target is pursued whatever
               // the state, apart from the early return on the bounds reset.
               updateCommon();
               // Removal needs both the mark and non-positive health, so a marked actor that is
               // still alive stays in Viewport.actors. It is taken out of the list before
               // Action.release gets it. tickEntries below still runs for this tick on an
               // actor that was just removed.
               if (markedForRemoval && health <= 0) {
                  Viewport.actors.removeElement(this);
                  // Action.release is only called for actors with projectileType above 0, after
                  // they are already out of Viewport.actors.
                  if (projectileType > 0) {
                     Action.release(this);
                  }
               }

               // Runs last, so it sees the state chosen in this tick.
               tickEntries((byte)constants9[4], state);
            }
         }
      }

    /**
     * Resets combat state values.
     */
    public final void reset() {
        // Dead actors are left alone. A live actor enters state 7 with 4 stun ticks, and
        // updateSpecial resolves the stun on its 4th call.
        if (health > 0) {
            cooldown2 = constants9[2];
            state = constants9[9];
        }
    }

    // -------------------------------------------------------------------------
    // Methods - Control entity behavior
    // -------------------------------------------------------------------------
    /**
     * Sets attack target for this entity.
     */
    public final void setTarget(Player newTarget) {
        // enabled marks the hit as owed. Zeroing cooldown and delay restarts the approach and its
        // 12-tick limit, and state 3 starts it on the next update.
        enabled = constants9[4] != 0;
        target = newTarget;
        cooldown = constants9[1];
        delay = constants9[1];
        state = constants9[3];
        // Seeds the frame cursor by type: 209/210 start at 0; 168, 176, 177 and 179 at 6; 169,
        // 171, 172 and 182 at 2; 175 at 7; 181, 185, 188, 192 and 194 at 3; 170, 183 and 193 at 4;
        // 187 and 174 from getFrameValue; all others at 0.
        if (typeId != constants9[66] && typeId != constants9[67]) {
            if (typeId == constants9[55] || typeId == constants9[68] || typeId == constants9[58] || typeId == constants9[56]) {
                animIndex2 = constants9[7];
            } else if (typeId == constants9[142] || typeId == constants9[143] || typeId == constants9[144] || typeId == constants9[145]) {
                animIndex2 = constants9[5];
            } else if (typeId == constants9[57]) {
                animIndex2 = constants9[9];
            } else if (typeId != constants9[72] && typeId != constants9[74] && typeId != constants9[75] && typeId != constants9[77] && typeId != constants9[76]) {
                if (typeId == constants9[73] || typeId == constants9[80] || typeId == constants9[88]) {
                    animIndex2 = constants9[2];
                } else if (typeId == constants9[87] || typeId == constants9[55] || typeId == constants9[57] || typeId == constants9[68] || typeId == constants9[56] || typeId == constants9[89]) {
                    animIndex2 = getFrameValue(GameScreen2.frameCounter);
                } else {
                    animIndex2 = constants9[1];
                }
            } else {
                animIndex2 = constants9[3];
            }
        } else {
            animIndex2 = constants9[1];
        }
        // animIndex 0 makes state 3 aim at target rather than motion.
        animIndex = constants9[1];
    }

    /**
     * Sets the motion controller for this entity.
     */
    public final void setOwner(ResourceEntry owner) {
        // Switches state 3 to motion mode (animIndex 1). enabled is left as it was, so a hit owed
        // to an earlier target can still be delivered when the actor leaves state 3.
        motion = owner;
        cooldown = constants9[1];
        delay = constants9[1];
        state = constants9[3];
        animIndex = constants9[4];
    }

    // -------------------------------------------------------------------------
    // Method - Update action/attack state
    // -------------------------------------------------------------------------
    private void updateSpecial() {
        // While GameLoop.autoHeal is true nothing here runs, so cooldown2 is not counted down and
        // the stun lasts until it turns false.
        if (GameLoop.autoHeal) {
            return;
        }
        // Default stun frame: animated definition ids 204 and 203 get 9, 139 gets 4, 160 gets 12,
        // and the rest get 10. Non-animated actors get 2 before the per-id overrides below.
        frame = animated ? (getDefinition().id == constants9[128] ? constants9[10]
                : getDefinition().id == constants9[125] ? constants9[10]
                : getDefinition().id == constants9[107] ? constants9[2]
                : getDefinition().id == constants9[115] ? constants9[13]
                : constants9[11]) : constants9[5];
        // Overrides: 209/210 get 3; 141 gets 13; 169, 170, 171, 172 and 182 get 3; 168, 176, 177,
        // 179 and 180 get 7; 173/184 get 6; 178, 181, 185 and 202 get 4; 174 gets 10; 183 gets 5;
        // 175 gets 8.
        if (getDefinition().id == constants9[66] || getDefinition().id == constants9[67]) {
            frame = constants9[3];
        } else if (getDefinition().id == constants9[111]) {
            frame = constants9[14];
        } else if (getDefinition().id == constants9[142] || getDefinition().id == constants9[80] || getDefinition().id == constants9[143] || getDefinition().id == constants9[144] || getDefinition().id == constants9[145]) {
            frame = constants9[3];
        } else if (getDefinition().id == constants9[55] || getDefinition().id == constants9[68] || getDefinition().id == constants9[58] || getDefinition().id == constants9[56] || getDefinition().id == constants9[69]) {
            frame = constants9[9];
        } else if (getDefinition().id == constants9[78] || getDefinition().id == constants9[79]) {
            frame = constants9[7];
        } else if (getDefinition().id == constants9[72] || getDefinition().id == constants9[71] || getDefinition().id == constants9[74] || getDefinition().id == constants9[59]) {
            frame = constants9[2];
        } else if (getDefinition().id == constants9[89]) {
            frame = constants9[11];
        } else if (getDefinition().id == constants9[73]) {
            frame = constants9[6];
        } else if (getDefinition().id == constants9[57]) {
            frame = constants9[8];
        }
        // The stun lasts while the count stays positive. Starting from 4, the values 3, 2 and 1
        // hold the pose and the 4th call reaches 0 and resolves.
        cooldown2 -= constants9[4];
        if (cooldown2 > 0) {
            if (frames[typeId].count != 0 && posX > homeX - frames[typeId].columns) {
                frames[typeId].getClass();
            }
        } else {
            // A marked hit or zero health knocks the actor back. The delay scales with the goal's
            // speed, and cooldown takes a value that updateEffect handles in neither of its
            // branches.
            if (goal != null && attacked || health == 0) {
                // && binds before ||, so knockback starts either with a goal and attacked set, or
                // with health exactly 0. Negative health takes the recovery branch, though update
                // forces state 1 again on its next tick.
                state = constants9[4];
                // A goal with direction 1 gives a drift of 8, shifted left by 3. Without a goal,
                // facing 1 gives -4, so the actor slides away from where it faces. With cooldown
                // -5 it rises 10 px before falling.
                delay = goal != null ? goal.direction << constants9[3] : -facing << constants9[5];
                cooldown = constants9[146];
                altitude = constants9[1];
            } else {
                // Recovery returns to idle facing against goal.direction. An actor within 24 px of
                // goal.x goes straight to the state 2 windup instead.
                state = constants9[6];
                if (goal != null) {
                    facing = -goal.direction;
                    if (MathUtil.abs(posX - goal.x) < constants9[25]) {
                        state = constants9[5];
                    }
                }
                altitude = delay = cooldown = constants9[1];
                cooldown2 = constants9[1];
            }
            // Cleared on both branches, so the next stun needs a new goal to carry direction.
            goal = null;
        }
    }

    // -------------------------------------------------------------------------
    // Method - Update movement position
    // -------------------------------------------------------------------------
    private void updateEffect() {

        // While cooldown is 0 the actor plays tiles[animSet] toward target and fires the effect.
        // Leaving the leash switches it to the return walk. target must be non-null on this path.
        if (cooldown == 0) {
            int posX1 = constants9[1];
            int posX2 = constants9[1];
            int begin = target.x;
            int end = target.y;
            animIndex = animSet;
            // Facing is only updated for types whose rows count is above 0. Here it is 0 or 1, and
            // the effect direction byte is -1 for 0 and 1 otherwise.
            if (frames[typeId].rows > 0) {
                facing = posX >= begin ? constants9[1] : constants9[4];
            }
            if (animated) {
                // The tile cursor advances every tick. Running off the end ends the sequence: the
                // actor returns to state 2 and the follow targets and counters are cleared.
                animIndex2 += constants9[4];
                if (animIndex2 >= frames[typeId].tiles[animIndex].length) {
                    animIndex2 = constants9[1];
                    state = constants9[5];
                    followSprite = null;
                    chaseTarget = null;
                    cooldown = constants9[1];
                    delay = constants9[1];
                }
                // The effect fires on the last frame of the row: as a FloatingEffect in mode 0, or
                // as a SpriteEffect in mode 1 when the code is above -1.
                if (animIndex2 == frames[typeId].tiles[animIndex].length - constants9[4]) {
                    if (effectMode == 0) {
                        FloatingEffect.spawnAt(effectCode, begin, end, constants9[4], (byte) (facing == 0 ? constants9[54] : constants9[4]));
                    } else if (effectMode == constants9[4] && effectCode > constants9[54]) {
                        SpriteEffect.spawn(effectCode, begin, end, (byte) constants9[4], (short) constants9[54], facing == 0 ? constants9[54] : constants9[4]);
                    }
                }
                // animIndex equals animSet here, so the bounds checks above cover this read.
                frame = frames[typeId].tiles[animSet][animIndex2];
            } else {
                // Non-animated actors spawn the effect on every tick spent here. Only the leash
                // checks below move them on to the return walk.
                FloatingEffect.spawnAt(effectCode, begin, end, constants9[4], (byte) (facing == 0 ? constants9[54] : constants9[4]));
            }
            // Pursuit as in the inline approach: an aggroed, engaged, inactive actor with a
            // non-zero count closes a third of the horizontal gap per tick.
            if (frames[typeId].count != 0 && !active && aggroed && engaged) {
                posX += (begin - posX) / constants9[3];
            }
            if (posX > homeX + frames[typeId].columns) {
                cooldown = constants9[4];
            }
            if (posX < homeX - frames[typeId].columns) {
                cooldown = constants9[4];
            }
            return;
        }
        if (cooldown == constants9[4]) {
            // Return walk: a quarter of the gap per tick, with arrival inside 5 px sending the
            // actor to state 2. The integer steps stop within 3 px, so arrival is always reached.
            if (frames[typeId].count != 0 && !active && !aggroed && !engaged) {
                posX += (homeX - posX) / constants9[2];
                posY += (homeY - posY) / constants9[2];
            }
            if (MathUtil.abs(homeX - posX) < constants9[6] && MathUtil.abs(homeY - posY) < constants9[6]) {
                state = constants9[5];
                animIndex2 = constants9[1];
                cooldown = constants9[1];
                delay = constants9[1];
                return;
            }
            return;
        }
    }

    // Approximate integer distance via Newton iteration on the squared length
    public static int distance(int x1, int y1, int x2, int y2) {
        // Uses Newton's method on the integer square root of dx² + dy². For (0,0) to (3,4), sq is
        // 25 and the guesses run 13, 6, 5; the last change is 1, so it returns 5. A sum that
        // overflows to a negative value also takes the early 0 return.
        int dx = x1 - x2;
        int dy = y1 - y2;
        int sq;
        if ((sq = dx * dx + dy * dy) <= 0) return constants9[1];
        int guess = (sq + constants9[4]) / constants9[5];
        int prev;
        do {
            prev = guess;
            // Each step halves guess and adds sq / (2 * guess). The loop stops once two successive
            // guesses differ by at most 1.
            guess = guess / constants9[5] + sq / (guess * constants9[5]);
        } while (Math.abs(prev - guess) > constants9[4]);
        return guess;
    }

    // -------------------------------------------------------------------------
    // Method - Update AI behavior
    // -------------------------------------------------------------------------
    private void updateIdle() {
        // Any exception thrown below ends the call. Changes already made to the fields in this
        // tick stay.
        try {
            if (GameLoop.autoHeal) {
                return;
            }
            // A pending attacked flag starts the same knockback as updateSpecial: drift of
            // goal.direction shifted left by 3, and cooldown -5. Patrol code below may still move
            // the actor this tick.
            if (attacked) {
                state = constants9[4];
                delay = goal.direction << constants9[3];
                cooldown = constants9[146];
                altitude = constants9[1];
            }
            // An aggroed actor stands still without changing frame. An active or engaged one
            // stands at frame 0.
            if (aggroed) {
                return;
            }
            if (active || engaged) {
                frame = constants9[1];
                return;
            }
            switch (frames[typeId].count) {
                case 0:
                    // Count 0 types do not patrol. Type 176 moves to state 9 so the frame table
                    // plays.
                    if (typeId == constants9[68]) {
                        state = constants9[10];
                    }
                    frame = constants9[1];
                    return;
                case 1:
                case 2:
                case 3:
                    byte step;
                    // Step size by rows: 1 moves 1 px on even frames only; above 2 adds phase % 2;
                    // 2 moves 2 px on even frames and 1 px on odd ones; 0 stays put.
                    if ((step = frames[typeId].rows) == constants9[4]) {
                        if (GameScreen2.frameCounter % constants9[5] == constants9[4]) {
                            return;
                        }
                    } else if (step > constants9[5]) {
                        step += phase % constants9[5];
                    } else if (GameScreen2.frameCounter % constants9[5] == constants9[4] && frames[typeId].rows != 0) {
                        step -= constants9[4];
                    }
                    posX += step * facing;
                    // A random roll against columns / 3 starts the windup and stamps
                    // lastAttackTime, which starts state 2's time gate. With columns 60 the roll
                    // must land on 20.
                    if (MathUtil.randomRange(constants9[1], frames[typeId].columns) == frames[typeId].columns / constants9[3]) {
                        state = constants9[5];
                        lastAttackTime = System.currentTimeMillis();
                    }
                    // Passing the leash turns the actor around. Types 168 and 177 also switch to
                    // the frame table in state 9 at either edge.
                    if (posX > homeX + frames[typeId].columns) {
                        facing = constants9[54];
                        if (typeId == constants9[55] || typeId == constants9[58]) {
                            state = constants9[10];
                            cooldown = constants9[1];
                        }
                    } else if (posX < homeX - frames[typeId].columns) {
                        facing = constants9[4];
                        if (typeId == constants9[55] || typeId == constants9[58]) {
                            state = constants9[10];
                            cooldown = constants9[1];
                        }
                    }
                    // Non-animated types below 168 alternate frames 0 and 1 every two frames.
                    // Higher types use getOffsetX. Animated ones read their bitmap at animIndex2.
                    if (!animated) {
                        if (typeId < constants9[55]) {
                            frame = GameScreen2.frameCounter % constants9[2] > constants9[4] ? constants9[1] : constants9[4];
                            return;
                        }
                        frame = getOffsetX(GameScreen2.frameCounter);
                        return;
                    }
                    frame = frames[typeId].bitmap[animIndex2];
                    return;
                case 4:
                    // Flying patrol for count 4 types below 236. They move rows + phase % 2 px
                    // sideways each tick, and vertically on 7 of every 10 frames (frameCounter %
                    // 10 above 2), except types 205 to 208.
                    if (typeId < constants9[147]) {
                        byte delta = (byte) (frames[typeId].rows + phase % constants9[5]);
                        posX += delta * facing;
                        if (GameScreen2.frameCounter % constants9[11] > constants9[5] && typeId != constants9[148] && typeId != constants9[149] && typeId != constants9[150] && typeId != constants9[151]) {
                            // Setting animStep to -1 cancels the draw-time bob, so the vertical
                            // patrol and the bob never add together.
                            animStep = (byte) constants9[54];
                            posY += delta * dirY;
                        }
                        if (posX > homeX + frames[typeId].columns) {
                            facing = constants9[54];
                            if (typeId == constants9[56] || typeId == constants9[57]) {
                                state = constants9[10];
                            }
                            cooldown = constants9[1];
                        } else if (posX < homeX - frames[typeId].columns) {
                            facing = constants9[4];
                            if (typeId == constants9[56] || typeId == constants9[57]) {
                                state = constants9[10];
                            }
                            cooldown = constants9[1];
                        }
                        // Vertical band: the actor turns up when more than 24 px below home and
                        // turns down when more than 20 + frameCounter % 10 px above it. At
                        // frameCounter 37 the upper limit is 27 px.
                        if (posY > homeY + constants9[25]) {
                            dirY = constants9[54];
                        } else if (posY < homeY - (constants9[21] + GameScreen2.frameCounter % constants9[11])) {
                            dirY = constants9[4];
                        }
                        if (animated) {
                            frame = frames[typeId].bitmap[animIndex2];
                            return;
                        }
                        if (typeId < constants9[55]) {
                            frame = GameScreen2.frameCounter % constants9[2] > constants9[4] ? constants9[1] : constants9[4];
                            return;
                        }
                        frame = getOffsetX(GameScreen2.frameCounter);
                        return;
                    }
                    // Types 236 and above follow origin instead. They speed up by 2 when origin is
                    // not in state 1 or 6 and distance() to it exceeds columns.
                    if (origin != null) {
                        byte speed = frames[typeId].rows;
                        byte baseSpeed = frames[typeId].rows;
                        if (origin.state != constants9[4] && origin.state != constants9[7] && distance(posX, posY, origin.x, origin.y) > frames[typeId].columns) {
                            speed = (byte) (frames[typeId].rows + constants9[5]);
                        }
                        byte delta = (byte) (speed + phase % constants9[5]);
                        byte delta2 = (byte) (baseSpeed + phase % constants9[5]);
                        // While origin is outside states 1 and 6 the latches clear and the normal
                        // leash turns the actor. When origin is in those states, crossing the
                        // leash latches a facing that holds until origin leaves them.
                        if (origin.state != constants9[4] && origin.state != constants9[7]) {
                            paused = constants9[1] != 0;
                            dirty = constants9[1] != 0;
                            if (posX <= homeX + frames[typeId].columns) {
                                if (posX < homeX - frames[typeId].columns) {
                                    facing = constants9[4];
                                    if (typeId == constants9[56] || typeId == constants9[57]) {
                                        state = constants9[10];
                                    }
                                    cooldown = constants9[1];
                                }
                            } else {
                                facing = constants9[54];
                                if (typeId == constants9[56] || typeId == constants9[57]) {
                                    state = constants9[10];
                                }
                                cooldown = constants9[1];
                            }
                        } else if (posX - homeX >= frames[typeId].columns) {
                            dirty = constants9[4] != 0;
                            paused = constants9[1] != 0;
                        } else if (homeX - posX >= frames[typeId].columns) {
                            paused = constants9[4] != 0;
                            dirty = constants9[1] != 0;
                        }
                        if (dirty) {
                            facing = constants9[54];
                        }
                        if (paused) {
                            facing = constants9[4];
                        }
                        // Horizontal movement uses the boosted delta; vertical movement below uses
                        // delta2, which ignores the boost.
                        posX += delta * facing;
                        if (GameScreen2.frameCounter % constants9[11] > constants9[5] && typeId != constants9[148] && typeId != constants9[149] && typeId != constants9[150] && typeId != constants9[151]) {
                            animStep = (byte) constants9[54];
                            posY += delta2 * dirY;
                        }
                        if (posY > homeY + constants9[25]) {
                            dirY = constants9[54];
                        } else if (posY < homeY - (constants9[21] + GameScreen2.frameCounter % constants9[11])) {
                            dirY = constants9[4];
                        }
                        if (!animated) {
                            if (typeId < constants9[55]) {
                                frame = GameScreen2.frameCounter % constants9[2] > constants9[4] ? constants9[1] : constants9[4];
                                return;
                            }
                            frame = getOffsetX(GameScreen2.frameCounter);
                            return;
                        }
                        // Animated followers keep their frame here; draw advances animIndex3 for
                        // these part-drawn types.
                        return;
                    }
                    // Without an origin, a type 236 or above actor with count 4 stays where it is.
                    return;
                case 5:
                    // Count 5 types move rows + phase % 2 px sideways. Their vertical step adds
                    // (frameCounter + phase) % 2 and applies on 7 of every 10 frames, like count
                    // 4.
                    byte delta = (byte) (frames[typeId].rows + phase % constants9[5]);
                    posX += delta * facing;
                    byte delta2 = (byte) (delta + (GameScreen2.frameCounter + phase) % constants9[5]);
                    if (GameScreen2.frameCounter % constants9[11] > constants9[5]) {
                        posY += delta2 * dirY;
                    }
                    // Reaching the leash turns the actor and sends 179 and 175 to state 9. Every
                    // other type goes back to the state 2 windup.
                    if (posX > homeX + frames[typeId].columns) {
                        facing = constants9[54];
                        if (typeId == constants9[56] || typeId == constants9[57]) {
                            state = constants9[10];
                        } else {
                            state = constants9[5];
                        }
                        cooldown = constants9[1];
                    } else if (posX < homeX - frames[typeId].columns) {
                        facing = constants9[4];
                        if (typeId == constants9[56] || typeId == constants9[57]) {
                            state = constants9[10];
                        } else {
                            state = constants9[5];
                        }
                        cooldown = constants9[1];
                    }
                    if (posY > homeY + constants9[25]) {
                        dirY = constants9[54];
                    } else if (posY < homeY - (constants9[21] + GameScreen2.frameCounter % constants9[11])) {
                        dirY = constants9[4];
                    }
                    // On a tile with flag 2 the actor always turns upward. On frames where
                    // frameCounter % 10 is above 5 it also snaps posY through TileMap.snapXToTile
                    // and enters state 4, which waits and then hops 2 px back into state 5.
                    if (TileMap.hasFlag(posX, posY, constants9[5])) {
                        if (GameScreen2.frameCounter % constants9[11] > constants9[6]) {
                            posY = TileMap.snapXToTile(posY);
                            state = constants9[2];
                            cooldown = constants9[1];
                        }
                        dirY = constants9[54];
                    }
                    if (!animated) {
                        if (typeId < constants9[55]) {
                            // Count 5 types below 168 alternate frames 3 and 1, unlike the 0 and 1
                            // used by the other patterns.
                            frame = GameScreen2.frameCounter % constants9[2] > constants9[4] ? constants9[3] : constants9[4];
                            return;
                        }
                        frame = getOffsetX(GameScreen2.frameCounter);
                        return;
                    }
                    frame = frames[typeId].bitmap[animIndex2];
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
        }
    }

    // -------------------------------------------------------------------------
    // Method - Get sprite definition for this entity type
    // -------------------------------------------------------------------------
    public final SpriteData getDefinition() {
        // Returns null when frames has no entry for this typeId.
        return frames[typeId];
    }

    public final boolean isOutside() {
        // Returns true only when the actor can be drawn. That needs it inside the view (with 30
        // extra px allowed below), a definition present, for non-animated actors a real image at
        // frame, no type-specific hide, and a state other than 0. draw returns at once otherwise.
        if (posX < Viewport.viewX) {
            return constants9[1] != 0;
        } else if (posX > Viewport.viewX + Viewport.viewWidth) {
            return constants9[1] != 0;
        } else if (posY < Viewport.viewY) {
            return constants9[1] != 0;
        } else if (posY > Viewport.viewY + Viewport.viewHeight + constants9[31]) {
            return constants9[1] != 0;
        } else if (frames[typeId] == null) {
            return constants9[1] != 0;
        } else {
            if (!animated) {
                if (frame >= frames[typeId].images.length) {
                    return constants9[1] != 0;
                } else if (frames[typeId].images[frame] == null) {
                    return constants9[1] != 0;
                } else if (typeId == constants9[56] || typeId == constants9[57] || typeId == constants9[59]) {
                    // Types 179, 175 and 202 are hidden in state 8, and type 176 at frames 0 and
                    // 1. These checks apply only to non-animated actors.
                    if (state == constants9[8]) {
                        return constants9[1] != 0;
                    }
                } else if (typeId == constants9[68]) {
                    if (frame == constants9[4] || frame == 0) {
                        return constants9[1] != 0;
                    }
                }
            }
            if (state != 0) {
                return constants9[4] != 0;
            }
            return constants9[1] != 0;
        }
    }

    public final void draw(ScaledGraphics graphics) {
        // Nothing is drawn, including bars and overlays, when isOutside reports the actor as not
        // drawable.
        if (!isOutside()) {
            return;
        }

        int y = this.posY;

        // Types 205 to 208 step animStep through Player.bobOffsets once per draw and wrap to 0
        // after the last entry. Other types keep -1, so the test below adds no offset.
        if ((this.typeId == Actor.constants9[148])
                || (this.typeId == Actor.constants9[149])
                || (this.typeId == Actor.constants9[150])
                || (this.typeId == Actor.constants9[151])) {
            animStep += Actor.constants9[4];
            if (animStep > Player.bobOffsets.length - Actor.constants9[4]) {
                animStep = (byte) Actor.constants9[1];
            }
        }
        if (animStep > Actor.constants9[54]) {
            y += Player.bobOffsets[animStep];
        }

        SpriteData def = frames[this.typeId];

        int dir;

        if (!this.animated) {
            // Measured once, only while the value is 0, from the first image. Animated actors
            // always use 40 by 40, because their images hold parts rather than whole frames.
            if (this.barWidth == 0) {
                this.barWidth = ScaledGraphics.getImageWidth(def.images[Actor.constants9[1]]);
            }
            if (this.barOffset == 0) {
                this.barOffset = ScaledGraphics.getImageHeight(def.images[Actor.constants9[1]]);
            }
        } else {
            this.barWidth = Actor.constants9[41];
            this.barOffset = Actor.constants9[41];
        }
        // Painted before the sprite, at posX and the bobbed y.
        paintOverlays(graphics, this.posX, y, Actor.constants9[1]);
        try {

            // dir is 0 for facing above 0 and 2 otherwise, so a facing of 0 left by updateEffect
            // or updateFollow draws the same as -1. Type 219 always draws with 0.
            dir = this.facing > 0 ? Actor.constants9[1] : Actor.constants9[5];
            if (this.typeId == Actor.constants9[152]) {
                dir = Actor.constants9[1];
            }
            // Types 98 and 99 in state 1 draw a top crop that shrinks over time.
            if (((this.typeId == Actor.constants9[63]) || (this.typeId == Actor.constants9[64]))
                    && (this.state == Actor.constants9[4])) {
                long currentTimeMillis = System.currentTimeMillis();
                // With a 50 px image, the full height shows for the first 400 ms. Up to 800 ms it
                // is 3*50/5 = 30 px, up to 1200 ms 50/3 = 16 px, and after that nothing, while
                // update moves the actor to state 0.
                if (currentTimeMillis - this.lastFrameTime < 400L) {
                    graphics.drawRegion(def.images[this.frame],
                            Actor.constants9[1], Actor.constants9[1], ScaledGraphics.getImageWidth(def.images[this.frame]),
                            ScaledGraphics.getImageHeight(def.images[this.frame]), dir,
                            this.posX, y, ConstantTables.stepD);
                } else if (currentTimeMillis - this.lastFrameTime < 800L) {
                    graphics.drawRegion(def.images[this.frame],
                            Actor.constants9[1], Actor.constants9[1], ScaledGraphics.getImageWidth(def.images[this.frame]),
                            Actor.constants9[3] * ScaledGraphics.getImageHeight(def.images[this.frame]) / Actor.constants9[6], dir,
                            this.posX, y, ConstantTables.stepD);
                } else if (currentTimeMillis - this.lastFrameTime < 1200L) {
                    graphics.drawRegion(def.images[this.frame],
                            Actor.constants9[1], Actor.constants9[1], ScaledGraphics.getImageWidth(def.images[this.frame]),
                            ScaledGraphics.getImageHeight(def.images[this.frame]) / Actor.constants9[3], dir,
                            this.posX, y, ConstantTables.stepD);
                }

                // The overlay cycles over 8 frames: 0-1 show 457, 2-3 show 458, 4-5 show 459, and
                // 6-7 show nothing.
                if (GameScreen2.frameCounter % Actor.constants9[8] < Actor.constants9[5]) {
                    SpriteCache.drawFrame(graphics, Actor.constants9[153], this.posX,
                            y,
                            Actor.constants9[1], ConstantTables.stepD);
                } else if (GameScreen2.frameCounter % Actor.constants9[8] < Actor.constants9[2]) {
                    SpriteCache.drawFrame(graphics, Actor.constants9[154], this.posX,
                            y,
                            Actor.constants9[1], ConstantTables.stepD);
                } else if (GameScreen2.frameCounter % Actor.constants9[8] < Actor.constants9[7]) {
                    SpriteCache.drawFrame(graphics, Actor.constants9[155], this.posX,
                            y,
                            Actor.constants9[1], ConstantTables.stepD);
                }
            } else if (this.animated) {
                // An animated definition without anchors draws no sprite. The bar and overlays
                // below still appear.
                if (getDefinition().anchors != null) {
                    Animation2 anim;
                    // Below type 236, every part in the anchor frame is cut from images[0] by
                    // parts[types[i]], using rect.right and rect.bottom as width and height.
                    // Facing above 0 draws at posX + xs[i] with transform 0 and anchor 20;
                    // otherwise at posX - xs[i] with transform 2 and anchor 24.
                    if (this.typeId < Actor.constants9[147]) {
                        anim = getDefinition().anchors[this.frame];
                        for (int i = Actor.constants9[1]; i < anim.xs.length; i++) {
                            SpriteData sd = getDefinition();
                            byte partId = anim.types[i];
                            Rect rect = sd.parts[partId];
                            if (this.facing > 0) {
                                graphics.drawRegion(getDefinition().images[Actor.constants9[1]],
                                        rect.left,
                                        rect.top,
                                        rect.right,
                                        rect.bottom,
                                        Actor.constants9[1],
                                        this.posX + anim.xs[i],
                                        y + anim.ys[i] - Actor.constants9[4],
                                        Actor.constants9[21]);
                            } else {
                                graphics.drawRegion(getDefinition().images[Actor.constants9[1]],
                                        rect.left,
                                        rect.top,
                                        rect.right,
                                        rect.bottom,
                                        Actor.constants9[5],
                                        this.posX - anim.xs[i],
                                        y + anim.ys[i] - Actor.constants9[4],
                                        Actor.constants9[25]);
                            }
                        }
                    } else {
                        ScaledGraphics gfx = graphics;
                        Actor self = this;
                        try {
                            // For types 236 and above, animIndex3 steps the bitmap every 2nd frame
                            // except in state 3. Parts with extras set are drawn here first, then
                            // drawFlipped draws the remaining parts over them.
                            if (GameScreen2.frameCounter % Actor.constants9[5] == 0) {
                                if (self.state != Actor.constants9[3]) {
                                    self.animIndex3 += Actor.constants9[4];
                                    if (self.animIndex3 > self.getDefinition().bitmap.length
                                            - Actor.constants9[4]) {
                                        self.animIndex3 = Actor.constants9[1];
                                    }
                                    self.frame = self
                                            .getDefinition().bitmap[self.animIndex3];
                                }
                            }

                            anim = self
                                    .getDefinition().anchors[self.frame];
                            for (int i = Actor.constants9[1]; i < anim.xs.length; i++) {
                                if (anim.extras[i] != 0) {
                                    SpriteData sd = self.getDefinition();
                                    byte partId = anim.types[i];
                                    Rect rect = sd.parts[partId];
                                    int srcX = rect.left;
                                    int srcY = rect.top;
                                    int srcW = rect.right;
                                    int srcH = rect.bottom;
                                    int offX = anim.xs[i];
                                    int offY = anim.ys[i];
                                    // The source rectangle is clamped to images[0]. With a 64 px
                                    // wide image, a part at left 60 with width 10 is cut to width
                                    // 4, and a left edge past 64 restarts at 0.
                                    if (srcX > self
                                            .getDefinition().images[Actor.constants9[1]]
                                            .getWidth()) {
                                        srcX = Actor.constants9[1];
                                    }
                                    if (srcY > self
                                            .getDefinition().images[Actor.constants9[1]]
                                            .getHeight()) {
                                        srcY = Actor.constants9[1];
                                    }
                                    if (srcX + srcW > self
                                            .getDefinition().images[Actor.constants9[1]]
                                            .getWidth()) {
                                        srcW = self
                                                .getDefinition().images[Actor.constants9[1]]
                                                .getWidth() - srcX;
                                    }
                                    if (srcY + srcH > self
                                            .getDefinition().images[Actor.constants9[1]]
                                            .getHeight()) {
                                        srcH = self
                                                .getDefinition().images[Actor.constants9[1]]
                                                .getHeight() - srcY;
                                    }
                                    int flip;
                                    // A part with flag 1 uses transform 2, and other flags use 0.
                                    // A facing of 1 swaps the transform and moves offX: adding the
                                    // width when going to 0, and mirroring to -(offX + width) when
                                    // going to 2.
                                    if (anim.flags[i] == Actor.constants9[4]) {
                                        flip = Actor.constants9[5];
                                    } else {
                                        flip = Actor.constants9[1];
                                    }
                                    if (self.facing == Actor.constants9[4]) {
                                        if (flip == Actor.constants9[5]) {
                                            flip = Actor.constants9[1];
                                            offX += srcW;
                                        } else {
                                            flip = Actor.constants9[5];
                                            offX = -(offX + srcW);
                                        }
                                    }
                                    gfx.drawRegion(self
                                                    .getDefinition().images[Actor.constants9[1]],
                                            srcX, srcY, srcW, srcH, flip,
                                            self.posX + offX,
                                            self.posY + offY,
                                            Actor.constants9[1]);
                                }
                            }
                        } catch (Exception ex) {
                            // A failed part draw prints the trace and the typeId. drawFlipped
                            // still runs and may draw the other parts.
                            ex.printStackTrace();
                            System.err.println(new StringBuilder(StringDecoder.decode("")).append(this.typeId).toString());
                        }

                        drawFlipped(graphics);
                    }
                }
            } else if ((this.typeId == Actor.constants9[55]) && (this.state != Actor.constants9[8])) {
                // Type 168 outside state 8 draws the whole frame image with the same call as every
                // other non-animated type.
                graphics.drawRegion(def.images[this.frame],
                        Actor.constants9[1], Actor.constants9[1], ScaledGraphics.getImageWidth(def.images[this.frame]),
                        ScaledGraphics.getImageHeight(def.images[this.frame]), dir,
                        this.posX, y, ConstantTables.stepD);
            } else {
                graphics.drawRegion(def.images[this.frame],
                        Actor.constants9[1], Actor.constants9[1], ScaledGraphics.getImageWidth(def.images[this.frame]),
                        ScaledGraphics.getImageHeight(def.images[this.frame]), dir,
                        this.posX, y, ConstantTables.stepD);
            }
            // Painted after the sprite, at the same bobbed position.
            paintEntries(graphics, this.posX, y, Actor.constants9[1]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int barY = y;
        // Needs Player.current() to be non-null. The full health bar appears only for the current
        // player's selected target and not while it is falling in state 1; other actors get just
        // their label and idle icon.
        if ((Player.current().selectedTarget == null)
                || (!Player.current().selectedTarget.equals(this)) || (this.state == Actor.constants9[4])) {
            // projectileType 1 and 2 draw their Resources.typeLabels entry in the slotJ font and 3
            // uses eighthType, 20 px above the sprite top. Other positive values draw no label.
            if (this.projectileType > 0) {
                if (this.projectileType == Actor.constants9[4]) {
                    BitmapFont.slotJ.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, y - this.barOffset - Actor.constants9[21],
                            Actor.constants9[5], BitmapFont.eleventhType);
                } else if (this.projectileType == Actor.constants9[5]) {
                    BitmapFont.slotJ.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, y - this.barOffset - Actor.constants9[21],
                            Actor.constants9[5], BitmapFont.eleventhType);
                } else if (this.projectileType == Actor.constants9[3]) {
                    BitmapFont.eighthType.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, y - this.barOffset - Actor.constants9[21],
                            Actor.constants9[5], BitmapFont.eleventhType);
                }
                // The idle icon sits 22 px above the top when a label is shown and 5 px above
                // otherwise.
                if (this.isIdle) {
                    SpriteCache.drawFrame(graphics, Actor.constants9[158], this.posX,
                            y - this.barOffset - Actor.constants9[23],
                            Actor.constants9[1], Actor.constants9[34]);
                }
            } else if (this.isIdle) {
                SpriteCache.drawFrame(graphics, Actor.constants9[158], this.posX,
                        y - this.barOffset - Actor.constants9[6],
                        Actor.constants9[1], Actor.constants9[34]);
            }
        } else {
            int maxHp;

            if (this.animated) {
                maxHp = this.actionSlot;
                if (maxHp < this.health) {
                    maxHp = this.health;
                }
                // Long arithmetic keeps health * 100 from overflowing int. Because maxHp is at
                // least health, the percentage never passes 100. Health 50 of actionSlot 200 gives
                // 25.
                int curHp = (int) (this.health * 100L / maxHp);
                int barW = this.barWidth;
                int barH = Actor.constants9[2];
                // Animated bars are always 6 px tall and half again as wide as barWidth, whatever
                // projectileType is.
                if ((this.projectileType != Actor.constants9[4])
                        && (this.projectileType != Actor.constants9[5])
                        && (this.projectileType != Actor.constants9[3])) {
                    if (this.animated) {
                        barH = Actor.constants9[7];
                        barW += barW / Actor.constants9[5];
                    }
                } else {
                    barH = Actor.constants9[7];
                    barW += barW / Actor.constants9[5];
                }
                barW += 2;
                // The filled part is barW * percent / 100 with a floor of 2 px. A 40 px animated
                // bar grows to 60 and then 62, so 25 percent fills 62 * 25 / 100 = 15 px.
                int reqW = barW * curHp / Actor.constants9[60];
                if (reqW < Actor.constants9[5]) {
                    reqW = Actor.constants9[5];
                }
                // Types 140 and 160 lift the bar 20 px; the labels below use the lifted barY too.
                if ((this.typeId == Actor.constants9[109])
                        || (this.typeId == Actor.constants9[115])) {
                    barY = y - Actor.constants9[21];
                }   
                // Types 142 and 143 show frame 988 in place of the bar.
                if ((this.typeId == Actor.constants9[94]) || (this.typeId == Actor.constants9[121])) {
                    SpriteCache.drawFrame(graphics, Actor.constants9[157], this.posX,
                            barY - this.barOffset,
                            Actor.constants9[1], Actor.constants9[34]);
                } else {
                    // Drawn in three passes: a background fill, the health fill in getStateCode's
                    // color value, and an outline in color value 0, all sharing the same left edge
                    // at posX - barW / 2 - 1.
                    graphics.setColor(Actor.constants9[156]);
                    graphics.fillRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            barW, barH);

                    graphics.setColor(getStateCode());
                    graphics.fillRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            reqW, barH);

                    graphics.setColor(Actor.constants9[1]);
                    graphics.drawRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            barW, barH);
                }
            } else {
                maxHp = this.actionSlot;
                if (maxHp < this.health) {
                    maxHp = this.health;
                }
                int curHp = (int) (this.health * 100L / maxHp);
                int barW = this.barWidth;
                // Non-animated bars use half of barWidth for types above 167. They are 4 px tall,
                // unless projectileType is 1 to 3, which makes them 6 px tall and half again as
                // wide. A 32 px sprite of type 170 with projectileType 0 gets an 18 px bar.
                if (this.typeId > Actor.constants9[93]) {
                    barW = this.barWidth / Actor.constants9[5];
                }
                int barH = Actor.constants9[2];
                if ((this.projectileType != Actor.constants9[4])
                        && (this.projectileType != Actor.constants9[5])
                        && (this.projectileType != Actor.constants9[3])) {
                    if (this.animated) {
                        barH = Actor.constants9[7];
                        barW += barW / Actor.constants9[5];
                    }
                } else {
                    barH = Actor.constants9[7];
                    barW += barW / Actor.constants9[5];
                }
                barW += 2;
                int reqW = barW * curHp / Actor.constants9[60];
                if (reqW < Actor.constants9[5]) {
                    reqW = Actor.constants9[5];
                }
                if ((this.typeId == Actor.constants9[109])
                        || (this.typeId == Actor.constants9[115])) {
                    barY = y - Actor.constants9[21];
                }
                if ((this.typeId == Actor.constants9[94]) || (this.typeId == Actor.constants9[121])) {
                    SpriteCache.drawFrame(graphics, Actor.constants9[157], this.posX,
                            barY - this.barOffset,
                            Actor.constants9[1], Actor.constants9[34]);
                } else {
                    graphics.setColor(Actor.constants9[156]);
                    graphics.fillRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            barW, barH);
                    graphics.setColor(getStateCode());
                    graphics.fillRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            reqW, barH);

                    graphics.setColor(Actor.constants9[1]);
                    graphics.drawRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            barW, barH);
                }
            }
            // When the bar is shown, labels and the idle icon sit higher (26, 28 or 15 px) to
            // clear it.
            if (this.projectileType > 0) {
                if (this.projectileType == Actor.constants9[4]) {
                    BitmapFont.slotJ.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, barY - this.barOffset - Actor.constants9[27],
                            Actor.constants9[5], BitmapFont.eleventhType);
                } else if (this.projectileType == Actor.constants9[5]) {
                    BitmapFont.slotJ.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, barY - this.barOffset - Actor.constants9[27],
                            Actor.constants9[5], BitmapFont.eleventhType);
                } else if (this.projectileType == Actor.constants9[3]) {
                    BitmapFont.eighthType.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, barY - this.barOffset - Actor.constants9[27],
                            Actor.constants9[5], BitmapFont.eleventhType);
                }

                if (this.isIdle) {
                    SpriteCache.drawFrame(graphics, Actor.constants9[158], this.posX,
                            barY - this.barOffset - Actor.constants9[29],
                            Actor.constants9[1], Actor.constants9[34]);
                }
            } else if (this.isIdle) {
                SpriteCache.drawFrame(graphics, Actor.constants9[158], this.posX,
                        barY - this.barOffset - Actor.constants9[16],
                        Actor.constants9[1], Actor.constants9[34]);
            }
        }
        // The active overlay alternates frames 1082 and 1084 on even and odd frames, at half the
        // sprite height.
        if (this.active) {
            if (GameScreen2.frameCounter % Actor.constants9[5] == 0) {
                SpriteCache.drawFrame(graphics, Actor.constants9[159], this.posX,
                        y - this.barOffset / Actor.constants9[5],
                        Actor.constants9[1], Actor.constants9[3]);
            } else {
                SpriteCache.drawFrame(graphics, Actor.constants9[160], this.posX,
                        y - this.barOffset / Actor.constants9[5],
                        Actor.constants9[1], Actor.constants9[3]);
            }
        }
        // Frame 290 is drawn at the actor's own position.
        if (this.aggroed) {
            SpriteCache.drawFrame(graphics, Actor.constants9[161], this.posX, y,
                    Actor.constants9[1], Actor.constants9[34]);
        }
        if (this.engaged) {
            // Six-frame cycle: frame values 0-1 show 998, 2-3 show 999, and 4-5 show 1000.
            int tmpInt = GameScreen2.frameCounter % Actor.constants9[7];
            if ((tmpInt == 0) || (tmpInt == Actor.constants9[4])) {
                SpriteCache.drawFrame(graphics, Actor.constants9[164], this.posX,
                        y - this.barOffset - Actor.constants9[6],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if ((tmpInt == Actor.constants9[5]) || (tmpInt == Actor.constants9[3])) {
                SpriteCache.drawFrame(graphics, Actor.constants9[163], this.posX,
                        y - this.barOffset - Actor.constants9[6],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if ((tmpInt == Actor.constants9[2]) || (tmpInt == Actor.constants9[6])) {
                SpriteCache.drawFrame(graphics, Actor.constants9[162], this.posX,
                        y - this.barOffset - Actor.constants9[6],
                        Actor.constants9[1], Actor.constants9[3]);
            }
        }
        if (this.frozen) {
            // Sixteen-frame cycle of frames 1013 to 1016 played at four spots in turn, four frames
            // each: left at three-quarters height, right at the top, left at the base, and right a
            // quarter down from the top.
            int tmpInt = GameScreen2.frameCounter % Actor.constants9[17];
            if (tmpInt == 0) {
                SpriteCache.drawFrame(graphics, Actor.constants9[165],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y - this.barOffset + this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[4]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[166],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y - this.barOffset + this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[5]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[167],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y - this.barOffset + this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[3]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[168],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y - this.barOffset + this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[2]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[165],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[6]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[166],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[7]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[167],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[9]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[168],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[8]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[165],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[10]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[166],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[11]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[167],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[12]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[168],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[13]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[165],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[14]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[166],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[15]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[167],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[16]) {
                SpriteCache.drawFrame(graphics, Actor.constants9[168],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            }
        }
    }

	public final int getStateCode() {
		// Maps depth to the bar's fill value: 1 or less gives 16711680, 2 gives 33023, 3 gives
		// 7443811, and anything above 3 falls back to 16711680.
		if (this.depth <= constants9[4]) {
			return constants9[169];
		} else if (this.depth == constants9[5]) {
			return constants9[170];
		} else {
			return this.depth == constants9[3] ? constants9[171] : constants9[169];
		}
	}

	public final void reset2() {
		// Zeroes health and stamps lastFrameTime, which starts the 1200 ms fade for types 98 and
		// 99.
		this.health = constants9[1];
		this.lastFrameTime = System.currentTimeMillis();
		if (this.goal != null) {
			// With a goal, only the flag is set. updateIdle or updateSpecial later starts the
			// knockback using goal.direction.
			this.attacked = constants9[4] != 0;
		} else {
			// Without a goal the knockback starts now: drift of -facing shifted left by 2 (-4 for
			// facing 1), and cooldown -5 so the actor rises 10 px before falling.
			this.attacked = constants9[4] != 0;
			this.health = constants9[1];
			this.state = constants9[4];
			this.cooldown = constants9[146];
			this.delay = -this.facing << constants9[5];
			this.altitude = constants9[1];
		}
	}

	public final void setFollowSprite(Actor sprite) {
		// An animated actor is switched to state 3 by updateCommon and plays updateFollow toward
		// this sprite. A non-animated one glides toward it in updateCommon.
		this.followSprite = sprite;
	}

	public final void setGoal(Player player) {
		// Stores a player as the chase target, handled the same way as setFollowSprite.
		this.chaseTarget = player;
	}

	private void updateCommon() {
		// Animated followers are held in state 3 so updateFollow plays their sequence.
		// Non-animated ones glide here every tick.
		if (this.followSprite != null) {
			if (this.animated) {
				this.state = constants9[3];
			} else {
				int dx = this.followSprite.posX - this.posX;
				int dy = this.followSprite.posY - this.posY;
				// Each tick closes a quarter of the gap. The release test uses the gap measured
				// before the move: a 40 px gap is checked at 40, 30 and 23 and released at 18, on
				// the 4th tick.
				this.posX += dx / constants9[2];
				this.posY += dy / constants9[2];
				// Facing becomes 0 or 1 here, and the effect direction is -1 for 0.
				this.facing = this.posX >= this.followSprite.posX
						? constants9[1] : constants9[4];
				// Arrived, or the followed sprite stopped: fire the effect and let go
				if (this.followSprite.state == constants9[4]
						|| this.followSprite.state == 0
						|| MathUtil.abs(dx) < constants9[21] && MathUtil.abs(dy) < constants9[21]) {
					if (this.effectMode == 0) {
						// An effectCode of -1 spawns effect 59 instead. Mode 1 needs a code above
						// -1, and other modes spawn nothing.
						FloatingEffect.spawnAt(this.effectCode == constants9[54] ? constants9[172]
								: this.effectCode,
								this.followSprite.posX, this.followSprite.posY,
								this.facing == 0 ? constants9[54] : constants9[4]);
					} else if (this.effectMode == constants9[4]
							&& this.effectCode > constants9[54]) {
						SpriteEffect.spawn(this.effectCode,
								this.followSprite.posX, this.followSprite.posY, (byte) constants9[4],
								(short) constants9[54], this.facing == 0 ? constants9[54] : constants9[4]);
					}

					this.followSprite = null;
				}
			}
		}

		if (this.chaseTarget != null) {
			// Animated chasers return here after forcing state 3. Nothing in this method runs
			// after the chase block, so the return skips nothing else.
			if (this.animated) {
				this.state = constants9[3];
				return;
			}
			int dx = this.chaseTarget.x - this.posX;
			int dy = this.chaseTarget.y - this.posY;
			this.posX += dx / constants9[2];
			this.posY += dy / constants9[2];
			this.facing = this.posX >= this.chaseTarget.x ? constants9[1]
					: constants9[4];
			// The chase ends when the player reaches state 5 or 14, or when the gap is under 20 px
			// on both axes.
			if (this.chaseTarget.state == constants9[6]
					|| this.chaseTarget.state == constants9[15]
					|| MathUtil.abs(dx) < constants9[21] && MathUtil.abs(dy) < constants9[21]) {
				if (this.effectMode == 0) {
					FloatingEffect.spawnAt(this.effectCode == constants9[54] ? constants9[172]
							: this.effectCode,
							this.chaseTarget.x, this.chaseTarget.y,
							this.facing == 0 ? constants9[54] : constants9[4]);
				} else if (this.effectMode == constants9[4]
						&& this.effectCode > constants9[54]) {
					SpriteEffect.spawn(this.effectCode,
							this.chaseTarget.x, this.chaseTarget.y, (byte) constants9[4],
							(short) constants9[54], this.facing == 0 ? constants9[54] : constants9[4]);
				}

				this.chaseTarget = null;
			}
		}
	}

	public final void setEffect(short code, byte set, byte mode) {
		// effectCode 0 or more sends the next state 3 ticks into updateEffect. animSet picks the
		// tiles row, and mode chooses the effect kind.
		this.effectCode = code;
		this.animSet = set;
		this.effectMode = mode;
	}

	public final void playSfx() {
		// Attaches a type-specific effect to Player.current(): 116 gives 84, 115 gives 81, 138
		// gives 90, 139 gives 91, 140/161 give 110, 141/162 and 144/163 give 121, and 160 gives
		// 124. Types 164/165 and 166 attach to target instead; other types attach nothing.
		if (this.typeId == constants9[100]) {
			FloatingEffect.attachTo(constants9[132], Player.current(), constants9[4]);
		} else if (this.typeId == constants9[98]) {
			FloatingEffect.attachTo(constants9[99], Player.current(), constants9[4]);
		} else if (this.typeId == constants9[104]) {
			FloatingEffect.attachTo(constants9[106], Player.current(), constants9[4]);
		} else if (this.typeId == constants9[107]) {
			FloatingEffect.attachTo(constants9[108], Player.current(), constants9[4]);
		} else if (this.typeId == constants9[109]
				|| this.typeId == constants9[110]) {
			FloatingEffect.attachTo(constants9[140], Player.current(), constants9[5]);
		} else if (this.typeId == constants9[111]
				|| this.typeId == constants9[112]) {
			FloatingEffect.attachTo(constants9[139], Player.current(), constants9[4]);
		} else if (this.typeId == constants9[113]
				|| this.typeId == constants9[114]) {
			FloatingEffect.attachTo(constants9[139], Player.current(), constants9[4]);
		} else if (this.typeId == constants9[115]) {
			FloatingEffect.attachTo(constants9[134], Player.current(), constants9[4]);
		} else if (this.typeId != constants9[117]
				&& this.typeId != constants9[118]) {
			if (this.typeId == constants9[92]) {
				FloatingEffect.attachTo(constants9[173], this.target,
						constants9[4]);
			} else if (this.typeId == constants9[92]) {
				FloatingEffect.attachTo(constants9[174], this.target,
						constants9[4]);
			}
		} else {
			FloatingEffect.attachTo(constants9[138], this.target, constants9[4]);
		}
	}

	private int getOffsetX(int step) {
		// Needs typeId 168 to 220, because animTableA has no row outside that range and this
		// method has no catch. The modulo runs first, so types 198 to 201, 203 and 204 still need
		// their row even though they return 0.
		step = step % animTableA[this.typeId - constants9[55]].length;
		return this.typeId != constants9[120]
				&& this.typeId != constants9[122] && this.typeId != constants9[123]
				&& this.typeId != constants9[124] && this.typeId != constants9[125]
				&& this.typeId != constants9[128]
				? animTableA[this.typeId - constants9[55]][step]
				: constants9[1];
	}

	private int getOffsetY(int step) {
		try {
			// Out-of-range types and empty rows end in the catch and return 0. typeId 220 and
			// above falls outside the 52 rows.
			step = step % animTableB[this.typeId - constants9[55]].length;
			return animTableB[this.typeId - constants9[55]][step];
		} catch (Exception e) {
			return constants9[1];
		}
	}

	private int getFrameValue(int step) {
		// step becomes 0 to 4 for a non-negative counter. For type 168 at frameCounter 12, step 2
		// returns 3.
		step %= constants9[6];
		if (this.typeId == constants9[71]) {
			// Type 178 has no case for step 4, so on every fifth step it falls through to 0.
			switch (step) {
				case 0:
					return constants9[6];
				case 1:
					return constants9[7];
				case 2:
					return constants9[9];
				case 3:
					return constants9[8];
			}
		} else if (this.typeId == constants9[55]) {
			switch (step) {
				case 0:
					return constants9[4];
				case 1:
					return constants9[5];
				case 2:
					return constants9[3];
				case 3:
					return constants9[2];
				case 4:
					return constants9[6];
			}
		} else if (this.typeId == constants9[56]) {
			switch (step) {
				case 0:
					return constants9[1];
				case 1:
					return constants9[5];
				case 2:
					return constants9[3];
				case 3:
					return constants9[2];
				case 4:
					return constants9[6];
			}
		} else if (this.typeId == constants9[57]) {
			switch (step) {
				case 0:
					return constants9[1];
				case 1:
					return constants9[5];
				case 2:
					return constants9[3];
				case 3:
					return constants9[2];
				case 4:
					return constants9[6];
			}
		} else if (this.typeId == constants9[68]) {
			switch (step) {
				case 0:
					return constants9[5];
				case 1:
					return constants9[3];
				case 2:
					return constants9[2];
				case 3:
					return constants9[6];
				case 4:
					return constants9[7];
			}
		} else if (this.typeId == constants9[58]) {
			switch (step) {
				case 0:
					return constants9[4];
				case 1:
					return constants9[5];
				case 2:
					return constants9[3];
				case 3:
					return constants9[2];
				case 4:
					return constants9[6];
			}
		} else if (this.typeId == constants9[89]) {
			switch (step) {
				case 0:
					return constants9[6];
				case 1:
					return constants9[7];
				case 2:
					return constants9[9];
				case 3:
					return constants9[8];
				case 4:
					return constants9[10];
			}
		}

		return constants9[1];
	}

	private int getFrameDelay(int step) {
		try {
			// A zero-length row makes the modulo throw, and the catch returns 0, as does a typeId
			// outside 168 to 219.
			step %= animTableC[this.typeId - constants9[55]].length;
			return animTableC[this.typeId - constants9[55]][step];
		} catch (Exception e) {
			return constants9[1];
		}
	}

	private void updateFollow() {
		// Same shape as updateEffect, but aimed at chaseTarget (or at followSprite when no
		// chaseTarget is set). The effect fires two frames before the end instead of on the last
		// frame. Facing is always updated, as 0 or 1.
		if (this.cooldown == 0) {
			int targetX = constants9[1];
			int targetY = constants9[1];
			if (this.followSprite != null) {
				targetX = this.followSprite.posX;
				targetY = this.followSprite.posY;
			}

			if (this.chaseTarget != null) {
				targetX = this.chaseTarget.x;
				targetY = this.chaseTarget.y;
			}

			this.animIndex = this.animSet;
			this.facing = this.posX >= targetX ? constants9[1] : constants9[4];
			// Only animated actors advance the sequence and fire the effect here. Non-animated
			// ones are moved by updateCommon instead.
			if (this.animated) {
				this.animIndex2 += constants9[4];
				// Finishing the row returns the actor to the state 2 windup and drops both follow
				// targets, so updateCommon stops forcing state 3.
				if (this.animIndex2 >= frames[this.typeId].tiles[this.animIndex].length) {
					this.animIndex2 = constants9[1];
					this.state = constants9[5];
					this.followSprite = null;
					this.chaseTarget = null;
					this.cooldown = constants9[1];
					this.delay = constants9[1];
				}

				if (this.animIndex2 == frames[this.typeId].tiles[this.animIndex].length
						- constants9[5]) {
					if (this.effectMode == 0) {
						FloatingEffect.spawnAt(this.effectCode == constants9[54] ? constants9[172]
								: this.effectCode, targetX, targetY, constants9[4],
								(byte) (this.facing == 0 ? constants9[54] : constants9[4]));
					} else if (this.effectMode == constants9[4]
							&& this.effectCode > constants9[54]) {
						SpriteEffect.spawn(this.effectCode, targetX,
								targetY, (byte) constants9[4], (short) constants9[54], this.facing == 0 ? constants9[54] : constants9[4]);
					}
				}

				this.frame = frames[this.typeId].tiles[this.animSet][this.animIndex2];
			}

			// Pursuit and leash match updateEffect. Leaving homeX plus or minus columns switches
			// to the return walk.
			if (frames[this.typeId].count != 0 && !this.active && this.aggroed && this.engaged) {
				this.posX += (targetX - this.posX) / constants9[3];
			}

			if (this.posX > this.homeX + frames[this.typeId].columns) {
				this.cooldown = constants9[4];
			}

			if (this.posX < this.homeX - frames[this.typeId].columns) {
				this.cooldown = constants9[4];
			}
		} else if (this.cooldown == constants9[4]) {
			// Walk back home
			if (frames[this.typeId].count != 0 && !this.active && !this.aggroed && !this.engaged) {
				this.posX += (this.homeX - this.posX) / constants9[2];
				this.posY += (this.homeY - this.posY) / constants9[2];
			}

			if (MathUtil.abs(this.homeX - this.posX) < constants9[6]
					&& MathUtil.abs(this.homeY - this.posY) < constants9[6]) {
				this.state = constants9[5];
				this.animIndex2 = constants9[1];
				this.cooldown = constants9[1];
				this.delay = constants9[1];
			}
		}

	}

	public static Actor findById(int id) {
		// Scans from the end, so when several actors share a phase the one latest in
		// Viewport.actors wins. Null entries are skipped.
		for (int i = Viewport.actors.size() - constants9[4]; i >= 0; i--) {
			Actor actor;
			if ((actor = (Actor) Viewport.actors.elementAt(i)) != null
					&& actor.phase == id) {
				return actor;
			}
		}
		return null;
	}

	public final void drawFrontParts(ScaledGraphics graphics, int x,
						  int y) {
		try {
			// Shares animIndex3 with draw, so calling both in one frame advances the bitmap twice.
			// The cursor holds still in state 3.
			if ((GameScreen2.frameCounter % constants9[5] == 0)
					&& (state != constants9[3])) {
				animIndex3 += constants9[4];
				if (animIndex3 > getDefinition().bitmap.length - constants9[4]) {
					animIndex3 = constants9[1];
				}
				frame = getDefinition().bitmap[animIndex3];
			}
			Animation2 animation2 = getDefinition().anchors[frame];

			for (int i = constants9[1]; i < animation2.xs.length; i++) {
				// Draws only parts with extras set, always with transform 2 at x - (offsetX +
				// width), whatever the facing. drawBackParts covers the other parts.
				if (animation2.extras[i] != 0) {
					Rect rect = getDefinition().parts[animation2.types[i]];
					int left = rect.left;
					int top = rect.top;
					int right = rect.right;
					int bottom = rect.bottom;

					int offsetX = animation2.xs[i];
					int offsetY = animation2.ys[i];

					// Clamped to images[0] as in draw: a part at left 60 and width 10 on a 64 px
					// image draws 4 px wide.
					if (left > getDefinition().images[constants9[1]].getWidth()) {
						left = constants9[1];
					}

					if (top > getDefinition().images[constants9[1]].getHeight()) {
						top = constants9[1];
					}

					if (left + right > getDefinition().images[constants9[1]].getWidth()) {
						right = getDefinition().images[constants9[1]].getWidth()
								- left;
					}

					if (top + bottom > getDefinition().images[constants9[1]].getHeight()) {
						bottom = getDefinition().images[constants9[1]].getHeight()
								- top;
					}

					graphics.drawRegion(
							getDefinition().images[constants9[1]], left, top, right, bottom,
							constants9[5], x + (-(offsetX + right)),
							y + offsetY, constants9[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(StringDecoder.decode("") + this.typeId);
		}
	}

	public final void drawBackParts(ScaledGraphics graphics, int x,
						 int y) {
		try {
			// Unlike drawFrontParts, this leaves frame and animIndex3 as they are, so it draws
			// whatever frame the last advance chose.
			Animation2 animation2 = getDefinition().anchors[frame];
			for (int i = constants9[1]; i < animation2.xs.length; i++) {
				if (animation2.extras[i] == 0) {
					Rect rect = getDefinition().parts[animation2.types[i]];
					int left = rect.left;
					int top = rect.top;
					int right = rect.right;
					int bottom = rect.bottom;

					int offsetX = animation2.xs[i];
					int offsetY = animation2.ys[i];

					if (left > getDefinition().images[constants9[1]].getWidth()) {
						left = constants9[1];
					}

					if (top > getDefinition().images[constants9[1]].getHeight()) {
						top = constants9[1];
					}

					if (left + right > getDefinition().images[constants9[1]].getWidth()) {
						right = getDefinition().images[constants9[1]].getWidth()
								- left;
					}

					if (top + bottom > getDefinition().images[constants9[1]].getHeight()) {
						bottom = getDefinition().images[constants9[1]].getHeight()
								- top;
					}

					graphics.drawRegion(
							getDefinition().images[constants9[1]], left, top, right, bottom,
							constants9[5], x + (-(offsetX + right)),
							y + offsetY, constants9[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(StringDecoder.decode("") + this.typeId);
		}
	}

	private void drawFlipped(ScaledGraphics graphics) {
		try {
			Animation2 animation2 = getDefinition().anchors[frame];
			for (int i = constants9[1]; i < animation2.xs.length; i++) {
				if (animation2.extras[i] == 0) {
					Rect rect = getDefinition().parts[animation2.types[i]];
					int left = rect.left;
					int top = rect.top;
					int right = rect.right;
					int bottom = rect.bottom;

					int offsetX = animation2.xs[i];
					int offsetY = animation2.ys[i];

					if (left > getDefinition().images[constants9[1]].getWidth()) {
						left = constants9[1];
					}

					if (top > getDefinition().images[constants9[1]].getHeight()) {
						top = constants9[1];
					}

					if (left + right > getDefinition().images[constants9[1]].getWidth()) {
						right = getDefinition().images[constants9[1]].getWidth()
								- left;
					}

					if (top + bottom > getDefinition().images[constants9[1]].getHeight()) {
						bottom = getDefinition().images[constants9[1]].getHeight()
								- top;
					}

					// Flag 1 picks transform 2, and anything else picks 0. With offset 6 and width
					// 10 on an actor facing 1, flag 0 becomes transform 2 at -16, and flag 1
					// becomes transform 0 at 16.
					int bitFlipped = animation2.flags[i] == constants9[4] ? constants9[5] : constants9[1];
					// Mirror the part when facing the other way
					if (this.facing == constants9[4]) {
						if (bitFlipped == constants9[5]) {
							bitFlipped = constants9[1];
							offsetX += right;
						} else {
							bitFlipped = constants9[5];
							offsetX = -((offsetX) + right);
						}
					}
					graphics.drawRegion(getDefinition().images[constants9[1]], left, top,
							right, bottom, bitFlipped, this.posX + offsetX, this.posY + offsetY, constants9[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(StringDecoder.decode("") + this.typeId);
		}
	}

	public static Actor findByGroup(int group) {
		// Searches from the end for a non-animated actor with this groupId; animated actors are
		// never returned.
		for (int i = Viewport.actors.size() - constants9[4]; i >= 0; --i) {
			Actor actor;
			if ((actor = (Actor) Viewport.actors.elementAt(i)) != null
					&& actor.groupId == group && !actor.animated) {
				return actor;
			}
		}

		return null;
	}

    // Fills the shared table of integer constants used by the rest of the class.
    private static void initConstants() {
        // Holds 175 entries. Entries 12 to 53 each hold their index minus 1, while 1 to 11 are
        // small values in a different order (entry 2 is 4, entry 5 is 2, entry 9 is 7). Entry 3
        // computes to 3, entry 6 to 5, entry 108 to 91 and entry 131 to 122.
        constants9 = new int[175];
        constants9[0] = 53;
        constants9[1] = 0;
        constants9[2] = 4;
        constants9[3] = "   ".length();
        constants9[4] = 1;
        constants9[5] = 2;
        constants9[6] = 0 ^ 5;
        constants9[7] = 6;
        constants9[8] = 8;
        constants9[9] = 7;
        constants9[10] = 9;
        constants9[11] = 10;
        constants9[12] = 50 ^ 57;
        constants9[13] = 12;
        constants9[14] = 13;
        constants9[15] = 14;
        constants9[16] = 15;
        constants9[17] = 16;
        constants9[18] = 17;
        constants9[19] = 18;
        constants9[20] = 19;
        constants9[21] = 20;
        constants9[22] = 21;
        constants9[23] = 22;
        constants9[24] = 23;
        constants9[25] = 24;
        constants9[26] = 25;
        constants9[27] = 26;
        constants9[28] = 27;
        constants9[29] = 28;
        constants9[30] = 29;
        constants9[31] = 30;
        constants9[32] = 31;
        constants9[33] = 32;
        constants9[34] = 33;
        constants9[35] = 34;
        constants9[36] = 35;
        constants9[37] = 36;
        constants9[38] = 37;
        constants9[39] = 38;
        constants9[40] = 39;
        constants9[41] = 40;
        constants9[42] = 41;
        constants9[43] = 42;
        constants9[44] = 43;
        constants9[45] = 44;
        constants9[46] = 45;
        constants9[47] = 46;
        constants9[48] = 47;
        constants9[49] = 48;
        constants9[50] = 49;
        constants9[51] = 50;
        constants9[52] = 51;
        constants9[53] = 52;
        constants9[54] = -" ".length();
        constants9[55] = 168;
        constants9[56] = 179;
        constants9[57] = 175;
        constants9[58] = 177;
        constants9[59] = 202;
        constants9[60] = 100;
        constants9[61] = 2000;
        constants9[62] = 3500;
        constants9[63] = 98;
        constants9[64] = 99;
        constants9[65] = 72;
        constants9[66] = 209;
        constants9[67] = 210;
        constants9[68] = 176;
        constants9[69] = 180;
        constants9[70] = 191;
        constants9[71] = 178;
        constants9[72] = 181;
        constants9[73] = 183;
        constants9[74] = 185;
        constants9[75] = 188;
        constants9[76] = 192;
        constants9[77] = 194;
        constants9[78] = 173;
        constants9[79] = 184;
        constants9[80] = 170;
        constants9[81] = 195;
        constants9[82] = 196;
        constants9[83] = 197;
        constants9[84] = 186;
        constants9[85] = 189;
        constants9[86] = 190;
        constants9[87] = 187;
        constants9[88] = 193;
        constants9[89] = 174;
        constants9[90] = -4;
        constants9[91] = 101;
        constants9[92] = 166;
        constants9[93] = 167;
        constants9[94] = 142;
        constants9[95] = 108;
        constants9[96] = 114;
        constants9[97] = 79;
        constants9[98] = 115;
        constants9[99] = 81;
        constants9[100] = 116;
        constants9[101] = 86;
        constants9[102] = 88;
        constants9[103] = 87;
        constants9[104] = 138;
        constants9[105] = 89;
        constants9[106] = 90;
        constants9[107] = 139;
        constants9[108] = 88 ^ 3;
        constants9[109] = 140;
        constants9[110] = 161;
        constants9[111] = 141;
        constants9[112] = 162;
        constants9[113] = 144;
        constants9[114] = 163;
        constants9[115] = 160;
        constants9[116] = 123;
        constants9[117] = 164;
        constants9[118] = 165;
        constants9[119] = 125;
        constants9[120] = 198;
        constants9[121] = 143;
        constants9[122] = 199;
        constants9[123] = 200;
        constants9[124] = 201;
        constants9[125] = 203;
        constants9[126] = 159;
        constants9[127] = 156;
        constants9[128] = 204;
        constants9[129] = 112;
        constants9[130] = 109;
        constants9[131] = "   ".length() ^ (77 ^ 90) ^ "   ".length() ^ 109;
        constants9[132] = 84;
        constants9[133] = 83;
        constants9[134] = 124;
        constants9[135] = 92;
        constants9[136] = 149;
        constants9[137] = 153;
        constants9[138] = 126;
        constants9[139] = 121;
        constants9[140] = 110;
        constants9[141] = 104;
        constants9[142] = 169;
        constants9[143] = 171;
        constants9[144] = 172;
        constants9[145] = 182;
        constants9[146] = -5;
        constants9[147] = 236;
        constants9[148] = 205;
        constants9[149] = 206;
        constants9[150] = 207;
        constants9[151] = 208;
        constants9[152] = 219;
        constants9[153] = 457;
        constants9[154] = 458;
        constants9[155] = 459;
        constants9[156] = 16777215;
        constants9[157] = 988;
        constants9[158] = 494;
        constants9[159] = 1082;
        constants9[160] = 1084;
        constants9[161] = 290;
        constants9[162] = 1000;
        constants9[163] = 999;
        constants9[164] = 998;
        constants9[165] = 1013;
        constants9[166] = 1014;
        constants9[167] = 1015;
        constants9[168] = 1016;
        constants9[169] = 16711680;
        constants9[170] = 33023;
        constants9[171] = 7443811;
        constants9[172] = 59;
        constants9[173] = 103;
        constants9[174] = 105;
    }

    // Releases all static state held by this class.
    public static void clears() {
        // Clearing these references lets the objects become eligible for garbage collection. After
        // this, constants9 and the anim tables are null, so any indexed read throws
        // NullPointerException until they are assigned again.
        Actor.frames = null;
        Actor.localPlayer = null;
        Actor.profile = null;
        Actor.listener = null;
        // Back to 0, so until a constructor draws a new value, state 2's time gate compares
        // against lastAttackTime alone.
        Actor.timeOffset = 0L;
        Actor.animTableA = null;
        Actor.animTableB = null;
        Actor.animTableC = null;
        Actor.constants9 = null;
    }
}
