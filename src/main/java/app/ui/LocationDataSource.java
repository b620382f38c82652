/*
 * Pages a place's feed separately for each sort mode. load builds a feed/location request, and its
 * callback keeps per-mode loading, failure, more-available and next max_id state in maps, merging
 * each page into that mode's SectionModel. After a success the model's grid rows are rebuilt and
 * the model goes to pageInfoCallback; a failure goes to errorCallback. The request runs through
 * TaskScheduler with the context and the loader manager.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The place screen's requests and their state per sort order; the answers go to the screen's callbacks.
public final class LocationDataSource {
    public final Context context;
    public final LoaderManager loaderManager;
    public final UserSession userSession;
    public final SortMode[] sortModes;
    public final String venueId;
    public final LocationPageInfoCallback pageInfoCallback;
    public final StoryLoadCallback storyCallback;
    public final PlacesLoadCallback placesCallback;
    public final InfoLoadCallback infoCallback;
    public final ErrorCallback errorCallback;
    /**
     * A missing entry means nothing is known yet: a mode that was never loaded counts as not
     * loading, not failed, and as having more.
     */
    private final Map<SortMode, Boolean> loading = new HashMap<>();
    private final Map<SortMode, Boolean> failed = new HashMap<>();
    private final Map<SortMode, Boolean> moreAvailable = new HashMap<>();
    private final Map<SortMode, String> nextMaxIds = new HashMap<>();
    private final Map<SortMode, SectionModel> posts = new HashMap<>();

    public LocationDataSource(Context context, LoaderManager loaderManager, UserSession userSession, SortMode[] sortModes, String venueId,
                              LocationPageInfoCallback pageInfoCallback, StoryLoadCallback storyCallback, PlacesLoadCallback placesCallback,
                              InfoLoadCallback infoCallback, ErrorCallback errorCallback) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.userSession = userSession;
        this.sortModes = sortModes;
        this.venueId = venueId;
        this.pageInfoCallback = pageInfoCallback;
        this.storyCallback = storyCallback;
        this.placesCallback = placesCallback;
        this.infoCallback = infoCallback;
        this.errorCallback = errorCallback;
    }

    public boolean isLoading(SortMode sortMode) {
        return Boolean.TRUE.equals(this.loading.get(sortMode));
    }

    /**
     * True unless the mode's last load failed or its last page said there is no more; e.g. a fresh
     * mode gives true, so a first load can start.
     */
    public boolean hasMore(SortMode sortMode) {
        return !Boolean.TRUE.equals(this.failed.get(sortMode)) && !Boolean.FALSE.equals(this.moreAvailable.get(sortMode));
    }

    public boolean hasFailed(SortMode sortMode) {
        return Boolean.TRUE.equals(this.failed.get(sortMode));
    }

    /** Asks feed/location/<id>/ for the sort order's first page, or for the page after its last one (max_id). */
    public void load(final SortMode sortMode, final boolean nextPage, boolean refresh) {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession).path("feed/location/%s/", this.venueId).responseType(FeedResponse.class);
        // With no stored max_id, the request goes out without one.
        if (nextPage && this.nextMaxIds.get(sortMode) != null) {
            builder.addParam("max_id", this.nextMaxIds.get(sortMode));
        }
        // A next page follows the pages loaded when it is asked for: one asked for before any came is a first page.
        final SectionModel previous = nextPage ? this.posts.get(sortMode) : null;
        ApiRequest request = builder.build();
        request.callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onStart() {
                // Set from onStart, so isLoading turns true only when the request starts, not when
                // load returns.
                loading.put(sortMode, true);
            }

            @Override
            public void onSuccess(FeedResponse response) {
                failed.put(sortMode, false);
                // A later success clears an earlier failure, so hasMore again follows the server's
                // more-available flag.
                moreAvailable.put(sortMode, response.moreAvailable);
                nextMaxIds.put(sortMode, response.nextMaxId);
                // A first-page load starts a new model and so replaces the mode's posts; a next
                // page appends to the model held when load was called.
                SectionModel model = previous != null ? previous : new SectionModel();
                model.type = sortMode;
                for (Object media : response.items) {
                    model.feedItems.add(FeedItem.forMedia((Media) media));
                }
                // The grid shows the posts three to a row, each row under its first post's id.
                model.gridItems.clear();
                // Rows step by columnCount; e.g. with 3 columns and 7 posts, i = 0, 3, 6 gives
                // rows of 3, 3 and 1, the last row cut short by Math.min.
                for (int i = 0; i < model.feedItems.size(); i += ViewModelSource.DEFAULT.columnCount) {
                    List<FeedItem> row = model.feedItems.subList(i, Math.min(i + ViewModelSource.DEFAULT.columnCount, model.feedItems.size()));
                    model.gridItems.add(new MediaRow(row.get(0).id, row));
                }
                posts.put(sortMode, model);
                pageInfoCallback.onPostsLoaded(sortMode, model);
            }

            @Override
            public void onFail(ApiError error) {
                // hasMore reports false for this mode until a later success.
                failed.put(sortMode, true);
                errorCallback.onFail(error);
            }

            @Override
            public void onFinish() {
                loading.put(sortMode, false);
            }
        };
        TaskScheduler.schedule(this.context, this.loaderManager, request);
    }
}
