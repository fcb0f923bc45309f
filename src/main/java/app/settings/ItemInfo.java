/*
 * Holds the catalogue data for one item (identifier, kind, rank, name, description, category,
 * price, cost and whether it can be traded) and answers two range checks on its kind. Both checks
 * read a shared constants table, which the static initializer fills and clears() empties.
 */
package app.settings;

public final class ItemInfo {
   public byte kind;
   public String name;
   public short cost;
   public byte rank;
   public String description;
   public short price;
   public byte category;
   public short id;
   public boolean tradable;
   /**
    * Shared by every instance. It is null before cinitclone() runs and after clears(), and both
    * kind checks throw NullPointerException while it is null.
    */
   private static int[] constants;

   static {
      Static.regClass(55);
      cinitclone();
   }

   public boolean isSmallKind() {
      // The range check picks constants[2] when kind is negative or above constants[0], and
      // constants[1] otherwise. The method returns true when the picked value is non-zero.
      return (this.kind < 0 || this.kind > constants[0]?constants[2]:constants[1]) != 0;
   }

   public ItemInfo(short id, byte kind, byte rank, String name, String description, byte category, short price, short cost, boolean tradable) {
      this.id = id;
      this.kind = kind;
      this.rank = rank;
      this.name = name;
      this.description = description;
      this.category = category;
      this.price = price;
      this.cost = cost;
      this.tradable = tradable;
   }

   public boolean isLargeKind() {
      // Works like isSmallKind, with the range running from constants[3] to constants[4] instead.
      return (this.kind < constants[3] || this.kind > constants[4]?constants[2]:constants[1]) != 0;
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[5];
      constants[0] = 0xa1 ^ 0xae;
      constants[1] = " ".length();
      constants[2] = (0x3c ^ 0x6f) & ~(0x4e ^ 0x1d);
      constants[3] = 0x44 ^ 0x53;
      constants[4] = 0xa4 ^ 0xbd;
   }

   public static void clears() {
      constants = null;
   }
}
