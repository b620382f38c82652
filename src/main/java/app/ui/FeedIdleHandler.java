package app.ui;

import android.os.MessageQueue;

// Marks the home feed's load trace once the main thread first goes idle after the feed resumed; runs once.
public final class FeedIdleHandler implements MessageQueue.IdleHandler {
    public final MainFeedFragment fragment;

    public FeedIdleHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean queueIdle() {
        fragment.feedTracker.mark("MAIN_THREAD_IDLE");
        return false;
    }
}
