package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's listener to its reel loads.
public final class ViewerReelLoadListener implements ReelLoadListener {
    public final ReelViewerFragment fragment;

    public ViewerReelLoadListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
