/**
 * Settings screen that draws a centered panel with a title and the items from Texts.settingsItems,
 * and lets the player pick one by key or touch. activate sizes and places the panel and soft keys
 * and picks a random backdrop, onTick scrolls that backdrop, and handleInput turns key presses and
 * taps into selectedIndex. Confirming, through the left soft key or a touch inside the list area,
 * reaches accept. accept stores the chosen index in SaveData under a fixed encoded key, saves,
 * applies the settings and switches to state 0. decodedValue reads the stored index back.
 */
public final class SettingsMenu extends MenuScreen implements MenuListener {

	private int menuX, menuY, menuWidth, menuHeight;
	/**
	 * -1 means no item is highlighted; accept stores the index only when it is 0 or more.
	 */
	private int selectedIndex = -1;

	private static int[] constants24;
	static { Static.regClass(156); cinitclone(); }

	@Override
	public final void activate() {
		Backdrop.height = MainGameCanvas.screenHeight;
		// Game mode 2 uses background 0. Other modes use the current backdropId, which is read
		// here before the random pick below replaces it.
		if(MainGameCanvas.gameMode == 2) {
			MainGameCanvas.setBackground(0);
		} else {
			MainGameCanvas.setBackground(Environment.backdropId);
		}

		super.activate();

		if(Backdrop.image != null) Backdrop.image = null;

		// Picks a backdrop from 0 to 8 using the clock, mapping 5 and 6 to 4. For example, a time
		// where millis % 9 == 6 gives 4.
		Environment.backdropId = (byte)(int)(System.currentTimeMillis() % 9);
		if(Environment.backdropId == 5 || Environment.backdropId == 6) {
			Environment.backdropId = 4;
		}

		Backdrop.setEnabled(true);

		// Scroll start position; onTick advances it and wraps it back to 100.
		Backdrop.offset = 100;

		menuWidth = 170;
		menuHeight = 175;

		// Screens 128 wide, or 208 or less tall, get the smaller 126 by 160 panel.
		if(MainGameCanvas.screenWidth == 128 || MainGameCanvas.screenHeight <= 208) {
            menuWidth = 126;
            menuHeight = 160;
		}

		// Centers the panel. On a 240 by 320 screen the 170 by 175 panel sits at 35, 73, with no
		// upward shift because 320 is over 250.
		menuX = (MainGameCanvas.screenWidth / 2) - (menuWidth / 2);
		menuY = (MainGameCanvas.screenHeight / 2) - (menuHeight / 2);

		if(MainGameCanvas.screenHeight <= 250)
		    menuY -= 10;

	    // On touch screens the left key has an empty label. Pressing it sends command 1000 to
	    // accept, while the right key sends 8885 to the default listener.
	    leftKey 			= new SoftKey(MainGameCanvas.touchScreen?"":Texts.selectLabel, this, 1000, null);
		rightKey 			= new SoftKey(Texts.backLabel, MainGameCanvas.defaultListener, 8885, null);
        selectedIndex = -1;

		// Key-driven devices start with the first item highlighted; touch devices start with none.
		if(!MainGameCanvas.touchScreen) {
			selectedIndex = 0;
		}

		// Wide touch screens place both keys at fixed offsets from the center, 26 pixels above the
		// bottom edge.
		if(MainGameCanvas.touchScreen && MainGameCanvas.screenWidth >= 320) {
			leftKey.x = (MainGameCanvas.screenWidth / 2) - 35;
			rightKey.x = (MainGameCanvas.screenWidth / 2) + 88;
			leftKey.y = rightKey.y = MainGameCanvas.screenHeight - 26;
		}
	}

	@Override
	public final void paint(ScaledGraphics g) {
		g.setColor(0);
		g.fillRect(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);

		MainGameCanvas.paintBackground(g);

		MenuStyle.drawPanel(menuX, menuY, menuWidth, menuHeight, g);

		g.setColor(MenuStyle.panelColor);
		// Title box: as wide as the title plus 22, starting 12 left of the title's left edge, and
		// 24 tall at menuY + 7. It is filled first, then outlined.
		g.fillRoundRect(MainGameCanvas.centerX - Fonts.titleFont.stringWidth(Texts.settingsTitle)/2 - 12, menuY + 7, Fonts.titleFont.stringWidth(Texts.settingsTitle) + 22, 24, 6, 6);
		g.setColor(MenuStyle.highlightColor);
		g.drawRoundRect(MainGameCanvas.centerX - Fonts.titleFont.stringWidth(Texts.settingsTitle)/2 - 12, menuY + 7, Fonts.titleFont.stringWidth(Texts.settingsTitle) + 22, 24, 6, 6);

		Fonts.titleFont.drawString(g, Texts.settingsTitle, MainGameCanvas.centerX, menuY + 12, 2);

		String[] ot = Texts.settingsItems;

		// Items start 50 below the panel top, one every 35 pixels, each 28 tall and inset 10 on
		// each side.
		int yy = menuY + 50;

		for(int j = 0; j < ot.length; j++) {
			g.setColor(MenuStyle.panelColor);
			g.fillRect(menuX + 10, yy + j * 35, menuWidth - 20, 28);

			g.setColor(0x574949);
			g.drawRect(menuX + 10, yy + j * 35, menuWidth - 20, 28);

			// The selected item is refilled with the highlight color and given a lighter outline.
			if(j == selectedIndex) {
				g.setColor(MenuStyle.highlightColor);
				g.fillRect(menuX + 10, yy + j * 35, menuWidth - 20, 28);

				g.setColor(0xA8A8A8);
				g.drawRect(menuX + 10, yy + j * 35, menuWidth - 20, 28);
			}

			Fonts.itemFont.drawString(g, ot[j], menuX + menuWidth / 2, yy + j * 35 + 8, 2);
		}

		// Called after the items, so anything super.paint draws lies over them; the soft keys are
		// drawn last.
		super.paint(g);

		MenuStyle.drawSoftKeys(g, middleKey, leftKey, rightKey);
	}

	public static void fontForIndex(int keyAt) {
		// Builds the storage key bytes and decodes them with TextCodec. decodedValue uses
		// identical bytes, so both methods address the same SaveData entry.
		byte[] aEncodedValue = new byte[22];
		aEncodedValue[0]  = (byte) 0;
		aEncodedValue[1]  = (byte) 105;
		aEncodedValue[2]  = (byte) 0;
		aEncodedValue[3]  = (byte) 110;
		aEncodedValue[4]  = (byte) 0;
		aEncodedValue[5]  = (byte) 100;
		aEncodedValue[6]  = (byte) 0;
		aEncodedValue[7]  = (byte) 76;
		aEncodedValue[8]  = (byte) 0;
		aEncodedValue[9]  = (byte) 97;
		aEncodedValue[10] = (byte) 0;
		aEncodedValue[11] = (byte) 110;
		aEncodedValue[12] = (byte) 0;
		aEncodedValue[13] = (byte) 103;
		aEncodedValue[14] = (byte) 0;
		aEncodedValue[15] = (byte) 117;
		aEncodedValue[16] = (byte) 0;
		aEncodedValue[17] = (byte) 97;
		aEncodedValue[18] = (byte) 0;
		aEncodedValue[19] = (byte) 103;
		aEncodedValue[20] = (byte) 0;
		aEncodedValue[21] = (byte) 101;

		// Only puts the value into SaveData; accept calls SaveData.save afterwards to persist it.
		SaveData.putInt(TextCodec.decode(aEncodedValue), keyAt);
	}

	/**
	*  Reads the value stored under this key
	*
	* @return          the value
	*/
	public static int decodedValue() {
		int value = 0;

		byte[] aEncodedValue = new byte[22];
		aEncodedValue[0] = (byte) 0;
		aEncodedValue[1] = (byte) 105;
		aEncodedValue[2] = (byte) 0;
		aEncodedValue[3] = (byte) 110;
		aEncodedValue[4] = (byte) 0;
		aEncodedValue[5] = (byte) 100;
		aEncodedValue[6] = (byte) 0;
		aEncodedValue[7] = (byte) 76;
		aEncodedValue[8] = (byte) 0;
		aEncodedValue[9] = (byte) 97;
		aEncodedValue[10] = (byte) 0;
		aEncodedValue[11] = (byte) 110;
		aEncodedValue[12] = (byte) 0;
		aEncodedValue[13] = (byte) 103;
		aEncodedValue[14] = (byte) 0;
		aEncodedValue[15] = (byte) 117;
		aEncodedValue[16] = (byte) 0;
		aEncodedValue[17] = (byte) 97;
		aEncodedValue[18] = (byte) 0;
		aEncodedValue[19] = (byte) 103;
		aEncodedValue[20] = (byte) 0;
		aEncodedValue[21] = (byte) 101;

		// Returns whatever SaveData.getInt gives for the key that fontForIndex writes.
		value = SaveData.getInt(TextCodec.decode(aEncodedValue));

		return value;
	}

	@Override
	public final void onTick() {
		// Moves the backdrop one step per tick and wraps to 100 once past three screen widths plus
		// 100, which is 820 on a 240-wide screen.
		if((Backdrop.offset += 1) > MainGameCanvas.screenWidth * 3 + 100) {
		    Backdrop.offset = 100;
		}

		super.onTick();
	}

	@Override
	public final void handleInput() {
		// Any of key slots 2, 4, 6 or 8 toggles between items 0 and 1. From -1 it goes to 0, so
		// keys reach only the first two items.
		if(MainGameCanvas.keyPressed[2] || MainGameCanvas.keyPressed[4] || MainGameCanvas.keyPressed[6] || MainGameCanvas.keyPressed[8]) {
			selectedIndex = selectedIndex == 0?1:0;
		}

		if(MainGameCanvas.pointerPressed) {
			// The hit area covers two 35-pixel rows starting at menuY + 45. A tap 50 pixels below
			// that line gives 50 / 35 = 1.
			if (MainGameCanvas.pointerIn(menuX + 10, menuY + 45, menuWidth - 10, 70)) {
                if (MainGameCanvas.pointerTapped) {
				    selectedIndex = (MainGameCanvas.pointerY-(menuY + 45)) / 35;
                }
                // Any press inside the area confirms, whether or not it was a tap. Without a tap,
                // the earlier selectedIndex is the one stored.
                accept(1000, null);
			}
		}

		super.handleInput();
		// Input is cleared after the base class handles it, so the same presses are not handled
		// again on the next tick.
		MainGameCanvas.clearInput();
	}

	/** Processes any menu commands */
	@Override
	public final void accept(int keyAt, Object obj) {
		switch(keyAt) {
		// Command 1000 comes from the left soft key and from a touch confirm. It closes the menu,
		// stores a selection if there is one, saves, applies settings, moves to state 0 and starts
		// the session. Other codes do nothing here.
		case 1000:
			MainGameCanvas.currentMenu = null;

			if(selectedIndex >= 0) {
				fontForIndex(selectedIndex);
			}
			SaveData.save();
			MainGameCanvas.applySettings();

			StateManager.setState(0);
			MainGameCanvas.session.start();
			break;
		}
	}

    /**
     * Called from the static block, after Static.regClass(156).
     */
    public final static void cinitclone() {
        fillConstants();
    }

    private final static void fillConstants() {
        constants24 = new int[52];
        constants24[0] = -" ".length();
        constants24[1] = 2;
        constants24[2] = 0;
        constants24[3] = 5;
        constants24[4] = 6;
        constants24[5] = 4;
        constants24[6] = " ".length();
        constants24[7] = 100;
        constants24[8] = 170;
        constants24[9] = 175;
        constants24[10] = 128;
        constants24[11] = 208;
        constants24[12] = 126;
        constants24[13] = 160;
        constants24[14] = 250;
        constants24[15] = 10;
        constants24[16] = 1000;
        constants24[17] = 8885;
        constants24[18] = 320;
        constants24[19] = 35;
        constants24[20] = 88;
        constants24[21] = 26;
        constants24[22] = 12;
        constants24[23] = 7;
        constants24[24] = 22;
        constants24[25] = 24;
        constants24[26] = 50;
        constants24[27] = 20;
        constants24[28] = 28;
        constants24[29] = 0x574949;
        constants24[30] = 0xA8A8A8;
        constants24[31] = 8;
        constants24[32] = 105;
        constants24[33] = "   ".length();
        constants24[34] = 110;
        constants24[35] = 76;
        constants24[36] = 9;
        constants24[37] = 97;
        constants24[38] = 11;
        constants24[39] = 13;
        constants24[40] = 103;
        constants24[41] = 14;
        constants24[42] = 15;
        constants24[43] = 117;
        constants24[44] = 16;
        constants24[45] = 17;
        constants24[46] = 18;
        constants24[47] = 19;
        constants24[48] = 21;
        constants24[49] = 101;
        constants24[50] = 45;
        constants24[51] = 70;
    }

    /**
     * Sets constants24 to null; cinitclone must run again before anything reads it.
     */
    public final static void clears() {
        constants24 = null;
    }

}
