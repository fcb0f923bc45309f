/*
 * Holds a name and numeric id, and registers itself with Static when the class loads.
 */
package app.settings;

public final class Definition {

	public String name;
	public int id;

	static {
		Static.regClass(78);
		cinitclone();
	}

	public Definition() {}

	public static void cinitclone() {}

	public static void clears() {}
}
