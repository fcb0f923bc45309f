/*
 * Describes a widget type: its index, revision and flags (Widget2.draw passes the flags to
 * SpriteAtlas), a name, a type byte, options and its child Widget2 instances.
 */
package app.settings;

public final class WidgetDef {

	public int index, revision, flags;
	public Widget2[] children;
	public String name;
	public byte type;
	public String[] options;

	static {
		Static.regClass(39);
		cinitclone();
	}

	public WidgetDef() {}

	public static void cinitclone() {}

	public static void clears() {}
}
