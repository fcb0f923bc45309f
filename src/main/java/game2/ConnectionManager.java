/*
 * Keeps one shared game network connection and frames outgoing messages for it. connect creates a
 * thread for a ConnectTask and starts the message receiver, while send only queues a message.
 * Queued messages are written by writeMessage, which puts out a type byte, a two-byte length and
 * the body. When encryption is on, these bytes are XORed with cipherKey, and reads and writes keep
 * separate positions in the key that wrap at its length. resetState clears the key and flags,
 * drops queued messages, closes the socket and streams, and interrupts the worker threads.
 * Package-level static accessors let other classes set the output stream and handler list and
 * trigger writes.
 */
package game2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class ConnectionManager {
    /**
     * Shared instance, built in cinitclone after the constants table exists, because the enabled
     * initializer reads that table.
     */
    protected static ConnectionManager instance;
    public boolean enabled = ConnectionManager.constants[0] != 0;
    private DataOutputStream output;
    public DataInputStream input;
    public Listener listener;
    public SocketConnection socket;
    public boolean connected;
    public boolean connecting;
    /**
     * Created in the constructor with a reference back to this manager, and reached by other
     * classes through getOutbox.
     */
    private final QueueWorker outbox;
    public Thread connectThread;
    public Thread readThread;
    public Thread writeThread;
    public Thread pingThread;
    /**
     * Running count of bytes written, adding each body length plus a fixed header overhead from
     * the constants table.
     */
    public int bytesSent;
    public int pending;
    boolean encrypted;
    /**
     * Must be non-null whenever encrypted is set, because encode and encodeWith index it directly;
     * resetState sets it back to null.
     */
    public byte[] cipherKey;
    /**
     * Read and write positions advance independently, so each direction stays in step with its own
     * peer stream.
     */
    byte readKeyPos;
    byte writeKeyPos;
    long lastActivity;
    public String address;
    public static boolean initialized;
    /**
     * Queue of pending outgoing messages, assigned through setHandlers and emptied by resetState.
     */
    private ItemList handlers;
    private static int[] constants;

    static {
        // Registers the class with Static before the constants table and instance are built.
        Static.regClass(138);
        cinitclone();
    }
    
    /**
     * The order matters: initConstants must run before new ConnectionManager, since the enabled
     * field initializer reads constants[0] and would throw on a null table.
     */
    public static void cinitclone(){
        ConnectionManager.initConstants();
        ConnectionManager.instance = new ConnectionManager();
    }
    

    public ConnectionManager() {
        this.outbox = new QueueWorker(this);
        this.cipherKey = null;
        this.address = "";
    }

    public static ConnectionManager getInstance() {
        return ConnectionManager.instance;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setListener(final Listener listener) {
        this.listener = listener;
    }

    public final void connect(final String address) {
        // Logs the target address and AppLoader.level before the guard below, so the line prints
        // even when the call is ignored.
        System.out.println(new StringBuilder(StringDecoder.decodePairs(new byte[] { (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[3], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[6], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[9], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[9], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[14], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[3], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[19], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[22], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[19], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[6], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[22] })).append(address).append(StringDecoder.decodePairs(new byte[] { (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[29] })).append(AppLoader.level).toString());
        // A repeated call while already connected or mid-connect is a no-op, which avoids a second
        // socket and thread.
        if (this.connected || this.connecting) {
            return;
        }
        // Resets encryption to the same flag value resetState uses and drops any stale socket
        // reference, so a fresh handshake starts unencrypted.
        this.encrypted = (ConnectionManager.constants[0] != 0);
        this.socket = null;
        // Only stores the thread here; ConnectTask receives this manager and the address to open
        // the connection.
        this.connectThread = new Thread(new ConnectTask(this, address));
        Messaging.startReceiver();
    }

    public final void send(final MessageStream e) {
        // Only appends to the queue of the outbox's owner; nothing is written here, so a message
        // goes out only when the queue is drained.
        this.outbox.owner.handlers.addElement(e);
    }

    /**
     * Synchronized so that two writers cannot interleave the type, length and body of different
     * messages on the stream.
     */
    private synchronized void writeMessage(final MessageStream messageStream) {
        final byte[] bytes = messageStream.toBytes();
        try {
            if (this.encrypted) {
                // The type byte goes through encode too, so it uses up one key byte before the
                // length and body do.
                this.output.writeByte(encode(messageStream.type));
            } else {
                this.output.writeByte(messageStream.type);
            }
            new StringBuffer(StringDecoder.decodePairs(new byte[] { (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[3], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[31], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[32], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[22], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[33], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[14], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[9], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[32], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[22], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[34], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[34], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[34], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[38], (byte)ConnectionManager.constants[0], (byte)ConnectionManager.constants[22] })).append(messageStream.type).toString();
            if (bytes != null) {
                final int n = bytes.length;
                // The length is sent as two encoded bytes, high byte first (shifted by
                // constants[12]), except for the type in constants[41] or when unencrypted. In
                // those cases it is written as a plain big-endian short.
                if (messageStream.type != ConnectionManager.constants[41] && this.encrypted) {
                    this.output.writeByte(encode((byte)(n >> ConnectionManager.constants[12])));
                    this.output.writeByte(encode((byte)n));
                }
                else {
                    this.output.writeShort(n);
                }
                if (this.encrypted) {
                    // Encodes the array from toBytes in place, so the message's bytes are
                    // overwritten if toBytes returns shared storage.
                    for (int i = ConnectionManager.constants[0]; i < bytes.length; ++i) {
                        bytes[i] = encode(bytes[i]);
                    }
                }
                this.output.write(bytes);
                this.bytesSent += (bytes.length + ConnectionManager.constants[8]);
            }
            else {
                // A message with no body still sends a length, and that length is written
                // unencoded even when encryption is on.
                this.output.writeShort(ConnectionManager.constants[0]);
                this.bytesSent += ConnectionManager.constants[8];
            }
            this.output.flush();
        }
        catch (IOException ex) {
            // Write failures are printed and swallowed, so callers get no sign that a message was
            // lost.
            ex.printStackTrace();
        }
    }

    // XORs the byte with the next byte of the outgoing key stream
    private byte encode(final byte b) {
        // Both operands are masked with constants[42] before the XOR, and the key position is
        // advanced after the read. With a 4-byte key the positions go 0, 1, 2, 3; after index 3
        // the position becomes 4, then 4 % 4 = 0 wraps it back.
        final byte b2 = (byte)(this.cipherKey[this.writeKeyPos++] & ConnectionManager.constants[42] ^ (b & ConnectionManager.constants[42]));
        if (this.writeKeyPos >= this.cipherKey.length) {
            this.writeKeyPos %= this.cipherKey.length;
        }
        return b2;
    }

    public final void close() {
        // Stops the game loop before tearing down the connection.
        GameLoop.instance.stop();
        this.resetState();
    }

    private void resetState() {
        this.cipherKey = null;
        this.readKeyPos = (byte)ConnectionManager.constants[0];
        this.writeKeyPos = (byte)ConnectionManager.constants[0];
        this.encrypted = (ConnectionManager.constants[0] != 0);
        this.connected = (ConnectionManager.constants[0] != 0);
        this.connecting = (ConnectionManager.constants[0] != 0);
        // Drops every queued outgoing message, so nothing queued before the reset is sent
        // afterwards.
        this.handlers.removeAllElements();
        // The closes and interrupts share one try block. If socket.close throws, the streams are
        // not closed and the threads are not interrupted.
        try {
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
            if (this.output != null) {
                this.output.close();
                this.output = null;
            }
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            if (this.writeThread != null) {
                // Only threads that are still alive are interrupted, but each reference is nulled
                // either way so a later connect starts clean.
                if (this.writeThread.isAlive()) {
                    this.writeThread.interrupt();
                }
                this.writeThread = null;
            }
            if (this.pingThread != null) {
                if (this.pingThread.isAlive()) {
                    this.pingThread.interrupt();
                }
                this.pingThread = null;
            }
            if (this.connectThread != null) {
                if (this.connectThread.isAlive()) {
                    this.connectThread.interrupt();
                }
                this.connectThread = null;
            }
            if (this.readThread != null) {
                if (this.readThread.isAlive()) {
                    this.readThread.interrupt();
                }
                this.readThread = null;
            }
            // Asks the VM to reclaim the closed socket and streams right away.
            System.gc();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static accessors let package classes reach private members of a given manager without the
     * manager exposing them publicly.
     */
    static void setOutput(final ConnectionManager connectionManager, final DataOutputStream dataOutputStream) {
        connectionManager.output = dataOutputStream;
    }

    static QueueWorker getOutbox(final ConnectionManager connectionManager) {
        return connectionManager.outbox;
    }

    /**
     * Gives a caller outside this class a path into the private, synchronized writeMessage.
     */
    static void writePacket(final ConnectionManager connectionManager, final MessageStream messageStream) {
        connectionManager.writeMessage(messageStream);
    }

    static void setHandlers(final ConnectionManager connectionManager, final ItemList handlers2) {
        connectionManager.handlers = handlers2;
    }

    static ItemList getHandlers(final ConnectionManager connectionManager) {
        return connectionManager.handlers;
    }

    static void closeConnection(final ConnectionManager connectionManager) {
        connectionManager.resetState();
    }

    // XORs the byte with the next byte of the incoming key stream
    static byte encodeWith(final ConnectionManager connectionManager, final byte b) {
        // Same XOR as encode but driven by readKeyPos. Because XOR undoes itself, applying it with
        // the peer's key byte recovers the original byte.
        final byte b2 = (byte)(connectionManager.cipherKey[connectionManager.readKeyPos++] & ConnectionManager.constants[42] ^ (b & ConnectionManager.constants[42]));
        if (connectionManager.readKeyPos >= connectionManager.cipherKey.length) {
            connectionManager.readKeyPos %= connectionManager.cipherKey.length;
        }
        return b2;
    }

    /**
     * Fills the 43-entry table that every method here reads by index for flags, shifts, masks and
     * message types. It must run before any instance field that reads the table.
     */
    private static void initConstants() {
        (ConnectionManager.constants = new int[43])[0] = ((0xb3 ^ 0x84) & ~(0x2a ^ 0x1d));
        ConnectionManager.constants[1] = (0x25 ^ 0x2e) << " ".length();
        ConnectionManager.constants[2] = " ".length();
        ConnectionManager.constants[3] = (0xa5 ^ 0xc6);
        ConnectionManager.constants[4] = " ".length() << " ".length();
        ConnectionManager.constants[5] = "   ".length();
        ConnectionManager.constants[6] = (0x66 ^ 9);
        ConnectionManager.constants[7] = (" ".length() << (" ".length() << " ".length()));
        ConnectionManager.constants[8] = 0x1e ^ 0x1b;
        ConnectionManager.constants[9] = (0x65 ^ 0x52) << " ".length();
        ConnectionManager.constants[10] = ("   ".length() << " ".length());
        ConnectionManager.constants[11] = (0x51 ^ 0x56);
        ConnectionManager.constants[12] = " ".length() << "   ".length();
        ConnectionManager.constants[13] = 0xcb ^ 0xc2;
        ConnectionManager.constants[14] = (0x41 ^ 0x24);
        ConnectionManager.constants[15] = (0x72 ^ 0x77) << " ".length();
        ConnectionManager.constants[16] = (0xbf ^ 0xb4);
        ConnectionManager.constants[17] = ("   ".length() << (" ".length() << " ".length()));
        ConnectionManager.constants[18] = (0x40 ^ 0x4d);
        ConnectionManager.constants[19] = (0x22 ^ 0x3f) << (" ".length() << " ".length());
        ConnectionManager.constants[20] = (0xc2 ^ 0xc5) << " ".length();
        ConnectionManager.constants[21] = (0x15 ^ 0x1a);
        ConnectionManager.constants[22] = " ".length() << (0x3f ^ 0x3a);
        ConnectionManager.constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ConnectionManager.constants[24] = (0x34 ^ 0x25);
        ConnectionManager.constants[25] = (0x6f ^ 0x66) << " ".length();
        ConnectionManager.constants[26] = (0xa7 ^ 0xb4);
        ConnectionManager.constants[27] = ((5 ^ 0) << (" ".length() << " ".length()));
        ConnectionManager.constants[28] = (0xa5 ^ 0xb0);
        ConnectionManager.constants[29] = (0x2a ^ 0x37) << " ".length();
        ConnectionManager.constants[30] = ((0x4e ^ 0x49) << (" ".length() << " ".length()));
        ConnectionManager.constants[31] = (0xf2 ^ 0x9f);
        ConnectionManager.constants[32] = (0x8d ^ 0x94) << (" ".length() << " ".length());
        ConnectionManager.constants[33] = (0x52 ^ 0x21);
        ConnectionManager.constants[34] = (0x5c ^ 0x71);
        ConnectionManager.constants[35] = 0x73 ^ 0x64;
        ConnectionManager.constants[36] = "   ".length() << "   ".length();
        ConnectionManager.constants[37] = (0x9a ^ 0x83);
        ConnectionManager.constants[38] = (0x8f ^ 0x90) << " ".length();
        ConnectionManager.constants[39] = (0x49 ^ 0x44) << " ".length();
        ConnectionManager.constants[40] = (0xb2 ^ 0xa9);
        ConnectionManager.constants[41] = -(3 ^ 0x1c);
        ConnectionManager.constants[42] = 71 + 137 - 49 + 96;
    }

    /**
     * After this call getInstance returns null, and any code reading constants throws until
     * cinitclone runs again.
     */
    public static void clears(){
    	instance=null;
    	initialized = false;
    	constants=null;
    }
}
