/*
 * Animates a list of sprite particles over the camera view in one of two behaviours chosen by the
 * type byte. Type 1 particles fall one pixel per tick, drift sideways and cycle four frames. Type
 * 3 particles fall at a speed set by their depth and are shifted sideways by a parallax offset.
 * Other types build particles but neither move nor draw them. The constructor scatters particles
 * on a 5-pixel grid around the camera, update_ advances them and recycles those leaving the view
 * through resetParticle, and draw maps them to screen pixels. Positions are stored at ten times
 * pixel scale (var[14] = 10), and cinitclone must load both images before any layer is
 * constructed.
 */
package app.settings;

import javax.microedition.lcdui.Image;

public final class ParticleLayer extends Screen {

   /**
    * Picks the branch in draw and update_; only 1 and 3 have any effect.
    */
   private byte type;
   /**
    * Number of list entries that draw and update_ walk. For type 1 it is capped at 10, the number
    * of particles built, so both loops stay inside the list.
    */
   private int count;
   /**
    * Holds Point3 entries whose fields are reused: x and y are scaled positions, height is a
    * random depth, extra is the frame-cycle length, mode is the position within that cycle, and
    * width is the sideways step.
    */
   private ItemList particles;
   /**
    * Shared by all layers and built on first use by a type 1 constructor (snowSprite by type 3).
    * clears resets it.
    */
   private static SpriteSheet leafSprite;
   private static SpriteSheet snowSprite;
   private static Image snowImage;
   private static Image leafImage;
   private static int[] var;

   static {
      Static.regClass(141);
      cinitclone();
   }

   public ParticleLayer(byte type, boolean flag, int count) {
      this.type = (byte)ParticleLayer.var[1];
      this.count = ParticleLayer.var[1];
      this.particles = new ItemList();
      this.type = type;
      this.count = count;
      switch (type) {
      case 1:
         // The local count becomes the number of particles to build. Type 1 always builds 10 and
         // caps this.count at 10, so a request of 25 builds and walks 10, while a request of 4
         // builds 10 but walks only the first 4.
         count = ParticleLayer.var[14];
         this.count = Math.min(this.count, count);
         if (leafSprite == null) {
            // Built once from leafImage with arguments 16 and 10; cinitclone must already have
            // loaded the image.
            leafSprite = new SpriteSheet(leafImage, ParticleLayer.var[22], ParticleLayer.var[14]);
         }
         break;
      case 3:
         if (snowSprite == null) {
            snowSprite = new SpriteSheet(snowImage, ParticleLayer.var[8], ParticleLayer.var[8]);
         }
      }

      for(int index = ParticleLayer.var[1]; index < count; ++index) {
         Object particle = null;
         // Example with cameraX 100 and screenWidth 240: the grid argument is (240 + 40) / 5 = 56,
         // so x is 80 plus a multiple of 5, then times 10. y is chosen the same way, starting at
         // cameraY - 20 and using screenHeight / 5 steps.
         Point3 particle1 = new Point3((World.cameraX - ParticleLayer.var[28] + Trig.randomInt((GameCanvas.screenWidth + ParticleLayer.var[38]) / ParticleLayer.var[8]) * ParticleLayer.var[8]) * ParticleLayer.var[14], (World.cameraY - ParticleLayer.var[28] + Trig.randomInt(GameCanvas.screenHeight / ParticleLayer.var[8]) * ParticleLayer.var[8]) * ParticleLayer.var[14]);
         // Type 3 takes its depth from randomInt(3) and every other type from randomInt(4). draw
         // uses the depth as the snow frame, and update_ uses it for fall speed and the floor.
         if (type == ParticleLayer.var[5]) {
            particle1.height = Trig.randomInt(ParticleLayer.var[5]);
         } else {
            particle1.height = Trig.randomInt(ParticleLayer.var[7]);
         }

         // The cycle length is 16 plus randomInt(3) shifted left by 2, so extra / 4 is a whole
         // number. As long as 0 <= mode < extra, draw's frame index mode / (extra / 4) stays
         // within 0..3; for example, extra 20 gives 5 ticks per frame.
         particle1.extra = ParticleLayer.var[22] + (Trig.randomInt(ParticleLayer.var[5]) << ParticleLayer.var[4]);
         // The sideways step comes from Trig.randomRange(-1, 1), and update_ multiplies it by 10.
         particle1.width = Trig.randomRange(ParticleLayer.var[39], ParticleLayer.var[2]);
         // Starts each particle at a random point of its cycle.
         particle1.mode = Trig.randomInt(particle1.extra);
         this.particles.addElement(particle1);
      }

   }

   @Override
   public final void draw(ScaledGraphics graphics) {
      // Removing the existing translation makes particle coordinates plain screen pixels. The clip
      // then spans the screen width and runs from 200 px above the top down to the bottom (height
      // 200 + screenHeight).
      graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
      graphics.setClip(ParticleLayer.var[1], ParticleLayer.var[40], GameCanvas.screenWidth, ParticleLayer.var[41] + GameCanvas.screenHeight);
      ParticleLayer layer;
      Point3 particle;
      switch (this.type) {
      case 1:
         layer = this;

         for(int index = ParticleLayer.var[1]; index < layer.count; ++index) {
            particle = (Point3)layer.particles.elementAt(index);
            // Screen position is the scaled position divided by 10, minus the camera.
            leafSprite.drawFrame(particle.mode / (particle.extra / ParticleLayer.var[7]), particle.x / ParticleLayer.var[14] - World.cameraX, particle.y / ParticleLayer.var[14] - World.cameraY, ParticleLayer.var[1], ParticleLayer.var[5], graphics);
         }
         break;
      case 2:
      default:
         break;
      case 3:
         for(int index = ParticleLayer.var[1]; index < this.count; ++index) {
            particle = (Point3)this.particles.elementAt(index);
            // Depth 0 particles are never drawn here, although update_ still moves them.
            if (particle.height > 0) {
               World.updateView();
               if (MotionController.instance == null) {
                  MotionController.instance = new MotionController();
               }

               // parallax shift: nearer layers (lower height) move further
               int offset = MotionController.instance.renderX;
               // Example: renderX 60 at depth 1 gives 60 * (2 - 1) * 20 / 120 = 10 px, while depth
               // 2 gives 0.
               offset *= (ParticleLayer.var[4] - particle.height) * ParticleLayer.var[28];
               offset /= ParticleLayer.var[42];
               // The depth also selects the sprite frame.
               snowSprite.drawFrame(particle.height, offset - World.cameraX + particle.x / ParticleLayer.var[14], particle.y / ParticleLayer.var[14] - World.cameraY, ParticleLayer.var[4], ParticleLayer.var[1], graphics);
            }
         }
      }

   }

   @Override
   public final void update_() {
      ParticleLayer layer;
      int index;
      Point3 particle;
      switch (this.type) {
      case 1:
         layer = this;

         for(index = ParticleLayer.var[1]; index < layer.count; ++index) {
            (particle = (Point3)layer.particles.elementAt(index)).y += ParticleLayer.var[14];
            // With the y step above, a type 1 particle falls 1 px per tick (10 scaled units) and
            // drifts width px sideways.
            particle.x += particle.width * ParticleLayer.var[14];
            particle.mode += ParticleLayer.var[2];
            // Wrapping at extra keeps mode below extra, which bounds the frame index in draw.
            if (particle.mode >= particle.extra) {
               particle.mode = ParticleLayer.var[1];
            }

            // A particle is recycled when it passes a floor that rises 40 px for each depth step
            // below 3, or when it is more than one cell width beyond either side of the view.
            // Depth 0 stops 120 px above the view bottom, and depth 3 stops at the bottom.
            if (particle.y / ParticleLayer.var[14] > World.cameraY + GameCanvas.screenHeight - (ParticleLayer.var[5] - particle.height) * ParticleLayer.var[38] || particle.x / ParticleLayer.var[14] < World.cameraX - GameCanvas.cellWidth || particle.x / ParticleLayer.var[14] > World.cameraX + GameCanvas.screenWidth + GameCanvas.cellWidth) {
               // Only particles whose pixel y exceeds 24 (var[0]) leave a ParticleSpawner at their
               // pixel position, with the spawn point's extra set to 200, before being reset.
               if (particle.y / ParticleLayer.var[14] > ParticleLayer.var[0]) {
                  int particleX = particle.x / ParticleLayer.var[14];
                  int particleY = particle.y / ParticleLayer.var[14];
                  int spawnX = particleX;
                  Point3 spawnPoint;
                  (spawnPoint = new Point3(spawnX, particleY)).extra = ParticleLayer.var[41];
                  Trig.randomInt(ParticleLayer.var[7]);
                  new ParticleSpawner(layer, spawnPoint, spawnX, particleY);
               }

               layer.resetParticle(particle);
            }
         }
         break;
      case 2:
      default:
         break;
      case 3:
         layer = this;

         for(index = ParticleLayer.var[1]; index < layer.count; ++index) {
            (particle = (Point3)layer.particles.elementAt(index)).y += (particle.height + ParticleLayer.var[2]) * ParticleLayer.var[8];
            // The shift binds after the addition, so a type 3 particle moves right (depth + 1) * 2
            // px scaled per tick; depth 2 moves 6 and falls 15.
            particle.x += particle.height + ParticleLayer.var[2] << ParticleLayer.var[2];
            // Here the floor rises 30 px per depth step below 3.
            if (particle.y / ParticleLayer.var[14] > World.cameraY + GameCanvas.screenHeight - (ParticleLayer.var[5] - particle.height) * ParticleLayer.var[43]) {
               layer.resetParticle(particle);
            }

            // wrap particles horizontally around the visible area
            int offset = World.cameraX;
            offset *= (ParticleLayer.var[4] - particle.height) * ParticleLayer.var[28];
            offset /= ParticleLayer.var[42];
            // The shift is screenWidth + 20 px, scaled by 10, whenever the parallax-adjusted x is
            // more than 10 px past either edge.
            if (particle.x / ParticleLayer.var[14] + offset < World.cameraX - ParticleLayer.var[14]) {
               particle.x += (GameCanvas.screenWidth + ParticleLayer.var[28]) * ParticleLayer.var[14];
            }

            if (particle.x / ParticleLayer.var[14] + offset > World.cameraX + GameCanvas.screenWidth + ParticleLayer.var[14]) {
               particle.x -= (GameCanvas.screenWidth + ParticleLayer.var[28]) * ParticleLayer.var[14];
            }
         }
      }

   }

   /**
    * Picks a new grid position and depth the same way the constructor does, but the y band starts
    * one cell height above the camera rather than 20 px. extra, mode and width keep their values.
    */
   private void resetParticle(Point3 particle) {
      particle.x = (World.cameraX - ParticleLayer.var[28] + Trig.randomInt((GameCanvas.screenWidth + ParticleLayer.var[38]) / ParticleLayer.var[8]) * ParticleLayer.var[8]) * ParticleLayer.var[14];
      particle.y = (World.cameraY - GameCanvas.cellHeight + Trig.randomInt(GameCanvas.screenHeight / ParticleLayer.var[8]) * ParticleLayer.var[8]) * ParticleLayer.var[14];
      if (this.type == ParticleLayer.var[5]) {
         particle.height = Trig.randomInt(ParticleLayer.var[5]);
      } else {
         particle.height = Trig.randomInt(ParticleLayer.var[7]);
      }

   }

   /**
    * The table must be filled first, because both byte arrays are sized and indexed from it. Each
    * image name is a 24-byte array (var[0] = 3 << 3) turned into text by
    * StringDecoder.bytesToString and loaded with GameCanvas.loadImage. The MotionController built
    * here is not kept by this method.
    */
   public static void cinitclone() {
      initConstantTable();
      new MotionController();
      byte[] snowBytes = new byte[ParticleLayer.var[0]];
      snowBytes[ParticleLayer.var[1]] = ((byte)ParticleLayer.var[1]);
      snowBytes[ParticleLayer.var[2]] = (byte)ParticleLayer.var[3];
      snowBytes[ParticleLayer.var[4]] = (byte)ParticleLayer.var[1];
      snowBytes[ParticleLayer.var[5]] = (byte)ParticleLayer.var[6];
      snowBytes[ParticleLayer.var[7]] = (byte)ParticleLayer.var[1];
      snowBytes[ParticleLayer.var[8]] = (byte)ParticleLayer.var[3];
      snowBytes[ParticleLayer.var[9]] = (byte)ParticleLayer.var[1];
      snowBytes[ParticleLayer.var[10]] = (byte)ParticleLayer.var[11];
      snowBytes[ParticleLayer.var[12]] = (byte)ParticleLayer.var[1];
      snowBytes[ParticleLayer.var[13]] = (byte)ParticleLayer.var[6];
      snowBytes[ParticleLayer.var[14]] = (byte)ParticleLayer.var[1];
      snowBytes[ParticleLayer.var[15]] = (byte)ParticleLayer.var[16];
      snowBytes[ParticleLayer.var[17]] = (byte)ParticleLayer.var[1];
      snowBytes[ParticleLayer.var[18]] = (byte)ParticleLayer.var[19];
      snowBytes[ParticleLayer.var[20]] = (byte)ParticleLayer.var[1];
      snowBytes[ParticleLayer.var[21]] = (byte)ParticleLayer.var[11];
      snowBytes[ParticleLayer.var[22]] = (byte)ParticleLayer.var[1];
      snowBytes[ParticleLayer.var[23]] = (byte)ParticleLayer.var[24];
      snowBytes[ParticleLayer.var[25]] = (byte)ParticleLayer.var[1];
      snowBytes[ParticleLayer.var[26]] = (byte)ParticleLayer.var[27];
      snowBytes[ParticleLayer.var[28]] = (byte)ParticleLayer.var[1];
      snowBytes[ParticleLayer.var[29]] = (byte)ParticleLayer.var[30];
      snowBytes[ParticleLayer.var[31]] = (byte)ParticleLayer.var[1];
      snowBytes[ParticleLayer.var[32]] = (byte)ParticleLayer.var[33];
      snowImage = GameCanvas.loadImage(StringDecoder.bytesToString(snowBytes));
      byte[] leafBytes;
      (leafBytes = new byte[ParticleLayer.var[0]])[ParticleLayer.var[1]] = ((byte)ParticleLayer.var[1]);
      leafBytes[ParticleLayer.var[2]] = (byte)ParticleLayer.var[3];
      leafBytes[ParticleLayer.var[4]] = (byte)ParticleLayer.var[1];
      leafBytes[ParticleLayer.var[5]] = (byte)ParticleLayer.var[6];
      leafBytes[ParticleLayer.var[7]] = (byte)ParticleLayer.var[1];
      leafBytes[ParticleLayer.var[8]] = (byte)ParticleLayer.var[3];
      leafBytes[ParticleLayer.var[9]] = (byte)ParticleLayer.var[1];
      leafBytes[ParticleLayer.var[10]] = (byte)ParticleLayer.var[34];
      leafBytes[ParticleLayer.var[12]] = (byte)ParticleLayer.var[1];
      leafBytes[ParticleLayer.var[13]] = (byte)ParticleLayer.var[35];
      leafBytes[ParticleLayer.var[14]] = (byte)ParticleLayer.var[1];
      leafBytes[ParticleLayer.var[15]] = (byte)ParticleLayer.var[36];
      leafBytes[ParticleLayer.var[17]] = (byte)ParticleLayer.var[1];
      leafBytes[ParticleLayer.var[18]] = (byte)ParticleLayer.var[37];
      leafBytes[ParticleLayer.var[20]] = (byte)ParticleLayer.var[1];
      leafBytes[ParticleLayer.var[21]] = (byte)ParticleLayer.var[16];
      leafBytes[ParticleLayer.var[22]] = (byte)ParticleLayer.var[1];
      leafBytes[ParticleLayer.var[23]] = (byte)ParticleLayer.var[24];
      leafBytes[ParticleLayer.var[25]] = (byte)ParticleLayer.var[1];
      leafBytes[ParticleLayer.var[26]] = (byte)ParticleLayer.var[27];
      leafBytes[ParticleLayer.var[28]] = (byte)ParticleLayer.var[1];
      leafBytes[ParticleLayer.var[29]] = (byte)ParticleLayer.var[30];
      leafBytes[ParticleLayer.var[31]] = (byte)ParticleLayer.var[1];
      leafBytes[ParticleLayer.var[32]] = (byte)ParticleLayer.var[33];
      leafImage = GameCanvas.loadImage(StringDecoder.bytesToString(leafBytes));
   }

   // fills the constant table used throughout this class
   private static void initConstantTable() {
      // Values used as numbers: var[1] = 0, var[2] = 1, var[4] = 2, var[5] = 3, var[7] = 4, var[8]
      // = 5, var[14] = 10, var[22] = 16, var[28] = 20, var[38] = 40, var[41] = 200, var[42] = 120,
      // var[43] = 30. Byte-array indexes reach var[32] = 23.
      ParticleLayer.var = new int[44];
      ParticleLayer.var[0] = "   ".length() << "   ".length();
      ParticleLayer.var[1] = (0xa3 ^ 0xba) & ~(0x9e ^ 0x87);
      ParticleLayer.var[2] = " ".length();
      ParticleLayer.var[3] = 0x8f ^ 0xa0;
      ParticleLayer.var[4] = " ".length() << " ".length();
      ParticleLayer.var[5] = "   ".length();
      ParticleLayer.var[6] = 0xc7 ^ 0xb2;
      ParticleLayer.var[7] = " ".length() << (" ".length() << " ".length());
      ParticleLayer.var[8] = 0x34 ^ 0x31;
      ParticleLayer.var[9] = "   ".length() << " ".length();
      ParticleLayer.var[10] = 0x8d ^ 0x8a;
      ParticleLayer.var[11] = (0x91 ^ 0x8c) << (" ".length() << " ".length());
      ParticleLayer.var[12] = " ".length() << "   ".length();
      ParticleLayer.var[13] = 0xaa ^ 0xa3;
      ParticleLayer.var[14] = (0x6a ^ 0x6f) << " ".length();
      ParticleLayer.var[15] = 0x88 ^ 0x83;
      ParticleLayer.var[16] = 0xe1 ^ 0x98;
      ParticleLayer.var[17] = "   ".length() << (" ".length() << " ".length());
      ParticleLayer.var[18] = 0x5c ^ 0x51;
      ParticleLayer.var[19] = 0x19 ^ 0x7c;
      ParticleLayer.var[20] = (0x8c ^ 0x8b) << " ".length();
      ParticleLayer.var[21] = 0x7a ^ 0x75;
      ParticleLayer.var[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      ParticleLayer.var[23] = 0xb3 ^ 0xa2;
      ParticleLayer.var[24] = (0x7b ^ 0x6c) << " ".length();
      ParticleLayer.var[25] = (0xa6 ^ 0xaf) << " ".length();
      ParticleLayer.var[26] = 0xd4 ^ 0xc7;
      ParticleLayer.var[27] = (0xb1 ^ 0xb6) << (" ".length() << (" ".length() << " ".length()));
      ParticleLayer.var[28] = (0x98 ^ 0x9d) << (" ".length() << " ".length());
      ParticleLayer.var[29] = 0xb5 ^ 0xa0;
      ParticleLayer.var[30] = (0x8c ^ 0xbb) << " ".length();
      ParticleLayer.var[31] = (0x28 ^ 0x23) << " ".length();
      ParticleLayer.var[32] = 0x85 ^ 0x92;
      ParticleLayer.var[33] = 0xf7 ^ 0x90;
      ParticleLayer.var[34] = 0xc6 ^ 0xa5;
      ParticleLayer.var[35] = 0xd8 ^ 0xb7;
      ParticleLayer.var[36] = (0x52 ^ 0x63) << " ".length();
      ParticleLayer.var[37] = 0x50 ^ 0x31;
      ParticleLayer.var[38] = (0x76 ^ 0x73) << "   ".length();
      ParticleLayer.var[39] = -" ".length();
      // This is -200, the top of the draw clip, and it pairs with var[41] = 200 of extra clip
      // height.
      ParticleLayer.var[40] = -(74 + 95 - 13 + 44);
      ParticleLayer.var[41] = (0x7d ^ 0x64) << "   ".length();
      ParticleLayer.var[42] = (0x34 ^ 0x3b) << "   ".length();
      ParticleLayer.var[43] = (0xf ^ 0) << " ".length();
   }

   /**
    * Afterwards cinitclone must run again before any layer is built, drawn or updated. All of them
    * index var, and the sprites can only be rebuilt from reloaded images.
    */
   public static void clears() {
      leafSprite = null;
      snowSprite = null;
      snowImage = null;
      leafImage = null;
      ParticleLayer.var = null;
   }
}
