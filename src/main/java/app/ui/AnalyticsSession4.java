package app.ui;

import java.util.UUID;

/** One viewing session of the IGTV viewer: the module its events name and the id that ties them together. */
public final class AnalyticsSession4 {
    public final AnalyticsModule analyticsModule;
    public final String viewerSessionId;

    public AnalyticsSession4(AnalyticsModule analyticsModule) {
        this(analyticsModule, UUID.randomUUID().toString());
    }

    public AnalyticsSession4(AnalyticsModule analyticsModule, String viewerSessionId) {
        this.analyticsModule = analyticsModule;
        this.viewerSessionId = viewerSessionId;
    }

    public static AnalyticsEvent3 createEvent(AnalyticsSession4 session, String name) {
        AnalyticsEvent3 event = new AnalyticsEvent3(name, session.analyticsModule == null ? null : session.analyticsModule.getModuleName());
        event.viewerSessionId = session.viewerSessionId;
        return event;
    }
}
