package app.ui;

import android.view.View;

// The feedback button of a reel item opens the viewer's reaction tray for the item's owner.
public final class ReactionClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;
    public final ReelItem item;

    public ReactionClickListener(ReelInteractionListener callback, ReelItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.callback.onEmojiReactionButtonTapped(this.item.owner != null ? this.item.owner : this.item.user, this.item);
    }
}
