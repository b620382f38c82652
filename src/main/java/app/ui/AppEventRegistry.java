package app.ui;

// The app-wide event bus under the name the session's refresh reaches it by.
public final class AppEventRegistry {
    public static final EventBus instance = EventBus.instance;

    private AppEventRegistry() {
    }
}
