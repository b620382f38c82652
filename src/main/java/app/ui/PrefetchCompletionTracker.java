/*
 * Counts the finished prefetch sources, and when the last source of the session reports, completes
 * the session. Completion notifies the callback, stops the session and removes its network
 * listener from the shared list. It also signals the background prefetcher and, on internal builds
 * with the debug preference enabled, posts a notification.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PrefetchCompletionTracker {
    private final PrefetchCallback callback;
    public final PrefetchSession session;
    private final AtomicInteger pendingCount;

    public PrefetchCompletionTracker(PrefetchSession session, PrefetchCallback callback) {
        this.session = session;
        this.pendingCount = new AtomicInteger(0);
        this.callback = callback;
    }

    public final void onSourceFinished(String url) {
        long endTime = SystemClock.uptimeMillis();
        PerfLogger.logEvent(new ElapsedTimeEvent(url, "background_prefetch_elapsed_time", endTime));
        // incrementAndGet gives each call a distinct value, so only the call that brings the count
        // up to the number of sources runs the completion, even when sources finish on different
        // threads. With zero sources the completion never runs.
        if (this.pendingCount.incrementAndGet() == this.session.sources.size()) {
            this.callback.onAllFinished();
            PrefetchSession s = this.session;
            PrefetchSession.stop(s);
            NetworkChangeListener listener = s.networkListener;
            ((ArrayList) NetworkChangeListener.LISTENERS.get()).remove(listener);
            BackgroundPrefetcher.onFinished();
            if (BuildFlags.isInternal() && PixelGuideDelegate.getInstance().preferences.getBoolean("enable_background_prefetch_notification", false)) {
                NotificationBuilder builder = new NotificationBuilder(s.context)
                    .setSmallIcon(ThemeUtil.resolveDrawable(s.context, R.attr.defaultNotificationIcon, R.drawable.notification_icon))
                    .setContentTitle("Instagram Debug")
                    .setContentText("New content prefetched under wifi connection.");
                builder.contentIntent = PendingIntent.getActivity(s.context, 0, new Intent(), 0);
                builder.priority = -2;
                builder.localOnly = true;
                NotificationSender.get(s.context).post(null, 5, builder.build());
            }
        }
    }
}
