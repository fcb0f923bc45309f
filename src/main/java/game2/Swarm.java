/*
 * Animates either one particle that rises and then chases a player, or a group of particles that
 * drift upward while swinging sideways. The three-argument constructor sets mode to constants[2]
 * for the chaser; the two-argument one sets mode to constants[3] and fills the xs, ys and dirs
 * arrays. update advances the active mode each frame and removes the object from Viewport.swarms
 * when it finishes. paint draws it with sprite constants[14] or constants[15], switching on
 * frameCounter.
 */
package game2;

public final class Swarm
{
    private int x;
    private int y;
    private int baseX;
    private int baseY;
    /**
     * Set only by the chaser constructor; a null target makes update remove the swarm on its first
     * call.
     */
    private Player target;
    private int[] xs;
    private int[] ys;
    private int phase;
    private int mode;
    private int[] dirs;
    private int lifetime;
    private static int[] constants;

    public Swarm(int x, int y, Player target)
    {
        this.x = x;
        this.y = y;
        this.baseX = x;
        // baseY is the height to rise to: y minus randomInt(constants[0]) plus constants[1].
        this.baseY = y - (MathUtil.randomInt(Swarm.constants[0]) + Swarm.constants[1]);
        this.phase = Swarm.constants[2];
        this.mode = Swarm.constants[2];
        this.target = target;
    }

    public Swarm(int baseX, int baseY)
    {
        this.phase = Swarm.constants[2];
        this.mode = Swarm.constants[3];
        this.baseX = baseX;
        this.baseY = baseY;
        this.xs = new int[Swarm.constants[4]];
        this.ys = new int[Swarm.constants[4]];
        this.dirs = new int[Swarm.constants[4]];
        this.lifetime = Swarm.constants[5];

        for(int i = Swarm.constants[6]; i < this.xs.length; ++i) {
            // Each particle starts at a random x within constants[1] of baseX, the same band it
            // bounces inside during update.
            this.xs[i] = MathUtil.randomRange(baseX - Swarm.constants[1],
                                              baseX + Swarm.constants[1]);
            this.ys[i] = baseY - Swarm.constants[7];
            // Indexes divisible by constants[3] start with direction constants[2]; all others
            // start with constants[8].
            this.dirs[i] = i % Swarm.constants[3] == 0 ? Swarm.constants[2] :
                           Swarm.constants[8];
        }
    }

    public final void update() {
        if (this.mode == Swarm.constants[2]) {
            if (this.target == null) {
                Viewport.swarms.removeElement(this);
                return;
            }

            if (this.phase == Swarm.constants[2]) {
                // Phase 1: Rising up
                if (this.y > this.baseY) {
                    this.y -= Swarm.constants[3];
                    this.x += Swarm.constants[2] - GameScreen2.frameCounter %
                                                   Swarm.constants[9];
                } else {
                    this.phase = Swarm.constants[3];
                }
                // lifetime is reset on every rising frame, so the homing countdown starts full
                // when the phase switches.
                this.lifetime = Swarm.constants[10];
            } else {
                // Phase 2: Homing
                this.lifetime -= Swarm.constants[2];

                // Both distances must be at least constants[11] for the divisor constants[7] to be
                // used; if either axis is closer, the step uses constants[12]. Integer division
                // truncates, so once the gap on an axis is smaller than the divisor, the step on
                // that axis becomes 0.
                if (MathUtil.abs(this.target.x - this.x) >= Swarm.constants[11] &&
                    MathUtil.abs(this.target.y - this.y) >= Swarm.constants[11]) {
                    this.x += (this.target.x - this.x) / Swarm.constants[7];
                    this.y += (this.target.y - this.y) / Swarm.constants[7];
                } else {
                    this.x += (this.target.x - this.x) / Swarm.constants[12];
                    this.y += (this.target.y - this.y) / Swarm.constants[12];
                }

                // Once lifetime goes negative, the particle snaps to the target's x and to its y
                // minus height divided by constants[3]. It stays pinned there until lifetime drops
                // below constants[13].
                if (this.lifetime < 0) {
                    this.x = this.target.x;
                    this.y = this.target.y - this.target.height / Swarm.constants[3];

                    if (this.lifetime < Swarm.constants[13]) {
                        Viewport.swarms.removeElement(this);
                        return;
                    }
                } else if (MathUtil.abs(this.target.x - this.x) < Swarm.constants[7] &&
                           MathUtil.abs(this.target.y - this.y) < Swarm.constants[7]) {
                    Viewport.swarms.removeElement(this);
                    return;
                }
            }
        } else if (this.mode == Swarm.constants[3]) {
            // Multi-particle scatter mode
            for(int i = Swarm.constants[6]; i < this.xs.length; ++i) {
                // The rise per frame is frameCounter mod constants[4], so it varies from 0 up to
                // constants[4] minus 1 as frames advance.
                this.ys[i] -= GameScreen2.frameCounter % Swarm.constants[4];

                if (this.dirs[i] == Swarm.constants[8]) {
                    this.xs[i] -= Swarm.constants[2];
                } else {
                    this.xs[i] += Swarm.constants[2];
                }

                // Reaching or passing either edge of the band around baseX negates the direction,
                // sending the particle back.
                if (this.xs[i] <= this.baseX - Swarm.constants[1] ||
                    this.xs[i] >= this.baseX + Swarm.constants[1]) {
                    this.dirs[i] = -this.dirs[i];
                }

                // Any particle passing above y 0 removes the whole swarm.
                if (this.ys[i] < 0) {
                    Viewport.swarms.removeElement(this);
                }
            }
        }

    }

    public final void paint(ScaledGraphics g) {
        if (this.mode != Swarm.constants[2]) {
            for(int i = Swarm.constants[6]; i < this.xs.length; ++i) {
                // Frames where frameCounter mod constants[4] exceeds constants[3] use sprite
                // constants[14]; all other frames use constants[15]. The chaser branch below
                // applies the same test.
                if (GameScreen2.frameCounter % Swarm.constants[4] > Swarm.constants[3]) {
                    SpriteCache.drawFrame(g, Swarm.constants[14],
                                          this.xs[i], this.ys[i], Swarm.constants[6],
                                          Swarm.constants[9]);
                } else {
                    SpriteCache.drawFrame(g, Swarm.constants[15],
                                          this.xs[i], this.ys[i], Swarm.constants[6],
                                          Swarm.constants[9]);
                }
            }
        } else if (GameScreen2.frameCounter % Swarm.constants[4] >
                   Swarm.constants[3]) {
            SpriteCache.drawFrame(g, Swarm.constants[14], this.x, this.y,
                                  Swarm.constants[6], Swarm.constants[9]);
        } else {
            SpriteCache.drawFrame(g, Swarm.constants[15], this.x, this.y,
                                  Swarm.constants[6], Swarm.constants[9]);
        }

    }

    public static void cinitclone() {
        fillConstants();
    }

    private static void fillConstants() {
        constants = new int[16];
        constants[0] = (0x44 ^ 0x41) << "   ".length();
        constants[1] = (0x3e ^ 0x3b) << (" ".length() << " ".length());
        constants[2] = " ".length();
        constants[3] = " ".length() << " ".length();
        constants[4] = 0x42 ^ 0x47;
        constants[5] = (0x13 ^ 0x58) << (" ".length() << " ".length());
        constants[6] = " ".length() << (" ".length() << (" ".length() << " ".length())) &
                       ~(" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[7] = (0xc3 ^ 0xc6) << " ".length();
        constants[8] = -" ".length();
        constants[9] = "   ".length();
        constants[10] = (0xd9 ^ 0xc0) << (" ".length() << " ".length());
        constants[11] = (0xa8 ^ 0xb1) << " ".length();
        constants[12] = " ".length() << (" ".length() << " ".length());
        constants[13] = -(0x3e ^ 0x3b);
        constants[14] = 991 + 1218 - 1506 + 730;
        constants[15] = 309 + 554 - 663 + 517 << " ".length();
    }

    /**
     * After this, the constructors, update and paint all need cinitclone to run again.
     */
    public static void clears() {
        Swarm.constants = null;
    }

    static {
        // Registers the class with Static under id 121, then fills the table.
        Static.regClass(121);
        cinitclone();
    }
}
