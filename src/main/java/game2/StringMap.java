/*
 * Wraps Hashtable, adding String-typed put and get overloads and overriding clear and remove; each
 * of these passes straight to the superclass under the map's own lock.
 */
package game2;

import java.util.Hashtable;

public final class StringMap extends Hashtable {
    public final synchronized Object put(final String inKey, final Object inObject) {
        return super.put(inKey, inObject);
    }

    @Override
    public final synchronized void clear() {
        super.clear();
    }

    @Override
    public final synchronized Object remove(final Object inObject) {
        return super.remove(inObject);
    }

    /**
     * This overloads get rather than overriding it, so a call on an Object-typed key goes to
     * Hashtable.get directly.
     */
    public final synchronized Object get(final String inString) {
        return super.get(inString);
    }

    public static void initClass() {
    }

    public static void clearClass() {
    }
    static {
        Static.regClass(0x92);
        initClass();
    }
}
