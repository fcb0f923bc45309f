public final class Tile3 {

	/** X-coordinate. */
	public int x;
	/** Y-coordinate. */
	public int y;
	/** The initial y-coordinate. */
	public int originY;
	/**
	 * Relies on the static block having filled constants; frames starts at 3.
	 */
	public int frames = constants[0];
	/** Whether it is visible. */
	public boolean visible;

	  private static int[] constants;
	  static { Static.regClass(125); cinitclone(); }

	/**
	 * Creates a new tile at the specified location.
	 * @param x X-coordinate
	 * @param y Y-coordinate
	 */
	public Tile3(int x, int y) {
		this.x = x;
		this.y = y;
		originY = y;
		// constants[1] is 0, so a new tile starts invisible.
		visible = constants[1] == 1;
	}


  public final static void cinitclone() {
    fillConstants();
  }

  private final static void fillConstants() {
    constants = new int[2];
    constants[0] = "   ".length();
    constants[1] = 0;
  }

  public final static void clears() {
    constants = null;
  }

}
