package app.ui;

public class FeedAnalytics {

    public void logEvent(String p0, boolean p1) {
    }
}
