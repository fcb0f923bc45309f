/*
 * Holds one slot's amount, owner, label and position. The label starts as an empty string rather
 * than null.
 */
package game2;

public final class Slot2 {

	public int amount;
	public Reminder owner;
	public String label;
	public int posX, posY;

	static {
		Static.regClass(71);
		cinitclone();
	}

	public Slot2() {
		label = "";
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
