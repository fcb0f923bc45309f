package game2;

import java.lang.reflect.Field;

import org.microemu.app.Headless;

/**
 * Test support: runs the program once per test JVM the way the README starts it (MicroEmulator's
 * headless host, the MIDlet game2.AppLoader), on the system class loader so that the tests see the
 * program's own classes and statics. Also reads what the program's message box shows.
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
        for (int i = 0; i < 200; ++i) {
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
}
