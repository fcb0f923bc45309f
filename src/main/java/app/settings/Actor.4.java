/*
 * Draws one actor each frame, after checking isOutOfRange(). It first draws the body sprite, which
 * is either one whole image or a composite built from parts listed in FrameData. It then draws, in
 * this order, a health bar (only for the selected actor), a badge label, a marker and any status
 * overlays. Shared timing comes from GameCanvas.frameCounter and the wall clock. Per-actor
 * animation state lives in frameIndex, cycleIndex, bumpFlag and lastFrameTime, and each draw call
 * can change those fields.
 */
package app.settings;

public final class Actor extends ParticleLayer2 {

    /**
     * Animation data shared by every actor, indexed by typeId, so every typeId that is drawn needs
     * an entry.
     */
    public static FrameData2[] animations;
    public int health;
    public int animKind;
    public int posX;
    public int posY;
    private int frameIndex;
    /**
     * This initializer reads the static constants array, so that array must be filled before any
     * Actor is constructed. Elsewhere, facing > 0 selects the unmirrored drawing paths.
     */
    public int facing = constants[4];
    public int state;
    public int targetX;
    public int targetY;
    public int width;
    public int height;
    public boolean marked;
    public boolean airborne;
    public boolean flashing;
    public boolean onGround;
    public boolean stunned;
    public int typeId;
    public int slot;
    public short badge;
    public short attackPower;
    public boolean composite;
    /**
     * Start point for the timed shrink in draw(); the shrink stages are measured from this value
     * in milliseconds.
     */
    private long lastFrameTime = 0L;
    /**
     * Index into Game.bobOffsets. It advances by one step each draw for a few type ids and wraps
     * back to the start.
     */
    private byte bumpFlag;
    /**
     * Position within the type's data sequence. Each entry of that sequence names a frame of the
     * cycled composite animation.
     */
    private int cycleIndex;
    private static int[] constants;

    /**
     * Each section is drawn relative to (posX, drawY). The health bar, badge and markers sit above
     * the sprite by height plus a fixed offset.
     */
    public final void draw(ScaledGraphics gfx) {
        // Drawing happens only when isOutOfRange() returns true; otherwise nothing is drawn and no
        // state changes.
        if (!isOutOfRange()) {
            return;
        }
        // drawY starts at posY and may take a bob offset. posY itself is never changed, and the
        // cycled composite path draws at posY.
        int drawY = posY;
        // For these four types bumpFlag moves forward by constants[4] on each draw. Once it passes
        // bobOffsets.length - constants[4] it resets to constants[1], which keeps the index inside
        // the table.
        if (typeId == constants[148] || typeId == constants[149]
                || typeId == constants[150] || typeId == constants[151]) {
            bumpFlag = (byte) (bumpFlag + constants[4]);
            if (bumpFlag > Game.bobOffsets.length - constants[4]) {
                bumpFlag = (byte) constants[1];
            }
        }
        // The bob offset is applied only when bumpFlag is above constants[54], so an actor whose
        // bumpFlag never advances keeps its plain posY.
        if (bumpFlag > constants[54]) {
            drawY += Game.bobOffsets[bumpFlag];
        }
        FrameData2 animation = animations[typeId];
        // Non-composite actors take their size from the first image, once only, when width or
        // height is still 0. Composite actors have both forced to constants[41] on every call.
        if (!composite) {
            if (width == 0) {
                width = ScaledGraphics.getImageWidth(animation.images[constants[1]]);
            }
            if (height == 0) {
                height = ScaledGraphics.getImageHeight(animation.images[constants[1]]);
            }
        } else {
            width = constants[41];
            height = constants[41];
        }
        // The background layer is painted before the sprite and the foreground layer after it, so
        // the sprite sits between the two.
        paintBackground(gfx, posX, drawY, constants[1]);
        try {
            // dir is the transform handed to drawRegion for whole-image sprites: constants[1] when
            // facing right and constants[5] otherwise. Type constants[152] always uses
            // constants[1].
            int dir = facing > 0 ? constants[1] : constants[5];
            if (typeId == constants[152]) {
                dir = constants[1];
            }
            // The normal path is taken unless the type is constants[63] or constants[64] and state
            // equals constants[4]; only that combination gets the timed shrink branch.
            if (typeId != constants[63] && typeId != constants[64] || state != constants[4]) {
                // Composite sprites draw nothing when their type has no frames. Types below
                // constants[147] draw a fixed frameIndex; the rest cycle through the type's data
                // sequence.
                if (composite) {
                    if (getType().frames != null) {
                        if (typeId < constants[147]) {
                            FrameData poly = getType().frames[frameIndex];
                            for (int idx = constants[1]; idx < poly.xs.length; idx++) {
                                FrameData2 frame = getType();
                                byte spriteIdx = poly.types[idx];
                                Region region = frame.sprites[spriteIdx];
                                // When facing left, each part's x offset is subtracted, so the
                                // pose mirrors around posX. It is drawn with transform
                                // constants[5] and anchor constants[25] instead of constants[1]
                                // and constants[21].
                                if (facing > 0) {
                                    gfx.drawRegion(getType().images[constants[1]],
                                            region.left, region.top, region.right, region.bottom,
                                            constants[1], posX + poly.xs[idx], drawY + poly.ys[idx] - constants[4],
                                            constants[21]);
                                } else {
                                    gfx.drawRegion(getType().images[constants[1]],
                                            region.left, region.top, region.right, region.bottom,
                                            constants[5], posX - poly.xs[idx], drawY + poly.ys[idx] - constants[4],
                                            constants[25]);
                                }
                            }
                        } else {
                            // Local aliases for the graphics and this actor. The cycled path reads
                            // all its state through them.
                            ScaledGraphics gfx2 = gfx;
                            Actor self = this;
                            try {
                                // Advance through the frame sequence every other tick
                                if (GameCanvas.frameCounter % constants[5] == 0
                                        && self.state != constants[3]) {
                                    self.cycleIndex += constants[4];
                                    // Wraps cycleIndex back to the first entry after the last
                                    // index of data. For example, with data of length 4 the index
                                    // runs 0,1,2,3,0 when constants[4] is 1.
                                    if (self.cycleIndex > self.getType().data.length - constants[4]) {
                                        self.cycleIndex = constants[1];
                                    }
                                    // frameIndex is updated only on advancing ticks, so between
                                    // them the previous frame is drawn again.
                                    self.frameIndex = self.getType().data[self.cycleIndex];
                                }
                                FrameData poly = self.getType().frames[self.frameIndex];
                                for (int idx = constants[1]; idx < poly.xs.length; idx++) {
                                    // Parts whose extras entry is 0 are skipped entirely.
                                    if (poly.extras[idx] != 0) {
                                        FrameData2 frame = self.getType();
                                        byte spriteIdx = poly.types[idx];
                                        Region region = frame.sprites[spriteIdx];
                                        int srcX = region.left;
                                        int srcY = region.top;
                                        int srcW = region.right;
                                        int srcH = region.bottom;
                                        int offX = poly.xs[idx];
                                        short offY = poly.ys[idx];
                                        // Clip the source region to the sheet bounds
                                        if (srcX > self.getType().images[constants[1]].getWidth()) {
                                            srcX = constants[1];
                                        }
                                        if (srcY > self.getType().images[constants[1]].getHeight()) {
                                            srcY = constants[1];
                                        }
                                        // Shrinks width and height so that srcX+srcW and srcY+srcH
                                        // stay within the sheet. An origin beyond the sheet edge
                                        // was reset to constants[1] above.
                                        if (srcX + srcW > self.getType().images[constants[1]].getWidth()) {
                                            srcW = self.getType().images[constants[1]].getWidth() - srcX;
                                        }
                                        if (srcY + srcH > self.getType().images[constants[1]].getHeight()) {
                                            srcH = self.getType().images[constants[1]].getHeight() - srcY;
                                        }
                                        // A part flag equal to constants[4] requests the mirrored
                                        // transform constants[5]; any other flag gives
                                        // constants[1].
                                        int flip = poly.flags[idx] == constants[4] ? constants[5] : constants[1];
                                        // When facing equals constants[4], the part's own flip is
                                        // inverted and its x offset is recomputed. A part with
                                        // offX 10 and srcW 6 that was not flipped ends at offX -16
                                        // with flip constants[5]. A part that was flipped ends at
                                        // 16 with flip constants[1].
                                        if (self.facing == constants[4]) {
                                            if (flip == constants[5]) {
                                                flip = constants[1];
                                                offX += srcW;
                                            } else {
                                                flip = constants[5];
                                                offX = -(offX + srcW);
                                            }
                                        }
                                        gfx2.drawRegion(self.getType().images[constants[1]],
                                                srcX, srcY, srcW, srcH, flip,
                                                self.posX + offX, self.posY + offY, constants[1]);
                                    }
                                }
                            } catch (Exception ex) {
                                // Any failure while drawing parts is printed together with typeId.
                                // drawFlipped still runs afterwards.
                                ex.printStackTrace();
                                System.err.println(new StringBuilder(StringDecoder.decode("")).append(typeId).toString());
                            }
                            // drawFlipped runs after the parts on every cycled composite draw.
                            drawFlipped(gfx);
                        }
                    }
                } else {
                    // Both branches draw the whole current image at frameIndex with dir and
                    // LookupTables.mode, so frameIndex must be a valid index into images.
                    if (typeId == constants[55] && state != constants[8]) {
                        gfx.drawRegion(animation.images[frameIndex], constants[1], constants[1],
                                ScaledGraphics.getImageWidth(animation.images[frameIndex]),
                                ScaledGraphics.getImageHeight(animation.images[frameIndex]),
                                dir, posX, drawY, LookupTables.mode);
                    } else {
                        gfx.drawRegion(animation.images[frameIndex], constants[1], constants[1],
                                ScaledGraphics.getImageWidth(animation.images[frameIndex]),
                                ScaledGraphics.getImageHeight(animation.images[frameIndex]),
                                dir, posX, drawY, LookupTables.mode);
                    }
                }
            } else {
                // Sprite shrinks in steps over time, then only the overlay remains
                long currentTimeMillis = System.currentTimeMillis();
                // The sprite shrinks in three stages of 400 ms measured from lastFrameTime. After
                // 1200 ms no sprite is drawn, but the overlay below keeps playing.
                if (currentTimeMillis - lastFrameTime < 400L) {
                    gfx.drawRegion(animation.images[frameIndex], constants[1], constants[1],
                            ScaledGraphics.getImageWidth(animation.images[frameIndex]),
                            ScaledGraphics.getImageHeight(animation.images[frameIndex]),
                            dir, posX, drawY, LookupTables.mode);
                } else if (currentTimeMillis - lastFrameTime < 800L) {
                    // Second stage: the source height is constants[3]*h/constants[6] of the image,
                    // clipping the lower part of the image away.
                    gfx.drawRegion(animation.images[frameIndex], constants[1], constants[1],
                            ScaledGraphics.getImageWidth(animation.images[frameIndex]),
                            constants[3] * ScaledGraphics.getImageHeight(animation.images[frameIndex]) / constants[6],
                            dir, posX, drawY, LookupTables.mode);
                } else if (currentTimeMillis - lastFrameTime < 1200L) {
                    gfx.drawRegion(animation.images[frameIndex], constants[1], constants[1],
                            ScaledGraphics.getImageWidth(animation.images[frameIndex]),
                            ScaledGraphics.getImageHeight(animation.images[frameIndex]) / constants[3],
                            dir, posX, drawY, LookupTables.mode);
                }
                // frameCounter modulo constants[8] is split into bands; each band below
                // constants[7] selects one of three overlay frames. Counter values at or above
                // constants[7] draw no overlay.
                if (GameCanvas.frameCounter % constants[8] < constants[5]) {
                    SpriteAtlas.drawFrame(gfx, constants[153], posX, drawY, constants[1], LookupTables.mode);
                } else if (GameCanvas.frameCounter % constants[8] < constants[2]) {
                    SpriteAtlas.drawFrame(gfx, constants[154], posX, drawY, constants[1], LookupTables.mode);
                } else if (GameCanvas.frameCounter % constants[8] < constants[7]) {
                    SpriteAtlas.drawFrame(gfx, constants[155], posX, drawY, constants[1], LookupTables.mode);
                }
            }
            // Errors inside the sprite section are caught and printed, so the bar, badge and
            // status overlays below are still drawn.
            paintForeground(gfx, posX, drawY, constants[1]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // barY can be lifted for two types so that their bar and labels sit higher.
        int barY = drawY;
        // Health bar is shown only for the selected actor
        if (Game.getInstance().selected != null && Game.getInstance().selected.equals(this)
                && state != constants[4]) {
            if (composite) {
                // The larger of animKind and health is used as the maximum, so percent never goes
                // above 100. If both are 0 the division throws ArithmeticException, and it is not
                // caught here.
                int maxHealth = animKind < health ? health : animKind;
                // The long multiply keeps health*100 from overflowing int. For example, health 30
                // with animKind 60 gives 50.
                int percent = (int) ((long) health * 100L / maxHealth);
                int barWidth = width;
                int barColor = constants[2];
                // This branch runs only when composite is true, so the condition always holds.
                // barColor becomes constants[7] and the width always grows by half of itself.
                if (badge == constants[4] || badge == constants[5]
                        || badge == constants[3] || composite) {
                    barColor = constants[7];
                    barWidth += barWidth / constants[5];
                }
                // Two extra pixels are added after any widening. A width of 20 becomes 30 here
                // when widened, or 22 when not.
                barWidth += 2;
                // fillWidth is the filled share of barWidth, never less than constants[5], so a
                // nearly empty bar still shows. barColor is passed as the rectangle height.
                int fillWidth = barWidth * percent / constants[60];
                if (fillWidth < constants[5]) {
                    fillWidth = constants[5];
                }
                // For types constants[109] and constants[115] the bar and labels move up by
                // constants[21].
                if (typeId == constants[109] || typeId == constants[115]) {
                    barY = drawY - constants[21];
                }
                // Types constants[94] and constants[121] show a fixed sprite instead of a bar.
                if (typeId == constants[94] || typeId == constants[121]) {
                    SpriteAtlas.drawFrame(gfx, constants[157], posX, barY - height,
                            constants[1], constants[34]);
                } else {
                    // The bar is drawn in three passes: a full-width background in color
                    // constants[156], the filled part in getDirectionCode()'s color, and an
                    // outline in color constants[1]. All three share the same x and y.
                    gfx.setColor(constants[156]);
                    gfx.fillRect(posX - barWidth / constants[5] - constants[4],
                            barY - height - constants[13], barWidth, barColor);
                    // The fill color comes from getDirectionCode(), so it can differ between
                    // actors.
                    gfx.setColor(getDirectionCode());
                    gfx.fillRect(posX - barWidth / constants[5] - constants[4],
                            barY - height - constants[13], fillWidth, barColor);
                    gfx.setColor(constants[1]);
                    gfx.drawRect(posX - barWidth / constants[5] - constants[4],
                            barY - height - constants[13], barWidth, barColor);
                }
            } else {
                // Same computation as the composite branch. Here composite is false, so widening
                // depends only on the badge value.
                int maxHealth = animKind < health ? health : animKind;
                int percent = (int) ((long) health * 100L / maxHealth);
                int barWidth = width;
                // Types above constants[93] start from half their width before any widening.
                if (typeId > constants[93]) {
                    barWidth = width / constants[5];
                }
                int barColor = constants[2];
                if (badge == constants[4] || badge == constants[5]
                        || badge == constants[3] || composite) {
                    barColor = constants[7];
                    barWidth += barWidth / constants[5];
                }
                barWidth += 2;
                int fillWidth = barWidth * percent / constants[60];
                if (fillWidth < constants[5]) {
                    fillWidth = constants[5];
                }
                if (typeId == constants[109] || typeId == constants[115]) {
                    barY = drawY - constants[21];
                }
                if (typeId == constants[94] || typeId == constants[121]) {
                    SpriteAtlas.drawFrame(gfx, constants[157], posX, barY - height,
                            constants[1], constants[34]);
                } else {
                    gfx.setColor(constants[156]);
                    gfx.fillRect(posX - barWidth / constants[5] - constants[4],
                            barY - height - constants[13], barWidth, barColor);
                    gfx.setColor(getDirectionCode());
                    gfx.fillRect(posX - barWidth / constants[5] - constants[4],
                            barY - height - constants[13], fillWidth, barColor);
                    gfx.setColor(constants[1]);
                    gfx.drawRect(posX - barWidth / constants[5] - constants[4],
                            barY - height - constants[13], barWidth, barColor);
                }
            }
            // A positive badge prints its label from Strings.badgeLabels above the bar and moves
            // the marker higher, to constants[29]. Without a badge the marker sits at
            // constants[16]. Badge values other than constants[4], constants[5] or constants[3]
            // print no label.
            if (badge > 0) {
                if (badge == constants[4]) {
                    BitmapFont.kindTen.drawStringWithShadow(gfx, Strings.badgeLabels[badge],
                            posX, barY - height - constants[27], constants[5], BitmapFont.kindEleven);
                } else if (badge == constants[5]) {
                    BitmapFont.kindTen.drawStringWithShadow(gfx, Strings.badgeLabels[badge],
                            posX, barY - height - constants[27], constants[5], BitmapFont.kindEleven);
                } else if (badge == constants[3]) {
                    // Badge constants[3] uses the kindEight font instead of kindTen.
                    BitmapFont.kindEight.drawStringWithShadow(gfx, Strings.badgeLabels[badge],
                            posX, barY - height - constants[27], constants[5], BitmapFont.kindEleven);
                }
                if (marked) {
                    SpriteAtlas.drawFrame(gfx, constants[158], posX,
                            barY - height - constants[29], constants[1], constants[34]);
                }
            } else if (marked) {
                SpriteAtlas.drawFrame(gfx, constants[158], posX,
                        barY - height - constants[16], constants[1], constants[34]);
            }
        } else if (badge > 0) {
            // For actors that are not selected, the label and marker are placed from drawY with
            // smaller fixed offsets, since there is no bar to clear.
            if (badge == constants[4]) {
                BitmapFont.kindTen.drawStringWithShadow(gfx, Strings.badgeLabels[badge],
                        posX, drawY - height - constants[21], constants[5], BitmapFont.kindEleven);
            } else if (badge == constants[5]) {
                BitmapFont.kindTen.drawStringWithShadow(gfx, Strings.badgeLabels[badge],
                        posX, drawY - height - constants[21], constants[5], BitmapFont.kindEleven);
            } else if (badge == constants[3]) {
                BitmapFont.kindEight.drawStringWithShadow(gfx, Strings.badgeLabels[badge],
                        posX, drawY - height - constants[21], constants[5], BitmapFont.kindEleven);
            }
            if (marked) {
                SpriteAtlas.drawFrame(gfx, constants[158], posX,
                        drawY - height - constants[23], constants[1], constants[34]);
            }
        } else if (marked) {
            // With no badge and no selection, the marker sits at height plus constants[6] above
            // drawY.
            SpriteAtlas.drawFrame(gfx, constants[158], posX,
                    drawY - height - constants[6], constants[1], constants[34]);
        }
        // Alternates two overlay frames on the parity of frameCounter modulo constants[5], centred
        // at mid-height.
        if (airborne) {
            if (GameCanvas.frameCounter % constants[5] == 0) {
                SpriteAtlas.drawFrame(gfx, constants[159], posX,
                        drawY - height / constants[5], constants[1], constants[3]);
            } else {
                SpriteAtlas.drawFrame(gfx, constants[160], posX,
                        drawY - height / constants[5], constants[1], constants[3]);
            }
        }
        // A single overlay frame drawn at the actor's base point.
        if (onGround) {
            SpriteAtlas.drawFrame(gfx, constants[161], posX, drawY, constants[1], constants[34]);
        }
        // Three overlay frames cycle through paired phases of frameCounter modulo constants[7].
        // Phases not listed draw nothing.
        if (stunned) {
            int phase = GameCanvas.frameCounter % constants[7];
            if (phase == 0 || phase == constants[4]) {
                SpriteAtlas.drawFrame(gfx, constants[164], posX,
                        drawY - height - constants[6], constants[1], constants[3]);
            } else if (phase == constants[5] || phase == constants[3]) {
                SpriteAtlas.drawFrame(gfx, constants[163], posX,
                        drawY - height - constants[6], constants[1], constants[3]);
            } else if (phase == constants[2] || phase == constants[6]) {
                SpriteAtlas.drawFrame(gfx, constants[162], posX,
                        drawY - height - constants[6], constants[1], constants[3]);
            }
        }
        if (flashing) {
            // Cycles the flash sprite around the actor's corners
            int phase = GameCanvas.frameCounter % constants[17];
            // The first group of four phases cycles frames constants[165]..constants[168] at the
            // left side, near the top. Each return ends draw(), since this block is the last step.
            if (phase == 0) {
                SpriteAtlas.drawFrame(gfx, constants[165], posX - width / constants[5],
                        drawY - height + height / constants[2], constants[1], constants[3]);
                return;
            } else if (phase == constants[4]) {
                SpriteAtlas.drawFrame(gfx, constants[166], posX - width / constants[5],
                        drawY - height + height / constants[2], constants[1], constants[3]);
                return;
            } else if (phase == constants[5]) {
                SpriteAtlas.drawFrame(gfx, constants[167], posX - width / constants[5],
                        drawY - height + height / constants[2], constants[1], constants[3]);
                return;
            } else if (phase == constants[3]) {
                SpriteAtlas.drawFrame(gfx, constants[168], posX - width / constants[5],
                        drawY - height + height / constants[2], constants[1], constants[3]);
                return;
            } else if (phase == constants[2]) {
                // The next four phases draw the same four frames at the right side, at the top
                // edge.
                SpriteAtlas.drawFrame(gfx, constants[165], posX + width / constants[5],
                        drawY - height, constants[1], constants[3]);
                return;
            } else if (phase == constants[6]) {
                SpriteAtlas.drawFrame(gfx, constants[166], posX + width / constants[5],
                        drawY - height, constants[1], constants[3]);
                return;
            } else if (phase == constants[7]) {
                SpriteAtlas.drawFrame(gfx, constants[167], posX + width / constants[5],
                        drawY - height, constants[1], constants[3]);
                return;
            } else if (phase == constants[9]) {
                SpriteAtlas.drawFrame(gfx, constants[168], posX + width / constants[5],
                        drawY - height, constants[1], constants[3]);
                return;
            } else if (phase == constants[8]) {
                // The third group of four draws at the left side, at the base.
                SpriteAtlas.drawFrame(gfx, constants[165], posX - width / constants[5],
                        drawY, constants[1], constants[3]);
                return;
            } else if (phase == constants[10]) {
                SpriteAtlas.drawFrame(gfx, constants[166], posX - width / constants[5],
                        drawY, constants[1], constants[3]);
                return;
            } else if (phase == constants[11]) {
                SpriteAtlas.drawFrame(gfx, constants[167], posX - width / constants[5],
                        drawY, constants[1], constants[3]);
                return;
            } else if (phase == constants[12]) {
                SpriteAtlas.drawFrame(gfx, constants[168], posX - width / constants[5],
                        drawY, constants[1], constants[3]);
                return;
            } else if (phase == constants[13]) {
                // The last four phases draw on the right side, at mid-height minus
                // height/constants[2]. Phases outside the sixteen listed draw nothing.
                SpriteAtlas.drawFrame(gfx, constants[165], posX + width / constants[5],
                        drawY - height / constants[2], constants[1], constants[3]);
                return;
            } else if (phase == constants[14]) {
                SpriteAtlas.drawFrame(gfx, constants[166], posX + width / constants[5],
                        drawY - height / constants[2], constants[1], constants[3]);
                return;
            } else if (phase == constants[15]) {
                SpriteAtlas.drawFrame(gfx, constants[167], posX + width / constants[5],
                        drawY - height / constants[2], constants[1], constants[3]);
                return;
            } else if (phase == constants[16]) {
                SpriteAtlas.drawFrame(gfx, constants[168], posX + width / constants[5],
                        drawY - height / constants[2], constants[1], constants[3]);
            }
        }
    }
}
