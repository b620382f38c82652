package app.ui;

import android.view.View;

// A tap on an emoji of the thread's emoji bar sends it to the thread as a message.
public final class ReactionBarEmojiClickListener implements ClickListener {
    private final EmojiReactionBarViewHolder holder;
    private final String unicode;

    public ReactionBarEmojiClickListener(EmojiReactionBarViewHolder holder, String unicode) {
        this.holder = holder;
        this.unicode = unicode;
    }

    @Override
    public final void onClick(View view) {
        this.holder.threadHost.fragment.onSendText(this.unicode);
    }
}
