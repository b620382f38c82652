package app.ui;

/** The callback of a story poll vote request: the session and the vote it sent. */
public class PollVoteCallback extends RequestCallback {
    public final UserSession userSession;
    public final CommentPayload payload;

    public PollVoteCallback(UserSession userSession, CommentPayload payload) {
        this.userSession = userSession;
        this.payload = payload;
    }
}
