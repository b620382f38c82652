/*
 * Watches a feed list's scrolling and records the image URLs of rows just below the visible ones,
 * so they can load before they appear. onScroll walks up to window rows past the last visible row
 * and hands each Media row's image URL to prefetch. prefetch keeps a bounded, insertion-ordered
 * memory of the URLs it has already queued.
 */
package app.ui;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.Adapter;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Set;

/** Queues the media near the visible feed rows so they load before they scroll in. */
public class MediaPrefetcher implements LifecycleListener, AbsListView.OnScrollListener {
    public final Object adapter;
    public final Object fragment;
    public final Context context;
    public final UserSession session;
    public final int count;
    public final int window;
    public final int delay;
    /**
     * prefetched and queue hold the same URLs in the same order. The set rejects duplicates, and
     * the deque gives the oldest URL to evict.
     */
    private final Set<String> prefetched = new LinkedHashSet<>();
    private final ArrayDeque<String> queue = new ArrayDeque<>();

    public MediaPrefetcher(Object adapter, Object fragment, Context context, UserSession session, Object visibilityState,
            Object viewportTracker, int count, int window, int delay) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.context = context;
        this.session = session;
        this.count = count;
        this.window = window;
        this.delay = delay;
    }

    /**
     * A null or already-held path is ignored. When count is positive and the queue grows past it,
     * the oldest URLs leave both collections and can be queued again; count 0 or less means no
     * limit. For example, with count 2, queuing a, b, c evicts a.
     */
    public synchronized void prefetch(String path) {
        if (path != null && this.prefetched.add(path)) {
            this.queue.add(path);
            while (this.count > 0 && this.queue.size() > this.count) {
                this.prefetched.remove(this.queue.poll());
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // adapter is typed Object, so anything that is not an Adapter turns scrolling into a
        // no-op.
        if (!(this.adapter instanceof Adapter)) {
            return;
        }
        Adapter items = (Adapter) this.adapter;
        // A negative window counts as 0, and the end is clipped to the item count. For example,
        // first 10, visible 5, window 3 and 100 items prefetch rows 15 to 17.
        int end = Math.min(items.getCount(), firstVisibleItem + visibleItemCount + Math.max(this.window, 0));
        for (int i = firstVisibleItem + visibleItemCount; i < end; i++) {
            Object item = items.getItem(i);
            if (item instanceof Media) {
                prefetch(((Media) item).getImageUrl(this.context));
            }
        }
    }
}
