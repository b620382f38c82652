package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// Named values a sign-up step logs with its event.
public final class AnalyticsExtras {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public static AnalyticsExtras create() {
        return new AnalyticsExtras();
    }

    public AnalyticsExtras put(String key, Object value) {
        this.values.put(key, value);
        return this;
    }
}
