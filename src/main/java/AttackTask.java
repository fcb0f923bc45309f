public final class AttackTask extends Actor3 {
  private boolean attackEnabled;

  private boolean followEnabled;

  private long lastActionTime;

  private static int[] constants;

  static {
    Static.regClass(12);
    cinitclone();
  }

  public AttackTask() {
    this.lastActionTime = 0L;
  }

  public final void setup(final int game, final int layer, final boolean attackEnabled, final boolean followEnabled) {
    super.reset();
    this.game = game;
    this.layer = layer;
    this.passable = GameMap.isPassableTile(game);
    this.attackEnabled = attackEnabled;
    this.followEnabled = followEnabled;
    this.started = (AttackTask.constants[0] != 0);
  }

  @Override
  public final void update() {
    if (Actor3.isFinished(Player.current())) {
      Actor3.setFinished(AttackTask.constants[0] != 0);
      return;
    }
    if (this.game != GameMap.currentMapId || (!this.passable && this.layer != GameMap.flagA)) {
      this.changeMap(this.game, this.layer, AttackTask.constants[7], AttackTask.constants[7]);
      return;
    }
    GameLoop.periodicPing();
    final Player player = Player.current();
    if (this.followEnabled && GameWorld.roster.size() > AttackTask.constants[0] && player.profile.type == AttackTask.constants[1]) {
      for (int n = AttackTask.constants[2]; n < player.cooldowns.size(); ++n) {
        final Countdown countdown;
        if ((countdown = (Countdown) player.cooldowns.elementAt(n)) != null && countdown.info.category == AttackTask.constants[3]) {
          if (System.currentTimeMillis() - this.lastActionTime > 3000L) {
            for (int n2 = AttackTask.constants[2]; n2 < GameWorld.roster.size(); ++n2) {
              final RosterEntry rosterEntry;
              if ((rosterEntry = (RosterEntry) GameWorld.roster.elementAt(n2)).ownerId != player.id) {
                final Player owner;
                if (rosterEntry.owner != null && (owner = rosterEntry.owner).hp <= 0) {
                  // Step over to the party member, act, then return to the saved position
                  final int savedX = player.tileX;
                  final int savedY = player.tileY;
                  Player.moveTo(owner.tileX, owner.tileY);
                  GameUtil.sleepFor(500L);
                  if (Actor3.isFinished(owner)) {
                    this.lastActionTime = System.currentTimeMillis();
                    PacketSender.getInstance().sendIntX(rosterEntry.ownerId);
                    countdown.startTime = System.currentTimeMillis();
                    countdown.visible = (AttackTask.constants[0] != 0);
                    player.showText(GameWorld.skillNames[countdown.info.id], AttackTask.constants[2]);
                    GameUtil.sleepFor(1000L);
                  }
                  Player.moveTo(savedX, savedY);
                  return;
                }
              }
            }
          }
          break;
        }
      }
    }
    Player owner2;
    if (GameWorld.roster.size() > 0) {
      owner2 = ((RosterEntry) GameWorld.roster.firstElement()).owner;
    } else {
      owner2 = null;
    }
    if (this.attackEnabled && isReady() && owner2 != null && player.profile.type == AttackTask.constants[1]) {
      for (int n3 = AttackTask.constants[2]; n3 < player.cooldowns.size(); ++n3) {
        final Countdown countdown2;
        if ((countdown2 = (Countdown) player.cooldowns.elementAt(n3)) != null && !countdown2.isActive() && countdown2.info.category == AttackTask.constants[4] && (countdown2.info.id < AttackTask.constants[5] || countdown2.info.id > AttackTask.constants[6])) {
          System.currentTimeMillis();
          for (int n4 = AttackTask.constants[2]; n4 < owner2.cooldowns.size(); ++n4) {
            owner2.cooldowns.elementAt(n4);
          }
          final int savedX = player.tileX;
          final int savedY = player.tileY;
          Player.moveTo(owner2.tileX, owner2.tileY);
          GameUtil.sleepFor(200L);
          Player.moveTo(owner2.tileX, owner2.tileY);
          PacketSender.getInstance().sendShortId(countdown2.info.id);
          PacketSender.getInstance().sendPlayerByte();
          countdown2.startTime = System.currentTimeMillis();
          countdown2.visible = (AttackTask.constants[0] != 0);
          player.showText(GameWorld.skillNames[countdown2.info.id], AttackTask.constants[2]);
          GameUtil.sleepFor(1000L);
          Player.moveTo(savedX, savedY);
          return;
        }
      }
    }
  }

  @Override
  public final String toString() {
    String stringFromPairs;
    if (this.attackEnabled && this.followEnabled) {
      final byte[] array;
      (array = new byte[AttackTask.constants[8]])[AttackTask.constants[2]] = (byte) AttackTask.constants[2];
      array[AttackTask.constants[0]] = (byte) AttackTask.constants[9];
      array[AttackTask.constants[4]] = (byte) AttackTask.constants[2];
      array[AttackTask.constants[10]] = (byte) AttackTask.constants[11];
      array[AttackTask.constants[3]] = (byte) AttackTask.constants[2];
      array[AttackTask.constants[12]] = (byte) AttackTask.constants[13];
      array[AttackTask.constants[1]] = (byte) AttackTask.constants[2];
      array[AttackTask.constants[14]] = (byte) AttackTask.constants[13];
      array[AttackTask.constants[15]] = (byte) AttackTask.constants[2];
      array[AttackTask.constants[16]] = (byte) AttackTask.constants[17];
      array[AttackTask.constants[18]] = (byte) AttackTask.constants[2];
      array[AttackTask.constants[19]] = (byte) AttackTask.constants[6];
      array[AttackTask.constants[20]] = (byte) AttackTask.constants[2];
      array[AttackTask.constants[21]] = (byte) AttackTask.constants[22];
      array[AttackTask.constants[23]] = (byte) AttackTask.constants[2];
      array[AttackTask.constants[24]] = (byte) AttackTask.constants[17];
      array[AttackTask.constants[25]] = (byte) AttackTask.constants[2];
      array[AttackTask.constants[26]] = (byte) AttackTask.constants[27];
      array[AttackTask.constants[28]] = (byte) AttackTask.constants[2];
      array[AttackTask.constants[29]] = (byte) AttackTask.constants[30];
      stringFromPairs = StringDecoder.toStringFromPairs(array);
      return stringFromPairs;
    }
    if (this.followEnabled) {
      final byte[] array2;
      (array2 = new byte[AttackTask.constants[25]])[AttackTask.constants[2]] = (byte) AttackTask.constants[2];
      array2[AttackTask.constants[0]] = (byte) AttackTask.constants[6];
      array2[AttackTask.constants[4]] = (byte) AttackTask.constants[2];
      array2[AttackTask.constants[10]] = (byte) AttackTask.constants[22];
      array2[AttackTask.constants[3]] = (byte) AttackTask.constants[2];
      array2[AttackTask.constants[12]] = (byte) AttackTask.constants[31];
      array2[AttackTask.constants[1]] = (byte) AttackTask.constants[2];
      array2[AttackTask.constants[14]] = (byte) AttackTask.constants[32];
      array2[AttackTask.constants[15]] = (byte) AttackTask.constants[2];
      array2[AttackTask.constants[16]] = (byte) AttackTask.constants[33];
      array2[AttackTask.constants[18]] = (byte) AttackTask.constants[2];
      array2[AttackTask.constants[19]] = (byte) AttackTask.constants[17];
      array2[AttackTask.constants[20]] = (byte) AttackTask.constants[2];
      array2[AttackTask.constants[21]] = (byte) AttackTask.constants[27];
      array2[AttackTask.constants[23]] = (byte) AttackTask.constants[2];
      array2[AttackTask.constants[24]] = (byte) AttackTask.constants[30];
      stringFromPairs = StringDecoder.toStringFromPairs(array2);
      return stringFromPairs;
    }
    final byte[] array3;
    (array3 = new byte[AttackTask.constants[23]])[AttackTask.constants[2]] = (byte) AttackTask.constants[2];
    array3[AttackTask.constants[0]] = (byte) AttackTask.constants[9];
    array3[AttackTask.constants[4]] = (byte) AttackTask.constants[2];
    array3[AttackTask.constants[10]] = (byte) AttackTask.constants[11];
    array3[AttackTask.constants[3]] = (byte) AttackTask.constants[2];
    array3[AttackTask.constants[12]] = (byte) AttackTask.constants[13];
    array3[AttackTask.constants[1]] = (byte) AttackTask.constants[2];
    array3[AttackTask.constants[14]] = (byte) AttackTask.constants[13];
    array3[AttackTask.constants[15]] = (byte) AttackTask.constants[2];
    array3[AttackTask.constants[16]] = (byte) AttackTask.constants[17];
    array3[AttackTask.constants[18]] = (byte) AttackTask.constants[2];
    array3[AttackTask.constants[19]] = (byte) AttackTask.constants[27];
    array3[AttackTask.constants[20]] = (byte) AttackTask.constants[2];
    array3[AttackTask.constants[21]] = (byte) AttackTask.constants[30];
    stringFromPairs = StringDecoder.toStringFromPairs(array3);
    return stringFromPairs;
  }

  public static void cinitclone() {
    initConstants();
  }

  private static void initConstants() {
    (constants = new int[34])[0] = " ".length();
    constants[1] = "   ".length() << " ".length();
    constants[2] = " ".length() << "   ".length() & ~(" ".length() << "   ".length());
    constants[3] = " ".length() << (" ".length() << " ".length());
    constants[4] = " ".length() << " ".length();
    constants[5] = (0x53 ^ 0x10);
    constants[6] = (0x98 ^ 0x91) << "   ".length();
    constants[7] = -" ".length();
    constants[8] = (0xBE ^ 0xBB) << (" ".length() << " ".length());
    AttackTask.constants[9] = (0x56 ^ 0x77) << " ".length();
    AttackTask.constants[10] = "   ".length();
    AttackTask.constants[11] = (0xFC ^ 0x89);
    AttackTask.constants[12] = (0xC1 ^ 0xC4);
    AttackTask.constants[13] = (0xF2 ^ 0xC1) << " ".length();
    AttackTask.constants[14] = (0x22 ^ 0x25);
    AttackTask.constants[15] = " ".length() << "   ".length();
    AttackTask.constants[16] = (0xCB ^ 0xC2);
    AttackTask.constants[17] = " ".length() << (0xA9 ^ 0xAC);
    AttackTask.constants[18] = (0xA0 ^ 0xA5) << " ".length();
    AttackTask.constants[19] = (0x7D ^ 0x76);
    AttackTask.constants[20] = "   ".length() << (" ".length() << " ".length());
    AttackTask.constants[21] = (0x99 ^ 0x94);
    AttackTask.constants[22] = (0xF6 ^ 0xA5);
    AttackTask.constants[23] = (0x93 ^ 0x94) << " ".length();
    AttackTask.constants[24] = (0x35 ^ 0x3A);
    AttackTask.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    AttackTask.constants[26] = (0x7F ^ 0x6E);
    AttackTask.constants[27] = (0x2E ^ 0x25) << "   ".length();
    AttackTask.constants[28] = (0x94 ^ 0x9D) << " ".length();
    AttackTask.constants[29] = (0x1A ^ 0x9);
    AttackTask.constants[30] = (0xA4 ^ 0xC5);
    AttackTask.constants[31] = (0x44 ^ 0x2D);
    AttackTask.constants[32] = (0x64 ^ 0x53) << " ".length();
    AttackTask.constants[33] = (0x8A ^ 0x87) << "   ".length();
  }

  public static void clears() {
    constants = null;
  }
}
