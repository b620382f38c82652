package app.ui;

import android.content.Context;
import android.view.View;

// A tap on "View more replies" loads a comment's replies as "View replies" does.
public final class ViewMoreRepliesClickListener implements View.OnClickListener {
    private final RepliesClickListener loader;

    public ViewMoreRepliesClickListener(Context context, RepliesHolder holder, CommentEventCallbacks callbacks, Comment comment) {
        this.loader = new RepliesClickListener(context, holder, callbacks, comment);
    }

    @Override
    public void onClick(View view) {
        this.loader.onClick(view);
    }
}
