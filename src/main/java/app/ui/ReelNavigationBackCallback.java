package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Moves the story viewer back to the previous item.
public final class ReelNavigationBackCallback implements Runnable {
    public final ReelViewerFragment fragment;

    public ReelNavigationBackCallback(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ReelViewerFragment.handleTapBack(this.fragment, null, null);
    }
}
