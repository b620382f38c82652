/*
 * Builds the row list of a sectioned adapter over saved media, switching between grid rows of
 * collections and one row per item in feed mode. Every change goes through rebuild: a mode switch,
 * refresh, data change or header height change. rebuild clears the rows, has
 * CollectionFeedListState rebuild its items, then adds the header, content rows and footer in a
 * fixed order. Per-item CarouselState and per-row SectionState objects are cached in maps keyed by
 * item and by collection id, so they outlive each rebuild. The grid cell adapter gets this object
 * as its image loader, so its checked state comes from the same cache.
 */
package app.ui;

import android.content.Context;
import android.widget.ListAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import info.greensoft.igplus.R;

/**
 * Saved-media adapter that shows the saved items either as a grid of
 * selectable rows or as a feed, and rebuilds its rows on every change.
 */
public final class GridFeedAdapter extends BaseSectionAdapter implements
        ModeListener, Refreshable, ScrollListener2, CellImageLoader, ListAdapter,
        ListOffsetController, DataListener, StateListener {

    /**
     * Turns the feed source into rows. Its mode must match this adapter's mode, and setMode
     * updates both together.
     */
    public final CollectionFeedListState sectionBuilder;
    /**
     * Row adapter for feed-mode items. It is reset each time grid mode is entered.
     */
    public final FeedSection gridRowsAdapter;
    /**
     * Row adapter for grid rows. It receives this adapter as its CellImageLoader, so it reads
     * per-item state from mediaStates.
     */
    public final SelectableGridAdapter gridAdapter;
    // row sized to the pivots CTA view height
    public final EmptyHeaderRow ctaView;
    private final FooterRow emptyView;
    private final EmptyHeaderRow headerView;
    private final EmptyStateSection allTabHeader;
    public ViewMode mode;
    // set by rebuild(), cleared by markStale()
    private boolean ready;
    // while set, content rows are only added when there are items
    public boolean refreshing;
    // if false, the pivots CTA row is not added
    public boolean showPivotsCta;

    /**
     * Whether the last rebuild produced any items; isEmpty reports the opposite.
     */
    private boolean hasItems;

    /**
     * Keyed by FeedItem and filled lazily by getMediaState. Entries are never removed here, so
     * state survives rebuilds and mode changes.
     */
    public final Map mediaStates = new HashMap();
    /**
     * Keyed by collection id through getCollectionState, and filled lazily like mediaStates.
     */
    public final Map collectionStates = new HashMap();
    /**
     * Cleared by showGrid and not otherwise touched in this class.
     */
    public final Set selectedIds =
            new HashSet();

    /**
     * Supplies the column count used to decide whether a grid row is partial.
     */
    public final ViewModelSource columns;
    private final FeedListener feedListener;
    private final FeedType tabType;

    /**
     * Paging source. Its hasMoreItems decides whether partial rows are dropped, whether the CTA is
     * shown and whether the footer row is added.
     */
    public final Loadable feedHost;

    public GridFeedAdapter(Context context,
            GridListener listener,
            FeedType type, ComposerSettings estimator,
            FeedListener callback, UserSession userSession,
            ActionHandler selectionHost, ActionHandler pagingHost,
            CollectionFeedSource feedModel,
            Loadable feedHost, ViewModelSource columns)
    {
        // Starts in grid mode, and the section builder is created with that same mode.
        this.mode = ViewMode.GRID;
        this.tabType = type;
        this.feedListener = callback;
        this.columns = columns;
        sectionBuilder = new CollectionFeedListState(feedModel,
                mode, this.columns);

        headerView = new EmptyHeaderRow(context);
        allTabHeader = new EmptyStateSection(context);

        gridRowsAdapter = new FeedSection(context, estimator,
                false, true, true, true, userSession, pagingHost);
        gridAdapter = new SelectableGridAdapter(context, listener,
                false, this, selectionHost, userSession.getUser(),
                this.columns, estimator);

        emptyView = new FooterRow(context);
        ctaView = new EmptyHeaderRow(context);
        ctaView.height = context.getResources().getDimensionPixelSize(
                R.dimen.save_collections_pivots_cta_view_height);

        this.feedHost = feedHost;
        registerAdapters(headerView,
                allTabHeader,
                gridRowsAdapter,
                gridAdapter,
                emptyView,
                ctaView);
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it syncs both mode fields and optionally
     * reapplies binders to every item. When the new mode is grid, it also resets grid caches. It
     * then rebuilds.
     */
    public static void setMode(GridFeedAdapter adapter,
            ViewMode mode, boolean clearSelectionCell)
    {
        if (mode != adapter.mode)
        {
            adapter.mode = mode;
            CollectionFeedListState sectionBuilder = adapter.sectionBuilder;
            sectionBuilder.mode = mode;
            if (clearSelectionCell)
            {
                CollectionFeedSource feedModel = sectionBuilder.source;
                ViewMode listMode = sectionBuilder.mode;
                List models = sectionBuilder.items;
                // Builds the selection-cell budget: 1 only when the feed source's item list is
                // empty, else 0. The post-decrement compares before it decrements, so with a
                // budget of 1 the first playable item sees 1 > 0 and gets a cell, and later ones
                // see 0 or less.
                int selectionCellsLeft = CollectionUtil.isEmpty(feedModel.items) ? 1 : 0;
                for (FeedGridItem model : (List<FeedGridItem>) models)
                {
                    // Binders are applied to every model. Items that are not playable always get
                    // false.
                    ItemBinderFactory binders = feedModel.binders;
                    boolean showSelectionCell = false;
                    if (model.media.isPlayable())
                    {
                        // only the first playable items while cells are left get one
                        showSelectionCell = selectionCellsLeft-- > 0;
                    }
                    binders.apply(listMode, model.media,
                            showSelectionCell);
                }
            }
            // On entering grid mode, the feed row adapter and a shared cache are cleared before
            // the rows are rebuilt.
            if (adapter.mode == ViewMode.GRID)
            {
                adapter.gridRowsAdapter.reset();
                CacheManager.getInstance().clear();
            }
            rebuild(adapter);
        }
    }

    /**
     * Rebuilds all rows from scratch. The order is: header, then either feed rows or the all-tab
     * header, grid rows and optional CTA, then the footer. While refreshing with no items, the
     * header and content are skipped.
     */
    public static void rebuild(GridFeedAdapter adapter)
    {
        adapter.ready = true;

        adapter.clearRows();
        // Items must be rebuilt before hasItems is read, so that the flag reflects the new list.
        adapter.sectionBuilder.buildRows(adapter.feedListener);
        adapter.hasItems = !adapter.sectionBuilder.items.isEmpty();
        // Content is skipped only when refreshing and the rebuilt list is empty. For example, with
        // refreshing set and 3 items, all rows are still added.
        if (!(adapter.refreshing && !adapter.hasItems))
        {
            adapter.addRow(null, adapter.headerView);
            int sectionsPosition;
            SectionState state;
            if (adapter.isFeedMode())
            {
                // Each iterated item advances sectionsPosition, including items skipped for
                // capturing, so lastIndex is the item's index in the full list.
                sectionsPosition = 0;
                for (Iterator it = adapter.sectionBuilder.rowIterator()
                        ; it.hasNext(); sectionsPosition++)
                {
                    FeedItem entry = ((FeedGridItem) it
                            .next()).media;
                    CarouselState mediaState =
                            adapter.getMediaState(
                                    entry);
                    mediaState.lastIndex = sectionsPosition;
                    // Carousels restart at their first page on every rebuild.
                    if (entry.isCarousel())
                    {
                        mediaState.setIndex(0);
                        mediaState.setSelectedPosition(0);
                    }
                    // A capturing item gets no row, but its state still carries the updated
                    // lastIndex.
                    if (!mediaState.capturing)
                    {
                        adapter.addStatefulRow(entry, mediaState,
                                adapter.gridRowsAdapter);
                    }
                }

            }
            else
            {
                // The all-tab header appears only in grid mode and only for the ALL_TAB tab type.
                if (adapter.tabType == FeedType.ALL_TAB)
                {
                    adapter.addRow(null, adapter.allTabHeader);
                }
                sectionsPosition = 0;
                for (Iterator it = adapter.sectionBuilder.rowIterator()
                        ; it.hasNext(); )
                {
                    Object entry = it.next();
                    // Entries that are not CollectionsDataSource add no row but still advance
                    // sectionsPosition. A partial row skipped by continue does not advance it,
                    // because the loop has no update clause.
                    if (entry instanceof CollectionsDataSource)
                    {
                        CollectionsDataSource sectionModel = (CollectionsDataSource) entry;
                        // a partial row is left out while more items can still load
                        if (CollectionFeedListState.isPartialRow(
                                sectionModel, adapter.columns) && adapter.feedHost.hasMoreItems())
                        {
                            continue;
                        }
                        state =
                                adapter.getCollectionState(
                                        sectionModel.getId());
                        // A row is marked last only when nothing more can load and the iterator
                        // has no further entry. For example, with hasMoreItems false, only the
                        // final entry gets true.
                        state.update(sectionsPosition,
                                !(adapter.feedHost.hasMoreItems()
                                        || it.hasNext()));
                        adapter.addStatefulRow(
                                sectionModel,
                                state,
                                adapter.gridAdapter);
                    }
                    sectionsPosition++;
                }
                // The pivots CTA row goes after all grid rows. It is added only when paging is
                // finished and showPivotsCta is set.
                if (!adapter.feedHost.hasMoreItems() && adapter.showPivotsCta)
                {
                    if (!adapter.isFeedMode())
                    {
                        adapter.addRow(null,
                                adapter.ctaView);
                    }
                }
            }
        }
        // The footer tied to feedHost is added unless the adapter is refreshing and nothing more
        // can load. For example, refreshing with hasMoreItems false adds no footer.
        if (!adapter.refreshing || adapter.feedHost.hasMoreItems())
        {
            adapter.addRow(adapter.feedHost,
                    adapter.emptyView);
        }
        // Listeners are notified once, after every row is in place.
        adapter.notifyRowsChanged();
    }

    /**
     * Maps a FeedItem to the grid row holding it. It scans every row and cell linearly, comparing
     * each cell's media with equals. The item comes back unchanged when it is not a FeedItem or no
     * row contains it. It throws in feed mode.
     */
    @Override
    public Object findContainingRow(Object item)
    {
        if (isFeedMode())
        {
            throw new RuntimeException("trying to "
                    +
                    "get grid model during contextual feed mode");
        }
        if (item instanceof FeedItem)
        {
            int position = 0;
            for (; position < getCount(); ++position)
            {
                Object rowItem = getItem(position);
                if (rowItem instanceof CollectionsDataSource)
                {
                    CollectionsDataSource itemModel = (CollectionsDataSource) rowItem;
                    int collectionModelIndex = 0;
                    while (collectionModelIndex < itemModel.size())
                    {
                        Object cell = itemModel.get(
                                collectionModelIndex);
                        if (cell instanceof FeedGridItem && item
                                .equals(((FeedGridItem) cell).media))
                        {
                            return itemModel;
                        }
                        ++collectionModelIndex;
                    }
                }
            }
        }
        return item;
    }

    @Override
    public boolean containsCollection(String serverId) {
        return sectionBuilder.containsCollection(serverId);
    }

    /**
     * Creates and caches a new SectionState the first time an id is seen; later calls return the
     * same object.
     */
    @Override
    public SectionState getCollectionState(String serverId) {
        SectionState state = (SectionState) collectionStates.get(serverId);
        if (state == null) {
            state =
                new SectionState();
            collectionStates.put(serverId, state);
        }
        return state;
    }

    /**
     * Lazily creates an item's state tagged with the SAVE_HOME source. Later calls return the same
     * object, so a hasOverlay set on it persists across rebuilds.
     */
    @Override
    public CarouselState getMediaState(FeedItem item) {
        CarouselState state = (CarouselState) mediaStates.get(item);
        if (state == null) {
            state = new CarouselState(item);
            state.contentDescriptor = FeedSource.SAVE_HOME;
            mediaStates.put(item, state);
        }
        return state;
    }

    @Override
    public boolean isEmpty() {
        return (hasItems ? false : true);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void markStale() {
        ready = false;
    }

    /**
     * Both notifyDataSetChanged and refresh rebuild every row rather than only notifying.
     */
    @Override
    public void notifyDataSetChanged() {
        rebuild(this);
    }

    @Override
    public void refresh() {
        rebuild(this);
    }

    @Override
    public boolean isFeedMode() {
        return (mode == ViewMode.FEED);
    }

    @Override
    public void setItemListener(FilterOption filterOption) {
        gridRowsAdapter.registerListener(filterOption);
    }

    /**
     * Switching to feed skips the binder pass.
     */
    @Override
    public void showFeed() {
        setMode(this,
                ViewMode.FEED, false);
    }

    /**
     * Selection is cleared even when the adapter is already in grid mode, where setMode then does
     * nothing.
     */
    @Override
    public void showGrid()
    {
        selectedIds.clear();
        setMode(this,
                ViewMode.GRID, true);
    }

    /**
     * A full rebuild re-adds the header row at the new height.
     */
    @Override
    public void setHeaderHeight(int height) {
        headerView.height = height;
        rebuild(this);
    }

    @Override
    public void setCellListener(CarouselPlayer listener) {
        gridRowsAdapter.cellListener = listener;
    }
}
