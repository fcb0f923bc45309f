package game2;

/**
 * Fields are filled in by callers. Tile2 reads flag and kind to choose its text format; id is the
 * template's number (its index in Viewport.templates), which Reminder and GameLoop match options by.
 */
public final class Template {
	public int id;
	public int flag, kind;
	public String name;

	static {
		Static.regClass(124);
		cinitclone();
	}

	public Template() {
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
