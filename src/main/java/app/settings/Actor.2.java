/*
 * Advances one game entity by a single update step: updateAppearance first checks that the shared
 * animation table has usable frames for this actor's typeId, then switches on state to run one
 * phase of its behaviour. The phases rise, fall, wait, approach a target and return, deliver hits,
 * drift while knocked away, or step along a path. Results come out as frameIndex, posX and posY,
 * calls to anchor.receiveHit, SpriteEffect spawns and Missile.fire shots. State is shared through
 * the static animations and constants tables, actionDelay, currentView and the World and
 * GameCanvas statics. After the switch the method always calls moveTowardTargets, may drop the
 * actor from World.actors, and ends with updateEntries, except when the out-of-bounds reset
 * returns early.
 */
package app.settings;

/**
 * Final subclass of ParticleLayer2 whose fields are mostly public and mutable, so position, state,
 * health and type can be set directly before updateAppearance runs.
 */
public final class Actor extends ParticleLayer2 {

    /**
     * Destination x. The return phase of state 3 homes posX toward it, and the approach phase
     * treats posX farther than the type's animation width from it as finished.
     */
    public int targetX;
    /**
     * Destination y. State 6 stops falling and clamps posY to this value, and the return phase of
     * state 3 homes posY toward it.
     */
    public int targetY;
    /**
     * Passed unchanged, together with tileY, to every receiveHit and Missile.fire call, so the
     * receiver can tell which source produced the hit.
     */
    public int slot;
    /**
     * Game that hits are reported to. In the approach phase with animIndex 0 its posX and posY are
     * the aim point. It is set to null after the pending hit is delivered at the top of the
     * update, so that hit is reported once.
     */
    private Game anchor;
    /**
     * Strength value handed to Missile.fire when a non-composite actor fires from state 3.
     * Composite actors pass badge in that position instead.
     */
    public short attackPower;
    /**
     * A value of zero or below forces the state to table entry 4 each update, unless groupId
     * equals entry 54. Combined with removeWhenDone it also drops the actor from World.actors. The
     * out-of-bounds reset refills it from getType().maxHealth.
     */
    public int health;
    /**
     * Half of this width offsets spawned effects to the left or right of posX, depending on which
     * side the anchor is on.
     */
    public int width;
    /**
     * Half of this height lifts some spawned effects above posY. The anchor's own height is used
     * the same way for effects placed on the anchor.
     */
    public int height;
    /**
     * Index into the static animations array, and the key that many branches compare against table
     * entries to choose a fixed frame. It must stay within the bounds of animations.
     */
    public int typeId;
    /**
     * Composite actors take frames from the data and pixels sequences of their animation instead
     * of fixed frame numbers. The frame-range check is skipped for them, and the flag is passed to
     * receiveHit and Missile.fire.
     */
    public boolean composite;

    /**
     * Per-type frame data indexed by typeId. The update reads images, data, pixels, width and
     * animKind from it. A null entry or null images array stops the whole update for that actor.
     */
    public static FrameData2[] animations;
    /**
     * Chosen frame number. For non-composite actors it must index a non-null entry of
     * animations[typeId].images, otherwise the next update does nothing.
     */
    private int frameIndex;
    public int posX;
    public int posY;
    /**
     * Starts at table entry 4. The approach phase sets it to entry 4 or entry 54 depending on
     * whether the aim point is to the right. It scales missile origin offsets and is passed as a
     * direction byte to one effect.
     */
    public int facing = Actor.constants[4];
    /**
     * Reused per state. In states 6 and 1 it is vertical velocity added to posY. In states 4 and 2
     * it counts frames toward a threshold. In state 3 zero means the approach phase and entry 4
     * means the return phase.
     */
    private int forceY;
    /**
     * Only when this is set does an actor with health zero or below get removed from World.actors
     * at the end of the update.
     */
    private boolean removeWhenDone;
    /**
     * Cleared in states 4, 6, 2 and 5 and by the out-of-bounds reset; the method never reads it.
     */
    private int actionTick;
    /**
     * Shared delay added to lastActionTime. State 2 may not leave until System.currentTimeMillis()
     * has passed lastActionTime plus this delay.
     */
    private static long actionDelay;
    /**
     * Millisecond timestamp that actionDelay is measured from when leaving state 2.
     */
    private long lastActionTime;
    /**
     * Staggers timing between actors: groupId modulo a table entry is added to the frame-count
     * thresholds in states 4 and 2. A negative groupId gives a negative remainder in Java and
     * lowers the threshold. Equal to entry 54, it also keeps zero health from forcing the state.
     */
    public short groupId;
    /**
     * The state machine runs only while this is non-null, or while the type's animation width is
     * zero.
     */
    private SyncVector pathData = new SyncVector();
    /**
     * Passed alongside slot to every receiveHit and Missile.fire call.
     */
    public int tileY;
    public int animKind;

    /**
     * Key of the main switch. Branches assign it from table entries, so the next update follows
     * whichever case label that entry matches.
     */
    public int state;

    /**
     * Frames left before another tile bounce may happen in state 1. It is set after a bounce and
     * counted down each update, so one contact does not flip the velocity every frame.
     */
    private int hitCooldown;
    /**
     * State 1 compares it with the clock for types at entries 63 and 64; those leave once more
     * than 1200 ms have passed. With lastFrameTime 5000 and a clock of 6300, 1300 > 1200 and the
     * state changes.
     */
    private long lastFrameTime = 0L;
    /**
     * Chooses the aim point in state 3. Zero aims at anchor, table entry 4 aims at handler.x and
     * handler.y, and any other value leaves the aim at entry 1 on both axes.
     */
    private int animIndex;
    /**
     * In state 3 it counts approach-phase frames; exceeding entry 13 ends the approach. In state 1
     * it is horizontal velocity added to posX each frame.
     */
    private int counter;
    /**
     * Position inside a data or pixels frame sequence. Each branch that advances it wraps it back
     * to entry 1 once it reaches the sequence length, so it indexes within bounds.
     */
    private int animStep = Actor.constants[1];
    /**
     * Shared Game whose stats state 1 consults first. When it is null, Game.current() supplies the
     * stats instead.
     */
    public static Game currentView;
    /**
     * When this or lockTarget is set, state 3 skips its own logic and calls followLinkedTarget.
     */
    private Actor followTarget;
    private Game lockTarget;
    public boolean marked;
    /**
     * Blocks the diagonal return step and the vertical homing step in state 3. State 1 clears it.
     */
    public boolean airborne;
    public boolean flashing;
    /**
     * Blocks the return step in state 3, but the horizontal nudge in the approach phase requires
     * it to be set. State 1 clears it.
     */
    public boolean onGround;
    public boolean stunned;
    /**
     * While set, the update may deliver the pending anchor hit at its start. Every hit or missile
     * branch clears it, so each approach produces one result.
     */
    public boolean active = (Actor.constants[4] != 0);
    /**
     * A negative value selects the built-in attack logic of state 3. Zero or above hands state 3
     * to applyBehavior.
     */
    private short effectId;
    /**
     * A positive value makes removal also call Task.releaseActor. Composite actors pass it to
     * Missile.fire in place of attackPower.
     */
    public short badge;
    /**
     * Alternative target used when animIndex is entry 4. Its x and y are the aim point, and its
     * reached flag is set when the actor gets close enough.
     */
    private ModelHeader handler;

    // Shared table of numeric constants used throughout the class
    private static int[] constants;

    // Per-frame update of the actor's state machine
    public final void updateAppearance() {
        // canUpdate comes from whether table entry 1 is nonzero when data is unusable: missing
        // animation, missing images, or, for non-composite actors, frameIndex out of range or a
        // null image. Otherwise it comes from entry 4 or entry 1, depending on whether state is
        // nonzero. Composite actors skip the frame check because their frames come from the data
        // and pixels sequences.
        boolean canUpdate;
        if (Actor.animations[this.typeId] == null) {
            canUpdate = (Actor.constants[1] != 0);
        }
        else if (Actor.animations[this.typeId].images == null) {
            canUpdate = (Actor.constants[1] != 0);
        }
        else if (!this.composite) {
            // Guards the read on the next check; an out-of-range frameIndex would otherwise throw
            // ArrayIndexOutOfBoundsException.
            if (this.frameIndex >= Actor.animations[this.typeId].images.length) {
                canUpdate = (Actor.constants[1] != 0);
            }
            else if (Actor.animations[this.typeId].images[this.frameIndex] == null) {
                canUpdate = (Actor.constants[1] != 0);
            }
            else {
                canUpdate = (((this.state != 0) ? Actor.constants[4] : Actor.constants[1]) != 0);
            }
        }
        else {
            canUpdate = (((this.state != 0) ? Actor.constants[4] : Actor.constants[1]) != 0);
        }
        if (canUpdate) {
            // Types at entries 55, 56 and 57 have nowhere to report hits without an anchor, so
            // they are parked in state entry 8, where case 8 just pins the frame.
            if (this.anchor == null && (this.typeId == Actor.constants[55] || this.typeId == Actor.constants[56] || this.typeId == Actor.constants[57])) {
                this.state = Actor.constants[8];
            }
            if (this.pathData != null || Actor.animations[this.typeId].width == 0) {
                // Any state other than entry 3 finishes a still-active actor. It delivers the
                // pending hit to anchor once, clears anchor so it cannot be reported again, then
                // deactivates.
                if (this.state != Actor.constants[3] && this.active) {
                    if (this.anchor != null) {
                        this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                        this.anchor = null;
                    }
                    this.active = (Actor.constants[1] != 0);
                }
                // This runs after the hit delivery and before the switch, so a dead actor takes
                // the forced state's branch during this same update.
                if (this.health <= 0 && this.groupId != Actor.constants[54]) {
                    this.state = Actor.constants[4];
                }
                switch (this.state) {
                    // Custom behaviour is fully delegated; moveTowardTargets and updateEntries
                    // still run afterwards.
                    case 7: {
                        this.updateCustomState();
                        break;
                    }
                    case 8: {
                        // The frame stays fixed while parked; nothing in this case moves the actor
                        // or changes its state.
                        this.frameIndex = Actor.constants[1];
                        break;
                    }
                    case 4: {
                        this.actionTick = Actor.constants[1];
                        this.frameIndex = Actor.constants[1];
                        // Counts wait frames. The exit threshold is entry 41 plus groupId modulo
                        // entry 6, so actors in different groups leave on different frames.
                        this.forceY += Actor.constants[4];
                        if (this.forceY > Actor.constants[41] + this.groupId % Actor.constants[6]) {
                            // Lifts the actor by entry 5 as it leaves the wait, and resets forceY
                            // so the next state starts from zero velocity.
                            this.posY -= Actor.constants[5];
                            this.state = Actor.constants[6];
                            this.forceY = Actor.constants[1];
                            break;
                        }
                        break;
                    }
                    case 6: {
                        this.actionTick = Actor.constants[1];
                        // Acceleration: velocity grows by entry 4 every frame before it is added,
                        // so each frame drops farther than the one before.
                        this.forceY += Actor.constants[4];
                        this.posY += this.forceY;
                        // Landing clamps posY onto targetY, so a fast fall cannot end below the
                        // destination.
                        if (this.posY >= this.targetY) {
                            this.posY = this.targetY;
                            this.forceY = Actor.constants[1];
                            this.state = Actor.constants[6];
                            break;
                        }
                        break;
                    }
                    case 9: {
                        // lookupFlag maps the global frame counter to a frame. When it returns
                        // entry 4, the actor is parked in state entry 8.
                        this.frameIndex = this.lookupFlag(GameCanvas.frameCounter);
                        if (this.frameIndex == Actor.constants[4]) {
                            this.state = Actor.constants[8];
                            break;
                        }
                        break;
                    }
                    case 2: {
                        this.actionTick = Actor.constants[1];
                        // Composite types above entry 67 loop the data sequence. animStep advances
                        // only on frames where frameCounter is a multiple of entry 5, and wraps to
                        // entry 1 at the end.
                        if (this.composite && this.typeId > Actor.constants[67]) {
                            if (Actor.animations[this.typeId].data != null) {
                                this.forceY += Actor.constants[4];
                                if (GameCanvas.frameCounter % Actor.constants[5] == 0) {
                                    this.animStep += Actor.constants[4];
                                }
                                if (this.animStep >= Actor.animations[this.typeId].data.length) {
                                    this.animStep = Actor.constants[1];
                                }
                                this.frameIndex = Actor.animations[this.typeId].data[this.animStep];
                                // The timer test is written as a subtraction compared with zero,
                                // so the exit also waits until lastActionTime plus actionDelay has
                                // passed. The frame count alone is not enough.
                                if (this.forceY > Actor.constants[11] + this.groupId % Actor.constants[11] && System.currentTimeMillis() - (this.lastActionTime + Actor.actionDelay) >= 0L) {
                                    this.state = Actor.constants[6];
                                    this.forceY = Actor.constants[1];
                                }
                            }
                            break;
                        }
                        // Other actors in state 2 pick frames by the animation kind of their type.
                        // Kinds other than 0 to 5 change nothing here.
                        switch (Actor.animations[this.typeId].animKind) {
                            case 0:
                            case 1:
                            case 2:
                            case 3: {
                                // Each type group gets a fixed frame; types not listed fall back
                                // to entry 1. Type entry 56 matches an earlier test, so it gets
                                // entry 4 rather than entry 7.
                                if (this.typeId == Actor.constants[66] || this.typeId == Actor.constants[67]) {
                                    this.frameIndex = Actor.constants[4];
                                }
                                else if (this.typeId == Actor.constants[78] || this.typeId == Actor.constants[57]) {
                                    this.frameIndex = Actor.constants[4];
                                }
                                else if (this.typeId == Actor.constants[68] || this.typeId == Actor.constants[58]) {
                                    this.frameIndex = Actor.constants[4];
                                }
                                else if (this.typeId == Actor.constants[56] || this.typeId == Actor.constants[69]) {
                                    this.frameIndex = Actor.constants[4];
                                }
                                else if (this.typeId == Actor.constants[72] || this.typeId == Actor.constants[73]) {
                                    this.frameIndex = Actor.constants[4];
                                }
                                else if (this.typeId == Actor.constants[79] || this.typeId == Actor.constants[74]) {
                                    this.frameIndex = Actor.constants[4];
                                }
                                else if (this.typeId == Actor.constants[55] || this.typeId == Actor.constants[56]) {
                                    this.frameIndex = Actor.constants[7];
                                }
                                else if (this.typeId == Actor.constants[89]) {
                                    this.frameIndex = Actor.constants[2];
                                }
                                else {
                                    this.frameIndex = Actor.constants[1];
                                }
                                this.forceY += Actor.constants[4];
                                // Same exit rule as the composite branch: the frame count plus
                                // group offset must exceed entry 11, and the action delay must
                                // have elapsed.
                                if (this.forceY > Actor.constants[11] + this.groupId % Actor.constants[11] && System.currentTimeMillis() - (this.lastActionTime + Actor.actionDelay) >= 0L) {
                                    this.state = Actor.constants[6];
                                }
                                if (this.composite) {
                                    // Composite actors override the fixed frame with a two-frame
                                    // flicker, chosen by whether frameCounter modulo entry 91
                                    // exceeds entry 4.
                                    this.frameIndex = ((GameCanvas.frameCounter % Actor.constants[91] > Actor.constants[4]) ? Actor.constants[1] : Actor.constants[4]);
                                    break;
                                }
                                break;
                            }
                            case 4:
                            case 5: {
                                if (!this.composite) {
                                    // Types below entry 55 flicker between two frames driven by
                                    // frameCounter modulo entry 2. Higher types take their frame
                                    // from lookupX.
                                    if (this.typeId < Actor.constants[55]) {
                                        this.frameIndex = ((GameCanvas.frameCounter % Actor.constants[2] > Actor.constants[4]) ? Actor.constants[1] : Actor.constants[4]);
                                    }
                                    else {
                                        this.frameIndex = this.lookupX(GameCanvas.frameCounter);
                                    }
                                }
                                else {
                                    // Composite actors show the current step of the data sequence
                                    // without advancing it here.
                                    this.frameIndex = Actor.animations[this.typeId].data[this.animStep];
                                }
                                this.forceY += Actor.constants[4];
                                // The exit threshold is only groupId modulo entry 3, with no base
                                // term, so these kinds stay in the state for just a few frames.
                                if (this.forceY > this.groupId % Actor.constants[3]) {
                                    this.state = Actor.constants[6];
                                    break;
                                }
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        break;
                    }
                    case 3: {
                        // State 3 has three paths. A linked follow or lock target goes to
                        // followLinkedTarget, a non-negative effectId goes to applyBehavior, and
                        // otherwise the built-in two-phase approach-and-strike logic below runs.
                        if (this.followTarget == null && this.lockTarget == null) {
                            if (this.effectId < 0) {
                                // Composite types above entry 67 animate from the pixels table.
                                // They use row entry 4 while far from the aim point on both axes,
                                // and row entry 1 otherwise.
                                if (this.composite && this.typeId > Actor.constants[67]) {
                                    if (Actor.animations[this.typeId].pixels != null) {
                                        // forceY zero is the approach phase. Finishing a pixels
                                        // row sets forceY to entry 4, which starts the return
                                        // phase on the next update.
                                        if (this.forceY == 0) {
                                            int aimX = Actor.constants[1];
                                            int aimY = Actor.constants[1];
                                            // The aim point is read from anchor or handler,
                                            // depending on animIndex. An anchor is required here
                                            // whenever animIndex is zero.
                                            if (this.animIndex == 0) {
                                                aimX = this.anchor.posX;
                                                aimY = this.anchor.posY;
                                            }
                                            else if (this.animIndex == Actor.constants[4]) {
                                                aimX = this.handler.x;
                                                aimY = this.handler.y;
                                            }
                                            if (GameCanvas.frameCounter % Actor.constants[5] == 0) {
                                                this.animStep += Actor.constants[4];
                                            }
                                            // Both axis distances must be at or beyond their
                                            // limits to count as far; being close on either axis
                                            // selects the near row.
                                            if (Trig.abs(aimX - this.posX) >= Actor.constants[49] && Trig.abs(aimY - this.posY) >= Actor.constants[11]) {
                                                if (this.animStep >= Actor.animations[this.typeId].pixels[Actor.constants[4]].length) {
                                                    this.forceY = Actor.constants[4];
                                                    this.animStep = Actor.constants[1];
                                                }
                                                this.frameIndex = Actor.animations[this.typeId].pixels[Actor.constants[4]][this.animStep];
                                                break;
                                            }
                                            if (this.animStep >= Actor.animations[this.typeId].pixels[Actor.constants[1]].length) {
                                                this.forceY = Actor.constants[4];
                                                this.animStep = Actor.constants[1];
                                            }
                                            this.frameIndex = Actor.animations[this.typeId].pixels[Actor.constants[1]][this.animStep];
                                            break;
                                        }
                                        if (this.forceY == Actor.constants[4]) {
                                            if (Actor.animations[this.typeId].animKind != 0 && !this.airborne && !this.onGround && !this.stunned) {
                                                // Each frame covers the remaining distance divided
                                                // by entry 2, with integer division truncating
                                                // toward zero. Steps shrink as the actor nears the
                                                // target, and once the gap falls below the divisor
                                                // the step becomes zero, so the stop test uses a
                                                // tolerance instead of equality.
                                                this.posX += (this.targetX - this.posX) / Actor.constants[2];
                                                this.posY += (this.targetY - this.posY) / Actor.constants[2];
                                            }
                                            // Within entry 6 of targetX and targetY on both axes,
                                            // the actor enters state entry 5, with animStep,
                                            // forceY and counter cleared for that state.
                                            if (Trig.abs(this.targetX - this.posX) < Actor.constants[6] && Trig.abs(this.targetY - this.posY) < Actor.constants[6]) {
                                                this.state = Actor.constants[5];
                                                this.animStep = Actor.constants[1];
                                                this.forceY = Actor.constants[1];
                                                this.counter = Actor.constants[1];
                                            }
                                        }
                                    }
                                    break;
                                }
                                // Non-composite actors, and composite ones at or below entry 67,
                                // first get a fixed frame by type. The near-range checks below may
                                // replace it.
                                if (this.typeId == Actor.constants[66] || this.typeId == Actor.constants[67]) {
                                    this.frameIndex = Actor.constants[7];
                                }
                                else if (this.typeId == Actor.constants[68] || this.typeId == Actor.constants[58] || this.typeId == Actor.constants[56]) {
                                    this.frameIndex = Actor.constants[7];
                                }
                                else if (this.typeId == Actor.constants[57]) {
                                    this.frameIndex = Actor.constants[9];
                                }
                                else if (this.typeId == Actor.constants[69] || this.typeId == Actor.constants[72] || this.typeId == Actor.constants[73] || this.typeId == Actor.constants[79] || this.typeId == Actor.constants[78] || this.typeId == Actor.constants[75] || this.typeId == Actor.constants[76] || this.typeId == Actor.constants[77] || this.typeId == Actor.constants[59]) {
                                    this.frameIndex = Actor.constants[3];
                                }
                                else if (this.typeId == Actor.constants[88]) {
                                    this.frameIndex = Actor.constants[2];
                                }
                                else if (this.typeId == Actor.constants[87] || this.typeId == Actor.constants[55] || this.typeId == Actor.constants[57] || this.typeId == Actor.constants[68] || this.typeId == Actor.constants[56] || this.typeId == Actor.constants[89]) {
                                    this.frameIndex = this.lookupDelta(GameCanvas.frameCounter);
                                }
                                else {
                                    // The default frame blinks by frameCounter modulo entry 2. Its
                                    // off frame is entry 3 for animation kind entry 6 and entry 1
                                    // for other kinds.
                                    this.frameIndex = ((GameCanvas.frameCounter % Actor.constants[2] > Actor.constants[4]) ? ((Actor.animations[this.typeId].animKind == Actor.constants[6]) ? Actor.constants[3] : Actor.constants[1]) : Actor.constants[4]);
                                }
                                // The approach phase picks a frame and moves toward the aim point.
                                // It may switch forceY to the return phase, and once finished it
                                // strikes the anchor or handler.
                                if (this.forceY == 0) {
                                    int aimX = Actor.constants[1];
                                    int aimY = Actor.constants[1];
                                    if (this.animIndex == 0) {
                                        aimX = this.anchor.posX;
                                        aimY = this.anchor.posY;
                                    }
                                    else if (this.animIndex == Actor.constants[4]) {
                                        aimX = this.handler.x;
                                        aimY = this.handler.y;
                                    }
                                    // Close in x, or animation kind zero, selects the striking
                                    // frame for the type.
                                    if (Trig.abs(aimX - this.posX) < Actor.constants[25] || Trig.abs(aimX - this.posX) < Actor.constants[6] || Actor.animations[this.typeId].animKind == 0) {
                                        if (this.typeId == Actor.constants[55] || this.typeId == Actor.constants[68] || this.typeId == Actor.constants[58] || this.typeId == Actor.constants[56]) {
                                            this.frameIndex = Actor.constants[7];
                                        }
                                        else if (this.typeId == Actor.constants[57]) {
                                            this.frameIndex = Actor.constants[9];
                                        }
                                        else if (this.typeId == Actor.constants[69] || this.typeId == Actor.constants[72] || this.typeId == Actor.constants[73] || this.typeId == Actor.constants[79] || this.typeId == Actor.constants[78] || this.typeId == Actor.constants[59]) {
                                            this.frameIndex = Actor.constants[3];
                                        }
                                        else if (this.typeId == Actor.constants[87] || this.typeId == Actor.constants[55] || this.typeId == Actor.constants[56] || this.typeId == Actor.constants[89]) {
                                            this.frameIndex = this.lookupDelta(GameCanvas.frameCounter);
                                        }
                                        else {
                                            // Animations whose image count equals entry 3 use
                                            // frame entry 1; all others use frame entry 3.
                                            this.frameIndex = ((Actor.animations[this.typeId].images.length == Actor.constants[3]) ? Actor.constants[1] : Actor.constants[3]);
                                        }
                                    }
                                    // Composite actors get the same image-count frame when close
                                    // in x under their own, wider limits, or when the animation
                                    // kind is zero.
                                    if (this.composite && (Trig.abs(aimX - this.posX) < Actor.constants[49] || Trig.abs(aimX - this.posX) < Actor.constants[11] || Actor.animations[this.typeId].animKind == 0)) {
                                        this.frameIndex = ((Actor.animations[this.typeId].images.length == Actor.constants[3]) ? Actor.constants[1] : Actor.constants[3]);
                                    }
                                    // Here animStep advances every update, unlike the
                                    // composite-only branch above, which advances it on frames
                                    // where frameCounter is a multiple of entry 5.
                                    if (this.composite) {
                                        this.animStep += Actor.constants[4];
                                        if (Trig.abs(aimX - this.posX) >= Actor.constants[49] && Trig.abs(aimY - this.posY) >= Actor.constants[11]) {
                                            if (this.animStep >= Actor.animations[this.typeId].pixels[Actor.constants[4]].length) {
                                                this.animStep = Actor.constants[1];
                                            }
                                            this.frameIndex = Actor.animations[this.typeId].pixels[Actor.constants[4]][this.animStep];
                                        }
                                        else {
                                            if (this.animStep >= Actor.animations[this.typeId].pixels[Actor.constants[1]].length) {
                                                this.animStep = Actor.constants[1];
                                            }
                                            this.frameIndex = Actor.animations[this.typeId].pixels[Actor.constants[1]][this.animStep];
                                        }
                                    }
                                    // Reaching one of the striking frames marks the approach as
                                    // done by moving forceY to the return value.
                                    if (this.frameIndex == Actor.constants[3] || this.frameIndex == Actor.constants[7] || this.frameIndex == Actor.constants[9]) {
                                        this.forceY = Actor.constants[4];
                                    }
                                    // The horizontal nudge covers a third of the x gap per frame,
                                    // by entry 3. It needs the actor grounded and stunned, and not
                                    // airborne.
                                    if (Actor.animations[this.typeId].animKind != 0 && !this.airborne && this.onGround && this.stunned) {
                                        this.posX += (aimX - this.posX) / Actor.constants[3];
                                    }
                                    // Passing targetX by more than the type's animation width on
                                    // either side also ends the approach, so the actor cannot run
                                    // past its destination.
                                    if (this.posX > this.targetX + Actor.animations[this.typeId].width) {
                                        this.forceY = Actor.constants[4];
                                    }
                                    if (this.posX < this.targetX - Actor.animations[this.typeId].width) {
                                        this.forceY = Actor.constants[4];
                                    }
                                    // Animation kinds entry 2 and entry 6 also home vertically
                                    // toward the aim, at the gap divided by entry 21 per frame.
                                    if ((Actor.animations[this.typeId].animKind == Actor.constants[2] || Actor.animations[this.typeId].animKind == Actor.constants[6]) && !this.airborne) {
                                        this.posY += (aimY - this.posY) / Actor.constants[21];
                                    }
                                    this.counter += Actor.constants[4];
                                    // The approach ends when any of these hold: a composite actor
                                    // is within its strike box, any actor is within entry 13 on
                                    // both axes, counter has passed entry 13, forceY already marks
                                    // completion, or the pixels row sits entry 5 steps before its
                                    // end with duration entry 92 or 93.
                                    if ((this.composite && Trig.abs(aimX - this.posX) < Actor.constants[49] && Trig.abs(aimY - this.posY) < Actor.constants[16]) || (Trig.abs(aimX - this.posX) < Actor.constants[13] && Trig.abs(aimY - this.posY) < Actor.constants[13]) || this.counter > Actor.constants[13] || this.forceY == Actor.constants[4] || (Actor.animations != null && Actor.animations[this.typeId].pixels != null && this.animStep == Actor.animations[this.typeId].pixels[Actor.constants[1]].length - Actor.constants[5] && (this.getType().duration == Actor.constants[92] || this.getType().duration == Actor.constants[93]))) {
                                        this.forceY = Actor.constants[4];
                                        if (this.animIndex == 0) {
                                            // A composite actor that reached its strike box hits
                                            // the anchor at once and deactivates. The
                                            // getType().duration value then picks the visual
                                            // effect.
                                            if (this.composite && Trig.abs(aimX - this.posX) < Actor.constants[49] && Trig.abs(aimY - this.posY) < Actor.constants[16]) {
                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                this.active = (Actor.constants[1] != 0);
                                                if (this.getType().duration == Actor.constants[67]) {
                                                    if (this.anchor.posX > this.posX) {
                                                        // When the anchor is to the right, the effect spawns
                                                        // with the plain call. Otherwise spawnWithDirection
                                                        // passes entry 54 as the direction byte, mirroring
                                                        // the placement used for the other side.
                                                        SpriteEffect.spawn(Actor.constants[94], this.posX, this.posY, Actor.constants[4]);
                                                    }
                                                    else {
                                                        SpriteEffect.spawnWithDirection(Actor.constants[94], this.posX, this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                    }
                                                }
                                                else if (this.getType().duration == Actor.constants[66]) {
                                                    if (this.anchor.posX > this.posX) {
                                                        SpriteEffect.spawn(Actor.constants[95], this.posX, this.posY, Actor.constants[4]);
                                                    }
                                                    else {
                                                        SpriteEffect.spawnWithDirection(Actor.constants[95], this.posX, this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                    }
                                                }
                                                else if (this.getType().duration == Actor.constants[96]) {
                                                    SpriteEffect.spawnFollowing(Actor.constants[97], this.anchor, Actor.constants[3]);
                                                }
                                                else if (this.getType().duration == Actor.constants[98]) {
                                                    // The shared World effect flag is raised only when
                                                    // the struck anchor is the current game, while
                                                    // effectTick is restarted either way.
                                                    if (this.anchor == Game.current()) {
                                                        World.effectActive = Actor.constants[4];
                                                    }
                                                    World.effectTick = Actor.constants[1];
                                                    // Three copies of the effect spread across the
                                                    // anchor at x offsets of minus entry 41, zero and
                                                    // plus entry 41, placed one tile below targetY.
                                                    SpriteEffect.spawn(Actor.constants[99], this.anchor.posX, this.targetY + TileMap.tileSize, Actor.constants[5]);
                                                    SpriteEffect.spawn(Actor.constants[99], this.anchor.posX - Actor.constants[41], this.targetY + TileMap.tileSize, Actor.constants[5]);
                                                    SpriteEffect.spawn(Actor.constants[99], this.anchor.posX + Actor.constants[41], this.targetY + TileMap.tileSize, Actor.constants[5]);
                                                }
                                                else if (this.getType().duration == Actor.constants[100]) {
                                                    if (this.anchor == Game.current()) {
                                                        World.effectActive = Actor.constants[4];
                                                        World.effectTick = Actor.constants[1];
                                                    }
                                                    if (this.anchor.posX > this.posX) {
                                                        // The effect id depends on which side the anchor is
                                                        // on; both spawn half the actor's height above posY,
                                                        // shifted down by entry 6.
                                                        SpriteEffect.spawn(Actor.constants[101], this.posX, this.posY - this.height / Actor.constants[5] + Actor.constants[6], Actor.constants[4]);
                                                    }
                                                    else {
                                                        SpriteEffect.spawn(Actor.constants[102], this.posX, this.posY - this.height / Actor.constants[5] + Actor.constants[6], Actor.constants[4]);
                                                    }
                                                    // Three more effects are laid across the anchor at
                                                    // half its height above its feet, using the same x
                                                    // spread as above.
                                                    SpriteEffect.spawn(Actor.constants[103], this.anchor.posX, this.anchor.posY - this.anchor.height / Actor.constants[5], Actor.constants[5]);
                                                    SpriteEffect.spawn(Actor.constants[103], this.anchor.posX - Actor.constants[41], this.anchor.posY - this.anchor.height / Actor.constants[5], Actor.constants[5]);
                                                    SpriteEffect.spawn(Actor.constants[103], this.anchor.posX + Actor.constants[41], this.anchor.posY - this.anchor.height / Actor.constants[5], Actor.constants[5]);
                                                }
                                                else if (this.getType().duration == Actor.constants[104]) {
                                                    if (this.anchor.posX > this.posX) {
                                                        SpriteEffect.spawn(Actor.constants[105], this.posX + this.width / Actor.constants[5], this.posY - this.height / Actor.constants[5] - Actor.constants[6], Actor.constants[4]);
                                                    }
                                                    else {
                                                        SpriteEffect.spawnWithDirection(Actor.constants[105], this.posX - this.width / Actor.constants[5], this.posY - this.height / Actor.constants[5] - Actor.constants[6], Actor.constants[4], (byte)Actor.constants[54]);
                                                    }
                                                    // This spawn and the one before are independent: the
                                                    // directional effect stays at the actor, and the
                                                    // follower tracks the anchor.
                                                    SpriteEffect.spawnFollowing(Actor.constants[106], this.anchor, Actor.constants[5]);
                                                }
                                                else if (this.getType().duration == Actor.constants[107]) {
                                                    if (this.anchor == Game.current()) {
                                                        World.effectActive = Actor.constants[4];
                                                        World.effectTick = Actor.constants[1];
                                                    }
                                                    SpriteEffect.spawnFollowing(Actor.constants[108], this.anchor, Actor.constants[5]);
                                                }
                                                else if (this.getType().duration == Actor.constants[109] || this.getType().duration == Actor.constants[110]) {
                                                    // These durations trigger the world effect, a
                                                    // following effect on the anchor, and four effects
                                                    // placed around it: two raised by entry 41 and two
                                                    // level, set entry 21 to each side.
                                                    if (this.anchor == Game.current()) {
                                                        World.effectActive = Actor.constants[4];
                                                        World.effectTick = Actor.constants[1];
                                                    }
                                                    SpriteEffect.spawnFollowing(Actor.constants[129], this.anchor, Actor.constants[5]);
                                                    SpriteEffect.spawn(Actor.constants[130], this.anchor.posX - Actor.constants[41], this.anchor.posY - Actor.constants[41], Actor.constants[4]);
                                                    SpriteEffect.spawn(Actor.constants[130], this.anchor.posX + Actor.constants[41], this.anchor.posY - Actor.constants[41], Actor.constants[4]);
                                                    SpriteEffect.spawn(Actor.constants[130], this.anchor.posX - Actor.constants[21], this.anchor.posY, Actor.constants[5]);
                                                    SpriteEffect.spawn(Actor.constants[130], this.anchor.posX + Actor.constants[21], this.anchor.posY, Actor.constants[5]);
                                                }
                                                else if (this.getType().duration != Actor.constants[111] && this.getType().duration != Actor.constants[112]) {
                                                    if (this.getType().duration != Actor.constants[113] && this.getType().duration != Actor.constants[114]) {
                                                        if (this.getType().duration == Actor.constants[115]) {
                                                            // Every branch in this chain places its effect half
                                                            // the actor's width ahead of posX on the anchor's
                                                            // side. It uses the plain spawn when the anchor is
                                                            // to the right and the mirrored spawn otherwise.
                                                            if (this.anchor.posX > this.posX) {
                                                                SpriteEffect.spawn(Actor.constants[116], this.posX + this.width / Actor.constants[5], this.posY - Actor.constants[6], Actor.constants[4]);
                                                            }
                                                            else {
                                                                SpriteEffect.spawnWithDirection(Actor.constants[116], this.posX - this.width / Actor.constants[5], this.posY - Actor.constants[6], Actor.constants[4], (byte)Actor.constants[54]);
                                                            }
                                                            SpriteEffect.spawnFollowing(Actor.constants[108], this.anchor, Actor.constants[4]);
                                                        }
                                                        else if (this.getType().duration == Actor.constants[117] || this.getType().duration == Actor.constants[118]) {
                                                            if (this.anchor.posX > this.posX) {
                                                                SpriteEffect.spawn(Actor.constants[119], this.posX + this.width / Actor.constants[5], this.posY, Actor.constants[4]);
                                                            }
                                                            else {
                                                                SpriteEffect.spawnWithDirection(Actor.constants[119], this.posX - this.width / Actor.constants[5], this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                            }
                                                            SpriteEffect.spawnFollowing(Actor.constants[106], this.anchor, Actor.constants[4]);
                                                        }
                                                        else if (this.getType().duration == Actor.constants[93]) {
                                                            if (this.anchor.posX > this.posX) {
                                                                SpriteEffect.spawn(Actor.constants[119], this.posX + this.width / Actor.constants[5], this.posY, Actor.constants[4]);
                                                            }
                                                            else {
                                                                SpriteEffect.spawnWithDirection(Actor.constants[119], this.posX - this.width / Actor.constants[5], this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                            }
                                                        }
                                                        else if (this.getType().duration == Actor.constants[92]) {
                                                            if (this.anchor.posX > this.posX) {
                                                                SpriteEffect.spawn(Actor.constants[95], this.posX + this.width / Actor.constants[5], this.posY, Actor.constants[4]);
                                                            }
                                                            else {
                                                                SpriteEffect.spawnWithDirection(Actor.constants[95], this.posX - this.width / Actor.constants[5], this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                            }
                                                        }
                                                        else if (this.getType().duration == Actor.constants[120]) {
                                                            if (this.anchor.posX > this.posX) {
                                                                SpriteEffect.spawn(Actor.constants[121], this.posX + this.width / Actor.constants[5], this.posY, Actor.constants[4]);
                                                            }
                                                            else {
                                                                SpriteEffect.spawnWithDirection(Actor.constants[121], this.posX - this.width / Actor.constants[5], this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                            }
                                                        }
                                                        else if (this.getType().duration == Actor.constants[122]) {
                                                            if (this.anchor.posX > this.posX) {
                                                                SpriteEffect.spawn(Actor.constants[113], this.posX + this.width / Actor.constants[5], this.posY, Actor.constants[4]);
                                                            }
                                                            else {
                                                                SpriteEffect.spawnWithDirection(Actor.constants[113], this.posX - this.width / Actor.constants[5], this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                            }
                                                        }
                                                        else if (this.getType().duration == Actor.constants[123]) {
                                                            if (this.anchor.posX > this.posX) {
                                                                SpriteEffect.spawn(Actor.constants[94], this.posX + this.width / Actor.constants[5], this.posY, Actor.constants[4]);
                                                            }
                                                            else {
                                                                SpriteEffect.spawnWithDirection(Actor.constants[94], this.posX - this.width / Actor.constants[5], this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                            }
                                                        }
                                                        else if (this.getType().duration == Actor.constants[124]) {
                                                            if (this.anchor.posX > this.posX) {
                                                                SpriteEffect.spawn(Actor.constants[113], this.posX + this.width / Actor.constants[5], this.posY, Actor.constants[4]);
                                                            }
                                                            else {
                                                                SpriteEffect.spawnWithDirection(Actor.constants[113], this.posX - this.width / Actor.constants[5], this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                            }
                                                        }
                                                        else if (this.getType().duration == Actor.constants[125]) {
                                                            if (this.anchor.posX > this.posX) {
                                                                SpriteEffect.spawn(Actor.constants[126], this.posX + this.width / Actor.constants[5], this.posY, Actor.constants[4]);
                                                                // A second effect marks the anchor itself; its last
                                                                // argument follows the side, entry 4 or entry 54.
                                                                SpriteEffect.spawn(Actor.constants[127], this.anchor.posX, this.anchor.posY, Actor.constants[4]);
                                                            }
                                                            else {
                                                                SpriteEffect.spawnWithDirection(Actor.constants[126], this.posX - this.width / Actor.constants[5], this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                                SpriteEffect.spawn(Actor.constants[127], this.anchor.posX, this.anchor.posY, Actor.constants[54]);
                                                            }
                                                        }
                                                        else if (this.getType().duration == Actor.constants[128]) {
                                                            if (this.anchor.posX > this.posX) {
                                                                SpriteEffect.spawn(Actor.constants[126], this.posX + this.width / Actor.constants[5], this.posY, Actor.constants[4]);
                                                                SpriteEffect.spawn(Actor.constants[78], this.anchor.posX, this.anchor.posY, Actor.constants[4]);
                                                            }
                                                            else {
                                                                SpriteEffect.spawnWithDirection(Actor.constants[126], this.posX - this.width / Actor.constants[5], this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                                SpriteEffect.spawn(Actor.constants[78], this.anchor.posX, this.anchor.posY, Actor.constants[54]);
                                                            }
                                                        }
                                                    }
                                                    else {
                                                        // Durations entries 113 and 114 get the same world
                                                        // effect and five-part burst around the anchor as
                                                        // entries 109 and 110.
                                                        if (this.anchor == Game.current()) {
                                                            World.effectActive = Actor.constants[4];
                                                            World.effectTick = Actor.constants[1];
                                                        }
                                                        SpriteEffect.spawnFollowing(Actor.constants[129], this.anchor, Actor.constants[5]);
                                                        SpriteEffect.spawn(Actor.constants[130], this.anchor.posX - Actor.constants[41], this.anchor.posY - Actor.constants[41], Actor.constants[4]);
                                                        SpriteEffect.spawn(Actor.constants[130], this.anchor.posX + Actor.constants[41], this.anchor.posY - Actor.constants[41], Actor.constants[4]);
                                                        SpriteEffect.spawn(Actor.constants[130], this.anchor.posX - Actor.constants[21], this.anchor.posY, Actor.constants[5]);
                                                        SpriteEffect.spawn(Actor.constants[130], this.anchor.posX + Actor.constants[21], this.anchor.posY, Actor.constants[5]);
                                                    }
                                                }
                                                else {
                                                    // Durations entries 111 and 112 add a directional
                                                    // effect that uses the actor's own facing, plus a
                                                    // following effect on the anchor.
                                                    if (this.anchor.posX > this.posX) {
                                                        SpriteEffect.spawn(Actor.constants[95], this.posX + this.width / Actor.constants[5], this.posY, Actor.constants[4]);
                                                    }
                                                    else {
                                                        SpriteEffect.spawnWithDirection(Actor.constants[95], this.posX - this.width / Actor.constants[5], this.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                    }
                                                    SpriteEffect.spawnWithDirection(Actor.constants[131], this.posX, this.posY, Actor.constants[4], (byte)this.facing);
                                                    SpriteEffect.spawnFollowing(Actor.constants[108], this.anchor, Actor.constants[4]);
                                                }
                                            }
                                            else if (Trig.abs(aimX - this.posX) < Actor.constants[25] && Trig.abs(aimY - this.posY) < Actor.constants[16]) {
                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                this.active = (Actor.constants[1] != 0);
                                            }
                                            else {
                                                // Outside strike range the actor attacks from a
                                                // distance, either placing the impact on the anchor
                                                // or launching a missile.
                                                if (this.composite) {
                                                    // For these two durations the impact effect is drawn
                                                    // on the anchor and the hit is delivered
                                                    // immediately. The common statement after this block
                                                    // clears active.
                                                    if (this.getType().duration == Actor.constants[67]) {
                                                        if (this.anchor.posX > this.posX) {
                                                            SpriteEffect.spawn(Actor.constants[71], this.anchor.posX, this.anchor.posY, Actor.constants[4]);
                                                        }
                                                        else {
                                                            SpriteEffect.spawnWithDirection(Actor.constants[71], this.anchor.posX, this.anchor.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                        }
                                                        this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                    }
                                                    else if (this.getType().duration == Actor.constants[66]) {
                                                        if (this.anchor.posX > this.posX) {
                                                            SpriteEffect.spawn(Actor.constants[56], this.anchor.posX, this.anchor.posY, Actor.constants[4]);
                                                        }
                                                        else {
                                                            SpriteEffect.spawnWithDirection(Actor.constants[56], this.anchor.posX, this.anchor.posY, Actor.constants[4], (byte)Actor.constants[54]);
                                                        }
                                                        this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                    }
                                                    else if (this.getType().duration != Actor.constants[96] && this.getType().duration != Actor.constants[98]) {
                                                        if (this.getType().duration == Actor.constants[100]) {
                                                            SpriteEffect.spawnFollowing(Actor.constants[132], this.anchor, Actor.constants[5]);
                                                            this.active = (Actor.constants[1] != 0);
                                                            this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                        }
                                                        else if (this.getType().duration == Actor.constants[104]) {
                                                            if (this.anchor == Game.current()) {
                                                                World.effectActive = Actor.constants[4];
                                                                World.effectTick = Actor.constants[1];
                                                            }
                                                            SpriteEffect.spawnFollowing(Actor.constants[133], this.anchor, Actor.constants[5]);
                                                            this.active = (Actor.constants[1] != 0);
                                                            this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                        }
                                                        else if (this.getType().duration == Actor.constants[107]) {
                                                            // The missile starts ahead of or behind the actor by
                                                            // (facing minus entry 4) times entry 31, raised by
                                                            // entry 31. Delivery is left to the Missile, so no
                                                            // receiveHit is made here.
                                                            Missile.fire(this.posX + (this.facing - Actor.constants[4]) * Actor.constants[31], this.posY - Actor.constants[31], this.composite, this.badge, this.getType().duration, this.slot, this.tileY, this.anchor);
                                                        }
                                                        else if (this.getType().duration == Actor.constants[109] || this.getType().duration == Actor.constants[110]) {
                                                            if (this.anchor == Game.current()) {
                                                                World.effectActive = Actor.constants[4];
                                                                World.effectTick = Actor.constants[1];
                                                            }
                                                            SpriteEffect.spawnFollowing(Actor.constants[140], this.anchor, Actor.constants[5]);
                                                            SpriteEffect.spawn(Actor.constants[141], this.anchor.posX - Actor.constants[21], this.anchor.posY, Actor.constants[5]);
                                                            SpriteEffect.spawn(Actor.constants[141], this.anchor.posX + Actor.constants[21], this.anchor.posY, Actor.constants[5]);
                                                            this.active = (Actor.constants[1] != 0);
                                                            this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                        }
                                                        else if (this.getType().duration != Actor.constants[111] && this.getType().duration != Actor.constants[112]) {
                                                            if (this.getType().duration == Actor.constants[113] || this.getType().duration == Actor.constants[114]) {
                                                                // Same missile launch with smaller offsets: entry 16
                                                                // horizontally and entry 21 upward.
                                                                Missile.fire(this.posX + (this.facing - Actor.constants[4]) * Actor.constants[16], this.posY - Actor.constants[21], this.composite, this.badge, this.getType().duration, this.slot, this.tileY, this.anchor);
                                                            }
                                                            else if (this.getType().duration == Actor.constants[115]) {
                                                                SpriteEffect.spawnFollowing(Actor.constants[134], this.anchor, Actor.constants[5]);
                                                                this.active = (Actor.constants[1] != 0);
                                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                            }
                                                            else if (this.getType().duration == Actor.constants[117] || this.getType().duration == Actor.constants[118]) {
                                                                SpriteEffect.spawnFollowing(Actor.constants[138], this.anchor, Actor.constants[4]);
                                                                this.active = (Actor.constants[1] != 0);
                                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                            }
                                                            else if (this.getType().duration == Actor.constants[93]) {
                                                                // Each of these ranged branches bursts three copies
                                                                // of one effect, entry 6 to either side of the
                                                                // anchor plus one following it, then deactivates and
                                                                // delivers the hit.
                                                                SpriteEffect.spawn(Actor.constants[129], this.anchor.posX + Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawn(Actor.constants[129], this.anchor.posX - Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawnFollowing(Actor.constants[129], this.anchor, Actor.constants[4]);
                                                                this.active = (Actor.constants[1] != 0);
                                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                            }
                                                            else if (this.getType().duration == Actor.constants[92]) {
                                                                SpriteEffect.spawn(Actor.constants[135], this.anchor.posX + Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawn(Actor.constants[135], this.anchor.posX - Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawnFollowing(Actor.constants[135], this.anchor, Actor.constants[4]);
                                                                this.active = (Actor.constants[1] != 0);
                                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                            }
                                                            else if (this.getType().duration == Actor.constants[120]) {
                                                                SpriteEffect.spawn(Actor.constants[94], this.anchor.posX + Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawn(Actor.constants[94], this.anchor.posX - Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawnFollowing(Actor.constants[94], this.anchor, Actor.constants[4]);
                                                                this.active = (Actor.constants[1] != 0);
                                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                            }
                                                            else if (this.getType().duration == Actor.constants[122]) {
                                                                SpriteEffect.spawn(Actor.constants[121], this.anchor.posX + Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawn(Actor.constants[121], this.anchor.posX - Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawnFollowing(Actor.constants[121], this.anchor, Actor.constants[4]);
                                                                this.active = (Actor.constants[1] != 0);
                                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                            }
                                                            else if (this.getType().duration == Actor.constants[123]) {
                                                                SpriteEffect.spawn(Actor.constants[113], this.anchor.posX + Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawn(Actor.constants[113], this.anchor.posX - Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawnFollowing(Actor.constants[113], this.anchor, Actor.constants[4]);
                                                                this.active = (Actor.constants[1] != 0);
                                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                            }
                                                            else if (this.getType().duration == Actor.constants[124]) {
                                                                SpriteEffect.spawn(Actor.constants[95], this.anchor.posX + Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawn(Actor.constants[95], this.anchor.posX - Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawnFollowing(Actor.constants[95], this.anchor, Actor.constants[4]);
                                                                this.active = (Actor.constants[1] != 0);
                                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                            }
                                                            else if (this.getType().duration == Actor.constants[125]) {
                                                                SpriteEffect.spawn(Actor.constants[136], this.anchor.posX + Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawn(Actor.constants[136], this.anchor.posX - Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawnFollowing(Actor.constants[136], this.anchor, Actor.constants[4]);
                                                                // This duration adds a second following effect on
                                                                // the anchor on top of the three-part burst.
                                                                SpriteEffect.spawnFollowing(Actor.constants[127], this.anchor, Actor.constants[4]);
                                                                this.active = (Actor.constants[1] != 0);
                                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                            }
                                                            else if (this.getType().duration == Actor.constants[128]) {
                                                                SpriteEffect.spawn(Actor.constants[137], this.anchor.posX + Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawn(Actor.constants[137], this.anchor.posX - Actor.constants[6], this.anchor.posY, Actor.constants[4]);
                                                                SpriteEffect.spawnFollowing(Actor.constants[137], this.anchor, Actor.constants[4]);
                                                                SpriteEffect.spawnFollowing(Actor.constants[78], this.anchor, Actor.constants[4]);
                                                                this.active = (Actor.constants[1] != 0);
                                                                this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                            }
                                                        }
                                                        else {
                                                            // Durations entries 111 and 112 raise the world
                                                            // effect only for the current game, then attach one
                                                            // following effect before the hit.
                                                            if (this.anchor == Game.current()) {
                                                                World.effectActive = Actor.constants[4];
                                                                World.effectTick = Actor.constants[1];
                                                            }
                                                            SpriteEffect.spawnFollowing(Actor.constants[139], this.anchor, Actor.constants[4]);
                                                            this.active = (Actor.constants[1] != 0);
                                                            this.anchor.receiveHit(this.slot, this.tileY, this.composite, this.getType().duration);
                                                        }
                                                    }
                                                    else {
                                                        Missile.fire(this.posX + (this.facing - Actor.constants[4]) * Actor.constants[16], this.posY - Actor.constants[21], this.composite, this.badge, this.getType().duration, this.slot, this.tileY, this.anchor);
                                                    }
                                                }
                                                else {
                                                    // Non-composite actors launch from entry 6 behind
                                                    // posX, offset vertically by facing times entry 11.
                                                    // They pass attackPower rather than badge.
                                                    Missile.fire(this.posX - Actor.constants[6], this.posY + this.facing * Actor.constants[11], this.composite, this.attackPower, this.getType().duration, this.slot, this.tileY, this.anchor);
                                                }
                                                // Every ranged path ends inactive, so the hit
                                                // delivery at the top of the next update cannot fire
                                                // a second time.
                                                this.active = (Actor.constants[1] != 0);
                                            }
                                        }
                                        else if (this.animIndex == Actor.constants[4]) {
                                            // Against a handler target, being within range only
                                            // sets its reached flag. Otherwise a missile is aimed
                                            // at it, raised by entry 21 for composite actors. The
                                            // actor deactivates either way.
                                            if (Trig.abs(aimX - this.posX) < Actor.constants[25] && Trig.abs(aimY - this.posY) < Actor.constants[16]) {
                                                this.handler.reached = (Actor.constants[4] != 0);
                                            }
                                            else if (this.composite) {
                                                Missile.fireAt(this.posX - Actor.constants[6], this.posY + this.facing * Actor.constants[11] - Actor.constants[21], this.handler);
                                            }
                                            else {
                                                Missile.fireAt(this.posX - Actor.constants[6], this.posY + this.facing * Actor.constants[11], this.handler);
                                            }
                                            this.active = (Actor.constants[1] != 0);
                                        }
                                    }
                                    // Facing is refreshed after every approach frame from the side
                                    // of the aim point, which affects the next missile's offsets.
                                    this.facing = ((this.posX < aimX) ? Actor.constants[4] : Actor.constants[54]);
                                    break;
                                }
                                if (this.forceY == Actor.constants[4]) {
                                    // Return phase for non-composite actors: the same shrinking
                                    // diagonal step toward targetX and targetY as the composite
                                    // branch, blocked by the airborne, ground and stun flags.
                                    if (Actor.animations[this.typeId].animKind != 0 && !this.airborne && !this.onGround && !this.stunned) {
                                        this.posX += (this.targetX - this.posX) / Actor.constants[2];
                                        this.posY += (this.targetY - this.posY) / Actor.constants[2];
                                    }
                                    // Unlike the composite return, animStep is left untouched when
                                    // entering state entry 5 here.
                                    if (Trig.abs(this.targetX - this.posX) < Actor.constants[6] && Trig.abs(this.targetY - this.posY) < Actor.constants[6]) {
                                        this.state = Actor.constants[5];
                                        this.forceY = Actor.constants[1];
                                        this.counter = Actor.constants[1];
                                    }
                                }
                                break;
                            }
                            // With a non-negative effectId the whole state is delegated and the
                            // built-in approach does not run.
                            this.applyBehavior();
                            break;
                        }
                        this.followLinkedTarget();
                        break;
                    }
                    case 1: {
                        // Entering the drift state clears every status flag, so the homing and
                        // nudge conditions in state 3 start from a clean slate afterwards.
                        this.marked = (Actor.constants[1] != 0);
                        this.airborne = (Actor.constants[1] != 0);
                        this.flashing = (Actor.constants[1] != 0);
                        this.onGround = (Actor.constants[1] != 0);
                        this.stunned = (Actor.constants[1] != 0);
                        // Types at entries 63 and 64 do not drift. They wait until more than 1200
                        // ms after lastFrameTime, then switch to state entry 1.
                        if (this.typeId == Actor.constants[63] || this.typeId == Actor.constants[64]) {
                            if (System.currentTimeMillis() - this.lastFrameTime > 1200L) {
                                this.state = Actor.constants[1];
                            }
                            break;
                        }
                        // Vertical velocity grows every frame, and tile bounces below can flip its
                        // sign.
                        this.forceY += Actor.constants[4];
                        this.posY += this.forceY;
                        // Horizontal velocity only changes while it lies outside the band between
                        // entry 54 and entry 4. When the stats base value exceeds entry 65, it
                        // grows away from zero by entry 6 every entry 10 frames; otherwise it
                        // decays toward zero by entry 4 every entry 5 frames.
                        if (Actor.currentView != null) {
                            if (Actor.currentView.stats != null) {
                                if (Actor.currentView.stats.base.value > Actor.constants[65]) {
                                    if (GameCanvas.frameCounter % Actor.constants[10] == 0) {
                                        if (this.counter > Actor.constants[4]) {
                                            this.counter += Actor.constants[6];
                                        }
                                        else if (this.counter < Actor.constants[54]) {
                                            this.counter -= Actor.constants[6];
                                        }
                                    }
                                }
                                else if (GameCanvas.frameCounter % Actor.constants[5] == 0) {
                                    if (this.counter > Actor.constants[4]) {
                                        this.counter -= Actor.constants[4];
                                    }
                                    else if (this.counter < Actor.constants[54]) {
                                        this.counter += Actor.constants[4];
                                    }
                                }
                            }
                        }
                        else if (Game.current() != null && Game.current().stats != null) {
                            if (Game.current().stats.base.value > Actor.constants[65]) {
                                if (GameCanvas.frameCounter % Actor.constants[10] == 0) {
                                    if (this.counter > Actor.constants[4]) {
                                        this.counter += Actor.constants[6];
                                    }
                                    else if (this.counter < Actor.constants[54]) {
                                        this.counter -= Actor.constants[6];
                                    }
                                }
                            }
                            else if (GameCanvas.frameCounter % Actor.constants[5] == 0) {
                                if (this.counter > Actor.constants[4]) {
                                    this.counter -= Actor.constants[4];
                                }
                                else if (this.counter < Actor.constants[54]) {
                                    this.counter += Actor.constants[4];
                                }
                            }
                        }
                        // The horizontal velocity is applied after it has been adjusted for this
                        // frame.
                        this.posX += this.counter;
                        // The drift frame depends on the type. Types not listed use entry 11 if
                        // composite and entry 5 otherwise.
                        if (this.typeId == Actor.constants[66] || this.typeId == Actor.constants[67]) {
                            this.frameIndex = Actor.constants[7];
                        }
                        else if (this.typeId == Actor.constants[55] || this.typeId == Actor.constants[68] || this.typeId == Actor.constants[58] || this.typeId == Actor.constants[56] || this.typeId == Actor.constants[69] || this.typeId == Actor.constants[70]) {
                            this.frameIndex = Actor.constants[9];
                        }
                        else if (this.typeId == Actor.constants[71] || this.typeId == Actor.constants[72] || this.typeId == Actor.constants[73] || this.typeId == Actor.constants[74] || this.typeId == Actor.constants[75] || this.typeId == Actor.constants[76] || this.typeId == Actor.constants[77]) {
                            this.frameIndex = Actor.constants[2];
                        }
                        else if (this.typeId == Actor.constants[78] || this.typeId == Actor.constants[79]) {
                            this.frameIndex = Actor.constants[7];
                        }
                        else if (this.typeId == Actor.constants[57]) {
                            this.frameIndex = Actor.constants[8];
                        }
                        else if (this.typeId == Actor.constants[80] || this.typeId == Actor.constants[81] || this.typeId == Actor.constants[82] || this.typeId == Actor.constants[83] || this.typeId == Actor.constants[84] || this.typeId == Actor.constants[85] || this.typeId == Actor.constants[86]) {
                            this.frameIndex = Actor.constants[3];
                        }
                        else if (this.typeId == Actor.constants[87]) {
                            this.frameIndex = Actor.constants[10];
                        }
                        else if (this.typeId == Actor.constants[88]) {
                            this.frameIndex = Actor.constants[6];
                        }
                        else if (this.typeId == Actor.constants[89]) {
                            this.frameIndex = Actor.constants[11];
                        }
                        else {
                            this.frameIndex = (this.composite ? Actor.constants[11] : Actor.constants[5]);
                        }
                        // Left the map bounds: reset and skip the rest of this frame
                        if (this.posY > World.maxTileY * Actor.constants[25] || this.posX < World.minTileX * Actor.constants[25] || this.posX > World.maxTileX * Actor.constants[25]) {
                            // The reset also refills health from getType().maxHealth, so the
                            // health test near the top of the next update does not force the state
                            // again at once.
                            this.forceY = Actor.constants[1];
                            this.counter = Actor.constants[1];
                            this.posX = (this.posY = Actor.constants[1]);
                            this.health = this.getType().maxHealth;
                            this.actionTick = Actor.constants[1];
                            this.state = Actor.constants[1];
                            // Types below entry 55 rest on frame entry 1; others take a frame from
                            // lookupY.
                            if (this.typeId < Actor.constants[55]) {
                                this.frameIndex = Actor.constants[1];
                            }
                            else {
                                this.frameIndex = this.lookupY(GameCanvas.frameCounter);
                            }
                            return;
                        }
                        // A bounce needs the cooldown expired and every bit of mask entry 5 set in
                        // the tile flags under posX and posY. Velocity above entry 2 is replaced
                        // by entry 90; smaller velocity is simply negated.
                        if (this.hitCooldown == 0 && (TileMap.flagAtPixel(this.posX, this.posY) & Actor.constants[5]) == Actor.constants[5]) {
                            // This rule turns the velocity around only while it is moving slowly.
                            // A fast impact gets the fixed value instead, whatever its speed.
                            this.forceY = ((this.forceY > Actor.constants[2]) ? Actor.constants[90] : (-this.forceY));
                            this.hitCooldown = Actor.constants[17];
                        }
                        if (this.hitCooldown > 0) {
                            this.hitCooldown -= Actor.constants[4];
                        }
                        break;
                    }
                    case 5: {
                        try {
                            // Composite actors advance their data sequence every entry 2 frames.
                            // Any exception, for example from missing data, is caught, so
                            // stepMovement still runs.
                            if (GameCanvas.frameCounter % Actor.constants[2] == 0 && this.composite) {
                                this.animStep += Actor.constants[4];
                                if (this.animStep > Actor.animations[this.typeId].data.length - Actor.constants[4]) {
                                    this.animStep = Actor.constants[1];
                                }
                            }
                        }
                        catch (Exception ex) {}
                        this.actionTick = Actor.constants[1];
                        // Path stepping for this state is handled by stepMovement.
                        this.stepMovement();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Runs after every state's branch, including the delegated ones; only the
                // out-of-bounds return skips it.
                this.moveTowardTargets();
                // Removal happens after movement, so the actor's final position is updated before
                // it leaves World.actors.
                if (this.removeWhenDone && this.health <= 0) {
                    World.actors.removeElement(this);
                    // Actors with a positive badge are also handed back through Task.releaseActor
                    // when removed.
                    if (this.badge > 0) {
                        Task.releaseActor(this);
                    }
                }
                // The final state of this update is passed on, so any state change made by the
                // switch is reported in the same frame.
                this.updateEntries((byte)Actor.constants[4], this.state);
            }
        }
    }
}
