package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Gives a prefetched action bar row its holder, as FeedUfiBarBinder.createView does, and hands it on.
public final class UfiBarInflateCallback implements AsyncRowInflater.Callback {
    public final FeedUfiBarBinder binder;
    public final UfiBarViewReceiver receiver;

    public UfiBarInflateCallback(FeedUfiBarBinder binder, UfiBarViewReceiver receiver) {
        this.binder = binder;
        this.receiver = receiver;
    }

    @Override
    public void onInflated(View view, int layoutId, ViewGroup parent) {
        view.setTag(FeedUfiBarBinder.newHolder(view));
        this.receiver.onViewReady(view);
    }
}
