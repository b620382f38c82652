/*
 * Logs an impression for each visit-explore row handed to this listener, under a fixed event name
 * with the row's id and position.
 */
package app.ui;

// Logs the first sighting of the feed's "visit explore" row.
public final class ExploreImpressionListener implements FeedCallbacks {
    private final ModeListener adapter;
    private final VisibleItemSet visibleItems;

    public ExploreImpressionListener(ModeListener adapter, VisibleItemSet visibleItems) {
        this.adapter = adapter;
        this.visibleItems = visibleItems;
    }

    @Override
    public Class getItemClass() {
        // Limits this listener to VisitExploreItem, which is what makes the cast in onSaveState
        // hold.
        return VisitExploreItem.class;
    }

    @Override
    public void onSaveState(Object item, int position) {
        this.visibleItems.logImpression("visit_explore_impression", ((VisitExploreItem) item).getId(), position);
    }
}
