package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** Posted when the story viewer's display state flips: shows the viewer's progress overlay again. */
public class ReelShowOverlayTask implements Runnable {
    private final ReelViewerFragment fragment;

    public ReelShowOverlayTask(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.overlayController.setVisible(true);
    }
}
