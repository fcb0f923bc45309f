/*
 * Homing objects that fly from a spawn point toward either a Player or a Callback and then report
 * arrival. Each spawn method builds an instance and appends it to Scene.objects. Every update
 * turns the angle toward the target by a bounded step and moves by a shifted sum of offset and
 * velocity. On arrival, or after a tick limit, it notifies the target and removes itself. All
 * instances share the static level, trail of Effect objects, sprite transform and spread counter,
 * so the latest spawn or update affects how every live instance is drawn. Every number comes from
 * the constants table filled by the static initializer, which must exist before any instance field
 * is initialised.
 */
import java.util.Vector;

public final class Projectile2 extends Scene
{
    /**
     * Current heading in FixedMath's angle units; update nudges it toward the target, and setAngle
     * also refreshes the velocity from it.
     */
    private int angle;
    /**
     * Per-update drift, speed times FixedMath.cos (sin for velocityY) shifted right by
     * constants[9]; only setAngle, the callback constructor and the player steering block rewrite
     * these.
     */
    private int velocityX;
    private int velocityY;
    /**
     * Starting speed, read at field-initialisation time, so constants must already be filled; the
     * player steering block raises it by constants[52] while it is below constants[51].
     */
    private short speed = (short)Projectile2.constants[40];
    private int x;
    private int y;
    /**
     * Counter toward the constants[48] timeout; a player instance advances it in both halves of
     * update.
     */
    private int ticks;
    private boolean enabled = Projectile2.constants[0] != 0;
    private int damage;
    private int extra;
    /**
     * Selects the target: the player constructor stores constants[0], the callback constructor
     * constants[2], and update compares it with 0 and with constants[2].
     */
    private int mode;
    private Player player;
    private Callback callback;
    /**
     * When set, the instance draws an animated icon chosen by iconType instead of the level-based
     * body and trail, and its launch angle comes from the shared spread counter.
     */
    private boolean showIcon;
    private int iconType;
    /**
     * Shared counter that fans out successive icon spawns; each takes spreadIndex times
     * constants[41] as its launch angle.
     */
    private static int spreadIndex;
    /**
     * Set only by spawnToPlayer and read by update and draw of every instance, so the latest
     * player spawn decides the trail effect kind and body sprite for all live instances.
     */
    private static int level;
    /**
     * One list of Effect objects for all instances: each update appends one effect and ages the
     * whole list, and each non-icon draw renders it.
     */
    private static Vector trail;
    /**
     * Written by the last instance to finish a steering step and used by every body draw.
     */
    private static int transform;
    /**
     * Row of the directional sprite sheet; multiplied by constants[19], it gives the source y of
     * the top-tier body.
     */
    private int frameRow = Projectile2.constants[0];
    private int directionIndex;
    /**
     * Lookup tables indexed by the direction found from angleBounds: frameRows gives the sprite
     * row and transforms gives the draw transform.
     */
    private static byte[] frameRows;
    private static int[] transforms;
    /**
     * Neighbouring entries bound heading ranges; direction i covers angleBounds[i] to
     * angleBounds[i+1], both inclusive, so a table of length L yields at most L-1 ranges.
     */
    private static int[] angleBounds;
    private static int[] constants;

    static 
    {
        // Registers the class id with Static and then fills every table; instance field
        // initialisers read constants, so this must happen before the first constructor.
        Static.regClass(36);
        cinitclone();
    }
    
    public static void cinitclone()
    {
        Projectile2.initConstants();
        // cinitclone rebuilds the trail, the spread counter, the transform and all tables, so
        // calling it again after clears restores a usable state.
        Projectile2.trail = new Vector();
        Projectile2.spreadIndex = Projectile2.constants[2];
        Projectile2.transform = Projectile2.constants[0];
        // Per-direction sprite rows; entries not assigned below stay 0, because Java zero-fills
        // new arrays.
        final byte[] array = new byte[Projectile2.constants[1]];
        array[Projectile2.constants[2]] = (byte)Projectile2.constants[2];
        array[Projectile2.constants[3]] = (byte)Projectile2.constants[3];
        array[Projectile2.constants[4]] = (byte)Projectile2.constants[2];
        array[Projectile2.constants[5]] = (byte)Projectile2.constants[2];
        array[Projectile2.constants[6]] = (byte)Projectile2.constants[3];
        array[Projectile2.constants[7]] = (byte)Projectile2.constants[2];
        array[Projectile2.constants[8]] = (byte)Projectile2.constants[2];
        array[Projectile2.constants[9]] = (byte)Projectile2.constants[3];
        array[Projectile2.constants[10]] = (byte)Projectile2.constants[2];
        array[Projectile2.constants[11]] = (byte)Projectile2.constants[2];
        array[Projectile2.constants[12]] = (byte)Projectile2.constants[3];
        array[Projectile2.constants[13]] = (byte)Projectile2.constants[2];
        array[Projectile2.constants[14]] = (byte)Projectile2.constants[2];
        array[Projectile2.constants[15]] = (byte)Projectile2.constants[3];
        array[Projectile2.constants[16]] = (byte)Projectile2.constants[2];
        array[Projectile2.constants[17]] = (byte)Projectile2.constants[2];
        array[Projectile2.constants[18]] = (byte)Projectile2.constants[3];
        array[Projectile2.constants[19]] = (byte)Projectile2.constants[2];
        Projectile2.frameRows = array;
        // Per-direction transforms; the length constants[20] is the same bound that update uses to
        // reset large direction indices.
        final int[] array2 = new int[Projectile2.constants[20]];
        array2[Projectile2.constants[4]] = Projectile2.constants[7];
        array2[Projectile2.constants[21]] = Projectile2.constants[6];
        array2[Projectile2.constants[5]] = Projectile2.constants[6];
        array2[Projectile2.constants[6]] = Projectile2.constants[6];
        array2[Projectile2.constants[7]] = Projectile2.constants[3];
        array2[Projectile2.constants[22]] = Projectile2.constants[3];
        array2[Projectile2.constants[8]] = Projectile2.constants[4];
        array2[Projectile2.constants[9]] = Projectile2.constants[4];
        array2[Projectile2.constants[10]] = Projectile2.constants[21];
        array2[Projectile2.constants[23]] = Projectile2.constants[5];
        array2[Projectile2.constants[11]] = Projectile2.constants[5];
        array2[Projectile2.constants[12]] = Projectile2.constants[5];
        array2[Projectile2.constants[13]] = Projectile2.constants[2];
        Projectile2.transforms = array2;
        final int[] array3 = new int[Projectile2.constants[15]];
        array3[Projectile2.constants[2]] = Projectile2.constants[13];
        array3[Projectile2.constants[3]] = Projectile2.constants[24];
        array3[Projectile2.constants[4]] = Projectile2.constants[25];
        array3[Projectile2.constants[21]] = Projectile2.constants[26];
        array3[Projectile2.constants[5]] = Projectile2.constants[27];
        array3[Projectile2.constants[6]] = Projectile2.constants[28];
        array3[Projectile2.constants[7]] = Projectile2.constants[29];
        array3[Projectile2.constants[22]] = Projectile2.constants[30];
        array3[Projectile2.constants[8]] = Projectile2.constants[31];
        array3[Projectile2.constants[9]] = Projectile2.constants[32];
        array3[Projectile2.constants[10]] = Projectile2.constants[33];
        array3[Projectile2.constants[23]] = Projectile2.constants[34];
        array3[Projectile2.constants[11]] = Projectile2.constants[35];
        array3[Projectile2.constants[12]] = Projectile2.constants[36];
        array3[Projectile2.constants[13]] = Projectile2.constants[37];
        array3[Projectile2.constants[20]] = Projectile2.constants[38];
        array3[Projectile2.constants[14]] = Projectile2.constants[39];
        Projectile2.angleBounds = array3;
    }
    
    /**
     * Velocity is derived from the current speed, so speed must be set before calling. The product
     * speed*cos is taken before the right shift by constants[9], so the fraction is dropped only
     * once.
     */
    private void setAngle(final int angle) {
        this.angle = angle;
        this.velocityX = this.speed * FixedMath.cos(angle) >> Projectile2.constants[9];
        this.velocityY = this.speed * FixedMath.sin(angle) >> Projectile2.constants[9];
    }
    
    /**
     * Writes the shared level before creating the instance, so the new value changes the trail and
     * body tier of every live instance from its next update or draw.
     */
    public static void spawnToPlayer(final int x, final int y, final boolean showIcon, final short level, final int iconType, final int damage, final int extra, final Player player) {
        Projectile2.level = level;
        Scene.objects.addElement(new Projectile2(x, y, showIcon, level, iconType, damage, extra, player));
    }
    
    /**
     * Leaves level untouched, so a callback instance's trail and body follow whatever level the
     * last player spawn set.
     */
    public static void spawnToCallback(final int x, final int y, final Callback callback) {
        Scene.objects.addElement(new Projectile2(x, y, callback));
    }
    
    /**
     * player must be non-null: its x picks the launch side when showIcon is false, and update
     * dereferences it every frame.
     */
    private Projectile2(final int x, final int y, final boolean showIcon, final short level, final int iconType, final int damage, final int extra, final Player player) {
        this.mode = Projectile2.constants[0];
        this.x = x;
        this.y = y;
        this.showIcon = showIcon;
        this.iconType = iconType;
        this.damage = damage;
        this.extra = extra;
        this.player = player;
        if (showIcon) {
            // The shared counter then steps by constants[2] and wraps back to constants[2] once it
            // passes constants[4], so consecutive icon spawns repeat the same fan of angles.
            this.setAngle(this.spreadIndex * Projectile2.constants[41]);
            this.spreadIndex += Projectile2.constants[2];
            if (this.spreadIndex > Projectile2.constants[4]) {
                this.spreadIndex = Projectile2.constants[2];
            }
        }
        else if (x > player.x) {
            this.setAngle(Projectile2.constants[42]);
        }
        else {
            this.setAngle(Projectile2.constants[43]);
        }
    }
    
    private Projectile2(final int x, final int y, final Callback callback) {
        this.mode = Projectile2.constants[2];
        this.x = x;
        this.y = y;
        this.callback = callback;
        // callback must be non-null; its xPos picks a side-based angle here.
        if (x > callback.xPos) {
            this.setAngle(Projectile2.constants[42]);
        }
        else {
            this.setAngle(Projectile2.constants[43]);
        }
        // Speed is reset and the angle replaced with constants[44], so the velocity this instance
        // keeps comes from constants[44] whichever side branch ran above.
        this.speed = (short)Projectile2.constants[40];
        this.angle = Projectile2.constants[44];
        this.velocityX = this.speed * FixedMath.cos(this.angle) >> Projectile2.constants[9];
        this.velocityY = this.speed * FixedMath.sin(this.angle) >> Projectile2.constants[9];
    }
    
    @Override
    public final void update() {
        // Tiers are tested from the highest threshold down; a level at or below 0 adds no effect.
        if (Projectile2.level > Projectile2.constants[45]) {
            Projectile2.trail.addElement(new Effect(this.x, this.y, Projectile2.constants[3]));
        }
        else if (Projectile2.level > Projectile2.constants[46] && Projectile2.level <= Projectile2.constants[45]) {
            Projectile2.trail.addElement(new Effect(this.x, this.y, Projectile2.constants[5]));
        }
        else if (Projectile2.level > Projectile2.constants[47] && Projectile2.level <= Projectile2.constants[46]) {
            Projectile2.trail.addElement(new Effect(this.x, this.y, Projectile2.constants[21]));
        }
        else if (Projectile2.level > 0 && Projectile2.level <= Projectile2.constants[47]) {
            Projectile2.trail.addElement(new Effect(this.x, this.y, Projectile2.constants[4]));
        }
        // Runs for any instance with a player, before the mode-specific step, so a player instance
        // can be steered and moved twice in one update.
        if (this.player != null) {
            final int dx = this.player.x - this.x;
            // The aim point is the player's y minus height shifted right by constants[2].
            final int dy = this.player.y - (this.player.height >> Projectile2.constants[2]) - this.y;
            this.ticks += Projectile2.constants[2];
            // Steers only while the target lies outside the constants[20] box on at least one axis
            // and the timeout has not passed; inside the box, the arrival test below takes over.
            if ((FixedMath.abs(dx) >= Projectile2.constants[20] || FixedMath.abs(dy) >= Projectile2.constants[20]) && this.ticks <= Projectile2.constants[48]) {
                final int target = FixedMath.atan2(dx, dy);
                // Turns only when the target is within constants[41] of the current angle or its
                // squared distance exceeds constants[49]. Comparing squares avoids a square root.
                // A near target at a wide angle keeps the current heading.
                if (Math.abs(target - this.angle) < Projectile2.constants[41] || dx * dx + dy * dy > Projectile2.constants[49]) {
                    // Snaps onto the target when the gap is under one step constants[13];
                    // otherwise it turns by constants[13]. The first test picks the positive
                    // direction for small positive gaps, and the second catches gaps that wrap
                    // around. The result passes through FixedMath.normalizeAngle.
                    if (Math.abs(target - this.angle) < Projectile2.constants[13]) {
                        this.angle = target;
                    }
                    else if ((target - this.angle >= 0 && target - this.angle < Projectile2.constants[44]) || target - this.angle < Projectile2.constants[50]) {
                        this.angle = FixedMath.normalizeAngle(this.angle + Projectile2.constants[13]);
                    }
                    else {
                        this.angle = FixedMath.normalizeAngle(this.angle - Projectile2.constants[13]);
                    }
                }
                // Adds constants[52] per update while below constants[51], so the final speed can
                // pass constants[51] by less than one step.
                if (this.speed < Projectile2.constants[51]) {
                    this.speed += Projectile2.constants[52];
                }
                this.velocityX = this.speed * FixedMath.cos(this.angle) >> Projectile2.constants[9];
                this.velocityY = this.speed * FixedMath.sin(this.angle) >> Projectile2.constants[9];
                // The step is (offset + velocity) >> constants[9] because + binds tighter than >>.
                // Including the offset makes the step shrink as the gap closes. The arithmetic
                // shift rounds negative sums down, e.g. -3 >> 1 is -2.
                final int n = dx + this.velocityX >> Projectile2.constants[9];
                this.x += n;
                final int n2 = dy + this.velocityY >> Projectile2.constants[9];
                this.y += n2;
                // Heading of the step actually taken, with y negated, so the sprite direction
                // follows real motion rather than the target angle.
                final int heading = FixedMath.atan2(n, -n2);
                // pick the sprite direction whose angle range contains the heading
                int direction = Projectile2.constants[0];
                // Takes the first range that contains the heading; indices from constants[20] up,
                // and headings in no range, fall back to constants[0].
                for (int i = 0; i < Projectile2.angleBounds.length - Projectile2.constants[2]; ++i) {
                    if (heading >= Projectile2.angleBounds[i] && heading <= Projectile2.angleBounds[i + Projectile2.constants[2]]) {
                        direction = ((i >= Projectile2.constants[20]) ? Projectile2.constants[0] : i);
                        break;
                    }
                }
                this.directionIndex = direction;
                this.frameRow = Projectile2.frameRows[this.directionIndex];
                // Writes the shared transform, so the last instance to steer sets the orientation
                // every instance draws with.
                Projectile2.transform = Projectile2.transforms[this.directionIndex];
            }
        }
        // Both start from constants[0] and keep that value when mode matches neither branch.
        int dx = Projectile2.constants[0];
        int dy = Projectile2.constants[0];
        if (this.mode == 0) {
            // The target point is player.y minus the fixed constants[9], unlike the height-based
            // aim point above.
            dx = this.player.x - this.x;
            dy = this.player.y - Projectile2.constants[9] - this.y;
            ++this.ticks;
            // While the player's state equals constants[5] or constants[12], the instance is also
            // pulled by 1/constants[3] of the remaining gap. Integer division truncates toward
            // zero, so a gap smaller than the divisor gives no pull.
            if (this.player.state == Projectile2.constants[5] || this.player.state == Projectile2.constants[12]) {
                this.x += (this.player.x - this.x) / Projectile2.constants[3];
                this.y += (this.player.y - this.y) / Projectile2.constants[3];
            }
            // Arrival inside the constants[20] box on both axes, or timeout, passes damage, extra,
            // showIcon and iconType to the player and removes the instance. Returning skips the
            // shared trail aging for this call.
            if ((FixedMath.abs(dx) < Projectile2.constants[20] && FixedMath.abs(dy) < Projectile2.constants[20]) || this.ticks > Projectile2.constants[48]) {
                this.player.onProjectileHit(this.damage, this.extra, this.showIcon, this.iconType);
                Scene.objects.removeElement(this);
                return;
            }
        }
        else if (this.mode == Projectile2.constants[2]) {
            // Mirrors the player branch; on arrival or timeout it only sets callback.enabled from
            // constants[2] != 0.
            dx = this.callback.xPos - this.x;
            dy = this.callback.yPos - Projectile2.constants[9] - this.y;
            ++this.ticks;
            if ((FixedMath.abs(dx) < Projectile2.constants[20] && FixedMath.abs(dy) < Projectile2.constants[20]) || this.ticks > Projectile2.constants[48]) {
                this.callback.enabled = (Projectile2.constants[2] != 0);
                Scene.objects.removeElement(this);
                return;
            }
        }
        // Same turn rule as the first block, but velocity is not recomputed here. A player
        // instance picks up the new angle at the next steering recompute; a callback instance
        // keeps the velocity set in its constructor.
        final int target = FixedMath.atan2(dx, dy);
        if (Math.abs(target - this.angle) < Projectile2.constants[41] || dx * dx + dy * dy > Projectile2.constants[49]) {
            if (Math.abs(target - this.angle) < Projectile2.constants[13]) {
                this.angle = target;
            }
            else if ((target - this.angle >= 0 && target - this.angle < Projectile2.constants[44]) || target - this.angle < Projectile2.constants[50]) {
                this.angle = FixedMath.normalizeAngle(this.angle + Projectile2.constants[13]);
            }
            else {
                this.angle = FixedMath.normalizeAngle(this.angle - Projectile2.constants[13]);
            }
        }
        // Second movement with the same shifted sum, now toward the mode-specific target point.
        final int n3 = dx + this.velocityX >> Projectile2.constants[9];
        this.x += n3;
        final int n4 = dy + this.velocityY >> Projectile2.constants[9];
        this.y += n4;
        // Ages every shared effect and drops those older than constants[4]; since every instance
        // runs this, the trail advances once per update call of any instance.
        for (int j = 0; j < Projectile2.trail.size(); ++j) {
            final Effect effect;
            (effect = (Effect)Projectile2.trail.elementAt(j)).update();
            if (effect.age > Projectile2.constants[4]) {
                Projectile2.trail.removeElementAt(j);
            }
        }
    }
    
    @Override
    public final void draw(final ScaledGraphics scaledGraphics) {
        if (!this.showIcon) {
            // Only the top tier selects a constants[71] by constants[19] cell at row frameRow,
            // showing the steered direction. Lower tiers cut a fixed square from the image origin.
            // All tiers apply the shared transform, and a level at or below 0 draws only the
            // trail.
            if (Projectile2.level > Projectile2.constants[45]) {
                scaledGraphics.drawRegionScaled(Images.projectile, Projectile2.constants[0], this.frameRow * Projectile2.constants[19], Projectile2.constants[71], Projectile2.constants[19], Projectile2.transform, this.x, this.y, Projectile2.constants[0]);
            }
            else if (Projectile2.level > Projectile2.constants[46] && Projectile2.level <= Projectile2.constants[45]) {
                scaledGraphics.drawRegionScaled(Images.projectile, Projectile2.constants[0], Projectile2.constants[0], Projectile2.constants[12], Projectile2.constants[12], Projectile2.transform, this.x, this.y, Projectile2.constants[0]);
            }
            else if (Projectile2.level > Projectile2.constants[47] && Projectile2.level <= Projectile2.constants[46]) {
                scaledGraphics.drawRegionScaled(Images.projectile, Projectile2.constants[0], Projectile2.constants[0], Projectile2.constants[22], Projectile2.constants[22], Projectile2.transform, this.x, this.y, Projectile2.constants[0]);
            }
            else if (Projectile2.level > 0 && Projectile2.level <= Projectile2.constants[47]) {
                scaledGraphics.drawRegionScaled(Images.projectile, Projectile2.constants[0], Projectile2.constants[0], Projectile2.constants[22], Projectile2.constants[22], Projectile2.transform, this.x, this.y, Projectile2.constants[0]);
            }
            // Every non-icon instance draws the whole shared trail, so with several live instances
            // each effect is drawn once per instance; null entries are skipped.
            for (int i = Projectile2.constants[0]; i < Projectile2.trail.size(); ++i) {
                final Effect effect;
                if ((effect = (Effect)Projectile2.trail.elementAt(i)) != null) {
                    effect.draw(scaledGraphics);
                }
            }
        }
        else {
            // Each icon type takes frameCounter modulo its own period and switches frames at
            // thresholds among constants[21], constants[22], constants[23] and constants[20]; each
            // draw returns at once so that only one frame is drawn.
            final int n = MainGameCanvas.frameCounter % Projectile2.constants[7];
            // This type alternates two frames: below constants[21] it draws one, otherwise the
            // other.
            if (this.iconType == Projectile2.constants[53]) {
                if (n < Projectile2.constants[21]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[54], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                Sprites.drawFrame(scaledGraphics, Projectile2.constants[55], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
            }
            else if (this.iconType == Projectile2.constants[56]) {
                // Four thresholds split the cycle; a position at or past constants[20] draws
                // nothing on that call.
                final int n2 = MainGameCanvas.frameCounter % Projectile2.constants[57];
                if (n2 < Projectile2.constants[21]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[58], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n2 < Projectile2.constants[22]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[59], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n2 < Projectile2.constants[23]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[58], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n2 < Projectile2.constants[20]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[60], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                }
            }
            else if (this.iconType == Projectile2.constants[61]) {
                // Same four-way split over a constants[14] period, with its own frame ids.
                final int n3 = MainGameCanvas.frameCounter % Projectile2.constants[14];
                if (n3 < Projectile2.constants[21]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[62], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n3 < Projectile2.constants[22]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[63], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n3 < Projectile2.constants[23]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[64], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n3 < Projectile2.constants[20]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[65], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                }
            }
            else if (this.iconType == Projectile2.constants[66]) {
                // Shares its second and fourth frames with the constants[56] type.
                final int n4 = MainGameCanvas.frameCounter % Projectile2.constants[57];
                if (n4 < Projectile2.constants[21]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[67], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n4 < Projectile2.constants[22]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[59], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n4 < Projectile2.constants[23]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[68], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n4 < Projectile2.constants[20]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[60], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                }
            }
            else if (this.iconType == Projectile2.constants[69] || this.iconType == Projectile2.constants[70]) {
                final int n5 = MainGameCanvas.frameCounter % Projectile2.constants[57];
                if (n5 < Projectile2.constants[21]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[67], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n5 < Projectile2.constants[22]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[59], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n5 < Projectile2.constants[23]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[68], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                    return;
                }
                if (n5 < Projectile2.constants[20]) {
                    Sprites.drawFrame(scaledGraphics, Projectile2.constants[60], this.x, this.y, Projectile2.constants[0], Projectile2.constants[4]);
                }
            }
        }
    }
    
    /**
     * Builds the 72-entry table that every index elsewhere (0 to 71) reads and publishes it only
     * after all entries are set.
     */
    private static void initConstants() {
        final int[] array = new int[72];
        array[0] = (0x50 ^ 0x73) << " ".length() & ~((0x25 ^ 6) << " ".length());
        array[1] = 0x3c ^ 0x25;
        array[2] = " ".length();
        array[3] = " ".length() << " ".length();
        array[4] = "   ".length();
        array[5] = 0x25 ^ 0x20;
        array[6] = "   ".length() << " ".length();
        array[7] = 0x23 ^ 0x24;
        array[8] = 0x6e ^ 0x67;
        array[9] = (0x34 ^ 0x31) << " ".length();
        array[10] = 0 ^ 0xb;
        array[11] = 0x9e ^ 0x93;
        array[12] = (0x2e ^ 0x29) << " ".length();
        array[13] = 0x4b ^ 0x44;
        array[14] = 0x3d ^ 0x2c;
        array[15] = (0x2e ^ 0x27) << " ".length();
        array[16] = 0x5d ^ 0x4e;
        array[17] = 0x7b ^ 0x6e;
        array[18] = (0x28 ^ 0x23) << " ".length();
        array[19] = 0x5e ^ 0x49;
        array[20] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        array[21] = " ".length() << (" ".length() << " ".length());
        array[22] = " ".length() << "   ".length();
        array[23] = "   ".length() << (" ".length() << " ".length());
        array[24] = 0xac ^ 0x89;
        array[25] = (0x5f ^ 0x52) << (" ".length() << " ".length());
        array[26] = 0x75 ^ 0x3e;
        array[27] = 0x67 ^ 0xe;
        array[28] = 35 + 68 - 82 + 106;
        array[29] = (0x73 ^ 0x34) << " ".length();
        array[30] = 144 + 95 - 126 + 52;
        array[31] = 154 + 188 - 230 + 83;
        array[32] = 83 + 214 - 178 + 98;
        array[33] = (0x98 ^ 0x85) << "   ".length();
        array[34] = 21 + 53 - -147 + 34;
        array[35] = 158 + 180 - 322 + 269;
        array[36] = 66 + 250 - 261 + 252;
        array[37] = 116 + 68 - 90 + 67 << " ".length();
        array[38] = 175 + 253 - 334 + 251;
        array[39] = 39 + 31 - 19 + 134 << " ".length();
        array[40] = " ".length() << (" ".length() << "   ".length());
        array[41] = (0xea ^ 0xc7) << " ".length();
        array[42] = (0x14 ^ 0x1b) << (" ".length() << (" ".length() << " ".length()));
        array[43] = (0x51 ^ 0x1a) << (" ".length() << " ".length());
        array[44] = (0xab ^ 0x86) << (" ".length() << " ".length());
        array[45] = (2 ^ 0x1b) << (" ".length() << " ".length());
        array[46] = (0x5c ^ 0x45) << " ".length();
        array[47] = (0xcb ^ 0xc4) << " ".length();
        array[48] = (0xaf ^ 0xa0) << (" ".length() << " ".length());
        array[49] = " ".length() << ("   ".length() << (" ".length() << " ".length()));
        array[50] = -(110 + 74 - 98 + 94);
        array[51] = " ".length() << (0x2c ^ 0x21);
        array[52] = " ".length() << ((0x81 ^ 0x84) << " ".length());
        array[53] = (0xaa ^ 0x93) << " ".length();
        array[54] = 510 + 892 - 574 + 471;
        array[55] = 449 + 218 - 553 + 1193;
        array[56] = 0x14 ^ 0x67;
        array[57] = (0xbf ^ 0xba) << (" ".length() << " ".length());
        array[58] = 1326 + 1203 - 2029 + 879;
        array[59] = 180 + 163 - 195 + 197 << (" ".length() << " ".length());
        array[60] = 69 + 663 - 635 + 594 << " ".length();
        array[61] = (0x29 ^ 0x34) << (" ".length() << " ".length());
        array[62] = 968 + 767 - 1188 + 852;
        array[63] = 124 + 158 - 213 + 106 << "   ".length();
        array[64] = 637 + 58 - -92 + 614;
        array[65] = 350 + 62 - 312 + 601 << " ".length();
        array[66] = 91 + 133 - 143 + 58;
        array[67] = 77 + 292 - -760 + 330;
        array[68] = 1458 + 404 - 752 + 351;
        array[69] = (0x56 ^ 0x5f) << (" ".length() << (" ".length() << " ".length()));
        array[70] = 151 + 136 - 211 + 87;
        array[71] = 0xdb ^ 0xc4;
        Projectile2.constants = array;
    }
    
    /**
     * Drops the shared tables and trail and resets level and transform, but keeps spreadIndex.
     * Until cinitclone runs again, constructing, updating or drawing an instance would fail on the
     * null tables.
     */
    public static void clears() {
        Projectile2.level = 0;
        Projectile2.trail = null;
        Projectile2.transform = 0;
        Projectile2.frameRows = null;
        Projectile2.transforms = null;
        Projectile2.angleBounds = null;
        Projectile2.constants = null;
    }
}
