package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** Runs after the story viewer's resume pass: resumes playback when the viewer may play. */
public class ReelDeferredTask implements Runnable {
    private final ReelViewerFragment fragment;

    public ReelDeferredTask(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ReelViewerFragment.resumePlaybackIfVisible(fragment);
    }
}
