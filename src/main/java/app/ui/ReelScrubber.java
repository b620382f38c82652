package app.ui;

import android.view.View;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Scrubs a story video by dragging: where the drag started, how far it went and the position it seeks to.
public final class ReelScrubber {
    public final View rootView;
    public final ReelScrubHandler host;
    public final ScrubListener listener;
    public final ReelViewFinder viewFinder;
    public boolean isScrubbing;
    public float lastX;
    public float offset;
    public int seekPosition;
    public String trackingToken;

    public ReelScrubber(View rootView, ReelViewerFragment fragment, ReelViewFinder viewFinder) {
        this.rootView = rootView;
        this.host = new ReelScrubHandler(fragment);
        this.listener = new ScrubListener(fragment);
        this.viewFinder = viewFinder;
    }
}
