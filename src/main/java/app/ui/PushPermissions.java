package app.ui;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Opens the system's notification settings of the app, where push notifications are turned on. */
public final class PushPermissions {
    private PushPermissions() {
    }

    public static void request(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
