/*
 * Vector subclass that redeclares the add, read, insert and remove methods as final synchronized
 * overrides that only forward to Vector.
 */
package game2;

import java.util.Vector;

public final class ItemList extends Vector {

    static {
        Static.regClass(29);
        cinitclone();
    }

    @Override
    public final synchronized void addElement(Object element) {
        super.addElement(element);
    }

    @Override
    public final synchronized Object elementAt(int i) {
        return super.elementAt(i);
    }

    @Override
    public final synchronized void removeAllElements() {
        super.removeAllElements();
    }

    @Override
    public final synchronized boolean removeElement(Object element) {
        return super.removeElement(element);
    }

    @Override
    public final synchronized void insertElementAt(Object element, int index) {
        super.insertElementAt(element, index);
    }

    @Override
    public final synchronized void removeElementAt(int index) {
        super.removeElementAt(index);
    }

    public static void cinitclone() {}

    public static void clears() {}
}
