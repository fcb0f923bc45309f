/*
 * Keeps a static table of ItemInfo keyed by boxed Short id; register fills it, while find and
 * getCost read it.
 */
package game2;

public final class ItemRegistry {
   public static ObjectMap table;

   public static void cinitclone() {
      table = new ObjectMap();
   }

   public static void register(ItemInfo item) {
      table.put(new Short(item.id), item);
   }

   public static ItemInfo find(short id) {
      return (ItemInfo)table.get(new Short(id));
   }

   public static short getCost(short id) {
      ItemInfo item = find(id);
      // Throws NullPointerException if find returns null, so the id must be registered first.
      return item.cost;
   }

   static {
      Static.regClass(130);
      cinitclone();
   }

   public static void clears() {
      table = null;
   }
}
