package app.ui;

// The likes of a comment thread's comments.
public final class CommentLikeController {
    public final CommentThreadAdapter adapter;
    public final CommentThreadFragment2 fragment;

    public CommentLikeController(CommentThreadAdapter adapter, CommentThreadFragment2 fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
