package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

/**
 * Typed chat: a letter key of a full keyboard opens the world's chat prompt, the text typed (the
 * clear key deletes, fire does nothing there) and confirmed with the left soft key goes through
 * Viewport.submit and PacketSender.sendChat to the server, which sends it to everyone on the map;
 * it comes back as a bubble over the speaker and a line on the history's first page; a line of
 * several parts shows them in turn.
 */
public class WorldChatTest {

    @Test
    public void typedChatComesBackAsABubbleAndAHistoryLine() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("talker");
        MessageBubble before = me.bubble;
        HintPrompt prompt = HintPrompt.getInstance();
        Host.type("hellox");
        assertTrue(prompt.visible);
        // the phone's clear key deletes; fire, with no centre button on the prompt, opens no menu
        Host.press(-8, -5);
        assertTrue(!GameScreen2.messageBox.active);
        Host.press(-6);
        assertTrue(Host.await(() -> me.bubble != null && me.bubble != before));
        Page page = NavigationHistory.getInstance().findPage(Resources.homeTitles[0]);
        assertTrue(((String) page.lines.lastElement()).endsWith("hello"));
        // a line of several parts (split at one of the control characters) shows one part at a
        // time, fire stepping to the next instead of opening the menu, with the prompt still open
        StringBuilder controls = new StringBuilder();
        for (char c = 1; c < ' '; c++) {
            controls.append(c);
        }
        PacketSender.getInstance().sendChat("one" + controls + "two");
        assertTrue(Host.await(() -> MessageBubble.current != null));
        MessageBubble first = MessageBubble.current;
        Host.press(-5);
        assertTrue(Host.await(() -> MessageBubble.current != null && MessageBubble.current != first));
        assertTrue(!GameScreen2.messageBox.active);
        // the prompt stays open, empty, until its cancel closes it
        assertTrue(prompt.visible);
        Host.input(() -> prompt.cancelButton.activate());
        assertTrue(!prompt.visible);
        // the speaker's next line replaces it, and fire is the menu's again
        PacketSender.getInstance().sendChat("three");
        assertTrue(Host.await(() -> MessageBubble.current == null));
    }

    @Test
    public void aTapOpensThePhonesEditorOnANumberBoxHoldingOtherKeys() throws Exception {
        Host.startOnCanvas();
        WorldMapTest.enter("counter");
        MessagePanel form = GameScreen2.nameForm;
        Host.input(() -> form.show("", null, 1));
        // a full keyboard's keys go into the number box as typed
        Host.type("5x");
        assertEquals("5x", form.textBox.getText());
        Host.tap(form.textBox.posX + 4, form.textBox.posY + 4);
        Display display = Display.getDisplay(AppLoader.instance);
        assertTrue(Host.await(() -> display.getCurrent() instanceof TextBox));
        display.setCurrent(GameCanvas.instance);
        Host.input(GameScreen2::closeMenu);
    }
}
