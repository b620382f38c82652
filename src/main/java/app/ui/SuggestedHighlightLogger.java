package app.ui;

// Logs what the viewer does with a suggested highlight on a profile.
public final class SuggestedHighlightLogger {
    private SuggestedHighlightLogger() {
    }

    public static void log(String event, AnalyticsModule module, String reelId) {
        AnalyticsEvent.create(event, module).put("reel_id", reelId).log();
    }
}
