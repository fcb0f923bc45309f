package game2;

public final class Coord {
   public int x;
   public int y;
   public byte flags;
   public byte kind;
   public short size;
   private static int[] constants;

   public Coord(int x, int y) {
      // New coordinates default to a kind of 0 and a size of -1.
      this.kind = (byte)constants[0];
      this.size = (short)constants[1];
      this.x = x;
      this.y = y;
   }

   public Coord(int x, int y, int flags) {
      this.kind = (byte)constants[0];
      this.size = (short)constants[1];
      this.x = x;
      this.y = y;
      // Only the low 8 bits are kept, so 300 becomes 44.
      this.flags = (byte)flags;
   }

   public Coord() {
      this.kind = (byte)constants[0];
      this.size = (short)constants[1];
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = (100 ^ 65) & ~(13 ^ 40);
      constants[1] = -" ".length();
   }

   /**
    * After this call, the constructors fail until cinitclone() runs again.
    */
   public static void clears() {
      constants = null;
   }

   static {
      Static.regClass(32);
      cinitclone();
   }
}
