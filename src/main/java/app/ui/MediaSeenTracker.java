/*
 * Keeps seen feed items in an insertion-ordered map keyed by id, and on the main thread sends one
 * feed_media_seen analytics event per item before dropping it. The handler drains pending whenever
 * message 0 arrives and then re-arms itself through scheduleFlush, so once started the drain
 * repeats every FLUSH_DELAY_MS. Each event carries the Stopwatch's total so far, not a time per
 * item.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

// Collects the posts the viewer has seen in a feed while it shows, and reports them in batches every few seconds and when the feed pauses.
public final class MediaSeenTracker {
    public static final long FLUSH_DELAY_MS = 5000L;

    public final Context context;
    public final FollowersSharesFilter filter;
    public final Object adapter;
    public final AnalyticsModule module;
    public final Stopwatch timer = new Stopwatch();
    /**
     * Keyed by item id, so adding an id again replaces its entry and the item is reported once per
     * drain.
     */
    public final Map<String, MediaItem> pending = new LinkedHashMap<>();
    public final Handler handler;

    public MediaSeenTracker(Context context, FollowersSharesFilter filter, Object adapter, AnalyticsModule module) {
        this.context = context;
        this.filter = filter;
        this.adapter = adapter;
        this.module = module;
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
        // scheduled it.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // The loop iterates over a copy of the values, because removing from pending while
                // iterating its own values would throw ConcurrentModificationException.
                for (MediaItem item : new ArrayList<>(pending.values())) {
                    pending.remove(item.id);
                    flush(MediaSeenTracker.this, item);
                }
                scheduleFlush(MediaSeenTracker.this);
            }
        };
    }

    public static void flush(MediaSeenTracker tracker, MediaItem item) {
        AnalyticsEvent.create("feed_media_seen", tracker.module).addString("media_id", item.id)
                .addInt("time_visible_ms", tracker.timer.elapsed()).send();
    }

    public static void scheduleFlush(MediaSeenTracker tracker) {
        // Removing any waiting message 0 first keeps a single drain pending. Each call also pushes
        // that drain back to five seconds from now.
        tracker.handler.removeMessages(0);
        tracker.handler.sendEmptyMessageDelayed(0, FLUSH_DELAY_MS);
    }

    // Adds up the time the feed has been showing, between its starts and stops.
    public static final class Stopwatch {
        private long total;
        /**
         * -1 means stopped. start on a running watch and stop on a stopped one do nothing.
         */
        private long startedAt = -1;

        public void start() {
            if (startedAt < 0) {
                startedAt = SystemClock.elapsedRealtime();
            }
        }

        public void stop() {
            if (startedAt >= 0) {
                total += SystemClock.elapsedRealtime() - startedAt;
                startedAt = -1;
            }
        }

        public long elapsed() {
            // While running, the current run is added to the total. For example, a total of 3000
            // with a start 2000 ms ago gives 5000. elapsedRealtime also counts time the device
            // spends asleep.
            return startedAt < 0 ? total : total + SystemClock.elapsedRealtime() - startedAt;
        }
    }
}
