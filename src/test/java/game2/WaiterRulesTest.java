package game2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The gates the automatic tasks wait at for a server answer: a signal ends a pending wait early
 * and the wait reports it; a wait nobody signals runs out and reports that.
 */
public class WaiterRulesTest {

    @Test
    public void aSignalEndsThePendingWaitAndAnUnansweredWaitTimesOut() throws Exception {
        final boolean[] answered = new boolean[1];
        Thread task = new Thread() {
            public void run() {
                answered[0] = Waiter.awaitReadyEarly();
            }
        };
        long start = System.currentTimeMillis();
        task.start();
        assertTrue(Host.await(() -> task.getState() == Thread.State.TIMED_WAITING));
        Waiter.signalReadyB();
        task.join();
        assertTrue(answered[0]);
        assertTrue(System.currentTimeMillis() - start < 350);

        // the signal was used up: nothing is left for the next wait
        Waiter.signalReadyB();
        start = System.currentTimeMillis();
        assertFalse(Waiter.awaitReadyEarly());
        assertTrue(System.currentTimeMillis() - start >= 350);
    }

    @Test
    public void aSignalWhileTheWaitIsStillAtTheLockLeavesItForTheNextSignal() throws Exception {
        Field field = Waiter.class.getDeclaredField("lock");
        field.setAccessible(true);
        final boolean[] answered = new boolean[1];
        Thread task = new Thread() {
            public void run() {
                answered[0] = Waiter.awaitReadyEarly();
            }
        };
        // the signalling thread is inside the gates' lock while the task starts its wait: its signal
        // comes before the task waits and wakes nobody, but must not use up the task's wait
        synchronized (field.get(null)) {
            task.start();
            assertTrue(Host.await(() -> task.getState() == Thread.State.BLOCKED));
            Waiter.signalReadyB();
        }
        assertTrue(Host.await(() -> task.getState() == Thread.State.TIMED_WAITING));
        Waiter.signalReadyB();
        task.join();
        assertTrue(answered[0]);
    }
}
