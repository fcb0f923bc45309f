/**
 * Holds movement data for one sprite: origin, target, per-step increments and a shift value. The
 * first constructor keeps targetX equal to originX and derives stepX from a separate start x, with
 * a fixed stepY of 5. The second places the sprite at rest at one point with shift 1. setTarget
 * then sets a destination and quarter-distance steps with shift 2.
 */
public final class Movement {
   public int kind;
   public ItemInfo sprite;
   public int originX;
   public int originY;
   public int targetX;
   public int targetY;
   public int stepX;
   public int stepY;
   public byte shift;
   public CachedImage2 owner;
   public boolean moving = false;
   public long elapsed = 0L;
   // Shared constant table; built on class load and released by clears().
   private static int[] constants;

   static {
      Static.regClass(153);
      cinitclone();
   }

   public Movement(short kind, short spriteId, int fromX, int originY, int originX, int targetY) {
      this.kind = kind;
      this.sprite = ItemRegistry.find(spriteId);
      this.originX = originX;
      this.originY = originY;
      this.targetX = originX;
      this.targetY = targetY;
      // Subtraction binds before the shift. For originX 100 and fromX 60, 40 >> 2 gives 10. The
      // arithmetic shift rounds negatives down, so a difference of -5 gives -2.
      this.stepX = originX - fromX >> 2;
      this.stepY = 5;
   }

   public Movement(short kind, short spriteId, int x, int y) {
      this.kind = kind;
      this.sprite = ItemRegistry.find(spriteId);
      this.targetX = x;
      this.originX = x;
      this.targetY = y;
      this.originY = y;
      this.shift = (byte)1;
   }

   public final void setTarget(int x, int y) {
      this.targetX = x;
      this.targetY = y;
      // Steps are measured from the stored origin, not from the old target. For originX 20 and x
      // 60, stepX is 10.
      this.stepX = x - this.originX >> 2;
      this.stepY = y - this.originY >> 2;
      this.shift = (byte)2;
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[]{0, 2, 5, 1};
   }

   public static void clears() {
      constants = null;
   }
}
