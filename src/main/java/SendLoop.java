/**
 * Keeps sending queued packets for a NetworkClient. The constructor installs a fresh queue on the
 * owner through NetworkClient.init. run then loops while owner.connected holds: when sendEnabled
 * is set it empties the queue through writeMessageFor, and it sleeps one millisecond each pass.
 */
public final class SendLoop
    implements Runnable
{

    public SendLoop(NetworkClient networkClient)
    {
        owner = networkClient;
        NetworkClient.init(networkClient, new SyncVector());
    }

    // Drains the outgoing queue while the client stays connected.
    public final void run()
    {
        while(owner.connected)
        {
            try
            {
                if(owner.sendEnabled)
                {
                    while(NetworkClient.getQueue(owner).size() > 0)
                    {
                        // constants[0] is zero (0x4e masked by its own complement), so packets are
                        // taken from the head and leave in the order they were queued.
                        PacketBuffer packet = (PacketBuffer)NetworkClient.getQueue(owner).elementAt(constants[0]);
                        NetworkClient.getQueue(owner).removeElementAt(constants[0]);
                        NetworkClient.writeMessageFor(owner, packet);
                    }
                }
                try
                {
                    // The short sleep stops the loop from spinning at full speed while the queue
                    // is empty or sending is off.
                    Thread.sleep(1L);
                }
                catch(InterruptedException ignored) { }
            }
            catch(Exception exception)
            {
                // The error is printed and the loop carries on while connected holds. A packet
                // whose write failed has already been removed from the queue.
                exception.printStackTrace();
            }
        }
    }

    final NetworkClient owner;
    private static int[] constants;

    public static void cinitclone()
    {
        initTable();
    }

    private static void initTable()
    {
constants = new int[1];
constants[0] = (0xac ^ 0x8b) << " ".length() & ~((0xe1 ^ 0xc6) << " ".length());

    }

    public static void clears()
    {
constants = null;
    }

    static 
    {
        Static.regClass(64);
        cinitclone();
    }
}
