package app.ui;

import android.view.View;

// The face filter button of the story editor's button bars opens the post-capture effect picker.
public final class FacefilterClickListener implements ClickListener {
    private final PostCaptureButtons host;

    public FacefilterClickListener(PostCaptureButtons host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = PostCaptureButtons.actionsOf(this.host);
        if (actions != null) {
            actions.state.composeContext.post(CameraEvent.POST_CAPTURE_SELECT_EFFECT);
        }
    }
}
