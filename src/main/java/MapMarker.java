public final class MapMarker {
   public short xPos;
   public short yPos;
   public String label;
   public boolean enabled;
   private static int[] constants;

   static {
      Static.regClass(152);
      initStatics();
   }

    /**
     * Markers always start disabled, because constants[0] is (7 << 3) & ~(7 << 3) = 0.
     */
    public MapMarker(String label, short xPos, short yPos) {
        this.enabled = constants[0] != 0;
        this.xPos = xPos;
        this.yPos = yPos;
        this.label = label;
    }

    public static void initStatics() {
        initConstants();
    }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = (0x1f ^ 0x18) << "   ".length() & ~((0x28 ^ 0x2f) << "   ".length());
   }

    /**
     * After this, constructing a marker throws NullPointerException until initStatics runs again.
     */
    public static void clears() {
        constants = null;
    }
}
