package app.ui;

// How a camera upsell card was left: its button, its close button, or dismissed otherwise.
public enum DismissCardResult {
    CANCEL("cancel"),
    CLOSE("close"),
    PRIMARY("primary");

    public final String analyticsName;

    DismissCardResult(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
