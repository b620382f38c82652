package app.ui;

import java.util.HashMap;
import java.util.Map;

// Counts the captures made for each share target, by media type and capture mode.
public final class ModeUsageTracker {
    public final Map<String, ModeUsageStats> statsByKey = new HashMap<>();
    public Target currentTarget;
    public CaptureMode captureMode = CaptureMode.NORMAL;
    public LayerMediaType mediaType;

    // The share target captures are counted for, by its key.
    public static final class Target {
        public final String key;

        public Target(String key) {
            this.key = key;
        }
    }

    public boolean isEnabled() {
        return this.currentTarget != null;
    }
}
