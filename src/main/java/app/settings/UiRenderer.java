/*
 * Draws the shared interface chrome on a ScaledGraphics: the three command labels at the bottom of
 * the screen, the command bar background, sprite-tiled panel headers, bordered text boxes and
 * selection outlines. Coordinates, colours and most call arguments come from a 37-entry constant
 * table that cinitclone builds and copies into the public colour fields. Layout switches on
 * GameCanvas.touchLayout between text-only commands and arrow-plus-label buttons with extra corner
 * images. Every method reads the table, so none may run between clears and the next cinitclone.
 */
package app.settings;

import javax.microedition.lcdui.Image;

public final class UiRenderer {
    /** Fill colour of panels. */
    public static int borderColor;
    /** Fill colour used by fillHighlight. */
    public static int shadowColor;
    /**
     * Set from constants[2] (0x3C1400) by cinitclone; of the colour fields, this class's drawing
     * methods read only borderColor and shadowColor.
     */
    public static int highlightColor;
    /**
     * Set from constants[3] (0xE84F00) by cinitclone.
     */
    public static int accentColor;
    /**
     * Set from constants[4], which sums to 0xFFFFFF, by cinitclone.
     */
    public static int textColor;
    /** Height of the bottom command bar. */
    public static int frameHeight;
    /** Width of the last measured command label. */
    private static int selectedSlot;
    /** Constant table filled by initConstants(). */
    private static int[] constants;

    static {
        Static.regClass(45);
        cinitclone();
    }

    /**
     * The table must be built first because every assignment below reads it; frameHeight becomes
     * 24 and selectedSlot starts at 0.
     */
    public static void cinitclone() {
        initConstants();
        borderColor = constants[0];
        shadowColor = constants[1];
        highlightColor = constants[2];
        accentColor = constants[3];
        textColor = constants[4];
        frameHeight = constants[5];
        selectedSlot = constants[6];
    }

    /**
     * The index/value pairs come from the constant table, so it must already be built; indices 0
     * to 6 fill all seven slots.
     */
    public UiRenderer() {
        // The table built here is never read.
        int[] palette = new int[constants[7]];
        palette[constants[6]] = constants[8];
        palette[constants[9]] = constants[10];
        palette[constants[11]] = constants[12];
        palette[constants[13]] = constants[14];
        palette[constants[15]] = constants[16];
        palette[constants[17]] = constants[18];
        palette[constants[19]] = constants[20];
    }

    /**
     * Draws the item slots at the bottom of the screen.
     * @param g Graphics context
     * @param left Left item
     * @param center Center item
     * @param right Right item
     */
    public static void drawItemSlots(ScaledGraphics g, MenuItem left, MenuItem center, MenuItem right) {
        BitmapFont font;
        int labelOffset;
        // The offset is added to every label y below, so touch-layout labels sit two pixels lower
        // than keypad ones.
        if (GameCanvas.touchLayout) {
            font = BitmapFont.kindFour;
            labelOffset = constants[13];
        } else {
            font = BitmapFont.kindFifteen;
            labelOffset = constants[9];
        }

        // Keypad layout draws labels only: left at x 5, center at cellWidth, right at screenWidth
        // - 5, each with its own last argument 0, 2 or 1. With screenHeight 320 and itemHeight 30,
        // their y is 320 - 30 + 4 + 1 = 295.
        if (!GameCanvas.touchLayout) {
            if (left != null) {
                font.drawString(g, left.label,
                        constants[17],
                        GameCanvas.screenHeight - GameScreen2.itemHeight + constants[15] + labelOffset,
                        constants[6]);
            }
            if (center != null) {
                font.drawString(g, center.label,
                        GameCanvas.cellWidth,
                        GameCanvas.screenHeight - GameScreen2.itemHeight + constants[15] + labelOffset,
                        constants[11]);
            }
            if (right != null) {
                // A right item with an icon shows only the icon, at screenWidth - 5 and 11 px
                // above the bottom, and its label is not drawn.
                if (right.icon != null) {
                    g.drawImage(right.icon,
                            GameCanvas.screenWidth - constants[17],
                            GameCanvas.screenHeight - constants[21],
                            constants[22]);
                } else {
                    font.drawString(g, right.label,
                            GameCanvas.screenWidth - constants[17],
                            GameCanvas.screenHeight - GameScreen2.itemHeight + constants[15] + labelOffset,
                            constants[9]);
                }
            }
        } else {
            // Touch layout: the measurement stores the label width in selectedSlot and skips a
            // slot whose label measures 0 wide. A null item skips the measurement as well, leaving
            // the previous width in place.
            if (left != null && (selectedSlot = font.measureWidth(left.label)) > 0) {
                // An item with both posX and posY positive paints itself; otherwise the fixed
                // layout draws an arrow and the label.
                if (left.posX > 0 && left.posY > 0) {
                    left.paint(g);
                } else {
                    // The arrowOn image is used only when GameScreen2.selectedIndex names this
                    // slot: 0 for left, 1 for center, 2 for right.
                    if (GameScreen2.selectedIndex == 0) {
                        g.drawImage(World.arrowOnImage,
                                constants[9], GameCanvas.screenHeight - GameScreen2.itemHeight + constants[9],
                                constants[6]);
                    } else {
                        g.drawImage(World.arrowOffImage,
                                constants[9], GameCanvas.screenHeight - GameScreen2.itemHeight + constants[9],
                                constants[6]);
                    }
                    // The left label starts at x 35, after the arrow drawn at x 1; with
                    // screenHeight 320 and itemHeight 30 its y is 320 - 30 + 4 + 3 = 297.
                    font.drawString(g, left.label,
                            constants[23],
                            GameCanvas.screenHeight - GameScreen2.itemHeight + constants[15] + labelOffset,
                            constants[11]);
                }
            }
            if (center != null && (selectedSlot = font.measureWidth(center.label)) > 0) {
                if (center.posX > 0 && center.posY > 0) {
                    center.paint(g);
                } else {
                    // The center arrow sits 35 px left of cellWidth, where the center label is
                    // drawn.
                    if (GameScreen2.selectedIndex == constants[9]) {
                        g.drawImage(World.arrowOnImage,
                                GameCanvas.cellWidth - constants[23],
                                GameCanvas.screenHeight - GameScreen2.itemHeight + constants[9],
                                constants[6]);
                    } else {
                        g.drawImage(World.arrowOffImage,
                                GameCanvas.cellWidth - constants[23],
                                GameCanvas.screenHeight - GameScreen2.itemHeight + constants[9],
                                constants[6]);
                    }
                    font.drawString(g, center.label,
                            GameCanvas.cellWidth,
                            GameCanvas.screenHeight - GameScreen2.itemHeight + constants[15] + labelOffset,
                            constants[11]);
                }
            }
            if (right != null && (selectedSlot = font.measureWidth(right.label)) > 0) {
                if (right.posX > 0 && right.posY > 0) {
                    right.paint(g);
                } else {
                    // The right arrow is at screenWidth - 71 and its label at screenWidth - 35;
                    // with screenWidth 240 that is x 169 and x 205.
                    if (GameScreen2.selectedIndex == constants[11]) {
                        g.drawImage(World.arrowOnImage,
                                GameCanvas.screenWidth - constants[24],
                                GameCanvas.screenHeight - GameScreen2.itemHeight + constants[9],
                                constants[6]);
                    } else {
                        g.drawImage(World.arrowOffImage,
                                GameCanvas.screenWidth - constants[24],
                                GameCanvas.screenHeight - GameScreen2.itemHeight + constants[9],
                                constants[6]);
                    }
                    font.drawString(g, right.label,
                            GameCanvas.screenWidth - constants[23],
                            GameCanvas.screenHeight - GameScreen2.itemHeight + constants[15] + labelOffset,
                            constants[11]);
                }
            }
        }
    }

    /**
     * Draws the menu frame background.
     * @param g Graphics context
     */
    public static void drawFrame(ScaledGraphics g) {
        // Only the keypad layout gets a bar; touch layout draws nothing here. With screenHeight
        // 320 and frameHeight 24, the fill in colour 0 starts at y 296 and is 25 rows tall, and
        // the 0x888888 line is one row at y 297.
        if (!GameCanvas.touchLayout) {
            g.setColor(constants[6]);
            g.fillRect(constants[6], GameCanvas.screenHeight - frameHeight,
                    GameCanvas.screenWidth, frameHeight + constants[9]);
            g.setColor(constants[25]);
            g.fillRect(constants[6], GameCanvas.screenHeight - (frameHeight - constants[9]),
                    GameCanvas.screenWidth, constants[9]);
        }
    }

    /**
     * Draws a panel header from sprite pieces, clips to the content area and draws the title.
     */
    public static void drawPanel(ScaledGraphics g, boolean fill,
            int x, int y, int w, int h, int ox, int oy, String title) {
        // The colour set here is 0; the header pieces are 29 by 27 regions of World.spriteSheet.
        g.setColor(constants[6]);
        // fill picks the regions at offsets 81, 135 and 108 for the left piece, the piece at x + w
        // - 29 and the tiles; without fill the offsets are 0, 54 and 27.
        if (fill) {
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[26], constants[27], constants[28],
                    constants[6], x, y, constants[6]);
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[29], constants[27], constants[28],
                    constants[6], x + w - constants[27], y, constants[6]);
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[30], constants[27], constants[28],
                    constants[6], x + w - constants[31], y, constants[6]);
            // Tiles start at x + 29 and step 29 px, and their count is (w - 58) / 29 rounded
            // toward zero. So w = 145 gives 3 tiles at x + 29, x + 58 and x + 87, and any w under
            // 87 gives none.
            for (int i = constants[6]; i < (w - constants[31]) / constants[27]; i++) {
                g.drawRegion(World.spriteSheet,
                        constants[6], constants[30], constants[27], constants[28],
                        constants[6],
                        x + constants[27] + i * constants[27], y, constants[6]);
            }
        } else {
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[6], constants[27], constants[28],
                    constants[6], x, y, constants[6]);
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[32], constants[27], constants[28],
                    constants[6], x + w - constants[27], y, constants[6]);
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[28], constants[27], constants[28],
                    constants[6], x + w - constants[31], y, constants[6]);
            for (int i = constants[6]; i < (w - constants[31]) / constants[27]; i++) {
                g.drawRegion(World.spriteSheet,
                        constants[6], constants[28], constants[27], constants[28],
                        constants[6],
                        x + constants[27] + i * constants[27], y, constants[6]);
            }
        }
        // The clip insets the area by 3 px on the left and 1 px on top and shrinks each size by 4.
        // It is still set when the method returns, so the caller's later drawing stays clipped
        // until the caller resets it.
        g.setClip(x + constants[13], y + constants[9],
                w - constants[15], h - constants[15]);
        // The title is drawn after the clip is set, so any part outside the inset area is cut off.
        BitmapFont.kindFifteen.drawString(g, title, ox, oy, constants[6]);
    }

    /**
     * Draws a panel header from sprite pieces and its title.
     */
    public static void drawPanelTitle(ScaledGraphics g, boolean fill,
            int x, int y, int w, int ox, int oy, String title) {
        // Draws the same header pieces as drawPanel, with the same fill choice and tile count, but
        // sets no clip, so the title and any later drawing keep the caller's clip.
        g.setColor(constants[6]);
        if (fill) {
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[26], constants[27], constants[28],
                    constants[6], x, y, constants[6]);
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[29], constants[27], constants[28],
                    constants[6], x + w - constants[27], y, constants[6]);
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[30], constants[27], constants[28],
                    constants[6], x + w - constants[31], y, constants[6]);
            for (int i = constants[6]; i < (w - constants[31]) / constants[27]; i++) {
                g.drawRegion(World.spriteSheet,
                        constants[6], constants[30], constants[27], constants[28],
                        constants[6],
                        x + constants[27] + i * constants[27], y, constants[6]);
            }
        } else {
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[6], constants[27], constants[28],
                    constants[6], x, y, constants[6]);
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[32], constants[27], constants[28],
                    constants[6], x + w - constants[27], y, constants[6]);
            g.drawRegion(World.spriteSheet,
                    constants[6], constants[28], constants[27], constants[28],
                    constants[6], x + w - constants[31], y, constants[6]);
            for (int i = constants[6]; i < (w - constants[31]) / constants[27]; i++) {
                g.drawRegion(World.spriteSheet,
                        constants[6], constants[28], constants[27], constants[28],
                        constants[6],
                        x + constants[27] + i * constants[27], y, constants[6]);
            }
        }
        BitmapFont.kindFifteen.drawString(g, title, ox, oy, constants[6]);
    }

    /**
     * Draws a text box with optional image.
     * @param g Graphics context
     * @param x Box x position
     * @param y Box y position
     * @param width Box width
     * @param height Box height
     * @param lines Text lines
     * @param iconRef Optional image drawn above the text
     */
    public final void drawTextBox(ScaledGraphics g, int x, int y, int width, int height, String[] lines, Image iconRef) {
        // Without an icon the box is exactly x, y, width, height. The first line's y is y + 20
        // minus the line height, so with a 12 px font it is y + 8, and each later line moves down
        // 12.
        if (iconRef == null) {
            drawBorder(x, y, width, height, g);
            int textY = y + constants[33] - BitmapFont.kindFifteen.getLineHeight();
            // Lines are drawn at x + width / 2 with argument 2, with no wrapping or height check.
            // An empty array draws only the box, and a null array fails at lines.length after the
            // box is drawn.
            for (int i = constants[6]; i < lines.length; i++) {
                BitmapFont.kindFifteen.drawString(g, lines[i],
                        x + width / constants[11], textY, constants[11]);
                textY += BitmapFont.kindFifteen.getLineHeight();
            }
        } else {
            // With an icon the box grows upward by the icon's height and keeps its bottom edge at
            // y + height. With height 60 and a 16 px icon it spans y - 16 to y + 60, and the icon
            // is placed at y + 26.
            drawBorder(x, y - iconRef.getHeight(), width,
                    height + iconRef.getHeight(), g);
            g.drawImage(iconRef,
                    x + width / constants[11], y + height / constants[11] - constants[15],
                    constants[34]);
            // Text y is computed as in the no-icon case, then lifted by the icon height at each
            // draw.
            int textY = y + constants[33] - BitmapFont.kindFifteen.getLineHeight();
            for (int i = constants[6]; i < lines.length; i++) {
                BitmapFont.kindFifteen.drawString(g, lines[i],
                        x + width / constants[11], textY - iconRef.getHeight(), constants[11]);
                textY += BitmapFont.kindFifteen.getLineHeight();
            }
        }
    }

    /**
     * Fills a rectangle and draws a border around it.
     * @param x Rect x
     * @param y Rect y
     * @param width Rect width
     * @param height Rect height
     * @param g Graphics context
     */
    public static void drawBorder(int x, int y, int width, int height, ScaledGraphics g) {
        // Fills first, then draws three nested outlines in colours 0, 0xD4D4D4 and 0x574949. For x
        // 10, y 20, width 100 and height 40 the rectangles are (8, 18, 103, 43), (9, 19, 101, 41)
        // and (10, 20, 99, 39).
        g.setColor(borderColor);
        g.fillRect(x, y, width, height);
        g.setColor(constants[6]);
        g.drawRect(x - constants[11], y - constants[11], width + constants[13], height + constants[13]);
        g.setColor(constants[35]);
        g.drawRect(x - constants[9], y - constants[9], width + constants[9], height + constants[9]);
        g.setColor(constants[36]);
        g.drawRect(x, y, width - constants[9], height - constants[9]);
        // Touch layout adds digitImages[0] at the four corners, 4 px out horizontally and 3 px
        // vertically, with region arguments 2, 1 and 3 and LookupTables anchors for three of them.
        // It also draws digitImages[1] at the top edge's midpoint x, 4 px above y.
        if (GameCanvas.touchLayout) {
            g.drawImage(GameCanvas.digitImages[constants[6]],
                    x - constants[15], y - constants[13],
                    constants[33]);
            g.drawRegion(GameCanvas.digitImages[constants[6]],
                    constants[6], constants[6],
                    GameCanvas.digitWidth, GameCanvas.digitHeight,
                    constants[11],
                    x + width + constants[15], y - constants[13],
                    LookupTables.depth);
            g.drawRegion(GameCanvas.digitImages[constants[6]],
                    constants[6], constants[6],
                    GameCanvas.digitWidth, GameCanvas.digitHeight,
                    constants[9],
                    x - constants[15], y + height + constants[13],
                    LookupTables.level);
            g.drawRegion(GameCanvas.digitImages[constants[6]],
                    constants[6], constants[6],
                    GameCanvas.digitWidth, GameCanvas.digitHeight,
                    constants[13],
                    x + width + constants[15], y + height + constants[13],
                    LookupTables.stage);
            g.drawImage(GameCanvas.digitImages[constants[9]],
                    x + width / constants[11], y - constants[15],
                    LookupTables.rows);
        }
    }

    /**
     * Draws a selection rectangle outline.
     * @param x Rect x
     * @param y Rect y
     * @param width Rect width
     * @param height Rect height
     * @param g Graphics context
     */
    public static void drawSelection(int x, int y, int width, int height, ScaledGraphics g) {
        // Draws the same three outlines and touch-layout images as drawBorder but no fill, so
        // whatever is already under the rectangle stays visible.
        g.setColor(constants[6]);
        g.drawRect(x - constants[11], y - constants[11], width + constants[13],
                height + constants[13]);
        g.setColor(constants[35]);
        g.drawRect(x - constants[9], y - constants[9], width + constants[9],
                height + constants[9]);
        g.setColor(constants[36]);
        g.drawRect(x, y, width - constants[9], height - constants[9]);
        if (GameCanvas.touchLayout) {
            g.drawImage(GameCanvas.digitImages[constants[6]],
                    x - constants[15], y - constants[13],
                    constants[33]);
            g.drawRegion(GameCanvas.digitImages[constants[6]],
                    constants[6], constants[6],
                    GameCanvas.digitWidth, GameCanvas.digitHeight,
                    constants[11],
                    x + width + constants[15], y - constants[13],
                    LookupTables.depth);
            g.drawRegion(GameCanvas.digitImages[constants[6]],
                    constants[6], constants[6],
                    GameCanvas.digitWidth, GameCanvas.digitHeight,
                    constants[9],
                    x - constants[15], y + height + constants[13],
                    LookupTables.level);
            g.drawRegion(GameCanvas.digitImages[constants[6]],
                    constants[6], constants[6],
                    GameCanvas.digitWidth, GameCanvas.digitHeight,
                    constants[13],
                    x + width + constants[15], y + height + constants[13],
                    LookupTables.stage);
            g.drawImage(GameCanvas.digitImages[constants[9]],
                    x + width / constants[11], y - constants[15],
                    LookupTables.rows);
        }
    }

    /**
     * Fills a rectangle with borderColor.
     */
    public static void fillShadow(int x, int y, int width, int height, ScaledGraphics g) {
        // Matches drawBorder's fill step without the outlines; borderColor is 0x642200 after
        // cinitclone.
        g.setColor(borderColor);
        g.fillRect(x, y, width, height);
    }

    /**
     * Fills a rectangle with shadowColor.
     */
    public static void fillHighlight(int x, int y, int width, int height, ScaledGraphics g) {
        // shadowColor is 0x923200 after cinitclone and 0 after clears.
        g.setColor(shadowColor);
        g.fillRect(x, y, width, height);
    }

    /**
     * Fills the constant table.
     */
    private static void initConstants() {
        // Entries 0 to 4, 25, 35 and 36 are colours for setColor or for the colour fields. Most
        // others are pixel offsets, sizes, indices and call arguments shared by several methods,
        // so changing one entry moves every place that uses it.
        constants = new int[37];
        constants[0] = 0x642200;
        constants[1] = 0x923200;
        constants[2] = 0x3C1400;
        constants[3] = 0xE84F00;
        // The sum is 16777215, which is 0xFFFFFF.
        constants[4] = 4608292 + 4066957 - -985126 + 7116840;
        constants[5] = 24;
        // Evaluates to 0: 0xC1 ^ 6 is 0xC7, 0xA4 ^ -92 is 0xFFFFFF00, and their AND clears the low
        // byte. This 0 is used as a colour, a start index, an offset and an argument throughout
        // the class.
        constants[6] = (0xC1 ^ 6) & (0xA4 ^ -92);
        constants[7] = 7;
        constants[8] = 0xF3B060;
        constants[9] = 1;
        constants[10] = -844109861;
        constants[11] = 1 << 1;
        constants[12] = 2250052;
        constants[13] = 3;
        constants[14] = 16374659;
        constants[15] = 1 << 2;
        constants[16] = 15906669;
        constants[17] = 5;
        constants[18] = 12931125;
        constants[19] = 6;
        constants[20] = 3108954;
        constants[21] = 11;
        constants[22] = 10;
        constants[23] = 35;
        constants[24] = 71;
        constants[25] = 0x888888;
        constants[26] = 81;
        constants[27] = 29;
        constants[28] = 27;
        constants[29] = 135;
        constants[30] = 108;
        constants[31] = 58;
        constants[32] = 54;
        constants[33] = 20;
        constants[34] = 33;
        constants[35] = 0xD4D4D4;
        constants[36] = 0x574949;
    }

    /**
     * Resets the static state.
     */
    public static void clears() {
        // Zeroes the colour fields and drops the table; the drawing methods and the constructor
        // then fail on the null table until cinitclone runs again.
        borderColor = 0;
        shadowColor = 0;
        highlightColor = 0;
        accentColor = 0;
        textColor = 0;
        frameHeight = 0;
        selectedSlot = 0;
        constants = null;
    }
}
