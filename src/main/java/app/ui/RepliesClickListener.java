/*
 * Each click first puts the replies row into its loading state through ReplyViewHelper, then asks
 * the callbacks to load replies for the comment captured when the listener was made.
 */
package app.ui;

import android.content.Context;
import android.view.View;

// A tap on "View replies" says they are loading and loads them under their comment.
public final class RepliesClickListener implements View.OnClickListener {
    private final Context context;
    private final RepliesHolder holder;
    private final CommentEventCallbacks callbacks;
    private final Comment comment;

    public RepliesClickListener(Context context, RepliesHolder holder, CommentEventCallbacks callbacks, Comment comment) {
        this.context = context;
        this.holder = holder;
        this.callbacks = callbacks;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // Every tap runs both steps in this order, so a second tap shows loading again and asks
        // for the replies again.
        ReplyViewHelper.showLoadingReplies(this.context, this.holder);
        this.callbacks.onViewReplies(this.comment);
    }
}
