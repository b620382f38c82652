package app.ui;

import android.view.View;

// Brings the home feed to its top and fetches it again when the "pull to refresh" pill is tapped.
public final class PullToRefreshPillListener implements View.OnClickListener {
    public final MainFeedFragment fragment;

    public PullToRefreshPillListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pullToRefreshPill.animateVisibility(false);
        fragment.scrollToTop();
        fragment.refreshFeed(null);
    }
}
