package app.settings;

public final class FrameMetrics {

    int offsetX;
    int offsetY;
    int advance;
    private static int[] metricsTable;

    static {
        Static.regClass(62);
        cinitclone();
    }

    public FrameMetrics(Item2 item) {
        if (item.isRangedType()) {
            this.offsetX = World.rangedOffsetX[item.slotIndex];
            this.offsetY = World.rangedOffsetY[item.slotIndex];
        } else if (item.isMeleeType()) {
            this.offsetX = World.meleeOffsetX[item.slotIndex];
            this.offsetY = World.meleeOffsetY[item.slotIndex];
        } else if (item.isSingleKind()) {
            this.offsetX = World.singleOffsetX[item.slotIndex];
            this.offsetY = World.singleOffsetY[item.slotIndex];
        } else {
            this.offsetX = metricsTable[0];
            this.offsetY = metricsTable[0];
        }
        this.advance = World.itemAdvance[item.slotIndex];
    }

    public static void cinitclone() {
        fillTable();
    }

    private static void fillTable() {
        metricsTable = new int[1];
        metricsTable[0] = 0;
    }

    public static void clears() {
        metricsTable = null;
    }
}
