/*
 * Persists a fixed block of Game settings and two GameEngine short lists to a record store and
 * restores them, runs and signals one background worker thread, and provides player and projectile
 * lookups and a few small UI actions. Every member is static: a lock object shared by wakeWorker
 * and pauseWorker, the worker thread, an initialized flag, and an int table that each method
 * indexes for loop starts, array sizes and byte values. The static initializer fills that table
 * through cinitclone before any other member runs. clears nulls it again, so cinitclone must run
 * before further use. saveState and loadState use one record and must keep identical field order.
 */
package app.settings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class GameSession {
  /**
   * Monitor shared by wakeWorker and pauseWorker; notifyAll and wait are only legal while holding
   * it, which is why both methods synchronize on this same object.
   */
  private static Object sync;

  /**
   * False after cinitclone (constants[0] is zero), set true by startWorker just before it creates
   * a new worker thread, and reset to false by clears.
   */
  public static boolean initialized;

  /**
   * The single background thread started by startWorker; kept so a later call can see it is still
   * alive and wake it instead of starting a second one.
   */
  private static Thread worker;

  /**
   * Int table filled by initConstants and read by every other method; it is null after clears, so
   * any method that indexes it then throws NullPointerException.
   */
  private static int[] constants;

  static {
    Static.regClass(19);
    // Runs after Static.regClass so the table and lock exist before any static method is called.
    cinitclone();
  }

  /**
   * Re-creates the class state; can be called again after clears to make the class usable once
   * more.
   */
  public static void cinitclone() {
    // Must come first, because the next lines read constants[0] and would throw on a null table.
    initConstants();
    GameSession.sync = new Object();
    GameSession.initialized = constants[0] != 0;
    GameSession.worker = null;
  }

  /**
   * Makes b the focused character: the item and NPC focus and the general focus are cleared first,
   * focus is locked, and only then is b assigned, so no older target stays focused alongside it.
   */
  public static void attachSession(final Game b) {
    Game.getInstance().focusedItem = null;
    Game.getInstance().clearFocus();
    Game.getInstance().focusedNpc = null;
    Game.getInstance();
    // constants[1] is 1, so this always sets focusLocked to true.
    Game.focusLocked = (constants[1] != 0);
    Game.getInstance().focusedChar = b;
  }

  /**
   * Linear scan of World.projectiles from index 0; returns true at the first non-null projectile
   * whose cell id equals n, false if none matches or the list is empty.
   */
  public static boolean hasSlot(final int n) {
    for (int i = constants[0]; i < World.projectiles.size(); ++i) {
      final Projectile ce = (Projectile) World.projectiles.elementAt(i);
      if (ce != null && ce.cell.id == n) {
        return constants[1] != 0;
      }
    }
    return constants[0] != 0;
  }

  /**
   * Returns the first player in World.players whose name equals s, or null when no player matches;
   * an empty list returns null at once.
   */
  public static Game findByName(final String s) {
    for (int i = constants[0]; i < World.players.size(); ++i) {
      final Game v = (Game) World.players.elementAt(i);
      if (v.name.equals(s)) {
        return v;
      }
    }
    return null;
  }

  /**
   * Same scan as findByName but compares the numeric id, so duplicate ids resolve to the lowest
   * index.
   */
  public static Game findById(final int n) {
    for (int i = constants[0]; i < World.players.size(); ++i) {
      final Game v = (Game) World.players.elementAt(i);
      if (v.id == n) {
        return v;
      }
    }
    return null;
  }

  /**
   * Stores a flag under key s2, then logs a decoded prefix followed by s; the two branches differ
   * only in the stored value and in two prefix bytes.
   */
  public static boolean sendCommand(final boolean b, final String s, final String s2) {
    if (b) {
      // b true stores -1 (constants[2]); the else branch stores 1 (constants[1]).
      RecordStorage.writeInt(s2, constants[2]);
      // encoded text, decoded by StringDecoder
      final byte[] array = new byte[constants[3]];
      array[constants[0]] = (byte) constants[0];
      array[constants[1]] = (byte) constants[4];
      array[constants[5]] = (byte) constants[6];
      array[constants[7]] = (byte) constants[8];
      array[constants[9]] = (byte) constants[0];
      array[constants[10]] = (byte) constants[11];
      array[constants[12]] = (byte) constants[0];
      array[constants[13]] = (byte) constants[14];
      GameEngine.logMessage(new StringBuilder(StringDecoder.bytesToString(array)).append(s).toString());
    } else {
      RecordStorage.writeInt(s2, constants[1]);
      final byte[] array2 = new byte[constants[3]];
      array2[constants[0]] = (byte) constants[0];
      array2[constants[1]] = (byte) constants[15];
      array2[constants[5]] = (byte) constants[6];
      array2[constants[7]] = (byte) constants[16];
      array2[constants[9]] = (byte) constants[0];
      array2[constants[10]] = (byte) constants[11];
      array2[constants[12]] = (byte) constants[0];
      array2[constants[13]] = (byte) constants[14];
      GameEngine.logMessage(new StringBuilder(StringDecoder.bytesToString(array2)).append(s).toString());
    }
    // Since constants[0] is 0 and constants[1] is 1, this evaluates to !b: true input returns
    // false, false input returns true.
    return b ? ((constants[0] & 1) != 0) : ((constants[1] & 1) != 0);
  }

  /**
   * Starts the worker, or wakes it if it is already running, and first refreshes the canvas unless
   * the tutorial screen is showing.
   */
  static void startWorker() {
    if (GameCanvas.currentScreen != GameCanvas.tutorial) {
      GameCanvas.instance.update();
    }
    // An alive worker is only notified, never duplicated; a dead or never-started thread falls
    // through and is replaced.
    if (GameSession.worker != null && GameSession.worker.isAlive()) {
      wakeWorker();
      return;
    }
    // Set before the thread starts, so the new thread can already see initialized as true.
    GameSession.initialized = (constants[1] != 0);
    (GameSession.worker = new Thread(new SyncTask())).start();
    final byte[] array = new byte[constants[17]];
    array[constants[0]] = (byte) constants[0];
    array[constants[1]] = (byte) constants[18];
    array[constants[5]] = (byte) constants[0];
    array[constants[7]] = (byte) constants[4];
    array[constants[9]] = (byte) constants[0];
    array[constants[10]] = (byte) constants[19];
    array[constants[12]] = (byte) constants[0];
    array[constants[13]] = (byte) constants[20];
    array[constants[3]] = (byte) constants[0];
    array[constants[21]] = (byte) constants[4];
    array[constants[22]] = (byte) constants[0];
    array[constants[23]] = (byte) constants[14];
    array[constants[24]] = (byte) constants[0];
    array[constants[25]] = (byte) constants[20];
    array[constants[26]] = (byte) constants[0];
    array[constants[27]] = (byte) constants[28];
    array[constants[29]] = (byte) constants[0];
    array[constants[30]] = (byte) constants[31];
    array[constants[32]] = (byte) constants[0];
    array[constants[33]] = (byte) constants[34];
    array[constants[35]] = (byte) constants[0];
    array[constants[36]] = (byte) constants[37];
    array[constants[38]] = (byte) constants[0];
    array[constants[39]] = (byte) constants[40];
    array[constants[41]] = (byte) constants[0];
    array[constants[42]] = (byte) constants[43];
    // Prints a decoded status line once a new worker has been started; this line is not reached on
    // the wake-only path.
    System.out.println(StringDecoder.bytesToString(array));
  }

  /**
   * Wakes every thread blocked in pauseWorker on the shared monitor; a call made when nobody is
   * waiting has no lasting effect.
   */
  public static void wakeWorker() {
    synchronized (GameSession.sync) {
      GameSession.sync.notifyAll();
    }
  }

  /**
   * Blocks for up to n milliseconds or until wakeWorker notifies; with n equal to 0, Object.wait
   * waits until notified. Interrupts and other exceptions are swallowed, so callers cannot tell a
   * timeout from a wake-up.
   */
  public static void pauseWorker(final long n) {
    synchronized (GameSession.sync) {
      try {
        GameSession.sync.wait(n);
      } catch (Exception ex) {
      }
    }
  }

  /**
   * Restarts or wakes the worker only when GameEngine has a worker and autoRunOn is set; in every
   * other case the game is paused instead.
   */
  public static void refreshOrRestart() {
    if (GameEngine.worker != null && Game.autoRunOn) {
      startWorker();
    } else {
      GameCanvas.instance.pauseGame();
    }
  }

  /**
   * Thread.sleep wrapper that ignores interruption, so the caller simply continues early if
   * interrupted.
   */
  public static void sleepFor(final long n) {
    try {
      Thread.sleep(n);
    } catch (Exception ex) {
    }
  }

  /**
   * Returns the parsed value, or -1 (constants[2]) for null, empty or non-numeric input; the
   * caller cannot tell a stored -1 from a parse failure.
   */
  public static int parseIntOrDefault(final String s) {
    try {
      return Integer.parseInt(s);
    } catch (Exception ex) {
      return constants[2];
    }
  }

  /**
   * Serializes the settings into a byte buffer and writes it as one record; loadState reads the
   * fields back in exactly this sequence, so any added, removed or reordered field must change
   * both methods together.
   */
  public static void saveState() {
    final byte[] array = new byte[constants[32]];
    array[constants[0]] = (byte) constants[0];
    array[constants[1]] = (byte) constants[18];
    array[constants[5]] = (byte) constants[0];
    array[constants[7]] = (byte) constants[44];
    array[constants[9]] = (byte) constants[0];
    array[constants[10]] = (byte) constants[45];
    array[constants[12]] = (byte) constants[0];
    array[constants[13]] = (byte) constants[46];
    array[constants[3]] = (byte) constants[0];
    array[constants[21]] = (byte) constants[14];
    array[constants[22]] = (byte) constants[0];
    array[constants[23]] = (byte) constants[19];
    array[constants[24]] = (byte) constants[0];
    array[constants[25]] = (byte) constants[47];
    array[constants[26]] = (byte) constants[0];
    array[constants[27]] = (byte) constants[11];
    array[constants[29]] = (byte) constants[0];
    array[constants[30]] = (byte) constants[48];
    System.out.println(StringDecoder.bytesToString(array));
    // The stream is in memory, so the buffer is complete only after the flushes below, and only
    // then is it handed to RecordStorage.
    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
    try {
      dataOutputStream.writeBoolean(Game.firstLimitOn);
      dataOutputStream.writeInt(Game.firstLimit);
      dataOutputStream.writeBoolean(Game.secondLimitOn);
      dataOutputStream.writeInt(Game.secondLimit);
      dataOutputStream.writeBoolean(Game.thirdLimitOn);
      dataOutputStream.writeInt(Game.thirdLimit);
      dataOutputStream.writeBoolean(Game.fourthLimitOn);
      dataOutputStream.writeBoolean(Game.rangesOn);
      dataOutputStream.writeBoolean(Game.firstRangeOn);
      dataOutputStream.writeInt(Game.firstRange);
      dataOutputStream.writeBoolean(Game.secondRangeOn);
      dataOutputStream.writeInt(Game.secondRange);
      dataOutputStream.writeBoolean(Game.thirdRangeOn);
      dataOutputStream.writeInt(Game.thirdRange);
      dataOutputStream.writeBoolean(Game.fourthRangeOn);
      dataOutputStream.writeInt(Game.fourthRange);
      dataOutputStream.writeBoolean(Game.firstToggle);
      dataOutputStream.writeBoolean(Game.secondToggle);
      dataOutputStream.writeBoolean(Game.thirdToggle);
      dataOutputStream.writeBoolean(Game.fourthToggle);
      dataOutputStream.writeBoolean(Game.fifthToggle);
      dataOutputStream.writeBoolean(Game.autoRunOn);
      dataOutputStream.writeBoolean(Game.sixthToggle);
      dataOutputStream.writeBoolean(Game.seventhToggle);
      dataOutputStream.writeBoolean(Game.eighthToggle);
      dataOutputStream.writeBoolean(Game.ninthToggle);
      dataOutputStream.writeBoolean(Game.tenthToggle);
      dataOutputStream.writeBoolean(Game.eleventhToggle);
      dataOutputStream.writeBoolean(Game.twelfthToggle);
      // Counts only entries that are zero or greater; negative slots count as empty. For
      // blockedTypes {4, -1, 7} the count is 2.
      int n = constants[0];
      for (int i = constants[0]; i < GameEngine.blockedTypes.length; ++i) {
        if (GameEngine.blockedTypes[i] >= 0) {
          ++n;
        }
      }
      final byte[] array1 = new byte[constants[32]];
      array1[constants[0]] = (byte) constants[0];
      array1[constants[1]] = (byte) constants[40];
      array1[constants[5]] = (byte) constants[0];
      array1[constants[7]] = (byte) constants[11];
      array1[constants[9]] = (byte) constants[0];
      array1[constants[10]] = (byte) constants[46];
      array1[constants[12]] = (byte) constants[0];
      array1[constants[13]] = (byte) constants[49];
      array1[constants[3]] = (byte) constants[0];
      array1[constants[21]] = (byte) constants[50];
      array1[constants[22]] = (byte) constants[0];
      array1[constants[23]] = (byte) constants[46];
      array1[constants[24]] = (byte) constants[0];
      array1[constants[25]] = (byte) constants[51];
      array1[constants[26]] = (byte) constants[0];
      array1[constants[27]] = (byte) constants[52];
      array1[constants[29]] = (byte) constants[0];
      array1[constants[30]] = (byte) constants[14];
      System.out.println(new StringBuilder(StringDecoder.bytesToString(array1)).append(n).toString());
      // The count is written before the entries so loadState knows how many shorts to read; the
      // second loop must skip negatives in the same way to keep the two in agreement.
      dataOutputStream.writeInt(n);
      for (int i = constants[0]; i < GameEngine.blockedTypes.length; ++i) {
        if (GameEngine.blockedTypes[i] >= 0) {
          // Each entry is written as a 2-byte short, matching readShort in loadState.
          dataOutputStream.writeShort(GameEngine.blockedTypes[i]);
        }
      }
      // Same count-then-entries layout for allowedTypes.
      int n2 = constants[0];
      for (int j = constants[0]; j < GameEngine.allowedTypes.length; ++j) {
        if (GameEngine.allowedTypes[j] >= 0) {
          ++n2;
        }
      }
      final byte[] array2 = new byte[constants[35]];
      array2[constants[0]] = (byte) constants[0];
      array2[constants[1]] = (byte) constants[40];
      array2[constants[5]] = (byte) constants[0];
      array2[constants[7]] = (byte) constants[11];
      array2[constants[9]] = (byte) constants[0];
      array2[constants[10]] = (byte) constants[46];
      array2[constants[12]] = (byte) constants[0];
      array2[constants[13]] = (byte) constants[49];
      array2[constants[3]] = (byte) constants[0];
      array2[constants[21]] = (byte) constants[53];
      array2[constants[22]] = (byte) constants[0];
      array2[constants[23]] = (byte) constants[54];
      array2[constants[24]] = (byte) constants[0];
      array2[constants[25]] = (byte) constants[55];
      array2[constants[26]] = (byte) constants[0];
      array2[constants[27]] = (byte) constants[56];
      array2[constants[29]] = (byte) constants[0];
      array2[constants[30]] = (byte) constants[52];
      array2[constants[32]] = (byte) constants[0];
      array2[constants[33]] = (byte) constants[14];
      System.out.println(new StringBuilder(StringDecoder.bytesToString(array2)).append(n2).toString());
      dataOutputStream.writeInt(n2);
      for (int k = constants[0]; k < GameEngine.allowedTypes.length; ++k) {
        if (GameEngine.allowedTypes[k] >= 0) {
          dataOutputStream.writeShort(GameEngine.allowedTypes[k]);
        }
      }
      // These six booleans come after both lists; loadState reads them only after it has consumed
      // both lists.
      dataOutputStream.writeBoolean(Game.thirteenthToggle);
      dataOutputStream.writeBoolean(Game.fourteenthToggle);
      dataOutputStream.writeBoolean(Game.fifteenthToggle);
      dataOutputStream.writeBoolean(Game.sixteenthToggle);
      dataOutputStream.writeBoolean(Game.seventeenthToggle);
      dataOutputStream.writeBoolean(Game.eighteenthToggle);
      dataOutputStream.flush();
      byteArrayOutputStream.flush();
      // record name, encoded
      final byte[] array3 = new byte[constants[41]];
      array3[constants[0]] = (byte) constants[0];
      array3[constants[1]] = (byte) constants[53];
      array3[constants[5]] = (byte) constants[0];
      array3[constants[7]] = (byte) constants[57];
      array3[constants[9]] = (byte) constants[0];
      array3[constants[10]] = (byte) constants[48];
      array3[constants[12]] = (byte) constants[0];
      array3[constants[13]] = (byte) constants[58];
      array3[constants[3]] = (byte) constants[0];
      array3[constants[21]] = (byte) constants[59];
      array3[constants[22]] = (byte) constants[0];
      array3[constants[23]] = (byte) constants[18];
      array3[constants[24]] = (byte) constants[0];
      array3[constants[25]] = (byte) constants[46];
      array3[constants[26]] = (byte) constants[0];
      array3[constants[27]] = (byte) constants[11];
      array3[constants[29]] = (byte) constants[0];
      array3[constants[30]] = (byte) constants[11];
      array3[constants[32]] = (byte) constants[0];
      array3[constants[33]] = (byte) constants[54];
      array3[constants[35]] = (byte) constants[0];
      array3[constants[36]] = (byte) constants[58];
      array3[constants[38]] = (byte) constants[0];
      array3[constants[39]] = (byte) constants[59];
      // Any exception in the block is caught and ignored, so a failed write leaves the previous
      // record in place and nothing is reported.
      RecordStorage.writeRecord(StringDecoder.bytesToString(array3), byteArrayOutputStream.toByteArray());
    } catch (Exception ex) {
    }
  }

  /**
   * Restores the settings written by saveState; it returns without changes when no record exists
   * under the shared name.
   */
  public static void loadState() {
    // record name, encoded
    final byte[] array = new byte[constants[41]];
    array[constants[0]] = (byte) constants[0];
    array[constants[1]] = (byte) constants[53];
    array[constants[5]] = (byte) constants[0];
    array[constants[7]] = (byte) constants[57];
    array[constants[9]] = (byte) constants[0];
    array[constants[10]] = (byte) constants[48];
    array[constants[12]] = (byte) constants[0];
    array[constants[13]] = (byte) constants[58];
    array[constants[3]] = (byte) constants[0];
    array[constants[21]] = (byte) constants[59];
    array[constants[22]] = (byte) constants[0];
    array[constants[23]] = (byte) constants[18];
    array[constants[24]] = (byte) constants[0];
    array[constants[25]] = (byte) constants[46];
    array[constants[26]] = (byte) constants[0];
    array[constants[27]] = (byte) constants[11];
    array[constants[29]] = (byte) constants[0];
    array[constants[30]] = (byte) constants[11];
    array[constants[32]] = (byte) constants[0];
    array[constants[33]] = (byte) constants[54];
    array[constants[35]] = (byte) constants[0];
    array[constants[36]] = (byte) constants[58];
    array[constants[38]] = (byte) constants[0];
    array[constants[39]] = (byte) constants[59];
    // Only a missing record is checked; a record that is present but short is handled by the catch
    // below.
    if (RecordStorage.readRecord(StringDecoder.bytesToString(array)) == null) {
      return;
    }
    final byte[] array1 = new byte[constants[32]];
    array1[constants[0]] = (byte) constants[0];
    array1[constants[1]] = (byte) constants[31];
    array1[constants[5]] = (byte) constants[0];
    array1[constants[7]] = (byte) constants[48];
    array1[constants[9]] = (byte) constants[0];
    array1[constants[10]] = (byte) constants[44];
    array1[constants[12]] = (byte) constants[0];
    array1[constants[13]] = (byte) constants[60];
    array1[constants[3]] = (byte) constants[0];
    array1[constants[21]] = (byte) constants[14];
    array1[constants[22]] = (byte) constants[0];
    array1[constants[23]] = (byte) constants[19];
    array1[constants[24]] = (byte) constants[0];
    array1[constants[25]] = (byte) constants[47];
    array1[constants[26]] = (byte) constants[0];
    array1[constants[27]] = (byte) constants[11];
    array1[constants[29]] = (byte) constants[0];
    array1[constants[30]] = (byte) constants[48];
    System.out.println(StringDecoder.bytesToString(array1));
    final byte[] array2 = new byte[constants[41]];
    array2[constants[0]] = (byte) constants[0];
    array2[constants[1]] = (byte) constants[53];
    array2[constants[5]] = (byte) constants[0];
    array2[constants[7]] = (byte) constants[57];
    array2[constants[9]] = (byte) constants[0];
    array2[constants[10]] = (byte) constants[48];
    array2[constants[12]] = (byte) constants[0];
    array2[constants[13]] = (byte) constants[58];
    array2[constants[3]] = (byte) constants[0];
    array2[constants[21]] = (byte) constants[59];
    array2[constants[22]] = (byte) constants[0];
    array2[constants[23]] = (byte) constants[18];
    array2[constants[24]] = (byte) constants[0];
    array2[constants[25]] = (byte) constants[46];
    array2[constants[26]] = (byte) constants[0];
    array2[constants[27]] = (byte) constants[11];
    array2[constants[29]] = (byte) constants[0];
    array2[constants[30]] = (byte) constants[11];
    array2[constants[32]] = (byte) constants[0];
    array2[constants[33]] = (byte) constants[54];
    array2[constants[35]] = (byte) constants[0];
    array2[constants[36]] = (byte) constants[58];
    array2[constants[38]] = (byte) constants[0];
    array2[constants[39]] = (byte) constants[59];
    // The record is read a second time here, through a name rebuilt from the same bytes as the
    // existence check.
    final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(RecordStorage.readRecord(StringDecoder.bytesToString(array2)));
    final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
    // Fields are assigned as they are read; if the stream ends early, the exception is swallowed,
    // so fields read so far keep their new values and the rest keep their old ones.
    try {
      Game.firstLimitOn = dataInputStream.readBoolean();
      Game.firstLimit = dataInputStream.readInt();
      Game.secondLimitOn = dataInputStream.readBoolean();
      Game.secondLimit = dataInputStream.readInt();
      Game.thirdLimitOn = dataInputStream.readBoolean();
      Game.thirdLimit = dataInputStream.readInt();
      Game.fourthLimitOn = dataInputStream.readBoolean();
      Game.rangesOn = dataInputStream.readBoolean();
      Game.firstRangeOn = dataInputStream.readBoolean();
      Game.firstRange = dataInputStream.readInt();
      Game.secondRangeOn = dataInputStream.readBoolean();
      Game.secondRange = dataInputStream.readInt();
      Game.thirdRangeOn = dataInputStream.readBoolean();
      Game.thirdRange = dataInputStream.readInt();
      Game.fourthRangeOn = dataInputStream.readBoolean();
      Game.fourthRange = dataInputStream.readInt();
      Game.firstToggle = dataInputStream.readBoolean();
      Game.secondToggle = dataInputStream.readBoolean();
      Game.thirdToggle = dataInputStream.readBoolean();
      Game.fourthToggle = dataInputStream.readBoolean();
      Game.fifthToggle = dataInputStream.readBoolean();
      Game.autoRunOn = dataInputStream.readBoolean();
      Game.sixthToggle = dataInputStream.readBoolean();
      Game.seventhToggle = dataInputStream.readBoolean();
      Game.eighthToggle = dataInputStream.readBoolean();
      Game.ninthToggle = dataInputStream.readBoolean();
      Game.tenthToggle = dataInputStream.readBoolean();
      Game.eleventhToggle = dataInputStream.readBoolean();
      Game.twelfthToggle = dataInputStream.readBoolean();
      // Count of blockedTypes entries written by saveState; it decides both the resize and how
      // many shorts follow.
      final int int1 = dataInputStream.readInt();
      final byte[] array3 = new byte[constants[32]];
      array3[constants[0]] = (byte) constants[0];
      array3[constants[1]] = (byte) constants[40];
      array3[constants[5]] = (byte) constants[0];
      array3[constants[7]] = (byte) constants[11];
      array3[constants[9]] = (byte) constants[0];
      array3[constants[10]] = (byte) constants[46];
      array3[constants[12]] = (byte) constants[0];
      array3[constants[13]] = (byte) constants[49];
      array3[constants[3]] = (byte) constants[0];
      array3[constants[21]] = (byte) constants[50];
      array3[constants[22]] = (byte) constants[0];
      array3[constants[23]] = (byte) constants[46];
      array3[constants[24]] = (byte) constants[0];
      array3[constants[25]] = (byte) constants[51];
      array3[constants[26]] = (byte) constants[0];
      array3[constants[27]] = (byte) constants[52];
      array3[constants[29]] = (byte) constants[0];
      array3[constants[30]] = (byte) constants[14];
      System.out.println(new StringBuilder(StringDecoder.bytesToString(array3)).append(int1).toString());
      // The array is replaced only when it is too small; when it is already large enough, slots
      // past int1 keep whatever values they held before the load.
      if (GameEngine.blockedTypes.length < int1) {
        // Size is rounded up to the next multiple of 10 (constants[22]) that is strictly greater
        // than int1. With int1 = 23 the size is 10 * (2 + 1) = 30; with int1 = 20 it is 30 as
        // well.
        GameEngine.blockedTypes = new short[constants[22] * (int1 / constants[22] + constants[1])];
        for (int i = constants[0]; i < GameEngine.blockedTypes.length; ++i) {
          // New slots are filled with -1 so unused entries are treated as empty by the counting
          // loops in saveState.
          GameEngine.blockedTypes[i] = (short) constants[2];
        }
      }
      for (int i = constants[0]; i < int1; ++i) {
        GameEngine.blockedTypes[i] = dataInputStream.readShort();
      }
      final int int2 = dataInputStream.readInt();
      final byte[] array4 = new byte[constants[35]];
      array4[constants[0]] = (byte) constants[0];
      array4[constants[1]] = (byte) constants[40];
      array4[constants[5]] = (byte) constants[0];
      array4[constants[7]] = (byte) constants[11];
      array4[constants[9]] = (byte) constants[0];
      array4[constants[10]] = (byte) constants[46];
      array4[constants[12]] = (byte) constants[0];
      array4[constants[13]] = (byte) constants[49];
      array4[constants[3]] = (byte) constants[0];
      array4[constants[21]] = (byte) constants[53];
      array4[constants[22]] = (byte) constants[0];
      array4[constants[23]] = (byte) constants[54];
      array4[constants[24]] = (byte) constants[0];
      array4[constants[25]] = (byte) constants[55];
      array4[constants[26]] = (byte) constants[0];
      array4[constants[27]] = (byte) constants[56];
      array4[constants[29]] = (byte) constants[0];
      array4[constants[30]] = (byte) constants[52];
      array4[constants[32]] = (byte) constants[0];
      array4[constants[33]] = (byte) constants[14];
      System.out.println(new StringBuilder(StringDecoder.bytesToString(array4)).append(int2).toString());
      // Same grow-and-fill rule as for blockedTypes, applied to allowedTypes with count int2.
      if (GameEngine.allowedTypes.length < int2) {
        GameEngine.allowedTypes = new short[constants[22] * (int2 / constants[22] + constants[1])];
        for (int k = constants[0]; k < GameEngine.allowedTypes.length; ++k) {
          GameEngine.allowedTypes[k] = (short) constants[2];
        }
      }
      for (int k = constants[0]; k < int2; ++k) {
        GameEngine.allowedTypes[k] = dataInputStream.readShort();
      }
      // Read last, matching their position after both lists in saveState.
      Game.thirteenthToggle = dataInputStream.readBoolean();
      Game.fourteenthToggle = dataInputStream.readBoolean();
      Game.fifteenthToggle = dataInputStream.readBoolean();
      Game.sixteenthToggle = dataInputStream.readBoolean();
      Game.seventeenthToggle = dataInputStream.readBoolean();
      Game.eighteenthToggle = dataInputStream.readBoolean();
      // Streams are closed only on success; on an exception the catch skips these calls.
      byteArrayInputStream.close();
      dataInputStream.close();
    } catch (Exception ex) {
    }
  }

  /**
   * Opens a menu, switches tab, and uses the first item whose template id equals i; the sleeps
   * give the menu time to open before World.items is scanned.
   */
  public static void activateTarget(final int i) {
    World.openMenu(constants[17], constants[0], constants[0]);
    sleepFor(500L);
    World.getInstance().selectTab(constants[26]);
    sleepFor(500L);
    // If items is null or holds no match, the method returns with the menu still open; closeMenu
    // is called only after a matching item is used.
    if (World.items != null) {
      for (int j = constants[0]; j < World.items.length; ++j) {
        final Item2 cd = World.items[j];
        if (cd != null && cd.template.id == i) {
          // Sends the item's category and index with a trailing 1 (constants[1]); the scan stops
          // at the first match, so duplicate ids use only the lowest index.
          PacketSender.getInstance().sendByteShortOptional(cd.category, cd.index, constants[1]);
          sleepFor(1000L);
          World.getInstance().closeMenu();
          return;
        }
      }
    }
  }

  // builds the lookup table of small integers used throughout this class
  private static void initConstants() {
    (GameSession.constants = new int[61])[0] = ((0x7d ^ 0x4e) & ~(0x61 ^ 0x52));
    // constants[0], set on the line above, is 0 because both XORs give the same value and x & ~x
    // is 0; this entry is 1 and the next is -1, and these three serve as loop start, true flag and
    // empty-slot marker.
    GameSession.constants[1] = " ".length();
    GameSession.constants[2] = -" ".length();
    GameSession.constants[3] = (" ".length() << "   ".length());
    GameSession.constants[4] = ((0xa3 ^ 0xb6) << (" ".length() << " ".length()));
    GameSession.constants[5] = (" ".length() << " ".length());
    GameSession.constants[6] = ((0x58 ^ 0x57) << " ".length());
    GameSession.constants[7] = "   ".length();
    GameSession.constants[8] = -(0x1a ^ 0x4b);
    GameSession.constants[9] = (" ".length() << (" ".length() << " ".length()));
    GameSession.constants[10] = (0x89 ^ 0x8c);
    GameSession.constants[11] = ((0x34 ^ 0x29) << (" ".length() << " ".length()));
    GameSession.constants[12] = ("   ".length() << " ".length());
    GameSession.constants[13] = (0x27 ^ 0x20);
    GameSession.constants[14] = (" ".length() << (0xb5 ^ 0xb0));
    GameSession.constants[15] = ((0x31 ^ 0x10) << " ".length());
    GameSession.constants[16] = -(0xc ^ 0x5f);
    GameSession.constants[17] = ((0x5b ^ 0x56) << " ".length());
    GameSession.constants[18] = (0x19 ^ 0x4a);
    GameSession.constants[19] = (0x32 ^ 0x73);
    GameSession.constants[20] = ((0xb0 ^ 0x99) << " ".length());
    GameSession.constants[21] = (0xca ^ 0xc3);
    // Evaluates to 10 ((0xa4 ^ 0xa1) is 5, shifted left once); loadState uses it as the growth
    // step for the type arrays.
    GameSession.constants[22] = ((0xa4 ^ 0xa1) << " ".length());
    GameSession.constants[23] = (0xb6 ^ 0xbd);
    GameSession.constants[24] = ("   ".length() << (" ".length() << " ".length()));
    GameSession.constants[25] = (0xab ^ 0xa6);
    GameSession.constants[26] = ((0x6d ^ 0x6a) << " ".length());
    GameSession.constants[27] = (0xac ^ 0xa3);
    GameSession.constants[28] = (0x47 ^ 2);
    GameSession.constants[29] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
    GameSession.constants[30] = (0xba ^ 0xab);
    GameSession.constants[31] = ((0x16 ^ 5) << (" ".length() << " ".length()));
    GameSession.constants[32] = ((0x69 ^ 0x60) << " ".length());
    GameSession.constants[33] = (0x18 ^ 0xb);
    GameSession.constants[34] = (0xfe ^ 0xb1);
    GameSession.constants[35] = ((0xac ^ 0xa9) << (" ".length() << " ".length()));
    GameSession.constants[36] = (0x7a ^ 0x6f);
    GameSession.constants[37] = (0x41 ^ 6);
    GameSession.constants[38] = ((0xac ^ 0xa7) << " ".length());
    GameSession.constants[39] = (0x9c ^ 0x8b);
    GameSession.constants[40] = (0x13 ^ 0x5a);
    GameSession.constants[41] = ("   ".length() << "   ".length());
    GameSession.constants[42] = (0x81 ^ 0x98);
    GameSession.constants[43] = ((0x85 ^ 0xa2) << " ".length());
    GameSession.constants[44] = (0xef ^ 0x8e);
    GameSession.constants[45] = ((0xb0 ^ 0x8b) << " ".length());
    GameSession.constants[46] = (0x75 ^ 0x10);
    GameSession.constants[47] = (0x60 ^ 0x15);
    GameSession.constants[48] = (0xd4 ^ 0xbb);
    GameSession.constants[49] = (0xd1 ^ 0xbc);
    GameSession.constants[50] = ((8 ^ 0x19) << (" ".length() << " ".length()));
    GameSession.constants[51] = ((0xbc ^ 0xa7) << (" ".length() << " ".length()));
    GameSession.constants[52] = ((7 ^ 0x1a) << " ".length());
    GameSession.constants[53] = ((0xc2 ^ 0xc7) << (" ".length() << (" ".length() << " ".length())));
    GameSession.constants[54] = (0xe1 ^ 0x88);
    GameSession.constants[55] = (0x58 ^ 0x3b);
    GameSession.constants[56] = (0x22 ^ 0x49);
    GameSession.constants[57] = ((0x69 ^ 0x64) << "   ".length());
    GameSession.constants[58] = ((0xb5 ^ 0x82) << " ".length());
    GameSession.constants[59] = (0x59 ^ 0x3e);
    GameSession.constants[60] = ((0x2f ^ 0x36) << (" ".length() << " ".length()));
  }

  /**
   * Drops all static state; after this, every method that reads constants throws
   * NullPointerException until cinitclone runs again, and a running worker thread is not stopped,
   * only forgotten.
   */
  public static void clears() {
    GameSession.sync = null;
    GameSession.initialized = false;
    GameSession.worker = null;
    constants = null;
  }
}
