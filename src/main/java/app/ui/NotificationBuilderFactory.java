/*
 * Builds one notification for a bundle of pushes from the bundle's last entry, using the app name
 * when that push has no title. The result carries a pending intent that opens the main screen in a
 * new task.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import info.greensoft.igplus.R;

// Starts the notification of a category's pushes: the newest push's title and text, on the app's push channel, and a
// tap opens the app.
public final class NotificationBuilderFactory {
    public static NotificationBuilder create(Context context, String category, String key, java.util.List bundle) {
        // The last element counts as the newest push. An empty bundle throws
        // IndexOutOfBoundsException, and any element that is not a PushPayload fails the cast.
        PushPayload newest = (PushPayload) bundle.get(bundle.size() - 1);
        String title = newest.title != null ? newest.title : context.getString(R.string.app_name);
        NotificationBuilder builder = new NotificationBuilder(context, PushDispatcher.CHANNEL_ID)
                .setSmallIcon(ThemeAttributes.getResourceId(context, R.attr.defaultNotificationIcon, R.drawable.notification_icon))
                .setContentTitle(title)
                .setContentText(newest.message)
                .setTicker(newest.message)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        Intent open = MainIntentProvider.INSTANCE.createIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the hash of category plus key, so each pair gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes an existing one with that code. Category
        // "a" with key "b" and category "ab" with key "" share a code.
        builder.contentIntent = PendingIntent.getActivity(context, (category + key).hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return builder;
    }
}
