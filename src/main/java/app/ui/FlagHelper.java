package app.ui;

// Compares an effect's flag level with a threshold.
public final class FlagHelper {
    private FlagHelper() {
    }

    public static int compare(int flags, int level) {
        return Integer.compare(flags, level);
    }
}
