package app.ui;

public class ComposerLogger {

    public static AnalyticsEvent createMediaSaveEvent(DirectThreadFragment p0, DirectMessage p1) {
        return null;
    }
}
