package app.ui;

/** Per-session server configuration (zero rating, carrier, features). */
public class ConfigSource {

    public static boolean isEnabled() {
        return false;
    }

    public static boolean getInstance(Object p0) {
        return false;
    }

    public static Object getConfig(Object p0) {
        return null;
    }

    public static Object create(Object p0) {
        return null;
    }

    public static Object from(Object p0) {
        return null;
    }

    public static Object get(Object p0) {
        return null;
    }
}
