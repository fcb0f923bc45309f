/*
 * A menu screen, shared through getInstance, where the player types text, picks a column (0 or 1)
 * and a row, previews the matching tiles and submits them. Static fields hold column, row,
 * selection and the tile tables, and every entry point shares them. Key handling in processInput
 * and panel taps in onCommand change that state. paint reads it to look up tiles in Layout.tiles,
 * and command 8000 sends the typed text, the column and the chosen tile index through
 * PacketSender. The static initializer runs cinitclone, and clears() drops the instance so
 * getInstance builds a new one.
 */
package app.settings;

public final class GameScreen extends GameScreen2 implements Listener {
	
	private static GameScreen instance;
	
	/**
	 * Set only by commands 8002 and 8003, to 1 or 2, the same value they give selection.
	 */
	private int mode;
	
	private static TextInput hud;
	
	/**
	 * Indexes the first level of tileIndices and leftTiles and rightTiles, which have two entries
	 * each, and also Strings.sprites. Its wrap bound is Strings.sprites.length, so that array must
	 * not be longer than these tables.
	 */
	private static int column;
	
	/**
	 * Indexes the four entries of tileIndices[column] and Strings.tileGrid[column]. It wraps on
	 * Strings.tileGrid[0].length.
	 */
	private static int row;
	
	/**
	 * Selection 0 is the text field, 1 is the column and 2 is the row. It wraps over
	 * Strings.levels.length.
	 */
	private static int selection;
	
	/**
	 * tileIndices[column][row] is the Layout.tiles index used for the front preview tile and sent
	 * on submit.
	 */
	private static int[][] tileIndices;
	
	/**
	 * Each table is indexed by column. leftTiles[1] is never assigned, so it keeps the array
	 * default of 0.
	 */
	private static int[] leftTiles;
	private static int[] rightTiles;
	
	private MenuItem leftPanel;
	
	private MenuItem rightPanel;
	
	static {
		Static.regClass(132);
		cinitclone();
	}
	
	// Rebuilds the static tables; clears() drops them again.
	public static void cinitclone() {
		tileIndices = new int[2][];
		tileIndices[0] = new int[] { 
				11, 26, 27, 28,
		};
		tileIndices[1] = new int[] { 
				2, 23, 24, 25,
		};
		
		leftTiles = new int[2];
		leftTiles[0] = 9;
		
		rightTiles = new int[2];
		rightTiles[0] = 10;
		rightTiles[1] = 1;
	}
		
		
	public static GameScreen getInstance() {
		if (instance == null) {
			instance = new GameScreen();
		}
		return instance;
	}
	
	
	public GameScreen() {
		
		mode = 0;
		
		// On a 240x320 screen the else branch gives originX = (240-170)/2 = 35 and originY =
		// (320-220)/2 = 50.
		if (Engine.screenWidth == 128) {
			Layout.resize(128, 120);
			Layout.originX = (Engine.screenWidth - 128) / 2;
			Layout.originY = 0;
		} else {
			Layout.resize(170, 190);
			Layout.originX = (Engine.screenWidth - 170) / 2;
			Layout.originY = (Engine.screenHeight - 220) / 2;
		}
	
		column = 1;
		hud = new TextInput();
		hud.title = Strings.frameImage;
		
		hud.width = 100;
		hud.posX = Layout.originX + 45;
		// This centres the field. With areaWidth 170 and width 100, posX = originX + 85 - 50 =
		// originX + 35. On 128-wide screens the width drops to 60 afterwards, so paint recomputes
		// posX every frame.
		hud.posX = Layout.originX + Layout.areaWidth / 2 - hud.width / 2;
		hud.posY = Layout.originY + 62;
		if (Engine.screenWidth == 128) {
			hud.width = 60;
		}
		hud.height = 26;
		hud.focused = true;
		hud.setInputMode(0);
		
		column = 1;
		row = 0;
		
		// Codes 8000 to 8003 are routed back to onCommand. The right button is the text field's
		// own menu.
		actionButton = new MenuItem(Strings.labelLeft, 
				this, 8000, null);
		leftButton = new MenuItem(Strings.labelRight, 
				this, 8001, null);
		leftPanel = new MenuItem("", this, 
				8002, null, 
				Layout.originX + Layout.areaWidth	/ 2 - itemWidth / 2, 
				Layout.originY + 70 + 30);
		rightPanel = new MenuItem("", this, 
				8003, null, 
				Layout.originX + Layout.areaWidth / 2 - itemWidth / 2, 
				Layout.originY + 70 + 70);
		
		rightButton = hud.menu;
	}
	
	
	@Override
	public final void activate() {
		// Seeds the choice from the frame counter. For example, frameCounter 7 gives column 1 and
		// row 3.
		column = Engine.frameCounter % 2;
		row = Engine.frameCounter % 4;
		
		super.activate();
	}
	
	
	@Override
	public final void onEvent(int key) {
		hud.handleKey(key);
	}
	
	@Override
	public final void update() {
		
		Layout.timer++;
		// On a 240-wide screen the timer counts past 820 and then restarts at 100.
		if (Layout.timer > Engine.screenWidth * 3 + 100) {
			Layout.timer = 100;
		}
		
		// Wide touch layouts put the three buttons in a row 26 px above the bottom edge.
		if (Engine.touchLayout && Engine.screenWidth >= 320) {
			if (leftButton != null) {
				leftButton.posX = Engine.screenWidth / 2 - 160;
				leftButton.posY = Engine.screenHeight - 26;
			}
			if (actionButton != null) {
				actionButton.posX = Engine.screenWidth / 2 - 35;
				actionButton.posY = Engine.screenHeight - 26;
			}
			if (rightButton != null) {
				rightButton.posX = Engine.screenWidth / 2 + 88;
				rightButton.posY = Engine.screenHeight - 26;
			}
		}
		
		if (rightPanel != null) {
			rightPanel.handleTouch();	
		}
		if (leftPanel != null) {
			leftPanel.handleTouch();
		}
	}
	
	
	@Override
	public final void processInput() {
		
		// Keys 2 and 8 move the selection up and down, wrapping at both ends.
		if (Engine.keyDown[2]) {
			selection--;
			if (selection < 0) {
				selection = Strings.levels.length - 1;
			}
		}
		if (Engine.keyDown[8]) {
			selection++;
			if (selection >= Strings.levels.length) {
				selection = 0;
			}
		}
		
		// Only selection 0 feeds the text field. Selection 1 removes the right button.
		if (selection == 0) {
			rightButton = hud.menu;
			hud.update();
		}
		
		if (selection == 1) {
			if (Engine.keyDown[4]) {
				column--;
				if (column < 0) {
					column = Strings.sprites.length - 1;
				}
			}
			if (Engine.keyDown[6]) {
				column++;
				if (column > Strings.sprites.length - 1) {
					column = 0;
				}
			}
			rightButton = null;
		}
		
		if (selection == 2) {
			if (Engine.keyDown[4]) {
				row--;
				if (row < 0) {
					row = Strings.tileGrid[0].length - 1;
				}
			}
			if (Engine.keyDown[6]) {
				row++;
				if (row > Strings.tileGrid[0].length - 1) {
					row = 0;
				}
			}
		}
		
		// A press inside the text area moves the selection back to the field.
		if (Engine.pointerActive && Engine.isPressedIn(
							Layout.originX + 5, 
							Layout.originY + 65, 
							Layout.areaWidth - 5, 
							topOffset)) {
			selection = 0;
		}
		
		super.processInput();
		
		// Keys are cleared after the base class has read them, so each press acts in one frame
		// only.
		Engine.clearHeld();
		Engine.clearKeys();
	}
	
	
	@Override
	public final void paint(ScaledGraphics g) {
		
		try {
		
		Engine.paintBackground(g);
				
		int x;
		int y;
		
		Panels.drawPanelBorder(Layout.originX, Layout.originY, Layout.areaWidth, 
						Layout.areaHeight, g);
		
		int spacingY = 40;
		if (Engine.screenWidth == 128) {
			spacingY = 20;
		}
		
		SlotTable other;
		SlotTable set;
		SlotTable set2;
		
		// The tiles are drawn in this order: left, right, then the chosen tile on top. Each one
		// uses the frame picked by Game.layoutOffsets[0][k][0], shifted by [k][1] across and by
		// minus [k][2] down, plus the frame's own offsets. Here y holds the centre x and x holds
		// the baseline y.
		set = Layout.tiles[tileIndices[column][row]];
		set2 = Layout.tiles[leftTiles[column]];
		y = rightTiles[column];
		other = Layout.tiles[y];
		
		y = Engine.screenWidth / 2;
		x = Layout.originY + 50;
		
		SpriteDrawer.drawFrame(g, set2.frames
				[ Game.layoutOffsets	[0][1][0]]
				          .frameIndex, 
			y + Game.layoutOffsets	[0][1][1] +  
			    set2.frames	[	 Game.layoutOffsets	[0][1][0]]
				          .offsetX, 
			x - Game.layoutOffsets	[0][1][2] +  
				set2.frames[		 Game.layoutOffsets
							[0][1][0]].offsetY,
			0,
			0);
		SpriteDrawer.drawFrame(g, other.frames	
				[ Game.layoutOffsets[0][2][0]]
				          .frameIndex, 
			y + Game.layoutOffsets[0][2][1] + 
			   other.frames	[   Game.layoutOffsets[0][2][0]].offsetX,  
			x -  Game.layoutOffsets[0][2][2] + 
			    other 
				  .frames[		Game.layoutOffsets[0][2][0]]
				    .offsetY,
			0, 
			0);
		SpriteDrawer.drawFrame(g, set.frames
				[ Game.layoutOffsets[0][0][0]].frameIndex, 
			y + Game.layoutOffsets[0][0][1] + 
				set    .frames[	Game.layoutOffsets[0][0][0]].offsetX, 
			x -  Game.layoutOffsets[0][0][2] + 
			 set.frames[		Game.layoutOffsets[0][0][0]].offsetY,
			0, 
			0);
		
		y = 1;
		
		// Without touch, two arrows flank the selected entry. When frameCounter % 7 > 3 they shift
		// 1 px, and entries after the first sit 5 px higher.
		if (!Engine.touchLayout) {
		for (int i = 0 ; i < Strings.levels.length; i++) {
			if (selection == i) {
				x = 0;
				if (i > 0) {
					x = -5;
				}	
				SpriteDrawer.drawFrame(g, 
						989, 
					Layout.originX + 10 + (
						Engine.frameCounter % 7 > 3 ? 1 : 0), 
					Layout.originY + 76 + i * spacingY + 
						x, 
					2, 
					Entity.AI);
				SpriteDrawer.drawFrame(g, 
						989, 
					Layout.originX + Layout.areaWidth - 15 -  
						(Engine.frameCounter % 7 > 3 ? 1 : 0), 
					Layout.originY + 76 + i * spacingY + 
						x, 
					0, 
					Entity.AI);
			}
		}
		}
		
		y = 2;	
		
		// Touch mode shows the names on the tappable panels. Otherwise the outlines are drawn, the
		// selected one is filled, and the text is placed separately.
		if (Engine.touchLayout) {
			leftPanel.label = Strings.sprites[column];
			leftPanel.paint(g);
			rightPanel.label = Strings.tileGrid[column][row];
			rightPanel.paint(g);
		} else {
			
			Panels.drawPanelOutline(leftPanel.posX, leftPanel.posY, leftPanel.width, leftPanel.height, g);
			if (selection == 1) {
				g.setColor(Panels.fillColor);
				g.fillRectScaled(leftPanel.posX, leftPanel.posY, leftPanel.width, leftPanel.height);
				Panels.drawPanelOutline(leftPanel.posX, leftPanel.posY, leftPanel.width, leftPanel.height, g);
			}
			Panels.drawPanelOutline(rightPanel.posX, rightPanel.posY, 
					rightPanel.width, rightPanel.height, g);
			if (selection == 2) {
				g.setColor(Panels.fillColor);
				g.fillRectScaled(rightPanel.posX, rightPanel.posY, 
						rightPanel.width, rightPanel.height);
				Panels.drawPanelOutline(rightPanel.posX, rightPanel.posY, 
						rightPanel.width, rightPanel.height, g);
			}
		
			Fonts.fontLarge.drawImage(g, Strings.sprites[column],
			Layout.originX + 85, Layout.originY + 66 + 
				spacingY * 1, 2);
			// Here y is 2, so the row name sits at spacingY * 2 below the column name.
			Fonts.fontLarge.drawImage(g, Strings.tileGrid[column][row],
			Layout.originX + 85, Layout.originY + 66 + 
				spacingY * y, 2);
		}
		
		hud.posX = Layout.originX + Layout.areaWidth / 2 - hud.width / 2;
		hud.posY = Layout.originY + 62;
		hud.hint = Strings.frameImage;
		hud.paint(g);
		
		super.paint(g);
		
		g.setColor(0);
		
		} catch (Exception e){
			System.out.println(TextDecoder.decode(new byte[] {
				0, 67, 0, 114, 0, 101, 0, 97, 0, 116, 0, 101, 0, 67, 0, 104,
				0, 97, 0, 114, 0, 83, 0, 99, 0, 114, 0, 46, 0, 112, 0, 97,
				0, 105, 0, 110, 0, 116, 0, 40, 0, 41, 0, 58, 0, 32,
			}) + 0);
			e.printStackTrace();
		}
	}
	
	
	@Override
	public final void onCommand(int code, Object argument) {

		// Code 8001 opens the tutorial when ListMenu has options, and otherwise opens ListMenu
		// itself.
		switch (code) {
		case 8000:
			PacketSender.getInstance()
				.sendNamedBytes(hud.getText(), 
						column, tileIndices[column][row]);
			break;
		case 8001:
			if (ListMenu.getInstance().hasOptions) {
				Engine.tutorial.activate();
			} else {
				ListMenu.getInstance().activate();	
			}
			break;
		case 8002:
			// Tapping the left panel selects the column and steps it back one with wrap. Tapping
			// the right panel selects the row and steps it forward.
			mode = 1;
			selection = 1;
			if (mode == selection) {
				column--;
				if (column < 0) {
					column = Strings.sprites.length - 1;
				}
			}
			break;
		case 8003:
			mode = 2;
			selection = 2;
			if (mode == selection) {
				row++;
				if (row > Strings.tileGrid[0].length - 1) {
					row = 0;
				}
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Also nulls the tile tables. cinitclone must run again before paint or command 8000 read
	 * them.
	 */
	public static void clears() {
		instance = null;
		hud = null;
		column = 0;
		row = 0;
		selection = 0;
		tileIndices = null;
		leftTiles = null;
		rightTiles = null;
	}

}
