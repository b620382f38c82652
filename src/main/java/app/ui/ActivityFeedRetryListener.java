package app.ui;

import android.view.View;

// The activity feed's retry: loads the feed again and shows the loading state in place of the error.
public final class ActivityFeedRetryListener implements View.OnClickListener {
    private final ActivityFeedFragment fragment;

    public ActivityFeedRetryListener(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadFeed();
        ActivityFeedFragment.updateEmptyState(this.fragment);
    }
}
