package app.ui;

// Starts the analytics event of a story's linked-network sharing choice in a module: whether it is for every story.
public final class ModuleLogger {
    private ModuleLogger() {
    }

    public static AnalyticsEvent create(AnalyticsModule module, boolean autoShare) {
        return AnalyticsEvent.create("story_share_to_facebook", module).putBoolean("auto_share", autoShare);
    }
}
