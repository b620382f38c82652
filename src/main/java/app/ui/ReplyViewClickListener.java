package app.ui;

import android.view.View;

/** The filled heart under a message the viewer liked: the like is taken back. */
public final class ReplyViewClickListener implements View.OnClickListener {
    public final ReactionsBarViewHolder holder;
    public final DirectMessage message;

    public ReplyViewClickListener(ReactionsBarViewHolder holder, DirectMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        this.holder.viewModel.onUnlike(this.message);
        ReactionChangeListener.notifyChanged(this.message);
    }
}
