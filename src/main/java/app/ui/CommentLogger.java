package app.ui;

// Logs that a live comment was shown to the one watching.
public final class CommentLogger {
    private CommentLogger() {
    }

    public static void log(BaseFragment fragment, String broadcastId, String userId, LiveCommentItem comment, String sessionId) {
        AnalyticsEventBuilder.create("ig_live_comment_impression", fragment).putString("broadcast_id", broadcastId).putString("a_pk", userId)
                .putString("comment_type", comment.getType().name()).putString("session_id", sessionId).log();
    }
}
