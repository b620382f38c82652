/*
 * Wraps the system NotificationManager taken from the application context, and each get builds a
 * new wrapper. post passes tag, id and notification straight on, so a later post with the same tag
 * and id replaces the earlier one.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Posts the app's notifications through the system's notification manager. */
public final class NotificationSender {
    private final NotificationManager manager;

    private NotificationSender(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationSender get(Context context) {
        return new NotificationSender(context.getApplicationContext());
    }

    public void post(String tag, int id, Notification notification) {
        this.manager.notify(tag, id, notification);
    }
}
