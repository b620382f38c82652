package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** Rebinds the story viewer's current item when the viewer follows or unfollows someone. */
public class ReelViewerVisibilityListener implements EventListener {
    private final ReelViewerFragment fragment;

    public ReelViewerVisibilityListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        fragment.refreshCurrentItem();
    }
}
