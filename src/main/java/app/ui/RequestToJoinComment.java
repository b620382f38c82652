package app.ui;

// The prompt in a viewer's comment list that offers to ask the host to join the live video.
public final class RequestToJoinComment extends LiveCommentEvent {
    public final String text;

    public RequestToJoinComment(User user, String text) {
        this.user = user;
        this.text = text;
        this.type = CommentType.SendJoinRequest;
    }
}
