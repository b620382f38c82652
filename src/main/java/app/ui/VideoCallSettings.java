package app.ui;

// Whether the user answers video call notifications with their buttons (join, decline): on unless the user turned them off.
public final class VideoCallSettings {
    public boolean isEnabled() {
        return PreferencesProvider.get("insta_video_call_notifications").getBoolean("actions_enabled", true);
    }
}
