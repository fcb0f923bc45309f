/*
 * Holds one entry with a label, a code, a slot and an active flag; the static block registers the
 * class and builds the one-entry constants table the constructor reads.
 */
package game2;

public final class ResourceEntry {
   public short code;
   public short slot;
   public String label;
   public boolean active;
   private static int[] constants;

   static {
      Static.regClass(152);
      initStatics();
   }

    public ResourceEntry(String label, short code, short slot) {
        // constants[0] is x & ~x, so every new entry starts inactive; after clears this line
        // throws until initStatics runs again.
        this.active = constants[0] != 0;
        this.code = code;
        this.slot = slot;
        this.label = label;
    }

    public static void initStatics() {
        initConstants();
    }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = (0x1f ^ 0x18) << "   ".length() & ~((0x28 ^ 0x2f) << "   ".length());
   }

    public static void clears() {
        constants = null;
    }
}
