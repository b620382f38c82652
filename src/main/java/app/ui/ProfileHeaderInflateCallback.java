package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Gives a prefetched profile header row its holder, as FeedProfileHeaderBinder.createView does, and hands it on.
public final class ProfileHeaderInflateCallback implements AsyncRowInflater.Callback {
    public final ProfileHeaderViewReceiver receiver;

    public ProfileHeaderInflateCallback(ProfileHeaderViewReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onInflated(View view, int layoutId, ViewGroup parent) {
        view.setTag(FeedProfileHeaderBinder.createViewHolder(view));
        this.receiver.onViewReady(view);
    }
}
