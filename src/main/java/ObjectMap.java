/*
 * Wraps a Hashtable so that two ObjectMap instances are equal, and hash alike, when their entries
 * match. Hashtable throws NullPointerException on a null key or value.
 */
import java.util.Hashtable;

public final class ObjectMap {

    static {
        Static.regClass(137);
        initStatics();
    }

    public Hashtable map;

    public static void initStatics() {
    }

    public ObjectMap() {
        this.map = new Hashtable();
    }

    public final Object get(Object key) {
        return this.map.get(key);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ObjectMap && this.map.equals(((ObjectMap) o).map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    /**
     * Replaces any earlier value stored under an equal key.
     */
    public final void put(Object key, Object value) {
        this.map.put(key, value);
    }

    public static void clearStatics() {
    }

}
