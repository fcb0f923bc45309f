/*
 * Opens a socket connection for a NetworkClient on its own thread and then hooks up the client's
 * streams and helper threads. run first starts a reset thread and sets the owner's closing and
 * connected flags. It then opens the address, attaches the output and input streams, starts the
 * dispatcher and reader threads, records the start time and writes a first packet. Any exception
 * on that path leads to a short pause, owner.disconnect, and an onConnectionLost callback when a
 * listener is set.
 */
import java.io.PrintStream;

import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectTask
    implements Runnable
{

    ConnectTask(NetworkClient owner, String address)
    {
        this.owner = owner;
        this.address = address;
    }

    public final void run()
    {
        (owner.writeThread = new Thread(new ConnectionResetTask())).start();
        // " ".length() is 1, so constants[0] != 0 is true. connected must hold before the helper
        // threads start, because loops such as SendLoop.run only run while it is true.
        owner.closing = constants[0] != 0;
        owner.connected = constants[0] != 0;
        try
        {
            String s = address;
            owner.socket = (SocketConnection)Connector.open(s);
            // Output is attached before input, and both are in place before any thread that reads
            // or writes the socket is started.
            NetworkClient.setOutputStream(owner, owner.socket.openDataOutputStream());
            owner.inputStream = owner.socket.openDataInputStream();
            (owner.readThread = new Thread(NetworkClient.getDispatcher(owner))).start();
            owner.pingThread = new Thread(new PacketReader(owner));
            owner.pingThread.start();
            // The start time is recorded before the first packet goes out.
            owner.timestamp = System.currentTimeMillis();
            // This first packet is written straight to the stream and does not pass through the
            // send queue.
            NetworkClient.writeMessageFor(owner, new PacketBuffer((byte)constants[1]));
            owner.closing = constants[2] != 0;
            ConnectionListener listener = owner.listener;
            PrintStream printstream = System.out;
            printstream.println(StringDecoder.toStringFromPairs(new byte[] {
                0, 67, 0, 111, 0, 110, 0, 110, 0, 101,
                0, 99, 0, 116, 0, 32, 0, 111, 0, 107
            }));
        }
        catch(Exception exception)
        {
            try
            {
                // The half-second wait comes before disconnect. An interruption only cuts the wait
                // short.
                Thread.sleep(500L);
            }
            catch(InterruptedException ignored) { }
            owner.disconnect();
            // The callback fires only when a listener is set. Without one, the failure shows only
            // as the disconnect.
            if(owner.listener != null)
                owner.listener.onConnectionLost();
        }
    }

    private final String address;
    private NetworkClient owner;
    /**
     * The static initializer fills this table once through cinitclone.
     */
    private static int[] constants;

    public static void cinitclone()
    {
        initTable();
    }

    private static void initTable()
    {
constants = new int[30];
constants[0] = " ".length();
constants[1] = -(0x1e ^ 5);
constants[2] = (0x52 ^ 0x6d) & ~(0x53 ^ 0x6c);
constants[3] = (0x8b ^ 0x8e) << (" ".length() << " ".length());
constants[4] = 0x33 ^ 0x70;
constants[5] = " ".length() << " ".length();
constants[6] = "   ".length();
constants[7] = 0x29 ^ 0x46;
constants[8] = " ".length() << (" ".length() << " ".length());
constants[9] = 0xad ^ 0xa8;
constants[10] = (0x83 ^ 0xb4) << " ".length();
constants[11] = "   ".length() << " ".length();
constants[12] = 0x2e ^ 0x29;
constants[13] = " ".length() << "   ".length();
constants[14] = 0x1f ^ 0x16;
constants[15] = 0x77 ^ 0x12;
constants[16] = (0x42 ^ 0x47) << " ".length();
constants[17] = 0x9e ^ 0x95;
constants[18] = 0xe8 ^ 0x8b;
constants[19] = "   ".length() << (" ".length() << " ".length());
constants[20] = 0x68 ^ 0x65;
constants[21] = (0x13 ^ 0xe) << (" ".length() << " ".length());
constants[22] = (0x53 ^ 0x54) << " ".length();
constants[23] = 0xb4 ^ 0xbb;
constants[24] = " ".length() << (0x53 ^ 0x56);
constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
constants[26] = 0xbf ^ 0xae;
constants[27] = (0x55 ^ 0x5c) << " ".length();
constants[28] = 0x72 ^ 0x61;
constants[29] = 0x11 ^ 0x7a;

    }

    public static void clears()
    {
constants = null;
    }

    static 
    {
        Static.regClass(143);
        cinitclone();
    }
}
