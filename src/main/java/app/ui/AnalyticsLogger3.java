package app.ui;

/** An analytics event being built: logged when it is complete. */
public class AnalyticsLogger3 {
    public static final AnalyticsLogger3 instance = new AnalyticsLogger3("find_friends_fb_connect");

    public final String name;

    public AnalyticsLogger3(String name) {
        this.name = name;
    }

    public void log() {
        AnalyticsEvent.create(this.name, "find_friends").log();
    }
}
