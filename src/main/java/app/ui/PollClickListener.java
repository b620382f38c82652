package app.ui;

import android.view.View;

// A tap on a story's poll sticker, handed to the poll's callbacks.
public final class PollClickListener implements View.OnClickListener {
    private final PollViewHolder holder;

    public PollClickListener(PollViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.callbacks instanceof PollCallbacks) {
            ((PollCallbacks) this.holder.callbacks).onPollStickerTapped(this.holder);
        }
    }
}
