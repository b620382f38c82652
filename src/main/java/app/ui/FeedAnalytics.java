package app.ui;

/** Analytics of a feed session. */
public class FeedAnalytics {

    public void logEvent(String p0, boolean p1) {
    }
}
