package app.ui;

public class CommentListAdapterFactory {
}
