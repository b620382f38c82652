package app.ui;

/** Debug switches (off in this app). */
public class DebugFlags {

    public static boolean enabled;

    public static boolean isDebugBuild() {
        return false;
    }
}
