package app.ui;

public class ConfigStore {

    public static Object get(ConfigKey p0) {
        return null;
    }
}
