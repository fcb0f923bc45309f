/*
 * Draws the softkey labels, the bottom bar, tiled header frames, text panels and bordered
 * rectangles through a ScaledGraphics. Colors and sizes come from a static table built when the
 * class loads. cinitclone fills the public fields from that table, and clears zeroes them and
 * drops the table, so cinitclone must run again before an instance is constructed. Most methods
 * branch on MainCanvas.decorated: the plain path draws font text and a bar, and the decorated path
 * draws button images and corner ornaments.
 */
import javax.microedition.lcdui.Image;

public final class FrameRenderer {
  public static int gapSize;
  public static int padding;
  public static int margin;
  /**
   * Height of the bar drawn by drawBottomBar.
   */
  public static int barHeight;
  /**
   * Width of the label last measured in drawItemSlots; only whether it is positive matters there.
   */
  private static int measuredWidth;
  /**
   * Fill color for drawPanelBorder and drawBorderRect.
   */
  public static int borderColor;
  /**
   * Fill color for drawFillRect.
   */
  public static int fillColor;
  /**
   * Built by initConstants. Entries 0 to 6 feed the static fields, and entries 6 to 20 give the
   * constructor its array length, indices and values.
   */
  private static int[] constantTable;

  static {
    Static.regClass(45);
    // The same setup can be called again after clears.
    cinitclone();
  }

  /**
   * The table must exist before the seven fields are copied from it, so the assignment to
   * constantTable comes first.
   */
  public static void cinitclone() {
    constantTable = initConstants();
    borderColor = constantTable[0];
    fillColor = constantTable[1];
    gapSize = constantTable[2];
    padding = constantTable[3];
    margin = constantTable[4];
    barHeight = constantTable[5];
    measuredWidth = constantTable[6];
  }

  /**
   * Sizes a local array by table entry 7 and writes the even entries 8 to 20 at indices taken from
   * the entries just before them. This reads constantTable, so it throws after clears until
   * cinitclone runs again.
   */
  public FrameRenderer() {
    // Built and never read.
    int[] values = new int[constantTable[7]];
    values[constantTable[6]] = constantTable[8];
    values[constantTable[9]] = constantTable[10];
    values[constantTable[11]] = constantTable[12];
    values[constantTable[13]] = constantTable[14];
    values[constantTable[15]] = constantTable[16];
    values[constantTable[17]] = constantTable[18];
    values[constantTable[19]] = constantTable[20];
  }

  /**
   * Draws up to three softkey labels in the left, centre and right slots, and skips any null
   * label. In plain mode each label is drawn with the gravel font at x 5, the centre, or width
   * minus 5, and the right label shows its icon instead of text when it has one. In decorated mode
   * a label whose posX and posY are both positive paints itself; otherwise a button image is drawn
   * under the text, using the pressed image when GameView.pressedSoftKey equals the slot number 0,
   * 1 or 2.
   */
  public static void drawItemSlots(ScaledGraphics sg, MenuItem labelA, MenuItem labelB, MenuItem labelC) {
    BitmapFont font;
    // Decorated text sits 2 pixels lower. For example, with height 320 and softKeyBarOffset 20,
    // the decorated text y is 320 - 20 + 4 + 3 = 307 and the plain text y is 305.
    int textOff = (MainCanvas.decorated ? 3 : 1);
    font = MainCanvas.decorated ? BitmapFont.instanceD : BitmapFont.gravel;
    if (!MainCanvas.decorated) {
      if (labelA != null)
        font.drawString(sg, labelA.label, 5, MainCanvas.height - GameView.softKeyBarOffset + 4 + textOff, 0);
      if (labelB != null)
        font.drawString(sg, labelB.label, MainCanvas.centerX, MainCanvas.height - GameView.softKeyBarOffset + 4 + textOff, 2);
      if (labelC != null) {
        if (labelC.icon != null)
          sg.drawImageScaled(labelC.icon, MainCanvas.width - 5, MainCanvas.height - 11, 10);
        else
          font.drawString(sg, labelC.label, MainCanvas.width - 5, MainCanvas.height - GameView.softKeyBarOffset + 4 + textOff, 1);
      }
    } else {
      // A label that measures 0 or less is skipped with its button. The width is kept in the
      // static measuredWidth, so each later slot overwrites it.
      if (labelA != null && (measuredWidth = font.measureWidth(labelA.label)) > 0) {
        // Both coordinates must be positive. A label at x 0 or y 0 falls through to the default
        // button.
        if (labelA.posX > 0 && labelA.posY > 0) {
          labelA.paint(sg);
        } else {
          if (GameView.pressedSoftKey == 0)
            sg.drawImageScaled(GameData.pressedButtonImage, 1, MainCanvas.height - GameView.softKeyBarOffset + 1, 0);
          else
            sg.drawImageScaled(GameData.buttonImage, 1, MainCanvas.height - GameView.softKeyBarOffset + 1, 0);
          // The text is placed at x 35 with anchor 2, over the button drawn at x 1.
          font.drawString(sg, labelA.label, 35, MainCanvas.height - GameView.softKeyBarOffset + 4 + textOff, 2);
        }
      }
      if (labelB != null && (measuredWidth = font.measureWidth(labelB.label)) > 0) {
        if (labelB.posX > 0 && labelB.posY > 0) {
          labelB.paint(sg);
        } else {
          if (GameView.pressedSoftKey == 1)
            sg.drawImageScaled(GameData.pressedButtonImage, MainCanvas.centerX - 35, MainCanvas.height - GameView.softKeyBarOffset + 1, 0);
          else
            sg.drawImageScaled(GameData.buttonImage, MainCanvas.centerX - 35, MainCanvas.height - GameView.softKeyBarOffset + 1, 0);
          font.drawString(sg, labelB.label, MainCanvas.centerX, MainCanvas.height - GameView.softKeyBarOffset + 4 + textOff, 2);
        }
      }
      if (labelC != null && (measuredWidth = font.measureWidth(labelC.label)) > 0) {
        if (labelC.posX > 0 && labelC.posY > 0) {
          labelC.paint(sg);
          // The right slot is the last one, so returning here skips nothing else.
          return;
        }
        // The right button sits at width minus 71. On a 240-wide canvas that is x 169, with the
        // text at 205.
        if (GameView.pressedSoftKey == 2)
          sg.drawImageScaled(GameData.pressedButtonImage, MainCanvas.width - 71, MainCanvas.height - GameView.softKeyBarOffset + 1, 0);
        else
          sg.drawImageScaled(GameData.buttonImage, MainCanvas.width - 71, MainCanvas.height - GameView.softKeyBarOffset + 1, 0);
        font.drawString(sg, labelC.label, MainCanvas.width - 35, MainCanvas.height - GameView.softKeyBarOffset + 4 + textOff, 2);
      }
    }
  }

  public static void drawBottomBar(ScaledGraphics sg) {
    // Decorated mode draws nothing here.
    if (!MainCanvas.decorated) {
      sg.setColor(0);
      // Fills barHeight + 1 rows starting at height - barHeight. A one-row line then goes at
      // height - barHeight + 1, one row below the bar's top edge.
      sg.fillRectScaled(0, MainCanvas.height - barHeight, MainCanvas.width, barHeight + 1);
      sg.setColor(8947848);
      sg.fillRectScaled(0, MainCanvas.height - (barHeight - 1), MainCanvas.width, 1);
    }
  }

  /**
   * Tiles a 29x27 frame row from GameData.frameStrip. Highlighted frames use strip rows 81, 108
   * and 135, and normal frames use 0, 27 and 54. The label is then drawn inside a clip inset from
   * the frame, and that clip is not restored before returning.
   */
  public static void drawLabeledFrame(ScaledGraphics sg, boolean highlighted, int x, int y, int width, int height, int labelX, int labelY, String label) {
    sg.setColor(0);
    if (highlighted) {
      // The left cap goes at x and the right cap at x + width - 29. One middle tile is pinned at x
      // + width - 58, and (width - 58) / 29 middle tiles run from x + 29. For width 150 the loop
      // draws 3 tiles ending at x + 116, and the pinned tile at x + 92 covers the gap up to the
      // right cap. A width under 87 runs the loop zero times.
      sg.drawRegionScaled(GameData.frameStrip, 0, 81, 29, 27, 0, x, y, 0);
      sg.drawRegionScaled(GameData.frameStrip, 0, 135, 29, 27, 0, x + width - 29, y, 0);
      sg.drawRegionScaled(GameData.frameStrip, 0, 108, 29, 27, 0, x + width - 58, y, 0);
      for (int i = 0; i < (width - 58) / 29; i++)
        sg.drawRegionScaled(GameData.frameStrip, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
    } else {
      sg.drawRegionScaled(GameData.frameStrip, 0, 0, 29, 27, 0, x, y, 0);
      sg.drawRegionScaled(GameData.frameStrip, 0, 54, 29, 27, 0, x + width - 29, y, 0);
      sg.drawRegionScaled(GameData.frameStrip, 0, 27, 29, 27, 0, x + width - 58, y, 0);
      for (int i = 0; i < (width - 58) / 29; i++)
        sg.drawRegionScaled(GameData.frameStrip, 0, 27, 29, 27, 0, x + 29 + i * 29, y, 0);
    }
    // The clip runs from x + 3, y + 1 and is 4 pixels narrower and 4 pixels shorter than the
    // frame, so a long label is cut off inside the border.
    sg.setClipScaled(x + 3, y + 1, width - 4, height - 4);
    BitmapFont.gravel.drawString(sg, label, labelX, labelY, 0);
  }

  /**
   * Same tiling as drawLabeledFrame but with no height and no clip change, so the title is drawn
   * under whatever clip is already set.
   */
  public static void drawTitledFrame(ScaledGraphics sg, boolean highlighted, int x, int y, int width, int titleX, int titleY, String title) {
    sg.setColor(0);
    if (highlighted) {
      sg.drawRegionScaled(GameData.frameStrip, 0, 81, 29, 27, 0, x, y, 0);
      sg.drawRegionScaled(GameData.frameStrip, 0, 135, 29, 27, 0, x + width - 29, y, 0);
      sg.drawRegionScaled(GameData.frameStrip, 0, 108, 29, 27, 0, x + width - 58, y, 0);
      for (int i = 0; i < (width - 58) / 29; i++)
        sg.drawRegionScaled(GameData.frameStrip, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
    } else {
      sg.drawRegionScaled(GameData.frameStrip, 0, 0, 29, 27, 0, x, y, 0);
      sg.drawRegionScaled(GameData.frameStrip, 0, 54, 29, 27, 0, x + width - 29, y, 0);
      sg.drawRegionScaled(GameData.frameStrip, 0, 27, 29, 27, 0, x + width - 58, y, 0);
      for (int i = 0; i < (width - 58) / 29; i++)
        sg.drawRegionScaled(GameData.frameStrip, 0, 27, 29, 27, 0, x + 29 + i * 29, y, 0);
    }
    BitmapFont.gravel.drawString(sg, title, titleX, titleY, 0);
  }

  /**
   * Draws a bordered panel and centres each line on x + width / 2, starting one line height above
   * y + 20 and stepping down one line height per line. With a line height of 10, the lines land at
   * y + 10, y + 20 and so on. Lines are neither wrapped nor clipped to height, and lines must not
   * be null.
   */
  public final void drawTextBlock(ScaledGraphics sg, int x, int y, int width, int height, String[] lines, Image icon) {
    if (icon == null) {
      drawPanelBorder(x, y, width, height, sg);
      int textY = y + 20 - BitmapFont.gravel.getLineHeight();
      for (int i = 0; i < lines.length; i++) {
        BitmapFont.gravel.drawString(sg, lines[i], x + width / 2, textY, 2);
        textY += BitmapFont.gravel.getLineHeight();
      }
    } else {
      // With an icon, the panel grows upward by the icon's height while its bottom edge stays
      // fixed. The icon is drawn with anchor 33 at the middle of the original area less 4, and
      // every line moves up by the icon height.
      drawPanelBorder(x, y - icon.getHeight(), width, height + icon.getHeight(), sg);
      sg.drawImageScaled(icon, x + width / 2, y + height / 2 - 4, 33);
      int textY = y + 20 - BitmapFont.gravel.getLineHeight();
      for (int i = 0; i < lines.length; i++) {
        BitmapFont.gravel.drawString(sg, lines[i], x + width / 2, textY - icon.getHeight(), 2);
        textY += BitmapFont.gravel.getLineHeight();
      }
    }
  }

  /**
   * Fills the area with borderColor, then draws three nested outlines: black two pixels outside
   * the fill, and two more colors each one pixel further in. In decorated mode numberImages[0] is
   * placed at all four corners, using transform arguments 2, 1 and 3 for the top-right,
   * bottom-left and bottom-right copies, and numberImages[1] is drawn on the top edge at its
   * centre.
   */
  public static void drawPanelBorder(int x, int y, int width, int height, ScaledGraphics sg) {
    sg.setColor(borderColor);
    sg.fillRectScaled(x, y, width, height);
    sg.setColor(0);
    sg.drawRectScaled(x - 2, y - 2, width + 3, height + 3);
    sg.setColor(13948116);
    sg.drawRectScaled(x - 1, y - 1, width + 1, height + 1);
    sg.setColor(5720393);
    sg.drawRectScaled(x, y, width - 1, height - 1);
    if (MainCanvas.decorated) {
      sg.drawImageScaled(MainCanvas.numberImages[0], x - 4, y - 3, 20);
      sg.drawRegionScaled(MainCanvas.numberImages[0], 0, 0, MainCanvas.numberImageWidth, MainCanvas.numberImageHeight, 2, x + width + 4, y - 3, Anchors.topRight);
      sg.drawRegionScaled(MainCanvas.numberImages[0], 0, 0, MainCanvas.numberImageWidth, MainCanvas.numberImageHeight, 1, x - 4, y + height + 3, Anchors.bottomLeft);
      sg.drawRegionScaled(MainCanvas.numberImages[0], 0, 0, MainCanvas.numberImageWidth, MainCanvas.numberImageHeight, 3, x + width + 4, y + height + 3, Anchors.bottomRight);
      sg.drawImageScaled(MainCanvas.numberImages[1], x + width / 2, y - 4, Anchors.topCenter);
    }
  }

  /**
   * Same outlines and corner images as drawPanelBorder but without the fill, so the interior keeps
   * whatever was drawn before.
   */
  public static void drawPanelOutline(int x, int y, int width, int height, ScaledGraphics sg) {
    sg.setColor(0);
    sg.drawRectScaled(x - 2, y - 2, width + 3, height + 3);
    sg.setColor(13948116);
    sg.drawRectScaled(x - 1, y - 1, width + 1, height + 1);
    sg.setColor(5720393);
    sg.drawRectScaled(x, y, width - 1, height - 1);
    if (MainCanvas.decorated) {
      sg.drawImageScaled(MainCanvas.numberImages[0], x - 4, y - 3, 20);
      sg.drawRegionScaled(MainCanvas.numberImages[0], 0, 0, MainCanvas.numberImageWidth, MainCanvas.numberImageHeight, 2, x + width + 4, y - 3, Anchors.topRight);
      sg.drawRegionScaled(MainCanvas.numberImages[0], 0, 0, MainCanvas.numberImageWidth, MainCanvas.numberImageHeight, 1, x - 4, y + height + 3, Anchors.bottomLeft);
      sg.drawRegionScaled(MainCanvas.numberImages[0], 0, 0, MainCanvas.numberImageWidth, MainCanvas.numberImageHeight, 3, x + width + 4, y + height + 3, Anchors.bottomRight);
      sg.drawImageScaled(MainCanvas.numberImages[1], x + width / 2, y - 4, Anchors.topCenter);
    }
  }

  /**
   * Only the borderColor fill that drawPanelBorder starts with, with no outline.
   */
  public static void drawBorderRect(int x, int y, int width, int height, ScaledGraphics sg) {
    sg.setColor(borderColor);
    sg.fillRectScaled(x, y, width, height);
  }

  /**
   * A plain fill in fillColor.
   */
  public static void drawFillRect(int x, int y, int width, int height, ScaledGraphics sg) {
    sg.setColor(fillColor);
    sg.fillRectScaled(x, y, width, height);
  }

  /**
   * Each call builds a new 37-entry table from constant expressions. cinitclone reads entries 0 to
   * 6, and the constructor reads entries 6 to 20.
   */
  private static int[] initConstants() {
    int[] table = new int[37];
    table[0] = (5946 + 4705 - -1563 + 603) << (0x9f ^ 0x96);
    table[1] = (839 + 662 - -387 + 16825) << (0 ^ 0x9);
    table[2] = (2430 + 3070 - 3848 + 2193) << ((0x95 ^ 0x90) << 1);
    table[3] = (5801 + 31511 - 14011 + 36170) << (1 << 3);
    table[4] = 4608292 + 4066957 - -985126 + 7116840;
    table[5] = 3 << 3;
    table[6] = (0xfb ^ 0xc6) & ~(3 ^ 0x3e);
    table[7] = 0x1a ^ 0x1d;
    table[8] = (69446 + 174929 - 8432 + 263132) << (0x1b ^ 0x1e);
    table[9] = 1;
    table[10] = -(411049533 + 380033709 - 471620911 + 524647530);
    table[11] = 1 << 1;
    table[12] = (198820 + 114504 - -11339 + 237850) << (1 << 1);
    table[13] = 2 + 1;
    table[14] = 7939795 + 2943080 - -2885280 + 2606504 << 0;
    table[15] = 1 << (1 << 1);
    table[16] = 10510259 + 2698285 - 5164959 + 7863084;
    table[17] = (0x56 ^ 0x53) & (1 ^ (0x54 ^ 0x47) ^ (0xfb ^ 0xc6));
    table[18] = 2998162 + 5520187 - 5044634 + 9457410 << 0;
    table[19] = (0x2e ^ 0x29) & (0x22 ^ 0x4f) ^ (0x7a ^ 0x79);
    table[20] = (456641 + 225689 - -489956 + 382191) << 1;
    table[21] = 0x81 ^ 0x8a;
    table[22] = (0x73 ^ 0x76) << 1;
    table[23] = 0x6f ^ 0x4c;
    table[24] = 0x6d ^ 0x2a;
    table[25] = (750992 + 120523 - 64106 + 311072) << 3;
    table[26] = 0x22 ^ 0x73;
    table[27] = 0x68 ^ 0x75;
    table[28] = 0x88 ^ 0x93;
    table[29] = 78 + 103 - 153 + 107;
    table[30] = (0xa3 ^ 0xb8) << (1 << 1);
    table[31] = (0x71 ^ 0x6c) << 1;
    table[32] = (0xb4 ^ 0xaf) << 1;
    table[33] = (0xb2 ^ 0xb7) << (1 << 1);
    table[34] = 0x98 ^ 0xb9;
    table[35] = (1700441 + 420930 - 330788 + 1696446) << (1 << 1);
    table[36] = 2225044 + 1978934 - 1365537 + 2881952;
    return table;
  }

  /**
   * After this, colors and sizes read as 0, and construction throws until cinitclone runs again.
   */
  public static void clears() {
    gapSize = 0;
    padding = 0;
    margin = 0;
    barHeight = 0;
    measuredWidth = 0;
    borderColor = 0;
    fillColor = 0;
    constantTable = null;
  }
}
