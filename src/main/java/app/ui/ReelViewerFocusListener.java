package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** Rebinds the story viewer's current item when a direct thread it replies to changes. */
public class ReelViewerFocusListener implements EventListener {
    private final ReelViewerFragment fragment;

    public ReelViewerFocusListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        fragment.refreshCurrentItem();
    }
}
