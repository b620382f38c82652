package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** Resumes the story viewer's playback, when it may resume, after the pass that loaded its reel. */
public class ReelResumeTask implements Runnable {
    private final ReelViewerFragment fragment;

    public ReelResumeTask(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ReelViewerFragment.resumePlaybackIfVisible(fragment);
    }
}
