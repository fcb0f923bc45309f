/*
 * Holds the state of one animated actor: position, facing, animation cursors, the targets it
 * chases and the effect it fires on arrival. setEffect and the two target setters prepare a move.
 * moveTowardTargets and updateAnimation then close a fraction of the remaining gap on each call,
 * and they spawn a SpriteEffect or TimedEffect at the destination before clearing the targets. The
 * draw methods cut clamped regions from the animation's first image and place them using per-part
 * frame offsets. The static finders scan World.actors from the newest entry back to the oldest.
 */
package app.settings;

public final class Actor extends ParticleLayer2 {
    /**
     * Shared animation data indexed directly by typeId in updateAnimation.
     */
    public static Animation[] animations;
    public int health;
    public int animKind;
    public int posX;
    public int posY;
    /**
     * Index into the animation's frames. updateAnimation sets it from the pixels table and
     * drawFrame sets it from the indices cycle.
     */
    private int currentFrame;
    public int facing = Actor.constants[4];
    public int state;
    /**
     * Phase selector for updateAnimation: 0 tracks the chase target, constants[4] glides back to
     * targetX/targetY. reset sets it to constants[146].
     */
    private int moveMode;
    private int counter;
    private int hitCooldown;
    public int targetX;
    public int targetY;
    public int height;
    private int invulnFrames;
    /**
     * Matched by findByGroup.
     */
    public short groupId;
    public boolean airborne;
    public boolean onGround;
    public boolean stunned;
    public int typeId;
    private Game anchor;
    public int slot;
    public int anim;
    private int animRow;
    /**
     * Matched as the tag in findByTag.
     */
    public short attackPower;
    /**
     * When set, moveTowardTargets only sets state instead of moving, and updateAnimation steps
     * through animStep.
     */
    public boolean composite;
    private long lastFrameTime = 0L;
    /**
     * Position within the pixels row selected by animIndex2. It wraps when the row ends.
     */
    private int animStep = Actor.constants[1];
    public Game pendingTarget;
    public boolean forced;
    /**
     * Chased actor. It is cleared once the actor arrives or a composite animation finishes.
     */
    private Actor followTarget;
    /**
     * Chased Game target, handled like followTarget but with different arrival states.
     */
    private Game lockTarget;
    /**
     * Effect to spawn on arrival. A value of constants[54] selects constants[172] for sprite
     * effects.
     */
    private short effectId;
    private byte animIndex2;
    /**
     * Selects the effect kind: 0 spawns a SpriteEffect, constants[4] spawns a TimedEffect.
     */
    private byte effectType;
    /**
     * Per-type rows addressed by typeId - constants[55]. Columns wrap by modulo in the lookup
     * methods.
     */
    private static byte[][] tableA;
    private static byte[][] tableB;
    private static byte[][] tableC;
    /**
     * Cursor into the animation's indices. drawFrame advances it and wraps it.
     */
    private int indexTick;
    /**
     * Most numeric values in the class come from this table, so behaviour follows its contents
     * rather than visible literals.
     */
    private static int[] constants;
    
    public final int getDirectionCode() {
        // Maps anim to a code. Any anim up to constants[4] gives constants[169], and that test
        // runs first. Otherwise constants[5] gives constants[170], constants[3] gives
        // constants[171], and anything else falls back to constants[169].
        return this.anim <= constants[4] ? constants[169] : (this.anim == constants[5] ? constants[170] : (this.anim == constants[3] ? constants[171] : constants[169]));
    }
    
    /**
     * Restamps lastFrameTime on every call. When a pendingTarget exists, only health and forced
     * are reset and the movement state is kept.
     */
    public final void reset() {
        this.health = constants[1];
        this.lastFrameTime = System.currentTimeMillis();
        if(pendingTarget != null) {
            forced = constants[4] != 0;
            return;
        }
        this.forced = constants[4] != 0;
        this.health = constants[1];
        this.state = constants[4];
        this.moveMode = constants[146];
        // Derived from facing at reset time: facing is negated, then shifted left by constants[5],
        // which multiplies by a power of two.
        this.counter = -this.facing << constants[5];
        this.hitCooldown = constants[1];
    }
    
    /**
     * Stores the reference as is. The actor starts gliding toward it on the next moveTowardTargets
     * call.
     */
    public final void setFollowTarget(Actor target) {
        this.followTarget = target;
    }
    
    public final void setMoveTarget(Game target) {
        this.lockTarget = target;
    }
    
    // Glides toward the followed actor or locked target and spawns the hit effect on arrival.
    private void moveTowardTargets() {
        int dx;
        // Each target is handled independently, so with both set the actor takes two steps in one
        // call.
        if(this.followTarget != null) {
            // A composite actor does not move; it only switches state, and the target stays set.
            if(this.composite) {
                this.state = constants[3];
            } else {
                dx = this.followTarget.posX - this.posX;
                int dy = this.followTarget.posY - this.posY;
                // Integer division truncates toward zero. For example, dx 10 with a divisor of 4
                // moves 2, so the step shrinks as the gap closes and becomes 0 once the gap is
                // below the divisor.
                this.posX += dx / constants[2];
                this.posY += dy / constants[2];
                // Facing is decided from the position after this step.
                this.facing = this.posX >= this.followTarget.posX ? constants[1] : constants[4];
                // dx and dy are the gaps measured before this call's step. Arrival happens if the
                // target reached state constants[4] or 0, or if both gaps are under constants[21].
                if(this.followTarget.state == constants[4] || this.followTarget.state == 0 || Trig.abs(dx) < constants[21] && Trig.abs(dy) < constants[21]) {
                    if(this.effectType == 0) {
                        // The last argument turns facing 0 into constants[54] and any other facing
                        // into constants[4].
                        SpriteEffect.spawn(this.effectId == constants[54] ? constants[172] : (int)this.effectId, this.followTarget.posX, this.followTarget.posY, this.facing == 0 ? constants[54] : constants[4]);
                    } else if(this.effectType == constants[4] && this.effectId > constants[54]) {
                        TimedEffect.spawn(this.effectId, this.followTarget.posX, this.followTarget.posY, (byte)constants[4], (short)constants[54], this.facing == 0 ? constants[54] : constants[4]);
                    }
                    // Clearing the target stops the effect from being spawned again on later
                    // calls.
                    this.followTarget = null;
                }
            }
        }
        if(this.lockTarget != null)
            if(this.composite) {
                this.state = constants[3];
            } else {
                dx = this.lockTarget.posX - this.posX;
                int dy = this.lockTarget.posY - this.posY;
                this.posX += dx / constants[2];
                this.posY += dy / constants[2];
                this.facing = this.posX >= this.lockTarget.posX ? constants[1] : constants[4];
                // Arrival for a Game target uses its states constants[6] and constants[15] instead
                // of the actor states tested above.
                if(this.lockTarget.state == constants[6] || this.lockTarget.state == constants[15] || Trig.abs(dx) < constants[21] && Trig.abs(dy) < constants[21]) {
                    if(this.effectType == 0) {
                        SpriteEffect.spawn(this.effectId == constants[54] ? constants[172] : (int)this.effectId, this.lockTarget.posX, this.lockTarget.posY, this.facing == 0 ? constants[54] : constants[4]);
                    } else if(this.effectType == constants[4] && this.effectId > constants[54]) {
                        TimedEffect.spawn(this.effectId, this.lockTarget.posX, this.lockTarget.posY, (byte)constants[4], (short)constants[54], this.facing == 0 ? constants[54] : constants[4]);
                    }
                    this.lockTarget = null;
                }
            }
    }
    
    /**
     * animIndex picks the pixels row that updateAnimation steps through; effectId and effectType
     * are read on arrival.
     */
    public final void setEffect(final short effectId, final byte animIndex, final byte effectType) {
        this.effectId = effectId;
        this.animIndex2 = animIndex;
        this.effectType = effectType;
    }
    
    /**
     * Picks an effect id by typeId, and the first matching branch wins. The early branches attach
     * the effect to Game.getInstance(), the later ones to anchor.
     */
    public final void playAnimSound() {
        if(typeId==constants[100]) {
            SpriteEffect.spawnFollowing(constants[132], Game.getInstance(), constants[4]);
        } else if(typeId==constants[98]) {
            SpriteEffect.spawnFollowing(constants[99], Game.getInstance(), constants[4]);
        } else if(typeId==constants[104] || typeId==constants[107]) {
                if(typeId==constants[104])
                    SpriteEffect.spawnFollowing(constants[106], Game.getInstance(), constants[4]);
                else
                    SpriteEffect.spawnFollowing(constants[108], Game.getInstance(), constants[4]);
        } else if(typeId==constants[109] || typeId==constants[110]) {
            // The only branch that passes constants[5] instead of constants[4] as the last
            // argument.
            SpriteEffect.spawnFollowing(constants[140], Game.getInstance(), constants[5]);
        } else if(typeId==constants[111] || typeId==constants[112]) {
            SpriteEffect.spawnFollowing(constants[139], Game.getInstance(), constants[4]);
        } else if(typeId==constants[113] || typeId==constants[114]) {
            SpriteEffect.spawnFollowing(constants[139], Game.getInstance(), constants[4]);
        } else if(typeId==constants[115]) {
            SpriteEffect.spawnFollowing(constants[134], Game.getInstance(), constants[4]);
        } else if(typeId==constants[117] || typeId==constants[118]) {
            SpriteEffect.spawnFollowing(constants[138], this.anchor, constants[4]);
        } else if(typeId==constants[92]) {
            SpriteEffect.spawnFollowing(constants[173], this.anchor, constants[4]);
        } else if(typeId==constants[92]) {
            SpriteEffect.spawnFollowing(constants[174], this.anchor, constants[4]);
        }
    }
    
    private int lookupX(final int index) {
        // Column wraps by modulo; for example, index 7 in a row of length 5 reads column 2. The
        // row is fetched before the type test, so a typeId without a row throws even for the
        // excluded types.
        final int column = index % Actor.tableA[this.typeId - constants[55]].length;
        // Six listed typeIds always yield constants[1] instead of the table value.
        return this.typeId != constants[120] && this.typeId != constants[122] && this.typeId != constants[123] && this.typeId != constants[124] && this.typeId != constants[125] && this.typeId != constants[128] ? (int) Actor.tableA[this.typeId - constants[55]][column] : constants[1];
    }
    
    private int lookupY(final int index) {
        // Any failure falls back to constants[1]. This covers a missing row, and an empty row,
        // where % 0 throws ArithmeticException.
        try {
            final int column = index % Actor.tableB[this.typeId - constants[55]].length;
            return Actor.tableB[this.typeId - constants[55]][column];
        }
        catch(Exception ex) {
            return constants[1];
        }
    }
    
    private int lookupDelta(final int index) {
        // A negative index gives a negative column under Java %, which matches no case and returns
        // the default.
        final int column = index % constants[6];
        // Hard-coded per-type sequences. This type defines only columns 0 to 3, so column 4 falls
        // through to constants[1].
        if(this.typeId == constants[71]) {
            switch(column) {
                case 0: {
                    return constants[6];
                }
                case 1: {
                    return constants[7];
                }
                case 2: {
                    return constants[9];
                }
                case 3: {
                    return constants[8];
                }
            }
        }
        else if(this.typeId == constants[55]) {
            switch(column) {
                case 0: {
                    return constants[4];
                }
                case 1: {
                    return constants[5];
                }
                case 2: {
                    return constants[3];
                }
                case 3: {
                    return constants[2];
                }
                case 4: {
                    return constants[6];
                }
            }
        }
        else if(this.typeId == constants[56]) {
            switch(column) {
                case 0: {
                    return constants[1];
                }
                case 1: {
                    return constants[5];
                }
                case 2: {
                    return constants[3];
                }
                case 3: {
                    return constants[2];
                }
                case 4: {
                    return constants[6];
                }
            }
        }
        else if(this.typeId == constants[57]) {
            switch(column) {
                case 0: {
                    return constants[1];
                }
                case 1: {
                    return constants[5];
                }
                case 2: {
                    return constants[3];
                }
                case 3: {
                    return constants[2];
                }
                case 4: {
                    return constants[6];
                }
            }
        }
        else if(this.typeId == constants[68]) {
            switch(column) {
                case 0: {
                    return constants[5];
                }
                case 1: {
                    return constants[3];
                }
                case 2: {
                    return constants[2];
                }
                case 3: {
                    return constants[6];
                }
                case 4: {
                    return constants[7];
                }
            }
        }
        else if(this.typeId == constants[58]) {
            switch(column) {
                case 0: {
                    return constants[4];
                }
                case 1: {
                    return constants[5];
                }
                case 2: {
                    return constants[3];
                }
                case 3: {
                    return constants[2];
                }
                case 4: {
                    return constants[6];
                }
            }
        }
        else if(this.typeId == constants[89]) {
            switch(column) {
                case 0: {
                    return constants[6];
                }
                case 1: {
                    return constants[7];
                }
                case 2: {
                    return constants[9];
                }
                case 3: {
                    return constants[8];
                }
                case 4: {
                    return constants[10];
                }
            }
        }
        return constants[1];
    }
    
    /**
     * Same wrapping and fallback as lookupY, applied to tableC.
     */
    private int lookupFlag(final int index) {
        try {
            final int column = index % Actor.tableC[this.typeId - constants[55]].length;
            return Actor.tableC[this.typeId - constants[55]][column];
        }
        catch(Exception ex) {
            return constants[1];
        }
    }
    
    private void updateAnimation() {
        // Mode 0: follow the chase point while stepping the composite animation, and switch to
        // mode constants[4] once posX leaves the window of width around targetX.
        if (moveMode == 0) {
            int x = constants[1];
            int y = constants[1];
            if (this.followTarget != null) {
                x = this.followTarget.posX;
                y = this.followTarget.posY;
            }
            // When both targets are set, the lock target's position wins. With neither set, the
            // point stays at constants[1].
            if (this.lockTarget != null) {
                x = this.lockTarget.posX;
                y = this.lockTarget.posY;
            }
            this.animRow = this.animIndex2;
            this.facing = this.posX >= x ? constants[1] : constants[4];
            if (this.composite) {
                this.animStep += constants[4];
                // Reaching the row's end finishes the sequence: the step wraps, both targets are
                // dropped and the movement phase resets.
                if (this.animStep >= Actor.animations[typeId].pixels[this.animRow].length) {
                    this.animStep = constants[1];
                    this.state = constants[5];
                    this.followTarget = null;
                    this.lockTarget = null;
                    this.moveMode = constants[1];
                    this.counter = constants[1];
                }
                // The effect fires when animStep reaches row length minus constants[5], a fixed
                // number of steps before the end. This call passes one more argument than the
                // spawn in moveTowardTargets.
                if (this.animStep == Actor.animations[typeId].pixels[this.animRow].length - constants[5]) {
                    if (this.effectType == 0) {
                        SpriteEffect.spawn(this.effectId == constants[54] ? constants[172] : (int)this.effectId, x, y, constants[4], (byte) (this.facing == 0 ? constants[54] : constants[4]));
                    } else if (this.effectType == constants[4] && this.effectId > constants[54]) {
                        TimedEffect.spawn(this.effectId, x, y, (byte) constants[4], (short) constants[54], this.facing == 0 ? constants[54] : constants[4]);
                    }
                }
                // Reads the row through animIndex2, which equals animRow as copied above.
                this.currentFrame = Actor.animations[typeId].pixels[this.animIndex2][this.animStep];
            }
            // Horizontal pull toward the chase point, by a fraction of constants[3]. It applies
            // only to grounded, stunned, non-airborne actors with a nonzero animation count.
            if (Actor.animations[typeId].count != 0 && !airborne && onGround && stunned) {
                posX += (x - posX) / constants[3];
            }
            if (posX > this.targetX + Actor.animations[typeId].width) {
                moveMode = constants[4];
            }
            if (posX < this.targetX - Actor.animations[typeId].width) {
                moveMode = constants[4];
                return;
            }
        } else if (moveMode == constants[4]) {
            // Mode constants[4]: glide toward targetX/targetY. This requires the opposite flags to
            // mode 0: not airborne, not on ground and not stunned.
            if (Actor.animations[typeId].count != 0 && !airborne && !onGround && !stunned) {
                posX += (this.targetX - posX) / constants[2];
                posY += (this.targetY - posY) / constants[2];
            }
            // Within constants[6] on both axes, the actor returns to state constants[5] and the
            // phase and step restart.
            if (Trig.abs(this.targetX - posX) < constants[6] && Trig.abs(this.targetY - posY) < constants[6]) {
                state = constants[5];
                animStep = constants[1];
                moveMode = constants[1];
                counter = constants[1];
            }
        }
    }
    
    public static Actor findByGroup(final int groupId) {
        // Scans from the end, so the most recently added match is returned. Null entries are
        // skipped. The int argument is compared with a short field, so values outside the short
        // range never match.
        for (int i = World.actors.size() - constants[4]; i >= 0; --i) {
            Actor actor;
            if ((actor = (Actor)World.actors.elementAt(i)) != null && actor.groupId == groupId) {
                return actor;
            }
        }
        return null;
    }
    
    // Draws the parts of the current frame whose layer flag is set, mirrored, advancing the frame every other tick.
    public final void drawFrame(final ScaledGraphics graphics, int x, int y) {
        try {
            // State constants[3], the composite hold state set in moveTowardTargets, freezes the
            // frame.
            if (GameCanvas.frameCounter % constants[5] == 0 && this.state != constants[3]) {
                this.indexTick += constants[4];
                // Wraps to constants[1] after the last index.
                if (this.indexTick > getAnimation().indices.length - constants[4]) {
                    this.indexTick = constants[1];
                }
                this.currentFrame = getAnimation().indices[this.indexTick];
            }
            // Reads the frame after any advance, so this tick draws the new frame.
            Frame frame = getAnimation().frames[this.currentFrame];
            for (int i = constants[1]; i < frame.xCoords.length; ++i) {
                if (frame.layers[i] != 0) {
                    Animation animation = getAnimation();
                    byte block = frame.blocks[i];
                    Sprite sprite;
                    int left = (sprite = animation.sprites[block]).left;
                    int top = sprite.top;
                    int right = sprite.right;
                    int bottom = sprite.bottom;
                    short offsetX = frame.xCoords[i];
                    short offsetY = frame.yCoords[i];
                    // Clamps the source rectangle to the first image. For example, with width 100,
                    // left 90 and right 20, right becomes 10. A left past the edge restarts at
                    // constants[1].
                    if (left > getAnimation().images[constants[1]].getWidth()) {
                        left = constants[1];
                    }
                    if (top > getAnimation().images[constants[1]].getHeight()) {
                        top = constants[1];
                    }
                    if (left + right > getAnimation().images[constants[1]].getWidth()) {
                        right = getAnimation().images[constants[1]].getWidth() - left;
                    }
                    if (top + bottom > getAnimation().images[constants[1]].getHeight()) {
                        bottom = getAnimation().images[constants[1]].getHeight() - top;
                    }
                    // Uses transform constants[5]. The destination x is x - (offsetX + right),
                    // which reflects each part's offset around the caller's x.
                    graphics.drawRegion(getAnimation().images[constants[1]], left, top, right, bottom, constants[5], x + -(offsetX + right), y + offsetY, constants[1]);
                }
            }
            return;
        }
        catch(Exception ex) {
            ex.printStackTrace();
            System.err.println(new StringBuilder(StringCodec.decode("")).append(this.typeId).toString());
        }
    }
    
    /**
     * Draws the layer-0 parts that drawFrame skips, with the same clamping and placement. It never
     * advances currentFrame, so it shows the frame last chosen elsewhere.
     */
    public final void drawOverlay(final ScaledGraphics graphics, int x, int y) {
        try {
            Frame frame = getAnimation().frames[this.currentFrame];
            for (int i = constants[1]; i < frame.xCoords.length; ++i) {
                if (frame.layers[i] == 0) {
                    Animation animation = getAnimation();
                    byte block = frame.blocks[i];
                    Sprite sprite;
                    int left = (sprite = animation.sprites[block]).left;
                    int top = sprite.top;
                    int right = sprite.right;
                    int bottom = sprite.bottom;
                    short offsetX = frame.xCoords[i];
                    short offsetY = frame.yCoords[i];
                    if (left > getAnimation().images[constants[1]].getWidth()) {
                        left = constants[1];
                    }
                    if (top > getAnimation().images[constants[1]].getHeight()) {
                        top = constants[1];
                    }
                    if (left + right > getAnimation().images[constants[1]].getWidth()) {
                        right = getAnimation().images[constants[1]].getWidth() - left;
                    }
                    if (top + bottom > getAnimation().images[constants[1]].getHeight()) {
                        bottom = getAnimation().images[constants[1]].getHeight() - top;
                    }
                    graphics.drawRegion(getAnimation().images[constants[1]], left, top, right, bottom, constants[5], x + -(offsetX + right), y + offsetY, constants[1]);
                }
            }
            return;
        }
        catch(Exception ex) {
            ex.printStackTrace();
            System.err.println(new StringBuilder(StringCodec.decode(""))
                    .append(this.typeId).toString());
        }
    }
    
    // Draws the base layer at the actor's position, mirroring each part when facing the other way.
    private void drawFlipped(final ScaledGraphics graphics) {
        try {
            Frame frame = getAnimation().frames[this.currentFrame];
            for (int i = constants[1]; i < frame.xCoords.length; ++i) {
                if (frame.layers[i] == 0) {
                    Animation animation = getAnimation();
                    byte block = frame.blocks[i];
                    Sprite sprite;
                    int left = (sprite = animation.sprites[block]).left;
                    int top = sprite.top;
                    int right = sprite.right;
                    int bottom = sprite.bottom;
                    int offsetX = frame.xCoords[i];
                    short offsetY = frame.yCoords[i];
                    if (left > getAnimation().images[constants[1]].getWidth()) {
                        left = constants[1];
                    }
                    if (top > getAnimation().images[constants[1]].getHeight()) {
                        top = constants[1];
                    }
                    if (left + right > getAnimation().images[constants[1]].getWidth()) {
                        right = getAnimation().images[constants[1]].getWidth() - left;
                    }
                    if (top + bottom > getAnimation().images[constants[1]].getHeight()) {
                        bottom = getAnimation().images[constants[1]].getHeight() - top;
                    }
                    // Flag constants[4] marks a part whose stored transform is constants[5].
                    int transform = (frame.flags[i] == constants[4]) ? constants[5] : constants[1];
                    // Facing constants[4] inverts each part. A mirrored part is drawn plain,
                    // shifted by its width. A plain part is mirrored, with its offset reflected to
                    // -(offsetX + right).
                    if (this.facing == constants[4]) {
                        if (transform == constants[5]) {
                            transform = constants[1];
                            offsetX += right;
                        }
                        else {
                            transform = constants[5];
                            offsetX = -(offsetX + right);
                        }
                    }
                    // Positions come from posX/posY rather than caller-supplied coordinates.
                    graphics.drawRegion(getAnimation().images[constants[1]], left, top, right, bottom, transform, this.posX + offsetX, this.posY + offsetY, constants[1]);
                }
            }
            return;
        }
        catch(Exception ex) {
            ex.printStackTrace();
            System.err.println(new StringBuilder(StringCodec.decode(""))
                    .append(this.typeId).toString());
        }
    }
    
    /**
     * Matches attackPower against tag, newest first, and ignores composite actors.
     */
    public static Actor findByTag(final int tag) {
        for (int i = World.actors.size() - constants[4]; i >= 0; --i) {
            Actor actor;
            if ((actor = (Actor)World.actors.elementAt(i)) != null && actor.attackPower == tag && !actor.composite) {
                return actor;
            }
        }
        return null;
    }
}
