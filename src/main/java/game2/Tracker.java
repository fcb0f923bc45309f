package game2;

/**
 * The tracker whose count Waiter.awaitReadyLProgress watches grow while it waits. current() is null
 * while no tracker is set.
 */
public final class Tracker {
    private static Tracker current;
    public int count;

    public static Tracker current() {
        return current;
    }
}
