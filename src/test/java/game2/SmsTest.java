package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/**
 * A purchase offer from the server, confirmed, sends its SMS through SmsSender to the
 * stand-in connection: unpaid by default (failure notice 88828, nothing recorded), recorded with
 * its address and text once the test lets the stand-in accept (success notice 88827).
 */
public class SmsTest {

    @After
    public void unpaidAgain() {
        Connection.reset();
    }

    @Test
    public void confirmedOfferFailsUnpaidAndIsRecordedWhenAccepted() throws Exception {
        Host.start();
        // the two notices are blank texts; distinct values tell which one the program showed
        Resources.notice88827 = String.valueOf(88827);
        Resources.notice88828 = String.valueOf(88828);

        // the notice stays shown however soon the send's answer comes, once the intro
        // (which closes any menu as it ends) is over and the start screen shows its panel
        assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.titleScreen));
        for (int i = 0; i < 10; ++i) {
            GameScreen2.menuDialog.setContent("", null, null, null);
            confirmOffer((short) 7123, "x1");
            assertTrue(Host.await(() -> Resources.notice88828.equals(Host.dialogText())));
            Thread.sleep(50);
            assertTrue(GameScreen2.activeMenu == GameScreen2.menuDialog);
        }
        assertTrue(Connection.sent().isEmpty());

        Connection.acceptForTest();
        confirmOffer((short) 7124, "x2");
        assertTrue(Host.await(() -> Resources.notice88827.equals(Host.dialogText())));
        List<String[]> sent = Connection.sent();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0)[0].endsWith("7124"));
        assertEquals("x2", sent.get(0)[1]);
    }

    /** The offer as the server sends it (type 6), then its OK button. */
    private static void confirmOffer(short code, String smsText) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("");
        out.writeUTF("");
        out.writeShort(code);
        out.writeUTF(smsText);
        out.writeUTF("");
        ConnectionManager.getInstance().listener.onMessage(new MessageStream((byte) 6, bytes.toByteArray()));
        GameScreen2.menuDialog.leftButton.activate();
    }
}
