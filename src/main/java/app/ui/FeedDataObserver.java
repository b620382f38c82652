package app.ui;

import android.database.DataSetObserver;

// Tells the home feed's load tracker that the feed has shown its data once the adapter holds posts.
public final class FeedDataObserver extends DataSetObserver {
    public final MainFeedFragment fragment;

    public FeedDataObserver(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        if (fragment.mView != null && !MainFeedFragment.hasNoItems(fragment)) {
            fragment.loadingTracker.setState(fragment.mView, LoadingState.Loaded);
        }
    }
}
