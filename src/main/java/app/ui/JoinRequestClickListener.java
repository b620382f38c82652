package app.ui;

import android.view.View;

// The button of a request-to-join system comment: it goes to the comment list, which asks to join or shows the requests.
public final class JoinRequestClickListener implements View.OnClickListener {
    public final LiveCommentsView listener;
    public final CommentModel comment;

    public JoinRequestClickListener(LiveCommentsView listener, CommentModel comment) {
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        this.listener.onCommentsLoaded(this.comment);
    }
}
