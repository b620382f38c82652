/*
 * Routes taps, long presses and impressions on activity-feed story rows to the matching screen or
 * action, and records what the user did. Most handlers follow the same steps: bind a
 * FragmentNavigator to the host activity, set the target fragment, replace the current screen,
 * then call logRowClick. logRowClick logs an analytics event, marks the item seen, posts a refresh
 * event and sends a CLICK request for the story. onRowClick dispatches on the item's story-type
 * string, while onStoryItemClick and onReelClick choose a target from the item type and its
 * params. Subclasses supply only getFeedMode, which adds a following or you tab to click events.
 */
package app.ui;

import android.app.Activity;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.simplewebview.SimpleWebViewActivity;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * All overridden listener callbacks are final, so a subclass can only supply getFeedMode and
 * cannot change how clicks are routed or logged.
 */
public abstract class NewsFeedStoryPresenter implements StoryActionListener {

    /**
     * The constructor does not set this field, so it must be assigned before any handler reads it:
     * openProductPage, onLocationClick, the promote and shopping_onboarding branches of
     * onRowClick, and openFacebookDeeplink.
     */
    public BaseFragment hostView;
    /**
     * Screen rectangle of the last reel interaction, written by onReelClick and by
     * bindMediaActions; nothing in this class reads it back.
     */
    public RectF touchBounds;

    /**
     * Random UUID made once per presenter and copied into mediaActionController on every
     * bindMediaActions, so all media actions bound here share one session. openReelViewer makes a
     * fresh id instead.
     */
    private String sessionId;
    private FeedActions mediaActionController;
    /**
     * Options callbacks of the top-level activity, used only when the shopping_onboarding branch
     * passes the allowlist check.
     */
    private final OptionsCallbacks toolbarHost;
    private final CreationFragmentHost eventSession;
    private final AnalyticsModule moduleProvider;

    // Session stats
    private boolean seenFacebookStory;
    /**
     * Tuuids whose impression has already been logged. Set.add returns false for a repeat, which
     * stops a second impression event for the same tuuid from this presenter.
     */
    public final Set impressedStoryIds = new HashSet();

    /**
     * One listener instance shared by onFollowHashtag and onUnfollowHashtag.
     */
    private final HashtagFollowListener hashtagFollowListener = new HashtagFollowListenerImpl(this);

    /**
     * The two AnalyticsModule arguments have separate roles: m becomes moduleProvider, used for
     * event logging and module names, while analyticsModule2 becomes mediaSource, which is passed
     * to product, comment and deeplink screens. The field activity must be assigned before
     * HashtagMenuBuilder is built, because the builder reads it.
     */
    public NewsFeedStoryPresenter(BaseFragment fragment, Activity host, UserSession session, CreationFragmentHost editFragmentHost, AnalyticsModule m, AnalyticsModule analyticsModule2) {
        activity = host;
        userSession = session;
        eventSession = editFragmentHost;
        moduleProvider = m;
        mediaSource = analyticsModule2;
        followButtonController = new HashtagMenuBuilder(activity, fragment.getLoaderManager(), moduleProvider);
        // From here on, the local activity shadows the field. It is the parent activity when host
        // is embedded in one, otherwise host itself, and it must implement CallbacksHost or the
        // cast below throws ClassCastException.
        Activity activity = host.getParent() == null ? host : host.getParent();

        toolbarHost = ((CallbacksHost) activity).getOptionsCallbacks();

        mediaActionController = new FeedActions(session, fragment, m);
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * Returns the position of the first reel item whose id equals mediaId, or -1 when the reel is
     * null or nothing matches. For example, items with ids a, b, c and mediaId "b" give 1.
     */
    public static int indexOfMedia(final ReelModel reel, final String mediaId) {
        if (reel != null) {
            final List<ReelItem> reelItems = reel.getReelItems();
            for (int i = 0; i < reelItems.size(); i++) {
                final ReelItem reelItem = reelItems.get(i);
                // equals is called on mediaId, so a null mediaId throws as soon as the reel has an
                // item. A null item id simply fails to match.
                if (mediaId.equals(reelItem.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public abstract FeedMode getFeedMode();

    @Override
    public final void showLikedMultiMedia(final int index, final HideableItem item, final int position) {
        final HashMap<String, Object> gridParams = new HashMap<>();
        gridParams.put("media_id", ((MediaEntry) item.getMediaEntries().get(index)).mediaId);
        final ArrayList<String> mediaIdList = new ArrayList<>();
        for (int j = 0; j < item.getMediaEntries().size(); j++) {
            mediaIdList.add(((MediaEntry) item.getMediaEntries().get(j)).mediaId);
        }
        // The plural title takes the count of collected ids, which is always the number of media
        // entries.
        final String gridTitle = activity.getString(R.string.posts_plural_titlecase, new Object[]{mediaIdList.size()});

        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) activity);
        navigator.fragment = FeedManager.getInstance().buildMultiMediaPicker(((MediaEntry) item.getMediaEntries().get(index)).mediaId, mediaIdList, gridTitle, false, "feed_contextual_newsfeed_multi_media_liked", gridParams);
        navigator.replace();
    }

    public static void openFacebookDeeplink(final NewsFeedStoryPresenter presenter, final HideableItem item, final int position) {
        final String fbUrl = Uri.decode(item.getParam("deeplink"));
        final Uri.Builder linkBuilder = Uri.parse("fb://family_entrypoint/").buildUpon();
        linkBuilder.appendQueryParameter("universal_link", fbUrl);
        FamilyLinkLauncher.launch(
                presenter.hostView.getContext(), presenter.userSession, presenter.mediaSource, "ig_activity_feed",
                fbUrl, true, linkBuilder.build().toString(), null, null);
        presenter.logRowClick(item, position, "rowClick", "facebook_deeplink");
    }

    /**
     * Logs the hide and sends a HIDE request first, so the request goes out even when the item is
     * in neither cached list. Only the FeedUpdateEvent depends on a removal succeeding.
     */
    public static void hideStory(final NewsFeedStoryPresenter presenter, final HideableItem item, final int index) {
        logStoryEvent(presenter, "newsfeed_story_hide", item, index);
        RequestExecutor.execute(FeedRequest.create(presenter.userSession, FeedActionType.HIDE, item.storyId,
                item.getTuuid()));
        // Remove the item from whichever cached story list holds it
        ActionLogger actionLogger = ActionLogger.getInstance(presenter.userSession);
        // storyList is tried first. pendingStoryList is tried only when storyList is null or lacks
        // the item, so an item is removed from at most one list.
        if (actionLogger.storyList == null || !actionLogger.storyList.remove(item)) { // If not in this list
            if (actionLogger.pendingStoryList == null || !actionLogger.pendingStoryList.remove(item)) { // then try other list
                return; // If not present in either list then no updates required
            }
        }
        // Posted only after a removal, so listeners update only when a cached list actually
        // changed.
        EventBus.instructionBus.post(new FeedUpdateEvent(item));
    }

    /**
     * Passes no destination, so logClickEvent adds no target key to the event.
     */
    public static void logStoryEvent(final NewsFeedStoryPresenter presenter, final String eventName, final HideableItem item, final int position) {
        presenter.logClickEvent(eventName, item, position, null, null);
    }

    public final UserSession userSession;

    private final HashtagMenuBuilder followButtonController;
    public final AnalyticsModule mediaSource;
    public final Activity activity;

    /**
     * Logs the numeric story type as its decimal string, so 42 becomes "42". Most navigation
     * handlers call this before they open their screen.
     */
    private void logStoryType(final int n) {
        CreationLogger.INSTANCE.logEvent(moduleProvider, "nf_story_type", Integer.toString(n),
                activity);
    }

    /**
     * The banner callbacks do nothing; the presenter keeps no banner state.
     */
    @Override
    public final void onBannerDismissed(User user) {
    }

    @Override
    public final void onBannerHidden(User user) {
    }

    @Override
    public final void onBannerShown(User user) {
    }
 
    /**
     * Each case that sets target has a row click logged after the switch. Cases that leave target
     * null log nothing: school, hashtag_page, unknown types, and promote when the media is
     * unavailable. The facebook case returns before the shared logging. A null story type falls
     * back to onMediaClick, but only when the item has a media id.
     */
    @Override
    public final void onRowClick(final HideableItem item, final int position) {
        final String storyType = item.getStoryType();
        final String uri = item.getUrl();
        if (storyType != null) {
            String target = null;
            // A string switch is case-sensitive, unlike the equalsIgnoreCase checks in the helpers
            // below, so a type in different casing falls to default.
            switch (storyType) {
                case "peoplefeed": {
                    target = "discover_people";
                    final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) activity);
                    navigator.fragment = MegaphoneFactory.INSTANCE.getManager().createFragment("newsfeed");
                    navigator.replace();
                    break;
                }
                case "editprofile": {
                    target = "edit_profile";
                    final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) activity);
                    navigator.fragment = BaseTagProvider.INSTANCE.getProfileFactory().createEditProfileFragment("news_feed");
                    navigator.replace();
                    break;
                }
                case "search": {
                    target = "search";
                    final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) activity);
                    navigator.fragment = SearchProvider.INSTANCE.getSearchFactory().createSearchFragment(userSession, 0);
                    navigator.replace();
                    break;
                }
                case "edit_profile_photo": {
                    target = "edit_profile_photo";
                    final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) activity);
                    final ProfileFragmentFactory profileFactory = BaseTagProvider.INSTANCE.getProfileFactory();
                    final ProfileLinkBuilder linkBuilder = ProfileLinkBuilder.createForSelf(userSession, "edit_profile_photo");
                    linkBuilder.openPhotoEditor = true;
                    navigator.fragment = profileFactory.createUserDetailFragment(linkBuilder.build());
                    navigator.replace();
                    break;
                }
                case "shopping_onboarding":
                    target = "shopping_onboarding";
                    // When the allowlist check passes, the options sheet opens instead of
                    // onboarding. The else branch reads hostView.
                    if (ModuleAllowlist.isEnabled(userSession)) {
                        this.toolbarHost.showOptions(OptionsAction.FOLLOWERS_SHARE,
                                OptionsSource.NOTIFICATION);
                    } else {
                        ModuleAllowlist.launchShoppingOnboarding(userSession, userSession.getToken(), activity, "activity_feed", eventSession, hostView.getActivity());
                    }
                    break;
                case "gdpr_consent": {
                    target = "gdpr_consents";
                    final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) activity);
                    navigator.fragment = ExperimentUtils.INSTANCE.getFactory().createConsentBuilder(MegaphoneEntryPoint.ACTIVITY_FEED, MegaphoneUserType.EXISTING_USER, true).setUserId(userSession.userId).build();
                    // A named back stack entry, so that screen can be popped back to as a unit.
                    navigator.backStackName = MegaphoneSource.BACK_STACK_NAME;
                    navigator.replace();
                    break;
                }

                case "promote":
                    // A media missing from MediaCache counts as promotable. Only a cached media
                    // whose boost status is UNAVAILABLE shows the toast.
                    Media media = MediaCache.INSTANCE.getMedia(item.getMediaId());
                    if (media != null && media.getBoostStatus() == BoostStatus.UNAVAILABLE) {
                        // Falls back to the default string when the media's own reason is null or
                        // empty.
                        String reason = TextUtils.isEmpty(media.unavailableReason) ? activity.getString(R.string.default_promote_unavailable_reason) : media.unavailableReason;
                        ToastHelper.showToast(activity, reason);
                    } else {
                        target = "promote";
                        PromoteBase.INSTANCE.startPromote(moduleProvider.getModuleName(), item.getMediaId(),
                                hostView, hostView, userSession);
                    }
                    break;
                case "facebook":
                    final UserPrefs prefs = UserPrefs.forUser(userSession);
                    // Once the flag is set, taps skip the dialog and open the deeplink directly.
                    if (prefs.prefs.getBoolean("seen_facebook_story_dialog", false)) {
                        openFacebookDeeplink(this, item, position);
                        return;
                    }
                     new DialogBuilder3(activity)
                            .setTitleResource(R.string.facebook_notification_dialog_title)
                            .setBodyText(R.string.facebook_notification_dialog_message)
                             .setPrimaryButton(R.string.facebook_notification_dialog_positive_action,
                                     new FacebookDialogPositiveListener(this, item, position))
                             .setNegativeButton(R.string.cancel, new FacebookDialogCancelListener(this, item, position)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
                    // Written right after show() whatever button is later pressed, so the dialog
                    // appears at most once per user.
                    prefs.prefs.edit().putBoolean("seen_facebook_story_dialog", true).apply();
                    return;                
                case ("order_details"):
                    target = "order_details";
                    ModuleAllowlist.launchOrderDetails(userSession, activity, item.getParam("order_id"));
                    break;
                case ("ad_report_update"):
                    target = "ad_report_update";
                    StoryData storyData = item.storyData;
                    WebViewLauncher.openWebView(activity, userSession.userId, "/ads/" + (storyData != null ? storyData.adId : null), item.getParam("url"));
                    break;
                case ("webview"):
                    target = "web";
                    WebViewLauncher.openWebView(activity, userSession.userId, uri, item.getParam("url"));
                    break;
                // story_viewer_list and story_fullscreen open the same viewer; only the logged
                // target differs.
                case("story_viewer_list"):
                    target = "story_viewer_list";
                    openReelViewer(item);
                    break;
                case("story_fullscreen"):
                    target = "story_fullscreen";
                    openReelViewer(item);
                    break;
                case ("school"): {
                    final String entryPoint = item.getParam("entry_point");
                    final String schoolId = item.getParam("school_id");
                    final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) activity);
                    navigator.fragment = SchoolProvider.INSTANCE.getSchoolFactory().createSchoolFragment(entryPoint, schoolId);
                    navigator.backStackName = "ADD_SCHOOL_INTRO_BACK_STACK_NAME";
                    navigator.replace();
                    break;
                }
                case ("hashtag_page"):
                    // The sheet opens only when the item carries a hashtag. target stays null, so
                    // no row click is logged either way.
                    Hashtag hashtag = item.getHashtag();
                    if (hashtag != null) { openHashtag(hashtag); }
                    break;
                default:
                    break;
            }
            if (target != null) {
                logRowClick(item, position, "rowClick", target);
            }
        } else {
            // Without a story type, only items that carry a media id react to the tap.
            if (item.getMediaId() != null) {
                onMediaClick(item.getMediaId(), item, position, null);
            }
        }
    }

    /**
     * Matches story type live_likers in any casing, and only when a non-empty broadcast_id param
     * exists, because that id is what the likers list opens with.
     */
    private static boolean isLiveLikersStory(HideableItem item) {
        return "live_likers".equalsIgnoreCase(item.getStoryType()) && !TextUtils.isEmpty(item.getParam("broadcast_id"));
    }
    
    @Override
    public final void openProductPage(final HideableItem item, final int position) {
        final FragmentNavigator fragmentNavigator = new FragmentNavigator(hostView.getActivity());
        final ProductTagController productTagController = BaseProductProvider.INSTANCE
                .getProductTagController();
        final String productId = item.getParam("product_id");
        final  String mediaId =item.getParam("media_id");
        final String merchantId = item.getUserId();
        StoryData storyData = item.storyData;
        String storyProductId = storyData != null ? storyData.productId : null;
        final AnalyticsModule mediaSource = this.mediaSource;

        fragmentNavigator.fragment = ProductTagController.createProductTagFragment(productTagController,null, productId,
             mediaId,merchantId, storyProductId, mediaSource);
        fragmentNavigator.replace();
        this.logRowClick(item, position, "rowClick", "product_display_page");
    }

 
   @Override
    public final boolean onStoryLongClick(final HideableItem item, final int position) {
        logStoryEvent(this, "newsfeed_story_long_click", item, position);
        final List visibilityStates = item.getVisibilityStates();
        if (visibilityStates != null && !visibilityStates.isEmpty()) {
            final ArrayList list = new ArrayList();
            for (VisibilityState state : (List<VisibilityState>) visibilityStates) {
                switch (state) {
                    case HIDE:
                        list.add(this.activity.getString(R.string.delete));
                        break;
                    default:
                        break;
                }
            }
            if (!list.isEmpty()) {
                new DialogBuilder(this.activity).setItems((CharSequence[]) list
                        .toArray(new String[list.size()]), new StoryHideClickListener(this, item,
                        visibilityStates, position)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
                return true;
            }
        }
        return false;
    }

    /**
     * All four conditions must hold. The two extras checked here are exactly the ones
     * openReelViewer puts into its reel-to-item map.
     */
    private static boolean isReelViewerStory(HideableItem item) {
        return "story_fullscreen".equalsIgnoreCase(item.getSource())
                && "story_viewer_list".equalsIgnoreCase(item.getStoryType())
                && !TextUtils.isEmpty(item.getRequiredExtra("reel_id")) &&
                !TextUtils.isEmpty(item.getRequiredExtra("feeditem_id"));
    }

    @Override
    public final void onLocationClick(final HideableItem item, final int position,
            final String locationId) {
        // Passes false and null straight through to the opener, then logs the location id as the
        // target.
        LocationOpener.INSTANCE.openLocation(hostView.getActivity(), locationId, false, null);
        this.logRowClick(item, position, "locationId", locationId);
    }

    /**
     * Requires story type post_live_fullscreen in any casing, plus non-empty broadcast_id and
     * user_id params.
     */
    private static boolean isPostLiveStory(HideableItem item) {
        return "post_live_fullscreen".equalsIgnoreCase(item.getStoryType())
                && !TextUtils.isEmpty(item.getParam("broadcast_id")) &&
                !TextUtils.isEmpty(item.getParam("user_id"));
    }

    @Override
    public final void onStoryItemClick(HideableItem item, int position, RectF bounds) {
        if (FeedAvatarBinder.hasProfilePicUrl(item)) {
            switch (item.type) {
                case USER_SINGLE_MEDIA:
                    onLikeCountClick(item, position);
                    return;
                case USER_FOLLOW:
                    onFollowCountClick(item, position);
                    return;
                case USER_REEL:
                    // On this path, post-live items open the likers list. onReelClick, called
                    // directly, opens the post-live reel instead.
                    if (isLiveLikersStory(item) || isPostLiveStory(item)) {
                        openLiveLikersList(item, position, item.getParam("broadcast_id"));
                        return;
                    } else {
                        onReelClick(item, position, bounds);
                        return;
                    }
            }
            throw new IllegalArgumentException("Unsupported item story type");
        } else if (!TextUtils.isEmpty(item.getUserId())) {
            this.openUserProfile(item.getUserId(), item, position);
        }
    }

    @Override
    public final void onReelClick(HideableItem item, int position, RectF bounds) {
        touchBounds = bounds;
        if (isLiveLikersStory(item)) {
            openLiveLikersList(item, position, item.getParam("broadcast_id"));
        } else if (isReelViewerStory(item)) {
            openReelViewer(item);
        } else if (isPostLiveStory(item)) {
            String broadcastId = item.getParam("broadcast_id");
            // The reel is looked up in the session's reel store by the broadcast id.
            ReelModel reel = ApiClient.INSTANCE.getReelStore(userSession).getReel(broadcastId);
            // Becomes -1 when the reel is missing or has no item with that id, and is passed to
            // openReel unchanged.
            int startPosition = indexOfMedia(reel, broadcastId);
            ApiClient.INSTANCE.getRingLoader(activity, userSession).openReel(reel, startPosition, null, bounds, new ReelLoadCallback(this, reel, broadcastId), true, DirectConstants.ACTIVITY_FEED);
        } else {
            openReelViewer(item);
        }
    }

    @Override
    public final void onStoryImpression(HideableItem item, int position) {
        if (!ExperimentFlags.SKIP_STORY_IMPRESSIONS.getValue()
                && this.impressedStoryIds.add(item.getTuuid())) {
            logStoryEvent(this, "newsfeed_story_impression", item, position);
        }
 
        // The local flag limits the pref write to once per presenter: the first impression of an
        // unseen item.
        if (!seenFacebookStory && item.isUnseen()) {
            UserPrefs.forUser(userSession).prefs.edit().putBoolean("seen_facebook_story", true)
                    .apply();
            this.seenFacebookStory = true;
        }
    }

    private void logClickEvent(String eventName, HideableItem
            item, int position, String destination, String targetId) {
        final AnalyticsEventBuilder addString = AnalyticsEventBuilder.create(eventName, moduleProvider).addString("story_id", item.storyId)
                .addInt("story_type", item.storyType).addString("tuuid", item.getTuuid())
                .addString("section", item.section).addInt("position", position);
        if (!TextUtils.isEmpty(destination)) {
            addString.addString(destination, StringFormatter.defaultIfNull(targetId, ""));
        }
        if (item.getHashtag() != null) {
            addString.addString("tag_id", item.getHashtag().id);
        }
        if (getFeedMode() == FeedMode.MODE_FOLLOWING) {
            addString.addString("tab", "following");
        } else if (getFeedMode() == FeedMode.MODE_YOU) {
            addString.addString("tab", "you");
        }
        addString.log();
    }

    @Override
    public final void openStoryTarget(final HideableItem item, final int position) {
        item.markAsSeen();
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) this.activity);
        final FeedManager feedManager = FeedManager.getInstance();
        StoryData storyData = item.storyData;
        navigator.fragment = feedManager.buildUserStoryFragment(storyData != null ? storyData.profileId : null, true);
        navigator.replace();
    }

    private void openHashtag(final Hashtag hashtag) {
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) activity);
        navigator.fragment = HashtagSheetHelper.instance.getFactory().createSheet(hashtag);
        navigator.replace();
    }

    /**
     * Opens the viewer on the single reel named by the reel_id extra. reelIds and initialReelIds
     * point to the same one-element list, and each call gets a new session id.
     */
    private void openReelViewer(final HideableItem item) {
        final ReelIdList reelIdList = new ReelIdList();
        ArrayList<String> idList = new ArrayList<>();
        final String reelId = item.getRequiredExtra("reel_id");
        idList.add(reelId);
        reelIdList.reelIds = idList;
        reelIdList.initialReelIds = idList;
        reelIdList.source = DirectConstants.ACTIVITY_FEED;
        reelIdList.sessionId = UUID.randomUUID().toString();
        reelIdList.feedItems = new FeedItemList();
        // Example: source and story type both story_viewer_list give true; so does any item that
        // passes isReelViewerStory.
        reelIdList.isInitialSingle = ("story_viewer_list".equalsIgnoreCase(item.getSource()) &&
                "story_viewer_list".equalsIgnoreCase(item.getStoryType())) || isReelViewerStory(item);
        // Ad items pass their feeditem_id param as media_id. Reel-viewer stories instead map the
        // reel id to a one-element set holding their feeditem_id extra.
        if ("ads_story_fullscreen".equalsIgnoreCase(item.getSource())) {
            // Ad stories pass their media id along to the viewer
            final HashMap<String, Object> gridParams = new HashMap<>();
            gridParams.put("media_id", item.getParam("feeditem_id"));
            reelIdList.mediaParams = gridParams;
        } else if (isReelViewerStory(item)) {
            // Viewer-list stories map the reel id to the feed item id
            final HashMap<String, Set<String>> idMap = new HashMap<>();
            final Set<String> storyIds = new HashSet<>();
            final String feeditemId = item.getRequiredExtra("feeditem_id");
            storyIds.add(feeditemId);
            idMap.put(reelId, storyIds);
            reelIdList.reelToItemIds = idMap;
        }
        final BaseFragment fragment = ApiClient.INSTANCE.getReelFragmentFactory().createReelViewer(reelIdList.build());
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) activity);
        navigator.fragment = fragment;
        navigator.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
        navigator.replace();
    }

    /**
     * Steps run in this order: event logged, item marked seen, refresh posted, CLICK request sent.
     * Every handler that calls this therefore triggers a feed refresh.
     */
    private void logRowClick(HideableItem item, int position, String targetType, String targetId) {
        logClickEvent("newsfeed_story_click", item, position, targetType, targetId);
        item.markAsSeen();
        EventBus.instructionBus.post(new FeedRefreshEvent());
        RequestExecutor.execute(FeedRequest.create(this.userSession, FeedActionType.CLICK, item.storyId, item.getTuuid()));
    }

    @Override
    public final void bindMediaActions(ReelModel feeditem, ReelHeaderView headerView) {
        // Bounds come from the root view of the header, not from the header itself.
        touchBounds = ViewUtils.getBoundsOnScreen(headerView.getRootView());

        // single-item list
        List<ReelModel> feedItems = Collections.singletonList(feeditem);
        // Both fields are set on the shared controller before bindFeedItem, so that call sees this
        // presenter's session and anchor.
        mediaActionController.sessionId = sessionId;
        mediaActionController.anchor = new ViewAnchor(headerView.getRootView(), null);
        mediaActionController.bindFeedItem(headerView, feeditem, feedItems, feedItems, feedItems, DirectConstants.ACTIVITY_FEED, null, null);
    }

    @Override
    public final void openUserProfile(final String userId, final HideableItem item, final int position) {
        this.logStoryType(item.storyType);
        final ProfileLinkBuilder builder = ProfileLinkBuilder.createForUserId(userSession, userId, "feed_story_header");
        builder.moduleName = moduleProvider.getModuleName();
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) this.activity);
        navigator.fragment = BaseTagProvider.INSTANCE.getProfileFactory().createUserDetailFragment(builder.build());
        navigator.replace();
        this.logRowClick(item, position, "userId", userId);
    }

    @Override
    public final void onDirectShare(final HideableItem item, final int position, final boolean directShare) {
        // Both the announcement and the builder get the storyData user id, or null when the item
        // has no storyData.
        AccessibilityAnnouncer.announceDirectShare(this.moduleProvider, item.storyData != null ? item.storyData.userId : null);
        final FacepileBuilder facepileBuilder = FacepileFactory.INSTANCE.createBuilder(this.activity, this.userSession, "newsfeed", this.moduleProvider).setUserId((item.storyData != null) ? item.storyData.userId : null).setDirectShare(directShare);
        facepileBuilder.show();
        // The destination is non-empty, so the event carries key directShare with an empty value.
        this.logRowClick(item, position, "directShare", null);
    }

    @Override
    public final void onFollowHashtag(Hashtag hashtag) {
        // No row click is logged; the result is reported to hashtagFollowListener.
        this.followButtonController.followHashtag(this.userSession, this.hashtagFollowListener, hashtag, "newsfeed_follow_button");
    }

    @Override
    public final void onMentionClick(final String username, final HideableItem item, final int position) {
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) this.activity);
        // Resolves the profile by username rather than by user id.
        navigator.fragment = BaseTagProvider.INSTANCE.getProfileFactory().createUserDetailFragment(ProfileLinkBuilder.createForUserSource(this.userSession, username, "newsfeed_mention").build());
        navigator.replace();
        this.logRowClick(item, position, "mentionName", username);
    }

    @Override
    public final void onCopyrightRemovedClick(final HideableItem item, final int position) {
        // The flag is set before the web view opens, so it is recorded even if launching fails.
        GroupRequestManager.forUser(userSession).copyrightNoticeShown = true;
        final Activity activity = this.activity;
        final String userId = userSession.userId;
        // The page address is built from the item's own URL.
        final WebViewRequest webViewRequest = new WebViewRequest(UrlBuilder.buildUrl(item.getUrl()));
        webViewRequest.title = activity.getString(R.string.copyright_notice_title);
        webViewRequest.showTitleBar = true;
        webViewRequest.showProgress = true;
        SimpleWebViewActivity.launch(activity, userId, webViewRequest.build());
        this.logRowClick(item, position, "copyrightVideoRemoved", null);
    }

    @Override
    public final void onLikeCountClick(final HideableItem item, final int position) {
        this.openLikesList(item, position, item.getMediaId());
    }
 
    @Override
    public final void openLikesList(final HideableItem item, final int position, final String mediaId) {
        this.logStoryType(item.storyType);
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) this.activity);
        LikesModule.INSTANCE.getLikesFactory();
        final Bundle arguments = new Bundle();
        arguments.putString("LikesListFragment.MEDIA_ID", mediaId);
        arguments.putBoolean("LikesListFragment.TIME_ORDERED", true);
        final BaseFragment fragment = new LikesListFragment();
        fragment.setArguments(arguments);
        navigator.fragment = fragment;
        navigator.replace();
        this.logRowClick(item, position, "likeCountClick", null);
    }

    @Override
    public final void onUserNameClick(final String username, final HideableItem item, final int position) {
        this.logStoryType(item.storyType);
        final ProfileLinkBuilder builder = ProfileLinkBuilder.createForUserSource(this.userSession, username, "feed_story_header");
        builder.moduleName = moduleProvider.getModuleName();
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) this.activity);
        navigator.fragment = BaseTagProvider.INSTANCE.getProfileFactory().createUserDetailFragment(builder.build());
        navigator.replace();
        this.logRowClick(item, position, "userName", username);
    }

    @Override
   public final void onGroupRequestClick(final HideableItem item, final int position) {
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) this.activity);
        navigator.fragment = GroupRequestManager.INSTANCE.getGroupRequestFactory().createGroupRequestFragment(true, null);
        navigator.replace();
        this.logRowClick(item, position, "groupRequest", Integer.toString(item.getCount()));
    }

    @Override
    public final void openLiveLikersList(final HideableItem item, final int position, final String broadcastId) {
        this.logStoryType(item.storyType);
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) this.activity);
        LikesModule.INSTANCE.getLikesFactory();
        final Bundle arguments = new Bundle();
        arguments.putString("LikersListFragment.BROADCAST_ID", broadcastId);
        arguments.putBoolean("LikesListFragment.TIME_ORDERED", true);
        final BaseFragment fragment = new LikesListFragment();
        fragment.setArguments(arguments);
        navigator.fragment = fragment;
        navigator.replace();
        this.logRowClick(item, position, "livelikeCountClick", null);
    }

    @Override
    public final void onMediaClick(final String mediaId, final HideableItem item, final int position, RectF bounds) {
        String moduleName = moduleProvider.getModuleName();
        if (StoryType.INSIGHTS_ENTRY.equals(item.type)) {
            moduleName = "insights_notification";
        }

        boolean useHighlight = false;
        if (getFeedMode() == FeedMode.MODE_YOU) {
            ActionLogger actionLogger = ActionLogger.getInstance(userSession);
            // The seen set belongs to the ActionLogger for this session, so highlighting state is
            // shared with every other user of that logger.
            if (!actionLogger.seenUserIds.contains(mediaId)) {
                useHighlight = true;
                actionLogger.seenUserIds.add(mediaId);
            }
        }
        if (item.getCampaignId() != null) {
            useHighlight = true;
        }
        this.logStoryType(item.storyType);
      
        final String source = item.getSource();
        if (source != null && source.equals("tv_viewer")) {
            HighlightPrefetcher.INSTANCE.openTvViewer(activity, item.getMediaId(), bounds, false, userSession, MediaSourceType.ACTIVITY_FEED);
        } else if (item.type == StoryType.INSIGHTS_ENTRY && item.storyType == 121 && ExperimentFlags.INSIGHTS_ENTRY_PROMOTE.getValueForUser(userSession)) {
            PromoteTracker.logPromoteEntry("activity_feed");
            PromoteLauncher.launch((FragmentActivity) this.activity, userSession, "activity_feed");
        } else {
            final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) this.activity);
            navigator.fragment = FeedManager.getInstance().buildMediaFragment(mediaId)
                .withHighlight(useHighlight).withModule(moduleName).withCampaign(item.getCampaignId()).build();
            navigator.replace();
        }
        this.logRowClick(item, position, "mediaId", mediaId);
    }

    @Override
    public final void onHashtagIdClick(final String id, final HideableItem item, final int position) {
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) this.activity);
        navigator.fragment = HashtagSheetHelper.instance.getFactory().createSheet(new Hashtag(id));
        navigator.replace();
        this.logRowClick(item, position, "hashtagId", id);
    }

    @Override
    public final void onCommentClick(final HideableItem item, final int position, RectF rectF) {
        this.logStoryType(item.storyType);
        final String source = item.getSource();
        if (source != null && source.equals("tv_viewer")) {
            final Bundle buildArguments = CommentsModule.INSTANCE.getCommentsFactory().forMedia(item.getMediaId()).withKeyboard(true).withAnalyticsModule(this.mediaSource).withCampaign(item.getCampaignId()).buildArguments();
            HighlightPrefetcher.INSTANCE.openTvViewerWithBundle(this.activity, buildArguments, item.getMediaId(), rectF, this.userSession, MediaSourceType.ACTIVITY_FEED);
        } else {
            final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) this.activity);
            navigator.fragment = CommentsModule.INSTANCE.getCommentsFactory().forMedia(item.getMediaId()).withKeyboard(true).withAnalyticsModule(this.mediaSource).withCampaign(item.getCampaignId()).withShowKeyboard(true).build();
            navigator.replace();
        }
        this.logRowClick(item, position, "commentClick", null);
    }

    @Override
    public final void onCommentCountClick(final HideableItem item, final int position)  {
        this.logStoryType(item.storyType);
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) this.activity);
        navigator.fragment = CommentsModule.INSTANCE.getCommentsFactory().forMedia(item.getMediaId()).withKeyboard(true).withAnalyticsModule(this.mediaSource).build();
        navigator.replace();
        this.logRowClick(item, position, "commentCountClick", null);
    }
    
    @Override
    public final void onUnfollowHashtag(final Hashtag hashtag) {
        // Mirrors onFollowHashtag with the same listener and source tag; nothing is logged.
        this.followButtonController.unfollowHashtag(userSession, this.hashtagFollowListener, hashtag, "newsfeed_follow_button");
    }

    @Override
    public final void onFollowCountClick(final HideableItem item, final int position) {
        this.logStoryType(item.storyType);
        final FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) activity);
        GroupRequestManager.INSTANCE.getGroupRequestFactory();
        navigator.fragment = new FollowingFragment();
        navigator.replace();
        this.logRowClick(item, position, "followCountClick", null);
    }

    @Override
    public final void onHashtagClick(final HideableItem item, final Hashtag hashtag, final int position) {
        this.openHashtag(hashtag);
 
    }
}
