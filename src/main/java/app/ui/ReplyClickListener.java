package app.ui;

import android.view.View;

// A comment row's reply button: the composer starts a reply to the comment.
public final class ReplyClickListener implements View.OnClickListener {
    private final CommentRowHelper helper;
    private final Comment comment;

    public ReplyClickListener(CommentRowHelper helper, Comment comment) {
        this.helper = helper;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        this.helper.reply(this.comment);
    }
}
