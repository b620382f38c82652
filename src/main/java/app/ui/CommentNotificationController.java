package app.ui;

// The comment thread's notices (posting failed, a comment was removed): the activity and screen they show in.
public final class CommentNotificationController {
    public final android.app.Activity activity;
    public final Object source;
    public final CommentThreadFragment fragment;
    public final UserSession session;
    public final ActionPolicy actionPolicy;
    public final Object extra;

    public CommentNotificationController(android.app.Activity activity, Object source, CommentThreadFragment fragment, UserSession session, ActionPolicy actionPolicy, Object extra) {
        this.activity = activity;
        this.source = source;
        this.fragment = fragment;
        this.session = session;
        this.actionPolicy = actionPolicy;
        this.extra = extra;
    }
}
