package app.ui;

import android.view.View;

// The close button of the story editor's button bars backs out of the editor.
public final class PostCaptureCancelClickListener implements ClickListener {
    private final PostCaptureButtons host;

    public PostCaptureCancelClickListener(PostCaptureButtons host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = PostCaptureButtons.actionsOf(this.host);
        if (actions != null) {
            actions.onBackPressed();
        }
    }
}
