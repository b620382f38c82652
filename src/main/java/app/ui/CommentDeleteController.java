package app.ui;

// Deletes a comment thread's comments: the thread's adapter and screen it works on.
public final class CommentDeleteController {
    public final CommentThreadAdapter adapter;
    public final CommentThreadFragment2 fragment;

    public CommentDeleteController(CommentThreadAdapter adapter, CommentThreadFragment2 fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
