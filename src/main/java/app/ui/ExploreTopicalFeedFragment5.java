package app.ui;

// An item that left the explore feeds leaves this cluster page's grid too.
public final class ExploreTopicalFeedFragment5 implements EventListener {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment5(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        FeedItem item = ((ExploreItemEvent) event).item;
        this.fragment.adapter.handleItemAction("remove", item, null);
    }
}
