/*
 * Hashtable subclass whose string-keyed store and fetch, plus clear and remove, are synchronized
 * and forward straight to Hashtable.
 */
import java.util.Hashtable;

public final class ThreadSafeMap extends Hashtable {

    static {
        Static.regClass(146);
        cinitclone();
    }

    /**
     * Returns the key's previous value or null; Hashtable throws NullPointerException for a null
     * key or value.
     */
    public final synchronized Object store(String key, Object value) {
        return super.put(key, value);
    }

    @Override
    public final synchronized void clear() {
        super.clear();
    }

    @Override
    public final synchronized Object remove(Object key) {
        return super.remove(key);
    }

    public final synchronized Object fetch(String key) {
        return super.get(key);
    }

    public static void cinitclone() {}

    public static void clears() {}
}
