package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The viewer's scroll runnable under the name one of its pieces gives it: ReelShowOverlayTask, which shows the viewer's overlay again when its display state flips.
public final class ReelScrollTask extends ReelShowOverlayTask {
    public ReelScrollTask(ReelViewerFragment fragment) {
        super(fragment);
    }
}
