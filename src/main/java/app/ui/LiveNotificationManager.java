/*
 * Shows in-app banners when a broadcast goes live, and keeps the broadcast state of cached reels
 * in step with invites, guest updates and ended broadcasts. getInstance keeps one instance per
 * UserSession as a service. After onUserSessionWillEnd clears the session, the entry points
 * guarded by hasUserSession do nothing. When a needed reel is not in the reel store,
 * fetchBroadcasts schedules a request, and its BroadcastFetchListener passes the result to a
 * callback that continues the flow. showLiveNotification skips repeats by recording the last
 * broadcast notified for each host or host/guest pair.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class LiveNotificationManager implements SessionListener {
    /**
     * When this is set, banners show only for reels whose id differs from its broadcastId. If it
     * is set but its broadcastId is null, no banner shows at all.
     */
    public LiveBroadcastInfo currentBroadcast;
    public UserSession userSession;
    // Keyed by (host id, guest id), valued by the last notified broadcast id
    private final HashMap shownViewerPairs = new HashMap();
    // Keyed by host id, valued by the last notified broadcast id
    private final HashMap shownNotifications = new HashMap();

    private LiveNotificationManager(UserSession userSession) {
        this.userSession = userSession;
    }

    /**
     * Every cached live reel with this broadcast id is marked stopped, and markBroadcastStopped
     * leaves reels that have already ended unchanged.
     */
    public final void dismissNotificationsForUser(String broadcastId) {
        if (hasUserSession(this)) {
            for (ReelModel reelModel : ApiClient.instance.getReelStore(this.userSession).getReels(false)) {
                if (reelModel.isLive() && reelModel.broadcastState.broadcastId.equals(broadcastId)) {
                    markBroadcastStopped(reelModel.getId(), this.userSession);
                }
            }
        }
    }

    public static synchronized LiveNotificationManager getInstance(UserSession userSession) {
        LiveNotificationManager liveNotificationManager;
        // Lookup and registration run under the class lock, so two threads with the same session
        // cannot each create and register an instance.
        synchronized (LiveNotificationManager.class) {
            liveNotificationManager = userSession.getService(LiveNotificationManager.class);
            if (liveNotificationManager == null) {
                liveNotificationManager = new LiveNotificationManager(userSession);
                userSession.putService(LiveNotificationManager.class, liveNotificationManager);
            }
        }
        return liveNotificationManager;
    }

    /**
     * The cached reel's guests are replaced with the given set, and listeners are notified before
     * any banner is considered. If the reel is not cached, it is fetched, and ViewerUpdateCallback
     * carries on with the same flag and set.
     */
    public final void updateNotificationUsers(String reelId, Set set, boolean z) {
        if (hasUserSession(this)) {
            ReelModel reelModel = ApiClient.instance.getReelStore(this.userSession).getReel(reelId);
            if (reelModel != null) {
                BroadcastState broadcastState = reelModel.broadcastState;
                broadcastState.guests.clear();
                broadcastState.guests.addAll(set);
                reelModel.notifyUpdated();
                LiveNotificationManager.notifyIfEligible(this, reelModel, z, set);
                return;
            }
            LiveNotificationManager.fetchBroadcasts(this, reelId, false, new ViewerUpdateCallback(this, z, set));
        }
    }

    private static boolean hasUserSession(LiveNotificationManager liveNotificationManager) {
        return liveNotificationManager.userSession != null;
    }

    /**
     * The experiment flag picks the rule. The first user is the host and the second the guest, as
     * notifyIfEligible passes them. Example: under "follows_only_guest", a followed guest with an
     * unfollowed host gives true, and if both are followed it gives false. Any unknown value gives
     * false, the same as "do_not_show".
     */
    private static boolean passesFollowFilter(User user, User user2) {
        FollowStatus followStatus = FollowStatus.FollowStatusFollowing;
        boolean hostFollowed = followStatus.equals(user.followStatus);
        boolean guestFollowed = followStatus.equals(user2.followStatus);
        String filter = ExperimentFlags.liveWithFollowFilter.get();
        switch (filter) {
            case "follows_only_guest":
                return guestFollowed && !hostFollowed;
            case "follows_only_host":
                return hostFollowed && !guestFollowed;
            case "follows_both":
                return guestFollowed && hostFollowed;
            case "follows_either":
                return guestFollowed || hostFollowed;
            case "do_not_show":
            default:
                return false;
        }
    }

    public static String buildNotificationMessage(FragmentActivity fragmentActivity, User user, User user2) {
        String message;
        // Example: a followed guest with an unfollowed host gives the guest name, then the host
        // name. Any other mix of statuses keeps the host first.
        if (user2 != null) {
            User followedGuest = user2;
            // The followed user is named first
            if (user2.followStatus == FollowStatus.FollowStatusFollowing && user.followStatus == FollowStatus.FollowStatusNotFollowing) {
                user2 = user;
                user = followedGuest;
            }
        }
        if (user2 != null) {
            message = fragmentActivity.getString(R.string.iglive_livewith_notification, user.getDisplayName(), user2.getDisplayName());
        } else {
            message = fragmentActivity.getString(R.string.iglive_notification_message, user.getDisplayName());
        }
        return message;
    }

    /**
     * Type 1 invites are handled only when the liveInviteNotifications flag is on. Other types
     * skip that check.
     */
    public final void handleLiveInvite(String broadcastId, String ownerId, int type, boolean z) {
        if (type == 1) {
            if (!ExperimentFlags.liveInviteNotifications.get().booleanValue()) {
                return;
            }
        }
        if (hasUserSession(this)) {
            ReelModel reelModel2 = null;
            // The scan picks the cached live reel of this user owner with the matching broadcast
            // id. It marks the owner's other live reels that have not ended as stopped, so only
            // the invited broadcast stays live for that owner in the cache.
            for (ReelModel reelModel3 : ApiClient.instance.getReelStore(this.userSession).getReels(false)) {
                if (reelModel3.isLive() && reelModel3.owner.getOwnerType() == ReelHashtagType.USER && reelModel3.owner.getId().equals(ownerId)) {
                    if (reelModel3.broadcastState.broadcastId.equals(broadcastId)) {
                        reelModel2 = reelModel3;
                    } else {
                        if (!reelModel3.broadcastState.status.isEnded()) {
                            LiveNotificationManager.markBroadcastStopped(reelModel3.getId(), this.userSession);
                        }
                    }
                }
            }
            if (reelModel2 != null) {
                LiveNotificationManager.showLiveNotification(this, reelModel2, z, null);
            } else {
                // If no matching reel is cached, the broadcast is fetched, and
                // LiveInviteBannerCallback shows the banner once it arrives.
                LiveNotificationManager.fetchBroadcasts(this, broadcastId, false, new LiveInviteBannerCallback(this, z));
            }
        }
    }

    /**
     * This needs a current activity. A null or ended reel shows a toast instead. Otherwise the
     * viewer launches with a one-reel list starting at index 0.
     */
    public static void openBroadcastViewer(LiveNotificationManager liveNotificationManager, ReelModel reelModel, FeedSettings feedSettings) {
        if (!ActiveSessionHolder.getInstance().hasActivities()) {
            return;
        }
        FragmentActivity activity = ActiveSessionHolder.getInstance().getActivity();
        if (reelModel == null || reelModel.broadcastState.status.isEnded()) {
            ToastHelper.show(activity, R.string.live_video_ended);
            return;
        }
        List arrayList = new ArrayList();
        arrayList.add(reelModel);
        LiveViewerLauncher.launch(activity, reelModel, arrayList, feedSettings, liveNotificationManager.userSession, 0, null);
    }

    @Override
    public final void onUserSessionWillEnd(boolean isSwitchingAccount) {
        // Only the per-host map is cleared here; the host/guest pair map keeps its entries.
        this.shownNotifications.clear();
        this.userSession = null;
    }

    public final void onBroadcastEnded(String broadcastId) {
        if (!hasUserSession(this)) {
            return;
        }
        // This passes true for the fetch flag, and EndedCallback handles the fetched broadcast.
        LiveNotificationManager.fetchBroadcasts(this, broadcastId, true, new EndedCallback(this));
    }

    public static void postBroadcastEvent(LiveNotificationManager liveNotificationManager, String eventName, String mediaPk, String broadcastId, String ownerId) {
        // The event carries the broadcast id, media pk and owner id, and PostResponseListener
        // receives the server response.
        AnalyticsEventBuilder.create(eventName, new PostResponseListener(liveNotificationManager)).addParam("broadcast_id", broadcastId).addParam("m_pk", mediaPk).addParam("a_pk", ownerId).send();
    }

    public static void trackLiveEvent(UserSession userSession, String eventName) {
        AnalyticsLogger.getInstance().log(userSession, "iglive", AnalyticsEvent.create(eventName, "live_broadcast"));
    }

    public static void markBroadcastStopped(String reelId, UserSession userSession) {
        ReelModel reelModel = ApiClient.instance.getReelStore(userSession).getReel(reelId);
        // Only a live reel that has not ended becomes STOPPED. An ended status is never
        // overwritten, and listeners hear nothing when nothing changed.
        if (reelModel != null && reelModel.isLive() && !reelModel.broadcastState.status.isEnded()) {
            reelModel.broadcastState.status = BroadcastStatus.STOPPED;
            reelModel.notifyUpdated();
        }
    }

    public static void notifyIfEligible(LiveNotificationManager liveNotificationManager, ReelModel reelModel, boolean z, Set set) {
        // The banner needs exactly one guest that passes the follow filter. A null, empty or
        // multi-guest set shows nothing.
        if (set != null && set.size() == 1 && LiveNotificationManager.passesFollowFilter(reelModel.broadcastState.host, (User) set.iterator().next())) {
            LiveNotificationManager.showLiveNotification(liveNotificationManager, reelModel, z, (User) set.iterator().next());
        }
    }

    public static void showLiveNotification(final LiveNotificationManager liveNotificationManager, final ReelModel reelModel, boolean z, final User user) {
        // A banner needs an active activity, the live capture screen hidden, a reel other than
        // currentBroadcast, z true, and an owner of type USER.
        if (ActiveSessionHolder.getInstance().hasActivities() && !LiveNotificationManager.isLiveScreenVisible()) {
            String id = reelModel.getId();
            boolean otherBroadcast = liveNotificationManager.currentBroadcast == null
                    || (liveNotificationManager.currentBroadcast.broadcastId != null && !liveNotificationManager.currentBroadcast.broadcastId.equals(id));
            if (otherBroadcast && z && reelModel.owner.getOwnerType() == ReelHashtagType.USER) {
                User owner = reelModel.owner.getUser();
                String id2 = owner.getId();
                String id3 = reelModel.getId();
                if (user != null) {
                    // Arrays.asList compares and hashes by its elements, so a newly built [hostId,
                    // guestId] list finds the stored key. Example: for host a, guest b and reel r,
                    // the first call stores [a,b]→r and shows the banner, a repeat returns here,
                    // and a new reel id shows again.
                    if (id3.equals(liveNotificationManager.shownViewerPairs.get(Arrays.asList(id2, user.getId())))) {
                        return;
                    }
                    liveNotificationManager.shownViewerPairs.put(Arrays.asList(id2, user.getId()), id3);
                } else if (id3.equals(liveNotificationManager.shownNotifications.get(id2))) {
                    return;
                } else {
                    LiveNotificationManager.postBroadcastEvent(liveNotificationManager, "live_notification_bar_imp", reelModel.broadcastState.mediaPk, id3, id2);
                    liveNotificationManager.shownNotifications.put(id2, id3);
                }
                ActiveSessionHolder activeSessionHolder = ActiveSessionHolder.getInstance();
                // The message is resolved against the current activity, and the banner uses the
                // owner's profile picture and opens the viewer when clicked.
                String message = LiveNotificationManager.buildNotificationMessage(ActiveSessionHolder.getInstance().getActivity(), owner, user);
                NotificationBuilder notificationBuilder = new NotificationBuilder();
                notificationBuilder.message = message;
                notificationBuilder.imageUrl = owner.getProfilePicUrl();
                notificationBuilder.clickListener = new NotificationClickListener(liveNotificationManager, reelModel, owner);
                activeSessionHolder.show(notificationBuilder.build());
            }
        }
    }

    public static void queueNotification(LiveNotificationManager liveNotificationManager, ReelModel reelModel, NotificationCallback notificationCallback) {
        BroadcastCache cache = ApiClient.instance.getReelStore(liveNotificationManager.userSession);
        // The reel is added at most once, under the store's lock, and the store is marked not up
        // to date. Listener notification and the callback run after the lock is released.
        synchronized (cache) {
            if (!cache.reels.contains(reelModel)) {
                cache.reels.add(reelModel);
                cache.isUpToDate = false;
            }
        }
        reelModel.notifyUpdated();
        notificationCallback.onReelReady(reelModel);
    }

    private static void fetchBroadcasts(LiveNotificationManager liveNotificationManager, String broadcastId, boolean z, NotificationCallback notificationCallback) {
        ApiRequest request = ApiRequestFactory.createBroadcastRequest(liveNotificationManager.userSession, broadcastId);
        // The request runs asynchronously, so the callback runs later with the session captured
        // here, even if the session ends before then.
        request.callback = new BroadcastFetchListener(liveNotificationManager, liveNotificationManager.userSession, z, notificationCallback);
        RequestExecutor.schedule(request);
    }

    private static boolean isLiveScreenVisible() {
        if (!ActiveSessionHolder.getInstance().hasActivities()) {
            return false;
        }
        // Banners are held back only while the fragment in the main container is a visible
        // LiveCaptureFragment.
        BaseFragment fragment = FragmentManagerCompat.of(ActiveSessionHolder.getInstance().getActivity()).findFragmentById(R.id.layout_container_main);
        return fragment instanceof LiveCaptureFragment && fragment.isVisible();
    }
}
