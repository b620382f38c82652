package app.ui;

import java.util.ArrayList;
import java.util.List;

// The navigation events of the current app session, kept to describe where navigation went wrong.
public final class NavEventsSession {
    public static final NavEventsSession INSTANCE = new NavEventsSession();
    public static NavEventsSession current = INSTANCE;
    private final List<String> events = new ArrayList<>();

    public final synchronized void record(String event) {
        this.events.add(event);
    }

    public final synchronized String getStack() {
        return this.events.toString();
    }

    public final String getDescription() {
        return getStack();
    }
}
