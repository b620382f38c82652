/*
 * Keeps the cluster's posts in a flat list and, on every refreshItems call, turns them into the
 * sectioned adapter's rows, each handed to one of the seven binders registered in the constructor.
 * Every change (a new page, a new header height, a removed post) ends in a full rebuild of all
 * rows rather than an edit of single rows. The featured list is read only while rows are built, so
 * units must be in it before the rebuild that should show them. The tray's reels go to the reels
 * adapter only when a different tray object arrives, and are shared with the session's reel store.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.explore.model.ExploreTopicCluster;

import java.util.ArrayList;
import java.util.List;

// The grid of one topic cluster's feed: a gap as high as the bars that slide over it, a muted topic's banner, the cluster's
// stories tray, rows of square cells (where a featured unit stands, a spotlight row: the unit as a 2x2 cell beside two
// posts), then the "swipe up for next" row once the cluster is loaded in full.
public final class FeedAdapter extends SectionedAdapter implements ListOffsetController, CellImageLoader {
    public final Context context;
    public final ExploreTopicalFeedFragment fragment;
    public final GridCellListener cellListener;
    public final CellLayoutFactory cellLayout;
    public final GridColumns columns;
    public final TopicalAdvanceState advanceState;
    public final ExploreTopicalFragment parent;
    /**
     * The posts in feed order; rows are built from copies or new wrappers of these, so a change
     * here shows only after refreshItems.
     */
    public final List<FeedItem> items = new ArrayList<>();
    // The page's featured units, each at the post index where its row starts.
    public final List<GridItem> featured = new ArrayList<>();
    private final SpotlightGridAdapter spotlightRows;
    private final ViewModelCache cellStates = new ViewModelCache();
    public ExploreTopicCluster topicCluster;
    public HighlightTray tray;
    public String nextMaxId;
    /**
     * Set by setItems. Together with at least one post and the parent's feed config being on, it
     * adds the advance row at the end.
     */
    public boolean loadedAll;
    public boolean loading;
    /**
     * True until onInitialLayoutComplete is called, and true again after resetState.
     */
    private boolean initialLayoutPending = true;
    private final GridRowBinder gridBinder = new GridRowBinder();
    private final EmptyHeaderRow offsetRow;
    private final AdvanceToNextAdapter advanceBinder;
    private final MutedTopicBannerBinder mutedBannerBinder;
    private final TopicClusterBinder clusterBinder;
    public final UserSession session;
    public final ExploreReelsAdapter exploreReels;
    private final ReelCarouselAdapter reelCarousel;
    // The tray's scroll position, kept across rebinds; it belongs to no post.
    private final CarouselState carouselState = new CarouselState(new FeedItem());

    /**
     * The untyped arguments are cast to the types the binders need, so an object of the wrong type
     * fails here with a ClassCastException. The spotlight adapter is handed this adapter itself.
     */
    public FeedAdapter(Context context, ExploreTopicalFeedFragment fragment, Object host, Object retryListener, Object module, FeedPrefetcher prefetcher,
            VideoPlaybackController playback, UserSession session, FeedHeaderController header, GridCellListener cellListener, Object reelListener,
            Object feedHost, CellLayoutFactory cellLayout, Object viewerController, ActionHandler actionHandler, Object cellTracker, GridColumns columns,
            Object impressions, Object trayModel, TopicalAdvanceState advanceState, ClusterEventListener clusterListener, ExploreTopicalFragment parent,
            TopicClusterState clusterState, boolean showHeader, boolean autoplay) {
        this.context = context;
        this.fragment = fragment;
        this.cellListener = cellListener;
        this.cellLayout = cellLayout;
        this.columns = columns;
        this.advanceState = advanceState;
        this.parent = parent;
        this.advanceBinder = new AdvanceToNextAdapter(context, advanceState);
        this.offsetRow = new EmptyHeaderRow(context);
        this.mutedBannerBinder = new MutedTopicBannerBinder(context, parent);
        this.clusterBinder = new TopicClusterBinder((AnalyticsModule) module, context, clusterListener, clusterState);
        this.session = session;
        this.exploreReels = new ExploreReelsAdapter(context, session, (ReelActionListener) reelListener, (AnalyticsModule) module);
        this.reelCarousel = new ReelCarouselAdapter(context, (ControllerRegistry) viewerController, session, (ReelActionListener) reelListener, (AnalyticsModule) module);
        this.spotlightRows = new SpotlightGridAdapter(context, (ReelListener) reelListener, (VideoGridHost) feedHost, cellLayout, cellListener, playback, this,
                actionHandler, (CellTracker) cellTracker, session, (AnalyticsModule) module, new HeaderFactory(fragment, session, (AnalyticsModule) module),
                new FooterFactory(), new FeedStyle(fragment, session));
        // Registers the row binders with the sectioned adapter; each addItem in refreshItems names
        // one of these binders for its row.
        init(this.offsetRow, this.mutedBannerBinder, this.clusterBinder, this.reelCarousel, this.gridBinder, this.spotlightRows, this.advanceBinder);
    }

    /**
     * Clears every row and adds them again from top to bottom: the gap, the optional banner and
     * cluster header, the reel tray, the post rows, and the advance row. It ends with a single
     * change notice for the whole list.
     */
    public static void refreshItems(FeedAdapter adapter) {
        adapter.clearItems();
        // The gap row carries no data; its height comes from setHeaderHeight, and it is added
        // first on every rebuild.
        adapter.addItem(null, adapter.offsetRow);
        // A muted topic's feed starts with the banner that offers to unmute it.
        if (adapter.topicCluster != null && adapter.topicCluster.muted) {
            adapter.addItem(adapter.topicCluster, adapter.mutedBannerBinder);
        }
        // A topic's feed starts with its description and its labels: the topics it sits under and those under it.
        if (adapter.topicCluster != null && (adapter.topicCluster.pathLabels != null || adapter.topicCluster.subtopicLabels != null)) {
            adapter.addItem(adapter.topicCluster, adapter.clusterBinder);
        }
        // The tray row appears only when the reels adapter holds at least one reel, so an empty or
        // null tray leaves it out.
        if (adapter.exploreReels.getItemCount() > 0) {
            adapter.addItem(adapter.exploreReels, adapter.carouselState, adapter.reelCarousel);
        }
        // Walks the posts by start index. When a featured unit's position equals start, it makes a
        // spotlight row of the unit and the next two posts and moves start by 2. Otherwise it
        // makes a plain row of up to columns posts and moves start by columns. Example with 3
        // columns, 8 posts and a unit at 3: rows [0,1,2] with index 0, then a spotlight row with
        // posts 3 and 4, then [5,6,7] with index 5/3 = 1. A unit whose position the loop never
        // lands on is not shown.
        int columns = adapter.columns.columnCount;
        int start = 0;
        while (start < adapter.items.size()) {
            GridItem unit = adapter.featuredAt(start);
            // Both posts beside the unit must exist. With only one post left, the unit is skipped
            // and that post gets a plain row.
            if (unit != null && start + 2 <= adapter.items.size()) {
                List<GridItem> column = new ArrayList<>();
                column.add(GridItem.forMedia(adapter.items.get(start).media));
                column.add(GridItem.forMedia(adapter.items.get(start + 1).media));
                CollectionState state = new CollectionState();
                state.position = start;
                // Only a spotlight row that starts at post 0 is marked as the first row.
                state.isFirstRow = start == 0;
                adapter.addItem(new SpotlightRowWithData(unit, column, start, unit.data), state, adapter.spotlightRows);
                start += 2;
            } else {
                // The sublist is copied, so later removals from items cannot change a row already
                // built. The last row may be short; GridRowBinder hides its empty cells.
                adapter.addItem(new ArrayList<>(adapter.items.subList(start, Math.min(start + columns, adapter.items.size()))), start / columns, adapter.gridBinder);
                start += columns;
            }
        }
        // The advance row needs the whole cluster loaded, at least one post, and the parent's feed
        // config switched on.
        if (adapter.loadedAll && !adapter.items.isEmpty() && adapter.parent.feedConfig.isEnabled()) {
            adapter.addItem(adapter.topicCluster, adapter.advanceBinder);
        }
        adapter.notifyItemsChanged();
    }

    // The list starts below the bars that slide over it (TopicClusterHeaderController's offset).
    @Override
    public void setHeaderHeight(int height) {
        // Rebuilds the rows so the new gap height shows at once.
        this.offsetRow.height = height;
        refreshItems(this);
    }

    // Shows the cluster's items; a first page (replace) drops the ones shown before.
    public void setItems(List newItems, String nextMaxId, ExploreTopicCluster cluster, HighlightTray tray, boolean loadedAll, boolean replace) {
        // Without replace, the new items are appended after those already held, so a next page
        // extends the grid.
        if (replace) {
            this.items.clear();
        }
        for (Object item : newItems) {
            // Entries that are not Media must already be FeedItems. Anything else fails the cast
            // and stops the update partway, with the earlier entries already added.
            this.items.add(item instanceof Media ? FeedItem.forMedia((Media) item) : (FeedItem) item);
        }
        this.nextMaxId = nextMaxId;
        // The cluster is replaced even when the new one is null, which drops the banner, the
        // cluster header and the advance row on the rebuild.
        this.topicCluster = cluster;
        // Compared by identity. Passing the same tray object again leaves the reels as they are,
        // while a new object with equal contents still reloads them.
        if (tray != this.tray) {
            this.tray = tray;
            this.exploreReels.updateItems(tray != null ? keepReels(tray.getItems()) : new ArrayList(), null);
        }
        this.loadedAll = loadedAll;
        refreshItems(this);
    }

    // The tray's reels as the session's reel store holds them, so the story viewer finds the reel it opens.
    private List keepReels(List reels) {
        // Lookups and inserts run under the store's own lock, so another holder of that lock
        // cannot act between a failed lookup and the put.
        BroadcastCache store = ApiClient.instance.getReelStore(this.session);
        List kept = new ArrayList();
        synchronized (store) {
            for (Object item : reels) {
                ReelModel reel = (ReelModel) item;
                ReelModel known = store.getReel(reel.id);
                // A reel the store lacks is added as it is. One the store already holds is
                // replaced in the result by the stored instance, so the tray and the store share
                // one object per id. Order is kept.
                if (known == null) {
                    store.entries.put(reel.id, reel);
                    known = reel;
                }
                kept.add(known);
            }
        }
        return kept;
    }

    /**
     * Linear scan of the featured units. When two units share a position, the first in the list
     * wins; null means the row is a plain one.
     */
    private GridItem featuredAt(int position) {
        for (GridItem unit : this.featured) {
            if (unit.position == position) {
                return unit;
            }
        }
        return null;
    }

    /**
     * The per-item carousel state comes from the cell state cache, keyed by the feed item.
     */
    @Override
    public CarouselState getMediaState(FeedItem item) {
        return this.cellStates.getViewModel(item);
    }

    /**
     * An out-of-range index gives null instead of throwing. The flag is true only when the post
     * has media with an image URL.
     */
    public CellModel getCellModel(int index) {
        if (index < 0 || index >= this.items.size()) {
            return null;
        }
        FeedItem item = this.items.get(index);
        return new CellModel(item, item.media != null && item.media.getImageUrl() != null);
    }

    // A hidden or removed item leaves the grid.
    public void handleItemAction(String eventType, FeedItem item, FeedChannel channel) {
        // Removes the first equal item, and rebuilds the rows only when something was actually
        // removed.
        if (this.items.remove(item)) {
            refreshItems(this);
        }
    }

    public boolean isInitialLayoutPending() {
        return this.initialLayoutPending;
    }

    public void onInitialLayoutComplete() {
        this.initialLayoutPending = false;
    }

    public void resetState() {
        this.initialLayoutPending = true;
    }

    // One row of the grid: a square image cell per item; a tap goes to the cell listener.
    private final class GridRowBinder extends BaseRowAdapter<List, Integer> {
        @Override
        public View getView(int type, View view, ViewGroup parent, final List rowItems, final Integer row) {
            // A new row gets one square cell per column, sized to the parent's width divided by
            // the column count, or to the screen width before the parent is measured. For example,
            // 1080 px over 3 columns gives 360 px cells. A recycled row keeps its cells and their
            // sizes.
            int count = FeedAdapter.this.columns.columnCount;
            LinearLayout rowView = (LinearLayout) view;
            if (rowView == null) {
                rowView = new LinearLayout(FeedAdapter.this.context);
                DisplayMetrics metrics = FeedAdapter.this.context.getResources().getDisplayMetrics();
                int size = (parent.getWidth() > 0 ? parent.getWidth() : metrics.widthPixels) / count;
                for (int i = 0; i < count; i++) {
                    rowView.addView(new IgImageView(FeedAdapter.this.context), new LinearLayout.LayoutParams(size, size));
                }
            }
            for (int column = 0; column < count; column++) {
                IgImageView cell = (IgImageView) rowView.getChildAt(column);
                final FeedItem item = column < rowItems.size() ? (FeedItem) rowItems.get(column) : null;
                // INVISIBLE rather than GONE keeps the empty cell's space, so a short last row
                // stays aligned with the full rows above it.
                cell.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
                if (item == null) {
                    continue;
                }
                if (item.media != null && item.media.getImageUrl() != null) {
                    cell.setUrl(item.media.getImageUrl());
                } else {
                    // Clears the earlier picture of a recycled cell when this post has no image
                    // URL.
                    cell.clearImage();
                }
                // The column is copied into a final local so the click listener can report the
                // item, the row index and the column.
                final int index = column;
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedAdapter.this.cellListener.onItemClickAny(item, row, index);
                    }
                });
            }
            return rowView;
        }

        /**
         * Every grid row uses the single view type 0, which matches the type count of 1 below.
         */
        @Override
        public void bindItem(ItemBinder binder, List item, Integer row) {
            binder.addViewType(0);
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }
    }
}
