package app.ui;

import android.view.View;

// The host's wave at someone who joined: it goes to the backend at once, and the row shows it was sent.
public final class WaveClickListener implements View.OnClickListener {
    public final View waveButton;
    public final CommentItem comment;
    public final LiveCommentsView listener;
    public final WaveViewHolder holder;

    public WaveClickListener(View waveButton, CommentItem comment, LiveCommentsView listener, WaveViewHolder holder) {
        this.waveButton = waveButton;
        this.comment = comment;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.waveButton.setOnClickListener(null);
        this.comment.waveState = 0;
        this.listener.onUserChanged(this.comment.getUser());
        WaveCommentBinder.bindWaveButton(this.holder, this.comment, true, this.listener);
    }
}
