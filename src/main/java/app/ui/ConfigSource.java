package app.ui;

public class ConfigSource {

    public static boolean isEnabled() {
        return false;
    }
}
