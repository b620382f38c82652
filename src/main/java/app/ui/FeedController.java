/*
 * Section adapter for a place or hashtag feed. It holds three ShoppingModels (top, recent, side)
 * and rebuilds its whole row list in refresh whenever data, view mode, column count or a reload
 * request changes. In grid mode refresh stacks an empty header, venue rows, related items, the
 * recent sections under a title, loading or hidden-posts rows, the top sections and a footer. In
 * feed mode it lists single items from either the top or the recent model. ViewModelCache hands
 * out per-item and per-section state, so the same objects are reused across rebuilds.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.venue.Venue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import info.greensoft.igplus.R;

public final class FeedController extends BaseSectionAdapter implements FeedView, Refreshable, ScrollListener2, ListOffsetController, DataListener, StateListener {
    public Venue venue;
    public User venueInfo;
    private final FeedListener feedListener;
    private final FeedFragment feedFragment;
    public final Loadable navModel;
    public final List relatedItems;
    public final RelatedItemCarouselDelegate relatedItemsDelegate;
    /**
     * In FEED mode this picks the top model with a footer (true) or the recent model without one
     * (false).
     */
    public boolean feedModeEnabled;
    private boolean refreshing;
    public final HashtagAdapter hashtagAdapter;
    private final GenericMegaphoneAdapter megaphone;
    public final ShoppingModel recentModel;
    public final ShoppingModel sideModel;
    public final ShoppingModel topModel;
    private final HashtagLoadingItemBinder loadingRow;

    private final EmptyHeaderRow emptyHeader;

    private final FooterRow footerRow;

    public final VideoRowAdapter footerState;
    public String sectionId;
    public final LocationAdapter locationAdapter;
    public final LandingPageTitleAdapter titleAdapter;
    private final FeedSection feedSection;

    public final GridSection gridSection;
    public final HiddenPostsExplanationAdapter hiddenPostsAdapter;
    public final ViewModelSource viewModelSource;
    public String headerTitle;
    public final ReportedBusinessRowAdapter reportedBusinessAdapter;
    /**
     * When true, refresh shows the reported-business row and leaves out the location row.
     */
    public boolean reportMode;
    public ShoppingViewMode viewMode;

    /**
     * Read only for venues of type "facebook_events"; when set it takes the place of the hashtag
     * header.
     */
    public ReelChannel pendingVenueState;
    // A place feed's sections (FeedRequestCallback): the related posts, the empty state's and the posts, and the place's story.
    public final FeedItemSection relatedSection = new FeedItemSection();
    public final FeedItemSection emptySection = new FeedItemSection();
    public final FeedItemSection contentSection = new FeedItemSection();
    public ReelChannel venueState;

    public SortMode topPosition;
    public boolean hasSection;
    public boolean isLoadingMore;
    public String query;
    public boolean hasError;
    public boolean hasContent;
    private final ViewModelCache viewModelCache;

    /**
     * The three models start in GRID mode, each with its own ItemBinderFactory but the same
     * viewModelSource, matching the initial viewMode so setViewMode only acts on a real change.
     */
    public FeedController(Context context, ShoppingCallback callback, ItemSource itemSource, FeedListener feedListener, Loadable navModel, ComposerSettings settings, RequestSink requestSink, boolean requiresVerticalScroll, String query, MegaphoneListener megaphoneListener, RelatedModule loggingLevel, UserSession userSession, VideoPlaybackController videoPlaybackController, FeedFragment feedFragment, ReelListener reelListener, VideoGridHost gridHost, ActionHandler gridActionHandler, ActionHandler feedActionHandler, ViewModelSource viewModelSource, AnalyticsModule moduleProvider, RelatedBusinessListener relatedBusinessListener, ReportedBusinessCallback reportListener) {
        this.viewModelCache = new ViewModelCache();
        new HashMap<>();
        this.relatedItems = new ArrayList();
        this.navModel = navModel;
        this.feedListener = feedListener;
        this.query = query;
        this.feedFragment = feedFragment;
        this.viewMode = ShoppingViewMode.GRID;
        this.viewModelSource = viewModelSource;
        this.topModel = new ShoppingModel(ShoppingViewMode.GRID, new ItemBinderFactory(context, settings, userSession), viewModelSource);
        this.sideModel = new ShoppingModel(ShoppingViewMode.GRID, new ItemBinderFactory(context, settings, userSession), viewModelSource);
        this.recentModel = new ShoppingModel(ShoppingViewMode.GRID, new ItemBinderFactory(context, settings, userSession), viewModelSource);
        this.emptyHeader = new EmptyHeaderRow(context);
        this.megaphone = new GenericMegaphoneAdapter(context, megaphoneListener);
        this.hashtagAdapter = new HashtagAdapter(context, null);
        this.relatedItemsDelegate = new RelatedItemCarouselDelegate(context, context.getResources().getString(R.string.related_items_label), loggingLevel, userSession::getUserId, null);
        this.topPosition = SortMode.TOP;
        this.loadingRow = new HashtagLoadingItemBinder(context);
        this.titleAdapter = new LandingPageTitleAdapter(context);
        this.locationAdapter = new LocationAdapter(context, relatedBusinessListener);
        this.reportedBusinessAdapter = new ReportedBusinessRowAdapter(context, reportListener);
        this.reportMode = false;
        this.gridSection = new GridSection(context, new SectionLoader(this, itemSource, callback), null, gridActionHandler, userSession.getCurrentUser(), GridColumns.DEFAULT, settings);
        this.hiddenPostsAdapter = new HiddenPostsExplanationAdapter(context, userSession);
        this.feedSection = new FeedSection(context, settings, requiresVerticalScroll, true, true, true, userSession, feedActionHandler);
        this.footerRow = new FooterRow(context);
        this.footerState = new VideoRowAdapter(context, userSession, reelListener, gridHost, videoPlaybackController, moduleProvider);

        // Thirteen row adapters are handed to init here; refresh then adds rows that reference
        // these same instances.
        init(this.emptyHeader, this.megaphone, this.hashtagAdapter, this.footerState, this.relatedItemsDelegate, this.loadingRow, this.titleAdapter, this.gridSection, this.hiddenPostsAdapter, this.feedSection, this.locationAdapter, this.footerRow, this.reportedBusinessAdapter);
    }

    /**
     * Rebuilds all sections for the current view mode.
     */
    public static void refresh(FeedController controller) {
        // The flag is raised on every rebuild and lowered only by clearRefreshing, not at the end
        // of this method.
        controller.refreshing = true;
        // Each refresh starts from an empty section list, so every row below must be added again
        // on each call.
        controller.resetSections();

        controller.topModel.bindListener(controller.feedListener);
        controller.recentModel.bindListener(controller.feedListener);
        controller.sideModel.bindListener(controller.feedListener);

        // The side model is not counted, so content held only there leaves hasContent false.
        controller.hasContent = controller.topModel.hasItems() || controller.recentModel.hasItems();

        // The empty header is always the first row, in grid and feed mode alike.
        controller.addSection(null, controller.emptyHeader);
        if (controller.viewMode == ShoppingViewMode.GRID) {
            Venue venue;
            if ((venue = controller.venue) != null) {
                String venueType = venue.type;
                // For "facebook_events" venues a pending reel state is shown as a video row at
                // position 0, flagged last; without one, the hashtag header appears only if top or
                // recent items exist. Any other venue type always gets the hashtag header.
                if (venueType.equals("facebook_events")) {
                    ReelChannel venueState = controller.pendingVenueState;
                    if (venueState != null) {
                        SectionState sectionState = controller.getSectionBinder(venueState.id);
                        sectionState.update(0, true);
                        controller.addItems(controller.pendingVenueState, sectionState, controller.footerState);
                    } else if (controller.hasContent) {
                        controller.addSection(controller.venue, controller.hashtagAdapter);
                    }
                } else {
                    controller.addSection(controller.venue, controller.hashtagAdapter);
                }
                User info;
                if ((info = controller.venueInfo) != null && !controller.reportMode) {
                    controller.addSection(info, controller.locationAdapter);
                }
                if (controller.reportMode) {
                    controller.addSection(null, controller.reportedBusinessAdapter);
                }
            }

            if (!controller.relatedItems.isEmpty()) {
                controller.addSection(controller.relatedItems, controller.relatedItemsDelegate);
            }

            if (!controller.recentModel.isEmpty()) {
                // A fresh LoadMoreState titles the recent block with headerTitle, and is added
                // only when the recent model has sections.
                controller.addItems(controller.headerTitle, new LoadMoreState(), controller.titleAdapter);

                for (int i = 0; i < controller.recentModel.size(); i++) {
                    CollectionsDataSource section = controller.recentModel.getSection(i);
                    SectionState state = controller.getSectionBinder(section.getId());
                    // Only the final recent section is flagged last; with 3 sections, i = 2 gives
                    // true.
                    boolean last = i == controller.recentModel.size() - 1;
                    state.update(i, last);

                    controller.addItems(section, state, controller.gridSection);
                }
            }

            if (controller.hasSection) {
                // Loading takes precedence over an error: a loading row titled by sectionId is
                // added hidden, at position 0; otherwise an error shows the hidden-posts
                // explanation for the query.
                if (controller.isLoadingMore) {
                    LoadMoreState state = new LoadMoreState();
                    state.position = 0;
                    state.visible = false;
                    controller.addItems(controller.sectionId, state, controller.titleAdapter);
                } else if (controller.hasError) {
                    controller.addSection(controller.query, controller.hiddenPostsAdapter);
                }
            }

            ShoppingModel model = controller.topModel;
            // Top sections are numbered after the recent ones: with 2 recent sections the first
            // top section gets position 2.
            int offset = controller.recentModel.size();

            for (int i = 0; i < model.size(); i++) {
                CollectionsDataSource section = model.getSection(i);
                SectionState state = controller.getSectionBinder(section.getId());
                // The last top section is flagged only while navModel is not exhausted; with 3 top
                // sections and more to load, i = 2 gives true, and once exhausted none is flagged.
                boolean last = !controller.navModel.isExhausted() && i == model.size() - 1;
                state.update(offset + i, last);
                controller.addItems(section, state, controller.gridSection);
            }

            controller.addSection(controller.navModel, controller.footerRow);
        } else {
            // Any mode other than GRID or FEED leaves only the empty header in the list.
            if (controller.viewMode == ShoppingViewMode.FEED) {
                if (controller.feedModeEnabled) {
                    controller.bindSection(controller.topModel);
                    controller.addSection(controller.navModel, controller.footerRow);
                } else {
                    controller.bindSection(controller.recentModel);
                }
            }
        }
        // Adapters are updated once, after the full list is rebuilt.
        controller.updateAdapters();
    }


    /**
     * Each item gets its cached CarouselState with lastIndex set to its position inside the model,
     * then is added as a feed row.
     */
    private void bindSection(ShoppingModel model) {
        for (int i = 0; i < model.size(); i++) {
            FeedItem ui = model.getItem(i);
            CarouselState holder = getModelHolder(ui);
            holder.lastIndex = i;
            addItems(ui, holder, feedSection);
        }
    }

    @Override
    public int getSortIndex(Object object) {
        if (object instanceof FeedItem) {
            FeedItem ui = (FeedItem) object;
            // Returns 0 for items in the recent model and 1 for any other FeedItem, including
            // items found only in the top or side model; non-FeedItem objects give -1.
            return !recentModel.contains(ui)
                    ? 1
                    : 0;
        }
        return -1;
    }

    @Override
    public boolean isContextualFeed() {
        return viewMode == ShoppingViewMode.FEED;
    }

    @Override
    public Object findGridModel(Object object) {
        // Only valid in grid mode; the scan below walks the current rows, which in feed mode hold
        // single items rather than sections.
        if (isContextualFeed()) {
            throw new RuntimeException("trying to get grid model during contextual feed mode");
        }

        // Returns the first section containing an equal item; if none matches, the object itself
        // is returned.
        for (int i = 0; i < getCount(); i++) {
            Object item = getItem(i);
            if (item instanceof CollectionsDataSource) {
                CollectionsDataSource section = (CollectionsDataSource) item;
                for (int j = 0; j < section.size(); j++) {
                    if (object.equals(section.getItem(j))) return section;
                }
            }
        }

        return object;
    }

    public final boolean isFeedMode() {
        return viewMode == ShoppingViewMode.FEED && feedModeEnabled;
    }

    @Override
    public SortMode getItemListener(Object object) {
        // -1, from any non-FeedItem, falls to UNSPECIFIED.
        switch (getSortIndex(object)) {
            case 0:
                return SortMode.TOP;
            case 1:
                return SortMode.RECENT;
            default:
                return SortMode.UNSPECIFIED;
        }
    }

    @Override
    public int getSortPosition(Object object) {
        return getSortIndex(object);
    }

    @Override
    public CarouselState getModelHolder(FeedItem ui) {
        return viewModelCache.getViewModel(ui);
    }

    @Override
    public boolean hasItemWithId(String id) {
        // Unlike getSortIndex, this checks all three models.
        return recentModel.containsId(id) || topModel.containsId(id) || sideModel.containsId(id);
    }

    @Override
    public SectionState getSectionBinder(String id) {
        return viewModelCache.get(id);
    }

    @Override
    public void setColumnCount(int count) {
        // The count is stored on the empty header row, then the list is rebuilt in full.
        this.emptyHeader.height = count;
        refresh(this);
    }

    @Override
    public void notifyDataSetChanged() {
        refresh(this);
    }

    @Override
    public void showFeed() {
        // showFeed switches without snapping, whereas showGrid passes true.
        setViewMode(ShoppingViewMode.FEED, false);
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    // A page's posts, shown as its top posts.
    public void setItems(List items) {
        // New items go only into the top model, and refresh runs straight away.
        this.topModel.setItems(items);
        refresh(this);
    }

    @Override
    public void clearRefreshing() {
        refreshing = false;
    }

    @Override
    public void setListener(FilterOption state) {
        feedSection.setFilter(state);
    }

    @Override
    public void setItemDecorator(CarouselPlayer player) {
        feedSection.player = player;
    }

    public void setViewMode(ShoppingViewMode mode, boolean snap) {
        // Asking for the mode already in use does nothing, not even a refresh.
        if (mode != viewMode) {
            viewMode = mode;
            // All three models switch mode before either branch runs, so the refresh below sees
            // consistent models.
            recentModel.setMode(viewMode, snap);
            sideModel.setMode(viewMode, snap);
            topModel.setMode(viewMode, snap);
            if (viewMode == ShoppingViewMode.GRID) {
                feedSection.onGridShown();
            } else {
                // Leaving grid resets the fragment's mode switcher, if it has one, and logs a
                // "context_switch" event; with no fragment both steps are skipped.
                FeedFragment fragment = feedFragment;
                if (fragment != null) {
                    ModeSwitcher switcher = fragment.modeSwitcher;
                    if (switcher != null) {
                        switcher.reset();
                    }

                    FeedAnalytics analytics = fragment.eventLogger;

                    analytics.logEvent("context_switch", false);
                }
            }

            refresh(this);
        }
    }

    @Override
    public void reloadContent() {
        refresh(this);
    }

    @Override
    public void showGrid() {
        setViewMode(ShoppingViewMode.GRID, true);
    }
}
