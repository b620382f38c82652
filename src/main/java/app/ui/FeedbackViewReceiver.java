package app.ui;

import android.view.View;

// Keeps a prefetched feedback row in LazyFeedRows until the feed takes it, and ends its load.
public final class FeedbackViewReceiver {
    public final LazyFeedRows rows;

    public FeedbackViewReceiver(LazyFeedRows rows) {
        this.rows = rows;
    }

    public final void onViewReady(View view) {
        this.rows.feedbackView = view;
        this.rows.feedbackLoading = false;
    }
}
