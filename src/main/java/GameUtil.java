import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

/**
 * Static helpers for character lookup, worker-thread control, slot use and persisting settings.
 * All state is static and lives in the fields below.
 */
public class GameUtil {
   /**
    * Monitor shared by waitFor and notifyWaiters. After clears() sets it to null, both methods
    * throw NullPointerException until cinitclone runs again.
    */
   private static Object sync;
   public static boolean paused;
   /**
    * The single worker thread. A new one is created only when this is null or no longer alive.
    */
   private static Thread bot;
   // numeric constants used for indices, sizes and encoded text bytes
   private static int[] consts;

   static {
      Static.regClass(19);
      // Also callable later to rebuild all static state after clears().
      cinitclone();
   }

   public static void cinitclone() {
      // Must come first, because the next lines already read consts.
      initConstants();
      sync = new Object();
      // consts[0] is 0, so paused starts out false.
      paused = consts[0] != 0;
      bot = null;
   }

   /**
    * charFocus is assigned last, after clearFocus has run and the object and item focus have been
    * cleared. manualFocus is set to true (consts[1] is 1).
    */
   public static void focusChar(GameChar target) {
      GameChar.getMe().objectFocus = null;
      GameChar.getMe().clearFocus();
      GameChar.getMe().itemFocus = null;
      GameChar.getMe();
      GameChar.manualFocus = consts[1] != 0;
      GameChar.getMe().charFocus = target;
   }

   /**
    * Returns true on the first entry whose info id matches. Null entries are skipped, and an empty
    * list gives false.
    */
   public static boolean hasEntry(int id) {
      for(int i = consts[0]; i < GameScreen.entryList.size(); ++i) {
         ListEntry entry = (ListEntry)GameScreen.entryList.elementAt(i);
         if (entry != null && entry.info.id == id) {
            return consts[1] != 0;
         }
      }

      return consts[0] != 0;
   }

   /**
    * Returns the first match or null. Every element and its name must be non-null, or the scan
    * throws.
    */
   public static GameChar findCharByName(String name) {
      for(int i = consts[0]; i < GameScreen.charList.size(); ++i) {
         GameChar ch = (GameChar)GameScreen.charList.elementAt(i);
         if (ch.name.equals(name)) {
            return ch;
         }
      }

      return null;
   }

   /**
    * Returns the first character with this id, or null if none matches. Elements must be non-null.
    */
   public static GameChar findCharById(int id) {
      for(int i = consts[0]; i < GameScreen.charList.size(); ++i) {
         GameChar ch = (GameChar)GameScreen.charList.elementAt(i);
         if (ch.id == id) {
            return ch;
         }
      }

      return null;
   }

   // stores the result under the given key, shows a message and returns the inverse of the flag
   public static boolean showResult(boolean success, String message, String key) {
      boolean result = success;
      byte[] bytes;
      if (success) {
         // Success stores -1 (consts[2]) under the key, failure stores 1 (consts[1]). The message
         // shown differs only in its prefix.
         Storage.saveInt(key, consts[2]);
         bytes = new byte[consts[3]];
         bytes[consts[0]] = (byte)consts[0];
         bytes[consts[1]] = (byte)consts[4];
         bytes[consts[5]] = (byte)consts[6];
         bytes[consts[7]] = (byte)consts[8];
         bytes[consts[9]] = (byte)consts[0];
         bytes[consts[10]] = (byte)consts[11];
         bytes[consts[12]] = (byte)consts[0];
         bytes[consts[13]] = (byte)consts[14];
         byte[] prefix = bytes;
         GameApp.showMessage((new StringBuilder(TextCodec.decode(prefix))).append(message).toString());
      } else {
         Storage.saveInt(key, consts[1]);
         bytes = new byte[consts[3]];
         bytes[consts[0]] = (byte)consts[0];
         bytes[consts[1]] = (byte)consts[15];
         bytes[consts[5]] = (byte)consts[6];
         bytes[consts[7]] = (byte)consts[16];
         bytes[consts[9]] = (byte)consts[0];
         bytes[consts[10]] = (byte)consts[11];
         bytes[consts[12]] = (byte)consts[0];
         bytes[consts[13]] = (byte)consts[14];
         byte[] prefix = bytes;
         GameApp.showMessage((new StringBuilder(TextCodec.decode(prefix))).append(message).toString());
      }

      // consts[0] is 0 and consts[1] is 1, so success returns false and failure returns true.
      return result ? (consts[0] & 1) != 0 : (consts[1] & 1) != 0;
   }

   // starts the worker thread, or wakes it if it is already running
   static void wake() {
      // Any non-idle controller mode is reset before the worker is started or woken.
      if (Controller.mode != Controller.idleMode) {
         Controller.instance.resetMode();
      }

      // A thread that has finished cannot be restarted, so a dead one is replaced with a fresh
      // thread. paused is set to true before the new thread starts.
      if (bot == null || !bot.isAlive()) {
         paused = consts[1] != 0;
         bot = new Thread(new SyncTask());
         bot.start();
         // The log line is printed only when a new thread is started, not on a plain wake-up.
         PrintStream out = System.out;
         byte[] text = new byte[consts[17]];
         text[consts[0]] = (byte)consts[0];
         text[consts[1]] = (byte)consts[18];
         text[consts[5]] = (byte)consts[0];
         text[consts[7]] = (byte)consts[4];
         text[consts[9]] = (byte)consts[0];
         text[consts[10]] = (byte)consts[19];
         text[consts[12]] = (byte)consts[0];
         text[consts[13]] = (byte)consts[20];
         text[consts[3]] = (byte)consts[0];
         text[consts[21]] = (byte)consts[4];
         text[consts[22]] = (byte)consts[0];
         text[consts[23]] = (byte)consts[14];
         text[consts[24]] = (byte)consts[0];
         text[consts[25]] = (byte)consts[20];
         text[consts[26]] = (byte)consts[0];
         text[consts[27]] = (byte)consts[28];
         text[consts[29]] = (byte)consts[0];
         text[consts[30]] = (byte)consts[31];
         text[consts[32]] = (byte)consts[0];
         text[consts[33]] = (byte)consts[34];
         text[consts[35]] = (byte)consts[0];
         text[consts[36]] = (byte)consts[37];
         text[consts[38]] = (byte)consts[0];
         text[consts[39]] = (byte)consts[40];
         text[consts[41]] = (byte)consts[0];
         text[consts[42]] = (byte)consts[43];
         out.println(TextCodec.decode(text));
      } else {
         // The thread is already running, so it is only woken from waitFor.
         notifyWaiters();
      }
   }

   public static void notifyWaiters() {
      synchronized(sync) {
         sync.notifyAll();
      }
   }

   /**
    * Returns on notify, on timeout, on a spurious wakeup, or when interrupted. The interrupt is
    * swallowed. A timeout of 0 waits until notified.
    */
   public static void waitFor(long timeout) {
      synchronized(sync) {
         try {
            sync.wait(timeout);
         } catch (Exception e) {
            ;
         }

      }
   }

   public static void startAuto() {
      // Automation runs only with a live session and autoEnabled set. Otherwise control falls back
      // to the controller's default behaviour.
      if (GameApp.session != null && GameChar.autoEnabled) {
         wake();
      } else {
         Controller.instance.runDefault();
      }

   }

   /**
    * Interruption ends the sleep early without any signal to the caller.
    */
   public static void sleep(long millis) {
      try {
         Thread.sleep(millis);
      } catch (Exception e) {
         ;
      }

   }

   public static int parseInt(String value) {
      try {
         return Integer.parseInt(value);
      } catch (Exception e) {
         // Null or unparsable input gives -1, which cannot be told apart from a real "-1".
         return consts[2];
      }
   }

   public static void saveSettings() {
      PrintStream out = System.out;
      byte[] text = new byte[consts[32]];
      text[consts[0]] = (byte)consts[0];
      text[consts[1]] = (byte)consts[18];
      text[consts[5]] = (byte)consts[0];
      text[consts[7]] = (byte)consts[44];
      text[consts[9]] = (byte)consts[0];
      text[consts[10]] = (byte)consts[45];
      text[consts[12]] = (byte)consts[0];
      text[consts[13]] = (byte)consts[46];
      text[consts[3]] = (byte)consts[0];
      text[consts[21]] = (byte)consts[14];
      text[consts[22]] = (byte)consts[0];
      text[consts[23]] = (byte)consts[19];
      text[consts[24]] = (byte)consts[0];
      text[consts[25]] = (byte)consts[47];
      text[consts[26]] = (byte)consts[0];
      text[consts[27]] = (byte)consts[11];
      text[consts[29]] = (byte)consts[0];
      text[consts[30]] = (byte)consts[48];
      out.println(TextCodec.decode(text));
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream writer = new DataOutputStream(buffer);

      try {
         // The write order and types here are the stored record layout that loadSettings reads
         // back field by field. Keep both methods in step.
         writer.writeBoolean(GameChar.valueEnabled1);
         writer.writeInt(GameChar.value1);
         writer.writeBoolean(GameChar.valueEnabled2);
         writer.writeInt(GameChar.value2);
         writer.writeBoolean(GameChar.valueEnabled3);
         writer.writeInt(GameChar.value3);
         writer.writeBoolean(GameChar.option1);
         writer.writeBoolean(GameChar.option2);
         writer.writeBoolean(GameChar.valueEnabled4);
         writer.writeInt(GameChar.value4);
         writer.writeBoolean(GameChar.valueEnabled5);
         writer.writeInt(GameChar.value5);
         writer.writeBoolean(GameChar.valueEnabled6);
         writer.writeInt(GameChar.value6);
         writer.writeBoolean(GameChar.valueEnabled7);
         writer.writeInt(GameChar.value7);
         writer.writeBoolean(GameChar.option3);
         writer.writeBoolean(GameChar.option4);
         writer.writeBoolean(GameChar.option5);
         writer.writeBoolean(GameChar.option6);
         writer.writeBoolean(GameChar.option7);
         writer.writeBoolean(GameChar.autoEnabled);
         writer.writeBoolean(GameChar.option8);
         writer.writeBoolean(GameChar.option9);
         writer.writeBoolean(GameChar.option10);
         writer.writeBoolean(GameChar.option11);
         writer.writeBoolean(GameChar.option12);
         writer.writeBoolean(GameChar.option13);
         writer.writeBoolean(GameChar.option14);
         int primaryCount = consts[0];

         // The non-negative ids are counted before any are written because the count goes in front
         // of them. It must equal the number of writeShort calls in the loop below, or
         // loadSettings reads the wrong number of shorts.
         for(int i = consts[0]; i < GameApp.primaryIds.length; ++i) {
            if (GameApp.primaryIds[i] >= 0) {
               ++primaryCount;
            }
         }

         out = System.out;
         text = new byte[consts[32]];
         text[consts[0]] = (byte)consts[0];
         text[consts[1]] = (byte)consts[40];
         text[consts[5]] = (byte)consts[0];
         text[consts[7]] = (byte)consts[11];
         text[consts[9]] = (byte)consts[0];
         text[consts[10]] = (byte)consts[46];
         text[consts[12]] = (byte)consts[0];
         text[consts[13]] = (byte)consts[49];
         text[consts[3]] = (byte)consts[0];
         text[consts[21]] = (byte)consts[50];
         text[consts[22]] = (byte)consts[0];
         text[consts[23]] = (byte)consts[46];
         text[consts[24]] = (byte)consts[0];
         text[consts[25]] = (byte)consts[51];
         text[consts[26]] = (byte)consts[0];
         text[consts[27]] = (byte)consts[52];
         text[consts[29]] = (byte)consts[0];
         text[consts[30]] = (byte)consts[14];
         out.println((new StringBuilder(TextCodec.decode(text))).append(primaryCount).toString());
         writer.writeInt(primaryCount);

         // only non-negative ids are stored
         for(int i = consts[0]; i < GameApp.primaryIds.length; ++i) {
            if (GameApp.primaryIds[i] >= 0) {
               writer.writeShort(GameApp.primaryIds[i]);
            }
         }

         int secondaryCount = consts[0];

         for(int i = consts[0]; i < GameApp.secondaryIds.length; ++i) {
            if (GameApp.secondaryIds[i] >= 0) {
               ++secondaryCount;
            }
         }

         out = System.out;
         text = new byte[consts[35]];
         text[consts[0]] = (byte)consts[0];
         text[consts[1]] = (byte)consts[40];
         text[consts[5]] = (byte)consts[0];
         text[consts[7]] = (byte)consts[11];
         text[consts[9]] = (byte)consts[0];
         text[consts[10]] = (byte)consts[46];
         text[consts[12]] = (byte)consts[0];
         text[consts[13]] = (byte)consts[49];
         text[consts[3]] = (byte)consts[0];
         text[consts[21]] = (byte)consts[53];
         text[consts[22]] = (byte)consts[0];
         text[consts[23]] = (byte)consts[54];
         text[consts[24]] = (byte)consts[0];
         text[consts[25]] = (byte)consts[55];
         text[consts[26]] = (byte)consts[0];
         text[consts[27]] = (byte)consts[56];
         text[consts[29]] = (byte)consts[0];
         text[consts[30]] = (byte)consts[52];
         text[consts[32]] = (byte)consts[0];
         text[consts[33]] = (byte)consts[14];
         out.println((new StringBuilder(TextCodec.decode(text))).append(secondaryCount).toString());
         writer.writeInt(secondaryCount);

         for(int i = consts[0]; i < GameApp.secondaryIds.length; ++i) {
            if (GameApp.secondaryIds[i] >= 0) {
               writer.writeShort(GameApp.secondaryIds[i]);
            }
         }

         writer.writeBoolean(GameChar.option15);
         writer.writeBoolean(GameChar.option16);
         writer.writeBoolean(GameChar.option17);
         writer.writeBoolean(GameChar.option18);
         writer.writeBoolean(GameChar.option19);
         writer.writeBoolean(GameChar.option20);
         writer.flush();
         buffer.flush();
         // This key table is built from the same constants as the one in loadSettings. Changing
         // either one alone makes stored settings unreachable.
         byte[] keyBytes = new byte[consts[41]];
         keyBytes[consts[0]] = (byte)consts[0];
         keyBytes[consts[1]] = (byte)consts[53];
         keyBytes[consts[5]] = (byte)consts[0];
         keyBytes[consts[7]] = (byte)consts[57];
         keyBytes[consts[9]] = (byte)consts[0];
         keyBytes[consts[10]] = (byte)consts[48];
         keyBytes[consts[12]] = (byte)consts[0];
         keyBytes[consts[13]] = (byte)consts[58];
         keyBytes[consts[3]] = (byte)consts[0];
         keyBytes[consts[21]] = (byte)consts[59];
         keyBytes[consts[22]] = (byte)consts[0];
         keyBytes[consts[23]] = (byte)consts[18];
         keyBytes[consts[24]] = (byte)consts[0];
         keyBytes[consts[25]] = (byte)consts[46];
         keyBytes[consts[26]] = (byte)consts[0];
         keyBytes[consts[27]] = (byte)consts[11];
         keyBytes[consts[29]] = (byte)consts[0];
         keyBytes[consts[30]] = (byte)consts[11];
         keyBytes[consts[32]] = (byte)consts[0];
         keyBytes[consts[33]] = (byte)consts[54];
         keyBytes[consts[35]] = (byte)consts[0];
         keyBytes[consts[36]] = (byte)consts[58];
         keyBytes[consts[38]] = (byte)consts[0];
         keyBytes[consts[39]] = (byte)consts[59];
         Storage.saveData(TextCodec.decode(keyBytes), buffer.toByteArray());
      } catch (Exception e) {
         ;
      }

   }

   public static void loadSettings() {
      byte[] keyBytes = new byte[consts[41]];
      keyBytes[consts[0]] = (byte)consts[0];
      keyBytes[consts[1]] = (byte)consts[53];
      keyBytes[consts[5]] = (byte)consts[0];
      keyBytes[consts[7]] = (byte)consts[57];
      keyBytes[consts[9]] = (byte)consts[0];
      keyBytes[consts[10]] = (byte)consts[48];
      keyBytes[consts[12]] = (byte)consts[0];
      keyBytes[consts[13]] = (byte)consts[58];
      keyBytes[consts[3]] = (byte)consts[0];
      keyBytes[consts[21]] = (byte)consts[59];
      keyBytes[consts[22]] = (byte)consts[0];
      keyBytes[consts[23]] = (byte)consts[18];
      keyBytes[consts[24]] = (byte)consts[0];
      keyBytes[consts[25]] = (byte)consts[46];
      keyBytes[consts[26]] = (byte)consts[0];
      keyBytes[consts[27]] = (byte)consts[11];
      keyBytes[consts[29]] = (byte)consts[0];
      keyBytes[consts[30]] = (byte)consts[11];
      keyBytes[consts[32]] = (byte)consts[0];
      keyBytes[consts[33]] = (byte)consts[54];
      keyBytes[consts[35]] = (byte)consts[0];
      keyBytes[consts[36]] = (byte)consts[58];
      keyBytes[consts[38]] = (byte)consts[0];
      keyBytes[consts[39]] = (byte)consts[59];
      // A missing record leaves every setting untouched.
      byte[] data = Storage.loadData(TextCodec.decode(keyBytes));
      if (data == null) {
         return;
      } else {
         PrintStream out = System.out;
         byte[] text = new byte[consts[32]];
         text[consts[0]] = (byte)consts[0];
         text[consts[1]] = (byte)consts[31];
         text[consts[5]] = (byte)consts[0];
         text[consts[7]] = (byte)consts[48];
         text[consts[9]] = (byte)consts[0];
         text[consts[10]] = (byte)consts[44];
         text[consts[12]] = (byte)consts[0];
         text[consts[13]] = (byte)consts[60];
         text[consts[3]] = (byte)consts[0];
         text[consts[21]] = (byte)consts[14];
         text[consts[22]] = (byte)consts[0];
         text[consts[23]] = (byte)consts[19];
         text[consts[24]] = (byte)consts[0];
         text[consts[25]] = (byte)consts[47];
         text[consts[26]] = (byte)consts[0];
         text[consts[27]] = (byte)consts[11];
         text[consts[29]] = (byte)consts[0];
         text[consts[30]] = (byte)consts[48];
         out.println(TextCodec.decode(text));
         byte[] storedKey = new byte[consts[41]];
         storedKey[consts[0]] = (byte)consts[0];
         storedKey[consts[1]] = (byte)consts[53];
         storedKey[consts[5]] = (byte)consts[0];
         storedKey[consts[7]] = (byte)consts[57];
         storedKey[consts[9]] = (byte)consts[0];
         storedKey[consts[10]] = (byte)consts[48];
         storedKey[consts[12]] = (byte)consts[0];
         storedKey[consts[13]] = (byte)consts[58];
         storedKey[consts[3]] = (byte)consts[0];
         storedKey[consts[21]] = (byte)consts[59];
         storedKey[consts[22]] = (byte)consts[0];
         storedKey[consts[23]] = (byte)consts[18];
         storedKey[consts[24]] = (byte)consts[0];
         storedKey[consts[25]] = (byte)consts[46];
         storedKey[consts[26]] = (byte)consts[0];
         storedKey[consts[27]] = (byte)consts[11];
         storedKey[consts[29]] = (byte)consts[0];
         storedKey[consts[30]] = (byte)consts[11];
         storedKey[consts[32]] = (byte)consts[0];
         storedKey[consts[33]] = (byte)consts[54];
         storedKey[consts[35]] = (byte)consts[0];
         storedKey[consts[36]] = (byte)consts[58];
         storedKey[consts[38]] = (byte)consts[0];
         storedKey[consts[39]] = (byte)consts[59];
         ByteArrayInputStream input = new ByteArrayInputStream(Storage.loadData(TextCodec.decode(storedKey)));
         DataInputStream reader = new DataInputStream(input);

         try {
            // Fields are read in exactly the order saveSettings writes them, with the same widths
            // (boolean 1 byte, int 4, short 2). Any reordering, insertion or removal on one side
            // must be mirrored on the other, or every later field is read from the wrong offset.
            GameChar.valueEnabled1 = reader.readBoolean();
            GameChar.value1 = reader.readInt();
            GameChar.valueEnabled2 = reader.readBoolean();
            GameChar.value2 = reader.readInt();
            GameChar.valueEnabled3 = reader.readBoolean();
            GameChar.value3 = reader.readInt();
            GameChar.option1 = reader.readBoolean();
            GameChar.option2 = reader.readBoolean();
            GameChar.valueEnabled4 = reader.readBoolean();
            GameChar.value4 = reader.readInt();
            GameChar.valueEnabled5 = reader.readBoolean();
            GameChar.value5 = reader.readInt();
            GameChar.valueEnabled6 = reader.readBoolean();
            GameChar.value6 = reader.readInt();
            GameChar.valueEnabled7 = reader.readBoolean();
            GameChar.value7 = reader.readInt();
            GameChar.option3 = reader.readBoolean();
            GameChar.option4 = reader.readBoolean();
            GameChar.option5 = reader.readBoolean();
            GameChar.option6 = reader.readBoolean();
            GameChar.option7 = reader.readBoolean();
            GameChar.autoEnabled = reader.readBoolean();
            GameChar.option8 = reader.readBoolean();
            GameChar.option9 = reader.readBoolean();
            GameChar.option10 = reader.readBoolean();
            GameChar.option11 = reader.readBoolean();
            GameChar.option12 = reader.readBoolean();
            GameChar.option13 = reader.readBoolean();
            GameChar.option14 = reader.readBoolean();
            int primaryCount = reader.readInt();
            out = System.out;
            text = new byte[consts[32]];
            text[consts[0]] = (byte)consts[0];
            text[consts[1]] = (byte)consts[40];
            text[consts[5]] = (byte)consts[0];
            text[consts[7]] = (byte)consts[11];
            text[consts[9]] = (byte)consts[0];
            text[consts[10]] = (byte)consts[46];
            text[consts[12]] = (byte)consts[0];
            text[consts[13]] = (byte)consts[49];
            text[consts[3]] = (byte)consts[0];
            text[consts[21]] = (byte)consts[50];
            text[consts[22]] = (byte)consts[0];
            text[consts[23]] = (byte)consts[46];
            text[consts[24]] = (byte)consts[0];
            text[consts[25]] = (byte)consts[51];
            text[consts[26]] = (byte)consts[0];
            text[consts[27]] = (byte)consts[52];
            text[consts[29]] = (byte)consts[0];
            text[consts[30]] = (byte)consts[14];
            out.println((new StringBuilder(TextCodec.decode(text))).append(primaryCount).toString());
            // grow the array in steps of ten when the stored list is larger
            if (GameApp.primaryIds.length < primaryCount) {
               // The array is only ever grown, never shrunk, to the next multiple of ten above the
               // count (consts[22] is 10): a count of 23 gives 10 * (23 / 10 + 1) = 30 slots, and
               // a count of exactly 20 also gives 30. When the array is already long enough,
               // entries past the count keep whatever they held before the load.
               GameApp.primaryIds = new short[consts[22] * (primaryCount / consts[22] + consts[1])];
               for(int i = consts[0]; i < GameApp.primaryIds.length; ++i) {
                  GameApp.primaryIds[i] = (short)consts[2];
               }
            }

            // A negative count skips both the resize and this loop.
            for(int i = consts[0]; i < primaryCount; ++i) {
               GameApp.primaryIds[i] = reader.readShort();
            }

            int secondaryCount = reader.readInt();
            out = System.out;
            text = new byte[consts[35]];
            text[consts[0]] = (byte)consts[0];
            text[consts[1]] = (byte)consts[40];
            text[consts[5]] = (byte)consts[0];
            text[consts[7]] = (byte)consts[11];
            text[consts[9]] = (byte)consts[0];
            text[consts[10]] = (byte)consts[46];
            text[consts[12]] = (byte)consts[0];
            text[consts[13]] = (byte)consts[49];
            text[consts[3]] = (byte)consts[0];
            text[consts[21]] = (byte)consts[53];
            text[consts[22]] = (byte)consts[0];
            text[consts[23]] = (byte)consts[54];
            text[consts[24]] = (byte)consts[0];
            text[consts[25]] = (byte)consts[55];
            text[consts[26]] = (byte)consts[0];
            text[consts[27]] = (byte)consts[56];
            text[consts[29]] = (byte)consts[0];
            text[consts[30]] = (byte)consts[52];
            text[consts[32]] = (byte)consts[0];
            text[consts[33]] = (byte)consts[14];
            out.println((new StringBuilder(TextCodec.decode(text))).append(secondaryCount).toString());
            if (GameApp.secondaryIds.length < secondaryCount) {
               GameApp.secondaryIds = new short[consts[22] * (secondaryCount / consts[22] + consts[1])];
               for(int i = consts[0]; i < GameApp.secondaryIds.length; ++i) {
                  GameApp.secondaryIds[i] = (short)consts[2];
               }
            }

            for(int i = consts[0]; i < secondaryCount; ++i) {
               GameApp.secondaryIds[i] = reader.readShort();
            }

            GameChar.option15 = reader.readBoolean();
            GameChar.option16 = reader.readBoolean();
            GameChar.option17 = reader.readBoolean();
            GameChar.option18 = reader.readBoolean();
            GameChar.option19 = reader.readBoolean();
            GameChar.option20 = reader.readBoolean();
            input.close();
            reader.close();
         } catch (Exception e) {
            ;
         }

      }
   }

   /**
    * The two fixed 500 ms waits come before the scan and a 1000 ms wait follows a match, so a
    * successful call blocks its caller for about two seconds. closePanel is reached only when a
    * slot with this id is found.
    */
   public static void useSlot(int id) {
      GameScreen.request(consts[17], consts[0], consts[0]);
      sleep(500L);
      GameScreen.get().openPanel(consts[26]);
      sleep(500L);
      // Slots may be null if the panel has not filled them yet. Then nothing is used.
      if (GameScreen.slots != null) {
         for(int i = consts[0]; i < GameScreen.slots.length; ++i) {
            SlotEntry slot = GameScreen.slots[i];
            if (slot != null && slot.info.id == id) {
               ActionManager.getInstance().perform(slot.index, slot.kind, consts[1]);
               sleep(1000L);
               GameScreen.get().closePanel();
               return;
            }
         }

      }
   }

   /**
    * consts[0] evaluates to 0, consts[1] to 1 and consts[2] to -1. The loop starts, boolean
    * results and the -1 defaults elsewhere rely on these three values.
    */
   private static void initConstants() {
      consts = new int[61];
      consts[0] = (125 ^ 78) & ~(97 ^ 82);
      consts[1] = " ".length();
      consts[2] = -" ".length();
      consts[3] = " ".length() << "   ".length();
      consts[4] = (163 ^ 182) << (" ".length() << " ".length());
      consts[5] = " ".length() << " ".length();
      consts[6] = (88 ^ 87) << " ".length();
      consts[7] = "   ".length();
      consts[8] = -(26 ^ 75);
      consts[9] = " ".length() << (" ".length() << " ".length());
      consts[10] = 137 ^ 140;
      consts[11] = (52 ^ 41) << (" ".length() << " ".length());
      consts[12] = "   ".length() << " ".length();
      consts[13] = 39 ^ 32;
      consts[14] = " ".length() << (181 ^ 176);
      consts[15] = (49 ^ 16) << " ".length();
      consts[16] = -(12 ^ 95);
      consts[17] = (91 ^ 86) << " ".length();
      consts[18] = 25 ^ 74;
      consts[19] = 50 ^ 115;
      consts[20] = (176 ^ 153) << " ".length();
      consts[21] = 202 ^ 195;
      consts[22] = (164 ^ 161) << " ".length();
      consts[23] = 182 ^ 189;
      consts[24] = "   ".length() << (" ".length() << " ".length());
      consts[25] = 171 ^ 166;
      consts[26] = (109 ^ 106) << " ".length();
      consts[27] = 172 ^ 163;
      consts[28] = 71 ^ 2;
      consts[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      consts[30] = 186 ^ 171;
      consts[31] = (22 ^ 5) << (" ".length() << " ".length());
      consts[32] = (105 ^ 96) << " ".length();
      consts[33] = 24 ^ 11;
      consts[34] = 254 ^ 177;
      consts[35] = (172 ^ 169) << (" ".length() << " ".length());
      consts[36] = 122 ^ 111;
      consts[37] = 65 ^ 6;
      consts[38] = (172 ^ 167) << " ".length();
      consts[39] = 156 ^ 139;
      consts[40] = 19 ^ 90;
      consts[41] = "   ".length() << "   ".length();
      consts[42] = 129 ^ 152;
      consts[43] = (133 ^ 162) << " ".length();
      consts[44] = 239 ^ 142;
      consts[45] = (176 ^ 139) << " ".length();
      consts[46] = 117 ^ 16;
      consts[47] = 96 ^ 21;
      consts[48] = 212 ^ 187;
      consts[49] = 209 ^ 188;
      consts[50] = (8 ^ 25) << (" ".length() << " ".length());
      consts[51] = (188 ^ 167) << (" ".length() << " ".length());
      consts[52] = (7 ^ 26) << " ".length();
      consts[53] = (194 ^ 199) << (" ".length() << (" ".length() << " ".length()));
      consts[54] = 225 ^ 136;
      consts[55] = 88 ^ 59;
      consts[56] = 34 ^ 73;
      consts[57] = (105 ^ 100) << "   ".length();
      consts[58] = (181 ^ 130) << " ".length();
      consts[59] = 89 ^ 62;
      consts[60] = (47 ^ 54) << (" ".length() << " ".length());
   }

   /**
    * After this, every method that reads consts or sync throws NullPointerException until
    * cinitclone is called again.
    */
   public static void clears() {
      sync = null;
      paused = false;
      bot = null;
      consts = null;
   }
}
