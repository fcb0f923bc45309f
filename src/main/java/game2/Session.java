/*
 * Holds one session's playback arrays and its timing. The arrays start null, and the constructor
 * stamps the wall-clock start.
 */
package game2;

public final class Session {
    public short[] indices;
    public Animation2[] tracks;
    public Rect[] keyframes;
    public long elapsed;
    public long startTime;

    static {
        Static.regClass(159);
        cinitclone();
    }

    public Session() {
        this.elapsed = 0L;
        // Wall-clock milliseconds, so differences from this value can shift if the system clock
        // changes.
        this.startTime = System.currentTimeMillis();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
