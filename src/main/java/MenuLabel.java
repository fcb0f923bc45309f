/**
 * Holds the position, text, width and selection flag of one menu entry, with its kind number
 * translated through a seven-entry table that initClass fills.
 */
public final class MenuLabel
{
	private static int[] kindValues;
	
	static { Static.regClass(96); MenuLabel.initClass(); }
	
	public int kind;
	public int posX;
	public int posY;
	public String label;
	public int width;
	public int height;
	public boolean selected;
	public MenuLabel(int theKind, int x, int y, String theLabel, int theWidth, boolean isSelectable)
	{
		// Kinds 0 to 6 select the matching kindValues entry; any other value leaves kind at 0, and
		// height is not assigned here, so it stays 0.
		switch (theKind) {
		case 0:
			this.kind = MenuLabel.kindValues[0];
			break;
		case 1:
			this.kind = MenuLabel.kindValues[1];
			break;
		case 2:
			this.kind = MenuLabel.kindValues[2];
			break;
		case 3:
			this.kind = MenuLabel.kindValues[3];
			break;
		case 4:
			this.kind = MenuLabel.kindValues[4];
			break;
		case 5:
			this.kind = MenuLabel.kindValues[5];
			break;
		case 6:
			this.kind = MenuLabel.kindValues[6];
		}
		this.posX = x;
		this.posY = y;
		this.label = theLabel;
		this.width = theWidth;
		// selected stores the isSelectable argument as given.
		this.selected = isSelectable;
	}
	
	public static void initClass()
	{
		MenuLabel.initKindValues();
	}
	
	private static void initKindValues()
	{
		MenuLabel.kindValues = new int[7];
		MenuLabel.kindValues[0] = 647;
		MenuLabel.kindValues[1] = 1182;
		MenuLabel.kindValues[2] = 1181;
		MenuLabel.kindValues[3] = 643;
		MenuLabel.kindValues[4] = 645;
		MenuLabel.kindValues[5] = 676;
		MenuLabel.kindValues[6] = 1119;
	}
	
	public static void clearConstants()
	{
		MenuLabel.kindValues = null;
	}
}
