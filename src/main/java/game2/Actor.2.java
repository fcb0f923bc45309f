package game2;

public final class Actor extends ActorList {
      /**
       * Shared sprite data indexed by typeId. Entries, and their image tables, may be null; update
       * skips the tick in that case.
       */
      public static SpriteData[] frames;
      public int health;
      public int layer;
      public int posX;
      public int posY;
      private int frame;
      /**
       * Takes constants9[4] when the target is to the right and constants9[54] otherwise, as set
       * during the attack approach.
       */
      public int facing = Actor.constants9[4];
      public int state;
      /**
       * Shared counter: fall speed in states 1 and 6, a tick count in the waiting states, and the
       * approach/return flag in the attack state.
       */
      private int cooldown;
      /**
       * Horizontal speed in state 1, and the approach tick count in the attack state.
       */
      private int delay;
      /**
       * Countdown that blocks repeated tile bounces while it is above zero.
       */
      private int altitude;
      /**
       * Resting point that the attack state eases back to and state 6 lands on. homeX also centres
       * the chase leash.
       */
      public int homeX;
      public int homeY;
      public int barWidth;
      public int barOffset;
      private int cooldown2;
      /**
       * Spreads per-actor timing through modulo. The value constants9[54] also exempts the actor
       * from the zero-health state change.
       */
      public short phase;
      public boolean isIdle;
      public boolean active;
      public boolean frozen;
      public boolean aggroed;
      public boolean engaged;
      private ItemList collisionBox = new ItemList();
      public int typeId;
      /**
       * May be null. It must be set whenever the attack state aims with animIndex zero, since the
       * aim reads its position.
       */
      private Player target;
      private ResourceEntry motion;
      public int speed;
      public int tileY;
      /**
       * Selects the aim source in the attack state: the target player or the motion entry.
       */
      private int animIndex;
      public short projectileType;
      public short groupId;
      public boolean animated;
      /**
       * Start of the 1200 ms wait used in state 1 by the two excluded types.
       */
      private long lastFrameTime = 0L;
      /**
       * Index into the bitmap or tiles rows. Kept in range by the wrap checks that follow each
       * increment.
       */
      private int animIndex2 = Actor.constants9[1];
      /**
       * Static; preferred over Player.getLocalPlayer() when state 1 adjusts speed.
       */
      public static Player localPlayer;
      /**
       * Static, so it adds the same shift to the attack timer of every actor.
       */
      private static long timeOffset;
      private boolean markedForRemoval;
      /**
       * Pending-hit flag. Cleared whenever a hit is delivered or a ranged attack is dispatched.
       */
      public boolean enabled = Actor.constants9[4] != 0;
      private long lastAttackTime;
      private Actor followSprite;
      private Player chaseTarget;
      /**
       * Non-negative values send the attack state to updateEffect.
       */
      private short effectCode;
      private static int[] constants9;

      /**
       * Runs one tick of the actor's state machine: it validates the sprite data, delivers any
       * pending hit, applies the zero-health state change, steps the current state, then runs the
       * common update, the removal check and the entry tick.
       */
      public final void update() {
         boolean canUpdate;
         // typeId indexes frames directly and must be within its bounds. A null entry, a null
         // image table, an out-of-range frame (only checked for non-animated actors) or a zero
         // state all skip the whole tick. Animated actors skip the frame check because their frame
         // comes from the bitmap or tiles tables.
         if (frames[this.typeId] == null) {
            canUpdate = constants9[1] != 0;
         } else if (frames[this.typeId].images == null) {
            canUpdate = constants9[1] != 0;
         } else if (!animated) {
            if (frame >= frames[this.typeId].images.length) {
               canUpdate = constants9[1] != 0;
            } else if (frames[this.typeId].images[frame] == null) {
               canUpdate = constants9[1] != 0;
            } else {
               canUpdate = state != 0 ? constants9[4] != 0 : constants9[1] != 0;
            }
         } else {
            canUpdate = state != 0 ? constants9[4] != 0 : constants9[1] != 0;
         }

         if (canUpdate) {
            // Only these three type ids are forced out when they have no target. The forced state
            // is set before the death check and the switch, so it takes effect this same tick.
            if (target == null
               && (this.typeId == constants9[55]
                  || this.typeId == constants9[56]
                  || this.typeId == constants9[57])) {
               state = constants9[8];
            }

            if (this.collisionBox != null || frames[this.typeId].columns == 0) {
               // While enabled is set, a hit is pending. If the actor leaves the attack state
               // while one is pending, the hit still reaches the stored target and the target is
               // dropped. enabled is then cleared, so applyState runs at most once for each
               // arming.
               if (state != constants9[3] && enabled) {
                  if (target != null) {
                     target.applyState(
                        speed, tileY, animated, this.getDefinition().id
                     );
                     target = null;
                  }

                  enabled = constants9[1] != 0;
               }

               // This runs before the switch, so it overrides any state picked earlier in this
               // tick, including the forced state for target-less types above. An actor whose
               // phase equals constants9[54] is exempt and keeps its state at zero health.
               if (health <= 0 && phase != constants9[54]) {
                  state = constants9[4];
               }

               switch (state) {
                  case 1:
                     isIdle = constants9[1] != 0;
                     active = constants9[1] != 0;
                     frozen = constants9[1] != 0;
                     aggroed = constants9[1] != 0;
                     engaged = constants9[1] != 0;
                     if (this.typeId != constants9[63] && this.typeId != constants9[64]) {
                        // In this state, cooldown is the vertical velocity and grows by a constant
                        // each tick. With a step of g, the per-tick drops are g, 2g, 3g, so the
                        // total drop after three ticks is 6g.
                        cooldown += constants9[4];
                        posY += cooldown;
                        // The static localPlayer is preferred. Player.getLocalPlayer() is only
                        // consulted when the static field is null. If localPlayer is set but its
                        // sprite is null, delay is left unchanged this tick.
                        if (localPlayer != null) {
                           if (localPlayer.sprite != null) {
                              // When the local sprite count is above constants9[65], the
                              // horizontal speed in delay grows in magnitude every constants9[10]
                              // frames. Otherwise it shrinks by one step every constants9[5]
                              // frames. Values between the two thresholds are never changed.
                              if (localPlayer.sprite.data.count > constants9[65]) {
                                 if (GameScreen2.frameCounter % constants9[10] == 0) {
                                    if (delay > constants9[4]) {
                                       delay += constants9[6];
                                    } else if (delay < constants9[54]) {
                                       delay -= constants9[6];
                                    }
                                 }
                              } else if (GameScreen2.frameCounter % constants9[5] == 0) {
                                 if (delay > constants9[4]) {
                                    delay -= constants9[4];
                                 } else if (delay < constants9[54]) {
                                    delay += constants9[4];
                                 }
                              }
                           }
                        } else if (Player.getLocalPlayer() != null
                           && Player.getLocalPlayer().sprite != null) {
                           if (Player.getLocalPlayer().sprite.data.count > constants9[65]) {
                              if (GameScreen2.frameCounter % constants9[10] == 0) {
                                 if (delay > constants9[4]) {
                                    delay += constants9[6];
                                 } else if (delay < constants9[54]) {
                                    delay -= constants9[6];
                                 }
                              }
                           } else if (GameScreen2.frameCounter % constants9[5] == 0) {
                              if (delay > constants9[4]) {
                                 delay -= constants9[4];
                              } else if (delay < constants9[54]) {
                                 delay += constants9[4];
                              }
                           }
                        }

                        // The speed is applied after this tick's adjustment, so a change made
                        // above already moves the actor this tick.
                        posX += delay;
                        int nextFrame;
                        if (this.typeId == constants9[66] || this.typeId == constants9[67]) {
                           nextFrame = constants9[7];
                        } else if (this.typeId == constants9[55]
                           || this.typeId == constants9[68]
                           || this.typeId == constants9[58]
                           || this.typeId == constants9[56]
                           || this.typeId == constants9[69]
                           || this.typeId == constants9[70]) {
                           nextFrame = constants9[9];
                        } else if (this.typeId == constants9[71]
                           || this.typeId == constants9[72]
                           || this.typeId == constants9[73]
                           || this.typeId == constants9[74]
                           || this.typeId == constants9[75]
                           || this.typeId == constants9[76]
                           || this.typeId == constants9[77]) {
                           nextFrame = constants9[2];
                        } else if (this.typeId == constants9[78] || this.typeId == constants9[79]) {
                           nextFrame = constants9[7];
                        } else if (this.typeId == constants9[57]) {
                           nextFrame = constants9[8];
                        } else if (this.typeId == constants9[80]
                           || this.typeId == constants9[81]
                           || this.typeId == constants9[82]
                           || this.typeId == constants9[83]
                           || this.typeId == constants9[84]
                           || this.typeId == constants9[85]
                           || this.typeId == constants9[86]) {
                           nextFrame = constants9[3];
                        } else if (this.typeId == constants9[87]) {
                           nextFrame = constants9[10];
                        } else if (this.typeId == constants9[88]) {
                           nextFrame = constants9[6];
                        } else if (this.typeId == constants9[89]) {
                           nextFrame = constants9[11];
                        } else {
                           nextFrame = animated ? constants9[11] : constants9[5];
                        }

                        frame = nextFrame;
                        // Positions are compared against viewport bounds scaled by constants9[25],
                        // so posX and posY are in units finer than the viewport limits by that
                        // factor. Only the bottom, left and right edges trigger the reset; leaving
                        // through the top does not.
                        if (this.posY > Viewport.maxY * constants9[25]
                           || posX < Viewport.minX * constants9[25]
                           || posX > Viewport.maxX * constants9[25]) {
                           cooldown = constants9[1];
                           delay = constants9[1];
                           posX = this.posY = constants9[1];
                           // Health is refilled from the definition's length field, and position,
                           // velocities and state are reset together so the actor restarts from a
                           // consistent point.
                           health = this.getDefinition().length;
                           state = constants9[1];
                           // Lower type ids restart on a fixed frame; higher ids take a frame
                           // derived from the frame counter.
                           if (this.typeId < constants9[55]) {
                              frame = constants9[1];
                           } else {
                              frame = this.getOffsetY(GameScreen2.frameCounter);
                           }

                           cooldown2 = constants9[1];
                           // This return skips updateCommon, the removal check and tickEntries for
                           // this tick. A respawned actor therefore gets no common update on the
                           // tick it resets, and is never removed on that tick even if it was
                           // marked.
                           return;
                        }

                        // bounce off solid tiles
                        if (altitude == 0
                           && (TileMap.flagAtPixel(posX, this.posY) & constants9[5]) == constants9[5]) {
                           // A vertical velocity above constants9[2] is replaced by the fixed
                           // value constants9[90]; a smaller one is simply negated.
                           cooldown = cooldown > constants9[2] ? constants9[90] : -cooldown;
                           altitude = constants9[17];
                        }

                        if (altitude > 0) {
                           altitude -= constants9[4];
                        }
                     } else if (System.currentTimeMillis() - lastFrameTime > 1200L) {
                        state = constants9[1];
                     }
                     break;
                  case 2:
                     cooldown2 = constants9[1];
                     if (animated && this.typeId > constants9[67]) {
                        if (frames[this.typeId].bitmap != null) {
                           cooldown += constants9[4];
                           if (GameScreen2.frameCounter % constants9[5] == 0) {
                              animIndex2 += constants9[4];
                           }

                           // Wraps before the lookup so the index never reads past the end of the
                           // bitmap table.
                           if (animIndex2 >= frames[this.typeId].bitmap.length) {
                              animIndex2 = constants9[1];
                           }

                           frame = frames[this.typeId].bitmap[animIndex2];
                           // phase spreads attack timing across actors. With a modulus m and a
                           // non-negative phase, the threshold lies between m and 2m minus 1; for
                           // example, m = 10 and phase 23 give 13. Java's % keeps the sign of
                           // phase, so a negative phase lowers the threshold below m.
                           if (cooldown > constants9[11] + phase % constants9[11]
                              && System.currentTimeMillis() - (lastAttackTime + timeOffset) >= 0L) {
                              state = constants9[6];
                              cooldown = constants9[1];
                           }
                        }
                     } else {
                        // Only sprite counts 0 to 5 are handled. For any other count, nothing in
                        // this state changes and the actor stays in it until other code moves it
                        // on.
                        switch (frames[this.typeId].count) {
                           case 0:
                           case 1:
                           case 2:
                           case 3:
                              if (this.typeId != constants9[66] && this.typeId != constants9[67]) {
                                 if (this.typeId == constants9[78]
                                    || this.typeId == constants9[57]
                                    || this.typeId == constants9[68]
                                    || this.typeId == constants9[58]
                                    || this.typeId == constants9[56]
                                    || this.typeId == constants9[69]
                                    || this.typeId == constants9[72]
                                    || this.typeId == constants9[73]
                                    || this.typeId == constants9[79]
                                    || this.typeId == constants9[74]) {
                                    frame = constants9[4];
                                 } else if (this.typeId == constants9[55] || this.typeId == constants9[56]) {
                                    frame = constants9[7];
                                 } else if (this.typeId == constants9[89]) {
                                    frame = constants9[2];
                                 } else {
                                    frame = constants9[1];
                                 }
                              } else {
                                 frame = constants9[4];
                              }

                              cooldown += constants9[4];
                              if (cooldown > constants9[11] + phase % constants9[11]
                                 && System.currentTimeMillis() - (lastAttackTime + timeOffset) >= 0L) {
                                 state = constants9[6];
                              }

                              // For animated actors, the type-based frame above is replaced by a
                              // blink between two frames timed on the frame counter.
                              if (animated) {
                                 frame = GameScreen2.frameCounter % constants9[91] > constants9[4]
                                    ? constants9[1]
                                    : constants9[4];
                              }
                              break;
                           case 4:
                           case 5:
                              if (!animated) {
                                 if (this.typeId < constants9[55]) {
                                    // Lower type ids blink between two fixed frames; higher ids
                                    // take their frame from getOffsetX.
                                    frame = GameScreen2.frameCounter % constants9[2] > constants9[4]
                                       ? constants9[1]
                                       : constants9[4];
                                 } else {
                                    frame = this.getOffsetX(GameScreen2.frameCounter);
                                 }
                              } else {
                                 // The animated frame reads bitmap[animIndex2] without wrapping.
                                 // The table must exist and the index must still be in range from
                                 // earlier updates.
                                 frame = frames[this.typeId].bitmap[animIndex2];
                              }

                              cooldown += constants9[4];
                              // No fixed base is added here and the attack timer is not consulted.
                              // The wait depends only on phase modulo constants9[3].
                              if (cooldown > phase % constants9[3]) {
                                 state = constants9[6];
                              }
                              break;
                           default:
                              break;
                        }
                     }
                     break;
                  case 3:
                     if (followSprite != null || chaseTarget != null) {
                        updateFollow();
                        break;
                     }

                     // A non-negative effectCode routes the whole state to updateEffect; follow
                     // mode takes precedence over it.
                     if (effectCode >= 0) {
                        updateEffect();
                        break;
                     }

                     // In this branch, cooldown works as a phase flag: zero means approaching and
                     // constants9[4] means returning home. With a null tiles table, neither phase
                     // runs and the actor stays in this state.
                     if (animated && this.typeId > constants9[67]) {
                        if (frames[this.typeId].tiles != null) {
                           if (cooldown == 0) {
                              int targetX = constants9[1];
                              int targetY = constants9[1];
                              // The aim point depends on animIndex: zero aims at the target player
                              // and constants9[4] aims at the code and slot of the motion entry.
                              // Any other value leaves the aim at constants9[1] on both axes.
                              // target must be non-null in the first case and motion in the
                              // second.
                              if (animIndex == 0) {
                                 targetX = target.posX;
                                 targetY = target.posY;
                              } else if (animIndex == constants9[4]) {
                                 targetX = motion.code;
                                 targetY = motion.slot;
                              }

                              if (GameScreen2.frameCounter % constants9[5] == 0) {
                                 animIndex2 += constants9[4];
                              }

                              // The far-on-both-axes row is tiles[constants9[4]]; otherwise the
                              // row is tiles[constants9[1]]. Wrapping past the end of the active
                              // row ends the approach, so one full pass of the row is how long the
                              // attack lasts.
                              if (MathUtil.abs(targetX - posX) >= constants9[49]
                                 && MathUtil.abs(targetY - posY) >= constants9[11]) {
                                 if (animIndex2 >= frames[this.typeId].tiles[constants9[4]].length) {
                                    cooldown = constants9[4];
                                    animIndex2 = constants9[1];
                                 }

                                 frame = frames[this.typeId].tiles[constants9[4]][animIndex2];
                              } else {
                                 if (animIndex2 >= frames[this.typeId].tiles[constants9[1]].length) {
                                    cooldown = constants9[4];
                                    animIndex2 = constants9[1];
                                 }

                                 frame = frames[this.typeId].tiles[constants9[1]][animIndex2];
                              }
                           } else if (cooldown == constants9[4]) {
                              if (frames[this.typeId].count != 0
                                 && !active
                                 && !aggroed
                                 && !engaged) {
                                 // Each tick closes a fixed fraction of the remaining gap. Integer
                                 // division truncates toward zero, so with a divisor of 4 a gap of
                                 // 100 goes to 75, then 57, then 43. Once the gap is smaller than
                                 // the divisor, the step becomes 0. The arrival tolerance in the
                                 // next check must therefore not be smaller than this divisor, or
                                 // the actor would stop short of home and never switch state.
                                 posX += (homeX - posX) / constants9[2];
                                 posY += (homeY - posY) / constants9[2];
                              }

                              if (MathUtil.abs(homeX - posX) < constants9[6]
                                 && MathUtil.abs(homeY - posY) < constants9[6]) {
                                 state = constants9[5];
                                 animIndex2 = constants9[1];
                                 cooldown = constants9[1];
                                 delay = constants9[1];
                              }
                           }
                        }
                        break;
                     }

                     if (this.typeId == constants9[66] || this.typeId == constants9[67]) {
                        frame = constants9[7];
                     } else if (this.typeId == constants9[68]
                        || this.typeId == constants9[58]
                        || this.typeId == constants9[56]) {
                        frame = constants9[7];
                     } else if (this.typeId == constants9[57]) {
                        frame = constants9[9];
                     } else if (this.typeId == constants9[69]
                        || this.typeId == constants9[72]
                        || this.typeId == constants9[73]
                        || this.typeId == constants9[79]
                        || this.typeId == constants9[78]
                        || this.typeId == constants9[75]
                        || this.typeId == constants9[76]
                        || this.typeId == constants9[77]
                        || this.typeId == constants9[59]) {
                        frame = constants9[3];
                     } else if (this.typeId == constants9[88]) {
                        frame = constants9[2];
                     } else if (this.typeId == constants9[87]
                        || this.typeId == constants9[55]
                        || this.typeId == constants9[57]
                        || this.typeId == constants9[68]
                        || this.typeId == constants9[56]
                        || this.typeId == constants9[89]) {
                        frame = getFrameValue(GameScreen2.frameCounter);
                     } else {
                        frame = GameScreen2.frameCounter % constants9[2] > constants9[4]
                           ? frames[this.typeId].count == constants9[6] ? constants9[3] : constants9[1]
                           : constants9[4];
                     }

                     if (cooldown == 0) {
                        int targetX = constants9[1];
                        int targetY = constants9[1];
                        if (animIndex == 0) {
                           targetX = target.posX;
                           targetY = target.posY;
                        } else if (animIndex == constants9[4]) {
                           targetX = motion.code;
                           targetY = motion.slot;
                        }

                        // Both comparisons test the same distance, so this amounts to a single
                        // check against the larger of constants9[25] and constants9[6]. Types with
                        // a sprite count of zero always take the close-range frame.
                        if (MathUtil.abs(targetX - posX) < constants9[25]
                           || MathUtil.abs(targetX - posX) < constants9[6]
                           || frames[this.typeId].count == 0) {
                           if (this.typeId == constants9[55]
                              || this.typeId == constants9[68]
                              || this.typeId == constants9[58]
                              || this.typeId == constants9[56]) {
                              frame = constants9[7];
                           } else if (this.typeId == constants9[57]) {
                              frame = constants9[9];
                           } else if (this.typeId == constants9[69]
                              || this.typeId == constants9[72]
                              || this.typeId == constants9[73]
                              || this.typeId == constants9[79]
                              || this.typeId == constants9[78]
                              || this.typeId == constants9[59]) {
                              frame = constants9[3];
                           } else if (this.typeId == constants9[87]
                              || this.typeId == constants9[55]
                              || this.typeId == constants9[56]
                              || this.typeId == constants9[89]) {
                              frame = getFrameValue(GameScreen2.frameCounter);
                           } else {
                              frame = frames[this.typeId].images.length == constants9[3]
                                 ? constants9[1]
                                 : constants9[3];
                           }
                        }

                        if (animated && (MathUtil.abs(targetX - posX) < constants9[49]
                              || MathUtil.abs(targetX - posX) < constants9[11]
                              || frames[this.typeId].count == 0)) {
                           frame = frames[this.typeId].images.length == constants9[3]
                              ? constants9[1]
                              : constants9[3];
                        }

                        // Animated actors that reach this point need a non-null tiles table with
                        // both rows present. Unlike the branch above, there is no null check here.
                        if (animated) {
                           animIndex2 += constants9[4];
                           if (MathUtil.abs(targetX - posX) >= constants9[49]
                              && MathUtil.abs(targetY - posY) >= constants9[11]) {
                              if (animIndex2 >= frames[this.typeId].tiles[constants9[4]].length) {
                                 animIndex2 = constants9[1];
                              }

                              frame = frames[this.typeId].tiles[constants9[4]][animIndex2];
                           } else {
                              if (animIndex2 >= frames[this.typeId].tiles[constants9[1]].length) {
                                 animIndex2 = constants9[1];
                              }

                              frame = frames[this.typeId].tiles[constants9[1]][animIndex2];
                           }
                        }

                        // Reaching one of these frames ends the approach on this tick, through the
                        // resolution check below.
                        if (frame == constants9[3]
                           || frame == constants9[7]
                           || frame == constants9[9]) {
                           cooldown = constants9[4];
                        }

                        // Horizontal chasing only happens while the actor is both aggroed and
                        // engaged and not active, and it closes a fraction of the remaining gap
                        // each tick.
                        if (frames[this.typeId].count != 0
                           && !active
                           && aggroed
                           && engaged) {
                           posX += (targetX - posX) / constants9[3];
                        }

                        // homeX plus or minus the sprite's columns value acts as a leash. Straying
                        // past either side ends the approach.
                        if (posX > homeX + frames[this.typeId].columns) {
                           cooldown = constants9[4];
                        }

                        if (posX < homeX - frames[this.typeId].columns) {
                           cooldown = constants9[4];
                        }

                        // Vertical chasing is limited to sprite counts constants9[2] and
                        // constants9[6], and uses a gentler divisor than the horizontal chase.
                        if ((frames[this.typeId].count == constants9[2]
                              || frames[this.typeId].count == constants9[6])
                           && !active) {
                           posY += (targetY - posY) / constants9[21];
                        }

                        // In this phase, delay counts approach ticks. Passing constants9[13] ends
                        // the approach even if the target was never reached.
                        delay += constants9[4];
                        // && binds tighter than ||, so the first clause is the whole group
                        // "animated, and near on X, and near on Y". Any one clause ends the
                        // approach: close range, a tick count in delay above constants9[13],
                        // cooldown already set by the strike-frame or leash checks, or (for two
                        // definition ids) the animation row reaching a fixed position before its
                        // end.
                        if (animated
                              && MathUtil.abs(targetX - posX) < constants9[49]
                              && MathUtil.abs(targetY - posY) < constants9[16]
                           || MathUtil.abs(targetX - posX) < constants9[13]
                              && MathUtil.abs(targetY - posY) < constants9[13]
                           || delay > constants9[13]
                           || cooldown == constants9[4]
                           || frames != null
                              && frames[this.typeId].tiles != null
                              && animIndex2 == frames[this.typeId].tiles[constants9[1]].length - constants9[5]
                              && (this.getDefinition().id == constants9[92]
                                 || this.getDefinition().id == constants9[93])) {
                           // Setting cooldown here makes the approach block run its resolution
                           // once. On the next tick, cooldown is no longer zero, so the actor
                           // falls through to the return-home block below.
                           cooldown = constants9[4];
                           // For a player target there are three outcomes: an animated actor in
                           // close range hits directly with per-definition visuals; a target at or
                           // beyond the ranged thresholds gets effects or a projectile; anything
                           // in between gets a plain direct hit.
                           if (animIndex == 0) {
                              if (animated
                                 && MathUtil.abs(targetX - posX) < constants9[49]
                                 && MathUtil.abs(targetY - posY) < constants9[16]) {
                                 // Clearing enabled right after applyState keeps the pre-switch
                                 // block (the one that delivers a pending hit when the state
                                 // leaves the attack code) from applying the same hit a second
                                 // time on a later tick.
                                 target.applyState(
                                    speed,
                                    tileY,
                                    animated,
                                    this.getDefinition().id
                                 );
                                 enabled = constants9[1] != 0;
                                 if (this.getDefinition().id == constants9[67]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[94], posX, posY, constants9[4]
                                       );
                                    } else {
                                       // The extra byte argument is passed only when the target is
                                       // not to the right of the actor. It is the same value
                                       // facing takes in that case.
                                       FloatingEffect.spawn(
                                          constants9[94],
                                          posX,
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[66]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[95], posX, posY, constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[95],
                                          posX,
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[96]) {
                                    FloatingEffect.attach(
                                       constants9[97], target, constants9[3]
                                    );
                                 } else if (this.getDefinition().id == constants9[98]) {
                                    if (target == Player.getLocalPlayer()) {
                                       Viewport.cameraLocked = constants9[4];
                                    }

                                    // In this branch, cameraPending is cleared for any target,
                                    // while cameraLocked is only set when the target is the local
                                    // player.
                                    Viewport.cameraPending = constants9[1];
                                    FloatingEffect.spawn(
                                       constants9[99],
                                       target.posX,
                                       homeY + TileMap.tileSize,
                                       constants9[5]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[99],
                                       target.posX - constants9[41],
                                       homeY + TileMap.tileSize,
                                       constants9[5]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[99],
                                       target.posX + constants9[41],
                                       homeY + TileMap.tileSize,
                                       constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[100]) {
                                    if (target == Player.getLocalPlayer()) {
                                       Viewport.cameraLocked = constants9[4];
                                       Viewport.cameraPending = constants9[1];
                                    }

                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[101],
                                          posX,
                                          posY - barOffset / constants9[5] + constants9[6],
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[102],
                                          posX,
                                          posY - barOffset / constants9[5] + constants9[6],
                                          constants9[4]
                                       );
                                    }

                                    FloatingEffect.spawn(
                                       constants9[103],
                                       target.posX,
                                       target.posY - target.height / constants9[5],
                                       constants9[5]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[103],
                                       target.posX - constants9[41],
                                       target.posY - target.height / constants9[5],
                                       constants9[5]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[103],
                                       target.posX + constants9[41],
                                       target.posY - target.height / constants9[5],
                                       constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[104]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[105],
                                          posX + barWidth / constants9[5],
                                          posY - barOffset / constants9[5] - constants9[6],
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[105],
                                          posX - barWidth / constants9[5],
                                          posY - barOffset / constants9[5] - constants9[6],
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }

                                    FloatingEffect.attach(
                                       constants9[106], target, constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[107]) {
                                    if (target == Player.getLocalPlayer()) {
                                       Viewport.cameraLocked = constants9[4];
                                       Viewport.cameraPending = constants9[1];
                                    }

                                    FloatingEffect.attach(
                                       constants9[108], target, constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[109]
                                    || this.getDefinition().id == constants9[110]) {
                                    if (target == Player.getLocalPlayer()) {
                                       Viewport.cameraLocked = constants9[4];
                                       Viewport.cameraPending = constants9[1];
                                    }

                                    FloatingEffect.attach(
                                       constants9[129], target, constants9[5]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[130],
                                       target.posX - constants9[41],
                                       target.posY - constants9[41],
                                       constants9[4]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[130],
                                       target.posX + constants9[41],
                                       target.posY - constants9[41],
                                       constants9[4]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[130],
                                       target.posX - constants9[21],
                                       target.posY,
                                       constants9[5]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[130],
                                       target.posX + constants9[21],
                                       target.posY,
                                       constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[111]
                                    || this.getDefinition().id == constants9[112]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[95],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[95],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }

                                    // Here the current facing is passed as the byte argument
                                    // instead of the fixed left-side value.
                                    FloatingEffect.spawn(
                                       constants9[131], posX, posY, constants9[4], (byte)facing
                                    );
                                    FloatingEffect.attach(
                                       constants9[108], target, constants9[4]
                                    );
                                 } else if (this.getDefinition().id == constants9[113]
                                    || this.getDefinition().id == constants9[114]) {
                                    if (target == Player.getLocalPlayer()) {
                                       Viewport.cameraLocked = constants9[4];
                                       Viewport.cameraPending = constants9[1];
                                    }

                                    FloatingEffect.attach(
                                       constants9[129], target, constants9[5]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[130],
                                       target.posX - constants9[41],
                                       target.posY - constants9[41],
                                       constants9[4]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[130],
                                       target.posX + constants9[41],
                                       target.posY - constants9[41],
                                       constants9[4]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[130],
                                       target.posX - constants9[21],
                                       target.posY,
                                       constants9[5]
                                    );
                                    FloatingEffect.spawn(
                                       constants9[130],
                                       target.posX + constants9[21],
                                       target.posY,
                                       constants9[5]
                                    );
                                 } else if (this.getDefinition().id == constants9[115]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[116],
                                          posX + barWidth / constants9[5],
                                          posY - constants9[6],
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[116],
                                          posX - barWidth / constants9[5],
                                          posY - constants9[6],
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }

                                    FloatingEffect.attach(
                                       constants9[108], target, constants9[4]
                                    );
                                 } else if (this.getDefinition().id == constants9[117]
                                    || this.getDefinition().id == constants9[118]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[119],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[119],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }

                                    FloatingEffect.attach(
                                       constants9[106], target, constants9[4]
                                    );
                                 } else if (this.getDefinition().id == constants9[93]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[119],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[119],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[92]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[95],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[95],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[120]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[121],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[121],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[122]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[113],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[113],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[123]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[94],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[94],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[124]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[113],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[113],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[125]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[126],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[127],
                                          target.posX,
                                          target.posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[126],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[127],
                                          target.posX,
                                          target.posY,
                                          constants9[54]
                                       );
                                    }
                                 } else if (this.getDefinition().id == constants9[128]) {
                                    if (target.posX > posX) {
                                       FloatingEffect.spawn(
                                          constants9[126],
                                          posX + barWidth / constants9[5],
                                          posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[78],
                                          target.posX,
                                          target.posY,
                                          constants9[4]
                                       );
                                    } else {
                                       FloatingEffect.spawn(
                                          constants9[126],
                                          posX - barWidth / constants9[5],
                                          posY,
                                          constants9[4],
                                          (byte)constants9[54]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[78],
                                          target.posX,
                                          target.posY,
                                          constants9[54]
                                       );
                                    }
                                 }
                              } else if (MathUtil.abs(targetX - posX) >= constants9[25]
                                 || MathUtil.abs(targetY - posY) >= constants9[16]) {
                                 if (animated) {
                                    if (this.getDefinition().id == constants9[67]) {
                                       if (target.posX > posX) {
                                          FloatingEffect.spawn(
                                             constants9[71],
                                             target.posX,
                                             target.posY,
                                             constants9[4]
                                          );
                                       } else {
                                          FloatingEffect.spawn(
                                             constants9[71],
                                             target.posX,
                                             target.posY,
                                             constants9[4],
                                             (byte)constants9[54]
                                          );
                                       }
                                    } else if (this.getDefinition().id == constants9[66]) {
                                       if (target.posX > posX) {
                                          FloatingEffect.spawn(
                                             constants9[56],
                                             target.posX,
                                             target.posY,
                                             constants9[4]
                                          );
                                       } else {
                                          FloatingEffect.spawn(
                                             constants9[56],
                                             target.posX,
                                             target.posY,
                                             constants9[4],
                                             (byte)constants9[54]
                                          );
                                       }
                                    } else if (this.getDefinition().id == constants9[96]
                                       || this.getDefinition().id == constants9[98]) {
                                       // facing is only updated after this resolution block, so
                                       // the projectile origin uses the facing left from the
                                       // previous tick. The horizontal offset is zero when facing
                                       // equals constants9[4] and is scaled by constants9[16]
                                       // otherwise.
                                       Action.spawnHoming(
                                          posX + (facing - constants9[4]) * constants9[16],
                                          posY - constants9[21],
                                          animated,
                                          projectileType,
                                          this.getDefinition().id,
                                          speed,
                                          tileY,
                                          target
                                       );
                                    } else if (this.getDefinition().id == constants9[100]) {
                                       FloatingEffect.attach(
                                          constants9[132], target, constants9[5]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[104]) {
                                       if (target == Player.getLocalPlayer()) {
                                          Viewport.cameraLocked = constants9[4];
                                          Viewport.cameraPending = constants9[1];
                                       }

                                       FloatingEffect.attach(
                                          constants9[133], target, constants9[5]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[107]) {
                                       Action.spawnHoming(
                                          posX + (facing - constants9[4]) * constants9[31],
                                          posY - constants9[31],
                                          animated,
                                          projectileType,
                                          this.getDefinition().id,
                                          speed,
                                          tileY,
                                          target
                                       );
                                    } else if (this.getDefinition().id == constants9[109]
                                       || this.getDefinition().id == constants9[110]) {
                                       if (target == Player.getLocalPlayer()) {
                                          Viewport.cameraLocked = constants9[4];
                                          Viewport.cameraPending = constants9[1];
                                       }

                                       FloatingEffect.attach(
                                          constants9[140], target, constants9[5]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[141],
                                          target.posX - constants9[21],
                                          target.posY,
                                          constants9[5]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[141],
                                          target.posX + constants9[21],
                                          target.posY,
                                          constants9[5]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[111]
                                       || this.getDefinition().id == constants9[112]) {
                                       if (target == Player.getLocalPlayer()) {
                                          Viewport.cameraLocked = constants9[4];
                                          Viewport.cameraPending = constants9[1];
                                       }

                                       FloatingEffect.attach(
                                          constants9[139], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[113]
                                       || this.getDefinition().id == constants9[114]) {
                                       Action.spawnHoming(
                                          posX + (facing - constants9[4]) * constants9[16],
                                          posY - constants9[21],
                                          animated,
                                          projectileType,
                                          this.getDefinition().id,
                                          speed,
                                          tileY,
                                          target
                                       );
                                    } else if (this.getDefinition().id == constants9[115]) {
                                       FloatingEffect.attach(
                                          constants9[134], target, constants9[5]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[117]
                                       || this.getDefinition().id == constants9[118]) {
                                       FloatingEffect.attach(
                                          constants9[138], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[93]) {
                                       FloatingEffect.spawn(
                                          constants9[129],
                                          target.posX + constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[129],
                                          target.posX - constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.attach(
                                          constants9[129], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[92]) {
                                       FloatingEffect.spawn(
                                          constants9[135],
                                          target.posX + constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[135],
                                          target.posX - constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.attach(
                                          constants9[135], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[120]) {
                                       FloatingEffect.spawn(
                                          constants9[94],
                                          target.posX + constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[94],
                                          target.posX - constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.attach(
                                          constants9[94], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[122]) {
                                       FloatingEffect.spawn(
                                          constants9[121],
                                          target.posX + constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[121],
                                          target.posX - constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.attach(
                                          constants9[121], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[123]) {
                                       FloatingEffect.spawn(
                                          constants9[113],
                                          target.posX + constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[113],
                                          target.posX - constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.attach(
                                          constants9[113], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[124]) {
                                       FloatingEffect.spawn(
                                          constants9[95],
                                          target.posX + constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[95],
                                          target.posX - constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.attach(
                                          constants9[95], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[125]) {
                                       FloatingEffect.spawn(
                                          constants9[136],
                                          target.posX + constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[136],
                                          target.posX - constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.attach(
                                          constants9[136], target, constants9[4]
                                       );
                                       FloatingEffect.attach(
                                          constants9[127], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    } else if (this.getDefinition().id == constants9[128]) {
                                       FloatingEffect.spawn(
                                          constants9[137],
                                          target.posX + constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.spawn(
                                          constants9[137],
                                          target.posX - constants9[6],
                                          target.posY,
                                          constants9[4]
                                       );
                                       FloatingEffect.attach(
                                          constants9[137], target, constants9[4]
                                       );
                                       FloatingEffect.attach(
                                          constants9[78], target, constants9[4]
                                       );
                                       enabled = constants9[1] != 0;
                                       target.applyState(
                                          speed,
                                          tileY,
                                          animated,
                                          this.getDefinition().id
                                       );
                                    }
                                 } else {
                                    // Non-animated actors fire a homing projectile, tagged with
                                    // groupId rather than projectileType.
                                    Action.spawnHoming(
                                       posX - constants9[6],
                                       posY + facing * constants9[11],
                                       animated,
                                       groupId,
                                       this.getDefinition().id,
                                       speed,
                                       tileY,
                                       target
                                    );
                                 }

                                 // enabled is cleared after a ranged attack as well, so the
                                 // pre-switch block never delivers a second hit for it.
                                 enabled = constants9[1] != 0;
                              } else {
                                 // Mid-range case: the target is inside the ranged thresholds but
                                 // the close-range animated hit did not apply, so the hit is
                                 // applied directly.
                                 target.applyState(
                                    speed,
                                    tileY,
                                    animated,
                                    this.getDefinition().id
                                 );
                                 enabled = constants9[1] != 0;
                              }
                           } else if (animIndex == constants9[4]) {
                              // A motion target close on both axes is only marked active.
                              // Otherwise a fixed projectile is spawned, with its origin raised by
                              // constants9[21] for animated actors.
                              if (MathUtil.abs(targetX - posX) < constants9[25]
                                 && MathUtil.abs(targetY - posY) < constants9[16]) {
                                 motion.active = constants9[4] != 0;
                              } else if (animated) {
                                 Action.spawnFixed(
                                    posX - constants9[6],
                                    posY + facing * constants9[11] - constants9[21],
                                    motion
                                 );
                              } else {
                                 Action.spawnFixed(
                                    posX - constants9[6],
                                    posY + facing * constants9[11],
                                    motion
                                 );
                              }

                              enabled = constants9[1] != 0;
                           }
                        }

                        // Facing is updated each approach tick. An equal x counts as not to the
                        // right and gives constants9[54].
                        facing = posX < targetX ? constants9[4] : constants9[54];
                        break;
                     }

                     if (cooldown == constants9[4]) {
                        if (frames[this.typeId].count != 0
                           && !active
                           && !aggroed
                           && !engaged) {
                           // Same truncating ease as the tiled branch: a gap smaller than
                           // constants9[2] gives a zero step, so arrival relies on the tolerance
                           // below being at least that large.
                           posX += (homeX - posX) / constants9[2];
                           posY += (homeY - posY) / constants9[2];
                        }

                        // Arrival resets the counters but, unlike the tiled branch, leaves
                        // animIndex2 as it is.
                        if (MathUtil.abs(homeX - posX) < constants9[6]
                           && MathUtil.abs(homeY - posY) < constants9[6]) {
                           state = constants9[5];
                           cooldown = constants9[1];
                           delay = constants9[1];
                        }
                     }
                     break;
                  case 4:
                     cooldown2 = constants9[1];
                     frame = constants9[1];
                     cooldown += constants9[4];
                     // phase staggers the exit from this state across actors in the same way as
                     // the wait thresholds above.
                     if (cooldown > constants9[41] + phase % constants9[6]) {
                        posY -= constants9[5];
                        state = constants9[6];
                        cooldown = constants9[1];
                     }
                     break;
                  case 5:
                     try {
                        if (GameScreen2.frameCounter % constants9[2] == 0
                           && animated) {
                           animIndex2 += constants9[4];
                           // animIndex2 wraps once it passes the last index, so it stays a valid
                           // index into the bitmap table.
                           if (animIndex2 > frames[this.typeId].bitmap.length - constants9[4]) {
                              animIndex2 = constants9[1];
                           }
                        }
                     } catch (Exception ex) {
                        // sprites without a bitmap table keep their animation index
                     }

                     // updateIdle runs even if the increment above throws, because it sits outside
                     // the try.
                     cooldown2 = constants9[1];
                     updateIdle();
                     break;
                  case 6:
                     cooldown2 = constants9[1];
                     cooldown += constants9[4];
                     posY += cooldown;
                     // cooldown is again a growing fall speed. Landing clamps posY to homeY so it
                     // never overshoots. An actor that already starts at or below home snaps to it
                     // on the first tick.
                     if (posY >= homeY) {
                        posY = homeY;
                        cooldown = constants9[1];
                        state = constants9[6];
                     }
                     break;
                  case 7:
                     updateSpecial();
                     break;
                  case 8:
                     frame = constants9[1];
                     break;
                  case 9:
                     // The frame comes from the frame counter. When it reaches constants9[4], the
                     // actor moves on to state constants9[8].
                     frame = getFrameDelay(GameScreen2.frameCounter);
                     if (frame == constants9[4]) {
                        state = constants9[8];
                     }
                     break;
                  default:
                     break;
               }

               // Runs after every state's step, so it sees the state and position reached in this
               // tick.
               updateCommon();
               // Removal needs both the mark and non-positive health, so a marked actor that is
               // still alive stays in Viewport.actors. It is taken out of the list before
               // Projectiles.release gets it. tickEntries below still runs for this tick on an
               // actor that was just removed.
               if (markedForRemoval && health <= 0) {
                  Viewport.actors.removeElement(this);
                  if (projectileType > 0) {
                     Projectiles.release(this);
                  }
               }

               // Gets the state as it stands after every transition made in this tick.
               tickEntries((byte)constants9[4], state);
            }
         }
      }
}
