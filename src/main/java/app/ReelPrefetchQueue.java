/*
 * Keeps one shared queue, made lazily under the class lock, whose enqueue hands the same request
 * batch, callback and source to the InsightsStore of each session that SessionFactory lists.
 */
package app;

import android.content.Context;

import app.ui.InsightsStore;
import app.ui.RequestCallback;
import app.ui.SessionFactory;
import app.ui.UserSession;

import java.util.List;

// The app's queue of story prefetches: each batch of reel requests is loaded ahead for the signed-in sessions.
public final class ReelPrefetchQueue {
    private static ReelPrefetchQueue instance;
    public final Context context;

    private ReelPrefetchQueue(Context context) {
        this.context = context;
    }

    public static synchronized ReelPrefetchQueue getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton holds no activity; the contexts of
            // later callers are ignored.
            instance = new ReelPrefetchQueue(context.getApplicationContext());
        }
        return instance;
    }

    public void enqueue(List requests, RequestCallback callback, String source) {
        for (UserSession userSession : SessionFactory.getSessions()) {
            InsightsStore.getInstance(userSession).prefetch(requests, callback, source);
        }
    }
}
