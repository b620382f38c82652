package app.ui;

import android.app.Notification;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Records in a notification the pushes it shows, by their push ids.
public final class NotificationExtras {
    public static void attach(Context context, Notification notification, List bundle) {
        ArrayList<String> pushIds = new ArrayList<>();
        for (Object payload : bundle) {
            pushIds.add(((PushPayload) payload).pushId);
        }
        notification.extras.putStringArrayList("push_ids", pushIds);
    }
}
