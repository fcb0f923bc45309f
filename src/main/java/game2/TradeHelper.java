package game2;

/**
 * One of the three helpers of the automatic play that MenuCommands (command 201, in the info menu)
 * switches on and off, opening its list of names (NoteManager); GameLoop holds it. While it is on,
 * the accept-trade task (ConnectWaitTask) takes an exchange only from a player whose name the list
 * holds (MessageHandler, 43).
 */
public class TradeHelper {
    public boolean active;
    /** Built once: each build appends the stored names to the list again. */
    private NoteManager list;

    /** Switches the helper on, or off again, and opens its list. */
    public void activate() {
        this.active = !this.active;
        if (this.list == null) {
            this.list = new NoteManager();
        }
        this.list.showItems();
    }
}
