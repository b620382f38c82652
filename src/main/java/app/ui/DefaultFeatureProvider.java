/*
 * Supplies the story feed with its requests, stores and helpers, most overrides handing straight
 * off to a static factory, a per-session lookup or a constructor. createRequest and
 * createRequestWithFlag reach the same factory method, the first with the prefetch flag fixed to
 * false. Two holders are made on demand: cachedStore once per provider without a lock, and the
 * shared data holder once per process under a lock on its class. showTagEditor loads the first
 * ring item's image and passes a tag popup listener to that load.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

public final class DefaultFeatureProvider extends FeedRingResolver {
    /**
     * Created on the first getCachedStore call and kept for this provider's life; clearCache does
     * not reset it.
     */
    private StoryCacheHolder cachedStore;

    @Override
    public final ApiRequest createUserRequest(UserSession userSession) {
        return StoryRequestFactory.create(userSession);
    }

    @Override
    public final ApiRequest createPaginatedRequest(UserSession userSession, String maxId, String traySessionId, int pageSize, String reason) {
        return StoryRequestFactory.createPaginated(userSession, maxId, traySessionId, pageSize, reason);
    }

    @Override
    public final MediaItemHolder createMediaHolder(Context context, MediaDataStore mediaDataStore, ReelRingState reelRingState, UserSession userSession, MediaCallback mediaCallback, String moduleName) {
        return new MediaHolder(context, mediaDataStore, reelRingState, userSession, mediaCallback, moduleName);
    }

    @Override
    public final ApiRequest createRequest(UserSession userSession, CachePolicy cachePolicy, String reason, String traySessionId) {
        return StoryRequestFactory.createRequestWithFlag(userSession, cachePolicy, false, reason, traySessionId);
    }

    @Override
    public final ApiRequest createRequestWithFlag(UserSession userSession, CachePolicy cachePolicy, boolean isPrefetch, String reason, String traySessionId) {
        return StoryRequestFactory.createRequestWithFlag(userSession, cachePolicy, isPrefetch, reason, traySessionId);
    }

    @Override
    public final ApiRequest fetchUserStory(String userId, UserSession userSession) {
        CachePolicy cachePolicy = CachePolicy.Undefined;
        // The user id fills the %s slot, so id 123 gives the path feed/user/123/story/.
        String path = PatternHolder.format("feed/user/%s/story/", new Object[]{userId});
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(userSession);
        requestBuilder.method = HttpMethod.GET;
        requestBuilder.path = path;
        requestBuilder.cachePolicy = cachePolicy;
        // Sets ProfileResponse as the response type; the remaining steps use the builder this call
        // returns.
        ApiRequestBuilder headers = requestBuilder.setResponseType(ProfileResponse.class);
        if (cachePolicy != cachePolicy) {
            headers.cacheKey = path + "_v1";
        }
        // Session headers are added last, just before the request is built.
        RequestHeaderHelper.addHeaders(headers, userSession);
        return headers.build();
    }

    @Override
    public final StoryCacheHolder getCachedStore() {
        // Made on first call and reused after that; unlike getSharedInstance, this check takes no
        // lock.
        if (cachedStore == null) {
            cachedStore = new StoryCacheHolder();
        }
        return cachedStore;
    }

    @Override
    public final void clearCache() {
        // Drops the process-wide StoryCache by nulling its static field; this provider's
        // cachedStore is left as it is.
        StoryCache.instance = null;
    }

    @Override
    public final SessionStore getSessionStore(UserSession userSession) {
        return SessionStore.forUser(userSession);
    }

    @Override
    public final PageRequestState createPageRequestState(String pageId, String sessionId, ReelRingState reelRingState, int itemIndex, int position) {
        return new PageRequestState(pageId, sessionId, reelRingState, itemIndex, position);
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
    public final TraySessionLogger createFragmentHelper(AnalyticsModule module, String traySessionId) {
        return new TraySessionLogger(module, traySessionId);
    }

    @Override
    public final ControllerRegistry getMediaPicker(Activity activity, UserSession userSession) {
        return ControllerRegistry.getOrCreate(activity, userSession);
    }

    @Override
    public final ControllerRegistry findControllerByKey(String handle) {
        // Unlike getMediaPicker, this never creates a registry; it only reads the static
        // controllers collection by handle.
        return ControllerRegistry.controllers.get(handle);
    }

    @Override
    public final SharedDataHolder getSharedInstance() {
        SharedDataHolder sharedDataHolder;
        // Locking on the class makes concurrent first calls create a single instance, and the
        // instance is read inside the same lock.
        synchronized (SharedDataHolder.class) {
            if (SharedDataHolder.instance == null) {
                SharedDataHolder.instance = new SharedDataHolder();
            }
            sharedDataHolder = SharedDataHolder.instance;
        }
        return sharedDataHolder;
    }

    @Override
    public final ReelRingState getThreadModel(UserSession userSession, User userModel, Long latestReelId) {
        return ThreadRequestFactory.create(userSession, userModel, latestReelId);
    }

    @Override
    public final SyncManager getSyncManager(UserSession userSession) {
        return SyncManager.getInstance(userSession);
    }

    @Override
    public final boolean hasThread(UserSession userSession, User userModel) {
        // Builds the same model as getThreadModel with the user's latest reel id and reports only
        // whether it came back non-null.
        return ThreadRequestFactory.create(userSession, userModel, userModel.latestReelId) != null;
    }

    @Override
    public final boolean isStoryTrayItem(Object item) {
        return item instanceof StoryTrayItem;
    }

    @Override
    public final boolean isStoryViewerItem(Object item) {
        return item instanceof StoryViewerItem;
    }

    @Override
    public final void updateItem(ReelRingState reelRingState, int index, FeedSettings feedSettings) {
        ItemUpdater.update(reelRingState, index, feedSettings);
    }

    @Override
    public final void showTagEditor(UserSession userSession, Activity activity, ReelRingState reelRingState, RectF bounds, String tag) {
        // The activity is cast to FragmentActivity, so any other activity type throws
        // ClassCastException here.
        PopupManager.register(FragmentManagerCompat.of((FragmentActivity) activity));
        // Loads the image of ring item 0 with the default image spec and the blue_5 color;
        // TagPopupListener gets the tag, ring state, bounds, activity and session and is passed as
        // the load's listener.
        CenteredImageLoader.load(activity, reelRingState.getItem(0).media.getImageUrl(activity), ImageSpec.defaultSpec(), ColorResources.getColor(activity, R.color.blue_5), new TagPopupListener(tag, reelRingState, bounds, activity, userSession));
    }
}
