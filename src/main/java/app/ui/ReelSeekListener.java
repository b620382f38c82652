package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Told when the story viewer's video player seeks.
public final class ReelSeekListener {
    public final ReelViewerFragment fragment;

    public ReelSeekListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
