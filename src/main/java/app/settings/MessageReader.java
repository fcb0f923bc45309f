package app.settings;

import java.io.IOException;

public final class MessageReader implements Runnable {

    private SocketClient connection;
    private static int[] readerConstants;

    static {
        Static.regClass(50);
        cinitclone();
    }

    MessageReader(SocketClient connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        try {
            while (this.connection.isConnected()) {
                MessageReader self = this;
                byte packetId = this.connection.input.readByte();
                if (this.connection.encrypted)
                    packetId = SocketClient.encodeByteFor(this.connection, packetId);

                int sz;
                if (packetId == readerConstants[0]) {
                    // long frame: the real id follows, then a 4-byte length
                    packetId = this.connection.input.readByte();
                    if (this.connection.encrypted)
                        packetId = SocketClient.encodeByteFor(this.connection, packetId);

                    byte b1 = this.connection.input.readByte();
                    byte b2 = this.connection.input.readByte();
                    byte b3 = this.connection.input.readByte();
                    byte b4 = this.connection.input.readByte();
                    if (this.connection.encrypted) {
                        b1 = SocketClient.encodeByteFor(this.connection, b1);
                        b2 = SocketClient.encodeByteFor(this.connection, b2);
                        b3 = SocketClient.encodeByteFor(this.connection, b3);
                        b4 = SocketClient.encodeByteFor(this.connection, b4);
                    }
                    sz = (b1 & readerConstants[1]) << readerConstants[2] |
                            (b2 & readerConstants[1]) << readerConstants[3] |
                            (b3 & readerConstants[1]) << readerConstants[4] |
                            (b4 & readerConstants[1]);
                } else if (this.connection.encrypted) {
                    byte raw0 = this.connection.input.readByte();
                    byte raw1 = this.connection.input.readByte();
                    byte e0 = SocketClient.encodeByteFor(this.connection, raw0);
                    byte e1 = SocketClient.encodeByteFor(this.connection, (byte) raw1);
                    sz = (e0 & readerConstants[1]) << readerConstants[4] | (e1 & readerConstants[1]);
                } else {
                    sz = this.connection.input.readUnsignedShort();
                }

                if (sz < 0)
                    throw new IOException("Invalid frame length: " + sz);

                // the buffer grows with the data actually received, up to the announced length
                byte[] buf = new byte[Math.min(sz, 0xFFFF)];
                int bytesRead = readerConstants[5];
                int totalRead = readerConstants[5];

                while (bytesRead != readerConstants[16] && totalRead < sz) {
                    if (totalRead == buf.length)
                        buf = growBuffer(buf, sz);
                    if ((bytesRead = self.connection.input.read(buf, totalRead, buf.length - totalRead)) > 0) {
                        totalRead += bytesRead;
                        self.connection.messageCount += totalRead + readerConstants[6];
                        int total = SocketClient.getInstance().messageCount + SocketClient.getInstance().bytesSent;
                        SocketClient client = self.connection;
                        String part = new StringBuilder(String.valueOf(total / readerConstants[7]))
                                .append(StringDecoder.bytesToString(new byte[]{
                                        0, (byte) readerConstants[10]
                                }))
                                .append(total % readerConstants[7] / readerConstants[11])
                                .toString();
                        String suffix = StringDecoder.bytesToString(new byte[]{
                                0, (byte) readerConstants[13], 0, (byte) readerConstants[15]
                        });
                        client.host = part + suffix;
                    }
                }

                if (self.connection.encrypted) {
                    for (int i = readerConstants[5]; i < buf.length; i++) {
                        buf[i] = SocketClient.encodeByteFor(self.connection, buf[i]);
                    }
                }

                ByteMessage msg = new ByteMessage(packetId, buf);
                try {
                    if (msg.type == readerConstants[17]) {
                        handleFrame(msg);
                    } else {
                        this.connection.listener.onMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // read failed or connection closed; handled below
        }

        if (this.connection.connected) {
            if (this.connection.listener != null) {
                if (System.currentTimeMillis() - this.connection.lastActivity > 500L) {
                    GameSession.refreshOrRestart();
                } else {
                    this.connection.listener.onConnectionLost();
                }
            }
            if (this.connection.socket != null) {
                SocketClient.closeStreams(this.connection);
            }
        }
    }

    private static byte[] growBuffer(byte[] buf, int limit) {
        int size = buf.length > limit - buf.length ? limit : buf.length << 1;
        byte[] larger = new byte[size];
        System.arraycopy(buf, 0, larger, 0, buf.length);
        return larger;
    }

    // reads the cipher key sent by the server and switches the connection to encrypted mode
    private void handleFrame(ByteMessage msg) {
        try {
            byte len = msg.getDataIn().readByte();
            this.connection.cipherKey = new byte[len];
            for (int i = readerConstants[5]; i < len; i++) {
                this.connection.cipherKey[i] = msg.getDataIn().readByte();
            }
            for (int i = readerConstants[5]; i < this.connection.cipherKey.length - readerConstants[9]; i++) {
                byte b = this.connection.cipherKey[i + readerConstants[9]];
                this.connection.cipherKey[i + readerConstants[9]] = (byte) (b & ~this.connection.cipherKey[i] | this.connection.cipherKey[i] & ~b);
            }
            this.connection.encrypted = readerConstants[9] != 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void cinitclone() {
        fillTable();
    }

    private static void fillTable() {
        readerConstants = new int[18];
        readerConstants[0] = -32;
        readerConstants[1] = 255;
        readerConstants[2] = 24;
        readerConstants[3] = 16;
        readerConstants[4] = 8;
        readerConstants[5] = 0;
        readerConstants[6] = 5;
        readerConstants[7] = 1024;
        readerConstants[8] = 2;
        readerConstants[9] = 1;
        readerConstants[10] = 46;
        readerConstants[11] = 102;
        readerConstants[12] = 4;
        readerConstants[13] = 75;
        readerConstants[14] = 3;
        readerConstants[15] = 98;
        readerConstants[16] = -1;
        readerConstants[17] = -27;
    }

    public static void clears() {
        readerConstants = null;
    }
}
