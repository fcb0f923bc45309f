/*
 * Moves a sprite toward whatever its owning Player follows, preferring followTarget over
 * followActor, and draws it facing that point. Each update recomputes the aim point and eases x
 * and y toward it. Once the sprite sits inside the target's box or cooldown reaches zero, update
 * calls reset, which detaches the sprite from the owner. draw turns the direction into an angle
 * and looks up a frame in static tables that cinitclone builds from the constants array.
 */
package app.settings;

public final class SpriteFollower
{

    public int x;
    public int y;
    /**
     * Aim point, rewritten by every update from the followed object's position.
     */
    private int targetX;
    private int targetY;
    /**
     * Per-axis easing state: force is the scaled gap, and velocity accumulates it and keeps only
     * its masked bits between ticks.
     */
    private int forceX;
    private int forceY;
    private int velocityX;
    private int velocityY;
    private Player owner;
    private static byte frameIndexes[];
    private static int frameRanges[];
    private static int frameOffsets[];
    /**
     * Decremented in update while positive; once it is zero, that update ends following.
     */
    public int cooldown;
    private LookupTable sprites;
    private static int constants[];

    public SpriteFollower(Player player, LookupTable lookup)
    {
        cooldown = constants[39];
        sprites = null;
        owner = player;
        sprites = lookup;
    }

    public final void update()
    {
        // With nothing to follow, reset clears the state and notifies the owner before any motion
        // is computed.
        if(owner.followTarget == null && owner.followActor == null)
        {
            reset();
            return;
        }
        // When both are set, followTarget wins; the aim point sits above the object's y by its
        // height divided by constants[21].
        if(owner.followTarget != null)
        {
            targetX = owner.followTarget.x;
            targetY = owner.followTarget.y - owner.followTarget.height / constants[21];
        } else
        if(owner.followActor != null)
        {
            targetX = owner.followActor.x;
            targetY = owner.followActor.y - owner.followActor.height / constants[21];
        }
        // The signed sum of the two gaps picks the shift i1: below constants[40] it uses
        // constants[3], below constants[41] it uses constants[2], and otherwise constants[21]. A
        // large negative gap also counts as small here.
        int i = targetX - x;
        int k = targetY - y;
        int i1 = constants[21];
        if(i + k < constants[40])
            i1 = constants[3];
        else
        if(i + k < constants[41])
            i1 = constants[2];
        // ease toward the target using a fixed-point accumulator
        if(x != targetX)
            if(i > 0 && i < constants[4])
                x = targetX;
            else
            if(i < 0 && i > constants[42])
            {
                // Gaps inside the window between constants[42] and constants[4], on either side,
                // are closed in one step instead of being eased.
                x = targetX;
            } else
            {
                // Force is the gap shifted left by constants[2]; velocity accumulates it, and x
                // advances by velocity shifted right by i1, so a larger i1 moves the sprite more
                // slowly.
                forceX = targetX - x << constants[2];
                velocityX += forceX;
                x += velocityX >> i1;
                // Masking leaves only the bits of constants[12] in velocity, so it cannot keep
                // growing across ticks.
                velocityX &= constants[12];
            }
        if(y != targetY)
            if(k > 0 && k < constants[4])
                y = targetY;
            else
            if(k < 0 && k > constants[42])
            {
                y = targetY;
            } else
            {
                // The y axis repeats the x easing with the same shift i1.
                forceY = targetY - y << constants[2];
                velocityY += forceY;
                y += velocityY >> i1;
                velocityY &= constants[12];
            }
        // These become the followed object's box: half its width and half its height (each divided
        // by constants[21]) on either side of the aim point.
        int j1 = constants[39];
        int k1 = constants[39];
        int l1 = constants[39];
        int i2 = constants[39];
        if(owner.followTarget != null)
        {
            j1 = targetX - owner.followTarget.width / constants[21];
            l1 = targetX + owner.followTarget.width / constants[21];
            k1 = targetY - owner.followTarget.height / constants[21];
            i2 = targetY + owner.followTarget.height / constants[21];
        } else
        if(owner.followActor != null)
        {
            j1 = targetX - owner.followActor.width / constants[21];
            l1 = targetX + owner.followActor.width / constants[21];
            k1 = targetY - owner.followActor.height / constants[21];
            i2 = targetY + owner.followActor.height / constants[21];
        }
        if(cooldown > 0)
            cooldown -= constants[1];
        // Following continues only while cooldown is nonzero and the sprite is outside that box;
        // otherwise reset ends it.
        if(cooldown != 0 && (x < j1 || x > l1 || y < k1 || y > i2))
            return;
        reset();
    }

    /**
     * Clears owner.follower before calling endFollow and sets every position, target, force and
     * velocity field to constants[39]. It then calls resumeFollow if the owner's followActive flag
     * is set.
     */
    private void reset()
    {
        owner.follower = null;
        y = velocityY = velocityX = forceY = forceX = targetY = targetX = x = constants[39];
        owner.endFollow();
        if(owner.followActive)
            owner.resumeFollow();
    }

    public final void draw(ScaledGraphics graphics)
    {
        // The vertical gap is negated before MathUtil.atan2, and the resulting angle is matched
        // against frameRanges.
        int i = MathUtil.atan2(targetX - x, -(targetY - y));
        int j = constants[39];
        // Scans consecutive pairs of frameRanges for the first pair that contains the angle. A
        // slot at or above constants[36] falls back to constants[39], and so does an angle that
        // matches no pair.
        for(int l = 0; l < frameRanges.length - constants[1]; l++)
            if(i >= frameRanges[l] && i <= frameRanges[l + constants[1]])
            {
                j = l;
                if(l >= constants[36])
                    j = constants[39];
                break;
            }

        try
        {
            // Any exception from the lookup or the drawing, such as an out-of-range index, skips
            // this frame without drawing.
            SpriteCache.drawFrame(graphics, sprites.table[frameIndexes[j]], x, y, frameOffsets[j], constants[3]);
        }
        catch(Exception _ex)
        {
            return;
        }
    }

    /**
     * Every other member reads this table, so it must be filled before cinitclone builds the frame
     * arrays.
     */
    private static void initConstants()
    {
        constants = new int[43];
        constants[0] = 0xab ^ 0xb2;
        constants[1] = " ".length();
        constants[2] = " ".length() << " ".length();
        constants[3] = "   ".length();
        constants[4] = 191 ^ 0xba;
        constants[5] = "   ".length() << " ".length();
        constants[6] = 21 ^ 0x12;
        constants[7] = 178 ^ 0xbb;
        constants[8] = (196 ^ 0xc1) << " ".length();
        constants[9] = 186 ^ 0xb1;
        constants[10] = 93 ^ 0x50;
        constants[11] = (58 ^ 0x3d) << " ".length();
        constants[12] = 185 ^ 0xb6;
        constants[13] = 54 ^ 0x27;
        constants[14] = (141 ^ 0x84) << " ".length();
        constants[15] = 151 ^ 0x84;
        constants[16] = 91 ^ 0x4e;
        constants[17] = (204 ^ 0xc7) << " ".length();
        constants[18] = 59 ^ 0x2c;
        constants[19] = 161 ^ 0x84;
        constants[20] = (121 ^ 0x74) << " ".length() << " ".length();
        constants[21] = " ".length() << " ".length() << " ".length();
        constants[22] = 9 ^ 0x42;
        constants[23] = 197 ^ 0xac;
        constants[24] = 121 + 17 - 61 + 50;
        constants[25] = (110 ^ 0x29) << " ".length();
        constants[26] = " ".length() << "   ".length();
        constants[27] = 5 + 82 - 2 + 80;
        constants[28] = 50 + 159 - 51 + 37;
        constants[29] = 32 + 95 - 109 + 199;
        constants[30] = (25 ^ 4) << "   ".length();
        constants[31] = "   ".length() << " ".length() << " ".length();
        constants[32] = 151 + 204 - 330 + 230;
        constants[33] = 253 + 231 - 469 + 270;
        constants[34] = 141 + 102 - -53 + 11;
        constants[35] = 120 + 8 - 102 + 135 << " ".length();
        constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[37] = 104 + 275 - 235 + 201;
        constants[38] = 174 + 168 - 319 + 162 << " ".length();
        constants[39] = "   ".length() << (0x43 ^ 0x46) & ~("   ".length() << (3 ^ 0x6));
        constants[40] = (10 ^ 5) << " ".length() << " ".length();
        constants[41] = (156 ^ 0x93) << " ".length();
        constants[42] = -(87 ^ 0x52);
    }

    static 
    {
        Static.regClass(116);
        cinitclone();
    }

    public static void cinitclone()
    {
        initConstants();
        // Elements not assigned below stay zero, the Java default for new arrays; frameIndexes
        // maps a frame slot to an entry of sprites.table.
        byte abyte0[] = new byte[constants[0]];
        abyte0[constants[1]] = (byte)constants[1];
        abyte0[constants[2]] = (byte)constants[2];
        abyte0[constants[3]] = (byte)constants[1];
        abyte0[constants[4]] = (byte)constants[1];
        abyte0[constants[5]] = (byte)constants[2];
        abyte0[constants[6]] = (byte)constants[1];
        abyte0[constants[7]] = (byte)constants[1];
        abyte0[constants[8]] = (byte)constants[2];
        abyte0[constants[9]] = (byte)constants[1];
        abyte0[constants[10]] = (byte)constants[1];
        abyte0[constants[11]] = (byte)constants[2];
        abyte0[constants[12]] = (byte)constants[1];
        abyte0[constants[13]] = (byte)constants[1];
        abyte0[constants[14]] = (byte)constants[2];
        abyte0[constants[15]] = (byte)constants[1];
        abyte0[constants[16]] = (byte)constants[1];
        abyte0[constants[17]] = (byte)constants[2];
        abyte0[constants[18]] = (byte)constants[1];
        frameIndexes = abyte0;
        // frameRanges holds the angle bounds that draw tests in consecutive pairs.
        int ai[] = new int[constants[14]];
        ai[constants[1]] = constants[12];
        ai[constants[2]] = constants[19];
        ai[constants[3]] = constants[20];
        ai[constants[21]] = constants[22];
        ai[constants[4]] = constants[23];
        ai[constants[5]] = constants[24];
        ai[constants[6]] = constants[25];
        ai[constants[26]] = constants[27];
        ai[constants[7]] = constants[28];
        ai[constants[8]] = constants[29];
        ai[constants[9]] = constants[30];
        ai[constants[31]] = constants[32];
        ai[constants[10]] = constants[33];
        ai[constants[11]] = constants[34];
        ai[constants[12]] = constants[35];
        ai[constants[36]] = constants[37];
        ai[constants[13]] = constants[38];
        frameRanges = ai;
        // frameOffsets holds the per-slot value that draw passes to SpriteCache.drawFrame.
        int ai1[] = new int[constants[36]];
        ai1[constants[3]] = constants[6];
        ai1[constants[21]] = constants[5];
        ai1[constants[4]] = constants[5];
        ai1[constants[5]] = constants[5];
        ai1[constants[6]] = constants[2];
        ai1[constants[26]] = constants[2];
        ai1[constants[7]] = constants[3];
        ai1[constants[8]] = constants[3];
        ai1[constants[9]] = constants[21];
        ai1[constants[31]] = constants[4];
        ai1[constants[10]] = constants[4];
        ai1[constants[11]] = constants[4];
        ai1[constants[12]] = constants[1];
        frameOffsets = ai1;
    }

    /**
     * Drops all the static tables; update, draw and construction then throw NullPointerException
     * until cinitclone runs again.
     */
    public static void clears()
    {
        frameIndexes = null;
        frameRanges = null;
        frameOffsets = null;
        constants = null;
    }
}
