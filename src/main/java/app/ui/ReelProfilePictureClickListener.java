package app.ui;

import android.view.View;

// A tap on a story page's header avatar: the viewer opens the profile the header shows.
public final class ReelProfilePictureClickListener implements View.OnClickListener {
    private final ReelInteractionListener listener;
    private final ReelViewerHolder holder;
    private final ReelItem item;

    public ReelProfilePictureClickListener(ReelInteractionListener listener, ReelViewerHolder holder, ReelItem item) {
        this.listener = listener;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onHeaderTapped(this.holder.reelGroup, this.item, HeaderTapTarget.IMAGE);
    }
}
