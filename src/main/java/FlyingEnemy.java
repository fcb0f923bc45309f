/**
 * Moves and draws one airborne enemy in one of two modes chosen by the constructor: a single body
 * that rises and then chases a Player, or a swarm of five points drifting upward around a fixed x.
 * update advances one frame and removes the instance from World.flyingEnemies when its run ends,
 * and render draws whichever mode is active. Every member reads the shared constants table, so
 * initClass must have run and clearConstants must not have.
 */
public final class FlyingEnemy
{
	private static int[] constants;
	
	static { Static.regClass(121); FlyingEnemy.initClass(); }
	
	private int posX;
	private int posY;
	private int startX;
	private int startY;
	private int phase;
	private int timer;
	private int mode;
	private Player target;
	private int[] xs;
	private int[] ys;
	private int[] dirs;
	
	/**
	 * Chase mode: startY is 20 plus randomInt(40) above y, so y 200 with a roll of 15 gives a
	 * ceiling of 165.
	 */
	public FlyingEnemy(final int x, final int y, final Player newTarget)
	{
		this.posX = x;
		this.posY = y;
		this.startX = x;
		this.startY = y - (MathUtil.randomInt(FlyingEnemy.constants[0]) + FlyingEnemy.constants[1]);
		this.phase = FlyingEnemy.constants[2];
		this.mode = FlyingEnemy.constants[2];
		this.target = newTarget;
	}
	
	/**
	 * Swarm mode leaves posX, posY and target unset, so update and render use only the three
	 * parallel arrays; even slots start moving right (+1), odd slots left (-1).
	 */
	public FlyingEnemy(final int x, final int y)
	{
		this.phase = FlyingEnemy.constants[2];
		this.mode = FlyingEnemy.constants[3];
		this.startX = x;
		this.startY = y;
		this.xs = new int[FlyingEnemy.constants[4]];
		this.ys = new int[FlyingEnemy.constants[4]];
		this.dirs = new int[FlyingEnemy.constants[4]];
		this.timer = FlyingEnemy.constants[5];
		for (int i = FlyingEnemy.constants[6]; i < this.xs.length; ++i) {
			this.xs[i] = MathUtil.randomRange(x - FlyingEnemy.constants[1], x + FlyingEnemy.constants[1]);
			this.ys[i] = y - FlyingEnemy.constants[7];
			this.dirs[i] = ((i % FlyingEnemy.constants[3] == 0) ? FlyingEnemy.constants[2] : FlyingEnemy.constants[8]);
		}
	}
	
	public final void update()
	{
		if (this.mode == FlyingEnemy.constants[2]) {
			// A chasing enemy whose target is null is removed before it moves.
			if (this.target == null) {
				World.flyingEnemies.removeElement(this);
				return;
			}
			if (this.phase == FlyingEnemy.constants[2]) {
				// Rise 2 pixels per frame while below the ceiling, drifting x by 1 - frameCounter
				// % 3, which is -1, 0 or +1.
				if (this.posY > this.startY) {
					this.posY -= FlyingEnemy.constants[3];
					this.posX += FlyingEnemy.constants[2] - Game.frameCounter % FlyingEnemy.constants[9];
				}
				else {
					this.phase = FlyingEnemy.constants[3];
				}
				// The timer is reset to 100 on every rising frame, so the chase always starts from
				// a full count.
				this.timer = FlyingEnemy.constants[10];
			}
			else {
				--this.timer;
				// Close a quarter of the gap when within 50 pixels on either axis, otherwise a
				// tenth; integer division stops motion on an axis once its gap is smaller than the
				// divisor.
				if (MathUtil.abs(this.target.x - this.posX) < FlyingEnemy.constants[11] || MathUtil.abs(this.target.y - this.posY) < FlyingEnemy.constants[11]) {
					this.posX += (this.target.x - this.posX) / FlyingEnemy.constants[12];
					this.posY += (this.target.y - this.posY) / FlyingEnemy.constants[12];
				}
				else {
					this.posX += (this.target.x - this.posX) / FlyingEnemy.constants[7];
					this.posY += (this.target.y - this.posY) / FlyingEnemy.constants[7];
				}
				// While timer is 0 or more, contact within 10 pixels on both axes removes the
				// enemy; after that it pins to the target's x and half a height above its y, and
				// is removed when timer reaches -6, at the latest 106 chase frames after the rise.
				if (this.timer >= 0) {
					if (MathUtil.abs(this.target.x - this.posX) < FlyingEnemy.constants[7] && MathUtil.abs(this.target.y - this.posY) < FlyingEnemy.constants[7]) {
						World.flyingEnemies.removeElement(this);
					}
				}
				else {
					this.posX = this.target.x;
					this.posY = this.target.y - this.target.height / FlyingEnemy.constants[3];
					if (this.timer < FlyingEnemy.constants[13]) {
						World.flyingEnemies.removeElement(this);
					}
				}
			}
		}
		else if (this.mode == FlyingEnemy.constants[3]) {
			// Each particle rises 0 to 4 pixels per frame, depending on the frame counter, and
			// steps 1 pixel sideways, reversing at 20 pixels either side of startX.
			for (int i = FlyingEnemy.constants[6]; i < this.xs.length; ++i) {
				this.ys[i] -= Game.frameCounter % FlyingEnemy.constants[4];
				if (this.dirs[i] == FlyingEnemy.constants[8]) {
					final int[] array = this.xs;
					final int n = i;
					array[n] -= FlyingEnemy.constants[2];
				}
				else {
					final int[] array2 = this.xs;
					final int n2 = i;
					array2[n2] += FlyingEnemy.constants[2];
				}
				if (this.xs[i] <= this.startX - FlyingEnemy.constants[1] || this.xs[i] >= this.startX + FlyingEnemy.constants[1]) {
					this.dirs[i] = -this.dirs[i];
				}
				// A single particle passing above y 0 removes the whole swarm.
				if (this.ys[i] < 0) {
					World.flyingEnemies.removeElement(this);
				}
			}
		}
	}
	
	public final void render(final ScaledGraphics g)
	{
		// Any mode other than 1 draws the particles; in both branches, counter values 3 and 4 out
		// of each five pick constants[14] and values 0 to 2 pick constants[15].
		if (this.mode != FlyingEnemy.constants[2]) {
			for (int i = FlyingEnemy.constants[6]; i < this.xs.length; ++i) {
				if (Game.frameCounter % FlyingEnemy.constants[4] > FlyingEnemy.constants[3]) {
					SpriteCache.drawFrame(g, FlyingEnemy.constants[14], this.xs[i], this.ys[i], FlyingEnemy.constants[6], FlyingEnemy.constants[9]);
				}
				else {
					SpriteCache.drawFrame(g, FlyingEnemy.constants[15], this.xs[i], this.ys[i], FlyingEnemy.constants[6], FlyingEnemy.constants[9]);
				}
			}
			return;
		}
		if (Game.frameCounter % FlyingEnemy.constants[4] > FlyingEnemy.constants[3]) {
			SpriteCache.drawFrame(g, FlyingEnemy.constants[14], this.posX, this.posY, FlyingEnemy.constants[6], FlyingEnemy.constants[9]);
		}
		else {
			SpriteCache.drawFrame(g, FlyingEnemy.constants[15], this.posX, this.posY, FlyingEnemy.constants[6], FlyingEnemy.constants[9]);
		}
	}
	
	public static void initClass()
	{
		FlyingEnemy.initConstants();
	}
	
	private static void initConstants()
	{
		FlyingEnemy.constants = new int[16];
		FlyingEnemy.constants[0] = 40;
		FlyingEnemy.constants[1] = 20;
		FlyingEnemy.constants[2] = 1;
		FlyingEnemy.constants[3] = 2;
		FlyingEnemy.constants[4] = 5;
		FlyingEnemy.constants[5] = 300;
		// Evaluates to 0, since 0 shifted left is 0 and 0 AND anything is 0.
		FlyingEnemy.constants[6] = 0 << (1 << (1 << 1)) & ~(0 << (1 << (1 << (1 << 1))));
		FlyingEnemy.constants[7] = 10;
		FlyingEnemy.constants[8] = -1;
		FlyingEnemy.constants[9] = 3;
		FlyingEnemy.constants[10] = 100;
		FlyingEnemy.constants[11] = 50;
		FlyingEnemy.constants[12] = 4;
		FlyingEnemy.constants[13] = -5;
		FlyingEnemy.constants[14] = 1433;
		FlyingEnemy.constants[15] = 1434;
	}
	
	public static void clearConstants()
	{
		FlyingEnemy.constants = null;
	}
}
