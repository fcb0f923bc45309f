/*
 * Holds a position with a z offset, plus frame and layer bytes; layer starts at 0 from a static
 * table.
 */
package game2;

public final class Point32 {
   public short zOffset;
   public short xPos;
   public short yPos;
   public byte frame;
   public byte layer = (byte)byteTable[0];
   private static int[] byteTable;

   static {
      Static.regClass(127);
      initStatics();
   }

   /**
    * Each coordinate is cast to short, so 40000 wraps to -25536.
    */
   public Point32(int x, int y, int z) {
      this.zOffset = (short)z;
      this.xPos = (short)x;
      this.yPos = (short)y;
   }

   public static void initStatics() {
      initByteTable();
   }

   private static void initByteTable() {
      byteTable = new int[1];
      byteTable[0] = 0;
   }

   public static void clearStatics() {
      byteTable = null;
   }
}
