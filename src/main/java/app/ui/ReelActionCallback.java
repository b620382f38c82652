package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Hands the taps of a reel's toolbar buttons to the viewer screen that shows the reel.
public class ReelActionCallback extends ViewerOptionsTarget {
    public final ReelViewerFragment fragment;

    public ReelActionCallback(ReelViewerFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }
}
