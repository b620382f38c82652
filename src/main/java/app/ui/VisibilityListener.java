package app.ui;

// Told by the feed's visibility controller when the new posts pill is tapped: the feed goes back to its top and redraws.
public final class VisibilityListener {
    public final MainFeedFragment fragment;
    public final MainFeedAdapter adapter;

    public VisibilityListener(MainFeedFragment fragment, MainFeedAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void onNewPostsShown() {
        if (this.fragment.mView != null) {
            this.fragment.getListView().setSelection(0);
        }
        this.adapter.notifyDataSetChanged();
    }
}
