/*
 * Prefetches each story item's image through the shared ImageLoader at most once per id, using one
 * process-wide instance that remembers every id it has seen.
 */
package app;

import android.content.Context;

import app.ui.ImageLoader;
import app.ui.ReelItem;

import java.util.HashSet;
import java.util.Set;

// Fetches a story item's image ahead of showing it, once per item.
public final class ReelMediaPrefetcher {
    private static ReelMediaPrefetcher instance;
    private final Context context;
    private final Set<String> prefetchedIds = new HashSet<>();

    private ReelMediaPrefetcher(Context context) {
        this.context = context;
    }

    public static synchronized ReelMediaPrefetcher getInstance(Context context) {
        if (instance == null) {
            // The application context is kept when there is one, so the singleton does not hold
            // whichever screen first asked.
            instance = new ReelMediaPrefetcher(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void prefetch(String id, ReelItem item, String moduleName) {
        // The id is recorded before the URL is checked, so an item with no image URL is never
        // tried again under that id; the set only grows.
        if (!this.prefetchedIds.add(id)) {
            return;
        }
        String url = item.getImageUrl(this.context);
        if (url != null) {
            ImageLoader.instance.prefetch(url, moduleName);
        }
    }
}
