package app.ui;

import android.view.View;

// The send to button of the story editor's button bar opens the recipient picker.
public final class RecipientsPickerClickListener implements ClickListener {
    private final PostCaptureButtonBar bar;

    public RecipientsPickerClickListener(PostCaptureButtonBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.callbacks != null) {
            this.bar.callbacks.state.composeContext.post(CameraEvent.RECIPIENT_PICKER);
        }
    }
}
