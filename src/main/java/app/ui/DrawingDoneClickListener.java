package app.ui;

import android.view.View;

// The done button of the story editor's button bars leaves drawing mode.
public final class DrawingDoneClickListener implements ClickListener {
    private final PostCaptureButtonBar bar;
    private final QuickCapturePostButtons buttons;

    public DrawingDoneClickListener(PostCaptureButtonBar bar) {
        this.bar = bar;
        this.buttons = null;
    }

    public DrawingDoneClickListener(QuickCapturePostButtons buttons) {
        this.bar = null;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = this.bar != null ? this.bar.callbacks : this.buttons.captureListener;
        if (actions != null) {
            actions.exitDrawingMode();
        }
    }
}
