/*
 * Builds the profile screen's rows as a sectioned list adapter. updateItems clears every row and
 * adds them back in a fixed order: spacer, optional banner, divider, megaphone reel or suggested
 * media, visit range, header with the highlights tray, shop header, then the current tab's posts
 * as feed or grid rows with a footer, or else an empty state, plus an optional activation card.
 * Most setters store a value and call updateItems, so the list is always rebuilt whole rather than
 * patched. Per-item state for feed media and grid rows is cached in maps that outlive each
 * rebuild. No rows are added until loaded is set.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.ListAdapter;

import com.dalnera.user.userdetail.UserDetailEntryInfo;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProfileFeedController extends SectionedAdapter implements Refreshable, ScrollListener2, ProfileEvents, ListAdapter, ListOffsetController, DataListener {
    /**
     * Set by enableFullAudienceMedia and cleared by disableFullAudienceMedia; while set, the
     * header row is left out and findGridForItem throws.
     */
    private boolean contextualMode;
    private final Context context;
    public final boolean activationEnabled;
    public int feedPosition;
    private final ActivationCardSection activationSection;
    private ActionHandler actionHandler;
    public FeedItem reel;
    public FeedState storyModel;
    public boolean loaded;
    public boolean ready;
    /**
     * Set true at the start of each updateItems and cleared by onLoadingDone; isReady returns it.
     */
    private boolean loadPending;
    /**
     * Counts the rows added through addCountedModel in the current rebuild. The spacer and banner
     * go through addModel and are not counted, so the value is not an adapter position.
     */
    private int itemCounter;
    private FeedParams feedParams;
    public User user;
    public final UserSession userSession;
    private final FeedSection feedSection;
    private final FooterRow footerRow;
    private final GridSection gridSection;
    private final EmptyStateRow emptyStateRow;
    private final ShoppableRow shoppableRow;
    public boolean hasMore;
    public final EmptyHeaderRow dividerRow;
    private final EmptyHeaderRow spacerRow;
    private final EmptyHeaderRow emptyHeader;
    private final ProfileVisitsAdapter visitsAdapter;
    /**
     * Header model for the profile header row; updateItems refills it from this controller's
     * fields on every rebuild.
     */
    public final HighlightsTrayAdapterFactory trayFactory;
    private final HighlightTrayAdapter trayAdapter;
    private SuggestedMedia suggestedMedia;
    public SheetState state;
    private final BannerSection bannerSection;
    /**
     * Playback state per Media, created lazily by getMediaModel and kept across rebuilds.
     */
    public final Map carouselStates;
    /**
     * Grid row state per grid key, created lazily by getGridModelForKey and kept across rebuilds.
     */
    public final Map collectionStates;
    private final GenericMegaphoneAdapter megaphoneAdapter;
    private MegaphoneListener megaphoneListener;
    private final BaseRowAdapter rowAdapter;
    public final ProfileHeaderRowAdapter feedHelper;
    private final ActivationCardCallbacks activationCallbacks;
    public ProfileCallbacks highlightsHelper;
    private final Loadable loadable;
    private final HighlightsTrayState trayState;
    public ProfileDisplayMode mode;
    public List mediaList;
    private final AnalyticsModule moduleProvider;
    public Media media;
    public final SectionRegistry sectionRegistry;
    /**
     * Maps each grid media id to the row counter value of its grid row.
     */
    public final Map itemIndexes;
    // The loaded posts' models and the ids seen, dropped when the profile is refreshed.
    public final List feedItems = new java.util.ArrayList();
    public final java.util.Set feedItemIds = new java.util.HashSet();
    public final java.util.Set seenIds = new java.util.HashSet();

    public ProfileFeedController(Context context, Activity activity, AnalyticsModule sessionFactory, ShoppingCallback shoppingCallback, CellTracker cellTracker, ProfileTabState tabState, AnalyticsModule imageDelegate, Loadable loadable, FeedParams feedParams, boolean showActivity, boolean activationEnabled, MegaphoneListener megaphoneListener, ActivationCardCallbacks activationCallbacks, UserSession userSession, ExperimentProvider experimentProvider, ComposerSession composerSession, CloseFriendsSettings closeFriendsSettings, List tabLabels, GridColumns gridColumns, ActionHandler actionHandler, HighlightTrayAdapter trayAdapter, String minimumVideoDuration, String pendingSearchQuery, UserDetailEntryInfo entryInfo) {
        // The sheet starts closed and the display mode starts as Original.
        this.state = SheetState.Closed;
        this.mode = ProfileDisplayMode.Original;
        this.context = context;
        this.actionHandler = actionHandler;
        this.feedParams = feedParams;
        this.userSession = userSession;
        this.sectionRegistry = new SectionRegistry(context, context.getResources(), this, showActivity, loadable, closeFriendsSettings, tabState, imageDelegate, tabLabels, gridColumns, userSession);
        this.trayFactory = new HighlightsTrayAdapterFactory();
        this.trayState = new HighlightsTrayState();
        this.carouselStates = new HashMap();
        this.collectionStates = new HashMap();
        this.itemIndexes = new HashMap();
        this.loadable = loadable;
        this.activationEnabled = activationEnabled;
        this.spacerRow = new EmptyHeaderRow(context);
        this.dividerRow = new EmptyHeaderRow(context);
        this.megaphoneListener = megaphoneListener;
        this.megaphoneAdapter = new GenericMegaphoneAdapter(context, megaphoneListener);
        this.rowAdapter = FeedExperiments.instance.createRowAdapter(context, experimentProvider);
        this.feedHelper = new ProfileHeaderRowAdapter(context, activity, userSession, sessionFactory, composerSession, activationEnabled, showActivity, minimumVideoDuration, pendingSearchQuery, entryInfo);
        this.feedSection = new FeedSection(context, imageDelegate, false, false, true, true, userSession, null);
        this.gridSection = new GridSection(context, shoppingCallback, cellTracker, this.actionHandler, userSession.getCurrentUser(), gridColumns, imageDelegate);
        this.bannerSection = new BannerSection(context, userSession, BannerStyle.USER_DETAIL_FEED);
        this.activationSection = new ActivationCardSection(context, userSession, R.color.profile_feed_background, activationCallbacks);
        this.emptyHeader = new EmptyHeaderRow(context);
        this.emptyHeader.backgroundColor = R.color.profile_feed_background;
        this.emptyHeader.showDivider = true;
        // The empty header is the spacer row shown under the activation card.
        this.emptyHeader.height = context.getResources().getDimensionPixelSize(R.dimen.profile_empty_header_height);
        this.footerRow = new FooterRow(context);
        this.emptyStateRow = new EmptyStateRow(context);
        this.shoppableRow = new ShoppableRow(context);
        this.visitsAdapter = new ProfileVisitsAdapter(context);
        this.trayAdapter = trayAdapter;
        this.activationCallbacks = activationCallbacks;
        this.moduleProvider = sessionFactory;

        init(this.spacerRow, this.dividerRow, this.megaphoneAdapter, this.feedHelper, this.feedSection, this.gridSection, this.footerRow, this.rowAdapter, this.emptyStateRow, this.shoppableRow, this.bannerSection, this.activationSection, this.emptyHeader, this.visitsAdapter);
    }

    @Override
    public final FeedParams getFeedParams() {
        return this.feedParams;
    }

    private void addCountedModel(Object item, RowAdapter binderItem) {
        addCountedModel(item, null, binderItem);
    }

    // Adds a row and advances the counter that records grid item positions.
    private void addCountedModel(Object item, Object state, RowAdapter binderItem) {
        this.itemCounter = this.itemCounter + 1;
        addModel(item, state, binderItem);
    }

    @Override
    public final Object findGridForItem(Object mediaWrapper) {
        if (isContextualMode()) {
            throw new RuntimeException("trying to get grid model during contextual feed mode");
        }
        int i = 0;
        while (i < getCount()) {
            Object item = getItem(i);
            if (item instanceof AssetList) {
                AssetList mediaGrid = (AssetList) item;
                for (int j = 0; j < mediaGrid.size(); j++) {
                    if (mediaWrapper.equals(mediaGrid.get(j))) {
                        return mediaGrid;
                    }
                }
            }
            i++;
        }
        return mediaWrapper;
    }

    public final ViewMode getFeedType() {
        return this.feedParams.viewMode;
    }

    /**
     * A null count fails the check. For example, null gives false, 3 with limit 3 gives true, and
     * 4 gives false.
     */
    private static boolean isAtMost(Integer count, int limit) {
        return count != null && count <= limit;
    }

    @Override
    public final void addViewListener(CardActionHandler cardActionHandler) {
        this.feedSection.addCardListener(cardActionHandler);
    }

    private boolean shouldShowActivationCard() {
        // Only for small accounts. For example, 2 posts, 100 followers and 40 following pass if
        // the card was not dismissed and the flag is on, but 4 posts or a null count hide it.
        return this.activationEnabled && isAtMost(this.userSession.getCurrentUser().mediaCount, 3) && isAtMost(this.userSession.getCurrentUser().followerCount, 3500) && isAtMost(this.userSession.getCurrentUser().followingCount, 50) && !ActivationCardHelper.isDismissed(this.userSession, this.activationCallbacks) && ExperimentFlags.activationCardEnabled.getValue(this.userSession).booleanValue();
    }

    private void showActivationCard() {
        // Adds the card row and then the empty header under it, and both advance the row counter.
        List cardItems = ActivationCardHelper.getCards(this.userSession, this.activationCallbacks);
        String activationCardTitle = this.context.getString(R.string.activation_card_group_title);
        addCountedModel(new ActivationCardModel(cardItems, true, activationCardTitle, false, this.moduleProvider), this.activationSection);
        addCountedModel(null, this.emptyHeader);
    }

    public final boolean hasFavorites() {
        // Uses the user copied into the header model at the last rebuild, not the current user
        // field.
        return ProfileHeaderRowAdapter.canViewProfile(this.userSession, this.trayFactory.user);
    }

    public final void setMode(ProfileDisplayMode mode) {
        // Rebuilds only when the mode really changes.
        if (this.mode != mode) {
            this.mode = mode;
            updateItems(this);
        }
    }

    @Override
    public final User getUser() {
        return this.user;
    }

    @Override
    public final boolean isContextualMode() {
        return this.contextualMode;
    }

    @Override
    public final void setCarouselPlayer(CarouselPlayer carouselPlayer) {
        this.feedSection.carouselPlayer = carouselPlayer;
    }

    public final void setState(SheetState state) {
        this.state = state;
        updateItems(this);
    }

    @Override
    public final CollectionState getGridModelForKey(String key) {
        CollectionState currentState = (CollectionState) this.collectionStates.get(key);
        if (currentState == null) {
            currentState = new CollectionState();
            this.collectionStates.put(key, currentState);
        }
        return currentState;
    }

    /**
     * After switching, if a helper is attached and the new tab's section has not loaded yet in the
     * helper's feed controller registry, it asks the helper's loader to fetch that tab.
     */
    public final void setFeedParams(FeedParams streamParams) {
        setFeedParamsInternal(streamParams, true);
        if (this.highlightsHelper != null) {
            ProfileCallbacks profileCallbacks = this.highlightsHelper;
            ProfileTab currentTab = streamParams.tab;
            if (!SectionRegistry.getSection(((ProfileFeedController) profileCallbacks.feedController).sectionRegistry, currentTab).hasLoaded) {
                profileCallbacks.feedLoader.loadFeed(true, streamParams);
            }
        }
    }

    public final void setFeedParamsInternal(FeedParams feedParams, boolean loadFirstPage) {
        // Compares by reference, so passing the current params object again does nothing.
        if (this.feedParams != feedParams) {
            this.feedParams = feedParams;
            SectionRegistry sectionRegistry = this.sectionRegistry;
            ViewMode feedType = feedParams.viewMode;
            // Applies the new view mode to the section of the new tab before the rebuild reads it.
            SectionRegistry.getSection(sectionRegistry, feedParams.tab).feedModel.setViewMode(feedType, loadFirstPage);
            if (feedParams.viewMode == ViewMode.GRID) {
                // Feed rows are not shown in grid mode, so any playing media is stopped.
                this.feedSection.stopPlayback();
            }

            updateItems(this);
        }
    }

    public final void setSuggestedMedia(SuggestedMedia suggestedMedia) {
        this.suggestedMedia = suggestedMedia;
        updateItems(this);
    }

    public final void setSearchQuery(String query) {
        // Without a user there is nothing to store the query on, and no rebuild happens.
        if (getUser() != null) {
            getUser().searchQuery = query;
            updateItems(this);
        }
    }

    public final void setReel(FeedItem reel) {
        this.reel = reel;
        updateItems(this);
        // The megaphone listener hears only about non-null reels.
        if (reel != null) {
            this.megaphoneListener.onReelSet(reel);
        }
    }

    @Override
    public final PlaybackItemState getMediaModel(Media media) {
        PlaybackItemState currentState = (PlaybackItemState) this.carouselStates.get(media);
        if (currentState == null) {
            currentState = new PlaybackItemState(media);
            this.carouselStates.put(media, currentState);
        }
        return currentState;
    }

    public final void setUser(User user) {
        this.user = user;
        this.feedHelper.user = user;
        // When the profile cannot be viewed, every tab's loaded posts, all cached row states and
        // indexes, and the highlights tray data and items are cleared, so nothing from before
        // stays on screen.
        if (user != null && !ProfileHeaderRowAdapter.canViewProfile(this.userSession, user)) {
            SectionRegistry sectionRegistry = this.sectionRegistry;
            Iterator it = sectionRegistry.sections.keySet().iterator();
            while (it.hasNext()) {
                SectionRegistry.getSection(sectionRegistry, (ProfileTab) it.next()).feedModel.clear();
            }
            this.carouselStates.clear();
            this.collectionStates.clear();
            this.itemIndexes.clear();
            updateItems(this);
            this.trayAdapter.trayData = null;
            this.trayAdapter.notifyDataSetChanged();
            this.trayAdapter.clearAll();
        }
        updateItems(this);
    }

    @Override
    public final void setSpacing(int height) {
        this.spacerRow.height = height;
        updateItems(this);
    }

    @Override
    public final void notifyDataSetChanged() {
        updateItems(this);
    }

    @Override
    public final boolean isPrivateAndHidden() {
        // True only for another user's private profile that the viewer does not follow; a null
        // user gives false.
        return this.user != null && !EmployeeCheck.isCurrentUser(this.userSession, this.user) && this.user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate && !FriendshipCache.getInstance(this.userSession).isFollowing(this.user);
    }

    @Override
    public final void enableFullAudienceMedia() {
        // Contextual mode is set before the switch, so the rebuild inside already leaves out the
        // header; false is passed for loadFirstPage.
        this.contextualMode = true;
        setFeedParamsInternal(FeedParams.FULL_AUDIENCE_MEDIA_LIST, false);
    }

    @Override
    public final void onLoadingDone() {
        this.loadPending = false;
    }

    @Override
    public final void disableFullAudienceMedia() {
        this.contextualMode = false;
    	// Goes through setFeedParams so that a grid tab not yet loaded gets fetched.
    	setFeedParams(FeedParams.FULL_AUDIENCE_MEDIA_GRID);
    }

    @Override
    public final void refresh() {
        updateItems(this);
    }

    @Override
    public final boolean isReady() {
        return this.loadPending;
    }

    public static void updateItems(ProfileFeedController profileFeedController) {
        // Each rebuild starts from an empty list with the counter at 0.
        profileFeedController.loadPending = true;
        profileFeedController.clear();
        profileFeedController.itemCounter = 0;
        HighlightsTrayAdapterFactory highlightsTrayAdapterFactory = profileFeedController.trayFactory;
        User user = profileFeedController.user;
        boolean hasMore = profileFeedController.hasMore;
        int feedPosition = profileFeedController.feedPosition;
        List list = profileFeedController.mediaList;
        Media media = profileFeedController.media;
        FeedState feedState = profileFeedController.storyModel;
        HighlightTrayAdapter highlightTrayAdapter = profileFeedController.trayAdapter;
        // Copies the current profile fields into the header model so the header row binds against
        // a snapshot taken in this rebuild.
        highlightsTrayAdapterFactory.user = user;
        highlightsTrayAdapterFactory.hasMore = hasMore;
        highlightsTrayAdapterFactory.feedPosition = feedPosition;
        highlightsTrayAdapterFactory.mediaList = list;
        highlightsTrayAdapterFactory.media = media;
        highlightsTrayAdapterFactory.storyModel = feedState;
        highlightsTrayAdapterFactory.trayAdapter = highlightTrayAdapter;
        HighlightsTrayState highlightsTrayState = profileFeedController.trayState;
        SheetState sheetState = profileFeedController.state;
        FeedParams profileParams = profileFeedController.getFeedParams();
        ProfileDisplayMode profileDisplayMode = profileFeedController.mode;
        boolean ready = profileFeedController.ready;
        // True when a user is set and either the user is not restricted or no media list is
        // loaded. For example, a restricted user with 5 media gives false, and one with a null
        // list gives true.
        boolean canShowFeed = profileFeedController.user != null && (!profileFeedController.user.isRestricted() || profileFeedController.mediaList == null || profileFeedController.mediaList.isEmpty());
        boolean favoritesTabUnseen = profileFeedController.activationEnabled && !UserPrefs.getInstance(profileFeedController.userSession).prefs.getBoolean("has_seen_self_favorites_tab", false);
        boolean userHasFavoritesTab = profileFeedController.user != null && profileFeedController.user.hasFavoritesTab != null && profileFeedController.user.hasFavoritesTab.booleanValue();
        // Shown when close friends is enabled and either the owner has not seen the favorites tab
        // yet (activation only) or the user reports a favorites tab.
        boolean showFavoritesTab = CloseFriendsUtil.isEnabled() && (favoritesTabUnseen || userHasFavoritesTab);
        boolean trayExperimentEnabled = ExperimentFlags.profileHighlightsTrayFlag.getValue().booleanValue();
        boolean trayCollapsed = UserPrefs.getInstance(profileFeedController.userSession).prefs.getBoolean("collapse_profile_highlights_tray", false);
        highlightsTrayState.state = sheetState;
        highlightsTrayState.mode = profileDisplayMode;
        highlightsTrayState.feedParams = profileParams;
        highlightsTrayState.ready = ready;
        highlightsTrayState.canShowFeed = canShowFeed;
        highlightsTrayState.showFavoritesTab = showFavoritesTab;
        highlightsTrayState.experimentEnabled = trayExperimentEnabled;
        highlightsTrayState.collapsed = trayCollapsed;
        // Until loaded is set, the rows stay cleared and updateListView is not called.
        if (profileFeedController.loaded) {
            profileFeedController.addModel(null, profileFeedController.spacerRow);
            if (NuxHelper.isEligible(profileFeedController.userSession, "ig_select_free_data_banner")) {
                profileFeedController.addModel(null, profileFeedController.bannerSection);
            }
            if (profileFeedController.user != null && profileFeedController.user.showsDivider()) {
                profileFeedController.addCountedModel(null, profileFeedController.dividerRow);
            }
            // A visible megaphone reel takes the slot; suggested media shows only when the reel is
            // absent or dismissed.
            if (profileFeedController.reel == null || profileFeedController.reel.isDismissed()) {
                if (profileFeedController.suggestedMedia != null) {
                    profileFeedController.addCountedModel(profileFeedController.suggestedMedia, profileFeedController.rowAdapter);
                }
            } else {
                profileFeedController.addCountedModel(profileFeedController.reel, profileFeedController.megaphoneAdapter);
            }
            // The visit banner needs both a minimum and a maximum.
            boolean hasVisitRange = profileFeedController.user != null && profileFeedController.user.hasProfileVisits() && profileFeedController.user.profileVisitsMin != null && profileFeedController.user.profileVisitsMax != null;
            if (hasVisitRange) {
                Integer min = profileFeedController.user.profileVisitsMin;
                Integer max = profileFeedController.user.profileVisitsMax;
                profileFeedController.addCountedModel(new BannerEntry(min, max), profileFeedController.visitsAdapter);
            }
            if (!profileFeedController.contextualMode) {
                profileFeedController.addCountedModel(profileFeedController.trayFactory, profileFeedController.trayState, profileFeedController.feedHelper);
            }
            // Without activation and with canShowFeed false, the whole posts area becomes one GONE
            // empty-state row.
            if (profileFeedController.activationEnabled || profileFeedController.trayState.canShowFeed) {
                HeaderModel headerModel = SectionRegistry.getCurrentSection(profileFeedController.sectionRegistry).getHeaderModel();
                if (headerModel != null) {
                    profileFeedController.addCountedModel(headerModel, profileFeedController.shoppableRow);
                }
                FeedSectionAdapter feedSectionAdapter = SectionRegistry.getCurrentSection(profileFeedController.sectionRegistry);
                // The section's view config is applied to its model before any rows are read from
                // it.
                feedSectionAdapter.feedModel.setViewConfig(feedSectionAdapter.viewConfig);
                FeedModel feedModel = feedSectionAdapter.feedModel;
                // Posts are listed only when the model has items and the viewer may see the
                // profile; otherwise an empty state is chosen.
                if (!feedModel.isEmpty() && ProfileHeaderRowAdapter.canViewProfile(profileFeedController.userSession, profileFeedController.user)) {
                    for (int index = 0; index < feedModel.getCount(); index++) {
                        if (profileFeedController.getFeedType() == ViewMode.FEED) {
                            Media media2 = (Media) feedModel.getItem(index);
                            PlaybackItemState currentState = profileFeedController.getMediaModel(media2);
                            // The position offset starts at 1, gains 1 when the header shows
                            // mutual friends and 1 more when a megaphone reel is visible. For
                            // example, both present and index 0 give lastIndex 3.
                            int offset = ProfileHeaderRowAdapter.hasMutualFriends(profileFeedController.trayFactory, profileFeedController.userSession) ? 2 : 1;
                            if (!(profileFeedController.reel == null || profileFeedController.reel.isDismissed())) {
                                offset++;
                            }
                            currentState.lastIndex = offset + index;
                            profileFeedController.addCountedModel(media2, currentState, profileFeedController.feedSection);
                        } else {
                            AssetList mediaGrid = feedModel.getGridRow(index);
                            CollectionState currentState2 = profileFeedController.getGridModelForKey(mediaGrid.getKey());
                            // A grid row is marked last only when it is the final row and no more
                            // items can load. For example, with 5 rows and nothing more to load,
                            // index 4 is marked.
                            currentState2.setPosition(index, !profileFeedController.loadable.hasMoreItems() && index == feedModel.getCount() - 1);
                            for (Media gridMedia : mediaGrid) {
                                // Ids are recorded before addCountedModel advances the counter.
                                // For example, with the counter at 4, every media in this row maps
                                // to 4 and the counter then becomes 5.
                                profileFeedController.itemIndexes.put(gridMedia.getId(), Integer.valueOf(profileFeedController.itemCounter));
                            }
                            profileFeedController.addCountedModel(mediaGrid, currentState2, profileFeedController.gridSection);
                        }
                    }
                    profileFeedController.addCountedModel(profileFeedController.loadable, profileFeedController.footerRow);
                    if (profileFeedController.shouldShowActivationCard()) {
                        profileFeedController.showActivationCard();
                    }
                } else {
                    EmptyStateType emptyStateType;
                    // LOADING while loading or before the tab's section has loaded. After that,
                    // ERROR when the load failed on a profile that is not private and hidden, and
                    // EMPTY otherwise, including a failed load of a private, unfollowed profile.
                    if (!profileFeedController.loadable.isLoading() && SectionRegistry.getSection(profileFeedController.sectionRegistry, profileFeedController.getFeedParams().tab).hasLoaded) {
                        if (profileFeedController.loadable.isFailed() && !profileFeedController.isPrivateAndHidden()) {
                            emptyStateType = EmptyStateType.ERROR;
                        } else {
                            emptyStateType = EmptyStateType.EMPTY;
                        }
                    } else {
                        emptyStateType = EmptyStateType.LOADING;
                    }
                    EmptyStateConfig emptyStateConfig = profileFeedController.sectionRegistry.getEmptyStateConfig(emptyStateType);
                    if (emptyStateConfig != null) {
                        // For an EMPTY state with an activation card due, the empty state is
                        // reduced to a bare grey strip with no icon, text or action, unless the
                        // plain-empty-state flag is on, in which case no empty-state row is added.
                        // The activation card follows in both cases.
                        if (emptyStateType != EmptyStateType.EMPTY || !profileFeedController.shouldShowActivationCard()) {
                            profileFeedController.addCountedModel(emptyStateConfig, emptyStateType, profileFeedController.emptyStateRow);
                        } else {
                            if (!ExperimentFlags.activationCardPlainEmptyState.getValue(profileFeedController.userSession).booleanValue()) {
                                emptyStateConfig.iconResId = 0;
                                emptyStateConfig.hideTitle = true;
                                emptyStateConfig.hideSubtitle = true;
                                emptyStateConfig.hideAction = true;
                                emptyStateConfig.backgroundColor = ColorResolver.getColor(profileFeedController.context, R.color.grey_5);
                                emptyStateConfig.textColor = ColorResolver.getColor(profileFeedController.context, R.color.white);
                                profileFeedController.addCountedModel(emptyStateConfig, emptyStateType, profileFeedController.emptyStateRow);
                            }
                            profileFeedController.showActivationCard();
                        }
                    }
                }
            } else {
                profileFeedController.addCountedModel(new EmptyStateConfig(), EmptyStateType.GONE, profileFeedController.emptyStateRow);
            }
            // Pushes the rebuilt rows to the list view; this is reached only when loaded is set.
            profileFeedController.updateListView();
        }
    }
}
