package app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalnera.direct.notifications.DirectNotificationActionService;
import com.dalnera.mainactivity.MainActivity;

import info.greensoft.igplus.R;

// The device's notification of a direct message that came in: it opens the app, and its Reply and Like go to the thread
// through DirectNotificationActionService.
public final class DirectNotificationHelper {
    // A message of a kind the app can't show (a placeholder) is neither kept nor notified.
    public static boolean isSupportedMessage(DirectMessage message) {
        return message.type != null && message.type != MessageType.PLACEHOLDER;
    }

    // While the inbox shows, it shows the message itself.
    public static boolean shouldSuppress(UserSession session, String threadId) {
        return InboxNotifier.getInstance(session).showing;
    }

    // A muted thread's messages come in quietly: no notification.
    public static void showNotification(Context context, UserSession session, String threadId, String notificationType, String title,
            String itemId, String senderPictureUrl, String imageUrl, boolean muted, boolean directoryThread, boolean seen, String text) {
        if (muted) {
            return;
        }
        PushDispatcher.ensureChannel(context);
        Intent open = new Intent(context, MainActivity.class).putExtra(SessionFactory.USER_ID_KEY, session.userId)
                .putExtra("thread_id", threadId).putExtra("collapse_key", notificationType).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(ThemeAttributes.getResourceId(context, R.attr.defaultNotificationIcon, R.drawable.notification_icon))
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, threadId.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .addAction(new Notification.Action.Builder(0, context.getString(R.string.direct_reply),
                        action(context, session, threadId, DirectNotificationActionService.ACTION_REPLY, PendingIntent.FLAG_MUTABLE))
                        .addRemoteInput(new RemoteInput.Builder(DirectNotificationActionService.KEY_REPLY_TEXT).setLabel(context.getString(R.string.direct_reply)).build())
                        .build())
                .addAction(new Notification.Action.Builder(0, context.getString(R.string.like),
                        action(context, session, threadId, DirectNotificationActionService.ACTION_LIKE, PendingIntent.FLAG_IMMUTABLE)).build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(PushDispatcher.CHANNEL_ID);
        }
        // One notification a thread, which its actions take away (DirectNotificationActionService.updateNotification).
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(threadId, 0, builder.build());
    }

    private static PendingIntent action(Context context, UserSession session, String threadId, String action, int mutability) {
        Intent intent = new Intent(action, null, context, DirectNotificationActionService.class)
                .putExtra(SessionFactory.USER_ID_KEY, session.userId).putExtra(DirectNotificationActionService.EXTRA_THREAD_ID, threadId);
        return PendingIntent.getService(context, (action + threadId).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | mutability);
    }
}
