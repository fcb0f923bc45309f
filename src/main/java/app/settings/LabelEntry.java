/*
 * Pairs a label string with a one-byte kind; loading the class calls Static.regClass(140).
 */
package app.settings;

public final class LabelEntry {
   public byte kind;
   public String label;

   public LabelEntry(String label, byte kind) {
      this.label = label;
      this.kind = kind;
   }

   static {
		Static.regClass(140);
      cinitclone();
   }

public static void cinitclone() {
}

public static void clears() {
}

}
