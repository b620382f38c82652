package app.ui;

import android.view.View;

// A tap on a sponsored story page's profile picture, handed to the story viewer.
public final class ReelMediaClickListener implements View.OnClickListener {
    private final ReelEventListener listener;
    private final ReelViewHolder holder;
    private final ReelItem item;

    public ReelMediaClickListener(ReelEventListener listener, ReelViewHolder holder, ReelItem item) {
        this.listener = listener;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onProfilePictureTapped(this.item);
    }
}
