/*
 * Shows three character cells, moves a selection with keys or touches, and sends the chosen name
 * to the server before opening a link. Callers fill the public per-slot arrays (names, icon ids,
 * subtitles, descriptions, font indexes) before activate or paint, which index them directly.
 * handleInput moves selectedIndex; a touch release inside the row arms holdTimer, and onTick
 * counts it down to call openSelected, which accept also reaches. getInstance shares one screen
 * whose layout is fixed at construction from the screen size and pointer mode.
 */
package game2;

/**
 * Character-choice screen with three cells in a row. Commands raise event 1000 (open the selected
 * cell) or 1001 (exit); see accept. The cell arrays are indexed by slot 0 to 2. In activate the
 * names array is also scanned to its full length.
 */
public final class ItemSelector extends Screen implements EventListener {
   private static ItemSelector instance;
   private int cellWidth;
   private int cellHeight;
   private int cellSpacing;
   private int originX;
   private int originY;
   /**
    * Slot 0 to 2, or -1 after a touch release outside the row; -1 shows no highlight and blocks
    * opening from onTick.
    */
   public int selectedIndex;
   public int[] iconIds;
   public int[] secondIconIds;
   public int[] thirdIconIds;
   public int[] fourthIconIds;
   public int[] subtitles;
   public String[] names;
   public String[] descriptions;
   public byte[] fontIndexes;
   private ClickableItem titleLabel;
   /**
    * Ticks left before a touch selection opens; it is set to 5 on release and counted down in
    * onTick.
    */
   private int holdTimer;
   public boolean hasItems;
   private int offsetLeft;
   private int offsetRight;
   /**
    * Name of the last slot opened by openSelected; initStatics resets it to an empty string and
    * clears sets it to null.
    */
   public static String selectedName;
   private static int[] constants;

   static {
      Static.regClass(80);
   }

   static {
      initStatics();
   }

   public ItemSelector() {
      this.hasItems = constants[0] != 0;
      this.offsetLeft = GameScreen2.screenHeight / constants[1] - constants[1];
      this.offsetRight = GameScreen2.screenHeight / constants[1] + constants[1];
      // Default cells are 48 by 85 with spacing 7, narrowed to 32 wide on screens under 160
      // pixels.
      this.cellWidth = constants[2];
      this.cellHeight = constants[3];
      if(GameScreen2.screenWidth < constants[4]) {
         this.cellWidth = constants[5];
      }

      this.cellSpacing = constants[6];
      // The subtraction binds before the shift, so originX is half the width left over by three
      // cells, minus 5; a 176-pixel screen gives ((176 - 144) >> 1) - 5 = 11.
      this.originX = (GameScreen2.screenWidth - constants[7] * this.cellWidth >> constants[0]) - constants[8];
      // Centres the 85-pixel cell (42 after the shift) on tileHeight, then moves it down 10.
      this.originY = GameScreen2.tileHeight - (this.cellHeight >> constants[0]) + constants[9];
      // Touch screens wider than 200 pixels get 74 by 110 cells with spacing 25.
      if(GameScreen2.pointerMode && GameScreen2.screenWidth > constants[10]) {
         this.cellWidth = constants[11];
         this.cellSpacing = constants[12];
         this.cellHeight = constants[13];
         this.originX = (GameScreen2.screenWidth - constants[7] * this.cellWidth >> constants[0]) - constants[14];
         this.originY = GameScreen2.tileHeight - (this.cellHeight >> constants[0]);
         // Below 320 pixels the spacing drops to 6 and originX subtracts 6 instead of 20; a
         // 240-pixel screen gives ((240 - 222) >> 1) - 6 = 3, and the last cell ends at 3 + 160 +
         // 74 = 237.
         if(GameScreen2.screenWidth < constants[15]) {
            this.cellSpacing = constants[16];
            this.originX = (GameScreen2.screenWidth - constants[7] * this.cellWidth >> constants[0]) - constants[16];
         }
      }

      this.leftCommand = null;
      // The title label and the empty centre command both raise event 1000, and the exit command
      // raises 1001.
      this.titleLabel = new ClickableItem(Resources.selectLabel, this, constants[17], (String)null);
      this.centerCommand = new ClickableItem("", this, constants[17], (String)null);
      this.rightCommand = new ClickableItem(Resources.exitLabel, this, constants[18], (String)null);
      this.leftCommand = this.titleLabel;
      // In pointer mode only the exit command remains, and cells are picked by touch.
      if(GameScreen2.pointerMode) {
         this.centerCommand = null;
         this.leftCommand = null;
      }

      // On touch screens at least 320 wide, the exit command sits 88 pixels right of centre and 26
      // above the bottom.
      if(GameScreen2.pointerMode && GameScreen2.screenWidth >= constants[15]) {
         this.rightCommand.x = GameScreen2.screenWidth / constants[1] + constants[19];
         this.rightCommand.y = GameScreen2.screenHeight - constants[20];
      }

   }

   public static void initStatics() {
      initConstants();
      selectedName = "";
   }

   /**
    * Builds the screen on the first call. Its layout comes from the screen size at that moment and
    * is never recomputed, and after clears, initStatics must refill constants before this runs.
    */
   public static ItemSelector getInstance() {
      if(instance == null) {
         instance = new ItemSelector();
      }

      return instance;
   }

   /**
    * With a name in the selected slot, it records the name, sends it through PacketSender, opens
    * Resources.linkTarget and sets GameScreen2.paused to true. An empty slot activates GameScreen
    * instead.
    */
   private void openSelected() {
      if(this.names[this.selectedIndex] != null) {
         selectedName = this.names[this.selectedIndex];
         PacketSender.getInstance().sendPlayerName(this.names[this.selectedIndex]);
         GameScreen2.openLink(Resources.linkTarget);
         GameScreen2.paused = constants[0] != 0;
      } else {
         GameScreen.getInstance().activate();
      }

   }

   @Override
   public final void handleInput() {
      super.handleInput();
      // Key 6 moves to the next slot, wrapping from 3 to 0; key 4 moves back, wrapping from below
      // 0 to 2. From -1, the first forward step lands on 0.
      if(GameScreen2.keyDown[constants[16]]) {
         ++this.selectedIndex;
         if(this.selectedIndex >= constants[7]) {
            this.selectedIndex = constants[21];
         }
      }

      if(GameScreen2.keyDown[constants[22]]) {
         --this.selectedIndex;
         if(this.selectedIndex < 0) {
            this.selectedIndex = constants[1];
         }
      }

      // Inside the row, the column is the offset from originX divided by the pitch cellWidth +
      // cellSpacing, clamped to 0..2; with originX 3, pitch 80 and pointerX 100, it is 97 / 80 =
      // 1.
      if(GameScreen2.pointerDown && GameScreen2.isTouchIn(this.originX, this.originY, constants[7] * (this.cellWidth + this.cellSpacing), this.cellHeight)) {
         int column;
         if((column = (GameScreen2.pointerX - this.originX) / (this.cellWidth + this.cellSpacing)) > constants[1]) {
            column = constants[1];
         }

         if(column < 0) {
            column = constants[21];
         }

         this.selectedIndex = column;
      }

      // A release inside the row arms the 5-tick delay. A release outside sets the selection to
      // -1, which also cancels a pending open, because onTick checks the index first.
      if(GameScreen2.pointerReleasedFlag) {
         if(GameScreen2.isTouchIn(this.originX, this.originY, constants[7] * (this.cellWidth + this.cellSpacing), this.cellHeight)) {
            this.holdTimer = constants[8];
         } else {
            this.selectedIndex = constants[23];
         }
      }

      GameScreen2.resetHeldKeys();
      GameScreen2.resetKeyStates();
   }

   @Override
   public final void onTick() {
      // viewX climbs one per tick and goes back to 100 once it passes three screen widths plus
      // 100; on a 176-pixel screen it cycles through 100 to 628.
      if((Viewport.viewX = Viewport.viewX + constants[0]) > GameScreen2.screenWidth * constants[7] + constants[24]) {
         Viewport.viewX = constants[24];
      }

      // holdTimer reaches 0 on the fifth tick after a release, and openSelected runs only on that
      // step and only if a slot is still selected.
      if(this.holdTimer > 0) {
         this.holdTimer -= constants[0];
         if(this.holdTimer == 0) {
            if(this.selectedIndex >= 0) {
               this.openSelected();
            }
         }
      }

   }

   @Override
   public final void activate() {
      // The tile image is released before a collection is requested, so its memory can be
      // reclaimed while this screen is shown.
      TileMap.releaseTileImage();
      System.gc();
      super.activate();

      // The flag is cleared as soon as any slot holds a name; each character list read sets it
      // again (MessageHandler.readCharacters). While it stays set, the screen hands over to
      // GameScreen at once.
      for(int slot = constants[21]; slot < this.names.length; ++slot) {
         if(this.names[slot] != null) {
            this.hasItems = constants[21] != 0;
            break;
         }
      }

      if(this.hasItems) {
         GameScreen.getInstance().activate();
      }

   }

   @Override
   public final void paint(ScaledGraphics g) {
      // The layers go background, then cell frames, then figures and text, then the base screen,
      // and each is drawn over the one before.
      GameScreen2.drawBackground(g);

      int slot;
      // Each cell sits at originX plus slot times the pitch. The selected cell gets the highlight
      // fill, the others the border fill, and all three get an outline.
      for(slot = constants[21]; slot < constants[7]; ++slot) {
         if(this.selectedIndex == slot) {
            FrameRenderer.fillHighlightRect(this.originX + slot * (this.cellWidth + this.cellSpacing), this.originY, this.cellWidth, this.cellHeight, g);
         } else {
            FrameRenderer.fillBorderRect(this.originX + slot * (this.cellWidth + this.cellSpacing), this.originY, this.cellWidth, this.cellHeight, g);
         }

         FrameRenderer.drawPanelOutline(this.originX + slot * (this.cellWidth + this.cellSpacing), this.originY, this.cellWidth, this.cellHeight, g);
      }

      for(slot = constants[21]; slot < constants[7]; ++slot) {
         // Empty slots draw only their frame. For a filled slot, the four icon id arrays pick
         // grids from Viewport.cellGrids that together form one figure.
         if(this.names[slot] != null) {
            CellGrid firstGrid = Viewport.cellGrids[this.iconIds[slot]];
            CellGrid secondGrid = Viewport.cellGrids[this.secondIconIds[slot]];
            CellGrid thirdGrid = Viewport.cellGrids[this.thirdIconIds[slot]];
            CellGrid fourthGrid = Viewport.cellGrids[this.fourthIconIds[slot]];
            // fall back to a default grid when the first one is incomplete or not loaded yet
            if(firstGrid.cells == null || firstGrid.cells.length < constants[25]) {
               Player.current();
               firstGrid = Player.getDefaultGrid(this.fontIndexes[slot]);
            } else {
               // A null cell, or a tile that SpriteCache does not report ready, also swaps in the
               // default grid chosen by the slot's font index.
               for(int cellIndex = constants[21]; cellIndex < firstGrid.cells.length; ++cellIndex) {
                  if(firstGrid.cells[cellIndex] == null || !SpriteCache.isReady(firstGrid.cells[cellIndex].tileId)) {
                     Player.current();
                     firstGrid = Player.getDefaultGrid(this.fontIndexes[slot]);
                     break;
                  }
               }
            }

            // centerX is the middle of the cell: with originX 3, pitch 80 and width 74, slot 1
            // gives 3 + 80 + 37 = 120.
            int centerX = this.originX + slot * (this.cellWidth + this.cellSpacing) + this.cellWidth / constants[1];
            int baseY = constants[21];
            // Without touch, the figure sits 16 below the cell centre and only the selected slot's
            // text is drawn, above the row. With touch, the figure sits 5 above the centre and
            // every filled slot gets its text below.
            if(!GameScreen2.pointerMode) {
               baseY = this.originY + this.cellHeight / constants[1] + constants[26];
               // Parts draw in the order fourth, second, third, first, so the first grid ends on
               // top. For part p, partOffsets[0][p] holds the cell index, an x offset added to
               // centerX and a y offset subtracted from baseY. The cell's own tileX and tileY are
               // added as well.
               SpriteCache.drawFrame(g, fourthGrid.cells[Player.partOffsets[constants[21]][constants[7]][constants[21]]].tileId, centerX + Player.partOffsets[constants[21]][constants[7]][constants[0]] + fourthGrid.cells[Player.partOffsets[constants[21]][constants[7]][constants[21]]].tileX, baseY - Player.partOffsets[constants[21]][constants[7]][constants[1]] + fourthGrid.cells[Player.partOffsets[constants[21]][constants[7]][constants[21]]].tileY, constants[21], constants[21]);
               SpriteCache.drawFrame(g, secondGrid.cells[Player.partOffsets[constants[21]][constants[0]][constants[21]]].tileId, centerX + Player.partOffsets[constants[21]][constants[0]][constants[0]] + secondGrid.cells[Player.partOffsets[constants[21]][constants[0]][constants[21]]].tileX, baseY - Player.partOffsets[constants[21]][constants[0]][constants[1]] + secondGrid.cells[Player.partOffsets[constants[21]][constants[0]][constants[21]]].tileY, constants[21], constants[21]);
               SpriteCache.drawFrame(g, thirdGrid.cells[Player.partOffsets[constants[21]][constants[1]][constants[21]]].tileId, centerX + Player.partOffsets[constants[21]][constants[1]][constants[0]] + thirdGrid.cells[Player.partOffsets[constants[21]][constants[1]][constants[21]]].tileX, baseY - Player.partOffsets[constants[21]][constants[1]][constants[1]] + thirdGrid.cells[Player.partOffsets[constants[21]][constants[1]][constants[21]]].tileY, constants[21], constants[21]);
               SpriteCache.drawFrame(g, firstGrid.cells[Player.partOffsets[constants[21]][constants[21]][constants[21]]].tileId, centerX + Player.partOffsets[constants[21]][constants[21]][constants[0]] + firstGrid.cells[Player.partOffsets[constants[21]][constants[21]][constants[21]]].tileX, baseY - Player.partOffsets[constants[21]][constants[21]][constants[1]] + firstGrid.cells[Player.partOffsets[constants[21]][constants[21]][constants[21]]].tileY, constants[21], constants[21]);
               if(this.selectedIndex == slot) {
                  // The name, subtitle and description lines sit 45, 28 and 16 pixels above the
                  // row. Each label from Resources.characterLabels is joined to its value by the
                  // string that StringDecoder.decodePairs returns.
                  BitmapFont.fifteenthType.drawString(g, (new StringBuilder(String.valueOf(Resources.characterLabels[constants[21]]))).append(StringDecoder.decodePairs(new byte[]{(byte)constants[21], (byte)constants[27], (byte)constants[21], (byte)constants[5]})).append(this.names[slot]).toString(), GameScreen2.tileWidth, this.originY - constants[28], constants[1]);
                  BitmapFont.fifthType.drawStringWithShadow(g, (new StringBuilder(String.valueOf(Resources.characterLabels[constants[0]]))).append(StringDecoder.decodePairs(new byte[]{(byte)constants[21], (byte)constants[27], (byte)constants[21], (byte)constants[5]})).append(this.subtitles[slot]).toString(), GameScreen2.tileWidth, this.originY - constants[29], constants[1], BitmapFont.secondType);
                  BitmapFont.fifthType.drawStringWithShadow(g, this.descriptions[slot], GameScreen2.tileWidth, this.originY - constants[26], constants[1], BitmapFont.secondType);
               }
            } else {
               baseY = this.originY + this.cellHeight / constants[1] - constants[8];
               SpriteCache.drawFrame(g, fourthGrid.cells[Player.partOffsets[constants[21]][constants[7]][constants[21]]].tileId, centerX + Player.partOffsets[constants[21]][constants[7]][constants[0]] + fourthGrid.cells[Player.partOffsets[constants[21]][constants[7]][constants[21]]].tileX, baseY - Player.partOffsets[constants[21]][constants[7]][constants[1]] + fourthGrid.cells[Player.partOffsets[constants[21]][constants[7]][constants[21]]].tileY, constants[21], constants[21]);
               SpriteCache.drawFrame(g, secondGrid.cells[Player.partOffsets[constants[21]][constants[0]][constants[21]]].tileId, centerX + Player.partOffsets[constants[21]][constants[0]][constants[0]] + secondGrid.cells[Player.partOffsets[constants[21]][constants[0]][constants[21]]].tileX, baseY - Player.partOffsets[constants[21]][constants[0]][constants[1]] + secondGrid.cells[Player.partOffsets[constants[21]][constants[0]][constants[21]]].tileY, constants[21], constants[21]);
               SpriteCache.drawFrame(g, thirdGrid.cells[Player.partOffsets[constants[21]][constants[1]][constants[21]]].tileId, centerX + Player.partOffsets[constants[21]][constants[1]][constants[0]] + thirdGrid.cells[Player.partOffsets[constants[21]][constants[1]][constants[21]]].tileX, baseY - Player.partOffsets[constants[21]][constants[1]][constants[1]] + thirdGrid.cells[Player.partOffsets[constants[21]][constants[1]][constants[21]]].tileY, constants[21], constants[21]);
               SpriteCache.drawFrame(g, firstGrid.cells[Player.partOffsets[constants[21]][constants[21]][constants[21]]].tileId, centerX + Player.partOffsets[constants[21]][constants[21]][constants[0]] + firstGrid.cells[Player.partOffsets[constants[21]][constants[21]][constants[21]]].tileX, baseY - Player.partOffsets[constants[21]][constants[21]][constants[1]] + firstGrid.cells[Player.partOffsets[constants[21]][constants[21]][constants[21]]].tileY, constants[21], constants[21]);
               // These text lines start 5, 22 and 34 pixels below the cell centre, and the
               // description appears only on screens wider than 200.
               BitmapFont.fifteenthType.drawString(g, this.names[slot], centerX, this.originY + this.cellHeight / constants[1] + constants[8], constants[1]);
               BitmapFont.fifthType.drawString(g, (new StringBuilder(String.valueOf(Resources.characterLabels[constants[0]]))).append(StringDecoder.decodePairs(new byte[]{(byte)constants[21], (byte)constants[27], (byte)constants[21], (byte)constants[5]})).append(this.subtitles[slot]).toString(), centerX, this.originY + this.cellHeight / constants[1] + constants[30], constants[1]);
               if(GameScreen2.screenWidth > constants[10]) {
                  BitmapFont.fifthType.drawString(g, this.descriptions[slot], centerX, this.originY + this.cellHeight / constants[1] + constants[31], constants[1]);
               }
            }
         }
      }

      super.paint(g);
   }

   @Override
   public final void accept(int eventId, Object source) {
      // Other event ids are ignored.
      switch(eventId) {
      case 1000:
         this.openSelected();
         break;
      case 1001:
         // Exit closes the connection before pausing the game screen.
         ConnectionManager.getInstance().close();
         GameScreen2.instance.setPaused();
      }

   }

   // integer constants built from obfuscated expressions
   private static void initConstants() {
      // Values in index order: 1, 2, 48, 85, 160, 32, 7, 3, 5, 10, 200, 74, 25, 110, 20, 320, 6,
      // 1000, 1001, 88, 26, 0, 4, -1, 100, 8, 16, 58, 45, 28, 22, 34.
      constants = new int[32];
      constants[0] = " ".length();
      constants[1] = " ".length() << " ".length();
      constants[2] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[3] = 0x68 ^ 0x3d;
      constants[4] = (0x10 ^ 0x15) << (0x77 ^ 0x72);
      constants[5] = " ".length() << (0xd ^ 0x8);
      constants[6] = 0xad ^ 0xaa;
      constants[7] = "   ".length();
      constants[8] = 0x48 ^ 0x4d;
      constants[9] = (0x20 ^ 0x25) << " ".length();
      constants[10] = (0x47 ^ 0x5e) << "   ".length();
      constants[11] = (0x12 ^ 0x37) << " ".length();
      constants[12] = 0x41 ^ 0x58;
      constants[13] = (0xa6 ^ 0x91) << " ".length();
      constants[14] = (0x33 ^ 0x36) << (" ".length() << " ".length());
      constants[15] = (0x54 ^ 0x51) << ("   ".length() << " ".length());
      constants[16] = "   ".length() << " ".length();
      constants[17] = (5 ^ 0x78) << "   ".length();
      constants[18] = 592 + 388 - 136 + 157;
      constants[19] = (0x86 ^ 0x8d) << "   ".length();
      constants[20] = (0x55 ^ 0x58) << " ".length();
      constants[21] = (0x5a ^ 0x55) & ~(0x84 ^ 0x8b);
      constants[22] = " ".length() << (" ".length() << " ".length());
      constants[23] = -" ".length();
      constants[24] = (0x90 ^ 0x89) << (" ".length() << " ".length());
      constants[25] = " ".length() << "   ".length();
      constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[27] = (0x52 ^ 0x4f) << " ".length();
      constants[28] = 0xb8 ^ 0x95;
      constants[29] = (0x3e ^ 0x39) << (" ".length() << " ".length());
      constants[30] = (0xa ^ 0x1) << " ".length();
      constants[31] = (0xf ^ 0x1e) << " ".length();
   }

   /**
    * After this, getInstance can build a new screen only once initStatics has refilled constants.
    */
   public static void clears() {
      instance = null;
      selectedName = null;
      constants = null;
   }
}
