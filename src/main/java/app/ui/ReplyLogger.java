/*
 * Builds and sends one analytics event per call, named by the caller and tagged with the post id
 * and the parent comment's id.
 */
package app.ui;

// Logs a comment thread's composer events (replies, emoji taps) under the thread's analytics session.
public final class ReplyLogger {
    public final ComposerSettings media;
    public final String sessionId;

    public ReplyLogger(ComposerSettings media, SessionSource sessionSource) {
        this.media = media;
        this.sessionId = sessionSource.getSessionKey();
    }

    public final void logReply(Media post, Comment comment, String eventName) {
        AnalyticsEventBuilder event = AnalyticsEventBuilder.create(eventName, this.media)
                .put("m_pk", post != null ? post.getId() : null)
                .put("parent_c_pk", comment.getCommentId());
        // The parent author's id is added only when the comment has a user, so the event is still
        // sent without it.
        if (comment.getUser() != null) {
            event.put("parent_ca_pk", comment.getUser().getId());
        }
        event.send();
    }
}
