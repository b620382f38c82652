package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Hides the story viewer's overlay once a poll vote's results were shown, so the story goes on.
public final class ReelHideOverlayTask implements Runnable {
    public final ReelViewerFragment fragment;

    public ReelHideOverlayTask(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.onOverlayToggled(false, null);
    }
}
