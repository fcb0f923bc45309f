package game2;

/**
 * A world entity whose fields drive both its patrol around a home point and its attack or return
 * runs. Every tuning value is read from constants9, so comparisons against it depend on the table
 * contents, not on literals.
 */
public final class Actor extends ActorList {

    // --- Sprite/Animation Data ---
    public static SpriteData[] frames;

    // --- Core State ---
    public int health;              // Current health points
    public int actionSlot;          // Action cooldown slot index
    public int posX;                // World X position
    public int posY;                // World Y position
    private int frame;              // Current animation frame index
    public int facing = constants9[4];              // Horizontal direction
    private int dirY = constants9[4];               // Vertical direction
    public int state;               // Behaviour state
    private int cooldown;           // Movement phase: 0 = acting on target, 1 = returning home
    private int delay;              // Action delay timer
    private int altitude;           // Jump/altitude value

    // --- Spawn/Position ---
    public int homeX;               // Spawn X (leash center)
    public int homeY;               // Spawn Y

    // --- Combat ---
    public int barWidth;            // Health bar render width
    public int barOffset;           // Health bar vertical offset
    private int cooldown2;          // Combat cooldown timer
    public short phase;             // Movement speed variance

    // --- Flags ---
    public boolean active;          // Currently selected/active entity
    public boolean aggroed;         // Has aggro on player
    public boolean engaged;         // In attack range
    public int typeId;              // Sprite type index

    // --- References ---
    private Player target;          // Current attack target
    private ResourceEntry motion;   // Path/controller reference
    public int depth;               // Z-depth for rendering
    private int animIndex;


    public boolean animated;

    private int animIndex2 = constants9[1];
    public boolean enabled = constants9[4] != 0;
    private long lastAttackTime;
    public Player origin;           // Following player reference
    private boolean dirty;          // Past the far edge of the home range
    private boolean paused;         // Past the near edge of the home range

    // --- Misc ---
    public Player goal;           // Target for interaction
    public boolean attacked;        // Marked for attack

    private Actor followSprite;
    private Player chaseTarget;
    private short effectCode;
    private byte animSet;
    private byte effectMode;
    private byte animStep;
    private static int[] constants9;

    /**
     * Resets combat state values.
     */
    public final void reset() {
        // Only living actors get their combat timer and state re-armed, so a dead actor stays in
        // whatever state it died in.
        if (health > 0) {
            cooldown2 = constants9[2];
            state = constants9[9];
        }
    }

    // -------------------------------------------------------------------------
    // Methods - Control entity behavior
    // -------------------------------------------------------------------------
    /**
     * Sets attack target for this entity.
     */
    public final void setTarget(Player newTarget) {
        // Retargeting always re-enables the actor and restarts the attack phase with zero delay
        // and an empty animation index.
        enabled = constants9[4] != 0;
        target = newTarget;
        cooldown = constants9[1];
        delay = constants9[1];
        state = constants9[3];
        // The starting animation frame depends on the type. Types already matched by an earlier
        // branch never reach a later branch that lists them again.
        if (typeId != constants9[66] && typeId != constants9[67]) {
            if (typeId == constants9[55] || typeId == constants9[68] || typeId == constants9[58] || typeId == constants9[56]) {
                animIndex2 = constants9[7];
            } else if (typeId == constants9[142] || typeId == constants9[143] || typeId == constants9[144] || typeId == constants9[145]) {
                animIndex2 = constants9[5];
            } else if (typeId == constants9[57]) {
                animIndex2 = constants9[9];
            } else if (typeId != constants9[72] && typeId != constants9[74] && typeId != constants9[75] && typeId != constants9[77] && typeId != constants9[76]) {
                if (typeId == constants9[73] || typeId == constants9[80] || typeId == constants9[88]) {
                    animIndex2 = constants9[2];
                } else if (typeId == constants9[87] || typeId == constants9[55] || typeId == constants9[57] || typeId == constants9[68] || typeId == constants9[56] || typeId == constants9[89]) {
                    // Some types start at a frame derived from the global frame counter, so actors
                    // retargeted on different ticks begin out of step.
                    animIndex2 = getFrameValue(GameClock.frameCounter);
                } else {
                    animIndex2 = constants9[1];
                }
            } else {
                animIndex2 = constants9[3];
            }
        } else {
            animIndex2 = constants9[1];
        }
        animIndex = constants9[1];
    }

    /**
     * Sets the motion controller for this entity.
     */
    public final void setOwner(ResourceEntry owner) {
        motion = owner;
        cooldown = constants9[1];
        delay = constants9[1];
        state = constants9[3];
        // Unlike setTarget, this leaves animIndex2 untouched and sets animIndex from a different
        // constants9 entry.
        animIndex = constants9[4];
    }

    // -------------------------------------------------------------------------
    // Method - Update action/attack state
    // -------------------------------------------------------------------------
    private void updateAction() {
        // While autoHeal is set, combat timers freeze entirely: cooldown2 is not decremented and
        // goal is kept.
        if (GameLoop.autoHeal) {
            return;
        }
        // These checks use the definition's own id rather than typeId, so they follow whatever id
        // the SpriteData at frames[typeId] carries.
        frame = animated ? (getDefinition().id == constants9[128] ? constants9[10]
                : getDefinition().id == constants9[125] ? constants9[10]
                : getDefinition().id == constants9[107] ? constants9[2]
                : getDefinition().id == constants9[115] ? constants9[13]
                : constants9[11]) : constants9[5];
        if (getDefinition().id == constants9[66] || getDefinition().id == constants9[67]) {
            frame = constants9[3];
        } else if (getDefinition().id == constants9[111]) {
            frame = constants9[14];
        } else if (getDefinition().id == constants9[142] || getDefinition().id == constants9[80] || getDefinition().id == constants9[143] || getDefinition().id == constants9[144] || getDefinition().id == constants9[145]) {
            frame = constants9[3];
        } else if (getDefinition().id == constants9[55] || getDefinition().id == constants9[68] || getDefinition().id == constants9[58] || getDefinition().id == constants9[56] || getDefinition().id == constants9[69]) {
            frame = constants9[9];
        } else if (getDefinition().id == constants9[78] || getDefinition().id == constants9[79]) {
            frame = constants9[7];
        } else if (getDefinition().id == constants9[72] || getDefinition().id == constants9[71] || getDefinition().id == constants9[74] || getDefinition().id == constants9[59]) {
            frame = constants9[2];
        } else if (getDefinition().id == constants9[89]) {
            frame = constants9[11];
        } else if (getDefinition().id == constants9[73]) {
            frame = constants9[6];
        } else if (getDefinition().id == constants9[57]) {
            frame = constants9[8];
        }
        // cooldown2 counts down once per call, and only the tick on which it is no longer positive
        // resolves the pending hit.
        cooldown2 -= constants9[4];
        if (cooldown2 > 0) {
            if (frames[typeId].count != 0 && posX > homeX - frames[typeId].columns) {
                frames[typeId].getClass();
            }
        } else {
            // A marked hit or zero health knocks the actor back. The delay scales with the goal's
            // speed, and cooldown takes a value that updateMovement handles in neither of its
            // branches.
            if (goal != null && attacked || health == 0) {
                state = constants9[4];
                delay = goal.speed << constants9[3];
                cooldown = constants9[146];
                altitude = constants9[1];
            } else {
                state = constants9[6];
                if (goal != null) {
                    // Otherwise the actor faces against the goal's speed, and a goal closer than
                    // constants9[25] horizontally switches it to a different state.
                    facing = -goal.speed;
                    if (MathUtil.abs(posX - goal.posX) < constants9[25]) {
                        state = constants9[5];
                    }
                }
                altitude = delay = cooldown = constants9[1];
                cooldown2 = constants9[1];
            }
            // Clearing goal makes this resolution run only once per expired timer.
            goal = null;
        }
    }

    // -------------------------------------------------------------------------
    // Method - Update movement position
    // -------------------------------------------------------------------------
    private void updateMovement() {

        // Phase 0 plays the attack toward the target. Reading target here requires setTarget to
        // have been called with a non-null player.
        if (cooldown == 0) {
            int posX1 = constants9[1];
            int posX2 = constants9[1];
            int begin = target.posX;
            int end = target.posY;
            animIndex = animSet;
            if (frames[typeId].rows > 0) {
                // Only types with a nonzero rows value turn to face the target.
                facing = posX >= begin ? constants9[1] : constants9[4];
            }
            if (animated) {
                animIndex2 += constants9[4];
                // Running past the end of the animation row ends the attack and drops both follow
                // references.
                if (animIndex2 >= frames[typeId].tiles[animIndex].length) {
                    animIndex2 = constants9[1];
                    state = constants9[5];
                    followSprite = null;
                    chaseTarget = null;
                    cooldown = constants9[1];
                    delay = constants9[1];
                }
                // The effect fires on the last frame of the row, which happens once per pass
                // through the animation.
                if (animIndex2 == frames[typeId].tiles[animIndex].length - constants9[4]) {
                    if (effectMode == 0) {
                        FloatingEffect.spawnWithDirection(effectCode, begin, end, constants9[4], (byte) (facing == 0 ? constants9[54] : constants9[4]));
                    } else if (effectMode == constants9[4] && effectCode > constants9[54]) {
                        SpriteEffect.spawn(effectCode, begin, end, (byte) constants9[4], (short) constants9[54], facing == 0 ? constants9[54] : constants9[4]);
                    }
                }
                frame = frames[typeId].tiles[animSet][animIndex2];
            } else {
                // Without animation, the effect is spawned on every call while the phase stays 0.
                FloatingEffect.spawnWithDirection(effectCode, begin, end, constants9[4], (byte) (facing == 0 ? constants9[54] : constants9[4]));
            }
            if (frames[typeId].count != 0 && !active && aggroed && engaged) {
                // The actor closes a fixed fraction of the gap each call. Integer division leaves
                // it short by up to constants9[3] minus one.
                posX += (begin - posX) / constants9[3];
            }
            // Leaving the leash range on either side by more than columns switches to the return
            // phase.
            if (posX > homeX + frames[typeId].columns) {
                cooldown = constants9[4];
            }
            if (posX < homeX - frames[typeId].columns) {
                cooldown = constants9[4];
            }
            return;
        }
        if (cooldown == constants9[4]) {
            if (frames[typeId].count != 0 && !active && !aggroed && !engaged) {
                // The step toward home is integer division, so it becomes 0 once the gap is under
                // constants9[2]. Arrival therefore depends on the constants9[6] window below
                // covering that leftover gap.
                posX += (homeX - posX) / constants9[2];
                posY += (homeY - posY) / constants9[2];
            }
            if (MathUtil.abs(homeX - posX) < constants9[6] && MathUtil.abs(homeY - posY) < constants9[6]) {
                state = constants9[5];
                animIndex2 = constants9[1];
                cooldown = constants9[1];
                delay = constants9[1];
                return;
            }
            return;
        }
    }

    // Approximate integer distance via Newton iteration on the squared length
    public static int distance(int x1, int y1, int x2, int y2) {
        int dx = x1 - x2;
        int dy = y1 - y2;
        int sq;
        // A zero length returns constants9[1] early. So does a squared sum that overflowed to a
        // negative value.
        if ((sq = dx * dx + dy * dy) <= 0) return constants9[1];
        int guess = (sq + constants9[4]) / constants9[5];
        int prev;
        do {
            prev = guess;
            // Iteration stops once consecutive guesses differ by no more than constants9[4], so
            // the result is approximate.
            guess = guess / constants9[5] + sq / (guess * constants9[5]);
        } while (Math.abs(prev - guess) > constants9[4]);
        return guess;
    }

    // -------------------------------------------------------------------------
    // Method - Update AI behavior
    // -------------------------------------------------------------------------
    private void updateBehavior() {
        // Any exception thrown here is caught and discarded. Fields already changed in this call
        // keep their new values.
        try {
            if (GameLoop.autoHeal) {
                return;
            }
            if (attacked) {
                state = constants9[4];
                // This dereferences goal, so attacked must only be set while goal is non-null.
                delay = goal.speed << constants9[3];
                cooldown = constants9[146];
                altitude = constants9[1];
            }
            if (aggroed) {
                return;
            }
            // Selected or engaged actors hold still on the frame set here and skip all patrol
            // movement.
            if (active || engaged) {
                frame = constants9[1];
                return;
            }
            // The SpriteData count selects the movement pattern: 0 stands still, 1 to 3 walk, 4
            // flies or follows, 5 flies with ground contact.
            switch (frames[typeId].count) {
                case 0:
                    if (typeId == constants9[68]) {
                        state = constants9[10];
                    }
                    frame = constants9[1];
                    return;
                case 1:
                case 2:
                case 3:
                    byte step;
                    // A rows value equal to constants9[4] makes the walker skip alternate ticks.
                    // Faster walkers get the phase variance added, and slower ones lose a step on
                    // alternate ticks.
                    if ((step = frames[typeId].rows) == constants9[4]) {
                        if (GameClock.frameCounter % constants9[5] == constants9[4]) {
                            return;
                        }
                    } else if (step > constants9[5]) {
                        step += phase % constants9[5];
                    } else if (GameClock.frameCounter % constants9[5] == constants9[4] && frames[typeId].rows != 0) {
                        step -= constants9[4];
                    }
                    posX += step * facing;
                    // A random roll over columns occasionally idles the walker and records the
                    // time, so wider ranges idle less often.
                    if (MathUtil.randomRange(constants9[1], frames[typeId].columns) == frames[typeId].columns / constants9[3]) {
                        state = constants9[5];
                        lastAttackTime = System.currentTimeMillis();
                    }
                    // Crossing either leash edge flips facing back toward home, which keeps posX
                    // within about columns plus one step of homeX.
                    if (posX > homeX + frames[typeId].columns) {
                        facing = constants9[54];
                        if (typeId == constants9[55] || typeId == constants9[58]) {
                            state = constants9[10];
                            cooldown = constants9[1];
                        }
                    } else if (posX < homeX - frames[typeId].columns) {
                        facing = constants9[4];
                        if (typeId == constants9[55] || typeId == constants9[58]) {
                            state = constants9[10];
                            cooldown = constants9[1];
                        }
                    }
                    if (!animated) {
                        if (typeId < constants9[55]) {
                            frame = GameClock.frameCounter % constants9[2] > constants9[4] ? constants9[1] : constants9[4];
                            return;
                        }
                        frame = getOffsetX(GameClock.frameCounter);
                        return;
                    }
                    frame = frames[typeId].bitmap[animIndex2];
                    return;
                case 4:
                    // Types below constants9[147] wander freely. Other types with count 4 follow
                    // origin, and they do nothing when origin is null.
                    if (typeId < constants9[147]) {
                        byte delta = (byte) (frames[typeId].rows + phase % constants9[5]);
                        posX += delta * facing;
                        // Vertical movement happens only on part of each constants9[11]-tick
                        // cycle, and the listed types never move vertically.
                        if (GameClock.frameCounter % constants9[11] > constants9[5] && typeId != constants9[148] && typeId != constants9[149] && typeId != constants9[150] && typeId != constants9[151]) {
                            animStep = (byte) constants9[54];
                            posY += delta * dirY;
                        }
                        if (posX > homeX + frames[typeId].columns) {
                            facing = constants9[54];
                            if (typeId == constants9[56] || typeId == constants9[57]) {
                                state = constants9[10];
                            }
                            cooldown = constants9[1];
                        } else if (posX < homeX - frames[typeId].columns) {
                            facing = constants9[4];
                            if (typeId == constants9[56] || typeId == constants9[57]) {
                                state = constants9[10];
                            }
                            cooldown = constants9[1];
                        }
                        if (posY > homeY + constants9[25]) {
                            dirY = constants9[54];
                        } else if (posY < homeY - (constants9[21] + GameClock.frameCounter % constants9[11])) {
                            dirY = constants9[4];
                        }
                        if (animated) {
                            frame = frames[typeId].bitmap[animIndex2];
                            return;
                        }
                        if (typeId < constants9[55]) {
                            frame = GameClock.frameCounter % constants9[2] > constants9[4] ? constants9[1] : constants9[4];
                            return;
                        }
                        frame = getOffsetX(GameClock.frameCounter);
                        return;
                    }
                    if (origin != null) {
                        byte speed = frames[typeId].rows;
                        byte baseSpeed = frames[typeId].rows;
                        // The follower speeds up by constants9[5] while origin is outside the two
                        // listed states and farther away than columns.
                        if (origin.state != constants9[4] && origin.state != constants9[7] && distance(posX, posY, origin.posX, origin.posY) > frames[typeId].columns) {
                            speed = (byte) (frames[typeId].rows + constants9[5]);
                        }
                        byte delta = (byte) (speed + phase % constants9[5]);
                        byte delta2 = (byte) (baseSpeed + phase % constants9[5]);
                        // While origin is in neither listed state, both latches clear and the
                        // ordinary leash bounce applies.
                        if (origin.state != constants9[4] && origin.state != constants9[7]) {
                            paused = constants9[1] != 0;
                            dirty = constants9[1] != 0;
                            if (posX <= homeX + frames[typeId].columns) {
                                if (posX < homeX - frames[typeId].columns) {
                                    facing = constants9[4];
                                    if (typeId == constants9[56] || typeId == constants9[57]) {
                                        state = constants9[10];
                                    }
                                    cooldown = constants9[1];
                                }
                            } else {
                                facing = constants9[54];
                                if (typeId == constants9[56] || typeId == constants9[57]) {
                                    state = constants9[10];
                                }
                                cooldown = constants9[1];
                            }
                        } else if (posX - homeX >= frames[typeId].columns) {
                            dirty = constants9[4] != 0;
                            paused = constants9[1] != 0;
                        } else if (homeX - posX >= frames[typeId].columns) {
                            paused = constants9[4] != 0;
                            dirty = constants9[1] != 0;
                        }
                        if (dirty) {
                            facing = constants9[54];
                        }
                        if (paused) {
                            facing = constants9[4];
                        }
                        posX += delta * facing;
                        if (GameClock.frameCounter % constants9[11] > constants9[5] && typeId != constants9[148] && typeId != constants9[149] && typeId != constants9[150] && typeId != constants9[151]) {
                            animStep = (byte) constants9[54];
                            posY += delta2 * dirY;
                        }
                        if (posY > homeY + constants9[25]) {
                            dirY = constants9[54];
                        } else if (posY < homeY - (constants9[21] + GameClock.frameCounter % constants9[11])) {
                            dirY = constants9[4];
                        }
                        if (!animated) {
                            if (typeId < constants9[55]) {
                                frame = GameClock.frameCounter % constants9[2] > constants9[4] ? constants9[1] : constants9[4];
                                return;
                            }
                            frame = getOffsetX(GameClock.frameCounter);
                            return;
                        }
                        return;
                    }
                    return;
                case 5:
                    // The byte cast wraps if rows plus the phase remainder exceeds the byte range.
                    byte delta = (byte) (frames[typeId].rows + phase % constants9[5]);
                    posX += delta * facing;
                    byte delta2 = (byte) (delta + (GameClock.frameCounter + phase) % constants9[5]);
                    if (GameClock.frameCounter % constants9[11] > constants9[5]) {
                        posY += delta2 * dirY;
                    }
                    if (posX > homeX + frames[typeId].columns) {
                        facing = constants9[54];
                        if (typeId == constants9[56] || typeId == constants9[57]) {
                            state = constants9[10];
                        } else {
                            state = constants9[5];
                        }
                        cooldown = constants9[1];
                    } else if (posX < homeX - frames[typeId].columns) {
                        facing = constants9[4];
                        if (typeId == constants9[56] || typeId == constants9[57]) {
                            state = constants9[10];
                        } else {
                            state = constants9[5];
                        }
                        cooldown = constants9[1];
                    }
                    if (posY > homeY + constants9[25]) {
                        dirY = constants9[54];
                    } else if (posY < homeY - (constants9[21] + GameClock.frameCounter % constants9[11])) {
                        dirY = constants9[4];
                    }
                    // On a flagged tile the actor always turns upward. On late ticks of the cycle
                    // it also snaps to the tile and stops patrolling.
                    if (TileMap.hasFlag(posX, posY, constants9[5])) {
                        if (GameClock.frameCounter % constants9[11] > constants9[6]) {
                            posY = TileMap.snapXToTile(posY);
                            state = constants9[2];
                            cooldown = constants9[1];
                        }
                        dirY = constants9[54];
                    }
                    if (!animated) {
                        if (typeId < constants9[55]) {
                            // This frame alternation uses constants9[3] where the other count
                            // cases use constants9[1].
                            frame = GameClock.frameCounter % constants9[2] > constants9[4] ? constants9[3] : constants9[4];
                            return;
                        }
                        frame = getOffsetX(GameClock.frameCounter);
                        return;
                    }
                    frame = frames[typeId].bitmap[animIndex2];
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
        }
    }

    // -------------------------------------------------------------------------
    // Method - Get sprite definition for this entity type
    // -------------------------------------------------------------------------
    public final SpriteData getDefinition() {
        return frames[typeId];
    }

    /**
     * Every off-screen or undrawable case returns the same constants9[1] test. Only an on-screen
     * actor with a nonzero state reaches the constants9[4] test.
     */
    public final boolean isOutside() {
        if (posX < Viewport.viewX) {
            return constants9[1] != 0;
        } else if (posX > Viewport.viewX + Viewport.viewWidth) {
            return constants9[1] != 0;
        } else if (posY < Viewport.viewY) {
            return constants9[1] != 0;
        } else if (posY > Viewport.viewY + Viewport.viewHeight + constants9[31]) {
            return constants9[1] != 0;
        } else if (frames[typeId] == null) {
            return constants9[1] != 0;
        } else {
            if (!animated) {
                // Frame indexes past the image array, or pointing at empty slots, are rejected
                // before any drawing.
                if (frame >= frames[typeId].images.length) {
                    return constants9[1] != 0;
                } else if (frames[typeId].images[frame] == null) {
                    return constants9[1] != 0;
                } else if (typeId == constants9[56] || typeId == constants9[57] || typeId == constants9[59]) {
                    if (state == constants9[8]) {
                        return constants9[1] != 0;
                    }
                } else if (typeId == constants9[68]) {
                    if (frame == constants9[4] || frame == 0) {
                        return constants9[1] != 0;
                    }
                }
            }
            if (state != 0) {
                return constants9[4] != 0;
            }
            return constants9[1] != 0;
        }
    }


}
