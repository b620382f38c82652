package app.ui;

public class ComposerLogger {

    public static AnalyticsEvent createMediaSaveEvent(DirectThreadFragment p0, DirectMessage p1) {
        return null;
    }

    public static Object createEvent(Object p0, Object p1, Object p2) {
        return null;
    }

    public static void logReport(Object p0, Object p1) {
    }

    public static void logEvent(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
    }
}
