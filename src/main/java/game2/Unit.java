/*
 * Represents a map unit backed by a row of the shared entries table, with a talk item whose accept
 * call asks Viewport for that entry's menu cell. While no effect is set, updateFrame compares the
 * unit's entry type with the current player's selection (player state 9 or 10) or else with the
 * viewport's target type. On a match it assigns effect animation 57, or 62 at the last step of the
 * player's sequence. draw renders three entry types as one sprite frame each and every other type
 * as three parts taken from cell grids, mirrored unless direction is 1, then overlays the effect,
 * the name and a target marker. resetAnimations clears every unit's effect so the choice is made
 * again.
 */
package game2;

public final class Unit extends Player implements EventListener
{
	/**
	 * Set by the constructor from entries; its type selects how draw renders the unit and whether
	 * updateFrame highlights it, its imageName is the drawn label, and its three grid indices pick
	 * the body part grids.
	 */
	public EntryTable entry;
	/** The command that talks to this unit: its menu (Viewport.setCell), fire's while beside it. */
	public ClickableItem talk;
	/**
	 * Shared table indexed by the constructor's entryIndex; clears nulls it, so it must be filled
	 * again before any new Unit is built.
	 */
	public static EntryTable[] entries;
	/** The unit types by type id; ActionHandler looks up their menu entries by name. */
	public static CreatureType[] tileTypes;
	/**
	 * Index, frame and offset numbers built by initConstants; every method here reads them, so
	 * cinitclone must run again after clears before a unit is built, updated or drawn.
	 */
	private static int[] constants;

	static {
		Static.regClass(165);
		cinitclone();
	}

    /**
     * Clears the effect of every unit in Viewport.units. An effectFrame of -1 keeps draw from
     * showing an effect until updateFrame assigns a new one.
     */
    public static void resetAnimations()
    {
        int index = constants[0];//0

        while(index < Viewport.units.size())
        {
            // The cast requires every element of Viewport.units to be a Unit.
            final Unit unit = (Unit)Viewport.units.elementAt(index);
            unit.effect = null;
            unit.effectFrame=constants[1];//-1
            ++index;
        }
    }

    /**
     * entryIndex must lie within entries; the talk item gets this unit as its listener, so
     * choosing it reaches accept.
     */
    public Unit(final int id, final int mode, final int x, final int y, final int entryIndex)
    {
        this.x = x;
        this.y = y;
        this.mode = mode;
        this.entry = entries[entryIndex];
        this.talk = new ClickableItem(this.entry.imageName, this, 1, null);
    }

    /** The talk command: asks for this unit's menu. */
    public void accept(int id, Object value)
    {
        // The id and value passed in are ignored; only the entry id picks the cell, with the other
        // two arguments fixed at 0.
        Viewport.setCell(this.entry.id, 0, 0);
    }

    @Override
    public final void updateFrame()
    {
        // An effect is chosen only while none is set, so once assigned it stays until
        // resetAnimations clears it; effectFrame restarts at 0 with each new choice.
        if(this.effect == null)
        {
           // entry type expected for each selection index
           byte[] types = new byte[constants[2]];
           // Indices 1 and 2 map to type 9, 3 and 4 to type 10, 5 and 6 to type 11, and 0 to -1;
           // the array has seven slots, so the selection indices handled here run from 1 to 6.
           types[constants[0]] = (byte)constants[1];
           types[constants[3]] = (byte)constants[4];
           types[constants[5]] = (byte)constants[4];
           types[constants[6]] = (byte)constants[7];
           types[constants[8]] = (byte)constants[7];
           types[constants[9]] = (byte)constants[10];
           types[constants[11]] = (byte)constants[10];
           
          // The selection decides the highlight when the current player's state is 9 or 10 and its
          // selected index maps to this entry's type; for example, index 3 matches an entry of
          // type 10.
          if(Player.current().state >= constants[4] && Player.current().state <= constants[7] && Player.current().selection.index > 0 && types[Player.current().selection.index] == this.entry.type)
            {
                if(Player.current().sequence != null)
                {
                    // At the last step (step + 1 equals the step count, e.g. step 4 of 5 steps)
                    // effect 62 is used; on earlier steps nothing is set, so the test repeats next
                    // frame.
                    if(Player.current().sequence != null && Player.current().sequence.step + constants[3]==Player.current().sequence.steps.length)
                    {
                        this.effect = Viewport.effectAnimations[constants[12]];
                        this.effectFrame = constants[0];
                    }
                }
                else
                {
                    this.effect = Viewport.effectAnimations[constants[13]];
                    this.effectFrame = constants[0];
                }
            }
            else
            {
                // The target is refreshed first so that getTargetType reflects the current target
                // before it is compared with this unit's type.
                Viewport.refreshTarget();
                byte targetType = Viewport.getTargetType();
                
                if(Player.current().sequence == null && targetType == this.entry.type)
                {
                    this.effect = Viewport.effectAnimations[constants[13]];
                    this.effectFrame = constants[0];
                }
                else if(Player.current().sequence != null && targetType == this.entry.type)
                {
                    // Unlike the selection branch, an unfinished sequence here still gets effect
                    // 57, and only the last step switches to 62.
                    if(Player.current().sequence.step + constants[3] == Player.current().sequence.steps.length)
                        this.effect = Viewport.effectAnimations[constants[12]];
                    else
                        this.effect = Viewport.effectAnimations[constants[13]];
                    this.effectFrame = constants[0];
                }
            }
        }
        // The parent update runs on every call, whether or not an effect was picked.
        super.updateFrame();
    }

   
    @Override
    public final void draw(final ScaledGraphics graphics)
    {
        // A unit that is not visible, or is in mode 15, draws nothing; while actionState is
        // nonzero the parent's drawing replaces the entry-based one.
        if(this.isVisible() && this.mode != constants[14])//15
        {
            if(this.actionState != 0)
            {
                super.draw(graphics);
            }
            else
            {
            	
                if(this.entry != null)
                {
                // Entry types 13, 31 and 27 each draw one sprite frame (1060, 1291 and 1224) at
                // the unit's position, with frame 988 above the head when this unit is the current
                // player's attack target.
                if(this.entry.type == constants[15]){
                	
                    if(Player.current().attackTarget != null && Player.current().attackTarget.equals(this))
                    {
                        SpriteCache.drawFrame(graphics, constants[16], this.x, this.y - this.height - constants[3], constants[0], constants[17]);
                    }

                    SpriteCache.drawFrame(graphics, constants[18], this.x, this.y, constants[0], constants[17]);
                    // Type 13 also shows TileMap.flagByteA above the sprite, 12 pixels plus one
                    // seventhType line height above y.
                    BitmapFont.ninthType.drawString(graphics, String.valueOf(TileMap.flagByteA), this.x, this.y - constants[7] - constants[5] - BitmapFont.seventhType.getLineHeight(), constants[5]);

                }else if(this.entry.type == constants[19]){
                	
                    if(Player.current().attackTarget != null && Player.current().attackTarget.equals(this))
                    {
                        SpriteCache.drawFrame(graphics, constants[16], this.x, this.y - this.height - constants[3], constants[0], constants[17]);
                    }

                    SpriteCache.drawFrame(graphics, constants[20], this.x, this.y, constants[0], constants[17]);
                  

                }else if(this.entry.type == constants[21]){
                	
                    if(Player.current().attackTarget != null && Player.current().attackTarget.equals(this))
                    {
                        SpriteCache.drawFrame(graphics, constants[16], this.x, this.y - this.height - constants[3], constants[0], constants[17]);
                    }

                    SpriteCache.drawFrame(graphics, constants[22], this.x, this.y, constants[0], constants[17]);
                   

                }else {
                    // Every other type is built from three parts; partOffsets[animFrame][part]
                    // holds the cell index in slot 0, an x offset in slot 1 and a y offset in slot
                    // 2 that is subtracted from y.
                    final CellGrid first = Viewport.cellGrids[this.entry.firstGrid];
                    final CellGrid second = Viewport.cellGrids[this.entry.secondGrid];
                    final CellGrid third = Viewport.cellGrids[this.entry.thirdGrid];
                    // the three part grids, mirrored when the direction is not 1
                    if(direction == constants[3]){
                    	 SpriteCache.drawFrame(graphics, first.cells[partOffsets[animFrame][constants[0]][constants[0]]].tileId, this.x + partOffsets[animFrame][constants[0]][constants[3]] + first.cells[partOffsets[animFrame][constants[0]][constants[0]]].tileX,
                                 this.y - partOffsets[animFrame][constants[0]][constants[5]] + first.cells[partOffsets[animFrame][constants[0]][constants[0]]].tileY,
                                 constants[0], constants[0]);
                         SpriteCache.drawFrame(graphics, second.cells[partOffsets[animFrame][constants[3]][constants[0]]].tileId, this.x + partOffsets[animFrame][constants[3]][constants[3]] + second.cells[partOffsets[animFrame][constants[3]][constants[0]]].tileX,
                                 this.y - partOffsets[animFrame][constants[3]][constants[5]] + second.cells[partOffsets[animFrame][constants[3]][constants[0]]].tileY,
                                 constants[0], constants[0]);
                         SpriteCache.drawFrame(graphics, third.cells[partOffsets[animFrame][constants[5]][constants[0]]].tileId, this.x + partOffsets[animFrame][constants[5]][constants[3]] + third.cells[partOffsets[animFrame][constants[5]][constants[0]]].tileX,
                                 this.y - partOffsets[animFrame][constants[5]][constants[5]] + third.cells[partOffsets[animFrame][constants[5]][constants[0]]].tileY,
                                 constants[0], constants[0]);
                    	
                    }else{
                    	
                    // The mirrored parts subtract both the part's x offset and the cell's tileX
                    // from x, so the body flips around the unit's x, and they pass 2 and 24 where
                    // the unflipped draw passes 0 and 0.
                    SpriteCache.drawFrame(graphics, first.cells[partOffsets[animFrame][constants[0]][constants[0]]].tileId, this.x - partOffsets[animFrame][constants[0]][constants[3]] - first.cells[partOffsets[animFrame][constants[0]][constants[0]]].tileX,
                            this.y - partOffsets[animFrame][constants[0]][constants[5]] + first.cells[partOffsets[animFrame][constants[0]][constants[0]]].tileY,
                            constants[5], constants[23]);
                    SpriteCache.drawFrame(graphics, second.cells[partOffsets[animFrame][constants[3]][constants[0]]].tileId, this.x - partOffsets[animFrame][constants[3]][constants[3]] - second.cells[partOffsets[animFrame][constants[3]][constants[0]]].tileX,
                            this.y - partOffsets[animFrame][constants[3]][constants[5]] + second.cells[partOffsets[animFrame][constants[3]][constants[0]]].tileY,
                            constants[5], constants[23]);
                    SpriteCache.drawFrame(graphics, third.cells[partOffsets[animFrame][constants[5]][constants[0]]].tileId, this.x - partOffsets[animFrame][constants[5]][constants[3]] - third.cells[partOffsets[animFrame][constants[5]][constants[0]]].tileX,
                            this.y - partOffsets[animFrame][constants[5]][constants[5]] + third.cells[partOffsets[animFrame][constants[5]][constants[0]]].tileY,
                            constants[5], constants[23]);
                    	
                    }
                    // The effect frame is drawn at its own offset from the unit and advances only
                    // when frameCounter is even, wrapping to 0 after the last frame; a 4-frame
                    // effect runs 0, 1, 2, 3, then 0 again.
                    if(this.effectFrame >= 0 && this.effect != null && this.actionState == 0)
                    {
                        SpriteCache.drawFrame(graphics, this.effect.frames[this.effectFrame].frame, this.x + this.effect.frames[this.effectFrame].xOffset, this.y + this.effect.frames[this.effectFrame].yOffset, constants[0], constants[6]);
                        if(GameScreen2.frameCounter % constants[5] == 0)
                            if(++this.effectFrame >= this.effect.frames.length)
                                this.effectFrame = constants[0];
                    }

                    // When targeted, the name is raised 7 pixels above the head and marker 988 is
                    // drawn 2 pixels above the head; otherwise the name sits 3 pixels above the
                    // head. Both name positions also subtract seventhType's line height.
                    if(Player.current().attackTarget != null && Player.current().attackTarget.equals(this))
                    {
                        BitmapFont.slotJ.drawStringWithShadow(graphics, this.entry.imageName, this.x, this.y - this.height - BitmapFont.seventhType.getLineHeight() - constants[2], constants[5], BitmapFont.eleventhType);
                        SpriteCache.drawFrame(graphics, constants[16], this.x, this.y - this.height - constants[5], constants[0], constants[17]);
                    }
                    else
                        BitmapFont.slotJ.drawStringWithShadow(graphics, this.entry.imageName, this.x, this.y - this.height - constants[6] - BitmapFont.seventhType.getLineHeight(), constants[5], BitmapFont.eleventhType);
                }
                }
            }
      }
    }

	/**
	 * Rebuilds the constant table; the static block calls it once, and it can be called again
	 * after clears.
	 */
	public static void cinitclone() {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[24];
		constants[0] = (0xbd ^ 0xb8) << (" ".length() << " ".length()) & ~((0x36 ^ 0x33) << (" ".length() << " ".length()));// 0
		constants[1] = -" ".length();// -1
		constants[2] = 0x29 ^ 0x2e;// 7
		constants[3] = " ".length();// 1
		constants[4] = 0x36 ^ 0x3f;// 9
		constants[5] = " ".length() << " ".length();// 2
		constants[6] = "   ".length();// 3
		constants[7] = (0x03 ^ 0x06) << " ".length();// 10
		constants[8] = " ".length() << (" ".length() << " ".length());// 4
		constants[9] = 0x7e ^ 0x7b;// 5
		constants[10] = 0xb5 ^ 0xbe;// 11
		constants[11] = "   ".length() << " ".length();// 6
		constants[12] = (0x75 ^ 0x6a) << " ".length();// 62
		constants[13] = 0xf9 ^ 0xc0;// 57
		constants[14] = 0x3e ^ 0x31;// 15
		constants[15] = 0x16 ^ 0x1b;// 13
		constants[16] = 106 + 103 - 6 + 44 << (" ".length() << " ".length());// 988
		constants[17] = 0xe2 ^ 0xc3;// 33
		constants[18] = 81 + 45 - -110 + 29 << (" ".length() << " ".length());// 1060
		constants[19] = 0x2e ^ 0x31;// 31
		constants[20] = 508 + 949 - 684 + 518;// 1291
		constants[21] = 0x3f ^ 0x24;// 27
		constants[22] = 0 + 123 - 14 + 44 << "   ".length();// 1224
		constants[23] = "   ".length() << "   ".length();// 24
	}

	/**
	 * Drops the entry table and the constants but leaves tileTypes; any later use of this class
	 * first needs cinitclone and a new entries table.
	 */
	public static void clears() {
		entries = null;
		constants = null;
	}
}
