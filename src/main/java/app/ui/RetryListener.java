package app.ui;

import android.view.View;

// The retry of an empty state shown after a failed load: the screen loads its feed again.
public final class RetryListener implements View.OnClickListener {
    private final Runnable retry;

    public RetryListener(MeOnlyArchiveSection section) {
        this.retry = section.pager::loadMore;
    }

    public RetryListener(ActivityFeedFragment fragment) {
        this.retry = fragment::loadFeed;
    }

    public RetryListener(ProductUgcFragment fragment) {
        this.retry = () -> fragment.loader.load(true, false);
    }

    @Override
    public void onClick(View view) {
        this.retry.run();
    }
}
