package app.ui;

// A line that the app itself adds to the host's comment list, such as "notifying followers".
public final class SystemComment extends CommentModel {
    public SystemComment(String text, String userId) {
        this.text = text;
        this.userId = userId;
        this.createdAt = System.currentTimeMillis() / 1000;
    }
}
