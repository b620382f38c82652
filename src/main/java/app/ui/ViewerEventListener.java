package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Hands the events that the story viewer registers for on to the viewer.
public final class ViewerEventListener implements EventListener {
    public final ReelViewerFragment fragment;

    public ViewerEventListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        this.fragment.onEvent(event);
    }
}
