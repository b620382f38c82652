package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Follows the loading of the reels that a story viewer shows: its session, its pages and the viewer.
public final class ReelLoadTracker {
    public final UserSession userSession;
    public final ReelPagerAdapter pagerAdapter;
    public final ReelViewerFragment fragment;

    public ReelLoadTracker(UserSession userSession, ReelPagerAdapter pagerAdapter, ReelViewerFragment fragment) {
        this.userSession = userSession;
        this.pagerAdapter = pagerAdapter;
        this.fragment = fragment;
    }
}
