package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

// Makes and binds the "add a comment" button under a post, which opens the post's comment thread.
public final class ComposerButtonBinder {
    public final Context context;
    public final UserSession session;
    public final ComposerConfig commentThread;
    public final int hintColor;

    public ComposerButtonBinder(Context context, UserSession session, ComposerConfig commentThread) {
        this.context = context;
        this.session = session;
        this.commentThread = commentThread;
        this.hintColor = context.getResources().getColor(R.color.grey_5);
    }
}
