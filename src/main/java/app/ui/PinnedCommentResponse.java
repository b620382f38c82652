package app.ui;

// A pin or unpin of a replay's comment, as the backend gives it: the comment and the moment of the live (ms) it came at.
public final class PinnedCommentResponse {
    public CommentModel comment;
    public int offsetMs;
    public PinAction action = PinAction.PIN;
}
