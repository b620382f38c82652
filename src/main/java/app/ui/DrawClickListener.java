package app.ui;

import android.view.View;

// The brush button of the story editor's button bars opens the drawing tools.
public final class DrawClickListener implements ClickListener {
    private final PostCaptureButtons host;

    public DrawClickListener(PostCaptureButtons host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = PostCaptureButtons.actionsOf(this.host);
        if (actions != null) {
            actions.activateDrawingTools();
        }
    }
}
