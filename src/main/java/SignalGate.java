/*
 * Coordinates threads through one shared lock object with timed handoffs: each await method sets
 * its own pending flag under the lock and waits, and its release partner, if that flag is set,
 * calls notifyAll and sets the flag back from constants[0]. Every pair waits and notifies on the
 * same monitor, so any release that fires, releaseSwap or resetAll wakes all waiting threads, not
 * only those of its own pair. Several await methods report whether they returned before their
 * timeout. A group of polling methods repeatedly compares Roster.names with Scene.entries until
 * the peers appear or a time limit passes. Every method reads monitor and constants, which
 * cinitclone builds.
 */
import java.io.PrintStream;

public final class SignalGate {
	/**
	 * Set by awaitSync and set back by releaseProbe, so those two methods form a pair.
	 */
	private static boolean pendingStartup;
	/**
	 * Public, so outside code can read or set it; inside this class it is only ever assigned from
	 * constants[0].
	 */
	public static boolean pendingSync;
	/**
	 * Public; set by awaitProbe and set back by releaseProbe2.
	 */
	public static boolean pendingProbe;
	private static boolean pendingRetry;
	private static boolean pendingDrain;
	private static boolean pendingFlush;
	private static boolean pendingSave;
	private static boolean pendingLoad;
	private static boolean pendingScan;
	private static boolean pendingIndex;
	private static boolean pendingTimeout;
	private static boolean pendingQuery;
	private static boolean pendingUpdate;
	private static boolean pendingSearch;
	private static boolean pendingSwap;
	private static boolean pendingPing;
	private static boolean pendingBanner;
	private static boolean pendingClose;
	/**
	 * The single lock and wait object for every pair. cinitclone replaces it, so a thread still
	 * waiting on an earlier object is not woken by releases on the new one.
	 */
	private static Object monitor;
	/**
	 * Count taken by awaitQuery before it waits, compared with the count after the wait.
	 */
	private static int baseline;
	/**
	 * Table that every method reads for flag values, array sizes, byte values and the peer
	 * distance limit; constants[1] is one, so flags assigned from it are true.
	 */
	private static int[] constants;

	static {
		Static.regClass(112);
		cinitclone();
	}

	/**
	 * Builds the table first because every flag assignment reads it, then creates a fresh monitor;
	 * running it again after clears makes the class usable again.
	 */
	public static void cinitclone() {
		initConstants();
		pendingStartup = constants[0] != 0;
		pendingSync = constants[0] != 0;
		pendingProbe = constants[0] != 0;
		pendingRetry = constants[0] != 0;
		pendingDrain = constants[0] != 0;
		pendingFlush = constants[0] != 0;
		pendingSave = constants[0] != 0;
		pendingLoad = constants[0] != 0;
		pendingScan = constants[0] != 0;
		pendingIndex = constants[0] != 0;
		pendingTimeout = constants[0] != 0;
		pendingQuery = constants[0] != 0;
		pendingUpdate = constants[0] != 0;
		pendingSearch = constants[0] != 0;
		pendingSwap = constants[0] != 0;
		pendingPing = constants[0] != 0;
		pendingBanner = constants[0] != 0;
		pendingClose = constants[0] != 0;
		monitor = new Object();
	}

	public static void awaitSync() {
		synchronized (monitor) {
			// The flag is set under the lock before waiting. A releaseProbe call that comes before
			// this line finds it unset and sends no notification, and the waiter then sleeps the
			// full 2000 ms.
			pendingStartup = constants[1] != 0;
			try {
				// wait gives up the monitor while sleeping. An interrupt ends the wait early and
				// is dropped here, so the caller returns just as it would after a notify or the
				// timeout.
				monitor.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Touches no flag, so only a firing release, releaseSwap or resetAll wakes it early. As
	 * Object.wait defines, a timeoutMs of 0 waits with no limit and a negative value throws
	 * IllegalArgumentException.
	 */
	public static void waitFor(long timeoutMs) {
		synchronized (monitor) {
			try {
				monitor.wait(timeoutMs);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void releaseProbe() {
		synchronized (monitor) {
			// Notifies only when awaitSync has marked a waiter, then clears the flag, so a
			// repeated call does nothing.
			if (pendingStartup) {
				monitor.notifyAll();
				pendingStartup = constants[0] != 0;
			}
		}
	}

	// Returns true when woken before the timeout ran out.
	public static boolean awaitProbe() {
		long currentTimeMillis = System.currentTimeMillis();

		synchronized (monitor) {
			pendingProbe = constants[1] != 0;
			try {
				monitor.wait(350L);
			} catch (InterruptedException e) {
			}
		}

		// The elapsed time decides the result. A wake after 120 ms gives 120 < 350 and takes the
		// constants[1] branch, while a wait that runs out takes the constants[0] branch. Any early
		// return, whether a notify, an interrupt or a spurious wakeup, counts as woken.
		return System.currentTimeMillis() - currentTimeMillis < 350L
				? (constants[1] != 0 ? true : false)
				: (constants[0] != 0 ? true : false);
	}

	public static void releaseProbe2() {
		synchronized (monitor) {
			if (pendingProbe) {
				monitor.notifyAll();
				pendingProbe = constants[0] != 0;
			}
		}
	}

	public static void awaitRetry() {
		synchronized (monitor) {
			pendingRetry = constants[1] != 0;
			try {
				monitor.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void releaseRetry() {
		synchronized (monitor) {
			if (pendingRetry) {
				monitor.notifyAll();
				pendingRetry = constants[0] != 0;
			}
		}
	}

	public static void awaitDrain() {
		synchronized (monitor) {
			pendingDrain = constants[1] != 0;
			try {
				monitor.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void releaseDrain() {
		synchronized (monitor) {
			if (pendingDrain) {
				monitor.notifyAll();
				pendingDrain = constants[0] != 0;
			}
		}
	}

	public static void awaitIndex() {
		synchronized (monitor) {
			pendingIndex = constants[1] != 0;
			try {
				// Unlike the other waits this one has no timeout, so the thread stays here until
				// some notifyAll on the monitor or an interrupt.
				monitor.wait();
			} catch (InterruptedException e) {
			}
		}
	}

	public static void releaseIndex() {
		synchronized (monitor) {
			if (pendingIndex) {
				monitor.notifyAll();
				pendingIndex = constants[0] != 0;
			}
		}
	}

	public static void awaitFlush() {
		synchronized (monitor) {
			pendingFlush = constants[1] != 0;
			try {
				monitor.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void releaseFlush() {
		synchronized (monitor) {
			if (pendingFlush) {
				monitor.notifyAll();
				pendingFlush = constants[0] != 0;
			}
		}
	}

	public static void awaitSave() {
		synchronized (monitor) {
			pendingSave = constants[1] != 0;
			try {
				monitor.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void releaseSave() {
		synchronized (monitor) {
			if (pendingSave) {
				monitor.notifyAll();
				pendingSave = constants[0] != 0;
			}
		}
	}

	public static void awaitLoad() {
		synchronized (monitor) {
			pendingLoad = constants[1] != 0;
			try {
				monitor.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void releaseLoad() {
		synchronized (monitor) {
			if (pendingLoad) {
				monitor.notifyAll();
				pendingLoad = constants[0] != 0;
			}
		}
	}

	public static boolean awaitScan() {
		long currentTimeMillis = System.currentTimeMillis();

		synchronized (monitor) {
			pendingScan = constants[1] != 0;
			try {
				monitor.wait(2000L);
			} catch (InterruptedException e) {
			}
		}

		// Same elapsed-time test as awaitProbe, with a 2000 ms limit; awaitTimeout, awaitSearch
		// and awaitClose repeat it with their own limits.
		return System.currentTimeMillis() - currentTimeMillis < 2000L
				? (constants[1] != 0 ? true : false)
				: (constants[0] != 0 ? true : false);
	}

	public static void releaseScan() {
		synchronized (monitor) {
			if (pendingScan) {
				monitor.notifyAll();
				pendingScan = constants[0] != 0;
			}
		}
	}

	public static boolean awaitTimeout() {
		long currentTimeMillis = System.currentTimeMillis();

		synchronized (monitor) {
			pendingTimeout = constants[1] != 0;
			try {
				monitor.wait(7000L);
			} catch (InterruptedException e) {
			}
		}

		return System.currentTimeMillis() - currentTimeMillis < 7000L
				? (constants[1] != 0 ? true : false)
				: (constants[0] != 0 ? true : false);
	}

	public static void releaseTimeout() {
		synchronized (monitor) {
			if (pendingTimeout) {
				monitor.notifyAll();
				pendingTimeout = constants[0] != 0;
			}
		}
	}

	// Returns false only when the tracked count did not grow during the wait.
	public static boolean awaitQuery() {
		// Records the count before waiting; when Tracker.current() is null, constants[0] is stored
		// instead.
		baseline = Tracker.current() != null ? Tracker.current().count : constants[0];
		synchronized (monitor) {
			pendingQuery = constants[1] != 0;
			try {
				monitor.wait(3000L);
			} catch (InterruptedException e) {
			}
		}

		// With baseline 5, a count of 6 takes the constants[1] branch and a count of 5 takes the
		// constants[0] branch. A null Tracker.current() after the wait takes the constants[1]
		// branch. baseline is static, so a second awaitQuery started during the wait replaces the
		// value this test reads.
		return Tracker.current() != null && Tracker.current().count <= baseline
				? (constants[0] != 0 ? true : false)
				: (constants[1] != 0 ? true : false);
	}

	public static void releaseQuery() {
		synchronized (monitor) {
			if (pendingQuery) {
				monitor.notifyAll();
				pendingQuery = constants[0] != 0;
			}
		}
	}

	public static void awaitUpdate() {
		synchronized (monitor) {
			pendingUpdate = constants[1] != 0;
			try {
				monitor.wait(3000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void releaseUpdate() {
		synchronized (monitor) {
			if (pendingUpdate) {
				monitor.notifyAll();
				pendingUpdate = constants[0] != 0;
			}
		}
	}

	public static boolean awaitSearch() {
		long currentTimeMillis = System.currentTimeMillis();

		synchronized (monitor) {
			pendingSearch = constants[1] != 0;
			try {
				monitor.wait(5000L);
			} catch (InterruptedException e) {
			}
		}

		return System.currentTimeMillis() - currentTimeMillis < 5000L
				? (constants[1] != 0 ? true : false)
				: (constants[0] != 0 ? true : false);
	}

	public static void releaseSearch() {
		synchronized (monitor) {
			if (pendingSearch) {
				monitor.notifyAll();
				pendingSearch = constants[0] != 0;
			}
		}
	}

	public static void releaseSwap() {
		// Unlike the other releases, the flag is tested and set back outside the lock; only
		// notifyAll runs under it.
		if (pendingSwap) {
			synchronized (monitor) {
				monitor.notifyAll();
			}
			pendingSwap = constants[0] != 0;
		}
	}

	public static void awaitPing() {
		synchronized (monitor) {
			pendingPing = constants[1] != 0;
			try {
				monitor.wait(500L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void releasePing() {
		synchronized (monitor) {
			if (pendingPing) {
				monitor.notifyAll();
				pendingPing = constants[0] != 0;
			}
		}
	}

	public static boolean awaitBanner() {
		PrintStream out = System.out;
		// Prints the text that TextCodec.decode builds from a byte array sized and filled from
		// constants. It then waits up to 10000 ms and returns the same elapsed-time result as
		// awaitProbe.
		byte[] bytes = new byte[constants[2]];
		bytes[constants[0]] = (byte) constants[0];
		bytes[constants[1]] = (byte) constants[3];
		bytes[constants[4]] = (byte) constants[0];
		bytes[constants[5]] = (byte) constants[6];
		bytes[constants[7]] = (byte) constants[0];
		bytes[constants[8]] = (byte) constants[9];
		bytes[constants[10]] = (byte) constants[0];
		bytes[constants[11]] = (byte) constants[12];
		bytes[constants[13]] = (byte) constants[0];
		bytes[constants[14]] = (byte) constants[15];
		bytes[constants[16]] = (byte) constants[0];
		bytes[constants[17]] = (byte) constants[18];
		out.println(TextCodec.decode(bytes));
		long currentTimeMillis = System.currentTimeMillis();

		synchronized (monitor) {
			pendingBanner = constants[1] != 0;
			try {
				monitor.wait(10000L);
			} catch (InterruptedException e) {
			}
		}

		return System.currentTimeMillis() - currentTimeMillis < 10000L
				? (constants[1] != 0 ? true : false)
				: (constants[0] != 0 ? true : false);
	}

	public static void releaseBanner() {
		PrintStream out = System.out;
		// Prints its own decoded message on every call, even when no awaitBanner is waiting; only
		// the notify below depends on pendingBanner.
		byte[] bytes = new byte[constants[19]];
		bytes[constants[0]] = (byte) constants[0];
		bytes[constants[1]] = (byte) constants[20];
		bytes[constants[4]] = (byte) constants[0];
		bytes[constants[5]] = (byte) constants[21];
		bytes[constants[7]] = (byte) constants[0];
		bytes[constants[8]] = (byte) constants[12];
		bytes[constants[10]] = (byte) constants[0];
		bytes[constants[11]] = (byte) constants[9];
		bytes[constants[13]] = (byte) constants[0];
		bytes[constants[14]] = (byte) constants[22];
		bytes[constants[16]] = (byte) constants[0];
		bytes[constants[17]] = (byte) constants[23];
		bytes[constants[2]] = (byte) constants[0];
		bytes[constants[24]] = (byte) constants[15];
		bytes[constants[25]] = (byte) constants[0];
		bytes[constants[26]] = (byte) constants[18];
		out.println(TextCodec.decode(bytes));
		synchronized (monitor) {
			if (pendingBanner) {
				monitor.notifyAll();
				pendingBanner = constants[0] != 0;
			}
		}
	}

	// True when every listed name has a matching entry whose owner is present and within range.
	public static boolean hasNearbyPeers() {
		int index = constants[0];

		// Each name is matched only against the first entry with an equal label. A missing entry,
		// a null owner or a distance from Locator.current() above constants[27] ends the check at
		// once through the constants[0] branch. An empty roster skips the loop and takes the
		// constants[1] branch. Each call costs up to names times entries comparisons.
		while (index < Roster.names.size()) {
			String name = (String) Roster.names.elementAt(index);
			int matchIndex = constants[0];

			while (true) {
				if (matchIndex < Scene.entries.size()) {
					SceneEntry entry;
					if (!(entry = (SceneEntry) Scene.entries.elementAt(matchIndex)).label.equals(name)) {
						++matchIndex;
						continue;
					}

					if (entry.owner != null
							&& Geometry.distance(Locator.current().x, Locator.current().y, entry.owner.x, entry.owner.y) <= constants[27]) {
						break;
					}

					return constants[0] != 0 ? true : false;
				}

				return constants[0] != 0 ? true : false;
			}

			++index;
		}

		return constants[1] != 0 ? true : false;
	}

	/**
	 * Same first-match scan as hasNearbyPeers, but it only needs a labelled entry to exist and
	 * ignores owner and distance.
	 */
	public static boolean hasAllPeers() {
		int index = constants[0];

		while (index < Roster.names.size()) {
			String name = (String) Roster.names.elementAt(index);
			int matchIndex = constants[0];

			while (true) {
				if (matchIndex < Scene.entries.size()) {
					if (!((SceneEntry) Scene.entries.elementAt(matchIndex)).label.equals(name)) {
						++matchIndex;
						continue;
					}
					break;
				}

				return constants[0] != 0 ? true : false;
			}

			++index;
		}

		return constants[1] != 0 ? true : false;
	}

	public static void waitForPeers(long timeoutMs) {
		// Returns at once without an active roster. The peers are checked before each 2000 ms
		// sleep and the clock after it. With timeoutMs 5000, checks fall near 0, 2000, 4000 and
		// 6000 ms and the method returns after about 6000 ms; a timeoutMs of 0 still checks once.
		if (Roster.active != null) {
			long currentTimeMillis = System.currentTimeMillis();

			while (!hasNearbyPeers() && System.currentTimeMillis() - currentTimeMillis < timeoutMs) {
				Sleeper.sleep(2000L);
			}
		}
	}

	public static void awaitPeerResolution() {
		if (Roster.active != null) {
			long currentTimeMillis = System.currentTimeMillis();

			while (true) {
				int index = constants[0];
				int result;
				// Sets result as hasNearbyPeers decides, without the distance test: constants[1]
				// when every name's first matching entry has an owner, and constants[0] on a
				// missing entry or a null owner.
				outerLoop: while (true) {
					if (index >= Roster.names.size()) {
						result = constants[1];
						break;
					}

					String name = (String) Roster.names.elementAt(index);
					int cellIndex = constants[0];

					while (true) {
						if (cellIndex >= Scene.entries.size()) {
							result = constants[0];
							break;
						}

						SceneEntry entry;
						if (!(entry = (SceneEntry) Scene.entries.elementAt(cellIndex)).label.equals(name)) {
							++cellIndex;
							continue;
						}

						if (entry.owner == null) {
							result = constants[0];
							break;
						}

						++index;
						continue outerLoop;
					}

					break;
				}

				// result is compared with zero, so constants[1], which is one, ends the polling.
				// Otherwise the loop stops once 300000 ms have passed, a limit checked before each
				// 2000 ms sleep.
				if (result != 0 || System.currentTimeMillis() - currentTimeMillis >= 300000L) {
					return;
				}

				Sleeper.sleep(2000L);
			}
		}
	}

	public static void awaitPeersPresent() {
		if (Roster.active != null) {
			long currentTimeMillis = System.currentTimeMillis();

			// Polls hasAllPeers every 2000 ms for up to 60000 ms; like waitForPeers, it can run
			// past the limit by one sleep.
			while (!hasAllPeers() && System.currentTimeMillis() - currentTimeMillis < 60000L) {
				Sleeper.sleep(2000L);
			}
		}
	}

	public static boolean awaitClose() {
		long currentTimeMillis = System.currentTimeMillis();

		synchronized (monitor) {
			pendingClose = constants[1] != 0;
			try {
				monitor.wait(5000L);
			} catch (InterruptedException e) {
			}
		}

		return System.currentTimeMillis() - currentTimeMillis < 5000L
				? (constants[1] != 0 ? true : false)
				: (constants[0] != 0 ? true : false);
	}

	public static void releaseClose() {
		synchronized (monitor) {
			if (pendingClose) {
				monitor.notifyAll();
				pendingClose = constants[0] != 0;
			}
		}
	}

	public static void resetAll() {
		synchronized (monitor) {
			// Wakes every waiter whatever flags are set. The flags below are then assigned from
			// constants[0] outside the lock, and Pathing is cleared and reset.
			monitor.notifyAll();
		}

		pendingProbe = constants[0] != 0;
		pendingRetry = constants[0] != 0;
		pendingDrain = constants[0] != 0;
		pendingFlush = constants[0] != 0;
		pendingSave = constants[0] != 0;
		pendingLoad = constants[0] != 0;
		pendingIndex = constants[0] != 0;
		pendingStartup = constants[0] != 0;
		pendingScan = constants[0] != 0;
		pendingSync = constants[0] != 0;
		pendingTimeout = constants[0] != 0;
		pendingQuery = constants[0] != 0;
		pendingUpdate = constants[0] != 0;
		pendingSearch = constants[0] != 0;
		pendingSwap = constants[0] != 0;
		pendingPing = constants[0] != 0;
		pendingClose = constants[0] != 0;
		Pathing.pathActive = constants[0] != 0;
		Pathing.reset();
	}

	private static void initConstants() {
		// Fills all 28 entries in one pass; cinitclone calls this before any flag is assigned,
		// since every assignment reads the table. constants[1] is " ".length(), one, and the rest
		// come from XOR, shift and length expressions.
		constants = new int[28];
		constants[0] = (0xB ^ 42) & ~(57 ^ 24);
		constants[1] = " ".length();
		constants[2] = "   ".length() << (" ".length() << " ".length());
		constants[3] = 29 ^ 74;
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = 127 ^ 30;
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 124 ^ 121;
		constants[9] = 102 ^ 15;
		constants[10] = "   ".length() << " ".length();
		constants[11] = 77 ^ 74;
		constants[12] = (154 ^ 135) << (" ".length() << " ".length());
		constants[13] = " ".length() << "   ".length();
		constants[14] = 179 ^ 186;
		constants[15] = (213 ^ 196) << (" ".length() << " ".length());
		constants[16] = (91 ^ 94) << " ".length();
		constants[17] = 20 ^ 31;
		constants[18] = (146 ^ 185) << " ".length();
		constants[19] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[20] = (85 ^ 114) << " ".length();
		constants[21] = 196 ^ 171;
		constants[22] = (31 ^ 44) << " ".length();
		constants[23] = 106 ^ 19;
		constants[24] = 94 ^ 83;
		constants[25] = (115 ^ 116) << " ".length();
		constants[26] = 157 ^ 146;
		constants[27] = (109 ^ 116) << (" ".length() << " ".length());
	}

	/**
	 * Drops every field, including monitor and constants, until cinitclone runs again. Until then
	 * any await, wait, release but releaseSwap, resetAll or peer check throws NullPointerException.
	 * releaseSwap returns quietly because every flag is false.
	 */
	public static void clears() {
		pendingStartup = false;
		pendingSync = false;
		pendingProbe = false;
		pendingRetry = false;
		pendingDrain = false;
		pendingFlush = false;
		pendingSave = false;
		pendingLoad = false;
		pendingScan = false;
		pendingIndex = false;
		pendingTimeout = false;
		pendingQuery = false;
		pendingUpdate = false;
		pendingSearch = false;
		pendingSwap = false;
		pendingPing = false;
		pendingBanner = false;
		pendingClose = false;
		monitor = null;
		baseline = 0;
		constants = null;
	}
}
