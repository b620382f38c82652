package app.ui;

import android.view.View;

// A tap on the posting message of the owner's live replay posts the broadcast again when its posting failed.
public final class ReplayRetryClickListener implements View.OnClickListener {
    public final ReelReplayViewHolder holder;
    public final ReelGroup group;
    public final ReelItem item;

    public ReplayRetryClickListener(ReelReplayViewHolder holder, ReelGroup group, ReelItem item) {
        this.holder = holder;
        this.group = group;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        BroadcastStatus status = this.item.broadcast.status;
        if (status.isFailed() || status.isUploadError()) {
            ((ReplayReelListener) this.holder.itemRenderer).onRetryLiveBroadcast(this.group.reelModel, this.item);
        }
    }
}
