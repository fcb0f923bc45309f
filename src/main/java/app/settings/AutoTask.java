package app.settings;

public final class AutoTask extends Task
{
    private long lastActionTime = 0L;
    private boolean attackEnabled;
    private boolean followEnabled;
    private static int[] constants;
    
    static {
        Static.regClass(12);
        cinitclone();
    }
    
    public final void setup(final int mapId, final int flagId, final boolean attackEnabled, final boolean followEnabled) {
        super.reset();
        super.mapId = mapId;
        super.flagId = flagId;
        super.blocked = TileMap.isWall(mapId);
        this.attackEnabled = attackEnabled;
        this.followEnabled = followEnabled;
        super.enabled = (AutoTask.constants[0] != 0);
    }
    
    @Override
    public final void runTick() {
        if (Task.isBusy(Game.currentPlayer())) {
            Task.setBusy(AutoTask.constants[0] != 0);
            return;
        }
        if (super.mapId == TileMap.levelIndex && (super.blocked || super.flagId == TileMap.flagL)) {
            GameEngine.sendRefresh();
            final Game currentPlayer = Game.currentPlayer();
            if (this.followEnabled && World.ownedList.size() > AutoTask.constants[0] && currentPlayer.zone.id == AutoTask.constants[1]) {
                for (int i = AutoTask.constants[2]; i < currentPlayer.widgets.size(); ++i) {
                    final Widget2 widget2;
                    if ((widget2 = (Widget2)currentPlayer.widgets.elementAt(i)) != null && widget2.def.kind == AutoTask.constants[3]) {
                        if (System.currentTimeMillis() - this.lastActionTime > 3000L) {
                            for (int j = AutoTask.constants[2]; j < World.ownedList.size(); ++j) {
                                final OwnedEntry ownedEntry;
                                if ((ownedEntry = (OwnedEntry)World.ownedList.elementAt(j)).id != currentPlayer.playerId && ownedEntry.owner != null && ownedEntry.owner.health <= 0) {
                                    final int posX = currentPlayer.posX;
                                    final int posY = currentPlayer.posY;
                                    final Game owner;
                                    Game.moveTo((owner = ownedEntry.owner).posX, owner.posY);
                                    GameSession.sleepFor(500L);
                                    if (Task.isBusy(owner)) {
                                        this.lastActionTime = System.currentTimeMillis();
                                        PacketSender.getInstance().sendIntValueL(ownedEntry.id);
                                        widget2.startTime = System.currentTimeMillis();
                                        widget2.animating = (AutoTask.constants[0] != 0);
                                        currentPlayer.moveTo(World.slotPositions[widget2.def.slot], AutoTask.constants[2]);
                                        GameSession.sleepFor(1000L);
                                    }
                                    // Return to where the player stood before.
                                    Game.moveTo(posX, posY);
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
            }
            Game firstOwner;
            if (World.ownedList.size() > 0) {
                firstOwner = ((OwnedEntry)World.ownedList.firstElement()).owner;
            }
            else {
                firstOwner = null;
            }
            if (this.attackEnabled && this.isReady() && firstOwner != null && currentPlayer.zone.id == AutoTask.constants[1]) {
                for (int k = AutoTask.constants[2]; k < currentPlayer.widgets.size(); ++k) {
                    final Widget2 slotWidget;
                    if ((slotWidget = (Widget2)currentPlayer.widgets.elementAt(k)) != null && !slotWidget.isRunning() && slotWidget.def.kind == AutoTask.constants[4]
                            && (slotWidget.def.slot < AutoTask.constants[5] || slotWidget.def.slot > AutoTask.constants[6])) {
                        System.currentTimeMillis();
                        for (int l = AutoTask.constants[2]; l < firstOwner.widgets.size(); ++l) {
                            firstOwner.widgets.elementAt(l);
                        }
                        final int returnX = currentPlayer.posX;
                        final int returnY = currentPlayer.posY;
                        Game.moveTo(firstOwner.posX, firstOwner.posY);
                        GameSession.sleepFor(200L);
                        Game.moveTo(firstOwner.posX, firstOwner.posY);
                        PacketSender.getInstance().sendShortValueB(slotWidget.def.slot);
                        PacketSender.getInstance().sendPlayerPosition();
                        slotWidget.startTime = System.currentTimeMillis();
                        slotWidget.animating = (AutoTask.constants[0] != 0);
                        currentPlayer.moveTo(World.slotPositions[slotWidget.def.slot], AutoTask.constants[2]);
                        GameSession.sleepFor(1000L);
                        Game.moveTo(returnX, returnY);
                        return;
                    }
                }
            }
            return;
        }
        retarget(super.mapId, super.flagId, AutoTask.constants[7], AutoTask.constants[7]);
    }
    
    @Override
    public final String toString() {
        if (this.attackEnabled && this.followEnabled) {
            final byte[] bytes = new byte[AutoTask.constants[8]];
            bytes[AutoTask.constants[2]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[0]] = (byte)AutoTask.constants[9];
            bytes[AutoTask.constants[4]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[10]] = (byte)AutoTask.constants[11];
            bytes[AutoTask.constants[3]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[12]] = (byte)AutoTask.constants[13];
            bytes[AutoTask.constants[1]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[14]] = (byte)AutoTask.constants[13];
            bytes[AutoTask.constants[15]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[16]] = (byte)AutoTask.constants[17];
            bytes[AutoTask.constants[18]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[19]] = (byte)AutoTask.constants[6];
            bytes[AutoTask.constants[20]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[21]] = (byte)AutoTask.constants[22];
            bytes[AutoTask.constants[23]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[24]] = (byte)AutoTask.constants[17];
            bytes[AutoTask.constants[25]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[26]] = (byte)AutoTask.constants[27];
            bytes[AutoTask.constants[28]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[29]] = (byte)AutoTask.constants[30];
            return StringDecoder.bytesToString(bytes);
        }
        if (this.followEnabled) {
            final byte[] bytes = new byte[AutoTask.constants[25]];
            bytes[AutoTask.constants[2]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[0]] = (byte)AutoTask.constants[6];
            bytes[AutoTask.constants[4]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[10]] = (byte)AutoTask.constants[22];
            bytes[AutoTask.constants[3]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[12]] = (byte)AutoTask.constants[31];
            bytes[AutoTask.constants[1]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[14]] = (byte)AutoTask.constants[32];
            bytes[AutoTask.constants[15]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[16]] = (byte)AutoTask.constants[33];
            bytes[AutoTask.constants[18]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[19]] = (byte)AutoTask.constants[17];
            bytes[AutoTask.constants[20]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[21]] = (byte)AutoTask.constants[27];
            bytes[AutoTask.constants[23]] = (byte)AutoTask.constants[2];
            bytes[AutoTask.constants[24]] = (byte)AutoTask.constants[30];
            return StringDecoder.bytesToString(bytes);
        }
        final byte[] bytes = new byte[AutoTask.constants[23]];
        bytes[AutoTask.constants[2]] = (byte)AutoTask.constants[2];
        bytes[AutoTask.constants[0]] = (byte)AutoTask.constants[9];
        bytes[AutoTask.constants[4]] = (byte)AutoTask.constants[2];
        bytes[AutoTask.constants[10]] = (byte)AutoTask.constants[11];
        bytes[AutoTask.constants[3]] = (byte)AutoTask.constants[2];
        bytes[AutoTask.constants[12]] = (byte)AutoTask.constants[13];
        bytes[AutoTask.constants[1]] = (byte)AutoTask.constants[2];
        bytes[AutoTask.constants[14]] = (byte)AutoTask.constants[13];
        bytes[AutoTask.constants[15]] = (byte)AutoTask.constants[2];
        bytes[AutoTask.constants[16]] = (byte)AutoTask.constants[17];
        bytes[AutoTask.constants[18]] = (byte)AutoTask.constants[2];
        bytes[AutoTask.constants[19]] = (byte)AutoTask.constants[27];
        bytes[AutoTask.constants[20]] = (byte)AutoTask.constants[2];
        bytes[AutoTask.constants[21]] = (byte)AutoTask.constants[30];
        return StringDecoder.bytesToString(bytes);
    }
    
    public static void cinitclone() {
        buildStatics();
    }
    
    private static void buildStatics() {
        (AutoTask.constants = new int[34])[0] = " ".length();
        AutoTask.constants[1] = "   ".length() << " ".length();
        AutoTask.constants[2] = " ".length() << "   ".length() & ~(" ".length() << "   ".length());
        AutoTask.constants[3] = " ".length() << (" ".length() << " ".length());
        AutoTask.constants[4] = " ".length() << " ".length();
        AutoTask.constants[5] = (0x53 ^ 0x10);
        AutoTask.constants[6] = (0x98 ^ 0x91) << "   ".length();
        AutoTask.constants[7] = -" ".length();
        AutoTask.constants[8] = (0xBE ^ 0xBB) << (" ".length() << " ".length());
        AutoTask.constants[9] = (0x56 ^ 0x77) << " ".length();
        AutoTask.constants[10] = "   ".length();
        AutoTask.constants[11] = (0xFC ^ 0x89);
        AutoTask.constants[12] = (0xC1 ^ 0xC4);
        AutoTask.constants[13] = (0xF2 ^ 0xC1) << " ".length();
        AutoTask.constants[14] = (0x22 ^ 0x25);
        AutoTask.constants[15] = " ".length() << "   ".length();
        AutoTask.constants[16] = (0xCB ^ 0xC2);
        AutoTask.constants[17] = " ".length() << (0xA9 ^ 0xAC);
        AutoTask.constants[18] = (0xA0 ^ 0xA5) << " ".length();
        AutoTask.constants[19] = (0x7D ^ 0x76);
        AutoTask.constants[20] = "   ".length() << (" ".length() << " ".length());
        AutoTask.constants[21] = (0x99 ^ 0x94);
        AutoTask.constants[22] = (0xF6 ^ 0xA5);
        AutoTask.constants[23] = (0x93 ^ 0x94) << " ".length();
        AutoTask.constants[24] = (0x35 ^ 0x3A);
        AutoTask.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        AutoTask.constants[26] = (0x7F ^ 0x6E);
        AutoTask.constants[27] = (0x2E ^ 0x25) << "   ".length();
        AutoTask.constants[28] = (0x94 ^ 0x9D) << " ".length();
        AutoTask.constants[29] = (0x1A ^ 0x9);
        AutoTask.constants[30] = (0xA4 ^ 0xC5);
        AutoTask.constants[31] = (0x44 ^ 0x2D);
        AutoTask.constants[32] = (0x64 ^ 0x53) << " ".length();
        AutoTask.constants[33] = (0x8A ^ 0x87) << "   ".length();
    }
    
    public static void clears() {
        AutoTask.constants = null;
    }
}
