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
}
