/*
 * Creates the "ig_other" notification channel on the devices that have channels.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** Readies the notification channel that a new build's notification goes to. */
public final class SelfUpdateNotifier {
    private SelfUpdateNotifier() {
    }

    public static void prepare(Context context) {
        // Notification channels exist only from Android O on. On older versions nothing is needed,
        // and the class would not be available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel("ig_other", "Other", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
