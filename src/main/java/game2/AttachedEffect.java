package game2;

/**
 * Something drawn with one creature: an entry of an Actor's inherited ActorList. The creature draws
 * the overlays before its own image and the entries after it, both at its position (4 lower when
 * shifted), and updates them once per tick, dropping those that are dead. No copy of the program
 * holds this class or anything that adds an entry; it is written from ActorList's calls.
 */
public abstract class AttachedEffect {
    public boolean shifted;
    public boolean dead;

    public abstract void update();

    /** Drawn over the creature. */
    public abstract void paint(ScaledGraphics g, int x, int y);

    /** Drawn under the creature. */
    public abstract void paintOverlay(ScaledGraphics g, int x, int y);
}
