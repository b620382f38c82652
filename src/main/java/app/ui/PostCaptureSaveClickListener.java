package app.ui;

import android.view.View;

// The save button of the story editor's button bars saves the media, when the story may be saved.
public final class PostCaptureSaveClickListener implements ClickListener {
    private final PostCaptureButtons host;

    public PostCaptureSaveClickListener(PostCaptureButtons host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = PostCaptureButtons.actionsOf(this.host);
        if (actions != null) {
            actions.onMusicOverlayRequested();
        }
    }
}
