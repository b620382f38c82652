/*
 * Serves as the stories entry point for other screens: one shared instance under four field names,
 * plus per-session instances from forSession. Reel lookups go to a session's BroadcastCache, using
 * either this client's own session or the one passed in. Reel viewer registries are kept per
 * activity in a static weak map. getControllerRegistry therefore returns the same
 * ControllerRegistry for an activity, and the several registry getters all forward to it.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import java.util.Map;
import java.util.WeakHashMap;

// The stories side of the app as the other screens reach it: each session's reels, and each activity's reel viewer.
public final class ApiClient {
    /**
     * The shared instance has a null session, so getReel(String), reelForBroadcast and
     * reelForRequest pass null to BroadcastCache when called on it; instances from forSession
     * carry a real session.
     */
    public static final ApiClient instance = new ApiClient(null);
    public static final ApiClient INSTANCE = instance;
    public static final ApiClient ringResolver = instance;
    public static final ApiClient feedRingResolver = instance;

    /**
     * Weak keys let an activity be collected without being removed from here. The map is read and
     * written only in getControllerRegistry.
     */
    private static final Map<Activity, ControllerRegistry> REGISTRIES = new WeakHashMap<>();

    private final UserSession userSession;
    private final Config config = new Config();
    private final ReelFragmentFactory reelFragmentFactory = new ReelFragmentFactory();

    /** Settings of the reel tray that the server hands down. */
    public static final class Config {
        public int count;
    }

    private ApiClient(UserSession userSession) {
        this.userSession = userSession;
    }

    public static void trigger(FragmentActivity activity, UserSession session, String integrationPointId) {
        SurveyLauncher.launch(activity, session, integrationPointId);
    }

    public ReelFragmentFactory getReelFragmentFactory() {
        return this.reelFragmentFactory;
    }

    public Config getConfig() {
        return this.config;
    }

    public ControllerRegistry getRingLoader(Activity activity, UserSession session) {
        return getControllerRegistry(activity, session);
    }

    public ControllerRegistry createController(FragmentActivity activity, UserSession session) {
        return getControllerRegistry(activity, session);
    }

    /**
     * Each call makes a new client with its own Config and ReelFragmentFactory, while registries
     * stay shared through the static map.
     */
    public ApiClient forSession(UserSession session) {
        return new ApiClient(session);
    }

    public static boolean canOpenReel(ReelViewerController controller, ReelModel reel) {
        // Returns true when there is no controller, or when the controller is not already showing
        // this reel, so a reel on screen is not opened again.
        return controller == null || !controller.isShowing(reel);
    }

    public InsightsStore getInsightsStore(UserSession session) {
        return InsightsStore.forUser(session);
    }

    public BroadcastCache getReelStore(UserSession session) {
        return BroadcastCache.getInstance(session);
    }

    public SessionStore getSessionStore(UserSession session) {
        return SessionStore.forSession(session);
    }

    // A reel of this client's session, by id.
    public ReelModel getReel(String reelId) {
        return BroadcastCache.getInstance(this.userSession).getReel(reelId);
    }

    public ReelModel reelForBroadcast(BroadcastState broadcast) {
        return BroadcastCache.getInstance(this.userSession).getBroadcastReel(broadcast).reel;
    }

    public ReelModel reelForRequest(ThreadRequest request) {
        return BroadcastCache.getInstance(this.userSession).getRequestReel(request).reel;
    }

    // The reel of a user that has one (a user with reel info), kept under the user's id; null for a user with none.
    public ReelModel resolveRing(UserSession session, User user, String reelInfo) {
        // reelInfo is only tested for null; the reel itself is loaded by the user's id.
        if (user == null || reelInfo == null) {
            return null;
        }
        return BroadcastCache.getInstance(session).loadRing(user.getId());
    }

    public ReelModel resolve(UserSession session, User user, String reelKey) {
        return resolveRing(session, user, reelKey);
    }

    public ReelModel getReel(UserSession session, User user, String reelInfo) {
        return resolveRing(session, user, reelInfo);
    }

    // True when the user has a reel with items not yet seen.
    public boolean shouldShowRing(UserSession session, User user) {
        ReelModel reel = BroadcastCache.getInstance(session).getReel(user.getId());
        // Returns false when no reel is cached under the user's id.
        return reel != null && reel.hasUnseenItems();
    }

    // The reel counts as seen up to its latest item.
    public void markReelOpened(ReelModel reel, int position, DirectConstants source) {
        // Moves the seen mark to the reel's latest media time, then notifies the reel's observers.
        reel.seenTimestamp = reel.latestReelMedia;
        reel.notifyUpdated();
    }

    public synchronized ControllerRegistry getControllerRegistry(Activity activity, UserSession session) {
        // The first call for an activity creates the registry with the session it is given; later
        // calls for that activity return the same registry even when given another session.
        ControllerRegistry registry = REGISTRIES.get(activity);
        if (registry == null) {
            registry = ControllerRegistry.getOrCreate(activity, session);
            REGISTRIES.put(activity, registry);
        }
        return registry;
    }

    public ControllerRegistry getSession(String handle) {
        // A null handle returns null without touching the static controllers map.
        return handle == null ? null : ControllerRegistry.controllers.get(handle);
    }

    public ControllerRegistry getRegistry(Activity activity, UserSession session) {
        return getControllerRegistry(activity, session);
    }

    public ControllerRegistry getReelController(Activity activity, UserSession session) {
        return getControllerRegistry(activity, session);
    }

    public ControllerRegistry createSession(Activity activity, UserSession session) {
        return getControllerRegistry(activity, session);
    }

    public TraySessionLogger createHelper(AnalyticsModule module, String traySessionId) {
        return new TraySessionLogger(module, traySessionId);
    }
}
