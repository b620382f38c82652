package app.ui;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

// The phone confirmation steps running on each activity (SessionSettings), from the code's sending until they close.
public final class SessionUtils {
    private static final Map<Activity, SessionSettings> RUNNING = new WeakHashMap<>();

    private SessionUtils() {
    }

    public static synchronized void start(Activity activity, SessionSettings settings) {
        RUNNING.put(activity, settings);
    }

    public static synchronized void finish(Activity activity) {
        RUNNING.remove(activity);
    }

    /** The steps running on the activity; none once they closed (or the activity was made again). */
    public static synchronized SessionSettings fromActivity(Activity activity) {
        return activity == null ? null : RUNNING.get(activity);
    }
}
