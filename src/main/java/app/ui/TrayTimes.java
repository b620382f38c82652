package app.ui;

import java.util.Map;
import java.util.WeakHashMap;

// When the user last dismissed an in-feed story tray, per session.
public final class TrayTimes {
    private static final Map<UserSession, TrayTimes> INSTANCES = new WeakHashMap<>();

    public long lastDismissedTime;

    public static synchronized TrayTimes getInstance(UserSession session) {
        TrayTimes times = INSTANCES.get(session);
        if (times == null) {
            times = new TrayTimes();
            INSTANCES.put(session, times);
        }
        return times;
    }
}
