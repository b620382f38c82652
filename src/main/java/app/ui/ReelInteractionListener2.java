package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's answers to the options menus of a highlight and of its own story items.
public final class ReelInteractionListener2 implements HighlightTarget {
    public final ReelViewerFragment fragment;

    public ReelInteractionListener2(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
