package app.settings;

public final class SmsHelper {

    static {
        Static.regClass(139);
        cinitclone();
    }

    public SmsHelper() {
    }

    // the address is also used as the suffix of the log line
    public static void send(String payload, String address, MenuItem onSuccess, MenuItem onFailure) {
        (new Thread(new SmsSender(address, payload, address, onSuccess, onFailure))).start();
    }

    public static void startWorker() {
        SocketClient.instance.connectThread.start();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
