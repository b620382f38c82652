/*
 * Reveals the video preview's play controls when run: it sets the player source, shows the play
 * button and controls, and gives the button its description and play action. It does nothing when
 * the fragment has no view.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class ShowPlayControlsTask implements Runnable {
    public final VideoPreviewFragment context;

    public ShowPlayControlsTask(VideoPreviewFragment videoPreviewFragment) {
        this.context = videoPreviewFragment;
    }

    @Override
    public final void run() {
        if (((BaseFragment) this.context).mView != null) {
            VideoPreviewFragment fragment = this.context;
            fragment.playerHelper.setSource(fragment.getVideoUri());
            fragment = this.context;
            fragment.playButton.setVisibility(View.VISIBLE);
            fragment = this.context;
            fragment.playButton.setContentDescription(fragment.getString(R.string.video));
            fragment = this.context;
            fragment.controlsView.setVisibility(View.VISIBLE);
            fragment = this.context;
            ElevationCompat.setAccessibilityDelegate(fragment.playButton, new PlayMediaAccessibilityDelegate(fragment));
        }
    }
}
