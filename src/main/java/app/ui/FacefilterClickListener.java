package app.ui;

import android.view.View;

// The face filter button of the story editor's button bars opens the post-capture effect picker.
public final class FacefilterClickListener implements ClickListener {
    private final PostCaptureButtonBar bar;
    private final QuickCapturePostButtons buttons;

    public FacefilterClickListener(PostCaptureButtonBar bar) {
        this.bar = bar;
        this.buttons = null;
    }

    public FacefilterClickListener(QuickCapturePostButtons buttons) {
        this.bar = null;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = this.bar != null ? this.bar.callbacks : this.buttons.captureListener;
        if (actions != null) {
            actions.state.composeContext.post(CameraEvent.POST_CAPTURE_SELECT_EFFECT);
        }
    }
}
