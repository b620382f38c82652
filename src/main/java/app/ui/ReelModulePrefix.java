package app.ui;

// The module prefix of a reel's kind, as ReelLoggingUtil gives it.
public final class ReelModulePrefix {
    private ReelModulePrefix() {
    }

    public static String getPrefix(ReelGroup reel) {
        return ReelLoggingUtil.getSourcePrefix(reel);
    }
}
