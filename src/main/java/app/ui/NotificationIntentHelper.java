package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// Marks an intent that a notification opens the app with: where it came from, its link and the thread it is about.
public final class NotificationIntentHelper {
    public static void prepare(Context context, String threadId, String mediaId, String userId, String source, Uri deepLink, Intent intent) {
        intent.putExtra("thread_id", threadId);
        intent.putExtra("media_id", mediaId);
        intent.putExtra("user_id", userId);
        intent.putExtra("source", source);
        intent.setData(deepLink);
    }
}
