package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** Refreshes the story viewer when an update brings reels that it should show. */
public class ReelTouchListenerImpl implements EventListener {
    private final ReelViewerFragment fragment;

    public ReelTouchListenerImpl(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof ReelUpdateEvent && fragment.shouldRefresh((ReelUpdateEvent) event)) {
            fragment.onViewerRefreshRequested();
        }
    }
}
