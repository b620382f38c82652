package app.ui;

import app.ReelUpdatedEvent;
import com.dalnera.reels.fragment.ReelViewerFragment;

/**
 * Refreshes the story viewer when an update brings reels that it should show. An update of the reel on screen (an item
 * hidden, as a report does) shows the reel as it now stands: the current item again, or the next reel once none is left.
 */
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
        ReelGroup current = fragment.currentReel;
        if (event instanceof ReelUpdatedEvent && current != null && fragment.mViewPager != null && ((ReelUpdateEvent) event).reels.contains(current.reel)) {
            if (current.isEmpty()) {
                ReelViewerFragment.advanceReel(fragment);
            } else {
                fragment.refreshCurrentItem();
            }
        }
    }
}
