/*
 * Keeps one world entity's position, target, facing, health and animation state, while per-type
 * tables live in the shared static animations array indexed by typeId. setController or setHandler
 * attaches a source and resets moveMode, counter and state. The private updateAppearance,
 * stepMovement and applyBehavior then move posX/posY toward targetX/targetY and pick frameIndex,
 * using GameCanvas.frameCounter as the clock. Every numeric value is read from the static
 * constants table, so the tests compare against entries of that table. isVisible combines the
 * World view bounds with whether a frame exists to decide whether to draw.
 */
package app.settings;

public final class Actor extends ParticleLayer2
{
    /**
     * Per-type data shared by all actors and reached through typeId: count picks the movement
     * branch in applyBehavior, width is the tolerance band around targetX, height is the base
     * step, pixels and data hold frame sequences, and images is checked by isVisible.
     */
    public static FrameData2[] animations;

    public int health;

    public int posX;

    public int posY;

    private int frameIndex;

    /**
     * Multiplied into every horizontal step, so its sign gives the walking direction; it is
     * assigned constants[54], constants[4] or the negated direction of pendingTarget.
     */
    public int facing = constants[4];

    /**
     * Vertical counterpart of facing, multiplied into the vertical step and flipped when posY
     * leaves the band around targetY.
     */
    private int velY = constants[4];

    public int state;

    /**
     * Selects the branch in stepMovement: zero plays the controller-linked sequence and
     * constants[4] eases toward the target.
     */
    private int moveMode;

    private int counter;

    private int hitCooldown;

    public int targetX;

    public int targetY;

    public int width;

    public int height;

    /**
     * Countdown lowered by constants[4] on each updateAppearance call; once it is no longer
     * positive, the next state is chosen.
     */
    private int actionTick;

    public short groupId;

    public boolean airborne;

    public boolean onGround;

    public boolean stunned;

    public int typeId;

    private Game controller;

    private ModelHeader handler;

    public int anim;

    private int animIndex;

    public boolean composite;

    /**
     * Position inside the current frame sequence when composite is set; stepMovement wraps it at
     * the end of the pixels row.
     */
    private int animStep = constants[1];

    public boolean active = constants[4] != 0;

    /**
     * Wall-clock time in milliseconds, recorded when the random roll in applyBehavior switches
     * state.
     */
    private long lastActionTime;

    public Game target;

    private boolean turnRight;

    private boolean turnLeft;

    public Game pendingTarget;

    public boolean forced;

    private Actor followTarget;

    private Game lockTarget;

    private short effectId;

    /**
     * Row of animations[typeId].pixels used for frame lookup; stepMovement copies it into
     * animIndex on each call.
     */
    private byte animIndex2;

    private byte effectType;

    private byte bumpFlag;

    /**
     * Source of every number in the class, including the field initializers of facing, velY,
     * animStep and active. It must therefore be filled before any Actor is constructed, or
     * construction fails.
     */
    private static int[] constants;

    /**
     * Only actors with positive health get a fresh countdown and state; dead or zero-health actors
     * keep their current values.
     */
    public final void resetTimers()
    {
        if (health > 0)
        {
            actionTick = constants[2];
            state = constants[9];
        }
    }

    /**
     * typeId must already be set, because animStep is chosen from it. The groups are tested in
     * order and the first matching group wins. The lookupDelta group derives animStep from the
     * current frame counter instead of a fixed table entry.
     */
    public final void setController(Game ctrl)
    {
        active = constants[4] != 0;
        controller = ctrl;
        moveMode = constants[1];
        counter = constants[1];
        state = constants[3];
        if (typeId == constants[66] || typeId == constants[67])
            animStep = constants[1];
        else if (typeId == constants[55] || typeId == constants[68] || typeId == constants[58] || typeId == constants[56])
            animStep = constants[7];
        else if (typeId == constants[142] || typeId == constants[143] || typeId == constants[144] || typeId == constants[145])
            animStep = constants[5];
        else if (typeId == constants[57])
            animStep = constants[9];
        else
        if (typeId == constants[72] || typeId == constants[74] || typeId == constants[75] || typeId == constants[77] || typeId == constants[76])
            animStep = constants[3];
        else
        if (typeId == constants[73] || typeId == constants[80] || typeId == constants[88])
            animStep = constants[2];
        else
        if (typeId == constants[87] || typeId == constants[55] || typeId == constants[57] || typeId == constants[68] || typeId == constants[56] || typeId == constants[89])
            animStep = lookupDelta(GameCanvas.frameCounter);
        else
            animStep = constants[1];
        // The frame row always restarts at constants[1] when a new controller is attached.
        animIndex = constants[1];
    }

    /**
     * Performs the same resets as setController except that animStep is left alone and animIndex
     * starts at constants[4].
     */
    public final void setHandler(ModelHeader newHandler)
    {
        handler = newHandler;
        moveMode = constants[1];
        counter = constants[1];
        state = constants[3];
        animIndex = constants[4];
    }

    private void updateAppearance()
    {
        // While GameEngine.hasWarned is set, neither the frame nor the countdown advances.
        if (GameEngine.hasWarned)
            return;
        // Gives a base frame from the composite flag and the type's duration value; the chain
        // below then overrides it for the listed durations. It tests getType().duration, not
        // typeId.
        frameIndex = composite ? (getType().duration == constants[128] ? constants[10] : getType().duration == constants[125] ? constants[10] : getType().duration == constants[107] ? constants[2] : getType().duration == constants[115] ? constants[13] : constants[11]) : constants[5];
        if (getType().duration == constants[66] || getType().duration == constants[67])
            frameIndex = constants[3];
        else
        if (getType().duration == constants[111])
            frameIndex = constants[14];
        else
        if (getType().duration == constants[142] || getType().duration == constants[80] || getType().duration == constants[143] || getType().duration == constants[144] || getType().duration == constants[145])
            frameIndex = constants[3];
        else
        if (getType().duration == constants[55] || getType().duration == constants[68] || getType().duration == constants[58] || getType().duration == constants[56] || getType().duration == constants[69])
            frameIndex = constants[9];
        else
        if (getType().duration == constants[78] || getType().duration == constants[79])
            frameIndex = constants[7];
        else
        if (getType().duration == constants[72] || getType().duration == constants[71] || getType().duration == constants[74] || getType().duration == constants[59])
            frameIndex = constants[2];
        else
        if (getType().duration == constants[89])
            frameIndex = constants[11];
        else
        if (getType().duration == constants[73])
            frameIndex = constants[6];
        else
        if (getType().duration == constants[57])
            frameIndex = constants[8];
        actionTick -= constants[4];
        if (actionTick > 0)
        {
            if (animations[typeId].count != 0 && posX > targetX - animations[typeId].width)
                animations[typeId].getClass();
        }
        else
        {
            // Because && binds tighter than ||, this branch runs when a forced pending target
            // exists or when health is exactly zero.
            if (pendingTarget != null && forced || health == 0)
            {
                state = constants[4];
                // Encodes the pending target's direction shifted left by constants[3]; without a
                // pending target (the health-zero case) it falls back to constants[1].
                counter = pendingTarget != null ? pendingTarget.direction << constants[3] : constants[1];
                moveMode = constants[146];
                hitCooldown = constants[1];
            }
            else
            {
                state = constants[6];
                if (pendingTarget != null)
                {
                    // Turns the actor against the pending target's direction. A target closer than
                    // constants[25] horizontally switches the state from constants[6] to
                    // constants[5].
                    facing = -pendingTarget.direction;
                    if (Trig.abs(posX - pendingTarget.x) < constants[25])
                        state = constants[5];
                }
                // A chained assignment that puts moveMode, hitCooldown, counter and actionTick to
                // the same constants[1] value.
                moveMode = hitCooldown = counter = actionTick = constants[1];
            }
            // The pending target is consumed on each expiry, so a later expiry without a new one
            // takes the non-target path.
            pendingTarget = null;
        }
    }

    private void stepMovement()
    {
        // Mode zero tracks the controller, so controller must be non-null here; it is set by
        // setController.
        if (moveMode == 0)
        {
            int zone = constants[1];
            int svc = constants[1];
            int effX = controller.x;
            int effY = controller.y;
            animIndex = animIndex2;
            // Types with positive height face toward the controller's x, choosing between
            // constants[1] and constants[4].
            if (animations[typeId].height > 0)
                facing = posX >= effX ? constants[1] : constants[4];
            if (composite)
            {
                animStep += constants[4];
                // When the sequence runs past its last entry, it resets animStep, state, both
                // targets, moveMode and counter, ending the controller-linked play.
                if (animStep >= animations[typeId].pixels[animIndex].length)
                {
                    animStep = constants[1];
                    state = constants[5];
                    followTarget = null;
                    lockTarget = null;
                    moveMode = counter = constants[1];
                }
                // One step before the sequence ends, an effect is spawned. effectType zero uses
                // SpriteEffect, and effectType constants[4] uses TimedEffect only when effectId
                // exceeds constants[54].
                if (animStep == animations[typeId].pixels[animIndex].length - constants[4])
                    if (effectType == 0)
                        SpriteEffect.spawnWithDirection(effectId, effX, effY, constants[4], (byte) (facing == 0 ? constants[54] : constants[4]));
                    else
                    if (effectType == constants[4] && effectId > constants[54])
                        TimedEffect.spawn(effectId, effX, effY, (byte) constants[4], (short) constants[54], facing == 0 ? constants[54] : constants[4]);
                // This runs after the wrap check, so animStep is always within the row length
                // here.
                frameIndex = animations[typeId].pixels[animIndex2][animStep];
            }
            else
            {
                // Without composite frames, an effect is spawned on every mode-zero call.
                SpriteEffect.spawnWithDirection(effectId, effX, effY, constants[4], (byte) (facing == 0 ? constants[54] : constants[4]));
            }
            // Closes one constants[3]-th of the gap to the controller's x. Because of integer
            // division, a gap smaller than that divisor produces no movement.
            if (animations[typeId].count != 0 && !airborne && onGround && stunned)
                posX += (effX - posX) / constants[3];
            // Drifting outside width on either side of targetX switches to the easing mode.
            if (posX > targetX + animations[typeId].width)
                moveMode = constants[4];
            if (posX < targetX - animations[typeId].width)
            {
                moveMode = constants[4];
            }
        }
        else
        if (moveMode == constants[4])
        {
            if (animations[typeId].count != 0 && !airborne && !onGround && !stunned)
            {
                // Each call covers a constants[2]-th of the remaining distance on each axis, so
                // the approach slows as the gap shrinks.
                posX += (targetX - posX) / constants[2];
                posY += (targetY - posY) / constants[2];
            }
            // Within constants[6] on both axes counts as arrival, and the actor goes back to mode
            // zero with a fresh sequence.
            if (Trig.abs(targetX - posX) < constants[6] && Trig.abs(targetY - posY) < constants[6])
            {
                state = constants[5];
                animStep = constants[1];
                moveMode = counter = constants[1];
            }
        }
    }

    // Integer square-root approximation of the distance between two points
    public static int distance(int x1, int y1, int x2, int y2)
    {
        int delta = x1 - x2;
        int depth = y1 - y2;
        int sum = delta * delta + depth * depth;
        // Covers identical points, and also any sum that overflowed int and wrapped negative, both
        // returning constants[1].
        if (sum <= 0)
            return constants[1];
        int prev,
            curr = (sum + constants[4]) / constants[5];
        do
        {
            prev = curr;
            curr = curr / constants[5] + sum / (curr * constants[5]);
        }
        while(Math.abs(prev - curr) > constants[4]);
        return curr;
    }

    private void applyBehavior()
    {
        // Every exception in the body is swallowed, so a failure part-way, for example a missing
        // pendingTarget while forced, leaves the fields as far as they got.
        try
        {
            if (GameEngine.hasWarned)
                return;
            // A forced actor takes the same knocked state as in updateAppearance; this
            // dereferences pendingTarget.
            if (forced)
            {
                state = constants[4];
                counter = pendingTarget.direction << constants[3];
                moveMode = constants[146];
                hitCooldown = constants[1];
            }
            if (onGround)
                return;
            // Airborne or stunned actors stay in place and show frame constants[1].
            if (airborne || stunned)
            {
                frameIndex = constants[1];
                return;
            }
            // The type's count value selects the movement family; counts outside 0 to 5 do
            // nothing.
            switch(animations[typeId].count)
            {
            case 4:
                if (typeId < constants[147])
                {
                    // Adds groupId modulo constants[5] to the base speed so actors in one group
                    // move at slightly different speeds; the sum is cut to a byte.
                    byte step = (byte) (animations[typeId].height + groupId % constants[5]);
                    posX += step * facing;
                    // Vertical motion happens only on part of each constants[11]-frame cycle and
                    // never for the four excluded types.
                    if (GameCanvas.frameCounter % constants[11] > constants[5] && (typeId != constants[148]) && (typeId != constants[149]) && (typeId != constants[150]) && (typeId != constants[151]))
                    {
                        bumpFlag = (byte) constants[54];
                        posY += step * velY;
                    }
                    // Crossing the band around targetX turns the actor back and returns moveMode
                    // to zero.
                    if (posX > targetX + animations[typeId].width)
                    {
                        facing = constants[54];
                        if (typeId == constants[56] || typeId == constants[57])
                            state = constants[10];
                        moveMode = constants[1];
                    }
                    else
                    if (posX < targetX - animations[typeId].width)
                    {
                        facing = constants[4];
                        if (typeId == constants[56] || typeId == constants[57])
                            state = constants[10];
                        moveMode = constants[1];
                    }
                    // velY reverses at the band edges. The upper edge shifts with the frame
                    // counter, so the turning point is not the same each cycle.
                    if (posY > targetY + constants[25])
                        velY = constants[54];
                    else
                    if (posY < targetY - (constants[21] + GameCanvas.frameCounter % constants[11]))
                        velY = constants[4];
                    if (composite)
                        frameIndex = animations[typeId].data[animStep];
                    else
                    if (typeId < constants[55])
                        frameIndex = GameCanvas.frameCounter % constants[2] > constants[4] ? constants[1] : constants[4];
                    else
                        frameIndex = lookupX(GameCanvas.frameCounter);
                    return;
                }
                // Types from constants[147] upward chase target when one is set, and stand still
                // otherwise.
                if (target != null)
                {
                    byte speed = animations[typeId].height;
                    byte baseSpeed = animations[typeId].height;
                    // Chasing a distant target speeds up horizontal movement
                    if (target.mode != constants[4] && target.mode != constants[7] && distance(posX, posY, target.x, target.y) > animations[typeId].width)
                        speed = (byte) (animations[typeId].height + constants[5]);
                    byte moveX = (byte) (speed + groupId % constants[5]);
                    byte moveY = (byte) (baseSpeed + groupId % constants[5]);
                    // Targets in other modes get the band bounce with both turn flags cleared;
                    // targets in modes constants[4] or constants[7] instead make the actor turn
                    // toward targetX once it is width away.
                    if (target.mode != constants[4] && target.mode != constants[7])
                    {
                        turnLeft = turnRight = constants[1] != 0;
                        if (posX > targetX + animations[typeId].width)
                        {
                            facing = constants[54];
                            if (typeId == constants[56] || typeId == constants[57])
                                state = constants[10];
                            moveMode = constants[1];
                        }
                        else
                        if (posX < targetX - animations[typeId].width)
                        {
                            facing = constants[4];
                            if (typeId == constants[56] || typeId == constants[57])
                                state = constants[10];
                            moveMode = constants[1];
                        }
                    }
                    else
                    if (posX - targetX >= animations[typeId].width)
                    {
                        turnRight = constants[4] != 0;
                        turnLeft = constants[1] != 0;
                    }
                    else
                    if (targetX - posX >= animations[typeId].width)
                    {
                        turnLeft = constants[4] != 0;
                        turnRight = constants[1] != 0;
                    }
                    if (turnRight)
                        facing = constants[54];
                    if (turnLeft)
                        facing = constants[4];
                    posX += moveX * facing;
                    if (GameCanvas.frameCounter % constants[11] > constants[5] && (typeId != constants[148]) && (typeId != constants[149]) && (typeId != constants[150]) && (typeId != constants[151]))
                    {
                        bumpFlag = (byte) constants[54];
                        posY += moveY * velY;
                    }
                    if (posY > targetY + constants[25])
                        velY = constants[54];
                    else
                    if (posY < targetY - (constants[21] + GameCanvas.frameCounter % constants[11]))
                        velY = constants[4];
                    if (!composite)
                    {
                        if (typeId < constants[55])
                            frameIndex = GameCanvas.frameCounter % constants[2] > constants[4] ? constants[1] : constants[4];
                        else
                            frameIndex = lookupX(GameCanvas.frameCounter);
                    }
                }
                return;

            case 5:
            {
                byte step = (byte) (animations[typeId].height + groupId % constants[5]);
                posX += step * facing;
                // Adds a per-frame, per-group jitter of up to constants[5] minus one to the
                // vertical step.
                byte stepY = (byte) (step + (GameCanvas.frameCounter + groupId) % constants[5]);
                if (GameCanvas.frameCounter % constants[11] > constants[5])
                    posY += stepY * velY;
                if (posX > targetX + animations[typeId].width)
                {
                    facing = constants[54];
                    if (typeId == constants[56] || typeId == constants[57])
                        state = constants[10];
                    else
                        state = constants[5];
                    moveMode = constants[1];
                }
                else
                if (posX < targetX - animations[typeId].width)
                {
                    facing = constants[4];
                    if (typeId == constants[56] || typeId == constants[57])
                        state = constants[10];
                    else
                        state = constants[5];
                    moveMode = constants[1];
                }
                if (posY > targetY + constants[25])
                    velY = constants[54];
                else
                if (posY < targetY - (constants[21] + GameCanvas.frameCounter % constants[11]))
                    velY = constants[4];
                // Landing on a tile flagged constants[5] on a late part of the frame cycle snaps
                // posY to the tile and ends movement; in every case velY is forced to
                // constants[54].
                if (TileMap.hasFlag(posX, posY, constants[5]))
                {
                    if (GameCanvas.frameCounter % constants[11] > constants[6])
                    {
                        posY = TileMap.snapToTile(posY);
                        state = constants[2];
                        moveMode = constants[1];
                    }
                    velY = constants[54];
                }
                if (composite)
                    frameIndex = animations[typeId].data[animStep];
                else
                if (typeId < constants[55])
                    frameIndex = GameCanvas.frameCounter % constants[2] > constants[4] ? constants[3] : constants[4];
                else
                    frameIndex = lookupX(GameCanvas.frameCounter);
                return;
            }

            // Count zero is stationary; only type constants[68] changes state.
            case 0:
                if (typeId == constants[68])
                    state = constants[10];
                frameIndex = constants[1];
                return;

            case 3:
            case 1:
            case 2:
            {
                byte speed;
                // The assignment stores the base speed before comparing it. Speed constants[4]
                // skips frames where frameCounter modulo constants[5] equals constants[4]; larger
                // speeds add group jitter; smaller non-zero speeds drop by constants[4] on those
                // frames.
                if ((speed = animations[typeId].height) == constants[4])
                {
                    if (GameCanvas.frameCounter % constants[5] == constants[4])
                        return;
                } else
                if (speed > constants[5])
                    speed += groupId % constants[5];
                else
                if (GameCanvas.frameCounter % constants[5] == constants[4] && animations[typeId].height != 0)
                    speed -= constants[4];
                posX += speed * facing;
                // A random roll over 0 to width that hits width divided by constants[3] switches
                // state and stamps lastActionTime.
                if (Trig.randomRange(constants[1], animations[typeId].width) == animations[typeId].width / constants[3])
                {
                    state = constants[5];
                    lastActionTime = System.currentTimeMillis();
                }
                // Only types constants[55] and constants[58] stop at the band edge; the other
                // types just turn around and keep walking.
                if (posX > targetX + animations[typeId].width)
                {
                    facing = constants[54];
                    if (typeId == constants[55] || typeId == constants[58])
                    {
                        state = constants[10];
                        moveMode = constants[1];
                    }
                } else
                if (posX < targetX - animations[typeId].width)
                {
                    facing = constants[4];
                    if (typeId == constants[55] || typeId == constants[58])
                    {
                        state = constants[10];
                        moveMode = constants[1];
                    }
                }
                if (!composite)
                {
                    if (typeId < constants[55])
                        frameIndex = GameCanvas.frameCounter % constants[2] > constants[4] ? constants[1] : constants[4];
                    else
                        frameIndex = lookupX(GameCanvas.frameCounter);
                    return;
                }
                // Composite types read the frame from their data sequence at animStep.
                frameIndex = animations[typeId].data[animStep];
                return;
            }

            default:
                return;
            }
        }
        catch(Exception ex) { }
    }

    /**
     * Has no bounds check, so typeId must be a valid index into animations.
     */
    public final FrameData2 getType()
    {
        return animations[typeId];
    }

    // Whether the actor lies inside the view and has a drawable frame
    public final boolean isVisible()
    {
        // Positions outside the view are rejected first; the bottom edge allows an extra
        // constants[31] margin.
        if (posX < World.viewX)
            return constants[1] != 0;
        if (posX > World.viewX + World.viewWidth)
            return constants[1] != 0;
        if (posY < World.viewY)
            return constants[1] != 0;
        if (posY > World.viewY + World.viewHeight + constants[31])
            return constants[1] != 0;
        if (animations[typeId] == null)
            return constants[1] != 0;
        if (!composite)
        {
            // Non-composite actors need an existing image at frameIndex; three types are hidden in
            // state constants[8], and type constants[68] is hidden on frames 0 and constants[4].
            if (frameIndex >= animations[typeId].images.length)
                return constants[1] != 0;
            if (animations[typeId].images[frameIndex] == null)
                return constants[1] != 0;
            if (typeId == constants[56] || typeId == constants[57] || typeId == constants[59])
            {
                if (state == constants[8])
                    return constants[1] != 0;
            } else
            if (typeId == constants[68] && (frameIndex == constants[4] || frameIndex == 0))
                return constants[1] != 0;
        }
        // An actor that passes every check is drawn unless its state is zero.
        return state == 0 ? constants[1] != 0 : constants[4] != 0;
    }
}
