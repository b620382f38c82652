package app.ui;

// Where a camera upsell card was shown.
public enum DismissCardSource {
    STORIES_TRAY("stories_tray");

    public final String analyticsName;

    DismissCardSource(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
