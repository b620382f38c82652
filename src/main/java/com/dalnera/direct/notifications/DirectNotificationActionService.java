/*
 * Handles taps on a direct thread notification's actions. It is started with an intent whose
 * extras carry the user session and a thread id, and whose action names what to do. onStartCommand
 * rebuilds the session and thread key. For a reply it reads the typed text from the RemoteInput
 * results and runs SendReplyRunnable; for a like it runs SendPendingThreadRunnable, in both cases
 * on the calling thread. The static helpers take the service: one cancels the notification posted
 * under the thread id with id 0, the other shows a short toast.
 */
package com.dalnera.direct.notifications;

import android.app.NotificationManager;
import android.app.RemoteInput;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import app.ui.SendPendingThreadRunnable;
import app.ui.SendReplyRunnable;
import app.ui.SessionFactory;
import app.ui.UserSession;
import com.dalnera.model.direct.DirectThreadKey;

/**
 * Runs the actions of a direct thread's notification: a reply typed in the notification is sent to the thread, or
 * the thread is liked; the notification then goes and the status shows.
 */
public final class DirectNotificationActionService extends Service {
    /**
     * The two actions are matched against the intent's action in onStartCommand. KEY_REPLY_TEXT
     * must be the result key the notification's RemoteInput was built with, or the reply text
     * reads as null.
     */
    public static final String ACTION_REPLY = "com.dalnera.direct.notifications.REPLY";
    public static final String ACTION_LIKE = "com.dalnera.direct.notifications.LIKE";
    public static final String EXTRA_THREAD_ID = "DirectNotificationActionService.THREAD_ID";
    public static final String KEY_REPLY_TEXT = "DirectNotificationActionService.REPLY_TEXT";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses any bind.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves both the session and the thread id null, so no action runs and the
        // service only stops itself.
        UserSession session = intent == null ? null : SessionFactory.fromArguments(intent.getExtras());
        String threadId = intent == null ? null : intent.getStringExtra(EXTRA_THREAD_ID);
        if (session != null && threadId != null) {
            DirectThreadKey threadKey = new DirectThreadKey(threadId);
            if (ACTION_REPLY.equals(intent.getAction())) {
                Bundle results = RemoteInput.getResultsFromIntent(intent);
                CharSequence text = results == null ? null : results.getCharSequence(KEY_REPLY_TEXT);
                // Blank replies are dropped: "   " trims to length 0, so nothing is sent.
                if (text != null && text.toString().trim().length() > 0) {
                    new SendReplyRunnable(this, session, threadKey, text).run();
                }
            } else if (ACTION_LIKE.equals(intent.getAction())) {
                new SendPendingThreadRunnable(this, session, threadKey).run();
            }
        }
        // Stopping with startId stops the service only if no later start request has come in
        // since, so a second tap queued meanwhile is not cut short; START_NOT_STICKY keeps the
        // system from recreating the service once it has been killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    // The thread's notification has been answered: it goes from the shade.
    public static void updateNotification(DirectNotificationActionService service, UserSession session, DirectThreadKey threadKey) {
        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(threadKey.threadId, 0);
    }

    public static void showStatus(DirectNotificationActionService service, int messageResId) {
        Toast.makeText(service, messageResId, Toast.LENGTH_SHORT).show();
    }
}
