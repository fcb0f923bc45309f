/*
 * Holds static helpers for a game client: lookups in Viewport's player and mover lists, a single
 * background thread that runs SyncTask, and the save and load of the automatic-play settings as
 * one record through RecordStorage. The lock, paused and worker fields are shared by startWorker,
 * wakeWaiters and waitFor, so the worker and the calling threads meet on one monitor. Almost every
 * method reads sizes, indices and flags from the constants table. cinitclone must therefore fill
 * that table before any other call, which the static initializer does at class load. clears
 * empties the table again.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class GameUtil {
	/**
	 * Monitor shared by waitFor and wakeWaiters, created in cinitclone and set to null by clears.
	 */
	private static Object lock;
	public static boolean paused;
	/**
	 * Thread running SyncTask; startWorker checks isAlive on it so that only one worker runs at a
	 * time.
	 */
	private static Thread worker;
	/**
	 * Table of ints read by fixed index throughout the class; constants[1] is one and constants[2]
	 * is minus one, since they are the length of a one-character string and its negative.
	 */
	private static int[] constants;
	/**
	 * initConstants must come first, because paused is set from the table on the next lines.
	 */
	public static void cinitclone() {
		initConstants();
		lock = new Object();
		paused = constants[0] != 0;
		worker = null;
	}
	/**
	 * Clears the current player's attack target, target list and move target before assigning the
	 * given unit, so no earlier target survives the switch; the parameter is used only in the last
	 * step.
	 */
	public static void resetSession(final Player player) {
		Player.current().attackTarget = null;
		Player.current().clearTargets();
		Player.current().moveTarget = null;
		Player.current();
		// Raised to true because constants[1] is one.
		Player.targetChanged = constants[1] != 0;
		Player.current().targetUnit = player;
	}
	/**
	 * Scans Viewport.movers in order, skipping null entries, and reports true on the first mover
	 * whose owner has the given id.
	 */
	public static boolean isEntryActive(final int id) {
		int index = constants[0];
		while (index < Viewport.movers.size()) {
			final Mover movement = (Mover)Viewport.movers.elementAt(index);
			if (movement != null && movement.owner.id == id) {
				return constants[1] != 0;
			}
			++index;
		}
		return constants[0] != 0;
	}
	/**
	 * Linear scan using String.equals, so matching is case-sensitive; with duplicate names the
	 * earliest player in the list wins, and null is returned when none match.
	 */
	public static Player findByName(final String name) {
		int index = constants[0];
		while (index < Viewport.players.size()) {
			final Player player = (Player)Viewport.players.elementAt(index);
			if (player.name.equals(name)) {
				return player;
			}
			++index;
		}
		return null;
	}
	/**
	 * Same scan as findByName but matched on id; the first match wins and null means not found.
	 */
	public static Player findById(final int id) {
		int index = constants[0];
		while (index < Viewport.players.size()) {
			final Player player = (Player)Viewport.players.elementAt(index);
			if (player.id == id) {
				return player;
			}
			++index;
		}
		return null;
	}
	/**
	 * Stores one byte under key, minus one when enabled and one otherwise, then logs a prefix
	 * decoded from a byte array followed by text. The two branches differ only in the stored byte
	 * and two prefix entries. The return value depends only on enabled and the table, not on the
	 * storage or log calls.
	 */
	public static boolean sendCommand(final boolean enabled, final String text, final String key) {
		if (enabled) {
			// constants[2] is minus one, the enabled marker stored under this key.
			RecordStorage.writeByte(key, constants[2]);
			final byte[] prefix = new byte[constants[3]];
			prefix[constants[0]] = (byte)constants[0];
			prefix[constants[1]] = (byte)constants[4];
			prefix[constants[5]] = (byte)constants[6];
			prefix[constants[7]] = (byte)constants[8];
			prefix[constants[9]] = (byte)constants[0];
			prefix[constants[10]] = (byte)constants[11];
			prefix[constants[12]] = (byte)constants[0];
			prefix[constants[13]] = (byte)constants[14];
			GameLoop.log(new StringBuilder(StringDecoder.decodePairs(prefix)).append(text).toString());
		}
		else {
			// constants[1] is one, the disabled marker.
			RecordStorage.writeByte(key, constants[1]);
			final byte[] prefix = new byte[constants[3]];
			prefix[constants[0]] = (byte)constants[0];
			prefix[constants[1]] = (byte)constants[15];
			prefix[constants[5]] = (byte)constants[6];
			prefix[constants[7]] = (byte)constants[16];
			prefix[constants[9]] = (byte)constants[0];
			prefix[constants[10]] = (byte)constants[11];
			prefix[constants[12]] = (byte)constants[0];
			prefix[constants[13]] = (byte)constants[14];
			GameLoop.log(new StringBuilder(StringDecoder.decodePairs(prefix)).append(text).toString());
		}
		if (enabled) {
			return (constants[0] & 1) != 0x0;
		}
		return (constants[1] & 1) != 0x0;
	}
	static void startWorker() {
		// The game is reset whenever the screen is not the HUD, even when the worker below is only
		// woken rather than started.
		if (GameScreen2.currentState != GameScreen2.hud) {
			GameScreen2.instance.resetGame();
		}
		// A running worker is only woken up instead of starting a second one
		if (worker != null && worker.isAlive()) {
			wakeWaiters();
			return;
		}
		// paused is assigned before start(), so the new thread sees the value from its first read,
		// by Java's start-happens-before rule.
		paused = (constants[1] != 0);
		worker = new Thread(new SyncTask());
		worker.start();
		System.out.println(StringDecoder.decodePairs(new byte[] { 0, 83, 0, 84, 0, 65, 0, 82, 0, 84, 0, 32, 0, 82, 0, 69, 0, 76, 0, 79, 0, 71, 0, 73, 0, 78 }));
	}
	/**
	 * notifyAll releases every thread blocked in waitFor at this moment; the signal is not stored,
	 * so a thread that begins waiting afterwards sleeps its full time.
	 */
	public static void wakeWaiters() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}
	/**
	 * Blocks until wakeWaiters runs or millis pass; as with Object.wait, zero means no time limit.
	 * An interrupt is swallowed, so the method just returns early.
	 */
	public static void waitFor(final long millis) {
		synchronized (lock) {
			try {
				lock.wait(millis);
			}
			catch (Exception ex) {}
		}
	}
	/**
	 * The link is lost: with a task running and re-login on (GameLoop.autoReconnect) the worker
	 * logs in again (SyncTask); otherwise the display is refreshed on this thread instead.
	 */
	public static void updateDisplay() {
		// With no current screen or with re-login off, the pause is applied at once on the calling
		// thread.
		if (GameLoop.currentScreen == null || !GameLoop.autoReconnect) {
			GameScreen2.instance.setPaused();
			return;
		}
		startWorker();
	}
	/**
	 * Sleeps on the calling thread; an interrupt ends the sleep early without being reported.
	 */
	public static void sleepFor(final long millis) {
		try {
			Thread.sleep(millis);
		}
		catch (Exception ex) {}
	}
	/**
	 * Returns minus one for any text Integer.parseInt rejects, null included, so a caller cannot
	 * tell bad input from the literal "-1".
	 */
	public static int parseIntOrDefault(final String text) {
		int n;
		try {
			n = Integer.parseInt(text);
		}
		catch (Exception ex) {
			return constants[2];
		}
		return n;
	}
	/**
	 * The saved profile: the automatic-play settings and the ignored and protected ids. The field
	 * order here is the record format. loadState reads the same fields in the same order, so any
	 * change must be made in both. The first three pairs and the switch after them are
	 * OptionsForm's limits, the fourth to sixth pairs the hp and mp potions and the gear bought,
	 * and the switch before the first toggle of the second group re-login.
	 */
	public static void saveState() {
		System.out.println(StringDecoder.decodePairs(new byte[] { 0, 83, 0, 97, 0, 118, 0, 101, 0, 32, 0, 65, 0, 117, 0, 116, 0, 111 }));
		// Fields collect in memory, and the record is written only after every field has been
		// encoded.
		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		final DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
		try {
			dataOutputStream.writeBoolean(OptionsForm.firstEnabled);
			dataOutputStream.writeInt(OptionsForm.threshold1);
			dataOutputStream.writeBoolean(OptionsForm.secondEnabled);
			dataOutputStream.writeInt(OptionsForm.threshold2);
			dataOutputStream.writeBoolean(OptionsForm.thirdEnabled);
			dataOutputStream.writeInt(OptionsForm.threshold3);
			dataOutputStream.writeBoolean(OptionsForm.invertMode);
			dataOutputStream.writeBoolean(Player.toggleTwo);
			dataOutputStream.writeBoolean(Player.autoHp);
			dataOutputStream.writeInt(Player.hpPercent);
			dataOutputStream.writeBoolean(Player.autoMp);
			dataOutputStream.writeInt(Player.mpPercent);
			dataOutputStream.writeBoolean(Player.autoBuyGear);
			dataOutputStream.writeInt(Player.gearLevel);
			dataOutputStream.writeBoolean(Player.optionSevenEnabled);
			dataOutputStream.writeInt(Player.optionSevenValue);
			dataOutputStream.writeBoolean(Player.toggleThree);
			dataOutputStream.writeBoolean(Player.toggleFour);
			dataOutputStream.writeBoolean(Player.toggleFive);
			dataOutputStream.writeBoolean(Player.toggleSix);
			dataOutputStream.writeBoolean(Player.toggleSeven);
			dataOutputStream.writeBoolean(GameLoop.autoReconnect);
			dataOutputStream.writeBoolean(Player.toggleEight);
			dataOutputStream.writeBoolean(Player.toggleNine);
			dataOutputStream.writeBoolean(Player.toggleTen);
			dataOutputStream.writeBoolean(Player.toggleEleven);
			dataOutputStream.writeBoolean(Player.toggleTwelve);
			dataOutputStream.writeBoolean(Player.toggleThirteen);
			dataOutputStream.writeBoolean(Player.toggleFourteen);
			// Only non-negative ids are stored, preceded by their count
			int ignoredCount = constants[0];
			int index = constants[0];
			while (index < GameLoop.ignoredIds.length) {
				if (GameLoop.ignoredIds[index] >= 0) {
					++ignoredCount;
				}
				++index;
			}
			System.out.println(new StringBuilder(StringDecoder.decodePairs(new byte[] { 0, 73, 0, 116, 0, 101, 0, 109, 0, 68, 0, 101, 0, 108, 0, 58, 0, 32 })).append(ignoredCount).toString());
			dataOutputStream.writeInt(ignoredCount);
			int writeIndex = constants[0];
			while (writeIndex < GameLoop.ignoredIds.length) {
				if (GameLoop.ignoredIds[writeIndex] >= 0) {
					dataOutputStream.writeShort(GameLoop.ignoredIds[writeIndex]);
				}
				++writeIndex;
			}
			// Protected ids follow the same count-then-ids layout as the ignored ids.
			int protectedCount = constants[0];
			int protectedIndex = constants[0];
			while (protectedIndex < GameLoop.protectedIds.length) {
				if (GameLoop.protectedIds[protectedIndex] >= 0) {
					++protectedCount;
				}
				++protectedIndex;
			}
			System.out.println(new StringBuilder(StringDecoder.decodePairs(new byte[] { 0, 73, 0, 116, 0, 101, 0, 109, 0, 80, 0, 105, 0, 99, 0, 107, 0, 58, 0, 32 })).append(protectedCount).toString());
			dataOutputStream.writeInt(protectedCount);
			int protectedWriteIndex = constants[0];
			while (protectedWriteIndex < GameLoop.protectedIds.length) {
				if (GameLoop.protectedIds[protectedWriteIndex] >= 0) {
					dataOutputStream.writeShort(GameLoop.protectedIds[protectedWriteIndex]);
				}
				++protectedWriteIndex;
			}
			dataOutputStream.writeBoolean(Player.toggleFifteen);
			dataOutputStream.writeBoolean(Player.toggleSixteen);
			dataOutputStream.writeBoolean(Player.toggleSeventeen);
			dataOutputStream.writeBoolean(Player.toggleEighteen);
			dataOutputStream.writeBoolean(Player.toggleNineteen);
			dataOutputStream.writeBoolean(Player.toggleTwenty);
			// Flushing before toByteArray ensures no buffered bytes are left out of the record.
			dataOutputStream.flush();
			outputStream.flush();
			// Same record name that loadState reads.
			RecordStorage.writeRecord(StringDecoder.decodePairs(new byte[] { 0, 80, 0, 104, 0, 111, 0, 110, 0, 103, 0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103 }), outputStream.toByteArray());
			return;
		}
		catch (Exception ex) {
			// Any failure while encoding drops the whole save, leaving the previous record as it
			// was.
			return;
		}
	}
	public static void loadState() {
		// Without a saved record, every setting keeps its current in-memory value.
		if (RecordStorage.readRecord(StringDecoder.decodePairs(new byte[] { 0, 80, 0, 104, 0, 111, 0, 110, 0, 103, 0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103 })) == null) {
			return;
		}
		System.out.println(StringDecoder.decodePairs(new byte[] { 0, 76, 0, 111, 0, 97, 0, 100, 0, 32, 0, 65, 0, 117, 0, 116, 0, 111 }));
		final ByteArrayInputStream inputStream = new ByteArrayInputStream(RecordStorage.readRecord(StringDecoder.decodePairs(new byte[] { 0, 80, 0, 104, 0, 111, 0, 110, 0, 103, 0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103 })));
		final DataInputStream dataInputStream = new DataInputStream(inputStream);
		// If the record is shorter than expected, reading stops at the failing field. Fields read
		// before it keep their new values and the rest keep their old ones.
		try {
			OptionsForm.firstEnabled = dataInputStream.readBoolean();
			OptionsForm.threshold1 = dataInputStream.readInt();
			OptionsForm.secondEnabled = dataInputStream.readBoolean();
			OptionsForm.threshold2 = dataInputStream.readInt();
			OptionsForm.thirdEnabled = dataInputStream.readBoolean();
			OptionsForm.threshold3 = dataInputStream.readInt();
			OptionsForm.invertMode = dataInputStream.readBoolean();
			Player.toggleTwo = dataInputStream.readBoolean();
			Player.autoHp = dataInputStream.readBoolean();
			Player.hpPercent = dataInputStream.readInt();
			Player.autoMp = dataInputStream.readBoolean();
			Player.mpPercent = dataInputStream.readInt();
			Player.autoBuyGear = dataInputStream.readBoolean();
			Player.gearLevel = dataInputStream.readInt();
			Player.optionSevenEnabled = dataInputStream.readBoolean();
			Player.optionSevenValue = dataInputStream.readInt();
			Player.toggleThree = dataInputStream.readBoolean();
			Player.toggleFour = dataInputStream.readBoolean();
			Player.toggleFive = dataInputStream.readBoolean();
			Player.toggleSix = dataInputStream.readBoolean();
			Player.toggleSeven = dataInputStream.readBoolean();
			GameLoop.autoReconnect = dataInputStream.readBoolean();
			Player.toggleEight = dataInputStream.readBoolean();
			Player.toggleNine = dataInputStream.readBoolean();
			Player.toggleTen = dataInputStream.readBoolean();
			Player.toggleEleven = dataInputStream.readBoolean();
			Player.toggleTwelve = dataInputStream.readBoolean();
			Player.toggleThirteen = dataInputStream.readBoolean();
			Player.toggleFourteen = dataInputStream.readBoolean();
			// Number of ignored ids stored after the toggles.
			final int readInt = dataInputStream.readInt();
			System.out.println(new StringBuilder(StringDecoder.decodePairs(new byte[] { 0, 73, 0, 116, 0, 101, 0, 109, 0, 68, 0, 101, 0, 108, 0, 58, 0, 32 })).append(readInt).toString());
			// Grow the array to the next multiple of ten when it is too small
			if (GameLoop.ignoredIds.length < readInt) {
				// Taking the existing comment's step of ten, a count of 23 gives 10 * (23 / 10 +
				// 1) = 30 places and a count of 20 also gives 30. When the current array is
				// already large enough it is reused as is.
				GameLoop.ignoredIds = new short[constants[22] * (readInt / constants[22] + constants[1])];
			}
			int index = constants[0];
			while (index < readInt) {
				GameLoop.ignoredIds[index] = dataInputStream.readShort();
				++index;
			}
			// Clears whatever an earlier load or edit left beyond the ids just read.
			freeFrom(GameLoop.ignoredIds, index);
			final int readInt2 = dataInputStream.readInt();
			System.out.println(new StringBuilder(StringDecoder.decodePairs(new byte[] { 0, 73, 0, 116, 0, 101, 0, 109, 0, 80, 0, 105, 0, 99, 0, 107, 0, 58, 0, 32 })).append(readInt2).toString());
			// Same growth rule as for the ignored ids.
			if (GameLoop.protectedIds.length < readInt2) {
				GameLoop.protectedIds = new short[constants[22] * (readInt2 / constants[22] + constants[1])];
			}
			int protectedIndex = constants[0];
			while (protectedIndex < readInt2) {
				GameLoop.protectedIds[protectedIndex] = dataInputStream.readShort();
				++protectedIndex;
			}
			freeFrom(GameLoop.protectedIds, protectedIndex);
			Player.toggleFifteen = dataInputStream.readBoolean();
			Player.toggleSixteen = dataInputStream.readBoolean();
			Player.toggleSeventeen = dataInputStream.readBoolean();
			Player.toggleEighteen = dataInputStream.readBoolean();
			Player.toggleNineteen = dataInputStream.readBoolean();
			Player.toggleTwenty = dataInputStream.readBoolean();
			inputStream.close();
			dataInputStream.close();
		}
		catch (Exception ex) {}
	}
	/** The places from index on hold no id (-1), after the loaded ids, also in a grown array. */
	private static void freeFrom(final short[] ids, int index) {
		// When index already equals the length, nothing is written.
		while (index < ids.length) {
			ids[index] = (short)constants[2];
			++index;
		}
	}
	/**
	 * Selects a cell and opens a panel, pausing half a second after each step so the screen can
	 * update. It then looks through the tab's units for one owned by id and sends its kind and
	 * level with the value one. The pauses block the calling thread for up to about two seconds.
	 */
	public static void activateSlot(final int id) {
		Viewport.setCell(constants[17], constants[0], constants[0]);
		sleepFor(500L);
		Viewport.getInstance().openPanel(constants[26]);
		sleepFor(500L);
		// With no units listed, nothing is sent and the panel is left open.
		if (Viewport.tabUnits == null) {
			return;
		}
		int index = constants[0];
		while (index < Viewport.tabUnits.length) {
			final Reminder unit = Viewport.tabUnits[index];
			if (unit != null && unit.owner.id == id) {
				PacketSender.getInstance().sendActionWithValue(unit.kind, unit.level, constants[1]);
				sleepFor(1000L);
				// The panel is closed only on this path, after a one-second pause that follows the
				// send.
				Viewport.getInstance().close();
                return;
			}
			++index;
		}
	}
	private static void initConstants() {
		// Each value is read by its fixed index elsewhere, so changing one entry changes every
		// place that uses that index.
		constants = new int[61];
		constants[1] = " ".length();
		constants[2] = -" ".length();
		constants[3] = " ".length() << "   ".length();
		constants[4] = (0xa3 ^ 0xb6) << (" ".length() << " ".length());
		constants[5] = " ".length() << " ".length();
		constants[6] = (0x58 ^ 0x57) << " ".length();
		constants[7] = "   ".length();
		constants[8] = -(0x1a ^ 0x4b);
		constants[9] = " ".length() << (" ".length() << " ".length());
		constants[10] = 0x89 ^ 0x8c;
		constants[11] = (0x34 ^ 0x29) << (" ".length() << " ".length());
		constants[12] = "   ".length() << " ".length();
		constants[13] = 0x27 ^ 0x20;
		constants[14] = " ".length() << (0xb5 ^ 0xb0);
		constants[15] = (0x31 ^ 0x10) << " ".length();
		constants[16] = -(0x32 ^ 0x61);
		constants[17] = (0x5b ^ 0x56) << " ".length();
		constants[18] = 0x19 ^ 0x4a;
		constants[0] = (0x3E ^ 0x13) & ~(0x3F ^ 0x10);
		constants[19] = 0x32 ^ 0x73;
		constants[20] = (0xb0 ^ 0x99) << " ".length();
		constants[21] = 0xca ^ 0xc3;
		constants[22] = (0xa4 ^ 0xa1) << " ".length();
		constants[23] = 0xb6 ^ 0xbd;
		constants[24] = "   ".length() << (" ".length() << " ".length());
		constants[25] = 0xab ^ 0xa6;
		constants[26] = (0x6d ^ 0x6a) << " ".length();
		constants[27] = 0xac ^ 0xa3;
		constants[28] = 0x47 ^ 2;
		constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[30] = 0xba ^ 0xab;
		constants[31] = (0xFB ^ 0xE8) << (" ".length() << " ".length());
		constants[32] = (0x69 ^ 0x60) << " ".length();
		constants[33] = 0x18 ^ 0xb;
		constants[34] = 0xfe ^ 0xb1;
		constants[35] = (0xac ^ 0xa9) << (" ".length() << " ".length());
		constants[36] = 0x80 ^ 0x95;
		constants[37] = 0x41 ^ 6;
		constants[38] = (0xac ^ 0xa7) << " ".length();
		constants[39] = 85 ^ 66;
		constants[40] = 0x13 ^ 0x5a;
		constants[41] = "   ".length() << "   ".length();
		constants[42] = 118 ^ 111;
		constants[43] = (0x85 ^ 0xa2) << " ".length();
		constants[44] = 0xef ^ 0x8e;
		constants[45] = (0xb0 ^ 0x8b) << " ".length();
		constants[46] = 0x75 ^ 0x10;
		constants[47] = 0x60 ^ 0x15;
		constants[48] = 0xd4 ^ 0xbb;
		constants[49] = 0xd1 ^ 0xbc;
		constants[50] = (8 ^ 0x19) << (" ".length() << " ".length());
		constants[51] = (0xbc ^ 0xa7) << (" ".length() << " ".length());
		constants[52] = (7 ^ 0x1a) << " ".length();
		constants[53] = (0xD ^ 0x8) << (" ".length() << (" ".length() << " ".length()));
		constants[54] = 0xe1 ^ 0x88;
		constants[55] = 0x58 ^ 0x3b;
		constants[56] = 0x22 ^ 0x49;
		constants[57] = (0x69 ^ 0x64) << "   ".length();
		constants[58] = (0xb5 ^ 0x82) << " ".length();
		constants[59] = 0x59 ^ 0x3e;
		constants[60] = (0x2f ^ 0x36) << (" ".length() << " ".length());
	}
	/**
	 * After this, any method that reads constants or uses lock throws NullPointerException until
	 * cinitclone runs again.
	 */
	public static void clears() {
		lock = null;
		paused = false;
		worker = null;
		constants = null;
	}
	
	static {
		// Runs before cinitclone, so the constants table is still unset during this call.
		Static.regClass(19);
		
		cinitclone();
	}
}
