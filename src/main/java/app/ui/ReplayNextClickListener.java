package app.ui;

import android.view.View;

// The next arrow of a live replay page moves to the replay's next segment.
public final class ReplayNextClickListener implements View.OnClickListener {
    public final ReelReplayViewHolder holder;

    public ReplayNextClickListener(ReelReplayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((ReplayReelListener) this.holder.itemRenderer).onNextReplaySegment(this.holder);
    }
}
