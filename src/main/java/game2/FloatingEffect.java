/*
 * Plays an effect animation from Viewport.effectAnimations, either at a fixed point or following a
 * Player, as an element of Scene.idleState. The static spawn methods build an instance, set its
 * position or target plus a play count or an end time, and add it to that list. update steps the
 * frame index and decides when the effect ends; render draws the current frame. An effect ends by
 * removing itself from Scene.idleState after its counted plays, once its end time has passed, or
 * when its target is neither the current player nor in Viewport.players.
 */
package game2;

public final class FloatingEffect extends Scene {
   private Animation animation;
   private int frameIndex;
   private int x;
   private int y;
   private int direction;
   /**
    * When set, render copies the target's x and y every frame, so the effect moves with it.
    */
   private Player target;
   /**
    * Full passes left in counted mode; it defaults to 0, so a count of 0 or less still plays one
    * pass.
    */
   private short lives;
   /**
    * End time in wall-clock milliseconds; 0 selects counted mode in update and any other value
    * selects the timed loop.
    */
   private long expireAt;
   private static int[] constants;

   static {
      Static.regClass(123);
   }

   static {
      initStatics();
   }

   public FloatingEffect() {
      // direction starts at 1, lives at 0 and expireAt at 0, which means counted mode.
      this.direction = constants[0];
      this.lives = (short)constants[1];
      this.expireAt = 0L;
   }

   public static void spawnAt(int animationId, int x, int y, int lives) {
      FloatingEffect effect;
      (effect = new FloatingEffect()).animation = Viewport.effectAnimations[animationId];
      effect.x = x;
      effect.y = y;
      effect.lives = (short)lives;
      Scene.idleState.addElement(effect);
   }

   public static void spawnAt(int animationId, int x, int y, int lives, byte direction) {
      FloatingEffect effect;
      (effect = new FloatingEffect()).animation = Viewport.effectAnimations[animationId];
      effect.x = x;
      effect.y = y;
      effect.lives = (short)lives;
      // direction multiplies each frame's xOffset in render, and any value other than 1 passes
      // transform 2 to drawFrame instead of 0.
      effect.direction = direction;
      Scene.idleState.addElement(effect);
   }

   public static void attachTo(int animationId, Player target, int lives) {
      FloatingEffect effect;
      (effect = new FloatingEffect()).animation = Viewport.effectAnimations[animationId];
      effect.target = target;
      effect.lives = (short)lives;
      Scene.idleState.addElement(effect);
   }

   // plays in a loop until the given number of seconds has passed
   public static void attachFor(int animationId, Player target, int seconds) {
      FloatingEffect effect;
      (effect = new FloatingEffect()).animation = Viewport.effectAnimations[animationId];
      effect.target = target;
      // seconds * 1000 converts to milliseconds; with 3 seconds the effect is removed on the first
      // update more than 3000 ms after spawning.
      effect.expireAt = System.currentTimeMillis() + seconds * constants[2];
      Scene.idleState.addElement(effect);
   }

   @Override
   public final void render(ScaledGraphics g) {
      if(this.target != null) {
         this.x = this.target.x;
         this.y = this.target.y;
      }

      // The offset is scaled by direction, so -1 mirrors it: x 100 with xOffset 8 gives 108 for
      // direction 1 and 92 for -1.
      int drawX = this.x + this.animation.frames[this.frameIndex].xOffset * this.direction;
      int drawY = this.y + this.animation.frames[this.frameIndex].yOffset;
      if(GameScreen2.isInView(drawX, drawY)) {
         // The transform argument is 0 for direction 1 and 2 otherwise, and the last argument is
         // 3. Frames out of view are skipped, but update still advances them.
         SpriteCache.drawFrame(g, this.animation.frames[this.frameIndex].frame, drawX, drawY, this.direction == constants[0]?constants[1]:constants[3], constants[4]);
      }

   }

   @Override
   public final void update() {
      if(this.expireAt != 0L) {
         // In timed mode the index wraps to 0, so the animation repeats whatever lives holds.
         this.frameIndex += constants[0];
         if(this.frameIndex >= this.animation.frames.length) {
            this.frameIndex = constants[1];
         }

         if(System.currentTimeMillis() - this.expireAt > 0L) {
            // Only an animation whose count is 120 sets GameScreen2.flashing to false when it
            // ends; other animations leave the flag alone.
            if(this.animation.count == constants[5]) {
               GameScreen2.flashing = constants[1] != 0;
            }

            Scene.idleState.removeElement(this);
         }
      } else {
         this.frameIndex += constants[0];
         if(this.frameIndex >= this.animation.frames.length) {
            // In counted mode lives drops by 1 per completed pass; spawned with 3, the effect is
            // removed as the index runs past the last frame of the third pass.
            this.lives = (short)(this.lives - constants[0]);
            if(this.lives <= 0) {
               if(this.animation.count == constants[5]) {
                  GameScreen2.flashing = constants[1] != 0;
               }

               Scene.idleState.removeElement(this);
            } else {
               this.frameIndex = constants[1];
            }
         }
      }

      // Every 11 frames, an attached effect is dropped if its target is neither the local player
      // nor in Viewport.players.
      if(GameScreen2.frameCounter % constants[6] == 0) {
         if(this.target != null && this.target != Player.current() && !Viewport.players.contains(this.target)) {
            Scene.idleState.removeElement(this);
            return;
         }
      }

   }

   public static void initStatics() {
      initConstants();
   }

   // integer constants built from obfuscated expressions
   private static void initConstants() {
      // Values in index order: 1, 0, 1000, 2, 3, 120, 11. clears sets the array to null, so
      // initStatics must run again before another effect is built.
      constants = new int[7];
      constants[0] = " ".length();
      constants[1] = (0x71 ^ 0x7e) << " ".length() & ~((0x85 ^ 0x8a) << " ".length());
      constants[2] = (0xc0 ^ 0xbd) << "   ".length();
      constants[3] = " ".length() << " ".length();
      constants[4] = "   ".length();
      constants[5] = (1 ^ 0xe) << "   ".length();
      constants[6] = 0xb2 ^ 0xb9;
   }

   public static void clears() {
      constants = null;
   }
}
