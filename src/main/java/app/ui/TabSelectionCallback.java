package app.ui;

// A tap on a sort tab of the place screen shows that order's posts and loads them if none are there.
public final class TabSelectionCallback implements TabSelectionListener {
    public final LocationFeedFragment fragment;

    public TabSelectionCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(SortMode mode) {
        if (this.fragment.sortMode == mode) {
            return;
        }
        this.fragment.sortMode = mode;
        this.fragment.adapter.setSortMode(mode);
        LocationFeedFragment.loadMore(this.fragment, false);
    }
}
