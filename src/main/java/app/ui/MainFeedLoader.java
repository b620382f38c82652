/*
 * Keeps the home feed's paging state and fetches pages through the static fetch method. The
 * loading, nextMaxId and moreAvailable fields decide whether a fetch may start. A head fetch asks
 * for the newest page; a tail fetch passes nextMaxId as max_id. Each response replaces the cursor,
 * and its items are turned into HomeFeedUnits and handed to the RefreshCoordinator, which is also
 * told when a fetch starts, fails and finishes. onResume starts the first fetch, and loadMore asks
 * for the next page.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Fetches the home feed from the backend: the newest page on a refresh, the next page as the feed scrolls down.
public final class MainFeedLoader implements LifecycleListener, Loadable {
    public final Context context;
    public final UserSession session;
    public final LoaderManager loaderManager;
    public final FragmentVisibility visibility;
    public final RefreshCoordinator coordinator;
    public final ScrollTracker scrollTracker;
    public final UnitProvider unitProvider;
    public final FeedAnalytics feedAnalytics;
    public Long lastFetchTime;
    public String nextMaxId;
    public boolean moreAvailable = true;
    public boolean loading;

    public MainFeedLoader(Context context, UserSession session, LoaderManager loaderManager, FragmentVisibility visibility, RefreshCoordinator coordinator, ScrollTracker scrollTracker, UnitProvider unitProvider, FeedAnalytics feedAnalytics) {
        this.context = context;
        this.session = session;
        this.loaderManager = loaderManager;
        this.visibility = visibility;
        this.coordinator = coordinator;
        this.scrollTracker = scrollTracker;
        this.unitProvider = unitProvider;
        this.feedAnalytics = feedAnalytics;
    }

    public static void fetch(final MainFeedLoader loader, final boolean headFetch, RefreshReason reason, Map extras) {
        // The guard reads loading, which is set in onStart and cleared in onFinish. A tail fetch
        // also needs moreAvailable and a cursor. For example, after a response with more_available
        // false, loadMore does nothing while a head fetch still runs.
        if (loader.loading || (!headFetch && (!loader.moreAvailable || loader.nextMaxId == null))) {
            return;
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(loader.session);
        builder.method = HttpMethod.POST;
        builder.path = "feed/timeline/";
        builder.setResponseClass(TimelineResponse.class);
        if (reason != null && reason.reason != null) {
            builder.addParam("reason", reason.reason);
        }
        // The value is "1" only for PULL_TO_REFRESH. The reason param is added only when both the
        // reason and its string are non-null.
        builder.addParam("is_pull_to_refresh", reason == RefreshReason.PULL_TO_REFRESH ? "1" : "0");
        if (!headFetch) {
            builder.addParam("max_id", loader.nextMaxId);
        }
        if (extras != null) {
            // Keys and values go through String.valueOf, so a null extra value is sent as the text
            // "null".
            for (Object entry : extras.entrySet()) {
                Map.Entry param = (Map.Entry) entry;
                builder.addParam(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
            }
        }
        ApiRequest request = builder.build();
        request.callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onStart() {
                loader.loading = true;
                loader.coordinator.onFetchStarted(headFetch);
            }

            @Override
            public void onSuccess(FeedResponse response) {
                // This is set only on success, so a failed first fetch leaves lastFetchTime null
                // and the next onResume tries again.
                loader.lastFetchTime = System.currentTimeMillis();
                // Any response, head or tail, replaces the cursor and the more-available flag.
                loader.nextMaxId = response.nextMaxId;
                loader.moreAvailable = response.moreAvailable;
                List<HomeFeedUnit> items = new ArrayList<>();
                // Units are kept as they are, an end-of-feed item is wrapped as
                // END_OF_FEED_DEMARCATOR, and anything else is taken to be Media and wrapped as
                // MEDIA.
                for (Object item : response.items) {
                    if (item instanceof HomeFeedUnit) {
                        if (((HomeFeedUnit) item).payload instanceof StoriesNetegoItem) {
                            keepReels(loader.session, (StoriesNetegoItem) ((HomeFeedUnit) item).payload);
                        }
                        items.add((HomeFeedUnit) item);
                    } else if (item instanceof EndOfFeedItem) {
                        items.add(new HomeFeedUnit(((EndOfFeedItem) item).getId(), FeedItemType.END_OF_FEED_DEMARCATOR, item));
                    } else {
                        items.add(new HomeFeedUnit(((Media) item).getId(), FeedItemType.MEDIA, FeedItem.forMedia((Media) item)));
                    }
                }
                loader.coordinator.onFeedLoaded(items, headFetch);
                // A fresh first page brings the prompt shown above the feed, if any.
                TimelineResponse timeline = (TimelineResponse) response;
                // The prompt is applied only on a head fetch and only when the coordinator has an
                // adapter.
                if (headFetch && timeline.megaphone != null && loader.coordinator.adapter != null) {
                    loader.coordinator.adapter.setPendingUpdate(timeline.megaphone);
                }
            }

            @Override
            public void onFail(ApiError error) {
                loader.coordinator.onFeedFailed();
            }

            @Override
            public void onFinish() {
                loader.loading = false;
                loader.coordinator.onFetchFinished();
            }
        };
        TaskScheduler.schedule(loader.context, loader.loaderManager, request);
    }

    // A stories unit's reels join the session's reel store, where its rings and the story viewer find them by id.
    private static void keepReels(UserSession session, StoriesNetegoItem unit) {
        // A unit with no reels is left as it is.
        if (unit.reels == null) {
            return;
        }
        BroadcastCache store = ApiClient.instance.getReelStore(session);
        List ids = new ArrayList();
        // This loop turns unit.reels from reel objects into ids, so afterwards the unit is
        // resolved through the store by id.
        for (ReelModel reel : (List<ReelModel>) unit.reels) {
            ReelModel known = store.loadRing(reel.id);
            // An owner the store already holds is kept; otherwise the response's owner fills it
            // in.
            known.owner = known.owner == null ? reel.owner : known.owner;
            ids.add(reel.id);
        }
        unit.reels = ids;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public void loadMore() {
        // loadMore is always a tail fetch with no extras, so it does nothing until a first
        // response has set nextMaxId.
        fetch(this, false, RefreshReason.NONE, null);
    }

    @Override
    public void onResume() {
        // The automatic fetch runs only while no fetch has ever succeeded and none is in progress.
        if (lastFetchTime == null && !loading) {
            fetch(this, true, RefreshReason.NONE, null);
        }
    }
}
