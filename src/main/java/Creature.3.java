/**
 * Holds one creature's position, health, facing and animation state, and advances them each tick
 * using per-type data from the shared spriteTypes table, which is indexed by typeId. In act, the
 * type's columns value picks a movement mode, layer sets a horizontal band around targetX,
 * frameCount gives a base step, and palette supplies frames. setTarget and setMover reset phase,
 * frameIndex and state. updatePhase then either plays a tiles row toward chaseTarget or eases back
 * toward targetX/targetY. updateState2 counts down cooldown and picks the next state from
 * startPos, knockback and health, and isOutOfRange tests the creature against Viewport and its
 * type's images.
 */
public final class Creature extends SpriteGroup {
    /**
     * Shared by every creature and indexed by typeId. Every method except isOutOfRange reads
     * spriteTypes[typeId] without a null check.
     */
    public static ResourcePack[] spriteTypes;
    public int health;
    public int maxHealth;
    public int posX;
    public int posY;
    private int frame;
    /**
     * Multiplied into each horizontal step in act, so its sign sets the direction of travel. act
     * flips it at the band edges, and updatePhase resets it from the target's side.
     */
    public int facing = constants27[4];
    /**
     * Vertical counterpart of facing for act modes 4 and 5. It is flipped whenever posY leaves the
     * band around targetY.
     */
    private int stateB = constants27[4];
    public int state;
    /**
     * updatePhase only acts when this is 0 or constants27[4].
     */
    private int phase;
    private int frameIndex;
    private int phaseTimer;
    /**
     * Anchor point; act turns the creature around once posX drifts more than the type's layer away
     * from targetX.
     */
    public int targetX;
    public int targetY;
    public int originX;
    public int originY;
    /**
     * Decremented once per updateState2 call; resetTimers reloads it, and its expiry triggers the
     * state choice in updateState2.
     */
    private int cooldown;
    /**
     * Its remainder by constants27[5] is added to step sizes in act, so creatures of the same type
     * move at slightly different speeds.
     */
    public short health2;
    public boolean blocked;
    /**
     * When set, act returns before any movement, and updatePhase neither pulls toward the
     * destination nor eases back.
     */
    public boolean frozen;
    public boolean blocked3;
    public int typeId;
    /**
     * Source of destination coordinates in updatePhase phase 0; it must be set through setTarget
     * before that phase runs.
     */
    private MapObject chaseTarget;
    private Mover mover;
    public int extent;
    private int animIndex;
    /**
     * Chooses between animated frames from the type's palette or tiles and the idle frames picked
     * in act.
     */
    public boolean active;
    /**
     * Index into tiles[animIndex] in updatePhase and into palette in act, so it must stay below
     * both lengths.
     */
    private int animStep = constants27[1];
    public boolean flag1 = constants27[4] != 0;
    /**
     * Stamped with wall-clock time when act randomly switches state during a walk.
     */
    private long lastMoveTime;
    public MapObject nearbyTarget;
    /**
     * Set from the band test when nearbyTarget has kind constants27[4] or constants27[7]; these
     * flags then override facing each tick until the opposite edge is hit.
     */
    private boolean bumpedRight;
    private boolean bumpedLeft;
    /**
     * Read for direction and x by updateState2 and by act's knockback step; updateState2 clears it
     * once cooldown expires.
     */
    public MapObject startPos;
    public boolean knockback;
    private Creature leader;
    private MapObject destPos;
    private short effectId;
    /**
     * Row of tiles used by updatePhase; it is copied into animIndex at the start of phase 0.
     */
    private byte animSet;
    private byte effectMode;
    private byte bobIndex;
    private static int[] constants27;

    /**
     * Only a living creature (health above 0) gets its cooldown and state reloaded; a dead one
     * keeps its current values.
     */
    public final void resetTimers() {
        if (health > 0) {
            cooldown = constants27[2];
            state = constants27[9];
        }
    }

    /**
     * Resets the phase counters and then picks a starting animStep by typeId. The first matching
     * group wins, so a typeId listed in two groups takes the earlier group's value.
     */
    public final void setTarget(MapObject newTarget) {
        flag1 = constants27[4] != 0;
        chaseTarget = newTarget;
        phase = constants27[0x1];
        frameIndex = constants27[1];
        state = constants27[3];
        if (typeId == constants27[0x42] || typeId == constants27[0x43]) {
            animStep = constants27[1];
        } else if (typeId == constants27[0x37] || typeId == constants27[0x44] || typeId == constants27[0x3a] || typeId == constants27[0x38]) {
            animStep = constants27[7];
        } else if (typeId == constants27[0x8e] || typeId == constants27[0x8f] || typeId == constants27[0x90] || typeId == constants27[0x91]) {
            animStep = constants27[5];
        } else if (typeId == constants27[0x39]) {
            animStep = constants27[9];
        } else if (typeId == constants27[72] || typeId == constants27[74] || typeId == constants27[75] || typeId == constants27[77] || typeId == constants27[76]) {
            animStep = constants27[3];
        } else if (typeId == constants27[0x49] || typeId == constants27[0x50] || typeId == constants27[0x58]) {
            animStep = constants27[2];
        } else if (typeId == constants27[0x57] || typeId == constants27[0x37] || typeId == constants27[0x39] || typeId == constants27[0x44] || typeId == constants27[0x38] || typeId == constants27[0x59]) {
            // Types reaching this branch start at a step derived from the global frame counter, so
            // several such creatures do not animate in lockstep.
            animStep = getKindStep(MainGameCanvas.frameCounter);
        } else {
            animStep = constants27[0x1];
        }
        animIndex = constants27[1];
    }

    /**
     * Same reset as setTarget, but animStep is left as it was and animIndex becomes constants27[4]
     * instead of constants27[1].
     */
    public final void setMover(Mover newMover) {
        mover = newMover;
        phase = constants27[0x1];
        frameIndex = constants27[1];
        state = constants27[0x3];
        animIndex = constants27[0x4];
    }

    private void updateState2() {
        // While paused nothing changes, including cooldown, so the countdown resumes where it
        // stopped.
        if (GameState.paused) {
            return;
        }
        if (active) {
            // First picks a frame from the active flag and the profile's priority.
            frame = getProfile().priority == constants27[0x80] ? constants27[0xa] : getProfile().priority == constants27[0x7d] ? constants27[0xa] : getProfile().priority == constants27[0x6b] ? constants27[2] : getProfile().priority == constants27[0x73] ? constants27[0xd] : constants27[0xb];
        } else {
            frame = constants27[5];
        }
        // Listed priorities then override the frame chosen above, so for them the active flag has
        // no effect. These tests use the profile's priority, not typeId.
        if (getProfile().priority == constants27[0x42] || getProfile().priority == constants27[0x43]) {
            frame = constants27[0x3];
        } else if (getProfile().priority == constants27[0x6f]) {
            frame = constants27[0xe];
        } else if (getProfile().priority == constants27[0x8e] || getProfile().priority == constants27[0x50] || getProfile().priority == constants27[0x8f] || getProfile().priority == constants27[0x90] || getProfile().priority == constants27[0x91]) {
            frame = constants27[0x3];
        } else if (getProfile().priority == constants27[0x37] || getProfile().priority == constants27[0x44] || getProfile().priority == constants27[0x3a] || getProfile().priority == constants27[0x38] || getProfile().priority == constants27[0x45]) {
            frame = constants27[9];
        } else if (getProfile().priority == constants27[0x4e] || getProfile().priority == constants27[0x4f]) {
            frame = constants27[7];
        } else if (getProfile().priority == constants27[0x48] || getProfile().priority == constants27[0x47] || getProfile().priority == constants27[0x4a] || getProfile().priority == constants27[0x3b]) {
            frame = constants27[2];
        } else if (getProfile().priority == constants27[0x59]) {
            frame = constants27[0xb];
        } else if (getProfile().priority == constants27[0x49]) {
            frame = constants27[0x6];
        } else if (getProfile().priority == constants27[0x39]) {
            frame = constants27[8];
        }
        cooldown -= constants27[4];
        if (cooldown > 0) {
            if ((spriteTypes[typeId].columns != 0) && (posX > targetX - spriteTypes[typeId].layer)) {
                // only checks that the type entry exists
                spriteTypes[typeId].getClass();
            }
        } else {
            // Knocked back with a startPos, or at zero health: enter state constants27[4] with
            // frameIndex taken from startPos.direction shifted left.
            if ((startPos != null && knockback) || health == 0) {
                state = constants27[4];
                frameIndex = startPos.direction << constants27[3];
                phase = constants27[0x92];
                phaseTimer = constants27[1];
            } else {
                // Otherwise the creature turns against startPos.direction. If it is within
                // constants27[25] of startPos horizontally, it takes state constants27[5] instead,
                // and all counters including cooldown are reset.
                state = constants27[0x6];
                if (startPos != null) {
                    facing = -startPos.direction;
                    if (MathUtil.abs(posX - startPos.x) < constants27[25]) {
                        state = constants27[5];
                    }
                }
                phaseTimer = constants27[1];
                frameIndex = constants27[1];
                phase = constants27[1];
                cooldown = constants27[1];
            }
            // Cleared in both branches, so a later expiry cannot reuse an old start position.
            startPos = null;
        }
    }

    private void updatePhase() {
        if (phase == 0) {
            int destX = chaseTarget.x;
            int destY = chaseTarget.y;
            animIndex = animSet;
            if (spriteTypes[typeId].frameCount > 0) {
                // Only types with a positive frameCount turn to face the destination.
                facing = posX >= destX ? constants27[1] : constants27[4];
            }
            if (active) {
                // Advances one step per call. Reaching the row length ends the sequence, resets
                // animStep, phase and frameIndex, and drops leader and destPos.
                animStep += constants27[4];
                if (animStep >= spriteTypes[typeId].tiles[animIndex].length) {
                    animStep = constants27[1];
                    state = constants27[5];
                    leader = null;
                    destPos = null;
                    phase = constants27[1];
                    frameIndex = constants27[1];
                }
                // This test sees animStep after the wrap above, so the effect fires once per pass,
                // on the row's last index. effectMode 0 uses EffectSpawner, and effectMode
                // constants27[4] uses SpriteEffect only when effectId exceeds constants27[54].
                if (animStep == spriteTypes[typeId].tiles[animIndex].length - constants27[4]) {
                    if (effectMode == 0) {
                        EffectSpawner.spawnScaled(effectId, destX, destY, constants27[4], (byte) (facing == 0 ? constants27[54] : constants27[4]));
                    } else if (effectMode == constants27[4] && effectId > constants27[54]) {
                        SpriteEffect.spawn(effectId, destX, destY, (byte) constants27[4], (short) constants27[54], facing == 0 ? constants27[54] : constants27[4]);
                    }
                }
                // Reads row animSet, which equals animIndex after the copy at the top of this
                // phase, so it matches the length checked above.
                frame = spriteTypes[typeId].tiles[animSet][animStep];
            } else {
                // An inactive creature spawns the effect on every phase-0 call rather than once
                // per pass.
                EffectSpawner.spawnScaled(effectId, destX, destY, constants27[4], (byte) (facing == 0 ? constants27[54] : constants27[4]));
            }
            if ((spriteTypes[typeId].columns != 0) && !blocked && frozen) {
                if (blocked3) {
                    posX += (destX - posX) / constants27[3];
                }
            }
            // Leaving the band around targetX on either side switches to the return phase.
            if (posX > targetX + spriteTypes[typeId].layer) {
                phase = constants27[4];
            }
            if (posX < targetX - spriteTypes[typeId].layer) {
                phase = constants27[4];
                return;
            }
        } else if (phase == constants27[4]) {
            // Moves a fixed fraction of the remaining gap each call. Because integer division
            // truncates, a gap smaller than constants27[2] gives a zero step, and the arrival test
            // below has to end the phase.
            if ((!(spriteTypes[typeId].columns == 0 || (blocked) || (frozen) || (blocked3)))) {
                posX += (this.targetX - posX) / constants27[2];
                posY += (this.targetY - posY) / constants27[2];
            }
            // Arrival needs both axes within constants27[6]; it then resets to phase
            // constants27[1] with state constants27[5].
            if (MathUtil.abs(targetX - posX) < constants27[6]) {
                if (MathUtil.abs(targetY - posY) < constants27[6]) {
                    state = constants27[5];
                    animStep = constants27[1];
                    phase = constants27[1];
                    frameIndex = constants27[1];
                }
            }
        }
    }

    /**
     * Integer Euclidean distance. A non-positive squared sum (identical points, or a sum whose int
     * multiplication overflowed to a negative value) returns constants27[1].
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int dx = x1 - x2;
        int dy = y1 - y2;
        int sumSq = dx * dx + dy * dy;
        if (sumSq <= 0) {
            return constants27[1];
        }
        // integer square root by Newton iteration
        int estimate = (sumSq + constants27[4]) / constants27[5];
        int previous;
        do {
            previous = estimate;
            // Stops once two successive estimates differ by at most constants27[4], so the result
            // can be off by that tolerance.
            estimate = estimate / constants27[5] + sumSq / (estimate * constants27[5]);
        } while (Math.abs(previous - estimate) > constants27[4]);
        return estimate;
    }

    /**
     * Advances one tick of movement chosen by the type's columns value. Any exception, such as a
     * bad index into spriteTypes or palette, is caught and discarded, leaving whatever fields were
     * already changed.
     */
    private void act() {
        try {
            if (GameState.paused) {
                return;
            }
            // Knockback sets the state here but does not return, so a creature that is not frozen
            // or blocked still moves below.
            if (knockback) {
                state = constants27[4];
                frameIndex = startPos.direction << constants27[3];
                phase = constants27[0x92];
                phaseTimer = constants27[1];
            }
            if (frozen) {
                return;
            }
            if ((blocked) || blocked3) {
                frame = constants27[1];
                return;
            }
            switch (spriteTypes[typeId].columns) {
                // Stationary types: they only reset frame, and type constants27[0x44] also enters
                // state constants27[0xa].
                case 0:
                    if (typeId == constants27[0x44]) {
                        state = constants27[0xa];
                    }
                    frame = constants27[1];
                    return;
                case 1:
                case 2:
                case 3: {
                    byte step;
                    // A frameCount of constants27[4] skips movement on alternating frames. Larger
                    // values than constants27[5] add the health2 jitter, and smaller ones lose one
                    // unit on alternating frames.
                    if ((step = spriteTypes[typeId].frameCount) == constants27[4]) {
                        if (MainGameCanvas.frameCounter % constants27[5] == constants27[4]) {
                            return;
                        }
                    } else {
                        if (step > constants27[5]) {
                            step += (health2 % constants27[5]);
                        } else {
                            if (MainGameCanvas.frameCounter % constants27[5] == constants27[4]) {
                                if (spriteTypes[typeId].frameCount != 0) {
                                    step -= constants27[4];
                                }
                            }
                        }
                    }
                    posX += step * facing;
                    // Random roll against half-ish of layer: a hit switches state and stamps
                    // lastMoveTime, so a wider layer makes the switch rarer.
                    if (MathUtil.randomRange(constants27[1], spriteTypes[typeId].layer) == spriteTypes[typeId].layer / constants27[3]) {
                        state = constants27[5];
                        lastMoveTime = System.currentTimeMillis();
                    }
                    // Turns back at either edge of the band; types constants27[0x37] and
                    // constants27[0x3a] also change state and reset phase.
                    if (posX > targetX + spriteTypes[typeId].layer) {
                        facing = constants27[54];
                        if (typeId == constants27[0x37] || typeId == constants27[0x3a]) {
                            state = constants27[0xa];
                            phase = constants27[1];
                        }
                    } else if (posX < targetX - spriteTypes[typeId].layer) {
                        facing = constants27[4];
                        if (typeId == constants27[0x37] || typeId == constants27[0x3a]) {
                            state = constants27[0xa];
                            phase = constants27[1];
                        }
                    }
                    // Idle frames: types below constants27[0x37] blink between two frames on the
                    // frame counter, and the rest take their frame from getOffsetX.
                    if (!active) {
                        if (typeId < constants27[0x37]) {
                            frame = (MainGameCanvas.frameCounter % constants27[2] > constants27[4]) ? constants27[1] : constants27[4];
                            return;
                        }
                        frame = getOffsetX(MainGameCanvas.frameCounter);
                        return;
                    }
                    frame = spriteTypes[typeId].palette[animStep];
                    return;
                }
                case 4:
                    // Types below constants27[0x93] patrol the band; higher types move only when
                    // nearbyTarget is set.
                    if (typeId < constants27[0x93]) {
                        byte step = (byte) (spriteTypes[typeId].frameCount + (health2 % constants27[5]));
                        posX += step * facing;
                        // Vertical movement happens only on part of each frame-counter cycle; the
                        // four excluded types keep their height.
                        if (MainGameCanvas.frameCounter % constants27[11] > constants27[5]) {
                            if (typeId != constants27[0x94]) {
                                if (typeId != constants27[0x95]) {
                                    if (typeId != constants27[0x96]) {
                                        if (typeId != constants27[0x97]) {
                                            bobIndex = (byte) constants27[54];
                                            posY += step * stateB;
                                        }
                                    }
                                }
                            }
                        }
                        if (posX > targetX + spriteTypes[typeId].layer) {
                            facing = constants27[54];
                            if (typeId == constants27[0x38] || typeId == constants27[0x39]) {
                                state = constants27[0xa];
                            }
                            phase = constants27[1];
                        } else if (posX < targetX - spriteTypes[typeId].layer) {
                            facing = constants27[4];
                            if (typeId == constants27[0x38] || typeId == constants27[0x39]) {
                                state = constants27[0xa];
                            }
                            phase = constants27[1];
                        }
                        // The upper turning point is fixed at constants27[25] past targetY, while
                        // the lower one shifts with the frame counter, so the bob height varies.
                        if (posY > targetY + constants27[25]) {
                            stateB = constants27[54];
                        } else if (posY < targetY - ((MainGameCanvas.frameCounter % constants27[11]) + constants27[21])) {
                            stateB = constants27[4];
                        }
                        if (active) {
                            frame = spriteTypes[typeId].palette[animStep];
                            return;
                        }
                        if (typeId < constants27[0x37]) {
                            frame = (MainGameCanvas.frameCounter % constants27[2] > constants27[4]) ? constants27[1] : constants27[4];
                            return;
                        }
                        frame = getOffsetX(MainGameCanvas.frameCounter);
                        return;
                    } else if (nearbyTarget != null) {
                        byte chaseStep = spriteTypes[typeId].frameCount;
                        byte baseStep = spriteTypes[typeId].frameCount;
                        // Against targets of other kinds, the horizontal step grows by
                        // constants27[5] when the target is farther away than layer.
                        if (nearbyTarget.kind != constants27[4] && nearbyTarget.kind != constants27[7]) {
                            if (distance(posX, posY, nearbyTarget.x, nearbyTarget.y) > spriteTypes[typeId].layer) {
                                chaseStep += constants27[5];
                            }
                        }
                        byte stepX = (byte) (chaseStep + (health2 % constants27[5]));
                        byte stepY = (byte) (baseStep + (health2 % constants27[5]));
                        // For these kinds the bump flags latch at a band edge and persist; for
                        // other kinds they are cleared and facing is set directly from the band
                        // test.
                        if (nearbyTarget.kind == constants27[4] || nearbyTarget.kind == constants27[7]) {
                            if (posX - targetX >= spriteTypes[typeId].layer) {
                                bumpedRight = constants27[4] != 0;
                                bumpedLeft = constants27[1] != 0;
                            } else if (targetX - posX >= spriteTypes[typeId].layer) {
                                bumpedLeft = constants27[4] != 0;
                                bumpedRight = constants27[1] != 0;
                            }
                        } else {
                            bumpedLeft = constants27[1] != 0;
                            bumpedRight = constants27[1] != 0;
                            if (posX <= targetX + spriteTypes[typeId].layer) {
                                if (posX < targetX - spriteTypes[typeId].layer) {
                                    facing = constants27[4];
                                    if (typeId == constants27[0x38] || typeId == constants27[0x39]) {
                                        state = constants27[0xa];
                                    }
                                    phase = constants27[1];
                                }
                            } else {
                                facing = constants27[54];
                                if (typeId == constants27[0x38]) {
                                    state = constants27[0xa];
                                } else if (typeId == constants27[0x39]) {
                                    state = constants27[0xa];
                                }
                                phase = constants27[1];
                            }
                        }
                        // The latched bump flags override facing; bumpedLeft is applied last, so
                        // it wins if both are set.
                        if (bumpedRight) {
                            facing = constants27[54];
                        }
                        if (bumpedLeft) {
                            facing = constants27[4];
                        }
                        posX += stepX * facing;
                        if (MainGameCanvas.frameCounter % constants27[11] > constants27[5]) {
                            if (typeId != constants27[0x94]) {
                                if (typeId != constants27[0x95]) {
                                    if (typeId != constants27[0x96]) {
                                        if (typeId != constants27[0x97]) {
                                            bobIndex = (byte) constants27[54];
                                            posY += stepY * stateB;
                                        }
                                    }
                                }
                            }
                        }
                        if (posY > targetY + constants27[25]) {
                            stateB = constants27[54];
                        } else if (posY < targetY - ((MainGameCanvas.frameCounter % constants27[11]) + constants27[21])) {
                            stateB = constants27[4];
                        }
                        if (!active) {
                            if (typeId < constants27[0x37]) {
                                frame = (MainGameCanvas.frameCounter % constants27[2] > constants27[4]) ? constants27[1] : constants27[4];
                                return;
                            }
                            frame = getOffsetX(MainGameCanvas.frameCounter);
                            return;
                        }
                    }
                    // Reached when nearbyTarget is null for high type ids, so the creature does
                    // not move this tick.
                    return;
                case 5: {
                    byte step = (byte) (spriteTypes[typeId].frameCount + (health2 % constants27[5]));
                    posX += step * facing;
                    // The extra frame-counter term is added after the horizontal move, so only the
                    // vertical step gets it.
                    step += (MainGameCanvas.frameCounter + health2) % constants27[5];
                    if (MainGameCanvas.frameCounter % constants27[11] > constants27[5]) {
                        posY += step * stateB;
                    }
                    // Unlike the other modes, reaching a band edge here also sets state
                    // constants27[5] for most types.
                    if (posX > targetX + spriteTypes[typeId].layer) {
                        facing = constants27[54];
                        if (typeId != constants27[0x38] && typeId != constants27[0x39]) {
                            state = constants27[5];
                        } else {
                            state = constants27[0xa];
                        }
                        phase = constants27[1];
                    } else if (posX < targetX - spriteTypes[typeId].layer) {
                        facing = constants27[4];
                        if (typeId != constants27[0x38] && typeId != constants27[0x39]) {
                            state = constants27[5];
                        } else {
                            state = constants27[0xa];
                        }
                        phase = constants27[1];
                    }
                    if (posY > targetY + constants27[25]) {
                        stateB = constants27[54];
                    } else if (posY < targetY - ((MainGameCanvas.frameCounter % constants27[11]) + constants27[21])) {
                        stateB = constants27[4];
                    }
                    // On a map cell with flag constants27[5], vertical direction reverses. On part
                    // of the cycle, the creature also snaps posY with alignX and enters state
                    // constants27[2].
                    if (GameMap.hasFlagAtPixel(posX, posY, constants27[5])) {
                        if (MainGameCanvas.frameCounter % constants27[11] > constants27[6]) {
                            posY = GameMap.alignX(posY);
                            state = constants27[2];
                            phase = constants27[1];
                        }
                        stateB = constants27[54];
                    }
                    if (!active) {
                        if (typeId < constants27[0x37]) {
                            // The blink here alternates constants27[3] and constants27[4] rather
                            // than constants27[1] and constants27[4].
                            frame = (MainGameCanvas.frameCounter % constants27[2] > constants27[4]) ? constants27[3] : constants27[4];
                            return;
                        }
                        frame = getOffsetX(MainGameCanvas.frameCounter);
                        return;
                    }
                    frame = spriteTypes[typeId].palette[animStep];
                    return;
                }
                default:
                    return;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the shared entry for typeId, so changes to it affect every creature of that type.
     */
    public final ResourcePack getProfile() {
        return spriteTypes[typeId];
    }

    /**
     * Runs the checks in order, and the first failure returns the constants27[1]-derived flag. The
     * bottom edge allows an extra constants27[31] margin, and only a creature passing every check
     * gets the constants27[4]-derived flag.
     */
    public final boolean isOutOfRange() {
        if (posX < Viewport.x) {
            return constants27[1] != 0;
        }
        if (posX > Viewport.x + Viewport.width) {
            return constants27[1] != 0;
        }
        if (posY < Viewport.y) {
            return constants27[1] != 0;
        }
        if (posY > (Viewport.y + Viewport.height) + constants27[31]) {
            return constants27[1] != 0;
        }
        if (spriteTypes[typeId] == null) {
            return constants27[1] != 0;
        }
        if (!active) {
            // For an inactive creature, frame must index an existing, non-null image.
            if (frame >= spriteTypes[typeId].images.length) {
                return constants27[1] != 0;
            }
            if (spriteTypes[typeId].images[frame] == null) {
                return constants27[1] != 0;
            }
            // Type-specific rules: constants27[0x44] fails on two particular frames, and types
            // constants27[0x38], constants27[0x39] and constants27[0x3b] fail in state
            // constants27[8].
            if (typeId != constants27[0x38] && typeId != constants27[0x39] && typeId != constants27[0x3b]) {
                if (typeId == constants27[0x44]) {
                    if (frame == constants27[4] || frame == 0) {
                        return constants27[1] != 0;
                    }
                }
            } else if (state == constants27[8]) {
                return constants27[1] != 0;
            }
        }
        // State 0 fails regardless of position or frame.
        if (state == 0) {
            return constants27[1] != 0;
        }
        return constants27[4] != 0;
    }

}
