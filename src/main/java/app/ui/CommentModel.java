package app.ui;

// A comment that a viewer wrote on a live video.
public class CommentModel extends LiveCommentItem {
    public String id;
    public String userId;
    public String text;
    public long createdAt;
    public CommentStatus status = CommentStatus.Success;
    public boolean hidden;

    public String getId() {
        return this.id;
    }
}
