/*
 * Stand-in for javax.wireless.messaging (WMA, JSR 120), which no registry serves and
 * MicroEmulator lacks: only the members game2's SmsSender calls. See README "Stand-ins".
 */
package javax.wireless.messaging;

import java.io.IOException;

public interface MessageConnection extends javax.microedition.io.Connection {
    Message newMessage(String type);

    void send(Message message) throws IOException;
}
