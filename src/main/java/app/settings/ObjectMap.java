/*
 * Wraps a Hashtable, passing get and put straight through and basing equality and hash code on the
 * table's contents.
 */
package app.settings;

import java.util.Hashtable;

public final class ObjectMap {
  public Hashtable table;

  public ObjectMap() {
    this.table = new Hashtable();
  }

  public final Object get(Object key) {
    return this.table.get(key);
  }

  @Override
  public final boolean equals(Object key) {
    if (key instanceof ObjectMap) {
      return this.table.equals(((ObjectMap) key).table);
    }
    return this.table.equals(key);
  }

  @Override
  public final int hashCode() {
    return this.table.hashCode();
  }

  public final void put(Object key, Object value) {
    this.table.put(key, value);
  }

  public static void cinitclone() {
  }

  public static void clears() {
  }

  static {
    Static.regClass(137);
    cinitclone();
  }
}
