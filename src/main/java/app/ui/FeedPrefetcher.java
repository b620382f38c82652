/*
 * Asks the image loader to fetch the images of a feed's items before their cells are bound. Only
 * FeedItem entries whose media has an image URL are fetched, and every other entry in the list is
 * skipped. The analytics module's name goes with each fetch.
 */
package app.ui;

import android.content.Context;

import java.util.List;

// Fetches the images of a feed's items ahead of their cells.
public final class FeedPrefetcher {
    public final Context context;
    public final ItemBinderFactory binderFactory;
    public final AnalyticsModule module;
    public final UserSession session;

    public FeedPrefetcher(Context context, ItemBinderFactory binderFactory, AnalyticsModule module, UserSession session) {
        this.context = context;
        this.binderFactory = binderFactory;
        this.module = module;
        this.session = session;
    }

    public void prefetch(List items) {
        for (Object item : items) {
            // Non-FeedItem entries yield null media and fall through the check below.
            Media media = item instanceof FeedItem ? ((FeedItem) item).media : null;
            if (media != null && media.getImageUrl() != null) {
                ImageLoader.INSTANCE.prefetch(media.getImageUrl(), this.module.getModuleName());
            }
        }
    }
}
