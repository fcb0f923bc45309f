package app.settings;

public final class ShutdownTask implements Runnable {

    private static int[] shutdownConstants;

    static {
        Static.regClass(15);
        cinitclone();
    }

    ShutdownTask() {
    }

    // drops the connection if it is still stopping after the timeout
    @Override
    public final void run() {
        try { Thread.sleep(20000L); } catch (InterruptedException e) {}
        if (SocketClient.instance.stopping) {
            try { SocketClient.instance.socket.close(); } catch (Exception e) {}
            SocketClient.ready = shutdownConstants[0] != 0;
            SocketClient.instance.stopping = shutdownConstants[1] != 0;
            SocketClient.instance.connected = shutdownConstants[1] != 0;
            SocketClient.instance.listener.onConnectionLost();
        }
    }

    public static void cinitclone() {
        fillTable();
    }

    private static void fillTable() {
        shutdownConstants = new int[2];
        shutdownConstants[0] = 1;
        shutdownConstants[1] = 0;
    }

    public static void clears() {
        shutdownConstants = null;
    }
}
