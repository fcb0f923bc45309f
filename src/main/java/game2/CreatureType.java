package game2;

/**
 * A type of unit (an NPC kind): its id, its name, and the names of its menu entries, one row per
 * entry with the entry's name first. Unit.tileTypes holds one per type id.
 */
public final class CreatureType {
    public int id;
    public String name;
    public String[][] names;
}
