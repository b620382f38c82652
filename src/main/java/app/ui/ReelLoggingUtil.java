package app.ui;

// The prefix that names a reel's kind in front of a logged module name.
public final class ReelLoggingUtil {
    private ReelLoggingUtil() {
    }

    public static String getSourcePrefix(ReelGroup reel) {
        if (reel.isLive()) {
            return "live_";
        }
        if (reel.isHighlight()) {
            return "highlight_";
        }
        if (reel.isArchive()) {
            return "archive_";
        }
        return "reel_";
    }
}
