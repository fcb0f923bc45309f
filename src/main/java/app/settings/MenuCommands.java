/*
 * Dispatches numbered menu commands for the game's settings and actions, and builds the menus that
 * issue them. Loading the class runs the static block, which fills the constants table and then
 * the shared static fields, so everything here needs initStatics to have run first. handleCommand
 * routes each command number to GameEngine, World, Game, PacketSender or a new form, and it
 * rebuilds GameCanvas.menu through showInfoMenu, showStatsMenu and showSettingsMenu. Numeric
 * settings go through GameCanvas.inputMenu in two steps: one command opens the input prefilled
 * with the current value, and a later command parses the button text back. clearStatics drops all
 * shared state, including the constants table.
 */
package app.settings;

import lib.Display;

public class MenuCommands implements Listener {
	/**
	 * Created lazily by getInstance and set back to null by clearStatics, so the next getInstance
	 * after a clear builds a fresh object.
	 */
	private static MenuCommands instance;

	public static MenuCommands getInstance() {
		return instance == null ? (instance = new MenuCommands()) : instance;
	}

	/**
	 * Required by Listener but left empty, so events delivered through accept do nothing; all work
	 * goes through handleCommand.
	 */
	@Override
	public void accept(int type, Object param) {
	}

	/**
	 * Shared list that case 106 walks, casting each element to FrameData2, so it must hold only
	 * FrameData2 objects.
	 */
	public static ItemList items;
	/**
	 * Every flag value, menu id and threshold below is read from this table. It is null until
	 * initConstants runs and again after clearStatics.
	 */
	private static int[] constants;
	static {
		// This runs before initStatics, so the registration happens before any field of this class
		// is filled.
		Static.regClass(136);
		initStatics();
	}

	/**
	 * Set from constants[0] at start and from constants[33] by command 118.
	 */
	public static boolean resetPending;
	/**
	 * Follows the same pattern as resetPending, with command 119 as its setter.
	 */
	public static boolean autoSaveOn;
	/**
	 * Timeout shown in the info menu and saved by command 1451. Its default is 35 until a stored
	 * value replaces it.
	 */
	public static long timeoutSeconds;

	public static void initStatics() {
		// Must come first, because the next lines read constants[0].
		initConstants();
		items = new ItemList();
		resetPending = constants[0] != 0;
		autoSaveOn = constants[0] != 0;
		// Default that stays when no record exists or the stored text fails Long.parseLong. The
		// exception is swallowed, so a bad record leaves 35 in place.
		timeoutSeconds = 35L;
		if (RecordStorage.readString(StringDecoder.decode("")) != null) {
			try {
				// The record is read a second time here rather than reusing the first result, so
				// both reads must return the same text.
				timeoutSeconds = Long.parseLong(RecordStorage.readString(StringDecoder.decode("")));
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Runs the command number sent from a menu item, with payload holding that item's attached
	 * object (a Tower or FrameData2 for the built lists). Every handled case returns constants[33]
	 * != 0, and only unknown numbers fall to the default, which returns constants[0] != 0 instead.
	 * Callers can use this result to tell a handled command from an unhandled one.
	 */
	public boolean handleCommand(int command, Object payload) {
		switch(command) {
			case 99:
				Tower creature;
				// The player is moved only when the creature is more than constants[45] away on
				// either axis. With a limit L, a creature L+1 away on x alone triggers the jump,
				// while one L away on both axes does not.
				if ((creature = World.findCreature(constants[44])) != null && (Math.abs(creature.x - Game.getPlayer().x) > constants[45] || Math.abs(creature.y - Game.getPlayer().y) > constants[45])) {
					Game.setPosition(creature.x, creature.y);
				}

				// The engine state changes even when no creature was found or no move was needed.
				World.getEngine().setState(constants[46]);
				return constants[33] != 0;
			case 100:
				// Rebuilds the main info menu, so its labels show current values each time it
				// opens.
				showInfoMenu();
				return constants[33] != 0;
			case 103:
				GameEngine.logMessage(StringDecoder.decode(""));
				// Clearing currentScreen makes the next showInfoMenu pick the first-entry label
				// meant for the no-screen case.
				GameEngine.currentScreen = null;
				return constants[33] != 0;
			case 106:
				// Builds a menu with one fixed entry followed by one entry per FrameData2 in
				// items. Each of those entries carries its frame as payload for command 108.
				ItemList frameMenu;
				(frameMenu = new ItemList()).addElement(new MenuItem(StringDecoder.decode(""), constants[47], null));

				for(int i = constants[0]; i < items.size(); ++i) {
					FrameData2 frame = (FrameData2)items.elementAt(i);
					frameMenu.addElement(new MenuItem(frame.name, constants[48], frame));
				}

				GameCanvas.menu.setItems(frameMenu);
				return constants[33] != 0;
			case 107:
				// Same call as command 108, but with constants[38] in place of a frame's duration.
				GameEngine.showWorld(constants[38], TileMap.levelIndex, TileMap.flagL);
				GameEngine.logMessage(StringDecoder.decode(""));
				return constants[33] != 0;
			case 108:
				// The payload must be a FrameData2, as attached by the entries from command 106.
				// Any other object throws ClassCastException.
				GameEngine.showWorld(((FrameData2)payload).duration, TileMap.levelIndex, TileMap.flagL);
				return constants[33] != 0;
			case 109:
				Item2 ownItem;
				// Each of the commands 109, 110 and 111 looks up the item found by
				// World.findItem(constants[49]). Commands 109 and 110 skip their call when no item
				// is found.
				if ((ownItem = World.findItem(constants[49])) != null) {
					GameEngine.isOwnName(ownItem.info.name);
				}

				return constants[33] != 0;
			case 110:
				Item2 targetItem;
				if ((targetItem = World.findItem(constants[49])) != null) {
					GameEngine.isTargetAllowed(targetItem.info.name);
				}

				return constants[33] != 0;
			// Starts a new GameTicker thread on every call without checking the findItem result,
			// so repeated calls start several threads at once.
			case 111:
				(new Thread(new GameTicker(World.findItem(constants[49])))).start();
				return constants[33] != 0;
			case 114:
				// seenTypes keeps the menu to one entry per tileType, judged by ItemList.contains.
				// Each entry carries the first Tower found with that type as its payload.
				ItemList typeMenu = new ItemList();
				ItemList seenTypes = new ItemList();

				for(int i = constants[0]; i < World.creatures.size(); ++i) {
					Tower tower = (Tower)World.creatures.elementAt(i);
					if (!seenTypes.contains(tower.tileType)) {
						seenTypes.addElement(tower.tileType);
						typeMenu.addElement(new MenuItem(tower.tileType.label, constants[50], tower));
					}
				}

				GameCanvas.menu.setItems(typeMenu);
				return constants[33] != 0;
			case 115:
				Tower selected;
				// The payload is expected to be a Tower, as attached by the type menu from command
				// 114. A null payload makes this command do nothing.
				if ((selected = (Tower)payload) != null) {
					if (Math.abs(selected.x - Game.getPlayer().x) > constants[45] || Math.abs(selected.y - Game.getPlayer().y) > constants[45]) {
						Game.setPosition(selected.x, selected.y);
					}

					// The id is sent after any move, so the send uses the tileType of the selected
					// Tower whether or not the player jumped.
					PacketSender.getInstance().sendShortValueC(selected.tileType.id);
				}

				return constants[33] != 0;
			case 118:
				// Commands 118 and 119 are identical except for the flag they set. Both reset the
				// engine screen and pending state before entering the screen.
				World.getEngine().screen = World.getEngine().defaultScreen;
				World.pendingState = constants[0];
				resetPending = constants[33] != 0;
				World.enterScreen(constants[51], constants[11]);
				return constants[33] != 0;
			case 119:
				World.getEngine().screen = World.getEngine().defaultScreen;
				World.pendingState = constants[0];
				autoSaveOn = constants[33] != 0;
				World.enterScreen(constants[51], constants[11]);
				return constants[33] != 0;
			case 120:
				Tower nearCreature;
				// Uses the same distance rule as command 99, but searches for constants[52] and
				// then sends an empty packet instead of changing engine state.
				if ((nearCreature = World.findCreature(constants[52])) != null && (Math.abs(nearCreature.x - Game.getPlayer().x) > constants[45] || Math.abs(nearCreature.y - Game.getPlayer().y) > constants[45])) {
					Game.setPosition(nearCreature.x, nearCreature.y);
				}

				PacketSender.getInstance().sendEmptyB();
				return constants[33] != 0;
			case 121:
				// Opens the input dialog prefilled with the current scanLevel, and a later confirm
				// command parses the text back into that field.
				GameCanvas.inputMenu.show(StringDecoder.decode(""), new MenuItem(StringDecoder.decode(""), constants[40]), constants[33]);
				GameCanvas.inputMenu.button.setText(String.valueOf(GameEngine.scanLevel));
				return constants[33] != 0;
			case 122:
				GameCanvas.inputMenu.show(StringDecoder.decode(""), new MenuItem(StringDecoder.decode(""), constants[41]), constants[33]);
				GameCanvas.inputMenu.button.setText(String.valueOf(GameEngine.savedIndex));
				return constants[33] != 0;
			case 123:
				// Both the stored int and the new autoPlay value depend on the old value, so the
				// record and the log line always match the state being switched to. Commands 125
				// and 135 follow the same pattern for autoLeave and debugMode.
				if (GameEngine.autoPlay) {
					RecordStorage.writeInt(StringDecoder.decode(""), constants[38]);
					GameEngine.logMessage(StringDecoder.decode(""));
				} else {
					RecordStorage.writeInt(StringDecoder.decode(""), constants[33]);
					GameEngine.logMessage(StringDecoder.decode(""));
				}

				// Only the low bit of the chosen constant decides the new boolean.
				GameEngine.autoPlay = GameEngine.autoPlay ? (constants[0] & 1) != 0 : (constants[33] & 1) != 0;
				return constants[33] != 0;
			case 124:
				// toggled keeps the chosen int so that it can both set the flag through its low
				// bit and decide, when it is nonzero, whether to open the input.
				int toggled = GameEngine.logging ? constants[0] : constants[33];
				GameEngine.logging = (toggled & 1) != 0;
				if (toggled != 0) {
					GameCanvas.inputMenu.show(StringDecoder.decode(""), new MenuItem(StringDecoder.decode(""), constants[42]), constants[0]);
					// Prefills the input with the joined values, which command 1241 later parses
					// back with parseValues.
					GameCanvas.inputMenu.button.setText(GameEngine.joinValues());
				}

				return constants[33] != 0;
			case 125:
				if (GameEngine.autoLeave) {
					RecordStorage.writeInt(StringDecoder.decode(""), constants[38]);
					GameEngine.logMessage(StringDecoder.decode(""));
				} else {
					RecordStorage.writeInt(StringDecoder.decode(""), constants[33]);
					GameEngine.logMessage(StringDecoder.decode(""));
				}

				GameEngine.autoLeave = GameEngine.autoLeave ? (constants[0] & 1) != 0 : (constants[33] & 1) != 0;
				return constants[33] != 0;
			case 126:
				GameCanvas.inputMenu.show(StringDecoder.decode(""), new MenuItem(StringDecoder.decode(""), constants[43]), constants[33]);
				GameCanvas.inputMenu.button.setText(String.valueOf(GameEngine.delayMs));
				return constants[33] != 0;
			case 127:
				showStatsMenu();
				return constants[33] != 0;
			case 128:
				// Each command that creates a form replaces the current Display screen with a new
				// instance, so field values shown there come from whatever that form reads when it
				// is built.
				Display.getDisplay(AppMidlet.instance).setCurrent(new SettingsForm6());
				return constants[33] != 0;
			case 131:
				// A cell whose weight exceeds constants[33] opens the three-entry settings menu so
				// the user can choose an action. Lighter cells are sent at once with constants[33]
				// as the amount.
				if (Game.getPlayer().cells[World.selectedCell].weight > constants[33]) {
					showSettingsMenu();
				} else {
					PacketSender.getInstance().sendIntOrDefault(World.selectedCell, constants[33]);
				}

				return constants[33] != 0;
			case 132:
				PacketSender.getInstance().sendIntOrDefault(World.selectedCell, constants[33]);
				return constants[33] != 0;
			case 133:
				GameCanvas.inputMenu.show(StringDecoder.decode(""), new MenuItem(StringDecoder.decode(""), constants[39]), constants[33]);
				GameCanvas.inputMenu.button.setText("");
				return constants[33] != 0;
			case 134:
				// Sends the cell's whole weight, unlike command 132, which sends constants[33].
				PacketSender.getInstance().sendIntOrDefault(World.selectedCell, Game.getPlayer().cells[World.selectedCell].weight);
				return constants[33] != 0;
			case 135:
				if (GameEngine.debugMode) {
					RecordStorage.writeInt(StringDecoder.decode(""), constants[38]);
				} else {
					RecordStorage.writeInt(StringDecoder.decode(""), constants[33]);
				}

				GameEngine.debugMode = GameEngine.debugMode ? (constants[0] & 1) != 0 : (constants[33] & 1) != 0;
				return constants[33] != 0;
			case 136:
				Display.getDisplay(AppMidlet.instance).setCurrent(new ModeSelectForm());
				return constants[33] != 0;
			case 137:
				// Takes the player at World.playerIndex, moves to its position, makes it the
				// target and then saves engine state, in that order.
				Game targetPlayer = (Game)World.players.elementAt(World.playerIndex);
				Game.setPosition(targetPlayer.x, targetPlayer.y);
				Game.getPlayer().target = targetPlayer;
				World.getEngine().saveState();
				return constants[33] != 0;
			case 138:
				World.getEngine().sendMessage(StringDecoder.decode(""), AppMidlet.readResourceText(StringDecoder.decode("")), constants[0]!=0);
				return constants[33] != 0;
			case 140:
				GameCanvas.inputMenu.show(StringDecoder.decode(""), new MenuItem(StringDecoder.decode(""), constants[37]), constants[33]);
				GameCanvas.inputMenu.button.setText("");
				return constants[33] != 0;
			case 141:
				GameCanvas.inputMenu.show(StringDecoder.decode(""), new MenuItem(StringDecoder.decode(""), constants[36]), constants[33]);
				GameCanvas.inputMenu.button.setText("");
				return constants[33] != 0;
			case 142:
				GameCanvas.inputMenu.show(StringDecoder.decode(""), new MenuItem(StringDecoder.decode(""), constants[35]), constants[33]);
				GameCanvas.inputMenu.button.setText("");
				return constants[33] != 0;
			case 143:
				GameEngine.selectCell(Game.getPlayer().cells[World.selectedCell]);
				return constants[33] != 0;
			case 144:
				GameEngine.deselectCell(Game.getPlayer().cells[World.selectedCell]);
				return constants[33] != 0;
			case 145:
				GameCanvas.inputMenu.show(StringDecoder.decode(""), new MenuItem(StringDecoder.decode(""), constants[34]), constants[33]);
				GameCanvas.inputMenu.button.setText("");
				return constants[33] != 0;
			case 146:
				Display.getDisplay(AppMidlet.instance).setCurrent(new ThresholdOptionsForm());
				return constants[33] != 0;
			case 147:
				Display.getDisplay(AppMidlet.instance).setCurrent(new SettingsForm5());
				return constants[33] != 0;
			case 148:
				SettingsForm2.show();
				return constants[33] != 0;
			case 149:
				Display.getDisplay(AppMidlet.instance).setCurrent(new ScheduleSettingsForm(StringDecoder.decode("")));
				return constants[33] != 0;
			case 150:
				Display.getDisplay(AppMidlet.instance).setCurrent(new SettingsForm3());
				return constants[33] != 0;
			case 200:
				GameEngine.editMenu.execute();
				return constants[33] != 0;
			case 201:
				GameEngine.optionsMenu.execute();
				return constants[33] != 0;
			case 202:
				GameEngine.listMenu.execute();
				return constants[33] != 0;
			case 206:
				Display.getDisplay(AppMidlet.instance).setCurrent(new SettingsForm());
				return constants[33] != 0;
			case 110020:
				GameEngine.moveToNearest();
				return constants[33] != 0;
			case 1181:
				// Removes, by value, the entry stored at index selectedCell of blockedTypes.
				// Command 1191 does the same for allowedTypes.
				GameEngine.removeFromShortSet(GameEngine.blockedTypes, GameEngine.blockedTypes[World.selectedCell]);
				return constants[33] != 0;
			case 1182:
				GameEngine.compactShortArray(GameEngine.blockedTypes);
				return constants[33] != 0;
			case 1183:
				// Adds the name of the selected cell's item to the set. Commands 1181 to 1193 all
				// index with World.selectedCell, which must be valid for the array they use.
				GameEngine.addToShortSet(GameEngine.blockedTypes, Game.getPlayer().cells[World.selectedCell].info.name);
				return constants[33] != 0;
			case 1191:
				GameEngine.removeFromShortSet(GameEngine.allowedTypes, GameEngine.allowedTypes[World.selectedCell]);
				return constants[33] != 0;
			case 1192:
				GameEngine.compactShortArray(GameEngine.allowedTypes);
				return constants[33] != 0;
			case 1193:
				GameEngine.addToShortSet(GameEngine.allowedTypes, Game.getPlayer().cells[World.selectedCell].info.name);
				return constants[33] != 0;
			case 1211:
				try {
					// When parsing fails, the exception is swallowed and the previous value stays.
					// The menu closes either way.
					GameEngine.scanLevel = Integer.parseInt(GameCanvas.inputMenu.button.getText());
				} catch (Exception e) {
				}

				GameCanvas.closeMenu();
				return constants[33] != 0;
			case 1221:
				try {
					GameEngine.savedIndex = Integer.parseInt(GameCanvas.inputMenu.button.getText());
				} catch (Exception e) {
				}

				GameCanvas.closeMenu();
				return constants[33] != 0;
			case 1241:
				GameEngine.parseValues(GameCanvas.inputMenu.button.getText());
				GameCanvas.closeMenu();
				return constants[33] != 0;
			case 1261:
				try {
					GameEngine.delayMs = Integer.parseInt(GameCanvas.inputMenu.button.getText());
				} catch (Exception e) {
				}

				// The value is written even when parsing failed, so the store then gets the
				// unchanged old value. Commands 1401, 1411, 1421 and 1451 persist their values the
				// same way.
				RecordStorage.writeString(StringDecoder.decode(""), String.valueOf(GameEngine.delayMs));
				GameCanvas.closeMenu();
				return constants[33] != 0;
			case 1331:
				// Falls back to constants[0] when the typed text is not an integer, so the send
				// still happens with that default amount.
				int amount = constants[0];

				try {
					amount = Integer.parseInt(GameCanvas.inputMenu.button.getText());
				} catch (Exception e) {
				}

				PacketSender.getInstance().sendIntOrDefault(World.selectedCell, amount);
				GameCanvas.closeMenu();
				return constants[33] != 0;
			case 1401:
				try {
					GameEngine.shortDelay = Long.parseLong(GameCanvas.inputMenu.button.getText());
				} catch (Exception e) {
				}

				RecordStorage.writeString(StringDecoder.decode(""), String.valueOf(GameEngine.shortDelay));
				GameCanvas.closeMenu();
				return constants[33] != 0;
			case 1411:
				try {
					GameEngine.mediumDelay = Long.parseLong(GameCanvas.inputMenu.button.getText());
				} catch (Exception e) {
				}

				RecordStorage.writeString(StringDecoder.decode(""), String.valueOf(GameEngine.mediumDelay));
				GameCanvas.closeMenu();
				return constants[33] != 0;
			case 1421:
				try {
					GameEngine.longDelay = Long.parseLong(GameCanvas.inputMenu.button.getText());
				} catch (Exception e) {
				}

				RecordStorage.writeString(StringDecoder.decode(""), String.valueOf(GameEngine.longDelay));
				GameCanvas.closeMenu();
				return constants[33] != 0;
			case 1451:
				try {
					timeoutSeconds = Long.parseLong(GameCanvas.inputMenu.button.getText());
				} catch (Exception e) {
				}

				RecordStorage.writeString(StringDecoder.decode(""), String.valueOf(timeoutSeconds));
				GameCanvas.closeMenu();
				return constants[33] != 0;
			case 15140:
				// Commands 15140 to 15179 each store one table entry into one of Game.ruleA,
				// ruleB, ruleC or ruleD. Some entries, such as constants[53], are used by more
				// than one rule.
				Game.ruleA = constants[33];
				return constants[33] != 0;
			case 15141:
				Game.ruleA = constants[53];
				return constants[33] != 0;
			case 15142:
				Game.ruleA = constants[61];
				return constants[33] != 0;
			case 15143:
				Game.ruleA = constants[54];
				return constants[33] != 0;
			case 15144:
				Game.ruleA = constants[62];
				return constants[33] != 0;
			case 15145:
				Game.ruleA = constants[55];
				return constants[33] != 0;
			case 15146:
				Game.ruleA = constants[63];
				return constants[33] != 0;
			case 15150:
				Game.ruleB = constants[33];
				return constants[33] != 0;
			case 15151:
				Game.ruleB = constants[53];
				return constants[33] != 0;
			case 15152:
				Game.ruleB = constants[54];
				return constants[33] != 0;
			case 15153:
				Game.ruleB = constants[55];
				return constants[33] != 0;
			case 15154:
				Game.ruleB = constants[56];
				return constants[33] != 0;
			case 15161:
				Game.ruleC = constants[33];
				return constants[33] != 0;
			case 15162:
				Game.ruleC = constants[57];
				return constants[33] != 0;
			case 15163:
				Game.ruleC = constants[49];
				return constants[33] != 0;
			case 15164:
				Game.ruleC = constants[46];
				return constants[33] != 0;
			case 15165:
				Game.ruleC = constants[44];
				return constants[33] != 0;
			case 15166:
				Game.ruleC = constants[58];
				return constants[33] != 0;
			case 15167:
				Game.ruleC = constants[21];
				return constants[33] != 0;
			case 15174:
				Game.ruleD = constants[44];
				return constants[33] != 0;
			case 15175:
				Game.ruleD = constants[58];
				return constants[33] != 0;
			case 15176:
				Game.ruleD = constants[21];
				return constants[33] != 0;
			case 15177:
				Game.ruleD = constants[59];
				return constants[33] != 0;
			case 15178:
				Game.ruleD = constants[60];
				return constants[33] != 0;
			case 15179:
				Game.ruleD = constants[53];
				return constants[33] != 0;
			default:
				return constants[0] != 0;
		}
	}

	/**
	 * Resets every static field, including constants. After this, handleCommand and the menu
	 * builders fail until initStatics runs again.
	 */
	public static void clearStatics() {
		instance = null;
		items = null;
		resetPending = false;
		autoSaveOn = false;
		timeoutSeconds = 0L;
		constants = null;
	}

	// Fills the table of obfuscated integer constants used throughout this class
	private static void initConstants() {
		// Sized to 64 because the highest index read in this class is 63.
		constants = new int[64];
		constants[0] = (0x77 ^ 0x6e) << " ".length() & ~((0xaf ^ 0xb6) << " ".length());
		constants[1] = 0xe3 ^ 0x84;
		constants[2] = (0x25 ^ 0x10) << " ".length();
		constants[3] = " ".length() << (0xc1 ^ 0xc6);
		constants[4] = (0x8b ^ 0xae) << (" ".length() << " ".length());
		constants[5] = 130 + 34 - 46 + 29;
		constants[6] = (8 ^ 0x41) << " ".length();
		constants[7] = (0x95 ^ 0x84) << "   ".length();
		constants[8] = 0x2b ^ 0x5c;
		constants[9] = (0xa3 ^ 0x98) << " ".length();
		constants[10] = (0x28 ^ 0xb) << (" ".length() << " ".length());
		constants[11] = (5 ^ 0x1c) << "   ".length();
		constants[12] = 0xf4 ^ 0x8d;
		constants[13] = (0x93 ^ 0xae) << " ".length();
		constants[14] = 0x62 ^ 0x19;
		constants[15] = (0xda ^ 0xc5) << (" ".length() << " ".length());
		constants[16] = 0x68 ^ 0x15;
		constants[17] = (1 ^ 0x3e) << " ".length();
		constants[18] = 78 + 52 - 63 + 68;
		constants[19] = 118 + 64 - 135 + 98;
		constants[20] = 126 + 32 - 130 + 121;
		constants[21] = 0xbc ^ 0xbb;
		constants[22] = 175428 + 192999 - 250131 + 156721 << (" ".length() << " ".length());
		constants[23] = (0xe3 ^ 0x84) << " ".length();
		constants[24] = (0xc9 ^ 0xac) << " ".length();
		constants[25] = 148 + 170 - 264 + 147;
		constants[26] = 71 + 134 - 190 + 126;
		constants[27] = (0xcf ^ 0x88) << " ".length();
		constants[28] = (0x43 ^ 8) << " ".length();
		constants[29] = (0xe2 ^ 0xa7) << " ".length();
		constants[30] = (0xe2 ^ 0xc3) << (" ".length() << " ".length());
		constants[31] = 63 + 80 - 52 + 42;
		constants[32] = (0x22 ^ 0x61) << " ".length();
		constants[33] = " ".length();
		constants[34] = 1029 + 1150 - 1378 + 650;
		constants[35] = 1278 + 1349 - 1468 + 262;
		constants[36] = 789 + 1156 - 765 + 231;
		constants[37] = 822 + 1162 - 971 + 388;
		constants[38] = -" ".length();
		constants[39] = 620 + 804 - 1319 + 1226;
		constants[40] = 644 + 285 - -21 + 261;
		constants[41] = 877 + 12 - 48 + 380;
		constants[42] = 12 + 618 - -513 + 98;
		constants[43] = 958 + 152 - 1088 + 1239;
		constants[44] = 0x1a ^ 0x1f;
		constants[45] = (0x9e ^ 0x95) << " ".length();
		constants[46] = " ".length() << (" ".length() << " ".length());
		constants[47] = 0x71 ^ 0x1a;
		constants[48] = (0x60 ^ 0x7b) << (" ".length() << " ".length());
		constants[49] = "   ".length();
		constants[50] = 0x58 ^ 0x2b;
		constants[51] = 115 + 53 - 142 + 149;
		constants[52] = 0x34 ^ 0x39;
		constants[53] = (0xa5 ^ 0xa0) << " ".length();
		constants[54] = (0xb1 ^ 0xbe) << " ".length();
		constants[55] = (0x47 ^ 0x5e) << " ".length();
		constants[56] = (0x80 ^ 0xa3) << " ".length();
		constants[57] = " ".length() << " ".length();
		constants[58] = "   ".length() << " ".length();
		constants[59] = " ".length() << "   ".length();
		constants[60] = 0x2a ^ 0x23;
		constants[61] = (0x6c ^ 0x69) << (" ".length() << " ".length());
		constants[62] = (0xbf ^ 0xba) << "   ".length();
		constants[63] = (0xb9 ^ 0xb6) << (" ".length() << " ".length());
	}

	public static void showInfoMenu() {
		// A new list is built on each call and handed to GameCanvas.menu, so labels with values
		// (delays, scanLevel, savedIndex, the on/off flags and timeoutSeconds) show the state at
		// the moment of the call.
		ItemList menu = new ItemList();
		// The first entry, and the id it sends, depends on whether a current screen is set.
		// Command 103 clears it.
		if (GameEngine.currentScreen != null) {
			menu.addElement(new MenuItem(StringDecoder.decode(""), constants[1]));
		} else {
			menu.addElement(new MenuItem(StringDecoder.decode(""), constants[2]));
		}

		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[3]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[4]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[5]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[6]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[7]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[8]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[9]));
		menu.addElement(new MenuItem(new StringBuilder(StringDecoder.decode("")).append(GameEngine.shortDelay).append(StringDecoder.decode("")).toString(), constants[10]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[11]));
		// scanLevel and savedIndex show their number only when it is above zero, and otherwise
		// show a fixed label.
		menu.addElement(new MenuItem(GameEngine.scanLevel > 0 ? new StringBuilder(StringDecoder.decode("")).append(GameEngine.scanLevel).toString() : StringDecoder.decode(""), constants[12]));
		menu.addElement(new MenuItem(GameEngine.savedIndex > 0 ? new StringBuilder(StringDecoder.decode("")).append(GameEngine.savedIndex).toString() : StringDecoder.decode(""), constants[13]));
		menu.addElement(new MenuItem(new StringBuilder(StringDecoder.decode("")).append(GameEngine.autoPlay ? StringDecoder.decode("") : StringDecoder.decode("")).toString(), constants[14]));
		menu.addElement(new MenuItem(new StringBuilder(StringDecoder.decode("")).append(GameEngine.logging ? StringDecoder.decode("") : StringDecoder.decode("")).toString(), constants[15]));
		menu.addElement(new MenuItem(new StringBuilder(StringDecoder.decode("")).append(GameEngine.autoLeave ? StringDecoder.decode("") : StringDecoder.decode("")).toString(), constants[16]));
		menu.addElement(new MenuItem(new StringBuilder(StringDecoder.decode("")).append(GameEngine.delayMs).toString(), constants[17]));
		menu.addElement(new MenuItem(new StringBuilder(StringDecoder.decode("")).append(GameEngine.debugMode ? StringDecoder.decode("") : StringDecoder.decode("")).toString(), constants[18]));
		menu.addElement(new MenuItem(new StringBuilder(StringDecoder.decode("")).append(String.valueOf(timeoutSeconds)).toString(), constants[19]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[20]));
		// Unlike the other entries, this label is read from Strings.labels at the index held in
		// constants[21].
		menu.addElement(new MenuItem(Strings.labels[constants[21]], constants[22]));
		GameCanvas.menu.setItems(menu);
	}

	private static void showStatsMenu() {
		// Built through command 127, its labels show the current mediumDelay and longDelay.
		ItemList menu = new ItemList();
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[23]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[24]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[25]));
		menu.addElement(new MenuItem(new StringBuilder(StringDecoder.decode("")).append(GameEngine.mediumDelay).append(StringDecoder.decode("")).toString(), constants[26]));
		menu.addElement(new MenuItem(new StringBuilder(StringDecoder.decode("")).append(GameEngine.longDelay).append(StringDecoder.decode("")).toString(), constants[27]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[28]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[29]));
		GameCanvas.menu.setItems(menu);
	}

	private static void showSettingsMenu() {
		// Reached from command 131 when the selected cell's weight is above constants[33], and
		// offers three fixed entries.
		ItemList menu = new ItemList();
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[30]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[31]));
		menu.addElement(new MenuItem(StringDecoder.decode(""), constants[32]));
		GameCanvas.menu.setItems(menu);
	}
}
