/*
 * Lets threads block until another thread signals a named event, and polls party state until
 * members arrive. Each await method sets its own flag, then waits on the one shared lock object,
 * mostly with a fixed timeout; the matching release method calls notifyAll only if that flag is
 * set, then clears it. Because every waiter shares that lock, any release or releaseAll wakes
 * every thread waiting there, not only the matching one. The party helpers instead compare
 * Party.memberNames with MapState.players every 2000 ms until a condition holds or a time cap
 * passes. cinitclone builds the lock, and clears sets it back to null.
 */
package app.settings;

import java.io.PrintStream;

public final class Waiter
{
    /**
     * Each flag is set by its await method just before waiting and cleared by its release method;
     * a flag stays true after its await times out, so a later release still calls notifyAll and
     * wakes whatever threads are then waiting on the lock.
     */
    private static boolean alphaWaiting;
    public static boolean active;
    public static boolean bravoWaiting;
    private static boolean charlieWaiting;
    private static boolean deltaWaiting;
    private static boolean foxtrotWaiting;
    private static boolean golfWaiting;
    private static boolean hotelWaiting;
    private static boolean indiaWaiting;
    private static boolean echoWaiting;
    private static boolean julietWaiting;
    private static boolean countWaiting;
    private static boolean limaWaiting;
    private static boolean mikeWaiting;
    private static boolean novemberWaiting;
    private static boolean oscarWaiting;
    private static boolean papaWaiting;
    private static boolean quebecWaiting;
    /**
     * Single monitor used by every await, pause and release method; null after clears until
     * cinitclone runs again.
     */
    private static Object lock;
    /**
     * Counter value that awaitCountChange records before waiting and compares against afterwards.
     */
    private static int countBefore;
    
    static {
        // Registers with Static under 112 and then sets up fresh state, so the lock exists before
        // any static method of this class runs.
        Static.regClass(112);
        cinitclone();
    }
    
    /**
     * Resets every flag and builds a new lock object; threads still waiting on the previous lock
     * are not woken by later release calls, which notify the new one.
     */
    public static void cinitclone() {
        Waiter.alphaWaiting = false;
        Waiter.active = false;
        Waiter.bravoWaiting = false;
        Waiter.charlieWaiting = false;
        Waiter.deltaWaiting = false;
        Waiter.foxtrotWaiting = false;
        Waiter.golfWaiting = false;
        Waiter.hotelWaiting = false;
        Waiter.indiaWaiting = false;
        Waiter.echoWaiting = false;
        Waiter.julietWaiting = false;
        Waiter.countWaiting = false;
        Waiter.limaWaiting = false;
        Waiter.mikeWaiting = false;
        Waiter.novemberWaiting = false;
        Waiter.oscarWaiting = false;
        Waiter.papaWaiting = false;
        Waiter.quebecWaiting = false;
        Waiter.lock = new Object();
    }
    
    /**
     * Waits up to 2000 ms or until any notifyAll on the lock; an interrupt also ends the wait and
     * is swallowed, and the caller cannot tell which of these happened.
     */
    public static void awaitAlpha() {
        synchronized (Waiter.lock) {
            Waiter.alphaWaiting = true;
            try {
                Waiter.lock.wait(2000L);
            }
            catch (InterruptedException ex) {}
        }
    }

    /**
     * Waits on the shared lock rather than sleeping, so any release method or releaseAll that
     * fires during the pause cuts it short.
     */
    public static void pause(final long millis) {
        synchronized (Waiter.lock) {
            try {
                Waiter.lock.wait(millis);
            }
            catch (InterruptedException ex) {}
        }
    }
    
    /**
     * Notifies only when awaitAlpha has registered; a release that comes before the await finds
     * the flag false and is lost, so that await then runs to its full timeout.
     */
    public static void releaseAlpha() {
        synchronized (Waiter.lock) {
            if (Waiter.alphaWaiting) {
                Waiter.lock.notifyAll();
                Waiter.alphaWaiting = false;
            }
        }
    }
    
    // returns true when released before the timeout ran out
    public static boolean awaitBravo() {
        // Elapsed time decides the result: a release after 120 ms gives 120 < 350 and true, while
        // an unanswered wait returns at about 350 ms and gives false. An interrupt or a notify
        // meant for another event also ends the wait early and yields true.
        final long currentTimeMillis = System.currentTimeMillis();
        synchronized (Waiter.lock) {
            Waiter.bravoWaiting = true;
            try {
                Waiter.lock.wait(350L);
            }
            catch (InterruptedException ex) {}
        }
        if (System.currentTimeMillis() - currentTimeMillis < 350L) {
            return true;
        }
        return false;
    }
    
    public static void releaseBravo() {
        synchronized (Waiter.lock) {
            if (Waiter.bravoWaiting) {
                Waiter.lock.notifyAll();
                Waiter.bravoWaiting = false;
            }
        }
    }
    
    /**
     * Same 2000 ms timed wait as awaitAlpha, ended by releaseCharlie or by any other notify on the
     * lock.
     */
    public static void awaitCharlie() {
        synchronized (Waiter.lock) {
            Waiter.charlieWaiting = true;
            try {
                Waiter.lock.wait(2000L);
            }
            catch (InterruptedException ex) {}
        }
    }
    
    public static void releaseCharlie() {
        synchronized (Waiter.lock) {
            if (Waiter.charlieWaiting) {
                Waiter.lock.notifyAll();
                Waiter.charlieWaiting = false;
            }
        }
    }
    
    /**
     * Same 2000 ms timed wait, ended by releaseDelta or by any other notify on the lock.
     */
    public static void awaitDelta() {
        synchronized (Waiter.lock) {
            Waiter.deltaWaiting = true;
            try {
                Waiter.lock.wait(2000L);
            }
            catch (InterruptedException ex) {}
        }
    }
    
    public static void releaseDelta() {
        synchronized (Waiter.lock) {
            if (Waiter.deltaWaiting) {
                Waiter.lock.notifyAll();
                Waiter.deltaWaiting = false;
            }
        }
    }
    
    /**
     * Waits with no timeout, so the thread stays blocked until some release, releaseAll or an
     * interrupt; if releaseEcho ran first, only another event's notify can free it.
     */
    public static void awaitEcho() {
        synchronized (Waiter.lock) {
            Waiter.echoWaiting = true;
            try {
                Waiter.lock.wait();
            }
            catch (InterruptedException ex) {}
        }
    }
    
    public static void releaseEcho() {
        synchronized (Waiter.lock) {
            if (Waiter.echoWaiting) {
                Waiter.lock.notifyAll();
                Waiter.echoWaiting = false;
            }
        }
    }
    
    /**
     * Same 2000 ms timed wait, paired with releaseFoxtrot.
     */
    public static void awaitFoxtrot() {
        synchronized (Waiter.lock) {
            Waiter.foxtrotWaiting = true;
            try {
                Waiter.lock.wait(2000L);
            }
            catch (InterruptedException ex) {}
        }
    }
    
    public static void releaseFoxtrot() {
        synchronized (Waiter.lock) {
            if (Waiter.foxtrotWaiting) {
                Waiter.lock.notifyAll();
                Waiter.foxtrotWaiting = false;
            }
        }
    }
    
    public static void awaitGolf() {
        synchronized (Waiter.lock) {
            Waiter.golfWaiting = true;
            try {
                Waiter.lock.wait(2000L);
            }
            catch (InterruptedException ex) {}
        }
    }
    
    public static void releaseGolf() {
        synchronized (Waiter.lock) {
            if (Waiter.golfWaiting) {
                Waiter.lock.notifyAll();
                Waiter.golfWaiting = false;
            }
        }
    }
    
    public static void awaitHotel() {
        synchronized (Waiter.lock) {
            Waiter.hotelWaiting = true;
            try {
                Waiter.lock.wait(2000L);
            }
            catch (InterruptedException ex) {}
        }
    }
    
    public static void releaseHotel() {
        synchronized (Waiter.lock) {
            if (Waiter.hotelWaiting) {
                Waiter.lock.notifyAll();
                Waiter.hotelWaiting = false;
            }
        }
    }
    
    /**
     * Returns true when woken before 2000 ms: a release at 1500 ms gives true, while a full
     * timeout measures 2000 or more and gives false.
     */
    public static boolean awaitIndia() {
        final long currentTimeMillis = System.currentTimeMillis();
        synchronized (Waiter.lock) {
            Waiter.indiaWaiting = true;
            try {
                Waiter.lock.wait(2000L);
            }
            catch (InterruptedException ex) {}
        }
        if (System.currentTimeMillis() - currentTimeMillis < 2000L) {
            return true;
        }
        return false;
    }
    
    public static void releaseIndia() {
        synchronized (Waiter.lock) {
            if (Waiter.indiaWaiting) {
                Waiter.lock.notifyAll();
                Waiter.indiaWaiting = false;
            }
        }
    }
    
    /**
     * Same elapsed-time test as awaitIndia with a 7000 ms window; a release at 6990 ms still
     * returns true.
     */
    public static boolean awaitJuliet() {
        final long currentTimeMillis = System.currentTimeMillis();
        synchronized (Waiter.lock) {
            Waiter.julietWaiting = true;
            try {
                Waiter.lock.wait(7000L);
            }
            catch (InterruptedException ex) {}
        }
        if (System.currentTimeMillis() - currentTimeMillis < 7000L) {
            return true;
        }
        return false;
    }
    
    public static void releaseJuliet() {
        synchronized (Waiter.lock) {
            if (Waiter.julietWaiting) {
                Waiter.lock.notifyAll();
                Waiter.julietWaiting = false;
            }
        }
    }
    
    // returns false only when the counter is present and did not grow while waiting
    public static boolean awaitCountChange() {
        // The counter is read before locking, so an increment between this read and the wait still
        // counts: 5 recorded and 6 after the 3000 ms wait gives true, while still 5 gives false. A
        // null counter records 0.
        Waiter.countBefore = ((Counter.get() != null) ? Counter.get().value : 0);
        synchronized (Waiter.lock) {
            Waiter.countWaiting = true;
            try {
                Waiter.lock.wait(3000L);
            }
            catch (InterruptedException ex) {}
        }
        return Counter.get() == null || Counter.get().value > Waiter.countBefore;
    }
    
    public static void releaseCountChange() {
        synchronized (Waiter.lock) {
            if (Waiter.countWaiting) {
                Waiter.lock.notifyAll();
                Waiter.countWaiting = false;
            }
        }
    }
    
    /**
     * Waits up to 3000 ms and returns nothing, so callers cannot tell a release from a timeout.
     */
    public static void awaitLima() {
        synchronized (Waiter.lock) {
            Waiter.limaWaiting = true;
            try {
                Waiter.lock.wait(3000L);
            }
            catch (InterruptedException ex) {}
        }
    }
    
    public static void releaseLima() {
        synchronized (Waiter.lock) {
            if (Waiter.limaWaiting) {
                Waiter.lock.notifyAll();
                Waiter.limaWaiting = false;
            }
        }
    }
    
    /**
     * Same elapsed-time test with a 5000 ms window.
     */
    public static boolean awaitMike() {
        final long currentTimeMillis = System.currentTimeMillis();
        synchronized (Waiter.lock) {
            Waiter.mikeWaiting = true;
            try {
                Waiter.lock.wait(5000L);
            }
            catch (InterruptedException ex) {}
        }
        if (System.currentTimeMillis() - currentTimeMillis < 5000L) {
            return true;
        }
        return false;
    }
    
    public static void releaseMike() {
        synchronized (Waiter.lock) {
            if (Waiter.mikeWaiting) {
                Waiter.lock.notifyAll();
                Waiter.mikeWaiting = false;
            }
        }
    }
    
    public static void releaseNovember() {
        if (Waiter.novemberWaiting) {
            synchronized (Waiter.lock) {
                Waiter.lock.notifyAll();
            }
            Waiter.novemberWaiting = false;
        }
    }
    
    /**
     * Shortest timed wait in the class at 500 ms, returning nothing.
     */
    public static void awaitOscar() {
        synchronized (Waiter.lock) {
            Waiter.oscarWaiting = true;
            try {
                Waiter.lock.wait(500L);
            }
            catch (InterruptedException ex) {}
        }
    }
    
    public static void releaseOscar() {
        synchronized (Waiter.lock) {
            if (Waiter.oscarWaiting) {
                Waiter.lock.notifyAll();
                Waiter.oscarWaiting = false;
            }
        }
    }
    
    /**
     * Prints a message that Text.decode builds from this fixed byte array, then waits up to 10000
     * ms and returns true when woken earlier, measured as in awaitBravo; the printing happens
     * before the lock is taken.
     */
    public static boolean awaitPapa() {
        final PrintStream out = System.out;
        final byte[] bytes = new byte[12];
        bytes[0] = (byte) 0;
        bytes[1] = (byte) 87;
        bytes[2] = (byte) 0;
        bytes[3] = (byte) 97;
        bytes[4] = (byte) 0;
        bytes[5] = (byte) 105;
        bytes[6] = (byte) 0;
        bytes[7] = (byte) 116;
        bytes[8] = (byte) 0;
        bytes[9] = (byte) 68;
        bytes[10] = (byte) 0;
        bytes[11] = (byte) 86;
        final String message = Text.decode(bytes);
        out.println(message);
        final long currentTimeMillis = System.currentTimeMillis();
        synchronized (Waiter.lock) {
            Waiter.papaWaiting = true;
            try {
                Waiter.lock.wait(10000L);
            }
            catch (InterruptedException ex) {}
        }
        if (System.currentTimeMillis() - currentTimeMillis < 10000L) {
            return true;
        }
        return false;
    }
    
    /**
     * Prints its own decoded message on every call, even when no awaitPapa is registered, then
     * notifies only if papaWaiting is set.
     */
    public static void releasePapa() {
        final PrintStream out = System.out;
        final byte[] bytes = new byte[16];
        bytes[0] = (byte) 0;
        bytes[1] = (byte) 78;
        bytes[2] = (byte) 0;
        bytes[3] = (byte) 111;
        bytes[4] = (byte) 0;
        bytes[5] = (byte) 116;
        bytes[6] = (byte) 0;
        bytes[7] = (byte) 105;
        bytes[8] = (byte) 0;
        bytes[9] = (byte) 102;
        bytes[10] = (byte) 0;
        bytes[11] = (byte) 121;
        bytes[12] = (byte) 0;
        bytes[13] = (byte) 68;
        bytes[14] = (byte) 0;
        bytes[15] = (byte) 86;
        final String message = Text.decode(bytes);
        out.println(message);
        synchronized (Waiter.lock) {
            if (Waiter.papaWaiting) {
                Waiter.lock.notifyAll();
                Waiter.papaWaiting = false;
            }
        }
    }
    
    // true when every party member is on this map, loaded and within 100 of the player
    public static boolean partyNearby() {
        // For each member name, scans MapState.players in order; a match whose character is null
        // or lies farther than 100 from the player fails at once, while a close match breaks out
        // with j still below size. An empty member list returns true.
        int i = 0;
        while (i < Party.memberNames.size()) {
            final String name = (String) Party.memberNames.elementAt(i);
            int j = 0;
            while (j < MapState.players.size()) {
                final PlayerEntry entry = (PlayerEntry) MapState.players.elementAt(j);
                if (entry.name.equals(name)) {
                    if (entry.character == null || Geometry.distance(Game.player().x, Game.player().y, entry.character.x, entry.character.y) > 100) {
                        return false;
                    }
                    break;
                }
                else {
                    ++j;
                }
            }
            // j reaching the size means the inner scan found no entry with this name, so the
            // member is not on the map.
            if (j >= MapState.players.size()) {
                return false;
            }
            ++i;
        }
        return true;
    }
    
    // true when every party member is listed on this map
    public static boolean partyPresent() {
        // Matches names only, so a listed member whose character is null still counts as present;
        // an empty member list returns true.
        for (int i = 0; i < Party.memberNames.size(); ++i) {
            final String name = (String) Party.memberNames.elementAt(i);
            int j = 0;
            while (j < MapState.players.size() && !((PlayerEntry) MapState.players.elementAt(j)).name.equals(name)) {
                ++j;
            }
            if (j >= MapState.players.size()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Polls partyNearby every 2000 ms until it holds or timeout elapses, only when a leader is
     * set. With timeout 5000 and no success, checks happen near 0, 2000, 4000 and 6000 ms, so the
     * call can run about 2000 ms past timeout; callers must recheck partyNearby to know which
     * ended it.
     */
    public static void awaitPartyNearby(final long timeout) {
        if (Party.leader != null) {
            for (long currentTimeMillis = System.currentTimeMillis(); !partyNearby() && System.currentTimeMillis() - currentTimeMillis < timeout; Threads.sleep(2000L)) {}
        }
    }
    
    /**
     * Polls every 2000 ms, for up to 300000 ms, until each member name matches a MapState.players
     * entry with a non-null character; unlike partyNearby, distance is not checked. Nothing
     * happens when no leader is set.
     */
    public static void awaitPartyLoaded() {
        if (Party.leader != null) {
            final long currentTimeMillis = System.currentTimeMillis();
            while (true) {
                // true once every party member is on this map with a character loaded
                boolean loaded = true;
                // The label lets a found, loaded member move on to the next name, and a null
                // character abandon the whole scan.
                members:
                for (int i = 0; i < Party.memberNames.size(); ++i) {
                    final String name = (String) Party.memberNames.elementAt(i);
                    for (int j = 0; j < MapState.players.size(); ++j) {
                        final PlayerEntry entry = (PlayerEntry) MapState.players.elementAt(j);
                        if (entry.name.equals(name)) {
                            if (entry.character == null) {
                                loaded = false;
                                break members;
                            }
                            continue members;
                        }
                    }
                    // Reached only when no entry matched this name, which also fails the whole
                    // check.
                    loaded = false;
                    break;
                }
                if (loaded || System.currentTimeMillis() - currentTimeMillis >= 300000L) {
                    return;
                }
                Threads.sleep(2000L);
            }
        }
    }
    
    /**
     * Same polling as awaitPartyNearby but on partyPresent with a fixed 60000 ms cap.
     */
    public static void awaitPartyPresent() {
        if (Party.leader != null) {
            for (long currentTimeMillis = System.currentTimeMillis(); !partyPresent() && System.currentTimeMillis() - currentTimeMillis < 60000L; Threads.sleep(2000L)) {}
        }
    }
    
    /**
     * Same elapsed-time test with a 5000 ms window, paired with releaseQuebec.
     */
    public static boolean awaitQuebec() {
        final long currentTimeMillis = System.currentTimeMillis();
        synchronized (Waiter.lock) {
            Waiter.quebecWaiting = true;
            try {
                Waiter.lock.wait(5000L);
            }
            catch (InterruptedException ex) {}
        }
        if (System.currentTimeMillis() - currentTimeMillis < 5000L) {
            return true;
        }
        return false;
    }
    
    public static void releaseQuebec() {
        synchronized (Waiter.lock) {
            if (Waiter.quebecWaiting) {
                Waiter.lock.notifyAll();
                Waiter.quebecWaiting = false;
            }
        }
    }
    
    /**
     * Wakes every thread waiting on the lock, whatever event it waits for, then clears the flags
     * and also stops Automation. papaWaiting is not among the cleared flags, so a later
     * releasePapa still notifies.
     */
    public static void releaseAll() {
        synchronized (Waiter.lock) {
            Waiter.lock.notifyAll();
        }
        Waiter.bravoWaiting = false;
        Waiter.charlieWaiting = false;
        Waiter.deltaWaiting = false;
        Waiter.foxtrotWaiting = false;
        Waiter.golfWaiting = false;
        Waiter.hotelWaiting = false;
        Waiter.echoWaiting = false;
        Waiter.alphaWaiting = false;
        Waiter.indiaWaiting = false;
        Waiter.active = false;
        Waiter.julietWaiting = false;
        Waiter.countWaiting = false;
        Waiter.limaWaiting = false;
        Waiter.mikeWaiting = false;
        Waiter.novemberWaiting = false;
        Waiter.oscarWaiting = false;
        Waiter.quebecWaiting = false;
        Automation.active = false;
        Automation.reset();
    }
    
    /**
     * Resets all statics, including countBefore, and drops the lock; since every await, pause and
     * release synchronizes on lock, cinitclone has to run before any of them is called again.
     */
    public static void clears() {
        Waiter.alphaWaiting = false;
        Waiter.active = false;
        Waiter.bravoWaiting = false;
        Waiter.charlieWaiting = false;
        Waiter.deltaWaiting = false;
        Waiter.foxtrotWaiting = false;
        Waiter.golfWaiting = false;
        Waiter.hotelWaiting = false;
        Waiter.indiaWaiting = false;
        Waiter.echoWaiting = false;
        Waiter.julietWaiting = false;
        Waiter.countWaiting = false;
        Waiter.limaWaiting = false;
        Waiter.mikeWaiting = false;
        Waiter.novemberWaiting = false;
        Waiter.oscarWaiting = false;
        Waiter.papaWaiting = false;
        Waiter.quebecWaiting = false;
        Waiter.lock = null;
        Waiter.countBefore = 0;
    }
}
