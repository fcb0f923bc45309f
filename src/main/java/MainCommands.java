import lib.Display;

public class MainCommands implements Callback {
    public static boolean muted;
    public static boolean paused;
    public static long timeout;
    private static MainCommands instance;
    public static SyncVector entries;

    private static int[] constants;

    static {
        Static.regClass(136);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        entries = new SyncVector();
        muted = constants[0] != 0;
        paused = constants[0] != 0;
        timeout = 35L;
        if (RecordStorage.readString(StringDecoder.decodeString("")) != null) {
            try {
                timeout = Long.parseLong(RecordStorage.readString(StringDecoder.decodeString("")));
            } catch (Exception e) {
            }
        }

    }

    public static MainCommands getInstance() {
        if (instance == null) {
            instance = new MainCommands();
        }

        return instance;
    }

    public static void buildMainMenu() {
        SyncVector menu = new SyncVector();

        MenuItem item;

        if (BotConfig.currentState != null) {
            item = new MenuItem(StringDecoder.decodeString(""), 103);
            menu.addElement(item);
        } else {
            item = new MenuItem(StringDecoder.decodeString(""), 106);
            menu.addElement(item);
        }

        item = new MenuItem(StringDecoder.decodeString(""), 128);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 148);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 147);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 146);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 136);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 119);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 118);
        menu.addElement(item);
        item = new MenuItem(new StringBuilder(StringDecoder.decodeString("")).append(BotConfig.shortDelay).append(StringDecoder.decodeString("")).toString(), 140);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 200);
        menu.addElement(item);
        item = new MenuItem(BotConfig.maxMoves > 0 ? new StringBuilder(StringDecoder.decodeString("")).append(BotConfig.maxMoves).toString() : StringDecoder.decodeString(""), 121);
        menu.addElement(item);
        item = new MenuItem(BotConfig.savedLevel > 0 ? new StringBuilder(StringDecoder.decodeString("")).append(BotConfig.savedLevel).toString() : StringDecoder.decodeString(""), 122);
        menu.addElement(item);
        item = new MenuItem(new StringBuilder(StringDecoder.decodeString("")).append(BotConfig.autoFlag ? StringDecoder.decodeString("") : StringDecoder.decodeString("")).toString(), 123);
        menu.addElement(item);
        item = new MenuItem(new StringBuilder(StringDecoder.decodeString("")).append(BotConfig.dataLogging ? StringDecoder.decodeString("") : StringDecoder.decodeString("")).toString(), 124);
        menu.addElement(item);
        item = new MenuItem(new StringBuilder(StringDecoder.decodeString("")).append(BotConfig.autoMode ? StringDecoder.decodeString("") : StringDecoder.decodeString("")).toString(), 125);
        menu.addElement(item);
        item = new MenuItem(new StringBuilder(StringDecoder.decodeString("")).append(BotConfig.delayMs).toString(), 126);
        menu.addElement(item);
        item = new MenuItem(new StringBuilder(StringDecoder.decodeString("")).append(BotConfig.enabledB ? StringDecoder.decodeString("") : StringDecoder.decodeString("")).toString(), 135);
        menu.addElement(item);
        item = new MenuItem(new StringBuilder(StringDecoder.decodeString("")).append(String.valueOf(timeout)).toString(), 145);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 149);
        menu.addElement(item);
        item = new MenuItem(Resources.strings[constants[21]], 1100068);
        menu.addElement(item);
        UiManager.messageBox.showMenu(menu);
    }

    private static void buildSecondaryMenu() {
        SyncVector menu = new SyncVector();

        MenuItem item = new MenuItem(StringDecoder.decodeString(""), 206);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 202);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 201);
        menu.addElement(item);
        item = new MenuItem(new StringBuilder(StringDecoder.decodeString("")).append(BotConfig.mediumDelay).append(StringDecoder.decodeString("")).toString(), 141);
        menu.addElement(item);
        item = new MenuItem(new StringBuilder(StringDecoder.decodeString("")).append(BotConfig.longDelay).append(StringDecoder.decodeString("")).toString(), 142);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 150);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 138);
        menu.addElement(item);
        UiManager.messageBox.showMenu(menu);
    }

    private static void buildTertiaryMenu() {
        SyncVector menu = new SyncVector();

        MenuItem item = new MenuItem(StringDecoder.decodeString(""), 132);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 133);
        menu.addElement(item);
        item = new MenuItem(StringDecoder.decodeString(""), 134);
        menu.addElement(item);
        UiManager.messageBox.showMenu(menu);
    }

    public boolean handleCommand(int command, Object data) {
        switch (command) {
            case 99: {
                Creature2 creature;
                if ((creature = GameWorld.findCreature(constants[44])) != null && (Math.abs(creature.x - Player.getMe().x) > constants[45] || Math.abs(creature.y - Player.getMe().y) > constants[45])) {
                    Player.moveTo(creature.x, creature.y);
                }

                GameWorld.getInstance().openMenu(constants[46]);
                return constants[33] != 0;
            }
            case 100:
                buildMainMenu();
                return constants[33] != 0;
            case 103:
                BotConfig.showMessage(StringDecoder.decodeString(""));
                BotConfig.currentState = null;
                return constants[33] != 0;
            case 106: {
                SyncVector menu = new SyncVector();
                MenuItem item = new MenuItem(StringDecoder.decodeString(""), 107, (Object) null);
                menu.addElement(item);

                for (int i = constants[0]; i < entries.size(); ++i) {
                    ResourcePack pack = (ResourcePack) entries.elementAt(i);
                    item = new MenuItem(pack.title, 108, pack);
                    menu.addElement(item);
                }

                UiManager.messageBox.showMenu(menu);
                return constants[33] != 0;
            }
            case 107:
                BotConfig.selectArea(constants[38], GameMap.currentMapId, GameMap.flagA);
                BotConfig.showMessage(StringDecoder.decodeString(""));
                return constants[33] != 0;
            case 108:
                BotConfig.selectArea(((ResourcePack) data).priority, GameMap.currentMapId, GameMap.flagA);
                return constants[33] != 0;
            case 109: {
                Unit unit;
                if ((unit = GameWorld.findUnit(constants[49])) != null) {
                    BotConfig.includeUnit(unit.template.id);
                }

                return constants[33] != 0;
            }
            case 110: {
                Unit unit;
                if ((unit = GameWorld.findUnit(constants[49])) != null) {
                    BotConfig.excludeUnit(unit.template.id);
                }

                return constants[33] != 0;
            }
            case 111: {
                (new Thread(new TickThread(GameWorld.findUnit(constants[49])))).start();
                return constants[33] != 0;
            }
            case 114: {
                SyncVector menu = new SyncVector();
                SyncVector seenTypes = new SyncVector();

                for (int i = constants[0]; i < GameWorld.creatures.size(); ++i) {
                    Creature2 creature = (Creature2) GameWorld.creatures.elementAt(i);
                    if (!seenTypes.contains(creature.type)) {
                        seenTypes.addElement(creature.type);
                        MenuItem item = new MenuItem(creature.type.name, 115, creature);
                        menu.addElement(item);
                    }
                }

                UiManager.messageBox.showMenu(menu);
                return constants[33] != 0;
            }
            case 115: {
                Creature2 creature;
                if ((creature = (Creature2) data) != null) {
                    if (Math.abs(creature.x - Player.getMe().x) > constants[45] || Math.abs(creature.y - Player.getMe().y) > constants[45]) {
                        Player.moveTo(creature.x, creature.y);
                    }

                    ActionService.getInstance().attackType(creature.type.id);
                }

                return constants[33] != 0;
            }
            case 118:
                GameWorld.getInstance().savedMode = GameWorld.getInstance().mode;
                GameWorld.stepIndex = constants[0];
                muted = constants[33] != 0;
                GameWorld.scheduleTask(constants[51], constants[11]);
                return constants[33] != 0;
            case 119:
                GameWorld.getInstance().savedMode = GameWorld.getInstance().mode;
                GameWorld.stepIndex = constants[0];
                paused = constants[33] != 0;
                GameWorld.scheduleTask(constants[51], constants[11]);
                return constants[33] != 0;
            case 120: {
                Creature2 creature;
                if ((creature = GameWorld.findCreature(constants[52])) != null && (Math.abs(creature.x - Player.getMe().x) > constants[45] || Math.abs(creature.y - Player.getMe().y) > constants[45])) {
                    Player.moveTo(creature.x, creature.y);
                }

                ActionService.getInstance().interact();
                return constants[33] != 0;
            }
            case 121:
                UiManager.shopScreen.open(StringDecoder.decodeString(""), new MenuItem(StringDecoder.decodeString(""), 1211), constants[33]);
                UiManager.shopScreen.input.setText(String.valueOf(BotConfig.maxMoves));
                return constants[33] != 0;
            case 122:
                UiManager.shopScreen.open(StringDecoder.decodeString(""), new MenuItem(StringDecoder.decodeString(""), 1221), constants[33]);
                UiManager.shopScreen.input.setText(String.valueOf(BotConfig.savedLevel));
                return constants[33] != 0;
            case 123:
                if (BotConfig.autoFlag) {
                    RecordStorage.writeByte(StringDecoder.decodeString(""), constants[38]);
                    BotConfig.showMessage(StringDecoder.decodeString(""));
                } else {
                    RecordStorage.writeByte(StringDecoder.decodeString(""), constants[33]);
                    BotConfig.showMessage(StringDecoder.decodeString(""));
                }

                BotConfig.autoFlag = BotConfig.autoFlag ? (constants[0] & 1) != 0 : (constants[33] & 1) != 0;
                return constants[33] != 0;
            case 124: {
                int enabled = BotConfig.dataLogging ? constants[0] : constants[33];
                BotConfig.dataLogging = (enabled & 1) != 0;
                if (enabled != 0) {
                    UiManager.shopScreen.open(StringDecoder.decodeString(""), new MenuItem(StringDecoder.decodeString(""), 1241), constants[0]);
                    UiManager.shopScreen.input.setText(BotConfig.getLogFilter());
                }

                return constants[33] != 0;
            }
            case 125:
                if (BotConfig.autoMode) {
                    RecordStorage.writeByte(StringDecoder.decodeString(""), constants[38]);
                    BotConfig.showMessage(StringDecoder.decodeString(""));
                } else {
                    RecordStorage.writeByte(StringDecoder.decodeString(""), constants[33]);
                    BotConfig.showMessage(StringDecoder.decodeString(""));
                }

                BotConfig.autoMode = BotConfig.autoMode ? (constants[0] & 1) != 0 : (constants[33] & 1) != 0;
                return constants[33] != 0;
            case 126:
                UiManager.shopScreen.open(StringDecoder.decodeString(""), new MenuItem(StringDecoder.decodeString(""), 1261), constants[33]);
                UiManager.shopScreen.input.setText(String.valueOf(BotConfig.delayMs));
                return constants[33] != 0;
            case 127:
                buildSecondaryMenu();
                return constants[33] != 0;
            case 128:
                Display.getDisplay(GameMidlet.instance).setCurrent(new SettingsForm5());
                return constants[33] != 0;
            case 131:
                // More than one in the stack: ask how many, otherwise use the single one
                if (Player.getMe().items[GameWorld.selectedItem].quantity > constants[33]) {
                    buildTertiaryMenu();
                } else {
                    ActionService.getInstance().useItem(GameWorld.selectedItem, constants[33]);
                }

                return constants[33] != 0;
            case 132:
                ActionService.getInstance().useItem(GameWorld.selectedItem, constants[33]);
                return constants[33] != 0;
            case 133:
                UiManager.shopScreen.open(StringDecoder.decodeString(""), new MenuItem(StringDecoder.decodeString(""), 1331), constants[33]);
                UiManager.shopScreen.input.setText("");
                return constants[33] != 0;
            case 134:
                ActionService.getInstance().useItem(GameWorld.selectedItem, Player.getMe().items[GameWorld.selectedItem].quantity);
                return constants[33] != 0;
            case 135:
                if (BotConfig.enabledB) {
                    RecordStorage.writeByte(StringDecoder.decodeString(""), constants[38]);
                } else {
                    RecordStorage.writeByte(StringDecoder.decodeString(""), constants[33]);
                }

                BotConfig.enabledB = BotConfig.enabledB ? (constants[0] & 1) != 0 : (constants[33] & 1) != 0;
                return constants[33] != 0;
            case 136:
                Display.getDisplay(GameMidlet.instance).setCurrent(new ModeSettingsForm());
                return constants[33] != 0;
            case 137: {
                Player target;
                Player.moveTo((target = (Player) GameWorld.players.elementAt(GameWorld.selectedPlayer)).x, target.y);
                Player.getMe().followTarget = target;
                GameWorld.getInstance().refresh();
                return constants[33] != 0;
            }
            case 138:
                GameWorld.getInstance().showDialog(StringDecoder.decodeString(""), GameMidlet.readResourceText(StringDecoder.decodeString("")), constants[0] != 0);
                return constants[33] != 0;
            case 140:
                UiManager.shopScreen.open(StringDecoder.decodeString(""), new MenuItem(StringDecoder.decodeString(""), 1401), constants[33]);
                UiManager.shopScreen.input.setText("");
                return constants[33] != 0;
            case 141:
                UiManager.shopScreen.open(StringDecoder.decodeString(""), new MenuItem(StringDecoder.decodeString(""), 1411), constants[33]);
                UiManager.shopScreen.input.setText("");
                return constants[33] != 0;
            case 142:
                UiManager.shopScreen.open(StringDecoder.decodeString(""), new MenuItem(StringDecoder.decodeString(""), 1421), constants[33]);
                UiManager.shopScreen.input.setText("");
                return constants[33] != 0;
            case 143:
                BotConfig.includeItem(Player.getMe().items[GameWorld.selectedItem]);
                return constants[33] != 0;
            case 144:
                BotConfig.excludeItem(Player.getMe().items[GameWorld.selectedItem]);
                return constants[33] != 0;
            case 145:
                UiManager.shopScreen.open(StringDecoder.decodeString(""), new MenuItem(StringDecoder.decodeString(""), 1451), constants[33]);
                UiManager.shopScreen.input.setText("");
                return constants[33] != 0;
            case 146:
                Display.getDisplay(GameMidlet.instance).setCurrent(new OptionsForm());
                return constants[33] != 0;
            case 147:
                Display.getDisplay(GameMidlet.instance).setCurrent(new SettingsForm4());
                return constants[33] != 0;
            case 148:
                SettingsForm2.show();
                return constants[33] != 0;
            case 149:
                Display.getDisplay(GameMidlet.instance).setCurrent(new ConfigForm(StringDecoder.decodeString("")));
                return constants[33] != 0;
            case 150:
                Display.getDisplay(GameMidlet.instance).setCurrent(new ValueSettingsForm());
                return constants[33] != 0;
            case 200:
                BotConfig.mainTask.toggle();
                return constants[33] != 0;
            case 201:
                BotConfig.sideTask.toggle();
                return constants[33] != 0;
            case 202:
                BotConfig.extraTask.toggle();
                return constants[33] != 0;
            case 206:
                Display.getDisplay(GameMidlet.instance).setCurrent(new SettingsForm());
                return constants[33] != 0;
            case 1181:
                BotConfig.removeId(BotConfig.ignoredIds, BotConfig.ignoredIds[GameWorld.selectedItem]);
                return constants[33] != 0;
            case 1182:
                BotConfig.clearIds(BotConfig.ignoredIds);
                return constants[33] != 0;
            case 1183:
                BotConfig.addId(BotConfig.ignoredIds, Player.getMe().items[GameWorld.selectedItem].template.id);
                return constants[33] != 0;
            case 1191:
                BotConfig.removeId(BotConfig.protectedIds, BotConfig.protectedIds[GameWorld.selectedItem]);
                return constants[33] != 0;
            case 1192:
                BotConfig.clearIds(BotConfig.protectedIds);
                return constants[33] != 0;
            case 1193:
                BotConfig.addId(BotConfig.protectedIds, Player.getMe().items[GameWorld.selectedItem].template.id);
                return constants[33] != 0;
            case 1211:
                try {
                    BotConfig.maxMoves = Integer.parseInt(UiManager.shopScreen.input.getText());
                } catch (Exception e) {
                }

                UiManager.closeDialogs();
                return constants[33] != 0;
            case 1221:
                try {
                    BotConfig.savedLevel = Integer.parseInt(UiManager.shopScreen.input.getText());
                } catch (Exception e) {
                }

                UiManager.closeDialogs();
                return constants[33] != 0;
            case 1241: {
                BotConfig.setLogFilter(UiManager.shopScreen.input.getText());
                UiManager.closeDialogs();
                return constants[33] != 0;
            }
            case 1261: {
                try {
                    BotConfig.delayMs = Integer.parseInt(UiManager.shopScreen.input.getText());
                } catch (Exception e) {
                }

                RecordStorage.writeString(StringDecoder.decodeString(""), String.valueOf(BotConfig.delayMs));
                UiManager.closeDialogs();
                return constants[33] != 0;
            }
            case 1331: {
                int count = constants[0];

                try {
                    count = Integer.parseInt(UiManager.shopScreen.input.getText());
                } catch (Exception e) {
                }

                ActionService.getInstance().useItem(GameWorld.selectedItem, count);
                UiManager.closeDialogs();
                return constants[33] != 0;
            }
            case 1401: {
                try {
                    BotConfig.shortDelay = Long.parseLong(UiManager.shopScreen.input.getText());
                } catch (Exception e) {
                }

                RecordStorage.writeString(StringDecoder.decodeString(""), String.valueOf(BotConfig.shortDelay));
                UiManager.closeDialogs();
                return constants[33] != 0;
            }
            case 1411: {
                try {
                    BotConfig.mediumDelay = Long.parseLong(UiManager.shopScreen.input.getText());
                } catch (Exception e) {
                }

                RecordStorage.writeString(StringDecoder.decodeString(""), String.valueOf(BotConfig.mediumDelay));
                UiManager.closeDialogs();
                return constants[33] != 0;
            }
            case 1421: {
                try {
                    BotConfig.longDelay = Long.parseLong(UiManager.shopScreen.input.getText());
                } catch (Exception e) {
                }

                RecordStorage.writeString(StringDecoder.decodeString(""), String.valueOf(BotConfig.longDelay));
                UiManager.closeDialogs();
                return constants[33] != 0;
            }
            case 1451: {
                try {
                    timeout = Long.parseLong(UiManager.shopScreen.input.getText());
                } catch (Exception e) {
                }

                RecordStorage.writeString(StringDecoder.decodeString(""), String.valueOf(timeout));
                UiManager.closeDialogs();
                return constants[33] != 0;
            }
            case 15140:
                Player.percentSetting = constants[33];
                return constants[33] != 0;
            case 15141:
                Player.percentSetting = constants[53];
                return constants[33] != 0;
            case 15142:
                Player.percentSetting = constants[61];
                return constants[33] != 0;
            case 15143:
                Player.percentSetting = constants[54];
                return constants[33] != 0;
            case 15144:
                Player.percentSetting = constants[62];
                return constants[33] != 0;
            case 15145:
                Player.percentSetting = constants[55];
                return constants[33] != 0;
            case 15146:
                Player.percentSetting = constants[63];
                return constants[33] != 0;
            case 15150:
                Player.amountSetting = constants[33];
                return constants[33] != 0;
            case 15151:
                Player.amountSetting = constants[53];
                return constants[33] != 0;
            case 15152:
                Player.amountSetting = constants[54];
                return constants[33] != 0;
            case 15153:
                Player.amountSetting = constants[55];
                return constants[33] != 0;
            case 15154:
                Player.amountSetting = constants[56];
                return constants[33] != 0;
            case 15161:
                Player.countSetting = constants[33];
                return constants[33] != 0;
            case 15162:
                Player.countSetting = constants[57];
                return constants[33] != 0;
            case 15163:
                Player.countSetting = constants[49];
                return constants[33] != 0;
            case 15164:
                Player.countSetting = constants[46];
                return constants[33] != 0;
            case 15165:
                Player.countSetting = constants[44];
                return constants[33] != 0;
            case 15166:
                Player.countSetting = constants[58];
                return constants[33] != 0;
            case 15167:
                Player.countSetting = constants[21];
                return constants[33] != 0;
            case 15174:
                Player.rangeSetting = constants[44];
                return constants[33] != 0;
            case 15175:
                Player.rangeSetting = constants[58];
                return constants[33] != 0;
            case 15176:
                Player.rangeSetting = constants[21];
                return constants[33] != 0;
            case 15177:
                Player.rangeSetting = constants[59];
                return constants[33] != 0;
            case 15178:
                Player.rangeSetting = constants[60];
                return constants[33] != 0;
            case 15179:
                Player.rangeSetting = constants[53];
                return constants[33] != 0;
            case 110020:
                BotConfig.alignToTarget();
                return constants[33] != 0;
            default:
                return constants[0] != 0;
        }
    }

    @Override
    public void accept(int command, Object data) {
    }

    // Lookup table of command ids and option values
    private static void initConstants() {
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

    public static void clears() {
        instance = null;
        entries = null;
        muted = false;
        paused = false;
        timeout = 0L;
        constants = null;
    }
}
