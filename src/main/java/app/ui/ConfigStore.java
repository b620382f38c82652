package app.ui;

/** Stores configuration values. */
public class ConfigStore {

    public static Object get(ConfigKey p0) {
        return null;
    }

    public static boolean isSharing(Object p0) {
        return false;
    }
}
