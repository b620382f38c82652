package app.ui;

import java.util.ArrayList;
import java.util.List;

// Takes the direct mutation queue's events, in the order they were posted.
public final class DirectEventSink {
    public final List<Object> events = new ArrayList<>();

    public static void post(DirectEventSink sink, Object event) {
        synchronized (sink.events) {
            sink.events.add(event);
        }
    }
}
