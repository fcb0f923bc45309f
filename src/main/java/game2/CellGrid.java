/*
 * Allocates an empty Tile array whose length depends on a type code, taking the lengths from a
 * static table that is built when the class loads.
 */
package game2;

public final class CellGrid {
   public Tile[] cells;
   private static int[] sizeTable;

   static {
      Static.regClass(69);
      initStatics();
   }

   /**
    * Type 0 gives 8 slots, 1 gives 18, 2 gives 10 and 3 gives 2, all starting null. Any other type
    * leaves cells null.
    */
   public CellGrid(int type) {
      if (type == 0) {
         this.cells = new Tile[sizeTable[0]];
      }

      if (type == sizeTable[1]) {
         this.cells = new Tile[sizeTable[2]];
      }

      if (type == sizeTable[3]) {
         this.cells = new Tile[sizeTable[4]];
      }

      if (type == sizeTable[5]) {
         this.cells = new Tile[sizeTable[3]];
      }

   }

   public static void initStatics() {
      initCellTable();
   }

   private static void initCellTable() {
      sizeTable = new int[6];
      sizeTable[0] = 1 << 3;
      sizeTable[1] = 1;
      sizeTable[2] = 18;
      sizeTable[3] = 2;
      sizeTable[4] = 10;
      sizeTable[5] = 3;
   }

   public static void clearStatics() {
      sizeTable = null;
   }
}
