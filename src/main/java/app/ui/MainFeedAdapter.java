/*
 * Builds the row list for the home feed's list view. `refresh` clears the adapter's models and
 * re-adds them in a fixed order: the header, an optional stories tray, zero-rating banners,
 * pending uploads, an upload spinner, a pending update or banner, one row per feed item chosen by
 * its type, the load-more row, and empty-state rows when the feed is empty. Per-item UI state
 * lives in maps keyed by item id or media cache key, so it survives every rebuild. Most mutators
 * change `feedItems` or a pending field and then call `refresh`. `setFeedActionHandler` and
 * `setCarouselPlayer` wire handlers into the sub-binders after construction.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;

import com.dalnera.igtv.feed.IGTVFeedTrayControllerImpl;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row is added through the inherited `addModel` or `addModelWithState`, paired with the
 * binder passed alongside it, so the same binder instance serves every row of its kind.
 */
public final class MainFeedAdapter extends SectionedAdapter
        implements
        OptionsCallbacks,
        ListAdapter,
        ListOffsetController,
        DataListener,
        HeaderListener,
        SectionListener,
        EndOfFeedActions,
        ModeListener
{
    /**
     * The ordered feed units that `refresh` walks. Its positions are the feed indexes stored in
     * row states and in `SectionTypes`; they are not adapter row positions.
     */
    public final FeedItemList feedItems;
    /**
     * Holds a `PlaybackItemState` per media cache key, created lazily by `getMediaState`. Nothing
     * here removes entries, so carousel index and playback flags persist across refreshes.
     */
    private final Map mediaItems;
    /**
     * Holds a `SectionState` per suggestions unit id, created by `getSuggestionState` and shared
     * by the in-feed and empty-state suggestion rows.
     */
    private final Map suggestionStates;
    /**
     * Holds a `BrandPollContext` per poll item id; `refresh` overwrites its position on every
     * rebuild.
     */
    private final Map surveyItems;
    /**
     * Holds a `TileUnitState` per tile id, filled by the `TILE_UNIT` case of `refresh`; the
     * position is fixed when the entry is created.
     */
    public final Map tileItems;
    /**
     * Holds a `BusinessNetegoContext` per business netego id; see `getBusinessNetegoState`.
     */
    private final Map businessStates;
    /**
     * Holds a `FeedUnitState` per facepile model id, shared by the invite and upsell row types.
     */
    public final Map inviteItems;
    /**
     * Holds a `SeeMoreState` per see-more item id, created by `getSeeMoreState`.
     */
    private final Map seeMoreStates;
    /**
     * Holds a `SimpleActionState` per simple action item id, created by `getSimpleActionState`.
     */
    private final Map promoItems;
    /**
     * Holds a `DemarcatorState` per end-of-feed demarcator id, so the timer value captured at
     * creation is kept.
     */
    private final Map endOfFeedCache;


    /**
     * Pending uploads, each shown as its own row above the feed items; the contents are replaced
     * wholesale by `setPendingPosts`.
     */
    private final List pendingPosts;
    /**
     * Read once in the constructor; decides whether hashtag suggestion rows get a see-all control.
     */
    private final boolean showHashtags;
    /**
     * Always the first row. `setGapHeight` writes its `height` and then rebuilds.
     */
    private final EmptyHeaderRow headerController;
    private final ActivatorBinder activatorBinder;
    private final SelfUpdateBinder selfUpdateBinder;
    private final RowAdapter bannerBinder;
    private final PendingMediaBinder pendingMediaBinder;
    private final NetegoCarouselBinder netegoCarouselBinder;
    private final NetegoSectionAdapter netegoSectionAdapter;
    private final HorizontalCarouselAdapter horizontalCarouselAdapter;
    private final LoadMoreEmptyAdapter loadMoreAdapter;
    private final MainFeedEmptyAdapter emptyAdapter;
    private final EmptyStateAdapter emptyStateAdapter;
    private final StoryRenderer storyRenderer;
    private final EndOfFeedRenderer endOfFeedRenderer;
    private final ZeroRatingPhotoBannerRenderer zeroRatingBanner;
    private final ZeroRatingPhotoBannerAltRenderer zeroRatingBannerAlt;
    public final SeeMoreBinder dividerRenderer;
    private final RowAdapter igtvRowAdapter;
    private final Context context;
    public final StoriesTrayBinder storiesTray;
    public final StoriesInFeedBinder storiesInFeed;
    public final StoriesInFeedBinder storiesInFeed2;
    public final FeedItemBinderGroup feedBinders;
    private final Loadable sourceHost;
    public final NetegoHashtagAdapter netegoHashtagAdapter;
    public final ExploreBinder exploreBinder;
    public final TilesBinder tilesBinder;
    public final AdItemRenderer adItemRenderer;
    public final BrandPollRenderer brandPollRenderer;
    public final BusinessNetegoRenderer businessNetegoRenderer;
    public final FamilyBridgesBinder tagRenderer;
    /**
     * Its `elapsedTime` is sampled when a demarcator state is first created.
     */
    final SessionTimer sessionTimer;
    private final EndOfFeedBinder endOfFeedBinder;
    private final SpinnerRenderer spinnerRenderer;
    /**
     * Receives single-entry status maps from `onItemStatusChanged`.
     */
    private final MainFeedFragment sessionRecorder;
    public final TileUnitBinder promoRenderer;
    private AnalyticsModule analyticsModule;
    public UserSession userSession;
    private AnalyticsSession analyticsSession;
    private SuggestedBusinessesItem businessItem;
    /**
     * A self-update or activator item shown above the feed. While it is set and not dismissed, it
     * takes the place of `pendingBanner`; it also blocks `isEmptyFeed`.
     */
    public FeedItem pendingUpdate;
    /**
     * A staged replacement for `feedItems`. A non-null value is what `isUpdatePending` reports,
     * and `applyPendingUpdate` swaps it in.
     */
    public List pendingFeedItems;
    private PendingBanner pendingBanner;
    public PlaybackItemState adViewModel;
    /**
     * The suggestions unit from the last suggestion row seen by `refresh`. It is not reset at the
     * start of a refresh, so it can outlive the item it came from and drive the empty state.
     */
    public MediaItemSource suggestionsUnit;
    public FeedActionHandler feedHost;
    public View headerView;
    /**
     * Set to true on every `refresh` and on immediate `invalidate`; only `resetRefreshing` sets it
     * back to false.
     */
    private boolean refreshing;
    /**
     * Gate for `isEmptyFeed`. It stays false until set from outside, and while false no
     * empty-state rows appear.
     */
    public boolean nuxEnabled;
    /**
     * The feed position of the last suggested-businesses row that had a non-empty list.
     */
    public Integer businessPosition;
    public InvitesRow invitesRow;
    public ExploreState exploreItem;
    /**
     * The feed position of the end-of-feed unit, or -1 when the last rebuild had none; `refresh`
     * resets it before scanning.
     */
    public int endOfFeedPosition;
    /**
     * Holds a `StoryState` per highlights or stories netego id, so expanded state survives
     * rebuilds.
     */
    public Map storyStates;

    /**
     * Stores the session, analytics objects, loader and fragment callbacks it needs later. Every
     * other argument is passed into a binder built here. All state maps exist before `init` runs,
     * so no binder can meet a null map.
     */
    public MainFeedAdapter(Context context, FragmentActivity activity, BaseFragment fragment, ViewModelFactory viewModelFactory,
                           NetegoSource iTrayNetegoSource, NetegoSource2 iTrayNetegoSource2, RecommendationEventListener recommendationEventListener, SuggestionController suggestionController,
                           VisitContext visitContext, ListenerSource listenerSource, TilesListener tilesListener, PollListener pollListener, Loadable loadable, ComposerSettings composerSettings,
                           UserSession userSession, AnalyticsSession eventSink, MainFeedFragment mainFeedFragment, FeedSection providerSource, MainFeedFragment mainFeedFragment2, MainFeedFragment mainFeedFragment3,
                           FeedTextLayouts feedTextLayouts, StoriesCallbacks storiesFlags, StoriesCallbacks highlightsFlags, FeedItemBinderGroup feedItemBinderGroup,
                           MainFeedFragment mainFeedFragment4, IGTVFeedTrayControllerImpl iGTVFeedTrayController) {
        endOfFeedCache = new HashMap<>();
        tileItems = new HashMap<>();
        pendingPosts = new ArrayList<>();
        // -1 marks that no end-of-feed unit has been placed yet.
        endOfFeedPosition = -1;
        this.context = context;
        analyticsModule = composerSettings;
        this.userSession = userSession;
        analyticsSession = eventSink;
        feedItems = new FeedItemList();
        mediaItems = new HashMap<>();
        suggestionStates = new HashMap<>();
        surveyItems = new HashMap<>();
        businessStates = new HashMap<>();
        inviteItems = new HashMap<>();
        promoItems = new HashMap<>();
        sourceHost = loadable;
        sessionRecorder = mainFeedFragment3;
        nuxEnabled = false;
        storyStates = new HashMap<>();
        seeMoreStates = new HashMap<>();
        // Sampled once, so later flag changes do not reach this adapter instance.
        showHashtags = ExperimentFlags.hashtagSuggestionsHeader.get();
        headerController = new EmptyHeaderRow(context);
        storiesTray = new StoriesTrayBinder(context, userSession);
        storiesInFeed = new StoriesInFeedBinder(context, activity, userSession, storiesFlags);
        storiesInFeed2 = new StoriesInFeedBinder(context, activity, userSession, highlightsFlags);
        activatorBinder = new ActivatorBinder(context, userSession, viewModelFactory, composerSettings);
        selfUpdateBinder = new SelfUpdateBinder(context, this.userSession, viewModelFactory);
        // Unlike the other binders, the banner binder comes from an experiment factory, and the
        // IGTV row adapter below is taken from the tray controller rather than built here.
        bannerBinder = FeedExperiments.INSTANCE.createBannerBinder(context, providerSource);
        pendingMediaBinder = new PendingMediaBinder(context, userSession);
        feedBinders = feedItemBinderGroup;
        netegoCarouselBinder = new NetegoCarouselBinder(context, userSession, iTrayNetegoSource);
        netegoSectionAdapter = new NetegoSectionAdapter(context, fragment, userSession, iTrayNetegoSource2, composerSettings);
        netegoHashtagAdapter = new NetegoHashtagAdapter(context, recommendationEventListener, userSession, composerSettings, "netego_interests");
        horizontalCarouselAdapter = new HorizontalCarouselAdapter(context, userSession, suggestionController, composerSettings);
        exploreBinder = new ExploreBinder(context, visitContext, listenerSource, composerSettings);
        tilesBinder = new TilesBinder(context, tilesListener);
        loadMoreAdapter = new LoadMoreEmptyAdapter(context, mainFeedFragment2);
        emptyAdapter = new MainFeedEmptyAdapter(context, userSession, mainFeedFragment);
        emptyStateAdapter = new EmptyStateAdapter(context);
        adItemRenderer = new AdItemRenderer(context, userSession, true, composerSettings, feedTextLayouts);
        brandPollRenderer = new BrandPollRenderer(context, pollListener);
        businessNetegoRenderer = new BusinessNetegoRenderer(context, userSession);
        // These two renderers receive this adapter, which implements `EndOfFeedActions`, so taps
        // in those rows reach methods such as `onCloseEndOfFeedUnit` below.
        storyRenderer = new StoryRenderer(context, this);
        endOfFeedRenderer = new EndOfFeedRenderer(context, this);
        zeroRatingBanner = new ZeroRatingPhotoBannerRenderer(context, userSession);
        zeroRatingBannerAlt = new ZeroRatingPhotoBannerAltRenderer(context, userSession);
        tagRenderer = new FamilyBridgesBinder(context);
        dividerRenderer = new SeeMoreBinder(context);
        sessionTimer = new SessionTimer(context);
        endOfFeedBinder = new EndOfFeedBinder(context);
        spinnerRenderer = new SpinnerRenderer(context, userSession, mainFeedFragment4);
        promoRenderer = new TileUnitBinder(composerSettings, context);
        igtvRowAdapter = iGTVFeedTrayController.getRowAdapter();
        // Passes every binder built above to the inherited `init` in a single call; a new row type
        // needs its binder built here and added to this call.
        init(headerController, storiesTray, storiesInFeed, storiesInFeed2, activatorBinder,
                selfUpdateBinder, pendingMediaBinder, feedBinders, netegoCarouselBinder, netegoSectionAdapter, netegoHashtagAdapter,
                horizontalCarouselAdapter, exploreBinder, tilesBinder, loadMoreAdapter, emptyAdapter, emptyStateAdapter, adItemRenderer, brandPollRenderer,
                bannerBinder, businessNetegoRenderer, storyRenderer, endOfFeedRenderer, zeroRatingBanner, zeroRatingBannerAlt, tagRenderer, dividerRenderer,
                sessionTimer, promoRenderer, spinnerRenderer, igtvRowAdapter, endOfFeedBinder);
    }

    /**
     * Rebuilds the whole model list from current state. Row order follows statement order, so
     * moving a block changes where its row appears. Static, but always given the adapter to
     * rebuild.
     */
    public static void refresh(MainFeedAdapter feedAdapter) {
        // After the session is destroyed, the existing models are left untouched and only a
        // warning is logged.
        if (feedAdapter.userSession.destroyed) {
            Logger.warn("MainFeedAdapter", "refreshing view after userSession is being destroyed");
            return;
        }

        // Resets the end-of-feed marker, flags a refresh in progress, applies the default filter,
        // and drops all rows before anything is re-added.
        feedAdapter.endOfFeedPosition = -1;
        feedAdapter.refreshing = true;
        feedAdapter.feedItems.applyFilter(FeedItemFilters.DEFAULT);
        feedAdapter.clearModels();

        // The header row carries no model; its height comes from `setGapHeight`.
        feedAdapter.addModel(null, feedAdapter.headerController);

        // The stories tray needs a header view, a feed that is not in the empty state, and the
        // hide-tray flag off.
        if (feedAdapter.headerView != null && !feedAdapter.isEmptyFeed()
                && !ExperimentFlags.hideStoriesTray.getFor(feedAdapter.userSession).booleanValue()) {
            feedAdapter.addModel(new TrayHolder(feedAdapter.headerView), feedAdapter.storiesTray);
        }

        // The two zero-rating banners never both appear. The first needs the new banner on and the
        // select banner off; the alternate needs the data banner on and both of those off. For
        // example, with new on and select off, only the first shows.
        ZeroRatingConfig zeroRatingConfig = ConfigSource.getInstance(feedAdapter.userSession).getZeroRatingConfig();
        if (zeroRatingConfig.isEnabled("ig_new_res_free_data_banner")
                && !zeroRatingConfig.isEnabled("ig_select_free_data_banner")) {
            feedAdapter.addModel(null, feedAdapter.zeroRatingBanner);
        }

        ZeroRatingConfig zeroRatingConfig2 = ConfigSource.getInstance(feedAdapter.userSession).getZeroRatingConfig();
        if (zeroRatingConfig2.isEnabled("ig_zero_rating_data_banner")
                && !zeroRatingConfig2.isEnabled("ig_new_res_free_data_banner")
                && !zeroRatingConfig2.isEnabled("ig_select_free_data_banner")) {
            feedAdapter.addModel(null, feedAdapter.zeroRatingBannerAlt);
        }

        // One row per pending upload, in list order, all before any feed item.
        if (!feedAdapter.pendingPosts.isEmpty()) {
            for (int index = 0; index < feedAdapter.pendingPosts.size(); index++) {
                feedAdapter.addModel(feedAdapter.pendingPosts.get(index), feedAdapter.pendingMediaBinder);
            }
        }
        KeyedItemList items = feedAdapter.feedItems;
        // The spinner shows only when the first feed item is media still uploading and the
        // upload-spinner flag is on; an empty feed skips the check.
        if (!items.isEmpty() && ((HomeFeedUnit) items.get(0)).type == FeedItemType.MEDIA
                && ((HomeFeedUnit) items.get(0)).getMedia().uploading
                && ExperimentFlags.uploadSpinner.get().booleanValue()) {
            feedAdapter.addModel(null, feedAdapter.spinnerRenderer);
        }

        // A live update wins over the banner. `SELF_UPDATE` uses the self-update binder, an
        // `ACTIVATOR` with no items adds nothing, and any other type uses the activator binder.
        // The banner shows only when the update is null or dismissed.
        FeedItem update = feedAdapter.pendingUpdate;
        if (update != null && !update.isDismissed()) {
            if (feedAdapter.pendingUpdate.type == FeedItemType.SELF_UPDATE) {
                feedAdapter.addModel(feedAdapter.pendingUpdate, feedAdapter.selfUpdateBinder);
            } else if (!(feedAdapter.pendingUpdate.type == FeedItemType.ACTIVATOR
                    && ((ActivatorData) feedAdapter.pendingUpdate.payload).items.isEmpty())) {
                feedAdapter.addModel(feedAdapter.pendingUpdate, feedAdapter.activatorBinder);
            }
        } else {
            PendingBanner banner = feedAdapter.pendingBanner;
            if (banner != null) {
                feedAdapter.addModel(banner, feedAdapter.bannerBinder);
            }
        }

        // A shared singleton map from feed position to section type. It is cleared here so stale
        // positions from the previous feed do not linger.
        SectionTypes sectionTypes = SectionTypes.INSTANCE;
        sectionTypes.typesByPosition.clear();

        for (int position = 0; position < feedAdapter.feedItems.size(); position++) {
            HomeFeedUnit feedItem = (HomeFeedUnit) feedAdapter.feedItems.get(position);

            // The ad check runs first, so an item that is both an ad card and a netego is recorded
            // as `AD`.
            if (NetegoUtils.isAdCard(feedItem)) {
                sectionTypes.typesByPosition.put(position, SectionType.AD);
            } else if (NetegoUtils.isNetego(feedItem)) {
                sectionTypes.typesByPosition.put(position, SectionType.NETEGO);
            }

            // Each case adds at most one row. Types not listed, and cases whose checks fail, add
            // none, so adapter row count and feed size can differ.
            switch (feedItem.type) {
                case MEDIA: {
                    // State is reused per media cache key; only the feed position is refreshed
                    // here.
                    PlaybackItemState playbackItemState = feedAdapter.getMediaState(feedItem.getMedia());
                    playbackItemState.lastIndex = position;
                    Media media2 = feedItem.getMedia();
                    // Carousel state resyncs only when the stored index differs from the media's.
                    // Example with size 4: index 2 gives `endedByUser` true, `selectedFlag` true
                    // and `active` true; index 3 gives `active` false because it is the last
                    // slide; index 0 gives all three false.
                    if (media2.isCarousel()) {
                        playbackItemState.tooltipState = CarouselIndicatorTreatment.parse(ExperimentFlags.carouselIndicatorStyle.get());
                        int f = media2.getCarouselIndex();
                        if (playbackItemState.currentIndex != f) {
                            playbackItemState.currentIndex = f;
                            playbackItemState.endedByUser = f != 0;
                            playbackItemState.selectedFlag = playbackItemState.endedByUser;
                            playbackItemState.setIndex(f);
                            playbackItemState.setSelectedIndex(f);
                            boolean bl2 = f == media2.getCarouselSize() - 1;
                            playbackItemState.active = playbackItemState.selectedFlag && !bl2;
                        }
                    }
                    feedAdapter.addModelWithState(feedItem, playbackItemState, feedAdapter.feedBinders);
                    break;
                }
                // The state key comes from the wrapped post's media, not the outer item.
                case TAGGED_EDGE_POST: {
                    PlaybackItemState playbackItemState = feedAdapter.getMediaState(((TaggedEdgePost) feedItem.payload).getMedia());
                    playbackItemState.lastIndex = position;
                    feedAdapter.addModelWithState(feedItem, playbackItemState, feedAdapter.feedBinders);
                    break;
                }
                // `showSeeAll` follows the hashtag flag for hashtag suggestions, is false for
                // interest accounts and true for the other types. Units that are not
                // interest-based always get a row; interest-based ones get a hashtag-style row
                // only while not dismissed.
                case SUGGESTED_USERS:
                case SUGGESTED_TOP_ACCOUNTS:
                case SUGGESTED_INTEREST_ACCOUNTS:
                case SUGGESTED_HASHTAGS:
                case SUGGESTED_CLOSE_FRIENDS:
                case SUGGESTED_PRODUCERS: {
                    feedAdapter.suggestionsUnit = feedItem.getSuggestions();
                    SectionState suggestionState = feedAdapter.getSuggestionState(feedAdapter.suggestionsUnit);
                    suggestionState.inFeed = true;
                    suggestionState.position = position;
                    suggestionState.showSeeAll = feedItem.type == FeedItemType.SUGGESTED_HASHTAGS
                            ? feedAdapter.showHashtags : feedItem.type != FeedItemType.SUGGESTED_INTEREST_ACCOUNTS;
                    if (!feedAdapter.suggestionsUnit.isInterestBased()) {
                        feedAdapter.addModelWithState(feedAdapter.suggestionsUnit, suggestionState, feedAdapter.netegoSectionAdapter);
                        break;
                    }

                    if (!feedAdapter.suggestionsUnit.isDismissed()) {
                        feedAdapter.addModelWithState(feedAdapter.suggestionsUnit, suggestionState, feedAdapter.netegoHashtagAdapter);
                    }
                    break;
                }
                // A row needs a non-null, non-empty business list. Its state is just the boxed
                // feed position.
                case SUGGESTED_BUSINESSES: {
                    feedAdapter.businessItem = (SuggestedBusinessesItem) feedItem.payload;
                    List businesses = feedAdapter.businessItem.businesses;
                    if (businesses != null && !businesses.isEmpty()) {
                        feedAdapter.businessPosition = position;
                        feedAdapter.addModelWithState(feedAdapter.businessItem, Integer.valueOf(position), feedAdapter.netegoCarouselBinder);
                    }
                    break;
                }
                // A fresh `InvitesRow` is built on each rebuild, so invites keep no state across
                // refreshes. Empty, null or dismissed invites add no row.
                case SUGGESTED_INVITES: {
                    SuggestionUnit suggestionUnit = (SuggestionUnit) feedItem.payload;
                    List invites = suggestionUnit.invites;
                    if (invites != null && !invites.isEmpty() && !suggestionUnit.dismissed) {
                        feedAdapter.invitesRow = new InvitesRow(position);
                        feedAdapter.addModelWithState(suggestionUnit, feedAdapter.invitesRow, feedAdapter.horizontalCarouselAdapter);
                    }
                    break;
                }
                // The explore row shows only when at least one of its media is missing from
                // `CacheManager`; an empty media list means no row.
                case VISIT_EXPLORE: {
                    VisitExploreItem visitExploreItem = (VisitExploreItem) feedItem.payload;
                    if (hasUncachedMedia(visitExploreItem)) {
                        feedAdapter.exploreItem = new ExploreState(position);
                        feedAdapter.addModelWithState(visitExploreItem, feedAdapter.exploreItem, feedAdapter.exploreBinder);
                    }
                    break;
                }
                // State is found or created by item id; the position is recorded only at creation.
                case SIMPLE_ACTION: {
                    SimpleActionItem simpleActionItem = (SimpleActionItem) feedItem.payload;
                    SimpleActionState actionItem = feedAdapter.getSimpleActionState(simpleActionItem, position);
                    feedAdapter.addModelWithState(simpleActionItem, actionItem, feedAdapter.tilesBinder);
                    break;
                }
                // Ad state is keyed by the ad's media and is marked ready on every rebuild.
                case AD4AD: {
                    feedAdapter.adViewModel = feedAdapter.getMediaState(feedItem.adItem.getMedia());
                    feedAdapter.adViewModel.lastIndex = position;
                    feedAdapter.adViewModel.ready = true;
                    feedAdapter.addModelWithState(feedItem.adItem, feedAdapter.adViewModel, feedAdapter.adItemRenderer);
                    break;
                }
                // Unlike most cached states, the poll's position is overwritten on each rebuild.
                case FEED_SURVEY: {
                    BrandPollContext brandPollContext = feedAdapter.getSurveyState((BrandPollItem) feedItem.payload);
                    brandPollContext.position = position;
                    feedAdapter.addModelWithState((BrandPollItem) feedItem.payload, brandPollContext, feedAdapter.brandPollRenderer);
                    break;
                }
                // Builds a reel item per candidate, flagged as the viewer's own when the
                // candidate's user pk equals the current user id. The story state is created
                // collapsed, once per highlight id.
                case HIGHLIGHTS_NETEGO: {
                    HighlightsItem highlightsItem = feedItem.highlights;
                    List highlightItems = new ArrayList<>();

                    for (NetegoCandidate netegoCandidate : (List<NetegoCandidate>) highlightsItem.candidates) {
                        highlightItems.add(ApiClient.INSTANCE.getReelStore(feedAdapter.userSession).createReelItem(netegoCandidate,
                                feedAdapter.userSession.getCurrentUserId().equals(netegoCandidate.getUser().getPk())));
                    }

                    String highlightId = highlightsItem.getId();
                    if (!feedAdapter.storyStates.containsKey(highlightId)) {
                        StoryState storyState = new StoryState(false);
                        feedAdapter.storyStates.put(highlightId, storyState);
                    }

                    HighlightsNetegoContext highlightsContext = new HighlightsNetegoContext(highlightItems, highlightsItem);
                    feedAdapter.addModelWithState(highlightsContext, feedAdapter.storyStates.get(highlightId), feedAdapter.storiesInFeed2);
                    break;
                }
                // Reels come from the item when it carries them, otherwise from the store's
                // candidates. Fewer than 6 reels, for example 5, adds no row and logs a skip with
                // the failed inventory reason.
                case STORIES_NETEGO: {
                    List reelItems;
                    StoriesNetegoItem storiesNetegoItem = (StoriesNetegoItem) feedItem.payload;
                    BroadcastCache requestQueueStore = ApiClient.INSTANCE.getReelStore(feedAdapter.userSession);
                    String requestId = storiesNetegoItem.getId();

                    if (storiesNetegoItem.reels != null) {
                        reelItems = requestQueueStore.getReels(storiesNetegoItem.reels, requestId);
                    } else {
                        reelItems = requestQueueStore.getReelsFrom(requestQueueStore.getCandidates(false), requestId);
                    }

                    if (reelItems.size() >= 6) {
                        // The item's own `expanded` value seeds the state only the first time this
                        // id is seen; later rebuilds keep the user's state.
                        if (!feedAdapter.storyStates.containsKey(storiesNetegoItem.getId())) {
                            StoryState storyState = new StoryState(storiesNetegoItem.expanded);
                            feedAdapter.storyStates.put(storiesNetegoItem.getId(), storyState);
                        }
                        StoriesNetegoContext storiesContext = new StoriesNetegoContext(reelItems, storiesNetegoItem);
                        storiesContext.title = storiesNetegoItem.title;
                        storiesContext.trackingToken = storiesNetegoItem.trackingToken;
                        feedAdapter.addModelWithState(storiesContext, feedAdapter.storyStates.get(storiesNetegoItem.getId()), feedAdapter.storiesInFeed);
                        break;
                    }

                    feedAdapter.storiesInFeed.callbacks.logSkipped(storiesNetegoItem.getId(),
                            storiesNetegoItem.trackingToken, "failed_inventory_check");
                    break;
                }
                // State is cached by netego id; see `getBusinessNetegoState`.
                case BUSINESS_CONVERSION_NETEGO: {
                    BusinessNetegoContext businessNetegoContext = feedAdapter.getBusinessNetegoState(feedItem.businessNetego, position);
                    feedAdapter.addModelWithState(feedItem.businessNetego, businessNetegoContext, feedAdapter.businessNetegoRenderer);
                    break;
                }
                // The context records whether the previous feed item is a header; at position 0 it
                // is false.
                case SEPARATOR:
                case SEPARATOR_HEADER:
                case GROUP_HEADER: {
                    EndOfFeedContext endOfFeedContext = new EndOfFeedContext(feedAdapter.followsHeader(position));
                    feedAdapter.addModelWithState((FeedRow) feedItem.payload, endOfFeedContext, feedAdapter.storyRenderer);
                    break;
                }
                // If several end-of-feed units are present, the last one's position is kept.
                case END_OF_FEED_UNIT: {
                    EndOfFeedContext endOfFeedContext = new EndOfFeedContext(feedAdapter.followsHeader(position));
                    feedAdapter.addModelWithState((EndOfFeedItem) feedItem.payload, endOfFeedContext, feedAdapter.endOfFeedRenderer);
                    feedAdapter.endOfFeedPosition = position;
                    break;
                }
                // The state key comes from the explore story's media, so the same media shares
                // state with its plain feed row.
                case EXPLORE_STORY: {
                    PlaybackItemState playbackItemState = feedAdapter.getMediaState(feedItem.getExploreStory().getMedia());
                    playbackItemState.lastIndex = position;
                    feedAdapter.addModelWithState(feedItem, playbackItemState, feedAdapter.feedBinders);
                    break;
                }
                // State is created on first sight with the current position and reused afterwards
                // by id.
                case INVITE_FROM_FB:
                case FB_UPSELL_NON_USER:
                case FB_UPSELL_STALE_USER: {
                    FacepileModel facepileModel = (FacepileModel) feedItem.payload;
                    FeedUnitState facepileState = feedAdapter.getFacepileState(facepileModel);
                    if (facepileState == null) {
                        facepileState = new FeedUnitState(position);
                        feedAdapter.inviteItems.put(facepileModel.getId(), facepileState);
                    }
                    feedAdapter.addModelWithState(facepileModel, facepileState, feedAdapter.tagRenderer);
                    break;
                }
                // With the see-more flag off, these items produce no row.
                case SEE_MORE:
                    if (ExperimentFlags.feedSeeMore.get()) {
                        SeeMoreModel seeMoreItem = (SeeMoreModel) feedItem.payload;
                        feedAdapter.addModelWithState(seeMoreItem, feedAdapter.getSeeMoreState(seeMoreItem, position), feedAdapter.dividerRenderer);
                    }
                    break;
                // Demarcator state, including its captured timer value, is created once per id.
                case END_OF_FEED_DEMARCATOR: {
                    EndOfFeedItem endOfFeedDemarcatorItem = (EndOfFeedItem) feedItem.payload;
                    feedAdapter.addModelWithState(endOfFeedDemarcatorItem, feedAdapter.getDemarcatorState(endOfFeedDemarcatorItem, position), feedAdapter.endOfFeedBinder);
                    break;
                }
                // Tile state is created once per id with the first-seen position.
                case TILE_UNIT: {
                    TileUnitModel tileUnit = (TileUnitModel) feedItem.payload;
                    TileUnitState tileState = (TileUnitState) feedAdapter.tileItems.get(tileUnit.getId());
                    if (tileState == null) {
                        tileState = new TileUnitState(true, position);
                        feedAdapter.tileItems.put(tileUnit.getId(), tileState);
                    }
                    feedAdapter.addModelWithState(tileUnit, tileState, feedAdapter.promoRenderer);
                    break;
                }
                // Tray configuration is rebuilt each refresh; the row's model is the channel's
                // item list.
                case IGTV_FOR_YOU_TRAY: {
                    IgtvTrayItem igtvTrayItem = (IgtvTrayItem) feedItem.payload;
                    IgtvTrayBuilder iGTVChannelRowBinderBuilder = new IgtvTrayBuilder(feedAdapter.context);
                    iGTVChannelRowBinderBuilder.title = igtvTrayItem.title;
                    iGTVChannelRowBinderBuilder.backgroundColor = R.color.grey_0;
                    iGTVChannelRowBinderBuilder.showTitle = true;
                    iGTVChannelRowBinderBuilder.showBorder = true;
                    iGTVChannelRowBinderBuilder.showSeeAll = true;
                    IgtvTray iGTVChannelRowBinder = iGTVChannelRowBinderBuilder.build();
                    feedAdapter.addModelWithState(igtvTrayItem.channel.getItems(), iGTVChannelRowBinder, feedAdapter.igtvRowAdapter);
                    break;
                }
                default:
                    break;
            }
        }

        // The load-more row always follows the feed rows, with the loader as its model.
        feedAdapter.addModel(feedAdapter.sourceHost, feedAdapter.loadMoreAdapter);

        // An empty feed can only come from an earlier or external `suggestionsUnit`, since
        // `isEmptyFeed` needs `feedItems` empty. With one, an explanatory empty state plus an
        // out-of-feed suggestions section at position 0 are shown; without one, the plain empty
        // row is shown.
        if (feedAdapter.isEmptyFeed()) {
            MediaItemSource suggestions = feedAdapter.suggestionsUnit;
            if (suggestions != null) {
                Context context = feedAdapter.context;
                // Thumbnails are hidden only for the no-content card style.
                boolean showThumbnails = suggestions.thumbnailType != SuggestedCardStyle.NO_CONTENT_THUMBNAIL;

                EmptyStateData emptyState2 = new EmptyStateData();
                Resources resources = context.getResources();
                emptyState2.iconRes = -1;
                emptyState2.fillParent = true;
                emptyState2.title = resources.getString(R.string.nux_main_feed_empty_title);
                emptyState2.subtitle = resources.getString(R.string.nux_main_feed_empty_subtitle_active);
                emptyState2.showThumbnails = showThumbnails;
                feedAdapter.addModel(emptyState2, feedAdapter.emptyStateAdapter);

                SectionState suggestionsState = feedAdapter.getSuggestionState(feedAdapter.suggestionsUnit);
                suggestionsState.position = 0;
                suggestionsState.inFeed = false;
                feedAdapter.addModelWithState(feedAdapter.suggestionsUnit, suggestionsState, feedAdapter.netegoSectionAdapter);
            } else {
                feedAdapter.addModel(null, feedAdapter.emptyAdapter);
            }
        }

        // Publishes the rebuilt model list to the list view.
        feedAdapter.updateListView();
    }

    /**
     * Removes the first end-of-feed unit and rebuilds, but the hide request is scheduled even when
     * no such unit was found.
     */
    @Override
    public final void hideNuxUnit() {
        int index = 0;
        HomeFeedUnit feedItem;
        while (true) {
            if (index >= feedItems.size()) {
                feedItem = null;
                break;
            }
            feedItem = (HomeFeedUnit) feedItems.get(index);
            if (feedItem.type == FeedItemType.END_OF_FEED_UNIT) {
                break;
            }
            index++;
        }
        if (feedItem != null) {
            feedItems.remove(feedItem);
            refresh(this);
        }
        ApiRequestBuilder request = new ApiRequestBuilder(userSession);
        request.method = HttpMethod.GET;
        request.path = "feed/hide_nux_unit/";
        RequestExecutor.schedule(request.setResponseClass(DismissResponse.class).build());
    }

    /**
     * True when the feed item just before `index` is a header type; index 0 always gives false.
     */
    private boolean followsHeader(int index) {
        return index > 0 && FeedItemType.isHeader(((HomeFeedUnit) feedItems.get(index - 1)).type);
    }

    /**
     * Returns true at the first media missing from `CacheManager`; all cached, or no media, gives
     * false.
     */
    private static boolean hasUncachedMedia(VisitExploreItem exploreItem) {
        CacheManager cacheManager = CacheManager.getInstance();
        for (Media storyMedia : (List<Media>) exploreItem.media) {
            if (!cacheManager.contains(storyMedia)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Inserts at feed index `i`, not adapter row index, then rebuilds.
     */
    public final void insertItem(HomeFeedUnit feedItem, int i) {
        KeyedItemList.insert(feedItems, feedItem, i);
        refresh(this);
    }

    /**
     * The handler is cast to `FeedActionHandler`, so other handler types fail here. Every
     * dependent binder is rebuilt around it. `actionBinder` is set first because several
     * constructors below read it back from the group.
     */
    @Override
    public final void setFeedActionHandler(CardActionHandler cardActionHandler) {
        FeedActionHandler actionHandler = (FeedActionHandler) cardActionHandler;
        feedHost = actionHandler;

        FeedItemBinderGroup binders = feedBinders;
        binders.actionBinder = actionHandler;
        binders.feedBinder = new FeedMetadataBinder(actionHandler);
        binders.exploreBinder = new FeedProfileHeaderBinder(binders.context, binders.session,
                binders.itemCache, actionHandler, false);
        binders.storyBinder = new FeedMediaGroupBinder(binders.context, actionHandler, binders.session, true,
                binders.isPromoted);
        binders.suggestionBinder = new FeedUfiBarBinder(binders.context, actionHandler,
                ExperimentFlags.ufiBarOption.getFor(binders.userSession));
        binders.mediaFeedbackBinder = new FeedMediaFeedbackBinder(binders.context, binders.viewHelper, false, true,
                binders.session, actionHandler, null);
        binders.captionBinder = new LabelBelowCommentsBinder(binders.context, binders.viewHelper);
        binders.footerBinder = new InlineComposerBinder(binders.session, binders.eventListener,
                binders.styleConfig, binders.imageLoader, binders.colorFirst);
        binders.composerBinder = new ComposerButtonBinder(binders.context, binders.session, binders.colorSecond);
        binders.commentBinder = new TaggedMediaBinder(binders.context, binders.viewHelper,
                CommentRepository.forSession(binders.session), actionHandler, false, true, null);
        binders.infoBinder = new InfoSectionBinder(binders.context);
        // A tooltip handler is passed only when the carousel indicator style parses as `TOOL_TIP`;
        // otherwise it is null.
        FeedActionHandler tooltipHandler = CarouselIndicatorTreatment.parse(ExperimentFlags.carouselIndicatorStyle.get()) == CarouselIndicatorTreatment.TOOL_TIP
                ? binders.actionBinder : null;
        // Reads `likeBinder` as it is now, so a player set later through `setCarouselPlayer` does
        // not reach this binder until this method runs again.
        binders.mediaBinder = new CarouselMediaBinder(binders.context, binders.likeBinder, actionHandler,
                binders.session, true, binders.isPromoted, tooltipHandler);
        binders.headerBinder = new FeedCtaPresenter(binders.context, binders.actionBinder);
        binders.taggedHeaderHelper = new ThemeColors(binders.context, binders.session, binders.actionBinder, false);
        binders.taggedBinder = new FeedReloadBinder(binders.actionBinder);
        binders.carouselBinder = new CollectionBinder(binders.context, binders.actionBinder, binders.session,
                binders.isPromoted);
        binders.spinnerBinder = new TombstoneRowBinder(actionHandler);
        // Built last because it takes the story, feedback and UFI binders created above.
        binders.viewPool = new LazyFeedRows(binders.context, binders.session, binders.storyBinder,
                binders.mediaFeedbackBinder, binders.suggestionBinder);

        AdItemRenderer adItemRenderer3 = adItemRenderer;
        adItemRenderer3.actionHandler = actionHandler;
        Ad4adBinders ad4adBinders2 = adItemRenderer3.ad4adBinders;
        ad4adBinders2.actionHandler = actionHandler;
        // `mediaActionHandler` is assigned before the media group binder is built, because the
        // constructor reads it.
        ad4adBinders2.mediaActionHandler = actionHandler;
        ad4adBinders2.mediaGroupBinder =
                new FeedMediaGroupBinder(ad4adBinders2.context, ad4adBinders2.mediaActionHandler,
                        ad4adBinders2.userSession, false);
        Ad4adV2Binders v2Binders = adItemRenderer3.ad4adV2Binders;
        v2Binders.actionHandler = actionHandler;
        v2Binders.mediaGroupBinder =
                new FeedMediaGroupBinder(v2Binders.context, v2Binders.actionHandler,
                        v2Binders.userSession, false);
        adItemRenderer3.metadataBinder = new FeedMetadataBinder(actionHandler);

        BrandPollRenderer pollRenderer = brandPollRenderer;
        pollRenderer.metadataBinder = new FeedMetadataBinder(actionHandler);
        pollRenderer.surveyBinder.actionHandler = actionHandler;

        TilesBinder tiles = tilesBinder;
        tiles.metadataBinder = new FeedMetadataBinder(actionHandler);
        tiles.actionBinder.actionHandler = actionHandler;

        // Both handler fields are set first because the metadata binder and footer listener read
        // them from the renderer.
        BusinessNetegoRenderer businessNetegoRenderer2 = businessNetegoRenderer;
        businessNetegoRenderer2.clickHandler = actionHandler;
        businessNetegoRenderer2.actionHandler = actionHandler;
        businessNetegoRenderer2.metadataBinder = new FeedMetadataBinder(businessNetegoRenderer2.actionHandler);
        businessNetegoRenderer2.footerClickListener = new FooterClickListener(businessNetegoRenderer2.clickHandler);

        NetegoHashtagAdapter hashtagAdapter = netegoHashtagAdapter;
        hashtagAdapter.actionHandler = actionHandler;
        hashtagAdapter.tombstoneBinder = new TombstoneRowBinder(actionHandler, true);

        tagRenderer.actionHandler = actionHandler;
        dividerRenderer.actionHandler = actionHandler;
        promoRenderer.actionHandler = actionHandler;
    }

    /**
     * False when no suggestions unit has been seen yet.
     */
    public final boolean suggestionsContain(String id) {
        MediaItemSource suggestions = suggestionsUnit;
        return suggestions != null && suggestions.contains(id);
    }

    /**
     * Created on first request with the given position and the session's user id; later calls
     * ignore `i`.
     */
    public final BusinessNetegoContext getBusinessNetegoState(BusinessNetegoItem businessNetegoItem, int i) {
        BusinessNetegoContext businessNetegoState = (BusinessNetegoContext) businessStates.get(businessNetegoItem.getId());
        if (businessNetegoState == null) {
            businessNetegoState = new BusinessNetegoContext(i, userSession.userId);
            businessStates.put(businessNetegoItem.getId(), businessNetegoState);
        }

        return businessNetegoState;
    }

    /**
     * The timer value is captured once at creation, or 0 when the demarcator timer flag is off,
     * and then kept for that id.
     */
    public final DemarcatorState getDemarcatorState(EndOfFeedItem endOfFeedDemarcatorItem, int i) {
        DemarcatorState demarcatorState = (DemarcatorState) endOfFeedCache.get(endOfFeedDemarcatorItem.getId());
        if (demarcatorState == null) {
            SessionTimer timer = this.sessionTimer;
            long j = ExperimentFlags.demarcatorTimer.get().booleanValue() ? timer.elapsedTime : 0L;
            demarcatorState = new DemarcatorState(i, j);
            endOfFeedCache.put(endOfFeedDemarcatorItem.getId(), demarcatorState);
        }

        return demarcatorState;
    }

    /**
     * Returns null for a facepile not yet seen; `refresh` creates the entry.
     */
    public final FeedUnitState getFacepileState(FacepileModel facepileModel) {
        return (FeedUnitState) inviteItems.get(facepileModel.getId());
    }

    public final HomeFeedUnit getFeedItem(int i) {
        return (HomeFeedUnit) feedItems.get(i);
    }

    /**
     * `i` is an adapter row position, which is offset from feed indexes by the header and other
     * extra rows.
     */
    public final Object getRawItem(int i) {
        return super.getItem(i);
    }

    public final int getFeedItemCount() {
        return feedItems.size();
    }

    /**
     * Looks up the feed position by key; -1 when the key is unknown.
     */
    public final int getItemIndex(String key) {
        Integer itemIndex = ((KeyedItemList) feedItems).positionsByKey.get(key);
        return itemIndex == null ? -1 : itemIndex.intValue();
    }

    /**
     * Null when the feed is empty.
     */
    public final String getFirstItemKey() {
        return feedItems.isEmpty() ? null : ((HomeFeedUnit) feedItems.get(0)).key;
    }

    public final SeeMoreState getSeeMoreState(SeeMoreModel seeMoreItem, int i) {
        SeeMoreState seeMoreState = (SeeMoreState) seeMoreStates.get(seeMoreItem.getId());
        if (seeMoreState == null) {
            seeMoreState = new SeeMoreState(true, i);
            seeMoreStates.put(seeMoreItem.getId(), seeMoreState);
        }

        return seeMoreState;
    }

    public final SimpleActionState getSimpleActionState(SimpleActionItem actionItem, int index) {
        SimpleActionState actionState = (SimpleActionState) promoItems.get(actionItem.getId());
        if (actionState == null) {
            actionState = new SimpleActionState(index);
            promoItems.put(actionItem.getId(), actionState);
        }

        return actionState;
    }

    public final BrandPollContext getSurveyState(BrandPollItem brandPollItem) {
        BrandPollContext brandPollState = (BrandPollContext) surveyItems.get(brandPollItem.getId());
        if (brandPollState == null) {
            brandPollState = new BrandPollContext();
            surveyItems.put(brandPollItem.getId(), brandPollState);
        }

        return brandPollState;
    }

    /**
     * Only `MEDIA` items are checked; other types are ignored, and an empty list gives true.
     */
    public final boolean containsAllMedia(List feedItems2) {
        for (HomeFeedUnit feedItem2 : (List<HomeFeedUnit>) feedItems2) {
            if (feedItem2.type == FeedItemType.MEDIA && !feedItems.contains(feedItem2)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Passing null clears the update and lets the banner or empty state show again.
     */
    public final void setPendingUpdate(FeedItem update) {
        pendingUpdate = update;
        refresh(this);
    }

    public final boolean isUpdatePending() {
        return pendingFeedItems != null;
    }

    /**
     * The staged list is cleared before the swap, so `isUpdatePending` already reports false while
     * the rebuild runs.
     */
    public final void applyPendingUpdate() {
        List items = pendingFeedItems;
        pendingFeedItems = null;
        feedItems.clear();
        feedItems.addAll(items);
        refresh(this);
    }

    public final void setPendingBanner(PendingBanner banner) {
        pendingBanner = banner;
        refresh(this);
    }

    /**
     * The rebuild is skipped only when both the new and the current list are empty. Elements are
     * copied into `pendingPosts`, so later edits to the caller's list do not show.
     */
    @Override
    public final void setPendingPosts(List list) {
        if (!(list.size() == 0 && pendingPosts.size() == 0)) {
            pendingPosts.clear();
            pendingPosts.addAll(list);
            refresh(this);
        }
    }

    /**
     * All must hold: NUX enabled, no feed items, no pending posts, and no live update. A dismissed
     * update counts as none.
     */
    public final boolean isEmptyFeed() {
        return nuxEnabled && feedItems.isEmpty()
                && pendingPosts.isEmpty() && (pendingUpdate == null || pendingUpdate.isDismissed());
    }

    /**
     * With the immediate flag on, the current rows are pushed without rebuilding models; otherwise
     * the refresh is handed to `AdapterRefresher` with a fixed id.
     */
    public final void invalidate() {
        if (ExperimentFlags.immediateRefresh.getFor(userSession)) {
            refreshing = true;
            updateListView();
        } else {
            AdapterRefresher.refresh(this, 283050854);
        }
    }

    /**
     * Does nothing without a suggestions unit or when its state position is -1. A null list keeps
     * the current items but still resets the scroll position and re-adds the section before
     * updating the list.
     */
    public final void updateSuggestions(List list) {
        if (suggestionsUnit == null) return;
        SectionState suggestionState = getSuggestionState(suggestionsUnit);
        if (suggestionState.position != -1) {
            suggestionsUnit.scrollPosition = -1;
            if (list != null) {
                suggestionsUnit.items = list;
                suggestionState.needsRebind = true;
            }

            addModelWithState(suggestionsUnit, suggestionState, netegoSectionAdapter);
            this.updateListView();
        }
    }

    /**
     * Null input is ignored; otherwise the state is created if needed and marked viewed.
     */
    public final void markSuggestionsViewed(MediaItemSource mediaItemSource) {
        if (mediaItemSource == null) return;
        SectionState suggestionState = getSuggestionState(mediaItemSource);
        suggestionState.viewed = true;
    }

    /**
     * The ad feedback binder reads `mediaActionHandler`, which `setFeedActionHandler` assigns, so
     * the two setters' order decides which handler each binder holds.
     */
    @Override
    public final void setCarouselPlayer(CarouselPlayer carouselPlayer) {
        feedBinders.likeBinder = carouselPlayer;
        AdItemRenderer adItemRenderer2 = adItemRenderer;
        Ad4adBinders ad4adBinders = adItemRenderer2.ad4adBinders;
        ad4adBinders.carouselPlayer = carouselPlayer;
        ad4adBinders.mediaFeedbackBinder =
                new FeedMediaFeedbackBinder(ad4adBinders.context, ad4adBinders.bindingOptions, false, false,
                ad4adBinders.userSession, ad4adBinders.mediaActionHandler, null);

        ad4adBinders.labelBinder =
                new LabelBelowCommentsBinder(ad4adBinders.context, ad4adBinders.bindingOptions);
        adItemRenderer2.ad4adV2Binders.carouselPlayer = carouselPlayer;
    }

    /**
     * The new unit is keyed by the media id and placed at feed index 0.
     */
    @Override
    public final void insertMediaAtTop(Media media) {
        HomeFeedUnit newItem = new HomeFeedUnit(media.getId(), media);
        KeyedItemList.insert(feedItems, newItem, 0);
        refresh(this);
    }

    /**
     * Keyed by cache key, so every row showing the same media shares one state; new states are
     * tagged with the main feed source.
     */
    @Override
    public final PlaybackItemState getMediaState(Media media) {
        PlaybackItemState mediaItem = (PlaybackItemState) mediaItems.get(media.getCacheKey());
        if (mediaItem == null) {
            mediaItem = new CarouselState(FeedItem.forMedia(media));
            mediaItem.contentDescriptor = FeedSource.MAIN_FEED;
            mediaItems.put(media.getCacheKey(), mediaItem);
        }

        return mediaItem;
    }

    @Override
    public final void setGapHeight(int i) {
        headerController.height = i;
        refresh(this);
    }

    /**
     * Overridden to rebuild every model, not just notify observers.
     */
    @Override
    public final void notifyDataSetChanged() {
        refresh(this);
    }

    @Override
    public final void resetRefreshing() {
        refreshing = false;
    }

    @Override
    public final void onContentChanged() {
        refresh(this);
    }

    /**
     * Uses `feedHost` to build and open the link, so `setFeedActionHandler` must have run first.
     * It then logs an event with the session id and the user pk.
     */
    @Override
    public final void onAboutRecommendedPostClicked(String url) {
        FeedActionHandler actionHandler = feedHost;
        IntentUtils.openUri(Uri.parse(UrlHelper.build(url, actionHandler.fragment.getContext())), actionHandler.fragment);

        AnalyticsModule module = analyticsModule;
        AnalyticsSession eventSink = analyticsSession;
        String userId = userSession.userId;

        AnalyticsEventBuilder.create("eof_about_recommended_post", module)
                .addString("session_id", eventSink.getSessionId())
                .addString("pk", userId).log();
    }

    /**
     * Collects explore stories in the group, the group's header, and any end-of-feed unit, plus a
     * `SEPARATOR` directly after each match. Example: [header g, story g (m1), separator, story g
     * (m2), separator, media] removes the first five and posts `e_m_pks` "m1,m2". The final
     * element is examined only as a following separator.
     */
    @Override
    public final void onCloseEndOfFeedUnit(String groupId, String trackingToken) {
        List<Media> unitMedia = new ArrayList();
        List<HomeFeedUnit> recFeedItems = new ArrayList();
        for (int i = 0; i < feedItems.size() - 1; ++i) {
            HomeFeedUnit recFeedItem = (HomeFeedUnit) feedItems.get(i);
            HomeFeedUnit nextItem = (HomeFeedUnit) feedItems.get(i + 1);
            boolean matches = recFeedItem.type == FeedItemType.EXPLORE_STORY
                    && recFeedItem.getExploreStory().groupId.equals(groupId);
            matches |= recFeedItem.type == FeedItemType.GROUP_HEADER
                    && recFeedItem.key.equals(groupId);
            matches |= recFeedItem.type == FeedItemType.END_OF_FEED_UNIT;
            if (!matches) continue;
            if (recFeedItem.type == FeedItemType.EXPLORE_STORY) {
                unitMedia.add(recFeedItem.getExploreStory().getMedia());
            }

            recFeedItems.add(recFeedItem);
            if (nextItem.type != FeedItemType.SEPARATOR) continue;
            recFeedItems.add(nextItem);
        }

        for (HomeFeedUnit recFeedItem : recFeedItems) {
            feedItems.remove(recFeedItem);
        }

        MainFeedAdapter.refresh(this);

        // The hide request uses the handler's session rather than this adapter's field.
        UserSession userManager = feedHost.userSession;
        List<String> list = new ArrayList();
        for (Media media : unitMedia) {
            list.add(media.getId());
        }

        // Only the removed explore stories' media ids are sent, comma-joined; headers and
        // separators add nothing.
        String hideFeedPostsKey = StringFormatter.join(",", list);
        ApiRequestBuilder request = new ApiRequestBuilder(userManager);

        request.method = HttpMethod.POST;
        request.path = "feed/hide_feed_post/";

        RequestExecutor.schedule(request.addParam("e_m_pks", hideFeedPostsKey)
                .setResponseClass(DismissResponse.class).build());

        AnalyticsModule analyticsModule2 = analyticsModule;
        AnalyticsSession eventSink = analyticsSession;

        AnalyticsEventBuilder.create("close_eof_unit_button_tapped", analyticsModule2)
                .addString("session_id", eventSink.getSessionId())
                .addString("tracking_token", trackingToken).log();
    }

    @Override
    public final void onOrganicActionMenuOpened(String trackingToken) {
        AnalyticsModule analyticsModule2 = analyticsModule;
        AnalyticsSession eventSink = analyticsSession;
        String userId = userSession.userId;

        AnalyticsEventBuilder.create("instagram_organic_action_menu", analyticsModule2)
                .addBoolean("is_eof", true)
                .addString("session_id", eventSink.getSessionId())
                .addString("tracking_token", trackingToken)
                .addString("pk", userId).log();
    }

    /**
     * Wraps the single key and status into a map for the fragment's feed refresh.
     */
    @Override
    public final void onItemStatusChanged(String key, String status) {
        Map statuses = new HashMap<>();
        statuses.put(key, status);
        sessionRecorder.refreshFeed(statuses);
    }

    @Override
    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Created on first request per unit id and reused by both the in-feed and empty-state
     * suggestion rows.
     */
    @Override
    public final SectionState getSuggestionState(MediaItemSource mediaItemSource) {
        SectionState suggestionState = (SectionState) suggestionStates.get(mediaItemSource.getId());
        if (suggestionState == null) {
            suggestionState = new SectionState();
            suggestionStates.put(mediaItemSource.getId(), suggestionState);
        }

        return suggestionState;
    }

    /**
     * Feed items map to their media's shared state; anything else falls back to the interface's
     * default.
     */
    @Override
    public final PlaybackItemState mediaViewModelFor(Object item) {
        return item instanceof FeedItem ? getMediaState(((FeedItem) item).getMedia()) : ModeListener.super.mediaViewModelFor(item);
    }
}
