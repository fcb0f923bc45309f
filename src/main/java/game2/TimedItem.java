/*
 * Plain record of one timed entry, stamped with its creation time in milliseconds when
 * constructed.
 */
package game2;

public final class TimedItem {
   public String   label = "";
   public byte kind;
   public short  code;
   public short  flags;
   /**
    * constants[0] is -" ".length() = -1. The static block fills it before any instance exists, and
    * the only constructor then overwrites slot, level and rank anyway.
    */
   public int    slot = constants[0];
   public String   detail = "";
   public ItemList owner = new ItemList();
   public int    level = constants[0];
   public int    rank = constants[0];
   public long   createdAt;
   private static int[] constants;

   static {
      Static.regClass(92);
      cinitclone();
   }

   /**
    * Parameters land in fields with different names: code goes to kind, flags to code, prototype
    * to flags, price to slot, messages to owner, originIdent to level and direction to rank.
    */
   public TimedItem(String label, byte code, short flags, short prototype, int price, String detail, ItemList messages, int originIdent, int direction) {
      this.label = label;
      this.code = flags;
      this.flags = prototype;
      this.slot = price;
      this.detail = detail;
      this.owner = messages;
      this.level = originIdent;
      this.rank = direction;
      this.createdAt = System.currentTimeMillis();
      this.kind = code;
   }

   public static void cinitclone() {
      fillConstants();
   }

   private static void fillConstants() {
      constants = new int[1];
      constants[0] = -" ".length();
   }

   public static void clears() {
      constants = null;
   }
}
