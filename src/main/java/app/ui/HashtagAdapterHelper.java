package app.ui;

import android.content.Context;

// What the hashtag recommendation carousels of a feed share: the feed's context, session and module.
public final class HashtagAdapterHelper {
    public final Context context;
    public final UserSession userSession;
    public final AnalyticsModule module;

    public HashtagAdapterHelper(Context context, UserSession userSession, AnalyticsModule module) {
        this.context = context;
        this.userSession = userSession;
        this.module = module;
    }
}
