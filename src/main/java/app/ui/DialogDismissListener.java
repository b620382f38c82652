/*
 * Lets the viewer's video play again once its dialog closes.
 */
package app.ui;

import android.content.DialogInterface;

import com.dalnera.igtv.viewer.IGTVViewerFragment;

// When the viewer's dialog closes, its video plays on again.
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final IGTVViewerFragment fragment;

    public DialogDismissListener(IGTVViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Android also calls onDismiss after a cancel, so back presses and outside taps resume
        // playback too.
        this.fragment.mVideoPlaybackStateManager.setPaused(false);
    }
}
