package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's gestures on its pages.
public final class GestureCallbacks {
    public final ReelViewerFragment fragment;

    public GestureCallbacks(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
