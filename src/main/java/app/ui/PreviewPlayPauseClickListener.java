/*
 * Toggles preview playback. A playing video is paused and the button changes to the play icon. A
 * stopped video starts through the fragment's startPlayback only if the view reports it can start;
 * otherwise the tap does nothing.
 */
package app.ui;

import android.view.View;

import com.dalnera.igtv.uploadflow.IGTVUploadPreviewFragment;

import info.greensoft.igplus.R;

public final class PreviewPlayPauseClickListener implements View.OnClickListener {
    public final IGTVUploadPreviewFragment fragment;

    public PreviewPlayPauseClickListener(IGTVUploadPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int token = PerfTracer.begin(this, -1633288019);

        // Playing is checked first, so canStart is consulted only when the video is not playing.
        if (this.fragment.mVideoPreviewView.isPlaying()) {
            IGTVUploadPreviewFragment fragment = this.fragment;
            fragment.mVideoPreviewView.pause();
            fragment.mPauseButton.setImageResource(R.drawable.play_icon);
        } else if (this.fragment.mVideoPreviewView.canStart()) {
            IGTVUploadPreviewFragment.startPlayback(this.fragment);
        }

        PerfTracer.end(this, -1960153253, token);
    }
}
