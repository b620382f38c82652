package app.ui;

public class DebugFlags {

    public static boolean enabled;

    public static boolean isDebugBuild() {
        return false;
    }
}
