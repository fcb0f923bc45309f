package game2;

import java.util.Vector;

/**
 * The class registry: every class records its number here from its static initializer.
 */
public final class Static {
    private static final Vector registered = new Vector();

    public static void regClass(int number) {
        Integer n = new Integer(number);
        synchronized (registered) {
            if (!registered.contains(n)) {
                registered.addElement(n);
            }
        }
    }
}
