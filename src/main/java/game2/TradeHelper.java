package game2;

/**
 * One of the three helpers of the automatic play that MenuCommands (command 201, in the info menu)
 * switches on and off; GameLoop holds it. What it did while on is left in no copy of the program,
 * only its switch.
 */
public class TradeHelper {
    public boolean active;

    /** Switches the helper on, or off again. */
    public void activate() {
        this.active = !this.active;
    }
}
