package game2;

/**
 * What a Unit looks like: its type picks a fixed sprite or the three grid parts firstGrid,
 * secondGrid and thirdGrid (indexes into cellGrids); imageName is drawn above it.
 */
public final class EntryTable {
    public byte type;
    public int firstGrid;
    public int secondGrid;
    public int thirdGrid;
    public String imageName;
}
