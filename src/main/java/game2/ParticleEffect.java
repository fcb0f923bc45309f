/*
 * Animates a screen-wide field of particles in one of two modes, falling flakes (mode 1) or
 * streaks (mode 3), each kept as an IntRect in an ItemList. Positions are stored in tenths of a
 * pixel and seeded on a 5 px grid around the viewport. update moves the particles each frame and
 * recycles them through resetParticle once they pass a depth-dependent floor. render draws them
 * with TileSheets that the constructor builds lazily from images loaded by cinitclone, so
 * cinitclone must have run before any instance is built. Other mode values still create particles,
 * but update and render do nothing with them.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class ParticleEffect extends Scene {
   private static Image flakeImage;
   private static Image streakImage;
   private static TileSheet streakSprite;
   private static TileSheet flakeSprite;
   /**
    * Both start at creators[1], which is 0, and are overwritten by the constructor; count is how
    * many particles render and update visit.
    */
   private byte mode = (byte)creators[1];
   private int count = creators[1];
   /**
    * Each IntRect stores position times 10 in left and top, the depth layer in height, the
    * sideways drift in width, the animation period in flags and the frame counter in color.
    */
   private ItemList particles = new ItemList();
   private static int[] creators;

   /**
    * initConstants must come first, since every index below reads the table. Two 24-byte
    * zero/value pair arrays are then built; the second differs from the first only in odd slots 7
    * to 15. One image is loaded from each decoded name.
    */
   public static void cinitclone() {
      initConstants();
      new Scroller();
      byte[] encoded = new byte[creators[0]];
      encoded[creators[1]] = (byte)creators[1];
      encoded[creators[2]] = (byte)creators[3];
      encoded[creators[4]] = (byte)creators[1];
      encoded[creators[5]] = (byte)creators[6];
      encoded[creators[7]] = (byte)creators[1];
      encoded[creators[8]] = (byte)creators[3];
      encoded[creators[9]] = (byte)creators[1];
      encoded[creators[10]] = (byte)creators[11];
      encoded[creators[12]] = (byte)creators[1];
      encoded[creators[13]] = (byte)creators[6];
      encoded[creators[14]] = (byte)creators[1];
      encoded[creators[15]] = (byte)creators[16];
      encoded[creators[17]] = (byte)creators[1];
      encoded[creators[18]] = (byte)creators[19];
      encoded[creators[20]] = (byte)creators[1];
      encoded[creators[21]] = (byte)creators[11];
      encoded[creators[22]] = (byte)creators[1];
      encoded[creators[23]] = (byte)creators[24];
      encoded[creators[25]] = (byte)creators[1];
      encoded[creators[26]] = (byte)creators[27];
      encoded[creators[28]] = (byte)creators[1];
      encoded[creators[29]] = (byte)creators[30];
      encoded[creators[31]] = (byte)creators[1];
      encoded[creators[32]] = (byte)creators[33];
      streakImage = GameScreen2.loadImage(StringDecoder.decodePairs(encoded));
      encoded = new byte[creators[0]];
      encoded[creators[1]] = (byte)creators[1];
      encoded[creators[2]] = (byte)creators[3];
      encoded[creators[4]] = (byte)creators[1];
      encoded[creators[5]] = (byte)creators[6];
      encoded[creators[7]] = (byte)creators[1];
      encoded[creators[8]] = (byte)creators[3];
      encoded[creators[9]] = (byte)creators[1];
      encoded[creators[10]] = (byte)creators[34];
      encoded[creators[12]] = (byte)creators[1];
      encoded[creators[13]] = (byte)creators[35];
      encoded[creators[14]] = (byte)creators[1];
      encoded[creators[15]] = (byte)creators[36];
      encoded[creators[17]] = (byte)creators[1];
      encoded[creators[18]] = (byte)creators[37];
      encoded[creators[20]] = (byte)creators[1];
      encoded[creators[21]] = (byte)creators[16];
      encoded[creators[22]] = (byte)creators[1];
      encoded[creators[23]] = (byte)creators[24];
      encoded[creators[25]] = (byte)creators[1];
      encoded[creators[26]] = (byte)creators[27];
      encoded[creators[28]] = (byte)creators[1];
      encoded[creators[29]] = (byte)creators[30];
      encoded[creators[31]] = (byte)creators[1];
      encoded[creators[32]] = (byte)creators[33];
      flakeImage = GameScreen2.loadImage(StringDecoder.decodePairs(encoded));
   }

   /**
    * count is the requested particle number. Outside mode 1 it is used unchanged for both the loop
    * and this.count.
    */
   public ParticleEffect(byte mode, boolean flag, int count) {
      this.mode = mode;
      this.count = count;
      switch(mode) {
      case 1:
         // This reassigns the parameter, so mode 1 always creates 10 particles in the loop
         // below; this.count is capped so it never exceeds them.
         count = creators[14];
         this.count = Math.min(this.count, count);
         if (flakeSprite == null) {
            // Flake sheet arguments are 16 and 10, and streak arguments 5 and 5. Each sheet is
            // built only while null and is then shared by later effects of that mode.
            flakeSprite = new TileSheet(flakeImage, creators[22], creators[14]);
         }
         break;
      case 3:
         if (streakSprite == null) {
            streakSprite = new TileSheet(streakImage, creators[8], creators[8]);
         }
      }

      for(int i = creators[1]; i < count; ++i) {
         IntRect particle = null;
         // Example for x: with screenWidth 240, randomInt gets 280 / 5 = 56. Its result times 5 is
         // added to viewX - 20, and the sum is scaled by 10 into tenths of a pixel. y uses
         // screenHeight / 5 steps from viewY - 20.
         particle = new IntRect((Viewport.viewX - creators[28] + MathUtil.randomInt((GameScreen2.screenWidth + creators[38]) / creators[8]) * creators[8]) * creators[14], (Viewport.viewY - creators[28] + MathUtil.randomInt(GameScreen2.screenHeight / creators[8]) * creators[8]) * creators[14]);
         // Mode 3 picks its layer with randomInt(3), other modes with randomInt(4). The layer sets
         // the recycle floor in update and, for streaks, the tile and the parallax.
         if (mode == creators[5]) {
            particle.height = MathUtil.randomInt(creators[5]);
         } else {
            particle.height = MathUtil.randomInt(creators[7]);
         }

         // flags is 16 plus randomInt(3) shifted left by 2, so it is a multiple of 4. width comes
         // from randomRange(-1, 1), and color starts at randomInt(flags), so flakes begin at
         // different frames.
         particle.flags = creators[22] + (MathUtil.randomInt(creators[5]) << creators[4]);
         particle.width = MathUtil.randomRange(creators[39], creators[2]);
         particle.color = MathUtil.randomInt(particle.flags);
         this.particles.addElement(particle);
      }

   }

   @Override
   public final void render(ScaledGraphics g) {
      // Undoes any translation left on g and clips from y -200 down to screenHeight across the
      // full width, so particles above the view top can still be drawn.
      g.translate(-g.getOriginX(), -g.getOriginY());
      g.setClip(creators[1], creators[40], GameScreen2.screenWidth, creators[41] + GameScreen2.screenHeight);
      IntRect particle;
      switch(this.mode) {
      case 1:
         ParticleEffect effect = this;

         for(int i = creators[1]; i < effect.count; ++i) {
            particle = (IntRect)effect.particles.elementAt(i);
            // The frame is color / (flags / 4); as update cycles color from 0 to flags - 1, this
            // yields four frames. Example: flags 20 and color 13 give 13 / 5 = 2. The position is
            // converted back from tenths and made view-relative.
            flakeSprite.drawTile(particle.color / (particle.flags / creators[7]), particle.left / creators[14] - Viewport.viewX, particle.top / creators[14] - Viewport.viewY, creators[1], creators[5], g);
         }
         break;
      case 3:
         int i = creators[1];

         while(true) {
            if (i >= this.count) {
               break;
            }

            particle = (IntRect)this.particles.elementAt(i);
            // Streaks on layer 0 are moved in update but not drawn.
            if (particle.height > 0) {
               Viewport.refresh();
               // Created on demand because posX is read just below.
               if (Scroller.instance == null) {
                  Scroller.instance = new Scroller();
               }

               // horizontal parallax shift depends on the particle's depth layer
               int parallaxX = Scroller.instance.posX * (creators[4] - particle.height) * creators[28] / creators[42] - Viewport.viewX;
               // Example: posX 60 and height 1 give 60 * 1 * 20 / 120 = 10 px; height 2 gives no
               // shift.
               streakSprite.drawTile(particle.height, parallaxX + particle.left / creators[14], particle.top / creators[14] - Viewport.viewY, creators[4], creators[1], g);
            }

            ++i;
         }
      }

   }

   @Override
   public final void update() {
      IntRect bounds;
      switch(this.mode) {
      case 1:
         ParticleEffect effect = this;

         for(int i = creators[1]; i < effect.count; ++i) {
            IntRect flake;
            (flake = (IntRect)effect.particles.elementAt(i)).top += creators[14];
            flake.left += flake.width * creators[14];
            flake.color += creators[2];
            if (flake.color >= flake.flags) {
               flake.color = creators[1];
            }

            // A flake is recycled once it sinks past screenHeight - (3 - height) * 40 below the
            // view top, or strays more than one tile beyond either side. Example: layer 0 stops
            // 120 px above the bottom edge, and layer 3 at the edge itself.
            if (flake.top / creators[14] > Viewport.viewY + GameScreen2.screenHeight - (creators[5] - flake.height) * creators[38] || flake.left / creators[14] < Viewport.viewX - GameScreen2.tileWidth || flake.left / creators[14] > Viewport.viewX + GameScreen2.screenWidth + GameScreen2.tileWidth) {
               int splashX;
               // Only flakes whose absolute y exceeds 24 spawn an Emitter at their last pixel
               // position, with a bounds rect whose flags are 200. The flake is reset either way.
               if (flake.top / creators[14] > creators[0]) {
                  splashX = flake.left / creators[14];
                  int splashY = flake.top / creators[14];
                  int spawnX = splashX;
                  bounds = new IntRect(spawnX, splashY);
                  bounds.flags = creators[41];
                  MathUtil.randomInt(creators[7]);
                  new Emitter(effect, bounds, spawnX, splashY);
               }

               effect.resetParticle(flake);
            }
         }
      // Case 1 falls through to this break, so the streak loop never runs for flakes.
      default:
         break;
      case 3:
         ParticleEffect streakEffect = this;

         for(int i = creators[1]; i < streakEffect.count; ++i) {
            (bounds = (IntRect)streakEffect.particles.elementAt(i)).top += (bounds.height + creators[2]) * creators[8];
            bounds.left += bounds.height + creators[2] << creators[2];
            // Streaks reset past screenHeight - (3 - height) * 30 below the view top: 90 px above
            // the bottom for layer 0, and 30 px for layer 2.
            if (bounds.top / creators[14] > Viewport.viewY + GameScreen2.screenHeight - (creators[5] - bounds.height) * creators[43]) {
               streakEffect.resetParticle(bounds);
            }

            // wrap particles horizontally around the visible area
            int parallaxX = Viewport.viewX * (creators[4] - bounds.height) * creators[28] / creators[42];
            // Once a streak's parallax-adjusted x leaves the view by more than 10 px, it jumps
            // screenWidth + 20 px, in tenths, to the other side.
            if (bounds.left / creators[14] + parallaxX < Viewport.viewX - creators[14]) {
               bounds.left += (GameScreen2.screenWidth + creators[28]) * creators[14];
            }

            if (bounds.left / creators[14] + parallaxX > Viewport.viewX + GameScreen2.screenWidth + creators[14]) {
               bounds.left -= (GameScreen2.screenWidth + creators[28]) * creators[14];
            }
         }
      }

   }

   /**
    * Re-randomizes position and layer with the constructor's rules, except that y starts at viewY
    * minus one tile height. width, flags and color are kept, so a flake keeps its drift and
    * animation period.
    */
   private void resetParticle(IntRect particle) {
      particle.left = (Viewport.viewX - creators[28] + MathUtil.randomInt((GameScreen2.screenWidth + creators[38]) / creators[8]) * creators[8]) * creators[14];
      particle.top = (Viewport.viewY - GameScreen2.tileHeight + MathUtil.randomInt(GameScreen2.screenHeight / creators[8]) * creators[8]) * creators[14];
      if (this.mode == creators[5]) {
         particle.height = MathUtil.randomInt(creators[5]);
      } else {
         particle.height = MathUtil.randomInt(creators[7]);
      }

   }

   static {
      // Builds the table and loads both images at class load, before any constructor reads
      // flakeImage or streakImage.
      Static.regClass(141);
      cinitclone();
   }

   // Builds the constant table used throughout this class.
   private static void initConstants() {
      // Index 0 is 24, 1 is 0, 8 is 5, 14 is 10, 22 is 16, 28 is 20, 38 is 40, 39 is -1, 40 is
      // -200, 41 is 200, 42 is 120 and 43 is 30. The rest serve as indices and title bytes.
      creators = new int[44];
      creators[0] = "   ".length() << "   ".length();
      creators[1] = (0xa3 ^ 0xba) & ~(0x9e ^ 0x87);
      creators[2] = " ".length();
      creators[3] = 0x8f ^ 0xa0;
      creators[4] = " ".length() << " ".length();
      creators[5] = "   ".length();
      creators[6] = 0xc7 ^ 0xb2;
      creators[7] = " ".length() << (" ".length() << " ".length());
      creators[8] = 0x34 ^ 0x31;
      creators[9] = "   ".length() << " ".length();
      creators[10] = 0x8d ^ 0x8a;
      creators[11] = (0x91 ^ 0x8c) << (" ".length() << " ".length());
      creators[12] = " ".length() << "   ".length();
      creators[13] = 0xaa ^ 0xa3;
      creators[14] = (0x6a ^ 0x6f) << " ".length();
      creators[15] = 0x88 ^ 0x83;
      creators[16] = 0xe1 ^ 0x98;
      creators[17] = "   ".length() << (" ".length() << " ".length());
      creators[18] = 0x5c ^ 0x51;
      creators[19] = 0x19 ^ 0x7c;
      creators[20] = (0x8c ^ 0x8b) << " ".length();
      creators[21] = 0x7a ^ 0x75;
      creators[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      creators[23] = 0xb3 ^ 0xa2;
      creators[24] = (0x7b ^ 0x6c) << " ".length();
      creators[25] = (0xa6 ^ 0xaf) << " ".length();
      creators[26] = 0xd4 ^ 0xc7;
      creators[27] = (0xb1 ^ 0xb6) << (" ".length() << (" ".length() << " ".length()));
      creators[28] = (0x98 ^ 0x9d) << (" ".length() << " ".length());
      creators[29] = 0xb5 ^ 0xa0;
      creators[30] = (0x8c ^ 0xbb) << " ".length();
      creators[31] = (0x28 ^ 0x23) << " ".length();
      creators[32] = 0x85 ^ 0x92;
      creators[33] = 0xf7 ^ 0x90;
      creators[34] = 0xc6 ^ 0xa5;
      creators[35] = 0xd8 ^ 0xb7;
      creators[36] = (0x52 ^ 0x63) << " ".length();
      creators[37] = 0x50 ^ 0x31;
      creators[38] = (0x76 ^ 0x73) << "   ".length();
      creators[39] = -" ".length();
      creators[40] = -(74 + 95 - 13 + 44);
      creators[41] = (0x7d ^ 0x64) << "   ".length();
      creators[42] = (0x34 ^ 0x3b) << "   ".length();
      creators[43] = (0xf ^ 0) << " ".length();
   }

   /**
    * After this, cinitclone must run before new effects are built: the field initializers read
    * creators, and the constructor rebuilds sheets from the images.
    */
   public static void clears() {
      flakeImage = null;
      streakImage = null;
      streakSprite = null;
      flakeSprite = null;
      creators = null;
   }
}
