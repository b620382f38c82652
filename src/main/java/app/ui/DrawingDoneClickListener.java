package app.ui;

import android.view.View;

// The done button of the story editor's button bars leaves drawing mode.
public final class DrawingDoneClickListener implements ClickListener {
    private final PostCaptureButtons host;

    public DrawingDoneClickListener(PostCaptureButtons host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = PostCaptureButtons.actionsOf(this.host);
        if (actions != null) {
            actions.exitDrawingMode();
        }
    }
}
