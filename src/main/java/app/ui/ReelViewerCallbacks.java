package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Hands the story viewer's page callbacks to the viewer screen.
public final class ReelViewerCallbacks {
    public final ReelViewerFragment fragment;

    public ReelViewerCallbacks(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
