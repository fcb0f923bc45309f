/*
 * Wraps Hashtable with String-keyed store and fetch methods. These, clear and remove are declared
 * synchronized and pass straight through to the Hashtable methods.
 */
package app.settings;

import java.util.Hashtable;

public final class SyncTable extends Hashtable {
    public static void cinitclone() {
    }

    public static void clears() {
    }

    public final synchronized Object store(final String s, final Object o) {
        return super.put(s, o);
    }

    @Override
    public final synchronized void clear() {
        super.clear();
    }

    @Override
    public final synchronized Object remove(final Object o) {
        return super.remove(o);
    }

    public final synchronized Object fetch(final String s) {
        return super.get(s);
    }

    static {
        Static.regClass(146);
        cinitclone();
    }
}
