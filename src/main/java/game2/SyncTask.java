/*
 * Runnable that retries a reconnect sequence: it shows the exit menu, closes the shared
 * connection, sleeps 5 s and calls GameScreen2.openLink(5). It then sends the saved login and
 * secret with a decoded ten-byte argument, waits, sends the selected name and waits again. The
 * body runs at least once and repeats while GameUtil.paused holds and GameScreen2.currentState is
 * not Viewport.instance.
 */
package game2;

public class SyncTask implements Runnable {
    // Constants used to build the encoded request argument
    private static int[] constants;

    static {
        Static.regClass(163);
        cinitclone();
    }

    @Override
    public void run() {
        do {
            try {
                GameScreen2.showExitMenu();
                ConnectionManager.getInstance().close();
                Thread.sleep(5000L);
                GameScreen2.openLink(constants[0]);
                PacketSender pc = PacketSender.getInstance();
                String key = MenuScreen3.savedLogin;
                String aesData = MenuScreen3.savedSecret;
                // Ten bytes, with zeros at even positions and table bytes at odd ones, decoded as
                // pairs by StringDecoder.decodePairs.
                byte[] prefix = new byte[constants[1]];
                prefix[constants[2]] = (byte) constants[2];
                prefix[constants[3]] = (byte) constants[4];
                prefix[constants[5]] = (byte) constants[2];
                prefix[constants[6]] = (byte) constants[7];
                prefix[constants[8]] = (byte) constants[2];
                prefix[constants[0]] = (byte) constants[9];
                prefix[constants[10]] = (byte) constants[2];
                prefix[constants[11]] = (byte) constants[7];
                prefix[constants[12]] = (byte) constants[2];
                prefix[constants[13]] = (byte) constants[14];
                pc.sendLogin(key, aesData, StringDecoder.decodePairs(prefix));
                GameUtil.waitFor(10000L);
                PacketSender.getInstance().sendPlayerName(ItemSelector.selectedName);
                GameUtil.waitFor(5000L);
            } catch (InterruptedException ex) {
                // An interrupted sleep only prints the trace; the loop condition is still checked,
                // so the sequence may run again.
                ex.printStackTrace();
            }
        } while (GameUtil.paused && GameScreen2.currentState != Viewport.instance);
    }

    public static void cinitclone() {
        constants = new int[15];
        constants[0] = 5;
        constants[1] = 10;
        constants[2] = 0;
        constants[3] = 1;
        constants[4] = 50;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = 46;
        constants[8] = 4;
        constants[9] = 49;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 8;
        constants[13] = 9;
        constants[14] = 55;
    }

    public static void clears() {
        constants = null;
    }
}
