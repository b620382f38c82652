package app.ui;

import android.view.View;

// The text button of the story editor's button bars starts writing text over the media.
public final class AddTextClickListener implements ClickListener {
    private final PostCaptureButtonBar bar;
    private final QuickCapturePostButtons buttons;

    public AddTextClickListener(PostCaptureButtonBar bar) {
        this.bar = bar;
        this.buttons = null;
    }

    public AddTextClickListener(QuickCapturePostButtons buttons) {
        this.bar = null;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = this.bar != null ? this.bar.callbacks : this.buttons.captureListener;
        if (actions != null) {
            ComposeController.onEditingStarted(actions.state.composeContext);
            actions.onPhotoEdited();
        }
    }
}
