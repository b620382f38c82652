package app.ui;

import android.content.Context;

// The gap between feed posts, made in the feed screen's context.
public final class FeedSpacerBinder {
    public final Context context;

    public FeedSpacerBinder(Context context) {
        this.context = context;
    }
}
