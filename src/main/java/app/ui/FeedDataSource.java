/*
 * Each load builds a request for feed/tag/<tag>/, adds max_id for a next page, and hands the
 * request to the task scheduler with the loader manager. The request's callback owns the shared
 * state. It sets loading on start; on success it replaces or extends items and takes the cursor,
 * the more flag and the hidden flag from the response; on finish it clears loading. Every stage is
 * forwarded to each registered callback in list order.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

// The hashtag page's posts, a page at a time from feed/tag/<name>/: the posts so far, whether more follow and the
// order they are in, and whether its recent posts are hidden; each answer goes to the page's feed callbacks.
public final class FeedDataSource implements ItemSource {
    public final Context context;
    public final LoaderManager loaderManager;
    public final UserSession userSession;
    public final String tagName;
    public final List<FeedCallback> callbacks = new ArrayList<>();
    public final List<Object> items = new ArrayList<>();
    public final Map<SortMode, CustomSortLabel> customLabels = new EnumMap<>(SortMode.class);
    public final SortModeLabels sortModeLabels = new SortModeLabels();
    public SortMode sortMode = SortMode.TOP;
    public String nextMaxId;
    /**
     * Starts as true so the first next-page request is allowed before any answer has arrived.
     */
    public boolean moreAvailable = true;
    public boolean loading;
    public boolean loaded;
    public boolean recentHidden;

    public FeedDataSource(Context context, LoaderManager loaderManager, UserSession userSession, String tagName) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.userSession = userSession;
        this.tagName = tagName;
    }

    public SortMode getSortMode() {
        return this.sortMode;
    }

    public CustomSortLabel getCustomLabel(SortMode sortMode) {
        return this.customLabels.get(sortMode);
    }

    @Override
    public boolean hasMore() {
        return this.moreAvailable;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    /** Asks for the first page again, or for the page after the last one; nothing while a page is on its way. */
    public void load(final boolean nextPage) {
        // A first-page load is refused only while a page is loading. A next-page load also needs
        // more posts to be available.
        if (this.loading || (nextPage && !this.moreAvailable)) {
            return;
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession).path("feed/tag/%s/", this.tagName).responseType(FeedResponse.class);
        // A next page requested before any cursor is known goes out without max_id.
        if (nextPage && this.nextMaxId != null) {
            builder.addParam("max_id", this.nextMaxId);
        }
        ApiRequest request = builder.build();
        request.callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onStart() {
                loading = true;
                for (FeedCallback callback : callbacks) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess(FeedResponse response) {
                // A first page replaces the held items; a next page appends to them.
                if (!nextPage) {
                    items.clear();
                }
                items.addAll(response.items);
                nextMaxId = response.nextMaxId;
                recentHidden = response.mostRecentHidden;
                moreAvailable = response.moreAvailable;
                loaded = true;
                for (FeedCallback callback : callbacks) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFail(ApiError error) {
                for (FeedCallback callback : callbacks) {
                    callback.onError(error);
                }
            }

            @Override
            public void onFinish() {
                // Clearing loading here lets the next load call through its guard.
                loading = false;
                for (FeedCallback callback : callbacks) {
                    callback.onFinish();
                }
            }
        };
        TaskScheduler.schedule(this.context, this.loaderManager, request);
    }
}
