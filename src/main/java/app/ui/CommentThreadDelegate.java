package app.ui;

public interface CommentThreadDelegate {
}
