package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Hands story update events on to the story viewer.
public final class ReelStoryEventListener implements EventListener {
    public final ReelViewerFragment fragment;

    public ReelStoryEventListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        this.fragment.onEvent(event);
    }
}
