package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Posted on the story viewer's pager when its display state flips: shows the viewer's overlay again.
public final class ReelScrollTask implements Runnable {
    public final ReelViewerFragment fragment;

    public ReelScrollTask(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.overlayController.setVisible(true);
    }
}
