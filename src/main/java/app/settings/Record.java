/*
 * Plain data holder whose constructor also stamps createdAt with the current time.
 */
package app.settings;

public final class Record {
   public String label;
   public byte kind;
   public short weight;
   public short level;
   public int slot;
   public String detail;
   public ItemList list;
   public int start;
   public int end;
   public long createdAt;
   private static int[] consts;

   static {
      Static.regClass(92);
      cinitclone();
   }

   public Record(String label, byte kind, short weight, short level, int slot, String detail, ItemList list, int start, int end) {
      this.label = "";
      // These defaults, including -1 from consts[0] for slot, start and end, are all overwritten
      // by the arguments below. A null label, detail or list passed in therefore stays null.
      this.slot = consts[0];
      this.detail = "";
      this.list = new ItemList();
      this.start = consts[0];
      this.end = consts[0];
      this.label = label;
      this.weight = weight;
      this.level = level;
      this.slot = slot;
      this.detail = detail;
      this.list = list;
      this.start = start;
      this.end = end;
      // createdAt comes from the clock rather than an argument, so two records built from the same
      // values still differ in it.
      this.createdAt = System.currentTimeMillis();
      this.kind = kind;
   }

   public static void cinitclone() {
      int[] values = new int[1];
      values[0] = -" ".length();
      consts = values;
   }

   public static void clears() {
      consts = null;
   }
}
