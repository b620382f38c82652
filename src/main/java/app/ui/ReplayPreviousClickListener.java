package app.ui;

import android.view.View;

// The previous arrow of a live replay page moves to the replay's previous segment.
public final class ReplayPreviousClickListener implements View.OnClickListener {
    public final ReelReplayViewHolder holder;

    public ReplayPreviousClickListener(ReelReplayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((ReplayReelListener) this.holder.itemRenderer).onPreviousReplaySegment(this.holder);
    }
}
