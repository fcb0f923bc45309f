package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Display;

public class GameLoop implements Runnable {
    public static GameLoop instance;
    public static boolean running;
    private static Thread thread;
    public static GameScreen currentScreen;
    private static ScheduledTask worldScreen;
    private static AutoWalker2 pauseScreen;
    public static boolean soundOn;
    public static int[] savedValues;
    public static int valueCount;
    public static String ownerName;
    private static long lastRefreshTime;
    public static ItemList nameList;
    public static boolean autoPlay;
    public static int stepIndex;
    public static ItemList[] slotsA;
    public static ItemList[] slotsB;
    public static int anchorX;
    public static int anchorY;
    public static int anchorRadius;
    private static long lastScanTime;
    public static ItemList watchedIds;
    public static boolean holdTarget;
    public static boolean holdPosition;
    public static boolean hpLimitEnabled;
    public static boolean mpLimitEnabled;
    public static int hpLimit;
    public static int mpLimit;
    public static boolean levelStopEnabled;
    private static long lastSaveTime;
    public static short[] ignoredIds;
    public static short[] protectedIds;
    public static int preferredTargetId;
    public static long timeoutMs;
    public static boolean quietMode;
    private static ViewTask statsScreen;
    private static long lastJumpTime;
    private static MoveTask2 inventoryScreen;
    public static ShopHelper shopHelper;
    public static TradeHelper tradeHelper;
    public static EventHelper eventHelper;
    public static boolean autoPointsEnabled;
    public static int pointsAmount;
    public static boolean autoRevive;
    public static boolean autoReconnect;
    public static RaidTask resumeState;
    public static long tickCounter;
    public static long shortDelay;
    public static long mediumDelay;
    public static long longDelay;
    public static ItemList pendingList;
    public static int pendingId;
    private long lastAnnounceTime;
    private String platformLabel;
    private static AutoWalker chatScreen;
    public static int discardMode;
    public static boolean debugMode;
    static GuardTask guardScreen;
    private static AutoTask soundScreen;
    private static PatrolTask hudScreen;
    public static boolean autoFarm;
    public static int maxSlots;
    public static int minHp;
    public static int maxRetries;
    public static boolean nightMode;
    public static List scheduleList;
    public static List alarmTimes;

    static {
        Static.regClass(37);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new GameLoop();
        running = false;
        worldScreen = new ScheduledTask();
        pauseScreen = new AutoWalker2();
        soundOn = false;
        savedValues = new int[0];
        valueCount = 0;
        ownerName = null;
        lastRefreshTime = 0L;
        nameList = new ItemList();
        autoPlay = Settings.getInt(StringDecoder.decode("")) == 1;
        stepIndex = 0;
        slotsA = new ItemList[200];
        slotsB = new ItemList[200];
        anchorX = 0;
        anchorY = 0;
        anchorRadius = -1;
        lastScanTime = 0L;
        watchedIds = new ItemList();
        holdTarget = false;
        holdPosition = false;
        levelStopEnabled = Settings.getInt(StringDecoder.decode("")) == 1;
        ignoredIds = new short[30];
        protectedIds = new short[30];
        preferredTargetId = -1;
        timeoutMs = 100L;
        quietMode = Settings.getInt(StringDecoder.decode("")) == 1;
        statsScreen = new ViewTask();
        inventoryScreen = new MoveTask2();
        shopHelper = new ShopHelper();
        tradeHelper = new TradeHelper();
        eventHelper = new EventHelper();
        autoPointsEnabled = true;
        pointsAmount = 10;
        autoRevive = Settings.getInt(StringDecoder.decode("")) == 1;
        autoReconnect = Settings.getInt(StringDecoder.decode("")) == 1;
        resumeState = new RaidTask();
        shortDelay = 100L;
        mediumDelay = 50L;
        longDelay = 200L;
        pendingList = new ItemList();
        chatScreen = new AutoWalker();
        discardMode = 2;
        debugMode = Settings.getInt(StringDecoder.decode("")) == 1;
        guardScreen = new GuardTask();
        soundScreen = new AutoTask();
        hudScreen = new PatrolTask();
        autoFarm = false;
        maxSlots = 7;
        minHp = -1;
        maxRetries = 5;
        nightMode = Settings.getInt(StringDecoder.decode("")) == 1;
        scheduleList = new ArrayList<>();
        alarmTimes = new ArrayList<>();
        OptionsForm.load();
        if (Settings.getBytes(StringDecoder.decode("")) != null) {
            try {
                ByteArrayInputStream bytes = new ByteArrayInputStream(Settings.getBytes(StringDecoder.decode("")));
                DataInputStream in;
                if ((ownerName = (in = new DataInputStream(bytes)).readUTF()).equals("")) {
                    ownerName = null;
                }
                byte count = in.readByte();
                for (int i = 0; i < count; i = (byte) (i + 1)) {
                    nameList.addElement(in.readUTF());
                }
                in.close();
                bytes.close();
            } catch (Exception e) {}
        }
        for (int i = 0; i < ignoredIds.length; i++) {
            ignoredIds[i] = (short) -1;
        }
        for (int i = 0; i < protectedIds.length; i++) {
            protectedIds[i] = (short) -1;
        }
        for (int i = 0; i < slotsA.length; i++) {
            slotsA[i] = new ItemList();
            slotsB[i] = new ItemList();
        }
        if (Settings.getString(StringDecoder.decode("")) != null) {
            try {
                timeoutMs = Long.parseLong(Settings.getString(StringDecoder.decode("")));
            } catch (Exception e) {}
        }
        if (Settings.getString(StringDecoder.decode("")) != null) {
            try {
                shortDelay = Long.parseLong(Settings.getString(StringDecoder.decode("")));
            } catch (Exception e) {}
        }
        if (Settings.getString(StringDecoder.decode("")) != null) {
            try {
                mediumDelay = Long.parseLong(Settings.getString(StringDecoder.decode("")));
            } catch (Exception e) {}
        }
        if (Settings.getString(StringDecoder.decode("")) != null) {
            try {
                longDelay = Long.parseLong(Settings.getString(StringDecoder.decode("")));
            } catch (Exception e) {}
        }
        if (Settings.getString(StringDecoder.decode("")) != null) {
            try {
                discardMode = Integer.parseInt(Settings.getString(StringDecoder.decode("")));
            } catch (Exception e) {
                discardMode = 2;
            }
        }
        loadPoints();
        LevelForm.load();
        TravelSettings.load();
        PartySettings.load();
        ExtraSettings.load();
        ScheduleSettings.load();
        EquipSettings.load();
    }

    public static void log(String message) {
        InfoLog.add(new StringBuilder(StringDecoder.decode("")).append(message).toString(), 0, Player.me());
    }

    public void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void start() {
        if (!running) {
            if (currentScreen != null) {
                currentScreen.resume();
            }
            ScheduleSettings.armed = true;
            running = true;
            (thread = new Thread(this)).start();
            if (App.platform.equals(StringDecoder.decode(""))) {
                platformLabel = StringDecoder.decode("");
            } else if (!App.platform.equals(StringDecoder.decode(""))
                    && !App.platform.equals(StringDecoder.decode(""))) {
                if (App.platform.equals(StringDecoder.decode(""))) {
                    platformLabel = StringDecoder.decode("");
                } else if (App.platform.equals(StringDecoder.decode(""))) {
                    platformLabel = StringDecoder.decode("");
                } else {
                    platformLabel = StringDecoder.decode("");
                }
            } else {
                platformLabel = StringDecoder.decode("");
            }
            ChatLog.get().add(Texts.channelNames[0], StringDecoder.decode(""), platformLabel);
            Toast.show(new StringBuilder(StringDecoder.decode("")).append(platformLabel).toString(), 80, FontStyle.highlight);
            lastAnnounceTime = System.currentTimeMillis();
        }
    }

    public static void pushScreen(GameScreen screen) {
        screen.previous = GameLoop.currentScreen;
        GameLoop.currentScreen = screen;
    }

    public static void pop() {
        currentScreen = currentScreen.previous;
    }

    public static void travelTo(int target, int mapId, int zoneId) {
        worldScreen.setTarget(target, mapId, zoneId);
        pushScreen(worldScreen);
    }

    public static void sendPacket(byte type, byte[] data) {
        if (currentScreen != null) {
            try {
                currentScreen.writeByte(type);
                currentScreen.writeBytes(data);
                currentScreen.flush();
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    public static ItemList itemsWithId(int id) {
        Item[] bag = Player.me().bag;
        ItemList found = new ItemList();
        for (int i = 0; i < bag.length; i++) {
            Item item;
            if ((item = bag[i]) != null && item.template.id == id) {
                found.addElement(item);
            }
        }
        return found;
    }

    public static boolean isQueued(Item item) {
        return pendingList.contains(item);
    }

    public static void addSlotItem(Item item) {
        if (!pendingList.contains(item)) {
            pendingList.addElement(item);
        }
    }

    public static void removeSlotItem(Item item) {
        pendingList.removeElement(item);
    }

    public static void refreshQueue() {
        Player player = Player.me();
        for (int i = 0; i < pendingList.size(); i++) {
            Item item;
            if ((item = (Item) pendingList.elementAt(i)).index >= 0 && item.index < player.bag.length) {
                if (player.bag[item.index] != null
                        && (player.bag[item.index].targetUpgrade() >= 0 && player.bag[item.index].targetUpgrade() < 9 || player.bag[item.index].targetUpgrade() == -1)) {
                    pendingList.setElementAt(player.bag[item.index], i);
                } else {
                    pendingList.removeElementAt(i--);
                }
            }
        }
    }

    private static void processUpgrades() {
        if (pendingList.size() > 0) {
            // gold cost and stone count per upgrade level
            int[] costs = {150000, 247500, 408375, 673819, 1111801, 2056832, 4010822, 7420021, 12243035};
            byte[] counts = {3, 5, 9, 4, 7, 10, 5, 7, 9};
            for (int i = 0; i < pendingList.size(); i++) {
                Item item;
                int target = (item = (Item) pendingList.elementAt(i)).targetUpgrade();
                if (target == -1) {
                    item.upgradeTime = System.currentTimeMillis() - 1500L;
                    item.upgrading = true;
                    Service.get().itemAction(3, item.index);
                } else if (item.upgrading) {
                    if (System.currentTimeMillis() - item.upgradeTime > 2000L || item.pendingUpgrade < target) {
                        item.upgrading = false;
                    }
                } else if (target >= 0 && target < 9) {
                    ItemList stones = itemsWithId(target < 3 ? 455 : target < 6 ? 456 : 457);
                    int cost = costs[target];
                    byte needed = counts[target];
                    if (Player.me().gold >= cost && stones.size() >= needed) {
                        Item[] used = new Item[24];
                        for (int j = 0; j < needed; j++) {
                            Item stone = (Item) stones.elementAt(stones.size() - 1);
                            used[j] = stone;
                            Player.me().bag[stone.index] = null;
                            stones.removeElementAt(stones.size() - 1);
                        }
                        Service.get().upgrade(item, used);
                        item.upgrading = true;
                        item.pendingUpgrade = target;
                        item.upgradeTime = System.currentTimeMillis();
                        item.options.removeAllElements();
                    }
                } else {
                    pendingList.removeElementAt(i--);
                }
            }
            return;
        }
    }

    private static int countGearOfLevel(int level) {
        int count = 0;
        Player player = Player.me();
        for (int i = 0; i < player.bag.length; i++) {
            Item item;
            if ((item = player.bag[i]) != null && item.template.kind == 18 && item.template.level == level) {
                count++;
            }
        }
        return count;
    }

    public static int freeBagSlots() {
        Item[] bag = Player.me().bag;
        int free = 0;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] == null) {
                free++;
            }
        }
        return free;
    }

    public static int countFreeDeckSlots() {
        if (Player.me().box == null) {
            Service.get().openContainer(4);
            Hud.refreshBox();
        }
        Item[] box = Player.me().box;
        int free = 0;
        for (int i = 0; i < box.length; i++) {
            if (box[i] == null) {
                free++;
            }
        }
        return free;
    }

    public static boolean isSavedMember(String name) {
        for (int i = 0; i < nameList.size(); i++) {
            if (name.equals(nameList.elementAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldAccept(String name) {
        if (ownerName != null && !isSelfOrInParty(name)) {
            String myName;
            if ((myName = Player.me().name).equals(ownerName)) {
                if (isSavedMember(name)) {
                    return true;
                }
            } else if (GameData.partyList.size() > 1 && myName.equals(((PartyMember) GameData.partyList.firstElement()).name) && name.equals(ownerName)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean isSelfOrInParty(String name) {
        if (name.equals(Player.me().name)) {
            return true;
        }
        for (int i = 0; i < GameData.partyList.size(); i++) {
            if (((PartyMember) GameData.partyList.elementAt(i)).name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWatching(int id) {
        return watchedIds.contains(new Integer(id));
    }

    public static void addItemType(int id) {
        Integer value = new Integer(id);
        if (!watchedIds.contains(value)) {
            watchedIds.addElement(value);
        }
    }

    public static void removeItemType(int id) {
        watchedIds.removeElement(new Integer(id));
    }

    private static void checkPendingRefresh() {
        if (Player.autoRefresh && GameScreen.refreshPending) {
            GameScreen.refreshPending = false;
            GameScreen.refresh();
        }
    }

    static void buyGear() {
        Player player = Player.me();
        int free = freeBagSlots();
        if ((MapInfo.isTown(MapInfo.mapId) || MapInfo.isHome(MapInfo.mapId)) && Player.autoBuyGear && free > 1 && player.energy > 3 && Player.gearLevel <= 50
                && countGearOfLevel(Player.gearLevel) == 0) {
            int amount = 2;
            for (int i = 0; i < player.effects.size(); i++) {
                if (((ActiveEffect) player.effects.elementAt(i)).template.kind == 0) {
                    amount--;
                    break;
                }
            }
            Utils.sleep(200L);
            GameData.openTab(4, 0, 0);
            Utils.sleep(200L);
            if (Player.gearLevel == 50) {
                Service.get().buy(9, 7, amount);
                return;
            }
            Service.get().buy(9, Player.gearLevel / 10, amount);
            return;
        }
    }

    public static boolean isInParty(String name) {
        for (int i = 0; i < GameData.partyList.size(); i++) {
            if (((PartyMember) GameData.partyList.elementAt(i)).name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    static void maintainParty() {
        if (!PartySettings.enabled) {
            if (ownerName != null && System.currentTimeMillis() - lastRefreshTime > 5000L) {
                if (ownerName != null && ownerName.length() > 0) {
                    if (ownerName.equals(Player.me().name)) {
                        if (GameData.partyList.size() == 0) {
                            Service.get().createParty();
                            Utils.sleep(50L);
                        }
                        if (nameList.size() > 0) {
                            for (int i = 0; i < nameList.size(); i++) {
                                String name = (String) nameList.elementAt(i);
                                if (!isInParty(name)) {
                                    Service.get().invite(name);
                                    Utils.sleep(50L);
                                }
                            }
                        }
                    } else if (GameData.partyList.size() <= 0) {
                        Service.get().joinParty(ownerName);
                    }
                }
                lastRefreshTime = System.currentTimeMillis();
            }
        } else if (System.currentTimeMillis() - lastRefreshTime > 5000L) {
            if (PartySettings.leaderMode) {
                if (GameData.partyList.size() == 0) {
                    Service.get().createParty();
                    Utils.sleep(50L);
                }
                if (PartySettings.member1 != null && !PartySettings.member1.equals("") && !isInParty(PartySettings.member1)) {
                    Service.get().invite(PartySettings.member1);
                }
                if (PartySettings.member2 != null && !PartySettings.member2.equals("") && !isInParty(PartySettings.member2)) {
                    Service.get().invite(PartySettings.member2);
                }
                if (PartySettings.member3 != null && !PartySettings.member3.equals("") && !isInParty(PartySettings.member3)) {
                    Service.get().invite(PartySettings.member3);
                }
                if (PartySettings.member4 != null && !PartySettings.member4.equals("") && !isInParty(PartySettings.member4)) {
                    Service.get().invite(PartySettings.member4);
                }
                if (PartySettings.member5 != null && !PartySettings.member5.equals("") && !isInParty(PartySettings.member5)) {
                    Service.get().invite(PartySettings.member5);
                }
            } else {
                if (GameData.partyList.size() > 0 && !((PartyMember) GameData.partyList.firstElement()).name.equals(PartySettings.leaderName)) {
                    Service.get().leaveParty();
                }
                if (GameData.partyList.size() <= 0 && PartySettings.leaderName != null && PartySettings.leaderName.length() > 0) {
                    Service.get().joinParty(PartySettings.leaderName);
                }
            }
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    static void useWatchedItems() {
        Player player = Player.me();
        if (System.currentTimeMillis() - lastScanTime > 2000L) {
            int i = 0;
            while (true) {
                if (i >= watchedIds.size()) {
                    lastScanTime = System.currentTimeMillis();
                    return;
                }
                int id;
                ItemTemplate template = ItemTemplates.get((short) (id = ((Integer) watchedIds.elementAt(i)).intValue()));
                check: {
                    if (hasItem(id)) {
                        // skip while an effect of the same group is active
                        for (int j = 0; j < player.effects.size(); j++) {
                            ActiveEffect effect;
                            if ((effect = (ActiveEffect) player.effects.elementAt(j)) != null && effect.template.group == template.effectGroup) {
                                break check;
                            }
                        }
                        int slot;
                        if ((slot = indexOfUnit(id)) >= 0 && (findUnitById(id).template.kind < 16 || findUnitById(id).template.kind > 18)) {
                            Service.get().useItem(slot);
                        } else {
                            watchedIds.removeElementAt(i);
                            i--;
                        }
                    } else {
                        watchedIds.removeElementAt(i);
                        i--;
                    }
                }
                i++;
            }
        }
    }

    static void autoPotions() {
        if (Player.me().state != 14 && Player.me().state != 5 && Player.me().hp > 0) {
            if (Player.autoMp && System.currentTimeMillis() - lastJumpTime > 500L && Player.me().mp < Player.me().maxMp * Player.mpPercent / 100) {
                Player.me().usePotion(17);
                lastJumpTime = System.currentTimeMillis();
            }
            if (Player.autoHp && System.currentTimeMillis() - Player.me().lastHpPotionTime > 2000L && Player.me().hp < Player.me().maxHp * Player.hpPercent / 100) {
                int active = 0;
                int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                for (int i = 0; i < Player.me().effects.size(); i++) {
                    ActiveEffect effect;
                    if ((effect = (ActiveEffect) Player.me().effects.elementAt(i)).template.id == 21 && effect.duration - (nowSeconds - effect.startSecond) >= 2) {
                        active = 1;
                        break;
                    }
                }
                if (active == 0) {
                    Player.me().usePotion(16);
                    Player.me().lastHpPotionTime = System.currentTimeMillis();
                }
                return;
            }
        }
    }

    public static boolean useFirstUsable() {
        for (int i = 0; i < Player.me().bag.length; i++) {
            Item item = Player.me().bag[i];
            if (item != null && item.template.kind >= 0 && item.template.kind <= 9 && ScheduledTask.canUse(item)) {
                item.lastActionTime = System.currentTimeMillis();
                return true;
            }
        }
        return false;
    }

    public static boolean hasStonesToCombine() {
        for (int i = 0; i < Player.defaultStoneLimit - 1; i++) {
            if (countItem(i) >= 4) {
                return true;
            }
        }
        return false;
    }

    public static void combineStones() {
        if (Player.combineSmall && freeBagSlots() > 0) {
            ItemList stones = itemsWithId(455);
            while (stones.size() >= 9) {
                Item[] used = new Item[24];
                for (int i = 0; i < 9; i++) {
                    Item stone = (Item) stones.elementAt(stones.size() - 1);
                    used[i] = stone;
                    Player.me().bag[stone.index] = null;
                    stones.removeElementAt(stones.size() - 1);
                }
                Service.get().combine(used);
            }
        }
        if (Player.combineLarge && freeBagSlots() > 0) {
            ItemList stones = itemsWithId(456);
            while (stones.size() >= 9) {
                Item[] used = new Item[24];
                for (int i = 0; i < 9; i++) {
                    Item stone = (Item) stones.elementAt(stones.size() - 1);
                    used[i] = stone;
                    Player.me().bag[stone.index] = null;
                    stones.removeElementAt(stones.size() - 1);
                }
                Service.get().combine(used);
            }
            return;
        }
    }

    @Override
    public void run() {
        while (running) {
            try {
                long start = System.currentTimeMillis();
                if (currentScreen != null) {
                    if (levelStopEnabled && !(currentScreen instanceof AutoWalker2) && Player.me().exp * 100L / GameData.expTable[Player.me().level] >= LevelForm.stopPercent) {
                        AutoWalker2.previousScreen = currentScreen;
                        pauseScreen.reset();
                        pushScreen(pauseScreen);
                        continue;
                    }
                    LocalTime time = LocalTime.now().withSecond(0).withNano(0);
                    if (alarmTimes.contains(time) && ScheduleSettings.armed && ScheduleSettings.enabled) {
                        ScheduleSettings.armed = false;
                        Session.get().close();
                        Ui.mainForm.showLogin();
                    }
                    EquipSlot slot1 = GameData.equipment[0];
                    if (EquipSettings.slot1 != -1 && slot1 != null && slot1.item.id != EquipSettings.slot1 || slot1 == null) {
                        Object[] args;
                        (args = new Object[2])[0] = GameScreen.itemFor(EquipSettings.slot1);
                        args[1] = String.valueOf(StringDecoder.decode(""));
                        GameData.controller().dispatch(11120, args);
                        Player.me().selectedItem = GameScreen.itemFor(EquipSettings.slot1);
                    }
                    EquipSlot slot2 = GameData.equipment[1];
                    if (EquipSettings.slot2 != -1 && slot2 != null && slot2.item.id != EquipSettings.slot2 || slot2 == null) {
                        Object[] args;
                        (args = new Object[2])[0] = GameScreen.itemFor(EquipSettings.slot2);
                        args[1] = String.valueOf(StringDecoder.decode(""));
                        GameData.controller().dispatch(11120, args);
                    }
                    EquipSlot slot3 = GameData.equipment[2];
                    if (EquipSettings.slot3 != -1 && slot3 != null && slot3.item.id != EquipSettings.slot3 || slot3 == null) {
                        Object[] args;
                        (args = new Object[2])[0] = GameScreen.itemFor(EquipSettings.slot3);
                        args[1] = String.valueOf(StringDecoder.decode(""));
                        GameData.controller().dispatch(11120, args);
                    }
                    EquipSlot slot4 = GameData.equipment[3];
                    if (EquipSettings.slot4 != -1 && slot4 != null && slot4.item.id != EquipSettings.slot4 || slot4 == null) {
                        Object[] args;
                        (args = new Object[2])[0] = GameScreen.itemFor(EquipSettings.slot4);
                        args[1] = String.valueOf(StringDecoder.decode(""));
                        GameData.controller().dispatch(11120, args);
                    }
                    EquipSlot slot5 = GameData.equipment[4];
                    if (EquipSettings.slot5 != -1 && slot5 != null && slot5.item.id != EquipSettings.slot5 || slot5 == null) {
                        Object[] args;
                        (args = new Object[2])[0] = GameScreen.itemFor(EquipSettings.slot5);
                        args[1] = String.valueOf(StringDecoder.decode(""));
                        GameData.controller().dispatch(11120, args);
                    }
                    currentScreen.update();
                    discardItems();
                    checkPendingRefresh();
                    autoPotions();
                    buyGear();
                    processUpgrades();
                    combineStones();
                    if (Player.me().questSteps > 0 && currentScreen instanceof MainTask && GameScreen.questProgress() != null && GameScreen.questProgress().step < GameScreen.questProgress().quest.lastStep) {
                        Quest quest = GameScreen.questProgress().quest;
                        int count = 0;
                        int step = GameScreen.questProgress().step + 1;
                        for (; step <= quest.lastStep && quest.steps[step].requiredLevel <= Player.me().level && count < Player.me().questSteps; count++, step++) {}
                        if (count > 0) {
                            log(new StringBuilder(StringDecoder.decode("")).append(quest.name).append(StringDecoder.decode(""))
                                    .append(count).append(StringDecoder.decode("")).toString());
                            Service.get().completeQuest(quest.id, count);
                        }
                    }
                    if (Player.me().freePoints > 0 && currentScreen instanceof MainTask) {
                        int stat = Player.me().usesSecondaryStat() ? 3 : 0;
                        if (Player.me().freePoints >= 100) {
                            log(new StringBuilder(StringDecoder.decode("")).append(Texts.statNames[stat])
                                    .append(StringDecoder.decode("")).append(Texts.statNames[2])
                                    .append(StringDecoder.decode("")).toString());
                            Service.get().addPoints(2, 40);
                            Service.get().addPoints(stat, 60);
                        } else {
                            log(new StringBuilder(StringDecoder.decode("")).append(Texts.statNames[stat])
                                    .append(StringDecoder.decode("")).append(Player.me().freePoints).append(StringDecoder.decode("")).toString());
                            Service.get().addPoints(stat, Player.me().freePoints);
                        }
                        Hud.refreshStats();
                    }
                    if (MapInfo.isTown(MapInfo.mapId) || MapInfo.isHome(MapInfo.mapId)) {
                        if (autoFarm && freeBagSlots() > 1 && Player.me().energy > 9 && discardMode != 3) {
                            Crafter.craft();
                        }
                        if (Player.autoCombine && !autoFarm && freeBagSlots() > 0 && freeBagSlots() < 10 && Player.me().energy > 9 && hasStonesToCombine()) {
                            Crafter.combineUpTo(Player.defaultStoneLimit - 1, true);
                        }
                    }
                }
                maintainParty();
                useWatchedItems();
                if (levelStopEnabled && Player.me().exp * 100L / GameData.expTable[Player.me().level] >= 90L) {
                    currentScreen = null;
                    Session.get().close();
                    Ui.mainForm.showLogin();
                }
                if (GameData.panelOpen) {
                    if (GameData.panelType == 4) {
                        for (int i = 0; i < 16; i++) {
                            Item item;
                            if ((item = Player.me().wornItems[i]) != null && item.options == null) {
                                Service.get().itemAction(item.slotType, item.index);
                            }
                        }
                    }
                    if (GameData.panelType == 5) {
                        for (int i = 0; i < 5; i++) {
                            Item item;
                            if ((item = Player.me().petItems[i]) != null && item.options == null) {
                                Service.get().itemAction(item.slotType, item.index);
                            }
                        }
                    }
                }
                if (TravelSettings.enabled) {
                    travelTo(-1, TravelSettings.mapId, TravelSettings.zoneId);
                }
                if (TravelSettings.farmEnabled) {
                    startFarm(true, true);
                }
                if (System.currentTimeMillis() - lastAnnounceTime >= 300000L) {
                    lastAnnounceTime = System.currentTimeMillis();
                    if (App.platform.equals(StringDecoder.decode(""))) {
                        platformLabel = StringDecoder.decode("");
                    } else if (App.platform.equals(StringDecoder.decode(""))) {
                        platformLabel = StringDecoder.decode("");
                    } else if (App.platform.equals(StringDecoder.decode(""))) {
                        platformLabel = StringDecoder.decode("");
                    } else {
                        platformLabel = StringDecoder.decode("");
                    }
                    ChatLog.get().add(Texts.channelNames[0], StringDecoder.decode(""), platformLabel);
                    Toast.show(new StringBuilder(StringDecoder.decode("")).append(platformLabel).toString(), 80, FontStyle.highlight);
                }
                long elapsed;
                Thread.sleep((elapsed = System.currentTimeMillis() - start) < 100L ? 100L - elapsed : 1L);
            } catch (Exception e) {}
        }
    }

    public static boolean handleCommand(String text) {
        int number = 0;
        StringBuffer command = new StringBuffer();
        StringBuffer digits = new StringBuffer();
        int pos = 0;
        // split the text into the command word and a trailing number
        while (pos < text.length()) {
            char c;
            if (((c = text.charAt(pos)) < '0' || c > '9') && c != ' ') {
                command.append(c);
                pos++;
                continue;
            }
            char digit;
            for (; pos < text.length() && (digit = text.charAt(pos)) >= '0' && digit <= '9'; pos++) {
                digits.append(digit);
            }
            break;
        }
        String name = command.toString().toLowerCase();
        if (digits.length() > 0) {
            try {
                number = Integer.parseInt(digits.toString());
            } catch (Exception e) {}
        }
        if (name.equals(StringDecoder.decode(""))) {
            log(String.valueOf(Player.debugInfo));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            nightMode = Utils.toggle(nightMode, StringDecoder.decode(""), StringDecoder.decode(""));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            hudScreen.reset();
            pushScreen(hudScreen);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            soundScreen.reset();
            pushScreen(soundScreen);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            pushScreen(new SwitchTask(0));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            pushScreen(new SwitchTask(1));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            Player.me().petItems[4].template.id = (short) number;
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (currentScreen == null) {
                log(StringDecoder.decode(""));
            } else {
                long gained;
                float percent = (gained = Player.me().totalExp - currentScreen.startExp) * 10000L / GameData.expTable[Player.me().level] / 100.0F;
                int seconds = (int) ((System.currentTimeMillis() - currentScreen.startTime) / 1000L);
                long perHour;
                float percentPerHour = (perHour = gained * 3600L / seconds) * 10000L / GameData.expTable[Player.me().level] / 100.0F;
                log(new StringBuilder(StringDecoder.decode("")).append(gained).append(StringDecoder.decode("")).append(percent)
                        .append(StringDecoder.decode("")).append(TimeFormat.format(seconds)).append(StringDecoder.decode("")).append(perHour)
                        .append(StringDecoder.decode("")).append(percentPerHour).append(StringDecoder.decode("")).toString());
            }
            return true;
        }
        if (text.equals(StringDecoder.decode(""))) {
            pushScreen(new TradeTask());
            return true;
        }
        if (text.equals(StringDecoder.decode(""))) {
            pushScreen(new MainTask());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            GuardTask.range = number;
            log(new StringBuilder(StringDecoder.decode("")).append(GuardTask.range)
                    .toString());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            guardScreen.configure(number, 0);
            pushScreen(guardScreen);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            guardScreen.configure(number, 1);
            pushScreen(guardScreen);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            debugMode = Utils.toggle(debugMode, StringDecoder.decode(""), StringDecoder.decode(""));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            TravelSettings.open();
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            PartySettings.open();
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            log(StringDecoder.decode(""));
            startFarm(true, true);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            log(StringDecoder.decode(""));
            startFarm(true, false);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (GameScreen.isMaster()) {
                inventoryScreen.setMode(number);
                pushScreen(inventoryScreen);
                log(StringDecoder.decode(""));
                Service.get().sendChat(new StringBuilder(StringDecoder.decode("")).append(MapInfo.mapId).append(StringDecoder.decode("")).append(MapInfo.zoneId).toString());
                Service.get().sendChat(new StringBuilder(StringDecoder.decode("")).append(MapInfo.mapId).append(StringDecoder.decode("")).append(MapInfo.zoneId)
                        .append(StringDecoder.decode("")).append(-1).toString());
            } else {
                log(StringDecoder.decode(""));
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (Player.me().targetPlayer != null) {
                pushScreen(new FollowTask(Player.me().targetPlayer.name, -1));
            } else {
                log(StringDecoder.decode(""));
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (!MapInfo.isTown(MapInfo.mapId) && !MapInfo.isHome(MapInfo.mapId)) {
                log(StringDecoder.decode(""));
            } else {
                pushScreen(new DefenseTask());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (!MapInfo.isTown(MapInfo.mapId) && !MapInfo.isHome(MapInfo.mapId)) {
                log(StringDecoder.decode(""));
            } else {
                pushScreen(new SiegeTask());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            for (int i = 0; i < Player.me().effects.size(); i++) {
                ActiveEffect effect = (ActiveEffect) Player.me().effects.elementAt(i);
                if (effect != null) {
                    System.out.println(new StringBuilder(String.valueOf(effect.template.id)).append(StringDecoder.decode("")).append(effect.template.kind)
                            .toString());
                }
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            resumeState.prepare();
            pushScreen(resumeState);
            log(StringDecoder.decode(""));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (autoReconnect) {
                Settings.putInt(StringDecoder.decode(""), -1);
                log(StringDecoder.decode(""));
            } else {
                Settings.putInt(StringDecoder.decode(""), 1);
                log(StringDecoder.decode(""));
            }
            autoReconnect = !autoReconnect;
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number > 0) {
                autoPointsEnabled = true;
                pointsAmount = number;
                log(new StringBuilder(StringDecoder.decode("")).append(pointsAmount).toString());
            } else {
                log(StringDecoder.decode(""));
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (autoRevive) {
                Settings.putInt(StringDecoder.decode(""), -1);
                log(StringDecoder.decode(""));
            } else {
                Settings.putInt(StringDecoder.decode(""), 1);
                log(StringDecoder.decode(""));
            }
            autoRevive = !autoRevive;
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            eventHelper.activate();
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            Display.getDisplay(App.midlet).setCurrent(new OptionsForm());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            inventoryScreen.setMode(number);
            pushScreen(inventoryScreen);
            log(StringDecoder.decode(""));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (!Player.me().name.equals(ownerName)) {
                log(StringDecoder.decode(""));
                return true;
            }
            log(StringDecoder.decode(""));
            for (int i = 0; i < nameList.size(); i++) {
                String member;
                if (!isSelfOrInParty(member = (String) nameList.elementAt(i))) {
                    Service.get().invite(member);
                }
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (Player.me().targetPlayer != null) {
                pushScreen(new FollowTask(Player.me().targetPlayer.name, number));
            } else {
                log(StringDecoder.decode(""));
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            pushScreen(new BossTask());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (!MapInfo.isTown(MapInfo.mapId) && !MapInfo.isHome(MapInfo.mapId)) {
                log(StringDecoder.decode(""));
            } else {
                GameData.selectNpc(5);
                Service.get().openNpc(5);
                Service.get().npcMenu((byte) 0, 5, 1, 0);
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            Display.getDisplay(App.midlet).setCurrent(new SettingsForm());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            GameData.controller().showPanel(number);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            statsScreen.reset();
            pushScreen(statsScreen);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            int enabled = soundOn ? 0 : 1;
            soundOn = (enabled & 1) != 0;
            if (enabled != 0) {
                log(StringDecoder.decode(""));
            } else {
                log(StringDecoder.decode(""));
                Ui.dialog.show(StringDecoder.decode(""), new MenuCommand(StringDecoder.decode(""), 1241), 1);
                Ui.dialog.textBox.setText(valuesToString());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            GameData.controller().showPanel(9);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = -1;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            anchorX = Player.me().x;
            anchorY = Player.me().y;
            anchorRadius = number;
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            ItemTemplate template = ItemTemplates.get((short) number);
            if (template != null) {
                addId(protectedIds, template.id);
                log(new StringBuilder(StringDecoder.decode("")).append(template.name).append(StringDecoder.decode(""))
                        .toString());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (autoPlay) {
                Settings.putInt(StringDecoder.decode(""), -1);
                log(StringDecoder.decode(""));
            } else {
                Settings.putInt(StringDecoder.decode(""), 1);
                log(StringDecoder.decode(""));
            }
            autoPlay = !autoPlay;
            if (GameScreen.isMaster()) {
                Service.get().sendChat(new StringBuilder(StringDecoder.decode("")).append(autoPlay ? 1 : 0).toString());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            slotsA[MapInfo.mapId].addElement(new Integer(Player.me().x));
            slotsB[MapInfo.mapId].addElement(new Integer(Player.me().y));
            savePoints();
            log(new StringBuilder(StringDecoder.decode("")).append(slotsA[MapInfo.mapId].size())
                    .append(StringDecoder.decode("")).append(String.valueOf(MapInfo.mapId)).toString());
            if (GameScreen.isMaster()) {
                Service.get().sendChat(new StringBuilder(StringDecoder.decode("")).append(Player.me().x).append(StringDecoder.decode("")).append(Player.me().y)
                        .toString());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            slotsA[MapInfo.mapId].removeAllElements();
            slotsB[MapInfo.mapId].removeAllElements();
            savePoints();
            log(new StringBuilder(StringDecoder.decode(""))
                    .append(String.valueOf(MapInfo.mapId)).toString());
            if (GameScreen.isMaster()) {
                Service.get().sendChat(StringDecoder.decode(""));
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = -1;
            }
            preferredTargetId = number;
            log(new StringBuilder(StringDecoder.decode("")).append(preferredTargetId).toString());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (levelStopEnabled) {
                Settings.putInt(StringDecoder.decode(""), -1);
                log(StringDecoder.decode(""));
            } else {
                Settings.putInt(StringDecoder.decode(""), 1);
                log(StringDecoder.decode(""));
            }
            levelStopEnabled = !levelStopEnabled;
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            Display.getDisplay(App.midlet).setCurrent(new LevelForm());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            pauseScreen.reset();
            pushScreen(pauseScreen);
            log(StringDecoder.decode(""));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            log(StringDecoder.decode(""));
            Player target = Player.me().targetPlayer;
            if (target != null) {
                if (!nameList.contains(target.name)) {
                    nameList.addElement(target.name);
                }
                Service.get().invite(target.name);
            } else {
                String[] parts = split(text, StringDecoder.decode(""));
                if (parts.length == 2) {
                    if (!nameList.contains(parts[1])) {
                        nameList.addElement(parts[1]);
                    }
                    Service.get().invite(parts[1]);
                } else {
                    log(StringDecoder.decode(""));
                }
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            log(StringDecoder.decode(""));
            ownerName = null;
            nameList.removeAllElements();
            savePartyList();
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            savePartyList();
            log(StringDecoder.decode(""));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (currentScreen != null) {
                int gained = Player.me().gold - currentScreen.startGold;
                int seconds = (int) ((System.currentTimeMillis() - currentScreen.startTime) / 1000L);
                log(new StringBuilder(StringDecoder.decode("")).append(gained).append(StringDecoder.decode("")).append(TimeFormat.format(seconds))
                        .append(StringDecoder.decode("")).append(gained / seconds * 3600).toString());
            } else {
                log(StringDecoder.decode(""));
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = 100;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            mpLimitEnabled = true;
            mpLimit = number;
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = 100;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            hpLimitEnabled = true;
            hpLimit = number;
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = 50;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            Player.teleport(Player.me().x, Player.me().y + number);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = 50;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            Player.teleport(Player.me().x, Player.me().y - number);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = 50;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            Player.teleport(Player.me().x - number, Player.me().y);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = 50;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            Player.teleport(Player.me().x + number, Player.me().y);
            return true;
        }
        if (!name.equals(StringDecoder.decode("")) && !name.equals(StringDecoder.decode(""))) {
            if (name.equals(StringDecoder.decode(""))) {
                log(StringDecoder.decode(""));
                holdTarget = true;
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                log(StringDecoder.decode(""));
                holdPosition = true;
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                log(StringDecoder.decode(""));
                holdPosition = false;
                holdTarget = false;
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                Player player = Player.me();
                if (player.targetPlayer != null) {
                    log(new StringBuilder(StringDecoder.decode("")).append(player.targetPlayer.name).toString());
                    Player.teleport(player.targetPlayer.x, player.targetPlayer.y);
                } else if (player.targetCharacter != null) {
                    log(new StringBuilder(StringDecoder.decode("")).append(player.targetCharacter.name).toString());
                    Player.teleport(player.targetCharacter.x, player.targetCharacter.y);
                } else if (player.targetMob != null) {
                    log(new StringBuilder(StringDecoder.decode("")).append(player.targetMob.template().name).toString());
                    Player.teleport(player.targetMob.x, player.targetMob.y);
                } else if (player.targetDrop != null) {
                    log(new StringBuilder(StringDecoder.decode("")).append(player.targetDrop.template.name).toString());
                    Player.teleport(player.targetDrop.x, player.targetDrop.y);
                }
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                log(StringDecoder.decode(""));
                travelTo(-1, MapInfo.mapId, MapInfo.zoneId);
            }
            if (name.equals(StringDecoder.decode(""))) {
                Mob mob;
                if ((mob = Mob.find(number)) == null) {
                    log(StringDecoder.decode(""));
                    travelTo(-1, MapInfo.mapId, MapInfo.zoneId);
                } else {
                    log(new StringBuilder(StringDecoder.decode("")).append(mob.template().name).append(StringDecoder.decode(""))
                            .append(number).toString());
                    travelTo(mob.id, MapInfo.mapId, MapInfo.zoneId);
                }
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                if (GameData.partyList.size() > 0 && ((PartyMember) GameData.partyList.firstElement()).id == Player.me().id) {
                    Mob mob;
                    if ((mob = Mob.find(number)) == null) {
                        log(StringDecoder.decode(""));
                        travelTo(-1, MapInfo.mapId, MapInfo.zoneId);
                    } else {
                        log(new StringBuilder(StringDecoder.decode("")).append(mob.template().name)
                                .append(StringDecoder.decode("")).append(number).toString());
                        travelTo(mob.id, MapInfo.mapId, MapInfo.zoneId);
                    }
                    worldScreen.shared = true;
                    Service.get().sendChat(new StringBuilder(StringDecoder.decode("")).append(worldScreen.mapId).append(StringDecoder.decode("")).append(worldScreen.zoneId)
                            .append(StringDecoder.decode("")).append(worldScreen.targetId).toString());
                } else {
                    log(StringDecoder.decode(""));
                }
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                MobTemplate template = number >= 0 && number < Mob.templates.length ? Mob.templates[number] : null;
                if (template == null) {
                    log(StringDecoder.decode(""));
                    travelTo(-1, MapInfo.mapId, MapInfo.zoneId);
                } else {
                    log(new StringBuilder(StringDecoder.decode("")).append(template.name).append(StringDecoder.decode("")).append(number)
                            .toString());
                    travelTo(template.id, MapInfo.mapId, MapInfo.zoneId);
                }
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                if (GameData.partyList.size() > 0 && ((PartyMember) GameData.partyList.firstElement()).id == Player.me().id) {
                    MobTemplate template = number >= 0 && number < Mob.templates.length ? Mob.templates[number] : null;
                    if (template == null) {
                        log(StringDecoder.decode(""));
                        travelTo(-1, MapInfo.mapId, MapInfo.zoneId);
                    } else {
                        log(new StringBuilder(StringDecoder.decode("")).append(template.name)
                                .append(StringDecoder.decode("")).append(number).toString());
                        travelTo(template.id, MapInfo.mapId, MapInfo.zoneId);
                    }
                    worldScreen.shared = true;
                    Service.get().sendChat(new StringBuilder(StringDecoder.decode("")).append(worldScreen.mapId).append(StringDecoder.decode("")).append(worldScreen.zoneId)
                            .append(StringDecoder.decode("")).append(worldScreen.targetId).toString());
                } else {
                    log(StringDecoder.decode(""));
                }
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                returnToGround();
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                new Thread(new MapTravel(number)).start();
                return true;
            }
            if (!name.equals(StringDecoder.decode("")) && !name.equals(StringDecoder.decode(""))) {
                if (name.equals(StringDecoder.decode(""))) {
                    new Thread(new ZoneSearch(number)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
                    MapInfo.changeZone(number);
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    if (number < Npc.all.length) {
                        log(new StringBuilder(StringDecoder.decode("")).append(Npc.all[number].name).toString());
                        GameData.selectNpc(number);
                    }
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new MapTravel(1)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new MapTravel(27)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new MapTravel(72)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new MapTravel(10)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new MapTravel(17)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new MapTravel(22)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new MapTravel(32)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new MapTravel(38)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new MapTravel(43)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new MapTravel(48)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    Waypoint waypoint;
                    if ((waypoint = Player.waypoint(0)) != null) {
                        new Thread(new MapTravel(waypoint.mapId)).start();
                    }
                    return true;
                }
                return false;
            }
            log(StringDecoder.decode(""));
            currentScreen = null;
            return true;
        }
        log(StringDecoder.decode(""));
        holdPosition = true;
        holdTarget = true;
        return true;
    }

    private static void startFarm(boolean flag, boolean extraFlag) {
        chatScreen.setup(MapInfo.mapId, MapInfo.zoneId, flag, extraFlag);
        pushScreen(chatScreen);
    }

    public static void returnToGround() {
        Player player = Player.me();
        if (!hasItem(37) && !hasItem(35)) {
            Npc npc;
            if ((npc = GameData.findNpc(13)) != null && Math.abs(npc.x - player.x) <= 200
                    && Math.abs(npc.y - player.y) <= 200) {
                Player.teleport(npc.x > 200 ? npc.x - 200 : npc.x + 200, npc.y);
            }
            Service.get().requestPosition();
        } else {
            Player.teleport(player.x, MapInfo.groundY);
        }
    }

    private static void discardItems() {
        if (discardMode != 2 && discardMode != 3) {
            Item[] bag = Player.me().bag;
            for (int i = 0; i < bag.length; i++) {
                if (shouldDiscard(bag[i])) {
                    if (discardMode == 1 && (MapInfo.isTown(MapInfo.mapId) || MapInfo.isHome(MapInfo.mapId))) {
                        bag[i].lastActionTime = System.currentTimeMillis();
                        Service.get().sell(bag[i].index, 1);
                    }
                    if (discardMode == 0 && !bag[i].locked) {
                        bag[i].lastActionTime = System.currentTimeMillis();
                        Service.get().drop(bag[i].index);
                    }
                }
            }
            return;
        }
    }

    private static boolean shouldDiscard(Item item) {
        if (currentScreen instanceof TradeTask) {
            return false;
        }
        if (item == null) {
            return false;
        }
        if (item.expiry > 0 && item.template.level < 100) {
            item.kept = true;
            return false;
        }
        for (int i = 0; i < ignoredIds.length; i++) {
            if (ignoredIds[i] > 0 && item.template.id == ignoredIds[i]) {
                return true;
            }
        }
        if (!item.kept && System.currentTimeMillis() - item.lastActionTime >= 5000L) {
            if (item.template.kind == 26 && item.template.id < (Player.customStoneLimit ? Player.stoneLimit : Player.defaultStoneLimit) - 1) {
                return true;
            }
            if (item.template.kind < 10 || item.template.kind >= 29 && item.template.kind <= 32) {
                if (item.template.kind < 10 && !Player.pickEquipment) {
                    if (item.template.level < 50 && item.template.id <= 780) {
                        return true;
                    }
                    return false;
                }
                if (!item.canDiscard()) {
                    return false;
                }
                if (item.hasOption(85)) {
                    item.kept = true;
                    return false;
                }
                if (item.template.kind >= 29 && item.template.kind <= 32) {
                    if (item.stars != 0) {
                        item.kept = true;
                        return false;
                    }
                    return true;
                }
                if (item.stars == 5 && item.template.id <= 780) {
                    return true;
                }
                Item checked = item;
                int found;
                search: {
                    if (item.options != null) {
                        for (int i = 0; i < checked.options.size(); i++) {
                            ItemOption option;
                            if ((option = (ItemOption) checked.options.elementAt(i)) != null && option.template.id == 2) {
                                found = 1;
                                break search;
                            }
                        }
                    }
                    found = 0;
                }
                if (found == 0) {
                    return true;
                }
                if (item.template.kind == 1) {
                    if (item.hasOption(0) && item.hasOption(1)) {
                        if (!item.hasOption(8) && !item.hasOption(9)) {
                            return true;
                        }
                        if (!item.hasOption(10)) {
                            return true;
                        }
                        item.kept = true;
                        return false;
                    }
                    return true;
                }
                if (!item.hasOption(6) || !item.hasOption(7)) {
                    return true;
                }
                if (item.optionValue(0) < 2) {
                    return true;
                }
                if (item.template.kind == 8 && !item.hasOption(16)) {
                    return true;
                }
            }
            item.kept = true;
            return false;
        }
        return false;
    }

    public static boolean shouldPick(ItemTemplate template) {
        for (int i = 0; i < protectedIds.length; i++) {
            if (protectedIds[i] > -1 && template.id == protectedIds[i]) {
                return true;
            }
        }
        if (template.kind == 26) {
            if (Player.customStoneLimit && template.id >= Player.stoneLimit - 1) {
                return true;
            }
            return false;
        }
        if (template.kind != 16 && template.kind != 17) {
            if (template.kind == 19) {
                return Player.pickMaterials;
            }
            if (template.isEquipment()) {
                if (Player.pickEquipment && template.level >= Player.minEquipmentLevel) {
                    return true;
                }
                return false;
            }
            if (template.isSpecial()) {
                return Player.pickSpecial;
            }
            if (template.kind == 27 && template.name.startsWith(StringDecoder.decode(""))) {
                return Player.pickNamed;
            }
            return Player.pickOthers;
        }
        if (Player.pickPotions && template.level >= Player.minPotionLevel) {
            return true;
        }
        return false;
    }

    public static boolean hasItem(int id) {
        Item[] bag = Player.me().bag;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].template.id == id) {
                return true;
            }
        }
        return false;
    }

    public static Item findUnitById(int id) {
        Item[] bag = Player.me().bag;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].template.id == id) {
                return bag[i];
            }
        }
        return null;
    }

    public static int indexOfUnit(int id) {
        Item[] bag = Player.me().bag;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].template.id == id) {
                return i;
            }
        }
        return -1;
    }

    public static int countItem(int id) {
        Item[] bag = Player.me().bag;
        int count = 0;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].template.id == id) {
                if (bag[i].template.stackable) {
                    count += bag[i].quantity;
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    public static int countActive() {
        Item[] bag = Player.me().bag;
        int count = 0;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && !bag[i].locked) {
                count++;
            }
        }
        return count;
    }

    public static String[] split(String text, String separator) {
        int count = 0;
        int length = separator.length();
        int index = text.indexOf(separator, 0);
        while (index != -1) {
            index = text.indexOf(separator, index + length);
            count++;
        }
        String[] parts = new String[count + 1];
        int next = text.indexOf(separator);
        int start = 0;
        int part = 0;
        while (next != -1) {
            parts[part] = text.substring(start, next);
            start = next + length;
            next = text.indexOf(separator, start);
            part++;
        }
        parts[part] = text.substring(start, text.length());
        return parts;
    }

    private static void savePartyList() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeUTF(ownerName == null ? "" : ownerName);
            out.writeByte(nameList.size());
            for (int i = 0; i < nameList.size(); i++) {
                out.writeUTF((String) nameList.elementAt(i));
            }
            out.flush();
            bytes.flush();
            Settings.putBytes(StringDecoder.decode(""), bytes.toByteArray());
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void periodicSync() {
        if (System.currentTimeMillis() - lastSaveTime > 60000L) {
            lastSaveTime = System.currentTimeMillis();
            ItemList players;
            (players = new ItemList()).addElement(Player.me());
            Service.get().requestInfo(new ItemList(), players, 2);
        }
    }

    public static void addId(short[] ids, short id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return;
            }
        }
        int free = -1;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] < 0) {
                free = i;
                break;
            }
        }
        if (free == -1) {
            free = ids.length;
            short[] grown = new short[ids.length + 10];
            System.arraycopy(ids, 0, grown, 0, ids.length);
            for (int i = ids.length; i < grown.length; i++) {
                grown[i] = (short) -1;
            }
            ids = grown;
        }
        ids[free] = id;
    }

    public static void clearIds(short[] ids) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] > 0) {
                for (int j = 0; j <= i; j++) {
                    if (ids[j] == -1) {
                        ids[j] = ids[i];
                        ids[i] = (short) -1;
                        break;
                    }
                }
            }
        }
    }

    public static void removeId(short[] ids, short id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                ids[i] = (short) -1;
            }
        }
    }

    private static void loadPoints() {
        String saved;
        if ((saved = Settings.getString(StringDecoder.decode(""))) != null) {
            try {
                String[] maps = split(saved, StringDecoder.decode(""));
                for (int i = 0; i < maps.length; i++) {
                    try {
                        if (maps[i].length() > 0) {
                            String[] entry = split(maps[i], StringDecoder.decode(""));
                            int mapId = Integer.parseInt(entry[0]);
                            String[] points = split(entry[1], StringDecoder.decode(""));
                            slotsA[mapId].removeAllElements();
                            slotsB[mapId].removeAllElements();
                            for (int j = 0; j < points.length; j++) {
                                try {
                                    if (points[j].length() > 0) {
                                        String[] xy = split(points[j], StringDecoder.decode(""));
                                        slotsA[mapId].addElement(new Integer(Integer.parseInt(xy[0])));
                                        slotsB[mapId].addElement(new Integer(Integer.parseInt(xy[1])));
                                    }
                                } catch (Exception e) {}
                            }
                        }
                    } catch (Exception e) {}
                }
                return;
            } catch (Exception e) {}
        }
    }

    private static void savePoints() {
        String data = "";
        for (int i = 0; i < slotsA.length; i++) {
            if (slotsA[i].size() > 0) {
                String points = "";
                for (int j = 0; j < slotsA[i].size(); j++) {
                    String withX = new StringBuilder(String.valueOf(points)).append(slotsA[i].elementAt(j)).append(StringDecoder.decode(""))
                            .toString();
                    points = new StringBuilder(String.valueOf(withX)).append(slotsB[i].elementAt(j)).append(StringDecoder.decode("")).toString();
                }
                data = new StringBuilder(String.valueOf(data)).append(i).append(StringDecoder.decode("")).append(points).append(StringDecoder.decode(""))
                        .toString();
            }
        }
        Settings.putString(StringDecoder.decode(""), data);
    }

    public static String valuesToString() {
        String result = "";
        for (int i = 0; i < savedValues.length; i++) {
            result = new StringBuilder(String.valueOf(result))
                    .append(i == savedValues.length - 1 ? String.valueOf(savedValues[i])
                    : new StringBuilder(String.valueOf(savedValues[i])).append(StringDecoder.decode("")).toString()).toString();
        }
        return result;
    }

    public static void parseCounts(String text) {
        String[] parts;
        savedValues = new int[(parts = split(text, StringDecoder.decode(""))).length];
        for (int i = 0; i < parts.length; i++) {
            try {
                savedValues[i] = Integer.parseInt(parts[i]);
            } catch (Exception e) {
                savedValues[i] = -1;
            }
        }
    }

    public static void sendPrivateMessage(String to, String text) {
        ChatLog.get().add(to, Player.me().name, text);
        Service.get().sendPrivate(to, text);
        Utils.sleep(20L);
    }

    public static void handleQuery(String from, String text) {
        if (text.equals(StringDecoder.decode(""))) {
            int gained = Player.me().gold - currentScreen.startGold;
            int seconds = (int) ((System.currentTimeMillis() - currentScreen.startTime) / 1000L);
            sendPrivateMessage(from, new StringBuilder(StringDecoder.decode("")).append(gained).append(StringDecoder.decode("")).append(TimeFormat.format(seconds))
                    .append(StringDecoder.decode("")).append(gained / seconds * 3600).toString());
            return;
        }
        if (text.equals(StringDecoder.decode(""))) {
            return;
        }
    }

    public static void handleRemoteCommand(String from, String text) {
        String[] parts = split(text, StringDecoder.decode(""));
        if (!GameScreen.isMaster() && Player.followCommands) {
            if (parts[0].equals(StringDecoder.decode(""))) {
                if (!(currentScreen instanceof ScheduledTask) && !(currentScreen instanceof AutoWalker)) {
                    inventoryScreen.setArea(Utils.parseInt(parts[1]), Utils.parseInt(parts[2]));
                    pushScreen(inventoryScreen);
                    return;
                }
                currentScreen.mapId = Utils.parseInt(parts[1]);
                currentScreen.zoneId = Utils.parseInt(parts[2]);
                return;
            }
            if (parts[0].equals(StringDecoder.decode(""))) {
                if (!(currentScreen instanceof MoveTask2) && !(currentScreen instanceof AutoWalker)) {
                    worldScreen.setTarget(Utils.parseInt(parts[3]), Utils.parseInt(parts[1]), Utils.parseInt(parts[2]));
                    pushScreen(worldScreen);
                    return;
                }
                currentScreen.mapId = Utils.parseInt(parts[1]);
                currentScreen.zoneId = Utils.parseInt(parts[2]);
                return;
            }
            if (parts[0].equals(StringDecoder.decode(""))) {
                autoPlay = Integer.parseInt(parts[1]) == 1;
                return;
            }
            if (parts[0].equals(StringDecoder.decode(""))) {
                log(new StringBuilder(StringDecoder.decode("")).append(slotsA[MapInfo.mapId].size())
                        .append(StringDecoder.decode("")).append(String.valueOf(MapInfo.mapId)).toString());
                slotsA[MapInfo.mapId].addElement(Integer.valueOf(parts[1]));
                slotsB[MapInfo.mapId].addElement(Integer.valueOf(parts[2]));
                savePoints();
                return;
            }
            if (parts[0].equals(StringDecoder.decode(""))) {
                log(new StringBuilder(StringDecoder.decode(""))
                        .append(String.valueOf(MapInfo.mapId)).toString());
                slotsA[MapInfo.mapId].removeAllElements();
                slotsB[MapInfo.mapId].removeAllElements();
                savePoints();
                return;
            }
            if (currentScreen != null) {
                if (parts[0].equals(StringDecoder.decode(""))) {
                    currentScreen.zoneId = Utils.parseInt(parts[1]);
                    return;
                }
                if (parts[0].equals(StringDecoder.decode(""))) {
                    currentScreen.mapId = Utils.parseInt(parts[1]);
                    return;
                }
            }
        }
    }

    public static void clears() {
        instance = null;
        running = false;
        thread = null;
        currentScreen = null;
        worldScreen = null;
        pauseScreen = null;
        soundOn = false;
        savedValues = null;
        valueCount = 0;
        ownerName = null;
        lastRefreshTime = 0L;
        nameList = null;
        autoPlay = false;
        stepIndex = 0;
        slotsA = null;
        slotsB = null;
        anchorX = 0;
        anchorY = 0;
        anchorRadius = 0;
        lastScanTime = 0L;
        watchedIds = null;
        holdTarget = false;
        holdPosition = false;
        hpLimitEnabled = false;
        mpLimitEnabled = false;
        hpLimit = 0;
        mpLimit = 0;
        levelStopEnabled = false;
        lastSaveTime = 0L;
        ignoredIds = null;
        protectedIds = null;
        preferredTargetId = 0;
        timeoutMs = 0L;
        quietMode = false;
        statsScreen = null;
        lastJumpTime = 0L;
        inventoryScreen = null;
        shopHelper = null;
        tradeHelper = null;
        eventHelper = null;
        autoPointsEnabled = false;
        pointsAmount = 0;
        autoRevive = false;
        autoReconnect = false;
        resumeState = null;
        tickCounter = 0L;
        shortDelay = 0L;
        mediumDelay = 0L;
        longDelay = 0L;
        pendingList = null;
        pendingId = 0;
        chatScreen = null;
        discardMode = 0;
        debugMode = false;
        guardScreen = null;
        soundScreen = null;
        hudScreen = null;
        autoFarm = false;
        maxSlots = 0;
        minHp = 0;
        maxRetries = 0;
        nightMode = false;
        scheduleList = null;
        alarmTimes = null;
    }
}
