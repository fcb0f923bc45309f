/*
 * Static entry points: sendAsync hands an SMS send to a new SmsSender thread, passing the address
 * as both target and suffix, and startReceiver starts ConnectionManager's connect thread.
 */
package game2;

public final class Messaging
{
    public static void sendAsync(String body, String address, ClickableItem onSent, ClickableItem onFailure)
    {
        new Thread(new SmsSender(address, body, address, onSent, onFailure)).start();
    }

    public static void startReceiver()
    {
        ConnectionManager.instance.connectThread.start();
    }

    static
    {
        Static.regClass(139);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
