package app.ui;

import android.view.View;

// A tap on a story page's header name: the viewer opens the profile the header shows.
public final class ReelUsernameClickListener implements View.OnClickListener {
    private final ReelInteractionListener listener;
    private final ReelViewerHolder holder;
    private final ReelItem item;

    public ReelUsernameClickListener(ReelInteractionListener listener, ReelViewerHolder holder, ReelItem item) {
        this.listener = listener;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onHeaderTapped(this.holder.reelGroup, this.item, HeaderTapTarget.TITLE);
    }
}
