package app.ui;

// An entry of a live video's comment list: who it comes from and what kind it is.
public abstract class LiveCommentItem {
    public User user;
    public CommentType type = CommentType.Normal;

    public User getUser() {
        return this.user;
    }

    public CommentType getType() {
        return this.type;
    }
}
