package app.ui;

import java.util.Calendar;
import java.util.Map;

// The seven days that end today: their start and the seconds of use on each.
public final class WeekCalendar {
    public final Calendar calendar = Calendar.getInstance();
    public final long weekStartSeconds;
    public final Map<Long, Long> usage;

    public WeekCalendar(TimeSpentTimeline timeline) {
        this.usage = timeline.dailySeconds;
        this.weekStartSeconds = getDayStartTime(this, 0);
    }

    // The local start, in seconds, of day i of the week (0 is six days ago, 6 today).
    public static long getDayStartTime(WeekCalendar week, int day) {
        Calendar start = (Calendar) week.calendar.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.DAY_OF_YEAR, day - 6);
        return start.getTimeInMillis() / 1000;
    }

    // The seconds of use on the day that starts at startTime; across a clock change the day found by whole days is used.
    public static long getUsageSeconds(long second, long startTime, Map<Long, Long> usage) {
        Long seconds = usage.get(startTime);
        if (seconds == null) {
            seconds = usage.get(second);
        }
        return seconds == null ? 0L : seconds;
    }
}
