/*
 * Tracks a projectile that moves from a start point toward a target in fixed per-step increments;
 * callers set the visible flag, spawn time and owner. Both constructors look up the ItemInfo
 * through ItemRegistry.find, and setTarget resets the target and the step sizes.
 */
package app.settings;

public final class Projectile {

	public int startX;
	public int startY;
	public int currentX;
	public int currentY;
	public int stepX;
	public int stepY;
	public int kind;
	public ItemInfo cell;
	public boolean visible = Projectile.constants[0] != 0;
	public long spawnTime = 0L;
	public byte steps;
	public Listener2 owner;

	public Projectile(final short prefix, final short name, final int locx, final int locy, final int currentx, final int currenty) {
		this.kind = prefix;
		this.cell = ItemRegistry.find(name);
		this.startX = currentx;
		this.startY = locy;
		this.currentX = currentx;
		this.currentY = currenty;
		// stepX is a quarter of the x span, taken by an arithmetic shift of two, so negative spans
		// round down: a span of -15 gives -4. stepY is a fixed constant, and steps stays zero.
		this.stepX = currentx - locx >> Projectile.constants[1];
		this.stepY = Projectile.constants[2];
	}

	public Projectile(final short prefix, final short suffix, final int startx, final int starty) {
		this.kind = prefix;
		this.cell = ItemRegistry.find(suffix);
		this.currentX = (this.startX = startx);
		this.currentY = (this.startY = starty);
		// Starts at rest with steps set to one; stepX and stepY stay zero until setTarget is
		// called.
		this.steps = (byte) Projectile.constants[3];
	}

	public final void setTarget(final int x, final int y) {
		this.currentX = x;
		this.currentY = y;
		// Steps are a quarter of the span from the start point: start (10,20) with target (50,4)
		// gives stepX 10 and stepY -4. steps becomes two.
		this.stepX = x - this.startX >> Projectile.constants[1];
		this.stepY = y - this.startY >> Projectile.constants[1];
		this.steps = (byte) Projectile.constants[1];
	}

	// Integer constants used by this class; filled by cinitclone() and released by clears()
	private static int[] constants;
	static {
		Static.regClass(153);
		cinitclone();
	}

	public static void cinitclone() {
		Projectile.initConstants();
	}

	private static void initConstants() {
		// constants[0] is zero, so visible starts false, and constants[1] gives the shift of two.
		Projectile.constants = new int[4];
		Projectile.constants[0] = (0x8b ^ 0x96) << " ".length() & ~((0xdb ^ 0xc6) << " ".length());
		Projectile.constants[1] = " ".length() << " ".length();
		Projectile.constants[2] = 0x4b ^ 0x4e;
		Projectile.constants[3] = " ".length();
	}

	public static void clears() {
		Projectile.constants = null;
	}
}
