package app.ui;

// A tap on a cell of the place grid opens the place's posts as a contextual feed.
public final class GridCellCallback implements GridCellListener {
    public final LocationFeedFragment fragment;

    public GridCellCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickAny(Object item, int row, int column) {
        this.fragment.contextualHelper.setActive(true);
        this.fragment.adapter.switchToFeed();
        if (this.fragment.getActivity() != null) {
            ActionBarHelper.resetToDefault(ActionBarHelper.from(this.fragment.getActivity()));
        }
    }
}
