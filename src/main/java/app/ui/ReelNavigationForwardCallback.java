package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Moves the story viewer on to the next item.
public final class ReelNavigationForwardCallback implements Runnable {
    public final ReelViewerFragment fragment;

    public ReelNavigationForwardCallback(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ReelViewerFragment.handleTapForward(this.fragment, null, null);
    }
}
