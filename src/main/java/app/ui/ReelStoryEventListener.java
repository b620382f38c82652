package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The viewer's story event listener under the name one of its pieces gives it: ReelTouchListenerImpl, which refreshes the viewer when a story update brings reels that it should show.
public final class ReelStoryEventListener extends ReelTouchListenerImpl {
    public ReelStoryEventListener(ReelViewerFragment fragment) {
        super(fragment);
    }
}
