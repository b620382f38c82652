package app.ui;

import android.view.View;

// The send to button of the story editor's button bar opens the recipient picker.
public final class RecipientsPickerClickListener implements ClickListener {
    private final PostCaptureButtons host;

    public RecipientsPickerClickListener(PostCaptureButtons host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = PostCaptureButtons.actionsOf(this.host);
        if (actions != null) {
            actions.state.composeContext.post(CameraEvent.RECIPIENT_PICKER);
        }
    }
}
