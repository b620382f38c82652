package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Runs once the story viewer's pages stop changing: the item now showing is refreshed.
public final class ReelDebounceCallback implements Runnable {
    public final ReelViewerFragment fragment;

    public ReelDebounceCallback(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshCurrentItem();
    }
}
