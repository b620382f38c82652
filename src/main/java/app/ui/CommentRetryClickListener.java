package app.ui;

import android.view.View;

// Tapping retry on a comment that failed to post: the comment is sent again.
public final class CommentRetryClickListener implements View.OnClickListener {
    private final CommentRowHelper helper;
    private final Comment comment;

    public CommentRetryClickListener(CommentRowHelper helper, Comment comment) {
        this.helper = helper;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        this.helper.retryComment(this.comment);
    }
}
