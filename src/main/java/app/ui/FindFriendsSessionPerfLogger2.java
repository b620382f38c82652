package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

// The device's settings a landing's login sends: whether its device id may go to the linked network, and that id.
public final class FindFriendsSessionPerfLogger2 {
    public final SharedPreferences prefs;
    private final Context context;

    public FindFriendsSessionPerfLogger2(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        return DeviceInfo.getDeviceId(this.context);
    }
}
