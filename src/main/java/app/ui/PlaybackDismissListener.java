package app.ui;

import android.content.DialogInterface;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** Tells the story viewer that a dialog over it is dismissed: its overlays close and its playback resumes. */
public class PlaybackDismissListener implements DialogInterface.OnDismissListener {
    private final ReelViewerFragment fragment;

    public PlaybackDismissListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.onOverlayDismissed(true, false);
        ReelViewerFragment.resumePlaybackIfVisible(fragment);
    }
}
