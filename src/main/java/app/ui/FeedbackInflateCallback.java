package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Gives a prefetched feedback row its holder, as FeedMediaFeedbackBinder.createView does, and hands it on.
public final class FeedbackInflateCallback implements AsyncRowInflater.Callback {
    public final FeedMediaFeedbackBinder binder;
    public final FeedbackViewReceiver receiver;

    public FeedbackInflateCallback(FeedMediaFeedbackBinder binder, FeedbackViewReceiver receiver) {
        this.binder = binder;
        this.receiver = receiver;
    }

    @Override
    public void onInflated(View view, int layoutId, ViewGroup parent) {
        view.setTag(FeedMediaFeedbackBinder.newHolder(this.binder, view));
        this.receiver.onViewReady(view);
    }
}
