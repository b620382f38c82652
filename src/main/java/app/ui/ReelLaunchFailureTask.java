package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Run after the story viewer could not open what it was launched for: it leaves the viewer.
public final class ReelLaunchFailureTask implements Runnable {
    public final ReelViewerFragment fragment;

    public ReelLaunchFailureTask(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ReelViewerFragment.goBack(this.fragment);
    }
}
