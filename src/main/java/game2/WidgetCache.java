package game2;

// Definition store - maps Widget Id's to Widget definitions.
public final class WidgetCache {
    private static ObjectMap cache;

    // Add the widget definition to the cache.
    public static void put(Widget2 widget) {
        // Keys are boxed as Short. After clears(), both put and get fail until cinitclone() runs.
        cache.put(new Short(widget.widgetId), widget);
    }

    // Get a widget from the cache.
    public static Widget2 get(short id) {
        return (Widget2)cache.get(new Short(id));
    }

    static {
        Static.regClass(0x61);
        cinitclone();
    }

    public static void cinitclone() {
        cache = new ObjectMap();
    }

    public static void clears() {
        cache = null;
    }
};
