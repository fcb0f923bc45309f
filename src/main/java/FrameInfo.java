/**
 * Copies a unit's sheet coordinates and frame index out of GameWorld's per-group tables when
 * built, choosing the coordinate tables by which of the three sheets the unit reports using.
 */
public final class FrameInfo {

   /**
    * sheetX and sheetY hold the pair read from the chosen table at the unit's group index.
    */
   int sheetX;
   int sheetY;
   int frameIndex;

   public FrameInfo(Unit unit) {
      // The tests run in order, so a unit that reports more than one sheet takes the first one
      // that matches.
      if(unit.usesFirstSheet()) {
         this.sheetX = GameWorld.firstSheetX[unit.group];
         this.sheetY = GameWorld.firstSheetY[unit.group];
      } else if(unit.usesSecondSheet()) {
         this.sheetX = GameWorld.secondSheetX[unit.group];
         this.sheetY = GameWorld.secondSheetY[unit.group];
      } else if(unit.usesThirdSheet()) {
         this.sheetX = GameWorld.thirdSheetX[unit.group];
         this.sheetY = GameWorld.thirdSheetY[unit.group];
      } else {
         // A unit that uses none of the three sheets gets constants[0] for both coordinates.
         this.sheetX = constants[0];
         this.sheetY = constants[0];
      }

      // The frame index is read from the same group slot whatever sheet was chosen.
      this.frameIndex = GameWorld.frameIndexes[unit.group];
   }

   private static int[] constants;

   static {
      Static.regClass(62);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = "   ".length() << " ".length() & ~("   ".length() << " ".length());
   }

   public static void clears() {
      constants = null;
   }
}
