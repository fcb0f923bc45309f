/*
 * Keeps one process-wide map from item identifier to ItemInfo, filled through register and read
 * through find and getPrice.
 */
package app.settings;

public final class ItemRegistry {
   public static ObjectMap items;

   static {
      Static.regClass(130);
      cinitclone();
   }

   public static void cinitclone() {
      items = new ObjectMap();
   }

   public static void register(ItemInfo info) {
      // Short keys compare by value, so a fresh Short built in find matches the one stored here.
      items.put(new Short(info.id), info);
   }

   public static void clears() {
      items = null;
   }

   public static ItemInfo find(short id) {
      return (ItemInfo)items.get(new Short(id));
   }

   public static short getPrice(short id) {
      // Throws NullPointerException when find yields null, or after clears() has nulled the map.
      return find(id).price;
   }
}
