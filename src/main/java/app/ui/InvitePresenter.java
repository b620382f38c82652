/*
 * Holds what one live-with invitation needs and ends it in two steps. dismissInvitation drops
 * every callback queued on the timeout handler and unregisters the expiry listener from the
 * instruction bus; dismiss does the same and also releases the camera controller. The invitation's
 * key is the broadcast id, read once at construction. inviteId, inviteFlag, cameraController and
 * expiredCallback are left unset by the constructor.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

// An invitation to go live with the host of the broadcast being watched: its sheets, its camera, its expiry and its
// timeout (an unanswered invitation is declined).
public final class InvitePresenter {
    public static final long TIMEOUT_MS = 30000L;
    public final BroadcastState broadcast;
    public final UserSession session;
    public final Activity activity;
    public final BaseFragment fragment;
    public final User host;
    public final CoBroadcastInvitePresenter invitePresenterView;
    public final PermissionsPresenter permissionsPresenter;
    public final InviteAnalytics analytics;
    /**
     * A main-looper handler owned by this invitation, so clearing it with a null token removes
     * only this invitation's posts.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public final String invitation;
    public String inviteId;
    public String inviteFlag;
    public LiveCameraController cameraController;
    public CoBroadcastExpiredCallback expiredCallback;

    public InvitePresenter(BroadcastState broadcast, UserSession session, Activity activity, BaseFragment fragment, User host,
            CoBroadcastInvitePresenter invitePresenterView, PermissionsPresenter permissionsPresenter) {
        this.broadcast = broadcast;
        this.session = session;
        this.activity = activity;
        this.fragment = fragment;
        this.host = host;
        this.invitePresenterView = invitePresenterView;
        this.permissionsPresenter = permissionsPresenter;
        this.analytics = new InviteAnalytics(fragment);
        this.invitation = broadcast.broadcastId;
    }

    // The invitation is over: its timeout and expiry listener go.
    public static void dismissInvitation(InvitePresenter presenter) {
        // A null token removes every callback and message on this handler, the timeout included.
        presenter.timeoutHandler.removeCallbacksAndMessages(null);
        // The expiry listener is null until it is assigned, and the check skips unregistering in
        // that case.
        if (presenter.expiredCallback != null) {
            EventBus.instructionBus.unregister(CoBroadcastExpiredEvent.class, presenter.expiredCallback);
        }
    }

    public static void dismiss(InvitePresenter presenter) {
        dismissInvitation(presenter);
        // Releasing the camera controller is the only step dismiss adds to dismissInvitation.
        presenter.cameraController = null;
    }
}
