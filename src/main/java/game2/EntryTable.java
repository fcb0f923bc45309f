package game2;

/**
 * What a Unit looks like: its type picks a fixed sprite or the three grid parts firstGrid,
 * secondGrid and thirdGrid (indexes into cellGrids); imageName is drawn above it. id is the
 * number the server knows the entry by, sent when the player talks to the unit.
 */
public final class EntryTable {
    public int id;
    public byte type;
    public int firstGrid;
    public int secondGrid;
    public int thirdGrid;
    public String imageName;
    // The name the unit's type is listed under (the automatic-play menu lists one per type).
    public String name;
}
