package app.ui;

import android.view.View;
import android.view.ViewStub;

import info.greensoft.igplus.R;

// The speed camera's unread stories indicator: shown while the story tray holds stories not yet seen, except in the
// text format and while the camera is away from capturing.
public final class ReelsIndicatorController implements KeyboardHeightListener {
    public CaptureMode mode;
    public CameraEvent state;
    public final UserSession session;
    public final DirectInboxSource callback;
    public final View rootView;

    public ReelsIndicatorController(DirectInboxSource source, UserSession session, ViewStub viewStub, OverlayCallbacks eventBus) {
        this.callback = source;
        this.session = session;
        viewStub.setLayoutResource(R.layout.layout_reels_unread_indicator);
        this.rootView = viewStub.inflate();
        eventBus.register(this);
        updateVisibility(this);
    }

    public static void updateVisibility(ReelsIndicatorController controller) {
        boolean unseen = !BroadcastCache.getInstance(controller.session).getCandidates(false).isEmpty();
        if (unseen && controller.mode != CaptureMode.TEXT && (controller.state == null || controller.state == CameraEvent.CAPTURE)) {
            ViewAnimator.setViewsVisible(false, controller.rootView);
        } else {
            ViewAnimator.setViewsHidden(false, controller.rootView);
        }
    }

    @Override
    public void onStateChanged(Object from, Object to, Object event) {
        this.state = (CameraEvent) to;
        updateVisibility(this);
    }
}
