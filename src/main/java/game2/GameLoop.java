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
    public static Action currentScreen;
    private static Scheduler worldScreen;
    private static AutoRouter pauseScreen;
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
    private static IdleScheduler statsScreen;
    private static long lastJumpTime;
    private static AutoWalker inventoryScreen;
    public static ShopHelper shopHelper;
    public static TradeHelper tradeHelper;
    public static EventHelper eventHelper;
    public static boolean autoPointsEnabled;
    public static int pointsAmount;
    public static boolean autoRevive;
    /** Lets Scheduler go home with return item 37 whatever Player.inCombat says. */
    public static boolean assistEnabled;
    public static boolean autoReconnect;
    public static AutoPilot resumeState;
    public static long tickCounter;
    public static long shortDelay;
    public static long mediumDelay;
    public static long longDelay;
    public static ItemList pendingList;
    public static int pendingId;
    private long lastAnnounceTime;
    private String platformLabel;
    private static AutoWalkTask chatScreen;
    public static int discardMode;
    public static boolean debugMode;
    static AutoTask guardScreen;
    private static ProgressTracker soundScreen;
    private static TargetFollower hudScreen;
    public static boolean autoFarm;
    public static int maxSlots;
    public static int minHp;
    public static int maxRetries;
    public static boolean nightMode;
    public static List scheduleList;
    public static List alarmTimes;
    /** With Player.autoRefresh the loop refreshes the view once while set; no copy's code sets it. */
    public static boolean refreshPending;
    /** While set, the creatures' attack and idle behaviour stand still. */
    public static boolean autoHeal;
    /** While set, Widget2.getWidth gives repeatCount and Widget2.getHeight gives skillLevel. */
    public static boolean autoRepeat;
    public static int repeatCount;
    public static boolean autoSkill;
    public static int skillLevel;
    /**
     * Record keys: the hidden keys here are blank, and one blank key names one record store, so
     * each value kept here (and MenuCommands.timeout) adds its own non-printing character to its
     * key; MenuScreen2's keys take the next characters (the image cache's keys are digits).
     */
    static final char AUTO_PLAY_KEY = 1, QUIET_MODE_KEY = 2, AUTO_REVIVE_KEY = 3, AUTO_RECONNECT_KEY = 4,
            DEBUG_MODE_KEY = 5, NIGHT_MODE_KEY = 6, PARTY_KEY = 7, TIMEOUT_KEY = 8, SHORT_DELAY_KEY = 9,
            MEDIUM_DELAY_KEY = 10, LONG_DELAY_KEY = 11, POINTS_KEY = 12, FRAME_DELAY_KEY = 13;

    static {
        Static.regClass(37);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new GameLoop();
        running = false;
        worldScreen = new Scheduler();
        pauseScreen = new AutoRouter();
        soundOn = false;
        savedValues = new int[0];
        valueCount = 0;
        ownerName = null;
        lastRefreshTime = 0L;
        nameList = new ItemList();
        autoPlay = RecordStorage.readByte(StringDecoder.decode("") + AUTO_PLAY_KEY) == 1;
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
        levelStopEnabled = RecordStorage.readByte(SettingsForm8.levelStopKey()) == 1;
        ignoredIds = new short[30];
        protectedIds = new short[30];
        preferredTargetId = -1;
        timeoutMs = 100L;
        quietMode = RecordStorage.readByte(StringDecoder.decode("") + QUIET_MODE_KEY) == 1;
        statsScreen = new IdleScheduler();
        inventoryScreen = new AutoWalker();
        shopHelper = new ShopHelper();
        tradeHelper = new TradeHelper();
        eventHelper = new EventHelper();
        autoPointsEnabled = true;
        pointsAmount = 10;
        autoRevive = RecordStorage.readByte(StringDecoder.decode("") + AUTO_REVIVE_KEY) == 1;
        autoReconnect = RecordStorage.readByte(StringDecoder.decode("") + AUTO_RECONNECT_KEY) == 1;
        resumeState = new AutoPilot();
        shortDelay = 100L;
        mediumDelay = 50L;
        longDelay = 200L;
        pendingList = new ItemList();
        chatScreen = new AutoWalkTask();
        discardMode = 2;
        debugMode = RecordStorage.readByte(StringDecoder.decode("") + DEBUG_MODE_KEY) == 1;
        guardScreen = new AutoTask();
        soundScreen = new ProgressTracker();
        hudScreen = new TargetFollower();
        autoFarm = false;
        maxSlots = 7;
        minHp = -1;
        maxRetries = 5;
        nightMode = RecordStorage.readByte(StringDecoder.decode("") + NIGHT_MODE_KEY) == 1;
        scheduleList = new ArrayList<>();
        alarmTimes = new ArrayList<>();
        OptionsForm.loadSettings();
        if (RecordStorage.readRecord(StringDecoder.decode("") + PARTY_KEY) != null) {
            try {
                ByteArrayInputStream bytes = new ByteArrayInputStream(RecordStorage.readRecord(StringDecoder.decode("") + PARTY_KEY));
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
        GameUtil.loadState();
        for (int i = 0; i < slotsA.length; i++) {
            slotsA[i] = new ItemList();
            slotsB[i] = new ItemList();
        }
        if (RecordStorage.readString(StringDecoder.decode("") + TIMEOUT_KEY) != null) {
            try {
                timeoutMs = Long.parseLong(RecordStorage.readString(StringDecoder.decode("") + TIMEOUT_KEY));
            } catch (Exception e) {}
        }
        if (RecordStorage.readString(StringDecoder.decode("") + SHORT_DELAY_KEY) != null) {
            try {
                shortDelay = Long.parseLong(RecordStorage.readString(StringDecoder.decode("") + SHORT_DELAY_KEY));
            } catch (Exception e) {}
        }
        if (RecordStorage.readString(StringDecoder.decode("") + MEDIUM_DELAY_KEY) != null) {
            try {
                mediumDelay = Long.parseLong(RecordStorage.readString(StringDecoder.decode("") + MEDIUM_DELAY_KEY));
            } catch (Exception e) {}
        }
        if (RecordStorage.readString(StringDecoder.decode("") + LONG_DELAY_KEY) != null) {
            try {
                longDelay = Long.parseLong(RecordStorage.readString(StringDecoder.decode("") + LONG_DELAY_KEY));
            } catch (Exception e) {}
        }
        if (RecordStorage.readString(SelectorForm.modeKey()) != null) {
            try {
                discardMode = Integer.parseInt(RecordStorage.readString(SelectorForm.modeKey()));
            } catch (Exception e) {
                discardMode = 2;
            }
        }
        loadPoints();
        SettingsForm8.loadSettings();
        SettingsForm.loadSettings();
        SettingsForm3.load();
        SettingsForm5.loadSettings();
        ConfigForm.loadSettings();
        ValueSettingsForm.loadSettings();
    }

    public static void log(String message) {
        MessageBubble.showMessage(new StringBuilder(StringDecoder.decode("")).append(message).toString(), 0, Player.current());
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
                currentScreen.refresh();
            }
            ConfigForm.flagC = true;
            running = true;
            (thread = new Thread(this)).start();
            if (AppLoader.label.equals(StringDecoder.decode(""))) {
                platformLabel = StringDecoder.decode("");
            } else if (!AppLoader.label.equals(StringDecoder.decode(""))
                    && !AppLoader.label.equals(StringDecoder.decode(""))) {
                if (AppLoader.label.equals(StringDecoder.decode(""))) {
                    platformLabel = StringDecoder.decode("");
                } else if (AppLoader.label.equals(StringDecoder.decode(""))) {
                    platformLabel = StringDecoder.decode("");
                } else {
                    platformLabel = StringDecoder.decode("");
                }
            } else {
                platformLabel = StringDecoder.decode("");
            }
            NavigationHistory.getInstance().updatePage(Resources.homeTitles[0], StringDecoder.decode(""), platformLabel);
            DialogueTicker.enqueueStyled(new StringBuilder(StringDecoder.decode("")).append(platformLabel).toString(), 80, BitmapFont.slotJ);
            lastAnnounceTime = System.currentTimeMillis();
        }
    }

    public static void pushScreen(Action screen) {
        screen.previous = GameLoop.currentScreen;
        screen.startTime = System.currentTimeMillis();
        screen.startExp = Player.current().totalExp;
        screen.startGold = Player.current().gold;
        GameLoop.currentScreen = screen;
    }

    public static void pop() {
        currentScreen = currentScreen.previous;
    }

    public static void travelTo(int target, int mapId, int zoneId) {
        worldScreen.init(target, mapId, zoneId);
        pushScreen(worldScreen);
    }

    public static void sendPacket(byte type, byte[] data) {
        if (currentScreen != null) {
            try {
                currentScreen.receive(type, data);
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    public static ItemList itemsWithId(int id) {
        Reminder[] bag = Player.current().cells;
        ItemList found = new ItemList();
        for (int i = 0; i < bag.length; i++) {
            Reminder item;
            if ((item = bag[i]) != null && item.owner.id == id) {
                found.addElement(item);
            }
        }
        return found;
    }

    public static boolean isQueued(Reminder item) {
        return pendingList.contains(item);
    }

    public static void addSlotItem(Reminder item) {
        if (!pendingList.contains(item)) {
            pendingList.addElement(item);
        }
    }

    public static void removeSlotItem(Reminder item) {
        pendingList.removeElement(item);
    }

    public static void refreshQueue() {
        Player player = Player.current();
        for (int i = 0; i < pendingList.size(); i++) {
            Reminder item;
            if ((item = (Reminder) pendingList.elementAt(i)).level >= 0 && item.level < player.cells.length) {
                if (player.cells[item.level] != null
                        && (player.cells[item.level].targetUpgrade() >= 0 && player.cells[item.level].targetUpgrade() < 9 || player.cells[item.level].targetUpgrade() == -1)) {
                    pendingList.setElementAt(player.cells[item.level], i);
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
                Reminder item;
                int target = (item = (Reminder) pendingList.elementAt(i)).targetUpgrade();
                if (target == -1) {
                    item.upgradeTime = System.currentTimeMillis() - 1500L;
                    item.upgrading = true;
                    PacketSender.getInstance().sendSlotAction(3, item.level);
                } else if (item.upgrading) {
                    if (System.currentTimeMillis() - item.upgradeTime > 2000L || item.pendingUpgrade < target) {
                        item.upgrading = false;
                    }
                } else if (target >= 0 && target < 9) {
                    ItemList stones = itemsWithId(target < 3 ? 455 : target < 6 ? 456 : 457);
                    int cost = costs[target];
                    byte needed = counts[target];
                    if (Player.current().gold >= cost && stones.size() >= needed) {
                        Reminder[] used = new Reminder[24];
                        for (int j = 0; j < needed; j++) {
                            Reminder stone = (Reminder) stones.elementAt(stones.size() - 1);
                            used[j] = stone;
                            Player.current().cells[stone.level] = null;
                            stones.removeElementAt(stones.size() - 1);
                        }
                        PacketSender.getInstance().sendItemListFlagged(item, used, false);
                        item.upgrading = true;
                        item.pendingUpgrade = target;
                        item.upgradeTime = System.currentTimeMillis();
                        item.entries.removeAllElements();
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
        Player player = Player.current();
        for (int i = 0; i < player.cells.length; i++) {
            Reminder item;
            if ((item = player.cells[i]) != null && item.owner.tier == 18 && item.owner.category == level) {
                count++;
            }
        }
        return count;
    }

    public static int freeBagSlots() {
        Reminder[] bag = Player.current().cells;
        int free = 0;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] == null) {
                free++;
            }
        }
        return free;
    }

    public static int countFreeDeckSlots() {
        if (Player.current().box == null) {
            PacketSender.getInstance().sendSlotRef(4);
            Waiter.awaitReadyFor(7000L);
        }
        Reminder[] box = Player.current().box;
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
            if ((myName = Player.current().name).equals(ownerName)) {
                if (isSavedMember(name)) {
                    return true;
                }
            } else if (Viewport.slots.size() > 1 && myName.equals(((Slot) Viewport.slots.firstElement()).label) && name.equals(ownerName)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean isSelfOrInParty(String name) {
        if (name.equals(Player.current().name)) {
            return true;
        }
        for (int i = 0; i < Viewport.slots.size(); i++) {
            if (((Slot) Viewport.slots.elementAt(i)).label.equals(name)) {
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
        if (Player.autoRefresh && refreshPending) {
            refreshPending = false;
            Viewport.refresh();
        }
    }

    static void buyGear() {
        Player player = Player.current();
        int free = freeBagSlots();
        if ((TileMap.isBlockingTile(TileMap.currentLevel) || TileMap.isWalkable(TileMap.currentLevel)) && Player.autoBuyGear && free > 1 && player.energy > 3 && Player.gearLevel <= 50
                && countGearOfLevel(Player.gearLevel) == 0) {
            int amount = 2;
            for (int i = 0; i < player.effects.size(); i++) {
                if (((SpawnInfo) player.effects.elementAt(i)).template.tileX == 0) {
                    amount--;
                    break;
                }
            }
            GameUtil.sleepFor(200L);
            Viewport.setCell(4, 0, 0);
            GameUtil.sleepFor(200L);
            if (Player.gearLevel == 50) {
                PacketSender.getInstance().sendActionWithValue(9, 7, amount);
                return;
            }
            PacketSender.getInstance().sendActionWithValue(9, Player.gearLevel / 10, amount);
            return;
        }
    }

    /** True when the local player leads the party: the first member is this player. */
    private static boolean isMaster() {
        return Viewport.slots.size() > 0 && ((Slot) Viewport.slots.firstElement()).itemKey == Player.current().id;
    }

    /** The first live creature of type typeId on the map, or null. */
    private static Actor findActor(int typeId) {
        for (int i = 0; i < Viewport.actors.size(); i++) {
            Actor actor = (Actor) Viewport.actors.elementAt(i);
            if (actor != null && actor.health > 0 && actor.typeId == typeId) {
                return actor;
            }
        }
        return null;
    }

    public static boolean isInParty(String name) {
        for (int i = 0; i < Viewport.slots.size(); i++) {
            if (((Slot) Viewport.slots.elementAt(i)).label.equals(name)) {
                return true;
            }
        }
        return false;
    }

    static void maintainParty() {
        if (!SettingsForm3.firstOption) {
            if (ownerName != null && System.currentTimeMillis() - lastRefreshTime > 5000L) {
                if (ownerName != null && ownerName.length() > 0) {
                    if (ownerName.equals(Player.current().name)) {
                        if (Viewport.slots.size() == 0) {
                            PacketSender.getInstance().sendSimpleB();
                            GameUtil.sleepFor(50L);
                        }
                        if (nameList.size() > 0) {
                            for (int i = 0; i < nameList.size(); i++) {
                                String name = (String) nameList.elementAt(i);
                                if (!isInParty(name)) {
                                    PacketSender.getInstance().sendStringA(name);
                                    GameUtil.sleepFor(50L);
                                }
                            }
                        }
                    } else if (Viewport.slots.size() <= 0) {
                        PacketSender.getInstance().sendStringB(ownerName);
                    }
                }
                lastRefreshTime = System.currentTimeMillis();
            }
        } else if (System.currentTimeMillis() - lastRefreshTime > 5000L) {
            if (SettingsForm3.useFieldArray) {
                if (Viewport.slots.size() == 0) {
                    PacketSender.getInstance().sendSimpleB();
                    GameUtil.sleepFor(50L);
                }
                if (SettingsForm3.firstText != null && !SettingsForm3.firstText.equals("") && !isInParty(SettingsForm3.firstText)) {
                    PacketSender.getInstance().sendStringA(SettingsForm3.firstText);
                }
                if (SettingsForm3.secondText != null && !SettingsForm3.secondText.equals("") && !isInParty(SettingsForm3.secondText)) {
                    PacketSender.getInstance().sendStringA(SettingsForm3.secondText);
                }
                if (SettingsForm3.thirdText != null && !SettingsForm3.thirdText.equals("") && !isInParty(SettingsForm3.thirdText)) {
                    PacketSender.getInstance().sendStringA(SettingsForm3.thirdText);
                }
                if (SettingsForm3.fourthText != null && !SettingsForm3.fourthText.equals("") && !isInParty(SettingsForm3.fourthText)) {
                    PacketSender.getInstance().sendStringA(SettingsForm3.fourthText);
                }
                if (SettingsForm3.fifthText != null && !SettingsForm3.fifthText.equals("") && !isInParty(SettingsForm3.fifthText)) {
                    PacketSender.getInstance().sendStringA(SettingsForm3.fifthText);
                }
            } else {
                if (Viewport.slots.size() > 0 && !((Slot) Viewport.slots.firstElement()).label.equals(SettingsForm3.noteText)) {
                    PacketSender.getInstance().sendSimpleD();
                }
                if (Viewport.slots.size() <= 0 && SettingsForm3.noteText != null && SettingsForm3.noteText.length() > 0) {
                    PacketSender.getInstance().sendStringB(SettingsForm3.noteText);
                }
            }
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    static void useWatchedItems() {
        Player player = Player.current();
        if (System.currentTimeMillis() - lastScanTime > 2000L) {
            int i = 0;
            while (true) {
                if (i >= watchedIds.size()) {
                    lastScanTime = System.currentTimeMillis();
                    return;
                }
                int id;
                ItemInfo template = ItemRegistry.find((short) (id = ((Integer) watchedIds.elementAt(i)).intValue()));
                check: {
                    if (hasItem(id)) {
                        // skip while an effect of the same group is active
                        for (int j = 0; j < player.effects.size(); j++) {
                            SpawnInfo effect;
                            if ((effect = (SpawnInfo) player.effects.elementAt(j)) != null && effect.template.tileId == template.id) {
                                break check;
                            }
                        }
                        int slot;
                        if ((slot = indexOfUnit(id)) >= 0 && (findUnitById(id).owner.tier < 16 || findUnitById(id).owner.tier > 18)) {
                            PacketSender.getInstance().sendUseItem(slot);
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
        if (Player.current().state != 14 && Player.current().state != 5 && Player.current().hp > 0) {
            if (Player.autoMp && System.currentTimeMillis() - lastJumpTime > 500L && Player.current().mp < Player.current().maxMp * Player.mpPercent / 100) {
                Player.current().useItem(17);
                lastJumpTime = System.currentTimeMillis();
            }
            if (Player.autoHp && System.currentTimeMillis() - Player.current().lastHpPotionTime > 2000L && Player.current().hp < Player.current().maxHp * Player.hpPercent / 100) {
                int active = 0;
                int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                for (int i = 0; i < Player.current().effects.size(); i++) {
                    SpawnInfo effect;
                    if ((effect = (SpawnInfo) Player.current().effects.elementAt(i)).template.tileId == 21 && effect.delay - (nowSeconds - effect.level) >= 2) {
                        active = 1;
                        break;
                    }
                }
                if (active == 0) {
                    Player.current().useItem(16);
                    Player.current().lastHpPotionTime = System.currentTimeMillis();
                }
                return;
            }
        }
    }

    public static boolean useFirstUsable() {
        for (int i = 0; i < Player.current().cells.length; i++) {
            Reminder item = Player.current().cells[i];
            if (item != null && item.owner.tier >= 0 && item.owner.tier <= 9 && Scheduler.canUse(item)) {
                item.lastSeenMs = System.currentTimeMillis();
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
                Reminder[] used = new Reminder[24];
                for (int i = 0; i < 9; i++) {
                    Reminder stone = (Reminder) stones.elementAt(stones.size() - 1);
                    used[i] = stone;
                    Player.current().cells[stone.level] = null;
                    stones.removeElementAt(stones.size() - 1);
                }
                PacketSender.getInstance().sendItemListAlt(used);
            }
        }
        if (Player.combineLarge && freeBagSlots() > 0) {
            ItemList stones = itemsWithId(456);
            while (stones.size() >= 9) {
                Reminder[] used = new Reminder[24];
                for (int i = 0; i < 9; i++) {
                    Reminder stone = (Reminder) stones.elementAt(stones.size() - 1);
                    used[i] = stone;
                    Player.current().cells[stone.level] = null;
                    stones.removeElementAt(stones.size() - 1);
                }
                PacketSender.getInstance().sendItemListAlt(used);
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
                    if (levelStopEnabled && !(currentScreen instanceof AutoRouter) && Player.current().exp * 100L / Viewport.expTable[Player.current().level] >= SettingsForm8.levelPercent) {
                        AutoRouter.pendingTarget = currentScreen;
                        pauseScreen.enter();
                        pushScreen(pauseScreen);
                        continue;
                    }
                    LocalTime time = LocalTime.now().withSecond(0).withNano(0);
                    if (alarmTimes.contains(time) && ConfigForm.flagC && ConfigForm.secondOption) {
                        ConfigForm.flagC = false;
                        ConnectionManager.getInstance().close();
                        GameScreen2.hud.activate();
                    }
                    EquipSlot slot1 = Viewport.equipment[0];
                    if (ValueSettingsForm.firstValue != -1 && (slot1 == null || slot1.item.id != ValueSettingsForm.firstValue)) {
                        Object[] args;
                        (args = new Object[2])[0] = findUnitById(ValueSettingsForm.firstValue);
                        args[1] = String.valueOf(StringDecoder.decode(""));
                        Viewport.getInstance().accept(11120, args);
                        Player.current().selectedItem = findUnitById(ValueSettingsForm.firstValue);
                    }
                    EquipSlot slot2 = Viewport.equipment[1];
                    if (ValueSettingsForm.secondValue != -1 && (slot2 == null || slot2.item.id != ValueSettingsForm.secondValue)) {
                        Object[] args;
                        (args = new Object[2])[0] = findUnitById(ValueSettingsForm.secondValue);
                        args[1] = String.valueOf(StringDecoder.decode(""));
                        Viewport.getInstance().accept(11120, args);
                    }
                    EquipSlot slot3 = Viewport.equipment[2];
                    if (ValueSettingsForm.thirdValue != -1 && (slot3 == null || slot3.item.id != ValueSettingsForm.thirdValue)) {
                        Object[] args;
                        (args = new Object[2])[0] = findUnitById(ValueSettingsForm.thirdValue);
                        args[1] = String.valueOf(StringDecoder.decode(""));
                        Viewport.getInstance().accept(11120, args);
                    }
                    EquipSlot slot4 = Viewport.equipment[3];
                    if (ValueSettingsForm.fourthValue != -1 && (slot4 == null || slot4.item.id != ValueSettingsForm.fourthValue)) {
                        Object[] args;
                        (args = new Object[2])[0] = findUnitById(ValueSettingsForm.fourthValue);
                        args[1] = String.valueOf(StringDecoder.decode(""));
                        Viewport.getInstance().accept(11120, args);
                    }
                    EquipSlot slot5 = Viewport.equipment[4];
                    if (ValueSettingsForm.fifthValue != -1 && (slot5 == null || slot5.item.id != ValueSettingsForm.fifthValue)) {
                        Object[] args;
                        (args = new Object[2])[0] = findUnitById(ValueSettingsForm.fifthValue);
                        args[1] = String.valueOf(StringDecoder.decode(""));
                        Viewport.getInstance().accept(11120, args);
                    }
                    currentScreen.update();
                    discardItems();
                    checkPendingRefresh();
                    autoPotions();
                    buyGear();
                    processUpgrades();
                    combineStones();
                    if (Player.current().questSteps > 0 && currentScreen instanceof ActionHandler && Player.current().sequence != null && Player.current().sequence.step < Player.current().sequence.steps.length - 1) {
                        Player.Task quest = Player.current().sequence;
                        int count = 0;
                        int step = Player.current().sequence.step + 1;
                        for (; step <= quest.steps.length - 1 && quest.steps[step] <= Player.current().level && count < Player.current().questSteps; count++, step++) {}
                        if (count > 0) {
                            log(new StringBuilder(StringDecoder.decode("")).append(quest.name).append(StringDecoder.decode(""))
                                    .append(count).append(StringDecoder.decode("")).toString());
                            PacketSender.getInstance().sendItemUse(quest.id, count);
                        }
                    }
                    if (Player.current().freePoints > 0 && currentScreen instanceof ActionHandler) {
                        int stat = Player.current().stats.kind == 6 ? 3 : 0;
                        if (Player.current().freePoints >= 100) {
                            log(new StringBuilder(StringDecoder.decode("")).append(Resources.statNames[stat])
                                    .append(StringDecoder.decode("")).append(Resources.statNames[2])
                                    .append(StringDecoder.decode("")).toString());
                            PacketSender.getInstance().sendTradeOffer(2, 40);
                            PacketSender.getInstance().sendTradeOffer(stat, 60);
                        } else {
                            log(new StringBuilder(StringDecoder.decode("")).append(Resources.statNames[stat])
                                    .append(StringDecoder.decode("")).append(Player.current().freePoints).append(StringDecoder.decode("")).toString());
                            PacketSender.getInstance().sendTradeOffer(stat, Player.current().freePoints);
                        }
                    }
                    if (TileMap.isBlockingTile(TileMap.currentLevel) || TileMap.isWalkable(TileMap.currentLevel)) {
                        if (autoFarm && freeBagSlots() > 1 && Player.current().energy > 9 && discardMode != 3) {
                            MoveSolver.runAutoMoves();
                        }
                        if (Player.autoCombine && !autoFarm && freeBagSlots() > 0 && freeBagSlots() < 10 && Player.current().energy > 9 && hasStonesToCombine()) {
                            MoveSolver.finishLevelPhase(Player.defaultStoneLimit - 1, true);
                        }
                    }
                }
                maintainParty();
                useWatchedItems();
                if (levelStopEnabled && Player.current().exp * 100L / Viewport.expTable[Player.current().level] >= 90L) {
                    currentScreen = null;
                    ConnectionManager.getInstance().close();
                    GameScreen2.hud.activate();
                }
                if (Viewport.panelOpen) {
                    if (Viewport.panelType == 4) {
                        for (int i = 0; i < 16; i++) {
                            Reminder item;
                            if ((item = Player.current().equipped[i]) != null && item.entries == null) {
                                PacketSender.getInstance().sendSlotAction(item.kind, item.level);
                            }
                        }
                    }
                    if (Viewport.panelType == 5) {
                        for (int i = 0; i < 5; i++) {
                            Reminder item;
                            if ((item = Player.current().petItems[i]) != null && item.entries == null) {
                                PacketSender.getInstance().sendSlotAction(item.kind, item.level);
                            }
                        }
                    }
                }
                if (SettingsForm.firstFlag) {
                    travelTo(-1, SettingsForm.firstNumber, SettingsForm.secondNumber);
                }
                if (SettingsForm.secondFlag) {
                    startFarm(true, true);
                }
                if (System.currentTimeMillis() - lastAnnounceTime >= 300000L) {
                    lastAnnounceTime = System.currentTimeMillis();
                    if (AppLoader.label.equals(StringDecoder.decode(""))) {
                        platformLabel = StringDecoder.decode("");
                    } else if (AppLoader.label.equals(StringDecoder.decode(""))) {
                        platformLabel = StringDecoder.decode("");
                    } else if (AppLoader.label.equals(StringDecoder.decode(""))) {
                        platformLabel = StringDecoder.decode("");
                    } else {
                        platformLabel = StringDecoder.decode("");
                    }
                    NavigationHistory.getInstance().updatePage(Resources.homeTitles[0], StringDecoder.decode(""), platformLabel);
                    DialogueTicker.enqueueStyled(new StringBuilder(StringDecoder.decode("")).append(platformLabel).toString(), 80, BitmapFont.slotJ);
                }
                long elapsed;
                Thread.sleep((elapsed = System.currentTimeMillis() - start) < 100L ? 100L - elapsed : 1L);
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ie) {}
            }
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
            nightMode = GameUtil.sendCommand(nightMode, StringDecoder.decode(""), StringDecoder.decode("") + NIGHT_MODE_KEY);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            hudScreen.enter();
            pushScreen(hudScreen);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            soundScreen.init();
            pushScreen(soundScreen);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            pushScreen(new ActionTask(0));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            pushScreen(new ActionTask(1));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            Player.current().petItems[4].owner.id = (short) number;
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (currentScreen == null) {
                log(StringDecoder.decode(""));
            } else {
                long gained;
                float percent = (gained = Player.current().totalExp - currentScreen.startExp) * 10000L / Viewport.expTable[Player.current().level] / 100.0F;
                int seconds = (int) ((System.currentTimeMillis() - currentScreen.startTime) / 1000L);
                long perHour;
                float percentPerHour = (perHour = hourlyRate(gained, seconds)) * 10000L / Viewport.expTable[Player.current().level] / 100.0F;
                log(new StringBuilder(StringDecoder.decode("")).append(gained).append(StringDecoder.decode("")).append(percent)
                        .append(StringDecoder.decode("")).append(Utils.formatDuration(seconds)).append(StringDecoder.decode("")).append(perHour)
                        .append(StringDecoder.decode("")).append(percentPerHour).append(StringDecoder.decode("")).toString());
            }
            return true;
        }
        if (text.equals(StringDecoder.decode(""))) {
            pushScreen(new ConnectWaitTask());
            return true;
        }
        if (text.equals(StringDecoder.decode(""))) {
            pushScreen(new ActionHandler());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            AutoTask.target = number;
            log(new StringBuilder(StringDecoder.decode("")).append(AutoTask.target)
                    .toString());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            guardScreen.init(number, 0);
            pushScreen(guardScreen);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            guardScreen.init(number, 1);
            pushScreen(guardScreen);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            debugMode = GameUtil.sendCommand(debugMode, StringDecoder.decode(""), StringDecoder.decode("") + DEBUG_MODE_KEY);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            Display.getDisplay(AppLoader.instance).setCurrent(new SettingsForm());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            SettingsForm3.show();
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
            if (isMaster()) {
                inventoryScreen.init(number);
                pushScreen(inventoryScreen);
                log(StringDecoder.decode(""));
                PacketSender.getInstance().sendChat(new StringBuilder(StringDecoder.decode("")).append(TileMap.currentLevel).append(StringDecoder.decode("")).append(TileMap.flagByteA).toString());
                PacketSender.getInstance().sendChat(new StringBuilder(StringDecoder.decode("")).append(TileMap.currentLevel).append(StringDecoder.decode("")).append(TileMap.flagByteA)
                        .append(StringDecoder.decode("")).append(-1).toString());
            } else {
                log(StringDecoder.decode(""));
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (Player.current().targetUnit != null) {
                pushScreen(new ItemCollectTask(Player.current().targetUnit.name, -1));
            } else {
                log(StringDecoder.decode(""));
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (!TileMap.isBlockingTile(TileMap.currentLevel) && !TileMap.isWalkable(TileMap.currentLevel)) {
                log(StringDecoder.decode(""));
            } else {
                pushScreen(new ResetTask());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (!TileMap.isBlockingTile(TileMap.currentLevel) && !TileMap.isWalkable(TileMap.currentLevel)) {
                log(StringDecoder.decode(""));
            } else {
                pushScreen(new Turn());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            for (int i = 0; i < Player.current().effects.size(); i++) {
                SpawnInfo effect = (SpawnInfo) Player.current().effects.elementAt(i);
                if (effect != null) {
                    System.out.println(new StringBuilder(String.valueOf(effect.template.tileId)).append(StringDecoder.decode("")).append(effect.template.tileX)
                            .toString());
                }
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            resumeState.initState();
            pushScreen(resumeState);
            log(StringDecoder.decode(""));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (autoReconnect) {
                RecordStorage.writeByte(StringDecoder.decode("") + AUTO_RECONNECT_KEY, -1);
                log(StringDecoder.decode(""));
            } else {
                RecordStorage.writeByte(StringDecoder.decode("") + AUTO_RECONNECT_KEY, 1);
                log(StringDecoder.decode(""));
            }
            autoReconnect = !autoReconnect;
            GameUtil.saveState();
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
                RecordStorage.writeByte(StringDecoder.decode("") + AUTO_REVIVE_KEY, -1);
                log(StringDecoder.decode(""));
            } else {
                RecordStorage.writeByte(StringDecoder.decode("") + AUTO_REVIVE_KEY, 1);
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
            Display.getDisplay(AppLoader.instance).setCurrent(new OptionsForm());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            inventoryScreen.init(number);
            pushScreen(inventoryScreen);
            log(StringDecoder.decode(""));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (!Player.current().name.equals(ownerName)) {
                log(StringDecoder.decode(""));
                return true;
            }
            log(StringDecoder.decode(""));
            for (int i = 0; i < nameList.size(); i++) {
                String member;
                if (!isSelfOrInParty(member = (String) nameList.elementAt(i))) {
                    PacketSender.getInstance().sendStringA(member);
                }
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (Player.current().targetUnit != null) {
                pushScreen(new ItemCollectTask(Player.current().targetUnit.name, number));
            } else {
                log(StringDecoder.decode(""));
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            pushScreen(new Board());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (!TileMap.isBlockingTile(TileMap.currentLevel) && !TileMap.isWalkable(TileMap.currentLevel)) {
                log(StringDecoder.decode(""));
            } else {
                Player.current().attackTarget = Viewport.findUnit(5);
                PacketSender.getInstance().sendSlotRef(5);
                PacketSender.getInstance().sendTriple((byte) 0, 5, 1, 0);
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            Display.getDisplay(AppLoader.instance).setCurrent(new SettingsForm());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            Viewport.getInstance().openPanel(number);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            statsScreen.capture();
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
                GameScreen2.nameForm.show(StringDecoder.decode(""), new ClickableItem(StringDecoder.decode(""), 1241), 1);
                GameScreen2.nameForm.textBox.setText(valuesToString());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            Viewport.getInstance().openPanel(9);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = -1;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            anchorX = Player.current().x;
            anchorY = Player.current().y;
            anchorRadius = number;
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            ItemInfo template = ItemRegistry.find((short) number);
            if (template != null) {
                protectedIds = addId(protectedIds, template.id);
                log(new StringBuilder(StringDecoder.decode("")).append(template.title).append(StringDecoder.decode(""))
                        .toString());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (autoPlay) {
                RecordStorage.writeByte(StringDecoder.decode("") + AUTO_PLAY_KEY, -1);
                log(StringDecoder.decode(""));
            } else {
                RecordStorage.writeByte(StringDecoder.decode("") + AUTO_PLAY_KEY, 1);
                log(StringDecoder.decode(""));
            }
            autoPlay = !autoPlay;
            if (isMaster()) {
                PacketSender.getInstance().sendChat(new StringBuilder(StringDecoder.decode("")).append(autoPlay ? 1 : 0).toString());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            slotsA[TileMap.currentLevel].addElement(new Integer(Player.current().x));
            slotsB[TileMap.currentLevel].addElement(new Integer(Player.current().y));
            savePoints();
            log(new StringBuilder(StringDecoder.decode("")).append(slotsA[TileMap.currentLevel].size())
                    .append(StringDecoder.decode("")).append(String.valueOf(TileMap.currentLevel)).toString());
            if (isMaster()) {
                PacketSender.getInstance().sendChat(new StringBuilder(StringDecoder.decode("")).append(Player.current().x).append(StringDecoder.decode("")).append(Player.current().y)
                        .toString());
            }
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            slotsA[TileMap.currentLevel].removeAllElements();
            slotsB[TileMap.currentLevel].removeAllElements();
            savePoints();
            log(new StringBuilder(StringDecoder.decode(""))
                    .append(String.valueOf(TileMap.currentLevel)).toString());
            if (isMaster()) {
                PacketSender.getInstance().sendChat(StringDecoder.decode(""));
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
                RecordStorage.writeByte(SettingsForm8.levelStopKey(), -1);
                log(StringDecoder.decode(""));
            } else {
                RecordStorage.writeByte(SettingsForm8.levelStopKey(), 1);
                log(StringDecoder.decode(""));
            }
            levelStopEnabled = !levelStopEnabled;
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            Display.getDisplay(AppLoader.instance).setCurrent(new SettingsForm8());
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            pauseScreen.enter();
            pushScreen(pauseScreen);
            log(StringDecoder.decode(""));
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            log(StringDecoder.decode(""));
            Player target = Player.current().targetUnit;
            if (target != null) {
                if (!nameList.contains(target.name)) {
                    nameList.addElement(target.name);
                }
                PacketSender.getInstance().sendStringA(target.name);
            } else {
                String[] parts = split(text, StringDecoder.decode(""));
                if (parts.length == 2) {
                    if (!nameList.contains(parts[1])) {
                        nameList.addElement(parts[1]);
                    }
                    PacketSender.getInstance().sendStringA(parts[1]);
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
                int gained = Player.current().gold - currentScreen.startGold;
                int seconds = (int) ((System.currentTimeMillis() - currentScreen.startTime) / 1000L);
                log(new StringBuilder(StringDecoder.decode("")).append(gained).append(StringDecoder.decode("")).append(Utils.formatDuration(seconds))
                        .append(StringDecoder.decode("")).append(hourlyRate(gained, seconds)).toString());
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
            Player.autoMp = true;
            Player.mpPercent = number;
            GameUtil.saveState();
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = 100;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            Player.autoHp = true;
            Player.hpPercent = number;
            GameUtil.saveState();
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = 50;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            Player.moveTo(Player.current().x, Player.current().y + number);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = 50;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            Player.moveTo(Player.current().x, Player.current().y - number);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = 50;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            Player.moveTo(Player.current().x - number, Player.current().y);
            return true;
        }
        if (name.equals(StringDecoder.decode(""))) {
            if (number == 0) {
                number = 50;
            }
            log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
            Player.moveTo(Player.current().x + number, Player.current().y);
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
                Player player = Player.current();
                if (player.targetUnit != null) {
                    log(new StringBuilder(StringDecoder.decode("")).append(player.targetUnit.name).toString());
                    Player.moveTo(player.targetUnit.x, player.targetUnit.y);
                } else if (player.attackTarget != null) {
                    log(new StringBuilder(StringDecoder.decode("")).append(player.attackTarget.name).toString());
                    Player.moveTo(player.attackTarget.x, player.attackTarget.y);
                } else if (player.selectedTarget != null) {
                    log(new StringBuilder(StringDecoder.decode("")).append(player.selectedTarget.getDefinition().name).toString());
                    Player.moveTo(player.selectedTarget.posX, player.selectedTarget.posY);
                } else if (player.moveTarget != null) {
                    log(new StringBuilder(StringDecoder.decode("")).append(player.moveTarget.owner.title).toString());
                    Player.moveTo(player.moveTarget.x, player.moveTarget.y);
                }
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                log(StringDecoder.decode(""));
                travelTo(-1, TileMap.currentLevel, TileMap.flagByteA);
            }
            if (name.equals(StringDecoder.decode(""))) {
                Actor mob;
                if ((mob = findActor(number)) == null) {
                    log(StringDecoder.decode(""));
                    travelTo(-1, TileMap.currentLevel, TileMap.flagByteA);
                } else {
                    log(new StringBuilder(StringDecoder.decode("")).append(mob.getDefinition().name).append(StringDecoder.decode(""))
                            .append(number).toString());
                    travelTo(mob.typeId, TileMap.currentLevel, TileMap.flagByteA);
                }
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                if (Viewport.slots.size() > 0 && ((Slot) Viewport.slots.firstElement()).itemKey == Player.current().id) {
                    Actor mob;
                    if ((mob = findActor(number)) == null) {
                        log(StringDecoder.decode(""));
                        travelTo(-1, TileMap.currentLevel, TileMap.flagByteA);
                    } else {
                        log(new StringBuilder(StringDecoder.decode("")).append(mob.getDefinition().name)
                                .append(StringDecoder.decode("")).append(number).toString());
                        travelTo(mob.typeId, TileMap.currentLevel, TileMap.flagByteA);
                    }
                    PacketSender.getInstance().sendChat(new StringBuilder(StringDecoder.decode("")).append(worldScreen.mapId).append(StringDecoder.decode("")).append(worldScreen.targetZone)
                            .append(StringDecoder.decode("")).append(worldScreen.targetId).toString());
                } else {
                    log(StringDecoder.decode(""));
                }
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                SpriteData template = number >= 0 && number < Actor.frames.length ? Actor.frames[number] : null;
                if (template == null) {
                    log(StringDecoder.decode(""));
                    travelTo(-1, TileMap.currentLevel, TileMap.flagByteA);
                } else {
                    log(new StringBuilder(StringDecoder.decode("")).append(template.name).append(StringDecoder.decode("")).append(number)
                            .toString());
                    travelTo(template.id, TileMap.currentLevel, TileMap.flagByteA);
                }
                return true;
            }
            if (name.equals(StringDecoder.decode(""))) {
                if (Viewport.slots.size() > 0 && ((Slot) Viewport.slots.firstElement()).itemKey == Player.current().id) {
                    SpriteData template = number >= 0 && number < Actor.frames.length ? Actor.frames[number] : null;
                    if (template == null) {
                        log(StringDecoder.decode(""));
                        travelTo(-1, TileMap.currentLevel, TileMap.flagByteA);
                    } else {
                        log(new StringBuilder(StringDecoder.decode("")).append(template.name)
                                .append(StringDecoder.decode("")).append(number).toString());
                        travelTo(template.id, TileMap.currentLevel, TileMap.flagByteA);
                    }
                    PacketSender.getInstance().sendChat(new StringBuilder(StringDecoder.decode("")).append(worldScreen.mapId).append(StringDecoder.decode("")).append(worldScreen.targetZone)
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
                new Thread(new CacheCleanupTask(number)).start();
                return true;
            }
            if (!name.equals(StringDecoder.decode("")) && !name.equals(StringDecoder.decode(""))) {
                if (name.equals(StringDecoder.decode(""))) {
                    new Thread(new ClickRunnable(number)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(new StringBuilder(StringDecoder.decode("")).append(number).toString());
                    PacketSender.getInstance().sendByteE(number);
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    Unit npc;
                    if ((npc = Viewport.findUnit(number)) != null) {
                        log(new StringBuilder(StringDecoder.decode("")).append(npc.name).toString());
                        Player.current().attackTarget = npc;
                    }
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new CacheCleanupTask(1)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new CacheCleanupTask(27)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new CacheCleanupTask(72)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new CacheCleanupTask(10)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new CacheCleanupTask(17)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new CacheCleanupTask(22)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new CacheCleanupTask(32)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new CacheCleanupTask(38)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new CacheCleanupTask(43)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    new Thread(new CacheCleanupTask(48)).start();
                    return true;
                }
                if (name.equals(StringDecoder.decode(""))) {
                    log(StringDecoder.decode(""));
                    SpawnDefinition waypoint;
                    if ((waypoint = Player.findLink(0)) != null) {
                        new Thread(new CacheCleanupTask(waypoint.maxValue)).start();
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
        chatScreen.configure(TileMap.currentLevel, TileMap.flagByteA, flag, extraFlag);
        pushScreen(chatScreen);
    }

    public static void returnToGround() {
        Player player = Player.current();
        if (!hasItem(37) && !hasItem(35)) {
            Unit npc;
            if ((npc = Viewport.findUnit(13)) != null && Math.abs(npc.x - player.x) <= 200
                    && Math.abs(npc.y - player.y) <= 200) {
                Player.moveTo(npc.x > 200 ? npc.x - 200 : npc.x + 200, npc.y);
            }
            PacketSender.getInstance().sendSimpleE();
        } else {
            Player.moveTo(player.x, player.y);
        }
    }

    private static void discardItems() {
        if (discardMode != 2 && discardMode != 3) {
            Reminder[] bag = Player.current().cells;
            for (int i = 0; i < bag.length; i++) {
                if (shouldDiscard(bag[i])) {
                    if (discardMode == 1 && (TileMap.isBlockingTile(TileMap.currentLevel) || TileMap.isWalkable(TileMap.currentLevel))) {
                        bag[i].lastSeenMs = System.currentTimeMillis();
                        PacketSender.getInstance().sendRequestCount(bag[i].level, 1);
                    }
                    if (discardMode == 0 && !bag[i].locked) {
                        bag[i].lastSeenMs = System.currentTimeMillis();
                        PacketSender.getInstance().sendDropItem(bag[i].level);
                    }
                }
            }
            return;
        }
    }

    private static boolean shouldDiscard(Reminder item) {
        if (currentScreen instanceof ConnectWaitTask) {
            return false;
        }
        if (item == null) {
            return false;
        }
        if (item.timestampMillis > 0 && item.owner.category < 100) {
            item.flagged = true;
            return false;
        }
        for (int i = 0; i < ignoredIds.length; i++) {
            if (ignoredIds[i] > 0 && item.owner.id == ignoredIds[i]) {
                return true;
            }
        }
        if (shopHelper.active && ItemListScreen.containsItem(item.owner.title)) {
            return true;
        }
        if (!item.flagged && System.currentTimeMillis() - item.lastSeenMs >= 5000L) {
            if (item.owner.tier == 26 && item.owner.id < (Player.customStoneLimit ? Player.stoneLimit : Player.defaultStoneLimit) - 1) {
                return true;
            }
            if (item.owner.tier < 10 || item.owner.tier >= 29 && item.owner.tier <= 32) {
                if (item.owner.tier < 10 && !Player.pickEquipment) {
                    if (item.owner.category < 50 && item.owner.id <= 780) {
                        return true;
                    }
                    return false;
                }
                if (!item.refreshStatus()) {
                    return false;
                }
                if (item.containsType(85)) {
                    item.flagged = true;
                    return false;
                }
                if (item.owner.tier >= 29 && item.owner.tier <= 32) {
                    if (item.rank != 0) {
                        item.flagged = true;
                        return false;
                    }
                    return true;
                }
                if (item.rank == 5 && item.owner.id <= 780) {
                    return true;
                }
                if (!item.containsType(2)) {
                    return true;
                }
                if (item.owner.tier == 1) {
                    if (item.containsType(0) && item.containsType(1)) {
                        if (!item.containsType(8) && !item.containsType(9)) {
                            return true;
                        }
                        if (!item.containsType(10)) {
                            return true;
                        }
                        item.flagged = true;
                        return false;
                    }
                    return true;
                }
                if (!item.containsType(6) || !item.containsType(7)) {
                    return true;
                }
                if (item.countOfType(0) < 2) {
                    return true;
                }
                if (item.owner.tier == 8 && !item.containsType(16)) {
                    return true;
                }
            }
            item.flagged = true;
            return false;
        }
        return false;
    }

    public static boolean shouldPick(ItemInfo template) {
        for (int i = 0; i < protectedIds.length; i++) {
            if (protectedIds[i] > -1 && template.id == protectedIds[i]) {
                return true;
            }
        }
        if (eventHelper.active && NoteListScreen.hasNote(template.title)) {
            return true;
        }
        if (template.tier == 26) {
            if (Player.customStoneLimit && template.id >= Player.stoneLimit - 1) {
                return true;
            }
            return false;
        }
        if (template.tier != 16 && template.tier != 17) {
            if (template.tier == 19) {
                return Player.pickMaterials;
            }
            if (template.isLowTier()) {
                if (Player.pickEquipment && template.category >= Player.minEquipmentLevel) {
                    return true;
                }
                return false;
            }
            if (template.isMidTier()) {
                return Player.pickSpecial;
            }
            if (template.tier == 27 && template.title.startsWith(StringDecoder.decode(""))) {
                return Player.pickNamed;
            }
            return Player.pickOthers;
        }
        if (Player.pickPotions && template.category >= Player.minPotionLevel) {
            return true;
        }
        return false;
    }

    public static boolean hasItem(int id) {
        Reminder[] bag = Player.current().cells;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].owner.id == id) {
                return true;
            }
        }
        return false;
    }

    public static Reminder findUnitById(int id) {
        Reminder[] bag = Player.current().cells;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].owner.id == id) {
                return bag[i];
            }
        }
        return null;
    }

    public static int indexOfUnit(int id) {
        Reminder[] bag = Player.current().cells;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].owner.id == id) {
                return i;
            }
        }
        return -1;
    }

    public static int countItem(int id) {
        Reminder[] bag = Player.current().cells;
        int count = 0;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].owner.id == id) {
                if (bag[i].owner.stackable) {
                    count += bag[i].quantity;
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    public static int countActive() {
        Reminder[] bag = Player.current().cells;
        int count = 0;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && !bag[i].locked) {
                count++;
            }
        }
        return count;
    }

    public static String[] split(String text, String separator) {
        if (separator.length() == 0) {
            // a hidden separator is blank: it marks no place to split, and indexOf would find it
            // at one place for ever
            return new String[] {text};
        }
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
            RecordStorage.writeRecord(StringDecoder.decode("") + PARTY_KEY, bytes.toByteArray());
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void periodicSync() {
        if (System.currentTimeMillis() - lastSaveTime > 60000L) {
            lastSaveTime = System.currentTimeMillis();
            ItemList players;
            (players = new ItemList()).addElement(Player.current());
            PacketSender.getInstance().sendTwoLists(new ItemList(), players, 2);
        }
    }

    /** The id list with id in it, grown by 10 places when it was full. */
    public static short[] addId(short[] ids, short id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return ids;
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
        return ids;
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
        if ((saved = RecordStorage.readString(StringDecoder.decode("") + POINTS_KEY)) != null) {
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
        RecordStorage.writeString(StringDecoder.decode("") + POINTS_KEY, data);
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
        NavigationHistory.getInstance().updatePage(to, Player.current().name, text);
        PacketSender.getInstance().sendStringPair(to, text);
        GameUtil.sleepFor(20L);
    }

    /** The hourly rate of a gain over the seconds a task has run; 0 in its first second. */
    private static long hourlyRate(long gained, int seconds) {
        return seconds > 0 ? gained * 3600L / seconds : 0L;
    }

    public static void handleQuery(String from, String text) {
        if (text.equals(StringDecoder.decode("")) && currentScreen != null) {
            int gained = Player.current().gold - currentScreen.startGold;
            int seconds = (int) ((System.currentTimeMillis() - currentScreen.startTime) / 1000L);
            sendPrivateMessage(from, new StringBuilder(StringDecoder.decode("")).append(gained).append(StringDecoder.decode("")).append(Utils.formatDuration(seconds))
                    .append(StringDecoder.decode("")).append(hourlyRate(gained, seconds)).toString());
            return;
        }
        if (text.equals(StringDecoder.decode(""))) {
            return;
        }
    }

    /**
     * What the party's leader says: a command that the other members of the party form's (148)
     * party follow.
     */
    public static void handleRemoteCommand(String from, String text) {
        String[] parts = split(text, StringDecoder.decode(""));
        if (!isMaster() && SettingsForm3.firstOption) {
            if (parts[0].equals(StringDecoder.decode(""))) {
                if (!(currentScreen instanceof Scheduler) && !(currentScreen instanceof AutoWalkTask)) {
                    inventoryScreen.setPosition(GameUtil.parseIntOrDefault(parts[1]), GameUtil.parseIntOrDefault(parts[2]));
                    if (currentScreen != inventoryScreen) {
                        pushScreen(inventoryScreen);
                    }
                    return;
                }
                currentScreen.mapId = GameUtil.parseIntOrDefault(parts[1]);
                currentScreen.targetZone = GameUtil.parseIntOrDefault(parts[2]);
                return;
            }
            if (parts[0].equals(StringDecoder.decode(""))) {
                if (!(currentScreen instanceof AutoWalker) && !(currentScreen instanceof AutoWalkTask)) {
                    worldScreen.init(GameUtil.parseIntOrDefault(parts[3]), GameUtil.parseIntOrDefault(parts[1]), GameUtil.parseIntOrDefault(parts[2]));
                    if (currentScreen != worldScreen) {
                        pushScreen(worldScreen);
                    }
                    return;
                }
                currentScreen.mapId = GameUtil.parseIntOrDefault(parts[1]);
                currentScreen.targetZone = GameUtil.parseIntOrDefault(parts[2]);
                return;
            }
            if (parts[0].equals(StringDecoder.decode(""))) {
                autoPlay = Integer.parseInt(parts[1]) == 1;
                return;
            }
            if (parts[0].equals(StringDecoder.decode(""))) {
                log(new StringBuilder(StringDecoder.decode("")).append(slotsA[TileMap.currentLevel].size())
                        .append(StringDecoder.decode("")).append(String.valueOf(TileMap.currentLevel)).toString());
                slotsA[TileMap.currentLevel].addElement(Integer.valueOf(parts[1]));
                slotsB[TileMap.currentLevel].addElement(Integer.valueOf(parts[2]));
                savePoints();
                return;
            }
            if (parts[0].equals(StringDecoder.decode(""))) {
                log(new StringBuilder(StringDecoder.decode(""))
                        .append(String.valueOf(TileMap.currentLevel)).toString());
                slotsA[TileMap.currentLevel].removeAllElements();
                slotsB[TileMap.currentLevel].removeAllElements();
                savePoints();
                return;
            }
            if (currentScreen != null) {
                if (parts[0].equals(StringDecoder.decode(""))) {
                    currentScreen.targetZone = GameUtil.parseIntOrDefault(parts[1]);
                    return;
                }
                if (parts[0].equals(StringDecoder.decode(""))) {
                    currentScreen.mapId = GameUtil.parseIntOrDefault(parts[1]);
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
        refreshPending = false;
        assistEnabled = false;
        autoHeal = false;
        autoRepeat = false;
        repeatCount = 0;
        autoSkill = false;
        skillLevel = 0;
    }
}
