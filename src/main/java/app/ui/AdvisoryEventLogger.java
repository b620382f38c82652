package app.ui;

// The content advisory's events (shown, guidance opened, posts shown, cancelled) on the screen it guards, and that
// screen's gate: closed (state.enabled false) from the advisory's showing until the viewer asks to see the posts.
public final class AdvisoryEventLogger {
    public final Host host = new Host();
    private final AnalyticsModule module;

    public AdvisoryEventLogger(AnalyticsModule module) {
        this.module = module;
    }

    public final void log(String action) {
        AnalyticsEventBuilder.create("content_advisory_" + action, this.module).log();
    }

    // The guarded screen.
    public static final class Host {
        public final State state = new State();
    }

    // Whether the guarded screen shows its content.
    public static final class State {
        public boolean enabled = true;
    }
}
