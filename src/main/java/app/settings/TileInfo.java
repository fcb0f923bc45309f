/*
 * Plain record of a tile's integer weight plus one-byte kind and flags, with no behaviour.
 */
package app.settings;

public final class TileInfo {
   public int weight;
   public byte kind;
   public byte flags;

   static {
		Static.regClass(2);
      cinitclone();
   }

   public static void cinitclone() {
   }

public static void clears() {
}

}
