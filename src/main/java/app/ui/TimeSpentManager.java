package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dalnera.wellbeing.timespent.activity.TimeSpentDashboardActivity;

import info.greensoft.igplus.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Measures the time the app is in the foreground, day by day (kept on the device), and tells the user once a day when
// the account's daily reminder is reached while the app is open, with the edit-reminder sheet over the app.
public final class TimeSpentManager implements AppStateListener {
    private static final TimeSpentManager INSTANCE = new TimeSpentManager();
    private static final String PREFS = "time_spent";
    // The day whose reminder was told, in its own file beside the days' seconds.
    private static final String REMINDED_DAY = "time_spent_reminded_day";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reminder = new Runnable() {
        @Override
        public void run() {
            checkReminder();
        }
    };
    // When the app came to the foreground, or 0 while it is in the background.
    private long foregroundSinceMillis;

    public static TimeSpentManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static long dayStartMillis(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    // The days' seconds of use so far, with the time of the visit still going on.
    public synchronized TimeSpentTimeline getTimeline(UserSession session) {
        Map<Long, Long> days = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getValue() instanceof Long) {
                days.put(Long.parseLong(entry.getKey()), (Long) entry.getValue());
            }
        }
        if (this.foregroundSinceMillis != 0) {
            addSpan(days, this.foregroundSinceMillis, System.currentTimeMillis());
        }
        return new TimeSpentTimeline(days);
    }

    public static long getTodayUsageSeconds(UserSession session) {
        Long today = getInstance().getTimeline(session).dailySeconds.get(dayStartMillis(System.currentTimeMillis()) / 1000);
        return today == null ? 0L : today;
    }

    // Splits a span of use at midnights and adds each part to its day.
    private static void addSpan(Map<Long, Long> days, long fromMillis, long toMillis) {
        while (fromMillis < toMillis) {
            long dayStart = dayStartMillis(fromMillis);
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(dayStart);
            next.add(Calendar.DAY_OF_YEAR, 1);
            long end = Math.min(toMillis, next.getTimeInMillis());
            Long seconds = days.get(dayStart / 1000);
            days.put(dayStart / 1000, (seconds == null ? 0L : seconds) + (end - fromMillis) / 1000);
            fromMillis = end;
        }
    }

    @Override
    public synchronized void onAppForegrounded() {
        this.foregroundSinceMillis = System.currentTimeMillis();
        onReminderSet();
    }

    @Override
    public synchronized void onAppBackgrounded() {
        if (this.foregroundSinceMillis != 0) {
            Map<Long, Long> days = new HashMap<>();
            addSpan(days, this.foregroundSinceMillis, System.currentTimeMillis());
            SharedPreferences.Editor editor = prefs().edit();
            for (Map.Entry<Long, Long> day : days.entrySet()) {
                editor.putLong(String.valueOf(day.getKey()), prefs().getLong(String.valueOf(day.getKey()), 0L) + day.getValue());
            }
            editor.apply();
            this.foregroundSinceMillis = 0;
        }
        onReminderCanceled();
    }

    // Looks again at the reminder of the account in use: the time left until it is reached.
    public final void onReminderSet() {
        this.handler.removeCallbacks(this.reminder);
        this.handler.post(this.reminder);
    }

    public final void onReminderCanceled() {
        this.handler.removeCallbacks(this.reminder);
    }

    private void checkReminder() {
        List<UserSession> sessions = SessionFactory.getSessions();
        if (this.foregroundSinceMillis == 0 || sessions.isEmpty()) {
            return;
        }
        // The account in use: the device's signed-in account (the sessions come in no order).
        UserSession session = SignedInAccount.restore(AppContext.get());
        long reminderSeconds = TimeSpentPreferences.getReminderSeconds(session);
        long today = dayStartMillis(System.currentTimeMillis());
        if (reminderSeconds == 0 || AppContext.get().getSharedPreferences(REMINDED_DAY, Context.MODE_PRIVATE).getLong(REMINDED_DAY, 0L) == today) {
            return;
        }
        long usageSeconds = getTodayUsageSeconds(session);
        if (usageSeconds >= reminderSeconds) {
            AppContext.get().getSharedPreferences(REMINDED_DAY, Context.MODE_PRIVATE).edit().putLong(REMINDED_DAY, today).apply();
            ToastHelper.show(AppContext.get(), AppContext.get().getString(R.string.daily_reminder_reached_toast, TimeSpentFormatter.formatDuration(AppContext.get().getResources(), reminderSeconds)));
            // The edit-reminder sheet over the app, telling the reminder that today's use went past.
            Intent edit = new Intent(AppContext.get(), TimeSpentDashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            edit.putExtra(SessionFactory.USER_ID_KEY, session.getUserId());
            AppContext.get().startActivity(edit);
        } else {
            this.handler.postDelayed(this.reminder, (reminderSeconds - usageSeconds) * 1000);
        }
    }
}
