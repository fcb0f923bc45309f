package game2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/**
 * The server's dialogs: the purchase offer it sends an unpaid account on entering the world
 * (showChoiceWithData); its OK sends the SMS, which the stand-in leaves unpaid, and the program
 * shows its failure notice.
 */
public class WorldNoticeTest {

    @Test
    public void theServersOfferEndsInTheUnpaidNotice() throws Exception {
        WorldMapTest.enter("buyer", true);
        // the notice is a blank text; a distinct value tells it from the offer's own text
        Resources.notice88828 = String.valueOf(88828);
        GameScreen2.menuDialog.leftButton.activate();
        assertTrue(Host.await(() -> Resources.notice88828.equals(Host.dialogText())));
        assertTrue(Connection.sent().isEmpty());
    }
}
