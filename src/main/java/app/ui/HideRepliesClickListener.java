package app.ui;

import android.view.View;

// A tap on "Hide replies" folds a comment's replies away again.
public final class HideRepliesClickListener implements View.OnClickListener {
    private final CommentEventCallbacks callbacks;
    private final Comment comment;

    public HideRepliesClickListener(CommentEventCallbacks callbacks, Comment comment) {
        this.callbacks = callbacks;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        this.callbacks.onHideReplies(this.comment);
    }
}
