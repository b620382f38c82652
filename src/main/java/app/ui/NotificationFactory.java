package app.ui;

import android.app.Notification;
import android.content.Context;

import info.greensoft.igplus.R;

// The quiet notification that a push service shows while it handles a message in the foreground.
public final class NotificationFactory {
    public final Notification notification;

    private NotificationFactory(Notification notification) {
        this.notification = notification;
    }

    public static NotificationFactory create(Context context, Integer smallIcon) {
        PushDispatcher.ensureChannel(context);
        NotificationBuilder builder = new NotificationBuilder(context).setSmallIcon(smallIcon).setContentTitle(context.getString(R.string.app_name));
        builder.priority = Notification.PRIORITY_MIN;
        builder.localOnly = true;
        return new NotificationFactory((Notification) builder.build());
    }
}
