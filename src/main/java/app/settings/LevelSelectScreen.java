/*
 * Shows a bordered panel of seven text input rows labelled from a table of eight names, with one
 * row focused at a time. Keys 2 and 8, a pointer press or the MotionController cursor change
 * `selected`, which decides which row gets focus and where the cursor centres. `update` advances
 * the shared `World.scrollOffset`, ticks every row and copies the cursor's page into `selected`.
 * When the left menu item reports status 1, `accept` sends the seven row texts through
 * PacketSender and activates the World instance.
 */
package app.settings;

public final class LevelSelectScreen extends GameScreen2 implements Listener {

	/**
	 * Set by the constructor and dropped by `clears()`.
	 */
	public static LevelSelectScreen instance;

	/**
	 * Ranges from 0 to `levelNames.length` (8) after key wrapping; only values below
	 * `levelButtons.length` (7) focus a row.
	 */
	private int selected;
	private InputField[] levelButtons;
	private String[] levelNames;
	private String[] levelDescriptions;

	/**
	 * Panel bounds shared by the border drawing, the pointer hit test and the cursor
	 * configuration.
	 */
	private int left;
	private int top;
	private int right;
	private int bottom;

	private int width;
	private int centerX;

	public MotionController cursor;

	static {
		Static.regClass(34);
	}

	public LevelSelectScreen() {
		// There are seven rows for eight names, so the eighth name is painted without a row.
		this.levelButtons = (new InputField[7]);
		String[] items = new String[8];
		// label texts are kept encoded and decoded at runtime
		int baseValue = 0;
		byte[] encodedData = new byte[]{0, 72, 30, -51, 0, 32, 0, 118, 0, -32, 0, 32, 0, 116, 0, -22, 0, 110};
		items[baseValue] = StringDecoder.bytesToString(encodedData);
		baseValue = 1;
		encodedData = new byte[]{0, 78, 0, 103, 0, -32, 0, 121, 0, 45, 0, 116, 0, 104, 0, -31, 0, 110, 0, 103,
				0, 45, 0, 110, 1, 3, 0, 109, 0, 32, 0, 115, 0, 105, 0, 110, 0, 104};
		items[baseValue] = StringDecoder.bytesToString(encodedData);
		baseValue = 2;
		encodedData = new byte[]{1, 16, 30, -53, 0, 97, 0, 32, 0, 99, 0, 104, 30, -55, 0, 32, 0, 116, 0, 104,
				1, -80, 30, -35, 0, 110, 0, 103, 0, 32, 0, 116, 0, 114, 0, -6};
		items[baseValue] = StringDecoder.bytesToString(encodedData);
		baseValue = 3;
		encodedData = new byte[]{0, 67, 0, 77, 0, 78, 0, 68};
		items[baseValue] = StringDecoder.bytesToString(encodedData);
		baseValue = 4;
		encodedData = new byte[]{0, 78, 0, 103, 0, -32, 0, 121, 0, 32, 0, 99, 30, -91, 0, 112, 0, 40, 0, 100,
				0, 100, 0, 45, 0, 109, 0, 109, 0, 45, 0, 121, 0, 121, 0, 121, 0, 121, 0, 41};
		items[baseValue] = StringDecoder.bytesToString(encodedData);
		baseValue = 5;
		encodedData = new byte[]{0, 78, 1, -95, 0, 105, 0, 32, 0, 99, 30, -91, 0, 112};
		items[baseValue] = StringDecoder.bytesToString(encodedData);
		baseValue = 6;
		encodedData = new byte[]{0, 83, 30, -47, 0, 32, 1, 17, 0, 105, 30, -57, 0, 110, 0, 32, 0, 116, 0, 104,
				0, 111, 30, -95, 0, 105, 0, 44, 0, 32, 1, 17, 30, -53, 0, 97, 0, 32, 0, 99,
				0, 104, 30, -55, 0, 32, 0, 116, 0, 104, 1, -80, 0, 32, 1, 17, 0, 105, 30, -57,
				0, 110, 0, 32, 0, 116, 30, -19, 0, 32, 0, 40, 0, 110, 30, -65, 0, 117, 0, 32,
				0, 99, 0, -13, 0, 41, 0, 46};
		items[baseValue] = StringDecoder.bytesToString(encodedData);
		baseValue = 7;
		encodedData = new byte[]{0, 42, 0, 32, 0, 68, 1, -80, 30, -37, 0, 105, 0, 32, 0, 49, 0, 56, 0, 32,
				0, 116, 0, 117, 30, -43, 0, 105, 0, 32, 0, 99, 0, 104, 30, -55, 0, 32, 0, 99,
				0, -13, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 99, 0, 104, 1, -95, 0, 105,
				0, 32, 0, 49, 0, 56, 0, 48, 0, 112, 0, 32, 0, 49, 0, 32, 0, 110, 0, 103,
				0, -32, 0, 121};
		items[baseValue] = StringDecoder.bytesToString(encodedData);
		levelNames=items;

		levelDescriptions = new String[8];
		levelDescriptions[0] = "";
		levelDescriptions[1] = "";
		levelDescriptions[2] = "";
		levelDescriptions[3] = "";
		levelDescriptions[4] = "";
		levelDescriptions[5] = "";
		levelDescriptions[6] = "";
		levelDescriptions[7] = "";

		cursor = (new MotionController());
		instance = this;

		// `width` is 200-40 = 160 and `centerX` is cellWidth-80, so each row starts at centerX.
		// Rows are 50 apart from y=50, so row 0 is at 50 and row 6 is at 350.
		left = GameCanvas.cellWidth-100;
		top = 10;
		right = 200;
		bottom = GameCanvas.screenHeight - 40;
		width = right-40;
		centerX = GameCanvas.cellWidth-width/2;
		for (int i = 0; i < levelButtons.length; i++) {
			levelButtons[i] = (new InputField());
			levelButtons[i].title = levelNames[i];
			levelButtons[i].posX = centerX;
			levelButtons[i].posY = (i+1)*50;
			levelButtons[i].width = width;
			levelButtons[i].height = GameScreen2.topOffset + 2;
			levelButtons[i].focused = false;
			levelButtons[i].setInputMode(3);
			levelButtons[i].setText(levelDescriptions[i]);
			// Only the first row starts focused.
			if( i==0 )
				levelButtons[i].focused = true;
		}
		// The item reports status 1 to this listener, which `accept` handles.
		leftButton = (new MenuItem(Strings.formTitle, this, 1, null));
	}

	@Override
	public final void update() {
		super.update();
		// The offset climbs by one per update and falls back to 100 once past three screen widths
		// plus 100. For example, with screenWidth 240 it wraps after 820.
		World.scrollOffset += 1;
		if (World.scrollOffset > GameCanvas.screenWidth*3+100) {
			World.scrollOffset = 100;
		}
		for (int i = 0; i < levelButtons.length; i++) {
			levelButtons[i].update();
		}
		MotionResult motionResult = new MotionResult();
		motionResult = this.cursor.update();
		if (motionResult.touching || motionResult.snapped) {
			// The page is narrowed through a byte cast before it is stored.
			this.selected = (byte) motionResult.page;
		}
		this.cursor.integrate();
		// A selection of -1 removes focus from every row.
		if (this.selected == -1) {
			for (int i = 0; i < levelButtons.length; i++) {
				levelButtons[i].focused = false;
			}
		}
	}

	@Override
	public final void onEvent(int kind) {
		super.onEvent(kind);

		for (int i = 0; i < levelButtons.length; i++) {
			// Only focused rows receive the event.
			if(levelButtons[i].focused)
				levelButtons[i].handleKey(kind);
		}
	}

	@Override
	public final void processInput() {
		// keys 2 and 8 move the selection up and down
		if ( GameCanvas.keyDown[2] ) {
			selected--;
			// Wrapping from 0 gives 8, which lies past the last row, so the focus loop below
			// leaves all rows unfocused.
			if ( selected < 0 )
				selected = levelNames.length;
			cursor.centerOn(selected * cursor.pageSize);
		} else if ( GameCanvas.keyDown[8] ) {
			selected++;
			if ( selected > levelNames.length )
				selected = 0;
			cursor.centerOn(selected * cursor.pageSize);
		}

		if ( GameCanvas.keyDown[2] || GameCanvas.keyDown[8] ) {
			GameCanvas.clearKeys();
			// unfocus inputs
			for (int i = 0; i < levelButtons.length; i++) {
				levelButtons[i].focused = false;
			}
			// The guard keeps the index within the seven rows when `selected` is 7 or 8.
			if( selected < levelButtons.length )
				levelButtons[selected].focused = true;
			cursor.centerOn(selected * cursor.pageSize);
		}

		// Each row is tested in order, so if several rows match, the last one sets `selected`.
		if ( GameCanvas.isPressedIn(left, top, right, bottom) && GameCanvas.pointerActive) {
			for (int i = 0; i < levelButtons.length; i++) {
				if ( GameCanvas.isPressedIn(levelButtons[i].posX, levelButtons[i].posY, levelButtons[i].width, levelButtons[i].height) ) {
					selected = i;
				}
			}
		}
		super.processInput();
		// Keys are cleared again after the base class has processed input.
		GameCanvas.clearKeys();
	}

	@Override
	public final void paint(ScaledGraphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		GameCanvas.paintBackground(g);

		UiRenderer.drawBorder(left, top, right, bottom, g);
		BitmapFont.fontLarge.drawString(g,Strings.formTitle,GameCanvas.cellWidth,top+10,2);

		// The cursor is reconfigured on each paint for eight pages of 50 pixels, matching the row
		// spacing. Its area is the panel shrunk by 25 at the top and bottom.
		cursor.configure(levelNames.length, 50, left, top+25, right, bottom-25, true, 0);
		cursor.transformRect(g, left, top+25, right, bottom-25);
		for(int i=0; i<levelNames.length; i++) {
			// Each name is drawn 13 pixels above its row, so name 0 sits at y=37. The last name
			// uses a different font.
			if(i!=((levelNames.length) - 1)) {
				BitmapFont.kindTen.drawString(g, levelNames[i],GameCanvas.cellWidth,(i+1)*50-13,2);
			}else {
				BitmapFont.kindTwelve.drawString(g, levelNames[i],GameCanvas.cellWidth,(i+1)*50-13,2);
			}
		}
		for (int i = 0; i < levelButtons.length; i++) {
			levelButtons[i].paintUnfocused(g);
		}
		// The base class paints last, so its drawing lands over the panel.
		super.paint(g);
	}

	@Override
	public final void activate() {
		super.activate();
		// The cursor is reset on each activation.
		cursor.reset();
	}

	@Override
	public final void accept(int status, Object arr) {
		switch(status) {
			case 1:
				// The texts are passed in row order 0 through 6.
				PacketSender.getInstance().sendSevenStrings(levelButtons[0].getText(), levelButtons[1].getText(), levelButtons[2].getText(), levelButtons[3].getText(), levelButtons[4].getText(), levelButtons[5].getText(), levelButtons[6].getText());
				GameCanvas.vibrateOn = false;
				World.getInstance().activate();
				break;
			default:
				break;
		}
	}

	public static void clears() {
		instance = null;
	}


}
