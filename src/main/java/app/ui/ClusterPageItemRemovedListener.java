package app.ui;

// An item that left the explore feeds leaves this cluster page's grid too.
public final class ClusterPageItemRemovedListener implements EventListener {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageItemRemovedListener(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        FeedItem item = ((ExploreItemEvent) event).item;
        this.fragment.adapter.handleItemAction("remove", item, null);
    }
}
