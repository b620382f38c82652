/*
 * Shared through one instance under three names, it keeps per-user lists of inbox state listeners
 * and of recent audience ids, hands out the direct screens' helpers, and sends direct requests.
 * Listeners join with register and leave with removeFacepile; notifyUnseenCount reads unread
 * threads and the unseen count from the session's thread store and passes them to each listener
 * registered for that user. Both maps are keyed by user id, and its own methods change them only
 * under the instance's lock.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewStub;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The direct features' entry point for the rest of the app: keeps, per session, the inbox badges to tell of unseen threads.
public class FacepileFactory {
    public static final FacepileFactory instance = new FacepileFactory();
    public static final FacepileFactory INSTANCE = instance;
    public static final FacepileFactory sInstance = instance;

    public final Map<String, List<InboxStateListener>> listeners = new HashMap<>();
    /**
     * The token from the last markStart; markEnd passes it back, so calls must come in start-end
     * pairs, and a second start before the end replaces the first token.
     */
    private int markToken;

    // Marks for the tracer around building a direct screen's arguments.
    public void markStart() {
        this.markToken = PerfTracer.markStart(this, 0);
    }

    public void markEnd() {
        PerfTracer.markEnd(this, 0, this.markToken);
    }

    // A reply to a story item goes through the session's direct queue to the target's thread.
    public void sendMediaReply(UserSession session, DirectShareTarget target, String reelId, String reelSource, Media media, String text, String reaction, String entry) {
        ShareContext shareContext = ShareContext.getInstance(session);
        DirectThreadKey threadKey = DirectShareHelper.threadKeyOf(target);
        // The action carries the thread key, the reply's content, the thread's last known
        // timestamp from the share context and the current clock time.
        DirectActionQueue.getInstance(session).enqueue(new ReelReplyAction(threadKey, reelId, reelSource, media, text, reaction, entry, shareContext.getLastTimestamp(threadKey), Clock.now()));
    }

    public void prepare() {
    }

    public void openInbox(Context context, AnalyticsModule module, UserSession session, String entryPoint) {
        Bundle arguments = new Bundle();
        arguments.putString("IgSessionManager.USER_ID", session.userId);
        arguments.putString("DirectFragment.ENTRY_POINT", entryPoint);
        new ModalLauncher(ModalActivity.class, "direct_inbox", arguments, context, session.userId).launch(context);
    }

    public PluginRegistry.DirectSharePlugin getInboxController() {
        return PluginRegistry.instance.getDirectPlugin();
    }

    public ShareSheetFactory getProvider() {
        return ShareSheetFactory.instance;
    }

    public FacepileBuilder createBuilder(Activity activity, UserSession session, String entryPoint, AnalyticsModule module) {
        return new FacepileBuilder(activity, session, entryPoint, module);
    }

    public DirectThreadOpener create(Activity activity, UserSession session, String entryPoint, AnalyticsModule module) {
        return new DirectThreadOpener(activity, session, entryPoint, module);
    }

    public synchronized void register(UserSession session, InboxStateListener listener) {
        List<InboxStateListener> list = this.listeners.get(session.userId);
        if (list == null) {
            list = new ArrayList<>();
            this.listeners.put(session.userId, list);
        }
        // A listener already in the list isn't added again, so repeated registration doesn't make
        // it hear each update twice.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    // The camera's direct inbox badge, following the camera's state through its overlay hub.
    public DirectInboxFacepile createFacepile(DirectInboxSource source, UserSession session, ViewStub stub, OverlayCallbacks overlays) {
        return new DirectInboxFacepile(source, session, stub, overlays);
    }

    // The speed camera's unread stories indicator, following the camera's state through its overlay hub.
    public ReelsIndicatorController createReelsIndicator(DirectInboxSource source, UserSession session, ViewStub stub, OverlayCallbacks overlays) {
        return new ReelsIndicatorController(source, session, stub, overlays);
    }

    // Tells the session's inbox badges how many threads have unseen messages, with those threads' members.
    public void notifyUnseenCount(UserSession session) {
        List<ThreadParticipant> participants = new ArrayList<>();
        // Each unread thread adds all its users, so a user in two unread threads appears twice in
        // the participant list.
        for (DirectItem thread : ThreadStore.getInstance(session).getThreads(false, ThreadCategory.UNREAD)) {
            for (Object user : thread.getUsers()) {
                participants.add(new ThreadParticipant(((User) user).getId()));
            }
        }
        int count = ThreadStore.getInstance(session).getUnseenCount();
        List<InboxStateListener> badges;
        // The list is copied under the lock and the listeners are called outside it, so a listener
        // may register or remove itself during its call without a ConcurrentModificationException
        // and without holding the lock.
        synchronized (this) {
            badges = this.listeners.get(session.userId) == null ? new ArrayList<InboxStateListener>() : new ArrayList<>(this.listeners.get(session.userId));
        }
        for (InboxStateListener badge : badges) {
            // Each listener gets its own update object, all with the same count and the same
            // participant list.
            badge.onCountChanged(new UnseenCountUpdate(count, participants));
        }
    }

    /**
     * Removing a listener that isn't there, or for a user with none, does nothing; an emptied list
     * stays in the map.
     */
    public synchronized void removeFacepile(UserSession session, InboxStateListener listener) {
        List<InboxStateListener> list = this.listeners.get(session.userId);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Per user id, audience ids with the most recently recorded first.
     */
    public final Map<String, List<String>> recentAudiences = new HashMap<>();

    public synchronized void record(UserSession session, MediaAudience audience, String audienceId) {
        if (audience == null || audience == MediaAudience.NONE || audienceId == null) {
            return;
        }
        List<String> recent = this.recentAudiences.get(session.userId);
        if (recent == null) {
            recent = new ArrayList<>();
            this.recentAudiences.put(session.userId, recent);
        }
        // Removing before adding at the front moves a repeated id to the front instead of listing
        // it twice: recording a, b, a gives [a, b].
        recent.remove(audienceId);
        recent.add(0, audienceId);
    }
    // Accepts the message requests of one user; the answer goes to ProfileMediaCallback.
    public void accept(UserSession session, String userId, DirectAcceptCallback callback) {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
        requestBuilder.method = HttpMethod.POST;
        // The one user id goes as a one-element JSON array string, so id 42 is sent as ["42"].
        ApiRequest request = requestBuilder.path("direct_v2/threads/approve_multiple/").addParam("user_ids", new org.json.JSONArray(java.util.Collections.singletonList(userId)).toString())
                .responseType(ApiResponse.class).build();
        request.callback = new ProfileMediaCallback(session, userId, callback);
        // onStart runs before the request is scheduled, so the callback sees the start before any
        // answer can arrive.
        callback.onStart();
        RequestExecutor.schedule(request);
    }
}
