/*
 * Keeps a process-wide ObjectMap from a widget's short id, boxed as a Short, to its Widget2. The
 * map is created at class load and dropped by clears().
 */
package app.settings;

public final class WidgetCache {

	private static ObjectMap cache;

	static {
		Static.regClass(97);
		cinitclone();
	}

	public static void put(Widget2 w) {
		cache.put(new Short(w.id), w);
	}

	public static Widget2 get(short id) {
		return (Widget2) cache.get(new Short(id));
	}

	public WidgetCache() {}

	public static void cinitclone() {
		cache = new ObjectMap();
	}

	/**
	 * After this call, put and get fail until cinitclone creates a new map.
	 */
	public static void clears() {
		cache = null;
	}
}
