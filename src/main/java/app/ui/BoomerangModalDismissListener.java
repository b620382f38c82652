/*
 * Stopping the preview on dismiss, however the dialog is closed, keeps its video from playing on
 * after the dialog is gone.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.VideoView;

// When the Boomerang promotion dialog closes, its preview video stops playing.
public final class BoomerangModalDismissListener implements DialogInterface.OnDismissListener {
    public final BoomerangModal modal;
    public final VideoView videoView;

    public BoomerangModalDismissListener(BoomerangModal modal, VideoView videoView) {
        this.modal = modal;
        this.videoView = videoView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.videoView.stopPlayback();
    }
}
