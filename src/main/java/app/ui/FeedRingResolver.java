/*
 * Declares the story operations that other features call through one shared instance, and leaves
 * most of them abstract for the DefaultFeatureProvider subclass. The concrete parts rest on the
 * session's reel cache. resolve looks up a reel by id and turns it into ring state, and VenueRings
 * resolves a place's ring through that same lookup. openViewerList opens the reel dashboard in a
 * modal activity with a bundle holding the session, reel, item and module.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.venue.Venue;

// The stories seen from elsewhere in the app: the story ring of a person's reel, and the list of who viewed a story (its dashboard, in a modal screen);
// the story plug-in (DefaultFeatureProvider) supplies the rest: its requests, stores and the story viewer session of a screen.
public abstract class FeedRingResolver {
    /**
     * Built when the class is initialized; every caller shares this one object.
     */
    public static final FeedRingResolver instance = new DefaultFeatureProvider();

    public abstract ApiRequest createUserRequest(UserSession userSession);

    public abstract ApiRequest createPaginatedRequest(UserSession userSession, String maxId, String traySessionId, int pageSize, String reason);

    public abstract MediaItemHolder createMediaHolder(Context context, MediaDataStore mediaDataStore, ReelRingState reelRingState, UserSession userSession, MediaCallback mediaCallback, String moduleName);

    public abstract ApiRequest createRequest(UserSession userSession, CachePolicy cachePolicy, String reason, String traySessionId);

    public abstract ApiRequest createRequestWithFlag(UserSession userSession, CachePolicy cachePolicy, boolean isPrefetch, String reason, String traySessionId);

    public abstract ApiRequest fetchUserStory(String userId, UserSession userSession);

    public abstract StoryCacheHolder getCachedStore();

    public abstract void clearCache();

    public abstract SessionStore getSessionStore(UserSession userSession);

    public abstract PageRequestState createPageRequestState(String pageId, String sessionId, ReelRingState reelRingState, int itemIndex, int position);

    public abstract MediaDataStore getStoryConfig();

    public abstract InsightsStore getInsightsStore(UserSession userSession);

    public abstract BroadcastCache getProfileSession(UserSession userSession);

    public abstract TraySessionLogger createFragmentHelper(AnalyticsModule module, String traySessionId);

    // The screen's story viewer session.
    public abstract ControllerRegistry getMediaPicker(Activity activity, UserSession userSession);

    public abstract ControllerRegistry findControllerByKey(String handle);

    public abstract SharedDataHolder getSharedInstance();

    public abstract ReelRingState getThreadModel(UserSession userSession, User user, Long latestReelId);

    public abstract SyncManager getSyncManager(UserSession userSession);

    public abstract boolean hasThread(UserSession userSession, User user);

    public abstract boolean isStoryTrayItem(Object item);

    public abstract boolean isStoryViewerItem(Object item);

    public abstract void updateItem(ReelRingState reelRingState, int index, FeedSettings source);

    public abstract void showTagEditor(UserSession userSession, Activity activity, ReelRingState reelRingState, RectF bounds, String tag);

    /**
     * Returns null when reelId is null or the cache holds no reel under it. user plays no part in
     * the lookup, which is why VenueRings passes null.
     */
    public final ReelRingState resolve(UserSession userSession, User user, String reelId) {
        ReelModel reel = reelId == null ? null : BroadcastCache.getInstance(userSession).getReel(reelId);
        return reel == null ? null : FeedSpanUtils.ringStateOf(reel);
    }

    // The story rings of places for a session.
    public final VenueRings get(UserSession userSession) {
        // Each call returns a new wrapper bound to the session, and the wrapper keeps no cache of
        // its own.
        return new VenueRings(userSession);
    }

    /** A session's story rings of places: a place's story reel goes by the place's id. */
    public final class VenueRings {
        private final UserSession userSession;

        VenueRings(UserSession userSession) {
            this.userSession = userSession;
        }

        /**
         * refresh is not used. The place's id serves as the reel id, so a place with no cached
         * reel, or a null id, yields null.
         */
        public final ReelRingState resolve(Venue venue, boolean refresh) {
            return FeedRingResolver.this.resolve(this.userSession, null, venue.getId());
        }
    }

    /**
     * The bundle keys and the fragment's class name are plain strings, so renaming the dashboard
     * fragment or its argument keys breaks this launch without any compile error.
     */
    public final void openViewerList(UserSession userSession, Activity activity, String reelId, String itemId, String moduleName) {
        Bundle bundle = new Bundle();
        bundle.putString("IgSessionManager.USER_ID", userSession.userId);
        bundle.putString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_REEL_ID", reelId);
        bundle.putString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_ITEM_ID", itemId);
        bundle.putString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_MODULE", moduleName);
        // The session's user id goes to the launcher as well as into the bundle.
        new ModalLauncher(ModalActivity.class, "com.dalnera.reels.fragment.ReelDashboardFragment", bundle, activity, userSession.userId).launch(activity);
    }
}
