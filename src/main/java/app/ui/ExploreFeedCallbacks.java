package app.ui;

// The explore page's answers to its video player: which module plays and whether the page is in front.
public final class ExploreFeedCallbacks {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreFeedCallbacks(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    public String getModuleName() {
        return this.fragment.getModuleName();
    }

    public boolean isVisible() {
        return this.fragment.isResumed() && this.fragment.mUserVisibleHint;
    }
}
