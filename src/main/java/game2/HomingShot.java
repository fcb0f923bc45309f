/*
 * Moves a projectile in two stages. While timer is between zero and constants[7], update applies
 * an arcing motion, adding gravity to velocityY and nudging velocityX back into a band. When
 * velocityY reaches constants[9], it sets timer and aims a fixed-speed velocity at the stored
 * target. Otherwise update retargets the first player in Viewport.players each frame, accelerates,
 * cycles state, and removes the shot from Viewport.shots once it is inside the player's hit box.
 * The static initializer builds the constants and weights tables, and clears() sets both to null.
 */
package game2;

public final class HomingShot
{
    private int x;
    private int y;
    private int velocityX;
    private int velocityY;
    private int state;
    private int targetX;
    private int targetY;
    private int speed;
    private int timer;
    /**
     * Only weights[constants[1]] is read, as the value at which state wraps back.
     */
    private static int[] weights;
    private static int[] constants;

    public final void update()
    {
        // A timer outside this open range, including zero or any negative value, selects the
        // homing branch.
        if (this.timer > 0 && this.timer < HomingShot.constants[7]) {
            // arcing launch, turns toward the target once the fall speed is reached
            this.x += this.velocityX;
            this.y += this.velocityY;
            this.velocityY += HomingShot.constants[5];

            // velocityX moves by constants[3] per frame when it is below constants[8] or above
            // constants[5], pulling it back toward that band.
            if (this.velocityX < HomingShot.constants[8]) {
                this.velocityX += HomingShot.constants[3];
            }
            if (this.velocityX > HomingShot.constants[5]) {
                this.velocityX -= HomingShot.constants[3];
            }

            // The turn toward the target fires only when velocityY equals constants[9] exactly
            // after gravity is added.
            if (this.velocityY == HomingShot.constants[9]) {
                if (this.timer == HomingShot.constants[5]) {
                    this.timer = HomingShot.constants[1];
                } else {
                    this.timer = HomingShot.constants[7];
                }

                this.speed = HomingShot.constants[6];
                // atan2 takes dx then dy. The same angle feeds cosScaled for X and sinScaled for
                // Y, both scaled by speed, so the new velocity points from the shot toward the
                // target.
                this.velocityX = MathUtil.cosScaled(MathUtil.atan2(this.targetX - this.x, this.targetY - this.y), this.speed);
                this.velocityY = MathUtil.sinScaled(MathUtil.atan2(this.targetX - this.x, this.targetY - this.y), this.speed);
            }
        } else {
            // homing toward the first player
            Object cleared = null;
            // Always reads the player at index constants[1], so the list must hold that index or
            // elementAt throws.
            Player player = (Player)Viewport.players.elementAt(HomingShot.constants[1]);
            this.targetX = player.x;
            // Aims at the player's y minus hitRadiusY rather than at the player's anchor point.
            this.targetY = player.y - player.hitRadiusY;
            this.x += this.velocityX;
            this.y += this.velocityY;
            // Speed grows by constants[3] on every homing frame with no cap here, so each step
            // gets longer the longer the chase lasts.
            this.speed += HomingShot.constants[3];
            // The angle is recomputed after moving, so next frame's velocity points from the new
            // position.
            this.velocityX = MathUtil.cosScaled(MathUtil.atan2(this.targetX - this.x, this.targetY - this.y), this.speed);
            this.velocityY = MathUtil.sinScaled(MathUtil.atan2(this.targetX - this.x, this.targetY - this.y), this.speed);
            this.state += HomingShot.constants[3];

            if (this.state == HomingShot.weights[HomingShot.constants[1]]) {
                this.state = HomingShot.constants[1];
            }

            // Strict box around the target. Removal only takes the shot out of Viewport.shots;
            // this call still completes.
            if (this.x < this.targetX + player.hitRadiusX &&
                this.x > this.targetX - player.hitRadiusX &&
                this.y < this.targetY + player.hitRadiusY &&
                this.y > this.targetY - player.hitRadiusY) {
                Viewport.shots.removeElement(this);
            }
        }
    }

    public static void cinitclone() {
        fillConstants();

        // fillConstants must run first, because both the array size and the indexes come from
        // constants.
        HomingShot.weights = new int[constants[0]];
        HomingShot.weights[HomingShot.constants[1]] = HomingShot.constants[2];
        HomingShot.weights[HomingShot.constants[3]] = HomingShot.constants[4];
        HomingShot.weights[HomingShot.constants[5]] = HomingShot.constants[6];

        int[] scratch = HomingShot.weights;
        scratch = new int[constants[0]];
        scratch[HomingShot.constants[1]] = HomingShot.constants[2];
        scratch[HomingShot.constants[3]] = HomingShot.constants[4];
        scratch[HomingShot.constants[5]] = HomingShot.constants[6];

        // This last allocation is the table that weights keeps, so the state wrap value read in
        // update is constants[7].
        HomingShot.weights = new int[constants[0]];
        HomingShot.weights[HomingShot.constants[1]] = HomingShot.constants[7];
        HomingShot.weights[HomingShot.constants[3]] = HomingShot.constants[3];
        HomingShot.weights[HomingShot.constants[5]] = HomingShot.constants[7];
    }

    private static void fillConstants() {
        constants = new int[10];
        constants[0] = "   ".length();
        constants[1] = (0xcd ^ 0x9a) & ~(0x2d ^ 0x7a);
        constants[2] = (0x80 ^ 0x85) << " ".length();
        constants[3] = " ".length();
        constants[4] = 0xbf ^ 0xba;
        constants[5] = " ".length() << " ".length();
        constants[6] = 0xac ^ 0xa7;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = -"  ".length();
        constants[9] = "   ".length() << " ".length();
    }

    /**
     * After this call, both update and a fresh table build depend on cinitclone running again.
     */
    public static void clears() {
        HomingShot.weights = null;
        HomingShot.constants = null;
    }

    static {
        // Registers the class with Static under id 9, then builds the tables.
        Static.regClass(9);
        cinitclone();
    }
}
