package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Told when the reels that the story viewer waits for have loaded.
public final class ReelLoaderCallback {
    public final ReelViewerFragment fragment;

    public ReelLoaderCallback(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
