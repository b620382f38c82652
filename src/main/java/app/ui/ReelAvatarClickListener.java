package app.ui;

import android.view.View;

// A tap on a sponsored story's play button: the button goes and the story viewer plays the item.
public final class ReelAvatarClickListener implements View.OnClickListener {
    private final ReelViewHolder holder;
    private final ReelItemState state;
    private final ReelEventListener listener;
    private final ReelItemModel model;
    private final ReelItem item;

    public ReelAvatarClickListener(ReelViewHolder holder, ReelItemState state, ReelEventListener listener, ReelItemModel model, ReelItem item) {
        this.holder = holder;
        this.state = state;
        this.listener = listener;
        this.model = model;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.state.isHidden = true;
        this.state.tappedToPlay = true;
        this.holder.playButton.setVisibility(View.GONE);
        this.listener.onPlayTapped(this.model, this.item);
    }
}
