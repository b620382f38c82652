package app.ui;

// A log-in or sign-up analytics event's values, added one by one before it is logged.
public final class LoginParams {
    public final AnalyticsEventBuilder event;

    public LoginParams(String eventName) {
        this.event = AnalyticsEventBuilder.create(eventName, null);
    }

    public LoginParams addExtra(String name, boolean value) {
        this.event.addBoolean(name, value);
        return this;
    }

    public void log() {
        this.event.log();
    }

    /** Logs a log-in step's event with where it came from, what it shows, and why, when it fell back. */
    public static void log(AnalyticsEvent event, String error, String origin, String type) {
        event.addExtra("origin", origin).addExtra("type", type);
        if (error != null) {
            event.addExtra("error", error);
        }
        event.log();
    }
}
