/*
 * Provides wait gates that all share one monitor. Each awaitX marks its flag and then waits with a
 * timeout: 2, 3, 5, 7 or 10 seconds, 350 or 500 ms, or none for J. The paired signalX calls
 * notifyAll and then clears that flag. Because every gate uses the same lock, any signal or reset
 * wakes waiters on all gates, not only its own. Separate polling helpers compare GameLoop.nameList
 * with Viewport.slots, sleeping 2 s between checks until the names match or a deadline passes.
 * resetAllReady wakes every waiter and clears most flags.
 */
package game2;

// Wait/notify gates that all share one lock. Each flag records that a waiter is pending,
// so the matching signal method only notifies when someone is waiting.

public final class Waiter {

    static {
        Static.regClass(112);
        cinitclone();
    }

    /**
     * Each flag is set true under the lock by its await method and set false by its signal method
     * after notifying.
     */
    private static boolean readyA; public static boolean readyB; public static boolean readyC; private static boolean readyD; private static boolean readyE;
    private static boolean readyF; private static boolean readyG; private static boolean readyH; private static boolean readyI; private static boolean readyJ;
    private static boolean readyK; private static boolean readyL; private static boolean readyM; private static boolean readyN; private static boolean readyO;
    private static boolean readyP; private static boolean readyQ; private static boolean readyR;
    /**
     * This is the only monitor used for waiting. It is created in cinitclone and must be non-null
     * before any await or signal runs.
     */
    private static Object lock;
    /**
     * Holds the Tracker count read just before awaitReadyLProgress waits, or 0 when there is no
     * current tracker at that moment.
     */
    private static int lastCount;

    private static int[] constants;
    /**
     * Index 0 is read as false and index 1 as true. Index 27 is the distance limit in
     * allPeersNearby. Every other slot stays 0.
     */
    private static void initConstants() {
        constants = new int[28];
        constants[0] = 0;
        constants[1] = 1;
        constants[27] = 100;
    }

    public static void cinitclone() {
        initConstants();
        // Every flag starts false, because constants[0] is 0.
        readyA = constants[0] != 0; readyB = constants[0] != 0; readyC = constants[0] != 0; readyD = constants[0] != 0; readyE = constants[0] != 0; readyF = constants[0] != 0;
        readyG = constants[0] != 0; readyH = constants[0] != 0; readyI = constants[0] != 0; readyJ = constants[0] != 0; readyK = constants[0] != 0; readyL = constants[0] != 0; readyM = constants[0] != 0;
        readyN = constants[0] != 0; readyO = constants[0] != 0; readyP = constants[0] != 0; readyQ = constants[0] != 0; readyR = constants[0] != 0;
        lock = new Object();
    }

    public static void awaitReadyA() {
        // The flag is set before waiting, so a signal that comes while this thread waits will
        // notify. Without it the signal skips notifyAll.
        // An interrupt ends the wait early and is swallowed, and wait clears the thread's
        // interrupt status when it throws.
        synchronized (lock) { readyA = constants[1] != 0; try { lock.wait(2000L); } catch (InterruptedException e) {} }
    }

    /**
     * Sets no flag, so only the timeout, an interrupt, or a notifyAll from some other gate's
     * signal or from resetAllReady ends the wait. A value of 0 waits with no timeout, and a
     * negative value makes wait throw IllegalArgumentException.
     */
    public static void awaitReadyFor(long ms) {
        synchronized (lock) { try { lock.wait(ms); } catch (InterruptedException e) {} }
    }

    /**
     * If no awaitReadyA is pending, the signal does nothing and is not remembered, so a later
     * await still waits its full time.
     */
    public static void signalReadyA() {
        synchronized (lock) {
            if (readyA) {
                lock.notifyAll();
                readyA = constants[0] != 0;
            }
        }
    }

    // Timed awaits return true when woken before the timeout elapsed.
    public static boolean awaitReadyEarly() {
        long t = System.currentTimeMillis();
        synchronized (lock) { readyB = constants[1] != 0; try { lock.wait(350L); } catch (InterruptedException e) {} }
        // For example, a wake after 120 ms gives 120 < 350, so the method returns true. A timeout
        // gives about 350, so it returns false. A wake caused by another gate's signal also counts
        // as early.
        return System.currentTimeMillis() - t < 350L ? constants[1] != 0 : constants[0] != 0;
    }

    public static void signalReadyB() {
        synchronized (lock) {
            if (readyB) {
                lock.notifyAll();
                readyB = constants[0] != 0;
            }
        }
    }

    public static void awaitReadyD() {
        synchronized (lock) { readyD = constants[1] != 0; try { lock.wait(2000L); } catch (InterruptedException e) {} }
    }

    public static void signalReadyD() {
        synchronized (lock) {
            if (readyD) {
                lock.notifyAll();
                readyD = constants[0] != 0;
            }
        }
    }

    public static void awaitReadyE() {
        synchronized (lock) { readyE = constants[1] != 0; try { lock.wait(2000L); } catch (InterruptedException e) {} }
    }

    public static void signalReadyE() {
        synchronized (lock) {
            if (readyE) {
                lock.notifyAll();
                readyE = constants[0] != 0;
            }
        }
    }

    // Waits without a timeout
    public static void awaitReadyJ() {
        // Only a matching signal, another notifyAll on the lock, or an interrupt ends this wait.
        synchronized (lock) { readyJ = constants[1] != 0; try { lock.wait(); } catch (InterruptedException e) {} }
    }

    public static void signalReadyJ() {
        synchronized (lock) {
            if (readyJ) {
                lock.notifyAll();
                readyJ = constants[0] != 0;
            }
        }
    }

    public static void awaitReadyF() {
        synchronized (lock) { readyF = constants[1] != 0; try { lock.wait(2000L); } catch (InterruptedException e) {} }
    }

    public static void signalReadyF() {
        synchronized (lock) {
            if (readyF) {
                lock.notifyAll();
                readyF = constants[0] != 0;
            }
        }
    }

    public static void awaitReadyG() {
        synchronized (lock) { readyG = constants[1] != 0; try { lock.wait(2000L); } catch (InterruptedException e) {} }
    }

    public static void signalReadyG() {
        synchronized (lock) {
            if (readyG) {
                lock.notifyAll();
                readyG = constants[0] != 0;
            }
        }
    }

    public static void awaitReadyH() {
        synchronized (lock) { readyH = constants[1] != 0; try { lock.wait(2000L); } catch (InterruptedException e) {} }
    }

    public static void signalReadyH() {
        synchronized (lock) {
            if (readyH) {
                lock.notifyAll();
                readyH = constants[0] != 0;
            }
        }
    }

    public static boolean awaitReadyITimed() {
        long t = System.currentTimeMillis();
        synchronized (lock) { readyI = constants[1] != 0; try { lock.wait(2000L); } catch (InterruptedException e) {} }
        // Same rule as awaitReadyEarly with a 2000 ms limit. For example, a wake at 1500 ms
        // returns true.
        return System.currentTimeMillis() - t < 2000L ? constants[1] != 0 : constants[0] != 0;
    }

    public static void signalReadyI() {
        synchronized (lock) {
            if (readyI) {
                lock.notifyAll();
                readyI = constants[0] != 0;
            }
        }
    }

    public static boolean awaitReadyKTimed() {
        long t = System.currentTimeMillis();
        synchronized (lock) { readyK = constants[1] != 0; try { lock.wait(7000L); } catch (InterruptedException e) {} }
        // The limit here is 7000 ms. Any notifyAll on the shared lock before then makes this
        // return true.
        return System.currentTimeMillis() - t < 7000L ? constants[1] != 0 : constants[0] != 0;
    }

    public static void signalReadyK() {
        synchronized (lock) {
            if (readyK) {
                lock.notifyAll();
                readyK = constants[0] != 0;
            }
        }
    }

    // Returns false only if the tracked count did not grow while waiting.
    public static boolean awaitReadyLProgress() {
        // Reads Tracker.current() twice, so the null check and the count come from separate calls.
        lastCount = Tracker.current() != null ? Tracker.current().count : constants[0];
        synchronized (lock) { readyL = constants[1] != 0; try { lock.wait(3000L); } catch (InterruptedException e) {} }
        // For example, with a snapshot of 5, a count of 5 after waking returns false and a count
        // of 6 returns true. If no tracker exists after the wait, the result is true.
        return Tracker.current() != null && Tracker.current().count <= lastCount ? constants[0] != 0 : constants[1] != 0;
    }

    public static void signalReadyL() {
        synchronized (lock) {
            if (readyL) {
                lock.notifyAll();
                readyL = constants[0] != 0;
            }
        }
    }

    public static void awaitReadyM() {
        synchronized (lock) { readyM = constants[1] != 0; try { lock.wait(3000L); } catch (InterruptedException e) {} }
    }

    public static void signalReadyM() {
        synchronized (lock) {
            if (readyM) {
                lock.notifyAll();
                readyM = constants[0] != 0;
            }
        }
    }

    public static boolean awaitReadyNTimed() {
        long t = System.currentTimeMillis();
        synchronized (lock) { readyN = constants[1] != 0; try { lock.wait(5000L); } catch (InterruptedException e) {} }
        // Returns true for a wake before 5000 ms, false otherwise.
        return System.currentTimeMillis() - t < 5000L ? constants[1] != 0 : constants[0] != 0;
    }

    public static void signalReadyN() {
        synchronized (lock) {
            if (readyN) {
                lock.notifyAll();
                readyN = constants[0] != 0;
            }
        }
    }

    public static void signalReadyO() {
        if (readyO) {
            // Unlike the other signals, the flag is tested and cleared outside the synchronized
            // block; only the notifyAll holds the lock.
            synchronized (lock) { lock.notifyAll(); }
            readyO = constants[0] != 0;
        }
    }

    public static void awaitReadyP() {
        synchronized (lock) { readyP = constants[1] != 0; try { lock.wait(500L); } catch (InterruptedException e) {} }
    }

    public static void signalReadyP() {
        synchronized (lock) {
            if (readyP) {
                lock.notifyAll();
                readyP = constants[0] != 0;
            }
        }
    }

    public static boolean awaitReadyQTimed() {
        // Prints a message decoded from the byte array before the timestamp is taken.
        System.out.println(StringDecoder.decodePairs(new byte[]{0, 87, 0, 97, 0, 105, 0, 116, 0, 68, 0, 86}));
        long t = System.currentTimeMillis();
        synchronized (lock) { readyQ = constants[1] != 0; try { lock.wait(10000L); } catch (InterruptedException e) {} }
        // For example, a wake at 9999 ms returns true, and a full 10000 ms returns false.
        return System.currentTimeMillis() - t < 10000L ? constants[1] != 0 : constants[0] != 0;
    }

    public static void signalReadyQ() {
        // Prints a decoded message each time this is called, even when no waiter is pending.
        System.out.println(StringDecoder.decodePairs(new byte[]{0, 78, 0, 111, 0, 116, 0, 105, 0, 102, 0, 121, 0, 68, 0, 86}));
        synchronized (lock) {
            if (readyQ) {
                lock.notifyAll();
                readyQ = constants[0] != 0;
            }
        }
    }

    // True when every listed name has a slot whose source is within 100 of the player.
    public static boolean allPeersNearby() {
        // With an empty name list the loop never runs and the method returns true.
        for (int i = constants[0]; i < GameLoop.nameList.size(); i++) {
            String peer = (String) GameLoop.nameList.elementAt(i);
            boolean found = constants[0] != 0;
            for (int j = constants[0]; j < Viewport.slots.size(); j++) {
                Slot obs = (Slot) Viewport.slots.elementAt(j);
                // Only the first slot whose label matches decides the result for a name; later
                // slots with the same label are not checked.
                if (obs.label.equals(peer)) {
                    // A distance of exactly 100 passes; 100.5 returns false. A matching slot with
                    // no source also fails.
                    if (obs.source == null || MathUtil.distance(Player.current().x, Player.current().y, obs.source.x, obs.source.y) > constants[27])
                        return constants[0] != 0;
                    found = constants[1] != 0;
                    break;
                }
            }
            // A name with no matching slot at all makes the whole check false at once.
            if (!found) return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    // True when every listed name has a slot.
    public static boolean allPeersRegistered() {
        for (int i = constants[0]; i < GameLoop.nameList.size(); i++) {
            String peer = (String) GameLoop.nameList.elementAt(i);
            boolean found = constants[0] != 0;
            for (int j = constants[0]; j < Viewport.slots.size(); j++) {
                if (((Slot) Viewport.slots.elementAt(j)).label.equals(peer)) { found = constants[1] != 0; break; }
            }
            if (!found) return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    public static void waitUntilLoaded(long ms) {
        // With no owner name set, this returns immediately without checking anything.
        if (GameLoop.ownerName == null) return;
        long t = System.currentTimeMillis();
        // The check runs before each 2 s sleep, so a call can last up to about 2 s longer than ms.
        // For example, with ms = 5000 the checks run at about 0, 2000, 4000 and 6000 ms, and the
        // loop stops at 6000.
        while (!allPeersNearby() && System.currentTimeMillis() - t < ms)
            GameUtil.sleepFor(2000L);
    }

    // Polls until every listed name has a slot with a source, for at most 5 minutes.
    public static void awaitPeersNearby() {
        if (GameLoop.ownerName == null) return;
        long t = System.currentTimeMillis();
        while (true) {
            boolean allFound = constants[1] != 0;
            outer:
            for (int i = constants[0]; i < GameLoop.nameList.size(); i++) {
                String peer = (String) GameLoop.nameList.elementAt(i);
                boolean found = constants[0] != 0;
                for (int j = constants[0]; j < Viewport.slots.size(); j++) {
                    Slot obs = (Slot) Viewport.slots.elementAt(j);
                    if (obs.label.equals(peer)) {
                        // Unlike allPeersNearby, distance is ignored here. The first slot without
                        // a source ends the scan of the remaining names for this round.
                        if (obs.source == null) { allFound = constants[0] != 0; break outer; }
                        found = constants[1] != 0;
                        break;
                    }
                }
                if (!found) { allFound = constants[0] != 0; break; }
            }
            // The loop ends either way without telling the caller whether the peers were found.
            if (allFound || System.currentTimeMillis() - t >= 300000L) break;
            GameUtil.sleepFor(2000L);
        }
    }

    public static void awaitPeersRegistered() {
        if (GameLoop.ownerName == null) return;
        long t = System.currentTimeMillis();
        // Gives up after 60000 ms, checking every 2 s. Because the check runs before each sleep,
        // the last check can happen just under 62 s in.
        while (!allPeersRegistered() && System.currentTimeMillis() - t < 60000L)
            GameUtil.sleepFor(2000L);
    }

    public static boolean awaitReadyRTimed() {
        long t = System.currentTimeMillis();
        synchronized (lock) { readyR = constants[1] != 0; try { lock.wait(5000L); } catch (InterruptedException e) {} }
        // Returns true for a wake before 5000 ms, false on timeout.
        return System.currentTimeMillis() - t < 5000L ? constants[1] != 0 : constants[0] != 0;
    }

    public static void signalReadyR() {
        synchronized (lock) {
            if (readyR) {
                lock.notifyAll();
                readyR = constants[0] != 0;
            }
        }
    }

    public static void resetAllReady() {
        // Waiters are woken before their flags are cleared, and readyQ is left unchanged.
        synchronized (lock) { lock.notifyAll(); }
        readyB = constants[0] != 0; readyD = constants[0] != 0; readyE = constants[0] != 0;
        readyF = constants[0] != 0; readyG = constants[0] != 0; readyH = constants[0] != 0;
        readyJ = constants[0] != 0;
        readyA = constants[0] != 0; readyI = constants[0] != 0; readyC = constants[0] != 0;
        readyK = constants[0] != 0; readyL = constants[0] != 0; readyM = constants[0] != 0;
        readyN = constants[0] != 0; readyO = constants[0] != 0; readyP = constants[0] != 0;
        readyR = constants[0] != 0;
        // Also sets TileMap.running false and then calls TileMap.notifyWaiters.
        TileMap.running = constants[0] != 0;
        TileMap.notifyWaiters();
    }

    public static void clears() {
        readyA = false; readyB = false; readyC = false; readyD = false; readyE = false; readyF = false;
        readyG = false; readyH = false; readyI = false; readyJ = false; readyK = false; readyL = false;
        readyM = false; readyN = false; readyO = false; readyP = false; readyQ = false; readyR = false;
        // Afterwards lock and constants are null, so cinitclone must run again before any other
        // method of this class.
        lock = null; lastCount = 0; constants = null;
    }
}
