/*
 * Ties an index to a Slot plus an owner, a source and a visibility flag; getCellValue reads the
 * weight at map.infos[index], so map must be set and index in range.
 */
package app.settings;

public final class MapCell {
   public int index;
   public Actor owner;
   public Game source;
   public Slot map;
   public boolean visible;

   public final int getCellValue() {
      return this.map.infos[this.index].weight;
   }

   static {
		Static.regClass(171);
      cinitclone();
   }

   public static void cinitclone() {
   }

public static void clears() {
}

}
