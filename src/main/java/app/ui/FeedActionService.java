/*
 * Keeps one service per session object and applies follow changes. updateFollow writes a status to
 * the user and to the session's friendship cache, loadFollowStatus brings a user in line with that
 * cache, and hideMedia unfollows a user and schedules the destroy request. The service holds its
 * session only weakly.
 */
package app.ui;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** Runs feed actions against the server. */
public class FeedActionService {

    /**
     * The weak keys let an entry go once its session is unreferenced elsewhere; the value holds
     * its session weakly, so it never pins its own key.
     */
    private static final Map<Object, FeedActionService> INSTANCES = new WeakHashMap<>();

    private final WeakReference<Object> session;

    private FeedActionService(Object session) {
        this.session = new WeakReference<>(session);
    }

    private Object session() {
        return this.session.get();
    }

    /**
     * Synchronized, so concurrent callers for the same session share one instance.
     */
    public static synchronized FeedActionService getInstance(Object p0) {
        FeedActionService service = INSTANCES.get(p0);
        if (service == null) {
            service = new FeedActionService(p0);
            INSTANCES.put(p0, service);
        }
        return service;
    }

    public void updateFollow(User user, FollowStatus status, boolean notify) {
        user.followStatus = status;
        FriendshipCache.getInstance(session()).setFollowStatus(user, status);
        if (notify) {
            user.refresh();
        }
    }

    public void loadFollowStatus(User user) {
        FollowStatus status = FriendshipCache.getInstance(session()).getFollowStatus(user);
        // Only a differing status triggers the write and the user refresh.
        if (status != user.followStatus) {
            updateFollow(user, status, true);
        }
    }

    /**
     * Reads only the service (p0), the user (p1) and p9; the local unfollow always happens, the
     * request only while the session is still a live UserSession.
     */
    public static void hideMedia(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9) {
        FeedActionService service = (FeedActionService) p0;
        User user = (User) p1;
        service.updateFollow(user, FollowStatus.FollowStatusNotFollowing, true);
        Object session = service.session();
        if (session instanceof UserSession) {
            ApiRequestBuilder requestBuilder = new ApiRequestBuilder((UserSession) session);
            requestBuilder.method = HttpMethod.POST;
            RequestExecutor.schedule(requestBuilder.setPath("friendships/destroy/%s/", user.getId()).setResponseType(SimpleApiResponse.class).build());
        }
        // p9 runs once scheduling returns, not once the request completes.
        if (p9 instanceof Runnable) {
            ((Runnable) p9).run();
        }
    }
}
