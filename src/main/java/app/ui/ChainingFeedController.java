/*
 * Pages the posts chained to one post into a list. Each of the three public constructors fixes the
 * list host, the starting post, the analytics module and the endpoint path. Later, onViewCreated
 * sets the adapter and a scroll listener. Scrolling near the end calls load, which sends one
 * request at a time with the paging token and page size. onPageLoaded appends items whose ids are
 * new, updates the paging state, refreshes the adapter and tells the page listener. A generation
 * counter that destroy bumps makes late replies do nothing, and Visibility logs each item the
 * first time it scrolls into view.
 */
package app.ui;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnera.explore.model.ExploreTopicCluster;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Loads an explore chain, the posts related to one opened post, page by page into its feed (the explore chain's or the
// spotlight feed's) as the viewer scrolls near the end.
public final class ChainingFeedController {
    /**
     * Rows from the end at which scrolling asks for the next page; prefetching widens this to
     * PREFETCH_AHEAD_ROWS.
     */
    private static final int LOAD_AHEAD_ROWS = 3;
    private static final int PREFETCH_AHEAD_ROWS = 10;

    public final ExploreChainingFeedFragment feedFragment;
    // The screen whose list shows the chain (the explore chain's or the spotlight feed's) and the post the chain follows.
    public final BaseFragment listHost;
    /**
     * The post the chain follows; while null, load returns without sending anything.
     */
    private final String mediaId;
    public final UserSession userSession;
    public final ExploreTopicCluster topicCluster;
    public final FeedAdapterHelper adapterHelper;
    public final Visibility visibility;
    private final AnalyticsModule module;
    private final boolean prefetch;
    private final int pageSize;
    private final LabelListener failureListener;
    private final FeedPageListener pageListener;
    private final List<Object> listeners = new ArrayList<>();
    /**
     * Sent as max_id and replaced by each reply's next token; when null, no max_id is sent.
     */
    private String pagingToken;
    private boolean moreAvailable = true;
    /**
     * True while a request is out, so further scrolling sends no second one.
     */
    private boolean loading;
    /**
     * Set by pause and cleared by start and resume; while set, scrolling starts no load, though a
     * request already out still lands.
     */
    private boolean paused;
    /**
     * Bumped by destroy; each request captures it and ignores its reply once it has changed.
     */
    private int generation;
    // Where the chained posts come from.
    private String path = "discover/chaining_experience_feed/";

    public ChainingFeedController(ExploreChainingFeedFragment fragment, UserSession session, AnalyticsModule module, ActionHandler actionHandler,
            ListSpacingDecorator spacing, boolean prefetch, int pageSize, String pagingToken, LabelListener failureListener, FeedPageListener pageListener) {
        // The explore chain's screen is both feed fragment and list host; with no chaining item
        // the media id is null, so nothing ever loads.
        this(fragment, fragment, fragment.chainingItem == null ? null : fragment.chainingItem.mediaId, session, module, prefetch, pageSize, pagingToken, failureListener, pageListener);
    }

    public ChainingFeedController(SpotlightFeedFragment fragment, UserSession session, AnalyticsModule module, ActionHandler actionHandler,
            ListHeaderSlider headerSlider, boolean prefetch, int pageSize, String pagingToken, LabelListener failureListener, FeedPageListener pageListener) {
        // No ExploreChainingFeedFragment here, so feedFragment stays null.
        this(null, fragment, fragment.initialMediaId, session, module, prefetch, pageSize, pagingToken, failureListener, pageListener);
    }

    public ChainingFeedController(VideoFeedFragment fragment, UserSession session, int pageSize) {
        // The video feed keeps no state of its own per page: the controller's update of the list is all a page needs.
        this(null, fragment, fragment.firstMediaId, session, fragment, false, pageSize, null, null, (items, nextPagingToken) -> { });
        // Replaces the default chaining path set by the delegated constructor with the video
        // feed's own path.
        this.path = fragment.urlPath.path;
    }

    private ChainingFeedController(ExploreChainingFeedFragment fragment, BaseFragment listHost, String mediaId, UserSession session, AnalyticsModule module,
            boolean prefetch, int pageSize, String pagingToken, LabelListener failureListener, FeedPageListener pageListener) {
        this.feedFragment = fragment;
        this.listHost = listHost;
        this.mediaId = mediaId;
        this.userSession = session;
        this.module = module;
        this.prefetch = prefetch;
        this.pageSize = pageSize;
        this.pagingToken = pagingToken;
        this.failureListener = failureListener;
        this.pageListener = pageListener;
        // A host with no arguments gets a null cluster.
        this.topicCluster = listHost.mArguments == null ? null
                : (ExploreTopicCluster) listHost.mArguments.getParcelable("ExploreChainingFeedFragment.ARGUMENT_EXPLORE_TOPIC_CLUSTER");
        this.adapterHelper = new FeedAdapterHelper(listHost.getContext());
        this.visibility = new Visibility();
    }

    public void addListener(Object listener) {
        this.listeners.add(listener);
    }

    public void start() {
        this.paused = false;
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
    }

    /**
     * Bumping generation orphans any request in flight. loading is cleared so a later load may
     * start. The listeners are dropped, so a later onViewCreated chains none of them.
     */
    public void destroy() {
        this.generation++;
        this.loading = false;
        this.listeners.clear();
    }

    /**
     * Only the listeners added before this call join the chain, and only the ones that are scroll
     * listeners; the controller's own listener runs after them.
     */
    public void onViewCreated() {
        ListView listView = this.listHost.getListView();
        listView.setAdapter(this.adapterHelper);
        ScrollListenerChain scrollListeners = new ScrollListenerChain();
        for (Object listener : this.listeners) {
            if (listener instanceof AbsListView.OnScrollListener) {
                scrollListeners.add((AbsListView.OnScrollListener) listener);
            }
        }
        scrollListeners.add(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int ahead = ChainingFeedController.this.prefetch ? PREFETCH_AHEAD_ROWS : LOAD_AHEAD_ROWS;
                // Example: 3 rows ahead, 40 items, first visible 30 and 7 visible gives 37 ≥ 37,
                // so a load starts; an empty list never loads.
                if (!ChainingFeedController.this.paused && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - ahead) {
                    load(ChainingFeedController.this);
                }
                // Runs on every scroll, paused or not, so impressions keep being counted.
                ChainingFeedController.this.visibility.onItemsVisible(firstVisibleItem, visibleItemCount);
            }
        });
        listView.setOnScrollListener(scrollListeners);
    }

    /**
     * Static and taking the controller, so the scroll listener and outside callers share it. It
     * returns at once while a request is out, after the last page, or with no post to chain from.
     */
    public static void load(final ChainingFeedController controller) {
        if (controller.loading || !controller.moreAvailable || controller.mediaId == null) {
            return;
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(controller.userSession).path(controller.path)
                .addParam("media_id", controller.mediaId);
        if (controller.pagingToken != null) {
            builder.addParam("max_id", controller.pagingToken);
        }
        if (controller.pageSize > 0) {
            builder.addParam("count", String.valueOf(controller.pageSize));
        }
        ApiRequest request = builder.responseType(ProductFeedParser.class).build();
        // Captured before sending, so each callback can tell whether destroy ran meanwhile.
        final int requestGeneration = controller.generation;
        controller.loading = true;
        request.callback = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (requestGeneration == controller.generation) {
                    controller.onPageLoaded((FeedResponse) result);
                }
            }

            @Override
            public void onFail(ApiError error) {
                // The failure listener may be null, as for the video feed.
                if (requestGeneration == controller.generation && controller.failureListener != null) {
                    controller.failureListener.onFeedLoadFailed();
                }
            }

            @Override
            public void onFinish() {
                // Only the current request clears the flag; a stale one must not, since destroy
                // already cleared it and a newer request may be out.
                if (requestGeneration == controller.generation) {
                    controller.loading = false;
                }
            }
        };
        request.execute();
    }

    private void onPageLoaded(FeedResponse response) {
        FeedItemStore store = this.adapterHelper.store;
        List<Object> added = new ArrayList<>();
        for (Object item : response.getItems()) {
            FeedItem feedItem = item instanceof Media ? FeedItem.forMedia((Media) item) : item instanceof FeedItem ? (FeedItem) item : null;
            // Items that are neither Media nor FeedItem, that have no id, or that repeat an id
            // already in the store are dropped, so a post from an earlier page does not show
            // twice.
            if (feedItem != null && feedItem.getId() != null && store.ids.add(feedItem.getId())) {
                store.items.add(feedItem);
                added.add(feedItem);
            }
        }
        this.pagingToken = response.getNextMaxId();
        // Paging ends when the reply says so or gives no token, since a null token would make the
        // next request fetch the first page again.
        this.moreAvailable = response.isMoreAvailable() && this.pagingToken != null;
        FeedAdapterHelper.update(this.adapterHelper);
        // Receives only this page's new items, which may be none.
        this.pageListener.onFeedPageLoaded(added, this.pagingToken);
    }

    // Logs each post of the chain the first time it shows on screen, while the screen's activity is attached.
    public final class Visibility {
        /**
         * Ids already logged; kept across detach and attach, so each post is logged once per
         * controller.
         */
        private final Set<String> seenIds = new HashSet<>();
        private Activity activity;

        public void attach(Activity activity) {
            this.activity = activity;
        }

        public void detach() {
            this.activity = null;
        }

        /**
         * Stops at the adapter's count. The list position is logged as chaining_position.
         */
        void onItemsVisible(int first, int count) {
            if (this.activity == null) {
                return;
            }
            for (int position = first; position < first + count && position < ChainingFeedController.this.adapterHelper.getCount(); position++) {
                Object item = ChainingFeedController.this.adapterHelper.getItem(position);
                if (item instanceof FeedItem && ((FeedItem) item).getId() != null && this.seenIds.add(((FeedItem) item).getId())) {
                    AnalyticsEvent.create("explore_chaining_impression", ChainingFeedController.this.module)
                            .addString("m_pk", ((FeedItem) item).getId()).addInt("chaining_position", position).log();
                }
            }
        }
    }
}
