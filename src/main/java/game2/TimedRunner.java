package game2;

/**
 * Uses the bag item source (MenuCommands 111: Viewport.findItem(3)) by its slot, one use (11) per
 * shortDelay, until source.zone uses (its details' count) have gone out or a stop condition hits.
 */
public class TimedRunner implements Runnable
{
    private Reminder source;
    private int elapsed;
    private boolean running;
    private static int[] constants;

    static
    {
        Static.regClass(129);
        cinitclone();
    }
    
  public static void cinitclone()
  {
     TimedRunner.initConstants();
  }
  
  private static void initConstants() 
  {
     TimedRunner.constants = new int[3];
     TimedRunner.constants[0] = "  ".length() >>> " ".length();
     TimedRunner.constants[1] = " ".length() ^ " ".length();
     TimedRunner.constants[2] = 0x7f ^ 0x7a;
  }
    
    TimedRunner(final Reminder source)
    {
        this.source = source;
        // constants[0] is 1 and constants[1] is 0, so running starts true and elapsed starts at 0.
        this.running = (TimedRunner.constants[0] != 0);
        this.elapsed = TimedRunner.constants[1];
    }

    @Override
    public final void run()
    {
        try
        {
        
          // Stops once the screen leaves Viewport or free slots drop to 5 or fewer.
          while(GameScreen2.currentState instanceof Viewport && this.running && GameLoop.freeBagSlots() > TimedRunner.constants[2])
            {
             if(this.elapsed < this.source.zone && GameLoop.freeBagSlots() > TimedRunner.constants[2])
                {
                    PacketSender.getInstance().sendAttackTarget(this.source.level);
                    Thread.sleep(GameLoop.shortDelay);
                    this.elapsed+=TimedRunner.constants[0];
                }
                else
                {
                    // Reached once elapsed equals source.zone, so at most zone packets are sent.
                    this.running = (TimedRunner.constants[1] != 0);
                    return;
                }
            }
        }
        catch(InterruptedException e)
        {
            // An interrupt ends the run quietly. running keeps its last value.
            return;
        }
    }

    public static void clears()
    {
        TimedRunner.constants = null;
    }
}
