package app.ui;

// Logs taps that open the nametag screen, with whose nametag it is and where it was tapped.
public final class NametagLogger {
    private NametagLogger() {
    }

    public static void log(Object module, String eventName, TapSource source, UserSession session, String location) {
        AnalyticsEvent.create(eventName, module)
                .addString("source", source.value)
                .addString("location", location)
                .addString("user_id", session != null ? session.userId : null)
                .log();
    }
}
