package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

/**
 * Supplies story-feed requests, stores and helpers, mostly delegating to per-user factories and
 * singletons.
 */
public final class DefaultFeatureProvider extends FeedRingResolver {
    private StoryCacheHolder cachedStore;

    @Override
    public final ApiRequest createUserRequest(UserSession userSession) {
        return StoryRequestFactory.create(userSession);
    }

    @Override
    public final ApiRequest createPaginatedRequest(UserSession userSession, String str, String str2, int i, String str3) {
        return StoryRequestFactory.createPaginated(userSession, str, str2, i, str3);
    }

    @Override
    public final MediaItemHolder createMediaHolder(Context context, MediaDataStore mediaDataStore, ReelRingState reelRingState, UserSession userSession, MediaCallback mediaCallback, String str) {
        return new MediaHolder(context, mediaDataStore, reelRingState, userSession, mediaCallback, str);
    }

    @Override
    public final ApiRequest createRequest(UserSession userSession, CachePolicy cachePolicy, String str, String str2) {
        // Same as createRequestWithFlag with the flag fixed to false.
        return StoryRequestFactory.createRequestWithFlag(userSession, cachePolicy, false, str, str2);
    }

    @Override
    public final ApiRequest createRequestWithFlag(UserSession userSession, CachePolicy cachePolicy, boolean z, String str, String str2) {
        return StoryRequestFactory.createRequestWithFlag(userSession, cachePolicy, z, str, str2);
    }

    @Override
    public final ApiRequest fetchUserStory(String str, UserSession userSession) {
        CachePolicy cachePolicy = CachePolicy.Undefined;
        // Example: user id "42" gives the path "feed/user/42/story/".
        String format = PatternHolder.format("feed/user/%s/story/", new Object[]{str});
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(userSession);
        requestBuilder.method = HttpMethod.GET;
        requestBuilder.path = format;
        requestBuilder.cachePolicy = cachePolicy;
        ApiRequestBuilder headers = requestBuilder.setResponseType(ProfileResponse.class);
        // Compares the local with itself, so this is always false and no cache key is set.
        if (cachePolicy != cachePolicy) {
            headers.cacheKey = format + "_v1";
        }
        RequestHeaderHelper.addHeaders(headers, userSession);
        return headers.build();
    }

    @Override
    public final StoryCacheHolder getCachedStore() {
        // Lazily created and not synchronized; concurrent first calls could build two holders.
        if (cachedStore == null) {
            cachedStore = new StoryCacheHolder();
        }
        return cachedStore;
    }

    @Override
    public final void clearCache() {
        // Drops the static story cache, so the next access must rebuild it.
        StoryCache.instance = null;
    }

    @Override
    public final SessionStore getSessionStore(UserSession userSession) {
        return SessionStore.forUser(userSession);
    }

    @Override
    public final PageRequestState createPageRequestState(String str, String str2, ReelRingState reelRingState, int i, int i2) {
        return new PageRequestState(str, str2, reelRingState, i, i2);
    }

    @Override
    public final MediaDataStore getStoryConfig() {
        return StoryConfig.create();
    }

    @Override
    public final InsightsStore getInsightsStore(UserSession userSession) {
        return InsightsStore.forUser(userSession);
    }

    @Override
    public final BroadcastCache getProfileSession(UserSession userSession) {
        return BroadcastCache.forUser(userSession);
    }

    @Override
    public final FragmentHelper2 createFragmentHelper(AnalyticsModule profileRevampFragment, String str) {
        return new FragmentHelper2(profileRevampFragment, str);
    }

    @Override
    public final ControllerRegistry getMediaPicker(Activity activity, UserSession userSession) {
        return ControllerRegistry.getOrCreate(activity, userSession);
    }

    @Override
    public final ControllerRegistry findControllerByKey(String str) {
        // Returns null when no controller is registered under the key.
        return ControllerRegistry.controllers.get(str);
    }

    @Override
    public final SharedDataHolder getSharedInstance() {
        SharedDataHolder sharedDataHolder;
        // Locks on the class so concurrent first calls create only one shared instance.
        synchronized (SharedDataHolder.class) {
            if (SharedDataHolder.instance == null) {
                SharedDataHolder.instance = new SharedDataHolder();
            }
            sharedDataHolder = SharedDataHolder.instance;
        }
        return sharedDataHolder;
    }

    @Override
    public final ReelRingState getThreadModel(UserSession userSession, User userModel, Long l) {
        return ThreadRequestFactory.create(userSession, userModel, l);
    }

    @Override
    public final SyncManager getSyncManager(UserSession userSession) {
        return SyncManager.getInstance(userSession);
    }

    @Override
    public final boolean hasThread(UserSession userSession, User userModel) {
        // True when a thread model can be built for the user's latest reel id.
        return ThreadRequestFactory.create(userSession, userModel, userModel.latestReelId) != null;
    }

    @Override
    public final boolean isStoryTrayItem(Object obj) {
        return obj instanceof StoryTrayItem;
    }

    @Override
    public final boolean isStoryViewerItem(Object obj) {
        return obj instanceof StoryViewerItem;
    }

    @Override
    public final void updateItem(ReelRingState reelRingState, int i, FeedSettings feedSettings) {
        ItemUpdater.update(reelRingState, i, feedSettings);
    }

    @Override
    public final void showTagEditor(UserSession userSession, Activity activity, ReelRingState reelRingState, RectF rectF, String str) {
        // Requires the activity to be a FragmentActivity; anything else throws ClassCastException.
        PopupManager.register(FragmentManagerCompat.of((FragmentActivity) activity));
        // Loads the first item's image before the tag popup is shown; requires reelRingState to
        // hold at least one item.
        ImageLoader3.load(activity, reelRingState.getItem(0).media.getImageUrl(activity), ImageSpec.defaultSpec(), ColorResources.getColor(activity, R.color.blue_5), new TagPopupListener(str, reelRingState, rectF, activity, userSession));
    }
}
