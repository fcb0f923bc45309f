/*
 * Builds the option menus shown in GameScreen2.messageBox and turns the numeric command codes of
 * their entries into actions on shared static state. The show*Menu methods fill an ItemList with
 * ClickableItem entries that pair a label with a command code. handleCommand switches on such a
 * code and does one of three things: it changes settings held in GameLoop, Player and this class,
 * opens a form or helper, or sends a request through PacketSender. Values that must be typed take
 * two steps: a first code opens GameScreen2.nameForm with an item carrying a follow-up code, and
 * the case for that follow-up code reads the text box, stores the value and closes the menu.
 * cinitclone sets the static fields when the class loads and clears resets them.
 */
package game2;

import javax.microedition.lcdui.Display;

/**
 * All data lives in static fields. The single instance only supplies handleCommand and accept.
 */
public class MenuCommands implements EventListener {

    /* singleton */
    private static MenuCommands instance;

    /**
     * Entries here are cast to SpriteData by command 106, which lists each name as a destination
     * for command 108. cinitclone creates it empty and clears sets it to null.
     */
    public static ItemList items;

    /**
     * Within this class it is set to true only by command 118 and reset to false only by
     * cinitclone and clears.
     */
    public static boolean useAltOrder;
    /**
     * Within this class it is set to true only by command 119 and reset to false only by
     * cinitclone and clears.
     */
    public static boolean useSecondOrder;
    /**
     * Shown in the label of main-menu code 145 and edited through code 1451. It defaults to 35 and
     * is read from and written to RecordStorage under the FRAME_DELAY_KEY name.
     */
    public static long timeout;

    static {
        // Registration runs before cinitclone, so the static defaults and the stored timeout are
        // in place once the class has loaded.
        Static.regClass(136);
        cinitclone();
    }

    public MenuCommands() {
    }

    /**
     * Resets every static field except instance, then replaces timeout with a stored value if one
     * exists. For example, stored text "50" gives timeout 50, while text that is not a valid long
     * makes parseLong throw. The empty catch then leaves timeout at 35.
     */
    public static void cinitclone() {
        items = new ItemList();
        useAltOrder = false;
        useSecondOrder = false;
        timeout = 35;

        // The storage read happens twice, first as a presence check. With no stored value, the
        // parse is skipped entirely.
        if (RecordStorage.readString(StringDecoder.decode("") + GameLoop.FRAME_DELAY_KEY) != null) {
            String text = RecordStorage.readString(StringDecoder.decode("") + GameLoop.FRAME_DELAY_KEY);
            try {
                timeout = Long.parseLong(text);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Lazily creates the shared object on first use. After clears sets instance to null, the next
     * call builds a new one.
     */
    public static MenuCommands getInstance() {
        if (instance == null) {
            instance = new MenuCommands();
        }
        return instance;
    }

    @Override
    public void accept(int command, Object parameter) {
    }

    /**
     * Replaces the message box contents with the main menu. Several labels embed a current
     * setting: shortDelay, anchorRadius, preferredTargetId, the on/off flags, timeoutMs and
     * timeout. Each shows its value as it was when the list was built, so the menu has to be
     * rebuilt before a changed value appears.
     */
    public static void showMainMenu() {
        // Create the items
        ItemList list = new ItemList();
        // The first entry depends on whether a screen is set. With one, code 103 clears
        // currentScreen. Without one, code 106 lists the destinations held in items.
        if (GameLoop.currentScreen != null) {
            list.addElement(new ClickableItem(StringDecoder.decode(""), 103));
        } else {
            list.addElement(new ClickableItem(StringDecoder.decode(""), 106));
        }
        list.addElement(new ClickableItem(StringDecoder.decode(""), 128));
        list.addElement(new ClickableItem(StringDecoder.decode(""), 148));
        list.addElement(new ClickableItem(StringDecoder.decode(""), 147));
        list.addElement(new ClickableItem(StringDecoder.decode(""), 146));
        list.addElement(new ClickableItem(StringDecoder.decode(""), 136));
        list.addElement(new ClickableItem(StringDecoder.decode(""), 119));
        list.addElement(new ClickableItem(StringDecoder.decode(""), 118));
        // Code 140 opens a blank text box, and its follow-up 1401 stores the typed shortDelay.
        list.addElement(new ClickableItem(StringDecoder.decode("") + GameLoop.shortDelay + StringDecoder.decode("")
                , 140));

        list.addElement(new ClickableItem(StringDecoder.decode(""), 200));

        // Zero or a negative value picks the other label, so only a positive radius is shown. The
        // id on the next entry follows the same rule.
        list.addElement(new ClickableItem((GameLoop.anchorRadius > 0 ? StringDecoder.decode("") + GameLoop.anchorRadius : StringDecoder.decode(""))
                , 121));
        list.addElement(new ClickableItem((GameLoop.preferredTargetId > 0 ? StringDecoder.decode("") + GameLoop.preferredTargetId : StringDecoder.decode(""))
                , 122));

        // The toggle labels below pick their text from the current flag. Their codes 123, 124, 125
        // and 135 flip that flag when chosen.
        list.addElement(new ClickableItem(StringDecoder.decode("") + (GameLoop.autoPlay ? StringDecoder.decode("") : StringDecoder.decode(""))
                , 123));
        list.addElement(new ClickableItem(StringDecoder.decode("") + (GameLoop.soundOn ? StringDecoder.decode("") : StringDecoder.decode(""))
                , 124));
        list.addElement(new ClickableItem(StringDecoder.decode("") + (GameLoop.levelStopEnabled ? StringDecoder.decode("") : StringDecoder.decode(""))
                , 125));
        list.addElement(new ClickableItem(StringDecoder.decode("") + GameLoop.timeoutMs, 126));
        list.addElement(new ClickableItem(StringDecoder.decode("") + (GameLoop.debugMode ? StringDecoder.decode("") : StringDecoder.decode(""))
                , 135));

        list.addElement(new ClickableItem(StringDecoder.decode("") + String.valueOf(timeout), 145));

        list.addElement(new ClickableItem(StringDecoder.decode(""), 149));
        // This entry takes its label from the Resources table instead of StringDecoder.
        // handleCommand has no case for its code and returns false for it.
        list.addElement(new ClickableItem(Resources.gr[7], 1100068));

        GameScreen2.messageBox.setItems(list);
    }

    /**
     * Second menu page, reached through code 127. The local list named items hides the static
     * field of the same name, so the destination list is left untouched.
     */
    private static void showInfoMenu() {
        // Create the items
        ItemList items = new ItemList();
        items.addElement(new ClickableItem(StringDecoder.decode(""), 206));
        items.addElement(new ClickableItem(StringDecoder.decode(""), 202));
        items.addElement(new ClickableItem(StringDecoder.decode(""), 201));
        // The mediumDelay and longDelay labels embed their current values. Their codes 141 and 142
        // lead to the text-entry steps 1411 and 1421.
        items.addElement(new ClickableItem(StringDecoder.decode("") + GameLoop.mediumDelay + StringDecoder.decode(""), 141));
        items.addElement(new ClickableItem(StringDecoder.decode("") + GameLoop.longDelay + StringDecoder.decode("")
                , 142));
        items.addElement(new ClickableItem(StringDecoder.decode(""), 150));
        items.addElement(new ClickableItem(StringDecoder.decode(""), 138));
        GameScreen2.messageBox.setItems(items);
    }

    /**
     * Quantity choice for the selected inventory cell, offered by code 131 only when the cell
     * holds more than one. Code 132 requests one, 133 asks for a typed count and 134 requests the
     * whole stack.
     */
    private static void showConfirmMenu() {
        ItemList list = new ItemList();
        list.addElement(new ClickableItem(StringDecoder.decode(""), 132));
        list.addElement(new ClickableItem(StringDecoder.decode(""), 133));
        list.addElement(new ClickableItem(StringDecoder.decode(""), 134));
        GameScreen2.messageBox.setItems(list);
    }

    /**
     * Returns true for any code that has a case here and false otherwise, so a caller can try
     * other handlers. Every case returns true even when its action did nothing, for example when a
     * lookup found no unit. parameter is read only by codes 108 and 115, which cast it to
     * SpriteData and Unit respectively.
     */
    public boolean handleCommand(int command, Object parameter) {
        switch (command) {
            case 99: {
                Unit atkUnit;
                // The distance test is per axis. If either axis differs by more than 22, the
                // player first moves to the unit. For example, dx 30 and dy 0 moves the player,
                // while dx 22 and dy 22 does not. Panel 4 opens whether or not a unit was found.
                if ((atkUnit = Viewport.findUnit(5)) != null
                        && (Math.abs(atkUnit.x - Player.current().x) > 22
                                || Math.abs(atkUnit.y - Player.current().y) > 22)) {
                    Player.moveTo(atkUnit.x, atkUnit.y);
                }
                Viewport.getInstance().openPanel(4);
                return true;
            }
            case 100:
                MenuCommands.showMainMenu();
                return true;
            case 103:
                // Logs first, then clears currentScreen. The next main menu then offers code 106
                // instead of 103.
                GameLoop.log(StringDecoder.decode(""));
                GameLoop.currentScreen = null;
                return true;
            case 106: {
                ItemList itemList = new ItemList();
                // A header entry with code 107 and no parameter comes first. It is followed by one
                // entry per element of items, each carrying its SpriteData so that code 108 can
                // read the id.
                itemList.addElement(new ClickableItem(StringDecoder.decode(""), 107, null));
                for (int j = 0; j < items.size(); j++) {
                    SpriteData itemDef_proto = (SpriteData) items.elementAt(j);
                    itemList.addElement(new ClickableItem(itemDef_proto.name, 108, itemDef_proto));
                }
                GameScreen2.messageBox.setItems(itemList);
                return true;
            }
            case 107:
                // Travel with id -1 on the current level, logged afterwards. Code 108 instead
                // passes the chosen entry's id.
                GameLoop.travelTo(-1, TileMap.currentLevel, TileMap.flagByteA);
                GameLoop.log(StringDecoder.decode(""));
                return true;
            case 108:
                GameLoop.travelTo(((SpriteData) parameter).id, TileMap.currentLevel, TileMap.flagByteA);
                return true;
            case 109: {
                Reminder groundItem;
                // findItem may return null, and then nothing is recorded. The id recorded is the
                // owner's id. Code 110 removes it the same way.
                if ((groundItem = Viewport.findItem(3)) != null) {
                    GameLoop.addItemType(groundItem.owner.id);
                }
                return true;
            }
            case 110: {
                Reminder groundItem;
                if ((groundItem = Viewport.findItem(3)) != null) {
                    GameLoop.removeItemType(groundItem.owner.id);
                }
                return true;
            }
            case 111:
                // Starts a new thread on every call and passes the result of findItem to
                // TimedRunner as is, including null.
                new Thread(new TimedRunner(Viewport.findItem(3))).start();
                return true;
            case 114: {
                // one entry per distinct unit type
                ItemList list = new ItemList();
                // displayedTypes remembers the entries already listed. Units sharing an entry
                // therefore appear once, with the first such unit attached. For example, units A
                // (entry X), B (entry Y) and C (entry X) give two entries: X carrying A and Y
                // carrying B.
                ItemList displayedTypes = new ItemList();
                for (int k = 0; k < Viewport.units.size(); k++) {
                    Unit unit = (Unit) Viewport.units.elementAt(k);
                    if (!displayedTypes.contains(unit.entry)) {
                        displayedTypes.addElement(unit.entry);
                        list.addElement(new ClickableItem(unit.entry.name, 115, unit));
                    }
                }
                GameScreen2.messageBox.setItems(list);
                return true;
            }
            case 115: {
                Unit activeUnit;
                // A null parameter does nothing. Otherwise the player moves closer by the same 22
                // per-axis rule, then the unit's entry id is sent.
                if ((activeUnit = (Unit) parameter) != null) {
                    if (Math.abs(activeUnit.x - Player.current().x) > 22
                            || Math.abs(activeUnit.y - Player.current().y) > 22) {
                        Player.moveTo(activeUnit.x, activeUnit.y);
                    }
                    PacketSender.getInstance().sendShortSlot(activeUnit.entry.id);
                }
                return true;
            }
            case 118:
                // Codes 118 and 119 both reuse the message panel as the list panel and reset
                // pendingIndex to 0 before setView, so the list starts at its first row. They
                // differ only in which flag they set, and neither one clears the other's flag.
                Viewport.getInstance().listPanel = Viewport.getInstance().messagePanel;
                Viewport.pendingIndex = 0;
                useAltOrder = true;
                Viewport.setView(175, 200);
                return true;
            case 119:
                Viewport.getInstance().listPanel = Viewport.getInstance().messagePanel;
                Viewport.pendingIndex = 0;
                useSecondOrder = true;
                Viewport.setView(175, 200);
                return true;
            case 120: {
                Unit inventoryParent;
                // Uses the same approach rule as code 99. sendLogout runs whether or not a unit
                // was found.
                if ((inventoryParent = Viewport.findUnit(13)) != null
                        && (Math.abs(inventoryParent.x - Player.current().x) > 22
                                || Math.abs(inventoryParent.y - Player.current().y) > 22)) {
                    Player.moveTo(inventoryParent.x, inventoryParent.y);
                }
                PacketSender.getInstance().sendLogout();
                return true;
            }
            case 121:
                // The text box is prefilled with the current radius. The edited value comes back
                // under code 1211, and code 122 works the same way through 1221.
                GameScreen2.nameForm.show(StringDecoder.decode(""), new ClickableItem(StringDecoder.decode("")
                        , 1211), 1);
                GameScreen2.nameForm.textBox.setText(String.valueOf(GameLoop.anchorRadius));
                return true;
            case 122:
                GameScreen2.nameForm.show(StringDecoder.decode(""), new ClickableItem(StringDecoder.decode("")
                        , 1221), 1);
                GameScreen2.nameForm.textBox.setText(String.valueOf(GameLoop.preferredTargetId));
                return true;
            case 123:
                // The stored byte reflects the new state and is written before the flip: -1 when
                // turning off, 1 when turning on.
                if (GameLoop.autoPlay) {
                    RecordStorage.writeByte(StringDecoder.decode("") + GameLoop.AUTO_PLAY_KEY, -1);
                    GameLoop.log(StringDecoder.decode(""));
                } else {
                    RecordStorage.writeByte(StringDecoder.decode("") + GameLoop.AUTO_PLAY_KEY, 1);
                    GameLoop.log(StringDecoder.decode(""));
                }
                GameLoop.autoPlay = !GameLoop.autoPlay;
                return true;
            case 124: {
                // Only when soundOn becomes true does a form open, prefilled from valuesToString.
                // Its follow-up 1241 passes the edited text to parseCounts. Turning it off opens
                // nothing.
                boolean dummy = !GameLoop.soundOn;
                GameLoop.soundOn = dummy;
                if (dummy) {
                    GameScreen2.nameForm.show(StringDecoder.decode(""), new ClickableItem(StringDecoder.decode(""),
                            1241), 0);
                    GameScreen2.nameForm.textBox.setText(GameLoop.valuesToString());
                }
                return true;
            }
            case 125:
                if (GameLoop.levelStopEnabled) {
                    // Follows the same store-then-flip pattern as code 123, but the storage key
                    // comes from SettingsForm8.
                    RecordStorage.writeByte(SettingsForm8.levelStopKey(), -1);
                    GameLoop.log(StringDecoder.decode(""));
                } else {
                    RecordStorage.writeByte(SettingsForm8.levelStopKey(), 1);
                    GameLoop.log(StringDecoder.decode(""));
                }
                GameLoop.levelStopEnabled = !GameLoop.levelStopEnabled;
                return true;
            case 126:
                GameScreen2.nameForm.show(StringDecoder.decode(""),
                        new ClickableItem(StringDecoder.decode(""), 1261), 1);
                // Prefilled with the current timeoutMs. The edited text is parsed and stored by
                // code 1261.
                GameScreen2.nameForm.textBox.setText(String.valueOf(GameLoop.timeoutMs));
                return true;
            case 127:
                MenuCommands.showInfoMenu();
                return true;
            case 128:
            {
                // The local named instance hides the static singleton field, so the singleton is
                // not replaced here.
                SettingsForm8 instance = new SettingsForm8();
                Display.getDisplay(AppLoader.instance).setCurrent(instance);
            }
            return true;
            case 131:
                // Viewport.selectedIndex must be a valid index into the current player's cells. A
                // single item skips the confirmation menu and requests one directly.
                if (Player.current().cells[Viewport.selectedIndex].quantity > 1) {
                    MenuCommands.showConfirmMenu();
                } else {
                    PacketSender.getInstance().sendRequestCount(Viewport.selectedIndex, 1);
                }
                return true;
            case 132:
                PacketSender.getInstance().sendRequestCount(Viewport.selectedIndex, 1);
                return true;
            case 133:
                GameScreen2.nameForm.show(StringDecoder.decode(""),
                        new ClickableItem(StringDecoder.decode(""), 1331), 1);
                GameScreen2.nameForm.textBox.setText("");
                return true;
            case 134:
                // Requests the whole stack by sending the cell's full quantity.
                PacketSender.getInstance().sendRequestCount(Viewport.selectedIndex,
                        Player.current().cells[Viewport.selectedIndex].quantity);
                return true;
            case 135:
                // Uses the same store-then-flip pattern as code 123 but logs nothing.
                if (GameLoop.debugMode) {
                    RecordStorage.writeByte(StringDecoder.decode("") + GameLoop.DEBUG_MODE_KEY, -1);
                } else {
                    RecordStorage.writeByte(StringDecoder.decode("") + GameLoop.DEBUG_MODE_KEY, 1);
                }
                GameLoop.debugMode = !GameLoop.debugMode;
                return true;
            case 136:
                Display.getDisplay(AppLoader.instance).setCurrent(new SelectorForm());
                return true;
            case 137: {
                // Takes the player at playerIndex and moves to its position. It then makes that
                // player the current player's target and refreshes the view so the new target is
                // shown.
                Player player = (Player) Viewport.players.elementAt(Viewport.playerIndex);
                Player.moveTo(player.x, player.y);
                Player.current().targetUnit = player;
                Viewport.getInstance().refresh();
                return true;
            }
            case 138:
                // Shows text read from an application resource in a viewport entry.
                Viewport.getInstance().showEntry(StringDecoder.decode(""),
                        AppLoader.readResourceText(StringDecoder.decode("")), false);
                return true;
            // Codes 140, 141, 142 and 145 open a blank text box rather than one prefilled with the
            // current value.
            case 140:
                GameScreen2.nameForm.show(StringDecoder.decode(""), new ClickableItem(StringDecoder.decode(""), 1401),
                        1);
                GameScreen2.nameForm.textBox.setText("");
                return true;
            case 141:
                GameScreen2.nameForm.show(StringDecoder.decode(""), new ClickableItem(StringDecoder.decode(""), 1411), 1);
                GameScreen2.nameForm.textBox.setText("");
                return true;
            case 142:
                GameScreen2.nameForm.show(StringDecoder.decode(""),
                        new ClickableItem(StringDecoder.decode(""), 1421), 1);
                GameScreen2.nameForm.textBox.setText("");
                return true;
            case 143:
                // Codes 143 and 144 add or remove the selected inventory cell in GameLoop's slot
                // items.
                GameLoop.addSlotItem(Player.current().cells[Viewport.selectedIndex]);
                return true;
            case 144:
                GameLoop.removeSlotItem(Player.current().cells[Viewport.selectedIndex]);
                return true;
            case 145:
                GameScreen2.nameForm.show(StringDecoder.decode(""), new ClickableItem(StringDecoder.decode(""),
                        1451), 1);
                GameScreen2.nameForm.textBox.setText("");
                return true;
            case 146:
                Display.getDisplay(AppLoader.instance).setCurrent(new OptionsForm());
                return true;
            case 147:
                Display.getDisplay(AppLoader.instance).setCurrent(new SettingsForm6());
                return true;
            case 148:
                SettingsForm3.show();
                return true;
            case 149:
                Display.getDisplay(AppLoader.instance).setCurrent(new ConfigForm(StringDecoder.decode("")));
                return true;
            case 150:
                Display.getDisplay(AppLoader.instance).setCurrent(new ValueSettingsForm());
                return true;
            case 200:
                GameLoop.shopHelper.activate();
                return true;
            case 201:
                GameLoop.tradeHelper.activate();
                return true;
            case 202:
                GameLoop.eventHelper.activate();
                return true;
            case 206:
                Display.getDisplay(AppLoader.instance).setCurrent(new SettingsForm());
                return true;
            case 1181:
                // Codes 1181 to 1183 act on ignoredIds, and 1191 to 1193 act on protectedIds. They
                // remove the id at the selected index, clear the list, or add the owner id of the
                // selected inventory cell. Only the add reassigns the array field with the
                // returned value.
                GameLoop.removeId(GameLoop.ignoredIds, GameLoop.ignoredIds[Viewport.selectedIndex]);
                return true;
            case 1182:
                GameLoop.clearIds(GameLoop.ignoredIds);
                return true;
            case 1183:
                GameLoop.ignoredIds = GameLoop.addId(GameLoop.ignoredIds, Player.current().cells[Viewport.selectedIndex].owner.id);
                return true;
            case 1191:
                GameLoop.removeId(GameLoop.protectedIds, GameLoop.protectedIds[Viewport.selectedIndex]);
                return true;
            case 1192:
                GameLoop.clearIds(GameLoop.protectedIds);
                return true;
            case 1193:
                GameLoop.protectedIds = GameLoop.addId(GameLoop.protectedIds, Player.current().cells[Viewport.selectedIndex].owner.id);
                return true;
            case 1211:
                try {
                    // If the text is not an integer, the radius keeps its old value, but the
                    // anchor below is still moved.
                    GameLoop.anchorRadius = Integer.parseInt(GameScreen2.nameForm.textBox.getText());
                } catch (Exception ex) {
                }
                // the hold radius is around where the player stands, as GameLoop's command sets it
                GameLoop.anchorX = Player.current().x;
                GameLoop.anchorY = Player.current().y;
                GameScreen2.closeMenu();
                return true;
            case 1221:
                try {
                    // Unparsable text leaves the previous target id in place.
                    GameLoop.preferredTargetId = Integer.parseInt(GameScreen2.nameForm.textBox.getText());
                } catch (Exception ex) {
                }
                GameScreen2.closeMenu();
                return true;
            case 1241:
                // The raw text goes to parseCounts unchecked, and the menu closes afterwards.
                GameLoop.parseCounts(GameScreen2.nameForm.textBox.getText());
                GameScreen2.closeMenu();
                return true;
            case 1261:
                try {
                    // The value is saved even when parsing fails, in which case storage receives
                    // the unchanged timeoutMs.
                    GameLoop.timeoutMs = Integer.parseInt(GameScreen2.nameForm.textBox.getText());
                } catch (Exception ex) {
                }
                RecordStorage.writeString(StringDecoder.decode("") + GameLoop.TIMEOUT_KEY, String.valueOf(GameLoop.timeoutMs));
                GameScreen2.closeMenu();
                return true;

            case 1331: {
                int i = 0;
                try {
                    // i starts at 0, so unparsable text sends a request for a count of zero.
                    i = Integer.parseInt(GameScreen2.nameForm.textBox.getText());
                } catch (Exception ex) {
                }
                PacketSender.getInstance().sendRequestCount(Viewport.selectedIndex, i);
                GameScreen2.closeMenu();
                return true;
            }
            case 1401:
                try {
                    // Codes 1401, 1411 and 1421 follow the parse, keep-on-failure and save pattern
                    // of code 1261, each with its own delay field and key.
                    GameLoop.shortDelay = Long.parseLong(GameScreen2.nameForm.textBox.getText());
                } catch (Exception ex) {
                }
                RecordStorage.writeString(StringDecoder.decode("") + GameLoop.SHORT_DELAY_KEY, String.valueOf(GameLoop.shortDelay));
                GameScreen2.closeMenu();
                return true;
            case 1411:
                try {
                    GameLoop.mediumDelay = Long.parseLong(GameScreen2.nameForm.textBox.getText());
                } catch (Exception ex) {
                }
                RecordStorage.writeString(StringDecoder.decode("") + GameLoop.MEDIUM_DELAY_KEY, String.valueOf(GameLoop.mediumDelay));
                GameScreen2.closeMenu();
                return true;
            case 1421:
                try {
                    GameLoop.longDelay = Long.parseLong(GameScreen2.nameForm.textBox.getText());
                } catch (Exception ex) {
                }
                RecordStorage.writeString(StringDecoder.decode("") + GameLoop.LONG_DELAY_KEY, String.valueOf(GameLoop.longDelay));
                GameScreen2.closeMenu();
                return true;
            case 1451:
                try {
                    // Writes under FRAME_DELAY_KEY, the same key cinitclone reads, so the value is
                    // picked up again the next time the class loads.
                    timeout = Long.parseLong(GameScreen2.nameForm.textBox.getText());
                } catch (Exception ex) {
                }
                RecordStorage.writeString(StringDecoder.decode("") + GameLoop.FRAME_DELAY_KEY, String.valueOf(timeout));
                GameScreen2.closeMenu();
                return true;
            case 15140:
                // Each 151xx code sets one Player field to a fixed value. For example, 15143 sets
                // flagA to 30. Codes in the gaps, such as 15147, fall through to default and
                // return false.
                Player.flagA = 1;
                return true;
            case 15141:
                Player.flagA = 10;
                return true;
            case 15142:
                Player.flagA = 20;
                return true;
            case 15143:
                Player.flagA = 30;
                return true;
            case 15144:
                Player.flagA = 40;
                return true;
            case 15145:
                Player.flagA = 50;
                return true;
            case 15146:
                Player.flagA = 60;
                return true;
            case 15150:
                // The flagB codes map to 1, 10, 30, 50 and 70, with no arithmetic linking code and
                // value.
                Player.flagB = 1;
                return true;
            case 15151:
                Player.flagB = 10;
                return true;
            case 15152:
                Player.flagB = 30;
                return true;
            case 15153:
                Player.flagB = 50;
                return true;
            case 15154:
                Player.flagB = 70;
                return true;
            case 15161:
                // The flagC value equals the code minus 15160, so 15164 gives 4.
                Player.flagC = 1;
                return true;
            case 15162:
                Player.flagC = 2;
                return true;
            case 15163:
                Player.flagC = 3;
                return true;
            case 15164:
                Player.flagC = 4;
                return true;
            case 15165:
                Player.flagC = 5;
                return true;
            case 15166:
                Player.flagC = 6;
                return true;
            case 15167:
                Player.flagC = 7;
                return true;
            case 15174:
                // The flagD value equals the code minus 15169, so 15174 gives 5 and 15179 gives
                // 10.
                Player.flagD = 5;
                return true;
            case 15175:
                Player.flagD = 6;
                return true;
            case 15176:
                Player.flagD = 7;
                return true;
            case 15177:
                Player.flagD = 8;
                return true;
            case 15178:
                Player.flagD = 9;
                return true;
            case 15179:
                Player.flagD = 10;
                return true;
            case 110020:
                GameLoop.returnToGround();
                return true;
            default:
                // Unknown codes are reported as unhandled instead of throwing.
                return false;
        }
    }

    /**
     * Unlike cinitclone, this sets items to null and timeout to 0 instead of 35. Command 106 reads
     * items, so cinitclone has to refill it before that menu is used again.
     */
    public static void clears() {
        instance = null;
        items = null;
        useAltOrder = false;
        useSecondOrder = false;
        timeout = 0;
    }

}
