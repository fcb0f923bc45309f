package game2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. startApp builds the canvas and the game loop, then opens the first screen.
 * <p>
 * It also holds the server table, which loadData reads from the text resource servers.txt (beside
 * this class): one server per line, four fields separated by commas: the name shown in the server
 * list, the host, the port, and the server number sent at login. GameScreen2.openLink joins host and
 * port into the connection URL with nothing between them, so the host entry carries the scheme and
 * the colon. For example {@code local,socket://127.0.0.1:,7000,1}.
 */
public final class AppLoader extends MIDlet {
    public static AppLoader instance;

    // The server table, one entry per server: the names shown in the server list (keys), hosts
    // (values), ports (codes), server numbers sent at login (levels) and places in the list
    // (indices).
    public static String[] keys;
    public static String[] values;
    public static int[] codes;
    public static int[] levels;
    public static int[] indices;

    // The chosen server's host, port and number; MenuScreen3 sets them from the table.
    public static String label;
    public static int count;
    public static int level;

    /**
     * Sent to the server with the client's details. Unless it is 1, images the server sends are
     * also saved in the record store (SpriteCache, SpriteEffect). Nothing sets it.
     */
    public static int mode;

    protected void startApp() {
        // startApp runs again when the MIDlet resumes after pauseApp; all is running by then.
        if (instance != null) {
            return;
        }
        instance = this;
        GameCanvas.instance = new GameCanvas();
        // GameScreen2 becomes the canvas's scene, which must be set before the canvas first
        // paints; it also loads the server table.
        GameScreen2 screen = GameScreen2.getInstance();
        // The frame table, beside the sprite sheets GameScreen2 has loaded.
        SpriteCache.reload();
        Display.getDisplay(this).setCurrent(GameCanvas.instance);
        // Chooses the stored server, or the first, so that openLink has a host and a port.
        MenuScreen3.selectStoredLevel();
        ConnectionManager.getInstance().setListener(new MessageHandler());
        // IntroStarter sets up the screens on its first tick and opens the intro (IntroScreen),
        // which ends in the start screen (Ticker).
        new IntroStarter().activate();
        screen.start4();
    }

    protected void pauseApp() {
    }

    /**
     * The host calls it when it ends the MIDlet, and reset when the program ends itself: the game
     * loop stops.
     */
    protected void destroyApp(boolean unconditional) {
        GameScreen2.running = false;
    }

    /**
     * Ends the MIDlet: the program's exits call it (TileMap when it cannot build the map). The host
     * calls destroyApp only for the ends it makes itself, so it is called here first.
     */
    public final void reset() {
        destroyApp(true);
        notifyDestroyed();
    }

    public static void loadData() {
        String[] lines = readResourceText("servers.txt").trim().split("\n");
        keys = new String[lines.length];
        values = new String[lines.length];
        codes = new int[lines.length];
        levels = new int[lines.length];
        indices = new int[lines.length];
        for (int i = 0; i < lines.length; i++) {
            String[] fields = lines[i].trim().split(",");
            keys[i] = fields[0];
            values[i] = fields[1];
            codes[i] = Integer.parseInt(fields[2]);
            levels[i] = Integer.parseInt(fields[3]);
            // The server list shows the servers in table order (MenuScreen3).
            indices[i] = i;
        }
    }

    /**
     * The whole text of a resource, named relative to this class's package; null for a missing one.
     */
    public static String readResourceText(String name) {
        InputStream in = AppLoader.class.getResourceAsStream(name);
        if (in == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void openUrl(String url) {
        try {
            instance.platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
