/**
 * Drives one creature's per-frame behaviour as a state machine. updateState first checks that the
 * sprite entry for this kind in the shared spriteTypes table has the images it needs, then
 * dispatches on state: falling and drifting off the map and then respawning, idling on a timer,
 * approaching a target and striking it with hits, effects or projectiles, pausing, cycling a
 * palette before act(), dropping back to the home y, or playing short animations. x2/y2 is the
 * moving position and x/y the position it eases back to. The fields phase, step and speed2 are
 * reused as counters whose meaning depends on the current state. After the switch it calls
 * moveTowardTargets, removes the creature once it has acted with no life left, and reports the new
 * state through updateEntries.
 */
public final class Creature extends SpriteGroup {
	/**
	 * Indexed by kind; updateState reads images, palette, tiles, columns and layer from the entry,
	 * so kind must be a valid index into this array.
	 */
	public static ResourcePack[] spriteTypes;
	public int life;
	public int tag;
	/**
	 * Current x of the moving position, in the same pixel space that GameMap.flagAtPixel and the
	 * map bounds scaled by constants[25] use.
	 */
	public int x2;
	public int y2;
	/**
	 * Image index drawn for this creature; each state writes it from fixed constants, palette or
	 * tiles entries, or the frame helpers.
	 */
	private int frame;
	public int direction = Creature.constants[4];
	public int state;
	/**
	 * Multipurpose counter: the fall step in state 1, a tick count in states 2 and 4, and in state
	 * 3 the sub-phase, 0 while approaching and constants[4] while returning.
	 */
	private int phase;
	/**
	 * Horizontal drift per frame in state 1; in state 3 it counts approach frames, and passing
	 * constants[13] forces the strike.
	 */
	private int speed2;
	/**
	 * Bounce cooldown in state 1: set to constants[17] after a bounce and counted down, and a new
	 * bounce is only checked while it is 0.
	 */
	private int delta;
	/**
	 * Position that x2 eases back to when state 3 is in its returning sub-phase.
	 */
	public int x;
	public int y;
	public int width;
	public int height;
	/**
	 * Reset to constants[1] by most states and by the off-map respawn.
	 */
	private int freezeCount;
	public short life2;
	public boolean canMove;
	public boolean canMove2;
	public boolean canMove3;
	public boolean canMove4;
	public boolean canMove5;
	/**
	 * Together with the sprite layer it gates the whole update: the body runs when this is
	 * non-null or the layer is 0.
	 */
	private SyncVector syncVector2 = new SyncVector();
	public int kind;
	/**
	 * Player struck by this creature; it is nulled after the pending hit at the top of updateState
	 * is delivered, so that hit lands only once.
	 */
	private Player player;
	/**
	 * Target used instead of player when option equals constants[4].
	 */
	private MapMarker mapMarker;
	/**
	 * Passed unchanged, with armorStart, to Player.takeHit and Projectile.launch.
	 */
	public int armorCtdn;
	public int armorStart;
	/**
	 * Chooses the target in state 3: 0 reads player.x/y, constants[4] reads mapMarker.xPos/yPos,
	 * and any other value leaves the target at constants[1].
	 */
	private int option;
	public short shortId;
	public short initLife;
	public boolean active;
	/**
	 * Kinds constants[63] and constants[64] leave state 1 once more than 1200 ms have passed since
	 * this time.
	 */
	private long lastFrameTime = 0L;
	/**
	 * Index into the palette or into a tiles row; each use wraps it back to constants[1] when it
	 * reaches the row length.
	 */
	private int step = Creature.constants[1];
	/**
	 * When set, its status decides how speed2 changes in state 1; otherwise Player.getCurrent() is
	 * used.
	 */
	public static Player watchedPlayer;
	/**
	 * Added to moveTime; state 2 cannot switch state until the clock has passed that sum.
	 */
	private static long attackInterval;
	/**
	 * Together with life <= 0 this makes updateState remove the creature from GameWorld.creatures.
	 */
	private boolean acted;
	/**
	 * Marks a hit as still pending; the top of updateState delivers it when the state is no longer
	 * constants[3], and every strike path in state 3 clears it.
	 */
	public boolean alive = Creature.constants[4] != 0;
	private long moveTime;
	/**
	 * If this or target is non-null, state 3 calls followTarget instead of its own attack logic.
	 */
	private Creature parent;
	private Player target;
	/**
	 * A negative value makes state 3 use the approach-and-strike code in this class; any other
	 * value calls updatePhase.
	 */
	private short moveType;
	// Shared table of integer constants used throughout the class
	private static int[] constants;

	/**
	 * Runs one frame of the creature: it validates the sprite data, delivers any pending hit,
	 * forces the death state when life runs out, advances the current state, then moves, possibly
	 * removes itself, and reports its state. An early return happens only when the creature
	 * respawns after leaving the map in state 1.
	 */
	public final void updateState() {
		// Holds the gate result; the update proceeds only when it is nonzero, and a missing sprite
		// entry or missing images set it to constants[1].
		int canUpdate;
		if (spriteTypes[this.kind] == null) {
			canUpdate = constants[1];
		} else if (spriteTypes[this.kind].images == null) {
			canUpdate = constants[1];
		} else if (!active) {
			// An inactive creature draws from images[frame], so frame is bounds-checked and the
			// slot null-checked before anything uses it; active creatures skip this check because
			// they draw from palette or tiles frames.
			if (frame >= spriteTypes[this.kind].images.length) {
				canUpdate = constants[1];
			} else if (spriteTypes[this.kind].images[frame] == null) {
				canUpdate = constants[1];
			} else {
				// With valid sprite data the result depends only on state: state 0 gives
				// constants[1], and any other state gives constants[4].
				canUpdate = state != 0 ? constants[4] : constants[1];
			}
		} else {
			canUpdate = state != 0 ? constants[4] : constants[1];
		}
		if (canUpdate != 0) {
			// Kinds constants[55], constants[56] and constants[57] have nothing to act on without
			// a player, so they are parked in state constants[8].
			if (player == null && (this.kind == constants[55] || this.kind == constants[56] || this.kind == constants[57])) {
				state = constants[8];
			}
			if (syncVector2 != null || spriteTypes[this.kind].layer == 0) {
				// a pending hit is delivered as soon as the attack state is left
				if (state != constants[3] && alive) {
					if (player != null) {
						// The creature's profile priority goes to takeHit along with the hit
						// values.
						player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
						player = null;
					}
					alive = constants[1] != 0;
				}
				// A life2 equal to constants[54] keeps the creature in its current state even at
				// zero or negative life.
				if (life <= 0 && life2 != constants[54]) {
					state = constants[4];
				}
				switch (state) {
					case 1:
						// All five movement flags are cleared every frame in state 1, so the chase
						// and return code cannot move the creature while it falls.
						canMove = constants[1] != 0;
						canMove2 = constants[1] != 0;
						canMove3 = constants[1] != 0;
						canMove4 = constants[1] != 0;
						canMove5 = constants[1] != 0;
						// Kinds constants[63] and constants[64] do not fall; they only wait on the
						// timer below.
						if (this.kind != constants[63] && this.kind != constants[64]) {
							// fall and drift until the creature leaves the map
							phase += constants[4];
							// phase grows by constants[4] every frame and is then added to y2, so
							// the vertical step changes by the same amount each frame, like
							// gravity.
							this.y2 += phase;
							// The watched player takes precedence over the current player; both
							// branches apply the same speed2 rules.
							if (watchedPlayer != null) {
								if (watchedPlayer.status != null) {
									// With strength above constants[65], every constants[10]th
									// frame a speed2 above constants[4] gains constants[6] and one
									// below constants[54] loses constants[6]; a value between the
									// two bounds is left unchanged.
									if (watchedPlayer.status.effect.strength > constants[65]) {
										if (MainGameCanvas.frameCounter % constants[10] == 0) {
											if (speed2 > constants[4]) {
												speed2 += constants[6];
											} else if (speed2 < constants[54]) {
												speed2 -= constants[6];
											}
										}
									} else if (MainGameCanvas.frameCounter % constants[5] == 0) {
										if (speed2 > constants[4]) {
											speed2 -= constants[4];
										} else if (speed2 < constants[54]) {
											speed2 += constants[4];
										}
									}
								}
							} else if (Player.getCurrent() != null && Player.getCurrent().status != null) {
								if (Player.getCurrent().status.effect.strength > constants[65]) {
									if (MainGameCanvas.frameCounter % constants[10] == 0) {
										if (speed2 > constants[4]) {
											speed2 += constants[6];
										} else if (speed2 < constants[54]) {
											speed2 -= constants[6];
										}
									}
								} else if (MainGameCanvas.frameCounter % constants[5] == 0) {
									if (speed2 > constants[4]) {
										speed2 -= constants[4];
									} else if (speed2 < constants[54]) {
										speed2 += constants[4];
									}
								}
							}
							// The drift uses the speed2 just adjusted, so a change shows in this
							// frame's movement.
							x2 += speed2;
							Creature self;
							int nextFrame;
							// Picks a fixed falling frame by kind; kinds not listed use
							// constants[11] when active and constants[5] otherwise.
							if (this.kind != constants[66] && this.kind != constants[67]) {
								if (this.kind != constants[55] && this.kind != constants[68] && this.kind != constants[58]
										&& this.kind != constants[56] && this.kind != constants[69] && this.kind != constants[70]) {
									if (this.kind != constants[71] && this.kind != constants[72] && this.kind != constants[73]
											&& this.kind != constants[74] && this.kind != constants[75] && this.kind != constants[76]
											&& this.kind != constants[77]) {
										if (this.kind != constants[78] && this.kind != constants[79]) {
											if (this.kind == constants[57]) {
												self = this;
												nextFrame = constants[8];
											} else if (this.kind != constants[80] && this.kind != constants[81]
													&& this.kind != constants[82] && this.kind != constants[83]
													&& this.kind != constants[84] && this.kind != constants[85]
													&& this.kind != constants[86]) {
												if (this.kind == constants[87]) {
													self = this;
													nextFrame = constants[10];
												} else if (this.kind == constants[88]) {
													self = this;
													nextFrame = constants[6];
												} else if (this.kind == constants[89]) {
													self = this;
													nextFrame = constants[11];
												} else {
													self = this;
													nextFrame = active ? constants[11] : constants[5];
												}
											} else {
												self = this;
												nextFrame = constants[3];
											}
										} else {
											self = this;
											nextFrame = constants[7];
										}
									} else {
										self = this;
										nextFrame = constants[2];
									}
								} else {
									self = this;
									nextFrame = constants[9];
								}
							} else {
								self = this;
								nextFrame = constants[7];
							}
							self.frame = nextFrame;
							// The creature stays in state 1 while y2 is not past mapBottom and x2
							// lies between mapLeft and mapRight, all scaled by constants[25];
							// leaving that box falls through to the respawn below.
							if (this.y2 <= GameWorld.mapBottom * constants[25] && x2 >= GameWorld.mapLeft * constants[25]
									&& x2 <= GameWorld.mapRight * constants[25]) {
								// A bounce needs the cooldown at 0 and every bit of constants[5]
								// set in the map flag at the current pixel; phase above
								// constants[2] is replaced by constants[90], otherwise it is
								// negated, and delta is set to constants[17] so the next frames
								// cannot bounce again.
								if (delta == 0 && (GameMap.flagAtPixel(x2, this.y2) & constants[5]) == constants[5]) {
									phase = phase > constants[2] ? constants[90] : -phase;
									delta = constants[17];
								}
								// The cooldown counts down one constants[4] per frame until it
								// reaches 0.
								if (delta > 0) {
									delta -= constants[4];
								}
								break;
							}
							// Respawn: the position, drift and fall step are zeroed to
							// constants[1], life is refilled from the profile offset, and the
							// state goes to constants[1].
							phase = constants[1];
							speed2 = constants[1];
							x2 = this.y2 = constants[1];
							life = getProfile().offset;
							state = constants[1];
							// Kinds below constants[55] restart on a fixed frame; the others get a
							// frame from getOffsetY for the current frame counter.
							if (this.kind < constants[55]) {
								frame = constants[1];
							} else {
								frame = getOffsetY(MainGameCanvas.frameCounter);
							}
							freezeCount = constants[1];
							// Returning here skips moveTowardTargets, the removal check and
							// updateEntries for this frame.
							return;
						}
						// lastFrameTime is not changed here, so the check repeats every frame
						// until the 1200 ms have passed.
						if (System.currentTimeMillis() - lastFrameTime > 1200L) {
							state = constants[1];
						}
						break;
					case 2:
						// freezeCount is cleared on every frame spent in this state.
						freezeCount = constants[1];
						// Active creatures above kind constants[67] animate from the palette; with
						// a null palette the frame does nothing else and stays in state 2.
						if (active && this.kind > constants[67]) {
							if (spriteTypes[this.kind].palette != null) {
								phase += constants[4];
								// step advances only every constants[5]th frame and wraps to
								// constants[1] at the palette length before it is used as an
								// index.
								if (MainGameCanvas.frameCounter % constants[5] == 0) {
									step += constants[4];
								}
								if (step >= spriteTypes[this.kind].palette.length) {
									step = constants[1];
								}
								frame = spriteTypes[this.kind].palette[step];
								// Leaving needs two conditions: phase past constants[11] plus
								// life2 % constants[11], which gives each creature its own wait,
								// and the clock at or past moveTime + attackInterval; then the
								// state becomes constants[6] and phase restarts.
								if (phase > constants[11] + life2 % constants[11]
										&& System.currentTimeMillis() - (moveTime + attackInterval) >= 0L) {
									state = constants[6];
									phase = constants[1];
								}
							}
							break;
						}
						// Inactive creatures, and kinds up to constants[67], choose their idle
						// frame from the sprite's columns value.
						switch (spriteTypes[this.kind].columns) {
							case 0:
							case 1:
							case 2:
							case 3:
								// Sets a fixed idle frame by kind; kind constants[89] uses
								// constants[2], and unlisted kinds use constants[1].
								if (this.kind != constants[66] && this.kind != constants[67]) {
									if (this.kind != constants[78] && this.kind != constants[57] && this.kind != constants[68]
											&& this.kind != constants[58] && this.kind != constants[56] && this.kind != constants[69]
											&& this.kind != constants[72] && this.kind != constants[73] && this.kind != constants[79]
											&& this.kind != constants[74]) {
										if (this.kind != constants[55] && this.kind != constants[56]) {
											if (this.kind == constants[89]) {
												frame = constants[2];
											} else {
												int currentKind = this.kind;
												int frameStep = constants[4];
												frame = constants[1];
											}
										} else {
											frame = constants[7];
										}
									} else {
										frame = constants[4];
									}
								} else {
									frame = constants[4];
								}
								// The exit rule matches the palette path, but phase is not reset
								// here and keeps counting.
								phase += constants[4];
								if (phase > constants[11] + life2 % constants[11]
										&& System.currentTimeMillis() - (moveTime + attackInterval) >= 0L) {
									state = constants[6];
								}
								if (active) {
									// Active creatures override the frame with a blink: when
									// frameCounter % constants[91] is above constants[4] the frame
									// is constants[1], otherwise constants[4].
									frame = MainGameCanvas.frameCounter % constants[91] > constants[4] ? constants[1] : constants[4];
								}
								break;
							case 4:
							case 5:
								// Inactive kinds below constants[55] alternate on frameCounter %
								// constants[2]; other kinds ask getOffsetX for the frame.
								if (!active) {
									if (this.kind < constants[55]) {
										frame = MainGameCanvas.frameCounter % constants[2] > constants[4] ? constants[1] : constants[4];
									} else {
										frame = getOffsetX(MainGameCanvas.frameCounter);
									}
								} else {
									// step is not advanced in this branch, so the palette frame
									// stays fixed until another state moves it.
									frame = spriteTypes[this.kind].palette[step];
								}
								phase += constants[4];
								// Columns 4 and 5 use a shorter wait: only phase beyond life2 %
								// constants[3] is checked, with no clock check.
								if (phase > life2 % constants[3]) {
									state = constants[6];
								}
								break;
							default:
								break;
						}
						break;
					case 3:
						// Followers and creatures with a target hand off to followTarget, and a
						// non-negative moveType hands off to updatePhase; only the remaining case
						// runs the strike logic below.
						if (parent == null && target == null) {
							if (moveType < 0) {
								// Active creatures above kind constants[67] use only tiles
								// animation in this state; a null tiles array leaves the frame
								// unchanged.
								if (active && this.kind > constants[67]) {
									if (spriteTypes[this.kind].tiles != null) {
										if (phase == 0) {
											int targetX = constants[1];
											int targetY = constants[1];
											// Reads the target's current position, chosen by
											// option.
											if (option == 0) {
												targetX = player.x;
												targetY = player.y;
											} else if (option == constants[4]) {
												targetX = mapMarker.xPos;
												targetY = mapMarker.yPos;
											}
											// In this branch the animation advances only every
											// constants[5]th frame.
											if (MainGameCanvas.frameCounter % constants[5] == 0) {
												step += constants[4];
											}
											// Far on both axes (at least constants[49] across and
											// constants[11] down) plays tiles row constants[4];
											// otherwise row constants[1]. Running off the end of
											// the row ends the approach: phase becomes
											// constants[4] and step restarts.
											if (MathUtil.abs(targetX - x2) >= constants[49] && MathUtil.abs(targetY - this.y2) >= constants[11]) {
												if (step >= spriteTypes[this.kind].tiles[constants[4]].length) {
													phase = constants[4];
													step = constants[1];
												}
												frame = spriteTypes[this.kind].tiles[constants[4]][step];
												break;
											}
											if (step >= spriteTypes[this.kind].tiles[constants[1]].length) {
												phase = constants[4];
												step = constants[1];
											}
											frame = spriteTypes[this.kind].tiles[constants[1]][step];
											break;
										}
										// This path calls neither takeHit nor Projectile; a hit
										// left pending in alive is delivered at the top of a later
										// frame, once the state has changed.
										if (phase == constants[4]) {
											// return to the home position
											if (spriteTypes[this.kind].columns != 0 && !canMove2 && !canMove4 && !canMove5) {
												x2 += (x - x2) / constants[2];
												this.y2 += (this.y - this.y2) / constants[2];
											}
											// The return counts as finished when both gaps are
											// under constants[6], which also stops the truncated
											// easing from creeping forever; the state goes to
											// constants[5] and the counters restart.
											if (MathUtil.abs(x - x2) < constants[6] && MathUtil.abs(this.y - this.y2) < constants[6]) {
												state = constants[5];
												step = constants[1];
												phase = constants[1];
												speed2 = constants[1];
											}
										}
									}
									break;
								}
								Creature self;
								int nextFrame;
								// Sets the approach frame for inactive creatures by kind; the
								// default case alternates on frameCounter % constants[2] and uses
								// constants[3] instead of constants[1] when columns equals
								// constants[6].
								if (this.kind != constants[66] && this.kind != constants[67]) {
									if (this.kind != constants[68] && this.kind != constants[58] && this.kind != constants[56]) {
										if (this.kind == constants[57]) {
											self = this;
											nextFrame = constants[9];
										} else if (this.kind != constants[69] && this.kind != constants[72]
												&& this.kind != constants[73] && this.kind != constants[79]
												&& this.kind != constants[78] && this.kind != constants[75]
												&& this.kind != constants[76] && this.kind != constants[77]
												&& this.kind != constants[59]) {
											if (this.kind == constants[88]) {
												self = this;
												nextFrame = constants[2];
											} else if (this.kind != constants[87] && this.kind != constants[55]
													&& this.kind != constants[57] && this.kind != constants[68]
													&& this.kind != constants[56] && this.kind != constants[89]) {
												self = this;
												nextFrame = MainGameCanvas.frameCounter % constants[2] > constants[4]
														? spriteTypes[this.kind].columns == constants[6] ? constants[3] : constants[1]
														: constants[4];
											} else {
												self = this;
												// These kinds take their frame from getKindStep for
												// the current frame counter.
												nextFrame = getKindStep(MainGameCanvas.frameCounter);
											}
										} else {
											self = this;
											nextFrame = constants[3];
										}
									} else {
										self = this;
										nextFrame = constants[7];
									}
								} else {
									self = this;
									nextFrame = constants[7];
								}
								self.frame = nextFrame;
								// Sub-phase 0 approaches the target and, once a trigger below
								// fires, strikes it in the same frame.
								if (phase == 0) {
									int targetX = constants[1];
									int targetY = constants[1];
									if (option == 0) {
										targetX = player.x;
										targetY = player.y;
									} else if (option == constants[4]) {
										targetX = mapMarker.xPos;
										targetY = mapMarker.yPos;
									}
									// Near enough horizontally, or with columns 0, the attack
									// frame replaces the approach frame; note that only x
									// distances are tested here.
									if (MathUtil.abs(targetX - x2) < constants[25] || MathUtil.abs(targetX - x2) < constants[6]
											|| spriteTypes[this.kind].columns == 0) {
										Creature attacker;
										int attackFrame;
										if (this.kind != constants[55] && this.kind != constants[68] && this.kind != constants[58]
												&& this.kind != constants[56]) {
											if (this.kind == constants[57]) {
												attacker = this;
												attackFrame = constants[9];
											} else if (this.kind != constants[69] && this.kind != constants[72]
													&& this.kind != constants[73] && this.kind != constants[79]
													&& this.kind != constants[78] && this.kind != constants[59]) {
												if (this.kind == constants[87] || this.kind == constants[55]
														|| this.kind == constants[56] || this.kind == constants[89]) {
													attacker = this;
													attackFrame = getKindStep(MainGameCanvas.frameCounter);
												} else {
													attacker = this;
													// A sprite with exactly constants[3] images uses
													// frame constants[1] as its attack pose, because the
													// constants[3] index would be out of range.
													if (spriteTypes[this.kind].images.length == constants[3]) {
														attackFrame = constants[1];
													} else {
														attackFrame = constants[3];
													}
												}
											} else {
												attacker = this;
												attackFrame = constants[3];
											}
										} else {
											attacker = this;
											attackFrame = constants[7];
										}
										attacker.frame = attackFrame;
									}
									// Active creatures apply the same image-count rule over a
									// wider range, using constants[49] and constants[11].
									if (active && (MathUtil.abs(targetX - x2) < constants[49] || MathUtil.abs(targetX - x2) < constants[11]
											|| spriteTypes[this.kind].columns == 0)) {
										frame = spriteTypes[this.kind].images.length == constants[3] ? constants[1] : constants[3];
									}
									// Active creatures then advance tiles every frame, which
									// overrides the frames chosen above, using the same far/near
									// row split as the branch at the top of this state.
									if (active) {
										step += constants[4];
										if (MathUtil.abs(targetX - x2) >= constants[49] && MathUtil.abs(targetY - this.y2) >= constants[11]) {
											if (step >= spriteTypes[this.kind].tiles[constants[4]].length) {
												step = constants[1];
											}
											frame = spriteTypes[this.kind].tiles[constants[4]][step];
										} else {
											if (step >= spriteTypes[this.kind].tiles[constants[1]].length) {
												step = constants[1];
											}
											frame = spriteTypes[this.kind].tiles[constants[1]][step];
										}
									}
									// Reaching one of the attack poses ends the approach, so the
									// strike below runs in this frame.
									if (frame == constants[3] || frame == constants[7] || frame == constants[9]) {
										phase = constants[4];
									}
									// Horizontal chasing needs columns nonzero, canMove2 clear and
									// both canMove4 and canMove5 set; each frame closes gap /
									// constants[3] of the distance.
									if (spriteTypes[this.kind].columns != 0 && !canMove2 && canMove4 && canMove5) {
										x2 += (targetX - x2) / constants[3];
									}
									// The creature is leashed to its home x: moving more than the
									// sprite's layer value away on either side ends the approach.
									if (x2 > x + spriteTypes[this.kind].layer) {
										phase = constants[4];
									}
									if (x2 < x - spriteTypes[this.kind].layer) {
										phase = constants[4];
									}
									// Only columns constants[2] or constants[6] chase vertically,
									// closing gap / constants[21] per frame.
									if ((spriteTypes[this.kind].columns == constants[2] || spriteTypes[this.kind].columns == constants[6])
											&& !canMove2) {
										this.y2 += (targetY - this.y2) / constants[21];
									}
									// Counts approach frames so that the strike fires once more
									// than constants[13] have passed, even if the target is never
									// reached.
									speed2 += constants[4];
									// The strike fires on any of these: active and within
									// constants[49] by constants[16]; within constants[13] on both
									// axes; the frame budget used up; the approach already ended
									// above; or, for profile priority constants[92] or
									// constants[93], step sitting constants[5] before the end of
									// tiles row constants[1].
									if (active && MathUtil.abs(targetX - x2) < constants[49] && MathUtil.abs(targetY - this.y2) < constants[16]
											|| MathUtil.abs(targetX - x2) < constants[13] && MathUtil.abs(targetY - this.y2) < constants[13]
											|| speed2 > constants[13] || phase == constants[4] || spriteTypes != null
											&& spriteTypes[this.kind].tiles != null
											&& step == spriteTypes[this.kind].tiles[constants[1]].length - constants[5]
											&& (getProfile().priority == constants[92] || getProfile().priority == constants[93])) {
										phase = constants[4];
										if (option == 0) {
											// Close range needs an active creature within
											// constants[49] across and constants[16] down;
											// inactive creatures never take this branch.
											if (active && MathUtil.abs(targetX - x2) < constants[49]
													&& MathUtil.abs(targetY - this.y2) < constants[16]) {
												// close range: hit directly
												player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
												alive = constants[1] != 0;
												// Priority selects the impact effect; where the
												// effect faces a side, spawn is used when the player
												// is to the right of x2 and spawnScaled with
												// constants[54] when the player is level or to the
												// left.
												if (getProfile().priority == constants[67]) {
													if (player.x > x2) {
														SpriteEffect2.spawn(constants[94], x2, this.y2, constants[4]);
													} else {
														SpriteEffect2.spawnScaled(constants[94], x2, this.y2, constants[4], (byte) constants[54]);
													}
												} else if (getProfile().priority == constants[66]) {
													if (player.x > x2) {
														SpriteEffect2.spawn(constants[95], x2, this.y2, constants[4]);
													} else {
														SpriteEffect2.spawnScaled(constants[95], x2, this.y2, constants[4], (byte) constants[54]);
													}
												} else if (getProfile().priority == constants[96]) {
													SpriteEffect2.spawnFollowing(constants[97], player, constants[3]);
												} else if (getProfile().priority == constants[98]) {
													// The shake flag is set only when the victim is the
													// current player, but the shake step is reset in
													// either case.
													if (player == Player.getCurrent()) {
														GameWorld.screenShake = constants[4];
													}
													GameWorld.screenShakeStep = constants[1];
													SpriteEffect2.spawn(constants[99], player.x, this.y + GameMap.tileSize, constants[5]);
													SpriteEffect2.spawn(constants[99], player.x - constants[41], this.y + GameMap.tileSize, constants[5]);
													SpriteEffect2.spawn(constants[99], player.x + constants[41], this.y + GameMap.tileSize, constants[5]);
												} else if (getProfile().priority == constants[100]) {
													if (player == Player.getCurrent()) {
														GameWorld.screenShake = constants[4];
														GameWorld.screenShakeStep = constants[1];
													}
													if (player.x > x2) {
														SpriteEffect2.spawn(constants[101], x2, this.y2 - height / constants[5] + constants[6],
																constants[4]);
													} else {
														SpriteEffect2.spawn(constants[102], x2, this.y2 - height / constants[5] + constants[6],
																constants[4]);
													}
													SpriteEffect2.spawn(constants[103], player.x, player.y - player.height / constants[5], constants[5]);
													SpriteEffect2.spawn(constants[103], player.x - constants[41], player.y - player.height / constants[5],
															constants[5]);
													SpriteEffect2.spawn(constants[103], player.x + constants[41], player.y - player.height / constants[5],
															constants[5]);
												} else if (getProfile().priority == constants[104]) {
													if (player.x > x2) {
														SpriteEffect2.spawn(constants[105], x2 + width / constants[5],
																this.y2 - height / constants[5] - constants[6], constants[4]);
													} else {
														SpriteEffect2.spawnScaled(constants[105], x2 - width / constants[5],
																this.y2 - height / constants[5] - constants[6], constants[4],
																(byte) constants[54]);
													}
													SpriteEffect2.spawnFollowing(constants[106], player, constants[5]);
												} else if (getProfile().priority == constants[107]) {
													if (player == Player.getCurrent()) {
														GameWorld.screenShake = constants[4];
														GameWorld.screenShakeStep = constants[1];
													}
													SpriteEffect2.spawnFollowing(constants[108], player, constants[5]);
												} else if (getProfile().priority != constants[109] && getProfile().priority != constants[110]) {
													if (getProfile().priority != constants[111] && getProfile().priority != constants[112]) {
														if (getProfile().priority != constants[113] && getProfile().priority != constants[114]) {
															if (getProfile().priority == constants[115]) {
																if (player.x > x2) {
																	SpriteEffect2.spawn(constants[116], x2 + width / constants[5],
																			this.y2 - constants[6], constants[4]);
																} else {
																	SpriteEffect2.spawnScaled(constants[116], x2 - width / constants[5],
																			this.y2 - constants[6], constants[4],
																			(byte) constants[54]);
																}
																SpriteEffect2.spawnFollowing(constants[108], player, constants[4]);
															} else if (getProfile().priority != constants[117] && getProfile().priority != constants[118]) {
																if (getProfile().priority == constants[93]) {
																	if (player.x > x2) {
																		SpriteEffect2.spawn(constants[119], x2 + width / constants[5], this.y2,
																				constants[4]);
																	} else {
																		SpriteEffect2.spawnScaled(constants[119], x2 - width / constants[5], this.y2,
																				constants[4], (byte) constants[54]);
																	}
																} else if (getProfile().priority == constants[92]) {
																	if (player.x > x2) {
																		SpriteEffect2.spawn(constants[95], x2 + width / constants[5], this.y2,
																				constants[4]);
																	} else {
																		SpriteEffect2.spawnScaled(constants[95], x2 - width / constants[5], this.y2,
																				constants[4], (byte) constants[54]);
																	}
																} else if (getProfile().priority == constants[120]) {
																	if (player.x > x2) {
																		SpriteEffect2.spawn(constants[121], x2 + width / constants[5], this.y2,
																				constants[4]);
																	} else {
																		SpriteEffect2.spawnScaled(constants[121], x2 - width / constants[5], this.y2,
																				constants[4], (byte) constants[54]);
																	}
																} else if (getProfile().priority == constants[122]) {
																	if (player.x > x2) {
																		SpriteEffect2.spawn(constants[113], x2 + width / constants[5], this.y2,
																				constants[4]);
																	} else {
																		SpriteEffect2.spawnScaled(constants[113], x2 - width / constants[5], this.y2,
																				constants[4], (byte) constants[54]);
																	}
																} else if (getProfile().priority == constants[123]) {
																	if (player.x > x2) {
																		SpriteEffect2.spawn(constants[94], x2 + width / constants[5], this.y2,
																				constants[4]);
																	} else {
																		SpriteEffect2.spawnScaled(constants[94], x2 - width / constants[5], this.y2,
																				constants[4], (byte) constants[54]);
																	}
																} else if (getProfile().priority == constants[124]) {
																	if (player.x > x2) {
																		SpriteEffect2.spawn(constants[113], x2 + width / constants[5], this.y2,
																				constants[4]);
																	} else {
																		SpriteEffect2.spawnScaled(constants[113], x2 - width / constants[5], this.y2,
																				constants[4], (byte) constants[54]);
																	}
																} else if (getProfile().priority == constants[125]) {
																	if (player.x > x2) {
																		SpriteEffect2.spawn(constants[126], x2 + width / constants[5], this.y2,
																				constants[4]);
																		SpriteEffect2.spawn(constants[127], player.x, player.y, constants[4]);
																	} else {
																		SpriteEffect2.spawnScaled(constants[126], x2 - width / constants[5], this.y2,
																				constants[4], (byte) constants[54]);
																		SpriteEffect2.spawn(constants[127], player.x, player.y, constants[54]);
																	}
																} else if (getProfile().priority == constants[128]) {
																	if (player.x > x2) {
																		SpriteEffect2.spawn(constants[126], x2 + width / constants[5], this.y2,
																				constants[4]);
																		SpriteEffect2.spawn(constants[78], player.x, player.y, constants[4]);
																	} else {
																		SpriteEffect2.spawnScaled(constants[126], x2 - width / constants[5], this.y2,
																				constants[4], (byte) constants[54]);
																		SpriteEffect2.spawn(constants[78], player.x, player.y, constants[54]);
																	}
																}
															} else {
																if (player.x > x2) {
																	SpriteEffect2.spawn(constants[119], x2 + width / constants[5], this.y2,
																			constants[4]);
																} else {
																	SpriteEffect2.spawnScaled(constants[119], x2 - width / constants[5], this.y2,
																			constants[4], (byte) constants[54]);
																}
																SpriteEffect2.spawnFollowing(constants[106], player, constants[4]);
															}
														} else {
															if (player == Player.getCurrent()) {
																GameWorld.screenShake = constants[4];
																GameWorld.screenShakeStep = constants[1];
															}
															SpriteEffect2.spawnFollowing(constants[129], player, constants[5]);
															SpriteEffect2.spawn(constants[130], player.x - constants[41], player.y - constants[41],
																	constants[4]);
															SpriteEffect2.spawn(constants[130], player.x + constants[41], player.y - constants[41],
																	constants[4]);
															SpriteEffect2.spawn(constants[130], player.x - constants[21], player.y, constants[5]);
															SpriteEffect2.spawn(constants[130], player.x + constants[21], player.y, constants[5]);
														}
													} else {
														if (player.x > x2) {
															SpriteEffect2.spawn(constants[95], x2 + width / constants[5], this.y2, constants[4]);
														} else {
															SpriteEffect2.spawnScaled(constants[95], x2 - width / constants[5], this.y2, constants[4],
																	(byte) constants[54]);
														}
														// This extra effect is scaled by the creature's
														// direction, so it faces the way the creature last
														// turned.
														SpriteEffect2.spawnScaled(constants[131], x2, this.y2, constants[4], (byte) direction);
														SpriteEffect2.spawnFollowing(constants[108], player, constants[4]);
													}
												} else {
													if (player == Player.getCurrent()) {
														GameWorld.screenShake = constants[4];
														GameWorld.screenShakeStep = constants[1];
													}
													SpriteEffect2.spawnFollowing(constants[129], player, constants[5]);
													SpriteEffect2.spawn(constants[130], player.x - constants[41], player.y - constants[41], constants[4]);
													SpriteEffect2.spawn(constants[130], player.x + constants[41], player.y - constants[41], constants[4]);
													SpriteEffect2.spawn(constants[130], player.x - constants[21], player.y, constants[5]);
													SpriteEffect2.spawn(constants[130], player.x + constants[21], player.y, constants[5]);
												}
											} else if (MathUtil.abs(targetX - x2) >= constants[25] || MathUtil.abs(targetY - this.y2) >= constants[16]) {
												// out of reach: fire a projectile or a ranged effect
												if (active) {
													// Active creatures pick a ranged attack by priority;
													// most call takeHit right away, while priorities
													// constants[96], constants[98], constants[107],
													// constants[113] and constants[114] pass the hit
													// values and player to Projectile.launch instead.
													if (getProfile().priority == constants[67]) {
														if (player.x > x2) {
															SpriteEffect2.spawn(constants[71], player.x, player.y, constants[4]);
														} else {
															SpriteEffect2.spawnScaled(constants[71], player.x, player.y, constants[4], (byte) constants[54]);
														}
														player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
													} else if (getProfile().priority == constants[66]) {
														if (player.x > x2) {
															SpriteEffect2.spawn(constants[56], player.x, player.y, constants[4]);
														} else {
															SpriteEffect2.spawnScaled(constants[56], player.x, player.y, constants[4], (byte) constants[54]);
														}
														player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
													} else if (getProfile().priority != constants[96] && getProfile().priority != constants[98]) {
														if (getProfile().priority == constants[100]) {
															SpriteEffect2.spawnFollowing(constants[132], player, constants[5]);
															alive = constants[1] != 0;
															player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
														} else if (getProfile().priority == constants[104]) {
															if (player == Player.getCurrent()) {
																GameWorld.screenShake = constants[4];
																GameWorld.screenShakeStep = constants[1];
															}
															SpriteEffect2.spawnFollowing(constants[133], player, constants[5]);
															alive = constants[1] != 0;
															player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
														} else if (getProfile().priority == constants[107]) {
															// The launch point is offset along x by (direction -
															// constants[4]) * constants[31], so it depends on
															// the facing set at the end of each approach frame.
															Projectile.launch(x2 + (direction - constants[4]) * constants[31],
																	this.y2 - constants[31], active, shortId, getProfile().priority, armorCtdn, armorStart, player);
														} else if (getProfile().priority != constants[109] && getProfile().priority != constants[110]) {
															if (getProfile().priority != constants[111] && getProfile().priority != constants[112]) {
																if (getProfile().priority != constants[113] && getProfile().priority != constants[114]) {
																	if (getProfile().priority == constants[115]) {
																		SpriteEffect2.spawnFollowing(constants[134], player, constants[5]);
																		alive = constants[1] != 0;
																		player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
																	} else if (getProfile().priority != constants[117]
																			&& getProfile().priority != constants[118]) {
																		if (getProfile().priority == constants[93]) {
																			SpriteEffect2.spawn(constants[129], player.x + constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawn(constants[129], player.x - constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawnFollowing(constants[129], player, constants[4]);
																			alive = constants[1] != 0;
																			player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
																		} else if (getProfile().priority == constants[92]) {
																			SpriteEffect2.spawn(constants[135], player.x + constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawn(constants[135], player.x - constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawnFollowing(constants[135], player, constants[4]);
																			alive = constants[1] != 0;
																			player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
																		} else if (getProfile().priority == constants[120]) {
																			SpriteEffect2.spawn(constants[94], player.x + constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawn(constants[94], player.x - constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawnFollowing(constants[94], player, constants[4]);
																			alive = constants[1] != 0;
																			player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
																		} else if (getProfile().priority == constants[122]) {
																			SpriteEffect2.spawn(constants[121], player.x + constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawn(constants[121], player.x - constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawnFollowing(constants[121], player, constants[4]);
																			alive = constants[1] != 0;
																			player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
																		} else if (getProfile().priority == constants[123]) {
																			SpriteEffect2.spawn(constants[113], player.x + constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawn(constants[113], player.x - constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawnFollowing(constants[113], player, constants[4]);
																			alive = constants[1] != 0;
																			player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
																		} else if (getProfile().priority == constants[124]) {
																			SpriteEffect2.spawn(constants[95], player.x + constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawn(constants[95], player.x - constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawnFollowing(constants[95], player, constants[4]);
																			alive = constants[1] != 0;
																			player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
																		} else if (getProfile().priority == constants[125]) {
																			SpriteEffect2.spawn(constants[136], player.x + constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawn(constants[136], player.x - constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawnFollowing(constants[136], player, constants[4]);
																			SpriteEffect2.spawnFollowing(constants[127], player, constants[4]);
																			alive = constants[1] != 0;
																			player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
																		} else if (getProfile().priority == constants[128]) {
																			SpriteEffect2.spawn(constants[137], player.x + constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawn(constants[137], player.x - constants[6], player.y,
																					constants[4]);
																			SpriteEffect2.spawnFollowing(constants[137], player, constants[4]);
																			SpriteEffect2.spawnFollowing(constants[78], player, constants[4]);
																			alive = constants[1] != 0;
																			player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
																		}
																	} else {
																		SpriteEffect2.spawnFollowing(constants[138], player, constants[4]);
																		alive = constants[1] != 0;
																		player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
																	}
																} else {
																	Projectile.launch(x2 + (direction - constants[4]) * constants[16],
																			this.y2 - constants[21], active, shortId, getProfile().priority, armorCtdn, armorStart,
																			player);
																}
															} else {
																if (player == Player.getCurrent()) {
																	GameWorld.screenShake = constants[4];
																	GameWorld.screenShakeStep = constants[1];
																}
																SpriteEffect2.spawnFollowing(constants[139], player, constants[4]);
																alive = constants[1] != 0;
																player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
															}
														} else {
															if (player == Player.getCurrent()) {
																GameWorld.screenShake = constants[4];
																GameWorld.screenShakeStep = constants[1];
															}
															SpriteEffect2.spawnFollowing(constants[140], player, constants[5]);
															SpriteEffect2.spawn(constants[141], player.x - constants[21], player.y, constants[5]);
															SpriteEffect2.spawn(constants[141], player.x + constants[21], player.y, constants[5]);
															alive = constants[1] != 0;
															player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
														}
													} else {
														Projectile.launch(x2 + (direction - constants[4]) * constants[16], this.y2 - constants[21],
																active, shortId, getProfile().priority, armorCtdn, armorStart, player);
													}
												} else {
													// Inactive creatures always launch from constants[6]
													// left of x2 with a vertical offset scaled by
													// direction, and they pass initLife where active
													// ones pass shortId.
													Projectile.launch(x2 - constants[6], this.y2 + direction * constants[11], active, initLife,
															getProfile().priority, armorCtdn, armorStart, player);
												}
												// Clearing alive after every ranged branch means the
												// pending-hit block at the top cannot strike the
												// player a second time.
												alive = constants[1] != 0;
											} else {
												// Neither close range nor out of reach, for example
												// an inactive creature standing near: the hit is
												// applied directly with no effect.
												player.takeHit(armorCtdn, armorStart, active, getProfile().priority);
												alive = constants[1] != 0;
											}
										} else if (option == constants[4]) {
											// Reaching the marker enables it; otherwise a
											// projectile is aimed at it, and active creatures fire
											// from constants[21] higher.
											if (MathUtil.abs(targetX - x2) < constants[25] && MathUtil.abs(targetY - this.y2) < constants[16]) {
												mapMarker.enabled = constants[4] != 0;
											} else if (active) {
												Projectile.launchAt(x2 - constants[6], this.y2 + direction * constants[11] - constants[21], mapMarker);
											} else {
												Projectile.launchAt(x2 - constants[6], this.y2 + direction * constants[11], mapMarker);
											}
											alive = constants[1] != 0;
										}
									}
									// Facing is updated on every approach frame: constants[4] when
									// the target is to the right of x2, otherwise constants[54].
									direction = x2 < targetX ? constants[4] : constants[54];
									break;
								}
								// The return for inactive creatures works like the active one
								// above, except that step is not reset on arrival.
								if (phase == constants[4]) {
									// return to the home position
									if (spriteTypes[this.kind].columns != 0 && !canMove2 && !canMove4 && !canMove5) {
										x2 += (x - x2) / constants[2];
										this.y2 += (this.y - this.y2) / constants[2];
									}
									if (MathUtil.abs(x - x2) < constants[6] && MathUtil.abs(this.y - this.y2) < constants[6]) {
										state = constants[5];
										phase = constants[1];
										speed2 = constants[1];
									}
								}
								break;
							}
							updatePhase();
							break;
						}
						followTarget();
						break;
					case 4:
						// Holds frame constants[1] for constants[41] plus life2 % constants[6]
						// frames, then subtracts constants[5] from y2 and moves to state
						// constants[6].
						freezeCount = constants[1];
						frame = constants[1];
						phase += constants[4];
						if (phase > constants[41] + life2 % constants[6]) {
							this.y2 -= constants[5];
							state = constants[6];
							phase = constants[1];
						}
						break;
					case 5:
						try {
							// Active creatures advance step every constants[2]th frame and wrap it
							// to constants[1] past the last palette index; any exception here,
							// such as from a null palette, is ignored so that act() still runs.
							if (MainGameCanvas.frameCounter % constants[2] == 0 && active) {
								step += constants[4];
								if (step > spriteTypes[this.kind].palette.length - constants[4]) {
									step = constants[1];
								}
							}
						} catch (Exception e) {}
						freezeCount = constants[1];
						act();
						break;
					case 6:
						// drop back down to the home position
						freezeCount = constants[1];
						// phase grows each frame and is added to y2, so the drop speeds up; y2 is
						// clamped to y so it cannot overshoot, and then the state changes.
						phase += constants[4];
						this.y2 += phase;
						if (this.y2 >= this.y) {
							this.y2 = this.y;
							phase = constants[1];
							state = constants[6];
						}
						break;
					case 7:
						updateState2();
						break;
					case 8:
						frame = constants[1];
						break;
					case 9:
						// getHitWidth supplies the frame from the frame counter; once it returns
						// constants[4], the creature parks in state constants[8].
						frame = getHitWidth(MainGameCanvas.frameCounter);
						if (frame == constants[4]) {
							state = constants[8];
						}
						break;
					default:
						break;
				}
				// Runs after every state branch, including the hand-offs to updatePhase,
				// followTarget and act, because only the respawn in state 1 returns early.
				moveTowardTargets();
				// acted and life <= 0 must both hold; a creature whose life is gone but which has
				// not acted stays in the list.
				if (acted && life <= 0) {
					GameWorld.creatures.removeElement(this);
					// Only creatures with a positive shortId also report the kill to
					// Actor3.onKilled.
					if (shortId > 0) {
						Actor3.onKilled(this);
					}
				}
				// Reports the state as it stands after this frame, including for a creature
				// removed just above.
				updateEntries((byte) constants[4], state);
			}
		}
	}
}
