/*
 * Wraps an action and optional extras in an Intent and sends it through LocalBroadcastManager, so
 * only receivers in this process get it.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

// Sends the in-app browser its commands, such as closing, as app-local broadcasts.
public final class BrowserActions {
    private BrowserActions() {
    }

    public static void send(Context context, String action, Bundle extras, boolean sync) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        // sendBroadcastSync runs the matching receivers before it returns; sendBroadcast queues
        // them to run later on the main thread.
        if (sync) {
            manager.sendBroadcastSync(intent);
        } else {
            manager.sendBroadcast(intent);
        }
    }
}
