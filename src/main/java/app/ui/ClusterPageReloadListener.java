package app.ui;

// The explore feeds were asked to load again: this cluster page reloads from its first page.
public final class ClusterPageReloadListener implements EventListener {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageReloadListener(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        ExploreTopicalFeedFragment.refreshFeed(this.fragment, false);
    }
}
