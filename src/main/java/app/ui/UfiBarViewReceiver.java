package app.ui;

import android.view.View;

// Keeps a prefetched action bar row in LazyFeedRows until the feed takes it, and ends its load.
public final class UfiBarViewReceiver {
    public final LazyFeedRows rows;

    public UfiBarViewReceiver(LazyFeedRows rows) {
        this.rows = rows;
    }

    public final void onViewReady(View view) {
        this.rows.ufiBarView = view;
        this.rows.ufiBarLoading = false;
    }
}
