package app.settings;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

public final class SmsSender implements Runnable {

    private final String address;
    private final String payload;
    private final String suffix;
    private final MenuItem onSuccess;
    private final MenuItem onFailure;
    private static int[] senderConstants;

    static {
        Static.regClass(164);
        cinitclone();
    }

    SmsSender(String address, String payload, String suffix, MenuItem onSuccess, MenuItem onFailure) {
        this.address = address;
        this.payload = payload;
        this.suffix = suffix;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        try {
            MessageConnection connection = (MessageConnection) Connector.open(this.address);
            TextMessage message = (TextMessage) connection.newMessage(StringDecoder.bytesToString(new byte[]{
                    0, (byte) senderConstants[3], 0, (byte) senderConstants[6],
                    0, (byte) senderConstants[9], 0, (byte) senderConstants[3]
            }));
            message.setAddress(this.address);
            message.setPayloadText(this.payload);
            connection.send(message);
            StringBuilder logLine = new StringBuilder(StringDecoder.bytesToString(new byte[]{
                    0, (byte) senderConstants[13], 0, (byte) senderConstants[14],
                    0, (byte) senderConstants[13], 0, (byte) senderConstants[15],
                    0, (byte) senderConstants[17], 0, (byte) senderConstants[20],
                    0, (byte) senderConstants[3], 0, (byte) senderConstants[20],
                    0, (byte) senderConstants[27], 0, (byte) senderConstants[15]
            }));
            logLine.append(this.payload);
            logLine.append(StringDecoder.bytesToString(new byte[]{
                    0, (byte) senderConstants[30], 0, (byte) senderConstants[15],
                    0, (byte) senderConstants[3], 0, (byte) senderConstants[31],
                    0, (byte) senderConstants[27], 0, (byte) senderConstants[15]
            }));
            System.out.println(logLine.append(this.suffix).toString());
            this.onSuccess.execute();
        } catch (Exception e) {
            this.onFailure.execute();
        }
    }

    public static void cinitclone() {
        fillTable();
    }

    private static void fillTable() {
        senderConstants = new int[]{
            8, 0, 1, 116, 2, 3, 101, 4, 5, 120, 6, 7, 20, 83, 77, 32,
            9, 100, 10, 11, 97, 12, 13, 14, 15, 16, 17, 58, 18, 19, 44, 111
        };
    }

    public static void clears() {
        senderConstants = null;
    }
}
