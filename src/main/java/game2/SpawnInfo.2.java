package game2;

public final class SpawnInfo {
   public Tile template;
   public int level;
   public int delay;
   public short power;
   public static Tile[] templates;
   private static int[] constants;

   public SpawnInfo(byte templateIndex, int level, int delay, short power) {
      // templates must be set first. A negative byte index throws.
      this.template = templates[templateIndex];
      this.level = level;
      // Integer division by 1000 truncates, so 2500 becomes 2.
      this.delay = delay / constants[0];
      this.power = power;
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = (229 ^ 152) << "   ".length();
   }

   public static void clears() {
      templates = null;
      constants = null;
   }

   static {
      Static.regClass(94);
      cinitclone();
   }
}
