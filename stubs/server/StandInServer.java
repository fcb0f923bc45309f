/*
 * Stand-in game server (not the real one, which is not rebuilt): listens on loopback and speaks
 * game2's own protocol as the client's code writes and reads it - the -27 key exchange with a
 * chained key, XOR framing with one key position per direction, 2-byte or (-32) 4-byte lengths -
 * and answers from the small world in World.java, which holds the message layouts (README
 * "Stand-ins").
 *
 * Run: java -cp target/classes server.StandInServer [port]   (default 7000)
 * From a test: StandInServer s = StandInServer.start(0); ... s.port() ... s.stop();
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class StandInServer implements Runnable {
    static final byte KEY = -27;
    static final byte LONG_FRAME = -32;
    static final byte PLAIN_LENGTH = -31;

    private final ServerSocket listener;
    private final World world = new World();
    private final List<Session> sessions = new ArrayList<Session>();
    private volatile boolean running = true;

    private StandInServer(int port) throws IOException {
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 7000);
        StandInServer server = start(port);
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }

    /** Starts listening on 127.0.0.1:port (0 picks a free port) and returns at once. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        Thread t = new Thread(server, "stand-in server");
        t.start();
        return server;
    }

    public int port() {
        return listener.getLocalPort();
    }

    public World world() {
        return world;
    }

    public void stop() {
        running = false;
        world.stop();
        try {
            listener.close();
        } catch (IOException e) {
        }
        synchronized (sessions) {
            for (Session s : sessions) {
                s.close();
            }
            sessions.clear();
        }
    }

    public void run() {
        while (running) {
            try {
                Socket socket = listener.accept();
                Session session = new Session(socket);
                synchronized (sessions) {
                    sessions.add(session);
                }
                new Thread(session, "stand-in session").start();
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** One client link: framing and cipher as ConnectionManager/PacketReader expect them. */
    final class Session implements Runnable {
        private final Socket socket;
        private final DataInputStream in;
        private final DataOutputStream out;
        private volatile byte[] key;
        private int readPos;
        private int writePos;
        World.Account account;
        World.Player player;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(socket.getInputStream());
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        public void run() {
            try {
                while (running) {
                    Frame frame = readFrame();
                    if (frame.type == KEY) {
                        sendKey();
                    } else {
                        world.handle(this, frame.type, frame.payload);
                    }
                }
            } catch (IOException e) {
                // link ended
            } finally {
                world.left(this);
                close();
                synchronized (sessions) {
                    sessions.remove(this);
                }
            }
        }

        /** Client -> server, as ConnectionManager.writeMessage writes it. */
        private Frame readFrame() throws IOException {
            byte type = in.readByte();
            int length;
            if (key != null) {
                type = decode(type);
            }
            if (key != null && type != PLAIN_LENGTH) {
                int high = decode(in.readByte()) & 0xFF;
                int low = decode(in.readByte()) & 0xFF;
                length = high << 8 | low;
            } else {
                length = in.readUnsignedShort();
            }
            byte[] payload = new byte[length];
            in.readFully(payload);
            if (key != null) {
                for (int i = 0; i < payload.length; i++) {
                    payload[i] = decode(payload[i]);
                }
            }
            return new Frame(type, payload);
        }

        /** Answers the client's -27: a random key, sent plain and chained as PacketReader.readKey undoes it. */
        private synchronized void sendKey() throws IOException {
            byte[] k = new byte[8 + new Random().nextInt(9)];
            new Random().nextBytes(k);
            byte[] payload = new byte[k.length + 1];
            payload[0] = (byte) k.length;
            payload[1] = k[0];
            for (int i = 1; i < k.length; i++) {
                payload[i + 1] = (byte) (k[i] ^ k[i - 1]);
            }
            out.writeByte(KEY);
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
            key = k;
            readPos = 0;
            writePos = 0;
        }

        /** Server -> client, as PacketReader reads it. */
        synchronized void send(byte type, byte[] payload) {
            try {
                if (payload.length > 0xFFFF) {
                    out.writeByte(encode(LONG_FRAME));
                    out.writeByte(encode(type));
                    out.writeByte(encode((byte) (payload.length >>> 24)));
                    out.writeByte(encode((byte) (payload.length >>> 16)));
                    out.writeByte(encode((byte) (payload.length >>> 8)));
                    out.writeByte(encode((byte) payload.length));
                } else {
                    out.writeByte(encode(type));
                    out.writeByte(encode((byte) (payload.length >> 8)));
                    out.writeByte(encode((byte) payload.length));
                }
                byte[] bytes = new byte[payload.length];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = encode(payload[i]);
                }
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        private byte encode(byte b) {
            byte r = (byte) ((key[writePos] & 0xFF) ^ (b & 0xFF));
            writePos = (writePos + 1) % key.length;
            return r;
        }

        private byte decode(byte b) {
            byte r = (byte) ((key[readPos] & 0xFF) ^ (b & 0xFF));
            readPos = (readPos + 1) % key.length;
            return r;
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    static final class Frame {
        final byte type;
        final byte[] payload;

        Frame(byte type, byte[] payload) {
            this.type = type;
            this.payload = payload;
        }
    }

    /** A growing payload, written the way the client's DataInputStream reads it. */
    static final class Payload extends DataOutputStream {
        Payload() {
            super(new ByteArrayOutputStream());
        }

        byte[] bytes() {
            return ((ByteArrayOutputStream) out).toByteArray();
        }
    }
}
