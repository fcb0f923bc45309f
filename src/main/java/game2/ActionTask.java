/*
 * Runs one automated step per update for an in-game action whose mode is fixed by x: it either
 * walks the player to a configured map and zone or, once there, holds the player on a set spot.
 * Only in mode 1 does it also collect eligible actors and send them in a request when a
 * countdown's cooldown has run out. update() and toString() read every number from the static
 * constants table, so they work only while that table is built, as it is at class load or after
 * cinitclone(). toString() labels the task by decoding byte pairs through StringDecoder.
 */
package game2;

public class ActionTask
  extends Action
{
  /**
   * Mode selector set once in the constructor; it picks the target zone, whether targets are sent
   * (only 1) and which label toString() returns.
   */
  private int x;
  private static int[] constants;
  
  static
  {
    Static.regClass(53);
    // The table has to exist before any instance can run update() or toString(), since both index
    // into it.
    cinitclone();
  }
  
  public ActionTask(int x)
  {
    // The fields are assigned after reset(), so they keep these values whatever reset() leaves in
    // them.
    reset();
    this.x = x;
    this.mapId = SettingsForm8.routeMap;
    // Only x of 0 uses the hunt-zone layer; every other value uses the rest-zone layer.
    if (this.x == 0) {
      this.targetZone = SettingsForm8.huntZone;
    } else {
      this.targetZone = SettingsForm8.restZone;
    }
  }
  
  @Override
  protected void update()
  {
    // constants[0] is 0, so a blocked task only calls handleBlocked(false) and does nothing else this tick.
    if (isBlocked(Player.current()))
    {
      handleBlocked(constants[0] != 0);
    }
    else
    {
      GameLoop.periodicSync();
      // The task counts as arrived only when both the current level and the current zone flag
      // match the stored pair; otherwise the else branch keeps travelling.
      if ((TileMap.currentLevel == this.mapId) && (this.targetZone == TileMap.flagByteA))
      {
        // The move is issued on every tick spent in place, which pulls the player back to the spot
        // if it drifts.
        Player.moveTo(SettingsForm8.spotX, SettingsForm8.spotY);
        // constants[1] is " ".length(), that is 1, so mode 1 is the only mode that gathers and
        // sends targets.
        if (this.x == constants[1])
        {
          ItemList targets = new ItemList();
          // With no countdown widget nothing is gathered or sent, though the player is still held
          // on the spot.
          if (Action.getCountdown() != null)
          {
            Widget2 countdown = getCountdown();
            // The scan stops early once the list holds countdown.scrollX actors, so at most that many
            // targets are sent.
            for (int i = constants[0]; (i < Viewport.players.size()) && (targets.size() < countdown.scrollX); i++)
            {
              Player actor = (Player)Viewport.players.elementAt(i);
              // An actor qualifies only if it exists, has positive hp, is none of three excluded
              // kinds and is in one particular state.
              if ((actor != null) && (actor.hp > 0) && (actor.stats.kind != constants[2]) && (actor.stats.kind != constants[3]) && (actor.stats.kind != constants[4]) && (actor.state == constants[5])) {
                targets.addElement(actor);
              }
            }
            // Sending waits for the cooldown, for example startTime 1000, duration 500 and now
            // 1400 gives 400, which is below 500, so nothing is sent yet.
            if ((targets.size() > 0) && (System.currentTimeMillis() - countdown.startTime >= countdown.duration))
            {
              PacketSender.getInstance().sendShortRequest(countdown.definition.top);
              PacketSender.getInstance().sendTwoLists(new ItemList(), targets, constants[6]);
              // Restarting the timer means the next send needs another full duration to pass.
              countdown.startTime = System.currentTimeMillis();
              countdown.flashing = constants[1] != 0;
              if (!GameLoop.quietMode) {
                // The bubble text is looked up by the same definition.top value that was just
                // sent, and it is skipped in quiet mode.
                MessageBubble.showMessage(Viewport.names[countdown.definition.top], constants[0], Player.current());
              }
            }
          }
        }
      }
      else
      {
        // constants[7] is -" ".length(), so both trailing arguments are -1.
        travelTo(this.mapId, this.targetZone, constants[7], constants[7]);
      }
    }
  }
  
  @Override
  public String toString()
  {
    if (this.x == 0)
    {
      // decodePairs turns each pair of bytes into one character, so the label is half as long as
      // this array.
      byte[] bytes = new byte[constants[8]];
      bytes[constants[0]] = (byte)constants[0];
      bytes[constants[1]] = ((byte)constants[9]);
      bytes[constants[6]] = ((byte)constants[0]);
      bytes[constants[5]] = ((byte)constants[10]);
      bytes[constants[11]] = ((byte)constants[12]);
      bytes[constants[3]] = ((byte)constants[13]);
      bytes[constants[14]] = ((byte)constants[0]);
      bytes[constants[15]] = ((byte)constants[16]);
      bytes[constants[17]] = ((byte)constants[0]);
      bytes[constants[18]] = ((byte)constants[19]);
      bytes[constants[20]] = ((byte)constants[0]);
      bytes[constants[21]] = ((byte)constants[22]);
      return StringDecoder.decodePairs(bytes);
    }
    if (this.x == constants[1])
    {
      byte[] bytes = new byte[constants[2]];
      bytes[constants[0]] = ((byte)constants[1]);
      bytes[constants[1]] = ((byte)constants[23]);
      bytes[constants[6]] = ((byte)constants[0]);
      bytes[constants[5]] = ((byte)constants[24]);
      bytes[constants[11]] = ((byte)constants[0]);
      bytes[constants[3]] = ((byte)constants[25]);
      bytes[constants[14]] = ((byte)constants[0]);
      bytes[constants[15]] = ((byte)constants[10]);
      bytes[constants[17]] = ((byte)constants[0]);
      bytes[constants[18]] = ((byte)constants[16]);
      bytes[constants[20]] = ((byte)constants[0]);
      bytes[constants[21]] = ((byte)constants[19]);
      bytes[constants[8]] = ((byte)constants[0]);
      bytes[constants[26]] = ((byte)constants[22]);
      return StringDecoder.decodePairs(bytes);
    }
    // Any mode other than 0 or 1 has no label.
    return "";
  }
  
  /**
   * Public so that the table can be rebuilt after clears().
   */
  public static void cinitclone()
  {
    initConstants();
  }
  
  private static void initConstants()
  {
    // Every later index and value in this class comes from this array, for example constants[1] is
    // 1 and constants[7] is -1.
    constants = new int[27];
    constants[0] = ((0x9B ^ 0x8A) << " ".length() & ((0x13 ^ 0x2) << " ".length() ^ 0xFFFFFFFF));
    constants[1] = " ".length();
    constants[2] = ((0x48 ^ 0x4F) << " ".length());
    constants[3] = (0x1F ^ 0x1A);
    constants[4] = (0x8F ^ 0x80);
    constants[5] = "   ".length();
    constants[6] = (" ".length() << " ".length());
    constants[7] = -" ".length();
    constants[8] = ("   ".length() << (" ".length() << " ".length()));
    constants[9] = (0x5F ^ 0x1C);
    constants[10] = ((0xB0 ^ 0xBD) << "   ".length());
    constants[11] = (" ".length() << (" ".length() << " ".length()));
    constants[12] = ((0xD ^ 0x2) << " ".length());
    constants[13] = -(0x25 ^ 0x6);
    constants[14] = ("   ".length() << " ".length());
    constants[15] = (0xA5 ^ 0xA2);
    constants[16] = (" ".length() << (0x21 ^ 0x24));
    constants[17] = (" ".length() << "   ".length());
    constants[18] = (0xBA ^ 0xB3);
    constants[19] = ((0x4B ^ 0x4C) << (" ".length() << (" ".length() << " ".length())));
    constants[20] = ((0x10 ^ 0x15) << " ".length());
    constants[21] = (2 ^ 0x9);
    constants[22] = (0xEB ^ 0x80);
    constants[23] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
    constants[24] = -(0x6A ^ 0x75);
    constants[25] = ((0x80 ^ 0xB7) << " ".length());
    constants[26] = (0x94 ^ 0x99);
  }
  
  public static void clears()
  {
    // Until cinitclone() runs again, update() and toString() throw NullPointerException on their
    // first table read.
    constants = null;
  }
}
