package app.ui;

import android.view.View;

// The save button of the story editor's button bars saves the media, when the story may be saved.
public final class PostCaptureSaveClickListener implements ClickListener {
    private final PostCaptureButtonBar bar;
    private final QuickCapturePostButtons buttons;

    public PostCaptureSaveClickListener(PostCaptureButtonBar bar) {
        this.bar = bar;
        this.buttons = null;
    }

    public PostCaptureSaveClickListener(QuickCapturePostButtons buttons) {
        this.bar = null;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = this.bar != null ? this.bar.callbacks : this.buttons.captureListener;
        if (actions != null) {
            actions.onMusicOverlayRequested();
        }
    }
}
