package app.ui;

// Logs the first sighting of each promotion tile unit in the feed while its screen is resumed.
public final class PromoImpressionListener implements FeedCallbacks {
    private final ListViewFragment fragment;
    private final ModeListener adapter;
    private final VisibleItemSet visibleItems;

    public PromoImpressionListener(ListViewFragment fragment, ModeListener adapter, VisibleItemSet visibleItems) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.visibleItems = visibleItems;
    }

    @Override
    public Class getItemClass() {
        return TileUnitModel.class;
    }

    @Override
    public void onSaveState(Object item, int position) {
        if (this.fragment.isResumed()) {
            this.visibleItems.logImpression("promotion_impression", ((TileUnitModel) item).getId(), position);
        }
    }
}
