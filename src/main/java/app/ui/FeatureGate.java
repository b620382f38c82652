package app.ui;

/** Data saver and buffering switches of a session. */
public final class FeatureGate {

    private FeatureGate() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isDataSaverOn(Object session) {
        return false;
    }

    public static boolean shouldDisableBuffer(Object session) {
        return isDataSaverOn(session);
    }
}
