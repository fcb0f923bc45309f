package game2;

/**
 * One of the three helpers of the automatic play that MenuCommands (command 202, in the info menu)
 * switches on and off, opening its list of names (NoteListScreen); GameLoop holds it. While it is
 * on, the event task (AutoPilot) picks up a ground item whose name the list holds
 * (GameLoop.shouldPick), as it picks the protected ids.
 */
public class EventHelper {
    public boolean active;
    /** Built once: each build appends the stored names to the list again. */
    private NoteListScreen list;

    /** Switches the helper on, or off again, and opens its list. */
    public void activate() {
        this.active = !this.active;
        if (this.list == null) {
            this.list = new NoteListScreen();
        }
        this.list.showNotes();
    }
}
