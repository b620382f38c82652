package app.ui;

import android.view.View;

// A tap on a close friends story's badge: the viewer opens the close friends list for the page's item.
public final class ReelActionClickListener implements View.OnClickListener {
    private final ReelViewerHolder holder;

    public ReelActionClickListener(ReelViewerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.viewerListener.onFavoritesBadgeTapped(this.holder.reelGroup, this.holder.reelItem);
    }
}
