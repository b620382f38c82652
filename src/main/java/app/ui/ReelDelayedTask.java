package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Runs half a second after the translucent story viewer resumes, once its window has come in: playback starts if the viewer shows.
public final class ReelDelayedTask implements Runnable {
    public final ReelViewerFragment fragment;

    public ReelDelayedTask(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ReelViewerFragment.resumePlaybackIfVisible(this.fragment);
    }
}
