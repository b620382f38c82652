package app.ui;

// Events of the time spent screens, in their module; with usage, they carry today's seconds of use.
public final class TimeSpentEventLogger {
    public static AnalyticsEvent create(String name, UserSession session) {
        return AnalyticsEvent.create(name, "time_spent").addString("user_id", session == null ? null : session.userId);
    }

    public static AnalyticsEvent createWithUsage(String name, long usageSeconds, UserSession session) {
        return create(name, session).addInt("usage_seconds", usageSeconds);
    }
}
