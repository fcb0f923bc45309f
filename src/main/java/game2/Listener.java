package game2;

/**
 * What the connection calls back: every frame but the key exchange (PacketReader), a link that
 * dropped or never opened in time (PacketReader, DelayedClose), and a failed open (ConnectTask).
 * MessageHandler implements it; ConnectionManager.setListener registers it.
 */
public interface Listener {
    void onMessage(MessageStream message);

    void onDisconnected();

    void notifyClosed();
}
