package app.ui;

import android.content.Context;

// Stand-in for the ad event service: ad events are recorded as analytics events.
public final class AdEventLogger {
    private static final AdEventLogger INSTANCE = new AdEventLogger();

    public final Client client = new Client();

    private AdEventLogger() {
    }

    public static AdEventLogger getInstance() {
        return INSTANCE;
    }

    public static AdEventLogger getInstance(Context context, Object session) {
        return INSTANCE;
    }

    // Sends one ad event.
    public static final class Client {
        public void logEvent(Object type, Object params, String action) {
            AnalyticsEvent.create("ad_event", "ads").put("type", type).put("params", params).addString("action", action)
                    .log();
        }
    }
}
