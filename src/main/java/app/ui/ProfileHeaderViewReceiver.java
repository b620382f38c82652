package app.ui;

import android.view.View;

// Keeps a prefetched profile header row in LazyFeedRows until the feed takes it, and ends its load.
public final class ProfileHeaderViewReceiver {
    public final LazyFeedRows rows;

    public ProfileHeaderViewReceiver(LazyFeedRows rows) {
        this.rows = rows;
    }

    public final void onViewReady(View view) {
        this.rows.profileHeaderView = view;
        this.rows.profileHeaderLoading = false;
    }
}
