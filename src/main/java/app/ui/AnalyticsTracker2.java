package app.ui;

// Loads a picture ahead of its being shown, so that scrolling to it finds it loaded.
public final class AnalyticsTracker2 {
    private AnalyticsTracker2() {
    }

    public static void log(ImageLoadRequest request, UserSession userSession) {
        request.prefetch = !request.immediate;
        request.dispatch();
    }
}
