package app.ui;

import java.util.Map;

// Seconds the app was in the foreground on each day, keyed by the day's local start in seconds.
public final class TimeSpentTimeline {
    public final Map<Long, Long> dailySeconds;

    public TimeSpentTimeline(Map<Long, Long> dailySeconds) {
        this.dailySeconds = dailySeconds;
    }
}
