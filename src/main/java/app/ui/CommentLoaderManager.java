package app.ui;

public class CommentLoaderManager {
}
