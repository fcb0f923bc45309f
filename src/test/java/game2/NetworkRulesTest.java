package game2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The client's framing and cipher (ConnectionManager, QueueWorker, PacketReader) over a loopback
 * socket. The test holds the far end: it sends the key frame, reads what the client wrote, and
 * hands frames back to the client's own reader.
 */
public class NetworkRulesTest {
    /** The key as it travels; the client undoes the chaining: key[i] = wire[0] ^ ... ^ wire[i]. */
    private static final byte[] WIRE_KEY = {5, 0x33, 0x7A, (byte) 0xC1};
    private static final byte[] KEY = {5, 5 ^ 0x33, 5 ^ 0x33 ^ 0x7A, (byte) (5 ^ 0x33 ^ 0x7A ^ 0xC1)};

    private final Vector heard = new Vector();
    private volatile boolean dropped;
    private ServerSocket server;
    private Socket peer;
    private DataOutputStream toClient;
    private DataInputStream fromClient;
    private ConnectionManager link;

    @Before
    public void openLink() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        link = new ConnectionManager();
        link.setListener(new Listener() {
            public void onMessage(MessageStream message) { heard.addElement(message); }
            public void onDisconnected() { dropped = true; }
            public void notifyClosed() { }
        });
        // as ConnectTask wires an opened socket
        link.socket = (SocketConnection) Connector.open("socket://127.0.0.1:" + server.getLocalPort());
        peer = server.accept();
        peer.setSoTimeout(5000);
        toClient = new DataOutputStream(peer.getOutputStream());
        fromClient = new DataInputStream(peer.getInputStream());
        ConnectionManager.setOutput(link, link.socket.openDataOutputStream());
        link.input = link.socket.openDataInputStream();
        link.connected = true;
        link.lastActivity = System.currentTimeMillis();
        new Thread(new PacketReader(link)).start();
    }

    @After
    public void closeLink() throws Exception {
        link.connected = false;
        peer.close();
        server.close();
    }

    private void sendKey() throws Exception {
        toClient.writeByte(-27);
        toClient.writeShort(1 + WIRE_KEY.length);
        toClient.writeByte(WIRE_KEY.length);
        toClient.write(WIRE_KEY);
        toClient.flush();
        assertTrue(Host.await(() -> link.encrypted));
    }

    @Test
    public void queuedMessagesWaitForTheKeyThenGoOutEncryptedAndReadBack() throws Exception {
        MessageStream first = new MessageStream((byte) 12);
        first.getOutput().write(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        MessageStream second = new MessageStream((byte) 40);
        link.send(first);
        link.send(second);
        new Thread(ConnectionManager.getOutbox(link)).start();
        peer.setSoTimeout(300);
        try {
            fromClient.readByte();
            throw new AssertionError("a message left before the key arrived");
        } catch (SocketTimeoutException expected) {
        }
        peer.setSoTimeout(5000);

        sendKey();
        assertArrayEquals(KEY, link.cipherKey);
        // type, two length bytes, body: every byte XORed with the next key byte, wrapping
        byte[] plain = {12, 0, 10, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 40, 0, 0};
        byte[] wire = new byte[plain.length];
        fromClient.readFully(wire);
        for (int i = 0; i < plain.length; i++) {
            assertEquals("byte " + i, (byte) (plain[i] ^ KEY[i % KEY.length]), wire[i]);
        }

        // the same bytes handed back are read with the same key stream
        toClient.write(wire);
        toClient.flush();
        assertTrue(Host.await(() -> heard.size() == 2));
        MessageStream back = (MessageStream) heard.elementAt(0);
        assertEquals(12, back.type);
        byte[] body = new byte[10];
        back.getInput().readFully(body);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, body);
        assertEquals(-1, back.getInput().read());
        assertEquals(40, ((MessageStream) heard.elementAt(1)).type);
        assertEquals(-1, ((MessageStream) heard.elementAt(1)).getInput().read());
    }

    @Test
    public void aLongFrameCarriesMoreThanSixtyFourKilobytes() throws Exception {
        sendKey();
        int length = 70000;
        byte[] plain = new byte[6 + length];
        plain[0] = -32;
        plain[1] = 7;
        plain[2] = 0;
        plain[3] = (byte) (length >> 16);
        plain[4] = (byte) (length >> 8);
        plain[5] = (byte) length;
        for (int i = 0; i < length; i++) {
            plain[6 + i] = (byte) (i * 31);
        }
        byte[] wire = new byte[plain.length];
        for (int i = 0; i < plain.length; i++) {
            wire[i] = (byte) (plain[i] ^ KEY[i % KEY.length]);
        }
        toClient.write(wire);
        toClient.flush();
        assertTrue(Host.await(() -> heard.size() == 1));
        MessageStream message = (MessageStream) heard.elementAt(0);
        assertEquals(7, message.type);
        byte[] body = new byte[length];
        message.getInput().readFully(body);
        for (int i = 0; i < length; i++) {
            assertEquals("byte " + i, plain[6 + i], body[i]);
        }
        assertEquals(-1, message.getInput().read());
    }

    /** The outbox checked encrypted, then a close took the key: the next key starts both streams. */
    @Test
    public void aWriteTheCloseCutShortLeavesTheNextKeyStreamAtItsStart() throws Exception {
        link.encrypted = true;
        try {
            ConnectionManager.writePacket(link, new MessageStream((byte) 12));
            throw new AssertionError("a message was encoded with no key");
        } catch (NullPointerException expected) {
        }
        link.encrypted = false;
        link.send(new MessageStream((byte) 12));
        new Thread(ConnectionManager.getOutbox(link)).start();
        sendKey();
        assertEquals((byte) (12 ^ KEY[0]), fromClient.readByte());
    }

    @Test
    public void aFrameCutShortDropsTheLinkAndClearsItsState() throws Exception {
        sendKey();
        link.send(new MessageStream((byte) 12));
        byte[] plain = {12, 0, 10, 1, 2, 3};
        for (int i = 0; i < plain.length; i++) {
            toClient.writeByte(plain[i] ^ KEY[i % KEY.length]);
        }
        toClient.flush();
        peer.close();
        assertTrue(Host.await(() -> !link.isConnected()));
        assertTrue(dropped);
        assertTrue(heard.isEmpty());
        assertNull(link.cipherKey);
        assertFalse(link.encrypted);
        assertEquals(0, ConnectionManager.getHandlers(link).size());
    }

    @Test
    public void aFailedOpenClosesTheLinkAndTellsTheListener() throws Exception {
        ConnectionManager failed = new ConnectionManager();
        final boolean[] told = new boolean[1];
        failed.setListener(new Listener() {
            public void onMessage(MessageStream message) { }
            public void onDisconnected() { }
            public void notifyClosed() { told[0] = true; }
        });
        ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = gone.getLocalPort();
        gone.close();
        new ConnectTask(failed, "socket://127.0.0.1:" + port).run();
        assertTrue(told[0]);
        assertFalse(failed.connected);
        assertFalse(failed.connecting);
    }
}
