package app.ui;

import java.util.ArrayDeque;
import java.util.Deque;

// The screens navigated to in this app session, newest last, for error reports and logging.
public final class NavEventsSession {
    private static final int MAX_EVENTS = 20;
    public static final NavEventsSession INSTANCE = new NavEventsSession();
    public static NavEventsSession current = INSTANCE;
    private final Deque<String> events = new ArrayDeque<>();

    public synchronized void record(String event) {
        this.events.addLast(event);
        if (this.events.size() > MAX_EVENTS) {
            this.events.removeFirst();
        }
    }

    public synchronized String getStack() {
        return String.join(",", this.events);
    }

    public String getDescription() {
        return getStack();
    }
}
