package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

/** Pulling the story insights list down loads it again. */
public final class StoriesRefreshDelegate implements RefreshableListView.OnRefreshListener {
    public final InsightsStoriesFragment fragment;

    public StoriesRefreshDelegate(InsightsStoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.onRefresh();
    }
}
