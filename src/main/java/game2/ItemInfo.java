/*
 * Holds one item's fields as public mutable values and answers two tier-range checks against a
 * static constant table, which the static initializer builds through cinitclone and clears
 * discards.
 */
package game2;

public final class ItemInfo {
   public short id;
   public byte tier;
   public byte rank;
   public String title;
   public String description;
   public byte category;
   public short cost;
   public short weight;
   public boolean stackable;
   private static int[] constants;

   public ItemInfo(short id, byte tier, byte rank, String title, String description, byte category, short cost, short weight, boolean stackable) {
      this.id = id;
      this.tier = tier;
      this.rank = rank;
      this.title = title;
      this.description = description;
      this.category = category;
      this.cost = cost;
      this.weight = weight;
      this.stackable = stackable;
   }

   public final boolean isLowTier() {
      // True only for tier 0 through 15: inside the range the ternary yields constants[1] != 0,
      // which is true, and outside it yields constants[2] != 0, which is false.
      return this.tier >= 0 && this.tier <= constants[0] ? constants[1] != 0 : constants[2] != 0;
   }

   public final boolean isMidTier() {
      // True only for tier 23 through 25, so tier 24 gives true and tier 16 gives false.
      return this.tier >= constants[3] && this.tier <= constants[4] ? constants[1] != 0 : constants[2] != 0;
   }

   static {
      Static.regClass(55);
      cinitclone();
   }

   public static void cinitclone() {
      initConstantTable();
   }

   private static void initConstantTable() {
      constants = new int[5];
      constants[0] = 15;
      constants[1] = 1;
      constants[2] = 0;
      constants[3] = 23;
      constants[4] = 25;
   }

   public static void clears() {
      // After this, both tier checks throw NullPointerException until cinitclone runs again.
      constants = null;
   }
}
