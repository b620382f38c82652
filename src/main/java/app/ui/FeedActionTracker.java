package app.ui;

import android.app.Activity;

// Logs the actions taken on a feed's posts for one account.
public final class FeedActionTracker {
    public final Activity activity;
    public final UserSession session;

    public FeedActionTracker(Activity activity, UserSession session) {
        this.activity = activity;
        this.session = session;
    }
}
