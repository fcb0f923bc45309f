/**
 * Keeps an ItemList of Actor entries and draws, shadows or updates them in list order, skipping
 * null slots. Updating also drops entries that report dead, and it empties the list for two
 * particleType and spriteID pairs.
 */
public class SpriteGroup
{
	private static int[] constants;
	
	static { Static.regClass(150); SpriteGroup.initClass(); }
	
	/* Fields */
	
	public ItemList entries = new ItemList();
	
	/* Methods */
	
	public final void drawEntries(ScaledGraphics g, int x, int y, int dy)
	{
		for (int i = SpriteGroup.constants[0]; i < this.entries.size(); i++)
		{
			Actor sp;
			if ((sp = (Actor)this.entries.elementAt(i)) != null)
			{
				int intendedY = y;
				// Indented actors are drawn dy + 4 below y.
				if (sp.indented)
					intendedY += dy + SpriteGroup.constants[1];
				sp.render(g, x, intendedY);
			}
		}
	}

	public final void drawEntriesAlt(ScaledGraphics g, int x, int y, int dy)
	{
		for (int i = SpriteGroup.constants[0]; i < this.entries.size(); i++)
		{
			Actor sp;
			if ((sp = (Actor)this.entries.elementAt(i)) != null)
			{
				int intendedY = y;
				if (sp.indented)
					intendedY += dy + SpriteGroup.constants[1];
				// Uses the same placement as drawEntries, but draws through renderShadow.
				sp.renderShadow(g, x, intendedY);
			}
		}
	}
	
	public final void updateEntries(final byte particleType, final int spriteID)
	{
		for (int i = SpriteGroup.constants[0]; i < this.entries.size(); i++)
		{
			Actor sp;
			if ((sp = (Actor)this.entries.elementAt(i)) != null)
			{
				sp.update();
				// Removing an entry shifts later entries down one slot, so the entry that moves
				// into slot i is not updated until the next call.
				if (sp.dead)
					this.entries.removeElement(sp);
			}
		}
		// Type 0 with id 14, or type 1 with id 0, empties the list after the pass.
		if ((particleType == 0) && (spriteID == SpriteGroup.constants[2]))
			this.entries.removeAllElements();
		if ((particleType == SpriteGroup.constants[3]) && (spriteID == 0))
			this.entries.removeAllElements();
	}
	
	/**
	 * Runs the same pass and the same clear rules as updateEntries.
	 */
	public final void tickEntries(final byte particleType, final int spriteID)
	{
		for (int i = SpriteGroup.constants[0]; i < this.entries.size(); i++)
		{
			Actor sp;
			if ((sp = (Actor)this.entries.elementAt(i)) != null)
			{
				sp.update();
				if (sp.dead)
					this.entries.removeElement(sp);
			}
		}
		if ((particleType == 0) && (spriteID == SpriteGroup.constants[2]))
			this.entries.removeAllElements();
		if ((particleType == SpriteGroup.constants[3]) && (spriteID == 0))
			this.entries.removeAllElements();
	}

	public static void initClass()
	{
		SpriteGroup.initConstants();
	}
	
	private static void initConstants()
	{
		SpriteGroup.constants = new int[4];
		// Both XORed groups equal 0x11, so the result is 0 and every loop starts at index 0.
		SpriteGroup.constants[0] = (0x15 ^ 0x4 ^ (0xB8 ^ 0xA9)) << "  ".length() - (1 << "   ".length() & ~1);
		SpriteGroup.constants[1] = 1 << "  ".length();
		SpriteGroup.constants[2] = (0x73 ^ 0x74) << 1;
		SpriteGroup.constants[3] = "  ".length() - 1;
	}
	
	public static void clearConstants()
	{
		SpriteGroup.constants = null;
	}
}
