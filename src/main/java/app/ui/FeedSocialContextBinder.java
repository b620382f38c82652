package app.ui;

import android.content.Context;

// Binds a feed post's social context line, with the feed's action handler for taps on it.
public final class FeedSocialContextBinder {
    public final Context context;
    public final UserSession userSession;
    public final FeedActionHandler actionHandler;

    public FeedSocialContextBinder(Context context, UserSession userSession, FeedActionHandler actionHandler) {
        this.context = context;
        this.userSession = userSession;
        this.actionHandler = actionHandler;
    }
}
