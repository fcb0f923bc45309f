package game2;

/**
 * Follows the owner's current target and ends itself once it reaches the target area or its
 * cooldown runs out. Ending clears owner.follower, so the owner stops calling update() after that.
 */
public final class SpriteFollower {
    private Player owner;
    public int x, y;
    private int targetX;
    private int targetY;
    private int forceX;
    private int forceY;
    public int cooldown;
    private int velocityX;
    private int velocityY;
    private LookupTable sprites;
    private static byte[] frameIndexes;
    private static int[] frameRanges;
    private static int[] frameOffsets;
    private static int[] constants;

    static {
        Static.regClass(116);
        // The lookup arrays are built when the class loads, before any instance can read them.
        cinitclone();
    }

    public SpriteFollower(final Player owner, final LookupTable sprites) {
        // cooldown starts at 0, so the first update() that sees a target ends the follow unless a
        // caller has set cooldown above 0 first.
        this.cooldown = constants[39];
        this.sprites = null;
        this.owner = owner;
        this.sprites = sprites;
    }

    /**
     * With neither target set, this skips straight to reset(). primaryTarget wins when both are
     * set.
     */
    public final void update() {
        if (this.owner.primaryTarget != null || this.owner.secondaryTarget != null) {
            if (this.owner.primaryTarget != null) {
                this.targetX = this.owner.primaryTarget.x;
                // Aims a quarter of the target's height above its y. For example, y 100 and height
                // 40 give targetY 90.
                this.targetY = this.owner.primaryTarget.y - this.owner.primaryTarget.height / constants[21];
            } else if (this.owner.secondaryTarget != null) {
                this.targetX = this.owner.secondaryTarget.x;
                this.targetY = this.owner.secondaryTarget.y - this.owner.secondaryTarget.height / constants[21];
            }

            final int dx = this.targetX - this.x;
            final int dy = this.targetY - this.y;
            // smaller shift means bigger steps when the target is close
            int shift = constants[21];
            // This tests the signed sum dx + dy, not a distance, so any target up and to the left
            // also gets the smallest shift.
            if (dx + dy < constants[41]) {
                shift = constants[2];
            } else if (dx + dy < constants[40]) {
                shift = constants[3];
            }

            if (this.x != this.targetX) {
                // Within 4 pixels either way the follower snaps onto the target, so it never
                // creeps toward it forever.
                if (dx > 0 && dx < constants[4]) {
                    this.x = this.targetX;
                } else if (dx < 0 && dx > constants[42]) {
                    this.x = this.targetX;
                } else {
                    // Worked example with shift 4 and dx 100: force 400, velocity 0 + 400, x moves
                    // 400 >> 4 = 25, and the mask leaves velocity 0.
                    this.forceX = this.targetX - this.x << constants[2];
                    this.velocityX += this.forceX;
                    this.x += this.velocityX >> shift;
                    // The mask keeps velocity in 0..15 even when it was negative, so only a small
                    // remainder carries into the next tick.
                    this.velocityX &= constants[12];
                }
            }

            if (this.y != this.targetY) {
                if (dy > 0 && dy < constants[4]) {
                    this.y = this.targetY;
                } else if (dy < 0 && dy > constants[42]) {
                    this.y = this.targetY;
                } else {
                    // Same steps as for x. dy was taken before x moved, so the two axes don't
                    // affect each other.
                    this.forceY = this.targetY - this.y << constants[2];
                    this.velocityY += this.forceY;
                    this.y += this.velocityY >> shift;
                    this.velocityY &= constants[12];
                }
            }

            // The box is the target centre plus or minus a quarter of its width and height.
            // Because targetY is already raised, the box runs vertically from target.y - height/2
            // to target.y.
            int minX = constants[39];
            int minY = constants[39];
            int maxX = constants[39];
            int maxY = constants[39];
            if (this.owner.primaryTarget != null) {
                minX = this.targetX - this.owner.primaryTarget.width / constants[21];
                maxX = this.targetX + this.owner.primaryTarget.width / constants[21];
                minY = this.targetY - this.owner.primaryTarget.height / constants[21];
                maxY = this.targetY + this.owner.primaryTarget.height / constants[21];
            } else if (this.owner.secondaryTarget != null) {
                minX = this.targetX - this.owner.secondaryTarget.width / constants[21];
                maxX = this.targetX + this.owner.secondaryTarget.width / constants[21];
                minY = this.targetY - this.owner.secondaryTarget.height / constants[21];
                maxY = this.targetY + this.owner.secondaryTarget.height / constants[21];
            }

            // A negative cooldown is never counted down and never reaches 0, so only entering the
            // box ends that follow.
            if (this.cooldown > 0) {
                this.cooldown -= constants[1];
            }

            // keep following while the cooldown runs and the follower has not reached the target area
            if (this.cooldown != 0 && (this.x < minX || this.x > maxX || this.y < minY || this.y > maxY)) {
                return;
            }
        }

        reset();
    }

    /**
     * owner.follower is cleared before onFollowEnded(), so the callback already sees no follower.
     * All motion state goes back to 0 for reuse.
     */
    private void reset() {
        this.owner.follower = null;
        this.x = (this.y = (this.targetX = (this.targetY = (this.forceX = (this.forceY = (this.velocityX = (this.velocityY = constants[39])))))));
        this.owner.onFollowEnded();
        if (this.owner.needsRefresh) {
            this.owner.refresh();
        }
    }

    public final void draw(final ScaledGraphics graphics) {
        // The sprite frame depends only on the direction from the current position to the last
        // target.
        final int angle = MathUtil.atan2(this.targetX - this.x, -(this.targetY - this.y));
        // pick the frame whose angle range contains the direction to the target
        int frame = constants[39];
        // Each pair of neighbouring entries bounds one range, with both ends inclusive. On a
        // shared boundary the lower index wins because of the break. An angle outside every range
        // keeps frame 0.
        for (int i = 0; i < SpriteFollower.frameRanges.length - constants[1]; ++i) {
            if (angle >= SpriteFollower.frameRanges[i] && angle <= SpriteFollower.frameRanges[i + constants[1]]) {
                // The last range maps back to frame 0, so frames stay within 0..15 and wrap
                // around.
                frame = ((i < constants[36]) ? i : constants[39]);
                break;
            }
        }

        // Any exception while drawing, including a null sprites table, skips this draw and nothing
        // else.
        try {
            SpriteCache.drawFrame(graphics,
                    this.sprites.table[SpriteFollower.frameIndexes[frame]], this.x, this.y,
                    SpriteFollower.frameOffsets[frame], constants[3]);
        } catch (Exception ex) {
            return;
        }
    }

    private static void initConstants() {
        SpriteFollower.constants = new int[43];
        SpriteFollower.constants[0] = (0xAB ^ 0xB2);
        SpriteFollower.constants[1] = (0xB6 ^ 0xB7);
        SpriteFollower.constants[2] = SpriteFollower.constants[1] << SpriteFollower.constants[1];
        SpriteFollower.constants[3] = "   ".length();
        SpriteFollower.constants[4] = 5;
        SpriteFollower.constants[5] = "   ".length() << SpriteFollower.constants[1];
        SpriteFollower.constants[6] = (0x62 ^ 0x65);
        SpriteFollower.constants[7] = 9;
        SpriteFollower.constants[8] = 10;
        SpriteFollower.constants[9] = 11;
        SpriteFollower.constants[10] = (0xF4 ^ 0xF9);
        SpriteFollower.constants[11] = 14;
        SpriteFollower.constants[12] = 15;
        SpriteFollower.constants[13] = 17;
        SpriteFollower.constants[14] = 18;
        SpriteFollower.constants[15] = 19;
        SpriteFollower.constants[16] = 21;
        SpriteFollower.constants[17] = 22;
        SpriteFollower.constants[18] = 23;
        SpriteFollower.constants[19] = 37;
        SpriteFollower.constants[20] = 52;
        SpriteFollower.constants[21] = 4;
        SpriteFollower.constants[22] = 75;
        SpriteFollower.constants[23] = 105;
        SpriteFollower.constants[24] = 127;
        SpriteFollower.constants[25] = 142;
        SpriteFollower.constants[26] = SpriteFollower.constants[1] << "   ".length();
        SpriteFollower.constants[27] = 165;
        SpriteFollower.constants[28] = 195;
        SpriteFollower.constants[29] = 217;
        SpriteFollower.constants[30] = 232;
        SpriteFollower.constants[31] = 12;
        SpriteFollower.constants[32] = 255;
        SpriteFollower.constants[33] = 285;
        SpriteFollower.constants[34] = 307;
        SpriteFollower.constants[35] = 322;
        SpriteFollower.constants[36] = SpriteFollower.constants[1] << (SpriteFollower.constants[1] << (SpriteFollower.constants[1] << SpriteFollower.constants[1]));
        SpriteFollower.constants[37] = 345;
        SpriteFollower.constants[38] = 370;
        SpriteFollower.constants[39] = 0;
        SpriteFollower.constants[40] = 60;
        SpriteFollower.constants[41] = 30;
        SpriteFollower.constants[42] = -5;
    }

    /**
     * After this, constructing or updating throws until cinitclone() runs again.
     */
    public static void clears() {
        frameIndexes = null;
        frameRanges = null;
        frameOffsets = null;
        SpriteFollower.constants = null;
    }

    /**
     * initConstants() has to run first, because every array size and index below reads constants.
     */
    public static void cinitclone() {
        initConstants();
        frameIndexes = new byte[SpriteFollower.constants[0]];
        SpriteFollower.frameIndexes[SpriteFollower.constants[1]] = (byte) SpriteFollower.constants[1];
        SpriteFollower.frameIndexes[SpriteFollower.constants[2]] = (byte) SpriteFollower.constants[2];
        SpriteFollower.frameIndexes[SpriteFollower.constants[3]] = (byte) SpriteFollower.constants[1];
        SpriteFollower.frameIndexes[SpriteFollower.constants[4]] = (byte) SpriteFollower.constants[1];
        SpriteFollower.frameIndexes[SpriteFollower.constants[5]] = (byte) SpriteFollower.constants[2];
        SpriteFollower.frameIndexes[SpriteFollower.constants[6]] = (byte) SpriteFollower.constants[1];
        SpriteFollower.frameIndexes[SpriteFollower.constants[7]] = (byte) SpriteFollower.constants[1];
        SpriteFollower.frameIndexes[SpriteFollower.constants[8]] = (byte) SpriteFollower.constants[2];
        SpriteFollower.frameIndexes[SpriteFollower.constants[9]] = (byte) SpriteFollower.constants[1];
        SpriteFollower.frameIndexes[SpriteFollower.constants[10]] = (byte) SpriteFollower.constants[1];
        SpriteFollower.frameIndexes[SpriteFollower.constants[11]] = (byte) SpriteFollower.constants[2];
        SpriteFollower.frameIndexes[SpriteFollower.constants[12]] = (byte) SpriteFollower.constants[1];
        SpriteFollower.frameIndexes[SpriteFollower.constants[13]] = (byte) SpriteFollower.constants[1];
        SpriteFollower.frameIndexes[SpriteFollower.constants[14]] = (byte) SpriteFollower.constants[2];
        SpriteFollower.frameIndexes[SpriteFollower.constants[15]] = (byte) SpriteFollower.constants[1];
        SpriteFollower.frameIndexes[SpriteFollower.constants[16]] = (byte) SpriteFollower.constants[1];
        SpriteFollower.frameIndexes[SpriteFollower.constants[17]] = (byte) SpriteFollower.constants[2];
        SpriteFollower.frameIndexes[SpriteFollower.constants[18]] = (byte) SpriteFollower.constants[1];
        // Entry 0 is left at 0 and serves as the lower bound of the first range.
        SpriteFollower.frameRanges = new int[SpriteFollower.constants[14]];
        SpriteFollower.frameRanges[SpriteFollower.constants[1]] = SpriteFollower.constants[12];
        SpriteFollower.frameRanges[SpriteFollower.constants[2]] = SpriteFollower.constants[19];
        SpriteFollower.frameRanges[SpriteFollower.constants[3]] = SpriteFollower.constants[20];
        SpriteFollower.frameRanges[SpriteFollower.constants[21]] = SpriteFollower.constants[22];
        SpriteFollower.frameRanges[SpriteFollower.constants[4]] = SpriteFollower.constants[23];
        SpriteFollower.frameRanges[SpriteFollower.constants[5]] = SpriteFollower.constants[24];
        SpriteFollower.frameRanges[SpriteFollower.constants[6]] = SpriteFollower.constants[25];
        SpriteFollower.frameRanges[SpriteFollower.constants[26]] = SpriteFollower.constants[27];
        SpriteFollower.frameRanges[SpriteFollower.constants[7]] = SpriteFollower.constants[28];
        SpriteFollower.frameRanges[SpriteFollower.constants[8]] = SpriteFollower.constants[29];
        SpriteFollower.frameRanges[SpriteFollower.constants[9]] = SpriteFollower.constants[30];
        SpriteFollower.frameRanges[SpriteFollower.constants[31]] = SpriteFollower.constants[32];
        SpriteFollower.frameRanges[SpriteFollower.constants[10]] = SpriteFollower.constants[33];
        SpriteFollower.frameRanges[SpriteFollower.constants[11]] = SpriteFollower.constants[34];
        SpriteFollower.frameRanges[SpriteFollower.constants[12]] = SpriteFollower.constants[35];
        SpriteFollower.frameRanges[SpriteFollower.constants[36]] = SpriteFollower.constants[37];
        SpriteFollower.frameRanges[SpriteFollower.constants[13]] = SpriteFollower.constants[38];
        // frameOffsets has one entry per frame. Entries not set below stay 0.
        SpriteFollower.frameOffsets = new int[SpriteFollower.constants[36]];
        SpriteFollower.frameOffsets[SpriteFollower.constants[3]] = SpriteFollower.constants[6];
        SpriteFollower.frameOffsets[SpriteFollower.constants[21]] = SpriteFollower.constants[5];
        SpriteFollower.frameOffsets[SpriteFollower.constants[4]] = SpriteFollower.constants[5];
        SpriteFollower.frameOffsets[SpriteFollower.constants[5]] = SpriteFollower.constants[5];
        SpriteFollower.frameOffsets[SpriteFollower.constants[6]] = SpriteFollower.constants[2];
        SpriteFollower.frameOffsets[SpriteFollower.constants[26]] = SpriteFollower.constants[2];
        SpriteFollower.frameOffsets[SpriteFollower.constants[7]] = SpriteFollower.constants[3];
        SpriteFollower.frameOffsets[SpriteFollower.constants[8]] = SpriteFollower.constants[3];
        SpriteFollower.frameOffsets[SpriteFollower.constants[9]] = SpriteFollower.constants[21];
        SpriteFollower.frameOffsets[SpriteFollower.constants[31]] = SpriteFollower.constants[4];
        SpriteFollower.frameOffsets[SpriteFollower.constants[10]] = SpriteFollower.constants[4];
        SpriteFollower.frameOffsets[SpriteFollower.constants[11]] = SpriteFollower.constants[4];
        SpriteFollower.frameOffsets[SpriteFollower.constants[12]] = SpriteFollower.constants[1];
    }
}
