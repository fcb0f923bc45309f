/**
 * Shows a row of three selectable cells; each cell whose label is set draws a layered avatar from
 * four part tables, plus its name and two other labels. The shared instance comes from
 * getInstance, and the constructor fixes its layout from the screen size and pointer mode. The
 * public arrays are read by activate and paint, so they must be filled before those run.
 * handleInput moves selected by keys, drag or release; a release inside the row arms actionDelay,
 * which onTick counts down before activateSelected sends the chosen name or returns to the game
 * screen. Every size and index comes from the static constants29 table, so the table must exist
 * before any instance is built.
 */
public final class ListMenu extends Screen implements Callback {
	/**
	 * Cell index in 0..2 while a cell is chosen, or -1 after a pointer release outside the row;
	 * activateSelected indexes labels with it directly.
	 */
	public int selected;
	/**
	 * Frames left before activateSelected runs; zero means nothing is pending.
	 */
	private int actionDelay;

	/**
	 * Per-cell indices into GameWorld.partTables, one array per avatar layer, all indexed by cell.
	 */
	public int[] modelIdsA, modelIdsB, modelIdsC, modelIdsD;

	private int cellWidth;
	private int cellHeight;
	private int cellGap;
	private int startX;
	private int startY;
	public int[] secondaryLabels;
	public byte[] kinds;
	private MenuItem primaryButton;

	public String[] labels;

	public String[] subLabels;
	private static ListMenu instance;
	/**
	 * Starts as true because constants29[0] is one; activate may overwrite it and then uses it to
	 * leave this screen at once.
	 */
	public boolean hasOptions = constants29[0] != 0;
	private int centerTop = MainGameCanvas.screenHeight / constants29[1] - constants29[1];
	private int centerBottom = MainGameCanvas.screenHeight / constants29[1] + constants29[1];
	/**
	 * Name from the last activated cell, kept in a static so it outlives the instance; clears sets
	 * it to null.
	 */
	public static String selectedName;

	/**
	 * Layout sizes, key indices and action codes read by the field initializers, constructor and
	 * every method, so initConstants21 must have run before an instance is made.
	 */
	private static int[] constants29;

	static {
		// Builds the constants at class load through cinitclone; after clears, cinitclone must run
		// again before getInstance can build a new instance.
		Static.regClass(80);
		cinitclone();
	}

	public static void cinitclone() {
		initConstants21();
		selectedName = "";
	}

	/**
	 * Lazily builds one shared instance; clears drops it so the next call makes a fresh one.
	 */
	public static ListMenu getInstance() {
		if (instance == null)
			instance = new ListMenu();

		return instance;
	}

	/**
	 * Picks cell size, gap and row origin for keypad, narrow and pointer screens, then builds the
	 * soft-key items that route their action codes to accept.
	 */
	public ListMenu() {
		this.cellWidth = constants29[2];
		this.cellHeight = constants29[3];
		if (MainGameCanvas.screenWidth < constants29[4])
			this.cellWidth = constants29[5];

		this.cellGap = constants29[6];
		// Shift binds looser than minus, so this halves the leftover width to centre the three
		// cells, then moves left by constants29[8]; with a width of 240 and cellWidth 60 the
		// centred start is (240 - 180) >> 1 = 30.
		this.startX = (MainGameCanvas.screenWidth - constants29[7] * this.cellWidth >> constants29[0])
				- constants29[8];

		this.startY = MainGameCanvas.tileHeight - (this.cellHeight >> constants29[0]) + constants29[9];

		// Wide pointer screens switch to the touch layout and recompute the origin from the new
		// cell size.
		if (MainGameCanvas.pointerEnabled && MainGameCanvas.screenWidth > constants29[10]) {
			this.cellWidth = constants29[11];
			this.cellGap = constants29[12];
			this.cellHeight = constants29[13];
			this.startX = (MainGameCanvas.screenWidth - constants29[7] * this.cellWidth >> constants29[0])
					- constants29[14];
			this.startY = MainGameCanvas.tileHeight - (this.cellHeight >> constants29[0]);

			if (MainGameCanvas.screenWidth < constants29[15]) {
				this.cellGap = constants29[16];
				this.startX = (MainGameCanvas.screenWidth - constants29[7] * this.cellWidth >> constants29[0])
						- constants29[16];
			}
		}

		this.leftCommand = null;

		this.primaryButton = new MenuItem(TextResources.selectLabel, this, constants29[17], null);
		this.centerCommand = new MenuItem("", this, constants29[17], null);
		this.rightCommand = new MenuItem(TextResources.backLabel, this, constants29[18], null);
		this.leftCommand = this.primaryButton;

		// In pointer mode only the back item stays, since cells are chosen by tapping.
		if (MainGameCanvas.pointerEnabled) {
			this.centerCommand = null;
			this.leftCommand = null;
		}

		// The back item gets a fixed position from screen half-width and bottom only on the wider
		// pointer screens.
		if (MainGameCanvas.pointerEnabled && MainGameCanvas.screenWidth >= constants29[15]) {
			this.rightCommand.posX = MainGameCanvas.screenWidth / constants29[1] + constants29[19];
			this.rightCommand.posY = MainGameCanvas.screenHeight - constants29[20];
		}
	}

	/**
	 * A labelled cell sends its name as a UTF request and waits; an empty cell goes straight to
	 * the game screen.
	 */
	private void activateSelected() {
		if (this.labels[this.selected] != null) {
			selectedName = this.labels[this.selected];
			PacketSender.getInstance().sendUtfRequest(this.labels[this.selected]);
			MainGameCanvas.showStatus(TextResources.waitingStatus);
			// Set to true, as constants29[0] is one, which holds the canvas while the reply is
			// awaited.
			MainGameCanvas.suspended = constants29[0] != 0;
		} else {
			GameScreen.getInstance().activate();
		}
	}

	/**
	 * Both key branches wrap: key index 6 steps forward and past the third cell jumps to
	 * constants29[21], key index 4 steps back and below zero lands on 2.
	 */
	@Override
	public final void handleInput() {
		super.handleInput();

		if (MainGameCanvas.keysPressed[constants29[16]]) {
			this.selected += constants29[0];
			if (this.selected >= constants29[7])
				this.selected = constants29[21];
		}
		if (MainGameCanvas.keysPressed[constants29[22]]) {
			this.selected -= constants29[0];
			if (this.selected < 0)
				this.selected = constants29[1];
		}

		// Dragging over the row maps the pointer column to a cell; the hit rectangle is three
		// cell-plus-gap widths wide, so the trailing gap counts as part of the last cell.
		if (MainGameCanvas.dragging && MainGameCanvas.isPointerInRect(this.startX, this.startY,
				constants29[7] * (this.cellWidth + this.cellGap), this.cellHeight)) {
			int slotIndex;
			// With startX 20, cellWidth 60 and gap 10, pointerX 165 gives 145 / 70 = 2; anything
			// beyond the third cell is clamped to 2.
			if ((slotIndex = (MainGameCanvas.pointerX - this.startX) / (this.cellWidth + this.cellGap)) > constants29[1])
				slotIndex = constants29[1];
			if (slotIndex < 0)
				slotIndex = constants29[21];
			this.selected = slotIndex;
		}
		// A release inside the row arms the delayed activation, so the highlight shows before the
		// request; releasing elsewhere sets -1, which onTick will not activate.
		if (MainGameCanvas.released) {
			if (MainGameCanvas.isPointerInRect(this.startX, this.startY,
					constants29[7] * (this.cellWidth + this.cellGap), this.cellHeight))
				this.actionDelay = constants29[8];
			else
				this.selected = constants29[23];
		}

		// Clearing both key sets makes each press act once, rather than moving the selection on
		// every frame it is held.
		MainGameCanvas.clearKeysDown();
		MainGameCanvas.clearKeysPressed();
	}

	/**
	 * Advances the shared background scroll each tick and fires the pending activation once its
	 * delay runs out.
	 */
	@Override
	public final void onTick() {
		// Wraps once the offset passes three screen widths plus constants29[24], starting again at
		// constants29[24].
		GameWorld.scrollOffset += constants29[0];

		if (GameWorld.scrollOffset > MainGameCanvas.screenWidth * constants29[7] + constants29[24])
			GameWorld.scrollOffset = constants29[24];

		if (this.actionDelay > 0) {
			this.actionDelay -= constants29[0];
			// The selected >= 0 check keeps a deselected row from sending anything.
			if (this.actionDelay == 0 && this.selected >= 0)
				activateSelected();
		}
	}

	/**
	 * Frees the map tile image and asks for garbage collection before avatar sprites are loaded.
	 */
	@Override
	public final void activate() {
		GameMap.releaseTileImage();
		System.gc();
		super.activate();

		// The first non-null label sets hasOptions to constants29[21] != 0; with no labels the
		// flag keeps its prior value.
		for (int i = constants29[21]; i < this.labels.length; i++) {
			if (this.labels[i] != null) {
				this.hasOptions = constants29[21] != 0;
				break;
			}
		}

		if (this.hasOptions)
			GameScreen.getInstance().activate();
	}

	/**
	 * Paints the background, then the three cell frames, then avatars and text for labelled cells,
	 * with the soft keys drawn last on top.
	 */
	@Override
	public final void paint(ScaledGraphics g) {
		MainGameCanvas.paintBackground(g);

		// The selected cell is filled and the others only bordered; every cell gets the panel
		// outline.
		for (int i = constants29[21]; i < constants29[7]; i++) {
			if (this.selected == i) {
				FrameRenderer.drawFillRect(this.startX + i * (this.cellWidth + this.cellGap), this.startY, this.cellWidth,
						this.cellHeight, g);
			} else {
				FrameRenderer.drawBorderRect(this.startX + i * (this.cellWidth + this.cellGap), this.startY, this.cellWidth,
						this.cellHeight, g);
			}
			FrameRenderer.drawPanelOutline(this.startX + i * (this.cellWidth + this.cellGap), this.startY, this.cellWidth,
					this.cellHeight, g);
		}

		for (int i = constants29[21]; i < constants29[7]; i++) {
			if (this.labels[i] != null) {
				SlotTable tA = GameWorld.partTables[this.modelIdsA[i]];
				SlotTable tB = GameWorld.partTables[this.modelIdsB[i]];
				SlotTable tC = GameWorld.partTables[this.modelIdsC[i]];
				SlotTable tD = GameWorld.partTables[this.modelIdsD[i]];

				// fall back to the default parts when the table is incomplete or its images are not loaded
				if (tA.slots == null || tA.slots.length < constants29[25]) {
					Player.getMyPlayer();
					tA = Player.defaultParts(this.kinds[i]);
				} else {
					// A null slot or an image that SpriteCache has not yet loaded also forces the
					// default parts, so a cell never draws half of a table.
					for (int j = constants29[21]; j < tA.slots.length; j++) {
						if (tA.slots[j] != null) {
							if (!SpriteCache.requestLoad(tA.slots[j].imageId)) {
								Player.getMyPlayer();
								tA = Player.defaultParts(this.kinds[i]);
								break;
							}
						} else {
							Player.getMyPlayer();
							tA = Player.defaultParts(this.kinds[i]);
							break;
						}
					}
				}

				// x is the horizontal centre of cell i; each layer is placed from it with its
				// partOffsets row and its slot's own offset.
				int x = this.startX + i * (this.cellWidth + this.cellGap) + this.cellWidth / constants29[1];
				int avatarSlot = constants29[21];
				// Keypad layout draws the avatar mid-cell and shows text only for the selected
				// cell, in a block above the row.
				if (!MainGameCanvas.pointerEnabled) {
					int y = this.startY + this.cellHeight / constants29[1] + constants29[26];

					// Layers draw back to front in the order D, B, C, A using partOffsets rows 3,
					// 1, 2 and constants29[21]; each row gives the slot index, an x shift and a y
					// shift that is subtracted.
					SpriteCache.drawFrame(g, tD.slots[Player.partOffsets[avatarSlot][constants29[7]][constants29[21]]].imageId, x
							+ Player.partOffsets[avatarSlot][constants29[7]][constants29[0]]
							+ tD.slots[Player.partOffsets[avatarSlot][constants29[7]][constants29[21]]].offsetX, y
							- Player.partOffsets[avatarSlot][constants29[7]][constants29[1]]
							+ tD.slots[Player.partOffsets[avatarSlot][constants29[7]][constants29[21]]].offsetY, constants29[21], constants29[21]);
					SpriteCache.drawFrame(g, tB.slots[Player.partOffsets[avatarSlot][constants29[0]][constants29[21]]].imageId, x
							+ Player.partOffsets[avatarSlot][constants29[0]][constants29[0]]
							+ tB.slots[Player.partOffsets[avatarSlot][constants29[0]][constants29[21]]].offsetX, y
							- Player.partOffsets[avatarSlot][constants29[0]][constants29[1]]
							+ tB.slots[Player.partOffsets[avatarSlot][constants29[0]][constants29[21]]].offsetY, constants29[21], constants29[21]);
					SpriteCache.drawFrame(g, tC.slots[Player.partOffsets[avatarSlot][constants29[1]][constants29[21]]].imageId, x
							+ Player.partOffsets[avatarSlot][constants29[1]][constants29[0]]
							+ tC.slots[Player.partOffsets[avatarSlot][constants29[1]][constants29[21]]].offsetX, y
							- Player.partOffsets[avatarSlot][constants29[1]][constants29[1]]
							+ tC.slots[Player.partOffsets[avatarSlot][constants29[1]][constants29[21]]].offsetY, constants29[21], constants29[21]);
					SpriteCache.drawFrame(g, tA.slots[Player.partOffsets[avatarSlot][constants29[21]][constants29[21]]].imageId, x
							+ Player.partOffsets[avatarSlot][constants29[21]][constants29[0]]
							+ tA.slots[Player.partOffsets[avatarSlot][constants29[21]][constants29[21]]].offsetX, y
							- Player.partOffsets[avatarSlot][constants29[21]][constants29[1]]
							+ tA.slots[Player.partOffsets[avatarSlot][constants29[21]][constants29[21]]].offsetY, constants29[21], constants29[21]);
					if (this.selected == i) {
						BitmapFont.largeFont
								.drawString(
										g,
										TextResources.slotFieldLabels[constants29[21]]
												+ StringDecoder.toStringFromPairs(new byte[] { (byte) constants29[21], (byte) constants29[27],
														(byte) constants29[21], (byte) constants29[5] }) + this.labels[i], MainGameCanvas.tileWidth, this.startY
												- constants29[28],
										constants29[1]);
						BitmapFont.smallFont.drawStringWithOutline(g,
								TextResources.slotFieldLabels[constants29[0]]
										+ StringDecoder.toStringFromPairs(new byte[] { (byte) constants29[21], (byte) constants29[27],
												(byte) constants29[21], (byte) constants29[5] }) + this.secondaryLabels[i], MainGameCanvas.tileWidth, this.startY
										- constants29[29], constants29[1], BitmapFont.outlineColor);
						BitmapFont.smallFont.drawStringWithOutline(g, this.subLabels[i],
								MainGameCanvas.tileWidth, this.startY - constants29[26], constants29[1], BitmapFont.outlineColor);
					}
				} else {
					// Pointer layout raises the avatar and writes the name and secondary value
					// under it inside every labelled cell.
					int y = this.startY + this.cellHeight / constants29[1] - constants29[8];

					SpriteCache.drawFrame(g, tD.slots[Player.partOffsets[avatarSlot][constants29[7]][constants29[21]]].imageId, x
							+ Player.partOffsets[avatarSlot][constants29[7]][constants29[0]]
							+ tD.slots[Player.partOffsets[avatarSlot][constants29[7]][constants29[21]]].offsetX, y
							- Player.partOffsets[avatarSlot][constants29[7]][constants29[1]]
							+ tD.slots[Player.partOffsets[avatarSlot][constants29[7]][constants29[21]]].offsetY, constants29[21], constants29[21]);
					SpriteCache.drawFrame(g, tB.slots[Player.partOffsets[avatarSlot][constants29[0]][constants29[21]]].imageId, x
							+ Player.partOffsets[avatarSlot][constants29[0]][constants29[0]]
							+ tB.slots[Player.partOffsets[avatarSlot][constants29[0]][constants29[21]]].offsetX, y
							- Player.partOffsets[avatarSlot][constants29[0]][constants29[1]]
							+ tB.slots[Player.partOffsets[avatarSlot][constants29[0]][constants29[21]]].offsetY, constants29[21], constants29[21]);
					SpriteCache.drawFrame(g, tC.slots[Player.partOffsets[avatarSlot][constants29[1]][constants29[21]]].imageId, x
							+ Player.partOffsets[avatarSlot][constants29[1]][constants29[0]]
							+ tC.slots[Player.partOffsets[avatarSlot][constants29[1]][constants29[21]]].offsetX, y
							- Player.partOffsets[avatarSlot][constants29[1]][constants29[1]]
							+ tC.slots[Player.partOffsets[avatarSlot][constants29[1]][constants29[21]]].offsetY, constants29[21], constants29[21]);
					SpriteCache.drawFrame(g, tA.slots[Player.partOffsets[avatarSlot][constants29[21]][constants29[21]]].imageId, x
							+ Player.partOffsets[avatarSlot][constants29[21]][constants29[0]]
							+ tA.slots[Player.partOffsets[avatarSlot][constants29[21]][constants29[21]]].offsetX, y
							- Player.partOffsets[avatarSlot][constants29[21]][constants29[1]]
							+ tA.slots[Player.partOffsets[avatarSlot][constants29[21]][constants29[21]]].offsetY, constants29[21], constants29[21]);

					BitmapFont.largeFont.drawString(g, this.labels[i], x,
							this.startY + this.cellHeight / constants29[1] + constants29[8], constants29[1]);
					BitmapFont.smallFont.drawString(g,
							TextResources.slotFieldLabels[constants29[0]]
									+ StringDecoder.toStringFromPairs(new byte[] { (byte) constants29[21], (byte) constants29[27],
											(byte) constants29[21], (byte) constants29[5] }) + this.secondaryLabels[i], x, this.startY + this.cellHeight
									/ constants29[1] + constants29[30], constants29[1]);

					// The sub label only fits on screens wider than constants29[10].
					if (MainGameCanvas.screenWidth > constants29[10])
						BitmapFont.smallFont
								.drawString(g, this.subLabels[i], x, this.startY + this.cellHeight / constants29[1] + constants29[31],
										constants29[1]);
				}
			}
		}

		super.paint(g);
	}

	/**
	 * Code 1000 activates the selected cell; code 1001, which constants29[18] sums to for the back
	 * item, disconnects and pauses the game.
	 */
	@Override
	public final void accept(int actionCode, Object a) {
		switch (actionCode) {
		case 1000:
			activateSelected();
			break;
		case 1001:
			NetworkClient.getInstance().disconnect();
			MainGameCanvas.instance.pauseGame();
		}
	}

	/**
	 * Fills the 32-entry table; it must run before the field initializers, which read entries 0
	 * and 1.
	 */
	private static void initConstants21() {
		constants29 = new int[32];
		constants29[0] = " ".length();
		constants29[1] = " ".length() << " ".length();
		constants29[2] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants29[3] = 0x68 ^ 0x3D;
		constants29[4] = (0x10 ^ 0x15) << (0x77 ^ 0x72);
		constants29[5] = " ".length() << (0xD ^ 0x8);
		constants29[6] = 0xAD ^ 0xAA;
		constants29[7] = "   ".length();
		constants29[8] = 0x48 ^ 0x4D;
		constants29[9] = (0x20 ^ 0x25) << " ".length();
		constants29[10] = (0x47 ^ 0x5E) << "   ".length();
		constants29[11] = (0x12 ^ 0x37) << " ".length();
		constants29[12] = 0x41 ^ 0x58;
		constants29[13] = (0xA6 ^ 0x91) << " ".length();
		constants29[14] = (0x33 ^ 0x36) << (" ".length() << " ".length());
		constants29[15] = (0x54 ^ 0x51) << ("   ".length() << " ".length());
		constants29[16] = "   ".length() << " ".length();
		constants29[17] = (0x5 ^ 0x78) << "   ".length();
		constants29[18] = 592 + 388 - 136 + 157;
		constants29[19] = (0x86 ^ 0x8D) << "   ".length();
		constants29[20] = (0x55 ^ 0x58) << " ".length();
		constants29[21] = (0x5A ^ 0x55) & ~(0x84 ^ 0x8B);
		constants29[22] = " ".length() << (" ".length() << " ".length());
		constants29[23] = -" ".length();
		constants29[24] = (0x90 ^ 0x89) << (" ".length() << " ".length());
		constants29[25] = " ".length() << "   ".length();
		constants29[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants29[27] = (0x52 ^ 0x4F) << " ".length();
		constants29[28] = 0xB8 ^ 0x95;
		constants29[29] = (0x3E ^ 0x39) << (" ".length() << " ".length());
		constants29[30] = (0xA ^ 0x1) << " ".length();
		constants29[31] = (0xF ^ 0x1E) << " ".length();
	}

	/**
	 * After this both the instance and the table are gone, so getInstance would fail until
	 * cinitclone runs again.
	 */
	public static void clears() {
		ListMenu.instance = null;
		ListMenu.selectedName = null;
		constants29 = null;
	}
}
