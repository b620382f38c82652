package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Gives a prefetched media group row its holder, as FeedMediaGroupBinder.createView does, and hands it on.
public final class MediaGroupInflateCallback implements AsyncRowInflater.Callback {
    public final FeedMediaGroupBinder binder;
    public final MediaGroupViewReceiver receiver;

    public MediaGroupInflateCallback(FeedMediaGroupBinder binder, MediaGroupViewReceiver receiver) {
        this.binder = binder;
        this.receiver = receiver;
    }

    @Override
    public void onInflated(View view, int layoutId, ViewGroup parent) {
        view.setTag(FeedMediaGroupBinder.newHolder(view));
        this.receiver.onViewReady(view);
    }
}
