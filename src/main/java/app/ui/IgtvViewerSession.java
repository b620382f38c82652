package app.ui;

import java.util.UUID;

/** One viewing session of the IGTV viewer: the module its events name and the id that ties them together. */
public final class IgtvViewerSession {
    public final AnalyticsModule analyticsModule;
    public final String viewerSessionId;

    public IgtvViewerSession(AnalyticsModule analyticsModule) {
        this(analyticsModule, UUID.randomUUID().toString());
    }

    public IgtvViewerSession(AnalyticsModule analyticsModule, String viewerSessionId) {
        this.analyticsModule = analyticsModule;
        this.viewerSessionId = viewerSessionId;
    }

    public static ItemAnalyticsEvent createEvent(IgtvViewerSession session, String name) {
        ItemAnalyticsEvent event = new ItemAnalyticsEvent(name, session.analyticsModule == null ? null : session.analyticsModule.getModuleName());
        event.viewerSessionId = session.viewerSessionId;
        return event;
    }
}
