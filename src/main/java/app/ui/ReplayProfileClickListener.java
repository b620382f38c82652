package app.ui;

import android.view.View;

// The broadcaster's picture on a live replay page: the viewer handles it as a tap on the live header's image.
public final class ReplayProfileClickListener implements View.OnClickListener {
    public final ReelReplayViewHolder holder;
    public final ReelGroup group;
    public final ReelItem item;

    public ReplayProfileClickListener(ReelReplayViewHolder holder, ReelGroup group, ReelItem item) {
        this.holder = holder;
        this.group = group;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((ReplayReelListener) this.holder.itemRenderer).onLiveHeaderTapped(this.group, this.item, HeaderTapTarget.IMAGE);
    }
}
