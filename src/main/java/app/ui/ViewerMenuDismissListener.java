package app.ui;

import android.content.DialogInterface;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** Resumes the story viewer's playback when its menu is dismissed. */
public class ViewerMenuDismissListener implements DialogInterface.OnDismissListener {
    private final ReelViewerFragment fragment;

    public ViewerMenuDismissListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ReelViewerFragment.resumePlaybackIfVisible(fragment);
    }
}
