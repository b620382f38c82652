package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

// The device's settings a landing's login sends: whether its device id may go to the linked network, and that id.
public final class DeviceIdSettings {
    public final SharedPreferences prefs;
    private final Context context;

    public DeviceIdSettings(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        return DeviceInfo.getDeviceId(this.context);
    }
}
