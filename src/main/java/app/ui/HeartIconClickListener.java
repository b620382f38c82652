package app.ui;

import android.view.View;

/** The empty heart under a message: the viewer likes the message. */
public final class HeartIconClickListener implements View.OnClickListener {
    public final ReactionsBarViewHolder holder;
    public final DirectMessage message;

    public HeartIconClickListener(ReactionsBarViewHolder holder, DirectMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        this.holder.viewModel.onLike(this.message);
        ReactionChangeListener.notifyChanged(this.message);
    }
}
