/*
 * Bird effects come in two kinds, chosen by which constructor is used: a single bird that climbs
 * to a random height and then chases a Game target, or a flock of birds that rise while swaying
 * around a center. The state field selects the kind for both update and render. update moves the
 * object one frame and takes it out of World.birds when it is done. render draws the positions
 * update produced, switching between two sprite frames on GameCanvas.frameCounter. Every tuning
 * value comes from the static constants table, so the static initializer must finish before any
 * instance is built.
 */
package app.settings;

public final class Bird {

    /**
     * Builds a single chasing bird. mode and state both get constants[2], which update reads as
     * the single-bird kind in its climbing phase. xs, ys and dirs stay null here, which is fine
     * because only the flock branches read them.
     */
    public Bird(int x, int y, Game avatar)
    {
        startX = x;
        startY = y;
        centerX = startX;
        // The goal height is the start y minus a random amount plus a fixed minimum. Because
        // update climbs by lowering startY until it is no longer above centerY, a smaller centerY
        // means a longer climb.
        centerY = startY - (Trig.randomInt(Bird.constants[0]) + Bird.constants[1]);
        mode = Bird.constants[2];
        state = Bird.constants[2];
        target = avatar;
    }

    /**
     * Builds a flock. state gets constants[3], the value update and render treat as the flock
     * branch, and centerX/centerY become the fixed point the members sway around.
     */
    public Bird(int x, int y)
    {
        mode = Bird.constants[2];
        state = Bird.constants[3];
        centerX = x;
        centerY = y;
        xs = new int[Bird.constants[4]];
        ys = new int[Bird.constants[4]];
        dirs = new int[Bird.constants[4]];
        timer = Bird.constants[5];
        // Each member starts at a random x within constants[1] of the center, all at the same
        // height above it. Indexes that are multiples of constants[3] get dirs constants[2] and
        // move right, and the rest get constants[8] and move left, so neighbours start in opposite
        // directions.
        for(int k = Bird.constants[6]; k < xs.length; k++)
        {
            xs[k] = Trig.randomRange(x - Bird.constants[1], x + Bird.constants[1]);
            ys[k] = y - Bird.constants[7];
            dirs[k] = k % Bird.constants[3] != 0 ? Bird.constants[8] : Bird.constants[2];
        }

    }

    public final void update()
    {
        if(state == Bird.constants[2])
        {
            // A single bird with no target cannot chase anything, so it removes itself at once.
            if(target == null)
            {
                World.birds.removeElement(this);
                return;
            }
            if(mode == Bird.constants[2])
            {
                // rise until the start height is reached
                if(startY > centerY)
                {
                    startY -= Bird.constants[3];
                    // The sideways drift is constants[2] minus frameCounter modulo constants[9],
                    // so the step changes from frame to frame and the bird wobbles while it
                    // climbs.
                    startX += Bird.constants[2] - GameCanvas.frameCounter % Bird.constants[9];
                } else
                {
                    mode = Bird.constants[3];
                }
                // The timer is reset on every climbing frame, so the chase countdown always starts
                // from full when mode switches to chasing.
                timer = Bird.constants[10];
                return;
            }
            timer -= Bird.constants[2];
            // Only when both axes are at least constants[11] away does the bird close
            // 1/constants[7] of the gap; otherwise it uses 1/constants[12]. Integer division makes
            // the step zero on an axis whose gap is smaller than the divisor.
            if(Trig.abs(target.x - startX) >= Bird.constants[11] && Trig.abs(target.y - startY) >= Bird.constants[11])
            {
                startX += (target.x - startX) / Bird.constants[7];
                startY += (target.y - startY) / Bird.constants[7];
            } else
            {
                startX += (target.x - startX) / Bird.constants[12];
                startY += (target.y - startY) / Bird.constants[12];
            }
            // Once the countdown runs out, the bird is pinned to the target, half the target's
            // height above its y, and keeps following it each frame until timer falls below
            // constants[13]. It is then removed.
            if(timer < 0)
            {
                startX = target.x;
                startY = target.y - target.height / Bird.constants[3];
                if(timer < Bird.constants[13])
                {
                    World.birds.removeElement(this);
                    return;
                }
            } else
            if(Trig.abs(target.x - startX) < Bird.constants[7] && Trig.abs(target.y - startY) < Bird.constants[7])
            {
                // Before the timer runs out, getting within constants[7] of the target on both
                // axes ends the chase early.
                World.birds.removeElement(this);
                return;
            }
        } else
        if(state == Bird.constants[3])
        {
            for(int i = Bird.constants[6]; i < xs.length; i++)
            {
                // The rise per frame is frameCounter modulo constants[4], so it cycles from 0 up
                // to constants[4]-1 and the flock climbs in uneven steps.
                ys[i] -= GameCanvas.frameCounter % Bird.constants[4];
                if(dirs[i] == Bird.constants[8])
                    xs[i] -= Bird.constants[2];
                else
                    xs[i] += Bird.constants[2];
                // A member reverses when it reaches constants[1] on either side of centerX, which
                // keeps it swaying inside that band.
                if(xs[i] <= centerX - Bird.constants[1] || xs[i] >= centerX + Bird.constants[1])
                    dirs[i] = -dirs[i];
                // One member with y below zero removes the whole flock object, not just that
                // member.
                if(ys[i] < 0)
                    World.birds.removeElement(this);
            }

            return;
        }
    }

    public final void render(ScaledGraphics g)
    {
        // Every flock member uses the same frame, picked once per frame from frameCounter.
        if(state != Bird.constants[2])
        {
            for(int i = Bird.constants[6]; i < xs.length; i++)
                if(GameCanvas.frameCounter % Bird.constants[4] > Bird.constants[3])
                    SpriteAtlas.drawFrame(g, Bird.constants[14], xs[i], ys[i], Bird.constants[6], Bird.constants[9]);
                else
                    SpriteAtlas.drawFrame(g, Bird.constants[15], xs[i], ys[i], Bird.constants[6], Bird.constants[9]);

            return;
        }
        // When frameCounter modulo constants[4] is above constants[3], frame constants[14] is
        // drawn, otherwise constants[15], so the two-frame flap repeats every constants[4] frames.
        if(GameCanvas.frameCounter % Bird.constants[4] > Bird.constants[3])
            SpriteAtlas.drawFrame(g, Bird.constants[14], startX, startY, Bird.constants[6], Bird.constants[9]);
        else
            SpriteAtlas.drawFrame(g, Bird.constants[15], startX, startY, Bird.constants[6], Bird.constants[9]);
    }

    /**
     * Registers the class with Static and then fills the constants table that the constructors,
     * update and render all index.
     */
    static 
    {
        Static.regClass(121);
        cinitclone();
    }

    /**
     * Rebuilds the table, for example after clears() has dropped it.
     */
    public static void cinitclone()
    {
        initConstants();
    }

    private static void initConstants()
    {
        Bird.constants = new int[16];
        Bird.constants[0] = (68 ^ 65) << "   ".length();
        Bird.constants[1] = (62 ^ 59) << (" ".length() << " ".length());
        Bird.constants[2] = " ".length();
        Bird.constants[3] = " ".length() << " ".length();
        Bird.constants[4] = (66 ^ 71);
        Bird.constants[5] = (19 ^ 88) << (" ".length() << " ".length());
        Bird.constants[6] = (" ".length() << (" ".length() << (" ".length() << " ".length()))) & ~(" ".length() << (" ".length() << (" ".length() << " ".length())));
        Bird.constants[7] = (195 ^ 198) << " ".length();
        Bird.constants[8] = -" ".length();
        Bird.constants[9] = "   ".length();
        Bird.constants[10] = (217 ^ 192) << (" ".length() << " ".length());
        Bird.constants[11] = (168 ^ 177) << " ".length();
        Bird.constants[12] = " ".length() << (" ".length() << " ".length());
        Bird.constants[13] = -(62 ^ 59);
        Bird.constants[14] = ((991 + 1218) - 1506) + 730;
        Bird.constants[15] = ((309 + 554) - 663) + 517 << " ".length();
    }

    /**
     * After this call, any constructor, update or render throws NullPointerException until
     * cinitclone runs again.
     */
    public static void clears()
    {
        Bird.constants = null;
    }

    /**
     * startX/startY are the single bird's current position, not its spawn point, since both
     * climbing and chasing move them.
     */
    private int startX;
    private int startY;
    /**
     * For a single bird this is the climb goal; for a flock it is the sway center.
     */
    private int centerX;
    private int centerY;
    /**
     * Single-bird phase: constants[2] means climbing, constants[3] means chasing.
     */
    private int mode;
    private int timer;
    private int state;
    /**
     * The object being chased; a null target makes update remove the bird.
     */
    private Game target;
    private int xs[];
    private int ys[];
    private int dirs[];
    private static int constants[];
}
