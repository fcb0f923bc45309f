/*
 * Stand-in SMS connection (not a real SMS stack): MicroEmulator's Connector.open looks up
 * org.microemu.cldc.<scheme>.Connection, so "sms://..." URLs land here. Sending SMS is a
 * purchase path, so every send fails (unpaid) and the client shows its failure notice. Only a
 * test's own call to acceptForTest() makes it accept messages, which it then records (address
 * and text) in sent(); nothing leaves the machine either way. Under MicroEmulator the MIDlet's
 * class loader gets its own copy of this class, so the program cannot switch it on; a test calls
 * it from its own class loader, the one Connector.open uses. See README "Stand-ins".
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection {
    private static boolean accepting;
    private static final List<String[]> sent = new ArrayList<String[]>();

    /** For tests only: from now on sends succeed and are recorded. */
    public static synchronized void acceptForTest() {
        accepting = true;
    }

    /** Back to the default: every send fails unpaid. Clears the record. */
    public static synchronized void reset() {
        accepting = false;
        sent.clear();
    }

    /** The accepted messages, each {address, text}, oldest first. */
    public static synchronized List<String[]> sent() {
        return new ArrayList<String[]>(sent);
    }

    static synchronized void deliver(String address, String text) throws IOException {
        if (!accepting) {
            throw new IOException("unpaid");
        }
        sent.add(new String[] {address, text});
    }

    public javax.microedition.io.Connection open(String url) throws IOException {
        return new SmsConnection();
    }

    static final class SmsConnection implements MessageConnection {
        public Message newMessage(String type) {
            return new SmsMessage();
        }

        public void send(Message message) throws IOException {
            SmsMessage m = (SmsMessage) message;
            deliver(m.address, m.text);
        }

        public void close() {
        }
    }

    static final class SmsMessage implements TextMessage {
        String address;
        String text;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
