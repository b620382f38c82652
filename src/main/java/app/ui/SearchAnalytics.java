package app.ui;

// Events of the long-video search, tied to the viewer's session.
public final class SearchAnalytics {
    private SearchAnalytics() {
    }

    public static AnalyticsEventBuilder createEvent(IgtvViewerSession session, String name) {
        AnalyticsEventBuilder event = AnalyticsEventBuilder.create(name, session == null ? null : session.analyticsModule);
        event.addString("viewer_session_id", session == null ? null : session.viewerSessionId);
        return event;
    }
}
