package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

// This device's developer settings: whether the debug overlay (state changes shown as toasts) is on.
public final class DeviceSettings {
    private static DeviceSettings instance;
    private final SharedPreferences preferences;

    private DeviceSettings(Context context) {
        this.preferences = context.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
    }

    public static synchronized DeviceSettings getInstance() {
        if (instance == null) {
            instance = new DeviceSettings(AppContext.context);
        }
        return instance;
    }

    public boolean isDebugOverlayEnabled() {
        return this.preferences.getBoolean("debug_overlay", false);
    }
}
