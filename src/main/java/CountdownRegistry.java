/**
 * Keeps a static map from each Countdown's key, boxed as a Short, to that Countdown, so find
 * returns the one registered under that key.
 */
public final class CountdownRegistry {
	private static ObjectMap cache;

	static {
		Static.regClass(97);
		cinitclone();
	}

	public static void cinitclone() {
		cache = new ObjectMap();
	}
	
	public static void register(Countdown e) {
		cache.put(new Short(e.key), e);
	}
	
	public static Countdown find(short key) {
		return (Countdown)cache.get(new Short(key));
	}

	public static void clears() {
		cache = null;
	}
}
