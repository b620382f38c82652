package app;

import app.ui.EventBus;

// The app-wide event bus under the name the story viewer reaches it by.
public final class AppEventBus {
    public static final EventBus INSTANCE = EventBus.instance;
    public static final EventBus instance = EventBus.instance;
    public static final EventBus instructionBus = EventBus.instance;

    private AppEventBus() {
    }
}
