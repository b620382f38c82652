package app.ui;

import android.content.DialogInterface;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** Resumes the story viewer's playback when a dialog over it is dismissed. */
public class PlaybackDismissListener implements DialogInterface.OnDismissListener {
    private final ReelViewerFragment fragment;

    public PlaybackDismissListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ReelViewerFragment.resumePlaybackIfVisible(fragment);
    }
}
