package game2;

/**
 * Fields are filled in by callers. Tile2 reads flag and kind to choose its text format.
 */
public final class Template {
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
