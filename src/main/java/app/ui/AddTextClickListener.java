package app.ui;

import android.view.View;

// The text button of the story editor's button bars starts writing text over the media.
public final class AddTextClickListener implements ClickListener {
    private final PostCaptureButtons host;

    public AddTextClickListener(PostCaptureButtons host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = PostCaptureButtons.actionsOf(this.host);
        if (actions != null) {
            ComposeController.onEditingStarted(actions.state.composeContext);
            ComposeController.openTextTool(actions.state.composeContext);
            // The text tool is the editor's open tool: its palette shows, and the colour picked goes to the text (dispatchSwipe).
            actions.state.onOpen(actions.state.composeContext);
            ViewAnimator.setViewsVisible(false, actions.state.palettePager);
            actions.onPhotoEdited();
        }
    }
}
