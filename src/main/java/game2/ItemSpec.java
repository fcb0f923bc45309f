/*
 * Holds one entry's layout and display data: a kind code, an offset, a label, a width and an
 * enabled flag. The constructor maps a kindIndex of 0 to 6 onto the matching entry of the static
 * constants table. The static initializer fills that table, and clears() drops it.
 */
package game2;

public final class ItemSpec {
    public int kind;
    public int offsetX;
    public int offsetY;
    public String label;
    public int width;
    public boolean enabled;
    public int height;
    private static int[] constants;

    /**
     * For kindIndex 0 to 6, kind becomes constants[kindIndex]; for example, kindIndex 3 yields
     * constants[3]. The table must be filled, or the lookup throws NullPointerException. height is
     * not assigned here, so it stays 0.
     */
    public ItemSpec(int kindIndex, int offsetX, int offsetY, String label, int width, boolean enabled) {
        switch(kindIndex) {
            case 0:
                this.kind = ItemSpec.constants[0];
                break;
            case 1:
                this.kind = ItemSpec.constants[1];
                break;
            case 2:
                this.kind = ItemSpec.constants[2];
                break;
            case 3:
                this.kind = ItemSpec.constants[3];
                break;
            case 4:
                this.kind = ItemSpec.constants[4];
                break;
            case 5:
                this.kind = ItemSpec.constants[5];
                break;
            case 6:
                this.kind = ItemSpec.constants[6];
                break;
            // An index outside 0 to 6 leaves kind at its default of 0.
            default:
                break;
        }
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.label = label;
        this.width = width;
        this.enabled = enabled;
    }

    public static void cinitclone() {
        fillConstants();
    }

    private static void fillConstants() {
        constants = new int[7];
        constants[0] = 602 + 160 - 631 + 516;
        constants[1] = 329 + 552 - 842 + 552 << " ".length();
        constants[2] = 367 + 139 - 195 + 870;
        constants[3] = 418 + 398 - 244 + 71;
        constants[4] = 184 + 390 - 255 + 326;
        constants[5] = 74 + 44 - 51 + 102 << (" ".length() << " ".length());
        constants[6] = 146 + 181 - -79 + 713;
    }

    public static void clears() {
        ItemSpec.constants = null;
    }

    static {
        Static.regClass(96);
        cinitclone();
    }
}
