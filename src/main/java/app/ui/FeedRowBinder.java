package app.ui;

import android.content.Context;

// Binds a feed post's media row through the media group, feedback and like/comment/share bar binders.
public final class FeedRowBinder {
    public final Context context;
    public final UserSession userSession;
    public final FeedMediaGroupBinder mediaGroupBinder;
    public final FeedMediaFeedbackBinder mediaFeedbackBinder;
    public final FeedUfiBarBinder ufiBarBinder;

    public FeedRowBinder(Context context, UserSession userSession, FeedMediaGroupBinder mediaGroupBinder,
                         FeedMediaFeedbackBinder mediaFeedbackBinder, FeedUfiBarBinder ufiBarBinder) {
        this.context = context;
        this.userSession = userSession;
        this.mediaGroupBinder = mediaGroupBinder;
        this.mediaFeedbackBinder = mediaFeedbackBinder;
        this.ufiBarBinder = ufiBarBinder;
    }
}
