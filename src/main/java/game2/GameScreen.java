/*
 * A character-creation style screen: a text field for a name plus two pickers, a column choice and
 * a row choice, with a sprite preview built from the chosen pair. The selection lives in static
 * fields (column, row, phase) that the key handler, the pointer callbacks in accept and paint all
 * share. handleInput moves phase between the text field (0), the column picker (1) and the row
 * picker (2), and the clickable bars step the same pickers through accept. On confirm the name,
 * the column and a layoutTable entry go to PacketSender. Every method reads constants5, so
 * initStatics must fill it before an instance is built.
 */
package game2;

import java.io.PrintStream;

/**
 * Singleton screen that is also the listener for its own ClickableItems, so command ids arrive
 * back in accept.
 */
public final class GameScreen extends Screen implements EventListener {

	/**
	 * Lazily created by getInstance and dropped again by clears.
	 */
	private static GameScreen instance;
	private ClickableItem topBar;
	private ClickableItem bottomBar;
	/**
	 * The name field, shared statically; paint re-centres it every frame and handleInput forwards
	 * update to it only while phase is 0.
	 */
	private static TextInputField panel;
	/**
	 * Index into layoutTable, icons, offsets and Resources.columnNames; handleInput, accept and
	 * activate all keep it within 0..columnNames.length-1 by wrapping.
	 */
	private static int column;
	/**
	 * Second index into layoutTable and Resources.rowNames[column]; wraps are bounded by
	 * rowNames[0].length whichever column is picked.
	 */
	private static int row;
	/**
	 * Which option row has keyboard focus: 0 is the text field, 1 the column picker, 2 the row
	 * picker, wrapping over Resources.optionRows.length.
	 */
	private static int phase;
	/**
	 * Starts at constants5[1], which is 0; the field initializer reads constants5, so the static
	 * block must already have run.
	 */
	private int mode = GameScreen.constants5[1];
	/**
	 * Two rows of four cell-grid indices, read as layoutTable[column][row] for the preview's main
	 * part and for the value sent on confirm.
	 */
	private static int[][] layoutTable;
	/**
	 * Per-column cell-grid index for the preview's part 1; only entry 0 is written, so column 1
	 * gets the array's default 0.
	 */
	private static int[] icons;
	/**
	 * Per-column cell-grid index for the preview's part 2; entry 0 is 10 and entry 1 is 1.
	 */
	private static int[] offsets;
	/**
	 * Table of small ints used for indices, sizes, positions and command ids; filled by
	 * initConstants5 and nulled by clears.
	 */
	private static int[] constants5;

	static {
		// Registers the class first, then builds the tables, so any later use of the class finds
		// constants5 and layoutTable ready.
		Static.regClass(0x84);
        initStatics();
	}

    /**
     * Builds layoutTable, icons and offsets from constants5; initConstants5 has to run first
     * because every size and value below is read from it.
     */
    public static void initStatics() {
        initConstants5();
        // constants5[0] is 2, so the outer array has two rows, one per column.
        final int[][] layout = new int[GameScreen.constants5[0]][];
        final int index = GameScreen.constants5[1];
        final int[] rowOne = new int[GameScreen.constants5[2]];
        // Indices 0, 1, 2 and 3 of rowOne get 11, 26, 27 and 28, so layoutTable[0] is {11, 26, 27,
        // 28}.
        rowOne[GameScreen.constants5[1]] = GameScreen.constants5[3];
        rowOne[GameScreen.constants5[4]] = GameScreen.constants5[5];
        rowOne[GameScreen.constants5[0]] = GameScreen.constants5[6];
        rowOne[GameScreen.constants5[7]] = GameScreen.constants5[8];
        layout[index] = rowOne;
        final int indexTwo = GameScreen.constants5[4];
        final int[] rowTwo = new int[GameScreen.constants5[2]];
        // layoutTable[1] becomes {2, 23, 24, 25}; for example column 1, row 2 picks cell grid 24.
        rowTwo[GameScreen.constants5[1]] = GameScreen.constants5[0];
        rowTwo[GameScreen.constants5[4]] = GameScreen.constants5[9];
        rowTwo[GameScreen.constants5[0]] = GameScreen.constants5[10];
        rowTwo[GameScreen.constants5[7]] = GameScreen.constants5[11];
        layout[indexTwo] = rowTwo;
        layoutTable = layout;
        // Two entries for the two columns; only index 0 is set, to 9.
        final int[] iconRow = new int[GameScreen.constants5[0]];
        iconRow[GameScreen.constants5[1]] = GameScreen.constants5[12];
        icons = iconRow;
        // offsets[0] is 10 and offsets[1] is 1.
        final int[] offsetRow = new int[GameScreen.constants5[0]];
        offsetRow[GameScreen.constants5[1]] = GameScreen.constants5[13];
        offsetRow[GameScreen.constants5[4]] = GameScreen.constants5[4];
        offsets = offsetRow;
    }

	/**
	 * Not synchronized: calls are expected on one thread, and after clears the next call builds a
	 * fresh screen.
	 */
	public static GameScreen getInstance() {
		if (instance == null) {
			instance = new GameScreen();
		}
		return instance;
	}

	/**
	 * Sizes the panel for the display, then places the name field, the three soft commands and the
	 * two picker bars relative to the panel.
	 */
	public GameScreen() {
		// The small display uses a fixed panel size at the top; larger ones center it.
		if (GameScreen2.screenWidth == GameScreen.constants5[14]) {
			// On a 128-pixel-wide display the panel is 128 by 120, so panelX is (128 - 128) / 2 =
			// 0 and panelY is 0.
			Viewport.setSize(GameScreen.constants5[14], GameScreen.constants5[15]);
			Viewport.panelX = (GameScreen2.screenWidth - GameScreen.constants5[14])
					/ GameScreen.constants5[0];
			Viewport.panelY = GameScreen.constants5[1];
		} else {
			// Otherwise the panel is 170 by 190; panelX centres that width, e.g. a 240-pixel
			// screen gives (240 - 170) / 2 = 35, while panelY centres on a height of 220 rather
			// than 190.
			Viewport.setSize(GameScreen.constants5[16], GameScreen.constants5[17]);
			Viewport.panelX = (GameScreen2.screenWidth - GameScreen.constants5[16])
					/ GameScreen.constants5[0];
			Viewport.panelY = (GameScreen2.screenHeight - GameScreen.constants5[18])
					/ GameScreen.constants5[0];
		}
		GameScreen.column = GameScreen.constants5[4];
		GameScreen.panel = new TextInputField();
		GameScreen.panel.title = Resources.nameLabel;
		// Width 100 is used for the centring just below; the narrow-screen width is only set
		// afterwards.
		GameScreen.panel.width = GameScreen.constants5[19];
		final TextInputField panel = GameScreen.panel;
		panel.posX = Viewport.panelX + GameScreen.constants5[20];
		final TextInputField panel2 = GameScreen.panel;
		// Centres the field: with panelX 35 and panelWidth 170 this gives 35 + 85 - 50 = 70,
		// replacing the posX set on the line above.
		panel2.posX = Viewport.panelX + Viewport.panelWidth / GameScreen.constants5[0] - GameScreen.panel.width
				/ GameScreen.constants5[0];
		final TextInputField panel3 = GameScreen.panel;
		panel3.posY = Viewport.panelY + GameScreen.constants5[21];
		// After centring, so on the 128-pixel display the field was centred for width 100; paint
		// recomputes posX each frame with the real width of 60.
		if (GameScreen2.screenWidth == GameScreen.constants5[14]) {
			GameScreen.panel.width = GameScreen.constants5[22];
		}
		GameScreen.panel.height = GameScreen.constants5[5];
		// constants5[4] is 1, so the field starts focused and receives keys from onKeyEvent
		// immediately.
		GameScreen.panel.focused = (GameScreen.constants5[4] != 0);
		GameScreen.panel.setInputMode(GameScreen.constants5[1]);
		GameScreen.column = GameScreen.constants5[4];
		GameScreen.row = GameScreen.constants5[1];
		// The ids evaluate to 8000 for confirm, 8001 for back, 8002 for the top bar and 8003 for
		// the bottom bar, matching the cases in accept.
		this.centerCommand = new ClickableItem(Resources.confirmLabel, this,
				GameScreen.constants5[23], null);
		this.leftCommand = new ClickableItem(Resources.backLabel, this,
				GameScreen.constants5[24], null);
		// Both bars are centred horizontally on the panel using Screen.buttonWidth; the top bar
		// sits at panelY + 100 and the bottom bar at panelY + 140.
		this.topBar = new ClickableItem("", this, GameScreen.constants5[25],
				null, Viewport.panelX + Viewport.panelWidth / GameScreen.constants5[0]
						- Screen.buttonWidth / GameScreen.constants5[0], Viewport.panelY
						+ GameScreen.constants5[26] + GameScreen.constants5[27]);
		this.bottomBar = new ClickableItem("", this, GameScreen.constants5[28],
				null, Viewport.panelX + Viewport.panelWidth / GameScreen.constants5[0]
						- Screen.buttonWidth / GameScreen.constants5[0], Viewport.panelY
						+ GameScreen.constants5[26] + GameScreen.constants5[26]);
		// The right command is the text field's own menu. handleInput clears it while the
		// column or row picker is active and restores it for the text field.
		this.rightCommand = GameScreen.panel.menu;
	}

	/**
	 * Picks a starting pair from the frame counter: for a non-negative counter column is counter %
	 * 2 and row is counter % 4, which fits layoutTable's 2 by 4 shape; e.g. counter 13 gives
	 * column 1, row 1.
	 */
	@Override
	public final void activate() {
		GameScreen.column = GameScreen2.frameCounter % GameScreen.constants5[0];
		GameScreen.row = GameScreen2.frameCounter % GameScreen.constants5[2];
		super.activate();
	}

	@Override
	public final void onKeyEvent(final int key) {
		// Raw keys go only to the text field. Picker movement is read from keysPressed in
		// handleInput.
		GameScreen.panel.handleKey(key);
	}

	@Override
	public final void onTick() {
		// Advances viewX by one per tick and wraps it back to 100 once it exceeds three screen
		// widths plus 100.
		Viewport.viewX += GameScreen.constants5[4];
		if (Viewport.viewX > GameScreen2.screenWidth * GameScreen.constants5[7]
				+ GameScreen.constants5[19]) {
			Viewport.viewX = GameScreen.constants5[19];
		}
		// In pointer mode on screens at least 320 wide, the three commands are laid out along a
		// row 26 pixels above the bottom edge, at centre - 160, centre - 35 and centre + 88.
		if (GameScreen2.pointerMode && GameScreen2.screenWidth >= GameScreen.constants5[29]) {
			if (this.leftCommand != null) {
				this.leftCommand.x = GameScreen2.screenWidth / GameScreen.constants5[0]
						- GameScreen.constants5[30];
				this.leftCommand.y = GameScreen2.screenHeight - GameScreen.constants5[5];
			}
			if (this.centerCommand != null) {
				this.centerCommand.x = GameScreen2.screenWidth / GameScreen.constants5[0]
						- GameScreen.constants5[31];
				this.centerCommand.y = GameScreen2.screenHeight - GameScreen.constants5[5];
			}
			if (this.rightCommand != null) {
				this.rightCommand.x = GameScreen2.screenWidth / GameScreen.constants5[0]
						+ GameScreen.constants5[32];
				this.rightCommand.y = GameScreen2.screenHeight - GameScreen.constants5[5];
			}
		}
		// Gives the bars a chance to fire their click callbacks each tick, which land in accept
		// with ids 8003 and 8002.
		if (this.bottomBar != null) {
			this.bottomBar.handleClick();
		}
		if (this.topBar != null) {
			this.topBar.handleClick();
		}
	}

	@Override
	public final void handleInput() {
		// keyDown index 2 moves focus up and index 8 moves it down; both wrap over
		// optionRows.length, e.g. with three rows, phase 0 moving up becomes 2.
		if (GameScreen2.keyDown[GameScreen.constants5[0]]) {
			--GameScreen.phase;
			if (GameScreen.phase < 0) {
				GameScreen.phase = Resources.optionRows.length - GameScreen.constants5[4];
			}
		}
		if (GameScreen2.keyDown[GameScreen.constants5[33]]) {
			++GameScreen.phase;
			if (GameScreen.phase >= Resources.optionRows.length) {
				GameScreen.phase = GameScreen.constants5[1];
			}
		}
		// While the text field has focus, its menu is the right command and it gets its update
		// each frame.
		if (GameScreen.phase == 0) {
			this.rightCommand = GameScreen.panel.menu;
			GameScreen.panel.update();
		}
		// In the column picker, keyDown index 4 steps back and index 6 steps forward, wrapping at
		// both ends; the right command is cleared so the field's menu is not offered.
		if (GameScreen.phase == GameScreen.constants5[4]) {
			if (GameScreen2.keyDown[GameScreen.constants5[2]]) {
				--GameScreen.column;
				if (GameScreen.column < 0) {
					GameScreen.column = Resources.columnNames.length - GameScreen.constants5[4];
				}
			}
			if (GameScreen2.keyDown[GameScreen.constants5[34]]) {
				++GameScreen.column;
				if (GameScreen.column > Resources.columnNames.length
						- GameScreen.constants5[4]) {
					GameScreen.column = GameScreen.constants5[1];
				}
			}
			this.rightCommand = null;
		}
		// The row picker works the same way, but both wraps use rowNames[0].length, so with 4 rows
		// in that entry, row 3 stepping forward goes to 0.
		if (GameScreen.phase == GameScreen.constants5[0]) {
			this.rightCommand = null;
			if (GameScreen2.keyDown[GameScreen.constants5[2]]) {
				--GameScreen.row;
				if (GameScreen.row < 0) {
					GameScreen.row = Resources.rowNames[GameScreen.constants5[1]].length
							- GameScreen.constants5[4];
				}
			}
			if (GameScreen2.keyDown[GameScreen.constants5[34]]) {
				++GameScreen.row;
				if (GameScreen.row > Resources.rowNames[GameScreen.constants5[1]].length
						- GameScreen.constants5[4]) {
					GameScreen.row = GameScreen.constants5[1];
				}
			}
		}
		// A pointer release on the strip from panelX + 5, panelY + 65, of panelWidth - 5 by one
		// bar height, returns focus to the text field.
		if (GameScreen2.pointerReleasedFlag
				&& GameScreen2.isTouchIn(Viewport.panelX + GameScreen.constants5[35],
						Viewport.panelY + GameScreen.constants5[36], Viewport.panelWidth
								- GameScreen.constants5[35], Screen.barHeight)) {
			GameScreen.phase = GameScreen.constants5[1];
		}
		// The superclass reads the key state before the two resets clear it, so each press is
		// acted on once per frame.
		super.handleInput();
		GameScreen2.resetHeldKeys();
		GameScreen2.resetKeyStates();
	}

	@Override
	public final void paint(final ScaledGraphics g) {
		// Stays 0; the error path prints it after the decoded message.
		int progress = GameScreen.constants5[1];
		try {
			GameScreen2.drawBackground(g);
			final int drawnBackground = GameScreen.constants5[4];
			FrameRenderer.drawPanelBorder(Viewport.panelX, Viewport.panelY, Viewport.panelWidth, Viewport.panelHeight,
					g);
			// Option rows are 40 pixels apart, or 20 on the 128-pixel display; the arrow and label
			// positions below multiply by this.
			int lineSpacing = GameScreen.constants5[37];
			if (GameScreen2.screenWidth == GameScreen.constants5[14]) {
				lineSpacing = GameScreen.constants5[38];
			}
			final int pickedSpacing = GameScreen.constants5[4];
			// The three grid indices come from the current pick, e.g. column 0, row 1 gives
			// layoutTable 26, icons 9 and offsets 10, each then looked up in Viewport.cellGrids.
			final int layoutIndex = GameScreen.layoutTable[GameScreen.column][GameScreen.row];
			final int iconIndex = GameScreen.icons[GameScreen.column];
			final int offsetIndex = GameScreen.offsets[GameScreen.column];
			final int pickedSprites = GameScreen.constants5[4];
			final CellGrid layoutGrid = Viewport.cellGrids[layoutIndex];
			final CellGrid iconGrid = Viewport.cellGrids[iconIndex];
			final CellGrid offsetGrid = Viewport.cellGrids[offsetIndex];
			final int centerX = GameScreen2.screenWidth / GameScreen.constants5[0];
			// Preview anchor: horizontally at screen centre and 50 pixels below the panel top.
			final int baseY = Viewport.panelY + GameScreen.constants5[39];
			final int placedOrigin = GameScreen.constants5[4];
			// Each part reads Player.partOffsets[0][k] as {cell, dx, dy}: x = centerX + dx +
			// cell.tileX and y = baseY - dy + cell.tileY. Parts are drawn in the order 1, 2,
			// 0, so part 0 ends up on top.
			SpriteCache.drawFrame(
					g,
					iconGrid.cells[Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[4]][GameScreen.constants5[1]]].tileId,
					centerX
							+ Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[4]][GameScreen.constants5[4]]
							+ iconGrid.cells[Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[4]][GameScreen.constants5[1]]].tileX,
					baseY
							- Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[4]][GameScreen.constants5[0]]
							+ iconGrid.cells[Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[4]][GameScreen.constants5[1]]].tileY,
					GameScreen.constants5[1],
					GameScreen.constants5[1]);
			SpriteCache.drawFrame(
					g,
					offsetGrid.cells[Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[0]][GameScreen.constants5[1]]].tileId,
					centerX
							+ Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[0]][GameScreen.constants5[4]]
							+ offsetGrid.cells[Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[0]][GameScreen.constants5[1]]].tileX,
					baseY
							- Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[0]][GameScreen.constants5[0]]
							+ offsetGrid.cells[Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[0]][GameScreen.constants5[1]]].tileY,
					GameScreen.constants5[1],
					GameScreen.constants5[1]);
			SpriteCache.drawFrame(
					g,
					layoutGrid.cells[Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[1]][GameScreen.constants5[1]]].tileId,
					centerX
							+ Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[1]][GameScreen.constants5[4]]
							+ layoutGrid.cells[Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[1]][GameScreen.constants5[1]]].tileX,
					baseY
							- Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[1]][GameScreen.constants5[0]]
							+ layoutGrid.cells[Player.partOffsets[GameScreen.constants5[1]][GameScreen.constants5[1]][GameScreen.constants5[1]]].tileY,
					GameScreen.constants5[1],
					GameScreen.constants5[1]);
			final int drawnParts = GameScreen.constants5[4];
			if (!GameScreen2.pointerMode) {
				// Blinking arrows beside the selected option row.
				for (int option = GameScreen.constants5[1]; option < Resources.optionRows.length; ++option) {
					if (GameScreen.phase == option) {
						// Rows after the first get their arrows lifted by 5 pixels.
						int cursorShift = GameScreen.constants5[1];
						if (option > 0) {
							cursorShift = GameScreen.constants5[40];
						}
						// Left arrow (frame 989) at panelX + 10, nudged right by 1 when
						// frameCounter % 7 is 4, 5 or 6, i.e. three frames in seven; for option 1
						// with spacing 40 its y is panelY + 76 + 40 - 5 = panelY + 111.
						SpriteCache.drawFrame(
								g,
								GameScreen.constants5[41],
								Viewport.panelX
										+ GameScreen.constants5[13]
										+ (((GameScreen2.frameCounter % GameScreen.constants5[42] > GameScreen.constants5[7]) ? GameScreen.constants5[4]
												: GameScreen.constants5[1])),
								Viewport.panelY
										+ GameScreen.constants5[43]
										+ option
										* lineSpacing + cursorShift,
								GameScreen.constants5[0],
								ConstantTables.stepG);
						// The mirrored arrow sits 15 pixels inside the panel's right edge and
						// moves left on the same frames, so the pair pulses inwards together.
						SpriteCache.drawFrame(
								g,
								GameScreen.constants5[41],
								Viewport.panelX
										+ Viewport.panelWidth
										- GameScreen.constants5[44]
										- (((GameScreen2.frameCounter % GameScreen.constants5[42] > GameScreen.constants5[7]) ? GameScreen.constants5[4]
												: GameScreen.constants5[1])),
								Viewport.panelY
										+ GameScreen.constants5[43]
										+ option
										* lineSpacing + cursorShift,
								GameScreen.constants5[1],
								ConstantTables.stepG);
					}
				}
			}
			final int drawnCursors = GameScreen.constants5[4];
			// With a pointer the bars themselves show the current names; without one the bars are
			// only outlined and the names are drawn separately below.
			if (GameScreen2.pointerMode) {
				this.topBar.text = Resources.columnNames[GameScreen.column];
				this.topBar.paint(g);
				this.bottomBar.text = Resources.rowNames[GameScreen.column][GameScreen.row];
				this.bottomBar.paint(g);
			} else {
				// Each bar is outlined, and the one whose picker has focus is filled with the
				// highlight colour and outlined again so the outline stays on top of the fill.
				FrameRenderer.drawPanelOutline(
						this.topBar.x, this.topBar.y,
						this.topBar.width,
						this.topBar.height, g);
				if (GameScreen.phase == GameScreen.constants5[4]) {
					g.setColor(FrameRenderer.highlightColor);
					g.fillRect(this.topBar.x, this.topBar.y, this.topBar.width,
							this.topBar.height);
					FrameRenderer.drawPanelOutline(
							this.topBar.x, this.topBar.y,
							this.topBar.width,
							this.topBar.height, g);
				}
				FrameRenderer.drawPanelOutline(this.bottomBar.x, this.bottomBar.y,
						this.bottomBar.width, this.bottomBar.height, g);
				if (GameScreen.phase == GameScreen.constants5[0]) {
					g.setColor(FrameRenderer.highlightColor);
					g.fillRect(this.bottomBar.x, this.bottomBar.y,
							this.bottomBar.width, this.bottomBar.height);
					FrameRenderer.drawPanelOutline(
							this.bottomBar.x, this.bottomBar.y,
							this.bottomBar.width,
							this.bottomBar.height, g);
				}
				// Labels start at panelX + 85; with spacing 40 the column name is at panelY + 106
				// and the row name at panelY + 146.
				BitmapFont.fifthType.drawString(g,
						Resources.columnNames[GameScreen.column],
						Viewport.panelX + GameScreen.constants5[45], Viewport.panelY
								+ GameScreen.constants5[46]
								+ lineSpacing
								* GameScreen.constants5[4],
						GameScreen.constants5[0]);
				BitmapFont.fifthType.drawString(
						g,
						Resources.rowNames[GameScreen.column][GameScreen.row],
						Viewport.panelX + GameScreen.constants5[45], Viewport.panelY
								+ GameScreen.constants5[46]
								+ lineSpacing
								* GameScreen.constants5[0],
						GameScreen.constants5[0]);
			}
			// Re-centred from the field's current width on every frame, so the 60-pixel width set
			// for the small display is centred correctly.
			GameScreen.panel.posX = Viewport.panelX
					+ Viewport.panelWidth
					/ GameScreen.constants5[0]
					- GameScreen.panel.width
					/ GameScreen.constants5[0];
			GameScreen.panel.posY = Viewport.panelY
					+ GameScreen.constants5[21];
			GameScreen.panel.hint = Resources.nameLabel;
			GameScreen.panel.paint(g);
			super.paint(g);
			// Leaves the graphics colour at 0 for whatever draws next.
			g.setColor(GameScreen.constants5[1]);
		} catch (final Exception error) {
			// Any exception during painting is reported instead of thrown, so one bad frame does
			// not stop the screen.
			final PrintStream out = System.out;
			byte[] encoded = new byte[GameScreen.constants5[47]];
			encoded[GameScreen.constants5[1]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[4]] = (byte) GameScreen.constants5[48];
			encoded[GameScreen.constants5[0]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[7]] = (byte) GameScreen.constants5[49];
			encoded[GameScreen.constants5[2]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[35]] = (byte) GameScreen.constants5[50];
			encoded[GameScreen.constants5[34]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[42]] = (byte) GameScreen.constants5[51];
			encoded[GameScreen.constants5[33]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[12]] = (byte) GameScreen.constants5[52];
			encoded[GameScreen.constants5[13]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[3]] = (byte) GameScreen.constants5[50];
			encoded[GameScreen.constants5[53]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[54]] = (byte) GameScreen.constants5[48];
			encoded[GameScreen.constants5[55]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[44]] = (byte) GameScreen.constants5[56];
			encoded[GameScreen.constants5[57]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[58]] = (byte) GameScreen.constants5[51];
			encoded[GameScreen.constants5[59]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[60]] = (byte) GameScreen.constants5[49];
			encoded[GameScreen.constants5[38]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[61]] = (byte) GameScreen.constants5[62];
			encoded[GameScreen.constants5[63]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[9]] = (byte) GameScreen.constants5[64];
			encoded[GameScreen.constants5[10]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[11]] = (byte) GameScreen.constants5[49];
			encoded[GameScreen.constants5[5]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[6]] = (byte) GameScreen.constants5[47];
			encoded[GameScreen.constants5[8]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[65]] = (byte) GameScreen.constants5[66];
			encoded[GameScreen.constants5[27]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[67]] = (byte) GameScreen.constants5[51];
			encoded[GameScreen.constants5[68]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[69]] = (byte) GameScreen.constants5[70];
			encoded[GameScreen.constants5[71]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[31]] = (byte) GameScreen.constants5[72];
			encoded[GameScreen.constants5[73]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[74]] = (byte) GameScreen.constants5[52];
			encoded[GameScreen.constants5[75]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[76]] = (byte) GameScreen.constants5[37];
			encoded[GameScreen.constants5[37]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[77]] = (byte) GameScreen.constants5[77];
			encoded[GameScreen.constants5[78]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[79]] = (byte) GameScreen.constants5[80];
			encoded[GameScreen.constants5[81]] = (byte) GameScreen.constants5[1];
			encoded[GameScreen.constants5[20]] = (byte) GameScreen.constants5[68];
			// The message bytes are assembled above and turned into text by
			// StringDecoder.decodePairs, with progress appended, before the stack trace.
			out.println(new StringBuilder(
					StringDecoder.decodePairs(encoded)).append(progress).toString());
			error.printStackTrace();
		}
	}

	/**
	 * Callback for this screen's ClickableItems; message is the command id given at construction,
	 * and param is not read.
	 */
	@Override
	public final void accept(final int message, final Object param) {
		switch (message) {
		// Back: goes to the HUD if the item selector already has items, otherwise opens the item
		// selector.
		case 8001:
			if (ItemSelector.getInstance().hasItems) {
				GameScreen2.hud.activate();
				return;
			}
			ItemSelector.getInstance().activate();
			return;
		// Confirm: sends the typed name, the column, and layoutTable[column][row], e.g. column 1,
		// row 3 sends 25.
		case 8000:
			PacketSender.getInstance().sendNamedCommand(
					GameScreen.panel.getText(), GameScreen.column,
					GameScreen.layoutTable[GameScreen.column][GameScreen.row]);
			return;
		// Top bar click: focuses the column picker and steps column back one, since mode and phase
		// were both just set to 1; from 0 it wraps to columnNames.length - 1.
		case 8002:
			this.mode = GameScreen.constants5[4];
			GameScreen.phase = GameScreen.constants5[4];
			if (this.mode == GameScreen.phase
					&& (--GameScreen.column < 0)) {
				GameScreen.column = Resources.columnNames.length - GameScreen.constants5[4];
				return;
			}
			break;
		// Bottom bar click: focuses the row picker and steps row forward, wrapping to 0 past
		// rowNames[0].length - 1, e.g. 3 to 0 when that length is 4.
		case 8003:
			this.mode = GameScreen.constants5[0];
			GameScreen.phase = GameScreen.constants5[0];
			if (this.mode == GameScreen.phase
					&& (++GameScreen.row > Resources.rowNames[GameScreen.constants5[1]].length
							- GameScreen.constants5[4])) {
				GameScreen.row = GameScreen.constants5[1];
			}
			break;
		}
	}
	
	/**
	 * Fills all 82 slots from string lengths, shifts and XORs; e.g. index 0 is 1 << 1 = 2, index 1
	 * is x & ~x = 0, index 4 is 1 and index 7 is 3.
	 */
	private static void initConstants5() {
		GameScreen.constants5 = new int[82];
		// The length of a one-character string is 1, so the shifts build small powers of two;
		// index 2 is 1 << 2 = 4 and index 14 is 1 << 7 = 128.
		GameScreen.constants5[0] = " ".length() << " ".length();
		GameScreen.constants5[1] = (0xe ^ 0x15) & ~(0xe ^ 0x15);
		GameScreen.constants5[2] = " ".length() << (" ".length() << " ".length());
		GameScreen.constants5[3] = 0x21 ^ 0x2a;
		GameScreen.constants5[4] = " ".length();
		GameScreen.constants5[5] = (0x89 ^ 0x84) << " ".length();
		GameScreen.constants5[6] = 0x31 ^ 0x2a;
		GameScreen.constants5[7] = "   ".length();
		GameScreen.constants5[8] = (0x68 ^ 0x6f) << (" ".length() << " ".length());
		GameScreen.constants5[9] = 0xd7 ^ 0xc0;
		GameScreen.constants5[10] = "   ".length() << "   ".length();
		GameScreen.constants5[11] = 0xa5 ^ 0xbc;
		GameScreen.constants5[12] = 0x14 ^ 0x1d;
		GameScreen.constants5[13] = (0x67 ^ 0x62) << " ".length();
		GameScreen.constants5[14] = " ".length() << (0x4f ^ 0x48);
		GameScreen.constants5[15] = (0xb0 ^ 0xbf) << "   ".length();
		GameScreen.constants5[16] = (0xe9 ^ 0xbc) << " ".length();
		GameScreen.constants5[17] = (0x46 ^ 0x19) << " ".length();
		GameScreen.constants5[18] = (0x2b ^ 0x1c) << (" ".length() << " ".length());
		GameScreen.constants5[19] = (0xa1 ^ 0xb8) << (" ".length() << " ".length());
		GameScreen.constants5[20] = 0x69 ^ 0x44;
		GameScreen.constants5[21] = (0x5e ^ 0x41) << " ".length();
		GameScreen.constants5[22] = (7 ^ 8) << (" ".length() << " ".length());
		GameScreen.constants5[23] = (0xd2 ^ 0xaf) << ("   ".length() << " ".length());
		GameScreen.constants5[24] = 3849 + 5375 - 1770 + 547;
		GameScreen.constants5[25] = 2515 + 493 - 659 + 1652 << " ".length();
		GameScreen.constants5[26] = (0x39 ^ 0x1a) << " ".length();
		GameScreen.constants5[27] = (0x9e ^ 0x91) << " ".length();
		GameScreen.constants5[28] = 2252 + 1913 - -697 + 3141;
		GameScreen.constants5[29] = (0x5b ^ 0x5e) << ("   ".length() << " ".length());
		GameScreen.constants5[30] = (0x5c ^ 0x59) << (0xb8 ^ 0xbd);
		GameScreen.constants5[31] = 0xba ^ 0x99;
		GameScreen.constants5[32] = (0x58 ^ 0x53) << "   ".length();
		GameScreen.constants5[33] = " ".length() << "   ".length();
		GameScreen.constants5[34] = "   ".length() << " ".length();
		GameScreen.constants5[35] = 0x8a ^ 0x8f;
		GameScreen.constants5[36] = 0x65 ^ 0x24;
		GameScreen.constants5[37] = (0x92 ^ 0x97) << "   ".length();
		GameScreen.constants5[38] = (0x97 ^ 0x92) << (" ".length() << " ".length());
		GameScreen.constants5[39] = (0x9d ^ 0x84) << " ".length();
		GameScreen.constants5[40] = -(0x94 ^ 0x91);
		GameScreen.constants5[41] = 157 + 30 - -174 + 628;
		GameScreen.constants5[42] = 0x8a ^ 0x8d;
		GameScreen.constants5[43] = (0x61 ^ 0x72) << (" ".length() << " ".length());
		GameScreen.constants5[44] = 0xd ^ 2;
		GameScreen.constants5[45] = 0xce ^ 0x9b;
		GameScreen.constants5[46] = (0x3b ^ 0x1a) << " ".length();
		GameScreen.constants5[47] = (0x9d ^ 0x8a) << " ".length();
		GameScreen.constants5[48] = 0x49 ^ 0xa;
		GameScreen.constants5[49] = (0x83 ^ 0xba) << " ".length();
		GameScreen.constants5[50] = 0x29 ^ 0x4c;
		GameScreen.constants5[51] = 0x74 ^ 0x15;
		GameScreen.constants5[52] = (0x74 ^ 0x69) << (" ".length() << " ".length());
		GameScreen.constants5[53] = "   ".length() << (" ".length() << " ".length());
		GameScreen.constants5[54] = 0x8f ^ 0x82;
		GameScreen.constants5[55] = (0xa ^ 0xd) << " ".length();
		GameScreen.constants5[56] = (0x64 ^ 0x69) << "   ".length();
		GameScreen.constants5[57] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		GameScreen.constants5[58] = 2 ^ 0x13;
		GameScreen.constants5[59] = (0x81 ^ 0x88) << " ".length();
		GameScreen.constants5[60] = 0xb7 ^ 0xa4;
		GameScreen.constants5[61] = 0x9f ^ 0x8a;
		GameScreen.constants5[62] = 0x3c ^ 0x6f;
		GameScreen.constants5[63] = (0xcb ^ 0xc0) << " ".length();
		GameScreen.constants5[64] = 0x67 ^ 4;
		GameScreen.constants5[65] = 0x76 ^ 0x6b;
		GameScreen.constants5[66] = (0x6d ^ 0x6a) << (" ".length() << (" ".length() << " ".length()));
		GameScreen.constants5[67] = 0x2a ^ 0x35;
		GameScreen.constants5[68] = " ".length() << (0x1d ^ 0x18);
		GameScreen.constants5[69] = 0x1e ^ 0x3f;
		GameScreen.constants5[70] = 0x7b ^ 0x12;
		GameScreen.constants5[71] = (0x2a ^ 0x3b) << " ".length();
		GameScreen.constants5[72] = (0x88 ^ 0xbf) << " ".length();
		GameScreen.constants5[73] = (0x5a ^ 0x53) << (" ".length() << " ".length());
		GameScreen.constants5[74] = 0x8a ^ 0xaf;
		GameScreen.constants5[75] = (0x53 ^ 0x40) << " ".length();
		GameScreen.constants5[76] = 0x75 ^ 0x52;
		GameScreen.constants5[77] = 0x56 ^ 0x7f;
		GameScreen.constants5[78] = (0x39 ^ 0x2c) << " ".length();
		GameScreen.constants5[79] = 0x55 ^ 0x7e;
		GameScreen.constants5[80] = (0x99 ^ 0x84) << " ".length();
		GameScreen.constants5[81] = (0x97 ^ 0x9c) << (" ".length() << " ".length());
	}

	/**
	 * Resets every static to its initial value, including constants5; initStatics has to run again
	 * before getInstance is used, because the constructor and the mode initializer read
	 * constants5.
	 */
	public static void clears() {
		instance = null;
		panel = null;
		column = 0;
		row = 0;
		phase = 0;
		layoutTable = null;
		icons = null;
		offsets = null;
		constants5 = null;
	}
}
