package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's listener to the loads of its current reel's items.
public final class ReelViewerLoadListener implements ReelLoadListener {
    public final ReelViewerFragment fragment;

    public ReelViewerLoadListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
