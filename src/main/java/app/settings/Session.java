/*
 * Holds per-session data arrays plus timing; the constructor zeroes elapsed and stamps startTime
 * with the current wall-clock milliseconds.
 */
package app.settings;

public final class Session {
	public PolygonData[] tracks;
	
	public Rect[] keyframes;
	
	public short[] indices;
	
	public long elapsed;
	
	public long startTime;
	
	public Session() {
		elapsed=0L;
		startTime=System.currentTimeMillis();
	} // endmethod Session

	static {
		Static.regClass(159);
		cinitclone();
	}
	
	public static void cinitclone() {
	}
	
	public static void clears() {
	}
} // endclass Session
