package app.ui;

import android.view.View;

// A tap on a comment's "Reply to" row opens the second composer for a reply to its author.
public final class InlineComposerClickListener implements View.OnClickListener {
    public final InlineComposerHelper helper;
    public final Comment comment;

    public InlineComposerClickListener(InlineComposerHelper helper, Comment comment) {
        this.helper = helper;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        this.helper.openComposer(this.comment);
    }
}
