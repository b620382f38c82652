package app.ui;

import android.content.Context;

// Binds the footer of a feed post, with the feed's action handler and text layouts.
public final class FeedFooterBinder {
    public final Context context;
    public final FeedActionHandler actionHandler;
    public final UserSession userSession;
    public final FeedTextLayouts textLayouts;

    public FeedFooterBinder(Context context, FeedActionHandler actionHandler, UserSession userSession, FeedTextLayouts textLayouts) {
        this.context = context;
        this.actionHandler = actionHandler;
        this.userSession = userSession;
        this.textLayouts = textLayouts;
    }
}
