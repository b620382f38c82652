/*
 * Opens the upload screen as a modal for the signed-in user. The click can come from a channel
 * profile header or straight from the channel browser controller, and both paths reach openUpload
 * with the controller.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

/** The upload button of one's own IGTV channel: opens the video upload screen. */
public final class UploadClickListener implements ClickListener {
    private final Object owner;

    public UploadClickListener(ChannelProfileHeader header) {
        this.owner = header;
    }

    public UploadClickListener(ChannelBrowserController controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(View view) {
        // A header owner leads to its host controller; any other owner is taken to be the
        // controller itself.
        ChannelBrowserController controller = this.owner instanceof ChannelProfileHeader ? ((ChannelProfileHeader) this.owner).host : (ChannelBrowserController) this.owner;
        openUpload(controller);
    }

    public static void openUpload(ChannelBrowserController controller) {
        Activity activity = controller.activity;
        new ModalLauncher(ModalActivity.class, "igtv_upload", new Bundle(), activity, controller.serviceContainer.getUserId()).launch(activity);
    }
}
