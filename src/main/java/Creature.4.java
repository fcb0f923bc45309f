/**
 * Draws one creature per call. It picks a vertical bob offset and sizes the creature from its
 * first image or from a table value. It then draws the underlay, the body and the overlay, and
 * above them a health bar, a status label and effect icons. The body comes from one of three
 * paths: a timed shrinking draw for two types in one state, a multi-piece layout for active
 * creatures, or one whole image otherwise. The fields bobIndex, cycleIndex, frame, dirX and dirY
 * keep their values between calls, so each call moves animation state forward and reuses cached
 * sizes, with phases taken from MainGameCanvas.frameCounter and the system clock.
 */
public final class Creature extends SpriteGroup {
	/**
	 * Indexed by typeId in draw; the chosen entry's images array supplies the whole-image frames
	 * drawn for the body.
	 */
	public static ResourcePack[] spriteTypes;
	public int health;
	public int facing;
	public int posX;
	public int posY;
	/**
	 * Index into the current type's images and into the profile's blocks. The palette cycle in
	 * draw overwrites it for active creatures whose type is at or above constants27[147].
	 */
	private int frame;
	/**
	 * When positive, whole-image draws use transform constants27[1], otherwise constants27[5].
	 * Because the initializer reads constants27, the table must be filled before any instance is
	 * created.
	 */
	public int facing2 = Creature.constants27[4];
	public int state;
	public int armor;
	public int strength;
	public int dirX;
	public int dirY;
	public boolean canMove;
	public boolean blocked;
	public boolean blocked2;
	public boolean frozen;
	public boolean blocked3;
	public int typeId;
	public int score;
	public short armor2;
	public short effectLevel;
	public boolean active;
	/**
	 * Reference time for the 400, 800 and 1200 ms steps of the timed body draw. draw reads it but
	 * never updates it.
	 */
	private long lastFrameTime = 0L;
	/**
	 * Index into Player.bobOffsets, kept between calls so the bob continues smoothly from frame to
	 * frame.
	 */
	private byte bobIndex;
	/**
	 * Position within the profile's palette. Each step stores palette[cycleIndex] into frame.
	 */
	private int cycleIndex;
	/**
	 * Table of values read by index throughout draw, for type ids, transforms, anchors, offsets,
	 * frame ids and colours.
	 */
	private static int[] constants27;

	public final void draw(ScaledGraphics gfx) {
		if (this.isOutOfRange()) {
			int drawY = this.posY;

			// Some creature types bob up and down
			if (this.typeId == constants27[148] || this.typeId == constants27[149] || this.typeId == constants27[150]
					|| this.typeId == constants27[151]) {
				// Moves the bob one step per draw for the four listed types. Once the index passes
				// Player.bobOffsets.length minus constants27[4], it resets to constants27[1] so it
				// stays inside the array.
				bobIndex += constants27[4];
				if (bobIndex > Player.bobOffsets.length - constants27[4]) {
					bobIndex = (byte) constants27[1];
				}
			}

			// The offset is added only while bobIndex is above constants27[54]. Types that never
			// advance bobIndex keep the value it already holds.
			if (bobIndex > constants27[54]) {
				drawY += Player.bobOffsets[bobIndex];
			}

			final ResourcePack type = spriteTypes[this.typeId];

			if (!this.active) {
				// Inactive creatures take their size from their first image, but only while the
				// field is still zero, so the measurement is cached after the first draw.
				if (this.dirX == 0) {
					this.dirX = ScaledGraphics.getImageWidth(type.images[constants27[1]]);
				}

				if (this.dirY == 0) {
					this.dirY = ScaledGraphics.getImageHeight(type.images[constants27[1]]);
				}
			} else {
				// Active creatures get the fixed constants27[41] for both dimensions on every
				// call, replacing any cached image size.
				this.dirX = constants27[41];
				this.dirY = constants27[41];
			}

			// The underlay is drawn before the body and the overlay after it, at the bobbed
			// position, so the body sits between the two layers.
			drawUnderlay(gfx, this.posX, drawY, constants27[1]);

			try {
				int transform;

				if(this.facing2 > 0) {
					transform = constants27[1];
				} else {
					transform = constants27[5];
				}

				// This type always uses transform constants27[1] whatever facing2 holds.
				if (this.typeId == constants27[152]) {
					transform = constants27[1];
				}

				// Under 400 ms since lastFrameTime the full frame is drawn. Under 800 ms its
				// height is scaled by constants27[3]/constants27[6], and under 1200 ms it is
				// divided by constants27[3]. From 1200 ms on, no body is drawn. Example: a
				// 30-pixel-high image at 500 ms is drawn 30*constants27[3]/constants27[6] high,
				// using integer division.
				if ((this.typeId == constants27[63] || this.typeId == constants27[64])
						&& this.state == constants27[4]) {
					long currentTime;
					if ((currentTime = System.currentTimeMillis()) - lastFrameTime < 400L) {
						gfx.drawRegionScaled(type.images[this.frame], constants27[1], constants27[1],
								ScaledGraphics.getImageWidth(type.images[this.frame]),
								ScaledGraphics.getImageHeight(type.images[this.frame]), transform, this.posX, drawY,
								ObjectTables.defaultAnchor);
					} else if (currentTime - lastFrameTime < 800L) {
						gfx.drawRegionScaled(type.images[this.frame], constants27[1], constants27[1],
								ScaledGraphics.getImageWidth(type.images[this.frame]),
								constants27[3] * ScaledGraphics.getImageHeight(type.images[this.frame]) / constants27[6],
								transform, this.posX, drawY, ObjectTables.defaultAnchor);
					} else if (currentTime - lastFrameTime < 1200L) {
						gfx.drawRegionScaled(type.images[this.frame], constants27[1], constants27[1],
								ScaledGraphics.getImageWidth(type.images[this.frame]),
								ScaledGraphics.getImageHeight(type.images[this.frame]) / constants27[3], transform,
								this.posX, drawY, ObjectTables.defaultAnchor);
					}

					// An extra frame is picked from frameCounter modulo constants27[8]. For
					// remainders at or above constants27[7], none is drawn.
					if (MainGameCanvas.frameCounter % constants27[8] < constants27[5]) {
						SpriteCache.drawFrame(gfx, constants27[153], this.posX, drawY, constants27[1],
								ObjectTables.defaultAnchor);
					} else if (MainGameCanvas.frameCounter % constants27[8] < constants27[2]) {
						SpriteCache.drawFrame(gfx, constants27[154], this.posX, drawY, constants27[1],
								ObjectTables.defaultAnchor);
					} else if (MainGameCanvas.frameCounter % constants27[8] < constants27[7]) {
						SpriteCache.drawFrame(gfx, constants27[155], this.posX, drawY, constants27[1],
								ObjectTables.defaultAnchor);
					}
				} else if (this.active) {
					if (this.getProfile().blocks != null) {
						if (this.typeId < constants27[147]) {
							// This path does not advance frame; it lays out the pieces of whatever
							// frame already holds.
							PolygonData poly = this.getProfile().blocks[this.frame];

							for (int i1 = constants27[1]; i1 < poly.xs.length; i1++) {
								final ResourcePack pack = this.getProfile();
								// Each piece's types entry chooses a source rectangle in
								// pack.frames, cut from the pack's first image.
								final byte frameIndex = poly.types[i1];
								final Rect rect = pack.frames[frameIndex];

								// When facing right, piece offsets are added to posX. Otherwise
								// they are subtracted and drawn with the mirror transform and a
								// different anchor, which reflects the layout around posX.
								if (this.facing2 > 0) {
									gfx.drawRegionScaled(this.getProfile().images[constants27[1]], rect.left, rect.top,
											rect.right, rect.bottom, constants27[1], this.posX + poly.xs[i1],
											drawY + poly.ys[i1] - constants27[4], constants27[21]);
								} else {
									gfx.drawRegionScaled(this.getProfile().images[constants27[1]], rect.left, rect.top,
											rect.right, rect.bottom, constants27[5], this.posX - poly.xs[i1],
											drawY + poly.ys[i1] - constants27[4], constants27[25]);
								}
							}
						} else {
							final ScaledGraphics gfx2 = gfx;
							Creature this2 = this;

							try {
								// On frames where frameCounter modulo constants27[5] is zero, and
								// unless state equals constants27[3], cycleIndex moves one step
								// and wraps to constants27[1] at the palette's end. The palette
								// entry becomes the new frame, so palette lists frame numbers in
								// play order.
								if (MainGameCanvas.frameCounter % constants27[5] == 0
										&& this2.state != constants27[3]) {
									this2.cycleIndex += constants27[4];

									if (this2.cycleIndex > this2.getProfile().palette.length - constants27[4]) {
										this2.cycleIndex = constants27[1];
									}

									this2.frame = this2.getProfile().palette[this2.cycleIndex];
								}

								final PolygonData poly = this2.getProfile().blocks[this2.frame];

								for (int i2 = constants27[1]; i2 < poly.xs.length; i2++) {
									// Pieces whose extras entry is zero are skipped.
									if (poly.extras[i2] != 0) {
										final ResourcePack resourcePack = this2.getProfile();
										final byte frameIndex = poly.types[i2];
										final Rect rect;
										// Here right and bottom act as width and height: they are
										// added to left and top for clamping, and are passed as
										// the region size.
										int srcLeft = (rect = resourcePack.frames[frameIndex]).left;
										int srcTop = rect.top;
										int srcRight = rect.right;
										int srcHeight = rect.bottom;
										final int offX2 = poly.xs[i2];
										final short offY2 = poly.ys[i2];

										// Clamp the source region to the image bounds
										if (srcLeft > this2.getProfile().images[constants27[1]].getWidth()) {
											srcLeft = constants27[1];
										}

										if (srcTop > this2.getProfile().images[constants27[1]].getHeight()) {
											srcTop = constants27[1];
										}

										if (srcLeft + srcRight > this2.getProfile().images[constants27[1]].getWidth()) {
											srcRight = this2.getProfile().images[constants27[1]].getWidth() - srcLeft;
										}

										if (srcTop + srcHeight > this2.getProfile().images[constants27[1]].getHeight()) {
											srcHeight = this2.getProfile().images[constants27[1]].getHeight() - srcTop;
										}

										// A piece flagged constants27[4] starts mirrored with
										// constants27[5]; any other piece starts unmirrored.
										int flipMode = poly.flags[i2] == constants27[4] ? constants27[5] : constants27[1];

										int newOffX = offX2;

										// When facing2 equals constants27[4], each piece's mirror
										// state is toggled and its x offset shifted by the piece
										// width. Example: an unmirrored piece at offset 5 and
										// width 10 becomes mirrored at offset -15.
										if (this2.facing2 == constants27[4]) {
											if (flipMode == constants27[5]) {
												flipMode = constants27[1];
												newOffX = offX2 + srcRight;
											} else {
												flipMode = constants27[5];
												newOffX = -(offX2 + srcRight);
											}
										}
										// This call positions the piece from posY, not drawY, so
										// the bob offset is not applied on this path.
										gfx2.drawRegionScaled(this2.getProfile().images[constants27[1]], srcLeft, srcTop, srcRight, srcHeight, flipMode,
											this2.posX + newOffX, this2.posY + offY2, constants27[1]);
									}
								}
							} catch (Exception ex) {
								// A failure in piece drawing prints the stack trace and the type
								// id. drawFlipped below still runs.
								ex.printStackTrace();
								System.err.println(new StringBuilder(StringDecoder.decodeString("")).append(this.typeId).toString());
							}
							drawFlipped(gfx);
						}
					}
				} else if (this.typeId == constants27[55] && this.state != constants27[8]) {
					gfx.drawRegionScaled(type.images[this.frame], constants27[1], constants27[1],
							ScaledGraphics.getImageWidth(type.images[this.frame]),
							ScaledGraphics.getImageHeight(type.images[this.frame]), transform, this.posX, drawY,
							ObjectTables.defaultAnchor);
				} else {
					gfx.drawRegionScaled(type.images[this.frame], constants27[1], constants27[1],
							ScaledGraphics.getImageWidth(type.images[this.frame]),
							ScaledGraphics.getImageHeight(type.images[this.frame]), transform, this.posX, drawY,
							ObjectTables.defaultAnchor);
				}

				drawOverlay(gfx, this.posX, drawY, constants27[1]);
			} catch (final Exception ex1) {
				ex1.printStackTrace();
			}

			int y = drawY;

			// Health bar for the currently selected target
			if (Player.getInstance().selectedTarget != null && Player.getInstance().selectedTarget.equals(this)
					&& this.state != constants27[4]) {
				if (this.active) {
					// The larger of facing and health is the maximum, and health is turned into a
					// percentage using long arithmetic. Example: health 30 and facing 120 give 25.
					// If both are zero the division throws ArithmeticException, which is not
					// caught here.
					int maxValue = this.facing;

					if (maxValue < this.health) {
						maxValue = this.health;
					}

					final int health = (int) (this.health * 100L / maxValue);
					// maxValue is reused as the bar's pixel width, starting from dirX. For the
					// listed armor2 values, or when active, the bar is taller and widened by
					// maxValue / constants27[5].
					maxValue = this.dirX;
					int barHeight = constants27[2];

					if (this.armor2 == constants27[4] || this.armor2 == constants27[5]
							|| this.armor2 == constants27[3] || this.active) {
						barHeight = constants27[7];
						maxValue += maxValue / constants27[5];
					}

					maxValue += 2;

					int healthWidth;
					// The filled width is the bar width times the percentage divided by
					// constants27[60], and never less than constants27[5], so some fill stays
					// visible at low health.
					if ((healthWidth = maxValue * health / constants27[60]) < constants27[5]) {
						healthWidth = constants27[5];
					}

					// These two types raise the bar, label and icon by constants27[21].
					if (this.typeId == constants27[109] || this.typeId == constants27[115]) {
						y = drawY - constants27[21];
					}

					// These two types draw a fixed frame instead of a bar.
					if (this.typeId == constants27[94]
							|| this.typeId == constants27[121]) {
						SpriteCache.drawFrame(gfx, constants27[157], this.posX,
								y - this.dirY, constants27[1], constants27[34]);
					} else {
						// Background fill, then the health fill in the colour from
						// getDirectionIndex(), then the outline. Each later draw paints over the
						// earlier ones, so this order must be kept.
						gfx.setColor(constants27[156]);
						gfx.fillRectScaled(this.posX - maxValue / constants27[5] - constants27[4],
								y - this.dirY - constants27[13], maxValue, barHeight);
						gfx.setColor(this.getDirectionIndex());
						gfx.fillRectScaled(this.posX - maxValue / constants27[5] - constants27[4],
								y - this.dirY - constants27[13], healthWidth, barHeight);
						gfx.setColor(constants27[1]);
						gfx.drawRectScaled(this.posX - maxValue / constants27[5] - constants27[4],
								y - this.dirY - constants27[13], maxValue, barHeight);
					}
				} else {
					// Same bar as above, except that types above constants27[93] start from dirX /
					// constants27[5].
					int maxValue = this.facing;

					if (maxValue < this.health) {
						maxValue = this.health;
					}

					final int health = (int) (this.health * 100L / maxValue);
					maxValue = this.dirX;

					if (this.typeId > constants27[93]) {
						maxValue = this.dirX / constants27[5];
					}

					int barHeight = constants27[2];

					if (this.armor2 == constants27[4] || this.armor2 == constants27[5]
							|| this.armor2 == constants27[3] || this.active) {
						barHeight = constants27[7];
						maxValue += maxValue / constants27[5];
					}

					maxValue += 2;

					int healthWidth;
					if ((healthWidth = maxValue * health / constants27[60]) < constants27[5]) {
						healthWidth = constants27[5];
					}

					if (this.typeId == constants27[109] || this.typeId == constants27[115]) {
						y = drawY - constants27[21];
					}

					if (this.typeId == constants27[94]
							|| this.typeId == constants27[121]) {
						SpriteCache.drawFrame(gfx, constants27[157], this.posX,
								y - this.dirY, constants27[1], constants27[34]);
					} else {
						gfx.setColor(constants27[156]);
						gfx.fillRectScaled(this.posX - maxValue / constants27[5] - constants27[4],
								y - this.dirY - constants27[13], maxValue, barHeight);
						gfx.setColor(this.getDirectionIndex());
						gfx.fillRectScaled(this.posX - maxValue / constants27[5] - constants27[4],
								y - this.dirY - constants27[13], healthWidth, barHeight);
						gfx.setColor(constants27[1]);
						gfx.drawRectScaled(this.posX - maxValue / constants27[5] - constants27[4],
								y - this.dirY - constants27[13], maxValue, barHeight);
					}
				}

				// armor2 picks the text from Resources.statusLabels. Value constants27[3] uses the
				// alternate font, and the others use the default font.
				if (this.armor2 > 0) {
					if (this.armor2 == constants27[4]) {
						BitmapFont.defaultFont.drawStringWithOutline(gfx, Resources.statusLabels[this.armor2],
								this.posX, y - this.dirY - constants27[27],
								constants27[5], BitmapFont.clay);
					} else if (this.armor2 == constants27[5]) {
						BitmapFont.defaultFont.drawStringWithOutline(gfx, Resources.statusLabels[this.armor2],
								this.posX, y - this.dirY - constants27[27],
								constants27[5], BitmapFont.clay);
					} else if (this.armor2 == constants27[3]) {
						BitmapFont.alternateFont.drawStringWithOutline(gfx, Resources.statusLabels[this.armor2],
								this.posX, y - this.dirY - constants27[27],
								constants27[5], BitmapFont.clay);
					}

					// When a bar is shown, the canMove icon is placed higher above the sprite than
					// when armor2 is zero.
					if (this.canMove) {
						SpriteCache.drawFrame(gfx, constants27[158], this.posX,
								y - this.dirY - constants27[29], constants27[1],
								constants27[34]);
					}
				} else if (this.canMove) {
					SpriteCache.drawFrame(gfx, constants27[158], this.posX, y - this.dirY - constants27[16],
							constants27[1], constants27[34]);
				}
			} else if (this.armor2 > 0) {
				if (this.armor2 == constants27[4]) {
					BitmapFont.defaultFont.drawStringWithOutline(gfx, Resources.statusLabels[this.armor2],
							this.posX, drawY - this.dirY - constants27[21],
							constants27[5], BitmapFont.clay);
				} else if (this.armor2 == constants27[5]) {
					BitmapFont.defaultFont.drawStringWithOutline(gfx, Resources.statusLabels[this.armor2],
							this.posX, drawY - this.dirY - constants27[21],
							constants27[5], BitmapFont.clay);
				} else if (this.armor2 == constants27[3]) {
					BitmapFont.alternateFont.drawStringWithOutline(gfx, Resources.statusLabels[this.armor2],
							this.posX, drawY - this.dirY - constants27[21],
							constants27[5], BitmapFont.clay);
				}

				if (this.canMove) {
					SpriteCache.drawFrame(gfx, constants27[158], this.posX,
							drawY - this.dirY - constants27[23], constants27[1],
							constants27[34]);
				}
			} else if (this.canMove) {
				SpriteCache.drawFrame(gfx, constants27[158], this.posX,
						drawY - this.dirY - constants27[6], constants27[1],
						constants27[34]);
			}

			// y is reset so the effect icons below ignore the raise applied for the bar.
			y = drawY;

			if (this.blocked) {
				// The two frames alternate according to frameCounter modulo constants27[5],
				// centred half the height up.
				if (MainGameCanvas.frameCounter % constants27[5] == 0) {
					SpriteCache.drawFrame(gfx, constants27[159], this.posX, y - this.dirY / constants27[5],
							constants27[1], constants27[3]);
				} else {
					SpriteCache.drawFrame(gfx, constants27[160], this.posX, y - this.dirY / constants27[5],
							constants27[1], constants27[3]);
				}
			}

			if (this.frozen) {
				// A single frame is drawn at the creature's base position.
				SpriteCache.drawFrame(gfx, constants27[161], this.posX, y, constants27[1],
						constants27[34]);
			}

			if (this.blocked3) {
				int mod;
				// Remainders zero and constants27[4] of frameCounter modulo constants27[7] draw
				// one frame. The other remainders alternate between two frames in pairs.
				if ((mod = MainGameCanvas.frameCounter % constants27[7]) != 0 && mod != constants27[4]) {
					if (mod == constants27[5] || mod == constants27[3]) {
						SpriteCache.drawFrame(gfx, constants27[163], this.posX,
								y - this.dirY - constants27[6], constants27[1],
								constants27[3]);
					} else if (mod == constants27[2] || mod == constants27[6]) {
						SpriteCache.drawFrame(gfx, constants27[162], this.posX,
								y - this.dirY - constants27[6], constants27[1],
								constants27[3]);
					}
				} else {
					SpriteCache.drawFrame(gfx, constants27[164], this.posX,
							y - this.dirY - constants27[6], constants27[1],
							constants27[3]);
				}
			}

			if (this.blocked2) {
				int mod;
				// frameCounter modulo constants27[17] picks one of four frames and one of four
				// spots around the sprite, stepping through upper left, top right, base left and
				// lower right. Remainders with no branch draw nothing on that frame.
				if ((mod = MainGameCanvas.frameCounter % constants27[17]) == 0) {
					SpriteCache.drawFrame(gfx, constants27[165], this.posX - this.dirX / constants27[5],
							y - this.dirY + this.dirY / constants27[2], constants27[1],
							constants27[3]);
				} else if (mod == constants27[4]) {
					SpriteCache.drawFrame(gfx, constants27[166], this.posX - this.dirX / constants27[5],
							y - this.dirY + this.dirY / constants27[2], constants27[1],
							constants27[3]);
				} else if (mod == constants27[5]) {
					SpriteCache.drawFrame(gfx, constants27[167], this.posX - this.dirX / constants27[5],
							y - this.dirY + this.dirY / constants27[2], constants27[1],
							constants27[3]);
				} else if (mod == constants27[3]) {
					SpriteCache.drawFrame(gfx, constants27[168], this.posX - this.dirX / constants27[5],
							y - this.dirY + this.dirY / constants27[2], constants27[1],
							constants27[3]);
				} else if (mod == constants27[2]) {
					SpriteCache.drawFrame(gfx, constants27[165], this.posX + this.dirX / constants27[5],
							y - this.dirY, constants27[1], constants27[3]);
				} else if (mod == constants27[6]) {
					SpriteCache.drawFrame(gfx, constants27[166], this.posX + this.dirX / constants27[5],
							y - this.dirY, constants27[1], constants27[3]);
				} else if (mod == constants27[7]) {
					SpriteCache.drawFrame(gfx, constants27[167], this.posX + this.dirX / constants27[5],
							y - this.dirY, constants27[1], constants27[3]);
				} else if (mod == constants27[9]) {
					SpriteCache.drawFrame(gfx, constants27[168], this.posX + this.dirX / constants27[5],
							y - this.dirY, constants27[1], constants27[3]);
				} else if (mod == constants27[8]) {
					SpriteCache.drawFrame(gfx, constants27[165], this.posX - this.dirX / constants27[5], y,
							constants27[1], constants27[3]);
				} else if (mod == constants27[10]) {
					SpriteCache.drawFrame(gfx, constants27[166], this.posX - this.dirX / constants27[5], y,
							constants27[1], constants27[3]);
				} else if (mod == constants27[11]) {
					SpriteCache.drawFrame(gfx, constants27[167], this.posX - this.dirX / constants27[5], y,
							constants27[1], constants27[3]);
				} else if (mod == constants27[12]) {
					SpriteCache.drawFrame(gfx, constants27[168], this.posX - this.dirX / constants27[5], y,
							constants27[1], constants27[3]);
				} else if (mod == constants27[13]) {
					SpriteCache.drawFrame(gfx, constants27[165], this.posX + this.dirX / constants27[5],
							y - this.dirY / constants27[2], constants27[1], constants27[3]);
				} else if (mod == constants27[14]) {
					SpriteCache.drawFrame(gfx, constants27[166], this.posX + this.dirX / constants27[5],
							y - this.dirY / constants27[2], constants27[1], constants27[3]);
				} else if (mod == constants27[15]) {
					SpriteCache.drawFrame(gfx, constants27[167], this.posX + this.dirX / constants27[5],
							y - this.dirY / constants27[2], constants27[1], constants27[3]);
				} else if (mod == constants27[16]) {
					SpriteCache.drawFrame(gfx, constants27[168], this.posX + this.dirX / constants27[5],
							y - this.dirY / constants27[2], constants27[1], constants27[3]);
				}
			}
		}
	}
}
