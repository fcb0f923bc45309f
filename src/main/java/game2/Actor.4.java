package game2;

public final class Actor
        extends ActorList {
    private int animIndex3;
    private static int[] constants9;
    public static SpriteData[] frames;
    public int posY;
    public int posX;
    public int health;
    public int actionSlot;
    public int state;
    public int homeX;
    public int homeY;
    public boolean active;
    public boolean aggroed;
    public boolean engaged;
    public boolean frozen;
    public int facing = Actor.constants9[4];
    private int frame;
    public int barWidth;
    public int barOffset;
    public boolean isIdle;
    public int typeId;
    private long lastFrameTime = 0L;
    public int speed;
    public short projectileType;
    public short groupId;
    public boolean animated;
    private byte animStep;

    public final void draw(ScaledGraphics graphics) {
        if (!isOutside()) {
            return;
        }

        int y = this.posY;

        if ((this.typeId == Actor.constants9[148])
                || (this.typeId == Actor.constants9[149])
                || (this.typeId == Actor.constants9[150])
                || (this.typeId == Actor.constants9[151])) {
            animStep += Actor.constants9[4];
            if (animStep > Player.bobOffsets.length - Actor.constants9[4]) {
                animStep = (byte) Actor.constants9[1];
            }
        }
        if (animStep > Actor.constants9[54]) {
            y += Player.bobOffsets[animStep];
        }

        SpriteData def = frames[this.typeId];

        int dir;

        if (!this.animated) {
            if (this.barWidth == 0) {
                this.barWidth = ScaledGraphics.getImageWidth(def.images[Actor.constants9[1]]);
            }
            if (this.barOffset == 0) {
                this.barOffset = ScaledGraphics.getImageHeight(def.images[Actor.constants9[1]]);
            }
        } else {
            this.barWidth = Actor.constants9[41];
            this.barOffset = Actor.constants9[41];
        }
        paintOverlays(graphics, this.posX, y, Actor.constants9[1]);
        try {

            dir = this.facing > 0 ? Actor.constants9[1] : Actor.constants9[5];
            if (this.typeId == Actor.constants9[152]) {
                dir = Actor.constants9[1];
            }
            if (((this.typeId == Actor.constants9[63]) || (this.typeId == Actor.constants9[64]))
                    && (this.state == Actor.constants9[4])) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastFrameTime < 400L) {
                    graphics.drawRegion(def.images[this.frame],
                            Actor.constants9[1], Actor.constants9[1], ScaledGraphics.getImageWidth(def.images[this.frame]),
                            ScaledGraphics.getImageHeight(def.images[this.frame]), dir,
                            this.posX, y, ConstantTables.stepD);
                } else if (currentTimeMillis - this.lastFrameTime < 800L) {
                    graphics.drawRegion(def.images[this.frame],
                            Actor.constants9[1], Actor.constants9[1], ScaledGraphics.getImageWidth(def.images[this.frame]),
                            Actor.constants9[3] * ScaledGraphics.getImageHeight(def.images[this.frame]) / Actor.constants9[6], dir,
                            this.posX, y, ConstantTables.stepD);
                } else if (currentTimeMillis - this.lastFrameTime < 1200L) {
                    graphics.drawRegion(def.images[this.frame],
                            Actor.constants9[1], Actor.constants9[1], ScaledGraphics.getImageWidth(def.images[this.frame]),
                            ScaledGraphics.getImageHeight(def.images[this.frame]) / Actor.constants9[3], dir,
                            this.posX, y, ConstantTables.stepD);
                }

                if (GameScreen2.frameCounter % Actor.constants9[8] < Actor.constants9[5]) {
                    SpriteCache.drawSprite(graphics, Actor.constants9[153], this.posX,
                            y,
                            Actor.constants9[1], ConstantTables.stepD);
                } else if (GameScreen2.frameCounter % Actor.constants9[8] < Actor.constants9[2]) {
                    SpriteCache.drawSprite(graphics, Actor.constants9[154], this.posX,
                            y,
                            Actor.constants9[1], ConstantTables.stepD);
                } else if (GameScreen2.frameCounter % Actor.constants9[8] < Actor.constants9[7]) {
                    SpriteCache.drawSprite(graphics, Actor.constants9[155], this.posX,
                            y,
                            Actor.constants9[1], ConstantTables.stepD);
                }
            } else if (this.animated) {
                if (getDefinition().anchors != null) {
                    Animation2 anim;
                    if (this.typeId < Actor.constants9[147]) {
                        anim = getDefinition().anchors[this.frame];
                        for (int i = Actor.constants9[1]; i < anim.offsetsX.length; i++) {
                            SpriteData sd = getDefinition();
                            byte partId = anim.partIds[i];
                            Rect rect = sd.parts[partId];
                            if (this.facing > 0) {
                                graphics.drawRegion(getDefinition().images[Actor.constants9[1]],
                                        rect.left,
                                        rect.top,
                                        rect.right,
                                        rect.bottom,
                                        Actor.constants9[1],
                                        this.posX + anim.offsetsX[i],
                                        y + anim.offsetsY[i] - Actor.constants9[4],
                                        Actor.constants9[21]);
                            } else {
                                graphics.drawRegion(getDefinition().images[Actor.constants9[1]],
                                        rect.left,
                                        rect.top,
                                        rect.right,
                                        rect.bottom,
                                        Actor.constants9[5],
                                        this.posX - anim.offsetsX[i],
                                        y + anim.offsetsY[i] - Actor.constants9[4],
                                        Actor.constants9[25]);
                            }
                        }
                    } else {
                        ScaledGraphics gfx = graphics;
                        Actor self = this;
                        try {
                            if (GameScreen2.frameCounter % Actor.constants9[5] == 0) {
                                if (self.state != Actor.constants9[3]) {
                                    self.animIndex3 += Actor.constants9[4];
                                    if (self.animIndex3 > self.getDefinition().bitmap.length
                                            - Actor.constants9[4]) {
                                        self.animIndex3 = Actor.constants9[1];
                                    }
                                    self.frame = self
                                            .getDefinition().bitmap[self.animIndex3];
                                }
                            }

                            anim = self
                                    .getDefinition().anchors[self.frame];
                            for (int i = Actor.constants9[1]; i < anim.offsetsX.length; i++) {
                                if (anim.visible[i] != 0) {
                                    SpriteData sd = self.getDefinition();
                                    byte partId = anim.partIds[i];
                                    Rect rect = sd.parts[partId];
                                    int srcX = rect.left;
                                    int srcY = rect.top;
                                    int srcW = rect.right;
                                    int srcH = rect.bottom;
                                    int offX = anim.offsetsX[i];
                                    int offY = anim.offsetsY[i];
                                    if (srcX > self
                                            .getDefinition().images[Actor.constants9[1]]
                                            .getWidth()) {
                                        srcX = Actor.constants9[1];
                                    }
                                    if (srcY > self
                                            .getDefinition().images[Actor.constants9[1]]
                                            .getHeight()) {
                                        srcY = Actor.constants9[1];
                                    }
                                    if (srcX + srcW > self
                                            .getDefinition().images[Actor.constants9[1]]
                                            .getWidth()) {
                                        srcW = self
                                                .getDefinition().images[Actor.constants9[1]]
                                                .getWidth() - srcX;
                                    }
                                    if (srcY + srcH > self
                                            .getDefinition().images[Actor.constants9[1]]
                                            .getHeight()) {
                                        srcH = self
                                                .getDefinition().images[Actor.constants9[1]]
                                                .getHeight() - srcY;
                                    }
                                    int flip;
                                    if (anim.flips[i] == Actor.constants9[4]) {
                                        flip = Actor.constants9[5];
                                    } else {
                                        flip = Actor.constants9[1];
                                    }
                                    if (self.facing == Actor.constants9[4]) {
                                        if (flip == Actor.constants9[5]) {
                                            flip = Actor.constants9[1];
                                            offX += srcW;
                                        } else {
                                            flip = Actor.constants9[5];
                                            offX = -(offX + srcW);
                                        }
                                    }
                                    gfx.drawRegion(self
                                                    .getDefinition().images[Actor.constants9[1]],
                                            srcX, srcY, srcW, srcH, flip,
                                            self.posX + offX,
                                            self.posY + offY,
                                            Actor.constants9[1]);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            System.err.println(new StringBuilder(StringDecoder.decode("")).append(this.typeId).toString());
                        }

                        drawFlipped(graphics);
                    }
                }
            } else if ((this.typeId == Actor.constants9[55]) && (this.state != Actor.constants9[8])) {
                graphics.drawRegion(def.images[this.frame],
                        Actor.constants9[1], Actor.constants9[1], ScaledGraphics.getImageWidth(def.images[this.frame]),
                        ScaledGraphics.getImageHeight(def.images[this.frame]), dir,
                        this.posX, y, ConstantTables.stepD);
            } else {
                graphics.drawRegion(def.images[this.frame],
                        Actor.constants9[1], Actor.constants9[1], ScaledGraphics.getImageWidth(def.images[this.frame]),
                        ScaledGraphics.getImageHeight(def.images[this.frame]), dir,
                        this.posX, y, ConstantTables.stepD);
            }
            paintEntries(graphics, this.posX, y, Actor.constants9[1]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int barY = y;
        if ((Player.getInstance().selectedTarget == null)
                || (!Player.getInstance().selectedTarget.equals(this)) || (this.state == Actor.constants9[4])) {
            if (this.projectileType > 0) {
                if (this.projectileType == Actor.constants9[4]) {
                    BitmapFont.slotJ.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, y - this.barOffset - Actor.constants9[21],
                            Actor.constants9[5], BitmapFont.eleventhType);
                } else if (this.projectileType == Actor.constants9[5]) {
                    BitmapFont.slotJ.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, y - this.barOffset - Actor.constants9[21],
                            Actor.constants9[5], BitmapFont.eleventhType);
                } else if (this.projectileType == Actor.constants9[3]) {
                    BitmapFont.eighthType.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, y - this.barOffset - Actor.constants9[21],
                            Actor.constants9[5], BitmapFont.eleventhType);
                }
                if (this.isIdle) {
                    SpriteCache.drawSprite(graphics, Actor.constants9[158], this.posX,
                            y - this.barOffset - Actor.constants9[23],
                            Actor.constants9[1], Actor.constants9[34]);
                }
            } else if (this.isIdle) {
                SpriteCache.drawSprite(graphics, Actor.constants9[158], this.posX,
                        y - this.barOffset - Actor.constants9[6],
                        Actor.constants9[1], Actor.constants9[34]);
            }
        } else {
            int maxHp;

            if (this.animated) {
                maxHp = this.actionSlot;
                if (maxHp < this.health) {
                    maxHp = this.health;
                }
                int curHp = (int) (this.health * 100L / maxHp);
                int barW = this.barWidth;
                int barH = Actor.constants9[2];
                if ((this.projectileType != Actor.constants9[4])
                        && (this.projectileType != Actor.constants9[5])
                        && (this.projectileType != Actor.constants9[3])) {
                    if (this.animated) {
                        barH = Actor.constants9[7];
                        barW += barW / Actor.constants9[5];
                    }
                } else {
                    barH = Actor.constants9[7];
                    barW += barW / Actor.constants9[5];
                }
                barW += 2;
                int reqW = barW * curHp / Actor.constants9[60];
                if (reqW < Actor.constants9[5]) {
                    reqW = Actor.constants9[5];
                }
                if ((this.typeId == Actor.constants9[109])
                        || (this.typeId == Actor.constants9[115])) {
                    barY = y - Actor.constants9[21];
                }   
                if ((this.typeId == Actor.constants9[94]) || (this.typeId == Actor.constants9[121])) {
                    SpriteCache.drawSprite(graphics, Actor.constants9[157], this.posX,
                            barY - this.barOffset,
                            Actor.constants9[1], Actor.constants9[34]);
                } else {
                    graphics.setColor(Actor.constants9[156]);
                    graphics.fillRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            barW, barH);

                    graphics.setColor(getStateCode());
                    graphics.fillRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            reqW, barH);

                    graphics.setColor(Actor.constants9[1]);
                    graphics.drawRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            barW, barH);
                }
            } else {
                maxHp = this.actionSlot;
                if (maxHp < this.health) {
                    maxHp = this.health;
                }
                int curHp = (int) (this.health * 100L / maxHp);
                int barW = this.barWidth;
                if (this.typeId > Actor.constants9[93]) {
                    barW = this.barWidth / Actor.constants9[5];
                }
                int barH = Actor.constants9[2];
                if ((this.projectileType != Actor.constants9[4])
                        && (this.projectileType != Actor.constants9[5])
                        && (this.projectileType != Actor.constants9[3])) {
                    if (this.animated) {
                        barH = Actor.constants9[7];
                        barW += barW / Actor.constants9[5];
                    }
                } else {
                    barH = Actor.constants9[7];
                    barW += barW / Actor.constants9[5];
                }
                barW += 2;
                int reqW = barW * curHp / Actor.constants9[60];
                if (reqW < Actor.constants9[5]) {
                    reqW = Actor.constants9[5];
                }
                if ((this.typeId == Actor.constants9[109])
                        || (this.typeId == Actor.constants9[115])) {
                    barY = y - Actor.constants9[21];
                }
                if ((this.typeId == Actor.constants9[94]) || (this.typeId == Actor.constants9[121])) {
                    SpriteCache.drawSprite(graphics, Actor.constants9[157], this.posX,
                            barY - this.barOffset,
                            Actor.constants9[1], Actor.constants9[34]);
                } else {
                    graphics.setColor(Actor.constants9[156]);
                    graphics.fillRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            barW, barH);
                    graphics.setColor(getStateCode());
                    graphics.fillRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            reqW, barH);

                    graphics.setColor(Actor.constants9[1]);
                    graphics.drawRect(this.posX - barW / Actor.constants9[5] - Actor.constants9[4],
                            barY - this.barOffset - Actor.constants9[13],
                            barW, barH);
                }
            }
            if (this.projectileType > 0) {
                if (this.projectileType == Actor.constants9[4]) {
                    BitmapFont.slotJ.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, barY - this.barOffset - Actor.constants9[27],
                            Actor.constants9[5], BitmapFont.eleventhType);
                } else if (this.projectileType == Actor.constants9[5]) {
                    BitmapFont.slotJ.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, barY - this.barOffset - Actor.constants9[27],
                            Actor.constants9[5], BitmapFont.eleventhType);
                } else if (this.projectileType == Actor.constants9[3]) {
                    BitmapFont.eighthType.drawStringWithShadow(graphics, Resources.typeLabels[this.projectileType],
                            this.posX, barY - this.barOffset - Actor.constants9[27],
                            Actor.constants9[5], BitmapFont.eleventhType);
                }

                if (this.isIdle) {
                    SpriteCache.drawSprite(graphics, Actor.constants9[158], this.posX,
                            barY - this.barOffset - Actor.constants9[29],
                            Actor.constants9[1], Actor.constants9[34]);
                }
            } else if (this.isIdle) {
                SpriteCache.drawSprite(graphics, Actor.constants9[158], this.posX,
                        barY - this.barOffset - Actor.constants9[16],
                        Actor.constants9[1], Actor.constants9[34]);
            }
        }
        if (this.active) {
            if (GameScreen2.frameCounter % Actor.constants9[5] == 0) {
                SpriteCache.drawSprite(graphics, Actor.constants9[159], this.posX,
                        y - this.barOffset / Actor.constants9[5],
                        Actor.constants9[1], Actor.constants9[3]);
            } else {
                SpriteCache.drawSprite(graphics, Actor.constants9[160], this.posX,
                        y - this.barOffset / Actor.constants9[5],
                        Actor.constants9[1], Actor.constants9[3]);
            }
        }
        if (this.aggroed) {
            SpriteCache.drawSprite(graphics, Actor.constants9[161], this.posX, y,
                    Actor.constants9[1], Actor.constants9[34]);
        }
        if (this.engaged) {
            int tmpInt = GameScreen2.frameCounter % Actor.constants9[7];
            if ((tmpInt == 0) || (tmpInt == Actor.constants9[4])) {
                SpriteCache.drawSprite(graphics, Actor.constants9[164], this.posX,
                        y - this.barOffset - Actor.constants9[6],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if ((tmpInt == Actor.constants9[5]) || (tmpInt == Actor.constants9[3])) {
                SpriteCache.drawSprite(graphics, Actor.constants9[163], this.posX,
                        y - this.barOffset - Actor.constants9[6],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if ((tmpInt == Actor.constants9[2]) || (tmpInt == Actor.constants9[6])) {
                SpriteCache.drawSprite(graphics, Actor.constants9[162], this.posX,
                        y - this.barOffset - Actor.constants9[6],
                        Actor.constants9[1], Actor.constants9[3]);
            }
        }
        if (this.frozen) {
            int tmpInt = GameScreen2.frameCounter % Actor.constants9[17];
            if (tmpInt == 0) {
                SpriteCache.drawSprite(graphics, Actor.constants9[165],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y - this.barOffset + this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[4]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[166],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y - this.barOffset + this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[5]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[167],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y - this.barOffset + this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[3]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[168],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y - this.barOffset + this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[2]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[165],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[6]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[166],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[7]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[167],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[9]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[168],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[8]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[165],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[10]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[166],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[11]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[167],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[12]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[168],
                        this.posX - this.barWidth / Actor.constants9[5],
                        y,
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[13]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[165],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[14]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[166],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[15]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[167],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            } else if (tmpInt == Actor.constants9[16]) {
                SpriteCache.drawSprite(graphics, Actor.constants9[168],
                        this.posX + this.barWidth / Actor.constants9[5],
                        y - this.barOffset / Actor.constants9[2],
                        Actor.constants9[1], Actor.constants9[3]);
            }
        }
    }
}
