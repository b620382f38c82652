/*
 * A single shared instance whose EventTimer records a start time per event type and, on stop,
 * sends one event carrying the elapsed milliseconds.
 */
package app.ui;

import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

// Times how long the user spends in a part of the app (settings, ...), logging each span when it ends.
public final class TimeSpentAnalytics {
    private static final TimeSpentAnalytics INSTANCE = new TimeSpentAnalytics();
    public final EventTimer logger = new EventTimer();

    public static TimeSpentAnalytics getInstance() {
        return INSTANCE;
    }

    public static final class EventTimer {
        private final Map<EventType, Long> started = new EnumMap<>(EventType.class);

        /**
         * A second start for the same type overwrites the first, so the span is measured from the
         * latest start. elapsedRealtime does not move with wall clock changes.
         */
        public synchronized void startEvent(EventType type) {
            this.started.put(type, SystemClock.elapsedRealtime());
        }

        public synchronized void stopEvent(EventType type) {
            // Because the start is removed, a stop with no matching start, or a second stop, sends
            // nothing.
            Long start = this.started.remove(type);
            if (start != null) {
                AnalyticsEvent.create("time_in_" + type.name().toLowerCase(java.util.Locale.US), null).addParam("duration_ms", SystemClock.elapsedRealtime() - start).send();
            }
        }
    }
}
