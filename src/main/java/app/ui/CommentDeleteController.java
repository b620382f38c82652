package app.ui;

// Deletes a comment thread's comments: the thread's adapter and screen it works on.
public final class CommentDeleteController {
    public final CommentThreadAdapter adapter;
    public final CommentThreadFragment fragment;

    public CommentDeleteController(CommentThreadAdapter adapter, CommentThreadFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
