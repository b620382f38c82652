/*
 * Receives a notification-dismiss intent and hands its key to the delegate registered for its
 * category.
 */
package com.dalnera.notifications.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ui.NotificationDelegate;
import app.ui.PushDispatcher;

// A notification swiped away or declined (ig://notif/<category>/<key>): its category's delegate clears it.
public final class ClearNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri uri = intent.getData();
        // Ignores intents without data or with fewer than two path segments, since both the
        // category and the key are needed.
        if (uri == null || uri.getPathSegments().size() < 2) {
            return;
        }
        NotificationDelegate delegate = PushDispatcher.getInstance().getDelegate(uri.getPathSegments().get(0));
        // An unknown category yields no delegate, and then nothing is cleared.
        if (delegate != null) {
            delegate.clear(context, uri.getPathSegments().get(1));
        }
    }
}
