package app.ui;

import android.view.View;

/** "Reply" under a photo or video: the thread's composer takes the reply, quoting the message. */
public final class CameraReplyClickListener implements View.OnClickListener {
    public final ReactionsBarViewHolder holder;
    public final DirectMessage message;

    public CameraReplyClickListener(ReactionsBarViewHolder holder, DirectMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        DirectThreadFragment.openReplyPill(this.holder.viewModel.fragment, this.message, "reactions_bar", null);
    }
}
