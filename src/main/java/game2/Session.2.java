package game2;

public final class Session {
   public long startTime;
   public long elapsed;
   public short[] indices;
   public Animation2[] tracks;
   public Rect[] keyframes;

   public static void cinitclone() {
   }

   public static void clears() {
   }

   static {
      Static.regClass(159);
      cinitclone();
   }

   public Session() {
      // Wall-clock start in milliseconds, taken at construction.
      this.startTime = System.currentTimeMillis();
      this.elapsed = 0L;
   }
}
