package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Refreshes the story viewer when a story update brings reels that it should show.
public final class ReelStoryEventListener implements EventListener {
    public final ReelViewerFragment fragment;

    public ReelStoryEventListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof ReelUpdateEvent && this.fragment.shouldRefresh((ReelUpdateEvent) event)) {
            this.fragment.onViewerRefreshRequested();
        }
    }
}
