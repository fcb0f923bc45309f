/*
 * Wraps a Hashtable so keys map to values through put and get, with equality and hashing taken
 * from the table's entries.
 */
package game2;

import java.util.Hashtable;

public final class ObjectMap {
    public Hashtable map = new Hashtable();

    static {
        Static.regClass(137);
        initStatics();
    }

    public final Object get(Object key) {
        return this.map.get(key);
    }

    @Override
    public final boolean equals(Object other) {
        // Another ObjectMap compares by its table's entries; any other object is compared straight
        // against the inner table.
        if (other instanceof ObjectMap) {
            return this.map.equals(((ObjectMap) other).map);
        }
        return this.map.equals(other);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    public final void put(Object key, Object value) {
        this.map.put(key, value);
    }

    public static void initStatics() {
    }

    public static void clearStatics() {
    }
}
