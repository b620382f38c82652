package app.ui;

import android.content.Context;

// Binds the comment preview rows under a feed post, with the feed's action handler for taps on them.
public final class FeedCommentsBinder {
    public final Context context;
    public final UserSession userSession;
    public final FeedActionHandler actionHandler;
    public final boolean compact;

    public FeedCommentsBinder(Context context, UserSession userSession, FeedActionHandler actionHandler, boolean compact) {
        this.context = context;
        this.userSession = userSession;
        this.actionHandler = actionHandler;
        this.compact = compact;
    }
}
