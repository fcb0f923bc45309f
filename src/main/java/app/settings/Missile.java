/*
 * Moves and draws homing projectiles that live in Screen.primary. fire builds one that chases a
 * Game and calls applyHit on it; fireAt builds one that flies to a ModelHeader point and sets that
 * point's enabled flag on arrival. Each update drops a trail Effect chosen by the shared static
 * level, steers the heading toward the goal in bounded turns and steps the position. It removes
 * the missile once it is inside a 16-unit box around the goal or too old. draw picks a sprite by
 * level, or an animated atlas frame by kind for effect missiles; cinitclone builds the static
 * tables and the shared trail, and clears frees them.
 */
package app.settings;

import java.util.Vector;

public final class Missile extends Screen {
    /**
     * Direction in Trig's angle units; velX and velY must be recomputed from it and speed whenever
     * either changes, as setHeading and update do.
     */
    private int heading;
    private int velX;
    private int velY;
    /**
     * Starts at constants[40], which is 1 << 8 = 256; update raises a targeted missile's speed by
     * constants[52] per step while it is below constants[51].
     */
    private short speed = (short) constants[40];
    private int posX;
    private int posY;
    /**
     * Counts updates; once it passes constants[48] the missile finishes at its goal whatever the
     * distance.
     */
    private int age;
    private boolean expired = 0 != constants[0];
    private int power;
    private int radius;
    /**
     * 0 means the missile chases target; constants[2] (1) means it flies to targetPoint. Any other
     * value leaves dx and dy at zero in update.
     */
    private int mode;
    private Game target;
    private ModelHeader targetPoint;
    private boolean isEffect;
    private int kind;
    /**
     * Per-instance counter starting at 1; the first constructor uses it to set the heading of
     * effect missiles.
     */
    private int effectCount = constants[2];
    private int frame = constants[0];
    private int frameIndex;
    /**
     * Shared by all missiles: each fire call overwrites it. update and draw pick trail effects and
     * sprites from it in bands bounded by constants[45], [46] and [47], and a level of 0 or below
     * gets neither.
     */
    private static int level;
    /**
     * One Vector of Effects for every missile, so each live missile's update advances the whole
     * trail and each draw renders all of it.
     */
    private static Vector trail;
    /**
     * Static, so the last missile to pick a direction sets the value that every missile passes to
     * drawRegion.
     */
    private static int spriteIndex;
    private static byte[] frameMap;
    private static int[] frameDelay;
    private static int[] angleLimits;
    /**
     * Filled by initConstants at class load and nulled by clears; nearly every branch in this
     * class reads it by index.
     */
    private static int[] constants;

    private void setHeading(final int angle) {
        this.heading = angle;
        // Multiplies speed by the Trig value and shifts right by constants[9] bits; both velocity
        // parts are replaced, not added to.
        this.velX = (this.speed * Trig.cos(angle)) >> constants[9];
        this.velY = (this.speed * Trig.sin(angle)) >> constants[9];
    }

    public static void fire(final int posX, final int posY, final boolean isEffect, final short levelValue, final int kind,
            final int power, final int radius, final Game target) {
        level = levelValue;
        // level is written before the missile is added, so the new value applies at once to every
        // missile already in flight.
        Screen.primary.addElement(new Missile(posX, posY, isEffect, levelValue, kind, power, radius, target));
    }

    public static void fireAt(final int posX, final int posY, final ModelHeader targetPoint) {
        Screen.primary.addElement(new Missile(posX, posY, targetPoint));
    }

    private Missile(final int posX, final int posY, final boolean isEffect, final short extra, final int kind, final int power,
            final int radius, final Game target) {
        this.mode = constants[0];
        this.posX = posX;
        this.posY = posY;
        this.isEffect = isEffect;
        this.kind = kind;
        this.power = power;
        this.radius = radius;
        this.target = target;
        if (isEffect) {
            // The heading is effectCount times constants[41]; the counter then advances by one and
            // wraps back to 1 after passing 3.
            this.setHeading(this.effectCount * constants[41]);
            this.effectCount += constants[2];
            if (this.effectCount > constants[4]) {
                this.effectCount = constants[2];
            }
        }
        else if (posX > target.posX) {
            this.setHeading(constants[42]);
        }
        else {
            this.setHeading(constants[43]);
        }
    }

    private Missile(final int posX, final int posY, final ModelHeader targetPoint) {
        // fireAt missiles use mode 1 and never set target, so update skips the homing block for
        // them.
        this.mode = constants[2];
        this.posX = posX;
        this.posY = posY;
        this.targetPoint = targetPoint;
        if (posX > targetPoint.major) {
            this.setHeading(constants[42]);
        }
        else {
            this.setHeading(constants[43]);
        }
        // Speed and heading are then set outright: the final heading is constants[44] on either
        // side. Velocity is recomputed from it so the three stay consistent.
        this.speed = (short) constants[40];
        this.heading = constants[44];
        this.velX = (this.speed * Trig.cos(this.heading)) >> constants[9];
        this.velY = (this.speed * Trig.sin(this.heading)) >> constants[9];
    }

    @Override
    public final void update() {
        // A trail Effect is added at the current position before moving, with a type argument
        // chosen by level band; the bands are tested from the highest down.
        if (level > constants[45]) {
            final Effect effect = new Effect(this.posX, this.posY, constants[3]);
            Missile.trail.addElement(effect);
        }
        else if (level > constants[46] && level <= constants[45]) {
            final Effect effect = new Effect(this.posX, this.posY, constants[5]);
            Missile.trail.addElement(effect);
        }
        else if (level > constants[47] && level <= constants[46]) {
            final Effect effect = new Effect(this.posX, this.posY, constants[21]);
            Missile.trail.addElement(effect);
        }
        else if (level > 0 && level <= constants[47]) {
            final Effect effect = new Effect(this.posX, this.posY, constants[4]);
            Missile.trail.addElement(effect);
        }
        // Only missiles made by fire have a target, so this homing block runs for them alone; it
        // aims above the target by half its heightOffset.
        if (this.target != null) {
            final int dx = this.target.posX - this.posX;
            final int dy = this.target.posY - (this.target.heightOffset >> constants[2]) - this.posY;
            ++this.age;
            // Steering stops inside a 16-unit box around the aim point on both axes, or once age
            // exceeds constants[48]; for example dx 15, dy -10 skips the block.
            if ((Trig.abs(dx) >= constants[20] || Trig.abs(dy) >= constants[20])
                    && this.age <= constants[48]) {
                final int newHeading = Trig.atan2(dx, dy);
                // The turn runs only if the new direction is within constants[41] of the heading
                // or the squared distance exceeds 4096. dx 40, dy 50 gives 1600 + 2500 = 4100, so
                // it steers even for a wide angle. Differences under constants[13] are taken at
                // once; larger ones turn by constants[13] per update, on a side chosen by the sign
                // and wrap of the difference, and normalizeAngle keeps the result in range.
                if (Math.abs(newHeading - this.heading) < constants[41]
                        || dx * dx + dy * dy > constants[49]) {
                    if (Math.abs(newHeading - this.heading) < constants[13]) {
                        this.heading = newHeading;
                    }
                    else if ((newHeading - this.heading < 0 || newHeading - this.heading >= constants[44])
                            && newHeading - this.heading >= constants[50]) {
                        this.heading = Trig.normalizeAngle(this.heading - constants[13]);
                    }
                    else {
                        this.heading = Trig.normalizeAngle(this.heading + constants[13]);
                    }
                }
                if (this.speed < constants[51]) {
                    this.speed += (short) constants[52];
                }
                this.velX = (this.speed * Trig.cos(this.heading)) >> constants[9];
                this.velY = (this.speed * Trig.sin(this.heading)) >> constants[9];
                // Each step adds the remaining distance and the velocity before the shift, so the
                // missile closes a fixed fraction of the gap plus its own motion; velocity is
                // rebuilt just before so it follows the new heading and speed.
                final int stepX = (dx + this.velX) >> constants[9];
                this.posX += stepX;
                final int stepY = (dy + this.velY) >> constants[9];
                this.posY += stepY;
                // Pick the sprite frame whose angle range contains the direction of travel
                final int stepAngle = Trig.atan2(stepX, -stepY);
                int newFrameIndex;
                int i;
                // The first range with angleLimits[i] <= angle <= angleLimits[i+1] wins. If none
                // matches, or i reaches 16, index 0 is used, which keeps the lookup inside the
                // 16-entry frameDelay table.
                for (newFrameIndex = constants[0], i = constants[0]; i < Missile.angleLimits.length
                        - constants[2]; ++i) {
                    if (stepAngle >= Missile.angleLimits[i]
                            && stepAngle <= Missile.angleLimits[i + constants[2]]) {
                        newFrameIndex = ((i < constants[20]) ? i : constants[0]);
                        break;
                    }
                }
                this.frameIndex = newFrameIndex;
                // frame selects the sprite-sheet row that draw reads, and frameDelay gives the
                // value draw passes to drawRegion for every missile.
                this.frame = Missile.frameMap[this.frameIndex];
                Missile.spriteIndex = Missile.frameDelay[this.frameIndex];
            }
        }
        // dx and dy stay zero for modes other than 0 and 1, so such a missile still steers and
        // moves only by its shifted velocity.
        int dx = constants[0];
        int dy = constants[0];
        if (this.mode != 0) {
            if (this.mode == constants[2]) {
                dx = this.targetPoint.major - this.posX;
                dy = this.targetPoint.minor - constants[9] - this.posY;
                ++this.age;
                if ((Trig.abs(dx) < constants[20] && Trig.abs(dy) < constants[20])
                        || this.age > constants[48]) {
                    // Arrival or timeout sets targetPoint.enabled to true; the missile then
                    // removes itself and returns so nothing below touches it.
                    this.targetPoint.enabled = (constants[2] != 0);
                    Screen.primary.removeElement(this);
                    return;
                }
            }
        }
        else {
            dx = this.target.posX - this.posX;
            dy = this.target.posY - constants[9] - this.posY;
            // A targeted missile also raised age in the homing block, so its age grows by two per
            // update and reaches constants[48] in about half as many updates.
            ++this.age;
            // When the target's state is constants[5] or constants[12], the missile also jumps
            // half the remaining gap (integer division by 2) before the hit test.
            if (this.target.state == constants[5]
                    || this.target.state == constants[12]) {
                this.posX += (this.target.posX - this.posX) / constants[3];
                this.posY += (this.target.posY - this.posY) / constants[3];
            }
            if ((Trig.abs(dx) < constants[20] && Trig.abs(dy) < constants[20])
                    || this.age > constants[48]) {
                // applyHit is called on timeout too, so a missile that never reaches its target
                // still delivers its power and radius once before removal.
                this.target.applyHit(this.power, this.radius, this.isEffect, this.kind);
                Screen.primary.removeElement(this);
                return;
            }
        }
        // The same bounded turn as above, now for every mode; a targeted missile can thus turn
        // twice in one update.
        final int newHeading = Trig.atan2(dx, dy);
        if (Math.abs(newHeading - this.heading) < constants[41]
                || dx * dx + dy * dy > constants[49]) {
            if (Math.abs(newHeading - this.heading) < constants[13]) {
                this.heading = newHeading;
            }
            else if ((newHeading - this.heading < 0 || newHeading - this.heading >= constants[44])
                    && newHeading - this.heading >= constants[50]) {
                this.heading = Trig.normalizeAngle(this.heading - constants[13]);
            }
            else {
                this.heading = Trig.normalizeAngle(this.heading + constants[13]);
            }
        }
        // velX and velY are not rebuilt here, so this step uses the velocity from the last time it
        // was computed.
        final int stepX = (dx + this.velX) >> constants[9];
        this.posX += stepX;
        final int stepY = (dy + this.velY) >> constants[9];
        this.posY += stepY;
        // Every trail Effect is advanced, and any whose life exceeds 3 is removed from the shared
        // trail.
        for (int i = constants[0]; i < Missile.trail.size(); ++i) {
            final Effect effect2 = (Effect) Missile.trail.elementAt(i);
            effect2.update();
            if (effect2.life > constants[4]) {
                Missile.trail.removeElementAt(i);
            }
        }
    }

    @Override
    public final void draw(final ScaledGraphics g) {
        // Plain missiles draw one sprite chosen by the same level bands as the trail, then every
        // trail Effect; effect missiles go to the animated atlas frames below instead.
        if (!this.isEffect) {
            if (Missile.level > constants[45]) {
                // The top band reads row frame of the sprite sheet, each row constants[19] tall
                // and constants[71] wide; the lower bands draw a fixed square from the sheet's
                // corner, constants[12] or 8 pixels on a side.
                g.drawRegion(World.missileImage, constants[0], this.frame
                        * constants[19], constants[71], constants[19], Missile.spriteIndex,
                        this.posX, this.posY, constants[0]);
            }
            else if (Missile.level > constants[46] && Missile.level <= constants[45]) {
                g.drawRegion(World.missileImage, constants[0], constants[0],
                        constants[12], constants[12], Missile.spriteIndex, this.posX,
                        this.posY, constants[0]);
            }
            else if (Missile.level > constants[47] && Missile.level <= constants[46]) {
                g.drawRegion(World.missileImage, constants[0], constants[0],
                        constants[22], constants[22], Missile.spriteIndex, this.posX,
                        this.posY, 0);
            }
            else if (Missile.level > 0 && Missile.level <= constants[47]) {
                g.drawRegion(World.missileImage, constants[0], constants[0],
                        constants[22], constants[22], Missile.spriteIndex, this.posX,
                        this.posY, constants[0]);
            }
            for (int i = constants[0]; i < Missile.trail.size(); ++i) {
                final Effect effect = (Effect) Missile.trail.elementAt(i);
                if (effect != null) {
                    effect.render(g);
                }
            }
            return;
        }
        // Effect missiles animate by GameCanvas.frameCount: kind constants[53] switches between
        // two frames at phase 4 of a constants[7] cycle.
        int period = constants[7];
        final int t = GameCanvas.frameCount % period;
        if (this.kind == constants[53]) {
            if (t < constants[21]) {
                SpriteAtlas.drawFrame(g, constants[54], this.posX, this.posY, 0,
                        constants[4]);
            }
            else {
                SpriteAtlas.drawFrame(g, constants[55], this.posX, this.posY, 0,
                        constants[4]);
            }
        }
        else if (this.kind == constants[56]) {
            // The four-frame kinds change frame at phases 4, 8, 12 and 16. With t2 equal to 10 the
            // third frame is shown, and a phase of 16 or more draws nothing.
            final int t2 = GameCanvas.frameCount % (period = constants[57]);
            if (t2 < constants[21]) {
                SpriteAtlas.drawFrame(g, constants[58], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[22]) {
                SpriteAtlas.drawFrame(g, constants[59], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[23]) {
                SpriteAtlas.drawFrame(g, constants[58], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[20]) {
                SpriteAtlas.drawFrame(g, constants[60], this.posX, this.posY, 0,
                        constants[4]);
            }
        }
        else if (this.kind == constants[61]) {
            // Kind constants[61] has its own four frames and a cycle of constants[14].
            final int t2 = GameCanvas.frameCount % (period = constants[14]);
            if (t2 < constants[21]) {
                SpriteAtlas.drawFrame(g, constants[62], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[22]) {
                SpriteAtlas.drawFrame(g, constants[63], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[23]) {
                SpriteAtlas.drawFrame(g, constants[64], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[20]) {
                SpriteAtlas.drawFrame(g, constants[65], this.posX, this.posY, 0,
                        constants[4]);
            }
        }
        else if (this.kind == constants[66]) {
            // Kind constants[66] and kinds constants[69] and constants[70] share one frame
            // sequence; any kind not tested here draws nothing.
            final int t2 = GameCanvas.frameCount % (period = constants[57]);
            if (t2 < constants[21]) {
                SpriteAtlas.drawFrame(g, constants[67], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[22]) {
                SpriteAtlas.drawFrame(g, constants[59], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[23]) {
                SpriteAtlas.drawFrame(g, constants[68], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[20]) {
                SpriteAtlas.drawFrame(g, constants[60], this.posX, this.posY, 0,
                        constants[4]);
            }
        }
        else if (this.kind == constants[69] || this.kind == constants[70]) {
            final int t2 = GameCanvas.frameCount % (period = constants[57]);
            if (t2 < constants[21]) {
                SpriteAtlas.drawFrame(g, constants[67], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[22]) {
                SpriteAtlas.drawFrame(g, constants[59], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[23]) {
                SpriteAtlas.drawFrame(g, constants[68], this.posX, this.posY, 0,
                        constants[4]);
            }
            else if (t2 < constants[20]) {
                SpriteAtlas.drawFrame(g, constants[60], this.posX, this.posY, 0,
                        constants[4]);
            }
        }
    }

    static {
        Static.regClass(36);
        cinitclone();
    }

    /**
     * Must run before any Missile is built, since field initializers and constructors index
     * constants. It also starts a fresh, empty trail and fills the three lookup tables from
     * constants.
     */
    public static void cinitclone() {
        initConstants();
        Missile.trail = new Vector();
        Missile.spriteIndex = Missile.constants[0];
        // frameMap entries not assigned below keep the default 0, which is also the frame used
        // when no direction range matches.
        final byte[] frameMapData = new byte[Missile.constants[1]];
        frameMapData[Missile.constants[2]] = (byte) Missile.constants[2];
        frameMapData[Missile.constants[3]] = (byte) Missile.constants[3];
        frameMapData[Missile.constants[4]] = (byte) Missile.constants[2];
        frameMapData[Missile.constants[5]] = (byte) Missile.constants[2];
        frameMapData[Missile.constants[6]] = (byte) Missile.constants[3];
        frameMapData[Missile.constants[7]] = (byte) Missile.constants[2];
        frameMapData[Missile.constants[8]] = (byte) Missile.constants[2];
        frameMapData[Missile.constants[9]] = (byte) Missile.constants[3];
        frameMapData[Missile.constants[10]] = (byte) Missile.constants[2];
        frameMapData[Missile.constants[11]] = (byte) Missile.constants[2];
        frameMapData[Missile.constants[12]] = (byte) Missile.constants[3];
        frameMapData[Missile.constants[13]] = (byte) Missile.constants[2];
        frameMapData[Missile.constants[14]] = (byte) Missile.constants[2];
        frameMapData[Missile.constants[15]] = (byte) Missile.constants[3];
        frameMapData[Missile.constants[16]] = (byte) Missile.constants[2];
        frameMapData[Missile.constants[17]] = (byte) Missile.constants[2];
        frameMapData[Missile.constants[18]] = (byte) Missile.constants[3];
        frameMapData[Missile.constants[19]] = (byte) Missile.constants[2];
        Missile.frameMap = frameMapData;
        // frameDelay has 16 entries (1 << 4), matching the cap on the direction index in update.
        final int[] frameDelayData = new int[Missile.constants[20]];
        frameDelayData[Missile.constants[4]] = Missile.constants[7];
        frameDelayData[Missile.constants[21]] = Missile.constants[6];
        frameDelayData[Missile.constants[5]] = Missile.constants[6];
        frameDelayData[Missile.constants[6]] = Missile.constants[6];
        frameDelayData[Missile.constants[7]] = Missile.constants[3];
        frameDelayData[Missile.constants[22]] = Missile.constants[3];
        frameDelayData[Missile.constants[8]] = Missile.constants[4];
        frameDelayData[Missile.constants[9]] = Missile.constants[4];
        frameDelayData[Missile.constants[10]] = Missile.constants[21];
        frameDelayData[Missile.constants[23]] = Missile.constants[5];
        frameDelayData[Missile.constants[11]] = Missile.constants[5];
        frameDelayData[Missile.constants[12]] = Missile.constants[5];
        frameDelayData[Missile.constants[13]] = Missile.constants[2];
        Missile.frameDelay = frameDelayData;
        // angleLimits holds range bounds that update reads in consecutive pairs; entries not
        // assigned here keep 0.
        final int[] angleLimitData = new int[Missile.constants[15]];
        angleLimitData[Missile.constants[2]] = Missile.constants[13];
        angleLimitData[Missile.constants[3]] = Missile.constants[24];
        angleLimitData[Missile.constants[4]] = Missile.constants[25];
        angleLimitData[Missile.constants[21]] = Missile.constants[26];
        angleLimitData[Missile.constants[5]] = Missile.constants[27];
        angleLimitData[Missile.constants[6]] = Missile.constants[28];
        angleLimitData[Missile.constants[7]] = Missile.constants[29];
        angleLimitData[Missile.constants[22]] = Missile.constants[30];
        angleLimitData[Missile.constants[8]] = Missile.constants[31];
        angleLimitData[Missile.constants[9]] = Missile.constants[32];
        angleLimitData[Missile.constants[10]] = Missile.constants[33];
        angleLimitData[Missile.constants[23]] = Missile.constants[34];
        angleLimitData[Missile.constants[11]] = Missile.constants[35];
        angleLimitData[Missile.constants[12]] = Missile.constants[36];
        angleLimitData[Missile.constants[13]] = Missile.constants[37];
        angleLimitData[Missile.constants[20]] = Missile.constants[38];
        angleLimitData[Missile.constants[14]] = Missile.constants[39];
        Missile.angleLimits = angleLimitData;
    }

    /**
     * After this, trail, the tables and constants are null, so update, draw and construction fail
     * until cinitclone runs again.
     */
    public static void clears() {
        Missile.level = 0;
        Missile.trail = null;
        Missile.spriteIndex = 0;
        Missile.frameMap = null;
        Missile.frameDelay = null;
        Missile.angleLimits = null;
        Missile.constants = null;
    }

    // Builds the table of integer constants used throughout this class
    private static void initConstants() {
        (Missile.constants = new int[72])[0] = (0x50 ^ 0x73) << " ".length() & ~((0x25 ^ 6) << " ".length());
        // Entries built only from " ".length() are small values, such as 1 at index 2, 2 at index
        // 3, 3 at index 4 and 16 at index 20.
        Missile.constants[1] = 0x3c ^ 0x25;
        Missile.constants[2] = " ".length();
        Missile.constants[3] = " ".length() << " ".length();
        Missile.constants[4] = "   ".length();
        Missile.constants[5] = 0x25 ^ 0x20;
        Missile.constants[6] = "   ".length() << " ".length();
        Missile.constants[7] = 0x23 ^ 0x24;
        Missile.constants[8] = 0x6e ^ 0x67;
        Missile.constants[9] = (0x34 ^ 0x31) << " ".length();
        Missile.constants[10] = 0 ^ 0xb;
        Missile.constants[11] = 0x9e ^ 0x93;
        Missile.constants[12] = (0x2e ^ 0x29) << " ".length();
        Missile.constants[13] = 0x4b ^ 0x44;
        Missile.constants[14] = 0x3d ^ 0x2c;
        Missile.constants[15] = (0x2e ^ 0x27) << " ".length();
        Missile.constants[16] = 0x5d ^ 0x4e;
        Missile.constants[17] = 0x7b ^ 0x6e;
        Missile.constants[18] = (0x28 ^ 0x23) << " ".length();
        Missile.constants[19] = 0x5e ^ 0x49;
        Missile.constants[20] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Missile.constants[21] = " ".length() << (" ".length() << " ".length());
        Missile.constants[22] = " ".length() << "   ".length();
        Missile.constants[23] = "   ".length() << (" ".length() << " ".length());
        Missile.constants[24] = 0xac ^ 0x89;
        Missile.constants[25] = (0x5f ^ 0x52) << (" ".length() << " ".length());
        Missile.constants[26] = 0x75 ^ 0x3e;
        Missile.constants[27] = 0x67 ^ 0xe;
        Missile.constants[28] = 35 + 68 - 82 + 106;
        Missile.constants[29] = (0x73 ^ 0x34) << " ".length();
        Missile.constants[30] = 144 + 95 - 126 + 52;
        Missile.constants[31] = 154 + 188 - 230 + 83;
        Missile.constants[32] = 83 + 214 - 178 + 98;
        Missile.constants[33] = (0x98 ^ 0x85) << "   ".length();
        Missile.constants[34] = 21 + 53 - -147 + 34;
        Missile.constants[35] = 158 + 180 - 322 + 269;
        Missile.constants[36] = 66 + 250 - 261 + 252;
        Missile.constants[37] = 116 + 68 - 90 + 67 << " ".length();
        Missile.constants[38] = 175 + 253 - 334 + 251;
        Missile.constants[39] = 39 + 31 - 19 + 134 << " ".length();
        // Index 40 is 1 << 8 = 256, the starting speed; index 49 below is 1 << 12 = 4096, the
        // squared-distance limit used in steering.
        Missile.constants[40] = " ".length() << (" ".length() << "   ".length());
        Missile.constants[41] = (0xea ^ 0xc7) << " ".length();
        Missile.constants[42] = (0x14 ^ 0x1b) << (" ".length() << (" ".length() << " ".length()));
        Missile.constants[43] = (0x51 ^ 0x1a) << (" ".length() << " ".length());
        Missile.constants[44] = (0xab ^ 0x86) << (" ".length() << " ".length());
        Missile.constants[45] = (2 ^ 0x1b) << (" ".length() << " ".length());
        Missile.constants[46] = (0x5c ^ 0x45) << " ".length();
        Missile.constants[47] = (0xcb ^ 0xc4) << " ".length();
        Missile.constants[48] = (0xaf ^ 0xa0) << (" ".length() << " ".length());
        Missile.constants[49] = " ".length() << ("   ".length() << (" ".length() << " ".length()));
        // Index 50 is the only negative entry; update uses it as the lower bound on the heading
        // difference when turning the other way.
        Missile.constants[50] = -(110 + 74 - 98 + 94);
        Missile.constants[51] = " ".length() << (0x2c ^ 0x21);
        Missile.constants[52] = " ".length() << ((0x81 ^ 0x84) << " ".length());
        Missile.constants[53] = (0xaa ^ 0x93) << " ".length();
        Missile.constants[54] = 510 + 892 - 574 + 471;
        Missile.constants[55] = 449 + 218 - 553 + 1193;
        Missile.constants[56] = 0x14 ^ 0x67;
        Missile.constants[57] = (0xbf ^ 0xba) << (" ".length() << " ".length());
        Missile.constants[58] = 1326 + 1203 - 2029 + 879;
        Missile.constants[59] = 180 + 163 - 195 + 197 << (" ".length() << " ".length());
        Missile.constants[60] = 69 + 663 - 635 + 594 << " ".length();
        Missile.constants[61] = (0x29 ^ 0x34) << (" ".length() << " ".length());
        Missile.constants[62] = 968 + 767 - 1188 + 852;
        Missile.constants[63] = 124 + 158 - 213 + 106 << "   ".length();
        Missile.constants[64] = 637 + 58 - -92 + 614;
        Missile.constants[65] = 350 + 62 - 312 + 601 << " ".length();
        Missile.constants[66] = 91 + 133 - 143 + 58;
        Missile.constants[67] = 77 + 292 - -760 + 330;
        Missile.constants[68] = 1458 + 404 - 752 + 351;
        Missile.constants[69] = (0x56 ^ 0x5f) << (" ".length() << (" ".length() << " ".length()));
        Missile.constants[70] = 151 + 136 - 211 + 87;
        Missile.constants[71] = 0xdb ^ 0xc4;
    }
}
