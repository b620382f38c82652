package app.ui;

import java.util.HashMap;
import java.util.Map;

// An account's live settings for its broadcasts: whether comments are off, and whether the stream runs in its
// higher-quality mode.
public final class BroadcastSettings {
    private static final Map<String, BroadcastSettings> SETTINGS = new HashMap<>();

    public boolean commentsDisabled;
    public boolean highQuality;

    public static synchronized BroadcastSettings get(UserSession session) {
        BroadcastSettings settings = SETTINGS.get(session.userId);
        if (settings == null) {
            settings = new BroadcastSettings();
            SETTINGS.put(session.userId, settings);
        }
        return settings;
    }

    public final boolean isFlagSet() {
        return this.highQuality;
    }
}
