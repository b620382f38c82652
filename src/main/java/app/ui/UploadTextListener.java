package app.ui;

import android.view.View;

/** The upload link under an empty own channel: opens the video upload screen. */
public final class UploadTextListener implements ClickListener {
    private final ChannelBrowserController controller;

    public UploadTextListener(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        UploadClickListener.openUpload(this.controller);
    }
}
