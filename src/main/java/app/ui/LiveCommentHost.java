package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// A comment posted from the story viewer: the viewer whose comments controller shows it.
public final class LiveCommentHost {
    public final ReelViewerFragment controller;

    public LiveCommentHost(ReelViewerFragment controller) {
        this.controller = controller;
    }
}
