package app.ui;

import android.view.View;

// Keeps a prefetched media group row in LazyFeedRows until the feed takes it, and ends its load.
public final class MediaGroupViewReceiver {
    public final LazyFeedRows rows;

    public MediaGroupViewReceiver(LazyFeedRows rows) {
        this.rows = rows;
    }

    public final void onViewReady(View view) {
        this.rows.mediaGroupView = view;
        this.rows.mediaGroupLoading = false;
    }
}
