package app.ui;

import android.view.View;

// The brush button of the story editor's button bars opens the drawing tools.
public final class DrawClickListener implements ClickListener {
    private final PostCaptureButtonBar bar;
    private final QuickCapturePostButtons buttons;

    public DrawClickListener(PostCaptureButtonBar bar) {
        this.bar = bar;
        this.buttons = null;
    }

    public DrawClickListener(QuickCapturePostButtons buttons) {
        this.bar = null;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = this.bar != null ? this.bar.callbacks : this.buttons.captureListener;
        if (actions != null) {
            actions.activateDrawingTools();
        }
    }
}
