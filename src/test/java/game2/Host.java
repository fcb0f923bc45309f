package game2;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Graphics;

import org.microemu.app.Headless;

/**
 * Test support: runs the program once per test JVM the way the README starts it (MicroEmulator's
 * headless host, the MIDlet game2.AppLoader), on the system class loader so that the tests see the
 * program's own classes and statics. Also reads what the program's message box shows, and drives
 * the program's canvas with keys and taps as a user does.
 */
final class Host {
    private static boolean started;

    static synchronized void start() throws InterruptedException {
        if (!started) {
            started = true;
            Headless.main(new String[] {"--usesystemclassloader", AppLoader.class.getName()});
        }
        await(() -> GameScreen2.instance != null && GameScreen2.menuDialog != null);
    }

    interface Condition {
        boolean holds();
    }

    /** Waits up to 10 s for the condition, which the program's threads make true. */
    static boolean await(Condition condition) throws InterruptedException {
        return await(condition, 10000);
    }

    /** Waits up to millis for the condition, which the program's threads make true. */
    static boolean await(Condition condition, long millis) throws InterruptedException {
        for (long i = 0; i < millis / 50; ++i) {
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.holds();
    }

    /** The text last set on the program's message box (MessageBox keeps it only as wrapped lines). */
    static String dialogText() {
        try {
            Field field = MessageBox.class.getDeclaredField("lines");
            field.setAccessible(true);
            String[] lines = (String[]) field.get(GameScreen2.menuDialog);
            StringBuilder text = new StringBuilder();
            for (int i = 0; lines != null && i < lines.length; ++i) {
                text.append(lines[i]);
            }
            return text.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static BetweenTurns turns;

    /**
     * Starts the program as start() does, with the test's scene on the canvas: keys, taps and the
     * test's own input then reach the program between two turns of its loop (press, type, tap,
     * input).
     */
    static synchronized void startOnCanvas() throws InterruptedException {
        start();
        if (turns == null) {
            turns = new BetweenTurns();
            GameCanvas.instance.setScene(turns);
        }
    }

    /**
     * The canvas's scene while the test runs: key presses and taps (and the test's own painting)
     * reach the program between two turns of its loop, while the loop waits for the screen to be
     * painted. A screen ends its turn by clearing the keys, also those pressed during the turn.
     */
    private static final class BetweenTurns extends CanvasScene {
        final GameScreen2 screen = GameScreen2.instance;
        final ConcurrentLinkedQueue<Runnable> inputs = new ConcurrentLinkedQueue<>();

        protected void paint(Graphics g) {
            Runnable input = inputs.poll();
            if (input != null) {
                input.run();
            }
            screen.paint(g);
        }

        protected void keyPressed(int key) {
            screen.keyPressed(key);
        }

        protected void keyReleased(int key) {
            screen.keyReleased(key);
        }

        protected void pointerPressed(int x, int y) {
            screen.pointerPressed(x, y);
        }

        protected void pointerDragged(int x, int y) {
            screen.pointerDragged(x, y);
        }

        protected void pointerReleased(int x, int y) {
            screen.pointerReleased(x, y);
        }
    }

    static void input(Runnable input) throws Exception {
        FutureTask<Void> done = new FutureTask<>(input, null);
        turns.inputs.add(done);
        done.get(10, TimeUnit.SECONDS);
    }

    /** Each key is pressed, held until the program's loop has taken it, then released. */
    static void press(int... keys) throws Exception {
        for (int key : keys) {
            input(() -> GameCanvas.instance.keyPressed(key));
            await(Host::noKeyDown);
            GameCanvas.instance.keyReleased(key);
        }
    }

    static void type(String text) throws Exception {
        for (char c : text.toCharArray()) {
            press(c);
        }
    }

    static void tap(int x, int y) throws Exception {
        input(() -> GameCanvas.instance.pointerPressed(x, y));
        input(() -> GameCanvas.instance.pointerReleased(x, y));
    }

    private static boolean noKeyDown() {
        for (boolean down : GameScreen2.keyDown) {
            if (down) {
                return false;
            }
        }
        return true;
    }

    /**
     * Entry of the program's list box, once shown, chosen with fire (nothing is selected on a
     * pointer screen, the first entry otherwise); returns once the choice has taken effect.
     */
    static void choose(int entry) throws Exception {
        if (!await(() -> GameScreen2.messageBox.active)) {
            throw new AssertionError("no list shown");
        }
        for (int i = GameScreen2.pointerMode ? -1 : 0; i < entry; i++) {
            press(-2);
        }
        press(-5);
        chosen();
    }

    /**
     * Waits for the fire pressed in the list box to take effect: the list stays active until its
     * entry runs, two turns of the loop later (ItemListMenu's actionDelay), and keys pressed before
     * that still reach it. (The entry may put a form in the canvas's place, which then paints no
     * more turns, so the wait is for the delay to run out, not for a count of turns.)
     */
    static void chosen() throws Exception {
        if (!await(() -> actionDelay() == 0)) {
            throw new AssertionError("the list's entry did not run");
        }
    }

    private static int actionDelay() {
        try {
            Field field = ItemListMenu.class.getDeclaredField("actionDelay");
            field.setAccessible(true);
            return field.getInt(GameScreen2.messageBox);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
