package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Follows the story viewer's lifecycle for its viewport tracker: on resume the item showing is refreshed.
public final class ReelViewportCallback implements LifecycleListener {
    public final ReelViewerFragment fragment;

    public ReelViewportCallback(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResume() {
        this.fragment.refreshCurrentItem();
    }
}
