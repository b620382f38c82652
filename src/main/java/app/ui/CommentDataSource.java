package app.ui;

import android.app.Activity;

// The activity and session that a live video's comments are loaded for.
public final class CommentDataSource {
    public final Activity activity;
    public final UserSession session;
    public HostListener listener;

    public CommentDataSource(Activity activity, UserSession session) {
        this.activity = activity;
        this.session = session;
    }
}
