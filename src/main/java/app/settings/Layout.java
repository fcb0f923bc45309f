/*
 * Holds two Choice arrays and a count, and registers itself with Static when the class loads.
 */
package app.settings;

public final class Layout {

	public Choice[] entries, extras;
	public int count;

	static {
		Static.regClass(59);
		cinitclone();
	}

	public Layout() {}

	public static void cinitclone() {}

	public static void clears() {}
}
