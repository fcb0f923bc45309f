/*
 * Holds a screen point with a radius and state and tests it against the World view rectangle;
 * constructing one also picks a focus actor shared by every instance.
 */
package app.settings;

public final class ScreenHitBox {
   public int priority;
   public int posX;
   public int posY;
   public int radius;
   public byte state;
   public static Actor focusTarget;
   private static int[] constants;

   // True while the point lies inside the view and the focus target is not in state 8
   public final boolean isOffscreen() {
      // Each failed edge test returns the constants[0] result; below the view a margin of
      // constants[1] pixels is allowed before the point counts as outside, and inside the view the
      // result depends on whether the shared focus target is in state constants[2].
      if(this.posX < World.viewX) {
         return constants[0] != 0;
      } else if(this.posX > World.viewX + World.viewWidth) {
         return constants[0] != 0;
      } else if(this.posY < World.viewY) {
         return constants[0] != 0;
      } else if(this.posY > World.viewY + World.viewHeight + constants[1]) {
         return constants[0] != 0;
      } else {
         return focusTarget != null && focusTarget.state == constants[2]?constants[0] != 0:constants[3] != 0;
      }
   }

   public ScreenHitBox(int x, int y) {
      this.radius = constants[0];
      this.state = (byte)constants[0];
      this.posX = x;
      this.posY = y;
      // Scans every actor and overwrites on each match, so the last actor with typeId constants[4]
      // wins; with no match the earlier static focusTarget is kept.
      for(int i = constants[0]; i < World.actors.size(); ++i) {
         Actor actor;
         if((actor = (Actor)World.actors.elementAt(i)).typeId == constants[4]) {
            focusTarget = actor;
         }
      }

   }

   private static void initConstants() {
      constants = new int[5];
      constants[0] = (63 ^ 40) << " ".length() & ~(165 ^ 178) << " ".length();
      constants[1] = (52 ^ 59) << " ".length();
      constants[2] = " ".length() << "   ".length();
      constants[3] = " ".length();
      constants[4] = (113 ^ 20) << " ".length();
   }

   public static void clears() {
      focusTarget = null;
      constants = null;
   }

   static {
		Static.regClass(118);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
   }
}
