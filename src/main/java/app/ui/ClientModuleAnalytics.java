package app.ui;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

// Times and logs the screens that another client, such as React Native, draws: when a module starts, and its events.
public final class ClientModuleAnalytics {
    public static final ClientModuleAnalytics instance = new ClientModuleAnalytics();
    public final Map<String, Long> startTimes = new HashMap<>();

    public void markStart(ClientType client, String moduleName, String extra) {
        this.startTimes.put(client.name() + ":" + moduleName, SystemClock.elapsedRealtime());
        AnalyticsEvent.create("client_module_start", moduleName).addString("client", client.name()).addString("extra", extra).log();
    }

    public void logEvent(ClientType client, String eventName, String extra) {
        AnalyticsEvent.create(eventName, null).addString("client", client.name()).addString("extra", extra).log();
    }
}
