package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Hides the story viewer's overlays, such as after a poll vote's results were shown.
public final class ReelHideOverlayTask implements Runnable {
    public final ReelViewerFragment fragment;

    public ReelHideOverlayTask(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ReelViewerFragment.dismissOverlays(this.fragment, true, false);
    }
}
