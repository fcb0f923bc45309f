package game2;

/**
 * One of the three helpers of the automatic play that MenuCommands (command 200, in the main menu)
 * switches on and off, opening its list of names (ItemListScreen); GameLoop holds it. While it is
 * on, the tasks drop a bag item whose name the list holds (GameLoop.shouldDiscard), as they drop
 * the ignored ids.
 */
public class ShopHelper {
    public boolean active;
    /** Built once: each build appends the stored names to the list again. */
    private ItemListScreen list;

    /** Switches the helper on, or off again, and opens its list. */
    public void activate() {
        this.active = !this.active;
        if (this.list == null) {
            this.list = new ItemListScreen();
        }
        this.list.showItems();
    }
}
