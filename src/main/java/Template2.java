/**
 * Holds a template's size, depth, countdowns, options, label and kind, with no behavior.
 */
public final class Template2 {
	public int width;
	public int height;
	public int depth;
	public Countdown[] countdowns;
	public String[] options;
	public String label;
	public byte kind;

	static {
		Static.regClass(39);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
