package app.ui;

/** Debug switches: this app ships without debug tools. */
public final class DebugFlags {
    public static final boolean enabled = false;

    private DebugFlags() {
    }

    public static boolean isDebugBuild() {
        return enabled;
    }
}
