/*
 * Runs one automated step per update call. It first hands off to the blocked handler, or to
 * travel, until the player stands on the configured map, and also in the configured zone when the
 * map is not water. It then tries a timed action on a downed slot, and otherwise one action on the
 * first slot's owner. configure must run before update, because update reads the target and flags
 * that configure sets. Each action saves the player's position, moves, sends a packet, marks the
 * widget and moves back, so each update performs at most one action.
 */
package game2;

public final class AutoWalkTask extends Action {
  /**
   * Gates the first-slot action in update; toString also reads it.
   */
  private boolean running;
  /**
   * Gates the downed-slot action in update and also chooses the label in toString.
   */
  private boolean waitPending;
  /**
   * Time of the last downed-slot packet. update waits until more than 3000 ms have passed since
   * it, and the initial 0 lets the first attempt through.
   */
  private long lastActionTime = 0;
  private static int[] constants;

  static {
    Static.regClass(12);
    cinitclone();
  }

  /**
   * Resets the inherited state, then records the target. water is derived from the map so that
   * update can skip the zone check on water maps. constants[0] is 1, so autoMoving is always set
   * true here.
   */
  public final void configure(int map, int zone, boolean run, boolean pending) {
    super.reset();
    mapId = map;
    targetZone = zone;
    water = TileMap.isWaterTile(map);
    running = run;
    waitPending = pending;
    autoMoving = constants[0] != 0;
  }

  @Override
  public final void update() {
    // Checked before anything else, so no travel or packet happens while isBlocked holds for the
    // current player. constants[0] is 1, so the handler receives true.
    if (isBlocked(Player.current())) {
      handleBlocked(constants[0] != 0);
      return;
    }
    // The zone only matters off water. With water true, a different flagByteA still passes; with
    // water false, both map and zone must match. constants[7] is -1 for both extra travel
    // arguments.
    if (mapId != TileMap.currentLevel || !water && targetZone != TileMap.flagByteA) {
      travelTo(mapId, targetZone, constants[7], constants[7]);
      return;
    }
    GameLoop.periodicSync();
    Player player = Player.current();
    // constants[0] is 1 and constants[1] is 6, so this needs at least two slots and a player whose
    // stats.kind is 6.
    if (waitPending && Viewport.slots.size() > constants[0]
        && player.stats.kind == constants[1]) {
      // Only the first widget whose definition kind is 4 (constants[3]) is considered. The break
      // below ends the scan after that widget whether or not an action fired.
      for (int i = constants[2]; i < player.widgets.size(); ++i) {
        Widget2 widget;
        if ((widget = (Widget2) player.widgets.elementAt(i)) != null && widget.definition.kind == constants[3]) {
          // Cooldown: if lastActionTime is 10000, nothing fires until the clock passes 13000.
          if (System.currentTimeMillis() - lastActionTime > 3000L) {
            // Reuses i from the outer loop; the outer loop is left right after, through either
            // return or break.
            for (i = constants[2]; i < Viewport.slots.size(); ++i) {
              Slot slot;
              // A slot qualifies when it is not the player's own (itemKey differs from player.id),
              // has a source, and that source has hp at or below 0.
              if ((slot = (Slot) Viewport.slots.elementAt(i)).itemKey != player.id
                  && slot.source != null && slot.source.hp <= 0) {
                // The start position is saved so the player is moved back after the attempt,
                // whether or not the packet was sent.
                int sxf = player.x;
                int syf = player.y;
                Player target;
                Player.moveTo((target = slot.source).x, target.y);
                GameUtil.sleepFor(500L);
                // The packet is sent only when isBlocked holds for the target after the 500 ms
                // wait, and only then is the cooldown time reset.
                if (isBlocked(target)) {
                  lastActionTime = System.currentTimeMillis();
                  PacketSender.getInstance().sendIntF(slot.itemKey);
                  widget.startTime = System.currentTimeMillis();
                  widget.flashing = constants[0] != 0;
                  MessageBubble.showMessage(Viewport.names[widget.definition.top], constants[2], player);
                  GameUtil.sleepFor(1000L);
                }
                // Returns after the first qualifying slot, so each update makes at most one
                // attempt.
                Player.moveTo(sxf, syf);
                return;
              }
            }
          }
          break;
        }
      }
    }
    // Only the first slot's source becomes the target of the second action. An empty slot list
    // gives null, which stops update below.
    Player firstOwner = Viewport.slots.size() > 0
        ? ((Slot) Viewport.slots.firstElement()).source
        : null;
    // All four conditions must hold: running is set, isIdle is true, a first owner exists, and
    // stats.kind is 6 (constants[1]).
    if (!running || !isIdle() || firstOwner == null || player.stats.kind != constants[1]) {
      return;
    }
    for (int i = constants[2]; i < player.widgets.size(); ++i) {
      Widget2 widget;
      // Takes the first widget that is not running, has definition kind 2 (constants[4]), and has
      // a top outside 67..72 (constants[5] and constants[6]). For example, top 70 is skipped,
      // while top 66 or 73 qualifies.
      if ((widget = (Widget2) player.widgets.elementAt(i)) != null && !widget.isRunning() && widget.definition.kind == constants[4]
          && (widget.definition.top < constants[5] || widget.definition.top > constants[6])) {
        System.currentTimeMillis();
        for (i = constants[2]; i < firstOwner.widgets.size(); ++i) {
          firstOwner.widgets.elementAt(i);
        }
        int sx = player.x;
        int sy = player.y;
        // Moves to the owner twice, 200 ms apart, then sends a request carrying the widget's top
        // value, followed by the current player.
        Player.moveTo(firstOwner.x, firstOwner.y);
        GameUtil.sleepFor(200L);
        Player.moveTo(firstOwner.x, firstOwner.y);
        PacketSender.getInstance().sendShortRequest(widget.definition.top);
        PacketSender.getInstance().sendCurrentPlayer();
        // startTime and flashing are set only after sending. The bubble text comes from
        // Viewport.names indexed by top, so top must be a valid index there.
        widget.startTime = System.currentTimeMillis();
        widget.flashing = constants[0] != 0;
        MessageBubble.showMessage(Viewport.names[widget.definition.top], constants[2], player);
        GameUtil.sleepFor(1000L);
        Player.moveTo(sx, sy);
        return;
      }
    }
  }

  // Labels are kept as byte pairs and decoded on demand.
  @Override
  public final String toString() {
    // There are three labels: one for both flags set, one for waitPending alone, and one whenever
    // waitPending is clear, whatever running is. Each is built as a byte array from the constant
    // table and passed to StringDecoder.decodePairs.
    if (running && waitPending) {
      byte[] array = new byte[constants[8]];
      array[constants[2]] = (byte) constants[2];
      array[constants[0]] = (byte) constants[9];
      array[constants[4]] = (byte) constants[2];
      array[constants[10]] = (byte) constants[11];
      array[constants[3]] = (byte) constants[2];
      array[constants[12]] = (byte) constants[13];
      array[constants[1]] = (byte) constants[2];
      array[constants[14]] = (byte) constants[13];
      array[constants[15]] = (byte) constants[2];
      array[constants[16]] = (byte) constants[17];
      array[constants[18]] = (byte) constants[2];
      array[constants[19]] = (byte) constants[6];
      array[constants[20]] = (byte) constants[2];
      array[constants[21]] = (byte) constants[22];
      array[constants[23]] = (byte) constants[2];
      array[constants[24]] = (byte) constants[17];
      array[constants[25]] = (byte) constants[2];
      array[constants[26]] = (byte) constants[27];
      array[constants[28]] = (byte) constants[2];
      array[constants[29]] = (byte) constants[30];
      return StringDecoder.decodePairs(array);
    }
    String s;
    if (waitPending) {
      byte[] array = new byte[constants[25]];
      array[constants[2]] = (byte) constants[2];
      array[constants[0]] = (byte) constants[6];
      array[constants[4]] = (byte) constants[2];
      array[constants[10]] = (byte) constants[22];
      array[constants[3]] = (byte) constants[2];
      array[constants[12]] = (byte) constants[31];
      array[constants[1]] = (byte) constants[2];
      array[constants[14]] = (byte) constants[32];
      array[constants[15]] = (byte) constants[2];
      array[constants[16]] = (byte) constants[33];
      array[constants[18]] = (byte) constants[2];
      array[constants[19]] = (byte) constants[17];
      array[constants[20]] = (byte) constants[2];
      array[constants[21]] = (byte) constants[27];
      array[constants[23]] = (byte) constants[2];
      array[constants[24]] = (byte) constants[30];
      s = StringDecoder.decodePairs(array);
    } else {
      byte[] array = new byte[constants[23]];
      array[constants[2]] = (byte) constants[2];
      array[constants[0]] = (byte) constants[9];
      array[constants[4]] = (byte) constants[2];
      array[constants[10]] = (byte) constants[11];
      array[constants[3]] = (byte) constants[2];
      array[constants[12]] = (byte) constants[13];
      array[constants[1]] = (byte) constants[2];
      array[constants[14]] = (byte) constants[13];
      array[constants[15]] = (byte) constants[2];
      array[constants[16]] = (byte) constants[17];
      array[constants[18]] = (byte) constants[2];
      array[constants[19]] = (byte) constants[27];
      array[constants[20]] = (byte) constants[2];
      array[constants[21]] = (byte) constants[30];
      s = StringDecoder.decodePairs(array);
    }
    return s;
  }

  public static void cinitclone() {
    initConstants();
  }

  private static void initConstants() {
    // Values are computed once, at class load. For example, constants[2] is 8 & ~8, which is 0 and
    // is the start index of every loop, and constants[7] is -1.
    constants = new int[34];
    constants[0] = 1;
    constants[1] = "   ".length() << 1;
    constants[2] = 1 << "   ".length() & ~(1 << "   ".length());
    constants[3] = 1 << (1 << 1);
    constants[4] = 1 << 1;
    constants[5] = 0x53 ^ 0x10;
    constants[6] = (0x98 ^ 0x91) << "   ".length();
    constants[7] = -1;
    constants[8] = (0xbe ^ 0xbb) << (1 << 1);
    constants[9] = (0x56 ^ 0x77) << 1;
    constants[10] = "   ".length();
    constants[11] = 0xfc ^ 0x89;
    constants[12] = 0xc1 ^ 0xc4;
    constants[13] = (0xf2 ^ 0xc1) << 1;
    constants[14] = 0x22 ^ 0x25;
    constants[15] = 1 << "   ".length();
    constants[16] = 0xcb ^ 0xc2;
    constants[17] = 1 << (0xa9 ^ 0xac);
    constants[18] = (0xa0 ^ 0xa5) << 1;
    constants[19] = 0x7d ^ 0x76;
    constants[20] = "   ".length() << (1 << 1);
    constants[21] = 0x99 ^ 0x94;
    constants[22] = 0xf6 ^ 0xa5;
    constants[23] = (0x93 ^ 0x94) << 1;
    constants[24] = 0x35 ^ 0x3a;
    constants[25] = 1 << (1 << (1 << 1));
    constants[26] = 0x7f ^ 0x6e;
    constants[27] = (0x2e ^ 0x25) << "   ".length();
    constants[28] = (0x94 ^ 0x9d) << 1;
    constants[29] = 0x1a ^ 9;
    constants[30] = 0xa4 ^ 0xc5;
    constants[31] = 0x44 ^ 0x2d;
    constants[32] = (0x64 ^ 0x53) << 1;
    constants[33] = (0x8a ^ 0x87) << "   ".length();
  }

  public static void clears() {
    // After this, any method that reads constants throws NullPointerException until cinitclone
    // runs again.
    constants = null;
  }
}
