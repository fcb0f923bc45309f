package game2;

import javax.microedition.lcdui.Image;

/**
 * A vertical strip of equal tiles, one per row. rows is the sheet height divided by the tile
 * height, so a partial last row is dropped: height 50 with tileHeight 16 gives 3 rows.
 */
public final class TileSheet {

    private int tileWidth;
    private int tileHeight;
    private int rows;
    private Image sheet;
    private int[] rowOffsets;
    private int sheetHeight;
    private static int[] constants;

    public TileSheet(Image sheet, int tileWidth, int tileHeight) {
        this.sheet = sheet;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.sheetHeight = ScaledGraphics.getImageHeight(sheet);
        this.rows = this.sheetHeight / tileHeight;
        this.rowOffsets = new int[this.rows];

        for (int row = constants[0]; row < this.rows; ++row) {
            this.rowOffsets[row] = row * tileHeight;
        }

    }

    public final void drawTile(int row, int x, int y, int transform, int anchor, ScaledGraphics g) {
        // Rows outside 0 to rows-1 are ignored without drawing anything.
        if (row >= 0 && row < this.rows) {
            g.drawRegion(this.sheet, constants[0], this.rowOffsets[row], this.tileWidth, this.tileHeight, transform, x, y, anchor);
        }

    }

    public static void initStatics() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = (0x16 ^ 0x1F) << "   ".length() & ~((0x31 ^ 0x38) << "   ".length());
    }

    public static void clearStatics() {
        constants = null;
    }

    static {
        Static.regClass(131);
        initStatics();
    }
}
