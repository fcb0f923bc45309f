/**
 * Steps one projectile per advance call through two behaviours chosen by state: a gravity arc for
 * states 1 to 3, and homing on the first entry of World.players otherwise. The arc ends when velY
 * reaches exactly 6, which re-aims at speed 11 and sets state to 0 or 4, so homing follows until
 * the projectile enters the player's box and is removed from World.projectiles. initClass fills
 * constants and stepTable, which advance reads on every call.
 */
public final class Projectile
{
	private static int[] stepTable;
	private static int[] constants;
	
	static { Static.regClass(9); Projectile.initClass(); }
	
	private int posX;
	private int posY;
	private int velX;
	private int velY;
	private int age;
	private int targetX;
	private int targetY;
	private int speed;
	private int state;
	
	public static void initClass()
	{
		Projectile.initConstants();
		final int[] array = new int[Projectile.constants[0]];
		array[Projectile.constants[1]] = Projectile.constants[2];
		array[Projectile.constants[3]] = Projectile.constants[4];
		array[Projectile.constants[5]] = Projectile.constants[6];
		final int[] array2 = array;
		final int[] array3 = new int[Projectile.constants[0]];
		array3[Projectile.constants[1]] = Projectile.constants[2];
		array3[Projectile.constants[3]] = Projectile.constants[4];
		array3[Projectile.constants[5]] = Projectile.constants[6];
		final int[] array4 = array3;
		// stepTable ends up as {4, 1, 4}; advance reads only entry 0, the point where age wraps.
		final int[] stepTable = new int[Projectile.constants[0]];
		stepTable[Projectile.constants[1]] = Projectile.constants[7];
		stepTable[Projectile.constants[3]] = Projectile.constants[3];
		stepTable[Projectile.constants[5]] = Projectile.constants[7];
		Projectile.stepTable = stepTable;
	}
	
	public final void advance()
	{
		// Outside the launch arc: home in on the first player
		if (this.state <= 0 || this.state >= Projectile.constants[7]) {
			Player targetPlayer = null;
			targetPlayer = (Player)World.players.elementAt((int)Projectile.constants[1]);
			this.targetX = targetPlayer.x;
			// Aim at the player's vertical centre, which is y minus halfHeight.
			this.targetY = targetPlayer.y - targetPlayer.halfHeight;
			this.posX += this.velX;
			this.posY += this.velY;
			// Speed grows by 1 on every homing frame, so the velocity magnitude keeps rising until
			// a hit.
			++this.speed;
			this.velX = MathUtil.cosScaled(MathUtil.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
			this.velY = MathUtil.sinScaled(MathUtil.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
			++this.age;
			// age counts 0 to 3 and wraps to 0 when it reaches 4.
			if (this.age == Projectile.stepTable[Projectile.constants[1]]) {
				this.age = Projectile.constants[1];
			}
			if (this.posX < this.targetX + targetPlayer.halfWidth && this.posX > this.targetX - targetPlayer.halfWidth && this.posY < this.targetY + targetPlayer.halfHeight && this.posY > this.targetY - targetPlayer.halfHeight) {
				World.projectiles.removeElement(this);
			}
			return;
		}
		this.posX += this.velX;
		this.posY += this.velY;
		// Gravity adds 2 to velY on each arc frame, while velX is pulled back by 1 toward the band
		// -2 to 2.
		this.velY += Projectile.constants[5];
		if (this.velX < Projectile.constants[8]) {
			this.velX += Projectile.constants[3];
		}
		if (this.velX > Projectile.constants[5]) {
			this.velX -= Projectile.constants[3];
		}
		// Equality is tested, so the switch happens only when velY lands on 6; for example, a velY
		// of -4 gets there after five arc frames.
		if (this.velY == Projectile.constants[9]) {
			if (this.state == Projectile.constants[5]) {
				this.state = Projectile.constants[1];
			}
			else {
				this.state = Projectile.constants[7];
			}
			this.speed = Projectile.constants[6];
			this.velX = MathUtil.cosScaled(MathUtil.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
			this.velY = MathUtil.sinScaled(MathUtil.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
		}
	}
	
	private static void initConstants()
	{
		Projectile.constants = new int[10];
		Projectile.constants[0] = 3;
		Projectile.constants[1] = 0;
		Projectile.constants[2] = 10;
		Projectile.constants[3] = " ".length();
		Projectile.constants[4] = 5;
		Projectile.constants[5] = 2;
		Projectile.constants[6] = 11;
		Projectile.constants[7] = 4;
		// Gives -(1 << 1), which is -2, because subtraction binds tighter than the shift.
		Projectile.constants[8] = -(1 << "  ".length() - 1);
		Projectile.constants[9] = 6;
	}
	
	public static void clearConstants()
	{
		Projectile.stepTable = null;
		Projectile.constants = null;
	}
}
