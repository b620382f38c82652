/*
 * Builds the row list for a venue's location page as an ordered run of sections, each pairing a
 * model, and sometimes per-row state, with the adapter that draws it. In grid mode the list goes
 * from an empty spacer header through the hashtag, location, reported-business and sort-tab
 * sections to one section per media row. In feed mode that middle is replaced by one section per
 * feed item. The mutators here all end in the static rebuildItems, which clears and re-adds every
 * section and sets a pending flag that stays set until clearPending. Per-row state is looked up in
 * viewModelCache on every rebuild, by row id or by feed item.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.dalnera.model.venue.Venue;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a {@link com.dalnera.model.venue.Venue}'s location feed, in both grid and feed mode.
 */
public final class LocationFeedAdapter extends BaseSectionAdapter
        implements ItemCallbacks, ModeListener, Refreshable, ScrollListener2, ListOffsetController, DataListener, AdapterCallbacks {
    public final Context context;
    /**
     * Source of per-row state: grid rows are looked up by id and feed items by the item itself,
     * and rebuildItems writes positions into what it gets back.
     */
    public final ViewModelCache viewModelCache = new ViewModelCache();
    /**
     * Assigned from outside; while it is null, grid mode adds no media rows.
     */
    public SectionModel sectionModel;
    public final LocationAdapter locationAdapter;
    public final HashtagAdapter hashtagAdapter;
    public final FeedSection feedSection;
    public final ReportedBusinessRowAdapter reportedBusinessAdapter;
    public final PhotoGridRowAdapter itemBinder;
    /**
     * Filled in the constructor from the shared options and passed to the sort-tab section as its
     * model.
     */
    public final SortOptionList sortOptions = new SortOptionList();
    public final TabHeaderAdapter tabHeaderAdapter;
    /**
     * A null venue leaves out both the hashtag section and the sort-tab section in grid mode.
     */
    public Venue venue;
    /**
     * A null user model leaves out the location section; resetFeed clears it.
     */
    public User userModel;
    /**
     * Set by every rebuild and cleared only through clearPending; read through isUpdatePending.
     */
    private boolean updatePending = false;
    private final EmptyHeaderRow emptyHeader;
    public SortMode sortMode;
    private final FooterRow footer;
    private final Loadable loadable;
    public ShoppingViewMode viewMode;
    /**
     * False at construction; when true, grid mode adds the reported-business section right after
     * the location section.
     */
    public boolean showReportedBusinesses;

    /**
     * Starts in grid mode with reported businesses hidden, and registers all eight section
     * adapters before any rebuild; rebuildItems then picks which of them carry rows.
     */
    public LocationFeedAdapter(Context context,
                               Venue venue,
                               SortMode sortMode,
                               TabSelectionListener tabSelectionListener,
                               View.OnClickListener onClickListener,
                               RelatedBusinessListener relatedBusinessListener,
                               ReportListener reportListener,
                               Loadable loadable,
                               PhotoGridRowAdapter itemBinder,
                               FeedSection feedSection) {
        this.context = context;
        this.venue = venue;
        this.sortMode = sortMode;
        this.loadable = loadable;
        viewMode = ShoppingViewMode.GRID;
        showReportedBusinesses = false;

        // The sort options are built once and shared by all adapters
        if (SortOptionCache.options == null) {
            // The first adapter constructed fills the static list with TOP then RECENT, taking the
            // label strings from its own context; later adapters reuse those strings as they are.
            SortOptionCache.options = new ArrayList<>();
            SortOptionCache.options.add(new SortOption(SortMode.TOP,
                    context.getString(info.greensoft.igplus.R.string.top_hashtags),
                    context.getString(info.greensoft.igplus.R.string.hashtag_location_grid_description)));
            SortOptionCache.options.add(new SortOption(SortMode.RECENT,
                    context.getString(info.greensoft.igplus.R.string.recent_hashtags),
                    context.getString(info.greensoft.igplus.R.string.hashtag_location_most_recent_description)));
        }
        List options = SortOptionCache.options;
        // The adapter's own option list is emptied and refilled, so it always holds the shared
        // options in TOP, RECENT order.
        sortOptions.options.clear();
        sortOptions.options.addAll(options);

        emptyHeader = new EmptyHeaderRow(context);
        locationAdapter = new LocationAdapter(context, relatedBusinessListener);
        reportedBusinessAdapter = new ReportedBusinessRowAdapter(context, reportListener);
        this.itemBinder = itemBinder;
        this.feedSection = feedSection;
        hashtagAdapter = new HashtagAdapter(context, onClickListener);
        tabHeaderAdapter = new TabHeaderAdapter(context, tabSelectionListener);
        footer = new FooterRow(context);
        setSections(emptyHeader, hashtagAdapter, locationAdapter, reportedBusinessAdapter, tabHeaderAdapter, itemBinder, feedSection, footer);
    }

    /**
     * Updates UI items once data in the section model has been updated.
     */
    public static void rebuildItems(LocationFeedAdapter adapter) {
        // The flag is raised before any section changes and stays raised until clearPending, so
        // callers can tell that a rebuild has happened since the last clear.
        adapter.updatePending = true;

        adapter.clearSections();
        // The spacer header is always the first section, whatever the mode.
        adapter.addSection(null, adapter.emptyHeader);

        if (adapter.viewMode == ShoppingViewMode.GRID) {
            if (adapter.venue != null) {
                adapter.addSection(adapter.venue, adapter.hashtagAdapter);
            }

            if (adapter.userModel != null) {
                adapter.addSection(adapter.userModel, adapter.locationAdapter);
            }

            if (adapter.showReportedBusinesses) {
                adapter.addSection(null, adapter.reportedBusinessAdapter);
            }

            if (adapter.venue != null) {
                // The sort tab takes the current sort mode as its state, so a sort change shows up
                // after the rebuild that setSortMode triggers.
                adapter.addSectionWithState(adapter.sortOptions, adapter.sortMode, adapter.tabHeaderAdapter);
            }

            if (adapter.sectionModel != null) {
                // Only MediaRow entries become rows, but skipped items still advance i, so
                // positions follow gridItems indices; with three grid items, only the one at i = 2
                // is marked last.
                for (int i = 0; i < adapter.sectionModel.gridItems.size(); i++) {
                    Object item = adapter.sectionModel.gridItems.get(i);
                    if (item instanceof MediaRow) {
                        MediaRow row = (MediaRow) item;
                        SectionState state = adapter.viewModelCache.get(row.getId());
                        state.setPosition(i, i == adapter.sectionModel.gridItems.size() - 1);
                        adapter.addSectionWithState(row, state, adapter.itemBinder);
                    }
                }
            }
        } else {
            // Feed mode reads sectionModel.feedItems and stores each item's index in its carousel
            // state's lastIndex.
            List<FeedItem> feedItems = adapter.sectionModel.feedItems;
            for (int i = 0; i < feedItems.size(); i++) {
                FeedItem feedItem = feedItems.get(i);
                CarouselState viewModel = adapter.getViewModel(feedItem);
                viewModel.lastIndex = i;
                adapter.addSectionWithState(feedItem, viewModel, adapter.feedSection);
            }
        }

        // The footer, bound to the loadable, closes the list in both modes; finishRebuild runs
        // only after every section has been added.
        adapter.addSection(adapter.loadable, adapter.footer);
        adapter.finishRebuild();
    }

    @Override
    public final int viewTypeFor(Object item) {
        // Feed items get view type 0 under TOP and 1 under any other sort mode; anything else gets
        // -1. getViewTypeIndex delegates here.
        return item instanceof FeedItem
                ? (sortMode == SortMode.TOP ? 0 : 1)
                : -1;
    }

    @Override
    public final Object getGridModel(Object record) {
        // Grid lookups are refused in feed mode with a RuntimeException; otherwise sectionModel
        // resolves the record.
        if (isFeedMode()) {
            throw new RuntimeException("Trying to get grid model during location contextual feed mode.");
        }

        return sectionModel.get(record);
    }

    public final void setSortMode(SortMode sortMode) {
        // Must run on the main thread; passing the current mode again does nothing, while a new
        // mode is stored and the list rebuilt.
        Preconditions.checkState(MainThreadHelper.isMainThread());

        if (sortMode != this.sortMode) {
            this.sortMode = sortMode;
            rebuildItems(this);
        }
    }

    @Override
    public final void dispatchEvent(FilterOption element) {
        feedSection.dispatch(element);
    }

    @Override
    public final SortMode getSortModeFor(Object key) {
        // The key is ignored, so every key gets the adapter-wide sort mode.
        return getSortMode();
    }

    @Override
    public final int getViewTypeIndex(Object item) {
        return viewTypeFor(item);
    }

    @Override
    public final SortMode getSortMode() {
        return sortMode;
    }

    @Override
    public final boolean isFeedMode() {
        return viewMode == ShoppingViewMode.FEED;
    }

    @Override
    public final void setFeedListener(CarouselPlayer listener) {
        feedSection.carouselPlayer = listener;
    }

    @Override
    public final SectionState getItemByKey(String key) {
        return viewModelCache.get(key);
    }

    @Override
    public final void switchToFeed() {
        if (viewMode != ShoppingViewMode.FEED) {
            viewMode = ShoppingViewMode.FEED;
            rebuildItems(this);
        }
    }

    @Override
    public final CarouselState getViewModel(FeedItem item) {
        return viewModelCache.getViewModel(item);
    }

    @Override
    public final void setColumnCount(int count) {
        // Any count, even an unchanged one, is stored as the spacer header's height and triggers a
        // full rebuild.
        emptyHeader.height = count;
        rebuildItems(this);
    }

    @Override
    public final void notifyDataSetChanged() {
        // Any data-change notification becomes a full rebuild of the sections.
        rebuildItems(this);
    }

    @Override
    public final void clearPending() {
        // The only place the flag set by rebuildItems is cleared.
        updatePending = false;
    }

    @Override
    public final void switchToGrid() {
        if (viewMode != ShoppingViewMode.GRID) {
            viewMode = ShoppingViewMode.GRID;
            rebuildItems(this);
        }
    }

    @Override
    public final void refreshFeed() {
        rebuildItems(this);
    }

    @Override
    public final boolean isUpdatePending() {
        return updatePending;
    }
}
