/*
 * Draws the chrome of the game's screens: three softkey labels along the bottom, a divider strip,
 * tiled scroll frames cut from Viewport.frameSheet, message panels and bordered rectangles. Layout
 * numbers, colours and anchors come from the constants array. initStatics fills that array and
 * copies part of it into the public colour fields, so it must run before drawing. Most methods
 * branch on GameScreen2.pointerMode, which switches the font and whether icons and corner pieces
 * are drawn. Colour and clip changes made on the caller's ScaledGraphics are not undone.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class FrameRenderer {
   /**
    * Colours and the divider height are copied from constants by initStatics and reset to zero by
    * clearStatics. Panels are filled with borderColor, and fillHighlightRect uses highlightColor.
    */
   public static int borderColor;
   public static int highlightColor;
   public static int shadowColor;
   public static int backgroundColor;
   public static int textColor;
   /**
    * Height of the strip that drawDivider paints above the bottom edge; it is 24 after
    * initStatics.
    */
   public static int offsetY;
   /**
    * Holds the width of the last softkey label that drawCardSlots measured. A label is drawn only
    * if this width is positive.
    */
   private static int lastCount;
   /**
    * Shared table of layout numbers, colours and anchors. Index 6 holds 0, 9 holds 1 and 11 holds
    * 2, so many calls use it for small literals.
    */
   private static int[] constants;

   static {
      Static.regClass(45);
      initStatics();
   }

   /**
    * initConstants has to come first because each field below is read from the table it builds.
    */
   public static void initStatics() {
      initConstants();
      borderColor = constants[0];
      highlightColor = constants[1];
      shadowColor = constants[2];
      backgroundColor = constants[3];
      textColor = constants[4];
      offsetY = constants[5];
      lastCount = constants[6];
   }

   public FrameRenderer() {
      // fills a local table that is not kept
      int[] table = new int[constants[7]];
      table[constants[6]] = constants[8];
      table[constants[9]] = constants[10];
      table[constants[11]] = constants[12];
      table[constants[13]] = constants[14];
      table[constants[15]] = constants[16];
      table[constants[17]] = constants[18];
      table[constants[19]] = constants[20];
   }

   /**
    * Draws the left, middle and right softkeys; a null item leaves its slot empty. Text y is the
    * top of the bottom bar (screenHeight - buttonHeight) plus 4 plus textOffset. With buttonHeight
    * 30 on a 320-pixel screen, key-mode text sits at y 295 and pointer-mode text at y 297.
    */
   public static void drawCardSlots(ScaledGraphics graphics, ClickableItem leftItem, ClickableItem middleItem, ClickableItem rightItem) {
      BitmapFont font = GameScreen2.pointerMode ? BitmapFont.fourthType : BitmapFont.fifteenthType;
      int textOffset = GameScreen2.pointerMode ? constants[13] : constants[9];
      // Key mode draws plain text only. The left label is at x 5, the middle at tileWidth and the
      // right 5 pixels in from the right edge, each with its own anchor value.
      if (!GameScreen2.pointerMode) {
         if (leftItem != null) {
            font.drawString(graphics, leftItem.text, constants[17], GameScreen2.screenHeight - Screen.buttonHeight + constants[15] + textOffset, constants[6]);
         }

         if (middleItem != null) {
            font.drawString(graphics, middleItem.text, GameScreen2.tileWidth, GameScreen2.screenHeight - Screen.buttonHeight + constants[15] + textOffset, constants[11]);
         }

         if (rightItem != null) {
            // A right item with an icon shows only the icon, 11 pixels above the bottom, and its
            // text is not drawn.
            if (rightItem.icon != null) {
               graphics.drawImage(rightItem.icon, GameScreen2.screenWidth - constants[17], GameScreen2.screenHeight - constants[21], constants[22]);
            } else {
               font.drawString(graphics, rightItem.text, GameScreen2.screenWidth - constants[17], GameScreen2.screenHeight - Screen.buttonHeight + constants[15] + textOffset, constants[9]);
            }
         }
      } else {
         // Pointer mode skips any item whose text measures zero width. An item with positive x and
         // y paints itself at its own position; otherwise a button icon and its text are drawn at
         // a fixed spot.
         if (leftItem != null && (lastCount = font.getStringWidth(leftItem.text)) > 0) {
            if (leftItem.x > 0 && leftItem.y > 0) {
               leftItem.paint(graphics);
            } else {
               // Screen.hitIndex picks the active icon: 0 lights the left button, 1 the middle and
               // 2 the right. Each icon sits one pixel below the top of the bar.
               if (Screen.hitIndex == 0) {
                  graphics.drawImage(Viewport.activeIcon, constants[9], GameScreen2.screenHeight - Screen.buttonHeight + constants[9], constants[6]);
               } else {
                  graphics.drawImage(Viewport.inactiveIcon, constants[9], GameScreen2.screenHeight - Screen.buttonHeight + constants[9], constants[6]);
               }

               font.drawString(graphics, leftItem.text, constants[23], GameScreen2.screenHeight - Screen.buttonHeight + constants[15] + textOffset, constants[11]);
            }
         }

         if (middleItem != null && (lastCount = font.getStringWidth(middleItem.text)) > 0) {
            if (middleItem.x > 0 && middleItem.y > 0) {
               middleItem.paint(graphics);
            } else {
               if (Screen.hitIndex == constants[9]) {
                  graphics.drawImage(Viewport.activeIcon, GameScreen2.tileWidth - constants[23], GameScreen2.screenHeight - Screen.buttonHeight + constants[9], constants[6]);
               } else {
                  graphics.drawImage(Viewport.inactiveIcon, GameScreen2.tileWidth - constants[23], GameScreen2.screenHeight - Screen.buttonHeight + constants[9], constants[6]);
               }

               font.drawString(graphics, middleItem.text, GameScreen2.tileWidth, GameScreen2.screenHeight - Screen.buttonHeight + constants[15] + textOffset, constants[11]);
            }
         }

         if (rightItem != null && (lastCount = font.getStringWidth(rightItem.text)) > 0) {
            if (rightItem.x > 0 && rightItem.y > 0) {
               rightItem.paint(graphics);
            } else {
               if (Screen.hitIndex == constants[11]) {
                  // The right icon starts 71 pixels from the edge and its text 35 pixels from the
                  // edge, mirroring the left button's x values of 1 and 35.
                  graphics.drawImage(Viewport.activeIcon, GameScreen2.screenWidth - constants[24], GameScreen2.screenHeight - Screen.buttonHeight + constants[9], constants[6]);
               } else {
                  graphics.drawImage(Viewport.inactiveIcon, GameScreen2.screenWidth - constants[24], GameScreen2.screenHeight - Screen.buttonHeight + constants[9], constants[6]);
               }

               font.drawString(graphics, rightItem.text, GameScreen2.screenWidth - constants[23], GameScreen2.screenHeight - Screen.buttonHeight + constants[15] + textOffset, constants[11]);
            }
         }
      }

   }

   /**
    * Draws only in key mode. It fills a band offsetY + 1 pixels tall, starting offsetY above the
    * bottom, with colour 0, then draws a one-pixel 0x888888 line one pixel lower. With offsetY 24
    * on a 320-pixel screen, the band covers y 296 to 320 and the line is at y 297.
    */
   public static void drawDivider(ScaledGraphics graphics) {
      if (!GameScreen2.pointerMode) {
         graphics.setColor(constants[6]);
         graphics.fillRect(constants[6], GameScreen2.screenHeight - offsetY, GameScreen2.screenWidth, offsetY + constants[9]);
         graphics.setColor(constants[25]);
         graphics.fillRect(constants[6], GameScreen2.screenHeight - (offsetY - constants[9]), GameScreen2.screenWidth, constants[9]);
      }

   }

   /**
    * Tiles a frame from frameSheet in pieces 29 pixels wide, then clips to the inside and draws
    * the text. The selected flag only changes the third drawRegion argument (81, 135 and 108
    * instead of 0, 54 and 27), so both states share the same geometry.
    */
   public static void drawScrollFrame(ScaledGraphics graphics, boolean selected, int x, int y, int width, int height, int textX, int textY, String text) {
      graphics.setColor(constants[6]);
      int segment;
      if (selected) {
         // Pieces go at x, at x + width - 29 and at x + width - 58. The loop then adds (width -
         // 58) / 29 pieces starting at x + 29, so width 145 gives 3 pieces at x + 29, x + 58 and x
         // + 87. Any width under 87 gives a count of zero and the loop draws nothing.
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[26], constants[27], constants[28], constants[6], x, y, constants[6]);
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[29], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);

         for(segment = constants[6]; segment < (width - constants[31]) / constants[27]; ++segment) {
            graphics.drawRegion(Viewport.frameSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + constants[27] + segment * constants[27], y, constants[6]);
         }
      } else {
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[6], constants[27], constants[28], constants[6], x, y, constants[6]);
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[32], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);

         for(segment = constants[6]; segment < (width - constants[31]) / constants[27]; ++segment) {
            graphics.drawRegion(Viewport.frameSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + constants[27] + segment * constants[27], y, constants[6]);
         }
      }

      // The clip is inset 3 pixels on the left and 1 at the top, and width and height shrink by 4.
      // It stays set after the method returns, so a caller that draws elsewhere afterwards has to
      // reset it.
      graphics.setClip(x + constants[13], y + constants[9], width - constants[15], height - constants[15]);
      BitmapFont.fifteenthType.drawString(graphics, text, textX, textY, constants[6]);
   }

   /**
    * Uses the same pieces and selected handling as drawScrollFrame but takes no height and sets no
    * clip, so the text is drawn unclipped.
    */
   public static void drawCompactScrollFrame(ScaledGraphics graphics, boolean selected, int x, int y, int width, int textX, int textY, String text) {
      graphics.setColor(constants[6]);
      int segment;
      if (selected) {
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[26], constants[27], constants[28], constants[6], x, y, constants[6]);
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[29], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);

         for(segment = constants[6]; segment < (width - constants[31]) / constants[27]; ++segment) {
            graphics.drawRegion(Viewport.frameSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + constants[27] + segment * constants[27], y, constants[6]);
         }
      } else {
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[6], constants[27], constants[28], constants[6], x, y, constants[6]);
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[32], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
         graphics.drawRegion(Viewport.frameSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);

         for(segment = constants[6]; segment < (width - constants[31]) / constants[27]; ++segment) {
            graphics.drawRegion(Viewport.frameSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + constants[27] + segment * constants[27], y, constants[6]);
         }
      }

      BitmapFont.fifteenthType.drawString(graphics, text, textX, textY, constants[6]);
   }

   /**
    * Draws a filled panel with lines of text. lines must be non-null, and an empty array draws
    * only the panel. The first line's y is y + 20 minus one line height, each further line is one
    * line height lower, and all lines sit at x + width / 2.
    */
   public final void drawMessageBox(ScaledGraphics graphics, int x, int y, int width, int height, String[] lines, Image image) {
      if (image == null) {
         drawPanelBorder(x, y, width, height, graphics);
         int lineY = y + constants[33] - BitmapFont.fifteenthType.getLineHeight();

         for(int line = constants[6]; line < lines.length; lineY += BitmapFont.fifteenthType.getLineHeight()) {
            BitmapFont.fifteenthType.drawString(graphics, lines[line], x + width / constants[11], lineY, constants[11]);
            ++line;
         }
      } else {
         // With an image, the panel grows upward by the image height while its bottom stays at y +
         // height. The image goes at x + width / 2, 4 pixels above y + height / 2, and each line
         // moves up by the image height. For a 40-pixel image and y 100, the panel starts at 60
         // and the first line moves from 120 - lineHeight to 80 - lineHeight.
         drawPanelBorder(x, y - image.getHeight(), width, height + image.getHeight(), graphics);
         graphics.drawImage(image, x + width / constants[11], y + height / constants[11] - constants[15], constants[34]);
         int lineY = y + constants[33] - BitmapFont.fifteenthType.getLineHeight();

         for(int line = constants[6]; line < lines.length; lineY += BitmapFont.fifteenthType.getLineHeight()) {
            BitmapFont.fifteenthType.drawString(graphics, lines[line], x + width / constants[11], lineY - image.getHeight(), constants[11]);
            ++line;
         }
      }

   }

   /**
    * Fills the panel with borderColor, then draws three nested outlines: colour 0 two pixels out,
    * 0xD4D4D4 one pixel out and the constants[36] colour on the inner edge. In pointer mode,
    * numberImages[0] is stamped at all four corners, with transform arguments 2, 1 and 3 for the
    * three drawRegion copies. numberImages[1] goes at x + width / 2, 4 pixels above the top.
    */
   public static void drawPanelBorder(int x, int y, int width, int height, ScaledGraphics graphics) {
      graphics.setColor(borderColor);
      graphics.fillRect(x, y, width, height);
      graphics.setColor(constants[6]);
      graphics.drawRect(x - constants[11], y - constants[11], width + constants[13], height + constants[13]);
      graphics.setColor(constants[35]);
      graphics.drawRect(x - constants[9], y - constants[9], width + constants[9], height + constants[9]);
      graphics.setColor(constants[36]);
      graphics.drawRect(x, y, width - constants[9], height - constants[9]);
      if (GameScreen2.pointerMode) {
         graphics.drawImage(GameScreen2.numberImages[constants[6]], x - constants[15], y - constants[13], constants[33]);
         graphics.drawRegion(GameScreen2.numberImages[constants[6]], constants[6], constants[6], GameScreen2.iconWidth, GameScreen2.iconHeight, constants[11], x + width + constants[15], y - constants[13], ConstantTables.stepC);
         graphics.drawRegion(GameScreen2.numberImages[constants[6]], constants[6], constants[6], GameScreen2.iconWidth, GameScreen2.iconHeight, constants[9], x - constants[15], y + height + constants[13], ConstantTables.stepE);
         graphics.drawRegion(GameScreen2.numberImages[constants[6]], constants[6], constants[6], GameScreen2.iconWidth, GameScreen2.iconHeight, constants[13], x + width + constants[15], y + height + constants[13], ConstantTables.stepF);
         graphics.drawImage(GameScreen2.numberImages[constants[9]], x + width / constants[11], y - constants[15], ConstantTables.tableLength);
      }

   }

   /**
    * Same as drawPanelBorder without the borderColor fill, so whatever is already behind the panel
    * shows through.
    */
   public static void drawPanelOutline(int x, int y, int width, int height, ScaledGraphics graphics) {
      graphics.setColor(constants[6]);
      graphics.drawRect(x - constants[11], y - constants[11], width + constants[13], height + constants[13]);
      graphics.setColor(constants[35]);
      graphics.drawRect(x - constants[9], y - constants[9], width + constants[9], height + constants[9]);
      graphics.setColor(constants[36]);
      graphics.drawRect(x, y, width - constants[9], height - constants[9]);
      if (GameScreen2.pointerMode) {
         graphics.drawImage(GameScreen2.numberImages[constants[6]], x - constants[15], y - constants[13], constants[33]);
         graphics.drawRegion(GameScreen2.numberImages[constants[6]], constants[6], constants[6], GameScreen2.iconWidth, GameScreen2.iconHeight, constants[11], x + width + constants[15], y - constants[13], ConstantTables.stepC);
         graphics.drawRegion(GameScreen2.numberImages[constants[6]], constants[6], constants[6], GameScreen2.iconWidth, GameScreen2.iconHeight, constants[9], x - constants[15], y + height + constants[13], ConstantTables.stepE);
         graphics.drawRegion(GameScreen2.numberImages[constants[6]], constants[6], constants[6], GameScreen2.iconWidth, GameScreen2.iconHeight, constants[13], x + width + constants[15], y + height + constants[13], ConstantTables.stepF);
         graphics.drawImage(GameScreen2.numberImages[constants[9]], x + width / constants[11], y - constants[15], ConstantTables.tableLength);
      }

   }

   /**
    * Both fill helpers leave their colour set on graphics.
    */
   public static void fillBorderRect(int x, int y, int width, int height, ScaledGraphics graphics) {
      graphics.setColor(borderColor);
      graphics.fillRect(x, y, width, height);
   }

   public static void fillHighlightRect(int x, int y, int width, int height, ScaledGraphics graphics) {
      graphics.setColor(highlightColor);
      graphics.fillRect(x, y, width, height);
   }

   /**
    * Rebuilds the whole table on each call, so calling initStatics after clearStatics restores the
    * same values. Indexes 0 to 6 feed the public fields.
    */
   private static void initConstants() {
      constants = new int[37];
      constants[0] = 0x642200;
      constants[1] = 0x923200;
      constants[2] = 0x1CD400;
      constants[3] = 0xE84F00;
      constants[4] = 4608292 + 4066957 - -985126 + 7116840;
      constants[5] = 24;
      constants[6] = 0;
      constants[7] = 7;
      constants[8] = 0xF3B060;
      constants[9] = 1;
      constants[10] = -(411049533 + 380033709 - 471620911 + 524647530);
      constants[11] = 2;
      constants[12] = 0x225544;
      constants[13] = 3;
      constants[14] = 7939795 + 2943080 - -2885280 + 2606504;
      constants[15] = 4;
      constants[16] = 10510259 + 2698285 - 5164959 + 7863084;
      constants[17] = 5;
      constants[18] = 2998162 + 5520187 - 5044634 + 9457410;
      constants[19] = 6;
      constants[20] = 0x2F705A;
      constants[21] = 11;
      constants[22] = 10;
      constants[23] = 35;
      constants[24] = 71;
      constants[25] = 0x888888;
      constants[26] = 81;
      constants[27] = 29;
      constants[28] = 27;
      constants[29] = 78 + 103 - 153 + 107;
      constants[30] = 108;
      constants[31] = 58;
      constants[32] = 54;
      constants[33] = 20;
      constants[34] = 33;
      constants[35] = 0xD4D4D4;
      constants[36] = 2225044 + 1978934 - 1365537 + 2881952;
   }

   /**
    * Zeroes the fields and drops the table. Any method that reads constants throws
    * NullPointerException until initStatics runs again.
    */
   public static void clearStatics() {
      borderColor = 0;
      highlightColor = 0;
      shadowColor = 0;
      backgroundColor = 0;
      textColor = 0;
      offsetY = 0;
      lastCount = 0;
      constants = null;
   }
}
